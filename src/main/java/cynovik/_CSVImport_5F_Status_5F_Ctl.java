/*
 * Handles one request in the CSV import flow, acting as the servlet for a JSP page. For a
 * logged-in session it looks up or creates the shared helper objects in application, session and
 * page scope, then initializes each one or rebinds it to this request's page context. It checks
 * the install type, takes an RPX instance from a pool keyed by the session's project file path,
 * and opens or reuses its project. It then either commits the chosen requirements or redirects to
 * the status or summary page. Without a login it writes a small page that sends the browser to the
 * login page, or forwards there for control URIs.
 */
package cynovik;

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
import com.bravoria.reqweb.webclasses.ServAttrValue;
import com.bravoria.reqweb.webclasses.ServGetParams;
import com.bravoria.reqweb.webclasses.ServLocation;
import com.bravoria.reqweb.webclasses.ServPkgExplorer;
import com.bravoria.reqweb.webclasses.ServProject;
import com.bravoria.reqweb.webclasses.ServRedir;
import com.bravoria.reqweb.webclasses.ServRefresh;
import com.bravoria.reqweb.webclasses.ServReq;
import com.bravoria.reqweb.webclasses.ServReqType;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;

import java.io.File;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The container calls _jspService once per request; the static char arrays hold the fixed markup
 * it writes, and the three public getters report the static fields to the container through
 * JspClassInformation.
 */
public final class _CSVImport_5F_Status_5F_Ctl extends com.ibm.ws.jsp.runtime.HttpJspBase implements com.ibm.ws.jsp.runtime.JspClassInformation {

    /**
     * Each entry joins an included page path to its stamps with '^', and getDependants returns the
     * array as it is; the trace prefixes SvcHelp, SvcCommonObjects and SvcRPXObjects in
     * _jspService name three of these pages.
     */
    private static java.lang.String[] _jspx_dependants;
    /**
     * Reported as-is by getVersionInformation.
     */
    private static java.lang.String _jspx_classVersion = new String("6.0.2.0");
    /**
     * Fixed false, so isDebugClassFile always reports a class without debug information.
     */
    private static final boolean _jspx_isDebugClassFile = false;
    /**
     * Filled once in the second static block and passed straight to JspWriter.write(char[]), so no
     * string has to be converted on each request.
     */
    private static final char _jsp_string1[];
    private static final char _jsp_string2[];
    private static final char _jsp_string3[];
    private static final char _jsp_string4[];
    private static final char _jsp_string5[];
    private static final char _jsp_string6[];
    private static final char _jsp_string7[];
    private static final char _jsp_string8[];
    private static final char _jsp_string9[];
    private static final char _jsp_string10[];
    private static final char _jsp_string11[];
    /**
     * Set to null when the class loads; _jspService never reads it.
     */
    private static org.apache.jasper.runtime.ProtectedFunctionMapper _jspx_fnmap;

    static {
        // Six entries, one for each included page, in the order they are listed.
        _jspx_dependants = new String[6];
        _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
        _jspx_dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
        _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
        _jspx_dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
        _jspx_dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
        _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
    }

    /**
     * Returns the shared static array itself, so a caller that writes into it changes what every
     * later call sees.
     */
    public java.lang.String[] getDependants() {
        return _jspx_dependants;
    }

    public java.lang.String getVersionInformation() {
        return _jspx_classVersion;
    }

    public boolean isDebugClassFile() {
        return _jspx_isDebugClassFile;
    }

    /**
     * Plain case-sensitive substring tests on the whole URI. For example
     * "/app/ReqBrowser_Page.jsp" matches "Browser", so a logged-out request to it gets the login
     * page whose script closes the popup and moves its opener instead.
     */
    private static boolean isPopup(HttpServletRequest r) {
        String s = r.getRequestURI();
        return s.indexOf("Browser") != -1 || s.indexOf("Popup") != -1 || s.indexOf("ReqCreateFromAM_Ctl") != -1 || s.indexOf("ReqTabbedProp_Ctl") != -1 || s.indexOf("CQIntHandler_Ctl") != -1;
    }

    /**
     * True for any URI containing "_Menu.jsp", which sends a logged-out request to the popup-aware
     * login page.
     */
    private static boolean isMenu(HttpServletRequest r) {
        return r.getRequestURI().indexOf("_Menu.jsp") != -1;
    }

    /**
     * This page's own URI, for example "/app/CSVImport_Status_Ctl.jsp", contains "_Ctl.jsp" and no
     * popup or menu marker. A logged-out request to it is therefore forwarded to Login_Page.jsp,
     * unless its query string contains "Export".
     */
    private static boolean isCtl(HttpServletRequest r) {
        return r.getRequestURI().indexOf("_Ctl.jsp") != -1;
    }

    private static boolean isPkgExplorerNonDisplay(HttpServletRequest r) {
        return r.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1;
    }

    /**
     * Since && binds tighter than ||, this is true for any URI containing "MainFrame.jsp" or for
     * any query string containing "Export"; the null test keeps a request without a query from
     * reaching indexOf.
     */
    private static boolean isNotValid(HttpServletRequest r) {
        return r.getRequestURI().indexOf("MainFrame.jsp") != -1 || r.getQueryString() != null && r.getQueryString().indexOf("Export") != -1;
    }

    private static java.lang.String escapeJsString(java.lang.String s) {
        // The starting capacity only fits input with nothing to escape; each escaped character
        // adds five more chars and the buffer grows.
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>' || c == '&' || c == '/' || c == '\u2028' || c == '\u2029')
                sb.append("\\u").append(Integer.toHexString(c | 0x10000).substring(1));
            else
                sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Hands the lookup to the session-scoped ServGetParams stored under "s_svGetParams".
     * _jspService creates that object before its first call here, so callers must come after that
     * setup or the cast yields null.
     */
    private static java.lang.String getParameter(javax.servlet.jsp.PageContext pageContext, java.lang.String name)
    {
        return ((ServGetParams)pageContext.getAttribute("s_svGetParams",javax.servlet.jsp.PageContext.SESSION_SCOPE)).getParameter(pageContext, name);
    }

    /**
     * Same delegation as getParameter, but returns every value of a repeated parameter such as
     * "reqIndex".
     */
    private static java.lang.String[] getParameterValues(javax.servlet.jsp.PageContext pageContext, java.lang.String name)
    {
        return ((ServGetParams)pageContext.getAttribute("s_svGetParams",javax.servlet.jsp.PageContext.SESSION_SCOPE)).getParameterValues(pageContext, name);
    }

    /**
     * Runs the login check, the shared-object setup, the RPX project binding and the CSV dispatch
     * in that order. Every return inside the try still reaches the finally that releases the page
     * context.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws java.io.IOException, javax.servlet.ServletException {
        // These are declared before the try so the catch can restore the page writer and the
        // finally can release the page context even when setup fails part way.
        javax.servlet.jsp.JspFactory jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        javax.servlet.http.HttpSession session = null;
        javax.servlet.ServletContext application = null;
        javax.servlet.jsp.JspWriter out = null;
        javax.servlet.jsp.JspWriter _jspx_out = null;
        try
        {
            jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // The arguments give no error page URL, ask for a session, and set an 8192-char buffer
            // with autoflush on; the buffer holds the early line breaks, so the headers set below
            // still apply.
            pageContext = jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            application = pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
            out.write(_jsp_string1);
            // Replaces the plain content type set before the page context existed; this takes
            // effect because the response has not yet been committed.
            response.setContentType("text/html;charset=UTF-8");
            // Must run before any parameter is read, or the container may already have decoded
            // them with another charset; the first read is the "log" parameter further down.
            request.setCharacterEncoding("UTF-8");
            String userAgent = request.getHeader("USER-AGENT");
            // A user agent containing "MSIE" gets NO-CACHE and every other one, including a
            // missing header, gets NO-STORE.
            if(userAgent != null && userAgent.indexOf("MSIE") != -1)
                response.setHeader("CACHE-CONTROL", "NO-CACHE");
            else
                response.setHeader("CACHE-CONTROL", "NO-STORE");
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            // A flag that was never set (null) counts as logged out, the same as false.
            Boolean bLogin = (Boolean)session.getAttribute("s_bLogin");
            if(bLogin != null && bLogin.booleanValue())
            {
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
                BeanApplication bnApplication = null;
                // Locking the servlet context makes the get-then-create step atomic across
                // requests, so concurrent first requests share one BeanApplication. The same lock
                // guards the resource, help and pool manager beans; session-scoped beans lock the
                // session and page-scoped ones lock the page context.
                synchronized(application)
                {
                    bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication",javax.servlet.jsp.PageContext.APPLICATION_SCOPE);
                    if (bnApplication == null){
		                bnApplication = new BeanApplication();
                        pageContext.setAttribute("g_bnApplication", bnApplication, javax.servlet.jsp.PageContext.APPLICATION_SCOPE);
                    }
                }
                out.write(_jsp_string1);
                BeanResource bnResource = null;
                synchronized(application)
                {
                    bnResource = (BeanResource)pageContext.getAttribute("g_bnResource",javax.servlet.jsp.PageContext.APPLICATION_SCOPE);
                    if (bnResource == null){
		                bnResource = new BeanResource();
                        pageContext.setAttribute("g_bnResource", bnResource, javax.servlet.jsp.PageContext.APPLICATION_SCOPE);
                    }
                }
                out.write(_jsp_string1);
                BeanTrace bnTrace = null;
                synchronized(pageContext)
                {
                    // A page-scoped bean lives only for this request, so each request starts with
                    // a new BeanTrace and must set its trace flag again below.
                    bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace",javax.servlet.jsp.PageContext.PAGE_SCOPE);
                    if (bnTrace == null){
		                bnTrace = new BeanTrace();
                        pageContext.setAttribute("p_bnTrace", bnTrace, javax.servlet.jsp.PageContext.PAGE_SCOPE);
                    }
                }
                out.write(_jsp_string1);
                BeanHTMLUtils bnHTMLUtil = null;
                synchronized(session)
                {
                    bnHTMLUtil = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils",javax.servlet.jsp.PageContext.SESSION_SCOPE);
                    if (bnHTMLUtil == null){
		                bnHTMLUtil = new BeanHTMLUtils();
                        pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtil, javax.servlet.jsp.PageContext.SESSION_SCOPE);
                    }
                }
                out.write(_jsp_string1);
                ServRedir svRedir = null;
                synchronized(pageContext)
                {
                    svRedir = (ServRedir)pageContext.getAttribute("p_svRedir",javax.servlet.jsp.PageContext.PAGE_SCOPE);
                    if (svRedir == null){
		                svRedir = new ServRedir();
                        pageContext.setAttribute("p_svRedir", svRedir, javax.servlet.jsp.PageContext.PAGE_SCOPE);
                    }
                }
                out.write(_jsp_string1);
                ServRefresh svRefresh = null;
                synchronized(session)
                {
                    svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh",javax.servlet.jsp.PageContext.SESSION_SCOPE);
                    if (svRefresh == null){
		                svRefresh = new ServRefresh();
                        pageContext.setAttribute("s_svRefresh", svRefresh, javax.servlet.jsp.PageContext.SESSION_SCOPE);
                    }
                }
                out.write(_jsp_string1);
                ServSession svSession = null;
                synchronized(session)
                {
                    svSession = (ServSession)pageContext.getAttribute("s_svSession",javax.servlet.jsp.PageContext.SESSION_SCOPE);
                    if (svSession == null){
		                svSession = new ServSession();
                        pageContext.setAttribute("s_svSession", svSession, javax.servlet.jsp.PageContext.SESSION_SCOPE);
                    }
                }
                out.write(_jsp_string1);
                ServGetParams svGetParams = null;
                synchronized(session)
                {
                    svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams",javax.servlet.jsp.PageContext.SESSION_SCOPE);
                    if (svGetParams == null){
		                svGetParams = new ServGetParams();
                        pageContext.setAttribute("s_svGetParams", svGetParams, javax.servlet.jsp.PageContext.SESSION_SCOPE);
                    }
                }
                out.write(_jsp_string1);
                ServTabbedReqProps svTabbedReqProps = null;
                synchronized(pageContext)
                {
                    // The name starts with "s_", but the object is kept in page scope, so a new
                    // ServTabbedReqProps is built for each request.
                    svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps",javax.servlet.jsp.PageContext.PAGE_SCOPE);
                    if (svTabbedReqProps == null){
		                svTabbedReqProps = new ServTabbedReqProps();
                        pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, javax.servlet.jsp.PageContext.PAGE_SCOPE);
                    }
                }
                out.write(_jsp_string1);
                ServLocation svLocation = null;
                synchronized(pageContext)
                {
                    svLocation = (ServLocation)pageContext.getAttribute("p_svLocation",javax.servlet.jsp.PageContext.PAGE_SCOPE);
                    if (svLocation == null){
		                svLocation = new ServLocation();
                        pageContext.setAttribute("p_svLocation", svLocation, javax.servlet.jsp.PageContext.PAGE_SCOPE);
                    }
                }
                out.write(_jsp_string1);
                BeanMainFrame bnMainFrame = null;
                synchronized(session)
                {
                    bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame",javax.servlet.jsp.PageContext.SESSION_SCOPE);
                    if (bnMainFrame == null){
		                bnMainFrame = new BeanMainFrame();
                        pageContext.setAttribute("s_bnMainFrame", bnMainFrame, javax.servlet.jsp.PageContext.SESSION_SCOPE);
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
                BeanHelp bnHelp = null;
                synchronized(application)
                {
                    bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp",javax.servlet.jsp.PageContext.APPLICATION_SCOPE);
                    if(bnHelp == null)
                    {
                        bnHelp = new BeanHelp();
                        pageContext.setAttribute("g_bnHelp",bnHelp,javax.servlet.jsp.PageContext.APPLICATION_SCOPE);
                    }
                }
                out.write(_jsp_string1);
                // Help setup needs an initialized resource bean, and bnResource is only
                // initialized at the common-object step below. If help is still uninitialized it
                // is traced here, and the check runs again on each request until it succeeds.
                if(!bnHelp.getInitialized())
                    bnHelp.initialize(bnResource);
                if(!bnHelp.getInitialized())
                    bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
                bnHelp.setServletContext(application);
                bnHelp.setShowTraces(bnTrace.getShowTraces());
                out.write(_jsp_string9);
                out.write(_jsp_string1);
                bnHTMLUtil.setServletContext(application);
                bnHTMLUtil.setSession(session);
                bnTrace.setServletContext(application);
                bnTrace.setSession(session);
                bnMainFrame.setServletContext(application);
                bnMainFrame.setSession(session);
                int iShowTraces = 0;
                // The session value wins over the request parameter. When the session has none,
                // the parameter is copied in; storing null removes the attribute, so the parameter
                // is tried again on each request until one is given.
                String tmpTrace = (String)session.getAttribute("log");
                if(tmpTrace == null)
                {
                    tmpTrace = getParameter(pageContext, "log");
                    session.setAttribute("log", tmpTrace);
                }
                if(tmpTrace != null)
                {
                    // For example log=1 turns tracing on, while log=0 or log=-3 turns it off; a
                    // value such as "abc" throws NumberFormatException, which is caught, so the
                    // new BeanTrace keeps its default.
                    try
                    {
                        iShowTraces = Integer.parseInt(tmpTrace);
                        bnTrace.setShowTraces(0 < iShowTraces);
                    }
                    catch (Exception e)
                    {
                    }
                }
                // Copies the one trace flag into every helper so they all write traces, or all
                // stay silent, together.
                bnApplication.setShowTraces(bnTrace.getShowTraces());
                bnResource.setShowTraces(bnTrace.getShowTraces());
                svLocation.setShowTraces(bnTrace.getShowTraces());
                svRedir.setShowTraces(bnTrace.getShowTraces());
                bnHTMLUtil.setShowTraces(bnTrace.getShowTraces());
                svRefresh.setShowTraces(bnTrace.getShowTraces());
                svSession.setShowTraces(bnTrace.getShowTraces());
                svGetParams.setShowTraces(bnTrace.getShowTraces());
                svTabbedReqProps.setShowTraces(bnTrace.getShowTraces());
                bnMainFrame.setShowTraces(bnTrace.getShowTraces());
                // Session and application objects outlive the page context of the request that
                // built them. So each is initialized with the first page context it sees, and
                // later requests only hand it the current one.
                if(!svRedir.getInitialized())
                {
                    bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
                    svRedir.initialize(pageContext);
                } else
                {
                    svRedir.setPageContext(pageContext);
                    bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
                }
                out.print(bnTrace.outputTraces());
                out.print(svRedir.outputTraces());
                // Builds the config path from the web root. For example "/srv/app" becomes
                // "/srv/app/" and then "/srv/app/WEB-INF/classes/config.txt". A missing or
                // unreadable file shows an error linked to Login_Page.jsp and ends the request
                // with bnApplication still uninitialized, so the next request tries again.
                if(!bnApplication.getInitialized())
                {
                    bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
                    String s1 = pageContext.getServletContext().getRealPath("/");
                    if(!s1.endsWith(File.separator))
                        s1 = (new StringBuffer(String.valueOf(s1))).append(File.separator).toString();
                    String s2 = (new StringBuffer(String.valueOf(s1))).append("WEB-INF").append(File.separator).append("classes").append(File.separator).append("config.txt").toString();
                    bnTrace.trace((new StringBuffer("SvcCommonObjects: config.txt is located at: ")).append(s2).toString());
                    File file = new File(s2);
                    if(!file.exists() || !file.canRead())
                    {
                        svRedir.trace((new StringBuffer("SvcCommonObjects: config.txt does not exist or can't be read: ")).append(s2).toString());
                        svRedir.showError((new StringBuffer("The RequisiteWeb configuration file could not be read: ")).append(s2).toString(), "Login_Page.jsp");
                        out.print(bnTrace.outputTraces());
                        out.print(svRedir.outputTraces());
                        return;
                    }
                    try
                    {
                        bnApplication.setServletContext(application);
                        bnApplication.initialize(s2);
                        bnApplication.setBrowserBaseCaption("RequisiteWeb");
                        bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
                    }
                    catch(Exception exception)
                    {
                        // A failed initialize is only traced and the request carries on;
                        // bnApplication stays uninitialized and the setup is tried again on the
                        // next request.
                        bnApplication.trace((new StringBuffer("SvcCommonObjects: failed to initialize g_bnApplication: ")).append(exception).toString());
                    }
                }
                out.print(bnTrace.outputTraces());
                out.print(bnApplication.outputTraces());
                if(!bnResource.getInitialized())
                {
                    bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
                    try
                    {
                        bnResource.setServletContext(application);
                        // The locale comes from the application's configured language and country,
                        // so this step must follow the application setup above.
                        bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));
                    }
                    catch(Exception exception1)
                    {
                        bnResource.trace((new StringBuffer("SvcCommonObjects: failed to initialize g_bnResource: ")).append(exception1).toString());
                    }
                }
                out.print(bnTrace.outputTraces());
                out.print(bnResource.outputTraces());
                if(!svRefresh.getInitialized())
                {
                    bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
                    svRefresh.initialize(pageContext);
                } else
                {
                    svRefresh.setPageContext(pageContext);
                    bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
                }
                out.print(bnTrace.outputTraces());
                out.print(svRefresh.outputTraces());
                if(!svSession.getInitialized())
                {
                    bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
                    svSession.initialize(pageContext);
                } else
                {
                    svSession.setPageContext(pageContext);
                    bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
                }
                out.print(bnTrace.outputTraces());
                out.print(svSession.outputTraces());
                if(!bnHTMLUtil.getInitialized())
                {
                    bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
                    bnHTMLUtil.setServletContext(application);
                    bnHTMLUtil.setSession(session);
                    bnHTMLUtil.initialize();
                }
                out.print(bnTrace.outputTraces());
                out.print(bnHTMLUtil.outputTraces());
                if(!svLocation.getInitialized())
                    svLocation.initialize(pageContext);
                else
                    svLocation.setPageContext(pageContext);
                if(!svGetParams.getInitialized())
                    svGetParams.initialize(pageContext);
                else
                    svGetParams.setPageContext(pageContext);
                if(!svTabbedReqProps.getInitialized())
                    svTabbedReqProps.initialize(pageContext);
                else
                    svTabbedReqProps.setPageContext(pageContext);
                // The first request only initializes the main frame bean; each later request
                // passes the request and the help bean to processContentFrame instead.
                if(!bnMainFrame.getInitialized())
                    bnMainFrame.initialize();
                else
                    bnMainFrame.processContentFrame(request, bnHelp);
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
                RPXPoolManager poolMgr = null;
                synchronized(application)
                {
                    // The attribute name starts with "s_", but the manager is kept in application
                    // scope, so every session shares one pool manager.
                    poolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr",javax.servlet.jsp.PageContext.APPLICATION_SCOPE);
                    if (poolMgr == null){
		                poolMgr = new RPXPoolManager();
                        pageContext.setAttribute("s_bnRPXPoolMgr", poolMgr, javax.servlet.jsp.PageContext.APPLICATION_SCOPE);
                    }
                }
                out.write(_jsp_string1);
                ServProject svProj = null;
                synchronized(session)
                {
                    svProj = (ServProject)pageContext.getAttribute("s_svProj",javax.servlet.jsp.PageContext.SESSION_SCOPE);
                    if (svProj == null){
		                svProj = new ServProject();
                        pageContext.setAttribute("s_svProj", svProj, javax.servlet.jsp.PageContext.SESSION_SCOPE);
                    }
                }
                out.write(_jsp_string1);
                ServUser svUser = null;
                synchronized(session)
                {
                    svUser = (ServUser)pageContext.getAttribute("s_svUser",javax.servlet.jsp.PageContext.SESSION_SCOPE);
                    if (svUser == null){
		                svUser = new ServUser();
                        pageContext.setAttribute("s_svUser", svUser, javax.servlet.jsp.PageContext.SESSION_SCOPE);
                    }
                }
                out.write(_jsp_string1);
                ServPkgExplorer svPkgExplr = null;
                synchronized(session)
                {
                    svPkgExplr = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer",javax.servlet.jsp.PageContext.SESSION_SCOPE);
                    if (svPkgExplr == null){
		                svPkgExplr = new ServPkgExplorer();
                        pageContext.setAttribute("s_svPkgExplorer", svPkgExplr, javax.servlet.jsp.PageContext.SESSION_SCOPE);
                    }
                }
                out.write(_jsp_string9);
                bnApplication.getRPXUserID().trim();
                bnApplication.getRPXDomain().trim();
                bnApplication.getRPXServerName().trim();
                bnApplication.getRPXPassword().trim();
                svProj.setShowTraces(bnTrace.getShowTraces());
                svUser.setShowTraces(bnTrace.getShowTraces());
                svPkgExplr.setShowTraces(bnTrace.getShowTraces());
                try
                {
                    // After trimming, the install type must be exactly "1" or "2". Any other value
                    // throws IllegalStateException, and a failing getter throws too; the catch
                    // shows an error built from two resource strings, prints the traces and ends
                    // the request before any RPX instance is taken.
                    String rpxInstallType = bnApplication.getRPXInstallType().trim();
                    bnTrace.trace((new StringBuffer("SvcRPXObjects: install type: ")).append(rpxInstallType).toString());
                    if(!rpxInstallType.equals("1") && !rpxInstallType.equals("2"))
                        throw new IllegalStateException();
                }
                catch(Exception exception2)
                {
                    svRedir.showError((new StringBuffer(String.valueOf(bnResource.resStr(85500)))).append(bnResource.resStr(85303)).toString(), "");
                    out.print(svRedir.outputTraces());
                    out.print(bnTrace.outputTraces());
                    return;
                }
                out.print(bnTrace.outputTraces());
                // Runs the same initialize-or-rebind step for each servlet object; in the traces
                // index 0 is the project, 1 the user and 2 the package explorer.
                ServReqWebServlet svServlets[] = {
                    svProj, svUser, svPkgExplr
                };
                for(int i = 0; i < svServlets.length; i++)
                {
                    ServReqWebServlet svServlet = svServlets[i];
                    if(!svServlet.getInitialized())
                    {
                        bnTrace.trace((new StringBuffer("SvcRPXObjects: servlet ")).append(i).append(" is not initialized").toString());
                        svServlet.initialize(pageContext);
                    } else
                    {
                        svServlet.setPageContext(pageContext);
                        bnTrace.trace((new StringBuffer("SvcRPXObjects: servlet ")).append(i).append(" is initialized; reset page context").toString());
                    }
                    out.print(bnTrace.outputTraces());
                    out.print(svServlet.outputTraces());
                    // If initialize did not succeed, the request stops here, leaving only the
                    // traces written so far in the response.
                    if(!svServlet.getInitialized())
                    {
                        bnTrace.trace((new StringBuffer("SvcRPXObjects: halting; initialization failed for servlet ")).append(i).toString());
                        return;
                    }
                }
                out.write(_jsp_string1);
                BeanUtil bnUtil = null;
                synchronized(pageContext)
                {
                    bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil",javax.servlet.jsp.PageContext.PAGE_SCOPE);
                    if (bnUtil == null){
		                bnUtil = new BeanUtil();
                        pageContext.setAttribute("p_bnUtil", bnUtil, javax.servlet.jsp.PageContext.PAGE_SCOPE);
                    }
                }
                out.write(_jsp_string1);
                BeanCSVImport bnCSVImport = null;
                synchronized(session)
                {
                    // The name starts with "p_", but the import bean is kept in session scope, so
                    // every request in this session works with the same BeanCSVImport.
                    bnCSVImport = (BeanCSVImport)pageContext.getAttribute("p_bnCSVImport",javax.servlet.jsp.PageContext.SESSION_SCOPE);
                    if (bnCSVImport == null){
		                bnCSVImport = new BeanCSVImport();
                        pageContext.setAttribute("p_bnCSVImport", bnCSVImport, javax.servlet.jsp.PageContext.SESSION_SCOPE);
                    }
                }
                out.write(_jsp_string1);
                ServReq svReq = null;
                synchronized(pageContext)
                {
                    svReq = (ServReq)pageContext.getAttribute("s_svReq",javax.servlet.jsp.PageContext.PAGE_SCOPE);
                    if (svReq == null){
		                svReq = new ServReq();
                        pageContext.setAttribute("s_svReq", svReq, javax.servlet.jsp.PageContext.PAGE_SCOPE);
                    }
                }
                out.write(_jsp_string1);
                ServAttrValue svAttrValue = null;
                synchronized(pageContext)
                {
                    svAttrValue = (ServAttrValue)pageContext.getAttribute("p_svAttrValue",javax.servlet.jsp.PageContext.PAGE_SCOPE);
                    if (svAttrValue == null){
		                svAttrValue = new ServAttrValue();
                        pageContext.setAttribute("p_svAttrValue", svAttrValue, javax.servlet.jsp.PageContext.PAGE_SCOPE);
                    }
                }
                out.write(_jsp_string1);
                ServReqType svReqType = null;
                synchronized(session)
                {
                    svReqType = (ServReqType)pageContext.getAttribute("s_svReqType",javax.servlet.jsp.PageContext.SESSION_SCOPE);
                    if (svReqType == null){
		                svReqType = new ServReqType();
                        pageContext.setAttribute("s_svReqType", svReqType, javax.servlet.jsp.PageContext.SESSION_SCOPE);
                    }
                }
                out.write(_jsp_string1);

RPXPool mRPXPool = null;
RPXInstance mRPX = null;

// The pool is chosen by the session's project file path, and the instance is taken out under this
// page's name. Each exit path below must return it through releaseRPXInstance.
mRPXPool = poolMgr.getRPXPool(svSession.getRQSFilePath());
mRPX = mRPXPool.getRPX("CSVImport_Status_Ctl.jsp");
try
{
Project mRPXProject = mRPX.getProject();
// If the instance already has a project open, its details are read again and the login is checked
// against the session's user and password. Otherwise the project is opened with those credentials,
// the caller's host ID and the configured relation option. In both cases the project GUID is then
// stored in the session.
if (mRPXProject != null)
{
    svProj.readProjInfo(mRPX);
    svProj.checkNchangeLoginUser(svSession.getUserID(), svSession.getUserPWD());
    svSession.setProjGUID(mRPXProject.getGUID());
} else
{
    mRPXProject = mRPX.openProject(svSession.getRQSFilePath(),
								   svUser.userHostID(pageContext),
                                   svSession.getUserID(),
                                   svSession.getUserPWD(),
                                   svProj.getEnumRelProjOptionAsSpecified());
    svProj.readProjInfo(mRPX);
    svSession.setProjGUID(mRPXProject.getGUID());
}

synchronized(pageContext)
{
    // The pool and instance are stored in page scope before svReq, svReqType and svAttrValue are
    // initialized or rebound, and those calls receive only the page context.
    pageContext.setAttribute("oRPXPool", mRPXPool, javax.servlet.jsp.PageContext.PAGE_SCOPE); 
    pageContext.setAttribute("oRPXInstance", mRPX, javax.servlet.jsp.PageContext.PAGE_SCOPE); 
}
if(!svReq.getInitialized())
{
    bnTrace.trace("SvcRPXObjects: servlet s_svReqTypeis not initialized");
    svReq.initialize(pageContext);
} else
{
    svReq.setPageContext(pageContext);
    bnTrace.trace("SvcRPXObjects: servlet s_svReqType is initialized; reset page context");
}
if(!svReqType.getInitialized())
{
    bnTrace.trace("SvcRPXObjects: servlet s_svReqTypeis not initialized");
    svReqType.initialize(pageContext);
} else
{
    svReqType.setPageContext(pageContext);
    bnTrace.trace("SvcRPXObjects: servlet s_svReqType is initialized; reset page context");
}
if(!svAttrValue.getInitialized())
{
    bnTrace.trace("SvcRPXObjects: servlet s_svReqTypeis not initialized");
    svAttrValue.initialize(pageContext);
} else
{
    svAttrValue.setPageContext(pageContext);
    bnTrace.trace("SvcRPXObjects: servlet s_svReqType is initialized; reset page context");
}
out.write(_jsp_string11);
}
catch(Exception e)
{
	// If the instance was taken out, it is returned to the pool before the exception is thrown
	// again to the outer handler; when mRPX is null there is nothing to release.
	if (mRPX != null)
		bnUtil.releaseRPXInstance(mRPXPool, mRPX, "CSVImport_Status_Ctl.jsp");

	throw e;
}


try
{
	// Selected requirement indexes present: commit the import
	String[] requirementArray = getParameterValues(pageContext, "reqIndex");
	String csvCommit = getParameter(pageContext,"csvCommit");
	
	if(requirementArray!=null)
	{
	    // The commit uses the helpers that are bound to the current RPX instance, so it must run
	    // before that instance is released on the next line.
	    bnCSVImport.commitRequirementImport(pageContext,svAttrValue,svReq,svReqType,svPkgExplr,requirementArray);
	    bnUtil.releaseRPXInstance(mRPXPool, mRPX, "CSVImport_Status_Ctl.jsp");
		return;
	}
	if(csvCommit != null && csvCommit.equals("yes"))
	{
	    bnUtil.releaseRPXInstance(mRPXPool, mRPX, "CSVImport_Status_Ctl.jsp");
	    // The single quotes around yes are sent as part of the query text. Recording the frame URL
	    // in the session-scoped main frame bean before the redirect keeps the two in step.
	    bnMainFrame.setContentFrameURL("CSVImport_Status_Page.jsp?csvCommit='yes'");
	    svRedir.reqWebReDir("CSVImport_Status_Page.jsp?csvCommit='yes'");
	    return;
	}
	else
	{
	    bnUtil.releaseRPXInstance(mRPXPool, mRPX, "CSVImport_Status_Ctl.jsp");
	    // Any request without reqIndex and without csvCommit=yes, including an empty one, lands on
	    // the summary page.
	    bnMainFrame.setContentFrameURL("CSVImport_Summary_Page.jsp");
	    svRedir.reqWebReDir("CSVImport_Summary_Page.jsp");
	    return;
	}
}
catch(Exception e)
{
	// Any failure while committing or redirecting returns the instance to the pool and passes the
	// exception to the page-level handler.
	if (mRPX != null)
		bnUtil.releaseRPXInstance(mRPXPool, mRPX, "CSVImport_ReqType_Ctl.jsp");

	throw e;
}
            } 
            else
            {
                // These requests get a page whose script does one of two things. If the window has
                // an opener, it focuses the opener, loads the login page in the opener's top frame
                // and closes itself; otherwise it loads the login page in its own top window.
                if(isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request))
                {
                    out.write(_jsp_string2);
                    out.write(_jsp_string3);
                    out.write(_jsp_string4);
                }
                else
                {
                    if(isCtl(request))
                    {
                        out.write(_jsp_string5);
                        // forward clears the few buffered bytes written so far; this works only
                        // while the buffer has not been flushed, which holds here because it is
                        // far smaller than 8192 chars.
                        pageContext.forward("Login_Page.jsp");
                    } 
                    else
                    {
                        String reqName = request.getRequestURI();
                        if(request.getQueryString() != null)
                            reqName = (new StringBuffer(String.valueOf(reqName))).append("?").append(request.getQueryString()).toString();
                        // replaceFirst takes a regular expression, but this pattern has no special
                        // characters, so it removes the first literal match. For example
                        // "/a/X_Page.jsp?showMainFrame=true&id=5" is stored as
                        // "/a/X_Page.jsp?&id=5".
                        session.setAttribute("s_sRequestPage", reqName.replaceFirst("showMainFrame=true", ""));
                        out.write(_jsp_string6);
                        out.write(_jsp_string7);
                        out.print(escapeJsString((new StringBuffer("?")).append(request.getQueryString()).toString()));
                        out.write(_jsp_string8);
                    }
                }
            }
        }
        catch(java.lang.Throwable t)
        {
            // A SkipPageException stops the page quietly, and the WebSphere subtype prints its
            // stack trace only when tracing is on. Any other Throwable discards the buffered
            // output and goes to handlePageException.
            if (!(t instanceof javax.servlet.jsp.SkipPageException)){
                // This restores the writer that the page context first handed out, so the buffer
                // that gets cleared is the page's own.
                out = _jspx_out;
                // A buffer size of 0 means the writer is unbuffered, so there is nothing to clear.
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (pageContext != null) pageContext.handlePageException(t);
            } else {
                if (t instanceof com.ibm.ws.jsp.runtime.WsSkipPageException)
                  ((com.ibm.ws.jsp.runtime.WsSkipPageException)t).printStackTraceIfTraceEnabled();
                return;
            }
        } finally {
            // Runs on every path, including the early returns in the try, so the page context is
            // always handed back to the factory.
            if (jspxFactory != null) jspxFactory.releasePageContext(pageContext);
        }
    }

    static {
        // A bare line break, written once for each gap between directives and declarations in the
        // page.
        _jsp_string1 = "\r\n".toCharArray();
        _jsp_string2 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
        _jsp_string3 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->"
                .toCharArray();
        _jsp_string4 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n"
                .toCharArray();
        // The single space written just before the forward to the login page.
        _jsp_string5 = " ".toCharArray();
        _jsp_string11 = " \r\n".toCharArray();
        _jsp_string9 = "\r\n\r\n".toCharArray();
        _jsp_string10 = "\r\n\t\t\r\n".toCharArray();
        _jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
                .toCharArray();
        // Ends just after "Login_Page.jsp" with no closing quote: the escaped "?query" is printed
        // between this array and _jsp_string8, which opens with the closing quote.
        _jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp"
                .toCharArray();
        _jsp_string8 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
                .toCharArray();
        // No function mapper is set for this page.
        _jspx_fnmap = null;
    }
}
