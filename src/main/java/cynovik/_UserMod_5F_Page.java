/*
 * Renders the user profile page of a requirements web client. When the session carries a true
 * login flag, it gets or creates helper objects in application, session and page scope,
 * initializes them in a fixed order, and checks out a pooled project instance keyed by the
 * session's project file path. It then renders either a read-only view of another user or an edit
 * form for the session's own user that posts to UserMod_Ctl.jsp. It returns the instance to the
 * pool on success and on failure. Sessions without the flag get a script or a forward that sends
 * the browser to Login_Page.jsp, and the requested URI is kept in the session when the top window
 * is redirected.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.User;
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

import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * JSP page servlet whose only per-request work happens in _jspService; the static char arrays at
 * the end hold the fixed markup written between the dynamic values.
 */
public final class _UserMod_5F_Page
    extends HttpJspBase
    implements JspClassInformation
{

    public _UserMod_5F_Page()
    {
    }

    /**
     * Returns the static dependants array through the JspClassInformation interface; each entry
     * joins the path of an included page fragment and two timestamps with a caret.
     */
    public String[] getDependants()
    {
        return dependants;
    }

    /**
     * Returns the fixed classVersion string required by JspClassInformation.
     */
    public String getVersionInformation()
    {
        return classVersion;
    }

    /**
     * Returns the static debugClassFile flag, which is false.
     */
    public boolean isDebugClassFile()
    {
        return debugClassFile;
    }

    /**
     * Matches substrings anywhere in the request URI, including directory names, so
     * "/app/ReqBrowser_Page.jsp" counts as a popup because it contains "Browser"; the result only
     * chooses how a request without a login is sent to the login page.
     */
    private static boolean isPopup(HttpServletRequest req)
    {
        String s = req.getRequestURI();
        return s.indexOf("Browser") != -1 || s.indexOf("Popup") != -1 || s.indexOf("ReqCreateFromAM_Ctl") != -1 || s.indexOf("ReqTabbedProp_Ctl") != -1 || s.indexOf("CQIntHandler_Ctl") != -1;
    }

    /**
     * True for any URI containing "_Menu.jsp"; menu requests get the same script redirect as
     * popups when the session has no login.
     */
    private static boolean isMenu(HttpServletRequest req)
    {
        String s = req.getRequestURI();
        return s.indexOf("_Menu.jsp") != -1;
    }

    /**
     * True for any URI containing "_Ctl.jsp"; the no-login branch forwards such requests on the
     * server instead of sending script.
     */
    private static boolean isCtl(HttpServletRequest req)
    {
        String s = req.getRequestURI();
        return s.indexOf("_Ctl.jsp") != -1;
    }

    /**
     * Matches the package explorer page URI, which the no-login branch treats like a popup.
     */
    private static boolean isPkgExplorerNonDisplay(HttpServletRequest req)
    {
        String s = req.getRequestURI();
        return s.indexOf("PackageExplorer_Page.jsp") != -1;
    }

    /**
     * True when the URI names MainFrame.jsp or the query string contains "Export"; the null check
     * on getQueryString comes first because a request without a query returns null there.
     */
    private static boolean isNotValid(HttpServletRequest req)
    {
        String s = req.getRequestURI();
        return s.indexOf("MainFrame.jsp") != -1 || req.getQueryString() != null && req.getQueryString().indexOf("Export") != -1;
    }

    /**
     * Reads a parameter through the session-scoped s_svGetParams object rather than the request
     * directly; scope 3 is PageContext.SESSION_SCOPE, and the cast assumes _jspService has already
     * created that object.
     */
    private static String getParameter(PageContext context, String name)
    {
        return ((ServGetParams)context.getAttribute("s_svGetParams", 3)).getParameter(context, name);
    }

    /**
     * Multi-valued counterpart of getParameter, going through the same session-scoped
     * s_svGetParams object.
     */
    private static String[] getParameterValues(PageContext context, String name)
    {
        return ((ServGetParams)context.getAttribute("s_svGetParams", 3)).getParameterValues(context, name);
    }

    // Escapes characters that could end a single-quoted JavaScript string or the enclosing script element
    private static String escapeJs(String s)
    {
        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            // Only these seven characters are escaped; every other character, including non-ASCII,
            // is copied unchanged.
            if(c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>' || c == '\r' || c == '\n')
                sb.append("\\u00").append(Integer.toHexString(c | 0x100).substring(1));
            else
                sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Handles each request in three stages: a login check, then setup of shared objects and the
     * pooled project instance, then rendering; every exit, including the early returns, passes
     * through the finally block that releases the page context.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
    {
        Object _jsp_tmp12 = null;
        PageContext _jspx_page_context = null;
        Object _jsp_tmp22 = null;
        Object _jsp_tmp23 = null;
        Object _jsp_tmp32 = null;
        _UserMod_5F_Page _jspx_target = this;
        Object _jsp_tmp40 = null;
        JspFactory _jspxFactory = null;
        JspWriter out = null;
        try
        {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // Requests a session-backed page context with an 8192-character buffer and autoflush;
            // the session variable taken next depends on that session being created.
            _jspx_page_context = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            ServletContext application = _jspx_page_context.getServletContext();
            _jspx_page_context.getServletConfig();
            HttpSession session = _jspx_page_context.getSession();
            out = _jspx_page_context.getOut();
            out.write(text1);
            // Overrides the earlier content type to declare UTF-8 for the response; setting the
            // request encoding only affects parameters read afterward, which here all come later
            // through s_svGetParams.
            response.setContentType("text/html;charset=UTF-8");
            request.setCharacterEncoding("UTF-8");
            String useragent = request.getHeader("USER-AGENT");
            // Browsers whose user agent contains "MSIE" get NO-CACHE and all others, including
            // requests with no user agent header, get NO-STORE.
            if(useragent != null && useragent.indexOf("MSIE") != -1)
                response.setHeader("CACHE-CONTROL", "NO-CACHE");
            else
                response.setHeader("CACHE-CONTROL", "NO-STORE");
            out.write(text1);
            out.write(text1);
            out.write(text1);
            // The login flag is a session Boolean; when it is missing or false, control skips
            // every step below and goes to the redirect branches at the end.
            Boolean loggedIn = (Boolean)session.getAttribute("s_bLogin");
            if(loggedIn != null && loggedIn.booleanValue())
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
                Object _jsp_lock_required0 = null;
                BeanApplication g_bnApplication;
                // Lock on the servlet context so that concurrent first requests cannot each create
                // their own application-scoped object; scope 4 is PageContext.APPLICATION_SCOPE,
                // and later requests reuse the stored instance.
                synchronized(application)
                {
                    g_bnApplication = (BeanApplication)_jspx_page_context.getAttribute("g_bnApplication", 4);
                    if(g_bnApplication == null)
                    {
                        g_bnApplication = new BeanApplication();
                        _jspx_page_context.setAttribute("g_bnApplication", g_bnApplication, 4);
                    }
                }
                out.write(text1);
                Object _jsp_lock_required1 = null;
                BeanResource g_bnResource;
                synchronized(application)
                {
                    g_bnResource = (BeanResource)_jspx_page_context.getAttribute("g_bnResource", 4);
                    if(g_bnResource == null)
                    {
                        g_bnResource = new BeanResource();
                        _jspx_page_context.setAttribute("g_bnResource", g_bnResource, 4);
                    }
                }
                out.write(text1);
                Object _jsp_lock_required2 = null;
                BeanTrace p_bnTrace;
                // Scope 1 is PageContext.PAGE_SCOPE, so the trace object lives only for this
                // request; the lock on the page context follows the same get-or-create pattern as
                // the shared scopes.
                synchronized(_jspx_page_context)
                {
                    p_bnTrace = (BeanTrace)_jspx_page_context.getAttribute("p_bnTrace", 1);
                    if(p_bnTrace == null)
                    {
                        p_bnTrace = new BeanTrace();
                        _jspx_page_context.setAttribute("p_bnTrace", p_bnTrace, 1);
                    }
                }
                out.write(text1);
                Object _jsp_lock_required3 = null;
                BeanHTMLUtils s_bnHTMLUtils;
                // Session-scoped objects are locked on the session, so two requests from one
                // session share a single instance and keep its state between requests.
                synchronized(session)
                {
                    s_bnHTMLUtils = (BeanHTMLUtils)_jspx_page_context.getAttribute("s_bnHTMLUtils", 3);
                    if(s_bnHTMLUtils == null)
                    {
                        s_bnHTMLUtils = new BeanHTMLUtils();
                        _jspx_page_context.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, 3);
                    }
                }
                out.write(text1);
                Object _jsp_lock_required4 = null;
                ServRedir p_svRedir;
                synchronized(_jspx_page_context)
                {
                    p_svRedir = (ServRedir)_jspx_page_context.getAttribute("p_svRedir", 1);
                    if(p_svRedir == null)
                    {
                        p_svRedir = new ServRedir();
                        _jspx_page_context.setAttribute("p_svRedir", p_svRedir, 1);
                    }
                }
                out.write(text1);
                Object _jsp_lock_required5 = null;
                ServRefresh s_svRefresh;
                synchronized(session)
                {
                    s_svRefresh = (ServRefresh)_jspx_page_context.getAttribute("s_svRefresh", 3);
                    if(s_svRefresh == null)
                    {
                        s_svRefresh = new ServRefresh();
                        _jspx_page_context.setAttribute("s_svRefresh", s_svRefresh, 3);
                    }
                }
                out.write(text1);
                Object _jsp_lock_required6 = null;
                ServSession s_svSession;
                synchronized(session)
                {
                    s_svSession = (ServSession)_jspx_page_context.getAttribute("s_svSession", 3);
                    if(s_svSession == null)
                    {
                        s_svSession = new ServSession();
                        _jspx_page_context.setAttribute("s_svSession", s_svSession, 3);
                    }
                }
                out.write(text1);
                Object _jsp_lock_required7 = null;
                ServGetParams s_svGetParams;
                synchronized(session)
                {
                    s_svGetParams = (ServGetParams)_jspx_page_context.getAttribute("s_svGetParams", 3);
                    if(s_svGetParams == null)
                    {
                        s_svGetParams = new ServGetParams();
                        _jspx_page_context.setAttribute("s_svGetParams", s_svGetParams, 3);
                    }
                }
                out.write(text1);
                Object _jsp_lock_required8 = null;
                ServTabbedReqProps s_svTabbedReqProps;
                // Although the name starts with s_, this object is stored in page scope (1) and is
                // therefore created anew for every request.
                synchronized(_jspx_page_context)
                {
                    s_svTabbedReqProps = (ServTabbedReqProps)_jspx_page_context.getAttribute("s_svTabbedReqProps", 1);
                    if(s_svTabbedReqProps == null)
                    {
                        s_svTabbedReqProps = new ServTabbedReqProps();
                        _jspx_page_context.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, 1);
                    }
                }
                out.write(text1);
                Object _jsp_lock_required9 = null;
                ServLocation p_svLocation;
                synchronized(_jspx_page_context)
                {
                    p_svLocation = (ServLocation)_jspx_page_context.getAttribute("p_svLocation", 1);
                    if(p_svLocation == null)
                    {
                        p_svLocation = new ServLocation();
                        _jspx_page_context.setAttribute("p_svLocation", p_svLocation, 1);
                    }
                }
                out.write(text1);
                Object _jsp_lock_required10 = null;
                BeanMainFrame s_bnMainFrame;
                synchronized(session)
                {
                    s_bnMainFrame = (BeanMainFrame)_jspx_page_context.getAttribute("s_bnMainFrame", 3);
                    if(s_bnMainFrame == null)
                    {
                        s_bnMainFrame = new BeanMainFrame();
                        _jspx_page_context.setAttribute("s_bnMainFrame", s_bnMainFrame, 3);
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
                Object _jsp_lock_required11 = null;
                BeanHelp g_bnHelp;
                synchronized(application)
                {
                    g_bnHelp = (BeanHelp)_jspx_page_context.getAttribute("g_bnHelp", 4);
                    if(g_bnHelp == null)
                    {
                        g_bnHelp = new BeanHelp();
                        _jspx_page_context.setAttribute("g_bnHelp", g_bnHelp, 4);
                    }
                }
                out.write(text1);
                // Help is initialized from g_bnResource, which this page only initializes further
                // below, so on a session's first request help can remain uninitialized and is
                // retried on each later request until the resource object is ready.
                if(!g_bnHelp.getInitialized())
                    g_bnHelp.initialize(g_bnResource);
                if(!g_bnHelp.getInitialized())
                    p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
                // Servlet context and trace flag are set on every request, whether or not help
                // initialized.
                g_bnHelp.setServletContext(application);
                g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
                out.write(text9);
                out.write(text1);
                // These three objects get the current context and session before anything else
                // uses them, because session-scoped objects outlive the request that created them.
                s_bnHTMLUtils.setServletContext(application);
                s_bnHTMLUtils.setSession(session);
                p_bnTrace.setServletContext(application);
                p_bnTrace.setSession(session);
                s_bnMainFrame.setServletContext(application);
                s_bnMainFrame.setSession(session);
                // Trace level comes from the session attribute "log" when present; otherwise from
                // the request parameter, which is then stored even when null, so the parameter is
                // read again on each request until a value arrives.
                String s = (String)session.getAttribute("log");
                if(s == null)
                {
                    s = getParameter(_jspx_page_context, "log");
                    session.setAttribute("log", s);
                }
                if(s != null)
                    try
                    {
                        // A positive level turns traces on: "log=2" shows traces, "log=0" hides
                        // them, and a value that does not parse leaves the trace flag as it was.
                        int sLevel = Integer.parseInt(s);
                        p_bnTrace.setShowTraces(0 < sLevel);
                    }
                    catch(Exception e) { }
                // Copies the single trace flag into every helper so that they all output or all
                // suppress their traces together.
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
                // Objects kept across requests are initialized once and afterward only handed the
                // new page context, because the context they stored belongs to a finished request.
                if(!p_svRedir.getInitialized())
                {
                    p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
                    p_svRedir.initialize(_jspx_page_context);
                } else
                {
                    p_svRedir.setPageContext(_jspx_page_context);
                    p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
                }
                // Each helper collects trace text internally and outputTraces writes it into the
                // response at this point.
                out.print(p_bnTrace.outputTraces());
                out.print(p_svRedir.outputTraces());
                // Application setup runs only while g_bnApplication reports itself uninitialized;
                // it reads settings from config.txt under WEB-INF/classes of the web application's
                // real path.
                if(!g_bnApplication.getInitialized())
                {
                    p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
                    String path = _jspx_page_context.getServletContext().getRealPath("/");
                    // Appends a separator only when missing: a real path of "/srv/app" gives
                    // "/srv/app/WEB-INF/classes/config.txt", and "/srv/app/" gives the same
                    // result.
                    if(!path.endsWith(File.separator))
                        path = path + File.separator;
                    String classPath = path + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
                    p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + classPath);
                    File file = new File(classPath);
                    // A missing or unreadable config file ends the request after showError with
                    // Login_Page.jsp as its second argument and the trace output; the finally
                    // block still releases the page context.
                    if(!file.exists() || !file.canRead())
                    {
                        p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + classPath);
                        p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + classPath, "Login_Page.jsp");
                        out.print(p_bnTrace.outputTraces());
                        out.print(p_svRedir.outputTraces());
                        return;
                    }
                    // An exception during application setup is only traced on g_bnApplication, and
                    // processing continues with whatever state it reached.
                    try
                    {
                        g_bnApplication.setServletContext(application);
                        g_bnApplication.initialize(classPath);
                        g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
                        p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
                    }
                    catch(Exception e)
                    {
                        g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
                    }
                }
                out.print(p_bnTrace.outputTraces());
                out.print(g_bnApplication.outputTraces());
                // Resource strings are loaded for the locale built from the application's language
                // and country settings, so this step must follow application setup.
                if(!g_bnResource.getInitialized())
                {
                    p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
                    try
                    {
                        g_bnResource.setServletContext(application);
                        g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
                    }
                    catch(Exception e)
                    {
                        g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
                    }
                }
                out.print(p_bnTrace.outputTraces());
                out.print(g_bnResource.outputTraces());
                // Same initialize-or-refresh pattern for the session-scoped refresh object,
                // followed by its traces.
                if(!s_svRefresh.getInitialized())
                {
                    p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
                    s_svRefresh.initialize(_jspx_page_context);
                } else
                {
                    s_svRefresh.setPageContext(_jspx_page_context);
                    p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
                }
                out.print(p_bnTrace.outputTraces());
                out.print(s_svRefresh.outputTraces());
                if(!s_svSession.getInitialized())
                {
                    p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
                    s_svSession.initialize(_jspx_page_context);
                } else
                {
                    s_svSession.setPageContext(_jspx_page_context);
                    p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
                }
                out.print(p_bnTrace.outputTraces());
                out.print(s_svSession.outputTraces());
                // HTML utilities are initialized once per session; context and session were
                // already set above, and they are set again right before initialize.
                if(!s_bnHTMLUtils.getInitialized())
                {
                    p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
                    s_bnHTMLUtils.setServletContext(application);
                    s_bnHTMLUtils.setSession(session);
                    s_bnHTMLUtils.initialize();
                }
                out.print(p_bnTrace.outputTraces());
                out.print(s_bnHTMLUtils.outputTraces());
                if(!p_svLocation.getInitialized())
                    p_svLocation.initialize(_jspx_page_context);
                else
                    p_svLocation.setPageContext(_jspx_page_context);
                if(!s_svGetParams.getInitialized())
                    s_svGetParams.initialize(_jspx_page_context);
                else
                    s_svGetParams.setPageContext(_jspx_page_context);
                if(!s_svTabbedReqProps.getInitialized())
                    s_svTabbedReqProps.initialize(_jspx_page_context);
                else
                    s_svTabbedReqProps.setPageContext(_jspx_page_context);
                // The main frame object is only initialized on its first request; on every later
                // request it processes the content frame from the request together with the help
                // object instead.
                if(!s_bnMainFrame.getInitialized())
                    s_bnMainFrame.initialize();
                else
                    s_bnMainFrame.processContentFrame(request, g_bnHelp);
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
                Object _jsp_lock_required12 = null;
                // Pool manager is application-scoped, so all sessions draw project instances from
                // the same manager.
                RPXPoolManager s_bnRPXPoolMgr;
                synchronized(application)
                {
                    s_bnRPXPoolMgr = (RPXPoolManager)_jspx_page_context.getAttribute("s_bnRPXPoolMgr", 4);
                    if(s_bnRPXPoolMgr == null)
                    {
                        s_bnRPXPoolMgr = new RPXPoolManager();
                        _jspx_page_context.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, 4);
                    }
                }
                out.write(text1);
                Object _jsp_lock_required13 = null;
                ServProject s_svProj;
                synchronized(session)
                {
                    s_svProj = (ServProject)_jspx_page_context.getAttribute("s_svProj", 3);
                    if(s_svProj == null)
                    {
                        s_svProj = new ServProject();
                        _jspx_page_context.setAttribute("s_svProj", s_svProj, 3);
                    }
                }
                out.write(text1);
                Object _jsp_lock_required14 = null;
                ServUser s_svUser;
                synchronized(session)
                {
                    s_svUser = (ServUser)_jspx_page_context.getAttribute("s_svUser", 3);
                    if(s_svUser == null)
                    {
                        s_svUser = new ServUser();
                        _jspx_page_context.setAttribute("s_svUser", s_svUser, 3);
                    }
                }
                out.write(text1);
                Object _jsp_lock_required15 = null;
                ServPkgExplorer s_svPkgExplorer;
                synchronized(session)
                {
                    s_svPkgExplorer = (ServPkgExplorer)_jspx_page_context.getAttribute("s_svPkgExplorer", 3);
                    if(s_svPkgExplorer == null)
                    {
                        s_svPkgExplorer = new ServPkgExplorer();
                        _jspx_page_context.setAttribute("s_svPkgExplorer", s_svPkgExplorer, 3);
                    }
                }
                out.write(text9);
                String sUser = g_bnApplication.getRPXUserID().trim();
                String sDomain = g_bnApplication.getRPXDomain().trim();
                String sServer = g_bnApplication.getRPXServerName().trim();
                String sPassword = g_bnApplication.getRPXPassword().trim();
                boolean needsLogon = false;
                s_svProj.setShowTraces(p_bnTrace.getShowTraces());
                s_svUser.setShowTraces(p_bnTrace.getShowTraces());
                s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());
                int installationType = 1;
                // The configured install type must trim to exactly "1" or "2"; any other value,
                // and any exception while reading it, shows an error made of two resource strings
                // and ends the request.
                try
                {
                    String sInstallType = g_bnApplication.getRPXInstallType().trim();
                    p_bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
                    if(!sInstallType.equals("1") && !sInstallType.equals("2"))
                        throw new IllegalStateException();
                }
                catch(Exception e)
                {
                    p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "");
                    out.print(p_svRedir.outputTraces());
                    out.print(p_bnTrace.outputTraces());
                    return;
                }
                out.print(p_bnTrace.outputTraces());
                // Project, user and package explorer handlers are set up in that order and traced
                // as servlet 0, 1 and 2; the first one still uninitialized after its setup stops
                // the request without rendering the page.
                ServReqWebServlet reqWebServlets[] = {
                    s_svProj, s_svUser, s_svPkgExplorer
                };
                for(int i = 0; i < reqWebServlets.length; i++)
                {
                    ServReqWebServlet curServlet = reqWebServlets[i];
                    if(!curServlet.getInitialized())
                    {
                        p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
                        curServlet.initialize(_jspx_page_context);
                    } else
                    {
                        curServlet.setPageContext(_jspx_page_context);
                        p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
                    }
                    out.print(p_bnTrace.outputTraces());
                    out.print(curServlet.outputTraces());
                    if(!curServlet.getInitialized())
                    {
                        p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
                        return;
                    }
                }

                out.write(text1);
                Object _jsp_lock_required16 = null;
                BeanUtil p_bnUtil;
                synchronized(_jspx_page_context)
                {
                    p_bnUtil = (BeanUtil)_jspx_page_context.getAttribute("p_bnUtil", 1);
                    if(p_bnUtil == null)
                    {
                        p_bnUtil = new BeanUtil();
                        _jspx_page_context.setAttribute("p_bnUtil", p_bnUtil, 1);
                    }
                }
                out.write(text1);
                out.write(text1);
                // Declared null before the try so that the catch block can hand whatever was
                // obtained, possibly nothing, to releaseRPXInstance.
                RPXInstance rpx = null;
                RPXPool rpxPool = null;
                out.write(text9);
                try
                {
                    // The pool is chosen by the session's project file path, and the instance is
                    // checked out under this page's name, the same name used when releasing it.
                    rpxPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePath());
                    rpx = rpxPool.getRPX("UserMod_Page.jsp");
                    Project project = rpx.getProject();
                    // An instance that already has an open project is reused after its project
                    // info is read and its login user checked against the session credentials;
                    // otherwise the project is opened with the host ID, user ID, password and
                    // relation option, and its GUID is recorded in the session.
                    if(project != null)
                    {
                        s_svProj.readProjInfo(rpx);
                        s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
                        s_svSession.setProjGUID(project.getGUID());
                    } else
                    {
                        project = rpx.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(_jspx_page_context), s_svSession.getUserID(), s_svSession.getUserPWD(), s_svProj.getEnumRelProjOptionAsSpecified());
                        s_svProj.readProjInfo(rpx);
                        s_svSession.setProjGUID(project.getGUID());
                    }
                    // Publishes the pool and instance in page scope under fixed names for the rest
                    // of this request.
                    synchronized(_jspx_page_context)
                    {
                        _jspx_page_context.setAttribute("oRPXPool", rpxPool, 1);
                        _jspx_page_context.setAttribute("oRPXInstance", rpx, 1);
                    }
                    rpx.getBeanRPX();
                    out.write(text9);
                    int execContext = -1;
                    try
                    {
                        // A missing or non-numeric Context parameter makes parseInt throw
                        // NumberFormatException, which is traced and leaves execContext at -1.
                        execContext = Integer.parseInt(getParameter(_jspx_page_context, "Context"));
                    }
                    catch(NumberFormatException e)
                    {
                        p_bnTrace.trace("UserMod_Page: could not parse context: " + e);
                    }
                    boolean adminConfigMode = false;
                    int siteUserKey = 0;
                    boolean securityOn = false;
                    try
                    {
                        // A missing or non-numeric UserKey leaves siteUserKey at 0, which below
                        // means the session's own user.
                        siteUserKey = Integer.parseInt(getParameter(_jspx_page_context, "UserKey"));
                    }
                    catch(NumberFormatException e)
                    {
                        p_bnTrace.trace("UserMod_page: could not parse UserKey: " + e);
                    }
                    boolean editingSelf = false;
                    boolean securityEnabled = false;
                    try
                    {
                        // Any failure while asking the project about security is treated as
                        // security being off, which hides the password rows below.
                        securityEnabled = project.isSecurityEnabled();
                    }
                    catch(Exception e)
                    {
                        p_bnTrace.trace("UserMod_page: could not determine if project is secure: " + e);
                        securityEnabled = false;
                    }
                    User userSession = s_svUser.getSessionUser(_jspx_page_context);
                    User siteUser = null;
                    boolean userFound = false;
                    int userSessionKey = 0;
                    // When the session user's key cannot be read, userSessionKey stays 0.
                    try
                    {
                        userSessionKey = userSession.getKey();
                    }
                    catch(Exception e)
                    {
                        p_bnTrace.trace("UserMod_Page: could not get session userkey");
                    }
                    // A positive key looks that user up; a key of 0 falls back to the session user
                    // and its key.
                    if(siteUserKey > 0)
                    {
                        Object _jsp_lock_required17 = null;
                        siteUser = s_svUser.getUserByKey(_jspx_page_context, siteUserKey);
                    }
                    if(siteUserKey == 0)
                    {
                        siteUser = userSession;
                        siteUserKey = userSessionKey;
                    }
                    // Editing self decides between the edit form and the read-only view: with
                    // UserKey=7 and a session key of 7 the form is shown, with UserKey=9 the other
                    // user's read-only view is shown.
                    if(siteUserKey == 0 || siteUserKey == userSessionKey)
                        editingSelf = true;
                    // Group name is looked up from the displayed user's group key and is compared
                    // below with "Administrators" to decide email editing and whether the current
                    // password is requested.
                    String sGroup = project.getGroup(new Integer(siteUser.getGroupKey()), 1).getName();
                    boolean rpAuthentication = false;
                    Object _jsp_lock_required18 = null;
                    String sUserName = "";
                    // The name is HTML-encoded before output; a null name or any exception leaves
                    // it empty, and an authentication mode of 2 sets rpAuthentication.
                    try
                    {
                        String sName = siteUser.getName();
                        if(sName != null)
                            sUserName = s_bnHTMLUtils.getHTMLEncode(sName);
                        else
                            sUserName = "";
                        if(siteUser.getAuthenticationMode() == 2)
                            rpAuthentication = true;
                    }
                    catch(Exception e)
                    {
                        p_bnTrace.trace("UserMod_page: could not get user's name: " + e);
                        sUserName = "";
                    }
                    boolean emailEdit = true;
                    // Email becomes read-only for an rpAuthentication user outside the
                    // Administrators group when the project's LDAP RP attribute is 2, and for
                    // every user when the project was opened read-only.
                    if(rpAuthentication)
                    {
                        if(!sGroup.equals("Administrators") && project.getLDAP().getRPAttribute() == 2)
                            emailEdit = false;
                    }
                    boolean readOnly = rpx.getProject().IsOpenedReadOnly();
                    if(readOnly)
                        emailEdit = false;
                    Object _jsp_lock_required19 = null;
                    String sEmail = "";
                    // Email is HTML-encoded because it is written into both a mailto href and
                    // visible text; null or an exception yields an empty string.
                    try
                    {
                        String sAddress = siteUser.getEMailAddress();
                        if(sAddress != null)
                            sEmail = s_bnHTMLUtils.getHTMLEncode(sAddress);
                        else
                            sEmail = "";
                    }
                    catch(Exception e)
                    {
                        p_bnTrace.trace("UserMod_page: could not get user's email addr: " + e);
                        sEmail = "";
                    }
                    // The password inputs are still written when the project is read-only, with
                    // fEditPassword passed as false.
                    boolean fEditPassword = true;
                    if(readOnly)
                        fEditPassword = false;
                    // Head section: encoding meta tag, one space and the Style_Main.css link, then
                    // the body opening.
                    out.write(text12);
                    out.write(text1);
                    out.write(text13);
                    out.write(text14);
                    out.write(text15);
                    out.write(text5);
                    out.write(text16);
                    out.write(text17);
                    if(!editingSelf)
                    {
                        // Another user's profile is shown read-only
                        out.write(text18);
                        // Column widths are written as literals equal to pc_sColWidth1,
                        // pc_sColWidth2 and pc_sColWidth3, so the two stay separate when changed.
                        out.print("3%");
                        out.write(text19);
                        out.print(g_bnResource.resStr(36120));
                        out.write(text20);
                        out.print("3%");
                        out.write(text21);
                        out.print("25%");
                        out.write(text22);
                        out.print(g_bnResource.resStr(36121));
                        out.write(text23);
                        out.print("70%");
                        out.write(text24);
                        out.print(sUserName);
                        out.write(text25);
                        out.print("3%");
                        out.write(text21);
                        out.print("25%");
                        out.write(text22);
                        out.print(g_bnResource.resStr(36122));
                        out.write(text23);
                        out.print("70%");
                        out.write(text26);
                        out.print(sEmail);
                        out.write(text27);
                        out.print(sEmail);
                        out.write(text28);
                    } else
                    {
                        // Opens the ReqAttMod form that sends the fields to UserMod_Ctl.jsp with
                        // method get.
                        out.write(text29);
                        out.print(g_bnResource.resStr(36120));
                        out.write(text30);
                        // The confirmation cell and ok.gif image appear only when the
                        // SuccessMessage parameter is exactly "true".
                        String sShowSuccess = getParameter(_jspx_page_context, "SuccessMessage");
                        if(sShowSuccess != null && sShowSuccess.equals("true"))
                        {
                            out.write(text31);
                            out.print("3%");
                            out.write(text32);
                            out.print(g_bnResource.resStr(36132));
                            out.write(text33);
                            out.print(s_bnHTMLUtils.getHTMLImg("ok.gif", "ok"));
                            out.write(text30);
                        }
                        out.write(text34);
                        out.print("3%");
                        out.write(text35);
                        out.print("25%");
                        out.write(text36);
                        out.print(g_bnResource.resStr(36121));
                        out.write(text37);
                        out.print("70%");
                        out.write(text38);
                        out.print(sUserName);
                        out.write(text39);
                        // Editable email is a text input named UserEmail; otherwise the encoded
                        // address is shown as a mailto link.
                        if(emailEdit)
                        {
                            out.write(text40);
                            out.print("3%");
                            out.write(text35);
                            out.print("25%");
                            out.write(text41);
                            out.print("UserEmail");
                            out.write(text27);
                            out.print(g_bnResource.resStr(36122));
                            out.write(text42);
                            out.print("70%");
                            out.write(text38);
                            out.print(s_bnHTMLUtils.getHTMLInputTextbox("UserEmail", sEmail, 35, 255));
                            out.write(text39);
                        } else
                        {
                            out.write(text40);
                            out.print("3%");
                            out.write(text35);
                            out.print("25%");
                            out.write(text36);
                            out.print(g_bnResource.resStr(36122));
                            out.write(text37);
                            out.print("70%");
                            out.write(text43);
                            out.print(sEmail);
                            out.write(text27);
                            out.print(sEmail);
                            out.write(text44);
                        }
                        // Password rows appear only when project security is on and the user is
                        // not in rpAuthentication mode; the current-password row is left out for
                        // members of Administrators.
                        if(securityEnabled && !rpAuthentication)
                        {
                            out.write(text45);
                            if(!sGroup.equals("Administrators"))
                            {
                                out.write(text46);
                                out.print("3%");
                                out.write(text47);
                                out.print("25%");
                                out.write(text48);
                                out.print(g_bnResource.resStr(36123));
                                out.write(text49);
                                out.print("70%");
                                out.write(text50);
                                out.print(s_bnHTMLUtils.getHTMLInputPassword("UserCurrPass", 20, 20, fEditPassword));
                                out.write(text51);
                            }
                            out.write(text40);
                            out.print("3%");
                            out.write(text35);
                            out.print("25%");
                            out.write(text36);
                            out.print(g_bnResource.resStr(36124));
                            out.write(text37);
                            out.print("70%");
                            out.write(text38);
                            out.print(s_bnHTMLUtils.getHTMLInputPassword("UserNewPass", 20, 20, fEditPassword));
                            out.write(text52);
                            out.print("3%");
                            out.write(text35);
                            out.print("25%");
                            out.write(text36);
                            out.print(g_bnResource.resStr(36125));
                            out.write(text37);
                            out.print("70%");
                            out.write(text38);
                            out.print(s_bnHTMLUtils.getHTMLInputPassword("UserVrfyPass", 20, 20, fEditPassword));
                            out.write(text39);
                        }
                        // Display preferences section: requirement page size, column page size,
                        // discussion page size and the show-discussion checkbox, each prefilled
                        // from the session's user handler.
                        out.write(text53);
                        out.print(g_bnResource.resStr(36126));
                        out.write(text54);
                        out.print("3%");
                        out.write(text35);
                        out.print("25%");
                        out.write(text41);
                        out.print("UserViewSize");
                        out.write(text27);
                        out.print(g_bnResource.resStr(36127));
                        out.write(text42);
                        out.print("70%");
                        out.write(text38);
                        out.print(s_bnHTMLUtils.getHTMLInputTextbox("UserViewSize", String.valueOf(s_svUser.getPageSizeReq()), 3, 3));
                        out.write(text52);
                        out.print("3%");
                        out.write(text35);
                        out.print("25%");
                        out.write(text41);
                        out.print("UserViewSizeC");
                        out.write(text27);
                        out.print(g_bnResource.resStr(95900));
                        out.write(text42);
                        out.print("70%");
                        out.write(text38);
                        out.print(s_bnHTMLUtils.getHTMLInputTextbox("UserViewSizeC", String.valueOf(s_svUser.getPageSizeReqColumn()), 3, 3));
                        out.write(text52);
                        out.print("3%");
                        out.write(text35);
                        out.print("25%");
                        out.write(text41);
                        out.print("UserDiscSize");
                        out.write(text27);
                        out.print(g_bnResource.resStr(36129));
                        out.write(text42);
                        out.print("70%");
                        out.write(text38);
                        out.print(s_bnHTMLUtils.getHTMLInputTextbox("UserDiscSize", String.valueOf(s_svUser.getPageSizeDisc()), 3, 3));
                        out.write(text52);
                        out.print("3%");
                        out.write(text35);
                        out.print("25%");
                        out.write(text41);
                        out.print("UserShowDisc");
                        out.write(text27);
                        out.print(g_bnResource.resStr(36130));
                        out.write(text42);
                        out.print("70%");
                        out.write(text38);
                        out.print(s_bnHTMLUtils.getHTMLInputCheckbox("UserShowDisc", s_svUser.getShowDisc().booleanValue()));
                        out.write(text55);
                        out.print("70%");
                        out.write(text38);
                        // Submit and reset buttons use localized captions from the resource
                        // bundle.
                        out.print(s_bnHTMLUtils.getHTMLButtonSubmit(g_bnResource.resStr(42115)));
                        out.write(text56);
                        out.print(s_bnHTMLUtils.getHTMLButtonReset(g_bnResource.resStr(42116)));
                        out.write(text57);
                    }
                    out.write(text15);
                    // Includes Footer.html with flush set to true, so buffered output is written
                    // out before the included content.
                    JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
                    out.write(text58);
                    // Returns the instance to its pool under the same page name used at checkout;
                    // the catch below does the same before rethrowing, so the instance is released
                    // on both paths.
                    p_bnUtil.releaseRPXInstance(rpxPool, rpx, "UserMod_Page.jsp");
                }
                catch(Exception e)
                {
                    p_bnUtil.releaseRPXInstance(rpxPool, rpx, "UserMod_Page.jsp");
                    throw e;
                }
            } else
            if(isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request))
            {
                out.write(text2);
                out.write(text3);
                out.write(text4);
            } else
            if(isCtl(request))
            {
                out.write(text5);
                _jspx_page_context.forward("Login_Page.jsp");
            } else
            {
                // Remaining pages store their URI and query in the session with the first
                // "showMainFrame=true" removed, so the query "a=1&showMainFrame=true" is stored as
                // ".../UserMod_Page.jsp?a=1&".
                String uri = request.getRequestURI();
                if(request.getQueryString() != null)
                    uri = uri + "?" + request.getQueryString();
                session.setAttribute("s_sRequestPage", uri.replaceFirst("showMainFrame=true", ""));
                out.write(text6);
                out.write(text7);
                // The query is written inside a single-quoted JavaScript string opened by text7,
                // so escapeJs keeps quotes, angle brackets and line breaks in it from ending the
                // string or the script element.
                out.print(escapeJs("?" + request.getQueryString()));
                out.write(text8);
            }
        }
        catch(Throwable t)
        {
            // SkipPageException ends the page quietly; any other Throwable clears the buffer when
            // one exists and is passed to the page context's handler.
            if(!(t instanceof SkipPageException))
            {
                if(out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if(_jspx_page_context != null)
                    _jspx_page_context.handlePageException(t);
            } else
            {
                if(t instanceof WsSkipPageException)
                    ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
            }
        }
        finally
        {
            // Releases the page context on every path, including the early returns.
            if(_jspxFactory != null)
                _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Fragment list reported by getDependants; each entry joins a path and two timestamps with a
     * caret.
     */
    private static String dependants[] = {
        "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008", 
        "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008", 
        "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008", 
        "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008", 
        "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008", 
        "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008", 
        "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008", 
        "/SvcStyleMain.jsp^1230003543000^Mon Dec 22 22:39:03 EST 2008"
    };
    private static String classVersion = new String("6.0.2.0");
    private static boolean debugClassFile = false;
    /**
     * Fixed markup pieces are written in order around the dynamic values; text1 is a bare CRLF,
     * repeated wherever fragments join.
     */
    private static final char text1[] = "\r\n".toCharArray();
    private static final char text2[] = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    /**
     * Login redirect script used for popup-like pages; it sends the opener window's top frame to
     * Login_Page.jsp and closes the popup.
     */
    private static final char text3[] = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
    private static final char text4[] = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    private static final char text5[] = " ".toCharArray();
    private static final char text6[] = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    /**
     * Ends inside the quoted Login_Page.jsp URL, which text8 closes after the escaped query is
     * appended.
     */
    private static final char text7[] = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
    private static final char text8[] = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
    private static final char text9[] = "\r\n\r\n".toCharArray();
    private static final char text10[] = "\r\n\t\t\r\n".toCharArray();
    private static final char text11[] = " \r\n".toCharArray();
    private static final char text12[] = "\r\n<html>\r\n\t<head>\r\n\t\t".toCharArray();
    private static final char text13[] = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
    private static final char text14[] = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
    private static final char text15[] = "\r\n\t\t".toCharArray();
    private static final char text16[] = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
    private static final char text17[] = "\r\n\t</head>\r\n\t<body>\r\n\t\r\n\t".toCharArray();
    /**
     * Start of the read-only table for another user; the width attribute left open here is
     * completed by the column width printed next.
     */
    private static final char text18[] = "\r\n\t<table width=\"95%\" border=\"0\">\r\n\t\t<tr>\r\n\t\t\t<td width=\"".toCharArray();
    private static final char text19[] = "\" align=\"left\" valign=\"top\" colspan=\"3\">\r\n\t\t\t\t<font class=\"SectionHeading\">\r\n\t\t\t\t\t".toCharArray();
    private static final char text20[] = "\r\n\t\t\t\t</font>\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t\t<tr>\r\n\t\t\t<td width=\"".toCharArray();
    private static final char text21[] = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t&nbsp;\r\n\t\t\t</td>\r\n\t\t\t<td width=\"".toCharArray();
    private static final char text22[] = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t<font class=\"Label\">\r\n\t\t\t\t\t".toCharArray();
    private static final char text23[] = "\r\n\t\t\t\t</font>\r\n\t\t\t</td>\r\n\t\t\t<td width=\"".toCharArray();
    private static final char text24[] = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t".toCharArray();
    private static final char text25[] = "\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t\t<tr>\r\n\t\t\t<td width=\"".toCharArray();
    /**
     * Ends inside a mailto href, so the encoded email printed next becomes the link target and
     * text27 closes the tag.
     */
    private static final char text26[] = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t<a href=\"mailto:".toCharArray();
    private static final char text27[] = "\">".toCharArray();
    private static final char text28[] = "</a>\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t</table>\r\n\t".toCharArray();
    /**
     * Form header for self-editing; the field names used below are the ones sent to
     * UserMod_Ctl.jsp.
     */
    private static final char text29[] = "\r\n\t\t<form name=\"ReqAttMod\" id=\"ReqAttMod\" method=\"get\" action=\"UserMod_Ctl.jsp\">\r\n\t\t\t<table width=\"95%\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"2\">\r\n\t\t\t\t\t\t<font class=\"SectionHeading\">\r\n\t\t\t\t\t\t\t".toCharArray();
    private static final char text30[] = "\r\n\t\t\t\t\t\t</font>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t".toCharArray();
    private static final char text31[] = "\r\n\t\t\t\t\t<td width=\"".toCharArray();
    private static final char text32[] = "\" align=\"right\" valign=\"top\" colspan=\"1\">\r\n\t\t\t\t\t\t<font style=\"color:green;\"><b>\r\n\t\t\t\t\t\t\t".toCharArray();
    private static final char text33[] = "\r\n\t\t\t\t\t\t\t".toCharArray();
    private static final char text34[] = "\r\n\t\t\t\t</tr>\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"".toCharArray();
    private static final char text35[] = "\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t<td width=\"".toCharArray();
    private static final char text36[] = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t<font class=\"Label\">\r\n\t\t\t\t\t\t\t".toCharArray();
    private static final char text37[] = "\r\n\t\t\t\t\t\t</font>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td width=\"".toCharArray();
    private static final char text38[] = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t".toCharArray();
    private static final char text39[] = "\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t".toCharArray();
    private static final char text40[] = "\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"".toCharArray();
    private static final char text41[] = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t<font class=\"Label\">\r\n\t\t\t\t\t\t\t<Label for=\"".toCharArray();
    private static final char text42[] = "</Label>\r\n\t\t\t\t\t\t</font>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td width=\"".toCharArray();
    private static final char text43[] = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t<a href=\"mailto:".toCharArray();
    private static final char text44[] = "</a>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t".toCharArray();
    private static final char text45[] = "\r\n\t\t\t\t\t".toCharArray();
    private static final char text46[] = "\r\n\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t<td width=\"".toCharArray();
    private static final char text47[] = "\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t\t<td width=\"".toCharArray();
    private static final char text48[] = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t\t\t<font class=\"Label\">".toCharArray();
    private static final char text49[] = "</font>\r\n\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t<td width=\"".toCharArray();
    private static final char text50[] = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t\t\t".toCharArray();
    private static final char text51[] = "\r\n\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t".toCharArray();
    private static final char text52[] = "\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"".toCharArray();
    private static final char text53[] = "\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"3\">\r\n\t\t\t\t\t\t<font class=\"SectionHeading\">\r\n\t\t\t\t\t\t\t".toCharArray();
    private static final char text54[] = "\r\n\t\t\t\t\t\t</font>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"".toCharArray();
    private static final char text55[] = "\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td colspan=\"2\">&nbsp;</td>\r\n\t\t\t\t\t<td width=\"".toCharArray();
    private static final char text56[] = "\r\n\t\t\t\t\t\t".toCharArray();
    private static final char text57[] = "\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</form>\r\n\t\t".toCharArray();
    private static final char text58[] = "\r\n\t</body>\r\n</html>\r\n".toCharArray();
    /**
     * Stays null and is not read by any method in this class.
     */
    private static ProtectedFunctionMapper functionMapper = null;
    /**
     * Three-column layout widths used by both views: a spacer column, a label column and a value
     * column.
     */
    private static final String pc_sColWidth1 = "3%";
    private static final String pc_sColWidth2 = "25%";
    private static final String pc_sColWidth3 = "70%";

}
