/*
 * Serves the package picker popup page. It first checks the session login flag, then looks up
 * helper objects in application, session and page scope, creating each on first use, and then
 * either initializes it or rebinds it to the current page context. Next it opens or reuses a
 * project through an RPX instance borrowed from a pool, and applies the requested expand or
 * collapse (or reveals the chosen package) to the picker tree. The pooled instance is released in
 * a finally block before the title, help script and package explorer tag are written. Each early
 * exit (not logged in, unreadable config, bad install type, a helper that fails to initialize)
 * writes only what was produced so far and returns.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx._Package;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.PackageExplorerTag;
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

/**
 * Holds no instance fields, only static markup and class data. All per-request state lives in
 * locals and PageContext attributes, so one instance can serve concurrent requests.
 */
public final class _PkgBrowser
extends HttpJspBase
implements JspClassInformation {
    /**
     * Nine entries, each a page or tag library path followed by ^-separated fields. They are
     * filled in the static block and handed out unchanged by getDependants.
     */
    private static String[] dependants = new String[9];
    private static String classVersion;
    private static boolean debugClassFile;
    /**
     * Fixed HTML and script fragments, converted once to char arrays in the static block and
     * written between the dynamic values in _jspService.
     */
    private static final char[] htmlDoctype;
    private static final char[] newline;
    private static final char[] scriptOpen;
    private static final char[] pkgBrowserScript;
    private static final char[] scriptClose;
    private static final char[] headStart;
    private static final char[] loginRedirectScriptA;
    private static final char[] loginRedirectEndA;
    private static final char[] space;
    private static final char[] nonPopupHeadStart;
    private static final char[] loginRedirectScriptB;
    private static final char[] loginRedirectEndB;
    private static final char[] blankLines;
    private static final char[] tabNewline;
    private static final char[] spaceNewline;
    private static final char[] titleStart;
    private static final char[] titleEnd;
    private static final char[] helpScriptOpen;
    private static final char[] helpWindowScript;
    private static final char[] helpWindowScriptEnd;
    private static final char[] bodyStart;
    private static final char[] separator1Open;
    private static final char[] separator2Open;
    private static final char[] separatorEnd;
    private static final char[] centerEnd;
    private static final char[] bodyEnd;
    private static ProtectedFunctionMapper functionMapper;

    /**
     * These JspClassInformation accessors return the static values set in the static block and
     * never change them.
     */
    @Override
    public String[] getDependants() {
        return dependants;
    }

    @Override
    public String getVersionInformation() {
        return classVersion;
    }

    @Override
    public boolean isDebugClassFile() {
        return debugClassFile;
    }

    /**
     * A request counts as a popup when any of these substrings appears anywhere in the URI,
     * compared case-sensitively. For example, "/app/PkgBrowser.jsp" matches on "Browser", while
     * "/app/pkgbrowser.jsp" matches nothing. The result only chooses which login-redirect markup
     * is written.
     */
    private static boolean isPopup(HttpServletRequest request) {
        String sRequestURI = request.getRequestURI();
        return sRequestURI.indexOf("Browser") != -1 || sRequestURI.indexOf("Popup") != -1 || sRequestURI.indexOf("ReqCreateFromAM_Ctl") != -1 || sRequestURI.indexOf("ReqTabbedProp_Ctl") != -1 || sRequestURI.indexOf("CQIntHandler_Ctl") != -1;
    }

    /**
     * Matches any URI that contains "_Menu.jsp", such as "/app/Top_Menu.jsp".
     */
    private static boolean isMenu(HttpServletRequest request) {
        return request.getRequestURI().indexOf("_Menu.jsp") != -1;
    }

    /**
     * _Ctl.jsp requests that are not logged in are forwarded to the login page on the server
     * instead of getting a script redirect.
     */
    private static boolean isCtl(HttpServletRequest request) {
        return request.getRequestURI().indexOf("_Ctl.jsp") != -1;
    }

    private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
        return request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1;
    }

    /**
     * True for any URI containing MainFrame.jsp, or when the query string contains "Export". A
     * null query string is checked first, so a request without one can only match on the URI.
     */
    private static boolean isNotValid(HttpServletRequest request) {
        return request.getRequestURI().indexOf("MainFrame.jsp") != -1 || request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1;
    }

    /**
     * Precondition: the session-scope ServGetParams must already exist, since a missing attribute
     * makes the cast yield null and the call below fail. _jspService stores it before the first
     * use of this helper, for the "log" parameter.
     */
    private static String getParameter(PageContext pageContext, String paramname) {
        ServGetParams svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", 3);
        return svGetParams.getParameter(pageContext, paramname);
    }

    /**
     * Same lookup and precondition as getParameter, returning every value of a repeated parameter.
     */
    private static String[] getParameterValues(PageContext pageContext, String paramname) {
        ServGetParams svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", 3);
        return svGetParams.getParameterValues(pageContext, paramname);
    }

    // escapes a value for use inside a single-quoted JavaScript string
    private static String escapeJsString(String value) {
        // String.valueOf turns a null value into the four characters "null", so the loop below
        // never sees null.
        String text = String.valueOf(value);
        // Escaping only grows the text, so the input length is a lower bound for the buffer's
        // starting capacity.
        StringBuffer escaped = new StringBuffer(text.length());
        // Each character maps independently. For example, the input a'b<c becomes a\'b\x3cc, and a
        // line feed becomes the two characters \n.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\':
                    escaped.append("\\\\");
                    break;
                case '\'':
                    escaped.append("\\'");
                    break;
                case '"':
                    escaped.append("\\\"");
                    break;
                // Angle brackets become hex escapes, so a value containing "</script>" cannot
                // close the surrounding script element while the browser parses the HTML.
                case '<':
                    escaped.append("\\x3c");
                    break;
                case '>':
                    escaped.append("\\x3e");
                    break;
                // A raw line break inside a quoted JavaScript string is a syntax error, so CR and
                // LF are written as escape sequences.
                case '\r':
                    escaped.append("\\r");
                    break;
                case '\n':
                    escaped.append("\\n");
                    break;
                default:
                    escaped.append(c);
            }
        }
        return escaped.toString();
    }

    @Override
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        JspWriter out = null;
        _PkgBrowser page = this;
        JspWriter _jspx_out = null;
        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // Requests a session, an 8192-character buffer and autoflush, with no error page URL.
            // Errors are handled by the catch block at the end.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            application = pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
            // The content type and cache header set next still take effect after this write,
            // because the output is buffered and not yet committed.
            out.write(htmlDoctype);
            response.setContentType("text/html;charset=UTF-8");
            request.setCharacterEncoding("UTF-8");
            String sUserAgent = request.getHeader("USER-AGENT");
            // Internet Explorer user agents get NO-CACHE, and every other browser gets NO-STORE.
            if (sUserAgent != null && sUserAgent.indexOf("MSIE") != -1) {
                response.setHeader("CACHE-CONTROL", "NO-CACHE");
            } else {
                response.setHeader("CACHE-CONTROL", "NO-STORE");
            }
            out.write(newline);
            out.write(scriptOpen);
            out.write(pkgBrowserScript);
            out.write(scriptClose);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            // The login flag is a Boolean session attribute. A missing flag counts the same as
            // false.
            Boolean bLogin = (Boolean)session.getAttribute("s_bLogin");
            if (bLogin == null || !bLogin.booleanValue()) {
                // Popup, menu, explorer-only and MainFrame/Export requests get a script that sends
                // the opener window, if any, to the login page and closes the popup. Otherwise it
                // changes the top window's location.
                if (_PkgBrowser.isPkgExplorerNonDisplay(request) || _PkgBrowser.isPopup(request) || _PkgBrowser.isMenu(request) || _PkgBrowser.isNotValid(request)) {
                    out.write(headStart);
                    out.write(loginRedirectScriptA);
                    out.write(loginRedirectEndA);
                } else {
                    if (_PkgBrowser.isCtl(request)) {
                        out.write(space);
                        // Forwarding transfers the request to the login page on the server. The
                        // buffered output written so far is normally cleared by the forward.
                        pageContext.forward("Login_Page.jsp");
                    } else {
                        // Remembers the full requested URL so the request can be resumed after
                        // login.
                        String sRequest = request.getRequestURI();
                        String qs = request.getQueryString();
                        if (qs != null) {
                            sRequest = sRequest + "?" + request.getQueryString();
                        }
                        // Only the first "showMainFrame=true" is removed. For example,
                        // "/x/Req_Page.jsp?showMainFrame=true&id=3" is stored as
                        // "/x/Req_Page.jsp?&id=3".
                        session.setAttribute("s_sRequestPage", sRequest.replaceFirst("showMainFrame=true", ""));
                        out.write(nonPopupHeadStart);
                        out.write(loginRedirectScriptB);
                        // The query string is printed between two fixed fragments to form the
                        // login page URL inside a single-quoted script string, so it must go
                        // through escapeJsString first.
                        out.print("?" + _PkgBrowser.escapeJsString(request.getQueryString()));
                        out.write(loginRedirectEndB);
                    }
                }
                // Every not-logged-in branch ends the page here, before any helper object is
                // created.
                return;
            }
            // Whitespace lines between the page sections. They change only the HTML text sent to
            // the browser.
            out.write(blankLines);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(blankLines);
            out.write(newline);
            BeanApplication bnApplication = null;
            // Scope 4 is application scope. Locking the servlet context makes the lookup and
            // creation one step, so concurrent first requests share a single BeanApplication.
            synchronized (application) {
                bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication", 4);
                if (bnApplication == null) {
                    bnApplication = new BeanApplication();
                    pageContext.setAttribute("g_bnApplication", bnApplication, 4);
                }
            }
            out.write(newline);
            BeanResource bnResource = null;
            synchronized (application) {
                bnResource = (BeanResource)pageContext.getAttribute("g_bnResource", 4);
                if (bnResource == null) {
                    bnResource = new BeanResource();
                    pageContext.setAttribute("g_bnResource", bnResource, 4);
                }
            }
            out.write(newline);
            BeanTrace bnTrace = null;
            // Scope 1 is page scope. Locking the page context keeps the same check-then-create
            // pattern as the other scopes.
            synchronized (pageContext) {
                bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace", 1);
                if (bnTrace == null) {
                    bnTrace = new BeanTrace();
                    pageContext.setAttribute("p_bnTrace", bnTrace, 1);
                }
            }
            out.write(newline);
            BeanHTMLUtils bnHTMLUtils = null;
            // Scope 3 is session scope. Locking the session stops two requests in the same session
            // from each creating their own instance.
            synchronized (session) {
                bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", 3);
                if (bnHTMLUtils == null) {
                    bnHTMLUtils = new BeanHTMLUtils();
                    pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, 3);
                }
            }
            out.write(newline);
            ServRedir svRedir = null;
            synchronized (pageContext) {
                svRedir = (ServRedir)pageContext.getAttribute("p_svRedir", 1);
                if (svRedir == null) {
                    svRedir = new ServRedir();
                    pageContext.setAttribute("p_svRedir", svRedir, 1);
                }
            }
            out.write(newline);
            ServRefresh svRefresh = null;
            synchronized (session) {
                svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", 3);
                if (svRefresh == null) {
                    svRefresh = new ServRefresh();
                    pageContext.setAttribute("s_svRefresh", svRefresh, 3);
                }
            }
            out.write(newline);
            ServSession svSession = null;
            synchronized (session) {
                svSession = (ServSession)pageContext.getAttribute("s_svSession", 3);
                if (svSession == null) {
                    svSession = new ServSession();
                    pageContext.setAttribute("s_svSession", svSession, 3);
                }
            }
            out.write(newline);
            ServGetParams svGetParams = null;
            synchronized (session) {
                svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", 3);
                if (svGetParams == null) {
                    svGetParams = new ServGetParams();
                    pageContext.setAttribute("s_svGetParams", svGetParams, 3);
                }
            }
            out.write(newline);
            ServTabbedReqProps svTabbedReqProps = null;
            synchronized (pageContext) {
                // This attribute is stored in page scope, so it is recreated and initialized on
                // every request.
                svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", 1);
                if (svTabbedReqProps == null) {
                    svTabbedReqProps = new ServTabbedReqProps();
                    pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, 1);
                }
            }
            out.write(newline);
            ServLocation svLocation = null;
            synchronized (pageContext) {
                svLocation = (ServLocation)pageContext.getAttribute("p_svLocation", 1);
                if (svLocation == null) {
                    svLocation = new ServLocation();
                    pageContext.setAttribute("p_svLocation", svLocation, 1);
                }
            }
            out.write(newline);
            BeanMainFrame bnMainFrame = null;
            synchronized (session) {
                bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", 3);
                if (bnMainFrame == null) {
                    bnMainFrame = new BeanMainFrame();
                    pageContext.setAttribute("s_bnMainFrame", bnMainFrame, 3);
                }
            }
            out.write(blankLines);
            out.write(newline);
            out.write(tabNewline);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(spaceNewline);
            out.write(newline);
            out.write(blankLines);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            BeanHelp bnHelp = null;
            synchronized (application) {
                bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp", 4);
                if (bnHelp == null) {
                    bnHelp = new BeanHelp();
                    pageContext.setAttribute("g_bnHelp", bnHelp, 4);
                }
            }
            out.write(newline);
            // BeanHelp depends on BeanResource, which is initialized further down. On the very
            // first request the help bean can still be uninitialized here, and it is retried on
            // each later request because this check runs every time.
            if (!bnHelp.getInitialized()) {
                bnHelp.initialize(bnResource);
            }
            if (!bnHelp.getInitialized()) {
                bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
            }
            // The application-scope help bean is given the servlet context and the current trace
            // setting on every request, not only when it is first created.
            bnHelp.setServletContext(application);
            bnHelp.setShowTraces(bnTrace.getShowTraces());
            out.write(blankLines);
            out.write(newline);
            // Application- and session-scope beans outlive any single request, so they are rebound
            // to the current context and session each time before use.
            bnHTMLUtils.setServletContext(application);
            bnHTMLUtils.setSession(session);
            bnTrace.setServletContext(application);
            bnTrace.setSession(session);
            bnMainFrame.setServletContext(application);
            bnMainFrame.setSession(session);
            // The log level is read from the session first. Only when it is absent is it taken
            // from the request parameter and saved in the session.
            String sLogFromSession = (String)session.getAttribute("log");
            if (sLogFromSession == null) {
                sLogFromSession = _PkgBrowser.getParameter(pageContext, "log");
                // When the parameter is also missing, this stores null, which under the Servlet
                // API removes the attribute. The next request will then look at its own parameter
                // again.
                session.setAttribute("log", sLogFromSession);
            }
            if (sLogFromSession != null) {
                try {
                    // Any positive integer turns tracing on. For example, "0" or "-1" gives false
                    // and "2" gives true, while "abc" throws and leaves the current setting.
                    boolean bLogFromSession = 0 < Integer.parseInt(sLogFromSession);
                    bnTrace.setShowTraces(bLogFromSession);
                }
                catch (Exception e) {
                    // a non-numeric log level leaves tracing unchanged
                }
            }
            // Copies the single trace setting into every helper so all of them trace, or stay
            // silent, together.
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
            // A freshly created redirect helper is initialized with the page context. A reused one
            // only gets the new context, since its old context belonged to an earlier request.
            if (!svRedir.getInitialized()) {
                bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
                svRedir.initialize(pageContext);
            } else {
                svRedir.setPageContext(pageContext);
                bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
            }
            // Each helper collects trace text, and that text is written out right after the step
            // that produced it.
            out.print(bnTrace.outputTraces());
            out.print(svRedir.outputTraces());
            // The application bean is set up once per application from a config file under
            // WEB-INF/classes.
            if (!bnApplication.getInitialized()) {
                bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
                // A root without a trailing separator gets one. For example, "/srv/app" becomes
                // "/srv/app/WEB-INF/classes/config.txt".
                String sRootPath = pageContext.getServletContext().getRealPath("/");
                if (!sRootPath.endsWith(File.separator)) {
                    sRootPath = sRootPath + File.separator;
                }
                String sConfigFilePath = sRootPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
                bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigFilePath);
                File fConfigFile = new File(sConfigFilePath);
                // A missing or unreadable config file shows an error that points to the login page
                // and ends the page. The bean stays uninitialized, so the check repeats on the
                // next request.
                if (!fConfigFile.exists() || !fConfigFile.canRead()) {
                    svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFilePath);
                    svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigFilePath, "Login_Page.jsp");
                    out.print(bnTrace.outputTraces());
                    out.print(svRedir.outputTraces());
                    return;
                }
                try {
                    bnApplication.setServletContext(application);
                    bnApplication.initialize(sConfigFilePath);
                    bnApplication.setBrowserBaseCaption("RequisiteWeb");
                    bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
                }
                catch (Exception e) {
                    bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
                }
            }
            out.print(bnTrace.outputTraces());
            out.print(bnApplication.outputTraces());
            // The resource bean's locale comes from the language and country settings of the
            // application bean, so it must be initialized after the application bean.
            if (!bnResource.getInitialized()) {
                bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
                try {
                    bnResource.setServletContext(application);
                    bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));
                }
                catch (Exception e) {
                    bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
                }
            }
            out.print(bnTrace.outputTraces());
            out.print(bnResource.outputTraces());
            if (!svRefresh.getInitialized()) {
                bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
                svRefresh.initialize(pageContext);
            } else {
                svRefresh.setPageContext(pageContext);
                bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
            }
            out.print(bnTrace.outputTraces());
            out.print(svRefresh.outputTraces());
            if (!svSession.getInitialized()) {
                bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
                svSession.initialize(pageContext);
            } else {
                svSession.setPageContext(pageContext);
                bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
            }
            out.print(bnTrace.outputTraces());
            out.print(svSession.outputTraces());
            // The HTML utilities are set up once per session. The context and session were already
            // rebound above, so an existing instance needs nothing more here.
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
            } else {
                svLocation.setPageContext(pageContext);
            }
            if (!svGetParams.getInitialized()) {
                svGetParams.initialize(pageContext);
            } else {
                svGetParams.setPageContext(pageContext);
            }
            if (!svTabbedReqProps.getInitialized()) {
                svTabbedReqProps.initialize(pageContext);
            } else {
                svTabbedReqProps.setPageContext(pageContext);
            }
            // The main frame bean only initializes on the first request of a session. Every later
            // request processes the content frame with the help bean instead.
            if (!bnMainFrame.getInitialized()) {
                bnMainFrame.initialize();
            } else {
                bnMainFrame.processContentFrame(request, bnHelp);
            }
            out.print(bnTrace.outputTraces());
            out.print(svLocation.outputTraces());
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(blankLines);
            out.write(newline);
            // The pool manager is shared across the application and hands out pools keyed by
            // project file path.
            RPXPoolManager bnRPXPoolMgr = null;
            synchronized (application) {
                bnRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", 4);
                if (bnRPXPoolMgr == null) {
                    bnRPXPoolMgr = new RPXPoolManager();
                    pageContext.setAttribute("s_bnRPXPoolMgr", bnRPXPoolMgr, 4);
                }
            }
            out.write(newline);
            ServProject svProj = null;
            synchronized (session) {
                svProj = (ServProject)pageContext.getAttribute("s_svProj", 3);
                if (svProj == null) {
                    svProj = new ServProject();
                    pageContext.setAttribute("s_svProj", svProj, 3);
                }
            }
            out.write(newline);
            ServUser svUser = null;
            synchronized (session) {
                svUser = (ServUser)pageContext.getAttribute("s_svUser", 3);
                if (svUser == null) {
                    svUser = new ServUser();
                    pageContext.setAttribute("s_svUser", svUser, 3);
                }
            }
            out.write(newline);
            ServPkgExplorer svPkgExplorer = null;
            synchronized (session) {
                svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", 3);
                if (svPkgExplorer == null) {
                    svPkgExplorer = new ServPkgExplorer();
                    pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, 3);
                }
            }
            out.write(blankLines);
            bnApplication.getRPXUserID().trim();
            bnApplication.getRPXDomain().trim();
            bnApplication.getRPXServerName().trim();
            bnApplication.getRPXPassword().trim();
            int nDefaultPrompt = 0;
            svProj.setShowTraces(bnTrace.getShowTraces());
            svUser.setShowTraces(bnTrace.getShowTraces());
            svPkgExplorer.setShowTraces(bnTrace.getShowTraces());
            // The install type must be exactly "1" or "2" after trimming. For example, " 2 " is
            // accepted, while "3" or a null value ends in the catch below.
            String sInstallType = "1";
            try {
                sInstallType = bnApplication.getRPXInstallType().trim();
                bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
                if (!sInstallType.equals("1") && !sInstallType.equals("2")) {
                    throw new IllegalStateException();
                }
            }
            catch (Exception e) {
                // The error text is built from two resource strings joined together. The page
                // stops after writing the traces.
                svRedir.showError(bnResource.resStr(85500) + bnResource.resStr(85303), "");
                out.print(svRedir.outputTraces());
                out.print(bnTrace.outputTraces());
                return;
            }
            out.print(bnTrace.outputTraces());
            // The three RPX-dependent servlet helpers go through the same initialize-or-rebind
            // step, in this fixed order.
            ServReqWebServlet[] servletObjects = new ServReqWebServlet[]{svProj, svUser, svPkgExplorer};
            int nError = 0;
            // The loop index doubles as the helper number in the traces. For example, if helper 1
            // (svUser) is still uninitialized after its step, the page returns and helper 2 is
            // never touched.
            while (nError < servletObjects.length) {
                ServReqWebServlet servletObject = servletObjects[nError];
                if (!servletObject.getInitialized()) {
                    bnTrace.trace("SvcRPXObjects: servlet " + nError + " is not initialized");
                    servletObject.initialize(pageContext);
                } else {
                    servletObject.setPageContext(pageContext);
                    bnTrace.trace("SvcRPXObjects: servlet " + nError + " is initialized; reset page context");
                }
                out.print(bnTrace.outputTraces());
                out.print(servletObject.outputTraces());
                if (!servletObject.getInitialized()) {
                    bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + nError);
                    return;
                }
                ++nError;
            }
            out.write(newline);
            out.write(newline);
            out.write(newline);
            BeanUtil bnUtil = null;
            synchronized (pageContext) {
                bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil", 1);
                if (bnUtil == null) {
                    bnUtil = new BeanUtil();
                    pageContext.setAttribute("p_bnUtil", bnUtil, 1);
                }
            }
            out.write(blankLines);
            RPXPool pool = null;
            RPXInstance oRPXInstance = null;
            // The pool is chosen by the session's project file path, and the instance is checked
            // out under this page's key.
            pool = bnRPXPoolMgr.getRPXPool(svSession.getRQSFilePath());
            oRPXInstance = pool.getRPX("PackageExplorer_Page.jsp");
            // Everything that uses the borrowed instance sits inside this try, so the finally
            // block returns it to the pool even when the tree update throws.
            try {
            Project Proj = oRPXInstance.getProject();
            // A reused instance that already has an open project only refreshes the project info
            // and switches the login user. Otherwise the project is opened with the session's
            // credentials and relationship option.
            if (Proj != null) {
                svProj.readProjInfo(oRPXInstance);
                svProj.checkNchangeLoginUser(svSession.getUserID(), svSession.getUserPWD());
                svSession.setProjGUID(Proj.getGUID());
            } else {
                Proj = oRPXInstance.openProject(svSession.getRQSFilePath(), svUser.userHostID(pageContext), svSession.getUserID(), svSession.getUserPWD(), svProj.getEnumRelProjOptionAsSpecified());
                svProj.readProjInfo(oRPXInstance);
                svSession.setProjGUID(Proj.getGUID());
            }
            // Publishes the instance in page scope for the tags and helpers used later in this
            // request.
            synchronized (pageContext) {
                pageContext.setAttribute("oRPXInstance", oRPXInstance, 1);
            }
            String sAction = null;
            int pkgID = -1;
            _Package currentPkg = null;
            bnTrace.trace("PkgBrowser: PkgBrowser: page start");
            sAction = _PkgBrowser.getParameter(pageContext, "action");
            bnTrace.trace("PkgBrowser: action is " + sAction);
            // A missing or non-numeric PkgID becomes -1, and -1 means no package is selected.
            try {
                pkgID = Integer.parseInt(_PkgBrowser.getParameter(pageContext, "PkgID"));
            }
            catch (Exception e) {
                bnTrace.trace("PkgBrowser: Could not get PkgID parameter: " + e);
                pkgID = -1;
            }
            bnTrace.trace("PkgBrowser: PkgID is " + pkgID);
            // The picker tree's root is expanded on every request, and the chosen package ID is
            // recorded before any lookup.
            svPkgExplorer.expandRootPackageForPkgPicker(pageContext);
            svPkgExplorer.setPkgPickerID(pkgID);
            out.print(bnTrace.outputTraces());
            out.print(svPkgExplorer.outputTraces());
            // Only non-negative IDs are looked up. A failed lookup is traced and treated the same
            // as no package.
            if (0 <= pkgID) {
                try {
                    currentPkg = svPkgExplorer.getPackage(pageContext, pkgID);
                }
                catch (Exception e) {
                    bnTrace.trace("PkgBrowser: Could not get current PkgBrowser package by key: " + pkgID + ", raised exception: " + e);
                    currentPkg = null;
                }
            }
            out.print(bnTrace.outputTraces());
            out.print(svPkgExplorer.outputTraces());
            // Expand and collapse are matched without regard to case, and any other action value
            // changes nothing. When an action is given, the package's ancestors are not expanded.
            if (sAction != null) {
                if (sAction.equalsIgnoreCase("expand")) {
                    svPkgExplorer.expandPackageForPkgPicker(pageContext, pkgID);
                }
                if (sAction.equalsIgnoreCase("collapse")) {
                    svPkgExplorer.collapsePackageForPkgPicker(pkgID);
                }
            } else if (currentPkg != null) {
                // With no action, the tree is opened down to the selected package so that it is
                // visible.
                int nDepth;
                int[] pkgHierarchyKeys = (int[])currentPkg.GetHierarchyKeys();
                if (pkgHierarchyKeys != null) {
                    // Skips the first and last hierarchy keys. For example, the keys [k0, k1, k2,
                    // k3] expand k1 and k2, and the trace text calls k2 the parent of the package.
                    for (nDepth = 1; nDepth < pkgHierarchyKeys.length - 1; ++nDepth) {
                        svPkgExplorer.expandPackageForPkgPicker(pageContext, pkgHierarchyKeys[nDepth]);
                    }
                    bnTrace.trace("PkgBrowser: Expanded through hierarchy keys to parent of pkg: " + pkgID);
                } else {
                    bnTrace.trace("PkgBrowser: could not get hier keys for pkg: " + pkgID);
                }
            }
            } finally {
                // Hands the instance back to the pool under the same key that was used to check it
                // out.
                bnUtil.releaseRPXInstance(pool, oRPXInstance, "PackageExplorer_Page.jsp");
            }
            // Starts the visible page with a resource-string title, the explorer stylesheet and
            // the help window script.
            out.write(titleStart);
            out.print(bnResource.resStr(85800));
            out.write(titleEnd);
            out.write(newline);
            out.write(helpScriptOpen);
            out.write(helpWindowScript);
            // Printed between the two help script fragments, so the help URL's query becomes
            // Context= followed by the destination passed to OpenHelpWindow.
            out.print("Context");
            out.write(helpWindowScriptEnd);
            out.write(bodyStart);
            out.print(bnResource.resStr(85801));
            out.write(separator1Open);
            // Each separator font element holds a 1-by-22 spacer image.
            out.print(bnHTMLUtils.getHTMLImg("shim.gif", "", "1", "22"));
            out.write(separator2Open);
            out.print(bnHTMLUtils.getHTMLImg("shim.gif", "", "1", "22"));
            out.write(separatorEnd);
            out.print(bnHelp.getHTMLHelpLink("pkgbrowser_help"));
            out.write(centerEnd);
            // The explorer tag writes the picker tree itself. When it asks to skip the page, the
            // closing body and html tags are left out.
            boolean bSkipPage = this.displayExplorer(pageContext);
            if (bSkipPage) {
                return;
            }
            out.write(bodyEnd);
        }
        catch (Throwable t) {
            // A skip-page signal ends the page quietly, and only the container-specific variant
            // prints a trace. Any other error clears the buffered output and goes to the page's
            // exception handling.
            if (t instanceof SkipPageException) {
                if (t instanceof WsSkipPageException) {
                    WsSkipPageException wt = (WsSkipPageException)t;
                    wt.printStackTraceIfTraceEnabled();
                }
                return;
            }
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0) {
                out.clearBuffer();
            }
            if (pageContext != null) {
                pageContext.handlePageException(t);
            }
        }
        finally {
            // Runs on every return path, including the early exits, so the page context is always
            // handed back to the factory.
            if (_jspxFactory != null) {
                _jspxFactory.releasePageContext(pageContext);
            }
        }
    }

    // returns true when the tag asks to skip the rest of the page
    private boolean displayExplorer(PageContext pageContext) throws Throwable {
        pageContext.getOut();
        // Goes through the tag lifecycle by hand: set the context, set no parent, switch on picker
        // mode, start, end, and release on both outcomes. The start tag's return value is not
        // used.
        PackageExplorerTag explorerTag = new PackageExplorerTag();
        explorerTag.setPageContext(pageContext);
        explorerTag.setParent(null);
        explorerTag.setPkgPickerFlag("true");
        explorerTag.doStartTag();
        // 5 is Tag.SKIP_PAGE. Any other end result lets the caller finish the page.
        if (explorerTag.doEndTag() == 5) {
            explorerTag.release();
            return true;
        }
        explorerTag.release();
        return false;
    }

    static {
        // Fills the nine dependant entries read through getDependants. Each names a file the page
        // depends on, followed by its recorded fields.
        _PkgBrowser.dependants[0] = "/WEB-INF/PackagesTagLib.tld^1230003568000^Mon Dec 22 22:39:28 EST 2008";
        _PkgBrowser.dependants[1] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
        _PkgBrowser.dependants[2] = "/SvcPkgBrowser.jsp^1230003589000^Mon Dec 22 22:39:49 EST 2008";
        _PkgBrowser.dependants[3] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
        _PkgBrowser.dependants[4] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
        _PkgBrowser.dependants[5] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
        _PkgBrowser.dependants[6] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
        _PkgBrowser.dependants[7] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
        _PkgBrowser.dependants[8] = "/SvcJSHelp.jsp^1230003595000^Mon Dec 22 22:39:55 EST 2008";
        classVersion = new String("6.0.2.0");
        debugClassFile = false;
        htmlDoctype = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n".toCharArray();
        newline = "\r\n".toCharArray();
        scriptOpen = "<script language=\"JavaScript\">\r\n".toCharArray();
        // Script for forms that open this picker. It opens a popup named after the form's tag
        // control, or focuses the popup if it is already open. UpdateOpenerPkg writes the chosen
        // name and ID back into the opener's first form and fires change events when the opener is
        // the requirement properties page.
        pkgBrowserScript = "<!--\r\n\t// global var holding PkgBrowser's window\r\n\tvar g_oBrowserWindow = null\r\n\r\n\t// starts package browser to put tag in TagControl\r\n\tfunction ShowPkgBrowserFromCmd(TagControl, packageId) {\r\n\t\t// create the window if it's not already open\r\n\t\tif ((g_oBrowserWindow == null) || (g_oBrowserWindow.closed)) {\r\n\t\t\t// name window after the tag control (done twice to ensure display)\r\n\t\t\tg_oBrowserWindow = window.open(\"PkgBrowser.jsp?PkgID=\"+packageId+\"#CurrentItem\", TagControl.name, \"width=250,height=260,left=170,top=110,scrollbars\")\r\n\t\t}\r\n\t\telse\r\n\t\t\tg_oBrowserWindow.focus()\r\n\t}\r\n\r\n\tfunction ClosePkgPicker() {\r\n\t\tif (g_oBrowserWindow && g_oBrowserWindow.open)\r\n\t\t\tg_oBrowserWindow.close();\r\n\t}\r\n\r\n\t// update the opening window's form with new PackageID and PackageName\r\n\tfunction UpdateOpenerPkg(packageName, packageId) {\r\n\t\t// opening form should have named this window after the package name input\r\n\t\r\n\t\t// set the value of the opening page's tag control to the selected package\r\n\t\tvar tagControls = self.opener.document.forms[0].elements\t\r\n\t\t\r\n\t\ttagControls[self.name].value = packageName\r\n\t\ttagControls[\"PackageID\"].value = packageId\r\n\t\t\r\n\t\t// RATLC01020428 : Trigger onchange events if the opener was the requirement properties\r\n\t\ttry {\r\n\t\t\tif(window.opener.location.pathname.indexOf('ReqTabbedProp_Page.jsp') > 0) {\r\n\t\t\t\twindow.opener.performOnChangeEvent(tagControls[self.name]);\r\n\t\t\t\twindow.opener.performOnChangeEvent(tagControls[\"PackageID\"]);\r\n\t\t\t}\r\n\t\t} catch(e) {\r\n\t\t\t// RATLC01020428: Fail-safe.  If this pkg browser popup was not opened by ReqTabbedProp_Page.jsp, then ignore it.\r\n\t\t}\r\n\t}\r\n// -->".toCharArray();
        scriptClose = "\r\n</script>".toCharArray();
        headStart = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
        // Login redirect for popups: the opener's top window goes to the login page and the popup
        // closes itself, or the top window is redirected when there is no opener.
        loginRedirectScriptA = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
        loginRedirectEndA = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
        space = " ".toCharArray();
        nonPopupHeadStart = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
        // This fragment deliberately ends inside a quoted URL, so the escaped query string printed
        // after it is joined onto the login page address before the closing fragment.
        loginRedirectScriptB = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
        loginRedirectEndB = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
        blankLines = "\r\n\r\n".toCharArray();
        tabNewline = "\r\n\t\t\r\n".toCharArray();
        spaceNewline = " \r\n".toCharArray();
        titleStart = "\r\n<html>\r\n\t<head>\r\n\t\t<title>\r\n\t\t\t".toCharArray();
        titleEnd = "\r\n\t\t</title>\r\n\t\t<link rel=\"StyleSheet\" type=\"text/css\" href=\"Style_PkgExplorer.css\">\r\n\t\t".toCharArray();
        helpScriptOpen = "\r\n<script language=\"JavaScript1.1\">\r\n".toCharArray();
        // Ends partway through the help URL's query. The key printed after it and the fragment
        // below finish the string and the window.open call.
        helpWindowScript = "<!--\r\n\t// show the help window.\r\n\t// no toolbar, etc.\r\n\t// make sure the window pops to the top if it's already opened.\r\n\tfunction OpenHelpWindow(sDest) {\r\n\t\r\n\t\tvar ie4final = (navigator.appVersion.indexOf('MSIE 4') != -1);  \r\n\t\tvar msie = (navigator.appVersion.indexOf('MSIE') != -1);  \r\n\r\n\t\tvar a_sCompleteDest\r\n\t\ta_sCompleteDest = '/ReqWeb/help/Help_Frame.jsp?".toCharArray();
        helpWindowScriptEnd = "=' + sDest\r\n\r\n\t\tmyhistwnd = parent.window.open(a_sCompleteDest, \"ReqWeb_Help\", \r\n\t\t\"height=480,width=640,screenx=20,screeny=20,left=430,top=20,status=yes,scrollbars=yes,toolbar=yes,\" +\r\n\t\t\"menubar=yes,location=yes,resizable=yes\", true);\r\n\t\tif (ie4final) {\r\n\t\t\twindow.event.returnValue = false;\r\n\t\t}\r\n\t\tif (!msie) {\r\n\t\t\tmyhistwnd.focus();\r\n\t\t}\r\n\t}\r\n// -->\r\n</script>\r\n".toCharArray();
        // The bold element opened here receives the resource-string heading printed after it.
        bodyStart = "\r\n\t</head>\r\n\t<body bgcolor=\"#ffffff\">\r\n\t\t<center>\r\n\t\t\t<b>".toCharArray();
        separator1Open = "</b>\r\n\t\t\t<font class=\"vseparator1\">".toCharArray();
        separator2Open = "</font>\r\n\t\t\t<font class=\"vseparator2\">".toCharArray();
        separatorEnd = "</font>\r\n\t\t\t".toCharArray();
        centerEnd = "\r\n\t\t</center>\r\n\t\t<br>\r\n\t\t".toCharArray();
        // Written only when the explorer tag does not skip the rest of the page.
        bodyEnd = "\r\n\t</body>\r\n</html>".toCharArray();
        functionMapper = null;
    }
}
