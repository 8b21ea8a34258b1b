/*
 * Logs a user out by checking in the license, resetting and invalidating the session, then
 * redirecting to the login page, but only when the session attribute s_bLogin is true. Before that
 * it finds or creates a chain of beans in application, session and page scope and sets them up in
 * a fixed order, since later beans read settings from earlier ones. It then checks the configured
 * install type and sets up the project, user and package-explorer objects; any failure there stops
 * the request before the session is touched. Requests without a login are sent to the login page
 * by a popup-closing script, a server forward, or a top-window script, chosen from the request
 * URI. Each bean's trace text is printed into the response as it goes.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanLicense;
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
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet whose only per-request work happens in _jspService; its helpers are static and read
 * nothing but their arguments, so concurrent requests share no mutable state through this class.
 */
public final class _Logout_5F_Ctl extends com.ibm.ws.jsp.runtime.HttpJspBase
    implements com.ibm.ws.jsp.runtime.JspClassInformation {


  /**
   * Six included page paths, each followed by '^'-separated stamps; getDependants hands back this
   * same array rather than a copy.
   */
  private static String _jspx_iFilesInfo [] = new String[6];
  static {
    _jspx_iFilesInfo[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
    _jspx_iFilesInfo[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
    _jspx_iFilesInfo[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
    _jspx_iFilesInfo[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
    _jspx_iFilesInfo[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
    _jspx_iFilesInfo[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
  }
  private static String _jspx_classVersion = new String("6.0.2.0");
  /**
   * Fixed at false and reported by isDebugClassFile.
   */
  private static boolean _jspx_isDebugClassFile = false;
  public java.lang.String [] getDependants() {

    return _jspx_iFilesInfo;
  }
  public java.lang.String getVersionInformation() {
	  return _jspx_classVersion;
  }
  public boolean isDebugClassFile() {
 	  return _jspx_isDebugClassFile;
  }
  /**
   * Plain case-sensitive substring tests anywhere in the URI, so a path such as
   * "/app/ReqBrowser_Page.jsp" counts as a popup because it contains "Browser".
   */
  private static boolean isPopup(HttpServletRequest request)
    {
       String temp = request.getRequestURI();
       return ((temp.indexOf("Browser") != -1) || (temp.indexOf("Popup") != -1) || (temp.indexOf("ReqCreateFromAM_Ctl") != -1) || (temp.indexOf("ReqTabbedProp_Ctl") != -1) || (temp.indexOf("CQIntHandler_Ctl") != -1));
    }

    /**
     * True for any URI containing "_Menu.jsp"; used only on the not-logged-in path to pick the
     * script-redirect response.
     */
    private static boolean isMenu(HttpServletRequest request)
    {
       String temp = request.getRequestURI();
       return (temp.indexOf("_Menu.jsp") != -1);
    }
    /**
     * Only reached after the popup, menu, package-explorer and main-frame tests fail, so
     * "/app/XPopup_Ctl.jsp" takes the popup branch, not the controller branch.
     */
    private static boolean isCtl(HttpServletRequest request)
    {
       String temp = request.getRequestURI();
       return (temp.indexOf("_Ctl.jsp") != -1);
    }
    /**
     * Matches the package explorer page so that it gets the script redirect rather than having its
     * URL remembered.
     */
    private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
    {
       String temp = request.getRequestURI();
       return (temp.indexOf("PackageExplorer_Page.jsp") != -1);
    }
    /**
     * getQueryString returns null when the URL has no '?', hence the null test; any query
     * containing "Export", such as "mode=ExportCsv", makes the request take the script-redirect
     * branch.
     */
    private static boolean isNotValid(HttpServletRequest request)
    {
       String temp = request.getRequestURI();
       String Query = request.getQueryString();
       return (temp.indexOf("MainFrame.jsp") != -1) || (Query != null && Query.indexOf("Export") != -1);
    }
    /**
     * Delegates to the session-scoped s_svGetParams bean and relies on that bean already being in
     * the session; _jspService creates it before its first call here.
     */
    private static String getParameter(javax.servlet.jsp.PageContext pageContext, String argName) {
    		return ((ServGetParams) pageContext.getAttribute("s_svGetParams", javax.servlet.jsp.PageContext.SESSION_SCOPE)).getParameter(pageContext, argName);
    }
    /**
     * Multi-valued counterpart of getParameter, with the same need for s_svGetParams in the
     * session.
     */
    private static String[] getParameterValues(javax.servlet.jsp.PageContext pageContext, String argName) {
		return ((ServGetParams) pageContext.getAttribute("s_svGetParams", javax.servlet.jsp.PageContext.SESSION_SCOPE)).getParameterValues(pageContext, argName);
}

    // Escapes text for use inside a single-quoted JavaScript string literal.
    private static String escapeJs(String s) {
       StringBuffer sb = new StringBuffer();
       for (int i = 0; i < s.length(); i++) {
          char c = s.charAt(i);
          if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '\r' || c == '\n')
             sb.append("\\u").append(Integer.toHexString(0x10000 | c).substring(1));
          else
             sb.append(c);
       }
       return sb.toString();
    }

private static org.apache.jasper.runtime.ProtectedFunctionMapper _jspx_fnmap = null;

  /**
   * Single request entry point; everything runs inside one try so that any failure reaches the
   * page-exception handling, and the finally block gives the page context back on every exit,
   * including the early returns.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter latestOut = null;
    Object exception = null;

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Arguments are: no error page URL, a session is required, an 8192-character output buffer,
      // and automatic flushing when it fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Kept so the catch block can clear whatever writer was current when a failure happened.
      latestOut = out;

      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
  
   
   // Overrides the plain content type set earlier; the request encoding has to be set here, before
   // any parameter is read, or it has no effect on how parameters are decoded.
   response.setContentType("text/html;charset=UTF-8");
   request.setCharacterEncoding("UTF-8");
   String browserTypeSvcCheckLogin = request.getHeader("USER-AGENT");
   // User agents containing "MSIE" get NO-CACHE and every other agent, including a request with no
   // USER-AGENT header, gets NO-STORE.
   if (browserTypeSvcCheckLogin != null && browserTypeSvcCheckLogin.indexOf("MSIE") != -1) 
   {
      response.setHeader("CACHE-CONTROL", "NO-CACHE");
   }
   else
   {
      response.setHeader("CACHE-CONTROL", "NO-STORE");
   }

      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);

  // The attribute is a Boolean that may be absent, so the null test must come first; the == true
  // comparison unboxes it and would throw on null.
  Boolean theLogin =(Boolean)session.getAttribute("s_bLogin");

if ((theLogin != null) && (theLogin == true))
{

      out.write(_jspx_chunkString_8, 0, _jspx_chunkString_8.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_8, 0, _jspx_chunkString_8.length);
   /***
   * Load or initialize beans
   */
   
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);

   /**
   * Initialize g_bnApplication from application scope
   */
   BeanApplication bnApplication = null;
   Object local1=null;
   // Application-scope beans are looked up and created under a lock on the servlet context so that
   // simultaneous first requests end up sharing one instance; session beans below lock the session
   // and page beans lock the page context in the same way.
   synchronized (application) {
      bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", javax.servlet.jsp.PageContext.APPLICATION_SCOPE);
      if (bnApplication == null) {
         bnApplication = new BeanApplication();
         pageContext.setAttribute("g_bnApplication", bnApplication, javax.servlet.jsp.PageContext.APPLICATION_SCOPE);
      }
   }

      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);

   /**
   * Initialize g_bnResource from servlet context
   */
   
   BeanResource bnResource = null;
   Object local2=null;
   synchronized (application) {
      bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", javax.servlet.jsp.PageContext.APPLICATION_SCOPE);
      if (bnResource == null) {
         bnResource = new BeanResource();
         pageContext.setAttribute("g_bnResource", bnResource, javax.servlet.jsp.PageContext.APPLICATION_SCOPE);
      }
   }

      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);

   /**
   * Initialize p_bnTrace
   */
   
   BeanTrace bnTrace = null;
   Object local3=null;
   // Page scope is tied to this request's page context, so page beans such as this trace bean do
   // not carry over from one request to the next.
   synchronized (pageContext) {
      bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", javax.servlet.jsp.PageContext.PAGE_SCOPE);
      if (bnTrace == null) {
         bnTrace = new BeanTrace();
         pageContext.setAttribute("p_bnTrace", bnTrace, javax.servlet.jsp.PageContext.PAGE_SCOPE);
      }
   }

      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);

   /**
   * Initialize s_bnHTMLUtils from session
   */
      
   BeanHTMLUtils bnHTMLUtils = null;
   Object local4=null;
   synchronized (session) {
      bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", javax.servlet.jsp.PageContext.SESSION_SCOPE);
      if (bnHTMLUtils == null) {
         bnHTMLUtils = new BeanHTMLUtils();
         pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, javax.servlet.jsp.PageContext.SESSION_SCOPE);
      }
   }

      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);

   /**
   * Initialize p_svRedir from page scope
   */
   
   ServRedir svRedir = null;
   Object local5=null;
   synchronized (pageContext) {
      svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", javax.servlet.jsp.PageContext.PAGE_SCOPE);
      if (svRedir == null) {
         svRedir = new ServRedir();
         pageContext.setAttribute("p_svRedir", svRedir, javax.servlet.jsp.PageContext.PAGE_SCOPE);
      }
   }

      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);

   /**
   * Initialize s_svRefresh
   */
   
   ServRefresh svRefresh = null;
   Object local6=null;
   synchronized (session) {
      svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", javax.servlet.jsp.PageContext.SESSION_SCOPE);
      if (svRefresh == null) {
         svRefresh = new ServRefresh();
         pageContext.setAttribute("s_svRefresh", svRefresh, javax.servlet.jsp.PageContext.SESSION_SCOPE);
      }
   }

      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);

   /**
   * Initialize s_svSession
   */
   
   ServSession svSession = null;
   Object local7=null;
   synchronized (session) {
      svSession = (ServSession) pageContext.getAttribute("s_svSession", javax.servlet.jsp.PageContext.SESSION_SCOPE);
      if (svSession == null) {
         svSession = new ServSession();
         pageContext.setAttribute("s_svSession", svSession, javax.servlet.jsp.PageContext.SESSION_SCOPE);
      }
   }

      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);

   /**
   * Initialize s_svGetParams
   */
   
   ServGetParams svGetParams = null;
   Object local8=null;
   synchronized (session) {
      svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", javax.servlet.jsp.PageContext.SESSION_SCOPE);
      if (svGetParams == null) {
         svGetParams = new ServGetParams();
         pageContext.setAttribute("s_svGetParams", svGetParams, javax.servlet.jsp.PageContext.SESSION_SCOPE);
      }
   }

      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);

   /**
   * Initialize s_svTabbedReqProps
   */
   
   ServTabbedReqProps svTabbedReqProps = null;
   Object local9=null;
   synchronized (pageContext) {
      // Kept in page scope, not session scope, even though its key starts with s_.
      svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", javax.servlet.jsp.PageContext.PAGE_SCOPE);
      if (svTabbedReqProps == null) {
         svTabbedReqProps = new ServTabbedReqProps();
         pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, javax.servlet.jsp.PageContext.PAGE_SCOPE);
      }
   }

      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);

   /**
   * Initialize p_svLocation
   */
   
   ServLocation bnLanguage = null;
   Object local10=null;
   synchronized (pageContext) {
      // The location bean is held in bnLanguage; its traces are printed after the parameter,
      // tabbed-properties and main-frame set-up.
      bnLanguage = (ServLocation) pageContext.getAttribute("p_svLocation", javax.servlet.jsp.PageContext.PAGE_SCOPE);
      if (bnLanguage == null) {
         bnLanguage = new ServLocation();
         pageContext.setAttribute("p_svLocation", bnLanguage, javax.servlet.jsp.PageContext.PAGE_SCOPE);
      }
   }

      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);

   /**
   * Initialize s_bnMainFrame from session
   */
   
   BeanMainFrame bnMainFrame = null;
   Object local11=null;
   synchronized (session) {
      bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", javax.servlet.jsp.PageContext.SESSION_SCOPE);
      if (bnMainFrame == null) {
         bnMainFrame = new BeanMainFrame();
         pageContext.setAttribute("s_bnMainFrame", bnMainFrame, javax.servlet.jsp.PageContext.SESSION_SCOPE);
      }
   }

      out.write(_jspx_chunkString_8, 0, _jspx_chunkString_8.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_9, 0, _jspx_chunkString_9.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_10, 0, _jspx_chunkString_10.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_8, 0, _jspx_chunkString_8.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);

   /**
   * Initialize g_bnHelp from servlet context 
   */
   
   BeanHelp bnHelp = null;
   Object local12=null;
   synchronized (application) {
      bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", javax.servlet.jsp.PageContext.APPLICATION_SCOPE);
      if (bnHelp == null) {
         bnHelp = new BeanHelp();
         pageContext.setAttribute("g_bnHelp", bnHelp, javax.servlet.jsp.PageContext.APPLICATION_SCOPE);
      }
   }

      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);

	// The help bean needs an initialized resource bean, but the resource bean is only initialized
	// further down, so on the very first request help stays uninitialized and is retried on later
	// requests.
	if ( !bnHelp.getInitialized() )
		bnHelp.initialize(bnResource);
	if ( !bnHelp.getInitialized() )
		bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");

   // Set variables for both initialized and non-initialized beans
   bnHelp.setServletContext(application);
   // Context and trace flag are set on every request, whether or not initialization succeeded.
   bnHelp.setShowTraces(bnTrace.getShowTraces()); 

      out.write(_jspx_chunkString_8, 0, _jspx_chunkString_8.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);

   /**
   * set bean variables for both initialized and non-initialized beans
   */

   bnHTMLUtils.setServletContext(application);
   // Re-bound on every request so that these beans refer to the current context and session rather
   // than those of an earlier request.
   bnHTMLUtils.setSession(session);
   bnTrace.setServletContext(application);
   bnTrace.setSession(session);
   bnMainFrame.setServletContext(application);
   bnMainFrame.setSession(session);
   
   /**
   * Obtain the log level by first examining the session, then examine the request.
   * Any level above 0 turns traces on.
   */


   String sLogLevel = (String) session.getAttribute("log");
   // The session value takes priority; the request parameter is read only when the session has
   // none, and storing null removes the attribute, so with no "log" parameter the lookup is
   // repeated on the next request.
   if (sLogLevel == null) {
      sLogLevel = getParameter(pageContext, "log");
      session.setAttribute("log", sLogLevel);
   }
   if (sLogLevel != null)
   {
      try 
      {
         // "2" turns traces on and "0" or "-5" turns them off; text such as "abc" throws
         // NumberFormatException, which is ignored and leaves the trace bean's setting as it was.
         int iLogLevel = Integer.parseInt(sLogLevel);
         bnTrace.setShowTraces(iLogLevel > 0);
      } catch (Exception e) { }
   }

   /**
   * pass the trace setting on to the other beans
   */

   bnApplication.setShowTraces(bnTrace.getShowTraces()); 
   // Every bean copies the trace bean's flag so that all trace output turns on and off together.
   bnResource.setShowTraces(bnTrace.getShowTraces()); 
   bnLanguage.setShowTraces(bnTrace.getShowTraces()); 
   svRedir.setShowTraces(bnTrace.getShowTraces()); 
   bnHTMLUtils.setShowTraces(bnTrace.getShowTraces());
   svRefresh.setShowTraces(bnTrace.getShowTraces()); 
   svSession.setShowTraces(bnTrace.getShowTraces());
   svGetParams.setShowTraces(bnTrace.getShowTraces()); 
   svTabbedReqProps.setShowTraces(bnTrace.getShowTraces());
   bnMainFrame.setShowTraces(bnTrace.getShowTraces()); 

   // INITIALIZE SESSION PAGE CONTEXT
   if (!svRedir.getInitialized()) { 
      // Beans that keep a page context get the fresh one on each request through setPageContext,
      // because the previous context is released at the end of its own request.
      bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
      svRedir.initialize(pageContext);
   } else {
      svRedir.setPageContext(pageContext);
      bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
   }

      // Trace text gathered so far is written into the response after each set-up step.
      out.print(bnTrace.outputTraces());
      out.print(svRedir.outputTraces());

   // INITIALIZE APPLICATION SCOPE BEANS
   if (!bnApplication.getInitialized()) { 
      // Application data is loaded once, from config.txt under WEB-INF/classes; later requests
      // skip this block while the bean reports itself initialized.
      bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

      // locate base path of this application
      String realPath = pageContext.getServletContext().getRealPath("/"); // base path
      // Adding the separator only when it is missing means "/srv/app" and "/srv/app/" both give
      // "/srv/app/WEB-INF/classes/config.txt".
      if (!realPath.endsWith(File.separator))
         realPath = realPath + File.separator;  
      String configFileLocation = realPath + "WEB-INF" + File.separator + "classes" 
         + File.separator + "config.txt";  
      bnTrace.trace("SvcCommonObjects: config.txt is located at: " + configFileLocation);
      File configFile = new File(configFileLocation);
      // A missing or unreadable file shows an error pointing to the login page and returns at
      // once, so in that case the session is neither reset nor invalidated.
      if ( !configFile.exists() || !configFile.canRead() ) {
         svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + configFileLocation);
         svRedir.showError("The RequisiteWeb configuration file could not be read: " + configFileLocation, "Login_Page.jsp");
         out.print(bnTrace.outputTraces());
         out.print(svRedir.outputTraces());
         return;
      }

      // initialize application data from the config file
      try {
         bnApplication.setServletContext(application);
         // Any exception is written to the bean's own trace and processing continues with whatever
         // state the bean has.
         bnApplication.initialize(configFileLocation); 
         bnApplication.setBrowserBaseCaption("RequisiteWeb");
         bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
      } catch (Exception e) {
         bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
      }
   }
      out.print(bnTrace.outputTraces());
      out.print(bnApplication.outputTraces());

   if ( !bnResource.getInitialized())
   { 
      bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
      try {
         bnResource.setServletContext(application);
         // The locale comes from the application bean's language and country, so this must come
         // after the application bean's set-up.
         bnResource.initialize( new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()) );
      } catch (Exception e) {
         bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
      }
   }
      out.print(bnTrace.outputTraces());
      out.print(bnResource.outputTraces());

   // INITIALIZE SESSION SCOPE BEANS
   if (!svRefresh.getInitialized()) { 
      bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
      // Session beans are initialized once per session and then only given the new page context on
      // later requests.
      svRefresh.initialize(pageContext);
   } else {
      svRefresh.setPageContext(pageContext);
      bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
   }

      out.print(bnTrace.outputTraces());
      out.print(svRefresh.outputTraces());

   if (!svSession.getInitialized()) { 
      bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
      svSession.initialize(pageContext);
   } else {
      svSession.setPageContext(pageContext);
      bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
   }

      out.print(bnTrace.outputTraces());
      out.print(svSession.outputTraces());

   if ( !bnHTMLUtils.getInitialized()) 
   { // INITIALIZE HYPER TEXT MARKUP UTILITIES BEANS
      bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
      bnHTMLUtils.setServletContext(application);
      bnHTMLUtils.setSession(session);
      // Context and session are set again here before initialize, which needs them.
      bnHTMLUtils.initialize();
   }

      out.print(bnTrace.outputTraces());
      out.print(bnHTMLUtils.outputTraces());

   if ( !bnLanguage.getInitialized())
      bnLanguage.initialize(pageContext);
   else
      bnLanguage.setPageContext(pageContext);  // Reset page context

   if ( !svGetParams.getInitialized()) // Language must be set
      svGetParams.initialize(pageContext);
   else
      svGetParams.setPageContext(pageContext);  // Reset page context

   // Set up after the location and parameter beans, following the same initialize-or-reset
   // pattern.
   if ( !svTabbedReqProps.getInitialized())
      svTabbedReqProps.initialize(pageContext);
   else
      svTabbedReqProps.setPageContext(pageContext);  // Reset page context

   // The first request for a session initializes the main frame; later requests pass the request
   // and help bean to processContentFrame instead.
   if ( !bnMainFrame.getInitialized())
      bnMainFrame.initialize();
   else
	  bnMainFrame.processContentFrame(request, bnHelp);  

      out.print(bnTrace.outputTraces());
      out.print(bnLanguage.outputTraces());
   
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
      out.write(_jspx_chunkString_8, 0, _jspx_chunkString_8.length);

// put RPX pool manager on application server scope, so that it can be used
// by all sessions

      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
   /**
   * Initialize application-wide RPX pool manager
   */

   synchronized(application) {
   		// One pool manager is shared by all sessions through application scope, created under the
   		// context lock; nothing further in this request uses it.
   		RPXPoolManager bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", javax.servlet.jsp.PageContext.APPLICATION_SCOPE);
   		if ( bnRPXPoolMgr == null) {
   			bnRPXPoolMgr = new RPXPoolManager();
   			pageContext.setAttribute("s_bnRPXPoolMgr", bnRPXPoolMgr, javax.servlet.jsp.PageContext.APPLICATION_SCOPE);
      }
   }

      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
   /**
   * Initialize session objects
   */

   ServProject svProj = null;
   Object local13=null;
   synchronized (session) {
	   // Project, user and package-explorer objects live in session scope and are created on first
	   // use under a session lock.
	   svProj = (ServProject) pageContext.getAttribute("s_svProj", javax.servlet.jsp.PageContext.SESSION_SCOPE);
	    if (svProj == null) {
		   svProj = new ServProject();
		   pageContext.setAttribute("s_svProj", svProj, javax.servlet.jsp.PageContext.SESSION_SCOPE);
		}
   }

      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);

   ServUser svUser = null;
   Object local14=null;
   synchronized (session) {
	   svUser = (ServUser) pageContext.getAttribute("s_svUser", javax.servlet.jsp.PageContext.SESSION_SCOPE);
	   if (svUser == null) {
		   svUser = new ServUser();
		   pageContext.setAttribute("s_svUser", svUser, javax.servlet.jsp.PageContext.SESSION_SCOPE);
		}
   }

      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);

   ServPkgExplorer svPkgExplorer = null;
   Object local15=null;
   synchronized (session) {
      svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", javax.servlet.jsp.PageContext.SESSION_SCOPE);
      if (svPkgExplorer == null) {
	     svPkgExplorer = new ServPkgExplorer();
	     pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, javax.servlet.jsp.PageContext.SESSION_SCOPE);
	}
   }

      out.write(_jspx_chunkString_8, 0, _jspx_chunkString_8.length);

      bnApplication.getRPXUserID().trim();	
      bnApplication.getRPXDomain().trim();	
      bnApplication.getRPXServerName().trim();	
      bnApplication.getRPXPassword().trim();

   // match pkgexplorer's trace manager with session's trace manager
   // so that two will turn on or off synchronously
   svProj.setShowTraces(bnTrace.getShowTraces());
   // These three copy the shared trace flag as well, so their trace output follows the same log
   // level.
   svUser.setShowTraces(bnTrace.getShowTraces());
   svPkgExplorer.setShowTraces(bnTrace.getShowTraces());

   // check the configured install type
   try {
      // The install type must trim to exactly "1" or "2"; any other value, or an exception while
      // reading it, shows an error built from two resource strings and returns before the logout
      // steps.
      String sInstallType = bnApplication.getRPXInstallType().trim();
      bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
      if ((sInstallType.equals("1") == false) &&
          (sInstallType.equals("2") == false) )
          throw new IllegalStateException();
   } catch (Exception e) {
      svRedir.showError(bnResource.resStr(85500) + 
		      bnResource.resStr(85303), "");   
      out.print(svRedir.outputTraces());
      out.print(bnTrace.outputTraces());
      return;
   }

      out.print(bnTrace.outputTraces());

   // init ServReqWebServlet objects: ServProject, ServUser, ServPkgExplorer
   ServReqWebServlet[] svRPX = new ServReqWebServlet[] {svProj, svUser, svPkgExplorer};

   for ( int nSvRPX = 0; nSvRPX < svRPX.length; nSvRPX++ ) {

      ServReqWebServlet ps = svRPX[nSvRPX];

      if (!ps.getInitialized()) { 
         bnTrace.trace("SvcRPXObjects: servlet " + nSvRPX + " is not initialized");
         ps.initialize(pageContext);
      } else {
         ps.setPageContext(pageContext);
         bnTrace.trace("SvcRPXObjects: servlet " + nSvRPX + " is initialized; reset page context");
      }

      out.print(bnTrace.outputTraces());
      out.print(ps.outputTraces());

      // Checked again after the set-up call; when one object fails, the rest are skipped and the
      // request returns, so the license check-in and session invalidation below never run.
      if (!ps.getInitialized()) { // halt initialization
         bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + nSvRPX);
         return;
      }
   }

      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);
  
   BeanLicense bnLicense = null;
   Object local16=null;
   synchronized (application) {
     // Stored in application scope, so one license bean serves every session.
     bnLicense = (BeanLicense) pageContext.getAttribute("p_bnLicense", javax.servlet.jsp.PageContext.APPLICATION_SCOPE);
     if (bnLicense == null) {
        bnLicense = new BeanLicense();  
        pageContext.setAttribute("p_bnLicense", bnLicense, javax.servlet.jsp.PageContext.APPLICATION_SCOPE);
    }
   }

      out.write(_jspx_chunkString_0, 0, _jspx_chunkString_0.length);

  // The check-in key is the user ID, an underscore and the session ID, e.g. user "u1" with session
  // "A9F" gives "u1_A9F"; this must come before invalidate, because reading the ID of an
  // invalidated session throws IllegalStateException.
  bnLicense.checkInLicense(svSession.getUserID() + "_" + session.getId());
  // The user session is reset while the session is still valid, then invalidated, and only then is
  // the redirect to the login page issued.
  svSession.resetUserSession(session);
  session.invalidate();
  svRedir.reqWebReDir("Login_Page.jsp");

} else { // only redirect web pages

   // Popups, menus, the package explorer page, the main frame and export queries get a page whose
   // script sends the opener's top window to the login page and closes itself, or moves the top
   // window when there is no opener.
   if ((isPkgExplorerNonDisplay(request)) || (isPopup(request)) || (isMenu(request)) || (isNotValid(request)))
	  {
      out.write(_jspx_chunkString_1, 0, _jspx_chunkString_1.length);
      out.write(_jspx_chunkString_2, 0, _jspx_chunkString_2.length);
      out.write(_jspx_chunkString_3, 0, _jspx_chunkString_3.length);
  }
   else if (isCtl(request))
      { // controllers are forwarded to the login page
      // Controller requests are forwarded on the server side to the login page rather than
      // answered with a script page.
      out.write(_jspx_chunkString_4, 0, _jspx_chunkString_4.length);
      pageContext.forward("Login_Page.jsp");
  }
 else {
    // Any other page has its full URL, query included, stored in s_sRequestPage, and a top-window
    // script to the login page is sent back.
    String strURL = request.getRequestURI();
    String query = request.getQueryString(); 
    if (request.getQueryString() != null)
       strURL += '?'+query;
    // drop showMainFrame=true so the login page does not loop back here
    strURL = strURL.replaceFirst("showMainFrame=true","");
	 // For example "/app/X.jsp?showMainFrame=true&id=7" is stored as "/app/X.jsp?&id=7"; only the
	 // first occurrence is removed.
	 session.setAttribute("s_sRequestPage",strURL);
      out.write(_jspx_chunkString_5, 0, _jspx_chunkString_5.length);
      out.write(_jspx_chunkString_6, 0, _jspx_chunkString_6.length);
      // The escaped text is appended to 'Login_Page.jsp' inside a JavaScript string, e.g. query
      // "id=7" gives "?id=7"; with no query, appending null to StringBuffer adds the text "null",
      // giving "?null".
      out.print(escapeJs(new StringBuffer().append("?").append( request.getQueryString() ).toString()));
      out.write(_jspx_chunkString_7, 0, _jspx_chunkString_7.length);
      }
    }
    } catch (Throwable t) {
      // A skip-page exception means processing stopped on purpose and is not reported; any other
      // throwable clears the buffered output and goes to the page context's exception handling.
      if (!(t instanceof SkipPageException)){
        out = latestOut;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      else {
	// The container's own skip-page subclass prints its stack trace only when its tracing is
	// enabled.
	if (t instanceof WsSkipPageException)
	  ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      } // end of else
    } finally {
      // Runs after normal completion, after the early returns and after errors, so the page
      // context is always given back to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

	/**
	 * Fixed text pieces written by _jspService: line breaks, blank lines, the popup redirect page,
	 * a single space, and the top-window redirect page split around the query.
	 */
	private static final char _jspx_chunkString_0[] = "\r\n".toCharArray();
	private static final char _jspx_chunkString_1[] = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
	/**
	 * The script focuses the opener, sends the opener's top window to Login_Page.jsp and closes
	 * the popup; with no opener it moves its own top window.
	 */
	private static final char _jspx_chunkString_2[] = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
	private static final char _jspx_chunkString_3[] = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
	private static final char _jspx_chunkString_4[] = " ".toCharArray();
	private static final char _jspx_chunkString_5[] = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
	/**
	 * Ends inside a single-quoted JavaScript string, so whatever is printed between this piece and
	 * the next lands within that literal; this is why the query is passed through escapeJs.
	 */
	private static final char _jspx_chunkString_6[] = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
	private static final char _jspx_chunkString_7[] = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
	private static final char _jspx_chunkString_8[] = "\r\n\r\n".toCharArray();
	private static final char _jspx_chunkString_9[] = "\r\n\t\t\r\n".toCharArray();
	private static final char _jspx_chunkString_10[] = " \r\n".toCharArray();
}
