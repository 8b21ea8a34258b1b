/*
 * Renders a page listing the project connection pools held by the application-wide pool manager,
 * with a checkbox per project, inside a form that posts to ReleaseRPXPool_Ctl.jsp. Projects are
 * listed only if the current session user can open them and is an administrator; the others appear
 * in a second table with their error text. Before rendering, _jspService fetches or creates shared
 * helper objects in application, session and page scope, each under a lock on its scope. It then
 * initializes them in a fixed order: configuration, resources, session helpers, the install-type
 * check and the project components. Requests from users who are not logged in never reach the
 * listing; they get a forward to Login_Page.jsp or a small script that sends the browser window
 * there.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqweb.webclasses.BeanActionMenu;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanProject;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.ServGetParams;
import com.bravoria.reqweb.webclasses.ServLocation;
import com.bravoria.reqweb.webclasses.ServPkgExplorer;
import com.bravoria.reqweb.webclasses.ServProject;
import com.bravoria.reqweb.webclasses.ServRedir;
import com.bravoria.reqweb.webclasses.ServRefresh;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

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
import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * Shows a list of all the external project connection pools,
 * giving the user a chance to release any or all of them.
 */
public final class _ReleaseRPXPool_5F_Page extends HttpJspBase implements JspClassInformation {

  /**
   * Paths of the included pages, each with a trailing marker; getDependants hands this array to
   * the container.
   */
  private static String _jspx_dependants[] = new String[9];
  static {
    _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
    _jspx_dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
    _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
    _jspx_dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
    _jspx_dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
    _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
    _jspx_dependants[6] = "/SvcActionMenu.jsp^1230003578000^Mon Dec 22 22:39:38 EST 2008";
    _jspx_dependants[7] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
    _jspx_dependants[8] = "/SvcStyleMain.jsp^1230003543000^Mon Dec 22 22:39:03 EST 2008";
  }

  private static String _jspx_classVersion;
  static{
     // Version string returned by getVersionInformation.
     _jspx_classVersion = new String("6.0.2.0");
  }

  private static boolean _jspx_isDebugClassFile;
  static{
     // Always false, so isDebugClassFile reports a non-debug class.
     _jspx_isDebugClassFile = false;
  }

  public String[] getDependants() {
    // Returns the static array itself, so a caller that writes into it changes what every later
    // call returns.
    return _jspx_dependants;
  }

  public String getVersionInformation() {
    return _jspx_classVersion;
  }

  public boolean isDebugClassFile() {
    return _jspx_isDebugClassFile;
  }

  private static final char[] _jsp_string1;
  static {
    _jsp_string1 = "\r\n".toCharArray();
  }

  private static final char[] _jsp_string2;
  static {
    // Start of the fallback login document for popups, menus and main-frame or export requests; it
    // is written together with the next two chunks when the user is not logged in.
    _jsp_string2 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  }

  private static final char[] _jsp_string3;
  static {
    // Script that navigates the opener's top window to the login page and closes this window; if
    // there is no opener, it navigates this window's top frame instead.
    _jsp_string3 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
  }

  private static final char[] _jsp_string4;
  static {
    _jsp_string4 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
  }

  private static final char[] _jsp_string5;
  static {
    _jsp_string5 = " ".toCharArray();
  }

  private static final char[] _jsp_string6;
  static {
    _jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
  }

  private static final char[] _jsp_string7;
  static {
    // Ends inside an open JavaScript string literal, so the escaped query string printed after it
    // lands inside the quotes until the next chunk closes them.
    _jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
  }

  private static final char[] _jsp_string8;
  static {
    _jsp_string8 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
  }

  private static final char[] _jsp_string9;
  static {
    _jsp_string9 = "\r\n\r\n".toCharArray();
  }

  private static final char[] _jsp_string10;
  static {
    _jsp_string10 = "\r\n\t\t\r\n".toCharArray();
  }

  private static final char[] _jsp_string11;
  static {
    _jsp_string11 = " \r\n".toCharArray();
  }

  private static final String p_sCol1 = "3%";
  private static final String p_sCol2 = "15%";
  private static final String p_sCol3 = "80%";

  private static final char[] _jsp_string12;
  static {
    _jsp_string12 = "\r\n<html>\r\n\t<head>\r\n\t\t".toCharArray();
  }

  private static final char[] _jsp_string13;
  static {
    _jsp_string13 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
  }

  private static final char[] _jsp_string14;
  static {
    _jsp_string14 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
  }

  private static final char[] _jsp_string15;
  static {
    _jsp_string15 = "\r\n\t\t".toCharArray();
  }

  private static final char[] _jsp_string16;
  static {
    _jsp_string16 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
  }

  private static final char[] _jsp_string17;
  static {
    _jsp_string17 = "\r\n\t</head>\r\n\t<body>\r\n\t\t<font class=\"SectionHeading\" nowrap>".toCharArray();
  }

  private static final char[] _jsp_string18;
  static {
    // Opens the project table and the form; the checkboxes in the project rows are posted to
    // ReleaseRPXPool_Ctl.jsp when the submit button is pressed.
    _jsp_string18 = "</font>\r\n\t\t<table width=\"100%\" border=\"1\" rules=\"all\">\r\n\t\t\t<form name=\"ReleaseRPXPool_Page\" id=\"ReleaseRPXPool_Page\" method=\"post\" action=\"ReleaseRPXPool_Ctl.jsp\">\r\n\t\t\t<tr>\r\n\t\t\t\t<th align=\"left\" nowrap>".toCharArray();
  }

  private static final char[] _jsp_string19;
  static {
    _jsp_string19 = "&nbsp;</th>\r\n\t\t\t\t<th align=\"left\" nowrap>".toCharArray();
  }

  private static final char[] _jsp_string20;
  static {
    _jsp_string20 = "&nbsp;</th>\r\n\t\t\t</tr>\r\n\t\t\t".toCharArray();
  }

  private static final char[] _jsp_string21;
  static {
    // Row template for one listed project: this chunk opens the row, the next one separates the
    // four cells, and the one after closes the row.
    _jsp_string21 = "\r\n\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t<td align=\"CENTER\">".toCharArray();
  }

  private static final char[] _jsp_string22;
  static {
    _jsp_string22 = "&nbsp;</td>\r\n\t\t\t\t\t\t\t<td align=\"left\">".toCharArray();
  }

  private static final char[] _jsp_string23;
  static {
    _jsp_string23 = "&nbsp;</td>\r\n\t\t\t\t\t\t</tr>\r\n\t\t\t".toCharArray();
  }

  private static final char[] _jsp_string24;
  static {
    // Closes the project table and starts the centered block that holds an explanatory line and
    // the submit button; the form is closed after the button.
    _jsp_string24 = "\r\n\t\t</table>\r\n\t\t<br>\r\n\t\t<table align=\"center\">\r\n\t\t\t<tr>\r\n\t\t\t\t<td align=\"left\" valign=\"top\">".toCharArray();
  }

  private static final char[] _jsp_string25;
  static {
    _jsp_string25 = "</td>\r\n\t\t\t</tr>\r\n\t\t\t\r\n\t\t\t<tr>\r\n\t\t\t\t\r\n\t\t\t\t<td valign=\"top\">\r\n\t\t\t\t\t".toCharArray();
  }

  private static final char[] _jsp_string26;
  static {
    _jsp_string26 = "\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t</table>\r\n\t\t</form>\r\n\t\t".toCharArray();
  }

  private static final char[] _jsp_string27;
  static {
    // Heading and table start for projects that could not be listed, followed by a two-column
    // header row.
    _jsp_string27 = "\r\n\t\t\t<br>\r\n\t\t\t<br>\r\n\t\t\t<br>\r\n\t\t\t<font class=\"SectionHeading\" nowrap>".toCharArray();
  }

  private static final char[] _jsp_string28;
  static {
    _jsp_string28 = "</font>\r\n\t\t\t<table width=\"100%\" border=\"1\" rules=\"all\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<th align=\"left\" nowrap>".toCharArray();
  }

  private static final char[] _jsp_string29;
  static {
    _jsp_string29 = "&nbsp;</th>\r\n\t\t\t\t\t<th align=\"left\" nowrap>".toCharArray();
  }

  private static final char[] _jsp_string30;
  static {
    _jsp_string30 = "&nbsp;</th>\r\n\t\t\t\t</tr>\r\n\t\t\t\t".toCharArray();
  }

  private static final char[] _jsp_string31;
  static {
    // Template for one error row; the two width values are printed between these chunks, and the
    // key and message go into the two cells.
    _jsp_string31 = "\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"".toCharArray();
  }

  private static final char[] _jsp_string32;
  static {
    _jsp_string32 = "\" valign=\"top\" align=\"left\" class=\"label\" >".toCharArray();
  }

  private static final char[] _jsp_string33;
  static {
    _jsp_string33 = "</td>\r\n\t\t\t\t\t<td width=\"".toCharArray();
  }

  private static final char[] _jsp_string34;
  static {
    _jsp_string34 = "\" valign=\"top\" align=\"left\">\r\n\t\t\t\t\t\t".toCharArray();
  }

  private static final char[] _jsp_string35;
  static {
    _jsp_string35 = "\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t".toCharArray();
  }

  private static final char[] _jsp_string36;
  static {
    _jsp_string36 = "\r\n\t\t\t</table>\r\n\t\t\t<br>\r\n\t\t\t<br>\r\n\t\t\t".toCharArray();
  }

  private static final char[] _jsp_string37;
  static {
    _jsp_string37 = "\r\n\t</body>\r\n</html>\r\n".toCharArray();
  }
  /**
   * True when the request URI contains any of the listed substrings anywhere and with matching
   * case, so "/app/PopupReq.jsp" matches through "Popup".
   */
  private static boolean isPopup(HttpServletRequest request) {

            String sRequest = request.getRequestURI();
            final int index = sRequest.indexOf("Browser");
            final int index2 = sRequest.indexOf("Popup");
            return index != -1 || index2 != -1 || 
                       sRequest.indexOf("ReqCreateFromAM_Ctl") != -1 ||
                       sRequest.indexOf("ReqTabbedProp_Ctl") != -1 ||
                       sRequest.indexOf("CQIntHandler_Ctl") != -1;
  
  }
  /**
   * True for any URI containing "_Menu.jsp".
   */
  private static boolean isMenu(HttpServletRequest request) {

            String sRequest = request.getRequestURI();
            final int index = sRequest.indexOf("_Menu.jsp");
            return index != -1;
  
  }
  /**
   * True for any URI containing "_Ctl.jsp"; such requests are forwarded to the login page instead
   * of being sent a redirect script.
   */
  private static boolean isCtl(HttpServletRequest request) {

            String sRequest = request.getRequestURI();
            final int index = sRequest.indexOf("_Ctl.jsp");
            return index != -1;
  
  }
  /**
   * True when the URI contains "PackageExplorer_Page.jsp".
   */
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {

            String sRequest = request.getRequestURI();
            final int index = sRequest.indexOf("PackageExplorer_Page.jsp");
            return index != -1;
  
  }
  /**
   * True when the URI contains "MainFrame.jsp" or the query string contains "Export"; a missing
   * query string counts as no match.
   */
  private static boolean isNotValid(HttpServletRequest request) {

            String sRequest = request.getRequestURI();
            final int index = sRequest.indexOf("MainFrame.jsp");
            final int index2 = request.getQueryString() != null ? 
                                        request.getQueryString().indexOf("Export") : -1;
            return index != -1 || index2 != -1;
  
  }
  private static String getParameter(PageContext pageContext, String p_sKey) {

     // Expects the session helper under "s_svGetParams" to exist already; the request handler
     // stores it in the session before the trace-level lookup that calls this method.
     ServGetParams svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
     return svGetParams.getParameter(pageContext, p_sKey);
     
  }
  private static String[] getParameterValues(PageContext pageContext, String p_sKey) {

     // Same session lookup as getParameter, but returns every value for the key.
     ServGetParams svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
     return svGetParams.getParameterValues(pageContext, p_sKey);
     
  }
  private static ProtectedFunctionMapper _jspx_fnmap = null;

  /**
   * Handles one request. A logged-in user gets the full listing and the method returns from inside
   * that branch. Any other user gets a forward or a login-redirect script. Every exit goes through
   * the finally block that releases the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    Object page = this;
    JspWriter out = null;

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Page context with a session, an 8192-byte buffer and autoflush enabled.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      ServletContext application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
        out.write(_jsp_string1);

        // Replaces the plain content type with one that declares UTF-8, and sets the request
        // encoding before any parameter is read, so parameters decode as UTF-8.
        response.setContentType("text/html;charset=UTF-8");
        request.setCharacterEncoding("UTF-8");
        String sUserAgent = request.getHeader("USER-AGENT");
        // A User-Agent containing "MSIE" gets NO-CACHE and every other client gets NO-STORE; a
        // request without the header takes the NO-STORE branch.
        if (sUserAgent != null && sUserAgent.indexOf("MSIE") != -1) {
          response.setHeader("CACHE-CONTROL", "NO-CACHE");
        }
        else {
          response.setHeader("CACHE-CONTROL", "NO-STORE");
        }
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);

        // only authenticated users get the page; others are sent to the login page
        Boolean bLogin = (Boolean) session.getAttribute("s_bLogin");
        // Only an explicit Boolean true counts as logged in; a missing attribute or false falls
        // through to the redirect handling after this block.
        if (bLogin != null && bLogin.booleanValue()) {
          out.write(_jsp_string9);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string9);
          out.write(_jsp_string1);

          BeanApplication bnApplication;
          // Fetch-or-create under a lock on the application object, so two first requests cannot
          // each store their own instance; every later request reuses the stored one.
          synchronized (application) {
            bnApplication   = (BeanApplication)    pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
            if (bnApplication == null) {
              bnApplication = new BeanApplication();
              pageContext.setAttribute("g_bnApplication", bnApplication, PageContext.APPLICATION_SCOPE);
            }
          }
          out.write(_jsp_string1);
        
          BeanResource bnResource;
          synchronized (application) {
            bnResource   = (BeanResource)    pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
            if (bnResource == null) {
              bnResource = new BeanResource();
              pageContext.setAttribute("g_bnResource", bnResource, PageContext.APPLICATION_SCOPE);
            }
          }
          out.write(_jsp_string1);
        
          BeanTrace bnTrace;
          // Page-scope objects live only for this request's page context, so this lock finds
          // nothing stored and a new instance is created on every request.
          synchronized (pageContext) {
            bnTrace   = (BeanTrace)    pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
            if (bnTrace == null) {
              bnTrace = new BeanTrace();
              pageContext.setAttribute("p_bnTrace", bnTrace, PageContext.PAGE_SCOPE);
            }
          }
          out.write(_jsp_string1);
        
          BeanHTMLUtils bnHTMLUtils;
          // Session-scope objects are created once per session under a lock on the session, and
          // later requests in the same session reuse them.
          synchronized (session) {
            bnHTMLUtils   = (BeanHTMLUtils)    pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
            if (bnHTMLUtils == null) {
              bnHTMLUtils = new BeanHTMLUtils();
              pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE);
            }
          }
          out.write(_jsp_string1);
        
          ServRedir svRedir;
          synchronized (pageContext) {
            svRedir   = (ServRedir)    pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
            if (svRedir == null) {
              svRedir = new ServRedir();
              pageContext.setAttribute("p_svRedir", svRedir, PageContext.PAGE_SCOPE);
            }
          }
          out.write(_jsp_string1);
        
          ServRefresh svRefresh;
          synchronized (session) {
            svRefresh   = (ServRefresh)    pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
            if (svRefresh == null) {
              svRefresh = new ServRefresh();
              pageContext.setAttribute("s_svRefresh", svRefresh, PageContext.SESSION_SCOPE);
            }
          }
          out.write(_jsp_string1);
        
          ServSession svSession;
          synchronized (session) {
            svSession   = (ServSession)    pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
            if (svSession == null) {
              svSession = new ServSession();
              pageContext.setAttribute("s_svSession", svSession, PageContext.SESSION_SCOPE);
            }
          }
          out.write(_jsp_string1);
        
          ServGetParams svGetParams;
          synchronized (session) {
            svGetParams   = (ServGetParams)    pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
            if (svGetParams == null) {
              svGetParams = new ServGetParams();
              pageContext.setAttribute("s_svGetParams", svGetParams, PageContext.SESSION_SCOPE);
            }
          }
          out.write(_jsp_string1);
        
          ServTabbedReqProps svTabbedReqProps;
          // Stored in page scope, so a new instance is made for each request and its initialize
          // branch below runs every time.
          synchronized (pageContext) {
            svTabbedReqProps   = (ServTabbedReqProps)    pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
            if (svTabbedReqProps == null) {
              svTabbedReqProps = new ServTabbedReqProps();
              pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, PageContext.PAGE_SCOPE);
            }
          }
          out.write(_jsp_string1);
        
          ServLocation svLocation;
          synchronized (pageContext) {
            svLocation   = (ServLocation)    pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
            if (svLocation == null) {
              svLocation = new ServLocation();
              pageContext.setAttribute("p_svLocation", svLocation, PageContext.PAGE_SCOPE);
            }
          }
          out.write(_jsp_string1);
        
          BeanMainFrame bnMainFrame;
          synchronized (session) {
            bnMainFrame   = (BeanMainFrame)    pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
            if (bnMainFrame == null) {
              bnMainFrame = new BeanMainFrame();
              pageContext.setAttribute("s_bnMainFrame", bnMainFrame, PageContext.SESSION_SCOPE);
            }
          }
          out.write(_jsp_string9);
          out.write(_jsp_string1);
          out.write(_jsp_string10);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string11);
          out.write(_jsp_string1);
          out.write(_jsp_string9);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);

          // set up the help system
          BeanHelp bnHelp;
          synchronized (application) {
            bnHelp   = (BeanHelp)    pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
            if (bnHelp == null) {
              bnHelp = new BeanHelp();
              pageContext.setAttribute("g_bnHelp", bnHelp, PageContext.APPLICATION_SCOPE);
            }
          }
          out.write(_jsp_string1);
          // Help setup needs the resource bean; if that is not initialized yet, help stays
          // uninitialized. Because the help bean lives in application scope, the check is repeated
          // on later requests until it succeeds.
          if (!bnHelp.getInitialized()) {
            bnHelp.initialize(bnResource);
          }
          if (!bnHelp.getInitialized()) {
            bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
          }
          bnHelp.setServletContext(application);
          bnHelp.setShowTraces(bnTrace.getShowTraces());
          out.write(_jsp_string9);
          out.write(_jsp_string1);

          // Binds the current servlet context and session into the helpers on every request, since
          // a session-scope object can outlive the page context it was first used with.
          bnHTMLUtils.setServletContext(application);
          bnHTMLUtils.setSession(session);
          bnTrace.setServletContext(application);
          bnTrace.setSession(session);
          bnMainFrame.setServletContext(application);
          bnMainFrame.setSession(session);

          // trace level, remembered in the session
          String sLog = (String) session.getAttribute("log");
          // The trace level is read from the "log" parameter only while the session has no "log"
          // attribute. Storing a null removes the attribute under the Servlet API, so the
          // parameter is read again on each request until one is supplied.
          if (sLog == null) {
            sLog = getParameter(pageContext, "log");
            session.setAttribute("log", sLog);
          }
          if (sLog != null) {
            // For example, log=2 parses to 2 and turns traces on, and log=0 turns them off.
            // log=abc throws NumberFormatException, which is swallowed, so the earlier setting
            // stays.
            try {
              bnTrace.setShowTraces(0 < Integer.parseInt(sLog));
            }
            catch (Exception e) {
            }
          }

          // --- set trace outputs ---
          bnApplication.setShowTraces(bnTrace.getShowTraces());
          bnResource.setShowTraces(bnTrace.getShowTraces());
          svLocation.setShowTraces(bnTrace.getShowTraces());
          svRedir.setShowTraces(bnTrace.getShowTraces());
          bnHTMLUtils.setShowTraces(bnTrace.getShowTraces());
          svRefresh.setShowTraces(bnTrace.getShowTraces());
          svSession.setShowTraces(bnTrace.getShowTraces());
          svGetParams.setShowTraces(bnTrace.getShowTraces());
          svTabbedReqProps.setShowTraces(bnTrace.getShowTraces());
          bnMainFrame.setShowTraces(bnTrace.getShowTraces());

          // The redirect helper is page-scoped and fresh on each request, so the initialize branch
          // is the one normally taken; it must be ready first because the configuration check
          // below reports through it.
          if (!svRedir.getInitialized()) {
            bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
            svRedir.initialize(pageContext);
          }
          else {
            svRedir.setPageContext(pageContext);
            bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
          }
          // Traces collected so far are printed into the response after each setup step, so they
          // appear in the page in the order the steps ran.
          out.print(bnTrace.outputTraces());
          out.print(svRedir.outputTraces());

          // Builds the configuration path under WEB-INF/classes; a real path of "/srv/app" becomes
          // "/srv/app/WEB-INF/classes/config.txt" once the missing separator is appended.
          if (!bnApplication.getInitialized()) {
            bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
            String sRealPath = pageContext.getServletContext().getRealPath("/");
            if (!sRealPath.endsWith(File.separator)) {
              sRealPath = sRealPath + File.separator;
            }
            String sConfigPath = sRealPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
            bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigPath);
            File fileConfig = new File(sConfigPath);
            // A missing or unreadable file shows an error that points to Login_Page.jsp and ends
            // the request before any listing is written.
            if (!fileConfig.exists() || !fileConfig.canRead()) {
              svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigPath);
              svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigPath,
                                "Login_Page.jsp");
              out.print(bnTrace.outputTraces());
              out.print(svRedir.outputTraces());
              return;
            }
            try {
              bnApplication.setServletContext(application);
              // A failure here is only traced; the request continues with the application bean
              // still uninitialized, so the next request tries again.
              bnApplication.initialize(sConfigPath);
              bnApplication.setBrowserBaseCaption("RequisiteWeb");
              bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
            }
            catch (Exception e) {
              bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
            }
          }
          out.print(bnTrace.outputTraces());
          out.print(bnApplication.outputTraces());

          if (!bnResource.getInitialized()) {
            bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
            try {
              bnResource.setServletContext(application);
              // The resource locale comes from the application configuration, so this step must
              // run after the application bean has been initialized.
              bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));
            }
            catch (Exception e) {
              bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
            }
          }
          out.print(bnTrace.outputTraces());
          out.print(bnResource.outputTraces());

          // Session-scope helpers are initialized on first use; on later requests they are only
          // rebound to this request's page context.
          if (!svRefresh.getInitialized()) {
            bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
            svRefresh.initialize(pageContext);
          }
          else {
            svRefresh.setPageContext(pageContext);
            bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
          }
          out.print(bnTrace.outputTraces());
          out.print(svRefresh.outputTraces());

          if (!svSession.getInitialized()) {
            bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
            svSession.initialize(pageContext);
          }
          else {
            svSession.setPageContext(pageContext);
            bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
          }
          out.print(bnTrace.outputTraces());
          out.print(svSession.outputTraces());

          if (!bnHTMLUtils.getInitialized()) {
            bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
            bnHTMLUtils.setServletContext(application);
            bnHTMLUtils.setSession(session);
            bnHTMLUtils.initialize();
          }
          out.print(bnTrace.outputTraces());
          out.print(bnHTMLUtils.outputTraces());

          if (!svLocation.getInitialized()) {
            svLocation.initialize(pageContext);
          }
          else {
            svLocation.setPageContext(pageContext);
          }
          if (!svGetParams.getInitialized()) {
            svGetParams.initialize(pageContext);
          }
          else {
            svGetParams.setPageContext(pageContext);
          }
          if (!svTabbedReqProps.getInitialized()) {
            svTabbedReqProps.initialize(pageContext);
          }
          else {
            svTabbedReqProps.setPageContext(pageContext);
          }
          // The main-frame bean is initialized on the first request of the session; every later
          // request passes the request and help bean to processContentFrame instead.
          if (!bnMainFrame.getInitialized()) {
            bnMainFrame.initialize();
          }
          else {
            bnMainFrame.processContentFrame(request, bnHelp);
          }
          out.print(bnTrace.outputTraces());
          out.print(svLocation.outputTraces());
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string9);
          out.write(_jsp_string1);

          // component instances
          RPXPoolManager rpxPoolMgr;

          ServProject svProj;
          ServUser svUser;
          ServPkgExplorer svPkgExplorer;

          // ----------------------------------------------------------------
          // create project pool manager
          synchronized (application) {
            rpxPoolMgr   = (RPXPoolManager)    pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
            if (rpxPoolMgr == null) {
              rpxPoolMgr = new RPXPoolManager();
              pageContext.setAttribute("s_bnRPXPoolMgr", rpxPoolMgr, PageContext.APPLICATION_SCOPE);
            }
          }
          out.write(_jsp_string1);

          // ----------------------------------------------------------------
          // create servlet component instances
          synchronized (session) {
            svProj   = (ServProject)    pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
            if (svProj == null) {
              svProj = new ServProject();
              pageContext.setAttribute("s_svProj", svProj, PageContext.SESSION_SCOPE);
            }
          }
          out.write(_jsp_string1);
        
          synchronized (session) {
            svUser   = (ServUser)    pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
            if (svUser == null) {
              svUser = new ServUser();
              pageContext.setAttribute("s_svUser", svUser, PageContext.SESSION_SCOPE);
            }
          }
          out.write(_jsp_string1);
        
          synchronized (session) {
            svPkgExplorer   = (ServPkgExplorer)    pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
            if (svPkgExplorer == null) {
              svPkgExplorer = new ServPkgExplorer();
              pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, PageContext.SESSION_SCOPE);
            }
          }
          out.write(_jsp_string9);

          bnApplication.getRPXUserID().trim();
          bnApplication.getRPXDomain().trim();
          bnApplication.getRPXServerName().trim();
          bnApplication.getRPXPassword().trim();

          int idx = 0;

          // --- set trace outputs ---
          svProj.setShowTraces(bnTrace.getShowTraces());
          svUser.setShowTraces(bnTrace.getShowTraces());
          svPkgExplorer.setShowTraces(bnTrace.getShowTraces());

          // install type
          String sInstallType = null;
          // The trimmed install type must be exactly "1" or "2", so " 2 " passes. Any other value,
          // or any exception while reading or trimming it, shows an error and ends the request.
          try {
            sInstallType = bnApplication.getRPXInstallType().trim();
            bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
            if (!(sInstallType.equals("1") || sInstallType.equals("2"))) {
              throw new IllegalStateException();
            }
          }
          catch (Exception e) {
            svRedir.showError(
                           bnResource.resStr(85500) +
                           bnResource.resStr(85303),
                           "");                      
            out.print(svRedir.outputTraces());
            out.print(bnTrace.outputTraces());
            return;
          }
          out.print(bnTrace.outputTraces());

          // --- initialize servlets ---
          ServReqWebServlet[] svServArr = new ServReqWebServlet[] {
                                                 svProj,
                                                 svUser,
                                                 svPkgExplorer
                                             };
          for (int k = 0; k < svServArr.length; k++) {
            ServReqWebServlet svServ = svServArr[k];
            if (!svServ.getInitialized()) {
              bnTrace.trace("SvcRPXObjects: servlet " + k + " is not initialized");
              svServ.initialize(pageContext);
            }
            else {
              svServ.setPageContext(pageContext);
              bnTrace.trace("SvcRPXObjects: servlet " + k + " is initialized; reset page context");
            }
            out.print(bnTrace.outputTraces());
            out.print(svServ.outputTraces());
            if (!svServ.getInitialized()) {
              bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + k);
              return;
            }    
          }
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);

          BeanActionMenu bnActionMenu;
          // The action-menu bean is application-wide and initialized from the resource bean the
          // first time it is found uninitialized.
          synchronized (application) {
            bnActionMenu   = (BeanActionMenu)    pageContext.getAttribute("g_bnActionMenu", PageContext.APPLICATION_SCOPE);
            if (bnActionMenu == null) {
              bnActionMenu = new BeanActionMenu();
              pageContext.setAttribute("g_bnActionMenu", bnActionMenu, PageContext.APPLICATION_SCOPE);
            }
          }
          out.write(_jsp_string1);
        
          bnActionMenu.setServletContext(application);
          bnActionMenu.setShowTraces(bnTrace.getShowTraces());
          if (!bnActionMenu.getInitialized()) {
            bnActionMenu.initialize(bnResource);
          }
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);

          BeanUtil bnUtil;
          synchronized (pageContext) {
            bnUtil   = (BeanUtil)    pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
            if (bnUtil == null) {
              bnUtil = new BeanUtil();
              pageContext.setAttribute("p_bnUtil", bnUtil, PageContext.PAGE_SCOPE);
            }
          }
          out.write(_jsp_string9);
          out.write(_jsp_string9);

          // Keys of the pools currently held by the manager; each one drives one pass of the
          // listing loop below.
          Set setPrjKey = rpxPoolMgr.getRPXPoolProjKeys();
          // One-element argument array that fills the placeholder in the heading of the error
          // table.
          Object[] objArrUserID = new Object[] {svSession.getUserID()};
          out.write(_jsp_string9);

          try {
            out.write(_jsp_string9);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string12);
            out.write(_jsp_string1);
            out.write(_jsp_string13);
            out.write(_jsp_string14);
            out.write(_jsp_string15);
            out.write(_jsp_string5);
            out.write(_jsp_string16);
            out.write(_jsp_string17);
            // Section heading, then the four column headings, one for each cell written in a
            // project row.
            out.print(bnResource.resStr(23020));
            out.write(_jsp_string18);
            out.print(bnResource.resStr(23021));
            out.write(_jsp_string19);
            out.print(bnResource.resStr(23008));
            out.write(_jsp_string19);
            out.print(bnResource.resStr(23009));
            out.write(_jsp_string19);
            out.print(bnResource.resStr(23012));
            out.write(_jsp_string20);

            // listedProjectCount counts only the rows actually shown, so the empty-list row can be
            // written when every pool fails. mapErr collects the error text for each project key
            // that is not shown.
            int nRow = 0;
            int listedProjectCount = 0;
            svSession.getExtProjConnErrors().trim();
            Iterator iterPrjKeys = setPrjKey.iterator();
            HashMap mapErr = new HashMap();
            while (iterPrjKeys.hasNext()) {
              String prjKey = (String)iterPrjKeys.next();

              RPXPool rpxProjPool = rpxPoolMgr.getRPXPool(prjKey);
              BeanProject bnProject = new BeanProject();

              // Borrows an instance from the project's pool with this page's tag; the finally
              // block returns it with the same tag.
              RPXInstance rpxProj = rpxProjPool.getRPX("ReleaseRPXPool_Page.jsp");
              Project objProject = rpxProj.getProject();
              boolean bOpened = true;

              try {
                // set session
                if (objProject != null) {
                  bnProject.changeLoginUser(objProject, 
                             svSession.getUserID(), 
                             svSession.getUserPWD());
                }
                else {
                  objProject = rpxProj.openProject(prjKey,
                        svUser.userHostID(pageContext),
                        svSession.getUserID(),
                        svSession.getUserPWD(),
                        svProj.getEnumRelProjOptionAsSpecified());
                }
            
                // check if user is member of admin group
                if (!objProject.IsCurrentUserAdmin()) {
                  mapErr.put(prjKey, bnResource.resStr(23025));
                  bOpened = false;
                }

                // retrieve the key properties for the project description
                bnProject.readProjProps(rpxProj);
              }
              catch (Exception e) {
                // Any failure while opening, switching user or reading properties is recorded as
                // that key's message; because keys come from a Set, each key gets at most one
                // entry.
                mapErr.put(prjKey, e.getMessage());
                bOpened = false;
              }
              finally {
                // Runs on success and on failure, so the borrowed instance always goes back to its
                // pool before the next key is handled.
                rpxProjPool.releaseRPX(rpxProj, "ReleaseRPXPool_Page.jsp");
              }

              // Each shown row has a checkbox built from the project key, then the prefix, name
              // and description, all HTML-encoded.
              if (bOpened) {
                listedProjectCount++;
                out.write(_jsp_string21);
                out.print(bnHTMLUtils.getHTMLInputCheckbox(prjKey, false));
                out.write(_jsp_string22);
                out.print( bnHTMLUtils.getHTMLEncode( bnProject.getPrefix() ));
                out.write(_jsp_string22);
                out.print( bnHTMLUtils.getHTMLEncode( bnProject.getName() ));
                out.write(_jsp_string22);
                out.print( bnHTMLUtils.getHTMLEncode( bnProject.getDescription() ));
                out.write(_jsp_string23);
              }
            }
      
            // With no rows shown, one placeholder row spans the four columns; its text is wrapped
            // in encoded angle brackets so the browser displays the brackets literally.
            if (listedProjectCount == 0) {
              out.println("<tr>");
              out.println(
                  "<td align=\"left\" valign=\"top\" colspan=\"4\"> &lt;" +
                  bnResource.resStr(43523) +
                  "&gt;</td>");
              out.println("</tr>");
            }
            out.write(_jsp_string24);
            out.print(bnResource.resStr(23022));
            out.write(_jsp_string25);
            out.print(bnHTMLUtils.getHTMLButtonSubmit(bnResource.resStr(36044)));
            out.write(_jsp_string26);

            // list the projects that could not be opened, with their errors
            if (!mapErr.isEmpty()) {
              out.write(_jsp_string27);
              // MessageFormat fills the placeholders in the resource pattern from the array
              // holding the session user ID.
              out.print(MessageFormat.format(
                                        bnResource.resStr(23023), objArrUserID));
              out.write(_jsp_string28);
              out.print(bnResource.resStr(23024));
              out.write(_jsp_string29);
              out.print(bnResource.resStr(71600));
              out.write(_jsp_string30);
              Iterator iterErrKeys = mapErr.keySet().iterator();
              while (iterErrKeys.hasNext()) {
                String prjKey = (String)iterErrKeys.next();
                out.write(_jsp_string31);
                // Both columns of an error row are printed with a fixed width of 50%.
                out.print("50%");
                out.write(_jsp_string32);
                out.print(bnHTMLUtils.getHTMLEncode(prjKey));
                out.write(_jsp_string33);
                out.print("50%");
                out.write(_jsp_string34);
                out.print(bnHTMLUtils.getHTMLEncode((String)mapErr.get(prjKey)));
                out.write(_jsp_string35);
              }
              out.write(_jsp_string36);
            }
            out.write(_jsp_string15);
            // The footer is included with a flush of the buffered output first, then the body and
            // html tags are closed.
            JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
            out.write(_jsp_string37);
            // Returns here so the logged-in path never reaches the redirect handling below.
            return;
          }
          catch (Exception e) {
            throw e;
          }
        }

        // An ordinary page request from a user who is not logged in is sent to the login page;
        // package-explorer, popup, menu, main-frame and export requests skip this block and get
        // the script at the end instead.
        if (!isPkgExplorerNonDisplay(request) && !isPopup(request) && !isMenu(request) && !isNotValid(request)) {
          if (isCtl(request)) {
            out.write(_jsp_string5);
            // Control pages are forwarded on the server to Login_Page.jsp rather than sent a
            // redirect script.
            pageContext.forward("Login_Page.jsp");
            return;
          }
          // remember the requested page so it can be shown after login
          String sRequestPage = request.getRequestURI();
          if (request.getQueryString() != null) {
            sRequestPage = sRequestPage + "?" + request.getQueryString();
          }
          session.setAttribute("s_sRequestPage", sRequestPage.replaceFirst("showMainFrame=true", ""));
          out.write(_jsp_string6);
          out.write(_jsp_string7);
          String sQuery = request.getQueryString();
          if (sQuery != null) {
            // the query string ends up inside a JavaScript string literal
            out.print("?" + sQuery.replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\x3C"));
          }
          out.write(_jsp_string8);
          return;
        }
        // Writes the login-redirect document for the excluded request kinds; it navigates the
        // opener's top window, or this window's top frame, to the login page.
        out.write(_jsp_string2);
        out.write(_jsp_string3);
        out.write(_jsp_string4);
        return;
    } catch (Throwable t) {
      // A SkipPageException ends the page normally, and a WsSkipPageException only prints its
      // stack trace when tracing is on. Any other Throwable clears buffered output, if there is a
      // buffer, and goes to the container's page error handling.
      if (!(t instanceof SkipPageException)){
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      } else if (t instanceof WsSkipPageException) {
        ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // Releases the page context after every path, including the early returns during setup.
      if (_jspxFactory != null) 
        _jspxFactory.releasePageContext(pageContext);
    }
  }

}
