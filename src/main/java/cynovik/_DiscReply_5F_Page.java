/*
 * Renders the page for replying to a discussion thread. It first checks the session login flag; a
 * logged-out user gets a login redirect script or a server-side forward to Login_Page.jsp,
 * depending on the request URI. Otherwise it looks up or creates shared helper objects in
 * application, session and page scope, binds each to the current page context and passes the trace
 * setting to all of them. It then borrows an RPX instance from a pool keyed by the session's
 * project file path, opens or reuses the project, and resolves the discussion and optional
 * response named by request parameters. Finally it renders the thread chain and a reply form that
 * posts to DiscReply_Ctl.jsp, handing the instance back to the pool through BeanUtil on each exit
 * after it is acquired.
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
import com.bravoria.reqpro.rpx.Response;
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
import java.util.ArrayList;
import java.util.List;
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

import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * Serves each request through _jspService; the static char arrays below hold fixed markup that
 * each request writes unchanged.
 */
public final class _DiscReply_5F_Page extends HttpJspBase implements
        JspClassInformation {
    /**
     * Eight page paths this page depends on, filled in by the static block and returned by
     * getDependants; storing more entries needs a larger array.
     */
    private static String[] dependants = new String[8];
    /**
     * Returned unchanged by getVersionInformation.
     */
    private static String classVersion = new String("6.0.2.0");
    /**
     * Constant false, returned by isDebugClassFile.
     */
    private static boolean isDebugClassFile = false;

    /**
     * Written with out.write(char[]), so every request reuses the same arrays instead of building
     * new strings.
     */
    private static final char[] NEWLINE = "\r\n".toCharArray();

    /**
     * Opens the html and script block for the logged-out branch that serves popups, menus and
     * similar pages; LOGIN_SCRIPT and LOGIN_TAIL complete it in that order.
     */
    private static final char[] POPUP_HEAD_PART = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t"
            .toCharArray();

    /**
     * ShowLoginPage: when the window has an opener, it focuses the opener, sends the opener's top
     * frame to Login_Page.jsp and closes itself; otherwise it sends this window's top frame there.
     */
    private static final char[] LOGIN_SCRIPT = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->"
            .toCharArray();

    /**
     * Closes the script and runs ShowLoginPage once the body loads.
     */
    private static final char[] LOGIN_TAIL = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n"
            .toCharArray();

    private static final char[] SPACE = " ".toCharArray();

    /**
     * Start of the logged-out markup for ordinary pages; it is followed by LOGIN_SCRIPT_INDENTED,
     * the escaped query string and LOGIN_TAIL_INDENTED.
     */
    private static final char[] POPUP_HEAD_INDENTED = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
            .toCharArray();

    /**
     * Ends inside an open JavaScript string right after Login_Page.jsp, so text printed next is
     * appended to the login URL.
     */
    private static final char[] LOGIN_SCRIPT_INDENTED = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp"
            .toCharArray();

    /**
     * Begins with the quote that closes the URL string opened by LOGIN_SCRIPT_INDENTED, so the two
     * must always be written as a pair around the query string.
     */
    private static final char[] LOGIN_TAIL_INDENTED = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
            .toCharArray();

    private static final char[] DOUBLE_NEWLINE = "\r\n\r\n".toCharArray();

    private static final char[] LINE_TAB_NEWLINE = "\r\n\t\t\r\n".toCharArray();

    private static final char[] SPACE_NEWLINE = " \r\n".toCharArray();

    private static final char[] SPACE_DOUBLE_NEWLINE = " \r\n\r\n".toCharArray();

    /**
     * Start of the reply page itself, written only after the discussion and any response have been
     * resolved.
     */
    private static final char[] HTML_HEAD_START = "\r\n<html>\r\n<head>\r\n    "
            .toCharArray();

    private static final char[] ENCODING_COMMENT = "<!-- Meta header which sets the character encoding for browser -->"
            .toCharArray();

    private static final char[] META_CHARSET = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">"
            .toCharArray();

    private static final char[] HEAD_INDENT = "\r\n    ".toCharArray();

    private static final char[] STYLE_LINK = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n"
            .toCharArray();

    /**
     * Opens the body and the form that posts to DiscReply_Ctl.jsp; the hidden key fields written
     * near the end of the request travel with it.
     */
    private static final char[] BODY_FORM_START = "\r\n</head>\r\n<body>\r\n<center>\r\n<form method=\"post\" action=\"DiscReply_Ctl.jsp\">\r\n"
            .toCharArray();

    private static final char[] FORM_END = "\r\n</form>\r\n</center>\r\n"
            .toCharArray();

    private static final char[] BODY_END = "\r\n</body>\r\n</html>\r\n"
            .toCharArray();

    /**
     * Upper bound on responses collected while walking up the parent chain: the list starts with
     * one response at level 1 and grows while the level is below 98, so it holds at most 98.
     */
    private static final int pc_iMaxResponses = 98;

    private static ProtectedFunctionMapper functionMapper = null;

    static {

		// Fills the eight dependants slots; each entry is a '^'-joined string starting with an
		// included page path.
		dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
		dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
		dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
		dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
		dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
		dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
		dependants[6] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
		dependants[7] = "/SvcStyleMain.jsp^1230003543000^Mon Dec 22 22:39:03 EST 2008";
	}

    /**
     * Returns the shared static array itself, so callers see and could change the same instance.
     */
    public String[] getDependants() {
        return dependants;
    }

    public String getVersionInformation() {
        return classVersion;
    }

    public boolean isDebugClassFile() {
        return isDebugClassFile;
    }

    /**
     * Plain substring tests on the request URI, so any URI containing "Browser" or "Popup", such
     * as /app/ReqBrowser_Page.jsp, counts as a popup.
     */
    private static boolean isPopup(HttpServletRequest request) {
        String requestUri = request.getRequestURI();
        return requestUri.indexOf("Browser") != -1
                || requestUri.indexOf("Popup") != -1
                || requestUri.indexOf("ReqCreateFromAM_Ctl") != -1
                || requestUri.indexOf("ReqTabbedProp_Ctl") != -1
                || requestUri.indexOf("CQIntHandler_Ctl") != -1;
    }

    /**
     * True when the URI contains "_Menu.jsp" anywhere.
     */
    private static boolean isMenu(HttpServletRequest request) {
        return request.getRequestURI().indexOf("_Menu.jsp") != -1;
    }

    /**
     * True for any URI containing "_Ctl.jsp"; the login check forwards such requests instead of
     * writing a script.
     */
    private static boolean isCtl(HttpServletRequest request) {
        return request.getRequestURI().indexOf("_Ctl.jsp") != -1;
    }

    /**
     * Matches the package explorer page, which the login check treats like a popup.
     */
    private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
        return request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1;
    }

    /**
     * True for the main frame page, or for any request whose query string contains "Export"; the
     * null check keeps a request without a query string from throwing.
     */
    private static boolean isNotValid(HttpServletRequest request) {
        return request.getRequestURI().indexOf("MainFrame.jsp") != -1
                || ((null != request.getQueryString()) && (request
                        .getQueryString().indexOf("Export") != -1));
    }

    /**
     * Reads a parameter through the ServGetParams stored in session under s_svGetParams; it must
     * only run after that object has been created below, or the call is made on null and throws
     * NullPointerException.
     */
    private static String getParameter(PageContext pageContext,
            java.lang.String Key) {
        return ((ServGetParams) pageContext.getAttribute("s_svGetParams",
                PageContext.SESSION_SCOPE)).getParameter(pageContext, Key);
    }

    /**
     * Same lookup as getParameter but returns all values for the key through the session's
     * ServGetParams.
     */
    private static String[] getParameterValues(PageContext pageContext,
            java.lang.String Key) {
        return ((ServGetParams) pageContext.getAttribute("s_svGetParams",
                PageContext.SESSION_SCOPE)).getParameterValues(pageContext, Key);
    }

    /**
     * Appends indent-1 copies of "&nbsp; &nbsp;": genIndent(1) gives an empty string, genIndent(3)
     * gives two copies, and zero or negative values also give an empty string.
     */
    private String genIndent(int indent) {
        StringBuffer retval = new StringBuffer(2048);
        for (int i = 1; i < indent; i++) {
            retval = retval.append("&nbsp; &nbsp;");
        }
        return retval.toString();
    }

    /**
     * Handles the whole request in order: login check, helper setup, project and RPX instance
     * acquisition, discussion lookup, then rendering the thread and form. Early returns end the
     * page, and the finally block always releases the page context.
     */
    public void _jspService(HttpServletRequest request,
            HttpServletResponse response) throws java.io.IOException,
            ServletException {

        JspFactory jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;

        BeanApplication bnApplication = null;
        ServRedir svRedir = null;
        BeanTrace bnTrace = null;
        BeanMainFrame bnMainFrame = null;
        BeanResource bnResource = null;
        BeanHTMLUtils bnHTMLUtils = null;
        ServProject svProject = null;
        ServUser svUser = null;
        BeanUtil bnUtil = null;
        ServPkgExplorer svPkgExplorer = null;
        BeanHelp bnHelp = null;
        ServDisc svDisc = null;
        RPXPoolManager oMgr = null;
        ServRefresh svRefresh = null;
        ServSession svSession = null;
        ServGetParams svGetParams = null;
        ServTabbedReqProps svTabbedReqProps = null;
        ServLocation svLocation = null;

        try {
            jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // Arguments: no error page URL, session required, 8192-character buffer, autoflush on.
            pageContext = jspxFactory.getPageContext(this, request, response,
                    null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // Keeps the original writer so the Throwable handler can clear whatever is still
            // buffered.
            _jspx_out = out;

            out.write(NEWLINE);

            // Replaces the plain text/html type with a UTF-8 one; the request encoding is set
            // here, before any parameter is read, so parameters decode as UTF-8.
            response.setContentType("text/html;charset=UTF-8");
            request.setCharacterEncoding("UTF-8");

            String userAgent = request.getHeader("USER-AGENT");
            // Browsers whose user agent contains MSIE get NO-CACHE and all others NO-STORE; a
            // missing header takes the NO-STORE branch.
            if (userAgent != null && userAgent.indexOf("MSIE") != -1) {
                response.setHeader("CACHE-CONTROL", "NO-CACHE");
            } else {
                response.setHeader("CACHE-CONTROL", "NO-STORE");
            }

            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);

            Boolean bLogin = null;
            // A missing s_bLogin attribute is treated the same as false, meaning not logged in.
            bLogin = (Boolean) session.getAttribute("s_bLogin");
            if (bLogin == null || !bLogin.booleanValue()) {
                // If this is pkg Explorer ,then session is not yet created so
                // dont put the login page
                // If this is the callback page then do not send the login
                // screen
                if (isPkgExplorerNonDisplay(request) || isPopup(request)
                        || isMenu(request) || isNotValid(request)) {
                    // Logged-out popup, menu, package explorer and export-style requests get only
                    // the redirect script and return before any helper object is touched.
                    out.write(POPUP_HEAD_PART);
                    out.write(LOGIN_SCRIPT);
                    out.write(LOGIN_TAIL);

                    return;
                } else if (isCtl(request)) {
                    // The single space lands in the buffer; forward discards uncommitted buffered
                    // output and passes the request to the login page on the server.
                    out.write(SPACE);

                    pageContext.forward("Login_Page.jsp");
                    return;
                } else {

                    // Saves the requested URI plus any query string under s_sRequestPage with the
                    // first "showMainFrame=true" removed, e.g. /app/X.jsp?id=5&showMainFrame=true
                    // is stored as /app/X.jsp?id=5&.
                    String reqPage = request.getRequestURI();
                    if (request.getQueryString() != null) {
                        reqPage += "?" + request.getQueryString();
                    }
                    session.setAttribute("s_sRequestPage", reqPage.replaceFirst(
                            "showMainFrame=true", ""));

                    out.write(POPUP_HEAD_INDENTED);
                    // The print below escapes backslashes first, so the backslashes added before
                    // quotes are not doubled again, then single quotes, and turns '<' into \x3C so
                    // the text cannot close the script block; e.g. a'b becomes a\'b.
                    out.write(LOGIN_SCRIPT_INDENTED);
                    // the query string ends up inside a JavaScript string literal
                    out.print(("?" + request.getQueryString()).replace("\\", "\\\\")
                            .replace("'", "\\'").replace("<", "\\x3C"));
                    out.write(LOGIN_TAIL_INDENTED);

                    return;
                }
            }

            // These writes only emit blank lines ahead of the page markup and carry no content.
            out.write(DOUBLE_NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(DOUBLE_NEWLINE);
            out.write(NEWLINE);

            // Lookup-or-create under a lock on the ServletContext, so concurrent requests end up
            // sharing one BeanApplication; the same pattern follows, locking the context for g_
            // application beans, the session for session beans and pageContext for page beans.
            synchronized (application) {
                bnApplication = (BeanApplication) pageContext.getAttribute(
                        "g_bnApplication", PageContext.APPLICATION_SCOPE);
                if (null == bnApplication) {
                    bnApplication = new BeanApplication();
                    pageContext.setAttribute("g_bnApplication",
                            bnApplication, PageContext.APPLICATION_SCOPE);
                }
            }

            out.write(NEWLINE);

            synchronized (application) {
                bnResource = (BeanResource) pageContext.getAttribute(
                        "g_bnResource", PageContext.APPLICATION_SCOPE);
                if (null == bnResource) {
                    bnResource = new BeanResource();
                    pageContext.setAttribute("g_bnResource", bnResource,
                            PageContext.APPLICATION_SCOPE);
                }
            }

            out.write(NEWLINE);

            // Page scope begins empty for each request, so this branch creates a fresh BeanTrace
            // every time.
            synchronized (pageContext) {
                bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace",
                        PageContext.PAGE_SCOPE);
                if (null == bnTrace) {
                    bnTrace = new BeanTrace();
                    pageContext.setAttribute("p_bnTrace", bnTrace,
                            PageContext.PAGE_SCOPE);
                }
            }

            out.write(NEWLINE);

            // Session-scoped, so one BeanHTMLUtils is kept per user session; the lock keeps two
            // requests in the same session from creating two of them.
            synchronized (session) {
                bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute(
                        "s_bnHTMLUtils", PageContext.SESSION_SCOPE);
                if (null == bnHTMLUtils) {
                    bnHTMLUtils = new BeanHTMLUtils();
                    pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils,
                            PageContext.SESSION_SCOPE);
                }
            }

            out.write(NEWLINE);

            synchronized (pageContext) {
                svRedir = (ServRedir) pageContext.getAttribute("p_svRedir",
                        PageContext.PAGE_SCOPE);
                if (null == svRedir) {
                    svRedir = new ServRedir();
                    pageContext.setAttribute("p_svRedir", svRedir,
                            PageContext.PAGE_SCOPE);
                }
            }

            out.write(NEWLINE);

            synchronized (session) {
                svRefresh = (ServRefresh) pageContext.getAttribute(
                        "s_svRefresh", PageContext.SESSION_SCOPE);
                if (null == svRefresh) {
                    svRefresh = new ServRefresh();
                    pageContext.setAttribute("s_svRefresh", svRefresh,
                            PageContext.SESSION_SCOPE);
                }
            }

            out.write(NEWLINE);

            synchronized (session) {
                svSession = (ServSession) pageContext.getAttribute(
                        "s_svSession", PageContext.SESSION_SCOPE);
                if (null == svSession) {
                    svSession = new ServSession();
                    pageContext.setAttribute("s_svSession", svSession,
                            PageContext.SESSION_SCOPE);
                }
            }

            out.write(NEWLINE);

            // Created before any getParameter call, which depends on this session attribute.
            synchronized (session) {
                svGetParams = (ServGetParams) pageContext.getAttribute(
                        "s_svGetParams", PageContext.SESSION_SCOPE);
                if (null == svGetParams) {
                    svGetParams = new ServGetParams();
                    pageContext.setAttribute("s_svGetParams", svGetParams,
                            PageContext.SESSION_SCOPE);
                }
            }

            out.write(NEWLINE);

            // Stored in page scope under an s_ key, so unlike the s_ objects around it this one
            // lives only for the current request.
            synchronized (pageContext) {
                svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute(
                        "s_svTabbedReqProps", PageContext.PAGE_SCOPE);
                if (null == svTabbedReqProps) {
                    svTabbedReqProps = new ServTabbedReqProps();
                    pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps,
                            PageContext.PAGE_SCOPE);
                }
            }

            out.write(NEWLINE);

            synchronized (pageContext) {
                svLocation = (ServLocation) pageContext.getAttribute("p_svLocation",
                        PageContext.PAGE_SCOPE);
                if (null == svLocation) {
                    svLocation = new ServLocation();
                    pageContext.setAttribute("p_svLocation", svLocation,
                            PageContext.PAGE_SCOPE);
                }
            }

            out.write(NEWLINE);

            // Session-scoped main frame state; later it is either initialized or asked to process
            // the content frame.
            synchronized (session) {
                bnMainFrame = (BeanMainFrame) pageContext.getAttribute(
                        "s_bnMainFrame", PageContext.SESSION_SCOPE);
                if (null == bnMainFrame) {
                    bnMainFrame = new BeanMainFrame();
                    pageContext.setAttribute("s_bnMainFrame", bnMainFrame,
                            PageContext.SESSION_SCOPE);
                }
            }

            out.write(DOUBLE_NEWLINE);
            out.write(NEWLINE);
            out.write(LINE_TAB_NEWLINE);

            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(SPACE_NEWLINE);
            out.write(NEWLINE);
            out.write(DOUBLE_NEWLINE);

            out.write(NEWLINE);
            out.write(NEWLINE);

            out.write(NEWLINE);

            // Application-wide help bean, shared across every session like the other g_ objects.
            synchronized (application) {
                bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp",
                        PageContext.APPLICATION_SCOPE);
                if (null == bnHelp) {
                    bnHelp = new BeanHelp();
                    pageContext.setAttribute("g_bnHelp", bnHelp,
                            PageContext.APPLICATION_SCOPE);
                }
            }

            out.write(NEWLINE);

            // Help needs resources; on the first request bnResource is not yet initialized (that
            // happens further down), so the trace below is recorded and this check runs again on
            // later requests.
            if (!bnHelp.getInitialized()) {
                bnHelp.initialize(bnResource);
            }
            if (!bnHelp.getInitialized()) {
                bnTrace
                        .trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
            }

            // Rebound on every request, since the help bean is shared across requests.
            bnHelp.setServletContext(application);
            bnHelp.setShowTraces(bnTrace.getShowTraces());

            out.write(DOUBLE_NEWLINE);

            out.write(NEWLINE);

            // Binds these session-scoped helpers to the current context and session before their
            // initialize or processing calls further down.
            bnHTMLUtils.setServletContext(application);
            bnHTMLUtils.setSession(session);

            bnTrace.setServletContext(application);
            bnTrace.setSession(session);

            bnMainFrame.setServletContext(application);
            bnMainFrame.setSession(session);

            String flag = null;
            // The log flag is read from the session first and only taken from the "log" parameter
            // when absent; a positive integer turns traces on (log=2 on, log=0 off) and a
            // non-numeric value is ignored. A missing parameter stores null, which the servlet API
            // treats as removing the attribute, so the parameter is checked again next time.
            flag = (String) session.getAttribute("log");
            if (flag == null) {
                flag = getParameter(pageContext, "log");
                session.setAttribute("log", flag);
            }
            if (flag != null) {
                try {
                    bnTrace.setShowTraces((0 < Integer.parseInt(flag)));
                } catch (Exception ignore) {
                }
            }

            // Passes the one trace setting from bnTrace to every helper, so all traces are on or
            // off together.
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

            // First use calls initialize with the page context; an object that is already
            // initialized only gets the new page context. The same pattern repeats for the helpers
            // below.
            if (!svRedir.getInitialized()) {
                bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
                svRedir.initialize(pageContext);
            } else {
                svRedir.setPageContext(pageContext);
                bnTrace
                        .trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
            }

            // Collected traces are written into the page after each setup step, so trace output
            // appears inline in the response.
            out.print(bnTrace.outputTraces());
            out.print(svRedir.outputTraces());

            if (!bnApplication.getInitialized()) {
                bnTrace
                        .trace("SvcCommonObjects: g_bnApplication is not initialized!");
                // Builds the config path from the web root's real path, adding a separator when
                // missing, e.g. /srv/app becomes /srv/app/WEB-INF/classes/config.txt.
                String sConfigFilename = pageContext.getServletContext()
                        .getRealPath("/");
                if (!sConfigFilename.endsWith(File.separator)) {
                    sConfigFilename += File.separator;
                }
                sConfigFilename += "WEB-INF" + File.separator + "classes"
                        + File.separator + "config.txt";
                bnTrace.trace("SvcCommonObjects: config.txt is located at: "
                        + sConfigFilename);

                File fileConfig = new File(sConfigFilename);

                // A missing or unreadable config file produces an error that points to
                // Login_Page.jsp, then stops the page after writing the traces.
                if (!fileConfig.exists() || !fileConfig.canRead()) {
                    svRedir
                            .trace("SvcCommonObjects: config.txt does not exist or can't be read: "
                                    + sConfigFilename);
                    svRedir
                            .showError(
                                    "The RequisiteWeb configuration file could not be read: "
                                            + sConfigFilename,
                                    "Login_Page.jsp");
                    out.print(bnTrace.outputTraces());
                    out.print(svRedir.outputTraces());
                    return;
                } else {
                    // Failures here are only traced; rendering goes on, and because the
                    // initialized check runs on every request, initialization is tried again next
                    // time.
                    try {
                        bnApplication.setServletContext(application);
                        bnApplication.initialize(sConfigFilename);
                        bnApplication.setBrowserBaseCaption("RequisiteWeb");
                        bnTrace
                                .trace("SvcCommonObjects: initialized g_bnApplication");
                    } catch (Exception e) {
                        bnApplication
                                .trace("SvcCommonObjects: failed to initialize g_bnApplication: "
                                        + e);
                    }
                }
            }

            out.print(bnTrace.outputTraces());
            out.print(bnApplication.outputTraces());

            // Locale comes from bnApplication, so this must run after the application
            // initialization above.
            if (!bnResource.getInitialized()) {
                bnTrace
                        .trace("SvcCommonObjects: g_bnResource is not initialized");
                try {
                    bnResource.setServletContext(application);
                    bnResource.initialize(new Locale(bnApplication
                            .getLocaleLanguage(), bnApplication
                            .getLocaleCountry()));
                } catch (Exception e) {
                    bnResource
                            .trace("SvcCommonObjects: failed to initialize g_bnResource: "
                                    + e);
                }
            }

            out.print(bnTrace.outputTraces());
            out.print(bnResource.outputTraces());

            // Same initialize-or-rebind step for the refresh helper.
            if (!svRefresh.getInitialized()) {
                bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");

                svRefresh.initialize(pageContext);
            } else {
                svRefresh.setPageContext(pageContext);
                bnTrace
                        .trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
            }

            out.print(bnTrace.outputTraces());
            out.print(svRefresh.outputTraces());

            if (!svSession.getInitialized()) {
                bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
                svSession.initialize(pageContext);
            } else {
                svSession.setPageContext(pageContext);
                bnTrace
                        .trace("SvcCommonObjects: s_svSession is initialized; reset page context");
            }

            out.print(bnTrace.outputTraces());
            out.print(svSession.outputTraces());

            // Context and session are set again right before initialize, so initialize sees the
            // current ones.
            if (!bnHTMLUtils.getInitialized()) {
                bnTrace
                        .trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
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

            // The first request for a session initializes the main frame; later requests pass the
            // request and help bean to processContentFrame.
            if (!bnMainFrame.getInitialized()) {
                bnMainFrame.initialize();
            } else {
                bnMainFrame.processContentFrame(request, bnHelp);
            }

            out.print(bnTrace.outputTraces());
            out.print(svLocation.outputTraces());

            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(DOUBLE_NEWLINE);
            out.write(NEWLINE);

            // The pool manager is stored in application scope under s_bnRPXPoolMgr, so all
            // sessions share it despite the s_ prefix.
            synchronized (application) {
                oMgr = (RPXPoolManager) pageContext.getAttribute(
                        "s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
                if (null == oMgr) {
                    oMgr = new RPXPoolManager();
                    pageContext.setAttribute("s_bnRPXPoolMgr", oMgr,
                            PageContext.APPLICATION_SCOPE);
                }
            }

            out.write(NEWLINE);

            // Per-session project, user and package explorer helpers, initialized as a group in
            // the loop below.
            synchronized (session) {
                svProject = (ServProject) pageContext.getAttribute("s_svProj",
                        PageContext.SESSION_SCOPE);
                if (null == svProject) {
                    svProject = new ServProject();
                    pageContext.setAttribute("s_svProj", svProject,
                            PageContext.SESSION_SCOPE);
                }
            }

            out.write(NEWLINE);

            synchronized (session) {
                svUser = (ServUser) pageContext.getAttribute("s_svUser",
                        PageContext.SESSION_SCOPE);
                if (null == svUser) {
                    svUser = new ServUser();
                    pageContext.setAttribute("s_svUser", svUser,
                            PageContext.SESSION_SCOPE);
                }
            }

            out.write(NEWLINE);

            synchronized (session) {
                svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute(
                        "s_svPkgExplorer", PageContext.SESSION_SCOPE);
                if (null == svPkgExplorer) {
                    svPkgExplorer = new ServPkgExplorer();
                    pageContext.setAttribute("s_svPkgExplorer",
                            svPkgExplorer, PageContext.SESSION_SCOPE);
                }
            }

            out.write(DOUBLE_NEWLINE);

            String sUser = bnApplication.getRPXUserID().trim();
            String sDomain = bnApplication.getRPXDomain().trim();
            String sRPXServerName = bnApplication.getRPXServerName().trim();
            String sRPXPassword = bnApplication.getRPXPassword().trim();

            svProject.setShowTraces(bnTrace.getShowTraces());
            svUser.setShowTraces(bnTrace.getShowTraces());
            svPkgExplorer.setShowTraces(bnTrace.getShowTraces());

            // Defaults to "1"; the configured type must be exactly "1" or "2". Any other value, or
            // any exception while reading it, shows an error and ends the page before an RPX
            // instance is taken.
            String sInstallType = "1";

            try {
                sInstallType = bnApplication.getRPXInstallType().trim();
                bnTrace
                        .trace("SvcRPXObjects: install type: "
                                + sInstallType);
                if (!(sInstallType.equals("1") || sInstallType
                        .equals("2"))) {
                    throw new IllegalStateException();
                }
            } catch (Exception exInstallType) {
                svRedir
                        .showError(
                                bnResource.resStr(85500)
                                        + bnResource.resStr(85303), "");
                out.print(svRedir.outputTraces());
                out.print(bnTrace.outputTraces());
                return;
            }

            out.print(bnTrace.outputTraces());

            // Initialized or rebound in this order: project, user, package explorer; the traces
            // call them servlet 0, 1 and 2.
            ServReqWebServlet svServlets[] = new ServReqWebServlet[] {
                    svProject, svUser, svPkgExplorer };

            for (int x = 0; x < svServlets.length; x++) {
                ServReqWebServlet svServlet = svServlets[x];

                if (!svServlet.getInitialized()) {
                    bnTrace.trace("SvcRPXObjects: servlet " + x
                            + " is not initialized");

                    svServlet.initialize(pageContext);
                } else {
                    svServlet.setPageContext(pageContext);
                    bnTrace
                            .trace("SvcRPXObjects: servlet " + x
                                    + " is initialized; reset page context");
                }

                out.print(bnTrace.outputTraces());
                out.print(svServlet.outputTraces());

                // If any one is still uninitialized after its initialize call, the page stops here
                // without further output; no pool instance is held yet, so nothing needs
                // releasing.
                if (!svServlet.getInitialized()) {
                    bnTrace
                            .trace("SvcRPXObjects: halting; initialization failed for servlet "
                                    + x);
                    return;
                }
            }

            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);

            // Discussion helper, kept per session; it is initialized only after the project is
            // open.
            synchronized (session) {
                svDisc = (ServDisc) pageContext.getAttribute("s_svDisc",
                        PageContext.SESSION_SCOPE);
                if (null == svDisc) {
                    svDisc = new ServDisc();
                    pageContext.setAttribute("s_svDisc", svDisc,
                            PageContext.SESSION_SCOPE);
                }
            }

            out.write(NEWLINE);

            synchronized (pageContext) {
                bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil",
                        PageContext.PAGE_SCOPE);
                if (null == bnUtil) {
                    bnUtil = new BeanUtil();
                    pageContext.setAttribute("p_bnUtil", bnUtil,
                            PageContext.PAGE_SCOPE);
                }
            }

            out.write(DOUBLE_NEWLINE);
            out.write(DOUBLE_NEWLINE);

            RPXPool oRPXPool = null;
            RPXInstance BeanRPX = null;

            // The pool is chosen by the session's project file path, and the instance is tagged
            // with the page name; that same tag is passed on each release.
            oRPXPool = oMgr.getRPXPool(svSession.getRQSFilePath());
            BeanRPX = oRPXPool.getRPX("DiscReply_Page.jsp");

            Project oProject = null;
            try {
            // A project already open on the instance is reused after refreshing its info and
            // checking the login user; otherwise it is opened with the session's user, password
            // and host ID. Both paths record the project GUID in the session.
            oProject = BeanRPX.getProject();

            if (oProject != null) {
                svProject.readProjInfo(BeanRPX);
                svProject.checkNchangeLoginUser(svSession.getUserID(),
                        svSession.getUserPWD());
                svSession.setProjGUID(oProject.getGUID());
            } else {
                oProject = BeanRPX
                        .openProject(svSession.getRQSFilePath(),
                                svUser.userHostID(pageContext), svSession
                                        .getUserID(), svSession.getUserPWD(),
                                svProject.getEnumRelProjOptionAsSpecified());

                svProject.readProjInfo(BeanRPX);
                svSession.setProjGUID(oProject.getGUID());
            }

            // Publishes the pool and instance in page scope for code that reads them from the page
            // context.
            synchronized (pageContext) {
                pageContext.setAttribute("oRPXPool", oRPXPool,
                        PageContext.PAGE_SCOPE);
                pageContext.setAttribute("oRPXInstance", BeanRPX,
                        PageContext.PAGE_SCOPE);
            }

            BeanRPX.getBeanRPX();
            } catch (Exception eOpen) {
                bnUtil.releaseRPXInstance(oRPXPool, BeanRPX,
                        "DiscReply_Page.jsp");
                throw eOpen;
            }

            out.write(SPACE_DOUBLE_NEWLINE);
            // From here on every exception releases the instance (when one was obtained) and is
            // rethrown; early returns release it themselves first.
            try {
                out.write(DOUBLE_NEWLINE);

                // Initialized only now, because the discussion helper needs the project opened
                // above.
                svDisc.setShowTraces(bnTrace.getShowTraces());
                if (!svDisc.getInitialized()) {
                    bnTrace
                            .trace("SvcRPXObjects: servlet s_svDiscis not initialized");
                    svDisc.initialize(pageContext);
                } else {
                    svDisc.setPageContext(pageContext);
                    bnTrace
                            .trace("SvcRPXObjects: servlet s_svDisc is initialized; reset page context");
                }

                out.print(bnTrace.outputTraces());
                out.print(svDisc.outputTraces());

                out.write(DOUBLE_NEWLINE);

                Discussions oSessionDiscussions = null;
                Discussion oDiscussion = null;
                Response oResponse = null;

                // Keys default to 0; a missing or non-numeric parameter makes parseInt throw
                // NumberFormatException, which also leaves the key at 0.
                int iDiscussionKey = 0;
                int iResponseKey = 0;
                int iMessageKey = 0;

                try {
                    iDiscussionKey = Integer.parseInt(getParameter(pageContext,
                            "DiscussionKey"));
                } catch (NumberFormatException nfe) {
                    iDiscussionKey = 0;
                }
                try {
                    iMessageKey = Integer.parseInt(getParameter(pageContext,
                            "MessageKey"));
                } catch (NumberFormatException nfe) {
                    iMessageKey = 0;
                }

                // Looks up the discussion by key in the session's discussion collection; any
                // exception is traced and turned into null, which releases the instance, shows an
                // error and ends the page.
                oSessionDiscussions = svDisc.getSessionDiscussions(pageContext);
                try {
                    oDiscussion = new Discussion(oSessionDiscussions
                            .getItem(new Integer(iDiscussionKey), 1));
                } catch (Exception oDiscEx) {
                    svRedir
                            .trace("Discussion Object is Null"
                                    + oDiscEx.toString());
                    oDiscussion = null;
                }

                if (null == oDiscussion) {
                    bnUtil.releaseRPXInstance(oRPXPool, BeanRPX,
                            "DiscReply_Page.jsp");
                    svRedir.showError(bnResource.resStr(12001) + "<br>", "");
                    out.print(svRedir.outputTraces());
                    return;
                }

                // A positive MessageKey loads the response being replied to; 0 means the reply
                // goes to the discussion itself and no response is loaded.
                if (iMessageKey > 0) {
                    try {
                        oResponse = new Response(oProject
                                .GetDiscussionItem(iMessageKey));
                    } catch (Exception oDiscEx) {
                        svRedir
                                .trace("Exceptiopn Occured while getting response"
                                        + oDiscEx.toString());
                        oResponse = null;
                    }
                    if (null == oResponse) {
                        bnUtil.releaseRPXInstance(oRPXPool, BeanRPX,
                                "DiscReply_Page.jsp");
                        svRedir.showError(bnResource.resStr(12003), "");
                        out.print(svRedir.outputTraces());
                        return;
                    }

                }

                // Page markup starts only after the discussion and any response have been
                // resolved, so errors above never leave a half-written page.
                out.write(HTML_HEAD_START);
                out.write(NEWLINE);
                out.write(ENCODING_COMMENT);
                out.write(META_CHARSET);
                out.write(HEAD_INDENT);
                out.write(SPACE);
                out.write(STYLE_LINK);
                out.write(BODY_FORM_START);

                Discussion oTempDiscussion = null;
                Response oTempResponse = null;
                String sTempAuthor = null;
                String sTempDateTime = null;
                String sTempSubject = null;
                String sTempMessage = null;

                int iResponseLevel = 1;
                // Thread table with three columns whose headings come from resource strings.
                out.print("<Table BORDER=1 WIDTH=\"95%\">");
                out.print("<TR><TH Align=Left>"
                        + bnResource.resStr(52238) + "</TH><TH Align=Left>"
                        + bnResource.resStr(52236) + "</TH><TH Align=Left>"
                        + bnResource.resStr(52237) + "</TH></TR>");
                // Filled from the replied-to message upward, so index 0 is the deepest response
                // and the last entry is the one closest to the discussion.
                List oResponses = new ArrayList();

                // Example: discussion 10, message 30 whose parent is 20, whose parent is 10. The
                // list starts as [30] at level 1; parent 20 differs from 10, so it is loaded,
                // giving [30,20] at level 2; the next parent is 10, which ends the loop without
                // adding it, so the level equals the list size.
                if (iMessageKey > 0) {
                    oTempResponse = oResponse;

                    oResponses.add(oResponse);
                    int iNewDiscussionKey = 0;
                    int iKeyId = iMessageKey;
                    // walk up the parent chain until the discussion itself is reached
                    while (iKeyId != iDiscussionKey
                            && iResponseLevel < pc_iMaxResponses) {
                        try {
                            // The parent key becomes the loop key even when it equals the
                            // discussion key; that match is what stops the loop.
                            iNewDiscussionKey = oTempResponse.getParentKey();
                            iKeyId = iNewDiscussionKey;
                            if (iNewDiscussionKey != iDiscussionKey) {
                                oTempResponse = new Response(oProject
                                        .GetDiscussionItem(iNewDiscussionKey));
                                oResponses.add(oTempResponse);
                                iResponseLevel++;

                            }

                        } catch (Exception except) {
                            // A failed parent lookup releases the instance, shows an error and
                            // ends the page partway through the table.
                            bnUtil.releaseRPXInstance(oRPXPool, BeanRPX,
                                    "DiscReply_Page.jsp");

                            svRedir
                                    .trace("Exception Occured while getting the Resonses information"
                                            + except.getMessage());
                            svRedir
                                    .showError(bnResource.resStr(70700), "");
                            out.print(svRedir.outputTraces());
                            return;
                        }
                    }
                }

                // Cleared first so a failure while reading does not leave stale values; the
                // discussion row is printed first with no indent.
                try {
                    sTempAuthor = "";
                    sTempDateTime = "";
                    sTempSubject = "";
                    sTempMessage = "";

                    sTempAuthor = oDiscussion.getAuthor().getName();
                    sTempDateTime = oDiscussion.getDateTimeAsString();
                    sTempSubject = oDiscussion.getSubject();
                    sTempMessage = oDiscussion.getMessage();
                    out.print("<TR><TD NOWRAP WIDTH=\"50%\">"
                            + genIndent(1)
                            + bnHTMLUtils.getHTMLEncode(bnHTMLUtils
                                    .getEllipsis(sTempSubject, 100))
                            + "</TD>");
                    out.print("<TD>" + bnHTMLUtils.getHTMLEncode(sTempAuthor)
                            + "</TD>");
                    out.print("<TD>" + sTempDateTime + "</TD></TR>");
                    bnTrace.trace("Writing the Main Discussion key-->"
                            + iDiscussionKey);
                    // Rows print in reverse list order, from the response nearest the discussion
                    // down to the replied message, each one indent deeper; with [30,20], response
                    // 20 gets genIndent(2) and response 30 gets genIndent(3).
                    if (iMessageKey > 0) {
                        int iIndentLevel = 2;
                        for (int iCount = iResponseLevel; iCount >= 1; iCount--) {
                            oTempResponse = (Response) (oResponses
                                    .get(iCount - 1));
                            sTempAuthor = oTempResponse.getAuthor().getName();
                            sTempDateTime = oTempResponse.getDateTimeAsString();
                            sTempSubject = oTempResponse.getSubject();
                            // The author, date and subject come from each response, while
                            // sTempMessage is always set to the discussion's message.
                            sTempMessage = oDiscussion.getMessage();
                            int iTest = oResponses.size();
                            bnTrace
                                    .trace("The Total number of Responses are =>"
                                            + iTest);
                            out.print("<TR><TD NOWRAP WIDTH=\"50%\">"
                                    + genIndent(iIndentLevel)
                                    + bnHTMLUtils.getHTMLEncode(bnHTMLUtils
                                            .getEllipsis(sTempSubject, 100))
                                    + "</TD>");
                            out.print("<TD>"
                                    + bnHTMLUtils.getHTMLEncode(sTempAuthor)
                                    + "</TD>");
                            out.print("<TD>" + sTempDateTime + "</TD></TR>");
                            bnTrace.trace("Writing response number -->"
                                    + iIndentLevel);
                            iIndentLevel++;
                        }
                    }

                } catch (Exception oDiscEx) {
                    // Any failure while reading or printing rows releases the instance, shows an
                    // error and ends the page.
                    bnUtil.releaseRPXInstance(oRPXPool, BeanRPX,
                            "DiscReply_Page.jsp");
                    svRedir
                            .trace("Exception Occured while Displaying Responses information"
                                    + oDiscEx.getMessage());
                    svRedir
                            .showError(bnResource.resStr(70701), "");
                    out.print(svRedir.outputTraces());
                    return;
                }
                // The second table shows the item being replied to, using the values left from the
                // last printed row: the replied message when MessageKey > 0, otherwise the
                // discussion.
                out.print("</Table>");
                out.print("<P> </P>");
                out.print("<Table BORDER=0>");
                out.print("<TR><TD >&nbsp;</TD><TD>&nbsp;</TD></TR>");
                out.print("<TR><TD ALIGN=Right><B>" + bnResource.resStr(52239)
                        + "</B></TD><TD></TD></TR>");
                out.print("<TR>");
                out.print("<TD VAlign=Top Align=Left>"
                        + bnResource.resStr(52240) + "</TD>");
                out.print("<TD VAlign=Top Align=Left>"
                        + bnHTMLUtils.getHTMLEncode(sTempAuthor) + "</TD>");
                out.print("</TR>");
                out.print("<TR>");
                out.print("<TD VAlign=Top Align=Left>"
                        + bnResource.resStr(52241) + "</TD>");
                out.print("<TD VAlign=Top Align=Left>"
                        + bnHTMLUtils.getHTMLEncode(sTempDateTime) + "</TD>");
                out.print("</TR>");
                out.print("<TR>");
                out.print("<TD VAlign=Top Align=Left>"
                        + bnHTMLUtils.getHTMLControlLabel(bnResource
                                .resStr(42302), bnResource
                                .resStr(52242)) + "</TD>");
                out.print("<TD VAlign=Top Align=Left>"
                        + bnHTMLUtils.getHTMLEncode(sTempSubject) + "</TD>");
                out.print("</TR>");
                out.print("<TR>");
                out.print("<TD VAlign=Top Align=Left>"
                        + bnHTMLUtils.getHTMLControlLabel(bnResource
                                .resStr(36018), bnResource
                                .resStr(52243)) + "</TD>");
                out
                        .print("<TD VAlign=Top Align=Left WIDTH=500>"
                                + bnHTMLUtils.getHTMLEncode(sTempMessage)
                                + "</LABEL></TD>");
                out.print("</TR>");
                out.print("<TR><TD>&nbsp;</TD><TD>&nbsp;</TD></TR>");
                out.print("<TR><TD ALIGN=Left><B>" + bnResource.resStr(52244)
                        + "</B></TD><TD></TD></TR>");
                out.print("<TR>");
                out
                        .print("<TD VALIGN=TOP ALIGN=Left><Label for=\"MessageSubject\">"
                                + bnResource.resStr(52245) + "</Label></TD>");

                String sSubjectText = null;

                // A subject shorter than the marker string always gets the prefix; checking the
                // length first also keeps the substring call inside the subject's bounds.
                sSubjectText = bnResource.resStr(101000);

                // prefix the reply subject unless it already starts with the prefix
 				if(sTempSubject.length() < sSubjectText.length() || 
 					!sTempSubject.substring(0, sSubjectText.trim().length()).equalsIgnoreCase(sSubjectText.trim())){
					sTempSubject = bnResource.resStr(101001) + sTempSubject;
				}

                // The subject is HTML-encoded inside the value attribute and limited to 254
                // characters in the browser.
                out
                        .print("<TD><INPUT TYPE=\"text\" Name=\"MessageSubject\" id=\"MessageSubject\" Size=\"52\" MaxLength=\"254\" VALUE=\""
                                + bnHTMLUtils.getHTMLEncode(sTempSubject) + "\"></TD>");
                out.print("</TR>");
                out.print("<TR>");
                out
                        .print("<TD VALIGN=TOP ALIGN=Left><Label for=\"MessageText\">"
                                + bnResource.resStr(52246) + "</Label></TD>");
                // Empty text area for the reply body; its content is posted as MessageText.
                out
                        .print("<TD><TEXTAREA NAME=\"MessageText\" id=\"MessageText\" ROWS=\"10\" COLS=\"60\" MaxLength=\"32000\" ></TEXTAREA></TD>");

                out.print("</TR>");
                out.print("<TR><TD> </TD>");
                out.print("<TD ALIGN=CENTER><INPUT TYPE=\"submit\" VALUE=\""
                        + bnResource.resStr(52247) + "\">&nbsp;&nbsp;");

                out.print("<INPUT TYPE=\"Reset\" VALUE=\""
                        + bnResource.resStr(52248) + "\"></TD>");

                out.print("</TR>");
                out.print("</Table>");
                // ResponseKey carries the message key (0 when replying to the discussion) and
                // DiscussionKey the discussion key, so DiscReply_Ctl.jsp receives both with the
                // post.
                out.print("<INPUT TYPE=\"hidden\" NAME=\"ResponseKey\" VALUE=\""
                        + iMessageKey + "\">");
                out
                        .print("<INPUT TYPE=\"hidden\" NAME=\"DiscussionKey\" VALUE=\""
                                + iDiscussionKey + "\">");
                out.write(FORM_END);

                // Includes Footer.html, flushing the buffered output before the include.
                JspRuntimeLibrary.include(request, response, "Footer.html", out,
                        true);
                out.write(BODY_END);

                // Normal-path release; every earlier exit after the instance was acquired has
                // already released it.
                bnUtil.releaseRPXInstance(oRPXPool, BeanRPX,
                        "DiscReply_Page.jsp");
            } catch (Exception e) {
                // The null check avoids passing a missing instance back to the pool.
                if (BeanRPX != null) {
                    bnUtil.releaseRPXInstance(oRPXPool, BeanRPX,
                            "DiscReply_Page.jsp");
                }
                throw e;
            }
        } catch (Throwable t) {
            // Errors other than skip-page exceptions clear the buffered output and go to
            // handlePageException; a WsSkipPageException prints its stack trace only when tracing
            // is on, and other skip-page exceptions end the page silently.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (pageContext != null)
                    pageContext.handlePageException(t);
            } else if (t instanceof WsSkipPageException) {
                WsSkipPageException wspe = (WsSkipPageException) t;
                wspe.printStackTraceIfTraceEnabled();
            }
        } finally {
            // Runs on every exit, including the early returns, so the page context is always given
            // back to the factory.
            if (jspxFactory != null)
                jspxFactory.releasePageContext(pageContext);
        }
    }
}
