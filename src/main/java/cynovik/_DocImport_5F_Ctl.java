/*
 * Imports an uploaded document into a package of a requirements project, after checking the
 * session login flag stored under s_bLogin. A logged-in request first gets or creates shared
 * helper objects in application, session and page scope, then binds them to this request's page
 * context, and after that opens or reuses a project through a pooled instance keyed by the
 * session's project file path. The uploaded file is saved under a temporary import directory, its
 * package key and location are checked, any requirement bookmarks in it are handled, and the user
 * is redirected to the document creation page. Order matters: application settings must load
 * before resources, because the resource locale comes from them. A request without the login flag
 * gets either a forward or a small script that sends the browser to the login page.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanImportDoc;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUpload;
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
import com.bravoria.reqweb.webdoc.Application;

import java.io.File;
import java.io.FileNotFoundException;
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

import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * Request handling lives entirely in _jspService; the static helpers only test the request URI or
 * query string, read parameters, check paths and escape text.
 */
public final class _DocImport_5F_Ctl extends com.ibm.ws.jsp.runtime.HttpJspBase
    implements com.ibm.ws.jsp.runtime.JspClassInformation
  {

  /**
   * Six dependency entries are filled in by the static block below, and getDependants returns this
   * same array, not a copy.
   */
  private static String[] _jspx_dependants = new String[6];
  /**
   * Fixed version text returned by getVersionInformation.
   */
  private static String _jspx_classVersion = new String("6.0.2.0");
  private static boolean _jspx_isDebugClassFile = false;
  private static ProtectedFunctionMapper _jspx_fnmap = null;

  static {
    _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
    _jspx_dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
    _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
    _jspx_dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
    _jspx_dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
    _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
  }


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
   * Matches if the URI contains any of the five substrings. The test is a plain, case-sensitive
   * substring check, so "/app/DocBrowserView.jsp" matches but "/app/docbrowser.jsp" does not. It
   * is only used in the not-logged-in branch to skip the redirect script.
   */
  private static boolean isPopup(HttpServletRequest request)
  {
    String url = request.getRequestURI(); 
    return  url.indexOf("Browser")!= -1  || 
            url.indexOf("Popup")!= -1  || 
            url.indexOf("ReqCreateFromAM_Ctl")!= -1  || 
            url.indexOf("ReqTabbedProp_Ctl")!= -1|| 
            url.indexOf("CQIntHandler_Ctl")!= -1;   
    
  }

  /**
   * Plain substring test on the URI; for example "/app/Pkg_Menu.jsp" matches, while
   * "/app/Menu.jsp" does not because it lacks the underscore.
   */
  private static boolean isMenu(HttpServletRequest request)
  {
    return request.getRequestURI().indexOf("_Menu.jsp")!= -1;   
  }
  
  /**
   * A URI such as "/app/DocImport_Ctl.jsp" matches, so an unauthenticated request to a control
   * page is forwarded to the login page instead of getting the script response.
   */
  private static boolean isCtl(HttpServletRequest request)
  {
    return request.getRequestURI().indexOf("_Ctl.jsp")!= -1;   
  }

  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
  {
    final String sPkgExp = "PackageExplorer_Page.jsp";
    return request.getRequestURI().indexOf(sPkgExp)!= -1;   
  }
  
  /**
   * True for MainFrame.jsp URIs, or when the query string contains "Export" anywhere (for example
   * "?mode=Export2"). A null query string counts as no match, so no NullPointerException can come
   * from it.
   */
  private static boolean isNotValid(HttpServletRequest request)
  {
    String url = request.getRequestURI(); 
    String qstring = request.getQueryString();
    return url.indexOf("MainFrame.jsp")!= -1  || 
        (qstring != null && qstring.indexOf("Export") != -1);   
  }

  /**
   * Scope 3 is PageContext.SESSION_SCOPE, so this reads through the session's ServGetParams. That
   * object must already be stored under s_svGetParams, or the cast yields null and the call
   * throws.
   */
  private static java.lang.String getParameter(PageContext pc, String var){
    return ((ServGetParams)pc.getAttribute("s_svGetParams", 3)).getParameter(pc, var);
  }
  
  private static java.lang.String[] getParameterValues(PageContext pc, String var){
    return ((ServGetParams)pc.getAttribute("s_svGetParams", 3)).getParameterValues(pc, var);
  }

  // Tells whether a file lies within the given directory
  private static boolean isInsideDir(File dir, File file) throws java.io.IOException
  {
    // Canonical paths resolve "." and ".." segments and symbolic links before the prefix test. For
    // example, with dir "/tmp/import", the file "/tmp/import/../x" becomes "/tmp/x" and is
    // rejected. The trailing separator keeps "/tmp/importer/x" from passing as inside
    // "/tmp/import", and it also means the directory itself does not count as inside.
    String dirPath = dir.getCanonicalPath();
    if (!dirPath.endsWith(File.separator))
      dirPath += File.separator;
    return file.getCanonicalPath().startsWith(dirPath);
  }

  // Escapes text placed inside a single-quoted JavaScript string
  private static String escapeJsString(String value)
  {
    // Backslashes are doubled first, so the backslashes added by the later replacements are not
    // doubled again. Changing "<" to \x3C stops a "</script>" in the value from closing the script
    // element. For example, a'b becomes a\'b, and a line break becomes the two characters \n.
    return value.replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\x3C")
        .replace("\r", "\\r").replace("\n", "\\n");
  }
  
  /**
   * Runs once per request. It takes a page context from the default factory and writes the page
   * through its buffered writer. The finally block always releases the page context, including on
   * the early returns.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException
{
  JspFactory __jspxFactory = null;
  javax.servlet.jsp.PageContext pageContext = null;
  HttpSession session = null;
  ServletContext application = null;
  ServletConfig config = null;
  JspWriter out = null;
  Object page = this;
  JspWriter _jspx_out = null;


  try { 
    __jspxFactory = JspFactory.getDefaultFactory();
    response.setContentType("text/html");
    // Arguments ask for a session, an 8192-character buffer and automatic flushing; the session is
    // needed because most helpers live in session scope.
    pageContext = __jspxFactory.getPageContext((javax.servlet.Servlet)this, request, response,
      null, true, 8192, true);
    application = pageContext.getServletContext();
    config = pageContext.getServletConfig();
    session = pageContext.getSession();
    out = pageContext.getOut();
    _jspx_out = out;


    out.write(_jsp_string1);

// Replaces the plain text/html type set above with a UTF-8 charset. The request encoding only
// affects parameters read after this call, so it must come before any getParameter use.
response.setContentType("text/html;charset=UTF-8");
//Set encoding of the requests to UTF-8
request.setCharacterEncoding("UTF-8");

// IE gets NO-CACHE, all other agents get NO-STORE
String userAgent = request.getHeader("USER-AGENT");
// A missing User-Agent header takes the NO-STORE branch.
if (userAgent != null && userAgent.indexOf("MSIE") != -1)
    response.setHeader("CACHE-CONTROL", "NO-CACHE");
else    
    response.setHeader("CACHE-CONTROL", "NO-STORE");

    out.write(_jsp_string1);
    out.write(_jsp_string1);
    out.write(_jsp_string1);

// A null or FALSE attribute both lead to the login-redirect branch at the end. The null check
// comes first, so unboxing can't throw.
Boolean siteLoggedIn = (Boolean) session.getAttribute("s_bLogin");

if (siteLoggedIn != null && siteLoggedIn) {
  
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

// START Service Beans Init

  
    out.write(_jsp_string1);

// Each helper uses the same get-or-create step while holding a lock on its scope's owner:
// application for APPLICATION_SCOPE, session for SESSION_SCOPE and pageContext for PAGE_SCOPE. Two
// concurrent first requests therefore still end up sharing one application-wide BeanApplication.
BeanApplication bnApplication =	null;
synchronized (application) {
	bnApplication =
		(BeanApplication) pageContext.getAttribute("g_bnApplication",
		PageContext.APPLICATION_SCOPE);
	if (bnApplication == null) {
		bnApplication = new BeanApplication();
		pageContext.setAttribute("g_bnApplication", bnApplication,
			PageContext.APPLICATION_SCOPE);
	}
}

    out.write(_jsp_string1);

BeanResource bnResource =	null;
synchronized (application) {
	bnResource =
		(BeanResource) pageContext.getAttribute("g_bnResource",
		PageContext.APPLICATION_SCOPE);
	if (bnResource == null) {
		bnResource = new BeanResource();
		pageContext.setAttribute("g_bnResource", bnResource,
			PageContext.APPLICATION_SCOPE);
	}
}

    out.write(_jsp_string1);

BeanTrace bnTrace =	null;
synchronized (pageContext) {
	bnTrace =
		(BeanTrace) pageContext.getAttribute("p_bnTrace",
		PageContext.PAGE_SCOPE);
	if (bnTrace == null) {
		bnTrace = new BeanTrace();
		pageContext.setAttribute("p_bnTrace", bnTrace,
			PageContext.PAGE_SCOPE);
	}
}

    out.write(_jsp_string1);

BeanHTMLUtils bnHTMLUtils =	null;
synchronized (session) {
	bnHTMLUtils =
		(BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils",
		PageContext.SESSION_SCOPE);
	if (bnHTMLUtils == null) {
		bnHTMLUtils = new BeanHTMLUtils();
		pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils,
			PageContext.SESSION_SCOPE);
	}
}

    out.write(_jsp_string1);

ServRedir svRedir =	null;
synchronized (pageContext) {
	svRedir =
		(ServRedir) pageContext.getAttribute("p_svRedir",
		PageContext.PAGE_SCOPE);
	if (svRedir == null) {
		svRedir = new ServRedir();
		pageContext.setAttribute("p_svRedir", svRedir,
			PageContext.PAGE_SCOPE);
	}
}

    out.write(_jsp_string1);

ServRefresh svRefresh =	null;
synchronized (session) {
	svRefresh =
		(ServRefresh) pageContext.getAttribute("s_svRefresh",
		PageContext.SESSION_SCOPE);
	if (svRefresh == null) {
		svRefresh = new ServRefresh();
		pageContext.setAttribute("s_svRefresh", svRefresh,
			PageContext.SESSION_SCOPE);
	}
}

    out.write(_jsp_string1);

ServSession svSession =	null;
synchronized (session) {
	svSession =
		(ServSession) pageContext.getAttribute("s_svSession",
		PageContext.SESSION_SCOPE);
	if (svSession == null) {
		svSession = new ServSession();
		pageContext.setAttribute("s_svSession", svSession,
			PageContext.SESSION_SCOPE);
	}
}

    out.write(_jsp_string1);

ServGetParams svGetParams =	null;
synchronized (session) {
	svGetParams =
		(ServGetParams) pageContext.getAttribute("s_svGetParams",
		PageContext.SESSION_SCOPE);
	if (svGetParams == null) {
		svGetParams = new ServGetParams();
		pageContext.setAttribute("s_svGetParams", svGetParams,
			PageContext.SESSION_SCOPE);
	}
}

    out.write(_jsp_string1);

// The attribute is kept in PAGE_SCOPE, so a fresh ServTabbedReqProps is made on every request
// whatever its name suggests.
ServTabbedReqProps svTabbedReqProps =	null;
synchronized (pageContext) {
	svTabbedReqProps =
		(ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps",
		PageContext.PAGE_SCOPE);
	if (svTabbedReqProps == null) {
		svTabbedReqProps = new ServTabbedReqProps();
		pageContext.setAttribute("s_svTabbedReqProps",
			svTabbedReqProps, PageContext.PAGE_SCOPE);
	}
}

    out.write(_jsp_string1);

ServLocation svLocation	= null;
synchronized (pageContext) {
	svLocation =
		(ServLocation) pageContext.getAttribute("p_svLocation",
		PageContext.PAGE_SCOPE);
	if (svLocation == null) {
		svLocation = new ServLocation();
		pageContext.setAttribute("p_svLocation", svLocation,
			PageContext.PAGE_SCOPE);
	}
}

    out.write(_jsp_string1);

BeanMainFrame bnMainFrame =	null;
synchronized (session) {
	bnMainFrame =
		(BeanMainFrame) pageContext.getAttribute("s_bnMainFrame",
		PageContext.SESSION_SCOPE);
	if (bnMainFrame == null) {
		bnMainFrame = new BeanMainFrame();
		pageContext.setAttribute("s_bnMainFrame", bnMainFrame,
			PageContext.SESSION_SCOPE);
	}
}

    out.write(_jsp_string9);

//	End of beans init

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

BeanHelp bnHelp =	null;
synchronized (application) {
	bnHelp =
		(BeanHelp) pageContext.getAttribute("g_bnHelp",
		PageContext.APPLICATION_SCOPE);
	if (bnHelp == null) {
		bnHelp = new BeanHelp();
		pageContext.setAttribute("g_bnHelp", bnHelp,
			PageContext.APPLICATION_SCOPE);
	}
}

    out.write(_jsp_string1);

// On the very first request, bnResource is not initialized until further down, so help
// initialization can fail here. That failure is only traced, and the attempt is repeated on the
// next request.
if (!bnHelp.getInitialized()) {
	bnHelp.initialize(bnResource);
}
if (!bnHelp.getInitialized()) {
	bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
}
bnHelp.setServletContext(application);
bnHelp.setShowTraces(bnTrace.getShowTraces());

    out.write(_jsp_string9);
    out.write(_jsp_string1);

bnHTMLUtils.setServletContext(application);
bnHTMLUtils.setSession(session);
bnTrace.setServletContext(application);
bnTrace.setSession(session);
bnMainFrame.setServletContext(application);
bnMainFrame.setSession(session);

// The log level is taken once per session: a value already stored in the session wins, and the
// request parameter is read only while nothing is stored.
String sLogValue = null;
sLogValue = (String) session.getAttribute("log");
if (sLogValue == null) {
    sLogValue = getParameter(pageContext, "log");
    session.setAttribute("log", sLogValue );
}

if (sLogValue != null) {
    try {
        // Any number above zero, such as "2", turns traces on, and "0" or a negative number turns
        // them off. Non-numeric text throws, the exception is swallowed, and the previous setting
        // stays.
        bnTrace.setShowTraces( 0 < Integer.parseInt( sLogValue ) );
    } catch (Exception ignored) {
    }
}

// The single trace flag from bnTrace is copied into every helper, so later outputTraces calls all
// follow the same log setting.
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

// Helpers in session or application scope outlive the request, so an already-initialized one is
// only rebound to the current page context. Without the rebind it would keep writing through a
// page context that has already been released.
if (!svRedir.getInitialized()) {
	bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
	svRedir.initialize(pageContext);
} else {
	svRedir.setPageContext(pageContext);	
	bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
}

    // Trace text is printed straight into the response, so trace output shows up inside the page
    // body when traces are on.
    out.print(bnTrace.outputTraces());
    out.print(svRedir.outputTraces());

if (!bnApplication.getInitialized()) {
	bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
	
	// build path to config.txt file
 	String sRealPath = pageContext.getServletContext().getRealPath("/");
  // The separator is added only if missing, so a root of "/srv/app" and one of "/srv/app/" both
  // give "/srv/app/WEB-INF/classes/config.txt".
  if (!sRealPath.endsWith(File.separator))
     sRealPath += File.separator;
	String sConfigPath = sRealPath	+ "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
	bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigPath);

	// check that config.txt file is readable and exists
	File configFileCheck = new File(sConfigPath);
	// A missing or unreadable file shows an error that points back to Login_Page.jsp and ends the
	// request before any initialization is tried.
	if (!configFileCheck.exists() || !configFileCheck.canRead()){
		svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigPath);
		svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigPath, "Login_Page.jsp");
	   out.print(bnTrace.outputTraces());
	   out.print(svRedir.outputTraces());
	   return;
	}
	
	// read config.txt file and initialize application
	try {
		bnApplication.setServletContext(application);
		// A failure here is only traced. Execution continues with an uninitialized application
		// bean, and initialization is attempted again on the next request.
		bnApplication.initialize(sConfigPath);
		bnApplication.setBrowserBaseCaption("RequisiteWeb");
		bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
	} catch (Exception ex) {
		bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + ex);
	}
}

    out.print(bnTrace.outputTraces());
    out.print(bnApplication.outputTraces());

if (!bnResource.getInitialized()) {
	bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
	try {
		bnResource.setServletContext(application);
		// The locale is built from the language and country read from the configuration, so this
		// step depends on bnApplication having been initialized above.
		bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));
	} catch (Exception ex) {
		bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + ex);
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

// The first call only initializes the main-frame bean. Later requests pass the request and help
// bean to processContentFrame instead.
if (!bnMainFrame.getInitialized()) {
	bnMainFrame.initialize();
} else {
	bnMainFrame.processContentFrame(request, bnHelp);
}

    out.print(bnTrace.outputTraces());
    out.print(svLocation.outputTraces());

//	End of Services Objects initialization and cheking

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

// START Service Beans Initialization

  
    out.write(_jsp_string1);

// One pool manager is shared by the whole application and is stored in application scope even
// though its key starts with s_.
RPXPoolManager bnRPXPoolMgr =	null;
synchronized (application) {
	bnRPXPoolMgr =
		(RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr",
		PageContext.APPLICATION_SCOPE);
	if (bnRPXPoolMgr == null) {
		bnRPXPoolMgr = new RPXPoolManager();
		pageContext.setAttribute("s_bnRPXPoolMgr", bnRPXPoolMgr,
			PageContext.APPLICATION_SCOPE);
	}
}

    out.write(_jsp_string1);

ServProject svProj =	null;
synchronized (session) {
	svProj =
		(ServProject) pageContext.getAttribute("s_svProj",
		PageContext.SESSION_SCOPE);
	if (svProj == null) {
		svProj = new ServProject();
		pageContext.setAttribute("s_svProj", svProj,
			PageContext.SESSION_SCOPE);
	}
}

    out.write(_jsp_string1);

ServUser svUser =	null;
synchronized (session) {
	svUser =
		(ServUser) pageContext.getAttribute("s_svUser",
		PageContext.SESSION_SCOPE);
	if (svUser == null) {
		svUser = new ServUser();
		pageContext.setAttribute("s_svUser", svUser,
			PageContext.SESSION_SCOPE);
	}
}

    out.write(_jsp_string1);

ServPkgExplorer svPkgExplorer =	null;
synchronized (session) {
	svPkgExplorer =
		(ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer",
		PageContext.SESSION_SCOPE);
	if (svPkgExplorer == null) {
		svPkgExplorer = new ServPkgExplorer();
		pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer,
			PageContext.SESSION_SCOPE);
	}
}

    out.write(_jsp_string9);

//	End of beans initializations

/* * * * * * * * * * * * * * The following commands on;y for backward comp ( isn't used anywhere )* * * * * * * * * * * * * * * */


String RPXUserID                    = "";
String RPXDomain                    = "";
String RPXServerName                = "";
String RPXPassword                  = "";
int iEnumRelProjOption              = 0;

// Each setting is trimmed right after it is read, so a null from a getter would throw here before
// the install-type check.
RPXUserID    = bnApplication.getRPXUserID();
RPXUserID    = RPXUserID.trim();

RPXDomain    = bnApplication.getRPXDomain();
RPXDomain    = RPXDomain.trim();

RPXServerName = bnApplication.getRPXServerName();
RPXServerName = RPXServerName.trim();

RPXPassword =   bnApplication.getRPXPassword();
RPXPassword = RPXPassword.trim();

svProj.setShowTraces(bnTrace.getShowTraces());
svUser.setShowTraces(bnTrace.getShowTraces());
svPkgExplorer.setShowTraces(bnTrace.getShowTraces());

// S I T E    I N S T A L L

String sInstallType = "1";
        
/* * * * * * * * * * * * * * End cmmands intended only for backward compatibility* * * * * * * * * * * * * * * */


try{

    // The trimmed install type must be exactly "1" or "2". Any other value, or any exception from
    // reading it, reaches the catch below, which shows an error built from two resource strings
    // and ends the request. The IllegalStateException exists only to send bad values into that
    // same handler.
    sInstallType = bnApplication.getRPXInstallType().trim();

    bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
        
    if (!sInstallType.equals("1") && !sInstallType.equals("2"))
        throw new IllegalStateException();
}
catch (Exception pe)
{
	svRedir.showError(bnResource.resStr(85500) + bnResource.resStr(85303), "");
	out.print(svRedir.outputTraces());
	out.print(bnTrace.outputTraces());
    return ;
}
        

out.print(bnTrace.outputTraces());

// The array is sized to the three services assigned below, which are processed in this fixed
// order.
ServReqWebServlet[] svServlets = new ServReqWebServlet[3];

int iSvcIdx = 0;
svServlets[iSvcIdx] = svProj; iSvcIdx++;       // s_svProj
svServlets[iSvcIdx] = svUser; iSvcIdx++;   // s_svUser
svServlets[iSvcIdx] = svPkgExplorer; iSvcIdx++;    // s_svPkgExplorer

// START Processing for page independent request

int nSvcIdx;
	
// Each service is initialized or rebound, and its traces are printed. The page stops at the first
// service that is still uninitialized, so if svUser fails, svPkgExplorer is never touched in this
// request.
for (nSvcIdx = 0; nSvcIdx < svServlets.length; nSvcIdx++) {
	ServReqWebServlet svCurSvc = svServlets[nSvcIdx];
	if (!svCurSvc.getInitialized()) {
		bnTrace.trace("SvcRPXObjects: servlet " + nSvcIdx + " is not initialized");
		svCurSvc.initialize(pageContext);
	} else {
		svCurSvc.setPageContext(pageContext);	
		bnTrace.trace("SvcRPXObjects: servlet " + nSvcIdx + " is initialized; reset page context");
	}
	
    out.print(bnTrace.outputTraces());
    out.print(svCurSvc.outputTraces());
	
	if (!svCurSvc.getInitialized()) {
		bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + nSvcIdx );
		return;
	}
}
//  END of Processing for page independent request

    out.write(_jsp_string1);

//	START Update project data

    out.write(_jsp_string1);
    out.write(_jsp_string9);

BeanImportDoc bnImportDoc =	null;
synchronized (session) {
	bnImportDoc =
		(BeanImportDoc) pageContext.getAttribute("s_bnImportDoc",
		PageContext.SESSION_SCOPE);
	if (bnImportDoc == null) {
		bnImportDoc = new BeanImportDoc();
		pageContext.setAttribute("s_bnImportDoc", bnImportDoc,
			PageContext.SESSION_SCOPE);
	}
}

    out.write(_jsp_string1);

BeanUpload bnUpload	= null;
synchronized (pageContext) {
	bnUpload =
		(BeanUpload) pageContext.getAttribute("p_bnUpload",
		PageContext.PAGE_SCOPE);
	if (bnUpload == null) {
		bnUpload = new BeanUpload();
		pageContext.setAttribute("p_bnUpload", bnUpload,
			PageContext.PAGE_SCOPE);
	}
}

    out.write(_jsp_string1);

ServDoc svDoc =	null;
synchronized (session) {
	svDoc =
		(ServDoc) pageContext.getAttribute("s_svDoc",
		PageContext.SESSION_SCOPE);
	if (svDoc == null) {
		svDoc = new ServDoc();
		pageContext.setAttribute("s_svDoc", svDoc,
			PageContext.SESSION_SCOPE);
	}
}

    out.write(_jsp_string1);

BeanUtil bnUtil	= null;
synchronized (pageContext) {
	bnUtil =
		(BeanUtil) pageContext.getAttribute("p_bnUtil",
		PageContext.PAGE_SCOPE);
	if (bnUtil == null) {
		bnUtil = new BeanUtil();
		pageContext.setAttribute("p_bnUtil", bnUtil,
			PageContext.PAGE_SCOPE);
	}
}

    out.write(_jsp_string1);

// Initialize Beans and Services

svDoc.setShowTraces(bnTrace.getShowTraces());

// Same initialize-or-rebind rule as the other session services. Unlike the loop above, a failed
// initialization here does not stop the page.
if (!svDoc.getInitialized()) {
	bnTrace.trace("SvcRPXObjects: servlet s_svDocis not initialized");
	svDoc.initialize(pageContext);
} else {
	svDoc.setPageContext(pageContext);	
	bnTrace.trace("SvcRPXObjects: servlet s_svDoc is initialized; reset page context");
}

    out.print(bnTrace.outputTraces());
    out.print(svDoc.outputTraces());

    out.write(_jsp_string9);

// 4. Open RPX session and get handlers

RPXPool rpxPool=bnRPXPoolMgr.getRPXPool(svSession.getRQSFilePath());
        
RPXInstance RPX = rpxPool.getRPX("DocImport_Ctl.jsp");

try {
// If the pooled instance already holds a project, that project is reused: its info is read again,
// the login user is checked against the session credentials, and its GUID is recorded. Otherwise
// the project is opened with the path, host ID, user ID, password and relation option, and then
// read and recorded the same way.
Project     proj      = RPX.getProject();

// Reopen project in case session was timeout and new project object was created
 
if (proj != null)
{

	svProj.readProjInfo(RPX);
	
	svProj.checkNchangeLoginUser(svSession.getUserID(), svSession.getUserPWD());

    svSession.setProjGUID(proj.getGUID());

}
else
{
    proj = RPX.openProject( svSession.getRQSFilePath(),  svUser.userHostID(pageContext), svSession.getUserID(), svSession.getUserPWD(), svProj.getEnumRelProjOptionAsSpecified());

    svProj.readProjInfo(RPX);

    svSession.setProjGUID(proj.getGUID());

}

synchronized (pageContext) {

	// Storing the pool and instance in page scope lets other code that shares this page context
	// reach them during the request.
	pageContext.setAttribute("oRPXPool", rpxPool, PageContext.PAGE_SCOPE);
	pageContext.setAttribute("oRPXInstance", RPX, PageContext.PAGE_SCOPE);

}
RPX.getBeanRPX();
} catch (Exception e) {
	// Free up the RPX pool if the project could not be opened or read
	bnUtil.releaseRPXInstance(rpxPool, RPX, "DocImport_Ctl.jsp");
	// The instance goes back to the pool before the exception is rethrown. The outer Throwable
	// handler then clears the buffer and passes the error to the page's error handling.
	throw e;
}


    out.write(_jsp_string9);

	// Set servlet context and session to beans
	bnUpload.setServletContext(application);
	bnUpload.setSession(session);
	bnUpload.setShowTraces(bnTrace.getShowTraces());
	
	Application appl	= RPX.getBeanRPX().getSOPI().getWebDoc();		
	String newDocDir = null;
	newDocDir		 = "";						
	try{
		//construct the Import temp directory to upload the document from client.			    
		bnTrace.trace("Trying to get the Document Directory");
		bnTrace.outputTraces();
		try{
				// "import" is appended directly to whatever getTempOfflineDir returns, with no
				// separator added in between. The mkdirs result is not checked. The stored
				// directory ends with a separator so file names can be appended to it directly.
				String tempDir = svDoc.getTempOfflineDir(pageContext);
				tempDir = tempDir + "import";
				File f = new File(tempDir);
				f.mkdirs();
				newDocDir = tempDir + File.separator;
				bnTrace.trace("Document Directory" + newDocDir);
				bnTrace.trace("Content Type "+ request.getContentType());
			}
		catch (Exception e)
			{
				// Free up the RPX pool
				bnUtil.releaseRPXInstance(rpxPool, RPX, "DocImport_Ctl.jsp");
				
				// Each error exit below follows the same order: release the pool instance, trace,
				// show an error, then return, so the redirect at the end is never reached.
				bnTrace.trace("DocImport_Ctl.jsp: " +
				"Exception occured while getting the temp import upload dir" +
				e);
				bnTrace.outputTraces();
				svRedir.outputTraces();
				svRedir.showError(bnResource.resStr(99440) + e, "");
				return;
						
			
			}
			        bnTrace.trace("Trying to upload the offline directory");
			                 
                    bnTrace.outputTraces();
                    try{
	                    // Saves the uploaded request body into newDocDir. A FileNotFoundException
	                    // is reported as an invalid source document, and any other exception gets
	                    // the generic error with the exception text added.
	                    bnUpload.upload(request, newDocDir);                    
                    }catch(FileNotFoundException excp)
                       {
                        // Free up the RPX pool
						bnUtil.releaseRPXInstance(rpxPool, RPX, "DocImport_Ctl.jsp");
                        bnTrace.trace("User has entered the invalid source document");
                        bnTrace.outputTraces();
                        svRedir.showError(bnResource.resStr(99445), "");
                        return;
                       }catch(Exception exp){
                       		// Free up the RPX pool
							bnUtil.releaseRPXInstance(rpxPool, RPX, "DocImport_Ctl.jsp");
                       		bnTrace.trace("Exception occurred while uploading the source document" + exp);
                       		String urlToGo = "";
                            svRedir.outputTraces();                            
                            svRedir.showError(bnResource.resStr(99440) + exp, urlToGo);
                            return;                       			
                       }                    
                    bnTrace.trace("Done uploading the source document ");	
                    bnTrace.outputTraces();
                    	                 
					bnTrace.trace("Getting the package key ");
					//get the package key 
					int iPkgKey ;
					try{
						// A missing or non-numeric PkgKey field makes parseInt throw. That
						// exception takes the error exit here, so a bad key never reaches the
						// import bean.
						iPkgKey = Integer.parseInt(bnUpload.getFieldValue("PkgKey"));
						bnImportDoc.setPkgKey(iPkgKey);    
						
					}catch(Exception excp){
						// Free up the RPX pool
						bnUtil.releaseRPXInstance(rpxPool, RPX, "DocImport_Ctl.jsp");
						bnTrace.trace("Exception occurred while getting the package key");
						bnTrace.outputTraces();
                       	svRedir.showError(bnResource.resStr(96900) + excp, "");
                       	return;
					}                 

					bnTrace.trace("Saving the import document input in session bean ");	
					//Save the values into bean for later use.
					String sSourceDoc = newDocDir + bnUpload.getFieldValue("filename");
					// The file name comes from the client, so the joined path must resolve inside
					// the import directory. For example, "../../x.doc" resolves outside it and is
					// rejected with the invalid-document error.
					if (!isInsideDir(new File(newDocDir), new File(sSourceDoc)))
					{
						// Free up the RPX pool
						bnUtil.releaseRPXInstance(rpxPool, RPX, "DocImport_Ctl.jsp");
						bnTrace.trace("User has entered the invalid source document");
						bnTrace.outputTraces();
						svRedir.showError(bnResource.resStr(99445), "");
						return;
					}
					bnImportDoc.setSourceDoc(sSourceDoc);

					// Check whether the user used the option for removing the bookmarks.
					bnImportDoc.setRemoveBMsFlag( (bnUpload.getFieldValue("removeBMs") != null) ? true : false );				
					// Set the Apply Document Type Format flag	
					if (bnUpload.getFieldValue("importFormat") != null &&
											bnUpload.getFieldValue("importFormat").equalsIgnoreCase("textOnly"))
						bnImportDoc.setApplyDocTypeFormatFalg(true);
					else
						bnImportDoc.setApplyDocTypeFormatFalg(false);		
					
					//Check the source document does it have any requirement bookmarks
					bnTrace.trace("Checking whether source document has any requirement bookmarks ");
					bnTrace.outputTraces();
					// A document without requirement bookmarks goes straight on to the redirect. A
					// document with bookmarks either has them deleted, if the user chose removal,
					// or gets an error whose link carries the package key back to the page built
					// by getDocURL.
					if(appl.doesDocHasReqBookMarks(bnImportDoc.getSourceDoc()))
					{
						if(!bnImportDoc.getRemoveBMsFlag())
						{
							// User has not chosen to delete the bookmarks so let
							// him know about the error and exit.
							// Free up the RPX pool
							bnUtil.releaseRPXInstance(rpxPool, RPX, "DocImport_Ctl.jsp");
							bnTrace.trace("User has not chosen to remove the flags show an error");
							bnTrace.outputTraces();
	                       	svRedir.showError(bnResource.resStr(99435), 
	                       	bnMainFrame.getDocURL(19, "PkgKey=" + iPkgKey));
	                       	return;
						}
						else
						{
							// Delete the requirement bookmarks and continue
							bnTrace.trace("User has chose the option to remove the bookmarks, so trying to delete the bookamarks");
							bnTrace.outputTraces();
							appl.deletReqBookMarks(bnImportDoc.getSourceDoc());							
							bnTrace.trace("Done deleting the req bookmarks");
							bnTrace.outputTraces();
						}
					}	
					// The redirect carries the package key and a fromDocImport marker. For
					// example, PkgKey 42 gives "DocCreate_Page.jsp?PkgKey=42&fromDocImport=true".
					bnTrace.trace("Redirecting to the  DocCreate_Page.jsp to get the document properties to add the imported document to RM Database");
					bnTrace.outputTraces();
					//If the above conditions are passed then direct the user to the
					//Document Create page to get the required created document properties.
						svRedir.reqWebReDir("DocCreate_Page.jsp?PkgKey=" +
	                								iPkgKey + "&" + "fromDocImport" +
	                										"=" + "true");
				  // On the success path the instance is returned to the pool after the redirect
				  // has been issued.
				  bnUtil.releaseRPXInstance(rpxPool, RPX, "DocImport_Ctl.jsp");	  
					
						
			}catch(Exception ex){
				// Free up the RPX pool
				bnUtil.releaseRPXInstance(rpxPool, RPX, "DocImport_Ctl.jsp");
				// Catches any other exception raised in the import block, including one from the
				// bookmark check or deletion. It releases the instance and shows the exception
				// text as the error.
				bnTrace.trace("Exception occured in DocImport_Ctl.jsp" + ex );
				bnTrace.outputTraces();
				svRedir.showError(ex.toString(),"");
				return;
				
		}
		finally {
		}
	  

    // Logged-in requests always return here or earlier, so the login script written after this
    // branch is sent only for requests without the login flag.
    out.write(_jsp_string1);
    return;
}
else {

//	Output error page under PackageExplorer for non-display pages
if ( !(isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) ||  isNotValid(request))
   ) { 

//	redirect to login page

if (isCtl(request)) {
	
    // Control-page URIs are forwarded to Login_Page.jsp inside the server, and the request ends
    // without writing the redirect script.
    out.write(_jsp_string5);

	pageContext.forward("Login_Page.jsp");
	return;
}

String sUrl;
sUrl = request.getRequestURI();
// The stored URL keeps the query string, and replaceFirst removes only the first
// "showMainFrame=true". For example, "/app/X.jsp?showMainFrame=true&a=1" is stored as
// "/app/X.jsp?&a=1".
if (request.getQueryString() != null) sUrl += "?" + request.getQueryString();
session.setAttribute("s_sRequestPage", sUrl.replaceFirst("showMainFrame=true",""));
 
    out.write(_jsp_string6);
    out.write(_jsp_string7);
 // The query string is placed inside a single-quoted script string after 'Login_Page.jsp', so it
 // is escaped first. For example, a query of n='x becomes ?n=\'x in the output.
 out.print(escapeJsString("?" + request.getQueryString())); 
    out.write(_jsp_string8);

	return;
}
}
    // Reached only without the login flag when the popup, menu, package-explorer or invalid-page
    // test matched. The script focuses the opener window, sends the opener's top frame to the
    // login page and closes itself; with no opener, it sends its own top frame there.
    out.write(_jsp_string2);
    out.write(_jsp_string3);
    out.write(_jsp_string4);
  }
  catch(Throwable t) {
      // A SkipPageException ends the page on purpose and is not treated as an error. Anything else
      // clears whatever is still buffered, so a half-written page is not sent, and is passed to
      // handlePageException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      else {
        if ( t instanceof WsSkipPageException ) {
          ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
        }
      }
  }
  finally {
    if (__jspxFactory != null) __jspxFactory.releasePageContext(pageContext);
  }
}


  /**
   * Static text fragments written in sequence by _jspService to build the HTML. _jsp_string1 is a
   * single CRLF, and _jsp_string9 is two of them.
   */
  private final static char _jsp_string11[], _jsp_string7[], _jsp_string1[], _jsp_string10[], _jsp_string8[], _jsp_string5[], _jsp_string4[], _jsp_string9[], _jsp_string6[], _jsp_string3[], _jsp_string2[];
  static {
    _jsp_string11 = " \r\n".toCharArray();
    _jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
    _jsp_string1 = "\r\n".toCharArray();
    _jsp_string10 = "\r\n\t\t\r\n".toCharArray();
    _jsp_string8 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
    _jsp_string5 = " ".toCharArray();
    _jsp_string4 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    _jsp_string9 = "\r\n\r\n".toCharArray();
    _jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    _jsp_string3 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
    _jsp_string2 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  }



}
