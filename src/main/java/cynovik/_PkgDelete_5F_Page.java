/*
 * Serves a page that, for a logged-in session, looks up a package by its PkgKey request parameter
 * through a pooled RPX instance and renders a confirmation form showing the package's name,
 * description, hierarchy path and item counts. Submitting the form sends PkgKey to
 * PkgDelete_Ctl.jsp. _jspService first checks the session's login flag. It then fetches or lazily
 * creates shared beans in application, session and page scope, and either initializes each one or
 * rebinds it to the current page context. After that it validates the install type and sets up
 * three RPX servlets before it borrows an RPX instance, which it returns to the pool before the
 * HTML body is written. Static helpers classify request URIs for the login check and escape text
 * for JavaScript and HTML output.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqweb.webclasses.ServGetParams;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;

import java.io.File;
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

public final class _PkgDelete_5F_Page extends com.ibm.ws.jsp.runtime.HttpJspBase
    implements com.ibm.ws.jsp.runtime.JspClassInformation {


  /**
   * Eight included page resources, each entry a path followed by '^'-separated markers;
   * getDependants hands back this array itself rather than a copy.
   */
  private static java.lang.String[] dependants = new java.lang.String[8];
  static {
    dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
    dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
    dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
    dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
    dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
    dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
    dependants[6] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
    dependants[7] = "/SvcStyleMain.jsp^1230003543000^Mon Dec 22 22:39:03 EST 2008";
  }
  
  /**
   * Version string reported by getVersionInformation; it is held in a static field, so every
   * instance reports the same value.
   */
  private static java.lang.String classVersion = 
    new java.lang.String("6.0.2.0");



  public java.lang.String[] getDependants() {
    return dependants;
  }

  public java.lang.String getVersionInformation() {
    return classVersion;
  }
  
	/**
	 * Static and never reassigned in the shown code, so isDebugClassFile always returns false
	 * here.
	 */
	private static boolean debugClassFile = false;


  public boolean isDebugClassFile()
  {
    return debugClassFile;
  }


	/**
	 * Tests for plain case-sensitive substrings anywhere in the URI path; getRequestURI excludes
	 * the query string, so a marker that appears only in the query is not seen. For example,
	 * "/app/ReqBrowser_Page.jsp" contains "Browser" and returns true.
	 */
	private static boolean isPopup ( HttpServletRequest request )
	{
		String sRequestURI = request.getRequestURI();
		if ( sRequestURI.indexOf("Browser") != -1		||
				sRequestURI.indexOf("Popup") != -1		||
				sRequestURI.indexOf("ReqCreateFromAM_Ctl") != -1 ||
				sRequestURI.indexOf("ReqTabbedProp_Ctl") != -1 ||
				sRequestURI.indexOf("CQIntHandler_Ctl") != -1 )
		
			return true;
		else
		
		return false;
	}
	
	/**
	 * A URI such as "/app/Pkg_Menu.jsp" matches because "_Menu.jsp" occurs in it; the match is not
	 * anchored to the end of the path.
	 */
	private static boolean isMenu ( HttpServletRequest request )
	{
		String sRequestURI = request.getRequestURI();
		if ( sRequestURI.indexOf("_Menu.jsp")	!= -1 )
			return true;
		else
			return false;
	}
	
	/**
	 * Some _Ctl pages, such as ReqTabbedProp_Ctl.jsp, also match isPopup; in _jspService the popup
	 * test is checked first, so those pages never reach the _Ctl branch.
	 */
	private static boolean isCtl ( HttpServletRequest request )
	{
		String sRequestURI = request.getRequestURI();
		if ( sRequestURI.indexOf("_Ctl.jsp") != -1 )
			return true;
		else
			return false;
	}
	
	/**
	 * Matches only the exact substring "PackageExplorer_Page.jsp" in the URI path.
	 */
	private static boolean isPkgExplorerNonDisplay ( HttpServletRequest request )
	{
		String sRequestURI = request.getRequestURI();
		if ( sRequestURI.indexOf("PackageExplorer_Page.jsp") != -1 )
			return true;
		else
		return false;
	}
	
	/**
	 * getQueryString returns null when the request has no query, so the null test must come first
	 * or indexOf would throw. "Export" is matched anywhere in the raw, undecoded query.
	 */
	private static boolean isNotValid ( HttpServletRequest request )
	{
		String sRequestURI = request.getRequestURI();
		
		return ( sRequestURI.indexOf("MainFrame.jsp")	!= -1 ||
				( request.getQueryString() != null && 
				request.getQueryString().indexOf("Export") != -1 ));
	}

	/* Escapes a value for use inside a single-quoted JavaScript string literal */
	private static String escapeJsString ( String sValue )
	{
		// Walks the input one char at a time, so each character is escaped exactly once and the
		// output never grows twice for the same char. Quotes and backslashes are escaped so the
		// value cannot end the surrounding string literal. '<' and '>' become \x3C and \x3E so a
		// value containing "</script>" cannot close the script element. Example: a'<b becomes
		// a\'\x3Cb. The input must be non-null because length() is called on it.
		StringBuffer sbOut = new StringBuffer(sValue.length());
		for ( int iChar = 0; iChar < sValue.length(); iChar++ )
		{
			char c = sValue.charAt(iChar);
			switch ( c )
			{
				case '\\': sbOut.append("\\\\"); break;
				case '\'': sbOut.append("\\'"); break;
				case '"': sbOut.append("\\\""); break;
				case '<': sbOut.append("\\x3C"); break;
				case '>': sbOut.append("\\x3E"); break;
				case '\r': sbOut.append("\\r"); break;
				case '\n': sbOut.append("\\n"); break;
				default: sbOut.append(c);
			}
		}
		return sbOut.toString();
	}

	/* Escapes a plain-text value for output as HTML element content */
	private static String escapeHtml ( String sValue )
	{
		// Null maps to "" so package fields can be passed straight in. Because each source char is
		// handled once, an existing "&amp;" is escaped again rather than kept; for example, R&D
		// <x> becomes R&amp;D &lt;x&gt;.
		if ( sValue == null )
			return "";
		StringBuffer sbOut = new StringBuffer(sValue.length());
		for ( int iChar = 0; iChar < sValue.length(); iChar++ )
		{
			char c = sValue.charAt(iChar);
			switch ( c )
			{
				case '&': sbOut.append("&amp;"); break;
				case '<': sbOut.append("&lt;"); break;
				case '>': sbOut.append("&gt;"); break;
				case '"': sbOut.append("&quot;"); break;
				case '\'': sbOut.append("&#39;"); break;
				default: sbOut.append(c);
			}
		}
		return sbOut.toString();
	}
	
	private static String getParameter(PageContext pageContext, String name) {
		// Reads the ServGetParams bean stored in session scope under "s_svGetParams". It may only
		// be called after _jspService has created that attribute, otherwise the cast yields null
		// and the call throws NullPointerException.
		return ((ServGetParams)pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE)).getParameter(pageContext, name);
	}

	private static String[] getParameterValues(PageContext pageContext, String name) {
		// Same session-scope lookup as getParameter, but returns every value supplied for the
		// name.
		return ((ServGetParams)pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE)).getParameterValues(pageContext, name);
	}

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      _jspFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // The arguments request no error page, a session (created if absent), an 8192-char output
      // buffer and autoflush. Because output is buffered, later header changes still take effect.
      pageContext = _jspFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(NEWLINE);
      // The content type is set again with a UTF-8 charset while only a newline sits in the
      // buffer. The request encoding must be set before any parameter is read, which first happens
      // further down.
      response.setContentType("text/html;charset=UTF-8");
      request.setCharacterEncoding("UTF-8");
      /* Set header caching (use browser version to determine what value is supported) */
      String sUserAgent = request.getHeader("USER-AGENT");
      if (sUserAgent != null && sUserAgent.indexOf("MSIE") != -1)
      {
        //--- Microsoft Internet Explorer ---
        response.setHeader("CACHE-CONTROL", "NO-CACHE");
      } else {
        //--- Default or Netscape Navigator ---
        response.setHeader("CACHE-CONTROL", "NO-STORE");    //HTTP 1.1, "no-store" means don't ever cache
      }

      
      out.write(NEWLINE);
      /* CHECK LOGIN CODE */

      /* Code called to cause redirection to the login page if the session is not logged in */

      out.write(NEWLINE);
      out.write(NEWLINE);

      // A missing attribute counts the same as false, so a brand-new session is treated as not
      // logged in.
      Boolean bLogin = (Boolean)session.getAttribute("s_bLogin");
      if ( bLogin == null || !bLogin.booleanValue() )
      {
        /* We are not logged in! */
        boolean bPopup = isPopup(request);
        boolean bMenu  = isMenu(request);
		boolean bCtl   = isCtl(request);
		boolean bPkgExplorerNonDisp = isPkgExplorerNonDisplay(request);
		boolean bNotValid = isNotValid(request);
        // The order of tests matters: a URI that matches both the popup list and _Ctl.jsp gets the
        // script response here, not the forward below.
        if ( bPkgExplorerNonDisp ||bPopup || bMenu || bNotValid )
        {
          /* Don't display Login page (redirecting to it) when the requested page
            was a popup or menu because redirecting to login page in these cases
            would cause a popup instead of the Login page to appear in front */

          out.write(POPUP_HTML_HEAD);
          out.write(POPUP_SCRIPT);
          out.write(POPUP_HTML_TAIL);

        }
		else if ( bCtl )
		{
			// Any other _Ctl.jsp request is answered by forwarding to the login page on the server
			// rather than by a client-side redirect.
			out.write(SPACE);

			String sPage = "Login_Page.jsp";

			pageContext.forward(sPage);

		}
        else
        {
          /* Capture the requested page so we can return to it upon successful login! */

          String sRequestURI = request.getRequestURI();

          // The query string is kept so that, after login, the user returns to the same package;
          // for example, PkgKey=5 is preserved.
          if ( request.getQueryString() != null )
            sRequestURI += "?" + request.getQueryString();

          // Only the first "showMainFrame=true" is removed and the separator before it is left in
          // place. For example, "/x/PkgDelete_Page.jsp?PkgKey=5&showMainFrame=true" is stored as
          // "/x/PkgDelete_Page.jsp?PkgKey=5&".
          sRequestURI = sRequestURI.replaceFirst( "showMainFrame=true", "");

          session.setAttribute("s_sRequestPage", sRequestURI );

          out.write(LOGIN_HTML_HEAD);

          out.write(LOGIN_SCRIPT);

          // The value lands between the opening quote that ends LOGIN_SCRIPT and the closing quote
          // that starts LOGIN_HTML_TAIL. Escaping keeps it inside that literal; for example,
          // PkgKey=5 yields location Login_Page.jsp?PkgKey=5.
          out.print(escapeJsString("?" + request.getQueryString()));

          out.write(LOGIN_HTML_TAIL);
        }

        // Every not-logged-in branch stops here; the finally block still releases the page
        // context.
        return;
      }

      /* End of CHECK LOGIN CODE */

      out.write(DOUBLE_NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(DOUBLE_NEWLINE);
      out.write(NEWLINE);
       // Application Bean //
      com.bravoria.reqweb.webclasses.BeanApplication g_bnApplication = null;
      // Each bean below follows the same get-or-create pattern under a lock on the owner of its
      // scope: application for application scope, session for session scope, pageContext for page
      // scope. Holding the lock keeps two concurrent requests from each creating and storing their
      // own copy.
      synchronized (application) {
        g_bnApplication = (com.bravoria.reqweb.webclasses.BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
        if (g_bnApplication == null){
          g_bnApplication = new com.bravoria.reqweb.webclasses.BeanApplication();
          pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
        }
      }
      out.write(NEWLINE);
       // Resource Bean //
      com.bravoria.reqweb.webclasses.BeanResource g_bnResource = null;
      synchronized (application) {
        g_bnResource = (com.bravoria.reqweb.webclasses.BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
        if (g_bnResource == null){
          g_bnResource = new com.bravoria.reqweb.webclasses.BeanResource();
          pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
        }
      }
      out.write(NEWLINE);
       // Trace Bean //
      com.bravoria.reqweb.webclasses.BeanTrace p_bnTrace = null;
      // Page-scope attributes live only as long as this request's page context, so this bean and
      // the other page-scope ones are created anew for each request.
      synchronized (pageContext) {
        p_bnTrace = (com.bravoria.reqweb.webclasses.BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
        if (p_bnTrace == null){
          p_bnTrace = new com.bravoria.reqweb.webclasses.BeanTrace();
          pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
        }
      }
      out.write(NEWLINE);
       // HTML Utils Bean //
      com.bravoria.reqweb.webclasses.BeanHTMLUtils s_bnHTMLUtils = null;
      synchronized (session) {
        s_bnHTMLUtils = (com.bravoria.reqweb.webclasses.BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
        if (s_bnHTMLUtils == null){
          s_bnHTMLUtils = new com.bravoria.reqweb.webclasses.BeanHTMLUtils();
          pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
        }
      }
      out.write(NEWLINE);
       // Redirector Servlet //
      com.bravoria.reqweb.webclasses.ServRedir p_svRedir = null;
      synchronized (pageContext) {
        p_svRedir = (com.bravoria.reqweb.webclasses.ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
        if (p_svRedir == null){
          p_svRedir = new com.bravoria.reqweb.webclasses.ServRedir();
          pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
        }
      }
      out.write(NEWLINE);
       // Refresher Servlet //
      com.bravoria.reqweb.webclasses.ServRefresh s_svRefresh = null;
      synchronized (session) {
        s_svRefresh = (com.bravoria.reqweb.webclasses.ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
        if (s_svRefresh == null){
          s_svRefresh = new com.bravoria.reqweb.webclasses.ServRefresh();
          pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
        }
      }
      out.write(NEWLINE);
       // SESSION/LOGIN SERVLET//
      com.bravoria.reqweb.webclasses.ServSession s_svSession = null;
      synchronized (session) {
        s_svSession = (com.bravoria.reqweb.webclasses.ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
        if (s_svSession == null){
          s_svSession = new com.bravoria.reqweb.webclasses.ServSession();
          pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
        }
      }
      out.write(NEWLINE);
       // GET PARAMETERS SERVLET //
      com.bravoria.reqweb.webclasses.ServGetParams s_svGetParams = null;
      synchronized (session) {
        s_svGetParams = (com.bravoria.reqweb.webclasses.ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
        if (s_svGetParams == null){
          s_svGetParams = new com.bravoria.reqweb.webclasses.ServGetParams();
          pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
        }
      }
      out.write(NEWLINE);
       // TABBED REQ PROPERTIES SERVLET //
      com.bravoria.reqweb.webclasses.ServTabbedReqProps s_svTabbedReqProps = null;
      synchronized (pageContext) {
        s_svTabbedReqProps = (com.bravoria.reqweb.webclasses.ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
        if (s_svTabbedReqProps == null){
          s_svTabbedReqProps = new com.bravoria.reqweb.webclasses.ServTabbedReqProps();
          pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
        }
      }
      out.write(NEWLINE);
       // LOCATION SERVLET //
      com.bravoria.reqweb.webclasses.ServLocation p_svLocation = null;
      synchronized (pageContext) {
        p_svLocation = (com.bravoria.reqweb.webclasses.ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
        if (p_svLocation == null){
          p_svLocation = new com.bravoria.reqweb.webclasses.ServLocation();
          pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
        }
      }
      out.write(NEWLINE);
       // MAIN-FRAME BEAN //
      com.bravoria.reqweb.webclasses.BeanMainFrame s_bnMainFrame = null;
      synchronized (session) {
        s_bnMainFrame = (com.bravoria.reqweb.webclasses.BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
        if (s_bnMainFrame == null){
          s_bnMainFrame = new com.bravoria.reqweb.webclasses.BeanMainFrame();
          pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
        }
      }
      out.write(DOUBLE_NEWLINE);
      out.write(NEWLINE);
      out.write(TAB_NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(SPACE_NEWLINE);
      out.write(NEWLINE);
      out.write(DOUBLE_NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
       // HELP BEAN //
      com.bravoria.reqweb.webclasses.BeanHelp g_bnHelp = null;
      synchronized (application) {
        g_bnHelp = (com.bravoria.reqweb.webclasses.BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
        if (g_bnHelp == null){
          g_bnHelp = new com.bravoria.reqweb.webclasses.BeanHelp();
          pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
        }
      }
      out.write(NEWLINE);
 // Help is initialized from the resource bean. That bean is initialized further down, so on the
 // earliest requests help can stay uninitialized, and this check repeats on each request until it
 // succeeds.
 if( !g_bnHelp.getInitialized())
      {
        g_bnHelp.initialize(g_bnResource);
      }
      if( !g_bnHelp.getInitialized())
      {
        p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
      }

      // The servlet context and trace flag are pushed on every request, whether or not
      // initialization succeeded.
      g_bnHelp.setServletContext(application);
      /* bean needs to know page context for showTrace settings */
      g_bnHelp.setShowTraces( p_bnTrace.getShowTraces() );
      out.write(DOUBLE_NEWLINE);
      out.write(NEWLINE);
 /* Initialization of s_bnHTMLUtils, p_bnTrace and s_bnMainFrame gets done here */

      /* bean needs to know servlet context to call resource bundles */
      s_bnHTMLUtils.setServletContext( application );
      s_bnHTMLUtils.setSession(session);

			p_bnTrace.setServletContext(application);
      p_bnTrace.setSession(session);

      s_bnMainFrame.setServletContext(application);
      s_bnMainFrame.setSession(session);

      // The log flag is cached in the session under "log". When it is absent, the "log" request
      // parameter is read and stored. Storing null removes the attribute, so the parameter is read
      // again on later requests until one supplies it.
      String sLogDebug = (String)session.getAttribute("log");
      if ( sLogDebug == null )
      {
        sLogDebug = getParameter(pageContext, "log");
        session.setAttribute("log", sLogDebug );
      }
      if( sLogDebug != null )
      {
        try
        {
          // Any positive integer turns traces on, and zero or a negative number turns them off.
          // Non-numeric text makes parseInt throw, the exception is swallowed, and the trace
          // setting stays unchanged.
          boolean bLog = Integer.parseInt(sLogDebug) > 0 ? true : false;
          p_bnTrace.setShowTraces(bLog);
        } catch( Exception exc ) {}
      }
      // The page trace flag is copied into every bean so all of them trace, or stay silent,
      // together for this request.
      g_bnApplication.setShowTraces(p_bnTrace.getShowTraces());
      g_bnResource.setShowTraces(p_bnTrace.getShowTraces());
		  p_svLocation.setShowTraces(p_bnTrace.getShowTraces());
      p_svRedir.setShowTraces(p_bnTrace.getShowTraces());
      s_bnHTMLUtils.setShowTraces(p_bnTrace.getShowTraces());
      s_svRefresh.setShowTraces(p_bnTrace.getShowTraces());
      s_svSession.setShowTraces(p_bnTrace.getShowTraces());
      s_svGetParams.setShowTraces(p_bnTrace.getShowTraces());
      s_svTabbedReqProps.setShowTraces(p_bnTrace.getShowTraces());
      s_bnMainFrame.setShowTraces(p_bnTrace.getShowTraces());

      /* Initialize our page level redirector servlet bean (only at beginning of page processing!) */

      if (!p_svRedir.getInitialized())
      {
        // Beans that are not yet initialized get the current page context through initialize; ones
        // carried over in session scope must be rebound with setPageContext, because the previous
        // request's context was released.
        p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
        p_svRedir.initialize(pageContext);
      }
      else
      {
        p_svRedir.setPageContext(pageContext);
        p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
      }

      // Trace text is printed straight into the response body, so any trace output appears in the
      // page itself.
      out.print(p_bnTrace.outputTraces());
      out.print(p_svRedir.outputTraces());

      /* Initialize our application bean */

      if (!g_bnApplication.getInitialized())
      {
        p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

	      /*  Determine the real path to the Web server's applications directory. */

        String sAppsDir    = pageContext.getServletContext().getRealPath( "/" );
        // The config path is derived from the web root. For example, a root of "/srv/app" gives
        // "/srv/app/WEB-INF/classes/config.txt"; the separator check stops a doubled separator
        // when the root already ends with one.
        String sConfigPath = "";

        if (!sAppsDir.endsWith(File.separator))
          sAppsDir += File.separator;


        sConfigPath = sAppsDir + "WEB-INF" + File.separator +
                      "classes" + File.separator + "config.txt";

        p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigPath);

        File file = new File(sConfigPath);

        // When the file is missing or unreadable, an error pointing at the login page is shown and
        // processing stops. The application bean stays uninitialized, so the check repeats on the
        // next request.
        if (!file.exists() || !file.canRead())
        {
          String sLoginPage = "Login_Page.jsp";

          p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigPath);
          p_svRedir.showError( "The RequisiteWeb configuration file could not be read: " + sConfigPath, sLoginPage);

          out.print(p_bnTrace.outputTraces());
          out.print(p_svRedir.outputTraces());

          return;
        }


        // Initialization failures are traced on the bean and swallowed; processing continues with
        // the bean possibly still uninitialized.
        try
        {
          g_bnApplication.setServletContext(application);
          g_bnApplication.initialize(sConfigPath);
          g_bnApplication.setBrowserBaseCaption("RequisiteWeb");

          p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
        }
        catch( Exception exc )
        {
          g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + exc);
        }
      }

      out.print(p_bnTrace.outputTraces());
      out.print(g_bnApplication.outputTraces());

      /* Initialize our resource bean */

      if (!g_bnResource.getInitialized())
      {
        p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");

        try
        {
          g_bnResource.setServletContext(application);
          // The locale comes from the application bean's configured language and country, so this
          // step must follow application initialization.
          g_bnResource.initialize( new Locale( g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry() ) );
        }
        catch( Exception exc )
        {
          g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + exc);
        }
      }

      out.print(p_bnTrace.outputTraces());
      out.print(g_bnResource.outputTraces());

      /* Initialize our refresher servlet bean */

      if (!s_svRefresh.getInitialized())
      {
        p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
        // Same initialize-or-rebind rule as the redirector, applied to the session-scoped
        // refresher.
        s_svRefresh.initialize(pageContext);
      }
      else
      {
        s_svRefresh.setPageContext(pageContext);
        p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
      }

      out.print(p_bnTrace.outputTraces());
      out.print(s_svRefresh.outputTraces());

      /* Initialize our session servlet bean */

      if (!s_svSession.getInitialized())
      {
        p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
        // The session bean is rebound each request; later code reads the user ID, password and
        // project file path from it.
        s_svSession.initialize(pageContext);
      }
      else
      {
        s_svSession.setPageContext(pageContext);
        p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
      }

      out.print(p_bnTrace.outputTraces());
      out.print(s_svSession.outputTraces());

      /* Initialize s_bnHTMLUtils */

      if( !s_bnHTMLUtils.getInitialized() )
      {
        p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
        s_bnHTMLUtils.setServletContext( application );
        s_bnHTMLUtils.setSession(session);
        // Context and session are set again right before initialize, so initialization sees the
        // current values.
        s_bnHTMLUtils.initialize();
      }

      out.print(p_bnTrace.outputTraces());
      out.print(s_bnHTMLUtils.outputTraces());


			/* Initialize our main location servlet bean */
			if( !p_svLocation.getInitialized() )
			{
				// Location, get-params and tabbed-properties beans follow the same
				// initialize-or-rebind rule, but emit no "not initialized" trace.
				p_svLocation.initialize(pageContext);
			}
			else
			{
				p_svLocation.setPageContext(pageContext);
			}

      // Whether s_svGetParams is initialized or given the new page context depends on
      // its own state.
      if( !s_svGetParams.getInitialized() )
      {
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


			/*  Initialize the main frame bean once per session; afterwards let it
					swap the content frame for the newly requested page
			*/

			if ( !s_bnMainFrame.getInitialized() )
			{
				// The main frame bean is initialized on first use; on later requests it processes
				// this request's content frame, using the help bean.
				s_bnMainFrame.initialize();
			}
			else
			{
				s_bnMainFrame.processContentFrame(request, g_bnHelp);
			}

			out.print(p_bnTrace.outputTraces());
			out.print(p_svLocation.outputTraces());

      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(DOUBLE_NEWLINE);
      out.write(NEWLINE);
       // RPX Pool Manager Servlet //
      com.bravoria.reqpro.rpx.RPXPoolManager s_bnRPXPoolMgr = null;
      synchronized (application) {
        // A single pool manager is shared across the whole application, created on first use under
        // the application lock.
        s_bnRPXPoolMgr = (com.bravoria.reqpro.rpx.RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
        if (s_bnRPXPoolMgr == null){
          s_bnRPXPoolMgr = new com.bravoria.reqpro.rpx.RPXPoolManager();
          pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
        }
      }
      out.write(NEWLINE);
       // Project Servlet //
      com.bravoria.reqweb.webclasses.ServProject s_svProj = null;
      synchronized (session) {
        s_svProj = (com.bravoria.reqweb.webclasses.ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
        if (s_svProj == null){
          s_svProj = new com.bravoria.reqweb.webclasses.ServProject();
          pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
        }
      }
      out.write(NEWLINE);
       // User Servlet //
      com.bravoria.reqweb.webclasses.ServUser s_svUser = null;
      synchronized (session) {
        s_svUser = (com.bravoria.reqweb.webclasses.ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
        if (s_svUser == null){
          s_svUser = new com.bravoria.reqweb.webclasses.ServUser();
          pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
        }
      }
      out.write(NEWLINE);
       // Package Explorer Servlet //
      com.bravoria.reqweb.webclasses.ServPkgExplorer s_svPkgExplorer = null;
      synchronized (session) {
        s_svPkgExplorer = (com.bravoria.reqweb.webclasses.ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
        if (s_svPkgExplorer == null){
          s_svPkgExplorer = new com.bravoria.reqweb.webclasses.ServPkgExplorer();
          pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
        }
      }
      out.write(DOUBLE_NEWLINE);


	String sRPXUserID = g_bnApplication.getRPXUserID().trim();
	String sRPXDomain = g_bnApplication.getRPXDomain().trim();
	String sRPXServerName = g_bnApplication.getRPXServerName().trim();
	String sRPXPassword = g_bnApplication.getRPXPassword().trim();
	String sRPXInstallType = "";
	boolean bFail = false;

	// The three RPX-related servlets take the same trace flag as the common beans.
	s_svProj.setShowTraces( p_bnTrace.getShowTraces() );
	s_svUser.setShowTraces( p_bnTrace.getShowTraces() );
	s_svPkgExplorer.setShowTraces( p_bnTrace.getShowTraces());

	/* Check the installation type: must be "1" or "2" */
	sRPXInstallType = "1";
	try
	{
		sRPXInstallType = g_bnApplication.getRPXInstallType().trim();

		p_bnTrace.trace("SvcRPXObjects: install type: " + sRPXInstallType );

		if ( sRPXInstallType.equals("1") || sRPXInstallType.equals("2") )
		{
			/* Valid install type */
		}
		else
		{
			throw new IllegalStateException();
		}
	}
	catch ( Exception exc )
	{
		p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "");

		out.print(p_svRedir.outputTraces());
		out.print(p_bnTrace.outputTraces());

		return;
	}

	out.print(p_bnTrace.outputTraces());

	// The servlets are processed in a fixed order, so iLoop 0, 1 and 2 in the trace messages mean
	// the project, user and package-explorer servlets.
	ServReqWebServlet[] svServlets = { s_svProj, s_svUser, s_svPkgExplorer };
	int iLoop = 0;

	/* Initialize RPX servlet beans */
	for( iLoop = 0; iLoop < svServlets.length; iLoop++ )
	{
		ServReqWebServlet thisServlet = svServlets[iLoop];

		if( !thisServlet.getInitialized() )
		{
			p_bnTrace.trace("SvcRPXObjects: servlet " + iLoop + " is not initialized");
			svServlets[iLoop].initialize(pageContext);
		}
		else
		{
			thisServlet.setPageContext(pageContext);
			p_bnTrace.trace("SvcRPXObjects: servlet " + iLoop + " is initialized; reset page context");
		}

		out.print(p_bnTrace.outputTraces());
		out.print(thisServlet.outputTraces());

		// Each servlet is checked again after initialize, and processing stops at the first one
		// still uninitialized, before any RPX instance is taken from the pool.
		if( !thisServlet.getInitialized() )
		{
			/* Halt if the servlet did not initialize */
			p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + iLoop );

			return;
		}
	}

      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
       //UTIL BEAN //
      com.bravoria.reqweb.webclasses.BeanUtil p_bnUtil = null;
      synchronized (pageContext) {
        p_bnUtil = (com.bravoria.reqweb.webclasses.BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
        if (p_bnUtil == null){
          p_bnUtil = new com.bravoria.reqweb.webclasses.BeanUtil();
          pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
        }
      }
      out.write(DOUBLE_NEWLINE);
      out.write(DOUBLE_NEWLINE);


			// Both are declared outside the try so the final catch can hand the instance back to
			// the pool.
			RPXInstance oRPX = null;
			RPXPool oRPXPool = null;
			
      out.write(DOUBLE_NEWLINE);

			/*  Get an RPX instance from the pool for the session's project and make sure
					its project is open
			*/
			
			try
			{
				// The pool is chosen by the session's project file path. The tag
				// "PkgDelete_Page.jsp" passed to getRPX is the same one passed to every
				// releaseRPXInstance call below.
				oRPXPool = s_bnRPXPoolMgr.getRPXPool( s_svSession.getRQSFilePath() );
				oRPX = oRPXPool.getRPX("PkgDelete_Page.jsp");

				Project oRPXCurrentProj = oRPX.getProject();
				// A pooled instance may already have a project open. In that case the project info
				// is refreshed and the login user is switched to this session's credentials;
				// otherwise the project is opened with those credentials. Either way, the session
				// records the project's GUID.
				if (oRPXCurrentProj != null) {
					s_svProj.readProjInfo(oRPX);

					java.lang.String sUser = s_svSession.getUserID();
					java.lang.String sPW = s_svSession.getUserPWD();
					s_svProj.checkNchangeLoginUser(sUser, sPW);

					s_svSession.setProjGUID( oRPXCurrentProj.getGUID() );
				} else {
					/* Open the project since the instance has none open yet */

					com.bravoria.reqpro.rpx.Project oRPXProj = oRPX.openProject(
						s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext),
						s_svSession.getUserID(),
						s_svSession.getUserPWD(),
						s_svProj.getEnumRelProjOptionAsSpecified() );

					s_svProj.readProjInfo(oRPX);

					s_svSession.setProjGUID( oRPXProj.getGUID() );
				}

				synchronized (pageContext) {
					// Storing the pool and instance in page scope makes them reachable by other
					// code that shares this page context, such as the footer include.
					pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
					pageContext.setAttribute("oRPXInstance", oRPX, PageContext.PAGE_SCOPE);
				}
      out.write(NEWLINE);

	int iPackage = 0;

	/* Get the package key */
	try
	{
		// A missing PkgKey passes null to parseInt, which throws NumberFormatException, as does
		// non-numeric text. The instance is released before the error redirects to the home page.
		iPackage = Integer.parseInt(getParameter(pageContext, "PkgKey"));
	}
	catch( Exception exc )
	{
		p_bnTrace.trace("PkgDelete_Page: could not get package key: " + exc);
		p_bnTrace.outputTraces();
		p_bnUtil.releaseRPXInstance(oRPXPool, oRPX, "PkgDelete_Page.jsp");
		p_svRedir.showError(g_bnResource.resStr(87700), s_bnMainFrame.getHomePageURL() );

		return;
	}

	p_bnTrace.trace( "PkgDelete_Page: Got the package key" );
	p_bnTrace.outputTraces();

	/* Get the package information */
	p_bnTrace.trace( "PkgDelete_Page: Trying to get the package info from RPX" );

	com.bravoria.reqpro.rpx.Package oPackage = null;
	try
	{
		// If the lookup fails, the instance is released and the exception text is appended to the
		// error message.
		oPackage = s_svPkgExplorer.getPackage(pageContext,iPackage);
	}
	catch( Exception exc )
	{
		p_bnTrace.trace( "PkgDelete_Page: Exception occcured while getting the package from project" );
		p_bnTrace.outputTraces();

		p_bnUtil.releaseRPXInstance(oRPXPool, oRPX, "PkgDelete_Page.jsp");
		p_svRedir.showError( g_bnResource.resStr(87701) + exc, "" );
		return;
	}

	String sPackageName = "";
	String sPackageDesc = "";
	String sHierPath  = "";
  int iPkg_ReqCount =0;
  int iPkg_ProjVarCount =0;
  int iPkg_GroupCount =0;
  int iPkg_DocumentCount =0;

	int iv_ReqCount=0;
	int iv_ProjVarCount=0;
	int iv_GroupCount=0;


	try
	{
		sPackageName = oPackage.getName();
		sPackageDesc = oPackage.getDescription();
		sHierPath = oPackage.GetHierarchyPathName() ;
// The count arguments are passed exactly as written; each result feeds one row of the form.
iPkg_ReqCount=oPackage.getCount(1);
iPkg_ProjVarCount=oPackage.getCount(2);
iPkg_GroupCount=oPackage.getCount(4);
iPkg_DocumentCount=oPackage.getCount(8);
iv_ReqCount=oPackage.getViewCount(1);
iv_ProjVarCount=oPackage.getViewCount(4);
iv_GroupCount=oPackage.getViewCount(2);


	}
	catch( Exception exc )
	{
		p_bnTrace.trace( "PkgDelete_Page: could not get package information: " + exc );
		p_bnTrace.outputTraces();
		p_bnUtil.releaseRPXInstance(oRPXPool, oRPX, "PkgDelete_Page.jsp");

		p_svRedir.showError( g_bnResource.resStr(87702) + exc, "" );

		return;
	}

	p_bnTrace.trace( "PkgDelete_Page: Got the package information" );
	p_bnTrace.outputTraces();

	/*  Synchronize the package explorer with the package we just read */
	s_svPkgExplorer.setSynchAndContents(iPackage,iPackage, 1 );

	/* Release the RPX instance */
	p_bnUtil.releaseRPXInstance(oRPXPool, oRPX, "PkgDelete_Page.jsp");

      out.write(PAGE_HTML_HEAD);
      out.write(NEWLINE);
 /* Meta header which sets the character encoding for browser */ 
      out.write(META_COMMENT);
      out.write(META_CONTENT_TYPE);
      out.write(INDENT);
      out.write(SPACE);
      out.write(STYLESHEET_LINK);
      out.write(INDENT);
      out.write(INDENT);
      // The explorer refresh output is written into the head. Its argument joins "1-" with the
      // key, so key 42 gives "1-42".
      out.print(s_svPkgExplorer.refreshPkgExplorer("1-"+iPackage));
      out.write(HEAD_CLOSE_BODY_OPEN);
      out.print(g_bnResource.resStr(87703));
      out.write(FORM_OPEN);
      out.print(g_bnResource.resStr(88503));
      // Each detail row has three cells at widths 3%, 15% and 80%: a spacer, a label and a value.
      // Each static fragment ends with an open width=" attribute, so a width must be printed next.
      out.write(ROW_TD_OPEN_WIDTH);
      out.print("3%");
      out.write(TD_NBSP_OPEN_WIDTH);
      out.print("15%");
      out.write(LABEL_FONT_OPEN);
      out.print(g_bnResource.resStr(23001));
      out.write(LABEL_TD_OPEN_WIDTH);
      out.print("80%");
      out.write(VALUE_TD_OPEN);
      // Name, description and hierarchy path come from project data, so they go through escapeHtml
      // before being written as element content.
      out.print(escapeHtml(sPackageName));
      out.write(ROW_CLOSE);
      out.print("3%");
      out.write(TD_NBSP_OPEN_WIDTH);
      out.print("15%");
      out.write(LABEL_FONT_OPEN);
      out.print(g_bnResource.resStr(23002));
      out.write(LABEL_TD_OPEN_WIDTH);
      out.print("80%");
      out.write(VALUE_TD_OPEN);
      out.print(escapeHtml(sPackageDesc));
      out.write(ROW_CLOSE);
      out.print("3%");
      out.write(TD_NBSP_OPEN_WIDTH);
      out.print("15%");
      out.write(LABEL_FONT_OPEN);
      out.print(g_bnResource.resStr(88504));
      out.write(LABEL_TD_OPEN_WIDTH);
      out.print("80%");
      out.write(NOWRAP_TD_OPEN);
      out.print(escapeHtml(sHierPath));
      out.write(NOWRAP_ROW_CLOSE);
// These trace lines are only buffered in the trace bean; the return value of outputTraces is
// discarded, so nothing is printed here.
p_bnTrace.trace("PkgDelete_Page: Displayed Package Info");
p_bnTrace.trace("PkgDelete_Page: Trying to Display Contents ");
p_bnTrace.outputTraces();
      out.write(INFO_ROW_OPEN);
      out.print(g_bnResource.resStr(88505));
      out.write(ROW_TD_OPEN_WIDTH);
      out.print("3%");
      out.write(TD_NBSP_OPEN_WIDTH);
      out.print("15%");
      out.write(LABEL_FONT_OPEN);
      out.print(g_bnResource.resStr(88506));
      out.write(LABEL_TD_OPEN_WIDTH);
      out.print("80%");
      out.write(VALUE_TD_OPEN);
      // The counts are ints printed in decimal and need no escaping.
      out.print(iPkg_ReqCount);
      out.write(ROW_CLOSE);
      out.print("3%");
      out.write(TD_NBSP_OPEN_WIDTH);
      out.print("15%");
      out.write(LABEL_FONT_OPEN);
      out.print(g_bnResource.resStr(88507));
      out.write(LABEL_TD_OPEN_WIDTH);
      out.print("80%");
      out.write(VALUE_TD_OPEN);
      out.print(iPkg_ProjVarCount);
      out.write(ROW_CLOSE);
      out.print("3%");
      out.write(TD_NBSP_OPEN_WIDTH);
      out.print("15%");
      out.write(LABEL_FONT_OPEN);
      out.print(g_bnResource.resStr(13129));
      out.write(LABEL_TD_OPEN_WIDTH);
      out.print("80%");
      out.write(VALUE_TD_OPEN);
      out.print(iPkg_DocumentCount);
      out.write(ROW_CLOSE);
      out.print("3%");
      out.write(TD_NBSP_OPEN_WIDTH);
      out.print("15%");
      out.write(LABEL_FONT_OPEN);
      out.print(g_bnResource.resStr(88508));
      out.write(LABEL_TD_OPEN_WIDTH);
      out.print("80%");
      out.write(VALUE_TD_OPEN);
      out.print(iPkg_GroupCount);
      out.write(ROW_CLOSE);
      out.print("3%");
      out.write(TD_NBSP_OPEN_WIDTH);
      out.print("15%");
      out.write(TD_NBSP_OPEN_WIDTH);
      out.print("80%");
      // The view counts sit in a nested table inside the value cell of a row whose label cell
      // holds only a non-breaking space.
      out.write(NESTED_TABLE_OPEN);
      out.print(g_bnResource.resStr(93200));
      out.write(NESTED_CELL_MID);
      out.print(iv_ReqCount);
      out.write(NESTED_CELL_CLOSE);
      out.print(g_bnResource.resStr(93201));
      out.write(NESTED_CELL_MID);
      out.print(iv_ProjVarCount);
      out.write(NESTED_CELL_CLOSE);
      out.print(g_bnResource.resStr(93202));
      out.write(NESTED_CELL_MID);
      out.print(iv_GroupCount);
      out.write(NESTED_TABLE_CLOSE);
      out.print("3%");
      out.write(TD_COLSPAN_OPEN);
      out.print(g_bnResource.resStr(87709));
      out.write(ROW_OPEN_WIDTH);
      out.print("3%");
      // The hidden field carries the package key. Because the form uses GET to PkgDelete_Ctl.jsp,
      // submitting sends PkgKey=<key> in the query string.
      out.write(HIDDEN_INPUT_OPEN);
      out.print("PkgKey");
      out.write(HIDDEN_ID_ATTR);
      out.print("PkgKey");
      out.write(HIDDEN_VALUE_ATTR);
      out.print(iPackage);
      out.write(SUBMIT_INPUT_OPEN);
      out.print(g_bnResource.resStr(36044));
      out.write(FORM_CLOSE);
      {
        java.lang.String relativePath0 = "Footer.html";
        // The footer is included with flush set to true, so the buffered page body is written out
        // before the included content.
        JspRuntimeLibrary.include(request, response, relativePath0, out, true);
      }
      out.write(BODY_HTML_TAIL);
			} catch (Exception exc) {
				// Any exception after the instance was taken from the pool returns it to the pool,
				// then rethrows to the outer handler that renders the page error.
				p_bnUtil.releaseRPXInstance(oRPXPool, oRPX, "PkgDelete_Page.jsp");
				throw exc;
			}

    } catch (Throwable t) {
      // For ordinary errors, the partial output buffered so far is cleared before the container's
      // error handling runs. A skip-page exception ends the page quietly, with only an optional
      // stack trace.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      else {
        if (t instanceof WsSkipPageException)		((WsSkipPageException) t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // The page context is released on every exit, including each early return above.
      if (_jspFactory != null) _jspFactory.releasePageContext(pageContext);
    }
  }

  static private org.apache.jasper.runtime.ProtectedFunctionMapper fnMap = null;

  static private final char []NEWLINE =
    "\r\n".toCharArray();

  static private final char []POPUP_HTML_HEAD =
    "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();

  /**
   * If the page was opened by another window, the script focuses that opener, points its top
   * window at the login page and closes itself; otherwise it points its own top window there.
   */
  static private final char []POPUP_SCRIPT =
    "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();

  static private final char []POPUP_HTML_TAIL =
    "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();

  static private final char []SPACE =
    " ".toCharArray();

  static private final char []LOGIN_HTML_HEAD =
    "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();

  /**
   * The fragment ends inside an open single-quoted string, so the escaped query printed after it
   * becomes part of the login URL.
   */
  static private final char []LOGIN_SCRIPT =
    "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();

  /**
   * Starts with the quote that closes the URL literal opened by LOGIN_SCRIPT; the two fragments
   * must always be written as a pair around the query.
   */
  static private final char []LOGIN_HTML_TAIL =
    "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();

  static private final char []DOUBLE_NEWLINE =
    "\r\n\r\n".toCharArray();

  static private final char []TAB_NEWLINE =
    "\r\n\t\t\r\n".toCharArray();

  static private final char []SPACE_NEWLINE =
    " \r\n".toCharArray();

  static private final char []PAGE_HTML_HEAD =
    "\r\n<html>\r\n\t<head>\r\n\t\t".toCharArray();

  static private final char []META_COMMENT =
    "<!-- Meta header which sets the character encoding for browser -->".toCharArray();

  static private final char []META_CONTENT_TYPE =
    "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();

  static private final char []INDENT =
    "\r\n\t\t".toCharArray();

  static private final char []STYLESHEET_LINK =
    "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();

  static private final char []HEAD_CLOSE_BODY_OPEN =
    "\r\n\t</head>\r\n\t<body>\r\n\t\t<font class=\"SectionHeading\">\r\n\t\t\t".toCharArray();

  /**
   * Opens the GET form that submits to PkgDelete_Ctl.jsp and begins the heading row that the next
   * resource string fills.
   */
  static private final char []FORM_OPEN =
    "\r\n\t\t</font>\r\n\t\t<form name=\"DelPkg\" id=\"DelPkg\" method=\"get\" action=\"PkgDelete_Ctl.jsp\">\r\n\t\t\t<center>\r\n\t\t\t\t<table width=\"95%\" border=\"0\">\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"3\">\r\n\t\t\t\t\t\t\t<font class=\"SectionHeading\">\r\n\t\t\t\t\t\t\t\t".toCharArray();

  /**
   * Closes the heading row and starts a new row whose first cell is left awaiting a width value.
   */
  static private final char []ROW_TD_OPEN_WIDTH =
    "\r\n\t\t\t\t\t\t\t</font>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();

  static private final char []TD_NBSP_OPEN_WIDTH =
    "\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();

  static private final char []LABEL_FONT_OPEN =
    "\" valign=\"top\">\r\n\t\t\t\t\t\t\t<font class=\"Label\">\r\n\t\t\t\t\t\t\t\t".toCharArray();

  static private final char []LABEL_TD_OPEN_WIDTH =
    "\r\n\t\t\t\t\t\t\t</font>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();

  static private final char []VALUE_TD_OPEN =
    "\" valign=\"top\">\r\n\t\t\t\t\t\t\t".toCharArray();

  /**
   * Closes a value row and immediately opens the next row's first cell, so consecutive detail rows
   * chain without extra fragments.
   */
  static private final char []ROW_CLOSE =
    "\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();

  static private final char []NOWRAP_TD_OPEN =
    "\" valign=\"top\" nowrap>\r\n\t\t\t\t\t\t\t".toCharArray();

  /**
   * Closes the last detail row without opening another, so the info heading row can start next.
   */
  static private final char []NOWRAP_ROW_CLOSE =
    "\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t".toCharArray();

  static private final char []INFO_ROW_OPEN =
    "\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"3\">\r\n\t\t\t\t\t\t\t<font class=\"SectionHeading\">\r\n\t\t\t\t\t\t\t\t".toCharArray();

  /**
   * Finishes the width attribute and opens a nested table whose first cell takes a label.
   */
  static private final char []NESTED_TABLE_OPEN =
    "\" valign=\"top\" nowrap>\r\n\t\t\t\t\t\t\t<table border=\"0\">\r\n\t\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t\t<td valign=\"top\">\r\n\t\t\t\t\t\t\t\t\t\t<font class=\"Label\">\r\n\t\t\t\t\t\t\t\t\t\t\t".toCharArray();

  static private final char []NESTED_CELL_MID =
    "\r\n\t\t\t\t\t\t\t\t\t\t</font>\r\n\t\t\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t\t\t<td valign=\"top\">".toCharArray();

  /**
   * Ends one label/value pair and opens the next label cell in the nested table.
   */
  static private final char []NESTED_CELL_CLOSE =
    "</td>\r\n\t\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t\t<td valign=\"top\">\r\n\t\t\t\t\t\t\t\t\t\t<font class=\"Label\">\r\n\t\t\t\t\t\t\t\t\t\t\t".toCharArray();

  /**
   * Closes the nested table and its row, then opens a new row whose first cell again awaits a
   * width.
   */
  static private final char []NESTED_TABLE_CLOSE =
    "</td>\r\n\t\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t</table>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();

  static private final char []TD_COLSPAN_OPEN =
    "\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td colspan=\"2\" valign=\"top\">".toCharArray();

  static private final char []ROW_OPEN_WIDTH =
    "</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();

  /**
   * Closes the spacer cell and opens the hidden input, whose name is printed next.
   */
  static private final char []HIDDEN_INPUT_OPEN =
    "\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td colspan=\"2\" valign=\"top\">\r\n\t\t\t\t\t\t\t<input type=\"hidden\" name=\"".toCharArray();

  static private final char []HIDDEN_ID_ATTR =
    "\" id=\"".toCharArray();

  static private final char []HIDDEN_VALUE_ATTR =
    "\" value=\"".toCharArray();

  /**
   * Closes the hidden input and opens the submit button, whose caption is printed next.
   */
  static private final char []SUBMIT_INPUT_OPEN =
    "\">\r\n\t\t\t\t\t\t\t<input type=\"submit\" name=\"submit\" id=\"submit\" value=\"".toCharArray();

  /**
   * Closes the submit button, the table and the form; the footer include follows.
   */
  static private final char []FORM_CLOSE =
    "\">\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t</table>\r\n\t\t\t</center>\r\n\t\t</form>\r\n\t\t".toCharArray();

  static private final char []BODY_HTML_TAIL =
    "\r\n\t</body>\r\n</html>\r\n".toCharArray();

}
