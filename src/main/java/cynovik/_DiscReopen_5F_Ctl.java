/*
 * Handles a request to set a discussion's status to 1 and save it, then redirects to that
 * discussion's page. When the session's s_bLogin flag is true, it gets or creates shared beans and
 * servlets in application, session and page scope, initializes each on first use or rebinds it to
 * this page context, and writes their trace text into the response as it goes. It then borrows an
 * RPX instance from the pool for the session's RQS file path, opens the project if the instance
 * has none, looks up the discussion named by the DiscussionKey parameter and saves the new status.
 * The instance goes back to the pool on the success, error and exception paths. Without a login it
 * sends the browser to Login_Page.jsp, by a server-side forward or by a small script page,
 * depending on the request URI.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Discussion;
import com.bravoria.reqpro.rpx.Discussions;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.ServDisc;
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

import org.apache.jasper.runtime.ProtectedFunctionMapper;

//
//  DiscReopen_Ctl.jsp
//
//  Re-opens a closed discussion.

public final class _DiscReopen_5F_Ctl extends HttpJspBase
    implements JspClassInformation {

  /**
   * Holds the paths of the six included pages this page depends on; the static block below fills
   * it and getDependants returns it.
   */
  private static String[] _jspx_dependants = new String[6];

  /**
   * Version text returned by getVersionInformation.
   */
  private static String _jspx_classVersion = "6.0.2.0";

  // examine if the page is a pop-up page
  private static boolean isPopup(HttpServletRequest request) {
    // Substring test anywhere in the URI, so a path such as /app/MyPopupList.jsp counts as a
    // pop-up; in the login check a match skips the redirect branch and gets the page that moves
    // the opener window instead.
    String uri = request.getRequestURI();
    return (  uri.indexOf("Browser") != -1
           || uri.indexOf("Popup") != -1
           || uri.indexOf("ReqCreateFromAM_Ctl") != -1
           || uri.indexOf("ReqTabbedProp_Ctl") != -1
           || uri.indexOf("CQIntHandler_Ctl") != -1  
          );
  }

  // examine if the page is _Menu.jsp
  private static boolean isMenu(HttpServletRequest request) {
    // Matches any URI containing _Menu.jsp, in any folder; like the pop-up test, a match sends a
    // logged-out request to the opener-aware login page.
    String uri = request.getRequestURI();
    return (uri.indexOf("_Menu.jsp") != -1);
  }

  // examine if the page is _Ctl.jsp
  private static boolean isCtl(HttpServletRequest request) {
    // True for any URI containing _Ctl.jsp; in the login check such requests are forwarded on the
    // server to Login_Page.jsp rather than answered with a script.
    String uri = request.getRequestURI();
    return (uri.indexOf("_Ctl.jsp") != -1);
  }

  // if for PackageExplorer page
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
    // A URI containing PackageExplorer_Page.jsp is kept out of the script redirect for logged-out
    // requests.
    return (request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1);
  }

  // if MainFrame page or it is for export case
  private static boolean isNotValid(HttpServletRequest request) {
    // True when the URI names MainFrame.jsp or the query string contains Export anywhere, e.g.
    // ?mode=Export1; the null check keeps a request without a query string from throwing.
    return (request.getRequestURI().indexOf("MainFrame.jsp") != -1) 
            || (request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1);
  }

  // wrapper around the session's parameter servlet
  private static String getParameter(PageContext pctx, String name)
  {
    // Expects s_svGetParams to be in session scope already; _jspService creates it before its
    // first call here, and without it the next line would throw NullPointerException.
    ServGetParams oSvGetParams = (ServGetParams)pctx.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
    return oSvGetParams.getParameter(pctx, name);
  } 

  // wrapper around the session's parameter servlet
  private static String[] getParameterValues(PageContext pctx, String name) 
  { 
    // Same session lookup as getParameter, returning every value the parameter servlet reports for
    // a repeated name.
    ServGetParams oSvGetParams = (ServGetParams)pctx.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
    return oSvGetParams.getParameterValues(pctx, name);
  }

 /**
  * Fixed text chunks written verbatim to the response; strings 3 to 5 make the login page whose
  * script moves an opener window, or else the top window, to Login_Page.jsp, and strings 7 to 9
  * wrap the query string in a script that moves the top window there.
  */
 private static final char _jsp_string1[] = " \r\n".toCharArray();
 private static final char _jsp_string10[] = "\r\n\r\n".toCharArray();
 private static final char _jsp_string2[] = "\r\n".toCharArray();
 private static final char _jsp_string11[] = "\r\n\t\t\r\n".toCharArray();
 private static final char _jsp_string4[] = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
 private static final char _jsp_string3[] = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
 private static final char _jsp_string7[] = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
 private static final char _jsp_string5[] = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
 private static final char _jsp_string12[] = " \r\n\r\n".toCharArray();
 private static final char _jsp_string13[] = "\r\n\r\n\r\n".toCharArray();
 /**
  * Starts with the closing quote of the URL opened at the end of _jsp_string8, so the query text
  * printed between the two lands inside that JavaScript string literal.
  */
 private static final char _jsp_string9[] = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
 private static final char _jsp_string6[] = " ".toCharArray();
 private static final char _jsp_string8[] = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();

  static {
    // Each entry is an included page path followed by two caret-separated stamp fields.
    _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
    _jspx_dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
    _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
    _jspx_dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
    _jspx_dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
    _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
  }

  /**
   * Returns the static array itself, so a caller that writes into it changes what every later call
   * sees.
   */
  public String[] getDependants() {
    return _jspx_dependants;
  }

  public java.lang.String getVersionInformation() {
    return _jspx_classVersion;
  }

  /**
   * Reports the static flag declared below, which starts false and is not assigned anywhere else
   * in this class.
   */
  public boolean isDebugClassFile() {
    return _jspx_isDebugClassFile;
  }

  private static boolean _jspx_isDebugClassFile = false;

  private static ProtectedFunctionMapper _jspx_fnmap = null;
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
  {
    // Declared before the try so the catch and finally blocks can reach them; pageContext stays
    // null if getPageContext throws, which the null checks there allow for.
    PageContext pageContext = null;
    ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    HttpSession session = null;
    JspWriter out = null;
    _DiscReopen_5F_Ctl page = this;
    JspWriter _jspx_out = null;
    JspFactory factory = null;

    try {
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Arguments: no error page URL, a session is required, an 8192-character buffer and
      // auto-flush on; this buffer is what the error handler clears later.
      pageContext = factory.getPageContext(this, request, response,
                  null, true, 8192, true);

      // Page directive information.

      application = pageContext.getServletContext();
      config  = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

 out.write(_jsp_string1, 0, _jsp_string1.length);
    // The request encoding only takes effect if set before any parameter is read, so it comes
    // ahead of the first getParameter call further down; the content type is replaced with one
    // naming UTF-8.
    response.setContentType("text/html;charset=UTF-8");
    request.setCharacterEncoding("UTF-8");

    // User agents containing MSIE get NO-CACHE; every other agent, including a request with no
    // USER-AGENT header, gets NO-STORE.
    String sAgent=(String)request.getHeader("USER-AGENT");
    if ( sAgent!=null && sAgent.indexOf("MSIE") != -1 )
    {
      // Internet Explorer
      response.setHeader("CACHE-CONTROL", "NO-CACHE");
    }
    else
    {
      // for other browsers such as FireFox
      response.setHeader("CACHE-CONTROL", "NO-STORE");
    }
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);

    // A missing s_bLogin attribute counts as logged out; only a stored Boolean true takes the main
    // branch.
    final Boolean bIsLogin = (Boolean)session.getAttribute ("s_bLogin");
    boolean bLogin = false;
    if (bIsLogin != null) {
      bLogin = bIsLogin.booleanValue();
    }
    if (bLogin)
    { 
 // Newline chunks from the page layout go into the buffered response; they carry no logic and
 // recur between the setup steps below.
 out.write(_jsp_string10, 0, _jsp_string10.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string10, 0, _jsp_string10.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
        BeanApplication oBnApp = null;
        // Get-or-create under a lock on the object for the scope, here the application, so two
        // requests locking the same object cannot both find null and store two beans; each bean
        // below repeats this with its own scope's lock.
        synchronized (application) {
          oBnApp = (BeanApplication)pageContext.getAttribute  ("g_bnApplication", javax.servlet.jsp.PageContext.APPLICATION_SCOPE);
          if (oBnApp == null) {
            oBnApp = new BeanApplication ();
            pageContext.setAttribute ("g_bnApplication", oBnApp, javax.servlet.jsp.PageContext.APPLICATION_SCOPE);
          }
        } 
 out.write(_jsp_string2, 0, _jsp_string2.length);
        BeanResource oBnRes = null;
        synchronized (application) {
          oBnRes = (BeanResource)pageContext.getAttribute  ("g_bnResource", javax.servlet.jsp.PageContext.APPLICATION_SCOPE);
          if (oBnRes == null) {
            oBnRes = new BeanResource ();
            pageContext.setAttribute ("g_bnResource", oBnRes, javax.servlet.jsp.PageContext.APPLICATION_SCOPE);
          }
        } 
 out.write(_jsp_string2, 0, _jsp_string2.length);
        BeanTrace oBnTrace = null;
        synchronized (pageContext) {
          // Page scope lasts only for this request, so this trace bean, like the other page-scoped
          // objects, is created anew each time.
          oBnTrace = (BeanTrace)pageContext.getAttribute ("p_bnTrace", javax.servlet.jsp.PageContext.PAGE_SCOPE);
          if (oBnTrace == null) {
            oBnTrace = new BeanTrace ();
            pageContext.setAttribute ("p_bnTrace", oBnTrace, javax.servlet.jsp.PageContext.PAGE_SCOPE);
          }
        } 
 out.write(_jsp_string2, 0, _jsp_string2.length);
        BeanHTMLUtils oBnHTMLUtils = null;
        synchronized (session) {
          oBnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute ("s_bnHTMLUtils", javax.servlet.jsp.PageContext.SESSION_SCOPE);
          if (oBnHTMLUtils == null) {
            oBnHTMLUtils = new BeanHTMLUtils ();
            pageContext.setAttribute ("s_bnHTMLUtils", oBnHTMLUtils, javax.servlet.jsp.PageContext.SESSION_SCOPE);
          }
        } 
 out.write(_jsp_string2, 0, _jsp_string2.length);
        ServRedir oSvRedir = null;
        synchronized (pageContext) {
          oSvRedir = (ServRedir)pageContext.getAttribute ("p_svRedir", javax.servlet.jsp.PageContext.PAGE_SCOPE);
          if (oSvRedir == null) {
            oSvRedir = new ServRedir ();
            pageContext.setAttribute ("p_svRedir", oSvRedir, javax.servlet.jsp.PageContext.PAGE_SCOPE);
          }
        } 
 out.write(_jsp_string2, 0, _jsp_string2.length);
        ServRefresh oSvRefresh = null;
        synchronized (session) {
          oSvRefresh = (ServRefresh)pageContext.getAttribute ("s_svRefresh", javax.servlet.jsp.PageContext.SESSION_SCOPE);
          if (oSvRefresh == null) {
            oSvRefresh = new ServRefresh ();
            pageContext.setAttribute ("s_svRefresh", oSvRefresh, javax.servlet.jsp.PageContext.SESSION_SCOPE);
          }
        } 
 out.write(_jsp_string2, 0, _jsp_string2.length);
        ServSession oSvSession = null;
        synchronized (session) {
          oSvSession = (ServSession)pageContext.getAttribute ("s_svSession", javax.servlet.jsp.PageContext.SESSION_SCOPE);
          if (oSvSession == null) {
            oSvSession = new ServSession ();
            pageContext.setAttribute ("s_svSession", oSvSession, javax.servlet.jsp.PageContext.SESSION_SCOPE);
          }
        } 
 out.write(_jsp_string2, 0, _jsp_string2.length);
        ServGetParams oSvGetParams = null;
        synchronized (session) {
          oSvGetParams = (ServGetParams)pageContext.getAttribute ("s_svGetParams", javax.servlet.jsp.PageContext.SESSION_SCOPE);
          if (oSvGetParams == null) {
            oSvGetParams = new ServGetParams ();
            pageContext.setAttribute ("s_svGetParams", oSvGetParams, javax.servlet.jsp.PageContext.SESSION_SCOPE);
          }
        } 
 out.write(_jsp_string2, 0, _jsp_string2.length);
        ServTabbedReqProps oSvTabbedProp = null;
        synchronized (pageContext) {
          oSvTabbedProp = (ServTabbedReqProps)pageContext.getAttribute ("s_svTabbedReqProps", javax.servlet.jsp.PageContext.PAGE_SCOPE);
          if (oSvTabbedProp == null) {
            oSvTabbedProp = new ServTabbedReqProps ();
            pageContext.setAttribute ("s_svTabbedReqProps", oSvTabbedProp, javax.servlet.jsp.PageContext.PAGE_SCOPE);
          }
        } 
 out.write(_jsp_string2, 0, _jsp_string2.length);
        ServLocation oSvLocation = null;
        synchronized (pageContext) {
          oSvLocation = (ServLocation)pageContext.getAttribute ("p_svLocation", javax.servlet.jsp.PageContext.PAGE_SCOPE);
          if (oSvLocation == null) {
            oSvLocation = new ServLocation ();
            pageContext.setAttribute ("p_svLocation", oSvLocation, javax.servlet.jsp.PageContext.PAGE_SCOPE);
          }
        } 
 out.write(_jsp_string2, 0, _jsp_string2.length);
        BeanMainFrame oBnMainFrame = null;
        synchronized (session) {
          oBnMainFrame = (BeanMainFrame)pageContext.getAttribute ("s_bnMainFrame", javax.servlet.jsp.PageContext.SESSION_SCOPE);
          if (oBnMainFrame == null) {
            oBnMainFrame = new BeanMainFrame ();
            pageContext.setAttribute ("s_bnMainFrame", oBnMainFrame, javax.servlet.jsp.PageContext.SESSION_SCOPE);
          }
        } 
 out.write(_jsp_string10, 0, _jsp_string10.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string11, 0, _jsp_string11.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string10, 0, _jsp_string10.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
        BeanHelp oBnHelp = null;
        synchronized (application) {
          oBnHelp = (BeanHelp)pageContext.getAttribute ("g_bnHelp", javax.servlet.jsp.PageContext.APPLICATION_SCOPE);
          if (oBnHelp == null) {
            oBnHelp = new BeanHelp ();
            pageContext.setAttribute ("g_bnHelp", oBnHelp, javax.servlet.jsp.PageContext.APPLICATION_SCOPE);
          }
        } 
 out.write(_jsp_string2, 0, _jsp_string2.length);
    // Help setup needs the resource bean, which is itself initialized only further down; when that
    // is not ready the second check leaves a trace, and since the check runs on every request the
    // help bean is tried again next time.
    if (! oBnHelp.getInitialized()) {
      oBnHelp.initialize(oBnRes);
    }
    if (! oBnHelp.getInitialized()) {
      oBnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
    }
    oBnHelp.setServletContext(application);

    //---------------------------------------------------
    // Help bean debug flags
    //---------------------------------------------------
    oBnHelp.setShowTraces(oBnTrace.getShowTraces());
 out.write(_jsp_string10, 0, _jsp_string10.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
    // Set bean servlet attributes.
 
    oBnHTMLUtils.setServletContext(application);
    // Session and application objects are rebound to the current context and session on every
    // request, ahead of any of their initialize calls.
    oBnHTMLUtils.setSession (session);
    oBnTrace.setServletContext(application);
    oBnTrace.setSession (session);
    oBnMainFrame.setServletContext(application);
    oBnMainFrame.setSession (session);
    // The log setting is read from the session first and taken from the log parameter only when
    // absent; storing null through setAttribute removes the attribute, so after a request without
    // the parameter the next request looks again.
    String sLog = (String)session.getAttribute("log");
    if (sLog == null) {
      sLog = getParameter (pageContext, "log");
      session.setAttribute("log", sLog);
    }
    if (sLog!=null) {
      // Any positive number turns traces on: log=3 gives 0<3, true; log=0 or log=-1 gives false; a
      // non-numeric value throws, is caught, and leaves the trace flag as it was.
      try {
        oBnTrace.setShowTraces(0<Integer.parseInt(sLog));
      }
      catch (Exception e){}
    }
    // Copies the one trace flag into every bean and servlet, so they all record traces or none do.
    oBnApp.setShowTraces(oBnTrace.getShowTraces());
    oBnRes.setShowTraces(oBnTrace.getShowTraces());
    oSvLocation.setShowTraces(oBnTrace.getShowTraces());
    oSvRedir.setShowTraces(oBnTrace.getShowTraces());
    oBnHTMLUtils.setShowTraces(oBnTrace.getShowTraces());
    oSvRefresh.setShowTraces(oBnTrace.getShowTraces());
    oSvSession.setShowTraces(oBnTrace.getShowTraces());
    oSvGetParams.setShowTraces(oBnTrace.getShowTraces());
    oSvTabbedProp.setShowTraces(oBnTrace.getShowTraces());
    oBnMainFrame.setShowTraces(oBnTrace.getShowTraces());
    
    //---------------------------------------------------
    // Redirection servlet
    //---------------------------------------------------
    if (!oSvRedir.getInitialized()) {
      // Initialize on first use, otherwise only point the existing object at this request's page
      // context; the other servlets below follow the same rule.
      oBnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
      oSvRedir.initialize(pageContext);
    }
    else {
      oSvRedir.setPageContext (pageContext);
      oBnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
    }
 // Writes the trace text gathered so far into the page; a pair like this follows each setup step.
 out.print (oBnTrace.outputTraces());
 out.print (oSvRedir.outputTraces());

    //---------------------------------------------------
    // Application, resource, and config objects
    //---------------------------------------------------
    if (!oBnApp.getInitialized()) {
      // Runs while the application bean reports not initialized: the config path is built, checked
      // and loaded; a failed load is only traced, so this check runs again on the next request.
      oBnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

      String sConfigFilePath;
      // Builds the path from the web root, e.g. a root of C:\app gives
      // C:\app\WEB-INF\classes\config.txt; the separator is added only when missing, so a root of
      // C:\app\ does not get a doubled backslash.
      sConfigFilePath = pageContext.getServletContext().getRealPath("/");
      if (!sConfigFilePath.endsWith(File.separator)) {
        sConfigFilePath += File.separator;
      }

      sConfigFilePath += "WEB-INF" + File.separator + "classes"
                      + File.separator + "config.txt";

      oBnTrace.trace("SvcCommonObjects: config.txt is located at: "
                    + sConfigFilePath);

      File configFile = new File(sConfigFilePath);
      // A missing or unreadable file ends the request here with an error pointing to
      // Login_Page.jsp, before any RPX work; the return still passes through the finally block
      // that releases the page context.
      if (!configFile.exists() || !configFile.canRead()) {
        oSvRedir.trace ("SvcCommonObjects: config.txt does not exist or can't be read: "+sConfigFilePath);
        oSvRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigFilePath, "Login_Page.jsp");
 out.print(oBnTrace.outputTraces());
 out.print(oSvRedir.outputTraces());
	return;
      }
      try {
        oBnApp.setServletContext(application);
        oBnApp.initialize(sConfigFilePath);
        oBnApp.setBrowserBaseCaption("RequisiteWeb");                    
        oBnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
      }
      catch (Exception exc) {
        oBnApp.trace("SvcCommonObjects: failed to initialize g_bnApplication: "+exc);
      }
    }
 out.print(oBnTrace.outputTraces());
 out.print(oBnApp.outputTraces());
    // The locale is built from the language and country the application bean read from its config,
    // so this step must come after the application setup above.
    if (!oBnRes.getInitialized()) {
      oBnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");      
      try {
        oBnRes.setServletContext(application);
        oBnRes.initialize(new Locale(oBnApp.getLocaleLanguage(), oBnApp.getLocaleCountry()));
      }
      catch (Exception exc) {
        // Failures are traced into the resource bean, not thrown; the check above reruns on the
        // next request.
        oBnRes.trace("SvcCommonObjects: failed to initialize g_bnResource: "+exc);
      }
    }
 out.print(oBnTrace.outputTraces());
 out.print(oBnRes.outputTraces());

    //---------------------------------------------------
    // Refresh servlet
    //---------------------------------------------------
    if (!oSvRefresh.getInitialized()) {
      oBnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
      oSvRefresh.initialize(pageContext);
    }
    else {
      oSvRefresh.setPageContext (pageContext);
      oBnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
    }
 out.print (oBnTrace.outputTraces());
 out.print (oSvRefresh.outputTraces());

    //---------------------------------------------------
    // Session servlet
    //---------------------------------------------------
    if (!oSvSession.getInitialized()) {
      oBnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
      oSvSession.initialize(pageContext);
    }
    else {
      oSvSession.setPageContext (pageContext);
      oBnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
    }
 out.print (oBnTrace.outputTraces());
 out.print (oSvSession.outputTraces());

    //---------------------------------------------------
    // HTML utilities bean
    //---------------------------------------------------
    if (!oBnHTMLUtils.getInitialized()) {
      oBnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
      oBnHTMLUtils.setServletContext(application);
      oBnHTMLUtils.setSession (session);
      oBnHTMLUtils.initialize ();
    }
 out.print (oBnTrace.outputTraces());
 out.print (oBnHTMLUtils.outputTraces());

    //---------------------------------------------------
    // Location servlet
    //---------------------------------------------------
    if (!oSvLocation.getInitialized()) {
      oSvLocation.initialize (pageContext);
    }
    else {
      oSvLocation.setPageContext (pageContext);
    }

    //---------------------------------------------------
    // Get parameters servlet
    //---------------------------------------------------
    if (!oSvGetParams.getInitialized()) {
      oSvGetParams.initialize (pageContext);
    }
    else {
      oSvGetParams.setPageContext (pageContext);
    }

    //---------------------------------------------------
    // Tabbed requirement properties servlet
    //---------------------------------------------------
    if (!oSvTabbedProp.getInitialized()) {
      oSvTabbedProp.initialize (pageContext);
    }
    else {
      oSvTabbedProp.setPageContext (pageContext);
    }

    //---------------------------------------------------
    // Main frame bean
    //---------------------------------------------------
    if (!oBnMainFrame.getInitialized()) {
      // On first use the main frame bean is only initialized; on later requests it processes the
      // content frame from this request, using the help bean.
      oBnMainFrame.initialize();
    }
    else {
      oBnMainFrame.processContentFrame(request, oBnHelp);
    }
 out.print (oBnTrace.outputTraces());
 out.print (oSvLocation.outputTraces());
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string10, 0, _jsp_string10.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
    // The pool manager is kept in application scope, so every session in the application shares
    // one instance.
    RPXPoolManager oRPXPoolMgr = null;
    synchronized (application) {
      oRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute ("s_bnRPXPoolMgr", javax.servlet.jsp.PageContext.APPLICATION_SCOPE);
      if (oRPXPoolMgr == null) {
        oRPXPoolMgr = new RPXPoolManager ();
        pageContext.setAttribute ("s_bnRPXPoolMgr", oRPXPoolMgr, javax.servlet.jsp.PageContext.APPLICATION_SCOPE);
      }
    } 
 out.write(_jsp_string2, 0, _jsp_string2.length);
        ServProject oSvProj = null;
        synchronized (session) {
          oSvProj = (ServProject)pageContext.getAttribute ("s_svProj", javax.servlet.jsp.PageContext.SESSION_SCOPE);
          if (oSvProj == null) {
            oSvProj = new ServProject ();
            pageContext.setAttribute ("s_svProj", oSvProj, javax.servlet.jsp.PageContext.SESSION_SCOPE);
          }
        } 
 out.write(_jsp_string2, 0, _jsp_string2.length);
        ServUser oSvUser = null;
        synchronized (session) {
          oSvUser = (ServUser)pageContext.getAttribute ("s_svUser", javax.servlet.jsp.PageContext.SESSION_SCOPE);
          if (oSvUser == null) {
            oSvUser = new ServUser ();
            pageContext.setAttribute ("s_svUser", oSvUser, javax.servlet.jsp.PageContext.SESSION_SCOPE);
          }
        } 
 out.write(_jsp_string2, 0, _jsp_string2.length);
        ServPkgExplorer oSvPkgExplorer = null;
        synchronized (session) {
          oSvPkgExplorer = (ServPkgExplorer)pageContext.getAttribute ("s_svPkgExplorer", javax.servlet.jsp.PageContext.SESSION_SCOPE);
          if (oSvPkgExplorer == null) {
            oSvPkgExplorer = new ServPkgExplorer ();
            pageContext.setAttribute ("s_svPkgExplorer", oSvPkgExplorer, javax.servlet.jsp.PageContext.SESSION_SCOPE);
          }
        } 
 out.write(_jsp_string10, 0, _jsp_string10.length);
    String sRPXAdminUserID;
    String sRPXDomainName;
    String sRPXServerName;
    String sRPXAdminPassword;
    
    sRPXAdminUserID  = oBnApp.getRPXUserID().trim();
    sRPXDomainName   = oBnApp.getRPXDomain().trim();
    sRPXServerName   = oBnApp.getRPXServerName().trim();
    sRPXAdminPassword = oBnApp.getRPXPassword().trim();

    int iRetVal = 0;

    // The RPX servlets take the same trace flag as the common objects.
    oSvProj.setShowTraces(oBnTrace.getShowTraces());
    oSvUser.setShowTraces(oBnTrace.getShowTraces());
    oSvPkgExplorer.setShowTraces(oBnTrace.getShowTraces());

    // Defaults to 1 only until the config value is read; a null value, or any trimmed value other
    // than 1 or 2 such as 3, lands in the catch, which shows an error built from two resource
    // strings and ends the request.
    String sInstallType = "1";
    try {
      sInstallType = oBnApp.getRPXInstallType().trim();
      oBnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
      if (!sInstallType.equals ("1") && !sInstallType.equals ("2")) {
        throw new IllegalStateException();
      }
    }
    catch (Exception e) {
      oSvRedir.showError(oBnRes.resStr (85500) + oBnRes.resStr (85303), "");
      out.print (oSvRedir.outputTraces());
      out.print (oBnTrace.outputTraces());
      return;
    }

 out.print (oBnTrace.outputTraces());
    // The three servlets share one loop: each is initialized or rebound and its traces printed,
    // and if one still reports not initialized the request stops there, leaving the later ones in
    // the array untouched.
    ServReqWebServlet[] at = new ServReqWebServlet[] {
        oSvProj
      , oSvUser
      , oSvPkgExplorer
    };
    int i;
    for (i = 0; i < at.length; i++) {
      ServReqWebServlet serv = at[i];
      if (!serv.getInitialized()) {
        oBnTrace.trace("SvcRPXObjects: servlet "+i+" is not initialized");
        serv.initialize(pageContext);
      }
      else {
        serv.setPageContext (pageContext);
        oBnTrace.trace("SvcRPXObjects: servlet "+i+" is initialized; reset page context");
      }
 out.print(oBnTrace.outputTraces());
 out.print (serv.outputTraces());
      // Checked again because initialize can leave the servlet unready; the return ends the page
      // with only the trace output written so far.
      if (!serv.getInitialized()) {
        oBnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet "+i);
        return;
      }
    }      
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
 out.write(_jsp_string2, 0, _jsp_string2.length);
        // The discussion servlet is created here but set up only after the project is open,
        // further down.
        ServDisc oSvDisc;
        synchronized (session) {
          oSvDisc = (ServDisc)pageContext.getAttribute ("s_svDisc", javax.servlet.jsp.PageContext.SESSION_SCOPE);
          if (oSvDisc == null) {
            oSvDisc = new ServDisc ();
            pageContext.setAttribute ("s_svDisc", oSvDisc, javax.servlet.jsp.PageContext.SESSION_SCOPE);
          }
        } 
 out.write(_jsp_string2, 0, _jsp_string2.length);
        // Page-scoped helper whose releaseRPXInstance hands the borrowed instance back on each
        // exit below.
        BeanUtil oBnUtil = null;
        synchronized (pageContext) {
          oBnUtil = (BeanUtil)pageContext.getAttribute ("p_bnUtil", javax.servlet.jsp.PageContext.PAGE_SCOPE);
          if (oBnUtil == null) {
            oBnUtil = new BeanUtil ();
            pageContext.setAttribute ("p_bnUtil", oBnUtil, javax.servlet.jsp.PageContext.PAGE_SCOPE);
          }
        } 
 out.write(_jsp_string10, 0, _jsp_string10.length);
    // Get an RPX instance and make sure its project is open
  RPXPool rpxPool = null;
  RPXInstance rpx = null;

  // The pool is picked by the session's RQS file path, and the page name given to getRPX is passed
  // again on every release below.
  rpxPool = oRPXPoolMgr.getRPXPool (oSvSession.getRQSFilePath());
  rpx = rpxPool.getRPX ("DiscReopen_Ctl.jsp");
    // From here every way out releases the borrowed instance: the error branches release before
    // returning, the success path releases at the end, and the catch releases and rethrows.
    try {
  Project rpxCurProj = rpx.getProject();
  // An instance with a project already open is reused: its project info is read again and its
  // login user checked against the session credentials; otherwise the project is opened with the
  // session's file path, host ID, user, password and relation option, and its GUID stored.
  if(rpxCurProj != null)
  {
    oSvProj.readProjInfo(rpx);
    oSvProj.checkNchangeLoginUser(oSvSession.getUserID(), oSvSession.getUserPWD());
    oSvSession.setProjGUID (rpxCurProj.getGUID());
  }
  else // project handle is null, need re-open project
  {
    Project rpxProj = rpx.openProject(oSvSession.getRQSFilePath(),
                                      oSvUser.userHostID(pageContext),
		                                  oSvSession.getUserID(),
		                                  oSvSession.getUserPWD(),
		                                  oSvProj.getEnumRelProjOptionAsSpecified());
    oSvProj.readProjInfo(rpx);
    oSvSession.setProjGUID (rpxProj.getGUID());
  }

  // Publishes the pool and instance in page scope under these names for the rest of this request.
  synchronized (pageContext) {
    pageContext.setAttribute ("oRPXPool",     rpxPool, javax.servlet.jsp.PageContext.PAGE_SCOPE);
    pageContext.setAttribute ("oRPXInstance", rpx,     javax.servlet.jsp.PageContext.PAGE_SCOPE);
  }
  rpx.getBeanRPX();
 out.write(_jsp_string12, 0, _jsp_string12.length);
      // All the RPX objects are now initialized and ready for use.
 out.write(_jsp_string10, 0, _jsp_string10.length);
    // The discussion servlet follows the same initialize-or-rebind rule as the others, now that
    // the project is open.
    oSvDisc.setShowTraces(oBnTrace.getShowTraces());
    if (!oSvDisc.getInitialized()) {
      oBnTrace.trace("SvcRPXObjects: servlet s_svDiscis not initialized");
      oSvDisc.initialize(pageContext);
    }
    else {
      oSvDisc.setPageContext (pageContext);
      oBnTrace.trace("SvcRPXObjects: servlet s_svDisc is initialized; reset page context");
    }
 out.print(oBnTrace.outputTraces());
 out.print (oSvDisc.outputTraces());
 out.write(_jsp_string13, 0, _jsp_string13.length);

    //
    // Get discussion object
    //
    int iDiscKey;
    {
      try {
        // A missing or non-numeric DiscussionKey makes parseInt throw, and the key falls back to
        // 0.
        iDiscKey =  Integer.parseInt(getParameter (pageContext, "DiscussionKey")); 
      } 
      catch (Exception exception)
      {
        iDiscKey = 0;
      }
    }

    // Any exception from fetching the item or wrapping it in a Discussion is traced and leaves the
    // discussion null, which leads to the not-found error below.
    Discussions sessionDiscussions = oSvDisc.getSessionDiscussions(pageContext);
    Discussion discDiscussion = null;
    try {
      discDiscussion = new Discussion(sessionDiscussions.getItem(new Integer(iDiscKey), 1));
    }
    catch (Exception exception)
    {
      oSvRedir.trace ("Exception occurred while getting Discussion: " + exception);  
      discDiscussion = null;
    }

    // If Discussion obtained
    if (discDiscussion != null)
    {
      //
      // Reopen the discussion and save it
      //
  out.print(oBnTrace.outputTraces());
      try 
      {
        // Writes status 1 and saves it; if either call throws, the instance is released before the
        // error is shown with DiscsFrame.jsp as its target.
        discDiscussion.setStatus(1);
        discDiscussion.Save();
      } 
      catch (Exception ex) 
      {
        oBnUtil.releaseRPXInstance (rpxPool, rpx, "DiscReopen_Ctl.jsp");
        oSvRedir.trace ("Exception occurred while reopening the Discussion: " + ex);
        oSvRedir.showError(oBnRes.resStr (53502), "DiscsFrame.jsp");  
        out.print(oSvRedir.outputTraces());
        return;
      }

      // Switch to main frame, display discussion page.
      String sDiscURL = oBnMainFrame.getDiscURL (1, "DiscussionKey="+iDiscKey);
      // The main frame URL carries the key as a query pair, e.g. key 42 gives DiscussionKey=42;
      // the instance is released after the redirect, at the end of the block.
      oSvRedir.reqWebReDir (sDiscURL);
    }
    else {

    // Error out if did not find the discussion.
    oBnUtil.releaseRPXInstance (rpxPool, rpx, "DiscReopen_Ctl.jsp");
    // No discussion: the instance is released first, then a resource-string error is shown and the
    // request ends.
    oSvRedir.showError(oBnRes.resStr (52167), "");
    out.print(oSvRedir.outputTraces());
    return;
  }

 out.write(_jsp_string2, 0, _jsp_string2.length);
    oBnUtil.releaseRPXInstance (rpxPool, rpx, "DiscReopen_Ctl.jsp");
    return;
    }
    catch (Exception e) {
      // rpx is set before the try, so it is non-null here unless getRPX returned null; rethrowing
      // hands the exception to the Throwable handler at the end of the method.
      if (rpx != null) {
        oBnUtil.releaseRPXInstance (rpxPool, rpx, "DiscReopen_Ctl.jsp");
      }
      throw e;
    }
    }

      // Not logged in: send the user to the login page.
      if (!isPkgExplorerNonDisplay(request) && !isPopup(request) && !isMenu(request) && !isNotValid(request)) {
        // Not logged in: package explorer, pop-up, menu, main frame and export requests skip this
        // block and get the fixed login page after it; URIs containing _Ctl.jsp are forwarded on
        // the server, and others get a redirect script.
        if (isCtl(request)) {
 out.write(_jsp_string6, 0, _jsp_string6.length);
          pageContext.forward("Login_Page.jsp");
          return;
        }
        // Remembers the full request, URI plus query, in the session; replaceFirst removes the
        // first showMainFrame=true, e.g. /a/X.jsp?showMainFrame=true&k=1 becomes /a/X.jsp?&k=1.
        String sRequestPage = request.getRequestURI();
        if (request.getQueryString() != null) {
          sRequestPage = sRequestPage + "?" + request.getQueryString();
        }
        session.setAttribute("s_sRequestPage", sRequestPage.replaceFirst("showMainFrame=true", ""));
 out.write(_jsp_string7, 0, _jsp_string7.length);
 out.write(_jsp_string8, 0, _jsp_string8.length);
        // percent-encode characters that could break out of the script string
        String sQuery = String.valueOf(request.getQueryString());
        // String.valueOf turns a missing query string into the text null, so such a request gets
        // ?null appended; the replacements percent-encode quote, backslash and angle characters,
        // e.g. a'b<c becomes a%27b%3Cc, so the text stays inside the single-quoted URL.
        sQuery = sQuery.replace("\\", "%5C").replace("'", "%27").replace("\"", "%22")
                       .replace("<", "%3C").replace(">", "%3E");
 out.print("?" + sQuery);
 out.write(_jsp_string9, 0, _jsp_string9.length);
        return;
      }
 // Page for the excluded request kinds: its script moves an opener window, if any, to the login
 // page and closes this window, otherwise it moves the top window.
 out.write(_jsp_string3, 0, _jsp_string3.length);
 out.write(_jsp_string4, 0, _jsp_string4.length);
 out.write(_jsp_string5, 0, _jsp_string5.length);
      return;

    } catch (Throwable ex) {
      // A skip-page exception ends the page quietly, printing its stack trace only when tracing is
      // enabled.
      if (ex instanceof SkipPageException) {
        if (ex instanceof WsSkipPageException) { ((WsSkipPageException)ex).printStackTraceIfTraceEnabled(); }
        return;
      }

      // Drops buffered, unsent output so error handling does not follow partial page content; a
      // buffer size of 0 means nothing is held to clear.
      if (_jspx_out != null && _jspx_out.getBufferSize() != 0) {
        _jspx_out.clearBuffer();
      }
      // Only a created page context can route the error; handlePageException passes it to the
      // page's error handling.
      if (pageContext != null) pageContext.handlePageException(ex);
      return;
    } finally {
      // Runs on every return and on thrown errors, giving the page context back to the factory;
      // factory is null only if getDefaultFactory failed or returned null.
      if (factory != null) {
        factory.releasePageContext(pageContext);
      }
    }
  }
}
