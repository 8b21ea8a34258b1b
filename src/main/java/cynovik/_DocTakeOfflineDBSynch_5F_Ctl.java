/*
 * Takes a document offline after writing the database's pending changes into its file. For a
 * logged-in session it first finds or creates shared helper objects in application, session and
 * page scope, and either initializes each one or points it at the current page context. It then
 * borrows an RPX instance from a pool keyed by the session's project file path, and opens or
 * reuses the project. It copies the document to a "~bk" file, locks that copy and calls
 * SyncDBPending; if the sync throws, it restores the original from the copy, and on success it
 * renames the copy to "BAK" and redirects to the document view. A session that is not logged in
 * gets a self-closing login script, a forward to the login page, or a login redirect that
 * remembers the requested page.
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
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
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
import com.bravoria.reqweb.webdoc.FileLock;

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

public final class _DocTakeOfflineDBSynch_5F_Ctl extends HttpJspBase implements JspClassInformation {
	/**
	 * Page entries returned by getDependants; each is a page path followed by '^'-separated
	 * fields.
	 */
	private static String[] dependants = new String[6];
	private static String classVersion = new String("6.0.2.0");
	private static boolean isDebugClassFile = false;

	static {
		dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
		dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
		dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
		dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
		dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
		dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
	}

	public String[] getDependants() {
		return dependants;
	}

	public String getVersionInformation() {
		return classVersion;
	}

	public boolean isDebugClassFile() {
			return isDebugClassFile;
	}

	/**
	 * Used only in the logged-out branch; a URI containing any of the five markers gets the script
	 * page that sends the opener to the login page and closes the window. For example
	 * "/app/ReqTabbedProp_Ctl.jsp" matches here.
	 */
	private static boolean isPopup(HttpServletRequest request)
	{
		String strRequestURI = request.getRequestURI();
		return strRequestURI.indexOf("Browser") != -1
	   		   || strRequestURI.indexOf("Popup") != -1
	   		   || strRequestURI.indexOf("ReqCreateFromAM_Ctl") != -1
	   		   || strRequestURI.indexOf("ReqTabbedProp_Ctl") != -1
	   		   || strRequestURI.indexOf("CQIntHandler_Ctl") != -1;
	}

	private static boolean isMenu(HttpServletRequest request)
	{
	   return request.getRequestURI().indexOf("_Menu.jsp") != -1;
	}

	/**
	 * Checked only after isPopup, isMenu and the other tests have failed. That is why
	 * "/app/ReqTabbedProp_Ctl.jsp" takes the popup branch even though it also contains "_Ctl.jsp".
	 */
	private static boolean isCtl(HttpServletRequest request)
	{
	   return request.getRequestURI().indexOf("_Ctl.jsp") != -1;
	}

	private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
	{
	   return request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1;
	}

	/**
	 * True for any main-frame URI, or for any query string containing "Export". The null check
	 * comes first because getQueryString returns null when the request has no query part.
	 */
	private static boolean isNotValid(HttpServletRequest request) {
		return (request.getRequestURI().indexOf("MainFrame.jsp") != -1
			  || (request.getQueryString() != null
			  		&& request.getQueryString().indexOf("Export") !=-1));
	}

	/**
	 * Reads parameters through the session-scoped ServGetParams, not from the request directly. It
	 * therefore needs "s_svGetParams" to be in the session; inside _jspService that object is
	 * created before the first call here.
	 */
	private static String getParameter(PageContext pageContext, String strName) {
		ServGetParams svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE);
		return svGetParams.getParameter(pageContext,	strName);
	}

	private static String[] getParameterValues(PageContext pageContext, String strName) {
		ServGetParams svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE);
		return svGetParams.getParameterValues(pageContext, strName);
	}

	// Escapes a value for use inside a single-quoted JavaScript string in a script block
	private static String escapeJsString(String value) {
		// Each listed character is replaced by its escape and the rest are copied unchanged, so
		// a'b<c becomes a\'b\x3cc. Hex-escaping angle brackets keeps a value containing
		// "</script>" from closing the surrounding script block. A null value would throw at
		// value.length(), but the only caller passes a string concatenation, which is never null.
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '\\': buffer.append("\\\\"); break;
			case '\'': buffer.append("\\'"); break;
			case '"': buffer.append("\\\""); break;
			case '<': buffer.append("\\x3c"); break;
			case '>': buffer.append("\\x3e"); break;
			case '\r': buffer.append("\\r"); break;
			case '\n': buffer.append("\\n"); break;
			default: buffer.append(c);
			}
		}
		return buffer.toString();
	}

	/**
	 * Puts the pre-sync copy back in place of the document: oldFile is the document path and
	 * newFile is the "~bk" copy. A failed delete is reported through showError, and the method
	 * still goes on to release the lock and try the rename. Any exception is caught and shown as
	 * message 97505 with the exception text.
	 */
	private static void restoreOriginalDoc(File oldFile, File newFile, ServRedir svRedir, BeanTrace bnTrace, String docURL, FileLock lock, BeanResource bResource) {

		try {
		if(oldFile.exists()) { // Original doc exists
			bnTrace.trace("Original doc already exists, so try to delete it");
			bnTrace.outputTraces();
			if( !oldFile.delete()) {
			// Unsuccessful in deleting the original file
			bnTrace.trace("Unsuccessful in deleting the original file, so that we can rename the back up file to original file");
			bnTrace.outputTraces();
			svRedir.showError(bResource.resStr(97500) + "<BR>" + bResource.resStr(97501),
							  docURL);
			}
		}
		else {
			bnTrace.trace("Original doc doesn't exists, so no need to delete");
			bnTrace.outputTraces();
		}

		bnTrace.trace("Trying to reelease the lock of back up file in restoreOriginalFile()");
		bnTrace.outputTraces();
		try {
			// Assigning null here clears only this parameter. The caller's own reference stays
			// set, so the caller's finally block calls release on the same lock again.
			if (lock != null) {
				lock.release();
				lock = null;
			}
		}
		catch (Exception e)
		{
			bnTrace.trace("Exception occured in BringOnlineConf_Ctl.jsp while release of lock in restoreOriginalFile()"+ e);
			lock = null;
			bnTrace.outputTraces();
		}
		bnTrace.trace("lock of back up file released in restoreOriginalFile()");
		// Try to rename the backupfile to original file
		bnTrace.trace("Trying to rename the back up file to original file");
		bnTrace.outputTraces();
		// The lock on the backup is released before this rename is attempted. If renameTo returns
		// false, the document path may be left empty, and the error lists three resource messages.
		if(!newFile.renameTo(oldFile)) { // Unsuccessful in renaming the ~bk to original doc
			bnTrace.trace("Unsuccessful in renaming the ~bk to original doc");
			bnTrace.outputTraces();
			svRedir.showError(bResource.resStr(97502) + "<BR>" + bResource.resStr(97503)+ "<BR>" + bResource.resStr(97504),
											  docURL);
		}
		bnTrace.trace("Restored original file");
		bnTrace.outputTraces();
		}
		catch (Exception e) { // Exception occured
			bnTrace.trace("Exception occured while restoring the original doc" + e);
			bnTrace.outputTraces();
			svRedir.showError(bResource.resStr(97505) + e,
							  docURL);
		}

	}

	private static final char _jsp_string_0[] = "\r\n".toCharArray();
	/**
	 * Markup for the logged-out popup case: on load, the script sends the opener's top window to
	 * Login_Page.jsp and closes this window, or moves this window's top frame when there is no
	 * opener.
	 */
	private static final char _jsp_string_1[] = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
	private static final char _jsp_string_2[] = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
	private static final char _jsp_string_3[] = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
	private static final char _jsp_string_4[] = " ".toCharArray();
	private static final char _jsp_string_5[] = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
	/**
	 * This fragment ends inside the quoted Login_Page.jsp URL. The escaped query string is printed
	 * between it and the next fragment, so the query becomes part of that URL.
	 */
	private static final char _jsp_string_6[] = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
	private static final char _jsp_string_7[] = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
	private static final char _jsp_string_8[] = "\r\n\r\n".toCharArray();
	private static final char _jsp_string_9[] = "\r\n\t\t\r\n".toCharArray();
	private static final char _jsp_string_10[] = " \r\n".toCharArray();
	private static ProtectedFunctionMapper  _jspx_fnmap_0= null;


	public void _jspService(HttpServletRequest request, HttpServletResponse response)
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
			// The arguments are: no error page, a session required, an 8192-character buffer, and
			// autoflush. The final catch relies on this buffer to discard partial output before
			// handling the exception.
			pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
			application = pageContext.getServletContext();
			pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

 // IE gets NO-CACHE, other browsers NO-STORE

			response.setContentType("text/html;charset=UTF-8");
			// The request encoding is set before any parameter is read, as the servlet API
			// requires, so that DocKey, SUBMIT and log are decoded as UTF-8.
			request.setCharacterEncoding("UTF-8");
			String userAgent = request.getHeader("USER-AGENT");
			// A missing User-Agent header is treated as non-IE and gets NO-STORE.
			if (userAgent!=null && userAgent.indexOf("MSIE") != -1) {
			response.setHeader ("CACHE-CONTROL", "NO-CACHE");
			}
			else {
				response.setHeader ("CACHE-CONTROL", "NO-STORE");
			}

      out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  // A missing or false "s_bLogin" attribute sends the request to the logged-out branch, which
  // builds none of the objects below.
  Boolean b_session_login = (Boolean) session.getAttribute("s_bLogin");

 if (b_session_login != null && b_session_login.booleanValue()) { // check for session active
      out.write(_jsp_string_8);
  out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  out.write(_jsp_string_8);
  out.write(_jsp_string_0);
  // Helpers are fetched from their scope and created if absent. Application- and session-scope
  // creation is synchronized on that scope object, so two concurrent first requests cannot store
  // two different instances. Key prefixes follow the scope: g_ for application, s_ for session, p_
  // for page.
  BeanApplication bnApplication;
/*
** BeanApplication object
*/
synchronized (application)
{
	bnApplication = (BeanApplication)
		pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);

	if (bnApplication == null)
	{
		bnApplication =new BeanApplication();
		pageContext.setAttribute("g_bnApplication",bnApplication,PageContext.APPLICATION_SCOPE);
	}
}
      out.write(_jsp_string_0);
  BeanResource bnResource;
/*
** BeanResource object
*/
synchronized (application)
{
	bnResource = (BeanResource)
		pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);

	if( bnResource == null )
	{
		bnResource = new BeanResource();
		pageContext.setAttribute( "g_bnResource", bnResource, PageContext.APPLICATION_SCOPE );
	}

}
      out.write(_jsp_string_0);
  BeanTrace bnTrace;
/*
** BeanTtace object
*/
synchronized (pageContext)
{
	bnTrace =(BeanTrace)
		pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);

	if (bnTrace == null)
	{
		bnTrace = new BeanTrace();
		pageContext.setAttribute("p_bnTrace", bnTrace, PageContext.PAGE_SCOPE );
	}
}
      out.write(_jsp_string_0);
  BeanHTMLUtils bnHTMLUtils;
/*
** BeanHTMLUtils object
*/
synchronized (session)
{
	bnHTMLUtils = (BeanHTMLUtils)
		pageContext.getAttribute( "s_bnHTMLUtils", PageContext.SESSION_SCOPE );

	if( bnHTMLUtils == null )
	{
		bnHTMLUtils = new BeanHTMLUtils();
		pageContext.setAttribute( "s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE );
	}
}
      out.write(_jsp_string_0);
  ServRedir svRedir;
/*
** ServRedir object
*/
synchronized (pageContext)
{
	// Get svRedir, if it doesn't exist create it
	svRedir = (ServRedir) pageContext.getAttribute("p_svRedir",
		PageContext.PAGE_SCOPE);
	if (svRedir == null) {
		svRedir = new ServRedir();
		pageContext.setAttribute("p_svRedir", svRedir,
			PageContext.PAGE_SCOPE);
	}
}
      out.write(_jsp_string_0);

/*
** ServRefresh object
*/
ServRefresh svRefresh;
synchronized (session)
{
	svRefresh = (ServRefresh)
		pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
	if (svRefresh == null) {
		svRefresh = new ServRefresh();
		pageContext.setAttribute("s_svRefresh", svRefresh, PageContext.SESSION_SCOPE);
	}
}
      out.write(_jsp_string_0);
  ServSession svSession;
/*
** ServSession object
*/
synchronized (session)
{
	svSession = (ServSession)
		pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
	if (svSession == null) {
		svSession = new ServSession();
		pageContext.setAttribute("s_svSession", svSession, PageContext.SESSION_SCOPE);
	}
}
      out.write(_jsp_string_0);
  ServGetParams svGetParams;
/*
** ServGetParams object
*/
synchronized (session)
{
	svGetParams = (ServGetParams)
		pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
	if (svGetParams == null) {
		svGetParams = new ServGetParams();
		pageContext.setAttribute("s_svGetParams", svGetParams, PageContext.SESSION_SCOPE);
	}
}
      out.write(_jsp_string_0);
  ServTabbedReqProps svTabbedReqProps;
/*
** ServTabbedReqProps object
*/
synchronized (pageContext)
{
	// Despite its s_ prefix, this key is kept in page scope, so a new ServTabbedReqProps is
	// created on every request.
	svTabbedReqProps =(ServTabbedReqProps)
		pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);

	if (svTabbedReqProps == null)
	{
		svTabbedReqProps = new ServTabbedReqProps();
		pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, PageContext.PAGE_SCOPE);
	}
}
      out.write(_jsp_string_0);
  ServLocation svLocation;
/*
** ServLocation object
*/
synchronized (pageContext)
{
	svLocation = (ServLocation)
		pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);

	if (svLocation == null)
	{
		svLocation = new ServLocation();
		pageContext.setAttribute("p_svLocation", svLocation, PageContext.PAGE_SCOPE);
	}
}
      out.write(_jsp_string_0);
  BeanMainFrame bnMainFrame;
/*
** BeanMainFrame object
*/
synchronized (session)
{
	bnMainFrame = (BeanMainFrame)
		pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
	if (bnMainFrame == null)
	{
		bnMainFrame = new BeanMainFrame();
		pageContext.setAttribute("s_bnMainFrame",bnMainFrame,PageContext.SESSION_SCOPE);
	}
}
      out.write(_jsp_string_8);
  out.write(_jsp_string_0);
  out.write(_jsp_string_9);
  out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  out.write(_jsp_string_10);
  out.write(_jsp_string_0);
  out.write(_jsp_string_8);
  out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  BeanHelp bnHelp;
/*
** BeanHelp object
*/
synchronized (application)
{
	bnHelp = (BeanHelp)
		pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
	if (bnHelp == null)
	{
		bnHelp = new BeanHelp();
		pageContext.setAttribute("g_bnHelp", bnHelp, PageContext.APPLICATION_SCOPE);
	}

}
      out.write(_jsp_string_0);

	// On the very first request bnResource has not been initialized yet, because that happens
	// further down. Help can therefore stay uninitialized until a later request retries this
	// check.
	if (bnHelp.getInitialized() == false)
		bnHelp.initialize(bnResource);

	if (bnHelp.getInitialized() == false)
		bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");

	bnHelp.setServletContext(application);
	bnHelp.setShowTraces(bnTrace.getShowTraces());

      out.write(_jsp_string_8);
  out.write(_jsp_string_0);
  bnHTMLUtils.setServletContext(application);
	bnHTMLUtils.setSession(session);

	bnTrace.setServletContext(application);
	bnTrace.setSession(session);

	bnMainFrame.setServletContext(application);
	bnMainFrame.setSession(session);

	// temporarily override default debug level if log paramater set
	String sLevel = (String) session.getAttribute("log");
	if (sLevel == null) {
		sLevel = getParameter(pageContext,"log");
		session.setAttribute("log",sLevel);
	}

	if (sLevel != null) {
		try {
			int nLevel = Integer.parseInt(sLevel);
			bnTrace.setShowTraces( nLevel > 0 );
		} catch (Exception e) {
			// don't do anything
		}
	}

	// peddle bean trace output state to all other objects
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

	// init redirect object
	if (svRedir.getInitialized() == false)
	{
		bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
		svRedir.initialize(pageContext);
	}
	else
	{
		svRedir.setPageContext(pageContext);
		bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
	}
	out.print( bnTrace.outputTraces() );
	out.print( svRedir.outputTraces() );


	// init application bean
	if (bnApplication.getInitialized() == false)
	{
	    bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

	    // get the configuration file path
	    String sConfigPath = pageContext.getServletContext().getRealPath("/");
	    if( sConfigPath.endsWith( File.separator ) == false )
	    	sConfigPath = sConfigPath + File.separator;
	    sConfigPath = sConfigPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
	    bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigPath);

	    File configFile = new File(sConfigPath);
	    // This return happens before any RPX instance is borrowed, so there is nothing to release.
	    if (!configFile.exists() || !configFile.canRead())
	    {
		svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigPath);
		svRedir.showError("The RequisiteWeb configuration file could not be read: "+sConfigPath,"Login_Page.jsp");
		out.print(bnTrace.outputTraces());
		out.print(svRedir.outputTraces());
		return;
	    }

	    try
	    {
			bnApplication.setServletContext(application);
	    	bnApplication.initialize(sConfigPath);
			bnApplication.setBrowserBaseCaption("RequisiteWeb");
			bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
	    }
	    catch (Exception e)
	    {
			bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
	    }
	}
	out.print(bnTrace.outputTraces());
	out.print(bnApplication.outputTraces());

	// init resource bean
	if (bnResource.getInitialized() == false)
	{
		bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");

		try
		{
			bnResource.setServletContext( application );
			// The locale comes from the application configuration, so this depends on
			// bnApplication having initialized successfully above.
			bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));
		}
		catch (Exception e)
		{
			bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
		}
	}
	out.print( bnTrace.outputTraces() );
	out.print( bnResource.outputTraces() );

	// init refresh object
	if (svRefresh.getInitialized() == false)
	{
		bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
		svRefresh.initialize(pageContext);
	}
	else
	{
		svRefresh.setPageContext(pageContext);
		bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
	}
	out.print( bnTrace.outputTraces() );
	out.print( svRefresh.outputTraces() );

	// init session object
	if (svSession.getInitialized() == false)
	{
		bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
		svSession.initialize(pageContext);
	}
	else
	{
		svSession.setPageContext(pageContext);
		bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
	}
	out.print( bnTrace.outputTraces() );
	out.print( svSession.outputTraces() );

	// init html utilities
	if (bnHTMLUtils.getInitialized() == false)
	{
		bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
		bnHTMLUtils.setServletContext(application);
		bnHTMLUtils.setSession(session);
		bnHTMLUtils.initialize();
	}
	out.print( bnTrace.outputTraces() );
	out.print( bnHTMLUtils.outputTraces() );

	// init location
	if (svLocation.getInitialized() == false)
	{
		svLocation.initialize(pageContext);
	}
	else
	{
		svLocation.setPageContext(pageContext);
	}

	// init getparams
	if (svGetParams.getInitialized() == false)
	{
		svGetParams.initialize(pageContext);
	}
	else
	{
		svGetParams.setPageContext(pageContext);
	}

	// init tabbed reqprop
	if (svTabbedReqProps.getInitialized() == false)
	{
	    svTabbedReqProps.initialize(pageContext);
	}
	else
	{
		svTabbedReqProps.setPageContext(pageContext);
	}

	// The first request only initializes the main frame; later requests pass the request and help
	// bean to processContentFrame.
	if (bnMainFrame.getInitialized() == false)
	{
		bnMainFrame.initialize();
	}
	else
	{
		bnMainFrame.processContentFrame(request, bnHelp);
	}
	out.print(bnTrace.outputTraces());
	out.print( svLocation.outputTraces() );
      out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  out.write(_jsp_string_8);
  out.write(_jsp_string_0);
  RPXPoolManager rpxPoolMgr;
/*
** RPXPoolManager object
*/
synchronized (application)
{
	// One pool manager is shared by the whole application and hands out a pool for each project
	// file path.
	rpxPoolMgr = (RPXPoolManager)
		pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);

	if (rpxPoolMgr == null)
	{
		rpxPoolMgr = new RPXPoolManager();
		pageContext.setAttribute("s_bnRPXPoolMgr", rpxPoolMgr, PageContext.APPLICATION_SCOPE);
	}

}
      out.write(_jsp_string_0);
  ServProject svProj;
/*
** ServProject object
*/
synchronized (session)
{
	svProj = (ServProject)
		pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
	if (svProj == null) {
		svProj = new ServProject();
		pageContext.setAttribute("s_svProj", svProj, PageContext.SESSION_SCOPE);
	}
}
      out.write(_jsp_string_0);
  ServUser svUser;
/*
** ServUser object
*/
synchronized (session)
{
	svUser = (ServUser)
		pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
	if (svUser == null) {
		svUser = new ServUser();
		pageContext.setAttribute("s_svUser", svUser, PageContext.SESSION_SCOPE);
	}
}
      out.write(_jsp_string_0);
  ServPkgExplorer svPkgExplorer;
/*
** ServPkgExplorer object
*/
synchronized (session)
{
	svPkgExplorer = (ServPkgExplorer)
		pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
	if (svPkgExplorer == null) {
		svPkgExplorer = new ServPkgExplorer();
		pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, PageContext.SESSION_SCOPE);
	}
}
      out.write(_jsp_string_8);

	// trim() is called directly on these values, so the application bean must return non-null
	// strings. This holds only if initialization above succeeded.
	String sRPXUserID = bnApplication.getRPXUserID().trim();
	String sRPXDomain = bnApplication.getRPXDomain().trim();
	String sRPXServer = bnApplication.getRPXServerName().trim();
	String sRPXPassword = bnApplication.getRPXPassword().trim();
	int accessType = 0;
	svProj.setShowTraces( bnTrace.getShowTraces() );
	svUser.setShowTraces( bnTrace.getShowTraces() );
	svPkgExplorer.setShowTraces( bnTrace.getShowTraces() );

	// verify the application install mode: if we get an unexpected value or
	// exception then we error out
	String sInstallMode = "1";
	try
	{
	    sInstallMode = bnApplication.getRPXInstallType().trim();
	    bnTrace.trace("SvcRPXObjects: install type: " + sInstallMode);
	    if (!sInstallMode.equals("1") && !sInstallMode.equals("2"))
			throw new IllegalStateException();
	}
	catch (Exception e)
	{
		svRedir.showError(bnResource.resStr(85500) + bnResource.resStr(85303), "");
		out.print( svRedir.outputTraces() );
		out.print( bnTrace.outputTraces() );
		return;
	}

	out.print(bnTrace.outputTraces());

	// instantiate the RPX setup servlets: only trace output is written inside this block
	ServReqWebServlet arrServlets[] =
	{
		svProj,
		svUser,
		svPkgExplorer
	};
	// The three objects share ServReqWebServlet, so one loop handles them in order and stops at
	// the first that is still uninitialized. If svUser at index 1 fails, svPkgExplorer is not
	// touched. These returns happen before the pool is used.
	for (int nServlet = 0; nServlet < arrServlets.length; ++nServlet)
	{
		ServReqWebServlet svServlet = arrServlets[nServlet];

		if (svServlet.getInitialized() == false)
		{
			bnTrace.trace("SvcRPXObjects: servlet " + nServlet + " is not initialized");
			svServlet.initialize(pageContext);
		}
		else
		{
			svServlet.setPageContext(pageContext);
			bnTrace.trace("SvcRPXObjects: servlet " + nServlet + " is initialized; reset page context");
		}

		out.print(bnTrace.outputTraces());
		out.print(svServlet.outputTraces());
	
		if (svServlet.getInitialized() == false)
		{
			bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + nServlet);
			return;
		}
	}
	// end instantiation
      out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  out.write(_jsp_string_0);
  ServDoc svDoc;
/*
** ServDoc object
*/
synchronized (session)
{
	// Get svDoc, if it doesn't exist create it
	svDoc = (ServDoc) pageContext.getAttribute("s_svDoc",
		PageContext.SESSION_SCOPE);
	if (svDoc == null) {
		svDoc = new ServDoc();
		pageContext.setAttribute("s_svDoc", svDoc,
			PageContext.SESSION_SCOPE);
	}
}
      out.write(_jsp_string_0);
  BeanUtil bnUtil;
/*
** BeanUtil object
*/
synchronized (pageContext)
{
	bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
	if (bnUtil == null) {
		bnUtil = new BeanUtil();
		pageContext.setAttribute("p_bnUtil", bnUtil, PageContext.PAGE_SCOPE);
	}
}
      out.write(_jsp_string_8);
  out.write(_jsp_string_8);

	RPXPool rpxPool = null;
	RPXInstance rpx = null;
	Project proj = null;
	
	// The pool is chosen by the session's project file path. The same page name tags the instance
	// here and is passed to every releaseRPXInstance call below.
	rpxPool = rpxPoolMgr.getRPXPool(svSession.getRQSFilePath());
	rpx = rpxPool.getRPX("DocTakeOfflineDBSynch_Ctl.jsp");
	try {
	proj = rpx.getProject();
	
	// If the instance already has a project open, the page reuses it and switches its login to the
	// session's user credentials. Otherwise it opens the project with the session's user, host ID
	// and password. Both paths record the project GUID in the session.
	if (proj != null)
	{
		svProj.readProjInfo(rpx);
		svProj.checkNchangeLoginUser(svSession.getUserID(), svSession.getUserPWD());
		svSession.setProjGUID(proj.getGUID());
	}
	else
	{
		proj = rpx.openProject(svSession.getRQSFilePath(),svUser.userHostID(pageContext),svSession.getUserID(), svSession.getUserPWD(), svProj.getEnumRelProjOptionAsSpecified());
		svProj.readProjInfo(rpx);
		svSession.setProjGUID(proj.getGUID());
	}
	
	synchronized (pageContext)
	{
		// Stored in page scope so that other code reached through this page context can find the
		// borrowed pool and instance.
		pageContext.setAttribute("oRPXPool", rpxPool, PageContext.PAGE_SCOPE);
		pageContext.setAttribute("oRPXInstance", rpx, PageContext.PAGE_SCOPE);
	}
	}
	catch (Exception e) {
		// The instance is returned before rethrowing, and the outer Throwable handler reports the
		// exception.
		bnUtil.releaseRPXInstance(rpxPool, rpx, "DocTakeOfflineDBSynch_Ctl.jsp");
		throw e;
	}
	
      out.write(_jsp_string_8);

	// Any exception escaping this block releases the instance in the catch at the end and is
	// rethrown to the page-level handler.
	try {
      out.write(_jsp_string_8);
  svDoc.setShowTraces( bnTrace.getShowTraces() );

	// init doc servlet
	if (svDoc.getInitialized() == false)
	{
		bnTrace.trace("SvcRPXObjects: servlet s_svDocis not initialized");
		svDoc.initialize(pageContext);
	}
	else
	{
		svDoc.setPageContext(pageContext);
		bnTrace.trace("SvcRPXObjects: servlet s_svDoc is initialized; reset page context");
	}
	out.print( bnTrace.outputTraces() );
	out.print( svDoc.outputTraces() );
      out.write(_jsp_string_8);
 // Get the Doc Key from the CGI var
				String msg = "";
				String sMsg1 = null;
				String sURL = null;
				String sBuffer_MSG = null;
   				Document doc = null;
 
     			
   				FileLock fl = null;
   				File backUpFile = null;
   				File newDocFile = null;

				// -999 is only a starting value; a missing or non-numeric DocKey makes parseInt
				// throw before the value is used.
				int key = -999;

				try
				{
      				key = Integer.parseInt(getParameter( pageContext, "DocKey"));
   				}
				catch (Exception e)
				{
  					// Error path: the instance is released, then the error is shown with an empty
  					// URL, because the document URL needs the key that failed to parse.
  					bnUtil.releaseRPXInstance(rpxPool, rpx, "DocTakeOfflineDBSynch_Ctl.jsp");

					// Log the error in the err log
					svRedir.trace("Doc Key is" + getParameter( pageContext, "DocKey"));
					svRedir.trace("DocTakeOffline_Ctl: could not parse document key: " + e);
			
					// Print out the error
					sBuffer_MSG =  bnResource.resStr(71000) + e;
					sURL = "";
                    svRedir.showError(sBuffer_MSG, sURL);

                   svRedir.outputTraces();
					return;
   				}
				// Document browser URL used for redirection
				sURL = bnMainFrame.getDocURL( 1, "DocKey=" + key );
  
				// The document comes from the session, and oDoc is the web-document object that
				// performs the copy and the sync.
				doc = svDoc.getSessionDocument(pageContext);
				Application oDoc =  rpx.getBeanRPX().getSOPI().getWebDoc();

				String sParam = getParameter(pageContext,"SUBMIT");
 				// Cancel is detected by a case-insensitive match against resource string 96806, so
 				// the localized button label decides. Nothing on disk has been touched at this
 				// point.
 				if (sParam != null && sParam.equalsIgnoreCase(bnResource.resStr(96806)))
				{
					bnUtil.releaseRPXInstance(rpxPool, rpx, "DocTakeOfflineDBSynch_Ctl.jsp");
					bnTrace.trace("User chose to cancel from the bring online confirmation");
					bnTrace.outputTraces();
					svRedir.reqWebReDir(sURL);
					return;
				}
				String sOldDocName = null;
				try
				{
					String sFullPath = doc.getFullPath();
					File docFile = new File(sFullPath);
					// Checked before any file work, so an unwritable document fails with no backup
					// created and no lock taken.
					boolean canModify = docFile.canWrite();
					if (!canModify)
					{

        			// Release the RPX instance
					bnUtil.releaseRPXInstance(rpxPool, rpx, "DocTakeOfflineDBSynch_Ctl.jsp");

					bnTrace.trace("Can't write to orginal doc");
					bnTrace.outputTraces();
			     	// Print out the error
					sBuffer_MSG =  bnResource.resStr(97507);
                    svRedir.showError(sBuffer_MSG, sURL);
					return;
					}

					// The backup path is directory, filename and ".~bk" joined as shown; a
					// directory "/d/" and a filename "spec.doc" give "/d/spec.doc.~bk". A leftover
					// backup is deleted so the copy starts fresh.
					sOldDocName = doc.getFileDirectory() + doc.getFilename() + "." + "~bk";
					backUpFile = new File(sOldDocName);
					if(backUpFile.exists())
					{
						// If backupfile already exists Delete it
						bnTrace.trace(" Back up file " + sOldDocName + "Already exists, so delete it before we rename the original doc");
						bnTrace.outputTraces();
						backUpFile.delete();
					}

					bnTrace.trace(" Back up path is " +sOldDocName);
					oDoc.CopyFileForOffline(sFullPath, sOldDocName);
					// A fresh File object is checked after the copy; the copy has succeeded only
					// if the backup now exists.
					backUpFile = new File(sOldDocName);
					if(backUpFile.exists()==false)
					{
        			// Release the RPX instance
					bnUtil.releaseRPXInstance(rpxPool, rpx, "DocTakeOfflineDBSynch_Ctl.jsp");

					bnTrace.trace("Can't copy the original doc to ~bk, means may be some");
					bnTrace.outputTraces();
		     		// Print out the error
					sBuffer_MSG =  bnResource.resStr(97509);
                    svRedir.showError(sBuffer_MSG, sURL);
					return;
					}

					// Lock down the backup file
				
					bnTrace.trace("Trying to lock the back up file");
					bnTrace.outputTraces();
				 
					try
					{
					// The backup stays locked for the whole sync, and the finally block below
					// releases the lock. On failure, the backup path is passed as argument 0 of
					// message 97510.
					fl = new FileLock();
					fl.CreateLock(sOldDocName);
					}
					catch(Exception e)
					{
  					bnUtil.releaseRPXInstance(rpxPool, rpx, "DocTakeOfflineDBSynch_Ctl.jsp");

					bnTrace.trace("Exception occured while locking the back up file" + e);
					bnTrace.outputTraces();

     				Object[] arrMsgArgs = { sOldDocName };
                    sBuffer_MSG =  MessageFormat.format(bnResource.resStr(97510), arrMsgArgs);
                    svRedir.showError(sBuffer_MSG, sURL);
					return;
					}

					// Try to process the db changes to doc
					try
					{
					bnTrace.trace("Trying to process the db changes to doc by calling the synchDBPending() of RqWebDoc.dll");
					bnTrace.outputTraces();
					// This writes the database's pending changes into the document file. If it
					// throws, the document is restored from the "~bk" copy before the error is
					// shown.
					oDoc.SyncDBPending(doc);

					bnTrace.trace("Done with the synch");
					bnTrace.outputTraces();


					}
					catch (Exception e)
					{
  					bnUtil.releaseRPXInstance(rpxPool, rpx, "DocTakeOfflineDBSynch_Ctl.jsp");

					bnTrace.trace("Exception occured while processing the db pending changes to document" + e);
  					bnTrace.trace("DocTakeOfflineDBSynch_Ctl.jsp: could not process the db pending changes " + e.getMessage());
					bnTrace.outputTraces();

					// POSSIBLE DATA LOSS: Restore from backup file if something went wrong
					bnTrace.trace("Trying to restore the original document");
					bnTrace.outputTraces();
					// The restore runs after the instance has been released and before the error
					// message is built.
					restoreOriginalDoc(docFile, backUpFile, svRedir, bnTrace, sURL, fl, bnResource);

			     	// Print out the error
					sBuffer_MSG =  bnResource.resStr(97512) + e.getMessage();
					svRedir.showError(sBuffer_MSG, sURL);
					return;

					}
					finally
					{
					// Runs on every exit from the sync block, including the error return. After a
					// restore, fl here is still non-null, so release is called again and any
					// exception is only traced.
					try {
					if (fl != null) {
						fl.release();
						fl = null;
					   }
					}
					catch (Exception e)
					{
					bnTrace.trace("Exception occured in BringOnlineConf_Ctl.jsp while release of lock in finally"+ e);
					fl = null;
					bnTrace.outputTraces();
					}
					} // Close finally

					}
					catch (Exception e)
					{
  					bnUtil.releaseRPXInstance(rpxPool, rpx, "DocTakeOfflineDBSynch_Ctl.jsp");

					bnTrace.trace("Exception occured while processing the offline changes" + e);
					bnTrace.outputTraces();

  					svRedir.trace("DocBringOnlineConf_Ctl.jsp: could not process the online changes " + e.getMessage());
					svRedir.outputTraces();

			     	// Print out the error
					sBuffer_MSG =  bnResource.resStr(97513) + e.getMessage();;
                    svRedir.showError(sBuffer_MSG, sURL);

					return;

				} // Close of Try catch

				bnTrace.trace("Try to rename the ~bk to BAK");
				bnTrace.outputTraces();
				newDocFile = new File(sOldDocName); // pointing to ~bk
				// On success the "~bk" copy, which holds the pre-sync contents, becomes the "BAK"
				// file. Any older "BAK" is deleted first so the rename has a free target.
				String sBACKUP = doc.getFileDirectory() + doc.getFilename() + "." + "BAK";
				File backupBAK = new File(sBACKUP);
				if(backupBAK.exists())
				{
					// If backupfile already exists Delete it
					bnTrace.trace(" Back up file " + sBACKUP + "Already exists, so delete it before we rename the original doc");
					bnTrace.outputTraces();
					backupBAK.delete();
					bnTrace.trace(" Deleted the Back up file ");
					bnTrace.outputTraces();
				}
				// Keep the ~bk copy as the BAK file
				newDocFile.renameTo(backupBAK);
	// The success path redirects first and then returns the instance to the pool.
	svRedir.reqWebReDir(bnMainFrame.getDocURL( 10, "DocKey=" + key ));
      out.write(_jsp_string_0);
  bnUtil.releaseRPXInstance(rpxPool, rpx, "DocTakeOfflineDBSynch_Ctl.jsp");
  return;
    } // try
	catch (Exception e) {
		if (rpx != null) {
			bnUtil.releaseRPXInstance(rpxPool, rpx, "DocTakeOfflineDBSynch_Ctl.jsp");
		}
		throw e; // this is caught by the below catch
	}
  } // Close of session active
 else { // session not valid - redirect to log in
	// Logged-out requests are sorted in this order: popup-like, menu, package-explorer or "not
	// valid" pages first, then "_Ctl.jsp" pages, then everything else. This page's own URI
	// contains "_Ctl.jsp", so it is forwarded unless its query string contains "Export".
	if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request))
	{
		/* Special case for if session has been terminated and
		** it applies to displaying a package explorer or a popup.
		** Display a message to re-login and just close itself.
		*/
      out.write(_jsp_string_1);
  out.write(_jsp_string_2);
  out.write(_jsp_string_3);
  return;
	} else if (isCtl(request)) {
  out.write(_jsp_string_4);
  pageContext.forward("Login_Page.jsp");
  return;
	}
	else {
	/* normal login */
	String sRequestPage = request.getRequestURI();
	if (request.getQueryString() != null) sRequestPage += "?" + request.getQueryString();
	session.setAttribute("s_sRequestPage", sRequestPage.replaceFirst("showMainFrame=true",""));
      out.write(_jsp_string_5);
  out.write(_jsp_string_6);
  // The query is escaped because it is printed inside a single-quoted JavaScript string in a
  // script block.
  out.print(escapeJsString("?" +  request.getQueryString()));
  out.write(_jsp_string_7);
  return;
	}
} // NOT valid

      } catch (Throwable t) {
        // SkipPageException means the page was stopped on purpose, so output is kept. Any other
        // throwable clears the buffered output and goes to the page-context error handling, and
        // the finally block always returns the page context to the factory.
        if (!(t instanceof SkipPageException)){
	  	  out = _jspx_out;
          if (out != null && out.getBufferSize() != 0)
             out.clearBuffer();
          if (pageContext != null) pageContext.handlePageException(t);
        } else {
          if (t instanceof WsSkipPageException)
             ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
        }
      } finally {
        if( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
      }
	}
}
