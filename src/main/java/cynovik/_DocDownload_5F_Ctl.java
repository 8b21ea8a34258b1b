/*
 * Serves a stored document file as a download to a logged-in session, and sends any other request
 * toward the login page. `_jspService` first reads the session's login flag. When the flag is set,
 * it fetches or creates shared beans in application, session and page scope, initializes each one
 * once and re-binds it to the current page context. It stops early when the configuration, the
 * install type or a required servlet object fails. It then takes the document key from the session
 * document object, chooses an offline or repository path, sets attachment headers and streams the
 * file. When the flag is not set, the request URI decides which of three routes to the login page
 * is taken.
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

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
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

/**
 * Implements JspClassInformation so the JSP runtime can ask for the included pages, the version
 * string and the debug flag through the three getters below.
 */
public final class _DocDownload_5F_Ctl extends HttpJspBase implements JspClassInformation{
	/**
	 * Five included page entries; each holds a page path followed by '^'-separated fields, filled
	 * in by the static block and returned as is by getDependants.
	 */
	private static String[]	dependants = new String[5];
	private static String	classVersion = new String("6.0.2.0");
	private static boolean	debugClassFile = false;
	static {
		dependants[0] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
		dependants[1] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
		dependants[2] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
		dependants[3] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
		dependants[4] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
	}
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
	 * Plain substring test on the URI, so any path containing "Popup" anywhere counts. A match
	 * makes the logged-out branch send the popup login script instead of a forward or saved
	 * redirect.
	 */
	private static boolean isPopup(HttpServletRequest request) {
		String sRequestPage = request.getRequestURI();

		if (sRequestPage.indexOf("Browser") != -1 ||
			sRequestPage.indexOf("Popup") != -1 ||
			sRequestPage.indexOf("ReqCreateFromAM_Ctl") != -1 ||
			sRequestPage.indexOf("ReqTabbedProp_Ctl") != -1 ||
			sRequestPage.indexOf("CQIntHandler_Ctl") != -1)
			return true;
		else
			return false;
	}

	/**
	 * True for any URI containing "_Menu.jsp"; such requests get the same popup login script as
	 * popups.
	 */
	private static boolean isMenu(HttpServletRequest request) {
		String sRequestPage = request.getRequestURI();

		if (sRequestPage.indexOf("_Menu.jsp") != -1)
			return true;
		else
			return false;
	}

	/**
	 * Checked only after the popup, menu, package-explorer and not-valid tests, so a URI matching
	 * one of those as well as "_Ctl.jsp" gets the popup script, not the forward.
	 */
	private static boolean isCtl(HttpServletRequest request) {
		String sRequestPage = request.getRequestURI();

		if(sRequestPage.indexOf("_Ctl.jsp") != -1)
			return true;
		else
			return false;
	}

	/**
	 * Any URI containing "PackageExplorer_Page.jsp" takes the popup login route, and this test
	 * runs first.
	 */
	private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
		String sRequestPage = request.getRequestURI();

		if(sRequestPage.indexOf("PackageExplorer_Page.jsp") != -1)
			return true;		
		else
			return false;
	}

	/**
	 * A null query string is allowed and only the URI test applies then. Any query containing
	 * "Export", for example "mode=Exporter", counts as a match.
	 */
	private static boolean isNotValid(HttpServletRequest request) {
		String sRequestPage = request.getRequestURI();
		String sRequestArgs = request.getQueryString();

		if ((sRequestPage.indexOf("MainFrame.jsp") != -1) || 
			((sRequestArgs != null) && (sRequestArgs.indexOf("Export") != -1)))
			return true;
		else
			return false;			
	}

	private static String escapeJavaScriptString(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') ||
				"?=&%+-_.~,:;!*()@$/".indexOf(c) != -1)
				sb.append(c);
			else
				sb.append(String.format("\\u%04x", Integer.valueOf(c)));
		}
		return sb.toString();
	}

	/**
	 * Reads the session-scope s_svGetParams bean, so it must run after `_jspService` has created
	 * and stored that bean. Each shown call comes later than that step.
	 */
	private static String getParameter(PageContext pageContext, String name) {
		ServGetParams svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", pageContext.SESSION_SCOPE);
		return svGetParams.getParameter(pageContext, name);
	}

	/**
	 * Same lookup as getParameter, but returns every value given for the name.
	 */
	private static String[] getParameterValues(PageContext pageContext, String name) {
		ServGetParams svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", pageContext.SESSION_SCOPE);
		return svGetParams.getParameterValues(pageContext, name);
	}

	/**
	 * Fixed markup pieces written straight to the output. The POPUP_* arrays make up the popup
	 * login page, and the PAGE_* arrays wrap the escaped query string in the full-page login
	 * redirect.
	 */
	static private final char[]	NEWLINE = "\r\n".toCharArray();
	static private final char[]	POPUP_HEAD = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
	/**
	 * If a window opened this page, the script focuses that window, sends its top frame to the
	 * login page and closes itself; otherwise it sends its own top frame there.
	 */
	static private final char[]	POPUP_SCRIPT = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
	static private final char[]	POPUP_TAIL = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
	static private final char[]	SPACE = " ".toCharArray();
	static private final char[]	PAGE_HEAD = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
	/**
	 * Ends inside the quoted URL, so whatever is printed before PAGE_SCRIPT_END becomes the tail
	 * of the login address, for example Login_Page.jsp?DocKey=5.
	 */
	static private final char[]	PAGE_SCRIPT_START = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
	static private final char[]	PAGE_SCRIPT_END = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
	static private final char[]	DOUBLE_NEWLINE = "\r\n\r\n".toCharArray();
	static private final char[]	NEWLINE_TAB_NEWLINE = "\r\n\t\t\r\n".toCharArray();
	static private final char[]	SPACE_NEWLINE = " \r\n".toCharArray();
	static private ProtectedFunctionMapper fm = null;

	/**
	 * The one request entry point. Its order matters: beans are created before they are
	 * initialized, the redirect helper exists before any error can be shown, the application bean
	 * comes before the resource bean, and any output is cleared before file bytes are written.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException {

		JspFactory		factory = null;
		PageContext		pageContext = null;
		HttpSession		session = null;
		ServletContext		application = null;
		JspWriter		out = null;
		Object		page = this;
		JspWriter		_jspx_out = null;


		try {
			factory = JspFactory.getDefaultFactory();
			// Starts as text/html so error and trace output renders as a page; only the download
			// path switches it to application/binary.
			response.setContentType("text/html");
			// Page Session = true Buffer = 8192 bytes autoflush = true
			pageContext = factory.getPageContext(this, request, response, null, true, 8192, true); 
			application = pageContext.getServletContext();
			pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(NEWLINE);

// A missing attribute or a false value both lead to the logged-out branch.
Boolean bLogin = (Boolean) session.getAttribute("s_bLogin");
if (bLogin != null && bLogin == true) {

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
		BeanApplication g_bnApplication;
// Each bean is looked up and created under a lock on its scope object (application, session or
// pageContext). Without it, two concurrent requests in one scope could each create and store their
// own instance.
synchronized (application) {
		g_bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);

		// Create and set it to the application scope if it is not already done.
		if (g_bnApplication == null) {
			g_bnApplication = new BeanApplication();
			pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
		}
}
			out.write(NEWLINE);
		BeanResource g_bnResource;
synchronized (application) {
		g_bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);

		// Create and set it to the application scope if it is not already done.
		if (g_bnResource == null) {
			g_bnResource = new BeanResource();
			pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
		}
}
			out.write(NEWLINE);
		// Page scope is new for each request, so page-scope beans such as this one are freshly
		// made each time and normally take their initialize branch below.
		BeanTrace p_bnTrace;
synchronized (pageContext) {
		p_bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);

		// Create and set it to the page scope if it is not already done.
		if (p_bnTrace == null) {
			p_bnTrace = new BeanTrace();
			pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
		}
}
			out.write(NEWLINE);
		BeanHTMLUtils s_bnHTMLUtils;
synchronized (session) {
		s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);

		// Create and set it to the session scope if it is not already done.
		if (s_bnHTMLUtils == null) {
			s_bnHTMLUtils = new BeanHTMLUtils();
			pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
		}
}
			out.write(NEWLINE);
		ServRedir p_svRedir;
synchronized (pageContext) {
		p_svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);

		// Create and set it to the page scope if it is not already done.
		if (p_svRedir == null) {
			p_svRedir = new ServRedir();
			pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
		}
}
			out.write(NEWLINE);
		ServRefresh s_svRefresh;
synchronized (session) {
		s_svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);

		// Create and set it to the session scope if it is not already done.
		if (s_svRefresh == null) {
			s_svRefresh = new ServRefresh();
			pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
		}
}
			out.write(NEWLINE);
		ServSession s_svSession;
synchronized (session) {
		s_svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);

		// Create and set it to the session scope if it is not already done.
		if (s_svSession == null) {
			s_svSession = new ServSession();
			pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
		}
}
			out.write(NEWLINE);
		ServGetParams s_svGetParams;
synchronized (session) {
		s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);

		// Create and set it to the session scope if it is not already done.
		if (s_svGetParams == null) {
			s_svGetParams = new ServGetParams();
			pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
		}
}
			out.write(NEWLINE);
		ServTabbedReqProps s_svTabbedReqProps;
// Stored in page scope despite its s_ name, so unlike the session beans it does not keep state
// between requests.
synchronized (pageContext) {
		s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);

		// Create and set it to the page scope if it is not already done.
		if (s_svTabbedReqProps == null) {
			s_svTabbedReqProps = new ServTabbedReqProps();
			pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
		}
}
			out.write(NEWLINE);
		ServLocation p_svLocation;
synchronized (pageContext) {
		p_svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);

		// Create and set it to the page scope if it is not already done.
		if (p_svLocation == null) {
			p_svLocation = new ServLocation();
			pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
		}
}
			out.write(NEWLINE);
		BeanMainFrame s_bnMainFrame;
synchronized (session) {
		s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);

		// Create and set it to the session scope if it is not already done.
		if (s_bnMainFrame == null) {
			s_bnMainFrame = new BeanMainFrame();
			pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
		}
}
			out.write(DOUBLE_NEWLINE);
			out.write(NEWLINE);
			out.write(NEWLINE_TAB_NEWLINE);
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
		BeanHelp g_bnHelp;
synchronized (application) {
		g_bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);

		// Create and set it to the application scope if it is not already done.
		if (g_bnHelp == null) {
			g_bnHelp = new BeanHelp();
			pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
		}
}
			out.write(NEWLINE);



	// The help bean takes its data from the resource bean. If the resource bean is not ready yet,
	// the help bean stays uninitialized and the check repeats on the next request.
	if (!g_bnHelp.getInitialized())
		g_bnHelp.initialize(g_bnResource);

	if (!g_bnHelp.getInitialized())
		p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");

	// The servlet context and trace flag are set on every request, whether or not the help bean
	// initialized.
	g_bnHelp.setServletContext(application);

	g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());

			out.write(DOUBLE_NEWLINE);
            	out.write(NEWLINE);
		// Set the servlet context to the beans explicitly
		s_bnHTMLUtils.setServletContext(application);
		s_bnHTMLUtils.setSession(session);

		p_bnTrace.setServletContext(application);
		p_bnTrace.setSession(session);

		s_bnMainFrame.setServletContext(application);
		s_bnMainFrame.setSession(session);

		// Trace setting is kept in the session, taken from the "log" parameter the first time
		String sLogEnabled = (String)session.getAttribute("log");
		// The log setting is read from the request once and kept in the session. Storing a null
		// value removes the attribute under the servlet API, so without a "log" parameter the
		// lookup repeats on the next request.
		if (sLogEnabled == null) {
			sLogEnabled = getParameter(pageContext, "log");
			session.setAttribute("log", sLogEnabled);
		}

		if (sLogEnabled != null) {
			try {
				// "2" turns tracing on and "0" turns it off. A non-numeric value such as "abc"
				// throws, which is swallowed, so the trace setting stays as it was.
				p_bnTrace.setShowTraces(0 < Integer.parseInt(sLogEnabled));
			}
			catch (Exception e) {
			}
		}

		// Copies the one trace flag into every bean so they all trace or stay silent together.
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

		// Initialize the beans
		if (!p_svRedir.getInitialized()) {
			p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
			p_svRedir.initialize(pageContext);
		} else {
			p_svRedir.setPageContext(pageContext);
			p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
		}

		// Trace text gathered so far is written into the response after each step, so it appears
		// in the order the steps ran.
		out.print(p_bnTrace.outputTraces());
		out.print(p_svRedir.outputTraces());

		// Application scope beans
		if (!g_bnApplication.getInitialized()) {
			p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

			String sConfigFileName;

			// Get the absolute path of config.txt using ServletContext
			sConfigFileName = pageContext.getServletContext().getRealPath("/");

			if (!sConfigFileName.endsWith(File.separator))
				sConfigFileName += File.separator;

			sConfigFileName += ("WEB-INF" + File.separator  + "classes" + File.separator + "config.txt");

			p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigFileName);

			File fTest = new File(sConfigFileName);

			// A missing or unreadable file ends the request with an error that points back to the
			// login page. The bean stays uninitialized, so the next request tries again.
			if (!fTest.exists() || !fTest.canRead()) {
				p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFileName);
				p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigFileName,"Login_Page.jsp");
				out.print(p_bnTrace.outputTraces());
				out.print(p_svRedir.outputTraces());
				return;
			}

			try {
				g_bnApplication.setServletContext(application);
				g_bnApplication.initialize(sConfigFileName);

				// Set the static caption.
				g_bnApplication.setBrowserBaseCaption("RequisiteWeb");

				p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
			}
			catch (Exception e) {
				g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
			}
		}

		out.print(p_bnTrace.outputTraces());
		out.print(g_bnApplication.outputTraces());

		// Builds the locale from the application bean's language and country, so it depends on the
		// application bean being initialized first.
		if (!g_bnResource.getInitialized()) {
			p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");

			try {
				g_bnResource.setServletContext(application);
				g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
			}
			catch (Exception e) {
				g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
			}
		}

		out.print(p_bnTrace.outputTraces());
		out.print(g_bnResource.outputTraces());

		// Session beans initialize once per session. After that, only their page context is
		// replaced so they act on the current request.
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

		// Context and session were already set earlier on this request; they are set again just
		// before the one-time initialize.
		if (!s_bnHTMLUtils.getInitialized()) {
			p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
			s_bnHTMLUtils.setServletContext(application);
			s_bnHTMLUtils.setSession(session);
			s_bnHTMLUtils.initialize();
		}

		out.print(p_bnTrace.outputTraces());
		out.print(s_bnHTMLUtils.outputTraces());

		if (!p_svLocation.getInitialized())
			p_svLocation.initialize(pageContext);
		else
			p_svLocation.setPageContext(pageContext);

		if (!s_svGetParams.getInitialized())
			s_svGetParams.initialize(pageContext);
		else
			s_svGetParams.setPageContext(pageContext);

		if (!s_svTabbedReqProps.getInitialized())
			s_svTabbedReqProps.initialize(pageContext);
		else
			s_svTabbedReqProps.setPageContext(pageContext);

		// The first request initializes the main frame bean; later requests pass the request and
		// the help bean to processContentFrame.
		if (!s_bnMainFrame.getInitialized())
			s_bnMainFrame.initialize();
		else
			s_bnMainFrame.processContentFrame(request, g_bnHelp);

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
// Ensures one pool manager exists for the whole application under the key "s_bnRPXPoolMgr".
synchronized (application) {
		RPXPoolManager g_bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);

		// Create and set it to the application scope if it is not already done.
		if (g_bnRPXPoolMgr == null) {
			g_bnRPXPoolMgr = new RPXPoolManager();
			pageContext.setAttribute("s_bnRPXPoolMgr", g_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
		}
}
			out.write(NEWLINE);
		ServProject s_svProj;
synchronized (session) {
		s_svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);

		// Create and set it to the session scope if it is not already done.
		if (s_svProj == null) {
			s_svProj = new ServProject();
			pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
		}
}
			out.write(NEWLINE);
		ServUser s_svUser;
synchronized (session) {
		s_svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);

		// Create and set it to the session scope if it is not already done.
		if (s_svUser == null) {
			s_svUser = new ServUser();
			pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
		}
}
			out.write(NEWLINE);
		ServPkgExplorer s_svPkgExplorer;
synchronized (session) {
		s_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);

		// Create and set it to the session scope if it is not already done.
		if (s_svPkgExplorer == null) {
			s_svPkgExplorer = new ServPkgExplorer();
			pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
		}
}
			out.write(DOUBLE_NEWLINE);

	// Get some parameters
	String sUserID = g_bnApplication.getRPXUserID().trim();
	String sDomain = g_bnApplication.getRPXDomain().trim();
	String sServer = g_bnApplication.getRPXServerName().trim();
	String sPassword = g_bnApplication.getRPXPassword().trim();
	int port = 0;

	s_svProj.setShowTraces(p_bnTrace.getShowTraces());
	s_svUser.setShowTraces(p_bnTrace.getShowTraces());
	s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

	// After trimming, the install type must be exactly "1" or "2". Any other value, or any
	// exception while reading it, shows an error built from two resource strings and ends the
	// request.
	try {
		String sInstallType = g_bnApplication.getRPXInstallType().trim();

		p_bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);

		if (!sInstallType.equals("1") && !sInstallType.equals("2"))
			throw new IllegalStateException();
	}
	catch (Exception e) {
		// Missing or unknown install type
		p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303),"");
		out.print(p_svRedir.outputTraces());
		out.print(p_bnTrace.outputTraces());
		return;
	}

	out.print(p_bnTrace.outputTraces());

	// Handles the project, user and package-explorer objects in that fixed order through their
	// shared servlet type. Each is initialized or re-bound, and the request stops, with only a
	// trace, at the first one still uninitialized. If the user object fails (cnt 1), the package
	// explorer is not touched on that request.
	for (int cnt = 0; cnt < 3; cnt++) {
		ServReqWebServlet servlet = null;

		switch (cnt) {
			case 0: servlet = (ServReqWebServlet)s_svProj; break;
			case 1: servlet = (ServReqWebServlet)s_svUser; break;
			case 2: servlet = (ServReqWebServlet)s_svPkgExplorer; break;
		}

		if (!servlet.getInitialized()) {
			p_bnTrace.trace("SvcRPXObjects: servlet " + cnt + " is not initialized");
			servlet.initialize(pageContext);
		} else {
			servlet.setPageContext(pageContext);
			p_bnTrace.trace("SvcRPXObjects: servlet " + cnt + " is initialized; reset page context");
		}

		out.print(p_bnTrace.outputTraces());
		out.print(servlet.outputTraces());

		if (!servlet.getInitialized()) {
			p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + cnt);
			return;
		}
	}

			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(NEWLINE);
		// The document object follows the same create, then initialize or re-bind, steps. A failed
		// initialize here does not stop the request, unlike the loop above.
		ServDoc s_svDoc;
synchronized (session) {
		s_svDoc = (ServDoc) pageContext.getAttribute("s_svDoc", PageContext.SESSION_SCOPE);

		// Create and set it to the session scope if it is not already done.
		if (s_svDoc == null) {
			s_svDoc = new ServDoc();
			pageContext.setAttribute("s_svDoc", s_svDoc, PageContext.SESSION_SCOPE);
		}
}
			out.write(NEWLINE);




	// Set configuration params and initialize this servlet
	s_svDoc.setShowTraces(p_bnTrace.getShowTraces());

	if (!s_svDoc.getInitialized()) {
		p_bnTrace.trace("SvcRPXObjects: servlet s_svDocis not initialized");
		s_svDoc.initialize(pageContext);
	} else {
		s_svDoc.setPageContext(pageContext);
		p_bnTrace.trace("SvcRPXObjects: servlet s_svDoc is initialized; reset page context");
	}

	out.print(p_bnTrace.outputTraces());
	out.print(s_svDoc.outputTraces());

			out.write(NEWLINE);
	// Get document info
	int nKey;
	// The key comes from the session document object, not straight from the request. Any exception
	// shows an error built from resource text and the exception, and the request ends.
	try {
		nKey = s_svDoc.getSessionDocKey();
	}
	catch (Exception e) {
		p_svRedir.trace("DocDownload_Ctl: Doc Key is" + getParameter(pageContext,"DocKey"));
		p_svRedir.trace("DocDownload_Ctl: DocDownload: could not parse document key: " + e);
		p_svRedir.showError(g_bnResource.resStr(71000) + e,"");
		p_svRedir.outputTraces();
		return;
	}

	// This document URL with the key is the return target for every later download error.
	String sURL = s_bnMainFrame.getDocURL(1, "DocKey=" + nKey);
	File file = null;

	// Check if the user wants to download offline copy
	String sOffline = getParameter(pageContext,"Offline");
	String sFullPath = null;

	if (sOffline != null && sOffline.trim().equals("true"))
		sFullPath = s_svDoc.getOfflineDocFullPath();
	else
		sFullPath = s_svDoc.getRPXDocPath() + File.separator + s_svDoc.getDocFullName();

	String sFileName = null;
	try {
		// Building a File from a null path throws NullPointerException; that case is caught here
		// and reported with the document URL as return target.
		file = new File(sFullPath);
	} catch (Exception e) {
		p_svRedir.trace("DocDownload_Ctl: could not get the download file location information: " + e);
		p_svRedir.outputTraces();
		p_svRedir.showError(g_bnResource.resStr(97100) + e, sURL);
		return;
	}

	// The resource text is used as a MessageFormat pattern, with the file's path as argument {0}.
	if (!file.exists()) {
		sFileName = file.getPath();

		Object[] messageArguments = new Object[1];
		messageArguments[0] = sFileName;

		sFileName = MessageFormat.format(g_bnResource.resStr(97101), messageArguments);

		p_svRedir.trace("DocDownload_Ctl: the document to be downloaded doesn't exist: " + file.getPath());
		p_svRedir.outputTraces();
		p_svRedir.showError(sFileName, sURL);
		return;
	}

	// Only the last path segment is sent to the browser, URL-encoded, as the attachment file name.
	sFileName = file.getName();

	sFileName = s_bnHTMLUtils.getURLEncode(sFileName);
	response.setContentType("application/binary");
	response.setHeader("Content-Disposition", "attachment; filename=\"" + sFileName + "\";" );
	response.setHeader("Pragma", "public");
	BufferedInputStream in = null;

	try {
		in = new BufferedInputStream(new FileInputStream(file));
		// Drops the whitespace and trace text already buffered, so the buffered output holds only
		// file content from here on.
		out.clearBuffer();
		int ich = -1;

		while ((ich = in.read()) != -1)
			out.write(ich);

	} catch (Exception e) {
		p_svRedir.trace("DocDownload_Ctl: Exception occurred while downloading the file: " + e);
		p_svRedir.outputTraces();
		p_svRedir.showError(g_bnResource.resStr(97103) + e, sURL);
		return;
	}
	finally {
		// The stream is closed whether the copy ends normally, fails or returns early. An
		// exception thrown by close reaches the outer catch.
		if (in != null) {
			in.close();
		}
	}
} else
	{
// Not logged in: send the user to Login_Page.jsp
if ((isPkgExplorerNonDisplay(request)) || isPopup(request) || isMenu(request) || isNotValid(request)) {

			// Popups, menus, package explorer pages and not-valid requests get a small page whose
			// script moves the opener or top window to the login page.
			out.write(POPUP_HEAD);
			out.write(POPUP_SCRIPT);
			out.write(POPUP_TAIL);
} else if (isCtl(request)) {

			// Requests for "_Ctl.jsp" pages are forwarded on the server to the login page instead
			// of being redirected by script.
			out.write(SPACE);

            pageContext.forward("Login_Page.jsp");

} else {
		// Save the address the user requested
		String sRequestPage = request.getRequestURI();
		// Keeps the requested address in the session with the first "showMainFrame=true" removed,
		// so "/app/Doc.jsp?showMainFrame=true&DocKey=7" is stored as "/app/Doc.jsp?&DocKey=7".
		String sQueryString = request.getQueryString();
		if (sQueryString != null) sRequestPage += "?" + sQueryString;
		String sRedirectSource = sRequestPage.replaceFirst("showMainFrame=true","");
		session.setAttribute("s_sRequestPage", sRedirectSource);

			out.write(PAGE_HEAD);
			out.write(PAGE_SCRIPT_START);
		// Appends the escaped query string to the login URL; with no query string the
		// concatenation yields the text "?null".
		out.print(escapeJavaScriptString("?" + request.getQueryString()));
			out.write(PAGE_SCRIPT_END);
}
}
		} catch (Throwable t) {
			// Any other throwable clears buffered output and goes to the page's error handling. A
			// SkipPageException ends the page quietly, with the WebSphere subtype printing its
			// stack trace only when tracing is enabled.
			if (!(t instanceof SkipPageException)){
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (pageContext != null) pageContext.handlePageException(t);
			}
			else if (t instanceof WsSkipPageException)
			      ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
		} finally {
			// The page context is released on every exit path, including the early returns inside
			// the try block.
			if (factory != null) factory.releasePageContext(pageContext);
		}
	}
	}
