/*
 * Serves one request that renders the trace tree of a single requirement as HTML table rows, after
 * checking that the session is logged in. _jspService runs a fixed pipeline. It gets or creates
 * shared helper objects in application, session or page scope, spreads the show-traces flag to
 * them and initializes them in a set order. It then borrows a pooled RPX instance, makes sure the
 * session's project is open, asks the session view for a trace-tree XML document and turns it into
 * HTML. The request parameters are read through the session-scoped ServGetParams, so that object
 * must be set up before any call to getParameter. The RPX instance is given back to its pool on
 * each path out of the main work, and releasePageData always runs in the closing finally block.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.View;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanTraceTreeView;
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

import javax.servlet.ServletConfig;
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
import org.w3c.dom.Document;

/**
 * Page servlet class; every static field below is fixed text or data shared by all requests, and
 * all per-request state lives in locals of _jspService.
 */
public final class _ReqsViewTraceTreeHandler_5F_Ctl extends HttpJspBase
        implements JspClassInformation {

    private static ProtectedFunctionMapper _jspx_fnmap_0 = null;

    /**
     * Returns the shared static array itself rather than a copy, so a caller that writes into it
     * changes what later callers see.
     */
    public String[] getDependants() {
        return dependants;
    }

    /**
     * Method to return the class version
     *
     * @return a java.lang.String with the class version
     */
    public String getVersionInformation() {
        return classVersion;
    }

    /**
     * Method to allow the class consumer to determine if this class file was
     * generated in debug mode with inlined debug calls
     */
    public boolean isDebugClassFile() {
        return isDebugClassFile;
    }

    /**
     * is current page is for popup
     */
    private static boolean isPopup(HttpServletRequest request) {
        // Matches by substring anywhere in the URI, so "/app/ReqTabbedProp_Ctl.jsp?x" and any path
        // that merely contains "Browser" both count as popups; case matters, so "browser" does
        // not.
        String requestURI = request.getRequestURI();
        return requestURI.indexOf("Browser") != -1
                || requestURI.indexOf("Popup") != -1
                || requestURI.indexOf("ReqCreateFromAM_Ctl") != -1
                || requestURI.indexOf("ReqTabbedProp_Ctl") != -1
                || requestURI.indexOf("CQIntHandler_Ctl") != -1;
    }

    /**
     * True for any URI that contains "_Menu.jsp"; such requests get the login script instead of a
     * redirect that records the page.
     */
    private static boolean isMenu(HttpServletRequest request) {
        return request.getRequestURI().indexOf("_Menu.jsp") != -1;
    }

    /**
     * Chooses between a server-side forward to the login page (true) and a client-side script
     * redirect (false) when an ordinary page is requested without a login.
     */
    private static boolean isCtl(HttpServletRequest request) {
        return request.getRequestURI().indexOf("_Ctl.jsp") != -1;
    }

    /**
     * Matched by plain substring on the URI, like the other checks, so a query string is not
     * examined here.
     */
    private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
        return request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1;
    }

    /**
     * True for the main frame page or when the query string contains "Export", for example
     * "?mode=Export&id=4"; a null query string is tested first, so it never reaches indexOf.
     */
    private static boolean isNotValid(HttpServletRequest request) {
        return request.getRequestURI().indexOf("MainFrame.jsp") != -1
                || (request.getQueryString() != null && request.getQueryString()
                        .indexOf("Export") != -1);
    }

    // read request parameters through the session's ServGetParams
    private static String getParameter(PageContext pageContext, String key) {
        // The cast finds null and the call throws NullPointerException if the session holds no
        // ServGetParams yet; inside _jspService that object is created before the first
        // getParameter call.
        return ((ServGetParams) pageContext.getAttribute("s_svGetParams",
                PageContext.SESSION_SCOPE)).getParameter(pageContext, key);
    }

    /**
     * Same session lookup as getParameter but returns every value sent for the key; the same
     * precondition on s_svGetParams applies.
     */
    private static String[] getParameterValues(PageContext pageContext,
            String key) {
        return ((ServGetParams) pageContext.getAttribute("s_svGetParams",
                PageContext.SESSION_SCOPE)).getParameterValues(pageContext,
                key);
    }

    /**
     * Handles one request from top to bottom. It runs the login gate, then the shared-object setup
     * and initialization, then the RPX project checkout and the trace-tree rendering. Any
     * Throwable that escapes is handed to the page context's error handling, and the page context
     * is released on every exit.
     */
    public void _jspService(HttpServletRequest request,
            HttpServletResponse response) throws IOException,
            ServletException {
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        Object page = this;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object setLockObj = null;
        Object tempObj = null;
        try {
            // This type is set again with a UTF-8 charset once rendering starts; until then it
            // governs the login and error output.
            response.setContentType("text/html");
            _jspxFactory = JspFactory.getDefaultFactory();
            // Asks for a page context with a session, an 8192-character buffer and auto-flush on,
            // so output up to that size can still be discarded by clearBuffer in the Throwable
            // handler.
            pageContext = _jspxFactory.getPageContext((javax.servlet.Servlet) page, request, response,
                    null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            out.write(newline);
            out.write(newline);
            out.write(newline);
            // A missing or false s_bLogin attribute means not logged in; the cast throws
            // ClassCastException if some other type was stored there.
            if (((Boolean) session.getAttribute("s_bLogin")) == null
                    || !((Boolean) session.getAttribute("s_bLogin"))
                            .booleanValue()) {
                // goto Login page
                if (!isPkgExplorerNonDisplay(request) && !isPopup(request)
                        && !isMenu(request) && !isNotValid(request)) {
                    // Ordinary non-_Ctl pages remember where the user was heading and send the
                    // browser to the login page by script; _Ctl requests are forwarded on the
                    // server instead.
                    if (!isCtl(request)) {
                        // Example: "/app/ReqsView.jsp" with query "showMainFrame=true&k=3" is
                        // stored as "/app/ReqsView.jsp?&k=3", because only the first occurrence of
                        // the flag is removed.
                        String sRequestPage = request.getRequestURI();
                        if (request.getQueryString() != null) {
                            sRequestPage = sRequestPage + "?"
                                    + request.getQueryString();
                        }
                        // set s_sRequestPage
                        session.setAttribute("s_sRequestPage",
                                sRequestPage.replaceFirst("showMainFrame=true", ""));

                        // The body array ends inside a single-quoted JavaScript string right after
                        // the login page name, so the query printed next is appended to that URL
                        // and popupScriptTail closes the quote.
                        out.write(popupScriptHead);
                        out.write(popupScriptBody);
                        // escape the query string for the JavaScript string literal
                        String sQuery = String.valueOf(request.getQueryString())
                                .replace("\\", "\\\\").replace("'", "\\'")
                                .replace("<", "\\x3C");
                        // Backslashes are doubled first so the backslashes added for quotes are
                        // not doubled again; for example a='b'<c becomes a=\'b\'\x3Cc inside the
                        // script string.
                        out.print("?" + sQuery);
                        out.write(popupScriptTail);
                    } else {
                        out.write(space);
                        // The forward replaces the page output, so the single space written just
                        // before it is normally discarded from the buffer.
                        pageContext.forward("Login_Page.jsp");
                    }
                } else {
                    // Popup, menu, package-explorer and not-valid requests get a script that sends
                    // the opener window's top frame to the login page and closes the popup, or
                    // moves this window's top frame when there is no opener.
                    out.write(htmlStart);
                    out.write(loginScriptHead);
                    out.write(loginScriptTail);
                }
                // Leaving here still runs the outer finally, so the page context is released on
                // the login path too.
                return;
            }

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

            // Get-or-create with a second check under a lock: the lookup is repeated inside
            // synchronized so that two first requests racing on the same application cannot each
            // store their own BeanApplication. Application-scoped objects lock on the servlet
            // context.
            tempObj = pageContext.getAttribute("g_bnApplication",
                    PageContext.APPLICATION_SCOPE);
            BeanApplication g_bnApplication = null;
            if (tempObj == null) {
                // initialize g_bnApplication
                setLockObj = application;
                synchronized (setLockObj) {
                    tempObj = pageContext.getAttribute("g_bnApplication",
                            PageContext.APPLICATION_SCOPE);
                    if (tempObj == null) {
                        g_bnApplication = new BeanApplication();
                        pageContext.setAttribute("g_bnApplication",
                                g_bnApplication, PageContext.APPLICATION_SCOPE);
                    } else {
                        g_bnApplication = (BeanApplication) tempObj;
                    }
                }
            } else {
                g_bnApplication = (BeanApplication) tempObj;
            }

            out.write(newline);

            // Same get-or-create pattern for the application-wide resource bean, which later
            // supplies the localized error texts looked up by number.
            tempObj = pageContext.getAttribute("g_bnResource",
                    PageContext.APPLICATION_SCOPE);
            BeanResource g_bnResource = null;
            if (tempObj == null) {
                // initialize g_bnResource
                setLockObj = application;
                synchronized (setLockObj) {
                    tempObj = pageContext.getAttribute("g_bnResource",
                            PageContext.APPLICATION_SCOPE);
                    if (tempObj == null) {
                        g_bnResource = new BeanResource();
                        pageContext.setAttribute("g_bnResource",
                                g_bnResource, PageContext.APPLICATION_SCOPE);
                    } else {
                        g_bnResource = (BeanResource) tempObj;
                    }
                }
            } else {
                g_bnResource = (BeanResource) tempObj;
            }

            out.write(newline);

            // Page-scoped objects lock on the page context, which belongs to this request only, so
            // the second lookup matters little here; the shape is kept the same as for the wider
            // scopes.
            tempObj = pageContext.getAttribute("p_bnTrace",
                    PageContext.PAGE_SCOPE);
            BeanTrace p_bnTrace = null;
            if (tempObj == null) {
                // initialize p_bnTrace
                setLockObj = pageContext;
                synchronized (setLockObj) {
                    tempObj = pageContext.getAttribute("p_bnTrace",
                            PageContext.PAGE_SCOPE);
                    if (tempObj == null) {
                        p_bnTrace = new BeanTrace();
                        pageContext.setAttribute("p_bnTrace", p_bnTrace,
                                PageContext.PAGE_SCOPE);
                    } else {
                        p_bnTrace = (BeanTrace) tempObj;
                    }
                }
            } else {
                p_bnTrace = (BeanTrace) tempObj;
            }

            out.write(newline);

            // Session-scoped objects lock on the HttpSession, so concurrent requests in one
            // session share a single instance.
            tempObj = pageContext.getAttribute("s_bnHTMLUtils",
                    PageContext.SESSION_SCOPE);
            BeanHTMLUtils s_bnHTMLUtils = null;
            if (tempObj == null) {
                // initialize s_bnHTMLUtils
                setLockObj = session;
                synchronized (setLockObj) {
                    tempObj = pageContext.getAttribute("s_bnHTMLUtils",
                            PageContext.SESSION_SCOPE);
                    if (tempObj == null) {
                        s_bnHTMLUtils = new BeanHTMLUtils();
                        pageContext.setAttribute("s_bnHTMLUtils",
                                s_bnHTMLUtils, PageContext.SESSION_SCOPE);
                    } else {
                        s_bnHTMLUtils = (BeanHTMLUtils) tempObj;
                    }
                }
            } else {
                s_bnHTMLUtils = (BeanHTMLUtils) tempObj;
            }

            out.write(newline);

            // The redirect helper is page scoped, so it is created per request and initialized
            // further down before any showError call.
            tempObj = pageContext
                    .getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
            ServRedir p_svRedir = null;
            if (tempObj == null) {
                // initialize p_svRedir
                setLockObj = pageContext;
                synchronized (setLockObj) {
                    tempObj = pageContext.getAttribute("p_svRedir",
                            PageContext.PAGE_SCOPE);
                    if (tempObj == null) {
                        p_svRedir = new ServRedir();
                        pageContext.setAttribute("p_svRedir", p_svRedir,
                                PageContext.PAGE_SCOPE);
                    } else {
                        p_svRedir = (ServRedir) tempObj;
                    }
                }
            } else {
                p_svRedir = (ServRedir) tempObj;
            }

            out.write(newline);

            // Session-scoped and reused across requests; later requests only get their page
            // context reset rather than being initialized again.
            tempObj = pageContext.getAttribute("s_svRefresh",
                    PageContext.SESSION_SCOPE);
            ServRefresh s_svRefresh = null;
            if (tempObj == null) {
                // initialize s_svRefresh
                setLockObj = session;
                synchronized (setLockObj) {
                    tempObj = pageContext.getAttribute("s_svRefresh",
                            PageContext.SESSION_SCOPE);
                    if (tempObj == null) {
                        s_svRefresh = new ServRefresh();
                        pageContext.setAttribute("s_svRefresh", s_svRefresh,
                                PageContext.SESSION_SCOPE);
                    } else {
                        s_svRefresh = (ServRefresh) tempObj;
                    }
                }
            } else {
                s_svRefresh = (ServRefresh) tempObj;
            }

            out.write(newline);

            // Holds per-session values that are read later, such as the RQS file path, user ID and
            // password used to reach the project.
            tempObj = pageContext.getAttribute("s_svSession",
                    PageContext.SESSION_SCOPE);
            ServSession s_svSession = null;
            if (tempObj == null) {
                // initialize s_svSession
                setLockObj = session;
                synchronized (setLockObj) {
                    tempObj = pageContext.getAttribute("s_svSession",
                            PageContext.SESSION_SCOPE);
                    if (tempObj == null) {
                        s_svSession = new ServSession();
                        pageContext.setAttribute("s_svSession", s_svSession,
                                PageContext.SESSION_SCOPE);
                    } else {
                        s_svSession = (ServSession) tempObj;
                    }
                }
            } else {
                s_svSession = (ServSession) tempObj;
            }

            out.write(newline);

            // getParameter and getParameterValues depend on this session attribute, so this block
            // must run before any parameter is read.
            tempObj = pageContext.getAttribute("s_svGetParams",
                    PageContext.SESSION_SCOPE);
            ServGetParams s_svGetParams = null;
            if (tempObj == null) {
                // initialize s_svGetParams
                setLockObj = session;
                synchronized (setLockObj) {
                    tempObj = pageContext.getAttribute("s_svGetParams",
                            PageContext.SESSION_SCOPE);
                    if (tempObj == null) {
                        s_svGetParams = new ServGetParams();
                        pageContext.setAttribute("s_svGetParams",
                                s_svGetParams, PageContext.SESSION_SCOPE);
                    } else {
                        s_svGetParams = (ServGetParams) tempObj;
                    }
                }
            } else {
                s_svGetParams = (ServGetParams) tempObj;
            }

            out.write(newline);

            // Stored in page scope and locked on the page context despite its s_ prefix, so a new
            // instance is built for each request.
            tempObj = pageContext.getAttribute("s_svTabbedReqProps",
                    PageContext.PAGE_SCOPE);
            ServTabbedReqProps s_svTabbedReqProps = null;
            if (tempObj == null) {
                // initialize s_svTabbedReqProps
                setLockObj = pageContext;
                synchronized (setLockObj) {
                    tempObj = pageContext.getAttribute("s_svTabbedReqProps",
                            PageContext.PAGE_SCOPE);
                    if (tempObj == null) {
                        s_svTabbedReqProps = new ServTabbedReqProps();
                        pageContext.setAttribute("s_svTabbedReqProps",
                                s_svTabbedReqProps, PageContext.PAGE_SCOPE);
                    } else {
                        s_svTabbedReqProps = (ServTabbedReqProps) tempObj;
                    }
                }
            } else {
                s_svTabbedReqProps = (ServTabbedReqProps) tempObj;
            }

            out.write(newline);

            // Page scoped; it is initialized or given the new page context in the block that
            // prepares the common objects.
            tempObj = pageContext.getAttribute("p_svLocation",
                    PageContext.PAGE_SCOPE);
            ServLocation p_svLocation = null;
            if (tempObj == null) {
                // initialize p_svLocation
                setLockObj = pageContext;
                synchronized (setLockObj) {
                    tempObj = pageContext.getAttribute("p_svLocation",
                            PageContext.PAGE_SCOPE);
                    if (tempObj == null) {
                        p_svLocation = new ServLocation();
                        pageContext.setAttribute("p_svLocation",
                                p_svLocation, PageContext.PAGE_SCOPE);
                    } else {
                        p_svLocation = (ServLocation) tempObj;
                    }
                }
            } else {
                p_svLocation = (ServLocation) tempObj;
            }

            out.write(newline);

            // Session scoped; its first request only initializes it, and later requests call
            // processContentFrame instead.
            tempObj = pageContext.getAttribute("s_bnMainFrame",
                    PageContext.SESSION_SCOPE);
            BeanMainFrame s_bnMainFrame = null;
            if (tempObj == null) {
                // initialize s_bnMainFrame
                setLockObj = session;
                synchronized (setLockObj) {
                    tempObj = pageContext.getAttribute("s_bnMainFrame",
                            PageContext.SESSION_SCOPE);
                    if (tempObj == null) {
                        s_bnMainFrame = new BeanMainFrame();
                        pageContext.setAttribute("s_bnMainFrame",
                                s_bnMainFrame, PageContext.SESSION_SCOPE);
                    } else {
                        s_bnMainFrame = (BeanMainFrame) tempObj;
                    }
                }
            } else {
                s_bnMainFrame = (BeanMainFrame) tempObj;
            }

            out.write(blankLines);
            out.write(newline);
            out.write(tabLines);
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

            // Application-wide help bean, created on first use under the servlet-context lock.
            tempObj = pageContext.getAttribute("g_bnHelp",
                    PageContext.APPLICATION_SCOPE);
            BeanHelp g_bnHelp = null;
            if (tempObj == null) {
                // initialize g_bnHelp
                setLockObj = application;
                synchronized (setLockObj) {
                    tempObj = pageContext.getAttribute("g_bnHelp",
                            PageContext.APPLICATION_SCOPE);
                    if (tempObj == null) {
                        g_bnHelp = new BeanHelp();
                        pageContext.setAttribute("g_bnHelp", g_bnHelp,
                                PageContext.APPLICATION_SCOPE);
                    } else {
                        g_bnHelp = (BeanHelp) tempObj;
                    }
                }
            } else {
                g_bnHelp = (BeanHelp) tempObj;
            }

            out.write(newline);

            // Initialization needs the resource bean, which on a cold start is only initialized
            // further down, so help can stay uninitialized on the first request and is retried on
            // later ones.
            if (!g_bnHelp.getInitialized()) {
                g_bnHelp.initialize(g_bnResource);
            }

            if (!g_bnHelp.getInitialized()) {
                p_bnTrace
                        .trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
            }

            // The servlet context and trace flag are refreshed on each request even when the help
            // bean was already initialized.
            g_bnHelp.setServletContext(application);
            g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());

            out.write(blankLines);
            out.write(newline);

            // give the helpers the servlet context and session
            s_bnHTMLUtils.setServletContext(application);
            s_bnHTMLUtils.setSession(session);
            p_bnTrace.setServletContext(application);
            p_bnTrace.setSession(session);
            s_bnMainFrame.setServletContext(application);
            s_bnMainFrame.setSession(session);

            // the "log" setting is kept in the session
            tempObj = session.getAttribute("log");

            // A log value once stored in the session wins over the request parameter; the
            // parameter is read only while the session has none.
            String p_sLog = null;
            if (tempObj == null) {

                p_sLog = getParameter(pageContext, "log");
                if (p_sLog != null) {
                    // store in session
                    session.setAttribute("log", p_sLog);
                }
            } else {
                p_sLog = (String) tempObj;
            }

            if (p_sLog != null) {
                // Example: log=2 turns traces on and log=0 turns them off, while log=abc throws,
                // is ignored and leaves the flag as it was.
                try {
                    // if there is a log parameter then we turn on show traces
                    p_bnTrace.setShowTraces(Integer.parseInt(p_sLog) > 0);
                } catch (Exception e) {
                }
            }

            // Runs after the log setting is applied, so every helper follows the same trace flag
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

            // check and initialize page scope servlets
            if (!p_svRedir.getInitialized()) {
                // Page-scoped redirect helper: initialized when new, otherwise pointed at this
                // request's page context.
                p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
                p_svRedir.initialize(pageContext);
            } else {
                p_svRedir.setPageContext(pageContext);
                p_bnTrace
                        .trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
            }

            // Any collected trace text is printed into the page at each step, so traces come out
            // interleaved with the page output.
            out.print(p_bnTrace.outputTraces());
            out.print(p_svRedir.outputTraces());
            // do initialization in order

            if (!g_bnApplication.getInitialized()) {
                p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
                // prepare and verify configuration file

                String sPath = pageContext.getServletContext().getRealPath(
                        "/");
                // Example: a real path of "/srv/app" becomes
                // "/srv/app/WEB-INF/classes/config.txt"; the separator is added only when the path
                // lacks one.
                if (!sPath.endsWith(File.separator)) {
                    sPath += File.separator;
                }
                sPath += "WEB-INF" + File.separator + "classes"
                        + File.separator + "config.txt";
                p_bnTrace.trace("SvcCommonObjects: config.txt is located at: "
                        + sPath);

                File configFile = new File(sPath);

                // A missing or unreadable file shows an error that links back to the login page
                // and stops; the application bean stays uninitialized, so the next request checks
                // again.
                if (!configFile.exists() || !configFile.canRead()) {
                    p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: "
                            + sPath);
                    p_svRedir
                            .showError(
                                    "The RequisiteWeb configuration file could not be read: "
                                            + sPath, "Login_Page.jsp");
                    out.print(p_bnTrace.outputTraces());
                    out.print(p_svRedir.outputTraces());
                    return;
                } else {
                    try {
                        // A failure here is only traced and the request goes on, so later steps
                        // may find the application bean still uninitialized.
                        g_bnApplication.setServletContext(application);
                        g_bnApplication.initialize(sPath);
                        g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
                        p_bnTrace
                                .trace("SvcCommonObjects: initialized g_bnApplication");
                    } catch (Exception e) {
                        g_bnApplication
                                .trace("SvcCommonObjects: failed to initialize g_bnApplication: "
                                        + e);
                    }
                }
            }

            out.print(p_bnTrace.outputTraces());
            out.print(g_bnApplication.outputTraces());
            // initialize other servlets
            if (!g_bnResource.getInitialized()) {
                // The resource locale is built from language and country settings read from the
                // application bean, so this step has to follow the application initialization
                // above.
                p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
                try {
                    // have the locale Language and country
                    g_bnResource.setServletContext(application);
                    g_bnResource.initialize(new Locale(g_bnApplication
                            .getLocaleLanguage(), g_bnApplication
                            .getLocaleCountry()));
                } catch (Exception e) {
                    g_bnResource
                            .trace("SvcCommonObjects: failed to initialize g_bnResource: "
                                    + e);
                }
            }

            out.print(p_bnTrace.outputTraces());
            out.print(g_bnResource.outputTraces());
            // Session-scoped refresh helper: initialized once, then given each new page context.
            if (!s_svRefresh.getInitialized()) {
                p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
                s_svRefresh.initialize(pageContext);
            } else {
                s_svRefresh.setPageContext(pageContext);
                p_bnTrace
                        .trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
            }

            out.print(p_bnTrace.outputTraces());
            out.print(s_svRefresh.outputTraces());
            if (!s_svSession.getInitialized()) {
                p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
                s_svSession.initialize(pageContext);
            } else {
                s_svSession.setPageContext(pageContext);
                p_bnTrace
                        .trace("SvcCommonObjects: s_svSession is initialized; reset page context");
            }

            out.print(p_bnTrace.outputTraces());
            out.print(s_svSession.outputTraces());
            // Only a new utilities bean is initialized; its context and session were already set
            // above on every request.
            if (!s_bnHTMLUtils.getInitialized()) {
                p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");

                s_bnHTMLUtils.setServletContext(application);
                s_bnHTMLUtils.setSession(session);
                s_bnHTMLUtils.initialize();
            }

            out.print(p_bnTrace.outputTraces());
            out.print(s_bnHTMLUtils.outputTraces());
            // The three helpers below follow the same rule: initialize when new, otherwise attach
            // this request's page context.
            if (!p_svLocation.getInitialized()) {
                p_svLocation.initialize(pageContext);
            } else {
                p_svLocation.setPageContext(pageContext);
            }

            if (!s_svGetParams.getInitialized()) {
                s_svGetParams.initialize(pageContext);
            } else {
                s_svGetParams.setPageContext(pageContext);
            }

            if (!s_svTabbedReqProps.getInitialized()) {
                s_svTabbedReqProps.initialize(pageContext);
            } else {
                s_svTabbedReqProps.setPageContext(pageContext);
            }

            // The main frame bean is initialized on its first request only; only later requests
            // process the content frame with the help bean.
            if (!s_bnMainFrame.getInitialized()) {
                s_bnMainFrame.initialize();
            } else {
                s_bnMainFrame.processContentFrame(request, g_bnHelp);
            }

            out.print(p_bnTrace.outputTraces());
            out.print(p_svLocation.outputTraces());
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

            // Application-wide manager of RPX pools, shared by all sessions and locked on the
            // servlet context.
            tempObj = pageContext.getAttribute("s_bnRPXPoolMgr",
                    PageContext.APPLICATION_SCOPE);
            RPXPoolManager s_bnRPXPoolMgr = null;
            if (tempObj == null) {
                // initialize s_bnRPXPoolMgr
                setLockObj = application;
                synchronized (setLockObj) {
                    tempObj = pageContext.getAttribute("s_bnRPXPoolMgr",
                            PageContext.APPLICATION_SCOPE);
                    if (tempObj == null) {
                        s_bnRPXPoolMgr = new RPXPoolManager();
                        pageContext.setAttribute("s_bnRPXPoolMgr",
                                s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
                    } else {
                        s_bnRPXPoolMgr = (RPXPoolManager) tempObj;
                    }
                }
            } else {
                s_bnRPXPoolMgr = (RPXPoolManager) tempObj;
            }

            out.write(newline);

            // Session-scoped project helper; it is one of the three servlets checked in the loop
            // below.
            tempObj = pageContext.getAttribute("s_svProj",
                    PageContext.SESSION_SCOPE);
            ServProject s_svProj = null;
            if (tempObj == null) {
                // initialize s_svProj
                setLockObj = session;
                synchronized (setLockObj) {
                    tempObj = pageContext.getAttribute("s_svProj",
                            PageContext.SESSION_SCOPE);
                    if (tempObj == null) {
                        s_svProj = new ServProject();
                        pageContext.setAttribute("s_svProj", s_svProj,
                                PageContext.SESSION_SCOPE);
                    } else {
                        s_svProj = (ServProject) tempObj;
                    }
                }
            } else {
                s_svProj = (ServProject) tempObj;
            }

            out.write(newline);

            tempObj = pageContext.getAttribute("s_svUser",
                    PageContext.SESSION_SCOPE);
            ServUser s_svUser = null;
            if (tempObj == null) {
                // initialize s_svUser
                setLockObj = session;
                synchronized (setLockObj) {
                    tempObj = pageContext.getAttribute("s_svUser",
                            PageContext.SESSION_SCOPE);
                    if (tempObj == null) {
                        s_svUser = new ServUser();
                        pageContext.setAttribute("s_svUser", s_svUser,
                                PageContext.SESSION_SCOPE);
                    } else {
                        s_svUser = (ServUser) tempObj;
                    }
                }
            } else {
                s_svUser = (ServUser) tempObj;
            }

            out.write(newline);

            tempObj = pageContext.getAttribute("s_svPkgExplorer",
                    PageContext.SESSION_SCOPE);
            ServPkgExplorer s_svPkgExplorer = null;
            if (tempObj == null) {
                // initialize s_svPkgExplorer
                setLockObj = session;
                synchronized (setLockObj) {
                    tempObj = pageContext.getAttribute("s_svPkgExplorer",
                            PageContext.SESSION_SCOPE);
                    if (tempObj == null) {
                        s_svPkgExplorer = new ServPkgExplorer();
                        pageContext.setAttribute("s_svPkgExplorer",
                                s_svPkgExplorer, PageContext.SESSION_SCOPE);
                    } else {
                        s_svPkgExplorer = (ServPkgExplorer) tempObj;
                    }
                }
            } else {
                s_svPkgExplorer = (ServPkgExplorer) tempObj;
            }

            out.write(blankLines);

            // Each setting is trimmed, so a null from the application bean throws
            // NullPointerException, which escapes to the Throwable handler.
            String p_sUserID = g_bnApplication.getRPXUserID().trim();
            String p_sUserDomain = g_bnApplication.getRPXDomain().trim();
            String p_sUserServerName = g_bnApplication.getRPXServerName()
                    .trim();
            String p_sUserDBPassword = g_bnApplication.getRPXPassword().trim();
            int p_iMaxUsers = 0;

            s_svProj.setShowTraces(p_bnTrace.getShowTraces());
            s_svUser.setShowTraces(p_bnTrace.getShowTraces());
            s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

            // make sure the installation type is 1 or 2
            String p_sInstallType = "1";
            // Only the trimmed values "1" and "2" pass; for example " 2 " is accepted, while "3"
            // or a null value lands in the catch and stops the page with a localized error.
            try {
                p_sInstallType = g_bnApplication.getRPXInstallType().trim();
                p_bnTrace.trace("SvcRPXObjects: install type: "
                        + p_sInstallType);
                if (!p_sInstallType.equals("1")
                        && !p_sInstallType.equals("2"))
                    throw new IllegalStateException();
            } catch (Exception e) {

                p_svRedir.showError(
                        g_bnResource.resStr(85500)
                                + g_bnResource.resStr(85303), "");
                out.print(p_svRedir.outputTraces());
                out.print(p_bnTrace.outputTraces());
                return;
            }

            out.print(p_bnTrace.outputTraces());
            // Project, user and package-explorer servlets are initialized in this fixed order, and
            // the loop stops at the first that is still uninitialized afterwards; if index 1
            // fails, index 2 is never touched.
            ServReqWebServlet[] p_oServletArray = new ServReqWebServlet[3];
            p_oServletArray[0] = s_svProj;
            p_oServletArray[1] = s_svUser;
            p_oServletArray[2] = s_svPkgExplorer;
            for (int iServCount = 0; iServCount < p_oServletArray.length; iServCount++) {
                ServReqWebServlet p_oServlet = p_oServletArray[iServCount];

                if (!p_oServlet.getInitialized()) {
                    p_bnTrace
                            .trace("SvcRPXObjects: servlet " + iServCount
                                    + " is not initialized");
                    p_oServlet.initialize(pageContext);
                } else {
                    p_oServlet.setPageContext(pageContext);
                    p_bnTrace
                            .trace("SvcRPXObjects: servlet "
                                    + iServCount
                                    + " is initialized; reset page context");
                }

                out.print(p_bnTrace.outputTraces());
                out.print(p_oServlet.outputTraces());
                if (!p_oServlet.getInitialized()) {
                    p_bnTrace
                            .trace("SvcRPXObjects: halting; initialization failed for servlet "
                                    + iServCount);
                    // The page ends here without output of its own beyond traces, and the outer
                    // finally still releases the page context.
                    return;
                }
            }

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

            // Session-scoped requirement helper; its trace flag and initialization are handled
            // inside the rendering try block below.
            tempObj = pageContext.getAttribute("s_svReq",
                    PageContext.SESSION_SCOPE);
            ServReq s_svReq = null;
            if (tempObj == null) {
                // initialize s_svReq
                setLockObj = session;
                synchronized (setLockObj) {
                    tempObj = pageContext.getAttribute("s_svReq",
                            PageContext.SESSION_SCOPE);
                    if (tempObj == null) {
                        s_svReq = new ServReq();
                        pageContext.setAttribute("s_svReq", s_svReq,
                                PageContext.SESSION_SCOPE);
                    } else {
                        s_svReq = (ServReq) tempObj;
                    }
                }
            } else {
                s_svReq = (ServReq) tempObj;
            }

            out.write(newline);

            // Session-scoped view helper that supplies the current view, its type and the
            // trace-tree XML.
            tempObj = pageContext.getAttribute("s_svView",
                    PageContext.SESSION_SCOPE);
            ServView s_svView = null;
            if (tempObj == null) {
                // initialize s_svView
                setLockObj = session;
                synchronized (setLockObj) {
                    tempObj = pageContext.getAttribute("s_svView",
                            PageContext.SESSION_SCOPE);
                    if (tempObj == null) {
                        s_svView = new ServView();
                        pageContext.setAttribute("s_svView", s_svView,
                                PageContext.SESSION_SCOPE);
                    } else {
                        s_svView = (ServView) tempObj;
                    }
                }
            } else {
                s_svView = (ServView) tempObj;
            }

            out.write(newline);

            // Session-scoped tree renderer; the HTML it builds for expanded requirements is also
            // handed back to it for storage.
            tempObj = pageContext.getAttribute("s_bnTraceTreeView",
                    PageContext.SESSION_SCOPE);
            BeanTraceTreeView s_bnTraceTreeView = null;
            if (tempObj == null) {
                // initialize s_bnTraceTreeView
                setLockObj = session;
                synchronized (setLockObj) {
                    tempObj = pageContext.getAttribute("s_bnTraceTreeView",
                            PageContext.SESSION_SCOPE);
                    if (tempObj == null) {
                        s_bnTraceTreeView = new BeanTraceTreeView();
                        pageContext.setAttribute("s_bnTraceTreeView",
                                s_bnTraceTreeView, PageContext.SESSION_SCOPE);
                    } else {
                        s_bnTraceTreeView = (BeanTraceTreeView) tempObj;
                    }
                }
            } else {
                s_bnTraceTreeView = (BeanTraceTreeView) tempObj;
            }

            out.write(newline);

            // Page-scoped utility bean used here to give RPX instances back to their pool.
            tempObj = pageContext.getAttribute("p_bnUtil",
                    PageContext.PAGE_SCOPE);
            BeanUtil p_bnUtil = null;
            if (tempObj == null) {
                // initialize p_bnUtil
                setLockObj = pageContext;
                synchronized (setLockObj) {
                    tempObj = pageContext.getAttribute("p_bnUtil",
                            PageContext.PAGE_SCOPE);
                    if (tempObj == null) {
                        p_bnUtil = new BeanUtil();
                        pageContext.setAttribute("p_bnUtil", p_bnUtil,
                                PageContext.PAGE_SCOPE);
                    } else {
                        p_bnUtil = (BeanUtil) tempObj;
                    }
                }
            } else {
                p_bnUtil = (BeanUtil) tempObj;
            }

            out.write(blankLines);

            // get an RPX instance from the pool and open the project
            RPXPool p_oRPXPool = null;
            RPXInstance p_oRPXInstance = null;
            // Pools are looked up by the session's RQS file path, and the instance is checked out
            // under this page's name, the same tag used when it is released.
            p_oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePath());
            p_oRPXInstance = p_oRPXPool.getRPX("ReqsViewTree_Page.jsp");
            Project p_oProject = null;
            try {
                // A pooled instance may already hold a project; then the project info is refreshed
                // and the login user is checked, otherwise the project is opened with the
                // session's credentials.
                p_oProject = p_oRPXInstance.getProject();
                if (p_oProject != null) {
                    // refresh the project info from the RPX instance
                    s_svProj.readProjInfo(p_oRPXInstance);
                    // make sure the project's login user matches the session's
                    s_svProj.checkNchangeLoginUser(s_svSession.getUserID(),
                            s_svSession.getUserPWD());
                    s_svSession.setProjGUID(p_oProject.getGUID());
                } else {
                    p_oProject = p_oRPXInstance.openProject(s_svSession
                            .getRQSFilePath(), s_svUser.userHostID(pageContext),
                            s_svSession.getUserID(), s_svSession.getUserPWD(),
                            s_svProj.getEnumRelProjOptionAsSpecified());
                    s_svProj.readProjInfo(p_oRPXInstance);
                    s_svSession.setProjGUID(p_oProject.getGUID());
                }
            } catch (Exception e) {
                // On any failure the instance goes back to the pool before the exception is thrown
                // again, so a failed open does not keep it checked out.
                p_bnUtil.releaseRPXInstance(p_oRPXPool, p_oRPXInstance,
                        "ReqsViewTree_Page.jsp");
                throw e;
            }

            // put pool and instance in page scope
            synchronized (pageContext) {
                // Publishes the pool and instance in page scope for the rest of this request.
                pageContext.setAttribute("oRPXPool", p_oRPXPool,
                        PageContext.PAGE_SCOPE);
                pageContext.setAttribute("oRPXInstance", p_oRPXInstance,
                        PageContext.PAGE_SCOPE);
            }

            out.write(newline);
            // Errors from here on are caught below and printed as a message inside the page, and
            // releasePageData runs on every way out.
            try {
                out.write(newline);

                // Requirement and view helpers take the trace flag before initialization, matching
                // the common objects above.
                s_svReq.setShowTraces(p_bnTrace.getShowTraces());
                s_svView.setShowTraces(p_bnTrace.getShowTraces());

                // check and initialize page scope servlets
                if (!s_svReq.getInitialized()) {
                    // Same initialize-or-attach rule as the other servlets; no halt follows if
                    // initialization fails.
                    p_bnTrace
                            .trace("SvcRPXObjects: servlet s_svReqis not initialized");
                    s_svReq.initialize(pageContext);
                } else {
                    s_svReq.setPageContext(pageContext);
                    p_bnTrace
                            .trace("SvcRPXObjects: servlet s_svReq is initialized; reset page context");
                }

                out.print(p_bnTrace.outputTraces());
                out.print(s_svReq.outputTraces());
                if (!s_svView.getInitialized()) {
                    p_bnTrace
                            .trace("SvcRPXObjects: servlet s_svViewis not initialized");
                    s_svView.initialize(pageContext);
                } else {
                    s_svView.setPageContext(pageContext);
                    p_bnTrace
                            .trace("SvcRPXObjects: servlet s_svView is initialized; reset page context");
                }

                out.print(p_bnTrace.outputTraces());
                out.print(s_svView.outputTraces());
                out.write(newline);

                // All three keys stay 0 when their source is missing or not a number.
                int iReqKey = 0;
                int iViewKey = 0;
                int iDepth = 0;
                try {
                    // A missing Depth makes parseInt(null) throw, which is ignored, so depth stays
                    // 0.
                    iDepth = Integer.parseInt(getParameter(pageContext, "Depth"));
                } catch (Exception e) {
                }

                String iReqKeyString = "";
                try {
                    // Example: ReqKey=abc leaves the text "abc" with key 0, and a missing ReqKey
                    // leaves the text as returned by the parameter helper, so the string and the
                    // int can disagree.
                    iReqKeyString = getParameter(pageContext, "ReqKey");
                    iReqKey = Integer.parseInt(iReqKeyString);

                } catch (Exception e) {
                }

                View currentView = null;
                // Get the view
                p_bnTrace.trace("getting the view");
                // A null view only produces a trace; the view key is not used further below.
                currentView = s_svView.getSessionView(pageContext);
                if (currentView != null) {
                    iViewKey = currentView.getKey();
                    p_bnTrace
                            .trace("session view key=" + String.valueOf(iViewKey));
                }

                else {
                    p_bnTrace.trace("Session view is null.");
                }

                // Read whether or not a session view was found, and later passed along with the
                // HTML that is stored for the requirement.
                int iViewType = s_svView.getViewType();
                p_bnTrace.outputTraces();
                Document treeReqsDoc = null;

                out.write(indent2);
                // Switches the response to UTF-8 before the tree HTML is written.
                response.setContentType("text/html;charset=UTF-8");
                request.setCharacterEncoding("UTF-8");

                final String agent = request.getHeader("USER-AGENT");
                // Agents whose header contains "MSIE" get NO-CACHE and all others, including a
                // missing header, get NO-STORE.
                if (agent != null && agent.indexOf("MSIE") != -1) {
                    response.setHeader("CACHE-CONTROL", "NO-CACHE");
                } else {
                    response.setHeader("CACHE-CONTROL", "NO-STORE");
                }
                out.write(indent2);

                try {
                    // Only one requirement key is sent, and the depth left is 10 minus the Depth
                    // parameter; for example Depth=3 asks for 7 levels and a missing Depth asks
                    // for 10.
                    int[] iTreeReqKeys = new int[1];
                    iTreeReqKeys[0] = iReqKey;

                    p_bnTrace
                            .trace("Calling retrieveTraceTreeXMLReqs(pageContext, new int [iReqKey],10 - iDepth) .."
                                    + iReqKey + "And " + iDepth);
                    // Call the method retrieveTraceTreeXMLReqs with the
                    // iReqKey for 10-iDepth levels
                    treeReqsDoc = s_svView.retrieveTraceTreeXMLReqs(pageContext,
                            iTreeReqKeys, 10 - iDepth);
                    out.print(s_svView.outputTraces());
                } catch (Exception e) {
                    // error
                    StringBuffer sErrMsg = new StringBuffer();
                    p_bnTrace.trace("Unable to get XML Doc." + e.toString());
                    // On failure the instance is released here and the method returns, so the
                    // later release calls in this block are not reached.
                    p_bnUtil.releaseRPXInstance(p_oRPXPool, p_oRPXInstance,
                            "PackageExplorer_Page.jsp");
                    sErrMsg.append(
                            g_bnResource.resStr(43708))
                            .append("<br>");
                    sErrMsg.append(
                            g_bnResource.resStr(43709))
                            .append(e);
                    // The error texts come from two resource entries joined with a line break plus
                    // the exception text, with the main frame's home page as the link target.
                    p_svRedir.showError(sErrMsg.toString(), s_bnMainFrame
                            .getHomePageURL());
                    out.print(p_bnTrace.outputTraces());
                    out.print(p_svRedir.outputTraces());
                    // Returning still runs the finally block below, so releasePageData is called
                    // on this path as well.
                    return;
                }

                out.print(s_svView.outputTraces());
                out.write(indent4);

                // Create the HTML Doc corresponding to the XML document just
                // retrieved.
                if (treeReqsDoc != null) {

                    // The HTML is built from the XML tree, and the raw ReqKey text is passed along
                    // unchanged.
                    StringBuffer bufHtmlContent = s_bnTraceTreeView
                            .writeReqs(pageContext, treeReqsDoc, iReqKeyString);
                    // If the returned html string has tr, that indicates it
                    // has rows,
                    // otherwise there is no need to print anything.
                    if (bufHtmlContent.indexOf("<tr><td><table") >= 0) {
                        // Content is printed and handed to addExpandedReqsHTML with the ReqKey
                        // text, the project GUID and the view type only when it contains a row;
                        // otherwise nothing is written.
                        p_bnTrace.trace("HTML is" + bufHtmlContent);
                        // remember the expanded HTML for this requirement
                        s_bnTraceTreeView.addExpandedReqsHTML(iReqKeyString,
                                p_oProject.getGUID(), bufHtmlContent, iViewType);
                        out.println(bufHtmlContent);
                    }

                    p_bnTrace.outputTraces();
                }

                out.write(newline);

                out.println(s_svView.outputTraces());
                out.write(newline);

                // Normal return of the instance to its pool once rendering has finished.
                p_bnUtil.releaseRPXInstance(p_oRPXPool, p_oRPXInstance,
                        "ReqsViewTree_Page.jsp");

            } catch (Exception e) {
                // Guards against a null instance before releasing, then prints a localized message
                // followed by the exception message into the page.
                if (p_oRPXInstance != null) {
                    p_bnUtil.releaseRPXInstance(p_oRPXPool, p_oRPXInstance,
                            "ReqsViewTree_Page.jsp");
                }
                out.println(g_bnResource.resStr(43732));
                out.println(e.getMessage());
            } finally {
                // Runs after success, after the early error return and after the catch above
                // alike.
                p_bnTrace.trace("Entering the finally block, ReqsViewTree_Page.jsp");
                p_bnTrace.outputTraces();
                s_svView.releasePageData(pageContext);
            }

        } catch (Throwable t) {
            // A skip-page exception only stops the page; any other Throwable discards the buffered
            // output and goes to the page context's error handling.
            if (!(t instanceof SkipPageException)) {
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (pageContext != null)
                    pageContext.handlePageException(t);
            } else {
                if (t instanceof WsSkipPageException)
                    ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
            }
        } finally {
            // Gives the page context back to the factory on every exit, including the early
            // returns.
            if (_jspxFactory != null)
                _jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Six dependency entries returned by getDependants; each is a page path followed by
     * caret-separated stamps.
     */
    private static String[] dependants = new String[6];
    private static String classVersion;

    static {
        // Fills the version string and the dependency list once, when the class loads.
        classVersion = new String("6.0.2.0");
        dependants[0] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
        dependants[1] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
        dependants[2] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
        dependants[3] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
        dependants[4] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
        dependants[5] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
    }

    private static boolean isDebugClassFile = false;
    /**
     * Carriage return plus line feed, written between steps to keep the page's line layout.
     */
    private static final char[] newline = { '\r', '\n' };
    /**
     * Opening html, head and script tags written before the login script for popup and menu
     * requests.
     */
    private static final char[] htmlStart = { '\r', '\n', '<', 'h', 't', 'm',
            'l', '>', '\r', '\n', '\t', '<', 'h', 'e', 'a', 'd', '>', '\r',
            '\n', '\t', '\t', '<', 's', 'c', 'r', 'i', 'p', 't', ' ', 'l',
            'a', 'n', 'g', 'u', 'a', 'g', 'e', '=', '\"', 'J', 'a', 'v', 'a',
            'S', 'c', 'r', 'i', 'p', 't', '\"', '>', '\r', '\n', '\t', '\t' };
    /**
     * Script function that focuses the opener and points its top frame at the login page, then
     * closes this window, or moves this window's top frame when there is no opener.
     */
    private static final char[] loginScriptHead = { '<', '!', '-', '-', '\r',
            '\n', '\t', '\t', '\t', 'f', 'u', 'n', 'c', 't', 'i', 'o', 'n',
            ' ', 'S', 'h', 'o', 'w', 'L', 'o', 'g', 'i', 'n', 'P', 'a', 'g',
            'e', '(', ')', ' ', '{', '\r', '\n', '\t', '\t', '\t', '\t', 'i',
            'f', ' ', '(', 's', 'e', 'l', 'f', '.', 'o', 'p', 'e', 'n', 'e',
            'r', ')', ' ', '{', '\r', '\n', '\t', '\t', '\t', '\t', '\t', 's',
            'e', 'l', 'f', '.', 'o', 'p', 'e', 'n', 'e', 'r', '.', 'f', 'o',
            'c', 'u', 's', '(', ')', '\r', '\n', '\t', '\t', '\t', '\t', '\t',
            's', 'e', 'l', 'f', '.', 'o', 'p', 'e', 'n', 'e', 'r', '.', 't',
            'o', 'p', '.', 'l', 'o', 'c', 'a', 't', 'i', 'o', 'n', '.', 'h',
            'r', 'e', 'f', '=', '\'', 'L', 'o', 'g', 'i', 'n', '_', 'P', 'a',
            'g', 'e', '.', 'j', 's', 'p', '\'', '\r', '\n', '\t', '\t', '\t',
            '\t', '\t', 'w', 'i', 'n', 'd', 'o', 'w', '.', 'c', 'l', 'o', 's',
            'e', '(', ')', '\r', '\n', '\t', '\t', '\t', '\t', '}', '\r', '\n',
            '\t', '\t', '\t', '\t', 'e', 'l', 's', 'e', '\r', '\n', '\t', '\t',
            '\t', '\t', '\t', 'w', 'i', 'n', 'd', 'o', 'w', '.', 't', 'o', 'p',
            '.', 'l', 'o', 'c', 'a', 't', 'i', 'o', 'n', '.', 'h', 'r', 'e',
            'f', '=', '\'', 'L', 'o', 'g', 'i', 'n', '_', 'P', 'a', 'g', 'e',
            '.', 'j', 's', 'p', '\'', '\r', '\n', '\t', '\t', '\t', '}',
            '\r', '\n', '\t', '\t', '/', '/', ' ', '-', '-', '>' };
    /**
     * Closes the script and adds a body whose onLoad calls the login function, so the redirect
     * happens as soon as the page loads.
     */
    private static final char[] loginScriptTail = { '\r', '\n', '\t', '\t',
            '<', '/', 's', 'c', 'r', 'i', 'p', 't', '>', '\r', '\n', '\t',
            '<', 'b', 'o', 'd', 'y', ' ', 'o', 'n', 'L', 'o', 'a', 'd', '=',
            '\"', 'S', 'h', 'o', 'w', 'L', 'o', 'g', 'i', 'n', 'P', 'a', 'g',
            'e', '(', ')', '\"', '>', '\r', '\n', '\t', '<', '/', 'b', 'o',
            'd', 'y', '>', '\r', '\n', '<', '/', 'h', 't', 'm', 'l', '>', '\r',
            '\n' };
    private static final char[] space = { ' ' };
    /**
     * Opening tags for the redirect page sent to ordinary pages that are not logged in.
     */
    private static final char[] popupScriptHead = { '\r', '\n', '\t', '\t',
            '\t', '<', 'h', 't', 'm', 'l', '>', '\r', '\n', '\t', '\t', '\t',
            '\t', '<', 'h', 'e', 'a', 'd', '>', '\r', '\n', '\t', '\t', '\t',
            '\t', '\t', '<', 's', 'c', 'r', 'i', 'p', 't', ' ', 'l', 'a', 'n',
            'g', 'u', 'a', 'g', 'e', '=', '\"', 'J', 'a', 'v', 'a', 'S', 'c',
            'r', 'i', 'p', 't', '\"', '>', '\r', '\n', '\t', '\t', '\t', '\t',
            '\t' };
    /**
     * Ends inside a single-quoted string just after the login page name, so the escaped query
     * string must be printed right after it.
     */
    private static final char[] popupScriptBody = { '<', '!', '-', '-', '\r',
            '\n', '\t', '\t', '\t', '\t', '\t', '\t', 'f', 'u', 'n', 'c', 't',
            'i', 'o', 'n', ' ', 'S', 'h', 'o', 'w', 'L', 'o', 'g', 'i', 'n',
            'P', 'a', 'g', 'e', '(', ')', ' ', '{', '\r', '\n', '\t', '\t',
            '\t', '\t', '\t', '\t', '\t', 'w', 'i', 'n', 'd', 'o', 'w', '.',
            't', 'o', 'p', '.', 'l', 'o', 'c', 'a', 't', 'i', 'o', 'n', '.',
            'h', 'r', 'e', 'f', '=', '\'', 'L', 'o', 'g', 'i', 'n', '_', 'P',
            'a', 'g', 'e', '.', 'j', 's', 'p' };
    /**
     * Begins with the quote that closes the URL string, then closes the function and script and
     * calls the function from the body's onLoad.
     */
    private static final char[] popupScriptTail = { '\'', '\r', '\n', '\t',
            '\t', '\t', '\t', '\t', '\t', '}', '\r', '\n', '\t', '\t', '\t',
            '\t', '\t', '/', '/', ' ', '-', '-', '>', '\r', '\n', '\t', '\t',
            '\t', '\t', '\t', '<', '/', 's', 'c', 'r', 'i', 'p', 't', '>',
            '\r', '\n', '\t', '\t', '\t', '\t', '<', 'b', 'o', 'd', 'y', ' ',
            'o', 'n', 'L', 'o', 'a', 'd', '=', '\"', 'S', 'h', 'o', 'w', 'L',
            'o', 'g', 'i', 'n', 'P', 'a', 'g', 'e', '(', ')', '\"', '>', '\r',
            '\n', '\t', '\t', '\t', '\t', '<', '/', 'b', 'o', 'd', 'y', '>',
            '\r', '\n', '\t', '\t', '\t', '<', '/', 'h', 't', 'm', 'l', '>',
            '\r', '\n' };
    /**
     * Blank-line and indentation runs written between steps; they only shape the whitespace of the
     * response.
     */
    private static final char[] blankLines = { '\r', '\n', '\r', '\n' };
    private static final char[] tabLines = { '\r', '\n', '\t', '\t', '\r',
            '\n' };
    private static final char[] spaceNewline = { ' ', '\r', '\n' };
    private static final char[] indent2 = { '\r', '\n', '\t', '\t' };
    private static final char[] indent4 = { '\r', '\n', '\t', '\t', '\t', '\t' };
}
