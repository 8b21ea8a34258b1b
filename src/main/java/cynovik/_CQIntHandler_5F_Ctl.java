/*
 * Runs a CQ action for one requirement or a list of requirements and answers with a small popup
 * page. It first checks the session login flag and, if that fails, sends the browser to the login
 * page. It then fetches or creates shared beans in application, session and page scope, applies
 * the trace setting to them, and either initializes each one or points it at the current page
 * context. Next it borrows an RPX instance from a pool keyed by the session's project file and
 * opens or reuses the project. It may log into CQ, then acts on the numeric Context parameter. The
 * instance is released before every return that follows.
 */
package cynovik;

import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx._Requirement;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * The JSP page compiler generated servlet class for the CQIntHandler_Ctl page.
 */
public final class _CQIntHandler_5F_Ctl
	extends com.ibm.ws.jsp.runtime.HttpJspBase
	implements com.ibm.ws.jsp.runtime.JspClassInformation {
	/**
	 * Entries for the included pages, each a path followed by "^", a millisecond timestamp and a
	 * readable date. getDependants returns this array itself rather than a copy.
	 */
	private static String[] _jspx_dependants;
	private static String _jspx_classVersion;
	private static boolean _jspx_isDebugClassFile;

	static {
		// The array size is fixed at eight to match the eight entries below, so adding an include
		// means enlarging it.
		_jspx_dependants = new String[8];

		_jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
		_jspx_dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
		_jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
		_jspx_dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
		_jspx_dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
		_jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
		_jspx_dependants[6] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
		_jspx_dependants[7] = "/SvcStyleMain.jsp^1230003543000^Mon Dec 22 22:39:03 EST 2008";
		// Reported through getVersionInformation, with the debug flag reported through
		// isDebugClassFile.
		_jspx_classVersion = new String("6.0.2.0");
		_jspx_isDebugClassFile = false;

	}

	public String[] getDependants() {
		return _jspx_dependants;
	}

	public String getVersionInformation() {
		return _jspx_classVersion;
	}

	public boolean isDebugClassFile() {
		return _jspx_isDebugClassFile;
	}

	/**
	 * Static markup fragments are converted to char arrays once and written verbatim between the
	 * dynamic values in _jspService, so each request skips the conversion.
	 */
	private static final char[] _jspx_html_0 = "\r\n".toCharArray();
	/**
	 * Fragments 1 to 3 make up the page for an unauthenticated popup-style request. If there is an
	 * opener window, its top frame goes to Login_Page.jsp and the popup closes; otherwise this
	 * window's top frame navigates there.
	 */
	private static final char[] _jspx_html_1 =
		"\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
	private static final char[] _jspx_html_2 =
		"<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
	private static final char[] _jspx_html_3 =
		"\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
	private static final char[] _jspx_html_4 = " ".toCharArray();
	private static final char[] _jspx_html_5 =
		"\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
			.toCharArray();
	/**
	 * Fragment 6 ends inside a JavaScript string literal right after Login_Page.jsp, and fragment
	 * 7 begins with the closing quote. Whatever is printed between them therefore becomes part of
	 * that URL.
	 */
	private static final char[] _jspx_html_6 =
		"<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp"
			.toCharArray();
	private static final char[] _jspx_html_7 =
		"'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
			.toCharArray();
	private static final char[] _jspx_html_8 = "\r\n\r\n".toCharArray();
	private static final char[] _jspx_html_9 = "\r\n\t\t\r\n".toCharArray();
	private static final char[] _jspx_html_10 = " \r\n".toCharArray();
	static final String pc_sColWidth0 = "3%";
	static final String pc_sColWidth1 = "15%";
	static final String pc_sColWidth2 = "80%";
	private static final char[] _jspx_html_11 = " \r\n\r\n".toCharArray();
	private static final char[] _jspx_html_12 = "\r\n\r\n<html>\r\n<head>\r\n<title>".toCharArray();
	private static final char[] _jspx_html_13 = "</title>\r\n\t".toCharArray();
	private static final char[] _jspx_html_14 =
		"<!-- Meta header which sets the character encoding for browser -->".toCharArray();
	private static final char[] _jspx_html_15 =
		"\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
	private static final char[] _jspx_html_16 = "\r\n\t".toCharArray();
	private static final char[] _jspx_html_17 =
		"\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n"
			.toCharArray();
	private static final char[] _jspx_html_18 =
		"\r\n\t<SCRIPT language=\"JavaScript\">\r\n\t\t\r\n\t</SCRIPT>\r\n</head>\r\n".toCharArray();
	private static final char[] _jspx_html_19 = "\r\n\t<body>\r\n\t<center>\r\n".toCharArray();
	private static final char[] _jspx_html_20 = " \r\n\t\r\n\t\t".toCharArray();
	/**
	 * Used on the success path. Fragment 21 reloads the opener, forcing a fresh fetch with
	 * reload(true), and then closes the popup; fragment 22 only closes it.
	 */
	private static final char[] _jspx_html_21 =
		"\r\n\t\t\t<body onload=\"opener.location.reload(true);window.close();\">\r\n\t\t".toCharArray();
	private static final char[] _jspx_html_22 =
		"\r\n\t\t\t<body onload=\"window.close();\">\r\n\t\t".toCharArray();
	private static final char[] _jspx_html_23 = "\r\n\t\t<center>\r\n".toCharArray();
	private static final char[] _jspx_html_24 = "\r\n\t\r\n\t".toCharArray();
	private static final char[] _jspx_html_25 =
		"\r\n\t<table align=\"center\" >\r\n\t\t<tr valign=\"bottom\">\r\n\t\t\t".toCharArray();
	private static final char[] _jspx_html_26 = "\r\n\t\t\t\t".toCharArray();
	private static final char[] _jspx_html_27 = "\r\n\t\t\t".toCharArray();
	private static final char[] _jspx_html_28 =
		"\r\n\t\t\t\r\n\t\t</tr>\r\n\t</table>\r\n\t<table align=\"center\" title=\""
			.toCharArray();
	private static final char[] _jspx_html_29 = "\">\r\n\t\t".toCharArray();
	/**
	 * Header cells for the failure table, filled with three resource strings: tag, status and
	 * message.
	 */
	private static final char[] _jspx_html_30 =
		"\r\n\t\t\t<tr align=\"center\">\r\n\t\t\t\t<TH width=\"15%\" align=\"center\"> "
			.toCharArray();
	private static final char[] _jspx_html_31 =
		" </TH> <TH width=\"10%\" align=\"center\"> ".toCharArray();
	private static final char[] _jspx_html_32 =
		" </TH> <TH width=\"50%\" align=\"center\"> ".toCharArray();
	private static final char[] _jspx_html_33 =
		" </TH>\r\n\t\t\t</tr>\r\n\t\t\t\r\n\t\t\t".toCharArray();
	/**
	 * Fragments 34 to 37 wrap one failure row, with the tag, a fixed status and the error message
	 * in that order.
	 */
	private static final char[] _jspx_html_34 =
		"\r\n\t\t\t\t<tr align=\"center\">\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t\t"
			.toCharArray();
	private static final char[] _jspx_html_35 =
		"\r\n\t\t\t\t\t</d>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t\t".toCharArray();
	private static final char[] _jspx_html_36 =
		"\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t\t".toCharArray();
	private static final char[] _jspx_html_37 =
		"\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t\r\n\t\t\t".toCharArray();
	private static final char[] _jspx_html_38 = "\r\n\t\t".toCharArray();
	/**
	 * Wraps the single row that shows the launch error when Context is 2.
	 */
	private static final char[] _jspx_html_39 =
		"\r\n\t\t\r\n\t\t\t<tr valign=\"bottom\">\r\n\t\t\t\t".toCharArray();
	private static final char[] _jspx_html_40 = "\r\n\t\t\t</tr>\r\n\t\t".toCharArray();
	/**
	 * Last row of the error table: two empty cells, then the cell that holds the OK button.
	 */
	private static final char[] _jspx_html_41 =
		"\t\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td colspan=\"2\"/>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t\t"
			.toCharArray();
	private static final char[] _jspx_html_42 = "\r\n\t\t\t\t\t\t\t".toCharArray();
	private static final char[] _jspx_html_43 = "\r\n\t\t\t\t\t\t".toCharArray();
	private static final char[] _jspx_html_44 =
		"\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t</table>\r\n\t".toCharArray();
	private static final char[] _jspx_html_45 = "\r\n<center>\r\n</body>\r\n</html>\r\n".toCharArray();

	/**
	 * This is a case-sensitive substring test anywhere in the request URI, and any one of the five
	 * markers is enough. For example, /app/CQIntHandler_Ctl.jsp matches the last marker, so this
	 * page's own URI counts as a popup.
	 */
	private static boolean isPopup(HttpServletRequest request) {
		String requestPage = request.getRequestURI();

		if (requestPage.indexOf("Browser") != -1
			|| requestPage.indexOf("Popup") != -1
			|| requestPage.indexOf("ReqCreateFromAM_Ctl") != -1
			|| requestPage.indexOf("ReqTabbedProp_Ctl") != -1
			|| requestPage.indexOf("CQIntHandler_Ctl") != -1)
			return true;
		else
			return false;
	}

	private static boolean isMenu(HttpServletRequest request) {
		return (request.getRequestURI().indexOf("_Menu.jsp") != -1);
	}

	/**
	 * A URI containing _Ctl.jsp makes an unauthenticated request get a server-side forward to the
	 * login page instead of a script redirect.
	 */
	private static boolean isCtl(HttpServletRequest request) {
		return (request.getRequestURI().indexOf("_Ctl.jsp") != -1);
	}

	private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
		return (request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1);
	}

	/**
	 * Returns true for the main frame URI, or when the query string contains Export anywhere. For
	 * example, ?mode=Export&id=4 matches, and a null query string is skipped.
	 */
	private static boolean isNotValid(HttpServletRequest request) {
		boolean result = false;
		if (request.getRequestURI().indexOf("MainFrame.jsp") != -1)
			result = true;
		else if (
			(request.getQueryString() != null)
				&& (request.getQueryString().indexOf("Export")) != -1)
			result = true;
		return result;
	}

	/**
	 * Delegates to the session-scope s_svGetParams bean. _jspService creates that bean before its
	 * first call here, which reads the log parameter. If the attribute were missing, the cast
	 * would give null and the call would throw NullPointerException.
	 */
	private static String getParameter(PageContext pc, String name) {
		return ((com.bravoria.reqweb.webclasses.ServGetParams) pc.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE))
			.getParameter(pc, name);
	}

	private static String[] getParameterValues(PageContext pc, String name) {
		return ((com.bravoria.reqweb.webclasses.ServGetParams) pc.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE))
			.getParameterValues(pc, name);
	}

	/**
	 * Escapes the five HTML-special characters so the text can go into element content or a quoted
	 * attribute. For example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. String.valueOf turns
	 * null into the text "null" instead of failing. The extra 16 in the capacity leaves room for a
	 * few entities before the builder has to grow.
	 */
	private static String htmlEncode(String s) {
		String str = String.valueOf(s);
		StringBuilder sb = new StringBuilder(str.length() + 16);
		for (int n = 0; n < str.length(); n++) {
			char c = str.charAt(n);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	/**
	 * Expression-language function mapper. It stays null because no functions are mapped.
	 */
	private static ProtectedFunctionMapper _jspx_fnmap_0;
	static {
		_jspx_fnmap_0 = null;
	}

	/**
	 * The outer try/catch/finally wraps all the work. Every exception except a skip-page exception
	 * goes to the page's error handling, and the page context is returned to the factory on every
	 * exit.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws java.io.IOException, ServletException {
		JspFactory factory = null;
		PageContext pageContext = null;
		Object oSynchApplication = null;
		Object oSynchTrace = null;
		Object oSynchSession = null;
		Object oSynchPage = null;
		_CQIntHandler_5F_Ctl page = this;
		JspWriter out = null;
		try {
			factory = JspFactory.getDefaultFactory();
			response.setContentType("text/html");
			// The page context is created with a session, an 8192-byte buffer and autoflush. While
			// output stays inside that buffer, later content-type and header changes still take
			// effect, and the error handler can discard the partial page with clearBuffer.
			pageContext =
				factory.getPageContext(this, request, response, null, true, 8192, true);

			ServletContext application = pageContext.getServletContext();
			pageContext.getServletConfig();
			HttpSession session = pageContext.getSession();
			out = pageContext.getOut();
			out.write(_jspx_html_0);

			response.setContentType("text/html;charset=UTF-8");
			// The UTF-8 request encoding has to be set before any parameter is read, and the first
			// read comes later through s_svGetParams.
			request.setCharacterEncoding("UTF-8");
			// The header is tested for null before indexOf. Browsers whose agent string contains
			// MSIE get NO-CACHE; all others get NO-STORE.
			boolean ie =
				request.getHeader("USER-AGENT") != null
					&& request.getHeader("USER-AGENT").indexOf("MSIE") != -1;
			if (ie)
				response.setHeader("CACHE-CONTROL", "NO-CACHE");
			else
				response.setHeader("CACHE-CONTROL", "NO-STORE");
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			// Find out if there is a current login session. If not, send the user to the login page.
			Boolean bLogin = (Boolean) session.getAttribute("s_bLogin");
			if (bLogin == null || !bLogin.booleanValue()) {
				// Only requests that are not the package explorer, a popup, a menu or an invalid
				// page are redirected in a way that remembers the target. The others get the
				// generic script page from fragments 1 to 3, which is the route this page takes
				// through isPopup.
				if (!isPkgExplorerNonDisplay(request)
					&& !isPopup(request)
					&& !isMenu(request)
					&& !isNotValid(request)) {
					if (isCtl(request)) {
						// The space written first sits in the buffer. The return after the forward
						// stops any output from this page being added.
						out.write(_jspx_html_4);
						pageContext.forward("Login_Page.jsp");
						return;
					} else {
						String sRequestURI = request.getRequestURI();
						String queryStr =
							(request.getQueryString() != null
								? ("?" + request.getQueryString())
								: "");

						// remember the requested page so it can be shown after login
						session.setAttribute(
							"s_sRequestPage",
							(sRequestURI + queryStr).replaceFirst("showMainFrame=true", ""));
						out.write(_jspx_html_5);
						out.write(_jspx_html_6);
						// the query string ends up inside a JavaScript string literal
						out.print(("?" + request.getQueryString())
							.replace("\\", "\\\\")
							.replace("'", "\\'")
							.replace("<", "\\x3C"));
						out.write(_jspx_html_7);
						return;
					}
				}
				// Generic login redirect for popup, menu, explorer and invalid requests. The page
				// is the same whichever of those matched.
				out.write(_jspx_html_1);
				out.write(_jspx_html_2);
				out.write(_jspx_html_3);
				return;
			}
			out.write(_jspx_html_8);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_8);
			out.write(_jspx_html_0);
			com.bravoria.reqweb.webclasses.BeanApplication g_bnApplication;
			// Lookup and creation happen under a lock on the scope owner: the application for g_
			// beans, the session for s_ beans, the page context for page-scope ones. Concurrent
			// requests therefore see one shared instance per scope instead of each creating their
			// own.
			synchronized (application) {
				g_bnApplication =
					(com.bravoria.reqweb.webclasses.BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
				if (g_bnApplication == null) {
					g_bnApplication = new com.bravoria.reqweb.webclasses.BeanApplication();
					pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
				}
			}
			out.write(_jspx_html_0);
			com.bravoria.reqweb.webclasses.BeanResource g_bnResource;
			synchronized (application) {
				g_bnResource =
					(com.bravoria.reqweb.webclasses.BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
				if (g_bnResource == null) {
					g_bnResource = new com.bravoria.reqweb.webclasses.BeanResource();
					pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
				}
			}
			out.write(_jspx_html_0);
			com.bravoria.reqweb.webclasses.BeanTrace p_bnTrace;
			// Page-scope attributes belong to this request's PageContext only, so this bean does
			// not carry state between requests the way the session and application beans do.
			synchronized (pageContext) {
				p_bnTrace =
					(com.bravoria.reqweb.webclasses.BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
				if (p_bnTrace == null) {
					p_bnTrace = new com.bravoria.reqweb.webclasses.BeanTrace();
					pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
				}
			}
			out.write(_jspx_html_0);
			com.bravoria.reqweb.webclasses.BeanHTMLUtils s_bnHTMLUtils;
			synchronized (session) {
				s_bnHTMLUtils =
					(com.bravoria.reqweb.webclasses.BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
				if (s_bnHTMLUtils == null) {
					s_bnHTMLUtils = new com.bravoria.reqweb.webclasses.BeanHTMLUtils();
					pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
				}
			}
			out.write(_jspx_html_0);
			com.bravoria.reqweb.webclasses.ServRedir p_svRedir;
			synchronized (pageContext) {
				p_svRedir =
					(com.bravoria.reqweb.webclasses.ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
				if (p_svRedir == null) {
					p_svRedir = new com.bravoria.reqweb.webclasses.ServRedir();
					pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
				}
			}
			out.write(_jspx_html_0);
			com.bravoria.reqweb.webclasses.ServRefresh s_svRefresh;
			synchronized (session) {
				s_svRefresh =
					(com.bravoria.reqweb.webclasses.ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
				if (s_svRefresh == null) {
					s_svRefresh = new com.bravoria.reqweb.webclasses.ServRefresh();
					pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
				}
			}
			out.write(_jspx_html_0);
			com.bravoria.reqweb.webclasses.ServSession s_svSession;
			synchronized (session) {
				s_svSession =
					(com.bravoria.reqweb.webclasses.ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
				if (s_svSession == null) {
					s_svSession = new com.bravoria.reqweb.webclasses.ServSession();
					pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
				}
			}
			out.write(_jspx_html_0);
			com.bravoria.reqweb.webclasses.ServGetParams s_svGetParams;
			synchronized (session) {
				s_svGetParams =
					(com.bravoria.reqweb.webclasses.ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
				if (s_svGetParams == null) {
					s_svGetParams = new com.bravoria.reqweb.webclasses.ServGetParams();
					pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
				}
			}
			out.write(_jspx_html_0);
			com.bravoria.reqweb.webclasses.ServTabbedReqProps s_svTabbedReqProps;
			synchronized (pageContext) {
				s_svTabbedReqProps =
					(com.bravoria.reqweb.webclasses.ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
				if (s_svTabbedReqProps == null) {
					s_svTabbedReqProps = new com.bravoria.reqweb.webclasses.ServTabbedReqProps();
					pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
				}
			}
			out.write(_jspx_html_0);
			com.bravoria.reqweb.webclasses.ServLocation p_svLocation;
			synchronized (pageContext) {
				p_svLocation =
					(com.bravoria.reqweb.webclasses.ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
				if (p_svLocation == null) {
					p_svLocation = new com.bravoria.reqweb.webclasses.ServLocation();
					pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
				}
			}
			out.write(_jspx_html_0);
			com.bravoria.reqweb.webclasses.BeanMainFrame s_bnMainFrame;
			synchronized (session) {
				s_bnMainFrame =
					(com.bravoria.reqweb.webclasses.BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
				if (s_bnMainFrame == null) {
					s_bnMainFrame = new com.bravoria.reqweb.webclasses.BeanMainFrame();
					pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
				}
			}
			out.write(_jspx_html_8);
			out.write(_jspx_html_0);
			out.write(_jspx_html_9);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_10);
			out.write(_jspx_html_0);
			out.write(_jspx_html_8);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			com.bravoria.reqweb.webclasses.BeanHelp g_bnHelp;
			synchronized (application) {
				g_bnHelp =
					(com.bravoria.reqweb.webclasses.BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
				if (g_bnHelp == null) {
					g_bnHelp = new com.bravoria.reqweb.webclasses.BeanHelp();
					pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
				}
			}
			out.write(_jspx_html_0);
			// Help depends on the resource bean, which is initialized further down. On a first
			// request help can stay uninitialized, and because the check repeats on every request,
			// a later request retries once resources are ready.
			if (!g_bnHelp.getInitialized())
				g_bnHelp.initialize(g_bnResource);

			if (!g_bnHelp.getInitialized())
				p_bnTrace.trace(
					"SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");

			// always needs those settings
			g_bnHelp.setServletContext(application);
			g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
			out.write(_jspx_html_8);
			out.write(_jspx_html_0);
			// These session beans outlive a request, so each request hands them the current
			// servlet context and session before they are used.
			s_bnHTMLUtils.setServletContext(application);
			s_bnHTMLUtils.setSession(session);
			p_bnTrace.setServletContext(application);
			p_bnTrace.setSession(session);
			s_bnMainFrame.setServletContext(application);
			s_bnMainFrame.setSession(session);
			// Get the incoming 'log' parameter and set the trace level
			String sLog = (String) session.getAttribute("log");
			if (sLog == null) {
				sLog = getParameter(pageContext, "log");
				session.setAttribute("log", sLog);
			}
			if (sLog != null)
				try {
					// A positive number turns traces on and zero or a negative number turns them
					// off; for example, log=2 enables tracing and log=0 disables it. A non-numeric
					// value such as "yes" is ignored and leaves the current setting as it is.
					int nTrace = Integer.parseInt(sLog);
					p_bnTrace.setShowTraces(0 < nTrace);
				} catch (Exception e) {
				}

			// set the showTraces for all the beans once at the beginning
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
			// Initialize-or-rebind pattern used for the beans below. The first use runs
			// initialize(pageContext); later requests only call setPageContext, so a bean that
			// outlives the request refers to the current page.
			if (!p_svRedir.getInitialized()) {
				p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
				p_svRedir.initialize(pageContext);
			} else {
				p_svRedir.setPageContext(pageContext);
				p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
			}
			// The trace text collected so far is printed into the response after each stage, and
			// the same is done for each bean below.
			out.print(p_bnTrace.outputTraces());
			out.print(p_svRedir.outputTraces());
			// Determine where the config.txt file is located in the web app's directory structure
			if (!g_bnApplication.getInitialized()) {
				p_bnTrace.trace(
					"SvcCommonObjects: g_bnApplication is not initialized!");
				// The real path of "/" gets a trailing separator if it lacks one. For example,
				// /srv/app becomes /srv/app/WEB-INF/classes/config.txt.
				String sRootPath = pageContext.getServletContext().getRealPath("/");
				if (!sRootPath.endsWith(File.separator))
					sRootPath += File.separator;
				final String sCONFIG_FILE =
					sRootPath
						+ "WEB-INF"
						+ File.separator
						+ "classes"
						+ File.separator
						+ "config.txt";
				p_bnTrace.trace(
					"SvcCommonObjects: config.txt is located at: " + sCONFIG_FILE);
				File f = new File(sCONFIG_FILE);
				// If the file is missing or unreadable, an error is shown pointing at
				// Login_Page.jsp and the request stops. The application bean stays uninitialized,
				// so the next request tries again.
				if (!f.exists() || !f.canRead()) {
					p_svRedir.trace(
						"SvcCommonObjects: config.txt does not exist or can't be read: "
							+ sCONFIG_FILE);
					p_svRedir.showError(
						"The RequisiteWeb configuration file could not be read: "
							+ sCONFIG_FILE,
						"Login_Page.jsp");
					out.print(p_bnTrace.outputTraces());
					out.print(p_svRedir.outputTraces());
					return;
				}
				// An initialization failure is only written to the bean's own trace, and the
				// request continues.
				try {
					g_bnApplication.setServletContext(application);
					g_bnApplication.initialize(sCONFIG_FILE);
					g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
					p_bnTrace.trace(
						"SvcCommonObjects: initialized g_bnApplication");
				} catch (Exception e) {
					g_bnApplication.trace(
						"SvcCommonObjects: failed to initialize g_bnApplication: "
							+ e);
				}
			}
			out.print(p_bnTrace.outputTraces());
			out.print(g_bnApplication.outputTraces());
			// The resource locale is built from the application bean's language and country, so
			// the application bean has to be set up before this step.
			if (!g_bnResource.getInitialized()) {
				p_bnTrace.trace(
					"SvcCommonObjects: g_bnResource is not initialized");
				try {
					g_bnResource.setServletContext(application);
					g_bnResource.initialize(
						new Locale(
							g_bnApplication.getLocaleLanguage(),
							g_bnApplication.getLocaleCountry()));
				} catch (Exception e) {
					g_bnResource.trace(
						"SvcCommonObjects: failed to initialize g_bnResource: "
							+ e);
				}
			}
			out.print(p_bnTrace.outputTraces());
			out.print(g_bnResource.outputTraces());
			if (!s_svRefresh.getInitialized()) {
				p_bnTrace.trace(
					"SvcCommonObjects: s_svRefresh is not initialized");
				s_svRefresh.initialize(pageContext);
			} else {
				s_svRefresh.setPageContext(pageContext);
				p_bnTrace.trace(
					"SvcCommonObjects: s_svRefresh is initialized; reset page context");
			}
			out.print(p_bnTrace.outputTraces());
			out.print(s_svRefresh.outputTraces());
			if (!s_svSession.getInitialized()) {
				p_bnTrace.trace(
					"SvcCommonObjects: s_svSession is not initialized");
				s_svSession.initialize(pageContext);
			} else {
				s_svSession.setPageContext(pageContext);
				p_bnTrace.trace(
					"SvcCommonObjects: s_svSession is initialized; reset page context");
			}
			out.print(p_bnTrace.outputTraces());
			out.print(s_svSession.outputTraces());
			if (!s_bnHTMLUtils.getInitialized()) {
				p_bnTrace.trace(
					"SvcCommonObjects: s_bnHTMLUtils is not initialized");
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
			// The main-frame bean is initialized on its first use. On later requests it processes
			// the content frame using this request and the help bean.
			if (!s_bnMainFrame.getInitialized())
				s_bnMainFrame.initialize();
			else
				s_bnMainFrame.processContentFrame(request, g_bnHelp);

			out.print(p_bnTrace.outputTraces());
			out.print(p_svLocation.outputTraces());
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_8);
			out.write(_jspx_html_0);
			// One pool manager per web application. Pools are picked from it below by project file
			// path.
			RPXPoolManager s_bnRPXPoolMgr;
			synchronized (application) {
				s_bnRPXPoolMgr =
					(RPXPoolManager) pageContext.getAttribute(
						"s_bnRPXPoolMgr",
						PageContext.APPLICATION_SCOPE);
				if (s_bnRPXPoolMgr == null) {
					s_bnRPXPoolMgr = new RPXPoolManager();
					pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
				}
			}
			out.write(_jspx_html_0);
			com.bravoria.reqweb.webclasses.ServProject s_svProj;
			synchronized (session) {
				s_svProj =
					(com.bravoria.reqweb.webclasses.ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
				if (s_svProj == null) {
					s_svProj = new com.bravoria.reqweb.webclasses.ServProject();
					pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
				}
			}
			out.write(_jspx_html_0);
			com.bravoria.reqweb.webclasses.ServUser s_svUser;
			synchronized (session) {
				s_svUser =
					(com.bravoria.reqweb.webclasses.ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
				if (s_svUser == null) {
					s_svUser = new com.bravoria.reqweb.webclasses.ServUser();
					pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
				}
			}
			out.write(_jspx_html_0);
			com.bravoria.reqweb.webclasses.ServPkgExplorer s_svPkgExplorer;
			synchronized (session) {
				s_svPkgExplorer =
					(com.bravoria.reqweb.webclasses.ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
				if (s_svPkgExplorer == null) {
					s_svPkgExplorer = new com.bravoria.reqweb.webclasses.ServPkgExplorer();
					pageContext.setAttribute(
						"s_svPkgExplorer",
						s_svPkgExplorer,
						PageContext.SESSION_SCOPE);
				}
			}
			out.write(_jspx_html_8);
			final String sRPXUserID = g_bnApplication.getRPXUserID().trim();
			final String sRPXDomain = g_bnApplication.getRPXDomain().trim();
			final String sRPXServerName = g_bnApplication.getRPXServerName().trim();
			final String sRPXPassword = g_bnApplication.getRPXPassword().trim();
			int i = 0;
			s_svProj.setShowTraces(p_bnTrace.getShowTraces());
			s_svUser.setShowTraces(p_bnTrace.getShowTraces());
			s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());
			String sRPXInstallType = null;
			String sDefRPXInstallType = "1";
			// Only "1" or "2", after trimming, is accepted. Any other value, or a null that makes
			// trim throw, ends in the same catch, which shows an error built from two resource
			// strings and stops the request.
			try {
				// supported connection types: 1 (RPX) and 2 (Edge)
				sRPXInstallType = g_bnApplication.getRPXInstallType().trim();
				p_bnTrace.trace("SvcRPXObjects: install type: " + sRPXInstallType);
				if (!sRPXInstallType.equals("1")
					&& !sRPXInstallType.equals("2"))
					throw new IllegalStateException();
			} catch (Exception e) {
				p_svRedir.showError(
					g_bnResource.resStr(85500)
						+ g_bnResource.resStr(85303),
					"");
				out.print(p_svRedir.outputTraces());
				out.print(p_bnTrace.outputTraces());
				return;
			}
			out.print(p_bnTrace.outputTraces());
			// Project, user and package-explorer beans go through the initialize-or-rebind step in
			// that order, so the index in the trace is 0, 1 or 2. A bean that is still
			// uninitialized afterwards stops the request, and its traces have already been
			// printed.
			ServReqWebServlet[] servlets = {s_svProj, s_svUser, s_svPkgExplorer};
			for (i = 0; i < servlets.length; i++) {
				ServReqWebServlet servlet = servlets[i];
				if (!servlet.getInitialized()) {
					p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
					servlet.initialize(pageContext);
				} else {
					servlet.setPageContext(pageContext);
					p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
				}
				out.print(p_bnTrace.outputTraces());
				out.print(servlet.outputTraces());
				if (!servlet.getInitialized()) {
					p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
					return;
				}
			}
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			com.bravoria.reqweb.webclasses.BeanCQInt s_svBeanCQInt;
			synchronized (session) {
				s_svBeanCQInt =
					(com.bravoria.reqweb.webclasses.BeanCQInt) pageContext.getAttribute("s_svBeanCQInt", PageContext.SESSION_SCOPE);
				if (s_svBeanCQInt == null) {
					s_svBeanCQInt = new com.bravoria.reqweb.webclasses.BeanCQInt();
					pageContext.setAttribute("s_svBeanCQInt", s_svBeanCQInt, PageContext.SESSION_SCOPE);
				}
			}
			out.write(_jspx_html_0);
			com.bravoria.reqweb.webclasses.BeanUtil p_bnUtil;
			synchronized (pageContext) {
				p_bnUtil =
					(com.bravoria.reqweb.webclasses.BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
				if (p_bnUtil == null) {
					p_bnUtil = new com.bravoria.reqweb.webclasses.BeanUtil();
					pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
				}
			}
			out.write(_jspx_html_0);
			com.bravoria.reqweb.webclasses.ServReq s_svReq;
			synchronized (session) {
				s_svReq =
					(com.bravoria.reqweb.webclasses.ServReq) pageContext.getAttribute("s_svReq", PageContext.SESSION_SCOPE);
				if (s_svReq == null) {
					s_svReq = new com.bravoria.reqweb.webclasses.ServReq();
					pageContext.setAttribute("s_svReq", s_svReq, PageContext.SESSION_SCOPE);
				}
			}
			out.write(_jspx_html_0);
			com.bravoria.reqweb.webclasses.ServAttrValue s_svAttrValue;
			synchronized (session) {
				s_svAttrValue =
					(com.bravoria.reqweb.webclasses.ServAttrValue) pageContext.getAttribute("s_svAttrValue", PageContext.SESSION_SCOPE);
				if (s_svAttrValue == null) {
					s_svAttrValue = new com.bravoria.reqweb.webclasses.ServAttrValue();
					pageContext.setAttribute("s_svAttrValue", s_svAttrValue, PageContext.SESSION_SCOPE);
				}
			}
			out.write(_jspx_html_0);
			out.write(_jspx_html_8);
			// The pool is chosen by the session's project file path. The page name passed to
			// getRPX is the same label given to every releaseRPXInstance call.
			RPXPool oRPXPool =
				s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePath());
			RPXInstance oRPXInstance = oRPXPool.getRPX("CQIntHandler_Ctl.jsp");
			Project oProjectApp;
			try {
				oProjectApp = oRPXInstance.getProject();
			// If the instance already holds an open project, only its info is reread and the login
			// user is checked. Otherwise, the branch below opens the project with the session's
			// file path, the host id, the user id and password, and the relation option.
			if (oProjectApp != null) {
				s_svProj.readProjInfo(oRPXInstance);
				// reread the project if the login user changed
				s_svProj.checkNchangeLoginUser(
					s_svSession.getUserID(),
					s_svSession.getUserPWD());
				s_svSession.setProjGUID(oProjectApp.getGUID());
			} else {
				oProjectApp =
					oRPXInstance.openProject(
						s_svSession.getRQSFilePath(),
						s_svUser.userHostID(pageContext),
						s_svSession.getUserID(),
						s_svSession.getUserPWD(),
						s_svProj.getEnumRelProjOptionAsSpecified());

				s_svProj.readProjInfo(oRPXInstance);
				s_svSession.setProjGUID(oProjectApp.getGUID());
			}
			// Publishes the pool and the instance under these names in page scope, where later
			// code that uses this page context can look them up.
			synchronized (pageContext) {
				pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
				pageContext.setAttribute("oRPXInstance", oRPXInstance, PageContext.PAGE_SCOPE);
			}
			oRPXInstance.getBeanRPX();
			} catch (Exception ex) {
				// The borrowed instance is returned to the pool before the exception goes on to
				// the outer handler.
				if (oRPXInstance != null)
					p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "CQIntHandler_Ctl.jsp");
				throw ex;
			}
			out.write(_jspx_html_11);
			try {
				out.write(_jspx_html_8);
				s_svReq.setShowTraces(p_bnTrace.getShowTraces());
				s_svAttrValue.setShowTraces(p_bnTrace.getShowTraces());
				if (!s_svReq.getInitialized()) {
					p_bnTrace.trace("SvcRPXObjects: servlet s_svReqis not initialized");
					s_svReq.initialize(pageContext);
				} else {
					s_svReq.setPageContext(pageContext);
					p_bnTrace.trace("SvcRPXObjects: servlet s_svReq is initialized; reset page context");
				}
				out.print(p_bnTrace.outputTraces());
				out.print(s_svReq.outputTraces());
				if (!s_svAttrValue.getInitialized()) {
					p_bnTrace.trace("SvcRPXObjects: servlet s_svAttrValueis not initialized");
					s_svAttrValue.initialize(pageContext);
				} else {
					s_svAttrValue.setPageContext(pageContext);
					p_bnTrace.trace("SvcRPXObjects: servlet s_svAttrValue is initialized; reset page context");
				}
				out.print(p_bnTrace.outputTraces());
				out.print(s_svAttrValue.outputTraces());
				out.write(_jspx_html_0);
				// The Context value is passed through as received. For example, Context=3 gives
				// CQIntHandler_Page.jsp?Context=3.
				String sRedirURL = "CQIntHandler_Page.jsp?Context=" + getParameter(pageContext, "Context");
				String sCQUser = getParameter(pageContext, "txtCQUID");
				String sCQPwd = getParameter(pageContext, "txtCQPWD");
				String sFromAttrMatrix = getParameter(pageContext, "fromAttrMatrix");
				String sReqKeys = getParameter(pageContext, "ReqKey");
				// The attribute-matrix values are added to both redirects back to the login page
				// exactly as they were received.
				if (sFromAttrMatrix != null && sFromAttrMatrix.trim().length() > 0) {
					// For example, fromAttrMatrix=true and ReqKey=K1,K2 give
					// CQIntHandler_Page.jsp?Context=1&fromAttrMatrix=true&ReqKey=K1,K2.
					sRedirURL = sRedirURL + "&fromAttrMatrix=" + sFromAttrMatrix + "&ReqKey=" + sReqKeys;
				}
				// A CQ login is attempted only when a non-blank user id was posted. If the login
				// fails, the instance is released, the browser goes back to the CQ login page, and
				// the error message is kept in the session bean.
				if (sCQUser != null && sCQUser.trim().length() > 0) {
					try {
						s_svBeanCQInt.loginToCQ(pageContext, oProjectApp, sCQUser, sCQPwd);
					} catch (Exception e) {
						// back to the login page with the error message
						p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "CQIntHandler_Ctl.jsp");
						p_svRedir.reqWebReDir(sRedirURL);
						s_svBeanCQInt.setLoginErrMsg(e.getMessage());
						s_svBeanCQInt.reSet();
						return;
					}
					// The user is stored only after a successful login. The password is stored
					// only when it is non-blank, so a blank one leaves any earlier stored password
					// in place.
					s_svBeanCQInt.setCQUser(sCQUser);
					if (sCQPwd != null && sCQPwd.trim().length() > 0) {
						s_svBeanCQInt.setCQUserPwd(sCQPwd);
					}
				}
				// The keys and the flag are recorded on every request, including null values, so
				// they reflect only the current post.
				s_svBeanCQInt.setReqKeysFromAM(sReqKeys);
				s_svBeanCQInt.setRequestFromAMFlag(sFromAttrMatrix);
				// Work is done only when the session bean holds a non-blank CQ user, either from
				// this post or from an earlier one. Otherwise control falls through to the
				// redirect to the CQ login page at the end.
				if (s_svBeanCQInt.getCQUser() != null && s_svBeanCQInt.getCQUser().trim().length() != 0) {
					// 1 = create, 2 = launch shortcut, 3 = refresh
					int nContext;
					try {
						// A missing or non-numeric Context makes parseInt throw
						// NumberFormatException, and the value becomes 0. The switches below have
						// no case for 0, so nothing is done for it.
						nContext = Integer.parseInt(getParameter(pageContext, "Context"));
					} catch (NumberFormatException e) {
						nContext = 0;
					}
					out.print(p_bnTrace.outputTraces());
					// Failures are keyed by tag, so a repeated tag overwrites the earlier message.
					// Hashtable rejects null values, which is why a null message is stored as the
					// text "null".
					Hashtable<String, String> failedReqs = new Hashtable<String, String>(25);
					Vector<String> processedTags = new Vector<String>(25);
					String sLaunchError = null;
					boolean bError = false;
					boolean bRPReqsModified = false;
					// Exact, case-sensitive match. "True" or "yes" takes the single
					// session-requirement path instead.
					if (s_svBeanCQInt.getRequestFromAMFlag() != null
						&& s_svBeanCQInt.getRequestFromAMFlag().equals("true")) {
						String sReqKeysFromAM = s_svBeanCQInt.getReqKeysFromAM();
						p_bnTrace.trace("Req Keys from attribute matrix are " + sReqKeysFromAM);
						// Commas split the keys, empty tokens are skipped and nothing is trimmed.
						// For example, "K1,,K2" yields K1 and K2, while "K1, K2" yields K1 and "
						// K2".
						StringTokenizer tokenizer = new StringTokenizer(sReqKeysFromAM, ",", false);
						p_bnTrace.outputTraces();
						while (tokenizer.hasMoreTokens()) {
							String sReqKey = tokenizer.nextToken();
							p_bnTrace.trace("processing the requirement for key" + sReqKey);
							// The lookup and the tag read sit outside the per-key try. An
							// exception here goes to the outer handler, which releases the
							// instance, and the remaining keys are not processed.
							_Requirement oReq = oProjectApp.GetRequirement(sReqKey, 1, 2, 0);
							String sTag = oReq.getTag(2);
							try {
								// Case 1 creates and marks the requirements as modified. Case 3
								// marks them modified only when bit 0 of the refresh result is
								// set: 3 (binary 11) sets the flag, 2 does not. Case 2 launches
								// for the first key, redirects and returns, so later keys are
								// never visited.
								switch (nContext) {
									case 1:
										s_svBeanCQInt.createCQReq(pageContext, oReq);
										processedTags.add(sTag);
										bRPReqsModified = true;
										break;
									case 2:
										s_svBeanCQInt.buildShortCutURLForCQReq(pageContext, oReq);
										p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "CQIntHandler_Ctl.jsp");
										p_svRedir.reqWebReDir("CQLaunchShortCut_Page.jsp");
										return;
									case 3:
										int nRefresh = s_svBeanCQInt.refreshCQReq(pageContext, oReq);
										p_bnTrace.trace("Return value from refresh is" + nRefresh);
										processedTags.add(sTag);
										if ((nRefresh & 1) == 1) {
											bRPReqsModified = true;
										}
										break;
									default:
										break;
								}
							} catch (Exception e) {
								// A failing key is recorded and the loop goes on with the next
								// key. When Context is 2, the message is kept as the single launch
								// error instead of a table entry.
								bError = true;
								if (nContext == 2) {
									sLaunchError = e.getMessage();
								} else {
									failedReqs.put(sTag, e.getMessage() == null ? "null" : e.getMessage());
								}
							}
						}
					} else {
						// Without the attribute-matrix flag, the one requirement held in the
						// session is handled. Tab 6 is recorded as the last accessed tab before
						// the action runs.
						Requirement oSessionReq = s_svReq.getSessionReq(pageContext);
						s_svReq.setLastAccessedTab(6);
						try {
							switch (nContext) {
								case 1:
									s_svBeanCQInt.createCQReq(pageContext, oSessionReq);
									bRPReqsModified = true;
									break;
								case 2:
									s_svBeanCQInt.buildShortCutURLForCQReq(pageContext, oSessionReq);
									p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "CQIntHandler_Ctl.jsp");
									p_svRedir.reqWebReDir("CQLaunchShortCut_Page.jsp");
									return;
								case 3:
									int nRefresh = s_svBeanCQInt.refreshCQReq(pageContext, oSessionReq);
									p_bnTrace.trace("Return value from refresh is" + nRefresh);
									if ((nRefresh & 1) == 1) {
										bRPReqsModified = true;
									}
									break;
								default:
									break;
							}
						} catch (Exception e) {
							bError = true;
							if (nContext == 2) {
								sLaunchError = e.getMessage();
							} else {
								failedReqs.put(oSessionReq.getTag(2),
									e.getMessage() == null ? "null" : e.getMessage());
							}
						}
					}
					p_bnTrace.trace("Value of a_bRPReqsModified flag is " + bRPReqsModified);
					p_bnTrace.outputTraces();
					s_svBeanCQInt.reSet();
					// The result page starts here. Its title comes from resource string 108400,
					// followed by the encoding meta tag and the stylesheet link.
					out.write(_jspx_html_12);
					out.print(g_bnResource.resStr(108400));
					out.write(_jspx_html_13);
					out.write(_jspx_html_0);
					out.write(_jspx_html_14);
					out.write(_jspx_html_15);
					out.write(_jspx_html_16);
					out.write(_jspx_html_4);
					out.write(_jspx_html_17);
					out.write(_jspx_html_18);
					// On error the page stays open. Otherwise it closes itself, and reloads the
					// opener first only when some requirement was modified.
					if (bError) {
						out.write(_jspx_html_19);
					} else {
						// no errors: close the window, reloading the opener if requirements changed
						out.write(_jspx_html_20);
						if (bRPReqsModified) {
							out.write(_jspx_html_21);
						} else {
							out.write(_jspx_html_22);
						}
						out.write(_jspx_html_23);
					}
					out.write(_jspx_html_24);
					if (bError) {
						// The heading differs by context: resource 108412 for a failed launch,
						// 108410 for create or refresh failures.
						out.write(_jspx_html_25);
						if (nContext == 2) {
							out.write(_jspx_html_26);
							out.print(s_svAttrValue.getHTMLSectionHeading(g_bnResource.resStr(108412)));
							out.write(_jspx_html_27);
						} else {
							out.write(_jspx_html_26);
							out.print(s_svAttrValue.getHTMLSectionHeading(g_bnResource.resStr(108410)));
							out.write(_jspx_html_27);
						}
						out.write(_jspx_html_28);
						out.print(g_bnResource.resStr(108420));
						out.write(_jspx_html_29);
						// For create and refresh, one row per failed tag, with the tag and message
						// HTML-encoded and the status fixed to "Failed". Hashtable enumeration
						// order is unspecified, so rows may not follow processing order.
						if (nContext != 2) {
							out.write(_jspx_html_30);
							out.print(g_bnResource.resStr(41015));
							out.write(_jspx_html_31);
							out.print(g_bnResource.resStr(108430));
							out.write(_jspx_html_32);
							out.print(g_bnResource.resStr(108440));
							out.write(_jspx_html_33);
							Enumeration<String> keys = failedReqs.keys();
							while (keys.hasMoreElements()) {
								String sTag = keys.nextElement();
								String sErrMsg = failedReqs.get(sTag);
								out.write(_jspx_html_34);
								out.print(htmlEncode(sTag));
								out.write(_jspx_html_35);
								out.print("Failed");
								out.write(_jspx_html_36);
								out.print(htmlEncode(sErrMsg));
								out.write(_jspx_html_37);
							}
							out.write(_jspx_html_38);
						} else {
							out.write(_jspx_html_39);
							// A launch failure with no message prints the text "null", because
							// htmlEncode passes its input through String.valueOf.
							out.print(htmlEncode(sLaunchError));
							out.write(_jspx_html_40);
						}
						out.write(_jspx_html_41);
						// The OK button after a launch failure only closes the popup. After create
						// or refresh failures it reloads the opener first, since other keys may
						// already have changed requirements before a later one failed.
						if (nContext == 2) {
							out.write(_jspx_html_42);
							out.print(s_bnHTMLUtils.getHTMLInputButton("button", "cmdOK", g_bnResource.resStr(80204),
								"onclick=\"window.close();\""));
							out.write(_jspx_html_43);
						} else {
							out.write(_jspx_html_42);
							out.print(s_bnHTMLUtils.getHTMLInputButton("button", "cmdOK", g_bnResource.resStr(80204),
								"onclick=\"opener.location.reload(true);window.close();\""));
							out.write(_jspx_html_43);
						}
						out.write(_jspx_html_44);
					}
					out.write(_jspx_html_45);
					// The instance goes back to the pool only after the whole page has been
					// written, because the project stays in use until the end of the processing
					// above.
					p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "CQIntHandler_Ctl.jsp");
					return;
				}
				// no ClearQuest user yet: go to the ClearQuest login page
				p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "CQIntHandler_Ctl.jsp");
				p_svRedir.reqWebReDir(sRedirURL);
				return;
			}
			catch (Exception ex) {
				// The instance is released on any failure inside the action block, then the
				// exception is rethrown to the outer handler.
				if (oRPXInstance != null)
					p_bnUtil.releaseRPXInstance(
						oRPXPool,
						oRPXInstance,
						"CQIntHandler_Ctl.jsp");
				throw ex;
			}
		} catch (Throwable t) {
			// A skip-page exception ends the request quietly, and the container-specific variant
			// prints its stack trace only when tracing is enabled. Any other throwable clears the
			// buffered output and goes to the page context's exception handling.
			if (!(t instanceof javax.servlet.jsp.SkipPageException)) {
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (pageContext != null)
					pageContext.handlePageException(t);
			} else {
				if (t instanceof com.ibm.ws.jsp.runtime.WsSkipPageException) {
					((com.ibm.ws.jsp.runtime.WsSkipPageException) t)
						.printStackTraceIfTraceEnabled();
				}
				return;
			}
		} finally {
			// Runs on every exit, including the early returns, and gives the page context back to
			// the factory that created it.
			if (factory != null)
				factory.releasePageContext(pageContext);
		}
	}
}
