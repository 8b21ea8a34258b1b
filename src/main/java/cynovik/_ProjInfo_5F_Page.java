/*
 * Renders an HTML page describing the current project for a logged-in session. It first finds or
 * creates shared helper objects in application, session and page scope, initializes each one once,
 * and gives each the current page context. It then borrows a pooled RPX instance, reuses or opens
 * the project, and writes tables of project properties, external projects, requirement types and
 * document types, returning the instance to the pool on every path after it is taken. Trace output
 * is switched on or off from a session "log" value, copied to every helper, and each helper's
 * traces are printed right after its setup step. A session without the login flag gets a login
 * redirect instead, whose form depends on the request URI and query string.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Attrs;
import com.bravoria.reqpro.rpx.DocType;
import com.bravoria.reqpro.rpx.DocTypes;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.ReqType;
import com.bravoria.reqpro.rpx.ReqTypes;
import com.bravoria.reqweb.webclasses.BeanActionMenu;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanExtProjInfo;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanLicense;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanProject;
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
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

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

/**
 * One servlet instance serves concurrent requests, so all per-request state lives in local
 * variables and in page, session or application attributes; the static fields are constant
 * template text and the dependants list.
 */
public final class _ProjInfo_5F_Page extends HttpJspBase
    implements JspClassInformation {

      /**
       *        ******************************
       *        **  Common Initializations  **
       *        ******************************
       */


  // ----------------------------------
  // Begin constants
  // ----------------------------------
  private static final String FILE_SEP = File.separator;


  // ----------------------------------
  // Begin private helper functions
  // ----------------------------------
	
	private static boolean isPopup(HttpServletRequest in_request)
	{
		// Matches any of five substrings anywhere in the request URI, case-sensitively, so a path
		// such as "/app/ReqBrowser_Page.jsp" counts because it contains "Browser". Only the
		// not-logged-in branch uses the result, to pick the script that sends the opener or top
		// window to the login page.
		String sRequest = in_request.getRequestURI();
		if (
				sRequest.indexOf("Browser") != -1 ||
				sRequest.indexOf("Popup") != -1     ||
				sRequest.indexOf("ReqCreateFromAM_Ctl") != -1 ||
				sRequest.indexOf("ReqTabbedProp_Ctl") != -1  ||
				sRequest.indexOf("CQIntHandler_Ctl") != -1
			)
			return true;
		
		return false;
	}

	/**
	 * True for any URI that contains "_Menu.jsp". Such a request, like a popup, gets the
	 * opener/top-window login script rather than a forward or stored-page redirect.
	 */
	private static boolean isMenu(HttpServletRequest in_request)
	{
		String sRequest = in_request.getRequestURI();
		if (sRequest.indexOf("_Menu.jsp") != -1)
			return true;
		
		return false;
	}
	
	/**
	 * True for URIs that contain "_Ctl.jsp". When not logged in, these requests are forwarded to
	 * the login page on the server side, unless isPopup already matched them, because that check
	 * is tested first.
	 */
	private static boolean isCtl(HttpServletRequest in_request)
	{
		String sRequest = in_request.getRequestURI();
		if (sRequest.indexOf("_Ctl.jsp") != -1)
			return true;
		
		return false;
	}
	
	/**
	 * Matches the package explorer page path, so a not-logged-in request for it gets the script
	 * that redirects the opener or top window.
	 */
	private static boolean isPkgExplorerNonDisplay(HttpServletRequest in_request)
	{
		String sRequest = in_request.getRequestURI();
		if (sRequest.indexOf("PackageExplorer_Page.jsp") != -1)
			return true;
		
		return false;
	}
	
	/**
	 * getQueryString returns null when the URL has no query, so it is checked for null before
	 * indexOf is applied. A match on either the main frame path or an "Export" query sends the
	 * user to the login page through the opener/top-window script.
	 */
	private static boolean isNotValid(HttpServletRequest in_request)
	{
		String sRequest = in_request.getRequestURI();
		if (sRequest.indexOf("MainFrame.jsp") != -1)
			return true;
		
		if (
				in_request.getQueryString() != null &&
				in_request.getQueryString().indexOf("Export") != -1
			)
			return true;
		
		return false;
	}


  // ----------------------------------------
  // Get parameter wrapper helper functions
  // ----------------------------------------
  private static String getParameter(PageContext in_pageContext, String in_paramName)
  {
      // Reads the ServGetParams object that _jspService stores in session scope under
      // "s_svGetParams". If it is called before that find-or-create step has run for the session,
      // the cast yields null and the call throws NullPointerException. In this page it is only
      // reached after the object exists.
      ServGetParams oServGetParams = (ServGetParams)in_pageContext.getAttribute("s_svGetParams",
                                            PageContext.SESSION_SCOPE);
      return oServGetParams.getParameter(in_pageContext, in_paramName);
  }

  /**
   * Multi-valued counterpart of getParameter, with the same requirement that "s_svGetParams"
   * already holds a ServGetParams in session scope.
   */
  private static String[] getParameterValues(PageContext in_pageContext, String in_paramName)
  {
      ServGetParams oServGetParams = (ServGetParams)in_pageContext.getAttribute("s_svGetParams",
                                            PageContext.SESSION_SCOPE);
      return oServGetParams.getParameterValues( in_pageContext, in_paramName );
  }




  /**
   * Reports the included fragments this page depends on, so the container can compare them when it
   * checks whether the page is current.
   */
  public String[] getDependants() {
    return _jspx_dependants;
  }
  /**
   * Each of the nine entries joins a fragment path to its modification stamps, with '^' as the
   * separator. The array is filled once, by the static initializer below.
   */
  private static String[] _jspx_dependants;
  static {
    _jspx_dependants = new String[9];
    _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
    _jspx_dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
    _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
    _jspx_dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
    _jspx_dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
    _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
    _jspx_dependants[6] = "/SvcActionMenu.jsp^1230003578000^Mon Dec 22 22:39:38 EST 2008";
    _jspx_dependants[7] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
    _jspx_dependants[8] = "/SvcStyleMain.jsp^1230003543000^Mon Dec 22 22:39:03 EST 2008";
  }
  /**
   * Returns the runtime version string held in _jspx_version.
   */
  public String getVersionInformation() {
    return _jspx_version;
  }
  private final static String _jspx_version = new String("6.0.2.0");


  /**
   * Always false; the container is told this class carries no debug information.
   */
  public boolean isDebugClassFile() {
    return false;
  }



  /**
   * Handles every request. The order of steps matters: helpers are created and initialized before
   * any project work, the RPX instance is borrowed only after all three project servlets
   * initialize, and each early return leaves through the outer finally block, which releases the
   * page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {


            JspFactory factory = null;
            PageContext pageContext = null;
            HttpSession session = null;
            ServletContext application = null;
            JspWriter out = null;
            Object page = this;
            JspWriter _jspx_out = null;



              try{
                  // Asks for a page context that has a session, an 8192-character buffer and
                  // auto-flush. Because output is buffered, headers set a few lines later still
                  // take effect even though some text has already been written.
                  factory = JspFactory.getDefaultFactory();
                  response.setContentType("text/html");
                  pageContext = factory.getPageContext(this, request, response,
                  null, true, 8192, true);
                  application = pageContext.getServletContext();
                  pageContext.getServletConfig();
                  session = pageContext.getSession();
                  out = pageContext.getOut();
                  _jspx_out = out;

                  // Content type and cache headers are changed after this write. That only works
                  // while the buffer has not been flushed, which holds because the text written so
                  // far is a few line breaks.
                  out.write(text1);
                  
    // ------------------------------------------------------------
    // Set content type to text/html.
    // ------------------------------------------------------------
    response.setContentType( "text/html;charset=UTF-8" );
    // ---------------------------------------------------------------
    // Use no-cache for IE and no-store for all other browsers.
    // ---------------------------------------------------------------
	String userAgent = request.getHeader("USER-AGENT");
	// A missing User-Agent header counts as a non-IE browser, so such a request gets NO-STORE.
	if(userAgent != null && userAgent.indexOf("MSIE") != -1){
		response.setHeader( "CACHE-CONTROL", "NO-CACHE" );				
	}else{		
		response.setHeader( "CACHE-CONTROL", "NO-STORE" );
	}

    // --------------------------------------------------------------------
    // Set the request character encoding to UTF-8.
    // --------------------------------------------------------------------
    request.setCharacterEncoding( "UTF-8" );

    
    // The request encoding has to be set before any parameter is read. The first read, of the
    // "log" parameter, happens further down, so parameters are decoded as UTF-8.
    out.write(text1);
    out.write(text1);
    out.write(text1);
    
    // --------------------------------------
    // Check if the user has logged in
    // --------------------------------------
    Boolean oLogin = (Boolean) session.getAttribute("s_bLogin");
    // The login flag is a Boolean in session scope. A missing attribute and FALSE both lead to the
    // redirect branch at the end of this method.
    if (oLogin != null && oLogin.booleanValue())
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
      // ----------------------------------------------------------
      // Find, or create if necessary, the BeanApplication object
      // ----------------------------------------------------------
      BeanApplication o_bnApplication = null;
      
		// Locking the shared application object makes the check and the store one step, so
		// concurrent first requests cannot each see null and store different BeanApplication
		// instances under "g_bnApplication".
		synchronized(application)
		{
			o_bnApplication = (BeanApplication)
									pageContext.getAttribute(
										"g_bnApplication",
										PageContext.APPLICATION_SCOPE);			
			if (null == o_bnApplication)
			{
				o_bnApplication = new BeanApplication();
				pageContext.setAttribute(
						"g_bnApplication",
						o_bnApplication,
						PageContext.APPLICATION_SCOPE);
			}
		}
      out.write(text1);
      
      
    // ----------------------------------------------------------
    // Find, or create if necessary, the BeanResource object
    // ----------------------------------------------------------
    BeanResource o_bnResource = null;
      
		// Same find-or-create pattern as above. All requests share one BeanResource, which is
		// initialized further down once the application bean has supplied its locale.
		synchronized(application)
		{
			o_bnResource = (BeanResource)
									pageContext.getAttribute(
										"g_bnResource",
										PageContext.APPLICATION_SCOPE);			
			if (null == o_bnResource)
			{
				o_bnResource = new BeanResource();
				pageContext.setAttribute(
						"g_bnResource",
						o_bnResource,
						PageContext.APPLICATION_SCOPE);
			}
		}
      out.write(text1);
      
    
    // ----------------------------------------------------------
    // Find, or create if necessary, the BeanTrace object
    // ----------------------------------------------------------
    BeanTrace o_bnTrace = null;
        
		// Page scope belongs to this request alone, so a new BeanTrace is made on every request
		// and its trace flag starts fresh until the log level is applied.
		synchronized(pageContext)
		{
			o_bnTrace = (BeanTrace)
									pageContext.getAttribute(
										"p_bnTrace",
										PageContext.PAGE_SCOPE);			
			if (null == o_bnTrace)
			{
				o_bnTrace = new BeanTrace();
				pageContext.setAttribute(
						"p_bnTrace",
						o_bnTrace,
						PageContext.PAGE_SCOPE);
			}						
		}
      out.write(text1);
      // ---------------------------------------------------
      // Find, or create if necessary, the BeanHTMLUtils
      // ---------------------------------------------------
      BeanHTMLUtils o_bnHTMLUtils = null;
      
			
		// Session-scoped helpers are locked on the session, so two requests from the same user
		// cannot both create one. Requests from different sessions do not block each other.
		synchronized(session)
		{
			o_bnHTMLUtils = (BeanHTMLUtils)
									pageContext.getAttribute(
										"s_bnHTMLUtils",
										PageContext.SESSION_SCOPE);			
			
			if (null == o_bnHTMLUtils)
			{
				o_bnHTMLUtils = new BeanHTMLUtils();
				pageContext.setAttribute(
						"s_bnHTMLUtils",
						o_bnHTMLUtils,
						PageContext.SESSION_SCOPE);			
			}
		}
      out.write(text1);
      // ---------------------------------------------------
      // Find, or create if necessary, the Redirect servlet
      // ---------------------------------------------------
      ServRedir o_svRedir = null;
      
			
		// The redirect helper lives in page scope, so it is recreated on every request and goes
		// through initialize(pageContext) each time.
		synchronized(pageContext)
		{
			o_svRedir = (ServRedir)
								pageContext.getAttribute(
									"p_svRedir",
									PageContext.PAGE_SCOPE);			
			
			if (null == o_svRedir)
			{
				o_svRedir = new ServRedir();
				pageContext.setAttribute(
						"p_svRedir",
						o_svRedir,
						PageContext.PAGE_SCOPE);			
			}
		}
      out.write(text1);
      // ---------------------------------------------------
      // Find, or create if necessary, the Refresh servlet
      // ---------------------------------------------------
      ServRefresh o_svRefresh = null;
      
			
		// The refresh helper is kept for the whole session. Later requests only give it the new
		// page context.
		synchronized(session)
		{
			o_svRefresh = (ServRefresh)
								pageContext.getAttribute(
									"s_svRefresh",
									PageContext.SESSION_SCOPE);			
			
			if (null == o_svRefresh)
			{
				o_svRefresh = new ServRefresh();
				pageContext.setAttribute(
						"s_svRefresh",
						o_svRefresh,
						PageContext.SESSION_SCOPE);			
			}
		}
      out.write(text1);
      // ---------------------------------------------------
      // Find, or create if necessary, the Session servlet
      // ---------------------------------------------------
      ServSession o_svSession = null;
      
			
		// The session helper is kept across requests. Its RQS file path, user ID and password are
		// used further down to pick the RPX pool and to open the project.
		synchronized(session)
		{
			o_svSession = (ServSession)
								pageContext.getAttribute(
									"s_svSession",
									PageContext.SESSION_SCOPE);			
			
			if (null == o_svSession)
			{
				o_svSession = new ServSession();
				pageContext.setAttribute(
						"s_svSession",
						o_svSession,
						PageContext.SESSION_SCOPE);			
			}
		}
      out.write(text1);
    // ---------------------------------------------------
    // Find, or create if necessary, the GetParams servlet
    // ---------------------------------------------------
    ServGetParams o_svGetParams = null;
        
		// The object created here under "s_svGetParams" is the one getParameter and
		// getParameterValues read back.
		synchronized(session)
		{
			o_svGetParams = (ServGetParams)
									pageContext.getAttribute(
										"s_svGetParams",
										PageContext.SESSION_SCOPE);			
			
			if (null == o_svGetParams)
			{
				o_svGetParams = new ServGetParams();
				pageContext.setAttribute(
					"s_svGetParams",
					o_svGetParams,
					PageContext.SESSION_SCOPE);			
			}
		}
    out.write(text1);
      // ------------------------------------------------------
      // Find, or create if necessary, the TabbedProps servlet
      // ------------------------------------------------------
      ServTabbedReqProps o_svTabbedReqProps = null;
      
		synchronized(pageContext)
		{
			// Despite its "s_" key, this helper is stored in page scope, so a new one is created
			// and initialized on each request.
			o_svTabbedReqProps = (ServTabbedReqProps)
				pageContext.getAttribute(
					"s_svTabbedReqProps",
					PageContext.PAGE_SCOPE);
			
			if (null == o_svTabbedReqProps)
			{
				o_svTabbedReqProps = new ServTabbedReqProps();
				pageContext.setAttribute(
					"s_svTabbedReqProps",
					o_svTabbedReqProps,
					PageContext.PAGE_SCOPE);
			}			
		}
      out.write(text1);
    // ---------------------------------------------------
    // Find, or create if necessary, the Location servlet
    // ---------------------------------------------------
    ServLocation o_svLocation = null;
        
		synchronized(pageContext)
		{
			o_svLocation = (ServLocation)
									pageContext.getAttribute(
										"p_svLocation",
										PageContext.PAGE_SCOPE);			
			
			if (null == o_svLocation)
			{
				o_svLocation = new ServLocation();
				pageContext.setAttribute(
					"p_svLocation",
					o_svLocation,
					PageContext.PAGE_SCOPE);			
			}
		}
    out.write(text1);
      // ---------------------------------------------------
      // Find, or create if necessary, the MainFrame bean
      // ---------------------------------------------------
      BeanMainFrame o_bnMainFrame = null;
      
		// The main frame bean persists for the session. Its first request only initializes it, and
		// later requests process the content-frame parameters instead.
		synchronized(session)
		{
			o_bnMainFrame = (BeanMainFrame)
									pageContext.getAttribute(
										"s_bnMainFrame",
										PageContext.SESSION_SCOPE);			
			
			if (null == o_bnMainFrame)
			{
				o_bnMainFrame = new BeanMainFrame();
				pageContext.setAttribute(
					"s_bnMainFrame",
					o_bnMainFrame,
					PageContext.SESSION_SCOPE);			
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
      
    // ---------------------------------------
    // Retreive the Help bean for use on the
    // page. Initialize if it hasn't yet.
    // --------------------------------------
    BeanHelp o_bnHelp = null;
      
		// One help bean is shared by the application and created under "g_bnHelp" on first use.
		synchronized(application)
		{
			o_bnHelp = (BeanHelp)
									pageContext.getAttribute(
										"g_bnHelp",
										PageContext.APPLICATION_SCOPE);			
			
			if (null == o_bnHelp)
			{
				o_bnHelp = new BeanHelp();
				pageContext.setAttribute(
						"g_bnHelp",
						o_bnHelp,
						PageContext.APPLICATION_SCOPE);			
			}
		}
      out.write(text1);
    
    // ----------------------------------------------------
    // initialize the Help bean if it is not yet initialized
    // ----------------------------------------------------
    if (!o_bnHelp.getInitialized())
    {
      // Help initialization needs the resource bean. On the first request the resource bean is
      // only initialized further down this method, so help may stay uninitialized; the trace below
      // records that, and a later request tries again.
      o_bnHelp.initialize(o_bnResource);
    }

    if (!o_bnHelp.getInitialized())
    {
      o_bnTrace.trace("SvcHelp: BeanHelp is not initialized since"
        + " BeanResource is not initialized yet.");
    }
    
    // The servlet context and trace flag are given to the help bean on every request, whether or
    // not it was just initialized.
    o_bnHelp.setServletContext(application);
    o_bnHelp.setShowTraces(o_bnTrace.getShowTraces());
    
    out.write(text9);
    out.write(text1);
    
    
    
    
    // --------------------------------------------------
    // Reset the servlet context variable in all servlets
    // --------------------------------------------------
    o_bnHTMLUtils.setServletContext(application);
    // Session-scoped and page-scoped helpers get the current context and session again on every
    // request, because the objects kept in session scope outlive the request that created them.
    o_bnHTMLUtils.setSession(session);
    o_bnTrace.setServletContext(application);
    o_bnTrace.setSession(session);
    o_bnMainFrame.setServletContext(application);
    o_bnMainFrame.setSession(session);
    
    
    
    // -------------------------------------------
    // get the log level if specified
    // -------------------------------------------
    String sLogLevel = (String) session.getAttribute("log");
    // The log level is looked up in the session first. On a session's first request it comes from
    // the "log" parameter. Storing a null value removes the attribute, so until a "log" parameter
    // is given, each request reads the parameter again.
    if (sLogLevel == null)
    {
        sLogLevel = getParameter(pageContext, "log");
        session.setAttribute("log", sLogLevel);
    }

    // -------------------------------------------
    // set the white box trace if required
    // -------------------------------------------
    if (sLogLevel != null)
    {
    	try
    	{
			// Any positive number turns traces on: "3" gives true, while "0" or "-1" give false. A
			// non-numeric value throws NumberFormatException, which is swallowed, so BeanTrace
			// keeps its default.
			o_bnTrace.setShowTraces( 0 < Integer.parseInt(sLogLevel) );
    	} catch (Exception e) {}
    }


    // assign the debug flag from the trace bean to other beans and
    // serlvets
    //-----------
    o_bnApplication.setShowTraces( o_bnTrace.getShowTraces() );
    o_bnResource.setShowTraces( o_bnTrace.getShowTraces() );
    o_svLocation.setShowTraces( o_bnTrace.getShowTraces() );
    o_svRedir.setShowTraces( o_bnTrace.getShowTraces() );
    o_bnHTMLUtils.setShowTraces( o_bnTrace.getShowTraces() );
    o_svRefresh.setShowTraces( o_bnTrace.getShowTraces() );
    o_svSession.setShowTraces( o_bnTrace.getShowTraces() );
    o_svGetParams.setShowTraces( o_bnTrace.getShowTraces() );
    o_svTabbedReqProps.setShowTraces( o_bnTrace.getShowTraces() );
    o_bnMainFrame.setShowTraces( o_bnTrace.getShowTraces() );
    
    
    
    // ------------------------------------------------
    // The Redirect servlet must be re-initialized so
    // the status can be properly displayed.
    // ------------------------------------------------
    if (! o_svRedir.getInitialized() ) {
      o_bnTrace.trace( "SvcCommonObjects: p_svRedir is not initialized");
      o_svRedir.initialize( pageContext );
    } else {
	  o_svRedir.setPageContext( pageContext );    
      o_bnTrace.trace( "SvcCommonObjects: p_svRedir is initialized; reset page context");
    }
    // Trace output follows each setup step: first the BeanTrace buffer, then the helper's own
    // traces.
    out.print( o_bnTrace.outputTraces() );
    out.print( o_svRedir.outputTraces() );
    
    
    
    
    
    // ---------------------------------------------
    // Check if config.txt details are already read
    // ---------------------------------------------
    if ( ! o_bnApplication.getInitialized() )
    {
      o_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
      
      // ---------------------------------------------------------
      // Determine the fully-qualified directory where the files
      // are located on your computer. Append it with "config.txt"
      // to form the whole path and filename.
      // ---------------------------------------------------------
      String sRealPath = pageContext.getServletContext().getRealPath("/");
			
      // Adds a separator only when the real path lacks one. For example, "/srv/web" and
      // "/srv/web/" both become "/srv/web/WEB-INF/classes/config.txt".
      if ( !sRealPath.endsWith( FILE_SEP ) )
      {
        sRealPath = sRealPath + FILE_SEP;
      }
      
      String sConfigFile = sRealPath
                              + "WEB-INF" + FILE_SEP
                              + "classes" + FILE_SEP
                              + "config.txt";
      
      o_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigFile );
      
      File oFile = new File( sConfigFile );

			// A missing or unreadable file stops the page here. The error points to the login
			// page, the traces already collected are printed, and the return still passes through
			// the outer finally block, which releases the page context.
			if ( !oFile.exists() || !oFile.canRead() )
			{
				o_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: "
						+ sConfigFile);
        o_svRedir.showError("The RequisiteWeb configuration file could not be read: "
            + sConfigFile, "Login_Page.jsp");
        out.print( o_bnTrace.outputTraces() );
        out.print( o_svRedir.outputTraces() );
        return;
			}  
      
      // ----------------------------------------------------------
      // initialize the application bean
      // ----------------------------------------------------------
      try {

        o_bnApplication.setServletContext( application );
        // An exception from initialize is only traced by the application bean. The page goes on
        // with whatever values the bean holds, and the traces are printed just below.
        o_bnApplication.initialize( sConfigFile );
        o_bnApplication.setBrowserBaseCaption( "RequisiteWeb" );
        o_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
      } catch (Exception e) {
        o_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
      }
      
    }

    // ----------------------------------------------
    // Display application bean traces
    // ----------------------------------------------
    out.print( o_bnTrace.outputTraces() );
    out.print( o_bnApplication.outputTraces() );

    // ---------------------------------------------
    // Check if messages are already read in from
    // resource bundle file.
    // ---------------------------------------------
      
    if ( ! o_bnResource.getInitialized() )
    {
      o_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
      
      try
      {
				o_bnResource.setServletContext( application );
        // A failure here is traced, not thrown, so the page continues and later resStr lookups use
        // the bean in its current state.
        o_bnResource.initialize( new Locale(
                o_bnApplication.getLocaleLanguage(),
                o_bnApplication.getLocaleCountry() ) );
      } catch (Exception e) {
        o_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
      }
    }
    // ---------------------------------------------------
    // now display the resource bean traces
    // ---------------------------------------------------
    out.print( o_bnTrace.outputTraces() );
    out.print( o_bnResource.outputTraces() );



    // ------------------------------------------------
    // The Refresh servlet must be re-initialized so
    // the status can be properly displayed.
    // ------------------------------------------------
    if (! o_svRefresh.getInitialized() ) {
      o_bnTrace.trace( "SvcCommonObjects: s_svRefresh is not initialized");
      o_svRefresh.initialize( pageContext );
    } else {
        o_svRefresh.setPageContext( pageContext );
      o_bnTrace.trace( "SvcCommonObjects: s_svRefresh is initialized; reset page context");
    }
    out.print( o_bnTrace.outputTraces() );
    out.print( o_svRefresh.outputTraces() );

    // ------------------------------------------------
    // The Session servlet must be re-initialized so
    // the status can be properly displayed.
    // ------------------------------------------------
    if (! o_svSession.getInitialized() ) {
      o_bnTrace.trace( "SvcCommonObjects: s_svSession is not initialized");
      o_svSession.initialize( pageContext );
    } else {
    o_svSession.setPageContext( pageContext );
    o_bnTrace.trace( "SvcCommonObjects: s_svSession is initialized; reset page context");
    }
    out.print( o_bnTrace.outputTraces() );
    out.print( o_svSession.outputTraces() );

    // -----------------------------------------------------
    // Check if HTML tags are already initialized and logged
    // in the global application object.
    // -----------------------------------------------------
    if (! o_bnHTMLUtils.getInitialized() ) {
      o_bnTrace.trace( "SvcCommonObjects: s_bnHTMLUtils is not initialized");
      o_bnHTMLUtils.setServletContext( application );
      o_bnHTMLUtils.setSession( session );
      o_bnHTMLUtils.initialize();
    }
    out.print( o_bnTrace.outputTraces() );
    out.print( o_bnHTMLUtils.outputTraces() );




    // ------------------------------------------------
    // The Location servlet must be re-initialized so
    // the status can be properly displayed.
    // ------------------------------------------------
    if (! o_svLocation.getInitialized() ) {
      o_svLocation.initialize( pageContext );
    } else {
        o_svLocation.setPageContext( pageContext );
    }
    // ---------------------------------------------------
    // Initialize the GetParams servlet
    // ---------------------------------------------------
      if (!o_svGetParams.getInitialized())
      {
        o_svGetParams.initialize( pageContext );
    }
    else
    {
    o_svGetParams.setPageContext(pageContext);
      }
    // ---------------------------------------------------
    // Initialize the TabbedProps servlet
    // ---------------------------------------------------
    if (! o_svTabbedReqProps.getInitialized() )
    {
      o_svTabbedReqProps.initialize( pageContext );
    }
    else
    {
    o_svTabbedReqProps.setPageContext( pageContext );
    }

    // ---------------------------------------------------
    // Initialize the main frame bean
    // ---------------------------------------------------
    if ( ! o_bnMainFrame.getInitialized() ) {
      o_bnMainFrame.initialize();
    } else {
      // -------------------------------------
      // Process GET parameter for content frame
      // -------------------------------------
      o_bnMainFrame.processContentFrame(request,o_bnHelp);
    }

    // ---------------------------------------------
    // now display the traces from the location servlet
    // ---------------------------------------------
    out.print( o_bnTrace.outputTraces() );
    out.print( o_svLocation.outputTraces() );

    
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
    
    // -------------------------------------------------------
    // Find, or create if necessary, the ServRPXPoolMgr servlet
    // -------------------------------------------------------
    RPXPoolManager oRPXPoolMgr = null;
        
    // One RPX pool manager is shared by the whole application under "s_bnRPXPoolMgr". Pools are
    // looked up from it by RQS file path further down.
    synchronized(application)
    {
    oRPXPoolMgr = (RPXPoolManager)
                    pageContext.getAttribute(
                        "s_bnRPXPoolMgr",
                        PageContext.APPLICATION_SCOPE);         
      
    if (null == oRPXPoolMgr)
    {
      oRPXPoolMgr = new RPXPoolManager();
      pageContext.setAttribute(
        "s_bnRPXPoolMgr",
        oRPXPoolMgr,
        PageContext.APPLICATION_SCOPE);     
    }
    }
    out.write(text1);
    // ----------------------------------------------------
    // Find, or create if necessary, the ServProject servlet
    // ----------------------------------------------------
    ServProject o_svProj = null;
        
    // The project, user and package explorer servlets are session-scoped and are initialized
    // together in the loop further down.
    synchronized(session)
    {
    o_svProj = (ServProject)
                    pageContext.getAttribute(
                        "s_svProj",
                        PageContext.SESSION_SCOPE);         
      
    if (null == o_svProj)
    {
      o_svProj = new ServProject();
      pageContext.setAttribute(
        "s_svProj",
        o_svProj,
        PageContext.SESSION_SCOPE);         
    }
    }
    out.write(text1);
    // ----------------------------------------------------
    // Find, or create if necessary, the ServUser servlet
    // ----------------------------------------------------
    ServUser o_svUser = null;
        
    synchronized(session)
    {
    o_svUser = (ServUser)
                    pageContext.getAttribute(
                        "s_svUser",
                        PageContext.SESSION_SCOPE);         
      
    if (null == o_svUser)
    {
      o_svUser = new ServUser();
      pageContext.setAttribute(
        "s_svUser",
        o_svUser,
        PageContext.SESSION_SCOPE);         
    }
    }
    out.write(text1);
    // ----------------------------------------------------
    // Find, or create if necessary, the ServPkgExplorer servlet
    // ----------------------------------------------------
    ServPkgExplorer o_svPkgExplorer = null;
        
    synchronized(session)
    {
    o_svPkgExplorer = (ServPkgExplorer)
                    pageContext.getAttribute(
                        "s_svPkgExplorer",
                        PageContext.SESSION_SCOPE);         
      
    if (null == o_svPkgExplorer)
    {
      o_svPkgExplorer = new ServPkgExplorer();
      pageContext.setAttribute(
        "s_svPkgExplorer",
        o_svPkgExplorer,
        PageContext.SESSION_SCOPE);         
    }
    }
    out.write(text9);
    
    // -----------------------------------------------
    // retrieve RPX data from the application bean
    // -----------------------------------------------
    String sRPXUserID = o_bnApplication.getRPXUserID().trim();
    String sRPXDomain = o_bnApplication.getRPXDomain().trim();
    String sRPXServerName = o_bnApplication.getRPXServerName().trim();
    String sRPXPassword = o_bnApplication.getRPXPassword().trim();
    int nHighestVersionNumber = 0;    

    // -----------------------------------------------
    // Turn on or off the debugging flag in beans and
    // servlets
    // -----------------------------------------------
    o_svProj.setShowTraces( o_bnTrace.getShowTraces() );
    o_svUser.setShowTraces( o_bnTrace.getShowTraces() );
    o_svPkgExplorer.setShowTraces( o_bnTrace.getShowTraces() );


        // Default installation type.
		String sInstallationType = "1";
        // -----------------------------------------------------------------
        // Only install types "1" and "2" are accepted.
        // -----------------------------------------------------------------
        try
        {
			sInstallationType = o_bnApplication.getRPXInstallType().trim();
    		o_bnTrace.trace( "SvcRPXObjects: install type: " + sInstallationType );
            
            if (!sInstallationType.equals("1") 
                && 
                (!sInstallationType.equals("2")))
            {
			    // This exception only routes a bad install type into the same catch as a failed
			    // read, so both cases show one error.
			    throw new java.lang.IllegalStateException();
            }
        }
        catch (Exception oException)
        {
            o_svRedir.showError(
                o_bnResource.resStr(85500) 
                + o_bnResource.resStr(85303), "");
            out.print( o_svRedir.outputTraces() );
            out.print( o_bnTrace.outputTraces() );
            return;
        }

        out.print( o_bnTrace.outputTraces() );

        // ---------------------------------------------------
        // Show the traces after re-initializing the servlet.
        // then return if the initialization has failed.
        // ---------------------------------------------------               
         ServReqWebServlet aServlets[] = { o_svProj, o_svUser, o_svPkgExplorer };
         for(int i = 0; i < aServlets.length; i++){
            ServReqWebServlet o_servlet = aServlets[i];
            if (!o_servlet.getInitialized()){
                o_bnTrace.trace( "SvcRPXObjects: servlet " + i + " is not initialized");
                o_servlet.initialize( pageContext );
            }
            else{
                o_servlet.setPageContext( pageContext );
                o_bnTrace.trace( "SvcRPXObjects: servlet " + i + " is initialized; reset page context");
            }

            out.print( o_bnTrace.outputTraces() );
            out.print( o_servlet.outputTraces() );
            // This check runs after the initialize attempt, so a servlet that fails to initialize
            // halts the page before the pooled RPX instance is borrowed, and there is nothing to
            // release.
            if (!o_servlet.getInitialized()){
                o_bnTrace.trace( "SvcRPXObjects: halting; initialization failed for servlet " + i );
                return;
            }
         	
         }
        out.write(text1);
        out.write(text1);
        out.write(text1);
    // ----------------------------------------------------------
    // get the bean of the action menu
    // ----------------------------------------------------------
    BeanActionMenu o_bnActionMenu = null;
      
    // The action menu bean is shared by the application and initialized once from the resource
    // bean. It builds the project menu written into the page.
    synchronized(application)
    {
    o_bnActionMenu = (BeanActionMenu)
                  pageContext.getAttribute(
                    "g_bnActionMenu",
                    PageContext.APPLICATION_SCOPE);         
      
    if (null == o_bnActionMenu)
    {
      o_bnActionMenu = new BeanActionMenu();
      pageContext.setAttribute(
          "g_bnActionMenu",
          o_bnActionMenu,
          PageContext.APPLICATION_SCOPE);         
    }
    }
    out.write(text1);
    o_bnActionMenu.setServletContext(application);
    o_bnActionMenu.setShowTraces( o_bnTrace.getShowTraces() );

    if (!o_bnActionMenu.getInitialized())
    {
        o_bnActionMenu.initialize(o_bnResource);
    }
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
    // ------------------------------------------------------
    // Find, or create if necessary, the BeanUtil bean
    // ------------------------------------------------------
    BeanUtil o_bnUtil = null;
        
      // BeanUtil is page-scoped and is used here only to release the RPX instance back to its
      // pool.
      synchronized(pageContext)
      {
      o_bnUtil = (BeanUtil)
          pageContext.getAttribute(
          "p_bnUtil",
          PageContext.PAGE_SCOPE);
        
      if (null == o_bnUtil)
      {
        o_bnUtil = new BeanUtil();
        pageContext.setAttribute(
          "p_bnUtil",
          o_bnUtil,
          PageContext.PAGE_SCOPE);
      }     
      }
    out.write(text1);
    // ------------------------------------------------------
    // Find, or create if necessary, the BeanLicense bean
    // ------------------------------------------------------
    BeanLicense o_bnLicense = null;
        
      // Although its key starts with "p_", the license bean is stored in application scope and
      // shared by all requests.
      synchronized(application)
      {
      o_bnLicense = (BeanLicense)
          pageContext.getAttribute(
          "p_bnLicense",
          PageContext.APPLICATION_SCOPE);
        
      if (null == o_bnLicense)
      {
        o_bnLicense = new BeanLicense();
        pageContext.setAttribute(
          "p_bnLicense",
          o_bnLicense,
          PageContext.APPLICATION_SCOPE);
      }     
      }
    out.write(text1);
    o_bnLicense.setDebugFlag(o_bnTrace.getShowTraces());     
// Column widths for the label rows: a 3% spacer, a 15% label and an 80% value.
String sProductLabelWidth = "3%";
String sProductValueLabel = "15%";
String sProductValueWidth = "80%";

ServRedir o_svRedir1 = o_svRedir;

ServSession o_svSession1 = o_svSession;

// Getting RPXPool reference from above initialized RPXPoolManager.
RPXPool o_RPXPool = null;
// The pool is chosen by the session's RQS file path, so sessions on the same project file share
// one pool. The instance is borrowed under the page name, and every release below passes the same
// pool, instance and name.
o_RPXPool = oRPXPoolMgr.getRPXPool(o_svSession1.getRQSFilePath());
RPXInstance o_RPXInstance = null;
Project o_Project = null;
// The instance is taken before the try block. If getRPX throws, the finally block is never
// entered, so a release is never attempted for an instance that was not obtained.
o_RPXInstance = o_RPXPool.getRPX("ProjInfo_Page.jsp");
// Marks that the instance has already gone back to the pool, so the finally block does not release
// it a second time.
boolean bRPXReleased = false;
try {
o_Project = o_RPXInstance.getProject();
// A pooled instance may already hold an open project. In that case its data is reread and the
// login user is checked against the session's credentials; otherwise the project is opened with
// the session's file path, host ID, user ID and password.
if(o_Project != null){
    o_svProj.readProjInfo( o_RPXInstance );
    o_svProj.checkNchangeLoginUser( o_svSession1.getUserID(), o_svSession1.getUserPWD() );                    
    o_svSession1.setProjGUID( o_Project.getGUID() );
}
else{
  o_Project =
      o_RPXInstance.openProject(
          o_svSession1.getRQSFilePath(),
      o_svUser.userHostID(pageContext),
          o_svSession1.getUserID(),
          o_svSession1.getUserPWD(),
      o_svProj.getEnumRelProjOptionAsSpecified()
      );
  //Refresh the Bean data with newly opened project data.
  o_svProj.readProjInfo( o_RPXInstance );
  // The session records the GUID of the project that is now open on the instance, for both the
  // reuse and the open branch.
  o_svSession1.setProjGUID( o_Project.getGUID() );
}
// Puts the borrowed instance into page scope under "oRPXInstance", where code that reads the page
// context can find it during this request.
synchronized(pageContext)
{
    pageContext.setAttribute("oRPXInstance",
            o_RPXInstance,
            PageContext.PAGE_SCOPE);
}


// The package tree is refreshed with the key "mode-ID". With a root package ID of 5, the string
// passed is "1-5".
int iPkgHierachyMode = 2;
int iPkgID = o_svPkgExplorer.getRootPackageID();
iPkgHierachyMode = 1;


// Points both the synch and contents positions of the explorer at the root package, using the
// package element type enumeration.
o_svPkgExplorer.setSynchAndContents(
    o_svPkgExplorer.getRootPackageID(),
    o_svPkgExplorer.getRootPackageID(),
    o_svPkgExplorer.getEnumForPkgElementType()
    );     
// ------------------------------------------------------------
// retrieve the versioning information
// ------------------------------------------------------------

BeanProject oBeanProject = o_svProj.getBeanProject(pageContext);

// The database type is shown as its own row in the property table.
String oProjDbType = oBeanProject.getDatabaseType();

int nProjectID = o_svPkgExplorer.getRootPackageID();
String sMsgBody = null;
// Builds the version line from message 88600 with three arguments: a project link showing the
// encoded version number, the encoded date and time, and a user link. Any exception leaves the
// line empty and prints the stack trace, and the page continues.
try{
    String sProjLink = o_bnMainFrame.getProjHyperlink( 2,
     null,
     o_bnHTMLUtils.getHTMLEncode( oBeanProject.getVersNumber() ),
     null );
     sMsgBody = o_bnHTMLUtils.getHTMLEncode( oBeanProject.getVersDateTime() );
    String sUserLink = o_svUser.getHTMLUserLink( pageContext,
     oBeanProject.getVersionUser( o_RPXInstance ) );
    Object a1[] = new Object[3];
    a1[0] = 
                                sProjLink;
    a1[1] = 
                                sMsgBody;
    a1[2] = 
                                sUserLink;
    sMsgBody = MessageFormat.format(o_bnResource.resStr(88600), a1);
}
catch(Exception e)
{
    sMsgBody = "";
    e.printStackTrace();
}

// Start the HTML.
//----------------
out.write(text12);
// From here on the page head is written: encoding meta tag, style sheet, then the package explorer
// and the action menu inside the body.
out.write(text1);
out.write(text13);
out.write(text14);
out.write(text15);
out.write(text5);
out.write(text16);
out.write(text15);
out.write(text15);
// The explorer's HTML is printed as returned, without further encoding.
out.print( o_svPkgExplorer.refreshPkgExplorer( iPkgHierachyMode + "-" + iPkgID ));
out.write(text17);
// The action menu is built for the root package ID taken above.
out.print( o_bnActionMenu.getProjActionMenu( iPkgID ) );
out.write(text18);
out.print( o_bnResource.resStr( 23000 ) );
out.write(text19);
out.print( o_bnHTMLUtils.getHTMLImg( 
                        "RW_icon_help.gif", 
                        o_bnResource.resStr( 11000 ), 
                        "", "", "0", "center" ) );
out.write(text20);
// No separator is added between the locale help directory and the file name, so the directory
// value has to carry its own trailing separator.
out.print( "help/"+ o_bnApplication.getLocaleHelpDir() + "reqweb_enhancements.htm" );
out.write(text21);
out.print( o_bnResource.resStr( 92750 ) );
out.write(text22);
out.print( o_bnHTMLUtils.getHTMLImg( 
                        "RW_icon_help.gif", 
                        o_bnResource.resStr( 11000 ), 
                        "", "", "0", "center" ) );
out.write(text23);
// Each property row is assembled from the same fragments: a spacer cell of the label width, a
// label cell of the value-label width, then a value cell of the value width. Values from the
// project are HTML-encoded before printing.
out.print( sProductLabelWidth );
out.write(text24);
out.print( sProductValueLabel );
out.write(text25);
out.print( o_bnResource.resStr( 23001 ) );
out.write(text26);
out.print( sProductValueWidth );
out.write(text27);
out.print( o_bnHTMLUtils.getHTMLEncode( oBeanProject.getName() ) );
out.write(text23);
out.print( sProductLabelWidth );
out.write(text24);
out.print( sProductValueLabel );
out.write(text25);
out.print( o_bnResource.resStr( 23002 ) );
out.write(text26);
out.print( sProductValueWidth );
out.write(text27);
out.print( o_bnHTMLUtils.getHTMLEncode( oBeanProject.getDescription() ) );
out.write(text23);
out.print( sProductLabelWidth );
out.write(text24);
out.print( sProductValueLabel );
out.write(text25);
out.print( o_bnResource.resStr( 23008 ) );
// This row uses the fragment with a trailing colon, so only the prefix label is printed followed
// by ":".
out.write(text28);
out.print( sProductValueWidth );
out.write(text27);
out.print( o_bnHTMLUtils.getHTMLEncode( oBeanProject.getPrefix() ) );
out.write(text29);
out.print( sProductLabelWidth );
out.write(text24);
out.print( sProductValueLabel );
out.write(text25);
out.print( o_bnResource.resStr( 93300 ) );
out.write(text26);
out.print( sProductValueWidth );
out.write(text27);
out.print( o_bnHTMLUtils.getHTMLEncode( oProjDbType ) );
out.write(text29);
out.print( sProductLabelWidth );
out.write(text24);
out.print( sProductValueLabel );
out.write(text25);
out.print( o_bnResource.resStr( 23003 ) );
out.write(text26);
out.print( sProductValueWidth );
out.write(text27);
// Messages 23004 and 23005 serve as the pair of labels for true and false, here and in the
// external project and requirement type tables.
out.print( oBeanProject.getIsSecured() ?
       o_bnResource.resStr( 23004 ) :
       o_bnResource.resStr( 23005 ) );
out.write(text23);
out.print( sProductLabelWidth );
out.write(text24);
out.print( sProductValueLabel );
out.write(text25);
out.print( o_bnResource.resStr( 23006 ) );
out.write(text26);
out.print( sProductValueWidth );
out.write(text27);
// The version line is printed without encoding, because its parts were encoded or built as links
// before MessageFormat joined them.
out.print( sMsgBody );
out.write(text30);
// An exception anywhere in this section is only traced, so rendering continues with the
// requirement types even if the external project table was left half written.
try{
    Vector oVecExtProInfoBeans;
    oVecExtProInfoBeans = oBeanProject.getExtProInfoBeans();
    // Only a non-empty list closes the property table and opens the external project table. With
    // an empty list the property table stays open until the next section's leading "</table>"
    // closes it.
    if(oVecExtProInfoBeans.size() > 0)
    {
    out.write(text31);
    out.print( o_bnResource.resStr( 23007 ) );
    out.write(text32);
    out.print( o_bnResource.resStr( 23008 ) );
    out.write(text33);
    out.print( o_bnResource.resStr( 23009 ) );
    out.write(text33);
    out.print( o_bnResource.resStr( 23010 ) );
    out.write(text33);
    out.print( o_bnResource.resStr( 23011 ) );
    out.write(text33);
    out.print( o_bnResource.resStr( 23012 ) );
    out.write(text34);
    String sDesc = null;
        for(Iterator it = oVecExtProInfoBeans.iterator();it.hasNext();)
        {
            // Null entries in the list produce no row. The description column shows the
            // description when the project is open and the open error when it is not.
            BeanExtProjInfo oExtProjInfo = (BeanExtProjInfo) it.next();
            if(oExtProjInfo  != null)
            {
                sDesc = null;
                if(oExtProjInfo.getIsProjOpen())
                    sDesc = oExtProjInfo.getDesc();
                else
                    sDesc = oExtProjInfo.getProjOpenError();
    out.write(text35);
    out.print( o_bnHTMLUtils.getHTMLEncode( oExtProjInfo.getPrefix() ) );
    out.write(text36);
    out.print( o_bnHTMLUtils.getHTMLEncode( oExtProjInfo.getName() ) );
    out.write(text36);
    out.print( oExtProjInfo.getIsAutoConnect() ?
                       o_bnResource.resStr( 23004 ) :
                       o_bnResource.resStr( 23005 ) );
    out.write(text36);
    out.print( oExtProjInfo.getIsProjOpen() ?
                       o_bnResource.resStr( 23004 ) :
                       o_bnResource.resStr( 23005 ) );
    out.write(text36);
    // sDesc is printed with HTML encoding, like the prefix and name columns.
    out.print( o_bnHTMLUtils.getHTMLEncode( sDesc ) );
    out.write(text37);
            }
        }
        sDesc = null;
    out.write(text38);
    
             // The connection error row is added only when the session's error text is non-empty
             // after trimming; the text goes into a three-column cell after a red label.
             String sConnErrMsg = o_svSession1.getExtProjConnErrors().trim();
             if(!sConnErrMsg.equals("")){
                out.println("<tr><td colspan=\"2\"><font color=\"red\">" + o_bnResource.resStr( 23013 ) + "</font></td>\r\n<td colspan=\"3\">" + sConnErrMsg + "</td></tr>" );
              }
            
    out.write(text15);
    
    }
}
catch(Exception e)
{
    o_bnTrace.trace("Exception occurred while displaying the external project info" + e);
    o_bnTrace.outputTraces();
}
//Display the ReqTypes related info
out.write(text39);
out.print( o_bnResource.resStr( 88602 ) );
out.write(text40);
out.print( o_bnResource.resStr( 24000 ) );
out.write(text41);
out.print( o_bnResource.resStr( 24001 ) );
out.write(text41);
out.print( o_bnResource.resStr( 24002 ) );
out.write(text41);
out.print( o_bnResource.resStr( 24003 ) );
out.write(text41);
out.print( o_bnResource.resStr( 24004 ) );
out.write(text41);
out.print( o_bnResource.resStr( 24005 ) );
out.write(text34);
try{
    // RPX collections are indexed from 1, so the loop runs from 1 to the count inclusive; with a
    // count of 0 no rows are written. Each item is looked up by an Integer index with the
    // project's lookup enumeration.
    ReqTypes o_ReqTypes = new ReqTypes(o_Project.getReqTypes());
    
    Integer itemIndex = null;// Collection Index
    
    ReqType o_rpxReqType = null;

    int iReqTypesCount =  0;
    iReqTypesCount = o_ReqTypes.getCount();
    
    for(int i = 1 ; i <= iReqTypesCount ; i++){
        itemIndex = new Integer(i);
        o_rpxReqType = new ReqType(o_ReqTypes.getItem(itemIndex,oBeanProject.getEnumReqTypesLookups_Index()));
        // Every cell ends with "&nbsp;", so a cell whose value is empty still renders.
        out.print("<tr>");
        {//Prefix
            out.print("<td align=\"left\">");
            out.print(o_bnHTMLUtils.getHTMLEncode(o_rpxReqType.getReqPrefix()) + "&nbsp;");
            out.print("</td>\r\n");
        }
        {//Name
            out.print("<td align=\"left\">");
            out.print(o_bnHTMLUtils.getHTMLEncode(o_rpxReqType.getName()) + "&nbsp;");
            out.print("</td>\r\n");
        }
        {//Desc
            out.print("<td align=\"left\">");
            out.print(o_bnHTMLUtils.getHTMLEncode(o_rpxReqType.getDescription()) + "&nbsp;");
            out.print("</td>\r\n");          
        }
        {//Must Contain
            out.print("<td align=\"left\">");
            out.print(o_bnHTMLUtils.getHTMLEncode(o_rpxReqType.getMustContain()) + "&nbsp;");
            out.print("</td>\r\n");          
        }
        {//Allow External Req(s)
            out.print("<td align=\"left\">");
            out.print(o_rpxReqType.isAllowExternalReferences()?
                                                o_bnResource.resStr( 23004 ) :
                                                o_bnResource.resStr( 23005 ) );
            out.print("</td>\r\n");          
        }
        {//Attrs(s)
            out.print("<td align=\"center\">");
            // A requirement type with attributes shows its attribute count as a link of kind 5
            // with "ReqTypeKey=" plus its key; a count of 3, for example, prints a link labelled
            // "3". A count of zero prints a plain "0".
            Attrs o_Attrs = new Attrs(o_rpxReqType.getAttrs());
            int iAttrsCount = o_Attrs.getCount();
            if(o_Attrs != null && iAttrsCount > 0){
                out.print(o_bnMainFrame.getProjHyperlink( 5,
                        "ReqTypeKey=" + o_rpxReqType.getKey() ,
                        String.valueOf(iAttrsCount),
                        null ));
            }
            else{
                out.print("0");
            }
            out.print("</td>\r\n");  
        }
        out.print("</tr>");
        o_rpxReqType = null;
    }
    o_ReqTypes = null;    
}
catch(Exception e)
{
    // An exception in any row ends the requirement type table at that row. It is only traced, and
    // the document types section still runs.
    o_bnTrace.trace("Exception occurred while displaying the Req Types info" + e);
    o_bnTrace.outputTraces();
}

// Display the DocTypes.
//----------------------
out.write(text39);
out.print( o_bnResource.resStr( 88603 ) );
out.write(text40);
out.print( o_bnResource.resStr( 22000 ) );
out.write(text41);
out.print( o_bnResource.resStr( 22001 ) );
out.write(text41);
out.print( o_bnResource.resStr( 22002 ) );
out.write(text41);
out.print( o_bnResource.resStr( 22003 ) );
out.write(text41);
out.print( o_bnResource.resStr( 22004 ) );
out.write(text41);
out.print( o_bnResource.resStr( 22005 ) );
out.write(text34);
try{

    Integer itemIndex = null;

    // Unlike the requirement types, each document type is fetched inside its own try block, and a
    // failure there ends the whole page instead of only the table.
    DocTypes o_DocTypes = new DocTypes(o_Project.getDocTypes());
    
    DocType o_docType = null;

    int iDocTypesCount =  0;
    iDocTypesCount = o_DocTypes.getCount();

    for(int i = 1 ; i<= iDocTypesCount ; i++){
        itemIndex = new Integer(i);
        
        try
        {
            o_docType = new DocType(o_DocTypes.getItem(itemIndex,oBeanProject.getEnumDocTypesLookups_Index()));
            if(o_docType != null){
                out.print("<tr>");
                out.print("<td align=\"left\">" + o_bnHTMLUtils.getHTMLEncode(o_docType.getExtension()) +"&nbsp;</td>");
                out.print("<td align=\"left\">" + o_bnHTMLUtils.getHTMLEncode(o_docType.getName()) + "&nbsp;</td>");
                out.print("<td align=\"left\">" + o_bnHTMLUtils.getHTMLEncode(o_docType.getDescription()) + "&nbsp;</td>");
                out.print("<td align=\"left\">" + o_bnHTMLUtils.getHTMLEncode(o_docType.getTemplateName()) + "&nbsp;</td>");
                out.print("<td align=\"left\">" + o_bnHTMLUtils.getHTMLEncode(o_docType.getTemplateDesc()) + "&nbsp;</td>");
                out.print("<td align=\"left\">" + o_bnHTMLUtils.getHTMLEncode(o_docType.getTemplateFileName()) + "&nbsp;</td>");
                out.print("</tr>");
                o_docType = null;
            }else{
                out.print(o_bnResource.resStr( 71800 ));
                o_svRedir1.showError(o_bnResource.resStr( 71801 ), o_bnMainFrame.getHomePageURL());
                bRPXReleased = true;
                o_bnUtil.releaseRPXInstance( o_RPXPool, o_RPXInstance ,"ProjInfo_Page.jsp" );
                return;
            }
            itemIndex = null;
        }
        catch(Exception e)
        {
            // A failed item prints message 71802 and shows error 71803 with the exception text.
            // Like the null case, it releases the instance once and returns before the footer.
            out.print(o_bnResource.resStr( 71802 ));
            o_svRedir1.showError(o_bnResource.resStr( 71803 )+e,o_bnMainFrame.getHomePageURL());
            bRPXReleased = true;
            o_bnUtil.releaseRPXInstance( o_RPXPool, o_RPXInstance,"ProjInfo_Page.jsp" );
            return;
        }
    }
    o_docType = null;
    o_DocTypes = null;
}
catch(Exception e)
{
    o_bnTrace.trace("Exception occurred while displaying the DocTypes info" + e);
    o_bnTrace.outputTraces(); 
}
// This is the normal-path release of the pooled instance taken at the top of the page. The two
// early returns in the DocTypes loop release it themselves before leaving. Any other exit after
// the instance is taken is covered by the finally block below.
bRPXReleased = true;
o_bnUtil.releaseRPXInstance( o_RPXPool, o_RPXInstance,"ProjInfo_Page.jsp" );
} finally {
    // Covers exceptions thrown between borrowing the instance and the normal release, such as a
    // failure while opening the project.
    if (!bRPXReleased)
        o_bnUtil.releaseRPXInstance( o_RPXPool, o_RPXInstance,"ProjInfo_Page.jsp" );
}
// Closes the document type table and includes the footer with flush set to true, which commits the
// buffered output written so far.
out.write(text42);
JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
out.write(text43);
     // ---------------------------------------
      // End of user is logged in check
      // ---------------------------------------
    }
    else // if not logged in
    {

        // -------------------------------------------------------------------
        // Pop-up, package explorer, frame menu and export pages send the
        // login page to the opener or top window.
        
        if (    isPkgExplorerNonDisplay(request) || 
                isPopup(request) || 
                isMenu(request) ||
                isNotValid(request))
        {

          // Writes a complete small page whose script focuses the opener, loads the login page in
          // the opener's top window and closes itself, or, when there is no opener, loads it in
          // this window's top frame.
          out.write(text2);
          
      out.write(text3);

      out.write(text4);
        
        }
        else
        {
            // A control request that was not matched above is forwarded to the login page on the
            // server side. The forward replaces any buffered output, including the single space
            // written just before it.
            if ( isCtl(request))
            {
              out.write(text5);
            
              pageContext.forward( "Login_Page.jsp" );
            }
            else // normal page; redirect to Login page so 
                // they can then come to the main frame
            {
          // Store current requested Page
          
          String sRequest = request.getRequestURI();
          
          // The stored page keeps the query string. Only the first "showMainFrame=true" is
          // removed, so "/app/X_Page.jsp?showMainFrame=true&id=4" is stored as
          // "/app/X_Page.jsp?&id=4".
          if ( request.getQueryString() != null )
          {
              sRequest = sRequest + "?" + request.getQueryString();
            }
                    
          // The requested page is saved in the session under "s_sRequestPage", so it can be
          // reached again after login.
          session.setAttribute( "s_sRequestPage",
                sRequest.replaceFirst("showMainFrame=true", "") );

          
      // -------------------------------------------------------
      // because the page has not logged-in, use the login page
      // to tell the browser to display this page
      // -------------------------------------------------------
    
      out.write(text6);
      // The fragment before this point ends inside the login URL's string literal, so the escaped
      // query printed next becomes part of that URL, and the fragment after it closes the literal.
      out.write(text7);
      // the query string is escaped for the JavaScript string literal
      out.print( "?" + String.valueOf(request.getQueryString())
              .replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\x3c") );
      out.write(text8);
      
              
            }
        }
    }
    
 } catch (Throwable t ) {
   // A SkipPageException only stops the page. Any other throwable clears the buffered output and
   // is passed to the page context's exception handler. A plain return from the body does not come
   // here.
   if (!(t instanceof SkipPageException)) {
      out = _jspx_out;
      if (out != null) {
        if( out.getBufferSize() != 0 ) {
          out.clearBuffer();
        }
      } 
      if (pageContext != null) {
        pageContext.handlePageException(t);
      }
    }
    else
    {
      // The container's own skip exception prints its stack trace only when its tracing is
      // enabled.
      if( t instanceof WsSkipPageException ) {
        ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
    }
  } finally {
    // Runs on every exit, including the early returns, and releases the page context whenever the
    // factory was obtained.
    if( factory != null )
    {
      factory.releasePageContext(pageContext);
    }
  }
}
/**
 * Template fragments are written verbatim with out.write. This one is a single line break, written
 * between the included fragments.
 */
private final static char[] text1 =
"\r\n"
.toCharArray();
/**
 * Together with the next two fragments, forms the login page for popup, menu, package explorer and
 * export requests.
 */
private final static char[] text2 =
"\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t"
.toCharArray();
private final static char[] text3 =
"<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->"
.toCharArray();
private final static char[] text4 =
"\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n"
.toCharArray();
/**
 * A single space, written before the control-request forward and among the header fragments.
 */
private final static char[] text5 =
" "
.toCharArray();
/**
 * Together with the following fragments, forms the top-window login redirect for ordinary pages,
 * with the query string printed between the last two.
 */
private final static char[] text6 =
"\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
.toCharArray();
private final static char[] text7 =
"<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp"
.toCharArray();
private final static char[] text8 =
"'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
.toCharArray();
private final static char[] text9 =
"\r\n\r\n"
.toCharArray();
private final static char[] text10 =
"\r\n\t\t\r\n"
.toCharArray();
private final static char[] text11 =
" \r\n"
.toCharArray();
/**
 * Fragments from here to the style sheet link form the page head.
 */
private final static char[] text12 =
"\r\n<html>\r\n\t<head>\r\n\t\t"
.toCharArray();
private final static char[] text13 =
"<!-- Meta header which sets the character encoding for browser -->"
.toCharArray();
private final static char[] text14 =
"\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">"
.toCharArray();
private final static char[] text15 =
"\r\n\t\t"
.toCharArray();
private final static char[] text16 =
"\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n"
.toCharArray();
private final static char[] text17 =
"\r\n\t</head>\r\n\r\n\t<body>\r\n\t\r\n\t\t"
.toCharArray();
/**
 * Opens the property table with a heading row. The heading text and the help icon link are printed
 * between this fragment and the next ones.
 */
private final static char[] text18 =
"\r\n\t\r\n\t\t<table width=\"100%\" border=\"0\">\r\n\t\t\t<tr>\r\n\t\t\t\t<td colspan=\"3\" class=\"SectionHeading\" nowrap>"
.toCharArray();
private final static char[] text19 =
"</td>\r\n\t\t\t\t<td align=\"right\" nowrap>\r\n\t\t\t\t\t"
.toCharArray();
private final static char[] text20 =
"\r\n\t                                <a href=\""
.toCharArray();
private final static char[] text21 =
"\" target=\"new\"> "
.toCharArray();
private final static char[] text22 =
"</a>\r\n\t\t\t\t\t"
.toCharArray();
/**
 * Closes the previous cell and row and starts a new property row with a width attribute. It is
 * used once per row, together with the label and value fragments that follow.
 */
private final static char[] text23 =
"\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td width=\""
.toCharArray();
private final static char[] text24 =
"\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t<td width=\""
.toCharArray();
private final static char[] text25 =
"\" valign=\"top\" align=\"left\" class=\"label\" nowrap>"
.toCharArray();
private final static char[] text26 =
"</td>\r\n\t\t\t\t<td width=\""
.toCharArray();
private final static char[] text27 =
"\" valign=\"top\" align=\"left\">\r\n\t\t\t\t\t"
.toCharArray();
private final static char[] text28 =
":</td>\r\n\t\t\t\t<td width=\""
.toCharArray();
private final static char[] text29 =
"\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\t\t\t\r\n\t\t\t<tr>\r\n\t\t\t\t<td width=\""
.toCharArray();
private final static char[] text30 =
"\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t"
.toCharArray();
/**
 * Closes the property table and opens the bordered external project table under its section
 * heading.
 */
private final static char[] text31 =
"\r\n\t\t</table>\r\n\t\t<br>\r\n\t\t<font class=\"SectionHeading\" nowrap>"
.toCharArray();
private final static char[] text32 =
"</font>\r\n\t\t<table width=\"100%\" border=\"1\" rules=\"all\">\r\n\t\t\t<tr>\r\n\t\t\t\t<th align=\"left\" nowrap>"
.toCharArray();
private final static char[] text33 =
"&nbsp;</th>\r\n\t\t\t\t<th align=\"left\" nowrap>"
.toCharArray();
private final static char[] text34 =
"&nbsp;</th>\r\n\t\t\t</tr>\r\n\t\t\t"
.toCharArray();
private final static char[] text35 =
"\r\n\t\t\t<tr>\r\n\t\t\t\t<td align=\"left\">"
.toCharArray();
private final static char[] text36 =
"&nbsp;</td>\r\n\t\t\t\t<td align=\"left\">"
.toCharArray();
private final static char[] text37 =
"&nbsp;</td>\r\n\t\t\t</tr>\r\n\t\t\t"
.toCharArray();
private final static char[] text38 =
"\r\n\t\t\t"
.toCharArray();
/**
 * Starts each of the requirement type and document type sections by closing the table still open
 * above it.
 */
private final static char[] text39 =
"\r\n\t\t</table>\r\n\t\t<br>\r\n\t\t<table border=\"0\" rules=\"none\">\r\n\t\t\t<tr><td class=\"SectionHeading\" nowrap>"
.toCharArray();
private final static char[] text40 =
"</td></tr>\r\n\t\t</table>\r\n\t\t<table border=\"1\" rules=\"all\">\r\n\t\t\t<tr>\r\n\t\t\t\t<th align=\"left\">"
.toCharArray();
private final static char[] text41 =
"&nbsp;</th>\r\n\t\t\t\t<th align=\"left\">"
.toCharArray();
/**
 * Closes the document type table before the footer is included.
 */
private final static char[] text42 =
"\r\n\t\t</table>\r\n\t\t"
.toCharArray();
private final static char[] text43 =
"\r\n\t</body>\r\n</html>"
.toCharArray();
}
