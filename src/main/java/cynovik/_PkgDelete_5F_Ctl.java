/*
 * Serves a page that deletes one requirements package and then sends the browser to the package's
 * parent or to the project view. Each request first checks the session login flag. Without a
 * login, the page either forwards to the login page or writes a small script that sends the top
 * window, or a popup's opener, to the login page. With a login, it gets or creates shared beans
 * and helper servlets in application, session and page scope and initializes them in a fixed
 * order. It then borrows an instance from a pool chosen by the session's project file, opens or
 * reuses the project, reads PkgKey, deletes the package, refreshes the explorer tree and
 * redirects. Each exit from the borrowing block calls BeanUtil.releaseRPXInstance.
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
 * The container calls _jspService once per request. The static fields hold only constant template
 * text and page metadata, so an instance carries no per-request state between calls.
 */
public final class _PkgDelete_5F_Ctl extends HttpJspBase implements JspClassInformation 
{

    // ------------------------------------------------------------------------
    // Public methods
    // ------------------------------------------------------------------------
    
    /**
    * Returns the dependants for this JSP.
    * @return The list of files that this JSP depends on.
    */
    public String[] getDependants() 
    {
        // Returns the shared array filled by the static block: one entry per included page path,
        // each followed by caret-separated fields.
        return dependants;
    }
    
    /**
    * Returns the version id.
    * @return The JSP version id.
    */
    public String getVersionInformation()
    {
        // The value is set once in the static initializer and never changed afterwards.
        return classVersion;
    }
    
    /**
    * Returns the debug flag.
    * @return True or false, depending on whether the JSP was generated
    * in debug mode.
    */
    public boolean isDebugClassFile( )
    {
        // Always false, because only the static block assigns this field.
        return debugClassFile;
    }
  
    // ------------------------------------------------------------------------
    // Private methods
    // ------------------------------------------------------------------------
  
    private static boolean isPopup(HttpServletRequest request){
        
        // getRequestURI excludes the query string, so only the context path and page path are
        // searched. The tests are case-sensitive substring matches anywhere in that path. Example:
        // /app/PkgBrowser.jsp counts as a popup, but /app/popup.jsp does not, because the
        // lowercase form is not tested.
        String requestURI = request.getRequestURI();
        
        // Any one match is enough. In the not-logged-in branch, a match selects the popup-style
        // login script instead of the remembered-page redirect.
        return((requestURI.indexOf("Browser" ) != -1) ||
               (requestURI.indexOf("Popup") != -1) ||
               (requestURI.indexOf("ReqCreateFromAM_Ctl") != -1) ||
               (requestURI.indexOf("ReqTabbedProp_Ctl") != -1) ||
               (requestURI.indexOf("CQIntHandler_Ctl") != -1)
               ); 
    }
    
    /**
     * True only when the path contains _Menu.jsp. Like isPopup, a match makes the not-logged-in
     * branch use the popup-style login script.
     */
    private static boolean isMenu(HttpServletRequest request){
        
        String requestURI = request.getRequestURI();
        
        return (requestURI.indexOf("_Menu.jsp") != -1);
    }
    
    /**
     * Matches control pages such as this one. In the not-logged-in branch, these are forwarded on
     * the server to the login page and get no script.
     */
    private static boolean isCtl(HttpServletRequest request){
        
        String requestURI = request.getRequestURI();
        
        return (requestURI.indexOf("_Ctl.jsp") != -1);
    }
    
    /**
     * Requests for the package explorer page get the popup-style script, so their URI is never
     * stored as the page to return to.
     */
    private static boolean isPkgExplorerNonDisplay(HttpServletRequest request){

      return (request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1);
    }
        
    private static boolean isNotValid(HttpServletRequest request){
      
      // The query string is null when the URL has none, so it is tested before indexOf. Example:
      // /app/Req.jsp?Export=1 is not valid, and so is any path containing MainFrame.jsp, whatever
      // its query.
      String queryString = request.getQueryString();
     
      return (request.getRequestURI().indexOf("MainFrame.jsp")!=-1)||
             ((queryString != null) && 
              (queryString.indexOf("Export") != -1) 
             );
    }
    
    /**
     * Reads parameters through the session's ServGetParams instead of the request. The cast result
     * is used without a null check, so this may only run after s_svGetParams has been stored in
     * the session, as _jspService does before its first call.
     */
    private static String getParameter(PageContext parmPageContext, String parmName){
      return((ServGetParams)parmPageContext.getAttribute("s_svGetParams", 
                                                        PageContext.SESSION_SCOPE)).getParameter(parmPageContext, 
                                                                                                 parmName);         
    }

    /**
     * Same session lookup and the same precondition as getParameter, but returns every value given
     * for the name.
     */
    private static String[] getParameterValues(PageContext parmPageContext, String parmName){
      return((ServGetParams)parmPageContext.getAttribute("s_svGetParams", 
                                                        PageContext.SESSION_SCOPE)).getParameterValues(parmPageContext, 
                                                                                                       parmName);         
    }
    
    // ------------------------------------------------------------------------
    // Service method
    // ------------------------------------------------------------------------
     
    /**
    * Entrypoint into the generated servlet, also known as the _jspService
    * method.
    */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
                      throws java.io.IOException, ServletException {
        // Declared before the try so that the catch and finally blocks can see them. If
        // getPageContext throws, pageContext stays null and the finally still passes it to
        // releasePageContext.
        JspFactory factory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        Object page = null;
        ServletContext application = null;
        _PkgDelete_5F_Ctl _jspx_this = this;
        JspWriter out = null;
        
        try {
            factory = JspFactory.getDefaultFactory();
            // This first content type is replaced by the UTF-8 value set a few lines below.
            response.setContentType("text/html");
            // Arguments: no error page, a session is needed, an 8192-character buffer and
            // autoflush. Because a session is requested, the session used below is available for
            // every request.
            pageContext = factory.getPageContext( this, request, response, null, true, 8192, true );
            application = pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            out.write(NEWLINE);
            
            response.setContentType("text/html;charset=UTF-8");
            // The request encoding has to be set before any parameter is read, and the
            // getParameter calls further down read parameters.
            request.setCharacterEncoding("UTF-8");

            String ua = request.getHeader("USER-AGENT");
            // User agents containing MSIE get NO-CACHE. Every other agent, and a request with no
            // User-Agent header, gets NO-STORE.
            if ((ua != null) && (ua.indexOf("MSIE") != -1)) {
                response.setHeader("CACHE-CONTROL", "NO-CACHE");
            } else {
                response.setHeader("CACHE-CONTROL", "NO-STORE");
            }
            
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            // Logged-in users get the page; everyone else is sent to the login page.
            Boolean bLogin = (Boolean)session.getAttribute("s_bLogin");
            // flag is true when the user is not logged in, including when the attribute is absent.
            // Only the !flag branch reaches the delete logic.
            boolean flag = (bLogin == null || !bLogin.booleanValue());
            if (!flag){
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
              // Each get-or-create block locks the object that owns the scope, so two concurrent
              // requests cannot each create and store a different instance. The scope argument,
              // not the key prefix, decides sharing: application scope is shared across the web
              // app, session scope across one user's requests, and page scope lasts only for this
              // request.
              BeanApplication bnApplication = null;
              synchronized (application) {
                  bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
                  if (bnApplication == null) {
                      bnApplication = new BeanApplication();
                      pageContext.setAttribute("g_bnApplication", bnApplication, PageContext.APPLICATION_SCOPE);
                  }
              }

              out.write(NEWLINE);
              BeanResource bnResource = null;
              synchronized (application) {
                  bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
                  if (bnResource == null) {
                      bnResource = new BeanResource();
                      pageContext.setAttribute("g_bnResource", bnResource, PageContext.APPLICATION_SCOPE);
                  }
              }

              out.write(NEWLINE);
              // The trace bean is page scoped and therefore new on each request. That is why the
              // trace setting is worked out again and pushed to the other beans on every call.
              BeanTrace bnTrace = null;
              synchronized (pageContext) {
                  bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
                  if (bnTrace == null) {
                      bnTrace = new BeanTrace();
                      pageContext.setAttribute("p_bnTrace", bnTrace, PageContext.PAGE_SCOPE);
                  }
              }

              out.write(NEWLINE);
              BeanHTMLUtils bnHTMLUtils = null;
              synchronized (session) {
                  bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
                  if (bnHTMLUtils == null) {
                      bnHTMLUtils = new BeanHTMLUtils();
                      pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE);
                  }
              }

              out.write(NEWLINE);
              ServRedir svRedir = null;
              synchronized (pageContext) {
                  svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
                  if (svRedir == null) {
                      svRedir = new ServRedir();
                      pageContext.setAttribute("p_svRedir", svRedir, PageContext.PAGE_SCOPE);
                  }
              }

              out.write(NEWLINE);
              ServRefresh svRefresh = null;
              synchronized (session) {
                  svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
                  if (svRefresh == null) {
                      svRefresh = new ServRefresh();
                      pageContext.setAttribute("s_svRefresh", svRefresh, PageContext.SESSION_SCOPE);
                  }
              }

              out.write(NEWLINE);
              ServSession svSession = null;
              synchronized (session) {
                  svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
                  if (svSession == null) {
                      svSession = new ServSession();
                      pageContext.setAttribute("s_svSession", svSession, PageContext.SESSION_SCOPE);
                  }
              }

              out.write(NEWLINE);
              // Has to exist in session scope before getParameter is first used, because that
              // helper reads it back from the session.
              ServGetParams svGetParams = null;
              synchronized (session) {
                  svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
                  if (svGetParams == null) {
                      svGetParams = new ServGetParams();
                      pageContext.setAttribute("s_svGetParams", svGetParams, PageContext.SESSION_SCOPE);
                  }
              }

              out.write(NEWLINE);
              ServTabbedReqProps svTabbedReqProps = null;
              synchronized (pageContext) {
                  svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
                  if (svTabbedReqProps == null) {
                      svTabbedReqProps = new ServTabbedReqProps();
                      pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, PageContext.PAGE_SCOPE);
                  }
              }

              out.write(NEWLINE);
              ServLocation svLocation = null;
              synchronized (pageContext) {
                  svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
                  if (svLocation == null) {
                      svLocation = new ServLocation();
                      pageContext.setAttribute("p_svLocation", svLocation, PageContext.PAGE_SCOPE);
                  }
              }

              out.write(NEWLINE);
              BeanMainFrame bnMainFrame = null;
              synchronized (session) {
                  bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
                  if (bnMainFrame == null) {
                      bnMainFrame = new BeanMainFrame();
                      pageContext.setAttribute("s_bnMainFrame", bnMainFrame, PageContext.SESSION_SCOPE);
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
              // The help bean is application-wide and is initialized from bnResource.
              BeanHelp bnHelp = null;
              synchronized (application) {
                  bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
                  if (bnHelp == null) {
                      bnHelp = new BeanHelp();
                      pageContext.setAttribute("g_bnHelp", bnHelp, PageContext.APPLICATION_SCOPE);
                  }
              }

              out.write(NEWLINE);
              
              //--- initialze the help object
              if (!bnHelp.getInitialized())
                bnHelp.initialize(bnResource);
              // Checked again after initialize, because initialize can leave it unset when
              // bnResource is not ready. bnResource is first initialized further down, so on the
              // first request of the application help may stay unset; the block runs again on
              // every request.
              if (!bnHelp.getInitialized()) {
                bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
              }
              // The trace flag is copied here before the log setting is read below, so help gets
              // bnTrace's value at this point, not the value from the log parameter.
              bnHelp.setServletContext(pageContext.getServletContext());
              bnHelp.setShowTraces(bnTrace.getShowTraces());
              

              out.write(DOUBLE_NEWLINE);
              out.write(NEWLINE);
              
              //--- initialize beans ------------------------------------------------------
              bnHTMLUtils.setServletContext(application); 
              // Context and session are rebound on every request, so these beans always refer to
              // the current session object.
              bnHTMLUtils.setSession(session);

              bnTrace.setServletContext(application); 
              bnTrace.setSession(session);

              bnMainFrame.setServletContext(application);
              bnMainFrame.setSession(session);
              
              //--- set to the debug mode in which traces are displayed
              //--- append "?log=1" to the URL
              String s = (String)session.getAttribute("log");
              // The log setting is looked up once per session. The first request copies the
              // parameter into the session, and later requests reuse it. A null parameter stored
              // with setAttribute removes the attribute, so the next request reads the parameter
              // again. Example: adding ?log=1 once turns traces on for the rest of the session.
              if (s == null){
                s = getParameter(pageContext, "log");
                session.setAttribute("log", s);
              }
              if (s != null) {
                try {
                  // Any positive number turns traces on; zero or a negative number turns them off.
                  // Text that does not parse is ignored and leaves bnTrace unchanged. Example:
                  // log=2 turns traces on, log=abc changes nothing.
                  int log = Integer.parseInt(s);
                  bnTrace.setShowTraces(0 < log);
                } catch (Exception e) {
                }
              }
              // Pushes the single trace decision to every other bean and helper, so their
              // outputTraces output below follows the same setting.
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

              //----------- initialize the redirection servlet -----------------  
              if (!svRedir.getInitialized()) {
                // Each helper either initializes with this page context or, if it was already
                // initialized, only has the new page context swapped in. The same pattern repeats
                // for the refresh, session, location, parameter and tabbed-property helpers.
                bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
                svRedir.initialize(pageContext);
              } else  {
                svRedir.setPageContext(pageContext);
                bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
              }
              // Traces are printed into the page body right after each step, so the order of the
              // output follows the order of initialization.
              out.print(bnTrace.outputTraces());
              out.print(svRedir.outputTraces());
                
              //----------- initialize the application bean -----------------  
              if (!bnApplication.getInitialized()) {
                bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
                // A separator is added when missing, so the concatenation below has exactly one
                // separator between the root and WEB-INF. Example: /srv/app becomes /srv/app/,
                // giving /srv/app/WEB-INF/classes/config.txt.
                String sPath = application.getRealPath("/");
                if (!sPath.endsWith(java.io.File.separator)) {
                    sPath += java.io.File.separator;
                }
                String configPath = sPath + 
                            "WEB-INF" + File.separator + 
                            "classes" + File.separator + 
                            "config.txt";
                bnTrace.trace("SvcCommonObjects: config.txt is located at: " + configPath);
                File configFile = new File(configPath);

                // --- Make sure config file exists
                if (!configFile.exists() || !configFile.canRead()) {
                  svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + configPath);
                  svRedir.showError("The RequisiteWeb configuration file could not be read: " + configPath,
                      "Login_Page.jsp");
                  out.print(bnTrace.outputTraces());
                  out.print(svRedir.outputTraces());
                  return;
                }

                // A failure here is only traced, not fatal. The request goes on with whatever
                // state the application bean has.
                try {
                  bnApplication.setServletContext(application);
                  bnApplication.initialize(configPath);
                  bnApplication.setBrowserBaseCaption("RequisiteWeb");
                  bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
                } catch (Exception e) {
                  bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
                }
              } 
              out.print(bnTrace.outputTraces());
              out.print(bnApplication.outputTraces());

              //----------- initialize the resource bean -----------------  
              if (!bnResource.getInitialized()) {
                bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
                try {
                  bnResource.setServletContext(application);
                  // The locale comes from the application bean's settings, so this block has to
                  // run after the application bean block above.
                  Locale locale = new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry());
                  bnResource.initialize(locale);
                } catch (Exception e) {
                  bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
                }
              } 
              out.print(bnTrace.outputTraces());
              out.print(bnResource.outputTraces());
              
              //----------- initialize the refresh servlet -----------------  
              if (!svRefresh.getInitialized()) {
                bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
                svRefresh.initialize(pageContext);
              } else {
                svRefresh.setPageContext(pageContext);
                bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
              }
              out.print(bnTrace.outputTraces());
              out.print(svRefresh.outputTraces());
              
              //----------- initialize the session servlet -----------------  
              if (!svSession.getInitialized()) {
                bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
                svSession.initialize(pageContext);
              } else {
                svSession.setPageContext(pageContext);
                bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
              }
              out.print(bnTrace.outputTraces());
              out.print(svSession.outputTraces());

              //----------- initialize the HTML Utilities bean -----------------  
              if (!bnHTMLUtils.getInitialized()) {
                // Context and session were already set near the top of the request; they are set
                // again just before initialize.
                bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
                bnHTMLUtils.setServletContext(application);
                bnHTMLUtils.setSession(session);
                bnHTMLUtils.initialize();
              } 
              out.print(bnTrace.outputTraces());
              out.print(bnHTMLUtils.outputTraces());

              //----------- initialize location, parameters, tabbed properties and main frame -----------------  
              if (!svLocation.getInitialized())
                svLocation.initialize(pageContext);
              else  
                svLocation.setPageContext(pageContext);

              // The check reads svGetParams' own state, so it is initialized on the first
              // request of a session.
              if (!svGetParams.getInitialized())
                svGetParams.initialize(pageContext);
              else  
                svGetParams.setPageContext(pageContext);
                
              // This bean is stored in page scope, so it is normally fresh on each request.
              if (!svTabbedReqProps.getInitialized()) 
                svTabbedReqProps.initialize(pageContext);
              else  
                svTabbedReqProps.setPageContext(pageContext);
                 
              // On first use in a session, the main frame bean only initializes.
              // processContentFrame runs only on later requests, with this request and the help
              // bean.
              if (!bnMainFrame.getInitialized()) 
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
              // The pool manager is shared by the whole application even though its key starts
              // with s_. One manager serves every session and hands out pools by project file
              // path.
              RPXPoolManager rpxPoolMgr = null;
              synchronized (application) {
                  rpxPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
                  if (rpxPoolMgr == null) {
                      rpxPoolMgr = new RPXPoolManager();
                      pageContext.setAttribute("s_bnRPXPoolMgr", rpxPoolMgr, PageContext.APPLICATION_SCOPE);
                  }
              }

              out.write(NEWLINE);
              ServProject svProj = null;
              synchronized (session) {
                  svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
                  if (svProj == null) {
                      svProj = new ServProject();
                      pageContext.setAttribute("s_svProj", svProj, PageContext.SESSION_SCOPE);
                  }
              }

              out.write(NEWLINE);
              ServUser svUser = null;
              synchronized (session) {
                  svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
                  if (svUser == null) {
                      svUser = new ServUser();
                      pageContext.setAttribute("s_svUser", svUser, PageContext.SESSION_SCOPE);
                  }
              }

              out.write(NEWLINE);
              ServPkgExplorer svPkgExplorer = null;
              synchronized (session) {
                  svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
                  if (svPkgExplorer == null) {
                      svPkgExplorer = new ServPkgExplorer();
                      pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, PageContext.SESSION_SCOPE);
                  }
              }

              out.write(DOUBLE_NEWLINE);
              
              //--- get the RPX parameters ------------------------------------------------------
              final String RPXUserID = bnApplication.getRPXUserID().trim();
              final String RPXDomain = bnApplication.getRPXDomain().trim();
              final String RPXServerName = bnApplication.getRPXServerName().trim();
              final String RPXPassword = bnApplication.getRPXPassword().trim();

              //--- initialize servlets ------------------------------------------------------
              int realSessionID = 0;
              
              
              // Trace flags are set before the initialize calls in the loop below, so traces from
              // those calls follow the log setting.
              svProj.setShowTraces(bnTrace.getShowTraces());
              svUser.setShowTraces(bnTrace.getShowTraces());
              svPkgExplorer.setShowTraces(bnTrace.getShowTraces());
              
              //--- Retrieve and display information about the RPX install type
              String installTypeString = "1";
              try {
                installTypeString = bnApplication.getRPXInstallType().trim();
                bnTrace.trace("SvcRPXObjects: install type: " + installTypeString);
                // After trimming, the install type must be exactly "1" or "2". Any other value, or
                // an exception from the getter, shows an error built from two resource strings and
                // ends the request. The default "1" is always replaced by the getter's result
                // before the check.
                if (!installTypeString.equals("1") && !installTypeString.equals("2")) {
                  throw new IllegalStateException();
                }
              } catch (Exception e) {
                svRedir.showError(bnResource.resStr(85500)
                                                + bnResource.resStr(85303), "");
                out.print(svRedir.outputTraces());
                out.print(bnTrace.outputTraces());
                return;
              }
              
              out.print(bnTrace.outputTraces());
              // Initialized in the order svProj, svUser, svPkgExplorer, which the traces call
              // servlet 0, 1 and 2. The loop ends the page as soon as one of them is still
              // uninitialized after its attempt, and the remaining ones are left untouched for
              // this request.
              final ServReqWebServlet[] servlets = {svProj, svUser, svPkgExplorer};
              for (int idx = 0; idx < servlets.length; idx++) {
                final ServReqWebServlet servlet = servlets[idx];
                if (!servlet.getInitialized()) {
                  bnTrace.trace("SvcRPXObjects: servlet " + idx + " is not initialized");
                  servlet.initialize(pageContext);
                } else {
                  servlet.setPageContext(pageContext);
                  bnTrace.trace("SvcRPXObjects: servlet " + idx + " is initialized; reset page context");
                }
                out.print(bnTrace.outputTraces());
                out.print(servlet.outputTraces());
                // Checked again because initialize can fail without throwing. A return here writes
                // only the traces already printed, with no error page.
                if (!servlet.getInitialized()) {
                  bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + idx);
                  return;
                }
              }
              
              out.write(NEWLINE);
              out.write(NEWLINE);
              out.write(NEWLINE);
              out.write(NEWLINE);
              out.write(NEWLINE);
              BeanUtil bnUtil = null;
              synchronized (pageContext) {
                  bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
                  if (bnUtil == null) {
                      bnUtil = new BeanUtil();
                      pageContext.setAttribute("p_bnUtil", bnUtil, PageContext.PAGE_SCOPE);
                  }
              }

              out.write(DOUBLE_NEWLINE);
              
              //--- get RPX instance ------------------------------------------------
              //--- the instance is released on every exit path and on exceptions
              RPXInstance oRPX = null;
              // Both start as null before the try, so the catch can still call releaseRPXInstance
              // when the pool or instance lookup itself fails.
              RPXPool oRPXPool = null;
              
              //--------------------------------------------------------------------
              
              out.write(DOUBLE_NEWLINE);
                  
              try {
                // The pool is chosen by the project file path stored in the session. The caller
                // name passed to getRPX is the same string used in every release call below.
                oRPXPool = rpxPoolMgr.getRPXPool(svSession.getRQSFilePath());
                oRPX = oRPXPool.getRPX("PkgDelete_Ctl.jsp");
                Project oProj = oRPX.getProject();
                
                // An instance from the pool may already have a project open. In that case its info
                // is read again and the login user is switched to this session's credentials.
                // Otherwise the project is opened with the user's host id, credentials and
                // relation option. Both paths record the project GUID in the session.
                if (oProj != null) {
                  svProj.readProjInfo(oRPX);
                  svProj.checkNchangeLoginUser(svSession.getUserID(), svSession.getUserPWD());
                  svSession.setProjGUID(oProj.getGUID());
                }
                else { 
                  final String hostID = svUser.userHostID(pageContext);
                  oProj = oRPX.openProject(svSession.getRQSFilePath(), 
                  hostID, svSession.getUserID(), svSession.getUserPWD(),
                  svProj.getEnumRelProjOptionAsSpecified());
                  svProj.readProjInfo(oRPX);
                  svSession.setProjGUID(oProj.getGUID());
                  }

                // Makes the pool and the instance available, for the rest of this request, to any
                // code that reads them from this page context.
                synchronized (pageContext) {
                  pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
                  pageContext.setAttribute("oRPXInstance", oRPX, PageContext.PAGE_SCOPE);
                }

                out.write(DOUBLE_NEWLINE);

                
                //--- get the package key
                int pkgKey = 0;
                try {
                  // A missing PkgKey passes null to parseInt, and a non-number fails to parse;
                  // both throw NumberFormatException. Either way the instance is released and an
                  // error linking to the home page is shown. Example: PkgKey=42 gives 42,
                  // PkgKey=abc gives the error.
                  pkgKey = Integer.parseInt(getParameter(pageContext, "PkgKey"));
                } catch (Exception e) {
                  bnTrace.trace("PkgDelete_Ctl: Exception occured while getting the package key: " + e);
                  bnTrace.outputTraces();
                  bnUtil.releaseRPXInstance(oRPXPool, oRPX, "PkgDelete_Ctl.jsp");
                  
                  svRedir.showError(bnResource.resStr(87600), bnMainFrame.getHomePageURL());
                  return;
                }
                bnTrace.trace("PkgDelete_Ctl: got package key: " + pkgKey);
                bnTrace.outputTraces();
                
                // Deletion runs only when the project is open neither read-only nor exclusive.
                // Otherwise the else branch releases the instance and shows an error that links
                // back to the same package.
                if (!oProj.IsOpenedReadOnly() && !oProj.IsOpenedExclusive ()) {

                  //--- get the package
                  com.bravoria.reqpro.rpx.Package pkg = null;
                  try {
                    // Looks the package up through the explorer servlet by its key. Any failure
                    // releases the instance and shows an error with the exception text appended.
                    pkg = svPkgExplorer.getPackage(pageContext, pkgKey);
                  } catch (Exception e) {
                    bnTrace.trace("PkgDelete_Ctl: Exception occcurred while getting the package: " + e);
                    bnTrace.outputTraces();
                    bnUtil.releaseRPXInstance(oRPXPool, oRPX, "PkgDelete_Ctl.jsp");
                    
                    svRedir.showError(bnResource.resStr(87601) + e, "");
                    return;
                  }
                  bnTrace.trace("PkgDelete_Ctl: Got the Package");
                  bnTrace.outputTraces();
                  
                  //--- get the parent package key
                  int key = 0;
                  try {
                    // key is read before the delete, while the package object still exists. The
                    // refresh and redirect steps after the delete treat key as the parent node.
                    key = pkg.getPackageKey();
                  } catch (Exception e) {
                    bnTrace.trace("PkgDelete_Ctl: Exception occured while getting the parent package key");
                    bnTrace.outputTraces();
                    bnUtil.releaseRPXInstance(oRPXPool, oRPX, "PkgDelete_Ctl.jsp");

                    svRedir.showError(bnResource.resStr(87602) + e, "");
                    return;
                  }
                  bnTrace.trace("Got the parent package key: " + key);
                  bnTrace.outputTraces();
                  
                  //--- delete the package
                  try {
                    // Like every other failure in this block, a failed delete releases the
                    // instance before the error is shown, so the instance goes back to the pool.
                    pkg.DeletePackage();
                  } catch (Exception e) {
                    bnTrace.trace("PkgDelete_Ctl: Exception occurred while deleting the package: " + e);
                    bnTrace.outputTraces();
                    bnUtil.releaseRPXInstance(oRPXPool, oRPX, "PkgDelete_Ctl.jsp");
                    
                    svRedir.showError(bnResource.resStr(87603) + e, "");
                    return;
                  }

                  try {
                    // reExpandPkg always runs for key. Unless key is the root package, it also
                    // runs for the getPackageKey value of the package found under key, one step
                    // further up. Example: with key 7 and root 1, 7 is re-expanded, then the key
                    // returned for package 7.
                    svPkgExplorer.reExpandPkg(pageContext, key);
                    if (key != svPkgExplorer.getRootPackageID())
                      svPkgExplorer.reExpandPkg(pageContext, svPkgExplorer.getPackage(pageContext, key).getPackageKey());
                  } catch (Exception e) 
                  {
                    bnTrace.trace("PkgDelete_Ctl: Exception occured while creating the package" + e);
                    bnTrace.outputTraces();
                    bnUtil.releaseRPXInstance(oRPXPool, oRPX, "PkgDelete_Ctl.jsp");

                    svRedir.showError(bnResource.resStr(87604) + e, "");
                    return;
                  }
                  bnTrace.trace("PkgDelete_Ctl: reexpanded the parent package with key: " + key);
                  // Released before the redirect, so the instance also goes back to the pool on
                  // the success path.
                  bnUtil.releaseRPXInstance(oRPXPool, oRPX, "PkgDelete_Ctl.jsp");
                  // The explorer state is set to node type 1, with key as both contents values.
                  // The browser is then sent to the package page for key, or to the project page
                  // when key is the root.
                  svPkgExplorer.setCurrNodeType(1);
                  svPkgExplorer.setCurrContents(key, key);
                  if (key != svPkgExplorer.getRootPackageID())
                    svRedir.reqWebReDir(bnMainFrame.getPkgURL(1, "PkgKey=" + key));
                  else
                    svRedir.reqWebReDir(bnMainFrame.getProjURL(1, null));

                  out.write(NEWLINE);
                  
                } else {
                  // Read-only or exclusive project: the instance is released and an error is
                  // shown, with a link back to the package that was to be deleted.
                  svRedir.trace("PkgDelete_Ctl: project is read-only, can't delete view");
                  bnUtil.releaseRPXInstance(oRPXPool, oRPX, "PkgDelete_Ctl.jsp");

                  svRedir.showError(bnResource.resStr(101700),
                      bnMainFrame.getPkgURL(1, "PkgKey=" + pkgKey));
                  out.print(svRedir.outputTraces());
                  
                  return;
                }
              } catch (Exception e) {
                // Any other exception from the block releases the instance, which may be null if
                // the lookup failed, and is rethrown to the outer Throwable handler.
                bnUtil.releaseRPXInstance(oRPXPool, oRPX, "PkgDelete_Ctl.jsp");
                throw e;
              }
            } else {
                // Ordinary pages get a redirect that remembers where the user was. Explorer,
                // popup, menu, MainFrame and Export requests instead get a script that sends the
                // opener or the top window to the login page.
                if (!isPkgExplorerNonDisplay(request) && !isPopup(request) && 
                    !isMenu(request) && !isNotValid(request)) {
                    if (isCtl(request)){
                        out.write(SPACE);
                        // Control pages are forwarded to the login page on the server, so nothing
                        // is stored for a later return.
                        pageContext.forward("Login_Page.jsp");
                    }
                    else {
                        // The stored page is the URI plus its query, with the first
                        // showMainFrame=true removed. Example: /app/X.jsp?a=1&showMainFrame=true
                        // is stored as /app/X.jsp?a=1&.
                        String sRequestPage = request.getRequestURI();
                        if (request.getQueryString() != null)
                            sRequestPage += "?" + request.getQueryString();
                        //Remove 'showMainFrame=true' from the stored request page
                        sRequestPage = sRequestPage.replaceFirst("showMainFrame=true", "");
                        session.setAttribute("s_sRequestPage", sRequestPage);
                        out.write(REDIRECT_HEAD_START);
                        out.write(REDIRECT_SCRIPT_START);
                        // percent-encode characters that could leave the script string
                        String queryString = String.valueOf(request.getQueryString());
                        // The regex "\\\\" matches a single backslash, and it is replaced first so
                        // the later escapes are not doubled. Example: a='x' becomes a=%27x%27.
                        queryString = queryString.replaceAll("\\\\", "%5C").replaceAll("'", "%27")
                                .replaceAll("\"", "%22").replaceAll("<", "%3C").replaceAll(">", "%3E");
                        // Printed between the start and end of the script, so the login URL in the
                        // script carries the original query.
                        out.print("?" + queryString);
                        out.write(REDIRECT_SCRIPT_END);
                  }
                }
                else {
                    out.write(POPUP_HEAD_START);
                    out.write(POPUP_SCRIPT);
                    out.write(POPUP_END);
                 }
            }
        } catch( Throwable t ) {
            // SkipPageException ends the page quietly. Any other throwable discards buffered
            // output, if there is any, and is passed to the page context's error handling; that
            // step is skipped when the page context was never created.
            if( !( t instanceof SkipPageException ))
            {
                if( out != null && out.getBufferSize() != 0 )
                    out.clearBuffer();
                if( pageContext != null )
                   pageContext.handlePageException( t );
            }
            else
	        {
	            if( t instanceof WsSkipPageException )
	                ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
                return;
            }
        } finally {
            // Runs after the early returns above too, so the page context always goes back to the
            // factory.
            if( factory != null )
                factory.releasePageContext( pageContext );
        }
    }
    
    // ------------------------------------------------------------------------
    // Private statics: character arrays and strings
    // ------------------------------------------------------------------------
  
    private static String[] dependants;
    private static String classVersion;
    private static boolean debugClassFile;
  
    /**
     * Template text is kept as char arrays so that out.write(char[]) can emit it without building
     * a string on each request.
     */
    private static final char[] NEWLINE = 
      "\r\n".toCharArray();

    private static final char[] POPUP_HEAD_START = 
      "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
       
    /**
     * If the window has an opener, the opener is focused, its top frame is sent to the login page
     * and this window closes. Otherwise this window's top frame goes to the login page.
     */
    private static final char[] POPUP_SCRIPT = 
      ("<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n"
       + "\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n"
       + "\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->").toCharArray();
       
    private static final char[] POPUP_END = 
      "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
  
    private static final char[] SPACE = 
      " ".toCharArray();
       
    private static final char[] REDIRECT_HEAD_START = 
      "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
       
    /**
     * Ends inside the quoted URL. REDIRECT_SCRIPT_END starts by closing that quote, so whatever is
     * printed between the two becomes part of the login URL.
     */
    private static final char[] REDIRECT_SCRIPT_START = 
      "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
                
    private static final char[] REDIRECT_SCRIPT_END = 
      ("'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n"
       + "\t\t\t\t</body>\r\n\t\t\t</html>\r\n").toCharArray();
  
    private static final char[] DOUBLE_NEWLINE = 
      "\r\n\r\n".toCharArray();
      
    private static final char[] TAB_NEWLINE =
      "\r\n\t\t\r\n".toCharArray();
      
    private static final char[] SPACE_NEWLINE =
      " \r\n".toCharArray();

    private static ProtectedFunctionMapper functionMapper = null;
    
    // ------------------------------------------------------------------------
    // Static initializer
    // ------------------------------------------------------------------------
  
    static {
        // Six entries, one per included page, each a path followed by caret-separated fields.
        // getDependants returns this array as it is.
        dependants = new String[6];
        dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
        dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
        dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
        dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
        dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
        dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
        classVersion = new String("6.0.2.0");
        // Nothing else writes this flag, so isDebugClassFile always returns false.
        debugClassFile = false;
    }
}
