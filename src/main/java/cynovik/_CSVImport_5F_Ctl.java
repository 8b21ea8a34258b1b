/*
 * Serves a CSV import request. It turns away sessions that are not logged in, then builds or
 * reuses helper beans kept under fixed attribute names in application, session and page scope, and
 * initializes them in a set order: the resource bean takes its locale from the application bean,
 * and getParameter needs the session "s_svGetParams" servlet. It gets a project instance from a
 * pool keyed by the session's file path, reuses or opens the project, uploads the CSV into a
 * temporary import directory and validates it with the session CSV bean. The response is an error
 * page, a confirm script for more than 101 parsed rows, or a redirect to
 * CSVImport_ReqType_Page.jsp.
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
import com.bravoria.reqweb.webclasses.BeanUpload;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.ServDoc;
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
import java.io.FileNotFoundException;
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

import org.apache.jasper.runtime.ProtectedFunctionMapper;

public final class _CSVImport_5F_Ctl extends HttpJspBase
    implements JspClassInformation {


  /**
   * Six included page paths, each followed by '^'-separated fields; getDependants returns this
   * same array, not a copy, so a caller that writes into it changes what later callers see.
   */
  private static String[] dependants = new String[6];
  /**
   * Set once in the static initializer and reported by getVersionInformation.
   */
  private static String classVersion;
  private static boolean debugClassFile;
  /**
   * Template text is turned into char arrays once, so _jspService can write it without building
   * strings on each request; _jsp_string1 is a bare CRLF written between the page's code blocks.
   */
  private static final char[] _jsp_string1;
  private static final char[] _jsp_string2;
  private static final char[] _jsp_string3;
  private static final char[] _jsp_string4;
  private static final char[] _jsp_string5;
  private static final char[] _jsp_string6;
  private static final char[] _jsp_string7;
  private static final char[] _jsp_string8;
  private static final char[] _jsp_string9;
  private static final char[] _jsp_string10;
  private static final char[] _jsp_string11;
  private static final char[] _jsp_string12;
  private static final char[] _jsp_string13;
  private static final char[] _jsp_string14;
  private static final char[] _jsp_string15;
  private static ProtectedFunctionMapper _jspx_fnmap;

  static {
    /* Dependent Files */
    dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
    dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
    dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
    dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
    dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
    dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
    /* Version */
    classVersion = new String("6.0.2.0");
    /* Debug */
    debugClassFile = false;
    /* Template text */
    _jsp_string1 = "\r\n".toCharArray();
    // Together with the next two arrays this forms a page whose ShowLoginPage runs on load: a
    // window with an opener focuses the opener, loads Login_Page.jsp into the opener's top frame
    // and closes itself, while any other window loads Login_Page.jsp in its own top frame.
    _jsp_string2 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    _jsp_string3 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->"
        .toCharArray();
    _jsp_string4 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n"
        .toCharArray();
    _jsp_string5 = " ".toCharArray();
    // Strings 6 to 8 wrap a single-quoted location literal: whatever is printed between
    // _jsp_string7 and _jsp_string8 is appended to 'Login_Page.jsp', which is why the query string
    // printed there goes through escapeJavaScript.
    _jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
        .toCharArray();
    _jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp"
        .toCharArray();
    _jsp_string8 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
        .toCharArray();
    _jsp_string9 = "\r\n\r\n".toCharArray();
    _jsp_string10 = "\r\n\t\t\r\n".toCharArray();
    _jsp_string11 = " \r\n".toCharArray();
    // The text printed between this and _jsp_string13 becomes the message of a double-quoted
    // confirm() call; OK sends the window to CSVImport_ReqType_Page.jsp and Cancel sends it back
    // to CSVImport_Page.jsp.
    _jsp_string12 = "\r\n \r\n<HTML>\r\n<HEAD>\r\n\t<script type=\"text/javascript\">\r\n\t\tfunction handleOverload() {\r\n\t\t\tvar confirmation = confirm(\""
        .toCharArray();
    _jsp_string13 = "\");\r\n\t\t\tif(confirmation) {\r\n\t\t\t\twindow.location = \"CSVImport_ReqType_Page.jsp\";\r\n\t\t\t}\r\n\t\t\telse {\r\n\t\t\t\twindow.location = \"CSVImport_Page.jsp\";\r\n\t\t\t}\r\n\t\t}\r\n\t</script>\r\n"
        .toCharArray();
    // Calls handleOverload at once; it is written only when the parsed CSV has more than 101 rows.
    _jsp_string14 = "\r\n\t<script type=\"text/javascript\">\r\n\t\thandleOverload();\r\n\t</script>\r\n\t"
        .toCharArray();
    // Closing HEAD and HTML tags, written only when the import block finishes without returning
    // early.
    _jsp_string15 = "\r\n</HEAD>\r\n</HTML>".toCharArray();
    _jspx_fnmap = null;
  }


 /**
  * Each check is a case-sensitive substring test on the request URI, so a match anywhere counts;
  * for example "/app/ReqBrowser_Page.jsp" is a popup because it contains "Browser". These helpers
  * only decide which not-logged-in response is sent.
  */
 private static boolean isPopup(HttpServletRequest request) {
  String url = request.getRequestURI();
  return ((url.indexOf("Browser") != -1) ||
      (url.indexOf("Popup") != -1) ||
      (url.indexOf("ReqCreateFromAM_Ctl") != -1) ||
      (url.indexOf("ReqTabbedProp_Ctl") != -1) ||
      (url.indexOf("CQIntHandler_Ctl") != -1));
 }

 /**
  * True for any URI containing "_Menu.jsp".
  */
 private static boolean isMenu(HttpServletRequest request) {
  String url = request.getRequestURI();
  return (url.indexOf("_Menu.jsp") != -1);
 }

 /**
  * A URI containing "_Ctl.jsp" gets a server-side forward to the login page instead of a script
  * page.
  */
 private static boolean isCtl(HttpServletRequest request) {
  String url = request.getRequestURI();
  return (url.indexOf("_Ctl.jsp") != -1);
 }

 /**
  * A URI containing "PackageExplorer_Page.jsp" gets the opener-aware login script, the same as a
  * popup.
  */
 private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
  String url = request.getRequestURI();
     return (url.indexOf("PackageExplorer_Page.jsp") != -1);
 }

 /**
  * True for a MainFrame.jsp URI or a query string containing "Export"; the null test on the query
  * string comes first, so indexOf is never called on null.
  */
 private static boolean isNotValid(HttpServletRequest request) {
  String url = request.getRequestURI();
  return ((url.indexOf("MainFrame.jsp") != -1) || ((request.getQueryString() != null) &&
        (request.getQueryString().indexOf("Export") != -1)));
 }

 /**
  * Reads a request parameter through the session "s_svGetParams" servlet instead of the request
  * itself. That attribute must already exist, because a missing one leaves servGetParams null and
  * the call throws NullPointerException; _jspService creates it before it calls this method.
  */
 private static String getParameter(PageContext pageContext, String key) {
  ServGetParams servGetParams;
  String value;

  servGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE);
  value = servGetParams.getParameter(pageContext,key);
  return value;
 }

 /**
  * Same lookup as getParameter but returns every value of a repeated parameter, with the same need
  * for "s_svGetParams" in session scope.
  */
 private static String[] getParameterValues(PageContext pageContext, String key) {
  ServGetParams servGetParams;
  String[] values;

  servGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE);
  values = servGetParams.getParameterValues(pageContext,key);
  return values;
 }

 /* Escapes text for use inside a single-quoted JavaScript string literal. */
 private static String escapeJavaScript(String text) {
  // Null input returns null. Every other character is copied or replaced by its escape, so "a'b<c"
  // becomes a\'b\x3Cc; writing '<' and '>' as \x3C and \x3E keeps a "</script>" inside the text
  // from ending the enclosing script element.
  if (text == null) {
   return null;
  }
  StringBuffer sb = new StringBuffer();
  for (int i = 0; i < text.length(); i++) {
   char c = text.charAt(i);
   // Both kinds of quote and the backslash are escaped, so the result fits in a single- or a
   // double-quoted literal; CR and LF become \r and \n because a raw line break inside a
   // JavaScript string literal is a syntax error.
   switch (c) {
    case '\\': sb.append("\\\\"); break;
    case '\'': sb.append("\\'"); break;
    case '"': sb.append("\\\""); break;
    case '<': sb.append("\\x3C"); break;
    case '>': sb.append("\\x3E"); break;
    case '\r': sb.append("\\r"); break;
    case '\n': sb.append("\\n"); break;
    default: sb.append(c);
   }
  }
  return sb.toString();
 }

 
 /**
  * Builds the HTML message shown for validation code 6 from resource strings 110015 through
  * 110020. The breaks group them into three blocks: the first two strings on separate lines, a
  * blank line, the next three strings, another blank line, then the last string.
  */
 public String getHeaderFormatError(BeanResource m_bnResource)
 {
 	StringBuffer sb = new StringBuffer();
    sb.append(m_bnResource.resStr(110015));
    sb.append("<br>");
    sb.append(m_bnResource.resStr(110016)); 
    sb.append("<br><br>");
    sb.append(m_bnResource.resStr(110017));
    sb.append("<br>");
    sb.append(m_bnResource.resStr(110018));
    sb.append("<br>");
    sb.append(m_bnResource.resStr(110019));
    sb.append("<br><br>");
    sb.append(m_bnResource.resStr(110020));
 	return sb.toString();
 }


  /**
   * These three accessors implement JspClassInformation by returning the values set in the static
   * initializer.
   */
  public String getVersionInformation() {
    return classVersion;
   }

  public String[] getDependants() {
    return dependants;
   }

  public boolean isDebugClassFile() {
    return debugClassFile;
   }

  /**
   * Handles each request from top to bottom. Each early return still passes through the finally
   * block, which releases the page context. Any Throwable other than SkipPageException clears the
   * buffered output and goes to handlePageException, and that includes the exception rethrown from
   * the project block.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException { 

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
      // The arguments are: no error page URL, the page joins the session, an 8192-character
      // buffer, and auto-flush on. Joining the session is what makes getSession return the
      // HttpSession used throughout.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      out.write(_jsp_string1);
      // Replaces the plain text/html type with a UTF-8 one. It also sets the request encoding
      // before any parameter is read, so form fields decode as UTF-8.
      response.setContentType("text/html;charset=UTF-8");
      request.setCharacterEncoding("UTF-8");
 
  // getHeader matches names case-insensitively, so "USER-AGENT" finds the usual User-Agent header.
  // Only agents whose string contains "MSIE" get NO-CACHE; a missing header and every other agent
  // get NO-STORE.
  String strUserAgent = request.getHeader("USER-AGENT"); 

    if(null == strUserAgent){
        // no user agent sent

        response.setHeader("CACHE-CONTROL", "NO-STORE");
    }else{
        if(strUserAgent.indexOf("MSIE") != -1){
            // Browser specific: IE

            response.setHeader("CACHE-CONTROL", "NO-CACHE");
        }else{
            // non-IE browsers

            response.setHeader("CACHE-CONTROL", "NO-STORE");
        }
    }

      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
 
    /* Not logged in: send the user to the login page. */
    Boolean bLoggedIn = (Boolean)session.getAttribute("s_bLogin");
    // A missing attribute and Boolean.FALSE both count as not logged in. The null test must come
    // first because comparing with false unboxes the value.
    if (bLoggedIn == null || bLoggedIn == false) {
 
        // Popups, menus, the package explorer page and invalid entry points get the script page
        // that can close a popup and load the login page in its opener.
        if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request))
        {
                out.write(_jsp_string2);
                out.write(_jsp_string3);
                out.write(_jsp_string4);
        }
        else if (isCtl(request))
        {
                // The forward discards the uncommitted buffer, including this space. The return
                // keeps the rest of the page from running after the login page has been served.
                out.write(" ");
                pageContext.forward("Login_Page.jsp");
                return;
        }
        else {
                // Rebuilds the requested URL with its query string and saves it in the session
                // under "s_sRequestPage" without the first "showMainFrame=true". For example,
                // "/app/X.jsp?showMainFrame=true&a=1" is stored as "/app/X.jsp?&a=1". replaceFirst
                // reads its pattern as a regular expression, and this one has no special
                // characters.
                String strTmp = request.getRequestURI();

              if (request.getQueryString() != null) {
                 strTmp += "?" + request.getQueryString();
               }
                session.setAttribute("s_sRequestPage", strTmp.replaceFirst("showMainFrame=true", ""));

      out.write(_jsp_string6);
      out.write(_jsp_string7);
      // The query string lands inside a single-quoted JavaScript literal, so it is escaped before
      // printing.
      out.print("?" + escapeJavaScript(request.getQueryString()));
      out.write(_jsp_string8);

        }
        // Every not-logged-in branch ends here, before any bean is created or touched.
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
      
   /* Retrieve session attribute.       */
   /* - g_bnResource:  Resource Bean      */
   /* - p_bnTrace:    Trace Bean */
   /* - s_bnHTMLUtils:    HTMLUtils Bean      */
   /* - p_svRedir:  Redirection Servlet  */


   /* Define all  objects      */
   BeanApplication g_bnApplication = null;
   BeanResource g_bnResource = null;
   BeanTrace p_bnTrace = null;
   BeanHTMLUtils s_bnHTMLUtils = null;
   ServRedir p_svRedir = null;
   ServRefresh s_svRefresh = null;
   ServSession s_svSession = null;
   ServGetParams s_svGetParams = null;
   // Despite the s_ prefix, this object is kept in page scope below, so each request builds a
   // fresh one.
   ServTabbedReqProps s_svTabbedReqProps = null;
   ServLocation p_svLocation = null;
   BeanMainFrame s_bnMainFrame = null;
   BeanHelp g_bnHelp = null;

                /* Create bean g_bnApplication at application level. */
                synchronized (application) { 
                   // Each create-if-absent block locks the object that owns the scope, looks the
                   // attribute up, and stores a new bean only when none is there. Requests running
                   // this code at the same time therefore share one instance instead of each
                   // storing their own. Application-scope beans are shared by every session.
                   g_bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication",PageContext.APPLICATION_SCOPE);
                   if (g_bnApplication == null) {
                       /*----------------------------------------------------------
                       | Initialize the application properties bean
                       +----------------------------------------------------------*/
                           g_bnApplication = new BeanApplication();
                           pageContext.setAttribute("g_bnApplication",g_bnApplication,PageContext.APPLICATION_SCOPE);
                   }

                }

      out.write(_jsp_string1);
   
                /* Create bean g_bnResource at application level. */
                synchronized (application) { 
                   // The resource bean is only created here. It is initialized further down, after
                   // the application bean it takes its locale from.
                   g_bnResource = (BeanResource)pageContext.getAttribute("g_bnResource",PageContext.APPLICATION_SCOPE);
                   if (g_bnResource == null) {
                       /*----------------------------------------------------------
                       | Initialize the resource string bean
                       +----------------------------------------------------------*/
                           g_bnResource = new BeanResource();
                           pageContext.setAttribute("g_bnResource",g_bnResource,PageContext.APPLICATION_SCOPE);
                   }

                }

      out.write(_jsp_string1);
   
                /* Create bean p_bnTrace at page level. */
                synchronized (pageContext) { 
                   // Page-scope attributes belong to this request's page context, so on a fresh
                   // request the lookup finds nothing and a new trace bean is built.
                   p_bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace",PageContext.PAGE_SCOPE);
                   if (p_bnTrace == null) {
                       /*----------------------------------------------------------
                       | Initialize the trace bean
                       +----------------------------------------------------------*/
                           p_bnTrace = new BeanTrace();
                           pageContext.setAttribute("p_bnTrace",p_bnTrace,PageContext.PAGE_SCOPE);
                   }

                }

      out.write(_jsp_string1);
   
                /* Create bean s_bnHtmlUtils at session level. */
                synchronized (session) { 
                   // Session beans persist across one user's requests; locking the session keeps
                   // two concurrent requests from the same user from each creating one.
                   s_bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils",PageContext.SESSION_SCOPE);
                   if (s_bnHTMLUtils == null) {
                       /*----------------------------------------------------------
                       | Initialize the HTMLUtils bean
                       +----------------------------------------------------------*/
                           s_bnHTMLUtils = new BeanHTMLUtils();
                           pageContext.setAttribute("s_bnHTMLUtils",s_bnHTMLUtils,PageContext.SESSION_SCOPE);
                   }

                }

      out.write(_jsp_string1);
   
                /* Create servlet Redir at page level. */
                synchronized (pageContext) { 
                   p_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);
                   if (p_svRedir == null) {
                       /*----------------------------------------------------------
                       | Initialize the redirection servlet bean
                       +----------------------------------------------------------*/
                           p_svRedir = new ServRedir();
                           pageContext.setAttribute("p_svRedir",p_svRedir,PageContext.PAGE_SCOPE);
                   }

                }

      out.write(_jsp_string1);
   
                /* Create bean servRefresh at session level. */
                synchronized (session) { 
                   s_svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh",PageContext.SESSION_SCOPE);
                   if (s_svRefresh == null) {
                       /*----------------------------------------------------------
                       | Initialize the servlet for refresh
                       +----------------------------------------------------------*/
                           s_svRefresh = new ServRefresh();
                           pageContext.setAttribute("s_svRefresh",s_svRefresh,PageContext.SESSION_SCOPE);
                   }

                }

      out.write(_jsp_string1);
   
                /* Create bean servSession at session level. */
                synchronized (session) { 
                   s_svSession = (ServSession)pageContext.getAttribute("s_svSession",PageContext.SESSION_SCOPE);
                   if (s_svSession == null) {
                       /*----------------------------------------------------------
                       | Initialize the servlet for common session
                       +----------------------------------------------------------*/
                           s_svSession = new ServSession();
                           pageContext.setAttribute("s_svSession",s_svSession,PageContext.SESSION_SCOPE);
                   }

                }

      out.write(_jsp_string1);
   
                /* Create bean s_svGetParams at session level. */
                synchronized (session) { 
                   s_svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE);
                   // getParameter reads from this servlet, so it has to exist before the "log"
                   // lookup further down.
                   if (s_svGetParams == null) {
                       /*----------------------------------------------------------
                       | Initialize the servlet for get parameters
                       +----------------------------------------------------------*/
                           s_svGetParams = new ServGetParams();
                           pageContext.setAttribute("s_svGetParams",s_svGetParams,PageContext.SESSION_SCOPE);
                   }

                }

      out.write(_jsp_string1);
   
                /* Create bean s_svTabbedReqProps at page level. */
                synchronized (pageContext) { 
                   s_svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps",PageContext.PAGE_SCOPE);
                   if (s_svTabbedReqProps == null) {
                       /*----------------------------------------------------------
                       | Initialize the servlet for tabbed requirement properties
                       +----------------------------------------------------------*/
                           s_svTabbedReqProps = new ServTabbedReqProps();
                           pageContext.setAttribute("s_svTabbedReqProps",s_svTabbedReqProps,PageContext.PAGE_SCOPE);
                   }

                }

      out.write(_jsp_string1);
   
                /* Create servlet Location at page level. */
                synchronized (pageContext) { 
                   p_svLocation = (ServLocation)pageContext.getAttribute("p_svLocation",PageContext.PAGE_SCOPE);
                   if (p_svLocation == null) {
                       /*----------------------------------------------------------
                       | Initialize the server location servlet bean
                       +----------------------------------------------------------*/
                           p_svLocation = new ServLocation();
                           pageContext.setAttribute("p_svLocation",p_svLocation,PageContext.PAGE_SCOPE);
                   }

                }

      out.write(_jsp_string1);
   
                /* Create bean s_bnMainFrame at session level. */
                synchronized (session) { 
                   s_bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame",PageContext.SESSION_SCOPE);
                   if (s_bnMainFrame == null) {
                       /*----------------------------------------------------------
                       | Initialize the main frame bean
                       +----------------------------------------------------------*/
                           s_bnMainFrame = new BeanMainFrame();
                           pageContext.setAttribute("s_bnMainFrame",s_bnMainFrame,PageContext.SESSION_SCOPE);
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

                /* See if the help bean is initialized and, if not, do it. It will cause the help file   */
                /* to be scanned and the result placed in the application scoped help bean.              */
 
                /* Create bean g_bnHelp at application level. */
                synchronized (application) { 
                   g_bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp",PageContext.APPLICATION_SCOPE);
                   if (g_bnHelp == null) {
                       /*----------------------------------------------------------
                       | Initialize the Help Bean
                       +----------------------------------------------------------*/
                           g_bnHelp = new BeanHelp();
                           pageContext.setAttribute("g_bnHelp",g_bnHelp,PageContext.APPLICATION_SCOPE);
                   }

                }

      out.write(_jsp_string1);
 	
                        // On the first request after the application starts, the resource bean has
                        // just been created and is not yet initialized, which is the case the
                        // second check traces. Because getInitialized is tested on every request,
                        // a later request tries initialize again.
                        if (!g_bnHelp.getInitialized())
                            g_bnHelp.initialize(g_bnResource);

                        if (!g_bnHelp.getInitialized())
                            p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
                        
                        // Before Checking for Traces set the servlet config.
                        g_bnHelp.setServletContext(application);
                        // Copies the trace flag that the trace bean has at this point; the "log"
                        // parameter is applied only further down.
                        g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());

      out.write(_jsp_string9);
      out.write(_jsp_string1);
 
                /* Set bean variables. */
                s_bnHTMLUtils.setServletContext(application);
                // Session-scoped beans outlive the request that created them, so their context and
                // session are set again on each request. The trace bean, built fresh on each
                // request, needs them too.
                s_bnHTMLUtils.setSession(session);
                p_bnTrace.setServletContext(application);
                p_bnTrace.setSession(session);
                s_bnMainFrame.setServletContext(application);
                s_bnMainFrame.setSession(session);
                /* Check for "log" parameter. */
                String log = (String)session.getAttribute("log");
                // The "log" value is looked up once and kept in the session. When the request has
                // no "log" parameter, null is stored, and setAttribute with null removes the
                // attribute, so each request checks the parameter again until one supplies it.
                if (log == null) {	// not already read?
                    log = getParameter(pageContext,"log");	// check the request
                    session.setAttribute("log",log);		// save the reading for later pages
                }
                if (log != null) {	// different value specified?
                    try {	// convert to an integer and make boolean for setShowTraces
                        // Any positive integer turns traces on, and zero or a negative value turns
                        // them off, so "3" gives true and "0" false. A value that is not a number
                        // is ignored, which leaves the trace bean's setting unchanged.
                        p_bnTrace.setShowTraces(0 < Integer.parseInt(log));
                    }
                    catch (Exception exI) {      // ignore parsing error for now
                    }
                }
                // Spreads the one trace flag to each bean created so far; objects created later
                // get it through their own setShowTraces calls.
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


                /*----------------------------------------------------------
                | Initialize the application.
                +----------------------------------------------------------*/
                if (!p_svRedir.getInitialized()) {
                    // The redirect servlet is prepared before the configuration step because that
                    // step reports a missing file through p_svRedir.showError.
                    p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
                    p_svRedir.initialize(pageContext);
                } else {
                    p_svRedir.setPageContext(pageContext);     // set in case page context changed
                    p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
                }
                // Whatever outputTraces returns is printed straight into the response after each
                // step, so it becomes part of the page.
                out.print(p_bnTrace.outputTraces());
                out.print(p_svRedir.outputTraces());

                /*----------------------------------------------------------
                | Initialize the configuration parameter bean.
                +----------------------------------------------------------*/
                if (!g_bnApplication.getInitialized()) {
                    p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
                    // The configuration file is WEB-INF/classes/config.txt under the web root. A
                    // separator is added only when the real path lacks one, so "/srv/web" and
                    // "/srv/web/" both give "/srv/web/WEB-INF/classes/config.txt" where the
                    // separator is '/'.
                    String sRealPath = pageContext.getServletContext().getRealPath("/");
                    if (! sRealPath.endsWith(File.separator))
                        sRealPath += File.separator;
                    String sConfigFilePath1 = sRealPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
                    p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigFilePath1);
                    File fConfigFile1 = new File(sConfigFilePath1);
                    // A missing or unreadable file shows an error that leads to Login_Page.jsp.
                    // The request then ends without calling initialize.
                    if (!fConfigFile1.exists() || !fConfigFile1.canRead()) {
                        p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFilePath1);
                        p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigFilePath1,"Login_Page.jsp");
                        out.print(p_bnTrace.outputTraces());
                        out.print(p_svRedir.outputTraces());
                        return;
                    }
                    try {
                        g_bnApplication.setServletContext(application);
                        g_bnApplication.initialize(sConfigFilePath1);
                        g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
                        p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
                    } catch (Exception e) {
                        // An initialization exception is only recorded in the application bean's
                        // trace, and the request carries on.
                        g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
                    }
                }
                out.print(p_bnTrace.outputTraces());
                out.print(g_bnApplication.outputTraces());

                /*----------------------------------------------------------
                | Initialize the resource string bean.
                +----------------------------------------------------------*/
                if (!g_bnResource.getInitialized()) {
                    p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
                    try {
                        g_bnResource.setServletContext(application);
                        // The Locale is built from the language and country held by the
                        // application bean, so this step depends on the one above.
                        g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(),g_bnApplication.getLocaleCountry()));
                    } catch (Exception e) {
                        g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
                    }
                }
                out.print(p_bnTrace.outputTraces());
                out.print(g_bnResource.outputTraces());

                /*----------------------------------------------------------
                | Initialize the refresh management servlet.
                +----------------------------------------------------------*/
                if (!s_svRefresh.getInitialized()) {
                    p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
                    s_svRefresh.initialize(pageContext);
                } else {
                    s_svRefresh.setPageContext(pageContext);     // set in case page context changed
                    p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
                }
                out.print(p_bnTrace.outputTraces());
                out.print(s_svRefresh.outputTraces());
                /*----------------------------------------------------------
                | Initialize the servlet for session.
                +----------------------------------------------------------*/
                if (!s_svSession.getInitialized()) {
                    p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
                    s_svSession.initialize(pageContext);
                } else {
                    s_svSession.setPageContext(pageContext);     // set in case page context changed
                    p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
                }
                out.print(p_bnTrace.outputTraces());
                out.print(s_svSession.outputTraces());

                /*----------------------------------------------------------
                | Initialize the HTML utilities bean.
                +----------------------------------------------------------*/
                if (!s_bnHTMLUtils.getInitialized()) {
                    p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
                    s_bnHTMLUtils.setServletContext(application);
                    s_bnHTMLUtils.setSession(session);
                    s_bnHTMLUtils.initialize();
                }
                out.print(p_bnTrace.outputTraces());
                out.print(s_bnHTMLUtils.outputTraces());

                /*----------------------------------------------------------
                | Now that the app bean is initialized, initialize any other beans.
                +----------------------------------------------------------*/
                if (!p_svLocation.getInitialized())
                    p_svLocation.initialize(pageContext);
                else
                    p_svLocation.setPageContext(pageContext);     // set in case page context changed

                if (!s_svGetParams.getInitialized())
                    s_svGetParams.initialize(pageContext);
                else
                    s_svGetParams.setPageContext(pageContext);     // set in case page context changed
                if (!s_svTabbedReqProps.getInitialized())
                    s_svTabbedReqProps.initialize(pageContext);
                else
                    s_svTabbedReqProps.setPageContext(pageContext);     // set in case page context changed
                // The request that first initializes the main-frame bean does not call
                // processContentFrame; later requests pass it the request and the help bean.
                if (!s_bnMainFrame.getInitialized())
                    s_bnMainFrame.initialize();
                else
                    s_bnMainFrame.processContentFrame(request, g_bnHelp);

                // Only the trace bean and location servlet output is printed here; traces from the
                // get-params, tabbed-properties and main-frame objects are not printed at this
                // point.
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
 
/*  Including the SvcRPXObjects file. */

  /* Define all  objects      */
  ServProject  s_svProj = null;
  ServUser  s_svUser = null;
  ServPkgExplorer   s_svPkgExplorer = null;
  RPXPoolManager s_bnRPXPoolMgr;

  /* define the object for openning a proj */

  RPXInstance rpxInstance;
  String projPath;
  RPXPool rpxPool;
 		
		/* Retrieve the pool manager from application scope. */

                synchronized (application) { 
                   // One pool manager per application; further down it hands out the pool for the
                   // session's file path.
                   s_bnRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr",PageContext.APPLICATION_SCOPE);
                   if (s_bnRPXPoolMgr == null) {
                       /*----------------------------------------------------------
                       | Initialize the pool manager
                       +----------------------------------------------------------*/
                           s_bnRPXPoolMgr = new RPXPoolManager();
                           pageContext.setAttribute("s_bnRPXPoolMgr",s_bnRPXPoolMgr,PageContext.APPLICATION_SCOPE);
                   }

                }

      out.write(_jsp_string1);
 
                /* Create bean s_svProj at session level. */
                synchronized (session) { 
                   s_svProj = (ServProject)pageContext.getAttribute("s_svProj",PageContext.SESSION_SCOPE);
                   if (s_svProj == null) {
                       /*----------------------------------------------------------
                       | Initialize the servlet for project
                       +----------------------------------------------------------*/
                           s_svProj = new ServProject();
                           pageContext.setAttribute("s_svProj",s_svProj,PageContext.SESSION_SCOPE);
                   }

                }

      out.write(_jsp_string1);
 
                /* Create bean s_svUser at session level. */
                synchronized (session) { 
                   s_svUser = (ServUser)pageContext.getAttribute("s_svUser",PageContext.SESSION_SCOPE);
                   if (s_svUser == null) {
                       /*----------------------------------------------------------
                       | Initialize the servlet for user
                       +----------------------------------------------------------*/
                           s_svUser = new ServUser();
                           pageContext.setAttribute("s_svUser",s_svUser,PageContext.SESSION_SCOPE);
                   }

                }

      out.write(_jsp_string1);
 
                /* Create bean s_svPkgExplorer at session level. */
                synchronized (session) { 
                   s_svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer",PageContext.SESSION_SCOPE);
                   if (s_svPkgExplorer == null) {
                       /*----------------------------------------------------------
                       | Initialize the servlet for Package Explorer
                       +----------------------------------------------------------*/
                           s_svPkgExplorer = new ServPkgExplorer();
                           pageContext.setAttribute("s_svPkgExplorer",s_svPkgExplorer,PageContext.SESSION_SCOPE);
                   }

                }

      out.write(_jsp_string9);
 
             /* Retrieve information from the global bean. */
  	     String RPXUserID = g_bnApplication.getRPXUserID () .trim ();
  	     String RPXDomain = g_bnApplication.getRPXDomain () .trim ();
  	     String RPXServerName = g_bnApplication.getRPXServerName () .trim ();
 	     String RPXPassword = g_bnApplication.getRPXPassword () .trim ();
	     
	     int RPXPoolSize = 0;

		  s_svProj.setShowTraces(p_bnTrace.getShowTraces ());
		  s_svUser.setShowTraces(p_bnTrace.getShowTraces ());
		  s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces()) ;

            /* Check install type: only "1" and "2" are accepted. */
              
            String sInstallType = "1";
			// Only the trimmed values "1" and "2" pass, so " 2 " is accepted and "3" is not. A
			// rejected value is thrown as IllegalStateException so it reaches the same catch as a
			// failing getter or a null value. That catch shows resource messages 85500 and 85303
			// together and ends the request.
			try {
				    sInstallType = g_bnApplication.getRPXInstallType() .trim ();
			    	p_bnTrace.trace( "SvcRPXObjects: install type: " + sInstallType);
				if (!sInstallType.equals ( "1") && (!sInstallType.equals( "2"))) {
					throw new IllegalStateException();
				}				
			}
			catch (Exception exRPXPoolSize) {
 				p_svRedir.showError ( g_bnResource.resStr(85500) + g_bnResource.resStr (85303), "");
 				out.print(p_svRedir.outputTraces());
 				out.print(p_bnTrace.outputTraces());
	        	return;
			}
			out.print(p_bnTrace.outputTraces());
 
            // The three session servlets are handled in a fixed order through their
            // ServReqWebServlet type, so the index in the trace text is 0 for the project servlet,
            // 1 for the user servlet and 2 for the package explorer servlet.
            ServReqWebServlet[] serv = { (ServReqWebServlet) s_svProj,
                                         (ServReqWebServlet) s_svUser,
                                         (ServReqWebServlet) s_svPkgExplorer, };
                                         
            for (int i = 0; i < serv.length; i++) {
                ServReqWebServlet thisServlet = serv[i];
                if (!thisServlet.getInitialized()) {
                    p_bnTrace.trace( "SvcRPXObjects: servlet " + i + " is not initialized");
                    thisServlet.initialize(pageContext);
                } else {
                    thisServlet.setPageContext(pageContext);     // set in case page context changed
                    p_bnTrace.trace( "SvcRPXObjects: servlet " + i + " is initialized; reset page context");
                }
                out.print(p_bnTrace.outputTraces());
                out.print(thisServlet.outputTraces());
                // If a servlet is still not initialized after initialize, the request stops
                // without an error page and the servlets after it are skipped.
                if (!thisServlet.getInitialized()) {
                    p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
                    return;
                }
            }

      out.write(_jsp_string1);
      out.write(_jsp_string9);
      out.write(_jsp_string1);
      out.write(_jsp_string1);

   BeanUtil m_bnUtil = null;
 
   /* Create bean p_bnUtil at page level. */
		synchronized (pageContext) { 
		   // Stored under "p_bnUtil" although the local variable is named m_bnUtil.
		   m_bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil",PageContext.PAGE_SCOPE);
		   if (m_bnUtil == null) {
			   /*----------------------------------------------------------
			   | Initialize the utility bean
			   +----------------------------------------------------------*/
				   m_bnUtil = new BeanUtil();
				   pageContext.setAttribute("p_bnUtil",m_bnUtil,PageContext.PAGE_SCOPE);
		   }

		}

      out.write(_jsp_string1);
 
/* Initialize the upload utility bean.                */
/*----------------------------------------------------*/

/* Define all  objects                      */
/*------------------------------------------*/
BeanUpload beanUpload = null;

synchronized (pageContext) { 
   // The upload bean is per request; its context, session and trace flag are set just before the
   // upload.
   beanUpload = (BeanUpload)pageContext.getAttribute("p_bnUpload",PageContext.PAGE_SCOPE);
   if (beanUpload == null) {
	   /*----------------------------------------------------------
	   | Initialize the upload bean for page scope
	   +----------------------------------------------------------*/
		   beanUpload = new BeanUpload();
		   pageContext.setAttribute("p_bnUpload",beanUpload,PageContext.PAGE_SCOPE);
   }

}

      out.write(_jsp_string1);
 
   /* Retrieve session attribute.       */
   /* - s_svDoc:  Doc Servlet  */

   /* Define all  objects      */
   ServDoc s_svDoc = null;

   /* Create bean servDoc at session level. */

   synchronized (session) { 
	   s_svDoc = (ServDoc)pageContext.getAttribute("s_svDoc",PageContext.SESSION_SCOPE);
	   if (s_svDoc == null) {
		   /*----------------------------------------------------------
		   | Initialize the servlet for Document
		   +----------------------------------------------------------*/
			   s_svDoc = new ServDoc();
			   pageContext.setAttribute("s_svDoc",s_svDoc,PageContext.SESSION_SCOPE);
	   }

   }

      out.write(_jsp_string1);
 
   BeanCSVImport  p_bnCSVImport = null;

		// Get the bean for this session...
		synchronized (session) { 
			// Kept in session scope under "p_bnCSVImport", so what validateCSV leaves in it stays
			// in the session after this request ends.
			p_bnCSVImport = (BeanCSVImport)pageContext.getAttribute("p_bnCSVImport",PageContext.SESSION_SCOPE);
			if (p_bnCSVImport == null) {
	p_bnCSVImport = new BeanCSVImport();

	pageContext.setAttribute("p_bnCSVImport",p_bnCSVImport,PageContext.SESSION_SCOPE);

			}

		}    

      out.write(_jsp_string9);
 
Project oProject = null;

              // The pool is chosen by the session's file path. The instance obtained here is
              // handed back through m_bnUtil.releaseRPXInstance on the error paths below and after
              // validation.
              rpxPool = s_bnRPXPoolMgr.getRPXPool( s_svSession.getRQSFilePath() );
			  rpxInstance = rpxPool.getRPX ( "CSVImport_Page.jsp" );
            try {
              oProject = rpxInstance.getProject ();
            
			// An instance that already holds a project is reused. Its details are copied into the
			// project servlet, and the login user is checked against the session's user ID and
			// password before the project GUID is recorded in the session.
			if (oProject != null) {
		
                // store it in session bean!
                s_svProj.readProjInfo ( rpxInstance );
				s_svProj.checkNchangeLoginUser ( s_svSession.getUserID(), s_svSession.getUserPWD() );

                s_svSession.setProjGUID ( oProject.getGUID () );
 			} else {
	         // no project yet: open it
								
			projPath = s_svSession.getRQSFilePath();
					
			// Otherwise the session's file path is opened with the host ID, user ID, password and
			// relation option, and the GUID is recorded the same way.
			oProject = rpxInstance.openProject (
                                projPath, s_svUser.userHostID(pageContext),
                                s_svSession.getUserID(), s_svSession.getUserPWD (),
							    s_svProj.getEnumRelProjOptionAsSpecified() ); 
                           
  			//store it to session bean!
            s_svProj.readProjInfo (rpxInstance );
		    s_svSession.setProjGUID ( oProject.getGUID () );
		}
            } catch (Exception exOpen) {
                // Any exception while getting or opening the project returns the instance to the
                // pool and is rethrown, so it reaches the outer Throwable handler and
                // handlePageException.
                m_bnUtil.releaseRPXInstance( rpxPool, rpxInstance, "CSVImport_Ctl.jsp" );
                throw exOpen;
            }
 
			    s_svDoc.setShowTraces ( p_bnTrace.getShowTraces ()  );


                /*----------------------------------------------------------
                | Initialize the servlet for DocInfo.
                +----------------------------------------------------------*/

                if (!s_svDoc.getInitialized()) {
                    p_bnTrace.trace( "SvcRPXObjects: servlet s_svDocis not initialized");
                    s_svDoc.initialize(pageContext);
                } else {
                    s_svDoc.setPageContext(pageContext);     // set in case page context changed
                    p_bnTrace.trace( "SvcRPXObjects: servlet s_svDoc is initialized; reset page context");
                }
                out.print(p_bnTrace.outputTraces());
                out.print(s_svDoc.outputTraces());

		synchronized (pageContext) {
				// Exposes the pool and instance as page attributes "oRPXPool" and "oRPXInstance"
				// for the rest of this request.
				pageContext.setAttribute ( "oRPXPool", rpxPool, PageContext.PAGE_SCOPE );
				pageContext.setAttribute ( "oRPXInstance", rpxInstance, PageContext.PAGE_SCOPE );
		}
 
      // The head and the handleOverload function are written before the checks below, so they are
      // already in the buffer when those checks decide the outcome.
      out.write(_jsp_string11);
      out.write(_jsp_string12);
      out.print(g_bnResource.resStr(110021));
      out.write(_jsp_string13);
	
    try {
        // A project with zero requirement types stops the import: the instance is released and
        // resource message 110014 is shown with a null return page.
        if ( (oProject.getReqTypes().getCount() == 0) ) {
        m_bnUtil.releaseRPXInstance( rpxPool, rpxInstance, "CSVImport_Ctl.jsp" );	
        p_svRedir.showError ( g_bnResource.resStr(110014) , null);
        return;
        }

        
        beanUpload.setServletContext(application);
        beanUpload.setSession(session);
        beanUpload.setShowTraces ( p_bnTrace.getShowTraces () );
        String strUploadDir = null;
        p_bnTrace.trace("Trying to get the Document Directory");
        p_bnTrace.outputTraces();
 
        try {
            // The import directory is the temp offline directory with "import" appended directly.
            // It is created with any missing parents and then given a trailing separator, so
            // "/tmp/off/" becomes "/tmp/off/import/". The result of mkdirs is not checked, so an
            // existing directory goes through unchanged.
            strUploadDir = s_svDoc.getTempOfflineDir(pageContext) + "import" ;
            // create the import directory if missing
            File dir = new File(strUploadDir);
            dir.mkdirs();
            strUploadDir = strUploadDir + File.separator;
            p_bnTrace.trace("CSV Import Directory" + strUploadDir);
            p_bnTrace.trace( "Content Type " + request.getContentType());
        }
        catch(Exception ex){
        m_bnUtil.releaseRPXInstance( rpxPool, rpxInstance, "CSVImport_Ctl.jsp" );
        p_bnTrace.trace("CSVImport_Ctl.jsp: Exception occured while getting the temp import upload dir" + ex);
        p_bnTrace.outputTraces();
        p_svRedir.outputTraces();
        p_svRedir.showError ( g_bnResource.resStr(110002) + ex, "CSVImport_Page.jsp");
        return;
        }
        p_bnTrace.trace("Trying to upload the offline directory");
        p_bnTrace.outputTraces();
        try {
            // Writes the posted file into strUploadDir. A FileNotFoundException shows the plain
            // 110002 message, and any other exception adds its own text to that message. Both
            // cases release the instance and point back to CSVImport_Page.jsp.
            beanUpload.upload(request, strUploadDir);
        }
        catch (FileNotFoundException fnf){
          m_bnUtil.releaseRPXInstance( rpxPool, rpxInstance, "CSVImport_Ctl.jsp" );
          p_bnTrace.trace("User has entered the invalid source CSV file");
          p_bnTrace.outputTraces();
          p_svRedir.showError ( g_bnResource.resStr(110002) , "CSVImport_Page.jsp" );
          return;
        } // End of exception 
        catch (Exception e) {
           m_bnUtil.releaseRPXInstance( rpxPool, rpxInstance, "CSVImport_Ctl.jsp" );
           p_bnTrace.trace("Exception occurred while uploading the source CSV File" + e);
           String url="CSVImport_Page.jsp";
           p_svRedir.outputTraces();
           p_svRedir.showError ( g_bnResource.resStr(110002) + e, url );
           return;
         } //end of exception 
         p_bnTrace.trace("Done uploading the source document ");
         p_bnTrace.outputTraces();

        // The stored file's path is the upload directory plus the value of the form's "filename"
        // field.
        String sUploadedTemplate = strUploadDir
        + beanUpload.getFieldValue( "filename" );

        // Both paths are made canonical, so ".." parts and links are resolved before the prefix
        // test. With an import directory "/tmp/off/import/", a filename of "../x.csv" resolves to
        // "/tmp/off/x.csv" and is refused. The trailing separator keeps a sibling such as
        // "/tmp/off/import2/x.csv" from matching the prefix.
        String sImportDirPath = new File(strUploadDir).getCanonicalPath() + File.separator;
        if (!new File(sUploadedTemplate).getCanonicalPath().startsWith(sImportDirPath)) {
            m_bnUtil.releaseRPXInstance( rpxPool, rpxInstance, "CSVImport_Ctl.jsp" );
            p_bnTrace.trace("ImportCSV: source CSV file is outside the import directory");
            p_bnTrace.outputTraces();
            p_svRedir.showError ( g_bnResource.resStr(110002) , "CSVImport_Page.jsp" );
            return;
        }

        p_bnTrace.trace("ImportCSV: Validate the CSV file");
        // validateCSV returns a numeric code, and the row-count check below reads getParsedCSV
        // from the same session bean. The project instance is released right after this call
        // because nothing further down in the normal path uses it.
        int validation = p_bnCSVImport.validateCSV(pageContext,sUploadedTemplate);
        m_bnUtil.releaseRPXInstance( rpxPool, rpxInstance, "CSVImport_Ctl.jsp" );
        // Whether the code counts as a failure is decided by BeanCSVImport.validationComparision
        // against 2, not by a comparison made here.
        boolean bValidationFailed = BeanCSVImport.validationComparision(validation,2);

        
            if(bValidationFailed){
                    // 6 is a header format error
                    switch(validation){
                         // A failed validation picks its message by code: 6 gets the multi-line
                         // text from getHeaderFormatError, 10 gets resource 110003, and any other
                         // code gets 110002. Each case points back to CSVImport_Page.jsp before
                         // the request ends.
                         case 6:
                                    p_svRedir.showError (getHeaderFormatError(g_bnResource),
                                    "CSVImport_Page.jsp" );
                                 break;
                         case 10:
                                 p_svRedir.showError (g_bnResource.resStr (110003),
                                     "CSVImport_Page.jsp");
                                  break;
                         default:
                                  p_svRedir.showError ( g_bnResource.resStr(110002) ,
                                     "CSVImport_Page.jsp" );
                       } // end of switch
                       return;
            }

         // After a passing validation the uploaded file is deleted; the return value of delete is
         // ignored.
         File deleteFile =  new File( sUploadedTemplate); 
         deleteFile.delete(); 

      /*******************************************************************************/
      /* Check for Overload error: more than 101 rows asks the user to confirm       */

        if ( p_bnCSVImport.getParsedCSV().size() > 101 ) {
            // Reached with 102 or more parsed rows: the emitted call to handleOverload makes the
            // browser ask for confirmation first. With 101 rows or fewer, the else branch sets the
            // content frame URL and redirects straight to the requirement type page.
            out.write(_jsp_string14);
       } else {
        s_bnMainFrame.setContentFrameURL("CSVImport_ReqType_Page.jsp");
        p_svRedir.reqWebReDir ("CSVImport_ReqType_Page.jsp"); 
       }
       /*******************************************************************************/
    } // end of try         
    catch (Exception e) {
         // Any exception in the import block, including one from validation, releases the
         // instance, shows the exception text and returns. The closing tags below are therefore
         // written only when the block finishes normally.
         m_bnUtil.releaseRPXInstance( rpxPool, rpxInstance, "CSVImport_Ctl.jsp" );
         p_bnTrace.trace("Exception occured in DocImport_Ctl.jsp" + e);
         p_bnTrace.outputTraces();
         p_svRedir.showError ( e.toString(), "CSVImport_Page.jsp" );
         return;
    }
      out.write(_jsp_string15);

    } catch (Throwable t) {
      // A SkipPageException marks a page that ended on purpose, so it is not reported. The
      // WsSkipPageException subtype only prints its stack trace when tracing is enabled.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Buffered output is dropped before handlePageException so the error response does not
        // begin with part of this page; a zero-size buffer has nothing to clear.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      else {
        if (t instanceof WsSkipPageException)  ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // Runs on every exit, including the early returns in the body, and gives the page context
      // back to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
