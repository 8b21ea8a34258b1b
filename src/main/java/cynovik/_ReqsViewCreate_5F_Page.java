/*
 * Renders a form for creating a requirements view, but only for a logged-in session; otherwise it
 * steers the browser to the login page. For a logged-in user, _jspService gets or creates the
 * shared helper beans in application, session and page scope, then initializes each one in a fixed
 * order. It loads config.txt on first use, checks the install type, and takes an RPX instance from
 * a pool keyed by the session's project file path, opening the project if the instance has none.
 * It then writes the HTML with view-type radios, row and column requirement-type lists and hidden
 * fields, and returns the RPX instance to the pool on both the success and the failure path. The
 * private static URI tests choose how a request without a login is answered.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqweb.webclasses.BeanApplication;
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
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;

import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * Servlet for the view-creation page; all request work happens in _jspService, and the static
 * helpers below only inspect the request URI, query string or session-scoped parameter bean.
 */
public final class _ReqsViewCreate_5F_Page extends com.ibm.ws.jsp.runtime.HttpJspBase implements com.ibm.ws.jsp.runtime.JspClassInformation {
  /**
   * Holds nine entries, filled by the static block and returned by getDependants; each is the path
   * of an included page followed by '^'-separated modification stamps.
   */
  private static java.lang.String _jspx_dependants[] = new java.lang.String[9];
  /**
   * Returned as-is by getVersionInformation.
   */
  private static java.lang.String _jspx_classVersion = new String("6.0.2.0");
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
    _jspx_dependants[8] = "/SvcJSBrowserID.jsp^1230003638000^Mon Dec 22 22:40:38 EST 2008";
  }

  public java.lang.String[] getDependants() {
    return _jspx_dependants;
  }

  public java.lang.String getVersionInformation() {
    return _jspx_classVersion;
  }

  public boolean isDebugClassFile() {
    return _jspx_isDebugClassFile;
  }

  // Returns true if this jsp page is being served in a pop-up window
  // otherwise false

  private static boolean isPopup(HttpServletRequest request) {
    // The match is a case-sensitive substring test anywhere in the URI, so
    // "/app/ReqBrowser_Page.jsp" counts as a popup through "Browser" even though it is a normal
    // page name.
    String uri = request.getRequestURI();

    return (uri.indexOf("Browser") != -1
            || uri.indexOf("Popup") != -1
            || uri.indexOf("ReqCreateFromAM_Ctl") != -1
            || uri.indexOf("ReqTabbedProp_Ctl") != -1
            || uri.indexOf("CQIntHandler_Ctl") != -1
            );
  }


  // Returns true if this jsp page is being served in a menu

  private static boolean isMenu(HttpServletRequest request) {
    String uri = request.getRequestURI();

    // A plain substring test, so "/app/Tree_Menu.jsp" matches but a URI with "_menu.jsp" in lower
    // case does not.
    return (uri.indexOf("_Menu.jsp") != -1);
  }


  // Returns true if this jsp page is a controller jsp page

  private static boolean isCtl(HttpServletRequest request) {
    String uri = request.getRequestURI();

    // Used only in the not-logged-in branch, where a match forwards to the login page on the
    // server instead of sending the redirect script.
    return (uri.indexOf("_Ctl.jsp") != -1);
  }


  // We need to skip verification for the package explorer page.

  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
    String uri = request.getRequestURI();
    // Any URI containing this text is left out of the save-and-redirect login handling and gets
    // the opener-window script instead.
    return (uri.indexOf("PackageExplorer_Page.jsp") != -1);
  }


  // We need to skip login verification for MainFrame.jsp and for
  // requests whose query string mentions an Export servlet.

  private static boolean isNotValid(HttpServletRequest request) {
    String uri = request.getRequestURI();
    String querystring = request.getQueryString();

    // The null check is needed because getQueryString returns null when the URL has no "?"; for
    // example "?Mode=Export" makes this true for any page.
    return (uri.indexOf("MainFrame.jsp") != -1)
        || (querystring != null && querystring.indexOf("Export") != -1);
  }


  // Wrapper to ServGetParams.getParameter()

  private static String getParameter(PageContext context, String param) {
    // Works only after the session attribute s_svGetParams has been created, which _jspService
    // does before its first call to this helper; if the attribute were absent, the cast would
    // yield null and the call would throw.
    ServGetParams getParams = (ServGetParams)context.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);

    return getParams.getParameter(context, param);
  }


  // Wrapper to ServGetParams.getParameterValues()

  private static String[] getParameterValues(PageContext context, String param) {
    // Same session lookup as getParameter, returning all values of a repeated parameter instead of
    // the first one.
    ServGetParams getParams = (ServGetParams)context.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);

    return getParams.getParameterValues(context, param);
  }

  /**
   * The character arrays below are fixed pieces of markup and script that _jspService writes in
   * sequence, with dynamic values printed between them.
   */
  private static final char _jsp_string1[] = "\r\n".toCharArray();

  private static final char _jsp_string2[] = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();

  /**
   * Login redirect for popups and menus: if the window has an opener, it focuses it, loads
   * Login_Page.jsp into the opener's top frame and closes itself; otherwise it replaces its own
   * top window.
   */
  private static final char _jsp_string3[] = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();

  private static final char _jsp_string4[] = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();

  private static final char _jsp_string5[] = " ".toCharArray();

  private static final char _jsp_string6[] = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();

  /**
   * This string ends inside the JavaScript URL literal so that the escaped query string can be
   * printed right after it; _jsp_string8 then closes the quote.
   */
  private static final char _jsp_string7[] = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();

  private static final char _jsp_string8[] = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();

  private static final char _jsp_string9[] = "\r\n\r\n".toCharArray();

  private static final char _jsp_string10[] = "\r\n\t\t\r\n".toCharArray();

  private static final char _jsp_string11[] = " \r\n".toCharArray();

  private static final char _jsp_string12[] = "\r\n<html>\r\n\t<head>\r\n\t\t".toCharArray();

  private static final char _jsp_string13[] = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();

  private static final char _jsp_string14[] = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();

  private static final char _jsp_string15[] = "\r\n\t\t".toCharArray();

  private static final char _jsp_string16[] = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();

  private static final char _jsp_string17[] = "\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();

  /**
   * These browser tests decide which DOM access path setVisible uses.
   */
  private static final char _jsp_string18[] = "<!--\r\n\t\t\tfunction isNetscape() {\r\n\t\t\t\treturn (navigator.appName == \"Netscape\")\r\n\t\t\t}\r\n\t\t\tfunction isNetscape4() {\r\n\t\t\t\treturn (isNetscape() && (parseInt(navigator.appVersion) == 4))\r\n\t\t\t}\r\n\t\t\tfunction isNetscape6() {\r\n\t\t\t\t// yes, netscape 6 gives navigator.appVersion == 5\r\n\t\t\t\treturn (isNetscape() && (parseInt(navigator.appVersion) == 5))\r\n\t\t\t}\r\n\t\t\tfunction isIE() {\r\n\t\t\t\treturn (navigator.appName == \"Microsoft Internet Explorer\")\r\n\t\t\t}\r\n\t\t\tfunction isDOM() {\r\n\t\t\t\treturn document.getElementById\r\n\t\t\t}\r\n\t\t// -->".toCharArray();

  private static final char _jsp_string19[] = "\r\n\t\t</script>\r\n".toCharArray();

  private static final char _jsp_string20[] = "\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();

  /**
   * gatherValues depends on document order: ViewTypeForm is forms[0], RowReqTypeForm forms[1] and
   * ColReqTypeForm forms[2]. It copies the checked radio value, or '0' if none is checked, plus
   * the two selected list options into the hidden fields of the ReqsViewCreate form, which is the
   * only form that gets submitted.
   */
  private static final char _jsp_string21[] = "<!--\t\t\t\r\n\t\t\tfunction setVisible(oFormElem, bVisible) {\r\n\t\t\t\tif (isNetscape4())\r\n\t\t\t\t\teval(\"document.layers['\"+oFormElem+\"'].visibility = (bVisible ? 'show' : 'hide')\")\r\n\t\t\t\telse if (isNetscape6())\r\n\t\t\t\t\teval(\"document.getElementById('\"+oFormElem+\"').style.visibility = (bVisible ? 'visible' : 'hidden')\")\r\n\t\t\t\telse if (isIE())\r\n\t\t\t\t\teval(\"document.all.\"+oFormElem+\".style.visibility = (bVisible ? 'visible' : 'hidden')\")\r\n\t\t\t\telse\r\n\t\t\t\t\teval(\"document.all.\"+oFormElem+\".style.visibility = (bVisible ? 'visible' : 'hidden')\")\r\n\t\t\t}\r\n\t\t\t\r\n\t\t\tfunction hideCRT() {\r\n\t\t\t\tsetVisible('crth', false)\r\n\t\t\t\tsetVisible('crts', false)\r\n\t\t\t}\r\n\t\t\t\r\n\t\t\tfunction showCRT() {\r\n\t\t\t\tsetVisible('crth', true)\r\n\t\t\t\tsetVisible('crts', true)\r\n\t\t\t}\r\n\r\n\t\t\tfunction gatherValues() {\r\n\t\t\t\tif (document.ViewTypeForm.elements[0].checked)\r\n\t\t\t\t\tdocument.ReqsViewCreate.ViewType.value = document.ViewTypeForm.elements[0].value\r\n\t\t\t\telse if (document.ViewTypeForm.elements[1].checked)\r\n\t\t\t\t\tdocument.ReqsViewCreate.ViewType.value = document.ViewTypeForm.elements[1].value\r\n\t\t\t\telse if (document.ViewTypeForm.elements[2].checked)\r\n\t\t\t\t\tdocument.ReqsViewCreate.ViewType.value = document.ViewTypeForm.elements[2].value\r\n\t\t\t\telse if (document.ViewTypeForm.elements[3].checked)\r\n\t\t\t\t\tdocument.ReqsViewCreate.ViewType.value = document.ViewTypeForm.elements[3].value\r\n\t\t\t\telse\r\n\t\t\t\t\tdocument.ReqsViewCreate.ViewType.value = '0'\r\n\r\n\t\t\t\tvar rrtselect = document.forms[1].elements[0]\r\n\t\t\t\tvar crtselect = document.forms[2].elements[0]\r\n\t\t\t\t\r\n\t\t\t\tdocument.ReqsViewCreate.RowReqType.value = rrtselect.options[rrtselect.selectedIndex].value\r\n\t\t\t\tdocument.ReqsViewCreate.ColReqType.value = crtselect.options[crtselect.selectedIndex].value\r\n\r\n\t\t\t\treturn true\r\n\t\t\t}\r\n\t\t// -->".toCharArray();

  /**
   * On load, the column-type label and list are shown if the second radio (value 2) is already
   * checked; this covers a page restored with that choice selected.
   */
  private static final char _jsp_string22[] = "\r\n\t\t</script>\r\n\t</head>\r\n\r\n\t<body onload=\"if (document.ViewTypeForm.elements[1].checked) showCRT() //RATLC01090286\">\r\n\t\t<font class=\"SectionHeading\">".toCharArray();

  private static final char _jsp_string23[] = "</font>\r\n\t\t<center>\r\n\t\t\t<table border=\"0\" width=\"95%\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"4\">\r\n\t\t\t\t\t\t<font class=\"SectionHeading\">".toCharArray();

  private static final char _jsp_string24[] = "</font>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t".toCharArray();

  /**
   * The first radio starts checked, so a fresh page submits ViewType 1 unless the user changes it.
   */
  private static final char _jsp_string25[] = "\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"3\">\r\n\t\t\t\t\t\t<form name=\"ViewTypeForm\" id=\"ViewTypeForm\">\r\n\t\t\t\t\t\t\t<input checked type=\"radio\" name=\"".toCharArray();

  private static final char _jsp_string26[] = "\" id=\"".toCharArray();

  private static final char _jsp_string27[] = "\" value=\"".toCharArray();

  private static final char _jsp_string28[] = "\" onclick=\"hideCRT()\">".toCharArray();

  private static final char _jsp_string29[] = "<br>\r\n\t\t\t\t\t\t\t<input type=\"radio\" name=\"".toCharArray();

  private static final char _jsp_string30[] = "\" onclick=\"showCRT()\">".toCharArray();

  private static final char _jsp_string31[] = "\r\n\t\t\t\t\t\t</form>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"2\">\r\n\t\t\t\t\t\t<font class=\"SectionHeading\"><Label for=\"".toCharArray();

  private static final char _jsp_string32[] = "\">".toCharArray();

  /**
   * The crth and crts blocks start hidden and are shown only by showCRT, which the value-2 radio
   * triggers.
   */
  private static final char _jsp_string33[] = "</Label></font>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"2\">\r\n\t\t\t\t\t\t<div name=\"crth\" id=\"crth\" style=\"visibility:hidden;position:relative;top:0;left:0;\">\r\n\t\t\t\t\t\t\t<font class=\"SectionHeading\"><Label for=\"".toCharArray();

  private static final char _jsp_string34[] = "</Label></font>\r\n\t\t\t\t\t\t</div>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t<tr>\t\t\t\t\r\n\t\t\t\t\t<td align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t".toCharArray();

  private static final char _jsp_string35[] = "\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t<form name=\"RowReqTypeForm\" id=\"RowReqTypeForm\">\r\n\t\t\t\t\t\t\t".toCharArray();

  private static final char _jsp_string36[] = "\r\n\t\t\t\t\t\t</form>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t".toCharArray();

  private static final char _jsp_string37[] = "\r\n\t\t\t\t\t</td>\t\t\t\t\t\r\n\t\t\t\t\t<td align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t<div name=\"crts\" id=\"crts\" style=\"visibility:hidden;position:relative;top:0;left:0;\">\r\n\t\t\t\t\t\t\t<form name=\"ColReqTypeForm\" id=\"ColReqTypeForm\">\r\n\t\t\t\t\t\t\t\t".toCharArray();

  private static final char _jsp_string38[] = "\r\n\t\t\t\t\t\t\t</form>\r\n\t\t\t\t\t\t</div>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t".toCharArray();

  /**
   * Submits by GET to ReqsViewCreate_Ctl.jsp; gatherValues runs first and always returns true, so
   * the submit always goes ahead.
   */
  private static final char _jsp_string39[] = "\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"3\">\r\n\t\t\t\t\t\t<form name=\"ReqsViewCreate\" id=\"ReqsViewCreate\" action=\"ReqsViewCreate_Ctl.jsp\" method=\"get\" onSubmit=\"return gatherValues()\">\r\n\t\t\t\t\t\t\t".toCharArray();

  private static final char _jsp_string40[] = "\r\n\t\t\t\t\t\t\t".toCharArray();

  private static final char _jsp_string41[] = "\r\n\t\t\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t\t\t".toCharArray();

  private static final char _jsp_string42[] = "\r\n\t\t\t\t\t\t</form>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</center>\r\n\t\t".toCharArray();

  private static final char _jsp_string43[] = "\r\n\t</body>\r\n</html>\r\n".toCharArray();

  private static ProtectedFunctionMapper _jspx_fnmap = null;

  /**
   * Handles every request; the page context and output writer set up here are used by every branch
   * and are released in the finally block whatever the outcome.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.http.HttpSession session = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    try {

      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Creates the page context with a session and an 8192-character buffer with autoflush; the
      // buffer is what lets the Throwable handler at the bottom clear partial output before
      // reporting an error.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      out.write(_jsp_string1);

  // Disable browser caching: IE gets NO-CACHE, other browsers NO-STORE.

  response.setContentType("text/html;charset=UTF-8");
  // Set before any parameter is read, so the later reads of "log" and "PkgKey" decode as UTF-8.
  request.setCharacterEncoding("UTF-8");

  	String userAgent = request.getHeader("USER-AGENT");

  	// A missing User-Agent header falls to the NO-STORE branch.
  	if (userAgent != null && userAgent.indexOf("MSIE") != -1)
  		response.setHeader("CACHE-CONTROL", "NO-CACHE");
  	else
  		response.setHeader("CACHE-CONTROL", "NO-STORE");
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);

	// If we are not logged in, go to the login page.

	Boolean bLogin = (Boolean)(session.getAttribute("s_bLogin"));

	// Only an explicit Boolean.TRUE in s_bLogin counts as logged in; a missing or false attribute
	// goes to the login handling at the end.
	if((bLogin != null) && bLogin.booleanValue())
	{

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

	// Get the objects we need.

  BeanApplication cmnApp = null;
  BeanResource cmnRes = null;
  BeanTrace cmnTrc = null;
  BeanHTMLUtils cmnUtil = null;
  ServRedir	cmnCtl = null;
  ServRefresh cmnRefresh = null;
  ServSession cmnInfo = null;
  ServGetParams cmnParams = null;
  ServTabbedReqProps cmnTabbedProps = null;
  ServLocation cmnLoc = null;
	
  BeanMainFrame bnMainFrame = null;
  BeanHelp bnHelp = null;
  
  // Application
  
  synchronized (application) 
  {	
	  // Each bean below follows the same get-or-create pattern, locked on the object of its scope
	  // so that concurrent requests sharing that scope do not each create their own instance; the
	  // application bean is shared by all users.
	  cmnApp = (BeanApplication)application.getAttribute("g_bnApplication");
	  
	  if (cmnApp == null)
	  {
		cmnApp = new BeanApplication();
		application.setAttribute("g_bnApplication", cmnApp);
	  }
  }
  
  
   // Resource
   
  synchronized (application) 
  {	
	  cmnRes = (BeanResource)application.getAttribute("g_bnResource");
	  
	  if (cmnRes == null)
	  {
		cmnRes = new BeanResource();
		application.setAttribute("g_bnResource", cmnRes);
	  }
  }
  
    
  // Trace
  
  synchronized (pageContext) 
  {	
	  // Page-scope attributes live for one request only, so the trace bean, like the other
	  // page-scoped beans, is new on every request.
	  cmnTrc = (BeanTrace)pageContext.getAttribute("p_bnTrace");
	  
	  if (cmnTrc == null)
	  {
		cmnTrc = new BeanTrace();
		pageContext.setAttribute("p_bnTrace", cmnTrc);
	  }
  }
  
   
	// HTMLUtil
	
  synchronized (session) 
  {			
	  // Session scope: created once per user session and reused by that user's later requests.
	  cmnUtil = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
  		
	  if (cmnUtil == null)
	  {
		cmnUtil = new BeanHTMLUtils();
		pageContext.setAttribute("s_bnHTMLUtils", cmnUtil, PageContext.SESSION_SCOPE);
	  }
  }
    
	// Redir
	
  synchronized (pageContext) 
  {	
	  cmnCtl = (ServRedir)pageContext.getAttribute("p_svRedir");
	  
	  if (cmnCtl == null)
	  {
		cmnCtl = new ServRedir();
		pageContext.setAttribute("p_svRedir", cmnCtl);
	  }
  }
  
     
	// Refresh
	
  synchronized (session) 
  {	
	  cmnRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
	  
	  if (cmnRefresh == null)
	  {
		cmnRefresh = new ServRefresh();
		pageContext.setAttribute("s_svRefresh", cmnRefresh, PageContext.SESSION_SCOPE);
	  }
  }
  
   
	// Session
	
  synchronized (session) 
  {	
	  cmnInfo = (ServSession)pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
	  
	  if (cmnInfo == null)
	  {
		cmnInfo = new ServSession();
		pageContext.setAttribute("s_svSession", cmnInfo, PageContext.SESSION_SCOPE);
	  }
  }
  
    
	// Params
    
  synchronized (session) 
  {	
	  cmnParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
	  
	  if (cmnParams == null)
	  {
		cmnParams = new ServGetParams();
		pageContext.setAttribute("s_svGetParams", cmnParams, PageContext.SESSION_SCOPE);
	  }
  }
   
    
	// TabbedReqProps
  
  synchronized (pageContext) 
  {	
	  // Despite its s_ prefix this attribute is stored in page scope, so the bean is recreated on
	  // each request.
	  cmnTabbedProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps");
	  
	  if (cmnTabbedProps == null)
	  {
		cmnTabbedProps = new ServTabbedReqProps();
		pageContext.setAttribute("s_svTabbedReqProps", cmnTabbedProps);
	  }
  }
  
  
	// Location: keeps track of all return locations.
	
  synchronized (pageContext) 
  {			
	  // Page scope, so a new instance is built and initialized on each request.
	  cmnLoc = (ServLocation)pageContext.getAttribute("p_svLocation");
      
	  if (cmnLoc == null)
	  {
		cmnLoc = new ServLocation();
		pageContext.setAttribute("p_svLocation", cmnLoc);
	  }
  }

	// Main Frame
	
  synchronized (session) 
  {			
	  // Session-scoped, so its servlet context and session are reset further down on every
	  // request.
	  bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
      
	  if (bnMainFrame == null)
	  {
		bnMainFrame = new BeanMainFrame();
		pageContext.setAttribute("s_bnMainFrame", bnMainFrame, PageContext.SESSION_SCOPE);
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
  out.write(_jsp_string1);
  out.write(_jsp_string9);
  out.write(_jsp_string1);
  out.write(_jsp_string1);
  out.write(_jsp_string1);

  // Help manager

  synchronized (application) 
  {	
	  // Help is shared application-wide and created once.
	  bnHelp = (BeanHelp)application.getAttribute("g_bnHelp");
      
	  if (bnHelp == null)
	  {
		bnHelp = new BeanHelp();
		application.setAttribute("g_bnHelp", bnHelp);
	  }
  }

  // Initialize the Help System if necessary

	if (!bnHelp.getInitialized())
		bnHelp.initialize(cmnRes);

	// Help initialization needs the resource bean, which is initialized further down; until that
	// has happened, initialize is retried on each request and this trace records the reason.
	if (!bnHelp.getInitialized())
		cmnTrc.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");

	bnHelp.setServletContext(application);
	bnHelp.setShowTraces(cmnTrc.getShowTraces());
  out.write(_jsp_string9);
  out.write(_jsp_string1);

  // Reset the servlet context and session for the session-scoped beans.
  cmnUtil.setServletContext(application);
  // Session-scoped beans outlive the request, so they are handed the current context and session
  // before use.
  cmnUtil.setSession(session);
  cmnTrc.setServletContext(application);
  cmnTrc.setSession(session);
  bnMainFrame.setServletContext(application);
  bnMainFrame.setSession(session);

	String	sLog;

	// Tracing can be turned on by adding a "log" parameter to any URL.
	// We save it in session at the first reference.
	if ((sLog = (String)session.getAttribute("log")) == null)
	{
		// setAttribute with a null value stores nothing, so without a "log" parameter the lookup
		// runs again on the next request until one appears.
		sLog = getParameter(pageContext, "log");
		session.setAttribute("log", sLog);
	}

	// If we found a "log" parameter or value, just make sure it's non-zero.
	if (sLog != null)
		try	{ cmnTrc.setShowTraces(0 < Integer.parseInt(sLog)); } catch (Exception e) { }

	// Now set all others to the same value.
	cmnApp.setShowTraces(cmnTrc.getShowTraces());
	cmnRes.setShowTraces(cmnTrc.getShowTraces());
	cmnLoc.setShowTraces(cmnTrc.getShowTraces());
	cmnCtl.setShowTraces(cmnTrc.getShowTraces());
	cmnUtil.setShowTraces(cmnTrc.getShowTraces());
	cmnRefresh.setShowTraces(cmnTrc.getShowTraces());
	cmnInfo.setShowTraces(cmnTrc.getShowTraces());
	cmnParams.setShowTraces(cmnTrc.getShowTraces());
	cmnTabbedProps.setShowTraces(cmnTrc.getShowTraces());
	bnMainFrame.setShowTraces(cmnTrc.getShowTraces());

	// If the Redir servlet is not initialized, initialize it.

	if (!cmnCtl.getInitialized())
	{
		// Redirect helper for this request; its showError is what the config and install-type
		// checks below use to report failures.
		cmnTrc.trace("SvcCommonObjects: p_svRedir is not initialized");
		cmnCtl.initialize(pageContext);
	}
	else
	{
		// Already initialized: just reset the page context.
		cmnCtl.setPageContext(pageContext);
		cmnTrc.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
	}

	// bring in any traces from static routines.
	out.print(cmnTrc.outputTraces());
    out.print(cmnCtl.outputTraces());

	// Initialize the BeanApplication from config.txt if necessary.

	if (!cmnApp.getInitialized())
	{
		cmnTrc.trace("SvcCommonObjects: g_bnApplication is not initialized!");

		// For example, a real path of "/srv/web" gains a separator and becomes
		// "/srv/web/WEB-INF/classes/config.txt" on a Unix host.
		String basePath = application.getRealPath("/");

		if (!basePath.endsWith(java.io.File.separator))
			basePath += java.io.File.separator;

		String cfgPath = basePath + "WEB-INF"+ java.io.File.separator + "classes" + java.io.File.separator + "config.txt";

		cmnTrc.trace("SvcCommonObjects: config.txt is located at: " + cfgPath);

		java.io.File cfgFile = new java.io.File(cfgPath);

		if (!cfgFile.exists() || !cfgFile.canRead())
		{
			cmnCtl.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + cfgPath);
			// Reports the error with Login_Page.jsp as the target and ends the request; no project
			// is opened and no RPX instance has been taken yet.
			cmnCtl.showError("The RequisiteWeb configuration file could not be read: " + cfgPath, "Login_Page.jsp");      
      out.print(cmnTrc.outputTraces());
      out.print(cmnCtl.outputTraces());
      return;
		}

		try
		{
			cmnApp.setServletContext(application);
			// A failure here is only traced, so the page goes on with an application bean that is
			// still uninitialized and tries again on the next request.
			cmnApp.initialize(cfgPath);
			cmnApp.setBrowserBaseCaption("RequisiteWeb");
			cmnTrc.trace("SvcCommonObjects: initialized g_bnApplication");
		}
		catch (Exception e)
		{
			cmnApp.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
		}
	}

	// and dump
	out.print(cmnTrc.outputTraces());
    out.print(cmnApp.outputTraces());

	// Do the central resource manager.
	if (!cmnRes.getInitialized())
	{
		cmnTrc.trace("SvcCommonObjects: g_bnResource is not initialized");

		try
		{
			cmnRes.setServletContext(application);
			// Must run after the application bean is set up, because the locale comes from its
			// configured language and country.
			cmnRes.initialize(new java.util.Locale(
				cmnApp.getLocaleLanguage(), cmnApp.getLocaleCountry()));
		}
		catch (Exception e)
		{
			cmnRes.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
		}
	}

	// and dump
	out.print(cmnTrc.outputTraces());
    out.print(cmnRes.outputTraces());

	// Do page refresh checking.
	if (!cmnRefresh.getInitialized())
	{
		cmnTrc.trace("SvcCommonObjects: s_svRefresh is not initialized");
		// Refresh, session, location, params and tabbed-properties beans are initialized once, and
		// on later requests only get the new page context.
		cmnRefresh.initialize(pageContext);
	}
	else
	{
		cmnRefresh.setPageContext(pageContext);
		cmnTrc.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
	}

	// bring in any traces from static routines.
	out.print(cmnTrc.outputTraces());
    out.print(cmnRefresh.outputTraces());

	// Do the session information.
	if (!cmnInfo.getInitialized())
	{
		cmnTrc.trace("SvcCommonObjects: s_svSession is not initialized");
		cmnInfo.initialize(pageContext);
	}
	else
	{
		cmnInfo.setPageContext(pageContext);
		cmnTrc.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
	}

	// and dump
	out.print(cmnTrc.outputTraces());
    out.print(cmnInfo.outputTraces());

	// The HTML utility functions
	if (!cmnUtil.getInitialized())
	{
		cmnTrc.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
		// The context and session are set again just before initialize so the utility bean has
		// both before it sets itself up.
		cmnUtil.setServletContext(application);
		cmnUtil.setSession(session);
		cmnUtil.initialize();
	}

	// and dump
	out.print(cmnTrc.outputTraces());
    out.print(cmnUtil.outputTraces());

	// Location

	if (!cmnLoc.getInitialized())
	{
		cmnLoc.initialize(pageContext);
	}
	else
	{
		// Already initialized: just reset the page context.
		cmnLoc.setPageContext(pageContext);
	}

	// Params

	if (!cmnParams.getInitialized())
	{
		cmnParams.initialize(pageContext);
	}
	else
	{
		// Already initialized: just reset the page context.
		cmnParams.setPageContext(pageContext);
	}

	// Check the tabbed properties stuff

	if (!cmnTabbedProps.getInitialized())
	{
		cmnTabbedProps.initialize(pageContext);
	}
	else
	{
		// Already initialized: just reset the page context.
		cmnTabbedProps.setPageContext(pageContext);
	}
  // check if the MainFrame bean is initialized and process the content frame

  if (!bnMainFrame.getInitialized())
  {
    // The first request only initializes the main-frame bean; each request after that processes
    // the content frame using the help bean.
    bnMainFrame.initialize();
  }
  else
  {
    bnMainFrame.processContentFrame(request, bnHelp);
  }

	// and dump
	out.print(cmnTrc.outputTraces());
    out.print(cmnLoc.outputTraces());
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

	// Do the ReqPro Objects

  RPXPoolManager rpxPoolMgr = null;
  ServProject cmnProj = null;
  ServUser cmnUser = null;
  ServPkgExplorer	cmnPkgEx = null;
    
	// RPX pool manager
	
  synchronized (application)
  {
    // One pool manager serves the whole application; pools are looked up from it by project file
    // path below.
    rpxPoolMgr = (RPXPoolManager)application.getAttribute("s_bnRPXPoolMgr");
    if (rpxPoolMgr == null)
    {	
      rpxPoolMgr = new com.bravoria.reqpro.rpx.RPXPoolManager();
      application.setAttribute("s_bnRPXPoolMgr", rpxPoolMgr);
    }
  }
  
    
	// Project		

  synchronized (session)
  {			
	  cmnProj = (ServProject)session.getAttribute("s_svProj");

    if (cmnProj == null)
	  {
		cmnProj = new ServProject();
		session.setAttribute("s_svProj", cmnProj);
    }
  }

 
 	// User
	
  synchronized (session)
  {			
	  cmnUser = (ServUser)session.getAttribute("s_svUser");
	  
    if (cmnUser == null)
	  {
		cmnUser = new ServUser();
		session.setAttribute("s_svUser", cmnUser);
	  }
  }

    
	// Package Explorer	

  synchronized (session)
  {			
	  cmnPkgEx = (ServPkgExplorer)session.getAttribute("s_svPkgExplorer");
	  
    if (cmnPkgEx == null)
	  {
		cmnPkgEx = new ServPkgExplorer();
		session.setAttribute("s_svPkgExplorer", cmnPkgEx);
	  }
  }
  	
  out.write(_jsp_string9);

	// verify initialization parameters.

	String strUserID = cmnApp.getRPXUserID().trim();
	String strDomain = cmnApp.getRPXDomain().trim();
	String strServerName = cmnApp.getRPXServerName().trim();
	String strPassword = cmnApp.getRPXPassword().trim();
	
	// Project, user and package-explorer beans follow the same trace setting as the common beans.
	cmnProj.setShowTraces(cmnTrc.getShowTraces());
	cmnUser.setShowTraces(cmnTrc.getShowTraces());
	cmnPkgEx.setShowTraces(cmnTrc.getShowTraces());

	// The install type must be "1" or "2"; otherwise show an error and stop.

	try
	{
		// Any value other than "1" or "2", or an exception while reading it such as a null value
		// reaching trim, lands in the catch below.
		String strType = cmnApp.getRPXInstallType().trim();
		cmnTrc.trace("SvcRPXObjects: install type: " + strType);

		if (!strType.equals("1") && !strType.equals("2"))
			throw new IllegalStateException();
	}
	catch (Exception e) { // not yet initialized
		// Shows an error built from two resource strings and ends the request before any project
		// access.
		cmnCtl.showError(cmnRes.resStr(85500)
			+ cmnRes.resStr(85303), "");      
    out.print(cmnCtl.outputTraces());
    out.print(cmnTrc.outputTraces());
    return;
	}

	// Return any traces accumulated to this point.
	out.print(cmnTrc.outputTraces());

	// Initialize the common servlets.

	com.bravoria.reqweb.webclasses.ServReqWebServlet[] servs = {
									cmnProj, cmnUser, cmnPkgEx
								};

	// Initializes, or resets the page context of, each bean in order: project, user, package
	// explorer.
	for (int i = 0; i < servs.length; ++i)
	{
		if (!servs[i].getInitialized())
		{
			cmnTrc.trace("SvcRPXObjects: servlet " + i + " is not initialized");
			servs[i].initialize(pageContext);
		}
		else
		{
			servs[i].setPageContext(pageContext);
			cmnTrc.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
		}

		// again, bring in any traces from static routines.
		out.print(cmnTrc.outputTraces());
	    out.print(servs[i].outputTraces());

		// If the objects couldn't be initialized then halt.
		if (!servs[i].getInitialized())
		{
			// Stops the page if a bean is still uninitialized after its attempt; the output so far
			// holds only whitespace and trace text, and later beans in the array are not
			// processed.
			cmnTrc.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
			return;
		}
	}
  out.write(_jsp_string1);
  out.write(_jsp_string1);
  out.write(_jsp_string1);
  out.write(_jsp_string1);

	// Utility bean

  BeanUtil bnUtil = null;

  synchronized (pageContext)
  {
	  // Page-scoped utility bean; every path that holds an RPX instance uses it to hand the
	  // instance back.
	  bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil");

	  if (bnUtil == null)
	  {
		bnUtil = new BeanUtil();
		pageContext.setAttribute("p_bnUtil", bnUtil);
	  }
  }

  out.write(_jsp_string9);

	// Get an RPX instance from the pool and open the project if needed.

  RPXPool poolQ = rpxPoolMgr.getRPXPool(cmnInfo.getRQSFilePath());
  RPXInstance rpx = poolQ.getRPX("ReqsViewCreate_Page.jsp");
  Project cmnCurrProj = null;
  try
  {
  cmnCurrProj = rpx.getProject();

  // An instance that already has a project is reused after the project info is refreshed and the
  // login user is checked; otherwise the project is opened with the session's user, password and
  // host ID.
  if (cmnCurrProj != null)
  {
    cmnProj.readProjInfo(rpx);
    cmnProj.checkNchangeLoginUser(cmnInfo.getUserID(), cmnInfo.getUserPWD());
    cmnInfo.setProjGUID(cmnCurrProj.getGUID());
  }
  else
  {
    cmnCurrProj = rpx.openProject(cmnInfo.getRQSFilePath(), cmnUser.userHostID(pageContext),
        cmnInfo.getUserID(), cmnInfo.getUserPWD(), cmnProj.getEnumRelProjOptionAsSpecified());
    cmnProj.readProjInfo(rpx);
    cmnInfo.setProjGUID(cmnCurrProj.getGUID());
  }
  }
  catch (Exception e)
  {
    // Returns the instance to the pool before rethrowing, so a failed open does not keep it
    // checked out.
    if (rpx != null)
      bnUtil.releaseRPXInstance(poolQ, rpx, "ReqsViewCreate_Page.jsp");

    throw e;
  }

  synchronized (pageContext)
  {
    // Places the pool and instance in page scope, where other code running for this request can
    // find them.
    pageContext.setAttribute("oRPXPool", poolQ);
    pageContext.setAttribute("oRPXInstance", rpx);
  }

  rpx.getBeanRPX();
  out.write(_jsp_string9);

			try
			{
  out.write(_jsp_string9);

  com.bravoria.reqweb.webclasses.ServReqType cmnType = new com.bravoria.reqweb.webclasses.ServReqType();
  cmnType.initialize(pageContext);

    int pkgKey = -1;
	
	try
	{
		// A missing or non-numeric PkgKey makes parseInt throw, leaving pkgKey at -1 and the
		// package explorer unchanged; "PkgKey=12" sets both current contents to 12.
		pkgKey = java.lang.Integer.parseInt(getParameter(pageContext, "PkgKey"));
		cmnPkgEx.setCurrNodeType(1);
		cmnPkgEx.setCurrContents(pkgKey, pkgKey);
	}
	catch (Exception e)
	{
		cmnTrc.trace("PkgCreate_Page: could not parse PkgKey: " + e);
		cmnTrc.outputTraces();
		pkgKey = -1;
	}

	cmnTrc.trace("PkgCreate_Page: PkgKey is: " + pkgKey);

  out.write(_jsp_string12);
  out.write(_jsp_string1);
              out.write(_jsp_string13);
  out.write(_jsp_string14);
  out.write(_jsp_string15);

    out.write(_jsp_string5);

                out.write(_jsp_string16);
                out.write(_jsp_string15);
                out.write(_jsp_string17);
                out.write(_jsp_string18);
                out.write(_jsp_string19);
                out.write(_jsp_string20);
                out.write(_jsp_string21);
                out.write(_jsp_string22);
                // Heading and label texts come from the resource bean, so they follow the locale
                // set up from config.txt.
                out.print(cmnRes.resStr(89300));
                out.write(_jsp_string23);
                out.print(cmnRes.resStr(42902));
                out.write(_jsp_string24);
                out.print(cmnUtil.getHTMLImg("shim.gif", "", "10", ""));
                out.write(_jsp_string25);
                // The four radios share the name ViewType and use values 1, 2, 3 and -3, with the
                // id equal to the value so each label can point to its radio; only value 2 calls
                // showCRT, and the others hide the column list.
                out.print("ViewType");
                out.write(_jsp_string26);
                out.print(1);
                out.write(_jsp_string27);
                out.print(1);
                out.write(_jsp_string28);
                out.print(cmnUtil.getHTMLControlLabel(Integer.toString(1), cmnRes.resStr(42903)));
                out.write(_jsp_string29);
                out.print("ViewType");
                out.write(_jsp_string26);
                out.print(2);
                out.write(_jsp_string27);
                out.print(2);
                out.write(_jsp_string30);
                out.print(cmnUtil.getHTMLControlLabel(Integer.toString(2), cmnRes.resStr(95500)));
                out.write(_jsp_string29);
                out.print("ViewType");
                out.write(_jsp_string26);
                out.print(3);
                out.write(_jsp_string27);
                out.print(3);
                out.write(_jsp_string28);
                out.print(cmnUtil.getHTMLControlLabel(Integer.toString(3), cmnRes.resStr(42904)));
                out.write(_jsp_string29);
                out.print("ViewType");
                out.write(_jsp_string26);
                out.print(-3);
                out.write(_jsp_string27);
                out.print(-3);
                out.write(_jsp_string28);
                out.print(cmnUtil.getHTMLControlLabel(Integer.toString(-3), cmnRes.resStr(42905)));
                out.write(_jsp_string31);
                out.print("RowReqType");
                out.write(_jsp_string32);
                out.print(cmnRes.resStr(42906));
                out.write(_jsp_string33);
                out.print("ColReqType");
                out.write(_jsp_string32);
                out.print(cmnRes.resStr(95501));
                out.write(_jsp_string34);
                out.print(cmnUtil.getHTMLImg("shim.gif", "", "10", ""));
                out.write(_jsp_string35);
                // Both lists are built the same way and differ only in field name; their selected
                // values are read by gatherValues through the forms' positions, not their names.
                out.print(cmnType.getHTMLHandlerReqTypesListBox(
				pageContext,"RowReqType",
				cmnCurrProj, 4,
				new Vector(), null, false, true, null));
                out.write(_jsp_string36);
                out.print(cmnUtil.getHTMLImg("shim.gif", "", "10", ""));
                out.write(_jsp_string37);
                out.print(cmnType.getHTMLHandlerReqTypesListBox(
				pageContext, "ColReqType",
				cmnCurrProj, 4,
				new Vector(), null, false, true, null));
                out.write(_jsp_string38);
                out.print(cmnUtil.getHTMLImg("shim.gif", "", "10", ""));
                out.write(_jsp_string39);
                // The hidden fields start at "0" and are overwritten by gatherValues on submit;
                // these, not the visible controls, carry the choices to the controller page.
                out.print(cmnUtil.getHTMLInputHidden("ViewType", "0"));
                out.write(_jsp_string40);
                out.print(cmnUtil.getHTMLInputHidden("RowReqType", "0"));
                out.write(_jsp_string40);
                out.print(cmnUtil.getHTMLInputHidden("ColReqType", "0"));
                out.write(_jsp_string40);
                // Two named submit buttons; the button used is sent with the GET request, so the
                // controller can tell a create from a filter.
                out.print(cmnUtil.getHTMLInputNamedButtonSubmit("CreateView",cmnRes.resStr(42908)));
                out.write(_jsp_string41);
                out.print(cmnUtil.getHTMLInputNamedButtonSubmit("FilterView",cmnRes.resStr(42909)));
                out.write(_jsp_string42);
                // The shared footer is included with a flush before the closing tags are written.
                JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
                out.write(_jsp_string43);

				// Release the RPXInstance

				bnUtil.releaseRPXInstance(poolQ, rpx, "ReqsViewCreate_Page.jsp");
				return;
			}
			catch (Exception e)
			{
				// Release the RPXInstance

				if (rpx != null)
					bnUtil.releaseRPXInstance(poolQ, rpx, "ReqsViewCreate_Page.jsp");

				throw e;
			}

    } 
    else if (!isPkgExplorerNonDisplay(request) 
          && !isPopup(request)  
          && !isMenu(request)
          && !isNotValid(request)
          )
    {
      // Reached when the user is not logged in and the URI is not a package-explorer page, popup,
      // menu, main frame or export request.
      if (isCtl(request))
      {
        out.write(_jsp_string5);
        // Controller pages are forwarded to the login page on the server, since their output is
        // not shown as a page.
        pageContext.forward("Login_Page.jsp");
      }
      else
      {
        // Save the original page so that it can be shown again after login.
        String sCurrentPageURL = request.getRequestURI();      
        // For example "/r/X_Page.jsp?showMainFrame=true&a=1" is saved as "/r/X_Page.jsp?&a=1", so
        // returning after login does not reopen the main frame.
        String strPageParms = request.getQueryString();
                     
        if (strPageParms != null)
          sCurrentPageURL += "?" + request.getQueryString();
    
        // ensure that parameter used to pop up browser is not lodged in URL
        sCurrentPageURL = sCurrentPageURL.replaceFirst("showMainFrame=true","");
        session.setAttribute("s_sRequestPage", sCurrentPageURL);

          // The query string is written into a JavaScript string literal.
          String sQuery = String.valueOf(request.getQueryString());

          out.write(_jsp_string6);
          out.write(_jsp_string7);
          // Backslashes are escaped first so that the backslashes added for quotes are not
          // doubled; a'b becomes a\'b and '<' becomes \x3C, so the value cannot end the quoted
          // string or close the script block.
          out.print("?" + sQuery.replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\x3C"));
          out.write(_jsp_string8);
  
      }
      return;
    }
    else 
    { 
      // Popups, menus and pages that skip the check: load the login page
      // into the opener or the top window.
      out.write(_jsp_string2);
      out.write(_jsp_string3);
      out.write(_jsp_string4);
      return;
    }

    } catch (Throwable t) {
      // Any other exception clears the buffered output, which works because the buffer has not
      // been flushed yet, and hands the error to the container's error page; SkipPageException
      // ends the page quietly.
      if (!(t instanceof SkipPageException)) {
        JspWriter writer = _jspx_out;
        if (writer != null && writer.getBufferSize() != 0)
          writer.clearBuffer();
        if (pageContext != null)
          pageContext.handlePageException(t);
        return;
      }
      if (t instanceof WsSkipPageException)
        ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
      return;
    } finally {
      // Runs after every return above, including the early error returns, so the page context is
      // always released.
      if (_jspxFactory != null)
        _jspxFactory.releasePageContext(pageContext);
    }

  } 

}
