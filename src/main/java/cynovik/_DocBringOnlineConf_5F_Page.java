/*
 * Renders the confirmation page for bringing a document online, after checking the login and
 * setting up shared helper objects. It first requires the session flag s_bLogin. It then creates
 * or reuses beans in application, session and page scope and initializes each in a fixed order:
 * configuration, then resources, then the remaining helpers. Next it takes a pooled RPX instance
 * for the session's project file, opens or reuses the project, and locks the document's file. It
 * asks the web-document layer for a report of new, deleted, modified and renamed requirements, and
 * renders that report as a form posting to DocBringOnlineConf_Ctl.jsp. The error paths after the
 * instance is taken release it through releaseRPXInstance, and the file lock is released in a
 * finally block.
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
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.User;
import com.bravoria.reqpro.rpx._ReqType;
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
import com.bravoria.reqweb.webclasses.ServReq;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;
import com.bravoria.reqweb.webdoc.Application;
import com.bravoria.reqweb.webdoc.FileLock;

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

import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * Page servlet whose whole request handling runs in _jspService; the static fields hold only
 * constant markup and page metadata, so one instance can serve concurrent requests.
 */
public final class _DocBringOnlineConf_5F_Page extends HttpJspBase implements
		JspClassInformation {

	/**
	 * Eight included page paths, each followed by '^'-separated timestamp fields; getDependants
	 * hands this array out so the container can compare them against the included pages.
	 */
	private static java.lang.String[] _jspx_dependants = new String[8];

	private static java.lang.String _jspx_classVersion;

	private static boolean _jspx_isDebugClassFile;

	/**
	 * Returns the static array itself, so a caller that writes into it changes what every later
	 * call sees.
	 */
	public java.lang.String[] getDependants() {
		return _jspx_dependants;
	}

	static {

		_jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";

		_jspx_dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";

		_jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";

		_jspx_dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";

		_jspx_dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";

		_jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";

		_jspx_dependants[6] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";

		_jspx_dependants[7] = "/SvcStyleMain.jsp^1230003543000^Mon Dec 22 22:39:03 EST 2008";

		// Version string reported through getVersionInformation.
		_jspx_classVersion = new String("6.0.2.0");
		_jspx_isDebugClassFile = false;
	}

	public java.lang.String getVersionInformation() {
		return _jspx_classVersion;
	}

	public boolean isDebugClassFile() {
		return _jspx_isDebugClassFile;
	}

	/**
	 * Line break fragment written repeatedly wherever the page template had blank lines between
	 * directives.
	 */
	private static final char newline[] = "\r\n".toCharArray();

	/**
	 * Opening markup for the not-logged-in page shown to popup, menu and similar frames; it is
	 * completed by popupScriptBody and popupScriptTail.
	 */
	private static final char headStartPopup[] = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t"
			.toCharArray();

	/**
	 * Script that sends the opener window's top frame to the login page and closes the popup;
	 * without an opener it navigates this window's top frame instead.
	 */
	private static final char popupScriptBody[] = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->"
			.toCharArray();

	private static final char popupScriptTail[] = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n"
			.toCharArray();

	private static final char space[] = " ".toCharArray();

	/**
	 * Opening markup for the not-logged-in page shown to ordinary pages; the query string is
	 * spliced between loginScriptBody and loginScriptTail.
	 */
	private static final char loginHeadStart[] = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
			.toCharArray();

	/**
	 * Ends inside a single-quoted JavaScript URL, so whatever is printed next becomes part of that
	 * string until loginScriptTail supplies the closing quote.
	 */
	private static final char loginScriptBody[] = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp"
			.toCharArray();

	private static final char loginScriptTail[] = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
			.toCharArray();

	private static final char static_1[] = "\r\n\r\n".toCharArray();

	private static final char static_2[] = "\r\n\t\t\r\n".toCharArray();

	private static final char static_3[] = " \r\n".toCharArray();

	/**
	 * Start of the logged-in page's HTML head; static_24 through static_27 add the charset meta
	 * tag and the stylesheet link.
	 */
	private static final char static_23[] = "\r\n<html>\r\n\t<head>\r\n\t\t".toCharArray();

	private static final char static_24[] = "<!-- Meta header which sets the character encoding for browser -->"
			.toCharArray();

	private static final char static_25[] = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">"
			.toCharArray();

	private static final char static_26[] = "\r\n\t\t".toCharArray();

	private static final char static_27[] = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n"
			.toCharArray();

	/**
	 * Opens the form that posts to the control page; the frame name printed next fills the open
	 * target attribute.
	 */
	private static final char static_28[] = "\r\n\t</head>\r\n\t<body>\r\n\t\t<center>\r\n\t\t\t<form name=\"DocBringOnlineConf_Ctl\" id=\"DocBringOnlineConf_Ctl\" action=\"DocBringOnlineConf_Ctl.jsp\" target=\""
			.toCharArray();

	private static final char static_29[] = "\" method=\"post\">\r\n\t\t\t\t".toCharArray();

	private static final char static_30[] = "\r\n\t\t\t\t<table width=\"95%\" border=\"0\">\r\n\t\t\t\t\t<tr><td align=\"left\" valign=\"top\" colspan=\"3\"><font class=\"SectionHeading\">"
			.toCharArray();

	private static final char static_31[] = "</font></td></tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\""
			.toCharArray();

	/**
	 * Widths of the three table columns: a spacer, a label and a value column, totalling 98
	 * percent.
	 */
	private static final java.lang.String pc_sColWidth1 = "3%";

	private static final char static_32[] = "\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\""
			.toCharArray();

	private static final java.lang.String pc_sColWidth2 = "15%";

	private static final char static_33[] = "\" align=\"left\" valign=\"top\"><font class=\"Label\">"
			.toCharArray();

	private static final char static_34[] = "</font></td>\r\n\t\t\t\t\t\t<td width=\""
			.toCharArray();

	private static final java.lang.String pc_sColWidth3 = "80%";

	private static final char static_35[] = "\" align=\"left\" valign=\"top\">".toCharArray();

	private static final char static_36[] = "</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\""
			.toCharArray();

	private static final char static_37[] = "</font></td>\r\n\t\t\t\t\t\t<td nowrap width=\""
			.toCharArray();

	private static final char static_38[] = "</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr><td colspan=\"3\">&nbsp;</td></tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"3\"><font class=\"SectionHeading\">"
			.toCharArray();

	private static final char static_39[] = "</font></td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t"
			.toCharArray();

	private static final char static_40[] = "\r\n\t\t\t\t\t<tr><td colspan=\"3\">&nbsp;</td></tr>\r\n\t\t\t\t\t<tr><td align=\"left\" valign=\"top\" colspan=\"3\"><font class=\"SectionHeading\">"
			.toCharArray();

	private static final char static_41[] = "</font></td></tr>\r\n\t\t\t\t\t".toCharArray();

	private static final char static_42[] = "\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\""
			.toCharArray();

	private static final char static_43[] = "\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td colspan=\"2\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t\t"
			.toCharArray();

	private static final char static_44[] = "\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t".toCharArray();

	private static final char static_45[] = "\r\n\t\t\t\t\t".toCharArray();

	/**
	 * Row with a two-column spacer followed by a cell whose width is printed next; it is used for
	 * notes and radio buttons under a section.
	 */
	private static final char static_46[] = "\r\n\t\t\t\t\t<tr><td colspan=\"3\">&nbsp;</td></tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td colspan=\"2\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\""
			.toCharArray();

	private static final char static_47[] = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t\t".toCharArray();

	private static final char static_48[] = "\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr><td colspan=\"3\">&nbsp;</td></tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td colspan=\"2\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\""
			.toCharArray();

	private static final char static_49[] = "\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td colspan=\"2\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\""
			.toCharArray();

	private static final char static_50[] = "\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td colspan=\"2\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\""
			.toCharArray();

	private static final char static_51[] = "\r\n\t\t\t\t\t\t\t".toCharArray();

	/**
	 * Closes the table, the form and the centered block, leaving the body open for the footer
	 * include.
	 */
	private static final char static_52[] = "\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t</table>\r\n\t\t\t</form>\r\n\t\t</center>\r\n\t\t"
			.toCharArray();

	private static final char static_53[] = "\r\n\t</body>\r\n</html>\r\n".toCharArray();

	private static org.apache.jasper.runtime.ProtectedFunctionMapper _jspx_fnmap = null;

	/**
	 * Matches by substring anywhere in the URI, so "/web/ReqBrowser_Page.jsp" counts as a popup
	 * because it contains "Browser".
	 */
	private static boolean isPopup(HttpServletRequest request) {
		String sRequestURI = request.getRequestURI();
		return sRequestURI.indexOf("Browser") != -1 || sRequestURI.indexOf("Popup") != -1
				|| sRequestURI.indexOf("ReqCreateFromAM_Ctl") != -1
				|| sRequestURI.indexOf("ReqTabbedProp_Ctl") != -1
				|| sRequestURI.indexOf("CQIntHandler_Ctl") != -1;
	}

	private static boolean isMenu(HttpServletRequest request) {
		return request.getRequestURI().indexOf("_Menu.jsp") != -1;
	}

	/**
	 * True for control pages, which are forwarded to the login page on the server instead of being
	 * sent a redirect script.
	 */
	private static boolean isCtl(HttpServletRequest request) {
		return request.getRequestURI().indexOf("_Ctl.jsp") != -1;
	}

	private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
		return request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1;
	}

	/**
	 * True for the main frame, or when the query string contains "Export"; the null check keeps a
	 * request without a query from throwing.
	 */
	private static boolean isNotValid(HttpServletRequest request) {
		return request.getRequestURI().indexOf("MainFrame.jsp") != -1
				|| request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1;
	}

	/**
	 * Delegates to the session-scoped ServGetParams, so it can be called only after that bean has
	 * been stored in the session.
	 */
	private static String getParameter(PageContext pageContext, String sName) {
		return ((ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE))
				.getParameter(pageContext, sName);
	}

	private static String[] getParameterValues(PageContext pageContext, String sName) {
		return ((ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE))
				.getParameterValues(pageContext, sName);
	}

	/**
	 * Builds one table row with a spacer cell and a two-column cell holding a colored label
	 * followed by the text; both values are inserted as given, and the caller encodes the text.
	 */
	private static String getHTMLDisplayUpdatedReq(String sReqLabel, String sReqText) {
		StringBuffer sbHTML = new StringBuffer();
		sbHTML.append("<tr><td width=\"");
		sbHTML.append(pc_sColWidth1);
		sbHTML.append("\" align=\"left\" valign=\"top\">&nbsp;</td>");
		sbHTML.append("<td colspan=\"2\" align=\"left\" valign=\"top\">");
		sbHTML.append("<font face=\"Verdana, Arial, Helvetica, sans-serif\" point-size=\"10\" color=\"#336699\">");
		sbHTML.append(sReqLabel);
		sbHTML.append("</font>&nbsp;");
		sbHTML.append(sReqText);
		sbHTML.append("</td></tr>");
		return sbHTML.toString();
	}

	/**
	 * Builds the placeholder row shown when a section has no entries; the resource text is wrapped
	 * in escaped angle brackets. It needs g_bnResource to be in application scope already.
	 */
	private static String getHTMLNoneChangedRow(PageContext pageContext) {
		BeanResource g_bnResource = (BeanResource) pageContext.getAttribute("g_bnResource",
				PageContext.APPLICATION_SCOPE);
		StringBuffer sbHTML = new StringBuffer();
		sbHTML.append("<tr><td width=\"");
		sbHTML.append(pc_sColWidth1);
		sbHTML.append("\" align=\"left\" valign=\"top\">&nbsp;</td>");
		sbHTML.append("<td colspan=\"2\" align=\"left\" valign=\"top\">");
		sbHTML.append("&lt;");
		sbHTML.append(g_bnResource.resStr(96307));
		sbHTML.append("&gt;</td></tr>");
		return sbHTML.toString();
	}

	// Escapes a value for use inside a single-quoted JavaScript string literal.
	private static String escapeJsString(String sValue) {
		StringBuffer sbEscaped = new StringBuffer();
		for (int i = 0; i < sValue.length(); i++) {
			char c = sValue.charAt(i);
			switch (c) {
			case '\\':
				sbEscaped.append("\\\\");
				break;
			case '\'':
				sbEscaped.append("\\'");
				break;
			case '"':
				sbEscaped.append("\\\"");
				break;
			case '<':
				sbEscaped.append("\\x3c");
				break;
			case '>':
				sbEscaped.append("\\x3e");
				break;
			case '\r':
				sbEscaped.append("\\r");
				break;
			case '\n':
				sbEscaped.append("\\n");
				break;
			default:
				sbEscaped.append(c);
			}
		}
		return sbEscaped.toString();
	}

	/**
	 * Handles every request. The outer try routes any failure to the page error handler, and the
	 * finally block always returns the page context to the factory.
	 */
	public void _jspService(HttpServletRequest request,
			HttpServletResponse response) throws java.io.IOException,
			ServletException {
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

			pageContext = _jspxFactory.getPageContext(this, request, response,
					null, true, 8192, true);

			application = pageContext.getServletContext();
			pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			// Overrides the earlier content type so the response declares UTF-8. The request
			// encoding is set before any parameter is read, so those reads are decoded as UTF-8.
			response.setContentType("text/html;charset=UTF-8");
			request.setCharacterEncoding("UTF-8");


			// User agents containing "MSIE" get NO-CACHE and all others get NO-STORE; a missing
			// header takes the NO-STORE branch.
			String sUserAgent = request.getHeader("USER-AGENT");
			if (sUserAgent != null && sUserAgent.indexOf("MSIE") != -1)
				response.setHeader("CACHE-CONTROL", "NO-CACHE");
			else
				response.setHeader("CACHE-CONTROL", "NO-STORE");


			out.write(newline);
			out.write(newline);
			out.write(newline);

			// A missing attribute and a false value are both treated as not logged in.
			Boolean bLogin = (Boolean) session.getAttribute("s_bLogin");

			if (bLogin == null || !bLogin.booleanValue()) {
				// Popup, menu, package-explorer, main-frame and export requests get the script
				// page that moves the opener or the top frame to the login page.
				if (isPkgExplorerNonDisplay(request)
						|| isPopup(request) || isMenu(request) || isNotValid(request))

				{

					out.write(headStartPopup);
					out.write(popupScriptBody);
					out.write(popupScriptTail);
					return;
				}

				// The space is written to the buffer before the server-side forward to the login
				// page.
				if (isCtl(request)) {

					out.write(space);
					pageContext.forward("Login_Page.jsp");
					return;
				} else {
					// Stores the requested URI and query with the first "showMainFrame=true"
					// removed. For example, "/w/Doc_Page.jsp?showMainFrame=true&DocKey=5" is
					// stored as "/w/Doc_Page.jsp?&DocKey=5".
					String sRequestPage = request.getRequestURI();

					if (request.getQueryString() != null) {
						sRequestPage = sRequestPage + "?"
								+ request.getQueryString();
					}
					session.setAttribute("s_sRequestPage", sRequestPage
							.replaceFirst("showMainFrame=true", ""));

					out.write(loginHeadStart);
					out.write(loginScriptBody);
					// Appends "?" and the escaped query to the login URL inside the script; string
					// concatenation turns a missing query into "?null".
					out.print(escapeJsString("?" + request.getQueryString()));
					out.write(loginScriptTail);
					return;
				}
			}

			else {


				out.write(static_1);
				out.write(newline);
				out.write(newline);
				out.write(newline);
				out.write(newline);
				out.write(newline);
				out.write(newline);
				out.write(newline);
				out.write(newline);
				out.write(newline);
				out.write(newline);
				out.write(newline);
				out.write(newline);
				out.write(newline);
				out.write(newline);
				out.write(static_1);
				out.write(newline);

				// Application-scope beans are looked up and created while holding the servlet
				// context's lock, so concurrent first requests end up sharing a single instance.
				BeanApplication g_bnApplication= null;
				javax.servlet.ServletContext g_bnApplication_sc= pageContext.getServletContext();
				synchronized(g_bnApplication_sc){
					g_bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication",PageContext.APPLICATION_SCOPE);
					if(g_bnApplication  == null){
						g_bnApplication = new BeanApplication();
						pageContext.setAttribute("g_bnApplication", g_bnApplication,PageContext.APPLICATION_SCOPE);
					}
				}


				out.write(newline);

				BeanResource g_bnResource= null;
				javax.servlet.ServletContext g_bnResource_sc= pageContext.getServletContext();
				synchronized(g_bnResource_sc){
					g_bnResource = (BeanResource)pageContext.getAttribute("g_bnResource",PageContext.APPLICATION_SCOPE);
					if(g_bnResource  == null){
						g_bnResource = new BeanResource();
						pageContext.setAttribute("g_bnResource", g_bnResource,PageContext.APPLICATION_SCOPE);
					}
				}


				out.write(newline);

				BeanTrace p_bnTrace= null;
					// Page-scope beans are locked on the page context and session-scope beans on
					// the session, using the same create-if-absent pattern.
					synchronized(pageContext){
					p_bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace",PageContext.PAGE_SCOPE);
					if(p_bnTrace  == null){
						p_bnTrace = new BeanTrace();
						pageContext.setAttribute("p_bnTrace", p_bnTrace,PageContext.PAGE_SCOPE);
					}
				}


				out.write(newline);

				BeanHTMLUtils s_bnHTMLUtils= null;
					synchronized(session){
					s_bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils",PageContext.SESSION_SCOPE);
					if(s_bnHTMLUtils  == null){
						s_bnHTMLUtils = new BeanHTMLUtils();
						pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils,PageContext.SESSION_SCOPE);
					}
				}


				out.write(newline);

				ServRedir p_svRedir= null;
					synchronized(pageContext){
					p_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);
					if(p_svRedir  == null){
						p_svRedir = new ServRedir();
						pageContext.setAttribute("p_svRedir", p_svRedir,PageContext.PAGE_SCOPE);
					}
				}


				out.write(newline);

				ServRefresh s_svRefresh= null;
					synchronized(session){
					s_svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh",PageContext.SESSION_SCOPE);
					if(s_svRefresh  == null){
						s_svRefresh = new ServRefresh();
						pageContext.setAttribute("s_svRefresh", s_svRefresh,PageContext.SESSION_SCOPE);
					}
				}


				out.write(newline);

				ServSession s_svSession= null;
					synchronized(session){
					s_svSession = (ServSession)pageContext.getAttribute("s_svSession",PageContext.SESSION_SCOPE);
					if(s_svSession  == null){
						s_svSession = new ServSession();
						pageContext.setAttribute("s_svSession", s_svSession,PageContext.SESSION_SCOPE);
					}
				}


				out.write(newline);

				ServGetParams s_svGetParams= null;
					synchronized(session){
					s_svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE);
					if(s_svGetParams  == null){
						s_svGetParams = new ServGetParams();
						pageContext.setAttribute("s_svGetParams", s_svGetParams,PageContext.SESSION_SCOPE);
					}
				}


				out.write(newline);

				ServTabbedReqProps s_svTabbedReqProps= null;
					synchronized(pageContext){
					s_svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps",PageContext.PAGE_SCOPE);
					if(s_svTabbedReqProps  == null){
						s_svTabbedReqProps = new ServTabbedReqProps();
						pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps,PageContext.PAGE_SCOPE);
					}
				}


				out.write(newline);

				ServLocation p_svLocation= null;
					synchronized(pageContext){
					p_svLocation = (ServLocation)pageContext.getAttribute("p_svLocation",PageContext.PAGE_SCOPE);
					if(p_svLocation  == null){
						p_svLocation = new ServLocation();
						pageContext.setAttribute("p_svLocation", p_svLocation,PageContext.PAGE_SCOPE);
					}
				}


				out.write(newline);

				BeanMainFrame s_bnMainFrame= null;
					synchronized(session){
					s_bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame",PageContext.SESSION_SCOPE);
					if(s_bnMainFrame  == null){
						s_bnMainFrame = new BeanMainFrame();
						pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame,PageContext.SESSION_SCOPE);
					}
				}


				out.write(static_1);
				out.write(newline);
				out.write(static_2);
				out.write(newline);
				out.write(newline);
				out.write(newline);
				out.write(newline);
				out.write(newline);
				out.write(newline);
				out.write(newline);
				out.write(static_3);
				out.write(newline);
				out.write(static_1);
				out.write(newline);
				out.write(newline);
				out.write(newline);

				BeanHelp g_bnHelp= null;
				javax.servlet.ServletContext g_bnHelp_sc= pageContext.getServletContext();
				synchronized(g_bnHelp_sc){
					g_bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp",PageContext.APPLICATION_SCOPE);
					if(g_bnHelp  == null){
						g_bnHelp = new BeanHelp();
						pageContext.setAttribute("g_bnHelp", g_bnHelp,PageContext.APPLICATION_SCOPE);
					}
				}


				out.write(newline);

		// Help can initialize only from an initialized resource bean. Resources are initialized
		// further down, so on the very first request help stays uninitialized and the next check
		// traces that.
		if( g_bnHelp.getInitialized() == false) {
			g_bnHelp.initialize(g_bnResource);
		}

		if( g_bnHelp.getInitialized() == false) {p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");}

		g_bnHelp.setServletContext(application);
		g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());


				out.write(static_1);
				out.write(newline);


s_bnHTMLUtils.setServletContext(application);
s_bnHTMLUtils.setSession(session);

p_bnTrace.setServletContext(application);
p_bnTrace.setSession(session);

s_bnMainFrame.setServletContext(application);
s_bnMainFrame.setSession(session);

// The "log" flag is cached per session. It is read from the session first, otherwise from the
// request parameter, and the result is stored back. Storing null leaves the flag unset, so the
// parameter is read again on the next request.
String sLog = (String)session.getAttribute("log");
if(sLog == null) {
	sLog = getParameter(pageContext, "log");
	session.setAttribute("log", sLog);
}
if(sLog != null) {
	try {
		// Any positive integer enables traces, so "log=2" turns them on and "log=0" turns them
		// off. A non-numeric value is ignored and leaves the trace setting unchanged.
		p_bnTrace.setShowTraces(0 < Integer.parseInt(sLog));
	} catch(Exception e) {
	}
}

// Copies the single trace switch into every helper so that they all trace, or all stay silent,
// together.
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




// Objects that survive between requests are initialized once; later requests only rebind them to
// the current page context, because that context belongs to one request.
if( p_svRedir.getInitialized() == false) {
	p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");

	p_svRedir.initialize(pageContext);

} else {
	p_svRedir.setPageContext(pageContext);

	p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
}

// Accumulated traces are written into the page after each setup stage.
out.print(p_bnTrace.outputTraces());
out.print(p_svRedir.outputTraces());


if( g_bnApplication.getInitialized() == false) {
	p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");


	// Builds the configuration path from the web root. "/srv/app" gets a separator added, giving
	// "/srv/app/WEB-INF/classes/config.txt".
	String sRealPath = pageContext.getServletContext().getRealPath("/");
	if(sRealPath.endsWith(File.separator) == false) {
		sRealPath = sRealPath + File.separator;
	}
	String sConfigFile = sRealPath + "WEB-INF" +File.separator+ "classes" +File.separator+ "config.txt";
	p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigFile);

	File bnFile = new File(sConfigFile);
	// If the file is missing or unreadable, the page shows an error that leads to the login page
	// and stops before any bean depends on the configuration.
	if (!bnFile.exists() || !bnFile.canRead()) {
		p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFile);
		p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigFile, "Login_Page.jsp");
		out.print(p_bnTrace.outputTraces());
		out.print(p_svRedir.outputTraces());
		return;
	}
	// An initialization failure is only traced, so the page continues and may fail later on
	// configuration values that were never set.
	try{
		g_bnApplication.setServletContext(application);
		g_bnApplication.initialize(sConfigFile);
		g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
		p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
	} catch(Exception e) {
		g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
	}
}

out.print(p_bnTrace.outputTraces());
out.print(g_bnApplication.outputTraces());

if( g_bnResource.getInitialized() == false) {
	p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");

	try{
		g_bnResource.setServletContext(application);
		// The resource locale comes from the application's configured language and country, which
		// is why resources must be initialized after the application bean.
		g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(),g_bnApplication.getLocaleCountry()));
	} catch(Exception e) {
		g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
	}

}

out.print(p_bnTrace.outputTraces());
out.print(g_bnResource.outputTraces());


if( s_svRefresh.getInitialized() == false) {
	p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");

	s_svRefresh.initialize(pageContext);
} else {
	s_svRefresh.setPageContext(pageContext);
	p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
}

out.print(p_bnTrace.outputTraces());
out.print(s_svRefresh.outputTraces());


if( s_svSession.getInitialized() == false) {
	p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
	s_svSession.initialize(pageContext);
} else {
	s_svSession.setPageContext(pageContext);
	p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
}

out.print(p_bnTrace.outputTraces());
out.print(s_svSession.outputTraces());

if( s_bnHTMLUtils.getInitialized() == false) {

	p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");

	s_bnHTMLUtils.setServletContext(application);
	s_bnHTMLUtils.setSession(session);

	s_bnHTMLUtils.initialize();
}

out.print(p_bnTrace.outputTraces());
out.print(s_bnHTMLUtils.outputTraces());


if( p_svLocation.getInitialized() == false) p_svLocation.initialize(pageContext);
else p_svLocation.setPageContext(pageContext);

if( s_svGetParams.getInitialized() == false) s_svGetParams.initialize(pageContext);
else s_svGetParams.setPageContext(pageContext);

if( s_svTabbedReqProps.getInitialized() == false) s_svTabbedReqProps.initialize(pageContext);
else s_svTabbedReqProps.setPageContext(pageContext);

// On first use the main frame bean is only initialized; on later requests it processes the content
// frame from this request together with the help bean.
if( s_bnMainFrame.getInitialized() == false) s_bnMainFrame.initialize();
else s_bnMainFrame.processContentFrame(request, g_bnHelp);


out.print(p_bnTrace.outputTraces());
out.print(p_svLocation.outputTraces());



				out.write(newline);
				out.write(newline);
				out.write(newline);
				out.write(newline);
				out.write(newline);
				out.write(newline);
				out.write(newline);
				out.write(newline);
				out.write(newline);
				out.write(newline);
				out.write(newline);
				out.write(newline);
				out.write(newline);
				out.write(newline);
				out.write(newline);
				out.write(newline);
				out.write(newline);
				out.write(newline);
				out.write(newline);
				out.write(newline);
				out.write(newline);
				out.write(newline);
				out.write(newline);
				out.write(static_1);
				out.write(newline);

				RPXPoolManager s_bnRPXPoolMgr= null;
				javax.servlet.ServletContext s_bnRPXPoolMgr_sc= pageContext.getServletContext();
				synchronized(s_bnRPXPoolMgr_sc){
					s_bnRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr",PageContext.APPLICATION_SCOPE);
					if(s_bnRPXPoolMgr  == null){
						s_bnRPXPoolMgr = new RPXPoolManager();
						pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr,PageContext.APPLICATION_SCOPE);
					}
				}


				out.write(newline);

				ServProject s_svProj= null;
					synchronized(session){
					s_svProj = (ServProject)pageContext.getAttribute("s_svProj",PageContext.SESSION_SCOPE);
					if(s_svProj  == null){
						s_svProj = new ServProject();
						pageContext.setAttribute("s_svProj", s_svProj,PageContext.SESSION_SCOPE);
					}
				}


				out.write(newline);

				ServUser s_svUser= null;
					synchronized(session){
					s_svUser = (ServUser)pageContext.getAttribute("s_svUser",PageContext.SESSION_SCOPE);
					if(s_svUser  == null){
						s_svUser = new ServUser();
						pageContext.setAttribute("s_svUser", s_svUser,PageContext.SESSION_SCOPE);
					}
				}


				out.write(newline);

				ServPkgExplorer s_svPkgExplorer= null;
					synchronized(session){
					s_svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer",PageContext.SESSION_SCOPE);
					if(s_svPkgExplorer  == null){
						s_svPkgExplorer = new ServPkgExplorer();
						pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer,PageContext.SESSION_SCOPE);
					}
				}


				out.write(static_1);

g_bnApplication.getRPXUserID().trim();
g_bnApplication.getRPXDomain().trim();
g_bnApplication.getRPXServerName().trim();
g_bnApplication.getRPXPassword().trim();

s_svProj.setShowTraces(p_bnTrace.getShowTraces());
s_svUser.setShowTraces(p_bnTrace.getShowTraces());
s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

// Defaults to "1". Only "1" or "2" is accepted; any other value, or an exception while reading it,
// shows an error built from two resource strings and stops the page.
String sInstallType = "1";

try {
	sInstallType = g_bnApplication.getRPXInstallType().trim();
	p_bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
	if (!sInstallType.equals("1") && !sInstallType.equals("2")) {
		throw new IllegalStateException();
	}
} catch (Exception e) {
p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "");
out.print(p_svRedir.outputTraces());
out.print(p_bnTrace.outputTraces());

	return;

}

out.print(p_bnTrace.outputTraces());




// Index 0 is the project, 1 the user and 2 the package explorer, matching the numbers in the
// traces. Each one is initialized or rebound in turn, and the page halts at the first one that is
// still uninitialized afterwards.
ServReqWebServlet[] arServlets = {s_svProj, s_svUser, s_svPkgExplorer};

for( int i = 0; i < arServlets.length; ++i) {
	ServReqWebServlet svServlet = arServlets[i];

	if( svServlet.getInitialized() == false) {
		p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");

		svServlet.initialize(pageContext);
	} else {
		svServlet.setPageContext(pageContext);
		p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
	}

	out.print(p_bnTrace.outputTraces());
	out.print(svServlet.outputTraces());

	if( svServlet.getInitialized() == false) {
		p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
		return;
	}
}


				out.write(newline);
				out.write(newline);
				out.write(newline);
				out.write(newline);
				out.write(newline);

BeanUpload p_bnUpload= null;
	synchronized(pageContext){
	p_bnUpload = (BeanUpload)pageContext.getAttribute("p_bnUpload",PageContext.PAGE_SCOPE);
	if(p_bnUpload  == null){
		p_bnUpload = new BeanUpload();
		pageContext.setAttribute("p_bnUpload", p_bnUpload,PageContext.PAGE_SCOPE);
	}
}

				out.write(newline);

ServDoc s_svDoc= null;
	synchronized(session){
	s_svDoc = (ServDoc)pageContext.getAttribute("s_svDoc",PageContext.SESSION_SCOPE);
	if(s_svDoc  == null){
		s_svDoc = new ServDoc();
		pageContext.setAttribute("s_svDoc", s_svDoc,PageContext.SESSION_SCOPE);
	}
}

				out.write(newline);

ServReq s_svReq= null;
	synchronized(session){
	s_svReq = (ServReq)pageContext.getAttribute("s_svReq",PageContext.SESSION_SCOPE);
	if(s_svReq  == null){
		s_svReq = new ServReq();
		pageContext.setAttribute("s_svReq", s_svReq,PageContext.SESSION_SCOPE);
	}
}

				out.write(newline);

BeanUtil p_bnUtil= null;
	synchronized(pageContext){
	p_bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil",PageContext.PAGE_SCOPE);
	if(p_bnUtil  == null){
		p_bnUtil = new BeanUtil();
		pageContext.setAttribute("p_bnUtil", p_bnUtil,PageContext.PAGE_SCOPE);
	}
}


				out.write(static_1);
				out.write(static_1);


	// The pool is chosen by the session's project file path. The instance is checked out under
	// this page's name, and every releaseRPXInstance call passes the same name.
	RPXPool oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePath());
	RPXInstance oRPXInstance = oRPXPool.getRPX("DocBringOnlineConf_Page.jsp");



	Project proj = null;
	// An instance that already has a project open is reused after its login user is checked and
	// changed if needed. Otherwise the project is opened with the host ID, the session credentials
	// and the relation option. Any failure gives the instance back to the pool before rethrowing.
	try {
	proj = oRPXInstance.getProject();
	if (proj != null) {
		s_svProj.readProjInfo(oRPXInstance);
		s_svProj.checkNchangeLoginUser(s_svSession.getUserID(),s_svSession.getUserPWD());
		s_svSession.setProjGUID(proj.getGUID());
	}
	else
	{
		proj = oRPXInstance.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext),s_svSession.getUserID(), s_svSession.getUserPWD(), s_svProj.getEnumRelProjOptionAsSpecified());
		s_svProj.readProjInfo(oRPXInstance);
		s_svSession.setProjGUID(proj.getGUID());
	}
	} catch (Exception e) {
		p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "DocBringOnlineConf_Page.jsp");
		throw e;
	}


	  // Publishes the pool and instance in page scope so code using the page context can reach
	  // them.
	  synchronized(pageContext){
	  	pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
	  	pageContext.setAttribute("oRPXInstance", oRPXInstance, PageContext.PAGE_SCOPE);
	  }

	oRPXInstance.getBeanRPX();


				out.write(static_1);

// From here on, any exception that escapes is caught at the end of this block, which releases the
// instance if it is still held and rethrows.
try{

				out.write(static_1);

	s_svReq.setShowTraces(p_bnTrace.getShowTraces());
	s_svDoc.setShowTraces(p_bnTrace.getShowTraces());

	if (s_svReq.getInitialized() == false) {
		p_bnTrace.trace("SvcRPXObjects: servlet s_svReqis not initialized");

		s_svReq.initialize(pageContext);
	} else {
		s_svReq.setPageContext(pageContext);
		p_bnTrace.trace("SvcRPXObjects: servlet s_svReq is initialized; reset page context");
	}

	out.print(p_bnTrace.outputTraces());
	out.print(s_svReq.outputTraces());

	if (s_svDoc.getInitialized() == false) {
		p_bnTrace.trace("SvcRPXObjects: servlet s_svDocis not initialized");

		s_svDoc.initialize(pageContext);
	} else {
		s_svDoc.setPageContext(pageContext);
		p_bnTrace.trace("SvcRPXObjects: servlet s_svDoc is initialized; reset page context");
	}

	out.print(p_bnTrace.outputTraces());
	out.print(s_svDoc.outputTraces());


				out.write(static_1);


p_bnUpload.setServletContext(application);
p_bnUpload.setSession(session);
p_bnUpload.setShowTraces( p_bnTrace.getShowTraces());
String  sDocName   = null;
String  sVersUserName = null;
String  sVersDate = null;
String  sDefRequirementType = "";
boolean  bParentsDeleted=false;
int docKey;
Document originalDoc = null;
// The document being brought online comes from the session. Failure paths restore it with
// revertGetBringOnlineReport or setOriginalDocToReadWrite(..., true).
originalDoc = s_svDoc.getSessionDocument(pageContext);
int iDocKey = -999;
try {
	// DocKey must parse as an int. A missing or non-numeric value releases the instance, reverts
	// the document and shows an error that leads to the main frame's home page.
	String sDocKey = getParameter(pageContext, "DocKey");
	docKey = Integer.parseInt(sDocKey);
} catch (Exception e) {
	p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance,"DocBringOnlineConf_Page.jsp");

	p_bnTrace.trace("DocBringOnlineConf_Page: Trying to unlock the original doc that was locked in DocBringOnline_Ctl method of webdoc");
	p_bnTrace.outputTraces();
	s_svDoc.revertGetBringOnlineReport(pageContext,originalDoc);

	p_svRedir.trace("DocBringOnlineConf_Page: could not parse document key: " + e);
	p_svRedir.showError(g_bnResource.resStr(71000) + e, s_bnMainFrame.getHomePageURL());
	p_svRedir.outputTraces();

	return;
}

// When the permission check fails, the instance is released and the page ends without writing any
// markup of its own.
if (s_svDoc.verifyBringOnlinePermissions(pageContext, originalDoc, false) != true){
	p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance,"DocBringOnlineConf_Page.jsp");
	return;
}

// Return URL for the error pages that follow, built from the parsed key, for example "DocKey=42".
String sRetURL = s_bnMainFrame.getDocURL(1, "DocKey="+ docKey);

Application webDoc = oRPXInstance.getBeanRPX().getSOPI().getWebDoc();
p_bnTrace.trace("DocBringOnlineConf_Page: Trying to set the original doc to write mode");
p_bnTrace.outputTraces();
try{
	// Makes the document writable (the flag is false) before its file is locked; if this fails,
	// nothing has been locked yet, so only the instance needs releasing.
	s_svDoc.setOriginalDocToReadWrite(pageContext, originalDoc, false);
}
catch(Exception e){
	p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance,"DocBringOnlineConf_Page.jsp");
	p_svRedir.showError(""
						+ g_bnResource.resStr(96300)
						+ e.getMessage(),
						sRetURL);
	return;
}

p_bnTrace.trace("DocBringOnlineConf_Page: Trying to lock the original file");
p_bnTrace.outputTraces();

FileLock orgFileLock = null;
Object[] arrNewReqText;
Object[] arrModReqTag;
Object[] arrModReqText;
Object[] arrNameModReqTag;
Object[] arrNameModReqName;
Object[] arrDelReqTag;
int modCount;
int delCount;
// Locks the document's file and clears the report arrays and counts. If locking fails, the lock is
// released if one was made, the document is set back with the true flag, and the instance is
// released.
try{
	orgFileLock = new FileLock();
	orgFileLock.CreateLock(originalDoc.getFullPath());

	arrModReqTag = null;
	arrModReqText = null;
	arrNameModReqTag = null;
	arrNameModReqName = null;
	arrDelReqTag = null;
	arrNewReqText = null;
	delCount = 0;
	modCount = 0;
}
catch(Exception e){
	try{
		if(orgFileLock != null){
			orgFileLock.release();
			orgFileLock = null;
		}
		s_svDoc.setOriginalDocToReadWrite(pageContext, originalDoc, true);
	}catch(Exception e1){
		p_bnTrace.trace("DocBringOnlineConf_Page: Exception occured while setting the document back to read only" + e1);
		p_bnTrace.outputTraces();
	}
	p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance,"DocBringOnlineConf_Page.jsp");
	p_bnTrace.trace("DocBringOnlineConf_Page: Couldn't lock the original file");
	p_svRedir.showError(e.getMessage() + "<br>" + g_bnResource.resStr(96301), sRetURL);
	return;
}

try{
	try{
		// The report is written under the temporary offline directory. For example, directory
		// "/tmp/off/" and document "Spec" with extension "doc" give "/tmp/off/upload/Spec.doc".
		String sTempPath = s_svDoc.getTempOfflineDir(pageContext);
		sTempPath = sTempPath + "upload"+File.separator+originalDoc.getFilename()+"."+originalDoc.getFileExtension();
		try{
			// Generating the report fills the web-document layer's lists that are read next. Tags
			// and texts share indices, as do renamed tags and their names.
			webDoc.getBringOnlineReport(originalDoc, sTempPath);
			p_bnTrace.trace("DocBringOnlineConf_Page: trying to get the ReqsMod dictionary");

			arrModReqTag = webDoc.GetModReqTags();
			arrModReqText = webDoc.GetModReqTexts();

			arrNameModReqTag = webDoc.GetNameModReqTags();
			arrNameModReqName = webDoc.GetNameModReqNames();
			arrNewReqText = webDoc.GetNewReqTexts();

			modCount = arrModReqTag.length;
			if(arrModReqTag != null){
				p_bnTrace.trace("DocBringOnlineConf_Page: And its count is " + modCount);
				p_bnTrace.outputTraces();
			}
			arrDelReqTag = webDoc.GetDelReqTags();
			delCount = arrDelReqTag.length;
			if(arrDelReqTag != null){
				p_bnTrace.trace("DocBringOnlineConf_Page: And its count is " + delCount);
				p_bnTrace.outputTraces();
			}
			bParentsDeleted = webDoc.IsParentReqsDeleted();

			p_bnTrace.trace("DocBringOnlineConf_Page: Trying to get the document information");
			p_bnTrace.outputTraces();

			sDocName = originalDoc.getName();
			// The version user is printed as returned by getHTMLUserLink, while the name and date
			// are HTML-encoded at render time.
			sVersUserName = s_svUser.getHTMLUserLink(pageContext, new User(originalDoc.getVersionUser()));

			sVersDate = originalDoc.getVersionDateTime();
			// The default requirement prefix of the document type stays empty when the project has
			// no matching type; it is used later to label new requirements.
			_ReqType objReqType = proj.getReqType(new Integer(originalDoc.getDocType().getDefReqTypeKey()), 1);
			if(objReqType != null) {
				sDefRequirementType = objReqType.getReqPrefix();
			}
			// Saves the report data from the web-document layer into the session, so it outlives
			// this request.
			s_svDoc.saveBringOnlineDataInSession(webDoc);
		}
		catch(Exception e){
			// On failure, the report data is discarded with errors ignored, the instance is
			// released and set to null, the document is reverted and an error is shown. Setting
			// the instance to null keeps the outer catch from reverting it a second time.
			try{
				webDoc.releaseGetBringOnlineReportData();
			}catch(Exception e1){
			}
			e.printStackTrace();
			p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance,"DocBringOnlineConf_Page.jsp");
			oRPXInstance = null;
			p_bnTrace.trace("DocBringOnlineConf_Page: Trying to revert the original doc to its original state");
			p_bnTrace.outputTraces();
			s_svDoc.revertGetBringOnlineReport(pageContext, originalDoc);
			p_bnTrace.trace("DocBringOnlineConf_Page: Exception occured while getting the bring online report " + e);
			p_bnTrace.outputTraces();
			p_svRedir.showError(e.getMessage(), sRetURL);
			return;
		}
		// The document is also reverted on success; the report data saved in the session is what
		// remains for the next step.
		p_bnTrace.trace("DocBringOnlineConf_Page: Trying to revert the original doc to its original state");
		p_bnTrace.outputTraces();
		s_svDoc.revertGetBringOnlineReport(pageContext, originalDoc);
	}
	catch(Exception e){
		p_bnTrace.trace("DocBringOnlineConf_Page: Exception occured in BringOnlineConf_Page.jsp" + e);
		p_bnTrace.outputTraces();
		// Reverts only when the inner catch has not already done so; any error from the revert is
		// swallowed so the original exception is the one rethrown.
		if (oRPXInstance != null) {
			try{
				s_svDoc.revertGetBringOnlineReport(pageContext, originalDoc);
			}catch(Exception e1){
			}
		}
		throw e;
	}
}
finally{
	try{
		if(orgFileLock != null){
			orgFileLock.release();
			orgFileLock = null;
		}
	}catch(Exception e){
		p_bnTrace.trace("DocBringOnlineConf_Page: Exception occured in BringOnlineConf_Page.jsp while release of lock in finally"+ e);
		p_bnTrace.outputTraces();
	}
}

				out.write(static_23);
				out.write(newline);
				out.write(static_24);
				out.write(static_25);
				out.write(static_26);
				out.write(space);
				out.write(static_27);
				out.write(static_28);
				// The form's target is the frame named "ContentFrame", and the hidden DocKey field
				// carries the parsed key on to the control page.
				out.print("ContentFrame");
				out.write(static_29);
				out.print(s_bnHTMLUtils.getHTMLInputHidden("DocKey", Integer.toString(docKey)));
				out.write(static_30);
				out.print(g_bnResource.resStr(96302));
				out.write(static_31);
				out.print(pc_sColWidth1);
				out.write(static_32);
				out.print(pc_sColWidth2);
				out.write(static_33);
				out.print(g_bnResource.resStr(85702));
				out.write(static_34);
				out.print(pc_sColWidth3);
				out.write(static_35);
				// Null values render as a non-breaking space, so the value cell keeps its height.
				out.print(sDocName == null ? "&nbsp;" : s_bnHTMLUtils.getHTMLEncode(sDocName));
				out.write(static_36);
				out.print(pc_sColWidth1);
				out.write(static_32);
				out.print(pc_sColWidth2);
				out.write(static_33);
				out.print(g_bnResource.resStr(96303));
				out.write(static_34);
				out.print(pc_sColWidth3);
				out.write(static_35);
				out.print(sVersUserName);
				out.write(static_36);
				out.print(pc_sColWidth1);
				out.write(static_32);
				out.print(pc_sColWidth2);
				out.write(static_33);
				out.print(g_bnResource.resStr(96304));
				out.write(static_37);
				out.print(pc_sColWidth3);
				out.write(static_35);
				out.print(sVersDate == null ? "&nbsp;" : s_bnHTMLUtils.getHTMLEncode(sVersDate));
				out.write(static_38);
				out.print(g_bnResource.resStr(96305));
				out.write(static_39);

try{
											int newCount = arrNewReqText.length;
											if (arrNewReqText != null && 0 < newCount){
												p_bnTrace.trace("DocBringOnlineConf_Page: Nod of new reqs created are" + newCount);
												p_bnTrace.trace("DocBringOnlineConf_Page: Trying to display the reqs created HTML");
												p_bnTrace.outputTraces();

												for (int i = 0; i < newCount; i++){
				// Each new requirement is labelled with the default prefix, a resource string and
				// a 1-based number. With prefix "SR", the first row reads "SR", then the text,
				// then "1". The requirement text is HTML-encoded.
				out.print(getHTMLDisplayUpdatedReq(sDefRequirementType + g_bnResource.resStr(96306) + (i + 1), s_bnHTMLUtils.getHTMLEncode((String)arrNewReqText[i])));
												}
											}else{
				out.print(getHTMLNoneChangedRow(pageContext));
												}
										}catch(Exception e){
											p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"DocBringOnlineConf_Page.jsp");

											p_svRedir.trace("DocBringOnlineConf_Page.jsp: Error while displaying the Reqs created: " + e.getMessage());
											p_svRedir.outputTraces();

											p_svRedir.showError(g_bnResource.resStr(96308) + e.getMessage(), sRetURL);
											return;
										}


				out.write(static_40);
				out.print(g_bnResource.resStr(96309));
				out.write(static_41);

try{
											if(arrDelReqTag != null && 0 < delCount){
												p_bnTrace.trace("DocBringOnlineConf_Page: Trying to display the reqs deleted HTML");
												p_bnTrace.outputTraces();

												for (int i = 0; i < delCount; i++){
													String sReqTag = (String)arrDelReqTag[i];

													// Each deleted tag is looked up in the project, and
													// the row shows the requirement's key and its
													// current text.
													Requirement req = new Requirement(proj.GetRequirement(sReqTag, 2, 1, 0));
													if (req != null){


				out.write(static_42);
				out.print(pc_sColWidth1);
				out.write(static_43);
out.print(s_svReq.getHtmlDisplayReq(Integer.toString(req.getKey()), sReqTag, "", "", "", req.getText(), 1));
				out.write(static_44);
													}
												}
											}else{
				out.print(getHTMLNoneChangedRow(pageContext));
												}
										}catch(Exception e){
											p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"DocBringOnlineConf_Page.jsp");

											p_svRedir.trace("DocBringOnlineConf_Page.jsp: Error while displaying the Reqs Deleted: " + e);

											p_svRedir.showError(
												g_bnResource.resStr(96311)
												+ e.getMessage(),
												sRetURL);

											p_svRedir.outputTraces();
											return;
										}



				out.write(static_45);

										// The radio choice appears only when something was deleted
										// and parent requirements were among the deletions. "Root"
										// is preselected and "All" is the alternative, both sent
										// as DeleteChoice.
										if(0 >= delCount || bParentsDeleted == false){
										}else{


				out.write(static_46);
				out.print(pc_sColWidth3);
				out.write(static_47);
out.print(g_bnResource.resStr(96312));
				out.write(static_48);
				out.print(pc_sColWidth3);
				out.write(static_47);
out.print(g_bnResource.resStr(96313));
				out.write(static_49);
				out.print(pc_sColWidth3);
				out.write(static_47);
out.print(s_bnHTMLUtils.getHTMLInputRadio("DeleteChoice", "Root", g_bnResource.resStr(96314), true));
				out.write(static_49);
				out.print(pc_sColWidth3);
				out.write(static_47);
out.print(s_bnHTMLUtils.getHTMLInputRadio("DeleteChoice", "All", g_bnResource.resStr(96315), false));
				out.write(static_44);
										 }

				// An extra note row is added whenever at least one requirement was deleted.
				if(0 < delCount){


				out.write(static_46);
				out.print(pc_sColWidth3);
				out.write(static_33);
out.print(g_bnResource.resStr(96316));
				out.write(static_39);

										}

				out.write(static_40);
				out.print(g_bnResource.resStr(96317));
				out.write(static_41);

int nameModCount;
try{
											if(arrModReqTag != null && 0 < modCount){
												p_bnTrace.trace("DocBringOnlineConf_Page: Trying to display the reqs deleted HTML");
												p_bnTrace.outputTraces();

												// Modified requirements show their new text under
												// their existing key. Renamed ones follow in the
												// same section and show their new name.
												for (int i = 0; i < modCount; i++){
													String sTemp = (String)arrModReqTag[i];
													String sModReqText = (String)arrModReqText[i];
													Requirement req = new Requirement(proj.GetRequirement(sTemp, 2, 1, 0));
													if (req != null){


				out.write(static_42);
				out.print(pc_sColWidth1);
				out.write(static_43);
out.print(s_svReq.getHtmlDisplayReq(Integer.toString(req.getKey()), sTemp, "", "", "", sModReqText, 1));
				out.write(static_44);

							}
						}
					}

					nameModCount = arrNameModReqTag.length;
					if(arrNameModReqTag != null && 0 < nameModCount){
						p_bnTrace.trace("DocBringOnlineConf_Page: Trying to display the reqs name modified HTML");
						p_bnTrace.outputTraces();

						for (int i = 0; i < nameModCount; i++){
							String sTemp = (String)arrNameModReqTag[i];
							String sModReqText = (String)arrNameModReqName[i];
							Requirement req = new Requirement(proj.GetRequirement(sTemp, 2, 1, 0));
							if (req != null){


				out.write(static_42);
				out.print(pc_sColWidth1);
				out.write(static_43);
out.print(s_svReq.getHtmlDisplayReq(Integer.toString(req.getKey()), sTemp, "", "", "", sModReqText, 1));
				out.write(static_44);

							}
						}

					}

					// The placeholder row appears only when there are neither text changes nor
					// name changes.
					if(modCount < 1 && nameModCount < 1){
				out.print(getHTMLNoneChangedRow(pageContext));
				}
							}catch(Exception e){
								p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"DocBringOnlineConf_Page.jsp");

								p_svRedir.trace("DocBringOnlineConf_Page.jsp: Error while displaying the Reqs Deleted: " + e.getMessage());

								p_svRedir.showError(
									g_bnResource.resStr(96319)
									+ e.getMessage(),
									sRetURL);

								p_svRedir.outputTraces();
								return;
							}

					// A note row follows the section when there was any text or name change.
					if(0 < modCount || 0 < nameModCount){


				out.write(static_46);
				out.print(pc_sColWidth3);
				out.write(static_47);
out.print(g_bnResource.resStr(96320));
				out.write(static_44);

					}

				out.write(static_50);
				out.print(pc_sColWidth2);
				out.write(static_47);
				// Two submit buttons with resource labels post the same form to the control page.
				out.print(s_bnHTMLUtils.getHTMLButtonSubmit(g_bnResource.resStr(96805)));
				out.write(static_51);
				out.print(s_bnHTMLUtils.getHTMLButtonSubmit(g_bnResource.resStr(96806)));
				out.write(static_52);
				// The footer is included with a flush, so the output buffered up to this point is
				// sent before the footer is written.
				JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
				out.write(static_26);
				out.print(p_bnTrace.outputTraces());
				out.write(static_53);
				// The normal path gives the instance back and returns from inside the try, so the
				// catch below handles only failures.
				p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "DocBringOnlineConf_Page.jsp");
				return;

}
catch(Exception e) {
	// The instance is null only when the report-failure path has already released it; otherwise it
	// is released here before the exception goes on to the page handler.
	if (oRPXInstance != null) {
		p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "DocBringOnlineConf_Page.jsp");
	}
	throw e;
}
			}

    } catch (Throwable t) {
      // Other throwables clear any buffered output and go to the page's error handling. A
      // skip-page signal ends the page quietly, with its stack trace printed only when tracing is
      // enabled for WsSkipPageException.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      } else if (t instanceof WsSkipPageException) {
        ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // Runs on every exit, including the early returns, so the page context is always returned to
      // the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

}
