/*
 * Renders an HTML form for editing one discussion: its subject, status, priority and restricted
 * flag, the users, groups and requirements linked to it, and lists of active project users and
 * groups not yet linked. The form submits to DiscMod_Ctl.jsp by GET. _jspService first checks the
 * session login flag. For a logged-in user it creates or reuses shared beans in application,
 * session and page scope and initializes them. It then borrows an RPX instance from a pool keyed
 * by the session's file path, opens or refreshes the project, loads the discussion named by
 * DiscussionKey, and writes static markup fragments interleaved with localized strings. Users who
 * are not logged in are forwarded or sent by script to Login_Page.jsp.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Discussion;
import com.bravoria.reqpro.rpx.DiscussionLinks;
import com.bravoria.reqpro.rpx.Discussions;
import com.bravoria.reqpro.rpx.Group;
import com.bravoria.reqpro.rpx.Groups;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.User;
import com.bravoria.reqpro.rpx.Users;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.ServDisc;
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

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeMap;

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

public final class _DiscMod_5F_Page extends HttpJspBase
    implements JspClassInformation
{
	/**
	 * Nine entries returned by getDependants; each string joins an included page path and two
	 * further fields with '^'.
	 */
	private static String[] dependants = new String[9];
	/**
	 * Value reported by getVersionInformation.
	 */
	private static java.lang.String classVersion =
	"6.0.2.0";
	/**
	 * Reported by isDebugClassFile; nothing in this class changes it.
	 */
	private static boolean debugClassFile = false;
	static

	{
		// Filled once at class load; the nine assignments must stay within the array size set
		// above, or class loading fails with an index error.
		dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
		dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
		dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
		dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
		dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
		dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
		dependants[6] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
		dependants[7] = "/SvcStyleMain.jsp^1230003543000^Mon Dec 22 22:39:03 EST 2008";
		dependants[8] = "/SvcJSBrowser.jsp^1230003555000^Mon Dec 22 22:39:15 EST 2008";
	}

	/**
	 * Returns the shared static array itself, not a copy, so a caller that writes into it changes
	 * what every later caller sees.
	 */
	public java.lang.String[] getDependants() {

		return dependants;
	}

	public java.lang.String getVersionInformation() {

		return classVersion;
	}

	public boolean isDebugClassFile() {

		return debugClassFile;
	}

	/**
	 * A bare CRLF, written many times below; each write adds one line break to the output before
	 * the real page starts.
	 */
	private static final char[] text1;
	static {
		text1 = "\r\n".toCharArray();
	}

	/**
	 * Column widths used as td width attributes in most form rows, adding up to 98%. The NewUsers,
	 * NewGroups and requirement-header rows print the literals "3%", "15%" and "80%" directly, so
	 * editing these constants does not change those rows.
	 */
	static final String p_sCol1 = "3%";

	static final String p_sCol2 = "15%";

	static final String p_sCol3= "80%";

	/**
	 * Each markup fragment is a blank static final and is assigned exactly once in one of the
	 * static initializer blocks; the class will not compile if a fragment is left unassigned or
	 * assigned twice.
	 */
	private static final char[] text3;
	private static final char[] text6;
	private static final char[] text7;
	private static final char[] text9;
	private static final char[] text10;
	private static final char[] text11;
	private static final char[] text12;
	private static final char[] text13;
	private static final char[] text20;
	private static final char[] text24;
	private static final char[] text25;
	private static final char[] text31;
	private static final char[] text32;
	private static final char[] text33;
	private static final char[] text34;
	private static final char[] text36;
	private static final char[] text37;
	private static final char[] text39;
	private static final char[] text40;
	private static final char[] text41;
	private static final char[] text42;
	private static final char[] text44;
	private static final char[] text46;
	private static final char[] text47;
	private static final char[] text50;
	private static final char[] text51;
	private static final char[] text52;
	private static final char[] text53;
	private static final char[] text55;
	private static final char[] text56;
	private static final char[] text58;
	private static final char[] text60;
	private static final char[] text61;
	private static final char[] text62;
	private static final char[] text5;
	private static final char[] text30;
	private static final char[] text2;
	private static final char[] text8;
	private static final char[] text29;
	private static final char[] text35;
	private static final char[] text38;
	private static final char[] text43;
	private static final char[] text45;
	private static final char[] text49;
	private static final char[] text22;
	private static final char[] text23;
	private static final char[] text59;
	private static final char[] text27;
	private static final char[] text15;
	private static final char[] text14;
	private static final char[] text16;
	private static final char[] text17;
	private static final char[] text18;
	private static final char[] text21;
	private static final char[] text28;
	private static final char[] text57;
	private static final char[] text54;
	private static final char[] text48;
	private static final char[] text26;
	private static final char[] text19;
	private static final char[] text4;


	/**
	 * True when the request URI contains any of five substrings; the match is case-sensitive and
	 * can fall anywhere, so "/x/ReqBrowser.jsp" matches "Browser" but "/x/reqbrowser.jsp" does
	 * not. A true result selects the login script that closes a popup and redirects its opener.
	 */
	private static boolean isPopup(HttpServletRequest request)
	{
		String requestedPage = request.getRequestURI();
		if( requestedPage.indexOf("Browser") != -1    ||
			requestedPage.indexOf("Popup")   != -1    ||
			requestedPage.indexOf("ReqCreateFromAM_Ctl") != -1    ||
			requestedPage.indexOf("ReqTabbedProp_Ctl")   != -1  ||
			requestedPage.indexOf("CQIntHandler_Ctl") != -1 )
			return(true);
		else
			return(false);
	}

	/**
	 * Matches "_Menu.jsp" anywhere in the URI; a match also selects the popup-style login script
	 * in the not-logged-in branch.
	 */
	private static boolean isMenu(HttpServletRequest request)
	{
		String requestedPage = request.getRequestURI();
		if( requestedPage.indexOf("_Menu.jsp") != -1 )
		{
			return(true);
		}
		else
			return(false);
	}

	/**
	 * Used only when the user is not logged in: for these pages the server forwards to the login
	 * page instead of writing a redirect script.
	 */
	private static boolean isCtl(HttpServletRequest request)
	{
		String requestedPage = request.getRequestURI();
		if( requestedPage.indexOf("_Ctl.jsp") != -1 )
		{
			return(true);
		}
		else
			return(false);
	}
	
    /* Is the current page simply fetching Package Explorer nodes?
	 */
	private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
	{
		// Substring test, so "/a/PackageExplorer_Page.jsp?x=1" also matches, because getRequestURI
		// excludes the query.
		String requestedPage = request.getRequestURI();
		if( requestedPage.indexOf("PackageExplorer_Page.jsp") != -1 )
			return(true);
		else
			return(false);
	}

	/**
	 * True for URIs containing "MainFrame.jsp", or for any query string containing "Export", for
	 * example "?mode=Export" or "?ExportAll=1". The null check comes first because getQueryString
	 * returns null when there is no query.
	 */
	private static boolean isNotValid(HttpServletRequest request)
	{
		String requestedPage = request.getRequestURI();
		if( requestedPage.indexOf("MainFrame.jsp") != -1   ||
			((request.getQueryString()!=null) && (request.getQueryString().indexOf("Export")!=-1) ))
		{
			return(true);
		}
		else
			return(false);
	}
	
	/**
	 * Reads through the session-scoped ServGetParams stored under s_svGetParams. It may be called
	 * only after that attribute exists; otherwise the cast yields null and the call throws
	 * NullPointerException.
	 */
	private static String getParameter(PageContext pageContext, final String szName)
	{
		final ServGetParams svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", javax.servlet.jsp.PageContext.SESSION_SCOPE);
		return svGetParams.getParameter(pageContext, szName);
	}

	/**
	 * Same precondition as getParameter: s_svGetParams must already be in the session.
	 */
	private static String[] getParameterValues(PageContext pageContext, final String sSameName)
	{
		final ServGetParams svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", javax.servlet.jsp.PageContext.SESSION_SCOPE);
		return svGetParams.getParameterValues(pageContext, sSameName);
	}

	/**
	 * Most fragments are split at the points where dynamic values go. For example, text31 ends
	 * with "<option " so that checkSelect's output lands inside the option tag. text7 ends inside
	 * a single-quoted JavaScript string, so the query printed next is appended to the login URL
	 * before text8 closes the quote.
	 */
	static
	{
		text6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
		text7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
		text9 = "\r\n\r\n".toCharArray();
		text10 = "\r\n\t\t\r\n".toCharArray();
		text11 = " \r\n".toCharArray();
		text12 = " \r\n\r\n".toCharArray();
		text13 = "\r\n\r\n<html>\r\n<head>\r\n    ".toCharArray();
		text24 = "\r\n    <table WIDTH=\"95%\" BORDER=\"0\">\r\n        <tr>\r\n            <td>&nbsp;</td>\r\n        </tr>\r\n        <tr>\r\n            <td align=\"left\" width=\"".toCharArray();
		text25 = "\" valign=\"top\"></td>\r\n            <td ALIGN=\"LEFT\" WIDTH=\"".toCharArray();
		text31 = "\" size=\"1\">\r\n                <option ".toCharArray();
		text32 = " value=\"".toCharArray();
		text33 = "\">".toCharArray();
		text34 = "</option>\r\n                <option ".toCharArray();
		text36 = "\"> ".toCharArray();
		text37 = "\" valign=\"top\">\r\n            <input TYPE=\"CHECKBOX\" NAME=\"".toCharArray();
		text39 = "\" VALUE=\"".toCharArray();
		text40 = "\" ".toCharArray();
		text41 = ">\r\n            </td>\r\n        </tr>\r\n        <tr>\r\n            <td align=\"left\" width=\"".toCharArray();
		text42 = "\" valign=\"top\">\r\n            ".toCharArray();
		text49 = "\" valign=\"top\">\r\n                ".toCharArray();
		text50 = "\" valign=\"top\">\r\n                <input TYPE=\"TEXT\" NAME=\"".toCharArray();
		text51 = "\" SIZE=\"40\">\r\n                <Label for=\"cmdReqBrowse\">".toCharArray();
		text52 = "</Label>\r\n                <input type=\"button\" name=\"cmdReqBrowse\" id=\"cmdReqBrowse\" value=\"".toCharArray();
		text53 = "\" onClick=\"ShowReqFindFromCmd(self.document.forms[0].".toCharArray();
		text54 = ");\">\r\n            </td>\r\n        </tr>\r\n\r\n    </table>\r\n<input TYPE=\"HIDDEN\" NAME=\"".toCharArray();
		text55 = "\">\r\n".toCharArray();
		text56 = "<!--SUBMIT-->".toCharArray();
		text57 = "\r\n<p>\r\n<Label for=\"submit\">".toCharArray();
		text58 = "</Label>\r\n<input NAME=\"submit\" TYPE=\"submit\" id=\"submit\" VALUE=\"".toCharArray();
		text59 = "\">\r\n</form>\r\n".toCharArray();
		text60 = "<!--End Form-->".toCharArray();
		text61 = "\r\n</center>\r\n".toCharArray();
		text62 = "\r\n</body>\r\n</html>\r\n".toCharArray();
		text5 = " ".toCharArray();
		text30 = "\" id=\"".toCharArray();
		text8 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
		text2 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
		text3 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
		text4 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
		text35 = "</option>\r\n            </select>\r\n            </td>\r\n        </tr>\r\n        <tr>\r\n            <td align=\"left\" width=\"".toCharArray();
		text38 = "\" ID=\"".toCharArray();
		text45 = "\r\n\r\n        <tr>\r\n            <td align=\"left\" width=\"".toCharArray();
		text47 = "\r\n            </select>\r\n            </td>\r\n        </tr>\r\n\r\n        ".toCharArray();
		text48 = "\r\n            </select>\r\n            </td>\r\n        </tr>\r\n        <tr>\r\n            <td align=\"left\" width=\"".toCharArray();
		text43 = "\r\n            </td>\r\n        </tr>\r\n        <tr>\r\n            <td align=\"left\" width=\"".toCharArray();
		text44 = "\r\n            </td>\r\n        </tr>\r\n\r\n        ".toCharArray();
		text46 = "\" size=\"6\" multiple>\r\n                ".toCharArray();
		text19 = ("<!--\r\n" +
					"\t// global var holding ReqBrowser's window\r\n" +
					"\tvar g_oReqBrowserWin = null\r\n" +
					"\r\n" +
					"\t// starts requirement browser to put tag in TagControl\r\n" +
					"\tfunction ShowReqFindFromCmd(TagControl)\t{\r\n" +
					"\t\tif ((g_oReqBrowserWin == null) || (g_oReqBrowserWin.closed)) {\r\n" +
					"\t\t\t// create the window and name after the tag control (done twice to ensure display)\r\n" +
					"\t\t\tg_oReqBrowserWin = window.open(\"ReqBrowser.jsp\", TagControl.name, \"width=400,height=545,left=20,top=20,scrollbars=1\")\r\n" +
					"\t\t}\r\n" +
					"\t\telse\r\n" +
					"\t\t\tg_oReqBrowserWin.focus()\r\n" +
					"\t}\r\n" +
					"\r\n" +
					"\tfunction CloseReqBrowser() {\r\n" +
					"\t\tif (g_oReqBrowserWin && g_oReqBrowserWin.open)\r\n" +
					"\t\t\tg_oReqBrowserWin.close()\r\n" +
					"\t}\r\n" +
					"// -->").toCharArray();
		text26 = "\" valign=\"top\">".toCharArray();
		text22 = "</font>\r\n<center>\r\n".toCharArray();
		text23 = "<!--BEGIN TABLE (FORM FIELDS)-->".toCharArray();
		text27 = "</td>\r\n            <td ALIGN=\"LEFT\" WIDTH=\"".toCharArray();
		text15 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
		text14 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
		text16 = "\r\n    ".toCharArray();
		text17 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
		text21 = "\r\n</head>\r\n<body onUnload=\"CloseReqBrowser()\">\r\n<form name=\"Discprop\" action=\"DiscMod_Ctl.jsp\" method=\"get\">\r\n<font class=\"SectionHeading\">".toCharArray();
		text28 = "</td>\r\n        </tr>\r\n        <tr>\r\n            <td align=\"left\" width=\"".toCharArray();
		text20 = "\r\n</script>".toCharArray();
		text18 = "<script language=\"JavaScript\">\r\n".toCharArray();
	}

	/**
	 * Produces the option attribute for a select. For example, status 2 gives "" for option 1 and
	 * "selected" for option 2. A value that matches no option, such as 0, marks nothing, so the
	 * browser shows the first option.
	 */
	private static String checkSelect(final int nValue, final int nValue2)
	{
		if(nValue == nValue2)
		{
			return "selected";
		}
		else
		{
			return "";
		}
	}




	static
	{
		// Opens a select element; the control name printed next completes its name attribute, and
		// text30 then starts its id attribute.
		text29 = "\" valign=\"top\">\r\n            <select name=\"".toCharArray();
	}

	private static ProtectedFunctionMapper _jspx_fnmap = null;

	/**
	 * All work runs inside one try. Any Throwable other than SkipPageException clears the
	 * unflushed buffer and goes to handlePageException, and the finally block releases the page
	 * context even after the early returns below.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws java.io.IOException, ServletException
	{
		JspFactory factory = null;

		javax.servlet.jsp.PageContext pageContext = null;

		HttpSession session = null;

		ServletContext servletContext = null;

		Object page = this;

		JspWriter out = null;



		try

		{
			factory = JspFactory.getDefaultFactory();
			response.setContentType("text/html");
			// Requests a session, an 8192-character buffer and autoflush; because output is
			// buffered, the catch at the end can still discard it if nothing has been flushed yet.
			pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
			servletContext = pageContext.getServletContext();


			pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			out.write(text1);
			

			// Request encoding must be set before any parameter is read, or parameters are decoded
			// without UTF-8. Every getParameter call below comes after this line.
			response.setContentType("text/html;charset=UTF-8");
			request.setCharacterEncoding("UTF-8");
			
    		// A user agent containing "MSIE" gets NO-CACHE and any other gets NO-STORE; a missing
    		// header counts as the non-MSIE case.
    		final String szUserAgent = request.getHeader("USER-AGENT");
    		if ((szUserAgent != null) && (szUserAgent.indexOf("MSIE") != -1)) {
    			     // logic to handle IE browser
    			     response.setHeader("CACHE-CONTROL", "NO-CACHE");
    		}
    		else{
    			   // logic to handle non-IE browser
    			   response.setHeader("CACHE-CONTROL", "NO-STORE");
    		}
    		out.write(text1);
    		out.write(text1);
    		out.write(text1);

			String currentPage = "DiscMod_Page.jsp";

			// Only a Boolean true under s_bLogin counts as logged in; a missing attribute or false
			// leads to the login-redirect branches at the end.
			Boolean bLogin =(Boolean) session.getAttribute("s_bLogin");

			if( bLogin != null && bLogin.booleanValue() )
			{
				out.write(text9);
				out.write(text1);
				out.write(text1);
				out.write(text1);
				out.write(text1);
				out.write(text1);
				out.write(text1);
				out.write(text1);
				out.write(text1);
				out.write(text1);
				out.write(text1);
				out.write(text1);
				out.write(text1);
				out.write(text1);
				out.write(text1);
				out.write(text9);
				out.write(text1);

		// Common objects shared by all pages.
		BeanApplication application = null;
		// Application-scope beans are looked up and created inside a lock on the servlet context,
		// so concurrent first requests store a single shared instance instead of racing to create
		// two.
		synchronized (servletContext) {
			application = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
			if (application == null) {
				application = new BeanApplication();
				pageContext.setAttribute("g_bnApplication", application, PageContext.APPLICATION_SCOPE);
			}
		}
		out.write(text1);
		BeanResource resource = null;
		synchronized (servletContext) {
			resource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
			if (resource == null) {
				resource = new BeanResource();
				pageContext.setAttribute("g_bnResource", resource, PageContext.APPLICATION_SCOPE);
			}
		}
		out.write(text1);
		// Page-scope beans start fresh with each request; they are locked on pageContext the same
		// way as the wider scopes.
		BeanTrace trace = null;
		synchronized (pageContext) {
			trace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
			if (trace == null) {
				trace = new BeanTrace();
				pageContext.setAttribute("p_bnTrace", trace, PageContext.PAGE_SCOPE);
			}
		}
		out.write(text1);
		BeanHTMLUtils htmlUtils = null;
		// Session-scope beans are created under the session lock and survive across this user's
		// requests, so their initialized flags carry over.
		synchronized (session) {
			htmlUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
			if (htmlUtils == null) {
				htmlUtils = new BeanHTMLUtils();
				pageContext.setAttribute("s_bnHTMLUtils", htmlUtils, PageContext.SESSION_SCOPE);
			}
		}
		out.write(text1);
		ServRedir redirect = null;
		synchronized (pageContext) {
			redirect = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
			if (redirect == null) {
				redirect = new ServRedir();
				pageContext.setAttribute("p_svRedir", redirect, PageContext.PAGE_SCOPE);
			}
		}
		out.write(text1);
		ServRefresh refresh = null;
		synchronized (session) {
			refresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
			if (refresh == null) {
				refresh = new ServRefresh();
				pageContext.setAttribute("s_svRefresh", refresh, PageContext.SESSION_SCOPE);
			}
		}
		out.write(text1);
		ServSession oSvSession = null;
		synchronized (session) {
			oSvSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
			if (oSvSession == null) {
				oSvSession = new ServSession();
				pageContext.setAttribute("s_svSession", oSvSession, PageContext.SESSION_SCOPE);
			}
		}
		out.write(text1);
		ServGetParams getParams = null;
		synchronized (session) {
			getParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
			if (getParams == null) {
				getParams = new ServGetParams();
				pageContext.setAttribute("s_svGetParams", getParams, PageContext.SESSION_SCOPE);
			}
		}
		out.write(text1);
		ServTabbedReqProps tabbedReqProps = null;
		synchronized (pageContext) {
			tabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
			if (tabbedReqProps == null) {
				tabbedReqProps = new ServTabbedReqProps();
				pageContext.setAttribute("s_svTabbedReqProps", tabbedReqProps, PageContext.PAGE_SCOPE);
			}
		}
		out.write(text1);
		ServLocation location = null;
		synchronized (pageContext) {
			location = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
			if (location == null) {
				location = new ServLocation();
				pageContext.setAttribute("p_svLocation", location, PageContext.PAGE_SCOPE);
			}
		}
		out.write(text1);
		BeanMainFrame mainFrame = null;
		synchronized (session) {
			mainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
			if (mainFrame == null) {
				mainFrame = new BeanMainFrame();
				pageContext.setAttribute("s_bnMainFrame", mainFrame, PageContext.SESSION_SCOPE);
			}
		}
		out.write(text9);
		out.write(text1);
		out.write(text10);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text11);
		out.write(text1);
		out.write(text9);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		// BeanHelp is initialized from the resource bean before this request initializes the
		// resource bean further down. If that fails, the second check only traces it, and because
		// the same test repeats on every request, a later request retries.
		BeanHelp help = null;
		synchronized (servletContext) {
			help = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
			if (help == null) {
				help = new BeanHelp();
				pageContext.setAttribute("g_bnHelp", help, PageContext.APPLICATION_SCOPE);
			}
		}
		out.write(text1);
		if (!help.getInitialized()) {
			help.initialize(resource);
		}
		if (!help.getInitialized()) {
			trace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
		}
		help.setServletContext(servletContext);
		help.setShowTraces(trace.getShowTraces());
		out.write(text9);
		out.write(text1);

		// The session beans are rebound to the current servlet context and session on every
		// request, since they persist beyond the request that created them.
		htmlUtils.setServletContext(servletContext);
		htmlUtils.setSession(session);
		trace.setServletContext(servletContext);
		trace.setSession(session);
		mainFrame.setServletContext(servletContext);
		mainFrame.setSession(session);

		// Trace level comes from the "log" parameter and is remembered in the session.
		String sLog = (String) session.getAttribute("log");
		// The "log" parameter is read only while the session has no "log" attribute. Storing a
		// null value leaves the attribute absent, so the parameter is re-checked until one is
		// supplied. Once stored, later values are ignored for this session.
		if (sLog == null) {
			sLog = getParameter(pageContext, "log");
			session.setAttribute("log", sLog);
		}
		if (sLog != null) {
			// "2" gives 0 < 2 and turns traces on; "0" turns them off; "abc" throws
			// NumberFormatException, which is caught and leaves the current setting as it was.
			try {
				trace.setShowTraces(0 < Integer.parseInt(sLog));
			} catch (Exception e) {
				// malformed value: keep the current trace setting
			}
		}
		// Copies the single trace flag into each common bean so all of their outputTraces calls
		// follow the same setting.
		application.setShowTraces(trace.getShowTraces());
		resource.setShowTraces(trace.getShowTraces());
		location.setShowTraces(trace.getShowTraces());
		redirect.setShowTraces(trace.getShowTraces());
		htmlUtils.setShowTraces(trace.getShowTraces());
		refresh.setShowTraces(trace.getShowTraces());
		oSvSession.setShowTraces(trace.getShowTraces());
		getParams.setShowTraces(trace.getShowTraces());
		tabbedReqProps.setShowTraces(trace.getShowTraces());
		mainFrame.setShowTraces(trace.getShowTraces());

		// Beans that already report initialized only get the current pageContext rebound;
		// uninitialized ones initialize with it. The same pattern repeats for each bean below.
		if (!redirect.getInitialized()) {
			trace.trace("SvcCommonObjects: p_svRedir is not initialized");
			redirect.initialize(pageContext);
		} else {
			redirect.setPageContext(pageContext);
			trace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
		}
		// Trace text is printed into the page after each step, so with tracing on it appears ahead
		// of the form markup.
		out.print(trace.outputTraces());
		out.print(redirect.outputTraces());

		// The config path is the web root's real path plus WEB-INF/classes/config.txt. A separator
		// is appended first when it is missing, so a real path of "/srv/app" becomes
		// "/srv/app/WEB-INF/classes/config.txt" on a system that uses '/'.
		if (!application.getInitialized()) {
			trace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
			String sRealPath = pageContext.getServletContext().getRealPath("/");
			if (!sRealPath.endsWith(File.separator)) {
				sRealPath = sRealPath + File.separator;
			}
			String sConfigFile = sRealPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
			trace.trace("SvcCommonObjects: config.txt is located at: " + sConfigFile);
			File oConfigFile = new File(sConfigFile);
			// A missing or unreadable file shows an error pointing to Login_Page.jsp and ends the
			// request before any RPX work.
			if (!oConfigFile.exists() || !oConfigFile.canRead()) {
				redirect.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFile);
				redirect.showError("The RequisiteWeb configuration file could not be read: " + sConfigFile, "Login_Page.jsp");
				out.print(trace.outputTraces());
				out.print(redirect.outputTraces());
				return;
			}
			// An initialization failure is only traced, not rethrown, so the application bean
			// stays uninitialized and the whole block runs again on the next request.
			try {
				application.setServletContext(servletContext);
				application.initialize(sConfigFile);
				application.setBrowserBaseCaption("RequisiteWeb");
				trace.trace("SvcCommonObjects: initialized g_bnApplication");
			} catch (Exception e) {
				application.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
			}
		}
		out.print(trace.outputTraces());
		out.print(application.outputTraces());

		// The resource locale comes from the application bean, so this step depends on the
		// application initialization just above.
		if (!resource.getInitialized()) {
			trace.trace("SvcCommonObjects: g_bnResource is not initialized");
			try {
				resource.setServletContext(servletContext);
				resource.initialize(new Locale(application.getLocaleLanguage(), application.getLocaleCountry()));
			} catch (Exception e) {
				resource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
			}
		}
		out.print(trace.outputTraces());
		out.print(resource.outputTraces());

		if (!refresh.getInitialized()) {
			trace.trace("SvcCommonObjects: s_svRefresh is not initialized");
			refresh.initialize(pageContext);
		} else {
			refresh.setPageContext(pageContext);
			trace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
		}
		out.print(trace.outputTraces());
		out.print(refresh.outputTraces());

		if (!oSvSession.getInitialized()) {
			trace.trace("SvcCommonObjects: s_svSession is not initialized");
			oSvSession.initialize(pageContext);
		} else {
			oSvSession.setPageContext(pageContext);
			trace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
		}
		out.print(trace.outputTraces());
		out.print(oSvSession.outputTraces());

		if (!htmlUtils.getInitialized()) {
			trace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
			htmlUtils.setServletContext(servletContext);
			htmlUtils.setSession(session);
			htmlUtils.initialize();
		}
		out.print(trace.outputTraces());
		out.print(htmlUtils.outputTraces());

		if (!location.getInitialized()) {
			location.initialize(pageContext);
		} else {
			location.setPageContext(pageContext);
		}
		if (!getParams.getInitialized()) {
			getParams.initialize(pageContext);
		} else {
			getParams.setPageContext(pageContext);
		}
		if (!tabbedReqProps.getInitialized()) {
			tabbedReqProps.initialize(pageContext);
		} else {
			tabbedReqProps.setPageContext(pageContext);
		}
		// On the first request the main frame bean only initializes; on later requests it
		// processes the content frame from the request and the help bean.
		if (!mainFrame.getInitialized()) {
			mainFrame.initialize();
		} else {
			mainFrame.processContentFrame(request, help);
		}
		out.print(trace.outputTraces());
		out.print(location.outputTraces());
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text9);
		// RPX Objects
		out.write(text1);
		// Prepare RPXPoolManager for use.
		RPXPoolManager oBnRPXPoolMgr = null;
		// The pool manager is stored at application scope under s_bnRPXPoolMgr, so all sessions
		// share one manager and its pools.
		synchronized(servletContext) {
			oBnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
			if (oBnRPXPoolMgr == null)
			{
				oBnRPXPoolMgr = new RPXPoolManager();
				pageContext.setAttribute("s_bnRPXPoolMgr", oBnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
			}
		}
		out.write(text1);
		// Prepare servlets for use.
		ServProject oSvProj = null;
		synchronized (session) {
			oSvProj = (ServProject)pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
			if (oSvProj == null) {
				oSvProj = new ServProject();
				pageContext.setAttribute("s_svProj", oSvProj, PageContext.SESSION_SCOPE);
			}
		}
		out.write(text1);
		ServUser oSvUser = null;
		synchronized (session) {
			oSvUser = (ServUser)pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
			if (oSvUser == null) {
				oSvUser = new ServUser();
				pageContext.setAttribute("s_svUser", oSvUser, PageContext.SESSION_SCOPE);
			}
		}
		out.write(text1);
		ServPkgExplorer oSvPkgExplorer = null;
		synchronized (session) {
			oSvPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
			if (oSvPkgExplorer == null) {
				oSvPkgExplorer = new ServPkgExplorer();
				pageContext.setAttribute("s_svPkgExplorer", oSvPkgExplorer, PageContext.SESSION_SCOPE);
			}
		}
		out.write(text9);
		String sSvrUserId = application.getRPXUserID().trim();
		String sSvrDmn = application.getRPXDomain().trim();
		String sSvrSrv = application.getRPXServerName().trim();
		String sSvrPwd = application.getRPXPassword().trim();

		int RPXInstallType = 0;
		oSvProj.setShowTraces(trace.getShowTraces());
		oSvUser.setShowTraces(trace.getShowTraces());
		oSvPkgExplorer.setShowTraces(trace.getShowTraces());

		// Get install type from login page.
		String sLogInstallType = "1";
		try {
			sLogInstallType = application.getRPXInstallType().trim();
			trace.trace("SvcRPXObjects: install type: " + sLogInstallType);
			if (sLogInstallType.equals("1")) {
				RPXInstallType = 1;
			} else if (sLogInstallType.equals("2")) {
				RPXInstallType = 2;
			} else {
				// Invalid install type value.
				throw new IllegalStateException();
			}
		} catch (Exception e) { // Caught all possible exceptions.
			final String sErrorMessage = resource.resStr(85500) + resource.resStr(85303);
			redirect.showError(sErrorMessage, "");
			out.print(redirect.outputTraces());
			out.print(trace.outputTraces());
			return;
		}
		out.print(trace.outputTraces());

		// Initialize the servlets.
		final ServReqWebServlet svServlets[] = {oSvProj, oSvUser, oSvPkgExplorer};

		for (int i = 0; i < svServlets.length; i++) {
			final ServReqWebServlet svServlet = svServlets[i];
			if (!svServlet.getInitialized()) {
				trace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
				svServlet.initialize(pageContext);
			}
			else {
				svServlet.setPageContext(pageContext);
				trace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
			}
			out.print(trace.outputTraces());
			out.print( svServlet.outputTraces());

			// If a servlet is still uninitialized after initialize, the request stops here with
			// only trace output and no error page; the later servlets are not touched.
			if(!svServlet.getInitialized()) {
				trace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
				return;
			}
		}

		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
			ServDisc oSvDisc = null;
			synchronized (session) {
				oSvDisc = (ServDisc)pageContext.getAttribute("s_svDisc", PageContext.SESSION_SCOPE);
				if (oSvDisc == null) {
					oSvDisc = new ServDisc();
					pageContext.setAttribute("s_svDisc", oSvDisc, PageContext.SESSION_SCOPE);
				}
			}
			out.write(text1);
			ServReq oSvReq = null;
			synchronized (session) {
				oSvReq = (ServReq)pageContext.getAttribute("s_svReq", PageContext.SESSION_SCOPE);
				if (oSvReq == null) {
					oSvReq = new ServReq();
					pageContext.setAttribute("s_svReq", oSvReq, PageContext.SESSION_SCOPE);
				}
			}
			out.write(text1);
			// Prepare BeanUtil for use.
			BeanUtil oBnUtil = null;
			// The one-argument getAttribute and setAttribute use page scope, so BeanUtil is
			// created fresh for each request.
			synchronized(pageContext) {
				oBnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil");
				if (oBnUtil == null) {
					oBnUtil = new BeanUtil();
					pageContext.setAttribute("p_bnUtil", oBnUtil);
				}
			}
				out.write(text9);
out.write(text9);
			/*
			* IF A RQS FILE IS OPEN, PROCESS IT.
			*/
			RPXPool oRPXPool = null;
			RPXInstance oRPX = null;
			Project oProj = null;

			// first get a rpx instance
			oRPXPool = oBnRPXPoolMgr.getRPXPool(oSvSession.getRQSFilePath());
			oRPX = oRPXPool.getRPX(currentPage);
			try {
			oProj = oRPX.getProject();
			// If the instance already has a project open, its information is re-read and the login
			// user is checked against the session credentials. Otherwise the project is opened
			// with the session's path, host id, user id and password. Both branches record the
			// project GUID in the session.
			if (oProj!=null) {
				oSvProj.readProjInfo(oRPX);
				oSvProj.checkNchangeLoginUser(oSvSession.getUserID(),
						oSvSession.getUserPWD());

				oSvSession.setProjGUID( oProj.getGUID() );
			}
			else {
				// open the project
				oProj = oRPX.openProject(
						oSvSession.getRQSFilePath(),
						oSvUser.userHostID(pageContext),
						oSvSession.getUserID(),
						oSvSession.getUserPWD(),
						oSvProj.getEnumRelProjOptionAsSpecified() );

				oSvProj.readProjInfo(oRPX);
					oSvSession.setProjGUID( oProj.getGUID() );
			}
			} catch (Exception e) {
				oBnUtil.releaseRPXInstance(oRPXPool, oRPX, currentPage);
				throw e;
			}

			// Puts the pool and instance in page scope so anything that reads page attributes
			// during this request can find them.
			synchronized (pageContext) {
				pageContext.setAttribute("oRPXPool", oRPXPool);
				pageContext.setAttribute("oRPXInstance", oRPX);
			}

			oRPX.getBeanRPX();
out.write(text12);


// From here on, a thrown exception is caught below, which releases the instance and rethrows. Each
// normal exit releases the instance itself just before returning, so the catch sees only throws
// and no release happens twice.
try{	////////IN CASE OF EXCEPTION

	out.write(text9);

	oSvReq.setShowTraces( trace.getShowTraces());
	oSvDisc.setShowTraces(trace.getShowTraces());

	if (!oSvReq.getInitialized()) {
		trace.trace("SvcRPXObjects: servlet s_svReq" + "is not initialized");
		oSvReq.initialize(pageContext);
	}
	else {
		oSvReq.setPageContext(pageContext);
		trace.trace("SvcRPXObjects: servlet s_svReq is initialized; reset page context");
	}
	out.print(trace.outputTraces());
	out.print( oSvReq.outputTraces());

	if (!oSvDisc.getInitialized())
	{
		trace.trace("SvcRPXObjects: servlet s_svDisc" +"is not initialized");
		oSvDisc.initialize(pageContext);
	}
	else {
		oSvDisc.setPageContext(pageContext);
		trace.trace("SvcRPXObjects: servlet s_svDisc is initialized; reset page context");
	}
		out.print(trace.outputTraces());
		out.print( oSvDisc.outputTraces());

	out.write(text9);

			// Get discussion key
			String sDiscKey = getParameter(pageContext, "DiscussionKey");
			int nDisc=0;
			try {
			    nDisc = Integer.parseInt(sDiscKey);
			} catch (NumberFormatException nfe) {
			   // nDisc will be 0
			}

out.write(text1);
				Discussions oDiscs= oSvDisc.getSessionDiscussions(pageContext);
				Discussion oDisc = null ;
				//Fetch the Discussion from RPX
				try
				{
					
					// Security is refreshed before the lookup. Any failure here, including an
					// unknown key, leaves oDisc null and takes the error path below.
					oProj.RefreshSecurity();
                    trace.trace( "Project has been refreshed");
					oDisc = new Discussion(oDiscs.getItem(new Integer(nDisc),1));
				}
				catch(Exception e)
				{
					redirect.trace("Exceptiopn Occured while getting Discussion" +e.toString());
					oDisc = null;
				}

				// With no discussion, the instance is released first, then an error page is shown
				// and the request ends.
				if (oDisc ==null)
				{
					oBnUtil.releaseRPXInstance(oRPXPool, oRPX, currentPage);
					redirect.showError(resource.resStr(12003), "");
					out.print(redirect.outputTraces());
					return;
				}

				int rt = 0,dt=0,nStatus = 0,nPriority = 0;
				String uid = "";
				String gid = "";
				String RestrictedChecked = "";
				String strDName = "";

				//Get discussion properties
				try
		        {
		          	// Get Discussion subject
		         	strDName = oDisc.getSubject();
		         	nStatus = oDisc.getStatus();
		         	nPriority     = oDisc.getPriority();
		            	// Only a restricted value of exactly 1 adds the CHECKED attribute to the
		            	// Restricted checkbox; any other value leaves it unchecked.
		            	RestrictedChecked = "";
		            	if (oDisc.getRestricted() == 1 )
		            		RestrictedChecked = "CHECKED";
				}
				catch (Exception e)
				{
					oBnUtil.releaseRPXInstance(oRPXPool, oRPX, currentPage);
					redirect.trace("Exceptiopn Occured while getting Discussion Properties(i.e Status)" +e.toString());
					redirect.showError(resource.resStr(70500), "");
					out.print(redirect.outputTraces());
					return;
				}//catch
	// Writes the head: the UTF-8 meta tag, the stylesheet link and a script defining
	// ShowReqFindFromCmd and CloseReqBrowser. The body's onUnload calls CloseReqBrowser, and the
	// form named Discprop submits to DiscMod_Ctl.jsp by GET.
	out.write(text13);
	out.write(text1);
	out.write(text14);
	out.write(text15);
	out.write(text16);
	out.write(text5);
	out.write(text17);
	out.write(text16);
	out.write(text18);
	out.write(text19);
	out.write(text20);
	out.write(text21);
	out.print(resource.resStr(91100));
	out.write(text22);
	out.write(text23);
	out.write(text24);
	out.print(p_sCol1);
	out.write(text25);
	out.print(p_sCol2);
	out.write(text26);
	out.print(resource.resStr(52168));
	out.write(text27);
	out.print(p_sCol3);
	out.write(text26);
	// The subject is HTML-encoded before output because it is written as cell text.
	out.print(htmlUtils.getHTMLEncode(strDName));
	out.write(text28);
	out.print(p_sCol1);
	out.write(text25);
	out.print(p_sCol2);
	out.write(text26);
	out.print( htmlUtils.getHTMLControlLabel("Status", resource.resStr(52169)) );
	out.write(text27);
	out.print(p_sCol3);
	// The Status select has name and id "Status", size 1, and two options valued 1 and 2;
	// checkSelect marks the one that equals nStatus.
	out.write(text29);
	out.print("Status");
	out.write(text30);
	out.print("Status");
	out.write(text31);
	out.print(  checkSelect(nStatus,1) );
	out.write(text32);
	out.print(1);
	out.write(text33);
	out.print(resource.resStr(52170));
	out.write(text34);
	out.print(  checkSelect(nStatus,2) );
	out.write(text32);
	out.print(2);
	out.write(text33);
	out.print(resource.resStr(52171));
	out.write(text35);
	out.print( p_sCol1 );
	out.write(text25);
	out.print( p_sCol2 );
	out.write(text26);
	out.print( htmlUtils.getHTMLControlLabel("Priority", resource.resStr(52172)) );
	out.write(text27);
	out.print(p_sCol3);
	// The Priority select offers values 1, 2 and 3. text36 differs from text33 only by a leading
	// space before each label.
	out.write(text29);
	out.print("Priority");
	out.write(text30);
	out.print("Priority");
	out.write(text31);
	out.print(  checkSelect(nPriority,1) );
	out.write(text32);
	out.print(1);
	out.write(text36);
	out.print(resource.resStr(52173));
	out.write(text34);
	out.print(  checkSelect(nPriority,2) );
	out.write(text32);
	out.print(2);
	out.write(text36);
	out.print(resource.resStr(52174));
	out.write(text34);
	out.print(  checkSelect(nPriority,3) );
	out.write(text32);
	out.print(3);
	out.write(text36);
	out.print(resource.resStr(52175));
	out.write(text35);
	out.print( p_sCol1 );
	out.write(text25);
	out.print( p_sCol2 );
	out.write(text26);
	out.print( htmlUtils.getHTMLControlLabel("Restricted", resource.resStr(52176)) );
	out.write(text27);
	out.print(p_sCol3);
	// The Restricted checkbox posts value 1 when ticked; RestrictedChecked decides whether it
	// starts ticked.
	out.write(text37);
	out.print("Restricted");
	out.write(text38);
	out.print("Restricted");
	out.write(text39);
	out.print(1);
	out.write(text40);
	out.print(RestrictedChecked);
	out.write(text41);
	out.print( p_sCol1 );
	out.write(text25);
	out.print( p_sCol2 );
	out.write(text26);
	out.print( resource.resStr(52177) );
	out.write(text27);
	out.print(p_sCol3);
	out.write(text42);
	int totUser = 0;

				//Get all the disc links between discussion and Users
				DiscussionLinks disclinks = new DiscussionLinks(oDisc.getDiscussionUsers());
				// Retrieve users linked to the discussion.
				// Build list sorted by username for display.
				java.util.TreeMap tmDiscUsers = new java.util.TreeMap();
				String userKey;

				if (disclinks!=null)
				  totUser = disclinks.getCount() ;
				if(totUser > 0 )
				{
					String users = "";
					String groups = "";
					String sExt = "";
					for (int iter=1;iter<=totUser;iter++)
					{
						User oUser= null;  	//   Disc user object
						userKey = Integer.toString(disclinks.getItem(new Integer(iter),2));
						oUser = new User( oProj.getUser(userKey, 1) );
						// we only want active users in the list
						if (oUser.IsActive())
						{
							userKey = ""+oUser.getKey();
							String user_name = oUser.getName();
							tmDiscUsers.put(user_name, userKey);
						}
					}

					// Two cells per row: after every second checkbox the row is closed and a new
					// one opened. For example, with three users, A and B fill a row and C starts
					// the next. With exactly two users, an empty row is left before the table
					// closes.
					out.print("<"+"TABLE valign=\"bottom\" Border=\"0\" rules=\"none\">");
					out.print("<"+"TR>");

					java.util.Iterator iter = tmDiscUsers.keySet().iterator();
					String user_name = null;
					int j=0; // for number of columns in table
					while (iter.hasNext()) {
                    	user_name = (String)iter.next();
						userKey = (String) tmDiscUsers.get(user_name);
						// new row in the table if number of columns has been reach its max limit.
						j++;
						// Each linked user appears as a pre-ticked checkbox named U_ plus the user
						// key.
						out.print("<"+"TD VALIGN=TOP ALIGN=LEFT NOWRAP><INPUT TYPE=\"CHECKBOX\" VALUE=\"CHECKED\" NAME=\"U_"+userKey+"\" CHECKED>"+htmlUtils.getHTMLEncode(user_name)+"<"+"/TD>");
						if(j >= 2)
						{
							j=0;
							out.print("<"+"/TR>");
							out.print("<"+"TR>");
						}
					}

					out.print("<"+"/TR>");
					out.print("<"+"/TABLE>");
				} // end of user count loop
				else
				{
	// No linked users: a localized message is shown instead of a table.
	out.print(  resource.resStr(36200) );
				}
	out.write(text43);
	out.print(p_sCol1);
	out.write(text25);
	out.print(p_sCol2);
	out.write(text26);
	out.print( resource.resStr(52178) );
	out.write(text27);
	out.print(p_sCol3);
	out.write(text42);
	// The groups section follows the same pattern as users, with checkbox names prefixed G_.
	String sGroupName = null;
				String sGroupKey = "";
				int nGroupTotal = 0;
				// Retrieve groups linked to the discussion.
				// Build list sorted by group name for display.
				DiscussionLinks oDiscGroups = new DiscussionLinks(oDisc.getDiscussionGroups());
				TreeMap tmDiscGroups = new java.util.TreeMap();
				if(oDiscGroups != null) {
					nGroupTotal = oDiscGroups.getCount();
				}
				if(nGroupTotal > 0) {
					String users = "";
					String groups = "";
					String sExt = "";
					// Iterate over group keys in discussion.
					for(int i = 1; i <= nGroupTotal; i++) {
						Group oGroup = null;
						sGroupKey = Integer.toString(oDiscGroups.getItem(new Integer(i), 2));
						oGroup = new Group(oProj.getGroup(sGroupKey, 1));
						if(oGroup.IsActive()) {
							sGroupKey = oGroup.getKey() + "";
							sGroupName = oGroup.getName();
							// A null name becomes "" and names are trimmed. "Administrators" in
							// any case is replaced by its localized string, and that localized
							// form is the map key that the available-groups list compares against
							// below.
							sGroupName = sGroupName == null ? "" : sGroupName.trim();
							// Convert group name to localized version if it is Master Group.
							if(sGroupName.equalsIgnoreCase("Administrators")) {
								sGroupName = resource.resStr(52075);
							}
							tmDiscGroups.put(sGroupName, sGroupKey);
						}
					}
					out.print("<"+"TABLE valign=\"bottom\" Border=\"0\" rules=\"none\">");
					out.print("<"+"TR>");
					java.util.Iterator iter = tmDiscGroups.keySet().iterator();
					int j = 0; // Number of columns in table display.
					sGroupName = null;
					while(iter.hasNext()) {
						// Get group name.
						sGroupName = (String)iter.next();
						sGroupKey = (String) tmDiscGroups.get(sGroupName);
						// If number of columns has reached its max limit, start a new row.
						j++;
						out.print("<"+"TD VALIGN=TOP ALIGN=LEFT NOWRAP><INPUT TYPE=\"CHECKBOX\" VALUE=\"CHECKED\" NAME=\"G_"+sGroupKey+"\" CHECKED>"+htmlUtils.getHTMLEncode(sGroupName)+"<"+"/TD>");
						if(j >= 2) {
							j = 0;
							out.print("<"+"/TR>");
							out.print("<"+"TR>");
						}
					}
					out.print("<"+"/TR>");
					out.print("<"+"/TABLE>");
				}
				else {
					out.print(resource.resStr(52179));
				}
		  // Discussion groups loop.
	out.write(text44);
					Object  oTmp;
				// Retrieve list of all Projects users
					String sAllProjUserLoginNames = "";
				String description 			  = "";
				String sAllEMailAddresses  = "";

				// Project users are fetched by index with item flag 3. An active user is offered
				// only when their non-empty name is not already a key in tmDiscUsers. An empty
				// name keeps isPresentInDLUsers true and excludes the user. A project user who
				// shares a name with a linked user is also hidden.
				Users oUsers = new Users(oProj.getUsers()) ;  //   User object

				int nAllProjUserCount = oUsers.getCount() ;

				// Retrieve list of all active project users not yet in the discussion.
				// Build list sorted by username for display.
				TreeMap tmAllProjUsers = new java.util.TreeMap();
				for (int iter=1;iter<=nAllProjUserCount;iter++)
				{
            		User oUser=null;
					boolean isPresentInDLUsers = true;
					oUser = new User(oUsers.getItem(new Integer(iter), 3));
					// we only want active users
					if (oUser.IsActive())
					{
						String newuid = ""+oUser.getKey();
						String sDName = oUser.getName();
						if (sDName.length() > 0)
						{
							isPresentInDLUsers = tmDiscUsers.containsKey(sDName);
						}
						if (!isPresentInDLUsers)
						{
							// Populate the list with format "username(emailaddress)"
							String sUserEMail = oUser.getEMailAddress().trim();
							if(sUserEMail.length() == 0)
								sUserEMail = resource.resStr(105002);
							tmAllProjUsers.put(sDName + " " + resource.resStr(105003) + sUserEMail + resource.resStr(105004), newuid); //Displayed Variable - Key
						}
					}
				}
	out.write(text45);
	out.print("3%");
	out.write(text25);
	out.print("15%");
	out.write(text26);
	out.print( htmlUtils.getHTMLControlLabel("NewUsers", resource.resStr(52180)) );
	out.write(text27);
	out.print("80%");
	out.write(text29);
	out.print("NewUsers");
	out.write(text30);
	out.print("NewUsers");
	out.write(text46);

				java.util.Iterator iterUser = tmAllProjUsers.keySet().iterator();

				trace.trace("Size "+tmAllProjUsers.size());

				// A placeholder option with value 0 comes first only when there is at least one
				// user to offer; otherwise the multi-select (size 6) is written with no options at
				// all.
				if (tmAllProjUsers.size() > 0)
				{
					out.print("<option value=\"0\">"+resource.resStr(105000)+"</option>");
					while (iterUser.hasNext()) //show the users names
					{
						String sUserName = (String)iterUser.next();
						userKey = (String)tmAllProjUsers.get(sUserName);
						out.print("<option value=\"" + userKey + "\"> " + " " +  htmlUtils.getHTMLEncode(sUserName) + " </option>");
					}
				}
	out.write(text47);

					// Retrieve list of groups available to project that are not yet in the discussion.
					Object  oTmp2;
				String sAllProjGroupNames = "";
				String sGroupName_1 = "";
				Groups oGroups = new Groups(oProj.getGroups()) ;
				int TotalGroup = oGroups.getCount();

				TreeMap tmAllProjGroups = new java.util.TreeMap();


				for (int iter1=1;iter1<=TotalGroup;iter1++)
				{
					Group oGroup = null;
					boolean isPresentInDLGroups =true;
					oGroup = new Group(oGroups.getItem(new Integer(iter1),3));
					// Group names get the same null, trim and "Administrators" handling as the
					// linked list, so both sides compare in localized form; groups with empty
					// names are never offered.
					if (oGroup.IsActive())
					{
						String uidGrp = ""+oGroup.getKey();
						sGroupName_1 = oGroup.getName();
						if(sGroupName_1 == null) {
							sGroupName_1 =  "";
						}
						sGroupName_1 = sGroupName_1.trim();
						if(sGroupName_1.equalsIgnoreCase("Administrators")) {
							sGroupName_1 = resource.resStr(52075);
						}
						if (sGroupName_1.length() > 0)
						{
							isPresentInDLGroups = tmDiscGroups.containsKey(sGroupName_1);
						}
						if (!isPresentInDLGroups && sGroupName_1.length() > 0)
						{
							tmAllProjGroups.put(sGroupName_1,uidGrp); //Displayed Variable - Key
						}
					}
				}
	out.write(text45);
	out.print("3%");
	out.write(text25);
	out.print("15%");
	out.write(text26);
	out.print( htmlUtils.getHTMLControlLabel("NewGroups", resource.resStr(52181)) );
	out.write(text27);
	out.print("80%");
	out.write(text29);
	out.print("NewGroups");
	out.write(text30);
	out.print("NewGroups");
	out.write(text46);

				java.util.Iterator iterGroup = tmAllProjGroups.keySet().iterator();

				if (tmAllProjGroups.size() > 0)
				{

					// The placeholder option for groups also posts value 0, like the one for
					// users.
					out.print("<option value=\"0\">"+resource.resStr(105001)
										+"</option>");

					while (iterGroup.hasNext())
					{
						String sAvailGroupName = (String)iterGroup.next();
						String sAvailGroupKey = (String)tmAllProjGroups.get(sAvailGroupName);

						out.print("<option value=\"" + sAvailGroupKey + "\"> " + " " + htmlUtils.getHTMLEncode(sAvailGroupName) + " </option>");
					}
				}

	out.write(text48);
	out.print("3%");
	out.write(text25);
	out.print("15%");
	out.write(text26);
	out.print(resource.resStr(52182) );
	out.write(text27);
	out.print("80%");
	out.write(text49);

				int nDesconReqTotal = 0;
		// Retrieve requirements linked to the discussion.
		DiscussionLinks oDiscReq = new DiscussionLinks(oDisc.getDiscussionRequirements());
		if(oDiscReq != null) {
				nDesconReqTotal = oDiscReq.getCount();
		}
		if(nDesconReqTotal > 0)
		{
			String sReqKeyFetch = "";
			String sReqtags = "";
			String sExt = "";
			int k = 0; // for number of columns in table
	out.print(  "<"+"TABLE valign=\"bottom\" Border=\"0\" rules=\"none\">" );
	out.print(  "<"+"TR>" );
			for(int requirement=1;requirement<=nDesconReqTotal;requirement++)
			{
				Requirement oReq=null;
				sReqKeyFetch = Integer.toString(oDiscReq.getItem(new Integer(requirement), 2));
				oReq = new Requirement(oProj.GetRequirement(sReqKeyFetch,1,2,0));
				String nReqKey = Integer.toString(oReq.getKey());
				// The tag text comes from the requirement servlet and is written into the cell as
				// returned.
				sReqtags = oSvReq.reqTagNoSpace(pageContext, oReq);
				k++;
					out.print("<"+"TD WIDTH=\"10%\" VALIGN=TOP ALIGN=Left><INPUT TYPE=\"CHECKBOX\" VALUE=\"CHECKED\" NAME=\"R_"+nReqKey+"\" CHECKED>" +sReqtags+ "<"+"/TD>" );
					if(k>=2)
					{
						k=0;
	out.print(  "<"+"/TR>" );
	out.print(  "<"+"TR>" );
	}
				}
	out.print(  "<"+"/TR>" );
	out.print(  "<"+"/TABLE>" );
	}
		else {
			// No requirements tagged to discussion.
				out.print(resource.resStr(52183));
		}
	out.write(text43);
	out.print( p_sCol1 );
	out.write(text25);
	out.print( p_sCol2 );
	out.write(text26);
	out.print( htmlUtils.getHTMLControlLabel("NewReqs", resource.resStr(52184)) );
	out.write(text27);
	out.print(p_sCol3);
	// The NewReqs text field has size 40. The Browse button passes it to ShowReqFindFromCmd, which
	// opens ReqBrowser.jsp in a window named after that field, or focuses the window when it is
	// already open.
	out.write(text50);
	out.print("NewReqs");
	out.write(text38);
	out.print("NewReqs");
	out.write(text51);
	out.print( htmlUtils.getHTMLImg("shim.gif", resource.resStr(42118), "1", "1") );
	out.write(text52);
	out.print( resource.resStr(85100) );
	out.write(text53);
	out.print("NewReqs");
	out.write(text54);
	// The hidden DiscussionKey field carries nDisc, so a request that arrived with a missing or
	// invalid key posts 0.
	out.print("DiscussionKey");
	out.write(text38);
	out.print("DiscussionKey");
	out.write(text39);
	out.print(nDisc);
	out.write(text55);
	out.write(text56);
	out.write(text57);
	out.print( htmlUtils.getHTMLImg("shim.gif", resource.resStr(13000), "1", "1" ));
	out.write(text58);
	out.print( resource.resStr(52185) );
	out.write(text59);
	out.write(text60);
	out.write(text61);
// The footer is included with a flush of the buffer before the closing body and html tags are
// written.
JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
	out.write(text62);
	// Normal completion: the instance is released here, because the return skips the catch below,
	// while the outer finally still releases the page context.
	oBnUtil.releaseRPXInstance(oRPXPool, oRPX, currentPage);
	return;

}
catch(Exception e){	////////IN CASE OF EXCEPTION
	// oRPX is checked because it is null only if the failure came before an instance was borrowed.
	if (oRPX != null) {
		oBnUtil.releaseRPXInstance(oRPXPool, oRPX, currentPage);
	}
	throw e;
 	}

			}
			else if (!isPkgExplorerNonDisplay(request) &&
					!isPopup(request) && !isMenu(request) && !isNotValid(request))
			{
				// A control page reached without login is forwarded server-side to Login_Page.jsp.
				// The forward discards the buffered output, which is why writing text5 first does
				// no harm.
				if(isCtl(request))
				{
					out.write(text5);
					pageContext.forward("Login_Page.jsp");
				}
				else
				{
		String tmpRequestPage = request.getRequestURI();
		if(request.getQueryString()!=null)
		{
			tmpRequestPage += "?" + request.getQueryString();
		}
		// Saves the requested URI plus query in s_sRequestPage with the first "showMainFrame=true"
		// removed. For example, "/a/DiscMod_Page.jsp?showMainFrame=true&DiscussionKey=5" becomes
		// "/a/DiscMod_Page.jsp?&DiscussionKey=5". That pattern has no regex metacharacters, so
		// replaceFirst matches it literally.
		session.setAttribute("s_sRequestPage", tmpRequestPage.replaceFirst("showMainFrame=true", ""));
	
	out.write(text6);
	out.write(text7);

						String sRequestQuery = "" ;
						if(request.getQueryString()!=null)
						{
							// escaped for the single-quoted script string it is written into
							sRequestQuery += "?" + request.getQueryString().replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\x3C");
						}

	out.print(sRequestQuery);
	out.write(text8);
	
				}
			}
			else
			{
	// Popup, menu, package-explorer and other matched pages get a script that focuses the opener
	// and sends it to the login page, then closes itself; with no opener, the top window is
	// redirected instead.
	out.write(text2);
	out.write(text3);
	out.write(text4);
			}

		}
		catch (Throwable t) {
			// SkipPageException ends the page quietly. Only the WebSphere variant may print its
			// stack trace, and only when tracing is enabled.
			if (!(t instanceof SkipPageException)){
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (pageContext != null)
					pageContext.handlePageException(t);

			} else {

				if (t instanceof WsSkipPageException)
					((WsSkipPageException)t).printStackTraceIfTraceEnabled();

			}

		}

		finally {
			// Runs after every path, including the early returns and rethrown exceptions, so the
			// page context obtained at the start is always handed back to the factory.
			if (factory != null)
				factory.releasePageContext(pageContext);

		}

	}
}
