/*
 * Serves the upper-left cell of a trace view frame, branching on the session's s_bLogin flag. For
 * a logged-in session it gets or creates shared helper objects in application, session and page
 * scope, copies one trace flag into all of them, and either initializes each or rebinds it to this
 * request's page context. It then checks the install type, brings up the project, user and
 * package-explorer objects in turn, and prints the view object's cached cell HTML inside a small
 * styled page. Traces are written into the output after each step. Without a login it writes a
 * script page that sends the browser to Login_Page.jsp, or it forwards control URLs there, or it
 * saves the requested page in the session and redirects to the login page with the original query
 * string.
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

/**
 * The static helpers test the request URI or query string by plain substring and pick the response
 * in the branch of _jspService for requests with no login.
 */
public final class _TraceView_5F_upperLeftCellFrame extends HttpJspBase
    implements JspClassInformation {


	// if this is a popup window
	private static final String[] TOKENS_POPUP = {"Browser", "Popup", "ReqCreateFromAM_Ctl", "ReqTabbedProp_Ctl", "CQIntHandler_Ctl"};

	// if this is a menu
	private static final String TOKEN_MENU = "_Menu.jsp";

	// if this is a control
	private static final String TOKEN_CTL = "_Ctl.jsp";

	// if this is the package explorer
	private static final String TOKEN_PKGEXPLORER = "PackageExplorer_Page.jsp";

	// pages to exclude
	private static final String TOKEN_MAINFRAME = "MainFrame.jsp";
	/**
	 * Unlike the other tokens, this one is matched against the query string, not the URI.
	 */
	private static final String TOKEN_EXPORT = "Export";

	// return true if this is a popup window; otherwise false
	private static boolean isPopup(HttpServletRequest request) {

		// getRequestURI excludes the query string, so a token that appears only in a parameter
		// value does not mark the page as a popup.
		String uri = request.getRequestURI();

		// Returns on the first token found; a URI such as /app/Popup_Menu.jsp also contains a menu
		// token, but since all three helpers lead to the same script page, the overlap changes
		// nothing.
		for( int i = 0; i < TOKENS_POPUP.length; ++i )
			if( uri.indexOf( TOKENS_POPUP[i] ) != -1 )
				return true;

		return false;

	}

	// return true if this is the package explorer non-display URL
	private static boolean isPkgExplorerNonDisplay(HttpServletRequest request){
		return request.getRequestURI().indexOf( TOKEN_PKGEXPLORER ) != -1;
	}

	// return true if this page is excluded
	private static boolean isNotValid(HttpServletRequest request) {

		// Either test excludes the page: a URI containing MainFrame.jsp, or a query string
		// containing Export, e.g. ?mode=Export. The null check covers requests that have no query
		// string.
		return (request.getRequestURI().indexOf(TOKEN_MAINFRAME) != -1) ||
		( (request.getQueryString() != null) && (request.getQueryString().indexOf(TOKEN_EXPORT) != -1) );
	}

	// return true if this is a menu
	private static boolean isMenu(HttpServletRequest request){
		return request.getRequestURI().indexOf( TOKEN_MENU ) != -1;
	}

	// return true if this is a control
	private static boolean isCtl(HttpServletRequest request){
		return request.getRequestURI().indexOf( TOKEN_CTL ) != -1;
	}

	// return the string with the specified name from the HTTP request
	private static String getParameter(PageContext pm, String stName) {

		// Reads back the session-scoped s_svGetParams that _jspService creates; the log lookup in
		// _jspService runs only after that object has been stored, so the cast finds it.
		ServGetParams svGetParams = (ServGetParams) pm.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);

		return svGetParams.getParameter(pm, stName);
	}

	// return the strings with the specified name from the HTTP request
	private static String[] getParameterValues(PageContext pm, String stName) {

		// Same session lookup as getParameter, delegating the multi-valued form to ServGetParams.
		ServGetParams svGetParams = (ServGetParams) pm.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);

		return svGetParams.getParameterValues(pm, stName);
	}

	// escape a value for use inside a single-quoted script string
	private static String escapeForScript(String s) {

		// The initial capacity equals the input length, and any escape makes the result longer,
		// e.g. it's (4 chars) becomes it\'s (5 chars).
		StringBuffer sb = new StringBuffer(s.length());

		for( int i = 0; i < s.length(); ++i ) {
			char c = s.charAt(i);
			// Backslash and single quote are escaped so the value cannot end the single-quoted
			// string it is printed into; < and > become hex escapes so a sequence like </script>
			// cannot close the surrounding script block.
			switch( c ) {
				case '\\': sb.append("\\\\"); break;
				case '\'': sb.append("\\'"); break;
				case '"': sb.append("\\x22"); break;
				case '<': sb.append("\\x3C"); break;
				case '>': sb.append("\\x3E"); break;
				// A raw line break would end the JavaScript string literal, so CR and LF become
				// their two-character escape sequences.
				case '\r': sb.append("\\r"); break;
				case '\n': sb.append("\\n"); break;
				default: sb.append(c);
			}
		}

		return sb.toString();
	}

  /**
   * Names of the six included fragments this page is built from, handed out by getDependants.
   */
  private static String[] _jspx_dependants;

  static {
    _jspx_dependants = new String[6];
    _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
    _jspx_dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
    _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
    _jspx_dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
    _jspx_dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
    _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
  }

  private static String _jspx_classVersion = new String("6.0.2.0");
	private static boolean _jspx_isDebugClassFile = false;

  /**
   * Returns the shared static array itself, so a caller that changes an element changes it for
   * every instance of this class.
   */
  public String[] getDependants() {
    return _jspx_dependants;
  }

  /* Whether this class file was compiled with debug info
   */
  public boolean isDebugClassFile() {
    return _jspx_isDebugClassFile;
  }

  /* Get the class version information
   */
  public String getVersionInformation() {
    return _jspx_classVersion;
  }

	/**
	 * Static text chunks for the response, each turned into a char array once when the class loads
	 * so that every write reuses it.
	 */
	private static final char[] _jsp_string1;		/*  \r\n\t\t\r\n */
	private static final char[] _jsp_string2;		/*  \r\n */
	private static final char[] _jsp_string3;		/*  \r\n<html>\r\n\t<head>\r\n\t\t<script language="JavaScript">\r\n\t\t */
	/**
	 * Script for the no-login page: when an opener window exists it focuses the opener, sends the
	 * opener's top frame to Login_Page.jsp and closes this window; otherwise it sends this
	 * window's top frame there.
	 */
	private static final char[] _jsp_string4;		/* <!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// --> */
	private static final char[] _jsp_string5;		/*  \r\n\t\t</script>\r\n\t<body onLoad="ShowLoginPage()">\r\n\t</body>\r\n</html>\r\n */
	private static final char[] _jsp_string6;		/*   */
	private static final char[] _jsp_string7;		/*  \r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language="JavaScript">\r\n\t\t\t\t\t */
	/**
	 * Ends inside the href string literal: the escaped query string is printed right after it, and
	 * _jsp_string9 closes the quote, so the login URL carries the original query.
	 */
	private static final char[] _jsp_string8;		/* <!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp */
	private static final char[] _jsp_string9;		/* '\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad="ShowLoginPage()">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n */
	private static final char[] _jsp_string10;		/*  \r\n\r\n */
	private static final char[] _jsp_string11;		/*  \r\n */
	/**
	 * Head linking Style_TMView.css; the cached cell HTML is printed after this chunk and
	 * _jsp_string13 closes body and html.
	 */
	private static final char[] _jsp_string12;		/*  \r\n<html>\r\n\t<head>\r\n\t<link rel="StyleSheet" type="text/css" href="Style_TMView.css">\r\n\t</head>\t\r\n\t\t */
	private static final char[] _jsp_string13;		/* \t\t\t\r\n\t</body>\r\n</html> */
	static {
		_jsp_string1 = "\r\n\t\t\r\n".toCharArray();
		_jsp_string2 = "\r\n".toCharArray();
		_jsp_string3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
		_jsp_string4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
		_jsp_string5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
		_jsp_string6 = " ".toCharArray();
		_jsp_string7 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
		_jsp_string8 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
		_jsp_string9 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
		_jsp_string10 = "\r\n\r\n".toCharArray();
		_jsp_string11 = " \r\n".toCharArray();
		_jsp_string12 = "\r\n<html>\r\n\t<head>\r\n\t<link rel=\"StyleSheet\" type=\"text/css\" href=\"Style_TMView.css\">\r\n\t</head>\t\r\n\t\t".toCharArray();
		_jsp_string13 = "\t\t\t\r\n\t</body>\r\n</html>".toCharArray();
	}

	/**
	 * Sets headers, then either renders the cell for a logged-in session or sends the browser
	 * toward the login page.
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
			response.setContentType( "text/html" );
			// Asks for a session and an 8192-char buffer with autoflush; because output is
			// buffered, the later content type, header changes and forward still take effect as
			// long as that buffer has not been flushed.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			application = pageContext.getServletContext();
			pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;


out.write(_jsp_string1);
  
	// set content type and other response header fields first
	response.setContentType( "text/html;charset=UTF-8" );

	// Must run before any parameter is read, because the container decodes parameters with the
	// encoding set at first access; the content type set just above replaces the plain text/html
	// set at the start.
	request.setCharacterEncoding("UTF-8");

	// IE gets no-cache, other browsers get no-store
	String useragent = request.getHeader("USER-AGENT");

	// A missing User-Agent header takes the NO-STORE branch.
	if( ( useragent != null ) && ( useragent.indexOf("MSIE") != -1 ) )
		response.setHeader("CACHE-CONTROL", "NO-CACHE");
	else
		response.setHeader("CACHE-CONTROL", "NO-STORE");

out.write(_jsp_string2);
out.write(_jsp_string2);
out.write(_jsp_string2);
 

// Only a Boolean TRUE counts as logged in; a missing attribute or FALSE takes the else branch,
// which leads to the login page.
Boolean bLogonUser = (Boolean) session.getAttribute("s_bLogin");
if( (bLogonUser != null) && (bLogonUser.booleanValue() == true) )
{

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
 

// Application-scoped objects are looked up and created under a lock on the ServletContext, so
// concurrent first requests end up sharing one stored instance instead of each storing its own.
BeanApplication bnApplication;
synchronized (application)
{
	bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
	if (bnApplication == null)
	{
		bnApplication = new BeanApplication();
		pageContext.setAttribute("g_bnApplication", bnApplication, PageContext.APPLICATION_SCOPE);
	}
}

out.write(_jsp_string2);

BeanResource bnResource;
synchronized (application)
{
	bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
	if (bnResource == null)
	{
		bnResource = new BeanResource();
		pageContext.setAttribute("g_bnResource", bnResource, PageContext.APPLICATION_SCOPE);
	}
}

out.write(_jsp_string2);

BeanTrace bnTrace;
// bnTrace lives in page scope, so each request starts with a new one; its trace flag is set from
// the session's log attribute further down.
synchronized (pageContext)
{
	bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
	if (bnTrace == null)
	{
		bnTrace = new BeanTrace();
		pageContext.setAttribute("p_bnTrace", bnTrace, PageContext.PAGE_SCOPE);
	}
}

out.write(_jsp_string2);

BeanHTMLUtils bnHTMLUtils;
// Session-scoped objects use the same get-or-create step, locking on the session.
synchronized (session)
{
	bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
	if (bnHTMLUtils == null)
	{
		bnHTMLUtils = new BeanHTMLUtils();
		pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE);
	}
}

out.write(_jsp_string2);

ServRedir p_svRedir;
synchronized (pageContext)
{
	p_svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
	if (p_svRedir == null)
	{
		p_svRedir = new ServRedir();
		pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
	}
}

out.write(_jsp_string2);

ServRefresh s_svRefresh;
synchronized (session)
{
	s_svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
	if (s_svRefresh == null)
	{
		s_svRefresh = new ServRefresh();
		pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
	}
}

out.write(_jsp_string2);

ServSession s_svSession;
synchronized (session)
{
	s_svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
	if (s_svSession == null)
	{
		s_svSession = new ServSession();
		pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
	}
}

out.write(_jsp_string2);

// Has to exist before the log lookup below, because the static getParameter helper reads it back
// from session scope.
ServGetParams s_svGetParams;
synchronized (session)
{
	s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
	if (s_svGetParams == null)
	{
		s_svGetParams = new ServGetParams();
		pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
	}
}

out.write(_jsp_string2);

ServTabbedReqProps s_svTabbedReqProps;
synchronized (pageContext)
{
	s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
	if (s_svTabbedReqProps == null)
	{
		s_svTabbedReqProps = new ServTabbedReqProps();
		pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
	}
}

out.write(_jsp_string2);

ServLocation p_svLocation;
synchronized (pageContext)
{
	p_svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
	if (p_svLocation == null)
	{
		p_svLocation = new ServLocation();
		pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
	}
}

out.write(_jsp_string2);

BeanMainFrame s_bnMainFrame;
synchronized (session)
{
	s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
	if (s_bnMainFrame == null)
	{
		s_bnMainFrame = new BeanMainFrame();
		pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
	}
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
synchronized (application)
{
	bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
	if (bnHelp == null)
	{
		bnHelp = new BeanHelp();
		pageContext.setAttribute("g_bnHelp", bnHelp, PageContext.APPLICATION_SCOPE);
	}
}

out.write(_jsp_string2);

// BeanHelp is built from BeanResource, which is itself initialized only further down this method;
// if help is still not initialized, the second check traces it, and the test repeats on each later
// request.
if( !bnHelp.getInitialized() )
	bnHelp.initialize(bnResource);

if( !bnHelp.getInitialized() )
	bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");

bnHelp.setServletContext(application);
bnHelp.setShowTraces( bnTrace.getShowTraces() );

out.write(_jsp_string10);
out.write(_jsp_string2);

bnHTMLUtils.setServletContext(application);
bnHTMLUtils.setSession(session);

bnTrace.setServletContext(application);
bnTrace.setSession(session);

s_bnMainFrame.setServletContext(application);
s_bnMainFrame.setSession(session);

	// the "log" setting is taken from the request once and then kept in the session
	String debug = (String)session.getAttribute("log");

	// The log value is read from the request only while the session holds none. Example: a first
	// request with ?log=1 stores "1", and later requests reuse it even without the parameter; if
	// the first request has no log parameter, storing null keeps nothing, so the lookup repeats
	// next time.
	if( debug == null )
		{
		debug = getParameter( pageContext, "log" );
		session.setAttribute("log", debug);
		}

	if( debug != null ) {
		
		try {
			
			// Any integer above zero turns traces on, e.g. "2"; "0" or a negative number turns
			// them off; text such as "yes" throws NumberFormatException and the flag stays as it
			// was.
			bnTrace.setShowTraces( Integer.parseInt( debug ) > 0 );
		}
		catch (Exception e) {
			// not a number; keep the current setting
		}
	}

// Copies the single flag into every helper so they all trace or stay quiet together; this must
// follow the log handling above.
bnApplication.setShowTraces( bnTrace.getShowTraces() );
bnResource.setShowTraces( bnTrace.getShowTraces() );
p_svLocation.setShowTraces( bnTrace.getShowTraces() );
p_svRedir.setShowTraces( bnTrace.getShowTraces() );
bnHTMLUtils.setShowTraces( bnTrace.getShowTraces() );
s_svRefresh.setShowTraces( bnTrace.getShowTraces() );
s_svSession.setShowTraces( bnTrace.getShowTraces() );
s_svGetParams.setShowTraces( bnTrace.getShowTraces() );
s_svTabbedReqProps.setShowTraces( bnTrace.getShowTraces() );
s_bnMainFrame.setShowTraces( bnTrace.getShowTraces() );

// Each shared object is initialized on first use; otherwise it is only handed the page context of
// this request.
if( !p_svRedir.getInitialized() )
{
	bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");

	p_svRedir.initialize(pageContext);
}
else
{
	p_svRedir.setPageContext(pageContext);

	bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
}

// Collected traces are printed right after each step, so they appear in the HTML at the point
// where that step ran.
out.print( bnTrace.outputTraces() );
out.print( p_svRedir.outputTraces() );

if( !bnApplication.getInitialized() )
{
	bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

	// Builds the path <web root>/WEB-INF/classes/config.txt. The separator check avoids a doubled
	// separator, e.g. /srv/app becomes /srv/app/WEB-INF/classes/config.txt.
	String sFile = application.getRealPath("/");
	if( !sFile.endsWith(File.separator) )
		sFile += File.separator;
	String sFilename = sFile
					  + "WEB-INF" + File.separator
					  + "classes" + File.separator
					  + "config.txt";

	bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sFilename);

	File fConfig = new File(sFilename);

	// A missing or unreadable file shows an error naming Login_Page.jsp and ends the request,
	// leaving the application bean uninitialized so the next request runs this check again.
	if( !fConfig.exists() || !fConfig.canRead() )
	{
		p_svRedir.trace("SvcCommonObjects: "
					 + "config.txt does not exist or can't be read: "
					 + sFilename);

		p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + sFilename, "Login_Page.jsp");

		out.print( bnTrace.outputTraces() );
		out.print( p_svRedir.outputTraces() );

  // Returning here still runs the finally block, which releases the page context.
  return;
	}
	else
	{
		// An exception from initialize is only traced; processing continues with the application
		// bean in whatever state it reached.
		try
		{
			bnApplication.setServletContext(application);

			bnApplication.initialize(sFilename);

			bnApplication.setBrowserBaseCaption("RequisiteWeb");

			bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
		}
		catch(Exception e)
		{
			bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
		}
	}
}

out.print( bnTrace.outputTraces() );
out.print( bnApplication.outputTraces() );

if( !bnResource.getInitialized() )
{

	bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");

		try {
	
			bnResource.setServletContext(application);
			// The locale comes from the application bean, so this must come after that bean's
			// setup; a failure is traced, and the not-initialized test runs again on later
			// requests.
			bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry() ) );
		}
		catch(Exception e)
		{
			bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
		}
}

out.print( bnTrace.outputTraces() );
out.print( bnResource.outputTraces() );

if( !s_svRefresh.getInitialized() )
{
	bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");

	s_svRefresh.initialize(pageContext);
}
else
{
	s_svRefresh.setPageContext(pageContext);

	bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
}

out.print( bnTrace.outputTraces() );
out.print( s_svRefresh.outputTraces() );

if( !s_svSession.getInitialized() )
{
	bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");

	s_svSession.initialize(pageContext);
}
else
{
	s_svSession.setPageContext(pageContext);

	bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
}

out.print( bnTrace.outputTraces() );
out.print( s_svSession.outputTraces() );

// An already initialized bnHTMLUtils has no else branch, because its servlet context and session
// were already set above the log handling.
if( !bnHTMLUtils.getInitialized() )
{
	bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");

	bnHTMLUtils.setServletContext(application);
	bnHTMLUtils.setSession(session);
	bnHTMLUtils.initialize();
}

out.print( bnTrace.outputTraces() );
out.print( bnHTMLUtils.outputTraces() );

if( !p_svLocation.getInitialized() )
{
	p_svLocation.initialize(pageContext);
}
else
{
	p_svLocation.setPageContext(pageContext);
}

// decided by the state of s_svGetParams
if( !s_svGetParams.getInitialized() )
{
	// Initialized once; later requests only get the new page context.
	s_svGetParams.initialize(pageContext);
}
else
{
	s_svGetParams.setPageContext(pageContext);
}

if( !s_svTabbedReqProps.getInitialized() )
{
	s_svTabbedReqProps.initialize(pageContext);
}
else
{

	s_svTabbedReqProps.setPageContext(pageContext);
}

// On first use the main frame bean is only initialized; on later requests it is instead given the
// request and the help bean through processContentFrame.
if( !s_bnMainFrame.getInitialized() )
{
	s_bnMainFrame.initialize();
}
else
{
	s_bnMainFrame.processContentFrame(request, bnHelp);
}

out.print( bnTrace.outputTraces() );
out.print( p_svLocation.outputTraces() );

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

		// The RPX pool manager is kept in application scope and shared by all sessions, so it is
		// created under the application lock.
		RPXPoolManager s_bnRPXPoolMgr;
		synchronized(application)
		{
			s_bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
			if( s_bnRPXPoolMgr == null )
			{
				s_bnRPXPoolMgr = new RPXPoolManager();
				pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
			}
		}

out.write(_jsp_string2);

		ServProject svProj;
 		synchronized(session)
 		{
 			svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
 			if( svProj == null )
 			{
 				svProj = new ServProject();
 				pageContext.setAttribute("s_svProj", svProj, PageContext.SESSION_SCOPE);
 			}
 		}

out.write(_jsp_string2);

 		ServUser svUser;
 		synchronized(session)
 		{
 			svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
 			if( svUser == null )
 			{
 				svUser = new ServUser();
 				pageContext.setAttribute("s_svUser", svUser, PageContext.SESSION_SCOPE);
 			}
		}

out.write(_jsp_string2);

		ServPkgExplorer svPkgExplorer;
 		synchronized(session)
 		{
 			svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
 			if( svPkgExplorer == null )
 			{
 				svPkgExplorer = new ServPkgExplorer();
 				pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, PageContext.SESSION_SCOPE);
 			}
		}

out.write(_jsp_string10);

	// trim() is called directly on each getter's result, so these settings must be present as
	// non-null strings once the application bean is set up.
	String sRPXUserID = bnApplication.getRPXUserID().trim();
	String sRPXDomain = bnApplication.getRPXDomain().trim();
	String sRPXServerName = bnApplication.getRPXServerName().trim();
	String sRPXPassword = bnApplication.getRPXPassword().trim();

	int nDBConnectionPort = 0;
	
	svProj.setShowTraces( bnTrace.getShowTraces() );
	svUser.setShowTraces( bnTrace.getShowTraces() );
	svPkgExplorer.setShowTraces( bnTrace.getShowTraces() );

	String sMachineType = "1";

	try
		{

		// Only install types "1" and "2" pass; any other value throws IllegalStateException into
		// the catch below, and an exception from the getter or trim lands in the same catch.
		String sRPXInstallType = bnApplication.getRPXInstallType().trim();
		
		bnTrace.trace("SvcRPXObjects: install type: " + sRPXInstallType);
		
		if (sRPXInstallType.equals("1") || sRPXInstallType.equals("2"))
			{
			}
		else
			{
			throw new IllegalStateException();
			}
		}
	catch(Exception e)
		{
		
		// resource strings for the invalid install type message
		p_svRedir.showError(
							bnResource.resStr(85500)
							+ bnResource.resStr(85303),
							"");

		// After the error is shown the request ends here, so no project, user or view object is
		// touched under an unsupported install type.
		out.print( p_svRedir.outputTraces() );
		out.print( bnTrace.outputTraces() );

		return;
		}

		out.print( bnTrace.outputTraces() );

	//construct a list to initialize
	ServReqWebServlet[] svToInit = {svProj, svUser, svPkgExplorer};

	//loop through the list and initialize them
	for(int nIndex=0; nIndex < svToInit.length; nIndex++)
	{
		// Order is project, then user, then package explorer; a failure stops the loop, so the
		// objects after it are left alone on this request.
		ServReqWebServlet svInit = svToInit[nIndex];

		if( !svInit.getInitialized() )
	{
			bnTrace.trace("SvcRPXObjects: servlet " + nIndex + " is not initialized");

			svInit.initialize(pageContext);
		}
	else
	{
			svInit.setPageContext(pageContext);

			bnTrace.trace("SvcRPXObjects: servlet " + nIndex + " is initialized; reset page context");
		}
	
	out.print( bnTrace.outputTraces() );
	out.print( svInit.outputTraces() );

	// Checked again after initialize: an object that still reports uninitialized ends the page
	// before the view is set up, so no cell HTML is written.
	if( !svInit.getInitialized() )
	{
		bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + nIndex);

		return;
	}
	}

		out.write(_jsp_string2);
 
	ServView svView;

	synchronized( session )
	{
		// Session-scoped like the project and user objects, and created under the same session
		// lock.
		svView = (ServView) pageContext.getAttribute("s_svView", PageContext.SESSION_SCOPE);

		if( svView == null )
		{
			svView = new ServView();

			pageContext.setAttribute("s_svView", svView, PageContext.SESSION_SCOPE);
		}
	}

out.write(_jsp_string2);

	if( !svView.getInitialized() )
	{
		bnTrace.trace("SvcRPXObjects: servlet " + "s_svView" + "is not initialized");

		svView.initialize(pageContext);
	}
	else
	{
		svView.setPageContext(pageContext);

		bnTrace.trace("SvcRPXObjects: servlet " + "s_svView" + " is initialized; reset page context");
	}

	out.print( bnTrace.outputTraces() );
	out.print( svView.outputTraces() );

out.write(_jsp_string12);
 
// The cached HTML is printed unchanged between the stylesheet head and the closing tags; any
// escaping it needs is left to the view object.
String strLeftCellHTML = svView.getCachedTMupperLeftCellHTML();

out.print( strLeftCellHTML );

out.write(_jsp_string13);

	// Ends the logged-in branch; the finally block still releases the page context.
	return;
  } else {

	// no redirect for the package explorer, popups, menus and excluded pages
	if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) ||
		isNotValid(request) ) {

out.write(_jsp_string3);
out.write(_jsp_string4);
out.write(_jsp_string5);

	// controls are forwarded to the login page
	}
	else if( isCtl(request) )	{

// A single space is buffered before the forward; forward clears the buffer, and it works only
// while nothing has been flushed to the client.
out.write(_jsp_string6);

		pageContext.forward( "Login_Page.jsp" );

		return;

	}
	else {
		
		// save the current page
		String sRequestPage = request.getRequestURI();
			
		// append the query string
		if( request.getQueryString() != null )
			sRequestPage += "?" + request.getQueryString();
		
		// remember the requested page in the session
		session.setAttribute("s_sRequestPage", sRequestPage.replaceFirst("showMainFrame=true", ""));	
		
// The page saved just above has its first showMainFrame=true removed, e.g.
// /app/X.jsp?showMainFrame=true&id=4 is stored as /app/X.jsp?&id=4; the script below then sends
// the top window to the login page.
out.write(_jsp_string7);
out.write(_jsp_string8);
// Escaped so that quotes, backslashes or angle brackets in the query cannot break out of the href
// literal, e.g. a'b is written as a\'b.
out.print(escapeForScript("?" + request.getQueryString()));
out.write(_jsp_string9);
	} // isPkgExplorerNonDisplay
  }
  }catch( Throwable t ) {
		// A SkipPageException keeps the output written so far and is not reported as an error; any
		// other throwable discards the buffered output and goes to the page exception handler.
		if( !( t instanceof SkipPageException ) ) {
			out = _jspx_out;
			if( out != null && out.getBufferSize() != 0 )
				out.clearBuffer();
			if( pageContext != null ) pageContext.handlePageException( t );
		}
		else if( t instanceof WsSkipPageException ){
      ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
		}
  }
	finally {
		// Runs on each exit, including the early returns above, so the page context is always
		// given back to the factory that created it.
		if( _jspxFactory != null ) _jspxFactory.releasePageContext( pageContext );
	}
}
}
