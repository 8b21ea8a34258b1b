/*
 * Serves an HTML page with a form for bringing an offline document back online. It sends
 * non-logged-in users to the login page, and logged-in users get the form. For a logged-in user it
 * first gets or creates the shared beans and servlet helpers in application, session and page
 * scope. It sets them up in a fixed order, reading configuration, locale and trace settings. Next
 * it borrows a pooled RPX instance, makes sure the session's project is open on it, and reads the
 * session document's version reason and permissions. The instance goes back to the pool before the
 * form is written. The form shows the document name and reason and accepts a description of
 * changes and an uploaded file, posting it as multipart data to DocBringOnline_Ctl.jsp in the
 * content frame.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Document;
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
 * Page servlet whose whole response is built in _jspService; the static char arrays at the end
 * hold the fixed HTML fragments it writes between its dynamic values.
 */
public final class _DocBringOnline_5F_Page  extends HttpJspBase implements JspClassInformation  {
  
	/**
	 * Holds the eight included page fragments this page depends on, one string per fragment in the
	 * form path^millis^timestamp; it is filled once in the static block and read only by
	 * getDependants.
	 */
	private static java.util.Vector _jspx_fileDependants = new java.util.Vector(8);
	private static  String classVersion = new String("6.0.2.0");
	private static  boolean debugClassFile = false;
	static {
			_jspx_fileDependants.addElement( "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008"	);
	 		
	 		_jspx_fileDependants.addElement( "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008"	);
	 		
	 		_jspx_fileDependants.addElement( "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008"	);
	 		
	 		_jspx_fileDependants.addElement( "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008"	);
	 		
	 		_jspx_fileDependants.addElement( "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008"	);
	 		
	 		_jspx_fileDependants.addElement( "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008"	);
	 		
	 		_jspx_fileDependants.addElement( "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008"	);
	 		
	 		_jspx_fileDependants.addElement( "/SvcStyleMain.jsp^1230003543000^Mon Dec 22 22:39:03 EST 2008"	);
	 	}
	
	
	/**
	 * Returns a fresh array copied from the dependants vector, so callers that change the array
	 * leave the static vector alone.
	 */
	public String[] getDependants() { 
		String[] files = new String[_jspx_fileDependants.size()];
		 _jspx_fileDependants.copyInto(files); 
		 return files; }

	public String getVersionInformation() {
		return classVersion;
	}

	public boolean isDebugClassFile() {
		return debugClassFile;
	}
	
	private static ProtectedFunctionMapper _jspx_fnmap = null;
	
	/**
	 * Matches by substring anywhere in the request URI, so a URI such as
	 * "/app/ReqTabbedProp_Ctl.jsp" counts as a popup even though it also ends in "_Ctl.jsp"; the
	 * login check tests this before isCtl, so such pages take the opener path and are not
	 * forwarded.
	 */
	static private boolean isPopup( javax.servlet.http.HttpServletRequest request) {
		String path = request.getRequestURI();
		return path.indexOf( "Browser") != -1 || path.indexOf( "Popup") != -1 ||
			   path.indexOf( "ReqCreateFromAM_Ctl") != -1 || 
			   path.indexOf( "ReqTabbedProp_Ctl") != -1 ||
			   path.indexOf( "CQIntHandler_Ctl") != -1;
	}
	static private boolean isMenu(javax.servlet.http.HttpServletRequest request) {
		String path = request.getRequestURI();
		return path.indexOf( "_Menu.jsp") != -1; 
	}
	static private boolean isCtl(javax.servlet.http.HttpServletRequest request) {
		String path = request.getRequestURI();
		return path.indexOf( "_Ctl.jsp") != -1;
	}
	static private boolean isPkgExplorerNonDisplay(javax.servlet.http.HttpServletRequest request) {
		String path = request.getRequestURI();
		return path.indexOf( "PackageExplorer_Page.jsp") != -1;
	}
	/**
	 * True for the main frame page or for any request whose query string contains "Export"; a null
	 * query string is checked first so only the URI test applies then.
	 */
	static private boolean isNotValid(javax.servlet.http.HttpServletRequest request) {
		String path = request.getRequestURI();
		return path.indexOf( "MainFrame.jsp") != -1 || (request.getQueryString() != null && request.getQueryString().indexOf( "Export") != -1);
	}
	/**
	 * Delegates to the session-scoped parameter helper; the "s_svGetParams" attribute must already
	 * be in the session or the cast value is null and the call throws, which _jspService avoids by
	 * creating it before its first call here.
	 */
	static private String getParameter(javax.servlet.jsp.PageContext pageContext, String parameter) 
	{
		ServGetParams svcGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		return svcGetParams.getParameter(pageContext, parameter);
	}
	static private String[] getParameterValues(javax.servlet.jsp.PageContext pageContext, String parameter)
	{
		ServGetParams svcGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		return svcGetParams.getParameterValues(pageContext, parameter);
	}

	/**
	 * Runs the page in stages, each of which can end the response early: login check, bean setup,
	 * install type and RPX servlet checks, document key parsing, project opening and permission
	 * check, document name lookup, then the form. Early exits write only trace or error output and
	 * return, and the finally block still releases the page context.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException {

		JspFactory jspxFactory = null;
		javax.servlet.jsp.PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		ServletConfig config   = null;
		JspWriter out          = null;
		Object page            = this;
		JspWriter _jspx_out    = null;

		try {
			jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType( "text/html");
			pageContext = jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			{
				// The request encoding must be set before any parameter is read, otherwise
				// parameters would be decoded with the container default instead of UTF-8.
				String sCharacterEncoding = "UTF-8";
				String sAgentUTF8 = "MSIE";
				response.setContentType( "text/html;charset=UTF-8");
				request.setCharacterEncoding( sCharacterEncoding);
				// Internet Explorer gets NO-CACHE, every other user agent gets NO-STORE.
				String userAgent = request.getHeader( "USER-AGENT");
				if (userAgent != null && userAgent.indexOf( sAgentUTF8) != -1) {
					response.setHeader( "CACHE-CONTROL",    "NO-CACHE");
				}
				else {
					response.setHeader( "CACHE-CONTROL",    "NO-STORE");
				}
			}

			out.write(text1);
			out.write(text1);
			out.write(text1);

			// ---- Determine if the session is valid, if not, send the user to the login page.
			Boolean bLogin = (Boolean) session.getAttribute( "s_bLogin");
			// A missing "s_bLogin" attribute counts the same as false, so a new session always
			// takes the login path.
			if (bLogin == null || !bLogin.booleanValue()) {
				// Ordinary display pages are sent to the login page with the requested URL
				// remembered; the package explorer, popups, menus and not-valid pages instead drop
				// to the opener-based script below.
				if (!isPkgExplorerNonDisplay(request) && !isPopup(request) && !isMenu(request) && !isNotValid(request)) {
					// A control page is forwarded on the server straight to the login page, with
					// no script and no remembered URL.
					if (isCtl(request)) {
						out.write(text5);
						pageContext.forward( "Login_Page.jsp");
						return;
						}
					// Example: URI "/app/DocBringOnline_Page.jsp" with query
					// "DocKey=42&showMainFrame=true" is stored as
					// "/app/DocBringOnline_Page.jsp?DocKey=42&", because only the first
					// "showMainFrame=true" is removed.
					String sPostfix = request.getRequestURI();
					if (request.getQueryString() != null) {
						sPostfix += "?" + request.getQueryString();
					}
					session.setAttribute( "s_sRequestPage", sPostfix.replaceFirst( "showMainFrame=true",""));
					out.write(text6);
					out.write(text7);
					// The query string ends up inside a JavaScript string literal; keep quotes and tags out of it
					String sQuery = String.valueOf( request.getQueryString()).replace( "\\", "%5C").replace( "'", "%27")
							.replace( "\"", "%22").replace( "<", "%3C").replace( ">", "%3E");
					// Completes the script's target so the top window loads Login_Page.jsp with
					// the escaped original query appended, for example Login_Page.jsp?DocKey=42.
					out.print( new StringBuffer( "?").append( sQuery).toString());
					out.write(text8);
					return;
					}
				// Package explorer, popup, menu or not valid: go to the login page through the opener, if any
				out.write(text2);
				// The script sends the opener's top window to the login page and closes this
				// window when an opener exists; otherwise it redirects this window's top frame.
				out.write(text3);
				out.write(text4);
				return;
				}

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

			// Session information to store
			BeanApplication bnApplication = null;
			BeanResource bnResource = null;
			BeanTrace bnTrace = null;
			BeanHTMLUtils bnHTMLUtils = null;
			ServRedir svRedir = null;
			ServRefresh svRefresh = null;
			ServSession svSession = null;
			ServGetParams svGetParams = null;
			ServTabbedReqProps svTabbedReqProps = null;
			ServLocation svLocation = null;
			BeanMainFrame bnMainFrame = null;
			BeanHelp bnHelp = null;

			// Application-scope beans are locked on the servlet context, session-scope ones on the
			// session and page-scope ones on the page context. Each get-or-create then makes at
			// most one instance per scope even under concurrent requests.
			final ServletContext servletCTX = application;

			synchronized (servletCTX) {
				bnApplication = (BeanApplication)pageContext.getAttribute( "g_bnApplication", PageContext.APPLICATION_SCOPE);
				if (bnApplication == null) {
					bnApplication = new BeanApplication();
					pageContext.setAttribute( "g_bnApplication", bnApplication, PageContext.APPLICATION_SCOPE);
					}
				}
			out.write(text1);

			synchronized (servletCTX) {
				bnResource = (BeanResource)pageContext.getAttribute( "g_bnResource", PageContext.APPLICATION_SCOPE);
				if (bnResource == null) {
					bnResource = new BeanResource();
					pageContext.setAttribute( "g_bnResource", bnResource, PageContext.APPLICATION_SCOPE);
					}
				}
			out.write(text1);

			synchronized (pageContext) {
				bnTrace = (BeanTrace) pageContext.getAttribute( "p_bnTrace", PageContext.PAGE_SCOPE);
				if (bnTrace == null) {
					bnTrace = new BeanTrace();
					pageContext.setAttribute( "p_bnTrace", bnTrace, PageContext.PAGE_SCOPE);
					}
				}
			out.write(text1);

			synchronized (session) {
				bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute( "s_bnHTMLUtils", PageContext.SESSION_SCOPE);
				if (bnHTMLUtils == null) {
					bnHTMLUtils = new BeanHTMLUtils();
					pageContext.setAttribute( "s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE);
					}
				}
			out.write(text1);

			synchronized (pageContext) {
				svRedir = (ServRedir)pageContext.getAttribute( "p_svRedir", PageContext.PAGE_SCOPE);
				if (svRedir == null) {
					svRedir = new ServRedir();
					pageContext.setAttribute( "p_svRedir", svRedir, PageContext.PAGE_SCOPE);
					}
				}
			out.write(text1);

			synchronized (session) {
				svRefresh = (ServRefresh)pageContext.getAttribute( "s_svRefresh", PageContext.SESSION_SCOPE);
				if (svRefresh == null) {
					svRefresh = new ServRefresh();
					pageContext.setAttribute( "s_svRefresh", svRefresh, PageContext.SESSION_SCOPE);
					}
				}
			out.write(text1);

			synchronized (session) {
				svSession = (ServSession)pageContext.getAttribute( "s_svSession", PageContext.SESSION_SCOPE);
				if (svSession == null) {
					svSession = new ServSession();
					pageContext.setAttribute( "s_svSession", svSession, PageContext.SESSION_SCOPE);
					}
				}
			out.write(text1);

			synchronized (session) {
				svGetParams = (ServGetParams)pageContext.getAttribute( "s_svGetParams", PageContext.SESSION_SCOPE);
				if (svGetParams == null) {
					svGetParams = new ServGetParams();
					pageContext.setAttribute( "s_svGetParams", svGetParams, PageContext.SESSION_SCOPE);
					}
				}
			out.write(text1);

			synchronized (pageContext) {
				svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute( "s_svTabbedReqProps", PageContext.PAGE_SCOPE);
				if (svTabbedReqProps == null) {
					svTabbedReqProps = new ServTabbedReqProps();
					pageContext.setAttribute( "s_svTabbedReqProps", svTabbedReqProps, PageContext.PAGE_SCOPE);
					}
				}
			out.write(text1);

			synchronized (pageContext) {
				svLocation = (ServLocation)pageContext.getAttribute( "p_svLocation", PageContext.PAGE_SCOPE);
				if (svLocation == null) {
					svLocation = new ServLocation();
					pageContext.setAttribute( "p_svLocation", svLocation, PageContext.PAGE_SCOPE);
					}
				}
			out.write(text1);

			synchronized (session) {
				bnMainFrame = (BeanMainFrame)pageContext.getAttribute( "s_bnMainFrame", PageContext.SESSION_SCOPE);
				if (bnMainFrame == null) {
					bnMainFrame = new BeanMainFrame();
					pageContext.setAttribute( "s_bnMainFrame", bnMainFrame, PageContext.SESSION_SCOPE);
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

			synchronized (servletCTX) {
				bnHelp = (BeanHelp)pageContext.getAttribute( "g_bnHelp", PageContext.APPLICATION_SCOPE);
				if (bnHelp == null) {
					bnHelp = new BeanHelp();
					pageContext.setAttribute( "g_bnHelp", bnHelp, PageContext.APPLICATION_SCOPE);
					}
				}
			out.write(text1);

			// BeanHelp initialization depends on BeanResource, which on a first request is only
			// initialized further down, so a second check traces the case where help stays
			// uninitialized.
			if (!bnHelp.getInitialized()) {
				bnHelp.initialize( bnResource);
				}
			if (!bnHelp.getInitialized()) {
				bnTrace.trace( "SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
				}
			bnHelp.setServletContext( application);
			bnHelp.setShowTraces( bnTrace.getShowTraces());
			out.write(text9);
			out.write(text1);

			// The context and session are set on every request because the beans outlive the
			// request, and the session-scoped ones can outlive a single servlet context reference.
			bnHTMLUtils.setServletContext( application);
			bnHTMLUtils.setSession( session);

			bnTrace.setServletContext( application);
			bnTrace.setSession( session);

			bnMainFrame.setServletContext( application);
			bnMainFrame.setSession( session);

			// Check for tracing, this should always be the first thing.
			String sTrace = (String) session.getAttribute( "log");
			// The trace level is taken from the "log" parameter once per session. Setting a null
			// value removes the session attribute, so while no "log" parameter is given it is
			// looked up again on each request.
			if (sTrace == null) {
				sTrace = getParameter( pageContext, "log");
				session.setAttribute( "log", sTrace);
			}

			// Example: "1" turns tracing on, "0" or "-3" turns it off, and a non-numeric value
			// such as "x" is ignored, leaving BeanTrace's current setting.
			if (sTrace != null) {
				try {
					int iLog = Integer.parseInt( sTrace);
					bnTrace.setShowTraces( 0 < iLog);
					}
				catch (Exception e) { }
				}
			// Every bean copies the flag from BeanTrace so one switch controls all trace output on
			// this request.
			bnApplication.setShowTraces( bnTrace.getShowTraces());
			bnResource.setShowTraces( bnTrace.getShowTraces());
			svLocation.setShowTraces( bnTrace.getShowTraces());
			svRedir.setShowTraces( bnTrace.getShowTraces());
			bnHTMLUtils.setShowTraces( bnTrace.getShowTraces());
			svRefresh.setShowTraces( bnTrace.getShowTraces());
			svSession.setShowTraces( bnTrace.getShowTraces());
			svGetParams.setShowTraces( bnTrace.getShowTraces());
			svTabbedReqProps.setShowTraces(bnTrace.getShowTraces());
			bnMainFrame.setShowTraces( bnTrace.getShowTraces());

			// For the first time in this session, initialize the page context
			if (!svRedir.getInitialized()) {
				bnTrace.trace( "SvcCommonObjects: p_svRedir is not initialized");
				svRedir.initialize( pageContext);
				}
			else {
				svRedir.setPageContext( pageContext);
				bnTrace.trace( "SvcCommonObjects: p_svRedir is initialized; reset page context");
				}

			// Trace text accumulated so far is printed into the page body after each setup step,
			// so traces appear in the order the steps ran.
			out.print(bnTrace.outputTraces());
			out.print(svRedir.outputTraces());

			// Now, reinitialize RequisitePro Web Interface
			if (!bnApplication.getInitialized()) {
				bnTrace.trace( "SvcCommonObjects: g_bnApplication is not initialized!");
				// Example: a real path "/srv/web" gets a separator added and the configuration
				// becomes "/srv/web/WEB-INF/classes/config.txt" on a system whose separator is
				// "/".
				String pathSlash = pageContext.getServletContext().getRealPath("/");
				if (!pathSlash.endsWith( File.separator)) {
					pathSlash += File.separator;
				}
				String sConfigPath = pathSlash + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
				bnTrace.trace( "SvcCommonObjects: config.txt is located at: " + sConfigPath);

				File fileConfig = new File( sConfigPath);
				// A missing or unreadable configuration ends the request with an error that points
				// back to Login_Page.jsp, before the application bean is touched.
				if (!fileConfig.exists() || !fileConfig.canRead()) {
					svRedir.trace( "SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigPath);
					svRedir.showError( "The RequisiteWeb configuration file could not be read: " + sConfigPath, "Login_Page.jsp");
					out.print(bnTrace.outputTraces());
					out.print(svRedir.outputTraces());
					return;
					}

				// Set the servlet context for the application
				try {
					// A failure in initialize is only traced, so the request goes on with an
					// application bean that may report itself uninitialized and will be retried on
					// the next request.
					bnApplication.setServletContext( application);

					bnApplication.initialize( sConfigPath);

					// Set the caption immediately as it may be needed for error page
					bnApplication.setBrowserBaseCaption( "RequisiteWeb");

					bnTrace.trace( "SvcCommonObjects: initialized g_bnApplication");
					}
				catch (Exception e) {
					bnApplication.trace( "SvcCommonObjects: failed to initialize g_bnApplication: " + e);
					}
				}

			out.print(bnTrace.outputTraces());
			out.print(bnApplication.outputTraces());

			// The resource bean is set up after the application bean because its locale comes from
			// the language and country the application bean read from the configuration.
			if (!bnResource.getInitialized()) {
				bnTrace.trace( "SvcCommonObjects: g_bnResource is not initialized");
				try {
					bnResource.setServletContext( application);
					bnResource.initialize( new Locale( bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));
					}
				catch (Exception e) {
					bnResource.trace( "SvcCommonObjects: failed to initialize g_bnResource: " + e);
					}
				}

			out.print(bnTrace.outputTraces());
			out.print(bnResource.outputTraces());

			// For the first time in this session, initialize the SvcRefresh
			if (!svRefresh.getInitialized()) {
				// Session helpers are initialized with the page context once per session; on later
				// requests only the page context is swapped, since the old one belongs to a
				// finished request.
				bnTrace.trace( "SvcCommonObjects: s_svRefresh is not initialized");
				svRefresh.initialize( pageContext);
				}
			else {
				svRefresh.setPageContext( pageContext);
				bnTrace.trace( "SvcCommonObjects: s_svRefresh is initialized; reset page context");
				}

			out.print(bnTrace.outputTraces());
			out.print(svRefresh.outputTraces());

			if (!svSession.getInitialized()) {
				bnTrace.trace( "SvcCommonObjects: s_svSession is not initialized");
				svSession.initialize( pageContext);
				}
			else {
				svSession.setPageContext( pageContext);
				bnTrace.trace( "SvcCommonObjects: s_svSession is initialized; reset page context");
				}

			out.print(bnTrace.outputTraces());
			out.print(svSession.outputTraces());

			if (!bnHTMLUtils.getInitialized()) {
				bnTrace.trace( "SvcCommonObjects: s_bnHTMLUtils is not initialized");
				bnHTMLUtils.setServletContext( application);
				bnHTMLUtils.setSession( session);
				bnHTMLUtils.initialize();
				}

			out.print(bnTrace.outputTraces());
			out.print(bnHTMLUtils.outputTraces());

			if (!svLocation.getInitialized()) {
				svLocation.initialize( pageContext);
				}
			else {
				svLocation.setPageContext( pageContext);
				}

			if (!svGetParams.getInitialized()) {
				svGetParams.initialize( pageContext);
				}
			else {
				svGetParams.setPageContext( pageContext);
				}

			if (!svTabbedReqProps.getInitialized()) {
				svTabbedReqProps.initialize( pageContext);
				}
			else {
				svTabbedReqProps.setPageContext( pageContext);
				}

			// The main frame bean is initialized on its first use in the session; on later
			// requests it processes the content frame for this request instead, using the help
			// bean set up above.
			if (!bnMainFrame.getInitialized()) {
				bnMainFrame.initialize();
				}
			else {
				bnMainFrame.processContentFrame( request, bnHelp);
				}

			out.print(bnTrace.outputTraces());
			out.print(svLocation.outputTraces());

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

			RPXPoolManager rpxPoolMgr = null;
			ServProject svProj = null;
			ServUser svUser = null;
			ServPkgExplorer svPkgExplorer = null;
			ServDoc svDoc = null;
			BeanUtil bnUtil = null;

			// The RPX pool manager is shared by the whole application, while the project, user and
			// package explorer helpers are per session.
			synchronized (servletCTX) {
				rpxPoolMgr = (RPXPoolManager)pageContext.getAttribute( "s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
				if (rpxPoolMgr == null) {
					rpxPoolMgr = new RPXPoolManager();
					pageContext.setAttribute( "s_bnRPXPoolMgr", rpxPoolMgr, PageContext.APPLICATION_SCOPE);
					}
				}
			out.write(text1);

			synchronized (session) {
				svProj = (ServProject)pageContext.getAttribute( "s_svProj", PageContext.SESSION_SCOPE);
				if (svProj == null) {
					svProj = new ServProject();
					pageContext.setAttribute( "s_svProj", svProj, PageContext.SESSION_SCOPE);
					}
				}
			out.write(text1);

			synchronized (session) {
				svUser = (ServUser)pageContext.getAttribute( "s_svUser", PageContext.SESSION_SCOPE);
				if (svUser == null) {
					svUser = new ServUser();
					pageContext.setAttribute( "s_svUser", svUser, PageContext.SESSION_SCOPE);
					}
				}
			out.write(text1);

			synchronized (session) {
				svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute( "s_svPkgExplorer", PageContext.SESSION_SCOPE);
				if (svPkgExplorer == null) {
					svPkgExplorer = new ServPkgExplorer();
					pageContext.setAttribute( "s_svPkgExplorer", svPkgExplorer, PageContext.SESSION_SCOPE);
					}
				}
			out.write(text9);

			String sRPXUserID = bnApplication.getRPXUserID().trim();
			String sRPXDomain = bnApplication.getRPXDomain().trim();
			String sServerName = bnApplication.getRPXServerName().trim();
			String sRPXPassword = bnApplication.getRPXPassword().trim();
			int iAuthenticationType = 0;
			// Array order fixes the index that the loop's trace messages report: 0 for the project
			// helper, 1 for the user helper, 2 for the package explorer helper.
			ServReqWebServlet svServlets[] = new ServReqWebServlet[] { svProj, svUser, svPkgExplorer };

			svProj.setShowTraces( bnTrace.getShowTraces());
			svUser.setShowTraces( bnTrace.getShowTraces());
			svPkgExplorer.setShowTraces( bnTrace.getShowTraces());

			// Get and check the install type
			String sRPXInstallType = "1";
			// Only "1" and "2" are accepted; any other value, or any exception while reading it,
			// shows the resource error text and ends the request.
			try {
				sRPXInstallType = bnApplication.getRPXInstallType().trim();
				bnTrace.trace( "SvcRPXObjects: install type: " + sRPXInstallType);
				if (!sRPXInstallType.equals("1") && !sRPXInstallType.equals("2")) {
					throw new IllegalStateException();
					}
				}
			catch (Exception e) {
				svRedir.showError( new StringBuffer().append(bnResource.resStr(85500)).append(bnResource.resStr(85303)).toString(), "");
				out.print(svRedir.outputTraces());
				out.print(bnTrace.outputTraces());
				return;
				}

			out.print(bnTrace.outputTraces());

			// Initialize the RPX servlets, or reset their page context
			for (int ii=0; ii < svServlets.length; ++ii) {
				// Each helper is initialized or given the new page context, then checked again; if
				// it is still not initialized the request stops after printing traces, and later
				// helpers are not touched.
				if (!svServlets[ii].getInitialized()) {
					bnTrace.trace( "SvcRPXObjects: servlet " + ii + " is not initialized");
					svServlets[ii].initialize( pageContext);
					}
				else {
					svServlets[ii].setPageContext( pageContext);
					bnTrace.trace( "SvcRPXObjects: servlet " + ii + " is initialized; reset page context");
					}

				out.print(bnTrace.outputTraces());
				out.print(svServlets[ii].outputTraces());

				if (!svServlets[ii].getInitialized()) {
					bnTrace.trace( "SvcRPXObjects: halting; initialization failed for servlet " + ii);
					return;
					}
				}

			out.write(text1);
			out.write(text1);

			synchronized (session) {
				svDoc = (ServDoc)pageContext.getAttribute( "s_svDoc", PageContext.SESSION_SCOPE);
				if (svDoc == null) {
					svDoc = new ServDoc();
					pageContext.setAttribute( "s_svDoc", svDoc, PageContext.SESSION_SCOPE);
					}
				}
			out.write(text1);

			synchronized (pageContext) {
				bnUtil = (BeanUtil)pageContext.getAttribute( "p_bnUtil", PageContext.PAGE_SCOPE);
				if (bnUtil == null) {
					bnUtil = new BeanUtil();
					pageContext.setAttribute( "p_bnUtil", bnUtil, PageContext.PAGE_SCOPE);
					}
				}
			out.write(text1);
			out.write(text1);

			// Initialize the document servlet, or reset its page context
			svDoc.setShowTraces( bnTrace.getShowTraces());
			if (!svDoc.getInitialized()) {
				bnTrace.trace( "SvcRPXObjects: servlet s_svDocis not initialized");
				svDoc.initialize( pageContext);
				}
			else {
				svDoc.setPageContext( pageContext);
				bnTrace.trace( "SvcRPXObjects: servlet s_svDoc is initialized; reset page context");
				}

			out.print(bnTrace.outputTraces());
			out.print(svDoc.outputTraces());
			out.write(text9);

			// The -999 value never reaches the form, because a failed parse returns from the
			// method.
			int iDocKey = -999;

			svRedir.setShowTraces( bnTrace.getShowTraces());

			// Get the document key and log it
			try {
			 	// A missing parameter or text such as "12a" throws here, and the user gets the
			 	// resource error text followed by the exception, with the home page URL as the
			 	// target.
			 	iDocKey = Integer.parseInt(getParameter(pageContext, "DocKey"));
			}
			catch (Exception pe) {
				bnTrace.trace( "DocBringOnline_Page: Exception occurred getting the document key: " +
							   getParameter( pageContext, "DocKey"));
				out.print(bnTrace.outputTraces());
				svRedir.trace( "DocBringOnline_Page: could not parse document key: " + pe);
				svRedir.showError( new StringBuffer().append( bnResource.resStr( 71000)).append( pe).toString(), bnMainFrame.getHomePageURL());
				out.print(svRedir.outputTraces());
				return;
			}

			// Append the document Key to the URL
			final String sDocURL = bnMainFrame.getDocURL( 1, "DocKey=" + iDocKey);

			// Use the pooled RPXInstance; open the project on it if it has none yet.
			RPXPool rpxOurPool = rpxPoolMgr.getRPXPool(svSession.getRQSFilePath());
			// The pool is chosen by the session's project file path, and the instance is borrowed
			// under this page's name, the same name used every time it is released.
			RPXInstance rpxOurs = rpxOurPool.getRPX("DocBringOnline_Page.jsp");

			try {
			// A pooled instance that already has a project is reused after the helper checks the
			// login user and, where needed, changes it to the session user; otherwise the project
			// is opened with the session's credentials and host ID. Either way the project GUID is
			// stored in the session.
			Project projProject = rpxOurs.getProject();
			if (projProject != null) {
				// The RPXInstance from the pool already has an open project.
				svProj.readProjInfo(rpxOurs);
				svProj.checkNchangeLoginUser( svSession.getUserID(), svSession.getUserPWD());
				svSession.setProjGUID( projProject.getGUID());
			}	
			else {
				projProject = rpxOurs.openProject(svSession.getRQSFilePath(),
			   		svUser.userHostID( pageContext), svSession.getUserID(), svSession.getUserPWD(), svProj.getEnumRelProjOptionAsSpecified());
	   			svProj.readProjInfo(rpxOurs);
	   			svSession.setProjGUID( projProject.getGUID());
			}
			}
			catch (Exception e) {
				// The borrowed instance is returned to the pool before the exception is rethrown
				// to the outer handler, which clears the buffer and passes it to the page
				// context's exception handling.
				bnUtil.releaseRPXInstance( rpxOurPool, rpxOurs, "DocBringOnline_Page.jsp");
				throw e;
			}

			// The pool and instance are published in page scope, where the document helper can
			// reach the borrowed instance through the page context.
			synchronized (pageContext) {
				pageContext.setAttribute( "oRPXPool", rpxOurPool, PageContext.PAGE_SCOPE);
				pageContext.setAttribute( "oRPXInstance", rpxOurs, PageContext.PAGE_SCOPE);
			}

			String sVersionReason;
			try
			{
				// The version reason is read before the permission check so it can still be shown
				// after the instance goes back to the pool.
				Document rpxDoc = svDoc.getSessionDocument( pageContext);

				sVersionReason = rpxDoc.getVersionReason();

				// If the permission check fails the instance is released and the request ends
				// without writing the form.
				if (!svDoc.verifyBringOnlinePermissions( pageContext, rpxDoc, false))
				{
					bnUtil.releaseRPXInstance( rpxOurPool, rpxOurs, "DocBringOnline_Page.jsp");
					return;
				}

				// Released on the success path as well, so nothing after this point uses the
				// borrowed instance.
				bnUtil.releaseRPXInstance( rpxOurPool, rpxOurs, "DocBringOnline_Page.jsp");
				}
			catch(Exception e) {
				if (rpxOurs != null) {
					bnUtil.releaseRPXInstance( rpxOurPool, rpxOurs, "DocBringOnline_Page.jsp");
				}
				throw e;
			}

			// Now we need to get the name
			bnTrace.trace( "DocBringOnline_Page: Trying to get the document name and description");
			String sDocName;
			try
			{
				// The document name comes from the helper's own state, not from the released
				// instance; on failure the error points back to the document URL built from the
				// key.
				sDocName = svDoc.getDocName();
			}
			catch (Exception e) {
				svRedir.trace( "DocBringOnline_Page: Exception getting doc name and description: " + e);
				svRedir.showError( new StringBuffer().append( bnResource.resStr(71000)).append(e).toString(), sDocURL);
				out.print(svRedir.outputTraces());
				return;
			}

			out.write(text12);
			out.write(text1);
			out.write(text13);
			out.write(text14);
			out.write(text15);
			out.write(text5);
			// The form posts as multipart/form-data so the file chosen in the OfflineDoc input can
			// be uploaded with it, and its target is the frame named ContentFrame.
			out.write(text16);
			out.write(text17);
			out.print( "ContentFrame");
			out.write(text18);
			// The parsed key is sent back as a hidden field so the control page receives the same
			// document key.
			out.print(bnHTMLUtils.getHTMLInputHidden( "DocKey", Integer.toString(iDocKey)));
			out.write(text19);
				String sCaption = bnResource.resStr(96600);
				out.print( sCaption);
			out.write(text20);

				// Each row uses three columns: a 5% spacer, a 20% label and a 70% value cell; the
				// same widths repeat for every row below.
				String sWidth = "5%";
				out.print( sWidth);
			out.write(text21);

				sWidth = "20%";
				out.print( sWidth);
			out.write(text22);
				String sColumnLabel = bnResource.resStr(85702);
				out.print( sColumnLabel);
			out.write(text23);

				sWidth = "70%";
				out.print( sWidth);
			out.write(text24);
				// Both the name and the reason are HTML-encoded before output, and a null value
				// becomes a non-breaking space so the cell is not empty.
				out.print(sDocName == null ? "&nbsp;" : bnHTMLUtils.getHTMLEncode(sDocName));
			out.write(text25);
				sWidth = "5%";
				out.print( sWidth);
			out.write(text21);

				sWidth = "20%";
				out.print( sWidth);
			out.write(text22);
				String docReasonLabel = bnHTMLUtils.getHTMLControlLabel( "TakeOfflineReason", bnResource.resStr(96601));
				out.print( docReasonLabel);
			out.write(text23);

				sWidth = "70%";
				out.print( sWidth);
			out.write(text26);
				out.print(sVersionReason == null ? "&nbsp;" : bnHTMLUtils.getHTMLEncode(sVersionReason));
			out.write(text27);
				sWidth = "5%";
				out.print( sWidth);
			out.write(text21);

				sWidth = "20%";
				out.print( sWidth);
			out.write(text22);
				String voDescChanges = bnHTMLUtils.getHTMLControlLabel( "BringOnlineDescChanges", bnResource.resStr(96604));
				out.print( voDescChanges);
			out.write(text23);

				sWidth = "70%";
				out.print( sWidth);
			out.write(text28);
				// Empty text area for the description of changes, 50 columns by 4 rows, named to
				// match its label's control ID.
				out.print( bnHTMLUtils.getHTMLTextArea( "BringOnlineDescChanges", "", 50, 4, 0));
			out.write(text29);
				sWidth = "5%";
				out.print( sWidth);
			out.write(text21);

				sWidth = "20%";
				out.print( sWidth);
			out.write(text22);
				String sFileLabel = bnHTMLUtils.getHTMLControlLabel( "OfflineDoc", bnResource.resStr(96605));
				out.print( sFileLabel);
			out.write(text23);

				sWidth = "70%";
				out.print( sWidth);
			// The file input is fixed markup; the next width goes to the button cell, which spans
			// the remaining column after a two-column spacer.
			out.write(text30);
				sWidth = "20%";
				out.print( sWidth);
			out.write(text24);
				String sCaptionLabel = bnResource.resStr(85706);
				out.print( bnHTMLUtils.getHTMLButtonSubmit( sCaptionLabel));
			out.write(text31);
				sCaptionLabel = bnResource.resStr(85707);
				out.print( bnHTMLUtils.getHTMLButtonReset( sCaptionLabel));
			out.write(text32);

			// The footer is included with a buffer flush, so everything written so far is sent
			// before the included content.
			JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
			out.write(text15);
			out.print(bnTrace.outputTraces());
			out.write(text33);
			return;
    } 
    catch (Throwable t) {
			// Skip-page exceptions end the page quietly; any other throwable discards the buffered
			// output and goes to the page context's error handling, unless the page context was
			// never created.
			if (!(t instanceof SkipPageException)){
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (pageContext != null) pageContext.handlePageException(t);
			} else {
				// The container's own skip-page exception prints its stack trace only when tracing
				// is enabled.
				if (t instanceof WsSkipPageException) {
					((WsSkipPageException)t).printStackTraceIfTraceEnabled();
				}
			}
	}finally {
	// Runs on every path, including the early returns, so each request's page context goes back to
	// the factory.
	if (jspxFactory != null) jspxFactory.releasePageContext(pageContext);
	}
}
	  
	  /**
	   * Fixed output fragments, written in order by _jspService; the literal parts of a tag are
	   * split around the values printed between them.
	   */
	  private static final char[] text1 = "\r\n".toCharArray();
	  private static final char[] text2 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
	  private static final char[] text3 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
	  private static final char[] text4 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
	  private static final char[] text5 = " ".toCharArray();
	  private static final char[] text6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
	  private static final char[] text7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
	  private static final char[] text8 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
	  private static final char[] text9 = "\r\n\r\n".toCharArray();
	  private static final char[] text10 = "\r\n\t\t\r\n".toCharArray();
	  private static final char[] text11 = " \r\n".toCharArray();
	  private static final char[] text12 = "\r\n<html>\r\n\t<head>\r\n\t\t".toCharArray();
	  private static final char[] text13 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
	  private static final char[] text14 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
	  private static final char[] text15 = "\r\n\t\t".toCharArray();
	  private static final char[] text16 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
	  /**
	   * Opening form tag; the attribute value stays open so the frame name printed next, and then
	   * text18, complete it.
	   */
	  private static final char[] text17 = "\r\n\t</head>\r\n\t<body>\r\n\t\t<center>\r\n\t\t\t<form name=\"DocBringOnlie_Ctl\" id=\"DocBringOnlie_Ctl\" action=\"DocBringOnline_Ctl.jsp\" target=\"".toCharArray();
	  private static final char[] text18 = "\" method=\"post\" enctype=\"multipart/form-data\">\r\n\t\t\t\t".toCharArray();
	  private static final char[] text19 = "\r\n\t\t\t\t<table width=\"95%\" border=\"0\">\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"3\"><font class=\"SectionHeading\">".toCharArray();
	  private static final char[] text20 = "</font></td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
	  private static final char[] text21 = "\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
	  private static final char[] text22 = "\" align=\"left\" valign=\"top\"><font class=\"Label\">".toCharArray();
	  private static final char[] text23 = "</font></td>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
	  private static final char[] text24 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t\t".toCharArray();
	  private static final char[] text25 = "\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
	  private static final char[] text26 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t\t<textarea name=\"TakeOfflineReason\" id=\"TakeOfflineReason\" cols=\"50\" rows=\"4\" readOnly class=\"ReadOnlyText\">".toCharArray();
	  private static final char[] text27 = "</textarea>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
	  private static final char[] text28 = "\" align=\"left\" valign=\"top\">".toCharArray();
	  private static final char[] text29 = "</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
	  private static final char[] text30 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t\t<input type=\"file\" name=\"OfflineDoc\" id=\"OfflineDoc\">\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td colspan=\"2\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
	  private static final char[] text31 = "\r\n\t\t\t\t\t\t\t".toCharArray();
	  private static final char[] text32 = "\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t</table>\r\n\t\t\t</form>\r\n\t\t</center>\r\n\t\t".toCharArray();
	  private static final char[] text33 = "\r\n\t</body>\r\n</html>".toCharArray();

}
