/*
 * Serves a popup page that lists the revision history of the session's current requirement, but
 * only for a session whose login flag is set. For such a session it finds or creates shared beans
 * and helper servlets in application, session and page scope, copies one trace flag to all of
 * them, and initializes each one once or rebinds it to the current page context. It then borrows
 * an RPX instance from a pool keyed by the session's project file path, opens or reuses a project,
 * writes one table row per revision, and returns the instance to the pool. Sessions that are not
 * logged in get a script page that redirects to Login_Page.jsp, a forward to that page, or a
 * stored return address.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.Revision;
import com.bravoria.reqpro.rpx.Revisions;
import com.bravoria.reqpro.rpx.User;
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
import com.bravoria.reqweb.webclasses.ServReq;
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

import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * Page servlet whose whole response is built in _jspService; the static helpers classify the
 * request URI only for the not-logged-in path.
 */
public final class _ReqRev_5F_Popup extends HttpJspBase
    implements JspClassInformation  
{
  /**
   * Included page names with their timestamps, filled once in the static block and returned as is
   * by getDependants.
   */
  private static java.lang.String[] _jspx_dependants;
  private static java.lang.String _jspx_classVersion;
	private static boolean _jspx_isDebugClassFile;

  /**
   * Runs once at class load, so the dependants array, version string and debug flag are fixed for
   * every request.
   */
  static
  {
    _jspx_dependants = new java.lang.String[7];
    _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
    _jspx_dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
    _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
    _jspx_dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
    _jspx_dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
    _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
    _jspx_dependants[6] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
    _jspx_classVersion = new String("6.0.2.0");
    _jspx_isDebugClassFile = false;
  }

  public java.lang.String[] getDependants()
  {
    return _jspx_dependants;
  }

  public java.lang.String getVersionInformation()
  {
    return _jspx_classVersion;
  }
  
  public boolean isDebugClassFile()
    {
      return _jspx_isDebugClassFile;
    }

  /**
   * Fixed markup fragments kept as char arrays, so out.write can emit them per request without
   * building new strings; _jspService writes them in a fixed order.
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
  private static final char _jsp_string12[];
  private static final char _jsp_string13[];
  private static final char _jsp_string14[];
  private static final char _jsp_string15[];
  private static final char _jsp_string16[];
  private static final char _jsp_string17[];
  private static final char _jsp_string18[];
  private static final char _jsp_string19[];
  private static final char _jsp_string20[];
  private static final char _jsp_string21[];
  static {
    _jsp_string1 = "\r\n".toCharArray();
    _jsp_string2 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    // Script for a page opened from another window: it focuses the opener, sends the opener's top
    // frame to the login page and closes itself; without an opener it redirects its own top frame.
    _jsp_string3 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
    _jsp_string4 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    _jsp_string5 = " ".toCharArray();
    _jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    // Ends inside an open JavaScript string literal; _jspService prints "?" plus the escaped query
    // string next, and _jsp_string8 closes the quote.
    _jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
    _jsp_string8 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
    _jsp_string9 = "\r\n\r\n".toCharArray();
    _jsp_string10 = "\r\n\t\t\r\n".toCharArray();
    _jsp_string11 = " \r\n".toCharArray();
    _jsp_string12 = "\r\n<html>\r\n\t<head>\r\n\t<title>Revisions</title>\t\r\n\t\t".toCharArray();
    _jsp_string13 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
    _jsp_string14 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
    _jsp_string15 = "\r\n\t\t<link rel=\"StyleSheet\" type=\"text/css\" href=\"Style_TMView.css\">\r\n\t<style>\ttd{font-size:8pt;}</style>\r\n\t</head>\r\n\t<body>\r\n\t\t<center>\r\n\t\t\t<table width=\"95%\" border=\"1\">\r\n\t\t\t\t".toCharArray();
    _jsp_string16 = "<!-- Revision Info -->".toCharArray();
    _jsp_string17 = "\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<th align=\"left\">".toCharArray();
    _jsp_string18 = "&nbsp;</th>\r\n\t\t\t\t\t<th align=\"left\">".toCharArray();
    _jsp_string19 = "&nbsp;</th>\r\n\t\t\t\t</tr>\r\n\t\t\t\t".toCharArray();
    _jsp_string20 = "\r\n\t\t\t</table>\r\n\t\t</center>\r\n\t\t".toCharArray();
    _jsp_string21 = "\r\n\t</body>\r\n</html>\r\n".toCharArray();
  }

  /**
   * Plain substring test on the URI, not an exact name match; for example "/app/ReqRev_Popup.jsp"
   * contains "Popup" and returns true, as does any URI containing "Browser" or one of the three
   * _Ctl names.
   */
  private static boolean isPopup(HttpServletRequest request)
  {
    String sMyRequest = request.getRequestURI();
    if(sMyRequest.indexOf("Browser") != -1 
       || sMyRequest.indexOf("Popup") != -1 
       || sMyRequest.indexOf("ReqCreateFromAM_Ctl") != -1
       || sMyRequest.indexOf("ReqTabbedProp_Ctl") != -1
       || sMyRequest.indexOf("CQIntHandler_Ctl") != -1 )
    {
      return true;
    }
    return false;
  }
  
  /**
   * True for any URI containing "_Menu.jsp", wherever it appears in the path.
   */
  private static boolean isMenu(HttpServletRequest request)
  {
    String sMyRequest = request.getRequestURI();
    return(sMyRequest.indexOf("_Menu.jsp") != -1);
  }
  
  /**
   * Used only after isPopup and the other checks fail, so the three _Ctl pages listed in isPopup
   * never reach this test.
   */
  private static boolean isCtl(HttpServletRequest request)
  {
    String sMyRequest = request.getRequestURI();
    return (sMyRequest.indexOf("_Ctl.jsp") != -1);
  }
  
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
  {
    String sMyRequest = request.getRequestURI();

    return (sMyRequest.indexOf("PackageExplorer_Page.jsp") != -1);
  }

  /**
   * True when the URI contains "MainFrame.jsp", or else when a non-null query string contains
   * "Export" anywhere, for example "mode=Export" or "ExportAll=1".
   */
  private static boolean isNotValid(HttpServletRequest request)
  {
    String sMyRequest = request.getRequestURI();

    boolean bRet = (sMyRequest.indexOf("MainFrame.jsp") != -1);
	
	 if(bRet == false)
    {
      String sQryStr = request.getQueryString();
      if(sQryStr != null  && sQryStr.indexOf("Export") != -1)
        bRet = true;
    }
    
    return bRet;
  }

  //call the getParameter() of the ServGetParams servlet class
  private static String getParameter(PageContext pageContext, String sName)
  {
    // Relies on the session attribute s_svGetParams already existing; _jspService creates it
    // before its first call here, and a missing attribute would leave a null reference that fails
    // on the next line.
    ServGetParams svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
    return (svGetParams.getParameter(pageContext, sName));
  }

  //call the getParameterValues() of the ServGetParams servlet class
  private static String[] getParameterValues(PageContext pageContext, String sName)
  {
    ServGetParams svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
    return (svGetParams.getParameterValues(pageContext, sName));
  }
/**
 * Single request handler: it sets up the page context, takes either the logged-in branch (render
 * revisions) or the login-redirect branch, and releases the page context in finally on every path.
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
			// Asks for a page context with a session, an 8192-character buffer and auto-flush on;
			// the buffer is what the error handler clears later.
			pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
			application = pageContext.getServletContext();
			pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write(_jsp_string1);
// Replaces the content type set above with a UTF-8 one, and sets the request encoding before any
// parameter is read so parameters decode as UTF-8.
response.setContentType("text/html;charset=UTF-8");
request.setCharacterEncoding("UTF-8");
String sUserAgent = (String)request.getHeader("USER-AGENT");
// Browsers whose user agent contains "MSIE" get NO-CACHE; every other agent, including a request
// with no user-agent header, gets NO-STORE.
if(sUserAgent!=null && sUserAgent.indexOf("MSIE") != -1)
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

// A missing attribute or a false value skips the whole rendering block and drops through to the
// login handling after it.
Boolean b = (Boolean) session.getAttribute("s_bLogin");
if (b != null && b.booleanValue())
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

	//create the application level javabean object (1 per web application)
	BeanApplication bnApplication = null;
	// Check-then-create under a lock on the scope's owner, so two concurrent requests cannot each
	// create and store their own instance; the same pattern repeats for every bean below, locking
	// application, session or pageContext to match the scope used.
	synchronized (application)
	{
		bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
		if (bnApplication == null)
		{
			bnApplication = new BeanApplication();
			pageContext.setAttribute("g_bnApplication", bnApplication, PageContext.APPLICATION_SCOPE);
		}
	}

			out.write(_jsp_string1);

	//create the application level bean: resource bean
	BeanResource bnResource = null;
	synchronized (application)
	{
		bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
		if (bnResource == null)
		{
			bnResource = new BeanResource();
			pageContext.setAttribute("g_bnResource", bnResource, PageContext.APPLICATION_SCOPE);
		}
	}

			out.write(_jsp_string1);

	//create the page level bean: the trace bean object
	BeanTrace bnTrace = null;
	// Page-scope attributes live only for one request, so page-scope objects such as this one are
	// created fresh on each request.
	synchronized (pageContext)
	{
		bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
		if (bnTrace == null)
		{
			bnTrace = new BeanTrace();
			pageContext.setAttribute("p_bnTrace", bnTrace, PageContext.PAGE_SCOPE);
		}
	}

			out.write(_jsp_string1);

	//create the session level bean: the HTML utilities bean object
	BeanHTMLUtils bnHTMLUtils = null;
	synchronized (session)
	{
		bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
		if (bnHTMLUtils == null)
		{
			bnHTMLUtils = new BeanHTMLUtils();
			pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE);
		}
	}

			out.write(_jsp_string1);

	//create the page level servlet object, which is used for sending redirect
	//on error.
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

			out.write(_jsp_string1);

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

			out.write(_jsp_string1);

	//create the session-level javabean object: session object bean
	ServSession svSession = null;
	synchronized (session)
	{
		svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
		if (svSession == null)
		{
			svSession = new ServSession();
			pageContext.setAttribute("s_svSession", svSession, PageContext.SESSION_SCOPE);
		}
	}

			out.write(_jsp_string1);

	//create the session-level javabean object: get parameters servlet
	ServGetParams svGetParams = null;
	synchronized (session)
	{
		svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		if (svGetParams == null)
		{
			svGetParams = new ServGetParams();
			pageContext.setAttribute("s_svGetParams", svGetParams, PageContext.SESSION_SCOPE);
		}
	}

			out.write(_jsp_string1);

	//create the page level servlet object for opening properties pages
	ServTabbedReqProps svTabbedReqProps = null;
	synchronized (pageContext)
	{
		svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
		if (svTabbedReqProps == null)
		{
			svTabbedReqProps = new ServTabbedReqProps();
			pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, PageContext.PAGE_SCOPE);
		}
	}

			out.write(_jsp_string1);

	//create the page level servlet object for navigating in packages and requirements
	ServLocation svLocation = null;
	synchronized (pageContext)
	{
		svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
		if (svLocation == null)
		{
			svLocation = new ServLocation();
			pageContext.setAttribute("p_svLocation", svLocation, PageContext.PAGE_SCOPE);
		}
	}

			out.write(_jsp_string1);

	//add the session-level javabean object: main frame bean
	BeanMainFrame bnMainFrame = null;
	synchronized (session)
	{
		bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
		if (bnMainFrame == null)
		{
			bnMainFrame = new BeanMainFrame();
			pageContext.setAttribute("s_bnMainFrame", bnMainFrame, PageContext.SESSION_SCOPE);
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
 
	//single javabean used per web application to provide help locatino
	BeanHelp bnHelp = null;
	synchronized (application)
	{
		bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
		if (bnHelp == null)
		{
			bnHelp = new BeanHelp();
			pageContext.setAttribute("g_bnHelp", bnHelp, PageContext.APPLICATION_SCOPE);
		}
	}

			out.write(_jsp_string1);

	//initialize the help bean per application level (1 per web application)
	if (!bnHelp.getInitialized())
		bnHelp.initialize(bnResource);
	// BeanResource is initialized only later, in step (3), so on the very first request the help
	// bean can stay uninitialized; the check runs on each request, so a later request initializes
	// it.
	if (!bnHelp.getInitialized())
		bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");

	//set the servlet context
	bnHelp.setServletContext(application);
	//set the trace setting for the javabean layer as the same of the servlet
	bnHelp.setShowTraces(bnTrace.getShowTraces());

			out.write(_jsp_string9);
			out.write(_jsp_string1);

	//here we're setting the page-level pageContext and session
	bnHTMLUtils.setServletContext(application);
	bnHTMLUtils.setSession(session);
	bnTrace.setServletContext(application);
	bnTrace.setSession(session);
	bnMainFrame.setServletContext(application);
	bnMainFrame.setSession(session);

	// The log setting is read from the session first and from the "log" request parameter only
	// when the session has none, so the first value seen sticks for the session; storing a null
	// removes the attribute and the parameter is checked again next time.
	String sLog = 
			   (String)session.getAttribute("log");
	if(sLog == null)
	{
	  sLog = getParameter(pageContext, "log");	  
	  session.setAttribute("log", sLog);
	}
	
	if(sLog != null)
	{
		try
		{
			// "1" gives 0 < 1, so traces are on; "0" or a negative number turns them off; a
			// non-numeric value throws, the exception is swallowed, and the trace bean keeps its
			// current setting.
			Integer iLog = Integer.parseInt(sLog);
			bnTrace.setShowTraces(0 < iLog);
		}
		catch(Exception e){}
	}

	//propagate the trace settings to all servlets and javabeans
	bnApplication.setShowTraces(bnTrace.getShowTraces());
	bnResource.setShowTraces(bnTrace.getShowTraces());
	svLocation.setShowTraces(bnTrace.getShowTraces());
	p_svRedir.setShowTraces(bnTrace.getShowTraces()); 
	bnHTMLUtils.setShowTraces(bnTrace.getShowTraces());
	s_svRefresh.setShowTraces(bnTrace.getShowTraces());
	svSession.setShowTraces(bnTrace.getShowTraces());
	svGetParams.setShowTraces(bnTrace.getShowTraces());
	svTabbedReqProps.setShowTraces(bnTrace.getShowTraces());
	bnMainFrame.setShowTraces(bnTrace.getShowTraces());

	//(1) p_svRedir----------
	if (p_svRedir.getInitialized() == false)
	{
		//initialize
		bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
		p_svRedir.initialize(pageContext);
	}
	else
	{
		p_svRedir.setPageContext(pageContext);
		bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
	}

	// Traces are flushed into the page after each step so output appears in step order.
	out.print(bnTrace.outputTraces());
	out.print(p_svRedir.outputTraces());

	//(2) g_bnApplication----------
	if (bnApplication.getInitialized() == false)
	{
		//initialize
		bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

		//locate config.txt below the directory of the web application,
		//avoid hardcoding the file separator into code
		String path = pageContext.getServletContext().getRealPath("/");
		if (!path.endsWith(File.separator))
			path = path + File.separator;
		String path2 = path + "WEB-INF" + File.separator + "classes"+File.separator + "config.txt";
		bnTrace.trace("SvcCommonObjects: config.txt is located at: " + path2);

		File fileCfg = new File(path2);
		// A missing or unreadable file shows an error and returns before any other bean is set up;
		// the finally block still releases the page context.
		if (!fileCfg.exists() || !fileCfg.canRead())
		{
			p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + path2);
			p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + path2, "Login_Page.jsp");

			//print out traces and return before initializeing any other beans or servlets
			out.print(bnTrace.outputTraces());
			out.print(p_svRedir.outputTraces());
			return;
		}

		try
		{
			bnApplication.setServletContext(application);
			bnApplication.initialize(path2);

			bnApplication.setBrowserBaseCaption("RequisiteWeb");

			bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
		}
		catch (Exception e)
		{
			// A failed initialization is only traced; processing continues, and because the
			// initialized check runs on each request, a later request tries again.
			bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
		}
	}

	//trace output
	out.print(bnTrace.outputTraces());
	out.print(bnApplication.outputTraces());


	//(3) g_bnResource----------
	if (bnResource.getInitialized() == false)
	{
		//initialize
		bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");

		try
		{
			bnResource.setServletContext(application);
			// The locale comes from the application bean's language and country, so this step must
			// stay after step (2).
			bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));
		}
		catch (Exception e)
		{
			bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
		}
	}
	//trace output
	out.print(bnTrace.outputTraces());
	out.print(bnResource.outputTraces());


	//(4) s_svRefresh----------
	if (s_svRefresh.getInitialized() == false)
	{
		//initialize
		bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
		s_svRefresh.initialize(pageContext);
	}
	else
	{
		s_svRefresh.setPageContext(pageContext);
		bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
	}

	out.print(bnTrace.outputTraces());
	out.print(s_svRefresh.outputTraces());

	//(5) s_svSession----------
	if (svSession.getInitialized() == false)
	{
		//initialize
		bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
		svSession.initialize(pageContext);
	}
	else
	{
		svSession.setPageContext(pageContext);
		bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
	}

	out.print(bnTrace.outputTraces());
	out.print(svSession.outputTraces());

	//(6) s_bnHTMLUtils----------
	if (bnHTMLUtils.getInitialized() == false)
	{
		//initialize
		bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
		bnHTMLUtils.setServletContext(application);
		bnHTMLUtils.setSession(session);
        bnHTMLUtils.initialize();
	}
	out.print(bnTrace.outputTraces());
	out.print(bnHTMLUtils.outputTraces());

	//(7) p_svLocation----------
	if (svLocation.getInitialized() == false)
	{
		//initialize
		svLocation.initialize(pageContext);
	}
	else
	{
		svLocation.setPageContext(pageContext);
	}

	//(8) s_svGetParams
	if (svGetParams.getInitialized() == false)
	{
		//initialize
		svGetParams.initialize(pageContext);
	}
	else
	{
	   svGetParams.setPageContext(pageContext);
	}

	//(9) s_svTabbedReqProps
	if (svTabbedReqProps.getInitialized() == false)
	{
		//initialize
		svTabbedReqProps.initialize(pageContext);
	}
	else
	{
	   svTabbedReqProps.setPageContext(pageContext);
	}

	//(10) s_bnMainFrame
	//initialize the main frame bean, or else process the content frame
	if (bnMainFrame.getInitialized() == false)
	{
	   bnMainFrame.initialize();
	}
	else
	{
		bnMainFrame.processContentFrame(request, bnHelp);
	}


	//trace output
	out.print(bnTrace.outputTraces());
	out.print(svLocation.outputTraces());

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
	 
  //create the application scoped javabean object that manages projects
  RPXPoolManager s_rpxPoolMgr = null;
  synchronized (application)
  {
	s_rpxPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
	if (s_rpxPoolMgr == null)
	{
		s_rpxPoolMgr = new RPXPoolManager();
		pageContext.setAttribute("s_bnRPXPoolMgr", s_rpxPoolMgr, PageContext.APPLICATION_SCOPE);
	}
  }

		out.write(_jsp_string1);
 
	//create the session level servlet object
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

		out.write(_jsp_string1);
 
	//create the session level servlet object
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

		out.write(_jsp_string1);
 
	//create the session level servlet: package explorer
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

			out.write(_jsp_string9);

//read the connection settings
String user = 		bnApplication.getRPXUserID().trim();
String domain = 		bnApplication.getRPXDomain().trim();
String server = 		bnApplication.getRPXServerName().trim();
String password = 		bnApplication.getRPXPassword().trim();
int rows = 		0;

//transfer the trace settings
s_svProj.setShowTraces( bnTrace.getShowTraces());
s_svUser.setShowTraces( bnTrace.getShowTraces());
s_svPkgExplorer.setShowTraces( bnTrace.getShowTraces());

String sInstallType = "1";

//validate the connection type property. Should be 1 or 2.
try
{
	// Only "1" or "2" after trimming is accepted, so " 2 " passes while "3" or a null value
	// throws; both cases show an error built from two resource strings and stop the page.
	sInstallType = bnApplication.getRPXInstallType().trim();
	bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
	if ( !(sInstallType.equals("1") || sInstallType.equals("2")) )
	{
		throw new IllegalStateException();
	}
}
catch (Exception e)
{
	p_svRedir.showError(bnResource.resStr(85500)+bnResource.resStr(85303), "");
	out.print(p_svRedir.outputTraces());
	out.print(bnTrace.outputTraces());
	return;
}

out.print(bnTrace.outputTraces());

	//initialize servlets
	ServReqWebServlet[] vSv = {s_svProj, s_svUser, s_svPkgExplorer};
	for (int i = 0; i < vSv.length; i++)
	{
		//get the servlet and inspect its initialization status
		ServReqWebServlet svServlet = vSv[i];
		if (svServlet.getInitialized() == false)
		{
			bnTrace.trace("SvcRPXObjects: servlet "+i+" is not initialized");
			svServlet.initialize(pageContext);
		}
		else
		{
			svServlet.setPageContext(pageContext);
			bnTrace.trace("SvcRPXObjects: servlet "+i+" is initialized; reset page context");
		}

		//print trace stmts
		out.print(bnTrace.outputTraces());
		out.print(svServlet.outputTraces());

		//does the state of the servlet dictate we can't continue?
		if (svServlet.getInitialized() == false)
		{
			bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet "+i);
			return;
		}
	}

			out.write(_jsp_string1);
			out.write(_jsp_string1);
			out.write(_jsp_string1);
			out.write(_jsp_string1);
	//create the session level servlet for requirements
	ServReq s_svReq = null;
	synchronized (session)
	{
		s_svReq = (ServReq) pageContext.getAttribute("s_svReq", PageContext.SESSION_SCOPE);
		if (s_svReq == null)
		{
			s_svReq = new ServReq();
			pageContext.setAttribute("s_svReq", s_svReq, PageContext.SESSION_SCOPE);
		}
	}

			out.write(_jsp_string1);
 
	//create the page level utility bean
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

			out.write(_jsp_string9);
			
	//get an RPX instance from the pool of the session's project
	RPXPool oRPXPool = null;
	RPXInstance oRPXInstance = null;
	// The pool is chosen by the session's project file path, and the instance is tagged with the
	// page name; the same tag is passed to every releaseRPXInstance call below.
	oRPXPool = s_rpxPoolMgr.getRPXPool((svSession.getRQSFilePath()));  
	oRPXInstance = oRPXPool.getRPX("ReqRev_Popup.jsp");			

	try
	{
	Project oProject = oRPXInstance.getProject();
	// An instance that already has a project is reused: project info is read again and the login
	// user is checked against the session's credentials; otherwise a project is opened with the
	// session's path, host ID, credentials and relation option. Either way the project GUID is
	// saved in the session.
	if ( oProject != null )
	{
		//already a project open
		s_svProj.readProjInfo(oRPXInstance);
        
        String userID = svSession.getUserID();
	    String userPwd = svSession.getUserPWD();

	    s_svProj.checkNchangeLoginUser(userID, userPwd);

		svSession.setProjGUID(oProject.getGUID());
	}
	else
	{
		//no current project; establish one
		Project oProject2 = oRPXInstance.openProject( svSession.getRQSFilePath(), s_svUser.userHostID(pageContext), 
										svSession.getUserID(), svSession.getUserPWD(), s_svProj.getEnumRelProjOptionAsSpecified());                
		    
		s_svProj.readProjInfo(oRPXInstance);
		
		svSession.setProjGUID(oProject2.getGUID());
	}
	}
	catch (Exception e)
	{
		p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqRev_Popup.jsp");
		throw e;
	}
 
	//save the objects to the page context
	synchronized(pageContext) 
	{
		// Keeps the pool and instance in page scope under fixed names for use during the rest of
		// this request.
		pageContext.setAttribute("oRPXPool",  oRPXPool, PageContext.PAGE_SCOPE);															
		pageContext.setAttribute("oRPXInstance",  oRPXInstance, PageContext.PAGE_SCOPE);															
	}	

			out.write(_jsp_string1);

	// Covers the whole rendering, so any exception releases the instance before it is rethrown to
	// the outer handler.
	try
	{
			out.write(_jsp_string1);
		//get the requirement of this session
		Requirement oRQSRequirement = s_svReq.getSessionReq(pageContext);                                                                                            
		
		
			out.write(_jsp_string12);
			out.write(_jsp_string1);
			out.write(_jsp_string13);
			out.write(_jsp_string14);
			out.write(_jsp_string15);
			out.write(_jsp_string16);
			// Header cells are five resource strings, separated by _jsp_string18 and closed by
			// _jsp_string19.
			out.write(_jsp_string17);
			out.print(bnResource.resStr(42502));
			out.write(_jsp_string18);
			out.print(bnResource.resStr(42503));
			out.write(_jsp_string18);
			out.print(bnResource.resStr(42504));
			out.write(_jsp_string18);
			out.print(bnResource.resStr(42505));
			out.write(_jsp_string18);
			out.print(bnResource.resStr(96603));
			out.write(_jsp_string19);
 if(oRQSRequirement !=null)
						{
							
							try
							{
								Revisions  oRQSRevisions = null;
								// Items are fetched by a 1-based index up to the count inclusive;
								// a count of 3 fetches items 1, 2 and 3, and a count of 0 writes
								// no rows.
								oRQSRevisions = new Revisions(oRQSRequirement.getRevisions());
								int iRevisionCount = oRQSRevisions.getCount();
								int iRevCountLoop = 0;
										
								for(iRevCountLoop = 1; iRevCountLoop <= iRevisionCount  ; iRevCountLoop++ )
								{
									 // Take the Revision object.
									 Integer itemID = new Integer(iRevCountLoop);							
									 oRPXInstance.getBeanRPX();
									 Revision oRQSReviCurrent = new Revision  (oRQSRevisions.getItem(itemID, 2));
								
									 //display the revision properties
											out.print("<tr>");
											out.print("<td>");
											// Values are HTML-encoded before output; the label is
											// printed only when its encoded form is non-null, and
											// the trailing &nbsp; keeps every cell non-empty.
											out.print(bnHTMLUtils.getHTMLEncode(oRQSReviCurrent.getVersionNumber()));
											out.print("&nbsp;</td>");
											out.print("<td>");
											if(bnHTMLUtils.getHTMLEncode(oRQSReviCurrent.getVersionLabel()) != null)
											{
												out.print(bnHTMLUtils.getHTMLEncode(oRQSReviCurrent.getVersionLabel()));
											};
											out.print("&nbsp;</td>");
											out.print("<td nowrap>");
											out.print(bnHTMLUtils.getHTMLEncode(oRQSReviCurrent.getVersionDateTime()));
											out.print("&nbsp;</td>");
											out.print("<td>");
											// A failed user lookup does not end the row; the trace
											// notes it and the cell shows an encoded fallback
											// resource string.
											try
											{
												out.print(s_svUser.getHTMLUserLink(pageContext,new User(oRQSReviCurrent.getVersionUser())));								
											}
											catch(Exception e)
											{
												bnTrace.trace("Error occured while retreving username from database"+ e);
												out.print(bnHTMLUtils.getHTMLEncode(bnResource.resStr(98246)));
											}
											out.print("&nbsp;</td>");
											out.print("<td>");
											// The reason goes through getHTMLTransformLinks
											// instead of getHTMLEncode, so it is not passed
											// through the same encoding as the other cells.
											out.print(bnHTMLUtils.getHTMLTransformLinks(oRQSReviCurrent.getVersionReason()));
											out.print("&nbsp;</td>");
											out.print("</tr>");
									
								}
										 
							}
							catch(Exception e)
							{
								// On a revision error the instance is released, the error is shown
								// and the method returns normally, so the outer catch and the
								// release after the footer are not reached.
								p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqRev_Popup.jsp");
								p_svRedir.trace("Exception occured while getting Revisions: "+e);
								p_svRedir.showError(bnResource.resStr(72700), "");
								out.print(p_svRedir.outputTraces());	   
								return;
							}
						}
						out.println(bnTrace.outputTraces());
			out.write(_jsp_string20);
			// The footer is included with a flush, so the response is committed before the closing
			// tags are written.
			JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
			out.write(_jsp_string21);

// Normal-path release, after all output that uses the instance is written.
p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqRev_Popup.jsp");

		} 
		catch (Exception e)
		{
		   p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqRev_Popup.jsp");
		   throw e;
		}

			// Ends the logged-in branch so the login handling below runs only when the login flag
			// is missing or false.
			return;
} 

//this is either a popup or menu page...this can be different than other jsp pages:
//we can decide to return a html page, which is what we're going to do here
if (
	(isPopup(request))           
	||
	isMenu(request)
	||
	isPkgExplorerNonDisplay(request)
	||
	isNotValid(request)
)
{
 
			// Popup, menu, package explorer, main frame and export requests get the script page
			// that moves the opener or top window to the login page; this check runs before isCtl,
			// so "ReqTabbedProp_Ctl.jsp" gets the script, not a forward.
			out.write(_jsp_string2);
			out.write(_jsp_string3);
			out.write(_jsp_string4);

	return;
}

																		
// Other _Ctl.jsp requests are data-processing calls, so they get a server-side forward instead of
// markup; the forward discards the single space written before it as long as the buffer has not
// been flushed.
if(isCtl(request))
{
    //this is data processing page, do not return <html> here							
 
			out.write(_jsp_string5);

     pageContext.forward("Login_Page.jsp");
     return;

}

//store the requested page for use after login
String sCurrentRequest = request.getRequestURI();
String sParams = request.getQueryString();
if (sParams != null)
	sCurrentRequest = sCurrentRequest + "?" + sParams;
						
//go to the login page; the "showMainFrame=true" parameter is removed
//from the stored request page
session.setAttribute("s_sRequestPage", sCurrentRequest.replaceFirst("showMainFrame=true",""));

//escape the query string for the JavaScript string literal
String sJsQuery = String.valueOf(request.getQueryString())
	.replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\x3c");

			out.write(_jsp_string6);
			out.write(_jsp_string7);
			// Printed inside the literal opened by _jsp_string7, giving a redirect to
			// Login_Page.jsp followed by "?" and the escaped query.
			out.print(new StringBuffer().append("?").append(sJsQuery).toString());
			out.write(_jsp_string8);


} 
catch (Throwable t) {
// Any throwable other than a skip-page exception has its unflushed output cleared and is passed to
// the page context's exception handling; a WsSkipPageException only prints its stack trace when
// tracing is enabled.
if (!(t instanceof SkipPageException)){
out = _jspx_out;
if (out != null && out.getBufferSize() != 0)
out.clearBuffer();
if (pageContext != null) pageContext.handlePageException(t);
}
else {
	  if (t instanceof WsSkipPageException)
    	  ((WsSkipPageException)t).printStackTraceIfTraceEnabled();	
  }
} finally {
// Runs on every exit, including each early return above, so the page context is always released
// once the factory was obtained.
if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
}
}
  private static ProtectedFunctionMapper _jspx_fnmap = null;
}
