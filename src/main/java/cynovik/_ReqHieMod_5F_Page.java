/*
 * Serves a page for changing a requirement's parent in the hierarchy, and otherwise sends users
 * who are not logged in to the login page. A logged-in request first fetches or creates shared
 * helper objects in application, session and page scope, and initializes or rebinds each one to
 * the current request. The page then checks the install type, brings up the project, user and
 * package explorer helpers, and borrows an instance from a pool keyed by the session's file path
 * to reach the project. With these it renders the session's current requirement and a form that
 * offers its current parent, a second option, or a new parent tag, and submits to
 * ReqHieMod_Ctl.jsp. The borrowed instance is released on success and on failure, and the page
 * context is released in every case.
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

import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.ProtectedFunctionMapper;

public final class _ReqHieMod_5F_Page extends HttpJspBase
    implements JspClassInformation
  {

    /**
     * Returns true when the request URI contains any of five substrings anywhere in its path. For
     * example, a URI ending in ReqBrowser.jsp matches on "Browser". A logged-out request that
     * matches gets the script page from _jsp_string2 to _jsp_string4, which sends the opener
     * window to the login page and closes this window, or redirects the top window if there is no
     * opener.
     */
    private static boolean isPopup( HttpServletRequest request )
    {
        String URI = request.getRequestURI();
        return ((URI.indexOf("Browser") != -1) || (URI.indexOf("Popup") != -1) || (URI.indexOf("ReqCreateFromAM_Ctl") != -1) || (URI.indexOf("ReqTabbedProp_Ctl") != -1) || (URI.indexOf("CQIntHandler_Ctl") != -1));
    }

    /**
     * Plain substring test, so "_Menu.jsp" matches anywhere in the URI, not only at its end.
     */
    private static boolean isMenu( HttpServletRequest request )
    {
        String URI = request.getRequestURI();
        return (URI.indexOf("_Menu.jsp") != -1);
    }

    /**
     * Matches URIs containing "_Ctl.jsp". It is checked only after the popup, menu, explorer and
     * main-frame tests have all failed, so a URI matching both kinds takes the script-page branch.
     */
    private static boolean isCtl( HttpServletRequest request )
    {
        String URI = request.getRequestURI();
        return (URI.indexOf("_Ctl.jsp") != -1);
    }

    /**
     * True for any URI that contains "PackageExplorer_Page.jsp"; this joins the group of requests
     * that get the script page instead of a forward or a saved request.
     */
    private static boolean isPkgExplorerNonDisplay( HttpServletRequest request )
    {
        String URI = request.getRequestURI();
        return (URI.indexOf("PackageExplorer_Page.jsp") != -1);
    }

    /**
     * Combines two independent tests: a URI containing "MainFrame.jsp", or a query string
     * containing the case-sensitive text "Export". For example, "?mode=Export" qualifies but
     * "?mode=export" does not. A null query string counts as no export.
     */
    private static boolean isNotValid( HttpServletRequest request )
    {
        String URI = request.getRequestURI();
        String queryString = request.getQueryString();
        boolean isMainFrame = (URI.indexOf("MainFrame.jsp") != -1);
        boolean isExportRequest = ((queryString != null) && (queryString.indexOf("Export") != -1));
        return (isMainFrame || isExportRequest);
    }

    /**
     * Reads the ServGetParams from scope 3, which is PageContext.SESSION_SCOPE, and lets it
     * resolve the parameter. The attribute must already exist. In this page the only call comes
     * after that helper has been created, so the lookup never finds it missing here.
     */
    private static String getParameter( PageContext context, String param )
    {
        ServGetParams s_svGetParams = (ServGetParams) context.getAttribute("s_svGetParams", 3);
        return s_svGetParams.getParameter(context, param);
    }

    /**
     * Same lookup as getParameter, but it returns every value given for the parameter, not just
     * one.
     */
    private static String[] getParameterValues( PageContext context, String param )
    {
        ServGetParams s_svGetParams = (ServGetParams) context.getAttribute("s_svGetParams", 3);
        return s_svGetParams.getParameterValues(context, param);
    }

    /**
     * Has nine slots, one per page included into this one. Each entry joins a page path and a
     * modification stamp with '^'. The static block below fills the slots, so adding an include
     * means raising this size.
     */
    private static String[] _jspx_dependants = new String[9];
    /**
     * Returned unchanged by getVersionInformation.
     */
    private static String _jspx_classVersion = new String("6.0.2.0");
    private static boolean _jspx_isDebugClassFile = false;
    private static ProtectedFunctionMapper _jspx_fnmap = null;
    public String[] getDependants()
      {
        return _jspx_dependants;
      }
    public String getVersionInformation()
      {
        return _jspx_classVersion;
      }
    public boolean isDebugClassFile()
      {
        return _jspx_isDebugClassFile;
      }

    /**
     * Fills all nine slots of _jspx_dependants; an index of 9 or more would throw
     * ArrayIndexOutOfBoundsException when the class loads.
     */
    static
      {
        _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
        _jspx_dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
        _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
        _jspx_dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
        _jspx_dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
        _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
        _jspx_dependants[6] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
        _jspx_dependants[7] = "/SvcStyleMain.jsp^1230003543000^Mon Dec 22 22:39:03 EST 2008";
        _jspx_dependants[8] = "/SvcJSBrowser.jsp^1230003555000^Mon Dec 22 22:39:15 EST 2008";
      }

    /**
     * Handles every request in one pass. A logged-in request sets up helpers, borrows an instance
     * from the pool, renders the form and releases the instance. A request without a login gets
     * either a login redirect script or a forward. Early returns after a failed setup step end the
     * page with only the traces and errors written so far. All throwables reach the catch at the
     * end, and the finally always returns the page context to the factory.
     */
    public void _jspService( HttpServletRequest request, HttpServletResponse response )
        throws IOException, ServletException
      {

        JspFactory __jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;

        try
          {
            __jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // Asks for a page context with a session, an 8192-character buffer and auto-flush on.
            // Because output is buffered, headers set further down still reach the client as long
            // as less than a full buffer has been written.
            pageContext = __jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            application = pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
            // Only a line break has been written so far, and it is still in the buffer, so the
            // content type and the cache header below still take effect.
            out.write(_jsp_string1);
            response.setContentType("text/html;charset=UTF-8");
            // Set before any parameter is read (getParameter first runs at 383), so request
            // parameters are decoded as UTF-8.
            request.setCharacterEncoding("UTF-8");
            String userAgent = request.getHeader("USER-AGENT");
            // Internet Explorer user agents get NO-CACHE and all others get NO-STORE. A request
            // without a User-Agent header takes the NO-STORE branch.
            if ( (userAgent != null) && (userAgent.indexOf("MSIE") != -1) )
              {
                response.setHeader("CACHE-CONTROL", "NO-CACHE");
              }
            else
              {
                response.setHeader("CACHE-CONTROL", "NO-STORE");
              }
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            // A missing attribute or a FALSE value both skip to the logged-out branch near the end
            // of the method. Only an explicit TRUE set elsewhere in the session renders the page.
            Boolean s_bLogin = (Boolean) session.getAttribute("s_bLogin");
            if ( s_bLogin != null && s_bLogin )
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

                BeanApplication g_bnApplication = null;
                // Locks on the ServletContext so that two concurrent first requests cannot each
                // create a BeanApplication and overwrite each other's. The same fetch-or-create
                // idiom follows for each helper: application-scope objects lock the context,
                // session-scope objects lock the session, and page-scope objects lock the page
                // context.
                synchronized ( application )
                  {
                    g_bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
                    if ( g_bnApplication == null )
                      {
                        g_bnApplication = new BeanApplication();
                        pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
                      }
                  }

                out.write(_jsp_string1);

                BeanResource g_bnResource = null;
                synchronized ( application )
                  {
                    g_bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
                    if ( g_bnResource == null )
                      {
                        g_bnResource = new BeanResource();
                        pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
                      }
                  }

                out.write(_jsp_string1);

                BeanTrace p_bnTrace = null;
                // The page context is new for each request, so page-scope helpers such as this
                // trace bean start fresh every time, while the session and application helpers
                // keep their state between requests.
                synchronized ( pageContext )
                  {
                    p_bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
                    if ( p_bnTrace == null )
                      {
                        p_bnTrace = new BeanTrace();
                        pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
                      }
                  }

                out.write(_jsp_string1);

                BeanHTMLUtils s_bnHTMLUtils = null;
                synchronized ( session )
                  {
                    s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
                    if ( s_bnHTMLUtils == null )
                      {
                        s_bnHTMLUtils = new BeanHTMLUtils();
                        pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
                      }
                  }

                out.write(_jsp_string1);

                ServRedir p_svRedir = null;
                synchronized ( pageContext )
                  {
                    p_svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
                    if ( p_svRedir == null )
                      {
                        p_svRedir = new ServRedir();
                        pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
                      }
                  }

                out.write(_jsp_string1);

                ServRefresh s_svRefresh = null;
                synchronized ( session )
                  {
                    s_svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
                    if ( s_svRefresh == null )
                      {
                        s_svRefresh = new ServRefresh();
                        pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
                      }
                  }

                out.write(_jsp_string1);

                ServSession s_svSession = null;
                synchronized ( session )
                  {
                    s_svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
                    if ( s_svSession == null )
                      {
                        s_svSession = new ServSession();
                        pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
                      }
                  }

                out.write(_jsp_string1);

                ServGetParams s_svGetParams = null;
                synchronized ( session )
                  {
                    s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
                    if ( s_svGetParams == null )
                      {
                        s_svGetParams = new ServGetParams();
                        pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
                      }
                  }

                out.write(_jsp_string1);

                ServTabbedReqProps s_svTabbedReqProps = null;
                // Despite its prefix, this helper is stored in page scope, so each request gets a
                // new instance instead of sharing one across the session.
                synchronized ( pageContext )
                  {
                    s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
                    if ( s_svTabbedReqProps == null )
                      {
                        s_svTabbedReqProps = new ServTabbedReqProps();
                        pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
                      }
                  }

                out.write(_jsp_string1);

                ServLocation p_svLocation = null;
                synchronized ( pageContext )
                  {
                    p_svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
                    if ( p_svLocation == null )
                      {
                        p_svLocation = new ServLocation();
                        pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
                      }
                  }

                out.write(_jsp_string1);

                BeanMainFrame s_bnMainFrame = null;
                synchronized ( session )
                  {
                    s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
                    if ( s_bnMainFrame == null )
                      {
                        s_bnMainFrame = new BeanMainFrame();
                        pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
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

                // Created before g_bnResource is initialized further down. The initialization
                // order within this request therefore matters for the check that follows.
                BeanHelp g_bnHelp = null;
                synchronized ( application )
                  {
                    g_bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
                    if ( g_bnHelp == null )
                      {
                        g_bnHelp = new BeanHelp();
                        pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
                      }
                  }

                out.write(_jsp_string1);

                // Initializes help from the resource bean. On the very first request of the
                // application, g_bnResource has not yet gone through its own initialization at the
                // lines below, so this attempt can fail. In that case the next check traces that
                // fact, and a later request retries.
                if ( !g_bnHelp.getInitialized() )
                  {
                    g_bnHelp.initialize(g_bnResource);
                  }

                if ( !g_bnHelp.getInitialized() )
                  {
                    p_bnTrace.trace("SvcHelp: " + "BeanHelp is not initialized since BeanResource is not initialized yet.");
                  }
                // The context and the trace flag are set on every request, whether or not
                // initialization succeeded.
                g_bnHelp.setServletContext(application);
                g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());

                out.write(_jsp_string9);
                out.write(_jsp_string1);

                // Session- and application-scope helpers outlive a request, so they are rebound to
                // the current context and session before any of them is used.
                s_bnHTMLUtils.setServletContext(application);
                s_bnHTMLUtils.setSession(session);
                p_bnTrace.setServletContext(application);
                p_bnTrace.setSession(session);
                s_bnMainFrame.setServletContext(application);
                s_bnMainFrame.setSession(session);

                // The "log" request parameter is read once and cached in the session. When the
                // parameter is absent, setAttribute with null removes the attribute under the
                // servlet API, so later requests keep looking for the parameter until one supplies
                // it.
                String log = (String) session.getAttribute("log");
                if ( log == null )
                  {
                    log = getParameter(pageContext, "log");
                    session.setAttribute("log", log);
                  }
                if ( log != null )
                  {
                    try
                      {
                        // Any positive integer turns traces on, and zero or a negative number
                        // turns them off. For example, "2" gives true and "0" gives false. Text
                        // that is not a number, such as "yes", throws NumberFormatException and
                        // leaves the current setting untouched.
                        p_bnTrace.setShowTraces(0 < Integer.parseInt(log));
                      }
                    catch ( Exception e )
                      {
                        /* Do nothing; the trace setting is left unchanged */
                      }
                  }

                // Copies the one trace flag into every helper created so far, so all of them
                // trace, or stay silent, together.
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

                // The redirect helper is prepared before the application bean, because the
                // config-file error path below calls p_svRedir.showError and needs it bound to
                // this request.
                if ( !p_svRedir.getInitialized() )
                  {
                    p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
                    p_svRedir.initialize(pageContext);
                  }
                else
                  {
                    p_svRedir.setPageContext(pageContext);
                    p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
                  }

                // Trace output goes straight into the HTML response. Each block below prints the
                // accumulated traces right after its own step.
                out.print(p_bnTrace.outputTraces());
                out.print(p_svRedir.outputTraces());

                // The configuration file path is built under the web root. For example, a root of
                // "/srv/app" gains a separator and yields "/srv/app/WEB-INF/classes/config.txt".
                // If the root already ends in a separator, none is added.
                if ( !g_bnApplication.getInitialized() )
                  {
                    p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
                    String realPath = pageContext.getServletContext().getRealPath("/");
                    if ( !realPath.endsWith(File.separator) )
                      {
                        realPath += File.separator;
                      }
                    String resourcePath = realPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";

                    // Determine if we have a file to work with
                    p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + resourcePath);
                    File configFile = new File(resourcePath);
                    // A missing or unreadable file shows an error that points to Login_Page.jsp
                    // and ends the page. The application bean stays uninitialized, so the next
                    // request checks for the file again.
                    if ( !configFile.exists() || !configFile.canRead() )
                      {

                        // Trace the failure
                        p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + resourcePath);

                        // Bring up the login page with an error
                        p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + resourcePath, "Login_Page.jsp");

                        // Output everything
                        out.print(p_bnTrace.outputTraces());
                        out.print(p_svRedir.outputTraces());

                        return;
                      }

                    // Init.
                    try
                      {
                        // The servlet context is set before initialize, and the caption is set
                        // only after initialize returns. An exception at either point is traced on
                        // the bean, and the page carries on with whatever state the bean reached.
                        g_bnApplication.setServletContext(application);
                        g_bnApplication.initialize(resourcePath);
                        g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
                        p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
                      }
                    catch ( Exception e )
                      {
                        g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
                      }
                  }
                out.print(p_bnTrace.outputTraces());
                out.print(g_bnApplication.outputTraces());

                if ( !g_bnResource.getInitialized() )
                  {
                    p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
                    try
                      {
                        g_bnResource.setServletContext(application);
                        // The locale comes from the application bean's language and country, so
                        // this step depends on the application bean having been initialized above.
                        g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
                      }
                    catch ( Exception e )
                      {
                        g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
                      }
                  }
                out.print(p_bnTrace.outputTraces());
                out.print(g_bnResource.outputTraces());

                // Unlike the application and resource beans, these session helpers either
                // initialize with the page context or, once initialized, only have their page
                // context replaced for this request.
                if ( !s_svRefresh.getInitialized() )
                  {
                    p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
                    s_svRefresh.initialize(pageContext);
                  }
                else
                  {
                    s_svRefresh.setPageContext(pageContext);
                    p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
                  }
                out.print(p_bnTrace.outputTraces());
                out.print(s_svRefresh.outputTraces());

                if ( !s_svSession.getInitialized() )
                  {
                    p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
                    s_svSession.initialize(pageContext);
                  }
                else
                  {
                    s_svSession.setPageContext(pageContext);
                    p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
                  }
                out.print(p_bnTrace.outputTraces());
                out.print(s_svSession.outputTraces());

                // Initialized without a page context, so it receives the context and session again
                // just before initialize.
                if ( !s_bnHTMLUtils.getInitialized() )
                  {
                    p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
                    s_bnHTMLUtils.setServletContext(application);
                    s_bnHTMLUtils.setSession(session);
                    s_bnHTMLUtils.initialize();
                  }
                out.print(p_bnTrace.outputTraces());
                out.print(s_bnHTMLUtils.outputTraces());

                // The location, parameter and tabbed-properties helpers follow the same
                // initialize-or-rebind rule, but they write no traces between steps.
                if ( !p_svLocation.getInitialized() )
                  {
                    p_svLocation.initialize(pageContext);
                  }
                else
                  {
                    p_svLocation.setPageContext(pageContext);
                  }

                if ( !s_svGetParams.getInitialized() )
                  {
                    s_svGetParams.initialize(pageContext);
                  }
                else
                  {
                    s_svGetParams.setPageContext(pageContext);
                  }

                if ( !s_svTabbedReqProps.getInitialized() )
                  {
                    s_svTabbedReqProps.initialize(pageContext);
                  }
                else
                  {
                    s_svTabbedReqProps.setPageContext(pageContext);
                  }

                // On the first request in a session the main frame is only initialized. Each later
                // request instead passes the request and the help bean to processContentFrame.
                if ( !s_bnMainFrame.getInitialized() )
                  {
                    s_bnMainFrame.initialize();
                  }
                else
                  {
                    s_bnMainFrame.processContentFrame(request, g_bnHelp);
                  }

                out.print(p_bnTrace.outputTraces());
                out.print(p_svLocation.outputTraces());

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

                // There is one pool manager for the whole application, shared by every session.
                // Pools are looked up from it by file path further down.
                RPXPoolManager s_bnRPXPoolMgr = null;
                synchronized ( application )
                  {
                    s_bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
                    if ( s_bnRPXPoolMgr == null )
                      {
                        s_bnRPXPoolMgr = new RPXPoolManager();
                        pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
                      }
                  }

                out.write(_jsp_string1);

                ServProject s_svProj = null;
                synchronized ( session )
                  {
                    s_svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
                    if ( s_svProj == null )
                      {
                        s_svProj = new ServProject();
                        pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
                      }
                  }

                out.write(_jsp_string1);

                ServUser s_svUser = null;
                synchronized ( session )
                  {
                    s_svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
                    if ( s_svUser == null )
                      {
                        s_svUser = new ServUser();
                        pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
                      }
                  }

                out.write(_jsp_string1);

                ServPkgExplorer s_svPkgExplorer = null;
                synchronized ( session )
                  {
                    s_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
                    if ( s_svPkgExplorer == null )
                      {
                        s_svPkgExplorer = new ServPkgExplorer();
                        pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
                      }
                  }

                out.write(_jsp_string9);
                java.lang.String rpxUserId = (String) g_bnApplication.getRPXUserID().trim();
                String rpxDomain = (String) g_bnApplication.getRPXDomain().trim();
                String rpxServerName = (String) g_bnApplication.getRPXServerName().trim();
                String rpxPassword = (String) g_bnApplication.getRPXPassword().trim();
                boolean serverInitialized = false;

                s_svProj.setShowTraces(p_bnTrace.getShowTraces());
                s_svUser.setShowTraces(p_bnTrace.getShowTraces());
                s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

                // Defaults to "1" until the configured value is read. Only "1" and "2" are
                // accepted: a value such as "3" or an empty string throws IllegalStateException,
                // and a null from the getter fails on trim. Both cases land in the catch, which
                // shows a combined resource-string error and ends the page.
                String rpxInstallType = "1";
                try
                  {
                    rpxInstallType = (String) g_bnApplication.getRPXInstallType().trim();
                    p_bnTrace.trace("SvcRPXObjects: install type: " + rpxInstallType);
                    if ( !rpxInstallType.equals("1") && !rpxInstallType.equals("2") )
                      {
                        throw new IllegalStateException();
                      }
                  }
                catch ( Exception e )
                  {
                    p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "");
                    out.print(p_svRedir.outputTraces());
                    out.print(p_bnTrace.outputTraces());
                    return;
                  }

                out.print(p_bnTrace.outputTraces());

                // Brings up the project, user and package explorer helpers in that order. In the
                // trace messages, index 0 is the project helper, 1 the user helper and 2 the
                // package explorer. The loop stops at the first helper still uninitialized after
                // its attempt, so the later helpers are not touched.
                ServReqWebServlet[] servlets = { s_svProj, s_svUser, s_svPkgExplorer };
                for ( int i = 0; i < servlets.length; i++ )
                  {
                    ServReqWebServlet serv = servlets[ i ];
                    if ( !serv.getInitialized() )
                      {
                        p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
                        serv.initialize(pageContext);
                      }
                    else
                      {
                        serv.setPageContext(pageContext);
                        p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
                      }
                    out.print(p_bnTrace.outputTraces());
                    out.print(serv.outputTraces());
                    if ( !serv.getInitialized() )
                      {
                        p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
                        // Returning here still runs the outer finally, so the page context is
                        // released. No pool instance has been borrowed yet at this point.
                        return;
                      }
                  }

                out.write(_jsp_string1);
                out.write(_jsp_string1);
                out.write(_jsp_string1);

                ServReq s_svReq = null;
                synchronized ( session )
                  {
                    s_svReq = (ServReq) pageContext.getAttribute("s_svReq", PageContext.SESSION_SCOPE);
                    if ( s_svReq == null )
                      {
                        s_svReq = new ServReq();
                        pageContext.setAttribute("s_svReq", s_svReq, PageContext.SESSION_SCOPE);
                      }
                  }

                out.write(_jsp_string1);

                BeanUtil p_bnUtil = null;
                synchronized ( pageContext )
                  {
                    p_bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
                    if ( p_bnUtil == null )
                      {
                        p_bnUtil = new BeanUtil();
                        pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
                      }
                  }

                out.write(_jsp_string1);

                // Column widths for every label row: a 3% spacer, a 15% label and an 80% value,
                // 98% in total.
                String strSmallWidth = "3%";
                String strMediumWidth = "15%";
                String strLargeWidth = "80%";

                out.write(_jsp_string1);

                Requirement req = null;
                Requirement parentReq = null;

                RPXInstance oRPXInstance = null;
                RPXPool oRPXPool = null;
                Project project = null;

                // The pool is keyed by the session's file path, and the instance is borrowed under
                // this page's name. The same name is passed back each time the instance is
                // released.
                oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePath());
                oRPXInstance = oRPXPool.getRPX("ReqHieMod_Page.jsp");
                try
                  {
                // If the instance already holds a project, it is reused after the session's user
                // and password are checked against it. Otherwise the project is opened with the
                // path, the user's host ID, the credentials and a relation option. Either way, the
                // project's GUID is recorded in the session.
                project = oRPXInstance.getProject();

                if ( project != null )
                  {
                    s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
                    s_svSession.setProjGUID(project.getGUID());
                  }
                else
                  {
                    project = oRPXInstance.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext), s_svSession.getUserID(), s_svSession.getUserPWD(), s_svProj.getEnumRelProjOptionAsSpecified());
                    s_svSession.setProjGUID(project.getGUID());
                  }
                // Stores the pool and the borrowed instance as page-scope attributes named
                // "oRPXPool" and "oRPXInstance" for the rest of this request.
                synchronized ( pageContext )
                  {
                    pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
                    pageContext.setAttribute("oRPXInstance", oRPXInstance, PageContext.PAGE_SCOPE);
                  }
                oRPXInstance.getBeanRPX();
                  }
                catch ( Exception e )
                  {
                    // Any failure while getting or opening the project returns the instance to the
                    // pool first. The exception then passes to the outer catch, which hands it to
                    // handlePageException.
                    p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqHieMod_Page.jsp");
                    throw e;
                  }

                out.write(_jsp_string1);

                // Every exception in the rendering block releases the instance in the catch. A run
                // that completes releases it as the block's last step, so the borrowed instance
                // goes back to the pool on both paths.
                try
                  {
                    out.write(_jsp_string9);

                    s_svReq.setShowTraces(p_bnTrace.getShowTraces());

                    if ( !s_svReq.getInitialized() )
                      {
                        p_bnTrace.trace("SvcRPXObjects: servlet s_svReqis not initialized");
                        s_svReq.initialize(pageContext);
                      }
                    else
                      {
                        s_svReq.setPageContext(pageContext);
                        p_bnTrace.trace("SvcRPXObjects: servlet s_svReq is initialized; reset page context");
                      }

                    out.print(p_bnTrace.outputTraces());
                    out.print(s_svReq.outputTraces());

                    out.write(_jsp_string9);

                    int pkg_key = -1;

                    // Everything shown below comes from the requirement the request helper holds
                    // for the session. Each property is read in its own try, so one failing
                    // property shows a blank or a default without stopping the page.
                    Requirement oReq = (Requirement) s_svReq.getSessionReq(pageContext);

                    int reqKey = -1;
                    try
                      {
                        // On failure the key stays -1, and that value is what the hidden ReqKey
                        // field submits.
                        reqKey = oReq.getKey();
                      }
                    catch ( Exception e )
                      {
                        reqKey = -1;
                        p_bnTrace.trace("reqhiemod_page: " + "could not get the req's key: " + e);
                      }

                    String stringPkgName = null;
                    try
                      {
                        // When the requirement's package key differs from the root package ID, the
                        // package's own name is shown. When they are equal, the requirement sits
                        // at the root and the project name is shown. Any exception, including one
                        // from getRootPackageID, leaves an empty name.
                        pkg_key = s_svPkgExplorer.getRootPackageID();
                        if ( pkg_key != oReq.getPackageKey() )
                          {
                            stringPkgName = oReq.getPackage().getName();
                          }
                        else
                          {
                            stringPkgName = (String) project.getName();
                          }
                      }
                    catch ( Exception pkgException )
                      {
                        p_bnTrace.trace("Problem getting package: " + pkgException);
                        stringPkgName = "";
                      }
                    // Names longer than 65 characters are shortened with getEllipsis. For example,
                    // an 80-character package name is cut down to fit 65. The check counts raw
                    // characters, because HTML encoding happens later at print time.
                    if ( stringPkgName.length() > 65 )
                      {
                        stringPkgName = s_bnHTMLUtils.getEllipsis(stringPkgName, 65);
                      }
                    p_bnTrace.trace("Package Name is " + stringPkgName);

                    String strName = null;
                    try
                      {
                        // A null name, or one that cannot be read, becomes "&nbsp;" so the table
                        // cell is not empty. A real name is HTML-encoded here because it is
                        // printed without further encoding.
                        strName = oReq.getName();
                        if ( strName != null )
                          {
                            strName = s_bnHTMLUtils.getHTMLEncode(strName);
                          }
                        else
                          {
                            strName = "&nbsp;";
                          }
                      }
                    catch ( Exception e )
                      {
                        strName = "&nbsp;";
                        p_bnTrace.trace("reqhiemod_page: " + "could not get req name: " + e);
                      }

                    String strText = null;
                    try
                      {
                        // Follows the same rule as the name: encoded text, or "&nbsp;" when the
                        // text is null or cannot be read.
                        if ( oReq.getText() != null )
                          {
                            strText = s_bnHTMLUtils.getHTMLEncode(oReq.getText());
                          }
                        else
                          {
                            strText = "&nbsp;";
                          }
                      }
                    catch ( Exception e )
                      {
                        strText = "&nbsp;";
                        p_bnTrace.trace("reqhiemod_page: " + "could not get req text: " + e);
                      }

                    String strReqType = null;
                    try
                      {
                        Object reqType = oReq.getReqType();
                        // The type name comes from a ReqType handle on the requirement's type.
                        ReqType rt = new ReqType(reqType);
                        // A null type name, or any failure building the ReqType, falls back to
                        // "&nbsp;".
                        strReqType = rt.getName();
                        if ( strReqType != null )
                          {
                            strReqType = s_bnHTMLUtils.getHTMLEncode(strReqType);
                          }
                        else
                          {
                            strReqType = "&nbsp;";
                          }
                      }
                    catch ( Exception e )
                      {
                        strReqType = "&nbsp;";
                        p_bnTrace.trace("reqhiemod_page: " + "could not get req type: " + e);
                      }

                    String strLocationOfReq = null;
                    // The location is a ready-made HTML link and is printed as it is, without
                    // encoding. A null or whitespace-only result becomes "&nbsp;".
                    strLocationOfReq = p_svLocation.getHTMLReqLocationLink(pageContext, oReq);

                    if ( (strLocationOfReq == null) || strLocationOfReq.trim().equals("") )
                      {
                        strLocationOfReq = "&nbsp;";
                      }

                    Relationship parentRel = null;
                    try
                      {
                        // Reads the relationship at index 0 among the requirement's parents. If it
                        // cannot be read, parentRel stays null and no current-parent radio button
                        // is rendered.
                        parentRel = new Relationship(oReq.getParent(0));
                      }
                    catch ( Exception e )
                      {
                        parentRel = null;
                        p_bnTrace.trace("reqhiemod_page: " + "could not get parent relationship: " + e);
                      }
                    parentReq = null;
                    if ( parentRel != null )
                      {
                        try
                          {
                            // Resolves the requirement at the other end of that relationship, seen
                            // from oReq. A failure leaves parentReq null, so the form treats the
                            // requirement as having no parent.
                            parentReq = new Requirement(parentRel.getRelatedRequirement(oReq, 0));
                          }
                        catch ( Exception e )
                          {
                            parentReq = null;
                            p_bnTrace.trace("reqhiemod_page: " + "could not get parent requirement: " + e);
                          }
                      }

                    // Writes the head section: the charset meta tag, the stylesheet link, and the
                    // script with ShowReqFindFromCmd and CloseReqBrowser. The body's onUnload
                    // handler closes any browser window this page opened.
                    out.write(_jsp_string12);
                    out.write(_jsp_string1);
                    out.write(_jsp_string13);
                    out.write(_jsp_string14);
                    out.write(_jsp_string15);
                    out.write(_jsp_string5);
                    out.write(_jsp_string16);
                    out.write(_jsp_string15);
                    out.write(_jsp_string17);
                    out.write(_jsp_string18);
                    out.write(_jsp_string19);
                    out.write(_jsp_string20);
                    // After a heading in resource string 89100, six label rows follow, one for
                    // each of package, tag, name, text, location and type. Each row is printed as:
                    // width, spacer cell, width, label, width, value. Fragments 21 or 26, 22, 23,
                    // 24 and 25 open and close the cells in turn.
                    out.print(g_bnResource.resStr(89100));
                    out.write(_jsp_string21);
                    out.print(strSmallWidth);
                    out.write(_jsp_string22);
                    out.print(strMediumWidth);
                    out.write(_jsp_string23);
                    out.print(g_bnResource.resStr(85751));
                    out.write(_jsp_string24);
                    out.print(strLargeWidth);
                    out.write(_jsp_string25);
                    // The package name is HTML-encoded only here, at print time, unlike the name,
                    // text and type, which were encoded when they were read.
                    out.print(s_bnHTMLUtils.getHTMLEncode(stringPkgName));
                    out.write(_jsp_string26);
                    out.print(strSmallWidth);
                    out.write(_jsp_string22);
                    out.print(strMediumWidth);
                    out.write(_jsp_string23);
                    out.print(g_bnResource.resStr(42003));
                    out.write(_jsp_string24);
                    out.print(strLargeWidth);
                    out.write(_jsp_string25);
                    // The tag comes from the request helper for this requirement and is printed
                    // without further encoding.
                    out.print(s_svReq.reqTagNoSpace(pageContext, oReq));
                    out.write(_jsp_string26);
                    out.print(strSmallWidth);
                    out.write(_jsp_string22);
                    out.print(strMediumWidth);
                    out.write(_jsp_string23);
                    out.print(g_bnResource.resStr(36036));
                    out.write(_jsp_string24);
                    out.print(strLargeWidth);
                    out.write(_jsp_string25);
                    out.print(strName);
                    out.write(_jsp_string26);
                    out.print(strSmallWidth);
                    out.write(_jsp_string22);
                    out.print(strMediumWidth);
                    out.write(_jsp_string23);
                    out.print(g_bnResource.resStr(42008));
                    out.write(_jsp_string24);
                    out.print(strLargeWidth);
                    out.write(_jsp_string25);
                    out.print(strText);
                    out.write(_jsp_string26);
                    out.print(strSmallWidth);
                    out.write(_jsp_string22);
                    out.print(strMediumWidth);
                    out.write(_jsp_string23);
                    out.print(g_bnResource.resStr(42005));
                    out.write(_jsp_string24);
                    out.print(strLargeWidth);
                    out.write(_jsp_string25);
                    out.print(strLocationOfReq);
                    out.write(_jsp_string26);
                    out.print(strSmallWidth);
                    out.write(_jsp_string22);
                    out.print(strMediumWidth);
                    out.write(_jsp_string23);
                    out.print(g_bnResource.resStr(42004));
                    out.write(_jsp_string24);
                    out.print(strLargeWidth);
                    out.write(_jsp_string25);
                    out.print(strReqType);
                    // _jsp_string27 closes the last label row and opens the section heading for
                    // the form, so it takes the place of _jsp_string26 after the type value.
                    out.write(_jsp_string27);
                    out.print(g_bnResource.resStr(36047));
                    out.write(_jsp_string28);
                    out.print(strLargeWidth);
                    out.write(_jsp_string25);
                    // Opens a GET form posting to ReqHieMod_Ctl.jsp with target _top, so the
                    // result replaces the whole window rather than just this frame.
                    out.write(_jsp_string29);

                    // Carries the requirement key to the control page, or -1 when the key could
                    // not be read.
                    out.print(s_bnHTMLUtils.getHTMLInputHidden("ReqKey", String.valueOf(reqKey)));

                    out.write(_jsp_string30);

                    // script that selects the "new parent" radio button when browsing for a tag
                    String lnkFnc = "self.document.forms[0].ParentChoice";

                    if ( parentReq != null )
                      {
                        lnkFnc += "[2].checked = true;";

                        // Button value 1 is labelled with the current parent's tag and is checked,
                        // so submitting without a change keeps the current parent.
                        out.print("<tr><td>" + s_bnHTMLUtils.getHTMLInputRadio("ParentChoice", String.valueOf(1), s_svReq.reqTagNoSpace(pageContext, parentReq), true) + "</td></tr>\r\n");
                      }
                    else
                      {
                        lnkFnc += "[1].checked = true;";
                      }

                    out.write(_jsp_string31);
                    // Button value 2 is checked only when there is no current parent, so exactly
                    // one of the first two buttons starts checked.
                    out.print(s_bnHTMLUtils.getHTMLInputRadio("ParentChoice", String.valueOf(2), g_bnResource.resStr(36300), (parentReq == null) ? true : false));
                    out.write(_jsp_string32);
                    // Button value 3 holds the NewParentTag textbox (passed 20 and 100) and a
                    // browse button. A click calls ShowReqFindFromCmd, which opens ReqBrowser.jsp
                    // in a window named after the textbox or focuses the one already open, then
                    // runs lnkFnc so the button becomes checked.
                    out.print(s_bnHTMLUtils.getHTMLInputRadio("ParentChoice", String.valueOf(3), g_bnResource.resStr(36204) + "&nbsp;" + s_bnHTMLUtils.getHTMLInputTextbox("NewParentTag", "", 20, 100) + "&nbsp;" + "<input type=\"button\" name=\"cmdReqBrowse\" id=\"cmdReqBrowse\" value=\"" + g_bnResource.resStr(80300) + "\" onClick=\"ShowReqFindFromCmd(self.document.forms[0]." + "NewParentTag" + "); " + lnkFnc + "\">", false));

                    out.write(_jsp_string32);
                    out.print(s_bnHTMLUtils.getHTMLButtonSubmit(g_bnResource.resStr(36048)));
                    out.write(_jsp_string33);
                    out.print(s_bnHTMLUtils.getHTMLButtonReset(g_bnResource.resStr(36049)));
                    out.write(_jsp_string34);

                    // The footer is included with flush set to true, so everything buffered so far
                    // is sent before Footer.html is written.
                    JspRuntimeLibrary.include(request, response, "Footer.html", out, true);

                    out.write(_jsp_string35);

                    // Prints the traces gathered while rendering, just before the body and html
                    // tags are closed.
                    out.print(p_bnTrace.outputTraces());

                    out.write(_jsp_string36);

                    // Releases the instance under the same page name that was used to borrow it.
                    p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqHieMod_Page.jsp");
                  }
                catch ( Exception e )
                  {
                    p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqHieMod_Page.jsp");
                    throw e;
                  }

              }
            else
              {
                // A logged-out popup, menu, package explorer, main-frame or export request gets a
                // small page whose onLoad script moves the opener, or else the top window, to
                // Login_Page.jsp.
                if ( isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request) )
                  {
                    out.write(_jsp_string2);
                    out.write(_jsp_string3);
                    out.write(_jsp_string4);
                  }
                else if ( isCtl(request) )
                  {
                    out.write(_jsp_string5);
                    // A single space is written and then the request is forwarded to the login
                    // page. Nothing from this page's output reaches the client, because a forward
                    // clears the buffer.
                    pageContext.forward("Login_Page.jsp");
                  }
                else
                  {
                    // Saves the requested URI and query in the session, with the first
                    // "showMainFrame=true" removed. For example,
                    // "…/ReqHieMod_Page.jsp?showMainFrame=true&a=1" is saved as
                    // "…/ReqHieMod_Page.jsp?&a=1". The response is then a page that sends the top
                    // window to Login_Page.jsp with the query appended.
                    String sRequestString = request.getRequestURI();
                    if ( request.getQueryString() != null )
                      {
                        sRequestString += "?" + request.getQueryString();
                      }
                    session.setAttribute("s_sRequestPage", sRequestString.replaceFirst("showMainFrame=true", ""));
                    out.write(_jsp_string6);
                    out.write(_jsp_string7);
                    // percent-encode characters that could end the script string or tag
                    String sQueryString = String.valueOf(request.getQueryString());
                    // The query lands inside a single-quoted script string that _jsp_string7 opens
                    // and _jsp_string8 closes. Backslashes and quotes are therefore
                    // percent-encoded, as are angle brackets. For example, "a'b" becomes "a%27b".
                    out.print("?" + sQueryString.replace("\\", "%5C").replace("'", "%27").replace("\"", "%22").replace("<", "%3C").replace(">", "%3E"));
                    out.write(_jsp_string8);
                  }
              }
          } // try
        catch ( Throwable t )
          {
            // A SkipPageException ends the page quietly, and the JSP runtime's own subclass may
            // print its stack trace first. Any other throwable discards buffered, unsent output
            // and is passed to handlePageException.
            if ( t instanceof SkipPageException )
              {
                if ( t instanceof WsSkipPageException )
                  {
                    WsSkipPageException wspe = (WsSkipPageException) t;
                    wspe.printStackTraceIfTraceEnabled();
                  }
                return;
              }
            else if ( _jspx_out != null && _jspx_out.getBufferSize() != 0 )
              _jspx_out.clearBuffer();
            if ( pageContext != null )
              pageContext.handlePageException(t);
          }
        finally
          {
            // Runs after every return, normal or early, and after every exception, so the page
            // context obtained at the start is always released.
            if ( __jspxFactory != null )
              __jspxFactory.releasePageContext(pageContext);
          }
      }

    /**
     * Static template text written with out.write(char[]). _jsp_string1 is a single CRLF and
     * _jsp_string9 is two of them.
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
    private static final char _jsp_string12[];
    private static final char _jsp_string13[];
    private static final char _jsp_string14[];
    private static final char _jsp_string15[];
    private static final char _jsp_string16[];
    private static final char _jsp_string17[];
    private static final char _jsp_string18[];
    private static final char _jsp_string19[];
    private static final char _jsp_string20[];
    private static final char _jsp_string21[];
    private static final char _jsp_string22[];
    private static final char _jsp_string23[];
    private static final char _jsp_string24[];
    private static final char _jsp_string25[];
    private static final char _jsp_string26[];
    private static final char _jsp_string27[];
    private static final char _jsp_string28[];
    private static final char _jsp_string29[];
    private static final char _jsp_string30[];
    private static final char _jsp_string31[];
    private static final char _jsp_string32[];
    private static final char _jsp_string33[];
    private static final char _jsp_string34[];
    private static final char _jsp_string35[];
    private static final char _jsp_string36[];
    /**
     * Converts each template fragment to a char array once, when the class loads, so it is not
     * rebuilt on each request.
     */
    static
      {
        _jsp_string1 = "\r\n".toCharArray();
        // _jsp_string2 to _jsp_string4 together make the redirect page for popups and frames. The
        // script prefers the opener window and closes this one, and falls back to the top window
        // when there is no opener.
        _jsp_string2 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
        _jsp_string3 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
        _jsp_string4 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
        _jsp_string5 = " ".toCharArray();
        _jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
        // Ends in the middle of the quoted login URL, so the encoded query printed between this
        // fragment and _jsp_string8 becomes part of the address.
        _jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
        _jsp_string8 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
        _jsp_string9 = "\r\n\r\n".toCharArray();
        _jsp_string10 = "\r\n\t\t\r\n".toCharArray();
        _jsp_string11 = " \r\n".toCharArray();
        _jsp_string12 = "\r\n<html>\r\n\t<head>\r\n        ".toCharArray();
        _jsp_string13 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
        _jsp_string14 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
        _jsp_string15 = "\r\n        ".toCharArray();
        _jsp_string16 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
        _jsp_string17 = "<script language=\"JavaScript\">\r\n".toCharArray();
        // Opens the requirement browser in a window named after the tag control, or focuses the
        // one already open. CloseReqBrowser closes it when this page unloads.
        _jsp_string18 = "<!--\r\n\t// global var holding ReqBrowser's window\r\n\tvar g_oReqBrowserWin = null\r\n\r\n\t// starts requirement browser to put tag in TagControl\r\n\tfunction ShowReqFindFromCmd(TagControl)\t{\r\n\t\tif ((g_oReqBrowserWin == null) || (g_oReqBrowserWin.closed)) {\r\n\t\t\t// create the window and name after the tag control (done twice to ensure display)\r\n\t\t\tg_oReqBrowserWin = window.open(\"ReqBrowser.jsp\", TagControl.name, \"width=400,height=545,left=20,top=20,scrollbars=1\")\r\n\t\t}\r\n\t\telse\r\n\t\t\tg_oReqBrowserWin.focus()\r\n\t}\r\n\r\n\tfunction CloseReqBrowser() {\r\n\t\tif (g_oReqBrowserWin && g_oReqBrowserWin.open)\r\n\t\t\tg_oReqBrowserWin.close()\r\n\t}\r\n// -->".toCharArray();
        _jsp_string19 = "\r\n</script>".toCharArray();
        _jsp_string20 = "\r\n\t</head>\r\n        <body onUnload=\"CloseReqBrowser()\">\r\n\t\t<table width=\"95%\" border=\"0\">\r\n\t\t\t<tr>\r\n\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"3\">\r\n\t\t\t\t\t<font class=\"SectionHeading\">\r\n\t\t\t\t\t\t".toCharArray();
        _jsp_string21 = "\r\n\t\t\t\t\t</font>\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td width=\"".toCharArray();
        _jsp_string22 = "\" valign=\"top\">\r\n\t\t\t\t\t&nbsp;\r\n\t\t\t\t</td>\r\n\t\t\t\t<td width=\"".toCharArray();
        _jsp_string23 = "\" valign=\"top\">\r\n\t\t\t\t\t<font class=\"Label\">\r\n\t\t\t\t\t\t".toCharArray();
        _jsp_string24 = "\r\n\t\t\t\t\t</font>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td width=\"".toCharArray();
        _jsp_string25 = "\" valign=\"top\">\r\n\t\t\t\t\t".toCharArray();
        _jsp_string26 = "\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td width=\"".toCharArray();
        _jsp_string27 = "\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td valign=\"top\" align=\"left\" colspan=\"3\">\r\n\t\t\t\t\t<font class=\"SectionHeading\">\r\n\t\t\t\t\t\t".toCharArray();
        _jsp_string28 = "\r\n\t\t\t\t\t</font>\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td colspan=\"2\">\r\n\t\t\t\t\t&nbsp;\r\n\t\t\t\t</td>\r\n\t\t\t\t<td width=\"".toCharArray();
        // The form opened here is closed in _jsp_string34, after the radio buttons and the submit
        // and reset buttons.
        _jsp_string29 = "\r\n\t\t\t\t\t<form name=\"ReqHieMod\" id=\"ReqHieMod\" method=\"get\" action=\"ReqHieMod_Ctl.jsp\" target=\"_top\">\r\n\t\t\t\t\t\t".toCharArray();
        _jsp_string30 = "\r\n\t\t\t\t\t\t<table>\r\n\t\t\t\t\t\t\t".toCharArray();
        _jsp_string31 = "\r\n\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t<td>\r\n\t\t\t\t\t\t\t\t\t".toCharArray();
        _jsp_string32 = "\r\n\t\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t<td>\r\n\t\t\t\t\t\t\t\t\t".toCharArray();
        _jsp_string33 = "\r\n\t\t\t\t\t\t\t\t\t".toCharArray();
        _jsp_string34 = "\r\n\t\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t</table>\r\n\t\t\t\t\t</form>\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t</table>\r\n        ".toCharArray();
        _jsp_string35 = "\r\n\t\t".toCharArray();
        _jsp_string36 = "\r\n\t</body>\r\n</html>\r\n".toCharArray();
      }
  }
