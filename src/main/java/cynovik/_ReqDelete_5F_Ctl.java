/*
 * Handles a request to delete one requirement of an RPX project and then redirects the browser. A
 * logged-in session first fetches or creates a chain of helper objects in application, session or
 * page scope, sets them up in a fixed order and hands each the current trace setting. It then
 * borrows a pooled RPX instance and reuses or opens its project. Next it checks the submitted
 * ReqKey against the session's requirement and deletes according to DeleteChoice. It refreshes the
 * package explorer, picks a redirect target and returns the instance to the pool in a finally
 * block. Requests without a login get a login redirect whose form depends on the request URI.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.Relationship;
import com.bravoria.reqpro.rpx.Relationships;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx._Relationship;
import com.bravoria.reqpro.rpx._Requirement;
import com.bravoria.reqweb.webclasses.BeanApplication;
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
import com.bravoria.reqweb.webclasses.ServView;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Vector;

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
 * Page servlet for the delete request; the static fields below answer the JspClassInformation
 * queries, and _jspService does all request work.
 */
public final class _ReqDelete_5F_Ctl extends HttpJspBase implements JspClassInformation
 {

  /**
   * Included page paths, each followed by stamp fields separated by '^'; filled once at class load
   * and exposed only through getDependants.
   */
  static private Vector dependants;
  static private String classVersion = null;
  static private boolean debugClassFile = false;

  static
  {
    // Runs once when the class loads, so every instance and request sees the same list in
    // insertion order.
    dependants = new Vector();
    dependants.addElement("/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008");
    dependants.addElement("/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008");
    dependants.addElement("/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008");
    dependants.addElement("/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008");
    dependants.addElement("/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008");
    dependants.addElement("/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008");
    classVersion = "6.0.2.0";
  }

  //This method is defined in the JspClassInformation interface
  public String[] getDependants( )
   {
    // Copies into a new array on each call, so a caller that changes the returned array leaves the
    // shared Vector unchanged.
    String[] ss = new String[dependants.size()];
    dependants.copyInto(ss);
    return ss;
   }

  public String getVersionInformation( )
  {  return classVersion; }

  public boolean isDebugClassFile ( )
  {  return debugClassFile;}


    /**
     * Matches substrings anywhere in the URI, path segments included; for example
     * "/app/BrowserTree.jsp" counts as a popup. Used only for requests without a login, to choose
     * the script that closes the popup and moves its opener to the login page.
     */
    private static boolean isPopup(HttpServletRequest req){
        String uri = req.getRequestURI();
        return (uri.indexOf("Browser") != -1 ||
            uri.indexOf("Popup") != -1		||
            uri.indexOf("ReqCreateFromAM_Ctl") != -1	||
            uri.indexOf("ReqTabbedProp_Ctl") != -1	||
                uri.indexOf("CQIntHandler_Ctl") != -1);
    }

    /**
     * Plain substring tests on the URI; like isPopup, they only steer the branch taken when the
     * session has no login.
     */
    private static boolean isMenu(HttpServletRequest req){
        String uri = req.getRequestURI();
        return uri.indexOf("_Menu.jsp") != -1;
    }
    private static boolean isCtl(HttpServletRequest req){
        String uri = req.getRequestURI();
        return uri.indexOf("_Ctl.jsp") != -1;
    }

    private static boolean isPkgExplorerNonDisplay(HttpServletRequest req){
        String uri = req.getRequestURI();
        return uri.indexOf("PackageExplorer_Page.jsp") != -1;
    }

    /**
     * True for the main frame URI or for any query string containing "Export", so both
     * "?mode=Export" and "?isExported=1" qualify.
     */
    private static boolean isNotValid(HttpServletRequest req){
        return req.getRequestURI().indexOf("MainFrame.jsp") != -1 || (req.getQueryString() != null && req.getQueryString().indexOf("Export") != -1);
    }


  private static ProtectedFunctionMapper  functionMapper;

  static {
    functionMapper=null;
  }

 /**
  * Both helpers read through the ServGetParams stored in the session under "s_svGetParams"; they
  * may only be called after _jspService has created that attribute, or the method call on the
  * missing object throws NullPointerException.
  */
 private static String getParameter(PageContext pageContext, String p0)
 {
  return ( (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE) ).getParameter(pageContext, p0);
 }
 private static String[] getParameterValues(PageContext pageContext, String p0)
 {
  return ( (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE) ).getParameterValues(pageContext, p0);
 }


  /**
   * Fixed text fragments that _jspService writes between its Java steps; the login-redirect
   * branches assemble their HTML and script from parts 1 to 3 or parts 5 to 7.
   */
  private static final char [] _jsp_part_0 =
"\r\n".toCharArray();
  private static final char [] _jsp_part_1 =
"\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  private static final char [] _jsp_part_2 =
"<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
  private static final char [] _jsp_part_3 =
"\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
  private static final char [] _jsp_part_4 =
" ".toCharArray();
  private static final char [] _jsp_part_5 =
"\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
  /**
   * This fragment ends inside a single-quoted script string: the encoded query string is printed
   * next, and part 7 closes the quote.
   */
  private static final char [] _jsp_part_6 =
"<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
  private static final char [] _jsp_part_7 =
"'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
  private static final char [] _jsp_part_8 =
"\r\n\r\n".toCharArray();
  private static final char [] _jsp_part_9 =
"\r\n\t\t\r\n".toCharArray();
  private static final char [] _jsp_part_10 =
" \r\n".toCharArray();

  /**
   * Runs the whole request: a login gate first, then object setup, the delete and the redirect,
   * all inside one try whose catch reports page errors and whose finally releases the page
   * context.
   */
  public void _jspService(HttpServletRequest req, HttpServletResponse res)
        throws IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
  ServletContext application = null;
  JspWriter out = null;
    javax.servlet.jsp.JspWriter _jspx_out=null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      res.setContentType("text/html");
      // Arguments request a session, an 8192-byte output buffer and auto-flush, with no error page
      // URL.
      pageContext = _jspxFactory.getPageContext(this, req, res, null, true, 8192, true);
  application = pageContext.getServletContext();
  pageContext.getServletConfig();
  session = pageContext.getSession();
      out = pageContext.getOut();
     _jspx_out = out;

 out.write(_jsp_part_0);

    // The charset must be set before any parameter is read, since the servlet container fixes the
    // request encoding at the first read; this call also replaces the plain content type set
    // above.
    res.setContentType("text/html;charset=UTF-8");
    req.setCharacterEncoding("UTF-8");
    // Check the contents of the 'User-Agent' HTTP header
    String strUserAgent = req.getHeader("USER-AGENT");
    // Internet Explorer clients get NO-CACHE and every other client, including one with no
    // User-Agent header, gets NO-STORE.
    if (strUserAgent != null && strUserAgent.indexOf("MSIE") != -1)
        // .jsp pages are not cacheable
        res.setHeader("CACHE-CONTROL", "NO-CACHE");
    else
        // .jsp pages are not cacheable
        res.setHeader("CACHE-CONTROL", "NO-STORE");

 out.write(_jsp_part_0);
 out.write(_jsp_part_0);
 out.write(_jsp_part_0);

    // Find out if the s_bLogin member is set in the session.
    Boolean bLogin = (Boolean)session.getAttribute("s_bLogin");
    // A missing attribute and a false value are treated the same: both fall through to the
    // login-redirect branches at the end.
    if (bLogin != null && bLogin.booleanValue()) { // user is logged in, proceed

 out.write(_jsp_part_8);
 out.write(_jsp_part_0);
 out.write(_jsp_part_0);
 out.write(_jsp_part_0);
 out.write(_jsp_part_0);
 out.write(_jsp_part_0);
 out.write(_jsp_part_0);
 out.write(_jsp_part_0);
 out.write(_jsp_part_0);
 out.write(_jsp_part_0);
 out.write(_jsp_part_0);
 out.write(_jsp_part_0);
 out.write(_jsp_part_0);
 out.write(_jsp_part_0);
 out.write(_jsp_part_0);
 out.write(_jsp_part_8);
 out.write(_jsp_part_0);
    // Persistency: Application
    // Scope: Global (apply to all users)
    BeanApplication bnApplication = null;
    // Each lookup-or-create block locks the object that owns the scope (application, session or
    // page context), so two concurrent requests cannot each store a separate instance under the
    // same key.
    synchronized (application) {
        bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
        if (bnApplication == null) {
            bnApplication = new BeanApplication();
            pageContext.setAttribute("g_bnApplication", bnApplication, PageContext.APPLICATION_SCOPE);
        }
    }

 out.write(_jsp_part_0);
 // Persistency: Application
    // Scope: Global (apply to all users)
    BeanResource bnResource = null;
    synchronized (application) {
        bnResource = (BeanResource)pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
        if (bnResource == null) {
            bnResource = new BeanResource();
            pageContext.setAttribute("g_bnResource", bnResource, PageContext.APPLICATION_SCOPE);
        }
    }

 out.write(_jsp_part_0);
 // Persistency: Page
    // Scope: Local to this page
    BeanTrace  bnTrace = null;
    // Page-scope attributes do not outlive this request, so page-scope objects such as this one
    // are built fresh on each request and start uninitialized.
    synchronized (pageContext) {
        bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
        if (bnTrace == null) { // Create the trace object...
            bnTrace = new BeanTrace();
            pageContext.setAttribute("p_bnTrace", bnTrace, PageContext.PAGE_SCOPE);
        }
    }

 out.write(_jsp_part_0);
 // Persistency: Session
    // Scope: Local to this session
    BeanHTMLUtils bnHTMLUtils = null;
    synchronized (session) {
        bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
        if (bnHTMLUtils == null) {
            bnHTMLUtils = new BeanHTMLUtils();
            pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE);
        }
    }

 out.write(_jsp_part_0);
 // Persistency: Page
    // Scope: Local to this page
    ServRedir svRedir = null;
    synchronized (pageContext) {
        svRedir = (ServRedir)pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
        if (svRedir == null) { // Create the Redirect object...
            svRedir = new ServRedir();
            pageContext.setAttribute("p_svRedir", svRedir, PageContext.PAGE_SCOPE);
        }
    }

 out.write(_jsp_part_0);
 // Persistency: Session
    // Scope: Local to this session
    ServRefresh svRefresh = null;
    synchronized (session) {
        svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
        if (svRefresh == null) {
            svRefresh = new ServRefresh();
            pageContext.setAttribute("s_svRefresh", svRefresh, PageContext.SESSION_SCOPE);
        }
    }

 out.write(_jsp_part_0);
 // Persistency: Session
    // Scope: Local to this session
      ServSession svSession = null;
    synchronized (session) {
        svSession = (ServSession)pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
        if (svSession == null) {
            svSession = new ServSession();
            pageContext.setAttribute("s_svSession", svSession, PageContext.SESSION_SCOPE);
        }
    }

 out.write(_jsp_part_0);
 // Persistency: Session
    // Scope: Local to this session
    ServGetParams svGetParams = null;
    synchronized (session) {
        svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
        if (svGetParams == null) {
            svGetParams = new ServGetParams();
            pageContext.setAttribute("s_svGetParams", svGetParams, PageContext.SESSION_SCOPE);
        }
    }

 out.write(_jsp_part_0);
 // Persistency: Page
    // Scope: Local to this page
    ServTabbedReqProps svTabbedReqProps = null;
    synchronized (pageContext) {
        // Although the key starts with "s_", the object is kept in page scope, so it is rebuilt
        // and initialized on every request.
        svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
        if (svTabbedReqProps == null) {
            svTabbedReqProps = new ServTabbedReqProps();
            pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, PageContext.PAGE_SCOPE);
        }
    }

 out.write(_jsp_part_0);
 // Persistency: Page
    // Scope: Local to this page
    ServLocation svLocation = null;
    synchronized (pageContext) {
        svLocation = (ServLocation)pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
        if (svLocation == null) {
            svLocation = new ServLocation();
            pageContext.setAttribute("p_svLocation", svLocation, PageContext.PAGE_SCOPE);
        }
    }

 out.write(_jsp_part_0);
 // Persistency: Session
    // Scope: Local to this session
    BeanMainFrame bnMainFrame = null;
    synchronized (session) {
        bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
        if (bnMainFrame == null) {
            bnMainFrame = new BeanMainFrame();
            pageContext.setAttribute("s_bnMainFrame", bnMainFrame, PageContext.SESSION_SCOPE);
        }
    }

 out.write(_jsp_part_8);
 out.write(_jsp_part_0);
 out.write(_jsp_part_9);
 out.write(_jsp_part_0);
 out.write(_jsp_part_0);
 out.write(_jsp_part_0);
 out.write(_jsp_part_0);
 out.write(_jsp_part_0);
 out.write(_jsp_part_0);
 out.write(_jsp_part_0);
 out.write(_jsp_part_10);
 out.write(_jsp_part_0);
 out.write(_jsp_part_8);
 out.write(_jsp_part_0);
 out.write(_jsp_part_0);
 out.write(_jsp_part_0);
  // Persistency: Application
    // Scope: Global (apply to all users)
    BeanHelp bnHelp = null;
    synchronized (application) {
        bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
        if (bnHelp == null) {
            bnHelp = new BeanHelp();
            pageContext.setAttribute("g_bnHelp", bnHelp, PageContext.APPLICATION_SCOPE);
        }
    }

 out.write(_jsp_part_0);

    // On the first request the resource bean is not initialized until later in this method, so
    // help setup can fail here; it is only traced, and because getInitialized stays false the next
    // request tries again.
    if (!bnHelp.getInitialized())
        bnHelp.initialize(bnResource);
    if (!bnHelp.getInitialized()) {
        String error = "SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.";
        bnTrace.trace(error);
    }

    bnHelp.setServletContext(application);
    bnHelp.setShowTraces(bnTrace.getShowTraces());

 out.write(_jsp_part_8);
 out.write(_jsp_part_0);
  bnHTMLUtils.setServletContext(application);
    bnHTMLUtils.setSession(session);
    bnTrace.setServletContext(application);
    bnTrace.setSession(session);
    bnMainFrame.setServletContext(application);
    bnMainFrame.setSession(session);

    // check the parameters to see if we need to show the traces on this page.
    // The parameter to look for is log. If log is greater than 0, trace is enabled.
    // Otherwise trace is disabled.

    String strLog = (String)session.getAttribute("log");
    // A value already in the session wins over the request; otherwise the parameter is copied into
    // the session. If the parameter is also missing, storing null removes the attribute under the
    // servlet rules, so the next request checks again.
    if (strLog == null) {
        strLog = getParameter(pageContext, "log");
        session.setAttribute("log", strLog);
    }
    // "3" turns tracing on, while "0" or "-1" turns it off; a non-numeric value such as "abc"
    // throws inside parseInt, the exception is ignored and the trace setting stays as it was.
    if (strLog != null) {
        try {
            bnTrace.setShowTraces(0 < Integer.parseInt(strLog));
        } catch (Exception ex) {}
    }

    // Inform all the objects about trace setting
    // so that they can turn trace on/off accordingly.
    bnApplication.setShowTraces(bnTrace.getShowTraces());
    // Every helper copies the trace flag before its own initialization runs, so setup messages
    // follow the setting just chosen.
    bnResource.setShowTraces(bnTrace.getShowTraces());
    svLocation.setShowTraces(bnTrace.getShowTraces());
    svRedir.setShowTraces(bnTrace.getShowTraces());
    bnHTMLUtils.setShowTraces(bnTrace.getShowTraces());
    svRefresh.setShowTraces(bnTrace.getShowTraces());
    svSession.setShowTraces(bnTrace.getShowTraces());
    svGetParams.setShowTraces(bnTrace.getShowTraces());
    svTabbedReqProps.setShowTraces(bnTrace.getShowTraces());
    bnMainFrame.setShowTraces(bnTrace.getShowTraces());


    // Set up the Redirect object
    if (!svRedir.getInitialized()) {
        bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
        // Initialization binds the object to this request's page context; the else branch
        // re-points an existing object at the current context so it writes to this response.
        svRedir.initialize(pageContext);
    }
    else {
         svRedir.setPageContext(pageContext); // Update: the page context should always keep the latest!
        bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
    }
    out.print(bnTrace.outputTraces());
    out.print(svRedir.outputTraces());


    // Set up our application:
    // initialize the g_bnApplication object from the configuration file.

    if (!bnApplication.getInitialized()) { // It was not initialized to begin with:
        // Runs only until the application bean reports itself initialized; after that, every
        // request skips the configuration load.
        bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

        // Load up the configuration file
        String strPathToWar = pageContext.getServletContext().getRealPath("/");
        // getRealPath may return the folder with or without a trailing separator; for example
        // "/srv/war" becomes "/srv/war/WEB-INF/classes/config.txt".
        String slash = new String( File.separator );
        if (!strPathToWar.endsWith(slash))
            strPathToWar += slash;
        String strConfigNotFound = strPathToWar + "WEB-INF" + slash + "classes" + slash + "config.txt";
        bnTrace.trace("SvcCommonObjects: config.txt is located at: " + strConfigNotFound);

        File configFile = new File(strConfigNotFound);
        // Returning here happens before any RPX instance is borrowed, so no pool release is needed
        // on this path.
        if (!configFile.exists() || !configFile.canRead()){
            svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + strConfigNotFound);
            svRedir.showError("The RequisiteWeb configuration file could not be read: " + strConfigNotFound, "Login_Page.jsp");
            // Print Traces
            out.print( bnTrace.outputTraces()  );
            out.print( svRedir.outputTraces()  );
            return;
        }
        else {
            try {
                // Load the config.txt file...
                bnApplication.setServletContext(application);
                bnApplication.initialize(strConfigNotFound);
                bnApplication.setBrowserBaseCaption("RequisiteWeb");
                bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
            }
            catch (Exception exGAPP) { // init of g_bnApplication failed
                // A failed load is only traced; the request continues with an application bean
                // that is still uninitialized and will be retried on the next request.
                bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + exGAPP);
            }
        }
    }

    // Print Traces
    out.print( bnTrace.outputTraces()  );
    out.print( bnApplication.outputTraces()  );

    // Set up resources
    if (!bnResource.getInitialized()) { // It was not initialized to begin with:
        bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
        try {
            bnResource.setServletContext(application);
            // The locale comes from the application configuration, so this step must follow the
            // application setup above.
            bnResource.initialize( new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()) );
        }
        catch (Exception exGRES) { // init of g_bnResource failed
            bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + exGRES);
        }
    }

    // Print Traces
    out.print( bnTrace.outputTraces()  );
    out.print( bnResource.outputTraces()  );

    // Set up the refresh servlet
    if (!svRefresh.getInitialized()) {
        bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
        svRefresh.initialize(pageContext);
    }
    else {
        svRefresh.setPageContext(pageContext); // Update: the page context should always keep the latest!
        bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
    }
    out.print( bnTrace.outputTraces()  );
    out.print( svRefresh.outputTraces()  );

    // Set up the session servlet
    if (!svSession.getInitialized()) {
        bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
        svSession.initialize(pageContext);
    }
    else {
        svSession.setPageContext(pageContext); // Update: the page context should always keep the latest!
        bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
    }

    out.print( bnTrace.outputTraces()  );
    out.print( svSession.outputTraces()  );

    // Interface for HTML UTILS
    if (!bnHTMLUtils.getInitialized()) {
        bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
        bnHTMLUtils.setServletContext(application);
        bnHTMLUtils.setSession(session);
        bnHTMLUtils.initialize();
    }
    out.print( bnTrace.outputTraces()  );
    out.print( bnHTMLUtils.outputTraces()  );

    // Set up the location servlet and GetParameters service

    if (!svLocation.getInitialized()) {
        // initialize the location servlet
        svLocation.initialize(pageContext);
    }
    else {
        // Session-scoped helpers outlive the request, so their stored page context must be
        // replaced each time or they would write to an earlier, finished response.
        svLocation.setPageContext(pageContext); // Update: the page context should always keep the latest!
    }

    // Now set up GetParameters
    if (!svGetParams.getInitialized()) {
        svGetParams.initialize(pageContext);
    }
    else {
        svGetParams.setPageContext(pageContext); // Update: the page context should always keep the latest!
    }
    // Now set up GetTabbedParameters
    if (!svTabbedReqProps.getInitialized()) {
        svTabbedReqProps.initialize(pageContext);
    }
    else {
        svTabbedReqProps.setPageContext(pageContext);
    }

    // The first request only initializes the frame bean; later requests pass the request and help
    // bean to processContentFrame instead.
    if(!bnMainFrame.getInitialized()) {
        bnMainFrame.initialize();
    }
    else
        bnMainFrame.processContentFrame(req,bnHelp);

    // Print Traces
    out.print( bnTrace.outputTraces()  );
    out.print( svLocation.outputTraces()  );

 out.write(_jsp_part_0);
 out.write(_jsp_part_0);
 out.write(_jsp_part_0);
 out.write(_jsp_part_0);
 out.write(_jsp_part_0);
 out.write(_jsp_part_0);
 out.write(_jsp_part_0);
 out.write(_jsp_part_0);
 out.write(_jsp_part_0);
 out.write(_jsp_part_0);
 out.write(_jsp_part_0);
 out.write(_jsp_part_0);
 out.write(_jsp_part_0);
 out.write(_jsp_part_0);
 out.write(_jsp_part_0);
 out.write(_jsp_part_0);
 out.write(_jsp_part_0);
 out.write(_jsp_part_0);
 out.write(_jsp_part_0);
 out.write(_jsp_part_0);
 out.write(_jsp_part_0);
 out.write(_jsp_part_0);
 out.write(_jsp_part_0);
 out.write(_jsp_part_8);
 out.write(_jsp_part_0);
  // RPX pool manager.
    // The object instance is stored in the application's scope,
    // so there is only one instance for this application.

    RPXPoolManager rpxPoolManager = null;
    synchronized (application) {
        // One pool manager per application, stored under "s_bnRPXPoolMgr" and shared by all
        // sessions.
        rpxPoolManager = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
        if (rpxPoolManager == null) {
            rpxPoolManager = new RPXPoolManager();
            pageContext.setAttribute("s_bnRPXPoolMgr", rpxPoolManager, PageContext.APPLICATION_SCOPE);
        }
    }

 out.write(_jsp_part_0);
  // Project servlet (session scope)
    ServProject svProj = null;
    synchronized (session) {
        svProj = (ServProject)pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
        if (svProj == null) {
            svProj = new ServProject();
            pageContext.setAttribute("s_svProj", svProj, PageContext.SESSION_SCOPE);
        }
    }

 out.write(_jsp_part_0);
  // User servlet (session scope)
    ServUser svUser = null;
    synchronized (session) {
        svUser = (ServUser)pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
        if (svUser == null) {
            svUser = new ServUser();
            pageContext.setAttribute("s_svUser", svUser, PageContext.SESSION_SCOPE);
        }
    }

 out.write(_jsp_part_0);
 // Package explorer servlet (session scope)
    ServPkgExplorer svPkgExplorer = null;
    synchronized (session) {
        svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
        if (svPkgExplorer == null) {
            svPkgExplorer = new ServPkgExplorer();
            pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, PageContext.SESSION_SCOPE);
        }
    }

 out.write(_jsp_part_8);
 bnApplication.getRPXUserID().trim();
    bnApplication.getRPXDomain().trim();
    bnApplication.getRPXServerName().trim();
    bnApplication.getRPXPassword().trim();


    // Pass along the trace settings for diagnostics purposes
    svProj.setShowTraces(bnTrace.getShowTraces());
    svUser.setShowTraces(bnTrace.getShowTraces());
    svPkgExplorer.setShowTraces(bnTrace.getShowTraces());


    // The install type must be 1 or 2.

    String strInstallType = "1";
    // Only "1" or "2" after trimming is accepted; " 2 " passes, "3" throws IllegalStateException,
    // and a null value fails in trim. All of these reach the catch, which shows the error and
    // returns before any pool borrow.
    try {
        strInstallType = bnApplication.getRPXInstallType().trim();
        bnTrace.trace("SvcRPXObjects: install type: " + strInstallType);
        if (!strInstallType.equals("1") && !strInstallType.equals("2"))
            throw new IllegalStateException();
    }
    catch (Exception ex) { // invalid install type setting; halt
        svRedir.showError(bnResource.resStr(85500) + bnResource.resStr(85303) , "");
        out.print(svRedir.outputTraces());
        out.print(bnTrace.outputTraces());
        return;
    }


    out.print( bnTrace.outputTraces()  );

    // Iterate through the RPX servlets and initialize them as necessary
    ServReqWebServlet[] arSvc = new ServReqWebServlet[] { svProj, svUser, svPkgExplorer };
    // Initializes or refreshes the project, user and package explorer objects in that order,
    // traced as servlet 0, 1 and 2; the first one that is still uninitialized afterwards stops the
    // request before any RPX instance is borrowed.
    for (int ids = 0; ids < arSvc.length; ids++) {
        ServReqWebServlet servlet = arSvc[ids];
        if (!servlet.getInitialized()) {
            bnTrace.trace("SvcRPXObjects: servlet " + ids + " is not initialized");
            servlet.initialize(pageContext);
        }
        else {
            servlet.setPageContext(pageContext); // Update: the page context should always keep the latest!
            bnTrace.trace("SvcRPXObjects: servlet " + ids + " is initialized; reset page context");
        }

        // Print Traces
        out.print( bnTrace.outputTraces()  );
        out.print( servlet.outputTraces()  );
        if (!servlet.getInitialized()) {
            bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + ids);
            return;
        }
    }

 out.write(_jsp_part_0);
 out.write(_jsp_part_0);
 out.write(_jsp_part_0);
 out.write(_jsp_part_0);
 out.write(_jsp_part_0);
  // Sets up the requirement servlet
    ServReq svReq = null;
    synchronized (session) {
        svReq = (ServReq)pageContext.getAttribute("s_svReq", PageContext.SESSION_SCOPE);
        if (svReq == null) {
            svReq = new ServReq();
            pageContext.setAttribute("s_svReq", svReq, PageContext.SESSION_SCOPE);
        }
    }

 out.write(_jsp_part_0);
  // Sets up views servlet
    ServView svView = null;
    synchronized (session) {
        svView = (ServView)pageContext.getAttribute("s_svView", PageContext.SESSION_SCOPE);
        if (svView == null) {
            svView = new ServView();
            pageContext.setAttribute("s_svView", svView, PageContext.SESSION_SCOPE);
        }
    }

 out.write(_jsp_part_0);
  // Beans utility
    BeanUtil bnUtil = null;
    synchronized (pageContext) {
        bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
        if (bnUtil == null) {
            bnUtil = new BeanUtil();
            pageContext.setAttribute("p_bnUtil", bnUtil, PageContext.PAGE_SCOPE);
        }
    }

 out.write(_jsp_part_8);
 RPXPool rpxPool = null;
    RPXInstance rpxInstance = null;
    Project rpxProject = null;

    // The pool is chosen by the session's project file path, and the instance is tagged with this
    // page's name. The borrow happens before the try, so the finally release covers every step
    // from the project lookup onward.
    rpxPool = rpxPoolManager.getRPXPool( svSession.getRQSFilePath() );
    rpxInstance = rpxPool.getRPX("ReqDelete_Ctl.jsp");
try {


    // An instance that already holds a project is reused and its login user is checked and changed
    // to match the session. Otherwise the project is opened with the session's file, user ID,
    // password and thread option, and the login check is skipped.
    rpxProject = rpxInstance.getProject();
    if (rpxProject != null) {
        svProj.readProjInfo(rpxInstance);
        svProj.checkNchangeLoginUser(svSession.getUserID(), svSession.getUserPWD());
        svSession.setProjGUID(rpxProject.getGUID());
    }
    else {
        String rpxProjectFile = svSession.getRQSFilePath();
        String rpxDialogBoxInParent = svUser.userHostID(pageContext);
        String rpxUserID = svSession.getUserID();
        String rpxPassword = svSession.getUserPWD();
        int rpxThreadType = svProj.getEnumRelProjOptionAsSpecified();

        rpxProject = rpxInstance.openProject(
                        rpxProjectFile,
                        rpxDialogBoxInParent,
                        rpxUserID,
                        rpxPassword,
                        rpxThreadType);
        svProj.readProjInfo(rpxInstance);
        svSession.setProjGUID(rpxProject.getGUID());
    }

    // Store in page scope
    synchronized (pageContext) {
        // Publishes the pool and instance in page scope under "oRPXPool" and "oRPXInstance" so
        // other code handling this page can reach them.
        pageContext.setAttribute("oRPXPool", rpxPool, PageContext.PAGE_SCOPE);
        pageContext.setAttribute("oRPXInstance", rpxInstance, PageContext.PAGE_SCOPE);
    }
    rpxInstance.getBeanRPX();

 out.write(_jsp_part_8);
 out.write(_jsp_part_8);
  svReq.setShowTraces(bnTrace.getShowTraces());
    if (!svReq.getInitialized()) {
        bnTrace.trace("SvcRPXObjects: servlet s_svReqis not initialized");
        svReq.initialize(pageContext);
    }
    else {
        svReq.setPageContext(pageContext); // Update: the page context should always keep the latest!
        bnTrace.trace("SvcRPXObjects: servlet s_svReq is initialized; reset page context");
    }

    // Print Traces
    out.print( bnTrace.outputTraces()  );
    out.print( svReq.outputTraces()  );

 out.write(_jsp_part_8);

    // The form key must equal the key of the session's current requirement; ReqKey "42" passes
    // only when the session requirement's key is 42. A missing or different key shows resource
    // string 42202 and sends the user to the home page.
    Requirement sessReq = svReq.getSessionReq(pageContext);
    String strReqKey = getParameter(pageContext, "ReqKey");
    if (strReqKey == null) {
        svRedir.trace("Req Key is null");
        svRedir.showError(bnResource.resStr(42202), bnMainFrame.getHomePageURL());
        out.print(svRedir.outputTraces());
        return;
    }else if (Integer.parseInt(strReqKey)!= sessReq.getKey()){
        svRedir.trace("Form Req Key and Session Req Key are not equal" );
        svRedir.showError(bnResource.resStr(42202), bnMainFrame.getHomePageURL());
        out.print(svRedir.outputTraces());
        return;

    }
    // Deletion runs only when SUBMIT is present and differs, ignoring case, from resource string
    // 96806; a missing SUBMIT or that value goes to the else branch, which redirects back to the
    // requirement with nothing deleted.
    String md_cancel = getParameter(pageContext, "SUBMIT");
    if (md_cancel != null && !md_cancel.equalsIgnoreCase(bnResource.resStr(96806))){
        Project req_proj = null;
        Requirement oReq = sessReq;
        req_proj = rpxProject;

        // Error target for the delete steps below; a failure in the outer catch switches to a
        // different requirement URL.
        String requrl = bnMainFrame.getReqURL(9, "ReqKey="+strReqKey);
        int pkgKey = 0;
        int parentKey = 0;
        int newParentKey = 0;
        boolean hasChild = false;
        boolean hasParent = false;
        boolean isChild = false;
        boolean isRootReq = false;
        String parentTag = null;
        int[] childReqKeys = null;

        try {
            // One-element array passed as an output argument to the child and parent queries; its
            // contents are not read afterwards.
            int[] chcount = new int[1];
            pkgKey = oReq.getPackageKey();
            hasChild = oReq.isHasChildren(chcount);
            hasParent =oReq.isHasParent(chcount);
            if(hasParent)
            {
               // The parent's key is the source key of the requirement's parent relationship,
               // captured before deletion so the explorer can re-expand the parent afterwards.
               Relationship parentRel= new Relationship(oReq.getParent(2));
               parentKey=parentRel.getSourceKey();
               parentRel.release();
            }
            if (oReq.isHasChildren(chcount)) {
                //Requirement has children
                String strDC = getParameter(pageContext, "DeleteChoice");
                // A missing DeleteChoice becomes "", which matches none of ALL, ROOT or REPARENT
                // and ends in the resource 36039 error without deleting anything.
                strDC = (strDC != null)
                    ? strDC.trim().toUpperCase() : "";

                bnTrace.trace("DeleteChoice: " + strDC);

                // ALL deletes the requirement together with its child hierarchy; isChild and
                // isRootReq stay false, so no child re-expansion follows.
                if (strDC.equalsIgnoreCase("ALL")){
                    bnTrace.trace("Del req and all child reqs");
                    oReq.DeleteRequirementHierarchy(0,"",2);
                }else if(strDC.equalsIgnoreCase("ROOT")){
                    bnTrace.trace("Del req, ROOT all child reqs");
                    isRootReq = true;
                    // ROOT records every child's destination key before deletion so each can be
                    // re-expanded later. Items are numbered from 1, so a count of 3 fills
                    // childReqKeys[0] to [2], and any failed item aborts before the delete call.
                    Relationships rels = new Relationships(oReq.getChildren());
                    int count = rels.getCount ();
                    childReqKeys = new int[count];
                    Relationship rel = null;

                    for (int i = 1; i <= count; i++){
                        try {
                            Integer arg1 = new Integer(i);
                            rel = new Relationship(rels.getItem(arg1, 2));
                            childReqKeys[i-1] = rel.getDestinationKey();
                        }
                        catch (Exception rpxEx) {
                            String exc = "Could not get all children for parent requirement: " + rpxEx;
                            svRedir.trace(exc);
                            svRedir.showError(rpxEx.toString(), requrl);
                            out.print(svRedir.outputTraces());
                            return;
                        }
                    }
                    oReq.DeleteRequirementHierarchy(2,"",2);
                }else if(strDC.equalsIgnoreCase("REPARENT")){
                    // REPARENT needs a non-blank target tag that resolves in the project; a blank
                    // tag shows resource 36038 and a failed lookup shows 42602, both before any
                    // deletion.
                    parentTag = getParameter(pageContext, "NewParentTag");
                    bnTrace.trace("Del req, reparent child reqs to parentTag: "+parentTag);
                    if (parentTag == null || parentTag.trim().equals("")){
                        svRedir.trace("Parent tag is Null");
                        svRedir.showError(bnResource.resStr(36038), requrl);
                        out.print(svRedir.outputTraces());
                        return;
                    }else{
                        //See if parent tag is a valid tag.
                        _Requirement parentReq;
                        isChild = true;
                        bnTrace.trace("Trying to get the new parent Req");
                        bnTrace.outputTraces();
                        try {
                            // Resolving the tag both validates it and yields newParentKey, which
                            // the explorer refresh and the final redirect use.
                            parentReq = req_proj.GetRequirement(parentTag,
                                                                2,
                                                                2,
                                                                0);
                            newParentKey = parentReq.getKey();
                        }catch (Exception ex){
                            svRedir.trace("Parent key is Null");
                            svRedir.showError(bnResource.resStr(42602), requrl);
                            out.print(svRedir.outputTraces());
                            return;
                        }
                        bnTrace.trace("Got the parent Req");
                        oReq.DeleteRequirementHierarchy(1,parentTag,2);
                    }
                }else{
                    svRedir.trace("Choice is not valid");
                    svRedir.showError(bnResource.resStr(36039), requrl);
                    out.print(svRedir.outputTraces());
                    return;
                }
            }
            else {
                //Requirement has no children
                bnTrace.trace("Deleting requirement having no children");
                // Without children, the requirement is deleted directly, and no DeleteChoice is
                // read.
                oReq.Delete();

            }
            // After any successful delete, the session's requirement is dropped, the project's
            // requirements bucket is swept of it, and an open view re-reads its key cache so it
            // holds no deleted key.
            svReq.releaseSessionReq();
            req_proj.getRequirementsBucket().Sweep(oReq,1);
            if (svView.isViewOpened()) { // if a view is opened, sync the cache
                svView.retrieveSessionKeyCache(pageContext);
            }
        }

        catch (Exception rpxEx) {
            // Any RPX failure in the delete steps lands here; the error page points at a
            // requirement URL built with mode 1 instead of requrl, and the finally still releases
            // the instance.
            String exc = "Error deleting requirement: " + rpxEx;
            bnTrace.trace(exc);
            requrl = bnMainFrame.getReqURL(1, "ReqKey="+strReqKey);
            svRedir.showError(rpxEx.toString(), requrl);
            out.print(svRedir.outputTraces());
            return;
        }
        //Refresh tabbedPackage Explorer
        try {
        // Re-expands the old parent and then its own parent; grandparentKey stays 0 when the
        // parent cannot be loaded or has no parent of its own, and that case is skipped.
        int grandparentKey = 0;
        if(hasParent) {
            svPkgExplorer.reExpandReq(pageContext, parentKey);
            _Requirement parentRequirement= req_proj.GetRequirement(new Integer(parentKey),1,2,0);
            if(parentRequirement != null) {
                _Relationship relationship = parentRequirement.getParent(2);
                if(relationship != null)
                    grandparentKey=relationship.getSourceKey();
            }
            if(grandparentKey > 0)
                svPkgExplorer.reExpandReq(pageContext,grandparentKey);
        }
        bnTrace.trace("Deleted the Requirement and Trying to refresh the corresponding package and Requirement");
        bnTrace.outputTraces();
        bnTrace.trace("Trying to reExpand the package");
        // Always re-expands the deleted requirement's package; when it is not the explorer's root
        // package, the key reported by that package object is re-expanded as well.
        svPkgExplorer.reExpandPkg(pageContext, pkgKey);
        if(pkgKey != svPkgExplorer.getRootPackageID())
            svPkgExplorer.reExpandPkg(pageContext, svPkgExplorer.getPackage(pageContext, pkgKey).getPackageKey());

        bnTrace.outputTraces();
        bnTrace.trace("trying to reExpand the Old Parent Req");
        bnTrace.outputTraces();
        bnTrace.trace("trying to reExpand the new Parent Req");
        // isChild is set only by REPARENT and isRootReq only by ROOT, so childReqKeys is non-null
        // whenever the loop runs.
        if(hasChild){
            if (isChild) {
                svPkgExplorer.reExpandReqHierarchy(pageContext, newParentKey);
            }
            if (isRootReq){
                for (int i=0; i< childReqKeys.length; i++)
                    svPkgExplorer.reExpandReqHierarchy(pageContext, childReqKeys[i]);
            }

        }
        bnTrace.trace("ReExpanding is done");
        bnTrace.outputTraces();
        }catch (Exception ex){
            bnTrace.outputTraces();
            svPkgExplorer.outputTraces();
            String exc = bnResource.resStr(93600)+"<br>"+ex;
            svRedir.showError(exc, requrl);
            return;
        }

        // Redirect target priority: the new parent after REPARENT, else the old parent, else the
        // package. Reparenting to a requirement with key 57, for example, targets ReqKey=57 and
        // syncs the explorer to that item.
        String loc = null;
        if (isChild) {
            svPkgExplorer.setSyncItem(newParentKey, 8);
            loc = bnMainFrame.getReqURL(1, "ReqKey="+newParentKey);
        }
        else if(hasParent) {
            svPkgExplorer.setSyncItem(parentKey, 8);
            loc = bnMainFrame.getReqURL(1, "ReqKey="+parentKey);
        }
        else {
            svPkgExplorer.setSyncItem(pkgKey, 1);
            loc = bnMainFrame.getPkgURL(1, "PkgKey="+pkgKey);
        }

        svPkgExplorer.syncPkgBrowser(pageContext);

        // An open view overrides the target chosen above, so the browser returns to the view
        // instead.
        if(svView.isViewOpened())
            loc =  bnMainFrame.getViewURL(3, 0,null);
        svRedir.reqWebReDir(loc);

 out.write(_jsp_part_8);
 }
    else{
        // No deletion on this path; returning inside the try still runs the finally that releases
        // the RPX instance.
        String loc = bnMainFrame.getReqURL(1, "ReqKey="+strReqKey);
        svRedir.reqWebReDir(loc);
        return;
    }
} finally {
    // Return connection to pool on every path, including errors and early returns. The outer
    // handler still clears the buffer and reports any page error.
    // The tag must match the one passed to getRPX, and this release must run exactly once per
    // request.
    bnUtil.releaseRPXInstance(rpxPool, rpxInstance,"ReqDelete_Ctl.jsp");
}

 }
    else if (isPkgExplorerNonDisplay(req) || isPopup(req) || isMenu(req) || isNotValid(req)) {

 // Popup-like, menu, explorer and main-frame pages, and any query containing "Export", get a
 // script that moves the opener's top window to the login page and closes itself, or moves its own
 // top window when there is no opener.
 out.write(_jsp_part_1);
 out.write(_jsp_part_2);
 out.write(_jsp_part_3);
 }
    else if (isCtl(req)) {

 // Control requests are forwarded to the login page on the server side instead of receiving a
 // redirect script.
 out.write(_jsp_part_4);
 pageContext.forward("Login_Page.jsp");
 }
    else {
        // Saves the requested URI with its query in the session under "s_sRequestPage", removing
        // the first "showMainFrame=true"; for example "/p/Page.jsp?showMainFrame=true&a=1" is
        // stored as "/p/Page.jsp?&a=1".
        String queryString = req.getRequestURI();
        if(req.getQueryString() != null)
         queryString = queryString + "?"+ req.getQueryString();
        session.setAttribute("s_sRequestPage", queryString.replaceFirst("showMainFrame=true", ""));

 out.write(_jsp_part_5);
 out.write(_jsp_part_6);
 // percent-encode characters that could break out of the script string
 String strQuery = req.getQueryString();
 // Backslashes are replaced first, so a query such as "x=a\'" becomes "?x=a%5C%27" and its quote
 // cannot close the script string that part 6 opened.
 out.print(strQuery != null ? "?" + strQuery.replaceAll("\\\\", "%5C").replaceAll("'", "%27").replaceAll("<", "%3C").replaceAll(">", "%3E") : "");
 out.write(_jsp_part_7);
 } 
  } catch( Throwable t ) {
    // A skip-page exception ends the page without an error report; anything else clears any
    // uncommitted buffered output and goes to the page context's exception handling.
    if (!(t instanceof SkipPageException)){
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();

      if (pageContext != null) pageContext.handlePageException(t);
    }
    else {
      // For the WebSphere variant, the stack trace is printed only when tracing is enabled.
      if( t instanceof WsSkipPageException )
        ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
    }
  } finally {
      // Runs on every path, including the early returns above, so the page context is always given
      // back to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
}

}
