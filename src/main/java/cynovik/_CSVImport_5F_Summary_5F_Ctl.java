/*
 * Handles a request to this CSV import summary control page. For a logged-in session, it gets or
 * creates the shared beans in application, session and page scope and hands them the servlet
 * context, session and one trace setting. It then initializes each bean on first use and loads the
 * configuration file. It checks the install type and readies the project, user and package
 * explorer servlets. Next it takes an RPX instance from a pool chosen by the session's file path
 * and opens or refreshes the project. Finally it redirects to a package page or the home page,
 * depending on the session's CSV import bean. Without a login, it sends the browser to the login
 * page and remembers the requested URL, except for exempt pages.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqweb.webclasses.ServGetParams;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;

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
 * All per-request state lives in scoped attributes or local variables; the static fields are only
 * read after class setup, so one instance can serve concurrent requests through _jspService.
 */
public final class _CSVImport_5F_Summary_5F_Ctl extends com.ibm.ws.jsp.runtime.HttpJspBase
		implements com.ibm.ws.jsp.runtime.JspClassInformation {

	
	/**
	 * Paths of the included pages, each entry holding a path and two further fields separated by
	 * '^'; returned unchanged by getDependants so the container can track these pages.
	 */
	private static java.lang.String[] _jspx_dependants;
	private static String _jspx_classVersion = new String(
			"6.0.2.0");
	private static boolean _jspx_isDebugClassFile = false;

	
	static {
		// The array size must match the number of assignments below; adding an included page means
		// raising the size as well.
		_jspx_dependants = new java.lang.String[6];
		_jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
		_jspx_dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
		_jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
		_jspx_dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
		_jspx_dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
		_jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
	}

	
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
	 * Matches substrings anywhere in the request URI and is case sensitive, so
	 * "/app/ReqBrowser.jsp" counts as a popup; popups are exempt from the login redirect and get
	 * the opener-aware script page instead.
	 */
	private static boolean isPopup(HttpServletRequest httpServletRequest) {
		String sURI = httpServletRequest.getRequestURI();
		boolean isPopup = ((sURI.indexOf("Browser") != -1) || (sURI.indexOf("Popup") != -1)
				|| (sURI.indexOf("ReqCreateFromAM_Ctl") != -1) || (sURI.indexOf("ReqTabbedProp_Ctl") != -1) || (sURI
				.indexOf("CQIntHandler_Ctl") != -1));
		return isPopup;
	}

	
	/**
	 * Menu URIs are exempt from the login redirect and receive the plain script page that reloads
	 * the top window.
	 */
	private static boolean isMenu(HttpServletRequest httpServletRequest) {
		String sURI = httpServletRequest.getRequestURI();
		boolean isMenu = (sURI.indexOf("_Menu.jsp") != -1);
		return isMenu;
	}

	
	/**
	 * A URI containing "_Ctl.jsp" gets a server-side forward to the login page instead of a script
	 * page, because a control request has no display of its own.
	 */
	private static boolean isCtl(HttpServletRequest httpServletRequest) {
		String sURI = httpServletRequest.getRequestURI();
		boolean isCtl = (sURI.indexOf("_Ctl.jsp") != -1);
		return isCtl;
	}

	/**
	 * Check whether the URL of the incoming request is for a package explorer
	 * page.
	 */
	private static boolean isPkgExplorerNonDisplay(HttpServletRequest httpServletRequest) {
		// A match here exempts the request from the login redirect.
		String sURI = httpServletRequest.getRequestURI();
		boolean isPkgExplorerNonDisplay = (sURI.indexOf("PackageExplorer_Page.jsp") != -1);
		return isPkgExplorerNonDisplay;
	}

	
	/**
	 * True for the main frame page or when the query string contains "Export" anywhere, for
	 * example "?mode=Export" or "?doExportAll=1"; the null check covers requests without a query
	 * string.
	 */
	private static boolean isNotValid(HttpServletRequest httpServletRequest) {
		String sURI = httpServletRequest.getRequestURI();
		boolean isNotValid = (sURI.indexOf("MainFrame.jsp") != -1)
				|| ((httpServletRequest.getQueryString() != null) && (httpServletRequest.getQueryString().indexOf(
						"Export") != -1));
		return isNotValid;
	}

	
	/**
	 * Requires the "s_svGetParams" bean to exist in session scope already, or the call below fails
	 * with a NullPointerException; _jspService creates that bean before it first calls this
	 * method.
	 */
	private static String getParameter(PageContext pageContext, String sParamName) {
		ServGetParams svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams",
				PageContext.SESSION_SCOPE);

		return svGetParams.getParameter(pageContext, sParamName);
	}

	
	/**
	 * Same session bean lookup as getParameter, returning every value of a multi-valued parameter
	 * rather than one.
	 */
	private static String[] getParameterValues(PageContext pageContext, String sParamName) {
		ServGetParams svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams",
				PageContext.SESSION_SCOPE);

		return svGetParams.getParameterValues(pageContext, sParamName);
	}

	/**
	 * Escape a value for use inside a single-quoted JavaScript string.
	 */
	private static String escapeJavaScript(String sValue) {
		// Null passes through as null; otherwise each character is copied, escaped where needed.
		// For example, a'b<c becomes a\'b\x3cc. The angle brackets are hex-escaped so a value
		// cannot end the surrounding script block.
		if (sValue == null)
			return null;
		StringBuffer sbEscaped = new StringBuffer(sValue.length());
		for (int i = 0; i < sValue.length(); i++) {
			char c = sValue.charAt(i);
			switch (c) {
			case '\\': sbEscaped.append("\\\\"); break;
			case '\'': sbEscaped.append("\\'"); break;
			case '"': sbEscaped.append("\\\""); break;
			case '<': sbEscaped.append("\\x3c"); break;
			case '>': sbEscaped.append("\\x3e"); break;
			case '\r': sbEscaped.append("\\r"); break;
			case '\n': sbEscaped.append("\\n"); break;
			default: sbEscaped.append(c);
			}
		}
		return sbEscaped.toString();
	}

	
	/**
	 * Runs once per request; every path ends in a return, a redirect or forward, or an exception
	 * passed to the catch below, and the finally block always releases the page context.
	 */
	public void _jspService(final HttpServletRequest httpServletRequest,
			final HttpServletResponse httpServletResponse) throws java.io.IOException, ServletException {

		JspFactory jspxFactory = null;
		PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		JspWriter out = null;
		final Object page = this;
		JspWriter _jspx_out = null;

		try {
			jspxFactory = JspFactory.getDefaultFactory();
			httpServletResponse.setContentType("text/html");
			// The arguments give no error page, a required session, an 8192-character buffer and
			// autoflush; the buffer is what lets the catch block discard partial output.
			pageContext = jspxFactory.getPageContext(this, httpServletRequest, httpServletResponse, null, true,
					8192, true);
			application = pageContext.getServletContext();
			pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;
			out.write(_jsp_string1);
			// Replaces the plain content type with a UTF-8 one so that later non-ASCII output is
			// encoded consistently.
			httpServletResponse.setContentType("text/html;charset=UTF-8");
			httpServletRequest.setCharacterEncoding("UTF-8");

			// Disable client side caching
			String sUserAgent = httpServletRequest.getHeader("USER-AGENT");
			// Browsers whose user agent contains "MSIE" get NO-CACHE, and all others, including
			// requests without the header, get NO-STORE.
			if (sUserAgent != null && sUserAgent.indexOf("MSIE") != -1) {
				httpServletResponse.setHeader("CACHE-CONTROL", "NO-CACHE");
			} else {
				httpServletResponse.setHeader("CACHE-CONTROL", "NO-STORE");
			}

			out.write(_jsp_string1);
			out.write(_jsp_string1);
			out.write(_jsp_string1);
			// Only a Boolean TRUE under "s_bLogin" counts as logged in; a missing attribute or
			// FALSE falls through to the login redirect logic.
			java.lang.Boolean boolLoggedIn = (java.lang.Boolean) session.getAttribute("s_bLogin");
			if (boolLoggedIn != null && boolLoggedIn.booleanValue()) {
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
				// Each bean follows the same get-or-create pattern, with a lock on the object that
				// owns the scope (application, session or page context). Two concurrent requests
				// therefore cannot each store a different instance.
				com.bravoria.reqweb.webclasses.BeanApplication bnApplication;
				synchronized (application) {
					bnApplication = (com.bravoria.reqweb.webclasses.BeanApplication) pageContext.getAttribute(
							"g_bnApplication", PageContext.APPLICATION_SCOPE);
					if (bnApplication == null) {
						bnApplication = new com.bravoria.reqweb.webclasses.BeanApplication();
						pageContext.setAttribute("g_bnApplication", bnApplication, PageContext.APPLICATION_SCOPE);
					}
				}

				out.write(_jsp_string1);
				com.bravoria.reqweb.webclasses.BeanResource bnResource;
				synchronized (application) {
					bnResource = (com.bravoria.reqweb.webclasses.BeanResource) pageContext.getAttribute("g_bnResource",
							PageContext.APPLICATION_SCOPE);
					if (bnResource == null) {
						bnResource = new com.bravoria.reqweb.webclasses.BeanResource();
						pageContext.setAttribute("g_bnResource", bnResource, PageContext.APPLICATION_SCOPE);
					}
				}

				out.write(_jsp_string1);
				com.bravoria.reqweb.webclasses.BeanTrace bnTrace;
				// Page scope lives only for this request, so this trace bean and the other
				// page-scope beans are fresh on every request.
				synchronized (pageContext) {
					bnTrace = (com.bravoria.reqweb.webclasses.BeanTrace) pageContext.getAttribute("p_bnTrace",
							PageContext.PAGE_SCOPE);
					if (bnTrace == null) {
						bnTrace = new com.bravoria.reqweb.webclasses.BeanTrace();
						pageContext.setAttribute("p_bnTrace", bnTrace, PageContext.PAGE_SCOPE);
					}
				}

				out.write(_jsp_string1);
				com.bravoria.reqweb.webclasses.BeanHTMLUtils bnHTMLUtils;
				synchronized (session) {
					bnHTMLUtils = (com.bravoria.reqweb.webclasses.BeanHTMLUtils) pageContext.getAttribute(
							"s_bnHTMLUtils", PageContext.SESSION_SCOPE);
					if (bnHTMLUtils == null) {
						bnHTMLUtils = new com.bravoria.reqweb.webclasses.BeanHTMLUtils();
						pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE);
					}
				}

				out.write(_jsp_string1);
				com.bravoria.reqweb.webclasses.ServRedir svRedir;
				synchronized (pageContext) {
					svRedir = (com.bravoria.reqweb.webclasses.ServRedir) pageContext.getAttribute("p_svRedir",
							PageContext.PAGE_SCOPE);
					if (svRedir == null) {
						svRedir = new com.bravoria.reqweb.webclasses.ServRedir();
						pageContext.setAttribute("p_svRedir", svRedir, PageContext.PAGE_SCOPE);
					}
				}

				out.write(_jsp_string1);
				com.bravoria.reqweb.webclasses.ServRefresh svRefresh;
				synchronized (session) {
					svRefresh = (com.bravoria.reqweb.webclasses.ServRefresh) pageContext.getAttribute("s_svRefresh",
							PageContext.SESSION_SCOPE);
					if (svRefresh == null) {
						svRefresh = new com.bravoria.reqweb.webclasses.ServRefresh();
						pageContext.setAttribute("s_svRefresh", svRefresh, PageContext.SESSION_SCOPE);
					}
				}

				out.write(_jsp_string1);
				com.bravoria.reqweb.webclasses.ServSession svSession;
				synchronized (session) {
					svSession = (com.bravoria.reqweb.webclasses.ServSession) pageContext.getAttribute("s_svSession",
							PageContext.SESSION_SCOPE);
					if (svSession == null) {
						svSession = new com.bravoria.reqweb.webclasses.ServSession();
						pageContext.setAttribute("s_svSession", svSession, PageContext.SESSION_SCOPE);
					}
				}

				out.write(_jsp_string1);
				ServGetParams svGetParams;
				synchronized (session) {
					svGetParams = (ServGetParams) pageContext.getAttribute(
							"s_svGetParams", PageContext.SESSION_SCOPE);
					if (svGetParams == null) {
						svGetParams = new ServGetParams();
						pageContext.setAttribute("s_svGetParams", svGetParams, PageContext.SESSION_SCOPE);
					}
				}

				out.write(_jsp_string1);
				com.bravoria.reqweb.webclasses.ServTabbedReqProps svTabbedReqProps;
				synchronized (pageContext) {
					svTabbedReqProps = (com.bravoria.reqweb.webclasses.ServTabbedReqProps) pageContext.getAttribute(
							"s_svTabbedReqProps", PageContext.PAGE_SCOPE);
					if (svTabbedReqProps == null) {
						svTabbedReqProps = new com.bravoria.reqweb.webclasses.ServTabbedReqProps();
						pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, PageContext.PAGE_SCOPE);
					}
				}

				out.write(_jsp_string1);
				com.bravoria.reqweb.webclasses.ServLocation svLocation;
				synchronized (pageContext) {
					svLocation = (com.bravoria.reqweb.webclasses.ServLocation) pageContext.getAttribute("p_svLocation",
							PageContext.PAGE_SCOPE);
					if (svLocation == null) {
						svLocation = new com.bravoria.reqweb.webclasses.ServLocation();
						pageContext.setAttribute("p_svLocation", svLocation, PageContext.PAGE_SCOPE);
					}
				}

				out.write(_jsp_string1);
				com.bravoria.reqweb.webclasses.BeanMainFrame bnMainFrame;
				synchronized (session) {
					bnMainFrame = (com.bravoria.reqweb.webclasses.BeanMainFrame) pageContext.getAttribute(
							"s_bnMainFrame", PageContext.SESSION_SCOPE);
					if (bnMainFrame == null) {
						bnMainFrame = new com.bravoria.reqweb.webclasses.BeanMainFrame();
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
				com.bravoria.reqweb.webclasses.BeanHelp bnHelp;
				synchronized (application) {
					bnHelp = (com.bravoria.reqweb.webclasses.BeanHelp) pageContext.getAttribute("g_bnHelp",
							PageContext.APPLICATION_SCOPE);
					if (bnHelp == null) {
						bnHelp = new com.bravoria.reqweb.webclasses.BeanHelp();
						pageContext.setAttribute("g_bnHelp", bnHelp, PageContext.APPLICATION_SCOPE);
					}
				}

				out.write(_jsp_string1);
				// Check help resources
				if (!bnHelp.getInitialized())
					bnHelp.initialize(bnResource);
				if (!bnHelp.getInitialized()) {
					bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
				}
				// The help bean is rebound to the current servlet context on every request,
				// whether or not its initialization succeeded.
				bnHelp.setServletContext(application);
				bnHelp.setShowTraces(bnTrace.getShowTraces());

				out.write(_jsp_string9);
				out.write(_jsp_string1);
				/**
				 * Set ServletContext and Session in the beans
				 */
				bnHTMLUtils.setServletContext(application);
				bnHTMLUtils.setSession(session);
				bnTrace.setServletContext(application);
				bnTrace.setSession(session);
				bnMainFrame.setServletContext(application);
				bnMainFrame.setSession(session);

				/**
				 * Enable traces if "log" is set to a positive number
				 */
				String sLogValue = (String) session.getAttribute("log");
				if (sLogValue == null) {
					sLogValue = getParameter(pageContext, "log");
					session.setAttribute("log", sLogValue);
				}
				if (sLogValue != null) {
					try {
						bnTrace.setShowTraces(0 < Integer.parseInt(sLogValue));
					} catch (Exception excInvalidParam) {
						// Ignore, value was not a number.
					}
				}
				/**
				 * Set the trace mode of the beans and servlets based on the
				 * enablement of tracing in the common page context
				 */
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

				/**
				 * Initialize the redirect bean, if not yet initialized
				 */
				if (!svRedir.getInitialized()) {
					bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
					svRedir.initialize(pageContext);
				} else {
					svRedir.setPageContext(pageContext);
					bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
				}
				/**
				 * Output traces from the beans and servlets
				 */
				out.print(bnTrace.outputTraces());
				out.print(svRedir.outputTraces());
				/**
				 * single config.txt. check if configurable elements are correct and
				 * if they are not, display exceptions.
				 */
				if (!bnApplication.getInitialized()) {
					bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
					String sPath = pageContext.getServletContext().getRealPath("/");
					if (!sPath.endsWith(java.io.File.separator))
						sPath = sPath + java.io.File.separator;
					sPath += ("WEB-INF" + java.io.File.separator + "classes" + java.io.File.separator + "config.txt");
					bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sPath);
					java.io.File fCfg = new java.io.File(sPath);
					// A missing or unreadable file shows an error that points to Login_Page.jsp,
					// writes out the pending traces and stops the page; the finally block still
					// releases the page context.
					if ((!fCfg.exists()) || (!fCfg.canRead())) {
						svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sPath);
						svRedir.showError("The RequisiteWeb configuration file could not be read: " + sPath,
								"Login_Page.jsp");
						out.print(bnTrace.outputTraces());
						out.print(svRedir.outputTraces());
						return;
					}

					try {
						bnApplication.setServletContext(application);
						bnApplication.initialize(sPath);
						bnApplication.setBrowserBaseCaption("RequisiteWeb");
						bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
					} catch (Exception excUnexpected) {
						bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + excUnexpected);
					}
				}
				/**
				 * Output traces from the beans and servlets
				 */
				out.print(bnTrace.outputTraces());
				out.print(bnApplication.outputTraces());

				/**
				 * Initialize the resource manager, if not yet initialized
				 */
				if (!bnResource.getInitialized()) {
					bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
					try {
						bnResource.setServletContext(application);
						// The locale comes from the application bean's settings, so this step must
						// follow the configuration load above.
						bnResource.initialize(new java.util.Locale(bnApplication.getLocaleLanguage(), bnApplication
								.getLocaleCountry()));
					} catch (Exception excUnexpected) {
						bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + excUnexpected);
					}
				}
				/**
				 * Output traces from the beans and servlets
				 */
				out.print(bnTrace.outputTraces());
				out.print(bnResource.outputTraces());

				/**
				 * Initialize the refresh tracker, if not yet initialized
				 */
				if (!svRefresh.getInitialized()) {
					bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
					svRefresh.initialize(pageContext);
				} else {
					svRefresh.setPageContext(pageContext);
					bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
				}
				/**
				 * Output traces from the beans and servlets
				 */
				out.print(bnTrace.outputTraces());
				out.print(svRefresh.outputTraces());
				/**
				 * Initialize the session manager, if not yet initialized
				 */
				if (!svSession.getInitialized()) {
					bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
					svSession.initialize(pageContext);
				} else {
					svSession.setPageContext(pageContext);
					bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
				}
				/**
				 * Output traces from the beans and servlets
				 */
				out.print(bnTrace.outputTraces());
				out.print(svSession.outputTraces());
				/**
				 * Initialize the html utility bean, if not yet initialized
				 */
				if (!bnHTMLUtils.getInitialized()) {
					bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
					
					// The servlet context and session were already set above and are set again
					// here right before the first initialize call.
					bnHTMLUtils.setServletContext(application);
					bnHTMLUtils.setSession(session);
					bnHTMLUtils.initialize();
				}
				/**
				 * Output traces from the beans and servlets
				 */
				out.print(bnTrace.outputTraces());
				out.print(bnHTMLUtils.outputTraces());

				/**
				 * Initialize location and parameter handling on the first page
				 */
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

				// The first request initializes the main frame bean; later requests instead let it
				// examine the request, with the help bean, to update the content frame.
				if (!bnMainFrame.getInitialized()) {
					bnMainFrame.initialize();
				} else {
					bnMainFrame.processContentFrame(httpServletRequest, bnHelp);
				}
				/**
				 * Output traces from the beans and servlets
				 */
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
				// Initialize RPX connection pool
				out.write(_jsp_string9);
				out.write(_jsp_string1);
				com.bravoria.reqpro.rpx.RPXPoolManager rpxPoolMgr;
				// A single pool manager is shared by the whole application under "s_bnRPXPoolMgr",
				// created by whichever request reaches this point first.
				synchronized (application) {
					rpxPoolMgr = (com.bravoria.reqpro.rpx.RPXPoolManager) pageContext.getAttribute(
							"s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
					if (rpxPoolMgr == null) {
						rpxPoolMgr = new com.bravoria.reqpro.rpx.RPXPoolManager();
						pageContext.setAttribute("s_bnRPXPoolMgr", rpxPoolMgr, PageContext.APPLICATION_SCOPE);
					}
				}

				out.write(_jsp_string1);
				// Instantiate RPX servlets
				com.bravoria.reqweb.webclasses.ServProject svProj;
				synchronized (session) {
					svProj = (com.bravoria.reqweb.webclasses.ServProject) pageContext.getAttribute("s_svProj",
							PageContext.SESSION_SCOPE);
					if (svProj == null) {
						svProj = new com.bravoria.reqweb.webclasses.ServProject();
						pageContext.setAttribute("s_svProj", svProj, PageContext.SESSION_SCOPE);
					}
				}

				out.write(_jsp_string1);
				com.bravoria.reqweb.webclasses.ServUser svUser;
				synchronized (session) {
					svUser = (com.bravoria.reqweb.webclasses.ServUser) pageContext.getAttribute("s_svUser",
							PageContext.SESSION_SCOPE);
					if (svUser == null) {
						svUser = new com.bravoria.reqweb.webclasses.ServUser();
						pageContext.setAttribute("s_svUser", svUser, PageContext.SESSION_SCOPE);
					}
				}

				out.write(_jsp_string1);
				com.bravoria.reqweb.webclasses.ServPkgExplorer svPkgExplorer;
				synchronized (session) {
					svPkgExplorer = (com.bravoria.reqweb.webclasses.ServPkgExplorer) pageContext.getAttribute(
							"s_svPkgExplorer", PageContext.SESSION_SCOPE);
					if (svPkgExplorer == null) {
						svPkgExplorer = new com.bravoria.reqweb.webclasses.ServPkgExplorer();
						pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, PageContext.SESSION_SCOPE);
					}
				}

				out.write(_jsp_string9);
				bnApplication.getRPXUserID().trim();
				bnApplication.getRPXDomain().trim();
				bnApplication.getRPXServerName().trim();
				bnApplication.getRPXPassword().trim();

				// The servlets created above take the same trace flag as the other beans.
				svProj.setShowTraces(bnTrace.getShowTraces());
				svUser.setShowTraces(bnTrace.getShowTraces());
				svPkgExplorer.setShowTraces(bnTrace.getShowTraces());

				String sInstallType = "1";
				
				// After trimming, the install type must be exactly "1" or "2". Any other value, or
				// an exception from the getter, goes to the catch block. The catch shows an error
				// built from two resource strings, writes the traces and ends the page, so the "1"
				// default never reaches later code.
				try {
					sInstallType = bnApplication.getRPXInstallType().trim();
					bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
					if (!sInstallType.equals("1")
							&& !sInstallType.equals("2")) {
						throw new IllegalStateException();
					}
				} catch (Exception excUnexpected) {
					svRedir.showError(bnResource.resStr(85500) + bnResource.resStr(85303), "");
					
					out.print(svRedir.outputTraces());
					out.print(bnTrace.outputTraces());

					return;
				}
				
				out.print(bnTrace.outputTraces());

				/**
				 * Initialize servlets
				 */
				ServReqWebServlet[] svServlets = new ServReqWebServlet[] {
						svProj, svUser, svPkgExplorer
				};
				// The servlets are handled in array order: project, user, then package explorer.
				// The loop stops at the first one still uninitialized after its initialize call,
				// so if the user servlet (index 1) fails, the package explorer is neither
				// initialized nor rebound on this request.
				for (int i = 0; i < svServlets.length; i++) {
					ServReqWebServlet svServlet = svServlets[i];
					if (!svServlet.getInitialized()) {
						bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
						svServlet.initialize(pageContext);
					} else {
						svServlet.setPageContext(pageContext);
						bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
					}
					/**
					 * Output traces from the servlets
					 */
					out.print(bnTrace.outputTraces());
					out.print(svServlet.outputTraces());

					if (!svServlet.getInitialized()) {
						bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
						return;
					}
				}
				// Local definitons
				out.write(_jsp_string1);
				out.write(_jsp_string1);
				com.bravoria.reqweb.webclasses.BeanUtil bnUtil;
				synchronized (pageContext) {
					bnUtil = (com.bravoria.reqweb.webclasses.BeanUtil) pageContext.getAttribute("p_bnUtil",
							PageContext.PAGE_SCOPE);
					if (bnUtil == null) {
						bnUtil = new com.bravoria.reqweb.webclasses.BeanUtil();
						pageContext.setAttribute("p_bnUtil", bnUtil, PageContext.PAGE_SCOPE);
					}
				}

				out.write(_jsp_string1);
				com.bravoria.reqweb.webclasses.BeanCSVImport bnCSVImport;
				synchronized (session) {
					bnCSVImport = (com.bravoria.reqweb.webclasses.BeanCSVImport) pageContext.getAttribute(
							"p_bnCSVImport", PageContext.SESSION_SCOPE);
					if (bnCSVImport == null) {
						bnCSVImport = new com.bravoria.reqweb.webclasses.BeanCSVImport();
						pageContext.setAttribute("p_bnCSVImport", bnCSVImport, PageContext.SESSION_SCOPE);
					}
				}

				out.write(_jsp_string1);
				com.bravoria.reqpro.rpx.RPXPool pool = null;
				com.bravoria.reqpro.rpx.RPXInstance rpx = null;
				com.bravoria.reqpro.rpx.Project proj = null;

				// Get configured RPX connection, if any
				pool = rpxPoolMgr.getRPXPool(svSession.getRQSFilePath());
				// Get a connection and attempt to open the project
				rpx = pool.getRPX("CSVImport_Summary_Ctl.jsp");
				// If refreshing or opening the project throws, the instance is returned to the
				// pool before the exception is rethrown, so a failed open does not keep the
				// instance checked out.
				try {
				proj = rpx.getProject();
				// An instance that already holds a project only has its project information
				// refreshed and its login user checked. Otherwise a project is opened with the
				// session's file path, host, user ID, password and relation option. Both paths
				// store the project GUID in the session.
				if (proj != null) {
					// Refresh project info
					svProj.readProjInfo(rpx);
					// Handle if old project is a stale or different one
					svProj.checkNchangeLoginUser(svSession.getUserID(), svSession.getUserPWD());
					svSession.setProjGUID(proj.getGUID());
				} else {
					// Open a new project
					proj = rpx.openProject(svSession.getRQSFilePath(), svUser.userHostID(pageContext), svSession
							.getUserID(), svSession.getUserPWD(), svProj.getEnumRelProjOptionAsSpecified());
					svProj.readProjInfo(rpx);
					svSession.setProjGUID(proj.getGUID());
				}
				} catch (Exception excOpen) {
					bnUtil.releaseRPXInstance(pool, rpx, "CSVImport_Summary_Ctl.jsp");
					throw excOpen;
				}
				// The pool and instance are exposed in page scope as "oRPXPool" and "oRPXInstance"
				// for other code that reads them from the page context.
				synchronized (pageContext) {
					pageContext.setAttribute("oRPXPool", pool, PageContext.PAGE_SCOPE);
					pageContext.setAttribute("oRPXInstance", rpx, PageContext.PAGE_SCOPE);
				}

				out.write(_jsp_string11);
				try {

					// The session's import bean decides the target. When it asks for conflict
					// resolution, with package key 42 for example, the URL comes from getPkgURL(1,
					// "PkgKey=42"); otherwise it is the main frame's home page URL.
					String sGotoPageToTab = "";
					if ( bnCSVImport.isCreateConflictResolution() ) {
						sGotoPageToTab = bnMainFrame.getPkgURL(1, "PkgKey=" + bnCSVImport.getPackageKey());
					} else
						sGotoPageToTab = bnMainFrame.getHomePageURL();

					// release instance to pool
					bnUtil.releaseRPXInstance(pool, rpx, "CSVImport_Summary_Ctl.jsp");

					bnMainFrame.setContentFrameURL(sGotoPageToTab);

					// redirect
					svRedir.reqWebReDir(sGotoPageToTab);
					return;
				} catch (Exception excCaught) {
					if (rpx != null)
						bnUtil.releaseRPXInstance(pool, rpx, "CSVImport_ReqType_Ctl.jsp");
					throw excCaught;
				}
			}

			// Not logged in: send the browser to the login page
			if (!isPkgExplorerNonDisplay(httpServletRequest) && !isPopup(httpServletRequest)
					&& !isMenu(httpServletRequest) && !isNotValid(httpServletRequest)) {
				if (isCtl(httpServletRequest)) {
					out.write(_jsp_string5);
					pageContext.forward("Login_Page.jsp");
					return;
				}
				// Remember the requested page for after the login
				String sRequestPage = httpServletRequest.getRequestURI();
				if (httpServletRequest.getQueryString() != null) {
					sRequestPage = sRequestPage + "?" + httpServletRequest.getQueryString();
				}
				session.setAttribute("s_sRequestPage", sRequestPage.replaceFirst("showMainFrame=true", ""));
				out.write(_jsp_string6);
				out.write(_jsp_string7);
				// The query string is written inside a single-quoted JavaScript string, so it goes
				// through escapeJavaScript first.
				out.print("?" + escapeJavaScript(httpServletRequest.getQueryString()));
				out.write(_jsp_string8);
				return;
			}
			// For exempt pages, the script focuses the opener window when there is one, sends the
			// opener's top frame to the login page and closes itself; without an opener, it sends
			// its own top window there.
			out.write(_jsp_string2);
			out.write(_jsp_string3);
			out.write(_jsp_string4);
			return;
		} catch (Throwable thrown) {
			// A SkipPageException signals a deliberate stop and is not reported as an error. Any
			// other Throwable discards the buffered output, when there is a buffer, and goes to
			// the page context's exception handling.
			if ((thrown instanceof SkipPageException) == false) {
				final JspWriter writer = _jspx_out;
				if (writer != null && writer.getBufferSize() != 0) {
					writer.clearBuffer();
				}
				if (pageContext != null) {
					pageContext.handlePageException(thrown);
				}
			} else {
				// Only the container's own skip exception type can print its stack trace, and only
				// when its tracing is enabled.
				if (thrown instanceof WsSkipPageException)
					((WsSkipPageException) thrown).printStackTraceIfTraceEnabled();
			}
		} finally {
			// Runs after every return above as well as after exceptions, so each page context
			// obtained from the factory is released exactly once.
			if (jspxFactory != null) {
				jspxFactory.releasePageContext(pageContext);
			}
		}
	}

	
	private static org.apache.jasper.runtime.ProtectedFunctionMapper _jspx_fnmap = null;

	
	/**
	 * The static output is kept as char arrays so out.write can send it without converting a
	 * String on each request.
	 */
	private final static char _jsp_string1[] = "\r\n".toCharArray();
	private final static char _jsp_string2[] = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t"
			.toCharArray();
	/**
	 * The script handles a popup by moving its opener to the login page and closing the popup;
	 * without an opener it replaces the whole window.
	 */
	private final static char _jsp_string3[] = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->"
			.toCharArray();
	private final static char _jsp_string4[] = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n"
			.toCharArray();
	private final static char _jsp_string5[] = " ".toCharArray();
	private final static char _jsp_string6[] = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
			.toCharArray();
	/**
	 * This fragment ends inside an open single-quoted string after the login page name; the
	 * escaped query string is written next, and _jsp_string8 starts with the closing quote.
	 */
	private final static char _jsp_string7[] = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp"
			.toCharArray();
	private final static char _jsp_string8[] = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
			.toCharArray();
	private final static char _jsp_string9[] = "\r\n\r\n".toCharArray();
	private final static char _jsp_string10[] = "\r\n\t\t\r\n".toCharArray();
	private final static char _jsp_string11[] = " \r\n".toCharArray();
}
