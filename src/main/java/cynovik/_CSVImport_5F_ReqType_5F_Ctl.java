/*
 * Handles the control step of a CSV import where the user picks a requirement type, then redirects
 * to the column-matching page. Each request first checks the session login flag. For a logged-in
 * user it fetches or creates a chain of shared beans in application, session or page scope, and
 * writes trace output after each step. Each bean is initialized on first use or re-bound to the
 * current page context. It then checks the configured install type, takes a pooled RPX instance
 * for the session's project file, opens or reuses the project, and reads the chosen type's
 * permission, sending the user back with an error when it is too low. Requests without a login are
 * forwarded, or sent by script, to the login page.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqweb.webclasses.ServGetParams;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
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
 * Serves one request per call to _jspService; the static fields below hold its dependency list,
 * version string and prebuilt output text, shared by all requests.
 */
public final class _CSVImport_5F_ReqType_5F_Ctl extends HttpJspBase implements JspClassInformation 
{
	/**
	 * Six entries, each a page path followed by caret-separated timestamp fields; filled in the
	 * static block below and returned as this same array by getDependants.
	 */
	static private String dependants[] = new String[6];
	public String[] getDependants() {
		return dependants;
	}
	
	static private String classVersion = new String("6.0.2.0");
	public String getVersionInformation() {
		return classVersion;
	}	
	
	static private boolean debugClassFile = false;
	public boolean isDebugClassFile() {
		return debugClassFile;
	}	
	

  static
  {
    dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
    dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
    dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
    dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
    dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
    dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
  }





  /**
   * True when the request URI contains any of five substrings; such pages get the plain login
   * script in the not-logged-in branch instead of the redirect that records the requested page.
   */
  private static boolean isPopup(HttpServletRequest request)
  {
    String uri = request.getRequestURI();
    if (uri.indexOf("Browser") != -1 ||
      uri.indexOf("Popup") != -1 ||
      uri.indexOf("ReqCreateFromAM_Ctl") != -1 ||
      uri.indexOf("ReqTabbedProp_Ctl") != -1 ||
      uri.indexOf("CQIntHandler_Ctl") != -1)
      return true;
    return false;
  }

  /**
   * Plain substring test, so any URI containing _Menu.jsp anywhere matches.
   */
  private static boolean isMenu(HttpServletRequest request)
  {
  
    String uri = request.getRequestURI();

    if (uri.indexOf("_Menu.jsp") != -1) 
    {
      return true;
    }

    return false;
  
  }
  /**
   * Ctl URIs that reach the not-logged-in branch are forwarded on the server to the login page
   * rather than given a script.
   */
  private static boolean isCtl(HttpServletRequest request)
  {
  
    String uri = request.getRequestURI();

    if (uri.indexOf("_Ctl.jsp") != -1) 
    {
      return true;
    }

    return false;
  
  }
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
  {
  
    String uri = request.getRequestURI();

    if (uri.indexOf("PackageExplorer_Page.jsp") != -1) 
    {
      return true;
    }

    return false;
  
  }
  /**
   * Also true when the query string contains Export anywhere, e.g. ?mode=Export; with a null query
   * string only the URI test applies.
   */
  private static boolean isNotValid(HttpServletRequest request)
  {
  
    String uri = request.getRequestURI();
    String qry = request.getQueryString();
    
    if (uri.indexOf("MainFrame.jsp") != -1) 
    {
      return true;
    }
    else if (qry != null && qry.indexOf("Export") != -1) 
    {
      return true;
    }

    return false;
  
  }

  /**
   * Both helpers read the session-scope ServGetParams stored under s_svGetParams, so they rely on
   * that bean having been stored in the session first, as _jspService does before its first call.
   */
  private static String getParameter(PageContext pageContext, String param)
    {
        ServGetParams getParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
        return getParams.getParameter(pageContext, param);
    }

  private static String[] getParameterValues(PageContext pageContext, String param)
    {
        ServGetParams getParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
        return getParams.getParameterValues(pageContext, param);
    }
	


  
  
  /**
   * Output fragments converted to char arrays once at class load; _jspService writes them directly
   * with out.write.
   */
  private static final char[] newLine;
  private static final char[] htmlHead;
  private static final char[] loginScriptStart;
  private static final char[] loginScriptEnd;
  private static final char[] space;
  private static final char[] popupHead;
  private static final char[] popupScriptStart;
  private static final char[] popupScriptEnd;
  private static final char[] blankLines;
  private static final char[] whitespaceLines;
  private static final char[] spaceNewLine;



  static
  {
    newLine = "\r\n".toCharArray();

    htmlHead = ("\r\n"+
      "<html>\r\n"+
      "	<head>\r\n"+
      "		<script language=\"JavaScript\">\r\n"+
      "		").toCharArray();

    // Fallback login script: in a window opened by another, it focuses the opener, loads the login
    // page in the opener's top frame and closes itself; otherwise it loads the login page in its
    // own top frame.
    loginScriptStart = ("<!--\r\n"+
      "			function ShowLoginPage() {\r\n"+
      "				if (self.opener) {\r\n"+
      "					self.opener.focus()\r\n"+
      "					self.opener.top.location.href='Login_Page.jsp'\r\n"+
      "					window.close()\r\n"+
      "				}\r\n"+
      "				else\r\n"+
      "					window.top.location.href='Login_Page.jsp'\r\n"+
      "			}\r\n"+
      "		// -->").toCharArray();

    loginScriptEnd = ("\r\n"+
      "		</script>\r\n"+
      "	<body onLoad=\"ShowLoginPage()\">\r\n"+
      "	</body>\r\n"+
      "</html>\r\n").toCharArray();

    space = " ".toCharArray();

    popupHead = ("\r\n"+
      "			<html>\r\n"+
      "				<head>\r\n"+
      "					<script language=\"JavaScript\">\r\n"+
      "					").toCharArray();

    // Ends inside an open string literal after Login_Page.jsp; _jspService prints the escaped
    // query between this and popupScriptEnd, whose leading quote closes it, giving e.g.
    // window.top.location.href='Login_Page.jsp?id=4'.
    popupScriptStart = ("<!--\r\n"+
      "						function ShowLoginPage() {\r\n"+
      "							window.top.location.href='Login_Page.jsp").toCharArray();

    popupScriptEnd = ("'\r\n"+
      "						}\r\n"+
      "					// -->\r\n"+
      "					</script>\r\n"+
      "				<body onLoad=\"ShowLoginPage()\">\r\n"+
      "				</body>\r\n"+
      "			</html>\r\n").toCharArray();

    blankLines = ("\r\n"+
      "\r\n").toCharArray();

    whitespaceLines = ("\r\n"+
      "		\r\n").toCharArray();

    spaceNewLine = (" \r\n").toCharArray();

  }

  static private ProtectedFunctionMapper _jspx_fnmap = null;

  /**
   * Three outcomes per request. A logged-in user gets the bean setup and the import step. A
   * not-logged-in request for an ordinary page has the requested page recorded and a redirect to
   * login. Popup, menu, package explorer and invalid pages get a plain login script.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse  response)
    throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // Set before the writer is obtained; the charset is added further down.
      response.setContentType("text/html");
      // No error page, a session required, and an 8192-character buffer with autoflush; output
      // beyond the buffer may already be sent when the catch block at the end clears it.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

out.write(newLine);
response.setContentType("text/html;charset=UTF-8");
	// Only affects parameters read after this point, which is why it comes before every
	// getParameter call in this method.
	request.setCharacterEncoding("UTF-8");
	
	String browserVersion = request.getHeader("USER-AGENT");
	// User agents containing MSIE get NO-CACHE and all others get NO-STORE.
	if(browserVersion!=null && browserVersion.indexOf("MSIE")!=-1) 
	{
		response.setHeader("CACHE-CONTROL", "NO-CACHE");
	}
 	else 
 	{
		response.setHeader("CACHE-CONTROL", "NO-STORE");
	}
	


out.write(newLine);
out.write(newLine);
out.write(newLine);

// A missing attribute and Boolean.FALSE are both treated as not logged in.
Boolean logged_in = (Boolean)session.getAttribute("s_bLogin");
if (logged_in != null && logged_in.booleanValue())
{

out.write(blankLines);
out.write(newLine);
out.write(newLine);
out.write(newLine);
out.write(newLine);
out.write(newLine);
out.write(newLine);
out.write(newLine);
out.write(newLine);
out.write(newLine);
out.write(newLine);
out.write(newLine);
out.write(newLine);
out.write(newLine);
out.write(newLine);
out.write(blankLines);
out.write(newLine);
com.bravoria.reqweb.webclasses.BeanApplication locbnApplication;
// Get-or-create: locking on the scope owner (application, session or page context) keeps two
// concurrent requests from each storing a new bean under the same attribute; every bean below
// follows the same pattern.
synchronized(application)
{
	String attr = "g_bnApplication";
	locbnApplication = (com.bravoria.reqweb.webclasses.BeanApplication)pageContext.getAttribute(attr, PageContext.APPLICATION_SCOPE);
	if (locbnApplication == null)
	{
		locbnApplication = new com.bravoria.reqweb.webclasses.BeanApplication();
		pageContext.setAttribute(attr, locbnApplication, PageContext.APPLICATION_SCOPE);
	}
}
out.write(newLine);
com.bravoria.reqweb.webclasses.BeanResource locbnResource;
synchronized(application)
{
	String attr = "g_bnResource";
	locbnResource = (com.bravoria.reqweb.webclasses.BeanResource)pageContext.getAttribute(attr, PageContext.APPLICATION_SCOPE);
	if (locbnResource == null)
	{
		locbnResource = new com.bravoria.reqweb.webclasses.BeanResource();
		pageContext.setAttribute(attr, locbnResource, PageContext.APPLICATION_SCOPE);
	}
}
out.write(newLine);
com.bravoria.reqweb.webclasses.BeanTrace loctraceObj;
// Page-scope beans such as this trace object are new on every request, so their state does not
// carry over between requests.
synchronized(pageContext)
{
	String attr = "p_bnTrace";
	loctraceObj = (com.bravoria.reqweb.webclasses.BeanTrace)pageContext.getAttribute(attr, PageContext.PAGE_SCOPE);
	if (loctraceObj == null)
	{
		loctraceObj = new com.bravoria.reqweb.webclasses.BeanTrace();
		pageContext.setAttribute(attr, loctraceObj, PageContext.PAGE_SCOPE);
	}
}
out.write(newLine);
com.bravoria.reqweb.webclasses.BeanHTMLUtils locbnHTMLUtils;
synchronized(session)
{
	String attr = "s_bnHTMLUtils";
	locbnHTMLUtils = (com.bravoria.reqweb.webclasses.BeanHTMLUtils)pageContext.getAttribute(attr, PageContext.SESSION_SCOPE);
	if (locbnHTMLUtils == null)
	{
		locbnHTMLUtils = new com.bravoria.reqweb.webclasses.BeanHTMLUtils();
		pageContext.setAttribute(attr, locbnHTMLUtils, PageContext.SESSION_SCOPE);
	}
}
out.write(newLine);
com.bravoria.reqweb.webclasses.ServRedir locsvRedir;
synchronized(pageContext)
{
	String attr = "p_svRedir";
	locsvRedir = (com.bravoria.reqweb.webclasses.ServRedir)pageContext.getAttribute(attr, PageContext.PAGE_SCOPE);
	if (locsvRedir == null)
	{
		locsvRedir = new com.bravoria.reqweb.webclasses.ServRedir();
		pageContext.setAttribute(attr, locsvRedir, PageContext.PAGE_SCOPE);
	}
}
out.write(newLine);
com.bravoria.reqweb.webclasses.ServRefresh locsvRefresh;
synchronized(session)
{
	String attr = "s_svRefresh";
	locsvRefresh = (com.bravoria.reqweb.webclasses.ServRefresh)pageContext.getAttribute(attr, PageContext.SESSION_SCOPE);
	if (locsvRefresh == null)
	{
		locsvRefresh = new com.bravoria.reqweb.webclasses.ServRefresh();
		pageContext.setAttribute(attr, locsvRefresh, PageContext.SESSION_SCOPE);
	}
}
out.write(newLine);
com.bravoria.reqweb.webclasses.ServSession locsvSession;
synchronized(session)
{
	String attr = "s_svSession";
	locsvSession = (com.bravoria.reqweb.webclasses.ServSession)pageContext.getAttribute(attr, PageContext.SESSION_SCOPE);
	if (locsvSession == null)
	{
		locsvSession = new com.bravoria.reqweb.webclasses.ServSession();
		pageContext.setAttribute(attr, locsvSession, PageContext.SESSION_SCOPE);
	}
}
out.write(newLine);
com.bravoria.reqweb.webclasses.ServGetParams locsvGetParams;
synchronized(session)
{
	String attr = "s_svGetParams";
	locsvGetParams = (com.bravoria.reqweb.webclasses.ServGetParams)pageContext.getAttribute(attr, PageContext.SESSION_SCOPE);
	if (locsvGetParams == null)
	{
		locsvGetParams = new com.bravoria.reqweb.webclasses.ServGetParams();
		pageContext.setAttribute(attr, locsvGetParams, PageContext.SESSION_SCOPE);
	}
}
out.write(newLine);
com.bravoria.reqweb.webclasses.ServTabbedReqProps locsvTabbedReqProps;
synchronized(pageContext)
{
	String attr = "s_svTabbedReqProps";
	locsvTabbedReqProps = (com.bravoria.reqweb.webclasses.ServTabbedReqProps)pageContext.getAttribute(attr, PageContext.PAGE_SCOPE);
	if (locsvTabbedReqProps == null)
	{
		locsvTabbedReqProps = new com.bravoria.reqweb.webclasses.ServTabbedReqProps();
		pageContext.setAttribute(attr, locsvTabbedReqProps, PageContext.PAGE_SCOPE);
	}
}
out.write(newLine);
com.bravoria.reqweb.webclasses.ServLocation locsvLocation;
synchronized(pageContext)
{
	String attr = "p_svLocation";
	locsvLocation = (com.bravoria.reqweb.webclasses.ServLocation)pageContext.getAttribute(attr, PageContext.PAGE_SCOPE);
	if (locsvLocation == null)
	{
		locsvLocation = new com.bravoria.reqweb.webclasses.ServLocation();
		pageContext.setAttribute(attr, locsvLocation, PageContext.PAGE_SCOPE);
	}
}
out.write(newLine);
com.bravoria.reqweb.webclasses.BeanMainFrame locbnMainFrame;
synchronized(session)
{
	String attr = "s_bnMainFrame";
	locbnMainFrame = (com.bravoria.reqweb.webclasses.BeanMainFrame)pageContext.getAttribute(attr, PageContext.SESSION_SCOPE);
	if (locbnMainFrame == null)
	{
		locbnMainFrame = new com.bravoria.reqweb.webclasses.BeanMainFrame();
		pageContext.setAttribute(attr, locbnMainFrame, PageContext.SESSION_SCOPE);
	}
}
out.write(blankLines);
out.write(newLine);
out.write(whitespaceLines);
out.write(newLine);
out.write(newLine);
out.write(newLine);
out.write(newLine);
out.write(newLine);
out.write(newLine);
out.write(newLine);
out.write(spaceNewLine);
out.write(newLine);
out.write(blankLines);
out.write(newLine);
out.write(newLine);
out.write(newLine);
com.bravoria.reqweb.webclasses.BeanHelp locbnHelp;
synchronized(application)
{
	String attr = "g_bnHelp";
	locbnHelp = (com.bravoria.reqweb.webclasses.BeanHelp)pageContext.getAttribute(attr, PageContext.APPLICATION_SCOPE);
	if (locbnHelp == null)
	{
		locbnHelp = new com.bravoria.reqweb.webclasses.BeanHelp();
		pageContext.setAttribute(attr, locbnHelp, PageContext.APPLICATION_SCOPE);
	}
}
out.write(newLine);
 

	// Help is initialized from the resource bean, whose own initialization comes later in this
	// method. If the resource bean is not initialized yet, as on the application's first request,
	// help stays uninitialized and the check runs again on the next request.
	if ( ! locbnHelp.getInitialized() ) 
	{
		locbnHelp.initialize(locbnResource);
	}

	if (!locbnHelp.getInitialized())
	{
		loctraceObj.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
	}
	
	locbnHelp.setServletContext(application);
	locbnHelp.setShowTraces(loctraceObj.getShowTraces());

out.write(blankLines);
out.write(newLine);
 

	// Shared session and application beans are re-bound to the current session and context on
	// every request, before anything below uses them.
	locbnHTMLUtils.setServletContext(application);
	locbnHTMLUtils.setSession(session);
	
	loctraceObj.setServletContext(application);
	loctraceObj.setSession(session);
	locbnMainFrame.setServletContext(application);
	locbnMainFrame.setSession(session);

	// The log setting is cached in the session; when the parameter is absent, storing null removes
	// the attribute, so the parameter is looked up again on the next request.
	String s_sLog = (String) session.getAttribute("log");

	if ( s_sLog == null )
	{
		s_sLog = getParameter(pageContext, "log");
		session.setAttribute( "log", s_sLog );
	}

	if (s_sLog != null)
	{
		try
		{
			// Any positive integer turns traces on: log=2 gives true and log=0 gives false. A
			// non-numeric value such as log=x throws, is ignored, and leaves the trace setting as
			// it was.
			boolean bShowTraceObjects = (0 < java.lang.Integer.parseInt(s_sLog));
			loctraceObj.setShowTraces(bShowTraceObjects);
		}
		catch(Exception ex)
		{
		}
	}

	// The trace flag is copied to every bean on each request, so a change to the log setting
	// reaches beans that live in the session or application.
	locbnApplication.setShowTraces(loctraceObj.getShowTraces());
	locbnResource.setShowTraces(loctraceObj.getShowTraces());
	locsvLocation.setShowTraces(loctraceObj.getShowTraces());
	locsvRedir.setShowTraces(loctraceObj.getShowTraces());
	locbnHTMLUtils.setShowTraces(loctraceObj.getShowTraces());
	locsvRefresh.setShowTraces(loctraceObj.getShowTraces());
	locsvSession.setShowTraces(loctraceObj.getShowTraces());
	locsvGetParams.setShowTraces(loctraceObj.getShowTraces());
	locsvTabbedReqProps.setShowTraces(loctraceObj.getShowTraces());
	locbnMainFrame.setShowTraces(loctraceObj.getShowTraces());

	// The redirect helper is readied first because the config check below reports failure through
	// its showError.
	if ( ! locsvRedir.getInitialized() ) 
	{
		loctraceObj.trace("SvcCommonObjects: p_svRedir is not initialized");
		locsvRedir.initialize(pageContext);
	}
	else
	{
		locsvRedir.setPageContext(pageContext);
		loctraceObj.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
	}

out.print(loctraceObj.outputTraces());
out.print(locsvRedir.outputTraces());

	// Application setup happens once per application; while it stays uninitialized, as after a
	// missing config file, each request tries again.
	if ( ! locbnApplication.getInitialized() ) 
	{
		loctraceObj.trace("SvcCommonObjects: g_bnApplication is not initialized!");
		// Example: a real path of /srv/app gains a separator, giving
		// /srv/app/WEB-INF/classes/config.txt where the separator is /.
		String realPath = pageContext.getServletContext().getRealPath("/");
		if ( ! realPath.endsWith(File.separator) )
		{
			realPath = realPath + File.separator;
		}

		String configFileName = realPath +
								"WEB-INF" + File.separator +
								"classes" + File.separator +
								"config.txt";
									  
		loctraceObj.trace("SvcCommonObjects: config.txt is located at: " + configFileName);
		
		File configFile = new File(configFileName);
		if (!configFile.exists() || !configFile.canRead())
		{
			// Shows the error with Login_Page.jsp as the target, prints traces and ends the
			// request before any other bean is set up.
			locsvRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + configFileName);
			locsvRedir.showError("The RequisiteWeb configuration file could not be read: " + configFileName,
								 "Login_Page.jsp");
			
out.print(loctraceObj.outputTraces());
out.print(locsvRedir.outputTraces());

			return;
		}
		// A failure here is only traced; the request carries on with the application bean
		// uninitialized.
		try
		{
			locbnApplication.setServletContext(application);
			locbnApplication.initialize(configFileName);
			locbnApplication.setBrowserBaseCaption("RequisiteWeb");
			loctraceObj.trace("SvcCommonObjects: initialized g_bnApplication");
		}
		catch (Exception ex)
		{
			locbnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + ex);
		}
	}

out.print(loctraceObj.outputTraces());
out.print(locbnApplication.outputTraces());

	if ( ! locbnResource.getInitialized() ) 
	{
		loctraceObj.trace("SvcCommonObjects: g_bnResource is not initialized");

		// Needs the locale language and country from the application bean, so it must stay after
		// the application setup above.
		try
		{
			locbnResource.setServletContext(application);
			locbnResource.initialize(new Locale(locbnApplication.getLocaleLanguage(),
														  locbnApplication.getLocaleCountry()));
		}
		catch (Exception ex)
		{
			locbnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + ex);
		}
	}

out.print(loctraceObj.outputTraces());
out.print(locbnResource.outputTraces());

	if ( ! locsvRefresh.getInitialized() )
	{
		loctraceObj.trace("SvcCommonObjects: s_svRefresh is not initialized");
		locsvRefresh.initialize(pageContext);
	}
	else
	{
		locsvRefresh.setPageContext(pageContext);
		loctraceObj.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
	}

out.print(loctraceObj.outputTraces());
out.print(locsvRefresh.outputTraces());

	if ( ! locsvSession.getInitialized() )
	{
		loctraceObj.trace("SvcCommonObjects: s_svSession is not initialized");
		locsvSession.initialize(pageContext);
	}
	else
	{
		locsvSession.setPageContext(pageContext);
		loctraceObj.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
	}

out.print(loctraceObj.outputTraces());
out.print(locsvSession.outputTraces());

	if (! locbnHTMLUtils.getInitialized())
	{
		loctraceObj.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
		locbnHTMLUtils.setServletContext(application);
		locbnHTMLUtils.setSession(session);
		locbnHTMLUtils.initialize();
	}

out.print(loctraceObj.outputTraces());
out.print(locbnHTMLUtils.outputTraces());

	if (! locsvLocation.getInitialized())
	{
		locsvLocation.initialize(pageContext);
	}
	else
	{
		locsvLocation.setPageContext(pageContext);
	}

	if (! locsvGetParams.getInitialized())
	{
		locsvGetParams.initialize(pageContext);
	}
	else
	{
		locsvGetParams.setPageContext(pageContext);
	}

	if (! locsvTabbedReqProps.getInitialized())
	{
		locsvTabbedReqProps.initialize(pageContext);
	}
	else
	{
		locsvTabbedReqProps.setPageContext(pageContext);
	}

	// The first request only initializes the main frame; later requests pass the request and help
	// bean to processContentFrame instead.
	if (! locbnMainFrame.getInitialized())
	{
		locbnMainFrame.initialize();
	}
	else
	{
		locbnMainFrame.processContentFrame(request, locbnHelp);
	}

out.print(loctraceObj.outputTraces());
out.print(locsvLocation.outputTraces());

out.write(newLine);
out.write(newLine);
out.write(newLine);
out.write(newLine);
out.write(newLine);
out.write(newLine);
out.write(newLine);
out.write(newLine);
out.write(newLine);
out.write(newLine);
out.write(newLine);
out.write(newLine);
out.write(newLine);
out.write(newLine);
out.write(newLine);
out.write(newLine);
out.write(newLine);
out.write(newLine);
out.write(newLine);
out.write(newLine);
out.write(newLine);
out.write(newLine);
out.write(newLine);
out.write(blankLines);
out.write(newLine);
// Kept in application scope, so every session looks up pools in the same manager.
RPXPoolManager locbnRPXPoolMgr;
synchronized(application)
{
	String attr = "s_bnRPXPoolMgr";
	locbnRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute(attr, PageContext.APPLICATION_SCOPE);
	if (locbnRPXPoolMgr == null)
	{
		locbnRPXPoolMgr = new RPXPoolManager();
		pageContext.setAttribute(attr, locbnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
	}
}
out.write(newLine);
com.bravoria.reqweb.webclasses.ServProject locsvProj;
synchronized(session)
{
	String attr = "s_svProj";
	locsvProj = (com.bravoria.reqweb.webclasses.ServProject)pageContext.getAttribute(attr, PageContext.SESSION_SCOPE);
	if (locsvProj == null)
	{
		locsvProj = new com.bravoria.reqweb.webclasses.ServProject();
		pageContext.setAttribute(attr, locsvProj, PageContext.SESSION_SCOPE);
	}
}
out.write(newLine);
com.bravoria.reqweb.webclasses.ServUser locsvUser;
synchronized(session)
{
	String attr = "s_svUser";
	locsvUser = (com.bravoria.reqweb.webclasses.ServUser)pageContext.getAttribute(attr, PageContext.SESSION_SCOPE);
	if (locsvUser == null)
	{
		locsvUser = new com.bravoria.reqweb.webclasses.ServUser();
		pageContext.setAttribute(attr, locsvUser, PageContext.SESSION_SCOPE);
	}
}
out.write(newLine);
com.bravoria.reqweb.webclasses.ServPkgExplorer locsvPkgExplorer;
synchronized(session)
{
	String attr = "s_svPkgExplorer";
	locsvPkgExplorer = (com.bravoria.reqweb.webclasses.ServPkgExplorer)pageContext.getAttribute(attr, PageContext.SESSION_SCOPE);
	if (locsvPkgExplorer == null)
	{
		locsvPkgExplorer = new com.bravoria.reqweb.webclasses.ServPkgExplorer();
		pageContext.setAttribute(attr, locsvPkgExplorer, PageContext.SESSION_SCOPE);
	}
}
out.write(blankLines);

	// Fails early if any RPX connection setting is missing
	locbnApplication.getRPXUserID().trim();
	locbnApplication.getRPXDomain().trim();
	locbnApplication.getRPXServerName().trim();
	locbnApplication.getRPXPassword().trim();

	locsvProj.setShowTraces(loctraceObj.getShowTraces());
	locsvUser.setShowTraces(loctraceObj.getShowTraces());
	locsvPkgExplorer.setShowTraces(loctraceObj.getShowTraces());

	// Accepted install types are 1 and 2. Anything else, e.g. 3, throws IllegalStateException, and
	// a null from the getter fails on trim. Both land in the catch, which shows an error built
	// from two resource strings and ends the request.
	String installType = "1";

	try
	{
		installType = locbnApplication.getRPXInstallType().trim();
		loctraceObj.trace("SvcRPXObjects: install type: " + installType);
		if (installType.equals("1") || installType.equals("2"))
		{
		}
		else
		{
			throw (new java.lang.IllegalStateException());
		}
	}
	catch (Exception ex)
	{
		String errMsg= locbnResource.resStr(85500) + locbnResource.resStr(85303);

		locsvRedir.showError(errMsg, "");
		

out.print(locsvRedir.outputTraces());
out.print(loctraceObj.outputTraces());
		
		return;
	}

out.print(loctraceObj.outputTraces());

// Project, user and package explorer servlets are set up in that order. If one is still
// uninitialized after its attempt, the request stops there; e.g. a failure at index 1 leaves the
// package explorer untouched for this request.
com.bravoria.reqweb.webclasses.ServReqWebServlet tempArray[] = {locsvProj, locsvUser, locsvPkgExplorer};

for (int ii=0; ii<tempArray.length; ii++)
{
	com.bravoria.reqweb.webclasses.ServReqWebServlet tmpServlet = tempArray[ii]; 
	
	if ( ! tmpServlet.getInitialized() )
	{
		loctraceObj.trace("SvcRPXObjects: servlet "+ii+" is not initialized");
		tmpServlet.initialize(pageContext);
	}
	else
	{
		tmpServlet.setPageContext(pageContext);
		loctraceObj.trace("SvcRPXObjects: servlet "+ii+" is initialized; reset page context");
	}

out.print(loctraceObj.outputTraces());
out.print(tmpServlet.outputTraces());

	if ( ! tmpServlet.getInitialized() )
	{
		loctraceObj.trace("SvcRPXObjects: halting; initialization failed for servlet "+ii);
		return;
	}
}

out.write(newLine);
out.write(blankLines);
out.write(newLine);
out.write(newLine);
out.write(newLine);
out.write(newLine);
out.write(newLine);
com.bravoria.reqweb.webclasses.BeanUtil locbnUtil;
synchronized(pageContext)
{
	String attr = "p_bnUtil";
	locbnUtil = (com.bravoria.reqweb.webclasses.BeanUtil)pageContext.getAttribute(attr, PageContext.PAGE_SCOPE);
	if (locbnUtil == null)
	{
		locbnUtil = new com.bravoria.reqweb.webclasses.BeanUtil();
		pageContext.setAttribute(attr, locbnUtil, PageContext.PAGE_SCOPE);
	}
}
out.write(newLine);

	synchronized(pageContext)
	{
		String attr = "p_bnUpload";
		com.bravoria.reqweb.webclasses.BeanUpload instObj = (com.bravoria.reqweb.webclasses.BeanUpload)pageContext.getAttribute(attr, PageContext.PAGE_SCOPE);
		if (instObj == null)
		{
			instObj = new com.bravoria.reqweb.webclasses.BeanUpload();
			pageContext.setAttribute(attr, instObj, PageContext.PAGE_SCOPE);
		}
	}

out.write(newLine);
com.bravoria.reqweb.webclasses.BeanCSVImport locbnCSVImport;
// Kept in the session, so the type key, permission and name set below remain available to later
// requests.
synchronized(session)
{
	String attr = "p_bnCSVImport";
	locbnCSVImport = (com.bravoria.reqweb.webclasses.BeanCSVImport)pageContext.getAttribute(attr, PageContext.SESSION_SCOPE);
	if (locbnCSVImport == null)
	{
		locbnCSVImport = new com.bravoria.reqweb.webclasses.BeanCSVImport();
		pageContext.setAttribute(attr, locbnCSVImport, PageContext.SESSION_SCOPE);
	}
}
out.write(blankLines);

// The pool is chosen by the session's project file path; the page name given to getRPX is passed
// again on each release below.
RPXPool oPool = (RPXPool)locbnRPXPoolMgr.getRPXPool(locsvSession.getRQSFilePath());
RPXInstance oRPX = oPool.getRPX("CSVImport_ReqType_Ctl.jsp");
try{
Project rpProject = oRPX.getProject();
// An instance that already holds an open project is reused after checking the login user against
// the session credentials. Otherwise the project is opened with the session's file path, the
// user's host ID, user ID, password and the project's relation option.
if (rpProject != null)
{
	locsvProj.readProjInfo(oRPX);
	locsvProj.checkNchangeLoginUser(locsvSession.getUserID(), locsvSession.getUserPWD());
	locsvSession.setProjGUID(rpProject.getGUID());
}
else
{
	rpProject = oRPX.openProject(locsvSession.getRQSFilePath(),
								locsvUser.userHostID(pageContext),
								locsvSession.getUserID(),
								locsvSession.getUserPWD(),
								locsvProj.getEnumRelProjOptionAsSpecified());
	locsvProj.readProjInfo(oRPX);
	locsvSession.setProjGUID(rpProject.getGUID());
}

// Makes the pool and instance available through page-scope lookups for the rest of this request.
synchronized(pageContext)
{
	pageContext.setAttribute("oRPXPool", oPool, PageContext.PAGE_SCOPE);
	pageContext.setAttribute("oRPXInstance", oRPX, PageContext.PAGE_SCOPE);
}

out.write(spaceNewLine);
	// The raw choice is stored before parsing; a non-numeric or missing value makes parseInt
	// throw, and the catch at the end releases the instance and rethrows.
	String reqTypeKey = getParameter(pageContext, "reqTypeChoice");
			
	locbnCSVImport.setReqTypeKey(reqTypeKey);
	int iReqType = Integer.parseInt(reqTypeKey);
	
	// If the user does not have update permissions for the selected requirement type,
	// redirect the user to the first page and show an error message
	loctraceObj.trace("CSVImport: Reading the permissions of the ReqType. Does the user have update permission?");
	// Values below 3 are refused: permission 2 sends the user back to CSVImport_ReqType_Page.jsp
	// with an error naming the type's prefix, while 3 or more proceeds.
	int permission = rpProject.getPermissionsForReqType(iReqType);
	locbnCSVImport.setRequirementPermission(permission);
	String myReqType = rpProject.getReqType(new Integer(iReqType), 1).getReqPrefix();
	locbnCSVImport.setReqTypeName(myReqType);
	if (permission < 3)
	{
		// Release the RPx object first
		locbnUtil.releaseRPXInstance(oPool, oRPX, "CSVImport_ReqType_Ctl.jsp");
		loctraceObj.trace("CSVImport: User does not have update permission. Redirecting to select another");
		// Resource string 110009 with the type prefix filled in as its first argument.
		String errorMsg = MessageFormat.format(locbnResource.resStr(110009), new Object[]{myReqType});
		locsvRedir.showError(errorMsg, "CSVImport_ReqType_Page.jsp");
		return;
	}
	else
	{
		loctraceObj.trace("CSVImport: User does have update permission. Proceed");
	}
	
out.print(loctraceObj.outputTraces());

	// Release the RPx object before redirecting to the match page
	locbnUtil.releaseRPXInstance(oPool, oRPX, "CSVImport_ReqType_Ctl.jsp");
	// Records the match page as the main frame's content frame, then redirects the browser there.
	locbnMainFrame.setContentFrameURL("CSVImport_Match_Page.jsp");
	locsvRedir.reqWebReDir("CSVImport_Match_Page.jsp");		

return;



}catch(Exception exn){	if (( oRPX) != null)
	{
		locbnUtil.releaseRPXInstance(oPool, oRPX, "CSVImport_ReqType_Ctl.jsp");
	}
    throw (exn);
   }

    }
    else if (!isPkgExplorerNonDisplay(request) && !isPopup(request) && !isMenu(request) && !isNotValid(request))
{
		// Control pages write a single space and are forwarded on the server to the login page; no
		// requested page is recorded for them.
		if (isCtl(request))
		{
out.write(space);
 pageContext.forward("Login_Page.jsp"); 
			return;
		}

		// Remember the requested page, then send the browser to the login page
		String sReqPage = request.getRequestURI();
		String qString = request.getQueryString();
		if (qString != null)
			sReqPage += "?" + qString;

		// remove keywords for showing main frame if present from session page
		String newSessionPage = sReqPage.replaceFirst("showMainFrame=true", "");

		// Stored as s_sRequestPage. Example: /a.jsp?showMainFrame=true&id=4 becomes /a.jsp?&id=4,
		// and only the first occurrence is removed.
		session.setAttribute("s_sRequestPage", newSessionPage);




out.write(popupHead);
out.write(popupScriptStart);
		// Percent-encode characters that could end the script string or tag
		String loginQuery = "?"+request.getQueryString();
		// Backslash, single quote, double quote and angle brackets become %5C, %27, %22, %3C and
		// %3E in turn; example: a query x='1' prints as ?x=%271%27.
		loginQuery = loginQuery.replaceAll("\\\\", "%5C").replaceAll("'", "%27").replaceAll("\"", "%22")
				.replaceAll("<", "%3C").replaceAll(">", "%3E");
out.print( loginQuery );
out.write(popupScriptEnd);


return;
}
else
{
// Popup, menu, package explorer and invalid pages get the fallback script, which redirects the
// opener window when there is one.
out.write(htmlHead);
out.write(loginScriptStart);
out.write(loginScriptEnd);


return;
}
    } catch (Throwable t) {
      // A SkipPageException ends the page quietly; any other throwable clears the unsent buffered
      // output and is passed to handlePageException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      if(t instanceof WsSkipPageException) ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
    } finally {
      // Runs on every exit, including the early returns, so the page context is always released.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
