/*
 * Creates a new project document from a submitted form. It first checks the session login, then
 * looks up or creates shared helper beans in application, session and page scope, and checks out
 * an RPX instance from a pool keyed by the session's project file. It then validates the document
 * type, permissions, name, file name and folder, writes the file, registers it in the project and
 * in a package, and redirects to the new document's page. Each validation failure releases the RPX
 * instance, saves the form fields in session and shows an error linking back to the creation form.
 * Without a login, the response either forwards to Login_Page.jsp or writes a script page that
 * sends the browser, or its opener, there.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Document;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx._DocType;
import com.bravoria.reqpro.rpx._Document;
import com.bravoria.reqpro.rpx._Documents;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanImportDoc;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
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
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.StringTokenizer;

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
 * JSP file: DocCreate_Ctl jsp
 */
public final class _DocCreate_5F_Ctl extends HttpJspBase implements JspClassInformation
{
  private static String[] _jsp_dependants = new String[6];
  private static String _jsp_classVersion;
  private static boolean _jsp_isClassFileDebugged;
  static {
    _jsp_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
    _jsp_dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
    _jsp_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
    _jsp_dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
    _jsp_dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
    _jsp_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
    _jsp_classVersion = new String("6.0.2.0");
    _jsp_isClassFileDebugged = false;
  }
  public String[] getDependants() {
    return _jsp_dependants;
  }
  public String getVersionInformation() {
    return _jsp_classVersion;
  }
  public boolean isDebugClassFile() {
    return _jsp_isClassFileDebugged;
  }

  	/** 
	* Is the page in popup.
	* @param request HttpServletRequest
	*/
	private static boolean isPopup(HttpServletRequest request){
		
		// Each test is a plain substring match on the request URI, so a fragment such as Browser
		// or Popup anywhere in the path counts, including inside a directory name. The query
		// string is not consulted here.
		String reqPath = request.getRequestURI() ; 
		return (
			reqPath.indexOf("Browser") != -1 	         || 
			reqPath.indexOf("Popup") != -1 	             || 
			reqPath.indexOf("ReqCreateFromAM_Ctl") != -1 || 
			reqPath.indexOf("ReqTabbedProp_Ctl") != -1   ||
			reqPath.indexOf("CQIntHandler_Ctl") != -1
		  );		
	}
	/** 
	* Is the page is the menu page, needed to filter the menu page.
	* @param request HttpServletRequest
	*/
	private static boolean isMenu(HttpServletRequest request){		
		  // Used only in the not-logged-in branch. A matching page gets the script-based login
		  // page instead of the stored-request redirect.
		  return ( request.getRequestURI().indexOf("_Menu.jsp") != -1 );
	}
	
	/** 
	* Is the page is the CTL page, do not forward 
	* @param request HttpServletRequest
	*/
	private static boolean isCtl(HttpServletRequest request){		
		  // Checked only after the popup, menu, explorer and not-valid tests have failed. A URI
		  // that matches both one of those and _Ctl.jsp therefore gets the script page, not the
		  // server-side forward.
		  return ( request.getRequestURI().indexOf("_Ctl.jsp") != -1 );
	}
	
	/** 
	* Is the package explorer used as non-display? This does not want any redir!
	* @param request HttpServletRequest
	*/
	private static boolean isPkgExplorerNonDisplay(HttpServletRequest request){
		  // Like the other URI tests, this is a substring match and ignores the query string.
		  return ( request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1 );		    		  
	}	
	/** 
	* Is the page not valid: the main frame page, or an export request
	* @param request HttpServletRequest
	*/
	private static boolean isNotValid(HttpServletRequest request){
		  // The query string is tested for null before indexOf is called on it. Export counts
		  // anywhere in the query, in a name or in a value.
		  return (( request.getRequestURI().indexOf("MainFrame.jsp") != -1 ) || 
				   ( (request.getQueryString() != null) && (request.getQueryString().indexOf("Export") != -1 )));
	}
	  /**
	   * Reads request values through the session's ServGetParams rather than from the request
	   * directly. It needs s_svGetParams to be in session scope already; _jspService stores it
	   * before its first call here. Without it the cast yields null and the call throws
	   * NullPointerException.
	   */
	  private static String getParameter(PageContext pageContext, String key)
	  {
	    ServGetParams svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
	    return svGetParams.getParameter(pageContext, key);
	  }
	/**
	 * Multi-valued counterpart of getParameter, with the same need for s_svGetParams in session
	 * scope.
	 */
	private static String[] getParameterValues(PageContext pageContext, String key)
	  {
	    ServGetParams svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
	    return svGetParams.getParameterValues(pageContext, key);
	  }
	
	/** 
	* Function to save the form data to session, if it does not create the 
	* document then the session object will used to get the information back.
	* to the Document creation page.
	* @param pageContext PageContext
	* @param session HttpSession
	*/
	private void saveCreateDocInfoInSession(PageContext pageContext, HttpSession session){
		
			// Stores the raw submitted values, not the trimmed or re-extended file name computed
			// later, so the form is refilled with exactly what was typed. A missing parameter
			// passes null, which under the servlet API removes that session attribute instead of
			// keeping an older value.
			session.setAttribute("lstDocTypes", getParameter(pageContext, "lstDocTypes"));
			session.setAttribute("docName", getParameter(pageContext, "docName"));
			session.setAttribute("docDesc", getParameter(pageContext, "docDesc"));
			session.setAttribute("docFile", getParameter(pageContext, "docFile"));
			session.setAttribute("docFileDir", getParameter(pageContext, "docFileDir"));
			session.setAttribute("createDir", getParameter(pageContext, "createDir"));
			session.setAttribute("fromDocImport", getParameter(pageContext, "fromDocImport"));
		
	}
	
	/**
	 * Called only on the failures that come after the create or import call may have written the
	 * file. Removing it lets a retry pass the on-disk existence check. File.delete reports failure
	 * only through its return value, which is ignored here.
	 */
	private static void revertCreateDoc(String sDocFile){
			
			File f = new File(sDocFile);			
			if(f != null && f.exists())
				f.delete();	
	}

	/**
	* Escapes text for use inside a single-quoted JavaScript string literal.
	* @param text String
	*/
	private static String escapeJsString(String text){
		// One pass over the input, so escapes already appended are never escaped again. Angle
		// brackets become \x3c and \x3e, so the text cannot end the enclosing script element.
		// Example: a'b<c becomes a\'b\x3cc. A null argument throws NullPointerException at
		// text.length().
		StringBuffer escaped = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			switch (c)
			{
				case '\\': escaped.append("\\\\"); break;
				case '\'': escaped.append("\\'"); break;
				case '"': escaped.append("\\\""); break;
				case '<': escaped.append("\\x3c"); break;
				case '>': escaped.append("\\x3e"); break;
				case '\r': escaped.append("\\r"); break;
				case '\n': escaped.append("\\n"); break;
				default: escaped.append(c);
			}
		}
		return escaped.toString();
	}

  // static template text written to the response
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
  static {
    // Fixed markup. Strings 2 to 4 form the login page used for popups and frames. Strings 6 to 8
    // wrap the top-level redirect, with the escaped query string printed between 7 and 8.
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

  /**
   * Handles one request end to end. The page context comes from the default JspFactory with
   * session support and an 8192-character autoflushing buffer, and the finally block releases it.
   * Any Throwable other than SkipPageException clears the buffer and goes to handlePageException.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
    JspFactory factory = null;
    JspWriter out = null; 
    JspWriter _jspx_out = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
  
    try {
      factory = JspFactory.getDefaultFactory();  
      response.setContentType("text/html");  
      pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      
      out.write(_jsp_string1);
      
      out.write(_jsp_string1);
      
    // Replaces the plain text/html type set above with a UTF-8 one. The request encoding must be
    // set before parameters are first read, which here happens later through getParameter.
    response.setContentType("text/html;charset=UTF-8");
	request.setCharacterEncoding("UTF-8");
	String strUserAgent = request.getHeader("USER-AGENT");	
	// User agents containing MSIE get NO-CACHE; every other agent, and a request with no
	// User-Agent header, gets NO-STORE.
	if (strUserAgent != null && strUserAgent.indexOf("MSIE") != -1)
	{
		response.setHeader("CACHE-CONTROL","NO-CACHE"); // IE only
	}
	else 
	{
		response.setHeader("CACHE-CONTROL","NO-STORE"); // all browsers
	}

      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      
		// if s_bLogin is not in session the user is sent to Login_Page.jsp
		Boolean bUserIsLoggedIn = (Boolean)session.getAttribute("s_bLogin");
		// Only a stored Boolean true enters document creation. A missing attribute or false goes
		// to the login handling in the final else branch.
		if (bUserIsLoggedIn != null && bUserIsLoggedIn.booleanValue())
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
      
		BeanApplication bnApplication = null; // created once per application
		// Get-or-create under a lock on the ServletContext, so two concurrent first requests
		// cannot each store their own instance. The same pattern repeats below for each helper,
		// locking the object that owns its scope.
		synchronized(application) {
			bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
			if (bnApplication == null)
			{
				bnApplication =	new BeanApplication();
				pageContext.setAttribute("g_bnApplication", bnApplication, PageContext.APPLICATION_SCOPE);
			}
		}
      
      out.write(_jsp_string1);
      
		BeanResource bnResource = null;  // created once per application
		synchronized(application)
		{
			bnResource = (BeanResource)pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
			if (bnResource == null)
			{
				bnResource = new BeanResource();
				pageContext.setAttribute("g_bnResource", bnResource, PageContext.APPLICATION_SCOPE);
			}
		}
      
      out.write(_jsp_string1);
      
		BeanTrace bnTrace = null; // created, per page, repeatedly
		// Page-scope attributes belong to this request's PageContext, so page-scoped helpers such
		// as this one are built anew on each request.
		synchronized(pageContext)
		{
		   bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
		  if (bnTrace == null)
		  {
			 bnTrace = new BeanTrace();
			 pageContext.setAttribute("p_bnTrace", bnTrace, PageContext.PAGE_SCOPE);			 
		  }
		}
      
      out.write(_jsp_string1);
      
		BeanHTMLUtils bnHTMLUtils = null; // created once per session
		// Session-scoped helpers are shared by every request of one session. Locking the session
		// serialises their first creation when requests of that session run concurrently.
		synchronized(session)
		{
		   bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
		  if (bnHTMLUtils == null)
		  {
			 bnHTMLUtils = new BeanHTMLUtils();
			 pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE);
		  }
		}
      
      out.write(_jsp_string1);
      
		ServRedir svRedir = null;  // created, per page, repeatedly
		synchronized(pageContext)
		{
		   svRedir = (ServRedir)pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
		  if (svRedir == null)
		  {
			 svRedir = new ServRedir();
			 pageContext.setAttribute("p_svRedir", svRedir, PageContext.PAGE_SCOPE);
		  }
		}
      
      out.write(_jsp_string1);
      
		ServRefresh svRefresh = null; // created once per session
		synchronized(session)
		{
		   svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
		  if (svRefresh == null)
		  {
			 svRefresh = new ServRefresh();
			 pageContext.setAttribute("s_svRefresh", svRefresh, PageContext.SESSION_SCOPE);
		  }
		}
      
      out.write(_jsp_string1);
      
		ServSession svSession = null;
		synchronized(session)
		{
		   svSession = (ServSession)pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
		  if (svSession == null)
		  {
			  svSession = new ServSession();
			  pageContext.setAttribute("s_svSession", svSession, PageContext.SESSION_SCOPE);
		  }
		}
      
      out.write(_jsp_string1);
      
		// Must be stored before the first getParameter call, which looks it up under this same
		// name.
		ServGetParams svGetParams = null; // created, per session, repeatedly
		synchronized(session)
		{
		   svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		  if (svGetParams == null)
		  {
			 svGetParams = new ServGetParams();
			 pageContext.setAttribute("s_svGetParams", svGetParams, PageContext.SESSION_SCOPE);
		  }
		}
      
      out.write(_jsp_string1);
      
		ServTabbedReqProps svTabbedReqProps = null; // created, per page, repeatedly
		synchronized(pageContext)
		{
		   // Kept in page scope under an s_ name, so unlike the session helpers it is rebuilt on
		   // each request.
		   svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
		  if (svTabbedReqProps == null)
		  {
			  svTabbedReqProps = new ServTabbedReqProps();
			  pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, PageContext.PAGE_SCOPE);
		  }
		}
      
      out.write(_jsp_string1);
      
		ServLocation svLocation = null; // created, per page, repeatedly
		synchronized(pageContext)
		{
		   svLocation = (ServLocation)pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
		  if (svLocation == null)
		  {
			  svLocation = new ServLocation();
			  pageContext.setAttribute("p_svLocation", svLocation, PageContext.PAGE_SCOPE);
		  }
		}
      
      out.write(_jsp_string1);
      
		BeanMainFrame bnMainFrame = null; // created, per session, repeatedly
		synchronized(session)
		{
		  bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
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
      
 // create once per application
    BeanHelp bnHelp = null;              
  	synchronized(application)
	  {
		bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
		// Application-wide, so the first request that creates it decides the instance every
		// session uses.
		if (bnHelp == null)
		{
			bnHelp = new BeanHelp();
			pageContext.setAttribute("g_bnHelp", bnHelp, PageContext.APPLICATION_SCOPE);
		}
	  }
      
      out.write(_jsp_string1);
      
	// BeanHelp needs an initialized BeanResource, and bnResource is first initialized further down
	// in this method. When it is not ready yet, the failure is only traced, and the check runs
	// again on later requests.
	if (!bnHelp.getInitialized()) {
		bnHelp.initialize(bnResource);
    }
	
	if (!bnHelp.getInitialized()) {
        String sReason = 
			"SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.";
		bnTrace.trace(sReason);
	}
	bnHelp.setServletContext(application);
	bnHelp.setShowTraces(bnTrace.getShowTraces());
      
      out.write(_jsp_string9);
      out.write(_jsp_string1);
      
    // Set the application and session on objects
	// so they have it for doing their work
	//
	bnHTMLUtils.setServletContext(application);
	bnHTMLUtils.setSession(session);
	
	bnTrace.setServletContext(application);
	bnTrace.setSession(session);

	bnMainFrame.setServletContext(application);
	bnMainFrame.setSession(session);

	// Check to see if the log parameter is in the session object
	String strLog = (String)session.getAttribute("log");

	// Once a log value is in session, it is reused and the query string is not read again. Storing
	// null removes the attribute, so when the parameter is absent it is looked up again on the
	// next request.
	if(null == strLog)
	{
		// The log parameter is not in session, get it
		// from the query string parameter and keep it in the session
		strLog = getParameter(pageContext, "log");
		session.setAttribute("log", strLog);
	}

	if(null != strLog)
	{
		try
		{
			// A positive integer turns tracing on; zero or a negative value turns it off. A
			// non-numeric value throws and is ignored, keeping the current setting. Example: log=2
			// enables tracing, while log=abc changes nothing.
			bnTrace.setShowTraces(0 < Integer.parseInt(strLog));
		}
		catch(Exception e)
		{
		}
	}

	// Copies the final trace flag to every helper, so this must come after the log handling above.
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
	
	// A helper not yet initialized gets initialize; an initialized one is only rebound to this
	// request's page context. The same branch repeats for the other helpers below.
	if (!svRedir.getInitialized()) {
		bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
		svRedir.initialize(pageContext);
	}
	else
		{
			svRedir.setPageContext(pageContext); // initialized before
			bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
		}	
	
	  // Collected traces are written into the response body itself, ahead of any later output.
	  out.print(bnTrace.outputTraces());
	  out.print(svRedir.outputTraces());
      
	/*
	** Application object initializer 
	*/
	if (!bnApplication.getInitialized())
	{
		bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
		
		// Builds the config file path from the web application's real root. Example: root /srv/app
		// with / as separator gives /srv/app/WEB-INF/classes/config.txt; the separator is appended
		// only when the root lacks it.
		String strConfigFileLoc = pageContext.getServletContext().getRealPath("/");
		if (!strConfigFileLoc.endsWith(File.separator))
		{
			strConfigFileLoc += File.separator;
		}
		strConfigFileLoc += "WEB-INF" 
			+ File.separator + "classes" 
			+ File.separator + "config.txt";
		bnTrace.trace("SvcCommonObjects: config.txt is located at: " + strConfigFileLoc);	
		File sysFile = new File(strConfigFileLoc);
		// A missing or unreadable config file ends the request after the error redirect. This
		// happens before any RPX work, so nothing needs releasing.
		if (!sysFile.exists() || !sysFile.canRead())  
		{
			String strReason = 
				"SvcCommonObjects: config.txt does not exist or can't be read: " 
				+ strConfigFileLoc;
			svRedir.trace(strReason);				
			svRedir.showError(
				"The RequisiteWeb configuration file could not be read: " + strConfigFileLoc,
				"Login_Page.jsp");	

	  out.print(bnTrace.outputTraces());
	  out.print(svRedir.outputTraces());
      
			return;
		}
		// An initialization exception is only traced. The page continues with bnApplication still
		// uninitialized, and the next request tries again because the check runs each time.
		try
		{			
			bnApplication.setServletContext(application);			
			bnApplication.initialize(strConfigFileLoc);
			bnApplication.setBrowserBaseCaption("RequisiteWeb");
			bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");	
		}
		catch (Exception ex) {
			bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + ex);
		}		
	}

	  out.print(bnTrace.outputTraces());
	  out.print(bnApplication.outputTraces());
      
	/*
	** Resource object initializer 
	*/	
	if (!bnResource.getInitialized())  
	{
		bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
		try
		{
			bnResource.setServletContext(application);					
			bnResource.initialize(
				new Locale(
					bnApplication.getLocaleLanguage(), 
					bnApplication.getLocaleCountry()));
		}
		catch (Exception ex) {
			bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + ex);
		}				
	}	

	  out.print(bnTrace.outputTraces());
	  out.print(bnResource.outputTraces());
      
	/*
	** s_svRefresh object initializer 
	*/
	if (!svRefresh.getInitialized()) {
		bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
		svRefresh.initialize(pageContext);
	}
	else
		{
			svRefresh.setPageContext(pageContext); // initialized before
			bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
		}
	
	  out.print(bnTrace.outputTraces());
	  out.print(svRefresh.outputTraces());
      
	/*
	** svSession object initializer 
	*/
	if (!svSession.getInitialized()) {	
		bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
		svSession.initialize(pageContext);
	}
	else
		{
			svSession.setPageContext(pageContext); // initialized before
			bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
		}

	  out.print(bnTrace.outputTraces());
	  out.print(svSession.outputTraces());
      
	/*
	** bnHTMLUtils object initializer 
	*/
	if (!bnHTMLUtils.getInitialized()) {
		// bnHTMLUtils gets its context and session again here before initialize, so initialization
		// sees this request's session even on its first use.
		bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
		bnHTMLUtils.setServletContext(application);
		bnHTMLUtils.setSession(session);
		bnHTMLUtils.initialize();		
	}

	  out.print(bnTrace.outputTraces());
	  out.print(bnHTMLUtils.outputTraces());
      
	/*
	** svLocation object initializer 
	*/
	if (!svLocation.getInitialized()) {
		svLocation.initialize(pageContext);
	}
	else
		{
			svLocation.setPageContext(pageContext); // initialized before
		}
	
	// svGetParams is bound to this request's page context here, after the log lookup above has
	// already read through it.
	if (!svGetParams.getInitialized()) {
		svGetParams.initialize(pageContext);
	}
	else
		{
			svGetParams.setPageContext(pageContext); // initialized before
		}    	   	

	if (!svTabbedReqProps.getInitialized()) {
		svTabbedReqProps.initialize(pageContext);
	}
	else
		{
			svTabbedReqProps.setPageContext(pageContext);
		}    	   	

	/*
	** bnMainFrame object initializer 
	*/
	if (!bnMainFrame.getInitialized()){
		bnMainFrame.initialize();
	}
	else
		{
			bnMainFrame.processContentFrame(request, bnHelp);
		}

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
      
	/* First initialize the ReqPro pool manager object */
	/* only 1 per application; application-scope object */
	RPXPoolManager rpxPoolMgr = null;
	// One pool manager per application; the pools it hands out are keyed by project file path
	// further down.
	synchronized(application)
	{
		rpxPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
		if (rpxPoolMgr == null)
		{
			rpxPoolMgr = new RPXPoolManager();
			pageContext.setAttribute("s_bnRPXPoolMgr", rpxPoolMgr, PageContext.APPLICATION_SCOPE);
		}
	}
      
      out.write(_jsp_string1);
      
	ServProject svProj = null;
	synchronized(session)
	  {
	    svProj = (ServProject)pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
	    if (svProj == null)
	    {
		 svProj = new ServProject();		
		 pageContext.setAttribute("s_svProj", svProj, PageContext.SESSION_SCOPE);	
	    }
	  }
      
      out.write(_jsp_string1);
      
	ServUser svUser = null;	
	synchronized(session)
	{
		svUser = (ServUser)pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
		if (svUser == null)
		{
			svUser = new ServUser();
			pageContext.setAttribute("s_svUser", svUser, PageContext.SESSION_SCOPE);
		}
	}	
      
      out.write(_jsp_string1);
      
	ServPkgExplorer svPkgExplorer = null;
	synchronized(session)
	  {
		svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
		if (svPkgExplorer == null)
		{
			svPkgExplorer = new ServPkgExplorer();
			pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, PageContext.SESSION_SCOPE);
		}
	  }	
      
      out.write(_jsp_string9);
      
	bnApplication.getRPXUserID().trim();
	bnApplication.getRPXDomain().trim();
	bnApplication.getRPXServerName().trim();
	bnApplication.getRPXPassword().trim();
	
	svProj.setShowTraces(bnTrace.getShowTraces());
	
	svUser.setShowTraces(bnTrace.getShowTraces());
					
	svPkgExplorer.setShowTraces(bnTrace.getShowTraces());

	/* Get Install information and verify that we have a valid install type */
	String installType = "";
	// The install type must be exactly 1 or 2 after trimming. Any other value is sent to the catch
	// through IllegalStateException, and a null value reaches it through NullPointerException at
	// trim.
	try {
		installType = bnApplication.getRPXInstallType().trim();
		bnTrace.trace("SvcRPXObjects: install type: " + installType);
		if (!installType.equals("1") && !installType.equals("2")) {
			throw new IllegalStateException();
		}		
	}
	catch (Exception ex) {
		// Ends the request before any RPX instance is checked out, so there is nothing to release.
		svRedir.showError(bnResource.resStr(85500) + bnResource.resStr(85303), "");
		
	  out.print(svRedir.outputTraces());
	  out.print(bnTrace.outputTraces());
      
		return;
	}

	  out.print(bnTrace.outputTraces());
      
	// initialize ser* class
	ServReqWebServlet[] services = {svProj, svUser, svPkgExplorer};
	
	// Initializes or rebinds svProj, svUser and svPkgExplorer in array order, printing each one's
	// traces. If a service is still uninitialized afterwards, the page stops at once and later
	// services are not touched.
	for(int iObjIdx = 0; iObjIdx < services.length; iObjIdx++)
	  {
		ServReqWebServlet obj = services[iObjIdx];

		if (!obj.getInitialized())
		{
			bnTrace.trace("SvcRPXObjects: servlet " + iObjIdx + " is not initialized");
			obj.initialize(pageContext);
		}
		else
		{
			obj.setPageContext(pageContext);
			bnTrace.trace("SvcRPXObjects: servlet " + iObjIdx + " is initialized; reset page context");
		}		

		  out.print(bnTrace.outputTraces());
		  out.print(obj.outputTraces());
      
		if (!obj.getInitialized())
		{
			bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + iObjIdx);			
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
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string9);
      
	//Import document bean holding the source doc information that is needed
	//to format the new doc
BeanImportDoc bnImportDoc=null;
 // created once per session
  synchronized(session)
  {
	// Carries the source document and the format flag used only when fromDocImport is true.
	bnImportDoc = (BeanImportDoc)pageContext.getAttribute("s_bnImportDoc", PageContext.SESSION_SCOPE);
	if (bnImportDoc == null)
	{
		bnImportDoc = new BeanImportDoc();
		pageContext.setAttribute("s_bnImportDoc", bnImportDoc, PageContext.SESSION_SCOPE);
	}
  }
      
      out.write(_jsp_string1);
      
ServDoc svDoc = null;
  synchronized(session)
  {
    svDoc = (ServDoc)pageContext.getAttribute("s_svDoc", PageContext.SESSION_SCOPE);
    if (svDoc == null)
    {
	 svDoc = new ServDoc();	 
	 pageContext.setAttribute("s_svDoc", svDoc, PageContext.SESSION_SCOPE);
    }
  }
      
      out.write(_jsp_string1);
      
	BeanUtil bnUtil = null;
	synchronized(pageContext)
	{
		bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
		if (bnUtil == null) 
		{
			bnUtil = new BeanUtil();
			pageContext.setAttribute("p_bnUtil", bnUtil, PageContext.PAGE_SCOPE);			
		}		
	}
      
      out.write(_jsp_string9);
      out.write(_jsp_string1);
      
	bnTrace.trace("Trying to get the doc import flag");
	bnTrace.outputTraces();

	 // Any letter case of true selects import mode. It also adds fromDocImport=true to the error
	 // back page.
	 String importDocFlag = getParameter(pageContext, "fromDocImport");
	
	 int nPkgID;
	try{	
		// A missing or non-numeric PackageID makes Integer.parseInt throw NumberFormatException.
		// The page then shows an error with an empty back page; no RPX instance has been taken
		// yet.
		nPkgID = Integer.parseInt (getParameter(pageContext, "PackageID"));
	} catch (Exception e){
		bnTrace.trace("Exception occurred while getting the package key");
		bnTrace.outputTraces();
		svRedir.showError(bnResource.resStr(96900),"");
		return;
	}	
      
      out.write(_jsp_string9);
      
	String sRQSFilePath = svSession.getRQSFilePath() ;	
	// Sessions on the same project file share one pool. getRPX checks an instance out under this
	// page's name, and every exit from here on must hand it back through releaseRPXInstance with
	// the same pool, instance and name.
	RPXPool oRPXPool = rpxPoolMgr.getRPXPool(sRQSFilePath);

	String sThisServlet = "DocCreate_Ctl.jsp";
	RPXInstance oRPX = oRPXPool.getRPX(sThisServlet);
    
	Project project = oRPX.getProject();
	try {

	// A pooled instance may already hold an open project. It is then reused after re-reading its
	// info and switching its login to this session's user; otherwise the project is opened with
	// the session's credentials.
	if (project != null)
	{				
		svProj.readProjInfo(oRPX);	
		svProj.checkNchangeLoginUser(svSession.getUserID(), svSession.getUserPWD()); 

		svSession.setProjGUID(project.getGUID());
	} 
	else
	{
		// open project first time
		project = oRPX.openProject(
			sRQSFilePath, 
			svUser.userHostID(pageContext), 
			svSession.getUserID(), 
			svSession.getUserPWD(),
			svProj.getEnumRelProjOptionAsSpecified());
		
		svProj.readProjInfo(oRPX);	
		svSession.setProjGUID(project.getGUID());
	}
	
	} catch (Exception eOpen) {
		// Hands the instance back before rethrowing, so a failed open does not leave it checked
		// out of the pool.
		bnUtil.releaseRPXInstance(oRPXPool,oRPX,sThisServlet);
		throw eOpen;
	}

	synchronized(pageContext) {
		// Exposes the pool and instance to other code sharing this page context, under fixed
		// page-scope names.
		pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
		pageContext.setAttribute("oRPXInstance", oRPX, PageContext.PAGE_SCOPE);			
	}

	oRPX.getBeanRPX();
      
      out.write(_jsp_string9);
      
try
{
out.write(_jsp_string9);
    // Set the servlet context and init. 		
	svDoc.setShowTraces(bnTrace.getShowTraces());

	// ServDoc follows the same initialize-or-rebind rule as the services above, but its result is
	// not checked before use.
	if (!svDoc.getInitialized())
	{
		bnTrace.trace("SvcRPXObjects: servlet " + "s_svDoc" + "is not initialized");
		svDoc.initialize(pageContext);
	}
	else
	{
		svDoc.setPageContext(pageContext);
		bnTrace.trace("SvcRPXObjects: servlet " + "s_svDoc" + " is initialized; reset page context");
	}   
	  
	  out.print(bnTrace.outputTraces());
	  out.print(svDoc.outputTraces());
      
out.write(_jsp_string1);

	// Get the rpx document
	Application oRPXDocument = oRPX.getBeanRPX().getSOPI().getWebDoc();

	// page to return to when the document can't be created
	String strBkUpPage = bnMainFrame.getDocURL(18, "PkgKey=" + nPkgID + "&haveNewDocInfo=true");
	// Every error below returns to this page for package nPkgID with haveNewDocInfo=true. For
	// example, package 12 gives PkgKey=12&haveNewDocInfo=true, with &fromDocImport=true appended
	// in import mode.
	if (importDocFlag != null && importDocFlag.equalsIgnoreCase("true"))
	{
		strBkUpPage = strBkUpPage + "&fromDocImport=true";
	}

			//Check whether user selected the any document type or not
			String sDocType = getParameter(pageContext, "lstDocTypes");
			// A value of only whitespace counts as no selection.
			if (sDocType == null || sDocType.trim().length() == 0) {

				bnUtil.releaseRPXInstance(oRPXPool,oRPX,sThisServlet);

				bnTrace.trace("Document type is not selected");
				bnTrace.outputTraces();
				saveCreateDocInfoInSession(pageContext, session);	
				svRedir.showError(bnResource.resStr(99100),
								  strBkUpPage);						
				return;	
			}

			_DocType rpDocType;
			try
			{
			    bnTrace.trace("Doc type key is" + sDocType);
				// Looks the type up from the raw lstDocTypes value. Any failure, such as an
				// unknown value, shows resource text 99101 with the exception's text appended.
				rpDocType = project.getDocType(sDocType,1);
			}
			catch (Exception e)
			{
				bnUtil.releaseRPXInstance(oRPXPool,oRPX,sThisServlet);
				bnTrace.trace("Exception occurred while getting the document type");
				bnTrace.outputTraces();
				saveCreateDocInfoInSession(pageContext, session);
				svRedir.showError(bnResource.resStr(99101) + e,strBkUpPage);						
				return;			
			}

			bnTrace.trace("Permissions for doc type are " + project.getPermissionsForDocType(rpDocType.getKey()));
			bnTrace.outputTraces();
		
			// With security on, a permission value below 7 for this type refuses creation. With
			// security off, the permission check is skipped entirely.
			if (project.isSecurityEnabled() && project.getPermissionsForDocType(rpDocType.getKey()) < 7)
			{
				bnUtil.releaseRPXInstance(oRPXPool,oRPX,sThisServlet);

				bnTrace.trace("Doesn't have the permissions to create the document");
				bnTrace.outputTraces();
				saveCreateDocInfoInSession(pageContext, session);	
				svRedir.showError(bnResource.resStr(99102) +
										  " " + rpDocType.getName(),
					  strBkUpPage);						
				return;	
			}

			// Lets get all the documents			
			 _Documents oRPXDocuments = project.getDocuments();

			// Refreshed before the name and file lookups below, so they run against the
			// collection's current contents.
			oRPXDocuments.Refresh();
		
			String docName = getParameter(pageContext, "docName");

			if(docName == null || docName.trim().length() == 0)
			{
				bnUtil.releaseRPXInstance(oRPXPool,oRPX,sThisServlet);

				bnTrace.trace("Doc name is empty");
				bnTrace.outputTraces();
				saveCreateDocInfoInSession(pageContext, session);	
				svRedir.showError(bnResource.resStr(99103),
								  strBkUpPage);						
				return;	
			}

			_Document _rpDoc = null;
			try
			{
				// look the document up by name
				_rpDoc = oRPXDocuments.getItem(docName.trim(), 3);			        				
				bnTrace.trace("Got the document with the same name, we can't create the document with same name");	
				bnTrace.outputTraces();
			}
			catch(Exception e)
			{
				bnTrace.trace("Exception occurred while getting the document by name" + docName);	
				bnTrace.outputTraces();
			}			
			
			if(_rpDoc != null)
			{
				bnUtil.releaseRPXInstance(oRPXPool,oRPX,sThisServlet);
		
				bnTrace.trace("Document name is already used by an other document");
				bnTrace.outputTraces();
				saveCreateDocInfoInSession(pageContext, session);	
				
				Object[] args = { docName };	
				// The document name fills the resource message's first placeholder, and a second
				// resource line follows after an HTML break.
				String errMessage = MessageFormat.format(bnResource.resStr(99104),
													args) + 
									"<BR>" + bnResource.resStr(99106);

				svRedir.showError(errMessage, strBkUpPage);						
					return;	
			}

			String docDesc=getParameter(pageContext, "docDesc");
			// An absent description becomes an empty string, so Add always receives a non-null
			// value.
			if(docDesc== null)
			{
				docDesc="";
			}

			//Check for the doc file name
			String docFile = getParameter(pageContext,"docFile");
		    String docFullPath = null;		
		    
			if(docFile == null || docFile.trim().length() == 0)
			{
				bnUtil.releaseRPXInstance(oRPXPool,oRPX,sThisServlet);

				bnTrace.trace("Doc file name is empty");
				bnTrace.outputTraces();
				saveCreateDocInfoInSession(pageContext, session);	
				svRedir.showError(bnResource.resStr(99107),
								  strBkUpPage);						
				return;	
			}
		    
			// All file checks from here on use the trimmed name.
			docFile = docFile.trim();
			// Checked on the trimmed name: .spec and spec. are refused, while spec.doc passes and
			// gets its extension replaced further down.
			if(docFile.endsWith(".") ||docFile.startsWith("."))
			{
				//Document name has periods at the start or end of the document name
				bnUtil.releaseRPXInstance(oRPXPool,oRPX,sThisServlet);

				bnTrace.trace("Document name has leading or trailing periods ");
				bnTrace.outputTraces();
				saveCreateDocInfoInSession(pageContext, session);	
				svRedir.showError(bnResource.resStr(99108),
								  strBkUpPage);						
				return;	
			}
		
			String inValidChars= "\\,/,:,*,?,\",<,>,|";
			String inValidCharsForErrMessage= "\\ / : * ? \" < > |";
			// The delimiter string also contains commas, so a comma counts as a forbidden
			// character too. Delimiters are returned as tokens, so a name with a forbidden
			// character next to other text gives more than one token. Example: a:b gives a, : and
			// b, three tokens, and is refused; report gives one token and passes.
			StringTokenizer strToken = new StringTokenizer(docFile,inValidChars,true);
			bnTrace.trace("No of tokens in invalid file characters tokens are" + strToken.countTokens());
			bnTrace.outputTraces();
			if( strToken.countTokens() >1)
			{
				bnUtil.releaseRPXInstance(oRPXPool,oRPX,sThisServlet);

				//Document name has invalid characters
				saveCreateDocInfoInSession(pageContext, session);	
				svRedir.showError(bnResource.resStr(99121) + "<BR>" + inValidCharsForErrMessage,
								  strBkUpPage);						
				return;	
			}
			inValidChars = "%";
			// Same token test for the percent sign: 50%off gives three tokens and is refused.
			strToken = new StringTokenizer(docFile,inValidChars,true);
			bnTrace.trace("No of tokens in restricted HTML characters tokens are" + strToken.countTokens());
			bnTrace.outputTraces();
			if( strToken.countTokens() >1)
			{
				bnUtil.releaseRPXInstance(oRPXPool,oRPX,sThisServlet);

				//Document name has invalid characters
				saveCreateDocInfoInSession(pageContext, session);	
				svRedir.showError(bnResource.resStr(99120) + "<BR>" + inValidChars,
								  strBkUpPage);						
				return;	
			}
			
			_rpDoc = null;
			try
			{
				// look the document up by file name
				_rpDoc = oRPXDocuments.getItem(docFile.trim(), 4);			        				
				bnTrace.trace("Got the document with the same name, we can't create the document with same file name");	
				bnTrace.outputTraces();
			}
			catch(Exception e)
			{
				bnTrace.trace("Exception occurred while getting the document by file name" + docName);	
				bnTrace.outputTraces();
			}
			
			if(_rpDoc != null)
			{
				bnUtil.releaseRPXInstance(oRPXPool,oRPX,sThisServlet);

				bnTrace.trace("Document file name is already used by an other document");
				bnTrace.outputTraces();
				saveCreateDocInfoInSession(pageContext, session);	
				Object[] args = { docFile };	
				String errMessage = MessageFormat.format(bnResource.resStr(99113),
													args) +
									"<BR>" + bnResource.resStr(99115);

				svRedir.showError(errMessage , strBkUpPage);						
					return;	
			}

			//Doc Folder location
			String docFileDirectory = getParameter(pageContext,"docFileDir");
			// An empty directory is refused here; a non-empty one is trimmed and then checked for
			// existence, and created if asked, further down.
			if(docFileDirectory == null || docFileDirectory.trim().length() == 0)
			{
				bnUtil.releaseRPXInstance(oRPXPool,oRPX,sThisServlet);

				bnTrace.trace("Doc file directory is empty");
				bnTrace.outputTraces();
				saveCreateDocInfoInSession(pageContext, session);	
				svRedir.showError(bnResource.resStr(99109),
								  strBkUpPage);						
				return;	
			}
			else
			{
				bnTrace.trace("Check whether the directory is valid and can write to it");
				bnTrace.outputTraces();

				docFileDirectory= docFileDirectory.trim();
				File docDir = new File(docFileDirectory);

				bnTrace.trace("File name is " +docFile);
				
				int nExtenPos = 0;	
				// indexOf finds the first period, so everything from it on is dropped: plan.v2.doc
				// becomes plan, then plan plus a period and the type's extension. Position 0
				// cannot occur, because leading periods were refused above.
				nExtenPos = docFile.indexOf(".");
				if(nExtenPos > 0 )
				{
					//drop the extension, the doc type extension is used instead
					bnTrace.trace("File name does have the file extension, so replace it with the doc type file extension ");
					bnTrace.outputTraces();
					docFile = docFile.substring(0,nExtenPos);
					bnTrace.trace("File name after substring is " +docFile);
				}
				bnTrace.outputTraces();
				docFile = docFile + "." + rpDocType.getExtension();
				
				bnTrace.trace("File name after doc type extension " +docFile);
				// Adds a separator only when the directory lacks a trailing one. For example, with
				// / as separator, /data/docs and /data/docs/ both give /data/docs/plan plus the
				// extension.
				if(docFileDirectory.endsWith(File.separator))
				{
					docFullPath = docFileDirectory +  docFile;
				}
				else
				{
					docFullPath = docFileDirectory +  File.separator + docFile;					
				}
				
				bnTrace.trace("Document full path is " +docFullPath);
				byte[] docPathUtf8Val = docFullPath.getBytes("UTF8");

				// Counts UTF-8 bytes, not characters, so non-ASCII characters take two to four
				// bytes each. An all-ASCII path of 255 characters passes, while 256 is refused.
				if(docPathUtf8Val.length > 255)
				{
					bnUtil.releaseRPXInstance(oRPXPool,oRPX,sThisServlet);

					Object[] args = { docFullPath };	
					String errMessage = MessageFormat.format(
														bnResource.resStr(99123),
														args) +
										"<BR>" + bnResource.resStr(99125);

					saveCreateDocInfoInSession(pageContext, session);	

					svRedir.showError(errMessage , strBkUpPage);						
						return;	
				}
				
				//if the directory does not exist then create all the directories
				if(!docDir.exists())
				{
					File createDocDir = null;
					bnTrace.trace("Directory does not exist, checking for the create dirs check box");
					bnTrace.outputTraces();
					
					String createDirectory = getParameter(pageContext,"createDir");
					// Missing directories are created only when the createDir parameter is
					// non-empty; otherwise the request ends with an error.
					if(createDirectory== null || createDirectory.trim().length() == 0)
					{
						//Checkbox is not clicked
						bnUtil.releaseRPXInstance(oRPXPool,oRPX,sThisServlet);

						bnTrace.trace("User doesn't check the create dirs check box");
						bnTrace.outputTraces();
						saveCreateDocInfoInSession(pageContext, session);
						svRedir.showError(bnResource.resStr(99110),
								  strBkUpPage);						
						return;	
					}

					// Find the nearest existing parent directory
					boolean docDirExists = false;
					// Walks up from the target directory toward its first existing ancestor, one
					// separator at a time. That ancestor must exist before mkdirs is attempted.
					String tempDocFileDirs = docFileDirectory;

					if(docFileDirectory.endsWith(File.separator))
					{
						// Drops one trailing separator so the first step up strips a real path
						// segment. With \ as separator, C:\docs\new\ becomes C:\docs\new.
						tempDocFileDirs = docFileDirectory.substring(0, docFileDirectory.lastIndexOf(File.separator));
					}
					
					int nLastDocPathSepIndex =-1;
					boolean isUncPath = false;
					// A path that starts with the separator, such as \\host\share\dir, is marked
					// so the walk stops at the host part.
					if(tempDocFileDirs.startsWith(File.separator))
					{
						bnTrace.trace("Looks like path is a UNC path");
						isUncPath = true;
					}

					// docDirExists is only the loop's exit flag. It is also set when no further
					// parent remains, so the ancestor's real existence is checked again after the
					// loop.
					while(docDirExists != true)
					{
						File tempDocDir =null ;
						nLastDocPathSepIndex = tempDocFileDirs.lastIndexOf(File.separator);

						bnTrace.trace("in while loop, path is " + tempDocFileDirs + " last index of " +
							  			File.separator+ " is" + nLastDocPathSepIndex );
	
						// Trace with \ as separator and C:\docs\new\sub missing. The walk strips
						// to C:\docs\new; if that is missing, it strips to C:\docs. If C:\docs
						// exists, the loop ends there.
						if(nLastDocPathSepIndex > 0)
						{
							bnTrace.trace("Doc dir before substring " + tempDocFileDirs);
							//get the parent directory
							tempDocFileDirs = tempDocFileDirs.substring(0,nLastDocPathSepIndex);
							bnTrace.trace("Doc dir after substring " + tempDocFileDirs );

							tempDocDir= new File(tempDocFileDirs);

							docDirExists = tempDocDir.exists();
							nLastDocPathSepIndex = tempDocFileDirs.lastIndexOf(File.separator);
							bnTrace.outputTraces();
							// The walk stops when the remaining path has no separator past index
							// 0, or for a path starting with the separator when only \\host is
							// left, where the last separator sits at index 1. Example:
							// \\host\share becomes \\host and stops.
							if((isUncPath && nLastDocPathSepIndex ==1)||nLastDocPathSepIndex <=0)
							{
								// no further parent: only the UNC host or the root is left
								bnTrace.trace("Looks like dir is not valid, the last index of path sep" +  
												nLastDocPathSepIndex);
								docDirExists = true;
								continue;							
							}
							bnTrace.outputTraces();
						}
						else
						{
							//could not find File.separator
							docDirExists = true;				
						}
					}
					
					// The directory where the walk stopped must exist. Otherwise the entered path
					// cannot be built under any existing directory, and the request is refused.
					createDocDir = new File(tempDocFileDirs);
					if(!createDocDir.exists())
					{
						bnUtil.releaseRPXInstance(oRPXPool,oRPX,sThisServlet);

						bnTrace.trace("Directory path is invalid");
						bnTrace.outputTraces();
						saveCreateDocInfoInSession(pageContext, session);
						svRedir.showError(bnResource.resStr(99111),
								  strBkUpPage);						
						return;	
					}
					bnTrace.trace(" can write to dir" + createDocDir.canWrite());

					bnTrace.trace("Create the directories");
					bnTrace.outputTraces();

					// mkdirs creates every missing level down to the target. A false return, for
					// example from missing write permission, ends the request with the stopping
					// directory named in the message.
					boolean retVal = docDir.mkdirs();
					if(!retVal)
					{
						bnUtil.releaseRPXInstance(oRPXPool,oRPX,sThisServlet);

						//Couldn't be able to create dirs
						bnTrace.trace("Couldn't create the directories");
						bnTrace.outputTraces();
						saveCreateDocInfoInSession(pageContext, session);
						svRedir.showError(bnResource.resStr(99112) +
											" " + tempDocFileDirs +
											", verify that the path entered is valid and also verify the permissions.",
							  strBkUpPage);						
						return;	
					}
				}
				//Check whether file exists or not
				File docFileCheck = new File(docFullPath);
				// Runs whether or not the directory was just created. A file already on disk at
				// the final path, with the type's extension, blocks creation even when no project
				// document uses that name.
				if(docFileCheck.exists())
				{
					bnUtil.releaseRPXInstance(oRPXPool,oRPX,sThisServlet);

					bnTrace.trace("Document file name is already used by an other document");
					bnTrace.outputTraces();
					saveCreateDocInfoInSession(pageContext, session);	
					Object[] args = { docFile };	
					String errMessage = MessageFormat.format(bnResource.resStr(99114),
														args) +
										"<BR>" + bnResource.resStr(99115);

					svRedir.showError(errMessage, strBkUpPage);						
						return;	
				}
			}
	
			bnTrace.trace("Trying to Add the new doc to database ");
			bnTrace.outputTraces();
			// tell RqWebDoc.dll to create a template file using path, docType
			try
			{
			        bnTrace.trace("Trying to create the document in RqWebDoc.dll");
					bnTrace.outputTraces();
					
					// Import mode copies the session's source document into the new path and
					// applies the type's template, using the stored format flag. Otherwise an
					// empty document of the chosen type is created there.
					if(importDocFlag != null && importDocFlag.equalsIgnoreCase("true") ){						
						oRPXDocument.ImportDocAndApplyTemplate(docFullPath,rpDocType,
												bnImportDoc.getSourceDoc(),bnImportDoc.getApplyDocTypeFormatFalg());								
					}
					else{
							oRPXDocument.CreateNewDocument(docFullPath,rpDocType);							
					}
			}
			catch (Exception ex)
			{
				bnUtil.releaseRPXInstance(oRPXPool,oRPX,sThisServlet);

				bnTrace.trace("Exception occurred while creating the new document in RqWebDoc.dll");
				bnTrace.outputTraces();
				// The file may already be partly or fully written, so it is removed before the
				// form is shown again.
				revertCreateDoc(docFullPath);
				saveCreateDocInfoInSession(pageContext, session);	
				svRedir.showError("" + ex, strBkUpPage);						
				return;
			}
					
			Document oNewRPXDocument;
			int nNewDocKey;
			try
			{
				bnTrace.trace("Creating the doc with name =" + docName + " File name" + docFullPath + " Doc Type Key " +
							  sDocType + " Doc description " + docDesc);
				bnTrace.outputTraces();

				// Registers the document with its trimmed file name, the raw type value from the
				// form and the description. Add throwing, package placement failing and Save
				// throwing all end in file removal and an error.
				_Document _oNewRPXDocument = oRPXDocuments.Add(docName,
								docFullPath,
								sDocType,
								1,
								docDesc);
						
				bnTrace.trace("New doc key is: " + _oNewRPXDocument.getKey());
				oNewRPXDocument = new Document(_oNewRPXDocument);
								
				/*
				** Put the newly created doc in a respective package. 
				*/	
				if(svPkgExplorer.getRootPackageID() != nPkgID)
				{
					try
					{
						// Any package other than the explorer's root is looked up through the
						// explorer by nPkgID. A failure there deletes the new file, but the
						// document already added to the collection is not removed here.
						svPkgExplorer.getIPackage(pageContext, nPkgID).AddElement(oNewRPXDocument , 5 , 2);
					}
					catch(Exception ex)
					{
						bnUtil.releaseRPXInstance(oRPXPool,oRPX,sThisServlet);

						bnTrace.trace("Unable to add the doc to the package id " + nPkgID);
						bnTrace.outputTraces();
									
						revertCreateDoc(docFullPath);
						saveCreateDocInfoInSession(pageContext, session);	
						svRedir.showError(bnResource.resStr(85709) + ex,
										strBkUpPage);						
						return;							
					}
				}
				else
				{
					bnTrace.trace("Adding document to the root package ");
							
					try
					{
						bnTrace.trace("Adding the doc to the package Lookup_Object " + 5 +
										" to the package elem type " + 2);

						bnTrace.outputTraces();
												
						// The root package comes from the project itself rather than from the
						// explorer lookup used for other packages.
						project.GetRootPackage(false).AddElement(oNewRPXDocument , 5 , 2);
					}
					catch (Exception ex)
					{
						bnUtil.releaseRPXInstance(oRPXPool,oRPX,sThisServlet);

						revertCreateDoc(docFullPath);
						saveCreateDocInfoInSession(pageContext, session);	
						svRedir.showError(bnResource.resStr(85709) +
										"<BR>" +
										 ex,
										strBkUpPage);					
						return;								
					}	
				}
						
				// Save the new document to get key
				oNewRPXDocument.Save();
						
				// The key is read after Save; it is used both for the explorer selection and for
				// the redirect URL.
				nNewDocKey = oNewRPXDocument.getKey();
			}
			catch(Exception e)
			{
				// Catches failures from Add, from the document wrapper and from Save, all with the
				// same file removal and error text 99116.
				bnUtil.releaseRPXInstance(oRPXPool,oRPX,sThisServlet);

				//Trying to add the new created document and add them to package.
				bnTrace.trace("Exception occurred while getting the document type");
				bnTrace.outputTraces();
				revertCreateDoc(docFullPath);
				saveCreateDocInfoInSession(pageContext, session);	
				svRedir.showError(bnResource.resStr(99116) + 
									"<BR>" + 
									e,
									strBkUpPage);
				return;
			}
			
			// Explorer refresh failures are only traced. By this point the document is saved, so
			// the redirect to it still takes place.
			try
			{
				bnTrace.trace("Re expanding the package");
				bnTrace.outputTraces();
			
				// Marks the current explorer item as a node of type 2 with the new document's key
				// inside package nPkgID, before the package is re-expanded.
				svPkgExplorer.setCurrNodeType(2);
			
				svPkgExplorer.setCurrContents(nPkgID,nNewDocKey); 
				svPkgExplorer.reExpandPkg(pageContext,nPkgID);
			
				if(nPkgID !=svPkgExplorer.getRootPackageID())
				{
					// For a non-root package, a second re-expansion uses the key returned by that
					// package's getPackageKey.
					svPkgExplorer.reExpandPkg(pageContext,svPkgExplorer.getPackage(pageContext, nPkgID).getPackageKey());
				}

				// Selects the new document in the explorer, then syncs the package browser to that
				// selection.
				svPkgExplorer.setSyncItem(nNewDocKey, 2);
				//Set the package URL and the browser
				svPkgExplorer.syncPkgBrowser(pageContext);
			}
			catch (Exception ex)
			{
				//ignore exception
				bnTrace.trace("Exception occured while re expanding the package" + ex);
				bnTrace.outputTraces();					
			}

			// Continue on to doc prop page of the newly created document
			String goToDocUrl = bnMainFrame.getDocURL(1, "DocKey=" + nNewDocKey); 

			// delete the generated copies of the new doc
			String genDocFile = svDoc.getRPXDocPath() + oNewRPXDocument.getFilename() + "." + oNewRPXDocument.getFileExtension();
			bnTrace.trace("new file delete from gendoc" + genDocFile);	
			// Removes stale copies of the new document from the ServDoc document path, one with
			// the document's own extension and one as .html. File.delete returns false without
			// throwing when a copy is absent, so a missing copy is fine.
			new File(genDocFile).delete();
			
			File genDocHtmHtmFile = new File(svDoc.getRPXDocPath() + oNewRPXDocument.getFilename() + ".html");	
			bnTrace.trace("html file to be deleted" + svDoc.getRPXDocPath() + oNewRPXDocument.getFilename() + ".html");	
				genDocHtmHtmFile.delete();

			bnTrace.outputTraces();		

			// Issues the redirect to the new document's page; the RPX instance is handed back only
			// afterwards.
			svRedir.reqWebReDir(goToDocUrl);
out.write(_jsp_string1);
			bnUtil.releaseRPXInstance(oRPXPool,oRPX,sThisServlet);
}
catch (Exception e)
{
	// Handles any exception escaping the creation block: it hands the instance back if one is
	// held, then rethrows to the page-level handler.
	if(oRPX != null)
	{
		bnUtil.releaseRPXInstance(oRPXPool,oRPX,sThisServlet);
	}
	throw e;
}
		}
		else
		{
			// If the packageexplorer used as non-display frame, do not redir
			// If it is from the menu do not redir
			if(isPkgExplorerNonDisplay(request) 
				|| isPopup(request)
				|| isMenu(request)
				|| isNotValid(request))
			{			
      
      // Popups, menus, the hidden explorer and non-valid pages get a script page. It moves the
      // opener's top window to the login page and closes the popup, or moves this window's top if
      // there is no opener.
      out.write(_jsp_string2);
      out.write(_jsp_string3);
      out.write(_jsp_string4);
      
		}
		else if (isCtl(request))
		{
      
      out.write(_jsp_string5);
      
				// Server-side forward to the login page, so the browser keeps this request's URL.
				pageContext.forward("Login_Page.jsp");
		}
		else{
							
			// Remembers the requested URL so it can be reopened after login. Only the first
			// showMainFrame=true is removed, so /app/X.jsp with query showMainFrame=true&a=1 is
			// stored as /app/X.jsp?&a=1.
			String s_sRequestPage = request.getRequestURI();
			
			if(request.getQueryString() != null){
				
				s_sRequestPage += "?" + request.getQueryString() ;
			}
			
			//Removing the unwanted showMainFrame=true
			session.setAttribute("s_sRequestPage", s_sRequestPage.replaceFirst("showMainFrame=true", ""));
      
      out.write(_jsp_string6);
      out.write(_jsp_string7);
      // The query string is escaped for the single-quoted script literal it lands in, after the
      // login page name.
      out.print(escapeJsString("?" + request.getQueryString()));
      out.write(_jsp_string8);
      
		}
    	}
   }
   catch (Throwable t) {

	    	// SkipPageException is used to transfer control; the page ends.
		if (!(t instanceof SkipPageException)){
			// Any Throwable other than SkipPageException ends up here. Buffered output is
			// discarded first, so the error handling starts from an empty response body.
			out = _jspx_out;
			if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
			if (pageContext != null) {
				pageContext.handlePageException(t);
			}
		}
	else {
	      // A SkipPageException only ends the page; the WebSphere subtype can also print its stack
	      // trace when tracing is enabled.
	      if (t instanceof WsSkipPageException) {
	      	WsSkipPageException ws_skip_t = (WsSkipPageException) t;
	      	ws_skip_t.printStackTraceIfTraceEnabled();
	      }
	    }
    } finally {
	if (factory != null) {
	    // Always returns the page context to the factory, on both normal returns and exceptions.
	    factory.releasePageContext(pageContext);
	}
    }
  }
}
