/*
 * Serves the page of a requirements web application that shows the login form for a linked
 * issue-tracking database, and sends users who are not logged in to Login_Page.jsp. When the
 * session's s_bLogin flag is true, it creates or reuses the shared beans in application, session
 * and page scope, sets each one up in a fixed order, and prints its trace output into the page. It
 * then reads the linked database's schema and user database once per session through a pooled
 * instance, and writes a form that posts to CQIntHandler_Ctl.jsp. When the session is not logged
 * in, the request URI decides the response: a forward, a script that moves the top window to the
 * login page, or a script that closes a popup and moves its opener there.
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
import com.bravoria.reqweb.webclasses.BeanCQInt;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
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
 * Serves one page per request through _jspService. The static char arrays hold the fixed markup
 * written between dynamic values. The private static helpers test the request URI or escape text
 * before it is placed in that markup.
 */
public final class _CQIntHandler_5F_Page extends HttpJspBase implements JspClassInformation {

/**
 * Eight entries, filled by the static block below; each joins the path of an included page to
 * further fields separated by ^.
 */
private static String _jspx_dependants[] = new String[8];
private static String _jspx_classVersion = new String("6.0.2.0");
private static boolean _jspx_isDebugClassFile = false;
  /**
   * Returns the shared static array itself rather than a copy, so a caller that writes into it
   * changes what every later call sees.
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
     * Each test is a case-sensitive substring match anywhere in the URI without the query string.
     * For example, "/app/ReqBrowser.jsp" matches "Browser". A match makes the not-logged-in branch
     * close the window and move its opener to the login page instead of redirecting it.
     */
    private static boolean isPopup(HttpServletRequest request) {
        String url = request.getRequestURI();
        if (url.indexOf("Browser") != -1
            || url.indexOf("Popup") != -1
            || url.indexOf("ReqCreateFromAM_Ctl") != -1
            || url.indexOf("ReqTabbedProp_Ctl") != -1
            || url.indexOf("CQIntHandler_Ctl") != -1
        )
            return true;
        
        return false;
    }

    /**
     * True for any URI containing "_Menu.jsp"; such pages also take the closing-popup branch when
     * the session is not logged in.
     */
    private static boolean isMenu(HttpServletRequest request) {
        String url = request.getRequestURI();
        if (url.indexOf("_Menu.jsp") != -1)
            return true;
        
        return false;
    }

    /**
     * Checked only after isPopup has failed, so control URIs listed there, such as those
     * containing "CQIntHandler_Ctl", never reach this test's forward.
     */
    private static boolean isCtl(HttpServletRequest request) {
        return request.getRequestURI().indexOf("_Ctl.jsp")!=-1;
    }

    /**
     * A URI containing "PackageExplorer_Page.jsp" is excluded from the login redirect in the same
     * way as popups and menus.
     */
    private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
        return request.getRequestURI().indexOf("PackageExplorer_Page.jsp")!=-1;
    }

    /**
     * The query string is checked for null first because getQueryString returns null when the
     * request has none. Either a main-frame URI or any query containing "Export" counts.
     */
    private static boolean isNotValid(HttpServletRequest request) {
        return request.getRequestURI().indexOf("MainFrame.jsp")!=-1
                || (request.getQueryString() != null && request.getQueryString().indexOf("Export")!=-1);
    }

    /**
     * Delegates to the ServGetParams bean kept in session scope under "s_svGetParams". Every call
     * in this page comes after _jspService has put that bean in place.
     */
    private static String getParameter(javax.servlet.jsp.PageContext pageContext, String param) {
        return ServGetParams.class.cast(pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameter(pageContext, param);
    }

    private static String[] getParameterValues(javax.servlet.jsp.PageContext pageContext, String param) {
        return ServGetParams.class.cast(pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameterValues(pageContext, param);
    }

    // Percent-encodes characters that could end the quoted script URL the text is placed in.
    private static String escapeForScriptUrl(String s) {
        // The loop copies each character and turns the five characters that could close the quoted
        // URL or a script tag into percent codes. Each escaped character adds two to the length;
        // for example "?a='x'" becomes "?a=%27x%27". The argument must not be null.
        StringBuffer buf = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\'': buf.append("%27"); break;
                case '"': buf.append("%22"); break;
                case '\\': buf.append("%5C"); break;
                case '<': buf.append("%3C"); break;
                case '>': buf.append("%3E"); break;
                default: buf.append(c);
            }
        }
        return buf.toString();
    }

    // Replaces characters with special meaning in HTML by their entity references.
    private static String escapeHtml(String s) {
        // Null is passed through unchanged so callers can escape optional parameters directly.
        // Because each input character is looked at once and the output is never rescanned, "&" is
        // not escaped twice; for example "a&<" becomes "a&amp;&lt;".
        if (s == null) {
            return null;
        }
        StringBuffer buf = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': buf.append("&amp;"); break;
                case '<': buf.append("&lt;"); break;
                case '>': buf.append("&gt;"); break;
                case '"': buf.append("&quot;"); break;
                case '\'': buf.append("&#39;"); break;
                default: buf.append(c);
            }
        }
        return buf.toString();
    }

  private static final char _jsp_string1[] = "\r\n".toCharArray();
  /**
   * _jsp_string2, _jsp_string3 and _jsp_string4 together make the reply for popups, menus and
   * other excluded pages when no user is logged in.
   */
  private static final char _jsp_string2[] = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  /**
   * When the page has an opener window, the script focuses it, moves the opener's top window to
   * the login page and closes itself; otherwise it moves its own top window there.
   */
  private static final char _jsp_string3[] = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
  private static final char _jsp_string4[] = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
  private static final char _jsp_string5[] = " ".toCharArray();
  private static final char _jsp_string6[] = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
  /**
   * _jsp_string7 ends inside a quoted URL, and _jsp_string8 closes it, so the escaped query string
   * written between them is appended to Login_Page.jsp.
   */
  private static final char _jsp_string7[] = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
  private static final char _jsp_string8[] = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
  private static final char _jsp_string9[] = "\r\n\r\n".toCharArray();
  private static final char _jsp_string10[] = "\r\n\t\t\r\n".toCharArray();
  private static final char _jsp_string11[] = " \r\n".toCharArray();
  static final String pc_sColWidth0 = "3%";
  static final String pc_sColWidth1 = "15%";
  static final String pc_sColWidth2 = "80%";
  private static final char _jsp_string12[] = "\r\n\r\n<html>\r\n<head>\r\n<title>".toCharArray();
  private static final char _jsp_string13[] = "</title>\r\n\t".toCharArray();
  private static final char _jsp_string14[] = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
  private static final char _jsp_string15[] = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
  private static final char _jsp_string16[] = "\r\n\t".toCharArray();
  private static final char _jsp_string17[] = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
  private static final char _jsp_string18[] = "\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"cqweb_common_adv.css\">\r\n\t<script type=\"text/javascript\" language=\"JavaScript\">\r\n\t\tNS4 = (document.layers) ? true : false;\r\n\t    function checkEnter(event)\r\n\t    {\r\n\t        ".toCharArray();
  private static final char _jsp_string19[] = "<!-- if enabled Login button not present, Enter should just return -->".toCharArray();
  /**
   * Enter in either text field submits the form only while the element with id loginButton is
   * shown. The form posts to CQIntHandler_Ctl.jsp and loads the reply into the top window. NS4
   * picks event.which or event.keyCode for the key code, and 13 is Enter.
   */
  private static final char _jsp_string20[] = "\r\n\t        if (document.getElementById(\"loginButton\").style.display == 'none')\r\n\t            return;\r\n\t        \r\n\t        var code = 0;\r\n\t        if (NS4)\r\n\t        {\r\n\t            code = event.which;\r\n\t        }\r\n\t        else\r\n\t        {\r\n\t            code = event.keyCode;\r\n\t        }\r\n\t        if (code == 13)\r\n\t        {\r\n\t            submitForm()\r\n\t        }\r\n\t    }\r\n\t    function submitForm()\r\n        {\r\n            return document.CQIntLogin.submit();\r\n        }\r\n    </script>\r\n</head>\r\n\r\n<body>\r\n<form name=\"CQIntLogin\" id=\"CQIntLogin\" method=\"post\" action=\"CQIntHandler_Ctl.jsp\" target=\"_top\">\r\n".toCharArray();
  /**
   * Fixed hidden fields and the opening rows of the dialog table; the error or prompt cell written
   * next fills the row this string leaves open.
   */
  private static final char _jsp_string21[] = "\r\n<img alt=\"\" height=\"120\" width=\"1\" src=\"images/cqweb_shim.gif\">\r\n\t<input value=\"/cqweb/main?command=GenerateMainFrame\" name=\"targetUrl\" type=\"hidden\">\r\n\t<input value=\"\" name=\"ratl_userdb\" type=\"hidden\"><input value=\"0\" name=\"test\" type=\"hidden\">\r\n<table summary=\"loginTableOuter\" class=\"dialogueboxbg\" align=\"center\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"355\">\r\n<tbody>\r\n<tr>\r\n\t<td class=\"bgwhite\"><img alt=\"\" height=\"1\" width=\"1\" src=\"images/cqweb_shim.gif\"></td>\r\n\t<td class=\"bgwhite\"><img alt=\"\" height=\"1\" width=\"7\" src=\"images/cqweb_shim.gif\"></td>\r\n\t<td class=\"bgwhite\"><img alt=\"\" height=\"1\" width=\"346\" src=\"images/cqweb_shim.gif\"></td>\r\n\t<td class=\"bgwhite\"><img alt=\"\" height=\"1\" width=\"7\" src=\"images/cqweb_shim.gif\"></td>\r\n</tr>\r\n<tr>\r\n\t<td class=\"dialogueboxborder\" colspan=\"4\"><img alt=\"\" height=\"1\" width=\"1\" src=\"images/cqweb_shim.gif\"></td>\r\n\t<td class=\"dialogueboxborder\" rowspan=\"8\"><img alt=\"\" height=\"1\" width=\"1\" src=\"images/cqweb_shim.gif\"></td>\r\n</tr>\r\n<tr>\r\n\t<td class=\"dialogueboxborder\" rowspan=\"8\"><img alt=\"\" height=\"1\" width=\"1\" src=\"images/cqweb_shim.gif\"></td>\r\n\t<td class=\"dialogueboxhighlight\" colspan=\"4\"><img alt=\"\" height=\"1\" width=\"1\" src=\"images/cqweb_shim.gif\"></td>\r\n</tr>\r\n<tr>\r\n\t".toCharArray();
  private static final char _jsp_string22[] = "\r\n\t\t<td align=\"center\" height=\"24\" colspan=\"4\"><font color=\"red\"><b>".toCharArray();
  private static final char _jsp_string23[] = "</b></font></td>\r\n\t".toCharArray();
  private static final char _jsp_string24[] = "\r\n\t\t<td align=\"center\" height=\"24\" colspan=\"4\">".toCharArray();
  private static final char _jsp_string25[] = "</td>\r\n\t".toCharArray();
  /**
   * Ends with the cell that takes the user ID label; _jsp_string27 then adds the text field named
   * txtCQUID after a line break.
   */
  private static final char _jsp_string26[] = "\r\n</tr>\r\n<tr>\r\n\t<td><img alt=\"\" height=\"1\" width=\"1\" src=\"images/cqweb_shim.gif\"></td>\r\n\t<td>\r\n\t\t<table summary=\"loginTableInner\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t<tbody>\r\n\t\t\t<tr>\r\n\t\t\t\t<td><img alt=\"\" height=\"1\" width=\"1\" src=\"images/cqweb_shim.gif\"></td>\r\n\t\t\t\t<td><img alt=\"\" height=\"1\" width=\"1\" src=\"images/cqweb_shim.gif\"></td>\r\n\t\t\t\t<td><img alt=\"\" height=\"1\" width=\"177\" src=\"images/cqweb_shim.gif\"></td>\r\n\t\t\t\t<td><img alt=\"\" height=\"1\" width=\"1\" src=\"images/cqweb_shim.gif\"></td>\r\n\t\t\t\t<td><img alt=\"\" height=\"1\" width=\"10\" src=\"images/cqweb_shim.gif\"></td>\r\n\t\t\t\t<td><img alt=\"\" height=\"1\" width=\"200\" src=\"images/cqweb_shim.gif\"></td>\r\n\t\t\t\t<td><img alt=\"\" height=\"1\" width=\"1\" src=\"images/cqweb_shim.gif\"></td>\r\n\t\t\t\t<td><img alt=\"\" height=\"1\" width=\"1\" src=\"images/cqweb_shim.gif\"></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td class=\"dialogueboxhighlight\" rowspan=\"10\"><img alt=\"\" height=\"1\" width=\"1\" src=\"images/cqweb_shim.gif\"></td>\r\n\t\t\t\t<td class=\"dialgbxshadow2\" rowspan=\"10\"><img alt=\"\" height=\"1\" width=\"1\" src=\"images/cqweb_shim.gif\"></td>\r\n\t\t\t\t<td class=\"dialgbxshadow2\"><img alt=\"\" height=\"1\" width=\"1\" src=\"images/cqweb_shim.gif\"></td>\r\n\t\t\t\t<td class=\"dialgbxshadow2\" rowspan=\"10\"><img alt=\"\" height=\"1\" width=\"1\" src=\"images/cqweb_shim.gif\"></td>\r\n\t\t\t\t<td class=\"dialgbxshadow2\" colspan=\"4\"><img alt=\"\" height=\"1\" width=\"1\" src=\"images/cqweb_shim.gif\"></td>\r\n\t\t\t\t<td class=\"dialgbxshadow2\" rowspan=\"10\"><img alt=\"\" height=\"1\" width=\"1\" src=\"images/cqweb_shim.gif\"></td>\r\n\t\t\t\t<td class=\"dialogueboxhighlight\" rowspan=\"10\"><img alt=\"\" height=\"1\" width=\"1\" src=\"images/cqweb_shim.gif\"></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td class=\"dialogueboxhighlight\"><img alt=\"\" height=\"1\" width=\"1\" src=\"images/cqweb_shim.gif\"></td>\r\n\t\t\t\t<td class=\"dialogueboxhighlight\" colspan=\"4\"><img alt=\"\" height=\"1\" width=\"1\" src=\"images/cqweb_shim.gif\"></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td align=\"center\" valign=\"top\" class=\"bgwhite\" height=\"198\" rowspan=\"6\"><img border=\"0\" alt=\"Welcome to Rational ClearQuest Web\" src=\"images/cqweb_welcome.gif\"></td>\r\n\t\t\t\t<td colspan=\"2\"><img alt=\"\" height=\"2\" width=\"1\" src=\"images/cqweb_shim.gif\"></td>\r\n\t\t\t\t<td rowspan=\"6\"><img alt=\"\" height=\"1\" width=\"1\" src=\"images/cqweb_shim.gif\"></td>\r\n\t\t\t\t<td rowspan=\"7\" class=\"dialogueboxhighlight\"><img alt=\"\" height=\"1\" width=\"1\" src=\"images/cqweb_shim.gif\"></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n                    &nbsp;\r\n                </td>\r\n                <td valign=\"center\">\r\n                \t".toCharArray();
  private static final char _jsp_string27[] = "<br> <input value=\"\" onkeypress=\"checkEnter(event)\" maxlength=\"50\" name=\"txtCQUID\" id=\"txtCQUID\" type=\"text\">\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t&nbsp;\r\n\t\t\t\t</td>\r\n\t\t\t\t<td valign=\"center\">".toCharArray();
  private static final char _jsp_string28[] = "\r\n\t\t\t\t\t<br> <input onkeypress=\"checkEnter(event)\" maxlength=\"50\" name=\"txtCQPWD\" id=\"txtCQPWD\" type=\"password\">\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t&nbsp;\r\n\t\t\t\t</td>\r\n\t\t\t\t<td valign=\"center\">".toCharArray();
  /**
   * Opens a select whose only option is preselected. The page writes it twice, once for the schema
   * and once for the user database, each time followed by the value and a closing string.
   */
  private static final char _jsp_string29[] = "\r\n\t\t\t\t\t<br> <select name=\"schema\"><option selected>".toCharArray();
  private static final char _jsp_string30[] = "</option></select>\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t&nbsp;\r\n\t\t\t\t</td>\r\n\t\t\t\t<td valign=\"center\">".toCharArray();
  private static final char _jsp_string31[] = "</option></select>\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t&nbsp;\r\n\t\t\t\t</td>\r\n\t\t\t\t<td height=\"32\" id=\"loginButton\">\r\n\t\t\t\t\t<div class=\"tddark\">\r\n\t\t\t\t\t\t<span style=\"white-space: nowrap;\"><a onclick=\"submitForm();\" onmouseup=\"this.parentNode.parentNode.style.border='outset #fff 2px';\" onmousedown=\"this.parentNode.parentNode.style.border='inset #fff 2px';\" href=\"#\" class=\"tabactive1\" style=\"padding: 3px 5px; font-weight: bold;\">&nbsp;".toCharArray();
  private static final char _jsp_string32[] = "&nbsp;</a></span>\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td class=\"dialgbxshadow2\"><img alt=\"\" height=\"1\" width=\"1\" src=\"images/cqweb_shim.gif\"></td>\r\n\t\t\t\t<td class=\"dialgbxshadow2\" colspan=\"4\"><img alt=\"\" height=\"1\" width=\"1\" src=\"images/cqweb_shim.gif\"></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td class=\"dialogueboxhighlight\" colspan=\"4\"><img alt=\"\" height=\"1\" width=\"1\" src=\"images/cqweb_shim.gif\"></td>\r\n\t\t\t\t<td class=\"dialogueboxhighlight\" colspan=\"4\"><img alt=\"\" height=\"1\" width=\"1\" src=\"images/cqweb_shim.gif\"></td>\r\n\t\t\t</tr>\r\n\t\t\t</tbody>\r\n\t\t</table>\r\n\t</td>\r\n</tr>\r\n<tr>\r\n\t<td height=\"24\" align=\"center\" colspan=\"4\"><img alt=\"\" height=\"1\" width=\"1\" src=\"images/cqweb_shim.gif\"></td>\r\n</tr>\r\n<tr>\r\n\t<td class=\"dialogueboxmedium\" colspan=\"4\"><img alt=\"\" height=\"1\" width=\"1\" src=\"images/cqweb_shim.gif\"></td>\r\n</tr>\r\n<tr>\r\n\t<td class=\"dialogueboxborder\" colspan=\"4\"><img alt=\"\" height=\"1\" width=\"1\" src=\"images/cqweb_shim.gif\"></td>\r\n</tr>\r\n</tbody>\r\n</table>\r\n</form>\r\n</body>\r\n</html>\r\n".toCharArray();

  private static ProtectedFunctionMapper _jspx_fnmap = null;

  /**
   * All output goes through the JSP writer. Every early return inside the try still runs the
   * finally block, so the page context is released on every path.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // The arguments ask for a session, an 8192-character buffer and automatic flushing, so
      // output is sent once the buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
          null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(_jsp_string1);
            // Replaces the content type set above so the response declares UTF-8. The request
            // encoding is set before any parameter is read, which the servlet API requires for it
            // to apply to those parameters.
            response.setContentType("text/html;charset=UTF-8");
            request.setCharacterEncoding("UTF-8");
      String ua = request.getHeader("USER-AGENT");
            // Browsers whose user agent contains "MSIE" get NO-CACHE and every other browser gets
            // NO-STORE; a request without the header also gets NO-STORE.
            if (ua != null && ua.indexOf("MSIE") != -1) {
                response.setHeader("CACHE-CONTROL", "NO-CACHE");
            } else {
                response.setHeader("CACHE-CONTROL", "NO-STORE");
            }

      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);

            // Check Login state
            Boolean bLogin = (Boolean) session.getAttribute("s_bLogin");
            // Only a stored Boolean true counts as logged in. A missing attribute or false falls
            // through to the redirect logic after this block.
            if ( bLogin != null && bLogin.booleanValue() ) {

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

            // Get application common object (Application Scope)
            BeanApplication g_bnApplication = null;
            // Each bean below is fetched or created inside a lock on the object that owns its
            // scope: the servlet context for application scope, the session for session scope, the
            // page context for page scope. Under that lock, two requests cannot both find the
            // attribute missing and each store a new instance.
            synchronized(application)
            {
            g_bnApplication = (BeanApplication) pageContext.getAttribute( "g_bnApplication", PageContext.APPLICATION_SCOPE);
            if ( g_bnApplication == null) {
                g_bnApplication = new BeanApplication();
                pageContext.setAttribute( "g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
            } }

      out.write(_jsp_string1);

            // Resource Object (Application Scope)
            BeanResource g_bnResource = null;
            synchronized(application)
            {
            g_bnResource = (BeanResource) pageContext.getAttribute( "g_bnResource", PageContext.APPLICATION_SCOPE);
            if ( g_bnResource == null) {
                g_bnResource = new BeanResource();
                pageContext.setAttribute( "g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
            } }

      out.write(_jsp_string1);

            // Trace Object (Page Scope)
            BeanTrace p_bnTrace = null;
            // The page context belongs to a single request, so page-scope beans such as this one
            // are created anew on every request.
            synchronized(pageContext)
            {
            p_bnTrace = (BeanTrace) pageContext.getAttribute( "p_bnTrace", PageContext.PAGE_SCOPE);
            if ( p_bnTrace == null) {
                p_bnTrace = new BeanTrace();
                pageContext.setAttribute( "p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
            } }

      out.write(_jsp_string1);

            // HTML Utilities Object (Session Scope)
            BeanHTMLUtils p_bnHTMLUtils = null;
            synchronized(session)
            {
            p_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute( "s_bnHTMLUtils", PageContext.SESSION_SCOPE);
            if ( p_bnHTMLUtils == null) {
                p_bnHTMLUtils = new BeanHTMLUtils();
                pageContext.setAttribute( "s_bnHTMLUtils", p_bnHTMLUtils, PageContext.SESSION_SCOPE);
            } }

      out.write(_jsp_string1);

            // Redirection Object (Page Scope)
            ServRedir p_svRedir = null;
            synchronized(pageContext)
            {
            p_svRedir = (ServRedir) pageContext.getAttribute( "p_svRedir", PageContext.PAGE_SCOPE);
            if ( p_svRedir == null) {
                p_svRedir = new ServRedir();
                pageContext.setAttribute( "p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
            } }

      out.write(_jsp_string1);

            // Refresh Object (Session Scope)
            ServRefresh s_svRefresh = null;
            synchronized(session)
            {
            s_svRefresh = (ServRefresh) pageContext.getAttribute( "s_svRefresh", PageContext.SESSION_SCOPE);
            if ( s_svRefresh == null) {
                s_svRefresh = new ServRefresh();
                pageContext.setAttribute( "s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
            } }

      out.write(_jsp_string1);

            // Session Object (Session Scope)
            ServSession s_svSession = null;
            synchronized(session)
            {
            s_svSession = (ServSession) pageContext.getAttribute( "s_svSession", PageContext.SESSION_SCOPE);
            if ( s_svSession == null) {
                s_svSession = new ServSession();
                pageContext.setAttribute( "s_svSession", s_svSession, PageContext.SESSION_SCOPE);
            } }

      out.write(_jsp_string1);

            // Request Parameter Object (Session Scope)
            ServGetParams s_svGetParams = null;
            synchronized(session)
            {
            s_svGetParams = (ServGetParams) pageContext.getAttribute( "s_svGetParams", PageContext.SESSION_SCOPE);
            if ( s_svGetParams == null) {
                s_svGetParams = new ServGetParams();
                pageContext.setAttribute( "s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
            } }

      out.write(_jsp_string1);

            // Tabbed Requirement Properties Object (Page Scope)
            ServTabbedReqProps s_svTabbedReqProps = null;
            synchronized(pageContext)
            {
            s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute( "s_svTabbedReqProps", PageContext.PAGE_SCOPE);
            if ( s_svTabbedReqProps == null) {
                s_svTabbedReqProps = new ServTabbedReqProps();
                pageContext.setAttribute( "s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
            } }

      out.write(_jsp_string1);

            // Location Object (Page Scope)
            ServLocation p_svLocation = null;
            synchronized(pageContext)
            {
            p_svLocation = (ServLocation) pageContext.getAttribute( "p_svLocation", PageContext.PAGE_SCOPE);
            if ( p_svLocation == null) {
                p_svLocation = new ServLocation();
                pageContext.setAttribute( "p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
            } }

      out.write(_jsp_string1);

            // Main Frame Object (Session Scope)
            BeanMainFrame s_bnMainFrame = null;
            synchronized(session)
            {
            s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute( "s_bnMainFrame", PageContext.SESSION_SCOPE);
            if ( s_bnMainFrame == null) {
                s_bnMainFrame = new BeanMainFrame();
                pageContext.setAttribute( "s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
            } }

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

            // Help Object (Application Scope)
            BeanHelp g_bnHelp = null;
            synchronized(application)
            {
            g_bnHelp = (BeanHelp) pageContext.getAttribute( "g_bnHelp", PageContext.APPLICATION_SCOPE);
            if ( g_bnHelp == null) {
                g_bnHelp = new BeanHelp();
                pageContext.setAttribute( "g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
            } }

      out.write(_jsp_string1);

            // getInitialized is checked a second time because the first try can leave the bean
            // uninitialized, and then only a trace is written. g_bnResource gets its own
            // initialize call further down this request, so a later request tries again.
            if ( !g_bnHelp.getInitialized() ) {
                g_bnHelp.initialize(g_bnResource);
            }
            if ( !g_bnHelp.getInitialized() ) {
                p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
            }
            g_bnHelp.setServletContext(application);
            // This copies the trace setting before the "log" handling below, so the help bean does
            // not see a change made by this request's log parameter.
            g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());

      out.write(_jsp_string9);
      out.write(_jsp_string1);

            p_bnHTMLUtils.setServletContext(application);
            p_bnHTMLUtils.setSession(session);
            p_bnTrace.setServletContext(application);
            p_bnTrace.setSession(session);
            s_bnMainFrame.setServletContext(application);
            s_bnMainFrame.setSession(session);

            // The "log" parameter switches tracing on for the whole session
            String sLog = (String) session.getAttribute("log");
            // The session attribute wins once set; the request parameter is read only while the
            // attribute is absent. Storing a null value removes the attribute, so with no
            // parameter the lookup repeats on the next request.
            if ( sLog == null ) {
                sLog = getParameter(pageContext, "log");
                session.setAttribute("log", sLog);
            }
            if ( sLog != null ) {
                try {
                    // Any positive number turns tracing on; for example "log=1" gives true and
                    // "log=0" gives false. A value that does not parse leaves the setting
                    // unchanged and the exception is ignored.
                    p_bnTrace.setShowTraces(0 < Integer.parseInt(sLog));
                } catch ( Exception e ) {}
            }

            // Every bean gets the same flag after the log parameter has been applied, so a single
            // setting controls all of their trace output.
            g_bnApplication.setShowTraces(     p_bnTrace.getShowTraces());
            g_bnResource.setShowTraces(        p_bnTrace.getShowTraces());
            p_svLocation.setShowTraces(        p_bnTrace.getShowTraces());
            p_svRedir.setShowTraces(           p_bnTrace.getShowTraces());
            p_bnHTMLUtils.setShowTraces(       p_bnTrace.getShowTraces());
            s_svRefresh.setShowTraces(         p_bnTrace.getShowTraces());
            s_svSession.setShowTraces(         p_bnTrace.getShowTraces());
            s_svGetParams.setShowTraces(       p_bnTrace.getShowTraces());
            s_svTabbedReqProps.setShowTraces(  p_bnTrace.getShowTraces());
            s_bnMainFrame.setShowTraces(       p_bnTrace.getShowTraces());

            // Session- and page-scope helpers are initialized with the page context the first
            // time. After that, only the context is replaced, because a page context is valid for
            // one request only.
            if ( !p_svRedir.getInitialized() ) {
                p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
                p_svRedir.initialize(pageContext);
            } else {
                p_svRedir.setPageContext(pageContext);
                p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
            }
      // Trace output is written into the page right after each setup step, so it appears in the
      // HTML before the form.
      out.print(p_bnTrace.outputTraces());
      out.print(p_svRedir.outputTraces());

            if ( !g_bnApplication.getInitialized() ) {
                p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
                // A separator is added only when missing, so the path is correct either way; for
                // example "/web" and "/web/" both give "/web/WEB-INF/classes/config.txt".
                String realPath = pageContext.getServletContext().getRealPath("/");
                if ( !realPath.endsWith(File.separator) ) {
                    realPath = realPath + File.separator;
                }
                String configPath = realPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
                p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + configPath);
                File configFile = new File(configPath);
                // If the file is missing or unreadable, the bean stays uninitialized, the error
                // goes out through the redirect helper pointing at the login page, and the request
                // stops here.
                if ( !configFile.exists() || !configFile.canRead() ) {
                    p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + configPath);
                    p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + configPath,
                                        "Login_Page.jsp");
      out.print(p_bnTrace.outputTraces());
      out.print(p_svRedir.outputTraces());
                    return;
                }
                // An exception during setup is only traced and the page goes on; the bean then
                // keeps reporting itself uninitialized, so the next request tries again.
                try {
                    g_bnApplication.setServletContext(application);
                    g_bnApplication.initialize(configPath);
                    g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
                    p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
                } catch ( Exception e ) {
                    g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
                }
            }
      out.print(p_bnTrace.outputTraces());
      out.print(g_bnApplication.outputTraces());

            if ( !g_bnResource.getInitialized() ) {
                p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
                try {
                    g_bnResource.setServletContext(application);
                    // The resource bundle locale comes from the language and country that the
                    // application bean read from the configuration file.
                    g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
                } catch ( Exception e ) {
                    g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
                }
            }
      out.print(p_bnTrace.outputTraces());
      out.print(g_bnResource.outputTraces());

            if ( !s_svRefresh.getInitialized() ) {
                p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
                s_svRefresh.initialize(pageContext);
            } else {
                s_svRefresh.setPageContext(pageContext);
                p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
            }
      out.print(p_bnTrace.outputTraces());
      out.print(s_svRefresh.outputTraces());

            if ( !s_svSession.getInitialized() ) {
                p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
                s_svSession.initialize(pageContext);
            } else {
                s_svSession.setPageContext(pageContext);
                p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
            }
      out.print(p_bnTrace.outputTraces());
      out.print(s_svSession.outputTraces());

            // Setup here runs only when needed; the context and session were already set above for
            // every request.
            if ( !p_bnHTMLUtils.getInitialized() ) {
                p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
                p_bnHTMLUtils.setServletContext(application);
                p_bnHTMLUtils.setSession(session);
                p_bnHTMLUtils.initialize();
            }
      out.print(p_bnTrace.outputTraces());
      out.print(p_bnHTMLUtils.outputTraces());

            if ( !p_svLocation.getInitialized() ) {
                p_svLocation.initialize(pageContext);
            } else {
                p_svLocation.setPageContext(pageContext);
            }
            if ( !s_svGetParams.getInitialized() ) {
                s_svGetParams.initialize(pageContext);
            } else {
                s_svGetParams.setPageContext(pageContext);
            }
            if ( !s_svTabbedReqProps.getInitialized() ) {
                s_svTabbedReqProps.initialize(pageContext);
            } else {
                s_svTabbedReqProps.setPageContext(pageContext);
            }
            // On first use the main-frame bean is initialized. On later requests it is given the
            // request and the help bean instead.
            if ( !s_bnMainFrame.getInitialized() ) {
                s_bnMainFrame.initialize();
            } else {
                s_bnMainFrame.processContentFrame(request, g_bnHelp);
            }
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

            // RPX Pool Manager (Application Scope)
            RPXPoolManager s_bnRPXPoolMgr = null;
            // The pool manager lives in application scope, so all sessions share its pools.
            synchronized(application)
            {
            s_bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute( "s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
            if ( s_bnRPXPoolMgr == null) {
                s_bnRPXPoolMgr = new RPXPoolManager();
                pageContext.setAttribute( "s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
            } }

      out.write(_jsp_string1);

            // Project Object (Session Scope)
            ServProject svProj = null;
            synchronized(session)
            {
            svProj = (ServProject) pageContext.getAttribute( "s_svProj", PageContext.SESSION_SCOPE);
            if ( svProj == null) {
                svProj = new ServProject();
                pageContext.setAttribute( "s_svProj", svProj, PageContext.SESSION_SCOPE);
            } }

      out.write(_jsp_string1);

            // User Object (Session Scope)
            ServUser svUser = null;
            synchronized(session)
            {
            svUser = (ServUser) pageContext.getAttribute( "s_svUser", PageContext.SESSION_SCOPE);
            if ( svUser == null) {
                svUser = new ServUser();
                pageContext.setAttribute( "s_svUser", svUser, PageContext.SESSION_SCOPE);
            } }

      out.write(_jsp_string1);

            // Package Object (Session Scope)
            ServPkgExplorer svPkgExplorer = null;
            synchronized(session)
            {
            svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute( "s_svPkgExplorer", PageContext.SESSION_SCOPE);
            if ( svPkgExplorer == null) {
                svPkgExplorer = new ServPkgExplorer();
                pageContext.setAttribute( "s_svPkgExplorer", svPkgExplorer, PageContext.SESSION_SCOPE);
            } }

      out.write(_jsp_string9);

            String rpxUserName, rpxDomain, rpxServer, rpxPasswd;
            rpxUserName = g_bnApplication.getRPXUserID().trim();
            rpxDomain = g_bnApplication.getRPXDomain().trim();
            rpxServer = g_bnApplication.getRPXServerName().trim();
            rpxPasswd = g_bnApplication.getRPXPassword().trim();

            int i = 0;

            svProj.setShowTraces(     p_bnTrace.getShowTraces());
            svUser.setShowTraces(     p_bnTrace.getShowTraces());
            svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces() );

            // The value starts as "1" and is then replaced by the configured type. Anything other
            // than "1" or "2", or an exception while reading it, makes the page show the error
            // from resource strings 85500 and 85303, print traces and stop.
            String installType = "1";  // server installation type
            try {
                installType = g_bnApplication.getRPXInstallType().trim();
                p_bnTrace.trace("SvcRPXObjects: install type: " + installType);
                if ( !(installType.equals("1") || installType.equals("2"))) {
                    throw new IllegalStateException();
                }
            } catch ( Exception e ) {
                p_svRedir.showError(g_bnResource.resStr(85500)
                                    + g_bnResource.resStr(85303), "");
      out.print(p_svRedir.outputTraces());
      out.print(p_bnTrace.outputTraces());
                return;
            }

      out.print(p_bnTrace.outputTraces());
 
            // The three session beans share the ServReqWebServlet setup: first-time initialize, or
            // a page-context reset, followed by their trace output. The index j in the trace lines
            // is 0 for the project, 1 for the user and 2 for the package explorer.
            Object[] services = {svProj, svUser, svPkgExplorer};
            for (int j=0 ; j<services.length ; j++) {
                ServReqWebServlet srwSrv = (ServReqWebServlet) services[j];
                if ( !srwSrv.getInitialized() ) {
                    p_bnTrace.trace("SvcRPXObjects: servlet " + j + " is not initialized");
                    srwSrv.initialize(pageContext);
                } else {
                    srwSrv.setPageContext(pageContext);
                    p_bnTrace.trace("SvcRPXObjects: servlet " + j + " is initialized; reset page context");
                }
      out.print(p_bnTrace.outputTraces());
      out.print(srwSrv.outputTraces());
                // If a bean still reports itself uninitialized after setup, the page stops with
                // only the output written so far; the later beans in the array are skipped.
                if ( !srwSrv.getInitialized() ) {
                    p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + j);
                    return;
                }
            }

      out.write(_jsp_string1);
      out.write(_jsp_string1);

            // ClearQuest Integration Object (Session Scope)
            BeanCQInt svCQInt = null;
            synchronized(session)
            {
            svCQInt = (BeanCQInt) pageContext.getAttribute( "s_svBeanCQInt", PageContext.SESSION_SCOPE);
            if ( svCQInt == null) {
                svCQInt = new BeanCQInt();
                pageContext.setAttribute( "s_svBeanCQInt", svCQInt, PageContext.SESSION_SCOPE);
            } }

      out.write(_jsp_string1);

            // Utility Object (Page Scope)
            BeanUtil p_bnUtil = null;
            synchronized(pageContext)
            {
            p_bnUtil = (BeanUtil) pageContext.getAttribute( "p_bnUtil", PageContext.PAGE_SCOPE);
            if ( p_bnUtil == null) {
                p_bnUtil = new BeanUtil();
                pageContext.setAttribute( "p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
            } }

      out.write(_jsp_string9);
      out.write(_jsp_string9);

            // Read the ClearQuest database information once per session
            if ( svCQInt.getCQSchema() == null ) {
                // The pool is chosen by the project file path stored in the session; the instance
                // taken from it must go back to the same pool, which the finally block below does.
                RPXPool oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePath());
                // The page name acts as a tag, and the same tag is passed when the instance is
                // released.
                RPXInstance oRPXInstance = oRPXPool.getRPX("CQIntHandler_Page.jsp");
                try {
                Project project = oRPXInstance.getProject();
                // An instance that already holds a project has its project info read and the
                // logged-in user checked against the session's credentials. Otherwise the project
                // is opened with the session's file path, host, user ID and password. Both paths
                // store the project GUID in the session.
                if ( project != null ) {
                    svProj.readProjInfo(oRPXInstance);
                    svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
                    s_svSession.setProjGUID(project.getGUID());
                } else {
                    project = oRPXInstance.openProject(s_svSession.getRQSFilePath(), svUser.userHostID(pageContext),
                                                       s_svSession.getUserID(), s_svSession.getUserPWD(),
                                                       svProj.getEnumRelProjOptionAsSpecified());
                    svProj.readProjInfo(oRPXInstance);
                    s_svSession.setProjGUID(project.getGUID());
                }
                // The pool and instance are also published in page scope under fixed names, so
                // other code running during this request can reach them.
                synchronized (pageContext) {
                    pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
                    pageContext.setAttribute("oRPXInstance", oRPXInstance, PageContext.PAGE_SCOPE);
                }
                // A failure while reading the database information is swallowed so that the pooled
                // instance is still handed back below.
                try {
                    // As long as getCQSchema returns null, each request for this session repeats
                    // this whole block, including taking and releasing a pooled instance.
                    svCQInt.getCQDBInfo(pageContext, project);
                } catch ( Exception e ) {
                    // the instance is released below
                }
                } finally {
                // Runs even when opening the project or reading the database info throws, so the
                // pooled instance is always handed back.
                p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "CQIntHandler_Page.jsp");
                }
            }

            int nContext;
            try {
                // A missing parameter also lands in the catch, since parseInt throws
                // NumberFormatException for null.
                nContext = Integer.parseInt(getParameter(pageContext, "Context"));
            } catch ( NumberFormatException e ) {
                nContext = 1;
            }
            // Keeps the value in 1 to 11; for example "7" stays 7, while "0", "12" or "abc" all
            // become 1.
            if ( 11 < nContext || nContext < 1 ) {
                nContext = 1;
            }

            // Both are null when the request does not carry them; fromAttrMatrix decides below
            // whether the two hidden fields are written.
            String fromAttrMatrix = getParameter(pageContext, "fromAttrMatrix");
            String reqKey = getParameter(pageContext, "ReqKey");

      out.print(p_bnTrace.outputTraces());
      out.write(_jsp_string12);
      // The window title comes from resource string 108400 in the locale set up earlier.
      out.print(g_bnResource.resStr(108400));
      out.write(_jsp_string13);
      out.write(_jsp_string1);
      out.write(_jsp_string14);
      out.write(_jsp_string15);
      out.write(_jsp_string16);
      out.write(_jsp_string5);
      out.write(_jsp_string17);
      out.write(_jsp_string18);
      out.write(_jsp_string19);
      out.write(_jsp_string20);
      // This echoes the request's own Context value, HTML-escaped, so the form post carries it on.
      // For example, 5" becomes 5&quot;.
      out.print(p_bnHTMLUtils.getHTMLInputHidden("Context", escapeHtml(getParameter(pageContext, "Context"))));
      out.write(_jsp_string1);

        // ReqKey is written only together with fromAttrMatrix; escapeHtml passes a null ReqKey
        // through unchanged.
        if ( fromAttrMatrix != null ) {
            out.println(p_bnHTMLUtils.getHTMLInputHidden("fromAttrMatrix", escapeHtml(fromAttrMatrix)));
            out.println(p_bnHTMLUtils.getHTMLInputHidden("ReqKey", escapeHtml(reqKey)));
        }

      out.write(_jsp_string21);

                // A non-empty login error from the integration bean is shown in red bold text;
                // otherwise the prompt from resource string 108480 fills the same cell.
                if ( svCQInt.getLoginErrMsg() != null && svCQInt.getLoginErrMsg().length() > 0 ) {

      out.write(_jsp_string22);
      out.print(svCQInt.getLoginErrMsg());
      out.write(_jsp_string23);
 
                } else {

      out.write(_jsp_string24);
      out.print(g_bnResource.resStr(108480));
      out.write(_jsp_string25);

                }

      out.write(_jsp_string26);
      // Resource strings 60001 and 60002 label the user ID and password fields.
      out.print(g_bnResource.resStr(60001));
      out.write(_jsp_string27);
      out.print(g_bnResource.resStr(60002));
      out.write(_jsp_string28);
      out.print(g_bnResource.resStr(108490));
      out.write(_jsp_string29);
      // The schema and user database shown are the ones read once per session above.
      out.print(svCQInt.getCQSchema());
      out.write(_jsp_string30);
      out.print(g_bnResource.resStr(108500));
      out.write(_jsp_string29);
      out.print(svCQInt.getCQUserDB());
      out.write(_jsp_string31);
      // Resource string 10009 is the text of the link that calls submitForm.
      out.print(g_bnResource.resStr(10009));
      out.write(_jsp_string32);
                // Ends the logged-in path, so none of the redirect output below is added to the
                // form page.
                return;
            }

            // Not logged in: pages meant for normal display redirect to the login page
            if ( !isPkgExplorerNonDisplay(request) && !isPopup(request) && !isMenu(request) && !isNotValid(request) ) {

                // Control requests are forwarded to the login page directly
                if ( isCtl(request) ) {
                    // This branch covers control URIs outside the popup list: the request is
                    // forwarded to the login page on the server, and the return keeps anything
                    // else from being written.
                    out.write(_jsp_string5);
                    pageContext.forward("Login_Page.jsp");
                    return;
                }

                // The full requested address, including any query string, is rebuilt for storage
                // in the session.
                String sRequest = request.getRequestURI();
                if (request.getQueryString() != null) {
                    sRequest = sRequest + "?" + request.getQueryString();
                }
                // Only the first "showMainFrame=true" is removed; for example
                // "/app/X.jsp?showMainFrame=true&id=4" is stored as "/app/X.jsp?&id=4".
                session.setAttribute("s_sRequestPage", sRequest.replaceFirst("showMainFrame=true", ""));
            
      out.write(_jsp_string6);
      out.write(_jsp_string7);
      // The query string is escaped because it is placed inside a quoted script URL; for example a
      // query "a='b" is written as "?a=%27b".
      out.print(escapeForScriptUrl("?" + request.getQueryString()));
      out.write(_jsp_string8);
                return;
            }

      // Reached by popups, menus, package-explorer pages, main-frame pages and export requests
      // when no user is logged in; the script closes a popup and moves its opener, or moves the
      // top window, to the login page.
      out.write(_jsp_string2);
      out.write(_jsp_string3);
      out.write(_jsp_string4);
            return;
    } catch( Throwable t ) {
      // Any error other than a skip-page signal clears the buffered output, so partial HTML is not
      // sent, and is handed to the page context's error handling. A skip-page signal just ends the
      // page, printing its stack trace first when it is the server's own subtype and tracing is
      // on.
      if( !(t instanceof SkipPageException) ) {
        if( _jspx_out != null && _jspx_out.getBufferSize() != 0)
          _jspx_out.clearBuffer();
        if( pageContext != null ) pageContext.handlePageException(t);
        return;
      }
      if( t instanceof WsSkipPageException ) {
        ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
      }
      return;
    } finally {
      // Hands the page context back to the factory on every exit path, including each early return
      // above.
      if( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
