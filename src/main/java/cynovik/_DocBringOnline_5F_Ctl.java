/*
 * Handles a request that brings an offline document back online. For a logged-in session it first
 * sets up shared helper objects in application, session and page scope, then takes a pooled RPX
 * instance and opens or reuses the session's project. It then calls setOriginalDocToReadWrite with
 * false on the session's document, locks its file, saves the uploaded file into a temp upload
 * directory, verifies the offline key and redirects to a document page. The instance is released
 * before each return, and the lock is released in a finally block. Sessions without a login get a
 * page whose script sends the browser to the login page, or are forwarded there when the URI
 * contains "_Ctl.jsp".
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
import com.bravoria.reqweb.webclasses.BeanUpload;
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
import java.io.FileNotFoundException;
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
 * HttpJspBase calls _jspService once per request. The class keeps no instance fields, so all
 * per-request state lives in local variables and in scoped attributes.
 */
public final class _DocBringOnline_5F_Ctl extends HttpJspBase implements JspClassInformation 
	{
	/**
	 * Holds the included fragments this page depends on, one path-and-stamp entry each.
	 * getDependants returns the array as is.
	 */
	private static String[] _jspx_dependants;

	static {
		_jspx_dependants = new String[6];
		_jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
		_jspx_dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
		_jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
		_jspx_dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
		_jspx_dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
		_jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
	}

	/**
	 * Version string returned by getVersionInformation.
	 */
	private static String _jspx_classVersion = new String("6.0.2.0");

	public String[] getDependants() { return _jspx_dependants; }

	/**
	 * Stays false here and is reported by isDebugClassFile.
	 */
	private static boolean _jspx_isDebugClassFile = false;

	public boolean isDebugClassFile() { return _jspx_isDebugClassFile; }

	public String getVersionInformation() { return _jspx_classVersion; }

	/**
	 * Matches by plain substring search anywhere in the URI, so "/app/DocBrowser_Page.jsp" counts
	 * through "Browser". In the not-logged-in branch, a true result selects the opener-aware login
	 * script instead of the top-window redirect.
	 */
	private static boolean isPopup(HttpServletRequest request) {
    	String URI = request.getRequestURI();
    	return URI.indexOf("Browser") != -1 || URI.indexOf("Popup") != -1 || URI.indexOf("ReqCreateFromAM_Ctl") != -1 || URI.indexOf("ReqTabbedProp_Ctl") != -1 || URI.indexOf("CQIntHandler_Ctl") != -1;
    }
    
    /**
     * Menu URIs take the same opener-aware login script as popups and never record a return page.
     */
    private static boolean isMenu(HttpServletRequest request) {
    	String URI = request.getRequestURI();
    	return URI.indexOf("_Menu.jsp") != -1;
    }
    
    /**
     * In the not-logged-in branch, URIs that match here are forwarded to the login page on the
     * server side rather than sent a script.
     */
    private static boolean isCtl(HttpServletRequest request) {
    	String URI = request.getRequestURI();
    	return URI.indexOf("_Ctl.jsp") != -1;
    }
    
    /**
     * Package explorer page requests are grouped with popups when choosing the login script.
     */
    private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
    	String URI = request.getRequestURI();
    	return URI.indexOf("PackageExplorer_Page.jsp") != -1;
    }
    
    /**
     * True for the main frame, or for any query string containing "Export". getQueryString is
     * null-checked first because a request may have no query at all.
     */
    private static boolean isNotValid(HttpServletRequest request) {
    	String URI = request.getRequestURI();
    	return URI.indexOf("MainFrame.jsp") != -1 || (request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1);
    }
    
    /**
     * Reads through the session's ServGetParams. That object must already be stored under
     * "s_svGetParams" in session scope, otherwise the cast yields null and the call throws
     * NullPointerException.
     */
    private static String getParameter(PageContext pageContext, String str) {
        ServGetParams svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
        return svGetParams.getParameter(pageContext, str);
    }

    /**
     * Same lookup as getParameter, but returns every value for the name.
     */
    private static String[] getParameterValues(PageContext pageContext, String str) {
        ServGetParams svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
        return svGetParams.getParameterValues(pageContext, str);
    }

    // Escapes text placed inside a single-quoted JavaScript string
    private static String escapeJs(String str) {
        return str.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
                .replace("<", "\\u003c").replace(">", "\\u003e").replace("\r", "\\r").replace("\n", "\\n");
    }
    
	/**
	 * These are the static markup chunks written verbatim. The whitespace-only chunks just
	 * reproduce layout. Chunks 2, 3 and 4 form the opener-aware login page. Chunks 6, 7 and 8 form
	 * the top-window redirect, with the escaped query string printed between 7 and 8.
	 */
	private static final char _jsp_string11[], _jsp_string2[], _jsp_string7[], _jsp_string8[], _jsp_string10[], _jsp_string1[], _jsp_string3[], _jsp_string6[], _jsp_string4[], _jsp_string9[], _jsp_string5[];

	static {
		_jsp_string11 = " \r\n".toCharArray();
		_jsp_string2 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
		_jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
		_jsp_string8 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
		_jsp_string10 = "\r\n\t\t\r\n".toCharArray();
		_jsp_string1 = "\r\n".toCharArray();
		_jsp_string3 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
		_jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
		_jsp_string4 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
		_jsp_string9 = "\r\n\r\n".toCharArray();
		_jsp_string5 = " ".toCharArray();
	}

	/**
	 * Stays null because the page maps no expression-language functions.
	 */
	private static ProtectedFunctionMapper _jspx_fnmap = null;

	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException {
		JspFactory _jspxFactory = null;
		PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		javax.servlet.ServletConfig config = null;
		JspWriter out = null;
		Object page = this;
		// Keeps the original writer so the catch block can restore it before clearing the buffer.
		JspWriter _jspx_out = null;
		try {
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html");
			// Asks for a session and an 8192-character buffer with autoflush. The buffer lets the
			// later forward and the catch block's clearBuffer discard output written so far, as
			// long as it has not been flushed.
			pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			// Replaces the plain content type set above with a UTF-8 one. The request encoding
			// must be set before any parameter is read, or parameters would be decoded with the
			// default charset.
			response.setContentType("text/html;charset=UTF-8");
			request.setCharacterEncoding("UTF-8");
			// User agents containing "MSIE" get NO-CACHE and all others get NO-STORE. Both ask the
			// browser not to serve this response from its cache.
			String userAgent = request.getHeader("USER-AGENT");
			if (userAgent != null && userAgent.indexOf("MSIE") != -1) {
    				response.setHeader("CACHE-CONTROL", "NO-CACHE");
			} else {
    				response.setHeader("CACHE-CONTROL", "NO-STORE");
			}

			out.write(_jsp_string1);
			out.write(_jsp_string1);
			out.write(_jsp_string1);
			
			// Only a Boolean TRUE under "s_bLogin" enters the main work. A missing or false flag
			// skips to the login redirect after this block.
			Boolean b_bLogin = (Boolean)session.getAttribute("s_bLogin");
			if (b_bLogin != null && b_bLogin.booleanValue()) {

				// These writes and the similar runs below emit only the line breaks between
				// included fragments and carry no content.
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

	// Application-scope objects are fetched or created while holding a lock on the servlet
	// context, so requests racing on first use share one instance. Below, session-scope objects
	// lock the session and page-scope objects lock the page context in the same get-or-create
	// pattern.
	Object g_bnApplication = null;
	synchronized (application) {
		g_bnApplication = pageContext.getAttribute("g_bnApplication",
				PageContext.APPLICATION_SCOPE);
		if (g_bnApplication == null) {
			g_bnApplication = new BeanApplication();
			pageContext
					.setAttribute(
							"g_bnApplication",
							g_bnApplication,
							PageContext.APPLICATION_SCOPE);
		}
	}

			out.write(_jsp_string1);

	Object g_bnResource = null;
	synchronized (application) {
		g_bnResource = pageContext.getAttribute("g_bnResource",
				PageContext.APPLICATION_SCOPE);
		if (g_bnResource == null) {
			g_bnResource = new BeanResource();
			pageContext
					.setAttribute(
							"g_bnResource",
							g_bnResource,
							PageContext.APPLICATION_SCOPE);
		}
	}

			out.write(_jsp_string1);

	// Page-scope objects such as this trace bean start fresh for each request, because a new page
	// context has no attributes.
	Object p_bnTrace = null;
	synchronized (pageContext) {
		p_bnTrace = pageContext.getAttribute("p_bnTrace",
				PageContext.PAGE_SCOPE);
		if (p_bnTrace == null) {
			p_bnTrace = new BeanTrace();
			pageContext
					.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
		}
	}

			out.write(_jsp_string1);

	Object s_bnHTMLUtils = null;
	synchronized (session) {
		s_bnHTMLUtils = pageContext.getAttribute("s_bnHTMLUtils",
				PageContext.SESSION_SCOPE);
		if (s_bnHTMLUtils == null) {
			s_bnHTMLUtils = new BeanHTMLUtils();
			pageContext
					.setAttribute(
							"s_bnHTMLUtils",
							s_bnHTMLUtils,
							PageContext.SESSION_SCOPE);
		}
	}

			out.write(_jsp_string1);

	Object p_svRedir = null;
	synchronized (pageContext) {
		p_svRedir = pageContext.getAttribute("p_svRedir",
				PageContext.PAGE_SCOPE);
		if (p_svRedir == null) {
			p_svRedir = new ServRedir();
			pageContext
					.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
		}
	}

			out.write(_jsp_string1);

	Object s_svRefresh = null;
	synchronized (session) {
		s_svRefresh = pageContext.getAttribute("s_svRefresh",
				PageContext.SESSION_SCOPE);
		if (s_svRefresh == null) {
			s_svRefresh = new ServRefresh();
			pageContext
					.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
		}
	}

			out.write(_jsp_string1);

	Object s_svSession = null;
	synchronized (session) {
		s_svSession = pageContext.getAttribute("s_svSession",
				PageContext.SESSION_SCOPE);
		if (s_svSession == null) {
			s_svSession = new ServSession();
			pageContext
					.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
		}
	}

			out.write(_jsp_string1);

	Object s_svGetParams = null;
	synchronized (session) {
		s_svGetParams = pageContext.getAttribute("s_svGetParams",
				PageContext.SESSION_SCOPE);
		if (s_svGetParams == null) {
			s_svGetParams = new ServGetParams();
			pageContext
					.setAttribute(
							"s_svGetParams",
							s_svGetParams,
							PageContext.SESSION_SCOPE);
		}
	}

			out.write(_jsp_string1);

	// Despite its prefix, this object is kept in page scope, so it lives only for this request.
	Object s_svTabbedReqProps = null;
	synchronized (pageContext) {
		s_svTabbedReqProps = pageContext.getAttribute("s_svTabbedReqProps",
				PageContext.PAGE_SCOPE);
		if (s_svTabbedReqProps == null) {
			s_svTabbedReqProps = new ServTabbedReqProps();
			pageContext
					.setAttribute(
							"s_svTabbedReqProps",
							s_svTabbedReqProps,
							PageContext.PAGE_SCOPE);
		}
	}

			out.write(_jsp_string1);

	Object p_svLocation = null;
	synchronized (pageContext) {
		p_svLocation = pageContext.getAttribute("p_svLocation",
				PageContext.PAGE_SCOPE);
		if (p_svLocation == null) {
			p_svLocation = new ServLocation();
			pageContext
					.setAttribute(
							"p_svLocation",
							p_svLocation,
							PageContext.PAGE_SCOPE);
		}
	}

			out.write(_jsp_string1);

	Object s_bnMainFrame = null;
	synchronized (session) {
		s_bnMainFrame = pageContext.getAttribute("s_bnMainFrame",
				PageContext.SESSION_SCOPE);
		if (s_bnMainFrame == null) {
			s_bnMainFrame = new BeanMainFrame();
			pageContext
					.setAttribute(
							"s_bnMainFrame",
							s_bnMainFrame,
							PageContext.SESSION_SCOPE);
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

	Object g_bnHelp = null;
	synchronized (application) {
		g_bnHelp = pageContext.getAttribute("g_bnHelp",
				PageContext.APPLICATION_SCOPE);
		if (g_bnHelp == null) {
			g_bnHelp = new BeanHelp();
			pageContext
					.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
		}
	}

			out.write(_jsp_string1);
	// Help needs an initialized resource bean. On the very first request the resource bean is
	// initialized only later in this page, so help stays uninitialized and is tried again on a
	// later request, once getInitialized still reports false.
	if (!((BeanHelp) g_bnHelp).getInitialized()) {
				((BeanHelp) g_bnHelp).initialize((BeanResource) g_bnResource);
	if (!((BeanHelp) g_bnHelp).getInitialized()) {
			((BeanTrace) p_bnTrace)
					.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
	}
}
((BeanHelp) g_bnHelp).setServletContext(application);
((BeanHelp) g_bnHelp).setShowTraces(((BeanTrace) p_bnTrace)
	.getShowTraces());
			out.write(_jsp_string9);
			out.write(_jsp_string1);
((BeanHTMLUtils) s_bnHTMLUtils).setServletContext(application);
((BeanHTMLUtils) s_bnHTMLUtils).setSession(session);
((BeanTrace) p_bnTrace).setServletContext(application);
((BeanTrace) p_bnTrace).setSession(session);
((BeanMainFrame) s_bnMainFrame).setServletContext(application);
((BeanMainFrame) s_bnMainFrame).setSession(session);
// The trace switch comes from the "log" session attribute, or failing that from the "log" request
// parameter, which is then stored in the session. A positive integer turns traces on, so "1" means
// on and "0" means off. The resulting flag is copied into every helper below.
String sLog = (String)session.getAttribute("log");
if (sLog == null) {
	sLog = getParameter(pageContext, "log");
	session.setAttribute("log", sLog);
}
// A non-numeric value such as "yes" makes parseInt throw; the exception is swallowed and the trace
// bean keeps its previous setting.
if (sLog != null) {
	try {
	((BeanTrace) p_bnTrace)
			.setShowTraces(0 < Integer.parseInt(sLog));
	} catch (Exception e) {
	}
}
((BeanApplication) g_bnApplication).setShowTraces(((BeanTrace) p_bnTrace)
		.getShowTraces());
((BeanResource) g_bnResource).setShowTraces(((BeanTrace) p_bnTrace)
		.getShowTraces());
((ServLocation) p_svLocation).setShowTraces(((BeanTrace) p_bnTrace)
		.getShowTraces());
((ServRedir) p_svRedir).setShowTraces(((BeanTrace) p_bnTrace).getShowTraces());
((BeanHTMLUtils) s_bnHTMLUtils).setShowTraces(((BeanTrace) p_bnTrace)
		.getShowTraces());
((ServRefresh) s_svRefresh).setShowTraces(((BeanTrace) p_bnTrace)
		.getShowTraces());
((ServSession) s_svSession).setShowTraces(((BeanTrace) p_bnTrace)
		.getShowTraces());
((ServGetParams) s_svGetParams).setShowTraces(((BeanTrace) p_bnTrace)
		.getShowTraces());
((ServTabbedReqProps) s_svTabbedReqProps).setShowTraces(((BeanTrace) p_bnTrace)
		.getShowTraces());
((BeanMainFrame) s_bnMainFrame).setShowTraces(((BeanTrace) p_bnTrace)
		.getShowTraces());
// The redirect helper is set up before the config check because that check's error path calls
// showError on it. Helpers that are already initialized only receive this request's page context
// in place of any earlier one.
if (!((ServRedir) p_svRedir).getInitialized()) {
			((BeanTrace) p_bnTrace)
					.trace("SvcCommonObjects: p_svRedir is not initialized");
			((ServRedir) p_svRedir).initialize(pageContext);
} else {
			((ServRedir) p_svRedir).setPageContext(pageContext);
			((BeanTrace) p_bnTrace)
					.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
}
			// Each helper's pending traces are printed into the response right after its setup
			// step.
			out.print(((BeanTrace) p_bnTrace).outputTraces());
			out.print(((ServRedir) p_svRedir).outputTraces());
// The application bean is configured from WEB-INF/classes/config.txt under the web root. For
// example, a real path of "/srv/app" gains a separator and becomes
// "/srv/app/WEB-INF/classes/config.txt".
if (!((BeanApplication) g_bnApplication).getInitialized()) {
	((BeanTrace) p_bnTrace)
			.trace("SvcCommonObjects: g_bnApplication is not initialized!");
	String realPath = pageContext.getServletContext().getRealPath("/");
	// A separator is added only if one is missing, so the joined path has exactly one between the
	// parts.
	if (!realPath.endsWith(File.separator))
			realPath += File.separator;
	String strConfigPath = realPath + "WEB-INF" + File.separator + "classes"
			+ File.separator + "config.txt";
	((BeanTrace) p_bnTrace)
			.trace("SvcCommonObjects: config.txt is located at: "
					+ strConfigPath);
	File configFile = new File(strConfigPath);
	// A missing or unreadable config ends the request with an error that targets the login page.
	// Because getInitialized stays false, the next request repeats this check.
	if (!configFile.exists() || !configFile.canRead()) {
		((ServRedir) p_svRedir)
					.trace("SvcCommonObjects: config.txt does not exist or can't be read: "
					+ strConfigPath);
		String sBundleError = "The RequisiteWeb configuration file could not be read: "
					+ strConfigPath;
		((ServRedir) p_svRedir).showError(sBundleError, "Login_Page.jsp");
		out.print(((BeanTrace) p_bnTrace).outputTraces());
		out.print(((ServRedir) p_svRedir).outputTraces());
		return;
	}
	// A failure inside initialize is only traced on the bean, and the request goes on.
	try {
		((BeanApplication) g_bnApplication).setServletContext(application);
		((BeanApplication) g_bnApplication).initialize(strConfigPath);
		((BeanApplication) g_bnApplication)
					.setBrowserBaseCaption("RequisiteWeb");
		((BeanTrace) p_bnTrace)
					.trace("SvcCommonObjects: initialized g_bnApplication");
	} catch (Exception e) {
		((BeanApplication) g_bnApplication)
					.trace("SvcCommonObjects: failed to initialize g_bnApplication: "
					+ e);
	}
}
			out.print(((BeanTrace) p_bnTrace).outputTraces());
			out.print(((BeanApplication) g_bnApplication).outputTraces());
// The resource locale is built from the application bean's language and country, so this step
// depends on the application bean's configuration being loaded above.
if (!((BeanResource) g_bnResource).getInitialized()) {
			((BeanTrace) p_bnTrace)
					.trace("SvcCommonObjects: g_bnResource is not initialized");
	try {
		((BeanResource) g_bnResource).setServletContext(application);
		((BeanResource) g_bnResource)
					.initialize(new Locale(
							((BeanApplication) g_bnApplication)
									.getLocaleLanguage(),
							((BeanApplication) g_bnApplication)
									.getLocaleCountry()));
	} catch (Exception e) {
		((BeanResource) g_bnResource)
					.trace("SvcCommonObjects: failed to initialize g_bnResource: "
					+ e);
	}
}
			out.print(((BeanTrace) p_bnTrace).outputTraces());
			out.print(((BeanResource) g_bnResource).outputTraces());
// The refresh and session helpers follow the same pattern as the redirect helper. The first use in
// a session calls initialize, and later uses only receive the new page context.
if (!((ServRefresh) s_svRefresh).getInitialized()) {
			((BeanTrace) p_bnTrace)
					.trace("SvcCommonObjects: s_svRefresh is not initialized");
			((ServRefresh) s_svRefresh).initialize(pageContext);
} else {
			((ServRefresh) s_svRefresh).setPageContext(pageContext);
			((BeanTrace) p_bnTrace)
					.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
}
			out.print(((BeanTrace) p_bnTrace).outputTraces());
			out.print(((ServRefresh) s_svRefresh).outputTraces());
if (!((ServSession) s_svSession).getInitialized()) {
			((BeanTrace) p_bnTrace)
					.trace("SvcCommonObjects: s_svSession is not initialized");
			((ServSession) s_svSession).initialize(pageContext);
} else {
			((ServSession) s_svSession).setPageContext(pageContext);
			((BeanTrace) p_bnTrace)
					.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
}
			out.print(((BeanTrace) p_bnTrace).outputTraces());
			out.print(((ServSession) s_svSession).outputTraces());
// The HTML utilities are initialized once per session. Their servlet context and session are set
// on every request further up.
if (!((BeanHTMLUtils) s_bnHTMLUtils).getInitialized()) {
			((BeanTrace) p_bnTrace)
					.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
((BeanHTMLUtils) s_bnHTMLUtils).setServletContext(application);
((BeanHTMLUtils) s_bnHTMLUtils).setSession(session);
			((BeanHTMLUtils) s_bnHTMLUtils).initialize();
}
			out.print(((BeanTrace) p_bnTrace).outputTraces());
			out.print(((BeanHTMLUtils) s_bnHTMLUtils).outputTraces());
if (!((ServLocation) p_svLocation).getInitialized()) {
			((ServLocation) p_svLocation).initialize(pageContext);
} else {
			((ServLocation) p_svLocation).setPageContext(pageContext);
}

if (!((ServGetParams) s_svGetParams).getInitialized())
		((ServGetParams) s_svGetParams).initialize(pageContext);
else
		((ServGetParams) s_svGetParams).setPageContext(pageContext);
if (!((ServTabbedReqProps) s_svTabbedReqProps).getInitialized())
		((ServTabbedReqProps) s_svTabbedReqProps).initialize(pageContext);
else
		((ServTabbedReqProps) s_svTabbedReqProps).setPageContext(pageContext);
		// On the first request in a session the main frame is only initialized. Later requests let
		// it process the content frame using the request and the help bean.
		if (!((BeanMainFrame) s_bnMainFrame).getInitialized()) {
		((BeanMainFrame) s_bnMainFrame).initialize();

		} else {
		((BeanMainFrame) s_bnMainFrame).processContentFrame(request,
		(BeanHelp) g_bnHelp);
		}

			out.print(((BeanTrace) p_bnTrace).outputTraces());
			out.print(((ServLocation) p_svLocation).outputTraces());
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

	// The pool manager lives in application scope but is stored under the key "s_bnRPXPoolMgr".
	// Other pages must use that same key to share it.
	Object g_bnRPXPoolMgr = null;
	synchronized (application) {
		g_bnRPXPoolMgr = pageContext.getAttribute("s_bnRPXPoolMgr",
				PageContext.APPLICATION_SCOPE);
		if (g_bnRPXPoolMgr == null) {
			g_bnRPXPoolMgr = new RPXPoolManager();
			pageContext
					.setAttribute(
							"s_bnRPXPoolMgr",
							g_bnRPXPoolMgr,
							PageContext.APPLICATION_SCOPE);
		}
	}

			out.write(_jsp_string1);

	Object s_svProj = null;
	synchronized (session) {
		s_svProj = pageContext.getAttribute("s_svProj",
				PageContext.SESSION_SCOPE);
		if (s_svProj == null) {
			s_svProj = new ServProject();
			pageContext
					.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
		}
	}

			out.write(_jsp_string1);

	Object s_svUser = null;
	synchronized (session) {
		s_svUser = pageContext.getAttribute("s_svUser",
				PageContext.SESSION_SCOPE);
		if (s_svUser == null) {
			s_svUser = new ServUser();
			pageContext
					.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
		}
	}

			out.write(_jsp_string1);

	Object s_svPkgExplorer = null;
	synchronized (session) {
		s_svPkgExplorer = pageContext.getAttribute("s_svPkgExplorer",
				PageContext.SESSION_SCOPE);
		if (s_svPkgExplorer == null) {
			s_svPkgExplorer = new ServPkgExplorer();
			pageContext
					.setAttribute(
							"s_svPkgExplorer",
							s_svPkgExplorer,
							PageContext.SESSION_SCOPE);
		}
	}

			out.write(_jsp_string9);
((BeanApplication) g_bnApplication).getRPXUserID().trim();
((BeanApplication) g_bnApplication).getRPXDomain().trim();
((BeanApplication) g_bnApplication).getRPXServerName().trim();
((BeanApplication) g_bnApplication).getRPXPassword().trim();
int iTemp = 0;
((ServProject) s_svProj).setShowTraces(((BeanTrace) p_bnTrace)
		.getShowTraces());
((ServUser) s_svUser).setShowTraces(((BeanTrace) p_bnTrace).getShowTraces());
((ServPkgExplorer) s_svPkgExplorer).setShowTraces(((BeanTrace) p_bnTrace)
		.getShowTraces());
// After trimming, the install type must be "1" or "2". Any other value, or any exception while
// reading it, leads to the catch block, which shows an error built from two resource strings and
// ends the request.
String sInstallType = "1";
try {
	sInstallType = ((BeanApplication) g_bnApplication)
			.getRPXInstallType().trim();
	((BeanTrace) p_bnTrace)
			.trace("SvcRPXObjects: install type: " + sInstallType);
	if (!sInstallType.equals("1") &&
			!sInstallType.equals("2")) {
		throw new IllegalStateException();
	}
} catch (Exception e) {
			((ServRedir) p_svRedir)
					.showError(((BeanResource) g_bnResource)
							.resStr(85500)
							+ ((BeanResource) g_bnResource)
									.resStr(85303),
							"");
			out.print(((ServRedir) p_svRedir).outputTraces());
			out.print(((BeanTrace) p_bnTrace).outputTraces());
	return;
}
			out.print(((BeanTrace) p_bnTrace).outputTraces());
// The project, user and package-explorer helpers are handled in this order. Their indexes in the
// traces are 0, 1 and 2.
ServReqWebServlet[] svArray = {
			((ServProject) s_svProj), ((ServUser) s_svUser),
			((ServPkgExplorer) s_svPkgExplorer) };
for (int i = 0; i < svArray.length; i++) {
	ServReqWebServlet sv = svArray[i];
	if (!sv.getInitialized()) {
					((BeanTrace) p_bnTrace)
							.trace("SvcRPXObjects: servlet " + i
							+ " is not initialized");
					sv.initialize(pageContext);
	} else {
					sv.setPageContext(pageContext);
					((BeanTrace) p_bnTrace)
							.trace("SvcRPXObjects: servlet " + i
							+ " is initialized; reset page context");
	}
			out.print(((BeanTrace) p_bnTrace).outputTraces());
			out.print(sv.outputTraces());
	// The check is repeated after initialize. If a helper still reports uninitialized, the request
	// ends at once, the remaining helpers are not touched, and only the traces printed so far
	// reach the response.
	if (!sv.getInitialized()) {
					((BeanTrace) p_bnTrace)
							.trace("SvcRPXObjects: halting; initialization failed for servlet "
							+ i);
		return;
	}
}
			out.write(_jsp_string1);
			out.write(_jsp_string1);
			out.write(_jsp_string1);
			out.write(_jsp_string1);
			out.write(_jsp_string1);
			out.write(_jsp_string1);

	Object p_bnUpload = null;
	synchronized (pageContext) {
		p_bnUpload = pageContext.getAttribute("p_bnUpload",
				PageContext.PAGE_SCOPE);
		if (p_bnUpload == null) {
			p_bnUpload = new BeanUpload();
			pageContext
					.setAttribute(
							"p_bnUpload",
							p_bnUpload,
							PageContext.PAGE_SCOPE);
		}
	}

			out.write(_jsp_string1);

	Object s_svDoc = null;
	synchronized (session) {
		s_svDoc = pageContext.getAttribute("s_svDoc",
				PageContext.SESSION_SCOPE);
		if (s_svDoc == null) {
			s_svDoc = new ServDoc();
			pageContext
					.setAttribute("s_svDoc", s_svDoc, PageContext.SESSION_SCOPE);
		}
	}

			out.write(_jsp_string1);

	Object p_bnUtil = null;
	synchronized (pageContext) {
		p_bnUtil = pageContext.getAttribute("p_bnUtil",
				PageContext.PAGE_SCOPE);
		if (p_bnUtil == null) {
			p_bnUtil = new BeanUtil();
			pageContext
					.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
		}
	}

			out.write(_jsp_string1);
((ServDoc) s_svDoc).setShowTraces(((BeanTrace) p_bnTrace).getShowTraces());
// The document helper gets the trace flag before it is initialized, so traces from its initialize
// follow the current setting.
if (!((ServDoc) s_svDoc).getInitialized()) {
			((BeanTrace) p_bnTrace)
					.trace("SvcRPXObjects: servlet s_svDoc"
					+ "is not initialized");
			((ServDoc) s_svDoc).initialize(pageContext);
} else {
			((ServDoc) s_svDoc).setPageContext(pageContext);
			((BeanTrace) p_bnTrace)
					.trace("SvcRPXObjects: servlet s_svDoc" + " is initialized; reset page context");
}
			out.print(((BeanTrace) p_bnTrace).outputTraces());
			out.print(((ServDoc) s_svDoc).outputTraces());
			out.write(_jsp_string1);
RPXInstance RPXObj = null;
RPXPool rpxPool = null;
// The pool is looked up by the session's project file path. The instance is taken under this
// page's name, and the same name is passed to every releaseRPXInstance call below.
rpxPool = ((RPXPoolManager) g_bnRPXPoolMgr)
	.getRPXPool(((ServSession) s_svSession).getRQSFilePath());
RPXObj = rpxPool.getRPX("DocBringOnline_Ctl.jsp");
	// Normal exits release the instance explicitly before they return. If an exception escapes,
	// the catch at the end releases the instance and rethrows.
	try { 
Project prj = RPXObj.getProject();
// If the instance already has an open project, it is reused: its info is re-read and the login
// user is checked and switched to the session user. Otherwise the project is opened from the file
// path with the session credentials, the user's host id and the relation option. Either way the
// session then records the project GUID.
if (prj != null) {
				((ServProject) s_svProj).readProjInfo(RPXObj);
				((ServProject) s_svProj)
					.checkNchangeLoginUser(((ServSession) s_svSession)
					.getUserID(),
							((ServSession) s_svSession).getUserPWD());
				((ServSession) s_svSession).setProjGUID(prj.getGUID());
} else {
	Project newprj = RPXObj.openProject(((ServSession) s_svSession)
					.getRQSFilePath(), ((ServUser) s_svUser)
					.userHostID(pageContext),
					((ServSession) s_svSession).getUserID(),
					((ServSession) s_svSession).getUserPWD(),
					((ServProject) s_svProj)
							.getEnumRelProjOptionAsSpecified());
	((ServProject) s_svProj).readProjInfo(RPXObj);
				((ServSession) s_svSession).setProjGUID(newprj.getGUID());
}
// The pool and instance are stored in page scope under fixed names, so other code holding this
// page context can reach them.
synchronized (pageContext) {
	pageContext.setAttribute("oRPXPool", rpxPool, PageContext.PAGE_SCOPE);
	pageContext.setAttribute("oRPXInstance", RPXObj, PageContext.PAGE_SCOPE);
}
	out.write(_jsp_string9);
((BeanUpload) p_bnUpload).setServletContext(application);
((BeanUpload) p_bnUpload).setSession(session);
((BeanUpload) p_bnUpload).setShowTraces(((BeanTrace) p_bnTrace)
		.getShowTraces());
// The document comes from the document helper's session state. webDoc is the object later used to
// verify the offline key.
Document currentDoc = ((ServDoc) s_svDoc).getSessionDocument(pageContext);
 Application webDoc = RPXObj.getBeanRPX().getSOPI().getWebDoc();
((BeanTrace) p_bnTrace)
		.trace("Trying to set the original doc to read only");
((BeanTrace) p_bnTrace).outputTraces();
// First document step. If it fails, only the instance is released and an error is shown, because
// nothing has been changed yet.
try {
	((ServDoc) s_svDoc)
					.setOriginalDocToReadWrite(pageContext, currentDoc,
					false);

} catch (Exception exc) {
								((BeanUtil) p_bnUtil)
										.releaseRPXInstance(
								rpxPool, RPXObj,"DocBringOnline_Ctl.jsp");
	((ServRedir) p_svRedir)
					.showError(((BeanResource) g_bnResource)
							.resStr(96500)
							+ exc.getMessage() + "<BR>", "");
	return;
}
((BeanTrace) p_bnTrace)
		.trace("Trying to lock the original file");
// The FileLock is constructed before CreateLock runs, so if locking the full path throws, lock is
// non-null and can be released. The failure path also calls setOriginalDocToReadWrite with true to
// undo the earlier step, releases the instance and shows an error that wraps the exception text
// between two resource strings.
FileLock lock = null;
try {
	lock = new FileLock();
	lock.CreateLock(currentDoc.getFullPath());
} catch (Exception exc) {
	((BeanTrace) p_bnTrace)
					.trace("Couldn't lock the original file");
				((BeanTrace) p_bnTrace).outputTraces();
	try {
		if (lock != null) {
						lock.release();
						lock = null;
		}
		((ServDoc) s_svDoc)
						.setOriginalDocToReadWrite(pageContext,
						currentDoc, true);
	} catch (Exception exc1) {
						((BeanTrace) p_bnTrace)
								.trace("Exception occured while setting the document back to read only"
						+ exc1);
					((BeanTrace) p_bnTrace).outputTraces();
	}
					((BeanUtil) p_bnUtil)
							.releaseRPXInstance(rpxPool, RPXObj,"DocBringOnline_Ctl.jsp");
	((ServRedir) p_svRedir)
		.showError(((BeanResource) g_bnResource)
							.resStr(96501)
							+ "<br>"
							+ exc
							+ "<br>"
							+ ((BeanResource) g_bnResource)
									.resStr(96502),
							"");
		return;
}
// The finally block of this try releases the file lock on every way out, including each return
// inside it.
try {
((BeanTrace) p_bnTrace)
	.trace("Trying to bet the Document Directory");
					((BeanTrace) p_bnTrace).outputTraces();
	String dirString = null;
		try {
			// "upload" is appended to the temp offline directory without a separator. For example,
			// "/tmp/off/" and a document "Spec" with extension "doc" give
			// "/tmp/off/upload/Spec.doc". mkdirs also succeeds quietly when the directory already
			// exists.
			dirString = ((ServDoc) s_svDoc)
								.getTempOfflineDir(pageContext) + "upload";
			File file = new File(dirString);
			file.mkdirs();
			dirString = dirString + File.separator
								+ currentDoc.getFilename() + "." + currentDoc.getFileExtension();
				((BeanTrace) p_bnTrace)
								.trace("Document Directory" + dirString);
							((BeanTrace) p_bnTrace)
								.trace("Content Type " + request.getContentType());
	} catch (Exception e) {
								((BeanUtil) p_bnUtil)
										.releaseRPXInstance(
										rpxPool, RPXObj,"DocBringOnline_Ctl.jsp");
							((BeanTrace) p_bnTrace)
									.trace("DocBringOnline_Ctl.jsp: Exception occured while getting the temp upload dir"
							+ e);
						((BeanTrace) p_bnTrace).outputTraces();
		((ServDoc) s_svDoc)
						.revertGetBringOnlineReport(pageContext, currentDoc);
						((ServRedir) p_svRedir)
								.trace("DocBringOnline_Ctl.jsp: Exception occured while getting the temp upload dir "
						+ e);
		((ServRedir) p_svRedir).outputTraces();
		((ServRedir) p_svRedir)
						.showError(((BeanResource) g_bnResource)
								.resStr(96503)
								+ e, "");
		return;
	}
((BeanTrace) p_bnTrace)
		.trace("Trying to upload the offline directory");
((BeanTrace) p_bnTrace).outputTraces();
// The uploaded file is saved to dirString. From this step on, every failure calls
// revertGetBringOnlineReport before it shows an error or redirects.
try {
	((BeanUpload) p_bnUpload).upload(request, dirString);
} catch (FileNotFoundException e) {
							((BeanTrace) p_bnTrace)
									.trace("Trying to revert the original doc to its original state");
							((BeanTrace) p_bnTrace).outputTraces();
		((ServDoc) s_svDoc)
						.revertGetBringOnlineReport(pageContext, currentDoc);
		// The error page returns to the document only when the form sent a positive DocKey. For
		// example, DocKey=42 gives getDocURL(1, "DocKey=42"). A missing, non-numeric or
		// non-positive value leaves the target empty.
		String redir = "";
		int docKey = 0;
		try {
			docKey = Integer.parseInt(((BeanUpload) p_bnUpload)
											.getFieldValue("DocKey"));
		} catch (Exception exc) {
			docKey = 0;
		}
		if (docKey > 0) {
			redir = ((BeanMainFrame) s_bnMainFrame).getDocURL(
											1, "DocKey=" + docKey);
		}
									((BeanTrace) p_bnTrace).trace("File not found exception");
		((ServRedir) p_svRedir)
					.trace("DocBringOnline_Ctl.jsp: Invalid file name entered in upload: "
					+ e);
		((ServRedir) p_svRedir).outputTraces();
		String strMsg = e.getMessage();
								((BeanTrace) p_bnTrace).trace("Exception message is " + strMsg);
								((BeanTrace) p_bnTrace).trace("Index of " + ((ServDoc) s_svDoc).getTempOfflineDir(pageContext) + " is " + strMsg.indexOf(((ServDoc) s_svDoc).getTempOfflineDir(pageContext)));
		// A message that contains the temp offline directory path is reported as that directory
		// being missing or inaccessible. Any other FileNotFoundException is reported with a
		// different resource string.
		if (strMsg != null && strMsg
											.indexOf(((ServDoc) s_svDoc).getTempOfflineDir(pageContext)) >= 0) {
			((BeanUtil) p_bnUtil)
											.releaseRPXInstance(
											rpxPool, RPXObj,"DocBringOnline_Ctl.jsp");
									((BeanTrace) p_bnTrace).trace("Showing the error message");
									((BeanTrace) p_bnTrace).trace("Temp offline dir doesn't exist or access denied");
						((ServRedir) p_svRedir)
									.showError(((BeanResource) g_bnResource)
									.resStr(96506), redir);
		} else {
										((BeanUtil) p_bnUtil)
											.releaseRPXInstance(
											rpxPool, RPXObj,"DocBringOnline_Ctl.jsp");
			((ServRedir) p_svRedir)
											.showError(((BeanResource) g_bnResource)
											.resStr(96504), redir);
		}
		return;
} catch (Exception e) {
								((BeanUtil) p_bnUtil)
										.releaseRPXInstance(
										rpxPool, RPXObj,"DocBringOnline_Ctl.jsp");
							((BeanTrace) p_bnTrace)
									.trace("Trying to revert the original doc to its original state");
							((BeanTrace) p_bnTrace).outputTraces();
							((ServDoc) s_svDoc)
						.revertGetBringOnlineReport(pageContext, currentDoc);
							String redir = "";
									int docKey = 0;
									try {
			docKey = Integer.parseInt(((BeanUpload) p_bnUpload)
												.getFieldValue("DocKey"));
									} catch (Exception exc) {
										docKey = 0;
									}
									if (docKey > 0) {
		redir = ((BeanMainFrame) s_bnMainFrame).getDocURL(
											1, "DocKey=" + docKey);
									}
									((BeanTrace) p_bnTrace).trace("General Exception");
		((ServRedir) p_svRedir)
						.trace("DocBringOnline_Ctl.jsp: Exception occured in upload "
						+ e);
						((ServRedir) p_svRedir).outputTraces();
						((ServRedir) p_svRedir)
								.showError(((BeanResource) g_bnResource)
						.resStr(96505)
						+ e, redir);
		return;
}
								// The description of changes comes from a form field of the
								// upload. It is handed to webDoc before the key check.
								String bringOnlineDesc = ((BeanUpload) p_bnUpload).getFieldValue("BringOnlineDescChanges");
((BeanTrace) p_bnTrace)
						.trace("Bring online desc from bean is <==" + bringOnlineDesc + "==>");
((BeanTrace) p_bnTrace).outputTraces();
// A DocKey is required from this point on. If it is missing or non-numeric, the page reverts,
// releases the instance and shows an error. Unlike the return-target logic above, this step does
// not check that the key is positive.
int docKey = 0;
try {
	docKey = Integer.parseInt(((BeanUpload) p_bnUpload)
													.getFieldValue("DocKey"));
} catch (Exception e) {
													((BeanUtil) p_bnUtil)
										.releaseRPXInstance(
										rpxPool, RPXObj,"DocBringOnline_Ctl.jsp");
												((BeanTrace) p_bnTrace)
												.trace("Trying to revert the original doc to its original state");
												((BeanTrace) p_bnTrace).outputTraces();
									((ServDoc) s_svDoc)
									.revertGetBringOnlineReport(pageContext, currentDoc);
												((ServRedir) p_svRedir)
												.trace("DocBringOnline_Ctl.jsp: could not parse document key: " + e);
												((ServRedir) p_svRedir).outputTraces();
												((ServRedir) p_svRedir)
							.showError(((BeanResource) g_bnResource)
												.resStr(71000)
												+ e, "");
                                            return;
}
((BeanTrace) p_bnTrace)
					.trace("Trying to verify the offline key");
				((BeanTrace) p_bnTrace).outputTraces();
try {
	
        // The key check compares the saved upload at dirString against the current document. A
        // mismatch redirects to document URL 15 and a match redirects to URL 14. Both paths call
        // revertGetBringOnlineReport first.
        webDoc.setBringOnlineDesc(bringOnlineDesc);
        if (!webDoc.verifyOfflineKey(currentDoc, dirString)) {
                                		((BeanUtil) p_bnUtil)
										.releaseRPXInstance(
										rpxPool, RPXObj,"DocBringOnline_Ctl.jsp");
                					((BeanTrace) p_bnTrace)
                						.trace("DocBringOnlineConf_Page.jsp: offline key doesn't match: ");
                                    	((BeanTrace) p_bnTrace).outputTraces();
    								((BeanTrace) p_bnTrace)
    									.trace("Trying to revert the original doc to its original state");
    								((BeanTrace) p_bnTrace).outputTraces();
    			((ServDoc) s_svDoc)
    							.revertGetBringOnlineReport(pageContext, currentDoc);
    			((ServRedir) p_svRedir).reqWebReDir(
    							((BeanMainFrame) s_bnMainFrame).
    								getDocURL(15,
    												"DocKey="
    													+ docKey));
    			return;
    	}
} catch (Exception e) {
							((BeanUtil) p_bnUtil)
								.releaseRPXInstance(
								rpxPool, RPXObj,"DocBringOnline_Ctl.jsp");
			((BeanTrace) p_bnTrace)
						.trace("Trying to revert the original doc to its original state");
					((BeanTrace) p_bnTrace).outputTraces();
					((ServDoc) s_svDoc)
						.revertGetBringOnlineReport(pageContext, currentDoc);
					((ServRedir) p_svRedir)
		.trace("DocBringOnline_Ctl.jsp: could not parse document key: " + e);
		((ServRedir) p_svRedir).outputTraces();
		((ServRedir) p_svRedir)
				.showError(((BeanResource) g_bnResource)
				.resStr(71000)
				+ e, "");
		return;
}
((BeanTrace) p_bnTrace)
			.trace("Trying to redirect to the ");
			((BeanTrace) p_bnTrace).outputTraces();
((BeanTrace) p_bnTrace)
			.trace("Trying to revert the original doc to its original state");
		((BeanTrace) p_bnTrace).outputTraces();
	((ServDoc) s_svDoc)
				.revertGetBringOnlineReport(pageContext, currentDoc);
	((ServRedir) p_svRedir).reqWebReDir(((BeanMainFrame) s_bnMainFrame)
				.getDocURL(14,
	"DocKey="
			+ docKey));
	((BeanUtil) p_bnUtil).releaseRPXInstance(rpxPool, RPXObj,"DocBringOnline_Ctl.jsp");
	// The finally block below still runs after this return, so the lock is released after the
	// redirect and the release of the instance.
	return;
} catch (Exception exc) {
				((BeanTrace) p_bnTrace)
						.trace("Exception occured in BringOnlineCtl.jsp" + exc);
				((BeanTrace) p_bnTrace).outputTraces();
}finally{
	// A failure while releasing the lock is traced and does not stop the request.
	try 
	{
		if (lock != null) {
			lock.release();
			lock = null;
		}
	} catch (Exception exc)
	{
		((BeanTrace) p_bnTrace)
				.trace("Exception occured in BringOnlineCtl.jsp while release of lock in finally" + exc);
			((BeanTrace) p_bnTrace).outputTraces();
			}
}
	out.write(_jsp_string1);
				((BeanUtil) p_bnUtil)
										.releaseRPXInstance(
								rpxPool, RPXObj,"DocBringOnline_Ctl.jsp");
				return;
	} catch (Exception e) {
		// RPXObj is null when the pool handed out no instance. The exception is then rethrown to
		// the page-level handler, which clears the buffer and shows the error page.
		if (RPXObj != null) {
						((BeanUtil) p_bnUtil)
								.releaseRPXInstance(rpxPool,
						RPXObj,"DocBringOnline_Ctl.jsp");
		}
		throw e;
	}
			}
			// Not logged in. Ordinary page requests record a return page and get a script that
			// moves the top window to the login page. Popups, menus, the package explorer, the
			// main frame and exports instead get the opener-aware script.
			if (!isPkgExplorerNonDisplay(request) &&
				!isPopup(request) &&
				!isMenu(request) &&
				!isNotValid(request)) {

			if (isCtl(request)) {

			out.write(_jsp_string5);
			// Forwarding discards the still-buffered output, including the space just written. The
			// return stops any further output.
			pageContext.forward("Login_Page.jsp"); 
			return;

			}

			// The full request URI and query are stored, with the first "showMainFrame=true"
			// removed. For example, "/app/X.jsp?showMainFrame=true&DocKey=5" is stored as
			// "/app/X.jsp?&DocKey=5".
			String redir_url = request.getRequestURI();
			if (request.getQueryString() != null) {
				redir_url = redir_url + "?" + request.getQueryString();
			}
			session.setAttribute("s_sRequestPage", redir_url.replaceFirst(
				"showMainFrame=true", ""));

			out.write(_jsp_string6);
			out.write(_jsp_string7);
			// The query string is printed inside a single-quoted JavaScript string, so it passes
			// through escapeJs.
			out.print(escapeJs("?" + request.getQueryString()));
			out.write(_jsp_string8);

			} else {

			out.write(_jsp_string2);
			out.write(_jsp_string3);
			out.write(_jsp_string4);
			}
		} catch (Throwable t) {
			// A SkipPageException marks a page that stopped on purpose, so it gets no error
			// handling. Any other Throwable clears the buffered output and is passed to
			// handlePageException.
			if (!(t instanceof SkipPageException)){
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (pageContext != null) pageContext.handlePageException(t);
			} else {
				if (t instanceof WsSkipPageException )
					((WsSkipPageException)t).printStackTraceIfTraceEnabled();
			}
		} finally {
			// The page context is returned to the factory on every exit, including the early
			// returns.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}
}
