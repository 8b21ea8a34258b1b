/*
 * Renders the project administration screen as an HTML page built from Dojo widgets, once the
 * session is logged in and the shared helper objects and the project connection are ready.
 * _jspService first checks the s_bLogin session flag, and any request without a true value gets a
 * login redirect. It then finds or creates beans in application, session and page scope, passes
 * one trace flag to all of them, and initializes each or rebinds it to the current page context in
 * a fixed order. Next it checks the install type, prepares three project and user servlets, gets
 * an RPX instance for the session's project file and opens the project if needed. Finally it mixes
 * static char-array fragments with resource strings and template HTML; the fragments break HTML
 * and JavaScript in mid-token, so the order of the writes decides whether the output is valid.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanProjAdmin;
import com.bravoria.reqweb.webclasses.BeanProjAdminTemplates;
import com.bravoria.reqweb.webclasses.BeanRPX;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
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

/**
 * Each static char array below is one literal piece of the response, written with
 * JspWriter.write(char[]) between dynamic values. A fragment often ends inside an HTML attribute
 * or a JavaScript statement, and the next printed value completes it. Any edit to a fragment's
 * start or end must be matched by the write sequence in _jspService.
 */
public final class _ProjAdminTool_5F_Popup extends HttpJspBase implements JspClassInformation {
    /**
     * Paths of the pages whose content this class includes, each followed by two '^'-separated
     * fields. The static block fills it once and getDependants hands it to the container.
     */
    private static String[] dependants;
    private static String classVersion = new String("6.0.2.0");
    private static boolean isDebugClassFile = false;
    private static final char[] BLANK_LINES = "\r\n\r\n".toCharArray();
    private static final char[] NEWLINE = "\r\n".toCharArray();
    private static final char[] HTML_HEAD_OPEN = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    /**
     * Script for the login redirect sent to popups, menus and similar requests. If the window has
     * an opener, it focuses the opener, sends the opener's top frame to Login_Page.jsp and closes
     * itself; otherwise it sends its own top frame there. LOGIN_SCRIPT_CLOSE calls it from the
     * body's onLoad.
     */
    private static final char[] LOGIN_SCRIPT_BODY = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
    private static final char[] LOGIN_SCRIPT_CLOSE = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    private static final char[] SPACE = " ".toCharArray();
    private static final char[] POPUP_HTML_HEAD_OPEN = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    /**
     * Ends inside the single-quoted URL literal 'Login_Page.jsp, so the value printed next becomes
     * part of that URL until POPUP_LOGIN_SCRIPT_CLOSE supplies the closing quote. A raw quote in
     * the printed value would end the literal early, which is why the caller escapes it.
     */
    private static final char[] POPUP_LOGIN_SCRIPT_HEAD = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
    private static final char[] POPUP_LOGIN_SCRIPT_CLOSE = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
    private static final char[] NEWLINE_TAB_NEWLINE = "\r\n\t\t\r\n".toCharArray();
    private static final char[] SPACE_NEWLINE = " \r\n".toCharArray();
    private static final char[] HTML_HEAD_INDENT = "\r\n<html>\r\n\t<head>\r\n\t    ".toCharArray();
    private static final char[] META_COMMENT = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
    private static final char[] META_TAG = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
    private static final char[] HEAD_INDENT_SHORT = "\r\n\t    ".toCharArray();
    private static final char[] HELP_SCRIPT_OPEN = "\r\n<script language=\"JavaScript1.1\">\r\n".toCharArray();
    /**
     * Ends right after 'Help_Frame.jsp?' inside a JavaScript string. _jspService prints a
     * parameter name next, and HELP_FUNCTION_TAIL begins with "=' + sDest", so with the name
     * Context the script's URL ends in '?Context=' followed by sDest.
     */
    private static final char[] HELP_FUNCTION_HEAD = "<!--\r\n\t// show the help window.\r\n\t// no toolbar, etc.\r\n\t// make sure the window pops to the top if it's already opened.\r\n\tfunction OpenHelpWindow(sDest) {\r\n\t\r\n\t\tvar ie4final = (navigator.appVersion.indexOf('MSIE 4') != -1);  \r\n\t\tvar msie = (navigator.appVersion.indexOf('MSIE') != -1);  \r\n\r\n\t\tvar a_sCompleteDest\r\n\t\ta_sCompleteDest = '/ReqWeb/help/Help_Frame.jsp?".toCharArray();
    private static final char[] HELP_FUNCTION_TAIL = "=' + sDest\r\n\r\n\t\tmyhistwnd = parent.window.open(a_sCompleteDest, \"ReqWeb_Help\", \r\n\t\t\"height=480,width=640,screenx=20,screeny=20,left=430,top=20,status=yes,scrollbars=yes,toolbar=yes,\" +\r\n\t\t\"menubar=yes,location=yes,resizable=yes\", true);\r\n\t\tif (ie4final) {\r\n\t\t\twindow.event.returnValue = false;\r\n\t\t}\r\n\t\tif (!msie) {\r\n\t\t\tmyhistwnd.focus();\r\n\t\t}\r\n\t}\r\n// -->\r\n</script>\r\n".toCharArray();
    private static final char[] STYLESHEET_TITLE_OPEN = "\r\n\t    <link rel=\"StyleSheet\" type=\"text/css\" href=\"Style_AdminTool.css\">\r\n\t    <title>".toCharArray();
    /**
     * Closes the title, loads dojo.js and requires the widget modules the layout uses, then stops
     * partway through the assignment to bUserManagesStructure. The printed Java boolean completes
     * that statement, and STRUCTURE_PERMS_TAIL and SECURITY_PERMS_TAIL repeat the pattern; the
     * last one opens a single quote for the keyword string.
     */
    private static final char[] DOJO_HEAD = "</title>\r\n\t\t<script type=\"text/javascript\">\r\n\t\t\tvar djConfig = {isDebug: true};\r\n\t\t</script>\r\n\t\t<script type=\"text/javascript\" src=\"dojo/dojo.js\"></script>\r\n\t\t<script language=\"JavaScript\" type=\"text/javascript\">\r\n\t\t\tdojo.require(\"dojo.widget.LayoutContainer\");\r\n\t\t\tdojo.require(\"dojo.widget.ContentPane\");\r\n\t\t\tdojo.require(\"dojo.widget.LinkPane\");\r\n\t\t\tdojo.require(\"dojo.widget.SplitContainer\");\r\n\t\t\tdojo.require(\"dojo.widget.TabContainer\");\r\n\t\t\tdojo.require(\"dojo.widget.Tree\");\r\n\t\t\tdojo.require(\"dojo.widget.TreeBasicController\");\r\n\t\t\tdojo.require(\"dojo.widget.Tooltip\");\r\n\t\t\tdojo.require(\"dojo.event.*\");\r\n\t\t\tdojo.hostenv.writeIncludes();\r\n\t\t\t\r\n\t\t\t//reqweb variables\r\n\t\t\tvar bUserHasModStructurePerms = ".toCharArray();
    private static final char[] STRUCTURE_PERMS_TAIL = "; //boolean that indicates project structure permissions\r\n\t\t\tvar bUserHasModSecurityPerms = ".toCharArray();
    private static final char[] SECURITY_PERMS_TAIL = "; //boolean that indicates project security permissions\r\n\t\t\tvar sAdminTableTrueKeyword = '".toCharArray();
    /**
     * Closes the keyword string and the head, and loads ProjAdminTool_JS.js. It then opens the
     * body with the hidden tree selector and tree controller widgets, and ends in the left cell of
     * the top banner, where the banner image is printed.
     */
    private static final char[] TRUE_KEYWORD_TAIL = "'; //this keyword is used in the admin tables to specify a value for a checkbox\r\n\t\t</script>\r\n\t\t<script type=\"text/javascript\" src=\"ProjAdminTool_JS.js\" language=\"JavaScript\"></script>\r\n\t</head>\r\n\t<body>\r\n\t\t<div dojoType=\"TreeSelector\" eventNames=\"select:nodeSelected;dblselect:nodeSelected\" widgetId=\"treeSelector\" class=\"Hidden\"></div>\r\n\t\t<div dojoType=\"TreeBasicController\" widgetId=\"treeController\" DNDcontroller=\"create\" class=\"Hidden\"></div>\r\n\t\t<div dojoType=\"LayoutContainer\" layoutChildPriority='top-bottom' style=\"width: 100%; height: 100%;\">\r\n\t\t\t<div dojoType=\"ContentPane\" layoutAlign=\"top\" style=\"background-color: #E7E3EF\">\r\n    \t\t\t<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td class=\"topBanner\" align=\"left\" valign=\"top\">".toCharArray();
    private static final char[] BANNER_CELL_RIGHT = "</td>\r\n\t\t\t\t\t\t<td class=\"topBanner\" align=\"right\" valign=\"top\">\r\n\t\t\t\t\t\t\t<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\r\n\t\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t\t<td id=\"rwProjExclusiveAccessContainer\">".toCharArray();
    private static final char[] CELL_CLOSE_OPEN_TD = "</td>\r\n\t\t\t\t\t\t\t\t\t<td>".toCharArray();
    private static final char[] CELL_SEPARATOR_OPEN = "</td>\r\n\t\t\t\t\t\t\t\t\t<td> <span class=\"separator\">".toCharArray();
    private static final char[] SEPARATOR_CLOSE_TD = "</span></td>\r\n\t\t\t\t\t\t\t\t\t<td>".toCharArray();
    private static final char[] HELP_LINK_OPEN = "</td>\r\n\t\t\t\t\t\t\t\t\t<td align=\"right\" nowrap><a class=\"toplink\" href=\"JavaScript:OpenHelpWindow('About_Help.jsp')\">".toCharArray();
    private static final char[] CELL_OPEN_TD = "</a></td>\r\n\t\t\t\t\t\t\t\t\t<td>".toCharArray();
    /**
     * The two exit links differ only in the argument passed to rwExitTool: EXIT_LINK_FALSE passes
     * false and EXIT_LINK_TRUE passes true. Each link's caption is the resource string printed
     * right after the fragment.
     */
    private static final char[] EXIT_LINK_FALSE = "</td>\r\n\t\t\t\t\t\t\t\t\t<td align=\"right\" nowrap><a class=\"toplink\" href=\"javascript:rwExitTool(false)\" target=\"_top\">".toCharArray();
    private static final char[] EXIT_LINK_TRUE = "</td>\r\n\t\t\t\t\t\t\t\t\t<td align=\"right\" nowrap><a class=\"toplink\" href=\"javascript:rwExitTool(true)\" target=\"_top\">".toCharArray();
    private static final char[] CELL_RIGHT_OPEN = "</td>\r\n\t\t\t\t\t\t\t\t\t<td align=\"right\">".toCharArray();
    private static final char[] BANNER_END = "</td>\r\n\t\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t</table>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t</table>\t        \t\t\t\r\n\t\t\t</div>\r\n\t\t\t<div dojoType=\"ContentPane\" id=\"AdminStatusBar\" layoutAlign=\"bottom\" style=\"background-color: #E7E3EF;\">\r\n\t\t\t\t<span id=\"rwStatusFinishedLoading\" class=\"Visible\">\r\n\t\t\t\t\t".toCharArray();
    private static final char[] STATUS_FINISHED_TAIL = "\r\n\t\t\t\t</span>\r\n\t\t\t\t<span id=\"rwStatusLoading\" class=\"Hidden\">\r\n\t\t\t\t\t".toCharArray();
    private static final char[] STATUS_LOADING_TAIL = "\r\n\t\t\t\t</span>\t\r\n\t\t\t</div>\t\t\t\r\n\t\t\t<div dojoType=\"SplitContainer\" orientation=\"horizontal\" sizerWidth=\"5\" layoutAlign=\"client\">\t\t\t\t\t\r\n\t\t\t\t<div dojoType=\"LayoutContainer\" sizeMin=\"100\" sizeShare=\"20\">\r\n\t\t\t\t\t<div dojoType=\"ContentPane\" layoutAlign=\"top\">\r\n\t\t\t\t\t\t<div id=\"rwAdminNavToolbar\" dojoType=\"ToolbarContainer\">\r\n        \t\t\t\t\t<div dojoType=\"toolbar\">\r\n        \t\t\t\t\t\t<table width=\"100%\"><tr>\r\n        \t\t\t\t\t\t\t<td>".toCharArray();
    private static final char[] NAV_TOOLBAR_HEAD = "</td>\r\n        \t\t\t\t\t\t\t<td width=\"25px\" id=\"rwNavCollapseAll\"><img dojoType=\"ToolbarButton\" icon=\"images/colla_all.gif\" onclick=\"dojo.widget.byId('rwAdminNavigatorTree').collapseAll()\"/></td>\r\n        \t\t\t\t\t\t\t<td width=\"25px\" id=\"rwNavExpandAll\"><img  dojoType=\"ToolbarButton\" icon=\"images/expan_all.gif\" onclick=\"dojo.widget.byId('rwAdminNavigatorTree').expandAll()\"/></td>\r\n        \t\t\t\t\t\t\t".toCharArray();
    /**
     * Opens an HTML comment that NAV_TOOLBAR_TAIL closes with '</td-->'. The refresh and synch
     * toolbar cells between them are sent to the browser but not rendered.
     */
    private static final char[] NAV_REFRESH_COMMENT = "<!--td width=\"25px\" id=\"rwNavRefresh\">".toCharArray();
    private static final char[] NAV_TOOLBAR_TAIL = "<img dojoType=\"ToolbarButton\" icon=\"images/refresh_nav.gif\"/></td>\r\n        \t\t\t\t\t\t\t<td width=\"25px\" id=\"NavCrDocType1\"><img dojoType=\"ToolbarButton\" icon=\"images/synch.gif\"/></td-->\r\n        \t\t\t\t\t\t</tr></table>\r\n        \t\t\t\t\t</div>\r\n        \t\t\t\t</div>\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t".toCharArray();
    private static final char[] PERSPECTIVE_TOOLBAR_HEAD = "\r\n\t\t\t\t</div>\r\n\t\t\t\t<div dojoType=\"SplitContainer\" id=\"PerspectiveToolbar\" orientation=\"vertical\" sizerWidth=\"5\" sizeMin=\"10\" sizeShare=\"80\" layoutAlign=\"client\">\r\n\t\t\t\t\t<div dojoType=\"LayoutContainer\" sizeMin=\"100\" sizeShare=\"80\">\r\n\t\t\t\t\t\t<div dojoType=\"ContentPane\" layoutAlign=\"top\">\r\n\t\t\t\t\t\t\t<div id=\"rwAdminToolbar\" dojoType=\"ToolbarContainer\">\r\n\t        \t\t\t\t\t<div dojoType=\"toolbar\">\r\n\t        \t\t\t\t\t\t<table width=\"100%\"><tr>\r\n\t        \t\t\t\t\t\t\t<td>".toCharArray();
    private static final char[] TOOLBAR_CELL_CLOSE = "</td>\r\n\t        \t\t\t\t\t\t\t".toCharArray();
    /**
     * The create-button fragments chain together: each one ends inside
     * onclick="updateHtmlTemplateWithCreateData(' and the next begins by closing that call. The
     * identifier printed between two fragments therefore becomes the function's argument; for
     * example, CREATE_GROUP_HEAD, then rwGroup, then CREATE_USER_HEAD gives the rwCreateGroup
     * button the call updateHtmlTemplateWithCreateData('rwGroup').
     */
    private static final char[] CREATE_GROUP_HEAD = "\r\n\t        \t\t\t\t\t\t\t<td width=\"25px\" id=\"rwCreateGroup\"><img dojoType=\"ToolbarButton\" icon=\"images/create_group.gif\" onclick=\"updateHtmlTemplateWithCreateData('".toCharArray();
    private static final char[] CREATE_USER_HEAD = "')\"/></td>\r\n\t        \t\t\t\t\t\t\t<td width=\"25px\" id=\"rwCreateUser\"><img  dojoType=\"ToolbarButton\" icon=\"images/create_user.gif\" onclick=\"updateHtmlTemplateWithCreateData('".toCharArray();
    private static final char[] CELL_CLOSE_INDENT = "')\"/></td>\r\n\t        \t\t\t\t\t\t\t".toCharArray();
    private static final char[] CREATE_REQTYPE_HEAD = "\r\n\t        \t\t\t\t\t\t\t<td width=\"25px\" id=\"rwCreateReqType\"><img dojoType=\"ToolbarButton\" icon=\"images/rwReqTypeCreate.gif\" onclick=\"updateHtmlTemplateWithCreateData('".toCharArray();
    private static final char[] CREATE_REQATTR_HEAD = "')\"/></td>\r\n\t        \t\t\t\t\t\t\t<td width=\"25px\" id=\"rwCreateReqAttr\"><img dojoType=\"ToolbarButton\" icon=\"images/rwAttrCreate.gif\" onclick=\"updateHtmlTemplateWithCreateData('".toCharArray();
    /**
     * Besides closing the attribute button's call, it adds rwCleanFormListAttrsVals() and
     * rwDisableAttrReqTypeDropDown(false) to that button's onclick. It then opens the
     * document-type button in the same chained way.
     */
    private static final char[] CREATE_REQATTR_TAIL = "');rwCleanFormListAttrsVals();rwDisableAttrReqTypeDropDown(false)\"/></td>\r\n\t        \t\t\t\t\t\t\t<td width=\"25px\" id=\"rwCreateDocType\"><img dojoType=\"ToolbarButton\" icon=\"images/rwDocTypeCreate.gif\" onclick=\"updateHtmlTemplateWithCreateData('".toCharArray();
    private static final char[] CREATE_DOCTYPE_HEAD = "')\"/></td>\r\n\t        \t\t\t\t\t\t\t<td width=\"25px\" id=\"rwAddExtProj\"><img dojoType=\"ToolbarButton\" icon=\"images/add_exter_proj.gif\" onclick=\"updateHtmlTemplateWithCreateData('".toCharArray();
    /**
     * Adds the help button, which calls OpenHelpWindow('add_info'), and closes the toolbar. It
     * then opens AdminContentPane, whose onLoad runs disableFormFields; the project template HTML
     * printed next fills that pane.
     */
    private static final char[] ADD_EXTPROJ_HEAD = "\r\n\t        \t\t\t\t\t\t\t<td width=\"25px\" id=\"rwHelp\"><img dojoType=\"ToolbarButton\" icon=\"images/RW_icon_help.gif\" onclick=\"JavaScript:OpenHelpWindow('add_info')\"/></td>\r\n\t        \t\t\t\t\t\t</tr></table>\r\n\t        \t\t\t\t\t</div>\r\n\t        \t\t\t\t</div>\r\n\t\t\t\t\t\t</div>\r\n\t\t\t\t\t\t<div dojoType=\"ContentPane\" id=\"AdminContentPane\" sizeMin=\"0\" sizeShare=\"70\" style=\"overflow:auto\" executeScripts=\"true\" refreshOnShow=\"true\" layoutAlign=\"client\" cacheContent=\"false\" onLoad=\"disableFormFields\">\r\n\t\t\t\t\t\t\t".toCharArray();
    private static final char[] HELP_AND_CONTENT_HEAD = "\r\n\t\t\t\t\t\t</div>\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t<div dojoType=\"LayoutContainer\" sizeMin=\"100\" sizeShare=\"80\">\r\n\t\t\t\t\t\t<div dojoType=\"ContentPane\" layoutAlign=\"top\">\r\n\t\t\t\t\t\t\t<div id=\"rwAdminConsoleToolbar\" dojoType=\"ToolbarContainer\">\r\n\t        \t\t\t\t\t<div dojoType=\"toolbar\">".toCharArray();
    private static final char[] CONSOLE_TOOLBAR_HEAD = "\r\n\t        \t\t\t\t\t\t".toCharArray();
    /**
     * Starts an HTML comment that COMMENTED_TABLE_HEAD ends with '</table-->', so the console
     * title row and its minimize and maximize buttons are not rendered.
     */
    private static final char[] INDENT_TAIL = "<!-- table width=\"100%\">".toCharArray();
    private static final char[] COMMENTED_TABLE_HEAD = "<tr>\r\n\t        \t\t\t\t\t\t\t<td>Console</td>\r\n\t        \t\t\t\t\t\t\t<td width=\"20px\"><img id=\"rwMinConsole\" dojoType=\"ToolbarButton\" icon=\"images/min.gif\"/></td>\r\n\t        \t\t\t\t\t\t\t<td width=\"20px\" id=\"rwMaxConsole\"><img dojoType=\"ToolbarButton\" icon=\"images/max.gif\" name=\"ara\"/></td>\r\n\t        \t\t\t\t\t\t</tr></table-->\r\n\t        \t\t\t\t\t</div>\r\n\t        \t\t\t\t</div>\r\n\t\t\t\t\t\t</div>\r\n\t\t\t\t\t\t<div dojoType=\"ContentPane\" id=\"AdminConsolePane\" layoutAlign=\"client\" class=\"dojoTabPanePadding\" style=\"overflow:auto\" executeScripts=\"true\" refreshOnShow=\"true\" layoutAlign=\"client\" cacheContent=\"false\">\r\n\t\t\t\t\t\t\t<span id=\"rwConsoleLoading\" class=\"Hidden\">".toCharArray();
    private static final char[] CONSOLE_COMMENT_TAIL = "</span>\r\n\t\t\t\t\t\t\t<span id=\"rwWelcomeMessage\">".toCharArray();
    private static final char[] WELCOME_MESSAGE_HEAD = "<br>".toCharArray();
    private static final char[] BR_TAG = "<br></span>\r\n\t\t\t\t\t\t\t".toCharArray();
    private static final char[] BR_SPAN_CLOSE = "\r\n\t\t\t\t\t\t\t".toCharArray();
    /**
     * From here each fragment closes the previous tooltip span and opens the next one, bound by
     * connectId to a toolbar cell id. The resource string printed between two fragments becomes
     * that tooltip's text, so the prints in _jspService must follow the order of these constants.
     * TOOLTIP_HELP closes the last span, the body and the document.
     */
    private static final char[] NEWLINE_INDENT = "\r\n\t\t\t\t\t\t</div>\r\n\t\t\t\t\t</div>\t\r\n\t\t\t\t</div>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t\t<div id=\"ScratchPad\"></div>\t\t\r\n\t\t<span dojoType=\"tooltip\" connectId=\"rwCreateGroup\" toggle=\"fade\">".toCharArray();
    private static final char[] CONSOLE_END_TOOLTIP_GROUP_OPEN = "</span>\r\n\t\t<span dojoType=\"tooltip\" connectId=\"rwCreateUser\" toggle=\"fade\">".toCharArray();
    private static final char[] TOOLTIP_USER = "</span>\r\n\t\t<span dojoType=\"tooltip\" connectId=\"rwCreateReqType\" toggle=\"fade\">".toCharArray();
    private static final char[] TOOLTIP_REQTYPE = "</span>\r\n\t\t<span dojoType=\"tooltip\" connectId=\"rwCreateReqAttr\" toggle=\"fade\">".toCharArray();
    private static final char[] TOOLTIP_REQATTR = "</span>\r\n\t\t<span dojoType=\"tooltip\" connectId=\"rwCreateDocType\" toggle=\"fade\">".toCharArray();
    private static final char[] TOOLTIP_DOCTYPE = "</span>\r\n\t\t<span dojoType=\"tooltip\" connectId=\"rwAddExtProj\" toggle=\"fade\">".toCharArray();
    private static final char[] TOOLTIP_EXTPROJ = "</span>\r\n\t\t<span dojoType=\"tooltip\" connectId=\"rwNavCollapseAll\" toggle=\"fade\">".toCharArray();
    private static final char[] TOOLTIP_COLLAPSE_ALL = "</span>\r\n\t\t<span dojoType=\"tooltip\" connectId=\"rwNavExpandAll\" toggle=\"fade\">".toCharArray();
    private static final char[] TOOLTIP_EXPAND_ALL = "</span>\r\n\t\t<span dojoType=\"tooltip\" connectId=\"rwNavRefresh\" toggle=\"fade\">".toCharArray();
    private static final char[] TOOLTIP_REFRESH = "</span>\r\n\t\t<span dojoType=\"tooltip\" connectId=\"rwHelp\" toggle=\"fade\">".toCharArray();
    private static final char[] TOOLTIP_HELP = "</span>\r\n\t</body>\r\n</html>\r\n".toCharArray();
    private static ProtectedFunctionMapper functionMapper;

    //static initializer section
    static {
        // The array length must equal the number of entries assigned below; one more entry would
        // throw ArrayIndexOutOfBoundsException when the class is loaded.
        dependants = new String[8];
        dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
        dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
        dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
        dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
        dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
        dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
        dependants[6] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
        dependants[7] = "/SvcJSHelp.jsp^1230003595000^Mon Dec 22 22:39:55 EST 2008";
    }

    /**
     * Returns the shared static array itself, so a caller that changes an element changes it for
     * every later call.
     */
    public String[] getDependants() {
        return dependants;
    }

    public String getVersionInformation() {
        return classVersion;
    }

    public boolean isDebugClassFile() {
        return isDebugClassFile;
    }

    /**
     * Each of these URI tests is a case-sensitive substring search anywhere in the request path,
     * not a match on the file name alone. For example, '/app/Item_Browser_Ctl.jsp' satisfies both
     * isPopup and isCtl. The login gate checks isPopup before isCtl, so such a URI gets the script
     * redirect rather than a forward.
     */
    private static boolean isPopup(HttpServletRequest request) {
        String uri = request.getRequestURI();
        if (uri.indexOf("Browser") != -1 || uri.indexOf("Popup") != -1 || uri.indexOf("ReqCreateFromAM_Ctl") != -1 || uri.indexOf("ReqTabbedProp_Ctl") != -1 || uri.indexOf("CQIntHandler_Ctl") != -1) {
            return true;
        }
        return false;
    }

    /**
     * True for any request path containing '_Menu.jsp'; the login gate then writes the script
     * redirect.
     */
    private static boolean isMenu(HttpServletRequest request) {
        String uri = request.getRequestURI();
        if (uri.indexOf("_Menu.jsp") != -1) {
            return true;
        }
        return false;
    }

    /**
     * True for paths containing '_Ctl.jsp'. The login gate forwards these to Login_Page.jsp on the
     * server instead of writing a redirect script, unless an earlier test already matched.
     */
    private static boolean isCtl(HttpServletRequest request) {
        String uri = request.getRequestURI();
        if (uri.indexOf("_Ctl.jsp") != -1) {
            return true;
        }
        return false;
    }

    /**
     * Matches the package explorer page by path substring; the login gate handles a match exactly
     * like a popup.
     */
    private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
        String uri = request.getRequestURI();
        if (uri.indexOf("PackageExplorer_Page.jsp") != -1) {
            return true;
        }
        return false;
    }

    /**
     * Matches paths containing MainFrame.jsp, or any query string containing 'Export', such as
     * mode=ExportCSV. The query string is checked for null first because getQueryString returns
     * null when the URL has none.
     */
    private static boolean isNotValid(HttpServletRequest request) {
        String uri = request.getRequestURI();
        if (uri.indexOf("MainFrame.jsp") != -1 || (request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1)) {
            return true;
        }
        return false;
    }

    /**
     * Reads a request parameter through the session's ServGetParams rather than from the request
     * itself. The bean must already be stored under s_svGetParams in session scope; otherwise
     * getAttribute returns null and the call on it throws NullPointerException. _jspService
     * creates the bean before its one call to this method.
     */
    private static String getParameter(PageContext pageContext, String name) {
        return ((ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameter(pageContext, name);
    }

    /**
     * Uses the same delegation and has the same precondition as getParameter, but returns every
     * value of the named parameter.
     */
    private static String[] getParameterValues(PageContext pageContext, String name) {
        return ((ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameterValues(pageContext, name);
    }

    // Escapes text for use inside a single-quoted JavaScript string within a script block.
    private static String escapeJsString(String s) {
        // A null input is returned as null rather than converted.
        if (s == null) {
            return null;
        }
        // Each character maps to itself or to a short escape; for example, the input a'b<c becomes
        // a\'b\x3Cc. Writing < and > as \x3C and \x3E stops a value such as </script> from ending
        // the enclosing script block, and escaping CR and LF keeps the literal on one line.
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
     * Handles every request to the page in stages, and four of them can end the response early
     * with a plain return: the login gate, a missing configuration file, an unsupported install
     * type, and a servlet that stays uninitialized. Each early return still passes through the
     * finally block, which releases the page context.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;
        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            // The content type set here is replaced by the UTF-8 variant a few statements later.
            // The page context is created with session support, an 8192-character buffer and
            // autoflush on.
            response.setContentType("text/html");
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            application = pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
            out.write(BLANK_LINES);
            {
                // The request encoding is set before any parameter is read, so later parameter
                // decoding uses UTF-8. MSIE user agents get Cache-Control NO-CACHE; all other
                // agents, including requests with no User-Agent header, get NO-STORE.
                response.setContentType("text/html;charset=UTF-8");
                request.setCharacterEncoding("UTF-8");
                String UA = request.getHeader("USER-AGENT");
                if (UA != null && UA.indexOf("MSIE") != -1) {
                    response.setHeader("CACHE-CONTROL", "NO-CACHE");
                } else {
                    response.setHeader("CACHE-CONTROL", "NO-STORE");
                }
            }
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            {
                // Login gate: a session whose s_bLogin attribute is missing or false never reaches
                // the bean setup below. Package explorer, popup, menu and MainFrame/Export
                // requests get a page whose script sends the top window to Login_Page.jsp.
                // '_Ctl.jsp' requests are forwarded there on the server. Every other request has
                // its page recorded in the session and gets a script redirect that carries its
                // query string.
                Boolean bLogin = (Boolean) session.getAttribute("s_bLogin");
                if (bLogin == null || !bLogin.booleanValue()) {
                    if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request)) {
                        out.write(HTML_HEAD_OPEN);
                        out.write(LOGIN_SCRIPT_BODY);
                        out.write(LOGIN_SCRIPT_CLOSE);
                    } else if (isCtl(request)) {
                        out.write(SPACE);
                        pageContext.forward("Login_Page.jsp");
                    } else {
                        String strRequestPage = request.getRequestURI();
                        if (request.getQueryString() != null) {
                            strRequestPage = strRequestPage + "?" + request.getQueryString();
                        }
                        // Stores the requested URI and query string in the session attribute
                        // s_sRequestPage, with the first occurrence of showMainFrame=true removed.
                        // For example, '/app/Doc.jsp?showMainFrame=true&id=3' is stored as
                        // '/app/Doc.jsp?&id=3'.
                        session.setAttribute("s_sRequestPage", strRequestPage.replaceFirst("showMainFrame=true", ""));
                        out.write(POPUP_HTML_HEAD_OPEN);
                        out.write(POPUP_LOGIN_SCRIPT_HEAD);
                        // Printed between the two fragments, this text is appended to
                        // 'Login_Page.jsp' in the redirect URL; a query string of id=3 gives
                        // Login_Page.jsp?id=3.
                        out.print("?" + escapeJsString(request.getQueryString()));
                        out.write(POPUP_LOGIN_SCRIPT_CLOSE);
                    }
                    // Every unauthenticated branch ends here. The finally block still releases the
                    // page context, and after a forward nothing more is written.
                    return;
                }
            }
            // This run of writes sends only CR/LF pairs ahead of the markup; the similar runs
            // between later stages hold no state either.
            out.write(BLANK_LINES);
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
            out.write(BLANK_LINES);
            out.write(NEWLINE);
            BeanApplication bnApplication;
            // Each helper object is looked up by key in a fixed scope and created on first use.
            // Lookup and creation share one block synchronized on the scope's owner (application,
            // session or page context), so two concurrent requests cannot each create and store
            // their own instance. The key's prefix does not decide the scope: s_svTabbedReqProps
            // is kept in page scope and s_bnRPXPoolMgr in application scope.
            synchronized (application) {
                bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
                if (bnApplication == null) {
                    bnApplication = new BeanApplication();
                    pageContext.setAttribute("g_bnApplication", bnApplication, PageContext.APPLICATION_SCOPE);
                }
            }
            out.write(NEWLINE);
            BeanResource bnResource;
            synchronized (application) {
                bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
                if (bnResource == null) {
                    bnResource = new BeanResource();
                    pageContext.setAttribute("g_bnResource", bnResource, PageContext.APPLICATION_SCOPE);
                }
            }
            out.write(NEWLINE);
            BeanTrace bnTrace;
            // Page-scope objects live only as long as this request's page context. BeanTrace,
            // ServRedir, ServTabbedReqProps, ServLocation and BeanUtil are therefore created anew
            // on every request.
            synchronized (pageContext) {
                bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
                if (bnTrace == null) {
                    bnTrace = new BeanTrace();
                    pageContext.setAttribute("p_bnTrace", bnTrace, PageContext.PAGE_SCOPE);
                }
            }
            out.write(NEWLINE);
            BeanHTMLUtils bnHTMLUtils;
            // Session-scope objects persist across this user's requests; further down, the page
            // rebinds each one to the current page context once it reports itself initialized.
            synchronized (session) {
                bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
                if (bnHTMLUtils == null) {
                    bnHTMLUtils = new BeanHTMLUtils();
                    pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE);
                }
            }
            out.write(NEWLINE);
            ServRedir svRedir;
            synchronized (pageContext) {
                svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
                if (svRedir == null) {
                    svRedir = new ServRedir();
                    pageContext.setAttribute("p_svRedir", svRedir, PageContext.PAGE_SCOPE);
                }
            }
            out.write(NEWLINE);
            ServRefresh svRefresh;
            synchronized (session) {
                svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
                if (svRefresh == null) {
                    svRefresh = new ServRefresh();
                    pageContext.setAttribute("s_svRefresh", svRefresh, PageContext.SESSION_SCOPE);
                }
            }
            out.write(NEWLINE);
            ServSession svSession;
            synchronized (session) {
                svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
                if (svSession == null) {
                    svSession = new ServSession();
                    pageContext.setAttribute("s_svSession", svSession, PageContext.SESSION_SCOPE);
                }
            }
            out.write(NEWLINE);
            // ServGetParams must be in the session before getParameter runs further down, since
            // getParameter looks it up under this same key.
            ServGetParams svGetParams;
            synchronized (session) {
                svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
                if (svGetParams == null) {
                    svGetParams = new ServGetParams();
                    pageContext.setAttribute("s_svGetParams", svGetParams, PageContext.SESSION_SCOPE);
                }
            }
            out.write(NEWLINE);
            ServTabbedReqProps svTabbedReqProps;
            synchronized (pageContext) {
                svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
                if (svTabbedReqProps == null) {
                    svTabbedReqProps = new ServTabbedReqProps();
                    pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, PageContext.PAGE_SCOPE);
                }
            }
            out.write(NEWLINE);
            ServLocation svLocation;
            synchronized (pageContext) {
                svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
                if (svLocation == null) {
                    svLocation = new ServLocation();
                    pageContext.setAttribute("p_svLocation", svLocation, PageContext.PAGE_SCOPE);
                }
            }
            out.write(NEWLINE);
            BeanMainFrame bnMainFrame;
            synchronized (session) {
                bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
                if (bnMainFrame == null) {
                    bnMainFrame = new BeanMainFrame();
                    pageContext.setAttribute("s_bnMainFrame", bnMainFrame, PageContext.SESSION_SCOPE);
                }
            }
            out.write(BLANK_LINES);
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
            out.write(BLANK_LINES);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            BeanHelp bnHelp;
            synchronized (application) {
                bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
                if (bnHelp == null) {
                    bnHelp = new BeanHelp();
                    pageContext.setAttribute("g_bnHelp", bnHelp, PageContext.APPLICATION_SCOPE);
                }
            }
            out.write(NEWLINE);
            // BeanHelp is initialized from BeanResource, but BeanResource's own initialize call
            // comes later in this method. On the first request of a fresh application, this call
            // therefore sees a BeanResource that has not gone through that step yet. Because the
            // check repeats on every request, a later request can complete the help setup.
            if (!bnHelp.getInitialized()) {
                bnHelp.initialize(bnResource);
            }
            if (!bnHelp.getInitialized()) {
                bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
            }
            bnHelp.setServletContext(application);
            bnHelp.setShowTraces(bnTrace.getShowTraces());
            out.write(BLANK_LINES);
            out.write(NEWLINE);
            // These beans are rebound to this request's application and session every time,
            // because the session-scope ones outlive any single page context and the page-scope
            // trace bean is new.
            bnHTMLUtils.setServletContext(application);
            bnHTMLUtils.setSession(session);
            bnTrace.setServletContext(application);
            bnTrace.setSession(session);
            bnMainFrame.setServletContext(application);
            bnMainFrame.setSession(session);
            // The trace level comes from the session attribute 'log' when it is present. Otherwise
            // it is read from the 'log' request parameter and stored; a null result removes the
            // attribute, so the next request checks again. Once a value is stored, later 'log'
            // parameters are ignored for that session. Any number above zero turns traces on: '3'
            // enables them, while '0' or '-2' disables them.
            String strLog = (String) session.getAttribute("log");
            if (strLog == null) {
                strLog = getParameter(pageContext, "log");
                session.setAttribute("log", strLog);
            }
            if (strLog != null) {
                try {
                    bnTrace.setShowTraces(0 < Integer.parseInt(strLog));
                } catch (Exception e) {
                    // a non-numeric log level leaves tracing unchanged
                }
            }
            // Copies the single trace setting to every helper so they all trace or stay silent
            // together; this must run after the log level is applied above.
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
            // Init-or-rebind pattern, repeated for each helper below: an uninitialized object gets
            // initialize(pageContext), and an initialized one only gets setPageContext, which
            // points it at this request's context. ServRedir comes first because the failure paths
            // that follow report through its showError.
            if (!svRedir.getInitialized()) {
                bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
                svRedir.initialize(pageContext);
            } else {
                svRedir.setPageContext(pageContext);
                bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
            }
            // The trace text each object has gathered is printed into the page after each step, so
            // traces from the steps before an early return still reach the output.
            out.print(bnTrace.outputTraces());
            out.print(svRedir.outputTraces());
            // BeanApplication reads its settings from config.txt under WEB-INF/classes of the
            // deployed application. For a real path of '/srv/app', the separator is appended
            // first, giving '/srv/app/WEB-INF/classes/config.txt' where the separator is '/'.
            if (!bnApplication.getInitialized()) {
                bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
                String realPath = pageContext.getServletContext().getRealPath("/");
                if (!realPath.endsWith(File.separator)) {
                    realPath = realPath + File.separator;
                }
                String configPath = realPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
                bnTrace.trace("SvcCommonObjects: config.txt is located at: " + configPath);
                File configFile = new File(configPath);
                // A missing or unreadable file stops the page after showError is called with
                // Login_Page.jsp as the second argument. The traces are still printed, so the path
                // that failed appears in the output.
                if (!configFile.exists() || !configFile.canRead()) {
                    svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + configPath);
                    svRedir.showError("The RequisiteWeb configuration file could not be read: " + configPath, "Login_Page.jsp");
                    out.print(bnTrace.outputTraces());
                    out.print(svRedir.outputTraces());
                    return;
                }
                // An exception from initialize is recorded as a trace and processing continues, so
                // the steps below run with whatever state BeanApplication was left in.
                try {
                    bnApplication.setServletContext(application);
                    bnApplication.initialize(configPath);
                    bnApplication.setBrowserBaseCaption("RequisiteWeb");
                    bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
                } catch (Exception e) {
                    bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
                }
            }
            out.print(bnTrace.outputTraces());
            out.print(bnApplication.outputTraces());
            // The resource bean's locale is built from BeanApplication's language and country, so
            // this step depends on the configuration loaded above; a failure is traced, not
            // rethrown.
            if (!bnResource.getInitialized()) {
                bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
                try {
                    bnResource.setServletContext(application);
                    bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));
                } catch (Exception e) {
                    bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
                }
            }
            out.print(bnTrace.outputTraces());
            out.print(bnResource.outputTraces());
            if (!svRefresh.getInitialized()) {
                bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
                svRefresh.initialize(pageContext);
            } else {
                svRefresh.setPageContext(pageContext);
                bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
            }
            out.print(bnTrace.outputTraces());
            out.print(svRefresh.outputTraces());
            if (!svSession.getInitialized()) {
                bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
                svSession.initialize(pageContext);
            } else {
                svSession.setPageContext(pageContext);
                bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
            }
            out.print(bnTrace.outputTraces());
            out.print(svSession.outputTraces());
            if (!bnHTMLUtils.getInitialized()) {
                bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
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
            // processContentFrame runs only when BeanMainFrame already reports itself initialized,
            // so the request that initializes the bean does not process the content frame.
            if (!bnMainFrame.getInitialized()) {
                bnMainFrame.initialize();
            } else {
                bnMainFrame.processContentFrame(request, bnHelp);
            }
            out.print(bnTrace.outputTraces());
            out.print(svLocation.outputTraces());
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
            out.write(BLANK_LINES);
            out.write(NEWLINE);
            // The RPX pool manager is shared by all sessions of the application and supplies the
            // pool used for the project connection below.
            RPXPoolManager bnRPXPoolMgr;
            synchronized (application) {
                bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
                if (bnRPXPoolMgr == null) {
                    bnRPXPoolMgr = new RPXPoolManager();
                    pageContext.setAttribute("s_bnRPXPoolMgr", bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
                }
            }
            out.write(NEWLINE);
            ServProject svProj;
            synchronized (session) {
                svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
                if (svProj == null) {
                    svProj = new ServProject();
                    pageContext.setAttribute("s_svProj", svProj, PageContext.SESSION_SCOPE);
                }
            }
            out.write(NEWLINE);
            ServUser svUser;
            synchronized (session) {
                svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
                if (svUser == null) {
                    svUser = new ServUser();
                    pageContext.setAttribute("s_svUser", svUser, PageContext.SESSION_SCOPE);
                }
            }
            out.write(NEWLINE);
            ServPkgExplorer svPkgExplorer;
            synchronized (session) {
                svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
                if (svPkgExplorer == null) {
                    svPkgExplorer = new ServPkgExplorer();
                    pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, PageContext.SESSION_SCOPE);
                }
            }
            out.write(BLANK_LINES);
            bnApplication.getRPXUserID().trim();
            bnApplication.getRPXDomain().trim();
            bnApplication.getRPXServerName().trim();
            bnApplication.getRPXPassword().trim();
            svProj.setShowTraces(bnTrace.getShowTraces());
            svUser.setShowTraces(bnTrace.getShowTraces());
            svPkgExplorer.setShowTraces(bnTrace.getShowTraces());
            // Only install types '1' and '2' are accepted after trimming: ' 2 ' passes, while '3'
            // or an empty value does not. Any exception in this block, including the
            // IllegalStateException thrown for an unsupported value, shows an error built from two
            // resource strings and ends the page.
            try {
                String strInstallType = bnApplication.getRPXInstallType().trim();
                bnTrace.trace("SvcRPXObjects: install type: " + strInstallType);
                if (!strInstallType.equals("1") && !strInstallType.equals("2")) {
                    throw new IllegalStateException();
                }
            } catch (Exception e) {
                svRedir.showError(bnResource.resStr(85500) + bnResource.resStr(85303), "");
                out.print(svRedir.outputTraces());
                out.print(bnTrace.outputTraces());
                return;
            }
            out.print(bnTrace.outputTraces());
            // The project, user and package explorer servlets go through the init-or-rebind
            // pattern in that order; the index in the trace text is the position in this array, 0
            // to 2. If one still reports itself uninitialized afterwards, rendering stops there
            // and the later servlets are not touched.
            ServReqWebServlet[] aServs = {svProj, svUser, svPkgExplorer};
            for (int i = 0; i < aServs.length; i++) {
                ServReqWebServlet svServlet = aServs[i];
                if (!svServlet.getInitialized()) {
                    bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
                    svServlet.initialize(pageContext);
                } else {
                    svServlet.setPageContext(pageContext);
                    bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
                }
                out.print(bnTrace.outputTraces());
                out.print(svServlet.outputTraces());
                if (!svServlet.getInitialized()) {
                    bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
                    return;
                }
            }
            out.write(NEWLINE);
            out.write(NEWLINE);
            // BeanUtil is needed only in the failure path below, where it releases the RPX
            // instance.
            BeanUtil bnUtil;
            synchronized (pageContext) {
                bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
                if (bnUtil == null) {
                    bnUtil = new BeanUtil();
                    pageContext.setAttribute("p_bnUtil", bnUtil, PageContext.PAGE_SCOPE);
                }
            }
            out.write(NEWLINE);
            BeanProjAdmin bnProjAdmin;
            synchronized (session) {
                bnProjAdmin = (BeanProjAdmin) pageContext.getAttribute("s_bnProjAdmin", PageContext.SESSION_SCOPE);
                if (bnProjAdmin == null) {
                    bnProjAdmin = new BeanProjAdmin();
                    pageContext.setAttribute("s_bnProjAdmin", bnProjAdmin, PageContext.SESSION_SCOPE);
                }
            }
            out.write(NEWLINE);
            BeanProjAdminTemplates bnProjAdminTemplates;
            synchronized (session) {
                bnProjAdminTemplates = (BeanProjAdminTemplates) pageContext.getAttribute("s_bnProjAdminTemplates", PageContext.SESSION_SCOPE);
                if (bnProjAdminTemplates == null) {
                    bnProjAdminTemplates = new BeanProjAdminTemplates();
                    pageContext.setAttribute("s_bnProjAdminTemplates", bnProjAdminTemplates, PageContext.SESSION_SCOPE);
                }
            }
            out.write(NEWLINE);
            {
                // These locals stay null unless this request gets the RPX instance, which happens
                // only while BeanProjAdmin is uninitialized. The pool is chosen by the session's
                // project file path, an instance is requested under the name
                // ProjectAdministrationTool, and BeanProjAdmin receives it. Every step after that
                // uses the instance that BeanProjAdmin returns from getRPXInstance.
                RPXInstance rpxInstance = null;
                RPXPool rpxPool = null;
                try {
                    if (!bnProjAdmin.getInitialized()) {
                        rpxPool = bnRPXPoolMgr.getRPXPool(svSession.getRQSFilePath());
                        rpxInstance = rpxPool.getRPX("ProjectAdministrationTool");
                        bnProjAdmin.initialize(rpxInstance, pageContext);
                    }
                    // If the instance already has a project open, its information is read again
                    // and checkNchangeLoginUser is called with the session's user ID and password.
                    // Otherwise the project is opened from the session's file path with the host
                    // ID, the credentials and the relation option, and its information is then
                    // read. Both branches store the project's GUID in the session.
                    Project theRPXProject = bnProjAdmin.getRPXInstance().getProject();
                    if (theRPXProject != null) {
                        svProj.readProjInfo(bnProjAdmin.getRPXInstance());
                        svProj.checkNchangeLoginUser(svSession.getUserID(), svSession.getUserPWD());
                        svSession.setProjGUID(theRPXProject.getGUID());
                    } else {
                        theRPXProject = bnProjAdmin.getRPXInstance().openProject(svSession.getRQSFilePath(), svUser.userHostID(pageContext), svSession.getUserID(), svSession.getUserPWD(), svProj.getEnumRelProjOptionAsSpecified());
                        svProj.readProjInfo(bnProjAdmin.getRPXInstance());
                        svSession.setProjGUID(theRPXProject.getGUID());
                    }
                    // Stores the pool and the instance in page scope under oRPXPool and
                    // oRPXInstance; on a request that did not get the instance itself, oRPXPool is
                    // set to null.
                    synchronized (pageContext) {
                        pageContext.setAttribute("oRPXPool", rpxPool, PageContext.PAGE_SCOPE);
                        pageContext.setAttribute("oRPXInstance", bnProjAdmin.getRPXInstance(), PageContext.PAGE_SCOPE);
                    }
                    // Fetched before any markup is written because the attribute template near the
                    // end of the page needs it.
                    BeanRPX beanRPX = bnProjAdmin.getRPXInstance().getBeanRPX();
                    // Template setup runs on every request with the current page context, before
                    // any of its HTML methods are called below.
                    bnProjAdminTemplates.initialize(pageContext);
                    // No page markup is written until the project is open and the templates are
                    // ready. An exception in the steps above therefore leaves only whitespace and
                    // traces, and the outer handler clears whatever is still buffered.
                    out.write(HTML_HEAD_INDENT);
                    out.write(NEWLINE);
                    out.write(META_COMMENT);
                    out.write(META_TAG);
                    out.write(HEAD_INDENT_SHORT);
                    out.write(NEWLINE);
                    out.write(HELP_SCRIPT_OPEN);
                    out.write(HELP_FUNCTION_HEAD);
                    // 'Context' fills the gap in the help script's URL and becomes the query
                    // parameter name passed to the help frame.
                    out.print("Context");
                    out.write(HELP_FUNCTION_TAIL);
                    out.write(STYLESHEET_TITLE_OPEN);
                    out.print(bnResource.resStr(200156));
                    out.write(DOJO_HEAD);
                    // Java prints these booleans as true or false, which are valid JavaScript
                    // literals for the two permission variables.
                    out.print(bnProjAdmin.bUserManagesStructure);
                    out.write(STRUCTURE_PERMS_TAIL);
                    out.print(bnProjAdmin.bUserManagesSecurity);
                    out.write(SECURITY_PERMS_TAIL);
                    // This resource string lands between single quotes in the script, as the value
                    // of sAdminTableTrueKeyword.
                    out.print(bnResource.resStr(200125));
                    out.write(TRUE_KEYWORD_TAIL);
                    out.print(bnHTMLUtils.getHTMLImg("RW_brand_small.jpg", bnResource.resStr(109000), "335", "30"));
                    out.write(BANNER_CELL_RIGHT);
                    // The project's exclusive-access HTML fills the rwProjExclusiveAccessContainer
                    // cell of the banner.
                    out.print(bnProjAdminTemplates.getProjectExclusiveAccessHTML(theRPXProject));
                    out.write(CELL_CLOSE_OPEN_TD);
                    // The shim images with different size arguments around CELL_SEPARATOR_OPEN
                    // make up one separator; the same group of five writes repeats before each
                    // banner link.
                    out.print(bnHTMLUtils.getHTMLImg("shim.gif", "", "5", "11"));
                    out.write(CELL_SEPARATOR_OPEN);
                    out.print(bnHTMLUtils.getHTMLImg("shim.gif", "", "1", "11"));
                    out.write(SEPARATOR_CLOSE_TD);
                    out.print(bnHTMLUtils.getHTMLImg("shim.gif", "", "5", "11"));
                    out.write(HELP_LINK_OPEN);
                    out.print(bnResource.resStr(89803));
                    out.write(CELL_OPEN_TD);
                    out.print(bnHTMLUtils.getHTMLImg("shim.gif", "", "5", "11"));
                    out.write(CELL_SEPARATOR_OPEN);
                    out.print(bnHTMLUtils.getHTMLImg("shim.gif", "", "1", "11"));
                    out.write(SEPARATOR_CLOSE_TD);
                    out.print(bnHTMLUtils.getHTMLImg("shim.gif", "", "5", "11"));
                    out.write(EXIT_LINK_FALSE);
                    out.print(bnResource.resStr(200163));
                    out.write(CELL_OPEN_TD);
                    out.print(bnHTMLUtils.getHTMLImg("shim.gif", "", "5", "11"));
                    out.write(CELL_SEPARATOR_OPEN);
                    out.print(bnHTMLUtils.getHTMLImg("shim.gif", "", "1", "11"));
                    out.write(SEPARATOR_CLOSE_TD);
                    out.print(bnHTMLUtils.getHTMLImg("shim.gif", "", "5", "11"));
                    out.write(EXIT_LINK_TRUE);
                    out.print(bnResource.resStr(89804));
                    out.write(CELL_OPEN_TD);
                    out.print(bnHTMLUtils.getHTMLImg("shim.gif", "", "5", "11"));
                    out.write(CELL_RIGHT_OPEN);
                    out.print(bnHTMLUtils.getHTMLImg("ibmlogo.gif", "IBM"));
                    out.write(BANNER_END);
                    // The status bar holds two spans: the finished one, visible, and the loading
                    // one, hidden. Each pairs an icon with the resource string printed after it,
                    // and the same string is passed to the icon call.
                    out.print(bnHTMLUtils.getHTMLImg("ok.gif", bnResource.resStr(200164), "16", "16", null, "top"));
                    out.write(SPACE);
                    out.print(bnResource.resStr(200164));
                    out.write(STATUS_FINISHED_TAIL);
                    out.print(bnHTMLUtils.getHTMLImg("loading_sm.gif", bnResource.resStr(200154), "16", "16", null, "top"));
                    out.write(SPACE);
                    out.print(bnResource.resStr(200154));
                    out.write(STATUS_LOADING_TAIL);
                    out.print(bnResource.resStr(200152));
                    out.write(NAV_TOOLBAR_HEAD);
                    out.write(NAV_REFRESH_COMMENT);
                    out.write(NAV_TOOLBAR_TAIL);
                    // Tree nodes are produced with the security permission flag, so the
                    // navigator's content can differ between users of the same project.
                    out.print(bnProjAdminTemplates.getProjectTreeDojoNodes(theRPXProject, bnProjAdmin.bUserManagesSecurity));
                    out.write(PERSPECTIVE_TOOLBAR_HEAD);
                    out.print(bnResource.resStr(200153));
                    out.write(TOOLBAR_CELL_CLOSE);
                    // Group and user create buttons are written only for users with security
                    // permission. Requirement type, attribute, document type and external project
                    // buttons are written only for users with structure permission. The help
                    // button and the tooltip spans for all buttons are written either way.
                    if (bnProjAdmin.bUserManagesSecurity) {
                        out.write(CREATE_GROUP_HEAD);
                        out.print("rwGroup");
                        out.write(CREATE_USER_HEAD);
                        out.print("rwUser");
                        out.write(CELL_CLOSE_INDENT);
                    }
                    if (bnProjAdmin.bUserManagesStructure) {
                        out.write(CREATE_REQTYPE_HEAD);
                        out.print("rwReqType");
                        out.write(CREATE_REQATTR_HEAD);
                        out.print("rwAttr");
                        out.write(CREATE_REQATTR_TAIL);
                        out.print("rwDocType");
                        out.write(CREATE_DOCTYPE_HEAD);
                        out.print("rwExtProj");
                        out.write(CELL_CLOSE_INDENT);
                    }
                    out.write(ADD_EXTPROJ_HEAD);
                    // The project template is written with null as its third argument and fills
                    // AdminContentPane.
                    out.print(bnProjAdminTemplates.getProjectTemplateHTML(theRPXProject, bnProjAdmin.getRPXInstance(), null));
                    out.write(HELP_AND_CONTENT_HEAD);
                    out.print(bnResource.resStr(200151));
                    out.write(CONSOLE_TOOLBAR_HEAD);
                    out.write(INDENT_TAIL);
                    out.write(COMMENTED_TABLE_HEAD);
                    // The console pane repeats the loading indicator in its hidden
                    // rwConsoleLoading span, followed by a welcome message built from two resource
                    // strings with a line break between them.
                    out.print(bnHTMLUtils.getHTMLImg("loading_sm.gif", bnResource.resStr(200154), "16", "16", null, "top"));
                    out.write(SPACE);
                    out.print(bnResource.resStr(200154));
                    out.write(CONSOLE_COMMENT_TAIL);
                    out.print(bnResource.resStr(200149));
                    out.write(WELCOME_MESSAGE_HEAD);
                    out.print(bnResource.resStr(200150));
                    out.write(BR_TAG);
                    // Template HTML for users, groups, document types, external projects,
                    // requirement types and attributes follows the welcome message, with only
                    // whitespace fragments between them; the attribute template is the one that
                    // takes BeanRPX.
                    out.print(bnProjAdminTemplates.getUserTemplateHTML(theRPXProject));
                    out.write(BR_SPAN_CLOSE);
                    out.print(bnProjAdminTemplates.getGroupTemplateHTML(theRPXProject));
                    out.write(BR_SPAN_CLOSE);
                    out.print(bnProjAdminTemplates.getDocTypeTemplateHTML(theRPXProject, bnProjAdmin.getRPXInstance()));
                    out.write(BR_SPAN_CLOSE);
                    out.print(bnProjAdminTemplates.getExtProjTemplateHTML(theRPXProject));
                    out.write(BR_SPAN_CLOSE);
                    out.print(bnProjAdminTemplates.getReqTypeTemplateHTML(theRPXProject));
                    out.write(BR_SPAN_CLOSE);
                    out.print(bnProjAdminTemplates.getAttrTemplateHTML(theRPXProject, beanRPX));
                    out.write(NEWLINE_INDENT);
                    // Tooltip texts follow the fragment order exactly: group, user, requirement
                    // type, attribute, document type, external project, collapse all, expand all,
                    // refresh and help. Moving one print shifts every later text onto the wrong
                    // button.
                    out.print(bnResource.resStr(200140));
                    out.write(CONSOLE_END_TOOLTIP_GROUP_OPEN);
                    out.print(bnResource.resStr(200141));
                    out.write(TOOLTIP_USER);
                    out.print(bnResource.resStr(200142));
                    out.write(TOOLTIP_REQTYPE);
                    out.print(bnResource.resStr(200143));
                    out.write(TOOLTIP_REQATTR);
                    out.print(bnResource.resStr(200144));
                    out.write(TOOLTIP_DOCTYPE);
                    out.print(bnResource.resStr(200145));
                    out.write(TOOLTIP_EXTPROJ);
                    out.print(bnResource.resStr(200146));
                    out.write(TOOLTIP_COLLAPSE_ALL);
                    out.print(bnResource.resStr(200147));
                    out.write(TOOLTIP_EXPAND_ALL);
                    out.print(bnResource.resStr(200148));
                    out.write(TOOLTIP_REFRESH);
                    out.print(bnResource.resStr(51026));
                    out.write(TOOLTIP_HELP);
                } catch (Exception e5) {
                    bnUtil.releaseRPXInstance(rpxPool, rpxInstance, "ProjectAdministrationTool");
                    bnProjAdmin.release();
                    throw e5;
                }
            }
        } catch (Throwable t) {
            // SkipPageException ends the page without an error page; the WsSkipPageException
            // subclass also prints its stack trace when tracing is enabled. Any other throwable
            // clears the buffered output, if there is any, and goes to handlePageException.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0) out.clearBuffer();
                if (pageContext != null) pageContext.handlePageException(t);
            } else if (t instanceof WsSkipPageException) {
                ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
            }
        } finally {
            // Runs after normal completion, after every early return and after every exception,
            // returning the page context to the factory.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
