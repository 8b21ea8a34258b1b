/*
 * Builds the top banner frame for a signed-in session, and for anyone not signed in, a page that
 * sends the browser to the login page. Each request sets UTF-8 output and a cache header, then
 * reads the session's login flag. When signed in, it finds or creates beans in application,
 * session and page scope, gives them this request's context and tracing flag, and initializes any
 * that are not ready. It stops early if the configuration file can't be read, the install type is
 * not accepted, or a project, user or package explorer servlet fails to initialize. Otherwise it
 * writes the banner from fixed HTML pieces and resource strings.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqweb.webclasses.BeanActionMenu;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanProject;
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

import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * Holds no per-request instance state, so one instance can serve many requests at once; everything
 * shared between requests lives in application or session attributes.
 */
public final class _TopBanner_5F_Frame extends HttpJspBase implements JspClassInformation {
	/**
	 * Eleven entries, each a page path followed by caret-separated fields; getDependants hands
	 * back this same array object, so writing into it changes what later calls return.
	 */
	private static String[] _jspx_dependants;
	/**
	 * Returned as-is by getVersionInformation.
	 */
	private static String _jspx_classVersion = new String("6.0.2.0");
	/**
	 * Fixed at false and reported by isDebugClassFile.
	 */
	private static boolean _jspx_isDebugClassFile = false;
	private static ProtectedFunctionMapper _jspx_fnmap = null;

	static {
		// Sized to match indexes 0 through 10 assigned below.
		_jspx_dependants = new String[11];
		_jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
		_jspx_dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
		_jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
		_jspx_dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
		_jspx_dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
		_jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
		_jspx_dependants[6] = "/SvcActionMenu.jsp^1230003578000^Mon Dec 22 22:39:38 EST 2008";
		_jspx_dependants[7] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
		_jspx_dependants[8] = "/SvcJSActionMenu.jsp^1230003540000^Mon Dec 22 22:39:00 EST 2008";
		_jspx_dependants[9] = "/SvcJSHelp.jsp^1230003595000^Mon Dec 22 22:39:55 EST 2008";
		_jspx_dependants[10] = "/SvcStyleMenu.jsp^1230003554000^Mon Dec 22 22:39:14 EST 2008";
	}
	
	/**
	 * Returns the shared static array itself, not a copy.
	 */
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
	 * Each fixed piece of markup is turned into a char array once, when the class loads, so a
	 * request only writes it; this one is a bare CRLF used as filler between pieces.
	 */
	private static final char _jsp_chardata1[];
	static {
		_jsp_chardata1 = "\r\n".toCharArray();
	}
	private static final char _jsp_chardata2[];
	static {
		// Pieces 2 to 4 form the complete page for a signed-out request made from a popup, menu or
		// similar page.
		_jsp_chardata2 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t"
				.toCharArray();
	}
	private static final char _jsp_chardata3[];
	static {
		// If this window was opened by another, it focuses the opener, sends the opener's top
		// window to Login_Page.jsp and closes itself; otherwise it moves its own top window there.
		// Piece 4 runs it from the body's onLoad.
		_jsp_chardata3 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->"
				.toCharArray();
	}
	private static final char _jsp_chardata4[];
	static {
		_jsp_chardata4 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n"
				.toCharArray();
	}
	private static final char _jsp_chardata5[];
	static {
		// A single space, written before the forward to the login page and before the style sheet
		// link.
		_jsp_chardata5 = " ".toCharArray();
	}
	private static final char _jsp_chardata6[];
	static {
		// Pieces 6 to 8 form the signed-out page for ordinary pages, which moves the top window to
		// the login page with the request's query attached.
		_jsp_chardata6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
				.toCharArray();
	}
	private static final char _jsp_chardata7[];
	static {
		// Ends inside an open single-quoted JavaScript string; piece 8 starts with the closing
		// quote, so whatever is printed between them must be escaped for that context, which
		// escapeJavaScriptString does.
		_jsp_chardata7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp"
				.toCharArray();
	}
	private static final char _jsp_chardata8[];
	static {
		_jsp_chardata8 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
				.toCharArray();
	}
	private static final char _jsp_chardata9[];
	static {
		_jsp_chardata9 = "\r\n\r\n".toCharArray();
	}
	private static final char _jsp_chardata10[];
	static {
		_jsp_chardata10 = "\r\n\t\t\r\n".toCharArray();
	}
	private static final char _jsp_chardata11[];
	static {
		_jsp_chardata11 = " \r\n".toCharArray();
	}
	private static final char _jsp_chardata12[];
	static {
		// Opens the signed-in page's head.
		_jsp_chardata12 = "\r\n<html>\r\n\t<head>\r\n\t\t"
				.toCharArray();
	}
	private static final char _jsp_chardata13[];
	static {
		_jsp_chardata13 = "<!-- Meta header which sets the character encoding for browser -->"
				.toCharArray();
	}	
	private static final char _jsp_chardata14[];
	static {
		// Declares UTF-8 to the browser, matching the content type set in _jspService.
		_jsp_chardata14 = 
				"\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">"
				.toCharArray();
	}
	private static final char _jsp_chardata15[];
	static {
		_jsp_chardata15 = "\r\n\t\t"
				.toCharArray();
	}
	private static final char _jsp_chardata16[];
	static {
		_jsp_chardata16 = "<script language=\"JavaScript1.1\">\r\n"
				.toCharArray();
	}
	private static final char _jsp_chardata17[];
	static {
		// NavFromSelectToURL resets the first form when the chosen value contains Export, and
		// navigates only when the value compares greater than the string "0".
		// openProjAdminToolPopup keeps the window it opens in g_oProjAdminToolWin, so
		// closeProjAdminToolPopup, run by the logout link in piece 34, can call rwExitTool(false)
		// on that window if it exists.
		_jsp_chardata17 = "<!--\r\n        // RATLC01026935 - ReqWeb: Admin tool window doesn't close upon log out.\r\n        // global var holding Admin Tool window\r\n\tvar g_oProjAdminToolWin = null\r\n\r\n\t// change to the URL selected at the cltOption option group\r\n\tfunction NavFromSelectToURL(ctlOption)\r\n\t\t{\r\n\t\t\t// get the dest URL from the control\r\n\t\t\tvar sDest;\r\n\t\t\tsDest = ctlOption.options[ctlOption.selectedIndex].value;\r\n\t\t\t\r\n\t\t\t// RATLC00981829: T1: If we cancel Export View to XML/CSV, we need to do browser refresh to export again\r\n\t\t\tif (sDest.search('Export') != -1)\r\n\t\t\t\tdocument.forms[0].reset();\r\n\t\t\t\r\n\t\t\t// maybe go there\r\n\t\t\tif (sDest>\"0\") {\r\n\t\t\t\t//window.alert('dest=' + sDest);\r\n\t\t\t\twindow.top.location.href=sDest;\r\n\t\t\t}\r\n\t\t};\r\n\t\r\n\tfunction openProjAdminToolPopup() {\r\n\t\tvar ie4final = (navigator.appVersion.indexOf('MSIE 4') != -1);  \r\n\t\tvar msie = (navigator.appVersion.indexOf('MSIE') != -1);  \r\n\r\n                // RATLC01026935 - ReqWeb: Admin tool window doesn't close upon log out.\r\n\t\tg_oProjAdminToolWin = parent.window.open(\"ProjAdminTool_Popup.jsp\", \"AdminPopup\", \r\n\t\t\"toolbar=0,menubar=0,resizable=1,scrollbars=0,status=0,titlebar=0,toolbar=0\", true);\r\n\t\tif (ie4final) {\r\n\t\t\twindow.event.returnValue = false;\r\n\t\t}\r\n\t\tif (!msie) {\r\n                        // RATLC01026935 - ReqWeb: Admin tool window doesn't close upon log out.\r\n\t\t\tg_oProjAdminToolWin.focus();\r\n\t\t}\r\n\t}\r\n\r\n        // RATLC01026935 - ReqWeb: Admin tool window doesn't close upon log out.\r\n\tfunction closeProjAdminToolPopup() {\r\n\t\tif (g_oProjAdminToolWin)\r\n\t\t\tg_oProjAdminToolWin.rwExitTool(false);\r\n\t}\r\n// -->"
				.toCharArray();
	}
	private static final char _jsp_chardata18[];
	static {
		_jsp_chardata18 = "\r\n</script>\r\n"
				.toCharArray();
	}
	private static final char _jsp_chardata19[];
	static {
		_jsp_chardata19 = "\r\n<script language=\"JavaScript1.1\">\r\n"
				.toCharArray();
	}
	private static final char _jsp_chardata20[];
	static {
		// Ends right after the question mark of the help URL; the page prints the parameter name
		// Context between this and piece 21, so the script builds Help_Frame.jsp?Context=' +
		// sDest. The fixed window name in piece 21 makes repeated calls load into one window.
		_jsp_chardata20 = "<!--\r\n\t// show the help window.\r\n\t// no toolbar, etc.\r\n\t// make sure the window pops to the top if it's already opened.\r\n\tfunction OpenHelpWindow(sDest) {\r\n\t\r\n\t\tvar ie4final = (navigator.appVersion.indexOf('MSIE 4') != -1);  \r\n\t\tvar msie = (navigator.appVersion.indexOf('MSIE') != -1);  \r\n\r\n\t\tvar a_sCompleteDest\r\n\t\ta_sCompleteDest = '/ReqWeb/help/Help_Frame.jsp?"
				.toCharArray();
	}
	private static final char _jsp_chardata21[];
	static {
		_jsp_chardata21 = "=' + sDest\r\n\r\n\t\tmyhistwnd = parent.window.open(a_sCompleteDest, \"ReqWeb_Help\", \r\n\t\t\"height=480,width=640,screenx=20,screeny=20,left=430,top=20,status=yes,scrollbars=yes,toolbar=yes,\" +\r\n\t\t\"menubar=yes,location=yes,resizable=yes\", true);\r\n\t\tif (ie4final) {\r\n\t\t\twindow.event.returnValue = false;\r\n\t\t}\r\n\t\tif (!msie) {\r\n\t\t\tmyhistwnd.focus();\r\n\t\t}\r\n\t}\r\n// -->\r\n</script>\r\n"
				.toCharArray();
	}
	private static final char _jsp_chardata22[];
	static {
		_jsp_chardata22 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Menu.css\">\r\n"
				.toCharArray();
	}
	private static final char _jsp_chardata23[];
	static {
		// Closes the head, opens the body and the banner table; the brand image is printed into
		// the first cell.
		_jsp_chardata23 = "\t\r\n\t</head>\r\n\t<body topmargin=\"0\" leftmargin=\"0\" marginheight=\"0\" marginwidth=\"0\">\r\n\t\t<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\r\n\t\t\t<tr>\r\n\t\t\t\t<td class=\"topBanner\" align=\"left\" valign=\"top\">"
				.toCharArray();
	}
	private static final char _jsp_chardata24[];
	static {
		// Closes the brand cell and opens the right-hand link table, ending inside an href
		// attribute so the next printed value becomes the link's URL.
		_jsp_chardata24 = "</td>\r\n\t\t\t\t<td class=\"topBanner\" align=\"right\" valign=\"top\">\r\n\t\t\t\t\t<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\r\n\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t<td align=\"right\" nowrap><a class=\"toplink\" href=\""
				.toCharArray();
	}
	private static final char _jsp_chardata25[];
	static {
		// Closes the href, sets the target to _new and opens the link text.
		_jsp_chardata25 = "\" target=\"_new\">"
				.toCharArray();
	}
	private static final char _jsp_chardata26[];
	static {
		// Closes the anchor and opens the cell that holds a spacer image.
		_jsp_chardata26 = "</a></td>\r\n\t\t\t\t\t\t\t<td>"
				.toCharArray();
	}
	private static final char _jsp_chardata27[];
	static {
		// Pieces 27 and 28 put a 1-pixel-wide image inside a separator span, between two 5-pixel
		// spacers.
		_jsp_chardata27 = "</td>\r\n\r\n\t\t\t\t\t\t\t<td> <span class=\"separator\">"
				.toCharArray();
	}
	private static final char _jsp_chardata28[];
	static {
		_jsp_chardata28 = "</span></td>\r\n\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t<td>"
				.toCharArray();
	}
	private static final char _jsp_chardata29[];
	static {
		// Opens the next link cell, again ending inside href.
		_jsp_chardata29 = "</td>\r\n\t\t\t\t\t\t\t<td align=\"right\" nowrap><a class=\"toplink\" href=\""
				.toCharArray();
	}
	private static final char _jsp_chardata30[];
	static {
		// Pieces 30 and 31 let the target be printed as well; the user link uses them to target
		// ContentFrame.
		_jsp_chardata30 = "\" target=\""
				.toCharArray();
	}
	private static final char _jsp_chardata31[];
	static {
		_jsp_chardata31 = "\">"
				.toCharArray();
	}
	private static final char _jsp_chardata32[];
	static {
		// The About link calls OpenHelpWindow, defined in pieces 20 and 21, with About_Help.jsp.
		_jsp_chardata32 = "</td>\r\n\t\t\t\t\t\t\t<td align=\"right\" nowrap><a class=\"toplink\" href=\"JavaScript:OpenHelpWindow('About_Help.jsp')\">"
				.toCharArray();
	}
	private static final char _jsp_chardata33[];
	static {
		_jsp_chardata33 = "</td>\r\n                                                        "
				.toCharArray();
	}
	private static final char _jsp_chardata34[];
	static {
		// The logout link targets _top and first calls closeProjAdminToolPopup from piece 17, so
		// an open admin tool window is told to exit before the frames are replaced.
		_jsp_chardata34 = "\r\n\t\t\t\t\t\t\t<td align=\"right\" nowrap><a class=\"toplink\" href=\"Logout_Ctl.jsp\" target=\"_top\" onclick=\"javascript:closeProjAdminToolPopup()\">"
				.toCharArray();
	}
	private static final char _jsp_chardata35[];
	static {
		_jsp_chardata35 = "</td>\r\n\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t<td align=\"right\">"
				.toCharArray();
	}
	private static final char _jsp_chardata36[];
	static {
		// Closes the banner table and opens the context row; the HTML-encoded project name follows
		// the non-breaking space.
		_jsp_chardata36 = "</td>\r\n\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t</table>\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t</table>\t\t\r\n\t\t<table border=\"0\" cellpadding=\"2\" style=\"border-collapse: collapse\" width=\"100%\" id=\"table3\">\r\n\t\t\t<tr>\r\n\t\t    \t<td width=\"100%\" class=\"contextinfo\" noWrap>&nbsp;"
				.toCharArray();
	}
	private static final char _jsp_chardata37[];
	static {
		// Pieces 37 to 42 are the cell wrappers around the add-ins include and the four banner
		// buttons.
		_jsp_chardata37 = "\r\n\t\t    \t</td>\t\t         \r\n\t\t        "
				.toCharArray();
	}
	private static final char _jsp_chardata38[];
	static {
		_jsp_chardata38 = "\r\n\t\t        <td>\r\n\t\t        \t"
				.toCharArray();
	}
	private static final char _jsp_chardata39[];
	static {
		_jsp_chardata39 = "\r\n\t\t\t    \t"
				.toCharArray();
	}
	private static final char _jsp_chardata40[];
	static {
		_jsp_chardata40 = "\r\n\t\t        </td>\r\n\t\t        <td>\r\n\t\t        \t"
				.toCharArray();
	}
	private static final char _jsp_chardata41[];
	static {
		_jsp_chardata41 = "\r\n\t\t\t        "
				.toCharArray();
	}
	private static final char _jsp_chardata42[];
	static {
		_jsp_chardata42 = "\r\n\t\t        \t"
				.toCharArray();
	}
	private static final char _jsp_chardata43[];
	static {
		// Closes the context table, the body and the document.
		_jsp_chardata43 = "\r\n\t\t        </td>\r\n\t\t\t</tr>\r\n\t\t</table>\t\t\r\n\t</body>\r\n</html>"
				.toCharArray();
	}

	/**
	 * Case-sensitive substring tests on the request URI only, never the query string; for example
	 * /app/ReqBrowser_Page.jsp matches Browser. ReqTabbedProp_Ctl.jsp matches here and also in
	 * isCtl, and because this test runs first, it gets the close-popup page rather than the
	 * forward.
	 */
	private static boolean isPopup(HttpServletRequest request) {
		String sURL = request.getRequestURI();
		return 	(sURL.indexOf("Browser") != -1) || 
				(sURL.indexOf("Popup") != -1) ||
				(sURL.indexOf("ReqCreateFromAM_Ctl") != -1) ||
				(sURL.indexOf("ReqTabbedProp_Ctl") != -1) ||
				(sURL.indexOf("CQIntHandler_Ctl") != -1);
	}

	/**
	 * For example Req_Menu.jsp matches, while Menu.jsp without the underscore does not.
	 */
	private static boolean isMenu(HttpServletRequest request) {
		return request.getRequestURI().indexOf("_Menu.jsp") != -1;
	}

	/**
	 * Tested only after isPopup, isMenu, isNotValid and isPkgExplorerNonDisplay have all failed.
	 */
	private static boolean isCtl(HttpServletRequest request) {
		return request.getRequestURI().indexOf("_Ctl.jsp") != -1;
	}

	private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
		return request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1;
	}

	/**
	 * The query string is null-checked before searching, because getQueryString returns null when
	 * the URL has none; a query such as action=ExportCSV matches.
	 */
	private static boolean isNotValid(HttpServletRequest request) {
		return (request.getRequestURI().indexOf("MainFrame.jsp") != -1) ||
				((request.getQueryString() != null) && (request.getQueryString().indexOf("Export") != -1));
	}
	
	/**
	 * Requires the ServGetParams bean to be in the session already, because the cast result is
	 * dereferenced directly; _jspService creates it before its only call here.
	 */
	private static String getParameter(PageContext pageContext, String sKey) {
		return ((ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameter(pageContext, sKey);
	}

	/**
	 * Has the same precondition as getParameter: the session must already hold s_svGetParams.
	 */
	private static String[] getParameterValues(PageContext pageContext, String sKey) {
		return ((ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameterValues(pageContext, sKey);
	}

	// escape text that is written inside a single-quoted JavaScript string
	private static String escapeJavaScriptString(String s) {
		// The buffer starts at the input's length and grows as escapes add characters. Each
		// character is handled once, so "?a='x'<" becomes ?a=\'x\'\x3C. Angle brackets become hex
		// escapes so the text cannot close the surrounding script block, and CR and LF become \r
		// and \n so the string literal stays on one line. A null argument fails at s.length().
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '\\': sb.append("\\\\"); break;
			case '\'': sb.append("\\'"); break;
			case '"': sb.append("\\\""); break;
			case '<': sb.append("\\x3C"); break;
			case '>': sb.append("\\x3E"); break;
			case '\r': sb.append("\\r"); break;
			case '\n': sb.append("\\n"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}


	/**
	 * Every exit, including the early returns for a missing configuration file, an unsupported
	 * install type or a failed servlet, passes through the finally block that releases the page
	 * context.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException {

		JspFactory _jspxFactory = null;
		PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;


		try {
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html");
			// Asks for a session, with an 8192-character buffer that flushes automatically; the
			// session is required because the login flag and most beans live there.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			application = pageContext.getServletContext();
			pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			// Kept apart from out so the catch block can still clear the original writer's buffer.
			_jspx_out = out;

			// Only a CRLF has been written so far, well inside the 8192-character buffer, so the
			// headers below can still be changed.
			out.write(_jsp_chardata1);

			// UTF-8 output; caching is disabled differently for Internet Explorer
			response.setContentType("text/html;charset=UTF-8");
			// This only affects parameters read afterwards, so it has to come before the log
			// parameter is read.
			request.setCharacterEncoding("UTF-8");
			// With no User-Agent header, or one without MSIE, the response gets NO-STORE; a header
			// containing MSIE gets NO-CACHE.
			String pragmaAttr = request.getHeader("USER-AGENT"); 
			if (pragmaAttr == null || pragmaAttr.indexOf("MSIE") == -1) {
				response.setHeader("CACHE-CONTROL", "NO-STORE"); 
			} else { 
				response.setHeader("CACHE-CONTROL", "NO-CACHE"); 
			}
			

			out.write(_jsp_chardata1);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata1);

// test login by getting login flag from session object
Boolean bLogin = (Boolean)session.getAttribute("s_bLogin");
// Only a stored Boolean true counts as signed in; a missing attribute or false goes to the
// redirect branch.
if ((bLogin != null) && bLogin.booleanValue()) {

			out.write(_jsp_chardata9);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata9);
			out.write(_jsp_chardata1);

  // Get-or-create under the application lock, so two first requests arriving together can't each
  // store a separate application bean.
  BeanApplication g_bnApplication = null; // [1] global bean (applies to all)
  synchronized (application) {
	g_bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
	if (g_bnApplication == null) {
		g_bnApplication = new BeanApplication();
		pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
	}
  }
  out.write(_jsp_chardata1);

  BeanResource g_bnResource = null; // [1] global bean (applies to all)
  synchronized (application) {
	g_bnResource = (BeanResource)pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
	if (g_bnResource == null) {
		g_bnResource = new BeanResource();
		pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
	}
  }
  out.write(_jsp_chardata1);

  BeanTrace p_bnTrace = null; // [1] page bean
  // Page-scope attributes belong to this request's page context, so page beans like this one are
  // created fresh on every request; only the session and application beans carry state between
  // requests.
  synchronized (pageContext) {
	p_bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
	if (p_bnTrace == null) {
		p_bnTrace = new BeanTrace();
		pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
	}
  }
  out.write(_jsp_chardata1);

  BeanHTMLUtils s_bnHTMLUtils = null; // [0] session bean
  // Locking on the session keeps two requests of the same user from creating two copies.
  synchronized (session) {
	s_bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
	if (s_bnHTMLUtils == null) {
		s_bnHTMLUtils = new BeanHTMLUtils();
		pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
	}
  }
  out.write(_jsp_chardata1);

  ServRedir p_svRedir = null; // [1] page bean
  synchronized (pageContext) {
	p_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
	if (p_svRedir == null) {
		p_svRedir = new ServRedir();
		pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
	}
  }
  out.write(_jsp_chardata1);

  ServRefresh s_svRefresh = null; // [0] session bean
  synchronized (session) {
	s_svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
	if (s_svRefresh == null) {
		s_svRefresh = new ServRefresh();
		pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
	}
  }
  out.write(_jsp_chardata1);

  ServSession s_svSession = null; // [0] session bean
  synchronized (session) {
	s_svSession = (ServSession)pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
	if (s_svSession == null) {
		s_svSession = new ServSession();
		pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
	}
  }
  out.write(_jsp_chardata1);

  ServGetParams s_svGetParams = null; // [0] session bean
  synchronized (session) {
	s_svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
	if (s_svGetParams == null) {
		s_svGetParams = new ServGetParams();
		pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
	}
  }
  out.write(_jsp_chardata1);

  // Kept in page scope, so a new instance is made for every request despite its prefix.
  ServTabbedReqProps s_svTabbedReqProps = null; // [1] page bean
  synchronized (pageContext) {
	s_svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
	if (s_svTabbedReqProps == null) {
		s_svTabbedReqProps = new ServTabbedReqProps();
		pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
	}
  }
  out.write(_jsp_chardata1);

  ServLocation p_svLocation = null; // [1] page bean
  synchronized (pageContext) {
	p_svLocation = (ServLocation)pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
	if (p_svLocation == null) {
		p_svLocation = new ServLocation();
		pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
	}
  }
  out.write(_jsp_chardata1);

  BeanMainFrame s_bnMainFrame = null; // [0] session bean
  synchronized (session) {
	s_bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
	if (s_bnMainFrame == null) {
		s_bnMainFrame = new BeanMainFrame();
		pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
	}
  }

			out.write(_jsp_chardata9);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata10);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata11);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata9);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata1);

  //-- [0] Context Bean truly global (i.e., applies to all users, all pages)
  BeanHelp g_bnHelp = null;
  synchronized (application) {
	g_bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
	if (g_bnHelp == null) {
		g_bnHelp = new BeanHelp();
		pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
	}
  }

  out.write(_jsp_chardata1);
  // Help is initialized from the resource bean, and the resource bean itself is initialized only
  // further down. On a request where resources aren't ready yet, help stays uninitialized, the
  // trace below records this, and the next request tries again.
  if (!g_bnHelp.getInitialized())
	g_bnHelp.initialize(g_bnResource);
  if (!g_bnHelp.getInitialized())
	p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");

  // The context and tracing flag are set on every request, whether or not initialization
  // succeeded.
  g_bnHelp.setServletContext(application);
  //-- tracing follows the page trace bean
  g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());

			out.write(_jsp_chardata9);
			out.write(_jsp_chardata1);

// set local session, request, and context beans
s_bnHTMLUtils.setServletContext(application);
s_bnHTMLUtils.setSession(session);
p_bnTrace.setServletContext(application);
p_bnTrace.setSession(session);
s_bnMainFrame.setServletContext(application);
s_bnMainFrame.setSession(session);

//-- set the flag to show internal debug traces
// look first in the session for the "log" parameter,
// else look in the request for the "log" parameter,
// and store it in the session
String sLog = (String)session.getAttribute("log");
// The log value found in the session wins; otherwise the request parameter is read and stored. A
// null stored in the session removes the attribute, so the parameter is looked up again on every
// request until one is given.
if (sLog == null) {
	sLog = getParameter(pageContext, "log");
	session.setAttribute("log", sLog);
}
if (sLog != null) {
	// Any positive number turns traces on: "3" turns them on, "0" or "-1" turns them off, and
	// "abc" throws and leaves the bean's own default.
	try {
		p_bnTrace.setShowTraces(0 < Integer.parseInt(sLog));
	} catch(Exception e) {
	}
}
//-- all traces of whether shown or not is driven off of the page bean settings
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

//-- [0] initialize the redirection servlet
if (!p_svRedir.getInitialized()) {
	p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
	p_svRedir.initialize(pageContext);
} else {
	p_svRedir.setPageContext(pageContext);
	p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
}
//-- [1] output the current page trace
out.print(p_bnTrace.outputTraces());
//-- [2] output the current page's redir traces
out.print(p_svRedir.outputTraces());

//-- [0] this bean must be initialized to work
if (!g_bnApplication.getInitialized()) {
	//-- [1] give a meaningful message for debugging
	p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

	// For a root of /srv/app this gives /srv/app/WEB-INF/classes/config.txt; the separator is
	// appended only when the root lacks one.
	String sRealPath = pageContext.getServletContext().getRealPath("/");
	if (!sRealPath.endsWith(File.separator))
		sRealPath += File.separator;
	String sConfigFileName = sRealPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";

	p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigFileName);
	File configFile = new File(sConfigFileName);

	//-- [0] stop when the configuration file cannot be read
	if (!configFile.exists() || !configFile.canRead()) {
		//-- [1] give a meaningful message for debugging
		p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFileName);
		p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigFileName, "Login_Page.jsp");
		out.print(p_bnTrace.outputTraces());
		//-- [2] output the current page's redir traces
		out.print(p_svRedir.outputTraces());
		return;
	}

	// A failure here is only traced; the page carries on with an uninitialized application bean.
	try {
		//-- try to set servlet context and initialize (read configuration, etc.)
		g_bnApplication.setServletContext(application);
		g_bnApplication.initialize(sConfigFileName);

		g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
		p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
	} catch (Exception eNotInitialized) {
		g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + eNotInitialized);
	}
}

//-- [2] output the current page's trace first
out.print(p_bnTrace.outputTraces());
//-- [3] then output the trace for this application
out.print(g_bnApplication.outputTraces());

//-- [0] initialize the resource Bean
if (!g_bnResource.getInitialized()) {
	//-- [1] give a meaningful message for debugging
	p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");

	try {
		//-- [2] set servlet context and initialize the graphical user interface default language
		g_bnResource.setServletContext(application);
		// The interface language comes from the locale language and country read from the
		// application configuration.
		g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
	} catch(Exception eCannotInitialize) {
		g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + eCannotInitialize);
	}
}
//-- [2] output the current page's trace first
out.print(p_bnTrace.outputTraces());
//-- [3] then output the trace for this resource
out.print(g_bnResource.outputTraces());

// Session servlets are initialized once; after that each request only rebinds them to its page
// context.
if (!s_svRefresh.getInitialized()) {
	p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
	s_svRefresh.initialize(pageContext);
} else {
	s_svRefresh.setPageContext(pageContext);
	p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
}
//-- [1] output the current page's trace
out.print(p_bnTrace.outputTraces());
//-- [2] output the current page's refresh traces
out.print(s_svRefresh.outputTraces());

if (!s_svSession.getInitialized()) {
	p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
	s_svSession.initialize(pageContext);
} else {
	s_svSession.setPageContext(pageContext);
	p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
}
//-- [1] output the current page's trace
out.print(p_bnTrace.outputTraces());
//-- [2] output the current page's s_svSession traces
out.print(s_svSession.outputTraces());

// Context and session were already set at the top of the signed-in branch; they are set again here
// right before initialize.
if (!s_bnHTMLUtils.getInitialized()) {
	//-- [1] give a meaningful message for debugging
	p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");

	s_bnHTMLUtils.setServletContext(application);
	s_bnHTMLUtils.setSession(session);
	s_bnHTMLUtils.initialize();
}

//-- [1] output the current page's trace first
out.print(p_bnTrace.outputTraces());
//-- [2] then output the HTML utilities' traces
out.print(s_bnHTMLUtils.outputTraces());

if (!p_svLocation.getInitialized()) {
	p_svLocation.initialize(pageContext);
} else {
	p_svLocation.setPageContext(pageContext);
}

if (!s_svGetParams.getInitialized()) {
	s_svGetParams.initialize(pageContext);
} else {
	s_svGetParams.setPageContext(pageContext);
}

if (!s_svTabbedReqProps.getInitialized()) {
	s_svTabbedReqProps.initialize(pageContext);
} else {
	s_svTabbedReqProps.setPageContext(pageContext);
}

// The first request only initializes the main frame bean; later requests pass it the request and
// the help bean to process the content frame.
if (!s_bnMainFrame.getInitialized()) {
	s_bnMainFrame.initialize();
} else {
	s_bnMainFrame.processContentFrame(request, g_bnHelp);
}

//-- [2] then output the trace for this page
out.print(p_bnTrace.outputTraces());
//-- [3] then output the trace for this location object
out.print(p_svLocation.outputTraces());

			out.write(_jsp_chardata1);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata9);
			out.write(_jsp_chardata1);

  // RPX pool manager shared by the whole application
  synchronized (application) {
	// One pool manager per application, stored under the key s_bnRPXPoolMgr and created only if
	// that key is empty.
	RPXPoolManager g_bnRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
	if (g_bnRPXPoolMgr == null) {
		pageContext.setAttribute("s_bnRPXPoolMgr", new RPXPoolManager(), PageContext.APPLICATION_SCOPE);
	}
  }
  out.write(_jsp_chardata1);

  ServProject s_svProj = null; // [0] session bean
  synchronized (session) {
	s_svProj = (ServProject)pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
	if (s_svProj == null) {
		s_svProj = new ServProject();
		pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
	}
  }
  out.write(_jsp_chardata1);

  ServUser s_svUser = null; // [0] session bean
  synchronized (session) {
	s_svUser = (ServUser)pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
	if (s_svUser == null) {
		s_svUser = new ServUser();
		pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
	}
  }
  out.write(_jsp_chardata1);

  ServPkgExplorer s_svPkgExplorer = null; // [0] session bean
  synchronized (session) {
	s_svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
	if (s_svPkgExplorer == null) {
		s_svPkgExplorer = new ServPkgExplorer();
		pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
	}
  }

			out.write(_jsp_chardata9);

// [0] read the RPX settings of the RW configuration
String sRPXUserID = g_bnApplication.getRPXUserID().trim();
String sRPXDomain = g_bnApplication.getRPXDomain().trim();
String sRPXServerName = g_bnApplication.getRPXServerName().trim();
String sRPXPassword = g_bnApplication.getRPXPassword().trim();
int nRPXInstallType = 0;

//-- [1] set local tracing flag for ServProject
s_svProj.setShowTraces(p_bnTrace.getShowTraces());
//-- [1] set local tracing flag for ServUser
s_svUser.setShowTraces(p_bnTrace.getShowTraces());
//-- [1] set local tracing flag for ServPkgExplorer
s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

// The installed type is accepted only when, after trimming, it is exactly "1" or "2", so " 2 "
// passes while "3" or an empty value does not. The catch takes any exception from this block,
// shows an error made from two resource strings with an empty redirect target, prints the traces
// and ends the page.
String sDefaultInstallType = "1";
try {
	String sRPXInstallType = g_bnApplication.getRPXInstallType().trim();
	p_bnTrace.trace("SvcRPXObjects: install type: " + sRPXInstallType);

	// only install types 1 and 2 are supported
	if (!sRPXInstallType.equals("1") && !sRPXInstallType.equals("2")) {
		throw new IllegalStateException();
	}
} catch (Exception e) {
	//-- [1] output possible redirections
	p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "");
	//-- [2] output the current page's redir traces
	out.print(p_svRedir.outputTraces());
	//-- [3] output the current page's trace
	out.print(p_bnTrace.outputTraces());

	return;
}
//-- [2] output the current page's trace
out.print(p_bnTrace.outputTraces());


	// Page bean inside a session bean
	ServReqWebServlet[] aServlets = {s_svProj, s_svUser, s_svPkgExplorer};
	for (int ii = 0; ii < aServlets.length; ii++) {
		ServReqWebServlet s = aServlets[ii];
		// Initialization is checked a second time after the attempt; if it still failed, the page
		// stops at once, skipping the remaining servlets and the banner.
		if (!s.getInitialized()) {
			//-- [1] give a meaningful message for debugging
			p_bnTrace.trace("SvcRPXObjects: servlet " + ii + " is not initialized");
			//-- [2] initialize the servlet with this page
			s.initialize(pageContext);
		} else {
			//-- [1] always need to reset locals in servlets in JSP pages
			s.setPageContext(pageContext);
			p_bnTrace.trace("SvcRPXObjects: servlet " + ii + " is initialized; reset page context");
		}
	
		//-- [1] always output tracing info
		out.print(p_bnTrace.outputTraces());
		//-- [2] corresponding servlet's tracing info
		out.print(s.outputTraces());
	
		//-- [3] essential for all servlets to work
		if (!s.getInitialized()) {
			p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + ii);
			return;
		}
	}

			out.write(_jsp_chardata1);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata1);

  //-- [0] Context Bean truly global (i.e., applies to all users, all pages)
  BeanActionMenu g_bnActionMenu = null;
  // Shared by all users, so it is created once under the application lock.
  synchronized (application) {
	g_bnActionMenu = (BeanActionMenu)pageContext.getAttribute("g_bnActionMenu", PageContext.APPLICATION_SCOPE);
	if (g_bnActionMenu == null) {
		g_bnActionMenu = new BeanActionMenu();
		pageContext.setAttribute("g_bnActionMenu", g_bnActionMenu, PageContext.APPLICATION_SCOPE);
	}
  }
			out.write(_jsp_chardata1);

// The context and tracing flag are refreshed on every request; initialization from the resource
// strings happens only once.
g_bnActionMenu.setServletContext(application);
g_bnActionMenu.setShowTraces(p_bnTrace.getShowTraces());
// initialize with the resource strings
if (!g_bnActionMenu.getInitialized()) {
	g_bnActionMenu.initialize(g_bnResource);
}

			out.write(_jsp_chardata1);
			out.write(_jsp_chardata1);
	// The project bean for this request; its name is printed in the context row.
	BeanProject bnProject = s_svProj.getBeanProject(pageContext);

			out.write(_jsp_chardata12);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata13);
			out.write(_jsp_chardata14);
			out.write(_jsp_chardata15);
			out.write(_jsp_chardata16);
			out.write(_jsp_chardata17);
			out.write(_jsp_chardata18);
			out.write(_jsp_chardata15);
			out.write(_jsp_chardata1);
			out.write(_jsp_chardata19);
			out.write(_jsp_chardata20);
			// Supplies the parameter name between the two help URL pieces.
			out.print("Context");
			out.write(_jsp_chardata21);
			out.write(_jsp_chardata15);

			out.write(_jsp_chardata5);
			out.write(_jsp_chardata22);
			out.write(_jsp_chardata23);
			// Brand image at 335 by 30, with its alt text from a resource string.
			out.print(s_bnHTMLUtils.getHTMLImg("RW_brand_small.jpg", g_bnResource.resStr(109000), "335", "30"));
			out.write(_jsp_chardata24);
			// Both the href and the link text of the first link come from resource strings, and
			// the link opens in a new window.
			out.print(g_bnResource.resStr(85600));
			out.write(_jsp_chardata25);
			out.print(g_bnResource.resStr(89800));
			out.write(_jsp_chardata26);
			// Each link is followed by the same three images: a 5-pixel spacer, a 1-pixel image
			// inside the separator span and another 5-pixel spacer.
			out.print(s_bnHTMLUtils.getHTMLImg("shim.gif", "", "5", "11"));
			out.write(_jsp_chardata27);
			out.print(s_bnHTMLUtils.getHTMLImg("shim.gif", "", "1", "11"));
			out.write(_jsp_chardata28);
			out.print(s_bnHTMLUtils.getHTMLImg("shim.gif", "", "5", "11"));
			out.write(_jsp_chardata29);
			out.print(g_bnResource.resStr(106000));
			out.write(_jsp_chardata25);
			out.print(g_bnResource.resStr(89801));
			out.write(_jsp_chardata26);
			out.print(s_bnHTMLUtils.getHTMLImg("shim.gif", "", "5", "11"));
			out.write(_jsp_chardata27);
			out.print(s_bnHTMLUtils.getHTMLImg("shim.gif", "", "1", "11"));
			out.write(_jsp_chardata28);
			out.print(s_bnHTMLUtils.getHTMLImg("shim.gif", "", "5", "11"));
			out.write(_jsp_chardata29);
			// The user link's URL comes from the main frame bean and loads into ContentFrame.
			out.print(s_bnMainFrame.getUserURL(null));
			out.write(_jsp_chardata30);
			out.print("ContentFrame");
			out.write(_jsp_chardata31);
			out.print(g_bnResource.resStr(89802));
			out.write(_jsp_chardata26);
			out.print(s_bnHTMLUtils.getHTMLImg("shim.gif", "", "5", "11"));
			out.write(_jsp_chardata27);
			out.print(s_bnHTMLUtils.getHTMLImg("shim.gif", "", "1", "11"));
			out.write(_jsp_chardata28);
			out.print(s_bnHTMLUtils.getHTMLImg("shim.gif", "", "5", "11"));
			out.write(_jsp_chardata32);
			out.print(g_bnResource.resStr(89803));
			out.write(_jsp_chardata26);
			out.print(s_bnHTMLUtils.getHTMLImg("shim.gif", "", "5", "11"));
			out.write(_jsp_chardata27);
			out.print(s_bnHTMLUtils.getHTMLImg("shim.gif", "", "1", "11"));
			out.write(_jsp_chardata28);
			out.print(s_bnHTMLUtils.getHTMLImg("shim.gif", "", "5", "11"));
			out.write(_jsp_chardata33);

			// output logout
			out.write(_jsp_chardata34);
			out.print(g_bnResource.resStr(89804));
			out.write(_jsp_chardata26);
			out.print(s_bnHTMLUtils.getHTMLImg("shim.gif", "", "5", "11"));
			out.write(_jsp_chardata35);
			// Logo image with fixed alt text, in the last banner cell.
			out.print(s_bnHTMLUtils.getHTMLImg("ibmlogo.gif", "IBM"));
			out.write(_jsp_chardata36);
			// The project name is HTML-encoded before it is written into the page.
			out.print(s_bnHTMLUtils.getHTMLEncode(bnProject.getName()));
			out.write(_jsp_chardata37);

			// include the add-ins page
			JspRuntimeLibrary.include(request, response, "ReqWeb_AddIns.html", out, true);

			out.write(_jsp_chardata38);
			out.write(_jsp_chardata39);
			// project administration button
			out.print(g_bnActionMenu.getBannerFrameButton(s_bnHTMLUtils.getHTMLImg("proj_adm.gif", g_bnResource.resStr(200167)), "JavaScript:openProjAdminToolPopup()", ""));
			out.write(_jsp_chardata40);
			out.write(_jsp_chardata39);
			// return to view default button
			out.print(g_bnActionMenu.getBannerFrameButton(
				s_bnHTMLUtils.getHTMLImg("RW_icon_returntoview.gif", g_bnResource.resStr(36099)),
				s_bnMainFrame.getViewURL(0, 0, null),
				"ContentFrame",
					"id=\"ReturnToViewButton\"" +
					// hidden when there is no view to return to
					(!s_bnMainFrame.getShowReturnToView() ? " style=\"visibility:hidden\")" : "")));
			out.write(_jsp_chardata40);
			out.write(_jsp_chardata41);
			// go to discussion button
			out.print(g_bnActionMenu.getBannerFrameButton(s_bnHTMLUtils.getHTMLImg("RW_icon_discussion.gif", g_bnResource.resStr(51007)),
														  s_bnMainFrame.getDiscsURL(1, null),
														  "ContentFrame"));
			out.write(_jsp_chardata40);
			out.write(_jsp_chardata42);
			// context help
			out.print(g_bnActionMenu.getBannerFrameButton(s_bnHTMLUtils.getHTMLImg("RW_icon_help.gif", g_bnResource.resStr(11000)), "JavaScript:OpenHelpWindow('')", ""));
			out.write(_jsp_chardata43);
	}
		else {
		// no one logged in - need to redirect to login page

		if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request)) {
			out.write(_jsp_chardata2); // close a popup and show the login page in its opener
			out.write(_jsp_chardata3);
			out.write(_jsp_chardata4);
		} 
		else if (isCtl(request)) {
			// A forward discards output not yet flushed, so the space written first does not reach
			// the client; this branch catches _Ctl.jsp pages not already matched above.
			out.write(_jsp_chardata5);
			pageContext.forward("Login_Page.jsp");
		}
		else {
			// remember the requested page without its showMainFrame=true parameter
			String sURL = request.getRequestURI();
			if (request.getQueryString() != null) {
				sURL += "?" + request.getQueryString();
			}
			session.setAttribute("s_sRequestPage", sURL.replaceFirst("showMainFrame=true", ""));

			out.write(_jsp_chardata6);
			out.write(_jsp_chardata7);
			// Printed inside the single-quoted URL opened by piece 7; a query of a=1 gives
			// Login_Page.jsp?a=1.
			out.print(escapeJavaScriptString("?" + request.getQueryString()));
			out.write(_jsp_chardata8);
		}	
	}

		} catch (Throwable t) {
			// Any other throwable discards the buffered output and is handed to the page context's
			// error handling. Skip-page exceptions end the page quietly, with a stack trace only
			// for the platform subtype when its tracing is enabled.
			if (!(t instanceof SkipPageException)){
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (pageContext != null) pageContext.handlePageException(t);
			} else {
				if( t instanceof WsSkipPageException ) {
					((WsSkipPageException)t).printStackTraceIfTraceEnabled();
				}
			}
		} finally {
			// Always releases the page context, including after the early returns in the signed-in
			// branch.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}
}
