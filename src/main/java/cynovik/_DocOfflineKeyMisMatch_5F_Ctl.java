/*
 * Serves a document-key request for a logged-in session. It lazily creates the shared beans and
 * service objects in application, session and page scope, initializes them, checks the configured
 * install type, and then redirects to a document URL chosen from the DocKey and SUBMIT parameters.
 * When the session attribute s_bLogin is not true, it sends the browser to Login_Page.jsp instead,
 * by closing a popup, by a server-side forward, or by a script that keeps the query string.
 * Request parameters are read through the session's ServGetParams object, so the parameter helpers
 * work only after that object has been stored. Every exit path, including the early returns,
 * passes through the finally block that releases the page context.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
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

public final class _DocOfflineKeyMisMatch_5F_Ctl
		extends HttpJspBase implements JspClassInformation {

	/**
	 * Included page entries returned by getDependants; each entry joins a page path and two stamps
	 * with the ^ character.
	 */
	private static String dependants[];

	static {
		dependants = new String[6];
		dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
		dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
		dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
		dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
		dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
		dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
	}

	/**
	 * Returned unchanged by getVersionInformation.
	 */
	private static String classVersion = new String("6.0.2.0");

	private static boolean debugClassFile = false;

	/**
	 * Fixed markup is kept as char arrays and written with JspWriter.write(char[]), so no String
	 * is converted on each request.
	 */
	private static final char docTypeText[] = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n"
			.toCharArray();

	private static final char newLineText[] = "\r\n".toCharArray();

	private static final char popupHeadText[] = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t"
			.toCharArray();

	/**
	 * If the window has an opener, the script focuses the opener, sends the opener's top window to
	 * the login page and closes itself; otherwise it navigates its own top window.
	 */
	private static final char popupScriptText[] = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->"
			.toCharArray();

	private static final char popupTailText[] = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n"
			.toCharArray();

	private static final char spaceText[] = " ".toCharArray();

	private static final char redirectHeadText[] = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
			.toCharArray();

	/**
	 * Ends inside the quoted URL on purpose: the escaped query string is printed right after it,
	 * and redirectTailText closes the quote and the script.
	 */
	private static final char redirectScriptText[] = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp"
			.toCharArray();

	private static final char redirectTailText[] = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
			.toCharArray();

	private static final char doubleNewLineText[] = "\r\n\r\n".toCharArray();

	private static final char blankLineText[] = "\r\n\t\t\r\n".toCharArray();

	private static final char spaceNewLineText[] = " \r\n".toCharArray();

	public String[] getDependants() {
		return dependants;
	}

	public String getVersionInformation() {
		return classVersion;
	}

	public boolean isDebugClassFile() {
		return debugClassFile;
	}

	/**
	 * Matching is case-sensitive and uses the whole URI, path and context included. For example,
	 * /app/ReqTabbedProp_Ctl.jsp matches the fourth test and returns true.
	 */
	private static boolean isPopup(HttpServletRequest httpServletRequest) {
		String string = httpServletRequest.getRequestURI();
		if (string.indexOf("Browser") != -1)
			return true;
		if (string.indexOf("Popup") != -1)
			return true;
		if (string.indexOf("ReqCreateFromAM_Ctl") != -1)
			return true;
		if (string.indexOf("ReqTabbedProp_Ctl") != -1)
			return true;
		if (string.indexOf("CQIntHandler_Ctl") != -1)
			return true;
		else
			return false;
	}

	/**
	 * True when the URI contains _Menu.jsp anywhere, not only at the end.
	 */
	private static boolean isMenu(HttpServletRequest httpServletRequest) {
		return httpServletRequest.getRequestURI().indexOf("_Menu.jsp") != -1;
	}

	private static boolean isCtl(HttpServletRequest httpServletRequest) {
		return httpServletRequest.getRequestURI().indexOf("_Ctl.jsp") != -1;
	}

	/**
	 * Only the URI is tested, not the query string.
	 */
	private static boolean isPkgExplorerNonDisplay(
			HttpServletRequest httpServletRequest) {
		String string = httpServletRequest.getRequestURI();
		if (string.indexOf("PackageExplorer_Page.jsp") != -1)
			return true;
		else
			return false;
	}

	/**
	 * The query string is checked only when the URI test fails. A null query string yields false,
	 * while a query such as action=Export yields true.
	 */
	private static boolean isNotValid(HttpServletRequest httpServletRequest) {
		String string = httpServletRequest.getRequestURI();
		if (string.indexOf("MainFrame.jsp") != -1)
			return true;
		if (httpServletRequest.getQueryString() != null
				&& httpServletRequest.getQueryString().indexOf("Export") != -1)
			return true;
		else
			return false;
	}

	/**
	 * Precondition: s_svGetParams must already be in session scope. Otherwise the cast yields null
	 * and the call throws, which the service method's catch passes to handlePageException.
	 */
	private static String getParameter(PageContext pageContext,
			String string) {
		ServGetParams svGetParams = (ServGetParams) pageContext.getAttribute(
				"s_svGetParams", PageContext.SESSION_SCOPE);
		return svGetParams.getParameter(pageContext, string);
	}

	/**
	 * Same session-scope precondition as getParameter.
	 */
	private static String[] getParameterValues(PageContext pageContext,
			String string) {
		ServGetParams svGetParams = (ServGetParams) pageContext.getAttribute(
				"s_svGetParams", PageContext.SESSION_SCOPE);
		return svGetParams.getParameterValues(pageContext, string);
	}

	// Escapes characters that could end a single-quoted JavaScript string or the script block.
	private static String escapeForScript(String value) {
		StringBuffer buffer = new StringBuffer();
		for (int index = 0; index < value.length(); index++) {
			char c = value.charAt(index);
			if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c < ' ') {
				String hex = Integer.toHexString(c);
				buffer.append(hex.length() < 2 ? "\\x0" : "\\x").append(hex);
			} else {
				buffer.append(c);
			}
		}
		return buffer.toString();
	}

	/**
	 * The logged-in branch always ends in a return: a redirect, an error page, or a halt. Only the
	 * not-logged-in path falls through to the login handling below.
	 */
	public void _jspService(HttpServletRequest httpServletRequest,
			HttpServletResponse httpServletResponse) throws java.io.IOException,
			ServletException {
		JspFactory jspxFactory = null;
		PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;
		try {
			jspxFactory = JspFactory.getDefaultFactory();
			httpServletResponse.setContentType("text/html");
			// The last three arguments request a session, an 8192-character buffer and autoflush.
			// The session is needed because login state and most objects live there.
			pageContext = jspxFactory.getPageContext(this, httpServletRequest,
					httpServletResponse, null, true, 8192, true);
			application = pageContext.getServletContext();
			pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;
			out.write(docTypeText);
			// Replaces the plain text/html type set before the page context was made, adding the
			// UTF-8 charset.
			httpServletResponse.setContentType("text/html;charset=UTF-8");
			// Must run before any parameter is read, so that DocKey, SUBMIT and log are decoded as
			// UTF-8.
			httpServletRequest.setCharacterEncoding("UTF-8");
			String string = httpServletRequest
					.getHeader("USER-AGENT");
			// A missing header is treated as not MSIE and gets NO-STORE.
			if (string != null && string.indexOf("MSIE") != -1) {
				httpServletResponse.setHeader("CACHE-CONTROL", "NO-CACHE");
			} else
				httpServletResponse.setHeader("CACHE-CONTROL", "NO-STORE");
			out.write(newLineText);
			out.write(newLineText);
			out.write(newLineText);
			Boolean booleanObject = (Boolean) session
					.getAttribute("s_bLogin");
			// The empty statement skips the whole logged-in block when s_bLogin is absent or
			// false, and control reaches the login redirect logic at the end.
			if (booleanObject == null || booleanObject.booleanValue() != true)
				;
			else {
				out.write(doubleNewLineText);
				out.write(newLineText);
				out.write(newLineText);
				out.write(newLineText);
				out.write(newLineText);
				out.write(newLineText);
				out.write(newLineText);
				out.write(newLineText);
				out.write(newLineText);
				out.write(newLineText);
				out.write(newLineText);
				out.write(newLineText);
				out.write(newLineText);
				out.write(newLineText);
				out.write(newLineText);
				out.write(doubleNewLineText);
				out.write(newLineText);
				Object applicationTemp = null;
				BeanApplication bnApplication;
				// Each get-or-create runs under a lock on its scope object, so two concurrent
				// requests cannot store two different instances under one name. Application-scope
				// objects lock on the ServletContext.
				synchronized (application) {
					bnApplication = (BeanApplication) pageContext
							.getAttribute("g_bnApplication",
									PageContext.APPLICATION_SCOPE);
					if (bnApplication == null) {
						bnApplication = new BeanApplication();
						pageContext.setAttribute("g_bnApplication", bnApplication,
								PageContext.APPLICATION_SCOPE);
					}
				}
				out.write(newLineText);
				Object resourceTemp = null;
				BeanResource bnResource;
				synchronized (application) {
					bnResource = (BeanResource) pageContext
							.getAttribute("g_bnResource",
									PageContext.APPLICATION_SCOPE);
					if (bnResource == null) {
						bnResource = new BeanResource();
						pageContext.setAttribute("g_bnResource", bnResource,
								PageContext.APPLICATION_SCOPE);
					}
				}
				out.write(newLineText);
				Object traceTemp = null;
				BeanTrace bnTrace;
				// Page-scope objects are new on every request, since the page context is per
				// request. The lock only mirrors the pattern used for the other scopes.
				synchronized (pageContext) {
					bnTrace = (BeanTrace) pageContext.getAttribute(
							"p_bnTrace", PageContext.PAGE_SCOPE);
					if (bnTrace == null) {
						bnTrace = new BeanTrace();
						pageContext.setAttribute("p_bnTrace", bnTrace,
								PageContext.PAGE_SCOPE);
					}
				}
				out.write(newLineText);
				Object htmlUtilsTemp = null;
				BeanHTMLUtils bnHTMLUtils;
				// Session-scope objects lock on the HttpSession, which serializes creation among
				// requests of one user.
				synchronized (session) {
					bnHTMLUtils = (BeanHTMLUtils) pageContext
							.getAttribute("s_bnHTMLUtils",
									PageContext.SESSION_SCOPE);
					if (bnHTMLUtils == null) {
						bnHTMLUtils = new BeanHTMLUtils();
						pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils,
								PageContext.SESSION_SCOPE);
					}
				}
				out.write(newLineText);
				Object redirTemp = null;
				ServRedir svRedir;
				synchronized (pageContext) {
					svRedir = (ServRedir) pageContext.getAttribute(
							"p_svRedir", PageContext.PAGE_SCOPE);
					if (svRedir == null) {
						svRedir = new ServRedir();
						pageContext.setAttribute("p_svRedir", svRedir,
								PageContext.PAGE_SCOPE);
					}
				}
				out.write(newLineText);
				Object refreshTemp = null;
				ServRefresh svRefresh;
				synchronized (session) {
					svRefresh = (ServRefresh) pageContext
							.getAttribute("s_svRefresh",
									PageContext.SESSION_SCOPE);
					if (svRefresh == null) {
						svRefresh = new ServRefresh();
						pageContext.setAttribute("s_svRefresh", svRefresh,
								PageContext.SESSION_SCOPE);
					}
				}
				out.write(newLineText);
				Object sessionTemp = null;
				ServSession svSession;
				synchronized (session) {
					svSession = (ServSession) pageContext
							.getAttribute("s_svSession",
									PageContext.SESSION_SCOPE);
					if (svSession == null) {
						svSession = new ServSession();
						pageContext.setAttribute("s_svSession", svSession,
								PageContext.SESSION_SCOPE);
					}
				}
				out.write(newLineText);
				Object getParamsTemp = null;
				ServGetParams svGetParams;
				synchronized (session) {
					svGetParams = (ServGetParams) pageContext
							.getAttribute("s_svGetParams",
									PageContext.SESSION_SCOPE);
					if (svGetParams == null) {
						svGetParams = new ServGetParams();
						pageContext.setAttribute("s_svGetParams", svGetParams,
								PageContext.SESSION_SCOPE);
					}
				}
				out.write(newLineText);
				Object tabbedReqPropsTemp = null;
				ServTabbedReqProps svTabbedReqProps;
				synchronized (pageContext) {
					// The s_ name is kept even though the object is stored in page scope, so a
					// fresh instance is made on each request.
					svTabbedReqProps = (ServTabbedReqProps) pageContext
							.getAttribute("s_svTabbedReqProps",
									PageContext.PAGE_SCOPE);
					if (svTabbedReqProps == null) {
						svTabbedReqProps = new ServTabbedReqProps();
						pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps,
								PageContext.PAGE_SCOPE);
					}
				}
				out.write(newLineText);
				Object locationTemp = null;
				ServLocation svLocation;
				synchronized (pageContext) {
					svLocation = (ServLocation) pageContext
							.getAttribute("p_svLocation",
									PageContext.PAGE_SCOPE);
					if (svLocation == null) {
						svLocation = new ServLocation();
						pageContext.setAttribute("p_svLocation", svLocation,
								PageContext.PAGE_SCOPE);
					}
				}
				out.write(newLineText);
				Object mainFrameTemp = null;
				BeanMainFrame bnMainFrame;
				synchronized (session) {
					bnMainFrame = (BeanMainFrame) pageContext
							.getAttribute("s_bnMainFrame",
									PageContext.SESSION_SCOPE);
					if (bnMainFrame == null) {
						bnMainFrame = new BeanMainFrame();
						pageContext.setAttribute("s_bnMainFrame", bnMainFrame,
								PageContext.SESSION_SCOPE);
					}
				}
				out.write(doubleNewLineText);
				out.write(newLineText);
				out.write(blankLineText);
				out.write(newLineText);
				out.write(newLineText);
				out.write(newLineText);
				out.write(newLineText);
				out.write(newLineText);
				out.write(newLineText);
				out.write(newLineText);
				out.write(spaceNewLineText);
				out.write(newLineText);
				out.write(doubleNewLineText);
				out.write(newLineText);
				out.write(newLineText);
				out.write(newLineText);
				Object helpTemp = null;
				BeanHelp bnHelp;
				synchronized (application) {
					bnHelp = (BeanHelp) pageContext
							.getAttribute("g_bnHelp",
									PageContext.APPLICATION_SCOPE);
					if (bnHelp == null) {
						bnHelp = new BeanHelp();
						pageContext.setAttribute("g_bnHelp", bnHelp,
								PageContext.APPLICATION_SCOPE);
					}
				}
				out.write(newLineText);
				// Help is initialized from bnResource, which is itself initialized further down.
				// On a request where the resource bean is not ready yet, help stays uninitialized
				// and the attempt repeats on later requests.
				if (!bnHelp.getInitialized()) {
					bnHelp.initialize(bnResource);
				}
				if (!bnHelp.getInitialized()) {
					bnTrace
							.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
				}
				// The servlet context and trace flag are set on every request, whether or not
				// initialization succeeded.
				bnHelp.setServletContext(application);
				bnHelp.setShowTraces(bnTrace.getShowTraces());
				out.write(doubleNewLineText);
				out.write(newLineText);
				bnHTMLUtils.setServletContext(application);
				bnHTMLUtils.setSession(session);
				bnTrace.setServletContext(application);
				bnTrace.setSession(session);
				bnMainFrame.setServletContext(application);
				bnMainFrame.setSession(session);
				// The log level is read from the request once and cached in session scope. When
				// the parameter is absent the stored value is null, so the request parameter is
				// consulted again next time.
				String logLevel = (String) session.getAttribute("log");
				if (logLevel == null) {
					logLevel = getParameter(pageContext, "log");
					session.setAttribute("log", logLevel);
				}
				if (logLevel != null) {
					try {
						// For example, log=2 turns traces on and log=0 turns them off. A
						// non-numeric value throws and is ignored, which keeps the current
						// setting.
						bnTrace.setShowTraces((0 < Integer.parseInt(logLevel)));
					} catch (Exception exception) {
					}
				}
				// Copies the single trace flag onto every object, so they all trace alike for this
				// request.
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
				// Objects already initialized by an earlier request only get the new page context,
				// because their stored one belongs to a finished request.
				if (!svRedir.getInitialized()) {
					bnTrace
							.trace("SvcCommonObjects: p_svRedir is not initialized");
					svRedir.initialize(pageContext);
				} else {
					svRedir.setPageContext(pageContext);
					bnTrace
							.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
				}
				// Traces collected so far are printed into the page after each step.
				out.print(bnTrace.outputTraces());
				out.print(svRedir.outputTraces());
				if (!bnApplication.getInitialized()) {
					bnTrace
							.trace("SvcCommonObjects: g_bnApplication is not initialized!");
					// Builds the path of the configuration file under the web root. For example,
					// with a real path of /srv/app and a / separator, the separator is appended
					// and the result is /srv/app/WEB-INF/classes/config.txt.
					String realPath = pageContext.getServletContext()
							.getRealPath("/");
					if (!realPath.endsWith(File.separator))
						realPath = new StringBuffer().append(
								realPath).append(File.separator)
								.toString();
					String configPath = new StringBuffer()
							.append(realPath).append("WEB-INF")
							.append(File.separator).append("classes")
							.append(File.separator).append("config.txt")
							.toString();
					bnTrace
							.trace(new StringBuffer().append(
									"SvcCommonObjects: config.txt is located at: ")
									.append(configPath).toString());
					File file = new File(configPath);
					// A missing or unreadable file ends the request after showError, which points
					// the user to the login page; nothing below runs.
					if (!file.exists() || !file.canRead()) {
						svRedir
								.trace(new StringBuffer().append(
										"SvcCommonObjects: config.txt does not exist or can't be read: ")
										.append(configPath).toString());
						svRedir
								.showError(
										new StringBuffer()
												.append("The RequisiteWeb configuration file could not be read: ")
												.append(configPath).toString(),
										"Login_Page.jsp");
						out.print(bnTrace.outputTraces());
						out.print(svRedir.outputTraces());
						return;
					}
					// An initialization failure is only traced and not rethrown, so processing
					// continues with the application bean still uninitialized.
					try {
						bnApplication.setServletContext(application);
						bnApplication.initialize(configPath);
						bnApplication.setBrowserBaseCaption("RequisiteWeb");
						bnTrace
								.trace("SvcCommonObjects: initialized g_bnApplication");
					} catch (Exception exception) {
						bnApplication
								.trace(new StringBuffer()
										.append(
												"SvcCommonObjects: failed to initialize g_bnApplication: ")
										.append(exception).toString());
					}
				}
				out.print(bnTrace.outputTraces());
				out.print(bnApplication.outputTraces());
				if (!bnResource.getInitialized()) {
					bnTrace
							.trace("SvcCommonObjects: g_bnResource is not initialized");
					try {
						bnResource.setServletContext(application);
						// The resource locale comes from the language and country read by the
						// application bean, so the application bean must be set up first.
						bnResource.initialize(new Locale(bnApplication
								.getLocaleLanguage(), bnApplication.getLocaleCountry()));
					} catch (Exception exception) {
						bnResource
								.trace(new StringBuffer()
										.append(
												"SvcCommonObjects: failed to initialize g_bnResource: ")
										.append(exception).toString());
					}
				}
				out.print(bnTrace.outputTraces());
				out.print(bnResource.outputTraces());
				if (!svRefresh.getInitialized()) {
					bnTrace
							.trace("SvcCommonObjects: s_svRefresh is not initialized");
					svRefresh.initialize(pageContext);
				} else {
					svRefresh.setPageContext(pageContext);
					bnTrace
							.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
				}
				out.print(bnTrace.outputTraces());
				out.print(svRefresh.outputTraces());
				if (!svSession.getInitialized()) {
					bnTrace
							.trace("SvcCommonObjects: s_svSession is not initialized");
					svSession.initialize(pageContext);
				} else {
					svSession.setPageContext(pageContext);
					bnTrace
							.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
				}
				out.print(bnTrace.outputTraces());
				out.print(svSession.outputTraces());
				if (!bnHTMLUtils.getInitialized()) {
					bnTrace
							.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
					// The context and session were already set above; they are set again here
					// before initialize.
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
				// The first request initializes the main frame; later requests let it process the
				// content frame using the help bean.
				if (!bnMainFrame.getInitialized()) {
					bnMainFrame.initialize();
				} else {
					bnMainFrame.processContentFrame(httpServletRequest, bnHelp);
				}
				out.print(bnTrace.outputTraces());
				out.print(svLocation.outputTraces());
				out.write(newLineText);
				out.write(newLineText);
				out.write(newLineText);
				out.write(newLineText);
				out.write(newLineText);
				out.write(newLineText);
				out.write(newLineText);
				out.write(newLineText);
				out.write(newLineText);
				out.write(newLineText);
				out.write(newLineText);
				out.write(newLineText);
				out.write(newLineText);
				out.write(newLineText);
				out.write(newLineText);
				out.write(newLineText);
				out.write(newLineText);
				out.write(newLineText);
				out.write(newLineText);
				out.write(newLineText);
				out.write(newLineText);
				out.write(newLineText);
				out.write(newLineText);
				out.write(doubleNewLineText);
				out.write(newLineText);
				Object poolManagerTemp = null;
				// The pool manager is stored in application scope under s_bnRPXPoolMgr, so every
				// session shares one instance.
				synchronized (application) {
					RPXPoolManager poolManager = (RPXPoolManager) pageContext
							.getAttribute("s_bnRPXPoolMgr",
									PageContext.APPLICATION_SCOPE);
					if (poolManager == null) {
						poolManager = new RPXPoolManager();
						pageContext.setAttribute("s_bnRPXPoolMgr", poolManager,
								PageContext.APPLICATION_SCOPE);
					}
				}
				out.write(newLineText);
				Object projectTemp = null;
				ServProject svProj;
				synchronized (session) {
					svProj = (ServProject) pageContext
							.getAttribute("s_svProj",
									PageContext.SESSION_SCOPE);
					if (svProj == null) {
						svProj = new ServProject();
						pageContext.setAttribute("s_svProj", svProj,
								PageContext.SESSION_SCOPE);
					}
				}
				out.write(newLineText);
				Object userTemp = null;
				ServUser svUser;
				synchronized (session) {
					svUser = (ServUser) pageContext.getAttribute(
							"s_svUser", PageContext.SESSION_SCOPE);
					if (svUser == null) {
						svUser = new ServUser();
						pageContext.setAttribute("s_svUser", svUser,
								PageContext.SESSION_SCOPE);
					}
				}
				out.write(newLineText);
				Object pkgExplorerTemp = null;
				ServPkgExplorer svPkgExplorer;
				synchronized (session) {
					svPkgExplorer = (ServPkgExplorer) pageContext
							.getAttribute("s_svPkgExplorer",
									PageContext.SESSION_SCOPE);
					if (svPkgExplorer == null) {
						svPkgExplorer = new ServPkgExplorer();
						pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer,
								PageContext.SESSION_SCOPE);
					}
				}
				out.write(doubleNewLineText);
				bnApplication.getRPXUserID().trim();
				bnApplication.getRPXDomain().trim();
				bnApplication.getRPXServerName().trim();
				bnApplication.getRPXPassword().trim();
				int count = 0;
				svProj.setShowTraces(bnTrace.getShowTraces());
				svUser.setShowTraces(bnTrace.getShowTraces());
				svPkgExplorer.setShowTraces(bnTrace.getShowTraces());
				String defaultInstallType = "1";
				// Only install types 1 and 2 are accepted. Any other value, or a null from
				// getRPXInstallType that makes trim throw, reaches the catch, which shows an error
				// built from two resource strings and stops the request.
				try {
					String installType = bnApplication.getRPXInstallType()
							.trim();
					bnTrace.trace(new StringBuffer().append(
							"SvcRPXObjects: install type: ").append(installType)
							.toString());
					if (!installType.equals("1") && !installType.equals("2"))
						throw new IllegalStateException();
				} catch (Exception exception) {
					svRedir.showError(new StringBuffer()
							.append(
									bnResource.resStr(85500))
							.append(
									bnResource.resStr(85303))
							.toString(), "");
					out.print(svRedir.outputTraces());
					out.print(bnTrace.outputTraces());
					return;
				}
				out.print(bnTrace.outputTraces());
				// The three services are handled in a fixed order: project, user, package
				// explorer.
				ServReqWebServlet[] servlets = new ServReqWebServlet[3];
				servlets[0] = svProj;
				servlets[1] = svUser;
				servlets[2] = svPkgExplorer;
				for (int i = 0; i < servlets.length; i++) {
					ServReqWebServlet servlet = servlets[i];
					if (!servlet.getInitialized()) {
						bnTrace
								.trace(new StringBuffer().append(
										"SvcRPXObjects: servlet ").append(i)
										.append(" is not initialized")
										.toString());
						servlet.initialize(pageContext);
					} else {
						servlet.setPageContext(pageContext);
						bnTrace
								.trace(new StringBuffer().append(
										"SvcRPXObjects: servlet ").append(i)
										.append(
												" is initialized; reset page context")
										.toString());
					}
					out.print(bnTrace.outputTraces());
					out.print(servlet.outputTraces());
					// If a service is still uninitialized after its initialize call, the request
					// stops at that service and the remaining ones are not touched. For example, a
					// failing user service (index 1) means the package explorer is skipped.
					if (!servlet.getInitialized()) {
						bnTrace
								.trace(new StringBuffer()
										.append(
												"SvcRPXObjects: halting; initialization failed for servlet ")
										.append(i).toString());
						return;
					}
				}
				out.write(newLineText);
				out.write(newLineText);
				Object docKeyTemp = null;
				int defaultDocKey = -999;
				int docKey;
				try {
					// A missing or non-numeric DocKey makes parseInt throw. The error shows
					// resource string 71000 followed by the exception text, and the request ends
					// without a redirect.
					docKey = Integer.parseInt(getParameter(pageContext, "DocKey"));
				} catch (Exception exception) {
					svRedir
							.trace(new StringBuffer()
									.append("DocBringOnline_Ctl.jsp: could not parse document key: ")
									.append(exception).toString());
					svRedir.outputTraces();
					svRedir.showError(new StringBuffer().append(
							bnResource.resStr(71000)).append(exception)
							.toString(), "");
					return;
				}
				// The default target uses selector 1. For example, DocKey=42 produces the argument
				// DocKey=42.
				String docURL = bnMainFrame
						.getDocURL(1,
								new StringBuffer().append("DocKey=")
										.append(docKey).toString());
				String submit = getParameter(pageContext, "SUBMIT");
				// SUBMIT is compared without regard to case with the localized resource string
				// 96805. On a match, the target switches to selector 14 with the same DocKey
				// argument.
				if (submit != null && submit.equalsIgnoreCase(bnResource
						.resStr(96805))) {
					bnTrace
							.trace("User chose to continue with the bring online process");
					bnTrace.outputTraces();
					docURL = bnMainFrame
							.getDocURL(14, new StringBuffer().append(
									"DocKey=").append(docKey).toString());
				}
				svRedir.reqWebReDir(docURL);
				return;
			}
			// Popup, menu, package-explorer, main-frame and export requests get a page whose
			// script sends the opener or top window to the login page, so no login screen appears
			// inside a small frame or popup.
			if (isPkgExplorerNonDisplay(httpServletRequest)
					|| isPopup(httpServletRequest)
					|| isMenu(httpServletRequest)
					|| isNotValid(httpServletRequest)) {
				out.write(popupHeadText);
				out.write(popupScriptText);
				out.write(popupTailText);
			} else if (isCtl(httpServletRequest)) {
				// Other _Ctl.jsp requests are forwarded on the server side to the login page; the
				// single space written before this is part of the buffered output.
				out.write(spaceText);
				pageContext.forward("Login_Page.jsp");
			} else {
				// The full requested URL, query included, is stored in the session. Only the first
				// showMainFrame=true is removed: for example, /app/Doc.jsp?showMainFrame=true&x=1
				// is stored as /app/Doc.jsp?&x=1.
				String requestPage = httpServletRequest.getRequestURI();
				if (httpServletRequest.getQueryString() != null) {
					requestPage = new StringBuffer().append(requestPage)
							.append("?").append(
									httpServletRequest.getQueryString())
							.toString();
				}
				// Remembered so the login page can return to the requested page.
				session.setAttribute("s_sRequestPage", requestPage
						.replaceFirst("showMainFrame=true", ""));
				out.write(redirectHeadText);
				out.write(redirectScriptText);
				// The query string is escaped before it goes into the single-quoted script URL, so
				// quotes, angle brackets or control characters in it cannot end the string or the
				// script block.
				out
						.print(escapeForScript(new StringBuffer().append("?").append(
								httpServletRequest.getQueryString())
								.toString()));
				out.write(redirectTailText);
			}
		} catch (Throwable throwable) {
			// SkipPageException only ends the page early and is not reported. For
			// WsSkipPageException a stack trace is printed only when tracing is enabled. Any other
			// throwable clears the buffered output and is passed to the page's error handling.
			if (!(throwable instanceof SkipPageException)) {
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (pageContext != null)
					pageContext.handlePageException(throwable);
			} else if (throwable instanceof WsSkipPageException) {
				WsSkipPageException wsSkipPageException = (WsSkipPageException) throwable;
				wsSkipPageException.printStackTraceIfTraceEnabled();
			}
		} finally {
			// Runs on every exit, including the early returns in the logged-in branch, so the page
			// context goes back to the factory.
			if (jspxFactory != null)
				jspxFactory.releasePageContext(pageContext);
		}
	}

	private static ProtectedFunctionMapper _jspx_fnmap_0 = null;

}
