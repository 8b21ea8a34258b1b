/*
 * Builds the form for creating a new document in a package. It first checks that the session is
 * logged in. It then sets up shared application, session and page helper objects, borrows a
 * project connection from a pool, and writes an HTML form that posts to DocCreate_Ctl.jsp. All
 * request work runs in _jspService: it reuses or creates helpers under fixed attribute names,
 * opens or reuses the project, reads the package name, default directory and document types, and
 * streams the static markup arrays interleaved with computed values. Form fields are restored from
 * session attributes only when haveNewDocInfo=true; otherwise those attributes are cleared. A
 * session that is not logged in gets a redirect toward Login_Page.jsp instead, and its style is
 * chosen by the small static URI tests.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.DocTypes;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx._DocType;
import com.bravoria.reqpro.rpx._iPackage;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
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
 * Page servlet run by the JSP container. Every field is static, so per-request data lives only in
 * locals, the page context or the session, and one instance can serve concurrent requests.
 */
public final class _DocCreate_5F_Page extends HttpJspBase
    implements JspClassInformation 
{


  /**
   * Names of the included pages this page depends on. getDependants hands this array back to the
   * container, and the static block below fills it.
   */
  static private String[] dependants = null;

  static private String classVersion = new String("6.0.2.0");
  
  /**
   * Always false here. It is reported through isDebugClassFile and never changed at run time.
   */
  static private boolean debugClassFile = false;

  /**
   * Each of the nine entries joins an included page path and two further fields with a '^'
   * separator. The array length must match the number of assignments, or an index error is thrown
   * at class load.
   */
  static 
  {
    // Static Array assigned with JSPs used by this JSP.
    dependants = new String[9];
    dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008"; //$NON-NLS-1$'
    dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008"; //$NON-NLS-1$'
    dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008"; //$NON-NLS-1$'
    dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008"; //$NON-NLS-1$'
    dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008"; //$NON-NLS-1$'
    dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008"; //$NON-NLS-1$'
    dependants[6] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008"; //$NON-NLS-1$'
    dependants[7] = "/SvcStyleMain.jsp^1230003543000^Mon Dec 22 22:39:03 EST 2008"; //$NON-NLS-1$'
    dependants[8] = "/SvcPkgBrowser.jsp^1230003589000^Mon Dec 22 22:39:49 EST 2008"; //$NON-NLS-1$'
  }


  /**
   * Returns the shared static array itself rather than a copy, so a caller that writes into it
   * changes what every later call sees.
   */
  public String[] getDependants()
  {
    return dependants;
  }

  public String getVersionInformation()
  {
    return classVersion;
  }
  
  public boolean isDebugClassFile() {
      return debugClassFile;
  }
  
  /**
   *  Determines if the request is a popup window (such as the Package Browser or
   * Create From Access Methods).
   */
  private static boolean isPopup(HttpServletRequest request)
  {
    // Case-sensitive substring test on the request URI, not the query string, so a token matches
    // anywhere in the path. For example, "/app/PkgBrowser.jsp" matches "Browser", and
    // "/app/ReqCreateFromAM_Ctl.jsp" matches both this test and isCtl. Because the caller checks
    // this before isCtl, such popups get the script redirect rather than a server-side forward.
    return request.getRequestURI().indexOf("Browser") != -1
      || request.getRequestURI().indexOf("Popup") != -1
      || request.getRequestURI().indexOf("ReqCreateFromAM_Ctl") != -1
      || request.getRequestURI().indexOf("ReqTabbedProp_Ctl") != -1
      || request.getRequestURI().indexOf("CQIntHandler_Ctl") != -1;
  }

  /**
   * Determines if the request is not a valid JSP request to redisplay
   * (MainFrame.jsp or an export).
   */
  private static boolean isNotValid(HttpServletRequest request)
  {
    // && binds tighter than ||, so this reads as "URI contains MainFrame.jsp, or (a query string
    // exists and contains Export)". The null check keeps a request without a query string from
    // throwing. For example, "?Export=1" on any page is true, while no query string with URI
    // "/app/X.jsp" is false.
    return request.getRequestURI().indexOf( "MainFrame.jsp" ) != -1
        || request.getQueryString()!=null && request.getQueryString().indexOf("Export") != -1;
  }

  /**
   * Determines whether the current request is a _Menu file.
   */
  private static boolean isMenu(HttpServletRequest request)
  {
    // True for any URI containing "_Menu.jsp", such as "/app/Pkg_Menu.jsp". A URI that only
    // contains "Menu" does not count.
    return request.getRequestURI().indexOf("_Menu.jsp") != -1;
  }
  
  
 
  /**
   * Determines whether the current JSP is a _Ctl.jsp file.
   */
  private static boolean isCtl(HttpServletRequest request) {
    // Pages whose URI contains "_Ctl.jsp" get a server-side forward to the login page when the
    // session is not logged in, rather than a script redirect. This applies only after the popup,
    // menu and invalid tests have all failed.
    return request.getRequestURI().indexOf("_Ctl.jsp") != -1;
  }
  
  /* Determines whether the current JSP is the package explorer page */
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
    // Matches the package explorer page, which the caller groups with popups and menus for the
    // script redirect.
    return request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1;
  }
  

  /**
   * Reads a request parameter through the session-scoped ServGetParams stored under
   * "s_svGetParams". That object must already be in the session: _jspService creates it before the
   * first call, and a missing attribute would cause a NullPointerException here.
   */
  private static String getParameter(PageContext pageContext, String name)
  {
    ServGetParams objGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
    return objGetParams.getParameter(pageContext, name);
  }

  /**
   * Multi-valued counterpart of getParameter. It has the same dependency on the "s_svGetParams"
   * session attribute.
   */
  private static String[] getParameterValues(PageContext pageContext, String name)
  {
    ServGetParams objGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
    return objGetParams.getParameterValues(pageContext, name);
  }

  /**
   * Fixed fragments of page markup, kept as char arrays so each request can pass them straight to
   * out.write with an offset and length. They are assigned once in the static block below.
   */
  private static final char[] _jsp_string_1;
  private static final char[] _jsp_string_2;
  private static final char[] _jsp_string_3;
  private static final char[] _jsp_string_4;
  private static final char[] _jsp_string_5;
  private static final char[] _jsp_string_6;
  private static final char[] _jsp_string_7;
  private static final char[] _jsp_string_8;
  private static final char[] _jsp_string_9;
  private static final char[] _jsp_string_10;
  private static final char[] _jsp_string_11;
  private static final char[] _jsp_string_12;
  private static final char[] _jsp_string_13;
  private static final char[] _jsp_string_14;
  private static final char[] _jsp_string_15;
  private static final char[] _jsp_string_16;
  private static final char[] _jsp_string_17;
  private static final char[] _jsp_string_18;
  private static final char[] _jsp_string_19;
  private static final char[] _jsp_string_20;
  private static final char[] _jsp_string_21;
  private static final char[] _jsp_string_22;
  private static final char[] _jsp_string_23;
  private static final char[] _jsp_string_24;
  private static final char[] _jsp_string_25;
  private static final char[] _jsp_string_26;
  private static final char[] _jsp_string_27;
  private static final char[] _jsp_string_28;
  private static final char[] _jsp_string_29;
  private static final char[] _jsp_string_30;
  private static final char[] _jsp_string_31;
  private static final char[] _jsp_string_32;
  private static final char[] _jsp_string_33;
  private static final char[] _jsp_string_34;
  private static final char[] _jsp_string_35;
  private static final char[] _jsp_string_36;
  private static final char[] _jsp_string_37;
  private static final char[] _jsp_string_38;
  private static final char[] _jsp_string_39;
  private static final char[] _jsp_string_40;
  private static final char[] _jsp_string_41;
  private static final char[] _jsp_string_42;
  private static final char[] _jsp_string_43;
  private static final char[] _jsp_string_44;
  private static final char[] _jsp_string_45;
  private static final char[] _jsp_string_46;
  private static final char[] _jsp_string_47;
  private static final char[] _jsp_string_48;
  private static final char[] _jsp_string_49;
  private static final char[] _jsp_string_50;
  private static final char[] _jsp_string_51;
  private static final char[] _jsp_string_52;
  private static final char[] _jsp_string_53;
  private static final char[] _jsp_string_54;
  private static final char[] _jsp_string_55;
  private static final char[] _jsp_string_56;
  private static final char[] _jsp_string_57;
  private static final char[] _jsp_string_58;
  private static final char[] _jsp_string_59;
  private static final char[] _jsp_string_60;
  private static final char[] _jsp_string_61;
  private static final char[] _jsp_string_62;
  private static final char[] _jsp_string_63;
  private static final char[] _jsp_string_64;
  private static final char[] _jsp_string_65;
  private static final char[] _jsp_string_66;
  private static final char[] _jsp_string_67;
  private static final char[] _jsp_string_68;
 
  /**
   * Widths of the three form columns, reused on every row. They sum to 95%.
   */
  private static final String pc_sColWidth1 = "5%";
  private static final String pc_sColWidth2 = "20%";
  private static final String pc_sColWidth3 = "70%";
  
  static {
    // _jsp_string_1 (a bare line break) is written repeatedly as filler between sections. The
    // other arrays hold the HTML and script pieces between dynamic values, and their order matters
    // because _jspService writes them in sequence around printed values.
    _jsp_string_1 = "\r\n".toCharArray(); //$NON-NLS-1$'
    _jsp_string_2 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray(); //$NON-NLS-1$'
    _jsp_string_3 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray(); //$NON-NLS-1$'
    _jsp_string_4 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray(); //$NON-NLS-1$'
    _jsp_string_5 = " ".toCharArray(); //$NON-NLS-1$'
    _jsp_string_6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray(); //$NON-NLS-1$'
    _jsp_string_7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray(); //$NON-NLS-1$'
    _jsp_string_8 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray(); //$NON-NLS-1$'
    _jsp_string_9 = "\r\n\r\n".toCharArray(); //$NON-NLS-1$'
    _jsp_string_10 = "\r\n\t\t\r\n".toCharArray(); //$NON-NLS-1$'
    _jsp_string_11 = " \r\n".toCharArray(); //$NON-NLS-1$'
    _jsp_string_12 = "\r\n<html>\r\n\t<head>\r\n        ".toCharArray(); //$NON-NLS-1$'
    _jsp_string_13 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray(); //$NON-NLS-1$'
    _jsp_string_14 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray(); //$NON-NLS-1$'
    _jsp_string_15 = "\r\n        ".toCharArray(); //$NON-NLS-1$'
    _jsp_string_16 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray(); //$NON-NLS-1$'
    _jsp_string_17 = "<script language=\"JavaScript\">\r\n".toCharArray(); //$NON-NLS-1$'
    // The picker window is named after the TxtPackage control. UpdateOpenerPkg writes into the
    // opener's first form, using the element named by the window name and the element "PackageID".
    // The input names written later for the package row must therefore stay "TxtPackage" and
    // "PackageID", and that form must be the first on the page.
    _jsp_string_18 = "<!--\r\n\t// global var holding PkgBrowser's window\r\n\tvar g_oBrowserWindow = null\r\n\r\n\t// starts package browser to put tag in TagControl\r\n\tfunction ShowPkgBrowserFromCmd(TagControl, packageId) {\r\n\t\t// create the window if it's not already open\r\n\t\tif ((g_oBrowserWindow == null) || (g_oBrowserWindow.closed)) {\r\n\t\t\t// name window after the tag control (done twice to ensure display)\r\n\t\t\tg_oBrowserWindow = window.open(\"PkgBrowser.jsp?PkgID=\"+packageId+\"#CurrentItem\", TagControl.name, \"width=250,height=260,left=170,top=110,scrollbars\")\r\n\t\t}\r\n\t\telse\r\n\t\t\tg_oBrowserWindow.focus()\r\n\t}\r\n\r\n\tfunction ClosePkgPicker() {\r\n\t\tif (g_oBrowserWindow && g_oBrowserWindow.open)\r\n\t\t\tg_oBrowserWindow.close();\r\n\t}\r\n\r\n\t// update the opening window's form with new PackageID and PackageName\r\n\tfunction UpdateOpenerPkg(packageName, packageId) {\r\n\t\t// opening form should have named this window after the package name input\r\n\t\r\n\t\t// set the value of the opening page's tag control to the selected package\r\n\t\tvar tagControls = self.opener.document.forms[0].elements\t\r\n\t\t\r\n\t\ttagControls[self.name].value = packageName\r\n\t\ttagControls[\"PackageID\"].value = packageId\r\n\t\t\r\n\t\t// RATLC01020428 : Trigger onchange events if the opener was the requirement properties\r\n\t\ttry {\r\n\t\t\tif(window.opener.location.pathname.indexOf('ReqTabbedProp_Page.jsp') > 0) {\r\n\t\t\t\twindow.opener.performOnChangeEvent(tagControls[self.name]);\r\n\t\t\t\twindow.opener.performOnChangeEvent(tagControls[\"PackageID\"]);\r\n\t\t\t}\r\n\t\t} catch(e) {\r\n\t\t\t// RATLC01020428: Fail-safe.  If this pkg browser popup was not opened by ReqTabbedProp_Page.jsp, then ignore it.\r\n\t\t}\r\n\t}\r\n// -->".toCharArray(); //$NON-NLS-1$'
    _jsp_string_19 = "\r\n</script>".toCharArray(); //$NON-NLS-1$'
    _jsp_string_20 = "\r\n\t<script language=\"JavaScript\">\r\n\t".toCharArray(); //$NON-NLS-1$'
    // validateForm takes the directory field by the name printed between this fragment and the
    // next ("docFileDir"). It asks for confirmation only when that value is non-empty and does not
    // begin with a backslash. An empty value, or one starting with "\", submits without a prompt.
    _jsp_string_21 = "<!--\t\r\n\t\tfunction validateForm(form){\r\n  \t\t\tvar sDirFormElem = form.".toCharArray(); //$NON-NLS-1$'
    // The confirmation text printed after this fragment goes inside a double-quoted script string.
    // Any resource text placed here therefore has to stay valid inside that literal.
    _jsp_string_22 = ";\r\n  \t\t\tvar sDirFormElemValue = sDirFormElem.value;\r\n  \t\t\tif(sDirFormElemValue.length > 0 && sDirFormElemValue.indexOf(\"\\\\\") != 0){\r\n  \t\t\t\treturn confirm(\"".toCharArray(); //$NON-NLS-1$'
    // The form posts to DocCreate_Ctl.jsp. Its target frame name is printed right after this
    // fragment, and submission is gated by validateForm.
    _jsp_string_23 = "\");;\r\n  \t\t\t}\r\n  \t\t\t\r\n  \t\t\treturn true;\r\n  \t\t}\r\n\t-->\r\n\t</script>\r\n</head>\r\n\t<body onUnload=\"ClosePkgPicker()\">\r\n\t<center>\r\n\t\t<form name=\"DocCreate\" id=\"DocCreate\" method=\"post\" action=\"DocCreate_Ctl.jsp\" target=\"".toCharArray(); //$NON-NLS-1$'
    _jsp_string_24 = "\"  onsubmit=\"return validateForm(this)\">\r\n\t\t\t".toCharArray(); //$NON-NLS-1$'
    _jsp_string_25 = "\r\n\t\t\t<table witdh=\"95%\" border=\"0\">\r\n\t\t\t\t".toCharArray(); //$NON-NLS-1$'
    _jsp_string_26 = "<!-- Requirement Info -->".toCharArray(); //$NON-NLS-1$'
    _jsp_string_27 = "\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"3\">\r\n\t\t\t\t\t\t<font class=\"SectionHeading\">\r\n\t\t\t\t\t\t\t".toCharArray(); //$NON-NLS-1$'
    _jsp_string_28 = "\r\n\t\t\t\t\t\t</font>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t".toCharArray(); //$NON-NLS-1$'
    _jsp_string_29 = "<!-- document Package -->".toCharArray(); //$NON-NLS-1$'
    _jsp_string_30 = "\r\n\t\t\t\t\t<td width=\"".toCharArray(); //$NON-NLS-1$'
    _jsp_string_31 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td width=\"".toCharArray(); //$NON-NLS-1$'
    _jsp_string_32 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t<font class=\"Label\">\r\n\t\t\t\t\t\t\t".toCharArray(); //$NON-NLS-1$'
    _jsp_string_33 = "\r\n\t\t\t\t\t\t</font>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td width=\"".toCharArray(); //$NON-NLS-1$'
    _jsp_string_34 = "\" align=\"left\" valign=\"top\">\r\n          \t\t\t   <input TYPE=\"text\" NAME=\"TxtPackage\"  ID=\"TxtPackage\"  VALUE=\"".toCharArray(); //$NON-NLS-1$'
    _jsp_string_35 = "\"  SIZE=\"20\" MAXLENGTH=\"62\" onFocus=\"cmdPkgBrowse.focus()\">\r\n\t\t\t\t\t   <input TYPE=\"hidden\" NAME=\"PackageID\"  ID=\"PackageID\"  VALUE=\"".toCharArray(); //$NON-NLS-1$'
    _jsp_string_36 = "\"  SIZE=\"20\" MAXLENGTH=\"74\" >\r\n\t\t\t\t\t   <input type=\"button\" name=\"cmdPkgBrowse\" id=\"cmdPkgBrowse\" value=\"".toCharArray(); //$NON-NLS-1$'
    _jsp_string_37 = "\" onClick=\"ShowPkgBrowserFromCmd(self.document.forms[0].TxtPackage,self.document.forms[0].PackageID.value)\">\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t".toCharArray(); //$NON-NLS-1$'
    _jsp_string_38 = "<!-- Document Name -->".toCharArray(); //$NON-NLS-1$'
    _jsp_string_39 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t".toCharArray(); //$NON-NLS-1$'
    _jsp_string_40 = "\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t".toCharArray(); //$NON-NLS-1$'
    _jsp_string_41 = "<!-- Document description -->".toCharArray(); //$NON-NLS-1$'
    _jsp_string_42 = "<!-- Document File Name -->".toCharArray(); //$NON-NLS-1$'
    _jsp_string_43 = "\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t\r\n\t\t\t\t<tr nowrap>\r\n\t\t\t\t\t".toCharArray(); //$NON-NLS-1$'
    _jsp_string_44 = "<!-- Document directory -->".toCharArray(); //$NON-NLS-1$'
    _jsp_string_45 = "\r\n\t\t\t\t\t\t</font>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td nowrap width=\"".toCharArray(); //$NON-NLS-1$'
    _jsp_string_46 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t<input TYPE=\"Text\" NAME=\"".toCharArray(); //$NON-NLS-1$'
    _jsp_string_47 = "\"  ID=\"".toCharArray(); //$NON-NLS-1$'
    _jsp_string_48 = "\"  VALUE=\"".toCharArray(); //$NON-NLS-1$'
    _jsp_string_49 = "\"  SIZE=\"50\" >\r\n\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t<input type=\"CheckBox\" name=\"".toCharArray(); //$NON-NLS-1$'
    _jsp_string_50 = "\" ".toCharArray(); //$NON-NLS-1$'
    _jsp_string_51 = " id=\"".toCharArray(); //$NON-NLS-1$'
    _jsp_string_52 = "\" value=\"yes\">\r\n\t\t\t\t\t\t\t".toCharArray(); //$NON-NLS-1$'
    _jsp_string_53 = "\r\n\t\t\t\t\t</td>\t\t\r\n\t\t\t\t</tr>\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t".toCharArray(); //$NON-NLS-1$'
    _jsp_string_54 = "<!-- Document Type -->".toCharArray(); //$NON-NLS-1$'
    _jsp_string_55 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t<SELECT NAME=\"".toCharArray(); //$NON-NLS-1$'
    _jsp_string_56 = "\" ID=\"".toCharArray(); //$NON-NLS-1$'
    _jsp_string_57 = "\" SIZE=\"".toCharArray(); //$NON-NLS-1$'
    _jsp_string_58 = "\" >\r\n\t\t\t\t\t\t".toCharArray(); //$NON-NLS-1$'
    _jsp_string_59 = "\r\n\t\t\t\t\t\t</SELECT>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t\r\n\t\t\t\t<tr>\r\n\t\t\t\t</tr>\r\n\t\t\t\t<tr>\r\n\t\t\t\t</tr>\r\n\t\t\t\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"".toCharArray(); //$NON-NLS-1$'
    _jsp_string_60 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\r\n\t\t\t\t\t<td width=\"".toCharArray(); //$NON-NLS-1$'
    _jsp_string_61 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t<td width=\"".toCharArray(); //$NON-NLS-1$'
    _jsp_string_62 = "\r\n\t\t\t\t\t\t</font>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t\r\n\t\t\t\t<tr>\r\n\t\t\t\t</tr>\r\n\t\t\t\t<tr>\r\n\t\t\t\t</tr>\r\n\t\t\t\t\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t".toCharArray(); //$NON-NLS-1$'
    _jsp_string_63 = "<!-- Upper Submit/Reset Buttons -->".toCharArray(); //$NON-NLS-1$'
    _jsp_string_64 = "\r\n\t\t\t\t\t<td colspan=\"2\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td width=\"".toCharArray(); //$NON-NLS-1$'
    _jsp_string_65 = "\r\n\t\t\t\t\t\t".toCharArray(); //$NON-NLS-1$'
    _jsp_string_66 = "\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</form>\r\n\t</center>\r\n\t".toCharArray(); //$NON-NLS-1$'
    _jsp_string_67 = "\r\n\t".toCharArray(); //$NON-NLS-1$'
    _jsp_string_68 = "\r\n\t</body>\r\n</html>\r\n".toCharArray(); //$NON-NLS-1$'
  }

  private static ProtectedFunctionMapper  _jspx_fnmap_0 = null;

  
  /**
   * Handles one request. It runs the login check, then either builds the create-document form or
   * writes a login redirect. Early returns leave the page partly written, with only the queued
   * error or trace output. Every Throwable is funnelled to the outer catch, and the finally block
   * always releases the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
  {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;

    
    ServletContext application = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;

    try
    {
      _jspxFactory = JspFactory.getDefaultFactory();
      
      response.setContentType("text/html"); //$NON-NLS-1$'
      // The arguments ask for a page context with session support, an 8192-character output buffer
      // and auto-flush, with no error page URL. The buffer is what allows the outer catch to
      // discard partial output, and it lets pageContext.forward work later for _Ctl requests.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();

      session = pageContext.getSession();
      
      out = pageContext.getOut();
      // A second reference to the writer, kept for the outer catch block, which restores it before
      // clearing the buffer.
      _jspx_out = out;
      
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      
	//Sets the Browser Caching Properties
	response.setContentType("text/html;charset=UTF-8");
	// The encoding must be set before any request parameter is read, or the parameters would be
	// decoded with the container default instead of UTF-8.
	request.setCharacterEncoding("UTF-8");
	String strUserAgent = request.getHeader("USER-AGENT");
	// Picks the cache header by browser. User agents containing "MSIE" get NO-CACHE, and all
	// others, including requests with no user-agent header, get NO-STORE.
	if( (strUserAgent != null) && (strUserAgent.indexOf("MSIE") != -1) )
	{
		response.setHeader( "CACHE-CONTROL", "NO-CACHE" );
	}
	else
	{
		response.setHeader( "CACHE-CONTROL", "NO-STORE" );
	}
	
      
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      
Boolean s_bLoginObj = (Boolean) session.getAttribute("s_bLogin");
// Only a session attribute holding Boolean true counts as logged in. A missing attribute or false
// goes to the redirect branch at the end.
if (s_bLoginObj != null && s_bLoginObj.booleanValue() == true)
{

      out.write(_jsp_string_9, 0, _jsp_string_9.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_9, 0, _jsp_string_9.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      BeanApplication bnApplication = null;
      // Lazily creates one shared bean per attribute name. Locking on the application object stops
      // two concurrent first requests from each storing their own instance. The same pattern
      // follows with the lock matched to scope: application for "g_" names, session for most "s_"
      // names, and the page context for page-scoped objects.
      synchronized (application)
      {
        if ((bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication",PageContext.APPLICATION_SCOPE)) == null)
        {
              bnApplication =  new BeanApplication() ;
              pageContext.setAttribute("g_bnApplication", bnApplication, PageContext.APPLICATION_SCOPE);
        }
      }
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      BeanResource bnResource = null;
      synchronized (application)
      {
        if ((bnResource = (BeanResource)pageContext.getAttribute("g_bnResource",PageContext.APPLICATION_SCOPE)) == null)
        {
              bnResource =  new BeanResource() ;
              pageContext.setAttribute("g_bnResource", bnResource, PageContext.APPLICATION_SCOPE);
        }
      }
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      BeanTrace bnTrace = null;
      // Stored in page scope, so a new BeanTrace is created for every request. The trace flag set
      // later therefore applies only to this request unless it is restored from the "log" session
      // attribute.
      synchronized (pageContext)
      {
        if ((bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace")) == null)
        {
              bnTrace =  new BeanTrace() ;
              pageContext.setAttribute("p_bnTrace", bnTrace);
        }
      }
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      BeanHTMLUtils bnHTMLUtils = null;
      synchronized (session)
      {
        if ((bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils",PageContext.SESSION_SCOPE)) == null)
        {
              bnHTMLUtils =  new BeanHTMLUtils() ;
              pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      ServRedir p_svRedir = null;
      synchronized (pageContext)
      {
        if ((p_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir")) == null)
        {
              p_svRedir =  new ServRedir() ;
              pageContext.setAttribute("p_svRedir", p_svRedir);
        }
      }
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      ServRefresh s_svRefresh = null;
      synchronized (session)
      {
        if ((s_svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh",PageContext.SESSION_SCOPE)) == null)
        {
              s_svRefresh =  new ServRefresh() ;
              pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      ServSession s_svSession = null;
      synchronized (session)
      {
        if ((s_svSession = (ServSession)pageContext.getAttribute("s_svSession",PageContext.SESSION_SCOPE)) == null)
        {
              s_svSession =  new ServSession() ;
              pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      ServGetParams s_svGetParams = null;
      synchronized (session)
      {
        if ((s_svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE)) == null)
        {
              s_svGetParams =  new ServGetParams() ;
              pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      ServTabbedReqProps s_svTabbedReqProps = null;
      // The attribute name starts with "s_", but getAttribute and setAttribute without a scope use
      // page scope here. A new instance is created per request.
      synchronized (pageContext)
      {
        if ((s_svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps")) == null)
        {
              s_svTabbedReqProps =  new ServTabbedReqProps() ;
              pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps);
        }
      }
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      ServLocation p_svLocation = null;
      synchronized (pageContext)
      {
        if ((p_svLocation = (ServLocation)pageContext.getAttribute("p_svLocation")) == null)
        {
              p_svLocation =  new ServLocation() ;
              pageContext.setAttribute("p_svLocation", p_svLocation);
        }
      }
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      BeanMainFrame bnMainFrame = null;
      synchronized (session)
      {
        if ((bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame",PageContext.SESSION_SCOPE)) == null)
        {
              bnMainFrame =  new BeanMainFrame() ;
              pageContext.setAttribute("s_bnMainFrame", bnMainFrame, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jsp_string_9, 0, _jsp_string_9.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_10, 0, _jsp_string_10.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_11, 0, _jsp_string_11.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_9, 0, _jsp_string_9.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      BeanHelp bnHelp = null;
      synchronized (application)
      {
        if ((bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp",PageContext.APPLICATION_SCOPE)) == null)
        {
              bnHelp =  new BeanHelp() ;
              pageContext.setAttribute("g_bnHelp", bnHelp, PageContext.APPLICATION_SCOPE);
        }
      }
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
   
// BeanHelp is initialised from BeanResource, which is itself initialised further down in this
// method. If the resource bean is not ready yet, help stays uninitialised and this check runs
// again on the next request.
if (!bnHelp.getInitialized())
	bnHelp.initialize(bnResource);
if (!bnHelp.getInitialized())
	bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
bnHelp.setServletContext(application);
bnHelp.setShowTraces(bnTrace.getShowTraces());


      out.write(_jsp_string_9, 0, _jsp_string_9.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
 
	bnHTMLUtils.setServletContext(application);
	bnHTMLUtils.setSession(session);
	bnTrace.setServletContext(application);
	bnTrace.setSession(session);
	bnMainFrame.setServletContext(application);
	bnMainFrame.setSession(session);

	// check to see if we should log traces...once flag is detected, set session attribute so it persists.
	String logTraces = (String) session.getAttribute("log");
	if (logTraces == null)
	{
		logTraces =  getParameter(pageContext, "log");
		session.setAttribute("log", logTraces);
	}
	if (logTraces != null)
	{
		try
		{
			// Only a positive integer turns tracing on. For example, "1" sets true, "0" or "-3"
			// sets false, and "abc" throws, which is swallowed and leaves the flag unchanged.
			bnTrace.setShowTraces( (0 < Integer.parseInt(logTraces)) );
		}
		catch (Exception error)
		{
		}
	}
	
	// Copies the one trace flag to every helper so that all their trace buffers follow the same
	// setting.
	bnApplication.setShowTraces(bnTrace.getShowTraces());
	bnResource.setShowTraces(bnTrace.getShowTraces());
	p_svLocation.setShowTraces(bnTrace.getShowTraces());
	p_svRedir.setShowTraces(bnTrace.getShowTraces());
	bnHTMLUtils.setShowTraces(bnTrace.getShowTraces());
	s_svRefresh.setShowTraces(bnTrace.getShowTraces());
	s_svSession.setShowTraces(bnTrace.getShowTraces());
	s_svGetParams.setShowTraces(bnTrace.getShowTraces());
	s_svTabbedReqProps.setShowTraces(bnTrace.getShowTraces());
	bnMainFrame.setShowTraces(bnTrace.getShowTraces());
	
	// Each helper is either initialised once with this page context or, if already initialised,
	// given the current one. A helper kept in the session would otherwise still point at an
	// earlier request's page context. The same pattern repeats for the helpers below.
	if (!p_svRedir.getInitialized())
	{
                bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
		p_svRedir.initialize(pageContext);
	}
	else
	{
		p_svRedir.setPageContext(pageContext);
                bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
	}
	
        // Trace text collected so far is printed straight into the page before the markup, so with
        // tracing on it appears at the top of the response.
        out.print(bnTrace.outputTraces());
        out.print(p_svRedir.outputTraces());

	if (!bnApplication.getInitialized())
	{
                bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
		// Builds the config path from the web application's real root. For example, "/srv/app"
		// becomes "/srv/app/WEB-INF/classes/config.txt", and the separator is appended only when
		// the root does not already end with it.
		String sApplicationPath = pageContext.getServletContext().getRealPath("/");
		
		// make sure our path ends with our path-separator
		if (!sApplicationPath.endsWith(File.separator))
			sApplicationPath += File.separator;
                String sPath = sApplicationPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
                bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sPath);
		File file = new File(sPath);
		
		// Checks if the config.txt file exists.
		if (!file.exists() || !file.canRead())
		{
                        p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sPath);
                        p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + sPath, "Login_Page.jsp");
                        
			out.print(bnTrace.outputTraces());
			out.print(p_svRedir.outputTraces());
			return;
		}

		try
		{
                	bnApplication.setServletContext(application);
                   	bnApplication.initialize(sPath);
			// initialize our app-scoped config value (here for easy access)
			bnApplication.setBrowserBaseCaption("RequisiteWeb");
                        bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
		}
		catch (Exception e)
		{
			bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
		}
	}
	
	out.print(bnTrace.outputTraces());
	out.print(bnApplication.outputTraces());
	
	if (!bnResource.getInitialized())
	{
		bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
		try
		{
			bnResource.setServletContext(application);
			// The resource locale comes from the language and country read from the application
			// configuration. This is why the application bean is initialised first.
			bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));
		}
		catch (Exception e)
		{
			bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
		}
	}

	out.print(bnTrace.outputTraces());
	out.print(bnResource.outputTraces());
	
	if (!s_svRefresh.getInitialized())
	{
		bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
		s_svRefresh.initialize(pageContext);
	}
	else
	{
		s_svRefresh.setPageContext(pageContext);
                bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
	}
	
        out.print(bnTrace.outputTraces());
        out.print(s_svRefresh.outputTraces());

	if (!s_svSession.getInitialized())
	{
		bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
		s_svSession.initialize(pageContext);
	}
	else
	{
		s_svSession.setPageContext(pageContext);
                bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
	}

        out.print(bnTrace.outputTraces());
        out.print(s_svSession.outputTraces());

	// Service helpers set the servlet context and session once, before initialising.
	if (!bnHTMLUtils.getInitialized())
	{
		bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
		bnHTMLUtils.setServletContext(application);
		bnHTMLUtils.setSession(session);
		bnHTMLUtils.initialize();
	}

	out.print(bnTrace.outputTraces());
	out.print(bnHTMLUtils.outputTraces());

	if (!p_svLocation.getInitialized())
	{
		p_svLocation.initialize(pageContext);
	}
	else
	{
		p_svLocation.setPageContext(pageContext);
	}
        
	if (!s_svGetParams.getInitialized())
	{
		s_svGetParams.initialize(pageContext);
	}
	else
	{
		s_svGetParams.setPageContext(pageContext);
	}

	if (!s_svTabbedReqProps.getInitialized())
	{
		s_svTabbedReqProps.initialize(pageContext);
	}
	else
	{
		s_svTabbedReqProps.setPageContext(pageContext);
	}

	// On the first request the main-frame bean is initialised. On later requests it processes the
	// content frame for this request, using the help bean.
	if (!bnMainFrame.getInitialized())
	{
		bnMainFrame.initialize();
	}
	else
	{
		bnMainFrame.processContentFrame(request, bnHelp);
	}
	
	out.print(bnTrace.outputTraces());
	out.print(p_svLocation.outputTraces());
	
	
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_9, 0, _jsp_string_9.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      RPXPoolManager s_bnRPXPoolMgr = null;
      // One pool manager is shared by the whole application and handed out pools keyed by project
      // file path further down.
      synchronized (application)
      {
        if ((s_bnRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr",PageContext.APPLICATION_SCOPE)) == null)
        {
              s_bnRPXPoolMgr =  new RPXPoolManager() ;
              pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
        }
      }
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      ServProject s_svProj = null;
      synchronized (session)
      {
        if ((s_svProj = (ServProject)pageContext.getAttribute("s_svProj",PageContext.SESSION_SCOPE)) == null)
        {
              s_svProj =  new ServProject() ;
              pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      ServUser s_svUser = null;
      synchronized (session)
      {
        if ((s_svUser = (ServUser)pageContext.getAttribute("s_svUser",PageContext.SESSION_SCOPE)) == null)
        {
              s_svUser =  new ServUser() ;
              pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      ServPkgExplorer s_svPkgExplorer = null;
      synchronized (session)
      {
        if ((s_svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer",PageContext.SESSION_SCOPE)) == null)
        {
              s_svPkgExplorer =  new ServPkgExplorer() ;
              pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jsp_string_9, 0, _jsp_string_9.length);

	// Connection settings are read from the application configuration and trimmed. A null value
	// from any getter would throw here, before the try block below.
	String sInstallType;
	
	// read user ID from bnAppl
	String sUserID  = bnApplication.getRPXUserID().trim();
	// read domain ID from bnAppl
	String sDomain  = bnApplication.getRPXDomain().trim();
	// read RPX server ID from bnAppl
	String sServer  = bnApplication.getRPXServerName().trim();
	// read RPX server PWD from bnAppl
	String sPassword= bnApplication.getRPXPassword().trim();



	// pass our _bnTrace to the RPXServ objects
	s_svProj.setShowTraces(bnTrace.getShowTraces());
	s_svUser.setShowTraces(bnTrace.getShowTraces());
	s_svPkgExplorer.setShowTraces(bnTrace.getShowTraces());

	// verify the install Type in config.txt	
	try
	{
		sInstallType = bnApplication.getRPXInstallType().trim();
		bnTrace.trace("SvcRPXObjects: install type: "+sInstallType);
		
		// After trimming, the install type must be exactly "1" or "2". Any other value, or any
		// exception while reading it such as a null value, shows the error built from resources
		// 85500 and 85303 and ends the request.
		if (!sInstallType.equals("1") && !sInstallType.equals("2"))
			throw new IllegalStateException();
	}
	catch(Exception e)
	{
		p_svRedir.showError(bnResource.resStr(85500)+bnResource.resStr(85303),"");
		out.print(p_svRedir.outputTraces());
		out.print(bnTrace.outputTraces());
		return;
	}
	
	out.print(bnTrace.outputTraces());
	
		// Initialises project, user and package explorer helpers in that order, so trace indexes
		// 0, 1 and 2 name them. The loop stops at the first helper still uninitialised after its
		// attempt, and the rest of the page, including the form, is not written.
		ServReqWebServlet[] arServlets =
			new ServReqWebServlet[] {s_svProj, s_svUser, s_svPkgExplorer };

		for (int i = 0; i < arServlets.length; ++i)
		{
			ServReqWebServlet servlet = arServlets[i];
			
			/* if not initialized, then initialize.  otherwise just reset page context */
			if (!servlet.getInitialized())
			{
				bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
				servlet.initialize(pageContext);
			}
			else
			{
				servlet.setPageContext(pageContext);
				bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
			}
			
                        out.print(bnTrace.outputTraces());
                        out.print(servlet.outputTraces());
			
			/* if still not initialized, then error out */
			if (!servlet.getInitialized())
			{
				bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
				return;
			}
		}
		
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      ServDoc s_svDoc = null;
      synchronized (session)
      {
        if ((s_svDoc = (ServDoc)pageContext.getAttribute("s_svDoc",PageContext.SESSION_SCOPE)) == null)
        {
              s_svDoc =  new ServDoc() ;
              pageContext.setAttribute("s_svDoc", s_svDoc, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      BeanUtil p_bnUtil = null;
      synchronized (pageContext)
      {
        if ((p_bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil")) == null)
        {
              p_bnUtil =  new BeanUtil() ;
              pageContext.setAttribute("p_bnUtil", p_bnUtil);
        }
      }
      out.write(_jsp_string_9, 0, _jsp_string_9.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      
	// Form defaults when nothing is restored from the session. sProjDir is filled later from the
	// project's file path.
	String sProjDir = "";
	String sDocName = "";
	String sDocDesc = "";
        String sDocFile = "";
	String sDirFileName = "";
	String sCreateDirName = null;
	// Printed as a bare attribute inside the createDir checkbox tag, so "CHECKED" pre-ticks the
	// box and the default "UNCHECKED" leaves it clear.
	String sDirCreationCheck = "UNCHECKED"; // meaning the checkbox is either not checked or not cleared.
	String sDocType = null;
	int nDocTypeKey = 0;
	String sFromDocImport = "";
	
	// validate required request parameters
	int nKey =     0;
// PkgKey must parse as an int. If it is missing or not numeric, an error is queued through
// showError and nKey stays 0, and the method carries on with that key.
try {
        nKey =     (Integer.parseInt(getParameter(pageContext, "PkgKey"))); 
} catch (Exception e)
{
  bnTrace.trace("Exception occurred while getting the package key");
  bnTrace.outputTraces();
  p_svRedir.showError(bnResource.resStr(96900), "");
}
        	
	// Target used by the error messages below. For example, nKey 42 gives getPkgURL(1,
	// "PkgKey=42").
	String sErrorRedirect = (String) bnMainFrame.getPkgURL(1,("PkgKey=" + nKey));
	
	// restore the previously entered doc info from the session when asked to
	
	String sHaveInfo = getParameter(pageContext, "haveNewDocInfo");
	// The double negative is true only when haveNewDocInfo equals "true" in any letter case, such
	// as "TRUE". An absent value, or any other value such as "yes", takes the else branch and
	// clears the saved fields.
	if ( !(sHaveInfo == null || !sHaveInfo.equalsIgnoreCase("true")) )
	{
			bnTrace.trace("Getting the new doc info from session");
			bnTrace.outputTraces();

			// Each saved field is copied only when its session attribute exists. Blank or
			// whitespace-only values are then reset to "".
			if ((session.getAttribute("docName")) != null)
				sDocName = (String) session.getAttribute("docName");
			
			if ((sDocName == null || sDocName.trim().length() <= 0))
				sDocName = "";
				
			if ((session.getAttribute("docDesc")) != null)
				sDocDesc = (String) session.getAttribute("docDesc");
			
			if ((sDocDesc == null || sDocDesc.trim().length() <= 0))
				sDocDesc = "";
                                
			if ((session.getAttribute("docFile")) != null)
				sDocFile = (String) session.getAttribute("docFile");
			
			if ((sDocFile == null || sDocFile.trim().length() <= 0))
				sDocFile = "";
                                                                
			if ((session.getAttribute("docFileDir")) != null)
				sDirFileName = (String) session.getAttribute("docFileDir");
			
			if ((sDirFileName == null || sDirFileName.trim().length() <= 0))
				sDirFileName = "";
                                
			if ((session.getAttribute("createDir")) != null)
				sCreateDirName = (String) session.getAttribute("createDir");
			
			// A saved createDir value of "yes" in any case pre-ticks the checkbox. That value
			// matches the checkbox's value attribute written below.
			if (sCreateDirName != null && sCreateDirName.equalsIgnoreCase("yes"))
				sDirCreationCheck = "CHECKED";
			else
				sCreateDirName = "UNCHECKED";
                                                                
			bnTrace.trace("Dir create check box is " + sCreateDirName);
			                                
			if ((session.getAttribute("lstDocTypes")) != null)
				sDocType = (String) session.getAttribute("lstDocTypes");
				
			bnTrace.trace("Session Doc type key is" + sDocType);
			
			// The saved type key must parse as an int after trimming. Otherwise it falls back to
			// 0, and then no option is pre-selected unless a document type has key 0.
			if (sDocType != null && sDocType.trim().length() > 0)
			{
        	                try
                	        {
                        	        nDocTypeKey = Integer.parseInt(sDocType.trim());
	                        }
        	                catch (Exception e)
                	        {
                        	        bnTrace.trace("Exception occurred while getting the doc type key from session" + e);
                                	bnTrace.outputTraces();
                                	nDocTypeKey = 0;
                        	}
			}
	}
	else
	{
		// Setting null removes each attribute, so a fresh visit starts with an empty form. It also
		// clears fromDocImport, which is read later from the request parameter instead.
		session.setAttribute("docName", null);
		session.setAttribute("docDesc", null);
		session.setAttribute("docFile", null);
		session.setAttribute("docFileDir", null);
		session.setAttribute("createDir", null);
		session.setAttribute("lstDocTypes", null);
		session.setAttribute("fromDocImport", null);
	}
        
      out.write(_jsp_string_9, 0, _jsp_string_9.length);
        
	Project oProject = null;
	RPXPool oPool = null;
	
	// The pool is chosen by the session's project file path, so sessions on the same project share
	// one pool.
	oPool = (RPXPool) s_bnRPXPoolMgr.getRPXPool((String)s_svSession.getRQSFilePath());

	// The borrowed instance is labelled with this page name. Each return below and the catch block
	// hand it back through releaseRPXInstance with the same label.
	RPXInstance oRPXInstance = oPool.getRPX("DocCreate_Page.jsp");
    try{
	oProject = (Project) oRPXInstance.getProject();
	
	// An instance that already has a project is reused after its project info is refreshed and the
	// login user is checked against this session's credentials. Otherwise the project is opened
	// with the session's file path, host, user and password. Either way the session records the
	// project GUID.
	if (oProject != null)
	{
		s_svProj.readProjInfo(oRPXInstance);

		s_svProj.checkNchangeLoginUser((String) s_svSession.getUserID(),
			(String) s_svSession.getUserPWD());

		s_svSession.setProjGUID(oProject.getGUID());
	}
	else
	{
		oProject =
			(Project)(oRPXInstance.openProject((String) s_svSession.getRQSFilePath(),
			(String)s_svUser.userHostID(pageContext), (String) s_svSession.getUserID(),
			(String) s_svSession.getUserPWD(), s_svProj.getEnumRelProjOptionAsSpecified()));
		s_svProj.readProjInfo(oRPXInstance);
		s_svSession.setProjGUID(oProject.getGUID());
	}
	
	// Publishes the pool and instance in page scope for anything else that runs during this
	// request.
	synchronized (pageContext)
	{
		pageContext.setAttribute("oRPXPool", oPool);
		pageContext.setAttribute("oRPXInstance", oRPXInstance);
	}
	
	oRPXInstance.getBeanRPX();
        
      out.write(_jsp_string_9, 0, _jsp_string_9.length);
      out.write(_jsp_string_9, 0, _jsp_string_9.length);

	s_svDoc.setShowTraces(bnTrace.getShowTraces());
	if (!s_svDoc.getInitialized())
	{
                bnTrace.trace("SvcRPXObjects: servlet s_svDocis not initialized");
		s_svDoc.initialize(pageContext);
	}
	else
	{
		s_svDoc.setPageContext(pageContext);
                bnTrace.trace("SvcRPXObjects: servlet s_svDoc is initialized; reset page context");
	}
	
        out.print(bnTrace.outputTraces());
	out.print(s_svDoc.outputTraces());

      out.write(_jsp_string_9, 0, _jsp_string_9.length);
      

	bnTrace.trace("Get the package name");
	bnTrace.outputTraces();
	// For a read-only project an error is queued with the package URL as target. The form is still
	// built afterwards.
	if (oProject.IsOpenedReadOnly())
	{
		bnTrace.trace("Project opened read only");
		bnTrace.outputTraces();
		p_svRedir.showError(bnResource.resStr(99200), sErrorRedirect);
	}
		
	String sPackageName = "";
	try
	{
		// The root package ID stands for the project itself, so its name is the project name. Any
		// other key is looked up through the package explorer. Any failure leaves the name empty.
		if (nKey == s_svPkgExplorer.getRootPackageID())
                {
			sPackageName = oProject.getName();
                }
		else
		{
			_iPackage oPackage = (_iPackage) s_svPkgExplorer.getIPackage(pageContext, nKey);
			sPackageName = oPackage.getName();
		}
		// default directory is the one holding the project's RQS file
		sProjDir = oProject.getRQSFilepath();
		if(sProjDir==null)
			sProjDir = "";
		int nLastIdx=0;
		nLastIdx = sProjDir.lastIndexOf(File.separator);
		bnTrace.trace("Last Index of path sep" + nLastIdx);
		// Keeps the trailing separator and drops the file name. For example, with separator "\",
		// "C:\proj\a.rqs" gives "C:\proj\". A path with no separator, or one whose only separator
		// is at index 0, is left whole.
		if(nLastIdx>0)
		{
			sProjDir = sProjDir.substring(0,nLastIdx+1);
			bnTrace.trace("Proj path without RQS file name is" + sProjDir );
		}
		bnTrace.outputTraces();
	}
	catch (Exception e)
	{
		bnTrace.trace("Exception occurred while getting the package name" + e);
		bnTrace.outputTraces();
                sPackageName = "";
	}

	// a directory restored from the session overrides the project's directory
	if (sDirFileName != null && sDirFileName.trim().length() > 0)
	sProjDir = sDirFileName;
        
	bnTrace.trace("Package name is" + sPackageName);
	bnTrace.outputTraces();
	
	// The name is HTML-encoded because it is printed inside a quoted value attribute.
	sPackageName = bnHTMLUtils.getHTMLEncode(sPackageName);
	
	// Records the current package so the package picker opened from this form starts at it.
	s_svPkgExplorer.setPkgPickerID(nKey);
	
	DocTypes oDocTypes = null;
	int nDocTypeCount = 0;
	try
	{
		// Any failure reading document types, or a count of zero, releases the instance and ends
		// the request with an error pointing back to the package. The form cannot be offered
		// without at least one type.
		oDocTypes = new DocTypes(oProject.getDocTypes());
		nDocTypeCount = oDocTypes.getCount();
	}
	catch (Exception e)
	{
		p_bnUtil.releaseRPXInstance(oPool, oRPXInstance, "DocCreate_Page.jsp");
		bnTrace.trace("Exception occurred while getting the document types");
		bnTrace.outputTraces();
		p_svRedir.showError(bnResource.resStr(96901)+e, sErrorRedirect);
		return;
	}
	if (nDocTypeCount <= 0)
	{
		p_bnUtil.releaseRPXInstance(oPool, oRPXInstance, "DocCreate_Page.jsp");
		p_svRedir.showError(bnResource.resStr(96902), sErrorRedirect);
		return;
	}


	
	// fromDocImport uses the same restore rule as the other fields: from the session when info is
	// being restored, otherwise from the request. The request parameter may be null.
	if (!(sHaveInfo == null || !sHaveInfo.equalsIgnoreCase("true")) )
        {
                if ((session.getAttribute("fromDocImport")) != null)
                {
        		sFromDocImport = (String) session.getAttribute("fromDocImport");
                }

                if ((sFromDocImport == null || sFromDocImport.trim().length() <= 0))
                	sFromDocImport = "";
        }
        else
        {
                sFromDocImport = getParameter(pageContext, "fromDocImport");
        }   
        
      out.write(_jsp_string_12, 0, _jsp_string_12.length);
      out.write(_jsp_string_1, 0, _jsp_string_1.length);
      out.write(_jsp_string_13, 0, _jsp_string_13.length);
      out.write(_jsp_string_14, 0, _jsp_string_14.length);
      out.write(_jsp_string_15, 0, _jsp_string_15.length);
      out.write(_jsp_string_5, 0, _jsp_string_5.length);
      out.write(_jsp_string_16, 0, _jsp_string_16.length);
      out.write(_jsp_string_15, 0, _jsp_string_15.length);
      out.write(_jsp_string_17, 0, _jsp_string_17.length);
      out.write(_jsp_string_18, 0, _jsp_string_18.length);
      out.write(_jsp_string_19, 0, _jsp_string_19.length);
      out.write(_jsp_string_20, 0, _jsp_string_20.length);
      out.write(_jsp_string_21, 0, _jsp_string_21.length);
      // Names the form element that the validation script reads. It must equal the directory
      // input's NAME written further down.
      out.print("docFileDir");
      out.write(_jsp_string_22, 0, _jsp_string_22.length);
      out.print(bnResource.resStr(99210));
      out.write(_jsp_string_23, 0, _jsp_string_23.length);
      // The form's target frame. The control page's response loads into "ContentFrame".
      out.print("ContentFrame");
      out.write(_jsp_string_24, 0, _jsp_string_24.length);
      // The hidden fromDocImport field is written only when a value exists, and an empty string
      // still produces the field.
      out.print((sFromDocImport != null) ? bnHTMLUtils.getHTMLInputHidden("fromDocImport", sFromDocImport) :""); //$NON-NLS-1$ //$NON-NLS-2$'
      out.write(_jsp_string_25, 0, _jsp_string_25.length);
      out.write(_jsp_string_26, 0, _jsp_string_26.length);
      out.write(_jsp_string_27, 0, _jsp_string_27.length);
      out.print(bnResource.resStr(96903));
      out.write(_jsp_string_28, 0, _jsp_string_28.length);
      out.write(_jsp_string_29, 0, _jsp_string_29.length);
      out.write(_jsp_string_30, 0, _jsp_string_30.length);
      out.print(pc_sColWidth1);
      out.write(_jsp_string_31, 0, _jsp_string_31.length);
      out.print(pc_sColWidth2);
      out.write(_jsp_string_32, 0, _jsp_string_32.length);
      out.print(bnHTMLUtils.getHTMLControlLabel("TxtPackage", bnResource.resStr(85700)));
      out.write(_jsp_string_33, 0, _jsp_string_33.length);
      out.print(pc_sColWidth3);
      out.write(_jsp_string_34, 0, _jsp_string_34.length);
      out.print(sPackageName);
      out.write(_jsp_string_35, 0, _jsp_string_35.length);
      // The hidden PackageID holds the current key. The browse button passes it to the picker so
      // the picker opens at this package, and the picker writes a new ID back into it.
      out.print(nKey);
      out.write(_jsp_string_36, 0, _jsp_string_36.length);
      out.print(bnResource.resStr(42118));
      out.write(_jsp_string_37, 0, _jsp_string_37.length);
      out.write(_jsp_string_38, 0, _jsp_string_38.length);
      out.write(_jsp_string_30, 0, _jsp_string_30.length);
      out.print(pc_sColWidth1);
      out.write(_jsp_string_31, 0, _jsp_string_31.length);
      out.print(pc_sColWidth2);
      out.write(_jsp_string_32, 0, _jsp_string_32.length);
      out.print(bnHTMLUtils.getHTMLControlLabel("docName", bnResource.resStr(85702)));
      out.write(_jsp_string_33, 0, _jsp_string_33.length);
      out.print(pc_sColWidth3);
      out.write(_jsp_string_39, 0, _jsp_string_39.length);
      // Name field, passed 50 and 64 as its two size arguments. The description below is a text
      // area passed 50, 4 and 0, and the file name field is passed 50 and 255.
      out.print(bnHTMLUtils.getHTMLInputTextbox("docName", sDocName, 50, 64));
      out.write(_jsp_string_40, 0, _jsp_string_40.length);
      out.write(_jsp_string_41, 0, _jsp_string_41.length);
      out.write(_jsp_string_30, 0, _jsp_string_30.length);
      out.print(pc_sColWidth1);
      out.write(_jsp_string_31, 0, _jsp_string_31.length);
      out.print(pc_sColWidth2);
      out.write(_jsp_string_32, 0, _jsp_string_32.length);
      out.print(bnHTMLUtils.getHTMLControlLabel("docDesc", bnResource.resStr(85703)));
      out.write(_jsp_string_33, 0, _jsp_string_33.length);
      out.print(pc_sColWidth3);
      out.write(_jsp_string_39, 0, _jsp_string_39.length);
      out.print(bnHTMLUtils.getHTMLTextArea("docDesc", sDocDesc, 50, 4, 0));
      out.write(_jsp_string_40, 0, _jsp_string_40.length);
      out.write(_jsp_string_42, 0, _jsp_string_42.length);
      out.write(_jsp_string_30, 0, _jsp_string_30.length);
      out.print(pc_sColWidth1);
      out.write(_jsp_string_31, 0, _jsp_string_31.length);
      out.print(pc_sColWidth2);
      out.write(_jsp_string_32, 0, _jsp_string_32.length);
      out.print(bnHTMLUtils.getHTMLControlLabel("docFile", bnResource.resStr(96904)));
      out.write(_jsp_string_33, 0, _jsp_string_33.length);
      out.print(pc_sColWidth3);
      out.write(_jsp_string_39, 0, _jsp_string_39.length);
      out.print(bnHTMLUtils.getHTMLInputTextbox("docFile", sDocFile, 50, 255));
      out.write(_jsp_string_43, 0, _jsp_string_43.length);
      out.write(_jsp_string_44, 0, _jsp_string_44.length);
      out.write(_jsp_string_30, 0, _jsp_string_30.length);
      out.print(pc_sColWidth1);
      out.write(_jsp_string_31, 0, _jsp_string_31.length);
      out.print(pc_sColWidth2);
      out.write(_jsp_string_32, 0, _jsp_string_32.length);
      out.print(bnHTMLUtils.getHTMLControlLabel("docFileDir", bnResource.resStr(96905)));
      out.write(_jsp_string_45, 0, _jsp_string_45.length);
      out.print(pc_sColWidth3);
      out.write(_jsp_string_46, 0, _jsp_string_46.length);
      out.print("docFileDir");
      out.write(_jsp_string_47, 0, _jsp_string_47.length);
      out.print("docFileDir");
      out.write(_jsp_string_48, 0, _jsp_string_48.length);
      // The default directory is HTML-encoded because it comes from a file path or the session and
      // goes into a quoted attribute.
      out.print(bnHTMLUtils.getHTMLEncode(sProjDir));
      out.write(_jsp_string_49, 0, _jsp_string_49.length);
      // The checkbox name "createDir" and its submitted value "yes" are what the session restore
      // above checks for.
      out.print("createDir");
      out.write(_jsp_string_50, 0, _jsp_string_50.length);
      out.print(sDirCreationCheck);
      out.write(_jsp_string_51, 0, _jsp_string_51.length);
      out.print("createDir");
      out.write(_jsp_string_52, 0, _jsp_string_52.length);
      out.print(bnHTMLUtils.getHTMLControlLabel("createDir", bnResource.resStr(99201)));
      out.write(_jsp_string_53, 0, _jsp_string_53.length);
      out.write(_jsp_string_54, 0, _jsp_string_54.length);
      out.write(_jsp_string_30, 0, _jsp_string_30.length);
      out.print(pc_sColWidth1);
      out.write(_jsp_string_31, 0, _jsp_string_31.length);
      out.print(pc_sColWidth2);
      out.write(_jsp_string_32, 0, _jsp_string_32.length);
      out.print(bnHTMLUtils.getHTMLControlLabel("lstDocTypes", bnResource.resStr(96906)));
      out.write(_jsp_string_33, 0, _jsp_string_33.length);
      out.print(pc_sColWidth3);
      out.write(_jsp_string_55, 0, _jsp_string_55.length);
      out.print("lstDocTypes");
      out.write(_jsp_string_56, 0, _jsp_string_56.length);
      out.print("lstDocTypes");
      out.write(_jsp_string_57, 0, _jsp_string_57.length);
      // The list shows at most 10 rows. For example, 3 types give SIZE 3 and 25 types give SIZE
      // 10, with the rest scrolled.
      out.print((nDocTypeCount > 10) ? 10 :nDocTypeCount);
      out.write(_jsp_string_58, 0, _jsp_string_58.length);
      
		_DocType oDocType = null;
		try
		{
			// Document types are indexed from 1 to the count. Null items are skipped, and the
			// option whose key equals the restored key is marked SELECTED. Each option shows
			// "extension: name".
			for (int i = 1; i <= nDocTypeCount; i++)
			{
				oDocType = (_DocType) oDocTypes.getItem(new Integer(i), 3);
				if (oDocType != null)
				{
					bnTrace.trace("Doc key from session is" + nDocTypeKey);
					if (nDocTypeKey != oDocType.getKey())
						out.println("<OPTION VALUE=\"" + oDocType.getKey() +
 							"\" >" + oDocType.getExtension() + ": "+
								oDocType.getName() +  "</OPTION>"); 
                                        else
                                        {
						out.println("<OPTION VALUE=\"" + oDocType.getKey() +
 							"\" SELECTED >" + oDocType.getExtension() + ": "+
								oDocType.getName() +  "</OPTION>"); 
                                        }                  
                                }
			}	
                }
		catch (Exception e)
		{
			// A failure partway through the list releases the instance and ends the request with
			// an error. Options already written stay in the buffer.
			p_bnUtil.releaseRPXInstance(oPool, oRPXInstance, "DocCreate_Page.jsp");
			bnTrace.trace(bnResource.resStr(96907)+e);
			bnTrace.outputTraces();
			p_svRedir.showError(bnResource.resStr(96908)+"<BR>"+e, sErrorRedirect);
			return;
                }
      out.write(_jsp_string_59, 0, _jsp_string_59.length);
      out.print(pc_sColWidth1);
      out.write(_jsp_string_60, 0, _jsp_string_60.length);
      out.print(pc_sColWidth2);
      out.write(_jsp_string_61, 0, _jsp_string_61.length);
      out.print(pc_sColWidth3);
      out.write(_jsp_string_32, 0, _jsp_string_32.length);
      out.print(bnResource.resStr(99202));
      out.write(_jsp_string_62, 0, _jsp_string_62.length);
      out.write(_jsp_string_63, 0, _jsp_string_63.length);
      out.write(_jsp_string_64, 0, _jsp_string_64.length);
      out.print(pc_sColWidth3);
      out.write(_jsp_string_39, 0, _jsp_string_39.length);
      out.print(bnHTMLUtils.getHTMLButtonSubmit(bnResource.resStr(42115)));
      out.write(_jsp_string_65, 0, _jsp_string_65.length);
      out.print(bnHTMLUtils.getHTMLButtonReset(bnResource.resStr(42116)));
      out.write(_jsp_string_66, 0, _jsp_string_66.length);
      // printout the footer-page
      JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
      out.write(_jsp_string_67, 0, _jsp_string_67.length);
      out.print(bnTrace.outputTraces());
      out.write(_jsp_string_68, 0, _jsp_string_68.length);
        // Normal-path release of the borrowed instance. It happens after all output, since the
        // list above reads from the project.
        p_bnUtil.releaseRPXInstance(oPool, oRPXInstance, "DocCreate_Page.jsp");
    }
    catch(Exception e){
      // On any exception after the instance was borrowed, it is returned to the pool before the
      // exception is rethrown to the outer catch.
      if(oRPXInstance !=null) p_bnUtil.releaseRPXInstance(oPool, oRPXInstance, "DocCreate_Page.jsp");      
      throw e;
    }                
}
   else 
   {
      // Windows such as popups, menus and the package explorer get script that points the opener's
      // top window, or the page's own top window when there is no opener, at Login_Page.jsp and
      // closes the popup.
      if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request)) 
      {
        out.write(_jsp_string_2, 0, _jsp_string_2.length);
        out.write(_jsp_string_3, 0, _jsp_string_3.length);
        out.write(_jsp_string_4, 0, _jsp_string_4.length);
      }
      else 
      {
        // Control pages are forwarded to the login page on the server and stop. The buffered space
        // written first does not block the forward because the response is not yet committed.
        if (isCtl(request)) 
        {
          out.write(_jsp_string_5, 0, _jsp_string_5.length);
          pageContext.forward("Login_Page.jsp");
          return; 
        }
        else
        {
	  // Remembers the requested page for after login, with its query string and with
	  // "showMainFrame=true" removed once. For example, "/app/X.jsp?PkgKey=5&showMainFrame=true"
	  // is stored as "/app/X.jsp?PkgKey=5&".
	  String pageURL = request.getRequestURI();
	  if (request.getQueryString() != null)
	  	pageURL += "?" + request.getQueryString();
		
          session.setAttribute("s_sRequestPage", pageURL.replaceFirst("showMainFrame=true","")); //$NON-NLS-1$
          // keep the query string from breaking out of the quoted script URL
          String sQuery = String.valueOf(request.getQueryString()).replace("\\", "%5C").replace("'", "%27")
              .replace("<", "%3C").replace(">", "%3E");
          out.write(_jsp_string_6, 0, _jsp_string_6.length);
          out.write(_jsp_string_7, 0, _jsp_string_7.length);
          // The encoded query is appended to the login URL inside the script, so the login page
          // receives the same parameters.
          out.print("?" + sQuery); //$NON-NLS-1$
          out.write(_jsp_string_8, 0, _jsp_string_8.length);
        } 
      }
    }
    }
    catch (Throwable t) {
      // Any Throwable other than a skip-page exception discards the buffered partial page and goes
      // to the container's page exception handling. A skip-page exception only prints its stack
      // trace when the container's tracing is enabled.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      else {
        if(t instanceof WsSkipPageException){
      ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
        }
      }
    }
    finally {
      // Always returns the page context to the factory, including after early returns and
      // exceptions.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
