/*
 * Produces an XML download of the requirements view stored in the user's session, and sends users
 * without a valid login to the login page instead. `_jspService` first checks the session login
 * flag. If it is set, the method creates or fetches shared beans in application, session and page
 * scope and initializes them in a fixed order. It then borrows an RPX instance from a pool keyed
 * by the session's project file path and opens or reuses the project on it. Finally it writes
 * either a trace matrix as one XML string, or tree and attribute matrix XML page by page,
 * following "reqsNeedToBeTraversed" markers with further fetches. The RPX instance is released on
 * the error and success exits after it is borrowed, and the static URI tests choose which login
 * redirect a request without a login gets.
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
import com.bravoria.reqweb.keycache.ViewKeyCache;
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
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;
import com.bravoria.reqweb.webclasses.ServView;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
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
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Page class whose only request entry is `_jspService`; the private static helpers classify the
 * request URI for the login redirect and read parameters through the session's `ServGetParams`
 * bean.
 */
public final class _ReqsViewExportXML_5F_Ctl extends HttpJspBase
    implements JspClassInformation {


  /**
   * True when the URI contains any of five fixed fragments. Such requests get the redirect page
   * that also handles an opener window, not the script that keeps the query string.
   */
  private static boolean isPopup(HttpServletRequest request){
    return request.getRequestURI().indexOf("Browser") != -1 
			|| request.getRequestURI().indexOf("Popup") != -1 
			|| request.getRequestURI().indexOf("ReqCreateFromAM_Ctl") != -1 
			|| request.getRequestURI().indexOf("ReqTabbedProp_Ctl") != -1 
			|| request.getRequestURI().indexOf("CQIntHandler_Ctl") != -1;
  }

  /**
   * True for URIs containing "_Menu.jsp"; like the popup test, this chooses the plain
   * login-redirect page.
   */
  private static boolean isMenu(HttpServletRequest request){
    return request.getRequestURI().indexOf("_Menu.jsp") != -1;
   }

  /**
   * True for URIs containing "_Ctl.jsp". Such requests are forwarded on the server side to the
   * login page instead of receiving script.
   */
  private static boolean isCtl(HttpServletRequest request){
    return request.getRequestURI().indexOf("_Ctl.jsp") != -1;
  }

  //! determines if we should redirect to login page
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request){
    // Matches "PackageExplorer_Page.jsp" anywhere in the URI.
    return request.getRequestURI().indexOf( "PackageExplorer_Page.jsp" ) != -1;
   }

  /**
   * True when the URI contains "MainFrame.jsp" or the query string contains "Export". The query
   * test runs only when a query string exists, so a request without one depends on the URI alone.
   */
  private static boolean isNotValid(HttpServletRequest req){
	  return req.getRequestURI().indexOf("MainFrame.jsp") != -1 || 
			  (req.getQueryString() != null && req.getQueryString().indexOf("Export") != -1);
  }  


/**
 * Delegates to the session-scope `ServGetParams` bean. The bean must already be stored under
 * "s_svGetParams"; `_jspService` creates it before its first call here.
 */
private static String getParameter( final PageContext pageContext, final String paramName)
{
  return ( (ServGetParams) pageContext.getAttribute( "s_svGetParams", PageContext.SESSION_SCOPE ) ).getParameter( pageContext, paramName );
 
}

/**
 * Multi-valued form of `getParameter`, with the same requirement that "s_svGetParams" is already
 * present in session scope.
 */
private static String[] getParameterValues( final PageContext pageContext, final String paramName )
{
  return ( (ServGetParams) pageContext.getAttribute( "s_svGetParams", PageContext.SESSION_SCOPE ) ).getParameterValues( pageContext, paramName );
   
}


  /**
   * Static page metadata returned unchanged by `getDependants`, `getVersionInformation` and
   * `isDebugClassFile`.
   */
  private static String _jspx_dependants[];
  private static String _jspx_classVersion = new String("6.0.2.0");
  private static boolean _jspx_isDebugClassFile = false;
  private static ProtectedFunctionMapper _jspx_fnmap = null;

static {
  // Five path entries, one for each page this one depends on, each followed by its caret-separated
  // stamps.
  _jspx_dependants = new String[5];
  _jspx_dependants[0] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
  _jspx_dependants[1] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
  _jspx_dependants[2] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
  _jspx_dependants[3] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
  _jspx_dependants[4] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
}

  public String[] getDependants() {
    return _jspx_dependants;
  }

	public String getVersionInformation() {
		return _jspx_classVersion;
	}

	public boolean isDebugClassFile() {
    return _jspx_isDebugClassFile;
  }

  /**
   * Handles one request. The order of the steps matters: p_svRedir is readied before anything that
   * can fail, so that errors can be shown through it; g_bnApplication is initialized before
   * g_bnResource, which takes its locale from the application; and the RPX instance is borrowed
   * only after the project, user and package explorer servlets have initialized.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Asks for a session and an 8192-character buffer with auto-flush. Until that buffer fills,
      // the headers set later for the download can still change the response.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(text1);
      out.write(text2);
      out.write(text2);

	// check for an existing login session variable; if the session has been lost, send the user back to the login page

Boolean bLogin = (Boolean) session.getAttribute( "s_bLogin" );
// A missing or false "s_bLogin" attribute skips all export work and falls through to the login
// redirect further down.
if ( bLogin != null && bLogin ){

      out.write(text1);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text1);
      out.write(text2);

	// access the web server application context & create/retrieve g_bnApplication
	BeanApplication	g_bnApplication = null;

      // Each create-or-fetch block locks the scope owner (application, session or page context)
      // around both the lookup and the store. Two concurrent requests therefore end up sharing one
      // bean rather than each storing its own.
      synchronized ( application ){
      g_bnApplication = (BeanApplication) pageContext.getAttribute( "g_bnApplication", PageContext.APPLICATION_SCOPE );
      if ( g_bnApplication == null ){
        g_bnApplication = new BeanApplication();
        pageContext.setAttribute( "g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE );
      }
      }

      out.write(text2);

	// create/retrieve g_bnResource
	BeanResource g_bnResource = null;

      synchronized ( application ){
      g_bnResource = (BeanResource) pageContext.getAttribute( "g_bnResource", PageContext.APPLICATION_SCOPE );
      if ( g_bnResource == null ){
        g_bnResource = new BeanResource();
        pageContext.setAttribute( "g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE );
      }
      }

      out.write(text2);

	// create/retrieve p_bnTrace
	BeanTrace p_bnTrace = null;

      // Page-scope beans such as p_bnTrace are new on every request, because the page context is
      // released at the end of `_jspService`.
      synchronized ( pageContext ){
      p_bnTrace = (BeanTrace) pageContext.getAttribute( "p_bnTrace", PageContext.PAGE_SCOPE );
      if ( p_bnTrace == null ){
        p_bnTrace = new BeanTrace();
  	pageContext.setAttribute( "p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE );
      }
      }

      out.write(text2);

	// create/retrieve s_bnHTMLUtils
	BeanHTMLUtils s_bnHTMLUtils = null;

      synchronized ( session ){
      s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute( "s_bnHTMLUtils", PageContext.SESSION_SCOPE );
      if ( s_bnHTMLUtils == null ){
        s_bnHTMLUtils = new BeanHTMLUtils();
        pageContext.setAttribute( "s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE );
      }
      }

      out.write(text2);

	// create/retrieve p_svRedir
	ServRedir p_svRedir = null;

      synchronized ( pageContext ){
      p_svRedir = (ServRedir) pageContext.getAttribute( "p_svRedir", PageContext.PAGE_SCOPE );
      if ( p_svRedir == null ){
        p_svRedir = new ServRedir();
        pageContext.setAttribute( "p_svRedir", p_svRedir, PageContext.PAGE_SCOPE );
      }
      }

      out.write(text2);

	// create/retrieve s_svRefresh
	ServRefresh s_svRefresh = null;

      synchronized ( session ){
      s_svRefresh = (ServRefresh) pageContext.getAttribute( "s_svRefresh", PageContext.SESSION_SCOPE );
      if ( s_svRefresh == null ){
       s_svRefresh = new ServRefresh();
       pageContext.setAttribute( "s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE );
      }
      }

      out.write(text2);

	// create/retrieve s_svSession
	ServSession s_svSession = null;

      synchronized ( session ){
      s_svSession = (ServSession) pageContext.getAttribute( "s_svSession", PageContext.SESSION_SCOPE );
      if ( s_svSession == null ){
        s_svSession = new ServSession();
        pageContext.setAttribute( "s_svSession", s_svSession, PageContext.SESSION_SCOPE );
      }
      }

      out.write(text2);

	// create/retrieve s_svGetParams
	ServGetParams s_svGetParams = null;

      synchronized ( session ){
      s_svGetParams = (ServGetParams) pageContext.getAttribute( "s_svGetParams", PageContext.SESSION_SCOPE );
      if ( s_svGetParams == null ){
        s_svGetParams = new ServGetParams();
        pageContext.setAttribute( "s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE );
      }
      }

      out.write(text2);

	// create/retrieve s_svTabbedReqProps
	ServTabbedReqProps s_svTabbedReqProps = null;

      synchronized ( pageContext ){
      s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute( "s_svTabbedReqProps", PageContext.PAGE_SCOPE );
      if ( s_svTabbedReqProps == null ){
        s_svTabbedReqProps = new ServTabbedReqProps();
        pageContext.setAttribute( "s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE );
      }
      }

      out.write(text2);

	// create/retrieve p_svLocation
	ServLocation p_svLocation = null;

      synchronized ( pageContext ){
      p_svLocation = (ServLocation) pageContext.getAttribute( "p_svLocation", PageContext.PAGE_SCOPE );
      if ( p_svLocation == null ){
        p_svLocation = new ServLocation();
        pageContext.setAttribute( "p_svLocation", p_svLocation, PageContext.PAGE_SCOPE );
      }
      }

      out.write(text2);

	// create/retrieve s_bnMainFrame
	BeanMainFrame s_bnMainFrame = null;

      synchronized ( session ){
      s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute( "s_bnMainFrame", PageContext.SESSION_SCOPE );
      if ( s_bnMainFrame == null ){
        s_bnMainFrame = new BeanMainFrame();
        pageContext.setAttribute( "s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE );
      }
      }

      out.write(text1);
      out.write(text2);
      out.write(text10);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text11);
      out.write(text2);
      out.write(text1);
      out.write(text2);
      out.write(text2);
      out.write(text2);

	// access the web server application context & create/retrieve g_bnHelp
	BeanHelp g_bnHelp = null;

      synchronized ( application ){
      g_bnHelp = (BeanHelp) pageContext.getAttribute( "g_bnHelp", PageContext.APPLICATION_SCOPE );
      if ( g_bnHelp == null ){
        g_bnHelp = new BeanHelp();
        pageContext.setAttribute( "g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE );
      }
      }

      out.write(text2);

	// initialize BeanHelp
	if ( !g_bnHelp.getInitialized() )
		g_bnHelp.initialize(g_bnResource);
	// On a request where g_bnResource has not been initialized yet, help initialization fails:
	// g_bnResource is only initialized further down. The attempt is repeated on each later request
	// until it succeeds.
	if ( !g_bnHelp.getInitialized() )
		p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet." );

	// synchronize g_bnHelp's runtime parameters. etc.
	g_bnHelp.setServletContext(application);
	g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());

      out.write(text1);
      out.write(text2);

	// set the beans' own application & session context
	s_bnHTMLUtils.setServletContext( application );
	s_bnHTMLUtils.setSession( session );

	p_bnTrace.setServletContext(application);
	p_bnTrace.setSession(session);

	s_bnMainFrame.setServletContext(application);
	s_bnMainFrame.setSession(session);

	// display trace info based on the log parameter (log=n, traces on when n > 0); remembered in the session
	String pValue = (String)session.getAttribute("log");
	// The log setting is cached in the session after the first read. Storing a null value acts as
	// removing the attribute, so the parameter is read again on later requests until one carries
	// it.
	if (pValue == null) 
	{
		pValue = getParameter( pageContext, "log");
		session.setAttribute("log", pValue);
	}

	if (pValue != null) 
	{
		try 
		{ 
			// The number is parsed strictly. For example, log=2 turns traces on, log=0 turns them
			// off, and log=abc throws and is ignored, which leaves the current setting unchanged.
			p_bnTrace.setShowTraces(0 < Integer.parseInt(pValue)); 
		}
		catch (Exception  e) 
		{ // ignore exception
                } 
	}


	// propagate the trace display flag to the other beans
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

	// initialize p_svRedir if necessary so it can forward to an error response page in the case of initialization error

	if ( !p_svRedir.getInitialized() ){
		// p_svRedir is set up first because every later error path reports through its
		// `showError`.
		p_bnTrace.trace( "SvcCommonObjects: p_svRedir is not initialized" );
		p_svRedir.initialize( pageContext );
	}
	else{
		p_svRedir.setPageContext( pageContext );
		p_bnTrace.trace( "SvcCommonObjects: p_svRedir is initialized; reset page context" );
	}

	// print traces in the order of generation
	out.print(p_bnTrace.outputTraces());
	out.print(p_svRedir.outputTraces());

	// initializing the g_bnApplication bean - shared application-scope data
	if ( !g_bnApplication.getInitialized() ){
		// Only the first successful initialization reads the configuration file; after that the
		// application-scope bean reports itself initialized and this block is skipped.
		p_bnTrace.trace( "SvcCommonObjects: g_bnApplication is not initialized!" );
		String sConfigFilePath = pageContext.getServletContext().getRealPath( "/" );
		// Builds the path from the web root. For example, a real path of "/opt/app" becomes
		// "/opt/app/WEB-INF/classes/config.txt", and the separator is added only if the root lacks
		// one.
		if ( !sConfigFilePath.endsWith(File.separator) ) sConfigFilePath += File.separator;
		String sConfigFileName = "config.txt";
			sConfigFilePath += ( "WEB-INF" + File.separator + "classes" + File.separator + sConfigFileName );
		p_bnTrace.trace( "SvcCommonObjects: " + sConfigFileName + " is located at: " + sConfigFilePath );
		File cfgFile = new File( sConfigFilePath );
		// A missing or unreadable file ends the request with an error pointing to the login page.
		// Because g_bnApplication stays uninitialized, the next request tries again.
		if ( !cfgFile.exists() || !cfgFile.canRead() ) {
			
			StringBuffer sConfigFileTrace = new StringBuffer("SvcCommonObjects: ");
			sConfigFileTrace.append(sConfigFileName);
			sConfigFileTrace.append(" does not exist or can't be read: ");
			sConfigFileTrace.append(sConfigFilePath);
			p_svRedir.trace( sConfigFileTrace.toString() );

			StringBuffer sErrorText = new StringBuffer("The RequisiteWeb configuration file could not be read: ");
			sErrorText.append(sConfigFilePath);
			p_svRedir.showError( sErrorText.toString(), "Login_Page.jsp" );
			out.print( p_bnTrace.outputTraces() );
			out.print(p_svRedir.outputTraces());
			return;
		}

		// An initialization exception is only traced on the bean, not reported as a page error, so
		// processing continues with g_bnApplication still uninitialized.
		try {
			g_bnApplication.setServletContext( application );
			g_bnApplication.initialize(sConfigFilePath);
			g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
			
			p_bnTrace.trace( "SvcCommonObjects: initialized g_bnApplication" );
		} 
		catch (Exception e) 
		{ 
			
			StringBuffer lSVEText = new StringBuffer("SvcCommonObjects: failed to initialize g_bnApplication: ");
			lSVEText.append(e);
			g_bnApplication.trace(lSVEText.toString());
		}
	}
	out.print( p_bnTrace.outputTraces() );
	out.print( g_bnApplication.outputTraces() );

	// initializing the g_bnResource bean - shared application-scope data
	if ( !g_bnResource.getInitialized() ){
		// The resource bean takes its locale from the language and country that g_bnApplication
		// read from its configuration, so it must come after the application step.
		p_bnTrace.trace( "SvcCommonObjects: g_bnResource is not initialized" );
		try {
			g_bnResource.setServletContext( application );
			// Failures here are recorded only in g_bnResource's own trace buffer, which is printed
			// just below.
			g_bnResource.initialize( new Locale( g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry() ) );
			
		} catch (Exception e) { 
			
			StringBuffer sErrorText = new StringBuffer("SvcCommonObjects: failed to initialize g_bnResource: ");
			sErrorText.append(e);
			g_bnResource.trace(sErrorText.toString());
			
		}
	}
	out.print( p_bnTrace.outputTraces() );
	out.print( g_bnResource.outputTraces() );

	// initialize or refresh s_svRefresh
	if ( !s_svRefresh.getInitialized() ){	
		p_bnTrace.trace( "SvcCommonObjects: s_svRefresh is not initialized" );
		s_svRefresh.initialize( pageContext );
	}
	else{
		s_svRefresh.setPageContext( pageContext );
		p_bnTrace.trace( "SvcCommonObjects: s_svRefresh is initialized; reset page context" );
	}
	out.print( p_bnTrace.outputTraces() );
	out.print( s_svRefresh.outputTraces() );

	// initialize or refresh s_svSession
	if ( !s_svSession.getInitialized() ){	
		p_bnTrace.trace( "SvcCommonObjects: s_svSession is not initialized" );
		s_svSession.initialize( pageContext );
	}
	else{
		s_svSession.setPageContext( pageContext );
		p_bnTrace.trace( "SvcCommonObjects: s_svSession is initialized; reset page context" );
	}
	out.print( p_bnTrace.outputTraces() );
	out.print( s_svSession.outputTraces() );

	// initialize s_bnHTMLUtils bean

	if ( !s_bnHTMLUtils.getInitialized() ){
		p_bnTrace.trace( "SvcCommonObjects: s_bnHTMLUtils is not initialized" );
		
		s_bnHTMLUtils.setServletContext( application );
		s_bnHTMLUtils.setSession( session );
		s_bnHTMLUtils.initialize();
	
	}
	out.print( p_bnTrace.outputTraces() );
	out.print( s_bnHTMLUtils.outputTraces() );

	// initialize or refresh p_svLocation
	if ( !p_svLocation.getInitialized() )
		p_svLocation.initialize(pageContext);
	else
		p_svLocation.setPageContext(pageContext);

	// initialize or refresh s_svGetParams
	if ( !s_svGetParams.getInitialized() )
		s_svGetParams.initialize( pageContext );
	else
		s_svGetParams.setPageContext( pageContext );

	if ( !s_svTabbedReqProps.getInitialized() )
		s_svTabbedReqProps.initialize( pageContext );
	else
		s_svTabbedReqProps.setPageContext( pageContext );

	// An uninitialized main frame is only initialized; an existing one instead processes the
	// content frame of this request together with g_bnHelp.
	if ( !s_bnMainFrame.getInitialized() )
		s_bnMainFrame.initialize();
	else
		s_bnMainFrame.processContentFrame( request, g_bnHelp );

	out.print( p_bnTrace.outputTraces() );
	out.print( p_svLocation.outputTraces() );

      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text1);
      out.write(text2);

	// create/retrieve the application-scope RPX pool manager
	RPXPoolManager s_bnRPXPoolMgr = null;	

      // A single RPXPoolManager serves the whole application and hands out pools keyed by project
      // file path.
      synchronized ( application ){
      s_bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute( "s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE );
      if ( s_bnRPXPoolMgr == null ){
        s_bnRPXPoolMgr = new RPXPoolManager();
        pageContext.setAttribute( "s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE );
      }
      }

      out.write(text2);

	// create/retrieve s_svProj
	ServProject s_svProj = null;

      synchronized ( session ){
      s_svProj = (ServProject) pageContext.getAttribute( "s_svProj", PageContext.SESSION_SCOPE );
      if ( s_svProj == null ){
        s_svProj = new ServProject();
        pageContext.setAttribute( "s_svProj", s_svProj, PageContext.SESSION_SCOPE );
      }
      }

      out.write(text2);

	// create/retrieve s_svUser
	ServUser s_svUser = null;

      synchronized ( session ){
      s_svUser = (ServUser) pageContext.getAttribute( "s_svUser", PageContext.SESSION_SCOPE );
      if ( s_svUser == null ){
        s_svUser = new ServUser();
        pageContext.setAttribute( "s_svUser", s_svUser, PageContext.SESSION_SCOPE );
      }
      }

      out.write(text2);

	// create/retrieve s_svPkgExplorer
	ServPkgExplorer s_svPkgExplorer = null;

      synchronized ( session ){
      s_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute( "s_svPkgExplorer", PageContext.SESSION_SCOPE );
      if ( s_svPkgExplorer == null ){
        s_svPkgExplorer = new ServPkgExplorer();
        pageContext.setAttribute( "s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE );
      }
      }

      out.write(text1);

	// for check
	String sRPXUserID = g_bnApplication.getRPXUserID().trim();
	// The four connection settings are trimmed copies taken from g_bnApplication; they are read
	// here but not passed on by this page.
	String sRPXDomain = g_bnApplication.getRPXDomain().trim();
	String sRPXServerName = g_bnApplication.getRPXServerName().trim();
	String sRPXPassword = g_bnApplication.getRPXPassword().trim();

	int iReturnCode = 0;

	s_svProj.setShowTraces(p_bnTrace.getShowTraces());
	s_svUser.setShowTraces(p_bnTrace.getShowTraces());
	s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

	// only install types "1" and "2" are supported
	String sRPXInstallType = "1";
	// The install type defaults to "1". Any other value than "1" or "2", or an exception from the
	// getter, shows an error built from two resource strings and ends the request before any RPX
	// instance is borrowed.
	try {
		sRPXInstallType = g_bnApplication.getRPXInstallType().trim();
		p_bnTrace.trace( "SvcRPXObjects: install type: " + sRPXInstallType );
		if ( !sRPXInstallType.equals("1") && !sRPXInstallType.equals("2") )
			throw new IllegalStateException();
	}
	catch (Exception e) {
		p_svRedir.showError( g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "" );
		out.print( p_svRedir.outputTraces() );
		out.print( p_bnTrace.outputTraces() );
		return;
	}

	out.print( p_bnTrace.outputTraces() );

	// Array index 0 is the project servlet, 1 the user servlet and 2 the package explorer servlet;
	// the trace messages report failures by these indexes.
	ServReqWebServlet[] pServReqArray = new ServReqWebServlet[3];
	pServReqArray[0] = s_svProj;
	pServReqArray[1] = s_svUser;
	pServReqArray[2] = s_svPkgExplorer;

	// Each servlet is initialized once per session and later only given the current page context.
	// Its traces are printed right after its own step.
	for ( int iSvlt = 0; iSvlt < pServReqArray.length; iSvlt ++ ){
		if ( !pServReqArray[iSvlt].getInitialized() ){
			p_bnTrace.trace( "SvcRPXObjects: servlet " + iSvlt + " is not initialized" );
			pServReqArray[iSvlt].initialize(pageContext);
		}
		else{
			pServReqArray[iSvlt].setPageContext(pageContext);
			p_bnTrace.trace( "SvcRPXObjects: servlet " + iSvlt + " is initialized; reset page context" );
		}
		out.print( p_bnTrace.outputTraces() );
		out.print( pServReqArray[iSvlt].outputTraces() );

		// A servlet that is still uninitialized after its `initialize` call stops the request
		// before later servlets run and before an RPX instance is borrowed.
		if ( !pServReqArray[iSvlt].getInitialized() ){
			p_bnTrace.trace( "SvcRPXObjects: halting; initialization failed for servlet " + iSvlt );
			return;
		}
	}

      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);

ServView s_svView = null;

      synchronized ( session ){
      s_svView = (ServView) pageContext.getAttribute( "s_svView", PageContext.SESSION_SCOPE );
      if ( s_svView == null ){
        s_svView = new ServView();
        pageContext.setAttribute( "s_svView", s_svView, PageContext.SESSION_SCOPE );
      }
      }

      out.write(text2);

BeanUtil p_bnUtil = null;

      synchronized ( pageContext ){
      p_bnUtil = (BeanUtil) pageContext.getAttribute( "p_bnUtil", PageContext.PAGE_SCOPE );
      if ( p_bnUtil == null ){
        p_bnUtil = new BeanUtil();
        pageContext.setAttribute( "p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE );
      }
      }

      out.write(text2);

// create/retrieve s_bnTraceTreeView
BeanTraceTreeView s_bnTraceTreeView = null;

      synchronized ( session ){
      s_bnTraceTreeView = (BeanTraceTreeView) pageContext.getAttribute( "s_bnTraceTreeView", PageContext.SESSION_SCOPE );
      if ( s_bnTraceTreeView == null ){
        s_bnTraceTreeView = new BeanTraceTreeView();
        pageContext.setAttribute( "s_bnTraceTreeView", s_bnTraceTreeView, PageContext.SESSION_SCOPE );
      }
      }

      out.write(text1);

RPXPool oRPXPool = null;

    RPXInstance oRPXInstance = null;

// Borrows an RPX instance from the pool for the session's project file, tagging the loan with this
// page's name. Every later release call passes the same name.
oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePath()); 
oRPXInstance = oRPXPool.getRPX("ReqsViewExportXML_Ctl.jsp");

try {
// An instance taken from the pool may already have a project open from an earlier loan. In that
// case the project is reused and only the login user is checked; otherwise the session's project
// file is opened.
Project		oProjIfOpened = oRPXInstance.getProject();

if (oProjIfOpened != null) 
{

	 s_svProj.readProjInfo(oRPXInstance);
	 // Uses the credentials stored in the session, so a reused instance follows whoever is using
	 // it now.
	 s_svProj.checkNchangeLoginUser (s_svSession.getUserID (), s_svSession.getUserPWD ());

	 s_svSession.setProjGUID (oProjIfOpened.getGUID ());
}
else
{
  // no project is open in this instance yet, so open the session's project
  Project openedProj = oRPXInstance.openProject(s_svSession.getRQSFilePath(),
						s_svUser.userHostID( pageContext ), 
						s_svSession.getUserID (), 
						s_svSession.getUserPWD (), 
						s_svProj.getEnumRelProjOptionAsSpecified() );
  // Project info is read from the instance after opening, and the new project's GUID is stored in
  // the session as in the reuse branch.
  s_svProj.readProjInfo(oRPXInstance);

  s_svSession.setProjGUID (openedProj.getGUID ());     // remember the GUID of the newly opened project
}
} catch (Exception openEx) {
	// Any failure while opening or reading the project returns the instance to the pool before
	// rethrowing. The rethrown exception reaches the page-level catch.
	p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewExportXML_Ctl.jsp");
	throw openEx;
}

synchronized ( pageContext ){

// Publishes the borrowed pool and instance in page scope for code that looks them up by name
// during this request.
pageContext.setAttribute( "oRPXPool", oRPXPool, PageContext.PAGE_SCOPE );
pageContext.setAttribute( "oRPXInstance", oRPXInstance, PageContext.PAGE_SCOPE );

}

      out.write(text1);

try {

      out.write(text1);

	s_svView.setShowTraces(p_bnTrace.getShowTraces());

	// The view servlet follows the same initialize-once, then reset-page-context pattern as the
	// servlets above.
	if ( !s_svView.getInitialized() ){
		p_bnTrace.trace( "SvcRPXObjects: servlet " + "s_svView" + "is not initialized" );
		s_svView.initialize(pageContext);
	}
	else{
		s_svView.setPageContext(pageContext);
		p_bnTrace.trace( "SvcRPXObjects: servlet " + "s_svView" + " is initialized; reset page context" );
	}
	out.print( p_bnTrace.outputTraces() );
	out.print( s_svView.outputTraces() );
		
      out.write(text1);

p_bnTrace.trace("ReqsViewExportXML_Ctl: getting the view");
// The view key is built only for the trace below; the export itself works from the session view
// object.
View sesView = s_svView.getSessionView(pageContext);
String sViewKey = "";
if(sesView != null){
	sViewKey = String.valueOf(sesView.getKey());
	p_bnTrace.trace("ReqsViewExportXML_Ctl: session view key="+sViewKey); 
	p_bnTrace.trace(sesView.getPropertyString());
}else{
	p_bnTrace.trace("ReqsViewExportXML_Ctl: Session view is null.");
}

 int iViewType = 0;
try{
	// A null session view makes this call throw. The catch then releases the instance and shows
	// the exception message with a link to the home page.
	iViewType = sesView.getViewType();
}catch(Exception e){
	p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewExportXML_Ctl.jsp"); 
	p_svRedir.showError(e.getMessage(), s_bnMainFrame.getHomePageURL());
	p_bnTrace.trace("ReqsViewExportXML_Ctl: Could not determine view type: "+e);
	return;
} 

// The view name is URL-encoded before it goes into the download file name; the name gets the
// suffix ".XML".
String sViewName = s_bnHTMLUtils.getURLEncode(sesView.getName());
ViewKeyCache s_bnViewKeyCache = s_svView.getSessionKeyCache();
int iRecKeyCount = 0;
// The row count decides whether the first page of tree or attribute matrix XML is fetched at all.
// Without a key cache it stays 0.
if(s_bnViewKeyCache != null){
	iRecKeyCount = s_bnViewKeyCache.getCacheKeyCount();
	p_bnTrace.trace("key cache is good with a count of: " + String.valueOf( iRecKeyCount ) );
	p_bnTrace.trace("Page Key Count of: " + String.valueOf( s_bnViewKeyCache.getPageKeyCount()));
	p_bnTrace.trace("Current Page : " + String.valueOf( s_bnViewKeyCache.getCurrentPage()));
	p_bnTrace.trace("No. of Pages : " + String.valueOf( s_bnViewKeyCache.getPageCount()));
}else{
	p_bnTrace.trace("key cache is null");
}


// Switches the response to a UTF-8 plain-text attachment. Any whitespace and traces written to the
// buffer before this point remain part of the body unless the buffer is cleared.
response.setContentType("text/plain; charset=utf-8");
response.setHeader("Content-Disposition", "attachment; filename=\"" + sViewName + ".XML" + "\";");
response.setHeader("Pragma", "public");

String sXML = null;

try{

	// View type 2 is exported in one call. Every other type goes through the paged loop below,
	// which follows traversal markers.
	if(iViewType == 2){ //Trace Matrix
		     
	p_bnTrace.trace("ReqsViewExportXML_Ctl: "+"Exporting Trace Matrix");

	ViewKeyCache s_bnViewKeyCache2 = s_svView.getSessionKeyCache();
	ViewKeyCache s_bnViewKeyCache3 = s_svView.getSessionColumnKeyCache();

	// Both the row cache and the column cache must exist. The export stops only when both are
	// empty; for example, 0 rows with 3 columns still exports.
	if (s_bnViewKeyCache2 == null || s_bnViewKeyCache3 == null) 
	{
	p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewExportXML_Ctl.jsp"); 
	p_svRedir.showError(g_bnResource.resStr(89900), s_bnMainFrame.getHomePageURL());
	p_bnTrace.trace("ReqsViewExportXML_Ctl: KeyCache is null");
	return;
	} 
	else if (s_bnViewKeyCache3.getCacheKeyCount() < 1 && s_bnViewKeyCache2.getCacheKeyCount() < 1) 
	{
	p_bnTrace.trace("ReqsViewExportXML_Ctl: "+"No requirements match the view criteria");
	p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewExportXML_Ctl.jsp"); 
	p_svRedir.showError(g_bnResource.resStr(42822), s_bnMainFrame.getHomePageURL());	  
	return;
	}

	// Fetches the whole trace matrix XML in one string.
	sXML = s_svView.getTraceMatrixXMLReqs();

	// Discards everything buffered so far, including trace output, so the trace matrix file starts
	// with the XML itself.
	out.clearBuffer();

	// A null result ends the request with an error page instead of an empty file.
	if(sXML == null) 
	{
	p_bnTrace.trace("ReqsViewExportXML_Ctl: "+ "XML String is null");	
	p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewExportXML_Ctl.jsp"); 
	p_svRedir.showError(g_bnResource.resStr(73003), s_bnMainFrame.getHomePageURL());	  
	return;
	}
	out.print(sXML);
   	}
	else{ //Trace Tree or Attribute Matrix
           p_bnTrace.trace("ReqsViewExportXML_Ctl: "+"Exporting Trace Tree or Attribute Matrix");
	   // The trace tree threshold from configuration is pushed into the RPX instance before
	   // fetching. A failure here is only traced and does not stop the export.
	   try {
	      //Trace Tree threshold value needs to be set
	      oRPXInstance.getBeanRPX().getSOPI().setTraceTreeThresholdValue( g_bnApplication.getTraceTreeThresholdValue() );  
	    }
	    catch (Exception sovEx) {
	      p_bnTrace.trace("Exception occurred while setting the depth level "+sovEx);
	      p_bnTrace.outputTraces();
	    }


            //export in pages of 500 keys; the original paging is restored afterwards
            int iCurrPage = s_bnViewKeyCache.getCurrentPage();
            // The cache's current page and page size are saved so that the `finally` block can
            // restore the on-screen paging after the export.
            int iPageSize = s_bnViewKeyCache.getPageSize();
            // Both branches use pages of 500 keys; the export then starts from the first page.
            try{	      
		if(iViewType == 3){
				s_bnViewKeyCache.setPageSize(500);
				}
		else{
	            	s_bnViewKeyCache.setPageSize(500);
		}
        	s_bnViewKeyCache.moveFirstPage();

               // The first page is fetched only when the row count is positive. Otherwise sXML
               // stays null and the page loop further down produces the rest of the output.
               if (iRecKeyCount > 0){
		sXML = s_svView.retrieveXMLReqs(pageContext, sesView, s_bnViewKeyCache.getPageKeys(), 
							s_bnViewKeyCache,
							10, true);
		} 

	       // These two counters are declared but not read by this page.
	       int iRecCountGathered = 0;
	       int iRecKeysRetrieved = 0;

            int iNeed2BTrvrsdBegin = -1;
            int iRqiStreamXMLEnds = -1;
	    int iRqiStreamXMLBegins = -1;
            boolean bRqiStreamXMLStart = false;

            // Finds the marker element that lists requirements still to be fetched. The result is
            // -1 when there is no XML or no marker.
            iNeed2BTrvrsdBegin = sXML != null ? sXML.indexOf("<obj type=\"reqsNeedToBeTraversed\"") : -1;


	          // The first fragment keeps its opening part but not its closing "</rqipos_stream>".
	          // Output stops at the marker if there is one, otherwise before the closing tag. The
	          // closing tag is written once at the end. XML without a closing tag is printed
	          // whole, and then no closing tag is added.
	          if(sXML != null){
		   iRqiStreamXMLEnds = sXML.indexOf("</rqipos_stream>");
		   if(iRqiStreamXMLEnds > 0){
  		      bRqiStreamXMLStart = true;
			if(iNeed2BTrvrsdBegin > 0){
			  out.print(sXML.substring(0, iNeed2BTrvrsdBegin));
			}
			else{
			  out.print(sXML.substring(0, iRqiStreamXMLEnds));
			}
		   }else{
			out.print(sXML);
		   }
		  }
		
		
	          // fetch the requirements that still have to be traversed until none are left
	          while (iNeed2BTrvrsdBegin > 0){

                    // Cuts out the marker element, up to the first "</obj>" after it; the +6 takes
                    // in the six characters of that tag. A marker with a nested obj would
                    // therefore be cut at the inner closing tag.
                    String sNeed2BTrvrsd = sXML.substring(iNeed2BTrvrsdBegin, sXML.indexOf("</obj>", iNeed2BTrvrsdBegin) + 6);

                   // The marker fragment is parsed as its own document. Its first node is turned
                   // into the array of keys still to fetch, and those keys drive the next
                   // `retrieveXMLReqs` call.
                   DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();  
                   InputSource ins = new InputSource(new StringReader(sNeed2BTrvrsd));       
		    Node xmlNode = builder.parse(ins).getFirstChild();

                    sXML = s_svView.retrieveXMLReqs(pageContext, sesView, s_bnTraceTreeView.buildUnfetchedReqsArray(xmlNode), 
                                                             s_bnViewKeyCache,
					                    10, true);

                    // The tests use > 0, so a tag found at index 0 counts as absent, as it does
                    // for -1.
                    iNeed2BTrvrsdBegin = sXML.indexOf("<obj type=\"reqsNeedToBeTraversed\"");
		    iRqiStreamXMLEnds = sXML.indexOf("</rqipos_stream>");
		    iRqiStreamXMLBegins = sXML.indexOf("<obj type=\"3\" key=\"");
		    // Later fragments are spliced in from their first `<obj type="3" key="` element. Each
		    // one ends at its own marker or closing tag, so only the inner objects join the stream
		    // that is already open. Without both tags the fragment is printed whole.
		    if(iRqiStreamXMLBegins > 0 && iRqiStreamXMLEnds > 0){
				if(iNeed2BTrvrsdBegin > 0){
				  out.print(sXML.substring(iRqiStreamXMLBegins, iNeed2BTrvrsdBegin));
				}
				else{
				  out.print(sXML.substring(iRqiStreamXMLBegins, iRqiStreamXMLEnds));
				}
		    }
		    else{
		        out.print(sXML);
		    }

                 }
		   
	         //! support for more than one page of attribute matrix
               	 int iNumPages = s_bnViewKeyCache.getPageCount();	 
				 // Page 1 was handled above, so this loop starts at page 2. For example, a page
				 // count of 3 fetches pages 2 and 3 here.
				 for(int i = 2; i<= iNumPages; i++)					{
					s_bnViewKeyCache.setCurrentPage(i);
                 			sXML = s_svView.retrieveXMLReqs(pageContext, sesView, s_bnViewKeyCache.getPageKeys(),
							s_bnViewKeyCache,
							10, true);
					
					// Empties the view's trace buffer without printing it, so page traces do not
					// pile up during a long export.
					s_svView.outputTraces(); //flush trace buffer
                                        
                                        iNeed2BTrvrsdBegin = sXML.indexOf("<obj type=\"reqsNeedToBeTraversed\"");
			                // A blank page result writes nothing, but its marker is still followed
			                // by the loop below.
			                if(sXML != null && sXML.trim().length() > 0){
					   iRqiStreamXMLBegins = sXML.indexOf("<obj type=\"3\" key=\"");
					   iRqiStreamXMLEnds = sXML.indexOf("</rqipos_stream>");
		                           if(iRqiStreamXMLBegins > 0 && iRqiStreamXMLEnds > 0) {
   		                                if(iNeed2BTrvrsdBegin > 0){
					          out.print(sXML.substring(iRqiStreamXMLBegins, iNeed2BTrvrsdBegin));
					        }
					        else{			
					          out.print(sXML.substring(iRqiStreamXMLBegins, iRqiStreamXMLEnds));
						}
					   }						
					}
					
			          // Same marker-following loop as for the first page: extract, parse, fetch
			          // the unfetched keys, and splice until no marker remains.
			          while (iNeed2BTrvrsdBegin > 0){
                                      String sNeed2BTrvrsd = sXML.substring(iNeed2BTrvrsdBegin, sXML.indexOf("</obj>", iNeed2BTrvrsdBegin) + 6);
                                      DocumentBuilder builder2 = DocumentBuilderFactory.newInstance().newDocumentBuilder();  
                                      InputSource ins2 = new InputSource(new StringReader(sNeed2BTrvrsd));       
		                      Node xmlNode2 = builder2.parse(ins2).getFirstChild();
                                      sXML = s_svView.retrieveXMLReqs(pageContext, sesView, s_bnTraceTreeView.buildUnfetchedReqsArray(xmlNode2), 
                                                             s_bnViewKeyCache,
					                                     10, true);
							     
                                       iNeed2BTrvrsdBegin = sXML.indexOf("<obj type=\"reqsNeedToBeTraversed\"");
		                       iRqiStreamXMLEnds = sXML.indexOf("</rqipos_stream>");
		                       iRqiStreamXMLBegins = sXML.indexOf("<obj type=\"3\" key=\"");
		                       if(iRqiStreamXMLBegins > 0 && iRqiStreamXMLEnds > 0){
				          if(iNeed2BTrvrsdBegin > 0){
				            out.print(sXML.substring(iRqiStreamXMLBegins, iNeed2BTrvrsdBegin));
				          }
				         else{
				            out.print(sXML.substring(iRqiStreamXMLBegins, iRqiStreamXMLEnds));
				         }
		                       }
                                       else{
		                          out.print(sXML);
		                       }

                                     }
			             			    }
                                          

			// Writes the closing tag that was held back from the first fragment, only when that
			// fragment had one.
			if(bRqiStreamXMLStart){
			   out.print("</rqipos_stream>");
			}
            }
            catch (Exception e) {
	      System.out.println("Exception occurred while flushing the XML "+e);
	      e.printStackTrace();
	      throw e;
            }
	    finally{
	      // Runs on success or failure, putting the user's page size and current page back. For
	      // example, a view shown 50 rows per page at page 4 returns to exactly that.
	      s_bnViewKeyCache.setPageSize(iPageSize);
	      s_bnViewKeyCache.setCurrentPage(iCurrPage);
	    }
 
}
	
}catch(Exception e){
	// Any export failure is traced, the instance is released, and an error built from a resource
	// string plus the exception text is shown with a link to the home page.
	p_svRedir.trace("ReqsViewExportXML_Ctl: "+"Exception occurred while downloading the file: "+e); 
 	p_svRedir.outputTraces();
        p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewExportXML_Ctl.jsp"); 
        p_svRedir.showError(g_bnResource.resStr(97103) + e, s_bnMainFrame.getHomePageURL());
        return;

}

      // Traces collected during the export are appended after the XML in the downloaded body.
      out.println( p_bnTrace.outputTraces() );
      out.write(text2);

// Normal exit: the instance goes back to the pool, and the `finally` below still runs.
p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewExportXML_Ctl.jsp"); 
return;

}catch (Exception sovEx) {
	// Releases the instance on exceptions thrown outside the inner handlers, then rethrows to the
	// page-level catch.
	if(oRPXInstance != null ){
		p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewExportXML_Ctl.jsp");
	}
	throw sovEx;
}
finally {
    String errCtlStr = "Entering the finally block, ReqsViewExportXML_Ctl.jsp";
    p_bnTrace.trace(errCtlStr);
    p_bnTrace.outputTraces();
    // Runs on every exit from the export, including the early returns, and lets the view servlet
    // drop its per-page data.
    s_svView.releasePageData(pageContext);
}

}

// Requests without a login arrive here. URIs for the package explorer, popups, menus, and those
// matched by `isNotValid` skip this block and get the plain redirect page below.
if ( !( isPkgExplorerNonDisplay(request) ) && !( isPopup(request) ) && !( isMenu(request) )  && !( isNotValid(request) )) {

  // Requests for "_Ctl.jsp" URIs are forwarded on the server side, so the requested page is not
  // remembered for after login.
  if (isCtl(request)){
          
      out.write(text6);

      pageContext.forward("Login_Page.jsp");
       return;
  }

  // remember the requested page so it can be shown after login
  String sRequestPage = request.getRequestURI();
  if (request.getQueryString() != null)
    sRequestPage = sRequestPage + "?" + request.getQueryString();
  // Stores the requested URI with its query so it can be shown after login. Only the first
  // "showMainFrame=true" is removed; for example, "a.jsp?showMainFrame=true&x=1" is stored as
  // "a.jsp?&x=1".
  session.setAttribute("s_sRequestPage", sRequestPage.replaceFirst("showMainFrame=true", ""));

      out.write(text7);
      out.write(text8);
      // percent-encode characters that could end the script string
      String sQuery = String.valueOf(request.getQueryString()).replace("\\", "%5C").replace("'", "%27")
          .replace("\"", "%22").replace("<", "%3C").replace(">", "%3E").replace("\r", "%0D").replace("\n", "%0A");
      // The query string is appended inside a single-quoted script string. The backslash is
      // encoded first and the other replacements add no backslashes, so every quote, angle bracket
      // and line break reaches the script percent-encoded; for example, O'Brien becomes O%27Brien.
      out.print("?"+sQuery);
      out.write(text9);
      return;
}

      // Writes a page whose script, when it has an opener window, focuses it, sends its top window
      // to the login page and closes itself. Without an opener, it redirects its own top window.
      out.write(text3);

      out.write(text4);

      out.write(text5);
      return;

    } catch (Throwable t) {
      // SkipPageException ends the page quietly. Any other throwable discards the buffered output
      // and is passed to the container's error handling.
      if (!(t instanceof SkipPageException)) {
        if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
          _jspx_out.clearBuffer();
        if(pageContext != null) pageContext.handlePageException(t);
        return;
      }
      if (t instanceof WsSkipPageException)
        ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
    } finally {
      // The page context is released on every exit, which also discards the page-scope beans
      // created above.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
  /**
   * Fixed text blocks written by `_jspService`: text1, text2, text10 and text11 are line breaks
   * and whitespace, while text3 to text9 make up the two login-redirect pages.
   */
  private static final char[] text1 = 
"\r\n\r\n".toCharArray();
  private static final char[] text2 = 
"\r\n".toCharArray();
  private static final char[] text3 = 
"\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  /**
   * Script for the plain redirect page: it redirects the opener's top window when there is an
   * opener, otherwise the page's own top window.
   */
  private static final char[] text4 = 
"<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
  private static final char[] text5 = 
"\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
  private static final char[] text6 = 
" ".toCharArray();
  private static final char[] text7 = 
"\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
  /**
   * Ends inside the script string, so that `_jspService` can print "?" and the encoded query
   * before text9 closes the string and the page.
   */
  private static final char[] text8 = 
"<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
  private static final char[] text9 = 
"'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
  private static final char[] text10 = 
"\r\n\t\t\r\n".toCharArray();
  private static final char[] text11 = 
" \r\n".toCharArray();
}
