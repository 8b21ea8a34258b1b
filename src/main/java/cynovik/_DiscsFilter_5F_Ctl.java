/*
 * Handles a request that changes the discussion list's page size and filters, then redirects back
 * to that list. It first checks the session login flag and, when the user is not logged in, sends
 * the browser to Login_Page.jsp and stops. Otherwise it gets or creates shared helper objects in
 * application (g_), session (s_) and page (p_) scope and initializes them in dependency order,
 * printing their trace text as it goes. It then takes an RPX instance from a pool, opens or reuses
 * a project, and copies the request parameters into svDisc's session filter settings. Every path
 * out of the block that holds the instance hands it back through bnUtil.releaseRPXInstance.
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
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.ServDisc;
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
 * Serves one page; JspClassInformation lets the container ask for its included pages, its version
 * string and whether it is a debug class.
 */
public final class _DiscsFilter_5F_Ctl extends HttpJspBase implements JspClassInformation {
   /**
    * Each entry joins the path of an included page and further markers with '^'; getDependants
    * returns this array itself, not a copy.
    */
   private static String[] _jspx_dependants;
   private static String _jspx_classVersion;
   private static boolean _jspx_isDebugClassFile;
   static {
      _jspx_dependants = new String[6];
      _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
      _jspx_dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
      _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
      _jspx_dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
      _jspx_dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
      _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
      // Version string returned by getVersionInformation; it is fixed once when the class loads.
      _jspx_classVersion = new String("6.0.2.0");
      _jspx_isDebugClassFile = false;
   }

   public String[] getDependants() {
      return _jspx_dependants;
   }

   public String getVersionInformation() {
      return _jspx_classVersion;
   }

   public boolean isDebugClassFile() {
      return _jspx_isDebugClassFile;
   }

   // Checks if the requested page is a popup or a page handled like one
   private static boolean isPopup(HttpServletRequest request) {
      // Plain substring tests on the URI: true if it contains "Browser" or "Popup", or any of the
      // three control page names. It returns false only when none of the five match. For example,
      // "/app/ReqTabbedProp_Ctl.jsp" gives true and "/app/Discs_Page.jsp" gives false.
      String strRequestPage = request.getRequestURI();
      if ((strRequestPage.indexOf("Browser") == -1) && (strRequestPage.indexOf("Popup") == -1)) { // Popup or Browser page
         if (strRequestPage.indexOf("ReqCreateFromAM_Ctl") == -1) {
            if (strRequestPage.indexOf("ReqTabbedProp_Ctl") == -1) {
               if (strRequestPage.indexOf("CQIntHandler_Ctl") == -1) {
                  return false;
               }
            }
         }
      }
      return true;
   }

   private static boolean isMenu(HttpServletRequest request) {
      // The match may fall anywhere in the URI, not only at its end.
      String strRequestPage = request.getRequestURI();
      if (strRequestPage.indexOf("_Menu.jsp") != -1)
         return true;
      return false;
   }

   private static boolean isCtl(HttpServletRequest request) {
      // Marks control pages; for a logged-out user these are forwarded on the server side rather
      // than sent a login script.
      String strRequestPage = request.getRequestURI();

      if (strRequestPage.indexOf("_Ctl.jsp") != -1)
         return true;
      return false;
   }

   private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
      // True for the package explorer page, which is then treated like a popup when the user is
      // not logged in.
      String strRequestPage = request.getRequestURI();

      if (strRequestPage.indexOf("PackageExplorer_Page.jsp") != -1) 
         return true;
      else
         return false;
   }
   
   private static boolean isNotValid(HttpServletRequest request) {
      // True for the main frame page, or when the query string contains "Export"; the null check
      // keeps a request without a query string from failing.
      String strRequestPage = request.getRequestURI();

      if (strRequestPage.indexOf("MainFrame.jsp") != -1)
         return true;
      else if (request.getQueryString() != null && request
            .getQueryString().indexOf("Export") != -1)
         return true;
      else
         return false;
   }

   private static String getParameter(PageContext pageContext, String strName) {
      // Scope 3 is PageContext.SESSION_SCOPE. This works only after s_svGetParams is stored in the
      // session, which _jspService does before its first call here.
      return ((ServGetParams) pageContext.getAttribute("s_svGetParams", 3)).getParameter(pageContext, strName);

   }

   private static String[] getParameterValues(
      PageContext pageContext,
      String strName) {
      // Same lookup as getParameter, but returns every value of a repeated parameter.
      return ((ServGetParams) pageContext.getAttribute("s_svGetParams", 3)).getParameterValues(pageContext, strName);

   }

   public void _jspService(HttpServletRequest request, HttpServletResponse response)
      throws IOException, ServletException {

      // Locals are declared outside the try so that the catch and finally blocks can use whatever
      // was set before a failure.
      JspFactory factory = null;
      PageContext pageContext = null;
      Object response_notify = null;
      Object request_notify = null;
      Object session_notify = null;
      Object page_notify = null;
      _DiscsFilter_5F_Ctl page = this;
      HttpSession session = null;
      ServletContext application = null;
      JspWriter out = null;

      try {

         factory = JspFactory.getDefaultFactory();
         response.setContentType("text/html");
         // A session is required, with an 8192-character output buffer that flushes on its own and
         // no error page.
         pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
         application = pageContext.getServletContext();
         pageContext.getServletConfig();
         session = pageContext.getSession();
         out = pageContext.getOut();

         out.write(_jsp_string1);

// The charset is set again, and the request encoding must be set before any parameter is read, or
// non-ASCII filter text would be decoded wrongly.
response.setContentType("text/html;charset=UTF-8");
request.setCharacterEncoding("UTF-8");
String strUserAgent = request.getHeader("USER-AGENT");
// Browsers whose user agent contains "MSIE" get NO-CACHE; all others get NO-STORE.
if (strUserAgent != null && strUserAgent.indexOf("MSIE") != -1)
{
   response.setHeader("CACHE-CONTROL","NO-CACHE");
}
else
{
   response.setHeader("CACHE-CONTROL","NO-STORE");
}
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);


// A missing flag counts as logged out, the same as FALSE.
Boolean bLoggedIn = (Boolean)session.getAttribute("s_bLogin");
if (bLoggedIn ==  null || !bLoggedIn.booleanValue())
{
   // Only ordinary pages take this path. Popups, menus, the package explorer page, the main frame
   // and export requests go to the else branch instead.
   if (!isPkgExplorerNonDisplay(request) && 
       !isPopup(request) && 
       !isMenu(request) &&
       !isNotValid(request))
   {
      if (isCtl(request))
      {
         // A single space is written before the server-side forward to the login page.
         out.write(_jsp_string5);
         pageContext.forward("Login_Page.jsp");
      }
      else
      {
         // The full requested address, with its query string, is saved so the login page can send
         // the user back to it.
         String sReqPage = request.getRequestURI();
         if (!(request.getQueryString() ==  null))
         {

            sReqPage += "?"+request.getQueryString();
         }
         // Only the first "showMainFrame=true" is removed and the '&' next to it stays. For
         // example, "/x/Discs_Page.jsp?showMainFrame=true&a=1" is saved as
         // "/x/Discs_Page.jsp?&a=1".
         session.setAttribute("s_sRequestPage", sReqPage.replaceFirst("showMainFrame=true", ""));

         out.write(_jsp_string6);
         out.write(_jsp_string7);
         // The query string ends up inside a JavaScript string literal
         String sQuery = "?"+request.getQueryString();
         // Backslash, apostrophe, double quote and angle brackets are percent-encoded so the value
         // cannot end the quoted URL or the script element it is printed into. For example,
         // "?a='b'" is printed as "?a=%27b%27".
         out.print(sQuery.replace("\\", "%5C").replace("'", "%27").replace("\"", "%22")
               .replace("<", "%3C").replace(">", "%3E"));
         out.write(_jsp_string8);
      }
   }
   else
   {
      // Writes a script that, if the window has an opener, focuses it, loads the login page into
      // the opener's top frame and closes this window; without an opener it loads the login page
      // into the top frame.
      out.write(_jsp_string2);
      out.write(_jsp_string3);
      out.write(_jsp_string4);
   }

   // A logged-out request ends here, before any helper object is created or the project is
   // touched.
   return;
} // if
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
Object __bnApplication = null;
BeanApplication bnApplication;
// Each get-or-create block locks the object that owns the scope, the application or the session,
// so two concurrent requests cannot each create and store their own instance.
synchronized (application) {
   bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
   if (bnApplication == null){
      bnApplication= new BeanApplication();
   pageContext.setAttribute("g_bnApplication", bnApplication, PageContext.APPLICATION_SCOPE);
   }
}
      out.write(_jsp_string1);
Object __bnResource = null;
BeanResource bnResource;
synchronized (application) {
   bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
   if (bnResource == null){
      bnResource= new BeanResource();
   pageContext.setAttribute("g_bnResource", bnResource, PageContext.APPLICATION_SCOPE);
   }
}
      out.write(_jsp_string1);
Object __bnTrace = null;
BeanTrace bnTrace;
// Page-scoped objects lock the page context instead, since they belong to this request only.
synchronized (pageContext) {
   bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
   if (bnTrace == null){
      bnTrace= new BeanTrace();
   pageContext.setAttribute("p_bnTrace", bnTrace, PageContext.PAGE_SCOPE);
   }
}
      out.write(_jsp_string1);
Object __bnHTMLUtils = null;
BeanHTMLUtils bnHTMLUtils;
synchronized (session) {
   bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
   if (bnHTMLUtils == null){
      bnHTMLUtils= new BeanHTMLUtils();
   pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE);
   }
}
      out.write(_jsp_string1);
Object __svRedir = null;
ServRedir svRedir;
synchronized (pageContext) {
   svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
   if (svRedir == null){
      svRedir= new ServRedir();
   pageContext.setAttribute("p_svRedir", svRedir, PageContext.PAGE_SCOPE);
   }
}
      out.write(_jsp_string1);
Object __svRefresh = null;
ServRefresh svRefresh;
synchronized (session) {
   svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
   if (svRefresh == null){
      svRefresh= new ServRefresh();
   pageContext.setAttribute("s_svRefresh", svRefresh, PageContext.SESSION_SCOPE);
   }
}
      out.write(_jsp_string1);
Object __svSession = null;
ServSession svSession;
synchronized (session) {
   svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
   if (svSession == null){
      svSession= new ServSession();
   pageContext.setAttribute("s_svSession", svSession, PageContext.SESSION_SCOPE);
   }
}
      out.write(_jsp_string1);
Object __svGetParams = null;
ServGetParams svGetParams;
synchronized (session) {
   svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
   if (svGetParams == null){
      svGetParams= new ServGetParams();
   pageContext.setAttribute("s_svGetParams", svGetParams, PageContext.SESSION_SCOPE);
   }
}
      out.write(_jsp_string1);
Object __svTabbedReqProps = null;
ServTabbedReqProps svTabbedReqProps;
synchronized (pageContext) {
   svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
   if (svTabbedReqProps == null){
      svTabbedReqProps= new ServTabbedReqProps();
   pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, PageContext.PAGE_SCOPE);
   }
}
      out.write(_jsp_string1);
Object __svLocation = null;
ServLocation svLocation;
synchronized (pageContext) {
   svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
   if (svLocation == null){
      svLocation= new ServLocation();
   pageContext.setAttribute("p_svLocation", svLocation, PageContext.PAGE_SCOPE);
   }
}
      out.write(_jsp_string1);
Object __bnMainFrame = null;
BeanMainFrame bnMainFrame;
synchronized (session) {
   bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
   if (bnMainFrame == null){
      bnMainFrame= new BeanMainFrame();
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
Object __bnHelp = null;
BeanHelp bnHelp;
synchronized (application) {
   bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
   if (bnHelp == null){
      bnHelp= new BeanHelp();
   pageContext.setAttribute("g_bnHelp", bnHelp, PageContext.APPLICATION_SCOPE);
   }
}
      out.write(_jsp_string1);
// On the very first request bnResource is not initialized until further down, so this attempt can
// fail. getInitialized then stays false, and a later request tries again.
if (bnHelp.getInitialized() == false)
{
   bnHelp.initialize(bnResource);
}

if (bnHelp.getInitialized() == false) // BeanHelp depends on BeanResource
{
   bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not" + 
                 " initialized yet.");
}

// Config
bnHelp.setServletContext(application);
// The help bean takes the trace flag as it stands before the "log" setting below is applied.
bnHelp.setShowTraces(bnTrace.getShowTraces());
      out.write(_jsp_string9);
      out.write(_jsp_string1);

// Config
bnHTMLUtils.setServletContext(application);
bnHTMLUtils.setSession(session);
bnTrace.setServletContext(application);
bnTrace.setSession(session);
bnMainFrame.setServletContext(application);
bnMainFrame.setSession(session);

// The "log" value is cached in the session. If the parameter is absent, null is stored, so the
// next request reads the parameter again. Once a value is stored, later "log" parameters are
// ignored.
String sLog = (String)session.getAttribute("log");
if (sLog == null)
{
   sLog = getParameter(pageContext,"log");
   session.setAttribute("log",sLog);
}

if (sLog != null)
{
   // Any positive number turns traces on: "2" gives true, "0" gives false. A non-number such as
   // "abc" is ignored and leaves the flag as it was.
   try { bnTrace.setShowTraces(0 < java.lang.Integer.parseInt(sLog)); }
   catch (Exception e) {}
}

// The single trace flag is copied to every helper so they all trace, or stay quiet, together.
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
// Objects kept from an earlier request hold an old page context. A first use initializes the
// object; otherwise the else branch rebinds it to this request.
if (svRedir.getInitialized() == false)
{
   bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
   svRedir.initialize(pageContext);
}
else
{
   svRedir.setPageContext(pageContext);
   bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
}
      // Each outputTraces call prints the trace text gathered so far into the response.
      out.print(bnTrace.outputTraces());
      out.print(svRedir.outputTraces());

if (bnApplication.getInitialized() == false)
{
   bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

// Determine path of config.txt in file system
   String sPhysical = pageContext.getServletContext().getRealPath("/");
   if (!sPhysical.endsWith(File.separator))
   {
      sPhysical += (File.separator);
   }
   sPhysical += ("WEB-INF"+File.separator+"classes"+File.separator+"config.txt");
   bnTrace.trace("SvcCommonObjects: config.txt is located at: "+sPhysical);

// Detect access problems before initializing the application bean
   File fConfig = new File(sPhysical);
   // When the file is missing or unreadable, an error pointing to Login_Page.jsp is shown and the
   // request stops. bnApplication stays uninitialized, so the next request checks the file again.
   if (!fConfig.exists() || !fConfig.canRead())
   {
      svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: "+sPhysical);
      svRedir.showError("The RequisiteWeb configuration file could not be read: "+sPhysical,
                        "Login_Page.jsp");
      out.print(bnTrace.outputTraces());
      out.print(svRedir.outputTraces());
      return;
   }

// Initialize the application-level global bean
   try
   {
      bnApplication.setServletContext(application);
      bnApplication.initialize(sPhysical);
      bnApplication.setBrowserBaseCaption("RequisiteWeb");
      bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
   }
   catch (Exception e)
   {
      // A failure here is only traced; the request goes on with an application bean that is not
      // initialized.
      bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: "+e);
   }
}
      out.print(bnTrace.outputTraces());
      out.print(bnApplication.outputTraces());

if (bnResource.getInitialized() == false)
{
   bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
   try
   {
      bnResource.setServletContext(application);
      // The locale comes from the application bean's language and country, so this step must come
      // after the application bean is initialized.
      bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(),
                                     bnApplication.getLocaleCountry()));
   }
   catch (Exception e)
   {
      bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: "+e);
   }
}
      out.print(bnTrace.outputTraces());
      out.print(bnResource.outputTraces());

if (svRefresh.getInitialized() == false)
{
   bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
   svRefresh.initialize(pageContext);
}
else
{
   svRefresh.setPageContext(pageContext);
   bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
}
      out.print(bnTrace.outputTraces());
      out.print(svRefresh.outputTraces());

if (svSession.getInitialized() == false)
{
   bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
   svSession.initialize(pageContext);
}
else
{
   svSession.setPageContext(pageContext);
   bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
}
      out.print(bnTrace.outputTraces());
      out.print(svSession.outputTraces());

if (bnHTMLUtils.getInitialized() == false)
{
   bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
   // Context and session are set again right before initialize, so the bean has them even if the
   // earlier setters change.
   bnHTMLUtils.setServletContext(application);
   bnHTMLUtils.setSession(session);
   bnHTMLUtils.initialize();
}
      out.print(bnTrace.outputTraces());
      out.print(bnHTMLUtils.outputTraces());

if (svLocation.getInitialized() == false)
{
   svLocation.initialize(pageContext);
}
else
{
   svLocation.setPageContext(pageContext);
}
if (svGetParams.getInitialized() == false)
{
   svGetParams.initialize(pageContext);
}
else
{
   svGetParams.setPageContext(pageContext);
}
if (svTabbedReqProps.getInitialized() == false)
{
   svTabbedReqProps.initialize(pageContext);
}
else
{
   svTabbedReqProps.setPageContext(pageContext);
}

// The first request only initializes the main frame bean; later requests pass the request and the
// help bean to processContentFrame.
if (bnMainFrame.getInitialized() == false)
{
   bnMainFrame.initialize();
}
else
{
   bnMainFrame.processContentFrame(request,bnHelp);
}
      out.print(bnTrace.outputTraces());
      out.print(svLocation.outputTraces());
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
Object __g_bnRPXPoolMgr = null;
RPXPoolManager g_bnRPXPoolMgr;
synchronized (application) {
   // The pool manager is shared by the whole application, even though its key starts with "s_".
   g_bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
   if (g_bnRPXPoolMgr == null){
      g_bnRPXPoolMgr= new RPXPoolManager();
   pageContext.setAttribute("s_bnRPXPoolMgr", g_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
   }
}
      out.write(_jsp_string1);
Object __svProj = null;
ServProject svProj;
synchronized (session) {
   svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
   if (svProj == null){
      svProj= new ServProject();
   pageContext.setAttribute("s_svProj", svProj, PageContext.SESSION_SCOPE);
   }
}
      out.write(_jsp_string1);
Object __svUser = null;
ServUser svUser;
synchronized (session) {
   svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
   if (svUser == null){
      svUser= new ServUser();
   pageContext.setAttribute("s_svUser", svUser, PageContext.SESSION_SCOPE);
   }
}
      out.write(_jsp_string1);
Object __svPkgExplorer = null;
ServPkgExplorer svPkgExplorer;
synchronized (session) {
   svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
   if (svPkgExplorer == null){
      svPkgExplorer= new ServPkgExplorer();
   pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, PageContext.SESSION_SCOPE);
   }
}
      out.write(_jsp_string9);

// Get configured ReqPro Info           
String sServerUserID = bnApplication.getRPXUserID().trim();
String sServerDomain = bnApplication.getRPXDomain().trim();
String sServerName   = bnApplication.getRPXServerName().trim();
String sServerPWD    = bnApplication.getRPXPassword().trim();
boolean bUserAdded   = false;

svProj.setShowTraces(bnTrace.getShowTraces());
svUser.setShowTraces(bnTrace.getShowTraces());
svPkgExplorer.setShowTraces(bnTrace.getShowTraces());

// "1" is the default, but it is replaced by the configured value before the check.
String strInstallType = "1"; //default 
try { 
   strInstallType = bnApplication.getRPXInstallType().trim();
   bnTrace.trace("SvcRPXObjects: install type: "+strInstallType);
 
   // Only "1" or "2" is accepted, after trimming: " 2 " passes. Any other value, or an exception
   // from reading the value, ends in the catch, which shows an error and stops the request.
   if (!strInstallType.equals("1") &&
       !strInstallType.equals("2")) {
      throw new IllegalStateException();
   } 
} catch (Exception e) { 
   svRedir.showError(bnResource.resStr(85500) + bnResource.resStr(85303), "");
   out.print(svRedir.outputTraces());
   out.print(bnTrace.outputTraces());
   return;
}
out.print(bnTrace.outputTraces());

// Initialized in this order. The trace index is 0 for svProj, 1 for svUser and 2 for
// svPkgExplorer.
ServReqWebServlet[] components =
{
   svProj, svUser, svPkgExplorer
};
// Config
for (int i = 0; i < components.length; i++)
{
   ServReqWebServlet component = components[i];
   if (component.getInitialized() == false)
   {
      bnTrace.trace("SvcRPXObjects: servlet "+i+" is not initialized");
      component.initialize(pageContext);
   }
   else
   {
      component.setPageContext(pageContext);
      bnTrace.trace("SvcRPXObjects: servlet "+i+" is initialized; reset page context");
   }
   out.print(bnTrace.outputTraces());
   out.print(component.outputTraces());
   // Initialization is checked after the attempt; the first component that is still not
   // initialized stops the request after its traces are printed.
   if (component.getInitialized() == false)
   {
      bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet "+i);
      return;
   }
} // for
      out.write(_jsp_string1);
      out.write(_jsp_string1);
Object __svDisc = null;
ServDisc svDisc;
synchronized (session) {
   svDisc = (ServDisc) pageContext.getAttribute("s_svDisc", PageContext.SESSION_SCOPE);
   if (svDisc == null){
      svDisc= new ServDisc();
   pageContext.setAttribute("s_svDisc", svDisc, PageContext.SESSION_SCOPE);
   }
}
      out.write(_jsp_string1);
Object __bnUtil = null;
BeanUtil bnUtil;
synchronized (pageContext) {
   bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
   if (bnUtil == null){
      bnUtil= new BeanUtil();
   pageContext.setAttribute("p_bnUtil", bnUtil, PageContext.PAGE_SCOPE);
   }
}
      out.write(_jsp_string9);

    RPXInstance oRPX         = null;
    RPXPool     oRPXPool      = null;

 // The pool is chosen by the session's project file path. The name passed to getRPX is the same
 // one passed to every releaseRPXInstance call below.
 oRPXPool = g_bnRPXPoolMgr.getRPXPool(svSession.getRQSFilePath());         
oRPX =  oRPXPool.getRPX("DiscFilter_Ctl.jsp");
try
{
Project oProject = oRPX.getProject();

// If the instance already has a project open, its information is read again and the login user is
// checked against the session's user ID and password.
if(oProject!=null) {
                svProj.readProjInfo(oRPX);
                svProj.checkNchangeLoginUser(svSession.getUserID(),svSession.getUserPWD());
                
                svSession.setProjGUID(oProject.getGUID());
             
} else {
              // Otherwise the project is opened with the session's path, user ID and password, the
              // user's host ID and the project option from svProj, and the session records the new
              // project's GUID.
              oProject = oRPX.openProject (
                svSession.getRQSFilePath(),
                svUser.userHostID(pageContext),
                svSession.getUserID(),
                svSession.getUserPWD(),
                svProj.getEnumRelProjOptionAsSpecified());
                svProj.readProjInfo(oRPX);

                 svSession.setProjGUID(oProject.getGUID());

                
}
synchronized (pageContext) {
                // Stores the pool and instance in page scope under fixed names, where code holding
                // this page context can look them up.
                pageContext.setAttribute("oRPXPool", oRPXPool,PageContext.PAGE_SCOPE);
                pageContext.setAttribute("oRPXInstance", oRPX, PageContext.PAGE_SCOPE);
}
oRPX.getBeanRPX();

      out.write(_jsp_string12);



      out.write(_jsp_string9);

svDisc.setShowTraces(bnTrace.getShowTraces());

// Same initialize-or-rebind step as the other helpers, done for svDisc once the project is ready.
if (svDisc.getInitialized() == false)
{
   bnTrace.trace("SvcRPXObjects: servlet s_svDiscis not initialized");
   svDisc.initialize(pageContext);
}
else
{
   svDisc.setPageContext(pageContext);
   bnTrace.trace("SvcRPXObjects: servlet s_svDisc is initialized; reset page context");
}
      out.print(bnTrace.outputTraces());
      out.print(svDisc.outputTraces());
      out.write(_jsp_string9);

// Set session attribute for general discs page size
String sSetDiscsPageSize = getParameter(pageContext, "PageSize");
bnTrace.trace("DiscsFilter_Ctl: discs page size param is: "+sSetDiscsPageSize);
if (sSetDiscsPageSize != null)
{
   int iSize = 0;
   try
   {
      iSize = java.lang.Integer.parseInt(sSetDiscsPageSize);
      // Zero and negative sizes go through the same path as text that is not a number. For
      // example, "0", "-3" and "x" all release the instance, show an error linked to the
      // discussions URL and stop; "25" is stored as 25.
      if (iSize <= 0) throw new java.lang.NumberFormatException();
   }
   catch (java.lang.NumberFormatException e)
   {
       bnUtil.releaseRPXInstance(oRPXPool,oRPX, "DiscFilter_Ctl.jsp"); 
      bnTrace.trace("DiscsFilter_Ctl: Invalid discs page size caused exception: "+e);
      svRedir.showError(bnResource.resStr(80103) + bnResource.resStr(80100) + " ",bnMainFrame.getDiscsURL(3,null));
      out.print(bnTrace.outputTraces());
      return;
   }

   if (0 < iSize)
   {
      bnTrace.trace("DiscsFilter_Ctl: Setting discs page size to: "+iSize);
      svUser.setPageSizeDisc(pageContext, new Integer(iSize));
   }
   out.print(bnTrace.outputTraces());
   out.print(svUser.outputTraces());
}


// Set session attributes for filters
String sSetDiscsFilterText = "";
sSetDiscsFilterText = getParameter(pageContext, "FilterText");
bnTrace.trace("DiscsFilter_Ctl: subject filter parameter: "+sSetDiscsFilterText);
if (sSetDiscsFilterText != null)
{                                  // Set filter to matching string
   svDisc.setSessionDiscsFilterText(sSetDiscsFilterText.trim());
}
else
{                                  // Turn off filter 
   svDisc.setSessionDiscsFilterText("");
}

String sSetDiscsFilterReqTag = "";
sSetDiscsFilterReqTag = getParameter(pageContext, "ReqTag");
bnTrace.trace("DiscsFilter_Ctl: related requirements filter parameter: "+sSetDiscsFilterReqTag);
if (sSetDiscsFilterReqTag != null)
{                                  // Set filter to matching string
   svDisc.setSessionDiscsFilterReqTag(sSetDiscsFilterReqTag.trim());
}
else
{                                  // Turn off filter 
   svDisc.setSessionDiscsFilterReqTag("");
}

String sSetDiscsFilterParticipant = "";
sSetDiscsFilterParticipant = getParameter(pageContext, "Participant");
bnTrace.trace("DiscsFilter_Ctl: participant filter parameter: "+sSetDiscsFilterParticipant);
if (sSetDiscsFilterParticipant != null)
{                                  // Set filter to matching string
   svDisc.setSessionDiscsFilterParticipant(sSetDiscsFilterParticipant.trim());
}
else
{                                  // Turn off filter 
   svDisc.setSessionDiscsFilterParticipant("");
}

String sSetDiscsFilterPriority = "";
sSetDiscsFilterPriority = getParameter(pageContext, "FilterPriority");
bnTrace.trace("DiscsFilter_Ctl: priority filter parameter: "+sSetDiscsFilterPriority);
if (sSetDiscsFilterPriority != null)
{                                  // Set filter to matching string
   svDisc.setSessionDiscsFilterPriority(sSetDiscsFilterPriority.trim());
}
else
{                                  // Turn off filter 
   svDisc.setSessionDiscsFilterPriority("");
}

String sSetDiscsFilterStatus = "";
sSetDiscsFilterStatus = getParameter(pageContext, "FilterStatus");
bnTrace.trace("DiscsFilter_Ctl: status filter parameter: "+sSetDiscsFilterStatus);
if (sSetDiscsFilterStatus != null)
{                                  // Set filter to matching string
   svDisc.setSessionDiscsFilterStatus(sSetDiscsFilterStatus.trim());
}
else
{                                  // Turn off filter 
   svDisc.setSessionDiscsFilterStatus("");
}

      out.print(bnTrace.outputTraces());
// Redirects to the discussions URL with "&DiscsPos=1" appended, after all the filters are stored
// in the session.
svRedir.reqWebReDir(bnMainFrame.getDiscsURL(6, "&DiscsPos=1"));
      out.write(_jsp_string1);
// The instance goes back to the pool on the normal path before returning.
bnUtil.releaseRPXInstance(oRPXPool,oRPX, "DiscFilter_Ctl.jsp");
return;

}
catch(Exception ex)
{
    // Any failure after the instance is obtained returns it to the pool, then rethrows it to the
    // outer handler.
    if(oRPX!=null)
         bnUtil.releaseRPXInstance(oRPXPool,oRPX, "DiscFilter_Ctl.jsp");
        throw ex;

}

   } catch (Throwable e) {
      // For other errors, buffered output is discarded and the error goes to the page context's
      // error handling. A SkipPageException is not reported as an error; the WebSphere variant
      // only prints its stack trace when tracing is on.
      if (!(e instanceof SkipPageException)){
         if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
         if (pageContext != null) pageContext.handlePageException(e);
      } else {
         if (e instanceof WsSkipPageException)
           ((WsSkipPageException)e).printStackTraceIfTraceEnabled();
      }
   } finally {
      // The page context is released in every case, including after an early return.
      if (factory != null) factory.releasePageContext(pageContext);
   }
  }

  /**
   * Fixed text written to the response: line breaks, spacing and the login redirect scripts.
   */
  private final static char _jsp_string1[];
  private final static char _jsp_string10[];
  private final static char _jsp_string12[];
  private final static char _jsp_string11[];
  private final static char _jsp_string9[];
  private final static char _jsp_string2[];
  private final static char _jsp_string6[];
  private final static char _jsp_string3[];
  private final static char _jsp_string7[];
  private final static char _jsp_string8[];
  private final static char _jsp_string4[];
  private final static char _jsp_string5[];
  private static ProtectedFunctionMapper  _jspx_fnmap = null;
  static {
    _jsp_string1 = "\r\n".toCharArray();
    _jsp_string10 = "\r\n\t\t\r\n".toCharArray();
    _jsp_string12 = " \r\n\r\n".toCharArray();
    _jsp_string11 = " \r\n".toCharArray();
    _jsp_string9 = "\r\n\r\n".toCharArray();
    _jsp_string2 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    _jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    _jsp_string3 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
    // Ends inside the quoted URL just after Login_Page.jsp, so the escaped query printed next
    // becomes part of that URL.
    _jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
    // Closes the quoted URL and the script, then runs ShowLoginPage when the page loads.
    _jsp_string8 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
    _jsp_string4 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    // The single space written before the forward to the login page.
    _jsp_string5 = " ".toCharArray();
  }
}
