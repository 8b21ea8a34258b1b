/*
 * Renders a document's property page for a logged-in session, and sends anyone else to the login
 * page. For a logged-in session it fetches or creates shared beans in application, session and
 * page scope and sets each up in a fixed order. It then opens or reuses a project through an
 * instance checked out of a pool keyed by the session's project file path. Next it reads the
 * document named by the DocKey parameter and writes an HTML table of its package, name,
 * description, type and latest version. The pooled instance is released on each return and on any
 * exception that leaves the block after it is checked out.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.DocType;
import com.bravoria.reqpro.rpx.DocTypes;
import com.bravoria.reqpro.rpx.Document;
import com.bravoria.reqweb.webclasses.ServGetParams;

import java.io.File;
import java.util.StringTokenizer;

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

public final class _DocProperties_5F_Page
    extends HttpJspBase
    implements JspClassInformation {


  /**
   * Each entry pairs the path of an included page fragment with a modification stamp;
   * getDependants hands this array to the container so it can tell when an included fragment has
   * changed.
   */
  static private String[] _jspx_dependants = new String[8];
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
 * The first column is an empty spacer, the second holds the label and the third holds the value;
 * the three widths are printed into every table row below.
 */
private static final String pc_sColWidth1 = "5%";
private static final String pc_sColWidth2 = "20%";
private static final String pc_sColWidth3 = "70%";
/**
 * Used as the cell content whenever a value is missing, so the cell still renders as a non-empty
 * table cell.
 */
private static final String pc_sEmptyCell = "&nbsp;";

  public String[] getDependants() {
    return _jspx_dependants;
  }

  /**
   * The static text blocks below are written in sequence by _jspService, and its printed values
   * fill the gaps between them, so each block may begin or end in the middle of an HTML tag or
   * attribute.
   */
  private static final String _jspx_staticText1 =
    "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n";
  private static final String _jspx_staticText2 =
    "\r\n";
  private static final String _jspx_staticText3 =
    "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t";
  /**
   * In a popup this focuses the opener, sends the opener's top frame to the login page and closes
   * the popup; otherwise it sends this window's top frame there.
   */
  private static final String _jspx_staticText4 =
    "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->";
  private static final String _jspx_staticText5 =
    "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n";
  private static final String _jspx_staticText6 =
    " ";
  private static final String _jspx_staticText7 =
    "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t";
  /**
   * This block ends inside a single-quoted JavaScript string, so the text printed after it becomes
   * part of the login URL and must be escaped for that context, which is why escapeJavaScript is
   * used there.
   */
  private static final String _jspx_staticText8 =
    "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp";
  private static final String _jspx_staticText9 =
    "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n";
  private static final String _jspx_staticText10 =
    "\r\n\r\n";
  private static final String _jspx_staticText11 =
    "\r\n\t\t\r\n";
  private static final String _jspx_staticText12 =
    " \r\n";
  private static final String _jspx_staticText13 =
    "\r\n<html>\r\n\t<head>\r\n        ";
  private static final String _jspx_staticText14 =
    "\r\n        <script language=\"javascript\">\r\n\t\t\t";
  /**
   * The offline download URL is printed between this block and the next one, inside a
   * double-quoted JavaScript string.
   */
  private static final String _jspx_staticText15 =
    "<!--\r\n\t\t\tfunction downLoadOffline() {\r\n\t\t\t\twindow.location.href=\"";
  private static final String _jspx_staticText16 =
    "\";\r\n   \t\t\t}\r\n\t\t\t-->\r\n        </script>\r\n        ";
  private static final String _jspx_staticText17 =
    "\r\n\r\n        ";
  private static final String _jspx_staticText18 =
    "<!-- Meta header which sets the character encoding for browser -->";
  private static final String _jspx_staticText19 =
    "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">";
  private static final String _jspx_staticText20 =
    "\r\n        ";
  private static final String _jspx_staticText21 =
    "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n";
  private static final String _jspx_staticText22 =
    "\r\n\t<META name=\"GENERATOR\" content=\"IBM WebSphere Studio\">\r\n</head>\r\n        ";
  /**
   * The onLoad handler calls downLoadOffline, so this body tag is written only under the same
   * condition as the script that defines that function.
   */
  private static final String _jspx_staticText23 =
    "\r\n        <body onLoad=\"downLoadOffline()\">\r\n        ";
  private static final String _jspx_staticText24 =
    "\r\n\t  <center>\r\n\t\t<table width=\"95%\" border=\"0\">\r\n                        ";
  private static final String _jspx_staticText25 =
    "<!-- Document Info -->";
  private static final String _jspx_staticText26 =
    "\r\n                        <tr>\r\n                                <td align=\"left\" valign=\"top\" colspan=\"3\">\r\n                                        <font class=\"SectionHeading\">\r\n                                                ";
  private static final String _jspx_staticText27 =
    "\r\n                                        </font>\r\n                                </td>\r\n                        </tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td width=\"";
  private static final String _jspx_staticText28 =
    "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t&nbsp;\r\n\t\t\t\t</td>\r\n\t\t\t\t<td width=\"";
  private static final String _jspx_staticText29 =
    "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t<font class=\"Label\">\r\n\t\t\t\t\t\t";
  private static final String _jspx_staticText30 =
    "\r\n\t\t\t\t\t</font>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td width=\"";
  private static final String _jspx_staticText31 =
    "\" align=\"left\" valign=\"top\">\r\n                 \t";
  private static final String _jspx_staticText32 =
    "\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\r\n\t\t\t<tr>\r\n\t\t\t\t<td width=\"";
  private static final String _jspx_staticText33 =
    "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t";
  private static final String _jspx_staticText34 =
    "\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\r\n                        <tr>\r\n\t\t\t\t<td width=\"";
  private static final String _jspx_staticText35 =
    "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t";
  private static final String _jspx_staticText36 =
    "\r\n\r\n                                ";
  private static final String _jspx_staticText37 =
    "\r\n\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t\r\n\t\t\t<tr>\r\n\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"3\">\r\n\t\t\t\t\t<font class=\"SectionHeading\">\r\n\t\t\t\t\t\t";
  private static final String _jspx_staticText38 =
    "\r\n\t\t\t\t\t</font>\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t\r\n\t\t\t\r\n\t\t\t\r\n\t\t\t<tr>\r\n\t\t\t\t<td width=\"";
  private static final String _jspx_staticText39 =
    "\" valign=\"top\">\r\n\t\t\t\t\t&nbsp;\r\n\t\t\t\t</td>\r\n\t\t\t\t<td width=\"";
  private static final String _jspx_staticText40 =
    "\" valign=\"top\">\r\n\t\t\t\t\t<font class=\"Label\">\r\n\t\t\t\t\t\t";
  private static final String _jspx_staticText41 =
    "\" valign=\"top\">\r\n\t\t\t\t\t";
  private static final String _jspx_staticText42 =
    "\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td width=\"";
  private static final String _jspx_staticText43 =
    "\" valign=\"top\">\r\n\t\t\t\t\t\r\n\t\t\t\t\t";
  private static final String _jspx_staticText44 =
    "\r\n\t\t\t\t\r\n\t\t\t\t";
  private static final String _jspx_staticText45 =
    "\r\n\t\t\t\t\t<br>\r\n\t\t\t\t\t";
  private static final String _jspx_staticText46 =
    "\r\n\t\t\t\t";
  private static final String _jspx_staticText47 =
    "\r\n\t\t\t\t\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t</table>\r\n\t\t</center>\r\n\t\t";
  private static final String _jspx_staticText48 =
    "\r\n\t\t";
  private static final String _jspx_staticText49 =
    "\r\n\t</body>\r\n</html>\r\n";

    private static ProtectedFunctionMapper _jspx_fnmap = null;

/**
 * Matches by plain, case-sensitive substring anywhere in the request URI; for example, a URI
 * ending in "ReqBrowser_Page.jsp" counts as a popup because it contains "Browser".
 */
private static boolean isPopup(HttpServletRequest req) {
    String requestUri = req.getRequestURI();
    return requestUri.indexOf("Browser") != -1 || requestUri.indexOf("Popup") != -1 || requestUri.indexOf("ReqCreateFromAM_Ctl") != -1 || requestUri.indexOf("ReqTabbedProp_Ctl") != -1 || requestUri.indexOf("CQIntHandler_Ctl") != -1;
}

/**
 * True for any URI containing "_Menu.jsp"; these requests are left out of the login redirect page.
 */
private static boolean isMenu(HttpServletRequest req) {
    String requestUri = req.getRequestURI();
        return requestUri.indexOf("_Menu.jsp") != -1;
}

/**
 * Control pages are forwarded to the login page on the server side rather than given a
 * script-based redirect.
 */
private static boolean isCtl(HttpServletRequest req) {
    String requestUri = req.getRequestURI();
        return requestUri.indexOf("_Ctl.jsp") != -1;
}

private static boolean isPkgExplorerNonDisplay(HttpServletRequest req) {
        return req.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1;
}

/**
 * The query test is a substring match, so a query such as "mode=ExportAll" also counts; the query
 * string is null-checked before it is searched.
 */
private static boolean isNotValid(HttpServletRequest req) {
    String requestUri = req.getRequestURI();
        return requestUri.indexOf("MainFrame.jsp") != -1 || (req.getQueryString() != null && req.getQueryString().indexOf("Export") != -1);
}

/**
 * Delegates to the session-scoped ServGetParams stored under "s_svGetParams"; that attribute must
 * already exist, and _jspService creates it before its first call here.
 */
private static String getParameter(PageContext pc, String sName) {
    return ((ServGetParams)pc.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameter(pc, sName);
}

private static String[] getParameterValues(PageContext pc, String sName) {
    return ((ServGetParams)pc.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameterValues(pc, sName);
}

// Escapes text for use inside a quoted JavaScript string literal
private static String escapeJavaScript(String text) {
    if (text == null)
        return null;
    // Each character is mapped on its own, so a backslash is doubled once and is never escaped
    // again. Angle brackets become hex escapes so a "</script>" inside the text cannot close the
    // surrounding script block. For example, a'b</ becomes a\'b\x3c/.
    StringBuffer buffer = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
        char c = text.charAt(i);
        switch (c) {
            case '\\': buffer.append("\\\\"); break;
            case '\'': buffer.append("\\'"); break;
            case '"': buffer.append("\\\""); break;
            case '<': buffer.append("\\x3c"); break;
            case '>': buffer.append("\\x3e"); break;
            case '\r': buffer.append("\\r"); break;
            case '\n': buffer.append("\\n"); break;
            default: buffer.append(c);
        }
    }
    return buffer.toString();
}

/**
 * getVersionInformation and isDebugClassFile answer the JspClassInformation interface with fixed
 * values.
 */
public String getVersionInformation() {
    return "6.0.2.0";
}

public boolean isDebugClassFile() {
    return false;
}

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Asks for a page context with a session, an 8192-byte buffer and autoflush on; until that
      // buffer is flushed, the error handler at the end can still discard the partial output.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      out.write( _jspx_staticText1 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      // Replaces the earlier plain text/html type with one carrying UTF-8. The request encoding is
      // set before any parameter is read, so parameters are decoded as UTF-8.
      response.setContentType("text/html;charset=UTF-8");
      request.setCharacterEncoding("UTF-8");

      java.lang.String userAgent = request.getHeader("USER-AGENT");
      // Browsers that identify as MSIE get NO-CACHE and all others get NO-STORE; a missing
      // User-Agent header takes the NO-STORE branch.
      if (userAgent != null && userAgent.indexOf("MSIE") != -1 ) {   
          response.setHeader("CACHE-CONTROL", "NO-CACHE");
      } else {             
          response.setHeader("CACHE-CONTROL", "NO-STORE");
      }
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      // SvcCheckLogin.jsp

Boolean bLogin = (Boolean) session.getAttribute("s_bLogin");
// Unboxes the session flag; a missing attribute or a false value skips the whole page body and
// falls through to the login redirect section.
if (bLogin != null && bLogin) {

      out.write( _jspx_staticText10 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText10 );
      out.write( _jspx_staticText2 );

	// Create auto-globals
	com.bravoria.reqweb.webclasses.BeanApplication g_bnApplication = null;
	com.bravoria.reqweb.webclasses.BeanResource g_bnResource = null;
    com.bravoria.reqweb.webclasses.BeanTrace p_bnTrace = null;
    com.bravoria.reqweb.webclasses.BeanHTMLUtils s_bnHTMLUtils = null;
    com.bravoria.reqweb.webclasses.ServRedir p_svRedir = null;
    com.bravoria.reqweb.webclasses.ServRefresh s_svRefresh = null;
    com.bravoria.reqweb.webclasses.ServSession s_svSession = null;
    com.bravoria.reqweb.webclasses.ServGetParams s_svGetParams = null;
    com.bravoria.reqweb.webclasses.ServTabbedReqProps s_svTabbedReqProps = null;
    com.bravoria.reqweb.webclasses.ServLocation p_svLocation = null;
	com.bravoria.reqweb.webclasses.BeanMainFrame s_bnMainFrame = null;

	/* g_bnApplication (global auto-global controls application-wide fields and 
						initialization flags) */
	synchronized(application)
	{
		// Each get-or-create block locks the object whose scope it writes: application, session or
		// page context. Two concurrent requests therefore cannot each create a bean and overwrite
		// the other's.
		g_bnApplication = (com.bravoria.reqweb.webclasses.BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
		if (null == g_bnApplication)
		{
			g_bnApplication = new com.bravoria.reqweb.webclasses.BeanApplication();
			pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
		}
	}
      out.write( _jspx_staticText2 );

	/* g_bnResource (global auto-global controls application-wide fields and 
					 initialization flags) */
	synchronized(application)
	{
		g_bnResource = (com.bravoria.reqweb.webclasses.BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
		if (null == g_bnResource)
		{
			g_bnResource = new com.bravoria.reqweb.webclasses.BeanResource();
			pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
		}
	}
      out.write( _jspx_staticText2 );

	/* p_bnTrace (trace bean works per request (trace flag is passed as parameter to the application)) */
	synchronized(pageContext)
	{
	    // Page-scope attributes belong to this request's page context, so beans kept in page scope
	    // are normally created fresh on each request.
	    p_bnTrace = (com.bravoria.reqweb.webclasses.BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
		if (null == p_bnTrace)
		{
			p_bnTrace = new com.bravoria.reqweb.webclasses.BeanTrace();
			pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
		}	
	}
      out.write( _jspx_staticText2 );

	/* s_bnHTMLUtils (controls fields related to HTML output based on session data) */
	synchronized(session)
	{
		s_bnHTMLUtils = (com.bravoria.reqweb.webclasses.BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
		if (null == s_bnHTMLUtils)
		{
			s_bnHTMLUtils = new com.bravoria.reqweb.webclasses.BeanHTMLUtils();
			pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
		}		
	}
      out.write( _jspx_staticText2 );

	/* p_svRedir (controls redirection event page fields) */
	synchronized(pageContext)
	{
		p_svRedir = (com.bravoria.reqweb.webclasses.ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
		if (null== p_svRedir)
		{
			p_svRedir = new com.bravoria.reqweb.webclasses.ServRedir();
			pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
		}
	}
      out.write( _jspx_staticText2 );

	/* s_svRefresh (controls refresh screen fields) */
	synchronized(session)
	{
		s_svRefresh = (com.bravoria.reqweb.webclasses.ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
		if (null == s_svRefresh)
		{
			s_svRefresh = new com.bravoria.reqweb.webclasses.ServRefresh();
			pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
		}
	}
      out.write( _jspx_staticText2 );

	/* s_svSession (controls session-related fields) */
	synchronized(session)
	{
		s_svSession = (com.bravoria.reqweb.webclasses.ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
		if (null == s_svSession)
		{
			s_svSession = new com.bravoria.reqweb.webclasses.ServSession();
			pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
		}
	}
      out.write( _jspx_staticText2 );

	/* s_svGetParams (controls get params fields) */
	synchronized(session)
	{
		s_svGetParams = (com.bravoria.reqweb.webclasses.ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		if (null == s_svGetParams)
		{
			s_svGetParams = new com.bravoria.reqweb.webclasses.ServGetParams();
			pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
		}
	}
      out.write( _jspx_staticText2 );

	/* s_svTabbedReqProps (controls tabbed requirement properties fields) */
	synchronized(pageContext)
	{
		s_svTabbedReqProps = (com.bravoria.reqweb.webclasses.ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
		if (null == s_svTabbedReqProps)
		{
			s_svTabbedReqProps = new com.bravoria.reqweb.webclasses.ServTabbedReqProps();
			pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
		}
	}
      out.write( _jspx_staticText2 );

	/* p_svLocation (controls fields related to the current request) */
	synchronized(pageContext)
	{
		p_svLocation = (com.bravoria.reqweb.webclasses.ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
		if (null == p_svLocation)
		{
			p_svLocation = new com.bravoria.reqweb.webclasses.ServLocation();
			pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
		}
	}
      out.write( _jspx_staticText2 );

	/* s_bnMainFrame (controls fields related to the main frame set; used for generating hyperlinks) */
	synchronized(session)
	{
		s_bnMainFrame = (com.bravoria.reqweb.webclasses.BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
		if (null == s_bnMainFrame)
		{
			s_bnMainFrame = new com.bravoria.reqweb.webclasses.BeanMainFrame();
			pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
		}
	}
      out.write( _jspx_staticText10 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText11 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText12 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText10 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );

	/* g_bnHelp (help context-tracking functionality) */
	com.bravoria.reqweb.webclasses.BeanHelp g_bnHelp = null;
	synchronized(application)
	{	
		g_bnHelp = (com.bravoria.reqweb.webclasses.BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
		if (null == g_bnHelp)
		{
			g_bnHelp = new com.bravoria.reqweb.webclasses.BeanHelp();
			pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
		}
	}
      out.write( _jspx_staticText2 );

	// The help bean is initialized from the resource bean before the resource bean's own
	// initialization further down runs. On the first request after startup it can therefore stay
	// uninitialized, and it is tried again on later requests.
	if (!g_bnHelp.getInitialized())
	{
		g_bnHelp.initialize(g_bnResource);
	}
	if (!g_bnHelp.getInitialized())
	{
		p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
	}
	g_bnHelp.setServletContext(application);
	g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());;
      out.write( _jspx_staticText10 );
      out.write( _jspx_staticText2 );

	s_bnHTMLUtils.setServletContext(application);
	s_bnHTMLUtils.setSession(session);

	p_bnTrace.setServletContext(application);
	p_bnTrace.setSession(session);

	s_bnMainFrame.setServletContext(application);
	s_bnMainFrame.setSession(session);

	/* trace bean + all functions that use trace () set the trace parameter */
	String strLog = (String)session.getAttribute("log");
	// The log flag is cached in the session: a value already there wins, otherwise the "log"
	// request parameter is taken. Storing a null here removes the attribute under the Servlet API,
	// so the lookup repeats on the next request.
	if (null == strLog)
	{
		strLog = getParameter(pageContext, "log");
		session.setAttribute("log", strLog);
	}
    if (null != strLog)
    {
    	try
    	{
   	        // Any positive integer turns tracing on, for example "1" or "5", and "0" turns it off;
   	        // a non-numeric value such as "yes" fails to parse and leaves the trace bean's current
   	        // setting unchanged.
   	        p_bnTrace.setShowTraces(0 < Integer.parseInt(strLog));
    	}
    	catch(Exception e) {}
    }
    
    // Copies the single trace flag onto every bean so that all of them trace or stay silent
    // together.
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


	/* initialize redirect bean */
	if (!p_svRedir.getInitialized())
	{
		p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
		p_svRedir.initialize(pageContext);
	}
	else 
	{
		p_svRedir.setPageContext(pageContext);
		p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
	}
	// Trace output from each bean is printed into the page right after its step, so the traces
	// appear in the order the steps ran.
	out.print(p_bnTrace.outputTraces());
	out.print(p_svRedir.outputTraces());

	/* initialize application bean */
	if (!g_bnApplication.getInitialized())
	{
		p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
	    // Builds the config path from the context root's real path, appending a separator if it is
	    // missing; for example, a root of /srv/app gives /srv/app/WEB-INF/classes/config.txt on a
	    // system using forward slashes.
	    String strDocRoot = pageContext.getServletContext().getRealPath("/");
	    if (!strDocRoot.endsWith(java.io.File.separator))
	        strDocRoot = strDocRoot + java.io.File.separator;
	    String strConfigFile = strDocRoot + "WEB-INF" + java.io.File.separator + "classes" + java.io.File.separator + "config.txt";
	    p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + strConfigFile);
	    File configFile = new File(strConfigFile);
	    // A missing or unreadable config file shows an error that points back to the login page
	    // and ends the request before any other bean is set up.
	    if (!configFile.exists() || !configFile.canRead())
	    {
	        p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + strConfigFile);
	        p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + strConfigFile, "Login_Page.jsp");
	        out.print(p_bnTrace.outputTraces());
	        out.print(p_svRedir.outputTraces());
	        return;
	    }
	    // An initialization failure is only traced, and rendering goes on; the check above repeats
	    // on the next request if the bean still reports that it is not initialized.
	    try
	    {
	    	g_bnApplication.setServletContext(application);
	    	g_bnApplication.initialize(strConfigFile);
	    	g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
	    	p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
	    }
	    catch (Exception ex)
	    {
	        g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + ex);
	    }


	}
	out.print(p_bnTrace.outputTraces());
	out.print(g_bnApplication.outputTraces());

	/* initialize resource bean */
	if (!g_bnResource.getInitialized())
	{
		p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
	    try
	    {
	    	g_bnResource.setServletContext(application);
		    // The resource bean's locale comes from the application bean, so this step must follow
		    // the application bean's initialization.
		    g_bnResource.initialize(new java.util.Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
	    }
	    catch (Exception ex)
	    {
	        g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + ex);
	    }
	}
	out.print(p_bnTrace.outputTraces());
	out.print(g_bnResource.outputTraces());

	/* initialize servlet refresh */
    if (!s_svRefresh.getInitialized())
    {
    	p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
        s_svRefresh.initialize(pageContext);
    }
    else
    {
        s_svRefresh.setPageContext(pageContext);
    	p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
    }
	out.print(p_bnTrace.outputTraces());
	out.print(s_svRefresh.outputTraces());

	/* initialize servlet session */
    if (!s_svSession.getInitialized())
    {
    	p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
        s_svSession.initialize(pageContext);
    }
    else
    {
        s_svSession.setPageContext(pageContext);
    	p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
    }
	out.print(p_bnTrace.outputTraces());
	out.print(s_svSession.outputTraces());

	/* initialize html utils bean */
	if (!s_bnHTMLUtils.getInitialized())
	{
		p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
		s_bnHTMLUtils.setServletContext(application);
		s_bnHTMLUtils.setSession(session);
		s_bnHTMLUtils.initialize();
	}
	out.print(p_bnTrace.outputTraces());
	out.print(s_bnHTMLUtils.outputTraces());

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
    
    // On the first request the main frame bean is only initialized; processContentFrame runs only
    // on later requests of the session.
    if (!s_bnMainFrame.getInitialized())
        s_bnMainFrame.initialize();
    else
        s_bnMainFrame.processContentFrame(request, g_bnHelp);	

	out.print(p_bnTrace.outputTraces());
	out.print(p_svLocation.outputTraces());
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText10 );
      out.write( _jspx_staticText2 );
      // Init Globals

	/* g_bnRPXPoolMgr (global auto-global controls application-wide fields and 
					   initialization flags) */
	com.bravoria.reqpro.rpx.RPXPoolManager g_bnRPXPoolMgr = null;
	synchronized(application)
	{
		// The pool manager is shared across the application under the key "s_bnRPXPoolMgr"; the
		// lookup and the store must use the same key, or a new manager would be created on every
		// request.
		g_bnRPXPoolMgr = (com.bravoria.reqpro.rpx.RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
		if (null == g_bnRPXPoolMgr)
		{
			g_bnRPXPoolMgr = new com.bravoria.reqpro.rpx.RPXPoolManager();
			pageContext.setAttribute("s_bnRPXPoolMgr", g_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
		}
	}
      out.write( _jspx_staticText2 );

	/* s_svProject (fields related to the current RPXInstance) */
	com.bravoria.reqweb.webclasses.ServProject s_svProject = null;
	synchronized(session)
	{
		// The project servlet is kept in the session under "s_svProj", a key that differs from the
		// variable name.
		s_svProject = (com.bravoria.reqweb.webclasses.ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
		if (null == s_svProject)
		{
			s_svProject = new com.bravoria.reqweb.webclasses.ServProject();
			pageContext.setAttribute("s_svProj", s_svProject, PageContext.SESSION_SCOPE);
		}
	}
      out.write( _jspx_staticText2 );

	/* s_svUser (fields related to the current user) */
	com.bravoria.reqweb.webclasses.ServUser s_svUser = null;
	synchronized(session)
	{
		s_svUser = (com.bravoria.reqweb.webclasses.ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
		if (null == s_svUser)
		{
			s_svUser = new com.bravoria.reqweb.webclasses.ServUser();
			pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
		}
	}
      out.write( _jspx_staticText2 );

	/* s_svPkgExplorer (fields related to the current Package Explorer session) */
	com.bravoria.reqweb.webclasses.ServPkgExplorer s_svPkgExplorer = null;
	synchronized(session)
	{
		s_svPkgExplorer = (com.bravoria.reqweb.webclasses.ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
		if (null == s_svPkgExplorer)
		{
			s_svPkgExplorer = new com.bravoria.reqweb.webclasses.ServPkgExplorer();
			pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
		}
	}
      out.write( _jspx_staticText10 );
 
	int nAutoReLogin = 0;
	String rqUserID = g_bnApplication.getRPXUserID().trim();
	String rqDomain = g_bnApplication.getRPXDomain().trim();
	String rqServerName = g_bnApplication.getRPXServerName().trim();
	String rqPassword = g_bnApplication.getRPXPassword().trim();

    /* setting support trace flags for the servlets */
	s_svProject.setShowTraces(p_bnTrace.getShowTraces());
	s_svUser.setShowTraces(p_bnTrace.getShowTraces());	
	s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());	

	String rqInstallType = "1";
	try
	{
		// After trimming, only "1" or "2" are accepted, so " 2 " passes and "3" fails. A bad value
		// is turned into an exception so that the same catch handles both bad values and read
		// failures, shows an error and stops the request.
		rqInstallType = g_bnApplication.getRPXInstallType().trim();
		p_bnTrace.trace("SvcRPXObjects: install type: " + rqInstallType);
		
		// check validity of the install type		
		if (!rqInstallType.equals("1") && !rqInstallType.equals("2"))
	    	throw new IllegalStateException();
	}
	catch (Exception e)
	{
		p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "");
        out.print(p_svRedir.outputTraces());
		out.print(p_bnTrace.outputTraces());
		return;

	}
	
	// Call init methods for the servlets if
	// servlets have not been initialized 
    out.print(p_bnTrace.outputTraces());
    // The three session servlets are handled through their common base type. The loop stops the
    // request at the first one that is still not initialized after its setup, leaving only trace
    // output on the page.
    Object[] arServ = { s_svProject, s_svUser, s_svPkgExplorer };
    for (int i = 0; i < arServ.length; i++)
    {
		com.bravoria.reqweb.webclasses.ServReqWebServlet servlet = (com.bravoria.reqweb.webclasses.ServReqWebServlet)arServ[i];
		if (!servlet.getInitialized())
		{
	    	p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
	        servlet.initialize(pageContext);
		}
		else
		{
			servlet.setPageContext(pageContext);
	    	p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
		}
		out.print(p_bnTrace.outputTraces());
	    out.print(servlet.outputTraces());
	    if (!servlet.getInitialized())
	    {
        	p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
        	return;
	    }
    }	
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText2 );
      // Find ReqProDocument

	com.bravoria.reqweb.webclasses.ServDoc s_svDoc = null;
	synchronized(session)
	{
		s_svDoc = (com.bravoria.reqweb.webclasses.ServDoc) pageContext.getAttribute("s_svDoc", PageContext.SESSION_SCOPE);
		if (null == s_svDoc)
		{
			s_svDoc = new com.bravoria.reqweb.webclasses.ServDoc();
			pageContext.setAttribute("s_svDoc", s_svDoc, PageContext.SESSION_SCOPE);
		}
	}
      out.write( _jspx_staticText2 );

    com.bravoria.reqweb.webclasses.BeanUtil p_bnUtil = null;
	synchronized(pageContext)
	{
		p_bnUtil = (com.bravoria.reqweb.webclasses.BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
		if (null== p_bnUtil)
		{
			p_bnUtil = new com.bravoria.reqweb.webclasses.BeanUtil();
			pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
		}
	}
      out.write( _jspx_staticText10 );
      out.write( _jspx_staticText10 );
	s_svDoc.setShowTraces(p_bnTrace.getShowTraces());
	// The document servlet follows the same rule as the other session servlets: initialize once,
	// then rebind to each new page context.
	if (!s_svDoc.getInitialized())
	{
			p_bnTrace.trace("SvcRPXObjects: servlet s_svDocis not initialized");
			s_svDoc.initialize(pageContext);
	}
	else
	{
			s_svDoc.setPageContext(pageContext);
			p_bnTrace.trace("SvcRPXObjects: servlet s_svDoc is initialized; reset page context");
	}
	out.print(p_bnTrace.outputTraces());
	out.print(s_svDoc.outputTraces());
      out.write( _jspx_staticText2 );
      // Open project

	com.bravoria.reqpro.rpx.RPXPool oRPXPool = g_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePath());
	com.bravoria.reqpro.rpx.RPXInstance oRPXInstance = oRPXPool.getRPX("DocProperties_Page.jsp");
	try
	{
	com.bravoria.reqpro.rpx.Project poProject = oRPXInstance.getProject();
	// If the checked-out instance already has a project open, it is reused and its login user is
	// checked against the session credentials; otherwise the project is opened with the session's
	// path, user host ID, credentials and relation option.
	if (null != poProject)
	{
		s_svProject.readProjInfo(oRPXInstance);
		s_svProject.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
		s_svSession.setProjGUID(poProject.getGUID());
	}
	else
	{
		poProject = oRPXInstance.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext), s_svSession.getUserID(), s_svSession.getUserPWD(), s_svProject.getEnumRelProjOptionAsSpecified()); 
		s_svProject.readProjInfo(oRPXInstance);
		s_svSession.setProjGUID(poProject.getGUID());
	}
	synchronized(pageContext)
	{
		// Puts the pool and instance in page scope so that other code running with this page
		// context can reach them.
		pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
		pageContext.setAttribute("oRPXInstance", oRPXInstance, PageContext.PAGE_SCOPE);
	}
      // doc prop content
      out.write( _jspx_staticText2 );

	// Local variables
	String documentName = "";
	String documentDescription = "";

	String recentDocVersion = "";
    String recentDocVersionUserLink = "";
	String recentDocVersionLbl = pc_sEmptyCell;
	String recentDocVersionDateTime = "";
	String recentDocVersionReasonHTML = "";
	String recentDocVersionReason[] = null;
	String pkgLink = "";

	// docTypeID and dockey start at sentinel values; dockey is replaced by the parsed parameter,
	// and docTypeID is replaced by the document's type key.
	int langID = 1;
	int docTypeID = -999;
	int dockey = -99;

		try
		{
		  	// A missing or non-numeric DocKey makes parseInt throw. The instance is released and
		  	// an error is shown that links back to the main frame's home page.
		  	String strDockey = getParameter(pageContext, "DocKey");
			dockey = Integer.parseInt(strDockey);
		}
		catch (Exception ebe)
		{
			p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "DocProperties_Page.jsp");
			p_svRedir.trace("ReqDocDelete_Page: could not parse document key: " + ebe);
			p_svRedir.showError(g_bnResource.resStr(71000) + ebe, s_bnMainFrame.getHomePageURL());
			p_svRedir.outputTraces();
			return;
		}
	
		// The document's own URL serves as the return target for the error pages shown after this
		// point.
		String docURL = s_bnMainFrame.getDocURL(langID, "DocKey=" + dockey);
	
		DocTypes poDocTypes = null;
		try
		{
			poDocTypes = new DocTypes(poProject.getDocTypes()); 
		}
		catch (Exception e)
		{
			p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "DocProperties_Page.jsp");
			p_svRedir.trace("ReqDocNewProps_page: could not get set of document types in project: " + e);
			p_svRedir.showError(g_bnResource.resStr(71500) + e, docURL);
			out.print(p_svRedir.outputTraces());

			return;
		}
		  
		    // The document comes from the session's document servlet and is refreshed so that the
		    // properties shown are current; a refresh failure is only traced, and the page goes on
		    // with whatever values the object holds.
		    Document tempDocument = s_svDoc.getSessionDocument(pageContext);
			try {
				if(tempDocument !=null)
				  tempDocument.Refresh();
			}
			catch (Exception exp){
				p_bnTrace.trace("Exception while refreshing the document" + exp );
				p_bnTrace.outputTraces();
			}
		int docPackageId = -1;
		try
		{
			// Falls back to -1 if the document is missing or the call fails, and that value then
			// goes into the package link's PkgKey.
			docPackageId = tempDocument.getPackageKey();
		}
		catch(Exception err4)
		{
		  docPackageId = -1;
		 }

		 try
	    {
				documentName = "";
				// A document outside the root package shows its package name; one in the root
				// package shows the project name cut to 65 characters, so an 80-character name
				// keeps only its first 65.
				if (s_svPkgExplorer.getRootPackageID() != docPackageId)
				{
					pkgLink = tempDocument.getPackage().getName();
				}
				else
				{
					// root package: show the project name instead
					String pjName = poProject.getName();
					if (pjName.length() > 65)
						pjName = pjName.substring(0, 65);
					pkgLink = pjName;
				}
				
				try
				{
					documentName = tempDocument.getName();
				}
				catch (Exception e1)
				{
				    p_bnTrace.trace("docs_page: could not get document's name: " + e1);
					documentName = null;
				}
				
				documentDescription = tempDocument.getDescription();
                 
                //get document Type
				recentDocVersion = "";
				docTypeID = tempDocument.getDocTypeKey();
	
				recentDocVersionDateTime = "";
				recentDocVersionReason = null;
				
				// Version number and label are HTML-encoded when present and replaced by a
				// non-breaking space when null.
				recentDocVersion = tempDocument.getVersionNumber();
				if (recentDocVersion != null)
				   recentDocVersion = s_bnHTMLUtils.getHTMLEncode(recentDocVersion);
				else
					recentDocVersion = pc_sEmptyCell;					
	
				// Wraps the document's version user so that the user servlet can render it as an
				// HTML user link.
				com.bravoria.reqpro.rpx.User oVersionUser = new com.bravoria.reqpro.rpx.User(tempDocument.getVersionUser());
			
			   	recentDocVersionUserLink = s_svUser.getHTMLUserLink(pageContext, oVersionUser);
				
				String versionLabel = tempDocument.getVersionLabel(); 
				if (null != versionLabel)
					recentDocVersionLbl = s_bnHTMLUtils.getHTMLEncode(versionLabel);
				else
					recentDocVersionLbl = pc_sEmptyCell;
				
		        recentDocVersionDateTime = tempDocument.getVersionDateTime();

                String verRes = tempDocument.getVersionReason();	
				if (null != verRes)
				{
				   	char[] delimiters = {'\n', '\r'};
					  
				   	// split the reason into lines
					String sDelimiters = new String(delimiters);
					// StringTokenizer treats CR and LF as delimiters and never returns empty
					// tokens, so "Fixed A\r\n\r\nSee B" yields two lines, "Fixed A" and "See B",
					// each of which then has its links turned into HTML.
					StringTokenizer stResString = new StringTokenizer(verRes,sDelimiters);

					recentDocVersionReason = new String[stResString.countTokens()];
					int count = 0;
					while (stResString.hasMoreTokens())
					{
						// Transform HTML links in each line
						String sTmp = stResString.nextToken();
						recentDocVersionReason[count] = s_bnHTMLUtils.getHTMLTransformLinks(sTmp);
						count += 1;
					}			 
	                recentDocVersionReasonHTML = s_bnHTMLUtils.getHTMLTransformLinks(verRes);
				}	
				else
				{
					recentDocVersionReasonHTML = pc_sEmptyCell;
				}
			}
			catch (Exception e)
			{
				// Any failure while reading document fields releases the instance and shows an
				// error that links back to the document's URL.
				p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "DocProperties_Page.jsp");
				p_bnTrace.trace("Error occurred while getting the document information " + e);
				p_bnTrace.outputTraces();
				p_svRedir.showError(g_bnResource.resStr(97400) + e.getMessage(), docURL);
			    return;
		 	}
			String downloadOfflines = null;
			String downloadOfflinesFlag = "false";
			String reqURL;
			// The download flag is read once and then removed from the session, so the automatic
			// offline download fires only on the first rendering after the flag was set.
			if( session.getAttribute("DownloadOfflineDoc") != null) {
				downloadOfflines = (String)session.getAttribute("DownloadOfflineDoc");
			    session.removeAttribute("DownloadOfflineDoc");
			 
		    }
		   // For example, DocKey 42 gives DocTakeOffline_Ctl.jsp?DocKey=42&FromDocProps=true. The
		   // flag check trims the stored value and ignores case, so " TRUE " also turns the
		   // download on.
		   reqURL = "DocTakeOffline_Ctl.jsp?DocKey=" + dockey  + "&"
		                + "FromDocProps" + "=" + "true";
		   if (downloadOfflines != null && (downloadOfflines.trim()).equalsIgnoreCase("true")) {
			   downloadOfflinesFlag = "true";
			   
           }
 
	
	
      out.write( _jspx_staticText13 );

// The script that defines downLoadOffline and the body tag that calls it are written under the
// same condition, so the onLoad handler never refers to a missing function.
if( "true".equalsIgnoreCase(downloadOfflinesFlag) ){
      out.write( _jspx_staticText14 );
      out.write( _jspx_staticText15 );
      out.print(reqURL);
      out.write( _jspx_staticText16 );
}
      out.write( _jspx_staticText17 );
      out.write( _jspx_staticText2 );
      out.write( _jspx_staticText18 );
      out.write( _jspx_staticText19 );
      out.write( _jspx_staticText20 );
      out.write( _jspx_staticText6 );
      out.write( _jspx_staticText21 );
      out.write( _jspx_staticText22 );

if( "true".equalsIgnoreCase(downloadOfflinesFlag) ){
      out.write( _jspx_staticText23 );
}
      // Each property row is three cells: an empty spacer, a label from the resource bean and the
      // value, using the fixed column widths.
      out.write( _jspx_staticText24 );
      out.write( _jspx_staticText25 );
      out.write( _jspx_staticText26 );
      out.print(g_bnResource.resStr(85708) + ":"  );
      out.write( _jspx_staticText27 );
      out.print(pc_sColWidth1);
      out.write( _jspx_staticText28 );
      out.print(pc_sColWidth2);
      out.write( _jspx_staticText29 );
      out.print(g_bnResource.resStr(85700));
      out.write( _jspx_staticText30 );
      out.print(pc_sColWidth3);
      out.write( _jspx_staticText31 );
      // The package link carries the package key read earlier, which is -1 when the document's
      // package could not be read.
      out.print(s_bnMainFrame.getPkgHyperlink(langID, "PkgKey=" + docPackageId, pkgLink, "style=\"text-decoration: none\""));
      out.write( _jspx_staticText32 );
      out.print(pc_sColWidth1);
      out.write( _jspx_staticText28 );
      out.print(pc_sColWidth2);
      out.write( _jspx_staticText29 );
      out.print(g_bnResource.resStr(85702));
      out.write( _jspx_staticText30 );
      out.print(pc_sColWidth3);
      out.write( _jspx_staticText33 );
      out.print(documentName != null ? s_bnHTMLUtils.getHTMLEncode(documentName) : documentName);
      out.write( _jspx_staticText32 );
      out.print(pc_sColWidth1);
      out.write( _jspx_staticText28 );
      out.print(pc_sColWidth2);
      out.write( _jspx_staticText29 );
      out.print(g_bnResource.resStr(85703));
      out.write( _jspx_staticText30 );
      out.print(pc_sColWidth3);
      out.write( _jspx_staticText33 );
      out.print(documentDescription != null ? s_bnHTMLUtils.getHTMLEncode(documentDescription) : documentDescription);
      out.write( _jspx_staticText34 );
      out.print(pc_sColWidth1);
      out.write( _jspx_staticText28 );
      out.print(pc_sColWidth2);
      out.write( _jspx_staticText29 );
      out.print(g_bnResource.resStr(85704));
      out.write( _jspx_staticText30 );
      out.print(pc_sColWidth3);
      out.write( _jspx_staticText35 );

	  com.bravoria.reqpro.rpx.DocType obj = null;
	  try{
          Integer docID = new Integer (docTypeID);
          oRPXInstance.getBeanRPX();
          
          // The type is looked up by key in the project's type collection. If the lookup fails,
          // obj stays null, the name lookup below lands in its catch, and docTypeName keeps its
          // null value.
          obj = new DocType(poDocTypes.getItem(docID, 1));
	  }
	  catch(Exception err2)
	  {
	  	  p_bnTrace.trace("reqdocdelete_page: failed to get doctype: " + err2);
        }
               
        String docTypeName = null;
         	try {
		  		docTypeName = obj.getName();
	          }
              catch(Exception err3)
	          {
              	p_bnTrace.trace("reqdocsdelete_page: failed to get name of doctype: " + err3);
              }
      out.write( _jspx_staticText36 );
      out.print(docTypeName != null ? s_bnHTMLUtils.getHTMLEncode(docTypeName) : docTypeName);
      out.write( _jspx_staticText37 );
      out.print(g_bnResource.resStr(42012));
      out.write( _jspx_staticText38 );
      out.print(pc_sColWidth1);
      out.write( _jspx_staticText39 );
      out.print(pc_sColWidth2);
      out.write( _jspx_staticText40 );
      out.print(g_bnResource.resStr(42013));
      out.write( _jspx_staticText30 );
      out.print(pc_sColWidth3);
      out.write( _jspx_staticText41 );
// The version cell links to the document, with the encoded version number, or a non-breaking
// space, as the link text.
if (recentDocVersion != null) {
				out.println(s_bnMainFrame.getDocHyperlink(3, "DocKey=" + dockey, recentDocVersion, null));
			} else {
				out.println("&nbsp;");
			}  
      out.write( _jspx_staticText42 );
      out.print(pc_sColWidth1);
      out.write( _jspx_staticText39 );
      out.print(pc_sColWidth2);
      out.write( _jspx_staticText40 );
      out.print(g_bnResource.resStr(42014));
      out.write( _jspx_staticText30 );
      out.print(pc_sColWidth3);
      out.write( _jspx_staticText41 );
      out.print(recentDocVersionUserLink);
      out.write( _jspx_staticText42 );
      out.print(pc_sColWidth1);
      out.write( _jspx_staticText39 );
      out.print(pc_sColWidth2);
      out.write( _jspx_staticText40 );
      out.print(g_bnResource.resStr(42015));
      out.write( _jspx_staticText30 );
      out.print(pc_sColWidth3);
      out.write( _jspx_staticText41 );
      out.print(recentDocVersionLbl);
      out.write( _jspx_staticText42 );
      out.print(pc_sColWidth1);
      out.write( _jspx_staticText39 );
      out.print(pc_sColWidth2);
      out.write( _jspx_staticText40 );
      out.print(g_bnResource.resStr(42016));
      out.write( _jspx_staticText30 );
      out.print(pc_sColWidth3);
      out.write( _jspx_staticText41 );
      out.print(recentDocVersionDateTime);
      out.write( _jspx_staticText42 );
      out.print(pc_sColWidth1);
      out.write( _jspx_staticText39 );
      out.print(pc_sColWidth2);
      out.write( _jspx_staticText40 );
      out.print(g_bnResource.resStr(42017));
      out.write( _jspx_staticText30 );
      out.print(pc_sColWidth3);
      out.write( _jspx_staticText43 );
      out.print(recentDocVersionReason != null && recentDocVersionReason.length > 0 ? recentDocVersionReason[0] : pc_sEmptyCell);
      out.write( _jspx_staticText44 );

				int nNumberOfItems = recentDocVersionReason != null ? recentDocVersionReason.length : 0;
				for (int i = 1; i < nNumberOfItems; ++i)
				{
			
      out.write( _jspx_staticText45 );
      out.print(recentDocVersionReason[i]);
      out.write( _jspx_staticText46 );

				}
			
      out.write( _jspx_staticText47 );
      // The footer is included with flush set to true, so everything written so far is sent; after
      // that, the error handler's buffer clear can no longer remove it.
      JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
      out.write( _jspx_staticText48 );
      out.print(p_bnTrace.outputTraces());
      out.write( _jspx_staticText49 );
	// On success the instance is released before returning, which ends the page without reaching
	// the login redirect code below.
	p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "DocProperties_Page.jsp");
	return;
	}
	catch (Exception e)
	{
		// Any exception in the project block releases the instance when one was checked out and is
		// rethrown to the outer handler, which routes it to the error page.
		if (oRPXInstance != null)
			p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "DocProperties_Page.jsp");
		throw e;
	}
}

		// if user has not logged in yet then we need to display a page
		// that redirects user to the main login page
	if (!isPkgExplorerNonDisplay(request) && !isPopup(request) && !isMenu(request) && !isNotValid(request)) {
		if (isCtl(request)) { 
      out.write( _jspx_staticText6 );
      // A forward hands the response over to the login page, so the method must return right after
      // it.
      pageContext.forward("Login_Page.jsp");
      return;
		}
			String completePath = request.getRequestURI();	
			if (request.getQueryString() != null)
				completePath += "?" + request.getQueryString();

			// Remembers the requested page so it can be reopened after login, dropping the first
			// "showMainFrame=true"; for example, /app/Doc_Page.jsp?DocKey=5&showMainFrame=true is
			// stored as /app/Doc_Page.jsp?DocKey=5&.
			session.setAttribute("s_sRequestPage", completePath.replaceFirst("showMainFrame=true", ""));
      out.write( _jspx_staticText7 );
      out.write( _jspx_staticText8 );
      // The query string is escaped because it is printed inside the single-quoted JavaScript
      // string that the static text block before it left open.
      out.print(escapeJavaScript("?" + request.getQueryString()));
      out.write( _jspx_staticText9 );
      return;
	}

	  // otherwise send the user (or the opener window) to the login page
      out.write( _jspx_staticText3 );
      out.write( _jspx_staticText4 );
      out.write( _jspx_staticText5 );
      } catch (Throwable t) {
        // SkipPageException only ends the page, with a stack trace when tracing is on. Any other
        // error clears the output that has not been flushed and is passed to the page context's
        // error handling.
        if (!(t instanceof SkipPageException)){
          out = _jspx_out;
          if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
          if (pageContext != null) pageContext.handlePageException(t);
        }
        else{
          if(t instanceof WsSkipPageException) ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
        }
      } finally {
        // The page context is released on every path, including the early returns inside the try
        // block.
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      }
  }
}
