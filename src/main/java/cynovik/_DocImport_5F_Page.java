/*
 * Serves the form for importing a document into a package when the session is logged in, and
 * otherwise steers the browser toward the login page. The single request method first sets UTF-8
 * encoding and a cache-control header chosen by user agent, then branches on the s_bLogin session
 * flag. On the logged-in path it fetches or lazily creates helper objects in application, session
 * and page scope and initializes them in a fixed order, printing each one's trace output into the
 * page as it goes. It then checks the install type and three per-session services, resolves the
 * package key, and writes a multipart form that posts to DocImport_Ctl.jsp. On the logged-out path
 * the static URI predicates pick one of three responses, and the char-array fields hold the fixed
 * markup written between the dynamic values.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanImportDoc;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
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
 * Page (DocImport_Page.jsp) that builds the form for importing a document
 * into a package.
 */
public final class _DocImport_5F_Page extends HttpJspBase
    implements JspClassInformation
{

  // JSP class information
  private static String[] jspDependants = new String[8];
  private static String classVersion = new String("6.0.2.0");
  private static boolean isDebugClassFile = false;

  /**
   * Returns the shared eight-entry array filled by the static block; callers receive the array
   * itself, not a copy.
   */
  public String[] getDependants() {
    return( jspDependants );
  }

  public String getVersionInformation() {
    return classVersion;
  }

  public boolean isDebugClassFile() {
    return isDebugClassFile;
  }

 /**
  * True when the request URI contains any of five substrings; only consulted on the logged-out
  * path, where it selects the script that refocuses an opener window. Example:
  * "/app/ReqBrowser_Page.jsp" contains "Browser", so it is true.
  */
 private static boolean isPopup( HttpServletRequest request ) {
    String sURI = request.getRequestURI();
    return ( sURI.indexOf("Browser") != -1 ||
    sURI.indexOf("Popup") != -1 ||
    sURI.indexOf("ReqCreateFromAM_Ctl") != -1 ||
    sURI.indexOf("ReqTabbedProp_Ctl") != -1 ||
    sURI.indexOf("CQIntHandler_Ctl") != -1 );
  }

  /**
   * Substring match on the URI, so any path containing "_Menu.jsp" anywhere counts, not only one
   * ending in it.
   */
  private static boolean isMenu( HttpServletRequest request ) {
    return ( request.getRequestURI().indexOf("_Menu.jsp") != -1 );
  }

  /**
   * Tested after the other four predicates, so a control URI that also matches one of them gets
   * the script response instead of a forward. Example: "ReqTabbedProp_Ctl.jsp" satisfies isPopup
   * first and never reaches this check.
   */
  private static boolean isCtl( HttpServletRequest request ) {
    return ( request.getRequestURI().indexOf("_Ctl.jsp") != -1 );
  }

  /**
   * Groups the package explorer page with the popup and menu pages, so a logged-out request for it
   * gets the same opener-aware login script.
   */
  private static boolean isPkgExplorerNonDisplay( HttpServletRequest request ) {
    return ( request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1 );
  }

  /**
   * Also true for any query string containing "Export", wherever it appears; the null check is
   * needed because getQueryString returns null when the URL has no query. Example:
   * "?mode=ExportCsv" makes this true.
   */
  private static boolean isNotValid( HttpServletRequest request ) {
    return ( request.getRequestURI().indexOf("MainFrame.jsp") != -1 ) ||
    ( request.getQueryString() != null && ( request.getQueryString().indexOf("Export") != -1 ) );
  }

  /**
   * Delegates to the session's ServGetParams stored as s_svGetParams; if no such attribute exists
   * the cast yields null and the call throws NullPointerException.
   */
  private static String getParameter( PageContext pageContext, String sName ) {
    return ((ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameter(pageContext, sName);
  }

  /**
   * Same lookup as getParameter but returns every value of a repeated parameter.
   */
  private static String[] getParameterValues( PageContext pageContext, String sName ) {
    return ((ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameterValues(pageContext, sName);
  }

  // Escapes text for use inside a quoted JavaScript string
  private static String escapeJsString( String s ) {
    // Output is built in a new buffer; a null argument throws NullPointerException at the length
    // call.
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&' || c < ' ') {
        sb.append("\\u").append(Integer.toHexString(0x10000 + c).substring(1));
      } else {
        sb.append(c);
      }
    }
    return sb.toString();
  }

private static char[]
    _characters0 = "\r\n".toCharArray();


  /**
   * Plain line break written many times to reproduce the blank lines between template sections.
   */
  private static char[] NEWLINE = _characters0;


private static char[]
    _characters1 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();


  private static char[] HEAD_SCRIPT_START = _characters1;


private static char[]
    _characters2 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();


  /**
   * In a popup that has an opener, this script focuses the opener, sends the opener's top window
   * to Login_Page.jsp and closes itself; otherwise it sends its own top window there.
   */
  private static char[] SHOW_LOGIN_PAGE_SCRIPT = _characters2;

private static ProtectedFunctionMapper protectedFunctionMapper = null;


private static char[]
    _characters4 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();


  /**
   * Closes the script and runs ShowLoginPage from the body's onLoad, so the redirect happens as
   * soon as the page loads.
   */
  private static char[] HEAD_SCRIPT_END_BODY_LOGIN = _characters4;


private static char[]
    _characters7 = " ".toCharArray();


  private static char[] SPACE = _characters7;


private static char[]
    _characters8 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();


  private static char[] FRAME_HEAD_SCRIPT_START = _characters8;


private static char[]
    _characters9 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();


  /**
   * Ends inside an open JavaScript string after Login_Page.jsp, so the escaped query printed next
   * becomes part of the URL; FRAME_SCRIPT_END_BODY supplies the closing quote.
   */
  private static char[] FRAME_SHOW_LOGIN_SCRIPT = _characters9;


private static char[]
    _characters10 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();


  private static char[] FRAME_SCRIPT_END_BODY = _characters10;


private static char[]
    _characters11 = "\r\n\r\n".toCharArray();


  private static char[] DOUBLE_NEWLINE = _characters11;


private static char[]
    _characters12 = "\r\n\t\t\r\n".toCharArray();


  private static char[] TAB_NEWLINE = _characters12;


private static char[]
    _characters13 = " \r\n".toCharArray();


  private static char[] SPACE_NEWLINE = _characters13;

  /**
   * The three column widths add to 95%, matching the width="95%" table they are printed into: 5%
   * spacer, 20% label, 70% input.
   */
  private static final String pc_sColWidth1  = "5%";

  private static final String pc_sColWidth2  = "20%";

  private static final String pc_sColWidth3  = "70%";


private static char[]
    _characters17 = "\r\n<html>\r\n\t<head>\r\n\t\t".toCharArray();


  private static char[] HTML_HEAD_START = _characters17;


private static char[]
    _characters18 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();


  private static char[] META_COMMENT = _characters18;


private static char[]
    _characters19 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();


  private static char[] META_CONTENT_TYPE = _characters19;


private static char[]
    _characters20 = "\r\n\t\t".toCharArray();


  private static char[] HEAD_INDENT = _characters20;


private static char[]
    _characters21 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();


  private static char[] STYLESHEET_LINK = _characters21;


private static char[]
    _characters22 = "\r\n\t</head>\r\n\t<body>\r\n\t\t<center>\r\n\t\t\t<form name=\"DocImport\" id=\"DocImport\" action=\"DocImport_Ctl.jsp\" method=\"post\" target=\"".toCharArray();


  /**
   * Ends inside the target attribute, so the frame name printed next fills its value before
   * FORM_TARGET_END closes the quote.
   */
  private static char[] FORM_START = _characters22;


private static char[]
    _characters23 = "\" enctype=\"multipart/form-data\">\r\n\t\t\t\t".toCharArray();


  /**
   * Sets multipart/form-data, which the browser requires in order to send the file chosen in the
   * importDoc input.
   */
  private static char[] FORM_TARGET_END = _characters23;


private static char[]
    _characters24 = "\r\n\t\t\t\t<table width=\"95%\" border=\"0\">\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"3\"><font class=\"SectionHeading\">".toCharArray();


  private static char[] TABLE_START = _characters24;


private static char[]
    _characters25 = "</font></td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();


  private static char[] ROW_END_TD_WIDTH = _characters25;


private static char[]
    _characters26 = "\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();


  private static char[] TD_WIDTH_NBSP = _characters26;


private static char[]
    _characters27 = "\" align=\"left\" valign=\"top\"><font class=\"Label\">".toCharArray();


  private static char[] LABEL_CELL_START = _characters27;


private static char[]
    _characters28 = "</font></td>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();


  private static char[] CELL_END_TD_WIDTH = _characters28;


private static char[]
    _characters29 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t\t<input type=\"file\" name=\"importDoc\" id=\"importDoc\" value=\"".toCharArray();


  /**
   * Leaves the value attribute of the file input open for the source document name taken from the
   * import bean.
   */
  private static char[] FILE_INPUT_START = _characters29;


private static char[]
    _characters30 = "\">\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();


  private static char[] FILE_INPUT_END_ROW = _characters30;


private static char[]
    _characters31 = "\" align=\"left\" valign=\"top\" colspan=\"2\">&nbsp;</td>\r\n\t\t\t\t\t\t".toCharArray();


  /**
   * Spans the spacer and label columns (5% plus 20%) so the checkbox lines up under the file
   * input.
   */
  private static char[] EMPTY_CELL_COLSPAN = _characters31;


private static char[]
    _characters32 = "<!-- check box: do they want to connect? -->".toCharArray();


  private static char[] CHECKBOX_COMMENT = _characters32;


private static char[]
    _characters33 = "\r\n\t\t\t\t\t\t<td>\r\n\t\t\t\t\t\t\t<input type=\"CheckBox\" name=\"".toCharArray();


  private static char[] CHECKBOX_START = _characters33;


private static char[]
    _characters34 = "\" id=\"".toCharArray();


  private static char[] ID_ATTR = _characters34;


private static char[]
    _characters35 = "\" ".toCharArray();


  /**
   * Closes the id attribute and leaves room for the optional "checked" word printed next.
   */
  private static char[] ATTR_SEPARATOR = _characters35;


private static char[]
    _characters36 = " value=\"".toCharArray();


  private static char[] VALUE_ATTR = _characters36;


private static char[]
    _characters37 = "\">\r\n\t\t\t\t\t\t\t\t<Label for=\"".toCharArray();


  /**
   * Closes the checkbox tag and opens a Label whose for attribute ties the caption to the checkbox
   * id.
   */
  private static char[] CHECKBOX_LABEL_START = _characters37;


private static char[]
    _characters38 = "\">".toCharArray();


  private static char[] LABEL_CLOSE = _characters38;


private static char[]
    _characters39 = "</Label>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();


  private static char[] CHECKBOX_LABEL_END_ROW = _characters39;


private static char[]
    _characters40 = "\" align=\"left\" valign=\"top\" colspan=\"2\">&nbsp;</td>\r\n\t\t\t\t\t\t<td >\r\n\t\t\t\t\t\t\t<table border=\"0\">\r\n\t\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t\t<td>\r\n\t\t\t\t\t\t\t\t\t\t".toCharArray();


  /**
   * Opens a nested table whose two rows each hold one radio button.
   */
  private static char[] RADIO_CELL_START = _characters40;


private static char[]
    _characters41 = "\r\n\t\t\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t\t<td>\r\n\t\t\t\t\t\t\t\t\t\t".toCharArray();


  private static char[] RADIO_SECOND_ROW = _characters41;


private static char[]
    _characters42 = "\r\n\t\t\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t</table>\r\n\t\t\t\t\t\t</td>\t\t\t\t\t\t\t\t\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td colspan=\"2\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();


  /**
   * Ends the radio table and starts the button row, leaving the width attribute open for the
   * column width printed next.
   */
  private static char[] RADIO_END_ROW = _characters42;


private static char[]
    _characters43 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t\t".toCharArray();


  private static char[] BUTTON_CELL_START = _characters43;


private static char[]
    _characters44 = "\r\n\t\t\t\t\t\t\t".toCharArray();


  private static char[] BUTTON_INDENT = _characters44;


private static char[]
    _characters45 = "\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t</table>\r\n\t\t\t</form>\r\n\t\t</center>\r\n\t\t".toCharArray();


  /**
   * Closes the table, form and center block; the footer is included right after it.
   */
  private static char[] FORM_END = _characters45;

/**
 * Relative path passed to the runtime include just before the closing body markup.
 */
private static String pc_sFooterFile = "Footer.html";


private static char[]
    _characters47 = "\r\n\t</body>\r\n</html>".toCharArray();


  private static char[] BODY_END = _characters47;

  // Included files with their timestamps
  static {
    jspDependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
    jspDependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
    jspDependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
    jspDependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
    jspDependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
    jspDependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
    jspDependants[6] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
    jspDependants[7] = "/SvcStyleMain.jsp^1230003543000^Mon Dec 22 22:39:03 EST 2008";
  }

  /**
   * Every exit, including the early returns, passes through the finally block that releases the
   * page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
  {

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
      // Arguments are: no error page URL, a session is needed, an 8192-byte output buffer, and
      // autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(NEWLINE);

	// Replaces the plain text/html type set above with one carrying the UTF-8 charset; the request
	// encoding must be set before any parameter is read, so that posted values decode as UTF-8.
	response.setContentType("text/html;charset=UTF-8"); // set the code page
	request.setCharacterEncoding("UTF-8");

	// Set the cache control in the response header:
	// NO-CACHE for Internet Explorer, NO-STORE for other browsers.
	// For more info on the IE back button/cache issue, see
	// http://support.microsoft.com/default.aspx?scid=kb;[LN];316431 and/or
	// http://support.microsoft.com/default.aspx?scid=KB;en-us;%2302
	String sBrowserAgent = (String) request.getHeader("USER-AGENT");

	// A missing User-Agent header fails the null check and gets NO-STORE, like any agent without
	// the MSIE marker.
	if (sBrowserAgent != null && sBrowserAgent.indexOf("MSIE") != -1) {
		response.setHeader("CACHE-CONTROL", "NO-CACHE");
	} else {
		response.setHeader("CACHE-CONTROL", "NO-STORE");
	}

      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
 
    	String sLoginPage = "Login_Page.jsp";
	// A missing attribute and a FALSE value both fall through to the logged-out branches.
	Boolean bLogin = (Boolean) session.getAttribute("s_bLogin");
	if ((bLogin != null) && (bLogin.booleanValue())) {

      out.write(DOUBLE_NEWLINE);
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
      out.write(DOUBLE_NEWLINE);
      out.write(NEWLINE);

	BeanApplication bnApplication = null;
	// Locking the application object keeps two concurrent first requests from each creating and
	// storing a separate application bean; the same check-then-create pattern below locks the
	// session for session beans and the page context for page beans.
	synchronized (application) {
		bnApplication = (BeanApplication) pageContext.getAttribute(
			"g_bnApplication", PageContext.APPLICATION_SCOPE);
		if (bnApplication == null) {
			bnApplication = new com.bravoria.reqweb.webclasses.BeanApplication();
			pageContext.setAttribute(
				"g_bnApplication", 
				bnApplication, 
				PageContext.APPLICATION_SCOPE);
		}
	}

      out.write(NEWLINE);

	BeanResource bnResource = null;
	synchronized (application) {
		bnResource = (BeanResource) pageContext.getAttribute(
			"g_bnResource",
			PageContext.APPLICATION_SCOPE);
		if (bnResource == null) {
			bnResource = new com.bravoria.reqweb.webclasses.BeanResource();
			pageContext.setAttribute(
				"g_bnResource", 
				bnResource, 
				PageContext.APPLICATION_SCOPE);
		}
	}

      out.write(NEWLINE);

	BeanTrace bnTrace = null;
	// The page context is new on every request, so page-scope objects such as this trace bean
	// start empty and are freshly created each time.
	synchronized (pageContext) {
		bnTrace = (BeanTrace) pageContext.getAttribute(
			"p_bnTrace",
			PageContext.PAGE_SCOPE);
		if (bnTrace == null) {
			bnTrace = new com.bravoria.reqweb.webclasses.BeanTrace();
			pageContext.setAttribute(
				"p_bnTrace", 
				bnTrace, 
				PageContext.PAGE_SCOPE);
		}
	}

      out.write(NEWLINE);

	BeanHTMLUtils bnHTMLUtils = null;
	synchronized (session) {
		bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute(
			"s_bnHTMLUtils",
			PageContext.SESSION_SCOPE);
		if (bnHTMLUtils == null) {
			bnHTMLUtils = new com.bravoria.reqweb.webclasses.BeanHTMLUtils();
			pageContext.setAttribute(
					"s_bnHTMLUtils", 
					bnHTMLUtils, 
					PageContext.SESSION_SCOPE);
		}
	}

      out.write(NEWLINE);

	ServRedir svRedir = null;
	synchronized (pageContext) {
		svRedir = (ServRedir) pageContext.getAttribute(
			"p_svRedir",
			PageContext.PAGE_SCOPE);
		if (svRedir == null) {
			svRedir = new com.bravoria.reqweb.webclasses.ServRedir();
			pageContext.setAttribute(
				"p_svRedir", 
				svRedir, 
				PageContext.PAGE_SCOPE);
		}
	}

      out.write(NEWLINE);

	ServRefresh svRefresh = null;
	synchronized (session) {
		svRefresh = (ServRefresh) pageContext.getAttribute(
			"s_svRefresh",
			PageContext.SESSION_SCOPE);
		if (svRefresh == null) {
			svRefresh = new com.bravoria.reqweb.webclasses.ServRefresh();
			pageContext.setAttribute(
				"s_svRefresh", 
				svRefresh, 
				PageContext.SESSION_SCOPE);
		}
	}

      out.write(NEWLINE);

	ServSession svSession = null;
	synchronized (session) {
		svSession = (ServSession) pageContext.getAttribute(
			"s_svSession",
			PageContext.SESSION_SCOPE);
		if (svSession == null) {
			svSession = new com.bravoria.reqweb.webclasses.ServSession();
			pageContext.setAttribute(
				"s_svSession", 
				svSession, 
				PageContext.SESSION_SCOPE);
		}
	}

      out.write(NEWLINE);

	ServGetParams svGetParams = null;
	synchronized (session) {
		svGetParams = (ServGetParams) pageContext.getAttribute(
			"s_svGetParams",
			PageContext.SESSION_SCOPE);
		if (svGetParams == null) {
			svGetParams = new com.bravoria.reqweb.webclasses.ServGetParams();
			pageContext.setAttribute(
				"s_svGetParams", 
				svGetParams, 
				PageContext.SESSION_SCOPE);
		}
	}

      out.write(NEWLINE);

	// Stored in page scope despite the s_ key, so like the other page-scope objects it is
	// recreated on every request.
	ServTabbedReqProps svTabbedReqProps = null;
	synchronized (pageContext) {
		svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute(
			"s_svTabbedReqProps",
			PageContext.PAGE_SCOPE);
		if (svTabbedReqProps == null) {
			svTabbedReqProps = new com.bravoria.reqweb.webclasses.ServTabbedReqProps();
			pageContext.setAttribute(
				"s_svTabbedReqProps", 
				svTabbedReqProps, 
				PageContext.PAGE_SCOPE);
		}
	}

      out.write(NEWLINE);

	ServLocation svLocation = null;
	synchronized (pageContext) {
		svLocation = (ServLocation) pageContext.getAttribute(
			"p_svLocation",
			PageContext.PAGE_SCOPE);
		if (svLocation == null) {
			svLocation = new com.bravoria.reqweb.webclasses.ServLocation();
			pageContext.setAttribute(
				"p_svLocation", 
				svLocation, 
				PageContext.PAGE_SCOPE);
		}
	}

      out.write(NEWLINE);

	BeanMainFrame bnMainFrame = null;
	synchronized (session) {
		bnMainFrame = (BeanMainFrame) pageContext.getAttribute(
			"s_bnMainFrame",
			PageContext.SESSION_SCOPE);
		if (bnMainFrame == null) {
			bnMainFrame = new com.bravoria.reqweb.webclasses.BeanMainFrame();
			pageContext.setAttribute(
				"s_bnMainFrame", 
				bnMainFrame, 
				PageContext.SESSION_SCOPE);
		}
	}

      out.write(DOUBLE_NEWLINE);
      out.write(NEWLINE);
      out.write(TAB_NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(SPACE_NEWLINE);
      out.write(NEWLINE);
      out.write(DOUBLE_NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
 
	BeanHelp bnHelp = null;
	synchronized (application) {
		bnHelp = (BeanHelp) pageContext.getAttribute(
			"g_bnHelp",
			PageContext.APPLICATION_SCOPE);
		if (bnHelp == null) {
			bnHelp = new com.bravoria.reqweb.webclasses.BeanHelp();
			pageContext.setAttribute(
					"g_bnHelp", 
					bnHelp, 
					PageContext.APPLICATION_SCOPE);
		}
	}

      out.write(NEWLINE);
 
	// The resource bean is only initialized further down, so in a fresh application the first
	// request can find it not ready; the help bean then stays uninitialized, the trace records it,
	// and the check is repeated on every later request.
	if (!bnHelp.getInitialized()) {
		bnHelp.initialize(bnResource);
	}
	if (!bnHelp.getInitialized()) {
		bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
	}
	bnHelp.setServletContext(application);
	bnHelp.setShowTraces(bnTrace.getShowTraces());

      out.write(DOUBLE_NEWLINE);
      out.write(NEWLINE);
 

	bnHTMLUtils.setServletContext(application);
	bnHTMLUtils.setSession(session);
 
	bnTrace.setServletContext(application);
	bnTrace.setSession(session);
 
	bnMainFrame.setServletContext(application);
	bnMainFrame.setSession(session);
 
	// The log parameter is read once and cached in the session; storing null removes the
	// attribute, so while no value has been given it is read again on each request.
	String log = (String) session.getAttribute("log");
	if (log == null) {
		log = svGetParams.getParameter(pageContext, "log");
		session.setAttribute("log", log);
	}
	if (log != null) {
		// if the user requests that traces be shown
		// or hidden, set that flag
		try {
			// Example: log=1 turns traces on, log=0 turns them off, and a value such as "abc"
			// throws and leaves the flag as it was.
			bnTrace.setShowTraces(0 < Integer.parseInt(log));
		} catch (Exception e) {
			// if the the log param is not a number we ignore 
		}
	}
	// the other trace flags follow the trace bean's flag
	bnApplication.setShowTraces(bnTrace.getShowTraces());
	// Each bean copies the trace bean's flag, so a single log setting controls trace output for
	// all of them.
	bnResource.setShowTraces(bnTrace.getShowTraces());
	svLocation.setShowTraces(bnTrace.getShowTraces());
	svRedir.setShowTraces(bnTrace.getShowTraces());
	bnHTMLUtils.setShowTraces(bnTrace.getShowTraces());
	svRefresh.setShowTraces(bnTrace.getShowTraces());
	svSession.setShowTraces(bnTrace.getShowTraces());
	svGetParams.setShowTraces(bnTrace.getShowTraces());
	svTabbedReqProps.setShowTraces(bnTrace.getShowTraces());
	bnMainFrame.setShowTraces(bnTrace.getShowTraces());

	// ***REDIR must be INITIALIZED FIRST (since e.g. bnApplication.initialize(sConfigFilePath) can error)
	if (!svRedir.getInitialized()) {
		bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
		// The redirect helper is set up before the application bean, because the error path below
		// calls its showError and trace methods.
		svRedir.initialize(pageContext);
	} else {
		svRedir.setPageContext(pageContext);
		bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
	}
	// ***FLUSH redir and trace beans
	out.print(bnTrace.outputTraces());
	// Printed immediately, so traces collected so far reach the page before any step that can end
	// processing.
	out.print(svRedir.outputTraces());

	if (!bnApplication.getInitialized()) {
		// (1) APPLICATION: get configuration file
		bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
		// ...get config file path programmatically
		// ...we assume that config.txt is stored in the servlet's root /WEB-INF/classes folder
		String sConfigFilePath = pageContext.getServletContext().getRealPath("/");
		// getRealPath may or may not end in a separator. Example: "/srv/app" becomes
		// "/srv/app/WEB-INF/classes/config.txt".
		if (!sConfigFilePath.endsWith(File.separator))
			sConfigFilePath += File.separator;
		sConfigFilePath += "WEB-INF" 
			+ File.separator + "classes" + File.separator
			+ "config.txt";
		bnTrace.trace("SvcCommonObjects: config.txt is located at: "+sConfigFilePath);
		// ...validate that config file exists and can be read
		java.io.File fConfig = new java.io.File(sConfigFilePath);
		// A missing or unreadable file shows an error that leads to the login page and stops the
		// request after flushing traces; the rest of the page is never written.
		if (!fConfig.exists() || !fConfig.canRead()) {
			// file is not accessible, so error
			svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: "+sConfigFilePath);
			svRedir.showError("The RequisiteWeb configuration file could not be read: "
				+sConfigFilePath,
				sLoginPage);
			out.print(bnTrace.outputTraces());
			out.print(svRedir.outputTraces());
			return;
		}
		// Initialization failures are only traced, so processing continues with an application
		// bean whose getInitialized stays false.
		try {
			// ...initialize g_bnApplication with parameters from config file
			bnApplication.setServletContext(application);
			bnApplication.initialize(sConfigFilePath);
			bnApplication.setBrowserBaseCaption("RequisiteWeb");
			bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
		} catch (Exception e) {
			// ...on error, record a trace
			bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: "+e);
		}
	}
	// ***FLUSH g_bnApplication before first use of g_bnResource
	out.print(bnTrace.outputTraces());
	out.print((bnApplication.outputTraces()));

	// The resource locale is built from the application bean's language and country, which is why
	// the application bean has to be set up first.
	if (!bnResource.getInitialized()) {
		// (2) RESOURCE: get resource strings
		bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
		try {
			// ...set servlet context to g_bnResource
			bnResource.setServletContext(application);
			// ...initialize g_bnResource with the configured locale
			bnResource.initialize(new Locale(
				bnApplication.getLocaleLanguage(),bnApplication.getLocaleCountry()));
		} catch (Exception e) {
			// ...on error, record a trace
			bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: "+e);
		}
	}

	// ***FLUSH g_bnResource
	out.print(bnTrace.outputTraces());
	out.print((bnResource.outputTraces()));

	// Beans that are already initialized only receive the new page context, so state kept across
	// requests is preserved while the request-specific context is refreshed.
	if (!svRefresh.getInitialized()) {
		// (3) REFRESH: get refresh; done before SESSION
		bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
		svRefresh.initialize(pageContext);
	} else {
		svRefresh.setPageContext(pageContext);
		bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
	}
	// ***FLUSH s_svRefresh
	out.print(bnTrace.outputTraces());
	out.print(svRefresh.outputTraces());

	if (!svSession.getInitialized()) {
		// (4) SESSION: get session
		bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
		svSession.initialize(pageContext);
	} else {
		svSession.setPageContext(pageContext);
		bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
	}
	// ***FLUSH s_svSession
	out.print(bnTrace.outputTraces());
	out.print(svSession.outputTraces());

	// The HTML helper takes the servlet context and session before initialize, repeating the
	// assignments made earlier for every request.
	if (!bnHTMLUtils.getInitialized()) {
		// (5) HTML UTILS: HTML helper
		bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
		bnHTMLUtils.setServletContext(application);
		bnHTMLUtils.setSession(session);
		bnHTMLUtils.initialize();
	}
	// ***FLUSH trace and HTML utils bean traces
	out.print(bnTrace.outputTraces());
	out.print(bnHTMLUtils.outputTraces());

	// Location, parameters and tabbed properties follow the same initialize-or-reset pattern;
	// their traces are not flushed until after the main frame step.
	if (!svLocation.getInitialized()) {
		// (6) LOCATION: get page location
		svLocation.initialize(pageContext);
	} else {
		svLocation.setPageContext(pageContext);
	}

	// (7) PARAMS: get GET and POST parameters
	if (!svGetParams.getInitialized()) {
		svGetParams.initialize(pageContext);
	} else {
		svGetParams.setPageContext(pageContext);
	}

	// (8) TABBED PROPS: get tabbed properties
	if (!svTabbedReqProps.getInitialized()) {
		svTabbedReqProps.initialize(pageContext);
	} else {
		svTabbedReqProps.setPageContext(pageContext);
	}

	// The first request in a session only initializes the main frame bean; later requests hand it
	// the request and help bean to process the content frame.
	if (!bnMainFrame.getInitialized()) {
		bnMainFrame.initialize();
	} else {
		bnMainFrame.processContentFrame(request,bnHelp);
	}

	// ***FLUSH trace and location bean traces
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
      out.write(DOUBLE_NEWLINE);
      out.write(NEWLINE);
 
	// The pool manager is created at most once per application and kept only as an application
	// attribute; this page never holds a reference to it.
	synchronized (application) {
		// (9) RPXPOOLMGR: get RPX pool manager
		if ((RPXPoolManager) pageContext.getAttribute(
			"s_bnRPXPoolMgr",
			PageContext.APPLICATION_SCOPE) == null) {
			pageContext.setAttribute(
				"s_bnRPXPoolMgr", 
				new RPXPoolManager(), 
				PageContext.APPLICATION_SCOPE);
		}
	}

      out.write(NEWLINE);
 
	ServProject svProj = null;
	synchronized (session) {
		svProj = (ServProject) pageContext.getAttribute(
			"s_svProj",
			PageContext.SESSION_SCOPE);
		if (svProj == null) {
			svProj = new com.bravoria.reqweb.webclasses.ServProject();
			pageContext.setAttribute(
				"s_svProj", 
				svProj, 
				PageContext.SESSION_SCOPE);
		}
	}

      out.write(NEWLINE);
 
	ServUser svUser = null;
	synchronized (session) {
		svUser = (ServUser) pageContext.getAttribute(
			"s_svUser",
			PageContext.SESSION_SCOPE);
		if (svUser == null) {
			svUser = new com.bravoria.reqweb.webclasses.ServUser();
			pageContext.setAttribute(
				"s_svUser", 
				svUser, 
				PageContext.SESSION_SCOPE);
		}
	}

      out.write(NEWLINE);
 
	ServPkgExplorer svPkgExplorer = null;
	synchronized (session) {
		svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute(
			"s_svPkgExplorer",
			PageContext.SESSION_SCOPE);
		if (svPkgExplorer == null) {
			svPkgExplorer = new com.bravoria.reqweb.webclasses.ServPkgExplorer();
			pageContext.setAttribute(
				"s_svPkgExplorer", 
				svPkgExplorer, 
				PageContext.SESSION_SCOPE);
		}
	}

      out.write(DOUBLE_NEWLINE);
 
	// Credential values are trimmed before use; these calls sit outside the try block, so any
	// exception here goes to the outer handler.
	String sUserID 	 = bnApplication.getRPXUserID().trim();
	String sDomain   = bnApplication.getRPXDomain().trim();
	String sServer   = bnApplication.getRPXServerName().trim();
	String sPassword = bnApplication.getRPXPassword().trim();
	boolean bError = false;

	// The three per-session services take the same trace flag as the common beans.
	svProj.setShowTraces(bnTrace.getShowTraces());
	svUser.setShowTraces(bnTrace.getShowTraces());
	svPkgExplorer.setShowTraces(bnTrace.getShowTraces());

	// check RPX install type; must be 1 or 2
	String sRPXInstallType = null;
	// After trimming, only "1" or "2" is accepted. Example: " 2 " passes, while "3", or any
	// exception from the getter, shows the error built from two resource strings and stops the
	// request.
	try {
		sRPXInstallType = bnApplication.getRPXInstallType().trim();
		bnTrace.trace("SvcRPXObjects: install type: "+sRPXInstallType);
		if (!sRPXInstallType.equals("1") 
			&& !sRPXInstallType.equals("2")) {
			throw new IllegalStateException();
		}
	} catch (Exception e) {
		// ...on error, redirect to error page and stop page processing
		svRedir.showError(
			bnResource.resStr(85500)
			+bnResource.resStr(85303),
			/*destUrl=*/"");
		out.print(svRedir.outputTraces());
		out.print(bnTrace.outputTraces());
		return;
	}
	
	// ***FLUSH traces
	out.print(bnTrace.outputTraces());

	// ...initialize any servlets that are uninitialized
	ServReqWebServlet[] svServlets = new ServReqWebServlet[3];
	svServlets[0] = svProj;
	svServlets[1] = svUser;
	svServlets[2] = svPkgExplorer;
	for (int iServ = 0; iServ < svServlets.length; iServ++) {
		ServReqWebServlet svServ = svServlets[iServ];
		if (!svServ.getInitialized()) {
			bnTrace.trace("SvcRPXObjects: servlet "+iServ+" is not initialized");
			svServ.initialize(pageContext);
		} else {
			svServ.setPageContext(pageContext);
			bnTrace.trace("SvcRPXObjects: servlet "+iServ+" is initialized; reset page context");
		}
		// ***FLUSH traces
		out.print(bnTrace.outputTraces());
		out.print(svServ.outputTraces());
		// A service still uninitialized after its attempt ends the request here. Example: if the
		// user service fails, the package explorer is never touched on this request and no form is
		// written.
		if (!svServ.getInitialized()) {
			bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet "+iServ);
			return;
		}
	}

      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
 
	// The import bean is kept per session, so the package key and form defaults it holds carry
	// over between requests.
	BeanImportDoc bnImportDoc = null;
	synchronized (session) {
		bnImportDoc = (BeanImportDoc) pageContext.getAttribute(
			"s_bnImportDoc",
			PageContext.SESSION_SCOPE);
		if (bnImportDoc == null) {
			bnImportDoc = new com.bravoria.reqweb.webclasses.BeanImportDoc();
			pageContext.setAttribute(
				"s_bnImportDoc", 
				bnImportDoc, 
				PageContext.SESSION_SCOPE);
		}
	}

      out.write(DOUBLE_NEWLINE);
      out.write(DOUBLE_NEWLINE);
 

	// re-apply the trace flag
	svRedir.setShowTraces(bnTrace.getShowTraces());

	int iGenDocKey = 0;
	int iPkgKey = 0;
	// A missing or non-numeric PkgKey parameter makes parseInt throw, so the key falls back to the
	// one stored in the import bean; a stored value of zero or less causes the error to be shown
	// through the redirect helper.
	try {
		// (1)get package from client
		iPkgKey = Integer.parseInt(svGetParams.getParameter(pageContext, "PkgKey"));
	} catch (Exception e) {
		// ...see if key is in bean
		iPkgKey = bnImportDoc.getPkgKey();
		if (iPkgKey <= 0) {
			bnTrace.trace("Exception occurred while getting the package key");
			bnTrace.outputTraces();
			svRedir.showError(
				bnResource.resStr(96900),/*sError*/
				/*destUrl=*/"");
		}
	}

      out.write(HTML_HEAD_START);
      out.write(NEWLINE);
      out.write(META_COMMENT);
      out.write(META_CONTENT_TYPE);
      out.write(HEAD_INDENT);
      out.write(SPACE);
      out.write(STYLESHEET_LINK);
      out.write(FORM_START);
      { 
		    // Targets the ContentFrame frame, so the control page's response loads there rather
		    // than replacing this window.
		    out.print("ContentFrame");
		  }
      out.write(FORM_TARGET_END);
      { out.print(bnHTMLUtils.getHTMLInputHidden("PkgKey", Integer.toString(iPkgKey))); }
      out.write(TABLE_START);
      { out.print(bnResource.resStr(99410));}
      out.write(ROW_END_TD_WIDTH);
      { out.print(pc_sColWidth1); }
      out.write(TD_WIDTH_NBSP);
      { out.print(pc_sColWidth2); }
      out.write(LABEL_CELL_START);
      { out.print(bnHTMLUtils.getHTMLControlLabel("importDoc", bnResource.resStr(99415))); }
      out.write(CELL_END_TD_WIDTH);
      { out.print(pc_sColWidth3); }
      out.write(FILE_INPUT_START);
      { out.print(bnImportDoc.getSourceDoc()); }
      out.write(FILE_INPUT_END_ROW);
      { out.print(pc_sColWidth1); }
      out.write(EMPTY_CELL_COLSPAN);
      out.write(CHECKBOX_COMMENT);
      out.write(CHECKBOX_START);
      { out.print("removeBMs"); }
      out.write(ID_ATTR);
      { out.print("removeBMs"); }
      out.write(ATTR_SEPARATOR);
      { out.print(bnImportDoc.getRemoveBMsFlag() ? "checked" : ""); }
      out.write(VALUE_ATTR);
      { out.print(bnImportDoc.getRemoveBMsFlag() ? "yes" : "no"); }
      out.write(CHECKBOX_LABEL_START);
      { out.print("removeBMs"); }
      out.write(LABEL_CLOSE);
      { out.print(bnResource.resStr(99420));}
      out.write(CHECKBOX_LABEL_END_ROW);
      { out.print(pc_sColWidth1);}
      out.write(RADIO_CELL_START);
      { out.print(bnHTMLUtils.getHTMLInputRadioGroup2( 
			    "importFormat", 
			    "textAndFormat", 
			    bnResource.resStr(99425),  
			    true, 
			    "1"));}
      out.write(RADIO_SECOND_ROW);
      { out.print(bnHTMLUtils.getHTMLInputRadioGroup2( 
			    "importFormat", 
			    "textOnly", 
			    bnResource.resStr(99430),  
			    false, 
			    "2"));}
      out.write(RADIO_END_ROW);
      { out.print(pc_sColWidth2); }
      out.write(BUTTON_CELL_START);
      { out.print(bnHTMLUtils.getHTMLButtonSubmit(bnResource.resStr(96805))); }
      out.write(BUTTON_INDENT);
      { out.print(bnHTMLUtils.getHTMLInputButton("button", bnResource.resStr(96806), bnResource.resStr(96806), "OnClick=\"history.go(-1);return true;\"")); }
      out.write(FORM_END);
      // Includes the footer with a flush first, so the footer follows the form in the output.
      JspRuntimeLibrary.include(request, response, pc_sFooterFile, out, true);
      out.write(HEAD_INDENT);
      { out.print(bnTrace.outputTraces()); }	// ...FLUSH ALL TRACES
      // Closing body and html tags follow the final trace flush so that traces appear inside the
      // body.
      out.write(BODY_END);
    }
   else if (isPkgExplorerNonDisplay(request) ||
		isPopup(request) ||
		isMenu(request) ||
		isNotValid(request)) {

      // Logged-out requests from popups, menus, the package explorer or invalid targets get the
      // opener-aware login script.
      out.write(HEAD_SCRIPT_START);
      out.write(SHOW_LOGIN_PAGE_SCRIPT);
      out.write(HEAD_SCRIPT_END_BODY_LOGIN);
    }

	else if (isCtl(request)) {

      out.write(SPACE);
      // The forward discards the buffered output so far, including the space written above, and
      // the return ends the page after it.
      pageContext.forward(sLoginPage);
      return;
    }
	else {
		// we are not logged in, so redirect to login page:
		// print a simple page that sends the top window to the login page
		String sRequestPage 	= request.getRequestURI();
		// create the string of query parameters and store in session
		String sQueryString = request.getQueryString();
		if (sQueryString != null) 
			sRequestPage += ("?"+sQueryString);
		// Remove the 'showMainFrame' parameter
		sRequestPage = sRequestPage.replaceFirst("showMainFrame=true", "");
		// sRequestPage is the page that would be requested
		session.setAttribute("s_sRequestPage", sRequestPage);

      out.write(FRAME_HEAD_SCRIPT_START);
      out.write(FRAME_SHOW_LOGIN_SCRIPT);
      { out.print(sQueryString != null ? "?"+escapeJsString(sQueryString) : ""); }
      out.write(FRAME_SCRIPT_END_BODY);
    }
    } catch (Throwable t) {
      // Any failure other than a skip exception clears the buffered output and goes to the
      // container's page error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      else {
        // Skip exceptions end the page quietly; the container's own variant prints its stack trace
        // only when tracing is enabled.
        if (t instanceof WsSkipPageException)
          ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // Runs on every path, including the early returns after errors or service failures, so the
      // page context is always released.
      if( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
