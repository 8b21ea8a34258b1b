/*
 * Handles the form post that creates a discussion in a requirements project. It first checks the
 * session login flag; a request without it gets a small page that sends the browser to
 * Login_Page.jsp, or is forwarded there for _Ctl pages. Otherwise it fetches or creates a chain of
 * application-, session- and page-scoped helper beans, copies the trace flag into them, and either
 * initializes each one or hands it the current PageContext. It then borrows an RPX instance from a
 * pool keyed by the session's project file, opens or reuses the project, and builds participant,
 * group and requirement collections from request parameters. Finally it adds and saves the
 * discussion and redirects to the discussion list, with each error path after borrowing releasing
 * the instance before it returns.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Discussion;
import com.bravoria.reqpro.rpx.Discussions;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx._ReqProCollection;
import com.bravoria.reqweb.webclasses.ServGetParams;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.StringTokenizer;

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

import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * JSP page class: the container calls _jspService for each request, and the three
 * JspClassInformation getters return the static metadata set in the first static block.
 */
public final class _DiscCreate_5F_Ctl
extends HttpJspBase
implements JspClassInformation {

  public _DiscCreate_5F_Ctl( ) {
  }

  /**
   * Returns the static array itself, so every caller shares the same six entries filled at class
   * load.
   */
  public String[] getDependants() {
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
   * Each dependant entry is an included page path followed by '^'-separated modification data; the
   * array is sized to exactly six.
   */
  private static String[] _jspx_dependants;
  private static String _jspx_classVersion;
  private static boolean _jspx_isDebugClassFile;
  private static ProtectedFunctionMapper _jspx_fnmap = null;

  /**
   * Runs once at class load; index ends at 6, the array length, so adding an included page also
   * means enlarging the array.
   */
  static
  {
    _jspx_classVersion = new String("6.0.2.0");
    _jspx_isDebugClassFile = false;
    _jspx_dependants = new String[6];
    int index = 0;
    _jspx_dependants[index++] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
    _jspx_dependants[index++] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
    _jspx_dependants[index++] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
    _jspx_dependants[index++] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
    _jspx_dependants[index++] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
    _jspx_dependants[index++] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
  }

/**
 * Substring test on the whole URI, not a path match, so a URI such as /app/ReqBrowser_Page.jsp
 * counts as a popup; used only when the user is not logged in.
 */
private static boolean isPopup(HttpServletRequest httprequest)
{
	String s = httprequest.getRequestURI();
	return s.indexOf("Browser") != -1 || s.indexOf("Popup") != -1 || s.indexOf("ReqCreateFromAM_Ctl") != -1 || s.indexOf("ReqTabbedProp_Ctl") != -1 || s.indexOf("CQIntHandler_Ctl") != -1;
}

/**
 * True for any URI containing _Menu.jsp; such requests get the script login page rather than a
 * stored return URL.
 */
private static boolean isMenu(HttpServletRequest httprequest)
{
	String s = httprequest.getRequestURI();
	return s.indexOf("_Menu.jsp") != -1;
}

/**
 * Control pages are forwarded straight to the login page instead of getting a script page.
 */
private static boolean isCtl(HttpServletRequest httprequest)
{
	String s = httprequest.getRequestURI();
	return s.indexOf("_Ctl.jsp") != -1;
}

private static boolean isPkgExplorerNonDisplay(HttpServletRequest httprequest)
{
	String s = httprequest.getRequestURI();
	return s.indexOf("PackageExplorer_Page.jsp") != -1;
}

/**
 * True for the main frame page, or when the query string contains Export anywhere, e.g.
 * ?mode=Export1; a null query string alone does not make a request invalid.
 */
private static boolean isNotValid(HttpServletRequest httprequest)
{
	String s = httprequest.getRequestURI();
	if (s.indexOf("MainFrame.jsp") != -1)
		return true;
	return (httprequest.getQueryString() != null && httprequest.getQueryString().indexOf("Export") != -1);
}

/**
 * Reads through the session-scoped ServGetParams (scope 3 is PageContext.SESSION_SCOPE), not the
 * raw request, so it can only be used after _jspService has stored and initialized s_svGetParams.
 */
private static String getParameter(PageContext pagecontext, String s)
{
	ServGetParams servgetparams = (ServGetParams)pagecontext.getAttribute("s_svGetParams", 3);
	return servgetparams.getParameter(pagecontext, s);
}

/**
 * Same lookup as getParameter, returning every value of a repeated field such as Participants or
 * Groups.
 */
private static String[] getParameterValues(PageContext pagecontext, String s)
{
	ServGetParams servgetparams = (ServGetParams)pagecontext.getAttribute("s_svGetParams", 3);
	return servgetparams.getParameterValues(pagecontext, s);
}

// Escapes text for use inside a single-quoted JavaScript string; null stays null.
private static String escapeJs(String s)
{
	if (s == null)
		return null;
	// Backslash is doubled first, so the backslashes added by later replacements are not doubled
	// again; e.g. a'b becomes a\'b, and '<' becomes \x3c so the text cannot close the surrounding
	// script tag.
	return s.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"").replace("<", "\\x3c").replace("\r", "\\r").replace("\n", "\\n");
}

// Escapes text for display inside HTML markup; null stays null.
private static String escapeHtml(String s)
{
	if (s == null)
		return null;
	// '&' is replaced first so the entities added afterwards are not escaped again; e.g. <a&b>
	// becomes &lt;a&amp;b&gt;.
	return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
}

  /**
   * Does the whole request in one pass inside a single outer try, so any Throwable reaches the
   * page error handler and the finally block returns the PageContext.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Session enabled, 8192-character buffer with autoflush; buffered output is what the error
      // handler clears before reporting a failure.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(_jsp_string1);

	response.setContentType("text/html;charset=UTF-8");
	// The request encoding is set here, before this method reads any parameter, so form text such
	// as MessageSubject is decoded as UTF-8.
	request.setCharacterEncoding("UTF-8");

	//
	// Set CACHE HEADER for Netscape
	//

	String sUserAgent = request.getHeader("USER-AGENT");

	// A missing user agent header, or one without MSIE, gets NO-STORE; headers containing MSIE get
	// NO-CACHE.
	if (sUserAgent == null || sUserAgent.indexOf("MSIE") == -1)
	{
		response.setHeader("CACHE-CONTROL", "NO-STORE");
	}
	else
	{
		response.setHeader("CACHE-CONTROL", "NO-CACHE");
	}
	
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);

	// A missing or false s_bLogin session flag means not logged in; each of the three branches
	// below ends at the return, so none of the bean setup runs for such requests.
	Boolean bLogin = (Boolean) session.getAttribute("s_bLogin");
	if (bLogin == null || !bLogin.booleanValue()) {
		// Popup, menu, package explorer and main frame or export requests get a script page that
		// moves the opener's top window, or this top window, to the login page and closes a popup.
		if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request)) {
		
      out.write(_jsp_string2);
      out.write(_jsp_string3);
      out.write(_jsp_string4);
		
		}
		else if (isCtl(request))
		{
		
      out.write(_jsp_string5);
      // Control pages are forwarded on the server side; only a single space has been written
      // before this, which the buffer still holds.
      pageContext.forward("Login_Page.jsp" );
		
		}
		else {
			// Other pages build their full URI plus query string and store it in the session under
			// s_sRequestPage before the browser is sent to the login page.
			String sRequestURI = request.getRequestURI();
			if (request.getQueryString() != null) {
				sRequestURI += "?" + request.getQueryString();
			}
			
			// Remember the requested page without the main frame flag.
			sRequestURI = sRequestURI.replaceFirst("showMainFrame=true", "");
			
			session.setAttribute("s_sRequestPage", sRequestURI);
		
      out.write(_jsp_string6);
      out.write(_jsp_string7);
      // The query string is escaped for the single-quoted JavaScript literal that _jsp_string7
      // opens and _jsp_string8 closes, so it is appended to Login_Page.jsp in the location
      // assignment.
      out.print( "?" + escapeJs(request.getQueryString()) );
      out.write(_jsp_string8);
		
		}
		
		return;
	}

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

	com.bravoria.reqweb.webclasses.BeanApplication g_bnApplication = null;

	// Application-scoped beans are fetched or created while holding the ServletContext lock, so
	// two concurrent first requests cannot each store their own instance; the same get-or-create
	// pattern repeats below with the session as lock for session beans and the PageContext for
	// page beans.
	synchronized(application)
	{
		// Get the application bean from the application scope.
		// Create an instance only if not found.
		//
		g_bnApplication = (com.bravoria.reqweb.webclasses.BeanApplication)pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
		if (g_bnApplication == null)
		{
			g_bnApplication = new com.bravoria.reqweb.webclasses.BeanApplication();
			pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
		}
	}

      out.write(_jsp_string1);

	com.bravoria.reqweb.webclasses.BeanResource g_bnResource = null;


	synchronized(application)
	{
		//------------------------------------------------------------
		// Get the Resources bean.
		// Create a new instance if necessary.
		//------------------------------------------------------------
		g_bnResource = (com.bravoria.reqweb.webclasses.BeanResource)pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
		if (g_bnResource == null)
		{
			g_bnResource = new com.bravoria.reqweb.webclasses.BeanResource();
			pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
		}
	}

      out.write(_jsp_string1);

	com.bravoria.reqweb.webclasses.BeanTrace p_bnTrace = null;

	// PAGE_SCOPE attributes live only as long as this PageContext, so page beans such as p_bnTrace
	// are effectively created again for each request.
	synchronized(pageContext)
	{
		// Get the BeanTrace from the pageContext, or create a new one.
		//
		p_bnTrace = (com.bravoria.reqweb.webclasses.BeanTrace)pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);

		if (p_bnTrace == null)
		{
			p_bnTrace = new com.bravoria.reqweb.webclasses.BeanTrace();
			pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
		}
	}

      out.write(_jsp_string1);

	com.bravoria.reqweb.webclasses.BeanHTMLUtils s_bnHTMLUtils = null;

	// Session beans are locked on the session object, which keeps two requests from one user from
	// creating separate copies.
	synchronized(session)
	{
		s_bnHTMLUtils = (com.bravoria.reqweb.webclasses.BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
		
		if (s_bnHTMLUtils == null)
		{
			s_bnHTMLUtils = new com.bravoria.reqweb.webclasses.BeanHTMLUtils();
			pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
		}
	}

      out.write(_jsp_string1);

	com.bravoria.reqweb.webclasses.ServRedir p_svRedir = null;

	synchronized(pageContext)
	{
		p_svRedir = (com.bravoria.reqweb.webclasses.ServRedir)pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
		
		if (p_svRedir == null)
		{
			p_svRedir = new com.bravoria.reqweb.webclasses.ServRedir();
			pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
		}	
	}

      out.write(_jsp_string1);

	com.bravoria.reqweb.webclasses.ServRefresh s_svRefresh = null;

	synchronized(session)
	{
		s_svRefresh = (com.bravoria.reqweb.webclasses.ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
		
		if (s_svRefresh == null)
		{
			s_svRefresh = new com.bravoria.reqweb.webclasses.ServRefresh();
			pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
		}	
	}

      out.write(_jsp_string1);

	com.bravoria.reqweb.webclasses.ServSession s_svSession = null;
	
	synchronized(session)
	{
		s_svSession = (com.bravoria.reqweb.webclasses.ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
		
		if (s_svSession == null)
		{
			s_svSession = new com.bravoria.reqweb.webclasses.ServSession();
			pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
		}	
	}

      out.write(_jsp_string1);

	com.bravoria.reqweb.webclasses.ServGetParams s_svGetParams = null;
	
	// s_svGetParams is the bean that the static getParameter helpers read back from session scope.
	synchronized (session)
	{
		s_svGetParams = (com.bravoria.reqweb.webclasses.ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
	
		if (s_svGetParams == null)
		{
			s_svGetParams = new com.bravoria.reqweb.webclasses.ServGetParams();
			pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
		}
	}
	

      out.write(_jsp_string1);

	com.bravoria.reqweb.webclasses.ServTabbedReqProps s_svTabbedReqProps = null;
	
	synchronized (pageContext)
	{	
		s_svTabbedReqProps = (com.bravoria.reqweb.webclasses.ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
		
		if (s_svTabbedReqProps == null)		
		{
			s_svTabbedReqProps = new com.bravoria.reqweb.webclasses.ServTabbedReqProps();
			pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
		}
	}	

      out.write(_jsp_string1);

	com.bravoria.reqweb.webclasses.ServLocation p_svLocation = null;
	
	synchronized (pageContext)
	{	
		p_svLocation = (com.bravoria.reqweb.webclasses.ServLocation)pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
		
		if (p_svLocation == null)
		{
			p_svLocation = new com.bravoria.reqweb.webclasses.ServLocation();
			pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
		}
	}

      out.write(_jsp_string1);

	com.bravoria.reqweb.webclasses.BeanMainFrame s_bnMainFrame = null;
	
	synchronized (session)
	{	
		s_bnMainFrame = (com.bravoria.reqweb.webclasses.BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
		
		if (s_bnMainFrame == null)
		{
			s_bnMainFrame = new com.bravoria.reqweb.webclasses.BeanMainFrame();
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

	com.bravoria.reqweb.webclasses.BeanHelp g_bnHelp = null;

	synchronized(application)
	{
		//------------------------------------------------------------
		// Get the Help bean.
		// Create a new instance if necessary.
		//------------------------------------------------------------
		g_bnHelp	= (com.bravoria.reqweb.webclasses.BeanHelp)pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
		if (g_bnHelp == null)
		{
			g_bnHelp = new com.bravoria.reqweb.webclasses.BeanHelp();
			pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
		}
	}

      out.write(_jsp_string1);

	//------------------------------------------------------------
	// Initialize g_bnHelp from g_bnResource if needed.
	//------------------------------------------------------------
	if (!g_bnHelp.getInitialized())
	{
		g_bnHelp.initialize(g_bnResource);
	}

	//
	// If the help bean is still not initialized, the resource bean
	// is not ready yet.
	//
	if (!g_bnHelp.getInitialized())
	{
		p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
	}

	//
	// Be sure to set the servlet context again, just in case.
	//
	
	g_bnHelp.setServletContext(application);
	g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());

      out.write(_jsp_string9);
      out.write(_jsp_string1);

	// Set the Application
	//
	s_bnHTMLUtils.setServletContext(application);
	s_bnHTMLUtils.setSession(session);
	
	// Set the trace variable
	//
	p_bnTrace.setServletContext(application);
	p_bnTrace.setSession(session);

	// Set the session
	//
	s_bnMainFrame.setServletContext(application);
	s_bnMainFrame.setSession(session);

	//
	// If the log parameter is positive, turn on p_bnTrace traces.
	//
	String sLog = (String) session.getAttribute("log");
	
	if (sLog == null)
	{
		sLog = this.getParameter(pageContext, "log");
		session.setAttribute("log", sLog);
	}

	if (sLog != null)
	{
		// Any integer above 0, e.g. 2, turns traces on; 0 or a negative value turns them off;
		// non-numeric text is ignored and keeps the current setting.
		try
		{
			int nLog = Integer.parseInt(sLog);
			p_bnTrace.setShowTraces(0 < nLog ? true : false);
		}
		catch (Exception x)
		{
		}
	}


	// Every helper copies the trace flag decided above; beans fetched later (project, user,
	// explorer and discussion) get it when they are set up.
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
		
	// Initialize p_svRedir, or just give it the new page context.
	//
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

	// Traces are flushed into the page after each setup step, so the output shows progress up to a
	// failure.
	out.print( p_bnTrace.outputTraces() );
	out.print( p_svRedir.outputTraces() );

	//
	// Initialize g_bnApplication from config.txt if needed.
	//
	if (!g_bnApplication.getInitialized())
	{
		p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
		String sRealPath = pageContext.getServletContext().getRealPath("/");
		if (!sRealPath.endsWith(File.separator))
		{
			sRealPath += File.separator;
		}
		
		//
		// Test the config.txt file before attempting to initialize.
		//
		String sConfigPath = sRealPath + "WEB-INF" +
							 File.separator +
							 "classes" +
							 File.separator +
							 "config.txt";
									
		p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigPath);
							 
		File ofConfig = new File(sConfigPath);
		// A missing or unreadable file ends the request with an error page pointing at
		// Login_Page.jsp, before any other bean is initialized.
		if (!ofConfig.exists() || !ofConfig.canRead())
		{
			p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigPath);
			
			String sMsg = "The RequisiteWeb configuration file could not be read: " + sConfigPath;

			p_svRedir.showError(sMsg, "Login_Page.jsp");
			
			out.print( p_bnTrace.outputTraces() );	
			out.print( p_svRedir.outputTraces() );	
			return;
		}
		
		try
		{
			// If the application bean is not initialized, do it now.
			
			g_bnApplication.setServletContext(application);
			// The servlet context is set before initialize reads the configuration file.
			g_bnApplication.initialize(sConfigPath);
			g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
			
			p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
		}
		catch (Exception x)
		{
			// A failure is only traced on the bean itself; processing continues with the
			// application bean uninitialized.
			g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + x);
		}
	}

	out.print( p_bnTrace.outputTraces() );
	out.print( g_bnApplication.outputTraces() );

	//
	// Initialize g_bnResource with the application's locale if needed.
	//
	if (!g_bnResource.getInitialized())
	{
		p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");

		try
		{
			// If the resource bean is not initialized, do it now.
			g_bnResource.setServletContext(application);
			// The resource locale comes from the application bean's language and country, so this
			// step must follow the application initialization above.
			g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(),
													 g_bnApplication.getLocaleCountry()));
		}
		catch (Exception x)
		{
			g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + x);
		}
	}

	out.print( p_bnTrace.outputTraces() );
	out.print( g_bnResource.outputTraces() );

	//
	// Initialize s_svRefresh, or just have it pick up the new page context.
	//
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

	out.print( p_bnTrace.outputTraces() );
	out.print( s_svRefresh.outputTraces() );

	//
	// Initialize s_svSession, or just have it pick up the new page context.
	//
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

	out.print( p_bnTrace.outputTraces() );
	out.print( s_svSession.outputTraces() );

	//
	// Initialize s_bnHTMLUtils if needed.
	//
	if (!s_bnHTMLUtils.getInitialized())
	{
		p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
		s_bnHTMLUtils.setServletContext(application);
		s_bnHTMLUtils.setSession(session);
		s_bnHTMLUtils.initialize();
	}

	out.print( p_bnTrace.outputTraces() );
	out.print( s_bnHTMLUtils.outputTraces() );

	// Location, parameter and tabbed-property helpers follow the same initialize-or-rebind
	// pattern; s_svGetParams must be ready before getParameter is used further down.
	if (!p_svLocation.getInitialized())
	{
		p_svLocation.initialize(pageContext);
	}

	else
	{
		p_svLocation.setPageContext(pageContext);
	}


	// Get the parameters passed with get method
	//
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
	
	//	
	// Initialize the main frame
	//
	if (!s_bnMainFrame.getInitialized())
	{
		s_bnMainFrame.initialize();		
	}
	else
	{
		s_bnMainFrame.processContentFrame(request, g_bnHelp);
	}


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

	com.bravoria.reqpro.rpx.RPXPoolManager s_bnRPXPoolMgr = null;

	// The pool manager is shared by the whole application and hands out pools keyed by project
	// file path.
	synchronized(application)
	{
		//------------------------------------------------------------
		// Get the RPXPool Manager.
		// Create a new instance if necessary.
		//------------------------------------------------------------
		s_bnRPXPoolMgr = (com.bravoria.reqpro.rpx.RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
		if (s_bnRPXPoolMgr == null)
		{
			s_bnRPXPoolMgr = new com.bravoria.reqpro.rpx.RPXPoolManager();
			pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
		}		
	}

      out.write(_jsp_string1);

	com.bravoria.reqweb.webclasses.ServProject s_svProj = null;

	// The project, user and package explorer servlets are session beans, so their state carries
	// across one user's requests.
	synchronized(session)
	{
		// Get the ServProject bean for page request.
		// Create a new instance if not exists.
		//		
		s_svProj = (com.bravoria.reqweb.webclasses.ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
		if (s_svProj == null)
		{
			s_svProj = new com.bravoria.reqweb.webclasses.ServProject();
			pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
		}
	}

      out.write(_jsp_string1);

	com.bravoria.reqweb.webclasses.ServUser s_svUser = null;
	synchronized(session)
	{
		// Get the ServUser bean for page request.
		// Create a new instance if not exists.
		//		
		s_svUser = (com.bravoria.reqweb.webclasses.ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
		if (s_svUser == null)
		{
			s_svUser = new com.bravoria.reqweb.webclasses.ServUser();
			pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
		}
	}

      out.write(_jsp_string1);

	com.bravoria.reqweb.webclasses.ServPkgExplorer s_svPkgExplorer = null;
	synchronized (session)
	{
		// Get the ServPkgExplorer bean for page request.
		// Create a new instance if not exists.
		//
		s_svPkgExplorer = (com.bravoria.reqweb.webclasses.ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
		if (s_svPkgExplorer == null)
		{
			s_svPkgExplorer= new com.bravoria.reqweb.webclasses.ServPkgExplorer();
			pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer , PageContext.SESSION_SCOPE);
		}
	}

      out.write(_jsp_string9);

	String sUser = g_bnApplication.getRPXUserID().trim();
	String sDomain = g_bnApplication.getRPXDomain().trim();
	String sMasterDBPath = g_bnApplication.getRPXServerName().trim();
	String sPassword = g_bnApplication.getRPXPassword().trim();

	s_svProj.setShowTraces(p_bnTrace.getShowTraces());
	s_svUser.setShowTraces(p_bnTrace.getShowTraces());
	s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

	String sInstallType;

	sInstallType = "1";

	// Test the Install Type
	//
	try
	{
		sInstallType = g_bnApplication.getRPXInstallType().trim();
		p_bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);

		if (sInstallType.equals("1") || sInstallType.equals("2"))
		{
	 		// These values are OK.  Do nothing.
		}
		else
		{
			throw new IllegalStateException();
		}
	}

	catch (Exception x)
	{
		p_svRedir.showError(g_bnResource.resStr(85500) +
							g_bnResource.resStr(85303)
							, "");

		out.print( p_svRedir.outputTraces() );	
		out.print( p_bnTrace.outputTraces() );	
		return;
	}

	out.print( p_bnTrace.outputTraces() );	
	
	//	
	// initialize the Servlets
	//	
	com.bravoria.reqweb.webclasses.ServReqWebServlet[] svServlets = {s_svProj, s_svUser, s_svPkgExplorer};
	
	for (int i = 0; i < svServlets.length; i++)
	{
		// Initialize the servlet, or just give it the new page context.
		//
		com.bravoria.reqweb.webclasses.ServReqWebServlet svServlet = svServlets[i];
		if (!svServlet.getInitialized())
		{
			p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
			svServlet.initialize(pageContext);
		}
		else
		{
			svServlet.setPageContext(pageContext);
			p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
		}

		out.print( p_bnTrace.outputTraces() );	
		out.print( svServlet.outputTraces() );	
		// The check runs after initialize, so it catches failures that initialize reports through
		// the bean's state rather than by throwing.
		if (!svServlet.getInitialized())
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
      out.write(_jsp_string1);

	com.bravoria.reqweb.webclasses.ServDisc s_svDisc = null;
	// The discussion servlet is fetched here but only initialized after the project is open,
	// inside the try.
	synchronized(session)
	{
		// Get the ServDisc bean for page request.
		// Create a new instance if not exists.
		//
		s_svDisc = (com.bravoria.reqweb.webclasses.ServDisc) pageContext.getAttribute("s_svDisc", PageContext.SESSION_SCOPE);
		if (s_svDisc == null)
		{
			s_svDisc = new com.bravoria.reqweb.webclasses.ServDisc();
			pageContext.setAttribute("s_svDisc", s_svDisc, PageContext.SESSION_SCOPE);
		}
	}

      out.write(_jsp_string1);

	com.bravoria.reqweb.webclasses.BeanUtil p_bnUtil = null;
	synchronized (pageContext)
	{
		p_bnUtil = (com.bravoria.reqweb.webclasses.BeanUtil)pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
		
		if (p_bnUtil == null)
		{
			p_bnUtil = new com.bravoria.reqweb.webclasses.BeanUtil();
			pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
		}
	}

      out.write(_jsp_string9);

	RPXInstance oRPXInstance	= null;
   // The pool is keyed by the session's project file path, and the instance is borrowed under this
   // page's resource id, which every release call passes back.
   String sRPQFile = s_svSession.getRQSFilePath();
   RPXPool oRPXPool = s_bnRPXPoolMgr.getRPXPool(sRPQFile);
   String sResID = "DiscCreate_Ctl.jsp";
	oRPXInstance = oRPXPool.getRPX(sResID);
	try
	{
	Project oProj = oRPXInstance.getProject();
	
	// An instance that already has a project open is reused: its project info is re-read and its
	// login switched to the session user; otherwise the project is opened with the session's file
	// path, the user's host id and credentials, and the relation option from s_svProj.
	if (oProj != null)
	{
	   s_svProj.readProjInfo(oRPXInstance);
	   s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
	   s_svSession.setProjGUID(oProj.getGUID());
	}
	else
	{
	   oProj = oRPXInstance.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext), s_svSession.getUserID(), s_svSession.getUserPWD(), s_svProj.getEnumRelProjOptionAsSpecified());
	   s_svProj.readProjInfo(oRPXInstance);
	   s_svSession.setProjGUID(oProj.getGUID());
	}
	synchronized (pageContext)
	{
	   // The pool and instance are stored in page scope under oRPXPool and oRPXInstance.
	   pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
	   pageContext.setAttribute("oRPXInstance", oRPXInstance, PageContext.PAGE_SCOPE);
	}
	oRPXInstance.getBeanRPX();
	

      out.write(_jsp_string12);

		
      out.write(_jsp_string9);

		s_svDisc.setShowTraces(p_bnTrace.getShowTraces());
		// The same initialize-or-rebind pattern as the servlets above, but a failure here is only
		// traced and does not stop the request.
		if (!s_svDisc.getInitialized())
		{
			p_bnTrace.trace("SvcRPXObjects: servlet s_svDiscis not initialized");
			s_svDisc.initialize(pageContext);
		}
		else
		{
			s_svDisc.setPageContext(pageContext);
			p_bnTrace.trace("SvcRPXObjects: servlet s_svDisc is initialized; reset page context");
		}

		out.print( p_bnTrace.outputTraces() );	
		out.print( s_svDisc.outputTraces() );	


      out.write(_jsp_string13);

	
	// Get my Discussions
	Discussions oDiscs = s_svDisc.getSessionDiscussionsNoErr(pageContext);	
	p_bnTrace.trace("DiscCreate_Ctl: Got the Discussions object");
	
	String sSubject = getParameter (pageContext, "MessageSubject");
	p_bnTrace.trace("DiscCreate_Ctl: new disc subject: " + sSubject);
		
	String sText = getParameter (pageContext, "MessageText");
	p_bnTrace.trace("DiscCreate_Ctl: new disc text: " + sText);
		
	// Priority defaults to 0 when missing or non-numeric, e.g. high gives 0 while 3 gives 3.
	int nPriority = 0;
	
	try 
	{
		nPriority = Integer.parseInt(getParameter (pageContext, "Priority"));
	} 
	catch (Exception e)
	{
	   nPriority = 0;
	};
	p_bnTrace.trace("DiscCreate_Ctl: new disc priority: " + nPriority);
	
	int nRestricted = 0;
	// Any value present, e.g. on, gives restriction 1; an absent parameter gives 2.
	String sRestricted = getParameter (pageContext, "Restricted");
	if (sRestricted != null) 
	{
	   nRestricted = 1;
	}
	else
	{
	   nRestricted = 2;
	}
	p_bnTrace.trace("DiscCreate_Ctl: new disc restriction: " + nRestricted);
	
	out.print( p_bnTrace.outputTraces() );
	
	int nProjectUserKey = 0;
	int nUserKey = 0;
	_ReqProCollection oPartColl;
	String sProjectUserName = "";
	
	try
	{
		// The current user's key comes from the open project, and its decimal text, e.g. 17 gives
		// "17", is the name of its collection item; a failure here returns an error page that
		// links back to the discussion list.
		nProjectUserKey = oProj.getUserKey();
		nUserKey = nProjectUserKey;
		sProjectUserName = Integer.toString(nProjectUserKey);
	}
	catch (Exception e)
	{
		p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, sResID);
		p_svRedir.trace("DiscCreate_Ctl: Exception occurred while getting the Author's key and Name");
		p_bnTrace.outputTraces();
		p_svRedir.outputTraces();
		p_svRedir.showError(g_bnResource.resStr(86000), s_bnMainFrame.getDiscsURL(1, null));
		return;
	}
	

	// Each collection passed to Add is created from the open project.
	oPartColl = oProj.getNewReqProCollection();
	
	String[] sParticipants = getParameterValues (pageContext, "Participants");
		
	int nParticipants = 0;
	
	// nParticipants is still 0 here, so this adds the current user first whenever its key is
	// positive; the loop below skips that key, so the user is not added twice.
	if (nProjectUserKey > nParticipants)
	{
	   try
		        {
		        	oPartColl.Add(sProjectUserName, nProjectUserKey);				
		        }
		        catch (Exception e)
		        {
		        	p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, sResID);
		        	p_svRedir.trace("DiscCreate_Ctl: Exception occurred while adding the user: " + e);
				    p_svRedir.showError(g_bnResource.resStr(52056) + "<br>" + escapeHtml(String.valueOf(e)), s_bnMainFrame.getDiscsURL(1, null));
				    out.print( p_svRedir.outputTraces() );
					return; 
		        	}
	}
	if (sParticipants != null)
	{
	   for (int i = 0; i < sParticipants.length; i++)		
	   {
	      	p_bnTrace.trace("DiscCreate_Ctl: Adding user key: " + sParticipants[i]);
	      	
	      	try
	      	{
	      		// Non-numeric entries become 0 and are skipped, as are negative keys and the
	      		// current user's key; e.g. 17, x, 23 with own key 17 adds only 23, named by its
	      		// submitted text.
	      		nParticipants  = Integer.parseInt(sParticipants[i]);
	      	}	
	      	catch (Exception e)
	      	{
	      		p_bnTrace.trace("DiscCreate_Ctl: Exception occurred while converting the user key: " + nParticipants);
	      		nParticipants  = 0;
	      	}
	      	
	      	if (nParticipants != nProjectUserKey && nParticipants > 0)
	      	{
	      		// A failing Add aborts the whole request after releasing the instance; the
	      		// exception text is HTML-escaped before going into the error page.
	      		try
		      	{
	      			oPartColl.Add(sParticipants[i], nParticipants);				
		      	}
	      		catch (Exception e)
		      	{
	      			p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, sResID);
		      		p_svRedir.trace("DiscCreate_Ctl: Exception occurred while adding the user");
		      		p_svRedir.showError(g_bnResource.resStr(52056) + "<br>" + escapeHtml(String.valueOf(e)), s_bnMainFrame.getDiscsURL(1, null));
		      		out.print( p_svRedir.outputTraces() );
						return; 
		      	}
	      	}
	   }
	}
	
	out.print( p_bnTrace.outputTraces() );

	// Code to add selected groups
	int nGroups = 0;
	
	_ReqProCollection oGroupColl = oProj.getNewReqProCollection();
	
	String[] sGroups = getParameterValues (pageContext,"Groups");
	
	// Only positive numeric group keys are added, each named by its submitted text; an unparsable
	// entry is reset to 0 and skipped, while a failing Add aborts the request.
	if (sGroups != null)
	{
	   for(int i = 0; i < sGroups.length; i++)		
	   {
	      p_bnTrace.trace("DiscCreate_Ctl: Adding adding Group key: " + sGroups[i]);
		
	      try
	      {
	      	nGroups = Integer.parseInt(sGroups[i]);
	      }	
	      catch (NumberFormatException e)
	      {
	      	p_bnTrace.trace("DiscCreate_Ctl: Exception occurred while converting the Group key: " + nGroups);
	      	nGroups = 0;
	      };
	      
	      if (nGroups > 0)
	      {
	      	try
		      	{
		      	   oGroupColl.Add(sGroups[i], nGroups);
		      	}
		      	catch (Exception e)
		      	{
			      	p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, sResID);
			      	p_svRedir.trace("DiscCreate_Ctl: Exception occurred while adding the Group: " + e);
			      	p_svRedir.showError(g_bnResource.resStr(52057) + "<br>" + escapeHtml(String.valueOf(e)), s_bnMainFrame.getDiscsURL(1, null));
			      	out.print( p_svRedir.outputTraces() );
					return; 
		      	}
	      }
	   }
	}
	out.print( p_bnTrace.outputTraces() );
	

	// Code to add selected requirements
	p_bnTrace.trace("DiscCreate_Ctl: Adding requirements to discussion");
	_ReqProCollection oReqColl = oProj.getNewReqProCollection();

	String sReqTags = getParameter(pageContext, "DiscReqs");
	out.print( p_bnTrace.outputTraces() );
	 
	if(sReqTags != null) 
	{
		// Tags are uppercased and split on commas, semicolons and spaces, so "req1, REQ2;req3"
		// gives REQ1, REQ2 and REQ3; tokens never hold those delimiters, but the trim still
		// removes tabs or line breaks.
		sReqTags = sReqTags.toUpperCase();
	      StringTokenizer strtokREQTAGs = new StringTokenizer(sReqTags,","+";"+" ");
		while (strtokREQTAGs.hasMoreElements())
		{
		   String sReqTag = strtokREQTAGs.nextToken();
		   if(sReqTag != null && !sReqTag.trim().equals("")) 
		   {
		      sReqTag = sReqTag.trim();
			p_bnTrace.trace("DiscCreate_Ctl: Adding req tag: " + sReqTag);
	      	Requirement oReq = null;
		      	
		      	// A lookup that throws leaves oReq null, and an unknown tag then aborts the whole
		      	// creation with a message naming the escaped tag, so nothing is created when a
		      	// list is only partly valid.
		      	try
		      	{
	      			oReq = new Requirement(oProj.GetRequirement(sReqTag, 2, 1, 0));
		      	}
	      		catch (Exception e)
		      	{
	      			p_svRedir.trace("DiscCreate_Ctl: Exception occurred while getting the requirement: " + e);
		      	}

	      		if (oReq == null)
	      		{
		      		p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, sResID);
					Object [] oParam = {escapeHtml(sReqTag)};
					String sMessage = MessageFormat.format(g_bnResource.resStr(52058), oParam) + "<br>" ;
					sMessage += g_bnResource.resStr(52060);
					p_svRedir.showError(sMessage, s_bnMainFrame.getDiscsURL(1, null));
					out.print( p_svRedir.outputTraces() );
					return;
	      		}
	      		
	      		try
	      		{
	      			// The requirement key serves both as the item, boxed as an Integer, and as its
	      			// key in the collection.
	      			int nReqKey = oReq.getKey(); 
	      			oReqColl.Add(new Integer(nReqKey), nReqKey);
	      		}
	      		catch (Exception e)
	      		{
	      			p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, sResID);
	      			p_svRedir.trace("DiscCreate_Ctl: Exception occurred while adding requirement: " + e);
	      			p_svRedir.showError(g_bnResource.resStr(52061) + "<br>" + escapeHtml(String.valueOf(e)), s_bnMainFrame.getDiscsURL(1, null));
	      			out.print( p_svRedir.outputTraces() );
				return;
	      		}
	      		
		   }
		}
	}
			
	out.print( p_bnTrace.outputTraces() );

	// Create the new discussion
	Discussion oDisc = null;
	
	try
	{
		// Add receives the subject, text, priority, restriction and all three collections; a null
		// result is turned into an exception so it takes the same release-and-report path as a
		// failing Add.
		oDisc = new Discussion(oDiscs.Add(sSubject, sText, nPriority, nRestricted, oPartColl, oGroupColl, oReqColl));
		if (oDisc == null)
		{
			throw new NullPointerException();
		}
	}
	catch (Exception e)
	{
		p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, sResID);
		p_svRedir.trace("DiscCreate_Ctl: Exception occurred while Creating the Discussion: " + e);
		p_svRedir.showError(g_bnResource.resStr(52062) + "<br>" + escapeHtml(String.valueOf(e)), s_bnMainFrame.getDiscsURL(1, null));
		out.print( p_svRedir.outputTraces() );
		return;
	}
	
	p_bnTrace.trace("DiscCreate_Ctl: Added discussion to Discussions");	


	out.print( p_bnTrace.outputTraces() );

	p_bnTrace.trace("DiscCreate_Ctl: saving Added discussion");
	try
	{
		// Saving is a separate step after Add, with its own error message, and it also releases
		// the instance before reporting.
		oDisc.Save();
	}
	catch (Exception e)
	{
		p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, sResID);
		p_svRedir.trace("DiscCreate_Ctl: Exception occurred while Saving the Discussion: " + e);
		p_svRedir.showError(g_bnResource.resStr(52063) + "<br>" + escapeHtml(String.valueOf(e)), s_bnMainFrame.getDiscsURL(1, null));
		out.print( p_svRedir.outputTraces() );
		return;
	}
 	
	out.print( p_bnTrace.outputTraces() );

	out.print( s_svDisc.outputTraces() );
	// Success ends with a redirect to the URL from s_bnMainFrame.getDiscsURL(1, null), the same
	// target used by the error pages after the project is open.
	p_svRedir.reqWebReDir(s_bnMainFrame.getDiscsURL(1, null));
	
      out.write(_jsp_string1);

	// On the normal path the borrowed instance is returned to the pool last, after the redirect
	// has been issued.
	p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, sResID);

	}
	catch (Exception e)
	{
		// Any exception inside the try returns a borrowed instance to the pool, then passes on to
		// the outer handler.
		if (oRPXInstance != null)
		{
			p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, sResID);
		}
		throw e;
	}

    } catch( Throwable ex ) {
      // SkipPageException ends the request quietly; anything else clears the buffered output and
      // goes to the page's error handling.
      if (ex instanceof SkipPageException)
      {
          if (ex instanceof WsSkipPageException)
            ((WsSkipPageException)ex).printStackTraceIfTraceEnabled();
        return;
      }
      if (out != null && out.getBufferSize() != 0) out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(ex);
    } finally {
      // Runs whenever the factory was obtained, including after the early returns above, so the
      // PageContext is always given back.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Static text written between the code blocks; _jsp_string1 is the CRLF emitted many times over.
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
  private static final char[] _jsp_string12;
  private static final char[] _jsp_string13;
  static {
    _jsp_string1 = "\r\n".toCharArray();
    // _jsp_string2 to _jsp_string4 form the popup login page, whose script focuses and moves the
    // opener or the top window and then closes the popup.
    _jsp_string2 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    _jsp_string3 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->"
      .toCharArray();
    _jsp_string4 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n"
      .toCharArray();
    _jsp_string5 = " ".toCharArray();
    _jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
      .toCharArray();
    // _jsp_string7 ends just after Login_Page.jsp inside the quoted URL, so the escaped query
    // string printed between it and _jsp_string8 becomes part of that address.
    _jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp"
      .toCharArray();
    _jsp_string8 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
      .toCharArray();
    _jsp_string9 = "\r\n\r\n".toCharArray();
    _jsp_string10 = "\r\n\t\t\r\n".toCharArray();
    _jsp_string11 = " \r\n".toCharArray();
    _jsp_string12 = " \r\n\r\n".toCharArray();
    _jsp_string13 = "\r\n\r\n\r\n".toCharArray();
  }
}
