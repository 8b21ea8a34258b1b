/*
 * Serves the login page: it sets UTF-8 output and cache headers, finds or creates the shared
 * helper objects in application, session and page scope, initializes them in a fixed order, and
 * then either forwards straight to Login_Ctl.jsp or writes the login form with its catalog
 * drop-down. The static block turns the fixed HTML text into char arrays once, and _jspService
 * writes those between the dynamic values. Objects are shared only through PageContext attributes,
 * so a bean stored in application scope is seen by every user, and a session-scoped one by every
 * request of that session. Configuration must load before resources, because the resource locale
 * comes from the configuration. Every failure step writes its traces and returns early, and only a
 * complete render reaches the final session reset and invalidation.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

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
 * Servlet class that the JSP container calls through _jspService; the JspClassInformation methods
 * below only report static data filled in by the static block.
 */
public final class _Login_5F_Page extends HttpJspBase
    implements JspClassInformation {
  /**
   * Eight entries, each a page path joined with '^' to two further fields, exposed through
   * getDependants.
   */
  private static java.lang.String[] _dependants = new java.lang.String[8];
  /**
   * Version text and debug flag that getVersionInformation and isDebugClassFile hand back
   * unchanged.
   */
  private static java.lang.String _classVersion;
  private static boolean _debugClassFile;
  /**
   * Fixed page text, converted to char arrays once at class load so each request can write them
   * without building strings; several arrays are reused many times, so editing one changes every
   * place it is written.
   */
  private static final char[] _characterArray1;
  private static final char[] _characterArray2;
  private static final char[] _characterArray3;
  private static final char[] _characterArray4;
  private static final char[] _characterArray5;
  private static final char[] _characterArray6;
  private static final char[] _characterArray7;
  private static final char[] _characterArray8;
  private static final char[] _characterArray9;
  private static final char[] _characterArray10;
  private static final char[] _characterArray11;
  private static final char[] _characterArray12;
  private static final char[] _characterArray13;
  private static final char[] _characterArray14;
  private static final char[] _characterArray15;
  private static final char[] _characterArray16;
  private static final char[] _characterArray17;
  private static final char[] _characterArray18;
  private static final char[] _characterArray19;
  private static final char[] _characterArray20;
  private static final char[] _characterArray21;
  private static final char[] _characterArray22;
  private static final char[] _characterArray23;
  private static final char[] _characterArray24;
  private static final char[] _characterArray25;
  private static final char[] _characterArray26;
  private static final char[] _characterArray27;
  private static final char[] _characterArray28;
  private static final char[] _characterArray29;
  private static final char[] _characterArray30;
  private static final char[] _characterArray31;
  private static final char[] _characterArray32;
  private static final char[] _characterArray33;
  private static final char[] _characterArray34;
  private static final char[] _characterArray35;
  private static final char[] _characterArray36;
  private static final char[] _characterArray37;
  private static final char[] _characterArray38;
  private static final char[] _characterArray39;
  private static final char[] _characterArray40;
  private static final char[] _characterArray41;
  private static final char[] _characterArray42;
  private static final char[] _characterArray43;
  private static final char[] _characterArray44;
  private static final char[] _characterArray45;
  private static ProtectedFunctionMapper _jspx_fnmap_0 = null;
  static {
    // Filled in index order 0 to 7, matching the array size of eight declared above.
    _dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
    _dependants[1] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
    _dependants[2] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
    _dependants[3] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
    _dependants[4] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
    _dependants[5] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
    _dependants[6] = "/SvcStyleMain.jsp^1230003543000^Mon Dec 22 22:39:03 EST 2008";
    _dependants[7] = "/SvcJSHelp.jsp^1230003595000^Mon Dec 22 22:39:55 EST 2008";
    _classVersion = new java.lang.String("6.0.2.0");
    _debugClassFile = false;
    // A bare CRLF, written once for each line break that sits between directives and scriptlets in
    // the page text.
    _characterArray1 = "\r\n".toCharArray();
    _characterArray2 = "\r\n\r\n".toCharArray();
    _characterArray3 = "\r\n\t\t\r\n".toCharArray();
    _characterArray4 = " \r\n".toCharArray();
    _characterArray5 = "\r\n<html>\r\n\t<head>\r\n\t\t<title>".toCharArray();
    _characterArray6 = "</title>\r\n\t\t".toCharArray();
    _characterArray7 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
    _characterArray8 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
    _characterArray9 = "\r\n\t\t".toCharArray();
    _characterArray10 = " ".toCharArray();
    _characterArray11 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
    _characterArray12 = "\r\n<script language=\"JavaScript1.1\">\r\n".toCharArray();
    // Ends with an unfinished query string; _jspService prints "Context" right after it, so
    // OpenHelpWindow('Login_Help') opens '/ReqWeb/help/Help_Frame.jsp?Context=Login_Help'.
    _characterArray13 = "<!--\r\n\t// show the help window.\r\n\t// no toolbar, etc.\r\n\t// make sure the window pops to the top if it's already opened.\r\n\tfunction OpenHelpWindow(sDest) {\r\n\t\r\n\t\tvar ie4final = (navigator.appVersion.indexOf('MSIE 4') != -1);  \r\n\t\tvar msie = (navigator.appVersion.indexOf('MSIE') != -1);  \r\n\r\n\t\tvar a_sCompleteDest\r\n\t\ta_sCompleteDest = '/ReqWeb/help/Help_Frame.jsp?".toCharArray();
    // Continues the help script: it opens or reuses the window named ReqWeb_Help and, in browsers
    // other than MSIE, focuses it so that an already open window comes to the front.
    _characterArray14 = "=' + sDest\r\n\r\n\t\tmyhistwnd = parent.window.open(a_sCompleteDest, \"ReqWeb_Help\", \r\n\t\t\"height=480,width=640,screenx=20,screeny=20,left=430,top=20,status=yes,scrollbars=yes,toolbar=yes,\" +\r\n\t\t\"menubar=yes,location=yes,resizable=yes\", true);\r\n\t\tif (ie4final) {\r\n\t\t\twindow.event.returnValue = false;\r\n\t\t}\r\n\t\tif (!msie) {\r\n\t\t\tmyhistwnd.focus();\r\n\t\t}\r\n\t}\r\n// -->\r\n</script>\r\n".toCharArray();
    _characterArray15 = "\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    // When loaded inside any frame, the page reloads itself at the top window. NavFromSelectToURL
    // navigates only when the chosen value compares above "0" and contains ".jsp", so
    // "ProjCreate_Page.jsp" triggers navigation while the empty placeholder value and catalog keys
    // without ".jsp" do not.
    _characterArray16 = "<!--\r\n\r\n\t\t\t// make sure that the login page always appears on top\r\n\t\t\tif (window.top.frames.length != 0) {\r\n\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t}\r\n\t\t\t\r\n\t\t\t// change to the URL selected at the cltOption option group\r\n\t\t\tfunction NavFromSelectToURL(ctlOption)\r\n\t\t\t\t{\r\n\t\t\t\t\t// get the dest URL from the control\r\n\t\t\t\t\tvar sDest;\r\n\t\t\t\t\tsDest = ctlOption.options[ctlOption.selectedIndex].value;\r\n\t\t\t\t\t\r\n\t\t\t\t\t// maybe go there\r\n\t\t\t\t\tif (sDest>\"0\" && sDest.indexOf(\".jsp\") != -1) {\r\n\t\t\t\t\t\t//window.alert('dest=' + sDest);\r\n\t\t\t\t\t\twindow.top.location.href=sDest;\r\n\t\t\t\t\t}\r\n\t\t\t\t};\r\n\t\t// -->".toCharArray();
    _characterArray17 = "\r\n\t\t</script>\r\n\t\t<style type=\"text/css\" rel=\"stylesheet\">\r\n\t\t\t.TermsOfUse a{font-size: 7pt; color: white; background-color: transparent; text-decoration: none;} a:active {color:white; background-color: transparent; } a:hover { background-color: transparent; }\r\n\t\t</style>\r\n\t</head>\r\n\t<body leftmargin=\"0\" rightmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\r\n\t\t<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"left\" height=\"100%\">\r\n\t\t\t<tr background=\"images/bg1.gif\" height=\"36\">\r\n\t\t\t\t<td background=\"images/bg1.gif\"width=\"219\" height=\"36\">".toCharArray();
    _characterArray18 = "</td>\r\n\t\t\t\t<td background=\"images/bg1.gif\"height=\"36\">&nbsp;</td>\r\n\t\t\t\t<td background=\"images/bg1.gif\"height=\"36\">&nbsp;</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr background=\"images/bg2.gif\" height=\"41\">\r\n\t\t\t\t<td width=\"219\" height=\"41\">".toCharArray();
    // Arrays 19 to 24 are pieces of the home and help rollover links; the image names and file
    // names printed between them complete each onMouseover and onMouseout attribute.
    _characterArray19 = "</td>\r\n\t\t\t\t<td background=\"images/bg2.gif\" width=\"90%\" align=\"right\" valign=\"top\" height=\"41\"><a href=\"".toCharArray();
    _characterArray20 = "\" target=\"ratl_win\" onMouseover=\"document.".toCharArray();
    _characterArray21 = ".src='images/".toCharArray();
    _characterArray22 = "'\" onMouseout=\"document.".toCharArray();
    _characterArray23 = "'\">".toCharArray();
    _characterArray24 = "</a><a href=\"JavaScript:OpenHelpWindow('Login_Help')\" onMouseover=\"document.".toCharArray();
    // The form posts txtUID, txtPWD and cboCatalog to Login_Ctl.jsp in the top window, the same
    // target that the direct-login forward uses.
    _characterArray25 = "</a></td>\r\n\t\t\t\t<td background=\"images/bg2.gif\"height=\"41\">&nbsp;</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td colspan=\"2\">\r\n\t\t\t\t\t\r\n\t\t\t\t\t<form name=\"Login_Page\" id=\"Login_Page\" method=\"post\" action=\"Login_Ctl.jsp\" target=\"_top\">\r\n\t\t\t\t\t\t".toCharArray();
    _characterArray26 = "\r\n\t\t\t\t\t\t<table background=\"images/rational.gif\" width=\"80%\" border=\"0\" cellspacing=\"6\" cellpadding=\"0\" height=\"340\">\r\n\t\t\t\t\t\t\t<tr height=\"20%\">\r\n\t\t\t\t\t\t\t\t<td colspan=\"4\" align=\"center\">\r\n\t\t\t\t\t\t\t\t\t".toCharArray();
    _characterArray27 = "<!-- Contents of LoginTop.html inserted here -->".toCharArray();
    _characterArray28 = "\r\n\t\t\t\t\t\t\t\t\t".toCharArray();
    _characterArray29 = "\r\n\t\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t<tr height=\"20\">\r\n\t\t\t\t\t\t\t\t<td align=\"right\" width=\"30%\" height=\"20\" rowspan=\"5\">\r\n\t\t\t\t\t\t\t\t\t".toCharArray();
    _characterArray30 = "<!-- Contents of LoginLeft.html inserted here -->".toCharArray();
    _characterArray31 = "\r\n\t\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t\t<td align=\"right\" width=\"30%\" height=\"20\"><font class=\"label\">".toCharArray();
    _characterArray32 = "</font></td>\r\n\t\t\t\t\t\t\t\t<td width=\"40%\" height=\"20\">\r\n\t\t\t\t\t\t\t\t\t".toCharArray();
    // Runs after the select is written. If option 1 is selected when the page loads, it switches
    // the selection to option 0, the empty placeholder. Option 1 is the create-project entry
    // whenever that entry is enabled.
    _characterArray33 = "\r\n\t\t\t\t\t\t\t\t\t<SCRIPT language=\"JavaScript\">\r\n\t\t\t\t\t\t\t\t\t\t// RATLC00765914: Pressing 'Log In' after selecting <Create Project> returns an error\r\n\t\t\t\t\t\t\t\t\t\tvar selectBox = document.getElementById('cboCatalog');\r\n\t\t\t\t\t\t\t\t\t\tif (selectBox.options[1].selected)\r\n\t\t\t\t\t\t\t\t\t\t\tselectBox.options[0].selected = true;\t\t\t\t\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t\t\t</SCRIPT>\r\n\t\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t\t<td align=\"right\" width=\"30%\" height=\"20\" rowSpan=\"5\">\r\n\t\t\t\t\t\t\t\t\t".toCharArray();
    _characterArray34 = "<!-- Contents of LoginRight.html inserted here -->".toCharArray();
    _characterArray35 = "\r\n\t\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t<tr height=\"20\">\r\n\t\t\t\t\t\t\t\t<td align=\"right\" width=\"30%\" height=\"20\"><font class=\"label\">".toCharArray();
    // Leaves the value attribute of txtUID open; the next array closes it after the HTML-encoded
    // cookie login name is printed.
    _characterArray36 = "</font></td>\r\n\t\t\t\t\t\t\t\t<td width=\"40%\" height=\"20\"><input name=\"txtUID\" id=\"txtUID\" type=\"text\" value=\"".toCharArray();
    _characterArray37 = "\" size=\"15\" maxlength=\"255\"></td>\r\n\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t<tr height=\"20\">\r\n\t\t\t\t\t\t\t\t<td align=\"right\" width=\"30%\" height=\"20\"><font class=\"label\">".toCharArray();
    // Leaves the submit button's value attribute open for the resource caption printed next.
    _characterArray38 = "</font></td>\r\n\t\t\t\t\t\t\t\t<td width=\"40%\" height=\"20\"><input name=\"txtPWD\" id=\"txtPWD\" type=\"Password\" size=\"15\" maxlength=\"255\"></td>\r\n\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t<tr height=\"20\">\r\n\t\t\t\t\t\t\t\t<td align=\"right\" width=\"30%\" height=\"20\"></td>\r\n\t\t\t\t\t\t\t\t<td width=\"40%\" height=\"20\"><br>\r\n\t\t\t\t\t\t\t\t\t<input type=\"submit\" width=\"10\" name=\"cmdSubmit\" id=\"cmdSubmit\" value=\"".toCharArray();
    _characterArray39 = "\">\r\n\t\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t<td colspan=\"4\" align=\"center\">\r\n\t\t\t\t\t\t\t\t\t".toCharArray();
    _characterArray40 = "<!-- Contents of LoginFooter.html inserted here -->".toCharArray();
    _characterArray41 = "\r\n\t\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t".toCharArray();
    _characterArray42 = "\r\n\t\t\t\t\t</table>\r\n\t\t\t\t\t</form>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr height=\"37\" valign=\"bottom\">\r\n\t\t\t\t<td colspan=\"3\" height=\"37\">\r\n\t\t\t\t\t<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\r\n\t\t\t\t\t\t<tr background=\"images/bg3.gif\" height=\"37\">\r\n\t\t\t\t\t\t\t<td background=\"images/bg3.gif\" width=\"74\" height=\"37\" valign=\"top\">".toCharArray();
    _characterArray43 = "</td>\r\n\t\t\t\t\t\t\t<td background=\"images/bg3.gif\" align=\"right\" valign=\"middle\" height=\"37\">\r\n\t\t\t\t\t\t\t\t<font size=\"1\" color=\"white\" face=\"Helvetica, Geneva, Arial, SunSans-Regular, sans-serif\">\r\n\t\t\t\t\t\t\t\t".toCharArray();
    _characterArray44 = "&nbsp;&nbsp;&nbsp;&nbsp;<br>\r\n\t\t\t\t\t\t\t\t".toCharArray();
    _characterArray45 = "&nbsp;&nbsp;&nbsp;&nbsp;</font></td>\r\n\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t</table>\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t</table>\r\n\t</body>\r\n</html>\r\n".toCharArray();
  }

  /**
   * Returns the static array itself, so any change a caller makes to it shows up in every later
   * call.
   */
  public java.lang.String[] getDependants() {
    return _dependants;
  }

  /**
   * Reports the version string set in the static block.
   */
  public java.lang.String getVersionInformation() {
    return _classVersion;
  }

  /**
   * Always false here, because the static block assigns false and nothing else writes the field.
   */
  public boolean isDebugClassFile() {
    return _debugClassFile;
  }

  /**
   * Reads a request value through the session-scoped ServGetParams stored under "s_svGetParams".
   * The lookup finds nothing until _jspService has stored that object, and a call on the resulting
   * null throws NullPointerException, so every call must come after that lookup-or-create step.
   */
  private static java.lang.String getParameter(javax.servlet.jsp.PageContext pageContext, java.lang.String value) {
    return ((com.bravoria.reqweb.webclasses.ServGetParams)pageContext.getAttribute("s_svGetParams", javax.servlet.jsp.PageContext.SESSION_SCOPE)).getParameter(pageContext, value);
  }

  private static java.lang.String[] getParameterValues(javax.servlet.jsp.PageContext pageContext, java.lang.String value) {
    return ((com.bravoria.reqweb.webclasses.ServGetParams)pageContext.getAttribute("s_svGetParams", javax.servlet.jsp.PageContext.SESSION_SCOPE)).getParameterValues(pageContext, value);
  }

  /**
   * Writes the page in one pass: headers, then helper objects, initialization, RPX servlets,
   * cookies and catalog list, then either a forward or the form, and last the session reset. Any
   * return along the way ends the response with only what has been written so far.
   */
  public void _jspService(HttpServletRequest request,HttpServletResponse response) throws IOException, ServletException{
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    Object page = null;
    Object config = null;
    Object exception = null;
    HttpSession session = null;
    _Login_5F_Page thisClass = this;
    JspWriter _jspx_out = null;
    try {
      // The page context gets a session, an 8192-character buffer and autoflush, and the catch and
      // finally blocks below rely on it.
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      ServletContext application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      JspWriter out = pageContext.getOut();
      _jspx_out = out;
      // Text before the first scriptlet; setContentType below still takes effect because the
      // output is buffered and has not been committed yet.
      out.write(_characterArray1);
	// Tell the browser that our page is being encoded in UTF-8 format
	response.setContentType("text/html;charset=UTF-8");
	// Set request encoding
	request.setCharacterEncoding("UTF-8");

	// Microsoft IE gets NO-CACHE, all other browsers NO-STORE
	String sUserAgent = request.getHeader("USER-AGENT");
	// A missing User-Agent header counts as a non-MSIE browser and gets NO-STORE.
	if (sUserAgent != null && sUserAgent.indexOf("MSIE") != -1)
		response.setHeader("CACHE-CONTROL", "NO-CACHE");
	else
		response.setHeader("CACHE-CONTROL", "NO-STORE");
    // Line breaks left between the include directives and bean declarations that follow.
    out.write(_characterArray1);
    out.write(_characterArray1);
    out.write(_characterArray1);
    out.write(_characterArray1);
    out.write(_characterArray1);
    out.write(_characterArray1);
    out.write(_characterArray1);
    out.write(_characterArray1);
    out.write(_characterArray1);
    out.write(_characterArray1);
    out.write(_characterArray1);
    out.write(_characterArray1);
    out.write(_characterArray1);
    out.write(_characterArray1);
    out.write(_characterArray2);
    out.write(_characterArray1);
    // Lookup-or-create, repeated for every bean below: synchronizing on the scope's owner
    // (application, session or page context) keeps two concurrent requests from each creating and
    // storing their own instance.
    com.bravoria.reqweb.webclasses.BeanApplication g_bnApplication = null;
    synchronized (application) {
      g_bnApplication = (com.bravoria.reqweb.webclasses.BeanApplication)pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
      if (g_bnApplication == null){
        g_bnApplication = new com.bravoria.reqweb.webclasses.BeanApplication();
        pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
      }
    }
    out.write(_characterArray1);
    com.bravoria.reqweb.webclasses.BeanResource g_bnResource = null;
    synchronized (application) {
      g_bnResource = (com.bravoria.reqweb.webclasses.BeanResource)pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
      if (g_bnResource == null){
        g_bnResource = new com.bravoria.reqweb.webclasses.BeanResource();
        pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
      }
    }
    out.write(_characterArray1);
    // Page-scoped attributes live only as long as this page context, so p_bnTrace, p_svRedir and
    // p_svLocation start out new on each request, while session and application beans carry their
    // state over.
    com.bravoria.reqweb.webclasses.BeanTrace p_bnTrace = null;
    synchronized (pageContext) {
      p_bnTrace = (com.bravoria.reqweb.webclasses.BeanTrace)pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
      if (p_bnTrace == null){
        p_bnTrace = new com.bravoria.reqweb.webclasses.BeanTrace();
        pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
      }
    }
    out.write(_characterArray1);
    com.bravoria.reqweb.webclasses.BeanHTMLUtils s_bnHTMLUtils = null;
    // The page context was obtained with a session, so locking on session is possible here and in
    // the other session-scoped lookups.
    synchronized (session) {
      s_bnHTMLUtils = (com.bravoria.reqweb.webclasses.BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
      if (s_bnHTMLUtils == null){
        s_bnHTMLUtils = new com.bravoria.reqweb.webclasses.BeanHTMLUtils();
        pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
      }
    }
    out.write(_characterArray1);
    com.bravoria.reqweb.webclasses.ServRedir p_svRedir = null;
    synchronized (pageContext) {
      p_svRedir = (com.bravoria.reqweb.webclasses.ServRedir)pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
      if (p_svRedir == null){
        p_svRedir = new com.bravoria.reqweb.webclasses.ServRedir();
        pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
      }
    }
    out.write(_characterArray1);
    com.bravoria.reqweb.webclasses.ServRefresh s_svRefresh = null;
    synchronized (session) {
      s_svRefresh = (com.bravoria.reqweb.webclasses.ServRefresh)pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
      if (s_svRefresh == null){
        s_svRefresh = new com.bravoria.reqweb.webclasses.ServRefresh();
        pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
      }
    }
    out.write(_characterArray1);
    com.bravoria.reqweb.webclasses.ServSession s_svSession = null;
    synchronized (session) {
      s_svSession = (com.bravoria.reqweb.webclasses.ServSession)pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
      if (s_svSession == null){
        s_svSession = new com.bravoria.reqweb.webclasses.ServSession();
        pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
      }
    }
    out.write(_characterArray1);
    // This object has to be stored before the static getParameter helper is first called, because
    // that helper reads it back from session scope.
    com.bravoria.reqweb.webclasses.ServGetParams s_svGetParams = null;
    synchronized (session) {
      s_svGetParams = (com.bravoria.reqweb.webclasses.ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
      if (s_svGetParams == null){
        s_svGetParams = new com.bravoria.reqweb.webclasses.ServGetParams();
        pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
      }
    }
    out.write(_characterArray1);
    com.bravoria.reqweb.webclasses.ServTabbedReqProps s_svTabbedReqProps = null;
    synchronized (pageContext) {
      s_svTabbedReqProps = (com.bravoria.reqweb.webclasses.ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
      if (s_svTabbedReqProps == null){
        s_svTabbedReqProps = new com.bravoria.reqweb.webclasses.ServTabbedReqProps();
        pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
      }
    }
    out.write(_characterArray1);
    com.bravoria.reqweb.webclasses.ServLocation p_svLocation = null;
    synchronized (pageContext) {
      p_svLocation = (com.bravoria.reqweb.webclasses.ServLocation)pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
      if (p_svLocation == null){
        p_svLocation = new com.bravoria.reqweb.webclasses.ServLocation();
        pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
      }
    }
    out.write(_characterArray1);
    com.bravoria.reqweb.webclasses.BeanMainFrame s_bnMainFrame = null;
    synchronized (session) {
      s_bnMainFrame = (com.bravoria.reqweb.webclasses.BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
      if (s_bnMainFrame == null){
        s_bnMainFrame = new com.bravoria.reqweb.webclasses.BeanMainFrame();
        pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
      }
    }
    out.write(_characterArray2);
    out.write(_characterArray1);
    out.write(_characterArray3);
    out.write(_characterArray1);
    out.write(_characterArray1);
    out.write(_characterArray1);
    out.write(_characterArray1);
    out.write(_characterArray1);
    out.write(_characterArray1);
    out.write(_characterArray1);
    out.write(_characterArray4);
    out.write(_characterArray1);
    out.write(_characterArray2);
    out.write(_characterArray1);
    out.write(_characterArray1);
    out.write(_characterArray1);
    com.bravoria.reqweb.webclasses.BeanHelp g_bnHelp = null;
    synchronized (application) {
      g_bnHelp = (com.bravoria.reqweb.webclasses.BeanHelp)pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
      if (g_bnHelp == null){
        g_bnHelp = new com.bravoria.reqweb.webclasses.BeanHelp();
        pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
      }
    }
    out.write(_characterArray1);
    // The help bean is initialized from g_bnResource, but the resource bean is only initialized
    // further down. Whenever it is still uninitialized at this point, help stays uninitialized,
    // and because the check is repeated on every request, initialization is tried again next time.
    if (!g_bnHelp.getInitialized()) g_bnHelp.initialize(g_bnResource);
    if (!g_bnHelp.getInitialized()) {
		p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
	}
	// The context and trace flag are set on each request whether or not initialization succeeded.
	g_bnHelp.setServletContext( application );
	g_bnHelp.setShowTraces( p_bnTrace.getShowTraces() );
	out.write(_characterArray2);
    out.write(_characterArray1);
    // Initialize page scoped caches BEGIN
// Set the servlet context on all page scoped caches
	s_bnHTMLUtils.setServletContext( application );
	// Session-scoped beans outlive a single request, so they get the current context and session
	// again on every request before anything else uses them.
	s_bnHTMLUtils.setSession( session );
	p_bnTrace.setServletContext( application );
	p_bnTrace.setSession( session );
	s_bnMainFrame.setServletContext( application );
	s_bnMainFrame.setSession( session );

// show the traces or not?
	String sShowTraces = (String)session.getAttribute("log");
	// The session value wins, and the request parameter is consulted only when the session has
	// none. When the parameter is also missing, null is stored, which removes the attribute, so
	// the next request checks the parameter again.
	if( sShowTraces == null ) {
		sShowTraces = getParameter( pageContext, "log");
		session.setAttribute("log", sShowTraces);
	}
	// a positive "log" value turns the traces on
	if( sShowTraces != null ) {
		try {
			// For example, "1" turns traces on, while "0" and "-2" turn them off; a non-numeric
			// value such as "yes" fails to parse, is caught, and leaves the trace flag as it was.
			p_bnTrace.setShowTraces( ( 0 < Integer.parseInt( sShowTraces ) ));
		} catch(Exception e){}
	}

// change the showtraces value of other objects to show what the trace bean is showing
	g_bnApplication.setShowTraces( p_bnTrace.getShowTraces() );
	// The application-scoped beans take this request's flag, which stays in place for other users'
	// requests until one of them sets it again.
	g_bnResource.setShowTraces( p_bnTrace.getShowTraces() );
	p_svLocation.setShowTraces( p_bnTrace.getShowTraces() );
	p_svRedir.setShowTraces( p_bnTrace.getShowTraces() );
    s_bnHTMLUtils.setShowTraces( p_bnTrace.getShowTraces() );
    s_svRefresh.setShowTraces( p_bnTrace.getShowTraces() );
    s_svSession.setShowTraces( p_bnTrace.getShowTraces() );
	s_svGetParams.setShowTraces( p_bnTrace.getShowTraces() );
	s_svTabbedReqProps.setShowTraces( p_bnTrace.getShowTraces() );
	s_bnMainFrame.setShowTraces( p_bnTrace.getShowTraces() );

// Initialize p_svRedir before tracing.
	if( !p_svRedir.getInitialized() ) {
		p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
		p_svRedir.initialize( pageContext );
	}
	else {
		//p_svRedir was already initialized
		// but the page context needs to be reset.
		p_svRedir.setPageContext( pageContext );
		// Session and application beans keep the page context of an earlier request, so every
		// "already initialized" branch below swaps in the current one.
		p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
	}

// output traces so far
	out.print(p_bnTrace.outputTraces());
	out.print(p_svRedir.outputTraces());

// Initialize g_bnApplication before tracing.
	if( !g_bnApplication.getInitialized() ) {
		p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
		// For example, a real path of "/srv/app" gains a separator and becomes
		// "/srv/app/WEB-INF/classes/config.txt"; a path already ending in the separator is not
		// given a second one.
		String sConfigFile = pageContext.getServletContext().getRealPath("/");
		if( !sConfigFile.endsWith( File.separator ) )
			sConfigFile += File.separator;
		sConfigFile = sConfigFile + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
		p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigFile );
		File fConfig = new File( sConfigFile );
		// A missing or unreadable file stops the whole page after the error and traces are
		// written, so no form is shown.
		if( !fConfig.exists() || !fConfig.canRead() ) {
			p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFile );
			p_svRedir.showError( "The RequisiteWeb configuration file could not be read: " + sConfigFile, "Login_Page.jsp" );
			out.print(p_bnTrace.outputTraces());
			out.print(p_svRedir.outputTraces());
			return;
		}
		// An exception here is only traced. The page goes on with the application bean still
		// uninitialized, and the next request attempts the initialization again.
		try{
			g_bnApplication.setServletContext( application );
			g_bnApplication.initialize( sConfigFile );
			g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
			p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
		}
		catch(Exception e) {
			g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
		}
	}

// output traces so far
	out.print(p_bnTrace.outputTraces());
	out.print(g_bnApplication.outputTraces());

// Initialize g_bnResource before tracing.
	if( !g_bnResource.getInitialized() ) {
		p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
		try{
			g_bnResource.setServletContext( application );
			g_bnResource.initialize( new Locale( g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry() ));
		}
		catch(Exception e) {
			g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
		}
	}

// output traces so far
	out.print(p_bnTrace.outputTraces());
	out.print(g_bnResource.outputTraces());

// initialize other objects as necessary:
	if( !s_svRefresh.getInitialized() ) {
		p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
		s_svRefresh.initialize( pageContext );
	}
	else {
		//s_svRefresh was already initialized
		// but the page context needs to be reset.
		s_svRefresh.setPageContext( pageContext );
		p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
	}

// output traces so far
	out.print(p_bnTrace.outputTraces());
	out.print(s_svRefresh.outputTraces());
	// Same initialize-or-rebind rule for the session helper, which is also the object whose
	// resetUserSession runs at the end of the page.
	if( !s_svSession.getInitialized() ) {
		p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
		s_svSession.initialize( pageContext );
	}
	else {
		//s_svSession was already initialized
		// but the page context needs to be reset.
		s_svSession.setPageContext( pageContext );
		p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
	}

// output traces so far
	out.print(p_bnTrace.outputTraces());
	out.print(s_svSession.outputTraces());
	// maybe initialize s_bnHTMLUtils
	if( !s_bnHTMLUtils.getInitialized() ) {
		p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
		s_bnHTMLUtils.setServletContext( application );
		s_bnHTMLUtils.setSession( session );
		s_bnHTMLUtils.initialize();
	}

// output traces so far
	out.print(p_bnTrace.outputTraces());
	out.print(s_bnHTMLUtils.outputTraces());

// Initialize POJO web components as necessary:
	if( !p_svLocation.getInitialized() )
		p_svLocation.initialize( pageContext );
	else
		p_svLocation.setPageContext( pageContext );
	// The form values read further down with getParameter go through this object, so binding it to
	// the current page context here comes first.
	if( !s_svGetParams.getInitialized() )
		s_svGetParams.initialize( pageContext );
	else
		s_svGetParams.setPageContext( pageContext );
	if( !s_svTabbedReqProps.getInitialized() )
		s_svTabbedReqProps.initialize( pageContext );
	else
		s_svTabbedReqProps.setPageContext( pageContext );
	// The main-frame bean takes a different path on later requests: it processes the request's
	// content frame against the help bean rather than being rebound to the page context.
	if( !s_bnMainFrame.getInitialized() )
		s_bnMainFrame.initialize();
	else
		s_bnMainFrame.processContentFrame( request, g_bnHelp );
// output traces so far
	out.print(p_bnTrace.outputTraces());
	out.print(p_svLocation.outputTraces());
// Initialize page scoped caches END
    out.write(_characterArray1);
    out.write(_characterArray1);
    out.write(_characterArray1);
    out.write(_characterArray1);
    out.write(_characterArray1);
    out.write(_characterArray1);
    out.write(_characterArray1);
    out.write(_characterArray1);
    out.write(_characterArray1);
    out.write(_characterArray1);
    out.write(_characterArray1);
    out.write(_characterArray1);
    out.write(_characterArray1);
    out.write(_characterArray1);
    out.write(_characterArray1);
    out.write(_characterArray1);
    out.write(_characterArray1);
    out.write(_characterArray1);
    out.write(_characterArray1);
    out.write(_characterArray1);
    out.write(_characterArray1);
    out.write(_characterArray1);
    out.write(_characterArray1);
    out.write(_characterArray2);
    out.write(_characterArray1);
    // The RPX pool manager lives in application scope, so one instance is shared by all sessions.
    com.bravoria.reqpro.rpx.RPXPoolManager s_bnRPXPoolMgr = null;
    synchronized (application) {
      s_bnRPXPoolMgr = (com.bravoria.reqpro.rpx.RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
      if (s_bnRPXPoolMgr == null){
        s_bnRPXPoolMgr = new com.bravoria.reqpro.rpx.RPXPoolManager();
        pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
      }
    }
    out.write(_characterArray1);
    com.bravoria.reqweb.webclasses.ServProject s_svProj = null;
    synchronized (session) {
      s_svProj = (com.bravoria.reqweb.webclasses.ServProject)pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
      if (s_svProj == null){
        s_svProj = new com.bravoria.reqweb.webclasses.ServProject();
        pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
      }
    }
    out.write(_characterArray1);
    com.bravoria.reqweb.webclasses.ServUser s_svUser = null;
    synchronized (session) {
      s_svUser = (com.bravoria.reqweb.webclasses.ServUser)pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
      if (s_svUser == null){
        s_svUser = new com.bravoria.reqweb.webclasses.ServUser();
        pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
      }
    }
    out.write(_characterArray1);
    com.bravoria.reqweb.webclasses.ServPkgExplorer s_svPkgExplorer = null;
    synchronized (session) {
      s_svPkgExplorer = (com.bravoria.reqweb.webclasses.ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
      if (s_svPkgExplorer == null){
        s_svPkgExplorer = new com.bravoria.reqweb.webclasses.ServPkgExplorer();
        pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
      }
    }
    out.write(_characterArray2);
	// Connection settings taken from the application bean, trimmed of surrounding whitespace.
	String sUID = g_bnApplication.getRPXUserID().trim();
	String sDomain = g_bnApplication.getRPXDomain().trim();
	String sServerName = g_bnApplication.getRPXServerName().trim();
	String sPWD = g_bnApplication.getRPXPassword().trim();
	// the debug of the DB servlet is hard-coded for now.
	boolean bDebugDB = (0!=0);
	s_svProj.setShowTraces( p_bnTrace.getShowTraces() );
	s_svUser.setShowTraces( p_bnTrace.getShowTraces() );
	s_svPkgExplorer.setShowTraces( p_bnTrace.getShowTraces() );
	// Defaults to "1". Any other value than "1" or "2", or any exception while reading it, is
	// handled alike: for example "3" throws IllegalStateException, the catch writes an error built
	// from two resource strings, and the page returns.
	String sInstallType= "1";
	try {
		sInstallType = g_bnApplication.getRPXInstallType().trim();
		p_bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
		if( !sInstallType.equals("1") && !sInstallType.equals("2") )
			throw new IllegalStateException();
	}
	catch( Exception ex ) {
		p_svRedir.showError( g_bnResource.resStr( 85500 ) + g_bnResource.resStr( 85303 ), "");
		out.print(p_svRedir.outputTraces());
		out.print(p_bnTrace.outputTraces());
		return;
	}
	// output traces so far
	out.print(p_bnTrace.outputTraces());
// Initialize the RPX servlets:
	com.bravoria.reqweb.webclasses.ServReqWebServlet [ ] svServlets
				= new com.bravoria.reqweb.webclasses.ServReqWebServlet [ ] {
		 s_svProj, s_svUser, s_svPkgExplorer
			};
	// Handles the project, user and package-explorer servlets in that order. If one is still
	// uninitialized after its attempt, the page returns at once; for example, a failure at index 1
	// traces "servlet 1" and never touches index 2.
	for( int i=0; i<svServlets.length; i++ ) {
		com.bravoria.reqweb.webclasses.ServReqWebServlet svServlet = svServlets[ i ];
		if( !svServlet.getInitialized() ) {
			p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
			svServlet.initialize( pageContext );
		}
		else {
			//servlet was already initialized
			// but the page context needs to be reset.
			svServlet.setPageContext( pageContext );
			p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
		}
		out.print(p_bnTrace.outputTraces());
		out.print(svServlet.outputTraces());
		if( !svServlet.getInitialized() ) {
			p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i );
			return;
		}
	}
    out.write(_characterArray1);
    out.write(_characterArray1);
    out.write(_characterArray1);
    out.write(_characterArray1);
    out.write(_characterArray1);
    out.write(_characterArray1);
    out.write(_characterArray1);
    out.write(_characterArray1);
    // Stored in application scope, so the catalog list and catalog map it holds are shared by
    // every user of the application.
    com.bravoria.reqweb.webclasses.BeanLogin p_bnLogin = null;
    synchronized (application) {
      p_bnLogin = (com.bravoria.reqweb.webclasses.BeanLogin)pageContext.getAttribute("p_bnLogin", PageContext.APPLICATION_SCOPE);
      if (p_bnLogin == null){
        p_bnLogin = new com.bravoria.reqweb.webclasses.BeanLogin();
        pageContext.setAttribute("p_bnLogin", p_bnLogin, PageContext.APPLICATION_SCOPE);
      }
    }
    out.write(_characterArray1);
    
	// read the last login name and project from the cookies
	com.bravoria.reqweb.webclasses.ServCookies cookies = new com.bravoria.reqweb.webclasses.ServCookies(pageContext);
	String sLoginName = cookies.getReqWebCookieValue(pageContext, "LoginName");
	p_bnTrace.trace("Cookie logon name: "+sLoginName);
	out.println(p_bnTrace.outputTraces());
	String sLoginProject = cookies.getReqWebCookieValue(pageContext, "LoginProject");
	p_bnTrace.trace("Cookie logon proj: "+sLoginProject);
	out.println(p_bnTrace.outputTraces());
	   
	// Without a configuration bean there is no catalog path, so the page reports the error and
	// returns.
	com.bravoria.reqweb.webclasses.BeanConfig bnConfig = g_bnApplication.getBeanConfig();
	if( bnConfig == null ) {
		p_bnTrace.trace("BeanConfig is null?");
		p_svRedir.showError( g_bnResource.resStr( 71701 ),"Login_Page.jsp");
		return;
	}
	
	// The catalog path is resolved against the current page context, then traced together with the
	// other connection settings.
	String sCatalogPath = bnConfig.getRPXCatalogPath(pageContext);
	p_bnTrace.trace("Catalog path="+sCatalogPath);
	out.println(p_bnTrace.outputTraces());
	
	p_bnTrace.trace("Config.txt path: " + bnConfig.getConfigPath() );
	p_bnTrace.trace("RPX Server domain: " + bnConfig.getRPXDomain() );
	p_bnTrace.trace("RPX Server machine: " + bnConfig.getRPXServerName() );
	p_bnTrace.trace("RPX Server UID: " + bnConfig.getRPXUserID() );
	p_bnTrace.trace("Catalog path: " + sCatalogPath );
	
	// get the form values, if any...
	String sLoginID = getParameter(pageContext, "txtUID");
	String sCatalog = getParameter(pageContext, "cboCatalog");
	String sProject = getParameter(pageContext, "txtProject");
	
	// A missing user.language property counts as English.
	boolean bNonEnglishSystem = false;
	String sSystemLang = java.lang.System.getProperty("user.language");
	if (sSystemLang != null && !sSystemLang.equalsIgnoreCase("en")) {
		bNonEnglishSystem = true;
	}
	// blank the login name on non-English systems or for the placeholder login name
	if (bNonEnglishSystem || (sLoginID!=null && sLoginID.equalsIgnoreCase(g_bnResource.resStr(60010)))) {
		sLoginID = null;
	}
	
	// check for refresh
	s_svRefresh.checkForUserRefresh( pageContext );
	
	// if refresh, empty the catalog map to force reload of catalogs.
	if( s_svRefresh.getRefresh() )
		p_bnLogin.emptyCatalogMap();
	
	// Create the catalog list based on the catalog file
	try {
		// Loading failures show an error and return before any form HTML is written.
		p_bnLogin.loadCatalogList( sCatalogPath );
		p_bnTrace.trace( p_bnLogin.getBeanLoginTraces() );
		p_bnTrace.outputTraces();
	}
	catch(Exception ex) {
		p_bnTrace.trace("Unable to load catalog list");
		p_svRedir.showError( g_bnResource.resStr( 71702 ), "Login_Page.jsp" );
		return;
	}
	
	// log in directly when the login name and a catalog or project were passed in
	if ( sLoginID != null )
	{
		// A direct login needs a login name plus a catalog or a project. A project name takes
		// priority and replaces the catalog with its path. If no path is found, sCatalog becomes
		// null and the page falls through to showing the form.
		if( sCatalog != null || sProject != null )
		{
			if(sProject != null){
				// need to replace sCatalog with the path of project.
				p_bnTrace.trace( "Number of catalog entries are " + p_bnLogin.getCatalogCount());
				sCatalog = p_bnLogin.getProjPathFromProjName(sProject);				
			}
			// The forward keeps the current request, so txtUID and txtPWD stay in it while only
			// the encoded catalog and the external-project flag are added to the target URL.
			if( sCatalog != null ) {
				 // forwarded, so the login name and password stay in this request and out of a URL
				 pageContext.forward("Login_Ctl.jsp?cboCatalog=" + s_bnHTMLUtils.getURLEncode( sCatalog )
				 + "&chkConnExtProj=CHECKED");
				// Nothing may be written after a forward, so the page stops here.
				return;
			}
		}
	}
	
// the page requested before the login, if any
  String sShortCutURL = (String)session.getAttribute("s_sRequestPage");
  
  // Determine the right images based on language
  String sSystemLanguage = java.lang.System.getProperty("user.language");

  // default to English
  String g_strMosaicImg = "e_home.gif";
  // English defaults; each pair is the normal image and its hover image, and each name is the
  // image name that the rollover script refers to.
  String g_strMosaicImgO = "e_home_h.gif";
  String g_strHelpImg = "e_help.gif";
  String g_strHelpImgO = "e_help_h.gif";
  String g_strMosaicName = "e_home";
  String g_strHelpName = "e_help";

  // Only "ja" switches to the j_ image set; every other language keeps the English images.
  if (sSystemLanguage != null && sSystemLanguage.equalsIgnoreCase("ja")) {
  	g_strMosaicImg = "j_home.gif";
  	g_strMosaicImgO = "j_home_h.gif";
  	g_strHelpImg = "j_help.gif";
  	g_strHelpImgO = "j_help_h.gif";
  	g_strMosaicName = "j_home";
  	g_strHelpName = "j_help";
  }

    out.write(_characterArray5);
    // Title is the browser base caption followed by resource string 60005.
    out.print( g_bnApplication.getBrowserBaseCaption() + g_bnResource.resStr( 60005 ));
    out.write(_characterArray6);
    out.write(_characterArray1);
    out.write(_characterArray7);
    out.write(_characterArray8);
    out.write(_characterArray9);
    out.write(_characterArray10);
    out.write(_characterArray11);
    out.write(_characterArray9);
    out.write(_characterArray1);
    out.write(_characterArray12);
    out.write(_characterArray13);
    // Completes the help URL in the script as "...?Context=' + sDest".
    out.print( "Context" );
    out.write(_characterArray14);
    out.write(_characterArray15);
    out.write(_characterArray16);
    out.write(_characterArray17);
    out.print(s_bnHTMLUtils.getHTMLImg("requisiteweb.gif", "RequisiteWeb"));
    out.write(_characterArray18);
    out.print(s_bnHTMLUtils.getHTMLImg("mosaic.gif", ""));
    out.write(_characterArray19);
    out.print(g_bnResource.resStr( 106000 ));
    out.write(_characterArray20);
    // For the home link this writes onMouseover="document.e_home.src='images/e_home_h.gif'" and an
    // onMouseout that puts back e_home.gif, provided the image's name matches g_strMosaicName.
    out.print( g_strMosaicName );
    out.write(_characterArray21);
    out.print( g_strMosaicImgO );
    out.write(_characterArray22);
    out.print( g_strMosaicName );
    out.write(_characterArray21);
    out.print( g_strMosaicImg );
    out.write(_characterArray23);
    // The link's image element, taking the home image as source and resource 89801 as alternate
    // text.
    out.print(s_bnHTMLUtils.getHTMLImg(g_strMosaicImg, g_bnResource.resStr( 89801 )));
    out.write(_characterArray24);
    // Same rollover pattern for the help link, which calls OpenHelpWindow('Login_Help').
    out.print( g_strHelpName );
    out.write(_characterArray21);
    out.print( g_strHelpImgO );
    out.write(_characterArray22);
    out.print( g_strHelpName );
    out.write(_characterArray21);
    out.print( g_strHelpImg );
    out.write(_characterArray23);
    out.print(s_bnHTMLUtils.getHTMLImg(g_strHelpImg, g_bnResource.resStr( 11000 )));
    out.write(_characterArray25);
    // The shortcut URL is HTML-encoded before it becomes the hidden field's value, and no field is
    // written when it is absent.
    out.print( (sShortCutURL!=null) ? s_bnHTMLUtils.getHTMLInputHidden("ShortCutURL", s_bnHTMLUtils.getHTMLEncode(sShortCutURL)) : "" );
    out.write(_characterArray26);
    out.write(_characterArray27);
    out.write(_characterArray28);
    // Each include flushes the buffered page first, so the text written so far reaches the client
    // ahead of the included file.
    JspRuntimeLibrary.include(request, response, "LoginTop.html", out, true);
    out.write(_characterArray29);
    out.write(_characterArray30);
    out.write(_characterArray28);
    JspRuntimeLibrary.include(request, response, "LoginLeft.html", out, true);
    out.write(_characterArray31);
    out.print(s_bnHTMLUtils.getHTMLControlLabel("cboCatalog", g_bnResource.resStr(60000)));
    out.write(_characterArray32);
    // Written by hand rather than from a char array because the option list depends on
    // configuration and on the catalog map.
    out.println("<select name=\"cboCatalog\" id=\"cboCatalog\" onchange=\"NavFromSelectToURL(this);\">");
    // The empty value keeps NavFromSelectToURL from navigating and marks no catalog as chosen.
    out.println("<option value=\"\">&lt;" + g_bnResource.resStr(10005) + "&gt;</option>");
    // if enabled, add option for creating a new project
    if( !g_bnApplication.getDisableCreateProjFeat() ) {
		// Its value contains ".jsp", so choosing it makes the onchange script navigate to the
		// project-creation page.
		out.println("<option value=\"ProjCreate_Page.jsp\">&lt;" + g_bnResource.resStr(23102) + "&gt;</option>");
	}
	// A LinkedHashMap keeps insertion order, so options appear in the order the catalog list was
	// loaded; each key becomes an option value and each map value its visible text.
	java.util.LinkedHashMap vCatalogList = p_bnLogin.getCatalogList();
	java.util.Iterator vCatalogListIterator = vCatalogList.keySet().iterator();
	// Records that the passed project name has matched; after that, the cookie project can no
	// longer select an option.
	boolean bMatchCookie = false;
	while (vCatalogListIterator.hasNext()) {
		String sCatalogKey, sCatalogValue = null;
		p_bnTrace.trace( "Trying to process Catalog entry" );
		sCatalogKey = (String) vCatalogListIterator.next();
		// Entries with a null key or a null value produce no option.
		if (sCatalogKey == null) continue;
		sCatalogValue = (String) vCatalogList.get(sCatalogKey);
		// select the requested project, otherwise the one from the cookie
		if (sCatalogValue != null)
		{
		out.println("<option value=\"" + sCatalogKey + "\"" );
		// The project is matched against the displayed text, ignoring case, while the cookie
		// project is matched against the key. For example, with sProject "beta", the entry shown
		// as "Beta" is selected and later cookie matches are ignored.
		if (sProject != null && sProject.equalsIgnoreCase(sCatalogValue) )
		{
			out.print(" selected ");
			bMatchCookie = true;
		}
		else{
		if( !bMatchCookie && (sLoginProject != null) && (sLoginProject.equalsIgnoreCase(sCatalogKey)) )
		{
			out.print(" selected ");
		}
		}
		out.println(">" + sCatalogValue);
		out.println("</" + "option>");
		}
	}
	out.println("</" + "select>");
    out.write(_characterArray33);
    out.write(_characterArray34);
    out.write(_characterArray28);
    JspRuntimeLibrary.include(request, response, "LoginRight.html", out, true);
    out.write(_characterArray35);
    out.print(s_bnHTMLUtils.getHTMLControlLabel("txtUID", g_bnResource.resStr(60001)));
    out.write(_characterArray36);
    // The cookie login name is HTML-encoded before it goes into the value attribute; with no
    // cookie, the field starts empty.
    out.print(sLoginName == null ? "" : s_bnHTMLUtils.getHTMLEncode(sLoginName));
    out.write(_characterArray37);
    out.print(s_bnHTMLUtils.getHTMLControlLabel("txtPWD", g_bnResource.resStr(60002)));
    out.write(_characterArray38);
    // Submit caption from resource 10009.
    out.print(g_bnResource.resStr(10009));
    out.write(_characterArray39);
    out.write(_characterArray40);
    out.write(_characterArray28);
    JspRuntimeLibrary.include(request, response, "LoginFooter.html", out, true);
    out.write(_characterArray41);
    // display the demo login link if it is enabled in the config
	p_bnTrace.trace("Getting the DemoLogin from config");
	// The link is shown only when the value in the Login section trims to "true" in any case, so "
	// TRUE " qualifies while "yes" or a missing entry does not.
	String sDemoLogin = bnConfig.getConfigValue("Login","DemoLogin");
	p_bnTrace.trace("Demo login value is "+sDemoLogin);
	out.print(p_bnTrace.outputTraces());
	if((sDemoLogin != null) && (sDemoLogin.trim().equalsIgnoreCase("true")))
	{
		p_bnTrace.trace("Displaying the link to DemoLogin_Page.jsp");
		out.print("<br>");
		out.print("<a href=\"DemoLogin_Page.jsp\">Click here to create your own demo project and log in</a>");
		out.print("<br>");
		out.print("<br>");
	}
    out.write(_characterArray42);
    out.print(s_bnHTMLUtils.getHTMLImg("ibm.gif", "IBM"));
    out.write(_characterArray43);
    out.print(g_bnResource.resStr(61000));
    out.write(_characterArray44);
    out.print(g_bnResource.resStr(61001));
    out.write(_characterArray45);
    // Invalidate session
 	s_svSession.resetUserSession(session); //reset all session values.
 	p_bnTrace.outputTraces();
 	session.invalidate();
    out.write(_characterArray2);
  } catch (Throwable t) {
    // Any error other than a skip-page signal discards the buffered output, if any, and passes the
    // error to the container's error handling.
    if (!(t instanceof SkipPageException)){
      JspWriter out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } else {
      // A skip-page signal only prints its stack trace when tracing is enabled.
      if(t instanceof WsSkipPageException)
         ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
    }
  } finally {
    // Runs on every path, including the early returns and the forward, so the page context is
    // always handed back to the factory.
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
}
}
