/*
 * Handles the destination step of a CSV import for a logged-in user. It creates or reuses shared
 * helper objects in application, session and page scope, opens or refreshes the user's project
 * through an instance borrowed from a pool, then returns that instance and redirects to the import
 * status page. Each helper is created on first lookup under a lock on its scope object, and on
 * later requests it is handed the current page context. Order matters: the application bean is
 * loaded from config.txt before the resource bean takes its locale from it, and the help bean only
 * initializes once the resource bean has. A request without a true login flag in the session is
 * sent to the login page instead, either by a server-side forward or by a small script page.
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
import com.bravoria.reqweb.webclasses.BeanUpload;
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

import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * Page class for this request; the static fields below are reported to the JSP runtime through the
 * JspClassInformation methods.
 */
public final class _CSVImport_5F_Destination_5F_Ctl extends HttpJspBase implements JspClassInformation
{

  /**
   * One entry per included page fragment this page depends on, each holding the fragment path
   * followed by ^-separated modification data; filled by the static block below.
   */
  private static String[] _jspx_dependants = new String[6];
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

  /**
   * Returns the shared static array itself, so a caller that changes an element changes what every
   * later call returns.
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
   * Plain substring checks on the URI, so a match anywhere counts, e.g. a URI ending in
   * ReqTabbedProp_Ctl.jsp. Such requests skip the top-window login script and fall through to the
   * script that redirects the opener window.
   */
  private static boolean isPopup(HttpServletRequest request)
  {
    String sURI = request.getRequestURI();
    return (sURI.indexOf("Browser") != -1 || sURI.indexOf("Popup") != -1 || sURI.indexOf("ReqCreateFromAM_Ctl") != -1 || sURI.indexOf("ReqTabbedProp_Ctl") != -1 || sURI.indexOf("CQIntHandler_Ctl") != -1);
  }

  /**
   * True for any URI containing _Menu.jsp; such requests also fall through to the opener-redirect
   * script when not logged in.
   */
  private static boolean isMenu(HttpServletRequest request)
  {
    String sURI = request.getRequestURI();
    return (sURI.indexOf("_Menu.jsp") != -1);
  }

  /**
   * For a request that is not logged in, true means the login page is served by a server-side
   * forward instead of a script page.
   */
  private static boolean isCtl(HttpServletRequest request)
  {
    String sURI = request.getRequestURI();
    return (sURI.indexOf("_Ctl.jsp") != -1);
  }

  private static boolean isPkgExplorerNonDisplay( HttpServletRequest request )
  {
      String sUri = request.getRequestURI();

      return (sUri.indexOf( "PackageExplorer_Page.jsp" ) != -1 );
  }

  /**
   * True for the main frame page or for any query string containing Export (case-sensitive), e.g.
   * ?op=Export. The null check comes first so indexOf is never called on a missing query string.
   */
  private static boolean isNotValid(HttpServletRequest request)
  {
    String sURI = request.getRequestURI();
    return (sURI.indexOf("MainFrame.jsp") != -1
	|| (null != request.getQueryString() && request.getQueryString().indexOf("Export") != -1));
  }

  /**
   * Reads through the session's ServGetParams rather than the request. This assumes _jspService
   * has already stored that object in session scope; otherwise the lookup gives null and the call
   * throws a NullPointerException.
   */
  private static String getParameter(PageContext pageContext, String sName)
  {
    ServGetParams s_svGetParams = ((ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE));
    return s_svGetParams.getParameter(pageContext, sName);
  }


  /**
   * Same session-scope precondition as getParameter, returning every value given for the name.
   */
  private static String[] getParameterValues(PageContext pageContext, String sName)
  {
    ServGetParams s_svGetParams = ((ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE));
    return s_svGetParams.getParameterValues(pageContext, sName);
  }

  /**
   * Each path through the logged-in branch ends in a return or a throw, so the code after that
   * branch runs only for requests without a true s_bLogin flag.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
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
      response.setContentType("text/html");
      // The page context has a session, an 8192-character buffer and auto-flush. Buffering is what
      // lets the error path clear partial output and lets the forward to the login page discard
      // text already written.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(_jsp_string1);
// Replaces the content type set above with one that names UTF-8, and decodes request parameters as
// UTF-8; this must happen before any parameter is read.
response.setContentType("text/html;charset=UTF-8");
request.setCharacterEncoding("UTF-8");
	String sNoCache = null;
	sNoCache = request.getHeader("USER-AGENT");
	// A user agent containing MSIE gets NO-CACHE; every other agent, including a request with no
	// user agent header, gets NO-STORE.
	if (null != sNoCache && -1 != sNoCache.indexOf("MSIE"))
		response.setHeader("CACHE-CONTROL", "NO-CACHE");
	else
		response.setHeader("CACHE-CONTROL", "NO-STORE");

out.write(_jsp_string1);
out.write(_jsp_string1);
out.write(_jsp_string1);
/* Only logged-in users get past this check; everyone else is sent to the login page below. */
  Boolean bLogin = (Boolean) session.getAttribute("s_bLogin");
  // A missing attribute counts as not logged in, the same as false.
  if (bLogin != null && bLogin.booleanValue()) {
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
BeanApplication g_bnApplication = null;
// Get-or-create under a lock on the scope object, so two concurrent requests cannot each store
// their own instance. Application-scoped objects lock on the servlet context, session-scoped ones
// on the session and page-scoped ones on the page context; the same pattern repeats for every
// helper below.
synchronized(application) {
	g_bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
	if (g_bnApplication == null) {
		g_bnApplication = new BeanApplication();
		pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
	}
}
out.write(_jsp_string1);
BeanResource g_bnResource = null;
synchronized(application) {
	g_bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
	if (g_bnResource == null) {
		g_bnResource = new BeanResource();
		pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
	}
}
out.write(_jsp_string1);
// Page-scoped objects live only for this request, unlike the session and application ones above.
BeanTrace p_bnTrace = null;
synchronized(pageContext) {
	p_bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
	if (p_bnTrace == null) {
		p_bnTrace = new BeanTrace();
		pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
	}
}
out.write(_jsp_string1);
BeanHTMLUtils htmlUtils = null;
synchronized(session) {
	htmlUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
	if (htmlUtils == null) {
		htmlUtils = new BeanHTMLUtils();
		pageContext.setAttribute("s_bnHTMLUtils", htmlUtils, PageContext.SESSION_SCOPE);
	}
}
out.write(_jsp_string1);
ServRedir p_svRedir = null;
synchronized(pageContext) {
	p_svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
	if (p_svRedir == null) {
		p_svRedir = new ServRedir();
		pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
	}
}
out.write(_jsp_string1);
ServRefresh s_svRefresh = null;
synchronized(session) {
	s_svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
	if (s_svRefresh == null) {
		s_svRefresh = new ServRefresh();
		pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
	}
}
out.write(_jsp_string1);
ServSession s_svSession = null;
synchronized(session) {
	s_svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
	if (s_svSession == null) {
		s_svSession = new ServSession();
		pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
	}
}
out.write(_jsp_string1);
ServGetParams s_svGetParams = null;
synchronized(session) {
	s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
	if (s_svGetParams == null) {
		s_svGetParams = new ServGetParams();
		pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
	}
}
out.write(_jsp_string1);
ServTabbedReqProps s_svTabbedReqProps = null;
synchronized(pageContext) {
	s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
	if (s_svTabbedReqProps == null) {
		s_svTabbedReqProps = new ServTabbedReqProps();
		pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
	}
}
out.write(_jsp_string1);
ServLocation p_svLocation = null;
synchronized(pageContext) {
	p_svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
	if (p_svLocation == null) {
		p_svLocation = new ServLocation();
		pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
	}
}
out.write(_jsp_string1);
BeanMainFrame s_bnMainFrame = null;
synchronized(session) {
	s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
	if (s_bnMainFrame == null) {
		s_bnMainFrame = new BeanMainFrame();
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
BeanHelp help = null;
synchronized(application) {
	help = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
	if (help == null) {
		help = new BeanHelp();
		pageContext.setAttribute("g_bnHelp", help, PageContext.APPLICATION_SCOPE);
	}
}
out.write(_jsp_string1);
/* The help bean can only be initialized once the resource bean is. */
if (!help.getInitialized()) help.initialize(g_bnResource);
// Checked again because initialize can leave the bean uninitialized. The resource bean is
// initialized further down in this method, so on the first request the help bean may stay
// uninitialized and is retried on the next one.
if (!help.getInitialized()) p_bnTrace.trace( "SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet." );
help.setServletContext(application);
help.setShowTraces(p_bnTrace.getShowTraces());
out.write(_jsp_string9);
out.write(_jsp_string1);
htmlUtils.setServletContext(application);
htmlUtils.setSession(session);
p_bnTrace.setServletContext( application);
p_bnTrace.setSession(session);
s_bnMainFrame.setServletContext(application);
s_bnMainFrame.setSession(session);

// The log setting sticks to the session once found. setAttribute with a null value removes the
// attribute, so a request without the parameter leaves nothing stored and the next request looks
// again.
String sLog = (String) session.getAttribute("log");
if (sLog == null) {
	/* log requested in this request but we haven't set it in the session */
	sLog = getParameter( pageContext, "log");
	session.setAttribute("log", sLog);
}
if (sLog != null) 
	try { p_bnTrace.setShowTraces((new Integer(sLog)).intValue() > 0); } catch (Exception e) {  }
// Copies the one trace flag onto every helper so they all agree for this request.
g_bnApplication.setShowTraces(p_bnTrace.getShowTraces());
g_bnResource.setShowTraces(p_bnTrace.getShowTraces());
p_svLocation.setShowTraces(p_bnTrace.getShowTraces());
p_svRedir.setShowTraces(p_bnTrace.getShowTraces());
htmlUtils.setShowTraces(p_bnTrace.getShowTraces());
s_svRefresh.setShowTraces(p_bnTrace.getShowTraces());
s_svSession.setShowTraces(p_bnTrace.getShowTraces());
s_svGetParams.setShowTraces(p_bnTrace.getShowTraces());
s_svTabbedReqProps.setShowTraces(p_bnTrace.getShowTraces());
s_bnMainFrame.setShowTraces(p_bnTrace.getShowTraces());
// Either branch leaves the redirector bound to this request's page context, which showError and
// reqWebReDir use later.
if (!p_svRedir.getInitialized()) { 
	p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
	p_svRedir.initialize(pageContext);
} else { 
	p_svRedir.setPageContext(pageContext);
	p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
}
out.print(p_bnTrace.outputTraces());
out.print(p_svRedir.outputTraces());
if (!g_bnApplication.getInitialized()) {
p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
	// A separator is appended only when missing. On a system using "/", a real path of /srv/app
	// gives /srv/app/WEB-INF/classes/config.txt.
	String sPath = pageContext.getServletContext().getRealPath("/");
	if (! sPath.endsWith(File.separator))
		sPath+= File.separator;
	/* config.txt is read from WEB-INF/classes */
	sPath = sPath + "WEB-INF" + File.separator + "classes" + File.separator;
	String sSysConfigFile = sPath + "config.txt";
	p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sSysConfigFile);
	File oFile = new File(sSysConfigFile);
	// A missing or unreadable file ends the request with an error that points to the login page.
	// The application bean stays uninitialized, so the next request checks the file again.
	if (! oFile.exists() || ! oFile.canRead()) {
		p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sSysConfigFile);
		p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + sSysConfigFile,  "Login_Page.jsp" );
		out.print(p_bnTrace.outputTraces());
		out.print(p_svRedir.outputTraces());
		return;

	}
	// A failure here is only traced; the page carries on instead of stopping.
	try {
		g_bnApplication.setServletContext(application); 
		g_bnApplication.initialize(sSysConfigFile);
		g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
		p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
	} catch (Exception e) { 
		g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
	}
}
out.print(p_bnTrace.outputTraces());
out.print(g_bnApplication.outputTraces());
// Runs after the application bean because the locale is built from that bean's language and
// country; a failure is traced and the page goes on.
if (!g_bnResource.getInitialized()) {
	p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
	try {
		g_bnResource.setServletContext(application); 
		g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
	} catch (Exception e) {
		g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
	}

}
out.print(p_bnTrace.outputTraces());
out.print(g_bnResource.outputTraces());
if (!s_svRefresh.getInitialized()) {
	p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
	s_svRefresh.initialize(pageContext);
} else {
	s_svRefresh.setPageContext(pageContext);
	p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
}
out.print(p_bnTrace.outputTraces());
out.print(s_svRefresh.outputTraces());
if (!s_svSession.getInitialized()) {
	p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
	s_svSession.initialize(pageContext);
} else {
	s_svSession.setPageContext(pageContext);
	p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
}
out.print(p_bnTrace.outputTraces());
out.print(s_svSession.outputTraces());

if (!htmlUtils.getInitialized()) {
	p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
	htmlUtils.setServletContext(application);
	htmlUtils.setSession(session);
	htmlUtils.initialize();
}
out.print(p_bnTrace.outputTraces());
out.print(htmlUtils.outputTraces());
if (!p_svLocation.getInitialized())
	p_svLocation.initialize(pageContext);
else
	p_svLocation.setPageContext(pageContext);
if( !s_svGetParams.getInitialized() )
	s_svGetParams.initialize(pageContext);
else
	s_svGetParams.setPageContext(pageContext);

if( !s_svTabbedReqProps.getInitialized() ) {
	s_svTabbedReqProps.initialize(pageContext);
} else {
	s_svTabbedReqProps.setPageContext(pageContext);
}

// On the first request the main frame bean is only initialized; on later ones it processes this
// request's content frame using the help bean.
if( !s_bnMainFrame.getInitialized() ) {
	s_bnMainFrame.initialize();
} else {
	s_bnMainFrame.processContentFrame(request, help );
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
RPXPoolManager s_bnRPXPoolMgr = null;
synchronized(application) {
	s_bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
	if (s_bnRPXPoolMgr == null) {
		s_bnRPXPoolMgr = new RPXPoolManager();
		pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
	}
}
out.write(_jsp_string1);
ServProject s_svProj = null;
synchronized(session) {
	s_svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
	if (s_svProj == null) {
		s_svProj = new ServProject();
		pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
	}
}
out.write(_jsp_string1);
ServUser s_svUser = null;
synchronized(session) {
	s_svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
	if (s_svUser == null) {
		s_svUser = new ServUser();
		pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
	}
}
out.write(_jsp_string1);
ServPkgExplorer s_svPkgExplorer = null;
synchronized(session) {
	s_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
	if (s_svPkgExplorer == null) {
		s_svPkgExplorer = new ServPkgExplorer();
		pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
	}
}
out.write(_jsp_string9);

String sUserID = g_bnApplication.getRPXUserID().trim();
String sSQLServerDatabase = g_bnApplication.getRPXDomain().trim();
String sServerName = g_bnApplication.getRPXServerName().trim();
String sPassword = g_bnApplication.getRPXPassword().trim();

int iRet = 0;

s_svProj.setShowTraces(p_bnTrace.getShowTraces());
s_svUser.setShowTraces(p_bnTrace.getShowTraces());
s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

try {
	/* Get the rpx install type; only "1" and "2" are accepted */
	String sInstallType = g_bnApplication.getRPXInstallType().trim();
	p_bnTrace.trace("SvcRPXObjects: install type: "+sInstallType);
	// Any other value, e.g. "3", or any exception while reading it, lands in the catch. The
	// request then ends with an error message built from two resource strings.
	if ( ! sInstallType.equals("1")
		 && ! sInstallType.equals("2"))
		throw new IllegalStateException();
} catch (Exception e) {
	/* Couldn't find RPX Install parameter. */
	p_svRedir.showError( g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "" ); 
		out.print(p_svRedir.outputTraces());
		out.print(p_bnTrace.outputTraces());
		return;
}
out.print(p_bnTrace.outputTraces());

/* Initialize classes */
ServReqWebServlet aServlets[] = { s_svProj, s_svUser, s_svPkgExplorer };
// The index i in the trace messages is the position in this array: 0 for the project helper, 1 for
// the user helper, 2 for the package explorer helper.
for (int i=0; i< aServlets.length; i++) {
	ServReqWebServlet svBean = aServlets[i];
	if (!svBean.getInitialized()) {
		p_bnTrace.trace("SvcRPXObjects: servlet "+i+" is not initialized");
		svBean.initialize(pageContext);
	}
	else {
		svBean.setPageContext(pageContext);
		p_bnTrace.trace("SvcRPXObjects: servlet "+i+" is initialized; reset page context");
	}
	out.print(p_bnTrace.outputTraces());
	out.print(svBean.outputTraces());

	// If a helper is still uninitialized after its attempt, the request stops with only trace
	// output written, and the helpers after it are not touched.
	if (!svBean.getInitialized()) {
		p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet "	+ i);
		return;
	}
}
out.write(_jsp_string1);
out.write(_jsp_string9);
out.write(_jsp_string1);
out.write(_jsp_string1);
out.write(_jsp_string1);
BeanUtil p_bnUtil = null;
synchronized(pageContext) {
	p_bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
	if (p_bnUtil == null) {
		p_bnUtil = new BeanUtil();
		pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
	}
}
out.write(_jsp_string1);
synchronized(pageContext) {
	if (pageContext.getAttribute("p_bnUpload", PageContext.PAGE_SCOPE) == null) {
		pageContext.setAttribute("p_bnUpload", new BeanUpload(), PageContext.PAGE_SCOPE);
	}
}
out.write(_jsp_string1);
// Stored in the session so one CSV import bean persists across this session's requests; it is
// created only if absent.
synchronized(session) {
	if (pageContext.getAttribute("p_bnCSVImport", PageContext.SESSION_SCOPE) == null) {
		pageContext.setAttribute("p_bnCSVImport", new BeanCSVImport(), PageContext.SESSION_SCOPE);
	}
}
out.write(_jsp_string9);

/* Name under which this page takes an RPX instance from the pool */
String sPoolJSPName = "CSVImport_Destination_Ctl.jsp";
// One pool per project file path from the session. The instance is checked out under this page's
// name, and the exits below hand it back with releaseRPXInstance.
RPXPool pPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePath());
RPXInstance rpxInstance = pPool.getRPX(sPoolJSPName);
try {
Project pj = rpxInstance.getProject();
		// An instance that already holds a project is refreshed and checked against this session's
		// user. Otherwise the project file is opened with the session's credentials, the user's
		// host ID and the relation option. Both paths record the project's GUID in the session.
		if (pj != null) {

			/* Refresh the project information of the already opened project. */
			s_svProj.readProjInfo(rpxInstance);
			s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
			
			s_svSession.setProjGUID( pj.getGUID() );
		} else {
			pj = rpxInstance.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext),
			s_svSession.getUserID(), s_svSession.getUserPWD(),
			s_svProj.getEnumRelProjOptionAsSpecified());
            s_svProj.readProjInfo(rpxInstance);
			s_svSession.setProjGUID( pj.getGUID() );
		}
} catch (Exception e) {
	// If opening or refreshing fails, the instance goes back to the pool before the exception
	// reaches the outer handler.
	p_bnUtil.releaseRPXInstance( pPool, rpxInstance, sPoolJSPName);
	throw e;
}

// Also publishes the pool and instance in page scope under oRPXPool and oRPXInstance.
synchronized (pageContext) {
	pageContext.setAttribute("oRPXPool", pPool, PageContext.PAGE_SCOPE);
	pageContext.setAttribute("oRPXInstance", rpxInstance, PageContext.PAGE_SCOPE);
}

out.write(_jsp_string11);
try 
	{
		String sDestinationChoice = getParameter( pageContext, "destinationChoice");
		// The instance is returned before redirecting. The session's main frame records the status
		// page as its content URL, then the browser is redirected there.
		p_bnUtil.releaseRPXInstance( pPool, rpxInstance, sPoolJSPName);
		s_bnMainFrame.setContentFrameURL( "CSVImport_Status_Page.jsp");
		p_svRedir.reqWebReDir( "CSVImport_Status_Page.jsp" );
		return;
	}
	catch (Exception e)
	{
		if ( null != rpxInstance )
			p_bnUtil.releaseRPXInstance( pPool, rpxInstance, "CSVImport_ReqType_Ctl.jsp");
		throw e;
	}
  }

/* Not logged in: send the browser to the login page. */
if (!isPkgExplorerNonDisplay( request ) && !isPopup(request) && !isMenu(request) && !isNotValid(request)) {
	// Only requests that are not package explorer, popup, menu, main frame or export requests get
	// here.
	if (isCtl(request)) {
		// The single space sits in the buffer and is discarded when the forward clears it, so the
		// login page arrives as the whole response.
		out.write(_jsp_string5);
		pageContext.forward("Login_Page.jsp");
		return;
	}
	// Other pages store the requested URI and its query in the session under s_sRequestPage, with
	// the first showMainFrame=true removed. For example, /a/Req_Page.jsp?showMainFrame=true&id=7
	// is stored as /a/Req_Page.jsp?&id=7.
	String sURI = request.getRequestURI();
    if (request.getQueryString() != null )
	   sURI += "?" + request.getQueryString();
    session.setAttribute( "s_sRequestPage", sURI.replaceFirst("showMainFrame=true","") );
// Writes a script page that sends the top window to the login page with this request's query
// string appended.
out.write(_jsp_string6);
out.write(_jsp_string7);
/* The query string ends up inside a quoted script string, so escape it. */
String sLoginQuery = "?" + request.getQueryString();
// Backslashes are doubled first so the backslashes added before quotes are not doubled again. For
// example, a'b becomes a\'b, and < becomes \x3C so the text cannot close the script element.
out.print(sLoginQuery.replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\x3C"));
out.write(_jsp_string8);
return;
}
  // The remaining cases (popup, menu, package explorer, main frame or export requests) get a
  // script page. If the window has an opener, it focuses the opener, sends the opener's top window
  // to the login page and closes itself; otherwise it redirects its own top window.
  out.write(_jsp_string2);
  out.write(_jsp_string3);
  out.write(_jsp_string4);
  return;
}
catch (Throwable t) {
// A skip-page signal ends the page without error handling. Anything else discards the unflushed
// buffer and goes to the page context's error handling.
if (!(t instanceof SkipPageException)){
  out = _jspx_out;
  if (out != null && out.getBufferSize() != 0)
    out.clearBuffer();
  if (pageContext != null) pageContext.handlePageException(t);
}
else if (t instanceof WsSkipPageException) {
	((WsSkipPageException) t).printStackTraceIfTraceEnabled();
}
} finally {
  // Runs on every exit, including the early returns above, so the page context always goes back to
  // the factory.
  if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
}
}

  /**
   * Fixed text written by _jspService: line-break padding and the pieces of the two login-redirect
   * script pages.
   */
  private static final char _jsp_string1[];
  private static final char _jsp_string2[];
  private static final char _jsp_string3[];
  private static final char _jsp_string4[];
  private static final char _jsp_string5[];
  private static final char _jsp_string6[];
  private static final char _jsp_string7[];
  private static final char _jsp_string8[];
  private static final char _jsp_string9[];
  private static final char _jsp_string10[];
  private static final char _jsp_string11[];
  static {
    _jsp_string1 = "\r\n".toCharArray();
    _jsp_string2 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    _jsp_string3 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
    _jsp_string4 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    _jsp_string5 = " ".toCharArray();
    _jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    _jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
    _jsp_string8 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
    _jsp_string9 = "\r\n\r\n".toCharArray();
    _jsp_string10 = "\r\n\t\t\r\n".toCharArray();
    _jsp_string11 = " \r\n".toCharArray();
  }
}
