/*
 * Renders the tabbed requirement-properties JSP page: one HTML page whose six panel divs show the
 * requirement's attribute rows, revision data, user attribute values, traces, parent and children,
 * and discussions, all inside a single form that posts to ReqTabbedProp_Ctl.jsp. _jspService first
 * turns away sessions that are not logged in. It then gets or creates a chain of application-,
 * session- and page-scoped helper beans, initializing each once and otherwise handing it the
 * current page context. Next it borrows an RPX instance from a pool keyed by the session's project
 * path, opens or reuses the project, and resolves the requirement from the session, or creates a
 * new one for Context 11. The panels are then written in order, and the borrowed instance is
 * released on normal completion, on the two early returns in the discussions panel and when an
 * exception escapes the panel block.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.AttrValue;
import com.bravoria.reqpro.rpx.AttrValues;
import com.bravoria.reqpro.rpx.Discussions;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.Relationship;
import com.bravoria.reqpro.rpx.Relationships;
import com.bravoria.reqpro.rpx.ReqType;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.User;
import com.bravoria.reqweb.webclasses.BeanActionMenu;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanLicense;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanSearch;
import com.bravoria.reqweb.webclasses.BeanShortcut;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.ServAttrValue;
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

/**
 * All page logic lives in _jspService; the static helpers classify the request URI for the login
 * check, and the static char arrays hold the fixed HTML written between dynamic values.
 */
public final class _ReqTabbedProp_5F_Page
  extends HttpJspBase
  implements JspClassInformation
{
  
/**
 * Pages included into this one; each entry joins a page path and modification stamps with '^', and
 * getDependants hands out this array itself rather than a copy.
 */
static private java.lang.String[] dependants = new String[17];

static {
  
	  dependants[0]="/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
	  dependants[1]="/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
	  dependants[2]="/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
	  dependants[3]="/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
	  dependants[4]="/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
	  dependants[5]="/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
	  dependants[6]="/SvcActionMenu.jsp^1230003578000^Mon Dec 22 22:39:38 EST 2008";
	  dependants[7]="/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
	  dependants[8]="/SvcStyleMain.jsp^1230003543000^Mon Dec 22 22:39:03 EST 2008";
	  dependants[9]="/SvcPkgBrowser.jsp^1230003589000^Mon Dec 22 22:39:49 EST 2008";
	  dependants[10]="/SvcJSBrowser.jsp^1230003555000^Mon Dec 22 22:39:15 EST 2008";
	  dependants[11]="/ReqSysAttMod_Tab.jsp^1230003648000^Mon Dec 22 22:40:48 EST 2008";
	  dependants[12]="/ReqRev_Tab.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
	  dependants[13]="/ReqUserAttMod_Tab.jsp^1230003609000^Mon Dec 22 22:40:09 EST 2008";
	  dependants[14]="/ReqTraMod_Tab.jsp^1230003621000^Mon Dec 22 22:40:21 EST 2008";
	  dependants[15]="/ReqHieMod_Tab.jsp^1230003594000^Mon Dec 22 22:39:54 EST 2008";
	  dependants[16]="/ReqDis_Tab.jsp^1230003564000^Mon Dec 22 22:39:24 EST 2008";
}

private static java.lang.String  classVersion = "6.0.2.0";
public java.lang.String[] getDependants() { return dependants; }
public java.lang.String getVersionInformation() { return classVersion; }

/**
 * Fixed false, so isDebugClassFile always reports false.
 */
private static final boolean _jspx_debug = false;
public boolean isDebugClassFile(){return _jspx_debug;}


  /**
   * True when the request URI contains any of the listed substrings. It is used only by the
   * not-logged-in branch, where a match gets the inline login script that redirects through the
   * opener window instead of a forward. The test is a plain substring search, so 'Browser' matches
   * any path containing it, e.g. '/PkgBrowser.jsp'.
   */
  private static boolean isPopup(HttpServletRequest request) {

		String sRequestURI = request.getRequestURI();

		return 	sRequestURI.indexOf("Browser") != -1 ||
				sRequestURI.indexOf("Popup") != -1 ||
				sRequestURI.indexOf("ReqCreateFromAM_Ctl") != -1 ||
				sRequestURI.indexOf("ReqTabbedProp_Ctl") != -1 ||
				sRequestURI.indexOf("CQIntHandler_Ctl") != -1;
	}

	/**
	 * Substring test on the URI; a match sends an unauthenticated request to the same script page
	 * as isPopup.
	 */
	private static boolean isMenu(HttpServletRequest request) {

		String sRequestURI = request.getRequestURI();

		return sRequestURI.indexOf("_Menu.jsp") != -1;
	}

	/**
	 * Matches '_Ctl.jsp' URIs. The login check tests this only after every test of its first
	 * branch has failed, and such a request is then forwarded server-side to Login_Page.jsp
	 * instead of being answered with a script.
	 */
	private static boolean isCtl(HttpServletRequest request) {

		String sRequestURI = request.getRequestURI();

		return sRequestURI.indexOf("_Ctl.jsp") != -1;
	}

	/**
	 * Another URI substring test feeding the first branch of the login check.
	 */
	private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {

		String sRequestURI = request.getRequestURI();

		return sRequestURI.indexOf("PackageExplorer_Page.jsp") != -1;
	}

	/**
	 * Marks a request as not to be stored for return after login when its URI contains
	 * 'MainFrame.jsp' or its query string contains 'Export'; the null check is needed because
	 * getQueryString returns null when the request has no query.
	 */
	private static boolean isNotValid(HttpServletRequest request) {

		String sRequestURI = request.getRequestURI();
		String sQueryString = request.getQueryString();

		return sRequestURI.indexOf("MainFrame.jsp") != -1 ||
			   (sQueryString != null && sQueryString.indexOf("Export") != -1);
	}

	/**
	 * Reads a parameter through the session's ServGetParams rather than from the request directly.
	 * Precondition: 's_svGetParams' must already be in session scope; _jspService creates it
	 * before its first call here, and without it the cast yields null and the call throws
	 * NullPointerException.
	 */
	private static String getParameter(PageContext pageContext, String param) {

		ServGetParams svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		return svGetParams.getParameter(pageContext, param);
	}

	/**
	 * Same lookup and the same session-scope precondition as getParameter, for multi-valued
	 * parameters.
	 */
	private static String[] getParameterValues(PageContext pageContext, String param) {

		ServGetParams svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		return svGetParams.getParameterValues(pageContext, param);
	}

	/**
	 * Percentage widths written into table cells: pc_sColWidth2 sizes the button cell under each
	 * panel and pc_sColWidth0 the spacer cell of the empty user-attributes row.
	 */
	final static String pc_sColWidth0	= "3%";
	final static String pc_sColWidth1	= "15%";
	final static String pc_sColWidth2	= "80%";

	// request contexts of the tabs
	final static int pc_iAttrGen	= 1;
	/**
	 * These equal the numeric Context request value. The switch in _jspService maps them to a tab
	 * number that is not always the same: pc_iAttrUser (3) opens tab 6 and pc_iDiscs (6) opens tab
	 * 3.
	 */
	final static int pc_iRev		= 2;
	final static int pc_iAttrUser	= 3;
	final static int pc_iTraces		= 4;
	final static int pc_iHeirarchy	= 5;
	final static int pc_iDiscs		= 6;
	
  /**
   * Fixed HTML and script fragments written verbatim; a dynamic value is printed between two
   * consecutive fragments, so a fragment that ends inside an attribute or string literal is
   * completed by the one written after that value.
   */
  private static final char[] text1 = "\r\n".toCharArray();
  private static final char[] text2 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  
  /**
   * Login redirect for requests that must not be forwarded: inside a popup it focuses the opener,
   * moves the opener's top window to the login page and closes itself; otherwise it moves this
   * window's top frame.
   */
  private static final char[] text3 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
  
  private static final char[] text4 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
  private static final char[] text5 = " ".toCharArray();
  private static final char[] text6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
  /**
   * Ends inside a quoted URL, so the escaped query string printed next becomes part of the login
   * page address; text8 then closes the quote, the script and the page.
   */
  private static final char[] text7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
  private static final char[] text8 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
  private static final char[] text9 = "\r\n\r\n".toCharArray();
  private static final char[] text10 = "\r\n\t\t\r\n".toCharArray();
  private static final char[] text11 = " \r\n".toCharArray();
  
  
  private static final char[] text12 = "\r\n<html>\r\n<head>\r\n<title>Tabbed UI</title>\r\n\t".toCharArray();
  private static final char[] text13 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
  private static final char[] text14 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
  private static final char[] text15 = "\r\n\t".toCharArray();
  private static final char[] text16 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
  private static final char[] text17 = "<script language=\"JavaScript\">\r\n".toCharArray();
  /**
   * Package browser helpers: one popup is kept in g_oBrowserWindow and refocused while still open.
   * UpdateOpenerPkg writes the chosen name and id into the opener's first form and, when the
   * opener is ReqTabbedProp_Page.jsp, fires its change handler for both fields.
   */
  private static final char[] text18 = "<!--\r\n\t// global var holding PkgBrowser's window\r\n\tvar g_oBrowserWindow = null\r\n\r\n\t// starts package browser to put tag in TagControl\r\n\tfunction ShowPkgBrowserFromCmd(TagControl, packageId) {\r\n\t\t// create the window if it's not already open\r\n\t\tif ((g_oBrowserWindow == null) || (g_oBrowserWindow.closed)) {\r\n\t\t\t// name window after the tag control (done twice to ensure display)\r\n\t\t\tg_oBrowserWindow = window.open(\"PkgBrowser.jsp?PkgID=\"+packageId+\"#CurrentItem\", TagControl.name, \"width=250,height=260,left=170,top=110,scrollbars\")\r\n\t\t}\r\n\t\telse\r\n\t\t\tg_oBrowserWindow.focus()\r\n\t}\r\n\r\n\tfunction ClosePkgPicker() {\r\n\t\tif (g_oBrowserWindow && g_oBrowserWindow.open)\r\n\t\t\tg_oBrowserWindow.close();\r\n\t}\r\n\r\n\t// update the opening window's form with new PackageID and PackageName\r\n\tfunction UpdateOpenerPkg(packageName, packageId) {\r\n\t\t// opening form should have named this window after the package name input\r\n\t\r\n\t\t// set the value of the opening page's tag control to the selected package\r\n\t\tvar tagControls = self.opener.document.forms[0].elements\t\r\n\t\t\r\n\t\ttagControls[self.name].value = packageName\r\n\t\ttagControls[\"PackageID\"].value = packageId\r\n\t\t\r\n\t\t// RATLC01020428 : Trigger onchange events if the opener was the requirement properties\r\n\t\ttry {\r\n\t\t\tif(window.opener.location.pathname.indexOf('ReqTabbedProp_Page.jsp') > 0) {\r\n\t\t\t\twindow.opener.performOnChangeEvent(tagControls[self.name]);\r\n\t\t\t\twindow.opener.performOnChangeEvent(tagControls[\"PackageID\"]);\r\n\t\t\t}\r\n\t\t} catch(e) {\r\n\t\t\t// RATLC01020428: Fail-safe.  If this pkg browser popup was not opened by ReqTabbedProp_Page.jsp, then ignore it.\r\n\t\t}\r\n\t}\r\n// -->".toCharArray();
  private static final char[] text19 = "\r\n</script>".toCharArray();
  /**
   * Keeps one requirement-browser popup in g_oReqBrowserWin, opened at ReqBrowser.jsp and named
   * after the tag control passed in; CloseReqBrowser is called from this page's onUnload.
   */
  private static final char[] text20 = "<!--\r\n\t// global var holding ReqBrowser's window\r\n\tvar g_oReqBrowserWin = null\r\n\r\n\t// starts requirement browser to put tag in TagControl\r\n\tfunction ShowReqFindFromCmd(TagControl)\t{\r\n\t\tif ((g_oReqBrowserWin == null) || (g_oReqBrowserWin.closed)) {\r\n\t\t\t// create the window and name after the tag control (done twice to ensure display)\r\n\t\t\tg_oReqBrowserWin = window.open(\"ReqBrowser.jsp\", TagControl.name, \"width=400,height=545,left=20,top=20,scrollbars=1\")\r\n\t\t}\r\n\t\telse\r\n\t\t\tg_oReqBrowserWin.focus()\r\n\t}\r\n\r\n\tfunction CloseReqBrowser() {\r\n\t\tif (g_oReqBrowserWin && g_oReqBrowserWin.open)\r\n\t\t\tg_oReqBrowserWin.close()\r\n\t}\r\n// -->".toCharArray();
  /**
   * Starts the context-menu variables. text21 through text30 each end inside a single-quoted
   * JavaScript string that the next printed value fills, so the order of the out.print calls
   * between them has to match these fragments.
   */
  private static final char[] text21 = "\r\n\t<script type=\"text/javascript\" language=\"JavaScript\">\r\n\t\t//start assign right-click menu options for ReqWeb to CQWeb integration\r\n\t\tvar contextMenuName = 'CQIntMenu'; // name of the context menu we need to display\r\n\t\tvar CQIntMenuAllOptions = new Array(3);\r\n\t\tCQIntMenuAllOptions[0] = '".toCharArray();
  private static final char[] text22 = "'; //Create CQ Requirement\r\n\t\tCQIntMenuAllOptions[1] = '".toCharArray();
  private static final char[] text23 = "'; //View the CQ Requirement\r\n\t\tCQIntMenuAllOptions[2] = '".toCharArray();
  private static final char[] text24 = "'; //Refresh the CQ Requirement\r\n\t\t\r\n\t\tvar CQIntMenuViewNRefreshOptions = new Array(2);\r\n\t\tCQIntMenuViewNRefreshOptions[0] = '".toCharArray();
  private static final char[] text25 = "'; //View the CQ Requirement\r\n\t\tCQIntMenuViewNRefreshOptions[1] = '".toCharArray();
  private static final char[] text26 = "'; //Refresh the CQ Requirement\r\n\t\t\r\n\t\tvar CQIntMenuCreateOption = new Array(1);\r\n\t\tCQIntMenuCreateOption[0] = '".toCharArray();
  private static final char[] text27 = "'; //Create CQ Requirement\r\n\t\t\r\n\t\t//RATLC01019042 Encode the project name\r\n\t\tvar ProjName = '".toCharArray();
  private static final char[] text28 = "'; //Project name to be used to append in the buildReqShortCutURL funtion\r\n\t\tvar UserID = '".toCharArray();
  private static final char[] text29 = "'; //User ID to be used to append in the buildReqShortCutURL funtion\r\n\t\tvar UserPWD = '".toCharArray();
  private static final char[] text30 = "'; //User Password to be used to append in the buildReqShortCutURL funtion\r\n\t\t\r\n\t\t//CreateMenu('CQIntMenu', CQIntMenuOptions, CQIntMenuLinks);\r\n\t</script>\r\n\t<script type=\"text/javascript\" src=\"ReqWeb_ContextMenu.js\" language=\"JavaScript\"></script>\r\n\t<script type=\"text/javascript\" src=\"ReqTabbedPropPage_JS.js\" language=\"JavaScript\"></script>\r\n\t<script type=\"text/javascript\" src=\"FormUtils_JS.js\" language=\"JavaScript\"></script>\r\n\t".toCharArray();
  private static final char[] text31 = "\r\n</head>\r\n".toCharArray();
  private static final char[] text32 = "<!--   RATLC00724648: Added CloseReqBrowser on unload event -->".toCharArray();
  /**
   * Ends inside showPanel(, so the tab number printed next selects the panel shown on load; text34
   * closes the call and registers onUnload handlers that close the package picker, integration
   * windows, revisions popup and requirement browser.
   */
  private static final char[] text33 = "\r\n<body onLoad=\"showPanel(".toCharArray();
  private static final char[] text34 = ")\" onUnload=\"ClosePkgPicker();closeCQIntWindows();closeRevisionsPopup();CloseReqBrowser();\">\r\n\r\n".toCharArray();
  /**
   * Tab strip markup: text35 and text40 end at an id= attribute and text36 to text39 leave gaps
   * for the tab number, so every tab is written by the same fragment sequence with its own id,
   * number and label.
   */
  private static final char[] text35 = "\r\n\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" summary=\"\" class=\"tabbox\">\r\n<tbody>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t<div class=\"tabtop\" id=\"tab2Td\"> \r\n\t\t\t<span id=".toCharArray();
  private static final char[] text36 = " class=\"tabnonactive\" onClick = \"showPanel(".toCharArray();
  private static final char[] text37 = ");\" onMouseOver=\"hover(this);\" onMouseOut=\"setState(".toCharArray();
  private static final char[] text38 = ")\">\r\n\t\t\t\t<a href=\"javascript:showPanel(".toCharArray();
  private static final char[] text39 = ");\" class=\"tabText\">".toCharArray();
  private static final char[] text40 = "</a>\r\n\t\t\t</span>\r\n\t\t</div>\r\n\t\t</td><td>\r\n\t\t<div class=\"tabtop\" id=\"tab2Td\">\r\n\t\t\t<span id=".toCharArray();
  private static final char[] text41 = "</a>\r\n\t\t\t</span>\r\n\t\t</div>\t\t\r\n\t\t</td>\r\n\t</tr>\r\n</tbody>\r\n</table>\r\n\r\n<div  class=\"vseparator1\" style=\"left: 711;\">\r\n\t".toCharArray();
  private static final char[] text42 = "\r\n</div>\r\n<div  class=\"vseparator2\" style=\"left: 712;\"> \r\n\t".toCharArray();
  /**
   * Opens the single form that wraps all six panels; it posts to ReqTabbedProp_Ctl.jsp and runs
   * saveFormValues on submit.
   */
  private static final char[] text43 = "\r\n</div>\r\n\t<form name=\"ReqTabbedMod\" id=\"ReqTabbedMod\" method=\"post\" action=\"ReqTabbedProp_Ctl.jsp\" onSubmit=\"saveFormValues()\">\r\n\t\t\t\r\n\t\t".toCharArray();
  private static final char[] text44 = "\r\n\t\t".toCharArray();
  private static final char[] text45 = " \r\n\t\t".toCharArray();
  private static final char[] text46 = "\r\n\t\t\r\n\t\t".toCharArray();
  private static final char[] text47 = "\r\n\t\t\r\n\t\t<div id=".toCharArray();
  private static final char[] text48 = " class=\"".toCharArray();
  private static final char[] text49 = "\"> \r\n\t\t\t".toCharArray();
  private static final char[] text50 = "\r\n\r\n<table witdh=\"95%\" border=\"0\">\r\n\t".toCharArray();
  private static final char[] text51 = "\r\n\t\r\n\t".toCharArray();
  private static final char[] text52 = "\r\n\t<tr height=\"10\"/> \r\n\t<tr>\r\n\t\t".toCharArray();
  private static final char[] text53 = "<!-- Lower Submit/Reset Buttons -->".toCharArray();
  private static final char[] text54 = "\r\n\t\t<td colspan=\"2\" align=\"left\" valign=\"top\">\r\n\t\t\t&nbsp;\r\n\t\t</td>\r\n\t\t<td width=\"".toCharArray();
  private static final char[] text55 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t".toCharArray();
  private static final char[] text56 = "\r\n\t\t\t".toCharArray();
  private static final char[] text57 = "\r\n\t\t</td>\r\n\t</tr>\r\n\t".toCharArray();
  private static final char[] text58 = "\r\n</table>\r\n".toCharArray();
  private static final char[] text59 = " \r\n\t\t</div>\r\n\t\t\r\n\t\t<div id=".toCharArray();
  private static final char[] text60 = "\">\r\n\t\t\t".toCharArray();
  private static final char[] text61 = "\r\n\t\r\n<table>".toCharArray();
  private static final char[] text62 = "</table>\r\n".toCharArray();
  /**
   * Script values for the form's modify and reset handling; text63 to text68 each end inside a
   * string literal, while text69 leaves js_bIsReqNew unquoted because a boolean is printed there.
   */
  private static final char[] text63 = "\r\n\t\t<script>\r\n\t\t\t/* these variables are used by javascript functions when user either tries\r\n\t\t\tto modify the form or reset it */\r\n\t\t\tjs_sCurrRevNumber = '".toCharArray();
  private static final char[] text64 = "';\r\n\t\t\tjs_sNextRevNumber = '".toCharArray();
  private static final char[] text65 = "';\r\n\t\t\tjs_sSessionUser = '".toCharArray();
  private static final char[] text66 = "';\r\n\t\t\tjs_sVersionUser = '".toCharArray();
  private static final char[] text67 = "';\r\n\t\t\tjs_sRevDate = '".toCharArray();
  private static final char[] text68 = "';\r\n\t\t\tjs_sRevTime = '".toCharArray();
  private static final char[] text69 = "';\r\n\t\t\tjs_bIsReqNew = ".toCharArray();
  private static final char[] text70 = ";\r\n\t\t</script>\r\n\t\t<table border=\"0\" cellpadding=\"5\" style=\"border-collapse: collapse\" width=\"100%\" id=\"table1\">\r\n\t\t\t<tr>\r\n\t\t\t\t<td>".toCharArray();
  private static final char[] text71 = ":</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<table border=\"1\" width=\"100\"><tr><td><div id=\"VersionNumber\">".toCharArray();
  private static final char[] text72 = "</div></td></tr></table>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>".toCharArray();
  private static final char[] text73 = ":</td>\r\n\t\t\t\t<td align=\"right\">\r\n\t\t\t\t\t".toCharArray();
  private static final char[] text74 = "\r\n\t\t\t\t</td>\r\n\t\t\t\t<td width=\"100%\">&nbsp;</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>".toCharArray();
  private static final char[] text75 = ":</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<table border=\"1\" width=\"100\"><tr><td><div id=\"Date\">".toCharArray();
  private static final char[] text76 = ":</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<table border=\"1\" width=\"100\" align=\"right\"><tr><td><div id=\"Time\">".toCharArray();
  private static final char[] text77 = "</div></td></tr></table>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td width=\"100%\">&nbsp;</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>".toCharArray();
  private static final char[] text78 = ":</td>\r\n\t\t\t\t<td colspan=\"3\">\r\n\t\t\t\t\t<table border=\"1\" width=\"300\"><tr><td><div id=\"UserName\">\r\n\t\t\t    \t\t".toCharArray();
  private static final char[] text79 = "\r\n\t\t\t\t\t</div></td></tr></table>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td width=\"100%\">&nbsp;</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>".toCharArray();
  private static final char[] text80 = ":</td>\r\n\t\t\t\t<td colspan=\"3\" rowspan=\"3\">\r\n\t\t\t\t\t".toCharArray();
  private static final char[] text81 = "\r\n\t\t\t\t\t</td>\r\n\t\t\t\t<td width=\"100%\">&nbsp;</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>".toCharArray();
  private static final char[] text82 = "\r\n\t\t\t\t<td width=\"100%\">&nbsp;</td>\r\n\t\t\t</tr>\r\n\t\t</table>\r\n\t\t\t\t\t\r\n\t\t<table width=\"95%\">\r\n\t\t\t<tr height=\"10\"/>\r\n\t\t\t<tr>\r\n\t\t\t\t".toCharArray();
  private static final char[] text83 = "\r\n\t\t\t\t<td colspan=\"2\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t&nbsp;\r\n\t\t\t\t</td>\r\n\t\t\t\t<td width=\"".toCharArray();
  private static final char[] text84 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t".toCharArray();
  private static final char[] text85 = "\r\n\t\t\t\t\t".toCharArray();
  private static final char[] text86 = "\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t</table>\r\n\t\t".toCharArray();
  private static final char[] text87 = "\r\n\t<tr height=\"10\"/>\r\n\t<tr>\r\n\t\t".toCharArray();
  private static final char[] text88 = "\r\n<font class=\"SectionHeading\">".toCharArray();
  private static final char[] text89 = "</font>\r\n<center>\r\n".toCharArray();
  private static final char[] text90 = "<!--BEGIN FORM-->".toCharArray();
  private static final char[] text91 = "<!--\r\n".toCharArray();
  /**
   * Written right after text91 opens an HTML comment, so this form tag lies inside the comment and
   * the hidden fields that follow belong to the enclosing ReqTabbedMod form.
   */
  private static final char[] text92 = "<form name=\"ReqTraMod\" id=\"ReqTraMod\" method=\"get\" action=\"ReqTraMod_Ctl.jsp\" target=\"_top\">\r\n-->\r\n<input type=\"hidden\" name=\"".toCharArray();
  private static final char[] text93 = "\" id=\"".toCharArray();
  private static final char[] text94 = "\" value=\"".toCharArray();
  private static final char[] text95 = "\">\r\n<input type=\"hidden\" name=\"".toCharArray();
  private static final char[] text96 = "\" value=\"\">\r\n<input type=\"hidden\" name=\"".toCharArray();
  private static final char[] text97 = "\" value=\"\">\r\n\r\n".toCharArray();
  private static final char[] text98 = "<!--BEGIN TABLE ONE (Traced From) -->".toCharArray();
  private static final char[] text99 = "\r\n<P><TABLE width=\"95%\" border=\"1\">\r\n\t<TR>\r\n\t\t<TH WIDTH=12% VALIGN=TOP ALIGN=CENTER>\r\n\t\t\t".toCharArray();
  private static final char[] text100 = "\r\n\t\t</TH>\r\n\r\n\t\t<TH WIDTH=9% VALIGN=TOP ALIGN=CENTER>\r\n\t\t\t".toCharArray();
  private static final char[] text101 = "\r\n\t\t</TH>\r\n\r\n\t\t<TH WIDTH=70% VALIGN=TOP ALIGN=CENTER>\r\n\t\t\t".toCharArray();
  private static final char[] text102 = "\r\n\t\t</TH>\r\n\t</TR>\r\n\r\n\t".toCharArray();
  private static final char[] text103 = "\r\n    </TABLE>\r\n    <P>\r\n\r\n\t".toCharArray();
  private static final char[] text104 = "\r\n    ".toCharArray();
  private static final char[] text105 = "\r\n\t\r\n    <input type=\"text\" name=\"".toCharArray();
  private static final char[] text106 = "\" size=\"25\" maxlength=\"100\" onChange=\"setTaceModFlag()\">\r\n\t&nbsp;\r\n\t<input type=\"checkbox\" name=\"isNewTraceFromSuspect\" id=\"isNewTraceFromSuspect\">&nbsp;<Label for=\"isNewTraceFromSuspect\">".toCharArray();
  private static final char[] text107 = "</Label>\r\n\t&nbsp;\r\n\t<input type=\"button\" name=\"cmdReqBrowse\" id=\"cmdReqBrowse\" value=\"".toCharArray();
  private static final char[] text108 = "\" onClick=\"ShowReqFindFromCmd(self.document.forms[0].".toCharArray();
  private static final char[] text109 = ")\">\r\n    <p>\r\n\t".toCharArray();
  private static final char[] text110 = "\r\n\t\r\n    ".toCharArray();
  private static final char[] text111 = "<!-- start TraceTo table -->".toCharArray();
  private static final char[] text112 = "\r\n\t<TABLE WIDTH=\"95%\" BORDER=\"1\">\r\n\t\t<TR>\r\n\t\t\t<TH WIDTH=12% VALIGN=TOP ALIGN=CENTER>\r\n\t\t\t\t".toCharArray();
  private static final char[] text113 = "\r\n\t\t\t</TH>\r\n\r\n\t\t\t<TH WIDTH=9% VALIGN=TOP ALIGN=CENTER>\r\n\t\t\t\t".toCharArray();
  private static final char[] text114 = "\r\n\t\t\t</TH>\r\n\r\n\t\t\t<TH WIDTH=70% VALIGN=TOP ALIGN=CENTER>\r\n\t\t\t\t".toCharArray();
  private static final char[] text115 = "\r\n\t\t\t</TH>\r\n\r\n\t\t</TR>\r\n\t\r\n\t".toCharArray();
  private static final char[] text116 = "\r\n\r\n\t</TABLE>\r\n\t".toCharArray();
  private static final char[] text117 = "<!--END TABLE FOUR-->".toCharArray();
  private static final char[] text118 = "\r\n\r\n\t<P>\r\n\t\r\n\t".toCharArray();
  private static final char[] text119 = "\r\n\t<input type=\"text\" name=\"".toCharArray();
  private static final char[] text120 = "\" size=\"25\" maxlength=\"100\">\r\n\t&nbsp;\r\n\t<input type=\"checkbox\" name=\"isNewTraceToSuspect\" id=\"isNewTraceToSuspect\">&nbsp;<Label for=\"isNewTraceToSuspect\">".toCharArray();
  private static final char[] text121 = ")\">\r\n\t".toCharArray();
  private static final char[] text122 = "\r\n\t<table width=\"95%\">\r\n\t\t<tr height=\"10\"/>\r\n\t\t<tr>\r\n\t\t\t".toCharArray();
  private static final char[] text123 = "\r\n\t\t\t<td colspan=\"2\" align=\"left\" valign=\"top\">\r\n\t\t\t\t&nbsp;\r\n\t\t\t</td>\r\n\t\t\t<td width=\"".toCharArray();
  private static final char[] text124 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t".toCharArray();
  private static final char[] text125 = "\r\n\t\t\t\t".toCharArray();
  private static final char[] text126 = "\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t</table>\r\n\t\r\n\t".toCharArray();
  private static final char[] text127 = "\r\n</center>\r\n".toCharArray();
  private static final char[] text128 = "  \r\n\t\t</div> \r\n\t\t<div id=".toCharArray();
  private static final char[] text129 = "\r\n\t\t<table width=\"95%\" border=\"0\">\r\n\t\t\t<tr>\r\n\t\t\t\t<td valign=\"top\" align=\"left\" colspan=\"3\">\r\n\t\t\t\t\t<font class=\"SectionHeading\">\r\n\t\t\t\t\t\t".toCharArray();
  private static final char[] text130 = "\r\n\t\t\t\t\t</font>\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t".toCharArray();
  private static final char[] text131 = "\r\n\t\t\t\r\n\t\t\t\r\n\t\t\t<tr>\r\n\t\t\t\t<td colspan=\"3\">\r\n\t\t\t\t\t<font class=\"SectionHeading\">\r\n\t\t\t\t\t\t".toCharArray();
  private static final char[] text132 = "\r\n\t\t\t\r\n\t\t</table>\r\n        ".toCharArray();
  private static final char[] text133 = "\r\n\t\t</div>\r\n\t\t\r\n\t\t<div id=".toCharArray();
  private static final char[] text134 = "\r\n\t\t<a name=\"top\">\r\n\t\t<font class=\"SectionHeading\">".toCharArray();
  private static final char[] text135 = "</font>\r\n\t\t<center>\r\n\t\t".toCharArray();
  private static final char[] text136 = "\r\n\t\t\t<p>\r\n\t\t\t".toCharArray();
  private static final char[] text137 = "\r\n       \t\t".toCharArray();
  private static final char[] text138 = "\r\n\t\t</center>\r\n\t\t".toCharArray();
  /**
   * Closes the last panel and the form, then runs attachEventToFormFields once every field exists.
   */
  private static final char[] text139 = "\r\n\t\t</div>\r\n\t\r\n\t</form>\r\n<script language=\"JavaScript\">\r\n\t// RATLC00722797: Tabbed Label and the Reason field should become user editable only when values in any of the other tabs are modified.\r\n\tattachEventToFormFields();\r\n</script>\r\n\r\n".toCharArray();
  /**
   * Written only when the request carried ReqErrorResubmit; its script calls loadFormValues to
   * refill the form.
   */
  private static final char[] text140 = "\r\n\t\t<script language=\"JavaScript\">\r\n\t\t\tloadFormValues();\r\n\t\t</script>\r\n\t".toCharArray();
  private static final char[] text141 = "\r\n</body>\r\n</html>\r\n".toCharArray();

  /**
   * Writes the whole page in one pass. The order matters: the login check comes first, the shared
   * beans are created and initialized before any RPX access, the RPX instance is borrowed before
   * the requirement is resolved, and the panels are written from panel1 to panel6. Any Throwable
   * other than a SkipPageException clears the unflushed buffer and goes to the page's error
   * handling.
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
      // Page context with a session and an 8192-character auto-flushing buffer; the outer catch
      // can clear only what is still in this buffer.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      
      out.write(text1);
      // UTF-8 for the response and for request parameters; the request encoding only affects
      // parameters not yet read, so it has to be set before any parameter lookup below.
      response.setContentType("text/html;charset=UTF-8");
	  request.setCharacterEncoding("UTF-8");

			// A missing User-Agent header is treated like a non-MSIE browser and gets NO-STORE;
			// only agents containing 'MSIE' get NO-CACHE.
			String browser = request.getHeader("USER-AGENT");
			if (browser == null || browser.indexOf("MSIE") == -1)
				response.setHeader("CACHE-CONTROL", "NO-STORE");
			else
				response.setHeader("CACHE-CONTROL", "NO-CACHE"); /* needed for IE */
      out.write(text1);
      out.write(text1);
      out.write(text1);

				// A missing or false s_bLogin session attribute counts as not logged in. Every
				// branch of that check ends at the return below, so such a request creates no
				// beans and borrows no RPX instance.
				Boolean loggedIn = (Boolean) session.getAttribute("s_bLogin");

				if (loggedIn == null || !loggedIn.booleanValue()) {
				// Branch order decides the response: the script redirect for package-explorer,
				// popup, menu and non-restorable requests; a server forward for control requests;
				// otherwise the address is stored and the browser sent to the login page. For this
				// page's own URI none of the first tests match unless the query contains 'Export',
				// so the last branch normally runs.
				if (isPkgExplorerNonDisplay(request) || isPopup(request) ||
					isMenu(request) || isNotValid(request)) {
			out.write(text2);
 	out.write(text3);
 	out.write(text4);
 
				}
				else if (isCtl(request)) {
			out.write(text5);
 
					// A server-side forward writes the login page into this response; no return
					// address is stored on this path.
					pageContext.forward("Login_Page.jsp");
			
				}
				else {
					// Rebuilds the full address with its query so the page can be reopened after
					// login, e.g. '/app/ReqTabbedProp_Page.jsp?Context=4'.
					String requestURI = request.getRequestURI();
					if (request.getQueryString() != null)
						requestURI += "?" + request.getQueryString();
					// remove the showMainFrame param so the stored page doesn't redirect again
					session.setAttribute("s_sRequestPage", requestURI.replaceFirst("showMainFrame=true", ""));
			out.write(text6);
 	// Backslashes are escaped first so the backslashes added for quotes are not doubled again, and
 	// '<' becomes \x3C so a '</script>' in the query cannot end the script block; e.g. ?a='x' is
 	// printed as ?a=\'x\'.
 	out.write(text7);
 	// the query string ends up inside a JavaScript string literal
 	out.print(("?" + request.getQueryString()).replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\x3C"));
 	out.write(text8);
 
				}
				return;
			}
      // Only logged-in sessions get past this point.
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
      out.write(text9);
      out.write(text1);

	// Get-or-create pattern used for every shared bean below: look the attribute up in its scope
	// and, if it is absent, create and store it while holding a lock on the scope's owner so two
	// concurrent requests cannot both create one. Application scope gives one instance for all
	// sessions, session scope one per user session, and page scope a new one for each request.
	BeanApplication g_bnApplication = null;
	synchronized (application) {
		g_bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
		if (g_bnApplication == null)	{
			g_bnApplication = new BeanApplication();
			pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
		}
	}

      out.write(text1);

	BeanResource g_bnResource = null;
	synchronized (application) {
		g_bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
		if (g_bnResource == null) {
			g_bnResource = new BeanResource();
			pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
		}
	}

      out.write(text1);

	// Page scope, so this trace bean is new on every request and starts with its default trace
	// flag until the 'log' setting is applied below.
	BeanTrace p_bnTrace = null;
	synchronized (pageContext) {
		p_bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
		if (p_bnTrace == null)	{
			p_bnTrace = new BeanTrace();
			pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
		}
	}

      out.write(text1);

	BeanHTMLUtils s_bnHTMLUtils = null;
	synchronized (session) {
		s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
		if (s_bnHTMLUtils == null)	{
			s_bnHTMLUtils = new BeanHTMLUtils();
			pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
		}
	}

      out.write(text1);

	ServRedir p_svRedir = null;
	synchronized (pageContext) {
		p_svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
		if (p_svRedir == null)	{
			p_svRedir = new ServRedir();
			pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
		}
	}

      out.write(text1);

	ServRefresh s_svRefresh = null;
	synchronized (session) {
		s_svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
		if (s_svRefresh == null)	{
			s_svRefresh = new ServRefresh();
			pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
		}
	}

      out.write(text1);

	ServSession s_svSession = null;
	synchronized (session) {
		s_svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
		if (s_svSession == null)	{
			s_svSession = new ServSession();
			pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
		}
	}

      out.write(text1);

	ServGetParams s_svGetParams = null;
	synchronized (session) {
		s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		if (s_svGetParams == null)	{
			s_svGetParams = new ServGetParams();
			pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
		}
	}

      out.write(text1);

	// Stored in page scope, so a new instance is made for each request even though the other
	// service helpers around it are session-scoped.
	ServTabbedReqProps s_svTabbedReqProps = null;
	synchronized (pageContext) {
		s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
		if (s_svTabbedReqProps == null)	{
			s_svTabbedReqProps = new ServTabbedReqProps();
			pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
		}
	}

      out.write(text1);

	ServLocation p_svLocation = null;
	synchronized (pageContext) {
		p_svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
		if (p_svLocation == null)	{
			p_svLocation = new ServLocation();
			pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
		}
	}

      out.write(text1);

	BeanMainFrame s_bnMainFrame = null;
	synchronized (session) {
		s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
		if (s_bnMainFrame == null)	{
			s_bnMainFrame = new BeanMainFrame();
			pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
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

	BeanHelp g_bnHelp = null;
	synchronized (application) {
		g_bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
		if (g_bnHelp == null)	{
			g_bnHelp = new BeanHelp();
			pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
		}
	}
      out.write(text1);

	// Help initialization needs g_bnResource, which on the very first request is only initialized
	// further down; the second check then just traces, and because the first check runs on every
	// request, initialization is tried again on later requests.
	if (!g_bnHelp.getInitialized())
		g_bnHelp.initialize(g_bnResource);
	if (!g_bnHelp.getInitialized())
		p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");

	// update all the beans with the current state
	g_bnHelp.setServletContext(application);
	g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
      out.write(text9);
      out.write(text1);

			// Session-scoped beans are rebound to the current servlet context and session on each
			// request before they are used.
			s_bnHTMLUtils.setServletContext(application);
			s_bnHTMLUtils.setSession(session);

			p_bnTrace.setServletContext(application);
			p_bnTrace.setSession(session);
			s_bnMainFrame.setServletContext(application);
			s_bnMainFrame.setSession(session);

			// The 'log' setting is read once per session: the first request takes it from the
			// 'log' parameter and stores it in the session. Storing null is the same as removing
			// the attribute, so while no value has been given the parameter is checked again on
			// every request.
			String param = (String) session.getAttribute("log");
			if (param == null)	{
				param = getParameter(pageContext, "log");
				session.setAttribute("log", param);
			}
			// Any integer above zero turns tracing on, e.g. log=1 on and log=0 off; a non-numeric
			// value throws, is swallowed, and leaves the trace bean's flag unchanged.
			if (param != null) {
			    try {
			        p_bnTrace.setShowTraces(0 < Integer.parseInt(param));
		        } catch (Exception e) {
		        }
			}

			// Copies the one trace flag decided above into every bean before any of them is
			// initialized below.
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

			// Initialize-or-rebind pattern repeated for each helper: when the helper reports
			// itself uninitialized it is initialized with the page context, otherwise it only gets
			// the current page context. The traces gathered so far are then printed into the page.
			if (!p_svRedir.getInitialized()) {
				p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
				p_svRedir.initialize(pageContext);
			}
			else {
				p_svRedir.setPageContext(pageContext);
				p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
			}
			out.print(p_bnTrace.outputTraces());
			out.print(p_svRedir.outputTraces());

			// Application configuration is loaded when g_bnApplication reports itself
			// uninitialized; an exception from initialize is only traced and the page carries on.
			if (!g_bnApplication.getInitialized()) {
				p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

				// Builds <web root>/WEB-INF/classes/config.txt, adding a separator first only when
				// getRealPath did not end with one; on a '/' system both '/srv/app' and
				// '/srv/app/' give '/srv/app/WEB-INF/classes/config.txt'.
				String sConfigFilePath = pageContext.getServletContext().getRealPath("/");
				if (!sConfigFilePath.endsWith(File.separator))
					sConfigFilePath += File.separator;
				sConfigFilePath    += "WEB-INF" + File.separator +
							   "classes" + File.separator +
							   "config.txt";

				p_bnTrace.trace("SvcCommonObjects: "+"config.txt is located at: " + sConfigFilePath);
				File fConfigFile = new File(sConfigFilePath);

				// A missing or unreadable file shows an error targeting Login_Page.jsp and ends
				// the page; no RPX instance has been borrowed yet, so nothing needs releasing.
				if (!fConfigFile.exists() || !fConfigFile.canRead()) {
					p_svRedir.trace("SvcCommonObjects: "+"config.txt does not exist or can't be read: " + sConfigFilePath);
					p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigFilePath, "Login_Page.jsp");
					out.print(p_bnTrace.outputTraces());
					out.print(p_svRedir.outputTraces());
					return;
				}

				try {
					g_bnApplication.setServletContext(application);
					g_bnApplication.initialize(sConfigFilePath);
					g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
					p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
				}
				catch (Exception e)	{
					g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
				}
			}
			out.print(p_bnTrace.outputTraces());
			out.print(g_bnApplication.outputTraces());

			// The resource locale is built from the language and country in the application
			// configuration, so this step has to come after g_bnApplication's initialization; any
			// exception is traced and the page continues.
			if (!g_bnResource.getInitialized()) {
				p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");

				try	{
					g_bnResource.setServletContext(application);
					g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
				}
				catch (Exception e)	{
					g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
				}
			}
			out.print(p_bnTrace.outputTraces());
			out.print(g_bnResource.outputTraces());

			if (!s_svRefresh.getInitialized()) {
				p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
				s_svRefresh.initialize(pageContext);
			}
			else {
				s_svRefresh.setPageContext(pageContext);
				p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
			}
			out.print(p_bnTrace.outputTraces());
			out.print(s_svRefresh.outputTraces());

			if (!s_svSession.getInitialized()) {
				p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
				s_svSession.initialize(pageContext);
			}
			else {
				s_svSession.setPageContext(pageContext);
				p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
			}
			out.print(p_bnTrace.outputTraces());
			out.print(s_svSession.outputTraces());

			// HTML utilities have no page-context rebind; their servlet context and session were
			// already set above on this request.
			if (!s_bnHTMLUtils.getInitialized())	{
				p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
				s_bnHTMLUtils.setServletContext(application);
				s_bnHTMLUtils.setSession(session);
				s_bnHTMLUtils.initialize();
			}
			out.print(p_bnTrace.outputTraces());
			out.print(s_bnHTMLUtils.outputTraces());

			// Handle arguments/variable local to JSP file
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

			// When the main-frame bean reports itself uninitialized it is initialized; otherwise
			// the request is passed to processContentFrame together with the help bean.
			if (!s_bnMainFrame.getInitialized())
				s_bnMainFrame.initialize();
			else
				s_bnMainFrame.processContentFrame(request, g_bnHelp);

			out.print(p_bnTrace.outputTraces());
			out.print(p_svLocation.outputTraces());

		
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
      out.write(text1);

	// One application-scoped pool manager for all sessions; the pool for this request is picked by
	// the session's project file path further down.
	RPXPoolManager s_bnRPXPoolMgr = null;
	synchronized (application) {
		s_bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
		if (s_bnRPXPoolMgr == null) {
			s_bnRPXPoolMgr = new RPXPoolManager();
			pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
		}
	}

      out.write(text1);

			// allocate servlets
			ServProject s_svProj = null;
			synchronized (session) {
				s_svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
				if (s_svProj == null)	{
					s_svProj = new ServProject();
					pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
				}
			}
			
      out.write(text1);

			ServUser s_svUser = null;
			synchronized (session) {
				s_svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
				if (s_svUser == null)	{
					s_svUser = new ServUser();
					pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
				}
			}
			
      out.write(text1);

			ServPkgExplorer s_svPkgExplorer = null;
			synchronized (session) {
				s_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
				if (s_svPkgExplorer == null)	{
					s_svPkgExplorer = new ServPkgExplorer();
					pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
				}
			}
      out.write(text9);

			String sRPXUserID = g_bnApplication.getRPXUserID().trim();
			String sRPXDomain = g_bnApplication.getRPXDomain().trim();
			String sRPXServerName = g_bnApplication.getRPXServerName().trim();
			String sRPXPassword = g_bnApplication.getRPXPassword().trim();

			String sInstallType = null;

			// intialize / reset page context for servlets
			s_svProj.setShowTraces(p_bnTrace.getShowTraces());
			s_svUser.setShowTraces(p_bnTrace.getShowTraces());
			s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

			// An install type other than "1" or "2", or any exception while reading it such as a
			// null value failing trim, shows a configuration error built from two resource strings
			// and ends the page before an RPX instance is borrowed.
			try	{
				sInstallType = g_bnApplication.getRPXInstallType().trim();
				p_bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);

				// only install types "1" and "2" are supported
				if (!sInstallType.equals("1") && !sInstallType.equals("2"))
					throw(new IllegalStateException());
			}
			catch (Exception e)	{
				// no default
				p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "");
				out.print(p_svRedir.outputTraces());
				out.print(p_bnTrace.outputTraces());
				return;
			}

			out.print(p_bnTrace.outputTraces());

			// Project, user and package-explorer servlets are handled alike through their common
			// ServReqWebServlet type; the i in the trace messages is the position in this array, 0
			// for project, 1 for user, 2 for package explorer.
			ServReqWebServlet[] ServReqWebServlets = { s_svProj, s_svUser, s_svPkgExplorer };

			for (int i = 0; i < ServReqWebServlets.length; i++)	{
				ServReqWebServlet servReqWebServlet = ServReqWebServlets[i];
				if (!servReqWebServlet.getInitialized()) {
					p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
					servReqWebServlet.initialize(pageContext);
				}
				else {
					servReqWebServlet.setPageContext(pageContext);
					p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
				}
				out.print(p_bnTrace.outputTraces());

				out.print(servReqWebServlet.outputTraces());
				// Initialization can fail without throwing, so the state is checked again
				// afterwards; the first servlet still uninitialized ends the page, and the
				// servlets after it in the array are then not handled.
				if (!servReqWebServlet.getInitialized())
				{
					p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
					return;
				}
			}
		
      out.write(text1);
      out.write(text1);
      out.write(text1);

	BeanActionMenu g_bnActionMenu = null;
	synchronized (application) {
		g_bnActionMenu = (BeanActionMenu) pageContext.getAttribute("g_bnActionMenu", PageContext.APPLICATION_SCOPE);
		if (g_bnActionMenu == null)	{
			g_bnActionMenu = new BeanActionMenu();
			pageContext.setAttribute("g_bnActionMenu", g_bnActionMenu, PageContext.APPLICATION_SCOPE);
		}
	}
      out.write(text1);

	g_bnActionMenu.setServletContext(application);
	g_bnActionMenu.setShowTraces(p_bnTrace.getShowTraces());

	// Initialized with the resources bean, which was set up earlier on this request.
	if (!g_bnActionMenu.getInitialized())
		g_bnActionMenu.initialize(g_bnResource);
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

	// Kept under the session attribute 'ReqsSearch'; the bean is released further down before the
	// requirement is resolved.
	BeanSearch s_bnSearch = null;
	synchronized (session) {
		s_bnSearch = (BeanSearch) pageContext.getAttribute("ReqsSearch", PageContext.SESSION_SCOPE);
		if (s_bnSearch == null)	{
			s_bnSearch = new BeanSearch();
			pageContext.setAttribute("ReqsSearch", s_bnSearch, PageContext.SESSION_SCOPE);
		}
	}

      out.write(text1);

		// allocate the Requirement service
		ServReq s_svReq = null;
		synchronized (session) {
			s_svReq = (ServReq) pageContext.getAttribute("s_svReq", PageContext.SESSION_SCOPE);
			if (s_svReq == null) {
				s_svReq = new ServReq();
				pageContext.setAttribute("s_svReq", s_svReq, PageContext.SESSION_SCOPE);
			}
		}

      out.write(text1);

		// allocate the AttrValue service
		ServAttrValue s_svAttrValue = null;
		synchronized (session) {
			s_svAttrValue = (ServAttrValue) pageContext.getAttribute("s_svAttrValue", PageContext.SESSION_SCOPE);
			if (s_svAttrValue == null) {
				s_svAttrValue = new ServAttrValue();
				pageContext.setAttribute("s_svAttrValue", s_svAttrValue, PageContext.SESSION_SCOPE);
			}
		}

      out.write(text1);

		// allocate the Discussion service
		ServDisc s_svDisc = null;
		synchronized (session) {
			s_svDisc = (ServDisc) pageContext.getAttribute("s_svDisc", PageContext.SESSION_SCOPE);
			if (s_svDisc == null) {
				s_svDisc = new ServDisc();
				pageContext.setAttribute("s_svDisc", s_svDisc, PageContext.SESSION_SCOPE);
			}
		}

      out.write(text1);

		BeanUtil p_bnUtil = null;
		synchronized (pageContext) {
			p_bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
			if (p_bnUtil == null)	{
				p_bnUtil = new BeanUtil();
				pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
			}
		}

      out.write(text1);

		// p_bnLic lives under the application attribute 'p_bnLicense', so one license bean serves
		// all sessions.
		BeanLicense p_bnLic = null;
		synchronized (application) {
			p_bnLic = (BeanLicense) pageContext.getAttribute("p_bnLicense", PageContext.APPLICATION_SCOPE);
			if (p_bnLic == null) {
				p_bnLic = new BeanLicense();
				pageContext.setAttribute("p_bnLicense", p_bnLic, PageContext.APPLICATION_SCOPE); 
			}
		}
      out.write(text1);
      out.write(text1);
		// The ping key joins user ID and session ID with '_', e.g. user 'u1' in session 'ABC'
		// gives 'u1_ABC'; a failure is traced and does not stop the page.
		try{
			p_bnLic.pingLicense(s_svSession.getUserID() + "_" + session.getId());
		}
		catch (Exception exc){
			p_bnTrace.trace("Exception occurred while pinging the license "+ exc);
			p_bnTrace.outputTraces();
		}
		// Both shortcut checks run before an RPX instance is borrowed, so these returns need no
		// release.
		if(!BeanShortcut.isSameProj(pageContext,request, session)){
			return;
		}
		// handle the showMainFrame parameter of shortcuts
		String sShowMainFrame = getParameter(pageContext, "showMainFrame");
		if (sShowMainFrame != null && sShowMainFrame.equals("true"))
		{
		    BeanShortcut.redirToMainFrame(pageContext,request, session);
		    return;
		}

		
      out.write(text1);

		boolean bIsNewReq = false;

		// The pool is chosen by the session's project file path, so sessions on the same project
		// share a pool; the instance borrowed here under this page's tag is always handed back
		// through releaseRPXInstance with the same tag.
		RPXPool RPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePath());
		RPXInstance rpxInstance = RPXPool.getRPX("ReqTabbedProp_Pae.jsp");
		Project oProj = null;
		// If the instance already has a project open, only the project information is reread and
		// the login user checked against the session's credentials; otherwise the project is
		// opened with the user's host id, credentials and the project's relationship option. Both
		// paths record the project GUID in the session.
		try {
		oProj = rpxInstance.getProject();
		
		if (oProj != null)	{
			s_svProj.readProjInfo(rpxInstance);
			s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
			s_svSession.setProjGUID(oProj.getGUID());
		}
		else {
			String projHostId = s_svUser.userHostID(pageContext);
			String projName = s_svSession.getRQSFilePath();
			String sUserID = s_svSession.getUserID();
			String sPassword = s_svSession.getUserPWD();
			oProj = rpxInstance.openProject(projName, projHostId, sUserID, sPassword, s_svProj.getEnumRelProjOptionAsSpecified());
			s_svProj.readProjInfo(rpxInstance);
			s_svSession.setProjGUID(oProj.getGUID());
		}
		} catch (Exception e) {
			p_bnUtil.releaseRPXInstance(RPXPool, rpxInstance, "ReqTabbedProp_Pae.jsp");
			throw e;
		}
		// Exposes the pool and instance as the page attributes 'oRPXPool' and 'oRPXInstance' for
		// the rest of this request.
		synchronized (pageContext) {
			pageContext.setAttribute("oRPXPool", RPXPool, PageContext.PAGE_SCOPE);
			pageContext.setAttribute("oRPXInstance",rpxInstance, PageContext.PAGE_SCOPE);
		}
      out.write(text9);
		// release the RPX instance when page processing completes
		try {
      out.write(text9);

			// update all the beans with the current state
			s_svReq.setShowTraces(p_bnTrace.getShowTraces());
			s_svAttrValue.setShowTraces(p_bnTrace.getShowTraces());
			s_svDisc.setShowTraces(p_bnTrace.getShowTraces());

			// Requirement, attribute-value and discussion services use the same
			// initialize-or-rebind pattern, but unlike the servlet loop above a failed
			// initialization here does not stop the page.
			if (!s_svReq.getInitialized()) {
				p_bnTrace.trace("SvcRPXObjects: servlet s_svReqis not initialized");
				s_svReq.initialize(pageContext);
			}
			else {
				s_svReq.setPageContext(pageContext);
				p_bnTrace.trace("SvcRPXObjects: servlet s_svReq is initialized; reset page context");
			}
			out.print(p_bnTrace.outputTraces());

			out.print(s_svReq.outputTraces());
			if (!s_svAttrValue.getInitialized()) {
				p_bnTrace.trace("SvcRPXObjects: servlet s_svAttrValueis not initialized");
				s_svAttrValue.initialize(pageContext);
			}
			else {
				s_svAttrValue.setPageContext(pageContext);
				p_bnTrace.trace("SvcRPXObjects: servlet s_svAttrValue is initialized; reset page context");
			}
			out.print(p_bnTrace.outputTraces());

			out.print(s_svAttrValue.outputTraces());

			if (!s_svDisc.getInitialized()) {
				p_bnTrace.trace("SvcRPXObjects: servlet s_svDiscis not initialized");
				s_svDisc.initialize(pageContext);
			}
			else {
				s_svDisc.setPageContext(pageContext);
				p_bnTrace.trace("SvcRPXObjects: servlet s_svDisc is initialized; reset page context");
			}
			out.print(p_bnTrace.outputTraces());

			out.print(s_svDisc.outputTraces());

			// The project name stays empty if getName throws; it is later URL-encoded into the
			// ProjName script variable.
			String ProjName = "";
			try{
				ProjName = oProj.getName();
			}
			catch(Exception pe){}
			
      out.write(text1);

		s_bnSearch.release();

		// A missing or non-numeric Context parameter falls back to 1; a null from getParameter
		// lands here too, since Integer.parseInt(null) throws NumberFormatException.
		int iContext;
		try {
			iContext = Integer.parseInt(getParameter(pageContext, "Context"));
		}
		catch (NumberFormatException nfe) {
			iContext = 1;
		}

		String sReqTypes = null;
		String sParentKey = null;
		Requirement oReq = null;
		// Context 11 builds a new requirement from the type and parent key in the request; every
		// other value validates and uses the requirement held in the session. A new requirement
		// sets bIsNewReq, which makes the revision fields editable, styles the panels as panelNew
		// and posts DoProcessRevision as true.
		if (iContext != 11) {
			s_svReq.validateReq(pageContext);
			oReq = s_svReq.getSessionReq(pageContext);
		}
		else {
			sParentKey = getParameter(pageContext, "ParentKey");
			sReqTypes = getParameter(pageContext, "lstReqTypes");
			// the create button was hit in the req browser popup; don't use the session req, create one from the specified type
			// even if the sess req is the right type.
			oReq = s_svReq.createNewReq(pageContext, sReqTypes, sParentKey, "", g_bnResource.resStr(36055), true);
			bIsNewReq = true;
		}

		// if items added in attr mod are not in db, refresh the req only so the changes to atts are visible
		if (oReq.getDBState().equalsIgnoreCase("NotInSync"))
		{
			p_bnTrace.trace("Req object is not in sync with the DB so refresh it");
			oReq.Refresh(8);
		}
		// bIsInclReq, from reqIsExternal, works like bIsNewReq to suppress the action menu and the
		// package-explorer refresh and to take the package id from the explorer.
		boolean bIsInclReq = s_svReq.reqIsExternal(pageContext,oReq);

		// A tab remembered by the requirement service overrides the requested Context; it is reset
		// to 0 below, so the override lasts one page view. The hidden Context field written later
		// carries this overridden value.
		if (s_svReq.getLastAccessedTab() > 0)
			iContext = s_svReq.getLastAccessedTab();
		// determine which tab to show
		int tab=1;
		// Maps Context to the tab, and panel, opened on load: 1 to 1, 2 to 2, 4 to 4, 5 to 5, 3 to
		// 6 and 6 to 3; any other value, including 11 for a new requirement, keeps tab 1. A value
		// posted by a panel's button maps back to that panel, e.g. panel 3 posts 6, which selects
		// tab 3.
		switch (iContext) {
			case pc_iAttrGen:
				tab=1;
				break;
			case pc_iRev:
				tab=2;
				break;
			case pc_iAttrUser:
				tab=6;
				break;
			case pc_iTraces:
				tab=4;
				break;
			case pc_iHeirarchy:
				tab=5;
				break;
			case pc_iDiscs:
				tab=3;
				break;
		}
		p_bnTrace.trace("ReqTabbedProp_Page.jsp: Context is: " + iContext);


		// setup critical vars for revision tab & footer processing
		String sAttrSessVersionLabel = "";
		String sAttrSessVersionNumber = "";
		String sAttrSessVersionReason = "";
		int iAttrSessVersionNumber = 0;
		String sAttrClassName = null;

		// Only the text 'true', in any letter case, marks the page as opened in a popup; the flag
		// is passed on in the hidden IsOpenedInPopup field.
		boolean bIsOpenedInPopup = false;
		String sCtlIsOpenedInPopup = getParameter(pageContext, "IsOpenedInPopup");
		if (sCtlIsOpenedInPopup != null && sCtlIsOpenedInPopup.equalsIgnoreCase("true"))
			bIsOpenedInPopup = true;

		// Both values depend only on bIsNewReq: a new requirement posts DoProcessRevision=true and
		// styles every panel with 'panelNew'.
		String sDoProcessRevision = (bIsNewReq) ? "true" : "false";
		String sPanelClass = (bIsNewReq) ? "panelNew" : "panel";


		out.print(p_bnTrace.outputTraces());

		/* set Packageexplorer selected key as current requirement's packageid */
		s_svReq.setLastAccessedTab(0);
		// Package id for the explorer: external and new requirements use the explorer's current
		// package. Otherwise, when isHasParent returns false the PackageID request parameter is
		// used, and when that call or the parse throws, e.g. for a missing PackageID, the
		// requirement's own package key is used; when isHasParent returns true the id stays 0.
		int iPackageID = 0;
		if (bIsInclReq || bIsNewReq)
			iPackageID = s_svPkgExplorer.getCurrPkgID();
		else
		{
			try
			{
				if(!oReq.isHasParent(new int[]{0}))
					iPackageID = Integer.parseInt(getParameter(pageContext, "PackageID"));
			}
			catch(Exception e)
			{
				iPackageID = oReq.getPackageKey();
			}
		}
		// Synchronizes the package explorer with this requirement's key and the package id chosen
		// above.
		s_svPkgExplorer.setSynchAndContents(oReq.getKey(), iPackageID, 8);
		

		// Read now but used only at the very end, to decide whether the form values are reloaded.
		String sErrorResubmit = getParameter(pageContext, "ReqErrorResubmit");

		
      // The head section goes out first: encoding meta tag, stylesheet, the two browser popup
      // scripts and the context-menu variables, before any panel content.
      out.write(text12);
      out.write(text1);
      out.write(text13);
      out.write(text14);
      out.write(text15);
      out.write(text5);
      out.write(text16);
      out.write(text15);
      out.write(text17);
      out.write(text18);
      out.write(text19);
      out.write(text15);
      out.write(text17);
      out.write(text20);
      out.write(text19);
      out.write(text21);
      // Menu labels are resource strings printed into the single-quoted script strings opened by
      // the surrounding fragments.
      out.print(g_bnResource.resStr(108450));/* Create CQ Requirement */
      out.write(text22);
      out.print(g_bnResource.resStr(108455));/* View the CQ Requirement */
      out.write(text23);
      out.print(g_bnResource.resStr(108460));/* Refresh the CQ Requirement */
      out.write(text24);
      out.print(g_bnResource.resStr(108455));/* View the CQ Requirement */
      out.write(text25);
      out.print(g_bnResource.resStr(108460));/* Refresh the CQ Requirement */
      out.write(text26);
      out.print(g_bnResource.resStr(108450));/* Create CQ Requirement */
      out.write(text27);
      // URL-encoded so that quotes and spaces in the project name cannot end or split the
      // single-quoted script string it fills.
      out.print(s_bnHTMLUtils.getURLEncode(ProjName));
      out.write(text28);
      out.print(g_bnResource.resStr(60010));
      out.write(text29);
      out.print(g_bnResource.resStr(60012));
      out.write(text30);
      out.write(text15);
      // The package-explorer refresh script is emitted only for existing requirements that are not
      // external; the argument joins '8-' with the requirement key, e.g. key 42 gives '8-42'.
      out.print(bIsInclReq || bIsNewReq ? "" : s_svPkgExplorer.refreshPkgExplorer("8-" + oReq.getKey()));
      out.write(text31);
      out.write(text32);
      out.write(text33);
      // The tab chosen by the switch; showPanel runs with it when the page loads.
      out.print(tab);
      out.write(text34);

				/* one action menu at a time */
				if (!bIsInclReq && !bIsNewReq) {
      // Action menu for the requirement key, followed by a table holding a 1x1 spacer image.
      out.print(g_bnActionMenu.getReqActionMenu(oReq.getKey()));
	StringBuffer sbctl = new StringBuffer();
	sbctl.append("<table><tr><td>")
		.append(s_bnHTMLUtils.getHTMLImg("shim.gif", "", "1", "1"))
		.append("</td></tr></table>");
      out.print(sbctl.toString());

   }
      // Six tabs are written with ids tab1 to tab6; each tab's number is both its showPanel
      // argument and the number of its panel div, and its label is a resource string.
      out.write(text35);
      out.print("tab1");
      out.write(text36);
      out.print(1);
      out.write(text37);
      out.print(1);
      out.write(text38);
      out.print(1);
      out.write(text39);
      out.print(g_bnResource.resStr(41038));
      out.write(text40);
      out.print("tab2");
      out.write(text36);
      out.print(2);
      out.write(text37);
      out.print(2);
      out.write(text38);
      out.print(2);
      out.write(text39);
      out.print(g_bnResource.resStr(41026));
      out.write(text40);
      out.print("tab3");
      out.write(text36);
      out.print(3);
      out.write(text37);
      out.print(3);
      out.write(text38);
      out.print(3);
      out.write(text39);
      out.print(g_bnResource.resStr(41024));
      out.write(text40);
      out.print("tab4");
      out.write(text36);
      out.print(4);
      out.write(text37);
      out.print(4);
      out.write(text38);
      out.print(4);
      out.write(text39);
      out.print(g_bnResource.resStr(41029));
      out.write(text40);
      out.print("tab5");
      out.write(text36);
      out.print(5);
      out.write(text37);
      out.print(5);
      out.write(text38);
      out.print(5);
      out.write(text39);
      out.print(g_bnResource.resStr(41030));
      out.write(text40);
      out.print("tab6");
      out.write(text36);
      out.print(6);
      out.write(text37);
      out.print(6);
      out.write(text38);
      out.print(6);
      out.write(text39);
      out.print(g_bnResource.resStr(41027));
      out.write(text41);
      out.print(s_bnHTMLUtils.getHTMLImg("shim.gif", "", "1", "15"));
      out.write(text42);
      out.print(s_bnHTMLUtils.getHTMLImg("shim.gif", "", "1", "15"));
      out.write(text43);
      // Hidden fields carry the request state to ReqTabbedProp_Ctl.jsp: the possibly overridden
      // Context, the new requirement's type and parent key only when they were given, the popup
      // flag and whether a revision is to be processed.
      out.print(s_bnHTMLUtils.getHTMLInputHidden("Context", Integer.toString(iContext)));
      out.write(text44);
      out.print(sReqTypes != null ? s_bnHTMLUtils.getHTMLInputHidden("lstReqTypes", sReqTypes) : "");
      out.write(text44);
      out.print(sParentKey != null ? s_bnHTMLUtils.getHTMLInputHidden("ParentKey", sParentKey) : "");
      out.write(text44);
      out.print(s_bnHTMLUtils.getHTMLInputHidden("IsOpenedInPopup", String.valueOf(bIsOpenedInPopup)));
      out.write(text44);
      out.print(s_bnHTMLUtils.getHTMLInputHidden("DoProcessRevision", sDoProcessRevision));
      out.write(text45);
      // The current version number is posted for existing requirements and left out for new ones.
      out.print(!bIsNewReq ? s_bnHTMLUtils.getHTMLInputHidden("ReqVersionNumber", oReq.getVersionNumber()) : "");
      out.write(text46);
      // Always posted as 'yes'; the check at the end reloads the form values whenever a request to
      // this page carries this parameter.
      out.print(s_bnHTMLUtils.getHTMLInputHidden("ReqErrorResubmit", "yes"));
      out.write(text47);
      out.print("panel1");
      out.write(text48);
      out.print(sPanelClass);
      out.write(text49);

				// The requirement type name is HTML-encoded for the type row; a null name or any
				// exception leaves sGPID null, which is still passed to the row builder.
				String sGPID = null;
				try {
					String sReqTypeName = new ReqType(oReq.getReqType()).getName();

					if (sReqTypeName != null)
						sGPID = s_bnHTMLUtils.getHTMLEncode(sReqTypeName);
					else
						sGPID = null;
				}
				catch (Exception e) {
					sGPID = null;
					p_bnTrace.trace("reqattmod_page: could not get req type: " + e);
				}

				out.print(p_bnTrace.outputTraces());
			
      out.write(text50);
      // Panel 1 rows are written in a fixed order, mixing editable rows from getHTMLEditAttrRow
      // and display rows from getHTMLAttributeRow, and end with the requirement type row.
      out.print(s_svAttrValue.getHTMLSectionHeading(g_bnResource.resStr(89000)));
      out.write(text15);
      out.print(s_svAttrValue.getHTMLEditAttrRow(pageContext, oReq, -22));
      out.write(text15);
      out.print(s_svAttrValue.getHTMLAttributeRow(pageContext, oReq, -2));
      out.write(text15);
      out.print(s_svAttrValue.getHTMLEditAttrRow(pageContext, oReq, -20));
      out.write(text15);
      out.print(s_svAttrValue.getHTMLEditAttrRow(pageContext, oReq, -4));
      out.write(text15);
      out.print(s_svAttrValue.getHTMLAttributeRow(pageContext, oReq, -7));
      out.write(text15);
      out.print(s_svAttrValue.getHTMLAttributeRow(g_bnResource.resStr(42004),sGPID));
      out.write(text51);

				// The Submit button first sets Context to 1 through setContextValueForReqTab, so
				// the post names this panel; Reset also runs resetHiddenFields.
				if (s_svTabbedReqProps.hasPermsToModifyReq(oReq)) {/* no submit buttons if user can't modify req */

      out.write(text52);
      out.write(text53);
      out.write(text54);
      out.print(pc_sColWidth2);
      out.write(text55);
      out.print(s_bnHTMLUtils.getHTMLButtonSubmit(g_bnResource.resStr(42115), "onclick=\"setContextValueForReqTab('Context','1')\""));
      out.write(text56);
      out.print(s_bnHTMLUtils.getHTMLButtonReset(g_bnResource.resStr(42116), "onclick=\"resetHiddenFields()\""));
      out.write(text57);
 }/* hasPermsToModifyReq */
      out.write(text58);
      // Every panel ends with the same included footer, and the include flushes the writer first.
      JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
      out.write(text1);
      out.print(p_bnTrace.outputTraces());
      out.write(text59);
      out.print("panel2");
      out.write(text48);
      out.print(sPanelClass);
      out.write(text60);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text61);
      out.print(s_svAttrValue.getHTMLSectionHeading(g_bnResource.resStr(42112)));
      out.write(text62);

				// All of panel 2 is inside one try: any exception, such as an unexpected date-time
				// format, skips the rest of the panel including its buttons and footer, and is
				// only traced.
				try	{
					if (oReq != null)	{
						String sReqVersionReason	= s_bnHTMLUtils.getHTMLEncode(oReq.getVersionReason());
						String sReqVersionLabel		= "";
						if (oReq.getVersionLabel() != null)
							sReqVersionLabel = s_bnHTMLUtils.getHTMLEncode(oReq.getVersionLabel());
						String sSessionUser			= s_svUser.getHTMLUserLink(pageContext, s_svUser.getSessionUser(pageContext));
						String sVersionDateTime		= oReq.getVersionDateTime();
						// Splits the version date-time at its first space: the text before goes to
						// the Date box, the text after to the Time box. With no space indexOf
						// returns -1 and substring(0, -1) throws, which ends the panel through the
						// catch below.
						String sVersionDate			= sVersionDateTime.substring(0, sVersionDateTime.indexOf(" "));
						String sVersionTime			= sVersionDateTime.substring(sVersionDateTime.indexOf(" ") + 1);
						String sVersionNumber		= s_bnHTMLUtils.getHTMLEncode(oReq.getVersionNumber());
						String sNextVersionNumber	= s_bnHTMLUtils.getHTMLEncode(oReq.getNextVersionNumber());

						String sVersionUser			= s_bnHTMLUtils.getHTMLEncode(g_bnResource.resStr(98246));
						// Revision label and reason are read-only for existing requirements and
						// editable only while a new one is being created.
						String sCtlReadOnly			= "readonly";

						if(bIsNewReq)
							sCtlReadOnly = "";

						// If the version user cannot be looked up, the fallback resource text set
						// above is shown instead.
						try {
							sVersionUser = s_svUser.getHTMLUserLink(pageContext, new User(oReq.getVersionUser()));
						}
						catch (Exception e)	{
							p_bnTrace.trace("Error occured while retreving username from database" + e);
						}

      // The same values feed the script variables and the visible cells below; js_bIsReqNew
      // receives the literal true or false.
      out.write(text63);
      out.print(sVersionNumber);
      out.write(text64);
      out.print(sNextVersionNumber);
      out.write(text65);
      out.print(sSessionUser);
      out.write(text66);
      out.print(sVersionUser);
      out.write(text67);
      out.print(sVersionDate);
      out.write(text68);
      out.print(sVersionTime);
      out.write(text69);
      out.print(bIsNewReq);
      out.write(text70);
      out.print(g_bnResource.resStr(42502));
      out.write(text71);
      out.print(sVersionNumber);
      out.write(text72);
      out.print(s_bnHTMLUtils.getHTMLControlLabel("RevLabel", g_bnResource.resStr(42503)));
      out.write(text73);
      out.print(s_bnHTMLUtils.getHTMLInputTextbox("RevLabel", sReqVersionLabel, 255, 255, "class=\"disabledInputField\" " + sCtlReadOnly));
      out.write(text74);
      out.print(g_bnResource.resStr(42504));
      out.write(text75);
      out.print(sVersionDate);
      out.write(text72);
      out.print(g_bnResource.resStr(42508));
      out.write(text76);
      out.print(sVersionTime);
      out.write(text77);
      out.print(g_bnResource.resStr(42505));
      out.write(text78);
      out.print(sVersionUser);
      out.write(text79);
      out.print(s_bnHTMLUtils.getHTMLControlLabel("RevReason", g_bnResource.resStr(96603)));
      out.write(text80);
      out.print(s_bnHTMLUtils.getHTMLTextArea("RevReason", sReqVersionReason, 50, 4, 255, "class=\"disabledInputTextField\" " + sCtlReadOnly));
      out.write(text81);
      // History opens ReqRev_Popup.jsp through showRevisionsPopup; the page's onUnload handler
      // closes that popup.
      out.print(s_bnHTMLUtils.getHTMLInputButton("button", "History",g_bnResource.resStr(42509), "OnClick=\"showRevisionsPopup('ReqRev_Popup.jsp')\""));
      out.write(text82);
      out.write(text53);
      out.write(text83);
      out.print(pc_sColWidth2);
      out.write(text84);
      // Posts Context 2, which maps back to tab 2.
      out.print(s_bnHTMLUtils.getHTMLButtonSubmit(g_bnResource.resStr(42115), "onclick=\"setContextValueForReqTab('Context','2')\""));
      out.write(text85);
      out.print(s_bnHTMLUtils.getHTMLButtonReset(g_bnResource.resStr(42116), "onclick=\"resetHiddenFields()\""));
      out.write(text86);
      JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
      out.write(text1);

				}
			}
			catch (Exception e) {
				p_bnTrace.trace("ReqRevTab.jsp: " + e);
			}

 p_bnTrace.outputTraces(); 
      out.write(text59);
      out.print("panel3");
      out.write(text48);
      out.print(sPanelClass);
      out.write(text60);

				// Panel 3 lists user attribute values, counted from the requirement's AttrValues;
				// a failure getting them counts as zero attributes.
				int iAttrsCount = 0;
				AttrValues oAttrValues = null;
				AttrValue oAttrValue = null;

				try
				{
					/* get the user attribute values */
					oAttrValues = new AttrValues(oReq.getAttrValues());
					if (oAttrValues != null )
						iAttrsCount = oAttrValues.getCount();
				}
				catch (Exception e) {
					oAttrValues = null;
					iAttrsCount = 0;
					p_bnTrace.trace("reqattmod_page: could not get user attrValues");
				}

				out.print(p_bnTrace.outputTraces());
			
      out.write(text50);
      out.print(s_svAttrValue.getHTMLSectionHeading(g_bnResource.resStr(42109)));
      out.write(text1);

				// With no attributes a single placeholder row holding a resource message is
				// written instead.
				if (iAttrsCount == 0)
				{
      StringBuffer sbctl = new StringBuffer();
	sbctl.append("<tr><td width=\"")
		.append(pc_sColWidth0) /* rowhead */
		.append("\">&nbsp;</td>");
	out.println(sbctl.toString());
     out.println("<td colspan=\"2\">");
     out.println(g_bnResource.resStr(89002));
     out.println("</td></tr>");
   }
				// Items are fetched by 1-based index up to the count; an attribute that throws is
				// traced and skipped, so the remaining ones still appear.
				for (int i = 1; i <= iAttrsCount; i++)	{
					try	{
						// get the attribute and add a cell to the row
						Integer oIndex = new Integer(i);
						oAttrValue = new AttrValue(oAttrValues.getItem(oIndex, 2));

      out.println(s_svAttrValue.getHTMLEditAttrRow(oAttrValue));
					}
					catch (Exception e)	{
						p_bnTrace.trace("reqattmod_page: could not loop through user req attrvalues, index " + i + ": " + e);
						// just ignore this attribute, nothing more to be done here
						p_bnTrace.outputTraces();
					}
				}
			
      out.write(text15);

				/* submit buttons if user can modify req */

				if (s_svTabbedReqProps.hasPermsToModifyReq(oReq)) {

      out.write(text87);
      out.write(text53);
      out.write(text54);
      out.print(pc_sColWidth2);
      out.write(text55);
      // Posts Context 6, which the switch maps to tab 3, this panel.
      out.print(s_bnHTMLUtils.getHTMLButtonSubmit(g_bnResource.resStr(42115), "onclick=\"setContextValueForReqTab('Context','6')\""));
      out.write(text56);
      out.print(s_bnHTMLUtils.getHTMLButtonReset(g_bnResource.resStr(42116), "onclick=\"resetHiddenFields()\""));
      out.write(text57);
 }
      out.write(text58);
      JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
      out.write(text1);
      out.print(p_bnTrace.outputTraces());
      out.write(text59);
      out.print("panel4");
      out.write(text48);
      out.print(sPanelClass);
      out.write(text60);
      out.write(text1);
      out.write(text1);
      out.write(text1);

				// main trace table
				Relationships oReqTracesFrom = null;
				Relationships oReqTracesTo = null;
				int iTracesFromCount = 0;
				int iTracesToCount = 0;

				Relationship oReqTraceFrom = null;
				Relationship oReqTraceTo = null;
		
      out.write(text88);
      out.print(g_bnResource.resStr(92300));
      out.write(text89);
      out.write(text90);
      out.write(text1);
      out.write(text91);
      out.write(text92);
      out.print("ReqKey");
      out.write(text93);
      out.print("ReqKey");
      out.write(text94);
      // Hidden ReqKey sends the requirement's key with the form; the two project-GUID fields are
      // written empty.
      out.print(oReq.getKey());/* req key */
      out.write(text95);
      out.print("projGUIDAdd_Trace_To");
      out.write(text93);
      out.print("projGUIDAdd_Trace_To");
      out.write(text96);
      out.print("projGUIDAdd_Trace_From");
      out.write(text93);
      out.print("projGUIDAdd_Trace_From");
      out.write(text97);
      out.write(text98);
      out.write(text99);
      out.print(g_bnResource.resStr(43902));
      out.write(text100);
      out.print(g_bnResource.resStr(43903));
      out.write(text101);
      out.print(g_bnResource.resStr(42816));
      out.write(text102);

				// Traces-from table: rows come from getTracesFrom, fetched by 1-based index and
				// each rendered with the from flag true. A failing count is treated as zero; any
				// other exception shows an error while the panel keeps rendering.
				try	{
					Relationships relsDown  = new  Relationships(oReq.getTracesFrom());
					if (relsDown != null){
						try{
							iTracesFromCount = relsDown.getCount();
						}
						catch (Exception up){
							p_bnTrace.trace("Exception Occured while getting the count" + up.getMessage());
							iTracesFromCount = 0;
						}
					}
					p_bnTrace.trace("Number of Traces From " + iTracesFromCount);
					out.print(p_bnTrace.outputTraces());
					for (int i = 1; i <= iTracesFromCount; i++) {
						Integer item = new Integer(i);
						Relationship oTraceFrom  = new  Relationship(relsDown.getItem(item, 2));
						out.print(s_svTabbedReqProps.getHTMLModTraceReq(pageContext, oReq, oTraceFrom, true));
					}
					p_bnTrace.trace("Completed displaying Trace Froms");
		out.print(p_bnTrace.outputTraces());
				}
				catch(Exception e){
					p_bnTrace.trace("Exception occured while displaying the Trace Froms");
					out.print(p_bnTrace.outputTraces());
					p_svRedir.showError(g_bnResource.resStr(73005)+"<br>"+e, "");
				}
		
      out.write(text103);

				// The add-trace inputs depend on hasPermsToAddTrace; the Browse button opens the
				// requirement browser named after the Add_Trace_From field.
				if (s_svTabbedReqProps.hasPermsToAddTrace(oReq)) {

      out.write(text104);
      out.print(s_bnHTMLUtils.getHTMLControlLabel("Add_Trace_From", g_bnResource.resStr(43907)));
      out.write(text105);
      out.print("Add_Trace_From");
      out.write(text93);
      out.print("Add_Trace_From");
      out.write(text106);
      out.print(g_bnResource.resStr(43909));
      out.write(text107);
      out.print(g_bnResource.resStr(80900));
      out.write(text108);
      out.print("Add_Trace_From");
      out.write(text109);
 }/* hasPermsToAddTrace */
      out.write(text110);
      out.write(text111);
      out.write(text112);
      out.print(g_bnResource.resStr(43908));
      out.write(text113);
      out.print(g_bnResource.resStr(43909));
      out.write(text114);
      out.print(g_bnResource.resStr(42816));
      out.write(text115);

				// Same steps as the traces-from table, for getTracesTo with the from flag false.
				try {
					int count=0;
					Relationships reqChild=new  Relationships(oReq.getTracesTo());
					if (reqChild != null){
						try	{
							count = reqChild.getCount();
						}
						catch (Exception down1){
							p_bnTrace.trace("Exception Occured while getting the count" + down1.getMessage());
							count = 0;
						}
					}
					p_bnTrace.trace("Number of Traces To "+ count);
					out.print(p_bnTrace.outputTraces());

					int i;
					for (i=1;i<=count;i++) {
						Integer item = new Integer(i);
						Relationship reltrace=new Relationship(reqChild.getItem(item, 2));
						out.print(s_svTabbedReqProps.getHTMLModTraceReq(pageContext, oReq, reltrace,false));
					}
					p_bnTrace.trace("Done with the Trace to  Relations");
					out.print(p_bnTrace.outputTraces());
				}
				catch (Exception e){
					p_bnTrace.trace("Exception occured while displaying the Trace To's");
					out.print(p_bnTrace.outputTraces());
					p_svRedir.showError(g_bnResource.resStr(73005)+"<br>"+e, "");
				}
			
      out.write(text116);
      out.write(text117);
      out.write(text118);
      out.print(p_bnTrace.outputTraces());
 p_bnTrace.trace("Trace to tags label"); 
      out.write(text51);

				if (s_svTabbedReqProps.hasPermsToAddTrace(oReq)) {

      out.write(text104);
      out.print(s_bnHTMLUtils.getHTMLControlLabel("Add_Trace_To", g_bnResource.resStr(43913)));
      out.write(text119);
      out.print("Add_Trace_To");
      out.write(text93);
      out.print("Add_Trace_To");
      out.write(text120);
      out.print(g_bnResource.resStr(43909));
      out.write(text107);
      out.print(g_bnResource.resStr(80901));
      out.write(text108);
      out.print("Add_Trace_To");
      out.write(text121);
    }/* hasPermsToAddTrace */
      out.write(text51);

				/* start submit buttons */

				if (s_svTabbedReqProps.hasPermsToModifyTraces(oReq)) {

      // Buttons in the traces panel depend on hasPermsToModifyTraces rather than
      // hasPermsToModifyReq, and post Context 4.
      out.write(text122);
      out.write(text53);
      out.write(text123);
      out.print(pc_sColWidth2);
      out.write(text124);
      out.print(s_bnHTMLUtils.getHTMLButtonSubmit(g_bnResource.resStr(42115), "onclick=\"setContextValueForReqTab('Context','4')\""));
      out.write(text125);
      out.print(s_bnHTMLUtils.getHTMLButtonReset(g_bnResource.resStr(42116), "onclick=\"resetHiddenFields()\""));
      out.write(text126);
 }/* hasPermsToModifyTraces */
      out.write(text127);
      JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
      out.write(text1);
      out.write(text128);
      out.print("panel5");
      out.write(text48);
      out.print(sPanelClass);
      out.write(text60);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);

				// heirarchy ivars
				int reqKey = -1;

				// Panel 5 starts with the requirement key, set to -1 when getKey throws.
				try {
					reqKey = oReq.getKey();					
				}
				catch (Exception e)	{
					reqKey = -1;
					p_bnTrace.trace("reqhiemod_page: could not get the req's key: " + e);
				}

				// parent relationship
				Relationship oReqParent = null;
				// The parent relationship comes from getParent(0); if it cannot be built it stays
				// null and the parent is looked up another way below.
				try	{
					oReqParent = new Relationship(oReq.getParent(0));
				}
				catch (Exception e)	{
					oReqParent = null;
					p_bnTrace.trace("reqhiemod_page: could not get parent relationship: " + e);
				}

				Requirement oParentReq	= null;
				if (oReqParent	!= null)	{
					try	{
						oParentReq = new Requirement(oReqParent.getRelatedRequirement(oReq, 0));
					}
					catch (Exception e)	{
						oParentReq = null;
						p_bnTrace.trace("reqhiemod_page: could not get parent requirement: " + e);
					}
				}
				else {
					// Without a parent relationship, only a new requirement with a non-empty
					// ParentKey gets a parent, fetched from the project by that key; otherwise
					// oParentReq stays null and getHTMLReparentReq receives nulls.
					try {
						/* pass in the parent key for newly created top-level and child reqs */
						if (bIsNewReq && sParentKey != null && sParentKey.length() > 0) {
                            oParentReq = new Requirement(oProj.GetRequirement(sParentKey, 1, 2, 0));
						}
					}
					catch (Exception e)	{
						oParentReq = null;
						p_bnTrace.trace("reqhiemod_page: could not get parent requirement: " + e);
					}
				}

				
      out.write(text129);
      out.print(g_bnResource.resStr(36047));
      out.write(text130);
      out.print(s_svTabbedReqProps.getHTMLReparentReq(pageContext, oReq, oParentReq, oReqParent));
      out.write(text131);
      out.print(g_bnResource.resStr(42406));
      out.write(text130);

				// child relationships iterator
				Relationships oReqChildren = null;
				Relationship oReqChild = null;

				// child req
				Requirement oChildReq = null;

				// number of child relationships
				int iChildCount = 0;
				// A failure getting the children counts as none, which produces the single
				// placeholder row.
				try	{
					oReqChildren = new Relationships(oReq.getChildren());
					iChildCount = oReqChildren.getCount();
				}
				catch (Exception e)	{
					oReqChildren = null;
					iChildCount = 0;
					p_bnTrace.trace("reqhie_page: could not get child relationships: " + e);
				}
				
				if (oReqChildren == null || iChildCount == 0) {

      out.print("<tr>");
      out.print("<td width=\"5%\" valign=\"top\" align=\"right\" nowrap>");
      out.print("&nbsp;");
      out.print("</td>");
      out.print("<td width=\"*\" colspan=\"2\">");
      out.print("&lt;" + g_bnResource.resStr(42408) + "&gt;");
      out.print("</td>");
      out.print("</tr>");
 }
				// loop through magnitude from 1 through count
				for (int i = 1; i <= iChildCount; i++)	{

					// Children are fetched by 1-based index; an item that throws, or whose
					// destination key is negative, is skipped with no row.
					try	{
						Integer oIndex = new Integer(i);
						oReqChild = new Relationship(oReqChildren.getItem(oIndex, 2));
					}
					catch (Exception e)	{
						oReqChild = null;
						p_bnTrace.trace("reqhie_page: could not get child relationship: index " + i + ": " + e);
						continue;
					}

					if (oReqChild.getDestinationKey() < 0)
						continue;

					// is the child destination suspect?
					boolean bIsChildSuspect = false;
					// A suspect relationship gets the suspect arrow image; an exception while
					// asking counts as not suspect.
					try	{
						bIsChildSuspect = oReqChild.isSuspect();
					}
					catch (Exception e)	{
						bIsChildSuspect = false;
						p_bnTrace.trace("reqhie_page: could not determine if child relationship is suspect: index " + i + ": " + e);
					}

					// If the child requirement cannot be built, null is passed to
					// getHtmlDisplayReq for the row.
					try	{
						oChildReq = new Requirement(oReqChild.getRelatedRequirement(oReq, 0));
					}
					catch (Exception e)	{
						oChildReq = null;
						p_bnTrace.trace("reqhie_page: could not get child req from its relationship: index " + i + ": " + e);
					}
					out.print("\r\n<tr>");
					out.print("\r\n<td width=\"5%\" valign=\"top\" align=\"right\">");

					if (oReqChild != null)
						if (bIsChildSuspect)
							out.print(s_bnHTMLUtils.getHTMLImg("req_childarrow_suspect.gif", ""));
						else
							out.print(s_bnHTMLUtils.getHTMLImg("req_childarrow.gif", ""));
					else
						out.print(g_bnResource.resStr(72501));

					out.print("\r\n</td>");
					out.print("\r\n<td width=\"*\" align=\"left\" colspan=\"2\">");

					out.print(s_svReq.getHtmlDisplayReq(pageContext,oChildReq,true, true, 1));
					out.print("\r\n</td>");
					out.print("\r\n</tr>");
				}
			
      out.write(text132);
      JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
      out.write(text44);
      out.print(p_bnTrace.outputTraces());
      out.write(text133);
      out.print("panel6");
      out.write(text48);
      out.print(sPanelClass);
      out.write(text60);

				// Panel 6: when reqIsExternal reports true the discussions are refused with an
				// error page pointing to the requirement's permanent URL.
				Discussions discussions = null;
				int discussionsCount = 0;
				try {
					// discussions are only shown for native requirements
					if (s_svReq.reqIsExternal(pageContext, oReq))
					{
						p_bnTrace.trace("Requirement is external, can't display the discussions");
						p_bnTrace.outputTraces();
						// build the permanent URL of the requirement for the error page
						String reqKeyPerm	= String.valueOf(oReq.getKey());
						oReq.getProject().getPrefix();
						String projGUID		= oReq.getProject().getGUID();
						String prefix = ""; // variable used to build final prefix for reqkey
						if(projGUID != null && !projGUID.trim().equals("")){
							prefix += s_bnHTMLUtils.getURLEncode(projGUID);
							prefix += ".";
						}
						String strReqURLPermenant = s_bnMainFrame.getReqURL(1, prefix + reqKeyPerm);
						p_svRedir.showError(g_bnResource.resStr(72410), strReqURLPermenant);
						// This return skips the normal release at the end, so the instance is
						// released here first.
						p_bnUtil.releaseRPXInstance(RPXPool, rpxInstance, "ReqTabbedProp_Pae.jsp");
						return;
					}
					discussions = new Discussions(oReq.GetDiscussions());
					discussionsCount = discussions.getCount();
				}
				catch (Exception e) {
					// Any exception while getting discussions shows an error, prints traces,
					// releases the instance and ends the page.
					p_svRedir.trace("Exception Occured while getting Discussions Object" + e.getMessage());
					p_svRedir.showError(g_bnResource.resStr(72400), "");
					out.print(p_svRedir.outputTraces());
					p_bnUtil.releaseRPXInstance(RPXPool, rpxInstance, "ReqTabbedProp_Pae.jsp");
					return;
				}
			
      out.write(text134);
      out.print(g_bnResource.resStr(92100));
      out.write(text135);
      // Discussions 1 through the count are rendered, followed by the requirement tag without
      // spaces, HTML-encoded.
      out.print(s_svDisc.getHTMLDiscussions(pageContext,discussions, 1, discussionsCount));
      out.write(text136);
      out.print(g_bnResource.resStr(42311));
      out.write(text137);
      out.print(s_bnHTMLUtils.getHTMLEncode(s_svReq.reqTagNoSpace(pageContext,oReq)));
      out.write(text138);
      JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
      out.write(text1);
      out.write(text139);

				// The form values are reloaded only when this request carried ReqErrorResubmit.
				if (sErrorResubmit != null) {
      out.write(text140);
				}
			
      out.write(text141);
		
    } catch (Exception _jspx_ex) {
      // An exception anywhere in the panels returns the instance before being rethrown to the
      // outer handler.
      p_bnUtil.releaseRPXInstance(RPXPool, rpxInstance, "ReqTabbedProp_Pae.jsp");
      throw _jspx_ex;
    }
    // Release after normal completion; the early returns above released already, so no path
    // through the panel block releases twice.
    p_bnUtil.releaseRPXInstance(RPXPool, rpxInstance, "ReqTabbedProp_Pae.jsp");

  } catch (Throwable t) {
    // A SkipPageException bypasses error handling; when it is also a WsSkipPageException, its
    // stack trace is printed only if tracing is enabled.
    if (!(t instanceof SkipPageException)){
      out = _jspx_out;
      // Only unflushed output can be discarded, and clearBuffer is skipped when the writer has no
      // buffer.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    }
    else if (t instanceof WsSkipPageException)
      ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
  } finally {
    // The page context goes back to the factory after every outcome, including errors and early
    // returns.
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
}
}
