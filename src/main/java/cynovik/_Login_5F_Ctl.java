package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanLicense;
import com.bravoria.reqweb.webclasses.BeanLogin;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.ServCookies;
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
 * This JSP file extracts the login credentials from the user.  If successful
 * at the login attempt, this file then redirects to the framed home page.
*/
public final class _Login_5F_Ctl extends HttpJspBase implements JspClassInformation {
	static private String[] _jspx_dependants = new String[5];
	static private String  _jspx_classVersion = new String("6.0.2.0");
	static private boolean _jspx_isDebugClassFile = false;
	static {
		_jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
		_jspx_dependants[1] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
		_jspx_dependants[2] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
		_jspx_dependants[3] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
		_jspx_dependants[4] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
	}
	public java.lang.String[] getDependants() {
		return _jspx_dependants;
	}
	public java.lang.String getVersionInformation(){
	  return _jspx_classVersion;
	}
	public boolean isDebugClassFile(){
	  return _jspx_isDebugClassFile;
	}
	private static  java.lang.String getParameter(PageContext pc, String name){
	  // Reads through the session's s_svGetParams object, so it may only be called after that
	  // object has been created further down in _jspService; the first call comes after it.
	  ServGetParams gpServGetParams = (ServGetParams)pc.getAttribute( "s_svGetParams", PageContext.SESSION_SCOPE); return gpServGetParams.getParameter(pc, name);
	}
	/**
	 * Classifies a redirect target as relative, so only such targets replace the home page after
	 * login. Leading and trailing blanks are ignored for the test only. Examples: "Reqs_Frame.jsp"
	 * has no colon and is relative; "//host/a", "\\host" and "/\host" are host-relative and
	 * rejected; "javascript:x" has a scheme and is rejected; "a_Frame.jsp?x=1:2" is relative
	 * because '?' comes before the first colon.
	 */
	private static boolean isRelativeURL(String url){
	  String s = url.trim();
	  if (s.startsWith("//") || s.startsWith("/\\") || s.startsWith("\\"))
	    return false;
	  int colon = s.indexOf(':');
	  if (colon == -1)
	    return true;
	  // A '/', '?' or '#' before the first colon means the colon sits in the path or query, not in
	  // a scheme.
	  for (int i = 0; i < colon; i++) {
	    char c = s.charAt(i);
	    if (c == '/' || c == '?' || c == '#')
	      return true;
	  }
	  return false;
	}
	private static  java.lang.String[] getParameterValues(PageContext pc, String name){
	  ServGetParams gpServGetParams = (ServGetParams)pc.getAttribute( "s_svGetParams", PageContext.SESSION_SCOPE); return gpServGetParams.getParameterValues(pc, name);
	}

  private static final char _jsp_string1[] = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n".toCharArray();
  private static final char _jsp_string2[] = "\r\n".toCharArray();
  private static final char _jsp_string3[] = "\t\r\n".toCharArray();
  private static final char _jsp_string4[] = "\r\n\r\n".toCharArray();
  private static final char _jsp_string5[] = "\r\n\t\t\r\n".toCharArray();
  private static final char _jsp_string6[] = " \r\n".toCharArray();

  private static ProtectedFunctionMapper _jspx_fnmap = null;

  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    JspWriter _jspx_out = null;

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Arguments: no error page, a session is required (so session below is never null), an
      // 8192-character buffer, and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      ServletContext application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      JspWriter out = pageContext.getOut();
      _jspx_out = out;

            out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);

BeanApplication bnApplication;			// Used to store application and session level name/value pairs
BeanHelp bnHelp;		// Encapsulates functionality associated with the on-line help
BeanMainFrame bnMainFrame;				// Encapsulates API for working with the main frame
BeanHTMLUtils bnHTMLUtils;			// Encapsulates common HTML helper functionality
BeanResource bnResource;				// Used to return properly localized string resources
BeanTrace bnTrace;				// Encapsulates prints to the browser page and debug log file for dev/support
BeanLogin bnLogin;				// Provides the related project connection options
BeanLicense bnLicense;				// Used to check out licenses
ServCookies svCookies;				// Encapsulates common functionality for accessing cookies
ServGetParams svGetParams;		// Wrapper for accessing request parameters
ServLocation svLocation;				// Encapsulates functionality associated with maintaining state between pages
ServPkgExplorer svPkgExplorer=null;			// Provides acccess to a request project package explorer
ServProject svProj;				// Provides acccess to a request project
ServRedir svRedir;				// Encapsulates logic for redirecting ReqWeb page output
ServRefresh svRefresh;				// Used to force refresh of all frames or components at the session level
ServSession svSession;			// Maintains variables required at the session level
ServTabbedReqProps svTabbedReqProps;
ServUser svUser;				// Provides acccess to a request project user
RPXPoolManager bnRPXPoolMgr;		// Provides the RPX pools per project

		// ***** Reset the user session left over from a previous login
		ServSession svPrevSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
		// Must run before any request parameter is read, or the UTF-8 decoding does not apply to
		// the login fields.
		request.setCharacterEncoding("UTF-8");
		// The page asked for before the login challenge is read before the previous session is
		// reset. The ShortCutURL parameter is used only when the session holds no value.
		String requestedPage = (String) session.getAttribute("s_sRequestPage");
		if (requestedPage == null)
			requestedPage = request.getParameter("ShortCutURL");
		// Only a session that already ran a login has an s_svSession to reset. The package
		// explorer is dropped so it is created again for the new login.
		if (svPrevSession != null)
		{
			svPrevSession.resetUserSession(session);
			session.setAttribute("s_svPkgExplorer", null);
		}

      out.write(_jsp_string3, 0, _jsp_string3.length);

		response.setContentType("text/html;charset=UTF-8");
		request.setCharacterEncoding("UTF-8");
		String strUserAgent = request.getHeader("USER-AGENT");
		// Browsers reporting MSIE get NO-CACHE, and all others get NO-STORE.
		if (strUserAgent != null && strUserAgent.indexOf("MSIE") != -1)
			response.setHeader("CACHE-CONTROL", "NO-CACHE");
		else
			response.setHeader("CACHE-CONTROL", "NO-STORE");

      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string4, 0, _jsp_string4.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);


		/* BEGIN servlet context portion */
			// ***** Get the BeanApplication bean reference and instantiate if necessary
		{
		// Application-scope objects are created under the ServletContext lock, so concurrent
		// requests cannot each create one and overwrite the other's.
		Object oServletContextLock = application;
		synchronized (oServletContextLock) {
		    String strID = "g_bnApplication";		// Application Level Variable
			  bnApplication = (BeanApplication)
										( pageContext.getAttribute( strID, pageContext.APPLICATION_SCOPE ) ); 
			if ( bnApplication == null )
			{
				bnApplication = new BeanApplication(); 
				pageContext.setAttribute(strID, bnApplication, pageContext.APPLICATION_SCOPE); 
			}
			}
		}
		/* END servlet context portion */

      out.write(_jsp_string2, 0, _jsp_string2.length);

		/* BEGIN servlet context portion */
			// ***** Get the BeanResource bean reference and instantiate if necessary
		{
		Object oServletContextLock = application;
		synchronized (oServletContextLock) {
		    String strID = "g_bnResource";		// Application Level Variable
			  bnResource = (BeanResource)
										( pageContext.getAttribute( strID, pageContext.APPLICATION_SCOPE ) ); 
			if ( bnResource == null )
			{
				bnResource = new BeanResource(); 
				pageContext.setAttribute(strID, bnResource, pageContext.APPLICATION_SCOPE); 
			}
			}
		}
		/* END servlet context portion */

      out.write(_jsp_string2, 0, _jsp_string2.length);

		/* BEGIN page context portion */
			// ***** Get the BeanTrace bean reference and instantiate if necessary
		{
		// The page-scope lock is per request. These objects are created again on every request.
		Object oPageContextLock = pageContext;
		synchronized (oPageContextLock) {
		    String strID = "p_bnTrace";		// Page Level Variable
			  bnTrace = (BeanTrace)
										( pageContext.getAttribute( strID, pageContext.PAGE_SCOPE ) ); 
			if ( bnTrace == null )
			{
				bnTrace = new BeanTrace(); 
				pageContext.setAttribute(strID, bnTrace, pageContext.PAGE_SCOPE); 
			}
			}
		}
		/* END page context portion */

      out.write(_jsp_string2, 0, _jsp_string2.length);


		/* BEGIN session level synchronization portion */
			// ***** Get the BeanHTMLUtils bean reference and instantiate if necessary
		{
		// Session-scope objects are created under the session lock, so parallel requests in one
		// session share a single instance.
		Object oSessionLock = session;
		synchronized (oSessionLock) {
		    String strID = "s_bnHTMLUtils";		// Session Level Variable
			  bnHTMLUtils = (BeanHTMLUtils)
										( pageContext.getAttribute( strID, pageContext.SESSION_SCOPE ) ); 
			if ( bnHTMLUtils == null )
			{
				bnHTMLUtils = new BeanHTMLUtils(); 
				pageContext.setAttribute(strID, bnHTMLUtils, pageContext.SESSION_SCOPE); 
			}
			}
		}
		/* END session level synchronization portion */

      out.write(_jsp_string2, 0, _jsp_string2.length);

		/* BEGIN page context portion */
			// ***** Get the ServRedir servlet reference and instantiate if necessary
		{
		Object oPageContextLock = pageContext;
		synchronized (oPageContextLock) {
		    String strID = "p_svRedir";		// Page Level Variable
			  svRedir = (ServRedir)
										( pageContext.getAttribute( strID, pageContext.PAGE_SCOPE ) ); 
			if ( svRedir == null )
			{
				svRedir = new ServRedir(); 
				pageContext.setAttribute(strID, svRedir, pageContext.PAGE_SCOPE); 
			}
			}
		}
		/* END page context portion */

      out.write(_jsp_string2, 0, _jsp_string2.length);


		/* BEGIN session level synchronization portion */
			// ***** Get the ServRefresh servlet reference and instantiate if necessary
		{
		Object oSessionLock = session;
		synchronized (oSessionLock) {
		    String strID = "s_svRefresh";		// Session Level Variable
			  svRefresh = (ServRefresh)
										( pageContext.getAttribute( strID, pageContext.SESSION_SCOPE ) ); 
			if ( svRefresh == null )
			{
				svRefresh = new ServRefresh(); 
				pageContext.setAttribute(strID, svRefresh, pageContext.SESSION_SCOPE); 
			}
			}
		}
		/* END session level synchronization portion */

      out.write(_jsp_string2, 0, _jsp_string2.length);


		/* BEGIN session level synchronization portion */
			// ***** Get the ServSession servlet reference and instantiate if necessary
		{
		Object oSessionLock = session;
		synchronized (oSessionLock) {
		    String strID = "s_svSession";		// Session Level Variable
			  svSession = (ServSession)
										( pageContext.getAttribute( strID, pageContext.SESSION_SCOPE ) ); 
			if ( svSession == null )
			{
				svSession = new ServSession(); 
				pageContext.setAttribute(strID, svSession, pageContext.SESSION_SCOPE); 
			}
			}
		}
		/* END session level synchronization portion */

      out.write(_jsp_string2, 0, _jsp_string2.length);


		/* BEGIN session level synchronization portion */
			// ***** Get the ServGetParams servlet reference and instantiate if necessary
		{
		Object oSessionLock = session;
		synchronized (oSessionLock) {
		    String strID = "s_svGetParams";		// Session Level Variable
			  svGetParams = (ServGetParams)
										( pageContext.getAttribute( strID, pageContext.SESSION_SCOPE ) ); 
			if ( svGetParams == null )
			{
				svGetParams = new ServGetParams(); 
				pageContext.setAttribute(strID, svGetParams, pageContext.SESSION_SCOPE); 
			}
			}
		}
		/* END session level synchronization portion */

      out.write(_jsp_string2, 0, _jsp_string2.length);


		/* BEGIN page context portion */
			// ***** Get the ServTabbedReqProps servlet reference and instantiate if necessary
		{
		Object oPageContextLock = pageContext;
		synchronized (oPageContextLock) {
		    // Despite the s_ prefix, this object is kept in page scope and is recreated per
		    // request.
		    String strID = "s_svTabbedReqProps";		// Page Level Variable
			  svTabbedReqProps = (ServTabbedReqProps)
										( pageContext.getAttribute( strID, pageContext.PAGE_SCOPE ) ); 
			if ( svTabbedReqProps == null )
			{
				svTabbedReqProps = new ServTabbedReqProps(); 
				pageContext.setAttribute(strID, svTabbedReqProps, pageContext.PAGE_SCOPE); 
			}
			}
		}
		/* END page context portion */

      out.write(_jsp_string2, 0, _jsp_string2.length);

		/* BEGIN page context portion */
			// ***** Get the ServLocation servlet reference and instantiate if necessary
		{
		Object oPageContextLock = pageContext;
		synchronized (oPageContextLock) {
		    String strID = "p_svLocation";		// Page Level Variable
			  svLocation = (ServLocation)
										( pageContext.getAttribute( strID, pageContext.PAGE_SCOPE ) ); 
			if ( svLocation == null )
			{
				svLocation = new ServLocation(); 
				pageContext.setAttribute(strID, svLocation, pageContext.PAGE_SCOPE); 
			}
			}
		}
		/* END page context portion */

      out.write(_jsp_string2, 0, _jsp_string2.length);


		/* BEGIN session level synchronization portion */
			// ***** Get the BeanMainFrame bean reference and instantiate if necessary
		{
		Object oSessionLock = session;
		synchronized (oSessionLock) {
		    String strID = "s_bnMainFrame";		// Session Level Variable
			  bnMainFrame = (BeanMainFrame)
										( pageContext.getAttribute( strID, pageContext.SESSION_SCOPE ) ); 
			if ( bnMainFrame == null )
			{
				bnMainFrame = new BeanMainFrame(); 
				pageContext.setAttribute(strID, bnMainFrame, pageContext.SESSION_SCOPE); 
			}
			}
		}
		/* END session level synchronization portion */

      out.write(_jsp_string4, 0, _jsp_string4.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string5, 0, _jsp_string5.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string6, 0, _jsp_string6.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string4, 0, _jsp_string4.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);

		/* BEGIN servlet context portion */
			// ***** Get the BeanHelp bean reference and instantiate if necessary
		{
		Object oServletContextLock = application;
		synchronized (oServletContextLock) {
		    String strID = "g_bnHelp";		// Application Level Variable
			  bnHelp = (BeanHelp)
										( pageContext.getAttribute( strID, pageContext.APPLICATION_SCOPE ) ); 
			if ( bnHelp == null )
			{
				bnHelp = new BeanHelp(); 
				pageContext.setAttribute(strID, bnHelp, pageContext.APPLICATION_SCOPE); 
			}
			}
		}
		/* END servlet context portion */

      out.write(_jsp_string2, 0, _jsp_string2.length);

			// ***** Confirm that the BeanHelp bean is initialized.
		if ( !bnHelp.getInitialized() )
			bnHelp.initialize(bnResource);
		// bnResource is initialized only further down, so on the first request after startup help
		// stays uninitialized here and is retried on the next request.
		if ( !bnHelp.getInitialized() )
			bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");

			// ***** Update the BeanHelp bean.
		bnHelp.setServletContext(application); 
		bnHelp.setShowTraces(bnTrace.getShowTraces());

      out.write(_jsp_string4, 0, _jsp_string4.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);

			// *****Update the BeanHTMLUtils bean.
		bnHTMLUtils.setServletContext(application);
		bnHTMLUtils.setSession(session);
		
			// *****Update the BeanTrace bean.
		bnTrace.setServletContext(application);
		bnTrace.setSession(session);
		
			// *****Update the BeanMainFrame bean.
		bnMainFrame.setServletContext(application); 
		bnMainFrame.setSession(session);

			// *****Change showTraces behavior based upon Web browser URL
		String showTraces = (String) session.getAttribute("log");
		// The log level is taken from the URL once and then kept in the session. If the parameter
		// is absent, null is stored, which removes the attribute, so later requests look at the
		// URL again.
		if ( showTraces == null) {			
			showTraces = getParameter(pageContext, "log");
			session.setAttribute("log", showTraces);
		}		
		if ( showTraces != null)
		{
			try {
				// "3" turns traces on, "0" or "-1" turns them off. A non-numeric value is ignored
				// and leaves the previous setting.
				int nLogLevel = Integer.parseInt(showTraces);
				bnTrace.setShowTraces(0 < nLogLevel);	// trace if log values is positive
			} catch( Exception e) {}
		}

			// ***** pass ShowTraces setting down to servlets & beans so they can eval their showTraces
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

		// ***** Confirm that the current servlet is initialized.  
		if ( !svRedir.getInitialized() )
		{
			bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
			svRedir.initialize(pageContext);
		}
		else
		{
			svRedir.setPageContext(pageContext);
			bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
		}
		out.print(bnTrace.outputTraces());
		out.print(svRedir.outputTraces());

		// ***** If the application object is not initialized, initialize it.
		if ( !bnApplication.getInitialized() )
		{
			bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

			// ***** Determine the location of the configuration file
			String getServletContextRealPath = pageContext.getServletContext().getRealPath("/");
			// Example: a real path of "/srv/web" becomes "/srv/web/WEB-INF/classes/config.txt".
			if (!getServletContextRealPath.endsWith(File.separator))
				getServletContextRealPath += File.separator;
			String absoluteConfigFilePath = getServletContextRealPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
			bnTrace.trace("SvcCommonObjects: config.txt is located at: " + absoluteConfigFilePath);

			// ***** Check to see if the configuration file exists and is readable
			File getConfigFile = new File(absoluteConfigFilePath);
			if (getConfigFile.exists() == false || getConfigFile.canRead() == false)
			{
				svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + absoluteConfigFilePath);
				svRedir.showError("The RequisiteWeb configuration file could not be read: " + absoluteConfigFilePath, "Login_Page.jsp");
				out.print(bnTrace.outputTraces());
				out.print(svRedir.outputTraces());
				// Stops before any login work. The outer finally still releases the page context.
				return;
			}
	 
			try
			{
				bnApplication.setServletContext(application);
				// A failure is only traced. The bean stays uninitialized, so the next request
				// tries again.
				bnApplication.initialize(absoluteConfigFilePath);
				bnApplication.setBrowserBaseCaption("RequisiteWeb");
				bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
			}
			catch (Exception e)
			{
				bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
			}
		}
		// dump traces and error messages from beans and servlets
		out.print(bnTrace.outputTraces());
		out.print(bnApplication.outputTraces());


		// ***** If the resource object is not initialized, initialize it.
		if ( !bnResource.getInitialized() )
		{
			bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");

			try
			{
				bnResource.setServletContext(application);
				// The locale comes from the application bean, so this must follow the application
				// initialization above.
				bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));
			}
			catch (Exception e)
			{
				bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
			}
		}
		// dump traces and error messages from beans and servlets
		out.print(bnTrace.outputTraces());
		out.print(bnResource.outputTraces());

		// ***** Confirm that the current servlet is initialized.  
		if ( !svRefresh.getInitialized() )
		{
			bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
			svRefresh.initialize(pageContext);
		}
		else
		{
			svRefresh.setPageContext(pageContext);
			bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
		}
		out.print(bnTrace.outputTraces());
		out.print(svRefresh.outputTraces());

		// ***** Confirm that the current servlet is initialized.  
		if ( !svSession.getInitialized() )
		{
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

		// ***** Confirm that the s_bnHTMLUtils bean has been initialized.
		if ( !bnHTMLUtils.getInitialized() )
		{
			bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
			bnHTMLUtils.setServletContext(application);
			bnHTMLUtils.setSession(session);
			bnHTMLUtils.initialize();
		}
		out.print(bnTrace.outputTraces());
		out.print(bnHTMLUtils.outputTraces());

		// ***** Confirm that the current servlet is initialized.  
		if ( !svLocation.getInitialized() )
			svLocation.initialize(pageContext);
		else
			svLocation.setPageContext(pageContext);

		if ( !svGetParams.getInitialized() )
			svGetParams.initialize(pageContext);
		else
			svGetParams.setPageContext(pageContext);

		if ( !svTabbedReqProps.getInitialized() )
			svTabbedReqProps.initialize(pageContext);
		else
			svTabbedReqProps.setPageContext(pageContext);

		if ( !bnMainFrame.getInitialized() )
			bnMainFrame.initialize();
		else
			bnMainFrame.processContentFrame(request, bnHelp);

		// dump traces and error messages from beans and servlets
		out.print(bnTrace.outputTraces());
		out.print(svLocation.outputTraces());

      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string4, 0, _jsp_string4.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);


		/* BEGIN servlet context portion */
			// ***** Get the RPXPoolManager servlet reference and instantiate if necessary
		{
		Object oServletContextLock = application;
		synchronized (oServletContextLock) {
		    String strID = "s_bnRPXPoolMgr";		// Application Level Variable
			  bnRPXPoolMgr = (RPXPoolManager)
										( pageContext.getAttribute( strID, pageContext.APPLICATION_SCOPE ) ); 
			if ( bnRPXPoolMgr == null )
			{
				bnRPXPoolMgr = new RPXPoolManager(); 
				pageContext.setAttribute(strID, bnRPXPoolMgr, pageContext.APPLICATION_SCOPE); 
			}
			}
		}
		/* END servlet context portion */

      out.write(_jsp_string2, 0, _jsp_string2.length);


		/* BEGIN session level synchronization portion */
			// ***** Get the ServProject servlet reference and instantiate if necessary
		{
		Object oSessionLock = session;
		synchronized (oSessionLock) {
		    String strID = "s_svProj";		// Session Level Variable
			  svProj = (ServProject)
										( pageContext.getAttribute( strID, pageContext.SESSION_SCOPE ) ); 
			if ( svProj == null )
			{
				svProj = new ServProject(); 
				pageContext.setAttribute(strID, svProj, pageContext.SESSION_SCOPE); 
			}
			}
		}
		/* END session level synchronization portion */

      out.write(_jsp_string2, 0, _jsp_string2.length);


		/* BEGIN session level synchronization portion */
			// ***** Get the ServUser servlet reference and instantiate if necessary
		{
		Object oSessionLock = session;
		synchronized (oSessionLock) {
		    String strID = "s_svUser";		// Session Level Variable
			  svUser = (ServUser)
										( pageContext.getAttribute( strID, pageContext.SESSION_SCOPE ) ); 
			if ( svUser == null )
			{
				svUser = new ServUser(); 
				pageContext.setAttribute(strID, svUser, pageContext.SESSION_SCOPE); 
			}
			}
		}
		/* END session level synchronization portion */

      out.write(_jsp_string2, 0, _jsp_string2.length);


		/* BEGIN session level synchronization portion */
			// ***** Get the ServPkgExplorer servlet reference and instantiate if necessary
		{
		Object oSessionLock = session;
		synchronized (oSessionLock) {
		    String strID = "s_svPkgExplorer";		// Session Level Variable
			  svPkgExplorer = (ServPkgExplorer)
										( pageContext.getAttribute( strID, pageContext.SESSION_SCOPE ) ); 
			if ( svPkgExplorer == null )
			{
				svPkgExplorer = new ServPkgExplorer(); 
				pageContext.setAttribute(strID, svPkgExplorer, pageContext.SESSION_SCOPE); 
			}
			}
		}
		/* END session level synchronization portion */

      out.write(_jsp_string4, 0, _jsp_string4.length);


			// ***** Ensure that required values are present
		String strPrimaryUserID = bnApplication.getRPXUserID().trim();
		String strPrimaryDomain = bnApplication.getRPXDomain().trim();
		String strPrimarySvrName = bnApplication.getRPXServerName().trim();
		String strPrimarySvrPswd = bnApplication.getRPXPassword().trim();

			// ***** Set the showTraces attribute of each servlet to match global value
		svProj.setShowTraces(bnTrace.getShowTraces());
		svUser.setShowTraces(bnTrace.getShowTraces());
		svPkgExplorer.setShowTraces(bnTrace.getShowTraces());

			// ***** Get the RPX Install type
		String strInstallType = "";
		try
		{
			// Only install types "1" and "2" pass. Any other value, or a null that makes trim
			// throw, ends in the error page below.
			strInstallType = bnApplication.getRPXInstallType().trim();	
			bnTrace.trace("SvcRPXObjects: install type: " + strInstallType);
			if (strInstallType.equals("1")
			|| strInstallType.equals("2"))
			;
			else
				throw new IllegalStateException ();	
		}
		catch (Exception e)
		{
			// ***** Generate an error page if necessary.
			svRedir.showError(bnResource.resStr(85500) + bnResource.resStr(85303), "");
			out.print(svRedir.outputTraces());
			out.print(bnTrace.outputTraces());
			return;
		}

		out.print(bnTrace.outputTraces());

			// ***** Initialize and confirm the validity of servlets for proj, user and pkgviews
		ServReqWebServlet[] aryServlets = {svProj, svUser, svPkgExplorer};
		// The order is project, user, package explorer. The index in the traces refers to this
		// order. The loop stops at the first object that is still uninitialized and leaves the
		// rest untouched.
		for (int i = 0; i < aryServlets.length; i++)
		{
			ServReqWebServlet svTmp = aryServlets[i];
			if ( !svTmp.getInitialized() )
			{
				bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
				svTmp.initialize(pageContext);
			}
			else
			{
				svTmp.setPageContext(pageContext);
				bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
			}
			// dump traces and error messages from servlets
			out.print(bnTrace.outputTraces());
			out.print(svTmp.outputTraces());
			// Verify whether servlet has been successfully initialized, 
			// and return if not
			if ( !svTmp.getInitialized() )
			{
				bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
				return;
			}
		}

      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);


		/* BEGIN page context portion */
			// ***** Get the ServCookies servlet reference and instantiate if necessary
		{
		Object oPageContextLock = pageContext;
		synchronized (oPageContextLock) {
		    String strID = "p_svCookies";		// Page Level Variable
			  svCookies = (ServCookies)
										( pageContext.getAttribute( strID, pageContext.PAGE_SCOPE ) ); 
			if ( svCookies == null )
			{
				svCookies = new ServCookies(); 
				pageContext.setAttribute(strID, svCookies, pageContext.PAGE_SCOPE); 
			}
			}
		}
		/* END page context portion */

      out.write(_jsp_string2, 0, _jsp_string2.length);


		/* BEGIN page context portion */
			// ***** Get the BeanLogin bean reference and instantiate if necessary
		{
		Object oPageContextLock = pageContext;
		synchronized (oPageContextLock) {
		    String strID = "p_bnLogin";		// Page Level Variable
			  bnLogin = (BeanLogin)
										( pageContext.getAttribute( strID, pageContext.PAGE_SCOPE ) ); 
			if ( bnLogin == null )
			{
				bnLogin = new BeanLogin(); 
				pageContext.setAttribute(strID, bnLogin, pageContext.PAGE_SCOPE); 
			}
			}
		}
		/* END page context portion */

      out.write(_jsp_string2, 0, _jsp_string2.length);


		/* BEGIN servlet context portion */
			// ***** Get the BeanLicense bean reference and instantiate if necessary
		{
		Object oServletContextLock = application;
		synchronized (oServletContextLock) {
		    String strID = "p_bnLicense";		// Application Level Variable
			  bnLicense = (BeanLicense)
										( pageContext.getAttribute( strID, pageContext.APPLICATION_SCOPE ) ); 
			if ( bnLicense == null )
			{
				bnLicense = new BeanLicense(); 
				pageContext.setAttribute(strID, bnLicense, pageContext.APPLICATION_SCOPE); 
			}
			}
		}
		/* END servlet context portion */

      out.write(_jsp_string2, 0, _jsp_string2.length);

		// ***** Confirm that the current servlet is initialized.  
		if ( !svCookies.getInitialized() )
			svCookies.initialize(pageContext);
		else
			svCookies.setPageContext(pageContext);
		// ***** Change showTraces behavior
		svCookies.setShowTraces(bnTrace.getShowTraces());

		// ***** get the errPage to use in case of error
		String strErrPage = bnApplication.getLoginErrorPage();
		// dump traces and error messages from beans and servlets
		out.println(bnTrace.outputTraces());

		// The form supplies user, password and project. A blank project list value falls back to
		// txtProject below.
		String userName = getParameter(pageContext, "txtUID");
		String password = getParameter(pageContext, "txtPWD");
		String reqProjectPath = getParameter(pageContext, "cboCatalog");
		
		bnTrace.trace("Login_Ctl: username: " + userName);
		bnTrace.trace("Login_Ctl: was password given? " + (password != null && !password.trim().equals("")));
		bnTrace.trace("Login_Ctl: rqs file: " + reqProjectPath);
		
		boolean usingURLToAge752File = false;
		if (reqProjectPath == null || reqProjectPath.trim().equals(""))
		{
			reqProjectPath = getParameter(pageContext, "txtProject");			
			// This flag decides whether failures go to the configured login error page rather than
			// Login_Page.jsp.
			usingURLToAge752File = true;			
		}

		int nEnumRelProjNone = bnLogin.getEnumRelProjOptionNone();
		int nEnumRelProjSpecified = bnLogin.getEnumRelProjOptionAsSpecified();

		bnTrace.trace("Login_Ctl: connect to external projects: " + nEnumRelProjSpecified);
		
		out.println(bnTrace.outputTraces());

		// ***** confirm required parameters
		if ( userName == null || userName.trim().equals("") || 
			 reqProjectPath == null || reqProjectPath.trim().equals("") )
		{
			bnTrace.trace("Login_Ctl: failed to get username or project, showing error");

			String strErrorMessage = bnResource.resStr(10100) + "<br><br>";
			strErrorMessage	= strErrorMessage + bnResource.resStr(10101) + "<br><br>";
			strErrorMessage	= strErrorMessage + bnResource.resStr(10102) + "<br><br>";
			// The configured error page is used only when the project came from txtProject and
			// that page name is not blank.
			if (usingURLToAge752File && strErrPage != null && !strErrPage.trim().equals(""))
				svRedir.showErrorByPage(strErrorMessage, strErrPage);
			else
				svRedir.showError(strErrorMessage, "Login_Page.jsp");
			return;
		}

		
		// ***** Set the cookies for the Login username and project.

		try {
			
			// Cookies are written before the login attempt, so they are kept even if opening the
			// project fails.
			svCookies.setReqWebCookieValue(pageContext, "LoginName", userName);
			bnTrace.trace("Login_Ctl: set username cookie: " + "LoginName" + "=" + userName);
			
			svCookies.setReqWebCookieValue(pageContext, "LoginProject", reqProjectPath);
			bnTrace.trace("Login_Ctl: set project cookie: " + "LoginProject" + "=" + reqProjectPath);
			
			out.println(bnTrace.outputTraces());
			
		} catch (Exception e) {
			
			bnTrace.trace("Login_Ctl: failed to set cookies: " + e);
			
			out.println(bnTrace.outputTraces());
			
			svRedir.showError(e.getMessage(), "Login_Page.jsp");
			
			return;
		}

		// ***** set the session properties for the user
		svSession.setUserID(userName);
		svSession.setUserPWD(password);
		svSession.setRQSFilePath(reqProjectPath); 

		// ***** Get a RPX Instance and login to the desired project with the given user parameters.
			RPXPool oRPXPool = bnRPXPoolMgr.getRPXPool(svSession.getRQSFilePath());
			RPXInstance oRPXInstance = oRPXPool.getRPX("Login_Ctl.jsp");
			boolean bOpenedExclusive;
			boolean bOpenedReadOnly;
				try		// to run the code to get the project connection
				{
					Project curProj = oRPXInstance.getProject(reqProjectPath); 
					// A non-null project means this instance already has the project open. It is
					// reused, and only its login user is checked.
					if ( curProj != null )
					{
						svProj.readProjInfo(oRPXInstance);
						svProj.checkNchangeLoginUser(userName, password);
						svSession.setProjGUID(curProj.getGUID());
						svSession.setProjName(curProj.getName());
						//local sync
						svProj.checkAndCloseDeletedExternalProjects(curProj);
						curProj.SyncRelatedProjectContexts();
					} // RPXInstance already has open seed project
					else
					{						
						// Otherwise the project is opened with related projects connected as
						// specified.
						curProj = oRPXInstance.openProject(reqProjectPath, 
														 svUser.userHostID(pageContext), 
														 userName,
														 password,															  
														 nEnumRelProjSpecified);
						// Read the current project attributes					
						svProj.readProjInfo(oRPXInstance);			

						svSession.setProjGUID(curProj.getGUID());
						svSession.setProjName(curProj.getName());
						
						//check and change login user for externally opened projects
						svProj.checkNChangeLoginUserForExtProjects(curProj, userName, password);
						//check and close deleted external projects
						svProj.checkAndCloseDeletedExternalProjects(curProj);
						
						//local sync
						curProj.SyncRelatedProjectContexts();
						
					}
						
					// The instance is published in page scope before the package tree is expanded
					// from the same pageContext.
					synchronized (pageContext) {
						pageContext.setAttribute("oRPXInstance", oRPXInstance, pageContext.PAGE_SCOPE);
					}
							
					// initialize the package so logout does thorough cleanup
					if (svPkgExplorer.getRootPackageView() == null) {
						svPkgExplorer.expandRootPackage(pageContext);
					}
					
					// Both flags are read inside the try, so a failure here also releases the
					// instance. Because the catch always returns, both flags are set whenever the
					// code after it runs.
					bOpenedExclusive = oRPXInstance.getProject().IsOpenedExclusive();
					bOpenedReadOnly = oRPXInstance.getProject().IsOpenedReadOnly();
					
				} catch (Exception e) {
					// The project GUID is cleared only when a page was requested before the login
					// challenge.
					if (requestedPage != null)
						svSession.setProjGUID(null); 
					oRPXPool.releaseRPX(oRPXInstance, "Login_Ctl.jsp");	
					// The path and the exception text are HTML-encoded because they are placed
					// into the error page markup.
					String strErrorMessage = bnResource.resStr(107300) + "<br>" + bnHTMLUtils.getHTMLEncode(reqProjectPath) + "<br>" + bnHTMLUtils.getHTMLEncode(e.getMessage()) + "<br>";
					if (usingURLToAge752File && strErrPage != null && !strErrPage.trim().equals(""))
						svRedir.showErrorByPage(strErrorMessage , strErrPage);
					else
						svRedir.showError(strErrorMessage , "Login_Page.jsp");
					out.print(svRedir.outputTraces());
					return;
				}
			// ***** Acquire a RequisitePro and RPX Instance license from the collective license pool
			try {
			// The license key joins user and session, for example "user1_A1B2C3", so each session
			// of a user holds its own license.
			bnLicense.checkOutLicense(oRPXInstance.getBeanRPX(), userName + "_" + session.getId(), userName, svUser.userHostID(pageContext));			
			} finally {
			// release instance back to pool, also when the licence is refused
			oRPXPool.releaseRPX(oRPXInstance, "Login_Ctl.jsp");
			}
			// reset attribute for nav menu code to show the menu items; only once the licence is held
			session.setAttribute("s_bLogin", new Boolean(true));
					try{
						// Exclusive is checked before read-only. Either one shows a message and
						// returns without redirecting, although s_bLogin is already set.
						if( bOpenedExclusive ) {
							String strErrorMessage = bnResource.resStr(10105) + "<br>";
							strErrorMessage = strErrorMessage + bnResource.resStr(10106);
							svRedir.showError(strErrorMessage, "");
							return;
						} else if (bOpenedReadOnly) {
							String strErrorMessage = bnResource.resStr(10107) + "<br>";
							strErrorMessage = strErrorMessage + bnResource.resStr(10108);
							svRedir.showError(strErrorMessage, "");
							return;
						}
					}
					catch(Exception e)
					{
						// If the flags cannot be evaluated, the login continues to the redirect.
						bnTrace.trace("Login_Ctl: could not determine whether project is opened read-only or exclusive, skipping error message: " + e);
					}			
		out.print(bnTrace.outputTraces());
		// redirect to the home page
		String strHomePageURL = bnMainFrame.getHomePageURL();
		// A null, blank or non-relative requested page keeps the default home page.
		if ( requestedPage != null && !requestedPage.trim().equals("") && isRelativeURL(requestedPage) )
		{
			try{
				if ( requestedPage.indexOf("?") != -1 )
				{
					// With a query string, "_Frame.jsp" must appear before the '?'.
					// "Reqs_Frame.jsp?id=3" is accepted; "Home.jsp?next=_Frame.jsp" is not.
					int frameFile = requestedPage.indexOf("_Frame.jsp");
					int argPtr = requestedPage.indexOf("?");
					if ( frameFile != -1 && frameFile < argPtr )
						strHomePageURL = requestedPage;
				}
				else
				{
					// Without a query string, any frame page except ReqsView_Frame is accepted.
					if ( requestedPage.indexOf("_Frame.jsp") != -1 && requestedPage.indexOf("ReqsView_Frame") == -1)
						strHomePageURL = requestedPage;
				}
			}catch( Exception e ){}
		}
		//synch the root package when redirecting to home page
		svPkgExplorer.setSynchAndContents(svPkgExplorer.getRootPackageID(), svPkgExplorer.getRootPackageID(), svPkgExplorer.getEnumForPkgElementType());
		bnTrace.trace("Login_Ctl: page requested before login challenge: " + requestedPage);
		bnTrace.trace("Login_Ctl: redirecting to: " + strHomePageURL);
		out.println(bnTrace.outputTraces());
		
		// The content frame URL must be set before redirecting to MainFrame.jsp, which frames that
		// URL.
		bnMainFrame.setContentFrameURL(strHomePageURL);
		svRedir.reqWebReDir("MainFrame.jsp");
		out.print(svRedir.outputTraces());
		return;

    } catch (Throwable t) {
      // A SkipPageException ends the page quietly. Anything else discards the buffered output,
      // such as traces, before the error page is rendered.
      if (!(t instanceof SkipPageException)){
        if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
          _jspx_out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      else if (t instanceof WsSkipPageException) ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
    } finally {
      // Runs on every exit, including the early returns above.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
