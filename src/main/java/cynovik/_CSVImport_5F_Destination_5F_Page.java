/*
 * Renders the step of a CSV import wizard where the user picks the import destination, as a JSP
 * page servlet. Each request first checks the session login flag and, if it is missing or false,
 * sends the browser to Login_Page.jsp. Otherwise it gets or creates shared beans and service
 * objects in application, session and page scope, syncs their trace setting and initializes them
 * in a fixed order. It then checks out an RPX instance for the session's project, opens or reuses
 * the project, writes the destination form and returns the instance to its pool.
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
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;

import java.io.File;
import java.io.IOException;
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

public final class _CSVImport_5F_Destination_5F_Page extends HttpJspBase
    implements JspClassInformation {

  /**
   * Each entry pairs the path of an included page fragment with a timestamp, separated by '^';
   * getDependants returns this array to the JSP runtime.
   */
  private static String[] _jspx_dependants;

  static {
    _jspx_dependants = new String[8];
    _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
    _jspx_dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
    _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
    _jspx_dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
    _jspx_dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
    _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
    _jspx_dependants[6] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
    _jspx_dependants[7] = "/SvcStyleMain.jsp^1230003543000^Mon Dec 22 22:39:03 EST 2008";
  }

  /**
   * Returned by getVersionInformation as part of the JspClassInformation contract.
   */
  private static String _jspx_classVersion = new String("6.0.2.0");

  private static boolean _jspx_debugClassFile = false;

  /**
   * Width of the narrow spacer cells in the form table; pc_sColWidth2 is the width of the cells
   * that hold the label, radio group and buttons.
   */
  private static final String pc_sColWidth1 = "5%";
  private static final String pc_sColWidth2 = "90%";

  // Static template text of the page
  private static final char[] _jsp_string1 = "\r\n".toCharArray();
  private static final char[] _jsp_string2 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  /**
   * Used for popup, menu and similar requests: if the window has an opener, it focuses the opener,
   * loads the login page into the opener's top frame and closes itself; otherwise it loads the
   * login page into its own top frame.
   */
  private static final char[] _jsp_string3 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
  private static final char[] _jsp_string4 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
  private static final char[] _jsp_string5 = " ".toCharArray();
  private static final char[] _jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
  /**
   * Together with the escaped query string printed between it and _jsp_string8, this builds a
   * script that sets window.top.location.href to Login_Page.jsp followed by the original query.
   */
  private static final char[] _jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
  private static final char[] _jsp_string8 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
  private static final char[] _jsp_string9 = "\r\n\r\n".toCharArray();
  private static final char[] _jsp_string10 = "\r\n\t\t\r\n".toCharArray();
  private static final char[] _jsp_string11 = " \r\n".toCharArray();
  private static final char[] _jsp_string12 = "\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n".toCharArray();
  private static final char[] _jsp_string13 = "\r\n<HTML>\r\n<HEAD>\r\n    ".toCharArray();
  private static final char[] _jsp_string14 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
  private static final char[] _jsp_string15 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
  private static final char[] _jsp_string16 = "\r\n    ".toCharArray();
  private static final char[] _jsp_string17 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
  /**
   * The form posts to the destination control page and renders its response in the frame named by
   * the value printed next ("ContentFrame").
   */
  private static final char[] _jsp_string18 = "\r\n</HEAD>\r\n<BODY>\r\n<form name=\"CSV\" id=\"CSV\" method=\"post\" action=\"CSVImport_Destination_Ctl.jsp\" target=\"".toCharArray();
  private static final char[] _jsp_string19 = "\">\r\n\t\t\t\t<table width=\"95%\" border=\"0\">\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"3\"><font class=\"SectionHeading\">".toCharArray();
  private static final char[] _jsp_string20 = "</font></td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
  private static final char[] _jsp_string21 = "\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
  private static final char[] _jsp_string22 = "\" align=\"left\" valign=\"top\" colspan=\"1\">&nbsp;</td>\r\n\t\t\t\t\t\t<td >\r\n\t\t\t\t\t\t\t<table border=\"0\">\r\n\t\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t\t<td colspan=\"2\" width=\"".toCharArray();
  private static final char[] _jsp_string23 = "\" align=\"left\" valign=\"top\" colspan=\"2\"><font class=\"Label\">".toCharArray();
  private static final char[] _jsp_string24 = "</font></td>\r\n\t\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t\t<td width=\"".toCharArray();
  private static final char[] _jsp_string25 = "\" align=\"left\" valign=\"top\" colspan=\"2\">\r\n\t\t\t\t\t\t\t\t\t\t".toCharArray();
  private static final char[] _jsp_string26 = "\r\n\t\t\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t</table>\r\n\t\t\t\t\t\t</td>\t\t\t\t\t\t\t\t\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
  private static final char[] _jsp_string27 = "\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
  private static final char[] _jsp_string28 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t\t".toCharArray();
  private static final char[] _jsp_string29 = "\r\n\t\t\t\t\t\t\t".toCharArray();
  private static final char[] _jsp_string30 = "\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t</table>\r\n</form>\r\n".toCharArray();
  private static final char[] _jsp_string31 = "\r\n</body>\r\n</html>\r\n".toCharArray();

  /**
   * The JSP runtime reads this list of included fragments.
   */
  public String[]
  getDependants()
  {
    return _jspx_dependants;
  } // getDependants

  public String
  getVersionInformation()
  {
    return _jspx_classVersion;
  } // getVersionInformation

  public boolean
  isDebugClassFile()
  {
    return _jspx_debugClassFile;
  } // isDebugClassFile

  // Boolean check for popup browser
  private static boolean
  isPopup(HttpServletRequest request)
  {
    // Each test is a case-sensitive substring match on the URI, so "/app/ReqBrowser_Page.jsp"
    // counts as a popup because it contains "Browser".
    String       reqURI = request.getRequestURI();
    return (reqURI.indexOf("Browser") != -1) ||
               (reqURI.indexOf("Popup") != -1) ||
               (reqURI.indexOf("ReqCreateFromAM_Ctl") != -1) ||
               (reqURI.indexOf("ReqTabbedProp_Ctl") != -1) ||
               (reqURI.indexOf("CQIntHandler_Ctl") != -1);
  }

  /**
   * True for any URI containing "_Menu.jsp"; the login check uses it to choose the script redirect
   * instead of a server-side forward.
   */
  private static boolean
  isMenu(HttpServletRequest request)
  {
    return (request.getRequestURI().indexOf("_Menu.jsp") != -1);
  }

  /**
   * Control pages are identified by the "_Ctl.jsp" suffix; for these the login check forwards on
   * the server instead of writing a script.
   */
  private static boolean
  isCtl(HttpServletRequest request)
  {
    return (request.getRequestURI().indexOf("_Ctl.jsp") != -1);
  }

  /**
   * Matches the package explorer page URI so that a logged-out request for it gets the
   * opener-aware login script.
   */
  private static boolean
  isPkgExplorerNonDisplay(HttpServletRequest request)
  {
    return (request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1);
  }

  // Returns true for MainFrame.jsp or for a request whose query
  // string contains "Export".
  private static boolean
  isNotValid(HttpServletRequest request)
  {
    // The query test only runs when the URI did not already match, and it is a plain substring
    // search, so "mode=Export" and "ExportAll=1" both make the request count as not valid.
    boolean      bNotValid = (request.getRequestURI().indexOf("MainFrame.jsp") != -1);
    if (!bNotValid &&
            (request.getQueryString() != null))
    {
      int      iExport = -1;
      iExport = request.getQueryString().indexOf("Export");
      bNotValid = (iExport != -1);
    }

    return bNotValid;
  }
  
  /**
   * Reads a request parameter through the session's ServGetParams object. That object must already
   * be stored under "s_svGetParams" in session scope, so the page calls this only after creating
   * it.
   */
  private static String
  getParameter(PageContext    pageContext,
               String         sParam)
  {
    ServGetParams svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams",
                                                                         PageContext.SESSION_SCOPE);
    return svGetParams.getParameter(pageContext, sParam);
  }
  
  private static String[]
  getParameterValues(PageContext    pageContext,
                     String         sParam)
  {
    // Same lookup as getParameter but returns every value of a repeated parameter.
    ServGetParams svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams",
                                                                         PageContext.SESSION_SCOPE);
    return svGetParams.getParameterValues(pageContext, sParam);
  }

  // Escapes text for use inside a quoted JavaScript string literal
  private static String
  escapeJavaScript(String sText)
  {
    // Walks the text one character at a time and replaces backslash, both quote kinds, angle
    // brackets, CR and LF with escapes. For example, "a'b<" becomes "a\'b\x3C". Escaping the angle
    // brackets keeps a "</script>" sequence from closing the surrounding script element.
    StringBuffer sbOut = new StringBuffer();
    for (int i = 0; i < sText.length(); i++)
    {
      char c = sText.charAt(i);
      switch (c)
      {
        case '\\': sbOut.append("\\\\"); break;
        case '\'': sbOut.append("\\'"); break;
        case '"':  sbOut.append("\\\""); break;
        case '<':  sbOut.append("\\x3C"); break;
        case '>':  sbOut.append("\\x3E"); break;
        case '\r': sbOut.append("\\r"); break;
        case '\n': sbOut.append("\\n"); break;
        default:   sbOut.append(c);
      }
    }
    return sbOut.toString();
  }

  /**
   * Handles one request from start to end. The order is login check, common objects, help bean,
   * trace setup, ordered initialization, install-type check, RPX service objects, then project
   * access and HTML output. Every early return still runs the finally block, which releases the
   * page context.
   */
  public void
  _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Arguments: no error page, session required, an 8192-character output buffer, and
      // auto-flush on. The session is needed because the login flag and many objects live in
      // session scope.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      ServletContext svctx = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      out.write(_jsp_string1);
      // Switches the declared charset to UTF-8 and decodes request parameters as UTF-8, matching
      // the meta tag written later in the page head.
      response.setContentType("text/html;charset=UTF-8");
      request.setCharacterEncoding("UTF-8");
      
      String strUserAgent = request.getHeader("USER-AGENT");
      // Browsers whose user agent contains "MSIE" get NO-CACHE and every other browser gets
      // NO-STORE; a missing header also falls to NO-STORE.
      if ((strUserAgent != null) &&
                   (strUserAgent.indexOf("MSIE") != -1))
       response.setHeader("CACHE-CONTROL", "NO-CACHE");
      else
       response.setHeader("CACHE-CONTROL", "NO-STORE");
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      
  // Check if the user is not login then go back to login page
  Boolean   bLogin = (Boolean)session.getAttribute("s_bLogin");
  // A missing attribute and an explicit false are both treated as not logged in; the Boolean is
  // unboxed only after the null test.
  if ( ( bLogin == null ) || ( bLogin != true ) )
  {
    // Frames and popups that cannot simply be replaced get a script that redirects the opener or
    // the top window rather than the current frame.
    if ( isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request) )
    {
      out.write(_jsp_string2);
      out.write(_jsp_string3);
      out.write(_jsp_string4);
    }
    else if (isCtl(request))
    {
      // The forward discards buffered output and hands the request to the login page on the
      // server; the return stops this page from writing anything after the forward.
      out.write(_jsp_string5);
      pageContext.forward( "Login_Page.jsp" );
      return;
    }
    else
    {
    // Get URL that was requested
    String       sRequestPage = request.getRequestURI();
    // Rebuilds the full requested address so it can be kept in the session. For example,
    // "/app/X_Page.jsp?showMainFrame=true&id=4" is stored as "/app/X_Page.jsp?&id=4" after the
    // replacement below.
    if ( null != request.getQueryString() )
    {
      sRequestPage += "?" + request.getQueryString();
    }
    // Remove 'showMainFrame=true' from sRequestPage if found.
    session.setAttribute( "s_sRequestPage", sRequestPage.replaceFirst( "showMainFrame=true", "" ) );
      out.write(_jsp_string6);
      out.write(_jsp_string7);
      // The query is passed through escapeJavaScript because it is placed inside a single-quoted
      // JavaScript string in the redirect script.
      out.print(escapeJavaScript(new StringBuffer().append("?").append(request.getQueryString()).toString()));
      out.write(_jsp_string8);
    }
    // Every not-logged-in branch ends here, so no later object setup or page body runs for such a
    // request.
    return;
  }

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

  // Checking g_bnApplication, g_bnResource objects
  // Caution: Thread safe
  BeanApplication   g_bnApplication = null;
  // Locking the servlet context makes the get-or-create step atomic, so concurrent requests cannot
  // each create and store their own application-wide instance. The session-scope and page-scope
  // blocks below lock the session and the page context for the same reason.
  synchronized(svctx)
  {
    g_bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
    if (g_bnApplication == null)
    {
      g_bnApplication = new BeanApplication();
      pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
    }
  }
  out.write(_jsp_string1);
  BeanResource   g_bnResource = null;
  synchronized(svctx)
  {
    g_bnResource = (BeanResource)pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
    if (g_bnResource == null)
    {
      g_bnResource = new BeanResource();
      pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
    }
  }
  out.write(_jsp_string1);
 
  // get the trace object from the page scope
  BeanTrace   p_bnTrace = null;
  // A page context exists only for one request, so page-scope objects such as this trace bean are
  // created fresh on each request.
  synchronized(pageContext)
  {
    p_bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
    if (p_bnTrace == null)
    {
      p_bnTrace = new BeanTrace();
      pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
    }
  }
  out.write(_jsp_string1);
 
  // Checking s_bnHTMLUtils object
  // Caution: Thread safe
  BeanHTMLUtils   s_bnHTMLUtils = null;
  synchronized(session)
  {
    s_bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
    if (s_bnHTMLUtils == null)
    {
      s_bnHTMLUtils = new BeanHTMLUtils();
      pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
    }
  }
  out.write(_jsp_string1);
 
  // Checking p_svRedir service object
  // Caution: Thread safe
  ServRedir   p_svRedir = null;
  synchronized(pageContext)
  {
    p_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
    if (p_svRedir == null)
    {
      p_svRedir = new ServRedir();
      pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
    }
  }
  out.write(_jsp_string1);
 
  // Checking s_svRefresh service object
  // Caution: Thread safe
  ServRefresh   s_svRefresh = null;
  synchronized(session)
  {
    s_svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
    if (s_svRefresh == null)
    {
      s_svRefresh = new ServRefresh();
      pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
    }
  }
  out.write(_jsp_string1);
 
  // Checking s_svSession service object
  // Caution: Thread safe
  ServSession   s_svSession = null;
  synchronized(session)
  {
    s_svSession = (ServSession)pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
    if (s_svSession == null)
    {
      s_svSession = new ServSession();
      pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
    }
  }
  out.write(_jsp_string1);
  // Checking s_svGetParams service object
  // Caution: Thread safe
  ServGetParams   s_svGetParams = null;
  synchronized(session)
  {
    s_svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
    if (s_svGetParams == null)
    {
      s_svGetParams = new ServGetParams();
      pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
    }
  }
  out.write(_jsp_string1);
 
  // Checking s_svTabbedReqProps service object
  // Caution: Thread safe
  ServTabbedReqProps   s_svTabbedReqProps = null;
  // Despite its s_ prefix, this object is kept in page scope, so a new instance is created for
  // every request.
  synchronized(pageContext)
  {
    s_svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
    if (s_svTabbedReqProps == null)
    {
      s_svTabbedReqProps = new ServTabbedReqProps();
      pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
    }
  }
  out.write(_jsp_string1);
 
  // Checking p_svLocation service object
  // Caution: Thread safe
  ServLocation   p_svLocation = null;
  synchronized(pageContext)
  {
    p_svLocation = (ServLocation)pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
    if (p_svLocation == null)
    {
      p_svLocation = new ServLocation();
      pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
    }
  }
  out.write(_jsp_string1);
 
  // Checking s_bnMainFrame service object
  // Caution: Thread safe
  BeanMainFrame   s_bnMainFrame = null;
  synchronized(session)
  {
    s_bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
    if (s_bnMainFrame == null)
    {
      s_bnMainFrame = new BeanMainFrame();
      pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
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

  // Checking g_bnHelp object
  // Caution: Thread safe
  BeanHelp   g_bnHelp = null;
  synchronized(svctx)
  {
    g_bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
    if (g_bnHelp == null)
    {
      g_bnHelp = new BeanHelp();
      pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
    }
  }
  out.write(_jsp_string1);
 // need resource bean to initialize help bean
  if (g_bnHelp.getInitialized() == false)
  {
    // The help bean is initialized from g_bnResource, which is only initialized further down. On
    // the first request to the application this attempt can therefore fail; g_bnResource is
    // application-scoped, so a later request can succeed.
    g_bnHelp.initialize(g_bnResource);
  }
  // Rechecked after the attempt, so the trace records only the case where initialization did not
  // take.
  if (g_bnHelp.getInitialized() == false)
  {
    p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
  }

  g_bnHelp.setServletContext(svctx);
  g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
  
  out.write(_jsp_string9);
  out.write(_jsp_string1);
	
  // Propagate ServletContext and HttpSession to page-scoped objects
  s_bnHTMLUtils.setServletContext(svctx);
  // The HTML utility, trace and main frame beans get the current context and session on every
  // request, including requests where the bean came from an earlier request.
  s_bnHTMLUtils.setSession(session);
  p_bnTrace.setServletContext(svctx);
  p_bnTrace.setSession(session);
  s_bnMainFrame.setServletContext(svctx);
  s_bnMainFrame.setSession(session);
  
  // Determine if logging enabled.
  String   sLog = null;
  // The "log" flag is cached in the session after the first lookup. If the parameter is absent, a
  // null is stored, which clears the attribute, so the parameter is read again on the next
  // request.
  sLog = (String)session.getAttribute("log");
  if ( sLog == null )
  {
    sLog = getParameter(pageContext, "log");
    session.setAttribute("log", sLog);
  }
  
  if (sLog != null)
  {
    try
    {
      // "2" turns traces on, while "0" or "-1" turn them off. A non-numeric value such as "yes"
      // throws NumberFormatException, which is ignored, so the trace setting keeps its previous
      // value.
      int      iLog = Integer.parseInt(sLog);
      boolean  bShowTraces = (0 < iLog);
      p_bnTrace.setShowTraces(bShowTraces);
    }
    catch (Exception e) {}
  }
  
  // Propagate the showTraces property

  g_bnApplication.setShowTraces(p_bnTrace.getShowTraces());
  // Every common object copies the page trace flag, so one "log" setting controls trace output for
  // all of them on this request.
  g_bnResource.setShowTraces(p_bnTrace.getShowTraces());
  p_svLocation.setShowTraces(p_bnTrace.getShowTraces());
  p_svRedir.setShowTraces(p_bnTrace.getShowTraces());
  s_bnHTMLUtils.setShowTraces(p_bnTrace.getShowTraces());
  s_svRefresh.setShowTraces(p_bnTrace.getShowTraces());
  s_svSession.setShowTraces(p_bnTrace.getShowTraces());
  s_svGetParams.setShowTraces(p_bnTrace.getShowTraces());
  s_svTabbedReqProps.setShowTraces(p_bnTrace.getShowTraces());
  s_bnMainFrame.setShowTraces(p_bnTrace.getShowTraces());

  // check the p_svRedir object
  if (p_svRedir.getInitialized() == false)
  {
    // The redirect service is initialized before any other object because its showError is used
    // right below when the configuration file is missing.
    p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
    p_svRedir.initialize(pageContext);
  }
  else
  {
    p_svRedir.setPageContext(pageContext);
    p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
  }
  // Each step prints the traces collected so far, which emits debug text into the page only when
  // traces are shown.
  out.print(p_bnTrace.outputTraces());
  out.print(p_svRedir.outputTraces());

  // Load configuration file info from disk
  if (g_bnApplication.getInitialized() == false)
  {
    p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

    // get the real path to config.txt
    String   sRealPath = pageContext.getServletContext().getRealPath("/");
    // Ensures exactly one separator before "WEB-INF". For example, a root of "C:\app" becomes
    // "C:\app\WEB-INF\classes\config.txt".
    if (false == (sRealPath.endsWith(File.separator)))
    {
      sRealPath += File.separator;
    }
    String   sCFGFilename = sRealPath + "WEB-INF" + File.separator
                                                  + "classes" + File.separator
                                                  + "config.txt";

    p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sCFGFilename);

    // make sure the, config.txt file exists
    File   ConfigFile = new File(sCFGFilename);
    // A missing or unreadable file stops the request here: an error pointing the user to
    // Login_Page.jsp is shown, the traces are printed and nothing else is rendered.
    if ((ConfigFile.exists() == false) ||
            (ConfigFile.canRead() == false))
    {
      // config.txt file is not found, or it can not be read.
      // Redirect the user to 'Login_Page.jsp'
      p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sCFGFilename);
      p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + sCFGFilename, "Login_Page.jsp");
      out.print(p_bnTrace.outputTraces());
      out.print(p_svRedir.outputTraces());
      return;
    }
    // An exception here is only recorded in the application bean's trace, and the request
    // continues with the bean still uninitialized.
    try
    {
      g_bnApplication.setServletContext(svctx);
      g_bnApplication.initialize(sCFGFilename);
      g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
      p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
    }
    catch (Exception e)
    {
      g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
    }
  }
  out.print(p_bnTrace.outputTraces());
  out.print(g_bnApplication.outputTraces());

  if (g_bnResource.getInitialized() == false)
  {
    p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
    try
    {
      g_bnResource.setServletContext(svctx);
      // The locale is built from the language and country held by g_bnApplication, so this must
      // run after the application bean has been initialized from config.txt.
      g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
    }
    catch (Exception e)
    {
      g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
    }
  }

  out.print(p_bnTrace.outputTraces());
  out.print(g_bnResource.outputTraces());

  // The session-scoped services are fully initialized once, then on later requests only get the
  // current page context, because the page context changes with every request.
  if (s_svRefresh.getInitialized() == false)
  {
    p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
    s_svRefresh.initialize(pageContext);
  }
  else
  {
    s_svRefresh.setPageContext(pageContext);
    p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
  }
  out.print(p_bnTrace.outputTraces());
  out.print(s_svRefresh.outputTraces());

  if (s_svSession.getInitialized() == false)
  {
    p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
    s_svSession.initialize(pageContext);
  }
  else
  {
    s_svSession.setPageContext(pageContext);
    p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
  }
  out.print(p_bnTrace.outputTraces());
  out.print(s_svSession.outputTraces());

  // The context and session are set again right before initialize, in the same way as in the
  // unconditional propagation above.
  if (s_bnHTMLUtils.getInitialized() == false)
  {
    p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
    s_bnHTMLUtils.setServletContext(svctx);
    s_bnHTMLUtils.setSession(session);
    s_bnHTMLUtils.initialize();
  }

  out.print(p_bnTrace.outputTraces());
  out.print(s_bnHTMLUtils.outputTraces());

  // check the p_svLocation object
  if (p_svLocation.getInitialized() == false)
  {
    p_svLocation.initialize(pageContext);
  }
  else
  {
    p_svLocation.setPageContext(pageContext);
  }
  // check the s_svGetParams object
  if (s_svGetParams.getInitialized() == false)
  {
    s_svGetParams.initialize(pageContext);
  }
  else
  {
    s_svGetParams.setPageContext(pageContext);
  }

  if (s_svTabbedReqProps.getInitialized() == false)
  {
    s_svTabbedReqProps.initialize(pageContext);
  }
  else
  {
    s_svTabbedReqProps.setPageContext(pageContext);
  }

  // check the s_bnMainFrame object
  if (s_bnMainFrame.getInitialized() == false)
  {
    // On the first request the main frame bean is only initialized; on later requests it processes
    // the content frame from the request and the help bean.
    s_bnMainFrame.initialize();
  }
  else
  {
    s_bnMainFrame.processContentFrame(request, g_bnHelp);
  }
  out.print(p_bnTrace.outputTraces());
  out.print(p_svLocation.outputTraces());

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

  // get the rpx objects

  // Checking the RPX pool manager object
  // Caution: Thread safe
  RPXPoolManager   s_bnRPXPoolMgr = null;
  // The RPX pool manager is shared by the whole application and, like the other application
  // objects, is created under a lock on the servlet context.
  synchronized(svctx)
  {
    s_bnRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
    if (s_bnRPXPoolMgr == null)
    {
      s_bnRPXPoolMgr = new RPXPoolManager();
      pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
    }
  }
  out.write(_jsp_string1);
  // Checking s_svProj service object
  // Caution: Thread safe
  ServProject   s_svProj = null;
  synchronized(session)
  {
    s_svProj = (ServProject)pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
    if (s_svProj == null)
    {
      s_svProj = new ServProject();
      pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
    }
  }
  out.write(_jsp_string1);
  // Checking s_svUser service object
  // Caution: Thread safe
  ServUser   s_svUser = null;
  synchronized(session)
  {
    s_svUser = (ServUser)pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
    if (s_svUser == null)
    {
      s_svUser = new ServUser();
      pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
    }
  }
  out.write(_jsp_string1);
  // Checking s_svPkgExplorer service object
  // Caution: Thread safe
  ServPkgExplorer   s_svPkgExplorer = null;
  synchronized(session)
  {
    s_svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
    if (s_svPkgExplorer == null)
    {
      s_svPkgExplorer = new ServPkgExplorer();
      pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
    }
  }
  out.write(_jsp_string9);

  g_bnApplication.getRPXUserID().trim();
  g_bnApplication.getRPXDomain().trim();
  g_bnApplication.getRPXServerName().trim();
  g_bnApplication.getRPXPassword().trim();
  s_svProj.setShowTraces(p_bnTrace.getShowTraces());
  s_svUser.setShowTraces(p_bnTrace.getShowTraces());
  s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

  // the install type must be "1" or "2"
  try
  {
    // Any value other than exactly "1" or "2" after trimming, or any exception while reading it,
    // leads to the catch block below.
    String   sInstallType = g_bnApplication.getRPXInstallType().trim();
    p_bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
    if (!sInstallType.equals("1") && !sInstallType.equals("2"))
    {
      throw new IllegalStateException();
    }
  }
  catch (Exception e)
  {
    // Shows an error built from two resource strings with an empty redirect target, prints the
    // traces and stops; no RPX instance has been checked out yet, so nothing needs releasing.
    p_svRedir.showError(g_bnResource.resStr(85500) +
                            g_bnResource.resStr(85303),
                        "");
    out.print(p_svRedir.outputTraces());
    out.print(p_bnTrace.outputTraces());
    return;
  }
  
  out.print(p_bnTrace.outputTraces());

  // check the project, user and package explorer service objects
	ServReqWebServlet[] aServiceObjs = new ServReqWebServlet[] { s_svProj, s_svUser, s_svPkgExplorer};
	// Index 0 is the project service, 1 the user service and 2 the package explorer service; the
	// trace messages identify them by this index.
	ServReqWebServlet   svc = null;
	for (int iLoop = 0 ; iLoop < aServiceObjs.length ; iLoop++)
	{
		svc = aServiceObjs[iLoop];
		// An object that is not yet initialized is initialized with this request's page context;
		// an initialized one only gets the new page context.
		if (svc.getInitialized() == false)
		{
			p_bnTrace.trace("SvcRPXObjects: servlet " + iLoop + " is not initialized");
			svc.initialize(pageContext);
		}
		else
		{
			svc.setPageContext(pageContext);
			p_bnTrace.trace("SvcRPXObjects: servlet " + iLoop + " is initialized; reset page context");
		}
		out.print(p_bnTrace.outputTraces());
		out.print(svc.outputTraces());
		// Initialization is checked again after the attempt. A failure ends the request with only
		// the traces written, and the later services are not processed.
		if (svc.getInitialized() == false)
		{
			p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + iLoop);
			return;
		}
	}
  
  out.write(_jsp_string1);
  BeanCSVImport	p_bnCSVImport = null;
  // The CSV import bean is kept in session scope despite its p_ prefix, so one instance is shared
  // by all pages of the user's session.
  synchronized(session)
  {
    p_bnCSVImport = (BeanCSVImport)pageContext.getAttribute("p_bnCSVImport", PageContext.SESSION_SCOPE);

    if ( p_bnCSVImport == null )
    {
      p_bnCSVImport = new BeanCSVImport();
      pageContext.setAttribute("p_bnCSVImport", p_bnCSVImport, PageContext.SESSION_SCOPE);
    }
  }

  out.write(_jsp_string1);
 // Checking p_bnUtil service object
  // Caution: Thread safe
  BeanUtil   p_bnUtil = null;
  synchronized(pageContext)
  {
    p_bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
    if (p_bnUtil == null)
    {
      p_bnUtil = new BeanUtil();
      pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
    }
  }
  out.write(_jsp_string1);

  // Get the RPX Instance
  RPXPool       oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePath());

  // The pool is keyed by the session's RQS file path. The page name passed here is the same label
  // used when the instance is released, both on success and in the catch block.
  RPXInstance   oRPXInstance = oRPXPool.getRPX("CSVImport_Destination_Page.jsp");
  try {
	// Any exception from this point to the end of the body reaches the catch below, which releases
	// the RPX instance before rethrowing.
	Project objProj = oRPXInstance.getProject();

  // Read project information from RPX
  // Set the Project GUID
  if (objProj != null)
  {
    // If the instance already has an open project, it is reused: its info is read, and the login
    // user is checked and changed to the session user if needed.
    s_svProj.readProjInfo(oRPXInstance);

    // Proj is already open, so perform a simple reopen.
    s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
    // Records the open project's GUID in the session, so the session always reflects the project
    // this instance is working on.
    s_svSession.setProjGUID(objProj.getGUID());

  }
  else
  {
    // Proj is NOT open, so call the full open() method.
    Project   objNewProj = oRPXInstance.openProject(
                                   s_svSession.getRQSFilePath(),
                                   s_svUser.userHostID(pageContext), s_svSession.getUserID(),
                                   s_svSession.getUserPWD(),
                                   s_svProj.getEnumRelProjOptionAsSpecified());

    // Project info is read only after openProject returns, and the GUID is taken from the newly
    // opened project.
    s_svProj.readProjInfo(oRPXInstance);

    s_svSession.setProjGUID(objNewProj.getGUID());

  }
  // Makes the pool and instance available in page scope for the rest of this request.
  synchronized(pageContext)
  {
    pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
    pageContext.setAttribute("oRPXInstance", oRPXInstance, PageContext.PAGE_SCOPE);
  }
     
    // From here the page HTML is written: doctype, head with UTF-8 meta and style sheet, then the
    // form body.
    out.write(_jsp_string11);
    out.write(_jsp_string12);
    out.write(_jsp_string13);
    out.write(_jsp_string1);
    out.write(_jsp_string14);
    out.write(_jsp_string15);
    out.write(_jsp_string16);
    out.write(_jsp_string5);
    out.write(_jsp_string17);
    out.write(_jsp_string18);
    out.print("ContentFrame");
    out.write(_jsp_string19);
    out.print(g_bnResource.resStr(110400));
    out.write(_jsp_string20);
    out.print(pc_sColWidth1);
    out.write(_jsp_string21);
    out.print(pc_sColWidth1);
    out.write(_jsp_string22);
    out.print(pc_sColWidth2);
    out.write(_jsp_string23);
    out.print(s_bnHTMLUtils.getHTMLControlLabel("destinationChoiceLabel", g_bnResource.resStr(110401)));
    out.write(_jsp_string24);
    out.print(pc_sColWidth2);
    out.write(_jsp_string25);
    // A single radio option, named "destinationChoice" with value "1", is rendered and selected by
    // default, so submitting the form always sends a destination choice.
    out.print(s_bnHTMLUtils.getHTMLInputRadioGroup2("destinationChoice", 
				"destinationCurrentDatabase",
				g_bnResource.resStr(110402),
				true, "1"));
    out.write(_jsp_string26);
    out.print(pc_sColWidth1);
    out.write(_jsp_string27);
    out.print(pc_sColWidth2);
    out.write(_jsp_string28);
    // This button does not submit the form; it goes back to the preview step by setting
    // window.location to CSVImport_Preview_Page.jsp.
    out.print(s_bnHTMLUtils.getHTMLInputButton("button", 
		    	  g_bnResource.resStr(110011), 
	    	      g_bnResource.resStr(110011),
					"OnClick=\"window.location='CSVImport_Preview_Page.jsp'\""
	    		));
    out.write(_jsp_string29);
    out.print(s_bnHTMLUtils.getHTMLButtonSubmit(g_bnResource.resStr(110012)));
    out.write(_jsp_string29);
    // Leaves the wizard by sending the browser to the home page URL supplied by the main frame
    // bean.
    out.print(s_bnHTMLUtils.getHTMLInputButton("button", 
				g_bnResource.resStr(96806), 
	    	    g_bnResource.resStr(96806),
					"OnClick=\"window.location='" + s_bnMainFrame.getHomePageURL() + "'\""
	    		));
    out.write(_jsp_string30);
    // Inserts Footer.html into the output at this point, flushing the buffer first.
    JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
    out.write(_jsp_string31);
    // Returns the instance to its pool once the page body is fully written.
    p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "CSVImport_Destination_Page.jsp");
  } catch (Exception e) {
    // On failure the instance is returned to its pool and the exception is rethrown to the outer
    // handler.
    if (oRPXInstance != null)
    {
      p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "CSVImport_Destination_Page.jsp");
    }
    throw e;
  }
} catch (Throwable t) {
        // For any other throwable, partly written output is cleared so the error page does not
        // follow half a page, and the page context then handles the error.
        if (!(t instanceof SkipPageException)){
          out = _jspx_out;
          // The buffer is cleared only when there is a writer with a nonzero buffer.
          if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
          if (pageContext != null) pageContext.handlePageException(t);
        }
        else 
        {
          // A SkipPageException ends the page without error handling; the container-specific
          // subtype prints its stack trace only when tracing is enabled.
          if (t instanceof WsSkipPageException) 
            ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
        }
      } finally {
        // Runs on every path, including the early returns above, so the page context is always
        // handed back to the factory that created it.
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      }
  } // _jspService

} // Class
