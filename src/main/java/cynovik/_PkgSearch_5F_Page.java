/*
 * Serves a package search page for logged-in users, and sends anyone else to the login page,
 * either with a redirect script or with a server-side forward. For a logged-in user it fetches or
 * creates shared helper objects in application, session and page scope, passes each the trace
 * setting and initializes each on first use. It stops with an error page when the configuration
 * file or one of the project-access servlets cannot be initialized. The SearchContext parameter
 * then picks the output: 1 renders a search form, while 2 borrows a pooled project instance, runs
 * the search and renders a results table or a link back to the form. All shared state lives in
 * those scoped attributes, so the order of creation and initialization inside _jspService matters.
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
import com.bravoria.reqweb.webclasses.BeanPkgSearch;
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

import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * All request work happens in _jspService; the static helpers only inspect the request URI or
 * query string, or escape text for output.
 */
public final class _PkgSearch_5F_Page extends HttpJspBase implements JspClassInformation {
  /**
   * Holds the eight included fragment paths, each followed by '^'-separated modification data;
   * getDependants hands out this same static array rather than a copy.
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

  private static String classVersion = new String("6.0.2.0");
  private static boolean debugClassFile = false;
  private static ProtectedFunctionMapper functionMapper = null;

  /**
   * Implements JspClassInformation by returning the shared static dependants array.
   */
  public String[] getDependants() {
    return dependants;
  }
  /**
   * Returns the fixed classVersion string set in the static initializer.
   */
  public String getVersionInformation(){
    return classVersion;
  }
  public boolean isDebugClassFile(){
    return debugClassFile;
  }

  /**
   * Does a case-sensitive substring test against the URI for any of five markers, so
   * '/app/ReqBrowser_Page.jsp' counts as a popup because it contains 'Browser'; getRequestURI
   * excludes the query string, so parameters can never trigger a match.
   */
  private static boolean isPopup(HttpServletRequest request){
    String path = request.getRequestURI();
    return  path.indexOf("Browser") != -1 ||
            path.indexOf("Popup")   != -1 ||
            (path.indexOf("ReqCreateFromAM_Ctl")  != -1) ||
            (path.indexOf("ReqTabbedProp_Ctl") != -1) ||
            (path.indexOf("CQIntHandler_Ctl") != -1);
  }

  /**
   * Matches only URIs containing '_Menu.jsp'; the suffix keeps names such as 'MenuHelper.jsp' from
   * matching.
   */
  private static boolean isMenu(HttpServletRequest request)
  {
    String path = request.getRequestURI();
    return (path.indexOf("_Menu.jsp") !=-1);
  }
  
  /**
   * Matches control pages by the '_Ctl.jsp' suffix, e.g. '/app/PkgSearch_Ctl.jsp'; the login check
   * uses this to forward such requests on the server instead of emitting a script.
   */
  private static boolean isCtl(HttpServletRequest request)
  {
    String path = request.getRequestURI();
    return (path.indexOf("_Ctl.jsp") !=-1);
  }
  /**
   * True only for URIs containing 'PackageExplorer_Page.jsp'; the login check treats these like
   * popups and menus.
   */
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
  	 String path = request.getRequestURI();
     return path.indexOf("PackageExplorer_Page.jsp") != -1;
  }
  
  /**
   * True when the URI names MainFrame.jsp or the query string contains 'Export'; getQueryString is
   * checked for null first because a request without parameters returns null and indexOf on it
   * would throw.
   */
  private static boolean isNotValid(HttpServletRequest request)
  {
    String path = request.getRequestURI();
    
    return  path.indexOf("MainFrame.jsp") !=-1  || ((request.getQueryString()!=null) && (request.getQueryString().indexOf("Export") !=-1));
  }
  /****************************************************************
   * Request parameters are read through the session's ServGetParams.
   ***************************************************************/
  private static String getParameter(PageContext context,String name){
    // Precondition: the s_svGetParams object must already be in the session, because
    // getAttribute's result is cast and dereferenced without a null check; a call before it is
    // stored throws NullPointerException, which the catch in _jspService hands to
    // handlePageException.
    return ((ServGetParams)context.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameter(context,name);
  }
  /**
   * Same lookup and precondition as getParameter, but returns every value for a repeated parameter
   * name.
   */
  private static String[] getParameterValues(PageContext context,String name){
    return ((ServGetParams)context.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameterValues(context,name); 
  }

  // Escapes text for use inside an HTML attribute value
  private static String escapeHTML(String text){
    // Each character is handled once, so text that already holds an entity is escaped again, e.g.
    // '&amp;' becomes '&amp;amp;' and 'a"b' becomes 'a&quot;b'; text must be non-null, which holds
    // here because the only caller passes the trimmed search string.
    StringBuffer escaped = new StringBuffer();
    for(int i=0; i<text.length(); i++){
      char c = text.charAt(i);
      switch(c){
        case '&':  escaped.append("&amp;");  break;
        case '<':  escaped.append("&lt;");   break;
        case '>':  escaped.append("&gt;");   break;
        case '"':  escaped.append("&quot;"); break;
        case '\'': escaped.append("&#39;");  break;
        default:   escaped.append(c);
      }
    }
    return escaped.toString();
  }

  // Escapes text for use inside a JavaScript string literal
  private static String escapeJavaScript(String text){
    StringBuffer escaped = new StringBuffer();
    for(int i=0; i<text.length(); i++){
      char c = text.charAt(i);
      if(c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&' ||
         c < 0x20 || c == '\u2028' || c == '\u2029'){
        escaped.append("\\u");
        escaped.append(Integer.toHexString(c | 0x10000).substring(1));
      }
      else
        escaped.append(c);
    }
    return escaped.toString();
  }

  /**
   * Every early return below still runs the finally block that releases the page context, but it
   * skips the footer include and the closing body and html tags written at the end.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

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
      // Arguments mean no error page URL, a session is required, and an 8192-character buffer with
      // autoflush; content still in that buffer is what the catch block clears before error
      // handling.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

    out.write(NEWLINE);
// Overrides the plain text/html type set above so the response declares UTF-8; the request
// encoding has to be set before any parameter is read, and parameters are first read further down.
response.setContentType("text/html;charset=UTF-8");
request.setCharacterEncoding("UTF-8");
String userAgentInfo = request.getHeader("USER-AGENT");
// Internet Explorer clients get NO-CACHE and all others NO-STORE; the null test covers clients
// that send no User-Agent header, which then get NO-STORE.
if((userAgentInfo!=null)&&(userAgentInfo.indexOf("MSIE")!=-1))
  response.setHeader("CACHE-CONTROL","NO-CACHE");
else
  response.setHeader("CACHE-CONTROL","NO-STORE");
out.write(NEWLINE);
out.write(NEWLINE);
///////////////////////////////////
// This script checks if s_bLogin 
// is true. If not, redirects to 
// the login page.
///////////////////////////////////
out.write(NEWLINE);
// A missing attribute and a stored false are both treated as not logged in.
Boolean sbLogin = (Boolean) session.getAttribute("s_bLogin");

if (sbLogin == null || !sbLogin.booleanValue()) {
  // Not logged in: send the browser (or the opener of a popup) to the login page

  if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request)) {
 // The emitted script runs on body load: when the window has an opener it focuses the opener,
 // sends the opener's top frame to Login_Page.jsp and closes itself; otherwise it sends its own
 // top frame there.
 out.write(LOGIN_REDIRECT_HEAD);
 out.write(LOGIN_REDIRECT_SCRIPT);
 out.write(LOGIN_REDIRECT_TAIL);
 return;
} 
  else if (isCtl(request) ) {
    out.write(SPACE);
    // The forward happens on the server, and the return right after it keeps the rest of this page
    // from running.
    pageContext.forward("Login_Page.jsp");
    return;
  } else if (!isPopup(request)){
    // remember the requested page with its parameters
    String sRequestPage = request.getRequestURI();
    if(request.getQueryString() != null)
      sRequestPage += "?" + request.getQueryString();
    // Example: URI '/app/PkgSearch_Page.jsp' with query 'SearchContext=1&showMainFrame=true' is
    // stored as '/app/PkgSearch_Page.jsp?SearchContext=1&'; the pattern has no regex
    // metacharacters, so it matches literally, and only its first occurrence is removed.
    session.setAttribute("s_sRequestPage",sRequestPage.replaceFirst("showMainFrame=true",""));
   
   // The script sends the top frame to Login_Page.jsp followed by the query string, which is
   // printed inside the still-open single-quoted literal and closed by POPUP_REDIRECT_TAIL.
   out.write(POPUP_REDIRECT_HEAD);
   out.write(POPUP_REDIRECT_SCRIPT);
   out.print(escapeJavaScript("?"+request.getQueryString()));
   out.write(POPUP_REDIRECT_TAIL);
   return;
  }    
}
else {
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
/////////////////////////////////////
// Helper classes
/////////////////////////////////////
BeanApplication bnApplication;
// Application-scope objects are looked up and stored inside one block locked on the servlet
// context, so concurrent first requests cannot each store their own instance.
synchronized(application){
  // Create the BeanApplication instance and store it as an application variable
  bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
  if(bnApplication == null){
    bnApplication = new BeanApplication();
    pageContext.setAttribute("g_bnApplication", bnApplication, PageContext.APPLICATION_SCOPE);
  }
}
out.write(NEWLINE);
BeanResource bnResource;
synchronized(application){
    // Create the BeanResource instance and store it as an application variable
    bnResource = (BeanResource)pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
    if(bnResource == null){
      bnResource = new BeanResource();
      pageContext.setAttribute("g_bnResource", bnResource, PageContext.APPLICATION_SCOPE);
    }
  }
out.write(NEWLINE);
BeanTrace bnTrace;
// Page-scope attributes last only for this request, so page-scope helpers such as BeanTrace are
// not shared between requests; the lock only mirrors the other blocks.
synchronized(pageContext){
  // Create the BeanTrace instance and store it as a page variable
  bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
  if(bnTrace == null){
    bnTrace = new BeanTrace();
    pageContext.setAttribute("p_bnTrace", bnTrace, PageContext.PAGE_SCOPE);
  }
}
out.write(NEWLINE);
BeanHTMLUtils bnHTMLUtils;
// Session-scope objects are locked on the session, so parallel requests from the same user share
// one instance.
synchronized(session){
  bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
  if(bnHTMLUtils == null){
    bnHTMLUtils = new BeanHTMLUtils();
    pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE);
  }
}
out.write(NEWLINE);
ServRedir svRedir;
synchronized(pageContext){
  // Create the ServRedir instance and store it as a page variable
  svRedir = (ServRedir)pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
  if(svRedir == null){
    svRedir = new ServRedir();
    pageContext.setAttribute("p_svRedir", svRedir, PageContext.PAGE_SCOPE);
  }
}
out.write(NEWLINE);
ServRefresh svRefresh;
synchronized(session){
  svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
  if(svRefresh == null){
    svRefresh = new ServRefresh();
    pageContext.setAttribute("s_svRefresh", svRefresh, PageContext.SESSION_SCOPE);
  }
}
out.write(NEWLINE);
ServSession svSession;
synchronized(session){
  svSession = (ServSession)pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
  if(svSession == null){
    svSession = new ServSession();
    pageContext.setAttribute("s_svSession", svSession, PageContext.SESSION_SCOPE);
  }
}
out.write(NEWLINE);
ServGetParams svGetParams;
synchronized(session){
  // Create the ServGetParams instance and store it as a session variable
  svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
  if(svGetParams == null){
    svGetParams = new ServGetParams();
    pageContext.setAttribute("s_svGetParams", svGetParams, PageContext.SESSION_SCOPE);
  }
}
out.write(NEWLINE);
ServTabbedReqProps svTabbedReqProps;
synchronized(pageContext){
  // Create the ServTabbedReqProps instance and store it as a page variable
  svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
  if(svTabbedReqProps == null){
    svTabbedReqProps = new ServTabbedReqProps();
    pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, PageContext.PAGE_SCOPE);
  }
}
out.write(NEWLINE);
ServLocation svLocation;
synchronized(pageContext){
  // Create the ServLocation instance and store it as a page variable
  svLocation = (ServLocation)pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
  if(svLocation == null){
    svLocation = new ServLocation();
    pageContext.setAttribute("p_svLocation", svLocation, PageContext.PAGE_SCOPE);
  }
}
out.write(NEWLINE);
BeanMainFrame bnMainFrame;
synchronized(session){
  bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
  if(bnMainFrame == null){
    bnMainFrame = new BeanMainFrame();
    pageContext.setAttribute("s_bnMainFrame", bnMainFrame, PageContext.SESSION_SCOPE);
  }
}
out.write(DOUBLE_NEWLINE);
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
out.write(DOUBLE_NEWLINE);
out.write(NEWLINE);
out.write(NEWLINE);
out.write(NEWLINE);

BeanHelp bnHelp;
synchronized(application){
  bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
  if(bnHelp == null){
    bnHelp = new BeanHelp();
    pageContext.setAttribute("g_bnHelp", bnHelp, PageContext.APPLICATION_SCOPE);
  }
}
out.write(NEWLINE);
  // Initializing help text needs bnResource, which this page only initializes further down; when
  // no earlier request has initialized it, the trace below records this, and the check repeats on
  // every request.
  if(!bnHelp.getInitialized())
    bnHelp.initialize(bnResource);
  if(!bnHelp.getInitialized())
    bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");

  // The servlet context and trace flag are set on every request, not only at initialization.
  bnHelp.setServletContext(application);
  bnHelp.setShowTraces(bnTrace.getShowTraces());
out.write(DOUBLE_NEWLINE);
out.write(NEWLINE);
// Session-scope helpers get this request's context and session each time, because the stored
// objects outlive any one request.
bnHTMLUtils.setServletContext(application);
bnHTMLUtils.setSession(session);
bnTrace.setServletContext(application);
bnTrace.setSession(session);
bnMainFrame.setServletContext(application);
bnMainFrame.setSession(session);

// The trace setting is read once per session: the first request takes the 'log' parameter and
// caches it in the session, and later requests use the cached value even if they pass a different
// one.
String sLog = (String)session.getAttribute("log");
if(sLog == null){
  // This read goes through the session's ServGetParams, which exists from the block above but is
  // only initialized or given this page context further down.
  sLog = getParameter(pageContext,"log");
  session.setAttribute("log",sLog);
}

if (sLog != null) {
  try {
    // Any positive number turns traces on, e.g. 'log=1' on and 'log=0' off; a non-numeric value
    // such as 'yes' is swallowed and leaves the flag unchanged.
    bnTrace.setShowTraces( 0 < Integer.parseInt(sLog));
  } catch (Exception ex) { }
}
// Every helper gets the same trace flag so their outputTraces calls follow one setting.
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
  // A helper that is not yet initialized gets initialize with this page context; an already
  // initialized one only has this request's page context swapped in.
  if(!svRedir.getInitialized()){
    bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
    svRedir.initialize(pageContext);
  }
  else{
    svRedir.setPageContext(pageContext);
    bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
  }
  // Each outputTraces result is printed into the page right after its step, so trace text appears
  // in the HTML in execution order.
  out.print(bnTrace.outputTraces());
  out.print(svRedir.outputTraces());
  if(!bnApplication.getInitialized()){
    bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

    // Set the servlet context and initialize it
    String sAppRealPath = pageContext.getServletContext().getRealPath("/");
    if(!sAppRealPath.endsWith(java.io.File.separator))
      sAppRealPath += java.io.File.separator;
    String sConfigFile   = sAppRealPath+"WEB-INF"+java.io.File.separator+"classes"+java.io.File.separator+"config.txt";
    bnTrace.trace("SvcCommonObjects: config.txt is located at: "+sConfigFile);
    
    File fConfigFile = new File(sConfigFile);
    // A missing or unreadable file shows an error that points to Login_Page.jsp, and the page
    // stops here, so no other helper is initialized on this request.
    if(!fConfigFile.exists() || !fConfigFile.canRead()){
      svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: "+sConfigFile);
      svRedir.showError("The RequisiteWeb configuration file could not be read: "+sConfigFile,"Login_Page.jsp");
      out.print(bnTrace.outputTraces());
      out.print(svRedir.outputTraces());
      return;
    }
    try{
      bnApplication.setServletContext(application);
      bnApplication.initialize(sConfigFile);

      bnApplication.setBrowserBaseCaption("RequisiteWeb");
      bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
      
    }
    catch(Exception lex){
      // An initialization failure is only traced; the page continues with bnApplication
      // uninitialized, and the next request tries again.
      bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: "+lex);
    } 
  }
  out.print(bnTrace.outputTraces());
  out.print(bnApplication.outputTraces());
  if(!bnResource.getInitialized()){
    bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
    try{
      bnResource.setServletContext(application);
      // The locale comes from the application configuration, so bnApplication has to be
      // initialized before this step; a failure here is only traced.
      bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(),bnApplication.getLocaleCountry()));
    }
    catch(Exception lex){
      bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: "+lex);
    } 
  }
  out.print(bnTrace.outputTraces());
  out.print(bnResource.outputTraces());
  if(!svRefresh.getInitialized()){
    bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
    svRefresh.initialize(pageContext);
  }
  else{
    svRefresh.setPageContext(pageContext);
    bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
  }
  out.print(bnTrace.outputTraces());
  out.print(svRefresh.outputTraces());
  if(!svSession.getInitialized()){
    bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
    svSession.initialize(pageContext);
  }
  else{
    svSession.setPageContext(pageContext);
    bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
  }
  out.print(bnTrace.outputTraces());
  out.print(svSession.outputTraces());
  // bnHTMLUtils gets its context and session again right before its first initialization.
  if(!bnHTMLUtils.getInitialized()){
    bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
    bnHTMLUtils.setServletContext(application);
    bnHTMLUtils.setSession(session);
    bnHTMLUtils.initialize();
  }
  out.print(bnTrace.outputTraces());
  out.print(bnHTMLUtils.outputTraces());
  // These three helpers are initialized without traces: initialize on first use, otherwise they
  // receive this request's page context.
  if(!svLocation.getInitialized())
    svLocation.initialize(pageContext);
  else
    svLocation.setPageContext(pageContext);
  if(!svGetParams.getInitialized())
    svGetParams.initialize(pageContext);
  else
    svGetParams.setPageContext(pageContext);
  if(!svTabbedReqProps.getInitialized())
    svTabbedReqProps.initialize(pageContext);
  else
    svTabbedReqProps.setPageContext(pageContext);

  // The first request in a session initializes the main frame; later requests pass the request and
  // help bean to processContentFrame instead.
  if(!bnMainFrame.getInitialized())
    bnMainFrame.initialize();
  else
    bnMainFrame.processContentFrame(request, bnHelp);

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
/////////////////////////////////////////
//Init RPX objects, Servlets, and Helper Class 
/////////////////////////////////////////

// Create the RPXPoolManager instance and store it as an application variable
RPXPoolManager rpxPoolMgr;
// The pool manager is shared by the whole application, so all sessions borrow project instances
// from the same pools.
synchronized(application){
  rpxPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
  if(rpxPoolMgr == null){
    rpxPoolMgr = new RPXPoolManager();
    pageContext.setAttribute("s_bnRPXPoolMgr", rpxPoolMgr, PageContext.APPLICATION_SCOPE);
  }
}
out.write(NEWLINE);
ServProject svProj;
synchronized(session){
  svProj = (ServProject)pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
  if(svProj == null){
    svProj = new ServProject();
    pageContext.setAttribute("s_svProj", svProj, PageContext.SESSION_SCOPE);
  }
}
out.write(NEWLINE);
ServUser svUser;
synchronized(session){
  // Create the ServUser instance and store it as a session variable
  svUser = (ServUser)pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
  if(svUser == null){
    svUser = new ServUser();
    pageContext.setAttribute("s_svUser", svUser, PageContext.SESSION_SCOPE);
  }
}
out.write(NEWLINE);
ServPkgExplorer svPkgExplorer;
synchronized(session){
  // Create the ServPkgExplorer instance and store it as a session variable
  svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
  if(svPkgExplorer == null){
    svPkgExplorer = new ServPkgExplorer();
    pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, PageContext.SESSION_SCOPE);
  }
}
out.write(DOUBLE_NEWLINE);
/////////////////////////////////////////
//Set RPX initialization info
/////////////////////////////////////////
  String rpxUserID = bnApplication.getRPXUserID().trim();
  String rpxDomain = bnApplication.getRPXDomain().trim();
  String rpxServerName = bnApplication.getRPXServerName().trim();
  String rpxPassword = bnApplication.getRPXPassword().trim();
  
  int rpxInstallType = 0;
  
  svProj.setShowTraces(bnTrace.getShowTraces());
  svUser.setShowTraces(bnTrace.getShowTraces());
  svPkgExplorer.setShowTraces(bnTrace.getShowTraces());

  // The value starts as "1" but is replaced by the configured value; anything other than "1" or
  // "2", or an exception while reading or trimming it, shows an error built from two resource
  // strings and stops the page; e.g. ' 2 ' is accepted after trim, while '3' throws.
  String rpxInstallTypeStr = "1";
  try{
    rpxInstallTypeStr = bnApplication.getRPXInstallType().trim();
    bnTrace.trace("SvcRPXObjects: install type: "+rpxInstallTypeStr);
    if(!rpxInstallTypeStr.equals("1") && !rpxInstallTypeStr.equals("2"))
      throw new IllegalStateException();
  }
  catch(Exception e){
    svRedir.showError(bnResource.resStr(85500)+bnResource.resStr(85303),"");
    out.print(svRedir.outputTraces());
    out.print(bnTrace.outputTraces());
    return;
  } 
  out.print(bnTrace.outputTraces());
  // Initializes three servlets in a fixed order, and the trace index names them: 0 is svProj, 1
  // svUser, 2 svPkgExplorer.
  ServReqWebServlet[] servletRPX = {svProj,svUser,svPkgExplorer};
  for(int i=0; i<servletRPX.length; i++){
    ServReqWebServlet servRPX = servletRPX[i];
    if(!servRPX.getInitialized()){
      bnTrace.trace("SvcRPXObjects: servlet "+i+" is not initialized");
      servRPX.initialize(pageContext);
    }
    else{
      servRPX.setPageContext(pageContext);
      bnTrace.trace("SvcRPXObjects: servlet "+i+" is initialized; reset page context");
    }
    out.print(bnTrace.outputTraces());
    out.print(servRPX.outputTraces());
    // Checked again after the attempt, so a servlet whose initialize did not succeed halts the
    // page at that index, and the later servlets are not touched.
    if(!servRPX.getInitialized()){
      bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet "+i);
      return;
    }
  }
out.write(NEWLINE);
out.write(NEWLINE);
out.write(NEWLINE);

BeanUtil bnUtil;
synchronized(pageContext){
  bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
  if(bnUtil == null){
    bnUtil = new BeanUtil();
    pageContext.setAttribute("p_bnUtil", bnUtil, PageContext.PAGE_SCOPE);
  }
}
out.write(NEWLINE);
out.write(NEWLINE);
 String sSearchString;
// A missing SearchString becomes empty, then is trimmed, e.g. '  req ' becomes 'req'.
String sSearchString1 = getParameter(pageContext,"SearchString");
if(sSearchString1 == null)
	sSearchString1 = "" ;
sSearchString = sSearchString1;
sSearchString = sSearchString.trim();
 int nSearchContext;

try{
  // parseInt throws on null as well as on non-numbers, so a missing or invalid context becomes 0;
  // 0 matches neither branch below, and the page then shows only the head, an empty body and the
  // footer.
  nSearchContext = Integer.parseInt(getParameter(pageContext,"SearchContext"));
} catch(Exception e){
  nSearchContext = 0;
  bnTrace.trace("PkgSearch_Page: Exception occurred while getting the Search context: "+e);
}

 
int nSearchCriteria;
try{
  // A missing or invalid criterion becomes 0, which the form below treats as 'all items'.
  nSearchCriteria = Integer.parseInt(getParameter(pageContext,"SearchCriteria"));
}catch(Exception e){
  nSearchCriteria = 0;
  bnTrace.trace("PkgSearch_Page: Exception occurred while getting the Search criteria: "+e);
  bnTrace.outputTraces();
}
bnTrace.trace("PkgSearch_Page: Search string: "+sSearchString);
bnTrace.trace("PkgSearch_Page: Search context is: "+nSearchContext);
bnTrace.trace("PkgSearch_Page: Search criteria is: "+nSearchCriteria);
bnTrace.outputTraces();

out.write(HTML_HEAD_START);
out.write(NEWLINE);
out.write(META_COMMENT);
out.write(META_CONTENT_TYPE);
out.write(NEWLINE_TABS);
out.write(SPACE);
out.write(STYLESHEET_LINK);
out.write(HEAD_END_BODY_START);
// Context 1 renders a form that submits by GET to PkgSearch_Ctl.jsp, carrying a hidden
// SearchContext of 2 with the text field and the chosen criterion.
if(nSearchContext == 1){
out.write(FORM_START);
// Printed into the label's for attribute, which FORM_START leaves open.
out.print("SearchString");
out.write(LABEL_CLOSE);
out.print(bnResource.resStr(88200));
out.write(LABEL_END_HIDDEN_START);
out.print("SearchContext");
out.write(ID_ATTR);
out.print("SearchContext");
out.write(VALUE_ATTR);
out.print(2);
out.write(TEXT_INPUT_START);
out.print("SearchString");
out.write(ID_ATTR);
out.print("SearchString");
out.write(VALUE_ATTR);
// Refills the text box with the previous search string, escaped so quotes in it cannot end the
// value attribute.
out.print(escapeHTML(sSearchString));
out.write(TEXT_INPUT_END_ROW_START);
// allItemsWeight is 1|2|4|8 = 15; this radio is checked for 15 or 0, so a missing criterion
// preselects it, while a value such as 3 matches none of the five radios and leaves all unchecked.
out.print(bnHTMLUtils.getHTMLInputRadioGroup2("SearchCriteria",String.valueOf(allItemsWeight),bnResource.resStr(88201),((nSearchCriteria == allItemsWeight)||(nSearchCriteria ==  0)),"1"));
out.write(RADIO_ROW_END);
out.print(bnHTMLUtils.getHTMLInputRadioGroup2("SearchCriteria",String.valueOf(0x1),bnResource.resStr(88202),(nSearchCriteria == 0x1),"2"));
out.write(RADIO_ROW_END);
out.print(bnHTMLUtils.getHTMLInputRadioGroup2("SearchCriteria",String.valueOf(0x2),bnResource.resStr(88203),(nSearchCriteria == 0x2),"3"));
out.write(RADIO_ROW_END);
out.print(bnHTMLUtils.getHTMLInputRadioGroup2("SearchCriteria",String.valueOf(0x4),bnResource.resStr(88204),(nSearchCriteria == 0x4),"4"));
out.write(RADIO_ROW_END);
out.print(bnHTMLUtils.getHTMLInputRadioGroup2("SearchCriteria",String.valueOf(0x8),bnResource.resStr(88205),(nSearchCriteria == 0x8),"5"));
out.write(RADIO_ROW_END);
out.print(bnHTMLUtils.getHTMLButtonSubmit(bnResource.resStr(42115)));
out.write(BUTTON_CELL_SEPARATOR);
out.print(bnHTMLUtils.getHTMLButtonReset(bnResource.resStr(42116)));
out.write(FORM_END);
}else if(nSearchContext == 2){


RPXInstance oRPX      = null;
RPXPool oRPXPool      = null;
try{
// Get the RPXInstance
  oRPXPool = rpxPoolMgr.getRPXPool(svSession.getRQSFilePath());
  oRPX = oRPXPool.getRPX("PkgSearch_Page.jsp");
    Project      oProj;
    oProj = oRPX.getProject();
    // When the borrowed instance already has an open project, its info is re-read and the
    // session's user is checked against it; otherwise the project is opened with the session
    // credentials and this client's host ID. Both paths store the project GUID in the session.
    if(oProj != null){
	   svProj.readProjInfo(oRPX);   
           svProj.checkNchangeLoginUser(svSession.getUserID(),svSession.getUserPWD());
           svSession.setProjGUID(oProj.getGUID());
    }else{
      oProj = oRPX.openProject(svSession.getRQSFilePath(),
		               svUser.userHostID(pageContext),
		               svSession.getUserID(), 
		               svSession.getUserPWD(),
		               svProj.getEnumRelProjOptionAsSpecified());   
      svProj.readProjInfo(oRPX);
      svSession.setProjGUID(oProj.getGUID());
    }
  synchronized(pageContext){    
    // Stored in page scope so other code on this request can reach the borrowed pool and instance.
    pageContext.setAttribute("oRPXPool",oRPXPool,PageContext.PAGE_SCOPE);
    pageContext.setAttribute("oRPXInstance",oRPX,PageContext.PAGE_SCOPE);
  }  

  // The search text is wrapped in '*' on both sides: 'req' becomes '*req*', and an empty string
  // becomes '**'.
  String sSearchResultsXML = svPkgExplorer.getSearchResults( pageContext,"*"+sSearchString+"*",nSearchCriteria);
  // The instance is released as soon as the XML is fetched, and oRPX is set to null so the outer
  // catch can tell it was already returned and does not release it a second time.
  bnUtil.releaseRPXInstance(oRPXPool, oRPX, "PkgSearch_Page.jsp");
  oRPX = null;
  bnTrace.trace("PkgSearch_Page: Got the XML search results");
  bnTrace.outputTraces();

  BeanPkgSearch bnPkgSearch = new BeanPkgSearch(sSearchResultsXML, bnResource);
  bnPkgSearch.setShowTraces(bnTrace.getShowTraces());
  bnPkgSearch.setServletContext(application);
  bnPkgSearch.setSession(session);
  bnTrace.trace("PkgSearch_Page: Initialized BeanPkgSearch");
  bnTrace.outputTraces();

  String sHTMLSearchResults = "";
  // A conversion failure shows an error and stops the page; the instance was already released
  // above, so nothing is still held at this point.
  try{
    sHTMLSearchResults =  bnPkgSearch.getHTMLForSearchResults();
  }catch(Exception e){
    bnPkgSearch.outputTraces();
    bnTrace.trace("PkgSearch_Page: Exception occurred during BeanPkgSearch.getHTMLForSearchResults: "+e);
    bnTrace.outputTraces();
    svRedir.showError(bnResource.resStr(88206)+e,"");
    return;
  }

  bnTrace.trace("PkgSearch_Page: Got the HTML search results");
  bnTrace.outputTraces();
  // Results that are empty or whitespace-only count as no results.
  if (!sHTMLSearchResults.trim().equals("")) {
    out.write(RESULTS_TABLE_START);
    out.print(bnResource.resStr(88207));
    out.write(RESULTS_HEADER_MID);
    out.print(bnResource.resStr(88208));
    out.write(RESULTS_HEADER_END);
    out.print(sHTMLSearchResults);
    out.write(RESULTS_TABLE_END);
  } else {
    // Rebuilds the form URL with the same search text and criterion and context 1, e.g.
    // 'PkgSearch_Ctl.jsp?SearchString=<encoded text>&SearchContext=1&SearchCriteria=4', so the
    // user can change the search.
    String sRedirectURL = "PkgSearch_Ctl.jsp?SearchString=" + bnHTMLUtils.getURLEncode(sSearchString) +
                "&" + "SearchContext" + "=" + 1 + "&" + "SearchCriteria" + "=" + nSearchCriteria;
    out.write(NO_RESULTS_START);
    out.print(bnResource.resStr(88209));
    out.write(NO_RESULTS_MID);
    out.print(bnMainFrame.getContentFrameHyperlink(sRedirectURL, bnResource.resStr(91800),null));
    out.write(NO_RESULTS_END);
  }
}catch(Exception e){
  bnTrace.trace("PkgSearch_Page: Exception occurred while getting the HTML for search results");
  bnTrace.outputTraces();
  // Any failure in the results branch releases the RPX instance, if still held, before the error is shown.
  if(oRPX != null)
    bnUtil.releaseRPXInstance(oRPXPool, oRPX, "PkgSearch_Page.jsp");
  svRedir.showError(bnResource.resStr(88211)+e,"");
  return;
}
}
out.write(NEWLINE_TABS);
// The footer is included with flush true, after the branch output and before the closing tags.
JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
out.write(PAGE_END);
}
    } catch (Throwable t) {
      // SkipPageException is not treated as an error; for any other throwable, content still in
      // the buffer is discarded so the error handling does not follow partial page output.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      else if (t instanceof WsSkipPageException) {
        ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // The page context is released on every path, including the early returns and the exception
      // path.
      if (_jspxFactory != null)
			_jspxFactory.releasePageContext(pageContext);
    }
  }

  private static final char[] NEWLINE
    = new char[] {'\r','\n' };
  /**
   * Starts the login-redirect page: html, head and the opening of a JavaScript block.
   */
  private static final char[] LOGIN_REDIRECT_HEAD
    = new char[] {'\r','\n','<','h','t','m','l','>','\r','\n','\t','<','h','e','a','d','>','\r','\n','\t','\t','<','s','c','r','i','p','t',' ','l','a','n','g','u','a','g','e','=','\"','J','a','v','a','S','c','r','i','p','t','\"','>','\r','\n','\t','\t' };
  /**
   * Defines ShowLoginPage, which uses the opener window when there is one, inside an HTML comment
   * so old browsers skip the script.
   */
  private static final char[] LOGIN_REDIRECT_SCRIPT
    = new char[] {'<','!','-','-','\r','\n','\t','\t','\t','f','u','n','c','t','i','o','n',' ','S','h','o','w','L','o','g','i','n','P','a','g','e','(',')',' ','{','\r','\n','\t','\t','\t','\t','i','f',' ','(','s','e','l','f','.','o','p','e','n','e','r',')',' ','{','\r','\n','\t','\t','\t','\t','\t','s','e','l','f','.','o','p','e','n','e','r','.','f','o','c','u','s','(',')','\r','\n','\t','\t','\t','\t','\t','s','e','l','f','.','o','p','e','n','e','r','.','t','o','p','.','l','o','c','a','t','i','o','n','.','h','r','e','f','=','\'','L','o','g','i','n','_','P','a','g','e','.','j','s','p','\'','\r','\n','\t','\t','\t','\t','\t','w','i','n','d','o','w','.','c','l','o','s','e','(',')','\r','\n','\t','\t','\t','\t','}','\r','\n','\t','\t','\t','\t','e','l','s','e','\r','\n','\t','\t','\t','\t','\t','w','i','n','d','o','w','.','t','o','p','.','l','o','c','a','t','i','o','n','.','h','r','e','f','=','\'','L','o','g','i','n','_','P','a','g','e','.','j','s','p','\'','\r','\n','\t','\t','\t','}','\r','\n','\t','\t','/','/',' ','-','-','>' };
  /**
   * Closes the script and calls ShowLoginPage from the body's onLoad.
   */
  private static final char[] LOGIN_REDIRECT_TAIL
    = new char[] {'\r','\n','\t','\t','<','/','s','c','r','i','p','t','>','\r','\n','\t','<','b','o','d','y',' ','o','n','L','o','a','d','=','\"','S','h','o','w','L','o','g','i','n','P','a','g','e','(',')','\"','>','\r','\n','\t','<','/','b','o','d','y','>','\r','\n','<','/','h','t','m','l','>','\r','\n' };
  private static final char[] SPACE
    = new char[] {' ' };
  private static final char[] POPUP_REDIRECT_HEAD
    = new char[] {'\r','\n','\t','\t','\t','<','h','t','m','l','>','\r','\n','\t','\t','\t','\t','<','h','e','a','d','>','\r','\n','\t','\t','\t','\t','\t','<','s','c','r','i','p','t',' ','l','a','n','g','u','a','g','e','=','\"','J','a','v','a','S','c','r','i','p','t','\"','>','\r','\n','\t','\t','\t','\t','\t' };
  /**
   * Ends right after 'Login_Page.jsp' with the single-quoted literal still open, so the escaped
   * query string printed next lands inside it.
   */
  private static final char[] POPUP_REDIRECT_SCRIPT
    = new char[] {'<','!','-','-','\r','\n','\t','\t','\t','\t','\t','\t','f','u','n','c','t','i','o','n',' ','S','h','o','w','L','o','g','i','n','P','a','g','e','(',')',' ','{','\r','\n','\t','\t','\t','\t','\t','\t','\t','w','i','n','d','o','w','.','t','o','p','.','l','o','c','a','t','i','o','n','.','h','r','e','f','=','\'','L','o','g','i','n','_','P','a','g','e','.','j','s','p' };
  /**
   * Starts with the quote that closes the literal, then ends the function and calls it on body
   * load.
   */
  private static final char[] POPUP_REDIRECT_TAIL
    = new char[] {'\'','\r','\n','\t','\t','\t','\t','\t','\t','}','\r','\n','\t','\t','\t','\t','\t','/','/',' ','-','-','>','\r','\n','\t','\t','\t','\t','\t','<','/','s','c','r','i','p','t','>','\r','\n','\t','\t','\t','\t','<','b','o','d','y',' ','o','n','L','o','a','d','=','\"','S','h','o','w','L','o','g','i','n','P','a','g','e','(',')','\"','>','\r','\n','\t','\t','\t','\t','<','/','b','o','d','y','>','\r','\n','\t','\t','\t','<','/','h','t','m','l','>','\r','\n' };
  private static final char[] DOUBLE_NEWLINE
    = new char[] {'\r','\n','\r','\n' };
  private static final char[] NEWLINE_TAB_NEWLINE
    = new char[] {'\r','\n','\t','\t','\r','\n' };
  private static final char[] SPACE_NEWLINE
    = new char[] {' ','\r','\n' };
  /**
   * Union of the four single-bit search criteria, 15, used as the value of the 'all items' radio.
   */
  private static final int allItemsWeight= 0x1 | 0x2 | 0x4 | 0x8;
  private static final char[] HTML_HEAD_START
    = new char[] {'\r','\n','<','h','t','m','l','>','\r','\n','\t','<','h','e','a','d','>','\r','\n','\t','\t' };
  private static final char[] META_COMMENT
    = new char[] {'<','!','-','-',' ','M','e','t','a',' ','h','e','a','d','e','r',' ','w','h','i','c','h',' ','s','e','t','s',' ','t','h','e',' ','c','h','a','r','a','c','t','e','r',' ','e','n','c','o','d','i','n','g',' ','f','o','r',' ','b','r','o','w','s','e','r',' ','-','-','>' };
  private static final char[] META_CONTENT_TYPE
    = new char[] {'\r','\n','<','m','e','t','a',' ','h','t','t','p','-','e','q','u','i','v','=','\"','C','o','n','t','e','n','t','-','T','y','p','e','\"',' ','c','o','n','t','e','n','t','=','\"','t','e','x','t','/','h','t','m','l',';','c','h','a','r','s','e','t','=','U','T','F','-','8','\"','>' };
  private static final char[] NEWLINE_TABS
    = new char[] {'\r','\n','\t','\t' };
  private static final char[] STYLESHEET_LINK
    = new char[] {'\r','\n','<','L','I','N','K',' ','\r','\n',' ',' ',' ',' ','R','E','L','=','\"','S','t','y','l','e','S','h','e','e','t','\"',' ','\r','\n',' ',' ',' ',' ','T','Y','P','E','=','\"','t','e','x','t','/','c','s','s','\"',' ','\r','\n',' ',' ',' ',' ','H','R','E','F','=','\"','S','t','y','l','e','_','M','a','i','n','.','c','s','s','\"','>','\r','\n' };
  private static final char[] HEAD_END_BODY_START
    = new char[] {'\r','\n','\t','<','/','h','e','a','d','>','\r','\n','\t','<','b','o','d','y','>','\r','\n','\t' };
  /**
   * Opens the search form and its table and ends inside a label's for attribute, which the next
   * printed value fills.
   */
  private static final char[] FORM_START
    = new char[] {'\r','\n','\t','\t','<','f','o','r','m',' ','n','a','m','e','=','\"','P','k','g','S','e','a','r','c','h','P','a','g','e','\"',' ','i','d','=','\"','P','k','g','S','e','a','r','c','h','P','a','g','e','\"',' ','a','c','t','i','o','n','=','\"','P','k','g','S','e','a','r','c','h','_','C','t','l','.','j','s','p','\"',' ','m','e','t','h','o','d','=','\"','g','e','t','\"','>','\r','\n','\t','\t','\t','<','t','a','b','l','e','>','\r','\n','\t','\t','\t','\t','<','t','r','>','\r','\n','\t','\t','\t','\t','\t','<','t','d',' ','a','l','i','g','n','=','\"','l','e','f','t','\"',' ','c','o','l','s','p','a','n','=','\"','2','\"','>','\r','\n','\t','\t','\t','\t','\t','\t','<','f','o','n','t',' ','c','l','a','s','s','=','\"','S','e','c','t','i','o','n','H','e','a','d','i','n','g','\"','>','<','L','a','b','e','l',' ','f','o','r','=','\"' };
  private static final char[] LABEL_CLOSE
    = new char[] {'\"','>' };
  /**
   * Ends inside the name attribute of the hidden input, followed by ID_ATTR and VALUE_ATTR for its
   * id and value.
   */
  private static final char[] LABEL_END_HIDDEN_START
    = new char[] {'<','/','L','a','b','e','l','>','<','/','f','o','n','t','>','\r','\n','\t','\t','\t','\t','\t','<','/','t','d','>','\r','\n','\t','\t','\t','\t','<','/','t','r','>','\r','\n','\t','\t','\t','\t','<','t','r','>','\r','\n','\t','\t','\t','\t','\t','<','t','d',' ','w','i','d','t','h','=','\"','1','0','%','\"','>','&','n','b','s','p',';','<','/','t','d','>','\r','\n','\t','\t','\t','\t','\t','<','t','d',' ','a','l','i','g','n','=','\"','l','e','f','t','\"','>','\r','\n','\t','\t','\t','\t','\t','\t','<','i','n','p','u','t',' ','t','y','p','e','=','\"','h','i','d','d','e','n','\"',' ','n','a','m','e','=','\"' };
  private static final char[] ID_ATTR
    = new char[] {'\"',' ','i','d','=','\"' };
  private static final char[] VALUE_ATTR
    = new char[] {'\"',' ','v','a','l','u','e','=','\"' };
  private static final char[] TEXT_INPUT_START
    = new char[] {'\"','>','\r','\n','\t','\t','\t','\t','\t','\t','<','i','n','p','u','t',' ','t','y','p','e','=','\"','t','e','x','t','\"',' ','n','a','m','e','=','\"' };
  /**
   * Limits the text box to a display size of 20 and at most 62 characters, then opens the first
   * radio row.
   */
  private static final char[] TEXT_INPUT_END_ROW_START
    = new char[] {'\"',' ','s','i','z','e','=','\"','2','0','\"',' ','m','a','x','l','e','n','g','t','h','=','\"','6','2','\"','>','\r','\n','\t','\t','\t','\t','\t','<','/','t','d','>','\r','\n','\t','\t','\t','\t','<','/','t','r','>','\r','\n','\t','\t','\t','\t','<','t','r','>','\r','\n','\t','\t','\t','\t','\t','<','t','d',' ','w','i','d','t','h','=','\"','1','0','%','\"','>','&','n','b','s','p',';','<','/','t','d','>','\r','\n','\t','\t','\t','\t','\t','<','t','d',' ','a','l','i','g','n','=','\"','l','e','f','t','\"','>','\r','\n','\t','\t','\t','\t','\t','\t' };
  /**
   * Closes one radio row and opens the next, so each radio printed after it sits in its own
   * indented row.
   */
  private static final char[] RADIO_ROW_END
    = new char[] {'\r','\n','\t','\t','\t','\t','\t','<','/','t','d','>','\r','\n','\t','\t','\t','\t','<','/','t','r','>','\r','\n','\t','\t','\t','\t','<','t','r','>','\r','\n','\t','\t','\t','\t','\t','<','t','d',' ','w','i','d','t','h','=','\"','1','0','%','\"','>','&','n','b','s','p',';','<','/','t','d','>','\r','\n','\t','\t','\t','\t','\t','<','t','d',' ','a','l','i','g','n','=','\"','l','e','f','t','\"','>','\r','\n','\t','\t','\t','\t','\t','\t' };
  private static final char[] BUTTON_CELL_SEPARATOR
    = new char[] {'\r','\n','\t','\t','\t','\t','\t','\t' };
  private static final char[] FORM_END
    = new char[] {'\r','\n','\t','\t','\t','\t','\t','<','/','t','d','>','\r','\n','\t','\t','\t','\t','<','/','t','r','>','\r','\n','\t','\t','\t','<','/','t','a','b','l','e','>','\r','\n','\t','\t','\t','<','b','r','>','\r','\n','\t','\t','<','/','f','o','r','m','>','\r','\n','\t' };
  /**
   * The first header cell spans three columns; the second header follows in RESULTS_HEADER_MID.
   */
  private static final char[] RESULTS_TABLE_START
    = new char[] {'\r','\n','\t','\t','\t','<','t','a','b','l','e',' ','c','e','l','l','s','p','a','c','i','n','g','=','\"','0','\"',' ','c','e','l','l','p','a','d','d','i','n','g','=','\"','0','\"','>','\r','\n','\t','\t','\t','\t','<','t','h',' ','a','l','i','g','n','=','\"','l','e','f','t','\"',' ','b','g','c','o','l','o','r','=','\"','c','o','r','n','s','i','l','k','\"',' ','c','o','l','s','p','a','n','=','\"','3','\"','>' };
  private static final char[] RESULTS_HEADER_MID
    = new char[] {'<','/','t','h','>','\r','\n','\t','\t','\t','\t','<','t','h',' ','a','l','i','g','n','=','\"','l','e','f','t','\"',' ','b','g','c','o','l','o','r','=','\"','c','o','r','n','s','i','l','k','\"','>' };
  private static final char[] RESULTS_HEADER_END
    = new char[] {'<','/','t','h','>','\r','\n','\t','\t','\t','\t' };
  private static final char[] RESULTS_TABLE_END
    = new char[] {'\r','\n','\t','\t','\t','<','/','t','a','b','l','e','>','\r','\n','\t','\t','\t' };
  /**
   * Centers the no-results message under two line breaks; NO_RESULTS_MID and NO_RESULTS_END
   * surround the link back to the form.
   */
  private static final char[] NO_RESULTS_START
    = new char[] {'\r','\n','\t','\t','\t','<','c','e','n','t','e','r','>','\r','\n','\t','\t','\t','\t','<','b','r','>','\r','\n','\t','\t','\t','\t','<','b','r','>','\r','\n','\t','\t','\t','\t','<','f','o','n','t',' ','c','l','a','s','s','=','\"','S','e','c','t','i','o','n','H','e','a','d','i','n','g','\"','>' };
  private static final char[] NO_RESULTS_MID
    = new char[] {'<','/','f','o','n','t','>','\r','\n','\t','\t','\t','\t','<','b','r','>','\r','\n','\t','\t','\t','\t','<','b','r','>','\r','\n','\t','\t','\t','\t' };
  private static final char[] NO_RESULTS_END
    = new char[] {'\r','\n','\t','\t','\t','<','/','c','e','n','t','e','r','>','\r','\n','\t' };
  /**
   * Written only when the page reaches its end; early returns leave body and html unclosed.
   */
  private static final char[] PAGE_END
    = new char[] {'\r','\n','\t','<','/','b','o','d','y','>','\r','\n','<','/','h','t','m','l','>' };
}
