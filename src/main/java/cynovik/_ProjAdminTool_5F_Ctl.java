package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanProjAdmin;
import com.bravoria.reqweb.webclasses.BeanProjAdminTemplates;
import com.bravoria.reqweb.webclasses.BeanRPX;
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
import com.bravoria.rjcb.ComException;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Vector;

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
 * Handles project administration requests. It sets up the shared beans, opens or reuses the
 * project for a logged-in session, then performs the Action named in the request for the tab named
 * by Type, writing an HTML fragment or result text.
 */
public final class _ProjAdminTool_5F_Ctl extends HttpJspBase implements JspClassInformation {
  /**
   * Included pages this class depends on, returned by getDependants().
   */
  private static java.lang.String _jspx_dependants[];
  static {
    _jspx_dependants = new java.lang.String[5];
    _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
    _jspx_dependants[1] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
    _jspx_dependants[2] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
    _jspx_dependants[3] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
    _jspx_dependants[4] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
  }
  private static java.lang.String _jspx_classVersion = new String("6.0.2.0");
  private static boolean _jspx_isDebugClassFile = false;
  
  public java.lang.String[] getDependants() {
    return _jspx_dependants;
  }
  public java.lang.String getVersionInformation() {
    return _jspx_classVersion;
  }
  public boolean isDebugClassFile() {
    return _jspx_isDebugClassFile;
  }
  
  /**
   * Returns a servlet parameter value.
   *
   * @param name a <code>String</code> specifying the parameter name
   *
   * @return the string value of the parameter, or null if not defined
   *
*/
private static String getParameter(PageContext pContext, String name) {
	// Requires the session to hold s_svGetParams. _jspService stores it before any call to this
	// method, and a missing one throws NullPointerException.
	ServGetParams lsvGetParams = (ServGetParams) pContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
	return lsvGetParams.getParameter(pContext,name);
}
private static String[] getParameterValues(PageContext pContext, String name) {
	ServGetParams lsvGetParams = (ServGetParams) pContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
	return lsvGetParams.getParameterValues(pContext,name);
}
/**
 * Converts string to int.
 *
 * @param strValue a <code>String</code> specifying the string to convert
 *
 * @return <code>int</code> value of the string, or -1 if conversion failed
 *
 * @see Integer#parseInt(String)
 */
public static int getIntValue(String strValue) {
	// Returns -1 for a null or non-numeric string, since the NullPointerException or
	// NumberFormatException is swallowed. Surrounding blanks are trimmed, so " 42 " gives 42. A
	// parsed "-1" cannot be told apart from a failure.
	int iValue = -1;
	try {
		iValue = Integer.parseInt(strValue.trim());
	}
	catch (Exception exc) {}
	return iValue;
}
/**
 * Converts string to boolean.
 *
 * @return <b>true</b> for "true", <b>false</b> for any other value
 *
 * @param strValue a <code>String</code> specifying the string to convert
 */
public static boolean getBooleanValue(String strValue) {
	// A null string gives false, and case and surrounding blanks are ignored, so " TRUE " gives
	// true.
	boolean bValue = false;
	try {
		bValue = strValue.trim().equalsIgnoreCase("true");
	}
	catch (Exception exc) {}
	return bValue;
}
/**
 * Escapes HTML special characters; a null value becomes "null".
 */
private static String escapeHtml(String strValue) {
	// Only the five characters below are replaced. For example, a<b&"c" becomes
	// a&lt;b&amp;&quot;c&quot;. The buffer grows past its initial capacity as entities are added.
	String str = String.valueOf(strValue);
	StringBuffer sb = new StringBuffer(str.length());
	for (int i = 0; i < str.length(); i++) {
		char c = str.charAt(i);
		switch (c) {
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '&': sb.append("&amp;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
		}
	}
	return sb.toString();
}

  public void _jspService(HttpServletRequest request, HttpServletResponse  response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // The 8192-character buffer autoflushes, so the later clearBuffer calls discard only output
      // that has not yet been flushed.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(_jsp_string1);
 
// Prevent caching of jsp output
response.setContentType("text/html;charset=UTF-8");
// The request encoding must be set before any parameter is read, or it has no effect on parameter
// decoding.
request.setCharacterEncoding("UTF-8");
String strUserAgent = request.getHeader("USER-AGENT");
// The cache header is chosen by whether the User-Agent contains "MSIE". A missing header gets
// NO-STORE.
if (strUserAgent != null && strUserAgent.indexOf("MSIE") != -1) {
	response.setHeader("CACHE-CONTROL", "NO-CACHE");
}
else {
	response.setHeader("CACHE-CONTROL", "NO-STORE");
}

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
      out.write(_jsp_string1);
      out.write(_jsp_string2);
 
// Include standard objects.

/**
 * Creates an instance of BeanApplication and associates it
 * with the application object.  Stores the
 * bean reference in a local page variable called "bnApplication".
 */
BeanApplication bnApplication;	  
// Get-or-create is done while holding the scope's own object as a lock. Concurrent requests then
// share one bean per scope instead of each storing its own.
synchronized(application) {
	bnApplication = (BeanApplication)  pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
	if(bnApplication == null) {
		// Create a new bean
		bnApplication = new BeanApplication();
		pageContext.setAttribute("g_bnApplication", bnApplication, PageContext.APPLICATION_SCOPE);
	}
}

      out.write(_jsp_string2);
/**
 * Creates an instance of BeanResource and associates it
 * with the application object.  Stores the
 * bean reference in a local page variable called "bnResource".
 */
BeanResource bnResource;
synchronized(application) {
	bnResource = (BeanResource)  pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
	if(bnResource == null) {
		// Create a new bean
		bnResource = new BeanResource();
		pageContext.setAttribute("g_bnResource", bnResource, PageContext.APPLICATION_SCOPE);
	}
}

      out.write(_jsp_string2);
/**
 * Creates an instance of BeanTrace and associates it
 * with the page.  Stores the
 * bean reference in a local page variable called "bnTrace".
 */
BeanTrace bnTrace;
synchronized(pageContext) {
	bnTrace = (BeanTrace)  pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
	if(bnTrace == null) {
		// Create a new bean
		bnTrace = new BeanTrace();
		pageContext.setAttribute("p_bnTrace", bnTrace, PageContext.PAGE_SCOPE);
	}
}

      out.write(_jsp_string2);
/**
 * Creates an instance of BeanHTMLUtils and associates it
 * with the session.  Stores the
 * bean reference in a local page variable called "bnHTMLUtils".
 */
BeanHTMLUtils bnHTMLUtils;
synchronized(session) {
	bnHTMLUtils = (BeanHTMLUtils)  pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
	if(bnHTMLUtils == null) {
		// Create a new bean
		bnHTMLUtils = new BeanHTMLUtils();
		pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE);
	}
}

      out.write(_jsp_string2);
/**
 * Creates an instance of ServRedir and associates it
 * with the page.  Stores the
 * bean reference in a local page variable called "svRedir".
 */
ServRedir svRedir;
synchronized(pageContext) {
	svRedir = (ServRedir)  pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
	if(svRedir == null) {
		// Create a new bean
		svRedir = new ServRedir();
		pageContext.setAttribute("p_svRedir", svRedir, PageContext.PAGE_SCOPE);
	}
}

      out.write(_jsp_string2);

/**
 * Creates an instance of ServRefresh and associates it
 * with the session.  Stores the
 * bean reference in a local page variable called "svRefresh".
 */
ServRefresh svRefresh;
synchronized(session) {
	svRefresh = (ServRefresh)  pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
	if(svRefresh == null) {
		// Create a new bean
		svRefresh = new ServRefresh();
		pageContext.setAttribute("s_svRefresh", svRefresh, PageContext.SESSION_SCOPE);
	}
}

      out.write(_jsp_string2);
/**
 * Creates an instance of ServSession and associates it
 * with the session.  Stores the
 * bean reference in a local page variable called "svSession".
 */
ServSession svSession;
synchronized(session) {
	svSession = (ServSession)  pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
	if(svSession == null) {
		// Create a new bean
		svSession = new ServSession();
		pageContext.setAttribute("s_svSession", svSession, PageContext.SESSION_SCOPE);
	}
}

      out.write(_jsp_string2);
/**
 * Creates an instance of ServGetParams and associates it
 * with the session.  Stores the
 * bean reference in a local page variable called "svGetParams".
 */
ServGetParams svGetParams;

synchronized(session) {
	svGetParams = (ServGetParams)  pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
	if(svGetParams == null) {
		// Create a new bean
		svGetParams = new ServGetParams();
		pageContext.setAttribute("s_svGetParams", svGetParams, PageContext.SESSION_SCOPE);
	}
}

      out.write(_jsp_string2);
/**
 * Creates an instance of ServTabbedReqProps and associates it
 * with the page.  Stores the
 * bean reference in a local page variable called "svTabbedReqProps".
 */
ServTabbedReqProps svTabbedReqProps;
synchronized(pageContext) {
	svTabbedReqProps = (ServTabbedReqProps)  pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
	if(svTabbedReqProps == null) {
		// Create a new bean
		svTabbedReqProps = new ServTabbedReqProps();
		pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, PageContext.PAGE_SCOPE);
	}
}

      out.write(_jsp_string2);
/**
 * Creates an instance of ServLocation and associates it
 * with the page.  Stores the
 * bean reference in a local page variable called "svLocation".
 */
ServLocation svLocation;
synchronized(pageContext) {
	svLocation = (ServLocation)  pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
	if(svLocation == null) {
		svLocation = new ServLocation();
		pageContext.setAttribute("p_svLocation", svLocation, PageContext.PAGE_SCOPE);
	}
}

      out.write(_jsp_string2);
/**
 * Creates an instance of BeanMainFrame and associates it
 * with the session.  Stores the
 * bean reference in a local page variable called "bnMainFrame".
 */
BeanMainFrame bnMainFrame;
synchronized(session) {
	bnMainFrame = (BeanMainFrame)  pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
	if(bnMainFrame == null) {
		// Create a new bean
		bnMainFrame = new BeanMainFrame();
		pageContext.setAttribute("s_bnMainFrame", bnMainFrame, PageContext.SESSION_SCOPE);
	}
}

      out.write(_jsp_string1);
      out.write(_jsp_string2);
      out.write(_jsp_string3);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string4);
      out.write(_jsp_string2);
      out.write(_jsp_string1);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
 
/**
 * Creates an instance of BeanHelp and associates it
 * with the application object.  Stores the
 * bean reference in a local page variable called "bnHelp".
 */
BeanHelp bnHelp;
synchronized(application) {
	bnHelp = (BeanHelp)  pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
	if(bnHelp == null) {
		// Create a new bean
		bnHelp = new BeanHelp();
		pageContext.setAttribute("g_bnHelp", bnHelp, PageContext.APPLICATION_SCOPE);
	}
}

      out.write(_jsp_string2);
// bnResource is initialized only further down in this method, so this step depends on an earlier
// request having done that. It is retried on every request until getInitialized reports true.
if (!bnHelp.getInitialized())
	bnHelp.initialize(bnResource);

if (!bnHelp.getInitialized())
	bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");

bnHelp.setServletContext(application);
bnHelp.setShowTraces(bnTrace.getShowTraces());

      out.write(_jsp_string1);
out.write(_jsp_string2);
// Set application specific information
bnHTMLUtils.setServletContext(application);
bnHTMLUtils.setSession(session);
bnTrace.setServletContext(application);
bnTrace.setSession(session);
bnMainFrame.setServletContext(application);
bnMainFrame.setSession(session);

// The log parameter is cached in the session on first use, and later log parameters are ignored
// once a non-null value is stored. Storing null removes the attribute, so the parameter is read
// again on the next request.
String logParam = (String) session.getAttribute("log");
if (logParam == null) {
	logParam = svGetParams.getParameter(pageContext,"log");
	session.setAttribute("log", logParam);
}
	
if (logParam != null) {
	try {
		// Any positive integer enables traces: log=2 gives true and log=0 gives false. A
		// non-numeric value leaves the flag unchanged.
		bnTrace.setShowTraces((0 < Integer.parseInt(logParam)));
	}
	catch (Exception exc) {}
}

// The trace flag is copied to every bean only after the log parameter has been applied, so all
// beans share the same setting for this request.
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

// Session- and application-scope beans outlive a single request. On first use they are initialized
// with the page context, and on later requests only the new page context is set.
if (! svRedir.getInitialized()) {
	bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized"); 
	svRedir.initialize(pageContext);
}
else {
	svRedir.setPageContext(pageContext);	
	bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context"); 
}
out.print(bnTrace.outputTraces());
out.print(svRedir.outputTraces());



if (! bnApplication.getInitialized()) {
	bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!"); 
	// A separator is appended when missing, so "/srv/app" yields
	// "/srv/app/WEB-INF/classes/config.txt".
	String strServletPath = pageContext.getServletContext().getRealPath("/");
	
	if (!strServletPath.endsWith(File.separator))
		strServletPath += File.separator;
		
	String strConfigFile = strServletPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
	
	bnTrace.trace("SvcCommonObjects: config.txt is located at: " + strConfigFile);
	File fConfigFile = new File(strConfigFile);
	// Without a readable config file, the request ends with an error pointing to Login_Page.jsp.
	// bnApplication stays uninitialized, so the next request checks again.
	if (! fConfigFile.exists() || ! fConfigFile.canRead()) {
		svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + strConfigFile);
		svRedir.showError("The RequisiteWeb configuration file could not be read: " + strConfigFile, "Login_Page.jsp");
		out.print(bnTrace.outputTraces());
		out.print(svRedir.outputTraces());
		return;
	}
	
	
	
	// A failed initialization is only traced and the request carries on, so later steps see an
	// uninitialized bnApplication.
	try {
		bnApplication.setServletContext(application);
		bnApplication.initialize(strConfigFile);
		bnApplication.setBrowserBaseCaption("RequisiteWeb");
		bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
	}
	catch (Exception exc) {
		bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + exc);
	}
	
}
out.print(bnTrace.outputTraces());
out.print(bnApplication.outputTraces());




if (! bnResource.getInitialized()) {
	bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
	try {
		bnResource.setServletContext(application);
		// The locale comes from bnApplication, so bnApplication must be initialized before this
		// step.
		bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));
	}
	catch (Exception exc) {
		bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + exc);
	}
}
out.print(bnTrace.outputTraces());
out.print(bnResource.outputTraces());



if (! svRefresh.getInitialized()) {
	bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
	svRefresh.initialize(pageContext);
}
else {
	svRefresh.setPageContext(pageContext);
	bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
}
out.print(bnTrace.outputTraces());
out.print(svRefresh.outputTraces());



if (! svSession.getInitialized()) {
	bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
	svSession.initialize(pageContext);
}
else {
	svSession.setPageContext(pageContext);
	bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
}
out.print(bnTrace.outputTraces());
out.print(svSession.outputTraces());


if (! bnHTMLUtils.getInitialized()) {
	bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
	bnHTMLUtils.setServletContext(application);
	bnHTMLUtils.setSession(session);

	bnHTMLUtils.initialize();
}
out.print(bnTrace.outputTraces());
out.print(bnHTMLUtils.outputTraces());




if (! svLocation.getInitialized()) {
	// Get location specific information.
	svLocation.initialize(pageContext);
}
else {
	svLocation.setPageContext(pageContext);
}

if (! svGetParams.getInitialized()) {
	svGetParams.initialize(pageContext);
}
else {
	svGetParams.setPageContext(pageContext);
}

if (! svTabbedReqProps.getInitialized()) {
	svTabbedReqProps.initialize(pageContext);
}
else {
	svTabbedReqProps.setPageContext(pageContext);
}
	
if (! bnMainFrame.getInitialized()) {
	bnMainFrame.initialize();
}
else {
	// Handle button presses.
	bnMainFrame.processContentFrame(request, bnHelp);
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
// Create application specific objects

      out.write(_jsp_string1);
      out.write(_jsp_string2);
/**
 * Creates an instance of RPXPoolManager and associates it
 * with the application object.  The RPXPoolManager
 * administers a pool of RPXPool objects.
 */
RPXPoolManager oRPXPoolMgr;

synchronized(application) {
	oRPXPoolMgr = (RPXPoolManager)  pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
	if(oRPXPoolMgr == null) {
		// Create a new pool
		oRPXPoolMgr = new RPXPoolManager();
		pageContext.setAttribute("s_bnRPXPoolMgr", oRPXPoolMgr, PageContext.APPLICATION_SCOPE);
	}
}

      out.write(_jsp_string2);
/**
 * Creates an instance of ServProject and associates it
 * with the session.  Stores the
 * bean reference in a local page variable called "svProj".
 */
ServProject svProj;
synchronized(session) {
	svProj = (ServProject)  pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
	if(svProj == null) {
		// Create a new bean
		svProj = new ServProject();
		pageContext.setAttribute("s_svProj", svProj, PageContext.SESSION_SCOPE);
	}
}

      out.write(_jsp_string2);
/**
 * Creates an instance of ServUser and associates it
 * with the session.  Stores the
 * bean reference in a local page variable called "svUser".
 */
ServUser svUser;
synchronized(session) {
	svUser = (ServUser)  pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
	if(svUser == null) {
		// Create a new bean
		svUser = new ServUser();
		pageContext.setAttribute("s_svUser", svUser, PageContext.SESSION_SCOPE);
	}
}

      out.write(_jsp_string2);
/**
 * Creates an instance of ServPkgExplorer and associates it
 * with the session.  Stores the
 * bean reference in a local page variable called "svPkgExplorer".
 */
ServPkgExplorer svPkgExplorer;
synchronized(session) {
	svPkgExplorer = (ServPkgExplorer)  pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
	if(svPkgExplorer == null) {
		// Create a new bean
		svPkgExplorer = new ServPkgExplorer();
		pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, PageContext.SESSION_SCOPE);
	}
}

      out.write(_jsp_string1);
String RPXUserID = bnApplication.getRPXUserID().trim();
String RPXDomain = bnApplication.getRPXDomain().trim();
String RPXServerName = bnApplication.getRPXServerName().trim();
String RPXPassword = bnApplication.getRPXPassword().trim();

svProj.setShowTraces(bnTrace.getShowTraces());
svUser.setShowTraces(bnTrace.getShowTraces());
svPkgExplorer.setShowTraces(bnTrace.getShowTraces());

String strInstallType;

try {
	strInstallType = bnApplication.getRPXInstallType().trim();
	bnTrace.trace("SvcRPXObjects: install type: " + strInstallType);

	// Only install types "1" and "2" are accepted. Any other value, or a failure while reading it,
	// ends the request with the error message.
	if (!strInstallType.equals("1") && !strInstallType.equals("2")) {
		throw new IllegalStateException();
	}		
} catch (Exception exc) {
	svRedir.showError(bnResource.resStr(85500)  +  bnResource.resStr(85303), "");
	out.print(svRedir.outputTraces());
	out.print(bnTrace.outputTraces());

	return;
}

out.print(bnTrace.outputTraces());

// Connect to RequisitePro
ServReqWebServlet [] servletArray = 
{
	svProj,
	svUser,
	svPkgExplorer
};

// Servlets are initialized in array order. The first one still uninitialized after its attempt
// stops the request, and the rest are not touched.
for (int i = 0; i < servletArray.length; ++i) {

	ServReqWebServlet servlet = servletArray[i];

	if (! servlet.getInitialized()) {
		bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
		servlet.initialize(pageContext);
	}
	else {
		servlet.setPageContext(pageContext);
		bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
	}
	out.print(bnTrace.outputTraces());
	out.print(servlet.outputTraces());
	if (! servlet.getInitialized()) {
		bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
		return;
	}
}

      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
/**
 * Creates an instance of BeanUtil and associates it
 * with the page.  Stores the
 * bean reference in a local page variable called "bnUtil".
 */
BeanUtil bnUtil;
// Create page scope instance of BeanUtil
synchronized(pageContext) {
	bnUtil = (BeanUtil)  pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
	if(bnUtil == null) {
		// Create a new bean
		bnUtil = new BeanUtil();
		pageContext.setAttribute("p_bnUtil", bnUtil, PageContext.PAGE_SCOPE);
	}
}



      out.write(_jsp_string2);
/**
 * Creates an instance of BeanProjAdmin and associates it with the session, if this hasn't already occured. 
 * Stores the bean reference in a page variable called "bnProjAdmin".
 */
    BeanProjAdmin bnProjAdmin;
    synchronized (session) {
      bnProjAdmin = (BeanProjAdmin) pageContext.getAttribute("s_bnProjAdmin", PageContext.SESSION_SCOPE);
      if (bnProjAdmin == null) {
        // Create a new bean
        bnProjAdmin = new BeanProjAdmin();
        pageContext.setAttribute("s_bnProjAdmin", bnProjAdmin, PageContext.SESSION_SCOPE);
      }
    }

      out.write(_jsp_string2);
/**
 * Creates an instance of BeanProjAdminTemplates and associates it with the session, if this hasn't already occured. 
 * Stores the bean reference in a page variable called "bnProjAdminTemplates".
 */
    BeanProjAdminTemplates bnProjAdminTemplates;
    synchronized (session) {
      bnProjAdminTemplates = (BeanProjAdminTemplates) pageContext.getAttribute("s_bnProjAdminTemplates", PageContext.SESSION_SCOPE);
      if (bnProjAdminTemplates == null) {
        // Create a new bean
        bnProjAdminTemplates = new BeanProjAdminTemplates();
        pageContext.setAttribute("s_bnProjAdminTemplates", bnProjAdminTemplates, PageContext.SESSION_SCOPE);
      }
    }

      out.write(_jsp_string2);
      out.write(_jsp_string2);
 
RPXPool objPool;
Project objProject = null;

objPool = null;

// Discard the output produced so far.
out.clearBuffer();

// Get the login status of the user for this session.
Boolean bLogin = (Boolean) session.getAttribute("s_bLogin");
// A missing s_bLogin attribute counts as not logged in.
if ((bLogin != null) && bLogin.booleanValue()) {

	try {
	
		// Initialize the project administration bean on first use.
		if (! bnProjAdmin.getInitialized()) {
		
			// The pool is keyed by the session's RQS file path. The instance name
			// "ProjectAdministrationTool" must match the one used when releasing it.
			objPool = oRPXPoolMgr.getRPXPool(svSession.getRQSFilePath());
			bnProjAdmin.initialize(objPool.getRPX("ProjectAdministrationTool"), pageContext);
			
		}
		
		
		// Check to see if a project is already open on this object.
		objProject = bnProjAdmin.getRPXInstance().getProject();
		// An already open project is reused and its login user is updated. Otherwise the project
		// is opened with the session's credentials.
		if (objProject != null) {
						
			// Retrieve the project specific open information.
			svProj.readProjInfo(bnProjAdmin.getRPXInstance());
						
			// Assign the project the default user for the session or
			// switch to the new user if the login data became available later.
			svProj.checkNchangeLoginUser(svSession.getUserID(), svSession.getUserPWD());
		
			// Cache the current project GUID.
			svSession.setProjGUID(objProject.getGUID());
		}
		else {
		
			objProject = bnProjAdmin.getRPXInstance().openProject(svSession.getRQSFilePath(),
			                                                      svUser.userHostID(pageContext),
			                                                      svSession.getUserID(),
			                                                      svSession.getUserPWD(),
			                                                      svProj.getEnumRelProjOptionAsSpecified());
			// Retrieve the project specific open information.
			svProj.readProjInfo(bnProjAdmin.getRPXInstance());
						
			// Cache the current project GUID.
			svSession.setProjGUID(objProject.getGUID());
		}
		
		// Pool and instance are published in page scope under these names for code running in the
		// same request.
		synchronized(pageContext) {
			pageContext.setAttribute("oRPXPool", objPool, PageContext.PAGE_SCOPE);
			pageContext.setAttribute("oRPXInstance", bnProjAdmin.getRPXInstance(), PageContext.PAGE_SCOPE);
		}

		BeanRPX beanRPX = bnProjAdmin.getRPXInstance().getBeanRPX();
		bnProjAdminTemplates.initialize(pageContext);
	
		// Retrieve requested action.
		String strQueryString = request.getQueryString();
		String strTabType = getParameter(pageContext,"Type");
		String strKey = getParameter(pageContext,"Key");
		String strAction = getParameter(pageContext,"Action");
	
		// Prepare view port output before handling action
		out.clearBuffer();		
		// The response starts with the escaped action name in angle brackets, for example
		// "<Modify>". Everything written before this point is discarded.
		out.write("<" + escapeHtml(strAction) + ">");
		
		
		// ==================================
		// Handle GUI user events.
		// ==================================

		if (strTabType.equalsIgnoreCase("rwUser")) {
		
			// Retrieve all the user related data. 
			String strUserGroupGUID = getParameter(pageContext,"rwUserGroupKey");
			String strUsername = getParameter(pageContext,"rwUsername");
			String strUserFullName = getParameter(pageContext,"rwUserFullName");
			String strUserEmail = getParameter(pageContext,"rwUserEmail");
			String strUserPassword = getParameter(pageContext,"rwUserPassword");
			String strUserConfirmPassword = getParameter(pageContext,"rwUserConfPassword");
			String strUserLDAPAuth = getParameter(pageContext,"rwUserLDAPAuthenticated");
			String strUserLDAPCn = getParameter(pageContext,"rwUserLDAPLogin");
						
			// Perform the desired action.
			if (strAction.equalsIgnoreCase("Delete")) {
				// Delete actions write nothing beyond the action tag.
				bnProjAdmin.deleteUser(objProject, strKey, strUserGroupGUID);
			}								
			else if (strAction.equalsIgnoreCase("Create")) {
			out.print(bnProjAdmin.createUser(objProject, strUserGroupGUID, strUsername, strUserFullName,
			                                    strUserPassword, strUserConfirmPassword, strUserEmail, 
			                                    strUserLDAPAuth.equalsIgnoreCase("true"),
			                                    strUserLDAPCn));
			}								
			else if (strAction.equalsIgnoreCase("Modify")) {
				out.print(bnProjAdmin.modifyUser(objProject, strKey, strUserGroupGUID, strUsername, 
			                                    strUserFullName, strUserPassword, strUserConfirmPassword,
			                                    strUserEmail, strUserLDAPAuth.equalsIgnoreCase("true"),
			                                    strUserLDAPCn));
			}
						
		}
		else if (strTabType.equalsIgnoreCase("rwGroups")) {
		
			// Request group data HTML for all groups.
			out.print(bnProjAdmin.getGroupsHTML(objProject));
		}
		else if (strTabType.startsWith("rwGroup")) {
		
			// Retrieve all the group related data. 
			String strParentGroupKey = getParameter(pageContext,"rwUserGroupKey");
			String strName = getParameter(pageContext,"rwGroupName");
			String strDescription = getParameter(pageContext,"rwGroupDesc");
			String strManageProjStructure = getParameter(pageContext,"rwGroupManageProjStructure");
			String strManageProjSecurity = getParameter(pageContext,"rwGroupManageProjSecurity");
			
			// Assemble the group permission flags.
			int nPermissions = 1;
			// Group permission flags start at 1 and are OR-ed with 3 and 5, so structure alone
			// gives 3, security alone gives 5, both give 7, and neither gives 1. If either
			// parameter is absent, both are ignored and the value stays 1.
			if (strManageProjStructure != null && strManageProjSecurity != null) {
				if (strManageProjStructure.equalsIgnoreCase("true")) {
					nPermissions |= 3;
				}
				if (strManageProjSecurity.equalsIgnoreCase("true")) {
					nPermissions |= 5;
				}
			}
			
			// Perform the desired action.
			if (strAction.equalsIgnoreCase("Modify")) {
				out.print(bnProjAdmin.modifyGroup(objProject, strKey, strName, strDescription, nPermissions));
			}								
			else if (strAction.equalsIgnoreCase("Delete")) {	
				bnProjAdmin.deleteGroup(objProject, strKey);
			}						
			else if (strAction.equalsIgnoreCase("Create")) {
				out.print(bnProjAdmin.createGroup(objProject, strName, nPermissions, strDescription));
			}						
			else if (strAction.equalsIgnoreCase("GetHtmlData")) {

				// Tab container with the group users and a link to the group permissions.
				out.write(_jsp_string5);
				out.print(bnResource.resStr(200001));
				out.write(_jsp_string6);
				out.print(bnProjAdmin.getUsersHTML(objProject, strKey));
				out.write(_jsp_string7);
				out.print("rwGroup");
				out.write(_jsp_string8);
				// The key is escaped because it is placed in the LinkPane href. For key K, the
				// link is ProjAdminTool_Ctl.jsp?Type=rwGroup&Action=GetGroupPermissions&Key=K,
				// which is handled by the GetGroupPermissions branch below.
				out.print(escapeHtml(strKey));
				out.write(_jsp_string9);
				out.print(bnResource.resStr(200000));
				out.write(_jsp_string10);
																						
			}					 
			else if (strAction.equalsIgnoreCase("GetGroupPermissions")) {
			
				// Request group data HTML.		
				out.print(bnProjAdmin.getGroupPermissionsHTML(objProject, strKey));		
			}								
		}
		else if (strTabType.startsWith("rwPermission")) {
		
			// Perform the desired action.
			String strPermissionsMask = getParameter(pageContext,"rwPermissionsValue");
			String strParentGUID = getParameter(pageContext,"rwUserGroupKey");
			String strType = getParameter(pageContext,"rwPermType");
			String strParentTypeKey = getParameter(pageContext,"rwPermReqTypeKey");
			String strParentAttrKey = getParameter(pageContext,"rwPermReqAttrKey");
			
			if (strAction.equalsIgnoreCase("Modify")) {
				if (strType.equalsIgnoreCase("rwReqPermission")) {			
					// The mask is converted with getIntValue, so a missing or non-numeric mask is
					// passed on as -1.
					out.print(bnProjAdmin.modifyReqTypePermissions(objProject, strParentGUID, strKey, getIntValue(strPermissionsMask)));
				}
				else if (strType.equalsIgnoreCase("rwReqAttrPermission")) {			
					out.print(bnProjAdmin.modifyReqAttrPermissions(objProject, strParentGUID, getIntValue(strParentTypeKey), strKey, getIntValue(strPermissionsMask)));
				}
				else if (strType.equalsIgnoreCase("rwReqListAttrPermission")) {			
					// For list attribute permissions, all keys and the mask are converted with
					// getIntValue. Each one that is missing or non-numeric becomes -1.
					out.print(bnProjAdmin.modifyReqListAttrPermissions(objProject, strParentGUID, getIntValue(strParentTypeKey), getIntValue(strParentAttrKey), getIntValue(strKey), getIntValue(strPermissionsMask)));
				}
				else if (strType.equalsIgnoreCase("rwDocPermission")) {			
					out.print(bnProjAdmin.modifyDocTypePermissions(objProject, strParentGUID, strKey, getIntValue(strPermissionsMask)));
				}
				else if (strType.equalsIgnoreCase("rwReqTracePerm")) {			
					out.print(bnProjAdmin.modifyReqTracePermissions(objProject, strParentGUID, strKey, getIntValue(strPermissionsMask)));
				}
			}
		}
		else if (strTabType.equalsIgnoreCase("rwExtProjs")) {
		
			// Request extenal project data HTML for all projects.
			out.print(bnProjAdmin.getExtProjsHTML(objProject));
		}
		else if (strTabType.startsWith("rwExtProj")) {
		
			// Retrieve all the project related data. 
			String strOpenAtStartup = getParameter(pageContext,"rwExtProjOpen");
			String strFullPath = getParameter(pageContext,"rwExtProjFullPath");
			String strAutoConnection = getParameter(pageContext,"rwExtProjAutoConnect");
			
			// Perform the desired action.	
			if (strAction.equalsIgnoreCase("Modify")) {	
				out.print(bnProjAdmin.modifyExternalProject(objProject, strKey, svSession.getUserID(), svSession.getUserPWD(),
				                                         strFullPath, strAutoConnection.equalsIgnoreCase("true"),
				                                         strOpenAtStartup.equalsIgnoreCase("true")));
			}								
			else if (strAction.equalsIgnoreCase("Delete")) {			
				bnProjAdmin.removeExternalProject(objProject, strKey);
			}								
			else if (strAction.equalsIgnoreCase("Create")) {	
				out.print(bnProjAdmin.addExternalProject(objProject, svSession.getUserID(), svSession.getUserPWD(),
	                                         strFullPath, strAutoConnection.equalsIgnoreCase("true"),
	                                         strOpenAtStartup.equalsIgnoreCase("true")));
			}								
			else if (strAction.equalsIgnoreCase("GetHtmlData")) {
				out.print(bnProjAdmin.getExtProjHTMLByKey(objProject, strKey));
			}								
		}
		else if (strTabType.equalsIgnoreCase("rwDocTypes")) {
		
			// Request document type data HTML for all document types.
			out.print(bnProjAdmin.getDocTypesHTML(objProject));
		}
		else if (strTabType.startsWith("rwDocType")) {
		
			// Retrieve all the document type related data. 
			String strName = getParameter(pageContext,"rwDocTypeName");
			String strDescription = getParameter(pageContext,"rwDocTypeDesc");
			String strFileExtension = getParameter(pageContext,"rwDocTypeFileExt");
			String strStyleSheetType = getParameter(pageContext,"rwDocTypeReqType");
			String strStyleSheetFilename = getParameter(pageContext,"rwDocTypeOutlineFileName");
			String strCustomStylesheetFilename = getParameter(pageContext,"rwDocTypeOutlineName");
			String strDataExportDefinitionFilename = getParameter(pageContext,"rwDocTypeOutlineDesc");

			
			// Perform the desired action.
			
			if (strAction.equalsIgnoreCase("Modify")) {							
				out.print(bnProjAdmin.modifyDocType(objProject, strKey, strName, strDescription, strFileExtension,
				                                         strStyleSheetFilename, strCustomStylesheetFilename,
				                                         strDataExportDefinitionFilename, getIntValue(strStyleSheetType)));
			}								
			else if (strAction.equalsIgnoreCase("Delete")) {			
				bnProjAdmin.deleteDocType(objProject, strKey);
			}								
			else if (strAction.equalsIgnoreCase("Create")) {
			out.print(bnProjAdmin.createDocType(objProject, strName, strDescription, strFileExtension,
			                                         strStyleSheetFilename, strCustomStylesheetFilename,
			                                         strDataExportDefinitionFilename, getIntValue(strStyleSheetType)));
			}							
			else if (strAction.equalsIgnoreCase("GetHtmlData")) {
			out.print(bnProjAdmin.getDocTypeHTMLByKey(objProject, strKey));
			}								
		}
		else if (strTabType.equalsIgnoreCase("rwReqTypes")) {
		
			if (strAction.equalsIgnoreCase("GetReqAttrs")) {
			
				// Request attribute data HTML.
				out.print(bnProjAdmin.getAttrsHTML(objProject));
				
			} else {

			// Request requirement type data HTML for all requirement types in the project.
				out.write(_jsp_string11);
				out.print(bnResource.resStr(200039));
				out.write(_jsp_string6);
				out.print(bnProjAdmin.getReqTypesHTML(objProject));
				out.write(_jsp_string12);
				// The pane links to ProjAdminTool_Ctl.jsp?Type=rwReqTypes&Action=GetReqAttrs,
				// which is handled by the GetReqAttrs branch above.
				out.print("rwReqTypes");
				out.write(_jsp_string13);
				out.print(bnResource.resStr(200139));
				out.write(_jsp_string14);
				
			}
		}
		else if (strTabType.startsWith("rwReqType")) {
		
			// Retrieve all the requirement type related data. 
			String strReqIdentifier = getParameter(pageContext,"rwReqTypePrefix");
			String strName = getParameter(pageContext,"rwReqTypeName");
			String strDescription = getParameter(pageContext,"rwReqTypeDesc");
			String strReqText = getParameter(pageContext,"rwReqTypeMustContain");
			String strReqDocumentedExternally = getParameter(pageContext,"rwReqTypeExtTraceable");
			String strInitialReqNumber = getParameter(pageContext,"rwReqTypeInitNumber");
			String strRequirementMarker = getParameter(pageContext,"rwReqTypeStyle");
			String strRequirementColor = getParameter(pageContext,"rwReqTypeColor");
			
			// Perform the desired action.
			
			if (strAction.equalsIgnoreCase("Modify")) {			
				out.print(bnProjAdmin.modifyReqType(objProject, strKey, strReqIdentifier, strName, strDescription,
				                                         strReqText, strReqDocumentedExternally.equalsIgnoreCase("true"), getIntValue(strRequirementColor), getIntValue(strRequirementMarker), getIntValue(strInitialReqNumber)));
			}								
			else if (strAction.equalsIgnoreCase("Delete")) {			
				bnProjAdmin.deleteReqType(objProject, strKey);
			}								
			else if (strAction.equalsIgnoreCase("Create")) {			
				// A blank or absent initial number defaults to 1. A non-numeric one becomes -1
				// through getIntValue.
				out.print(bnProjAdmin.createReqType(objProject, strReqIdentifier, strName, strDescription,
				                                         strReqText, strReqDocumentedExternally.equalsIgnoreCase("true"), getIntValue(strRequirementColor), getIntValue(strRequirementMarker), (strInitialReqNumber !=null && !strInitialReqNumber.equals(""))? getIntValue(strInitialReqNumber) : 1));
			}								
			else if (strAction.equalsIgnoreCase("GetHtmlData")) {
				out.print(bnProjAdmin.getReqTypeHTMLByKey(objProject, strKey));
			}								
		}
		else if (strTabType.equalsIgnoreCase("rwAttr")) {
		
			// Retrieve all the attribute related data. 
			String strAttrName = getParameter(pageContext,"rwAttrLabel");
			String strAttrType = getParameter(pageContext,"rwAttrType");
			String strDefaultValue = getParameter(pageContext,"rwAttrDefValue");
			String strHidden = getParameter(pageContext,"rwAttrHidden");
			String strAffectsSuspect = getParameter(pageContext,"rwAttrAffectsSuspect");
			String strParentTypeKey = getParameter(pageContext,"rwAttrReqTypeKey");
			String strAttrRank = getParameter(pageContext,"rwAttrRank");
			
			// Retreive all the list values if attribute type is list.
			int nIndex = 0;
			String strValue = "";
			Vector vAllValues = new Vector();
			
			// List values are read as rwAttrListValues0, rwAttrListValues1, … until the first
			// missing index. If 0, 1 and 3 are sent, only 0 and 1 are collected. If
			// rwAttrListValues0 is missing, the Vector stays empty.
			while (strValue != null) {
				strValue = getParameter(pageContext,"rwAttrListValues" + nIndex);
				if (strValue != null) {
					vAllValues.add(strValue);
				}
				++nIndex;
			}
						
			// Convert rank value.
			int nRank = getIntValue(strAttrRank);
			
			// Perform the desired action.			
			if (strAction.equalsIgnoreCase("Modify")) {			
				out.print(bnProjAdmin.modifyReqAttr(objProject, strParentTypeKey, strKey, strAttrName, 
				    strDefaultValue, strAttrType, strAffectsSuspect.equalsIgnoreCase("true"),
				    strHidden.equalsIgnoreCase("true"), nRank, vAllValues));
			}								
			else if (strAction.equalsIgnoreCase("Delete")) {
				bnProjAdmin.deleteReqAttr(objProject, strParentTypeKey, strKey);
			}								
			else if (strAction.equalsIgnoreCase("Create")) {			
				out.print(bnProjAdmin.createReqAttr(objProject, strParentTypeKey, strAttrName, 
				    strDefaultValue, strAttrType, strAffectsSuspect.equalsIgnoreCase("true"),
				    strHidden.equalsIgnoreCase("true"), nRank, vAllValues));
			}											
		}
		else if (strTabType.equalsIgnoreCase("rwProject")) {
		
			// Get revision list and project template detail data.
			if (strAction.equalsIgnoreCase("GetRevisions")) {			
				out.print(bnProjAdminTemplates.getProjRevsHTML(objProject, false));
			}								
			else if (strAction.equalsIgnoreCase("Modify")) {	
			
				// Retrieve all the project related data. 
				String strName = getParameter(pageContext,"rwProjName");
				String strAttributePrefix = getParameter(pageContext,"rwProjPrefix");
				String strDescription = getParameter(pageContext,"rwProjDesc");
				String strRevLabel = getParameter(pageContext,"rwProjRevLabel");
				String strRevReason = getParameter(pageContext,"rwProjRevReason");
				String strDocOutlineTemplateDirectory = getParameter(pageContext,"rwDocOutlinesPath");
				String strStartupTab = getParameter(pageContext,"rwProjSelectedTab");
	
				String strAttrSaveForOpts = getParameter(pageContext,"rwProjDocsSaveFormat");
				String strAllowAttrModify = getParameter(pageContext,"rwProjDocsExtEdit");
				String strEnableSecurity = getParameter(pageContext,"rwProjEnableSecurity");
				
				// Do not create a new revision.
				boolean bCreateNewRevision = false;
				out.print(bnProjAdmin.modifyProject(objProject, beanRPX, strName,
				                                         strAttributePrefix, strDescription, strRevLabel,
				                                         strRevReason, bCreateNewRevision, 
				                                         strAttrSaveForOpts.equalsIgnoreCase("true"),
				                                         strAllowAttrModify.equalsIgnoreCase("true"),
				                                         strEnableSecurity.equalsIgnoreCase("true"),
				                                         strDocOutlineTemplateDirectory, strStartupTab));				
			}								
			else if (strAction.equalsIgnoreCase("SwitchExclusiveAccess")) {	
			
				// Retrieve the close tool flag.
				String strCloseTool = getParameter(pageContext,"CloseTool");
				boolean bCloseTool = strCloseTool != null && strCloseTool.equalsIgnoreCase("true") ? true : false;

				// If tool should be closed, release current RPXInstance and Project objects.
				boolean bExclusiveAccess = bCloseTool ? false : !objProject.IsOpenedExclusive(); 
				// objPool is assigned above only when bnProjAdmin is initialized in this request,
				// so it is looked up again here by the session's RQS file path.
				objPool = oRPXPoolMgr.getRPXPool(svSession.getRQSFilePath());
				
				// Force reopen of other project chaches if opening project exclusively.
				if (bExclusiveAccess) {
					// Idle instances are released before the access mode is switched, and only
					// when switching to exclusive.
					objPool.releaseIdleRPXInstances();
				}
				
				// Switch access mode.				
				out.print(bnProjAdmin.setProjectExclusiveAccess(objProject, bExclusiveAccess));

				// Release tool instances.
				if (bCloseTool) {
					// The instance name must match the one used with getRPX when bnProjAdmin was
					// initialized. bnProjAdmin is released after the instance, so the next request
					// initializes it again.
					bnUtil.releaseRPXInstance(objPool, bnProjAdmin.getRPXInstance(), "ProjectAdministrationTool");
					bnProjAdmin.release();
				}
			}
			else {		
			
				// Default to project template HTML data.			
				out.print(bnProjAdminTemplates.getProjectTemplateHTML(objProject, bnProjAdmin.getRPXInstance(), null));
			}	 			
		} 
		else {
			out.print(bnResource.resStr(200128));
		}			
	} 
	
	// Handle specific ComExceptions.
	catch (ComException exc) {
		try {
			// The project is reverted and refreshed before the error is reported. Any failure here
			// is swallowed, including objProject still being null when the error came before it
			// was set.
			objProject.Revert(true);
			objProject.Refresh(true);
		}
		catch (Exception exc2) {}
		
		// Clear buffer before sending error message to prevent mixing up with page content.
		out.clearBuffer();
		// The error text is the localized message, three line breaks, then "-> " followed by the
		// exception source.
		out.write("ReqWeb Error: " + "\n" 
			+ exc.getLocalizedMessage() + "\n\n\n"
			+ "-> " + exc.getSource());
		
		
		return;
	}
	catch (Exception exc) {
		try {
			objProject.Revert(true);
			objProject.Refresh(true);
		}
		catch (Exception exc2) {}
		
		// Clear buffer before sending error message to prevent mixing up with page content.
		out.clearBuffer();
		out.write("ReqWeb Error: " + "\n" + exc);
		return;
	}
} 


else {
 
	// Expired or missing logins get this text, and the script call to rwExitTool(true) is made on
	// the client.
	out.print("Session Expired<script>rwExitTool(true)</script>");
	return;
}
 
} catch (Throwable t) {
	// SkipPageException ends the page without an error. Any other Throwable clears unflushed
	// output and is passed to handlePageException.
	if (!(t instanceof SkipPageException)){
		out = _jspx_out;
		if (out != null && out.getBufferSize() != 0)
		  out.clearBuffer();
		if (pageContext != null) pageContext.handlePageException(t);
	  } else {
	  	if(t instanceof WsSkipPageException)
	      ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
	  }
	} finally {
	  // The page context is released on every path, including the early returns above.
	  if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
	}
}

private static ProtectedFunctionMapper _jspx_fnmap = null;

  /**
   * Fixed template text written around the dynamic values. Strings 5 through 14 build the group
   * and requirement-type tab containers.
   */
  private static final char _jsp_string1[] = "\r\n\r\n".toCharArray();
  private static final char _jsp_string2[] = "\r\n".toCharArray();
  private static final char _jsp_string3[] = "\r\n\t\t\r\n".toCharArray();
  private static final char _jsp_string4[] = " \r\n".toCharArray();
  private static final char _jsp_string5[] = "\r\n\t\t\t<div id=\"GroupTabContainer\" dojoType=\"TabContainer\" style=\"width: 100%; height: 100%\">\r\n\t\t\t\t<div id=\"rwGroupUsersTab\" dojoType=\"ContentPane\" label=\"".toCharArray();
  private static final char _jsp_string6[] = "\" style=\"overflow:auto\" cacheContent=\"false\" parseContent=\"false\" extractContent=\"false\" adjustPaths=\"false\">\r\n\t\t\t\t\t".toCharArray();
  private static final char _jsp_string7[] = "\r\n\t\t\t\t</div>\t\t\t\t\t\t\t\t\t\t\r\n\t\t\t\t<a id=\"rwGroupPermissionsTab\" dojoType=\"LinkPane\" href=\"ProjAdminTool_Ctl.jsp?Type=".toCharArray();
  private static final char _jsp_string8[] = "&Action=GetGroupPermissions&Key=".toCharArray();
  private static final char _jsp_string9[] = "\" refreshOnShow=\"false\" cacheContent=\"false\" extractContent=\"false\" adjustPaths=\"false\" style=\"display: none;overflow: auto\">".toCharArray();
  private static final char _jsp_string10[] = "</a>\r\n\t\t\t</div>\r\n\t\t\t".toCharArray();
  private static final char _jsp_string11[] = "\r\n\t\t\t<div id=\"ReqTypesTabContainer\" dojoType=\"TabContainer\" style=\"width: 100%; height: 100%\">\t\t\t\r\n\t\t\t\t<div id=\"rwReqTypesTab\" dojoType=\"ContentPane\" label=\"".toCharArray();
  private static final char _jsp_string12[] = "\r\n\t\t\t\t</div>\r\n\t\t\t\t<a id=\"rwReqAttrsTab\" dojoType=\"LinkPane\" href=\"ProjAdminTool_Ctl.jsp?Type=".toCharArray();
  private static final char _jsp_string13[] = "&Action=GetReqAttrs\" refreshOnShow=\"false\" cacheContent=\"false\" extractContent=\"false\" adjustPaths=\"false\" style=\"display: none; overflow: auto\">".toCharArray();
  private static final char _jsp_string14[] = "</a>\t\t\r\n\t\t\t</div>\r\n\t\t\t".toCharArray();
}
