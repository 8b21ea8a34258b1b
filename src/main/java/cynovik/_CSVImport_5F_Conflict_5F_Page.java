/*
 * Renders the conflict-resolution step of a CSV import for a logged-in session, and sends anyone
 * else to Login_Page.jsp. A logged-in request first finds or creates the shared helper beans in
 * application, session and page scope, initializes them in a fixed order and checks the configured
 * install type. It then borrows an RPX instance from a pool keyed by the session's project file
 * path, opens or reuses its project, and writes a form that posts the chosen resolution to
 * CSVImport_Conflict_Ctl.jsp. Other requests are routed by their URI to a script redirect, a
 * server-side forward, or a script redirect that first stores the requested URL in the session.
 * The pooled instance is returned in an inner finally, and the page context is released in the
 * outer one.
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
import com.bravoria.reqweb.webclasses.BeanCSVImport;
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

/**
 * Page servlet: the container calls _jspService once per request, and the JspClassInformation
 * methods report the static dependants list, the version string and the debug flag.
 */
public final class _CSVImport_5F_Conflict_5F_Page extends HttpJspBase
    implements JspClassInformation {

  /**
   * CRLF pair written between template sections of the output.
   */
  private static final char[] _jspx_nl = "\r\n".toCharArray();

  // column widths of the page layout
  private static final String pc_sColWidth1 = "5%";
  private static final String pc_sColWidth2 = "90%";

  /**
   * Included page paths, each joined by '^' to a modification-time number and a timestamp text;
   * filled once by the static block below and returned as is by getDependants.
   */
  private static String [] dependants = new String[8];
  private static java.lang.String classVersion = new String("6.0.2.0");
  private static boolean debugClassFile = false;


    static {
        dependants[0] = "/SvcHeaderThreadSafe.jsp" + '^' + "1230003641000" + '^' + "Mon Dec 22 22:40:41 EST 2008"; 
        dependants[1] = "/SvcCheckLogin.jsp" + '^' + "1230003529000" + '^' + "Mon Dec 22 22:38:49 EST 2008"; 
        dependants[2] = "/SvcCommonObjectsThreadSafe.jsp" + '^' + "1230003548000" + '^' + "Mon Dec 22 22:39:08 EST 2008"; 
        dependants[3] = "/SvcEnumRequest.jsp" + '^' + "1230003531000" + '^' + "Mon Dec 22 22:38:51 EST 2008"; 
        dependants[4] = "/SvcHelp.jsp" + '^' + "1230003532000" + '^' + "Mon Dec 22 22:38:52 EST 2008"; 
        dependants[5] = "/SvcRPXObjectsThreadSafe.jsp" + '^' + "1230003601000" + '^' + "Mon Dec 22 22:40:01 EST 2008"; 
        dependants[6] = "/SvcHTMLHeader.jsp" + '^' + "1230003576000" + '^' + "Mon Dec 22 22:39:36 EST 2008"; 
        dependants[7] = "/SvcStyleMain.jsp" + '^' + "1230003543000" + '^' + "Mon Dec 22 22:39:03 EST 2008"; 
    }
      
	public java.lang.String[] getDependants() {
		return dependants;
	}
	public java.lang.String getVersionInformation() {
		return classVersion;
	}
	public boolean isDebugClassFile() {
		return debugClassFile;
	}

	/**
	 * True when the URI contains any of five markers anywhere in the path, e.g.
	 * "/app/ReqBrowser_Page.jsp" matches "Browser"; such requests get the script redirect that can
	 * close a popup window.
	 */
	private static boolean isPopup(HttpServletRequest h_request)
	{
		boolean r = false;
		String sUri = h_request.getRequestURI();
		if (sUri.indexOf("Browser") != -1 || sUri.indexOf("Popup") != -1 ||
			sUri.indexOf("ReqCreateFromAM_Ctl") != -1 || sUri.indexOf("ReqTabbedProp_Ctl") != -1 || 
		  	sUri.indexOf("CQIntHandler_Ctl") != -1){
				r = true;
		}
		return r;
	}
	
	/**
	 * True for menu pages, matched by the "_Menu.jsp" suffix text anywhere in the URI.
	 */
	private static boolean isMenu(HttpServletRequest h_request)
	{
		boolean r = false;
		String sUri = h_request.getRequestURI();
		if (sUri.indexOf("_Menu.jsp") != -1){
			r = true;
		}
		return r;
	}
	
	/**
	 * True for control pages; these are forwarded to the login page on the server instead of being
	 * sent a script.
	 */
	private static boolean isCtl(HttpServletRequest h_request)
	{
		boolean r = false;
		String sUri = h_request.getRequestURI();
		if (sUri.indexOf("_Ctl.jsp") != -1){
			r = true;
		}
		return r;
	}
	
	/**
	 * Matches the package explorer page so that an unauthenticated request for it takes the script
	 * redirect branch.
	 */
	private static boolean isPkgExplorerNonDisplay(HttpServletRequest h_request)
	{
		boolean r = false;
		String sUri = h_request.getRequestURI();
		if (
				(sUri.indexOf("PackageExplorer_Page.jsp") != -1)
				){
			r = true;
		}
		return r;
	}

	/**
	 * True for the main frame page or for any query string containing "Export", e.g.
	 * "?action=Export"; such requests are not remembered as the page to return to after login.
	 */
	private static boolean isNotValid(HttpServletRequest h_request)
	{
		boolean r = false;
		String sUri = h_request.getRequestURI();
		if (
			(sUri.indexOf("MainFrame.jsp") != -1)
			|| (h_request.getQueryString() != null && h_request.getQueryString().indexOf("Export") != -1)
			){
			r = true;
		}
		return r;
	}
	
	// Reads a request parameter through the session-scoped ServGetParams.
	private static String getParameter(PageContext h_pageContext, String h_sName) {
	    // Requires s_svGetParams to be in session scope already; _jspService stores it before its
	    // first call here, and without it the cast yields null and the call throws
	    // NullPointerException.
	    ServGetParams h_svGetParams = (ServGetParams)h_pageContext.getAttribute( "s_svGetParams", PageContext.SESSION_SCOPE );
		return h_svGetParams.getParameter(h_pageContext, h_sName);
	}
	
	// Multiple selection equivalent of the getParameter method.
	private static String[] getParameterValues(PageContext h_pageContext, String h_sName) {
	    // Same session lookup as getParameter, so the same ordering requirement applies.
	    ServGetParams h_svGetParams = (ServGetParams)h_pageContext.getAttribute( "s_svGetParams", PageContext.SESSION_SCOPE );
		return h_svGetParams.getParameterValues(h_pageContext, h_sName);
	}

	// Escapes a value for use inside a single-quoted JavaScript string in an HTML page.
	private static String escapeJavaScript(String h_sValue) {
		// Walks the value one character at a time and replaces only the seven listed characters,
		// e.g. a'b<c becomes a\'b\x3Cc; writing < and > as \x3C and \x3E keeps a value such as
		// "</script>" from closing the surrounding script block. A null value throws at length().
		StringBuffer h_sbOut = new StringBuffer(h_sValue.length());
		for (int i = 0; i < h_sValue.length(); i++) {
			char c = h_sValue.charAt(i);
			switch (c) {
				case '\\': h_sbOut.append("\\\\"); break;
				case '\'': h_sbOut.append("\\'"); break;
				case '"': h_sbOut.append("\\\""); break;
				case '<': h_sbOut.append("\\x3C"); break;
				case '>': h_sbOut.append("\\x3E"); break;
				case '\r': h_sbOut.append("\\r"); break;
				case '\n': h_sbOut.append("\\n"); break;
				default: h_sbOut.append(c);
			}
		}
		return h_sbOut.toString();
	}
	
  /**
   * Chooses one of four outputs: the full page for a logged-in session, or one of three login
   * redirects picked by the URI tests above.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    JspWriter out = null;

    _jspxFactory = JspFactory.getDefaultFactory();
    try {
      response.setContentType("text/html");
      // No error page, a session is required, output is buffered in 8192 bytes and auto-flushed.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      ServletContext application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      
    out.write(_jspx_nl);
    // set content type
	response.setContentType("text/html;charset=UTF-8");
	// The request encoding only takes effect if set before any parameter is read, so it precedes
	// every getParameter call below.
	request.setCharacterEncoding("UTF-8");	
	
	// ****************************************************************
	String h_sAgent = request.getHeader("USER-AGENT");
	// MSIE requests get NO-CACHE and all other agents NO-STORE; a missing agent header counts as
	// non-MSIE.
	if ( h_sAgent != null && h_sAgent.indexOf("MSIE") != -1 )
	{
		response.setHeader("CACHE-CONTROL", "NO-CACHE");
	}
	else {
		response.setHeader("CACHE-CONTROL", "NO-STORE");
	}
	// ****************************************************************

      out.write(_jspx_nl);
      out.write(_jspx_nl);
      out.write(_jspx_nl);

    // Only a stored Boolean true counts as logged in; a missing or false attribute falls through
    // to the redirect branches.
    Boolean b_bLogin = (Boolean) session.getAttribute("s_bLogin") ;
    if(b_bLogin != null && b_bLogin.booleanValue() == true){
		
      out.write("\r\n\r\n");
      out.write(_jspx_nl);
      out.write(_jspx_nl);
      out.write(_jspx_nl);
      out.write(_jspx_nl);
      out.write(_jspx_nl);
      out.write(_jspx_nl);
      out.write(_jspx_nl);
      out.write(_jspx_nl);
      out.write(_jspx_nl);
      out.write(_jspx_nl);
      out.write(_jspx_nl);
      out.write(_jspx_nl);
      out.write(_jspx_nl);
      out.write(_jspx_nl);

		//---------------------
		// GLOBAL DECLARATIONS
		//---------------------

      out.write("\r\n\r\n");
      out.write(_jspx_nl);
 	// get global/page level declaration and initialization
 
	BeanApplication g_bnApplication;
// The lookup and the create-and-store are done under one lock on the shared scope, so two
// concurrent requests cannot each create and store their own bean; the same pattern repeats below,
// locking the session for session scope and the page context for page scope.
synchronized(application)
	{

		// get g_bnApplication from application scope
		g_bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);  
		if(g_bnApplication == null){
			g_bnApplication = new BeanApplication();
			
			pageContext.setAttribute( "g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE );
		}

	}

      out.write(_jspx_nl);
	BeanResource g_bnResource;
synchronized(application)
	{

		// get g_bnResource from application scope
		g_bnResource = (BeanResource)pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);  
		if(g_bnResource == null){
			g_bnResource = new BeanResource();
			
			pageContext.setAttribute( "g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE );
		}

	}

      out.write(_jspx_nl);
	BeanTrace p_bnTrace;
// A page context is new for each request, so this BeanTrace and the other page-scope objects are
// fresh on every request.
synchronized(pageContext)
	{

		// get p_bnTrace from page scope
		p_bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);  
		if(p_bnTrace == null){
			p_bnTrace = new BeanTrace();
			
			pageContext.setAttribute( "p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE );
		}

	}

      out.write(_jspx_nl);
	BeanHTMLUtils s_bnHTMLUtils;
synchronized(session)
	{

		// get s_bnHTMLUtils from session scope
		s_bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);  
		if(s_bnHTMLUtils == null){
			s_bnHTMLUtils = new BeanHTMLUtils();
			
			pageContext.setAttribute( "s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE );
		}

	}

      out.write(_jspx_nl);
	ServRedir p_svRedir;
synchronized(pageContext)
	{

		// get p_svRedir from page scope
		p_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);  
		if(p_svRedir == null){
			p_svRedir = new ServRedir();
			
			pageContext.setAttribute( "p_svRedir", p_svRedir, PageContext.PAGE_SCOPE );
		}

	}

      out.write(_jspx_nl);
	ServRefresh s_svRefresh;
synchronized(session)
	{

		// get s_svRefresh from session scope
		s_svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);  
		if(s_svRefresh == null){
			s_svRefresh = new ServRefresh();
			
			pageContext.setAttribute( "s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE );
		}

	}

      out.write(_jspx_nl);
	ServSession s_svSession;
synchronized(session)
	{

		// get s_svSession from session scope
		s_svSession = (ServSession)pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);  
		if(s_svSession == null){
			s_svSession = new ServSession();
			
			pageContext.setAttribute( "s_svSession", s_svSession, PageContext.SESSION_SCOPE );
		}

	}

      out.write(_jspx_nl);
	ServGetParams s_svGetParams;
synchronized(session)
	{

		// get s_svGetParams from session scope
		s_svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);  
		if(s_svGetParams == null){
			s_svGetParams = new ServGetParams();
			
			pageContext.setAttribute( "s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE );
		}

	}

      out.write(_jspx_nl);
	ServTabbedReqProps s_svTabbedReqProps;
synchronized(pageContext)
	{

		// get s_svTabbedReqProps from page scope
		s_svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);  
		if(s_svTabbedReqProps == null){
			s_svTabbedReqProps = new ServTabbedReqProps();
			
			pageContext.setAttribute( "s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE );
		}

	}

      out.write(_jspx_nl);
	ServLocation p_svLocation;
synchronized(pageContext)
	{

		p_svLocation = (ServLocation)pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);  
		if(p_svLocation == null){
			p_svLocation = new ServLocation();
			
			pageContext.setAttribute( "p_svLocation", p_svLocation, PageContext.PAGE_SCOPE );
		}

	}

      out.write(_jspx_nl);
	BeanMainFrame s_bnMainFrame;
synchronized(session)
	{

		s_bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);  
		if(s_bnMainFrame == null){
			s_bnMainFrame = new BeanMainFrame();
			
			pageContext.setAttribute( "s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE );
		}

	}

      out.write("\r\n\r\n");
      out.write(_jspx_nl);
      out.write("\r\n\t\t\r\n");
      out.write(_jspx_nl);
      out.write(_jspx_nl);
      out.write(_jspx_nl);
      out.write(_jspx_nl);
      out.write(_jspx_nl);
      out.write(_jspx_nl);
      out.write(_jspx_nl);
      out.write(" \r\n");
      out.write(_jspx_nl);
      out.write("\r\n\r\n");
      out.write(_jspx_nl);
      out.write(_jspx_nl);
      out.write(_jspx_nl);
	BeanHelp g_bnHelp;
synchronized(application)
	{

		// get g_bnHelp from application scope
		g_bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);  
		if(g_bnHelp == null){
			g_bnHelp = new BeanHelp();
			
			pageContext.setAttribute( "g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE );
		}

	}

      out.write(_jspx_nl);

	// Local Initialization
	// --------------------

	// initialize help engine
	if (!g_bnHelp.getInitialized()) {
		// Help is initialized from g_bnResource, which is itself initialized further down, so on
		// the first request this can leave help uninitialized; the check runs again on each
		// request until it succeeds.
		g_bnHelp.initialize(g_bnResource);
	}
	if (!g_bnHelp.getInitialized()) {
		p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
	}
	g_bnHelp.setServletContext(application);
	g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
	

      out.write("\r\n\r\n");
      out.write(_jspx_nl);

	// Global Scope Initialization
	// ---------------------------
	
	s_bnHTMLUtils.setServletContext(application);
	s_bnHTMLUtils.setSession(session);

	p_bnTrace.setServletContext(application);
	p_bnTrace.setSession(session);

	s_bnMainFrame.setServletContext(application);
	s_bnMainFrame.setSession(session);
				
	// Trace handling using the "log" session attribute or request parameter

	String sLog = (String) session.getAttribute("log"); 
	if(sLog == null){
		sLog = getParameter(pageContext, "log");

		session.setAttribute("log", sLog);		
	}
	if( sLog != null ) {
		try {
			// Traces turn on for any positive number, e.g. log=1 turns them on and log=0 off; a
			// non-numeric value such as "abc" fails parseInt and leaves the flag unchanged.
			p_bnTrace.setShowTraces(0 < Integer.parseInt(sLog));
		} catch( Exception e ) {
			// Do nothing
		}
	}
	
	// Copies the one trace flag to every helper so that all of them trace, or stay quiet,
	// together.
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
	
	// Session- and page-scope helpers are initialized on first use, and on later uses only rebound
	// to this request's page context, because the stored page context of an earlier request is no
	// longer valid.
	if(!p_svRedir.getInitialized()){
		p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
		p_svRedir.initialize(pageContext); 
	}else{
		p_svRedir.setPageContext(pageContext);
		p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
		}
	
	// Buffered trace text is written into the response itself, so enabled traces appear in the
	// page output.
	out.print(p_bnTrace.outputTraces());
	out.print(p_svRedir.outputTraces());

	// Application settings are loaded once from WEB-INF/classes/config.txt under the web root's
	// real path, e.g. a root of /srv/app gives /srv/app/WEB-INF/classes/config.txt on Unix.
	if(!g_bnApplication.getInitialized()){
		p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
		String re = pageContext.getServletContext().getRealPath("/");
		if( !re.endsWith(File.separator) ) re += File.separator;
		re += "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
		p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + re);
		File configFile = new File(re);
		
		// A missing or unreadable file ends the request after showing an error that points to
		// Login_Page.jsp; the outer finally still releases the page context.
		if( !configFile.exists() || !configFile.canRead() ) {
			p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + re);
			p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + re, "Login_Page.jsp");
			out.print(p_bnTrace.outputTraces());
			out.print(p_svRedir.outputTraces());
			return;
		}
		
		try {
			g_bnApplication.setServletContext(application);
			g_bnApplication.initialize( re );
			g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
			p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
		}catch(Exception e){
			// A failed load is only traced, so processing continues with an uninitialized
			// g_bnApplication.
			g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
		}
	}

	out.print(p_bnTrace.outputTraces());
	out.print(g_bnApplication.outputTraces());
	
	if(!g_bnResource.getInitialized()){
		p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
		
		try{
			g_bnResource.setServletContext(application);
			// The locale comes from g_bnApplication settings, so this step has to follow the
			// application initialization above.
			g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
		}catch(Exception e ){
			g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
		}
	}
	
	out.print(p_bnTrace.outputTraces());
	out.print(g_bnResource.outputTraces());

	if(!s_svRefresh.getInitialized()){
		p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
		s_svRefresh.initialize(pageContext); 
	}else{
		s_svRefresh.setPageContext(pageContext);
		p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
		}
	
	
	out.print(p_bnTrace.outputTraces());
	out.print(s_svRefresh.outputTraces());
	
	if(!s_svSession.getInitialized()){
		p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
		s_svSession.initialize(pageContext); 
	}else{
		s_svSession.setPageContext(pageContext);
		p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
		}
	
	out.print(p_bnTrace.outputTraces());
	out.print(s_svSession.outputTraces());
	
	if(!s_bnHTMLUtils.getInitialized()){
		p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
		s_bnHTMLUtils.setServletContext(application);
		s_bnHTMLUtils.setSession(session);
		// Servlet context and session are set again just before initialize, which may depend on
		// them.
		s_bnHTMLUtils.initialize();
	}
	
	out.print(p_bnTrace.outputTraces());
	out.print(s_bnHTMLUtils.outputTraces());
	
	// initialize p_svLocation
	if(!p_svLocation.getInitialized()){
		p_svLocation.initialize(pageContext); 
	}else{
		p_svLocation.setPageContext(pageContext);
		}
	
	// initialize s_svGetParams
	if(!s_svGetParams.getInitialized()){
		s_svGetParams.initialize(pageContext); 
	}else{
		s_svGetParams.setPageContext(pageContext);
	}
	
	if(!s_svTabbedReqProps.getInitialized()){
		s_svTabbedReqProps.initialize(pageContext); 
	}else{
		s_svTabbedReqProps.setPageContext(pageContext);
	}
	
	// The first request initializes the main frame bean; later requests let it process the content
	// frame from the request, using the help bean.
	if(!s_bnMainFrame.getInitialized()){
		s_bnMainFrame.initialize(); 
	}else{
		s_bnMainFrame.processContentFrame(request, g_bnHelp);
	}
	
	out.print(p_bnTrace.outputTraces());
	out.print(p_svLocation.outputTraces());


      out.write(_jspx_nl);
      out.write(_jspx_nl);
      out.write(_jspx_nl);
      out.write(_jspx_nl);
      out.write(_jspx_nl);
      out.write(_jspx_nl);
      out.write(_jspx_nl);
      out.write(_jspx_nl);
      out.write(_jspx_nl);
      out.write(_jspx_nl);
      out.write(_jspx_nl);
      out.write(_jspx_nl);
      out.write(_jspx_nl);
      out.write(_jspx_nl);
      out.write(_jspx_nl);
      out.write(_jspx_nl);
      out.write(_jspx_nl);
      out.write(_jspx_nl);
      out.write(_jspx_nl);
      out.write(_jspx_nl);
      out.write(_jspx_nl);
      out.write(_jspx_nl);
      out.write(_jspx_nl);

	// GLOBAL DECLARATIONS

      out.write("\r\n\r\n");
      out.write(_jspx_nl);
 	// get global/page level declaration and initialization
 
	RPXPoolManager s_bnRPXPoolMgr;
synchronized(application)
	{

		// get s_bnRPXPoolMgr
		s_bnRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
		if(s_bnRPXPoolMgr == null){
			s_bnRPXPoolMgr = new RPXPoolManager();
			
			pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
		}

	}

      out.write(_jspx_nl);
	ServProject s_svProj;
synchronized(session)
	{

		// get s_svProj
		s_svProj = (ServProject)pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
		if(s_svProj == null){
			s_svProj = new ServProject();

			pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
		}

	}

      out.write(_jspx_nl);
	ServUser s_svUser;
synchronized(session)
	{

		// get s_svUser
		s_svUser = (ServUser)pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
		if(s_svUser == null){
			s_svUser = new ServUser();

			pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
		}

	}

      out.write(_jspx_nl);
	ServPkgExplorer s_svPkgExplorer;
synchronized(session)
	{

		// get s_svPkgExplorer
		s_svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
		if(s_svPkgExplorer == null){
			s_svPkgExplorer = new ServPkgExplorer();

			pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
		}

	}

      out.write("\r\n\r\n");

	// Local declarations

	RPXPool h_oRPXPool = null;
	RPXInstance h_oRPXInst = null;	

	// Local Initialization
	// --------------------

	String rpxUser = g_bnApplication.getRPXUserID().trim();
	String domain = g_bnApplication.getRPXDomain().trim();
	String rpxServerName = g_bnApplication.getRPXServerName().trim();
	String rpxPw = g_bnApplication.getRPXPassword().trim();

	boolean b_ErrorInit = false;

	// The trace flag is also copied to the three RPX-related helpers found or created above.
	s_svProj.setShowTraces(p_bnTrace.getShowTraces());
	s_svUser.setShowTraces(p_bnTrace.getShowTraces());
	s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

		// Represents the installation type
		String sIType = "1";

          // b_ErrorInit starts false, so the install type check always runs; any value other than
          // "1" or "2" after trimming is thrown as IllegalStateException and handled below.
          try {
	    if (!b_ErrorInit) {
	        // verify that the install type is correct ("1" or "2")
			sIType = g_bnApplication.getRPXInstallType().trim() ;

			p_bnTrace.trace("SvcRPXObjects: install type: " + sIType);
			
            if ( !(sIType.equals("1") || sIType.equals("2")) ) {
				throw new IllegalStateException();
			} 
	    }
	} catch(Exception e)
	{
	    // set the flag to indicate problems
	    b_ErrorInit = true;
	    
		// show the error
	    p_svRedir.showError( g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "" );
	    out.print(p_svRedir.outputTraces());
	    out.print(p_bnTrace.outputTraces());
	   return;
	}      
	
	out.print(p_bnTrace.outputTraces());

	// Initialized or rebound in this order; the index in the trace text is 0 for s_svProj, 1 for
	// s_svUser and 2 for s_svPkgExplorer.
	ServReqWebServlet[] s = { s_svProj, s_svUser, s_svPkgExplorer };
	for (int i = 0; i < s.length; i++) {
		if (!s[i].getInitialized()) {
			p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
			s[i].initialize(pageContext);
		} else {
			s[i].setPageContext(pageContext);
			p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
		}
		out.print(p_bnTrace.outputTraces());
		out.print(s[i].outputTraces());
		// If a servlet is still not initialized, the request stops here, so the response holds
		// only the traces written so far.
		if (!s[i].getInitialized()) {
			p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
			return;
		}
	}


      out.write(_jspx_nl);
 // - CSV Import helper bean

	BeanCSVImport p_bnCSVImport;
synchronized(session)
	{

		// Session scope lets the import settings read below, such as the create permission,
		// persist across the requests of one session.
		p_bnCSVImport = (BeanCSVImport)pageContext.getAttribute("p_bnCSVImport", PageContext.SESSION_SCOPE);  
		if(p_bnCSVImport == null){
			p_bnCSVImport = new BeanCSVImport();
			
			pageContext.setAttribute( "p_bnCSVImport", p_bnCSVImport, PageContext.SESSION_SCOPE );
		}

	}

      out.write(_jspx_nl);
	BeanUtil p_bnUtil;
synchronized(pageContext)
	{

		// get p_bnUtil from page scope
		p_bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);  
		if(p_bnUtil == null){
			p_bnUtil = new BeanUtil();
			
			pageContext.setAttribute( "p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE );
		}

	}

      out.write(_jspx_nl);

		// Local Initialization
		// --------------------
		
		// Get RPX Pool
		h_oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePath());
		h_oRPXInst = h_oRPXPool.getRPX("CSVImport_Conflict_Page.jsp");
try 
{
			
		// Open or get current project
		Project h_oProj = h_oRPXInst.getProject();
		if(h_oProj != null){
			s_svProj.readProjInfo(h_oRPXInst);
			s_svProj.checkNchangeLoginUser(s_svSession.getUserID(),s_svSession.getUserPWD());
			s_svSession.setProjGUID(h_oProj.getGUID());

		}
		else{
			h_oProj = h_oRPXInst.openProject(	s_svSession.getRQSFilePath(), 
												s_svUser.userHostID(pageContext), 
												s_svSession.getUserID(), 
												s_svSession.getUserPWD(), 
												s_svProj.getEnumRelProjOptionAsSpecified()
												);
		
			s_svProj.readProjInfo(h_oRPXInst);
			s_svSession.setProjGUID(h_oProj.getGUID());
		}
		
		
		//Place a reference to h_oRPXPool and h_oRPXInst into PAGE_SCOPE
		synchronized(pageContext)
		{
			pageContext.setAttribute("oRPXPool", h_oRPXPool, PageContext.PAGE_SCOPE);
			pageContext.setAttribute("oRPXInstance", h_oRPXInst, PageContext.PAGE_SCOPE);
		}
		

      out.write(" \r\n");
      out.write("\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n");
      out.write("\r\n<HTML>\r\n<HEAD>\r\n    ");
      out.write(_jspx_nl);
      out.write("<!-- Meta header which sets the character encoding for browser -->");
      out.write("\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">");
      out.write("\r\n    ");
      out.write(" ");
      out.write("\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n");
      // The form posts to the control page and loads its answer into the ContentFrame target.
      out.write("\r\n</HEAD>\r\n<BODY>\r\n<form name=\"CSV\" id=\"CSV\" method=\"post\" action=\"CSVImport_Conflict_Ctl.jsp\" target=\"");
      out.print("ContentFrame");
      out.write("\">\r\n\t\t\t\t<table width=\"95%\" border=\"0\">\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"3\"><font class=\"SectionHeading\">");
      out.print(g_bnResource.resStr(110200));
      out.write("</font></td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td></td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"");
      out.print(pc_sColWidth1);
      out.write("\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\"");
      out.print(pc_sColWidth2);
      out.write("\" align=\"left\" valign=\"top\" colspan=\"2\"><font class=\"Label\">");
      out.print(g_bnResource.resStr(110201));
      out.write("</font></td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"");
      out.print(pc_sColWidth1);
      out.write("\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\"");
      out.print(pc_sColWidth2);
      out.write("\" align=\"left\" valign=\"top\" colspan=\"2\"><font class=\"Label\">\r\n\t\t\t\t\t\t\t");
	// The explanatory text depends on the create permission, with one resource string for each
	// case.
	if(p_bnCSVImport.hasCreatePermission())
	{
      out.write(" \r\n\t\t\t\t\t\t\t\t");
      out.print(g_bnResource.resStr(110206));
      out.write("\r\n\t\t\t\t\t\t\t");
	}
	else
	{
      out.write("\t\r\n\t\t\t\t\t\t\t\t");
      out.print(g_bnResource.resStr(110205));
      out.write("\r\n\t\t\t\t\t\t\t");
	}
      out.write("\r\n\t\t\t\t\t\t\t</font></td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"");
      out.print(pc_sColWidth1);
      out.write("\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"");
      out.print(pc_sColWidth1);
      out.write("\" align=\"left\" valign=\"top\" colspan=\"1\">&nbsp;</td>\r\n\t\t\t\t\t\t<td >\r\n\t\t\t\t\t\t\t<table border=\"0\">\r\n\t\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t\t<td colspan=\"2\" width=\"");
      out.print(pc_sColWidth2);
      out.write("\" align=\"left\" valign=\"top\" colspan=\"2\"><font class=\"Label\">");
      out.print(s_bnHTMLUtils.getHTMLControlLabel("conflictResolutionChoiceLabel", g_bnResource.resStr(110202)));
      out.write("</font></td>\r\n\t\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t\t");

	// without create permission only the update choice can be selected
	boolean createConflictResolution;
	// Create is preselected only when the user may create and the import bean asks for create;
	// e.g. without permission the flag is false, so the update radio is checked and the create
	// radio is disabled.
	if(p_bnCSVImport.hasCreatePermission())
	{
		createConflictResolution = p_bnCSVImport.isCreateConflictResolution();
	}
	else
	{
		createConflictResolution = false;
	}

      out.write("\r\n\t\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t\t<td width=\"");
      out.print(pc_sColWidth2);
      out.write("\" align=\"left\" valign=\"top\" colspan=\"2\">\r\n\t\t\t\t\t\t\t\t\t\t");
      // Both radios share the group name conflictResolutionChoice, so one value is submitted: "1"
      // for create, "2" for update.
      out.print(s_bnHTMLUtils.getHTMLInputRadioGroupWithEnable("conflictResolutionChoice",
				"conflictResolutionCreate", g_bnResource.resStr(110203), createConflictResolution, "1",
				p_bnCSVImport.hasCreatePermission()));
      out.write("\r\n\t\t\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t\t<td width=\"");
      out.print(pc_sColWidth2);
      out.write("\" align=\"left\" valign=\"top\" colspan=\"2\">\r\n\t\t\t\t\t\t\t\t\t\t");
      // The update radio is always enabled and is checked exactly when create is not.
      out.print(s_bnHTMLUtils.getHTMLInputRadioGroupWithEnable("conflictResolutionChoice",
				"conflictResolutionUpdate", g_bnResource.resStr(110204), !createConflictResolution, "2", true));
      out.write("\r\n\t\t\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t</table>\r\n\t\t\t\t\t\t</td>\t\t\t\t\t\t\t\t\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"");
      out.print(pc_sColWidth1);
      out.write("\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\"");
      out.print(pc_sColWidth2);
      out.write("\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t\t");

	// Buttons
      out.print(s_bnHTMLUtils.getHTMLInputButton("button", g_bnResource.resStr(110011),
				g_bnResource.resStr(110011), "OnClick=\"window.location='CSVImport_Match_Page.jsp'\""));
      out.write("\r\n\t\t\t\t\t\t\t");
      out.print(s_bnHTMLUtils.getHTMLButtonSubmit(g_bnResource.resStr(110012)));
      out.write("\r\n\t\t\t\t\t\t\t");
      out.print(s_bnHTMLUtils.getHTMLInputButton("button", g_bnResource.resStr(96806),
				g_bnResource.resStr(96806),
				"OnClick=\"window.location='" + s_bnMainFrame.getHomePageURL() + "'\""));
      out.write("\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t</table>\r\n</form>\r\n");
      // The footer is included with a flush of the output written so far.
      JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
      out.write("\r\n</body>\r\n</html>\r\n");
 }
		finally
		{
			// The instance is released only when both pool and instance were obtained; the lookups
			// sit outside this try, so a failure there leaves nothing to release.
			if(h_oRPXPool != null)
			{
				if(h_oRPXInst != null)
					p_bnUtil.releaseRPXInstance(h_oRPXPool, h_oRPXInst, "CSVImport_Conflict_Page.jsp");					
			}
		}
	
    }else if( isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request) ){
		
      out.write("\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t");

	// no external navigation in case of popups should be allowed;
	// call script to setup application context

		
      out.write("<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->");
      out.write("\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n");
      
	}
	else if(isCtl(request))
	{

      out.write(' ');

	  // MAIN SCREEN #2 (Control): 
	  // -------------------------

      pageContext.forward("Login_Page.jsp");
     
	  return;
    }
	else
	{

		// Remembers the requested URL for the session with "showMainFrame=true" removed, e.g.
		// "...Page.jsp?showMainFrame=true&a=1" is stored as "...Page.jsp?&a=1".
		String requestPage = request.getRequestURI();
		if(request.getQueryString() != null){
			requestPage += "?" + request.getQueryString();
		}

		requestPage = requestPage.replaceFirst("showMainFrame=true", "");
		session.setAttribute("s_sRequestPage", requestPage);

      out.write("\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t");
 // MAIN SCREEN #1: 
		// ---------------

				
      out.write("<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp");
      // The query string is placed in a single-quoted JavaScript string, so it passes through
      // escapeJavaScript first.
      out.print(escapeJavaScript(new StringBuffer().append("?").append( request.getQueryString() ).toString()));
      out.write("'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->");
      out.write("\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n");

	}

		} catch( Throwable t ) {
   			// A skip-page exception ends the request quietly; the WebSphere variant prints its
   			// stack trace only when tracing is enabled.
   			if (t instanceof SkipPageException){
      			if (t instanceof WsSkipPageException) {
         		((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      		}
      		return;
   			}
   			// Other errors discard any buffered output and go to the page context's exception
   			// handling.
   			if (out != null && out.getBufferSize() != 0)
   				out.clearBuffer();
   			if (pageContext != null) pageContext.handlePageException(t);
		} finally {
			// Runs on every exit path, including the early returns above, so the page context is
			// handed back to the factory.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
  }
}
