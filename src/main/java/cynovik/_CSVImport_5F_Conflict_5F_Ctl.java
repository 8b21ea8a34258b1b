/*
 * Handles the step of a CSV import where the user's conflict-resolution choice is applied. For a
 * logged-in session it first looks up or creates helper objects in page, session or application
 * scope and initializes them: configuration, then resources, then project services. It then takes
 * an instance from the connection pool and opens or reuses the session's project. Finally it marks
 * the import as create or update, processes the CSV and redirects to a preview page or an
 * attribute-error page. Requests without a login get a forward or a script that sends the browser
 * to the login page instead.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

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

/**
 * Page servlet on the JSP runtime: the container calls _jspService once per request, and all state
 * shared between requests lives in PageContext scopes, not in instance fields.
 */
public final class _CSVImport_5F_Conflict_5F_Ctl extends HttpJspBase implements JspClassInformation
{
  /**
   * Six fixed entries, each a page path, a millisecond timestamp and a readable time joined by
   * '^'; getDependants returns this array itself, so callers share it.
   */
  private static String[] dependants = new String[6];
  
  /**
   * Reported by getVersionInformation; it is never changed after class load.
   */
  private static String classVersion = new String("6.0.2.0");
  
  private static boolean debugClassFile = false;
  /**
   * The char arrays below are fixed markup pieces that _jspService writes verbatim; many are only
   * CRLF whitespace.
   */
  private static final char[] text1 = "\r\n".toCharArray();
  private static final char[] text2 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  private static final char[] text3 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
  private static final char[] text4 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
  
  private static final char[] text5 = " ".toCharArray();
  /**
   * text6 to text8 make up the page shown when the login is missing on an ordinary page; the
   * escaped query string is printed between text7 and text8.
   */
  private static final char[] text6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
  /**
   * Ends inside an open single-quoted JavaScript string after the login page name, so whatever is
   * printed next becomes part of that URL until text8 closes the quote.
   */
  private static final char[] text7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
  private static final char[] text8 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
  
  private static final char[] text9 = "\r\n\r\n".toCharArray();
  private static final char[] text10 = "\r\n\t\t\r\n".toCharArray();
  private static final char[] text11 = " \r\n".toCharArray();
  
  static
  {
    dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
    dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
    dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
    dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
    dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
    dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
  }
  
  private static ProtectedFunctionMapper functionMapper;
  
  public _CSVImport_5F_Conflict_5F_Ctl()
  {
  }
  
  /**
   * Returns the shared static array, not a copy.
   */
  public String[] getDependants()
  {
    return dependants;
  }
  
  public String getVersionInformation()
  {
    return classVersion;
  }
  
  public boolean isDebugClassFile()
  {
    return debugClassFile;
  }
  
  /**
   * Matches anywhere in the request URI, so a path such as "/app/ReqBrowser_Page.jsp" counts as a
   * popup because it contains "Browser".
   */
  private static boolean isPopup(HttpServletRequest request)
  {
    String result = request.getRequestURI();
    return (result.indexOf("Browser") != -1) || (result.indexOf("Popup") != -1) || (result.indexOf("ReqCreateFromAM_Ctl") != -1) || (result.indexOf("ReqTabbedProp_Ctl") != -1) || (result.indexOf("CQIntHandler_Ctl") != -1);
  }
  
  private static boolean isMenu(HttpServletRequest request)
  {
    String result = request.getRequestURI();
    return result.indexOf("_Menu.jsp") != -1;
  }
  
  private static boolean isCtl(HttpServletRequest request)
  {
    String result = request.getRequestURI();
    return result.indexOf("_Ctl.jsp") != -1;
  }
  
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
  {
    String result = request.getRequestURI();
    return result.indexOf("PackageExplorer_Page.jsp") != -1;
  }
  
  /**
   * True for URIs containing "MainFrame.jsp" or for any query string containing "Export"; a null
   * query string only falls back to the URI test.
   */
  private static boolean isNotValid(HttpServletRequest request)
  {
    String result = request.getRequestURI();
    return (result.indexOf("MainFrame.jsp") != -1) || ((request.getQueryString() != null) && (request.getQueryString().indexOf("Export") != -1));
  }
  
  /**
   * Reads through the ServGetParams object stored in session scope (3) under "s_svGetParams". The
   * attribute must already exist, which _jspService ensures before its first call here; a missing
   * attribute throws NullPointerException.
   */
  private static String getParameter(PageContext pageContext, String name)
  {
    return ((com.bravoria.reqweb.webclasses.ServGetParams)pageContext.getAttribute("s_svGetParams", 3)).getParameter(pageContext, name);
  }
  
  private static String[] getParameterValues(PageContext pageContext, String name)
  {
    return ((com.bravoria.reqweb.webclasses.ServGetParams)pageContext.getAttribute("s_svGetParams", 3)).getParameterValues(pageContext, name);
  }
  
  // Escapes text for use inside a single-quoted JavaScript string
  private static String escapeJs(String text)
  {
    // Builds the escaped form one char at a time; characters not in the listed set are copied
    // unchanged.
    StringBuffer escaped = new StringBuffer();
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c < ' ') {
        // OR-ing with 0x100 forces a three-digit hex string so substring(1) keeps two padded
        // digits: '<' is 0x3C, 0x13C gives "13c", so the output is "\x3c"; newline 0x0A gives
        // "10a", so "\x0a".
        escaped.append("\\x").append(Integer.toHexString(0x100 | c).substring(1));
      } else {
        escaped.append(c);
      }
    }
    return escaped.toString();
  }
  
  /**
   * Control flow branches on the session's login flag. A logged-in request goes through setup,
   * project open and CSV processing. Otherwise it gets a login redirect chosen from the request
   * URI. Every exit, including early returns, passes through the finally block that releases the
   * page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException
  {
    JspFactory _jspFactory = null;
    PageContext pageContext = null;HttpSession session = null;ServletContext application = null;JspWriter out = null;JspWriter _jspx_out = null;
    
    try
    {
      _jspFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // 8192-char buffer with autoflush and a session, so session is non-null below and output
      // stays clearable until the buffer first flushes.
      pageContext = _jspFactory.getPageContext(this, request, response, null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      
      out.write(text1);
      // The content type is reset with a UTF-8 charset before any body beyond whitespace, and the
      // request encoding is set before any parameter is read, so parameters decode as UTF-8.
      response.setContentType("text/html;charset=UTF-8");
      request.setCharacterEncoding("UTF-8");
      
      String userAgent = request.getHeader("USER-AGENT");
      
      // A missing User-Agent header counts as non-MSIE and gets NO-STORE.
      if ((userAgent != null) && (userAgent.indexOf("MSIE") != -1)) {
        response.setHeader("CACHE-CONTROL", "NO-CACHE");
      } else {
        response.setHeader("CACHE-CONTROL", "NO-STORE");
      }
      
      out.write(text1);
      out.write(text1);
      out.write(text1);
      
      // Only a Boolean.TRUE under "s_bLogin" selects the logged-in path; a missing attribute or
      // FALSE goes to the redirect branches.
      Boolean bLogin = (Boolean)session.getAttribute("s_bLogin");
      
      if ((bLogin != null) && (bLogin.booleanValue()))
      {
        out.write(text9);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text9);
        out.write(text1);
        
        com.bravoria.reqweb.webclasses.BeanApplication g_bnApplication = null;
        
        // Each lookup-or-create block locks the object that owns its scope: application for scope
        // 4, session for 3, pageContext for 1. That way concurrent requests sharing the scope
        // create at most one instance.
        synchronized (application) {
          g_bnApplication = (com.bravoria.reqweb.webclasses.BeanApplication)pageContext.getAttribute("g_bnApplication", 4);
          if (g_bnApplication == null) {
            g_bnApplication = new com.bravoria.reqweb.webclasses.BeanApplication();
            pageContext.setAttribute("g_bnApplication", g_bnApplication, 4);
          }
        }
        
        out.write(text1);
        
        com.bravoria.reqweb.webclasses.BeanResource g_bnResource = null;
        
        synchronized (application) {
          g_bnResource = (com.bravoria.reqweb.webclasses.BeanResource)pageContext.getAttribute("g_bnResource", 4);
          if (g_bnResource == null) {
            g_bnResource = new com.bravoria.reqweb.webclasses.BeanResource();
            pageContext.setAttribute("g_bnResource", g_bnResource, 4);
          }
        }
        
        out.write(text1);
        
        com.bravoria.reqweb.webclasses.BeanTrace p_bnTrace = null;
        
        // Page-scope (1) objects are fresh for every request, since each request gets its own
        // PageContext.
        synchronized (pageContext) {
          p_bnTrace = (com.bravoria.reqweb.webclasses.BeanTrace)pageContext.getAttribute("p_bnTrace", 1);
          if (p_bnTrace == null) {
            p_bnTrace = new com.bravoria.reqweb.webclasses.BeanTrace();
            pageContext.setAttribute("p_bnTrace", p_bnTrace, 1);
          }
        }
        
        out.write(text1);
        
        com.bravoria.reqweb.webclasses.BeanHTMLUtils s_bnHTMLUtils = null;
        
        synchronized (session) {
          s_bnHTMLUtils = (com.bravoria.reqweb.webclasses.BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", 3);
          if (s_bnHTMLUtils == null) {
            s_bnHTMLUtils = new com.bravoria.reqweb.webclasses.BeanHTMLUtils();
            pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, 3);
          }
        }
        
        out.write(text1);
        
        com.bravoria.reqweb.webclasses.ServRedir p_svRedir = null;
        
        synchronized (pageContext) {
          p_svRedir = (com.bravoria.reqweb.webclasses.ServRedir)pageContext.getAttribute("p_svRedir", 1);
          if (p_svRedir == null) {
            p_svRedir = new com.bravoria.reqweb.webclasses.ServRedir();
            pageContext.setAttribute("p_svRedir", p_svRedir, 1);
          }
        }
        
        out.write(text1);
        
        com.bravoria.reqweb.webclasses.ServRefresh s_svRefresh = null;
        
        synchronized (session) {
          s_svRefresh = (com.bravoria.reqweb.webclasses.ServRefresh)pageContext.getAttribute("s_svRefresh", 3);
          if (s_svRefresh == null) {
            s_svRefresh = new com.bravoria.reqweb.webclasses.ServRefresh();
            pageContext.setAttribute("s_svRefresh", s_svRefresh, 3);
          }
        }
        
        out.write(text1);
        
        com.bravoria.reqweb.webclasses.ServSession s_svSession = null;
        
        synchronized (session) {
          s_svSession = (com.bravoria.reqweb.webclasses.ServSession)pageContext.getAttribute("s_svSession", 3);
          if (s_svSession == null) {
            s_svSession = new com.bravoria.reqweb.webclasses.ServSession();
            pageContext.setAttribute("s_svSession", s_svSession, 3);
          }
        }
        
        out.write(text1);
        
        com.bravoria.reqweb.webclasses.ServGetParams s_svGetParams = null;
        
        synchronized (session) {
          s_svGetParams = (com.bravoria.reqweb.webclasses.ServGetParams)pageContext.getAttribute("s_svGetParams", 3);
          if (s_svGetParams == null) {
            s_svGetParams = new com.bravoria.reqweb.webclasses.ServGetParams();
            pageContext.setAttribute("s_svGetParams", s_svGetParams, 3);
          }
        }
        
        out.write(text1);
        
        com.bravoria.reqweb.webclasses.ServTabbedReqProps s_svTabbedReqProps = null;
        
        synchronized (pageContext) {
          s_svTabbedReqProps = (com.bravoria.reqweb.webclasses.ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", 1);
          
          if (s_svTabbedReqProps == null) {
            s_svTabbedReqProps = new com.bravoria.reqweb.webclasses.ServTabbedReqProps();
            pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, 1);
          }
        }
        
        out.write(text1);
        
        com.bravoria.reqweb.webclasses.ServLocation p_svLocation = null;
        
        synchronized (pageContext) {
          p_svLocation = (com.bravoria.reqweb.webclasses.ServLocation)pageContext.getAttribute("p_svLocation", 1);
          
          if (p_svLocation == null) {
            p_svLocation = new com.bravoria.reqweb.webclasses.ServLocation();
            pageContext.setAttribute("p_svLocation", p_svLocation, 1);
          }
        }
        
        out.write(text1);
        
        com.bravoria.reqweb.webclasses.BeanMainFrame s_bnMainFrame = null;
        
        synchronized (session) {
          s_bnMainFrame = (com.bravoria.reqweb.webclasses.BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", 3);
          if (s_bnMainFrame == null) {
            s_bnMainFrame = new com.bravoria.reqweb.webclasses.BeanMainFrame();
            pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, 3);
          }
        }
        
        out.write(text9);
        out.write(text1);
        out.write(text10);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text11);
        out.write(text1);
        out.write(text9);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        
        com.bravoria.reqweb.webclasses.BeanHelp g_bnHelp = null;
        
        synchronized (application) {
          g_bnHelp = (com.bravoria.reqweb.webclasses.BeanHelp)pageContext.getAttribute("g_bnHelp", 4);
          if (g_bnHelp == null) {
            g_bnHelp = new com.bravoria.reqweb.webclasses.BeanHelp();
            pageContext.setAttribute("g_bnHelp", g_bnHelp, 4);
          }
        }
        
        out.write(text1);
        
        // Initialization is retried on each request while it fails. g_bnResource is only
        // initialized further down, so on a first request help can stay uninitialized until a
        // later request.
        if (!g_bnHelp.getInitialized()) {
          g_bnHelp.initialize(g_bnResource);
        }
        if (!g_bnHelp.getInitialized()) {
          p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
        }
        
        g_bnHelp.setServletContext(application);
        g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
        
        out.write(text9);
        out.write(text1);
        
        s_bnHTMLUtils.setServletContext(application);
        s_bnHTMLUtils.setSession(session);
        
        p_bnTrace.setServletContext(application);
        p_bnTrace.setSession(session);
        
        s_bnMainFrame.setServletContext(application);
        s_bnMainFrame.setSession(session);
        
        // The trace level is fixed per session: the first request stores the "log" parameter in
        // the session, even when it is null, and later requests reuse it.
        String log = (String)session.getAttribute("log");
        if (log == null) {
          log = getParameter(pageContext, "log");
          session.setAttribute("log", log);
        }
        if (log != null) {
          try {
            // Any positive number turns tracing on: "2" gives true and "0" or "-1" give false.
            p_bnTrace.setShowTraces(0 < Integer.parseInt(log));
          } catch (Exception e) {
            // a non-numeric log level leaves the trace setting unchanged
          }
        }
        // The same trace flag is copied into each helper so that they all log, or all stay silent,
        // for this request.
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
        // Objects already initialized in an earlier request only get the current PageContext,
        // because the previous one is no longer valid.
        if (!p_svRedir.getInitialized()) {
          p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
          p_svRedir.initialize(pageContext);
        }
        else {
          p_svRedir.setPageContext(pageContext);
          p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
        }
        
        // Trace text accumulated so far is printed into the response after each setup step.
        out.print(p_bnTrace.outputTraces());
        out.print(p_svRedir.outputTraces());
        // The application configuration is loaded once per application; later requests skip this
        // block while getInitialized stays true.
        if (!g_bnApplication.getInitialized())
        {
          p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
          // Builds the config path from the web root: "/srv/web" becomes "/srv/web/" and then
          // "/srv/web/WEB-INF/classes/config.txt".
          String sFilePath = pageContext.getServletContext().getRealPath("/");
          if (!sFilePath.endsWith(java.io.File.separator)) {
            sFilePath = sFilePath + java.io.File.separator;
          }
          String sConfigFileName = sFilePath + "WEB-INF" + java.io.File.separator + "classes" + java.io.File.separator + "config.txt";
          p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigFileName);
          java.io.File oConfigFile = new java.io.File(sConfigFileName);
          // An absent or unreadable file stops the request here with an error that points at the
          // login page. The return still runs the finally block.
          if ((!oConfigFile.exists()) || (!oConfigFile.canRead()))
          {
            p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFileName);
            p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigFileName, "Login_Page.jsp");
            
            out.print(p_bnTrace.outputTraces());
            out.print(p_svRedir.outputTraces());
            // Leaves _jspService; the helpers set up above keep their state in their scopes for
            // the next request.
            return;
          }
          try
          {
            g_bnApplication.setServletContext(application);
            g_bnApplication.initialize(sConfigFileName);
            g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
            p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
          }
          catch (Exception e) {
            // A failed load is only traced, so processing continues with g_bnApplication still
            // uninitialized and the load is tried again on the next request.
            g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
          }
        }
        
        out.print(p_bnTrace.outputTraces());
        out.print(g_bnApplication.outputTraces());
        if (!g_bnResource.getInitialized())
        {
          p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
          try
          {
            g_bnResource.setServletContext(application);
            // Must follow the configuration load, because the resource locale comes from the
            // language and country that g_bnApplication read.
            g_bnResource.initialize(new java.util.Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
          }
          catch (Exception e) {
            g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
          }
        }
        
        out.print(p_bnTrace.outputTraces());
        out.print(g_bnResource.outputTraces());
        if (!s_svRefresh.getInitialized()) {
          p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
          s_svRefresh.initialize(pageContext);
        }
        else {
          s_svRefresh.setPageContext(pageContext);
          p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
        }
        
        out.print(p_bnTrace.outputTraces());
        out.print(s_svRefresh.outputTraces());
        if (!s_svSession.getInitialized()) {
          p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
          s_svSession.initialize(pageContext);
        }
        else {
          s_svSession.setPageContext(pageContext);
          p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
        }
        
        out.print(p_bnTrace.outputTraces());
        out.print(s_svSession.outputTraces());
        // This block reapplies the context and session set a few lines earlier, then runs
        // initialize only the first time in a session.
        if (!s_bnHTMLUtils.getInitialized())
        {
          p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
          
          s_bnHTMLUtils.setServletContext(application);
          s_bnHTMLUtils.setSession(session);
          s_bnHTMLUtils.initialize();
        }
        
        out.print(p_bnTrace.outputTraces());
        out.print(s_bnHTMLUtils.outputTraces());
        if (!p_svLocation.getInitialized())
        {
          p_svLocation.initialize(pageContext);
        }
        else {
          p_svLocation.setPageContext(pageContext);
        }
        if (!s_svGetParams.getInitialized())
        {
          s_svGetParams.initialize(pageContext);
        }
        else {
          s_svGetParams.setPageContext(pageContext);
        }
        if (!s_svTabbedReqProps.getInitialized())
        {
          s_svTabbedReqProps.initialize(pageContext);
        }
        else {
          s_svTabbedReqProps.setPageContext(pageContext);
        }
        // A new main-frame object is initialized; an existing one instead processes the content
        // frame for this request together with the help object.
        if (!s_bnMainFrame.getInitialized())
        {
          s_bnMainFrame.initialize();
        }
        else {
          s_bnMainFrame.processContentFrame(request, g_bnHelp);
        }
        
        out.print(p_bnTrace.outputTraces());
        out.print(p_svLocation.outputTraces());
        
        out.write(text1);
        
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text9);
        out.write(text1);
        
        com.bravoria.reqpro.rpx.RPXPoolManager s_bnRPXPoolMgr = null;
        
        synchronized (application) {
          // The pool manager lives in application scope, so all sessions share one instance.
          s_bnRPXPoolMgr = (com.bravoria.reqpro.rpx.RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", 4);
          if (s_bnRPXPoolMgr == null) {
            s_bnRPXPoolMgr = new com.bravoria.reqpro.rpx.RPXPoolManager();
            pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, 4);
          }
        }
        
        out.write(text1);
        
        com.bravoria.reqweb.webclasses.ServProject s_svProj = null;
        
        synchronized (session) {
          s_svProj = (com.bravoria.reqweb.webclasses.ServProject)pageContext.getAttribute("s_svProj", 3);
          if (s_svProj == null) {
            s_svProj = new com.bravoria.reqweb.webclasses.ServProject();
            pageContext.setAttribute("s_svProj", s_svProj, 3);
          }
        }
        
        out.write(text1);
        
        com.bravoria.reqweb.webclasses.ServUser s_svUser = null;
        
        synchronized (session) {
          s_svUser = (com.bravoria.reqweb.webclasses.ServUser)pageContext.getAttribute("s_svUser", 3);
          if (s_svUser == null) {
            s_svUser = new com.bravoria.reqweb.webclasses.ServUser();
            pageContext.setAttribute("s_svUser", s_svUser, 3);
          }
        }
        
        out.write(text1);
        
        com.bravoria.reqweb.webclasses.ServPkgExplorer s_svPkgExplorer = null;
        
        synchronized (session) {
          s_svPkgExplorer = (com.bravoria.reqweb.webclasses.ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", 3);
          if (s_svPkgExplorer == null) {
            s_svPkgExplorer = new com.bravoria.reqweb.webclasses.ServPkgExplorer();
            pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, 3);
          }
        }
        
        out.write(text9);
        
        g_bnApplication.getRPXUserID().trim();
        g_bnApplication.getRPXDomain().trim();
        g_bnApplication.getRPXServerName().trim();
        g_bnApplication.getRPXPassword().trim();
        
        int nIndex = 0;
        
        s_svProj.setShowTraces(p_bnTrace.getShowTraces());
        s_svUser.setShowTraces(p_bnTrace.getShowTraces());
        s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());
        
        // Defaults to "1". Any failure reading the install type, such as a null value, ends up in
        // the catch the same way as a value other than "1" or "2".
        String sInstallType = "1";
        try {
          sInstallType = g_bnApplication.getRPXInstallType().trim();
          p_bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
          
          if ((!sInstallType.equals("1")) && (!sInstallType.equals("2"))) {
            throw new IllegalStateException();
          }
        }
        catch (Exception e)
        {
          // Shows an error built from two resource strings joined together, with an empty redirect
          // target, prints the traces and ends the request.
          p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "");
          
          out.print(p_svRedir.outputTraces());
          out.print(p_bnTrace.outputTraces());
          return;
        }
        
        out.print(p_bnTrace.outputTraces());
        
        // The project, user and package-explorer services go through the same initialize-or-reset
        // step in this order.
        com.bravoria.reqweb.webclasses.ServReqWebServlet[] svrWebServlet = { s_svProj, s_svUser, s_svPkgExplorer };
        
        for (nIndex = 0; nIndex < svrWebServlet.length; nIndex++) {
          com.bravoria.reqweb.webclasses.ServReqWebServlet svrServlet = svrWebServlet[nIndex];
          
          if (svrServlet.getInitialized() == false)
          {
            p_bnTrace.trace("SvcRPXObjects: servlet " + nIndex + " is not initialized");
            svrServlet.initialize(pageContext);
          } else {
            svrServlet.setPageContext(pageContext);
            p_bnTrace.trace("SvcRPXObjects: servlet " + nIndex + " is initialized; reset page context");
          }
          
          out.print(p_bnTrace.outputTraces());
          
          out.print(svrServlet.outputTraces());
          // A service that is still uninitialized after initialize ends the request. This trace is
          // recorded after the last printed traces, so it does not appear in this response.
          if (svrServlet.getInitialized() == false) {
            p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + nIndex);
            return;
          }
        }
        
        out.write(text9);
        
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text9);
        out.write(text1);
        
        com.bravoria.reqweb.webclasses.BeanUtil p_bnUtil = null;
        
        synchronized (pageContext) {
          p_bnUtil = (com.bravoria.reqweb.webclasses.BeanUtil)pageContext.getAttribute("p_bnUtil", 1);
          if (p_bnUtil == null) {
            p_bnUtil = new com.bravoria.reqweb.webclasses.BeanUtil();
            pageContext.setAttribute("p_bnUtil", p_bnUtil, 1);
          }
        }
        
        out.write(text1);
        
        com.bravoria.reqweb.webclasses.BeanCSVImport p_bnCSVImport = null;
        
        synchronized (session) {
          p_bnCSVImport = (com.bravoria.reqweb.webclasses.BeanCSVImport)pageContext.getAttribute("p_bnCSVImport", 3);
          if (p_bnCSVImport == null) {
            p_bnCSVImport = new com.bravoria.reqweb.webclasses.BeanCSVImport();
            pageContext.setAttribute("p_bnCSVImport", p_bnCSVImport, 3);
          }
        }
        
        out.write(text1);
        
        com.bravoria.reqweb.webclasses.ServReq s_svReq = null;
        
        synchronized (pageContext) {
          s_svReq = (com.bravoria.reqweb.webclasses.ServReq)pageContext.getAttribute("s_svReq", 1);
          if (s_svReq == null) {
            s_svReq = new com.bravoria.reqweb.webclasses.ServReq();
            pageContext.setAttribute("s_svReq", s_svReq, 1);
          }
        }
        
        out.write(text1);
        
        com.bravoria.reqpro.rpx.RPXPool oRPXPool = null;
        com.bravoria.reqpro.rpx.RPXInstance oRPXInstance = null;
        com.bravoria.reqpro.rpx.Project rqProject = null;
        
        // The pool is chosen by the session's project file path, so sessions on the same project
        // file share a pool.
        oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePath());
        // The page name serves as the label for the taken instance; the same label is passed back
        // on most releases below.
        oRPXInstance = oRPXPool.getRPX("CSVImport_Conflict_Ctl.jsp");
        
        try {
        rqProject = oRPXInstance.getProject();
        
        // An instance that already has an open project is reused: project info is reread, the
        // login is checked against the session's credentials, and the project GUID is stored in
        // the session.
        if (rqProject != null)
        {
          s_svProj.readProjInfo(oRPXInstance);
          s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
          
          s_svSession.setProjGUID(rqProject.getGUID());
          
        }
        else
        {
          // Otherwise the project is opened with the session's file path, this client's host ID,
          // credentials and relation option, and its GUID is then stored in the session.
          rqProject = oRPXInstance.openProject(s_svSession.getRQSFilePath(), 
            s_svUser.userHostID(pageContext), 
            s_svSession.getUserID(), 
            s_svSession.getUserPWD(), 
            s_svProj.getEnumRelProjOptionAsSpecified());
          
          s_svProj.readProjInfo(oRPXInstance);
          
          s_svSession.setProjGUID(rqProject.getGUID());
        }
        } catch (Exception e) {
          // Returns the instance to the pool before rethrowing, so a failed open does not keep it;
          // the outer catch then handles the exception.
          p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "CSVImport_Conflict_Ctl.jsp");
          throw e;
        }
        // Publishes the pool and instance in page scope so that code run with this PageContext can
        // reach them.
        synchronized (pageContext) {
          pageContext.setAttribute("oRPXPool", oRPXPool, 1);
          pageContext.setAttribute("oRPXInstance", oRPXInstance, 1);
        }
        
        if (!s_svReq.getInitialized())
        {
          p_bnTrace.trace("SvcRPXObjects: servlet s_svReqType" + "is not initialized");
          
          s_svReq.initialize(pageContext);
        } else {
          s_svReq.setPageContext(pageContext);
          p_bnTrace.trace("SvcRPXObjects: servlet s_svReqType " + "is initialized; " + "reset page context");
        }
        
        out.write(text11);
        try
        {
          // A missing conflictResolutionChoice parameter throws here, which reaches the catch
          // below. The conflict page's create choice submits "1"; any other value selects update mode.
          java.lang.String conflictResolution = getParameter(pageContext, "conflictResolutionChoice");
          
          p_bnTrace.trace("ImportCSV: Checking confliction resoution choice");
          // Only the exact string "1" selects create mode; an empty string or any other value
          // selects update.
          if (conflictResolution.equals("1")) {
            p_bnCSVImport.setCreateConflictResolution();
          }
          else {
            p_bnCSVImport.setUpdateConflictResolution();
          }
          
          // Update mode with zero requirements of the import's type (counted with flag 1) has
          // nothing to update. The instance is released and the user is sent back to the conflict
          // page.
          if ((rqProject.GetRequirementsCount(new Integer(p_bnCSVImport.getReqTypeKey()), 1) == 0) && (p_bnCSVImport.isUpdateConflictResolution()))
          {
            p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "CSVImport_Conflict_Ctl.jsp");
            
            // MessageFormat puts the requirement type name into the {0} placeholder of the
            // resource text.
            p_svRedir.showError(java.text.MessageFormat.format(g_bnResource.resStr(110209), new String[] { p_bnCSVImport.getReqTypeName() }), "CSVImport_Conflict_Page.jsp");
            return;
          }
          
          // Processes the CSV against the project while the instance is still held, and releases
          // it only afterwards.
          p_bnCSVImport.processCSV(pageContext, p_bnCSVImport.getReqTypeKey());
          
          // The returned trace text is discarded, not printed.
          p_bnTrace.outputTraces();
          p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "CSVImport_Conflict_Ctl.jsp");
          
          // No entries in the tag-to-error map means every row passed, so the preview page
          // follows. Any entry sends the user to the attribute-error page. The content frame URL
          // and the redirect always name the same page.
          if (p_bnCSVImport.getReqTagToErrorListParamsMap().keySet().isEmpty()) {
            s_bnMainFrame.setContentFrameURL("CSVImport_Preview_Page.jsp");
            p_svRedir.reqWebReDir("CSVImport_Preview_Page.jsp");
          }
          else {
            s_bnMainFrame.setContentFrameURL("CSVImport_AttrError_Page.jsp");
            p_svRedir.reqWebReDir("CSVImport_AttrError_Page.jsp");
          }
        }
        catch (Exception e)
        {
          // Releases the instance on any failure in the import steps, then rethrows to the outer
          // handler.
          if (oRPXInstance != null) {
            p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "CSVImport_ReqType_Ctl.jsp");
          }
          p_bnTrace.outputTraces();
          throw e;
        }
      }
      else if ((isPkgExplorerNonDisplay(request)) || (isPopup(request)) || (isMenu(request)) || (isNotValid(request)))
      {
        // Writes a page whose script focuses the opener window, loads the login page there and
        // closes the popup. A window with no opener loads the login page in its top frame.
        out.write(text2);
        out.write(text3);
        out.write(text4);
      }
      else {
        // Control requests are forwarded to the login page on the server side; no original page is
        // saved for them.
        if (isCtl(request)) {
          out.write(text5);
          
          pageContext.forward("Login_Page.jsp");
        }
        else {
          // Ordinary pages save the requested URI plus query string, so the user can be returned
          // there after logging in.
          String requestURI = request.getRequestURI();
          
          if (request.getQueryString() != null) {
            requestURI = requestURI + "?" + request.getQueryString();
          }
          // Removes only the first "showMainFrame=true": "/a/X_Page.jsp?id=5&showMainFrame=true"
          // is stored as "/a/X_Page.jsp?id=5&".
          session.setAttribute("s_sRequestPage", requestURI.replaceFirst("showMainFrame=true", ""));
          out.write(text6);
          out.write(text7);
          // The query string is escaped because it sits inside a single-quoted JavaScript literal.
          // For example, a quote in it becomes "\x27", so it cannot end the string early.
          out.print(escapeJs("?" + request.getQueryString()));
          out.write(text8);
        }
      }
    } catch (Throwable t) { if (!(t instanceof SkipPageException)) {
        // Output already buffered is discarded before the error page is produced. This only works
        // while the buffer has not been flushed.
        out = _jspx_out;
        if ((out != null) && (out.getBufferSize() != 0))
          out.clearBuffer();
        // Anything other than SkipPageException, including exceptions rethrown by the import
        // steps, is passed to the container's page error handling.
        if (pageContext != null) pageContext.handlePageException(t);
      } else {
        // SkipPageException only ends the page. The container-specific subtype may print its stack
        // trace, which it does only when tracing is enabled.
        if ((t instanceof WsSkipPageException)) {
          ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
        }
      }
    } finally { if (_jspFactory != null) _jspFactory.releasePageContext(pageContext);
    }
  }
}
