/*
 * Renders, for a logged-in session, the CSV import step that shows which requirement attribute
 * each heading of the parsed CSV file maps to, and that attribute's permission, inside a form that
 * posts to CSVImport_Match_Ctl.jsp. _jspService first gets or creates shared helper beans in
 * application, session and page scope, then initializes them in a fixed order, because some depend
 * on others being ready. It then borrows an RPX instance from a pool keyed by the session's
 * project file path and reuses or opens its project. BeanCSVImport maps the CSV columns to
 * attributes, and getTableHeaders and getTableRows turn its heading row and column map into the
 * rows of a Dojo filtering table. Sessions without a login get a script page, a server-side
 * forward or a remembered-page redirect that leads to the login page instead.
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
import com.bravoria.reqweb.webclasses.ServReqType;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;

import java.io.File;
import java.io.IOException;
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
 * Holds no instance fields, only static constants, so a single instance can serve concurrent
 * requests; all per-request objects live in locals or in servlet scopes.
 */
public final class _CSVImport_5F_Match_5F_Page extends HttpJspBase
	 implements JspClassInformation {
  /**
   * Lists the included page fragments this page was built from, one per entry, each a path
   * followed by '^'-separated fields; the static block fills it, and getDependants returns this
   * same array rather than a copy.
   */
  private static String[] dependants = new String[8];

  public String[] getDependants() {
    return dependants;
  }

  private static String classVersion = new String( "6.0.2.0");

  public String getVersionInformation() {
    return classVersion;
  }

  private static boolean debugClassFile = false;

  public boolean isDebugClassFile() {
    return debugClassFile;
  }

  static {
    dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
    dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
    dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
    dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
    dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
    dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
    dependants[6] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
    dependants[7] = "/SvcStyleMain.jsp^1230003543000^Mon Dec 22 22:39:03 EST 2008";
  }

  /**
   * True when the request URI contains any of five markers; such requests are treated as secondary
   * windows, so a missing login there gets a script page instead of a forward or remembered
   * redirect. Matching is by case-sensitive substring: /x/ReqTabbedProp_Ctl.jsp matches here, and
   * because this test runs before isCtl in _jspService, that URI never reaches the forward branch.
   */
  private static boolean isPopup(HttpServletRequest request) {
  	String requestURI = request.getRequestURI();

  	return (requestURI.indexOf("Browser") != -1) || (requestURI.indexOf("Popup") != -1) || (requestURI.indexOf("ReqCreateFromAM_Ctl") != -1) || (requestURI.indexOf("ReqTabbedProp_Ctl") != -1) || (requestURI.indexOf("CQIntHandler_Ctl") != -1);
  }

  private static boolean isMenu(HttpServletRequest request) {
  	return (request.getRequestURI().indexOf("_Menu.jsp") != -1);
  }

  private static boolean isCtl(HttpServletRequest request) {
  	return (request.getRequestURI().indexOf("_Ctl.jsp") != -1);
  }

  /**
   * Grouped with the popup tests in _jspService, so a request for the package explorer page also
   * gets the script-based login page.
   */
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
  	return (request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1);
  }

  /**
   * Flags MainFrame.jsp requests and any request whose query string contains Export; the null
   * check keeps a request without a query string from throwing. Example: ?mode=ExportAll matches,
   * ?mode=export does not, since indexOf is case-sensitive.
   */
  private static boolean isNotValid(HttpServletRequest request) {
  	return (request.getRequestURI().indexOf("MainFrame.jsp") != -1)
  		|| (request.getQueryString() != null
  		&& request.getQueryString().indexOf("Export") != -1);
  }

  /**
   * Delegates to the session's ServGetParams, so it must only be called once s_svGetParams is in
   * session scope; otherwise the attribute is null and the call throws NullPointerException.
   * _jspService creates that bean before its first call here.
   */
  private static String getParameter(PageContext pageContext, String sParamName) {
  	return ((ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameter(pageContext, sParamName);
  }

  /**
   * Same precondition as getParameter: the session must already hold s_svGetParams.
   */
  private static String[] getParameterValues(PageContext pageContext, String sParamName) {
  	return ((ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameterValues(pageContext, sParamName);
  }

  /**
   * Builds the three header cells; each field attribute (CSVLabel, AttrLabel, PermLabel) names a
   * column for the filtering table opened by tableStart, and the visible texts come from resource
   * strings, so they follow the locale set up in _jspService.
   */
  public String getTableHeaders(PageContext pageContext, BeanResource bnResource) {
	StringBuffer sbHeaders = new StringBuffer();
	sbHeaders.append("<th field=\"CSVLabel\" dataType=\"String\">" + bnResource.resStr(110102) + "</th>");
	sbHeaders.append("<th field=\"AttrLabel\" dataType=\"String\">" + bnResource.resStr(110103) + "</th>");
	sbHeaders.append("<th field=\"PermLabel\" dataType=\"String\">" + bnResource.resStr(110104) + "</th>");
	return sbHeaders.toString();
  }

  /**
   * Emits one row per CSV heading except the requirement ID column, holding the heading text, the
   * mapped attribute label or a placeholder, and a permission cell. Example: headings {X, ID,
   * Name, Due} with map {0: "1", 2: "Name"} skip i=1 as the ID column, give a Name row for i=2 and
   * a placeholder row for i=3. Heading 0 is never listed because the loop starts at 1.
   */
  public String getTableRows(PageContext pageContext, BeanResource bnResource, BeanCSVImport bnCSVImport, BeanTrace bnTrace, Project rpxProject, ServReqType svReqType, HashMap hmCSVColToAttrLabel, String[] sParsedCSVHeadings) {
	StringBuffer sbRows = new StringBuffer();
	// Entry 0 of the map holds the column index of the RequirementID
	int iColForRequirementID = Integer.parseInt((String) hmCSVColToAttrLabel.get(new Integer(0)));
	for (int i = 1; i < sParsedCSVHeadings.length; i++) {
		if (i == iColForRequirementID) {
			// Skip RequirementID
			continue;
		}
		String sCSVLabel = sParsedCSVHeadings[i];
		String sAttrLabel = (String) hmCSVColToAttrLabel.get(new Integer(i));
		String sAttrLabelHTML;
		// The placeholder is built from entities already, so it is kept out of escapeHTML;
		// escaping it would turn &lt; into &amp;lt; and the browser would show the entity text
		// instead of angle brackets.
		if (sAttrLabel == null) {
			sAttrLabel = "&lt;" + bnResource.resStr(110105) + "&gt;"; 
			sAttrLabelHTML = sAttrLabel;
		}
		else {
			// Label text is escaped so characters such as < or & in it show as text rather than
			// markup.
			sAttrLabelHTML = escapeHTML(sAttrLabel);
		}
		
		sbRows.append("<tr>");
		sbRows.append("<td>" + escapeHTML(sCSVLabel) + "</td>");
		sbRows.append("<td>" + sAttrLabelHTML + "</td>");
		sbRows.append("<td>");
		// Look up the attribute's permission in BeanCSVImport
		Integer oAttrPerm = (Integer) bnCSVImport.getAttributeLabelToPermissionMap().get(sAttrLabel);
		if (oAttrPerm == null) {
			// Use blank meaning no permission
			sbRows.append("&nbsp;");
		}
		else if (oAttrPerm.intValue() == 0) {
			sbRows.append(bnResource.resStr(23004));
		}
		else {
			sbRows.append(bnResource.resStr(23005));
		}
		
		sbRows.append("</td>");
		sbRows.append("</tr>");
	}
	bnTrace.outputTraces();
	return sbRows.toString();
  }

  /**
   * Escapes the five HTML-special characters for text or attribute content. A null input gives an
   * empty string. Example: a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
   */
  private static String escapeHTML(String sText) {
	if (sText == null) {
		return "";
	}
	// Starts at the input length; each entity makes the result longer, and the buffer grows as
	// needed.
	StringBuffer sbText = new StringBuffer(sText.length());
	for (int i = 0; i < sText.length(); i++) {
		char c = sText.charAt(i);
		switch (c) {
			case '<': sbText.append("&lt;"); break;
			case '>': sbText.append("&gt;"); break;
			case '&': sbText.append("&amp;"); break;
			case '"': sbText.append("&quot;"); break;
			case '\'': sbText.append("&#39;"); break;
			default: sbText.append(c);
		}
	}
	return sbText.toString();
  }

  /**
   * Handles each request: it sets encoding and caching headers, then branches on the session's
   * login flag. A logged-in session gets the full helper setup and the match table; otherwise one
   * of three login paths is chosen by the shape of the URI. Any throwable other than
   * SkipPageException clears the unflushed output and goes to the container's page exception
   * handling.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException{
    JspFactory jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    Object synchronization_lock_for_application = null;
    Object synchronization_lock_for_session = null;
    Object synchronization_lock_for_request = null;
    Object synchronization_lock_for_page = null;

    BeanApplication bnApplication = null;
    BeanResource bnResource = null;
    BeanTrace bnTrace = null;
    BeanHTMLUtils bnHTMLUtils = null;
    ServLocation svLocation = null;
    ServRedir svRedir = null;
    ServRefresh svRefresh = null;
    ServSession svSession = null;
    ServGetParams svGetParams = null;
    ServTabbedReqProps svTabbedReqProps = null;
    BeanHelp bnHelp = null;
    RPXPoolManager rpxPoolMgr = null;
    ServProject svProj = null;
    ServUser svUser = null;
    ServPkgExplorer svPkgExplorer = null;
    BeanCSVImport bnCSVImport = null;
    ServReqType svReqType = null;
    BeanUtil bnUtil = null;

    BeanMainFrame bnMainFrame = null;


    try {
      jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Requests a session, an 8192-character buffer and auto-flush; because output is buffered,
      // the error path can still clear what was written before a failure, as long as nothing has
      // been flushed yet.
      pageContext = jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");
      // Replaces the plain content type with a UTF-8 one and sets the request encoding before any
      // parameter is read, since a request encoding only applies if it is set before parameters
      // are parsed.
      response.setContentType("text/html;charset=UTF-8");
      request.setCharacterEncoding("UTF-8");
      String userAgent = request.getHeader("USER-AGENT");
      // User agents containing MSIE get NO-CACHE and all others NO-STORE; both ask the browser not
      // to reuse a stored copy of this page.
      if ((userAgent != null) && (userAgent.indexOf("MSIE") != -1)) {
      	response.setHeader("CACHE-CONTROL", "NO-CACHE");
      } else {
      	response.setHeader("CACHE-CONTROL", "NO-STORE");
      }
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      Boolean s_bLogin = null;
      // Only a Boolean true in session attribute s_bLogin counts as logged in; a missing attribute
      // or false falls through to the login branches at the end.
      s_bLogin = (Boolean) session.getAttribute("s_bLogin");
      if ((s_bLogin != null) && (s_bLogin.booleanValue() == true)) {
      	
      	out.write(doubleNewline);
      	out.write("\r\n");
      	out.write("\r\n");
      	out.write("\r\n");
      	out.write("\r\n");
      	out.write("\r\n");
      	out.write("\r\n");
      	out.write("\r\n");
      	out.write("\r\n");
      	out.write("\r\n");
      	out.write("\r\n");
      	out.write("\r\n");
      	out.write("\r\n");
      	out.write("\r\n");
      	out.write("\r\n");
      	out.write(doubleNewline);
      	out.write("\r\n");
      	
      Object synchronization_lock_for_g_bnApplication = null;
      
      // Get-or-create runs under a lock on the owning scope's object, so two concurrent first
      // requests cannot each create a bean and overwrite each other's. The same pattern repeats
      // below: application-scope beans lock on the servlet context, session-scope beans on the
      // session, and page-scope beans on the page context.
      synchronized (application) {
      	// use 'application' page context
      	bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
      	if (bnApplication == null) {
      		bnApplication = new BeanApplication();
      		pageContext.setAttribute("g_bnApplication", bnApplication, PageContext.APPLICATION_SCOPE);
      	}

      
      }
      
      out.write("\r\n");
      
      	
      Object synchronization_lock_for_g_bnResource = null;
      
      synchronized (application) {
      	// use 'application' page context
      	bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
      	if (bnResource == null) {
      		bnResource = new BeanResource();
      		pageContext.setAttribute("g_bnResource", bnResource, PageContext.APPLICATION_SCOPE);
      	}

      
      }
      
      out.write("\r\n");
      
      	
      
      Object synchronization_lock_for_p_bnTrace = null;
      synchronized (pageContext) {
      	bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
      	if (bnTrace == null) {
      		bnTrace = new BeanTrace();
      		pageContext.setAttribute("p_bnTrace", bnTrace, PageContext.PAGE_SCOPE);
      	}
      } 
      
      
      out.write("\r\n");
      
      	
      Object synchronization_lock_for_s_bnHTMLUtils = null;
      synchronized (session) {
      	bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
      	if (bnHTMLUtils== null) {
      		bnHTMLUtils = new BeanHTMLUtils();
      		pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE);
      	}
      } 
      
      out.write("\r\n");
      
      Object synchronization_lock_for_p_svRedir = null;
      synchronized (pageContext) {
      	svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
      	if (svRedir== null) {
      		svRedir = new ServRedir();
      		pageContext.setAttribute("p_svRedir", svRedir, PageContext.PAGE_SCOPE);
      	}
      }
      
      out.write("\r\n");
      
      	
      Object synchronization_lock_for_s_svRefresh = null;
      synchronized (session) {
      	svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
      	if (svRefresh== null) {
      		svRefresh = new ServRefresh();
      		pageContext.setAttribute("s_svRefresh", svRefresh, PageContext.SESSION_SCOPE);
      	}
      } 
      
      out.write("\r\n");
      
      	
      Object synchronization_lock_for_s_svSession = null;
      synchronized (session) {
      	svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
      	if (svSession== null) {
      		svSession = new ServSession();
      		pageContext.setAttribute("s_svSession", svSession, PageContext.SESSION_SCOPE);
      	}
      } 
      
      out.write("\r\n");
      
      	
      Object synchronization_lock_for_s_svGetParams = null;
      synchronized (session) {
      	svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
      	if (svGetParams== null) {
      		svGetParams = new ServGetParams();
      		pageContext.setAttribute("s_svGetParams", svGetParams, PageContext.SESSION_SCOPE);
      	}
      }
      
      out.write("\r\n");
      
      	
      Object synchronization_lock_for_s_svTabbedReqProps = null;
      // Held in page scope despite its s_ key, so a new ServTabbedReqProps is created for every
      // request.
      synchronized (pageContext) {
      	svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
      	if (svTabbedReqProps== null) {
      		svTabbedReqProps = new ServTabbedReqProps();
      		pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, PageContext.PAGE_SCOPE);
      	}
      } 
      
      out.write("\r\n");
      
      	
      Object synchronization_lock_for_p_svLocation = null;
      synchronized (pageContext) {
      	svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
      	if (svLocation== null) {
      		svLocation = new ServLocation();
      		pageContext.setAttribute("p_svLocation", svLocation, PageContext.PAGE_SCOPE);
      	}
      } 
      
      out.write("\r\n");
      
      	
      Object synchronization_lock_for_s_bnMainFrame = null;
      synchronized (session) {
      	bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
      	if (bnMainFrame== null) {
      		bnMainFrame = new BeanMainFrame();
      		pageContext.setAttribute("s_bnMainFrame", bnMainFrame, PageContext.SESSION_SCOPE);
      	}
      }


      
      out.write(doubleNewline);
      out.write("\r\n");
      out.write(blankLineTabs);
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write(spaceNewline);
      out.write("\r\n");
      out.write(doubleNewline);
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      
      	
      Object synchronization_lock_for_g_bnHelp = null;
      
      synchronized (application) {
      	// use 'application' page context
      	bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
      	if (bnHelp == null) {
      		bnHelp = new BeanHelp();
      		pageContext.setAttribute("g_bnHelp", bnHelp, PageContext.APPLICATION_SCOPE);
      	}
      
      }
      
      out.write("\r\n");
      
      // BeanHelp is initialized from BeanResource, which is only initialized further down; on the
      // first request this can leave BeanHelp uninitialized, and because this check runs on every
      // request, it is retried next time.
      if (bnHelp.getInitialized() == false)
      {
      	bnHelp.initialize(bnResource);
      }
      
      if (bnHelp.getInitialized() == false)
      {
      	bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet."); 
      }
      
      bnHelp.setServletContext(application);
      bnHelp.setShowTraces(bnTrace.getShowTraces());
      
      out.write(doubleNewline);
      out.write("\r\n");
      
      // Session and application helpers outlive a request, so each one is handed the current
      // servlet context and session before it is used.
      bnHTMLUtils.setServletContext(application);
      bnHTMLUtils.setSession(session);
      
      bnTrace.setServletContext(application);
      bnTrace.setSession(session);
      
      
      bnMainFrame.setServletContext(application);
      bnMainFrame.setSession(session);
      
      
      // time to look for a log parameter, if there is one then set the trace flag based on its value
      String sLog = (String) session.getAttribute("log");
      if (sLog == null)
      {
      	sLog = getParameter(pageContext, "log");
      	// If we got something then don't check it again
      	session.setAttribute("log", sLog);
      }
      if (sLog != null)
      {
      	// Any positive integer turns tracing on, and zero or a negative number turns it off; a
      	// non-numeric value such as log=yes throws, is caught, and leaves the flag as it was.
      	try
      	{
      	        int iLog = Integer.parseInt(sLog);
      	        bnTrace.setShowTraces(0 < iLog);
      	}
      	catch (Exception logException)
      	{
      	                // don't set it
      	}
      }
      
      // Copies the trace flag into each helper so they all emit or suppress traces together; a
      // helper added above needs the same line.
      bnApplication.setShowTraces(bnTrace.getShowTraces());
      bnResource.setShowTraces(bnTrace.getShowTraces());
      svLocation.setShowTraces(bnTrace.getShowTraces());
      svRedir. setShowTraces(bnTrace.getShowTraces());
      bnHTMLUtils.setShowTraces(bnTrace.getShowTraces());
      svRefresh.setShowTraces(bnTrace.getShowTraces());
      svSession.setShowTraces(bnTrace.getShowTraces());
      svGetParams.setShowTraces(bnTrace.getShowTraces());
      svTabbedReqProps.setShowTraces(bnTrace.getShowTraces());
      
      bnMainFrame.setShowTraces(bnTrace.getShowTraces());
      
      // Each helper is either initialized with the page context or, if already initialized, given
      // the current one; page contexts are released after each request, so a long-lived helper
      // without setPageContext would keep one from an earlier request.
      if (svRedir.getInitialized() == false)
      {
          bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
          svRedir.initialize(pageContext);
      }
      else
      {
          svRedir.setPageContext(pageContext);
          bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
      }
      
      // Traces are written to the page after each step, so the messages appear in the order the
      // steps ran.
      out.print(bnTrace.outputTraces());
      out.print(svRedir.outputTraces());
      
      // Application setup reads config.txt from WEB-INF/classes under the web root and runs only
      // while the bean is uninitialized. Example: a real path of /srv/web gives
      // /srv/web/WEB-INF/classes/config.txt; the separator check stops a path that already ends in
      // a separator from getting a second one.
      if (bnApplication.getInitialized() == false)
      {
          bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
          String sConfigFolderPath = pageContext.getServletContext().getRealPath("/");
          if (sConfigFolderPath.endsWith(File.separator) == false)
              sConfigFolderPath = (sConfigFolderPath + File.separator);
          sConfigFolderPath += "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
          bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigFolderPath);
          File fConfig = new File(sConfigFolderPath);
          // A missing or unreadable file stops the page after showing an error that points to
          // Login_Page.jsp; bnApplication stays uninitialized, so the next request tries again.
          if ( (fConfig.exists() == false) || (fConfig.canRead() == false) )
          {
              svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " 
                              + sConfigFolderPath);
              svRedir.showError("The RequisiteWeb configuration file could not be read: " 
                                  + sConfigFolderPath, "Login_Page.jsp");
              out.print(bnTrace.outputTraces());
              out.print(svRedir.outputTraces());
              return;
          }
          try
          {
              bnApplication.setServletContext(application);
              bnApplication.initialize(sConfigFolderPath);
              bnApplication.setBrowserBaseCaption("RequisiteWeb");
              bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
          }
          catch (Exception eApplicationInitialize)
          {
              bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " 
                                    + eApplicationInitialize);
          }
      }
      
      out.print(bnTrace.outputTraces());
      out.print(bnApplication.outputTraces());
      
      // Resources are built from the language and country in the application configuration, so
      // this step must come after the application setup above.
      if (bnResource.getInitialized() == false)
      {
          bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
          try
          {
              bnResource.setServletContext(application);
              bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));
          }
          catch (Exception eResourceInitialize)
          {
              bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " 
                                  + eResourceInitialize);
          }
      }
      
      out.print(bnTrace.outputTraces());
      out.print(bnResource.outputTraces());
      
      if (svRefresh.getInitialized() == false)
      {
          bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
          svRefresh.initialize(pageContext);
      }
      else
      {
          svRefresh.setPageContext(pageContext);
          bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
      }
      
      out.print(bnTrace.outputTraces());
      out.print(svRefresh.outputTraces());
      
      if (svSession.getInitialized() == false)
      {
          bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
          svSession.initialize(pageContext);
      }
      else
      {
          svSession.setPageContext(pageContext);
          bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
      }
      
      out.print(bnTrace.outputTraces());
      out.print(svSession.outputTraces());
      
      // Repeats the context and session setup right before initialize, so initialization sees the
      // current request's values.
      if (bnHTMLUtils.getInitialized() == false)
      {
          bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
          bnHTMLUtils.setServletContext(application);
          bnHTMLUtils.setSession(session);
          bnHTMLUtils.initialize();
      }
      
      out.print(bnTrace.outputTraces());
      out.print(bnHTMLUtils.outputTraces());
      
      if (svLocation.getInitialized() == false)
      {
          svLocation.initialize(pageContext);
      }
      else
      {
          svLocation.setPageContext(pageContext);
          
      }
      
      if (svGetParams.getInitialized() == false)
      {
      	svGetParams.initialize(pageContext);
      }
      else
      {
      	svGetParams.setPageContext(pageContext);
      }
      
      if (svTabbedReqProps.getInitialized() == false)
      {
      	svTabbedReqProps.initialize(pageContext);
      }
      else
      {
      	svTabbedReqProps.setPageContext(pageContext);
      }
      
      // The first request only initializes the main-frame bean; later requests instead hand it the
      // request and the help bean to process the content frame.
      if (bnMainFrame.getInitialized() == false)
      {
      	bnMainFrame.initialize();
      }
      else
      {
      	bnMainFrame.processContentFrame(request, bnHelp);
      }
      
      out.print(bnTrace.outputTraces());
      out.print(svLocation.outputTraces());
      
      
      
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write(doubleNewline);
      out.write("\r\n");
      
      	// The RPX pool manager is shared by the whole application, while the project, user and
      	// package explorer helpers below are per session.
      	Object synchronization_lock_for_s_bnRPXPoolMgr = null;
      	
      	synchronized (application) {
      		// use 'application' page context
      		rpxPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr",
      												PageContext.APPLICATION_SCOPE);
      		if (rpxPoolMgr == null) {
      			rpxPoolMgr = new RPXPoolManager();
      			pageContext.setAttribute("s_bnRPXPoolMgr", rpxPoolMgr, PageContext.APPLICATION_SCOPE);
      		}
      	}
      
      
      out.write("\r\n");
      
      Object synchronization_lock_for_s_svProj = null;
      synchronized (session) {
      	svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
      	if (svProj == null) {
      		svProj = new ServProject();
      		pageContext.setAttribute("s_svProj", svProj, PageContext.SESSION_SCOPE);
      	}
      } 
      
      out.write("\r\n");
      
      Object synchronization_lock_for_s_svUser = null;
      synchronized (session) {
      	svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
      	if (svUser == null) {
      		svUser = new ServUser();
      		pageContext.setAttribute("s_svUser", svUser, PageContext.SESSION_SCOPE);
      	}
      } 
      
      out.write("\r\n");
      
      Object synchronization_lock_for_s_svPkgExplorer = null;
      synchronized (session) {
      	svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer",
      													PageContext.SESSION_SCOPE);
      	if (svPkgExplorer == null) {
      		svPkgExplorer = new ServPkgExplorer();
      		pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, PageContext.SESSION_SCOPE);
      	}
      } 
      
      out.write("\r\n");
      out.write("\r\n");
      
      // Get non-user, application-specific data
      String sRPXUser = bnApplication.getRPXUserID().trim();
      String sRPXDomain = bnApplication.getRPXDomain().trim();
      String sRPXHostMachine = bnApplication.getRPXServerName().trim();
      String sRPXPassword = bnApplication.getRPXPassword().trim();
      int iLanguage = 0;
      
      svProj.setShowTraces(bnTrace.getShowTraces());
      svUser.setShowTraces(bnTrace.getShowTraces());
      svPkgExplorer.setShowTraces(bnTrace.getShowTraces());
      
      String sInstallType = "1";
      
      // Check if we are in Standard or Advanced Mode
      try
      {
      	// Only "1" or "2" after trimming is accepted; anything else, including a null that makes
      	// trim throw, lands in the catch, which shows an error and stops the page. Example: " 2 "
      	// passes, "3" does not.
      	sInstallType = bnApplication.getRPXInstallType().trim();
      	bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
      	if ((sInstallType.equals("1") == false) && (sInstallType.equals("2") == false))
      		throw new IllegalStateException();
      }
      catch (Exception eInstall)
      {
      	svRedir.showError(bnResource.resStr(85500) + bnResource.resStr(85303), "");
      	out.print(svRedir.outputTraces());
      	out.print(bnTrace.outputTraces());
      	return;
      }
      out.print(bnTrace.outputTraces());
      
      // The three per-session helpers go through the same initialize-or-rebind step; if one is
      // still uninitialized afterwards, the page stops there with only the output written so far.
      ServReqWebServlet[] svServlets = new ServReqWebServlet[]{svProj, svUser, svPkgExplorer};
      
      for (int iServlet = 0; iServlet < svServlets.length; iServlet++)
      {
      	ServReqWebServlet svServlet = svServlets[iServlet];
      		if (svServlet.getInitialized() == false)
      	{
      		bnTrace.trace("SvcRPXObjects: servlet " + iServlet + " is not initialized");
      		svServlet.initialize(pageContext);
      	}
      	else
      	{
      		svServlet.setPageContext(pageContext);
      		bnTrace.trace("SvcRPXObjects: servlet " + iServlet + " is initialized; reset page context");
      	}
      
      	out.print(bnTrace.outputTraces());
      	out.print(svServlet.outputTraces());
      
      	if (svServlet.getInitialized() == false)
      	{
      		bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + iServlet);
      		return;
      	}
      }
      
      
      out.write("\r\n");
      
      	
      Object synchronization_lock_for_p_bnCSVImport = null;
      synchronized (session) {
      	bnCSVImport = (BeanCSVImport) pageContext.getAttribute("p_bnCSVImport", PageContext.SESSION_SCOPE);
      	if (bnCSVImport == null) {
      		bnCSVImport = new BeanCSVImport();
      		pageContext.setAttribute("p_bnCSVImport", bnCSVImport, PageContext.SESSION_SCOPE);
      	}
      } 
      
      out.write("\r\n");
      
      	
      Object synchronization_lock_for_s_svReqType = null;
      synchronized (session) {
      	svReqType = (ServReqType) pageContext.getAttribute("s_svReqType", PageContext.SESSION_SCOPE);
      	if (svReqType == null) {
      		svReqType = new ServReqType();
      		pageContext.setAttribute("s_svReqType", svReqType, PageContext.SESSION_SCOPE);
      	}
      } 
      
      out.write("\r\n");
      
      	
      Object synchronization_lock_for_p_bnUtil = null;
      synchronized (pageContext) {
      	bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
      	if (bnUtil == null) {
      		bnUtil = new BeanUtil();
      		pageContext.setAttribute("p_bnUtil", bnUtil, PageContext.PAGE_SCOPE);
      	}
      }
      
      out.write("\r\n");
      
      RPXPool rpxPool = null;
      RPXInstance rpx = null;
      // Reuse the project already open in the pooled RPX instance, otherwise open it from the project file
      
      rpxPool = rpxPoolMgr.getRPXPool(svSession.getRQSFilePath());
      rpx = rpxPool.getRPX("CSVImport_Match_Page.jsp");
      
      try
      {
      Project project = rpx.getProject();
      
      // An instance that already has a project open is reused: the project info is re-read and the
      // login user is compared with the session's credentials. Otherwise the project is opened
      // from the file path with the user's host ID, the session's user and password, and the
      // relation option. Both paths record the project GUID in the session.
      if (project != null)
      {
      	// Refresh the project info and check whether the login user has changed
      	svProj.readProjInfo(rpx);
      	svProj.checkNchangeLoginUser(svSession.getUserID(), svSession.getUserPWD());
      	
      	svSession.setProjGUID(project.getGUID());
      }
      else
      {
      	project = rpx.openProject(svSession.getRQSFilePath(),
      													svUser.userHostID(pageContext),
      													svSession.getUserID(),
      													svSession.getUserPWD(),
      													svProj.getEnumRelProjOptionAsSpecified());
      	svProj.readProjInfo(rpx);
      	svSession.setProjGUID(project.getGUID());
      }
      
      // Puts the pool and instance in page scope under fixed names, so code that receives this
      // page context can reach them.
      synchronized (pageContext)
      {
      	pageContext.setAttribute("oRPXPool", rpxPool, PageContext.PAGE_SCOPE);
      	pageContext.setAttribute("oRPXInstance", rpx, PageContext.PAGE_SCOPE);
      }
      
      	// ServReqType is set up only after the project is open and the RPX objects are in page
      	// scope.
      	if (svReqType.getInitialized() == false)
      	{
      		bnTrace.trace("SvcRPXObjects: servlet s_svReqTypeis not initialized");
      		svReqType.initialize(pageContext);
      	}
      	else
      	{
      		svReqType.setPageContext(pageContext);
      		bnTrace.trace("SvcRPXObjects: servlet s_svReqType is initialized; reset page context");
      	}
      	
      	
      	// Map spreadsheet columns to Requirement objects attributes
      	bnTrace.trace("ImportCSV: Map CSV columns to Req Attributes");
      	// Must run before the two getters below, which read the heading row and the
      	// column-to-label map this mapping produces.
      	bnCSVImport.mapCSVColumnsToReqAttributes(pageContext, project, bnResource, bnTrace);
      	bnTrace.trace("ImportCSV: Finished mapping CSV columns to Req attributes");
      
      	// Headings row of the parsed CSV and the column to attribute label map
      	String[] sParsedCSVHeadings = (String[]) bnCSVImport.getParsedCSV().get(0);
      	HashMap hmCSVColToAttrLabel = bnCSVImport.getCSVColToAttrLabelMap();
      	
      
      // Writes the page in order: the head, styles and Dojo setup from headContent; the form's
      // target; the heading and instructions; the table; and the buttons. Column widths are
      // printed between the fixed fragments.
      out.write(spaceNewline);
      out.write(doctype);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(htmlHeadOpen);
      out.write(newline);
      out.write(metaComment);
      out.write(metaTag);
      out.write(indentNewline);
      out.write(space);
      out.write(styleLink);
      out.write(headContent);
      // Fills the form's target attribute, so the posted result loads in the frame named
      // ContentFrame.
      out.print("ContentFrame");
      out.write(tableHeadingStart);
      out.print(bnResource.resStr(110100));
      out.write(labelColumnStart);
      out.print(pc_sColWidth1);
      out.write(valueColumnStart);
      out.print(pc_sColWidth2);
      out.write(labelFontStart);
      // Two instruction texts, separated by a blank line.
      out.print(bnResource.resStr(110101)+ "<br><br>" + bnResource.resStr(110106));
      out.write(labelColumnStart);
      out.print(pc_sColWidth1);
      out.write(secondColumnStart);
      out.print(pc_sColWidth2);
      out.write(tableStart);
      out.print(getTableHeaders(pageContext, bnResource));
      out.write(tbodyStart);
      out.print(getTableRows(pageContext, bnResource, bnCSVImport, bnTrace, project, svReqType, hmCSVColToAttrLabel, sParsedCSVHeadings));
      out.write(tableEnd);
      out.print(pc_sColWidth1);
      out.write(valueColumnStart);
      out.print(pc_sColWidth2);
      out.write(buttonCellStart);
      
      	String sSpecifyReqType = bnResource.resStr(110011);
      	
      // One button goes to CSVImport_ReqType_Page.jsp, one submits the form to
      // CSVImport_Match_Ctl.jsp, and one goes to the main frame's home page URL.
      out.print(bnHTMLUtils.getHTMLInputButton("button", sSpecifyReqType, sSpecifyReqType,"OnClick=\"window.location=\'CSVImport_ReqType_Page.jsp\'\""));
      out.write(indent);
      out.print(bnHTMLUtils.getHTMLButtonSubmit(bnResource.resStr(110012)));
      out.write(indent);
      out.print(bnHTMLUtils.getHTMLInputButton("button", bnResource.resStr(96806), bnResource.resStr(96806), "OnClick=\"window.location=\'" + bnMainFrame.getHomePageURL() + "\'\""));
      out.write(formEnd);
      
      // Includes Footer.html, flushing the output written so far first.
      JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
      out.write(pageEnd);
      
      	// On the normal path, the instance goes back to its pool after all output is written.
      	bnUtil.releaseRPXInstance(rpxPool, rpx, "CSVImport_Match_Page.jsp");
      }
      catch (Exception eRelease)
      {
      	// On an exception raised after the instance was obtained, it is released before the
      	// exception is rethrown, so the failure path releases it as the normal path does.
      	if (rpx != null)
      	{
      		bnUtil.releaseRPXInstance(rpxPool, rpx, "CSVImport_Match_Page.jsp");
      	}
      	throw eRelease;
      }      
      
      } 
      else if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request)) {
      	out.write(htmlOpenPart);
      	out.write(loginScriptBody);
      	out.write(loginScriptEnd);
      } 
      else if (isCtl(request)) {
      	out.write(space);
      	
      	pageContext.forward("Login_Page.jsp");
      } 
      else {
      	// Remember the requested page and send the browser to the login page
      	
      	String sRedirPage = request.getRequestURI();
      	if (request.getQueryString() != null)
      	{
      	        sRedirPage += "?" + request.getQueryString();
      	}
      	
      	// Drop showMainFrame=true from the saved page
      	sRedirPage = sRedirPage.replaceFirst("showMainFrame=true", "");
      	session.setAttribute("s_sRequestPage", sRedirPage);
      	
      	out.write(popupOpenPart);
      	out.write(popupScriptPrefix);
      	// The query string ends up inside a quoted JavaScript string
      	out.print(("?" + request.getQueryString()).replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\x3C"));
      	out.write(popupScriptEnd);
      
      }
    } catch (Throwable t) {
      // SkipPageException ends the page without error handling; any other throwable clears
      // unflushed output and goes to handlePageException. A WsSkipPageException only prints its
      // stack trace when tracing is enabled.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      } else if (t instanceof WsSkipPageException) {
      	WsSkipPageException wsSkip = (WsSkipPageException) t;
      	wsSkip.printStackTraceIfTraceEnabled();
      }
    } finally {
      // Releases the page context whenever the factory was obtained, including after the early
      // returns above.
      if (jspxFactory != null) jspxFactory.releasePageContext(pageContext);
    }
  }

  private static final char[] newline = "\r\n".toCharArray();
  /**
   * htmlOpenPart, loginScriptBody and loginScriptEnd are written in that order to form the whole
   * login script page for secondary windows and menus.
   */
  private static final char[] htmlOpenPart = ("\r\n"
 + "<html>\r\n"
 + "\t<head>\r\n"
 + "\t\t<script language=\"JavaScript\">\r\n"
 + "\t\t").toCharArray();
  private static final char[] loginScriptBody = ("<!--\r\n"
 + "\t\t\tfunction ShowLoginPage() {\r\n"
 + "\t\t\t\tif (self.opener) {\r\n"
 + "\t\t\t\t\tself.opener.focus()\r\n"
 + "\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n"
 + "\t\t\t\t\twindow.close()\r\n"
 + "\t\t\t\t}\r\n"
 + "\t\t\t\telse\r\n"
 + "\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n"
 + "\t\t\t}\r\n"
 + "\t\t// -->").toCharArray();
  private static final char[] loginScriptEnd = ("\r\n"
 + "\t\t</script>\r\n"
 + "\t<body onLoad=\"ShowLoginPage()\">\r\n"
 + "\t</body>\r\n"
 + "</html>\r\n").toCharArray();
  private static final char[] space = " ".toCharArray();
  /**
   * popupOpenPart and popupScriptPrefix leave a single-quoted JavaScript string open right after
   * Login_Page.jsp; the escaped query string is written into it, and popupScriptEnd closes the
   * quote, the function and the page.
   */
  private static final char[] popupOpenPart = ("\r\n"
 + "\t\t\t<html>\r\n"
 + "\t\t\t\t<head>\r\n"
 + "\t\t\t\t\t<script language=\"JavaScript\">\r\n"
 + "\t\t\t\t\t").toCharArray();
  private static final char[] popupScriptPrefix = ("<!--\r\n"
 + "\t\t\t\t\t\tfunction ShowLoginPage() {\r\n"
 + "\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp").toCharArray();
  private static final char[] popupScriptEnd = ("'\r\n"
 + "\t\t\t\t\t\t}\r\n"
 + "\t\t\t\t\t// -->\r\n"
 + "\t\t\t\t\t</script>\r\n"
 + "\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n"
 + "\t\t\t\t</body>\r\n"
 + "\t\t\t</html>\r\n").toCharArray();
  private static final char[] doubleNewline = "\r\n\r\n".toCharArray();
  private static final char[] blankLineTabs = "\r\n\t\t\r\n".toCharArray();
  private static final char[] spaceNewline = " \r\n".toCharArray();

  private static final char[] doctype
			= ("\r\n"
			+ "\r\n"
			+ "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n").toCharArray();
  private static final char[] htmlHeadOpen
			= ("\r\n"
			+ "<HTML>\r\n"
			+ "<HEAD>\r\n"
			+ "    ").toCharArray();
  private static final char[] metaComment
			= "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
  private static final char[] metaTag
			= "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
  private static final char[] indentNewline = "\r\n    ".toCharArray();
  private static final char[] styleLink
			= ("\r\n"
			+ "<LINK \r\n"
			+ "    REL=\"StyleSheet\" \r\n"
			+ "    TYPE=\"text/css\" \r\n"
			+ "    HREF=\"Style_Main.css\">\r\n").toCharArray();
  /**
   * Head section with styles for the filtering table and its scrolling container; it ends inside
   * the form's target attribute, which _jspService fills with the frame name.
   */
  private static final char[] headContent
			= ("\r\n"
			+ "\t    <title>RequisiteWeb Import CSV</title>\r\n"
			+ "\r\n"
			+ "\t\t<script type=\"text/javascript\">\r\n"
			+ "\t\t\t//var djConfig = {isDebug: true};\r\n"
			+ "\t\t\t//djConfig.debugAtAllCosts = true;\r\n"
			+ "\t\t</script>\r\n"
			+ "\t\t<script type=\"text/javascript\" src=\"dojo/dojo.js\"></script>\r\n"
			+ "\t\t<script language=\"JavaScript\" type=\"text/javascript\">\r\n"
			+ "\t\t\tdojo.require(\"dojo.widget.FilteringTable\");\r\n"
			+ "\t\t\tdojo.hostenv.writeIncludes();\r\n"
			+ "\t\t</script>\r\n"
			+ "\r\n"
			+ "\t\t<style type=\"text/css\">\r\n"
			+ "\t\t/***\r\n"
			+ "\t\t\tThe following is just an example of how to use the table.\r\n"
			+ "\t\t\tYou can override any class names to be used if you wish.\r\n"
			+ "\t\t***/\r\n"
			+ "\r\n"
			+ "\t\ttable {\r\n"
			+ "\t\t\tfont-family:Lucida Grande, Verdana;\r\n"
			+ "\t\t\tfont-size:0.8em;\r\n"
			+ "\t\t\twidth:95%;\r\n"
			+ "\t\t\tborder:1px solid #ccc;\r\n"
			+ "\t\t\tcursor:default;\r\n"
			+ "\t\t}\r\n"
			+ "\t\t\r\n"
			+ "\t\t\t\t\r\n"
			+ "\t\ttable td,\r\n"
			+ "\t\ttable th {\r\n"
			+ "\t\t\tpadding:2px;\r\n"
			+ "\t\t\tfont-weight:normal;;\r\n"
			+ "\t\t\tborder-top-width: 0px;\r\n"
			+ "\t\t\tborder-bottom-width: 0px;\r\n"
			+ "\t\t\tborder-right-width: 0px;\r\n"
			+ "\t\t\tborder-color: #ccc;\r\n"
			+ "\t\t\tborder-left-width: 0px;\r\n"
			+ "\t\t\tborder-style: solid;\r\n"
			+ "\t\t}\r\n"
			+ "\t\t\r\n"
			+ "/*** FilteringTable ****/\r\n"
			+ "\t\tdiv.tableContainer {\t\r\n"
			+ "\t\t\twidth:100%;\r\n"
			+ "\t\t\theight:150px;\r\n"
			+ "\t\t\toverflow-x:visible;\r\n"
			+ "\t\t\toverflow-y: scroll;\r\n"
			+ "\t\t}\r\n"
			+ "\t\t\r\n"
			+ "\t\ttable thead.fixedHeader th {\r\n"
			+ "\t\t\tbackground:#94BEFF;\r\n"
			+ "\t\t\tborder-top-width: 0px;\r\n"
			+ "\t\t\tborder-bottom-width: 0px;\r\n"
			+ "\t\t\tborder-right-width: 1px;\r\n"
			+ "\t\t\tborder-color: #ccc;\r\n"
			+ "\t\t\tborder-left-width: 0px;\r\n"
			+ "\t\t\tborder-style: solid;\r\n"
			+ "\t\t}\r\n"
			+ "\t\t\r\n"
			+ "\t\ttbody.scrollContent td, tbody.scrollContent tr td {\r\n"
			+ "\t\t\tbackground: #FFF;\r\n"
			+ "\t\t\tpadding: 2px;\r\n"
			+ "\t\t\tborder-top-width: 0px;\r\n"
			+ "\t\t\tborder-bottom-width: 0px;\r\n"
			+ "\t\t\tborder-right-width: 1px;\r\n"
			+ "\t\t\tborder-color: #ccc;\r\n"
			+ "\t\t\tborder-left-width: 0px;\r\n"
			+ "\t\t\tborder-style: solid;\r\n"
			+ "\t\t}\r\n"
			+ "\r\n"
			+ "\t\ttbody.scrollContent tr.alternateRow td {\r\n"
			+ "\t\t\tbackground: #e3edfa;\r\n"
			+ "\t\t\tpadding: 2px;\r\n"
			+ "\t\t}\r\n"
			+ "\t</style>\r\n"
			+ "</HEAD>\r\n"
			+ "<BODY>\r\n"
			+ "<form name=\"CSV\" id=\"CSV\" method=\"post\" action=\"CSVImport_Match_Ctl.jsp\" target=\"").toCharArray();

/**
 * Closes the target attribute and the form tag, then opens the layout table and the section
 * heading cell.
 */
private static final char[] tableHeadingStart
			= ("\">\r\n"
			+ "\t<table width=\"95%\" border=\"0\">\r\n"
			+ "\t\t<tr>\r\n"
			+ "\t\t\t<td align=\"left\" valign=\"top\" colspan=\"3\"><font class=\"SectionHeading\">").toCharArray();
/**
 * labelColumnStart, valueColumnStart, labelFontStart and secondColumnStart each end inside a width
 * attribute or a font tag, so each must be followed by a width or text printed by _jspService.
 */
private static final char[] labelColumnStart
			= ("</font></td>\r\n"
			+ "\t\t</tr>\r\n"
			+ "\t\t<tr>\r\n"
			+ "\t\t\t<td width=\"").toCharArray();
private static final char[] valueColumnStart
			= ("\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n"
			+ "\t\t\t<td width=\"").toCharArray();
private static final char[] labelFontStart
			= ("\" align=\"left\" valign=\"top\"><font class=\"Label\">").toCharArray();
private static final char[] secondColumnStart
			= ("\" align=\"left\" valign=\"top\" colspan=\"1\">&nbsp;</td>\r\n"
			+ "\t\t\t<td width=\"").toCharArray();
/**
 * Opens the filtering table with widget ID CSVImportMatchTable and header and alternate-row
 * classes matching the styles in headContent; the getTableHeaders output follows.
 */
private static final char[] tableStart
			= ("\">\r\n"
			+ "\t\t\t\t<div class=\"tableContainer\">\r\n"
			+ "\t\t\t\t\t<table dojoType=\"filteringTable\" widgetId=\"CSVImportMatchTable\" headClass=\"fixedHeader\" tbodyClass=\"scrollContent\" alternateRows=\"true\" rowAlternateClass=\"alternateRow\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n"
			+ "\t\t\t\t\t\t<thead>\r\n"
			+ "\t\t\t\t\t\t\t<tr>\r\n"
			+ "\t\t\t\t\t\t\t").toCharArray();
/**
 * Closes the header row and opens the body for the getTableRows output.
 */
private static final char[] tbodyStart
			= ("\r\n"
			+ "\t\t\t\t\t\t\t</tr>\r\n"
			+ "\t\t\t\t\t\t</thead>\r\n"
			+ "\t\t\t\t\t\t<tbody>\r\n"
			+ "\t\t\t\t\t\t\t").toCharArray();
/**
 * Closes the table and its cell, then opens the button row up to its first width attribute.
 */
private static final char[] tableEnd
			= ("\r\n"
			+ "\t\t\t\t\t\t</tbody>\r\n"
			+ "\t\t\t\t\t</table>\r\n"
			+ "\t\t\t\t</div>\r\n"
			+ "\t\t\t</td>\r\n"
			+ "\t\t</tr>\r\n"
			+ "\t\t<tr>\r\n"
			+ "\t\t\t<td width=\"").toCharArray();
private static final char[] buttonCellStart
			= ("\" align=\"left\" valign=\"top\">\r\n"
			+ "\t\t\t\t").toCharArray();
private static final char[] indent = "\r\n\t\t\t\t".toCharArray();
private static final char[] formEnd
			= ("\r\n"
			+ "\t\t\t</td>\r\n"
			+ "\t\t</tr>\r\n"
			+ "\t</table>\r\n"
			+ "</form>\r\n").toCharArray();
private static final char[] pageEnd
			= ("\r\n"
			+ "</body>\r\n"
			+ "</html>\r\n").toCharArray();
/**
 * Widths of the narrow spacer column and the wide content column, printed into the layout table's
 * td width attributes.
 */
private static final String pc_sColWidth1 = "5%";
private static final String pc_sColWidth2 = "90%";
}
