/*
 * Serves the document action-menu page as an HTML servlet, called through _jspService on each
 * request. It first checks the session login flag and, when it is absent or false, sends the
 * browser to Login_Page.jsp by one of three routes and stops. Otherwise it gets or creates a chain
 * of shared helper objects, each held in application, session or page scope. It switches tracing
 * on or off from a "log" value and initializes each helper, or rebinds it to the current page
 * context. Setup failures write an error and end the response early. The last step reads DocAction
 * and DocKey and prints the menu that BeanActionMenu builds for the current document.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqweb.webclasses.BeanActionMenu;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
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

/*===========================================================================*/
/*    This is conversion of a JSP page to a .java file                       */
/*    This file will only function correctly when processed by the           */
/*    WebSphere JSP translator                                               */
/*===========================================================================*/
public final class _Doc_5F_Menu extends HttpJspBase implements JspClassInformation
{


  /**
   * Paths of the included pages this page depends on, each followed by "^"-separated metadata;
   * getDependants hands out this same array rather than a copy.
   */
  static private String[] _jspx_dependants;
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

  private static String _jspx_classVersion = "6.0.2.0";

  private static boolean _jspx_isDebugClassFile = false;

  /**
   * Accessors for the page runtime through JspClassInformation; each returns one of the static
   * fields above unchanged.
   */
  public String[] getDependants() {
    return _jspx_dependants;
  }

  public String getVersionInformation() {
    return _jspx_classVersion;
  }

  public boolean isDebugClassFile() {
    return _jspx_isDebugClassFile;
  }

/**
 * Fixed markup kept as char arrays so that _jspService can write it verbatim with
 * JspWriter.write(char[]). The order in which _jspService writes them, not their order here,
 * decides the HTML layout.
 */
private static final char[] _jsp_doctype
    = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n".toCharArray();
private static final char[] _jsp_newline
    = "\r\n".toCharArray();
private static final char[] _jsp_loginHtmlOpen
    = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
/**
 * Script for the first login branch: in a window that has an opener, it focuses the opener, loads
 * Login_Page.jsp into the opener's top frame and closes itself; otherwise it loads the login page
 * into its own top frame.
 */
private static final char[] _jsp_loginScript
    = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
private static final char[] _jsp_loginHtmlClose
    = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
private static final char[] _jsp_space
    = " ".toCharArray();
private static final char[] _jsp_popupLoginOpen
    = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
/**
 * This fragment and the next are split at the end of the login URL inside a single-quoted
 * JavaScript string, so _jspService can print the escaped query string between them.
 */
private static final char[] _jsp_popupLoginScript
    = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
private static final char[] _jsp_popupLoginClose
    = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
private static final char[] _jsp_blankLines
    = "\r\n\r\n".toCharArray();
private static final char[] _jsp_tabLines
    = "\r\n\t\t\r\n".toCharArray();
private static final char[] _jsp_spaceNewline
    = " \r\n".toCharArray();
private static final char[] _jsp_htmlHeadOpen
    = "\r\n<html>\r\n\t<head>\r\n\t\t".toCharArray();
private static final char[] _jsp_metaComment
    = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
private static final char[] _jsp_metaTag
    = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
private static final char[] _jsp_headIndent
    = "\r\n\t\t".toCharArray();
private static final char[] _jsp_styleLink
    = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
private static final char[] _jsp_bodyOpen
    = "\r\n\t</head>\r\n\t<body topmargin=\"0\" leftmargin=\"0\" marginheight=\"0\" marginwidth=\"0\">\r\n\t\t".toCharArray();
private static final char[] _jsp_bodyClose
    = "\r\n\t\t\r\n\t</body>\r\n</html>".toCharArray();

  /**
   * Classifies a request by substrings of its URI only, with no check of position or case. For
   * example "/app/ReqTabbedProp_Ctl.jsp" matches here and also in isCtl; because _jspService tests
   * isPopup first, such a page gets the script redirect and not the server-side forward.
   */
  static private boolean isPopup(HttpServletRequest request) {  
    String requestURI = request.getRequestURI();
    return requestURI.indexOf("Browser")!=-1 || requestURI.indexOf("Popup")!=-1 || requestURI.indexOf("ReqCreateFromAM_Ctl")!=-1 || requestURI.indexOf("ReqTabbedProp_Ctl")!=-1 || requestURI.indexOf("CQIntHandler_Ctl")!=-1;
  }
  /**
   * The helpers below classify in the same way: isMenu matches "_Menu.jsp", isCtl matches
   * "_Ctl.jsp" and isPkgExplorerNonDisplay matches "PackageExplorer_Page.jsp", anywhere in the
   * URI.
   */
  static private boolean isMenu(HttpServletRequest request) {  
    String requestURI = request.getRequestURI();
    return (requestURI.indexOf("_Menu.jsp")!= -1);
  }
  static private boolean isCtl(HttpServletRequest request) {  
    String requestURI = request.getRequestURI();
    return (requestURI.indexOf("_Ctl.jsp")!= -1);
  }
  static private boolean isPkgExplorerNonDisplay(HttpServletRequest request) {  
    String requestURI = request.getRequestURI();
    return (requestURI.indexOf("PackageExplorer_Page.jsp")!= -1);
  }
  /**
   * True for a URI containing "MainFrame.jsp" or for a query string containing "Export"; a null
   * query string counts as no match.
   */
  static private boolean isNotValid(HttpServletRequest request) {  
    String requestURI = request.getRequestURI();
    return (requestURI.indexOf("MainFrame.jsp")!= -1) || (request.getQueryString()!=null && request.getQueryString().indexOf("Export")!= -1)  ;
  }
  // EnumRequest.Function decl
  static private String getParameter(PageContext pageContext, String name) {
    return ((ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameter(pageContext, name);  
  }
  
  // EnumRequest.Function decl
  static private String[] getParameterValues(PageContext pageContext, String name) {
    return ((ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameterValues(pageContext, name);  
  }

  // escapes a value for use inside a single-quoted JavaScript string
  static private String escapeJsString(String s) {
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '\r' || c == '\n') {
        String hex = Integer.toHexString(c);
        sb.append("\\u").append("0000".substring(hex.length())).append(hex);
      } else {
        sb.append(c);
      }
    }
    return sb.toString();
  }

  static private ProtectedFunctionMapper _jspx_fnmap = null;


  /**
   * Each request passes four stages in a fixed order: the login check, setup of the common
   * helpers, setup of the repository-facing helpers, then page output. Any stage may return early.
   * Helpers are looked up by attribute name and created if absent. A synchronized block on the
   * scope's owner guards each lookup, so concurrent requests share one instance.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory factory = null;
    PageContext pageContext = null;
	Object page = this;
	JspWriter _jspx_out = null;
    try {
      factory = JspFactory.getDefaultFactory();
      response.setContentType( "text/html" );
      // Requests a page context that joins a session, buffers 8192 characters and flushes
      // automatically. The buffer is what the catch block can later clear if an error occurs.
      pageContext = factory.getPageContext(this, request, response,
					                       null, true, 8192, true);
      ServletContext g_oApp = pageContext.getServletContext();
      pageContext.getServletConfig();
      HttpSession session = pageContext.getSession();
      JspWriter out = pageContext.getOut();
      _jspx_out = out;
		out.write(_jsp_doctype);
		out.write(_jsp_newline);
		
		response.setContentType("text/html;charset=UTF-8");
		request.setCharacterEncoding("UTF-8");

		// the cache-control header depends on the browser
		String strUserAgent = request.getHeader("USER-AGENT");
		if (strUserAgent != null && strUserAgent.indexOf("MSIE") != -1) {
			response.setHeader("CACHE-CONTROL", "NO-CACHE");
		} else {
			response.setHeader("CACHE-CONTROL", "NO-STORE");
		}

		out.write(_jsp_newline);
		out.write(_jsp_newline);
		out.write(_jsp_newline);

		// read session variable indicating if login has occurred or not..
		Boolean loginPresent = (Boolean) session.getAttribute("s_bLogin");
		if (! (loginPresent != null && loginPresent.booleanValue()) ) {
		
			// The first matching branch wins. Popup, menu, package-explorer, main-frame and Export
			// requests get the window-redirect script; other "_Ctl.jsp" pages are forwarded to the
			// login page on the server; every remaining page saves its address and redirects the
			// top window.
			if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request)) {
			/* If no user info exists, present user with a Javascript based message that points them to Login_Page.jsp */
		out.write(_jsp_loginHtmlOpen);
out.write(_jsp_loginScript);
out.write(_jsp_loginHtmlClose);
		} else if (isCtl(request)) {
		out.write(_jsp_space);
			pageContext.forward("Login_Page.jsp");
		} else {
			String sReqParams = request.getRequestURI();
			if (request.getQueryString()!=null) {
				sReqParams = sReqParams+"?"+request.getQueryString();
			}
			// save the request page
			session.setAttribute("s_sRequestPage", sReqParams.replaceFirst("showMainFrame=true", ""));
		out.write(_jsp_popupLoginOpen);
out.write(_jsp_popupLoginScript);
			((JspWriter)out).print(escapeJsString("?"+request.getQueryString()));
		out.write(_jsp_popupLoginClose);
		}
		// Every login branch ends here, before any helper object is created or touched.
		return;
		}

		out.write(_jsp_blankLines);
out.write(_jsp_newline);
out.write(_jsp_newline);
out.write(_jsp_newline);
out.write(_jsp_newline);
out.write(_jsp_newline);
out.write(_jsp_newline);
out.write(_jsp_newline);
out.write(_jsp_newline);
out.write(_jsp_newline);
out.write(_jsp_newline);
out.write(_jsp_newline);
out.write(_jsp_newline);
out.write(_jsp_newline);
out.write(_jsp_newline);
out.write(_jsp_blankLines);
out.write(_jsp_newline);

		BeanApplication app = null;
		// The application-scope objects are created at most once per servlet context by this
		// lock-and-check pattern. Session-scope objects lock the session instead, and page-scope
		// objects lock the page context.
		synchronized (g_oApp) {
			app = (BeanApplication)pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
			if (app == null){
				app = new BeanApplication();
				pageContext.setAttribute("g_bnApplication", app, PageContext.APPLICATION_SCOPE);
			}
		}
		out.write(_jsp_newline);

		BeanResource resource = null;
		synchronized (g_oApp) {
			resource = (BeanResource)pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
			if (resource == null){
				resource = new BeanResource();
				pageContext.setAttribute("g_bnResource", resource, PageContext.APPLICATION_SCOPE);
			}
		}
		out.write(_jsp_newline);

		BeanTrace trace = null;
		// Page-scope objects belong to this request's page context only, so no later request
		// shares them.
		synchronized (pageContext) {
			trace = (BeanTrace)pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
			if (trace == null){
				trace = new BeanTrace();
				pageContext.setAttribute("p_bnTrace", trace, PageContext.PAGE_SCOPE);
			}
		}
		out.write(_jsp_newline);

		BeanHTMLUtils htmlUtils = null;
		synchronized (session) {
			htmlUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
			if (htmlUtils == null){
				htmlUtils = new BeanHTMLUtils();
				pageContext.setAttribute("s_bnHTMLUtils", htmlUtils, PageContext.SESSION_SCOPE);
			}
		}
		out.write(_jsp_newline);

		ServRedir redir = null;
		synchronized (pageContext) {
			redir = (ServRedir)pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
			if (redir == null){
				redir = new ServRedir();
				pageContext.setAttribute("p_svRedir", redir, PageContext.PAGE_SCOPE);
			}
		}
		out.write(_jsp_newline);

		ServRefresh refresh = null;
		synchronized (session) {
			refresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
			if (refresh == null){
				refresh = new ServRefresh();
				pageContext.setAttribute("s_svRefresh", refresh, PageContext.SESSION_SCOPE);
			}
		}
		out.write(_jsp_newline);

		ServSession svSession = null;
		synchronized (session) {
			svSession = (ServSession)pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
			if (svSession == null){
				svSession = new ServSession();
				pageContext.setAttribute("s_svSession", svSession, PageContext.SESSION_SCOPE);
			}
		}
		out.write(_jsp_newline);

		ServGetParams eg = null;
		synchronized (session) {
			eg = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
			if (eg == null){
				eg = new ServGetParams();
				pageContext.setAttribute("s_svGetParams", eg, PageContext.SESSION_SCOPE);
			}
		}
		out.write(_jsp_newline);

		ServTabbedReqProps tabbedReqProps = null;
		synchronized (pageContext) {
			tabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
			if (tabbedReqProps == null){
				tabbedReqProps = new ServTabbedReqProps();
				pageContext.setAttribute("s_svTabbedReqProps", tabbedReqProps, PageContext.PAGE_SCOPE);
			}
		}
		out.write(_jsp_newline);

		ServLocation location = null;
		synchronized (pageContext) {
			location = (ServLocation)pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
			if (location == null){
				location = new ServLocation();
				pageContext.setAttribute("p_svLocation", location, PageContext.PAGE_SCOPE);
			}
		}
		out.write(_jsp_newline);

		BeanMainFrame mainFrame = null;
		synchronized (session) {
			mainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
			if (mainFrame == null){
				mainFrame = new BeanMainFrame();
				pageContext.setAttribute("s_bnMainFrame", mainFrame, PageContext.SESSION_SCOPE);
			}
		}

		out.write(_jsp_blankLines);
out.write(_jsp_newline);
		out.write(_jsp_tabLines);
		out.write(_jsp_newline);
out.write(_jsp_newline);
out.write(_jsp_newline);
out.write(_jsp_newline);
out.write(_jsp_newline);
out.write(_jsp_newline);
out.write(_jsp_newline);
out.write(_jsp_spaceNewline);
out.write(_jsp_newline);
out.write(_jsp_blankLines);
out.write(_jsp_newline);
out.write(_jsp_newline);
out.write(_jsp_newline);

		BeanHelp help = null;
		synchronized (g_oApp) {
			help = (BeanHelp)pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
			if (help == null){
				help = new com.bravoria.reqweb.webclasses.BeanHelp();
				pageContext.setAttribute("g_bnHelp", help, PageContext.APPLICATION_SCOPE);
			}
		}
		
		out.write(_jsp_newline);

		// On the very first request the resource object has not yet been initialized further down,
		// so help may stay uninitialized; the trace records this, and the next request tries
		// again.
		if(!help.getInitialized())
			help.initialize(resource);
		if(!help.getInitialized())
			trace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
		help.setServletContext(g_oApp); 
		help.setShowTraces(trace.getShowTraces()); 
	
		out.write(_jsp_blankLines);
out.write(_jsp_newline);

			// set the working servlet context and session
			htmlUtils.setServletContext(g_oApp);
			htmlUtils.setSession(session);

			trace.setServletContext(g_oApp);
			trace.setSession(session);

			mainFrame.setServletContext(g_oApp);
			mainFrame.setSession(session);

			// Once a "log" value has been stored in the session it wins over later parameters.
			// While none is stored, the parameter is read again on each request. A value above
			// zero, such as "1", turns tracing on; "0" turns it off; a value that is not a number
			// leaves the flag unchanged.
			String sLog = (String)session.getAttribute("log");
			if (null == sLog) {
				sLog = getParameter(pageContext, "log");
				session.setAttribute("log", sLog);
			}
			if (sLog != null) {
				try { trace.setShowTraces(0 < Integer.parseInt(sLog));} catch (Exception e) {} 
			}

			// give all the beans the trace flag
			app.setShowTraces(trace.getShowTraces());
			resource.setShowTraces(trace.getShowTraces());
			location.setShowTraces(trace.getShowTraces());
			redir.setShowTraces(trace.getShowTraces());
			htmlUtils.setShowTraces(trace.getShowTraces());
			refresh.setShowTraces(trace.getShowTraces());
			svSession.setShowTraces(trace.getShowTraces());
			eg.setShowTraces(trace.getShowTraces());
			tabbedReqProps.setShowTraces(trace.getShowTraces());
			mainFrame.setShowTraces(trace.getShowTraces());

		// do not reinitialize the object if it is already initialized
		if (!redir.getInitialized()) {
			trace.trace("SvcCommonObjects: p_svRedir is not initialized");
			redir.initialize(pageContext);
		} else {
			// even if the object was initialized in another page, the page
			// context needs to be reset for the new page
			redir.setPageContext(pageContext); 
			trace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
		}
		
		// The traces gathered so far are printed into the response at each checkpoint, so trace
		// output lines up with the step that produced it.
		_jspx_out.print(trace.outputTraces());
		_jspx_out.print(redir.outputTraces());

		// make sure the config file is valid
		if (!app.getInitialized()) {
			trace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
			String str = pageContext.getServletContext().getRealPath("/");
			// Adds a trailing separator if needed, so a real path of "/srv/app" becomes
			// "/srv/app/WEB-INF/classes/config.txt".
			if ( !str.endsWith(File.separator) ) {
				str += File.separator;
			}
			String cfgFile = str + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";

			trace.trace("SvcCommonObjects: config.txt is located at: " + cfgFile);
            File f = new File(cfgFile);
            // A missing or unreadable file shows an error pointing back to the login page and ends
            // the response without initializing anything else.
            if (!f.exists() || !f.canRead()) {
                redir.trace("SvcCommonObjects: config.txt does not exist or can't be read: "+cfgFile);
                redir.showError("The RequisiteWeb configuration file could not be read: "+cfgFile, "Login_Page.jsp");
			
				_jspx_out.print(trace.outputTraces());
				_jspx_out.print(redir.outputTraces());
			return;
			}

			try {
				app.setServletContext(g_oApp);
				app.initialize(cfgFile);
				app.setBrowserBaseCaption("RequisiteWeb");
				trace.trace("SvcCommonObjects: initialized g_bnApplication");
			} catch (Exception e) {
				app.trace("SvcCommonObjects: failed to initialize g_bnApplication: "+e);
			}
		}
		_jspx_out.print(trace.outputTraces());
		_jspx_out.print(app.outputTraces());

		// initialize 'resource' only after the application object has been initialized
		if (!resource.getInitialized()) {
			trace.trace("SvcCommonObjects: g_bnResource is not initialized");
			try {
				resource.setServletContext(g_oApp);
				resource.initialize(new Locale(app.getLocaleLanguage(), app.getLocaleCountry()));
			} catch (Exception e) {
				resource.trace("SvcCommonObjects: failed to initialize g_bnResource: "+e);
			}
		}
		_jspx_out.print(trace.outputTraces());
		_jspx_out.print(resource.outputTraces());


		if (!refresh.getInitialized()) {
			trace.trace("SvcCommonObjects: s_svRefresh is not initialized");
			refresh.initialize(pageContext);
		} else {
			// even if the object was initialized in another page, the page
			// context needs to be reset for the new page
			refresh.setPageContext(pageContext); 
			trace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
		}
		_jspx_out.print(trace.outputTraces());
		_jspx_out.print(refresh.outputTraces());


		if (!svSession.getInitialized()) {
			trace.trace("SvcCommonObjects: s_svSession is not initialized");
			svSession.initialize(pageContext);
		} else {
			// even if the object was initialized in another page, the page
			// context needs to be reset for the new page
			svSession.setPageContext(pageContext);
			trace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
		}
		_jspx_out.print(trace.outputTraces());
		_jspx_out.print(svSession.outputTraces());

		if (!htmlUtils.getInitialized()) {
			trace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
			htmlUtils.setServletContext(g_oApp);
			htmlUtils.setSession(session);
			htmlUtils.initialize(); 
		}
		_jspx_out.print(trace.outputTraces());
		_jspx_out.print(htmlUtils.outputTraces());

		if (!location.getInitialized()) {
			location.initialize(pageContext);
		} else {
			// even if the object was initialized in another page, the page
			// context needs to be reset for the new page
			location.setPageContext(pageContext);
		}

		if (!eg.getInitialized()) {
			eg.initialize(pageContext);
		} else {
			// even if the object was initialized in another page, the page
			// context needs to be reset for the new page
			eg.setPageContext(pageContext);
		}

		if (!tabbedReqProps.getInitialized()) {
			tabbedReqProps.initialize(pageContext);
		} else {
			// even if the object was initialized in another page, the page
			// context needs to be reset for the new page
			tabbedReqProps.setPageContext(pageContext);
			} 
			
		// The first time this session's main-frame object is seen it is only initialized; on later
		// requests the content frame is processed with the help object.
		if (!mainFrame.getInitialized()) {
			mainFrame.initialize();	
		} else {
			// once initialized, process the content frame on each request
			mainFrame.processContentFrame(request,help);
		}		
		
		_jspx_out.print(trace.outputTraces());
		_jspx_out.print(location.outputTraces());

		out.write(_jsp_newline);
out.write(_jsp_newline);
		out.write(_jsp_newline);
out.write(_jsp_newline);
out.write(_jsp_newline);
out.write(_jsp_newline);
out.write(_jsp_newline);
out.write(_jsp_newline);
out.write(_jsp_newline);
out.write(_jsp_newline);
out.write(_jsp_newline);
out.write(_jsp_newline);
out.write(_jsp_newline);
out.write(_jsp_newline);
out.write(_jsp_newline);
out.write(_jsp_newline);
out.write(_jsp_newline);
out.write(_jsp_newline);
out.write(_jsp_newline);
		out.write(_jsp_newline);
out.write(_jsp_newline);
out.write(_jsp_newline);
out.write(_jsp_newline);
out.write(_jsp_blankLines);
out.write(_jsp_newline);

		// One pool manager is shared by the whole application, while the project, user and
		// package-explorer helpers below are kept per session.
		RPXPoolManager s_bnRPXPoolMgr = null;
		synchronized (g_oApp) {
			s_bnRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
			if (s_bnRPXPoolMgr == null){
				s_bnRPXPoolMgr = new com.bravoria.reqpro.rpx.RPXPoolManager();
				pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
			}
		}
		
		out.write(_jsp_newline);

			ServProject proj = null;
			synchronized (session) {
				proj = (ServProject)pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
				if (proj == null){
					proj = new com.bravoria.reqweb.webclasses.ServProject();
					pageContext.setAttribute("s_svProj", proj, PageContext.SESSION_SCOPE);
				}
			}
			
		out.write(_jsp_newline);

			ServUser usr = null;
			synchronized (session) {
				usr = (ServUser)pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
				if (usr == null){
					usr = new com.bravoria.reqweb.webclasses.ServUser();
					pageContext.setAttribute("s_svUser", usr, PageContext.SESSION_SCOPE);
				}
			}
			
		out.write(_jsp_newline);

			ServPkgExplorer pkgExplorer = null;
			synchronized (session) {
				pkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
				if (pkgExplorer == null){
					pkgExplorer = new ServPkgExplorer();
					pageContext.setAttribute("s_svPkgExplorer", pkgExplorer, PageContext.SESSION_SCOPE);
				}
			}

		out.write(_jsp_blankLines);

			String userid = app.getRPXUserID().trim();
			String rmcIn = app.getRPXDomain().trim();
			String host = app.getRPXServerName().trim();
			String pass = app.getRPXPassword().trim();
			
			int ind = 0;

			proj.setShowTraces(trace.getShowTraces()); 
			usr.setShowTraces(trace.getShowTraces()); 
			pkgExplorer.setShowTraces(trace.getShowTraces()); 

			// check install type
			String InstallType = "1";
			// The install type must be exactly "1" or "2" after trimming. Any other value, or any
			// exception while reading it, shows a combined resource-string error and ends the
			// response.
			try {
				InstallType = app.getRPXInstallType().trim();
				trace.trace("SvcRPXObjects: install type: "+InstallType);
				if ( !(InstallType.equals("1") || InstallType.equals("2")) ) {
					throw new IllegalStateException();
				}
			} catch (Exception e) {
				redir.showError(resource.resStr(85500)+resource.resStr(85303), "");
				_jspx_out.print(redir.outputTraces());
				_jspx_out.print(trace.outputTraces());
				return;
			}
			
		_jspx_out.print(trace.outputTraces());

			// Sets up the project, user and package-explorer helpers in that order, each one
			// either initialized or rebound to this page context, and prints its traces.
			ServReqWebServlet[] servArr = new ServReqWebServlet[]{proj, usr, pkgExplorer};
			for (ind = 0; ind < servArr.length; ++ind) {
				if (!servArr[ind].getInitialized()) {
					trace.trace("SvcRPXObjects: servlet "+ind+" is not initialized");
					servArr[ind].initialize(pageContext);
				} else {
					// even if the object was initialized in another page, the page
					// context needs to be reset for the new page
					servArr[ind].setPageContext(pageContext);
					trace.trace("SvcRPXObjects: servlet "+ind+" is initialized; reset page context");
				}
				_jspx_out.print(trace.outputTraces());
				_jspx_out.print(servArr[ind].outputTraces());

				// If a helper is still uninitialized after its setup call, rendering stops here,
				// and the helpers after it in the array are not touched on this request.
				if (!servArr[ind].getInitialized()) {
					trace.trace("SvcRPXObjects: halting; initialization failed for servlet "+ind);
					return;
				}
			}

		out.write(_jsp_newline);
out.write(_jsp_newline);
out.write(_jsp_newline);

		BeanActionMenu amenu = null;
		synchronized (g_oApp) {
			amenu = (BeanActionMenu)pageContext.getAttribute("g_bnActionMenu", PageContext.APPLICATION_SCOPE);
			if (amenu == null){
				amenu = new com.bravoria.reqweb.webclasses.BeanActionMenu();
				pageContext.setAttribute("g_bnActionMenu", amenu, PageContext.APPLICATION_SCOPE);
			}
		}
		
		out.write(_jsp_newline);

		// The action menu is shared across the whole application, but its servlet context and
		// trace flag are set again on every request. It is initialized once, with the resource
		// object.
		amenu.setServletContext(g_oApp);
		amenu.setShowTraces(trace.getShowTraces());
		if (!amenu.getInitialized()) {
			amenu.initialize(resource);
		}
		
		out.write(_jsp_newline);

		ServDoc doc = null;
		synchronized (session) {
			doc = (ServDoc)pageContext.getAttribute("s_svDoc", PageContext.SESSION_SCOPE);
			if (doc == null){
				doc = new com.bravoria.reqweb.webclasses.ServDoc();
				pageContext.setAttribute("s_svDoc", doc, PageContext.SESSION_SCOPE);
			}
		}
		
		out.write(_jsp_blankLines);
		
		// The document helper follows the same rule as the others: it is initialized the first
		// time, or else rebound to the current page context.
		doc.setShowTraces(trace.getShowTraces());
		if (!doc.getInitialized()) {
			trace.trace("SvcRPXObjects: servlet s_svDocis not initialized");
			doc.initialize(pageContext);
		} else {
			// even if the object was initialized in another page, the page
			// context needs to be reset for the new page
			doc.setPageContext(pageContext); 
			trace.trace("SvcRPXObjects: servlet s_svDoc is initialized; reset page context");
		}
		
		_jspx_out.print(trace.outputTraces());
		_jspx_out.print(doc.outputTraces());

		out.write(_jsp_newline);

			int docAction;
			// A missing parameter reaches parseInt as null, and parseInt throws
			// NumberFormatException for null as well as for text that is not a number, so both
			// cases fall back to 0.
			try {
				docAction = Integer.parseInt(getParameter(pageContext, "DocAction"));
			} catch (NumberFormatException e) {
				docAction = 0;
			}
			int docKey;
			try {
				docKey = Integer.parseInt(getParameter(pageContext, "DocKey"));
			} catch (NumberFormatException e) {
				docKey = 0;
			}
			boolean s_bIsDocOffline = doc.isDocOffline();
			boolean s_bOfflineAuthor = doc.isOfflineAuthor();
			// trim, crop and convert the document name to HTML
			String docName = htmlUtils.getHTMLEncode(htmlUtils.getEllipsis(doc.getDocName().trim(), 28));

			// The menu is enabled only for DocAction 16, or for an offline document whose user is
			// the offline author. Example: DocAction 3 on an online document gives disableAM true,
			// so the menu link gets "&viz=" followed by the current milliseconds; DocAction 16
			// gives an empty suffix.
			Boolean disableAM = new Boolean(!(
				(docAction == 16) || 
				(s_bIsDocOffline && s_bOfflineAuthor)
				));
			// timestamp parameter to prevent caching
			String sEnableAM = "";
			if (disableAM.booleanValue())
				sEnableAM = "&viz=" + System.currentTimeMillis();
			
		out.write(_jsp_htmlHeadOpen);
out.write(_jsp_newline);
out.write(_jsp_metaComment);
out.write(_jsp_metaTag);
out.write(_jsp_headIndent);
out.write(_jsp_space);
out.write(_jsp_styleLink);
		out.write(_jsp_bodyOpen);
			((JspWriter)out).print(amenu.getDocActionMenu(docKey, s_bIsDocOffline, sEnableAM));
		out.write(_jsp_bodyClose);
    } catch(Throwable t) {
	  if (!(t instanceof SkipPageException)) {
	    if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
	      _jspx_out.clearBuffer();
	    if(pageContext != null) pageContext.handlePageException(t);
	  } else if (t instanceof WsSkipPageException) {
	    ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
	  }
    } finally {
	  // The page context is released on every exit path, including the early returns above.
	  if(factory != null) factory.releasePageContext(pageContext);
    }
  }

}
