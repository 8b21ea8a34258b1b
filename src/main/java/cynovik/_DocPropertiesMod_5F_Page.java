/*
 * Renders a form for changing which package a requirements document belongs to, with the
 * document's name, description, type and version shown read-only. The form submits by GET to
 * DocPropertiesMod_Ctl.jsp in the ContentFrame window. Each request first checks the session login
 * flag. A logged-in request fetches or creates shared helper objects in application, session and
 * page scope, initializes them in a fixed order and copies the trace flag into them. It then
 * checks out a pooled RPX instance, opens or reuses the project, reads the session document,
 * resolves its package and writes the HTML. Every exit after the checkout releases that instance,
 * and a request without a login is sent toward Login_Page.jsp.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.DocType;
import com.bravoria.reqpro.rpx.DocTypes;
import com.bravoria.reqpro.rpx.Document;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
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

public  final class _DocPropertiesMod_5F_Page extends HttpJspBase
    implements JspClassInformation
     {

  /**
   * Included page fragments that make up this page, each entry holding a path, a caret, a numeric
   * stamp, another caret and a readable stamp; the container reads them through getDependants.
   */
  private static java.lang.String[] _jspx_dependants ;
  static {
      _jspx_dependants = new String[9];
      _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
      _jspx_dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
      _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
      _jspx_dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
      _jspx_dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
      _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
      _jspx_dependants[6] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
      _jspx_dependants[7] = "/SvcStyleMain.jsp^1230003543000^Mon Dec 22 22:39:03 EST 2008";
      _jspx_dependants[8] = "/SvcPkgBrowser.jsp^1230003589000^Mon Dec 22 22:39:49 EST 2008";
  }

  /**
   * Returns the static array itself rather than a copy, so every instance and caller shares the
   * same nine entries.
   */
  public java.lang.String[] getDependants() {
    return _jspx_dependants;
  }

  public String getVersionInformation()
  {
      return classVersion;
  }

  public boolean isDebugClassFile()
  {
      return debugClassFile;
  }
  /**
   * Fixed string reported through getVersionInformation; the debug flag beside it is likewise
   * constant and reported by isDebugClassFile.
   */
  private static final java.lang.String classVersion = new String("6.0.2.0");
  private static final boolean debugClassFile = false;

  public _DocPropertiesMod_5F_Page() {
  }

  /**
   * Substring tests on the request URI, so any path containing "Browser" or "Popup" anywhere (for
   * example PkgBrowser.jsp) counts as a popup, as do the three named control pages; used only on
   * the not-logged-in path to choose the close-and-redirect-opener script.
   */
  private static boolean isPopup(HttpServletRequest request) {
    boolean bIsPopup = false;
    String strRequestURI = request.getRequestURI();
    if ((strRequestURI.indexOf("Browser") != -1)
        || (strRequestURI.indexOf("Popup") != -1))
      bIsPopup = true; 
    else if(strRequestURI.indexOf("ReqCreateFromAM_Ctl") != -1)
      bIsPopup = true;
    else if(strRequestURI.indexOf("ReqTabbedProp_Ctl") != -1)
      bIsPopup = true;
    else if(strRequestURI.indexOf("CQIntHandler_Ctl") != -1)
      bIsPopup = true;
    return bIsPopup;
  }
  /**
   * Like the helpers below, a plain substring test on the URI, so a file name merely containing
   * "_Menu.jsp" also matches.
   */
  private static boolean isMenu(HttpServletRequest request) {
    return (request.getRequestURI().indexOf("_Menu.jsp") != -1);
  }
  private static boolean isCtl(HttpServletRequest request) {
    return (request.getRequestURI().indexOf("_Ctl.jsp") != -1);
  }
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
    return (request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1);
  }
  /**
   * getQueryString returns null when the URL has no query, hence the null check before looking for
   * "Export"; a MainFrame.jsp request matches regardless of its query.
   */
  private static boolean isNotValid(HttpServletRequest request) {
    String strURI = request.getRequestURI();
    String strQuery = request.getQueryString();
    return (  (strURI.indexOf("MainFrame.jsp") != -1)
             || ((strQuery != null) && (strQuery.indexOf("Export") != -1)) );
  }
  /**
   * Precondition: the session must already hold a ServGetParams under "s_svGetParams"; the
   * common-objects block creates it before the first call below, otherwise the lookup yields null
   * and the call fails.
   */
  private static java.lang.String getParameter(PageContext pageContext, java.lang.String sParam) {
    ServGetParams svGetParams;
    svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
    return svGetParams.getParameter(pageContext, sParam);
  }
  /**
   * Same session lookup as getParameter, but returns every value of a multi-valued parameter.
   */
  private static java.lang.String[] getParameterValues(PageContext pageContext, java.lang.String sParam) {
    ServGetParams svGetParams;
    svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
    return svGetParams.getParameterValues(pageContext, sParam);
  }

  /**
   * Static HTML text written with out.write as char arrays; several small ones (line breaks, a
   * space) are reused many times below.
   */
  private static final char _jsp_20 [] = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n".toCharArray();
  private static final char _jsp_21 [] = "\r\n".toCharArray();
  /**
   * Together with the next two arrays, builds the fallback page for popups and menus: on load it
   * focuses the opener, moves the opener's top window to the login page and closes itself, or
   * moves this window's top when there is no opener.
   */
  private static final char _jsp_22 [] = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  private static final char _jsp_23 [] = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
  private static final char _jsp_24 [] = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
  private static final char _jsp_25 [] = " ".toCharArray();
  /**
   * Start of the redirect page for ordinary pages; the query string is printed between _jsp_27 and
   * _jsp_28 so it lands inside the quoted login URL.
   */
  private static final char _jsp_26 [] = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
  private static final char _jsp_27 [] = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
  private static final char _jsp_28 [] = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
  private static final char _jsp_29 [] = "\r\n\r\n".toCharArray();
  private static final char _jsp_30 [] = "\r\n\t\t\r\n".toCharArray();
  private static final char _jsp_31 [] = " \r\n".toCharArray();
  private static final char _jsp_32 [] = "\r\n<html>\r\n\t<head>\r\n        ".toCharArray();
  private static final char _jsp_33 [] = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
  private static final char _jsp_34 [] = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
  private static final char _jsp_35 [] = "\r\n        ".toCharArray();
  private static final char _jsp_36 [] = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
  private static final char _jsp_37 [] = "<script language=\"JavaScript\">\r\n".toCharArray();
  /**
   * Client-side package picker: opens PkgBrowser.jsp with the current package ID in a window named
   * after the text field, reuses it if still open, closes it when this page unloads, and lets the
   * picker write the chosen name and ID back into the opener's first form, firing change events
   * only when the opener is the requirement properties page.
   */
  private static final char _jsp_38 [] = "<!--\r\n\t// global var holding PkgBrowser's window\r\n\tvar g_oBrowserWindow = null\r\n\r\n\t// starts package browser to put tag in TagControl\r\n\tfunction ShowPkgBrowserFromCmd(TagControl, packageId) {\r\n\t\t// create the window if it's not already open\r\n\t\tif ((g_oBrowserWindow == null) || (g_oBrowserWindow.closed)) {\r\n\t\t\t// name window after the tag control (done twice to ensure display)\r\n\t\t\tg_oBrowserWindow = window.open(\"PkgBrowser.jsp?PkgID=\"+packageId+\"#CurrentItem\", TagControl.name, \"width=250,height=260,left=170,top=110,scrollbars\")\r\n\t\t}\r\n\t\telse\r\n\t\t\tg_oBrowserWindow.focus()\r\n\t}\r\n\r\n\tfunction ClosePkgPicker() {\r\n\t\tif (g_oBrowserWindow && g_oBrowserWindow.open)\r\n\t\t\tg_oBrowserWindow.close();\r\n\t}\r\n\r\n\t// update the opening window's form with new PackageID and PackageName\r\n\tfunction UpdateOpenerPkg(packageName, packageId) {\r\n\t\t// opening form should have named this window after the package name input\r\n\t\r\n\t\t// set the value of the opening page's tag control to the selected package\r\n\t\tvar tagControls = self.opener.document.forms[0].elements\t\r\n\t\t\r\n\t\ttagControls[self.name].value = packageName\r\n\t\ttagControls[\"PackageID\"].value = packageId\r\n\t\t\r\n\t\t// RATLC01020428 : Trigger onchange events if the opener was the requirement properties\r\n\t\ttry {\r\n\t\t\tif(window.opener.location.pathname.indexOf('ReqTabbedProp_Page.jsp') > 0) {\r\n\t\t\t\twindow.opener.performOnChangeEvent(tagControls[self.name]);\r\n\t\t\t\twindow.opener.performOnChangeEvent(tagControls[\"PackageID\"]);\r\n\t\t\t}\r\n\t\t} catch(e) {\r\n\t\t\t// RATLC01020428: Fail-safe.  If this pkg browser popup was not opened by ReqTabbedProp_Page.jsp, then ignore it.\r\n\t\t}\r\n\t}\r\n// -->".toCharArray();
  private static final char _jsp_39 [] = "\r\n</script>".toCharArray();
  /**
   * Opens the form; the target attribute value is printed right after this text and the action
   * attribute follows in _jsp_41.
   */
  private static final char _jsp_40 [] = "\r\n\t</head>\r\n        <body onUnload=\"ClosePkgPicker()\">\r\n        <center>\r\n        <form name=\"DocPropetiesMod_Page\" id=\"DocPropetiesMod_Page\" method=\"get\" target=\"".toCharArray();
  private static final char _jsp_41 [] = "\" action=\"DocPropertiesMod_Ctl.jsp\">\r\n\t\t<table width=\"95%\" border=\"0\">\r\n                        ".toCharArray();
  private static final char _jsp_42 [] = "<!-- Document Info -->".toCharArray();
  private static final char _jsp_43 [] = "\r\n                        <tr>\r\n                                <td align=\"left\" valign=\"top\" colspan=\"3\">\r\n                                        <font class=\"SectionHeading\">\r\n                                                ".toCharArray();
  private static final char _jsp_44 [] = "\r\n                                        </font>\r\n                                </td>\r\n                        </tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td width=\"".toCharArray();
  private static final char _jsp_45 [] = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t&nbsp;\r\n\t\t\t\t</td>\r\n\t\t\t\t<td width=\"".toCharArray();
  private static final char _jsp_46 [] = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t<font class=\"Label\">\r\n\t\t\t\t\t\t".toCharArray();
  private static final char _jsp_47 [] = "\r\n\t\t\t\t\t</font>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td width=\"".toCharArray();
  /**
   * The visible package field moves focus to the browse button, so the name is only changed
   * through the picker; the hidden PackageID carries the key that is actually submitted.
   */
  private static final char _jsp_48 [] = "\" align=\"left\" valign=\"top\">\r\n                                        <input TYPE=\"text\" NAME=\"TxtPackage\"  ID=\"TxtPackage\"  VALUE=\"".toCharArray();
  private static final char _jsp_49 [] = "\"  SIZE=\"20\" MAXLENGTH=\"62\" onFocus=\"cmdPkgBrowse.focus()\">\r\n                                        <input TYPE=\"hidden\" NAME=\"PackageID\"  ID=\"PackageID\"  VALUE=\"".toCharArray();
  private static final char _jsp_50 [] = "\"  SIZE=\"20\" MAXLENGTH=\"74\" >\r\n                                        <input type=\"button\" name=\"cmdPkgBrowse\" id=\"cmdPkgBrowse\" value=\"".toCharArray();
  private static final char _jsp_51 [] = "\" onClick=\"ShowPkgBrowserFromCmd(self.document.forms[0].TxtPackage,self.document.forms[0].PackageID.value)\">\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\r\n\t\t\t<tr>\r\n\t\t\t\t<td width=\"".toCharArray();
  private static final char _jsp_52 [] = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t".toCharArray();
  private static final char _jsp_53 [] = "\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\r\n\t\t\t<tr>\r\n\t\t\t\t<td width=\"".toCharArray();
  private static final char _jsp_54 [] = "\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\r\n                        <tr>\r\n\t\t\t\t<td width=\"".toCharArray();
  private static final char _jsp_55 [] = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t".toCharArray();
  private static final char _jsp_56 [] = "\r\n\r\n                                ".toCharArray();
  private static final char _jsp_57 [] = "\r\n\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\r\n\t\t\t<tr>\r\n\t\t\t\t<td width=\"".toCharArray();
  private static final char _jsp_58 [] = "\" align=\"left\" valign=\"top\">\r\n                                ".toCharArray();
  private static final char _jsp_59 [] = "\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\r\n                        <tr>\r\n                                ".toCharArray();
  private static final char _jsp_60 [] = "<!-- Lower Submit/Reset Buttons -->".toCharArray();
  private static final char _jsp_61 [] = "\r\n                                <td colspan=\"2\" align=\"left\" valign=\"top\">\r\n                                        &nbsp;\r\n                                </td>\r\n                                <td width=\"".toCharArray();
  private static final char _jsp_62 [] = "\" align=\"left\" valign=\"top\">\r\n                                        ".toCharArray();
  private static final char _jsp_63 [] = "\r\n                                        ".toCharArray();
  private static final char _jsp_64 [] = "\r\n                                </td>\r\n                        </tr>\r\n\r\n\t\t</table>\r\n\t\t</center>\r\n\t\t".toCharArray();
  private static final char _jsp_65 [] = "\r\n\t\t".toCharArray();
  private static final char _jsp_66 [] = "\r\n\t</body>\r\n</html>\r\n".toCharArray();
/** Table Attributes****/
  private static final java.lang.String pc_sColWidth1 = "5%";
  private static final java.lang.String pc_sColWidth2 = "20%";
  private static final java.lang.String pc_sColWidth3 = "70%";

  private static final java.lang.String pc_sEmptyCell = "&nbsp;";
  private static ProtectedFunctionMapper _jspx_functionMap = null;

  /**
   * Handles one request from start to end: setup, login check, object initialization, project and
   * document reads, HTML output and release of the RPX instance, with the outer catch and finally
   * covering every return in between.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    JspWriter out = null;
    _DocPropertiesMod_5F_Page page = this;
    JspWriter _jspx_out = null;


    try {

      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Session enabled, 8192-character buffer with autoflush; the buffer lets the error handler
      // clear partial output and lets the forward to the login page run while nothing has been
      // sent yet.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(_jsp_20);
      out.write(_jsp_21);
      // SvcHeaderThreadSafe.jsp

  // This is required by the client JSP pages for characters to display correctly.
  response.setContentType("text/html;charset=UTF-8");
  request.setCharacterEncoding("UTF-8");

  // Internet Explorer clients get NO-CACHE and every other agent NO-STORE; a missing User-Agent
  // header also takes the NO-STORE branch.
  java.lang.String sBrowser = request.getHeader("USER-AGENT");
  if((sBrowser != null) && (sBrowser.indexOf("MSIE") != -1)){
      response.setHeader("CACHE-CONTROL", "NO-CACHE");
  }  else {
      response.setHeader("CACHE-CONTROL", "NO-STORE");
  }


      out.write(_jsp_21);
      out.write(_jsp_21);
      out.write(_jsp_21);
      // SvcCheckLogin.jsp

  Boolean bLogin = (Boolean)session.getAttribute("s_bLogin");
 if ((bLogin != null) && bLogin.booleanValue()) {

      out.write(_jsp_29);
      out.write(_jsp_21);
      out.write(_jsp_21);
      out.write(_jsp_21);
      out.write(_jsp_21);
      out.write(_jsp_21);
      out.write(_jsp_21);
      out.write(_jsp_21);
      out.write(_jsp_21);
      out.write(_jsp_21);
      out.write(_jsp_21);
      out.write(_jsp_21);
      out.write(_jsp_21);
      out.write(_jsp_21);
      out.write(_jsp_21);
      out.write(_jsp_29);
      out.write(_jsp_21);
      // SvcCommonObjectsThreadSafe.jsp

    // Global Application
    BeanApplication bnApplication = null;
    // Get-or-create under a lock on the owning scope object, so concurrent requests sharing that
    // scope end up with one instance: application-scope objects lock the servlet context,
    // session-scope ones the session, page-scope ones the page context.
    synchronized (application)
    {
        bnApplication = (BeanApplication)pageContext.getAttribute(
            "g_bnApplication", PageContext.APPLICATION_SCOPE);
        if(bnApplication == null)
        {
            bnApplication = new BeanApplication();
            pageContext.setAttribute("g_bnApplication", bnApplication, 
                PageContext.APPLICATION_SCOPE);
        }
    }

      out.write(_jsp_21);

    // Global Resource
    BeanResource bnResource = null;
    synchronized (application)
    {
        bnResource = (BeanResource)pageContext.getAttribute(
            "g_bnResource", PageContext.APPLICATION_SCOPE);
        if(bnResource == null)
        {
            bnResource = new BeanResource();
            pageContext.setAttribute("g_bnResource", bnResource, 
                PageContext.APPLICATION_SCOPE);
        }
    }

      out.write(_jsp_21);

    // Page Trace
    BeanTrace bnTrace = null;
    // Page-scope objects live only for this request, so a new trace bean is created on every call.
    synchronized (pageContext)
    {
        bnTrace = (BeanTrace)pageContext.getAttribute(
            "p_bnTrace", PageContext.PAGE_SCOPE);
        if(bnTrace == null)
        {
            bnTrace = new BeanTrace();
            pageContext.setAttribute("p_bnTrace", bnTrace, 
                PageContext.PAGE_SCOPE);
        }
    }

      out.write(_jsp_21);

    // Session HTML Utils
    BeanHTMLUtils bnHTMLUtils = null;
    synchronized (session)
    {
        bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute(
            "s_bnHTMLUtils", PageContext.SESSION_SCOPE);
        if(bnHTMLUtils == null)
        {
            bnHTMLUtils = new BeanHTMLUtils();
            pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, 
                PageContext.SESSION_SCOPE);
        }
    }

      out.write(_jsp_21);

    // Page-scope Redirector
    ServRedir p_svRedir = null;
    synchronized (pageContext)
    {
        p_svRedir = (ServRedir)pageContext.getAttribute(
            "p_svRedir", PageContext.PAGE_SCOPE);
        if(p_svRedir == null)
        {
            p_svRedir = new ServRedir();
            pageContext.setAttribute("p_svRedir", p_svRedir, 
                PageContext.PAGE_SCOPE);
        }
    }

      out.write(_jsp_21);

    // Session Refresh servlet
    ServRefresh s_svRefresh = null;
    synchronized (session)
    {
        s_svRefresh = (ServRefresh)pageContext.getAttribute(
            "s_svRefresh", PageContext.SESSION_SCOPE);
        if(s_svRefresh == null)
        {
            s_svRefresh = new ServRefresh();
            pageContext.setAttribute("s_svRefresh", s_svRefresh, 
                PageContext.SESSION_SCOPE);
        }
    }

      out.write(_jsp_21);

    // Session servlet
    ServSession s_svSession = null;
    synchronized (session)
    {
        s_svSession = (ServSession)pageContext.getAttribute(
            "s_svSession", PageContext.SESSION_SCOPE);
        if(s_svSession == null)
        {
            s_svSession = new ServSession();
            pageContext.setAttribute("s_svSession", s_svSession, 
                PageContext.SESSION_SCOPE);
        }
    }

      out.write(_jsp_21);

    // Session get-params servlet
    ServGetParams s_svGetParams = null;
    synchronized (session)
    {
        s_svGetParams = (ServGetParams)pageContext.getAttribute(
            "s_svGetParams", PageContext.SESSION_SCOPE);
        if(s_svGetParams == null)
        {
            s_svGetParams = new ServGetParams();
            pageContext.setAttribute("s_svGetParams", s_svGetParams, 
                PageContext.SESSION_SCOPE);
        }
    }

      out.write(_jsp_21);

    // Page tabbedInfo servlet
    ServTabbedReqProps p_svTabbedReqProps = null;
    synchronized (pageContext)
    {
        // Stored in page scope, although the attribute key string starts with "s_"; anything
        // looking it up must use this exact key and scope.
        p_svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute(
            "s_svTabbedReqProps", PageContext.PAGE_SCOPE);
        if(p_svTabbedReqProps == null)
        {
            p_svTabbedReqProps = new ServTabbedReqProps();
            pageContext.setAttribute("s_svTabbedReqProps", p_svTabbedReqProps, 
                PageContext.PAGE_SCOPE);
        }
    }

      out.write(_jsp_21);

    // Page-scope location servlet
    ServLocation p_svLocation = null;
    synchronized (pageContext)
    {
        p_svLocation = (ServLocation)pageContext.getAttribute(
            "p_svLocation", PageContext.PAGE_SCOPE);
        if(p_svLocation == null)
        {
            p_svLocation = new ServLocation();
            pageContext.setAttribute("p_svLocation", p_svLocation, 
                PageContext.PAGE_SCOPE);
        }
    }

      out.write(_jsp_21);

    // BeanMainFrame
    BeanMainFrame  bnMainFrame  = null;
    synchronized (session)
    {
        bnMainFrame = (BeanMainFrame)pageContext.getAttribute(
            "s_bnMainFrame", PageContext.SESSION_SCOPE);
        if(bnMainFrame == null)
        {
            bnMainFrame = new BeanMainFrame();
            pageContext.setAttribute("s_bnMainFrame", bnMainFrame, 
                PageContext.SESSION_SCOPE);
        }
    }

      out.write(_jsp_29);
      out.write(_jsp_21);
      out.write(_jsp_30);
      out.write(_jsp_21);
      out.write(_jsp_21);
      out.write(_jsp_21);
      out.write(_jsp_21);
      out.write(_jsp_21);
      out.write(_jsp_21);
      out.write(_jsp_21);
      out.write(_jsp_31);
      out.write(_jsp_21);
      out.write(_jsp_29);
      out.write(_jsp_21);
      out.write(_jsp_21);
      out.write(_jsp_21);
      // SvcHelp.jsp

    // Global Help
    BeanHelp bnHelp = null;
    synchronized (application)
    {
        bnHelp = (BeanHelp)pageContext.getAttribute(
            "g_bnHelp", PageContext.APPLICATION_SCOPE);
        if(bnHelp == null)
        {
            bnHelp = new BeanHelp();
            pageContext.setAttribute("g_bnHelp", bnHelp, 
                PageContext.APPLICATION_SCOPE);
        }
    }

      out.write(_jsp_21);

  // Help depends on the resource bean, which is initialized further down; on the very first
  // request this can fail and is only traced, so initialization is retried on later requests.
  if (!bnHelp.getInitialized())
    bnHelp.initialize(bnResource);
  
  if (!bnHelp.getInitialized())
    bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
  
  bnHelp.setServletContext(application);
  
  bnHelp.setShowTraces(bnTrace.getShowTraces());

      out.write(_jsp_29);
      out.write(_jsp_21);
      // SvcCommonObjectsThreadSafe.jsp

  // Set application-scope context on session beans
  bnHTMLUtils.setServletContext(application);
  bnHTMLUtils.setSession(session);

  // since the trace is page-scope, we must set the servlet context and session for this instance
  bnTrace.setServletContext(application);  
  bnTrace.setSession(session);
  bnMainFrame.setServletContext(application);  
  bnMainFrame.setSession(session);

  // the "log" parameter turns on trace; it is remembered in the session
  java.lang.String sSessionTrace = (java.lang.String)session.getAttribute("log");
  if (sSessionTrace == null)
  { 
    sSessionTrace = getParameter(pageContext, "log");
    session.setAttribute("log", sSessionTrace);
  }
  
  if (sSessionTrace != null)
  {
    try
    {
      // A number above zero turns traces on, for example log=1 on and log=0 off; a non-numeric
      // value such as log=yes is ignored and the trace bean keeps its own setting.
      int iBenchmarkReq = Integer.parseInt(sSessionTrace);
      bnTrace.setShowTraces(iBenchmarkReq > 0);
    }
    catch (Exception e)
    { // just ignore if the format is incorrect
    }
  }

  // transfer the trace setting to the other beans
  bnApplication.setShowTraces(bnTrace.getShowTraces());
  bnResource.setShowTraces(bnTrace.getShowTraces());
  p_svLocation.setShowTraces(bnTrace.getShowTraces());
  p_svRedir.setShowTraces(bnTrace.getShowTraces());
  bnHTMLUtils.setShowTraces(bnTrace.getShowTraces());
  s_svRefresh.setShowTraces(bnTrace.getShowTraces());
  s_svSession.setShowTraces(bnTrace.getShowTraces());
  s_svGetParams.setShowTraces(bnTrace.getShowTraces());
  p_svTabbedReqProps.setShowTraces(bnTrace.getShowTraces());
  bnMainFrame.setShowTraces(bnTrace.getShowTraces());

  // initialize/reset the page redirector
  if (p_svRedir.getInitialized() == false)
  {
    bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
    p_svRedir.initialize(pageContext);
  }
  else 
  {
      p_svRedir.setPageContext(pageContext);
      bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
  }

  // output trace
  
  out.print(bnTrace.outputTraces());
  out.print(p_svRedir.outputTraces());

  // initialize global application data
  if (bnApplication.getInitialized() == false)
  {
    bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
    java.lang.String sSeparator = File.separator;
    java.lang.String sConfigPath = pageContext.getServletContext().getRealPath("/");
    if (sConfigPath.endsWith(sSeparator) == false)
       sConfigPath += sSeparator;

    sConfigPath += "WEB-INF" + sSeparator + "classes" + sSeparator + "config.txt";
    
    bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigPath);

    File fsCheckConfig = new File( sConfigPath );
    // A missing or unreadable config file ends the request with an error pointing to
    // Login_Page.jsp; the finally block still releases the page context.
    if(        (!fsCheckConfig.exists()) 
            || (!fsCheckConfig.canRead()) )
    {
      p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: "+sConfigPath);
      p_svRedir.showError( "The RequisiteWeb configuration file could not be read: " + sConfigPath, "Login_Page.jsp" );
      out.print(bnTrace.outputTraces());
      out.print(p_svRedir.outputTraces());
      return;
    }

    // initialize bnApplication
    try
    {
      // Exceptions while reading the config are only traced and the page continues; later steps
      // read locale and RPX settings from this bean whatever the outcome.
      bnApplication.setServletContext(application);
      bnApplication.initialize(sConfigPath);
      bnApplication.setBrowserBaseCaption("RequisiteWeb");
      bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
    } 
    catch (Exception configFileException)
    {
      bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + configFileException);
    }
  }

  // display trace
  out.print(bnTrace.outputTraces());
  out.print(bnApplication.outputTraces());

   // initialize global Resource
  if (bnResource.getInitialized() == false)
  {
    bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
    try
    {
      bnResource.setServletContext(application);
      // The resource locale is built from the language and country loaded from the config, so this
      // must come after the application bean is set up.
      bnResource.initialize( new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));
    } 
    catch (Exception resFileException)
    {
        bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + resFileException);
    }
  }
  
  // display trace
  out.print(bnTrace.outputTraces());
  out.print(bnResource.outputTraces());

  // initialize/reset the session-scoped session refresher
  if (s_svRefresh.getInitialized() == false)
  {
    bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
    s_svRefresh.initialize(pageContext);
  }
  // otherwise reset the page context
  else
  {
    s_svRefresh.setPageContext(pageContext);
    bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
  }
  
  // display trace
  out.print(bnTrace.outputTraces());
  out.print(s_svRefresh.outputTraces());

  // initialize/reset the session-scoped session servlet
  if (s_svSession.getInitialized() == false)
  {
    bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
    s_svSession.initialize(pageContext);
  }
  else 
  {
    s_svSession.setPageContext(pageContext);
    bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
  }
  
  // display trace
  out.print(bnTrace.outputTraces());
  out.print(s_svSession.outputTraces());

  // HTML utilities are set up once per session with the servlet context and session.
  if (bnHTMLUtils.getInitialized() == false)
  {
    bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
    bnHTMLUtils.setServletContext(application);
    bnHTMLUtils.setSession(session);
    bnHTMLUtils.initialize();
  }
  
  out.print(bnTrace.outputTraces());
  out.print(bnHTMLUtils.outputTraces());
  
  // initialize/reset the page-scope location servlet
  if (p_svLocation.getInitialized() == false)
    p_svLocation.initialize(pageContext);
  else
    p_svLocation.setPageContext(pageContext);

  // initialize/reset the GET parameter servlet
  if (s_svGetParams.getInitialized() == false)
    s_svGetParams.initialize(pageContext);
  else
    s_svGetParams.setPageContext(pageContext);

  // initialize/reset the page-scope tabbed info servlet
  if (p_svTabbedReqProps.getInitialized() == false)
    p_svTabbedReqProps.initialize(pageContext);
  else
    p_svTabbedReqProps.setPageContext(pageContext);

  // The main-frame bean is initialized on its first use in a session; on later requests it
  // processes the content-frame state of this request instead, using the help bean.
  if (bnMainFrame.getInitialized() == false)
  {
    bnMainFrame.initialize();
  }
  else
  {
    bnMainFrame.processContentFrame(request, bnHelp);
  }
      
  // display trace
  out.print(bnTrace.outputTraces());
  out.print(p_svLocation.outputTraces());

      out.write(_jsp_21);
      out.write(_jsp_21);
      out.write(_jsp_21);
      out.write(_jsp_21);
      out.write(_jsp_21);
      out.write(_jsp_21);
      out.write(_jsp_21);
      out.write(_jsp_21);
      out.write(_jsp_21);
      out.write(_jsp_21);
      out.write(_jsp_21);
      out.write(_jsp_21);
      out.write(_jsp_21);
      out.write(_jsp_21);
      out.write(_jsp_21);
      out.write(_jsp_21);
      out.write(_jsp_21);
      out.write(_jsp_21);
      out.write(_jsp_21);
      out.write(_jsp_21);
      out.write(_jsp_21);
      out.write(_jsp_21);
      out.write(_jsp_21);
      out.write(_jsp_29);
      out.write(_jsp_21);
      // SvcRPXObjectsThreadSafe.jsp
  
    // RPXPool Manager
    RPXPoolManager p_bnRPXPoolMgr = null;
    // The RPX pool manager is shared across the whole application under the key "s_bnRPXPoolMgr".
    synchronized (application)
    {
        p_bnRPXPoolMgr   = (RPXPoolManager)pageContext.getAttribute(
            "s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
        if (p_bnRPXPoolMgr == null)
        {
            p_bnRPXPoolMgr = new RPXPoolManager();
            pageContext.setAttribute("s_bnRPXPoolMgr", p_bnRPXPoolMgr,
                PageContext.APPLICATION_SCOPE);
        }
    }


      out.write(_jsp_21);

    // Project servlet
    ServProject s_svProj = null;
    synchronized (session)
    {
        s_svProj = (ServProject)pageContext.getAttribute(
                "s_svProj", PageContext.SESSION_SCOPE);
        if (s_svProj == null)
        {
            s_svProj = new ServProject();
            pageContext.setAttribute("s_svProj", s_svProj,
                PageContext.SESSION_SCOPE);
        }
    }

      out.write(_jsp_21);

    // User servlet
    ServUser s_svUser = null;
    synchronized (session)
    {
        s_svUser = (ServUser)pageContext.getAttribute(
            "s_svUser", PageContext.SESSION_SCOPE);
        if(s_svUser == null)
        {
            s_svUser = new ServUser();
            pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
        }
    }

      out.write(_jsp_21);

   // Session package explorer servlet
   ServPkgExplorer s_svPkgExplorer = null;
   synchronized (session)
   {
      s_svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute(
         "s_svPkgExplorer", PageContext.SESSION_SCOPE);
      if(s_svPkgExplorer == null)
      {
         s_svPkgExplorer = new ServPkgExplorer();
         pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer,
            PageContext.SESSION_SCOPE);
      }
   }


      out.write(_jsp_29);
      java.lang.String sUserName    = bnApplication.getRPXUserID().trim();
      java.lang.String sDomainID    = bnApplication.getRPXDomain().trim();
      java.lang.String sServerName  = bnApplication.getRPXServerName().trim();
      java.lang.String sUserPwd     = bnApplication.getRPXPassword().trim();
      int  nProjectListOption = 0;

  s_svProj.setShowTraces(bnTrace.getShowTraces());
  s_svUser.setShowTraces(bnTrace.getShowTraces());
  s_svPkgExplorer.setShowTraces(bnTrace.getShowTraces());

      // Install type must read "1" or "2" after trimming; any other value, or an exception from
      // the getter, shows the error built from resources 85500 and 85303 and ends the request
      // before any RPX instance is checked out.
      java.lang.String sInstallType = "1";
  try
  {
    sInstallType = bnApplication.getRPXInstallType().trim();
    bnTrace.trace("SvcRPXObjects: install type: "+sInstallType);
        if ((sInstallType.equals("1") == false ) && (sInstallType.equals("2") == false) )
    {
      throw new java.lang.IllegalStateException();
    }
  }
  catch (Exception instException)
  {            
        p_svRedir.showError(bnResource.resStr(85500) + bnResource.resStr(85303), "");
        out.print(p_svRedir.outputTraces());
        out.print(bnTrace.outputTraces());
        return;
  }
  out.print(bnTrace.outputTraces());

  // The project, user and package-explorer servlets are set up in this order; the loop stops at
  // the first one still uninitialized after its attempt, returning without rendering the form.
  ServReqWebServlet[] servlets = {s_svProj, s_svUser, s_svPkgExplorer};

  for (int i = 0; i < servlets.length; i++)
  {
    ServReqWebServlet servlet = servlets[i];
    if (servlet.getInitialized() == false)
    {
      bnTrace.trace("SvcRPXObjects: servlet "+i+" is not initialized");
      servlet.initialize(pageContext);
    } 
    else
    {
       servlet.setPageContext(pageContext);
       bnTrace.trace("SvcRPXObjects: servlet "+i+" is initialized; reset page context");
    }

    out.print(bnTrace.outputTraces());
    out.print(servlet.outputTraces());

    // if the initialization fails, stop here.
    if (servlet.getInitialized() == false)
    {
      bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet "+i);
      return;
    }
  }

      out.write(_jsp_21);
      out.write(_jsp_21);
      out.write(_jsp_21);
      out.write(_jsp_21);
      out.write(_jsp_21);

   // Session document servlet
   ServDoc s_svDoc ;
   // Session document servlet, which supplies the document shown on this page through
   // getSessionDocument.
   synchronized (session)
   {
      s_svDoc = (ServDoc)pageContext.getAttribute("s_svDoc", PageContext.SESSION_SCOPE);
      if(s_svDoc == null)
      {
            s_svDoc = new ServDoc();
            pageContext.setAttribute("s_svDoc", s_svDoc,
                PageContext.SESSION_SCOPE);
      }
   }
   
      out.write(_jsp_21);

   //Page-Scope Utility Bean
   BeanUtil bnUtil = null;
    synchronized(pageContext)
    {
        bnUtil = (BeanUtil)pageContext.getAttribute(
            "p_bnUtil", PageContext.PAGE_SCOPE);
        if(bnUtil == null)
        {
            bnUtil = new BeanUtil();
            pageContext.setAttribute("p_bnUtil", bnUtil,
                PageContext.PAGE_SCOPE);
        }
    }

      out.write(_jsp_29);
      out.write(_jsp_29);

  s_svDoc.setShowTraces(bnTrace.getShowTraces());
  // The document servlet follows the same initialize-once, reset-page-context-afterwards pattern
  // as the helpers above.
  if (s_svDoc.getInitialized() == false)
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

  
      out.write(_jsp_21);
  
  // The pool is chosen by the session's project file path and the instance is checked out under
  // this page's name; from here on every exit releases it under the same name through
  // bnUtil.releaseRPXInstance.
  RPXPool oRPX = p_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePath());
  RPXInstance oRPXInstance = oRPX.getRPX("DocPropertiesMod_Page.jsp");
  try
  {
  Project oProject    = oRPXInstance.getProject();

  // An instance that already has a project is reused after re-reading project info and switching
  // to the session's login user if needed; otherwise the project is opened with the user's host
  // ID, credentials and related-project option. In both cases the project GUID is stored in the
  // session.
  if (oProject != null) 
  {
    s_svProj.readProjInfo( oRPXInstance );
    s_svProj.checkNchangeLoginUser( s_svSession.getUserID(), s_svSession.getUserPWD());
    s_svSession.setProjGUID( oProject.getGUID() );
  } 
  else
  { // open the project
    oProject = oRPXInstance.openProject(s_svSession.getRQSFilePath(), 
                    s_svUser.userHostID(pageContext), 
                    s_svSession.getUserID(), s_svSession.getUserPWD(), 
                    s_svProj.getEnumRelProjOptionAsSpecified() );
    
    s_svProj.readProjInfo( oRPXInstance );          
    s_svSession.setProjGUID( oProject.getGUID() );
  }
  
  // the RPX instance is also page-scoped
  synchronized (pageContext)
  {
    // Exposes the pool and the checked-out instance as page attributes so other code running in
    // this request can find them.
    pageContext.setAttribute("oRPXPool", oRPX, PageContext.PAGE_SCOPE);
    pageContext.setAttribute("oRPXInstance", oRPXInstance, PageContext.PAGE_SCOPE);
  }
  
      out.write(_jsp_29);
      int nDocKey;
      try
      {
        // DocKey must parse as an int, for example "42" gives 42; a missing or non-numeric value
        // releases the instance and shows resource 71000 with a link to the home page.
        nDocKey = Integer.parseInt(getParameter(pageContext, "DocKey"));
      }
      catch (Exception keyException)
      {
        bnUtil.releaseRPXInstance(oRPX, oRPXInstance, "DocPropertiesMod_Page.jsp");
        p_svRedir.trace("ReqDocDelete_Page: could not parse document key: " + keyException);
        p_svRedir.showError(bnResource.resStr(71000) + keyException, bnMainFrame.getHomePageURL());
        p_svRedir.outputTraces();
        return;
      }
      // Document URL in mode 1 for this key, used as the return target if reading document types
      // fails.
      java.lang.String sDocURL = bnMainFrame.getDocURL(1, "DocKey=" + nDocKey);

      DocTypes oDocTypes;
      try
      {
        // Document types of the project, used further down to look up the name of this document's
        // type; failure releases the instance and ends the request.
        oDocTypes = new DocTypes(oProject.getDocTypes());
      }
      catch (Exception docTypesException)
      {
        bnUtil.releaseRPXInstance(oRPX, oRPXInstance, "DocPropertiesMod_Page.jsp");
        p_svRedir.trace("ReqDocNewProps_page: could not get set of document types in project: " + docTypesException);
        p_svRedir.showError(bnResource.resStr(71500) + docTypesException, sDocURL);
        out.print(p_svRedir.outputTraces());
        return;
      }

      // The document itself comes from the session document servlet, while DocKey is used only for
      // the URLs built here; a failed refresh is traced and the current data is shown.
      Document oDoc = s_svDoc.getSessionDocument(pageContext);
      try
      {
        if (oDoc != null)
          oDoc.Refresh();
      }
      catch (Exception refreshException)
      {
        bnTrace.trace("Exception while refreshing the document" + refreshException);
        bnTrace.outputTraces();
      }

      // package of the document; falls back to the current package, then the root package
      _iPackage oPackage = null;
      // Package resolution: use the document's own package when its key is positive and differs
      // from the explorer's root; otherwise try the explorer's current package, then the root.
      // Example: document key -1, current 0, root 1 gives key 1 and no package object, so the
      // project name is displayed.
      int nPackageKey;
      try
      {
        nPackageKey = oDoc.getPackageKey();
      }
      catch (Exception pkgException)
      {
        nPackageKey = -1;
      }
      // When the document sits directly in the root package, oPackage stays null but the positive
      // key is kept, so the block below is skipped and the displayed name falls back to the
      // project name.
      if (s_svPkgExplorer.getRootPackageID() != nPackageKey && nPackageKey > 0)
      {
        try
        {
          oPackage = oDoc.getPackage();
        }
        catch (Exception pkgException)
        {
          oPackage = null;
          nPackageKey = -1;
        }
      }
      // Reached when the document's key was unreadable, not positive, or its package could not be
      // fetched; each fallback that throws resets the key to -1 so the next one is tried.
      if (nPackageKey <= 0)
      {
        nPackageKey = s_svPkgExplorer.getCurrPkgID();
        if (nPackageKey > 0)
        {
          try
          {
            oPackage = s_svPkgExplorer.getIPackage(pageContext, nPackageKey);
          }
          catch (Exception pkgException)
          {
            nPackageKey = -1;
          }
        }
        if (nPackageKey <= 0)
        {
          try
          {
            nPackageKey = s_svPkgExplorer.getRootPackageID();
          }
          catch (Exception pkgException)
          {
            nPackageKey = -1;
          }
        }
        out.print(bnTrace.outputTraces());
        out.print(s_svPkgExplorer.outputTraces());
      }

      java.lang.String sPackageName;
      try
      {
        // Display name: the package object's name when one was found, the project name for a
        // positive key without a package object, and an empty string otherwise or on any
        // exception.
        if (oPackage != null)
          sPackageName = oPackage.getName();
        else if (nPackageKey > 0)
          sPackageName = oProject.getName();
        else
          sPackageName = "";
      }
      catch (Exception pkgException)
      {
        sPackageName = "";
      }
      // Encoded because the name goes inside the VALUE attribute of the package text field.
      java.lang.String sPackageNameHTML = bnHTMLUtils.getHTMLEncode(sPackageName);
      // Records the chosen key in the explorer so the package picker popup opens on it.
      s_svPkgExplorer.setPkgPickerID(nPackageKey);

      // Each document property is read in its own try block; a failure is traced and leaves null
      // (or -1 for the type key) so the remaining rows still render.
      java.lang.String sDocName;
      try
      {
        sDocName = oDoc.getName();
      }
      catch (Exception docException)
      {
        bnTrace.trace("docs_page: could not get document's name: " + docException);
        sDocName = null;
      }

      java.lang.String sDescription;
      try
      {
        sDescription = oDoc.getDescription();
      }
      catch (Exception docException)
      {
        bnTrace.trace("docs_page: could not get document's description: " + docException);
        sDescription = null;
      }

      int nDocTypeKey;
      try
      {
        nDocTypeKey = oDoc.getDocTypeKey();
      }
      catch (Exception docException)
      {
        bnTrace.trace("docs_page: could not get document's Doc Type Key: " + docException);
        nDocTypeKey = -1;
      }

      java.lang.String sVersionNumber;
      try
      {
        sVersionNumber = oDoc.getVersionNumber();
      }
      catch (Exception docException)
      {
        bnTrace.trace("docs_page: could not get document's version number: " + docException);
        sVersionNumber = null;
      }

      out.write(_jsp_32);
      out.write(_jsp_21);
      out.write(_jsp_33);
      out.write(_jsp_34);
      out.write(_jsp_35);
      out.write(_jsp_25);
      out.write(_jsp_36);
      out.write(_jsp_35);
      out.write(_jsp_37);
      out.write(_jsp_38);
      out.write(_jsp_39);
      out.write(_jsp_40);
      // The form posts into the ContentFrame window.
      out.print("ContentFrame");
      out.write(_jsp_41);
      out.write(_jsp_42);
      out.write(_jsp_43);
      // Section heading text from resource 85708 followed by a colon.
      out.print(bnResource.resStr(85708) + ":" );
      out.write(_jsp_44);
      out.print(pc_sColWidth1);
      out.write(_jsp_45);
      out.print(pc_sColWidth2);
      out.write(_jsp_46);
      // Label for the TxtPackage control from resource 85700.
      out.print(bnHTMLUtils.getHTMLControlLabel("TxtPackage", bnResource.resStr(85700)));
      out.write(_jsp_47);
      out.print(pc_sColWidth3);
      out.write(_jsp_48);
      out.print(sPackageNameHTML);
      out.write(_jsp_49);
      // The hidden PackageID starts with the resolved key; the browse button passes its current
      // value to ShowPkgBrowserFromCmd, and the picker overwrites both fields on selection.
      out.print(nPackageKey);
      out.write(_jsp_50);
      out.print(bnResource.resStr(85701));
      out.write(_jsp_51);
      out.print(pc_sColWidth1);
      out.write(_jsp_45);
      out.print(pc_sColWidth2);
      out.write(_jsp_46);
      out.print(bnResource.resStr(85702));
      out.write(_jsp_47);
      out.print(pc_sColWidth3);
      out.write(_jsp_52);
      // HTML-encodes the name only when it was read; a null is printed unchanged.
      out.print(sDocName == null ? sDocName : bnHTMLUtils.getHTMLEncode(sDocName));
      out.write(_jsp_53);
      out.print(pc_sColWidth1);
      out.write(_jsp_45);
      out.print(pc_sColWidth2);
      out.write(_jsp_46);
      out.print(bnResource.resStr(85703));
      out.write(_jsp_47);
      out.print(pc_sColWidth3);
      out.write(_jsp_52);
      out.print(sDescription == null ? sDescription : bnHTMLUtils.getHTMLEncode(sDescription));
      out.write(_jsp_54);
      out.print(pc_sColWidth1);
      out.write(_jsp_45);
      out.print(pc_sColWidth2);
      out.write(_jsp_46);
      out.print(bnResource.resStr(85704));
      out.write(_jsp_47);
      out.print(pc_sColWidth3);
      out.write(_jsp_55);
      // Looks up the type by key, wrapping the int as an Integer and passing 1 as the second
      // argument to getItem; any failure is traced and leaves sDocType null.
      DocType sDocType = null;
      
        try
        {
          Integer oDocTypeKey = new Integer(nDocTypeKey);
          oRPXInstance.getBeanRPX();
          sDocType   = new DocType(oDocTypes.getItem(oDocTypeKey, 1));
        }
        catch (Exception docError)
        {
            bnTrace.trace("reqdocdelete_page: failed to get doctype: " + docError);
        }

      java.lang.String sDocTypeName = null;
        // When the lookup above failed, sDocType is null and this call's exception is caught here,
        // leaving sDocTypeName null.
        try
        {
          sDocTypeName = sDocType.getName();
        }
        catch (Exception doctypeError)
        {
            bnTrace.trace("reqdocsdelete_page: failed to get name of doctype: " + doctypeError);
        }

      out.write(_jsp_56);
      out.print(sDocTypeName == null ? sDocTypeName : bnHTMLUtils.getHTMLEncode(sDocTypeName));
      out.write(_jsp_57);
      out.print(pc_sColWidth1);
      out.write(_jsp_45);
      out.print(pc_sColWidth2);
      out.write(_jsp_46);
      out.print(bnResource.resStr(85705));
      out.write(_jsp_47);
      out.print(pc_sColWidth3);
      out.write(_jsp_58);
      // With a version number the cell holds a mode-3 document link for this DocKey whose text is
      // the version; without one it holds a non-breaking space.
      if (sVersionNumber != null)         
        out.println(bnMainFrame.getDocHyperlink(3, "DocKey="+nDocKey, sVersionNumber, null) );
        else
        out.println("&nbsp;");
      out.write(_jsp_59);
      out.write(_jsp_60);
      out.write(_jsp_61);
      out.print(pc_sColWidth2);
      out.write(_jsp_62);
      // Submit and reset buttons labelled from resources 85706 and 85707.
      out.print( bnHTMLUtils.getHTMLButtonSubmit( bnResource.resStr(85706)));
      out.write(_jsp_63);
      out.print( bnHTMLUtils.getHTMLButtonReset( bnResource.resStr(85707)));
      out.write(_jsp_64);
  // Includes the static footer with flush enabled, so the buffered page is sent before the footer
  // content is added.
  JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
      out.write(_jsp_65);
      out.print(bnTrace.outputTraces());
      out.write(_jsp_66);
      // Normal end of the logged-in path: the instance goes back to the pool before returning.
      bnUtil.releaseRPXInstance(oRPX, oRPXInstance, "DocPropertiesMod_Page.jsp");
      return;
  } //end of try
  catch (Exception pageException)
  {
    if (oRPXInstance != null)
    {
      bnUtil.releaseRPXInstance(oRPX, oRPXInstance, "DocPropertiesMod_Page.jsp");
    }
    throw pageException;
  }
 }
 else
 {
  // If not logged in, need to go back to the login page.
  if (!isPkgExplorerNonDisplay(request) && !isPopup(request) && !isMenu(request) && !isNotValid(request))
  {
    // Control pages are forwarded on the server to the login page instead of receiving a redirect
    // script.
    if (isCtl(request))
    {
      out.write(_jsp_25);
      pageContext.forward("Login_Page.jsp");
      return;
    }
    // remember the requested page
    java.lang.String sRequestPage = request.getRequestURI();
    if (request.getQueryString() != null)
      sRequestPage = sRequestPage + "?" + request.getQueryString();
    session.setAttribute("s_sRequestPage", sRequestPage.replaceFirst("showMainFrame=true", ""));
      out.write(_jsp_26);
      out.write(_jsp_27);
      java.lang.String sQuery = request.getQueryString();
      if (sQuery != null)
        out.print("?" + sQuery.replaceAll("\\\\", "%5C").replaceAll("'", "%27").replaceAll("\"", "%22").replaceAll("<", "%3C").replaceAll(">", "%3E"));
      out.write(_jsp_28);
    return;
  }
      out.write(_jsp_22);
      out.write(_jsp_23);
      out.write(_jsp_24);
  return;
 }
  }
catch (Throwable t) {
	// Apart from skip-page exceptions, buffered output is discarded and the throwable goes to the
	// page's error handling; a skip-page exception just ends the page, and the container's own
	// subtype prints its stack trace only when tracing is enabled.
	if (!(t instanceof SkipPageException)){
		out = _jspx_out;
		if (out != null && out.getBufferSize() != 0)
			out.clearBuffer();
		if (pageContext != null) pageContext.handlePageException(t);
	}
	else {
    if (t instanceof WsSkipPageException) {
      WsSkipPageException wspe = (WsSkipPageException)t;
      wspe.printStackTraceIfTraceEnabled();
    }
  }
  } finally {
	// Runs on every exit, including the early returns above, and gives the page context back to
	// the factory.
	if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
}

}
