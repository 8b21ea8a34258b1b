/*
 * Deletes one discussion and then sends the browser back to the discussion list, or sends a user
 * who is not logged in to the login page. When the session is marked as logged in, _jspService
 * fetches or creates shared helper beans in application, session and page scope. It sets each
 * one's trace flag and binds it to the current request, then takes an RPX instance from a pool
 * keyed by the session's project file path and opens or reuses the project on it. It reads the
 * discussion key from the request and deletes the discussion only when its status allows it. Once
 * the instance is taken, it is released before every later return or rethrow.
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
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.ServDisc;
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
 * A JSP page servlet whose whole request handling lives in _jspService, with small static helpers
 * that classify the request URI for the login redirect logic.
 */
public final class _DiscDelete_5F_Ctl extends HttpJspBase
    implements JspClassInformation {

	/**
	 * Included page entries handed to the container through getDependants; each string joins a
	 * page path and two further fields with '^'.
	 */
	private static java.lang.String[] _jspx_dependants;

  static {
		_jspx_dependants = new String[6];
		_jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
		_jspx_dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
		_jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
		_jspx_dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
		_jspx_dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
		_jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
	}

	public java.lang.String[] getDependants() {
		return _jspx_dependants;
	}

	/**
	 * Version string reported by getVersionInformation.
	 */
	private static java.lang.String _jspx_version = "6.0.2.0";


	public java.lang.String getVersionInformation() {
		return _jspx_version;
	}

  /**
   * Always reports that the class carries no debug information.
   */
  public boolean isDebugClassFile() {
    return false;
  }

/*****************************************************************************
*
*   Description:	Determines if the request is from a popup window.
*
*****************************************************************************/

private static boolean isPopup(HttpServletRequest request)
{
// Plain case-sensitive substring tests on the request URI, so a name fragment anywhere in the path
// counts; "/app/ReqBrowserView.jsp" matches "Browser" and is treated as a popup.
return request.getRequestURI().indexOf("Browser") != -1 ||
						request.getRequestURI().indexOf("Popup") != -1 ||
						request.getRequestURI().indexOf("ReqCreateFromAM_Ctl") != -1 ||
						request.getRequestURI().indexOf("ReqTabbedProp_Ctl") != -1 ||
						request.getRequestURI().indexOf("CQIntHandler_Ctl") != -1;
}
/*****************************************************************************
*
*   Description:	Determines if the request is from a menu window.
*
*****************************************************************************/

private static boolean isMenu(HttpServletRequest request)
{
// True for any URI containing "_Menu.jsp"; menu pages are excluded from the redirect-to-login
// script.
return request.getRequestURI().indexOf("_Menu.jsp") != -1;
}

private static boolean isCtl(HttpServletRequest request)
{
	// Used only in the not-logged-in branch, where a "_Ctl.jsp" request is forwarded straight to
	// the login page instead of getting the redirect script.
	return request.getRequestURI().indexOf("_Ctl.jsp") != -1;
}

private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
{
	// Package explorer page requests are left out of the login redirect, like popups and menus.
	return request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1;
}

/*

 This method decides whether the request is for the main frame (MainFrame.jsp)
 or for the Export window, so that we are not redirected to the Login Page
 from those requests.

*/
private static boolean  isNotValid(HttpServletRequest request)
{
	// The query string is checked for null before indexOf, so a request with no query is judged
	// only by its URI; "?mode=Export" gives true, and so does any URI containing "MainFrame.jsp".
	return 	(request.getRequestURI().indexOf("MainFrame.jsp") != -1) || (request.getQueryString()!=null && request.getQueryString().indexOf("Export")!=-1);
}

private static String getParameter(javax.servlet.jsp.PageContext pageContext,
		java.lang.String name)
{
	// Delegates to the session-scope ServGetParams bean; pageContext.getAttribute returns null
	// when no such bean is in the session, and the call then throws NullPointerException, so this
	// may only run after _jspService has stored the bean.
	return ((ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).
		getParameter(pageContext, name);
}

private static String[] getParameterValues(
		javax.servlet.jsp.PageContext pageContext,
		java.lang.String name)
{
	// Same lookup as getParameter, but returns every value of a repeated parameter.
	return ((ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).
		getParameterValues(pageContext, name);
}

/**
 * Fixed markup fragments written verbatim with out.write; most are only line breaks between
 * sections.
 */
private static final char [] __html1 = "\r\n".toCharArray();
private static final char [] __html2 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
/**
 * Script for the fallback page: from a child window with an opener, it focuses the opener, moves
 * the opener's top window to the login page and closes itself; otherwise it moves its own top
 * window.
 */
private static final char [] __html3 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
private static final char [] __html4 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
private static final char [] __html5 = " ".toCharArray();
private static final char [] __html6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
/**
 * __html7 stops inside the quoted login URL, so the query text printed before __html8 becomes part
 * of that URL.
 */
private static final char [] __html7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
private static final char [] __html8 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
private static final char [] __html9 = "\r\n\r\n".toCharArray();
private static final char [] __html10 = "\r\n\t\t\r\n".toCharArray();
private static final char [] __html11 = " \r\n".toCharArray();
private static final char [] __html12 = " \r\n\r\n".toCharArray();
private static final char [] __html13 = "\r\n\r\n\r\n".toCharArray();

private static ProtectedFunctionMapper _jspx_fnmap_11;

static {
	_jspx_fnmap_11= null;
}


/**
 * Requests from a logged-in session run the discussion delete and return early. Other requests
 * either get a redirect to the login page or fall through to the closing script page.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;


	try {
    _jspxFactory = JspFactory.getDefaultFactory();
    response.setContentType("text/html");
    // Page context with a session, an 8192-character buffer and auto-flush; it is released again
    // in the finally block.
    pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
    application = pageContext.getServletContext();
    session = pageContext.getSession();
    out = pageContext.getOut();
    _jspx_out = out;


    out.write(__html1);

// force them to login again (in other words, don't use the cached copy)
//
    response.setContentType("text/html;charset=UTF-8");
	// Must come before any parameter is read, or the servlet container decodes parameters without
	// UTF-8.
	request.setCharacterEncoding("UTF-8");
	String userAgent = request.getHeader("USER-AGENT");

	// A missing User-Agent header takes the else branch, so only browsers reporting "MSIE" get
	// NO-CACHE and all others get NO-STORE.
	if (userAgent != null && userAgent.indexOf("MSIE") != -1)
		response.setHeader("CACHE-CONTROL", "NO-CACHE");
	else
		response.setHeader("CACHE-CONTROL", "NO-STORE");

    out.write(__html1);
    out.write(__html1);
    out.write(__html1);
// Only a Boolean that is present and true enters the delete path; a missing attribute or false
// goes to the login handling below.
Boolean bLogin = (Boolean) session.getAttribute("s_bLogin");

if (bLogin != null && bLogin.booleanValue())
{
    // The runs of out.write calls emit only line breaks and spaces between the page sections.
    out.write(__html9);
    out.write(__html1);
    out.write(__html1);
    out.write(__html1);
    out.write(__html1);
    out.write(__html1);
    out.write(__html1);
    out.write(__html1);
    out.write(__html1);
    out.write(__html1);
    out.write(__html1);
    out.write(__html1);
    out.write(__html1);
    out.write(__html1);
    out.write(__html1);
    out.write(__html9);
    out.write(__html1);

/*****************************************************************************
*
*   Description:	Defines beans that are used across the board.
*
*****************************************************************************/

BeanApplication g_bnApplication = null;
// Get-or-create under a lock on the scope's owner, so two concurrent requests cannot both see null
// and store separate beans; the same pattern repeats for every bean below with the matching lock
// and scope.
synchronized (application)
{
	g_bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
	if (g_bnApplication == null)
	{
		g_bnApplication = new BeanApplication();
		pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
	}
}
    out.write(__html1);
BeanResource g_bnResource = null;
synchronized (application)
{
	g_bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
	if (g_bnResource == null)
	{
		g_bnResource = new BeanResource();
		pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
	}
}
    out.write(__html1);
BeanTrace p_bnTrace = null;
// Page scope lasts for this request only, so page-scope beans such as this one are usually created
// afresh here and start uninitialized.
synchronized (pageContext)
{
	p_bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
	if (p_bnTrace == null)
	{
		p_bnTrace = new BeanTrace();
		pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
	}
}
    out.write(__html1);
BeanHTMLUtils s_bnHTMLUtils = null;
synchronized (session)
{
	s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
	if (s_bnHTMLUtils == null)
	{
		s_bnHTMLUtils = new BeanHTMLUtils();
		pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
	}
}
    out.write(__html1);
ServRedir p_svRedir = null;
synchronized (pageContext)
{
	p_svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
	if (p_svRedir == null)
	{
		p_svRedir = new ServRedir();
		pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
	}
}
    out.write(__html1);
ServRefresh s_svRefresh = null;
synchronized (session)
{
	s_svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
	if (s_svRefresh == null)
	{
		s_svRefresh = new ServRefresh();
		pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
	}
}
    out.write(__html1);
ServSession s_svSession = null;
synchronized (session)
{
	s_svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
	if (s_svSession == null)
	{
		s_svSession = new ServSession();
		pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
	}
}
    out.write(__html1);
ServGetParams s_svGetParams = null;
synchronized (session)
{
	s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
	if (s_svGetParams == null)
	{
		s_svGetParams = new ServGetParams();
		pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
	}
}
    out.write(__html1);
ServTabbedReqProps s_svTabbedReqProps = null;
synchronized (pageContext)
{
	s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
	if (s_svTabbedReqProps == null)
	{
		s_svTabbedReqProps = new ServTabbedReqProps();
		pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
	}
}
    out.write(__html1);
ServLocation p_svLocation = null;
synchronized (pageContext)
{
	p_svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
	if (p_svLocation == null)
	{
		p_svLocation = new ServLocation();
		pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
	}
}
    out.write(__html1);

BeanMainFrame s_bnMainFrame = null;
synchronized (session)
{
	s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
	if (s_bnMainFrame == null)
	{
		s_bnMainFrame = new BeanMainFrame();
		pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
	}
}
    out.write(__html9);
    out.write(__html1);
    out.write(__html10);
    out.write(__html1);
    out.write(__html1);
    out.write(__html1);
    out.write(__html1);
    out.write(__html1);
    out.write(__html1);
    out.write(__html1);
    out.write(__html11);
    out.write(__html1);
    out.write(__html9);
    out.write(__html1);
    out.write(__html1);
    out.write(__html1);
BeanHelp g_bnHelp = null;
synchronized (application)
{
	g_bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
	if (g_bnHelp == null)
	{
		g_bnHelp = new BeanHelp();
		pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
	}
}
    out.write(__html1);
// Help initialization depends on the resource bean, which is itself initialized later in this
// request; if it is not ready, help stays uninitialized and the next request retries, because the
// flag is checked each time.
if (!g_bnHelp.getInitialized())
	g_bnHelp.initialize(g_bnResource);
if (!g_bnHelp.getInitialized())
	p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
g_bnHelp.setServletContext(application);
g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
    out.write(__html9);
    out.write(__html1);

/*****************************************************************************
*
*   Description:	Initializes the set of common beans as necessary.
*
*****************************************************************************/

s_bnHTMLUtils.setServletContext(application);
s_bnHTMLUtils.setSession(session);
p_bnTrace.setServletContext(application);
p_bnTrace.setSession(session);
s_bnMainFrame.setServletContext(application);
s_bnMainFrame.setSession(session);

// tracing is switched on by a positive "log" parameter, which is remembered in the session
String sLog = (String) session.getAttribute("log");
if (sLog == null)
{
	// The request parameter is consulted only while the session holds no "log" value; a missing
	// parameter stores null, so later requests keep asking until one supplies it.
	sLog = getParameter(pageContext, "log");
	session.setAttribute("log", sLog);
}
if (sLog != null)
{
	try
	{
		// Example: log=2 parses to 2, so traces are shown; log=0 turns them off; log=abc throws
		// and leaves the current setting.
		p_bnTrace.setShowTraces(0 < Integer.parseInt(sLog));
	}
	catch (Exception e)
	{
		// not a number; keep the current trace setting
	}
}
// Pushes the single trace decision into every bean so they all log, or stay silent, together.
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

// A bean that already has state from an earlier request is rebound to this request's page context
// rather than reinitialized; on first use initialize receives the page context instead.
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
    // Trace text gathered so far is printed into the page after each setup step.
    out.print(p_bnTrace.outputTraces());
    out.print(p_svRedir.outputTraces());

if (!g_bnApplication.getInitialized())
{
	p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
	// Example: a real path of "/srv/app" gains a separator, giving
	// "/srv/app/WEB-INF/classes/config.txt".
	String sRealPath = pageContext.getServletContext().getRealPath("/");
	if (!sRealPath.endsWith(File.separator))
		sRealPath = sRealPath + File.separator;
	String sConfigFile = sRealPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
	p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigFile);
	File oConfigFile = new File(sConfigFile);
	// A missing or unreadable config file shows an error that targets the login page and stops the
	// request before any RPX work.
	if (!oConfigFile.exists() || !oConfigFile.canRead())
	{
		p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFile);
		p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigFile, "Login_Page.jsp");
    out.print(p_bnTrace.outputTraces());
    out.print(p_svRedir.outputTraces());
		return;
	}
	// An initialization failure is only traced; the request continues with the application bean
	// still uninitialized, and the next request tries again.
	try
	{
		g_bnApplication.setServletContext(application);
		g_bnApplication.initialize(sConfigFile);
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
		g_bnResource.setServletContext(application);
		// The resource locale comes from the application bean's language and country, so resource
		// setup relies on the application bean initialized just above.
		g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
	}
	catch (Exception e)
	{
		g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
	}
}
    out.print(p_bnTrace.outputTraces());
    out.print(g_bnResource.outputTraces());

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
	p_svLocation.initialize(pageContext);
else
	p_svLocation.setPageContext(pageContext);

if (!s_svGetParams.getInitialized())
	s_svGetParams.initialize(pageContext);
else
	s_svGetParams.setPageContext(pageContext);

if (!s_svTabbedReqProps.getInitialized())
	s_svTabbedReqProps.initialize(pageContext);
else
	s_svTabbedReqProps.setPageContext(pageContext);

// On first use the main frame bean is initialized; on later requests it instead processes the
// content frame for this request, using the help bean.
if (!s_bnMainFrame.getInitialized())
	s_bnMainFrame.initialize();
else
	s_bnMainFrame.processContentFrame(request, g_bnHelp);

    out.print(p_bnTrace.outputTraces());
    out.print(p_svLocation.outputTraces());
    out.write(__html1);
    out.write(__html1);
    out.write(__html1);
    out.write(__html1);
    out.write(__html1);
    out.write(__html1);
    out.write(__html1);
    out.write(__html1);
    out.write(__html1);
    out.write(__html1);
    out.write(__html1);
    out.write(__html1);
    out.write(__html1);
    out.write(__html1);
    out.write(__html1);
    out.write(__html1);
    out.write(__html1);
    out.write(__html1);
    out.write(__html1);
    out.write(__html1);
    out.write(__html1);
    out.write(__html1);
    out.write(__html1);
    out.write(__html9);
    out.write(__html1);

/*****************************************************************************
*
*   Description:	Creates a set of common RequisitePro-related beans and objects
*							used to initialize an RPX instance that will be passed around.
*
*****************************************************************************/

RPXPoolManager s_bnRPXPoolMgr = null;
// One pool manager is shared by all sessions of the web application.
synchronized (application)
{
	s_bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
	if (s_bnRPXPoolMgr == null)
	{
		s_bnRPXPoolMgr = new RPXPoolManager();
		pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
	}
}
    out.write(__html1);

// instantiate a servlet that can be used to get the current project's name

ServProject s_svProj = null;
synchronized (session)
{
	s_svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
	if (s_svProj == null)
	{
		s_svProj = new ServProject();
		pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
	}
}
    out.write(__html1);
ServUser s_svUser = null;
synchronized (session)
{
	s_svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
	if (s_svUser == null)
	{
		s_svUser = new ServUser();
		pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
	}
}
    out.write(__html1);
ServPkgExplorer s_svPkgExplorer = null;
synchronized (session)
{
	s_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
	if (s_svPkgExplorer == null)
	{
		s_svPkgExplorer = new ServPkgExplorer();
		pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
	}
}
    out.write(__html9);

				g_bnApplication.getRPXUserID().trim();
				g_bnApplication.getRPXDomain().trim();
				g_bnApplication.getRPXServerName().trim();
				g_bnApplication.getRPXPassword().trim();

				s_svProj.setShowTraces(p_bnTrace.getShowTraces());
				s_svUser.setShowTraces(p_bnTrace.getShowTraces());
				s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());
				
				// Only install types "1" and "2" are accepted, after trimming, so " 2 " passes. A
				// value of "3" throws IllegalStateException, and the catch shows an error built
				// from two resource strings and stops. Any other exception from the getter ends
				// the same way.
				String sInstallType = "1";
				try
				{
					sInstallType = g_bnApplication.getRPXInstallType().trim();
					p_bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
					if (!sInstallType.equals("1") &&
						!sInstallType.equals("2"))
						throw new java.lang.IllegalStateException();
				}
				catch (Exception e)
				{
					p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "");
    out.print(p_svRedir.outputTraces());
    out.print(p_bnTrace.outputTraces());
	return;
				}
    out.print(p_bnTrace.outputTraces());
	
	// Three session servlets are checked in this order; the loop index in the traces is 0 for the
	// project, 1 for the user and 2 for the package explorer.
	ServReqWebServlet s_vServs[] = new ServReqWebServlet[]
	{
		s_svProj,
		s_svUser,
		s_svPkgExplorer
	};

	for (int i=0;i<s_vServs.length;i++)
	{
		ServReqWebServlet s_oServUsed = s_vServs[i];
		if (!s_oServUsed.getInitialized())
		{
			p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
			s_oServUsed.initialize(pageContext);
			
    out.print(p_bnTrace.outputTraces());
    out.print(s_oServUsed.outputTraces());
}
		// the servlet was already initialized; we need to possibly
		// reset it to pick up the values specific to this JSP
		//
		else
		{
			s_oServUsed.setPageContext(pageContext);
			p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
			
    out.print(p_bnTrace.outputTraces());
    out.print(s_oServUsed.outputTraces());
}
		// Checked after either branch; the first servlet still uninitialized ends the request
		// after a trace, with no error page, before any RPX instance is taken.
		if (!s_oServUsed.getInitialized())
		{
			p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
			
return;
		}
	}

    out.write(__html1);
    out.write(__html1);
    out.write(__html1);
    out.write(__html1);
ServDisc s_svDisc = null;
synchronized (session)
{
	s_svDisc = (ServDisc) pageContext.getAttribute("s_svDisc", PageContext.SESSION_SCOPE);
	if (s_svDisc == null)
	{
		s_svDisc = new ServDisc();
		pageContext.setAttribute("s_svDisc", s_svDisc, PageContext.SESSION_SCOPE);
	}
}
    out.write(__html1);
BeanUtil p_bnUtil = null;
synchronized (pageContext)
{
	p_bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
	if (p_bnUtil == null)
	{
		p_bnUtil = new BeanUtil();
		pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
	}
}
    out.write(__html9);

// lookup kind passed to Discussions.getItem and Discussions.Delete
int iDisc = 1 ;
RPXInstance oInstance = null;
RPXPool p_oPool = null;
Discussion oDisc = null;

// The pool is chosen by the project file path stored in the session, so sessions on the same
// project share one pool.
p_oPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePath());

// The page name passed here is the same label passed to every releaseRPXInstance call below.
oInstance = p_oPool.getRPX("DiscDelete_Ctl.jsp");
try
{
Project oProject = oInstance.getProject();
// A project already open on the pooled instance is reused after checking the session's user and
// password against it; otherwise the project at the session's file path is opened with the user's
// host ID, credentials and relation option.
if ( oProject!=null)
{
	s_svProj.readProjInfo(oInstance);
	s_svProj.checkNchangeLoginUser(s_svSession.getUserID(),s_svSession.getUserPWD());
	s_svSession.setProjGUID(oProject.getGUID());
}
else
{
	Project oNewProject = oInstance.openProject(s_svSession.getRQSFilePath(),
			s_svUser.userHostID(pageContext), s_svSession.getUserID(),
			s_svSession.getUserPWD(),(s_svProj.getEnumRelProjOptionAsSpecified()));
	
	s_svProj.readProjInfo(oInstance);	// the new proj
	s_svSession.setProjGUID(oNewProject.getGUID());
}
}
catch (Exception e)
{
	// A failure while opening or reusing the project returns the instance to the pool before
	// rethrowing, so the pool entry is not held.
	p_bnUtil.releaseRPXInstance(p_oPool, oInstance, "DiscDelete_Ctl.jsp");
	throw e;
}

synchronized (pageContext)
{
	// Pool and instance are published in page scope under "oRPXPool" and "oRPXInstance" for the
	// beans bound to this page context.
	pageContext.setAttribute("oRPXPool", p_oPool, PageContext.PAGE_SCOPE);
	pageContext.setAttribute("oRPXInstance", oInstance, PageContext.PAGE_SCOPE);
}
	
oInstance.getBeanRPX();

    out.write(__html12);

// Any exception from here on releases the instance, when one was obtained, and is rethrown to the
// outer handler.
try{
	
    out.write(__html9);
	s_svDisc.setShowTraces(p_bnTrace.getShowTraces());
	// make sure that the servlet is initialized

	if (!s_svDisc.getInitialized())
	{
		p_bnTrace.trace("SvcRPXObjects: servlet " + "s_svDisc" + "is not initialized");
		s_svDisc.initialize(pageContext);
		
    out.print(p_bnTrace.outputTraces());
    out.print(s_svDisc.outputTraces());
}
	// the servlet was already initialized; we need to possibly
	// reset it to pick up the values specific to this JSP
	//

	else
	{
		s_svDisc.setPageContext(pageContext);
		p_bnTrace.trace("SvcRPXObjects: servlet " + "s_svDisc" + " is initialized; reset page context");
		
    out.print(p_bnTrace.outputTraces());
    out.print(s_svDisc.outputTraces());
}

    out.write(__html13);

int iDiscKey=0;

try
{
	// Example: DiscussionKey=17 gives 17; a missing or non-numeric value gives 0, which is still
	// looked up and fails below as not found.
	iDiscKey = Integer.parseInt(getParameter(pageContext, "DiscussionKey"));
}
catch(Exception e)
{
	iDiscKey = 0;	// we did not receive the discussion key	
}

// The discussions come from the session through the discussion servlet, not from the pooled
// instance directly.
Discussions oSessionDiscs = s_svDisc.getSessionDiscussions(pageContext);


oDisc = null;
try{
 // Any failure in the lookup or in wrapping the item leaves oDisc null, which is handled as not
 // found.
 oDisc = new Discussion(oSessionDiscs.getItem(new Integer(iDiscKey),iDisc));
}
catch(Exception oException)
{
	
	p_svRedir.trace("DiscDelete_Ctl: Exceptiopn Occured while getting Discussion: " +oException);	
	oDisc = null;
}

// A discussion that is not found releases the instance and shows a resource-string error page
// instead of deleting.
if ( oDisc == null )
{
	p_bnUtil.releaseRPXInstance(p_oPool, oInstance, "DiscDelete_Ctl.jsp");
p_svRedir.showError(g_bnResource.resStr(52167), "");
    out.print(p_svRedir.outputTraces());
return;
}

// The status read here decides, below, whether the delete may go ahead.
int iStatus = oDisc.getStatus();

p_bnTrace.trace("Disc status: " + iStatus);

// only a closed discussion (status 2) may be deleted
if ( iStatus!=2 )
{
	// Release comes before the error page and return, because nothing later in the request returns
	// the instance to the pool on this path.
	p_bnUtil.releaseRPXInstance(p_oPool, oInstance, "DiscDelete_Ctl.jsp");
	p_svRedir.trace("DiscDelete_Ctl: can't delete discussion unless it's closed, key: " + iDiscKey);
p_svRedir.showError(g_bnResource.resStr(52165), "");
    out.print(p_svRedir.outputTraces());
return;
}

    out.print(p_bnTrace.outputTraces());

// delete the discussion

p_bnTrace.trace("DiscDelete_Ctl: Deleting discussion with key: " + iDiscKey);

try
{
	// Deletes by the same key and lookup kind used for getItem, so the item removed is the one
	// whose status was checked.
	oSessionDiscs.Delete(new Integer(iDiscKey), iDisc);
}
catch (Exception e)
{
	p_bnUtil.releaseRPXInstance(p_oPool, oInstance, "DiscDelete_Ctl.jsp");
	p_svRedir.trace("DiscDelete_Ctl: Exception Occured while deleting a Discussion "+e.toString());	
// The shown error joins a resource string and the exception message with an HTML line break.
p_svRedir.showError(g_bnResource.resStr(52166) + "<BR>" + e.getMessage(), "");
    out.print(p_svRedir.outputTraces());

	return;
}

p_bnTrace.trace("DiscDelete_Ctl: Deleted discussion with key: " + iDiscKey);

    out.print(p_bnTrace.outputTraces());


// On success the browser is redirected to the discussion list URL from the main frame bean, and
// the instance is released after the redirect is written.
p_svRedir.reqWebReDir(s_bnMainFrame.getDiscsURL(1, null));
    out.write(__html1);

p_bnUtil.releaseRPXInstance(p_oPool, oInstance, "DiscDelete_Ctl.jsp");
return;
}
catch (Exception e)
{
	if (oInstance != null)
		p_bnUtil.releaseRPXInstance(p_oPool, oInstance, "DiscDelete_Ctl.jsp");
	throw e;
}
}

// Reached only without a valid login. Package explorer, popup, menu, main-frame and export
// requests skip this block and get the closing script page, which moves the opener or top window
// to the login page.
if (!isPkgExplorerNonDisplay(request) && !isPopup(request) && !isMenu(request) && !isNotValid(request))
{


//
// If we're in a CTL jsp, we forward to the login page immediately.
//
	if (isCtl(request))
	{
	out.write(__html5);
// A server-side forward replaces the response, so control pages show the login page directly
// without the script.
pageContext.forward("Login_Page.jsp");

	return;

	}
//
// save off the URL this page was going to in a session parameter so that if we login successfully,
// it will be the first page as opposed to the mainFrame.
//
String sRequestPage = request.getRequestURI();

	if (request.getQueryString() != null)
		sRequestPage += "?" + request.getQueryString();
	sRequestPage = sRequestPage.replaceFirst("showMainFrame=true", "");
	session.setAttribute("s_sRequestPage", sRequestPage);

    out.write(__html6);
    out.write(__html7);
    // encode characters that could end the quoted script string
    out.print( "?" + String.valueOf(request.getQueryString()).replaceAll("'", "%27").replaceAll("<", "%3C").replaceAll("\\\\", "%5C") );
    out.write(__html8);

	return;

}

    // Closing page for the excluded cases above: its onLoad script sends the opener's or the
    // current top window to the login page.
    out.write(__html2);
    out.write(__html3);
    out.write(__html4);
} catch (Throwable t) {

	// SkipPageException ends the page quietly; any other throwable discards the buffered output
	// and is passed to handlePageException.
	if (!(t instanceof SkipPageException)){
		out = _jspx_out;
		if (out != null && out.getBufferSize() != 0)
			out.clearBuffer();
			if (pageContext != null) pageContext.handlePageException(t);
	}
	else {
		// The container's skip exception prints its stack trace only when its tracing is enabled.
		if(t instanceof WsSkipPageException) ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
	}
}
 finally {
	// Runs on every exit, including the early returns, so the page context is always handed back
	// to the factory.
	if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
}

}
