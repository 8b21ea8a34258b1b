/*
 * Renders the new-project form. _jspService first finds or creates the shared helper objects in
 * application, session and page scope. It then applies the "log" trace setting, checks the install
 * type and the create-project switch, and borrows an RPX instance from the pool to read database
 * types, templates and two DSN lists. It returns that instance before writing the page from the
 * static markup arrays, with values from BeanResource, BeanHTMLUtils and BeanCreateProj placed
 * between them. Helpers are shared through fixed attribute names, and each failure path calls
 * svRedir.showError and returns early.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqweb.createproj.RqWebCreateProjApp;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanCreateProj;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanLogin;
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
 * Servlet for one page; HttpJspBase routes each request to _jspService, and the
 * JspClassInformation methods below report the dependants array, the version string and the debug
 * flag.
 */
public final class _ProjCreate_5F_Page extends HttpJspBase
    implements JspClassInformation{

    /**
     * Each entry joins an included fragment's path with two further fields, separated by '^';
     * getDependants hands this array out as is.
     */
    private static String []_jspx_dependants ;
    static {
        // Eleven slots, indices 0 to 10, one per included fragment listed below.
        _jspx_dependants = new String[11];
        _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
        _jspx_dependants[1] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
        _jspx_dependants[2] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
        _jspx_dependants[3] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
        _jspx_dependants[4] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
        _jspx_dependants[5] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
        _jspx_dependants[6] = "/SvcStyleMain.jsp^1230003543000^Mon Dec 22 22:39:03 EST 2008";
        _jspx_dependants[7] = "/SvcJSHelp.jsp^1230003595000^Mon Dec 22 22:39:55 EST 2008";
        _jspx_dependants[8] = "/SvcPkgBrowser.jsp^1230003589000^Mon Dec 22 22:39:49 EST 2008";
        _jspx_dependants[9] = "/SvcJSBrowserID.jsp^1230003638000^Mon Dec 22 22:40:38 EST 2008";
        _jspx_dependants[10] = "/SvcJSCreateProj.jsp^1230003607000^Mon Dec 22 22:40:07 EST 2008";
    }

    // ------------------- class version identifier ------------------------
    private static String _jspx_classVersion = new String("6.0.2.0");
    /**
     * Fixed at false, so isDebugClassFile always reports false for this class.
     */
    private static boolean _jspx_isDebugClassFile = false;
    /**
     * Returns the static array itself, not a copy, so a caller writing into it changes what every
     * later call sees.
     */
    public String [] getDependants() {
        return _jspx_dependants;
    }

    // ---------------------------------------------------------------------
    // private static char[] _jsp_string1
    private static final char[] _jsp_string1;

    // private static char[] _jsp_string2
    private static final char[] _jsp_string2;

    // private static char[] _jsp_string3
    private static final char[] _jsp_string3;

    // private static char[] _jsp_string4
    private static final char[] _jsp_string4;

    // ------------------- getVersionInformation ---------------------------
    public String getVersionInformation() {
        // Always the constant set above; nothing in this class changes it.
        return _jspx_classVersion;
    }

    // ------------------- isDebugClassFile --------------------------------
    public boolean isDebugClassFile() {
        return _jspx_isDebugClassFile;
    }


	private static final String pc_sColWidth1 = "5%";
	private static final String pc_sColWidth2 = "20%";
	private static final String pc_sColWidth3 = "70%";
	
    static {
        // Line-break fragments; _jspService writes _jsp_string1 many times between setup steps, so
        // the response begins with blank lines before any markup.
        _jsp_string1 = "\r\n".toCharArray();
        _jsp_string2 = "\r\n\r\n".toCharArray();
        _jsp_string3 = "\r\n\t\t\r\n".toCharArray();
        _jsp_string4 = " \r\n".toCharArray();
    }

    // ---------------------------------------------------------------------
    // private static char[] _jsp_string5
    private static final char[] _jsp_string5;

    // private static char[] _jsp_string6
    private static final char[] _jsp_string6;

    // private static char[] _jsp_string7
    private static final char[] _jsp_string7;

    // private static char[] _jsp_string8
    private static final char[] _jsp_string8;

    // private static char[] _jsp_string9
    private static final char[] _jsp_string9;

    // private static char[] _jsp_string10
    private static final char[] _jsp_string10;

    // private static char[] _jsp_string11
    private static final char[] _jsp_string11;

    static {
        // Opens the document and the title element; _jspService prints the browser caption and
        // resource text between this and _jsp_string6.
        _jsp_string5 = "\r\n<html>\r\n<head>\r\n    <title>".toCharArray();
        _jsp_string6 = "</title>\r\n    ".toCharArray();
        // Kept as a separate fragment from the meta tag that follows, and written just before it.
        _jsp_string7 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
        // Declares UTF-8 in the markup, matching the charset set on the response before any markup
        // is written.
        _jsp_string8 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
        _jsp_string9 = "\r\n    ".toCharArray();
        _jsp_string10 = " ".toCharArray();
        // Links the main stylesheet; written after the meta tag and before the first script block.
        _jsp_string11 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
    }

    // ---------------------------------------------------------------------
    // private static char[] _jsp_string12
    private static final char[] _jsp_string12;

    // private static char[] _jsp_string13
    private static final char[] _jsp_string13;

    // private static char[] _jsp_string14
    private static final char[] _jsp_string14;

    // private static char[] _jsp_string15
    private static final char[] _jsp_string15;

    // private static char[] _jsp_string16
    private static final char[] _jsp_string16;

    // private static char[] _jsp_string17
    private static final char[] _jsp_string17;

    // private static char[] _jsp_string18
    private static final char[] _jsp_string18;

    // private static char[] _jsp_string19
    private static final char[] _jsp_string19;

    // private static char[] _jsp_string20
    private static final char[] _jsp_string20;

    // private static char[] _jsp_string21
    private static final char[] _jsp_string21;

    static {
        // Starts the help-window script block that _jsp_string13 and _jsp_string14 complete.
        _jsp_string12 = "\r\n<script language=\"JavaScript1.1\">\r\n".toCharArray();
        // Ends partway through the help URL; the parameter name printed after it ("Context") and
        // then _jsp_string14 finish the query, so OpenHelpWindow('Login_Help') opens
        // Help_Frame.jsp?Context=Login_Help.
        _jsp_string13 = "<!--\r\n\t// show the help window.\r\n\t// no toolbar, etc.\r\n\t// make sure the window pops to the top if it's already opened.\r\n\tfunction OpenHelpWindow(sDest) {\r\n\t\r\n\t\tvar ie4final = (navigator.appVersion.indexOf('MSIE 4') != -1);  \r\n\t\tvar msie = (navigator.appVersion.indexOf('MSIE') != -1);  \r\n\r\n\t\tvar a_sCompleteDest\r\n\t\ta_sCompleteDest = '/ReqWeb/help/Help_Frame.jsp?".toCharArray();
        // Finishes OpenHelpWindow: it opens or reuses the window named "ReqWeb_Help" and focuses
        // it when the appVersion test finds no "MSIE".
        _jsp_string14 = "=' + sDest\r\n\r\n\t\tmyhistwnd = parent.window.open(a_sCompleteDest, \"ReqWeb_Help\", \r\n\t\t\"height=480,width=640,screenx=20,screeny=20,left=430,top=20,status=yes,scrollbars=yes,toolbar=yes,\" +\r\n\t\t\"menubar=yes,location=yes,resizable=yes\", true);\r\n\t\tif (ie4final) {\r\n\t\t\twindow.event.returnValue = false;\r\n\t\t}\r\n\t\tif (!msie) {\r\n\t\t\tmyhistwnd.focus();\r\n\t\t}\r\n\t}\r\n// -->\r\n</script>\r\n".toCharArray();
        _jsp_string15 = "<script language=\"JavaScript\">\r\n".toCharArray();
        // Package-browser script: one global window handle is reused, so a second call focuses the
        // open popup instead of opening another.
        _jsp_string16 = "<!--\r\n\t// global var holding PkgBrowser's window\r\n\tvar g_oBrowserWindow = null\r\n\r\n\t// starts package browser to put tag in TagControl\r\n\tfunction ShowPkgBrowserFromCmd(TagControl, packageId) {\r\n\t\t// create the window if it's not already open\r\n\t\tif ((g_oBrowserWindow == null) || (g_oBrowserWindow.closed)) {\r\n\t\t\t// name window after the tag control (done twice to ensure display)\r\n\t\t\tg_oBrowserWindow = window.open(\"PkgBrowser.jsp?PkgID=\"+packageId+\"#CurrentItem\", TagControl.name, \"width=250,height=260,left=170,top=110,scrollbars\")\r\n\t\t}\r\n\t\telse\r\n\t\t\tg_oBrowserWindow.focus()\r\n\t}\r\n\r\n\tfunction ClosePkgPicker() {\r\n\t\tif (g_oBrowserWindow && g_oBrowserWindow.open)\r\n\t\t\tg_oBrowserWindow.close();\r\n\t}\r\n\r\n\t// update the opening window's form with new PackageID and PackageName\r\n\tfunction UpdateOpenerPkg(packageName, packageId) {\r\n\t\t// opening form should have named this window after the package name input\r\n\t\r\n\t\t// set the value of the opening page's tag control to the selected package\r\n\t\tvar tagControls = self.opener.document.forms[0].elements\t\r\n\t\t\r\n\t\ttagControls[self.name].value = packageName\r\n\t\ttagControls[\"PackageID\"].value = packageId\r\n\t\t\r\n\t\t// RATLC01020428 : Trigger onchange events if the opener was the requirement properties\r\n\t\ttry {\r\n\t\t\tif(window.opener.location.pathname.indexOf('ReqTabbedProp_Page.jsp') > 0) {\r\n\t\t\t\twindow.opener.performOnChangeEvent(tagControls[self.name]);\r\n\t\t\t\twindow.opener.performOnChangeEvent(tagControls[\"PackageID\"]);\r\n\t\t\t}\r\n\t\t} catch(e) {\r\n\t\t\t// RATLC01020428: Fail-safe.  If this pkg browser popup was not opened by ReqTabbedProp_Page.jsp, then ignore it.\r\n\t\t}\r\n\t}\r\n// -->".toCharArray();
        _jsp_string17 = "\r\n</script>".toCharArray();
        _jsp_string18 = "\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
        // Browser tests by navigator.appName and the parsed appVersion; setVisible in
        // _jsp_string29 picks its branch with them.
        _jsp_string19 = "<!--\r\n\t\t\tfunction isNetscape() {\r\n\t\t\t\treturn (navigator.appName == \"Netscape\")\r\n\t\t\t}\r\n\t\t\tfunction isNetscape4() {\r\n\t\t\t\treturn (isNetscape() && (parseInt(navigator.appVersion) == 4))\r\n\t\t\t}\r\n\t\t\tfunction isNetscape6() {\r\n\t\t\t\t// yes, netscape 6 gives navigator.appVersion == 5\r\n\t\t\t\treturn (isNetscape() && (parseInt(navigator.appVersion) == 5))\r\n\t\t\t}\r\n\t\t\tfunction isIE() {\r\n\t\t\t\treturn (navigator.appName == \"Microsoft Internet Explorer\")\r\n\t\t\t}\r\n\t\t\tfunction isDOM() {\r\n\t\t\t\treturn document.getElementById\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
        _jsp_string20 = "\r\n\t\t</script>\r\n".toCharArray();
        _jsp_string21 = "\t<script language=\"JavaScript\">\r\n\t".toCharArray();
    }

    // ---------------------------------------------------------------------
    // private static char[] _jsp_string22
    private static final char[] _jsp_string22;

    // private static char[] _jsp_string23
    private static final char[] _jsp_string23;

    // private static char[] _jsp_string24
    private static final char[] _jsp_string24;

    // private static char[] _jsp_string25
    private static final char[] _jsp_string25;

    // private static char[] _jsp_string26
    private static final char[] _jsp_string26;

    // private static char[] _jsp_string27
    private static final char[] _jsp_string27;

    // private static char[] _jsp_string28
    private static final char[] _jsp_string28;

    // private static char[] _jsp_string29
    private static final char[] _jsp_string29;

    // private static char[] _jsp_string30
    private static final char[] _jsp_string30;

    // private static char[] _jsp_string31
    private static final char[] _jsp_string31;

    static {
        // Declares the two DSN arrays and opens initializeJSVars; _jspService then writes one
        // array assignment per non-empty DSN before _jsp_string26 and _jsp_string28 continue the
        // function.
        _jsp_string22 = "<!--\t\t\t\r\n\t\tvar sSQLServDSNs = new Array();\r\n\t\tvar sOracleDSNs = new Array();\r\n\t\t\r\n\t\tfunction initializeJSVars(){ \r\n\t\t   \t".toCharArray();
        // Prefix of one SQL Server assignment; the index, then _jsp_string24, the DSN text and
        // _jsp_string25 complete it.
        _jsp_string23 = "\r\n\t\t\t\t\t\tsSQLServDSNs[".toCharArray();
        // Separates the array index from the opening quote of the DSN value; used for both arrays.
        _jsp_string24 = "] = \"".toCharArray();
        // Closes the quoted DSN value and the statement; shared by both DSN loops.
        _jsp_string25 = "\";\r\n\t\t\t".toCharArray();
        // Gap between the SQL Server assignments and the Oracle assignments inside
        // initializeJSVars.
        _jsp_string26 = "\r\n\t\t\t\r\n\t\t   \t".toCharArray();
        // Prefix of one Oracle assignment, completed by the same _jsp_string24 and _jsp_string25
        // as the other array.
        _jsp_string27 = "\r\n\t\t\t\t\t\tsOracleDSNs[".toCharArray();
        // Ends initializeJSVars with a showOrHideEPDataBaseInfo call on the element whose id is
        // printed next, so the extra database rows match the preselected type once the page loads.
        _jsp_string28 = "\r\n\t\t   \t\r\n\t\t   \t//alert(\"Trying to call show or hide on load\");\r\n\t\t   \tshowOrHideEPDataBaseInfo(eval(\"document.getElementById('".toCharArray();
        // Holds setVisible, addEPDBInfo and the start of addDSNsRow; addEPDBInfo only rebuilds the
        // DSN row when the EPDBDSNS row already has cells, and adds schema, user and password rows
        // only on first use.
        _jsp_string29 = "')\"));\r\n\t\t}\r\n\t\t\r\n\t\tfunction setVisible(oFormElem, bVisible) {\r\n\t\t\tif (isNetscape4())\r\n\t\t\t\teval(\"document.layers['\"+oFormElem+\"'].visibility = (bVisible ? 'show' : 'hide')\")\r\n\t\t\telse if (isNetscape6())\r\n\t\t\t\teval(\"document.getElementById('\"+oFormElem+\"').style.visibility = (bVisible ? 'visible' : 'hidden')\")\r\n\t\t\telse if (isIE())\r\n\t\t\t\teval(\"document.all.\"+oFormElem+\".style.visibility = (bVisible ? 'visible' : 'hidden')\")\r\n\t\t\telse\r\n\t\t\t\teval(\"document.all.\"+oFormElem+\".style.visibility = (bVisible ? 'visible' : 'hidden')\")\r\n\t\t}\r\n\t\t\r\n\t\tfunction addEPDBInfo(sDBType){\r\n  \t\t\ta_DSNRow = document.getElementById(\"EPDBDSNS\");\r\n  \t\t\tvar oDSNTDs = a_DSNRow.getElementsByTagName(\"TD\");\r\n  \t\t\t\r\n  \t\t\tif(oDSNTDs.length > 0){\r\n  \t\t\t\t//It seems like te Eneterprise database info exists, so just modify the DSNs list\r\n  \t\t\t\tif(sDBType > \"0\" && sDBType != \"DB2\"){\r\n  \t\t\t\t\t//remove the child nodes and add dsn\r\n  \t\t\t\t\ta_DBDSNsRow = document.getElementById(\"EPDBDSNS\");\r\n  \t\t\t\t\tremoveTDNodesForTR(a_DBDSNsRow);\r\n  \t\t\t\r\n  \t\t\t\t\taddDSNsRow(sDBType);\r\n  \t\t\t\t}\r\n  \t\t\t\telse{\r\n  \t\t\t\t\tremoveDSNsNDisplayDB2Info();\r\n  \t\t\t\t}\r\n  \t\t\t}\r\n  \t\t\telse{\r\n  \t\t\t\t//EP DB info does not exist, so add the rows\r\n  \t\t\t\tif(sDBType > \"0\" && sDBType != \"DB2\"){\r\n  \t\t\t\t\taddDSNsRow(sDBType);\r\n  \t\t\t\t}\r\n  \t\t\t\telse{\r\n  \t\t\t\t\taddDB2Info();\r\n  \t\t\t\t}\r\n  \t\t\t\taddDBSchemaRow();\r\n  \t\t\t\taddDBUserRow();\r\n\t\t\t\taddDBUserPWDRow();\r\n\t\t\t}\r\n  \t\t}\r\n  \t\t\r\n  \t\tfunction addDSNsRow(sDBType){\r\n  \t\t\ta_DSNRow = document.getElementById(\"EPDBDSNS\");\r\n\t\t   \t\r\n\t   \t   \ta_DSNRow.appendChild(createTD(\"30%\",\"20\", \"right\", \"top\"));\r\n\t\t   \t\r\n\t\t   \tvar a_DSNCol2 = createTD(\"30%\",\"20\", \"right\", \"top\");\r\n\t\t   \t\r\n\t\t   \tvar a_DSNCol2Font = document.createElement(\"font\");\r\n\t\t  \ta_DSNCol2Font.setAttribute(\"class\",\"Label\");\r\n\t\t   \ta_DSNCol2Font.appendChild(document.createTextNode(\"".toCharArray();
        // Continues addDSNsRow after the label text; the SELECT name printed next is used on the
        // document.all branch.
        _jsp_string30 = "\"));\r\n\t\t   \ta_DSNCol2.appendChild(a_DSNCol2Font);\r\n\t\t   \ta_DSNRow.appendChild(a_DSNCol2);\r\n\t   \t\r\n\t   \t\r\n\t   \t   \tvar a_DSNCol3 = createTD(\"40%\",\"20\", \"left\", \"top\");\r\n\t\t   \r\n\t\t   \tvar a_DSNCol3Select = null;\r\n\t\t  \tif (document.all) { \r\n\t\t        a_DSNCol3Select = document.createElement(\"SELECT\");\r\n\t\t        a_DSNCol3Select.name = \"".toCharArray();
        // Sits between the name and ID values of the SELECT on the document.all branch.
        _jsp_string31 = "\";\r\n\t\t  \t\ta_DSNCol3Select.ID = \"".toCharArray();
    }

    // ---------------------------------------------------------------------
    // private static char[] _jsp_string32
    private static final char[] _jsp_string32;

    // private static char[] _jsp_string33
    private static final char[] _jsp_string33;

    // private static char[] _jsp_string34
    private static final char[] _jsp_string34;

    // private static char[] _jsp_string35
    private static final char[] _jsp_string35;

    // private static char[] _jsp_string36
    private static final char[] _jsp_string36;

    // private static char[] _jsp_string37
    private static final char[] _jsp_string37;

    // private static char[] _jsp_string38
    private static final char[] _jsp_string38;

    // private static char[] _jsp_string39
    private static final char[] _jsp_string39;

    // private static char[] _jsp_string40
    private static final char[] _jsp_string40;

    // private static char[] _jsp_string41
    private static final char[] _jsp_string41;

    static {
        // Starts the getElementById branch, which sets NAME, ID and SIZE through setAttribute
        // instead of properties.
        _jsp_string32 = "\";\r\n\t\t  \t\ta_DSNCol3Select.SIZE = \"1\";\r\n      \t\t}\r\n\t\t    else if (document.getElementById) { \r\n\t\t        a_DSNCol3Select = document.createElement(\"SELECT\");\r\n\t\t        a_DSNCol3Select.setAttribute(\"NAME\", \"".toCharArray();
        // Sits between the NAME and ID values on the setAttribute branch.
        _jsp_string33 = "\");\r\n\t\t  \t\ta_DSNCol3Select.setAttribute(\"ID\", \"".toCharArray();
        // Fills the SELECT from sSQLServDSNs or sOracleDSNs by the chosen type, then defines
        // addDB2Info, which replaces the list with a text input.
        _jsp_string34 = "\");\r\n\t\t  \t\ta_DSNCol3Select.setAttribute(\"SIZE\",\"1\");\r\n\t\t    }\r\n\t\t    \r\n\t\t   \ta_DSNCol3.appendChild(a_DSNCol3Select);\r\n\t\t   \ta_DSNRow.appendChild(a_DSNCol3);\r\n\t\t   \t\r\n\t\t   \tif (sDBType > \"0\" && sDBType == \"SQL Server\") {\r\n\t\t\t   \taddRow(sSQLServDSNs, a_DSNCol3Select);\r\n\t\t\t}\r\n\t\t\t\r\n\t\t\tif (sDBType > \"0\" && sDBType == \"Oracle\") {\r\n\t\t\t   \taddRow(sOracleDSNs, a_DSNCol3Select);\r\n\t\t\t}\r\n  \t\t}\r\n  \t\t\r\n  \t\tfunction addDB2Info(){\r\n  \t\t    a_DSNRow = document.getElementById(\"EPDBDSNS\");\r\n  \t\t    \r\n  \t\t    a_DSNRow.appendChild(createTD(\"30%\",\"20\", \"right\", \"top\"));\r\n\t\t\t   \t\r\n\t\t   \tvar a_DB2AliasCol2 = createTD(\"30%\",\"20\", \"right\", \"top\");\r\n\t\t   \t\r\n\t\t   \tvar a_DB2AliasCol2Font = document.createElement(\"font\");\r\n\t\t  \ta_DB2AliasCol2Font.setAttribute(\"class\",\"Label\");\r\n\t\t   \ta_DB2AliasCol2Font.appendChild(document.createTextNode(\"".toCharArray();
        // Continues the alias row after its label; the text input's name and id are printed next.
        _jsp_string35 = "\"));\r\n\t\t   \ta_DB2AliasCol2.appendChild(a_DB2AliasCol2Font);\r\n\t\t   \ta_DSNRow.appendChild(a_DB2AliasCol2);\r\n\t\t   \t\r\n\t\t   \tvar a_DB2AliasCol3 = createTD(\"40%\",\"20\", \"left\", \"top\");\r\n\t\t   \tvar a_DB2AliasCol3Input = createTextInput(\"".toCharArray();
        // Separator between the two quoted name and id arguments of createTextInput, reused for
        // every text input row.
        _jsp_string36 = "\",\"".toCharArray();
        // Finishes the alias input, defines the function that swaps DSNs for the alias row, and
        // starts addDBSchemaRow up to its label text.
        _jsp_string37 = "\",\"15\",\"256\",\"\");\r\n\t\t  \ta_DB2AliasCol3.appendChild(a_DB2AliasCol3Input);\r\n\t\t   \t\r\n\t\t   \ta_DSNRow.appendChild(a_DB2AliasCol3);\r\n\t\t   \t\r\n\t\t}\r\n\t\t\r\n\t\tfunction removeDSNsNDisplayDB2Info(){\r\n\t\t\t//Remove the DSN's\r\n  \t\t\ta_DBDSNsRow = document.getElementById(\"EPDBDSNS\");\r\n  \t\t\tremoveTDNodesForTR(a_DBDSNsRow);\r\n  \t\t\t\r\n  \t\t\taddDB2Info();\r\n\t\t}\r\n\t\t\r\n\t\t\r\n\t\tfunction addDBSchemaRow(){\r\n  \t\t\ta_DBSchemaRow = document.getElementById(\"EPDBSchema\");\r\n\t\t   \t\r\n\t\t   \tvar a_DBSchemaCol1 = createTD(\"30%\",\"20\", \"right\", \"top\");\r\n\t\t   \ta_DBSchemaRow.appendChild(a_DBSchemaCol1);\r\n\t\t   \t\r\n\t\t   \tvar a_DBSchemaCol2 = createTD(\"30%\",\"20\", \"right\", \"top\");\r\n\t\t   \tvar a_DBSchemaCol2Font = document.createElement(\"font\");\r\n\t\t  \ta_DBSchemaCol2Font.setAttribute(\"class\",\"Label\");\r\n\t\t   \ta_DBSchemaCol2Font.appendChild(document.createTextNode(\"".toCharArray();
        // Continues the schema row after its label, up to the input's name and id.
        _jsp_string38 = "\"));\r\n\t\t   \ta_DBSchemaCol2.appendChild(a_DBSchemaCol2Font);\r\n\t\t   \ta_DBSchemaRow.appendChild(a_DBSchemaCol2);\r\n\t\t   \t\r\n\t\t   \t\r\n\t\t   \tvar a_DBSchemaCol3 = createTD(\"40%\",\"20\", \"left\", \"top\");\r\n\t\t   \tvar a_DBSchemaCol3Input = createTextInput(\"".toCharArray();
        // Finishes the schema input and starts addDBUserRow up to its label text.
        _jsp_string39 = "\",\"15\",\"256\",\"\");\r\n\t\t  \ta_DBSchemaCol3.appendChild(a_DBSchemaCol3Input);\r\n\t\t   \ta_DBSchemaRow.appendChild(a_DBSchemaCol3);\r\n  \t\t}\r\n  \t\t\r\n\t\tfunction addDBUserRow(){\r\n  \t\t\ta_DBUserRow = document.getElementById(\"EPDBUser\");\r\n\t\t   \t\r\n\t\t   \tvar a_DBUserCol1 = createTD(\"30%\",\"20\", \"right\", \"top\");\r\n\t\t   \ta_DBUserRow.appendChild(a_DBUserCol1);\r\n\t\t   \t\r\n\t\t   \tvar a_DBUserCol2 = createTD(\"30%\",\"20\", \"right\", \"top\");\r\n\t\t   \tvar a_DBUserCol2Font = document.createElement(\"font\");\r\n\t\t  \ta_DBUserCol2Font.setAttribute(\"class\",\"Label\");\r\n\t\t   \ta_DBUserCol2Font.appendChild(document.createTextNode(\"".toCharArray();
        // Continues the user row after its label, up to the input's name and id.
        _jsp_string40 = "\"));\r\n\t\t   \ta_DBUserCol2.appendChild(a_DBUserCol2Font);\r\n\t\t   \ta_DBUserRow.appendChild(a_DBUserCol2);\r\n\t\t   \t\r\n\t\t   \t\r\n\t\t   \tvar a_DBUserCol3 = createTD(\"40%\",\"20\", \"left\", \"top\");\r\n\t\t   \tvar a_DBUserCol3Input = createTextInput(\"".toCharArray();
        // Finishes the user input and starts addDBUserPWDRow up to its label text.
        _jsp_string41 = "\",\"15\",\"256\",\"\");\r\n\t\t  \ta_DBUserCol3.appendChild(a_DBUserCol3Input);\r\n\t\t   \ta_DBUserRow.appendChild(a_DBUserCol3);\r\n  \t\t}\r\n  \t\t\r\n  \t\tfunction addDBUserPWDRow(){\r\n  \t\t\ta_DBUserPWDRow = document.getElementById(\"EPDBUserPWD\");\r\n\t\t   \t\r\n\t\t   \tvar a_DBUserPWDCol1 = createTD(\"30%\",\"20\", \"right\", \"top\");\r\n\t\t   \ta_DBUserPWDRow.appendChild(a_DBUserPWDCol1);\r\n\t\t   \t\r\n\t\t   \tvar a_DBUserPWDCol2 = createTD(\"30%\",\"20\", \"right\", \"top\");\r\n\t\t   \tvar a_DBUserPWDCol2Font = document.createElement(\"font\");\r\n\t\t  \ta_DBUserPWDCol2Font.setAttribute(\"class\",\"Label\");\r\n\t\t   \ta_DBUserPWDCol2Font.appendChild(document.createTextNode(\"".toCharArray();
    }

    // ---------------------------------------------------------------------
    // private static char[] _jsp_string42
    private static final char[] _jsp_string42;

    // private static char[] _jsp_string43
    private static final char[] _jsp_string43;

    // private static char[] _jsp_string44
    private static final char[] _jsp_string44;

    // private static char[] _jsp_string45
    private static final char[] _jsp_string45;

    // private static char[] _jsp_string46
    private static final char[] _jsp_string46;

    // private static char[] _jsp_string47
    private static final char[] _jsp_string47;

    // private static char[] _jsp_string48
    private static final char[] _jsp_string48;

    // private static char[] _jsp_string49
    private static final char[] _jsp_string49;

    // private static char[] _jsp_string50
    private static final char[] _jsp_string50;

    // private static char[] _jsp_string51
    private static final char[] _jsp_string51;

    static {
        // Continues the password row after its label, up to the input's name and id.
        _jsp_string42 = "\"));\r\n\t\t   \ta_DBUserPWDCol2.appendChild(a_DBUserPWDCol2Font);\r\n\t\t   \ta_DBUserPWDRow.appendChild(a_DBUserPWDCol2);\r\n\t\t   \t\r\n\t\t   \t\r\n\t\t   \tvar a_DBUserPWDCol3 = createTD(\"40%\",\"20\", \"left\", \"top\");\r\n\t\t   \tvar a_DBUserPWDCol3Input = createTextInput(\"".toCharArray();
        // Passes "Password" as the last createTextInput argument where the other rows pass an
        // empty string, then opens validateForm, which tests the form field named next.
        _jsp_string43 = "\",\"15\",\"256\",\"Password\");\r\n\t\t  \ta_DBUserPWDCol3.appendChild(a_DBUserPWDCol3Input);\r\n\t\t   \ta_DBUserPWDRow.appendChild(a_DBUserPWDCol3);\r\n  \t\t}\r\n  \t\t\r\n  \t\tfunction validateForm(form){\r\n  \t\t\tif(isNotEmpty(form.".toCharArray();
        // Separates the field name from the quoted message passed to isNotEmpty.
        _jsp_string44 = ",\"".toCharArray();
        // validateForm returns true only when isNotEmpty does; this closes the whole DSN script
        // block.
        _jsp_string45 = "\")){\r\n  \t\t\t\treturn true;\r\n  \t\t\t}\r\n  \t\t\t\r\n  \t\t\treturn false;\r\n  \t\t}\r\n// -->\r\n</script>".toCharArray();
        // Closes the head after loading ProjCreate_JS.js; the body onload runs initializeJSVars,
        // so the DSN arrays fill only after the page has loaded.
        _jsp_string46 = "\r\n\t<script src=\"ProjCreate_JS.js\" type=\"text/javascript\"></script>\r\n\t<style type=\"text/css\" rel=\"stylesheet\">\r\n\t\t.TermsOfUse a{font-size: 7pt; color: white; background-color: transparent; text-decoration: none;} a:active {color:white; background-color: transparent; } a:hover { background-color: transparent; }\r\n\t</style>\r\n</head>\r\n\t<body leftmargin=\"0\" rightmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\" onload=\"initializeJSVars();\">\r\n\t\t<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"left\" height=\"100%\">\r\n\t\t\t<tr background=\"images/bg1.gif\" height=\"36\">\r\n\t\t\t\t<td background=\"images/bg1.gif\"width=\"219\" height=\"36\">".toCharArray();
        // Closes the logo cell and opens the second header row's image cell.
        _jsp_string47 = "</td>\r\n\t\t\t\t<td background=\"images/bg1.gif\"height=\"36\">&nbsp;</td>\r\n\t\t\t\t<td background=\"images/bg1.gif\"height=\"36\">&nbsp;</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr background=\"images/bg2.gif\" height=\"41\">\r\n\t\t\t\t<td width=\"219\" height=\"41\">".toCharArray();
        // Ends at an open href; the home link target printed next comes from a resource string.
        _jsp_string48 = "</td>\r\n\t\t\t\t<td background=\"images/bg2.gif\" width=\"90%\" align=\"right\" valign=\"top\" height=\"41\"><a href=\"".toCharArray();
        // Home link opens in the window named "ratl_win"; the image name printed next is the
        // target of the mouseover swap.
        _jsp_string49 = "\" target=\"ratl_win\" onMouseover=\"document.".toCharArray();
        // Joins an image name to the path of the replacement image; used for both mouseover and
        // mouseout on both links.
        _jsp_string50 = ".src='images/".toCharArray();
        // Closes the mouseover handler and starts mouseout, which restores the plain image.
        _jsp_string51 = "'\" onMouseout=\"document.".toCharArray();
    }

    // ---------------------------------------------------------------------
    // private static char[] _jsp_string52
    private static final char[] _jsp_string52;

    // private static char[] _jsp_string53
    private static final char[] _jsp_string53;

    // private static char[] _jsp_string54
    private static final char[] _jsp_string54;

    // private static char[] _jsp_string55
    private static final char[] _jsp_string55;

    // private static char[] _jsp_string56
    private static final char[] _jsp_string56;

    // private static char[] _jsp_string57
    private static final char[] _jsp_string57;

    // private static char[] _jsp_string58
    private static final char[] _jsp_string58;

    // private static char[] _jsp_string59
    private static final char[] _jsp_string59;

    // private static char[] _jsp_string60
    private static final char[] _jsp_string60;

    // private static char[] _jsp_string61
    private static final char[] _jsp_string61;

    static {
        // Closes the mouseout handler and the anchor's opening tag.
        _jsp_string52 = "'\">".toCharArray();
        // Ends the home link and opens the help link, which calls OpenHelpWindow with
        // 'Login_Help'.
        _jsp_string53 = "</a><a href=\"JavaScript:OpenHelpWindow('Login_Help')\" onMouseover=\"document.".toCharArray();
        // Opens the form "ProjCreate", which posts to ProjCreate_Ctl.jsp with target _top, and its
        // inner table.
        _jsp_string54 = "</a></td>\r\n\t\t\t\t<td background=\"images/bg2.gif\"height=\"41\">&nbsp;</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td colspan=\"2\">\r\n\t\t\t\t\t\r\n\t\t\t\t\t<form name=\"ProjCreate\" id=\"ProjCreate\" method=\"post\" action=\"ProjCreate_Ctl.jsp\" target=\"_top\">\r\n\t\t\t\t\t\t<table background=\"images/rational.gif\" style=\"background-repeat:no-repeat\" width=\"80%\" border=\"0\" cellspacing=\"6\" cellpadding=\"0\" height=\"340\">\r\n\t\t\t\t\t\t\t".toCharArray();
        _jsp_string55 = "<!-- New Project Info -->".toCharArray();
        // Heading row; the text printed after this is the same resource string used in the page
        // title.
        _jsp_string56 = "\r\n\t\t\t\t\t\t\t<tr height=\"10%\">\r\n\t\t\t\t\t\t\t\t<td align=\"right\" width=\"30%\" height=\"20\"></td>\r\n\t\t\t\t\t\t\t\t<td align=\"center\" valign=\"top\" colspan=\"2\">\r\n\t\t\t\t\t\t\t\t\t<font class=\"SectionHeading\">\r\n\t\t\t\t\t\t\t\t\t\t".toCharArray();
        // Opens the project name row up to its label.
        _jsp_string57 = "\r\n\t\t\t\t\t\t\t\t\t</font>\r\n\t\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t<tr height=\"20\">\r\n\t\t\t\t\t\t\t\t<td align=\"right\" width=\"30%\" height=\"20\"></td>\r\n\t\t\t\t\t\t\t\t<td align=\"right\" width=\"30%\" height=\"20\">\r\n\t\t\t\t\t\t\t\t\t<font class=\"Label\">\r\n\t\t\t\t\t\t\t\t\t\t".toCharArray();
        // Moves from the project name label to its input cell.
        _jsp_string58 = "\r\n\t\t\t\t\t\t\t\t\t</font>\r\n\t\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t\t<td width=\"40%\" height=\"20\">\r\n\t\t\t\t\t\t\t\t\t".toCharArray();
        // Closes the name row and opens the description row's label cell.
        _jsp_string59 = "\r\n\t\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t<tr height=\"20\">\r\n\t\t\t\t\t\t\t\t<td align=\"right\" width=\"30%\" height=\"20\"></td>\r\n\t\t\t\t\t\t\t\t<td align=\"right\" width=\"30%\" height=\"20\"><font class=\"label\">".toCharArray();
        // Moves from the description label to its text area cell.
        _jsp_string60 = "</font></td>\r\n\t\t\t\t\t\t\t\t<td width=\"40%\" height=\"20\">".toCharArray();
        // Closes the description row.
        _jsp_string61 = "</td>\r\n\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t".toCharArray();
    }

    // ---------------------------------------------------------------------
    // private static char[] _jsp_string62
    private static final char[] _jsp_string62;

    // private static char[] _jsp_string63
    private static final char[] _jsp_string63;

    // private static char[] _jsp_string64
    private static final char[] _jsp_string64;

    // private static char[] _jsp_string65
    private static final char[] _jsp_string65;

    // private static char[] _jsp_string66
    private static final char[] _jsp_string66;

    // private static char[] _jsp_string67
    private static final char[] _jsp_string67;

    // private static char[] _jsp_string68
    private static final char[] _jsp_string68;

    // private static char[] _jsp_string69
    private static final char[] _jsp_string69;

    // private static char[] _jsp_string70
    private static final char[] _jsp_string70;

    // private static char[] _jsp_string71
    private static final char[] _jsp_string71;

    static {
        _jsp_string62 = "<!-- Project directory -->".toCharArray();
        // Opens a labelled row up to the label; reused for the directory, database type and
        // template rows.
        _jsp_string63 = "\r\n\t\t\t\t\t\t\t<tr height=\"20\">\r\n\t\t\t\t\t\t\t\t<td align=\"right\" width=\"30%\" height=\"20\"></td>\r\n\t\t\t\t\t\t\t\t<td align=\"right\" width=\"30%\" height=\"20\"><font class=\"label\">".toCharArray();
        // Opens the directory text input, written directly here instead of through BeanHTMLUtils;
        // its name follows.
        _jsp_string64 = "</font></td>\r\n\t\t\t\t\t\t\t\t<td width=\"40%\" height=\"20\"><input TYPE=\"text\" NAME=\"".toCharArray();
        // Sits between the input's NAME and ID values.
        _jsp_string65 = "\"  ID=\"".toCharArray();
        // Opens the VALUE attribute; the value printed next is HTML-encoded because it sits inside
        // double quotes.
        _jsp_string66 = "\"  VALUE=\"".toCharArray();
        // Closes the directory input at a width of 50 and the row.
        _jsp_string67 = "\"  SIZE=\"50\" /></td>\r\n\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t".toCharArray();
        _jsp_string68 = "<!-- Choose Database -->".toCharArray();
        // Closes a label cell and opens a SELECT; shared by the database type and template lists.
        _jsp_string69 = "</font></td>\r\n\t\t\t\t\t\t\t\t<td width=\"40%\" height=\"20\">\r\n\t\t\t\t\t\t\t\t\t<SELECT NAME=\"".toCharArray();
        // Sits between a SELECT's NAME and ID values; shared by both lists.
        _jsp_string70 = "\" ID=\"".toCharArray();
        // The database type SELECT calls showOrHideEPDataBaseInfo on change; its OPTION lines
        // follow.
        _jsp_string71 = "\" SIZE=\"1\" onchange=\"showOrHideEPDataBaseInfo(this);\">\r\n\t\t\t\t\t\t\t\t\t\t".toCharArray();
    }

    // ---------------------------------------------------------------------
    // private static char[] _jsp_string72
    private static final char[] _jsp_string72;

    // private static char[] _jsp_string73
    private static final char[] _jsp_string73;

    // private static char[] _jsp_string74
    private static final char[] _jsp_string74;

    // private static char[] _jsp_string75
    private static final char[] _jsp_string75;

    // private static char[] _jsp_string76
    private static final char[] _jsp_string76;

    // private static char[] _jsp_string77
    private static final char[] _jsp_string77;

    // private static char[] _jsp_string78
    private static final char[] _jsp_string78;

    // private static char[] _jsp_string79
    private static final char[] _jsp_string79;

    // private static char[] _jsp_string80
    private static final char[] _jsp_string80;

    // private static char[] _jsp_string81
    private static final char[] _jsp_string81;

    static {
        // Closes the database type SELECT and leaves four empty rows with ids EPDBDSNS,
        // EPDBSchema, EPDBUser and EPDBUserPWD, which the script functions fill with cells.
        _jsp_string72 = "\r\n\t\t\t\t\t\t\t\t\t</SELECT>\r\n\t\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t \r\n\t\t\t\t\t\t\t<tr id=\"EPDBDSNS\"/>\r\n\t\t\t\t\t\t\t<tr id=\"EPDBSchema\"/>\r\n\t\t\t\t\t\t\t<tr id=\"EPDBUser\"/>\r\n\t\t\t\t\t\t\t<tr id=\"EPDBUserPWD\"/>\r\n\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t".toCharArray();
        _jsp_string73 = "<!-- Choose Template -->".toCharArray();
        // Template SELECT opening with no onchange handler, unlike the database type list.
        _jsp_string74 = "\" SIZE=\"1\" >\r\n\t\t\t\t\t\t\t\t\t".toCharArray();
        // Closes the template SELECT and its row.
        _jsp_string75 = "\r\n\t\t\t\t\t\t\t\t\t</SELECT>\r\n\t\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t".toCharArray();
        _jsp_string76 = "<!-- Upper Submit/Reset Buttons -->".toCharArray();
        // Opens the button row, whose first two cells are empty.
        _jsp_string77 = "\r\n\t\t\t\t\t\t\t<tr height=\"20\">\r\n\t\t\t\t\t\t\t\t<td align=\"right\" width=\"30%\" height=\"20\"></td>\r\n\t\t\t\t\t\t\t\t<td align=\"right\" width=\"30%\" height=\"20\"></td>\r\n\t\t\t\t\t\t\t\t<td width=\"40%\" height=\"20\">\r\n\t\t\t\t\t\t\t\t\t".toCharArray();
        // Whitespace written between consecutive buttons.
        _jsp_string78 = "\r\n\t\t\t\t\t\t\t\t\t".toCharArray();
        // Ends the form and opens the footer row up to its first image cell.
        _jsp_string79 = "\r\n\t\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t<td colspan=\"3\" align=\"right\"><br></td>\r\n\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t</table>\r\n\t\t\t\t\t\t</form>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td></td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t<tr height=\"37\" valign=\"bottom\">\r\n\t\t\t\t\t<td colspan=\"3\" height=\"37\">\r\n\t\t\t\t\t\t<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\r\n\t\t\t\t\t\t\t<tr background=\"images/bg3.gif\" height=\"37\">\r\n\t\t\t\t\t\t\t\t<td background=\"images/bg3.gif\" width=\"74\" height=\"37\" valign=\"top\">".toCharArray();
        // Opens the white footer text cell.
        _jsp_string80 = "</td>\r\n\t\t\t\t\t\t\t\t<td background=\"images/bg3.gif\" align=\"right\" valign=\"middle\" height=\"37\">\r\n\t\t\t\t\t\t\t\t\t<font size=\"1\" color=\"white\" face=\"Helvetica, Geneva, Arial, SunSans-Regular, sans-serif\">\r\n\t\t\t\t\t\t\t\t\t".toCharArray();
        // Line break between the two footer text lines.
        _jsp_string81 = "&nbsp;&nbsp;&nbsp;&nbsp;<br>\r\n\t\t\t\t\t\t\t\t\t".toCharArray();
    }

    // ---------------------------------------------------------------------
    // private static char[] _jsp_string82
    private static final char[] _jsp_string82;

    // private static char[] _jsp_string83
    private static final char[] _jsp_string83;

    static {
        // Closes the footer and the outer layout table.
        _jsp_string82 = "&nbsp;&nbsp;&nbsp;&nbsp;</font></td>\r\n\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t</table>\r\n\t\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t</table>\r\n\t\t".toCharArray();
        // Closes body and html; written after the last trace output.
        _jsp_string83 = "\r\n\t</body>\r\n</html>\r\n".toCharArray();
    }

    // ---------------------------------------------------------------------
    // private static ProtectedFunctionMapper _jspx_fnmap
    private static ProtectedFunctionMapper _jspx_fnmap;

    static {
        // No function mapper is used; the field stays null.
        _jspx_fnmap = null;
    }

    // Reads a request parameter through the session's ServGetParams.
    private static String getParameter(PageContext pageContext, String name) {
        // Fetches the session's ServGetParams under "s_svGetParams"; if that attribute is missing
        // the call below throws NullPointerException, so this works only after _jspService has
        // stored it.
        ServGetParams svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
        return svGetParams.getParameter(pageContext, name);
    }

    // Encodes text for output inside HTML content or a quoted attribute value.
    private static String encodeHtml(String s) {
        // Null in, null out; out.print later writes a null String as "null".
        if (s == null) {
            return null;
        }
        // Replaced characters make the output longer than the input, so this starting capacity may
        // grow; for example "a&b" becomes "a&amp;b", 7 characters from 3.
        StringBuffer sb = new StringBuffer(s.length());
        // Escapes the five markup-significant characters one at a time; for example O'Hara <x>
        // becomes O&#39;Hara &lt;x&gt;, and other characters are copied unchanged.
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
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

    // Reads all values of a request parameter through the session's ServGetParams.
    private static String[] getParameterValues(PageContext pageContext, String name) {
        // Same session lookup as getParameter, and the same need for "s_svGetParams" to be set
        // first.
        ServGetParams svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
        return svGetParams.getParameterValues(pageContext, name);
    }

    // ---------------------------------------------------------------------
    // public void _jspService(HttpServletRequest request, HttpServletResponse response)
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
    {

        /*         ---- begin code generation ---- */

        JspFactory factory         = null;
        // These locals start null so the catch and finally blocks can test them when setup itself
        // fails.
        PageContext pageContext    = null;
        HttpSession session        = null;
        ServletContext application = null;
        JspWriter out              = null;

        try {
            factory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // Arguments: no error page URL, a session is required, an 8192-character buffer and
            // autoflush on, so output past that size is sent before the page finishes.
            pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
            application = pageContext.getServletContext();
            // The returned config is not kept.
            pageContext.getServletConfig();
            session     = pageContext.getSession();
            out         = pageContext.getOut();

    out.write(_jsp_string1);
    // Replaces the earlier content type to add UTF-8, and request decoding is set before any
    // parameter is read; set later, it would not apply to parameters.
    response.setContentType("text/html;charset=UTF-8");
    request.setCharacterEncoding("UTF-8");

	String sUserAgent = request.getHeader("USER-AGENT");
	// A missing User-Agent header counts as not matching "MSIE", so such requests get NO-STORE.
	if (sUserAgent != null && sUserAgent.indexOf("MSIE") != -1) {
		response.setHeader("CACHE-CONTROL", "NO-CACHE");
	} else {
		response.setHeader("CACHE-CONTROL", "NO-STORE");
	}

    // Blank lines only; each write places one more line break ahead of the html tag.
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
    out.write(_jsp_string2);
    out.write(_jsp_string1);

	// instantiate the BeanApplication; one per application
	BeanApplication bnApplication;
    // Check and create under one lock on the servlet context, so two first requests can't each
    // store their own BeanApplication; other pages sharing "g_bnApplication" get the same
    // guarantee only if they lock the same object.
    synchronized (application) {
		if ( (bnApplication = (BeanApplication) application.getAttribute("g_bnApplication")) == null) {
			application.setAttribute("g_bnApplication", bnApplication = new BeanApplication());
		}
	}

    out.write(_jsp_string1);

	// instantiate the BeanResource; one per application
	BeanResource bnResource;
	// Same lock and pattern as above for the single BeanResource under "g_bnResource".
	synchronized (application) {
		if ( (bnResource = (BeanResource) application.getAttribute("g_bnResource")) == null) {
			application.setAttribute("g_bnResource", bnResource = new BeanResource());
		}
	}

    out.write(_jsp_string1);

	// instantiate the BeanTrace; one per request
	BeanTrace bnTrace;
	// Page scope lives for one request, so this normally creates a new BeanTrace each time.
	synchronized (pageContext) {
		if ( (bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace")) == null) {
			pageContext.setAttribute("p_bnTrace", bnTrace = new BeanTrace());
		}
	}

    out.write(_jsp_string1);

	// instantiate the BeanHTMLUtils; one per session
	BeanHTMLUtils bnHTMLUtils;
	// One BeanHTMLUtils per session; locking on the session keeps two parallel requests of one
	// user from creating two.
	synchronized (session) {
		if ( (bnHTMLUtils = (BeanHTMLUtils) session.getAttribute("s_bnHTMLUtils")) == null) {
			session.setAttribute("s_bnHTMLUtils", bnHTMLUtils = new BeanHTMLUtils());
		}
	}

    out.write(_jsp_string1);

	// instantiate the ServRedir; one per request
	ServRedir svRedir;
	// Page-scoped like BeanTrace, so each request normally gets its own ServRedir.
	synchronized (pageContext) {
		if ( (svRedir = (ServRedir) pageContext.getAttribute("p_svRedir")) == null) {
			pageContext.setAttribute("p_svRedir", svRedir = new ServRedir());
		}
	}

    out.write(_jsp_string1);

	// instantiate the ServRefresh; one per session
	ServRefresh svRefresh;
	// Session-scoped; kept across requests and rebound to each request's page context further
	// down.
	synchronized (session) {
		if ( (svRefresh = (ServRefresh) session.getAttribute("s_svRefresh")) == null) {
			session.setAttribute("s_svRefresh", svRefresh = new ServRefresh());
		}
	}

    out.write(_jsp_string1);

	// instantiate the ServSession; one per session
	ServSession svSession;
	// Session-scoped; resetUserSession is called on it after a full render.
	synchronized (session) {
		if ( (svSession = (ServSession) session.getAttribute("s_svSession")) == null) {
			session.setAttribute("s_svSession", svSession = new ServSession());
		}
	}

    out.write(_jsp_string1);

	// instantiate the ServGetParams; one per session
	ServGetParams svGetParams;
	// Stored before getParameter runs below, since getParameter reads it back from session scope.
	synchronized (session) {
		if ( (svGetParams = (ServGetParams) session.getAttribute("s_svGetParams")) == null) {
			session.setAttribute("s_svGetParams", svGetParams = new ServGetParams());
		}
	}

    out.write(_jsp_string1);

	// instantiate the ServTabbedReqProps; one per request
	ServTabbedReqProps svTabbedReqProps;
	// Stored in page scope despite its "s_" key, so it lasts only for this request.
	synchronized (pageContext) {
		if ( (svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps")) == null) {
			pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps = new ServTabbedReqProps());
		}
	}

    out.write(_jsp_string1);

	// instantiate the ServLocation; one per request
	ServLocation svLocation;
	// Page-scoped ServLocation for this request.
	synchronized (pageContext) {
		if ( (svLocation = (ServLocation) pageContext.getAttribute("p_svLocation")) == null) {
			pageContext.setAttribute("p_svLocation", svLocation = new ServLocation());
		}
	}

    out.write(_jsp_string1);

	// instantiate the BeanMainFrame; one per session
	BeanMainFrame bnMainFrame;
	// Session-scoped; which branch runs further down depends on whether it is already initialized.
	synchronized (session) {
		if ( (bnMainFrame = (BeanMainFrame) session.getAttribute("s_bnMainFrame")) == null) {
			session.setAttribute("s_bnMainFrame", bnMainFrame = new BeanMainFrame());
		}
	}

    // More blank lines between setup steps.
    out.write(_jsp_string2);
    out.write(_jsp_string1);
    out.write(_jsp_string3);
    out.write(_jsp_string1);
    out.write(_jsp_string1);
    out.write(_jsp_string1);
    out.write(_jsp_string1);
    out.write(_jsp_string1);
    out.write(_jsp_string1);
    out.write(_jsp_string1);
    out.write(_jsp_string4);
    out.write(_jsp_string1);
    out.write(_jsp_string2);
    out.write(_jsp_string1);
    out.write(_jsp_string1);
    out.write(_jsp_string1);

	// instantiate the BeanHelp; one per application
	BeanHelp bnHelp;
	// One BeanHelp for the whole application, under the servlet context lock like the other global
	// beans.
	synchronized (application) {
		if ( (bnHelp = (BeanHelp) application.getAttribute("g_bnHelp")) == null) {
			application.setAttribute("g_bnHelp", bnHelp = new BeanHelp());
		}
	}

    out.write(_jsp_string1);

	// make sure the BeanHelp is initialized with the resource object
	// (take this step since we aren't sure which order pages will be request in)
	//
	// note that we do this repeatedly until initialized, since we aren't sure if 
	//  BeanResource is initialized already (it should be initialized soon)
	if (!bnHelp.getInitialized())
		bnHelp.initialize(bnResource);

	// trace if BeanHelp is not properly initialized
	if (!bnHelp.getInitialized())
		bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");

	// reset the servlet context and trace flag each time
	bnHelp.setServletContext(application);
	// This copies bnTrace's flag before the "log" setting below is applied to bnTrace, so BeanHelp
	// does not get that setting on this request.
	bnHelp.setShowTraces(bnTrace.getShowTraces());

    // Blank lines before the common-object setup.
    out.write(_jsp_string2);
    out.write(_jsp_string1);

	// Set the common objects
	bnHTMLUtils.setServletContext(application);
	// The session is per user while BeanHTMLUtils is per session, so this only rebinds to the same
	// session on each request.
	bnHTMLUtils.setSession(session);
	
	// set the common objects onto BeanTrace and BeanMainFrame
	bnTrace.setServletContext(application);
	// BeanTrace is new each request, so it needs context and session set each time before any
	// trace call.
	bnTrace.setSession(session);
	bnMainFrame.setServletContext(application);
	// BeanMainFrame is bound before its initialize or processContentFrame call further down.
	bnMainFrame.setSession(session);
	
	// Check to see if the log parameter is defined. If so then we
	// need to enable trace. WARNING: Once and only once this is set
	// to true on a page, we'll never be able to turn it back off.
	String sLog = (String) session.getAttribute("log");
	// Once a non-null value is stored, every later request in the session reuses it; while none is
	// stored the parameter is read again, since storing null does not keep any value.
	if (sLog == null)
	{
		// Runs before svGetParams.initialize further down, so the first request in a session reads
		// through a ServGetParams that has not yet been initialized.
		sLog = getParameter(pageContext, "log");
		session.setAttribute("log", sLog);
	}
	// With no stored value and no parameter, the trace flag keeps whatever the new BeanTrace
	// started with.
	if (sLog != null)
	{
		try
		{
			// "2" turns traces on, "0" or "-1" turns them off, and a non-number such as "abc"
			// throws NumberFormatException, which is swallowed and leaves the flag unchanged.
			bnTrace.setShowTraces((0 < Integer.parseInt(sLog)));
		} catch (Exception e) {
		}
	}
	
	// pass the traces flag onto the common objects
	bnApplication.setShowTraces(bnTrace.getShowTraces());
	// Every shared helper takes this request's flag, so a session-scoped or application-scoped
	// object follows whichever request set it last.
	bnResource.setShowTraces(bnTrace.getShowTraces());
	svLocation.setShowTraces(bnTrace.getShowTraces());
	svRedir.setShowTraces(bnTrace.getShowTraces());
	bnHTMLUtils.setShowTraces(bnTrace.getShowTraces());
	svRefresh.setShowTraces(bnTrace.getShowTraces());
	svSession.setShowTraces(bnTrace.getShowTraces());
	svGetParams.setShowTraces(bnTrace.getShowTraces());
	svTabbedReqProps.setShowTraces(bnTrace.getShowTraces());
	bnMainFrame.setShowTraces(bnTrace.getShowTraces());

	// initialize the ServRedir; one per request
	if (svRedir.getInitialized() == false)
	{
  		// Initalize redir servlet
  		bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
  		// Either branch binds svRedir to this request's page context, which it needs before any
  		// showError or trace call below.
  		svRedir.initialize(pageContext);
	}
	else
	{
		svRedir.setPageContext(pageContext);
  		bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
	}
	
	// output traces from initialization
	out.print(bnTrace.outputTraces());
	// Trace text is printed straight into the response, ahead of the html tag written much later.
	out.print(svRedir.outputTraces());

	// initialize the BeanApplication; one per application
	if (bnApplication.getInitialized() == false)
	{
		// Happens only until BeanApplication reports itself initialized; it is shared, so one
		// successful request covers the whole application.
		bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

		// Get the real path to the web application root
		String sConfigFile = application.getRealPath("/");
		
		// Append the path to config.txt
		if (sConfigFile.endsWith(File.separator) == false) sConfigFile += File.separator;
		// Example: a real path of /srv/app becomes /srv/app/WEB-INF/classes/config.txt; the
		// separator is added only when the real path lacks one at its end.
		sConfigFile += "WEB-INF" + File.separator + 
		 			   "classes" + File.separator + "config.txt";

		bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigFile);
		
		// Make sure the file exists first...
		File fConfigFile = new File(sConfigFile);
		// The file must exist and be readable; otherwise the error page is shown and
		// BeanApplication stays uninitialized, so the next request tries again.
		if (!fConfigFile.exists() || 
			!fConfigFile.canRead()) {
				
  			svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFile);
			svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigFile, "Login_Page.jsp");
			out.print(bnTrace.outputTraces());
			out.print(svRedir.outputTraces());
			// Returning inside the try still runs the finally block, which releases the page
			// context.
			return;
		}

		try
		{
			bnApplication.setServletContext(application);
			// Reads settings from config.txt; the locale, RPX and feature settings used later on
			// this page come from this object.
			bnApplication.initialize(sConfigFile);
			bnApplication.setBrowserBaseCaption("RequisiteWeb");
		
			bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
		} catch (Exception e) {
  			// A failure is only traced on bnApplication itself; rendering carries on.
  			bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
		}
	}

	// output traces from initialization
	out.print(bnTrace.outputTraces());
	// Prints and clears nothing else; the returned trace text is written where the page stands.
	out.print(bnApplication.outputTraces());

	// initialize the BeanResource; one per application
	if (bnResource.getInitialized() == false)
	{
  		bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");

		try
		{
			bnResource.setServletContext(application);
			// Built from BeanApplication's language and country, which is why this step comes
			// after BeanApplication's initialization.
			bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));
		} catch (Exception e) {
  			bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
		}
	}

	// output traces from initialization
	out.print(bnTrace.outputTraces());
	out.print(bnResource.outputTraces());

	// initialize the ServRefresh; one per session
	if (svRefresh.getInitialized() == false)
	{
  		bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
  		// First request in a session initializes; later requests only rebind to the new page
  		// context, since the old one belonged to a finished request.
  		svRefresh.initialize(pageContext);
	}
	else
	{
		svRefresh.setPageContext(pageContext);
  		bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
	}

	// output traces from initialization
	out.print(bnTrace.outputTraces());
	out.print(svRefresh.outputTraces());

	// initialize the ServSession; one per session
	if (svSession.getInitialized() == false)
	{
  		bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
  		// Same initialize-or-rebind pattern as ServRefresh.
  		svSession.initialize(pageContext);
	}
	else
	{
		svSession.setPageContext(pageContext);
  		bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
	}

	// output traces from initialization
	out.print(bnTrace.outputTraces());
	out.print(svSession.outputTraces());

	// initialize the BeanHTMLUtils; one per session
	if (bnHTMLUtils.getInitialized() == false)
	{
  		bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
		bnHTMLUtils.setServletContext(application);
		bnHTMLUtils.setSession(session);
		// Context and session are set again just before initialize, so the first initialization
		// sees this request's values.
		bnHTMLUtils.initialize();
	}

	// output traces from initialization
	out.print(bnTrace.outputTraces());
	out.print(bnHTMLUtils.outputTraces());

	// initialize the ServLocation; one per request
	if (svLocation.getInitialized() == false)
	{
		// Page-scoped, so this usually initializes fresh with this request's context.
		svLocation.initialize(pageContext);
	} 
	else
	{
		svLocation.setPageContext(pageContext);
	}

	// initialize the ServGetParams; one per session
	if (svGetParams.getInitialized() == false)
	{
		// Initialized here only after getParameter was already used above on this request.
		svGetParams.initialize(pageContext);
	}
	else
	{
		svGetParams.setPageContext(pageContext);
	}

	// initialize the ServTabbedReqProps; one per request
	if (svTabbedReqProps.getInitialized() == false)
	{
		// Page-scoped despite the "s_" key, so it is bound to this request only.
		svTabbedReqProps.initialize(pageContext);
	}
	else
	{
		svTabbedReqProps.setPageContext(pageContext);
	}

	// initialize the BeanMainFrame; one per session
	if (bnMainFrame.getInitialized() == false)
	{
		// The first request in a session only initializes; from the second on, the else branch
		// passes the request and BeanHelp to processContentFrame.
		bnMainFrame.initialize();
	} 
	else
	{
		// For every frame request which is not already redirected, 
        // the session property is updated to save the last frame request
		bnMainFrame.processContentFrame(request, bnHelp);
	}

	// output traces from initialization
	out.print(bnTrace.outputTraces());
	// ServRefresh, ServSession and BeanHTMLUtils traces were printed above; ServLocation's are
	// printed here.
	out.print(svLocation.outputTraces());

    // Blank lines before the RPX-related helpers.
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
    out.write(_jsp_string2);
    out.write(_jsp_string1);

	// instantiate the RPXPoolManager; one per application
	RPXPoolManager rpxPoolMgr;
	// One pool manager for the application under "s_bnRPXPoolMgr"; its pool lends the RPX instance
	// used further down.
	synchronized (application) {
		if ( (rpxPoolMgr = (RPXPoolManager) application.getAttribute("s_bnRPXPoolMgr")) == null) {
			application.setAttribute("s_bnRPXPoolMgr", rpxPoolMgr = new RPXPoolManager());
		}
	}

    out.write(_jsp_string1);

	// instantiate the ServProject; one per session
	ServProject svProj;
	// ServProject, ServUser and ServPkgExplorer are session-scoped and go through the
	// initialization loop below.
	synchronized (session) {
		if ( (svProj = (ServProject) session.getAttribute("s_svProj")) == null) {
			session.setAttribute("s_svProj", svProj = new ServProject());
		}
	}

    out.write(_jsp_string1);

	// instantiate the ServUser; one per session
	ServUser svUser;
	synchronized (session) {
		if ( (svUser = (ServUser) session.getAttribute("s_svUser")) == null) {
			session.setAttribute("s_svUser", svUser = new ServUser());
		}
	}

    out.write(_jsp_string1);

	// instantiate the ServPkgExplorer; one per session
	ServPkgExplorer svPkgExplorer;
	synchronized (session) {
		if ( (svPkgExplorer = (ServPkgExplorer) session.getAttribute("s_svPkgExplorer")) == null) {
			session.setAttribute("s_svPkgExplorer", svPkgExplorer = new ServPkgExplorer());
		}
	}

    out.write(_jsp_string2);

	// the RPX connection settings are read, but not used on this page
	bnApplication.getRPXUserID().trim();
	// A null from any of these getters would raise NullPointerException on trim, which the outer
	// catch passes to handlePageException.
	bnApplication.getRPXDomain().trim();
	bnApplication.getRPXServerName().trim();
	bnApplication.getRPXPassword().trim();

	// Their flags are set before initialization so the loop below traces consistently.
	svProj.setShowTraces(bnTrace.getShowTraces());
	svUser.setShowTraces(bnTrace.getShowTraces());
	svPkgExplorer.setShowTraces(bnTrace.getShowTraces());

	try
	{
		// Install type must trim to "1" or "2": " 2 " passes, while "3" throws
		// IllegalStateException and a null value throws NullPointerException, both caught just
		// below.
		String sInstallType=bnApplication.getRPXInstallType().trim();
		bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
		if (!sInstallType.equals("1") && !sInstallType.equals("2"))
		{
			throw new IllegalStateException();
		}
	} catch (Exception e)
	{
		// Error text joins two resource strings; the empty target string is passed as is to
		// showError.
		svRedir.showError(bnResource.resStr(85500) +  bnResource.resStr(85303), "");
		out.print(svRedir.outputTraces());
		out.print(bnTrace.outputTraces());
		// Ends the page before any helper in the loop below is initialized or rebound.
		return;
	}
	out.print(bnTrace.outputTraces());

	// set up main array
	ServReqWebServlet abnServlet[] = new ServReqWebServlet[] {svProj, svUser, svPkgExplorer};

	// initialize each servlet, or reset its page context if already initialized
	for (int ii=0; ii < abnServlet.length; ii++)
	{
		// Order is svProj, svUser, svPkgExplorer; traces name them by index 0 to 2.
		ServReqWebServlet servlet = abnServlet[ii];
	  	// Each servlet is either initialized once or rebound to this request's page context.
	  	if (servlet.getInitialized() == false)
  		{
	  		bnTrace.trace("SvcRPXObjects: servlet " + (ii) + " is not initialized");
	  		servlet.initialize(pageContext);
		}
		else
		{
			servlet.setPageContext(pageContext);
	  		bnTrace.trace("SvcRPXObjects: servlet " + (ii) + " is initialized; reset page context");
		}

		// output traces after each servlet is initialized
		out.print(bnTrace.outputTraces());
		// Traces are printed after every servlet, so a failure's reason is already in the output
		// before the halt.
		out.print(servlet.outputTraces());

		// call failed, stop initialization
		if (servlet.getInitialized() == false)
		{
		  	// Example: if svUser fails, the trace reads "servlet 1" and svPkgExplorer is neither
		  	// initialized nor rebound.
		  	bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + (ii));
			// No error page is shown on this path; the response holds only the whitespace and
			// traces written so far.
			return;
		}
  	}

    out.write(_jsp_string1);
    out.write(_jsp_string1);
    out.write(_jsp_string1);
    out.write(_jsp_string2);

	// instantiate the BeanCreateProj; one per session
	BeanCreateProj bnCreateProj;
	synchronized (session) {
		// Session-scoped under "p_bnCreateProj", so values kept in it refill the name,
		// description, directory, type and template fields on the next visit.
		if ( (bnCreateProj = (BeanCreateProj ) session.getAttribute("p_bnCreateProj")) == null) {
			session.setAttribute("p_bnCreateProj", bnCreateProj = new BeanCreateProj());
		}
	}

    out.write(_jsp_string1);

	// instantiate the BeanLogin; one per request
	synchronized (pageContext) {
		// Only placed into page scope; this method keeps no reference to it.
		if (pageContext.getAttribute("p_bnLogin") == null) {
			pageContext.setAttribute("p_bnLogin", new BeanLogin());
		}
	}

    out.write(_jsp_string1);

	// instantiate the BeanUtil; used for utility functions
	BeanUtil bnUtil;
	// BeanUtil is used below to hand the RPX instance back to its pool.
	synchronized (pageContext) {
		if ( (bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil")) == null) {
			pageContext.setAttribute("p_bnUtil", bnUtil = new BeanUtil());
		}
	}

    out.write(_jsp_string2);
    out.write(_jsp_string2);

	// Target page for error redirects and for the cancel button.
	String loginPage = "Login_Page.jsp";
	// Key under which the RPX instance is borrowed and later released; all three release calls
	// pass this same key.
	String MENU_PROCREATE = "ProCreate_Page.jsp";
	
	// See if this feature is disabled by the administrator.
	if (bnApplication.getDisableCreateProjFeat()) {
		// Checked before an RPX instance is borrowed, so returning here leaves nothing to release.
		bnTrace.trace("Administrator has disabled the create project feature, show the error message: "); 
		bnTrace.outputTraces();
		svRedir.showError( bnResource.resStr(23050),"");
		return;
	}

    out.write(_jsp_string1);
    	
	RPXPool rpxPool = null;
	RPXInstance rpx = null;
	
	// From here on the instance must go back to the pool on every path; the try block below
	// releases it on success, on a failed app creation and on any other exception.
	rpxPool = rpxPoolMgr.getRPXPool();
	rpx = rpxPool.getRPX (MENU_PROCREATE);
	// Pool and instance are also placed in page scope under "oRPXPool" and "oRPXInstance" for this
	// request.
	synchronized (pageContext) {
		pageContext.setAttribute("oRPXPool", rpxPool);
		pageContext.setAttribute("oRPXInstance", rpx);
	}

    out.write(_jsp_string2);

	// try to create the create project application
	// release the RPXInstance in case of uncaught exceptions
	Object[] saDBTypeList;
	// Both lists are assigned only inside the try below; because its catch rethrows, they always
	// hold values when rendering begins.
	String[] saTemplateList;
	// [0] holds the Oracle DSNs, [1] the SQL Server DSNs; empty when they cannot be read
	Object[][] oaDSNs = new Object[2][0];
	// The inner DSN reads start from two empty arrays, so a failed lookup leaves zero entries and
	// the script loops write nothing for that type.
	try 
	{
		bnTrace.trace("Trying to create the create proj application (RqWebCreateProj.dll)");
	
		// get the create project application from ServProject
		RqWebCreateProjApp createProjApp = null;
		try 
		{
			// ServProject builds the create-project application on the borrowed RPX instance.
			createProjApp = svProj.getCreateProjApp(rpx, pageContext) ;
		} catch (Exception e) {
			bnTrace.trace("Exception occurred while creating the create project app: " + e);
			e.printStackTrace(System.out);
			bnTrace.outputTraces();
			bnUtil.releaseRPXInstance(rpxPool, rpx, MENU_PROCREATE);
			// The message is resource 23105, a line break and the exception text, and the redirect
			// target is the login page.
			svRedir.showError(bnResource.resStr(23105) + "<BR>" + e,(String)loginPage);
			// Released just above, so this early exit does not hold the instance.
			return;
		}

		bnTrace.trace("Trying to get the DB type list");
		// The returned trace text is not written to the response here.
		bnTrace.outputTraces();

		// this function gets the list of db types this create project
		// supports and it is used to popuate the droplist during project creation
		saDBTypeList = createProjApp.getDBList();

		// --------------------
		// try to get the templates
		bnTrace.trace("Trying to get the template list");
		bnTrace.outputTraces();

		// get template list from createProject API
		saTemplateList = createProjApp.getTemplates();

		// Get DSNs
		bnTrace.trace("Trying to get the DSN list"); 
		bnTrace.outputTraces();

		try {
			// Each lookup fails on its own: an exception here leaves slot 1 empty while the other
			// list still loads.
			oaDSNs[1] = createProjApp.GetDSNs("SQL Server");
		} catch (Exception e) {
			bnTrace.trace("Exception occurred while getting the DSNs for 'SQL Server' database type: " + e);
			e.printStackTrace(System.out);
		}
		
		try {
			// Slot 0 is filled independently of slot 1.
			oaDSNs[0] = createProjApp.GetDSNs("Oracle");
		} catch (Exception e) {
			bnTrace.trace("Exception occurred while getting the DSNs for Oracle database type: " + e);
			e.printStackTrace(System.out);
		}
			
			// Released as soon as all lists are read, before any markup is written, so the
			// instance is never held while the page renders.
			bnUtil.releaseRPXInstance(rpxPool, rpx, MENU_PROCREATE);
	} catch (Exception e) {
		// Any other exception, such as one from getDBList or getTemplates, still returns the
		// instance before being rethrown to the outer catch.
		bnUtil.releaseRPXInstance(rpxPool, rpx, MENU_PROCREATE);
		throw e;
	}

	// Chosen from the server JVM's user.language, not the request's locale.
	String strLanguage = System.getProperty("user.language");	
	String strHome = "e_home.gif", strHomeOver = "e_home_h.gif";
	String strHelp = "e_help.gif", strHelpOver = "e_help_h.gif";
	String strHomeID = "e_home", strHelpID = "e_help";
	
	// "ja" in any case switches all six names to the j_ images; any other value, or null, keeps
	// the e_ images.
	if ( strLanguage!= null && strLanguage.equalsIgnoreCase("ja")) {
		strHome = "j_home.gif"; strHomeOver = "j_home_h.gif";
		strHelp = "j_help.gif"; strHelpOver = "j_help_h.gif";
		strHomeID = "j_home"; strHelpID = "j_help";
	}
	
	
	bnTrace.outputTraces();

    out.write(_jsp_string5);
    // Title is the base caption, ": ", then resource 23100.
    out.print(bnApplication.getBrowserBaseCaption() + ": " + bnResource.resStr(23100));
    out.write(_jsp_string6);
    out.write(_jsp_string1);
    out.write(_jsp_string7);
    out.write(_jsp_string8);
    out.write(_jsp_string9);
    out.write(_jsp_string10);
    out.write(_jsp_string11);
    out.write(_jsp_string9);
    out.write(_jsp_string1);
    out.write(_jsp_string12);
    out.write(_jsp_string13);
    // Becomes the help URL's parameter name between _jsp_string13 and _jsp_string14.
    out.print("Context");
    out.write(_jsp_string14);
    out.write(_jsp_string9);
    out.write(_jsp_string15);
    out.write(_jsp_string16);
    out.write(_jsp_string17);
    out.write(_jsp_string9);
    out.write(_jsp_string18);
    out.write(_jsp_string19);
    out.write(_jsp_string20);
    out.write(_jsp_string9);
    out.write(_jsp_string21);
    out.write(_jsp_string22);
    // Empty DSN strings are skipped but indices are kept, so entries {"A", "", "B"} write
    // sSQLServDSNs[0] = "A" and sSQLServDSNs[2] = "B"; each element must be a String or the cast
    // throws.
    for (int iCurSS = 0; iCurSS < oaDSNs[1].length; iCurSS++){
    	if(((String)oaDSNs[1][iCurSS]).length() > 0){
	    out.write(_jsp_string23);
    	out.print(iCurSS);
    	out.write(_jsp_string24);
    	// The DSN text goes into the quoted script string as is.
    	out.print((String)oaDSNs[1][iCurSS]);
    	out.write(_jsp_string25);
    	}
    }
    out.write(_jsp_string26);
    // Same loop for slot 0, writing into sOracleDSNs.
    for (int iCurO = 0; iCurO < oaDSNs[0].length; iCurO++){
    	if(((String)oaDSNs[0][iCurO]).length() > 0){
    	out.write(_jsp_string27);
    	out.print(iCurO);
    	out.write(_jsp_string24);
    	out.print((String)oaDSNs[0][iCurO]);
    	out.write(_jsp_string25);
    	}
    }
    out.write(_jsp_string28);
    // Id of the database type SELECT written further down; the closing call of initializeJSVars
    // uses it.
    out.print("lstDBTypes");
    out.write(_jsp_string29);
    // Label for the DSN row, printed as script text inside createTextNode.
    out.print(bnResource.resStr(23110));
    out.write(_jsp_string30);
    // "DSN" is both name and ID of the list on both SELECT branches.
    out.print("DSN");
    out.write(_jsp_string31);
    out.print("DSN");
    out.write(_jsp_string32);
    out.print("DSN");
    out.write(_jsp_string33);
    out.print("DSN");
    out.write(_jsp_string34);
    out.print(bnResource.resStr(23112));
    out.write(_jsp_string35);
    // The alias input is also named "DSN", so whichever row variant is shown, the form posts the
    // value under DSN.
    out.print("DSN");
    out.write(_jsp_string36);
    out.print("DSN");
    out.write(_jsp_string37);
    out.print(bnResource.resStr(23114));
    out.write(_jsp_string38);
    // Name and id for the schema input.
    out.print("SCHEMA");
    out.write(_jsp_string36);
    out.print("SCHEMA");
    out.write(_jsp_string39);
    out.print(bnResource.resStr(23116));
    out.write(_jsp_string40);
    // Name and id for the user input.
    out.print("DBUserID");
    out.write(_jsp_string36);
    out.print("DBUserID");
    out.write(_jsp_string41);
    out.print(bnResource.resStr(23118));
    out.write(_jsp_string42);
    // Name and id for the password input.
    out.print("DBUserPWD");
    out.write(_jsp_string36);
    out.print("DBUserPWD");
    out.write(_jsp_string43);
    // validateForm checks this form field with isNotEmpty and the message from resource 23120.
    out.print("ProjName");
    out.write(_jsp_string44);
    out.print(bnResource.resStr(23120));
    out.write(_jsp_string45);
    out.write(_jsp_string46);
    // Logo image with fixed size arguments.
    out.print(bnHTMLUtils.getHTMLImg("requisiteweb.gif", "", "172", "36"));
    out.write(_jsp_string47);
    out.print(bnHTMLUtils.getHTMLImg("mosaic.gif", ""));
    out.write(_jsp_string48);
    out.print(bnResource.resStr(106000));
    out.write(_jsp_string49);
    // Mouseover sets document.e_home.src to 'images/e_home_h.gif' with the default names; mouseout
    // below sets it back to e_home.gif.
    out.print(strHomeID);
    out.write(_jsp_string50);
    out.print(strHomeOver);
    out.write(_jsp_string51);
    out.print(strHomeID);
    out.write(_jsp_string50);
    out.print(strHome);
    out.write(_jsp_string52);
    // Image alt text comes from resource 89801.
    out.print(bnHTMLUtils.getHTMLImg(strHome, bnResource.resStr(89801)));
    out.write(_jsp_string53);
    // Same swap pattern for the help image, using strHelpID and the two help names.
    out.print(strHelpID);
    out.write(_jsp_string50);
    out.print(strHelpOver);
    out.write(_jsp_string51);
    out.print(strHelpID);
    out.write(_jsp_string50);
    out.print(strHelp);
    out.write(_jsp_string52);
    out.print(bnHTMLUtils.getHTMLImg(strHelp, bnResource.resStr(11000)));
    // Everything after this, up to _jsp_string79, lies inside the form that posts to
    // ProjCreate_Ctl.jsp.
    out.write(_jsp_string54);
    out.write(_jsp_string55);
    out.write(_jsp_string56);
    // Same resource as the second half of the page title.
    out.print(bnResource.resStr(23100));
    out.write(_jsp_string57);
    out.print(bnHTMLUtils.getHTMLControlLabel("ProjName", bnResource.resStr(85702)));
    out.write(_jsp_string58);
    // Prefilled from the session's BeanCreateProj, so a returning user sees the earlier name.
    out.print(bnHTMLUtils.getHTMLInputTextbox("ProjName", bnCreateProj.getProjName() , 50, 64));
    out.write(_jsp_string59);
    out.print(bnHTMLUtils.getHTMLControlLabel("ProjDesc", bnResource.resStr(85703)));
    out.write(_jsp_string60);
    // Description text area, likewise prefilled from BeanCreateProj.
    out.print(bnHTMLUtils.getHTMLTextArea("ProjDesc", bnCreateProj.getProjDesc(), 47, 4, 0));
    out.write(_jsp_string61);
    out.write(_jsp_string62);
    out.write(_jsp_string63);
    out.print(bnHTMLUtils.getHTMLControlLabel("ProjFileDir", bnResource.resStr(96905)));
    out.write(_jsp_string64);
    out.print("ProjFileDir");
    out.write(_jsp_string65);
    out.print("ProjFileDir");
    out.write(_jsp_string66);
    // Encoded because it sits inside a quoted VALUE attribute; a null directory makes encodeHtml
    // return null, which prints as "null".
    out.print(encodeHtml(bnCreateProj.getProjDir()));
    out.write(_jsp_string67);
    out.write(_jsp_string68);
    out.write(_jsp_string63);
    // Label for the database type list comes from resource 23160.
    out.print(bnHTMLUtils.getHTMLControlLabel("lstDBTypes", bnResource.resStr(23160)));
    out.write(_jsp_string69);
    out.print("lstDBTypes");
    out.write(_jsp_string70);
    out.print("lstDBTypes");
    out.write(_jsp_string71);
    
	// output database types list box
	try
	{
		// A null list throws here and ends in the catch below, showing the error with the login
		// page target.
		bnTrace.trace("Length of DB Types array is: " + saDBTypeList.length);
		for (int iCurDBTypeList=0; iCurDBTypeList<saDBTypeList.length; iCurDBTypeList++)
		{
			bnTrace.trace("DB Type from session is" + bnCreateProj.getProjDBType());
			// Matching ignores case: a saved type "abc" selects the list entry "ABC"; with no
			// saved type, no OPTION is marked selected.
			if (bnCreateProj.getProjDBType()!=null &&
				bnCreateProj.getProjDBType().equalsIgnoreCase((String) saDBTypeList[iCurDBTypeList]))
			{
				// Entry text is written into both the value and the option text without encoding.
				out.println("<OPTION VALUE=\"" + saDBTypeList[iCurDBTypeList] + "\" SELECTED >" + saDBTypeList[iCurDBTypeList] + "</OPTION>");
			}
			else
			{
				out.println("<OPTION VALUE=\"" + saDBTypeList[iCurDBTypeList] + "\" >" + saDBTypeList[iCurDBTypeList] + "</OPTION>");
			}
		}
	}
	catch (Exception e)
	{
		bnTrace.trace(bnResource.resStr(96907) + e);
		e.printStackTrace(System.out);
		bnTrace.outputTraces();
		
		// Part of the page has already been written when this error path runs.
		svRedir.showError(bnResource.resStr(96908) + "<BR>" + e, (String)loginPage);

		// The RPX instance was already released above, so this return has nothing to hand back.
		return;
	}
	
    out.write(_jsp_string72);
    out.write(_jsp_string73);
    out.write(_jsp_string63);
    out.print(bnHTMLUtils.getHTMLControlLabel("lstTemplates", bnResource.resStr(23175)));
    out.write(_jsp_string69);
    out.print("lstTemplates");
    out.write(_jsp_string70);
    out.print("lstTemplates");
    // Template OPTION lines follow, built by the loop below.
    out.write(_jsp_string74);
    
	// output templates list box
	try
	{
		bnTrace.trace("Number of templates is: " + saTemplateList.length);
		bnTrace.trace("template saved in session is: " + bnCreateProj.getProjTemplate());
		for (int i=0; i < saTemplateList.length; i++)
		{
			// Unlike the database types, empty template names are skipped.
			if (saTemplateList[i].length() > 0)
			{
				// Same case-insensitive selection rule as for database types, using the saved
				// template.
				if ( (bnCreateProj.getProjTemplate()!=null) &&
						bnCreateProj.getProjTemplate().equalsIgnoreCase(saTemplateList[i])	)
				{
				out.println("<OPTION VALUE=\"" + saTemplateList[i] + "\" SELECTED >" + saTemplateList[i] + "</OPTION>");
				}
				else
				{
				out.println("<OPTION VALUE=\"" + saTemplateList[i] + "\" >" + saTemplateList[i] + "</OPTION>");	
				}
			}
		}
	}
	catch(Exception e)
	{
		bnTrace.trace(bnResource.resStr(96907) + e);
		// This path prints the stack trace to System.err, while the other handlers use System.out.
		e.printStackTrace();
		bnTrace.outputTraces();
		
		// Same error message and target as the database type failure.
		svRedir.showError(bnResource.resStr(96908) + "<BR>" + e, (String)loginPage);
		return;
	}
	
    out.write(_jsp_string75);
    out.write(_jsp_string76);
    out.write(_jsp_string77);
    // Submit and reset labels come from resources 42115 and 42116.
    out.print(bnHTMLUtils.getHTMLButtonSubmit(bnResource.resStr(42115)));
    out.write(_jsp_string78);
    out.print(bnHTMLUtils.getHTMLButtonReset(bnResource.resStr(42116)));
    out.write(_jsp_string78);
    // The button named "canel" sends the browser to Login_Page.jsp without submitting the form.
    out.print(bnHTMLUtils.getHTMLInputButton("Button", "canel",  bnResource.resStr(107201), "onclick=\"window.location='Login_Page.jsp'\""));
    out.write(_jsp_string79);
    out.print(bnHTMLUtils.getHTMLImg("ibm.gif", "IBM"));
    out.write(_jsp_string80);
    // Two footer lines from resources 61000 and 61001.
    out.print(bnResource.resStr(61000));
    out.write(_jsp_string81);
    out.print(bnResource.resStr(61001));
    out.write(_jsp_string82);
    
	// Last trace output, placed inside the body just before it closes.
	out.print(bnTrace.outputTraces());

    // After this, svSession.resetUserSession runs; every early return above skips that call.
    out.write(_jsp_string83);

	// Release all the memory for this session
	svSession.resetUserSession(session);

	// output traces before finishing
	bnTrace.outputTraces();

            /*         ---- end code generation ---- */

        } catch (Throwable ex) {
            // handle in handlePageException

            if (ex instanceof SkipPageException) {
                // A skip request ends the page quietly; the buffer is not cleared, and the
                // WsSkipPageException kind prints its stack only when tracing is on.
                if (ex instanceof WsSkipPageException) {
                    ((WsSkipPageException) ex).printStackTraceIfTraceEnabled();
                }
            } else {
                // Clears whatever is still buffered, so the error output does not follow half the
                // form; content already flushed past the 8192-character buffer can't be taken
                // back.
                if (out != null && out.getBufferSize() != 0) {
                    out.clearBuffer();
                }
                if (pageContext != null) {
                    // Passes the throwable to the page context's standard error handling; when
                    // page setup itself failed, pageContext is null and nothing is reported.
                    pageContext.handlePageException(ex);
                }
            }
        } finally {
            if (factory != null) {
                // Runs on every exit, including each early return inside the try, so the page
                // context is always handed back to the factory once obtained.
                factory.releasePageContext(pageContext);
            }
        }
    }
}
