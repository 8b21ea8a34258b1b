/*
 * Serves one page request that opens a requirements project and its related external projects for
 * a logged-in session and then redirects to the main frame. Sessions without a login are sent
 * toward the login page. _jspService does all the work. It gets or creates shared helper objects
 * in application, session and page scope and gives them one trace setting. It initializes them in
 * a fixed order, then borrows an instance from a pool keyed by the session's project file path and
 * returns it through p_bnUtil.releaseRPXInstance. The static URI tests choose which of three login
 * redirects a request without a login receives.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Application;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.RelatedProjectContext;
import com.bravoria.reqpro.rpx.RelatedProjectContexts;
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

public final class _ProjExternal_5F_Ctl extends HttpJspBase implements JspClassInformation {
  /**
   * Names of the included pages this page depends on, each entry a path followed by '^'-separated
   * modification details; getDependants hands this array out.
   */
  private static String[] _jspx_dependants;

  /**
   * Version string reported by getVersionInformation, fixed once when the class loads.
   */
  private static String _jspx_classVersion;

  private static boolean _jspx_isDebugClassFile;

  static {
    // Six entries, one per included page, filled once when the class loads.
    _jspx_dependants = new String[6];
    _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
    _jspx_dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
    _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
    _jspx_dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
    _jspx_dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
    _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
  }

  static {
    _jspx_classVersion = new String("6.0.2.0");
  }

  static {
    _jspx_isDebugClassFile = false;
  }

  public String[] getDependants() {
    // Returns the static array itself, not a copy, so a caller that writes into it changes what
    // every later call sees.
    return _jspx_dependants;
  }

  public String getVersionInformation() {
    return _jspx_classVersion;
  }

  public boolean isDebugClassFile() {
    return _jspx_isDebugClassFile;
  }

  /**
   * isPopup
   * 
   * Checks for JSP names of popup pages and other pages that should
   * self-redirect to log in.
   */
  private static boolean isPopup(HttpServletRequest req) {
    // getRequestURI excludes the query string, so only the path is tested; a marker that appears
    // only in the query does not count.
    String this_page = req.getRequestURI();
    String s_progmm = "Browser";
    String s_progmm2 = "Popup";
    String s_progmm3 = "ReqCreateFromAM_Ctl";
    String s_progmm4 = "ReqTabbedProp_Ctl";
    String s_progmm5 = "CQIntHandler_Ctl";
    // True if any of the five markers appears anywhere in the path, case-sensitively:
    // '/app/ReqTabbedProp_Ctl.jsp' matches, but a path containing 'popup' in lower case does not.
    boolean bRES = this_page.indexOf(s_progmm) != -1 || this_page.indexOf(s_progmm2) != -1
        || this_page.indexOf(s_progmm3) != -1 || this_page.indexOf(s_progmm4) != -1
        || this_page.indexOf(s_progmm5) != -1;
    return bRES;
  }

  /**
   * isMenu
   * 
   * Determines if the page is a menu call.
   */
  private static boolean isMenu(HttpServletRequest req) {
    String this_page = req.getRequestURI();
    String menu_pattern = "_Menu.jsp";
    // Substring test on the path, so '/app/Req_Menu.jsp' is a menu call while '/app/ReqMenu.jsp'
    // is not.
    boolean bRES = this_page.indexOf(menu_pattern) != -1;
    return bRES;
  }

  /**
   * isCtl
   * 
   * Determines if the page is a JSP controller.
   */
  private static boolean isCtl(HttpServletRequest req) {
    String this_page = req.getRequestURI();
    String pattern = "_Ctl.jsp";
    // Any path containing '_Ctl.jsp' counts; these requests are forwarded on the server rather
    // than redirected by script.
    boolean bRES = this_page.indexOf(pattern) != -1;
    return bRES;
  }

  private static boolean isPkgExplorerNonDisplay(HttpServletRequest req) {
    // Same substring test as isCtl, applied to the package explorer page.
    String this_page = req.getRequestURI();
    String pattern = "PackageExplorer_Page.jsp";
    boolean bRES = this_page.indexOf(pattern) != -1;
    return bRES;
  }

  /**
   * isNotValid
   * 
   * Pages that should not by themselves return MainFrame: MainFrame.jsp itself and
   * requests whose query string contains "Export".
   */
  private static boolean isNotValid(HttpServletRequest req) {
    // getQueryString is null when the request has none, hence the null check before indexOf; a
    // request for '/app/Page.jsp?mode=Export' makes this true.
    boolean bRES = req.getRequestURI().indexOf("MainFrame.jsp") != -1 || (req.getQueryString() != null && req
        .getQueryString().indexOf("Export") != -1);
    return bRES;
  }

  private static String getParameter(PageContext pageContext, String sPrm) {
    // Delegates to the ServGetParams stored in session scope (scope 3 is
    // PageContext.SESSION_SCOPE) under 's_svGetParams'. That object must already be stored, or the
    // lookup returns null and the call throws; _jspService stores it before its first call here.
    return ((ServGetParams) pageContext.getAttribute("s_svGetParams", 3)).getParameter(pageContext, sPrm);
  }

  private static String[] getParameterValues(PageContext pageContext, String sPrm) {
    // Multi-valued form of getParameter, with the same requirement that 's_svGetParams' is already
    // in the session.
    return ((ServGetParams) pageContext.getAttribute("s_svGetParams", 3)).getParameterValues(pageContext, sPrm);
  }

  /**
   * Markup chunks that _jspService writes, all assigned in the static block at the end of the
   * class.
   */
  private static final char[] _jsp_string1;

  private static final char[] _jsp_string2;

  private static final char[] _jsp_string3;

  private static final char[] _jsp_string4;

  private static final char[] _jsp_string5;

  private static final char[] _jsp_string6;

  private static final char[] _jsp_string7;

  private static final char[] _jsp_string8;

  private static final char[] _jsp_string9;

  private static final char[] _jsp_string10;

  private static final char[] _jsp_string11;

  private static ProtectedFunctionMapper _jspx_fnmap = null;

  /**
   * Handles one request along two paths. If the session flag 's_bLogin' is true, it prepares the
   * helpers, opens the project and redirects, then returns early. Otherwise it chooses a login
   * redirect from the request URI. A thrown Throwable is reported as a page exception unless it is
   * a SkipPageException. The finally block releases the page context on every path, including the
   * early returns.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
      throws IOException, ServletException {
    JspFactory factory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;
    try {
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Asks for a session (true) and an 8192-character buffered, auto-flushing writer; the buffer
      // is what lets the catch block discard partly written output.
      pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      out.write(_jsp_string1);
      // Replaces the plain content type with a UTF-8 one, and sets the request encoding before any
      // parameter is read through getParameter further down.
      response.setContentType("text/html;charset=UTF-8");
      request.setCharacterEncoding("UTF-8");
      // IE gets NO-CACHE, other browsers NO-STORE
      {
        String s_agent = request.getHeader("USER-AGENT");
        if (s_agent != null && s_agent.indexOf("MSIE") != -1)
        {
          response.setHeader("CACHE-CONTROL", "NO-CACHE");
        }
        else {
          response.setHeader("CACHE-CONTROL", "NO-STORE");
        }
      }
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      // A missing attribute and a false value are handled the same way: both fall through to the
      // not-logged-in handling below.
      Boolean bTemp = (Boolean) session.getAttribute("s_bLogin");
      if (bTemp != null && bTemp.booleanValue()) {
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
        BeanApplication g_bnApplication;
        // Each helper is fetched or created while holding a lock on the object that owns its
        // scope: application, session or page context. This keeps two concurrent requests from
        // each creating and storing their own copy.
        synchronized( application )
        {
            g_bnApplication = (BeanApplication)pageContext.getAttribute( "g_bnApplication", PageContext.APPLICATION_SCOPE );
            
            if ( g_bnApplication == null )
            {
                g_bnApplication = new BeanApplication();
                pageContext.setAttribute( "g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE );
            }
        }
        out.write(_jsp_string1);
        BeanResource g_bnResource;
        synchronized( application )
        {
            g_bnResource = (BeanResource)pageContext.getAttribute( "g_bnResource", PageContext.APPLICATION_SCOPE );
            
            if ( g_bnResource == null )
            {
                g_bnResource = new BeanResource();
                pageContext.setAttribute( "g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE );
            }
        }
        out.write(_jsp_string1);
        BeanTrace p_bnTrace;
        synchronized( pageContext )
        {
            p_bnTrace = (BeanTrace)pageContext.getAttribute( "p_bnTrace", PageContext.PAGE_SCOPE );
            
            if ( p_bnTrace == null )
            {
                p_bnTrace = new BeanTrace();
                pageContext.setAttribute( "p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE );
            }
        }
        out.write(_jsp_string1);
        BeanHTMLUtils s_bnHTMLUtils;
        // Session-scoped helpers are shared by all requests of one user session and are reused
        // across requests.
        synchronized( session )
        {
            s_bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute( "s_bnHTMLUtils", PageContext.SESSION_SCOPE );
            
            if ( s_bnHTMLUtils == null )
            {
                s_bnHTMLUtils = new BeanHTMLUtils();
                pageContext.setAttribute( "s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE );
            }
        }
        out.write(_jsp_string1);
        ServRedir p_svRedir;
        synchronized( pageContext )
        {
            p_svRedir = (ServRedir)pageContext.getAttribute( "p_svRedir", PageContext.PAGE_SCOPE );
            
            if ( p_svRedir == null )
            {
                p_svRedir = new ServRedir();
                pageContext.setAttribute( "p_svRedir", p_svRedir, PageContext.PAGE_SCOPE );
            }
        }
        out.write(_jsp_string1);
        ServRefresh s_svRefresh;
        synchronized( session )
        {
            s_svRefresh = (ServRefresh)pageContext.getAttribute( "s_svRefresh", PageContext.SESSION_SCOPE );
            
            if ( s_svRefresh == null )
            {
                s_svRefresh = new ServRefresh();
                pageContext.setAttribute( "s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE );
            }
        }
        out.write(_jsp_string1);
        ServSession s_svSession;
        synchronized( session )
        {
            s_svSession = (ServSession)pageContext.getAttribute( "s_svSession", PageContext.SESSION_SCOPE );
            
            if ( s_svSession == null )
            {
                s_svSession = new ServSession();
                pageContext.setAttribute( "s_svSession", s_svSession, PageContext.SESSION_SCOPE );
            }
        }
        out.write(_jsp_string1);
        // Must be in session scope before getParameter or getParameterValues run, because both
        // read it back by this name.
        ServGetParams s_svGetParams;
        synchronized( session )
        {
            s_svGetParams = (ServGetParams)pageContext.getAttribute( "s_svGetParams", PageContext.SESSION_SCOPE );
            
            if ( s_svGetParams == null )
            {
                s_svGetParams = new ServGetParams();
                pageContext.setAttribute( "s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE );
            }
        }
        out.write(_jsp_string1);
        ServTabbedReqProps s_svTabbedReqProps;
        synchronized( pageContext )
        {
            s_svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute( "s_svTabbedReqProps", PageContext.PAGE_SCOPE );
            
            if ( s_svTabbedReqProps == null )
            {
                s_svTabbedReqProps = new ServTabbedReqProps();
                pageContext.setAttribute( "s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE );
            }
        }
        out.write(_jsp_string1);
        ServLocation p_svLocation;
        synchronized( pageContext )
        {
            p_svLocation = (ServLocation)pageContext.getAttribute( "p_svLocation", PageContext.PAGE_SCOPE );
            
            if ( p_svLocation == null )
            {
                p_svLocation = new ServLocation();
                pageContext.setAttribute( "p_svLocation", p_svLocation, PageContext.PAGE_SCOPE );
            }
        }
        out.write(_jsp_string1);
        BeanMainFrame s_bnMainFrame;
        synchronized( session )
        {
            s_bnMainFrame = (BeanMainFrame)pageContext.getAttribute( "s_bnMainFrame", PageContext.SESSION_SCOPE );
            
            if ( s_bnMainFrame == null )
            {
                s_bnMainFrame = new BeanMainFrame();
                pageContext.setAttribute( "s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE );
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
        BeanHelp g_bnHelp;
        synchronized( application )
        {
            g_bnHelp = (BeanHelp)pageContext.getAttribute( "g_bnHelp", PageContext.APPLICATION_SCOPE );
            
            if ( g_bnHelp == null )
            {
                g_bnHelp = new BeanHelp();
                pageContext.setAttribute( "g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE );
            }
        }
        out.write(_jsp_string1);
        // Help depends on g_bnResource, which is only initialized further down. On a first request
        // it can still be uninitialized, so help stays uninitialized, and because this check runs
        // on each request, initialization is tried again later.
        if ( !g_bnHelp.getInitialized() )
            g_bnHelp.initialize( g_bnResource );
        if ( !g_bnHelp.getInitialized() )
            p_bnTrace.trace( "SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet." );
        // The servlet context and trace setting are refreshed on every request, even after help
        // has been initialized.
        g_bnHelp.setServletContext( application );
        g_bnHelp.setShowTraces( p_bnTrace.getShowTraces() );
        out.write(_jsp_string9);
        out.write(_jsp_string1);
        // The same session and application objects serve many requests, so they receive the
        // current context and session each time.
        s_bnHTMLUtils.setServletContext( application );
        s_bnHTMLUtils.setSession( session );
        p_bnTrace.setServletContext( application );
        p_bnTrace.setSession( session );
        s_bnMainFrame.setServletContext( application );
        s_bnMainFrame.setSession( session );
        // the trace level comes from the session or, the first time, from the "log" parameter
        String s_sLog = (String) session.getAttribute( "log" );
        // After the first request, the value kept in the session wins and a changed 'log'
        // parameter is ignored. If the parameter is absent, null is stored, which under the
        // servlet API removes the attribute, so the parameter is read again on the next request.
        if ( s_sLog == null )
        {
            s_sLog = getParameter( pageContext, "log" );
            session.setAttribute( "log", s_sLog );
        }
        if ( s_sLog != null )
        {
            // A positive integer turns traces on: '2' enables them, while '0' or '-1' disables
            // them. Text that does not parse leaves the current setting unchanged.
            try {
                p_bnTrace.setShowTraces( 0 < Integer.parseInt( s_sLog ) );
            } catch (Exception e) {
            }
        }
        // Gives every helper the single trace setting, so all their outputTraces calls agree.
        g_bnApplication.setShowTraces( p_bnTrace.getShowTraces() );
        g_bnResource.setShowTraces( p_bnTrace.getShowTraces() );
        p_svLocation.setShowTraces( p_bnTrace.getShowTraces() );
        p_svRedir.setShowTraces( p_bnTrace.getShowTraces() );
        s_bnHTMLUtils.setShowTraces( p_bnTrace.getShowTraces() );
        s_svRefresh.setShowTraces( p_bnTrace.getShowTraces() );
        s_svSession.setShowTraces( p_bnTrace.getShowTraces() );
        s_svGetParams.setShowTraces( p_bnTrace.getShowTraces() );
        s_svTabbedReqProps.setShowTraces( p_bnTrace.getShowTraces() );
        s_bnMainFrame.setShowTraces( p_bnTrace.getShowTraces() );
        // A helper that is not yet initialized gets initialize with the page context; an
        // initialized one only receives the current page context.
        if ( !p_svRedir.getInitialized() )
        {
            p_bnTrace.trace( "SvcCommonObjects: p_svRedir is not initialized" );
            p_svRedir.initialize( pageContext );
        }
        else
        {
            p_svRedir.setPageContext( pageContext );
            p_bnTrace.trace( "SvcCommonObjects: p_svRedir is initialized; reset page context" );
        }
        // Traces are written into the page right after each setup step, so the output shows how
        // far setup got.
        out.print( p_bnTrace.outputTraces() );
        out.print( p_svRedir.outputTraces() );
        // Application setup must come before the resource setup below, because g_bnResource takes
        // its locale from values read here.
        if ( !g_bnApplication.getInitialized() )
        {
            p_bnTrace.trace( "SvcCommonObjects: g_bnApplication is not initialized!" );
            // Uses the platform separator: a real path of '/srv/app' gives
            // '/srv/app/WEB-INF/classes/config.txt', and a path that already ends in the separator
            // does not get a second one.
            String sRealPath = pageContext.getServletContext().getRealPath( "/" );
            if ( !sRealPath.endsWith( File.separator ) )
                sRealPath = sRealPath + File.separator;
            String sConfigFile = sRealPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
            p_bnTrace.trace( "SvcCommonObjects: config.txt is located at: " + sConfigFile );
            File configFile = new File( sConfigFile );
            // Without a readable file, the page shows an error that points to the login page and
            // stops; the finally block still releases the page context.
            if ( !configFile.exists() || !configFile.canRead() )
            {
                p_svRedir.trace( "SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFile );
                p_svRedir.showError( "The RequisiteWeb configuration file could not be read: " + sConfigFile, "Login_Page.jsp" );
                out.print( p_bnTrace.outputTraces() );
                out.print( p_svRedir.outputTraces() );
                return;
            }
            // A failure here is recorded only in the application object's own trace, which is
            // printed just below, and processing continues.
            try {
                g_bnApplication.setServletContext( application );
                g_bnApplication.initialize( sConfigFile );
                g_bnApplication.setBrowserBaseCaption( "RequisiteWeb" );
                p_bnTrace.trace( "SvcCommonObjects: initialized g_bnApplication" );
            } catch (Exception e) {
                g_bnApplication.trace( "SvcCommonObjects: failed to initialize g_bnApplication: " + e );
            }
        }
        out.print( p_bnTrace.outputTraces() );
        out.print( g_bnApplication.outputTraces() );
        // The locale is built from the language and country that g_bnApplication read, which is
        // why this block follows the application setup.
        if ( !g_bnResource.getInitialized() )
        {
            p_bnTrace.trace( "SvcCommonObjects: g_bnResource is not initialized" );
            try {
                g_bnResource.setServletContext( application );
                g_bnResource.initialize( new Locale( g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry() ) );
            } catch (Exception e) {
                g_bnResource.trace( "SvcCommonObjects: failed to initialize g_bnResource: " + e );
            }
        }
        out.print( p_bnTrace.outputTraces() );
        out.print( g_bnResource.outputTraces() );
        // s_svRefresh and s_svSession follow the same rule as p_svRedir: initialize on first use,
        // otherwise rebind to the current page context.
        if ( !s_svRefresh.getInitialized() )
        {
            p_bnTrace.trace( "SvcCommonObjects: s_svRefresh is not initialized" );
            s_svRefresh.initialize( pageContext );
        }
        else
        {
            s_svRefresh.setPageContext( pageContext );
            p_bnTrace.trace( "SvcCommonObjects: s_svRefresh is initialized; reset page context" );
        }
        out.print( p_bnTrace.outputTraces() );
        out.print( s_svRefresh.outputTraces() );
        if ( !s_svSession.getInitialized() )
        {
            p_bnTrace.trace( "SvcCommonObjects: s_svSession is not initialized" );
            s_svSession.initialize( pageContext );
        }
        else
        {
            s_svSession.setPageContext( pageContext );
            p_bnTrace.trace( "SvcCommonObjects: s_svSession is initialized; reset page context" );
        }
        out.print( p_bnTrace.outputTraces() );
        out.print( s_svSession.outputTraces() );
        if ( !s_bnHTMLUtils.getInitialized() )
        {
            p_bnTrace.trace( "SvcCommonObjects: s_bnHTMLUtils is not initialized" );
            s_bnHTMLUtils.setServletContext( application );
            s_bnHTMLUtils.setSession( session );
            s_bnHTMLUtils.initialize();
        }
        out.print( p_bnTrace.outputTraces() );
        out.print( s_bnHTMLUtils.outputTraces() );
        // Three more helpers follow the same rule, but of these only p_svLocation has its traces
        // printed, after the group.
        if ( !p_svLocation.getInitialized() )
            p_svLocation.initialize( pageContext );
        else
            p_svLocation.setPageContext( pageContext );
        if ( !s_svGetParams.getInitialized() )
            s_svGetParams.initialize( pageContext );
        else
            s_svGetParams.setPageContext( pageContext );
        if ( !s_svTabbedReqProps.getInitialized() )
            s_svTabbedReqProps.initialize( pageContext );
        else
            s_svTabbedReqProps.setPageContext( pageContext );
        // The first use sets up the main frame state; each later request is passed to
        // processContentFrame together with the help object.
        if ( !s_bnMainFrame.getInitialized() )
            s_bnMainFrame.initialize();
        else
            s_bnMainFrame.processContentFrame( request, g_bnHelp );
        out.print( p_bnTrace.outputTraces() );
        out.print( p_svLocation.outputTraces() );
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
        // Application-wide pool manager; the pool it hands out is chosen further down by the
        // session's project file path.
        RPXPoolManager s_bnRPXPoolMgr;
        synchronized( application )
        {
            s_bnRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute( "s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE );
            
            if ( s_bnRPXPoolMgr == null )
            {
                s_bnRPXPoolMgr = new RPXPoolManager();
                pageContext.setAttribute( "s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE );
            }
        }
        out.write(_jsp_string1);
        ServProject s_svProj;
        synchronized( session )
        {
            s_svProj = (ServProject)pageContext.getAttribute( "s_svProj", PageContext.SESSION_SCOPE );
            
            if ( s_svProj == null )
            {
                s_svProj = new ServProject();
                pageContext.setAttribute( "s_svProj", s_svProj, PageContext.SESSION_SCOPE );
            }
        }
        out.write(_jsp_string1);
        ServUser s_svUser;
        synchronized( session )
        {
            s_svUser = (ServUser)pageContext.getAttribute( "s_svUser", PageContext.SESSION_SCOPE );
            
            if ( s_svUser == null )
            {
                s_svUser = new ServUser();
                pageContext.setAttribute( "s_svUser", s_svUser, PageContext.SESSION_SCOPE );
            }
        }
        out.write(_jsp_string1);
        ServPkgExplorer s_svPkgExplorer;
        synchronized( session )
        {
            s_svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute( "s_svPkgExplorer", PageContext.SESSION_SCOPE );
            
            if ( s_svPkgExplorer == null )
            {
                s_svPkgExplorer = new ServPkgExplorer();
                pageContext.setAttribute( "s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE );
            }
        }
        out.write(_jsp_string9);
        g_bnApplication.getRPXUserID().trim();
        g_bnApplication.getRPXDomain().trim();
        g_bnApplication.getRPXServerName().trim();
        g_bnApplication.getRPXPassword().trim();
        // The project, user and package explorer servlets take the same shared trace setting as
        // the common helpers.
        s_svProj.setShowTraces( p_bnTrace.getShowTraces() );
        s_svUser.setShowTraces( p_bnTrace.getShowTraces() );
        s_svPkgExplorer.setShowTraces( p_bnTrace.getShowTraces() );
        try {
          // trim is called on the value, so a null install type throws here and reaches the same
          // error branch as an unsupported one.
          String s_sInstallType = g_bnApplication.getRPXInstallType().trim();
          p_bnTrace.trace("SvcRPXObjects: install type: " + s_sInstallType);

          // only install types "1" and "2" are accepted
          if (!s_sInstallType.equals("1") && !s_sInstallType.equals("2"))
            throw new IllegalStateException();
        } catch (Exception e) {
          // Shows an error built from two resource strings with an empty target, writes the traces
          // and stops before any project is opened.
          p_svRedir.showError(
              g_bnResource.resStr( 85500 )
            + g_bnResource.resStr( 85303 ),
              ""
          );

          // dump the traces
          out.print(p_svRedir.outputTraces());
          out.print(p_bnTrace.outputTraces());
          return;
        }
        out.print( p_bnTrace.outputTraces() );
        // initialize or reset the page context of each servlet, halting if one fails
        ServReqWebServlet[] aServletList = { s_svProj, s_svUser, s_svPkgExplorer };
        // The index in the trace messages is the position in this array: 0 is the project servlet,
        // 1 the user servlet, 2 the package explorer.
        for( int ii=0; ii < aServletList.length; ii++ )
        {
          ServReqWebServlet servlet = aServletList[ii];
          if ( ! servlet.getInitialized() )
          {
            p_bnTrace.trace( "SvcRPXObjects: servlet " + ii + " is not initialized");
            servlet.initialize(pageContext);
          }
          else
          {
            servlet.setPageContext( pageContext );
            p_bnTrace.trace("SvcRPXObjects: servlet " + ii + " is initialized; reset page context");
          }

          out.print( p_bnTrace.outputTraces() );
          out.print( servlet.outputTraces() );

          // Checked again after the attempt: a servlet still not initialized ends the request
          // after its traces are written, and the servlets after it are not touched.
          if ( ! servlet.getInitialized() )
          {
            p_bnTrace.trace( "SvcRPXObjects: halting; initialization failed for servlet " + ii);
            return;
          }
        }
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        // Page-scoped helper whose releaseRPXInstance hands the borrowed instance back to its
        // pool.
        BeanUtil p_bnUtil;
        synchronized( pageContext )
        {
            p_bnUtil = (BeanUtil)pageContext.getAttribute( "p_bnUtil", PageContext.PAGE_SCOPE );
            
            if ( p_bnUtil == null )
            {
                p_bnUtil = new BeanUtil();
                pageContext.setAttribute( "p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE );
            }
        }
        out.write(_jsp_string9);
        // Get or create room pool
        RPXPool r_oRPXPool = s_bnRPXPoolMgr.getRPXPool( s_svSession.getRQSFilePath( ) );
        // Borrows an instance tagged with this page's name. The catch blocks below and the normal
        // end of the branch each return it with the same pool, instance and tag.
        RPXInstance r_oRPXInst = r_oRPXPool.getRPX( "ProjExternal_Ctl.jsp" );
        Project r_oRPXProj = null;
        try {
        r_oRPXProj = r_oRPXInst.getProject( );
        // A non-null project means the borrowed instance already has one open. Its information is
        // read and the login user is checked against the session credentials instead of opening
        // the project again.
        if ( r_oRPXProj != null )
        {
          // the project is already open
          s_svProj.readProjInfo( r_oRPXInst );
          s_svProj.checkNchangeLoginUser( s_svSession.getUserID( ), s_svSession.getUserPWD( ) );
          s_svSession.setProjGUID( r_oRPXProj.getGUID() );
        }
        else
        {
          // project was not previously open so open it
          r_oRPXProj = r_oRPXInst.openProject( s_svSession.getRQSFilePath( ), s_svUser.userHostID( pageContext ), s_svSession.getUserID( ), s_svSession.getUserPWD( ), s_svProj.getEnumRelProjOptionAsSpecified() );
          s_svProj.readProjInfo( r_oRPXInst );
          // store the guid in the session
          s_svSession.setProjGUID( r_oRPXProj.getGUID() );
        }
        }
        catch (Exception e)
        {
          // Returns the instance before rethrowing, so it is not held after a failed open; the
          // outer handler then reports the error.
          p_bnUtil.releaseRPXInstance( r_oRPXPool, r_oRPXInst, "ProjExternal_Ctl.jsp" );
          throw e;
        }
        synchronized( pageContext )
        {
            // Puts the pool and instance into page scope under these names for the rest of the
            // request.
            pageContext.setAttribute("oRPXPool", r_oRPXPool, PageContext.PAGE_SCOPE);
            pageContext.setAttribute("oRPXInstance", r_oRPXInst, PageContext.PAGE_SCOPE);
        }
        r_oRPXInst.getBeanRPX();
        out.write(_jsp_string9);
        try {
          out.write(_jsp_string9);
          new Application( r_oRPXProj.getApplication() );
          RelatedProjectContexts relatedProjectContexts = new RelatedProjectContexts( r_oRPXProj.getRelatedProjectContexts() );

          // Defaults to one pass; otherwise the loop covers items 1 to getCount(), so item
          // indexing is one-based.
          int cRelatedProject = 1;
          if (relatedProjectContexts != null)
            cRelatedProject = relatedProjectContexts.getCount();
          String s_sError = null;
          for (int ii = 1; ii <= cRelatedProject; ii++)
          {
            Integer tempInt = new Integer(ii);
            r_oRPXInst.getBeanRPX();
            RelatedProjectContext relatedContext = new RelatedProjectContext(relatedProjectContexts.getItem(tempInt, 2));
            if (relatedContext != null)
            {
              // open each related project that is not this project and not yet open
              String sGuid = r_oRPXProj.getGUID();
              String sCtxGuid = relatedContext.getGUID();
              // Skips the context whose GUID equals this project's own and any context already
              // open, so only unopened external projects are opened.
              if (!(sGuid.equals(sCtxGuid)) && (!relatedContext.IsOpen()))
              {
                String s_sExtKey = relatedContext.getExternalKey();
                // Credentials come from request parameters named by the context's external key
                // plus 'txtUID' and 'txtPWD'. For a key 'K1', these are 'K1txtUID' and 'K1txtPWD'.
                String s_sUserName = getParameter( pageContext, s_sExtKey + "txtUID" );
                String s_sUserPwd = getParameter( pageContext, s_sExtKey + "txtPWD" );
                try {
                  // The credentials are saved under the context GUID only after the open succeeds.
                  relatedContext.OpenProject(s_sUserName, s_sUserPwd);
                  // Save the user name and password
                  s_svProj.setExtProjAuthentication(sCtxGuid, s_sUserName, s_sUserPwd);
                }
                catch(Exception ex)
                {
                  // Strips a leading 'AutomationException:' from the message, so
                  // 'AutomationException:Login failed' becomes 'Login failed'.
                  String sAutomationStr = "AutomationException:";
                  String sError = ex.getMessage();
                  if (sError != null && sError.startsWith(sAutomationStr))
                    sError = sError.substring(sAutomationStr.length());
                  // Messages accumulate, joined by '<BR>': failures 'A' then 'B' give 'A<BR>B'.
                  // One failure does not stop the remaining contexts from being tried.
                  if(s_sError == null)
                    s_sError = sError;
                  else
                    s_sError = s_sError + "<BR>" + sError;
                }
              }
            }
          }
          // An empty string is stored when every open succeeded, which replaces any errors an
          // earlier request left in the session.
          if(s_sError != null)
            s_svSession.setExtProjConnErrors(s_sError);
          else
            s_svSession.setExtProjConnErrors("");
          // Redirects to the project's main frame URL once every related context has been tried.
          p_svRedir.reqWebReDir(s_bnMainFrame.getProjURL(11/*to MainFrame*/, null));
          out.write(_jsp_string1);
        }
        catch (Exception e)
        {
          // Same release-then-rethrow rule as the open step above, for failures while handling
          // related projects or redirecting.
          p_bnUtil.releaseRPXInstance(r_oRPXPool, r_oRPXInst, "ProjExternal_Ctl.jsp");
          throw e;
        }
        // Release on the normal path; the return skips the not-logged-in handling below.
        p_bnUtil.releaseRPXInstance( r_oRPXPool, r_oRPXInst, "ProjExternal_Ctl.jsp" );
        return;
      }
      // Only requests that are not a package explorer page, popup, menu, MainFrame or export
      // request are redirected here. For example, '/app/Req_Popup.jsp' goes on to the opener-aware
      // page written at the end.
      if (!isPkgExplorerNonDisplay(request) && !isPopup(request) && !isMenu(request) && !isNotValid(request)) {
        // Controller requests are forwarded on the server to the login page, and the requested
        // page is not remembered.
        if (isCtl(request)) {
          out.write(_jsp_string5);
          pageContext.forward("Login_Page.jsp");
          return;
        }
        // Remembers the page to return to after login, including its query string. replaceFirst
        // removes only the first match, so '/app/Page.jsp?a=1&showMainFrame=true' is stored as
        // '/app/Page.jsp?a=1&'.
        String sRequestPage = request.getRequestURI();
        if (request.getQueryString() != null)
          sRequestPage = sRequestPage + "?" + request.getQueryString();
        session.setAttribute( "s_sRequestPage", sRequestPage.replaceFirst("showMainFrame=true","") );
        // The script sets the top window's location to the login page with this request's query
        // string appended inside the single-quoted URL.
        out.write(_jsp_string6);
        out.write(_jsp_string7);
        // escaped for the single-quoted JavaScript string it is written into
        String sQuery = ("?" + request.getQueryString()).replace("\\", "\\\\").replace("'", "\\'")
            .replace("<", "\\x3C").replace("\r", "\\r").replace("\n", "\\n");
        out.print(sQuery);
        out.write(_jsp_string8);
        return;
      }
      // For the remaining cases, the script gives the opener window focus, sends its top window to
      // the login page and closes this window. When there is no opener, it changes this window's
      // top location.
      out.write(_jsp_string2);
      out.write(_jsp_string3);
      out.write(_jsp_string4);
    }
    catch (Throwable t) {
      // A SkipPageException means the page chose to stop, so it is not reported. Any other
      // throwable discards buffered output and goes to handlePageException.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        // The buffer is cleared only when one exists; output that auto-flush has already sent
        // cannot be taken back.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null)
          pageContext.handlePageException(t);
      }
      else {
        if (t instanceof WsSkipPageException)
          ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
      }
    }
    finally {
      // Runs on every outcome, including the early returns in the logged-in branch and the login
      // redirects.
      if (factory != null)
        factory.releasePageContext(pageContext);
    }
  }

  static {
    // string1 and string9 are line breaks; string5, 10 and 11 are whitespace. string2 to 4 form
    // the opener-aware login page, and string6 to 8 wrap the printed query string in the
    // top-window redirect.
    _jsp_string1 = "\r\n".toCharArray();
    _jsp_string2 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    _jsp_string3 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->"
        .toCharArray();
    _jsp_string4 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n"
        .toCharArray();
    _jsp_string5 = " ".toCharArray();
    _jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
        .toCharArray();
    _jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp"
        .toCharArray();
    _jsp_string8 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
        .toCharArray();
    _jsp_string9 = "\r\n\r\n".toCharArray();
    _jsp_string10 = "\r\n\t\t\r\n".toCharArray();
    _jsp_string11 = " \r\n".toCharArray();
  }
}
