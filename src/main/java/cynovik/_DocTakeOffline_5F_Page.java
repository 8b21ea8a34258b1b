/*
 * Builds the page for taking one document offline, and first splits on the session's login flag.
 * For a logged-in session it gets or creates a set of shared helper objects in application,
 * session and page scope, and initializes them or rebinds them to the current page context. It
 * then passes one trace switch to all of them and stops early on a missing config file, a bad
 * install type, a failed servlet setup or an unparsable DocKey. Otherwise it writes a form for the
 * document's name and a reason, which posts into the ContentFrame frame. A session that is not
 * logged in is sent to Login_Page.jsp by script or by a server-side forward. The fixed markup
 * lives in static char arrays that are written between the dynamic values.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.ServDoc;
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
 * All state is static or local to _jspService, so one instance can serve concurrent requests
 * without sharing per-request data.
 */
public final class _DocTakeOffline_5F_Page extends HttpJspBase implements JspClassInformation 
{
	/**
	 * Paths of included pages, each followed by '^', a millisecond timestamp and a readable date,
	 * reported to the JSP runtime through getDependants.
	 */
	private static java.lang.String[] _jspx_dependants;
  static
  {
    _jspx_dependants = new java.lang.String[8];
    _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
    _jspx_dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
    _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
    _jspx_dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
    _jspx_dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
    _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
    _jspx_dependants[6] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
    _jspx_dependants[7] = "/SvcStyleMain.jsp^1230003543000^Mon Dec 22 22:39:03 EST 2008";
  }

  /**
   * Returns the shared static array itself, so a caller that changes an element changes it for
   * every later caller.
   */
  public java.lang.String[] getDependants()
  {
    return _jspx_dependants;
  }

      /**
       * Value reported by getVersionInformation for the runtime's class checks.
       */
      static java.lang.String _jspx_classVersion = new java.lang.String("6.0.2.0"); 
      public java.lang.String getVersionInformation(){
       return _jspx_classVersion;
      }
      /**
       * Always false here; isDebugClassFile just reports it.
       */
      static boolean _jspx_isDebugClassFile = false; 
      public boolean isDebugClassFile(){
       return _jspx_isDebugClassFile;
      }

  /**
   * Widths of the three form columns (spacer, label, value). They add up to 95% of the table, and
   * the button row reuses pc_sColWidth2 for its last cell after a two-column spacer.
   */
  private static final String pc_sColWidth1 = "5%";
  private static final String pc_sColWidth2 = "20%";
  private static final String pc_sColWidth3 = "70%";

  private static ProtectedFunctionMapper _jspx_fnmap = null;

	//---------------------------------------------------------------------------
  private static boolean isPopup( HttpServletRequest request )
  {
	  String strRequest = request.getRequestURI();
	  return ( strRequest.indexOf( "Browser" ) != -1 ||
					 strRequest.indexOf( "Popup" ) != -1 ||
					 strRequest.indexOf( "ReqCreateFromAM_Ctl" ) != -1 || 
					 strRequest.indexOf( "ReqTabbedProp_Ctl" ) != -1 ||
					 strRequest.indexOf( "CQIntHandler_Ctl" ) != -1 );
  }
  
  /**
   * Substring test on the URI only; the query string is not examined.
   */
  private static boolean isMenu( HttpServletRequest request )
  {
	  return request.getRequestURI().indexOf( "_Menu.jsp" ) != -1;
  }

  /**
   * Control pages are sent to the login page by a server-side forward instead of by script.
   */
  private static boolean isCtl( HttpServletRequest request )
  {
      return request.getRequestURI().indexOf( "_Ctl.jsp" ) != -1;
  }

  /**
   * Matches the package explorer page by URI substring; such requests get the opener-aware login
   * script.
   */
  private static boolean isPkgExplorerNonDisplay( HttpServletRequest request )
  {
      return request.getRequestURI().indexOf( "PackageExplorer_Page.jsp" ) != -1;
  }

  /**
   * True for any URI containing MainFrame.jsp, or for any query string that contains "Export"
   * anywhere, e.g. "?ExportType=1" or a value spelled that way. The null check comes first because
   * getQueryString returns null when the request has no query.
   */
  private static boolean isNotValid( HttpServletRequest request )
  {
	  return ( (request.getRequestURI().indexOf( "MainFrame.jsp" ) != -1) ||
                (request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1) );
  }
  
	// Parameters are read through the session's ServGetParams servlet
	private static String getParameter( javax.servlet.jsp.PageContext pageContext, String pc_sParmName ) 
	{
    java.lang.String sRetParm = ((ServGetParams) pageContext.getAttribute("s_svGetParams", javax.servlet.jsp.PageContext.SESSION_SCOPE)).getParameter(pageContext, pc_sParmName);
	  return sRetParm;
	}		

	/**
	 * Same precondition as getParameter: the session's ServGetParams must already exist.
	 */
	private static String[] getParameterValues( javax.servlet.jsp.PageContext pageContext, String pc_sParmName ) 
	{
	    return ((ServGetParams) pageContext.getAttribute("s_svGetParams", javax.servlet.jsp.PageContext.SESSION_SCOPE)).getParameterValues(pageContext, pc_sParmName);
	}		

  // Escapes text for use inside a single-quoted JavaScript string literal
  private static String escapeForScript( String s )
  {
	  StringBuffer sb = new StringBuffer( s.length() );
	  for ( int i = 0; i < s.length(); i++ )
	  {
		  char c = s.charAt( i );
		  switch ( c )
		  {
			  case '\\': sb.append( "\\\\" ); break;
			  case '\'': sb.append( "\\'" ); break;
			  case '"': sb.append( "\\\"" ); break;
			  case '<': sb.append( "\\u003C" ); break;
			  case '>': sb.append( "\\u003E" ); break;
			  case '\r': sb.append( "\\r" ); break;
			  case '\n': sb.append( "\\n" ); break;
			  default: sb.append( c );
		  }
	  }
	  return sb.toString();
  }

  /**
   * Each request runs top to bottom. Logged-in sessions go through object setup, validation and
   * form output; other sessions go to the login handling in the final else. Early returns leave
   * the try block, and the finally still releases the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException{

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    Object _jspx_saxhelper_1 = null;
    Object _jspx_saxhelper_2 = null;
    Object _jspx_saxhelper_3 = null;
    Object _jspx_saxhelper_4 = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Requests a session, an 8192-character buffer and autoflush. The buffer lets headers be
      // changed below even though the doctype has already been written.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Kept so the catch block can clear buffered output from the writer that was set up here.
      _jspx_out = out;


      out.write(_jsp_string1);
      

	// Replaces the earlier content type while the response is still uncommitted. The request
	// encoding must be set before any parameter is read, and the first read happens further down
	// through ServGetParams.
	response.setContentType( "text/html;charset=UTF-8" );
	request.setCharacterEncoding( "UTF-8" );
	// Internet Explorer user agents get NO-CACHE; every other browser, and requests with no user
	// agent, get NO-STORE.
	if ( (request.getHeader( "USER-AGENT" ) != null) &&
	     (request.getHeader( "USER-AGENT" ).indexOf( "MSIE" ) != -1) )
	{
			response.setHeader( "CACHE-CONTROL", "NO-CACHE" );
	}
	else
	{
			response.setHeader( "CACHE-CONTROL", "NO-STORE" );
	}

      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);

      // A missing attribute or a FALSE value both lead to the login-handling branch at the end.
      Boolean oLogin = (Boolean)session.getAttribute( "s_bLogin" );

      if ( oLogin != null && oLogin.booleanValue() ) {

      out.write(_jsp_string10);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string10);
      out.write(_jsp_string2);

          // Lazily creates the application-wide bean under a lock on the servlet context, so
          // concurrent first requests can't create and store two different instances. The same
          // get-or-create pattern follows for every helper object, each locked on the object that
          // owns its scope.
          BeanApplication bnApplication;
          synchronized( application ) {
            bnApplication = (BeanApplication) pageContext.getAttribute( "g_bnApplication", PageContext.APPLICATION_SCOPE );
            if ( bnApplication == null ) {
                bnApplication = new BeanApplication();
                pageContext.setAttribute( "g_bnApplication", bnApplication, PageContext.APPLICATION_SCOPE );
            }
          }

      out.write(_jsp_string2);

          BeanResource bnResource;
          synchronized( application ) {
            bnResource = (BeanResource) pageContext.getAttribute( "g_bnResource", PageContext.APPLICATION_SCOPE );
            if ( bnResource == null ) {
              bnResource = new BeanResource();
              pageContext.setAttribute( "g_bnResource", bnResource, PageContext.APPLICATION_SCOPE );
            }
          }

      out.write(_jsp_string2);

          BeanTrace bnTrace;
          // Page scope starts empty for each request, so the trace bean, and likewise the
          // page-scoped redirect, location and tabbed-property objects, are normally built anew
          // every time.
          synchronized( pageContext ) {
            bnTrace = (BeanTrace) pageContext.getAttribute( "p_bnTrace", PageContext.PAGE_SCOPE );
            if ( bnTrace == null ) {
                bnTrace = new BeanTrace();
                pageContext.setAttribute( "p_bnTrace", bnTrace, PageContext.PAGE_SCOPE );
            }
          }

      out.write(_jsp_string2);

          BeanHTMLUtils bnHTMLUtils;
          // Session-scoped objects persist across requests of one user and are locked on the
          // session, because requests from the same session can run in parallel.
          synchronized( session ) {
            bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute( "s_bnHTMLUtils", PageContext.SESSION_SCOPE );
            if ( bnHTMLUtils == null ) {
              bnHTMLUtils = new BeanHTMLUtils();
              pageContext.setAttribute( "s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE );
            }
          }

      out.write(_jsp_string2);

          ServRedir svRedir;
          synchronized( pageContext ) {
            svRedir = (ServRedir) pageContext.getAttribute( "p_svRedir", PageContext.PAGE_SCOPE );
            if ( svRedir == null ) {
              svRedir = new ServRedir();
              pageContext.setAttribute( "p_svRedir", svRedir, PageContext.PAGE_SCOPE );
            }
          }

      out.write(_jsp_string2);
          
          ServRefresh svRefresh;
          synchronized( session ) {
            svRefresh = (ServRefresh) pageContext.getAttribute( "s_svRefresh", PageContext.SESSION_SCOPE );
            if ( svRefresh == null ) {
              svRefresh = new ServRefresh();
              pageContext.setAttribute( "s_svRefresh", svRefresh, PageContext.SESSION_SCOPE );
            }
          }

      out.write(_jsp_string2);

          ServSession svSession;
          synchronized( session ) {
            svSession = (ServSession) pageContext.getAttribute( "s_svSession", PageContext.SESSION_SCOPE );
            if ( svSession == null ) {
              svSession = new ServSession();
              pageContext.setAttribute( "s_svSession", svSession, PageContext.SESSION_SCOPE );
            }
          }

      out.write(_jsp_string2);

          ServGetParams svGetParams;
          synchronized( session ) {
            svGetParams = (ServGetParams) pageContext.getAttribute( "s_svGetParams", PageContext.SESSION_SCOPE );
            if ( svGetParams == null ) {
              svGetParams = new ServGetParams();
              pageContext.setAttribute( "s_svGetParams", svGetParams, PageContext.SESSION_SCOPE );
            }
          }

      out.write(_jsp_string2);

          ServTabbedReqProps svTabbedReqProps;
          synchronized( pageContext ) {
            // This one is kept in page scope under an s_ key, so it does not carry over between
            // requests.
            svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute( "s_svTabbedReqProps", PageContext.PAGE_SCOPE );
            if ( svTabbedReqProps == null ) {
              svTabbedReqProps = new ServTabbedReqProps();
              pageContext.setAttribute( "s_svTabbedReqProps", svTabbedReqProps, PageContext.PAGE_SCOPE );
            }
          }

      out.write(_jsp_string2);

          ServLocation svLocation;
          synchronized( pageContext ) {
            svLocation = (ServLocation) pageContext.getAttribute( "p_svLocation", PageContext.PAGE_SCOPE );
            if ( svLocation == null ) {
              svLocation = new ServLocation();
              pageContext.setAttribute( "p_svLocation", svLocation, PageContext.PAGE_SCOPE );
            }
          }

      out.write(_jsp_string2);

          BeanMainFrame bnMainFrame;
          synchronized( session ) {
            bnMainFrame = (BeanMainFrame) pageContext.getAttribute( "s_bnMainFrame", PageContext.SESSION_SCOPE );
            if ( bnMainFrame == null ) {
              bnMainFrame = new BeanMainFrame();
              pageContext.setAttribute( "s_bnMainFrame", bnMainFrame, PageContext.SESSION_SCOPE );
            }
          }

      out.write(_jsp_string10);
      out.write(_jsp_string2);
      out.write(_jsp_string11);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string12);
      out.write(_jsp_string2);
      out.write(_jsp_string10);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);

          // Help is application-wide and depends on bnResource being initialized, which happens
          // further down.
          BeanHelp bnHelp;
          synchronized( application ) {
            bnHelp = (BeanHelp) pageContext.getAttribute( "g_bnHelp", PageContext.APPLICATION_SCOPE );
            if ( bnHelp == null ) {
              bnHelp = new BeanHelp();
              pageContext.setAttribute( "g_bnHelp", bnHelp, PageContext.APPLICATION_SCOPE );
            }
          }

      out.write(_jsp_string2);

	// On a fresh application bnResource is not initialized yet at this point, so help stays
	// uninitialized and is tried again on the next request. The second check traces that case.
	if ( !bnHelp.getInitialized() )
		bnHelp.initialize( bnResource );
	if ( !bnHelp.getInitialized() )
		bnTrace.trace( "SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet." );
	// Context and trace flag are reapplied on every request, even when help was initialized
	// earlier.
	bnHelp.setServletContext( application );
	bnHelp.setShowTraces( bnTrace.getShowTraces() );

      out.write(_jsp_string10);
      out.write(_jsp_string2);

	// Beans kept in session or application scope are rebound to the current context and session on
	// each request.
	bnHTMLUtils.setServletContext( application );
	bnHTMLUtils.setSession( session );
	bnTrace.setServletContext( application );
	bnTrace.setSession( session );
	bnMainFrame.setServletContext( application );
	bnMainFrame.setSession( session );

	// The log setting is fixed per session by its first non-null value, so later "log" parameters
	// are ignored. If the parameter is also absent, setAttribute with null stores nothing and the
	// lookup repeats next request.
	String sLog = (String) session.getAttribute( "log" );
	if ( sLog == null )
	{
		sLog = getParameter( pageContext, "log" );
		session.setAttribute( "log", sLog );
	}
	if ( sLog != null )
	{
		// "1" turns traces on and "0" turns them off; a non-number such as "abc" throws, and the
		// empty catch leaves the trace bean's existing setting.
		try
		{
			bnTrace.setShowTraces( 0 < Integer.parseInt( sLog ) );
		}
		catch ( Exception e )
		{
		}
	}

	// Must follow the log parsing so every helper gets the final trace flag.
	bnApplication.setShowTraces( bnTrace.getShowTraces() );
	bnResource.setShowTraces( bnTrace.getShowTraces() );
	svLocation.setShowTraces( bnTrace.getShowTraces() );
	svRedir.setShowTraces( bnTrace.getShowTraces() );
	bnHTMLUtils.setShowTraces( bnTrace.getShowTraces() );
	svRefresh.setShowTraces( bnTrace.getShowTraces() );
	svSession.setShowTraces( bnTrace.getShowTraces() );
	svGetParams.setShowTraces( bnTrace.getShowTraces() );
	svTabbedReqProps.setShowTraces( bnTrace.getShowTraces() );
	bnMainFrame.setShowTraces( bnTrace.getShowTraces() );

	// Either first-time setup or a rebind to this request's page context; the same pattern repeats
	// for the other page-context-based objects below.
	if ( !svRedir.getInitialized() )
	{
		bnTrace.trace( "SvcCommonObjects: p_svRedir is not initialized" );
		svRedir.initialize( pageContext );
	}
	else
	{
		svRedir.setPageContext( pageContext );
		bnTrace.trace( "SvcCommonObjects: p_svRedir is initialized; reset page context" );
	}
	// Traces are printed into the response body after each setup step, and they are empty unless
	// tracing is on.
	out.print( bnTrace.outputTraces() );
	out.print( svRedir.outputTraces() );

	// Builds the config path from the web root, e.g. "/opt/app" becomes
	// "/opt/app/WEB-INF/classes/config.txt". getRealPath returns null when the root has no
	// file-system path, and then endsWith throws into the outer catch.
	if ( !bnApplication.getInitialized() )
	{
		bnTrace.trace( "SvcCommonObjects: g_bnApplication is not initialized!" );
		String sRealPath = pageContext.getServletContext().getRealPath( "/" );
		if ( !sRealPath.endsWith( File.separator ) )
			sRealPath = sRealPath + File.separator;
		String sConfigFile = sRealPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
		bnTrace.trace( "SvcCommonObjects: config.txt is located at: " + sConfigFile );
		File fConfig = new File( sConfigFile );
		// A missing or unreadable config file shows an error that points to Login_Page.jsp and
		// ends the request.
		if ( !fConfig.exists() || !fConfig.canRead() )
		{
			svRedir.trace( "SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFile );
			svRedir.showError( "The RequisiteWeb configuration file could not be read: " + sConfigFile, "Login_Page.jsp" );
			out.print( bnTrace.outputTraces() );
			out.print( svRedir.outputTraces() );
			return;
		}
		// A failed initialization is only traced and processing continues. While getInitialized
		// stays false, the whole block runs again on the next request.
		try
		{
			bnApplication.setServletContext( application );
			bnApplication.initialize( sConfigFile );
			bnApplication.setBrowserBaseCaption( "RequisiteWeb" );
			bnTrace.trace( "SvcCommonObjects: initialized g_bnApplication" );
		}
		catch ( Exception e )
		{
			bnApplication.trace( "SvcCommonObjects: failed to initialize g_bnApplication: " + e );
		}
	}
	out.print( bnTrace.outputTraces() );
	out.print( bnApplication.outputTraces() );

	// The resource locale comes from the application's language and country settings, so this step
	// must follow application setup.
	if ( !bnResource.getInitialized() )
	{
		bnTrace.trace( "SvcCommonObjects: g_bnResource is not initialized" );
		try
		{
			bnResource.setServletContext( application );
			bnResource.initialize( new Locale( bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry() ) );
		}
		catch ( Exception e )
		{
			bnResource.trace( "SvcCommonObjects: failed to initialize g_bnResource: " + e );
		}
	}
	out.print( bnTrace.outputTraces() );
	out.print( bnResource.outputTraces() );

	if ( !svRefresh.getInitialized() )
	{
		bnTrace.trace( "SvcCommonObjects: s_svRefresh is not initialized" );
		svRefresh.initialize( pageContext );
	}
	else
	{
		svRefresh.setPageContext( pageContext );
		bnTrace.trace( "SvcCommonObjects: s_svRefresh is initialized; reset page context" );
	}
	out.print( bnTrace.outputTraces() );
	out.print( svRefresh.outputTraces() );

	if ( !svSession.getInitialized() )
	{
		bnTrace.trace( "SvcCommonObjects: s_svSession is not initialized" );
		svSession.initialize( pageContext );
	}
	else
	{
		svSession.setPageContext( pageContext );
		bnTrace.trace( "SvcCommonObjects: s_svSession is initialized; reset page context" );
	}
	out.print( bnTrace.outputTraces() );
	out.print( svSession.outputTraces() );

	// Context and session are set again right before initialize, which relies on both being
	// present.
	if ( !bnHTMLUtils.getInitialized() )
	{
		bnTrace.trace( "SvcCommonObjects: s_bnHTMLUtils is not initialized" );
		bnHTMLUtils.setServletContext( application );
		bnHTMLUtils.setSession( session );
		bnHTMLUtils.initialize();
	}
	out.print( bnTrace.outputTraces() );
	out.print( bnHTMLUtils.outputTraces() );

	if ( !svLocation.getInitialized() )
		svLocation.initialize( pageContext );
	else
		svLocation.setPageContext( pageContext );

	if ( !svGetParams.getInitialized() )
		svGetParams.initialize( pageContext );
	else
		svGetParams.setPageContext( pageContext );

	if ( !svTabbedReqProps.getInitialized() )
		svTabbedReqProps.initialize( pageContext );
	else
		svTabbedReqProps.setPageContext( pageContext );

	// A new main-frame bean is only initialized; on later requests it processes the content frame
	// using the request and the help bean.
	if ( !bnMainFrame.getInitialized() )
		bnMainFrame.initialize();
	else
		bnMainFrame.processContentFrame( request, bnHelp );

	out.print( bnTrace.outputTraces() );
	out.print( svLocation.outputTraces() );

      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string10);
      out.write(_jsp_string2);

          // The pool manager is shared through application scope only and is not held in a local
          // variable here.
          synchronized( application ) {
            if ( (RPXPoolManager) pageContext.getAttribute( "s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE ) == null ) {
              pageContext.setAttribute( "s_bnRPXPoolMgr", new RPXPoolManager(), PageContext.APPLICATION_SCOPE );
            }
          }

      out.write(_jsp_string2);

          ServProject svProj;
          synchronized( session ) {
            svProj = (ServProject) pageContext.getAttribute( "s_svProj", PageContext.SESSION_SCOPE );
            if ( svProj == null ) {
              svProj = new ServProject();
              pageContext.setAttribute( "s_svProj", svProj, PageContext.SESSION_SCOPE );
            }
          }

      out.write(_jsp_string2);

          ServUser svUser;
          synchronized( session ) {
            svUser = (ServUser) pageContext.getAttribute( "s_svUser", PageContext.SESSION_SCOPE );
            if ( svUser == null ) {
              svUser = new ServUser();
              pageContext.setAttribute( "s_svUser", svUser, PageContext.SESSION_SCOPE );
            }
          }

      out.write(_jsp_string2);

          ServPkgExplorer svPkgExplorer;
          synchronized( session ) {
            svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute( "s_svPkgExplorer", PageContext.SESSION_SCOPE );
            if ( svPkgExplorer == null ) {
              svPkgExplorer = new ServPkgExplorer();
              pageContext.setAttribute( "s_svPkgExplorer", svPkgExplorer, PageContext.SESSION_SCOPE );
            }
          }

      out.write(_jsp_string10);

	bnApplication.getRPXUserID().trim();
	bnApplication.getRPXDomain().trim();
	bnApplication.getRPXServerName().trim();
	bnApplication.getRPXPassword().trim();

	svProj.setShowTraces( bnTrace.getShowTraces() );
	svUser.setShowTraces( bnTrace.getShowTraces() );
	svPkgExplorer.setShowTraces( bnTrace.getShowTraces() );

	// Only "1" or "2" after trimming passes, so " 2 " is accepted. Any other value, a getter
	// exception or a null value (which throws in trim) shows resource messages 85500 and 85303 and
	// ends the request.
	String sInstallType = "1";
	try
	{
		sInstallType = bnApplication.getRPXInstallType().trim();
		bnTrace.trace( "SvcRPXObjects: install type: " + sInstallType );
		if ( !sInstallType.equals( "1" ) && !sInstallType.equals( "2" ) )
			throw new IllegalStateException();
	}
	catch ( Exception e )
	{
		svRedir.showError( bnResource.resStr( 85500 ) + bnResource.resStr( 85303 ), "" );
		out.print( svRedir.outputTraces() );
		out.print( bnTrace.outputTraces() );
		return;
	}
	out.print( bnTrace.outputTraces() );

	// Project, user and package-explorer servlets are handled in this order and traced as indexes
	// 0, 1 and 2.
	ServReqWebServlet[] arServlets = { svProj, svUser, svPkgExplorer };
	for ( int i = 0; i < arServlets.length; i++ )
	{
		ServReqWebServlet svServlet = arServlets[i];
		if ( !svServlet.getInitialized() )
		{
			bnTrace.trace( "SvcRPXObjects: servlet " + i + " is not initialized" );
			svServlet.initialize( pageContext );
		}
		else
		{
			svServlet.setPageContext( pageContext );
			bnTrace.trace( "SvcRPXObjects: servlet " + i + " is initialized; reset page context" );
		}
		out.print( bnTrace.outputTraces() );
		out.print( svServlet.outputTraces() );
		// Checked again after initialize: if setup did not take, the request stops here and the
		// remaining servlets are skipped.
		if ( !svServlet.getInitialized() )
		{
			bnTrace.trace( "SvcRPXObjects: halting; initialization failed for servlet " + i );
			return;
		}
	}

      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);

          ServDoc svDoc;
          synchronized( session ) {
            svDoc = (ServDoc) pageContext.getAttribute( "s_svDoc", PageContext.SESSION_SCOPE );
            if ( svDoc == null ) {
              svDoc = new ServDoc();
              pageContext.setAttribute( "s_svDoc", svDoc, PageContext.SESSION_SCOPE );
            }
          }

      out.write(_jsp_string2);
      out.write(_jsp_string10);

	// Unlike the servlets above, the document servlet does not stop the request when its
	// initialization fails.
	svDoc.setShowTraces( bnTrace.getShowTraces() );
	if ( !svDoc.getInitialized() )
	{
		bnTrace.trace( "SvcRPXObjects: servlet s_svDocis not initialized" );
		svDoc.initialize( pageContext );
	}
	else
	{
		svDoc.setPageContext( pageContext );
		bnTrace.trace( "SvcRPXObjects: servlet s_svDoc is initialized; reset page context" );
	}
	out.print( bnTrace.outputTraces() );
	out.print( svDoc.outputTraces() );

      out.write(_jsp_string2);

	// Integer.parseInt throws NumberFormatException for a missing (null) or non-numeric DocKey.
	// The error shown joins resource text 71000 with the exception, and the request ends, so -999
	// never reaches the code below.
	int iDocKey = -999;
	try
	{
		iDocKey = Integer.parseInt( getParameter( pageContext, "DocKey" ) );
	}
	catch ( Exception e )
	{
		svRedir.trace( "DocTakeOffline_Page: could not parse document key: " + e );
		svRedir.showError( bnResource.resStr( 71000 ) + e, "" );
		svRedir.outputTraces();
		return;
	}

	// The name comes from the document servlet's current state, not from iDocKey. Any failure
	// leaves it null, which is rendered as a non-breaking space.
	String sDocName;
	try
	{
		sDocName = svDoc.getDocName();
	}
	catch ( Exception e )
	{
		bnTrace.trace( "DocTakeOffline_Page: could not get document's name: " + e );
		sDocName = null;
	}

	// For key 42 the extra query is "DocKey=42&showOfflineStatus=true", passed with 16 to
	// getDocURL to build the form's action.
	String sDocURL = bnMainFrame.getDocURL( 16, "DocKey=" + iDocKey + "&" + "showOfflineStatus" + "=true" );

      out.write(_jsp_string13);
      out.write(_jsp_string2);
      out.write(_jsp_string14);
      out.write(_jsp_string15);
      out.write(_jsp_string16);
      out.write(_jsp_string6);
      out.write(_jsp_string17);
      out.write(_jsp_string18);
      // The form posts into the frame named ContentFrame, and the URL goes straight into the
      // action attribute.
      out.print( "ContentFrame" );
      out.write(_jsp_string19);
      out.print( sDocURL );
      out.write(_jsp_string20);
      out.write(_jsp_string21);
      out.write(_jsp_string22);
      // Section heading above the two form rows.
      out.print ((String)bnResource.resStr(97900) );
      out.write(_jsp_string23);
      out.print( pc_sColWidth1 );
      out.write(_jsp_string24);
      out.print( pc_sColWidth2 );
      out.write(_jsp_string25);
      // The document-name row uses label text from resources 22001 and 85702; the name itself is
      // HTML-encoded before output.
      out.print( bnHTMLUtils.getHTMLControlLabel((String)bnResource.resStr(22001), bnResource.resStr(85702) ) );
      out.write(_jsp_string26);
      out.print( pc_sColWidth3 );
      out.write(_jsp_string27);
      out.print( sDocName == null ? "&nbsp;" : bnHTMLUtils.getHTMLEncode(sDocName) );
      out.write(_jsp_string28);
      out.print( pc_sColWidth1 );
      out.write(_jsp_string24);
      out.print( pc_sColWidth2 );
      out.write(_jsp_string25);
      // The label and the text area share the name TakeOfflineReason, which is the form field the
      // submit sends; the text area starts empty.
      out.print( bnHTMLUtils.getHTMLControlLabel( "TakeOfflineReason", bnResource.resStr(97901) ) );
      out.write(_jsp_string26);
      out.print( pc_sColWidth3 );
      out.write(_jsp_string27);
      out.print( bnHTMLUtils.getHTMLTextArea( "TakeOfflineReason", "", 50, 4, 0 ) );
      out.write(_jsp_string29);
      out.print( pc_sColWidth2 );
      out.write(_jsp_string27);
      // Submit and reset buttons share one cell, separated by the single space written between
      // them.
      out.print( bnHTMLUtils.getHTMLButtonSubmit( bnResource.resStr(85706) ) );
      out.write(_jsp_string6);
      out.print( bnHTMLUtils.getHTMLButtonReset( bnResource.resStr(85707) ) );
      out.write(_jsp_string30);

      // Footer.html is included with flush set, so buffered page output is sent before the footer.
      JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
      out.write(_jsp_string16);
      // Any traces collected during rendering end up after the footer, inside the body.
      out.print( bnTrace.outputTraces() );
      out.write(_jsp_string31);


} else {
	// Login handling runs in priority order: opener-aware script pages, then control pages, then
	// all others.
	String t_sRequest = null;
	if( isPkgExplorerNonDisplay(request) ||
	    isPopup(request) ||
	    isMenu(request) ||
        isNotValid(request) ) 
	{
	        // The script focuses the opener window, sends its top frame to Login_Page.jsp and
	        // closes this window; without an opener it sends this window's top frame there.
	        out.write( _jsp_string3 );
        out.write( _jsp_string4 );
        out.write( _jsp_string5 );
          
	} else if(isCtl(request)) {
        // The forward replaces the buffered output, including this space and the doctype, as long
        // as nothing has been committed yet.
        out.write(_jsp_string6);
        pageContext.forward("Login_Page.jsp");
	} else {
 	    	  // Saves the requested URI and query in the session, minus the first
 	    	  // "showMainFrame=true", for use after login. For "/app/X_Page.jsp" with query
 	    	  // "showMainFrame=true&k=1" it stores "/app/X_Page.jsp?&k=1".
 	    	  t_sRequest = request.getRequestURI();
 	    	  if (request.getQueryString() != null)
 	    	  {
 	    		  t_sRequest += "?" + request.getQueryString();
 	    	  }
 	    	  session.setAttribute("s_sRequestPage", t_sRequest.replaceFirst("showMainFrame=true",""));
        out.write( _jsp_string7 );
        out.write( _jsp_string8 );
        // The query lands inside a single-quoted script string that _jsp_string8 opens and
        // _jsp_string9 closes, so it is escaped first; the result is
        // Login_Page.jsp?showMainFrame=true&k=1.
        out.print( escapeForScript( "?" + request.getQueryString() ) );
        out.write( _jsp_string9 );
          
	}
}

    } catch( Throwable t ) {
      // A skip-page exception ends the page quietly, and the runtime's subclass only prints its
      // trace when tracing is enabled. Any other throwable discards the buffered output before the
      // page context handles the error.
      if( !(t instanceof SkipPageException) ){
        out = _jspx_out;
        if( out != null && out.getBufferSize() != 0 )
          out.clearBuffer();
        if( pageContext != null ) pageContext.handlePageException( t );
      } else {
        if(t instanceof WsSkipPageException){
          ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
        }
      }
    } finally {
      // Runs on every path, including the early returns above, so the page context goes back to
      // the factory.
      if( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
    }
  }
  
  /**
   * Fixed markup fragments, written between the dynamic values in the order used by _jspService.
   */
  private static final  char[] _jsp_string1;
  private static final  char[] _jsp_string2;
  private static final  char[] _jsp_string3;
  private static final  char[] _jsp_string4;
  private static final  char[] _jsp_string5;
  private static final  char[] _jsp_string6;
  private static final  char[] _jsp_string7;
  private static final  char[] _jsp_string8;
  private static final  char[] _jsp_string9;
  private static final  char[] _jsp_string10;
  private static final  char[] _jsp_string11;
  private static final  char[] _jsp_string12;
  private static final  char[] _jsp_string13;
  private static final  char[] _jsp_string14;
  private static final  char[] _jsp_string15;
  private static final  char[] _jsp_string16;
  private static final  char[] _jsp_string17;
  private static final  char[] _jsp_string18;
  private static final  char[] _jsp_string19;
  private static final  char[] _jsp_string20;
  private static final  char[] _jsp_string21;
  private static final  char[] _jsp_string22;
  private static final  char[] _jsp_string23;
  private static final  char[] _jsp_string24;
  private static final  char[] _jsp_string25;
  private static final  char[] _jsp_string26;
  private static final  char[] _jsp_string27;
  private static final  char[] _jsp_string28;
  private static final  char[] _jsp_string29;
  private static final  char[] _jsp_string30;
  private static final  char[] _jsp_string31;

  static {
    _jsp_string1 = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n".toCharArray();
    _jsp_string2 = "\r\n".toCharArray();
    _jsp_string3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    _jsp_string4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
    _jsp_string5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    _jsp_string6 = " ".toCharArray();
    _jsp_string7 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    // Ends inside the single-quoted href literal so the escaped query can be appended before
    // _jsp_string9 closes it.
    _jsp_string8 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
    _jsp_string9 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
    _jsp_string10 = "\r\n\r\n".toCharArray();
    _jsp_string11 = "\r\n\t\t\r\n".toCharArray();
    _jsp_string12 = " \r\n".toCharArray();
    _jsp_string13 = "\r\n<html>\r\n\t<head>\r\n\t\t".toCharArray();
    _jsp_string14 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
    _jsp_string15 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
    _jsp_string16 = "\r\n\t\t".toCharArray();
    _jsp_string17 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
    // Ends inside the target attribute; _jsp_string19 closes it and opens action, and
    // _jsp_string20 closes that and starts the table.
    _jsp_string18 = "\r\n\t</head>\r\n\t<body>\r\n\t\t<center>\r\n\t\t\t<form name=\"DocTakeOffline_Page\" id=\"DocTakeOffline_Page\" method=\"post\" target=\"".toCharArray();
    _jsp_string19 = "\" action=\"".toCharArray();
    _jsp_string20 = "\">\r\n\t\t\t\t<table width=\"95%\" border=\"0\">\r\n    \t\t\t\t".toCharArray();
    _jsp_string21 = "<!-- Document Info -->".toCharArray();
    _jsp_string22 = "\r\n    \t\t\t\t<tr>\r\n\t\t\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"3\"><font class=\"SectionHeading\">".toCharArray();
    _jsp_string23 = "</font></td>\r\n    \t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
    _jsp_string24 = "\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
    _jsp_string25 = "\" align=\"left\" valign=\"top\"><font class=\"Label\">".toCharArray();
    _jsp_string26 = "</font></td>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
    _jsp_string27 = "\" align=\"left\" valign=\"top\">".toCharArray();
    _jsp_string28 = "</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
    // Starts the button row: a two-column spacer cell, then a cell whose width is printed next.
    _jsp_string29 = "</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td colspan=\"2\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
    _jsp_string30 = "</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t</table>\r\n\t\t\t</form>\r\n\t\t</center>\r\n\t\t".toCharArray();
    _jsp_string31 = "\r\n\t</body>\r\n</html>".toCharArray();
  }
}
