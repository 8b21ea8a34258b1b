/*
 * Renders an HTML popup form for editing one attribute value of a requirement, chosen by the
 * ReqKey and AttrKey request parameters. For a logged-in session, _jspService first fetches or
 * creates the shared application, session and page objects and gives each the current page
 * context. It then borrows an RPX instance from a pool, opens or refreshes the project, loads the
 * requirement and writes the form, which posts to EditAttrPopup_Ctl.jsp. Otherwise it writes a
 * small script or forward that sends the browser to Login_Page.jsp. The small static helpers
 * classify the request URI and escape text for JavaScript.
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
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.ServAttrValue;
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
import com.bravoria.reqweb.webclasses.ServView;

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
 * Request handler for the attribute-edit popup; all per-request state lives in local variables and
 * in the servlet scopes, and the only static fields are constants and fixed markup.
 */
public final class _EditAttrPopup_5F_Page extends HttpJspBase
		implements JspClassInformation {

	/**
	 * Paths of the included page fragments this page depends on, each entry joined with '^' to a
	 * numeric stamp and a readable form of that stamp.
	 */
	private static String[] _jspx_dependants = new String[10];
	static {
		_jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
		_jspx_dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
		_jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
		_jspx_dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
		_jspx_dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
		_jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
		_jspx_dependants[6] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
		_jspx_dependants[7] = "/SvcStyleMain.jsp^1230003543000^Mon Dec 22 22:39:03 EST 2008";
		_jspx_dependants[8] = "/SvcJSBrowserID.jsp^1230003638000^Mon Dec 22 22:40:38 EST 2008";
		_jspx_dependants[9] = "/SvcPkgBrowser.jsp^1230003589000^Mon Dec 22 22:39:49 EST 2008";
	}

	/**
	 * Returns the shared static array itself, so a caller that changes an element changes it for
	 * every later caller.
	 */
	public String[] getDependants() {
		return _jspx_dependants;
	}

	/**
	 * Returns the fixed version string held in _jspx_classVersion.
	 */
	public String getVersionInformation() {
		return _jspx_classVersion;
	}

	private static String _jspx_classVersion = new String("6.0.2.0");

	/**
	 * Always false here, because _jspx_isDebugClassFile is never reassigned.
	 */
	public boolean isDebugClassFile() {
		return _jspx_isDebugClassFile;
	}

	private static boolean _jspx_isDebugClassFile = false;

	private static ProtectedFunctionMapper _jspx_fnmap = null;

	/**
	 * Substring test on the request URI, so any path containing one of the markers matches; for
	 * example "/app/EditAttrPopup_Page.jsp" contains "Popup" and returns true. The not-logged-in
	 * branch uses it to pick the close-popup login script instead of a full-page redirect.
	 */
	private static boolean isPopup(HttpServletRequest req) {
		String URI = req.getRequestURI();
		// Matching is case-sensitive: "popup" in lower case does not match.
		if (URI.indexOf("Browser") != -1 || URI.indexOf("Popup") != -1

				|| URI.indexOf("ReqCreateFromAM_Ctl") != -1
				|| URI.indexOf("ReqTabbedProp_Ctl") != -1
				|| URI.indexOf("CQIntHandler_Ctl") != -1)
			return true;

		return false;
	}

	/**
	 * True for URIs containing "_Menu.jsp"; these get the same close-and-redirect script as popups
	 * when no login is present.
	 */
	private static boolean isMenu(HttpServletRequest req) {
		String URI = req.getRequestURI();
		if (URI.indexOf("_Menu.jsp") != -1)
			return true;

		return false;
	}

	/**
	 * True for URIs containing "_Ctl.jsp"; when no login is present, such requests are forwarded
	 * to Login_Page.jsp rather than answered with a script.
	 */
	private static boolean isCtl(HttpServletRequest req) {
		String URI = req.getRequestURI();
		if (URI.indexOf("_Ctl.jsp") != -1)
			return true;

		return false;
	}

	/**
	 * True only when the URI contains "PackageExplorer_Page.jsp"; used in the same not-logged-in
	 * test as popups and menus.
	 */
	private static boolean isPkgExplorerNonDisplay(HttpServletRequest req) {
		String URI = req.getRequestURI();
		if (URI.indexOf("PackageExplorer_Page.jsp") != -1)
			return true;

		return false;
	}

	/**
	 * True for the main frame URI or for any query string containing "Export", for example
	 * "mode=Export&id=3"; a null query string is checked first, so only the URI test applies then.
	 */
	private static boolean isNotValid(HttpServletRequest req) {
		String URI = req.getRequestURI();
		String query = req.getQueryString();
		if (URI.indexOf("MainFrame.jsp") != -1
				|| (query != null && query.indexOf("Export") != -1))
			return true;
		return false;
	}

	private static String escapeJsString(String s) {
		// The output is at least as long as the input, so the input length is a lower bound for
		// the initial capacity.
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '<'
					|| c == '>' || c == '&' || c == '/' || c == '\u2028'
					|| c == '\u2029') {
				sb.append("\\u").append(
						Integer.toHexString(0x10000 | c).substring(1));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Reads a parameter through the session's ServGetParams object rather than straight from the
	 * request. That object must already be in session scope under "s_svGetParams"; _jspService
	 * creates it before its first call here, otherwise the cast yields null and the call throws
	 * NullPointerException.
	 */
	private static String getParameter(PageContext pc, String strName) {
		ServGetParams svGetParams;
		svGetParams = (ServGetParams) pc.getAttribute("s_svGetParams",
				pc.SESSION_SCOPE);
		return svGetParams.getParameter(pc, strName);
	}

	/**
	 * Multi-valued counterpart of getParameter, with the same need for "s_svGetParams" to exist in
	 * session scope first.
	 */
	private static String[] getParameterValues(PageContext pc, String strName) {
		ServGetParams svGetParams;
		svGetParams = (ServGetParams) pc.getAttribute("s_svGetParams",
				pc.SESSION_SCOPE);
		return svGetParams.getParameterValues(pc, strName);
	}

	/**
	 * Request entry point. A logged-in session gets the full edit form and returns inside the
	 * first branch. Any other request gets a login redirect chosen by the URI helpers. Every
	 * Throwable is caught at the bottom and handed to the page context's error handling.
	 */
	public void _jspService(HttpServletRequest request,
			HttpServletResponse response) throws IOException,
			ServletException {

		JspFactory _jspxFactory = null;
		javax.servlet.jsp.PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;

		try {
			// The page context is obtained with a session and an 8192-character auto-flushing
			// buffer; the buffer size matters in the catch block, which clears unsent output
			// before reporting an error.
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html");
			pageContext = _jspxFactory.getPageContext(this, request, response,
					null, true, 8192, true);
			application = pageContext.getServletContext();
			pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;
			// The content type is set twice, first plain and then with UTF-8 below; the later call
			// is the one in force as long as the response is not yet committed.
			out.write(_jsp_string1);

			response.setContentType("text/html;charset=UTF-8");
			request.setCharacterEncoding("UTF-8");

			// IE gets NO-CACHE, other browsers NO-STORE
			String userAgent = request.getHeader("USER-AGENT");
			if (userAgent != null && userAgent.indexOf("MSIE") != -1) {
				response.setHeader("CACHE-CONTROL", "NO-CACHE");
			} else {
				response.setHeader("CACHE-CONTROL", "NO-STORE");
			}

			out.write(_jsp_string1);
			out.write(_jsp_string1);
			out.write(_jsp_string1);

			//
			// SvcCheckLogin.jsp
			//

			Boolean s_bLogin = (Boolean) session.getAttribute("s_bLogin");

			// Login is judged only by the session attribute "s_bLogin" being Boolean true; a
			// missing attribute or false falls through to the redirect code after this block.
			if (s_bLogin != null && s_bLogin) {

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

				// Each object below follows the same fetch-or-create pattern: look it up in its
				// scope, and if it is absent, create it and store it. Application-scope objects
				// are locked on the servlet context, session-scope objects on the session, and
				// page-scope objects on the page context. This keeps concurrent requests on the
				// same scope from each creating their own copy.
				BeanApplication g_bnApplication;

				// g_bnApplication is shared by every session, so a single instance is kept in
				// application scope.
				synchronized (application) {
					g_bnApplication = (BeanApplication) pageContext
							.getAttribute("g_bnApplication",
									pageContext.APPLICATION_SCOPE);
					if (g_bnApplication == null) {
						g_bnApplication = new BeanApplication();
						pageContext.setAttribute("g_bnApplication",
								g_bnApplication, pageContext.APPLICATION_SCOPE);
					}
				}

				out.write(_jsp_string1);

				BeanResource g_bnResource;

				synchronized (application) {
					g_bnResource = (BeanResource) pageContext.getAttribute(
							"g_bnResource", pageContext.APPLICATION_SCOPE);
					if (g_bnResource == null) {
						g_bnResource = new BeanResource();
						pageContext.setAttribute("g_bnResource", g_bnResource,
								pageContext.APPLICATION_SCOPE);
					}
				}

				out.write(_jsp_string1);

				// p_bnTrace lives in page scope, so each request starts with a fresh trace object
				// whose show-traces flag is then set from the "log" setting.
				BeanTrace p_bnTrace;

				synchronized (pageContext) {
					p_bnTrace = (BeanTrace) pageContext.getAttribute(
							"p_bnTrace", pageContext.PAGE_SCOPE);
					if (p_bnTrace == null) {
						p_bnTrace = new BeanTrace();
						pageContext.setAttribute("p_bnTrace", p_bnTrace,
								pageContext.PAGE_SCOPE);
					}
				}

				out.write(_jsp_string1);

				// s_bnHTMLUtils outlives a single request, which is why its servlet context and
				// session are set again on each request further down.
				BeanHTMLUtils s_bnHTMLUtils;

				synchronized (session) {
					s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute(
							"s_bnHTMLUtils", pageContext.SESSION_SCOPE);
					if (s_bnHTMLUtils == null) {
						s_bnHTMLUtils = new BeanHTMLUtils();
						pageContext.setAttribute("s_bnHTMLUtils",
								s_bnHTMLUtils, pageContext.SESSION_SCOPE);
					}
				}

				out.write(_jsp_string1);

				ServRedir p_svRedir;

				synchronized (pageContext) {
					p_svRedir = (ServRedir) pageContext.getAttribute(
							"p_svRedir", pageContext.PAGE_SCOPE);
					if (p_svRedir == null) {
						p_svRedir = new ServRedir();
						pageContext.setAttribute("p_svRedir", p_svRedir,
								pageContext.PAGE_SCOPE);
					}
				}

				out.write(_jsp_string1);

				ServRefresh s_svRefresh;

				synchronized (session) {
					s_svRefresh = (ServRefresh) pageContext.getAttribute(
							"s_svRefresh", pageContext.SESSION_SCOPE);
					if (s_svRefresh == null) {
						s_svRefresh = new ServRefresh();
						pageContext.setAttribute("s_svRefresh", s_svRefresh,
								pageContext.SESSION_SCOPE);
					}
				}

				out.write(_jsp_string1);

				ServSession s_svSession;

				synchronized (session) {
					s_svSession = (ServSession) pageContext.getAttribute(
							"s_svSession", pageContext.SESSION_SCOPE);
					if (s_svSession == null) {
						s_svSession = new ServSession();
						pageContext.setAttribute("s_svSession", s_svSession,
								pageContext.SESSION_SCOPE);
					}
				}

				out.write(_jsp_string1);

				// s_svGetParams must be in session scope before getParameter is first called
				// below, because that helper fetches it from the session by name.
				ServGetParams s_svGetParams;

				synchronized (session) {
					s_svGetParams = (ServGetParams) pageContext.getAttribute(
							"s_svGetParams", pageContext.SESSION_SCOPE);
					if (s_svGetParams == null) {
						s_svGetParams = new ServGetParams();
						pageContext.setAttribute("s_svGetParams",
								s_svGetParams, pageContext.SESSION_SCOPE);
					}
				}

				out.write(_jsp_string1);

				// Despite its s_ prefix, s_svTabbedReqProps is kept in page scope, so it is
				// recreated and initialized on every request.
				ServTabbedReqProps s_svTabbedReqProps;

				synchronized (pageContext) {
					s_svTabbedReqProps = (ServTabbedReqProps) pageContext
							.getAttribute("s_svTabbedReqProps",
									pageContext.PAGE_SCOPE);
					if (s_svTabbedReqProps == null) {
						s_svTabbedReqProps = new ServTabbedReqProps();
						pageContext.setAttribute("s_svTabbedReqProps",
								s_svTabbedReqProps, pageContext.PAGE_SCOPE);
					}
				}

				out.write(_jsp_string1);

				ServLocation p_svLocation;

				synchronized (pageContext) {
					p_svLocation = (ServLocation) pageContext.getAttribute(
							"p_svLocation", pageContext.PAGE_SCOPE);
					if (p_svLocation == null) {
						p_svLocation = new ServLocation();
						pageContext.setAttribute("p_svLocation", p_svLocation,
								pageContext.PAGE_SCOPE);
					}
				}

				out.write(_jsp_string1);

				BeanMainFrame s_bnMainFrame;

				synchronized (session) {
					s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute(
							"s_bnMainFrame", pageContext.SESSION_SCOPE);
					if (s_bnMainFrame == null) {
						s_bnMainFrame = new BeanMainFrame();
						pageContext.setAttribute("s_bnMainFrame",
								s_bnMainFrame, pageContext.SESSION_SCOPE);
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

				//
				// SvcHelp.jsp
				//

				BeanHelp g_bnHelp;

				synchronized (application) {
					g_bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp",
							pageContext.APPLICATION_SCOPE);
					if (g_bnHelp == null) {
						g_bnHelp = new BeanHelp();
						pageContext.setAttribute("g_bnHelp", g_bnHelp,
								pageContext.APPLICATION_SCOPE);
					}
				}

				out.write(_jsp_string1);

				// Help setup depends on g_bnResource. On the first request in an application,
				// g_bnResource is only initialized further down, so help can stay uninitialized
				// until a later request; the check is repeated each time until it succeeds.
				if (g_bnHelp.getInitialized() == false) {
					g_bnHelp.initialize(g_bnResource);
				}

				if (g_bnHelp.getInitialized() == false) {
					p_bnTrace
							.trace("SvcHelp: "
									+ "BeanHelp is not initialized since BeanResource is"
									+ " not initialized yet.");
				}

				// The servlet context and trace flag are set on every request, whether or not
				// initialization succeeded above.
				g_bnHelp.setServletContext(application);
				g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
				out.write(_jsp_string9);
				out.write(_jsp_string1);

				// Session-scoped and page-scoped helpers get the current servlet context and
				// session on each request, because the stored instances may come from an earlier
				// request.
				s_bnHTMLUtils.setServletContext(application);
				s_bnHTMLUtils.setSession(session);

				p_bnTrace.setServletContext(application);
				p_bnTrace.setSession(session);

				s_bnMainFrame.setServletContext(application);
				s_bnMainFrame.setSession(session);

				// set trace level from "log" parameter setting
				String log = (String) session.getAttribute("log");
				// The "log" value is cached in the session after the first read. If the parameter
				// is absent, null is stored, which removes the attribute, so the parameter is read
				// again on the next request.
				if (log == null) {
					log = getParameter(pageContext, "log");
					session.setAttribute("log", log);
				}
				if (log != null) {
					try {
						// Any positive integer turns tracing on and zero or a negative number
						// turns it off; for example "2" gives true and "0" gives false. A
						// non-numeric value throws inside parseInt, is ignored, and leaves the
						// trace flag as it was.
						p_bnTrace.setShowTraces(0 < Integer.parseInt(log));
					} catch (Exception e) {
					}
				}

				// Copies the single trace decision onto every shared helper so they all trace, or
				// all stay quiet, together.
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

				// Objects kept across requests are initialized once with the page context; on
				// later requests they only receive the new page context, because the old one is no
				// longer valid.
				if (p_svRedir.getInitialized() == false) {

					p_bnTrace
							.trace("SvcCommonObjects: p_svRedir is not initialized");
					p_svRedir.initialize(pageContext);
				} else {
					p_svRedir.setPageContext(pageContext);
					p_bnTrace
							.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
				}

				// Trace and error output is printed right away into the page body, so messages
				// from each setup step appear in the order the steps ran.
				out.print(p_bnTrace.outputTraces());
				out.print(p_svRedir.outputTraces());

				// Application setup runs only until it succeeds; a failure inside initialize is
				// only traced, so the next request tries again.
				if (g_bnApplication.getInitialized() == false) {
					p_bnTrace
							.trace("SvcCommonObjects: g_bnApplication is not initialized!");
					// The web application's real path is normalized to end with a separator before
					// the config path is appended; for example a root of "/srv/app" gives
					// "/srv/app/WEB-INF/classes/config.txt" on a system whose separator is "/".
					String contextPath = pageContext.getServletContext()
							.getRealPath("/");
					if (!contextPath.endsWith(File.separator))
						contextPath += File.separator;

					// if the configuration file can't be read, show the user
					// an error message listing the path config.txt should be at
					String configFile = contextPath + "WEB-INF"
							+ File.separator + "classes" + File.separator
							+ "config.txt";
					p_bnTrace
							.trace("SvcCommonObjects: config.txt is located at: "
									+ configFile);
					File f = new File(configFile);
					// A missing or unreadable config file stops the request after printing the
					// error, so none of the later setup or the form runs.
					if (!f.exists() || !f.canRead()) {
						p_svRedir
								.trace("SvcCommonObjects: config.txt does not exist or can't be read: "
										+ configFile);

						String message = "The RequisiteWeb configuration file could not be read: "
								+ configFile;
						p_svRedir.showError(message, "Login_Page.jsp");

						// show error messages
						out.print(p_bnTrace.outputTraces());
						out.print(p_svRedir.outputTraces());
						return;
					}

					try {
						g_bnApplication.setServletContext(application);
						g_bnApplication.initialize(configFile);
						g_bnApplication
								.setBrowserBaseCaption("RequisiteWeb");
						p_bnTrace
								.trace("SvcCommonObjects: initialized g_bnApplication");
					} catch (Exception e) {
						g_bnApplication
								.trace("SvcCommonObjects: failed to initialize g_bnApplication: "
										+ e);
					}
				}
				out.print(p_bnTrace.outputTraces());
				out.print(g_bnApplication.outputTraces());

				// The resource bundle locale comes from the application settings, so this step
				// needs g_bnApplication to have been initialized first; any failure is only
				// traced, and setup is retried on the next request.
				if (g_bnResource.getInitialized() == false) {
					p_bnTrace
							.trace("SvcCommonObjects: g_bnResource is not initialized");
					try {
						g_bnResource.setServletContext(application);
						g_bnResource.initialize(new Locale(g_bnApplication
								.getLocaleLanguage(), g_bnApplication
								.getLocaleCountry()));
					} catch (Exception e) {
						g_bnResource
								.trace("SvcCommonObjects: failed to initialize g_bnResource: "
										+ e);
					}
				}

				out.print(p_bnTrace.outputTraces());
				out.print(g_bnResource.outputTraces());

				if (s_svRefresh.getInitialized() == false) {
					p_bnTrace
							.trace("SvcCommonObjects: s_svRefresh is not initialized");
					s_svRefresh.initialize(pageContext);
				} else {
					s_svRefresh.setPageContext(pageContext);
					p_bnTrace
							.trace("SvcCommonObjects: s_svRefresh is initialized; reset page"
									+ " context");
				}
				out.print(p_bnTrace.outputTraces());
				out.print(s_svRefresh.outputTraces());

				if (s_svSession.getInitialized() == false) {
					p_bnTrace
							.trace("SvcCommonObjects: s_svSession is not initialized");
					s_svSession.initialize(pageContext);
				} else {
					s_svSession.setPageContext(pageContext);
					p_bnTrace
							.trace("SvcCommonObjects: s_svSession is initialized; reset page"
									+ " context");
				}
				out.print(p_bnTrace.outputTraces());
				out.print(s_svSession.outputTraces());

				// s_bnHTMLUtils gets its context and session again right before initialize, so
				// setup sees the current values even on its first use.
				if (s_bnHTMLUtils.getInitialized() == false) {
					p_bnTrace
							.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
					s_bnHTMLUtils.setServletContext(application);
					s_bnHTMLUtils.setSession(session);
					s_bnHTMLUtils.initialize();
				}
				out.print(p_bnTrace.outputTraces());
				out.print(s_bnHTMLUtils.outputTraces());

				if (p_svLocation.getInitialized() == false) {
					p_svLocation.initialize(pageContext);
				} else {
					p_svLocation.setPageContext(pageContext);
				}

				// s_svGetParams is initialized on first use and otherwise only gets the new page
				// context.
				if (s_svGetParams.getInitialized() == false) {
					s_svGetParams.initialize(pageContext);
				} else {
					s_svGetParams.setPageContext(pageContext);
				}

				if (s_svTabbedReqProps.getInitialized() == false) {
					s_svTabbedReqProps.initialize(pageContext);
				} else {
					s_svTabbedReqProps.setPageContext(pageContext);
				}

				// The first request only initializes the main-frame object; later requests pass
				// the request and help object to processContentFrame instead.
				if (s_bnMainFrame.getInitialized() == false) {
					s_bnMainFrame.initialize();
				} else {
					s_bnMainFrame.processContentFrame(request, g_bnHelp);
				}

				// show error messages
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

				// The RPX pool manager is kept in application scope, so every session shares one
				// manager; pools are looked up from it by project file path below.
				RPXPoolManager s_bnRPXPoolMgr;

				synchronized (application) {
					s_bnRPXPoolMgr = (RPXPoolManager) pageContext
							.getAttribute("s_bnRPXPoolMgr",
									pageContext.APPLICATION_SCOPE);
					if (s_bnRPXPoolMgr == null) {
						s_bnRPXPoolMgr = new RPXPoolManager();
						pageContext.setAttribute("s_bnRPXPoolMgr",
								s_bnRPXPoolMgr, pageContext.APPLICATION_SCOPE);
					}
				}

				out.write(_jsp_string1);

				ServProject s_svProj;

				synchronized (session) {
					s_svProj = (ServProject) pageContext.getAttribute(
							"s_svProj", pageContext.SESSION_SCOPE);
					if (s_svProj == null) {
						s_svProj = new ServProject();
						pageContext.setAttribute("s_svProj", s_svProj,
								pageContext.SESSION_SCOPE);
					}
				}

				out.write(_jsp_string1);

				ServUser s_svUser;

				synchronized (session) {
					s_svUser = (ServUser) pageContext.getAttribute("s_svUser",
							pageContext.SESSION_SCOPE);
					if (s_svUser == null) {
						s_svUser = new ServUser();
						pageContext.setAttribute("s_svUser", s_svUser,
								pageContext.SESSION_SCOPE);
					}
				}

				out.write(_jsp_string1);

				ServPkgExplorer s_svPkgExplorer;

				synchronized (session) {
					s_svPkgExplorer = (ServPkgExplorer) pageContext
							.getAttribute("s_svPkgExplorer",
									pageContext.SESSION_SCOPE);
					if (s_svPkgExplorer == null) {
						s_svPkgExplorer = new ServPkgExplorer();
						pageContext.setAttribute("s_svPkgExplorer",
								s_svPkgExplorer, pageContext.SESSION_SCOPE);
					}
				}

				out.write(_jsp_string9);

				String userHostID = g_bnApplication.getRPXUserID().trim();
				String userHostDomain = g_bnApplication.getRPXDomain().trim();
				String userHostName = g_bnApplication.getRPXServerName().trim();
				String userHostPWD = g_bnApplication.getRPXPassword().trim();

				int RelProjOption = 0;

				s_svProj.setShowTraces(p_bnTrace.getShowTraces());
				s_svUser.setShowTraces(p_bnTrace.getShowTraces());
				s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

				// The install type defaults to "1", but it is overwritten by the configured value,
				// and any value other than "1" or "2" ends the request.
				String installType = "1";
				try {
					// if this property is missing or invalid, we'll throw an
					// exception
					installType = g_bnApplication.getRPXInstallType().trim();
					p_bnTrace.trace("SvcRPXObjects: install type: "
							+ installType);
					// A null configured value makes trim() throw, and an unlisted value throws
					// IllegalStateException; both are handled by the same catch, which shows the
					// configured error text and stops.
					if (installType.equals("1") || installType.equals("2")) {
						// only install types "1" and "2" are accepted
						;
					} else
						throw new IllegalStateException();
				} catch (Exception e) {
					// configuration error: show message and halt processing
					String message = g_bnResource.resStr(85500)
							+ g_bnResource.resStr(85303);

					// An empty second argument is passed here, unlike the config-file error above,
					// which names Login_Page.jsp.
					p_svRedir.showError(message, "");

					// show error messages
					out.print(p_svRedir.outputTraces());
					out.print(p_bnTrace.outputTraces());
					return;
				}

				out.print(p_bnTrace.outputTraces());

				// Indices in the loop traces map to this array order: 0 is s_svProj, 1 is s_svUser
				// and 2 is s_svPkgExplorer.
				ServReqWebServlet svServlets[] = { s_svProj, s_svUser, s_svPkgExplorer, };
				for (int ii = 0; ii < svServlets.length; ++ii) {
					ServReqWebServlet theServ = svServlets[ii];
					if (theServ.getInitialized() == false) {
						p_bnTrace.trace("SvcRPXObjects: servlet " + ii
								+ " is not initialized");
						theServ.initialize(pageContext);
					} else {
						theServ.setPageContext(pageContext);
						p_bnTrace.trace("SvcRPXObjects: servlet " + ii
								+ " is initialized; reset page context");
					}

					// show error or trace messages
					out.print(p_bnTrace.outputTraces());
					out.print(theServ.outputTraces());
					// Initialization is checked again after the attempt; if a servlet is still not
					// initialized, the request stops after printing its traces, and later servlets
					// in the array are skipped.
					if (theServ.getInitialized() == false) {
						p_bnTrace.trace("SvcRPXObjects: halting; initialization"
								+ " failed for servlet " + ii);
						return;
					}
				}

				out.write(_jsp_string1);
				out.write(_jsp_string1);
				out.write(_jsp_string1);

				RPXPool p_oRPXPool;
				RPXInstance p_oRPXInstance;

				// The attribute, requirement and view objects are session-scoped and are fetched
				// or created here, but they are initialized only later inside the try block that
				// guards the RPX instance.
				ServAttrValue s_svAttrValue;

				synchronized (session) {
					s_svAttrValue = (ServAttrValue) pageContext.getAttribute(
							"s_svAttrValue", pageContext.SESSION_SCOPE);
					if (s_svAttrValue == null) {
						s_svAttrValue = new ServAttrValue();
						pageContext.setAttribute("s_svAttrValue",
								s_svAttrValue, pageContext.SESSION_SCOPE);
					}
				}

				out.write(_jsp_string1);

				ServReq s_svReq;

				synchronized (session) {
					s_svReq = (ServReq) pageContext.getAttribute("s_svReq",
							pageContext.SESSION_SCOPE);
					if (s_svReq == null) {
						s_svReq = new ServReq();
						pageContext.setAttribute("s_svReq", s_svReq,
								pageContext.SESSION_SCOPE);
					}
				}

				out.write(_jsp_string1);

				ServView s_svView;

				synchronized (session) {
					s_svView = (ServView) pageContext.getAttribute("s_svView",
							pageContext.SESSION_SCOPE);
					if (s_svView == null) {
						s_svView = new ServView();
						pageContext.setAttribute("s_svView", s_svView,
								pageContext.SESSION_SCOPE);
					}
				}

				out.write(_jsp_string1);

				BeanUtil p_bnUtil;

				synchronized (pageContext) {
					p_bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil",
							pageContext.PAGE_SCOPE);
					if (p_bnUtil == null) {
						p_bnUtil = new BeanUtil();
						pageContext.setAttribute("p_bnUtil", p_bnUtil,
								pageContext.PAGE_SCOPE);
					}
				}

				out.write(_jsp_string9);

				// The session's stored credentials are used to open a project connection when the
				// pooled instance has none yet.
				String userID = s_svSession.getUserID();
				String userPWD = s_svSession.getUserPWD();

				// Pools are looked up by the session's project file path, so sessions working on
				// the same file share a pool.
				p_oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession
						.getRQSFilePath());

				// The instance is taken from the pool under this page's name. It must be returned
				// through releaseRPXInstance with the same name on every path, which the catch
				// blocks below and the normal end of the form do.
				p_oRPXInstance = p_oRPXPool.getRPX("EditAttrPopup_Page.jsp");

				try {
				Project theCurrentProject = p_oRPXInstance.getProject();
				// A pooled instance may already hold an open project from earlier use. In that
				// case only the project info is re-read and the login user is checked against the
				// session's credentials, instead of opening the project again.
				if (theCurrentProject != null) {

					// this session is already connected to the project;
					// refresh the s_svProj object
					s_svProj.readProjInfo(p_oRPXInstance);
					// Passes the session's current user ID and password, so the check uses the
					// same credentials that opening a new connection would use.
					s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
					s_svSession.setProjGUID(theCurrentProject.getGUID());
				} else {
					// open a connection to the project
					theCurrentProject = p_oRPXInstance.openProject(s_svSession
							.getRQSFilePath(), s_svUser
							.userHostID(pageContext), userID, userPWD, s_svProj
							.getEnumRelProjOptionAsSpecified());

					// re-read the project information
					s_svProj.readProjInfo(p_oRPXInstance);

					// cache this value in the session
					s_svSession.setProjGUID(theCurrentProject.getGUID());
				}
				} catch (Exception e) {
					// If connecting fails, the instance is returned to the pool before the
					// exception is rethrown, so a failed request does not keep it out of the pool.
					p_bnUtil.releaseRPXInstance(p_oRPXPool, p_oRPXInstance,
							"EditAttrPopup_Page.jsp");
					throw e;
				}

				// store the RPXPool and RPXInstance objects in page scope
				synchronized (pageContext) {
					pageContext.setAttribute("oRPXPool", p_oRPXPool,
							pageContext.PAGE_SCOPE);
					pageContext.setAttribute("oRPXInstance", p_oRPXInstance,
							pageContext.PAGE_SCOPE);
				}

				out.write(_jsp_string9);

				// Everything from here to the end of the form runs under one try, so the RPX
				// instance is released on both success and failure, and the view's page data is
				// released in the finally block either way.
				try {
					out.write(_jsp_string9);

					// Requirement, view and attribute-value objects are each initialized once per
					// session and otherwise given the new page context, in the order requirement,
					// view, attribute value.
					s_svReq.setShowTraces(p_bnTrace.getShowTraces());
					s_svAttrValue.setShowTraces(p_bnTrace.getShowTraces());
					s_svView.setShowTraces(p_bnTrace.getShowTraces());

					// set the page context for each page
					if (s_svReq.getInitialized() == false) {
						p_bnTrace
								.trace("SvcRPXObjects: servlet s_svReqis not initialized");
						s_svReq.initialize(pageContext);
					} else {
						s_svReq.setPageContext(pageContext);
						p_bnTrace
								.trace("SvcRPXObjects: servlet s_svReq is initialized;"
										+ " reset page context");
					}

					// show error or trace messages
					out.print(p_bnTrace.outputTraces());
					out.print(s_svReq.outputTraces());

					if (s_svView.getInitialized() == false) {
						p_bnTrace
								.trace("SvcRPXObjects: servlet s_svViewis not initialized");
						s_svView.initialize(pageContext);
					} else {
						s_svView.setPageContext(pageContext);
						p_bnTrace
								.trace("SvcRPXObjects: servlet s_svView is initialized;"
										+ " reset page context");
					}

					out.print(p_bnTrace.outputTraces());
					out.print(s_svView.outputTraces());

					if (s_svAttrValue.getInitialized() == false) {
						p_bnTrace
								.trace("SvcRPXObjects: servlet s_svAttrValueis not initialized");
						s_svAttrValue.initialize(pageContext);
					} else {
						s_svAttrValue.setPageContext(pageContext);
						p_bnTrace
								.trace("SvcRPXObjects: servlet s_svAttrValue is initialized;"
										+ " reset page context");
					}

					out.print(p_bnTrace.outputTraces());
					out.print(s_svAttrValue.outputTraces());

					out.write(_jsp_string9);

					// Both keys must be present and numeric. A missing or non-numeric value makes
					// parseInt throw, which goes through the catch below, releases the RPX
					// instance, and reaches the outer error handling.
					int ReqID = Integer.parseInt(getParameter(pageContext,
							"ReqKey"));
					int AttrAM = Integer.parseInt(getParameter(pageContext,
							"AttrKey"));

					// The project used to look up the requirement is chosen from the query
					// definition of the session's current view, not taken directly from the
					// current project.
					Project theQueryProj = s_svProj.GetQDefProjContainingReqs(
							p_oRPXInstance, s_svView
									.getSessionViewQueryDef(s_svView
											.getSessionView(pageContext)));
					Requirement theReq;
					// The requirement is looked up by its key as a decimal string, for example
					// ReqKey=123 gives "123".
					theReq = new Requirement(theQueryProj.GetRequirement(String
							.valueOf(ReqID), 1, 4, 0));
					// refresh the requirement if it is out of sync with the
					// database
					if (theReq.getDBState().equalsIgnoreCase("NotInSync")) {
						// Only a database state of "NotInSync", in any letter case, triggers a
						// refresh before rendering, so the values shown come from the database.
						p_bnTrace
								.trace("Req object is not in sync with the DB so refresh it");
						theReq.Refresh(4);
					}

					s_svReq.reqTagNoSpace(pageContext, theReq);

					// The title text depends only on the sign of the attribute key: AttrKey=-12
					// uses resource 89000, while AttrKey=5 or 0 uses resource 42109.
					String title = AttrAM < 0 ? g_bnResource.resStr(89000)
							: g_bnResource.resStr(42109);

					// Writes the head section: the charset meta tag, the stylesheet link, the
					// browser-detection script, the package-browser script and the selectFirstItem
					// script, then the title.
					out.write(_jsp_string12);
					out.write(_jsp_string1);
					out.write(_jsp_string13);
					out.write(_jsp_string14);
					out.write(_jsp_string15);
					out.write(_jsp_string5);
					out.write(_jsp_string16);
					out.write(_jsp_string15);
					out.write(_jsp_string17);
					out.write(_jsp_string18);
					out.write(_jsp_string19);
					out.write(_jsp_string15);
					out.write(_jsp_string20);
					out.write(_jsp_string21);
					out.write(_jsp_string22);
					out.write(_jsp_string23);
					out.write(_jsp_string24);
					out.write(_jsp_string25);
					out.print("Set Value");
					out.write(_jsp_string26);
					out.print(g_bnResource.resStr(107202));
					out.write(_jsp_string27);
					out
							.print(s_svAttrValue
									.getHTMLDisplayAttrName(theReq, AttrAM));
					out.write(_jsp_string28);
					out.print(g_bnResource.resStr(107203));
					out.write(_jsp_string29);
					out.print(g_bnResource.resStr(101802));
					// Builds the form action as EditAttrPopup_Ctl.jsp followed by both keys; for
					// ReqKey=123 and AttrKey=-20 the action becomes
					// "EditAttrPopup_Ctl.jsp?ReqKey=123&AttrKey=-20". The keys are echoed as the
					// parsed integers, not as the raw parameter text.
					out.write(_jsp_string30);
					out.print("ReqKey");
					out.write('=');
					out.print(ReqID);
					out.write('&');
					out.print("AttrKey");
					out.write('=');
					out.print(AttrAM);
					out.write(_jsp_string33);
					// The first section heading uses the title chosen above from the sign of
					// AttrKey.
					out.print(s_svAttrValue.getHTMLSectionHeading(title));
					out.write(_jsp_string34);

					// attribute keys -20 and -4 are edited together
					if (AttrAM != -20 && AttrAM != -4) {

						out.write(_jsp_string34);
						out.print(s_svAttrValue.getHTMLEditAttrRow(pageContext,
								theReq, AttrAM));
						out.write(_jsp_string34);
					} else {

						// Either of the paired keys produces both rows, always -20 first and then
						// -4, regardless of which key was requested.
						out.write(_jsp_string34);
						out.print(s_svAttrValue.getHTMLEditAttrRow(pageContext,
								theReq, -20));
						out.write(_jsp_string34);
						out.print(s_svAttrValue.getHTMLEditAttrRow(pageContext,
								theReq, -4));
						out.write(_jsp_string34);

					}
					// A second section, headed by resource 42112, always follows with rows for
					// keys -42503 and -12, whatever AttrKey was requested.
					out.write(_jsp_string34);
					out
							.print(s_svAttrValue
									.getHTMLSectionHeading(g_bnResource
											.resStr(42112)));
					out.write(_jsp_string34);
					out
							.print(s_svAttrValue.getHTMLEditAttrRow(
									pageContext,
									theReq,
									-42503));
					out.write(_jsp_string34);
					out.print(s_svAttrValue.getHTMLEditAttrRow(pageContext,
							theReq, -12));
					out.write(_jsp_string35);
					out.print("80%");
					out.write(_jsp_string36);
					// The submit button label comes from resource 42115, and the reset button
					// written next closes the popup window instead of resetting fields.
					out
							.print(s_bnHTMLUtils
									.getHTMLButtonSubmit(g_bnResource
											.resStr(42115)));
					out.write(_jsp_string37);
					out.print(g_bnResource.resStr(107201));
					out.write(_jsp_string38);
					// The closing markup adds a hidden RequirementKeys field that the opener
					// window's convertCells() fills in the browser, so the submitted form carries
					// the selected requirement keys along with the edited values.
					out.write(_jsp_string39);
					out.write(_jsp_string40);
					// Normal-path release of the pooled instance, done only after the whole form
					// has been written.
					p_bnUtil.releaseRPXInstance(p_oRPXPool, p_oRPXInstance,
							"EditAttrPopup_Page.jsp");
				} catch (Exception e) {
					p_bnUtil.releaseRPXInstance(p_oRPXPool, p_oRPXInstance,
							"EditAttrPopup_Page.jsp");
					throw e;
				} finally {
					p_bnTrace
							.trace("Entering the finally block, EditAttrPopup_Page.jsp");
					p_bnTrace.outputTraces();
					s_svView.releasePageData(pageContext);
				}

				return;
			}

			// Not-logged-in handling, checked in this order: package explorer, popup, menu and
			// invalid pages get a script that closes the popup and loads the login page in the
			// opener, or in the top window if there is no opener. The page is blank apart from
			// that script.
			if (isPkgExplorerNonDisplay(request) || isPopup(request)
					|| isMenu(request) || isNotValid(request)) {
				out.write(_jsp_string2);
				out.write(_jsp_string3);
				out.write(_jsp_string4);
				return;
			}

			// Control pages are forwarded on the server side to Login_Page.jsp, so the browser's
			// URL does not change.
			if (isCtl(request)) {
				out.write(_jsp_string5);
				pageContext.forward("Login_Page.jsp");
				return;
			}

			// remember the requested page for after the login
			String url = request.getRequestURI();
			// The requested URI and its query are saved so that the login can return to this page;
			// for example "/app/X.jsp?showMainFrame=true&a=1" is stored as "/app/X.jsp?&a=1" after
			// the first "showMainFrame=true" is removed.
			if (request.getQueryString() != null) {
				url += "?" + request.getQueryString();
			}

			session.setAttribute("s_sRequestPage", url.replaceFirst(
					"showMainFrame=true", ""));
			out.write(_jsp_string6);
			out.write(_jsp_string7);
			// The query string is written inside a single-quoted JavaScript literal that starts in
			// _jsp_string7 and closes in _jsp_string8, so escapeJsString keeps quotes and script
			// tags in the query from ending the literal or the script element.
			out.print(escapeJsString("?" + request.getQueryString()));
			out.write(_jsp_string8);
			return;
		} catch (Throwable t) {
			// For errors other than a skip, any buffered output is discarded first, so the error
			// page does not follow a half-written form, and the error is then handed to the page
			// context.
			if (!(t instanceof SkipPageException)) {
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (pageContext != null)
					pageContext.handlePageException(t);
			}
			// A container-specific skip exception only prints its stack trace, and only when
			// tracing is enabled.
			if (t instanceof WsSkipPageException) {
				((WsSkipPageException) t).printStackTraceIfTraceEnabled();
			}
		} finally {
			// The page context is returned to the factory on every exit path, including the early
			// returns inside the try.
			if (_jspxFactory != null)
				_jspxFactory.releasePageContext(pageContext);
		}
	}

	/**
	 * Static markup fragments written with out.write(char[]); several, such as _jsp_string1 and
	 * _jsp_string9, are only line breaks written many times between the code steps.
	 */
	private static final char _jsp_string40[], _jsp_string34[], _jsp_string31[],
			_jsp_string37[], _jsp_string15[], _jsp_string39[], _jsp_string21[],
			_jsp_string18[], _jsp_string35[], _jsp_string3[], _jsp_string12[],
			_jsp_string1[], _jsp_string29[], _jsp_string36[], _jsp_string33[],
			_jsp_string9[], _jsp_string19[], _jsp_string30[], _jsp_string17[],
			_jsp_string5[], _jsp_string6[], _jsp_string11[], _jsp_string27[],
			_jsp_string38[], _jsp_string25[], _jsp_string23[], _jsp_string13[],
			_jsp_string4[], _jsp_string8[], _jsp_string2[], _jsp_string10[],
			_jsp_string26[], _jsp_string14[], _jsp_string7[], _jsp_string24[],
			_jsp_string28[], _jsp_string16[], _jsp_string32[], _jsp_string20[],
			_jsp_string22[];
	static {
		// Closing markup for the form: the hidden RequirementKeys field, a script that fills it
		// from window.opener.self.convertCells(), and onFormSubmit, which shows a wait cursor and
		// reveals the waitImage element.
		_jsp_string40 = "\r\n\t\t\t<input  name=\"RequirementKeys\" id=\"RequirementKeys\" value=\"\" type=\"hidden\">\r\n\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t// get all selected requirement keys from the attribute matrix\r\n\t\t\t\tdocument.getElementById('RequirementKeys').value = window.opener.self.convertCells();\r\n\t\t\t\t\r\n\t\t\t\t// show sand glass and wait image\r\n\t\t\t\tfunction onFormSubmit() {\r\n\t\t\t\t\tdocument.body.style.cursor='wait';\r\n\t\t\t\t\tdocument.getElementById('waitImage').style.visibility = 'visible';\r\n\t\t\t\t\tsetTimeout('document.images[\"waitImage\"].src = \"images/offlinestatus.gif\"', 200);\r\n\t\t\t\t}\r\n\t\t\t</script>\r\n\t\t</form>\r\n\t</body>\r\n</html>\r\n\r\n"
				.toCharArray();
		// A line break plus indentation, written between the table rows of the form.
		_jsp_string34 = "\r\n\t\t\t\t".toCharArray();
		_jsp_string31 = "=".toCharArray();
		_jsp_string37 = "\r\n\t\t\t\t\t<input type=\"reset\" onclick=\"window.close()\" value=\""
				.toCharArray();
		_jsp_string15 = "\r\n\t\t".toCharArray();
		_jsp_string39 = "<!-- hidden form field that will store the selected requirement keys -->"
				.toCharArray();
		// Package-browser support: opens PkgBrowser.jsp in a window named after the tag control,
		// or only focuses it if it is still open. UpdateOpenerPkg writes the chosen package name
		// and ID back into the opener's first form, and triggers change events only when the
		// opener is ReqTabbedProp_Page.jsp.
		_jsp_string21 = "<!--\r\n\t// global var holding PkgBrowser's window\r\n\tvar g_oBrowserWindow = null\r\n\r\n\t// starts package browser to put tag in TagControl\r\n\tfunction ShowPkgBrowserFromCmd(TagControl, packageId) {\r\n\t\t// create the window if it's not already open\r\n\t\tif ((g_oBrowserWindow == null) || (g_oBrowserWindow.closed)) {\r\n\t\t\t// name window after the tag control (done twice to ensure display)\r\n\t\t\tg_oBrowserWindow = window.open(\"PkgBrowser.jsp?PkgID=\"+packageId+\"#CurrentItem\", TagControl.name, \"width=250,height=260,left=170,top=110,scrollbars\")\r\n\t\t}\r\n\t\telse\r\n\t\t\tg_oBrowserWindow.focus()\r\n\t}\r\n\r\n\tfunction ClosePkgPicker() {\r\n\t\tif (g_oBrowserWindow && g_oBrowserWindow.open)\r\n\t\t\tg_oBrowserWindow.close();\r\n\t}\r\n\r\n\t// update the opening window's form with new PackageID and PackageName\r\n\tfunction UpdateOpenerPkg(packageName, packageId) {\r\n\t\t// opening form should have named this window after the package name input\r\n\t\r\n\t\t// set the value of the opening page's tag control to the selected package\r\n\t\tvar tagControls = self.opener.document.forms[0].elements\t\r\n\t\t\r\n\t\ttagControls[self.name].value = packageName\r\n\t\ttagControls[\"PackageID\"].value = packageId\r\n\t\t\r\n\t\t// RATLC01020428 : Trigger onchange events if the opener was the requirement properties\r\n\t\ttry {\r\n\t\t\tif(window.opener.location.pathname.indexOf('ReqTabbedProp_Page.jsp') > 0) {\r\n\t\t\t\twindow.opener.performOnChangeEvent(tagControls[self.name]);\r\n\t\t\t\twindow.opener.performOnChangeEvent(tagControls[\"PackageID\"]);\r\n\t\t\t}\r\n\t\t} catch(e) {\r\n\t\t\t// RATLC01020428: Fail-safe.  If this pkg browser popup was not opened by ReqTabbedProp_Page.jsp, then ignore it.\r\n\t\t}\r\n\t}\r\n// -->"
				.toCharArray();
		// Browser detection helpers based on navigator.appName and appVersion.
		_jsp_string18 = "<!--\r\n\t\t\tfunction isNetscape() {\r\n\t\t\t\treturn (navigator.appName == \"Netscape\")\r\n\t\t\t}\r\n\t\t\tfunction isNetscape4() {\r\n\t\t\t\treturn (isNetscape() && (parseInt(navigator.appVersion) == 4))\r\n\t\t\t}\r\n\t\t\tfunction isNetscape6() {\r\n\t\t\t\t// yes, netscape 6 gives navigator.appVersion == 5\r\n\t\t\t\treturn (isNetscape() && (parseInt(navigator.appVersion) == 5))\r\n\t\t\t}\r\n\t\t\tfunction isIE() {\r\n\t\t\t\treturn (navigator.appName == \"Microsoft Internet Explorer\")\r\n\t\t\t}\r\n\t\t\tfunction isDOM() {\r\n\t\t\t\treturn document.getElementById\r\n\t\t\t}\r\n\t\t// -->"
				.toCharArray();
		_jsp_string35 = "\r\n\t\t\t\t<td colspan=\"2\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t<td width=\""
				.toCharArray();
		// Login redirect script for popups and menus: with an opener, it focuses the opener, loads
		// Login_Page.jsp in the opener's top window and closes itself; without one, it loads the
		// login page in its own top window.
		_jsp_string3 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->"
				.toCharArray();
		_jsp_string12 = "\r\n<html>\r\n\t<head>\r\n\t\t".toCharArray();
		_jsp_string1 = "\r\n".toCharArray();
		_jsp_string29 = "\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<IMG id =\"waitImage\" src=\"images/offlinestatus.gif\" style=\"visibility:hidden\" align=\"top\" alt=\""
				.toCharArray();
		_jsp_string36 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t".toCharArray();
		// Closes the form's action attribute, sends the submission to the top window, and opens
		// the EditAttrTable that holds the edit rows.
		_jsp_string33 = "\" target=\"_top\" onsubmit=\"onFormSubmit()\">\r\n\t\t\t<table id=\"EditAttrTable\" border=\"0\">\r\n\t\t\t\t"
				.toCharArray();
		_jsp_string9 = "\r\n\r\n".toCharArray();
		_jsp_string19 = "\r\n\t\t</script>\r\n".toCharArray();
		// Ends the header table and opens the EditAttrPopup form, leaving the action value open so
		// the two keys can be appended after it.
		_jsp_string30 = "\">\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t</table>\r\n\t\t\t\t\t\t\r\n\t\t<form name=\"EditAttrPopup\" id=\"EditAttrPopup\" method=\"post\" action=\"EditAttrPopup_Ctl.jsp?"
				.toCharArray();
		_jsp_string17 = "\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
		_jsp_string5 = " ".toCharArray();
		_jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
				.toCharArray();
		_jsp_string11 = " \r\n".toCharArray();
		_jsp_string27 = "<b>".toCharArray();
		_jsp_string38 = "\">\r\n\t\t\t\t</td>\r\n\t\t\t</table>\r\n\t\t\t\r\n\t\t\t".toCharArray();
		_jsp_string25 = "\r\n\t\t</script>\r\n\t\t<title>".toCharArray();
		_jsp_string23 = "\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
		_jsp_string13 = "<!-- Meta header which sets the character encoding for browser -->"
				.toCharArray();
		// Closes the popup redirect page, whose body calls ShowLoginPage on load.
		_jsp_string4 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n"
				.toCharArray();
		// Closes the JavaScript literal that holds the login URL and its query string, then the
		// script and a body that calls ShowLoginPage on load.
		_jsp_string8 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
				.toCharArray();
		_jsp_string2 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t"
				.toCharArray();
		_jsp_string10 = "\r\n\t\t\r\n".toCharArray();
		// Closes the head section and starts a body that focuses the first form element on load
		// and closes any open package browser on unload.
		_jsp_string26 = "</title>\r\n\t</head>\r\n\t<body onLoad=\"selectFirstItem()\" onUnload=\"ClosePkgPicker()\">\r\n\t\t\r\n\t\t<table>\r\n\t\t\t<tr>\r\n\t\t\t\t<td width=\"100%\">\r\n\t\t\t\t\t"
				.toCharArray();
		_jsp_string14 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">"
				.toCharArray();
		// Opens a ShowLoginPage function whose single-quoted literal holds Login_Page.jsp and
		// stays open so the escaped query string can be appended.
		_jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp"
				.toCharArray();
		// Focuses the first element of the first form and selects its text when the element
		// supports select().
		_jsp_string24 = "<!--\r\n\t\t\tfunction selectFirstItem() {\r\n\t\t\t\tvar elem = document.forms[0].elements[0];\r\n\t\t\t\tif (elem != null)\r\n\t\t\t\t\telem.focus()\r\n\t\t\t\tif (elem.select)\r\n\t\t\t\t\telem.select()\r\n\t\t\t}\r\n\t\t//-->"
				.toCharArray();
		_jsp_string28 = "</b>".toCharArray();
		_jsp_string32 = "&".toCharArray();
		_jsp_string16 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n"
				.toCharArray();
		_jsp_string20 = "<script language=\"JavaScript\">\r\n".toCharArray();
		_jsp_string22 = "\r\n</script>".toCharArray();
	}
}
