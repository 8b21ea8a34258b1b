/*
 * Handles a form post that releases the pools of chosen projects, for logged-in sessions only;
 * everyone else is sent to the login page. `_jspService` first sets the encoding and caching
 * headers, then branches on the session flag `s_bLogin`. For a logged-in session it looks up or
 * creates shared beans in application, session and page scope and initializes or re-binds each one
 * to this request. It then checks the configured install type and releases each project pool whose
 * check box was submitted. It ends by redirecting to `ReleaseRPXPool_Page.jsp`. Without a login,
 * the helper predicates on the request URI decide between a server-side forward, a top-window
 * script redirect, and a script that also closes a popup.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqweb.webclasses.ServGetParams;

import java.io.File;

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

public final class _ReleaseRPXPool_5F_Ctl extends HttpJspBase implements JspClassInformation {
	
   /**
    * Each entry joins the path of an included page with extra fields after a '^'; `getDependants`
    * returns this array as it stands.
    */
   private static String[] dependants = new String[7];
   private static String classVersion = new String("6.0.2.0");
   private static boolean debugClassFile =  false;
   /**
    * The `_jsp_string` arrays hold the page's static text. They are written in a fixed order, so
    * changing one changes the markup at every place it is written.
    */
   private static final char [] _jsp_string1;
   private static final char [] _jsp_string2;
   private static final char [] _jsp_string3;
   private static final char [] _jsp_string4;
   private static final char [] _jsp_string5;
   private static final char [] _jsp_string6;
   private static final char [] _jsp_string7;
   private static final char [] _jsp_string8;
   private static final char [] _jsp_string9;
   private static final char [] _jsp_string10;
   private static final char [] _jsp_string11;
   private static final String p_sCol1 = "3%";

	private static final String p_sCol2 = "15%";
	private static final String p_sCol3 = "80%";

   private static ProtectedFunctionMapper _jspx_fnmap = null;
	
  static
  {
    dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
    dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
    dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
    dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
    dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
    dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
    dependants[6] = "/SvcActionMenu.jsp^1230003578000^Mon Dec 22 22:39:38 EST 2008";

   _jsp_string1 = "\r\n".toCharArray();
   _jsp_string2 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
   // The script's `ShowLoginPage` checks for an opener window. If there is one, it focuses it,
   // points the opener's top frame at `Login_Page.jsp` and closes this window; otherwise it
   // redirects this window's own top frame.
   _jsp_string3 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
   _jsp_string4 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
   _jsp_string5 = " ".toCharArray();
   _jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
   // This chunk stops right after the login page URL inside an open JavaScript string, so an
   // escaped query string can be printed before `_jsp_string8` closes the quote.
   _jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
   _jsp_string8 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
   _jsp_string9 = "\r\n\r\n".toCharArray();
   _jsp_string10 = "\r\n\t\t\r\n".toCharArray();
   _jsp_string11 = " \r\n".toCharArray();
  }

  public java.lang.String[] getDependants() {
    return dependants;
  }
  
  public java.lang.String getVersionInformation() {
        return classVersion;
  }
  
  public boolean isDebugClassFile() {
        return debugClassFile;
  }

  /**
   * The checks match substrings anywhere in the URI, so a folder name counts too; for example
   * "/app/ReqBrowser.jsp" and "/Popup/x.jsp" both return true.
   */
  private static boolean isPopup( HttpServletRequest request ) {
	/////////////////////////////////////////////////////////////////
	// This function checks the servlet name; if it is a popup page,
	// it returns true.
	/////////////////////////////////////////////////////////////////
	
	  String sMe = request.getRequestURI(); 
		
	  if( sMe.indexOf("Browser") != -1 
	  || sMe.indexOf("Popup") != -1       
	  || sMe.indexOf("ReqCreateFromAM_Ctl") != -1 
	  || sMe.indexOf("ReqTabbedProp_Ctl") != -1 
	  || sMe.indexOf("CQIntHandler_Ctl") != -1 ) 
	  { 
		return true;
	  } 
	
	  return false;
  } 
	
  private static boolean isMenu( HttpServletRequest request ) {
	/////////////////////////////////////////////////////////////////
	// This function checks whether or not the request servlet name is   
	// the menu page. 
	/////////////////////////////////////////////////////////////////
	
	  String sMe = request.getRequestURI(); 
		
	  if( sMe.indexOf("_Menu.jsp") != -1 ) { 
		return true;
	  } 
	
	  return false;
  } 

  private static boolean isCtl( HttpServletRequest request ) {
	/////////////////////////////////////////////////////////////////
	// This function returns true if the requested page is a CTL page,
	// otherwise, returns false.
	/////////////////////////////////////////////////////////////////

	  String sMe = request.getRequestURI(); 
		
	  if( sMe.indexOf("_Ctl.jsp") != -1 ) { 
		return true;
	  } 
	
	  return false;
  } 

  private static boolean isPkgExplorerNonDisplay( HttpServletRequest request ) {

	  String sMe = request.getRequestURI();

	  if ( sMe.indexOf("PackageExplorer_Page.jsp") != -1) {
		return true;
	  }

	  return false;
  }
  
  /**
   * The query-string test is case-sensitive: "?doExport=1" matches but "?export=1" does not.
   */
  private static boolean isNotValid( HttpServletRequest request ){
	/////////////////////////////////////////////////////////////////
	// This function returns true for MainFrame.jsp and for requests
	// whose query string contains "Export".
	/////////////////////////////////////////////////////////////////
      String sMe = request.getRequestURI(); 
		
      if( (sMe.indexOf("MainFrame.jsp") != -1)||
	  ( (null != request.getQueryString() ) &&
	   ( request.getQueryString().indexOf("Export") != -1) )
      ) {
		return true;
      } 
      
      return false;
  } 


 /**
  * Requires a `ServGetParams` under "s_svGetParams" in session scope. If it is absent, the lookup
  * yields null and the call throws a `NullPointerException`.
  */
 private static String getParameter( PageContext pageContext, String sParam ) {
    return ( (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE) ).getParameter( pageContext, sParam );
 }

 private static String[] getParameterValues( PageContext pageContext, String sParam ) {
    return ( (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE) ).getParameterValues( pageContext, sParam );
 }

    /**
     * The request takes one of three paths. A logged-in session initializes the beans, releases
     * the checked pools and redirects. Ordinary pages without a login are sent to the login page.
     * Popup, menu, export and similar requests get a script that returns the opener to the login
     * page. Every path, including each early return, leaves through the `finally` block that
     * releases the page context.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {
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
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            application = pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write(_jsp_string1);
        		
			// This overrides the content type set above and adds UTF-8. The request encoding must
			// be set before the first parameter is read (the "log" lookup further down), or
			// parameters would be decoded with the container default.
			response.setContentType("text/html;charset=UTF-8");
			request.setCharacterEncoding("UTF-8");
       	/////////////////////////////////////////////////////////////////
			// Internet Explorer gets NO-CACHE, all other browsers NO-STORE
			String userAgent = request.getHeader("USER-AGENT");
			// Only user agents whose header contains "MSIE" get NO-CACHE. A missing header falls
			// to the NO-STORE branch.
			if (userAgent != null && userAgent.indexOf("MSIE") != -1) {
				response.setHeader("CACHE-CONTROL", "NO-CACHE");
			}
			else {
				response.setHeader("CACHE-CONTROL", "NO-STORE");
			}
       	/////////////////////////////////////////////////////////////////

      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      // A missing attribute and `Boolean.FALSE` both count as not logged in and skip to the
      // redirect logic after this block.
      Boolean bLogin = (Boolean) session.getAttribute("s_bLogin");
      if (bLogin != null && bLogin.booleanValue()) { 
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
      com.bravoria.reqweb.webclasses.BeanApplication g_bnApplication; 
      
      // Locking on the servlet context makes the check-then-create atomic across concurrent
      // requests, so one application-scoped instance is shared. Session-scoped beans below lock on
      // the session in the same way. Page-scoped ones lock on the per-request page context.
      synchronized(application) { 
          g_bnApplication = (com.bravoria.reqweb.webclasses.BeanApplication)pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
          if (g_bnApplication == null){
              g_bnApplication = new com.bravoria.reqweb.webclasses.BeanApplication();
              pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
          }
      } 
        
      out.write(_jsp_string1);
      com.bravoria.reqweb.webclasses.BeanResource g_bnResource; 
      
      synchronized(application) { 
          g_bnResource = (com.bravoria.reqweb.webclasses.BeanResource)pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
          if (g_bnResource == null){
              g_bnResource = new com.bravoria.reqweb.webclasses.BeanResource();
              pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
          }
      } 
        
      out.write(_jsp_string1);
      com.bravoria.reqweb.webclasses.BeanTrace p_bnTrace; 
      
      synchronized(pageContext) { 
          p_bnTrace = (com.bravoria.reqweb.webclasses.BeanTrace)pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
          if (p_bnTrace == null){
              p_bnTrace = new com.bravoria.reqweb.webclasses.BeanTrace();
              pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
          }
      } 
        
      out.write(_jsp_string1);
      com.bravoria.reqweb.webclasses.BeanHTMLUtils s_bnHTMLUtils; 
      
      synchronized(session) { 
          s_bnHTMLUtils = (com.bravoria.reqweb.webclasses.BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
          if (s_bnHTMLUtils == null){
              s_bnHTMLUtils = new com.bravoria.reqweb.webclasses.BeanHTMLUtils();
              pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
          }
      } 
        
      out.write(_jsp_string1);
      com.bravoria.reqweb.webclasses.ServRedir p_svRedir; 
      
      synchronized(pageContext) { 
          p_svRedir = (com.bravoria.reqweb.webclasses.ServRedir)pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
          if (p_svRedir == null){
              p_svRedir = new com.bravoria.reqweb.webclasses.ServRedir();
              pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
          }
      } 
        
      out.write(_jsp_string1);
      com.bravoria.reqweb.webclasses.ServRefresh s_svRefresh; 
      
      synchronized(session) { 
          s_svRefresh = (com.bravoria.reqweb.webclasses.ServRefresh)pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
          if (s_svRefresh == null){
              s_svRefresh = new com.bravoria.reqweb.webclasses.ServRefresh();
              pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
          }
      } 
        
      out.write(_jsp_string1);
      com.bravoria.reqweb.webclasses.ServSession s_svSession; 
      
      synchronized(session) { 
          s_svSession = (com.bravoria.reqweb.webclasses.ServSession)pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
          if (s_svSession == null){
              s_svSession = new com.bravoria.reqweb.webclasses.ServSession();
              pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
          }
      } 
        
      out.write(_jsp_string1);
      com.bravoria.reqweb.webclasses.ServGetParams s_svGetParams; 
      
      synchronized(session) { 
          s_svGetParams = (com.bravoria.reqweb.webclasses.ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
          if (s_svGetParams == null){
              s_svGetParams = new com.bravoria.reqweb.webclasses.ServGetParams();
              pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
          }
      } 
        
      out.write(_jsp_string1);
      com.bravoria.reqweb.webclasses.ServTabbedReqProps s_svTabbedReqProps; 
      
      synchronized(pageContext) { 
          s_svTabbedReqProps = (com.bravoria.reqweb.webclasses.ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
          if (s_svTabbedReqProps == null){
              s_svTabbedReqProps = new com.bravoria.reqweb.webclasses.ServTabbedReqProps();
              pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
          }
      } 
        
      out.write(_jsp_string1);
      com.bravoria.reqweb.webclasses.ServLocation p_svLocation; 
      
      synchronized(pageContext) { 
          p_svLocation = (com.bravoria.reqweb.webclasses.ServLocation)pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
          if (p_svLocation == null){
              p_svLocation = new com.bravoria.reqweb.webclasses.ServLocation();
              pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
          }
      } 
        
      out.write(_jsp_string1);
      com.bravoria.reqweb.webclasses.BeanMainFrame s_bnMainFrame; 
      
      synchronized(session) { 
          s_bnMainFrame = (com.bravoria.reqweb.webclasses.BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
          if (s_bnMainFrame == null){
              s_bnMainFrame = new com.bravoria.reqweb.webclasses.BeanMainFrame();
              pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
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
      com.bravoria.reqweb.webclasses.BeanHelp g_bnHelp; 
      
      synchronized(application) { 
          g_bnHelp = (com.bravoria.reqweb.webclasses.BeanHelp)pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
          if (g_bnHelp == null){
              g_bnHelp = new com.bravoria.reqweb.webclasses.BeanHelp();
              pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
          }
      } 
        
      out.write(_jsp_string1);
       // The help bean is initialized from `g_bnResource`, which is itself initialized only
       // further down. On a request where the resource bean is still uninitialized, this call
       // leaves help uninitialized and the check below traces it. The test runs on every request,
       // so a later request retries.
       if (! g_bnHelp.getInitialized()) {
      g_bnHelp.initialize(g_bnResource);
       }
       if(! g_bnHelp.getInitialized()) {
       p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet."); 
       } 
       
     g_bnHelp.setServletContext(application); 
     g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
      out.write(_jsp_string9);
      out.write(_jsp_string1);
     s_bnHTMLUtils.setServletContext(application); 
     s_bnHTMLUtils.setSession(session); 
     p_bnTrace.setServletContext(application);
     p_bnTrace.setSession(session); 
     s_bnMainFrame.setServletContext(application);
     s_bnMainFrame.setSession(session);
     // The trace flag is fixed per session by the first request that supplies "log". If the
     // parameter is absent, null is stored, which under the Servlet API removes the attribute, so
     // later requests look at the parameter again.
     String sLog = (String) session.getAttribute("log");
       if (null == sLog) {
     // This goes through the session `ServGetParams` looked up above, so it must stay after that
     // lookup.
     sLog = getParameter(pageContext,"log"); 
     session.setAttribute("log",sLog); 
              } 
     if (null != sLog) {
     try {
     // For example, "1" or "7" turns traces on and "0" or "-1" turns them off. A non-numeric value
     // such as "abc" throws, is swallowed, and the flag stays as the trace bean had it.
     p_bnTrace.setShowTraces( 0 < Integer.parseInt(sLog) ); 
     } catch (Exception x) { ; } 
                 } 
     // Every bean takes the flag from `p_bnTrace`, so the decision made just above applies to this
     // whole request.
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
       // Session- and application-held objects survive across requests. When already initialized
       // they only get this request's page context, so they never write through a previous
       // request's context.
       if (!p_svRedir.getInitialized()) { 
     p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized"); 
     p_svRedir.initialize(pageContext); 
     } 
     else { 
     p_svRedir.setPageContext(pageContext);
     p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
              }
     
      // Traces are printed straight into the response body, so with tracing on they appear in the
      // page output.
      out.print( p_bnTrace.outputTraces() );
      out.print( p_svRedir.outputTraces() );
       if (!g_bnApplication.getInitialized()) {
       p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
     String baseDir = pageContext.getServletContext().getRealPath("/");
     // For example, a real path "/opt/app" becomes "/opt/app/" and the config path becomes
     // "/opt/app/WEB-INF/classes/config.txt" where the separator is '/'.
     if (!baseDir.endsWith(java.io.File.separator)) 
                 baseDir = new StringBuffer().append(baseDir).append(java.io.File.separator).toString();
     String configFileName = new StringBuffer().append(baseDir).append("WEB-INF").append(java.io.File.separator).append("classes").append(java.io.File.separator).append("config.txt").toString();
     p_bnTrace.trace(new StringBuffer().append("SvcCommonObjects: config.txt is located at: ").append(configFileName).toString());
     File f = new File(configFileName);
       // A missing or unreadable file stops the request after the error and traces are written.
       // `g_bnApplication` stays uninitialized, so the next request repeats this check.
       if ((!f.exists()) || (!f.canRead())) { 
     p_svRedir.trace(new StringBuffer().append("SvcCommonObjects: config.txt does not exist or can't be read: ").append(configFileName).toString());
     p_svRedir.showError(new StringBuffer().append("The RequisiteWeb configuration file could not be read: ").append(configFileName).toString(),"Login_Page.jsp");
      out.print( p_bnTrace.outputTraces() );
      out.print( p_svRedir.outputTraces() );
      return; 
               } 
      
     try { 
     
     g_bnApplication.setServletContext(application);
     g_bnApplication.initialize(configFileName);  
     g_bnApplication.setBrowserBaseCaption("RequisiteWeb"); 
     
     p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
                } catch (Exception e_bnApplication) { 
     
     // The failure is only recorded in the bean's trace output and processing continues, so the
     // steps below run against whatever state initialization left.
     g_bnApplication.trace(new StringBuffer().append("SvcCommonObjects: failed to initialize g_bnApplication: ").append(e_bnApplication).toString());
     
     } 
                 } 
      out.print( p_bnTrace.outputTraces() );
      out.print( g_bnApplication.outputTraces() );
       if (!g_bnResource.getInitialized()) {
       p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
      
     try { 
     
     g_bnResource.setServletContext(application);
     // The locale comes from the application bean, so this must run after the application
     // initialization above.
     g_bnResource.initialize(new java.util.Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));  
     
                } catch (Exception e_bnResource) { 
     
     g_bnResource.trace(new StringBuffer().append("SvcCommonObjects: failed to initialize g_bnResource: ").append(e_bnResource).toString());
     
     } 
                 } 
      out.print( p_bnTrace.outputTraces() );
      out.print( g_bnResource.outputTraces() );
       if (!s_svRefresh.getInitialized()) { 
     p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized"); 
     s_svRefresh.initialize(pageContext); 
     } 
     else { 
     s_svRefresh.setPageContext(pageContext);
     p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
              }
     
      out.print( p_bnTrace.outputTraces() );
      out.print( s_svRefresh.outputTraces() );
       if (!s_svSession.getInitialized()) {
       p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
     s_svSession.initialize(pageContext);
     } 
     else { 
     s_svSession.setPageContext(pageContext);
     p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
              } 
      out.print( p_bnTrace.outputTraces() );
      out.print( s_svSession.outputTraces() );
       // The context and session are set again just before `initialize`, so initialization sees
       // this request's session even though they were already set further up.
       if (!s_bnHTMLUtils.getInitialized()) {
       p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized"); 
     s_bnHTMLUtils.setServletContext(application); 
     s_bnHTMLUtils.setSession(session); 
     s_bnHTMLUtils.initialize();
                } 
      out.print( p_bnTrace.outputTraces() );
      out.print( s_bnHTMLUtils.outputTraces() );
       if (!p_svLocation.getInitialized()) {
     p_svLocation.initialize(pageContext); 
     } 
     else { 
     p_svLocation.setPageContext(pageContext);
              }
     
       if (!s_svGetParams.getInitialized()) {
     s_svGetParams.initialize(pageContext); 
     } 
     else { 
     s_svGetParams.setPageContext(pageContext);
              }
     
       if (!s_svTabbedReqProps.getInitialized()) {
     s_svTabbedReqProps.initialize(pageContext); 
     } 
     else { 
     s_svTabbedReqProps.setPageContext(pageContext);
              }
     
       // On the request that initializes the main frame bean, the content frame is not processed;
       // `processContentFrame` runs only on later requests.
       if (!s_bnMainFrame.getInitialized()) {
     s_bnMainFrame.initialize(); 
     } 
     else { 
     s_bnMainFrame.processContentFrame(request,g_bnHelp);
              }
     
      out.print( p_bnTrace.outputTraces() );
      out.print( p_svLocation.outputTraces() );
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
      // The pool manager is kept in application scope, so releasing a pool here affects every
      // session that uses it.
      com.bravoria.reqpro.rpx.RPXPoolManager s_bnRPXPoolMgr; 
      
      synchronized(application) { 
          s_bnRPXPoolMgr = (com.bravoria.reqpro.rpx.RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
          if (s_bnRPXPoolMgr == null){
              s_bnRPXPoolMgr = new com.bravoria.reqpro.rpx.RPXPoolManager();
              pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
          }
      } 
        
      out.write(_jsp_string1);
      com.bravoria.reqweb.webclasses.ServProject s_svProj; 
      
      synchronized(session) { 
          s_svProj = (com.bravoria.reqweb.webclasses.ServProject)pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
          if (s_svProj == null){
              s_svProj = new com.bravoria.reqweb.webclasses.ServProject();
              pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
          }
      } 
        
      out.write(_jsp_string1);
      com.bravoria.reqweb.webclasses.ServUser s_svUser; 
      
      synchronized(session) { 
          s_svUser = (com.bravoria.reqweb.webclasses.ServUser)pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
          if (s_svUser == null){
              s_svUser = new com.bravoria.reqweb.webclasses.ServUser();
              pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
          }
      } 
        
      out.write(_jsp_string1);
      com.bravoria.reqweb.webclasses.ServPkgExplorer s_svPkgExplorer; 
      
      synchronized(session) { 
          s_svPkgExplorer = (com.bravoria.reqweb.webclasses.ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
          if (s_svPkgExplorer == null){
              s_svPkgExplorer = new com.bravoria.reqweb.webclasses.ServPkgExplorer();
              pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
          }
      } 

      out.write(_jsp_string9);
  
        ///////////////////////////////////////////////////////////////////////////////////////////
        // Trimming fails right away if an RPX user, domain, server name or password is missing.
        ///////////////////////////////////////////////////////////////////////////////////////////
    	String rrpxUserId = g_bnApplication.getRPXUserID();
    	// When a getter returns null, `trim` throws a `NullPointerException`. It reaches the
    	// handler at the end, which clears the buffer and passes it to `handlePageException`.
    	rrpxUserId = rrpxUserId.trim();

    	String rrpxDomain = g_bnApplication.getRPXDomain();
    	rrpxDomain = rrpxDomain.trim();

    	String rrpxServerName = g_bnApplication.getRPXServerName();
    	rrpxServerName = rrpxServerName.trim();

    	String rrpxPassword = g_bnApplication.getRPXPassword();
    	rrpxPassword = rrpxPassword.trim();
      
        int iReturn = 0;

        s_svProj.setShowTraces(p_bnTrace.getShowTraces());
        s_svUser.setShowTraces(p_bnTrace.getShowTraces());
        s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());
  
        ////////////////////////////////////////////////////////////////////////////////////////////
        // Only RPX install types "1" and "2" are valid; anything else is reported
        // as a configuration error.
        ////////////////////////////////////////////////////////////////////////////////////////////
    	try {
                  // A null install type fails on `trim` and lands in the same catch as a rejected
                  // value. For example, " 2 " trims to "2" and passes, while "3" or null shows the
                  // configuration error.
                  String strRPXType = g_bnApplication.getRPXInstallType();
                  strRPXType = strRPXType.trim();
                  p_bnTrace.trace("SvcRPXObjects: install type: " + strRPXType);

                  if ( !( ( strRPXType.equals("1") ) ||
                  ( strRPXType.equals("2") ))       ) {
                          throw new IllegalStateException();
                  }
  
    	} catch ( Exception e ) {
      // The error text joins two resource strings, so it depends on `g_bnResource` having loaded
      // its resources above.
      p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303),"");
      out.print( p_svRedir.outputTraces() );
      out.print( p_bnTrace.outputTraces() );
      return;
    	}
  
      out.print( p_bnTrace.outputTraces() );
  
        //Prepare request objects
  
        com.bravoria.reqweb.webclasses.ServReqWebServlet sReq[] = 
              {s_svProj, s_svUser, s_svPkgExplorer};
  
        // The objects are handled in array order: project (0), user (1) and package explorer (2).
        // The index appears in the trace messages to identify which one was processed.
        for(int i=0;i<sReq.length;i++)  {

           com.bravoria.reqweb.webclasses.ServReqWebServlet serv = sReq[i];

           if (!serv.getInitialized()) {
                  p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
                  serv.initialize(pageContext);
           } else { 
                  serv.setPageContext(pageContext);
                  p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
           }
   	
           out.print( p_bnTrace.outputTraces() );
           out.print( serv.outputTraces() );
  
           // Checking again after `initialize` catches a failed initialization. The request stops
           // at the first failure, leaving later objects untouched and no redirect sent.
           if (!serv.getInitialized()) { 
                  p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
                  return;  
           }
  
        }
  
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      com.bravoria.reqweb.webclasses.BeanActionMenu g_bnActionMenu; 
      
      synchronized(application) { 
          g_bnActionMenu = (com.bravoria.reqweb.webclasses.BeanActionMenu)pageContext.getAttribute("g_bnActionMenu", PageContext.APPLICATION_SCOPE);
          if (g_bnActionMenu == null){
              g_bnActionMenu = new com.bravoria.reqweb.webclasses.BeanActionMenu();
              pageContext.setAttribute("g_bnActionMenu", g_bnActionMenu, PageContext.APPLICATION_SCOPE);
          }
      } 
        
      out.write(_jsp_string1);
       g_bnActionMenu.setServletContext(application); 
     g_bnActionMenu.setShowTraces(p_bnTrace.getShowTraces()); 
       // The action menu is built from the resource bean only once per application. Later requests
       // just refresh its context and trace flag.
       if (!g_bnActionMenu.getInitialized()) {
     g_bnActionMenu.initialize(g_bnResource); 
              } 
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
   
 try { 
 
      com.bravoria.reqweb.webclasses.BeanUtil p_bnUtil;

      synchronized(pageContext) { 
          p_bnUtil = (com.bravoria.reqweb.webclasses.BeanUtil)pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
          if (p_bnUtil == null){
              p_bnUtil = new com.bravoria.reqweb.webclasses.BeanUtil();
              pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
          }
      } 

      out.write(_jsp_string9);
      out.write(_jsp_string9);
   
        // Each key names a project that has a pool, and the same key is used as the name of that
        // project's check box in the submitted form.
        java.util.Set rpxProjectKeysSet = s_bnRPXPoolMgr.getRPXPoolProjKeys();
        int rowCount = 0;
        
  java.util.Iterator iterSet1 = rpxProjectKeysSet.iterator();
        java.util.HashMap projectsInAllPools = new java.util.HashMap();
  
        // Release the pool of every project whose check box was submitted
        while(iterSet1.hasNext() ) {
    String projectName  = (String)iterSet1.next();
    // A browser submits a check box only when it is ticked, so an unticked box gives null and its
    // pool is left alone.
    String projectCheckBox = getParameter(pageContext,projectName);
    p_bnTrace.trace("Check box for project "+ projectName+" is " +projectCheckBox );
   	if(projectCheckBox != null ){
   	try {
    	// A failed release is only traced. The key is still removed at the remove call below,
    	// because that call sits outside this try.
    	s_bnRPXPoolMgr.releaseRPXPool(projectName);
      } 
       catch ( Exception rpxex ) {
       p_bnTrace.trace("Exception occurred while releasing the pool " + rpxex);
        }
    
    	// Removing through the iterator is the only way to drop the key during iteration without a
    	// `ConcurrentModificationException`. It affects the set that `getRPXPoolProjKeys`
    	// returned.
    	iterSet1.remove();
   	}
  }
  
  } 
  catch(Exception mainEx) {
     throw mainEx ;
      } 
  // The redirect happens whether or not individual releases succeeded; failures show up only in
  // the traces.
  p_svRedir.reqWebReDir("ReleaseRPXPool_Page.jsp"); 
  
      out.write(_jsp_string1);
   return; } 

    // Not logged in: send the browser to the login page
    if ( ! isPkgExplorerNonDisplay(request) && ! isPopup(request) && ! isMenu(request) && ! isNotValid(request) ) {
                // Control pages are forwarded on the server, so the browser's URL stays the same
                // and no requested page is remembered.
                if ( isCtl( request ) ) {
      out.write(_jsp_string5);
     pageContext.forward("Login_Page.jsp"); 
     return;
                }

                String sMe = request.getRequestURI(); 
        		
                if ( null != request.getQueryString() ) {
                        sMe += "?" + request.getQueryString();
                }
                        
                // The page URL plus query is saved, presumably for a return after login. For
                // example, "/app/X_Page.jsp?showMainFrame=true&id=4" is stored as
                // "/app/X_Page.jsp?&id=4". `replaceFirst` treats its first argument as a regular
                // expression, which this literal contains no special characters for.
                session.setAttribute("s_sRequestPage", sMe.replaceFirst("showMainFrame=true", "")); 

      out.write(_jsp_string6);
      out.write(_jsp_string7);
     if (null != request.getQueryString()) { 
      // The query string ends up inside a JavaScript string literal
      String sQuery = request.getQueryString().replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\x3c");
      out.print( new StringBuffer().append("?").append(sQuery).toString() ); 
     } 
      out.write(_jsp_string8);
      return;
     }

      // This script focuses the opener, sends its top frame to the login page and closes this
      // window; without an opener, it redirects this window's top frame.
      out.write(_jsp_string2);
      out.write(_jsp_string3);
      out.write(_jsp_string4);
      return;
     } 

        catch (java.lang.Throwable t) {
            // `SkipPageException` signals a deliberate stop and is not reported. Any other
            // throwable discards the unflushed buffer so partial markup is not mixed with the
            // error page.
            if (!(t instanceof SkipPageException)) {
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (pageContext != null) pageContext.handlePageException(t);
            }
            else if (t instanceof WsSkipPageException) {
                ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
            }
        }
        finally {
            // This runs on every exit, including the early returns above, so each page context
            // obtained at the start is released exactly once.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
