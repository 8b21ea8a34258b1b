/*
 * Serves the step of the CSV import where the user picks the requirement type, rendering a form
 * that posts the choice to CSVImport_ReqType_Ctl.jsp in the content frame. _jspService first
 * checks the s_bLogin flag in the session. With a live login it gets or creates the helper objects
 * in application, session and page scope, brings each up to date for this request, and stops early
 * if the config file, the install type or a session helper fails. It then takes a pooled instance
 * for the session's project file, opens or reuses the project, works out which type to preselect
 * from the import bean's saved name or key, writes the HTML, and gives the instance back in a
 * finally block. With no live login it sends the browser to Login_Page.jsp in one of three ways
 * chosen by the URI helpers, and for ordinary pages it remembers the requested page.
 */
package cynovik;

import com.bravoria.reqpro.rpx._ReqType;
import com.bravoria.reqweb.webclasses.ServReqType;

import java.text.MessageFormat;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.JspRuntimeLibrary;

/*
 Page that lets the user choose the requirement type for a CSV import.
 */
public final class _CSVImport_5F_ReqType_5F_Page extends com.ibm.ws.jsp.runtime.HttpJspBase implements com.ibm.ws.jsp.runtime.JspClassInformation {
	/**
	 * Paths of the included fragments this page depends on, each followed by caret-separated stamp
	 * fields; the static block below fills the array once and getDependants hands it out as is.
	 */
	private static java.lang.String[] _jspx_dependants = new java.lang.String[8];
	private static java.lang.String _jspx_classVersion = new java.lang.String("6.0.2.0");
	private static boolean _jspx_isDebugClassFile = false;
	static {
		_jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
		_jspx_dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
		_jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
		_jspx_dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
		_jspx_dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
		_jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
		_jspx_dependants[6] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
		_jspx_dependants[7] = "/SvcStyleMain.jsp^1230003543000^Mon Dec 22 22:39:03 EST 2008";
	}

	/**
	 * Returns the static array itself rather than a copy, so a caller that writes into it changes
	 * what every later call sees.
	 */
	public java.lang.String[] getDependants() {
		return _jspx_dependants;
	}

	public java.lang.String getVersionInformation() {
		return _jspx_classVersion;
	}

	public boolean isDebugClassFile() {
		return _jspx_isDebugClassFile;
	}

	/*
	 Determine if this page is opened in a popup.
	 */
	private static boolean isPopup(javax.servlet.http.HttpServletRequest request) {
		// Matches by substring anywhere in the request URI, so a path such as
		// /x/ReqBrowser_Page.jsp counts as a popup just as /x/Popup.jsp does; the dead-session
		// branch uses this to pick the opener-aware login script.
		String sPage = request.getRequestURI();
		return (
			sPage.indexOf("Browser") != -1
				|| sPage.indexOf("Popup") != -1
				|| sPage.indexOf("ReqCreateFromAM_Ctl") != -1
				|| sPage.indexOf("ReqTabbedProp_Ctl") != -1
				|| sPage.indexOf("CQIntHandler_Ctl") != -1
				);
	}

	/**
	 * This check and the next two also use plain substring tests on the URI, so any page whose
	 * path contains the marker matches, whatever directory it is in.
	 */
	private static boolean isMenu(javax.servlet.http.HttpServletRequest request) {
		return (request.getRequestURI().indexOf("_Menu.jsp") != -1);
	}

	private static boolean isCtl(javax.servlet.http.HttpServletRequest request) {
		return (request.getRequestURI().indexOf("_Ctl.jsp") != -1);
	}

	private static boolean isPkgExplorerNonDisplay(javax.servlet.http.HttpServletRequest request) {
		return (request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1);
	}

	/**
	 * True for any URI containing MainFrame.jsp or any query string containing Export; the null
	 * test is needed because getQueryString returns null when the request has no query.
	 */
	private static boolean isNotValid(javax.servlet.http.HttpServletRequest request) {
		return (request.getRequestURI().indexOf("MainFrame.jsp") != -1)
			|| (request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1);
	}

	/**
	 * Looks up the helper stored under s_svGetParams in session scope on every call and delegates
	 * to it with the page context; the result is used without a null check, so the helper must
	 * already be in the session.
	 */
	private static java.lang.String getParameter(javax.servlet.jsp.PageContext pageContext, java.lang.String key) {
		final com.bravoria.reqweb.webclasses.ServGetParams svGetParams =
			(com.bravoria.reqweb.webclasses.ServGetParams) pageContext.getAttribute(
				"s_svGetParams",
				PageContext.SESSION_SCOPE);
		return svGetParams.getParameter(pageContext, key);
	}

	/**
	 * Same session lookup as getParameter, but returns every value sent for the key, as the helper
	 * provides them.
	 */
	private static java.lang.String[] getParameterValues(javax.servlet.jsp.PageContext pageContext, java.lang.String key) {
		final com.bravoria.reqweb.webclasses.ServGetParams svGetParams =
			(com.bravoria.reqweb.webclasses.ServGetParams) pageContext.getAttribute(
				"s_svGetParams",
				PageContext.SESSION_SCOPE);
		return svGetParams.getParameterValues(pageContext, key);
	}

	/*
	 Escape a value for use inside a single-quoted JavaScript string.
	 */
	private static java.lang.String escapeJavaScript(java.lang.String value) {
		// Builds the result in one pass. Control characters below 0x20, the two Unicode line and
		// paragraph separators, both quote marks, backslash, and the HTML-significant less-than,
		// greater-than and ampersand become a backslash-u escape with four hex digits; every other
		// char is copied. For example '<' is 0x3c, whose hex 3c is padded to 003c, and a single
		// quote becomes the escape with 0027.
		StringBuffer buffer = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c < 0x20 || c == 0x2028 || c == 0x2029
				|| c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>' || c == '&') {
				// toHexString gives no leading zeros, so the loop below pads to four digits; every
				// escaped char is at most 0x2029, so the hex never runs past four digits.
				String hex = Integer.toHexString(c);
				buffer.append("\\u");
				for (int j = hex.length(); j < 4; j++)
					buffer.append('0');
				buffer.append(hex);
			} else {
				buffer.append(c);
			}
		}
		return buffer.toString();
	}

	/**
	 * Fixed HTML fragments written between the dynamic values, kept as char arrays so each can go
	 * straight to the JspWriter; the first is a bare line break, and several others hold only
	 * whitespace.
	 */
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
	private static final char[] _jsp_string12;
	private static final char[] _jsp_string13;
	private static final char[] _jsp_string14;
	private static final char[] _jsp_string15;
	private static final char[] _jsp_string16;
	private static final char[] _jsp_string17;
	private static final char[] _jsp_string18;
	private static final char[] _jsp_string19;
	private static final char[] _jsp_string20;
	private static final char[] _jsp_string21;
	private static final char[] _jsp_string22;
	private static final char[] _jsp_string23;
	private static final char[] _jsp_string24;
	private static final char[] _jsp_string25;
	private static final char[] _jsp_string26;
	private static final char[] _jsp_string27;
	private static final char[] _jsp_string28;
	private static final char[] _jsp_string29;
	private static final char[] _jsp_string30;
	static {
		_jsp_string1 = "\r\n".toCharArray();
		// Strings 2 to 4 make up the page sent to popups and the other excluded URIs when the
		// session is dead. Its script focuses the opener and sends the opener's top window to
		// Login_Page.jsp before closing itself, or sends this window's top there when there is no
		// opener.
		_jsp_string2 =
			"\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
		_jsp_string3 =
			"<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->"
				.toCharArray();
		_jsp_string4 =
			"\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
		_jsp_string5 = " ".toCharArray();
		// Strings 6 to 8 wrap the redirect used for ordinary pages with a dead session; the
		// escaped query string is printed between 7 and 8, inside the single-quoted URL.
		_jsp_string6 =
			"\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
				.toCharArray();
		_jsp_string7 =
			"<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp"
				.toCharArray();
		_jsp_string8 =
			"'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
				.toCharArray();
		_jsp_string9 = "\r\n\r\n".toCharArray();
		_jsp_string10 = "\r\n\t\t\r\n".toCharArray();
		_jsp_string11 = " \r\n".toCharArray();
		_jsp_string12 =
			"\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n"
				.toCharArray();
		_jsp_string13 = "\r\n<HTML>\r\n<HEAD>\r\n    ".toCharArray();
		_jsp_string14 =
			"<!-- Meta header which sets the character encoding for browser -->"
				.toCharArray();
		// Declares UTF-8 in a meta tag as well, matching the charset set on the response.
		_jsp_string15 =
			"\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">"
				.toCharArray();
		_jsp_string16 = "\r\n    ".toCharArray();
		_jsp_string17 =
			"\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n"
				.toCharArray();
		// The form posts to CSVImport_ReqType_Ctl.jsp; its target attribute is left open here and
		// filled with the frame name printed right after.
		_jsp_string18 =
			"\r\n</HEAD>\r\n<BODY>\r\n<form name=\"CSV\" id=\"CSV\" method=\"post\" action=\"CSVImport_ReqType_Ctl.jsp\" target=\""
				.toCharArray();
		_jsp_string19 =
			"\">\r\n\t\t\t\t<table width=\"95%\" border=\"0\">\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"3\"><font class=\"SectionHeading\">"
				.toCharArray();
		_jsp_string20 = "</font></td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td></td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\""
			.toCharArray();
		_jsp_string21 = "\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\""
			.toCharArray();
		_jsp_string22 = "\" align=\"left\" valign=\"top\"><font class=\"Label\">".toCharArray();
		_jsp_string23 =
			"</font></td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\""
				.toCharArray();
		_jsp_string24 =
			"\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\""
				.toCharArray();
		_jsp_string25 =
			"\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td>\r\n\t\t\t\t\t\t\t"
				.toCharArray();
		_jsp_string26 = "\r\n\t\t\t\t\t\t\t".toCharArray();
		_jsp_string27 = "\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\""
			.toCharArray();
		_jsp_string28 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t\t".toCharArray();
		_jsp_string29 = "\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t</table>\r\n</form>\r\n"
			.toCharArray();
		_jsp_string30 = "\r\n</body>\r\n</html>\r\n".toCharArray();
	}

	/**
	 * Widths of the two table columns: a narrow spacer column and the column that holds labels and
	 * controls.
	 */
	private static final String pc_sColWidth1 = "5%",
		pc_sColWidth2 = "90%";

	private static org.apache.jasper.runtime.ProtectedFunctionMapper _jspx_fnmap = null;

	/**
	 * Renders the whole page for one request. Everything after the factory lookup runs inside one
	 * try, so any throwable other than a skip-page exception clears the buffered output and goes
	 * to handlePageException. The outer finally releases the page context, even on the early
	 * returns below.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {

		JspFactory _jspxFactory = null;
		javax.servlet.jsp.PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;

		try {
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html");
			// Asks for a session (true) and an 8192-char buffer with autoflush; the buffer matters
			// because the error path clears it, which can only discard output not yet flushed.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			application = pageContext.getServletContext();
			pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write(_jsp_string1);

			// Declares UTF-8 for the response and for decoding the request body; the request
			// encoding must be set before any parameter is read, as the later read of the log
			// parameter does.
			response.setContentType("text/html;charset=" + "UTF-8");

			request.setCharacterEncoding("UTF-8");

			// Browsers whose User-Agent contains MSIE get NO-CACHE; all others, including requests
			// with no User-Agent header, get NO-STORE.
			String userAgent = request.getHeader("USER-AGENT");
			if (userAgent != null && userAgent.indexOf("MSIE") != -1) {
				response.setHeader("CACHE-CONTROL", "NO-CACHE");
			} else {
				response.setHeader("CACHE-CONTROL", "NO-STORE");
			}

			out.write(_jsp_string1);
			out.write(_jsp_string1);
			out.write(_jsp_string1);

			// The login state is a Boolean in the session under s_bLogin; a missing attribute
			// counts the same as false and sends control to the dead-session branches at the end.
			java.lang.Boolean bnLoginSession = (java.lang.Boolean) session.getAttribute("s_bLogin");

			if (bnLoginSession != null && bnLoginSession.booleanValue()) {
				// if session login value is true then our session is still alive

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

				final java.lang.String sLogKey = "log";

				String sLogValue;
				com.bravoria.reqweb.webclasses.BeanApplication bnApplication = null;
				com.bravoria.reqweb.webclasses.BeanResource bnResource = null;
				com.bravoria.reqweb.webclasses.BeanTrace bnTrace = null;
				com.bravoria.reqweb.webclasses.BeanHTMLUtils bnHTMLUtils = null;
				com.bravoria.reqweb.webclasses.ServRedir svRedir = null;
				com.bravoria.reqweb.webclasses.ServRefresh svRefresh = null;
				com.bravoria.reqweb.webclasses.ServSession svSession = null;
				com.bravoria.reqweb.webclasses.ServGetParams svGetParams = null;
				com.bravoria.reqweb.webclasses.ServTabbedReqProps svTabbedReqProps = null;
				com.bravoria.reqweb.webclasses.ServLocation svLocation = null;
				com.bravoria.reqweb.webclasses.BeanMainFrame bnMainFrame = null;
				com.bravoria.reqweb.webclasses.BeanHelp bnHelp = null;

				out.write(_jsp_string9);

				out.write(_jsp_string1);

				// Each helper object below is fetched the same way: under a lock on the object
				// that owns its scope, read the attribute and, if it is absent, create it and
				// store it, so concurrent requests sharing that scope end up with one instance.
				// Application-scoped objects lock on the servlet context, session-scoped ones on
				// the session, page-scoped ones on the page context.
				java.lang.Object jtempVar1 = null;
				synchronized (application) {
					jtempVar1 = bnApplication = (com.bravoria.reqweb.webclasses.BeanApplication) pageContext.getAttribute(
						"g_bnApplication",
						PageContext.APPLICATION_SCOPE);
					if (bnApplication == null) {
						jtempVar1 = bnApplication = new com.bravoria.reqweb.webclasses.BeanApplication();
						pageContext.setAttribute(
							"g_bnApplication",
							bnApplication,
							PageContext.APPLICATION_SCOPE);
					}
				}

				out.write(_jsp_string1);

				java.lang.Object jtempVar2 = null;
				synchronized (application) {
					jtempVar2 = bnResource = (com.bravoria.reqweb.webclasses.BeanResource) pageContext.getAttribute(
						"g_bnResource",
						PageContext.APPLICATION_SCOPE);
					if (bnResource == null) {
						jtempVar2 = bnResource = new com.bravoria.reqweb.webclasses.BeanResource();
						pageContext.setAttribute(
							"g_bnResource",
							bnResource,
							PageContext.APPLICATION_SCOPE);
					}
				}

				out.write(_jsp_string1);

				java.lang.Object jtempVar3 = null;
				// Page scope lasts only for this request, so the trace object is created anew on
				// each request and carries no trace setting over from earlier ones.
				synchronized (pageContext) {
					jtempVar3 = bnTrace = (com.bravoria.reqweb.webclasses.BeanTrace) pageContext.getAttribute(
						"p_bnTrace",
						PageContext.PAGE_SCOPE);
					if (bnTrace == null) {
						jtempVar3 = bnTrace = new com.bravoria.reqweb.webclasses.BeanTrace();
						pageContext.setAttribute(
							"p_bnTrace",
							bnTrace,
							PageContext.PAGE_SCOPE);
					}
				}

				out.write(_jsp_string1);

				java.lang.Object jtempVar4 = null;
				synchronized (session) {
					jtempVar4 = bnHTMLUtils = (com.bravoria.reqweb.webclasses.BeanHTMLUtils) pageContext.getAttribute(
						"s_bnHTMLUtils",
						PageContext.SESSION_SCOPE);
					if (bnHTMLUtils == null) {
						jtempVar4 = bnHTMLUtils = new com.bravoria.reqweb.webclasses.BeanHTMLUtils();
						pageContext.setAttribute(
							"s_bnHTMLUtils",
							bnHTMLUtils,
							PageContext.SESSION_SCOPE);
					}
				}

				out.write(_jsp_string1);

				java.lang.Object jtempVar5 = null;
				synchronized (pageContext) {
					jtempVar5 = svRedir = (com.bravoria.reqweb.webclasses.ServRedir) pageContext.getAttribute(
						"p_svRedir",
						PageContext.PAGE_SCOPE);
					if (svRedir == null) {
						jtempVar5 = svRedir = new com.bravoria.reqweb.webclasses.ServRedir();
						pageContext.setAttribute(
							"p_svRedir",
							svRedir,
							PageContext.PAGE_SCOPE);
					}
				}

				out.write(_jsp_string1);

				java.lang.Object jtempVar6 = null;
				synchronized (session) {
					jtempVar6 = svRefresh = (com.bravoria.reqweb.webclasses.ServRefresh) pageContext.getAttribute(
						"s_svRefresh",
						PageContext.SESSION_SCOPE);
					if (svRefresh == null) {
						jtempVar6 = svRefresh = new com.bravoria.reqweb.webclasses.ServRefresh();
						pageContext.setAttribute(
							"s_svRefresh",
							svRefresh,
							PageContext.SESSION_SCOPE);
					}
				}

				out.write(_jsp_string1);

				java.lang.Object jtempVar7 = null;
				synchronized (session) {
					jtempVar7 = svSession = (com.bravoria.reqweb.webclasses.ServSession) pageContext.getAttribute(
						"s_svSession",
						PageContext.SESSION_SCOPE);
					if (svSession == null) {
						jtempVar7 = svSession = new com.bravoria.reqweb.webclasses.ServSession();
						pageContext.setAttribute(
							"s_svSession",
							svSession,
							PageContext.SESSION_SCOPE);
					}
				}

				out.write(_jsp_string1);

				java.lang.Object jtempVar8 = null;
				synchronized (session) {
					jtempVar8 = svGetParams = (com.bravoria.reqweb.webclasses.ServGetParams) pageContext.getAttribute(
						"s_svGetParams",
						PageContext.SESSION_SCOPE);
					if (svGetParams == null) {
						jtempVar8 = svGetParams = new com.bravoria.reqweb.webclasses.ServGetParams();
						pageContext.setAttribute(
							"s_svGetParams",
							svGetParams,
							PageContext.SESSION_SCOPE);
					}
				}

				out.write(_jsp_string1);

				java.lang.Object jtempVar9 = null;
				synchronized (pageContext) {
					// Stored under a name starting with s_ but in page scope, so unlike the
					// session-scoped objects it is not kept between requests.
					jtempVar9 = svTabbedReqProps =
						(com.bravoria.reqweb.webclasses.ServTabbedReqProps) pageContext.getAttribute(
							"s_svTabbedReqProps",
							PageContext.PAGE_SCOPE);
					if (svTabbedReqProps == null) {
						jtempVar9 = svTabbedReqProps = new com.bravoria.reqweb.webclasses.ServTabbedReqProps();
						pageContext.setAttribute(
							"s_svTabbedReqProps",
							svTabbedReqProps,
							PageContext.PAGE_SCOPE);
					}
				}

				out.write(_jsp_string1);

				java.lang.Object jtempVar10 = null;
				synchronized (pageContext) {
					jtempVar10 = svLocation = (com.bravoria.reqweb.webclasses.ServLocation) pageContext.getAttribute(
						"p_svLocation",
						PageContext.PAGE_SCOPE);
					if (svLocation == null) {
						jtempVar10 = svLocation = new com.bravoria.reqweb.webclasses.ServLocation();
						pageContext.setAttribute(
							"p_svLocation",
							svLocation,
							PageContext.PAGE_SCOPE);
					}
				}

				out.write(_jsp_string1);

				java.lang.Object jtempVar11 = null;
				synchronized (session) {
					jtempVar11 = bnMainFrame = (com.bravoria.reqweb.webclasses.BeanMainFrame) pageContext.getAttribute(
						"s_bnMainFrame",
						PageContext.SESSION_SCOPE);
					if (bnMainFrame == null) {
						jtempVar11 = bnMainFrame = new com.bravoria.reqweb.webclasses.BeanMainFrame();
						pageContext.setAttribute(
							"s_bnMainFrame",
							bnMainFrame,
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

				// get the Help javabean from application scope
				out.write(_jsp_string1);

				out.write(_jsp_string9);

				out.write(_jsp_string1);

				out.write(_jsp_string1);

				out.write(_jsp_string1);

				java.lang.Object jtempVar12 = null;
				synchronized (application) {
					jtempVar12 = bnHelp = (com.bravoria.reqweb.webclasses.BeanHelp) pageContext.getAttribute(
						"g_bnHelp",
						PageContext.APPLICATION_SCOPE);
					if (bnHelp == null) {
						jtempVar12 = bnHelp = new com.bravoria.reqweb.webclasses.BeanHelp();
						pageContext.setAttribute(
							"g_bnHelp",
							bnHelp,
							PageContext.APPLICATION_SCOPE);
					}
				}

				out.write(_jsp_string1);

				// Help is initialized from the resource bean, which is itself only initialized
				// further down; if the resource bean is not ready yet the help bean stays
				// uninitialized, and because this check runs on every request it is tried again
				// next time.
				if (bnHelp.getInitialized() == false)
					bnHelp.initialize(bnResource);

				// trace if BeanHelp could not be initialized from BeanResource
				if (bnHelp.getInitialized() == false)
					bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");

				// give pointer to servlet context
				bnHelp.setServletContext(application);

				// synchronize trace option from BeanTrace to BeanHelp
				bnHelp.setShowTraces(bnTrace.getShowTraces());

				out.write(_jsp_string9);

				// *************************************************************
				// PART 2: update servlet context and get some session values *
				// *************************************************************
				out.write(_jsp_string1);

				// These three objects live in session or application scope, so they are handed the
				// current context and session on every request before any of them is used.
				bnHTMLUtils.setServletContext(application);
				bnHTMLUtils.setSession(session);
				bnTrace.setServletContext(application);
				bnTrace.setSession(session);
				bnMainFrame.setServletContext(application);
				bnMainFrame.setSession(session);

				// turn on/off traces if there is a request parameter or it is stored in session
				sLogValue = (java.lang.String) session.getAttribute(sLogKey);
				// The trace flag comes from the session first and only falls back to the log
				// request parameter when it is absent; the value read from the request is stored
				// back, so later requests reuse it without the parameter. Storing null removes the
				// attribute, so until a value arrives the parameter is checked on each request.
				if (sLogValue == null) {
					sLogValue = getParameter(pageContext, sLogKey);
					session.setAttribute(sLogKey, sLogValue);
				}
				if (sLogValue != null) {
					try {
						// Any integer above zero turns traces on: log=1 gives true, log=0 or
						// log=-1 gives false, and a non-numeric value such as log=yes throws, is
						// caught and leaves the trace setting as it was.
						bnTrace.setShowTraces(0 < Integer.parseInt(sLogValue));
					} catch (java.lang.Exception exception) {
					}
				}

				// synchronize trace option between beans and servlets
				bnApplication.setShowTraces(bnTrace.getShowTraces());
				// These copy the switch from the trace object, as the application bean does just
				// above, so all helpers trace or stay silent together for this request.
				bnResource.setShowTraces(bnTrace.getShowTraces());
				svLocation.setShowTraces(bnTrace.getShowTraces());
				svRedir.setShowTraces(bnTrace.getShowTraces());
				bnHTMLUtils.setShowTraces(bnTrace.getShowTraces());
				svRefresh.setShowTraces(bnTrace.getShowTraces());
				svSession.setShowTraces(bnTrace.getShowTraces());
				svGetParams.setShowTraces(bnTrace.getShowTraces());
				svTabbedReqProps.setShowTraces(bnTrace.getShowTraces());
				bnMainFrame.setShowTraces(bnTrace.getShowTraces());

				// make sure svRedir is initialized here
				if (svRedir.getInitialized() == false) {
					bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
					svRedir.initialize(pageContext);
				} else {
					svRedir.setPageContext(pageContext);
					bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
				}

				// output traces if they are on
				out.print(bnTrace.outputTraces());
				// Each outputTraces call writes that object's collected trace text into the page
				// body, which is how traces show up when the log flag is on.
				out.print(svRedir.outputTraces());

				// *****************************************************
				// PART 3: create and initialize application objects *
				// *****************************************************
				// determine whether g_bnApplication has to be intialized
				if (bnApplication.getInitialized() == false) {
					java.lang.String sRealPath, sConfigFile;

					bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

					//  calculate where the configuration file should be located
					sRealPath = pageContext.getServletContext().getRealPath("/");
					// getRealPath may or may not end in a separator, so one is added when missing:
					// /srv/app becomes /srv/app/, and the config path then becomes
					// /srv/app/WEB-INF/classes/config.txt on a system whose separator is /.
					if (!sRealPath.endsWith(java.io.File.separator))
						sRealPath = new StringBuffer().append(sRealPath).append(java.io.File.separator).toString();
					sConfigFile =
						new StringBuffer()
							.append(sRealPath)
							.append("WEB-INF")
							.append(java.io.File.separator)
							.append("classes")
							.append(java.io.File.separator)
							.append("config.txt")
							.toString();
					bnTrace.trace(
						new StringBuffer()
							.append("SvcCommonObjects: config.txt is located at: ")
							.append(sConfigFile)
							.toString());

					java.io.File config = new java.io.File(sConfigFile);
					// A missing or unreadable config file shows an error that points back to
					// Login_Page.jsp, prints the traces and returns; the return still passes
					// through the outer finally, so the page context is released.
					if (!(config.exists() && config.canRead())) {
						svRedir.trace(
							new StringBuffer()
								.append("SvcCommonObjects: config.txt does not exist or can't be read: ")
								.append(sConfigFile)
								.toString());
						svRedir.showError(
							new StringBuffer()
								.append("The RequisiteWeb configuration file could not be read: ")
								.append(sConfigFile)
								.toString(),
							"Login_Page.jsp");
						out.print(bnTrace.outputTraces());
						out.print(svRedir.outputTraces());
						return;
					}

					// initialize g_bnApplication from the configuration file
					try {
						// If initialization throws, the failure is only traced into the
						// application bean and the page goes on, so the getters used below for
						// locale and connection settings read whatever state the bean was left in.
						bnApplication.setServletContext(application);
						bnApplication.initialize(sConfigFile);
						bnApplication.setBrowserBaseCaption("RequisiteWeb");
						bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
					} catch (Exception e) {
						bnApplication.trace(
							new StringBuffer().append("SvcCommonObjects: failed to initialize g_bnApplication: ").append(e).toString());
					}
				}
				out.print(bnTrace.outputTraces());
				out.print(bnApplication.outputTraces());

				// determine whether g_bnResource has to be intialized
				if (bnResource.getInitialized() == false) {
					bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
					try {
						bnResource.setServletContext(application);
						// The resource bean's locale is built from the language and country the
						// application bean holds, so the resource bean has to be set up after the
						// application bean, as the order here does.
						bnResource.initialize(
							new java.util.Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));
					} catch (Exception e) {
						bnResource.trace(
							new StringBuffer().append("SvcCommonObjects: failed to initialize g_bnResource: ").append(e).toString());
					}
				}
				out.print(bnTrace.outputTraces());
				out.print(bnResource.outputTraces());

				// determine whether s_svRefresh has to be intialized
				if (svRefresh.getInitialized() == false) {
					bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
					svRefresh.initialize(pageContext);
				} else {
					svRefresh.setPageContext(pageContext);
					bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
				}
				out.print(bnTrace.outputTraces());
				out.print(svRefresh.outputTraces());

				// determine whether s_svSession has to be intialized
				if (svSession.getInitialized() == false) {
					bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
					svSession.initialize(pageContext);
				} else {
					svSession.setPageContext(pageContext);
					bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
				}
				out.print(bnTrace.outputTraces());
				out.print(svSession.outputTraces());

				if (bnHTMLUtils.getInitialized() == false) {
					bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
					bnHTMLUtils.setServletContext(application);
					bnHTMLUtils.setSession(session);
					bnHTMLUtils.initialize();
				}
				out.print(bnTrace.outputTraces());
				out.print(bnHTMLUtils.outputTraces());

				if (svLocation.getInitialized() == false) {
					svLocation.initialize(pageContext);
				} else {
					svLocation.setPageContext(pageContext);
				}

				if (svGetParams.getInitialized() == false) {
					svGetParams.initialize(pageContext);
				} else {
					svGetParams.setPageContext(pageContext);
				}

				if (svTabbedReqProps.getInitialized() == false) {
					svTabbedReqProps.initialize(pageContext);
				} else {
					svTabbedReqProps.setPageContext(pageContext);
				}

				// The main frame bean is initialized on its first use in the session; on each
				// later request it instead processes the content frame from the request together
				// with the help bean.
				if (bnMainFrame.getInitialized() == false) {
					bnMainFrame.initialize();
				} else {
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

				// *************************************************
				// PART 5: create and initialize Rational objects *
				// *************************************************
				out.write(_jsp_string1);

				// The pool manager set up below is shared by the whole application, while the
				// project, user and package explorer helpers belong to the session.
				com.bravoria.reqpro.rpx.RPXPoolManager rpxPoolMgr = null;
				com.bravoria.reqweb.webclasses.ServProject svProj = null;
				com.bravoria.reqweb.webclasses.ServUser svUser = null;
				com.bravoria.reqweb.webclasses.ServPkgExplorer svPkgExplorer = null;

				java.lang.Object jtempVar13 = null;
				synchronized (application) {
					jtempVar13 = rpxPoolMgr =
						(com.bravoria.reqpro.rpx.RPXPoolManager) pageContext.getAttribute(
							"s_bnRPXPoolMgr",
							PageContext.APPLICATION_SCOPE);
					if (rpxPoolMgr == null) {
						jtempVar13 = rpxPoolMgr = new com.bravoria.reqpro.rpx.RPXPoolManager();
						pageContext.setAttribute(
							"s_bnRPXPoolMgr",
							rpxPoolMgr,
							PageContext.APPLICATION_SCOPE);
					}
				}

				out.write(_jsp_string1);

				java.lang.Object jtempVar14 = null;
				synchronized (session) {
					jtempVar14 = svProj = (com.bravoria.reqweb.webclasses.ServProject) pageContext.getAttribute(
						"s_svProj",
						PageContext.SESSION_SCOPE);
					if (svProj == null) {
						jtempVar14 = svProj = new com.bravoria.reqweb.webclasses.ServProject();
						pageContext.setAttribute(
							"s_svProj",
							svProj,
							PageContext.SESSION_SCOPE);
					}
				}

				out.write(_jsp_string1);

				java.lang.Object jtempVar15 = null;
				synchronized (session) {
					jtempVar15 = svUser = (com.bravoria.reqweb.webclasses.ServUser) pageContext.getAttribute(
						"s_svUser",
						PageContext.SESSION_SCOPE);
					if (svUser == null) {
						jtempVar15 = svUser = new com.bravoria.reqweb.webclasses.ServUser();
						pageContext.setAttribute(
							"s_svUser",
							svUser,
							PageContext.SESSION_SCOPE);
					}
				}

				out.write(_jsp_string1);

				java.lang.Object jtempVar16 = null;
				synchronized (session) {
					jtempVar16 = svPkgExplorer =
						(com.bravoria.reqweb.webclasses.ServPkgExplorer) pageContext.getAttribute(
							"s_svPkgExplorer",
							PageContext.SESSION_SCOPE);
					if (svPkgExplorer == null) {
						jtempVar16 = svPkgExplorer = new com.bravoria.reqweb.webclasses.ServPkgExplorer();
						pageContext.setAttribute(
							"s_svPkgExplorer",
							svPkgExplorer,
							PageContext.SESSION_SCOPE);
					}
				}

				out.write(_jsp_string9);

				java.lang.String sConfUserID = bnApplication.getRPXUserID().trim();
				java.lang.String sConfDomain = bnApplication.getRPXDomain().trim();
				java.lang.String sConfProjInfoPath = bnApplication.getRPXServerName().trim();
				java.lang.String sConfPassword = bnApplication.getRPXPassword().trim();
				int iCount = 0;

				// pass the trace option to the servlet objects
				svProj.setShowTraces(bnTrace.getShowTraces());
				svUser.setShowTraces(bnTrace.getShowTraces());
				svPkgExplorer.setShowTraces(bnTrace.getShowTraces());

				try {
					// make sure we have a valid installation type parameter
					java.lang.String sInstallType = bnApplication.getRPXInstallType().trim();
					bnTrace.trace(
						new StringBuffer().append("SvcRPXObjects: install type: ").append(sInstallType).toString());
					// Only the exact strings 1 and 2 pass; anything else, or any exception while
					// reading the value, ends in one error built from two resource strings, and
					// the page stops after printing the traces.
					if (!("1").equals(sInstallType) && !("2").equals(sInstallType))
						throw new IllegalStateException();
				} catch (Exception exception) {
					svRedir.showError(
						new StringBuffer().append(bnResource.resStr(85500)).append(bnResource.resStr(85303)).toString(),
						"");
					out.print(svRedir.outputTraces());
					out.print(bnTrace.outputTraces());
					return;
				}

				out.print(bnTrace.outputTraces());

				// The three session helpers are set up in this fixed order, and the loop stops the
				// page at the first one that is still not initialized afterwards, so later helpers
				// are not touched on that request.
				com.bravoria.reqweb.webclasses.ServReqWebServlet[] svWebObjects = { svProj, svUser, svPkgExplorer };
				for (iCount = 0; iCount < svWebObjects.length; iCount++) {
					com.bravoria.reqweb.webclasses.ServReqWebServlet bnSvObject = svWebObjects[iCount];

					if (bnSvObject.getInitialized() == false) {
						bnTrace.trace(
							new StringBuffer()
								.append("SvcRPXObjects: servlet ")
								.append(iCount)
								.append(" is not initialized")
								.toString());
						bnSvObject.initialize(pageContext);
					} else {
						bnSvObject.setPageContext(pageContext);
						bnTrace.trace(
							new StringBuffer()
								.append("SvcRPXObjects: servlet ")
								.append(iCount)
								.append(" is initialized; reset page context")
								.toString());
					}
					out.print(bnTrace.outputTraces());
					out.print(bnSvObject.outputTraces());
					// Checked again after initialize because initialize can leave the object
					// uninitialized; returning here ends the page with only the traces written so
					// far.
					if (bnSvObject.getInitialized() == false) {
						bnTrace.trace(
							new StringBuffer()
								.append("SvcRPXObjects: halting; initialization failed for servlet ")
								.append(iCount)
								.toString());
						return;
					}
				}

				out.write(_jsp_string1);

				out.write(_jsp_string1);

				com.bravoria.reqweb.webclasses.BeanCSVImport bnCSVImport = null;
				com.bravoria.reqweb.webclasses.BeanUtil bnUtil = null;

				java.lang.Object jtempVar17 = null;
				synchronized (session) {
					// Held in session scope although its name starts with p_, so the chosen type
					// name and key it carries last across requests in the session.
					jtempVar17 = bnCSVImport = (com.bravoria.reqweb.webclasses.BeanCSVImport) pageContext.getAttribute(
						"p_bnCSVImport",
						PageContext.SESSION_SCOPE);
					if (bnCSVImport == null) {
						jtempVar17 = bnCSVImport = new com.bravoria.reqweb.webclasses.BeanCSVImport();
						pageContext.setAttribute(
							"p_bnCSVImport",
							bnCSVImport,
							PageContext.SESSION_SCOPE);
					}
				}

				out.write(_jsp_string1);

				java.lang.Object jtempVar18 = null;
				synchronized (pageContext) {
					jtempVar18 = bnUtil = (com.bravoria.reqweb.webclasses.BeanUtil) pageContext.getAttribute(
						"p_bnUtil",
						PageContext.PAGE_SCOPE);
					if (bnUtil == null) {
						jtempVar18 = bnUtil = new com.bravoria.reqweb.webclasses.BeanUtil();
						pageContext.setAttribute(
							"p_bnUtil",
							bnUtil,
							PageContext.PAGE_SCOPE);
					}
				}

				out.write(_jsp_string1);

				com.bravoria.reqpro.rpx.RPXPool rpxPool = null;
				com.bravoria.reqpro.rpx.RPXInstance rpx = null;
				com.bravoria.reqpro.rpx.Project project = null;

				// get the RPX object for this session
				rpxPool = rpxPoolMgr.getRPXPool(svSession.getRQSFilePath());
				// The pool is chosen by the session's project file path and one instance is taken
				// from it; from here on the instance must be handed back, which the finally after
				// the HTML block does whenever rpx is not null.
				rpx = rpxPool.getRPX("Disc_Page.jsp");
				try {
				project = rpx.getProject();

				// A project already open on this instance is reused after its info is re-read and
				// the login user is checked; otherwise the project is opened with the session's
				// file path, host, user ID and password. Either way its GUID is saved in the
				// session.
				if (project != null) {
					svProj.readProjInfo(rpx);
					svProj.checkNchangeLoginUser(svSession.getUserID(), svSession.getUserPWD());
					svSession.setProjGUID(project.getGUID());
				} else {
					// project is not open
					project =
						rpx.openProject(
							svSession.getRQSFilePath(),
							svUser.userHostID(pageContext),
							svSession.getUserID(),
							svSession.getUserPWD(),
							svProj.getEnumRelProjOptionAsSpecified());

					svProj.readProjInfo(rpx);
					svSession.setProjGUID(project.getGUID());
				}

				// save references to the RPX pool and instance to the page scope
				synchronized (pageContext) {
					// Keeps the pool and instance under oRPXPool and oRPXInstance for the rest of
					// this request only, since page scope ends with the request.
					pageContext.setAttribute("oRPXPool", rpxPool, PageContext.PAGE_SCOPE);
					pageContext.setAttribute("oRPXInstance", rpx, PageContext.PAGE_SCOPE);
				}

					// *****************************
					// HTML output *
					// *****************************
					out.write(_jsp_string11);

					out.write(_jsp_string9);

					java.lang.String sId;

					ServReqType svReqType = null;

					// Created anew for this request and not stored in any scope.
					svReqType = new ServReqType();

					// determine whether svReqType has to be intialized
					if (svReqType.getInitialized() == false)
						svReqType.initialize(pageContext);
					else
						svReqType.setPageContext(pageContext);

					// the req type name from the wizard takes priority;
					// fall back to the req type name from the CSV file
					_ReqType reqType = null;
					Vector vtProjSelectedReqType = new Vector();
					// A name chosen earlier in the wizard wins over the one read from the CSV
					// file; a saved key, when present, wins over both and is used as is.
					String sReqTypeName = bnCSVImport.getReqTypeName();
					if (sReqTypeName == null)
						sReqTypeName = bnCSVImport.getCSVReqTypeName();
					String sReqTypeKey = bnCSVImport.getReqTypeKey();

					try {
						// With no key the type is looked up by name, passing the same constant 4
						// that the list box gets later; a found type adds its key as a string, and
						// a null result or any exception leaves the selection vector empty.
						if (sReqTypeKey == null) {
							reqType = project.getReqType(sReqTypeName, 4);
							if (reqType != null)
								vtProjSelectedReqType.add(String.valueOf(reqType.getKey()));
						} else
							vtProjSelectedReqType.add(sReqTypeKey);

					} catch (Exception exception) {
						// req type was not found; leave the selection empty
					}

					// PRE-CONFIGURE SELECTED REQ TYPE

					String sTheFormName = "importCSVReqType";

					// The label depends on whether a preselection exists. With none, resource
					// string 110006 is formatted with the name followed by three dots as its first
					// argument, so for a name Feature the argument is Feature...; with one,
					// resource 110007 is used as is.
					if (vtProjSelectedReqType.isEmpty())
						sId = bnHTMLUtils.getHTMLControlLabel(
							sTheFormName,
							MessageFormat.format(
								bnResource.resStr(110006),
								new String[] { sReqTypeName + "..." }));
					else
						sId = bnHTMLUtils.getHTMLControlLabel(sTheFormName, bnResource.resStr(110007));

					// Name of the frame the form posts into, printed into the form's target
					// attribute.
					final String sTarget = "ContentFrame";

					out.write(_jsp_string12);

					out.write(_jsp_string1);

					out.write(_jsp_string1);

					out.write(_jsp_string1);

					out.write(_jsp_string1);

					out.write(_jsp_string13);

					out.write(_jsp_string1);

					out.write(_jsp_string14);

					out.write(_jsp_string15);

					out.write(_jsp_string16);

					out.write(_jsp_string5);

					out.write(_jsp_string17);

					out.write(_jsp_string18);

					out.print(sTarget);

					out.write(_jsp_string19);

					out.print(bnResource.resStr(110005));

					out.write(_jsp_string20);

					out.print(pc_sColWidth1);

					out.write(_jsp_string21);

					out.print(pc_sColWidth2);

					out.write(_jsp_string22);

					out.print(sId);

					out.write(_jsp_string23);

					out.print(pc_sColWidth1);

					out.write(_jsp_string24);

					out.print(pc_sColWidth1);

					out.write(_jsp_string21);

					out.print(pc_sColWidth2);

					out.write(_jsp_string22);

					out.print(bnHTMLUtils.getHTMLControlLabel(sTheFormName, bnResource.resStr(110008)));

					out.write(_jsp_string23);

					out.print(pc_sColWidth1);

					out.write(_jsp_string25);

					// Draws the list box named reqTypeChoice from the project's types, passing the
					// vector of preselected keys; the type helper's traces are printed right after
					// it.
					out.print(
						svReqType.getHTMLHandlerReqTypesListBox(
							pageContext,
							"reqTypeChoice",
							project,
							4,
							vtProjSelectedReqType,
							null,
							false,
							false,
							null));

					out.write(_jsp_string26);

					out.print(svReqType.outputTraces());

					out.write(_jsp_string27);

					out.print(pc_sColWidth1);

					out.write(_jsp_string21);

					out.print(pc_sColWidth2);

					out.write(_jsp_string28);

					// The back button loads CSVImport_Page.jsp in this window, the submit button
					// posts the form, and the third button goes to the main frame's home page URL.
					out.print(
						bnHTMLUtils.getHTMLInputButton(
							"button",
							bnResource.resStr(110011),
							bnResource.resStr(110011),
							"OnClick=\"window.location='CSVImport_Page.jsp'\""));

					out.write(_jsp_string26);

					out.print(bnHTMLUtils.getHTMLButtonSubmit(bnResource.resStr(110012)));

					out.write(_jsp_string26);

					out.print(
						bnHTMLUtils.getHTMLInputButton(
							"button",
							bnResource.resStr(96806),
							bnResource.resStr(96806),
							new StringBuffer()
								.append("OnClick=\"window.location='")
								.append(bnMainFrame.getHomePageURL())
								.append("'\"")
								.toString()));

					out.write(_jsp_string29);

					{
						// Footer.html is included with flush set to true, so the output buffered
						// up to here is flushed first, and after that the error path can no longer
						// clear it.
						java.lang.String sURL = "Footer.html";
						JspRuntimeLibrary.include(request, response, sURL, out, true);
					}

					out.write(_jsp_string30);

				} catch (java.lang.Exception ex) {
					// Whatever happens while the page is built, the finally below gives the
					// instance back to its pool under this page's name before the exception moves
					// on.
					throw ex;
				} finally {
					// release RPX instace
					if (rpx != null)
						bnUtil.releaseRPXInstance(rpxPool, rpx, "CSVImport_ReqType_Page.jsp");
				}

			}
			// the session is dead; send the user back to the login page
			else if (
				!isPkgExplorerNonDisplay(request)
					&& !isPopup(request)
					&& !isMenu(request)
					&& !isNotValid(request)) {
				// Control pages get a single space written and are forwarded to Login_Page.jsp on
				// the server side, without the requested page being saved.
				if (isCtl(request)) {
					// output a space before forwarding
					out.write(_jsp_string5);
					pageContext.forward("Login_Page.jsp");
				} else {
					// The requested URI and query are saved in the session under s_sRequestPage
					// with the first showMainFrame=true removed; for
					// /a/X.jsp?showMainFrame=true&id=7 the saved value is /a/X.jsp?&id=7.
					String sPage = request.getRequestURI();
					if (request.getQueryString() != null)
						sPage = new StringBuffer().append(sPage).append("?").append(request.getQueryString()).toString();

					// strip the 'showMainFrame' parameter
					sPage = sPage.replaceFirst("showMainFrame=true", "");

					session.setAttribute("s_sRequestPage", sPage);

					out.write(_jsp_string6);

					out.write(_jsp_string7);

					// The query string goes through escapeJavaScript because it lands inside a
					// single-quoted script string; the script's target becomes Login_Page.jsp
					// followed by a question mark and the escaped query.
					out.print(escapeJavaScript(new StringBuffer().append("?").append(request.getQueryString()).toString()));

					out.write(_jsp_string8);

				}
			} else {
				// Reached for popups, menus, the package explorer page and the URIs isNotValid
				// matches; this script redirects the opener and closes the popup instead of saving
				// the requested page.
				out.write(_jsp_string2);

				out.write(_jsp_string3);

				out.write(_jsp_string4);

			} // end of session status processing
		} catch (java.lang.Throwable t) {
			// A skip-page exception only ends the page early; any other throwable discards the
			// unflushed buffer so no half-written page is sent, then goes to the page context's
			// error handling.
			if (!(t instanceof javax.servlet.jsp.SkipPageException)) {
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (pageContext != null)
					pageContext.handlePageException(t);
			} else {
				if (t instanceof com.ibm.ws.jsp.runtime.WsSkipPageException)
					((com.ibm.ws.jsp.runtime.WsSkipPageException) t).printStackTraceIfTraceEnabled();
			}
		} finally {
			// Runs on every path, including the early returns, so whenever a factory was obtained
			// the page context is handed back to it.
			if (_jspxFactory != null)
				_jspxFactory.releasePageContext(pageContext);
		}
	}
}
