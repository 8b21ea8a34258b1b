/*
 * Renders the popup for viewing and editing the trace link between two requirements, picked by the
 * RowKey and ColKey request parameters from the session's current view. For a logged-in session it
 * gets or creates shared helper objects in application, session and page scope, initializes them
 * in a fixed order, borrows a pooled RPX instance for the session's project file, and loads both
 * requirements. It then decides whether the row traces to the column, traces from it, or is joined
 * to it by a parent link. From that it writes an HTML form that posts to EditTracePopup_Ctl.jsp.
 * Sessions that are not logged in get one of three login redirects, chosen by matching text in the
 * request URI.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.queryengine.QueryDef;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.Relationship;
import com.bravoria.reqpro.rpx.Relationships;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.View;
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
import com.bravoria.reqweb.webclasses.ServReq;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;
import com.bravoria.reqweb.webclasses.ServView;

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

public final class _EditTracePopup_5F_Page extends HttpJspBase
  implements JspClassInformation
{
  /**
   * Eight included page fragments, each entry joining a fragment path, a numeric stamp and a time
   * text with ^ separators.
   */
  private static String[] dependants = new String[8];



  static {

    dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";

    dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";

    dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";

    dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";

    dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";

    dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";

    dependants[6] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";

    dependants[7] = "/SvcStyleMain.jsp^1230003543000^Mon Dec 22 22:39:03 EST 2008";

  }

  /**
   * Returns the static array itself, so every caller shares the same instance.
   */
  public String[] getDependants() {
    return dependants;
  }
  /**
   * Matches anywhere in the URI and is case-sensitive. For example, "/app/EditTracePopup_Page.jsp"
   * contains "Popup", so a logged-out request for this page takes the opener-aware login redirect.
   */
  private static boolean isPopup(HttpServletRequest req) {
	  String urlStr = req.getRequestURI();
	  return (urlStr.indexOf("Browser") != -1
	  		  || urlStr.indexOf("Popup") != -1
	  		  || urlStr.indexOf("ReqCreateFromAM_Ctl") != -1
			  || urlStr.indexOf("ReqTabbedProp_Ctl") != -1
			  || urlStr.indexOf("CQIntHandler_Ctl") != -1
	  );
  }
  /**
   * True when the URI contains "_Menu.jsp" anywhere.
   */
  private static boolean isMenu(HttpServletRequest req) {
	  String urlStr = req.getRequestURI();
	  return (urlStr.indexOf("_Menu.jsp") != -1);
  }
  /**
   * True for any URI containing "_Ctl.jsp". The caller tests this only after the popup, menu and
   * invalid checks, so a URI matching both lists goes to the earlier branch.
   */
  private static boolean isCtl(HttpServletRequest req) {
	  String urlStr = req.getRequestURI();
	  return (urlStr.indexOf("_Ctl.jsp") != -1);
  }
  /**
   * True when the URI contains "PackageExplorer_Page.jsp".
   */
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest req) {
	  String urlStr = req.getRequestURI();
	return (urlStr.indexOf("PackageExplorer_Page.jsp") != -1);
  }
  /**
   * getQueryString returns null when there is no query, hence the separate branch. A query such as
   * "?mode=ExportCSV" counts as not valid, and so does any URI containing MainFrame.jsp.
   */
  private static boolean isNotValid(HttpServletRequest req) {
	  String urlStr = req.getRequestURI();
	  if (req.getQueryString() != null) {
		  String qry = req.getQueryString();

		  return (
					  urlStr.indexOf("MainFrame.jsp") != -1
					  || qry.indexOf("Export") != -1
		  );
	  }
	  else {
		  return (urlStr.indexOf("MainFrame.jsp") != -1);
	  }
  }
  /**
   * Reads through the ServGetParams stored in the session under s_svGetParams. If that attribute
   * is absent, the cast yields null and the call throws, so this may only be used after
   * _jspService has created that object.
   */
  private static java.lang.String getParameter (PageContext pageContext, java.lang.String name) {
    return ((ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameter(pageContext, name);
  }

  /**
   * Same lookup as getParameter, but returns every value of the parameter.
   */
  private static java.lang.String[] getParameterValues (PageContext pageContext, java.lang.String name) {
    return ((ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameterValues(pageContext, name);
  }

  public String getVersionInformation() {
    return classVersion;
  }
  final private static char[] NEWLINE = 
"\r\n".toCharArray();

  /**
   * Head of the logged-out page used for popup-like requests. Its script, if the window has an
   * opener, focuses the opener, loads Login_Page.jsp into the opener's top frame and closes
   * itself. Otherwise it loads the login page into its own top window.
   */
  final private static char[] LOGIN_REDIRECT_HEAD = 
"\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();

  final private static char[] LOGIN_REDIRECT_SCRIPT = 
"<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();

  final private static char[] LOGIN_REDIRECT_TAIL = 
"\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();

  final private static char[] SPACE = 
" ".toCharArray();

  final private static char[] LOGIN_PAGE_FRAGMENT_HEAD = 
"\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();

  /**
   * Ends inside an open single-quoted JavaScript string. The query string printed next lands
   * inside that literal, and LOGIN_PAGE_FRAGMENT_TAIL closes the quote.
   */
  final private static char[] LOGIN_PAGE_FRAGMENT_SCRIPT = 
"<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();

  final private static char[] LOGIN_PAGE_FRAGMENT_TAIL = 
"'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();

  final private static char[] DOUBLE_NEWLINE = 
"\r\n\r\n".toCharArray();

  final private static char[] TAB_NEWLINE = 
"\r\n\t\t\r\n".toCharArray();

  final private static char[] SPACE_NEWLINE = 
" \r\n".toCharArray();

  final private static char[] PAGE_HEAD_TITLE_START = 
"\r\n<html>\r\n\t<head>\r\n\t\t<title>".toCharArray();

  final private static char[] PAGE_HEAD_TITLE_END = 
"</title>\r\n\t\t".toCharArray();

  final private static char[] META_COMMENT = 
"<!-- Meta header which sets the character encoding for browser -->".toCharArray();

  final private static char[] META_CONTENT_TYPE = 
"\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();

  final private static char[] HEAD_INDENT = 
"\r\n\t\t".toCharArray();

  final private static char[] STYLESHEET_LINK = 
"\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();

  final private static char[] SCRIPT_OPEN = 
"\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();

  /**
   * Focuses the first element of the first form and selects its text when the element supports
   * select.
   */
  final private static char[] SELECT_FIRST_ITEM_SCRIPT = 
"<!--\r\n\t\t\tfunction selectFirstItem() {\r\n\t\t\t\tvar elem = document.forms[0].elements[0];\r\n\t\t\t\tif (elem != null)\r\n\t\t\t\t\telem.focus()\r\n\t\t\t\tif (elem.select)\r\n\t\t\t\t\telem.select()\r\n\t\t\t}\r\n\t\t//-->".toCharArray();

  /**
   * Stops partway through the action attribute. The row key, COL_KEY_PARAM, the column key and
   * then TABLE_ROW_START, which closes the quote, must be written in that order to form a valid
   * URL and tag.
   */
  final private static char[] FORM_START = 
"\r\n\t\t</script>\r\n\t</head>\r\n\t<body onload=\"selectFirstItem()\">\r\n\t\t<form name=\"EditTracePopup\" id=\"EditTracePopup\" method=\"post\" action=\"EditTracePopup_Ctl.jsp?RowKey=".toCharArray();

  final private static char[] COL_KEY_PARAM = 
"&ColKey=".toCharArray();

  final private static char[] TABLE_ROW_START = 
"\" target=\"_top\">\r\n\t\t\t<table border=\"1\">\r\n\t\t\t\t<tr><td align=\"left\">".toCharArray();

  final private static char[] TABLE_CELL_START = 
"</td></tr>\r\n\t\t\t\t<tr><td align=\"center\" valign=\"middle\">\r\n\t\t\t\t\t<table border=\"0\">\r\n\t\t\t\t\t\t<tr><td align=\"center\" valign=\"middle\">\r\n\t\t\t\t\t\t\t".toCharArray();

  final private static char[] RADIO_INDENT = 
"\r\n\t\t\t\t\t\t\t".toCharArray();

  final private static char[] TABLE_CELL_END = 
"\r\n\t\t\t\t\t\t</td></tr>\r\n\t\t\t\t\t\t<tr><td align=\"center\" valign=\"middle\">\r\n\t\t\t\t\t\t\t".toCharArray();

  /**
   * The reset button also closes the popup window, so cancelling submits nothing.
   */
  final private static char[] RESET_BUTTON_START = 
"\r\n\t\t\t\t\t\t\t<input type=\"reset\" onclick=\"window.close()\" value=\"".toCharArray();

  final private static char[] RESET_BUTTON_END = 
"\">\r\n\t\t\t\t\t\t</td></tr>\r\n\t\t\t\t\t</table>\r\n\t\t\t\t</td></tr>\r\n\t\t\t\t<tr><td align=\"left\">".toCharArray();

  final private static char[] FORM_END = 
"</td></tr>\r\n\t\t\t</table>\r\n\t\t</form>\r\n\t</body>\r\n</html>\r\n".toCharArray();

  public boolean isDebugClassFile () {
	return debugClassFile;
  }
  private static boolean  debugClassFile =  false ;

  private static  java.lang.String  classVersion = (new java.lang.String("6.0.2.0")) ;

  private static ProtectedFunctionMapper  functionMapper = null;
  /**
   * Handles one request. It sets up the page context, gates on the session login flag, prepares
   * the helpers and the pooled project, renders the form, and always hands the page context back
   * to the factory.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
           throws IOException, ServletException
  {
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
      // Requests a page context with a session, an 8192-character buffer and auto-flush. The
      // buffer is what lets the later forward and the error handling discard output that has not
      // yet been sent.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(NEWLINE);

    // Replaces the content type set above with a UTF-8 one. Per the servlet spec, the request
    // encoding must be set before any parameter is read, or it has no effect on parsing.
    response.setContentType("text/html;charset=UTF-8");
    request.setCharacterEncoding("UTF-8");
	// Clients whose User-Agent contains "MSIE" get NO-CACHE, and every other client, including one
	// with no header, gets NO-STORE.
	String ua = request.getHeader("USER-AGENT");
    if (ua != null && ua.indexOf("MSIE") != -1)
		response.setHeader("CACHE-CONTROL", "NO-CACHE");
	else 
		response.setHeader("CACHE-CONTROL", "NO-STORE");
	
    
    






















      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      				    	
      // Only a stored Boolean true counts as logged in. An absent attribute or false falls through
      // to the redirect branches at the end.
      Boolean bLogin = (Boolean)session.getAttribute("s_bLogin");
      if (bLogin != null && bLogin.booleanValue()) {
		  	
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
      
    String sRequestServletPage = null;

      out.write(NEWLINE);
      
  BeanApplication g_bnApplication;
  // Get-or-create: each object is locked on the holder of its scope (application, session or page
  // context), so concurrent requests cannot both create and store a second copy.
  synchronized(application)
  {
    g_bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
    if (g_bnApplication == null)
    {
      g_bnApplication = new BeanApplication();
      pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
    }
  }
  
      out.write(NEWLINE);
      
  BeanResource g_bnResource;
  synchronized(application)
  {
    g_bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
    if (g_bnResource == null)
    {
      g_bnResource = new BeanResource();
      pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
    }
  }
  
      out.write(NEWLINE);
      
  // Page-scoped objects live in the page context fetched for this request, so they are looked up
  // there per request rather than reused across sessions.
  BeanTrace p_bnTrace;
  synchronized(pageContext)
  {
    p_bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
    if (p_bnTrace == null)
    {
      p_bnTrace = new BeanTrace();
      pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
    }
  }
  
      out.write(NEWLINE);
      
  BeanHTMLUtils s_bnHTMLUtils;
  synchronized(session)
  {
    s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
    if (s_bnHTMLUtils == null)
    {
      s_bnHTMLUtils = new BeanHTMLUtils();
      pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
    }
  }
  
      out.write(NEWLINE);
      
  ServRedir p_svRedir;
  synchronized(pageContext)
  {
    p_svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
    if (p_svRedir == null)
    {
      p_svRedir = new ServRedir();
      pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
    }
  }
  
      out.write(NEWLINE);
      
  ServRefresh s_svRefresh;
  synchronized(session)
  {
    s_svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
    if (s_svRefresh == null)
    {
      s_svRefresh = new ServRefresh();
      pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
    }
  }
  
      out.write(NEWLINE);
      
  ServSession s_svSession;
  synchronized(session)
  {
    s_svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
    if (s_svSession == null)
    {
      s_svSession = new ServSession();
      pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
    }
  }
  
      out.write(NEWLINE);
      
  ServGetParams s_svGetParams;
  synchronized(session)
  {
    s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
    if (s_svGetParams == null)
    {
      s_svGetParams = new ServGetParams();
      pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
    }
  }
  
      out.write(NEWLINE);
      
  // Stored in page scope despite its s_ prefix, so code that looks for it in session scope will
  // not find it.
  ServTabbedReqProps s_svTabbedReqProps;
  synchronized(pageContext)
  {
    s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
    if (s_svTabbedReqProps == null)
    {
      s_svTabbedReqProps = new ServTabbedReqProps();
      pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
    }
  }
  
      out.write(NEWLINE);
      
  ServLocation p_svLocation;
  synchronized(pageContext)
  {
    p_svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
    if (p_svLocation == null)
    {
      p_svLocation = new ServLocation();
      pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
    }
  }
  
      out.write(NEWLINE);
      
  BeanMainFrame s_bnMainFrame;
  synchronized(session)
  {
    s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
    if (s_bnMainFrame == null)
    {
      s_bnMainFrame = new BeanMainFrame();
      pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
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
      out.write(NEWLINE);
      out.write(SPACE_NEWLINE);
      out.write(NEWLINE);
      out.write(DOUBLE_NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      
  BeanHelp g_bnHelp;
  synchronized(application)
  {
    g_bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
    if (g_bnHelp == null)
    {
      g_bnHelp = new BeanHelp();
      pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
    }
  }
  
      out.write(NEWLINE);
      
// Help initialization depends on g_bnResource, which is initialized further down. On the first
// request it can still be uninitialized here, in which case the trace below is written and the
// next request tries again.
if (!g_bnHelp.getInitialized())
    g_bnHelp.initialize(g_bnResource);
    
if (!g_bnHelp.getInitialized())
	p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
	
g_bnHelp.setServletContext(application);
g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());

      out.write(DOUBLE_NEWLINE);
      out.write(NEWLINE);
      
s_bnHTMLUtils.setServletContext(application);
s_bnHTMLUtils.setSession(session);
p_bnTrace.setServletContext(application);
p_bnTrace.setSession(session);
s_bnMainFrame.setServletContext(application);
s_bnMainFrame.setSession(session);

	// A "log" value already in the session takes precedence. Otherwise the request parameter is
	// read and stored; storing null removes the attribute, so a later request retries the
	// parameter.
	String strTraces = (String) session.getAttribute("log");
	
	if (strTraces == null) {
		strTraces = getParameter(pageContext, "log");
		session.setAttribute("log", strTraces);
	}

	// A parsed value above zero turns traces on, for example "3". A value of "0" or "-2" turns
	// them off. Non-numeric text such as "yes" throws, and the error is ignored, leaving the flag
	// unchanged.
	if (strTraces != null) {
		try {
			int nTraces = Integer.parseInt(strTraces);
			p_bnTrace.setShowTraces(0 < nTraces);
		}
		catch (Exception e) {}
	}

// Copies the single trace flag from p_bnTrace to every helper, so they all agree for this request.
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

// Pattern used for each request-bound helper: the first use calls initialize with the page
// context, and later uses only swap in the current page context.
if (!p_svRedir.getInitialized()){
	p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
	p_svRedir.initialize((PageContext)pageContext);
}
else {
	p_svRedir.setPageContext((PageContext)pageContext);
	p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
}


	// Trace text is printed straight into the response body, ahead of the page's HTML.
	out.print(p_bnTrace.outputTraces());
	out.print(p_svRedir.outputTraces());
    
if (!g_bnApplication.getInitialized()){
	p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

// Builds the config path from the web root. For example, "/srv/app" becomes
// "/srv/app/WEB-INF/classes/config.txt". The separator is added only when the root lacks a
// trailing one.
String sSystemRoot = pageContext.getServletContext().getRealPath("/");
if (!sSystemRoot.endsWith(File.separator))
	sSystemRoot = sSystemRoot + File.separator;
sSystemRoot = sSystemRoot + "WEB-INF"+ File.separator + "classes" + File.separator;

String sConfigPath = sSystemRoot + "config.txt";
p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigPath);
File configFile = new File(sConfigPath);
// With no readable config, an error pointing to Login_Page.jsp is shown and the request ends here.
// The outer finally still releases the page context.
if (!configFile.exists() || !configFile.canRead()) {
	p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigPath);
	p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigPath, "Login_Page.jsp");
	out.print(p_bnTrace.outputTraces());
	out.print(p_svRedir.outputTraces());
    return;
}

	// Initialization failures are only traced and the page goes on, so whatever later reads
	// application settings sees this bean as it was left.
	try {
		g_bnApplication.setServletContext(application);
		g_bnApplication.initialize(sConfigPath);
		g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
		p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
	}
	catch (Exception e2) {
		g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: "+e2);
	}
}

	out.print(p_bnTrace.outputTraces());
	out.print(g_bnApplication.outputTraces());
    	
if (!g_bnResource.getInitialized()){
	p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
	
	try {
		g_bnResource.setServletContext(application);
		// The resource locale comes from the application settings, so this step must follow
		// g_bnApplication's initialization.
		g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
	}
	catch (Exception e2) {
		g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: "+e2);
	}
}

	out.print(p_bnTrace.outputTraces());
	out.print(g_bnResource.outputTraces());

if (!s_svRefresh.getInitialized()){
	p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
	s_svRefresh.initialize((PageContext)pageContext);
}
else {
	s_svRefresh.setPageContext((PageContext)pageContext);
	p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
}

	out.print(p_bnTrace.outputTraces());
	out.print(s_svRefresh.outputTraces());

 
if (!s_svSession.getInitialized()){
	p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
	s_svSession.initialize((PageContext)pageContext);
}
else {
	s_svSession.setPageContext((PageContext)pageContext);
	p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
}

	out.print(p_bnTrace.outputTraces());
	out.print(s_svSession.outputTraces());

if (!s_bnHTMLUtils.getInitialized()){
	p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");

	s_bnHTMLUtils.setServletContext(application);
	s_bnHTMLUtils.setSession(session);
	s_bnHTMLUtils.initialize();
}
	out.print(p_bnTrace.outputTraces());
	out.print(s_bnHTMLUtils.outputTraces());

if (!p_svLocation.getInitialized())
	p_svLocation.initialize((PageContext)pageContext);
else
	p_svLocation.setPageContext((PageContext)pageContext);
	
if (!s_svGetParams.getInitialized())
	s_svGetParams.initialize((PageContext)pageContext);
else
	s_svGetParams.setPageContext((PageContext)pageContext);
	
if (!s_svTabbedReqProps.getInitialized())
	s_svTabbedReqProps.initialize((PageContext)pageContext);
else
	s_svTabbedReqProps.setPageContext((PageContext)pageContext);

// The first request only initializes the main frame bean. Later requests pass the request and help
// bean to processContentFrame instead.
if (!s_bnMainFrame.getInitialized())
	s_bnMainFrame.initialize();
else 
	s_bnMainFrame.processContentFrame(request, g_bnHelp);

	out.print(p_bnTrace.outputTraces());
	out.print(p_svLocation.outputTraces());
    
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
      
  RPXPoolManager g_bnRPXPoolMgr;
  synchronized(application)
  {
    // Stored under the key "s_bnRPXPoolMgr" in application scope. That key, not the variable name,
    // is what lets every session share one pool manager.
    g_bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
    if (g_bnRPXPoolMgr == null)
    {
      g_bnRPXPoolMgr = new RPXPoolManager();
      pageContext.setAttribute("s_bnRPXPoolMgr", g_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
    }
  }
  
      out.write(NEWLINE);
      
  ServProject s_svProj;
  synchronized(session)
  {
    s_svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
    if (s_svProj == null)
    {
      s_svProj = new ServProject();
      pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
    }
  }
  
      out.write(NEWLINE);
      
  ServUser s_svUser;
  synchronized(session)
  {
    s_svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
    if (s_svUser == null)
    {
      s_svUser = new ServUser();
      pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
    }
  }
  
      out.write(NEWLINE);
      
  ServPkgExplorer s_svPkgExplorer;
  synchronized(session)
  {
    s_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
    if (s_svPkgExplorer == null)
    {
      s_svPkgExplorer = new ServPkgExplorer();
      pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
    }
  }
  
      out.write(DOUBLE_NEWLINE);
      
String sRPXUserID = g_bnApplication.getRPXUserID().trim();
String sRPXDomain = g_bnApplication.getRPXDomain().trim();
String sRPXServerName = g_bnApplication.getRPXServerName().trim();
String sRPXPassword = g_bnApplication.getRPXPassword().trim();
int nServlets = 0;


s_svProj.setShowTraces(p_bnTrace.getShowTraces());
s_svUser.setShowTraces(p_bnTrace.getShowTraces());
s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

{	try {
		// The install type must be "1" or "2" after trimming. Any other value, or any exception
		// from the getters, shows an error made from two resource strings and stops rendering.
		String sInstallType = g_bnApplication.getRPXInstallType().trim();
		
		p_bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
		if (!sInstallType.equals("1") && !sInstallType.equals("2"))
			throw new IllegalStateException();
	}
	catch (Exception e) {
		p_svRedir.showError(g_bnResource.resStr(85500)+g_bnResource.resStr(85303), "");
		out.print(p_svRedir.outputTraces());
		out.print(p_bnTrace.outputTraces());
	    return;
	}	
}
	out.print(p_bnTrace.outputTraces());

// Processed in order: project, user, package explorer. If one is still uninitialized after its
// step, the request stops, and the servlets after it, the requirement lookup and the form are all
// skipped. For example, a failure at i=1 skips s_svPkgExplorer.
ServReqWebServlet initializers[] = {s_svProj, s_svUser, s_svPkgExplorer};

for (int i=0; i<initializers.length; i++)
{
	ServReqWebServlet initializer = initializers[i];
	
	
	if (!initializer.getInitialized()){
		p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
		initializer.initialize((PageContext)pageContext);
	}	
	else {
		initializer.setPageContext((PageContext)pageContext);
		p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
	}
	
	out.print(p_bnTrace.outputTraces());
	out.print(initializer.outputTraces());


	if (!initializer.getInitialized()){
		p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
	    return;
	}
}
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      
  ServReq s_svReq;
  synchronized(session)
  {
    s_svReq = (ServReq) pageContext.getAttribute("s_svReq", PageContext.SESSION_SCOPE);
    if (s_svReq == null)
    {
      s_svReq = new ServReq();
      pageContext.setAttribute("s_svReq", s_svReq, PageContext.SESSION_SCOPE);
    }
  }
  
      out.write(NEWLINE);
      
  ServView s_svView;
  synchronized(session)
  {
    s_svView = (ServView) pageContext.getAttribute("s_svView", PageContext.SESSION_SCOPE);
    if (s_svView == null)
    {
      s_svView = new ServView();
      pageContext.setAttribute("s_svView", s_svView, PageContext.SESSION_SCOPE);
    }
  }
  
      out.write(NEWLINE);
      
  BeanUtil p_bnUtil;
  synchronized(pageContext)
  {
    p_bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
    if (p_bnUtil == null)
    {
      p_bnUtil = new BeanUtil();
      pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
    }
  }
  
      out.write(DOUBLE_NEWLINE);
      
	RPXPool oRPXPool = null;
	RPXInstance oRPXInstance = null;
	
	// The pool is keyed by the session's project file path. The page name passed to getRPX is the
	// same tag passed to every releaseRPXInstance call below.
	oRPXPool = g_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePath());
	oRPXInstance = oRPXPool.getRPX("EditTracePopup_Page.jsp");
	
	Project oProject = oRPXInstance.getProject();
	
	try {
	// An instance with no open project opens one with the session's credentials. An instance that
	// already has one re-reads the project info and calls checkNchangeLoginUser with the session
	// user. Both paths record the project GUID in the session.
	if (oProject == null) {
		oProject = oRPXInstance.openProject(s_svSession.getRQSFilePath(), 
										s_svUser.userHostID(pageContext), 
										s_svSession.getUserID(), 
										s_svSession.getUserPWD(), 
										s_svProj.getEnumRelProjOptionAsSpecified());
		s_svProj.readProjInfo(oRPXInstance);
		s_svSession.setProjGUID(oProject.getGUID());
	}
	else {
		s_svProj.readProjInfo(oRPXInstance);
		s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
		s_svSession.setProjGUID(oProject.getGUID());
	}
	}
	catch (Exception e5) {
		// Returns the borrowed instance before rethrowing, so a failed open or re-read does not
		// keep it out of the pool.
		p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "EditTracePopup_Page.jsp");
		throw e5;
	}
	
	synchronized (pageContext) {
		// Publishes the pool and the instance in page scope under the keys oRPXPool and
		// oRPXInstance.
		pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
		pageContext.setAttribute("oRPXInstance", oRPXInstance, PageContext.PAGE_SCOPE);
	}

	
      out.write(DOUBLE_NEWLINE);
      
	// Everything after the borrow runs in this try, so each exception path releases the instance
	// in the catch, and the finally always calls releasePageData on the view.
	try {

      out.write(DOUBLE_NEWLINE);
      
	s_svReq.setShowTraces(p_bnTrace.getShowTraces());
	s_svView.setShowTraces(p_bnTrace.getShowTraces());

	if (!s_svReq.getInitialized()) {
		p_bnTrace.trace("SvcRPXObjects: servlet s_svReqis not initialized");
		s_svReq.initialize((PageContext)pageContext);
	}
	else {
		s_svReq.setPageContext((PageContext)pageContext);
		p_bnTrace.trace("SvcRPXObjects: servlet s_svReq is initialized; reset page context");
	}
	
	out.print(p_bnTrace.outputTraces());
	out.print(s_svReq.outputTraces());

	if (!s_svView.getInitialized()) {
		p_bnTrace.trace("SvcRPXObjects: servlet s_svViewis not initialized");
		s_svView.initialize((PageContext)pageContext);
	}
	else {
		s_svView.setPageContext((PageContext)pageContext);
		p_bnTrace.trace("SvcRPXObjects: servlet s_svView is initialized; reset page context");
	}
	
	out.print(p_bnTrace.outputTraces());
	out.print(s_svView.outputTraces());
	
      out.write(DOUBLE_NEWLINE);
      
	// A missing or non-numeric key makes parseInt throw NumberFormatException. The catch below
	// releases the instance and rethrows, and the outer handler reports the page exception.
	int nRow = Integer.parseInt(getParameter(pageContext, "RowKey"));
	int nCol = Integer.parseInt(getParameter(pageContext, "ColKey"));
	
// The row requirement comes from the project that holds the view's primary query results, and the
// column requirement from the project of its secondary query, so the two may come from different
// projects.
View oView = s_svView.getSessionView(pageContext);	
QueryDef oQryRow = s_svView.getSessionViewQueryDef(oView);
QueryDef oQryCol = s_svView.getSessionViewSecondaryQueryDef(oView);

Project oRowProj = s_svProj.GetQDefProjContainingReqs(oRPXInstance, oQryRow);
Project oColProj = s_svProj.GetQDefProjContainingReqs(oRPXInstance, oQryCol);
Requirement oRowReq = new Requirement(oRowProj.GetRequirement(String.valueOf(nRow), 1, 8, 0));
Requirement oColReq = new Requirement(oColProj.GetRequirement(String.valueOf(nCol), 1, 8, 0));
oRowReq.Refresh(8);
oColReq.Refresh(8);

// Looks up a traces-to relationship keyed by the column key. Any failure in the lookup is taken to
// mean there is no such trace, with suspect set to false.
Relationships oRels = new Relationships(oRowReq.getTracesTo());
boolean bSuspect;
Relationship oRelTrace = null;
Relationship oRelTraceFrom = null;
Relationship oRelParent = null;
try {
	oRelTrace = new Relationship(oRels.getItem(new Integer(nCol), 4));
	bSuspect = oRelTrace.isSuspect();
}
catch (Exception e) {
	bSuspect = false;
	p_bnTrace.trace("EditTracePopup_Page: row does not trace to col");
}

// The traces-from lookup runs only when no traces-to link was found, so at most one of oRelTrace
// and oRelTraceFrom is non-null.
if (oRelTrace == null) {
	oRels = new Relationships(oRowReq.getTracesFrom());
	try {
		oRelTraceFrom = new Relationship(oRels.getItem(new Integer(nCol), 3));
		bSuspect = oRelTraceFrom.isSuspect();
	}
	catch (Exception e) {
		bSuspect = false;
		p_bnTrace.trace("EditTracePopup_Page: row does not trace from col");
	}
}

// nTrace is 1 when a link exists in either direction, and 0 otherwise.
int nTrace = (oRelTrace != null || oRelTraceFrom != null) ? 1 : 0;

boolean bParentLink = false;

// Parent links are checked only when there is no trace. First the row's parent is compared with
// nCol, then, only if that does not match, the column's parent with nRow. For example, row 12 with
// parent 7 and ColKey 7 gives bParentLink true, and oRelParent holds that parent relationship.
if (nTrace == 0)
{
	if (!oRowReq.IsRoot())
	{
		oRelParent = new Relationship(oRowReq.getParent(8));
		if (oRelParent.getSourceKey() == nCol)
			bParentLink = true;
	}
	if (!bParentLink && !oColReq.IsRoot()) 
	{
		oRelParent = new Relationship(oColReq.getParent(8));
		if (oRelParent.getSourceKey() == nRow)
			bParentLink = true;
	}	
}

// With a parent link, the suspect flag comes from the parent relationship. Otherwise it keeps the
// value found on the trace, or false when there is none.
bSuspect = bParentLink ? oRelParent.isSuspect() : bSuspect;

      out.write(PAGE_HEAD_TITLE_START);
      out.print(g_bnResource.resStr(108100));
      out.write(PAGE_HEAD_TITLE_END);
      out.write(NEWLINE);
      out.write(META_COMMENT);
      out.write(META_CONTENT_TYPE);
      out.write(HEAD_INDENT);
      out.write(SPACE);
      out.write(STYLESHEET_LINK);
      out.write(SCRIPT_OPEN);
      out.write(SELECT_FIRST_ITEM_SCRIPT);
      // The form posts the row and column keys in its action URL, and the target _top replaces the
      // whole window with the result.
      out.write(FORM_START);
      out.print(nRow);
      out.write(COL_KEY_PARAM);
      out.print(nCol);
      out.write(TABLE_ROW_START);
      // The row requirement is shown above the controls and the column requirement below them.
      out.print(s_svReq.getHtmlDisplayReq(pageContext, oRowReq, true, true, 1, false));
      out.write(TABLE_CELL_START);
      
// Direction radios are shown only when the pair is not a parent link. Exactly one is preselected:
// value 0 when nTrace is 0, value 4 for traces-to, and value 8 for traces-from, since at most one
// link was found. For a parent link, only the suspect checkbox and the buttons appear.
if (bParentLink == false) {
      out.write(RADIO_INDENT);
      out.print(s_bnHTMLUtils.getHTMLInputRadio("trace", String.valueOf(0), g_bnResource.resStr(108101), nTrace == 0));
      out.write(RADIO_INDENT);
      out.print(s_bnHTMLUtils.getHTMLInputRadio("trace", String.valueOf(4), g_bnResource.resStr(96000), oRelTrace != null));
      out.write(RADIO_INDENT);
      out.print(s_bnHTMLUtils.getHTMLInputRadio("trace", String.valueOf(8), g_bnResource.resStr(96002), oRelTraceFrom != null));
      out.write(RADIO_INDENT);
}

      out.write(RADIO_INDENT);
      out.print(s_bnHTMLUtils.getHTMLInputCheckbox("suspect", bSuspect));
      out.write(SPACE);
      out.print(g_bnResource.resStr(43903));
      out.write(TABLE_CELL_END);
      // The submit button's label comes from the resource strings.
      out.print(s_bnHTMLUtils.getHTMLButtonSubmit(g_bnResource.resStr(42115)));
      out.write(RESET_BUTTON_START);
      out.print(g_bnResource.resStr(107201));
      out.write(RESET_BUTTON_END);
      out.print(s_svReq.getHtmlDisplayReq(pageContext, oColReq, true, true, 1, false));
      out.write(FORM_END);
      


			// Releases the instance on the success path, after the whole form has been written.
			p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "EditTracePopup_Page.jsp");
			
	}
	catch (Exception e4) {
		
			p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "EditTracePopup_Page.jsp");
			
		throw e4;
	}
	finally {
		
// Runs on success and on failure alike, clearing the view's per-page data after the release above.
p_bnTrace.trace("Entering the finally block, EditTracePopup_Page.jsp");
p_bnTrace.outputTraces();
s_svView.releasePageData(pageContext);
	
	}

  	  } else if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request)) { 
      // Logged-out requests for package explorer, popup-like, menu or main-frame/export pages get
      // a page that loads Login_Page.jsp through the opener when there is one, or else in the top
      // window.
      out.write(LOGIN_REDIRECT_HEAD);
      out.write(LOGIN_REDIRECT_SCRIPT);
      out.write(LOGIN_REDIRECT_TAIL);
  	  } else if (isCtl(request)) {
      out.write(SPACE);
		// Control requests are forwarded on the server side. The space written just before sits in
		// an uncommitted buffer, which the forward discards.
		pageContext.forward("Login_Page.jsp");
	  } else { 
	  
		// For any other logged-out request, the requested URI and query are saved for use after
		// login. replaceFirst removes only the first "showMainFrame=true"; for example,
		// "/x/P.jsp?showMainFrame=true&id=3" is saved as "/x/P.jsp?&id=3".
		String sRequestPage = request.getRequestURI();
		if(request.getQueryString() != null)
			sRequestPage += "?" + request.getQueryString();
	    session.setAttribute("s_sRequestPage", sRequestPage.replaceFirst("showMainFrame=true", ""));

      out.write(LOGIN_PAGE_FRAGMENT_HEAD);
      out.write(LOGIN_PAGE_FRAGMENT_SCRIPT);
      // escape for use inside a single-quoted JavaScript string in a script block
      out.print(("?"+request.getQueryString()).replaceAll("[\\\\'\"</]", "\\\\$0"));
      out.write(LOGIN_PAGE_FRAGMENT_TAIL);
      
  } // end else if (isCtl
      
    } catch (Throwable t) {
		// A skip-page exception ends the request quietly. The container's subtype prints its stack
		// trace only when tracing is enabled.
		if (t instanceof SkipPageException){
			if (t instanceof WsSkipPageException)
				((WsSkipPageException)t).printStackTraceIfTraceEnabled();
			return;

		}
      // For any other error, buffered output not yet sent is dropped, and the page context's
      // exception handling takes over.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
    	// Runs on every path, including the early returns above, so the page context always goes
    	// back to the factory.
    	if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
