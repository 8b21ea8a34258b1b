/*
 * Handles a request to delete one requirements view, and sends visitors who are not logged in to
 * the login page. A logged-in request first gets or creates a set of shared helper beans in
 * application, session and page scope, brings each one up to date with the current page context
 * and the trace setting, and loads the configuration and resource beans on first use. It then
 * borrows an instance from the RPX pool, opens or reuses the project, checks the view key, the
 * project's open mode and the user's permission, deletes the view, refreshes the package explorer
 * and redirects to the project or package page. Every exit after the instance is borrowed hands it
 * back through p_bnUtil.releaseRPXInstance. A request without a login gets a forward or a small
 * script page that sends the browser to Login_Page.jsp, chosen by the shape of the request URI.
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
import com.bravoria.reqweb.webclasses.ServView;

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
 * Each request runs through _jspService; the static helpers below only inspect the request URI and
 * query string, or read the session's ServGetParams.
 */
public final class _ReqsViewDel_5F_Ctl extends HttpJspBase implements JspClassInformation
 {

  /**
   * Names the included pages this page depends on, returned as-is by getDependants.
   */
  private static String [] _jspx_dependants;
  static {
    _jspx_dependants = new String[6];
    _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
    _jspx_dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
    _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
    _jspx_dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
    _jspx_dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
    _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
  }


  /**
   * True when the URI contains any of the five substrings, for example
   * "/app/ReqTabbedProp_Ctl.jsp"; such requests get the popup-aware login script instead of a
   * redirect that saves the requested page.
   */
  private static boolean isPopup(HttpServletRequest request) 
 {
	String requestPage = request.getRequestURI();
	return (	
		(requestPage.indexOf("Browser") != -1
		|| requestPage.indexOf("Popup") != -1
		|| requestPage.indexOf("ReqCreateFromAM_Ctl") != -1
		|| requestPage.indexOf("ReqTabbedProp_Ctl") != -1
		|| requestPage.indexOf("CQIntHandler_Ctl") != -1) 
	       );
 }

  /**
   * Matched by plain substring anywhere in the URI, so "/x/Reqs_Menu.jsp" counts as a menu page.
   */
  private static boolean isMenu(HttpServletRequest request) 
 {
	String requestPage = request.getRequestURI();
  	return(
		requestPage.indexOf("_Menu.jsp") != -1);
 }

  /**
   * A URI containing "_Ctl.jsp" marks an action page; without a login such a request is forwarded
   * straight to the login page rather than saved for later.
   */
  private static boolean isCtl(HttpServletRequest request) 
 {
	String requestPage = request.getRequestURI();
  	return(
		requestPage.indexOf("_Ctl.jsp") != -1);
 }
  /**
   * Package explorer page requests are treated like popups when no login is present.
   */
  private static boolean isPkgExplorerNonDisplay(
  HttpServletRequest request)
 {
	String sRequestPage = request.getRequestURI();
	return (sRequestPage.indexOf("PackageExplorer_Page.jsp") != -1);
 }

  /**
   * A MainFrame URI, or a query string containing "Export" anywhere, is not saved as a return
   * page; a null query string is checked first, so it counts as no match.
   */
  private static boolean isNotValid(HttpServletRequest request)
 {
	return ((request.getRequestURI().indexOf("MainFrame.jsp") != -1)
			|| ((request.getQueryString() != null) && (request.getQueryString().indexOf("Export") != -1))
		); 

 }

  /**
   * Delegates to the session's ServGetParams, so that bean must already be in session scope;
   * within _jspService it is created before the first call here.
   */
  private static String getParameter(PageContext pageContext, 
	String name)
 {
	ServGetParams svGetParams = 
		(ServGetParams) pageContext.getAttribute(
			"s_svGetParams", PageContext.SESSION_SCOPE);

	return (svGetParams.getParameter(pageContext, name));
 }

  /**
   * Same lookup as getParameter but returns every value of a repeated parameter.
   */
  private static String [] getParameterValues(PageContext pageContext, 
	String name)
 {
	ServGetParams svGetParams = 
		(ServGetParams) pageContext.getAttribute(
			"s_svGetParams", PageContext.SESSION_SCOPE);

	return (svGetParams.getParameterValues(pageContext, name));
 }

  private static boolean _jspx_isDebugClassFile = false;

 /**
  * Version string reported through getVersionInformation.
  */
 private static String _jspx_classVersion = new String("6.0.2.0"); 
  public boolean isDebugClassFile() { return _jspx_isDebugClassFile; }
  public String getVersionInformation() { return _jspx_classVersion; }
  public String[] getDependants() { return _jspx_dependants; }
  /**
   * Fixed chunks of markup and whitespace written to the response; they are built once and shared
   * by all requests.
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
    _jsp_string1 = "\r\n".toCharArray();
    _jsp_string2 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    // If the page was opened by another window, the script moves that opener's top frame to the
    // login page and closes itself; otherwise it moves this window's top frame.
    _jsp_string3 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
    _jsp_string4 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    _jsp_string5 = " ".toCharArray();
    _jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    // This chunk leaves the JavaScript string open after the login page name, so the escaped query
    // string printed between it and the next chunk becomes part of the URL.
    _jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
    _jsp_string8 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
    _jsp_string9 = "\r\n\r\n".toCharArray();
    _jsp_string10 = "\r\n\t\t\r\n".toCharArray();
    _jsp_string11 = " \r\n".toCharArray();
  }

  private static ProtectedFunctionMapper _jspx_fnmap = null;
  /**
   * Login state decides the path: a true s_bLogin session flag runs setup, project access and the
   * deletion, and everything else falls through to the login redirect at the end.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out = null;
    _ReqsViewDel_5F_Ctl page = this;
    JspWriter _jspx_out = null;


    try {

        _jspxFactory = JspFactory.getDefaultFactory();
        response.setContentType("text/html");
        // No error page, a session is required, an 8192-character buffer is used and it is flushed
        // automatically when full.
        pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
        application = pageContext.getServletContext();
        pageContext.getServletConfig();
        session = pageContext.getSession();
        out = pageContext.getOut();
        _jspx_out = out;

      out.write(_jsp_string1);
      // Sets UTF-8 before any request parameter is read, so that view keys and other values decode
      // with that charset.
      response.setContentType("text/html;charset=UTF-8");
      request.setCharacterEncoding("UTF-8");
	final String ua=request.getHeader("USER-AGENT");
	// Internet Explorer user agents get NO-CACHE and every other agent, or a missing header, gets
	// NO-STORE.
	if (ua != null && ua.indexOf("MSIE") != -1) 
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

	// A missing attribute and Boolean.FALSE both count as not logged in.
	Boolean bLoggedIn = (Boolean) session.getAttribute("s_bLogin");
	
	if (bLoggedIn != null && bLoggedIn.booleanValue()) 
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

	//---- Initialize or retrieve our beans and access backup values
      
  BeanApplication g_bnApplication = null;
  
	// Get-or-create under a lock on the application, so concurrent first requests end up sharing
	// one instance instead of each storing its own.
	synchronized (application)
	{
		g_bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication",
                							pageContext.APPLICATION_SCOPE);

		if (g_bnApplication == null)
		{
			g_bnApplication = new BeanApplication();
			pageContext.setAttribute("g_bnApplication", g_bnApplication,
                						pageContext.APPLICATION_SCOPE);
		}
	}


      out.write(_jsp_string1);
      
  BeanResource g_bnResource = null;
	synchronized (application) 
	{	
		g_bnResource = (BeanResource) pageContext.getAttribute("g_bnResource",
                       					pageContext.APPLICATION_SCOPE);
		if (g_bnResource == null) 
		{		
			g_bnResource = new BeanResource();
			pageContext.setAttribute("g_bnResource", g_bnResource,
            					pageContext.APPLICATION_SCOPE);
		}
	}


      out.write(_jsp_string1);
      
  BeanTrace p_bnTrace = null;
	// The page context is new for this request, so a page-scope bean found here can only have been
	// set earlier in the same request; the lock matches the pattern of the other scopes.
	synchronized (pageContext) 
	{
		p_bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace",
                       					pageContext.PAGE_SCOPE);

		if (p_bnTrace == null)
		{	
			p_bnTrace = new BeanTrace();

			pageContext.setAttribute("p_bnTrace", p_bnTrace,
            					pageContext.PAGE_SCOPE);
		}
	}


      out.write(_jsp_string1);
      
  BeanHTMLUtils s_bnHTMLUtils = null;
	// Session-scope beans are locked on the session, so two requests from one user create only a
	// single instance.
	synchronized (session) 
	{
		s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils",
                       					pageContext.SESSION_SCOPE);

		if (s_bnHTMLUtils == null)
		{
			s_bnHTMLUtils = new BeanHTMLUtils();

			pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils,
            					pageContext.SESSION_SCOPE);
		}

	}


      out.write(_jsp_string1);
ServRedir p_svRedir = null;
	synchronized (pageContext) 
	{
		p_svRedir = (ServRedir) pageContext.getAttribute("p_svRedir",
                       					pageContext.PAGE_SCOPE);

		if (p_svRedir == null)
		{	
			p_svRedir = new ServRedir();

			pageContext.setAttribute("p_svRedir", p_svRedir,
            					pageContext.PAGE_SCOPE);
		}
	}


      out.write(_jsp_string1);
ServRefresh s_svRefresh = null;
	synchronized (session) 
	{
		s_svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh",
                       					pageContext.SESSION_SCOPE);

		if (s_svRefresh == null)
		{
			s_svRefresh = new ServRefresh();

			pageContext.setAttribute("s_svRefresh", s_svRefresh,
            					pageContext.SESSION_SCOPE);
		}
	}


      out.write(_jsp_string1);
ServSession s_svSession = null;
	synchronized (session) 
	{
		s_svSession = (ServSession) pageContext.getAttribute("s_svSession",
                       					pageContext.SESSION_SCOPE);

		if (s_svSession == null)
		{
			s_svSession = new ServSession();

			pageContext.setAttribute("s_svSession", s_svSession,
            					pageContext.SESSION_SCOPE);
		}
	}


      out.write(_jsp_string1);
ServGetParams s_svGetParams = null;
	synchronized (session) 
	{
		s_svGetParams = ((ServGetParams) pageContext.getAttribute("s_svGetParams",
                       					pageContext.SESSION_SCOPE));

		if (s_svGetParams == null)
		{
			s_svGetParams = new ServGetParams();

			pageContext.setAttribute("s_svGetParams", s_svGetParams,
            					pageContext.SESSION_SCOPE);
		}
	}


      out.write(_jsp_string1);
ServTabbedReqProps s_svTabbedReqProps = null;
	synchronized (pageContext) 
	{
		s_svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute(
			"s_svTabbedReqProps", pageContext.PAGE_SCOPE);

		if (s_svTabbedReqProps == null)
		{
			s_svTabbedReqProps = new ServTabbedReqProps();

			pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps,
				pageContext.PAGE_SCOPE);
		}
	}


      out.write(_jsp_string1);
ServLocation p_svLocation = null;
	synchronized (pageContext) 
	{
		p_svLocation = (ServLocation) pageContext.getAttribute("p_svLocation",
                       					pageContext.PAGE_SCOPE);

		if (p_svLocation == null)
		{	
			p_svLocation = new ServLocation();

			pageContext.setAttribute("p_svLocation", p_svLocation,
            					pageContext.PAGE_SCOPE);
		}
	}


      out.write(_jsp_string1);
      
BeanMainFrame s_bnMainFrame = null;
	// Must be in session since cannot have a reference to a page context within it
	synchronized (session) 
	{
		s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame",
                       					pageContext.SESSION_SCOPE);

		if (s_bnMainFrame == null)
		{
			s_bnMainFrame = new BeanMainFrame();

			pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame,
            					pageContext.SESSION_SCOPE);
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
      
BeanHelp g_bnHelp = null;
	synchronized (application)
	{
		g_bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp",
                							pageContext.APPLICATION_SCOPE);

		if (g_bnHelp == null)
		{
			g_bnHelp = new BeanHelp();
			pageContext.setAttribute("g_bnHelp", g_bnHelp,
                						pageContext.APPLICATION_SCOPE);
		}
	}


      out.write(_jsp_string1);
      
	// Help needs the resource bean; on a request where resources are not loaded yet, help stays
	// uninitialized and the check runs again on the next request.
	if (!g_bnHelp.getInitialized())
	{
		// initialize the help from the resource bean
		g_bnHelp.initialize(g_bnResource);
	}
	if (!g_bnHelp.getInitialized())
	{
	  p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
	}
	g_bnHelp.setServletContext(application);
	g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());

      out.write(_jsp_string9);
      out.write(_jsp_string1);
      s_bnHTMLUtils.setServletContext(application);
s_bnHTMLUtils.setSession(session);
p_bnTrace.setServletContext(application);
p_bnTrace.setSession(session);
s_bnMainFrame.setServletContext(application);
s_bnMainFrame.setSession(session);
	String s_sLog = null;
	// The trace level is cached in the session; if no log parameter is given, the null stored here
	// leaves the attribute unset, so the parameter is looked for again next time. Example: log=2
	// turns traces on, and log=abc leaves them as they were.
	s_sLog = (String)session.getAttribute("log");
	if (s_sLog == null)
	{
		s_sLog = getParameter(pageContext, "log");
		session.setAttribute("log", s_sLog);
	}
	if (s_sLog != null)
	{
      // log=0 shuts the traces off
		try
		{
			p_bnTrace.setShowTraces(0 < Integer.parseInt(s_sLog));
		}
		catch (Exception e)
		{
			// a non-numeric log value leaves the trace setting unchanged
		}
	}
  // sync all used beans with the initial trace settings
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

	// Beans kept across requests still hold an old page context, so an initialized one gets only
	// the new context instead of a full initialize.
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

	// Trace text collected so far is written into the response body after each setup stage.
	out.print(p_bnTrace.outputTraces());
	out.print(p_svRedir.outputTraces());

	// Runs only until the application bean reports itself initialized; a failed initialize is
	// traced and the next request tries again.
	if (!g_bnApplication.getInitialized())
 {

		p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

		// For a real path of "/srv/app" the result is "/srv/app/WEB-INF/classes/config.txt"; the
		// separator is added only when missing.
		String sPath = pageContext.getServletContext().getRealPath("/");
		if (!sPath.endsWith(File.separator)) 
		{
			sPath = sPath + File.separator; 
		}
		sPath += "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";

		p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sPath);

		// check to make sure file exists
		File fInit = new File(sPath);
		// Without a readable configuration file the page shows an error pointing to the login page
		// and stops before any project access.
		if (!fInit.exists() || !fInit.canRead())
		{
			p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sPath);

			p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + sPath, "Login_Page.jsp");

	  		// for p_svRedir
	  		out.print(p_bnTrace.outputTraces());
			out.print(p_svRedir.outputTraces());
 			return;
		}

		// for g_bnApplication
		try 
		{
			// The servlet context is set before initialize so that the bean can use it while
			// loading; an exception is traced and processing continues with the bean still
			// uninitialized.
			g_bnApplication.setServletContext(application);
			g_bnApplication.initialize(sPath);
			g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
			p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
		}
		catch(Exception e)
		{
			g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e );
		}
	}
	out.print(p_bnTrace.outputTraces());
	out.print(g_bnApplication.outputTraces());

	// The resource locale comes from the application bean, so this must follow the configuration
	// load above.
	if (!g_bnResource.getInitialized()) 
	{
		p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");		

		try 
		{
			g_bnResource.setServletContext(application);
			g_bnResource.initialize(new Locale(
				g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));			
		}
		catch(Exception e) 
		{
			g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
		}
	}
	out.print(p_bnTrace.outputTraces());
	out.print(g_bnResource.outputTraces());

 
	// Refresh and session beans follow the same rule: a full initialize once, then only a new page
	// context on later requests.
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

 
	// HTML utilities need no page context; servlet context and session are set again here although
	// they were already set earlier in the request.
	if (!s_bnHTMLUtils.getInitialized()) 
	{
		p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
		s_bnHTMLUtils.setServletContext(application);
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

	// The first request only initializes the main-frame bean; later requests pass the request and
	// help bean to processContentFrame.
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
      
  RPXPoolManager g_bnRPXPoolMgr = null;
	synchronized (application)
	{
		// The pool manager lives under the application key "s_bnRPXPoolMgr", not under its
		// variable name, so lookups must use that key.
		g_bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr",
			pageContext.APPLICATION_SCOPE);

		if (g_bnRPXPoolMgr == null)
		{
			g_bnRPXPoolMgr = new RPXPoolManager();
			pageContext.setAttribute("s_bnRPXPoolMgr", g_bnRPXPoolMgr,
				pageContext.APPLICATION_SCOPE);
		}
	}

      out.write(_jsp_string1);
      
	ServProject s_svProj = null;
	synchronized (session)
	{
		s_svProj = (ServProject) pageContext.getAttribute("s_svProj", pageContext.SESSION_SCOPE);

		if (s_svProj == null)
		{   		
			s_svProj = new ServProject();
			pageContext.setAttribute("s_svProj", s_svProj, pageContext.SESSION_SCOPE);
		}
	}

      out.write(_jsp_string1);
      
	ServUser s_svUser = null;
	synchronized(session)
	{
		s_svUser = (ServUser) pageContext.getAttribute("s_svUser", pageContext.SESSION_SCOPE);

		if (s_svUser == null)
		{   		
			s_svUser = new ServUser();
			pageContext.setAttribute("s_svUser", s_svUser, pageContext.SESSION_SCOPE);
		}
	}

      out.write(_jsp_string1);
      
	ServPkgExplorer s_svPkgExplorer = null;
	synchronized(session)
	{
		s_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer",
															pageContext.SESSION_SCOPE);

		if (s_svPkgExplorer == null)
		{   		
			s_svPkgExplorer = new ServPkgExplorer();
			pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, pageContext.SESSION_SCOPE);
		}
	}

      out.write(_jsp_string9);
      
			String rpxLogin=g_bnApplication.getRPXUserID().trim();
			String rpxDomain=g_bnApplication.getRPXDomain().trim();
			String rpxServer=g_bnApplication.getRPXServerName().trim();
			String rpxPassword=g_bnApplication.getRPXPassword().trim();
			int bUse3Tier=0;

			// Set last defaults
			s_svProj.setShowTraces(p_bnTrace.getShowTraces());
			s_svUser.setShowTraces(p_bnTrace.getShowTraces());
			s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());
		    
			// Only install types "1" and "2" are accepted; any other value, or an exception from
			// the getter or trim, shows an error and ends the request before the pool is used.
			String rpxInstallType = "1"; 
			try
			{
				rpxInstallType = g_bnApplication.getRPXInstallType().trim();
				p_bnTrace.trace("SvcRPXObjects: install type: " + rpxInstallType);
			  	if(!rpxInstallType.equals("1") && !rpxInstallType.equals("2"))
					throw new IllegalStateException();
			}
			catch(Exception e)
			{
				p_svRedir.showError(g_bnResource.resStr(85500)
                             +g_bnResource.resStr(85303), "");
									   
        // Print traces even when redirect done
        out.print(p_svRedir.outputTraces());
        out.print(p_bnTrace.outputTraces());
      
 
        return;
			}

			out.print(p_bnTrace.outputTraces());

			// s_svProj, s_svUser and s_svPkgExplorer must be initialized before the page can go on
			ServReqWebServlet servArray[] = new ServReqWebServlet[3];
			servArray[0] = s_svProj;
			servArray[1] = s_svUser;
			servArray[2] = s_svPkgExplorer;

			// Runs in array order: project, user, then package explorer, each initialized once or
			// handed the new page context.
			for (int i = 0; i < servArray.length; i++)
			{
				ServReqWebServlet servItem = servArray[i];

				if (!servItem.getInitialized())
				{
					p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
					servItem.initialize(pageContext);
				}
				else
				{
					servItem.setPageContext(pageContext);
					p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
				}
			out.print(p_bnTrace.outputTraces());
			out.print(servItem.outputTraces());
				// A servlet that is still uninitialized after its attempt stops the request here;
				// no pooled instance has been borrowed yet, so nothing needs releasing.
				if (!servItem.getInitialized())
				{
					p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
					return;
				}
			}


      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      
 	ServView s_svView = null;
	synchronized (session)
	{
		s_svView = (ServView) pageContext.getAttribute("s_svView",
                                       pageContext.SESSION_SCOPE);

		if (s_svView == null)
		{
			s_svView = new ServView();
			pageContext.setAttribute("s_svView", s_svView,
                							pageContext.SESSION_SCOPE);
		}
	}

      out.write(_jsp_string1);
      
  BeanUtil p_bnUtil = null;
	synchronized (pageContext)
	{
		p_bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil",
                							pageContext.PAGE_SCOPE);

		if (p_bnUtil == null)
		{
			p_bnUtil = new BeanUtil();

			pageContext.setAttribute("p_bnUtil", p_bnUtil,
                							pageContext.PAGE_SCOPE);
		}
	}

      out.write(_jsp_string9);
      
// Obtain and hold pooled RPX instance for duration of request
RPXPool feRPXPool = g_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePath());
// The page name passed in tags the borrowed instance and is passed again on every release below.
RPXInstance feRPX = feRPXPool.getRPX("ReqsViewDel_Ctl.jsp");

// fetch project unless we're already connected to one
Project feProj = null;
try
{
// A pooled instance may already hold an open project; then only the project info is reread and the
// session's login is checked against it.
feProj = feRPX.getProject();
if (feProj != null)
{
        // project is opened; check our current login against it
        s_svProj.readProjInfo(feRPX);
        s_svProj.checkNchangeLoginUser(s_svSession.getUserID(),s_svSession.getUserPWD());
        s_svSession.setProjGUID(feProj.getGUID());
}
else
{
	// Otherwise the project is opened from the session's RQS path with the user's host ID,
	// credentials and the project's relation option, and its GUID is stored in the session.
	feProj = feRPX.openProject(s_svSession.getRQSFilePath(),
			s_svUser.userHostID(pageContext),
			s_svSession.getUserID(),
			s_svSession.getUserPWD(),
			(s_svProj.getEnumRelProjOptionAsSpecified()) );

        s_svProj.readProjInfo(feRPX);
        s_svSession.setProjGUID(feProj.getGUID());
}

// Exposes the pool and instance to the rest of this request under page scope.
synchronized (pageContext)
{
	pageContext.setAttribute("oRPXPool", feRPXPool,
		pageContext.PAGE_SCOPE);

	pageContext.setAttribute("oRPXInstance", feRPX,
		pageContext.PAGE_SCOPE);
}

feRPX.getBeanRPX();
}
catch (Exception e)
{
	// Any failure while getting or opening the project gives the instance back before the
	// exception leaves the page.
	p_bnUtil.releaseRPXInstance(feRPXPool,feRPX,"ReqsViewDel_Ctl.jsp");
	throw e;
}


      out.write(_jsp_string9);

	// set all servlet traces
	s_svView.setShowTraces(p_bnTrace.getShowTraces());

 // Call initialize() on object only if it has not already been invoked
    if (!s_svView.getInitialized())
    {
	p_bnTrace.trace("SvcRPXObjects: servlet s_svView"+
		"is not initialized");
	s_svView.initialize(pageContext);
  	
    } 
    else
    {
	// Dont initialized, but reset the page context
	s_svView.setPageContext(pageContext);
	p_bnTrace.trace("SvcRPXObjects: servlet s_svView is initialized;"+
		" reset page context");
    }

      out.print(p_bnTrace.outputTraces());
      out.print(s_svView.outputTraces());
      out.write(_jsp_string9);

try
{

      out.write(_jsp_string1);

	// A view can only be deleted if the project is neither read-only nor opened exclusively
	if (!feProj.IsOpenedReadOnly() && !feProj.IsOpenedExclusive())
	{
      
		// Example: ViewKey=17 gives 17, while a missing or non-numeric parameter throws, is traced
		// and becomes 0.
		int s_nViewKey =0;
		try 
		{
			
        		s_nViewKey = Integer.parseInt(
					getParameter(pageContext, "ViewKey"));
        	}
		catch (Exception e) 
		{
			p_bnTrace.trace("ReqsViewDel_Ctl: could not get view key: " + e);
			s_nViewKey = 0;
		}
		
		// A zero key releases the instance and shows an error that leads to the home page, before
		// any view lookup.
		if(s_nViewKey ==0)
		{
  			p_svRedir.trace("ReqsViewDel_Ctl: View Key is zero");
			p_bnUtil.releaseRPXInstance(feRPXPool,feRPX,"ReqsViewDel_Ctl.jsp");
			p_svRedir.showError(g_bnResource.resStr(43200),
								s_bnMainFrame.getHomePageURL());
		    	out.print(p_svRedir.outputTraces());
			return;
		}
		out.print(p_bnTrace.outputTraces());

		View	viewObj = null;
		// If the view cannot be read, redirect the user
		// to the application main page.
		int view_typ =0;
		int pkgkey = 0;
		try
		{
			// The view is read by its key as a string; any failure here, such as a key that does
			// not exist, releases the instance and reports the key and the exception.
			viewObj = new View(feProj.getView(String.valueOf(s_nViewKey), 1));
			pkgkey = viewObj.getPackageKey();

		}catch(Exception ex)
		{
			p_svRedir.trace("ReqsViewDel_Ctl: View object is null");
			p_bnUtil.releaseRPXInstance(feRPXPool,feRPX,"ReqsViewDel_Ctl.jsp");
		    	p_svRedir.showError(g_bnResource.resStr(43203)+s_nViewKey+"<br>"
							+g_bnResource.resStr(43204)+ex,
							s_bnMainFrame.getHomePageURL());
			out.print(p_svRedir.outputTraces());
			return;
		}
		// A negative key that still yields a view skips the delete block below but goes on to
		// refresh the package explorer and redirect.
		p_bnTrace.trace("ReqsViewDel_Ctl: got view by key: " +
		  	s_nViewKey);

		// Delete the view with the given view key
		if (0 < s_nViewKey)
		{
  			// Without this permission the user gets an error that links to a view URL, and nothing
  			// is deleted.
  			if(!viewObj.IsPermitted(15))
			{
				p_svRedir.trace("ReqsViewDel_Ctl: user does not have permissions to delete view");
				p_bnUtil.releaseRPXInstance(feRPXPool,feRPX,"ReqsViewDel_Ctl.jsp");
			        p_svRedir.showError(g_bnResource.resStr(101801), s_bnMainFrame.getViewURL(8, 0, null));
				out.print(p_svRedir.outputTraces());			
				return;
			}
			
			try 
			{
				
				// A failed delete releases the instance and reports the key together with the
				// exception text.
				viewObj.Delete();
			}
			catch (Exception e)
			{
				p_svRedir.trace("ReqsViewDel_Ctl: could not delete view: " + e);
				p_bnUtil.releaseRPXInstance(feRPXPool,feRPX,"ReqsViewDel_Ctl.jsp");
			        p_svRedir.showError(g_bnResource.resStr(43205)+s_nViewKey+"<br>"
							 +g_bnResource.resStr(43206)+e,
							s_bnMainFrame.getHomePageURL());
				out.print(p_svRedir.outputTraces());
				return;
			}
			p_bnTrace.trace("ReqsViewDel_Ctl: Deleted view with key: " +
					 s_nViewKey);
		}
		out.print(p_bnTrace.outputTraces());
			
		// The session's view key is set to 0 so it no longer refers to the deleted view.
		s_nViewKey = 0;
		s_svView.setSessionViewKey(s_nViewKey);

		// Set the Package explorer so that the parent is refreshed
		try 
		{
			// Refreshes the package that held the view, using the package key read before the
			// delete; a failure releases the instance and shows an error with an empty target.
			s_svPkgExplorer.reExpandPkg(pageContext, pkgkey);
 
			// also expand the parent node if the package is not the root
			if (pkgkey != s_svPkgExplorer.getRootPackageID())
			{
				int parent = s_svPkgExplorer.getPackage(pageContext, pkgkey).getPackageKey();
				s_svPkgExplorer.reExpandPkg(pageContext, parent);
			}
		}
		catch (Exception e) 
		{
			p_bnTrace.trace("ReqsViewDel_Ctl: " + "Exception occurred while refreshing the package explorer: " + e);
			p_bnTrace.outputTraces();
			p_bnUtil.releaseRPXInstance(feRPXPool,feRPX,"ReqsViewDel_Ctl.jsp");
			p_svRedir.showError(g_bnResource.resStr(87604)+e, "");
			return;
		}

		// Makes the package that held the view the current explorer selection.
		s_svPkgExplorer.setCurrNodeType(1);
		s_svPkgExplorer.setCurrContents(pkgkey, pkgkey);

		// Last, redirect		
  		if(pkgkey == s_svPkgExplorer.getRootPackageID())
		{
			// The root package redirects to the project page; any other package redirects to its
			// own page, for example "PkgKey=42".
			p_svRedir.reqWebReDir(
				s_bnMainFrame.getProjURL(1, null));
		}
		else
		{
			p_svRedir.reqWebReDir(
				s_bnMainFrame.getPkgURL(1, "PkgKey="+pkgkey));

		}

      out.write(_jsp_string1);

		// Normal exit: the instance goes back to the pool after the redirect has been issued.
		p_bnUtil.releaseRPXInstance(feRPXPool,feRPX,"ReqsViewDel_Ctl.jsp");
		return;
	}
	else
	{
		// Read-only or exclusively opened projects end here: release, then an error that links to
		// a view URL.
		p_svRedir.trace("ReqsViewDel_Ctl: project is read-only, can't delete view");
		p_bnUtil.releaseRPXInstance(feRPXPool,feRPX,"ReqsViewDel_Ctl.jsp");
		p_svRedir.showError(g_bnResource.resStr(101800), s_bnMainFrame.getViewURL(8, 0, null));


		 out.print(p_svRedir.outputTraces());
		
 		
		return;
	}

}

	catch (Exception e)
	{
		// Failures inside the delete block that were not handled above release the instance and
		// are rethrown.
		if (feRPX != null)
			p_bnUtil.releaseRPXInstance(feRPXPool,feRPX,"ReqsViewDel_Ctl.jsp");
		throw e;	
	    	
	}
	}

 // Reached only without a login; popups, menus, package explorer pages and URIs rejected by
 // isNotValid skip this block and get the opener-aware script at the end.
 if (!isPkgExplorerNonDisplay(request) && !isPopup(request) && !isMenu(request) && !isNotValid(request)) 
 {
	if (isCtl(request)) 
	{

      out.write(_jsp_string5);
      // Action pages are forwarded to the login page on the server, with no return page saved.
      pageContext.forward("Login_Page.jsp");
      return;
	}

	// Saves the requested page so it can be returned to after login. Example:
	// "/x/Reqs.jsp?showMainFrame=true&a=1" is stored as "/x/Reqs.jsp?&a=1".
	String sRedirPage = request.getRequestURI();
	if (request.getQueryString() != null)
	{
		sRedirPage+="?"+request.getQueryString();
	}
	sRedirPage=sRedirPage.replaceFirst("showMainFrame=true","");
	session.setAttribute("s_sRequestPage", sRedirPage);


      out.write(_jsp_string6);
      out.write(_jsp_string7);
      // the query string is placed inside a quoted JavaScript string
      String sQuery = "?" + request.getQueryString();
      // Backslashes are doubled first so the escapes added next stay single; quotes are escaped
      // because the string sits inside single quotes, and "<" becomes \x3C so the text cannot
      // close the script tag.
      out.print(sQuery.replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\x3C"));
      out.write(_jsp_string8);
      return;
	}

      // Popup-aware login page: the script redirects the opener window when there is one and
      // closes itself.
      out.write(_jsp_string2);
      out.write(_jsp_string3);
      out.write(_jsp_string4);
      return;
    
    } catch( Throwable t ) {
    // Page-skip signals end the page quietly; any other throwable clears the buffered output and
    // goes to the page context's exception handling.
    if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      else if (t instanceof WsSkipPageException){
        ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
    }
    finally {
      // Runs on every exit, including the early returns, so the page context is always given back
      // to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
