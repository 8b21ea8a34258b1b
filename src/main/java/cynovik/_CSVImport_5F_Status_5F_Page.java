/*
 * Renders the status step of a CSV requirement import as a JSP page. It first turns away sessions
 * that are not logged in, then builds or reattaches the shared application, session and page
 * objects, and borrows an RPX instance from a pool, making sure its project is open. The session's
 * BeanCSVImport supplies the parsed CSV rows and a map from row number to status code;
 * getTableRows turns these into table rows and escapeHtml encodes each tag. Without a csvCommit
 * parameter the page shows that table; with one it instead emits a Dojo script that posts the rows
 * to the status controller in batches of ten while a progress bar counts the calls. The borrowed
 * RPX instance goes back to its pool on both the normal and the exception path.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanCSVImport;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.ServGetParams;
import com.bravoria.reqweb.webclasses.ServLocation;
import com.bravoria.reqweb.webclasses.ServPkgExplorer;
import com.bravoria.reqweb.webclasses.ServProject;
import com.bravoria.reqweb.webclasses.ServRedir;
import com.bravoria.reqweb.webclasses.ServRefresh;
import com.bravoria.reqweb.webclasses.ServReq;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * Each request runs through _jspService, and the helper methods keep no state between calls. The
 * fields are all static: constants, the fragment list and the text blocks written to the response.
 */
public final class _CSVImport_5F_Status_5F_Page extends HttpJspBase
    implements JspClassInformation {


  /**
   * Builds the two header cells of the status table, in the same order as the cells getTableRows
   * writes for each row. The header text comes from resource strings looked up by id, and the
   * field and dataType attributes name each column for the table markup.
   */
  public java.lang.String getTableHeaders(PageContext pageContext, BeanResource brs) {
      StringBuffer sb = new StringBuffer();      
      sb.append("<th field=\"Requirement\" dataType=\"String\">" + brs.resStr(110505) + "</th>");
      sb.append("<th field=\"Status\" dataType=\"String\">" + brs.resStr(110500) + "</th>");
      return sb.toString();
  }

  /**
   * Writes one table row per CSV data line. The line's first value is the requirement tag, shown
   * after formatReqTagBasedOnConflictResolution and HTML escaping. The status cell text is picked
   * from the code stored in reqRowToStatusMap under the line's index, so the map needs an entry
   * for every index from 1 to size minus 1; for example, an entry 4 -> 3 makes the fifth list
   * entry show the ignored text.
   */
  public java.lang.String getTableRows(BeanResource brs, BeanCSVImport cbi, ArrayList oCSVLines, HashMap reqRowToStatusMap) {
	  StringBuffer sb = new StringBuffer();
	  
	  // The four status texts are looked up once, before the loop, rather than once per row.
	  String sTxtAddedStatus = brs.resStr(110503);
	  String sTxtIgnoredStatus = brs.resStr(110502);
	  String sTxtDelayedStatus = brs.resStr(110501);
	  String sTxtScheduledStatus = brs.resStr(110504);
	  String sReqTag = null;
      String sFormatedReqTag = null;
	  // row 0 holds the CSV header, so data rows start at 1
	  for(int i = 1; i<oCSVLines.size(); i++) {
		  
		  // Each list entry is a String array of the line's values; only index 0, the tag, is read
		  // here.
		  String[] sValues = (String[]) oCSVLines.get(i);
          sb.append("<tr>");
          sReqTag = sValues[0];
          sFormatedReqTag = cbi.formatReqTagBasedOnConflictResolution(sReqTag);
          sb.append("<td>");
          sb.append(escapeHtml(sFormatedReqTag));
          sb.append("</td>");
          // Keys are the row index boxed as Integer, so the map must have been filled with Integer
          // keys, not Long or String, for this lookup to match.
          Integer iStatus = (Integer) reqRowToStatusMap.get(new Integer(i));
          sb.append("<td>");
          // Code 0 shows the added text and 1 the scheduled text naming the parent; 3 shows the
          // ignored text, and every other code, such as 2, falls to the delayed text.
          switch(iStatus) {
          	case 0:
          		sb.append(sTxtAddedStatus);
          		break;
          	case 1:
          		//figure out the parent's name
          		String sParentReqTag = cbi.getParentReqTag(sReqTag);
          		if (sParentReqTag != null) {
          			//format based on conflict resolution
          			sFormatedReqTag = cbi.formatReqTagBasedOnConflictResolution(sParentReqTag);
          			// The parent tag is escaped before MessageFormat places it into argument 0 of
          			// the resource pattern, so markup characters in the tag reach the page as
          			// text.
          			Object[] oSchedulingMsgParams = {escapeHtml(sFormatedReqTag)};
          			sb.append(MessageFormat.format(sTxtScheduledStatus,  oSchedulingMsgParams));
          		}
          		break;
          	case 3:
          		sb.append(sTxtIgnoredStatus);
          		break;
          	default:
          		sb.append(sTxtDelayedStatus);
          }
          sb.append("</td>");
          sb.append("</tr>");
	  }
	  
	  return sb.toString();
	  
  }

  //UTILITY METHOD: encode plain text for output inside HTML
  private static String escapeHtml(String s) {
      // A null input passes straight through as null.
      if (s == null) {
          return null;
      }
      // Each of the five characters & < > " ' becomes its entity and every other character is
      // copied as is, so a<b returns a&lt;b and Tom's returns Tom&#39;s.
      StringBuffer sb = new StringBuffer(s.length());
      for (int i = 0; i < s.length(); i++) {
          char c = s.charAt(i);
          // All characters are handled in a single pass, so the entities written for < or > are
          // never escaped a second time by the ampersand case.
          switch (c) {
              case '&': sb.append("&amp;"); break;
              case '<': sb.append("&lt;"); break;
              case '>': sb.append("&gt;"); break;
              case '"': sb.append("&quot;"); break;
              case '\'': sb.append("&#39;"); break;
              default: sb.append(c);
          }
      }
      return sb.toString();
  }

  /**
   * Holds the paths of the page fragments this page includes, filled in by the static block
   * further down; the eight slots match its eight assignments.
   */
  private static String[] _jspx_dependants = new String[8];

  /**
   * Returns the static array itself, so any caller that writes into it changes what every later
   * call returns.
   */
  public String[] getDependants() {
    return _jspx_dependants;
  }

  public String getVersionInformation(){
    return _jspx_classVersion;
  }

  public boolean isDebugClassFile(){
      return _jspx_isDebugClassFile;
  }

  //UTILITY METHOD: true if the request comes from a popup-like page
  private static boolean f_IsPopup(HttpServletRequest req) {
      // Matches by substring anywhere in the request URI, case-sensitively. For example,
      // /app/ReqBrowser_Page.jsp counts as a popup because it contains Browser.
      String sURI = req.getRequestURI();
      return (   sURI.indexOf("Browser")>=0
              || sURI.indexOf("Popup")>=0
              || sURI.indexOf("ReqCreateFromAM_Ctl")>=0
              || sURI.indexOf("ReqTabbedProp_Ctl")>=0
              || sURI.indexOf("CQIntHandler_Ctl")>=0);
  }

  //UTILITY METHOD: true if the request comes from a menu page
  private static boolean f_IsMenu(HttpServletRequest req) {
      String sURI = req.getRequestURI();
      return (sURI.indexOf("_Menu.jsp")>=0);
  }

  //UTILITY METHOD: true if the request comes from a controller page
  private static boolean f_IsCtl(HttpServletRequest req) {
      String sURI = req.getRequestURI();
      return (sURI.indexOf("_Ctl.jsp")>=0);
  }

  //UTILITY METHOD: true if the request comes from the package explorer page
  private static boolean f_IsPkgExplorerNonDisplay(HttpServletRequest req) {
      String sURI = req.getRequestURI();
      return (sURI.indexOf("PackageExplorer_Page.jsp")>=0);
  }

  //UTILITY METHOD: true if the request must not be remembered as the page to return to
  private static boolean f_IsNotValid(HttpServletRequest req) {
      // Besides the main frame page, any request whose query string contains Export anywhere, for
      // example ?doExport=1, is excluded. The query string is checked for null first, so requests
      // without one do not throw here.
      String sURI = req.getRequestURI();
      return (sURI.indexOf("MainFrame.jsp")>=0
              || (req.getQueryString()!=null && req.getQueryString().indexOf("Export")>=0));
  }

  //UTILITY METHOD: get parameter through the session's ServGetParams
  private static String getParameter( PageContext oPageContext, String sName) {
      // Depends on s_svGetParams already being in the session. _jspService creates it before its
      // first call here; calling this any earlier would hit a null reference.
      return ((ServGetParams)oPageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE)).getParameter(oPageContext, sName);
  }

  //UTILITY METHOD: get parameter values through the session's ServGetParams
  private static String[] getParameterValues( PageContext oPageContext, String sName) {
      return ((ServGetParams)oPageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE)).getParameterValues(oPageContext, sName);
  }


  // pc_sColWidth1 - width of the 1st column
  private static final String pc_sColWidth1 = "5%";

  // pc_sColWidth2 - width of the 2nd column
  private static final String pc_sColWidth2 = "90%";


  /**
   * Serves one request in a fixed order: login check, shared-object setup, RPX setup, CSV status
   * work, then HTML output. Each stage may end the request early by returning after writing an
   * error or redirect page. Anything thrown falls to the outer catch, and the finally block
   * releases the page context on every exit.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Asks for a session (true), an 8 KB output buffer and autoflush. The buffer matters later
      // because the error path can only clear output that is still buffered.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // _jspx_out keeps the page's own writer so the error handler can clear it.
      _jspx_out = out;

      out.write(__jsp_string1, 0, __jsp_string1.length);
 // Request parameters are decoded as UTF-8 from here on. This only takes effect because no
 // parameter has been read before this line.
 response.setContentType("text/html;charset=UTF-8"); request.setCharacterEncoding("UTF-8"); 
        // If the useragent is IE, set the HTTP header "CACHE-CONTROL" to "NO-CACHE", else, set it to "NO-STORE"
        String strUserAgent = request.getHeader("USER-AGENT"); if ((strUserAgent != null) && (strUserAgent.indexOf("MSIE") != -1)) response.setHeader("CACHE-CONTROL", "NO-CACHE"); else response.setHeader("CACHE-CONTROL", "NO-STORE"); 
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
    
        // s_bLogin is a Boolean session attribute; a missing value counts the same as false.
        Boolean bLogin = (Boolean) session.getAttribute("s_bLogin");
        if (bLogin==null || !bLogin.booleanValue()) {
            // not logged in: send the user to the login page
            if (!f_IsPkgExplorerNonDisplay(request) && !f_IsPopup(request) && !f_IsMenu(request) && !f_IsNotValid(request)) {
                // Controller pages get no script: the request is forwarded to the login page on
                // the server side and processing stops.
                if (f_IsCtl(request)) {
      out.write(__jsp_string5, 0, __jsp_string5.length);
                    pageContext.forward("Login_Page.jsp");
                    return;
                }
                // remember the requested page to return to after login
                String sRequestPage = request.getRequestURI();
                if (request.getQueryString() != null) {
                    sRequestPage = sRequestPage + "?" + request.getQueryString();
                }
                // Only the first showMainFrame=true is removed, so after login
                // /x.jsp?showMainFrame=true&id=5 returns to /x.jsp?&id=5.
                session.setAttribute("s_sRequestPage", sRequestPage.replaceFirst("showMainFrame=true", ""));
      // __jsp_string6, __jsp_string7, the escaped query string and __jsp_string8 together form one
      // small page whose onload script sends the top window to the login page with the same query
      // string.
      out.write(__jsp_string6, 0, __jsp_string6.length);
      out.write(__jsp_string7, 0, __jsp_string7.length);
                // the query string lands inside a single-quoted JavaScript string
                String sQueryString = String.valueOf(request.getQueryString());
      // Backslashes are doubled first, so the backslashes added for quotes are not doubled again.
      // Quotes become \' and < becomes \x3C, so the text can neither end the string literal nor
      // close the script block.
      out.print("?" + sQueryString.replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\x3C"));
      out.write(__jsp_string8, 0, __jsp_string8.length);
                return;
            }
      // Popup, menu, package explorer and excluded pages land here, and no return address is
      // stored for them. The script page focuses the opener, sends it to the login page and closes
      // the window, or sends the top window when there is no opener.
      out.write(__jsp_string2, 0, __jsp_string2.length);
      out.write(__jsp_string3, 0, __jsp_string3.length);
      out.write(__jsp_string4, 0, __jsp_string4.length);
      return;
        }

      out.write(__jsp_string9, 0, __jsp_string9.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string9, 0, __jsp_string9.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
  /**************************************/
    /*********** COMMON OBJECTS ***********/ 
    /**************************************/

    // Global Objects (for whole webapp)
    BeanApplication g_bnApplication;
    BeanResource g_bnResource;
    BeanHelp g_bnHelp;

    // Page objects
    BeanTrace p_bnTrace;
    BeanUtil p_bnUtil;
    ServLocation p_svLocation;
    ServRedir p_svRedir;
    ServTabbedReqProps s_svTabbedReqProps;

    // Session Objects (for the current user)
    BeanHTMLUtils s_bnHTMLUtils;
    ServRefresh s_svRefresh;
    ServSession s_svSession;
    ServGetParams s_svGetParams;
    BeanMainFrame s_bnMainFrame;

    // Get Global Objects (for the whole webapp),
    // if it's not there yet, create the variable
    synchronized(application) {
        // Each shared object below is fetched from its scope and, if absent, created and stored
        // while the scope object is locked, so two requests taking the same lock cannot both
        // create one. Application objects lock the servlet context, session objects lock the
        // session, and page objects lock the page context.
        g_bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication",PageContext.APPLICATION_SCOPE);
        if (g_bnApplication==null) {
            g_bnApplication = new BeanApplication();
            pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
        }
    }

      out.write(__jsp_string1, 0, __jsp_string1.length);
 synchronized(application) {
        g_bnResource = (BeanResource) pageContext.getAttribute("g_bnResource",PageContext.APPLICATION_SCOPE);
        if (g_bnResource==null) {
            g_bnResource = new BeanResource();
            pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
        }
    }

      out.write(__jsp_string1, 0, __jsp_string1.length);
 
    synchronized(pageContext) {
        p_bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace",PageContext.PAGE_SCOPE);
        if (p_bnTrace==null) {
            p_bnTrace = new BeanTrace();
            pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
        }
    }

      out.write(__jsp_string1, 0, __jsp_string1.length);
 
    synchronized(session) {
        s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils",PageContext.SESSION_SCOPE);
        if (s_bnHTMLUtils==null) {
            s_bnHTMLUtils = new BeanHTMLUtils();
            pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
        }
    }

      out.write(__jsp_string1, 0, __jsp_string1.length);
 
    synchronized(pageContext) {
        p_svRedir = (ServRedir) pageContext.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);
        if (p_svRedir==null) {
            p_svRedir = new ServRedir();
            pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
        }
    }

      out.write(__jsp_string1, 0, __jsp_string1.length);
 
    synchronized(session) {
        s_svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh",PageContext.SESSION_SCOPE);
        if (s_svRefresh==null) {
            s_svRefresh = new ServRefresh();
            pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
        }
    }

      out.write(__jsp_string1, 0, __jsp_string1.length);
 
    synchronized(session) {
        s_svSession = (ServSession) pageContext.getAttribute("s_svSession",PageContext.SESSION_SCOPE);
        if (s_svSession==null) {
            s_svSession = new ServSession();
            pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
        }
    }

      out.write(__jsp_string1, 0, __jsp_string1.length);
 
    synchronized(session) {
        s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE);
        if (s_svGetParams==null) {
            s_svGetParams = new ServGetParams();
            pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
        }
    }

      out.write(__jsp_string1, 0, __jsp_string1.length);
 
    synchronized(pageContext) {
        // Kept in page scope, so each request starts with a new instance that is initialized
        // further down.
        s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps",PageContext.PAGE_SCOPE);
        if (s_svTabbedReqProps==null) {
            s_svTabbedReqProps = new ServTabbedReqProps();
            pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
        }
    }

      out.write(__jsp_string1, 0, __jsp_string1.length);
 
    synchronized(pageContext) {
        p_svLocation = (ServLocation) pageContext.getAttribute("p_svLocation",PageContext.PAGE_SCOPE);
        if (p_svLocation==null) {
            p_svLocation = new ServLocation();
            pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
        }
    }

      out.write(__jsp_string1, 0, __jsp_string1.length);
 
    synchronized(session) {
        s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame",PageContext.SESSION_SCOPE);
        if (s_bnMainFrame==null) {
            s_bnMainFrame = new BeanMainFrame();
            pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
        }
    }

      out.write(__jsp_string9, 0, __jsp_string9.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string10, 0, __jsp_string10.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string11, 0, __jsp_string11.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string9, 0, __jsp_string9.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);

    synchronized(application) {
        g_bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp",PageContext.APPLICATION_SCOPE);
        if (g_bnHelp==null) {
            g_bnHelp = new BeanHelp();
            pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
        }
    }

      out.write(__jsp_string1, 0, __jsp_string1.length);
        // Help initialization needs the resource bean, which is set up only further down this
        // method. While that bean is not ready, help stays uninitialized, as the trace below
        // reports, and initialize is tried again on later requests.
        if (!g_bnHelp.getInitialized())
        	g_bnHelp.initialize(g_bnResource);

        if (!g_bnHelp.getInitialized())
        	p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");

    // The servlet context and trace flag are set on the help bean on every request, whether or not
    // its initialization succeeded.
    g_bnHelp.setServletContext(application);
    g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());

      out.write(__jsp_string9, 0, __jsp_string9.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);

    // Session beans are given the current servlet context and session on every request, before
    // anything else uses them.
    s_bnHTMLUtils.setServletContext(application);
    s_bnHTMLUtils.setSession(session);
    p_bnTrace.setServletContext(application);
    p_bnTrace.setSession(session);
    s_bnMainFrame.setServletContext(application);
    s_bnMainFrame.setSession(session);

    // trace level: taken from the session, or from the "log" parameter the first time
    String sLog = (String) session.getAttribute("log");
    // Storing a null value removes the attribute, so until a request carries log the parameter is
    // read again on each request.
    if (sLog == null) {
        sLog = getParameter(pageContext, "log");
        session.setAttribute("log", sLog);
    }
    if (sLog != null) {
        try {
            // log=2 turns traces on, while log=0 or log=-1 turns them off.
            p_bnTrace.setShowTraces(0 < Integer.parseInt(sLog));
        } catch (Exception e) {
            // a malformed log level leaves the trace setting unchanged
        }
    }
    // The page's trace flag is then copied to every common object, so one log value governs all of
    // their trace output.
    g_bnApplication.setShowTraces(p_bnTrace.getShowTraces());
    g_bnResource.setShowTraces(p_bnTrace.getShowTraces());
    p_svLocation.setShowTraces(p_bnTrace.getShowTraces());
    p_svRedir.setShowTraces(p_bnTrace.getShowTraces());
    s_bnHTMLUtils.setShowTraces(p_bnTrace.getShowTraces());
    s_svRefresh.setShowTraces(p_bnTrace.getShowTraces());
    s_svSession.setShowTraces(p_bnTrace.getShowTraces());
    s_svGetParams.setShowTraces(p_bnTrace.getShowTraces());
    s_svTabbedReqProps.setShowTraces(p_bnTrace.getShowTraces());
    s_bnMainFrame.setShowTraces(p_bnTrace.getShowTraces());

    // Objects that outlive a request get the current page context on every request, because the
    // one they held belonged to an earlier request whose context has already been released.
    if (!p_svRedir.getInitialized()) {
        p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
        p_svRedir.initialize(pageContext);
    } else {
        p_svRedir.setPageContext(pageContext);
        p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
    }
    // Traces collected so far are written into the page after each setup step.
    out.print(p_bnTrace.outputTraces());
    out.print(p_svRedir.outputTraces());

    if (!g_bnApplication.getInitialized()) {
        p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
        // For example, a real path of /web gains a separator and yields
        // /web/WEB-INF/classes/config.txt.
        String sRealPath = pageContext.getServletContext().getRealPath("/");
        if (!sRealPath.endsWith(File.separator)) {
            sRealPath = sRealPath + File.separator;
        }
        String sConfigPath = sRealPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
        p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigPath);
        File oConfigFile = new File(sConfigPath);
        // A missing or unreadable file stops the request after showing an error that points to the
        // login page. An exception from initialize, by contrast, is only traced and the request
        // carries on.
        if (!oConfigFile.exists() || !oConfigFile.canRead()) {
            p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigPath);
            p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigPath, "Login_Page.jsp");
            out.print(p_bnTrace.outputTraces());
            out.print(p_svRedir.outputTraces());
            return;
        }
        try {
            g_bnApplication.setServletContext(application);
            g_bnApplication.initialize(sConfigPath);
            g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
            p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
        } catch (Exception e) {
            g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
        }
    }
    out.print(p_bnTrace.outputTraces());
    out.print(g_bnApplication.outputTraces());

    if (!g_bnResource.getInitialized()) {
        p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
        try {
            g_bnResource.setServletContext(application);
            // The locale comes from the application bean, so g_bnApplication has to be set up
            // before this step.
            g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
        } catch (Exception e) {
            g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
        }
    }
    out.print(p_bnTrace.outputTraces());
    out.print(g_bnResource.outputTraces());

    if (!s_svRefresh.getInitialized()) {
        p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
        s_svRefresh.initialize(pageContext);
    } else {
        s_svRefresh.setPageContext(pageContext);
        p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
    }
    out.print(p_bnTrace.outputTraces());
    out.print(s_svRefresh.outputTraces());

    if (!s_svSession.getInitialized()) {
        p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
        s_svSession.initialize(pageContext);
    } else {
        s_svSession.setPageContext(pageContext);
        p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
    }
    out.print(p_bnTrace.outputTraces());
    out.print(s_svSession.outputTraces());

    if (!s_bnHTMLUtils.getInitialized()) {
        p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
        s_bnHTMLUtils.setServletContext(application);
        s_bnHTMLUtils.setSession(session);
        s_bnHTMLUtils.initialize();
    }
    out.print(p_bnTrace.outputTraces());
    out.print(s_bnHTMLUtils.outputTraces());

    if (!p_svLocation.getInitialized()) {
        p_svLocation.initialize(pageContext);
    } else {
        p_svLocation.setPageContext(pageContext);
    }
    if (!s_svGetParams.getInitialized()) {
        s_svGetParams.initialize(pageContext);
    } else {
        s_svGetParams.setPageContext(pageContext);
    }
    if (!s_svTabbedReqProps.getInitialized()) {
        s_svTabbedReqProps.initialize(pageContext);
    } else {
        s_svTabbedReqProps.setPageContext(pageContext);
    }
    // On the first request the main frame bean is only initialized; on later requests it is handed
    // the request and the help bean instead.
    if (!s_bnMainFrame.getInitialized()) {
        s_bnMainFrame.initialize();
    } else {
        s_bnMainFrame.processContentFrame(request, g_bnHelp);
    }
    out.print(p_bnTrace.outputTraces());
    out.print(p_svLocation.outputTraces());

      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string9, 0, __jsp_string9.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);

    /*********** RPX OBJECTS ***********/
    RPXPoolManager s_bnRPXPoolMgr;
    ServProject s_svProj;
    ServUser s_svUser;
    ServPkgExplorer s_svPkgExplorer;

    // The pool manager is shared by the whole application, while the project, user and package
    // explorer objects belong to the session.
    synchronized(application) {
        s_bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr",PageContext.APPLICATION_SCOPE);
        if (s_bnRPXPoolMgr==null) {
            s_bnRPXPoolMgr = new RPXPoolManager();
            pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
        }
    }

      out.write(__jsp_string1, 0, __jsp_string1.length);

    synchronized(session) {
        s_svProj = (ServProject) pageContext.getAttribute("s_svProj",PageContext.SESSION_SCOPE);
        if (s_svProj==null) {
            s_svProj = new ServProject();
            pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
        }
    }

      out.write(__jsp_string1, 0, __jsp_string1.length);

    synchronized(session) {
        s_svUser = (ServUser) pageContext.getAttribute("s_svUser",PageContext.SESSION_SCOPE);
        if (s_svUser==null) {
            s_svUser = new ServUser();
            pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
        }
    }

      out.write(__jsp_string1, 0, __jsp_string1.length);

    synchronized(session) {
        s_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer",PageContext.SESSION_SCOPE);
        if (s_svPkgExplorer==null) {
            s_svPkgExplorer = new ServPkgExplorer();
            pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
        }
    }

      out.write(__jsp_string9, 0, __jsp_string9.length);

    g_bnApplication.getRPXUserID().trim();
    g_bnApplication.getRPXDomain().trim();
    g_bnApplication.getRPXServerName().trim();
    g_bnApplication.getRPXPassword().trim();
    s_svProj.setShowTraces(p_bnTrace.getShowTraces());
    s_svUser.setShowTraces(p_bnTrace.getShowTraces());
    s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

    // only install types "1" and "2" are supported
    try {
        // A null install type fails in trim and lands in the same catch as an unsupported value.
        // Either way an error built from two resource strings is shown and the request stops.
        String sInstallType = g_bnApplication.getRPXInstallType().trim();
        p_bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
        if (!sInstallType.equals("1") && !sInstallType.equals("2")) {
            throw new IllegalStateException();
        }
    } catch (Exception e) {
        p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "");
        out.print(p_svRedir.outputTraces());
        out.print(p_bnTrace.outputTraces());
        return;
    }
    out.print(p_bnTrace.outputTraces());

    // Index 0 is the project, 1 the user and 2 the package explorer, which is how the traces
    // number them. The loop stops the page at the first object that is still not initialized after
    // its attempt.
    ServReqWebServlet[] oServlets = {s_svProj, s_svUser, s_svPkgExplorer};
    for (int i = 0; i < oServlets.length; i++) {
        ServReqWebServlet oServlet = oServlets[i];
        if (!oServlet.getInitialized()) {
            p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
            oServlet.initialize(pageContext);
        } else {
            oServlet.setPageContext(pageContext);
            p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
        }
        out.print(p_bnTrace.outputTraces());
        out.print(oServlet.outputTraces());
        if (!oServlet.getInitialized()) {
            p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
            return;
        }
    }

      out.write(__jsp_string1, 0, __jsp_string1.length);

    BeanCSVImport csvI;
    ServReq s_svReq;

    synchronized(session) {
        // The import bean is stored in the session under p_bnCSVImport, so the parsed rows and
        // status map kept by the bean are still there on this request.
        csvI = (BeanCSVImport) pageContext.getAttribute("p_bnCSVImport",PageContext.SESSION_SCOPE);
        if (csvI==null) {
            csvI = new BeanCSVImport();
            pageContext.setAttribute("p_bnCSVImport", csvI, PageContext.SESSION_SCOPE);
        }
    }

      out.write(__jsp_string1, 0, __jsp_string1.length);

    synchronized(pageContext) {
        s_svReq = (ServReq) pageContext.getAttribute("s_svReq",PageContext.PAGE_SCOPE);
        if (s_svReq==null) {
            s_svReq = new ServReq();
            pageContext.setAttribute("s_svReq", s_svReq, PageContext.PAGE_SCOPE);
        }
    }

      out.write(__jsp_string1, 0, __jsp_string1.length);

    synchronized(pageContext) {
        p_bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil",PageContext.PAGE_SCOPE);
        if (p_bnUtil==null) {
            p_bnUtil = new BeanUtil();
            pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
        }
    }

      out.write(__jsp_string1, 0, __jsp_string1.length);

    // get an RPX instance from the pool and make sure the project is open
    RPXPool oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePath());
    RPXInstance oRPX = oRPXPool.getRPX("CSVImport_Status_Page.jsp");
    try {
    Project oProject = oRPX.getProject();
    // A pooled instance may already have a project open. In that case only its info is read and
    // the login user is checked against the session's credentials; otherwise the project is opened
    // with the session's path, host id and credentials.
    if (oProject != null) {
        s_svProj.readProjInfo(oRPX);
        s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
        s_svSession.setProjGUID(oProject.getGUID());
    } else {
        Project oOpenedProject = oRPX.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext),
                s_svSession.getUserID(), s_svSession.getUserPWD(),
                s_svProj.getEnumRelProjOptionAsSpecified());
        s_svProj.readProjInfo(oRPX);
        s_svSession.setProjGUID(oOpenedProject.getGUID());
    }
    synchronized(pageContext) {
        // Pool and instance are also placed in page scope under oRPXPool and oRPXInstance for the
        // rest of this request.
        pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
        pageContext.setAttribute("oRPXInstance", oRPX, PageContext.PAGE_SCOPE);
    }
    oRPX.getBeanRPX();

        if (!s_svReq.getInitialized()) {
            p_bnTrace.trace("SvcRPXObjects: servlet s_svReqTypeis not initialized");
            s_svReq.initialize(pageContext);
        } else {
            s_svReq.setPageContext(pageContext);
            p_bnTrace.trace("SvcRPXObjects: servlet s_svReqType is initialized; reset page context");
        }

        // A null csvCommit means the form has not been posted, and yes means a commit was started
        // from the form. In the null and no cases the status map is recomputed, while yes keeps
        // the map the import bean already holds.
        String sCsvCommit = getParameter(pageContext, "csvCommit");
        HashMap reqRowToStatusMap = csvI.getReqRowToStatusMap();
        if (sCsvCommit == null || sCsvCommit.equals("no")) {
            reqRowToStatusMap = csvI.processRequirementStatus(pageContext);
        }
        // The resolved data list keeps the CSV header at index 0, which is why the row loop and
        // the size arithmetic below both skip one entry.
        ArrayList oCSVLines = csvI.getResolvedReqData();
        String sNextPage;
        // The first button goes to the destination page when isCreateConflictResolution is true,
        // and to the preview page otherwise.
        if (csvI.isCreateConflictResolution()) {
            sNextPage = "CSVImport_Destination_Page.jsp";
        } else {
            sNextPage = "CSVImport_Preview_Page.jsp";
        }
        // requirements committed per AJAX call; the progress bar counts calls
        int pageSize = 10;
        // The maximum progress is the number of data rows divided by the page size, rounded up.
        // For example, 26 entries give 25 rows and 25 / 10 = 2 with remainder 5, so 3; 21 entries
        // give exactly 2, and the header alone gives 0.
        int iMaxProgressValue = (csvI.getResolvedReqData().size() - 1) / pageSize;
        if ((csvI.getResolvedReqData().size() - 1) % pageSize != 0) {
            iMaxProgressValue++;
        }

      out.write(__jsp_string11, 0, __jsp_string11.length);
      out.write(__jsp_string12, 0, __jsp_string12.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string13, 0, __jsp_string13.length);
      out.write(__jsp_string1, 0, __jsp_string1.length);
      out.write(__jsp_string14, 0, __jsp_string14.length);
      out.write(__jsp_string15, 0, __jsp_string15.length);
      out.write(__jsp_string16, 0, __jsp_string16.length);
      out.write(__jsp_string5, 0, __jsp_string5.length);
      out.write(__jsp_string17, 0, __jsp_string17.length);
      out.write(__jsp_string18, 0, __jsp_string18.length);
        // The batching script is emitted only when csvCommit is present. It disables both buttons,
        // shows the busy icon and posts row indices starting at 1, in groups of pageSize and in
        // reverse order, while reqIndex stays below the list size. With 26 entries the calls carry
        // 1 to 10, 11 to 20 and 21 to 25: three calls, matching a maximum of 3.
        if (sCsvCommit != null) {
      out.write(__jsp_string19, 0, __jsp_string19.length);
      out.print(g_bnResource.resStr(110011));
      out.write(__jsp_string20, 0, __jsp_string20.length);
      out.print(g_bnResource.resStr(110511));
      out.write(__jsp_string21, 0, __jsp_string21.length);
      out.print(pageSize);
      out.write(__jsp_string22, 0, __jsp_string22.length);
      out.print(csvI.getResolvedReqData().size());
      out.write(__jsp_string23, 0, __jsp_string23.length);
        }
      out.write(__jsp_string24, 0, __jsp_string24.length);
      // The form posts to the status controller into the frame named ContentFrame. The hidden
      // csvCommit field starts as no, and setCsvCommit finds it by id and sets it to yes when the
      // commit button is clicked.
      out.print("ContentFrame");
      out.write(__jsp_string25, 0, __jsp_string25.length);
      out.print(s_bnHTMLUtils.getHTMLInputHidden( "csvCommit", "no" ));
      out.write(__jsp_string26, 0, __jsp_string26.length);
     out.print(g_bnResource.resStr(110506)); 
      out.write(__jsp_string27, 0, __jsp_string27.length);
// Without csvCommit the status table is shown. Any value, including no, shows the busy icon and
// progress bar instead, with iMaxProgressValue as the bar's maximum.
if (sCsvCommit == null) {
      out.write(__jsp_string28, 0, __jsp_string28.length);
      out.print(pc_sColWidth1);
      out.write(__jsp_string29, 0, __jsp_string29.length);
      out.print(pc_sColWidth2);
      out.write(__jsp_string30, 0, __jsp_string30.length);
     out.print(getTableHeaders(pageContext, g_bnResource)); 
      out.write(__jsp_string31, 0, __jsp_string31.length);
     out.print(getTableRows(g_bnResource, csvI, oCSVLines, reqRowToStatusMap)); 
      out.write(__jsp_string32, 0, __jsp_string32.length);
}
else {
      out.write(__jsp_string28, 0, __jsp_string28.length);
      out.print(pc_sColWidth1);
      out.write(__jsp_string33, 0, __jsp_string33.length);
      // The busy icon starts hidden inside the importCommitBusy div, and the commit script makes
      // it visible.
      out.print(s_bnHTMLUtils.getHTMLImg("loading_sm.gif", g_bnResource.resStr(101802),"16","16",null,"top"));
      out.write(__jsp_string34, 0, __jsp_string34.length);
      out.print(pc_sColWidth2);
      out.write(__jsp_string35, 0, __jsp_string35.length);
      out.print(iMaxProgressValue);
      out.write(__jsp_string36, 0, __jsp_string36.length);
}
      out.write(__jsp_string28, 0, __jsp_string28.length);
      out.print(pc_sColWidth1);
      out.write(__jsp_string37, 0, __jsp_string37.length);
      out.print(pc_sColWidth2);
      out.write(__jsp_string38, 0, __jsp_string38.length);
      // Both buttons take their value and label from the same resource strings the commit script
      // passes to getElementById when it disables them.
      out.print(s_bnHTMLUtils.getHTMLInputButton("button", g_bnResource.resStr(110011),g_bnResource.resStr(110011),"onClick=\"window.location='"+sNextPage+"'\""));
      out.write(__jsp_string39, 0, __jsp_string39.length);
      out.print(s_bnHTMLUtils.getHTMLInputButton("SUBMIT", g_bnResource.resStr(110511),g_bnResource.resStr(110511),"onClick=\"setCsvCommit()\""));
      out.write(__jsp_string39, 0, __jsp_string39.length);
      out.print(s_bnHTMLUtils.getHTMLButtonSubmit(g_bnResource.resStr(96806)));
      out.write(__jsp_string40, 0, __jsp_string40.length);
        // Footer.html is included, and the output written so far is flushed first.
        JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
      out.write(__jsp_string41, 0, __jsp_string41.length);
        // The RPX instance goes back to its pool before returning. The catch below does the same
        // when anything fails, then rethrows to the outer handler.
        p_bnUtil.releaseRPXInstance(oRPXPool, oRPX, "CSVImport_Status_Page.jsp");
        return;
    } catch (Exception e) {
        // give the RPX instance back to the pool before passing the error on
        if (oRPX != null) {
            p_bnUtil.releaseRPXInstance(oRPXPool, oRPX, "CSVImport_Status_Page.jsp");
        }
        throw e;
    }
    }
    catch (Throwable t) {
      // Errors other than skip-page signals discard whatever output is still buffered and go to
      // the container's error handling. A skip-page signal ends the page quietly.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      else {
        if(t instanceof WsSkipPageException){
          ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
        }
      }
    } finally {
      // Runs on every exit, including the early returns above, so the page context is released
      // whenever the factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  private static String _jspx_classVersion = new String("6.0.2.0");
  private static boolean _jspx_isDebugClassFile = false;

  /**
   * Fills the dependants array with one entry per included fragment; each entry is the fragment's
   * path followed by ^-separated timestamp fields.
   */
  static
  { 
    _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
    _jspx_dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
    _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
    _jspx_dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
    _jspx_dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
    _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
    _jspx_dependants[6] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
    _jspx_dependants[7] = "/SvcStyleMain.jsp^1230003543000^Mon Dec 22 22:39:03 EST 2008";
  }

  private final static char[] __jsp_string5 =
  " ".toCharArray();
  private final static char[] __jsp_string7 =
  "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp"
  .toCharArray();
  /**
   * Tail of the commit script. After each controller response the handler adds one to the progress
   * bar, then either submits the form once the maximum is reached without an error, or starts the
   * next batch.
   */
  private final static char[] __jsp_string23 =
  "; count++) {\r\n\t\t\t\t\tindices[count] = reqIndex;\r\n\t\t\t\t\treqIndex++;\r\n\t\t\t\t}\r\n\t\t\t\t\r\n\t\t\t\tdojo.io.bind({\r\n\t\t\t\t\turl: 'CSVImport_Status_Ctl.jsp',\t//controller page\r\n\t\t\t\t\thandler: handleResponse,\t\t\t//handler function pointer\r\n\t\t\t\t\tcontent: {'reqIndex' :  indices.reverse()},\t\t//JSON object that represents parameters and values\r\n\t\t\t\t\tencoding: \"utf8\"\t\t\t\t\t//set encoding to UTF-8\r\n\t\t\t\t});\r\n\t\t\t}\r\n\t\t\t\r\n\t\t\tfunction handleResponse(type, data, evt) {\r\n\t\t\t\tvar progressBar = dojo.widget.getWidgetById(\"commitProgressBar\");\r\n\t\t\t\tvar progressValue = progressBar.getProgressValue();\r\n\t\t\t\tprogressValue++;\r\n\t\t\t\tprogressBar.setProgressValue(progressValue.toString(), true);\r\n\t\t\t\tprogressBar.render();\r\n\t\t\t\t\r\n\t\t\t\t//If the commit is finished, commit the form\r\n\t\t\t\tif(progressValue == progressBar.getMaxProgressValue()) {\r\n\t\t\t\t\tif(type != 'error') {\r\n\t\t\t\t\t\tdocument.forms[0].submit();\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t\t\r\n\t\t\t\t//Continue the commit\r\n\t\t\t\telse {\r\n\t\t\t\t\tcommitRequirements();\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\t\r\n\t\t\tdojo.event.connect(window, 'onload', init);\r\n\t\t</script>\r\n\t"
  .toCharArray();
  private final static char[] __jsp_string27 =
  "</font></td>\r\n\t\t</tr>\r\n\t\r\n\t".toCharArray();
  private final static char[] __jsp_string13 =
  "\r\n<HTML>\r\n<HEAD>\r\n    ".toCharArray();
  private final static char[] __jsp_string39 =
  "\r\n\t\t\t\t".toCharArray();
  private final static char[] __jsp_string3 =
  "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->"
  .toCharArray();
  private final static char[] __jsp_string10 =
  "\r\n\t\t\r\n".toCharArray();
  private final static char[] __jsp_string28 =
  "\r\n\t\t<tr>\r\n\t\t\t<td width=\"".toCharArray();
  private final static char[] __jsp_string34 =
  "\r\n\t\t\t\t</div>\t\r\n\t\t\t</td>\r\n\t\t\t<td width=\"".toCharArray();
  private final static char[] __jsp_string31 =
  "\r\n\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t</thead>\r\n\t\t\t\t\t\t<tbody>\r\n\t\t\t\t\t\t\t"
  .toCharArray();
  /**
   * The progress bar div is configured through attributes read by the Dojo widget, and the page
   * fills in its maxProgressValue right after this text.
   */
  private final static char[] __jsp_string35 =
  "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t<div height=\"20\" frontBarClass=\"commitFrontBar\" hasText=\"true\" isVertical=\"false\" maxProgressValue=\""
  .toCharArray();
  private final static char[] __jsp_string22 =
  " && reqIndex < ".toCharArray();
  /**
   * setCsvCommit is defined on every rendering because the commit button calls it whether or not
   * the batching script is present.
   */
  private final static char[] __jsp_string18 =
  "\r\n\t    <title>RequisiteWeb Import CSV</title>\r\n\t    <script type=\"text/javascript\">\r\n\t\t    var djConfig = {isDebug: false, debugAtAllCosts: false};\r\n\t\t    \r\n\t\t    //RATLC01144236 Set the 'csvCommit' attribute to indicate a commit is initiated\r\n\t\t    function setCsvCommit() {\r\n\t\t    \tvar commit = document.getElementById(\"csvCommit\");\r\n\t\t    \tcommit.value = \"yes\";\r\n\t\t    }\r\n\t\t</script>\r\n\t\t\r\n\t"
  .toCharArray();
  private final static char[] __jsp_string21 =
  "\").disabled = true;\r\n\t\t    \tdocument.getElementById(\"importCommitBusy\").style.visibility = 'visible';\r\n\t\t\t\tcommitRequirements();\r\n\t\t\t}\r\n\t\t\t\r\n\t\t\t//This is still called synchronously, since the commit order matters\r\n\t\t\tfunction commitRequirements() {\r\n\t\t\t\tvar count = 0;\r\n\t\t\t\tvar indices = new Array();\r\n\t\t\t\tfor(var count = 0; count < "
  .toCharArray();
  private final static char[] __jsp_string17 =
  "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n"
  .toCharArray();
  private final static char[] __jsp_string15 =
  "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
  private final static char[] __jsp_string32 =
  "\r\n\t\t\t\t\t\t</tbody>\r\n\t\t\t\t\t</table>\r\n\t\t\t\t</div>\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t"
  .toCharArray();
  private final static char[] __jsp_string36 =
  "\" id=\"commitProgressBar\" dojoType=\"ProgressBar\"></div>\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t"
  .toCharArray();
  private final static char[] __jsp_string8 =
  "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
  .toCharArray();
  private final static char[] __jsp_string25 =
  "\">\r\n\t".toCharArray();
  private final static char[] __jsp_string26 =
  "\r\n\t\t\r\n\t<table width=\"95%\" border=\"0\">\r\n\t\t<tr>\r\n\t\t\t<td align=\"left\" valign=\"top\" colspan=\"3\"><font class=\"SectionHeading\">"
  .toCharArray();
  private final static char[] __jsp_string30 =
  "\">\r\n\t\t\t\t<div class=\"tableContainer\">\r\n\t\t\t\t\t<table class=\"tableStyle\" id=\"CSVImportStatusTable\" cellspacing=\"0\" cellpadding=\"0\">\r\n\t\t\t\t\t\t<thead>\r\n\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t"
  .toCharArray();
  private final static char[] __jsp_string14 =
  "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
  private final static char[] __jsp_string41 =
  "\r\n</body>\r\n</html>\r\n".toCharArray();
  private final static char[] __jsp_string33 =
  "\" align=\"right\" valign=\"top\" colspan=\"1\">\r\n\t\t\t\t<div id=\"importCommitBusy\" style=\"visibility:hidden\" align=\"right\" valign=\"top\">\r\n\t\t\t\t\t"
  .toCharArray();
  private final static char[] __jsp_string38 =
  "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t".toCharArray();
  private final static char[] __jsp_string37 =
  "\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t<td width=\"".toCharArray();
  private final static char[] __jsp_string20 =
  "\").disabled = true;\r\n\t\t    \tdocument.getElementById(\"".toCharArray();
  private final static char[] __jsp_string9 =
  "\r\n\r\n".toCharArray();
  private final static char[] __jsp_string12 =
  "\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n".toCharArray();
  /**
   * Opening of the commit script. reqIndex starts at 1 so the CSV header at index 0 is never sent,
   * and init is connected to the window's load event at the end of the script.
   */
  private final static char[] __jsp_string19 =
  "\r\n\t\t<script type=\"text/javascript\" src=\"dojo/dojo.js\">\r\n\t\t</script> \r\n\t\t<script type=\"text/javascript\">\r\n\t\t\t//RATLC01144236 Make AJAX calls to commit requirements\r\n\t\t\tdojo.require(\"dojo.widget.ProgressBar\");\r\n\t\t\tdojo.require(\"dojo.io.*\");\r\n\t\t\t\r\n\t\t\tvar reqIndex = 1;\r\n\t\t\t\r\n\t\t\tfunction init() {\r\n\t\t\t\tdocument.getElementById(\""
  .toCharArray();
  /**
   * The styles give the table container a fixed 150px height with vertical scrolling. The text
   * ends inside the form's target attribute, which the page completes with the frame name.
   */
  private final static char[] __jsp_string24 =
  "\r\n\t\t<style type=\"text/css\">\r\n\t\ttable.tableStyle {\r\n\t\t\twidth:100%;\r\n\t\t\tcursor:default;\r\n\t\t\tborder-width: 0px;\r\n\t\t}\r\n\r\n\t\ttable.tableStyle thead th {\r\n\t\t\tborder-right:1px solid #ccc;\r\n\t\t\tbackground:#94BEFF;\r\n\r\n\t\t}\r\n\r\n\t\t\r\n\t\ttable.tableStyle tbody td {\r\n\t\t\tbackground: #FFF;\r\n\t\t\tborder-right: 1px solid #ccc;\r\n\t\t\tborder-bottom: 1px solid #ccc;\r\n\r\n\t\t}\r\n\r\n\t\tdiv.tableContainer {\t\r\n\t\t\twidth:100%;\r\n\t\t\theight:150px;\r\n\t\t\toverflow-x:visible;\r\n\t\t\toverflow-y: auto;\r\n\t\t\tborder:1px solid #ccc;\r\n\t\t}\r\n\t\t\r\n\t\t/**RATLC01144236 Style for the progress bar**/\r\n\t\t.commitFrontBar{\r\n\t\t\tbackground: #336699;\r\n\t\t}\r\n\t</style>\r\n</HEAD>\r\n<BODY>\r\n<form name=\"CSV\" id=\"CSV\" method=\"post\" action=\"CSVImport_Status_Ctl.jsp\" target=\""
  .toCharArray();
  private final static char[] __jsp_string6 =
  "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
  .toCharArray();
  private final static char[] __jsp_string2 =
  "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t"
  .toCharArray();
  /**
   * Line break written between blocks; the long runs of repeated writes only add blank lines to
   * the page.
   */
  private final static char[] __jsp_string1 =
  "\r\n"
  .toCharArray();
  private final static char[] __jsp_string11 =
  " \r\n".toCharArray();
  private final static char[] __jsp_string16 =
  "\r\n    ".toCharArray();
  private final static char[] __jsp_string40 =
  "\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t</table>\r\n</form>\r\n".toCharArray();
  private final static char[] __jsp_string4 =
  "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n"
  .toCharArray();
  private final static char[] __jsp_string29 =
  "\" align=\"left\" valign=\"top\" colspan=\"1\">&nbsp;</td>\r\n\t\t\t<td width=\"".toCharArray();
}
