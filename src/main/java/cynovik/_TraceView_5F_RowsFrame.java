/*
 * Serves an HTML frame whose body is the row markup cached by the session's ServView object. Each
 * request sets UTF-8 and a browser-dependent cache header, then checks the session login flag.
 * When the user is not logged in, it writes a small script page that sends the browser to the
 * login page, or forwards there. For a logged-in session it finds or creates shared helper objects
 * in application, session and page scope, passes the trace setting to each, initializes any that
 * are not yet initialized, and writes their trace output into the page. A failed configuration or
 * initialization step writes its error or traces and stops before the rows are printed.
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
 * A JSP page class whose request handling is all in _jspService; the static members give the
 * runtime the page metadata through JspClassInformation.
 */
public final class _TraceView_5F_RowsFrame extends HttpJspBase
	implements JspClassInformation {
	private static java.lang.String[] _jspx_dependants;
	private static java.lang.String _jspx_classVersion;
	private static boolean _jspx_isDebugClassFile;
	
	// static
	static {
		  // Six included pages are listed; each entry joins a page path and its modification
		  // stamps with '^', and getDependants reports the array.
		  _jspx_dependants = new java.lang.String[6];
		  _jspx_dependants[ 0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
		  _jspx_dependants[ 1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
		  _jspx_dependants[ 2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
		  _jspx_dependants[ 3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
		  _jspx_dependants[ 4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
		  _jspx_dependants[ 5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
		  // The version string that getVersionInformation returns.
		  _jspx_classVersion = new java.lang.String("6.0.2.0");
		  _jspx_isDebugClassFile = false;
		}
	
	// JspClassInformation implementation
	public java.lang.String[] getDependants() {
		// Returns the shared static array itself, so a caller that changes an entry changes what
		// every later call sees.
		return _jspx_dependants;
	}
	
	public java.lang.String getVersionInformation(){
		return _jspx_classVersion;
	}
	
	public boolean isDebugClassFile() {
		return _jspx_isDebugClassFile;
	}
	
	
	// jsp body 
static private boolean isPopup(HttpServletRequest request){
	// A case-sensitive substring test on the request URI; for example "/app/ReqBrowser_Page.jsp"
	// counts as a popup because it contains "Browser".
	String uri = request.getRequestURI();
	return (
		(uri.indexOf("Browser") != -1) ||
		(uri.indexOf("Popup") != -1) ||
		(uri.indexOf("ReqCreateFromAM_Ctl") != -1) ||
		(uri.indexOf("ReqTabbedProp_Ctl") != -1) ||
		(uri.indexOf("CQIntHandler_Ctl") != -1)
	);
}

static private boolean isMenu(HttpServletRequest request){
	// True for any URI that contains "_Menu.jsp"; such pages cannot be redirected, so the script
	// page is sent to them instead.
	String uri = request.getRequestURI();
	return (
		uri.indexOf("_Menu.jsp") != -1
	);
}

static private boolean isCtl(HttpServletRequest request){
	// True for control pages; when not logged in these are forwarded on the server rather than
	// sent a script page.
	String uri = request.getRequestURI();
	return (
		uri.indexOf("_Ctl.jsp") != -1
	);
}

static private boolean isPkgExplorerNonDisplay(HttpServletRequest request){
	// The package explorer page gets the same script-page treatment as popups and menus when the
	// login check fails.
	String uri = request.getRequestURI();
	return (
		uri.indexOf("PackageExplorer_Page.jsp") != -1
	);
}

static private boolean isNotValid(HttpServletRequest request){
	// True for the main frame URI, or when the query string contains "Export"; a null query string
	// leaves only the URI test.
	String uri = request.getRequestURI();
	String qstring = request.getQueryString();
	return (
		(uri.indexOf("MainFrame.jsp") != -1) ||
		((qstring != null) && (qstring.indexOf("Export") != -1))
	);
}

static private String getParameter(PageContext pageContext, String theParam) {
	// Reads through the session's ServGetParams. The lookup needs s_svGetParams to be stored in
	// the session first; _jspService does that before it first calls this helper.
	ServGetParams svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE);
	return svGetParams.getParameter(pageContext, theParam);
}

static private String[] getParameterValues(PageContext pageContext, String theParam) {
	ServGetParams svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE);
	return svGetParams.getParameterValues(pageContext, theParam);
}

// Escapes a value for use inside a single-quoted JavaScript string in an HTML page.
static private String escapeJsString(String value) {
	// Backslash is escaped first in each character's case, so escapes added for quotes are not
	// doubled. For example, It's <b> becomes It\'s \x3cb\x3e. Writing < and > as \x3c and \x3e
	// keeps a value like "</script>" from ending the script block. A null value throws.
	StringBuffer buf = new StringBuffer();
	for (int i = 0; i < value.length(); i++) {
		char c = value.charAt(i);
		switch (c) {
			case '\\': buf.append("\\\\"); break;
			case '\'': buf.append("\\'"); break;
			case '"': buf.append("\\\""); break;
			case '<': buf.append("\\x3c"); break;
			case '>': buf.append("\\x3e"); break;
			case '\r': buf.append("\\r"); break;
			case '\n': buf.append("\\n"); break;
			default: buf.append(c);
		}
	}
	return buf.toString();
}
/**
 * Fixed markup fragments written verbatim by _jspService; _jsp_string2 is a bare line break and is
 * written many times.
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
	_jsp_string1 = "\r\n\t\t\r\n".toCharArray();
	_jsp_string2 = "\r\n".toCharArray();
	_jsp_string3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
	// If the window was opened by another one, the script focuses the opener, sends the opener's
	// top frame to the login page and closes itself; otherwise it moves its own top frame there.
	_jsp_string4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
	_jsp_string5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
	_jsp_string6 = " ".toCharArray();
	_jsp_string7 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
	// The fragment stops inside the login URL's quoted string, so the escaped query printed
	// between it and _jsp_string9 lands inside that string.
	_jsp_string8 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
	_jsp_string9 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
	_jsp_string10 = "\r\n\r\n".toCharArray();
	_jsp_string11 = " \r\n".toCharArray();
	_jsp_string12 = "\r\n<html>\r\n\t<head>\r\n\t\t<link rel=\"StyleSheet\" type=\"text/css\" href=\"Style_TMView.css\">\r\n\t</head>\r\n\t<body>\t\r\n\t\t".toCharArray();
	_jsp_string13 = "\r\n\t</body>\r\n</html>".toCharArray();
}
private static ProtectedFunctionMapper _jspx_fnmap = null;
public void _jspService(HttpServletRequest request_ , HttpServletResponse response_)
			throws IOException, ServletException {
		JspFactory _jspxFactory = null;
		PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		JspWriter out = null;
		JspWriter _jspx_out = null;
		
		try {
			_jspxFactory = JspFactory.getDefaultFactory();
			response_.setContentType("text/html");
			// No error page, session required, an 8192-character buffer and auto-flush; the buffer
			// is what the catch block clears before it reports an error.
			pageContext = _jspxFactory.getPageContext(this, request_, response_,
			null, true, 8192, true);
			application = pageContext.getServletContext();
			pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write(_jsp_string1);
			
//
// Set the content type and use UTF-8 for the response and the request.
//

			response_.setContentType("text/html;charset=UTF-8");
			// Replaces the content type set before the page context was created, adding the
			// charset. The request encoding must be set before any request parameter is read.
			request_.setCharacterEncoding("UTF-8");

			
//
// Set the cache control header: IE gets "no-cache", every other
// browser gets "no-store".
//

			String strAgent = request_.getHeader("USER-AGENT");
			// A missing User-Agent header falls into the NO-STORE branch.
			if ((strAgent != null) && (strAgent.indexOf("MSIE") != -1)) {
				response_.setHeader("CACHE-CONTROL", "NO-CACHE");
			} else {
				response_.setHeader("CACHE-CONTROL", "NO-STORE");
			}

			
			out.write(_jsp_string2);
			out.write(_jsp_string2);
			out.write(_jsp_string2);
			
//
// Verify that the user is logged in.
//
			Boolean booLogin = (Boolean)session.getAttribute("s_bLogin");
			// Treated as logged out when the attribute is missing or when it holds false.
			boolean isLogin = ((booLogin != null)&&(booLogin.booleanValue()));
			if (!isLogin) {
				// If the menu or popups ask for security and fail,
				// we can not redirect to login page. We need to close
				// the containing window and the opened window
				// (if a popup window).
				if (isPkgExplorerNonDisplay(request_) || isPopup(request_) || isMenu(request_) || isNotValid(request_)) {
					
	// Popups, menus, the package explorer page and main frame or export requests get a page whose
	// script moves the browser (and any opener) to the login page.
	out.write(_jsp_string3);
	out.write(_jsp_string4);
	out.write(_jsp_string5);
			
				} else {
					// A control page is forwarded to the login page on the server. The return
					// skips the rest of the page, but finally still releases the page context.
					if (isCtl(request_)) {
						
	out.write(_jsp_string6);
	pageContext.forward("Login_Page.jsp");
	return;
					
					} else {
						// Save the login page that was requested
						String url = request_.getRequestURI();
						// The requested URI and query are kept in s_sRequestPage. replaceFirst
						// removes only the first "showMainFrame=true"; for example
						// "/a/X.jsp?showMainFrame=true&id=3" is stored as "/a/X.jsp?&id=3".
						String query = request_.getQueryString();
						if (query != null)  {
							url += "?" + query;
						}
						session.setAttribute("s_sRequestPage",url.replaceFirst("showMainFrame=true",""));
						
	out.write(_jsp_string7);
	out.write(_jsp_string8);
	// Appends "?" and the query to the login URL inside the script, escaped so it stays inside the
	// single-quoted string.
	out.print(escapeJsString(new StringBuffer().append("?").append(request_.getQueryString()).toString()));
	out.write(_jsp_string9);
					
					}
				}
			
			// Every not-logged-in path ends here, so nothing below runs without the login flag.
			return;
			}
			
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

//
// Declare the shared objects.
//

BeanApplication bnApplication;
// Locking on the application makes the lookup and store one step, so two concurrent requests
// cannot each create and store their own BeanApplication. The blocks below use the same pattern
// with the lock that matches each scope.
synchronized(application){
bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication",PageContext.APPLICATION_SCOPE);
if (bnApplication == null){ pageContext.setAttribute("g_bnApplication", bnApplication = new BeanApplication(), PageContext.APPLICATION_SCOPE);}
}

out.write(_jsp_string2);

BeanResource bnResource;
synchronized(application){
bnResource = (BeanResource)pageContext.getAttribute("g_bnResource",PageContext.APPLICATION_SCOPE);
if (bnResource == null){ pageContext.setAttribute("g_bnResource", bnResource = new BeanResource(), PageContext.APPLICATION_SCOPE);}
}

out.write(_jsp_string2);

BeanTrace bnTrace;
// Page scope belongs to this request's page context, so p_bnTrace and the other page-scoped
// objects are looked up afresh on every request.
synchronized(pageContext){
bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace",PageContext.PAGE_SCOPE);
if (bnTrace == null){ pageContext.setAttribute("p_bnTrace", bnTrace = new BeanTrace(), PageContext.PAGE_SCOPE);}
}

out.write(_jsp_string2);

BeanHTMLUtils bnHTMLUtils;
synchronized(session){
bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils",PageContext.SESSION_SCOPE);
if (bnHTMLUtils == null){ pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils = new BeanHTMLUtils(), PageContext.SESSION_SCOPE);}
}

out.write(_jsp_string2);

ServRedir svRedir;
synchronized(pageContext){
svRedir = (ServRedir)pageContext.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);
if (svRedir == null){ pageContext.setAttribute("p_svRedir", svRedir = new ServRedir(), PageContext.PAGE_SCOPE);}
}

out.write(_jsp_string2);

ServRefresh svRefresh;
synchronized(session){
svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh",PageContext.SESSION_SCOPE);
if (svRefresh == null){ pageContext.setAttribute("s_svRefresh", svRefresh = new ServRefresh(), PageContext.SESSION_SCOPE);}
}

out.write(_jsp_string2);

ServSession svSession;
synchronized(session){
svSession = (ServSession)pageContext.getAttribute("s_svSession",PageContext.SESSION_SCOPE);
if (svSession == null){ pageContext.setAttribute("s_svSession", svSession = new ServSession(), PageContext.SESSION_SCOPE);}
}

out.write(_jsp_string2);

ServGetParams svGetParams;
synchronized(session){
svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE);
if (svGetParams == null){ pageContext.setAttribute("s_svGetParams", svGetParams = new ServGetParams(), PageContext.SESSION_SCOPE);}
}

out.write(_jsp_string2);

ServTabbedReqProps svTabbedReqProps;
synchronized(pageContext){
svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps",PageContext.PAGE_SCOPE);
if (svTabbedReqProps == null){ pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps = new ServTabbedReqProps(), PageContext.PAGE_SCOPE);}
}

out.write(_jsp_string2);

ServLocation svLocation;
synchronized(pageContext){
svLocation = (ServLocation)pageContext.getAttribute("p_svLocation",PageContext.PAGE_SCOPE);
if (svLocation == null){ pageContext.setAttribute("p_svLocation", svLocation = new ServLocation(), PageContext.PAGE_SCOPE);}
}

out.write(_jsp_string2);

BeanMainFrame bnMainFrame;
synchronized(session){
bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame",PageContext.SESSION_SCOPE);
if (bnMainFrame == null){ pageContext.setAttribute("s_bnMainFrame", bnMainFrame = new BeanMainFrame(), PageContext.SESSION_SCOPE);}
}

out.write(_jsp_string10);
out.write(_jsp_string2);
out.write(_jsp_string1);
out.write(_jsp_string2);
out.write(_jsp_string2);
out.write(_jsp_string2);
out.write(_jsp_string2);
out.write(_jsp_string2);
out.write(_jsp_string2);
out.write(_jsp_string2);
out.write(_jsp_string11);
out.write(_jsp_string2);
out.write(_jsp_string10);
out.write(_jsp_string2);
out.write(_jsp_string2);
out.write(_jsp_string2);

BeanHelp bnHelp;
synchronized(application){
bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp",PageContext.APPLICATION_SCOPE);
if (bnHelp == null){ pageContext.setAttribute("g_bnHelp", bnHelp = new BeanHelp(), PageContext.APPLICATION_SCOPE);}
}

out.write(_jsp_string2);

// Help is built from bnResource, which is only initialized further down on first use. On that
// first request help may stay uninitialized, and the check runs again on the next request.
if (!bnHelp.getInitialized()) {
	bnHelp.initialize(bnResource);
}
if (!bnHelp.getInitialized()) {
	bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
}
bnHelp.setServletContext(application);
bnHelp.setShowTraces(bnTrace.getShowTraces());

out.write(_jsp_string10);
out.write(_jsp_string2);

//
// Initialize everything in order.
//

bnHTMLUtils.setServletContext(application);
bnHTMLUtils.setSession(session);
bnTrace.setServletContext(application);
bnTrace.setSession(session);
bnMainFrame.setServletContext(application);
bnMainFrame.setSession(session);

// The "log" parameter turns traces on; it is remembered for the session.
String strLog = (String)session.getAttribute("log");
// The session attribute is read first, and the parameter is read only when it is absent. Once a
// value is stored, later "log" parameters are ignored. Storing null when the parameter is missing
// removes the attribute, so the next request reads the parameter again. For example, log=1 turns
// traces on, log=0 turns them off, and log=abc leaves them as they were.
if (strLog == null) {
	strLog = getParameter(pageContext, "log");
	session.setAttribute("log", strLog);
}
if (strLog != null) {
	try {
		bnTrace.setShowTraces(0 < Integer.parseInt(strLog));
	} catch (Exception e) {
		// not a number; keep the current trace setting
	}
}

// Copies the single trace flag into every helper so they all log or stay quiet together.
bnApplication.setShowTraces(bnTrace.getShowTraces());
bnResource.setShowTraces(bnTrace.getShowTraces());
svLocation.setShowTraces(bnTrace.getShowTraces());
svRedir.setShowTraces(bnTrace.getShowTraces());
bnHTMLUtils.setShowTraces(bnTrace.getShowTraces());
svRefresh.setShowTraces(bnTrace.getShowTraces());
svSession.setShowTraces(bnTrace.getShowTraces());
svGetParams.setShowTraces(bnTrace.getShowTraces());
svTabbedReqProps.setShowTraces(bnTrace.getShowTraces());
bnMainFrame.setShowTraces(bnTrace.getShowTraces());

// Objects kept across requests hold a page context, which must be replaced with this request's
// context before use; only objects that are not yet initialized go through initialize.
if (!svRedir.getInitialized()) {
	bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
	svRedir.initialize(pageContext);
} else {
	svRedir.setPageContext(pageContext);
	bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
}
// Traces collected so far are written into the page after each step, so they appear in the order
// the steps ran.
out.print(bnTrace.outputTraces());
out.print(svRedir.outputTraces());

if (!bnApplication.getInitialized()) {
	bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
	// A real path of "/srv/app" becomes "/srv/app/WEB-INF/classes/config.txt"; the separator is
	// added only when the path does not already end with one.
	String strRealPath = pageContext.getServletContext().getRealPath("/");
	if (!strRealPath.endsWith(File.separator)) {
		strRealPath = strRealPath + File.separator;
	}
	String strConfigFile = strRealPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
	bnTrace.trace("SvcCommonObjects: config.txt is located at: " + strConfigFile);
	File configFile = new File(strConfigFile);
	// A missing or unreadable file shows an error pointing at Login_Page.jsp and ends the request.
	// bnApplication stays uninitialized, so the next request tries again.
	if (!configFile.exists() || !configFile.canRead()) {
		svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + strConfigFile);
		svRedir.showError("The RequisiteWeb configuration file could not be read: " + strConfigFile, "Login_Page.jsp");
		out.print(bnTrace.outputTraces());
		out.print(svRedir.outputTraces());
		return;
	}
	try {
		bnApplication.setServletContext(application);
		bnApplication.initialize(strConfigFile);
		bnApplication.setBrowserBaseCaption("RequisiteWeb");
		bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
	} catch (Exception e) {
		bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
	}
}
out.print(bnTrace.outputTraces());
out.print(bnApplication.outputTraces());

if (!bnResource.getInitialized()) {
	bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
	try {
		bnResource.setServletContext(application);
		// The locale comes from the application configuration, so this step has to run after
		// bnApplication is initialized.
		bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));
	} catch (Exception e) {
		bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
	}
}
out.print(bnTrace.outputTraces());
out.print(bnResource.outputTraces());

if (!svRefresh.getInitialized()) {
	bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
	svRefresh.initialize(pageContext);
} else {
	svRefresh.setPageContext(pageContext);
	bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
}
out.print(bnTrace.outputTraces());
out.print(svRefresh.outputTraces());

if (!svSession.getInitialized()) {
	bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
	svSession.initialize(pageContext);
} else {
	svSession.setPageContext(pageContext);
	bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
}
out.print(bnTrace.outputTraces());
out.print(svSession.outputTraces());

if (!bnHTMLUtils.getInitialized()) {
	bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
	bnHTMLUtils.setServletContext(application);
	bnHTMLUtils.setSession(session);
	bnHTMLUtils.initialize();
}
out.print(bnTrace.outputTraces());
out.print(bnHTMLUtils.outputTraces());

if (!svLocation.getInitialized()) {
	svLocation.initialize(pageContext);
} else {
	svLocation.setPageContext(pageContext);
}
if (!svGetParams.getInitialized()) {
	svGetParams.initialize(pageContext);
} else {
	svGetParams.setPageContext(pageContext);
}
if (!svTabbedReqProps.getInitialized()) {
	svTabbedReqProps.initialize(pageContext);
} else {
	svTabbedReqProps.setPageContext(pageContext);
}
// On the first request the main frame bean is only initialized; later requests pass the request
// and help bean to processContentFrame.
if (!bnMainFrame.getInitialized()) {
	bnMainFrame.initialize();
} else {
	bnMainFrame.processContentFrame(request_, bnHelp);
}
out.print(bnTrace.outputTraces());
out.print(svLocation.outputTraces());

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

   /*----------------------------------------------------------*\
   |  The pool manager is shared by all sessions, so it lives   |
   |  in the application scope.                                 |
   \*----------------------------------------------------------*/

synchronized(application){
RPXPoolManager bnRPXPoolMgr;
bnRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr",PageContext.APPLICATION_SCOPE);
if (bnRPXPoolMgr == null){ pageContext.setAttribute("s_bnRPXPoolMgr", bnRPXPoolMgr = new RPXPoolManager(), PageContext.APPLICATION_SCOPE);}
}

out.write(_jsp_string2);

ServProject svProj;
synchronized(session){
svProj = (ServProject)pageContext.getAttribute("s_svProj",PageContext.SESSION_SCOPE);
if (svProj == null){ pageContext.setAttribute("s_svProj", svProj = new ServProject(), PageContext.SESSION_SCOPE);}
}

out.write(_jsp_string2);

ServUser svUser;
synchronized(session){
svUser = (ServUser)pageContext.getAttribute("s_svUser",PageContext.SESSION_SCOPE);
if (svUser == null){ pageContext.setAttribute("s_svUser", svUser = new ServUser(), PageContext.SESSION_SCOPE);}
}

out.write(_jsp_string2);

ServPkgExplorer svPkgExplorer;
synchronized(session){
svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer",PageContext.SESSION_SCOPE);
if (svPkgExplorer == null){ pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer = new ServPkgExplorer(), PageContext.SESSION_SCOPE);}
}

out.write(_jsp_string10);

	/*
	 * Read the RPX parameters from the Bean.
	 */
	bnApplication.getRPXUserID().trim();
	bnApplication.getRPXDomain().trim();
	bnApplication.getRPXServerName().trim();
	bnApplication.getRPXPassword().trim();

	svProj.setShowTraces(bnTrace.getShowTraces());
	svUser.setShowTraces(bnTrace.getShowTraces());
	svPkgExplorer.setShowTraces(bnTrace.getShowTraces());
	
	/*
	 * The install type must be "1" or "2"; anything else is a configuration error.
	 */
	String strInstallType = "1";  // Default UI install type
	// The default "1" is replaced by the trimmed configured value, so " 2 " passes while "3"
	// throws. Any exception, including one from reading the value, shows an error built from two
	// resource strings and ends the request.
	try {
		strInstallType = bnApplication.getRPXInstallType().trim(); // E.g., "1"
		bnTrace.trace("SvcRPXObjects: install type: " + strInstallType);
		if (!strInstallType.equals("1") && !strInstallType.equals("2")) {
			throw new IllegalStateException();
		}
	}
	catch (Exception e) {
		svRedir.showError(
			bnResource.resStr(85500) +
			bnResource.resStr(85303),"");
		
			out.print(svRedir.outputTraces());
		
			out.print(bnTrace.outputTraces());
		
		return;
	}

	out.print(bnTrace.outputTraces());

    // The project, user and package explorer servlets are set up in that order. The first one that
    // is still uninitialized afterwards stops the request, so the later servlets, the view and the
    // rows are never reached.
    ServReqWebServlet[] servlets = { svProj, svUser, svPkgExplorer };
    for (int idxServlet=0; idxServlet<servlets.length; idxServlet++) {

		ServReqWebServlet servlet = servlets[idxServlet];
		
        if (!servlet.getInitialized()) {
            
				bnTrace.trace("SvcRPXObjects: servlet " + idxServlet + " is not initialized");
            
				servlet.initialize(pageContext);
        } else {
            servlet.setPageContext(pageContext);
            bnTrace.trace("SvcRPXObjects: servlet " + idxServlet + " is initialized; reset page context");
        }

		out.print(bnTrace.outputTraces());

        
		out.print(servlet.outputTraces());
        
		
        // Checked again after initialize, because initialize can finish without leaving the
        // servlet initialized.
        if (!servlet.getInitialized()) {
			
            bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + idxServlet);
            return;
        }
        
    }
    

out.write(_jsp_string2);

ServView svView;
synchronized(session){
svView = (ServView)pageContext.getAttribute("s_svView",PageContext.SESSION_SCOPE);
if (svView == null){ pageContext.setAttribute("s_svView", svView = new ServView(), PageContext.SESSION_SCOPE);}
}

out.write(_jsp_string2);

// The view servlet is handled like the others, but there is no later check, so the rows are
// printed even if its initialization did not take.
if (!svView.getInitialized()) {
	bnTrace.trace("SvcRPXObjects: servlet s_svView" + "is not initialized");
	svView.initialize(pageContext);
} else {
	svView.setPageContext(pageContext);
	bnTrace.trace("SvcRPXObjects: servlet s_svView is initialized; reset page context");
}

			out.print(bnTrace.outputTraces());
            
			out.print(svView.outputTraces());

out.write(_jsp_string12);

   // The cached row markup is written as it is, between the body tags of the frame's stylesheet
   // page.
   out.print(svView.getCachedTMrowsHTML());

out.write(_jsp_string13);

		} catch (Throwable t) {
            // A SkipPageException ends the page quietly. Any other Throwable clears the buffered
            // output so a partial page is not sent, then goes to the page context's error
            // handling.
            if (!(t instanceof SkipPageException)){
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (pageContext != null) pageContext.handlePageException(t);
			} else if (t instanceof WsSkipPageException) {
				((WsSkipPageException) t).printStackTraceIfTraceEnabled();
			}
		} finally {
			// Runs on every path, including the early returns, so the page context is always
			// handed back to the factory.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
  }
}
