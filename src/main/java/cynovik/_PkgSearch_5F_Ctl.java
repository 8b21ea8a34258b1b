/*
 * Answers a package-search request and ends in a redirect, a forward or a small script page. For a
 * logged-in session it fetches or creates helper beans in application, session and page scope,
 * initializes them in a fixed order and copies one trace flag to all of them. It then builds the
 * search results URL from the request parameters and redirects there. For search context 3 it
 * first borrows a pooled RPX instance, opens or reuses the project and moves the package explorer
 * to the chosen node. Without a login it forwards to the login page, or writes a script that loads
 * it, depending on which kind of page the URI names.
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

import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 *	<p>
 *	Control page of the package search: checks the login, sets up the shared beans
 *	and redirects to the search results page.
 *	</p>
 */
public final class _PkgSearch_5F_Ctl
    extends HttpJspBase
    implements JspClassInformation
{
    /**
     * Returns the static array itself, not a copy, so a caller that changed an element would
     * change what every later call returns; the six static blocks below fill its six slots.
     */
    public String[] getDependants() {
        return _jspx_dependants;
    }

    /**
     * Returns the fixed version string kept in _jspx_classVersion.
     */
    public String getVersionInformation() {
        return _jspx_classVersion;
    }

    /**
     * Always returns false, the value set once in _jspx_isDebugClassFile.
     */
    public boolean isDebugClassFile() {
        return _jspx_isDebugClassFile;
    }

    /**
     * Is the user currently working in a popup window?
     */
    private static boolean isPopup(HttpServletRequest request)
    {
        // Only the URI path is examined, so a popup page name that appears only in the query
        // string does not make a request count as a popup.
        String sRequestURL = request.getRequestURI();
        // Any URI containing one of these five fragments counts as a popup; the match is on a
        // substring, so "/app/ReqTabbedProp_Ctl.jsp" matches and so does any page whose name
        // merely contains "Popup" or "Browser".
        String[] sPopupPages = new String[]
        {
            "Browser", "Popup", "ReqCreateFromAM_Ctl", "ReqTabbedProp_Ctl",
            "CQIntHandler_Ctl"
        };
        boolean isPopup = false;

        // The loop condition also tests !isPopup, so the scan stops at the first fragment found
        // and the flag, once true, is never overwritten by a later non-match.
        for (int i = 0;
             (i < sPopupPages.length) && !isPopup;
        i++)
        {
            // indexOf returns -1 when the fragment is absent, so any position from 0 upward counts
            // as found, including a fragment at the very start of the URI.
            isPopup = sRequestURL.indexOf(sPopupPages[i]) != -1;
        }

        return isPopup;
    }

    /**
     * Is the user currently activating a menu item?
     */
    private static boolean isMenu(HttpServletRequest request)
    {
        // A substring test on the path only, so for example "/app/Req_Menu.jsp" is a menu request
        // no matter what its parameters are.
        return (request.getRequestURI().indexOf("_Menu.jsp") != -1);
    }

    /**
     * Is the user currently requesting a transaction to be processed?  All of these pages have _Ctl in
     * their names.
     */
    private static boolean isCtl(HttpServletRequest request)
    {
        // In the not-logged-in branch this test runs only after the four exclusion tests have
        // failed, so it separates control requests, which are forwarded, from display pages, which
        // get a redirect script.
        return (request.getRequestURI().indexOf("_Ctl.jsp") != -1);
    }

    /**
     * Is this page a non-display page of the package explorer?
     */
    private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
    {
        // Requests for this page are excluded from the login redirect below, so they fall through
        // to the script that sends the browser or the opener window to the login page.
        return (request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1);
    }

    /**
     * Is this the main frame or an export request?
     */
    private static boolean isNotValid(HttpServletRequest request)
    {
        // True when the path contains MainFrame.jsp or the query string contains Export anywhere,
        // for example "?mode=Export". The null test is needed because getQueryString returns null
        // when the URL has no query, and calling indexOf on that would throw.
        return (request.getRequestURI().indexOf("MainFrame.jsp") != -1 ||
                ((request.getQueryString() != null) && (request.getQueryString().indexOf("Export") != -1)));
    }

    /**
     * Get a String parameter through the session's ServGetParams.
     * @param sName - the name of the parameter to return
     * @return the parameter value
     */
    private static String getParameter(PageContext pageContext, String sName)
    {
        // Reads the bean stored in session scope under "s_svGetParams" and asks it for the value.
        // This only works once _jspService has stored that bean, which happens before the first
        // call here, when the log parameter is read.
        return ((ServGetParams) pageContext.getAttribute("s_svGetParams",
                                                         PageContext.SESSION_SCOPE)).getParameter(pageContext,
                sName);
    }

    /**
     * Get a String array parameter through the session's ServGetParams.
     * @param sName - the name of the parameter to return
     * @return the parameter value(s)
     */
    private static String[] getParameterValues(PageContext pageContext, String sName)
    {
        // Same session lookup as getParameter, but returns every value supplied for the name
        // rather than one.
        return ((ServGetParams) pageContext.getAttribute("s_svGetParams",
                                                         PageContext.SESSION_SCOPE)).getParameterValues(pageContext,
                sName);
    }

    /**
     * The search string as it goes into a URL, encoded by the HTML utilities bean.
     */
    private static String p_bnHTMLUtils(BeanHTMLUtils bnHTMLUtils, String sText)
    {
        // Both redirect URLs pass the search string through this method, so characters such as '&'
        // or '=' in the user's text cannot split the query string into extra parameters.
        return bnHTMLUtils.getURLEncode(sText);
    }
    /* ----------------------------------------------------------
     * global static declarations
     * ----------------------------------------------------------
     */

    private static String[] _jspx_dependants = new String[6];

    /* ----------------------------------------------------------
     * global declarations
     * ----------------------------------------------------------
     */
    static private ProtectedFunctionMapper _jspx_fnmap = null;



    /**
     * Returned unchanged by getVersionInformation.
     */
    private static String _jspx_classVersion = new String("6.0.2.0");
    /**
     * Stays false for the life of the class and is what isDebugClassFile reports.
     */
    private static boolean _jspx_isDebugClassFile = false;

    static {
        // Each of these static blocks fills one slot, indexes 0 through 5, which exactly covers
        // the array of length 6 declared above.
        _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
    }
    static {
        _jspx_dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
    }
    static {
        _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
    }
    static {
        _jspx_dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
    }
    static {
        _jspx_dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
    }
    static {
        _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
    }

    /**
     * Handles one request. The login flag decides the branch, the shared beans are prepared in
     * dependency order, and every logged-in path stops at a return after a redirect, an error page
     * or a failed initialization. The catch and finally blocks at the end handle errors and
     * release the page context.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException
    {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;

        try {
            // The page context is requested with a session, an 8192-character buffer and autoflush
            // on; buffering keeps the whitespace written early uncommitted, so the catch block can
            // still clear it on error.
            _jspxFactory = JspFactory.getDefaultFactory();
            // The content type is set again below with a charset; this first value only matters
            // until that call replaces it.
            response.setContentType("text/html");
            // This page context carries the scoped attributes used for every bean lookup below,
            // and it is released in the finally block whatever path the request takes.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);

            application = pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            // Writes only a line break; the many writes of _jsp_string1 and _jsp_string9 that
            // follow emit nothing but whitespace.
            out.write(_jsp_string1);
            // Replacing the content type now works because nothing has been committed yet, and the
            // request encoding is set before any parameter is read, which the servlet API requires
            // for it to take effect.
            response.setContentType("text/html;charset=UTF-8");
            request.setCharacterEncoding("UTF-8");

            // The header can be absent, in which case getHeader returns null, so the check below
            // tests for null before searching for "MSIE".
            String useragent = request.getHeader("USER-AGENT");

            // IE gets NO-CACHE, all other browsers NO-STORE
            if ((useragent != null) && (useragent.indexOf("MSIE") != (-1)))
                response.setHeader("CACHE-CONTROL", "NO-CACHE");
             else
                response.setHeader("CACHE-CONTROL", "NO-STORE");

            out.write(_jsp_string1);
            out.write(_jsp_string1);
out.write(_jsp_string1);

            //------------------------------------------------------------------------------------
            //  SvcCheckLogin.jsp
            //  Only a logged-in session gets the page content.
            //

Boolean bLogin = (Boolean) session.getAttribute("s_bLogin");

// Only a Boolean TRUE stored under "s_bLogin" counts as logged in; a missing attribute or FALSE
// skips this whole block and reaches the not-logged-in handling after it.
if ((bLogin != null) && bLogin.booleanValue())
{

// Whitespace only, written before any bean exists.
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

            //------------------------------------------------------------------------------------
            // g_bnApplication
            // HTML global application
            // synchronized with the servlet context application
            // One object per application
            //

            BeanApplication g_bnApplication;

            // The get-then-create sequence is locked on the servlet context so that two concurrent
            // first requests cannot each store their own BeanApplication. The same pattern repeats
            // for every bean below, locking the application for application scope, the session for
            // session scope and the page context for page scope.
            synchronized (application) {
                g_bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication",
                                                                             PageContext.APPLICATION_SCOPE);
                if (g_bnApplication == null) {
                    g_bnApplication = new BeanApplication();
                    pageContext.setAttribute("g_bnApplication", g_bnApplication,
                                             PageContext.APPLICATION_SCOPE);
                } 
                // end if
            } 
            // end sync application

            //------------------------------------------------------------------------------------
            // g_bnResource
            // HTML global resource
            // One per application
            //

            out.write(_jsp_string1);

            // Application-wide resource bean; it is only created here, and its initialization,
            // which needs the application's locale, waits until g_bnApplication has been
            // initialized.
            BeanResource g_bnResource;

            synchronized (application) {
                g_bnResource = (BeanResource) pageContext.getAttribute("g_bnResource",
                                                                      PageContext.APPLICATION_SCOPE);
                if (g_bnResource == null) {
                    g_bnResource = new BeanResource();
                    pageContext.setAttribute("g_bnResource", g_bnResource,
                                             PageContext.APPLICATION_SCOPE);
                } 
                // end if
            } 
            // end sync application

            //------------------------------------------------------------------------------------
            // p_bnTrace
            // Trace
            // One per page
            //

            out.write(_jsp_string1);

            // Page scope lasts for this single request, so this normally creates a fresh trace
            // bean each time. Its trace flag is set from the log setting further down.
            BeanTrace p_bnTrace;

            synchronized (pageContext) {
                p_bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace",
                                                                PageContext.PAGE_SCOPE);
                if (p_bnTrace == null) {
                    p_bnTrace = new BeanTrace();
                    pageContext.setAttribute("p_bnTrace", p_bnTrace,
                                             PageContext.PAGE_SCOPE);
                } 
                // end if
            } 
            // end sync page context

            //------------------------------------------------------------------------------------
            // s_bnHTMLUtils
            // HTML utilities
            // One per session
            //

            out.write(_jsp_string1);

            // Session-scoped HTML helper; it survives across requests, which is why its servlet
            // context and session are set again on every request below.
            BeanHTMLUtils s_bnHTMLUtils;

            synchronized (session) {
                s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils",
                                                                        PageContext.SESSION_SCOPE);
                if (s_bnHTMLUtils == null) {
                    s_bnHTMLUtils = new BeanHTMLUtils();
                    pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils,
                                             PageContext.SESSION_SCOPE);
                } 
                // end if
            } 
            // end sync session

            //------------------------------------------------------------------------------------
            // p_svRedir
            // Redirector
            // One per page
            //

            out.write(_jsp_string1);

            // Page-scoped redirector that every exit path of the logged-in branch uses to send the
            // error page or the redirect.
            ServRedir p_svRedir;

            synchronized (pageContext) {
                p_svRedir = (ServRedir) pageContext.getAttribute("p_svRedir",
                                                                 PageContext.PAGE_SCOPE);
                if (p_svRedir == null) {
                    p_svRedir = new ServRedir();
                    pageContext.setAttribute("p_svRedir", p_svRedir,
                                             PageContext.PAGE_SCOPE);
                } 
                // end if
            } 
            // end sync page context

            //------------------------------------------------------------------------------------
            // s_svRefresh
            // Refresh timeout and html
            // One per session
            //

            out.write(_jsp_string1);

            // Session-scoped refresh bean; after its first initialization later requests only
            // point it at the new page context.
            ServRefresh s_svRefresh;

            synchronized (session) {
                s_svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh",
                                                                     PageContext.SESSION_SCOPE);
                if (s_svRefresh == null) {
                    s_svRefresh = new ServRefresh();
                    pageContext.setAttribute("s_svRefresh", s_svRefresh,
                                             PageContext.SESSION_SCOPE);
                } 
                // end if
            } 
            // end sync session

            //------------------------------------------------------------------------------------
            // s_svSession
            // Session properties
            // One per session
            //

            out.write(_jsp_string1);

            // Session-scoped bean that supplies the RQS file path, user ID, password and project
            // GUID used in the search context 3 branch.
            ServSession s_svSession;

            synchronized (session) {
                s_svSession = (ServSession) pageContext.getAttribute("s_svSession",
                                                                     PageContext.SESSION_SCOPE);
                if (s_svSession == null) {
                    s_svSession = new ServSession();
                    pageContext.setAttribute("s_svSession", s_svSession,
                                             PageContext.SESSION_SCOPE);
                } 
                // end if
            } 
            // end sync session

            //------------------------------------------------------------------------------------
            // s_svGetParams
            // GET parameters to Java request mapping
            //

            out.write(_jsp_string1);

            // This must exist in session scope before getParameter or getParameterValues is
            // called, because both look it up there and cast the result.
            ServGetParams s_svGetParams;

            synchronized (session) {
                s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams",
                                                                         PageContext.SESSION_SCOPE);
                if (s_svGetParams == null) {
                    s_svGetParams = new ServGetParams();
                    pageContext.setAttribute("s_svGetParams", s_svGetParams,
                                             PageContext.SESSION_SCOPE);
                } 
                // end if
            } 
            // end sync session            

            //------------------------------------------------------------------------------------
            // s_svTabbedReqProps

            out.write(_jsp_string1);

            // Despite its s_ prefix this bean is stored in page scope, so it is normally created
            // anew on each request.
            ServTabbedReqProps s_svTabbedReqProps;

            synchronized (pageContext) {
                s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps",
                                                                                   PageContext.PAGE_SCOPE);
                if (s_svTabbedReqProps == null) {
                    s_svTabbedReqProps = new ServTabbedReqProps();
                    pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps,
                                             PageContext.PAGE_SCOPE);
                } 
                // end if
            } 
            // end sync page context

            //------------------------------------------------------------------------------------
            // p_svLocation

            out.write(_jsp_string1);

            // Page-scoped location bean; it is initialized with the page context further down.
            ServLocation p_svLocation;

            synchronized (pageContext) {
                p_svLocation = (ServLocation) pageContext.getAttribute("p_svLocation",
                                                                       PageContext.PAGE_SCOPE);
                if (p_svLocation == null) {
                    p_svLocation = new ServLocation();
                    pageContext.setAttribute("p_svLocation", p_svLocation,
                                             PageContext.PAGE_SCOPE);
                } 
                // end if
            } 
            // end sync page context

            //------------------------------------------------------------------------------------
            // s_bnMainFrame

            out.write(_jsp_string1);

            // Session-scoped main frame bean; on its first request it is initialized, and on later
            // requests it processes the content frame instead.
            BeanMainFrame s_bnMainFrame;

            synchronized (session) {
                s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame",
                                                                        PageContext.SESSION_SCOPE);
                if (s_bnMainFrame == null) {
                    s_bnMainFrame = new BeanMainFrame();
                    pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame,
                                             PageContext.SESSION_SCOPE);
                } 
                // end if
            } 
            // end sync session

            //------------------------------------------------------------------------------------
out.write(_jsp_string9);
// Whitespace only.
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

            // g_bnHelp

            out.write(_jsp_string1);

            // The help bean is shared by the whole application, and its initialization depends on
            // g_bnResource.
            BeanHelp g_bnHelp;

            synchronized (application) {
                g_bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp",
                                                              PageContext.APPLICATION_SCOPE);
                if (g_bnHelp == null) {
                    g_bnHelp = new BeanHelp();
                    pageContext.setAttribute("g_bnHelp", g_bnHelp,
                                             PageContext.APPLICATION_SCOPE);
                } 
                // end if
            } 
            // end sync application

            //------------------------------------------------------------------------------------
            // Initialize the help if necessary

            out.write(_jsp_string1);

// Runs at most once per successful initialization. On the first request g_bnResource has not yet
// been initialized at this point, because that happens further down, so help setup can fail here
// and is tried again on the next request.
if (!g_bnHelp.getInitialized())
{
    g_bnHelp.initialize(g_bnResource);
}

// A second check of the same flag shows whether the attempt just made succeeded; if not, only a
// trace is written and the request goes on without help.
if (!g_bnHelp.getInitialized())
{
    p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
}

// These are set on every request. The trace flag copied here is the trace bean's value before the
// log setting below has been applied.
g_bnHelp.setServletContext(application);
g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());

            //------------------------------------------------------------------------------------            

out.write(_jsp_string9);
out.write(_jsp_string1);

// end SvcHelp.jsp

            //------------------------------------------------------------------------------------
            // Set the servlet context for all of our beans

            s_bnHTMLUtils.setServletContext(application);
            // Session- and page-scoped beans get the current context and session on every request,
            // because a bean kept from an earlier request would otherwise hold old references.
            s_bnHTMLUtils.setSession(session);
            p_bnTrace.setServletContext(application);
            p_bnTrace.setSession(session);
            s_bnMainFrame.setServletContext(application);
            s_bnMainFrame.setSession(session);

            //------------------------------------------------------------------------------------
            // Set the trace state
            // The log URL parameter of the first request in a session turns tracing
            // on (log > 0) or off.
            
            String sLog = ((String) session.getAttribute("log"));
            boolean bLog;

            // The log parameter of the first request that carries one is kept in the session.
            // Storing a null value removes the attribute under the servlet API, so until some
            // request supplies log, each request reads its own parameter again.
            if (sLog == null)
            {
                // First request of this session: remember its log parameter
                sLog = getParameter(pageContext, "log");
                // After this, later requests read the stored value and ignore any new log
                // parameter they bring.
                session.setAttribute("log", sLog);
            } // end if

            // Only a value that parses as an integer changes the flag: log=2 turns traces on,
            // log=0 or log=-1 turns them off, and log=abc throws, the exception is dropped and the
            // flag keeps its previous value.
            if (sLog != null)
            {
                try
                {
                    p_bnTrace.setShowTraces(0 < Integer.parseInt(sLog));
                }
                catch (Exception e)
                {
                    // do nothing
                } // end try/catch
            } // end if

            // The single flag now held by p_bnTrace is copied into each common bean, so tracing is
            // either on or off for all of them together.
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

            //------------------------------------------------------------------------------------
            // Initialize or reinitialize the page scoped redirector
            
            if (!p_svRedir.getInitialized())
            {
                // Because the redirector is page-scoped, this branch, which initializes it with
                // the page context, is the one normally taken.
                p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
                // Initialization binds the redirector to this request's page context, which it
                // needs before showError or reqWebReDir can answer this request.
                p_svRedir.initialize(pageContext);
            }
            else
            {
                p_svRedir.setPageContext(pageContext);
                p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
            }
            
            // Receive any existing traces from initializing beans in this jsp.

            
out.print(p_bnTrace.outputTraces());
// Traces collected so far are written into the response now, and the same flush follows each
// initialization step below.
out.print(p_svRedir.outputTraces());

            //------------------------------------------------------------------------------------
            // Initialize if necessary:
            //      g_bnApplication

            // Set up the global application information on first use

            if (!g_bnApplication.getInitialized())
            {
                // Runs until the application bean reports itself initialized; a failed attempt
                // leaves the flag false, so the next request tries again.
                p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

                /*
                    Determine the real path
                */

                String sRealPath = pageContext.getServletContext().getRealPath("/");

                // Makes sure the path ends with a separator before appending the rest, so
                // "/srv/app" becomes "/srv/app/WEB-INF/classes/config.txt" and "/srv/app/" gives
                // the same result.
                if (!sRealPath.endsWith(File.separator))
                    sRealPath = sRealPath + File.separator;

                sRealPath = sRealPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
                p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sRealPath);

                // Does the file exist?  (Must be in the /WEB-INF/classes folder)
                File oFile = new File(sRealPath);

                // A missing or unreadable configuration file stops the request with an error that
                // points to the login page; traces are flushed and the method returns, leaving the
                // application uninitialized so that later requests check again.
                if (!oFile.exists() || !oFile.canRead())
                {
                    p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sRealPath);
                    p_svRedir.showError(
                        "The RequisiteWeb configuration file could not be read: " + sRealPath,
                        "Login_Page.jsp"
                    );
                    
                    out.print(p_bnTrace.outputTraces());
                    out.print(p_svRedir.outputTraces());
                    return;
                }

                try
                {
                    g_bnApplication.setServletContext(application);
                    // Loads the settings from the configuration file; the locale, RPX settings and
                    // install type read further down all come from the bean after this call.
                    g_bnApplication.initialize(sRealPath);
                    
                    g_bnApplication.setBrowserBaseCaption("RequisiteWeb");

                    p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");

                }
                catch (Exception e)
                {
                    // The failure is traced on the application bean itself and processing
                    // continues, so the following steps can run with an application that is still
                    // uninitialized.
                    g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
                }
            }

            // Receive any existing traces from initializing beans in this jsp.

            
out.print(p_bnTrace.outputTraces());
// Flushes the traces from the application step, including any written by the catch block above.
out.print(g_bnApplication.outputTraces());

            //------------------------------------------------------------------------------------
            // Initialize if necessary:
            //      g_bnResource

            if (!g_bnResource.getInitialized())
            {
                // The resource bean must come after the application bean because its locale is
                // built from the application's language and country, for example "en" and "US"
                // giving en_US.
                p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");

                try
                {
                    g_bnResource.setServletContext(application);
                    g_bnResource.initialize(
                        new Locale(
                            g_bnApplication.getLocaleLanguage(),
                            g_bnApplication.getLocaleCountry()
                        )
                    );
                }
                catch (Exception e)
                {
                    // As with the application bean, a failure is traced and the request continues;
                    // the help bean's setup checks this bean's state on later requests.
                    g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
                }
            }

            // Receive any existing traces from initializing beans in this jsp.

            
out.print(p_bnTrace.outputTraces());
out.print(g_bnResource.outputTraces());

            //------------------------------------------------------------------------------------
            // Initialize or re-initialize if necessary:
            //      s_svRefresh

            if (!s_svRefresh.getInitialized())
            {
                p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
                // The first request of a session initializes the refresh bean; later requests only
                // swap in the new page context.
                s_svRefresh.initialize(pageContext);
            }
            else
            {
                s_svRefresh.setPageContext(pageContext);
                p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
            }

            // Receive any existing traces from initializing beans in this jsp.

            
out.print(p_bnTrace.outputTraces());
// Flushes the refresh bean's traces along with the page trace.
out.print(s_svRefresh.outputTraces());

            //------------------------------------------------------------------------------------
            // Initialize or re-initialize if necessary:
            //      s_svSession

            if (!s_svSession.getInitialized())
            {
                p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
                // Session properties are initialized once per session and only rebound to the page
                // context afterwards.
                s_svSession.initialize(pageContext);
            }
            else
            {
                s_svSession.setPageContext(pageContext);
                p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
            }

            // Receive any existing traces from initializing beans in this jsp.

            
out.print(p_bnTrace.outputTraces());
out.print(s_svSession.outputTraces());

            //------------------------------------------------------------------------------------
            // Initialize  if necessary:
            //      s_bnHTMLUtils

            if (!s_bnHTMLUtils.getInitialized())
            {
                p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
                // Context and session are set again immediately before initialize, even though
                // they were already set earlier in this request.
                s_bnHTMLUtils.setServletContext(application);
                s_bnHTMLUtils.setSession(session);
                s_bnHTMLUtils.initialize();
            }

            // Receive any existing traces from initializing beans in this jsp.

            
out.print(p_bnTrace.outputTraces());
// Flushes the HTML utility traces.
out.print(s_bnHTMLUtils.outputTraces());

            //------------------------------------------------------------------------------------
            //      p_svLocation

            if (!p_svLocation.getInitialized())
                p_svLocation.initialize(pageContext);
            else
                p_svLocation.setPageContext(pageContext);

            //------------------------------------------------------------------------------------
            //      s_svGetParams

            if (!s_svGetParams.getInitialized())
                s_svGetParams.initialize(pageContext);
            else
                s_svGetParams.setPageContext(pageContext);

            //------------------------------------------------------------------------------------
            //      s_svTabbedReqProps

            if (!s_svTabbedReqProps.getInitialized())
                s_svTabbedReqProps.initialize(pageContext);
            else
                s_svTabbedReqProps.setPageContext(pageContext);

            //------------------------------------------------------------------------------------
            //      s_bnMainFrame

            if (!s_bnMainFrame.getInitialized())
                s_bnMainFrame.initialize();
            else
                s_bnMainFrame.processContentFrame(request, g_bnHelp);
                
            
// Only the trace bean and the location bean flush their traces here; the other three beans set up
// just above are not flushed at this point.
out.print(p_bnTrace.outputTraces());
out.print(p_svLocation.outputTraces());

            // end SvcCommonObjects.jsp

            out.write(_jsp_string1);
// Whitespace only.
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

            //------------------------------------------------------------------------------------
            // s_bnRPXPoolMgr
            // Synchronize with the servlet context application
            // One object per application
            // Holds the RPX pools, looked up by RQS file path.
            //

            RPXPoolManager s_bnRPXPoolMgr;

            // One RPX pool manager for the whole application; the search context 3 branch asks it
            // for the pool that belongs to the session's RQS file path.
            synchronized (application) {
                s_bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr",
                                                                          PageContext.APPLICATION_SCOPE);
                if (s_bnRPXPoolMgr == null) {
                    s_bnRPXPoolMgr = new RPXPoolManager();
                    pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr,
                                             PageContext.APPLICATION_SCOPE);
                } 
                // end if
            } 
            // end sync application

            //------------------------------------------------------------------------------------
            // s_svProj
            // One per session
            //

            out.write(_jsp_string1);

            ServProject s_svProj;

            // Session-scoped project servlet, used in the context 3 branch to read project
            // information and check the login user.
            synchronized (session) {
                s_svProj = (ServProject) pageContext.getAttribute("s_svProj",
                                                                 PageContext.SESSION_SCOPE);
                if (s_svProj == null) {
                    s_svProj = new ServProject();
                    pageContext.setAttribute("s_svProj", s_svProj,
                                             PageContext.SESSION_SCOPE);
                } 
                // end if
            } 
            // end sync session

            //------------------------------------------------------------------------------------
            // s_svUser
            // One per session
            //

            out.write(_jsp_string1);

            ServUser s_svUser;

            // Session-scoped user servlet, used to get the host ID when a project has to be
            // opened.
            synchronized (session) {
                s_svUser = (ServUser) pageContext.getAttribute("s_svUser",
                                                               PageContext.SESSION_SCOPE);
                if (s_svUser == null) {
                    s_svUser = new ServUser();
                    pageContext.setAttribute("s_svUser", s_svUser,
                                             PageContext.SESSION_SCOPE);
                } 
                // end if
            } 
            // end sync session

            //------------------------------------------------------------------------------------
            // s_svPkgExplorer
            // One per session
            //

            out.write(_jsp_string1);

            ServPkgExplorer s_svPkgExplorer;

            // Session-scoped package explorer servlet that the context 3 branch points at the
            // selected node.
            synchronized (session) {
                s_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer",
                                                                             PageContext.SESSION_SCOPE);
                if (s_svPkgExplorer == null) {
                    s_svPkgExplorer = new ServPkgExplorer();
                    pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer,
                                             PageContext.SESSION_SCOPE);
                } 
                // end if
            } 
            // end sync session


            //------------------------------------------------------------------------------------
out.write(_jsp_string9);

/* -------------------------------------------------------
 *  read the RPX connection settings
 * -------------------------------------------------------
 */

String sUserName = g_bnApplication.getRPXUserID().trim();
// All four connection settings come from the application bean and are trimmed of surrounding
// whitespace.
String sDomain = g_bnApplication.getRPXDomain().trim();
String sServerName = g_bnApplication.getRPXServerName().trim();
String sPassword   = g_bnApplication.getRPXPassword().trim();

String sError = "";
int n_RQSFileCount = 0;

// The three RPX servlets take the same trace flag as the common beans.
s_svProj.setShowTraces(p_bnTrace.getShowTraces());
s_svUser.setShowTraces(p_bnTrace.getShowTraces());
s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

/* ---------------------------------------------
 *  check the install type
 * ---------------------------------------------
 */

String sInstallType = "1";

try {
    // Trimming first means a configured value of " 2 " is accepted as "2".
    sInstallType = g_bnApplication.getRPXInstallType().trim();
    p_bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
    // Only "1" and "2" are allowed; any other value throws, and so does an exception from the
    // getter, which covers a missing setting. Both cases land in the catch block below.
    if (!((sInstallType.equals("1")) || (sInstallType.equals("2")))) {
        throw new IllegalStateException();
    }
} catch (Exception e) {
    // The error text is resource string 85500 followed by resource string 85303, with an empty
    // target page, and the request stops without a redirect.
    p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "");
    
out.print(p_svRedir.outputTraces());
out.print(p_bnTrace.outputTraces());
    return;
}

// Flushes the install type trace on the success path.
out.print(p_bnTrace.outputTraces());

/* ---------------------------------------------
 *  initialize or re-initialize all servlets 
 * ---------------------------------------------
 */

ServReqWebServlet[] slets = new ServReqWebServlet[]
{
    s_svProj,
    s_svUser,
    s_svPkgExplorer
};

// The three servlets are handled in a fixed order: project, user, then package explorer. Each is
// initialized on its first use or rebound to this page context, and its traces are written before
// its state is checked.
for (int i = 0; i < slets.length; i++)
{
    ServReqWebServlet s = slets[i];

    if (!s.getInitialized())
    {
        p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
        // Initialization can leave the flag false, and the check at the end of this loop turns
        // that into a halt.
        s.initialize(pageContext);
    }
    else
    {
        s.setPageContext(pageContext);
        p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
    }

    /* -------------------------------------------------------
     *  output any traces
     * -------------------------------------------------------
     */

    
out.print(p_bnTrace.outputTraces());
out.print(s.outputTraces());

    // If a servlet is still not initialized after its attempt, the request returns here; the
    // remaining servlets are skipped and no redirect is sent.
    if (!s.getInitialized())
    {
        p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
        return;
    }
}

            //------------------------------------------------------------------------------------
out.write(_jsp_string1);

/*
 * ---------------------------------------------------------
 * Initialize BeanUtil
 * ---------------------------------------------------------
 */

    BeanUtil p_bnUtil;

    // Page-scoped utility bean whose only use here is to give RPX instances back to their pool.
    synchronized (pageContext) {
        p_bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil",
                                                       PageContext.PAGE_SCOPE);
        if (p_bnUtil == null) {
            p_bnUtil = new BeanUtil();
            pageContext.setAttribute("p_bnUtil", p_bnUtil,
                                     PageContext.PAGE_SCOPE);
        } 
        // end if
    } 
    // end sync page context

out.write(_jsp_string1);

/* ---------------------------------------------
 * Get the filters and search string and search 
 * ---------------------------------------------
 */

        String sResultFilter = "";
        String sSearchStringFilter = "";
        String sSearchTextFilter = "";
        int nFilterIndex = 0;

        // Both values come through the session parameter bean; either one is null when the request
        // does not carry it.
        String sSearchString = getParameter(pageContext, "SearchString");
        String sSearchCriteria = getParameter(pageContext, "SearchCriteria");

        int nSearchContext = 0;
        try
        {
            // A missing or non-numeric SearchContext makes parseInt throw, and the catch block
            // sets the context to 0. With context 0 or 1 the code skips both special branches and
            // goes straight to the redirect.
            nSearchContext = Integer.parseInt(getParameter(pageContext, "SearchContext"));
        }
        catch (Exception e)
        {
            p_bnTrace.trace("Exception occured while getting the Search context");
            nSearchContext = 0;
        }

        // A missing search string becomes empty so that it can be encoded and trimmed below
        // without a null check.
        if(sSearchString == null)
        {
            sSearchString = "";
        }

        // The search string is URL-encoded and the parsed integer is used for the context, so
        // SearchString=abc with SearchContext=2 gives
        // "PkgSearch_Page.jsp?SearchString=abc&SearchContext=2".
        String sMainPage = "PkgSearch_Page.jsp" + "?" + "SearchString" + "=" +
                           p_bnHTMLUtils(s_bnHTMLUtils, sSearchString) + "&" + "SearchContext" + "=" + nSearchContext;
        // SearchCriteria is appended exactly as received, without encoding.
        if(sSearchCriteria != null)
        {
            sMainPage += "&" + "SearchCriteria" + "=" + sSearchCriteria;
        }

        
        // Context 2 is a search request; a blank search string sends the user back to this control
        // page with context 1 instead of running the search.
        if (nSearchContext == 2)
        {
          // Trimming makes a string of spaces count as empty as well.
          if(sSearchString.trim().length() == 0)
          {
            p_bnTrace.trace("Search string is empty so redisplay the search page");
            
  out.print(p_bnTrace.outputTraces());

            // An empty or blank search string sends the user back through this control page with
            // context 1 instead of searching.
            p_svRedir.reqWebReDir(
            "PkgSearch_Ctl.jsp" + "?" + "SearchString" + "=" +
                               p_bnHTMLUtils(s_bnHTMLUtils, sSearchString) + "&" + "SearchContext" + "=" + 1);
            // Returns before the redirect to the results page, so a blank search never reaches it.
            return;
          }
        }

        // Context 3 shows a selected search result. CurrNodeID and ItemType must both parse as
        // integers, otherwise the catch block shows an error and the request stops.
        if (nSearchContext == 3)
        {
            // Declared outside the try block so that the catch block can hand back whatever has
            // been borrowed; the two references are still null if the failure came before the pool
            // lookup.
            RPXInstance oRPX = null;
            RPXPool     oRPXPool = null;
        	try
            {
                String sCurrNodeID = getParameter(pageContext, "CurrNodeID");
                int nCurrNodeID = Integer.parseInt(sCurrNodeID);
                String sItemType   =  getParameter(pageContext, "ItemType");
                int nItemType   = Integer.parseInt(sItemType);

                  // The pool is chosen by the session's RQS file path, and an instance is borrowed
                  // under this page's name, the same name passed to both release calls.
                  oRPXPool  = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePath());
                  oRPX = oRPXPool.getRPX("PkgSearch_Ctl.jsp");
                
                  Project oProject = oRPX.getProject();
        		// If the borrowed instance already has a project open, that project is reused: its
        		// information is reread, the login user is checked against the session
        		// credentials, and its GUID is stored in the session.
        		if(oProject != null)
        		{
        			s_svProj.readProjInfo(oRPX);
        			s_svProj.checkNchangeLoginUser(s_svSession.getUserID(),s_svSession.getUserPWD());
        			s_svSession.setProjGUID(oProject.getGUID());
        		}
                else
                {
                	// Otherwise the project is opened with the session's file path and
                	// credentials, the user's host ID and the project servlet's option, and then
                	// read and recorded the same way.
                	oProject = oRPX.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext),
                				s_svSession.getUserID(), s_svSession.getUserPWD(), s_svProj.getEnumRelProjOptionAsSpecified());
                  s_svProj.readProjInfo(oRPX);
                  s_svSession.setProjGUID(oProject.getGUID());
                }
                
                // The pool and instance are stored in page scope under "oRPXPool" and
                // "oRPXInstance" before the explorer calls below, each of which is given the page
                // context.
                synchronized (pageContext) {
                    pageContext.setAttribute("oRPXPool", oRPXPool,
                                             PageContext.PAGE_SCOPE);
                    pageContext.setAttribute("oRPXInstance", oRPX,
                                             PageContext.PAGE_SCOPE);
                } 
                
                // The order is: record the item to sync, sync the package browser, mark the
                // explorer for reload, then display the node with the explorer's current package.
                s_svPkgExplorer.setSyncItem(nCurrNodeID, nItemType);
                s_svPkgExplorer.syncPkgBrowser(pageContext);                
                s_svPkgExplorer.setReloadPkgExplorer(true);
                // The RPX instance is released only after the node has been displayed, and the
                // catch block releases it as well when any step fails.
                s_svPkgExplorer.displayNode(pageContext, nCurrNodeID,s_svPkgExplorer.getCurrPkgID(), nItemType);
                
                // Release the RPX instance
                p_bnUtil.releaseRPXInstance(oRPXPool, oRPX, "PkgSearch_Ctl.jsp");
            }
            catch (Exception e)
            {
        	    // Any failure in the context 3 steps, including a bad node or item number, ends
        	    // here; the instance is released and the request stops without the results
        	    // redirect.
        	    p_bnTrace.trace("Exception occured while displaying the search results");
                p_bnUtil.releaseRPXInstance(oRPXPool, oRPX, "PkgSearch_Ctl.jsp");
                
                p_bnTrace.outputTraces();
                // The message is resource string 88000 followed by the exception's text, shown
                // with no target page.
                p_svRedir.showError(g_bnResource.resStr(88000) + e,"");
                out.print(p_svRedir.outputTraces());
                return;

            }
        }

        // Reached for contexts other than 2 and 3, for context 2 with non-blank text, and after a
        // successful context 3.
        p_bnTrace.trace(" The main page is " + sMainPage);
        
  // The traces are flushed into the response before the redirect is issued.
  out.print(p_bnTrace.outputTraces());
        // Every logged-in path except the blank search and the context 3 failures ends with this
        // redirect to the search results page.
        p_svRedir.reqWebReDir(sMainPage);
        // Returns straight after the redirect so that nothing after the logged-in block runs for
        // this request.
        return;
      } // end if          


    // -----------------------------------------------------------------------------------
    // The user is not logged in.

    if ((!isPkgExplorerNonDisplay(request)) && (!isPopup(request)) && (!isMenu(request)) && (!isNotValid(request)))
    {
        // Reached only when the session is not logged in and the URI is not an explorer page,
        // popup, menu, main frame or export request; control pages are forwarded on the server,
        // other pages get a client-side redirect.
        if (isCtl(request))
        {

            //------------------------------------------------------------------------------------
            // Control page

            // Forward to the login page

out.write(_jsp_string5);
            // The forward hands this request to the login page, and the return ends the method;
            // the finally block still releases the page context.
            pageContext.forward("Login_Page.jsp");
            return;
        }
        else
        {
            //------------------------------------------------------------------------------------
            // We are trying to display a page (other than the main frame), but the user is not logged in

            // Save the current request page (w/ parameters)
            String sRequest = request.getRequestURI();

            // The query is kept so that the saved page can be reopened with its original
            // parameters after login.
            if (request.getQueryString() != null)
                sRequest += "?" + request.getQueryString();

            // Filter out any lingering showMainFrame parameter from the saved page.
            sRequest = sRequest.replaceFirst("showMainFrame=true", "");
            // The saved value drops only the first "showMainFrame=true", so
            // "/app/X_Page.jsp?showMainFrame=true&a=1" is stored as "/app/X_Page.jsp?&a=1".
            session.setAttribute("s_sRequestPage",sRequest);

            // Writes a script page whose onLoad handler sets the top window's location to the
            // login page, followed by "?" and the current query string.
            out.write(_jsp_string6);
            out.write(_jsp_string7);
            // The query string ends up in a JavaScript string literal
            String sQuery = String.valueOf(request.getQueryString());
            // Backslashes are escaped first so that the escapes added next are not doubled. "it's"
            // becomes "it\'s", line breaks become \r and \n, and "<" becomes \x3C so that a
            // "</script>" in the query cannot close the script block.
            sQuery = sQuery.replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\x3C")
                           .replace("\r", "\\r").replace("\n", "\\n");
            // The escaped query is printed inside the single-quoted JavaScript string that
            // _jsp_string7 opens and _jsp_string8 closes.
            out.print("?" + sQuery);
            // Closes the string literal, the function and the page, whose onLoad handler calls
            // ShowLoginPage.
            out.write(_jsp_string8);
            return;
        } // end else if
    } // end if

    // end SvcCheckLogin.jsp

    // Popup, menu, package explorer and main frame pages: load the login page
    out.write(_jsp_string2);
    // For popup, menu, explorer, main frame and export requests the script checks for an opener
    // window: if there is one, it focuses it, sends its top frame to the login page and closes
    // itself; otherwise it sends its own top frame there.
    out.write(_jsp_string3);
    out.write(_jsp_string4);
    return;
      

  

        } catch( Throwable t ) {
            // SkipPageException ends a page normally and is not reported. Any other throwable
            // clears whatever is still buffered and goes to handlePageException, and a
            // WsSkipPageException only prints its stack trace when tracing is enabled.
            if( !(t instanceof SkipPageException) ){
                out = _jspx_out;
                if( out != null && out.getBufferSize() != 0 )
                    out.clearBuffer();
                // The null check covers a failure inside getPageContext itself, before the page
                // context has been assigned.
                if( pageContext != null ) pageContext.handlePageException( t );
            } else if ((t instanceof WsSkipPageException) ){
                ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
            }

        } finally {
            // This runs on every exit, including the early returns and the forward, so each page
            // context obtained from the factory is handed back.
            if( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Fixed text pieces written through out.write: a line break, two line breaks, whitespace
     * variants and the parts of the two login script pages.
     */
    private static final char [] _jsp_string1;
    private static final char [] _jsp_string2;
    private static final char [] _jsp_string3;
    private static final char [] _jsp_string4;
    private static final char [] _jsp_string5;
    private static final char [] _jsp_string6;
    private static final char [] _jsp_string7;
    private static final char [] _jsp_string8;
    private static final char [] _jsp_string9;
    private static final char [] _jsp_string10;
    private static final char [] _jsp_string11;
    static {
        // All arrays are filled once when the class loads and are shared by every request.
        _jsp_string1 = "\r\n".toCharArray();
        _jsp_string2 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
        // The opener check lets a popup window send the window that opened it to the login page
        // and then close itself.
        _jsp_string3 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
        _jsp_string4 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
        _jsp_string5 = " ".toCharArray();
        _jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
        // This piece ends inside an open JavaScript string, so the code must print the escaped
        // query right after it and then close the string with _jsp_string8.
        _jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
        _jsp_string8 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
        _jsp_string9 = "\r\n\r\n".toCharArray();
        _jsp_string10 = "\r\n\t\t\r\n".toCharArray();
        _jsp_string11 = " \r\n".toCharArray();
    }
}
