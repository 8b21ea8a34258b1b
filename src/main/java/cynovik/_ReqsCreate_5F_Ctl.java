/*
 * Handles a request to start creating a requirement: it checks that the session is logged in,
 * prepares helper objects shared through application, session and page scope, opens or reuses a
 * project on a pooled instance, works out the requirement type, checks create permission and
 * redirects to the creation page. All control runs through _jspService. The static URI predicates
 * only choose the response when nobody is logged in, and getParameter reads through the
 * session-scoped ServGetParams that _jspService stores first. Once the pooled instance is taken,
 * every return and every Exception path hands it back to its pool under the same tag.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.ReqType;
import com.bravoria.reqpro.rpx.Requirement;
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
 * Serves a single page through _jspService and reports its version, debug flag and included pages
 * through the JspClassInformation getters below.
 */
public final class _ReqsCreate_5F_Ctl extends HttpJspBase implements JspClassInformation {

    /**
     * Assigned once in the first static block and returned unchanged by getVersionInformation.
     */
    private static String _jspx_classVersion;

    public String getVersionInformation() {
        return _jspx_classVersion;
    }

    private static boolean _jspx_isDebugClassFile;

    public boolean isDebugClassFile() {
        return _jspx_isDebugClassFile;
    }

    /**
     * Holds six entries, one per included page, each a path followed by '^'-separated fields;
     * getDependants returns this same array rather than a copy.
     */
    private static String[] _jspx_dependants = new String[6];

    public String[] getDependants() {
        return _jspx_dependants;
    }

    private static ProtectedFunctionMapper _jspx_fnmap;

    static {
        // Entries are filled in the order the pages are included: header, login check, common
        // objects, request enumeration, help, then the pooled-instance objects.
        _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
        _jspx_dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
        _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
        _jspx_dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
        _jspx_dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
        _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
        _jspx_classVersion = new String("6.0.2.0");
        _jspx_isDebugClassFile = false;
    }

    public _ReqsCreate_5F_Ctl() {
    }

    /**
     * Matches substrings anywhere in the URI, so a path such as "/app/ReqBrowser.jsp" counts as a
     * popup; _jspService uses this only when nobody is logged in, to decide between closing the
     * window and redirecting.
     */
    private static boolean isPopup(HttpServletRequest request) {
        String s = request.getRequestURI();
        return s.indexOf("Browser") != -1 || s.indexOf("Popup") != -1 || s.indexOf("ReqCreateFromAM_Ctl") != -1 || s.indexOf("ReqTabbedProp_Ctl") != -1 || s.indexOf("CQIntHandler_Ctl") != -1;
    }

    private static boolean isMenu(HttpServletRequest request) {
        String s = request.getRequestURI();
        return s.indexOf("_Menu.jsp") != -1;
    }

    /**
     * Control pages end in "_Ctl.jsp"; when not logged in they are forwarded to the login page on
     * the server side instead of receiving a script.
     */
    private static boolean isCtl(HttpServletRequest request) {
        String s = request.getRequestURI();
        return s.indexOf("_Ctl.jsp") != -1;
    }

    private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
        String s = request.getRequestURI();
        return s.indexOf("PackageExplorer_Page.jsp") != -1;
    }

    /**
     * True for the main frame page or for any query string containing "Export"; the null check
     * stops a request with no query string from throwing here.
     */
    private static boolean isNotValid(HttpServletRequest request) {
        String s = request.getRequestURI();
        return s.indexOf("MainFrame.jsp") != -1 || request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1;
    }

    /**
     * Reads the ServGetParams bean from session scope (3 is PageContext.SESSION_SCOPE);
     * _jspService stores it before the first call, and without it the call on the null bean throws
     * NullPointerException.
     */
    private static String getParameter(PageContext pageContext, String name) {
        ServGetParams getParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", 3);
        return getParams.getParameter(pageContext, name);
    }

    /**
     * Same session-scoped lookup as getParameter, but returns every value given for a multi-valued
     * parameter.
     */
    private static String[] getParameterValues(PageContext pageContext, String name) {
        ServGetParams getParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", 3);
        return getParams.getParameterValues(pageContext, name);
    }

    // Escapes text for use inside a single-quoted JavaScript string in an HTML script block.
    private static String escapeJs(String s) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>' || c == '&' || c < 0x20) {
                buffer.append("\\u").append(Integer.toHexString(0x10000 | c).substring(1));
            } else {
                buffer.append(c);
            }
        }
        return buffer.toString();
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        JspFactory factory = null;
        PageContext pageContext = null;
        Object page = this;
        JspWriter writer = null;
        try {
            factory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // The arguments request a session, an 8192-character buffer and automatic flushing;
            // because a session is requested, the session used below is available to the rest of
            // the method.
            pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
            ServletContext servletContext = pageContext.getServletContext();
            pageContext.getServletConfig();
            HttpSession session = pageContext.getSession();
            JspWriter out = pageContext.getOut();
            writer = out;
            out.write(_jsp_string1);
            // The content type is set again with UTF-8, and the request encoding is set before any
            // parameter is read, since the servlet API applies it only to parameters read
            // afterwards.
            response.setContentType("text/html;charset=UTF-8");
            request.setCharacterEncoding("UTF-8");
            String userAgent = request.getHeader("USER-AGENT");
            // Internet Explorer user agents get NO-CACHE and all others, including requests with
            // no User-Agent header, get NO-STORE.
            if (userAgent != null && userAgent.indexOf("MSIE") != -1)
                response.setHeader("CACHE-CONTROL", "NO-CACHE");
            else
                response.setHeader("CACHE-CONTROL", "NO-STORE");
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            {
                // A missing attribute and a false value both count as not logged in.
                Boolean loggedIn = (Boolean) session.getAttribute("s_bLogin");
                if (loggedIn == null || !loggedIn.booleanValue()) {
                    // Popups, menus, the package explorer page and invalid targets get a page
                    // whose script sends the opener window, if there is one, to the login page and
                    // closes itself; otherwise it moves the top window, and nothing is remembered
                    // for after login.
                    if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request)) {
                        out.write(_jsp_string2);
                        out.write(_jsp_string3);
                        out.write(_jsp_string4);
                        return;
                    }
                    // The single space is written first, then the request is forwarded to the
                    // login page and the method stops.
                    if (isCtl(request)) {
                        out.write(_jsp_string5);
                        pageContext.forward("Login_Page.jsp");
                        return;
                    } else {
                        // The requested URI and query are saved so the page can be reopened after
                        // login; with a URI "/app/X_Page.jsp" and query "a=1&showMainFrame=true"
                        // the stored value is "/app/X_Page.jsp?a=1&".
                        String requestPage = request.getRequestURI();
                        if (request.getQueryString() != null)
                            requestPage = requestPage + "?" + request.getQueryString();
                        session.setAttribute("s_sRequestPage", requestPage.replaceFirst("showMainFrame=true", ""));
                        out.write(_jsp_string6);
                        out.write(_jsp_string7);
                        // The query string lands inside a single-quoted script string after
                        // Login_Page.jsp, so it is escaped with escapeJs before printing.
                        out.print(escapeJs("?" + request.getQueryString()));
                        out.write(_jsp_string8);
                        return;
                    }
                }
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
            BeanApplication application;
            // Each helper follows the same get-or-create pattern under a lock on the object that
            // owns its scope: the servlet context for application scope (4), the session for
            // session scope (3) and the page context for page scope (1), so two concurrent
            // requests cannot store two different instances.
            synchronized (servletContext) {
                application = (BeanApplication) pageContext.getAttribute("g_bnApplication", 4);
                if (application == null) {
                    application = new BeanApplication();
                    pageContext.setAttribute("g_bnApplication", application, 4);
                }
            }
            out.write(_jsp_string1);
            BeanResource resource;
            synchronized (servletContext) {
                resource = (BeanResource) pageContext.getAttribute("g_bnResource", 4);
                if (resource == null) {
                    resource = new BeanResource();
                    pageContext.setAttribute("g_bnResource", resource, 4);
                }
            }
            out.write(_jsp_string1);
            BeanTrace trace;
            // Page-scoped beans such as this trace bean live only for the current request, so each
            // request starts with a new instance.
            synchronized (pageContext) {
                trace = (BeanTrace) pageContext.getAttribute("p_bnTrace", 1);
                if (trace == null) {
                    trace = new BeanTrace();
                    pageContext.setAttribute("p_bnTrace", trace, 1);
                }
            }
            out.write(_jsp_string1);
            BeanHTMLUtils htmlUtils;
            synchronized (session) {
                htmlUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", 3);
                if (htmlUtils == null) {
                    htmlUtils = new BeanHTMLUtils();
                    pageContext.setAttribute("s_bnHTMLUtils", htmlUtils, 3);
                }
            }
            out.write(_jsp_string1);
            ServRedir redir;
            synchronized (pageContext) {
                redir = (ServRedir) pageContext.getAttribute("p_svRedir", 1);
                if (redir == null) {
                    redir = new ServRedir();
                    pageContext.setAttribute("p_svRedir", redir, 1);
                }
            }
            out.write(_jsp_string1);
            ServRefresh refresh;
            synchronized (session) {
                refresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", 3);
                if (refresh == null) {
                    refresh = new ServRefresh();
                    pageContext.setAttribute("s_svRefresh", refresh, 3);
                }
            }
            out.write(_jsp_string1);
            ServSession svSession;
            synchronized (session) {
                svSession = (ServSession) pageContext.getAttribute("s_svSession", 3);
                if (svSession == null) {
                    svSession = new ServSession();
                    pageContext.setAttribute("s_svSession", svSession, 3);
                }
            }
            out.write(_jsp_string1);
            ServGetParams getParams;
            synchronized (session) {
                getParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", 3);
                if (getParams == null) {
                    getParams = new ServGetParams();
                    pageContext.setAttribute("s_svGetParams", getParams, 3);
                }
            }
            out.write(_jsp_string1);
            ServTabbedReqProps tabbedReqProps;
            // Kept in page scope (1), so unlike the session beans around it a new instance is
            // created and initialized on every request.
            synchronized (pageContext) {
                tabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", 1);
                if (tabbedReqProps == null) {
                    tabbedReqProps = new ServTabbedReqProps();
                    pageContext.setAttribute("s_svTabbedReqProps", tabbedReqProps, 1);
                }
            }
            out.write(_jsp_string1);
            ServLocation location;
            synchronized (pageContext) {
                location = (ServLocation) pageContext.getAttribute("p_svLocation", 1);
                if (location == null) {
                    location = new ServLocation();
                    pageContext.setAttribute("p_svLocation", location, 1);
                }
            }
            out.write(_jsp_string1);
            BeanMainFrame mainFrame;
            synchronized (session) {
                mainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", 3);
                if (mainFrame == null) {
                    mainFrame = new BeanMainFrame();
                    pageContext.setAttribute("s_bnMainFrame", mainFrame, 3);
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
            out.write(_jsp_string11);
            out.write(_jsp_string1);
            out.write(_jsp_string9);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            BeanHelp help;
            synchronized (servletContext) {
                help = (BeanHelp) pageContext.getAttribute("g_bnHelp", 4);
                if (help == null) {
                    help = new BeanHelp();
                    pageContext.setAttribute("g_bnHelp", help, 4);
                }
            }
            out.write(_jsp_string1);
            // Help initialization depends on the resource bean, which is only initialized further
            // down; on the first request help can stay uninitialized, and the check is repeated on
            // later requests.
            if (!help.getInitialized())
                help.initialize(resource);
            if (!help.getInitialized())
                trace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
            // The servlet context and trace flag are refreshed on every request, whether or not
            // initialization succeeded.
            help.setServletContext(servletContext);
            help.setShowTraces(trace.getShowTraces());
            out.write(_jsp_string9);
            out.write(_jsp_string1);
            // These beans may be session or application scoped, so they are given the current
            // servlet context and session on every request before any of them is used.
            htmlUtils.setServletContext(servletContext);
            htmlUtils.setSession(session);
            trace.setServletContext(servletContext);
            trace.setSession(session);
            mainFrame.setServletContext(servletContext);
            mainFrame.setSession(session);
            // The "log" flag is read from the request only while the session has none stored; a
            // parsed value above zero turns traces on, so "log=2" enables them, "log=0" disables
            // them, and "log=abc" is ignored, leaving the trace bean's own setting.
            String log = (String) session.getAttribute("log");
            if (log == null) {
                log = getParameter(pageContext, "log");
                session.setAttribute("log", log);
            }
            if (log != null)
                try {
                    trace.setShowTraces(0 < Integer.parseInt(log));
                }
                catch (Exception e) {
                }
            // The trace flag decided above is copied to every common helper so that all of them
            // trace, or stay silent, together.
            application.setShowTraces(trace.getShowTraces());
            resource.setShowTraces(trace.getShowTraces());
            location.setShowTraces(trace.getShowTraces());
            redir.setShowTraces(trace.getShowTraces());
            htmlUtils.setShowTraces(trace.getShowTraces());
            refresh.setShowTraces(trace.getShowTraces());
            svSession.setShowTraces(trace.getShowTraces());
            getParams.setShowTraces(trace.getShowTraces());
            tabbedReqProps.setShowTraces(trace.getShowTraces());
            mainFrame.setShowTraces(trace.getShowTraces());
            // The redirect helper is prepared first because the error paths below report through
            // redir.showError; an already initialized one is only given the new page context.
            if (!redir.getInitialized()) {
                trace.trace("SvcCommonObjects: p_svRedir is not initialized");
                redir.initialize(pageContext);
            } else {
                redir.setPageContext(pageContext);
                trace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
            }
            // Whatever trace text each helper has gathered is written into the response after each
            // setup step.
            out.print(trace.outputTraces());
            out.print(redir.outputTraces());
            // The application bean is configured from config.txt under WEB-INF/classes of the web
            // root; a real path of "/srv/app" gets its missing separator added and gives
            // "/srv/app/WEB-INF/classes/config.txt".
            if (!application.getInitialized()) {
                trace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
                String realPath = pageContext.getServletContext().getRealPath("/");
                if (!realPath.endsWith(File.separator))
                    realPath = realPath + File.separator;
                String configPath = realPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
                trace.trace("SvcCommonObjects: config.txt is located at: " + configPath);
                File file = new File(configPath);
                // A missing or unreadable file shows an error that points back to the login page
                // and ends the request; a failure inside initialize is only traced, and the
                // request continues.
                if (!file.exists() || !file.canRead()) {
                    redir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + configPath);
                    redir.showError("The RequisiteWeb configuration file could not be read: " + configPath, "Login_Page.jsp");
                    out.print(trace.outputTraces());
                    out.print(redir.outputTraces());
                    return;
                }
                try {
                    application.setServletContext(servletContext);
                    application.initialize(configPath);
                    application.setBrowserBaseCaption("RequisiteWeb");
                    trace.trace("SvcCommonObjects: initialized g_bnApplication");
                }
                catch (Exception e) {
                    application.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
                }
            }
            out.print(trace.outputTraces());
            out.print(application.outputTraces());
            // The resource bean's locale comes from the application bean's language and country,
            // so it must follow application setup; exceptions here are traced and do not stop the
            // request.
            if (!resource.getInitialized()) {
                trace.trace("SvcCommonObjects: g_bnResource is not initialized");
                try {
                    resource.setServletContext(servletContext);
                    resource.initialize(new Locale(application.getLocaleLanguage(), application.getLocaleCountry()));
                }
                catch (Exception e) {
                    resource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
                }
            }
            out.print(trace.outputTraces());
            out.print(resource.outputTraces());
            // The refresh and session helpers are initialized once per session and are only given
            // the new page context on later requests.
            if (!refresh.getInitialized()) {
                trace.trace("SvcCommonObjects: s_svRefresh is not initialized");
                refresh.initialize(pageContext);
            } else {
                refresh.setPageContext(pageContext);
                trace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
            }
            out.print(trace.outputTraces());
            out.print(refresh.outputTraces());
            if (!svSession.getInitialized()) {
                trace.trace("SvcCommonObjects: s_svSession is not initialized");
                svSession.initialize(pageContext);
            } else {
                svSession.setPageContext(pageContext);
                trace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
            }
            out.print(trace.outputTraces());
            out.print(svSession.outputTraces());
            // Initialization runs once, but the servlet context and session were already set above
            // for every request.
            if (!htmlUtils.getInitialized()) {
                trace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
                htmlUtils.setServletContext(servletContext);
                htmlUtils.setSession(session);
                htmlUtils.initialize();
            }
            out.print(trace.outputTraces());
            out.print(htmlUtils.outputTraces());
            if (!location.getInitialized())
                location.initialize(pageContext);
            else
                location.setPageContext(pageContext);
            // getParams is initialized once per session and afterwards only gets the new page
            // context.
            if (!getParams.getInitialized())
                getParams.initialize(pageContext);
            else
                getParams.setPageContext(pageContext);
            // tabbedReqProps is page scoped, so in practice this takes the initialize branch on
            // every request.
            if (!tabbedReqProps.getInitialized())
                tabbedReqProps.initialize(pageContext);
            else
                tabbedReqProps.setPageContext(pageContext);
            // The first request of a session only initializes the main frame bean; later requests
            // have it process the content frame using the request and the help bean.
            if (!mainFrame.getInitialized())
                mainFrame.initialize();
            else
                mainFrame.processContentFrame(request, help);
            out.print(trace.outputTraces());
            out.print(location.outputTraces());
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
            // The pool manager is kept in application scope (4) despite its key prefix, so every
            // session shares one manager and its pools.
            RPXPoolManager poolManager;
            synchronized (servletContext) {
                poolManager = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", 4);
                if (poolManager == null) {
                    poolManager = new RPXPoolManager();
                    pageContext.setAttribute("s_bnRPXPoolMgr", poolManager, 4);
                }
            }
            out.write(_jsp_string1);
            ServProject svProject;
            synchronized (session) {
                svProject = (ServProject) pageContext.getAttribute("s_svProj", 3);
                if (svProject == null) {
                    svProject = new ServProject();
                    pageContext.setAttribute("s_svProj", svProject, 3);
                }
            }
            out.write(_jsp_string1);
            ServUser svUser;
            synchronized (session) {
                svUser = (ServUser) pageContext.getAttribute("s_svUser", 3);
                if (svUser == null) {
                    svUser = new ServUser();
                    pageContext.setAttribute("s_svUser", svUser, 3);
                }
            }
            out.write(_jsp_string1);
            ServPkgExplorer pkgExplorer;
            synchronized (session) {
                pkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", 3);
                if (pkgExplorer == null) {
                    pkgExplorer = new ServPkgExplorer();
                    pageContext.setAttribute("s_svPkgExplorer", pkgExplorer, 3);
                }
            }
            out.write(_jsp_string9);
            // The connection settings are trimmed copies of the application bean's values.
            String userID = application.getRPXUserID().trim();
            String domain = application.getRPXDomain().trim();
            String serverName = application.getRPXServerName().trim();
            String password = application.getRPXPassword().trim();
            int i = 0;
            svProject.setShowTraces(trace.getShowTraces());
            svUser.setShowTraces(trace.getShowTraces());
            pkgExplorer.setShowTraces(trace.getShowTraces());
            String defaultInstallType = "1";
            // The install type must be "1" or "2" after trimming; any other value, or any
            // exception while reading it, shows an error built from two resource strings and stops
            // the request.
            try {
                String installType = application.getRPXInstallType().trim();
                trace.trace("SvcRPXObjects: install type: " + installType);
                if (!installType.equals("1") && !installType.equals("2"))
                    throw new IllegalStateException();
            }
            catch (Exception e) {
                redir.showError(resource.resStr(85500) + resource.resStr(85303), "");
                out.print(redir.outputTraces());
                out.print(trace.outputTraces());
                return;
            }
            out.print(trace.outputTraces());
            // Project, user and package explorer helpers are set up in that order, and the trace
            // index j is 0, 1 or 2 respectively.
            ServReqWebServlet[] servlets = {
                svProject, svUser, pkgExplorer
            };
            for (int j = 0; j < servlets.length; j++) {
                ServReqWebServlet servlet = servlets[j];
                if (!servlet.getInitialized()) {
                    trace.trace("SvcRPXObjects: servlet " + j + " is not initialized");
                    servlet.initialize(pageContext);
                } else {
                    servlet.setPageContext(pageContext);
                    trace.trace("SvcRPXObjects: servlet " + j + " is initialized; reset page context");
                }
                out.print(trace.outputTraces());
                out.print(servlet.outputTraces());
                // If a helper is still uninitialized after initialize, the request stops here; no
                // pooled instance has been taken yet, so nothing needs releasing.
                if (!servlet.getInitialized()) {
                    trace.trace("SvcRPXObjects: halting; initialization failed for servlet " + j);
                    return;
                }
            }

            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string9);
            ServReq svReq;
            synchronized (session) {
                svReq = (ServReq) pageContext.getAttribute("s_svReq", 3);
                if (svReq == null) {
                    svReq = new ServReq();
                    pageContext.setAttribute("s_svReq", svReq, 3);
                }
            }
            out.write(_jsp_string1);
            BeanUtil util;
            synchronized (pageContext) {
                util = (BeanUtil) pageContext.getAttribute("p_bnUtil", 1);
                if (util == null) {
                    util = new BeanUtil();
                    pageContext.setAttribute("p_bnUtil", util, 1);
                }
            }
            out.write(_jsp_string9);
            // The pool is chosen by the project file path held in the session bean, and the
            // instance is taken under the tag "ReqsCreate_Ctl.jsp", the same tag passed to every
            // releaseRPXInstance call below.
            RPXPool rpxPool = poolManager.getRPXPool(svSession.getRQSFilePath());
            RPXInstance rpx = rpxPool.getRPX("ReqsCreate_Ctl.jsp");
            // Everything that uses the instance sits in this try so that an exception releases it
            // before the exception is passed on to the outer handler.
            try {
            Project project = rpx.getProject();
            // An instance with no open project opens one with the session's path, host ID,
            // credentials and the project's relation option; a reused one has its project info
            // reread and its login user checked against the session user, and both branches store
            // the project GUID in the session bean.
            if (project == null) {
                project = rpx.openProject(svSession.getRQSFilePath(), svUser.userHostID(pageContext), svSession.getUserID(), svSession.getUserPWD(), svProject.getEnumRelProjOptionAsSpecified());
                svProject.readProjInfo(rpx);
                svSession.setProjGUID(project.getGUID());
            } else {
                svProject.readProjInfo(rpx);
                svProject.checkNchangeLoginUser(svSession.getUserID(), svSession.getUserPWD());
                svSession.setProjGUID(project.getGUID());
            }
            // The pool and instance are published in page scope so other code handling this page
            // can reach them.
            synchronized (pageContext) {
                pageContext.setAttribute("oRPXPool", rpxPool, 1);
                pageContext.setAttribute("oRPXInstance", rpx, 1);
            }
            out.write(_jsp_string9);
                out.write(_jsp_string9);
                svReq.setShowTraces(trace.getShowTraces());
                if (!svReq.getInitialized()) {
                    trace.trace("SvcRPXObjects: servlet s_svReqis not initialized");
                    svReq.initialize(pageContext);
                } else {
                    svReq.setPageContext(pageContext);
                    trace.trace("SvcRPXObjects: servlet s_svReq is initialized; reset page context");
                }
                out.print(trace.outputTraces());
                out.print(svReq.outputTraces());
                out.write(_jsp_string9);
                // With a ParentKey the new requirement takes the parent's type; without one the
                // type key comes from the lstReqTypes form field.
                String parentKey = getParameter(pageContext, "ParentKey");
                rpx.getBeanRPX();
                String reqTypeKey = null;
                if (parentKey != null) {
                    trace.trace("Parent ReqKey = " + parentKey);
                    Requirement requirement;
                    try {
                        // Any exception while reading the parent is traced, the instance is
                        // released, and the user is sent back to ReqsCreate_Page.jsp with a
                        // resource message followed by the exception text.
                        requirement = new Requirement(project.GetRequirement(parentKey, 1, 1, 0));
                        if (requirement == null) {
                            throw new NullPointerException();
                        }
                    }
                    catch (Exception e) {
                        trace.trace("Exception occurred while getting the Requirement: " + e);
                        util.releaseRPXInstance(rpxPool, rpx, "ReqsCreate_Ctl.jsp");
                        redir.showError(resource.resStr(36051) + e, "ReqsCreate_Page.jsp");
                        out.print(redir.outputTraces());
                        return;
                    }
                    // Document-based parents cannot take child requirements; the error links back
                    // to the parent's own requirement page, built by getReqURL from "ReqKey=" plus
                    // the key.
                    if (requirement.IsDocBased()) {
                        redir.trace("can't create child reqs of doc-based parents");
                        util.releaseRPXInstance(rpxPool, rpx, "ReqsCreate_Ctl.jsp");
                        redir.showError(resource.resStr(36052), mainFrame.getReqURL(1, "ReqKey=" + parentKey));
                        out.print(redir.outputTraces());
                        return;
                    }
                    try {
                        // The parent's integer type key becomes a decimal string, so 42 becomes
                        // "42", giving both branches a String key for the lookup below.
                        reqTypeKey = Integer.toString(requirement.getReqTypeKey());
                        if (reqTypeKey == null)
                            throw new NullPointerException();
                    }
                    catch (Exception e) {
                        redir.trace("Exception occurred while getting Parent ReqType: " + e);
                        util.releaseRPXInstance(rpxPool, rpx, "ReqsCreate_Ctl.jsp");
                        redir.showError(resource.resStr(36053), "");
                        out.print(redir.outputTraces());
                        return;
                    }
                } else {
                    // This value is null when the form sends no lstReqTypes; the lookup below
                    // turns any exception it throws into a resource-message error.
                    reqTypeKey = getParameter(pageContext, "lstReqTypes");
                    trace.trace("Form ReqTypeKey = " + reqTypeKey);
                }
                out.print(trace.outputTraces());
                ReqType reqType;
                try {
                    // Both sources of the type key meet here; a failed lookup releases the
                    // instance and shows an error with an empty return target.
                    reqType = new ReqType(project.getReqType(reqTypeKey, 1));
                    if (reqType == null) {
                        throw new NullPointerException();
                    }
                }
                catch (Exception e) {
                    trace.trace("Exception occurred while getting ReqType: " + e);
                    util.releaseRPXInstance(rpxPool, rpx, "ReqsCreate_Ctl.jsp");
                    redir.showError(resource.resStr(36053), "");
                    out.print(redir.outputTraces());
                    return;
                }
                trace.trace("Got reqtype");
                // Creation goes ahead when either permission query returns non-zero; only when
                // both return 0 is the instance released and an error shown.
                if (project.getPermissionsForReqType(reqType.getKey()) == 0 && project.getPermissionsForReqType(7) == 0) {
                    redir.trace("No rights to create a req of this type?");
                    util.releaseRPXInstance(rpxPool, rpx, "ReqsCreate_Ctl.jsp");
                    redir.showError(resource.resStr(36054), "");
                    out.print(redir.outputTraces());
                    return;
                }
                else
                    trace.trace("they have permissions to create");
                // The destination query always starts with Context=11, then adds whichever keys
                // are present; a type key "42" and parent "17" give
                // "Context=11&lstReqTypes=42&ParentKey=17".
                String query = "Context=11";
                if (reqTypeKey != null)
                    query = query + "&" + "lstReqTypes" + "=" + reqTypeKey;
                if (parentKey != null)
                    query = query + "&" + "ParentKey" + "=" + parentKey;
                String reqURL = mainFrame.getReqURL(1, query);
                trace.trace("Destnation Page is" + reqURL);
                out.print(trace.outputTraces());
                // The chosen type key is remembered in the session before redirecting, and the
                // instance is released after the redirect call.
                session.setAttribute("s_sLastCreateReqTypeKey", reqTypeKey);
                redir.reqWebReDir(reqURL);
                out.write(_jsp_string1);
            }
            catch (Exception e) {
                // Releases the instance on any Exception from the block above and rethrows it to
                // the outer handler, which sends it to the page's error handling.
                util.releaseRPXInstance(rpxPool, rpx, "ReqsCreate_Ctl.jsp");
                throw e;
            }
            util.releaseRPXInstance(rpxPool, rpx, "ReqsCreate_Ctl.jsp");
        }
        catch (Throwable throwable) {
            // A SkipPageException counts as a normal early stop; any other Throwable clears
            // buffered output, when there is a buffer, and is passed to handlePageException.
            if (!(throwable instanceof SkipPageException)) {
                if (writer != null && writer.getBufferSize() != 0)
                    writer.clearBuffer();
                if (pageContext != null)
                    pageContext.handlePageException(throwable);
                return;
            }
            // The WebSphere variant prints its stack trace only when tracing is enabled.
            if (throwable instanceof WsSkipPageException)
                ((WsSkipPageException) throwable).printStackTraceIfTraceEnabled();
        }
        finally {
            // Because this runs in finally, the page context is released after every return above
            // as well as after exceptions.
            if (factory != null)
                factory.releasePageContext(pageContext);
        }
    }

    private static final char _jsp_string8[];

    private static final char _jsp_string3[];

    private static final char _jsp_string7[];

    private static final char _jsp_string9[];

    /**
     * The char arrays below are the fixed page text written between steps, built once in the
     * static block.
     */
    private static final char _jsp_string1[];

    private static final char _jsp_string5[];

    private static final char _jsp_string11[];

    private static final char _jsp_string4[];

    private static final char _jsp_string6[];

    private static final char _jsp_string10[];

    private static final char _jsp_string2[];

    static {
        // Fragment 1 is a single CRLF and fragment 9 a double CRLF; they are written between steps
        // so the response keeps the page's line layout.
        _jsp_string1 = "\r\n".toCharArray();
        // Fragments 2, 3 and 4 form the popup login page: its script focuses the opener, moves the
        // opener's top frame to the login page and closes the popup, or moves this window's top
        // frame when there is no opener.
        _jsp_string2 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
        _jsp_string3 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
        _jsp_string4 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
        _jsp_string5 = " ".toCharArray();
        _jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
        // Fragments 7 and 8 wrap the escaped query string: 7 ends just after Login_Page.jsp inside
        // the open quote, and 8 closes the quote, the script and the page.
        _jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
        _jsp_string8 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
        _jsp_string9 = "\r\n\r\n".toCharArray();
        _jsp_string10 = "\r\n\t\t\r\n".toCharArray();
        _jsp_string11 = " \r\n".toCharArray();
        _jspx_fnmap = null;
    }
}
