/*
 * Serves the main frameset page. It first checks the session's login flag. A request without that
 * flag gets either a small script page that sends the browser to the login page or a forward
 * there, chosen by substring tests on the request URI. A signed-in request fetches or creates the
 * shared helper objects in application, session and page scope, initializes each one only once,
 * and after that rebinds it to the current page context on every request. It then checks the
 * install type, borrows a pooled project instance to open or revisit the project, and writes a
 * frameset with banner, package explorer and content frames. Each helper's trace text is printed
 * into the page as the steps run, and a failed setup step ends the page early.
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
*
*	<p>This JSP page contains the MainFrame page.
*
**/
public final class _MainFrame extends HttpJspBase implements JspClassInformation {

    /**
     * Eight slots, one per included resource. Each entry joins a resource path and two change
     * markers with '^'. getDependants hands the array to the JSP runtime.
     */
    private static String[] _jspx_dependants = new String[8];

    static{

	// The static block fills the slots out of index order, but it sets each index from 0 to 7
	// exactly once, so no slot stays null.
	_jspx_dependants[6] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
	_jspx_dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
	_jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
	_jspx_dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
	_jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
	_jspx_dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
	_jspx_dependants[7] = "/SvcNoFrames.htm^1230003555000^Mon Dec 22 22:39:15 EST 2008";
	_jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
    }
    /**
     * Returns the static array itself rather than a copy, so any change a caller makes to it is
     * seen by every later caller.
     */
    public String[] getDependants() {
	return _jspx_dependants;
    }

    /**
     * Reports the fixed version string held in _jspx_classVersion, which is declared further down.
     */
    public String getVersionInformation() {

	return _jspx_classVersion;

    }

    /**
     * Always reports false, because _jspx_isDebugClassFile is initialized to false and nothing in
     * this class assigns it again.
     */
    public boolean isDebugClassFile() {

	return _jspx_isDebugClassFile;

    }

    /**
     *This method returns true if the requesting JSP page is
     * a Popup page.
     * @param HttpServletRequest
     */
    private static boolean  isPopup(javax.servlet.http.HttpServletRequest request){

    	// Only the path part of the URI is tested, not the query string. For example,
    	// "/app/ReqTabbedProp_Ctl.jsp" matches here and also in isCtl, but the login branch tests
    	// isPopup first, so that page gets the script page rather than a forward.
    	String requestURI = request.getRequestURI();

		// A match on any one of the five substrings, anywhere in the path, is enough. indexOf is
		// case-sensitive, so "browser" in lower case does not count.
		boolean isPopUp = (requestURI.indexOf("Browser") != -1) || (requestURI.indexOf("Popup") != -1) ||
			(requestURI.indexOf("ReqCreateFromAM_Ctl") != -1) || (requestURI.indexOf("ReqTabbedProp_Ctl") != -1) ||
			(requestURI.indexOf("CQIntHandler_Ctl") != -1);

		return isPopUp;

    }

    /**
     *This method returns true if the requesting JSP page is
     * a Menu page.
     * @param HttpServletRequest
     */
    private static boolean isMenu(javax.servlet.http.HttpServletRequest request){

        // A name ending in "_Menu.jsp" anywhere in the path matches, for example
        // "/app/Req_Menu.jsp".
        String requestURI = request.getRequestURI();

		return (requestURI.indexOf("_Menu.jsp") != -1);

    }

    /**
     *This method returns true if the requesting JSP page is
     * a Control page.
     * @param HttpServletRequest
     */
    private static boolean  isCtl(javax.servlet.http.HttpServletRequest request){

        // A name ending in "_Ctl.jsp" matches. Unsigned-in requests that match only this test are
        // forwarded to the login page on the server side instead of getting the script page.
        String requestURI = request.getRequestURI();

		return (requestURI.indexOf("_Ctl.jsp") != -1);

    }

    /**
     *This method returns true if the requesting JSP page is
     * the package explorer page.
     * @param HttpServletRequest
     */
    private static boolean  isPkgExplorerNonDisplay(javax.servlet.http.HttpServletRequest request){

        // Matches the package explorer page, which the frameset below loads into its own frame. An
        // unsigned-in request from that frame therefore gets the script page that redirects the
        // top window.
        String requestURI = request.getRequestURI();

		return (requestURI.indexOf("PackageExplorer_Page.jsp") != -1);

    }

    /**
     *This method returns true if the requesting JSP page is
     * the main frame or the request is an export.
     * @param HttpServletRequest
     */
    private static boolean  isNotValid(javax.servlet.http.HttpServletRequest request){

        // Two conditions are checked: whether the URI contains "MainFrame.jsp", and whether the
        // query string contains "Export".
        String requestURI = request.getRequestURI();
		String queryStr = request.getQueryString();

		// A null query string, meaning the request had no query, counts as no match for "Export",
		// so only the URI test decides.
		return (requestURI.indexOf("MainFrame.jsp") != -1) ||
			( (queryStr != null) && (queryStr.indexOf("Export") != -1) );

    }


    /**
     * This method is a wrapper which calls
     * getParameter method of ServGetParams.
     * @param PageContext
     * @param String
     * @return String
     */
    private static String getParameter(javax.servlet.jsp.PageContext pageContext,

    String param)

    {
	// Delegates to the ServGetParams object stored in the session under "s_svGetParams". That
	// attribute must exist before the call, because a missing attribute leaves null to be
	// dereferenced. _jspService creates the attribute before it reads the "log" parameter through
	// this method.
	return ((ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameter(pageContext, param);
    }

    /**
     * This method is a wrapper which calls
     * getParameterValues method of ServGetParams.
     * @param PageContext
     * @param String
     * @return String[]
     */
    private static String[] getParameterValues(javax.servlet.jsp.PageContext pageContext,

    String param)

    {
	// Delegates in the same way as getParameter, with the same need for "s_svGetParams" to be in
	// session scope before the call.
	return ((ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameterValues(pageContext, param);
    }

    /**
     * Escapes a value for use inside a single-quoted JavaScript string.
     * @param String
     * @return String
     */
    private static String escapeJavaScript(String value)
    {
        // Makes one pass over the input and appends an escape sequence or the character itself, so
        // a backslash added by the escaping is never escaped again. For example, a'b<c becomes
        // a\'b\x3Cc. A null value throws, because length() is called on it.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            switch (c)
            {
                case '\\': buffer.append("\\\\"); break;
                case '\'': buffer.append("\\'"); break;
                case '"': buffer.append("\\\""); break;
                // Angle brackets become hex escapes, so a value such as "</script>" cannot end the
                // surrounding script block in the page.
                case '<': buffer.append("\\x3C"); break;
                case '>': buffer.append("\\x3E"); break;
                case '\r': buffer.append("\\r"); break;
                case '\n': buffer.append("\\n"); break;
                default: buffer.append(c);
            }
        }
        return buffer.toString();
    }

    private static String _jspx_classVersion = new String("6.0.2.0");

    private static boolean _jspx_isDebugClassFile = false;

    /**
     * Handles every request for this page. Each early return still passes through the finally
     * block that releases the page context.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {

	JspFactory _jspxFactory = null;
	javax.servlet.jsp.PageContext pageContext = null;
	HttpSession session = null;
	ServletContext servletContext = null;
	JspWriter out = null;
	JspWriter _jspx_out = null;


	try {

	    
	    _jspxFactory = JspFactory.getDefaultFactory();
	    response.setContentType("text/html");
	    // The arguments are: no error page URL, a session required (so the session is created if
	    // absent and is never null below), an 8192-character buffer, and autoflush on.
	    pageContext = _jspxFactory.getPageContext(this, request, response,
	    	      null, true, 8192, true);
	    servletContext = pageContext.getServletContext();
	    session = pageContext.getSession();
	    out = pageContext.getOut();
	    _jspx_out = out;

	    // This write goes into the page buffer, so the content type and cache headers set just
	    // after it can still be changed until the buffer first flushes.
	    out.write(_jsp_string1, 0, _jsp_string1.length);
      	      

    
    // Replaces the plain content type set earlier with a UTF-8 one. Setting the request encoding
    // affects only parameters read after this point, so it must stay ahead of any getParameter
    // call.
    response.setContentType("text/html;charset=UTF-8");
    request.setCharacterEncoding("UTF-8");
	
    // IE gets no-cache, other browsers no-store
    String browser = request.getHeader("USER-AGENT");
    // A missing User-Agent header falls through to the NO-STORE branch, the same as any browser
    // whose agent string lacks "MSIE".
    if (browser!=null && browser.indexOf("MSIE")!=-1)
    	response.setHeader("CACHE-CONTROL", "NO-CACHE");
    else
    	response.setHeader("CACHE-CONTROL", "NO-STORE");

    out.write(_jsp_string2, 0, _jsp_string2.length);
    out.write(_jsp_string2, 0, _jsp_string2.length);
    out.write(_jsp_string2, 0, _jsp_string2.length);

	// A missing attribute and a stored false are treated alike: both mean the user is not signed
	// in.
	Boolean loginValue = (Boolean)session.getAttribute("s_bLogin"); 
	if (loginValue == null || !loginValue.booleanValue())
	{
	      

        // The tests run in order and the first match decides which response is sent. Menu, popup,
        // package explorer, this page's own URI and export requests all get the script page.
        if (isPkgExplorerNonDisplay(request) ||
            isPopup             (request) ||
            isMenu              (request) ||
	    isNotValid          (request))
	{
      	        // The script page checks for an opener window. If there is one, it focuses the
      	        // opener, points the opener's top window at the login page and closes itself.
      	        // Otherwise it points its own top window at the login page.
      	        out.write(_jsp_string3, 0, _jsp_string3.length);
    out.write(_jsp_string4, 0, _jsp_string4.length);
    out.write(_jsp_string5, 0, _jsp_string5.length);

        }
        else if (isCtl(request))
	{
    out.write(_jsp_string6, 0, _jsp_string6.length);
            // Forwarding hands the request to the login page on the server side. The single space
            // written just before is part of the uncommitted buffer that the forward clears.
            pageContext.forward("Login_Page.jsp");
        }
        else
        {
            // Remembers the requested URL, with its query, for use after login, and removes only
            // the first "showMainFrame=true". For example,
            // "/app/Req_Page.jsp?id=5&showMainFrame=true" is stored as "/app/Req_Page.jsp?id=5&".
            session.setAttribute("s_sRequestPage",
                (request.getRequestURI() + (request.getQueryString() == null ? "" : "?" + request.getQueryString())).replaceFirst("showMainFrame=true", ""));
                 out.write(_jsp_string7, 0, _jsp_string7.length);
    out.write(_jsp_string8, 0, _jsp_string8.length);
    // The original query string is appended to the login URL inside a single-quoted script string,
    // so it is escaped first. For example, a query of a='x' is written as ?a=\'x\'.
    out.print( escapeJavaScript("?" + request.getQueryString()) );
    out.write(_jsp_string9, 0, _jsp_string9.length);

        }
        // None of the three unsigned-in responses goes on to build the frameset.
        return;
    }

    out.write(_jsp_string1, 0, _jsp_string1.length);
    out.write(_jsp_string2, 0, _jsp_string2.length);
    out.write(_jsp_string2, 0, _jsp_string2.length);
    out.write(_jsp_string2, 0, _jsp_string2.length);
    out.write(_jsp_string2, 0, _jsp_string2.length);
    out.write(_jsp_string2, 0, _jsp_string2.length);
    out.write(_jsp_string2, 0, _jsp_string2.length);
    out.write(_jsp_string2, 0, _jsp_string2.length);
    out.write(_jsp_string2, 0, _jsp_string2.length);
    out.write(_jsp_string2, 0, _jsp_string2.length);
    out.write(_jsp_string2, 0, _jsp_string2.length);
    out.write(_jsp_string2, 0, _jsp_string2.length);
    out.write(_jsp_string2, 0, _jsp_string2.length);
    out.write(_jsp_string2, 0, _jsp_string2.length);
    out.write(_jsp_string2, 0, _jsp_string2.length);
    out.write(_jsp_string1, 0, _jsp_string1.length);
	      out.write(_jsp_string2, 0, _jsp_string2.length);
      	      

    // g_bnApplication
    BeanApplication g_bnApplication;
    
    // Each lookup-then-create block runs under one lock. Application-scope objects lock on
    // servletContext, session-scope objects on session, and page-scope objects on pageContext.
    // Only code that locks the same object is kept from creating and storing a second instance at
    // the same moment.
    synchronized (servletContext)
    {
        g_bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
        if (g_bnApplication == null)
        {
            g_bnApplication = new BeanApplication();

            
	    pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
        }
    }
    out.write(_jsp_string2, 0, _jsp_string2.length);
      
  
    // g_bnResource
    BeanResource g_bnResource;
    
    synchronized (servletContext)
    {
        g_bnResource = (BeanResource)pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
        if (g_bnResource == null)
        {
            g_bnResource = new BeanResource();

            
	    pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
        }
    }
    out.write(_jsp_string2, 0, _jsp_string2.length);
      
      
    // p_bnTrace
    BeanTrace p_bnTrace;
    
    // Page-scope attributes belong to this request's page context. p_bnTrace therefore holds the
    // trace state for this request only, unlike the session and application objects.
    synchronized (pageContext)
    {
        p_bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
        if (p_bnTrace == null)
        {
            p_bnTrace = new BeanTrace();

            
	    pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
        }
    }
    out.write(_jsp_string2, 0, _jsp_string2.length);
      
      
    // s_bnHTMLUtils
    BeanHTMLUtils s_bnHTMLUtils;
    
    // Session-scope objects created here persist across the user's later requests. This is why
    // each one is later either initialized once or just rebound to the new page context.
    synchronized (session)
    {
        s_bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
        if (s_bnHTMLUtils == null)
        {
            s_bnHTMLUtils = new BeanHTMLUtils();

            
	    pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
        }
    }
    out.write(_jsp_string2, 0, _jsp_string2.length);
      
    		
    // p_svRedir
    ServRedir p_svRedir;
    
    synchronized (pageContext)
    {
        p_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
	
	if (p_svRedir == null)
        {
            p_svRedir = new ServRedir();

            
	    pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
        }
    }
    out.write(_jsp_string2, 0, _jsp_string2.length);
      
   		
    // s_svRefresh
    ServRefresh s_svRefresh;
    
    synchronized (session)
    {
        s_svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
        if (s_svRefresh == null)
        {
            s_svRefresh = new ServRefresh();

            
	    pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
        }
    }
    out.write(_jsp_string2, 0, _jsp_string2.length);
      

    // s_svSession
    ServSession s_svSession;
    
    synchronized (session)
    {
        s_svSession = (ServSession)pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
        if (s_svSession == null)
        {
            s_svSession = new ServSession();

            
	    pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
        }
    }
    out.write(_jsp_string2, 0, _jsp_string2.length);
      
    		
    // s_svGetParams
    ServGetParams s_svGetParams;
    
    synchronized (session)
    {
        s_svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
        if (s_svGetParams == null)
        {
            s_svGetParams = new ServGetParams();

            
	    pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
        }
    }
    out.write(_jsp_string2, 0, _jsp_string2.length);
      
      
    // s_svTabbedReqProps
    ServTabbedReqProps s_svTabbedReqProps;
    
    synchronized (pageContext)
    {
        s_svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
        if (s_svTabbedReqProps == null)
        {
            s_svTabbedReqProps = new ServTabbedReqProps();
            
            
	    pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
        }
    }
    out.write(_jsp_string2, 0, _jsp_string2.length);
      

    // p_svLocation
    ServLocation p_svLocation;
    
    synchronized (pageContext)
    {
        p_svLocation = (ServLocation)pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
        if (p_svLocation == null)
        {
            p_svLocation = new ServLocation();

            
	    pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
        }
    }
    out.write(_jsp_string2, 0, _jsp_string2.length);
      
     
    // s_bnMainFrame
    BeanMainFrame s_bnMainFrame;
    
    synchronized (session)
    {
        s_bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
        if (s_bnMainFrame == null)
        {
            s_bnMainFrame = new BeanMainFrame();

            
	    pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
        }
    }
    out.write(_jsp_string1, 0, _jsp_string1.length);
      
        

      out.write(_jsp_string2, 0, _jsp_string2.length);
    out.write(_jsp_string10, 0, _jsp_string10.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2            , 0, _jsp_string2            .length);
      out.write(_jsp_string2, 0, _jsp_string2.length);	
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);     
      out.write(_jsp_string2, 0, _jsp_string2.length);      
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string11, 0, _jsp_string11.length);
    out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
    out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      

	    // g_bnHelp
	    BeanHelp g_bnHelp;

	    // The help object is shared by all sessions through application scope, like the
	    // application and resource objects above.
	    synchronized (servletContext)
	    {
	        g_bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
        	if (g_bnHelp == null)
	        {
        	    g_bnHelp = new BeanHelp();

            		
		    pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
		}
	    }

      out.write(_jsp_string2, 0, _jsp_string2.length);
      

    	    // load resources
  	    if (!g_bnHelp.getInitialized())
  	        g_bnHelp.initialize(g_bnResource);
  	    if (!g_bnHelp.getInitialized())
  	        p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");

  	    g_bnHelp.setServletContext(servletContext);
            g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
      
    out.write(_jsp_string1, 0, _jsp_string1.length);
      


    out.write(_jsp_string2, 0, _jsp_string2.length);
      

    // The HTML utilities, trace and main-frame objects are given the current context and session
    // on every request, not only when they are first created.
    s_bnHTMLUtils.setServletContext(servletContext);
    s_bnHTMLUtils.setSession(session);
    p_bnTrace.setServletContext(servletContext);
    p_bnTrace.setSession(session);
    s_bnMainFrame.setServletContext(servletContext);
    s_bnMainFrame.setSession(session);
    
    // The log level is read once per session. When the session has no "log" value, the request
    // parameter is read and stored. Storing null, meaning the parameter was absent, removes the
    // attribute, so the parameter is checked again on the next request.
    String sessionLog = (String)session.getAttribute("log");	
    if (sessionLog == null)
    {    
    	String paramLog = getParameter(pageContext, "log");
    	session.setAttribute("log", paramLog);
        sessionLog = paramLog;
    }
    
    if (sessionLog != null)
    {
        try
        {
            // Any positive number turns tracing on. "3" gives true and "0" gives false. A value
            // that is not a number throws, and the flag keeps whatever value it had.
            p_bnTrace.setShowTraces(0 < Integer.parseInt(sessionLog));
        }
        catch (Exception e)
        {
            // ignore a malformed log level
        }
    }
    // Each helper gets the same trace flag, so one "log" setting controls the trace output of all
    // of them.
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
    
    // restore redirect servlet
    if (!p_svRedir.getInitialized())
    {
        p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
        p_svRedir.initialize(pageContext);
    }
    else
    {
        p_svRedir.setPageContext(pageContext);
        p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
    }
    
    // Prints whatever trace text the trace and redirect objects hold at this point. The same
    // pattern follows each setup step, so trace output appears in the same order as the steps.
    out.print(p_bnTrace.outputTraces());
    out.print(p_svRedir.outputTraces());

    if (!g_bnApplication.getInitialized())
    {
        p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
    
        // Builds the configuration path from the web application's real root. For example,
        // "/srv/app" becomes "/srv/app/WEB-INF/classes/config.txt". A root that already ends with
        // a separator gets no second one.
        String strWebAppPath = pageContext.getServletContext().getRealPath("/");
        if (!strWebAppPath.endsWith(File.separator))
            strWebAppPath = strWebAppPath + File.separator;
        strWebAppPath = strWebAppPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
        
        p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + strWebAppPath);
    
        File configFile = new File (strWebAppPath);
        // When the file is missing or cannot be read, an error naming the login page is shown and
        // the page stops. g_bnApplication stays uninitialized, so a later request checks the file
        // again.
        if (!configFile.exists() || !configFile.canRead()) 
        {
            p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + strWebAppPath);
            p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + strWebAppPath, "Login_Page.jsp");
            out.print(p_bnTrace.outputTraces());
            out.print(p_svRedir.outputTraces());

            return;
        }

        // An exception here is recorded in the application object's trace and is not rethrown. The
        // page continues, and the application may still report itself as uninitialized.
        try
        {
            g_bnApplication.setServletContext(servletContext);
            g_bnApplication.initialize(strWebAppPath);
            g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
            p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
        }
        catch (Exception e)
        {
            g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
        }
    }
    
    out.print(p_bnTrace.outputTraces());
    out.print(g_bnApplication.outputTraces());
    
    if (!g_bnResource.getInitialized())
    {
        p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
        try
        {
            g_bnResource.setServletContext(servletContext);
            // The resource locale comes from the application's language and country settings, so
            // this step depends on the application initialization above having run first.
            g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
        }
        catch (Exception e)
        {
            g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
        }
    }

    out.print(p_bnTrace.outputTraces());
    out.print(g_bnResource.outputTraces());
    
    // Session helpers use one pattern: the first time, they are initialized with the page context;
    // on later requests only the page context is swapped, because the old one belongs to an
    // earlier request.
    if (!s_svRefresh.getInitialized())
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
    
    if (!s_svSession.getInitialized())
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
    
    // The context and session are set again here, before initialize() runs on the first request.
    if (!s_bnHTMLUtils.getInitialized()) {
        p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
        s_bnHTMLUtils.setServletContext(servletContext);
        s_bnHTMLUtils.setSession(session);
        s_bnHTMLUtils.initialize();
    }

    out.print(p_bnTrace.outputTraces());
    out.print(s_bnHTMLUtils.outputTraces());
    
    
    if (!p_svLocation.getInitialized())
    {
        p_svLocation.initialize(pageContext);
    }
    else
    {
        p_svLocation.setPageContext(pageContext);
    }    
    if (!s_svGetParams.getInitialized())
    {
        s_svGetParams.initialize(pageContext);
    }
    else
    {
        s_svGetParams.setPageContext(pageContext);
    }
    if (!s_svTabbedReqProps.getInitialized())
    {
        s_svTabbedReqProps.initialize(pageContext);
    }
    else
    {
        s_svTabbedReqProps.setPageContext(pageContext);
    }
    // On the first request of a session the main-frame object is only initialized. On every later
    // request it processes the content-frame request together with the help object instead.
    if (!s_bnMainFrame.getInitialized())
    {
        s_bnMainFrame.initialize();
    }
    else
    {
        s_bnMainFrame.processContentFrame(request, g_bnHelp);
    }

    out.print(p_bnTrace.outputTraces());
    out.print(p_svLocation.outputTraces());
    
    out.write(_jsp_string2, 0, _jsp_string2.length);
      
    out.write(_jsp_string2, 0, _jsp_string2.length);      
    out.write(_jsp_string2, 0, _jsp_string2.length);      
    out.write(_jsp_string2, 0, _jsp_string2.length);	
    out.write(_jsp_string2, 0, _jsp_string2.length);     
    out.write(_jsp_string2, 0, _jsp_string2.length);      
    out.write(_jsp_string2, 0, _jsp_string2.length);      
    out.write(_jsp_string2, 0, _jsp_string2.length);
    out.write(_jsp_string2, 0, _jsp_string2.length);
    out.write(_jsp_string2, 0, _jsp_string2.length);
    out.write(_jsp_string2, 0, _jsp_string2.length);
    out.write(_jsp_string2, 0, _jsp_string2.length);
    out.write(_jsp_string2, 0, _jsp_string2.length);
    out.write(_jsp_string2, 0, _jsp_string2.length);
    out.write(_jsp_string2, 0, _jsp_string2.length);
    out.write(_jsp_string2, 0, _jsp_string2.length);
    out.write(_jsp_string2, 0, _jsp_string2.length);
    out.write(_jsp_string2, 0, _jsp_string2.length);
    out.write(_jsp_string2, 0, _jsp_string2.length);
    out.write(_jsp_string2, 0, _jsp_string2.length);
    out.write(_jsp_string2, 0, _jsp_string2.length);
    out.write(_jsp_string2, 0, _jsp_string2.length);
    out.write(_jsp_string2, 0, _jsp_string2.length);
    out.write(_jsp_string1, 0, _jsp_string1.length);
      
    out.write(_jsp_string2, 0, _jsp_string2.length);
      
    // s_bnRPXPoolMgr
    RPXPoolManager s_bnRPXPoolMgr;
    
    synchronized (servletContext)
    {
        // The project instance pool manager lives in application scope, so all sessions borrow
        // from the same pools.
        s_bnRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
        if (s_bnRPXPoolMgr == null)
        {
            s_bnRPXPoolMgr = new RPXPoolManager();

            
	    pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
        }
    }
    out.write(_jsp_string2, 0, _jsp_string2.length);
      
      
    // s_svProj
    ServProject s_svProj;
    
    synchronized (session)
    {
        s_svProj = (ServProject)pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
        if (s_svProj == null)
        {
            s_svProj = new ServProject();

            
	    pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
        }
    }
    out.write(_jsp_string2, 0, _jsp_string2.length);
      
      
    // s_svUser
    ServUser s_svUser;
    
    synchronized (session)
    {
        s_svUser = (ServUser)pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
        if (s_svUser == null)
        {
            s_svUser = new ServUser();

            
	    pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
        }
    }
    out.write(_jsp_string2, 0, _jsp_string2.length);
     
     
    // s_svPkgExplorer
    ServPkgExplorer s_svPkgExplorer;
    
    synchronized (session)
    {
        s_svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
        if (s_svPkgExplorer == null)
        {
            s_svPkgExplorer = new ServPkgExplorer();

            
	    pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
        }
    }
    out.write(_jsp_string1, 0, _jsp_string1.length);
      
    			
     
    g_bnApplication.getRPXUserID().trim();
    g_bnApplication.getRPXDomain().trim();
    g_bnApplication.getRPXServerName().trim();
    g_bnApplication.getRPXPassword().trim();

    s_svProj.setShowTraces(p_bnTrace.getShowTraces());
    s_svUser.setShowTraces(p_bnTrace.getShowTraces());
    s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());
        
    // check install type
    try
    {
        // After trimming, the install type must be exactly "1" or "2". For example, " 2 " passes
        // and "3" fails. Any exception thrown while reading it goes to the same catch block.
        String strInstallType = g_bnApplication.getRPXInstallType().trim();        
        p_bnTrace.trace("SvcRPXObjects: install type: " + strInstallType);
        if (!strInstallType.equals("1") && !strInstallType.equals("2"))
            throw new IllegalStateException();
    }
    catch (Exception e)
    {
        // The error text joins two resource strings. The empty second argument is the target
        // passed to showError, and the page ends right after the traces are printed.
        p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "");
	out.print(p_svRedir.outputTraces());
        out.print(p_bnTrace.outputTraces());

        return;
    }
    out.print(p_bnTrace.outputTraces());
        
    // The project, user and package explorer servlets are handled in that order, and their indexes
    // 0, 1 and 2 appear in the trace messages.
    ServReqWebServlet[] rgServ = { s_svProj, s_svUser, s_svPkgExplorer };
    for (int i = 0; i < rgServ.length; i++)
    {
        if (!rgServ[i].getInitialized())
        {
            p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
            rgServ[i].initialize(pageContext);
        }
        else
        {
            rgServ[i].setPageContext(pageContext);
            p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
        }
        
        out.print(p_bnTrace.outputTraces());
        out.print(rgServ[i].outputTraces());
        // If a servlet is still uninitialized after its setup, the page stops there. The servlets
        // after it are not touched, and no frameset is written.
        if (!rgServ[i].getInitialized())
        {
            p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
            return;
        }
    }
    
    out.write(_jsp_string1, 0, _jsp_string1.length);
    
    s_svProj.getBeanProject(pageContext);

    // The content frame URL is read before the refresh check, so it is available for the frameset
    // whether or not the project work below runs.
    String sTemp31 = s_bnMainFrame.getContentFrameURL();
    
    s_svRefresh.checkForUserRefresh(pageContext);
    
    // When checkForUserRefresh sets the refresh flag, the project open and package explorer sync
    // are skipped, and the frameset is still written.
    if (!s_svRefresh.getRefresh())
    {
        RPXInstance rpxInstance;
        Project     rpxProject;
        RPXPool rpxPool = null;

        // The pool is chosen by the project file path kept in the session. The instance is
        // borrowed under the tag "Main_Frame.jsp" and is returned under the same tag in the
        // finally block.
        rpxPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePath());
        rpxInstance = rpxPool.getRPX("Main_Frame.jsp");
        try
        {
    
        rpxProject = rpxInstance.getProject();
        // If the borrowed instance already has a project, the project info is read and the login
        // user is checked against the session's credentials. Otherwise the project is opened with
        // the session's path, the user's host ID, the user ID, the password and the relation
        // option. Both paths record the project GUID in the session.
        if (rpxProject != null)
        {
            s_svProj.readProjInfo(rpxInstance);
            s_svProj.checkNchangeLoginUser(
            s_svSession.getUserID(), s_svSession.getUserPWD());
            s_svSession.setProjGUID(rpxProject.getGUID());
        }
        else
        {
            rpxProject = rpxInstance.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext), s_svSession.getUserID(), s_svSession.getUserPWD(), s_svProj.getEnumRelProjOptionAsSpecified());
            s_svProj.readProjInfo(rpxInstance);
            s_svSession.setProjGUID(rpxProject.getGUID());
        }
        
        synchronized(pageContext)
        {
            // Makes the borrowed instance available to other code under "oRPXInstance" in page
            // scope.
            pageContext.setAttribute("oRPXInstance", rpxInstance, PageContext.PAGE_SCOPE);
        }
        
        try
        {
            // A failure while syncing the package explorer is swallowed, so the frameset is still
            // produced.
            s_svPkgExplorer.syncPkgBrowser(pageContext);
        }
        catch (Exception e)
        {
            // a failed package explorer sync does not stop the page
        }
        }
        finally
        {
            // The release happens in the finally block, so the instance goes back to the pool even
            // when opening or reading the project throws.
            synchronized(pageContext)
            {
                rpxPool.releaseRPX(rpxInstance, "Main_Frame.jsp");
            }
        }
    
    }
    
    // The frameset has a 58-pixel banner row above a second frameset. That frameset splits into
    // explorer and content columns at a ratio of 1 to 3, and the explorer column holds a 28-pixel
    // toolbar above the explorer page.
    out.write(_jsp_string12, 0, _jsp_string12.length);
      
    out.write(_jsp_string2, 0, _jsp_string2.length);
    out.write(_jsp_string13, 0, _jsp_string13.length);
    out.write(_jsp_string14, 0, _jsp_string14.length);
    out.write(_jsp_string15, 0, _jsp_string15.length);
    out.write(_jsp_string16, 0, _jsp_string16.length);
    out.write(_jsp_string17, 0, _jsp_string17.length);
    out.write(_jsp_string18, 0, _jsp_string18.length);
    out.write(_jsp_string19, 0, _jsp_string19.length);
    out.print( "TopBannerFrame" );
    out.write(_jsp_string20, 0, _jsp_string20.length);
    out.write(_jsp_string21, 0, _jsp_string21.length);
    out.write(_jsp_string22, 0, _jsp_string22.length);
    out.write(_jsp_string23, 0, _jsp_string23.length);
    out.write(_jsp_string24, 0, _jsp_string24.length);
    out.print( "ExplorerFrame" );
    out.write(_jsp_string25, 0, _jsp_string25.length);
    out.print( "ContentFrame" );
    out.write(_jsp_string26, 0, _jsp_string26.length);
    // The content frame's source is the URL read from s_bnMainFrame earlier.
    out.print( sTemp31 );
    out.write(_jsp_string27, 0, _jsp_string27.length);
    out.write(_jsp_string28, 0, _jsp_string28.length);
    out.write(_jsp_string29, 0, _jsp_string29.length);
    out.write(_jsp_string30, 0, _jsp_string30.length);
    out.write(_jsp_string31, 0, _jsp_string31.length);


	} catch (Throwable e) {
	    // Any other throwable clears the buffered output and is passed to the page context's
	    // exception handling. A skip-page exception ends the page quietly, and the runtime's own
	    // skip exception prints its stack trace only when tracing is enabled.
	    if (!(e instanceof SkipPageException)){
		out = _jspx_out;
		if (out != null && out.getBufferSize() != 0)
		    out.clearBuffer();
		if (pageContext != null) pageContext.handlePageException(e);
	    }
	    else if (e instanceof WsSkipPageException)
              ((WsSkipPageException)e).printStackTraceIfTraceEnabled();
	}
	finally {
	    // Runs on every exit, including the early returns, and releases the page context whenever
	    // the factory was obtained.
	    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
	}
    }

    private static final char [] _jsp_string1 = "\r\n\r\n".toCharArray();
    
    private static final char [] _jsp_string2 = "\r\n".toCharArray();
    
    private static final char [] _jsp_string3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
        
    private static final char [] _jsp_string4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
            
    private static final char [] _jsp_string5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
        
    private static final char [] _jsp_string6 = " ".toCharArray();
    
    private static final char [] _jsp_string7 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
        
    /**
     * The text is left open after Login_Page.jsp, so the escaped query printed between this string
     * and _jsp_string9 becomes part of the login URL.
     */
    private static final char [] _jsp_string8 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
        
    private static final char [] _jsp_string9 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
        
    private static final char [] _jsp_string10 = "\r\n\t\t\r\n".toCharArray();
    
    private static final char [] _jsp_string11 = " \r\n".toCharArray();
    
    private static final char [] _jsp_string12 = "\r\n\r\n<HTML>\r\n\t<HEAD>\r\n\t\t".toCharArray();
        
    private static final char [] _jsp_string13 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
        
    private static final char [] _jsp_string14 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
        
    private static final char [] _jsp_string15 = "\r\n\t\t<TITLE>Rational RequisiteWeb</TITLE>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t\t//RATLC01020428 Save the Form values used for modification\r\n\t\t\tvar oJsonSavedFormValues = { };\r\n\t\t\twindow.name = 'MainReqWebFrame';\r\n\t\t\t\r\n\t\t\t\r\n\t\t</script>\r\n\t</HEAD>\r\n\t\r\n\t".toCharArray();
        
    private static final char [] _jsp_string16 = "<!-- This frameset holds all frames -->".toCharArray();
        
    private static final char [] _jsp_string17 = "\r\n\t<FRAMESET name=\"MainFrameSet\" border=0 frameSpacing=0 rows=\"58,*\" frameBorder=no topmargin=\"0\">\r\n\t\t\r\n\t\t".toCharArray();
        
    private static final char [] _jsp_string18 = "<!-- This frame represents the top page with logos -->".toCharArray();
        
    /**
     * Ends at an open name attribute. The frame name printed next is closed by the quote that
     * starts _jsp_string20.
     */
    private static final char [] _jsp_string19 = "\r\n\t\t<FRAME name=\"".toCharArray();
        
    private static final char [] _jsp_string20 = "\" marginWidth=0 marginHeight=0 src=\"TopBanner_Frame.jsp\" frameBorder=no noResize scrolling=no topmargin=\"0\">\r\n\t\t\r\n\t\t".toCharArray();
        
    private static final char [] _jsp_string21 = "<!-- This frameset represents package explorer frameset and the content frame -->".toCharArray();
        
    private static final char [] _jsp_string22 = "   \r\n\t\t<FRAMESET name=\"PkgExContentFrameSet\" border=2 frameSpacing=2 frameBorder=1 cols=\"*,3*\" topmargin=\"0\" leftmargin=\"0\" marginheight=\"0\" marginwidth=\"0\">\t\r\n\t\t\t\r\n\t\t\t".toCharArray();
        
    private static final char [] _jsp_string23 = "<!-- This frameset represents package explorer and its toolbar with action buttons (sync, search, refresh) -->".toCharArray();
        
    /**
     * Also ends at an open name attribute, which the explorer frame name and _jsp_string25
     * complete.
     */
    private static final char [] _jsp_string24 = "\r\n\t\t\t<FRAMESET name=\"PkgExplorerFrameSet\" rows=\"28,*\" framespacing=\"0\" border=\"1\" frameborder=yes topmargin=\"0\">\t\r\n\t\t\t\t<FRAME src=\"PackageExplorer_ToolBar.jsp\" name=\"PkgExplrToolBar\" scrolling=\"no\" marginwidth=\"0\" marginheight=\"0\">\r\n\t\t\t\t<FRAME name=\"".toCharArray();
        
    private static final char [] _jsp_string25 = "\" marginWidth=0 marginHeight=0 src=\"PackageExplorer_Page.jsp#CurrentItem\">\r\n\t\t\t</FRAMESET>\r\n\t\t\t\r\n\t\t\t<FRAME name=".toCharArray();
        
    /**
     * Closes the content frame's name, which is written without quotes, and opens its src
     * attribute for the content frame URL.
     */
    private static final char [] _jsp_string26 = " marginWidth=0 marginHeight=0 src=\"".toCharArray();
        
    private static final char [] _jsp_string27 = "\">\r\n\t\r\n\t\t</FRAMESET>\r\n\t\r\n\t\t".toCharArray();
        
    private static final char [] _jsp_string28 = "<noframes>\r\n    <body>\r\n\r\n        ".toCharArray();
        
    private static final char [] _jsp_string29 = "<!--Content-->".toCharArray();
        
    private static final char [] _jsp_string30 = "\r\n\r\n        <center>\r\n\r\n        <p><h2>Welcome!</h2>\r\n        <font SIZE=\"+1\">This Web site utilizes frames.  \r\n        <p>If you are reading this message, your browser does not support frames.  \r\n        </center>   \r\n\r\n    </body>\r\n</noframes>\r\n".toCharArray();
        
    private static final char [] _jsp_string31 = "\r\n\t</FRAMESET>\r\n</HTML>".toCharArray();
        
    private static ProtectedFunctionMapper _jspx_fnmap = null;

}
