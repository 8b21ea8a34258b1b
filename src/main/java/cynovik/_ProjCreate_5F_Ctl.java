/*
 * Handles a create-project form submission: it checks the database type, data source, schema,
 * credentials, template, project name and target directory, creates missing directories, asks a
 * pooled RPX application object to create the project, and adds the project to the project
 * catalog. Before that, _jspService looks up or lazily creates shared beans and services in
 * application, session and page scope. It initializes them in a fixed order and copies the trace
 * flag into each one. A pooled RPX instance is taken only after that setup succeeds, and it is
 * released on every return path after that point and in the catch before rethrowing. Most failures
 * save the typed form values into the session-scoped BeanCreateProj and redirect back to
 * ProjCreate_Page.jsp with a localized message. Success resets the session state and redirects to
 * Login_Page.jsp with the project name.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Application;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanCreateProj;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.ServCookies;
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

import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * All per-request state lives in locals of _jspService, and the static fields are only assigned in
 * their initializers, so one instance can serve concurrent requests. The JspClassInformation
 * methods below only return those static values.
 */
public final class _ProjCreate_5F_Ctl extends HttpJspBase implements JspClassInformation {


    /**
     * Each entry is an included page path followed by extra fields separated by '^'. getDependants
     * returns this array as is, so code that reads it sees the same five entries every time.
     */
    private static String[] dependants = new String[5];
    static
    {
        dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
        dependants[1] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
        dependants[2] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
        dependants[3] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
        dependants[4] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
    }

    /* getParameter - get a parameter through the session's parameter service. */
    private static String getParameter(
         PageContext pageContext, String sName)
    {
        // Precondition: _jspService must already have stored a ServGetParams under "s_svGetParams"
        // in session scope. Without it getAttribute returns null and the call throws
        // NullPointerException. Every caller in this class runs after that service is created and
        // given the current page context, so the value comes from the current request.
        int nScope = PageContext.SESSION_SCOPE;
        ServGetParams svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", nScope);
        return(svGetParams.getParameter(pageContext, sName));
    }

    /* getParameterValues - get all values of a parameter through the session's parameter service. */
    private static String[] getParameterValues(
         PageContext pageContext, String sName)
    {
        // Uses the same session-scoped service lookup and precondition as getParameter, but
        // returns every value posted for a multi-valued field instead of one.
        int nScope = PageContext.SESSION_SCOPE;
        ServGetParams svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", nScope);
        return(svGetParams.getParameterValues(pageContext, sName));
    }

    /**************************************************************************/
    /*              Saving Session Variables for the page                     */
    /**************************************************************************/

    
    private void saveCreateProjInfoInSession(PageContext pageContext, HttpSession session, BeanCreateProj createproj)
    {

        // Copies the raw form fields onto the bean that _jspService keeps in session scope under
        // "p_bnCreateProj", so the form page can show what the user typed after the redirect back.
        // Values are stored as posted, untrimmed, and are null for any field that was not sent.
        createproj.setProjName (getParameter(pageContext, "ProjName"));
        createproj.setProjDesc (getParameter(pageContext, "ProjDesc"));
        createproj.setProjDBType (getParameter(pageContext, "lstDBTypes"));
        createproj.setProjDir (getParameter(pageContext, "ProjFileDir"));
        createproj.setProjTemplate (getParameter(pageContext, "lstTemplates"));



    }

    /**
     * Removes whatever exists at the given path. The boolean result of delete is ignored, and
     * java.io.File.delete does not remove a non-empty directory.
     */
    private static void revertCreateProj(String sProjectFullPath)
    {
        File oFile = new File(sProjectFullPath);
        if (oFile != null && oFile.exists())
            oFile.delete();
    }

/**
 * Fixed line-break and whitespace sequences written to the response between the page's code
 * blocks. They are shared by all requests and never modified.
 */
private static final char __crlf[] = new char[] {'\r', '\n'};
private static final char __crlfCrlf[] = new char[] {'\r', '\n', '\r', '\n'};
private static final char __crlfTabsCrlf[] = new char[] {'\r', '\n', '\t', '\t', '\r', '\n'};
private static final char __spaceCrlf[] = new char[] {' ', '\r', '\n'};
private static ProtectedFunctionMapper _fnMapper = null;

    public String[] getDependants() {
        return _ProjCreate_5F_Ctl.dependants;
    }

/* Version string */
private static String _classVersion = new String("6.0.2.0");

    public String getVersionInformation() {
        return _ProjCreate_5F_Ctl._classVersion;
    }

/* DebugClassFile setting - whether this class was compiled with debug support */
private static boolean _isDebugClassFile = false;

    public boolean isDebugClassFile() {
        return _ProjCreate_5F_Ctl._isDebugClassFile;
    }

  /**
   * Runs once per request. It builds the page context, sets up and initializes the shared beans
   * and services, checks the install type and the RPX-backed services, then checks the form and
   * creates the project. Every normal exit is a return after a redirect or error has been issued.
   * Exceptions go to the outer catch, and the finally block always releases the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

  JspFactory _jspxFactory = null;
  PageContext pageContext = null;
  HttpSession session = null;
  Object page = this;
  JspWriter out = null;
  ServletContext application = null;

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      
      // The arguments ask for no error page URL, a session (so session is never null for the
      // synchronized blocks below), an 8192-character buffer and autoflush. Because output is
      // buffered, the outer catch can discard it.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();

    out.write(__crlf);

  // This replaces the earlier "text/html" type so the response declares UTF-8. The request
  // encoding is set here, before any parameter is read through ServGetParams, because a servlet
  // request decodes its parameters with the encoding in effect at the first read.
  response.setContentType("text/html;charset=UTF-8");
  request.setCharacterEncoding("UTF-8");
  String reqWebAgent = request.getHeader("USER-AGENT");
  // A User-Agent containing "MSIE" gets "NO-CACHE" and any other or missing agent gets "NO-STORE".
  // Both keep the browser from reusing a cached copy of this control page.
  if (reqWebAgent != null && reqWebAgent.indexOf("MSIE") != -1)
  {
      /* set the response HTTP headers: cache control requests for IE */
      response.setHeader("CACHE-CONTROL", "NO-CACHE");
  }
  else
  {
      /* set the response HTTP headers: cache control requests for other browsers */
      response.setHeader("CACHE-CONTROL", "NO-STORE");
  }

      out.write(__crlf);
    out.write(__crlf);
    out.write(__crlf);
    out.write(__crlf);
    out.write(__crlf);
    out.write(__crlf);
    out.write(__crlf);
    out.write(__crlf);
    out.write(__crlf);
    out.write(__crlf);
    out.write(__crlf);
    out.write(__crlf);
    out.write(__crlf);
    out.write(__crlf);
    out.write(__crlfCrlf);
    out.write(__crlf);
      
       Object g_bnApplication = null;
      // Locking on the shared ServletContext makes the look-up-or-create step atomic, so two first
      // requests cannot each store their own BeanApplication and split application state between
      // two objects.
      synchronized (application) {
        g_bnApplication = pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
        if (g_bnApplication == null) {
          
    BeanApplication bean = new BeanApplication();
    
                    pageContext.setAttribute("g_bnApplication", bean, PageContext.APPLICATION_SCOPE);
          g_bnApplication = bean;
        }
      }
      BeanApplication bnApplication = (BeanApplication) g_bnApplication;
      
      out.write(__crlf);
      
       Object g_bnResource = null;
      synchronized (application) {
        g_bnResource = pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
        if (g_bnResource == null) {
          
    BeanResource bean = new BeanResource();
    
                    pageContext.setAttribute("g_bnResource", bean, PageContext.APPLICATION_SCOPE);
          g_bnResource = bean;
        }
      }
      BeanResource bnResource = (BeanResource) g_bnResource;
      
      out.write(__crlf);
      
       // Page scope is new for each request, so this bean and the other page-scope objects below
       // are built fresh on every request. Locking pageContext only guards against other code
       // touching the same request's context.
       Object p_bnTrace = null;
      synchronized (pageContext) {
        p_bnTrace = pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
        if (p_bnTrace == null) {
          
    BeanTrace bean = new BeanTrace();
    
                    pageContext.setAttribute("p_bnTrace", bean, PageContext.PAGE_SCOPE);
          p_bnTrace = bean;
        }
      }
      BeanTrace bnTrace = (BeanTrace) p_bnTrace;
      
      out.write(__crlf);
      
       Object s_bnHTMLUtils = null;
      // Session-scope objects are created once per user session and reused on later requests of
      // that session. Locking the session stops parallel requests from the same browser from
      // creating two copies.
      synchronized (session) {
        s_bnHTMLUtils = pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
        if (s_bnHTMLUtils == null) {
          
    BeanHTMLUtils bean = new BeanHTMLUtils();
    
                    pageContext.setAttribute("s_bnHTMLUtils", bean, PageContext.SESSION_SCOPE);
          s_bnHTMLUtils = bean;
        }
      }
      BeanHTMLUtils bnHTMLUtils = (BeanHTMLUtils) s_bnHTMLUtils;
      
      out.write(__crlf);
      
       Object p_svRedir = null;
      synchronized (pageContext) {
        p_svRedir = pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
        if (p_svRedir == null) {
          
    ServRedir service = new ServRedir();
    
                    pageContext.setAttribute("p_svRedir", service, PageContext.PAGE_SCOPE);
          p_svRedir = service;
        }
      }
      ServRedir svRedir = (ServRedir) p_svRedir;
      
      out.write(__crlf);
      
       Object s_svRefresh = null;
      synchronized (session) {
        s_svRefresh = pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
        if (s_svRefresh == null) {
          
    ServRefresh service = new ServRefresh();
    
                    pageContext.setAttribute("s_svRefresh", service, PageContext.SESSION_SCOPE);
          s_svRefresh = service;
        }
      }
      ServRefresh svRefresh = (ServRefresh) s_svRefresh;
      
      out.write(__crlf);
      
       Object s_svSession = null;
      synchronized (session) {
        s_svSession = pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
        if (s_svSession == null) {
          
    ServSession service = new ServSession();
    
                    pageContext.setAttribute("s_svSession", service, PageContext.SESSION_SCOPE);
          s_svSession = service;
        }
      }
      ServSession svSession = (ServSession) s_svSession;
      
      out.write(__crlf);
      
       Object s_svGetParams = null;
      // This is the service that the static getParameter helpers read from the session. It must
      // exist before the first parameter read, including the "log" lookup below.
      synchronized (session) {
        s_svGetParams = pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
        if (s_svGetParams == null) {
          
    ServGetParams service = new ServGetParams();
    
                    pageContext.setAttribute("s_svGetParams", service, PageContext.SESSION_SCOPE);
          s_svGetParams = service;
        }
      }
      ServGetParams svGetParams = (ServGetParams) s_svGetParams;
      
      out.write(__crlf);
      
       Object s_svTabbedReqProps = null;
      // Held in page scope, so a new instance is built on every request and goes through
      // initialize each time.
      synchronized (pageContext) {
        s_svTabbedReqProps = pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
        if (s_svTabbedReqProps == null) {
          
    ServTabbedReqProps service = new ServTabbedReqProps();
    
                    pageContext.setAttribute("s_svTabbedReqProps", service, PageContext.PAGE_SCOPE);
          s_svTabbedReqProps = service;
        }
      }
      ServTabbedReqProps svTabbedReqProps = (ServTabbedReqProps) s_svTabbedReqProps;
      
      out.write(__crlf);
      
       Object p_svLocation = null;
      synchronized (pageContext) {
        p_svLocation = pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
        if (p_svLocation == null) {
          
    ServLocation service = new ServLocation();
    
                    pageContext.setAttribute("p_svLocation", service, PageContext.PAGE_SCOPE);
          p_svLocation = service;
        }
      }
      ServLocation svLocation = (ServLocation) p_svLocation;
      
      out.write(__crlf);
      
       Object s_bnMainFrame = null;
      synchronized (session) {
        s_bnMainFrame = pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
        if (s_bnMainFrame == null) {
          
    BeanMainFrame bean = new BeanMainFrame();
    
                    pageContext.setAttribute("s_bnMainFrame", bean, PageContext.SESSION_SCOPE);
          s_bnMainFrame = bean;
        }
      }
      BeanMainFrame bnMainFrame = (BeanMainFrame) s_bnMainFrame;
      
      out.write(__crlfCrlf);
      
      out.write(__crlf);
      out.write(__crlfTabsCrlf);
      out.write(__crlf);
      out.write(__crlf);
      out.write(__crlf);
      out.write(__crlf);
      out.write(__crlf);
      out.write(__crlf);
      out.write(__crlf);
      out.write(__spaceCrlf);
      out.write(__crlf);
      out.write(__crlfCrlf);
      out.write(__crlf);
      out.write(__crlf);
      out.write(__crlf);
                         
       Object g_bnHelp = null;
      synchronized (application) {
        g_bnHelp = pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
        if (g_bnHelp == null) {
          
    BeanHelp bean = new BeanHelp();
    
                    pageContext.setAttribute("g_bnHelp", bean, PageContext.APPLICATION_SCOPE);
          g_bnHelp = bean;
        }
      }
      BeanHelp bnHelp = (BeanHelp) g_bnHelp;
      
      out.write(__crlf);
      
    // BeanHelp depends on BeanResource, which is initialized further down. On the very first
    // request help can therefore stay uninitialized, and only a trace is written. getInitialized
    // is checked again on every request, so a later request retries once the resource bean is
    // ready.
    if (!bnHelp.getInitialized())
        bnHelp.initialize(bnResource);
    if (!bnHelp.getInitialized())
    {
        bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
    }
    bnHelp.setServletContext(application);
    bnHelp.setShowTraces(bnTrace.getShowTraces());

      out.write(__crlfCrlf);
      out.write(__crlf);
    
    // The session-scope and application-scope beans outlive a single request, so the current
    // servlet context and session are set on them again on every request before use.
    bnHTMLUtils.setServletContext(application);
    bnHTMLUtils.setSession(session);
    bnTrace.setServletContext(application);
    bnTrace.setSession(session);
    bnMainFrame.setServletContext(application);
    bnMainFrame.setSession(session);
    /* Show Traces flag in the session */
    String sLog = (String)session.getAttribute("log");
    if(sLog == null)
    {
        /* Get it from the request parameters */
        sLog = getParameter(pageContext, "log");
        session.setAttribute("log", sLog);
    }
    if(sLog != null)
    {
        /* Show Traces flag is reset using the new log value */
        try
        {
            // Any positive integer turns traces on and zero or a negative number turns them off.
            // For example "log=2" gives true and "log=0" gives false. A non-numeric value such as
            // "abc" throws NumberFormatException, which is swallowed, so the bean keeps its
            // previous setting.
            bnTrace.setShowTraces(0 < Integer.parseInt(sLog));
        }
        catch(Exception e) { }
    }
    // Every bean and service built above gets the same flag, so one "log" value controls tracing
    // for the whole request.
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
    
    // Services that keep a PageContext are initialized with the current context on first use. On
    // later requests they get the new context, because a PageContext belongs to a single request.
    if (!svRedir.getInitialized())
    {
        bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
        svRedir.initialize(pageContext);
    }
    else
    {   svRedir.setPageContext(pageContext); /* pageContext objects are not thread safe */
        bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
    }
    // outputTraces returns the collected trace text, and it is printed straight into the page. The
    // same pair of prints follows each initialization step below.
    out.print(bnTrace.outputTraces());
    out.print(svRedir.outputTraces());
    
    // The application bean must be initialized before the resource bean, because BeanResource
    // takes its locale from the language and country that this step loads from the configuration
    // file.
    if (!bnApplication.getInitialized())
    {
        bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
        
        /* the configuration file is WEB-INF/classes/config.txt below the web root */
        String sConfigFileLocation = pageContext.getServletContext().getRealPath("/");
        // A separator is added only when it is missing, so the joined path never doubles it. For
        // example a real path "/srv/app" becomes "/srv/app/WEB-INF/classes/config.txt".
        if (!sConfigFileLocation.endsWith(File.separator)) {
            sConfigFileLocation = sConfigFileLocation + File.separator;
        }

        sConfigFileLocation = sConfigFileLocation +
                              "WEB-INF" + File.separator + "classes" +
                              File.separator + "config.txt";
        bnTrace.trace("SvcCommonObjects: config.txt is located at: "+sConfigFileLocation);

        /* check that this file exists and is readable
        */
        File oFile = new File(sConfigFileLocation);
        // The file must both exist and be readable. If not, the user is sent to Login_Page.jsp
        // with the error, and the return ends the request before any other bean is initialized.
        // The finally block still releases the page context.
        if (!oFile.exists() || !oFile.canRead())
        {
            /* cannot configure */
            svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: "+sConfigFileLocation);
            svRedir.showError("The RequisiteWeb configuration file could not be read: "+
                              sConfigFileLocation, "Login_Page.jsp");
            /* flush the outputTraces objects to the browser */
            out.print(bnTrace.outputTraces());
            out.print(svRedir.outputTraces());
            return;
        }

        /* initialize the application bean from the configuration file */
        try
        {
            bnApplication.setServletContext(application);
            // A failure here is only traced and the request continues, so the application bean
            // stays uninitialized and this block runs again on the next request.
            bnApplication.initialize(sConfigFileLocation);
            bnApplication.setBrowserBaseCaption("RequisiteWeb");
            bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
        }
        catch (Exception exc)
        {
            bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: "+exc);
        }
    }
    /* flush the traces output to the browser */
    out.print(bnTrace.outputTraces());
    out.print(bnApplication.outputTraces());
    
    if (!bnResource.getInitialized())
    {
        bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
        Locale loc;
        try
        {
            bnResource.setServletContext(application);
            // The locale comes from values that the application bean loaded. If that bean failed
            // to initialize, the resulting exception is caught and traced the same way, and the
            // resource bean retries on the next request.
            loc = new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry());
            bnResource.initialize(loc);
        }
        catch (Exception exc)
        {
            bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: "+exc);
        }
    }
    /* flush the traces output to the browser */
    out.print(bnTrace.outputTraces());
    out.print(bnResource.outputTraces());

    if (!svRefresh.getInitialized())
    {
        bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
        svRefresh.initialize(pageContext);
    }
    else
    {   svRefresh.setPageContext(pageContext); /* pageContext objects are not thread safe */
        bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
    }
    out.print(bnTrace.outputTraces());
    out.print(svRefresh.outputTraces());

    if (!svSession.getInitialized())
    {
        bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
        svSession.initialize(pageContext);
    }
    else
    {   svSession.setPageContext(pageContext); /* pageContext objects are not thread safe */
        bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
    }
    out.print(bnTrace.outputTraces());
    out.print(svSession.outputTraces());

    // The HTML utility bean is initialized only once per session. Its context and session were
    // already set above on every request, and they are set again here just before initialize.
    if (!bnHTMLUtils.getInitialized())
    {
        bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
        bnHTMLUtils.setServletContext(application);
        bnHTMLUtils.setSession(session);
        bnHTMLUtils.initialize();
    }
    /* flush the traces output to the browser */
    out.print(bnTrace.outputTraces());
    out.print(bnHTMLUtils.outputTraces());

    if (!svLocation.getInitialized())
        svLocation.initialize(pageContext);
    else
        svLocation.setPageContext(pageContext); /* pageContext objects are not thread safe */
    if (!svGetParams.getInitialized())
        svGetParams.initialize(pageContext);
    else
        svGetParams.setPageContext(pageContext); /* pageContext objects are not thread safe */
    if (!svTabbedReqProps.getInitialized())
        svTabbedReqProps.initialize(pageContext);
    else
        svTabbedReqProps.setPageContext(pageContext); /* pageContext objects are not thread safe */
    // The first request of a session only initializes the main-frame bean. Later requests pass the
    // request and the help bean to processContentFrame instead.
    if(!bnMainFrame.getInitialized())
        bnMainFrame.initialize();
    else
        bnMainFrame.processContentFrame(request, bnHelp);
    /* flush the traces output to the browser */
    out.print(bnTrace.outputTraces());
    out.print(svLocation.outputTraces());

      out.write(__crlf);
      out.write(__crlf);
      out.write(__crlf);
      out.write(__crlf);
      out.write(__crlf);
      out.write(__crlf);
      out.write(__crlf);
      out.write(__crlf);
      out.write(__crlf);
      out.write(__crlf);
      out.write(__crlf);
      out.write(__crlf);
      out.write(__crlf);
      out.write(__crlf);
      out.write(__crlf);
      out.write(__crlf);
      out.write(__crlf);
      out.write(__crlf);
      out.write(__crlf);
      out.write(__crlf);
      out.write(__crlf);
      out.write(__crlf);
      out.write(__crlf);
      out.write(__crlfCrlf);
      out.write(__crlf);
      
       Object s_bnRPXPoolMgr = null;
      // The pool manager is kept in application scope, so every session draws RPX instances from
      // the same RPXPool further down.
      synchronized (application) {
        s_bnRPXPoolMgr = pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
        if (s_bnRPXPoolMgr == null) {
          
    RPXPoolManager bean = new RPXPoolManager();
    
                    pageContext.setAttribute("s_bnRPXPoolMgr", bean, PageContext.APPLICATION_SCOPE);
          s_bnRPXPoolMgr = bean;
        }
      }
      RPXPoolManager bnRPXPoolMgr = (RPXPoolManager) s_bnRPXPoolMgr;
      
      out.write(__crlf);
      
       Object s_svProj = null;
      synchronized (session) {
        s_svProj = pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
        if (s_svProj == null) {
          
    ServProject service = new ServProject();
    
                    pageContext.setAttribute("s_svProj", service, PageContext.SESSION_SCOPE);
          s_svProj = service;
        }
      }
      ServProject svProj = (ServProject) s_svProj;
      
      out.write(__crlf);
      
       Object s_svUser = null;
      synchronized (session) {
        s_svUser = pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
        if (s_svUser == null) {
          
    ServUser service = new ServUser();
    
                    pageContext.setAttribute("s_svUser", service, PageContext.SESSION_SCOPE);
          s_svUser = service;
        }
      }
      ServUser svUser = (ServUser) s_svUser;
      
      out.write(__crlf);
      
       Object s_svPkgExplorer = null;
      synchronized (session) {
        s_svPkgExplorer = pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
        if (s_svPkgExplorer == null) {
          
    ServPkgExplorer service = new ServPkgExplorer();
    
                    pageContext.setAttribute("s_svPkgExplorer", service, PageContext.SESSION_SCOPE);
          s_svPkgExplorer = service;
        }
      }
      ServPkgExplorer svPkgExplorer = (ServPkgExplorer) s_svPkgExplorer;
      
      out.write(__crlfCrlf);
      
    // These calls trim the configured RPX account values. A null value would throw
    // NullPointerException here, which reaches the outer catch and the container's error handling.
    String sUser = bnApplication.getRPXUserID().trim();
    String sDomain = bnApplication.getRPXDomain().trim();
    String sRPXServer = bnApplication.getRPXServerName().trim();
    String sPassword = bnApplication.getRPXPassword().trim();
    
    int i;
    svProj.setShowTraces(bnTrace.getShowTraces());
    svUser.setShowTraces(bnTrace.getShowTraces());
    svPkgExplorer.setShowTraces(bnTrace.getShowTraces());
    
    // The default "1" is only what the variable holds before the getter runs. Any value other than
    // exactly "1" or "2" after trimming, or a null from the getter (the NullPointerException from
    // trim), ends in the catch, which shows the error and stops.
    String sInstallType = "1";
    try
    {
        sInstallType = bnApplication.getRPXInstallType().trim();
        bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
        if (!sInstallType.equals("1") && !sInstallType.equals("2"))
        {
            throw new IllegalStateException();
        }
    }
    catch (Exception e)
    {
        /* if install type is specified incorrectly then send redirection error to the user */
        svRedir.showError(bnResource.resStr(85500) + bnResource.resStr(85303), "");
        out.print(svRedir.outputTraces());
        out.print(bnTrace.outputTraces());
        return;
    }
    /* flush the traces to the browser */
    out.print(bnTrace.outputTraces());
    // The three RPX-backed services go through the same initialize-or-rebind step in this order,
    // and each one's traces are flushed before the next runs.
    ServReqWebServlet svReqWebServlets[] = { svProj, svUser, svPkgExplorer };
    for (i = 0; i < svReqWebServlets.length; i++)
    {
        ServReqWebServlet s = svReqWebServlets[i];
        if (!s.getInitialized())
        {
            bnTrace.trace("SvcRPXObjects: servlet "+i+" is not initialized");
            s.initialize(pageContext);
        }
        else
        {   s.setPageContext(pageContext); /* pageContext objects are not thread safe */
            bnTrace.trace("SvcRPXObjects: servlet "+i+" is initialized; reset page context");
        }
        /* flush the traces to the browser */
        out.print(bnTrace.outputTraces());
        out.print(s.outputTraces());
        // A service that is still uninitialized after initialize stops the request. No RPX
        // instance has been taken yet, so nothing needs releasing here.
        if (!s.getInitialized()) {
            /* always check for initialization success to prevent downstream error propagation */
            bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet "+i);
            return;
        }
    }
    
      out.write(__crlf);
      out.write(__crlf);
      out.write(__crlfCrlf);
      
    /* declare the RequisiteWeb beans for this page */
    
       Object p_bnCreateProj = null;
      synchronized (session) {
        // The form bean lives in session scope. This is what lets saveCreateProjInfoInSession keep
        // the typed values across the redirect to the form page and lets the success path clear
        // them.
        p_bnCreateProj = pageContext.getAttribute("p_bnCreateProj", PageContext.SESSION_SCOPE);
        if (p_bnCreateProj == null) {
          
    BeanCreateProj bean = new BeanCreateProj();
    
                    pageContext.setAttribute("p_bnCreateProj", bean, PageContext.SESSION_SCOPE);
          p_bnCreateProj = bean;
        }
      }
      BeanCreateProj bnCreateProj = (BeanCreateProj) p_bnCreateProj;
      
      out.write(__crlf);
      
       Object p_svCookies = null;
      synchronized (pageContext) {
        p_svCookies = pageContext.getAttribute("p_svCookies", PageContext.PAGE_SCOPE);
        if (p_svCookies == null) {
          
    ServCookies service = new ServCookies();
    
                    pageContext.setAttribute("p_svCookies", service, PageContext.PAGE_SCOPE);
          p_svCookies = service;
        }
      }
      ServCookies svCookies = (ServCookies) p_svCookies;
      
      out.write(__crlf);
      
       Object p_bnUtil = null;
      synchronized (pageContext) {
        p_bnUtil = pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
        if (p_bnUtil == null) {
          
    BeanUtil bean = new BeanUtil();
    
                    pageContext.setAttribute("p_bnUtil", bean, PageContext.PAGE_SCOPE);
          p_bnUtil = bean;
        }
      }
      BeanUtil bnUtil = (BeanUtil) p_bnUtil;
      
      out.write(__crlfCrlf);
      out.write(__crlf);
      
        // This check runs before an RPX instance is taken from the pool, so returning here leaves
        // nothing to release.
        if(bnApplication.getDisableCreateProjFeat())
        {
            bnTrace.trace("Administrator has disabled the create project feature, show the error message: ");
            bnTrace.outputTraces();
            svRedir.showError(bnResource.resStr(23050), "");
            return;
        }

      out.write(__crlf);
      
        /* Get an instance of the RQPro server from the pool */
        RPXPool oPool = null;
        RPXInstance oRPXInstance = null;
        // The instance is checked out under this page's name. Every return from here on calls
        // releaseRPXInstance with the same pool, instance and name first, so the pool gets it
        // back.
        oPool = bnRPXPoolMgr.getRPXPool();
        oRPXInstance =  oPool.getRPX("ProjCreate_Ctl.jsp");
            
        /* Save the instance and pool in page context. */
        synchronized (pageContext) {
        // Both objects are also stored in page scope, so other code working with this request's
        // context can reach the checked-out instance.
        pageContext.setAttribute("oRPXPool",oPool, PageContext.PAGE_SCOPE);
        pageContext.setAttribute("oRPXInstance",oRPXInstance, PageContext.PAGE_SCOPE);
        }
    
      out.write(__crlf);
      
        // The catch paired with this try releases the instance and rethrows, so an unexpected
        // exception does not keep the pooled instance checked out.
        try {  /* the RPX instance is released if anything below throws */
    
      out.write(__crlf);
      
    if (!svCookies.getInitialized())
        svCookies.initialize(pageContext);
    else
        svCookies.setPageContext(pageContext); /* pageContext objects are not thread safe */
    svCookies.setShowTraces(bnTrace.getShowTraces());
    
    String sNextPageFailure = "Login_Page.jsp";
    String sNextPageSuccess = "ProjCreate_Page.jsp";
    String sFormAction = "";
    String sCProjOpt = "";
    String sTarget = "";
    String sErrMsg = "";
    String sHidden = "";
    String sButton = "";
    String sDB = "";
    String sSchema = "";
    String sDBUser = "";
    String sDBUserPWD = "";
    String sTemplate = "";
    String sProjName = "";
    String sProjDesc = "";
    String sProjFileDirectory = "";
    int nPos = 0;
    int nLastSepPos = 0;
    String sProjectPath = "";
    String sProjectFullPath = "";
    String sDSN = "";
    boolean bEPDataBase = true;
    bnTrace.trace("Trying to get the ");
    bnTrace.outputTraces();
    
    int nCurrAttr = 1;
    // Gives the project service the checked-out instance and the page context before any form
    // field is checked.
    svProj.getCreateProjApp(oRPXInstance, pageContext);
    
    sDB = getParameter(pageContext, "lstDBTypes");
    
    // A missing or blank database type stops the request. The other checks below all depend on the
    // type name.
    if ((sDB == null) || (sDB.trim().length() == 0))
    {
        bnTrace.trace("Database type is not selected");
        bnTrace.outputTraces();
        /* Save the current project information into session */
        saveCreateProjInfoInSession(pageContext, session, bnCreateProj) ;
        sErrMsg = bnResource.resStr(23122);
        /* free the RQ Pro server */
        bnUtil.releaseRPXInstance(oPool, oRPXInstance, "ProjCreate_Ctl.jsp");
        /* Redirection to page. */
        svRedir.showError(sErrMsg, sNextPageSuccess);
        return;
    }
    bnTrace.trace("DB Type is "+ sDB);
    bnTrace.outputTraces();
    
    // bEPDataBase becomes false only when "Access" occurs after the first character of the type
    // name. When it is false, the data source, schema, user and password checks below are all
    // skipped.
    if((sDB != null) && (sDB.length() > 0 ) && (sDB.indexOf("Access") > 0))
        bEPDataBase = false;
    
    bnTrace.trace("a_bEPDataBase is " + bEPDataBase);
    bnTrace.outputTraces();
    
    // The hidden field is used only when "DSN" was not posted at all. A posted but blank "DSN" is
    // kept and then fails the blank check below.
    sDSN = getParameter(pageContext, "DSN");
    if (sDSN == null)
    {
        sDSN = getParameter(pageContext, "hiddenDSN");
    }
    
    // The message depends on whether the type name contains "DB2", so the user is asked for the
    // kind of data source identifier that type uses.
    if ( (bEPDataBase) && ((sDSN == null) || (sDSN.trim().length() == 0)))
    {
        bnTrace.trace("DSN is not selected or DB2 ALIAS is not entered");
        bnTrace.outputTraces();
        /* Save the current project information into session */
        saveCreateProjInfoInSession(pageContext, session, bnCreateProj) ;
        sErrMsg = "";
        /* Get the message suitable for the database type (DB2 or other) */
        if(sDB.indexOf("DB2") >= 0)
            sErrMsg= bnResource.resStr(23126);
        else
            sErrMsg= bnResource.resStr(23124);
        /* free the RQ Pro server */
        bnUtil.releaseRPXInstance(oPool, oRPXInstance, "ProjCreate_Ctl.jsp");
        /* Redirection to page. */
        svRedir.showError(sErrMsg, sNextPageSuccess);
        return;
    }
    bnTrace.trace("a_sDSN is "+ sDSN);
    bnTrace.outputTraces();
    
    sSchema = getParameter(pageContext, "SCHEMA");
    // A schema is required only for enterprise types whose name contains the same substring that
    // chose the message above. Other types pass with a blank or missing schema.
    if( (bEPDataBase) && (sDB.indexOf("DB2") >=0) && ((sSchema == null) ||(sSchema.trim().length() == 0)))
    {
        bnTrace.trace("Database schema is blank");
        bnTrace.outputTraces();
        /* free the RQ Pro server */
        bnUtil.releaseRPXInstance(oPool, oRPXInstance, "ProjCreate_Ctl.jsp");
        /* Save the current project information into session */
        saveCreateProjInfoInSession(pageContext, session, bnCreateProj) ;
        /* Redirection to page. */
        svRedir.showError(bnResource.resStr(23128), sNextPageSuccess);
        return;
    }
    // Defaulting to the empty string means the schema argument passed to CreateProject is never
    // null on the enterprise path.
    if( sSchema == null)
        sSchema = "";
    bnTrace.trace("a_sSchema is "+ sSchema);
    bnTrace.outputTraces();
    
    sDBUser = getParameter(pageContext, "DBUserID");
    // The user ID and password are required only for enterprise types. For other types these
    // checks pass even when the fields are absent.
    if ((bEPDataBase) && ((sDBUser == null) || (sDBUser.trim().length() == 0)))
    {
        bnTrace.trace("Database user is blank");
        bnTrace.outputTraces();
        /* free the RQ Pro server */
        bnUtil.releaseRPXInstance(oPool, oRPXInstance, "ProjCreate_Ctl.jsp");
        /* Save the current project information into session */
        saveCreateProjInfoInSession(pageContext, session, bnCreateProj) ;
        /* Redirection to page. */
        svRedir.showError(bnResource.resStr(23130), sNextPageSuccess);
        return;
    }
    bnTrace.trace("a_sDBUser is "+ sDBUser);
    bnTrace.outputTraces();
    
    sDBUserPWD = getParameter(pageContext, "DBUserPWD");

    if ((bEPDataBase) && (sDBUserPWD == null || sDBUserPWD.trim().length() == 0))
    {
        bnTrace.trace("Database user password is empty");
        bnTrace.outputTraces();
        /* free the RQ Pro server */
        bnUtil.releaseRPXInstance(oPool, oRPXInstance, "ProjCreate_Ctl.jsp");
        /* Save the current project information into session */
        saveCreateProjInfoInSession(pageContext, session, bnCreateProj) ;

        /* Redirection to page. */
        svRedir.showError(bnResource.resStr(23132), sNextPageSuccess);
        return;
    }

    // The password is written to the trace only as a mask, never in clear text. The same masking
    // is used in the CreateProject trace further down.
    bnTrace.trace("a_sDBUserPWD is "+ (sDBUserPWD == null ? "null" : "********"));
    bnTrace.outputTraces();

    sTemplate = getParameter(pageContext, "lstTemplates");
    // A template is required for every database type, because all three CreateProject calls pass
    // it.
    if ( (sTemplate == null) || ((sTemplate.trim().length() == 0)))
    {
        bnTrace.trace("Template is not selected");
        bnTrace.outputTraces();
        /* free the RQ Pro server */
        bnUtil.releaseRPXInstance(oPool, oRPXInstance, "ProjCreate_Ctl.jsp");
        /* Save the current project information into session */
        saveCreateProjInfoInSession(pageContext, session, bnCreateProj) ;

        /* Redirection to page. */
        svRedir.showError(bnResource.resStr(23134), sNextPageSuccess);
        return;
    }
    bnTrace.trace("a_sTemplate is "+ sTemplate);
    bnTrace.outputTraces();

    sProjName = getParameter(pageContext, "ProjName");
    if( sProjName == null)
        sProjName = "";
    // The name is trimmed before it is checked and used, so a name like "  Alpha " becomes "Alpha"
    // in the path and the redirect.
    sProjName = sProjName.trim();
    if (sProjName.length() == 0)
    {
        bnTrace.trace("Project name is empty");
        bnTrace.outputTraces();
        /* free the RQ Pro server */
        bnUtil.releaseRPXInstance(oPool, oRPXInstance, "ProjCreate_Ctl.jsp");
        /* Save the current project information into session */
        saveCreateProjInfoInSession(pageContext, session, bnCreateProj) ;

        /* Redirection to page. */
        svRedir.showError(bnResource.resStr(23120), sNextPageSuccess);
        return;
    }
    bnTrace.trace("a_sProjName is "+sProjName);
    bnTrace.outputTraces();
    sProjDesc = getParameter(pageContext, "ProjDesc");
    // A missing description becomes the empty string, so CreateProject always gets a non-null
    // description.
    if(sProjDesc == null)
        sProjDesc = "";
    /* Check whether the user has used any invalid characters in the project name */
    String sInvalidChar = "\\,/,:,*,?,\",<,>,|";

    /* the invalid characters as shown to the user */
    String sInvalidCharStr = "\\ / : * ? \" < > |";
    // The delimiter set includes the listed characters and also the commas that separate them, and
    // returnDelims is true, so each forbidden character becomes its own token. For example
    // "My:Proj" gives "My", ":" and "Proj", three tokens, and is rejected. "Alpha" gives one token
    // and passes. A name with a comma is rejected too.
    StringTokenizer oProjTok = new StringTokenizer(sProjName, sInvalidChar, true);
    bnTrace.trace("No of tokens in invalid project characters tokens are"+oProjTok.countTokens());

    bnTrace.outputTraces();
    if(oProjTok.countTokens() > 1)
    {
        /* There is at least one invalid character, redirect the page back
           with the error message */

        /* free the RQ Pro server */
        bnUtil.releaseRPXInstance(oPool, oRPXInstance, "ProjCreate_Ctl.jsp");

        /* Save the current project information into session */
        saveCreateProjInfoInSession(pageContext, session, bnCreateProj) ;
        /* Redirection to page. */
        svRedir.showError(bnResource.resStr(23119)+ "<BR>"+ sInvalidCharStr, sNextPageSuccess);

        return;

    }
    sProjFileDirectory = getParameter(pageContext, "ProjFileDir");
    if(sProjFileDirectory == null || (sProjFileDirectory.trim().length() == 0 ))
    {
        bnTrace.trace("Project file directory is empty");
        bnTrace.outputTraces();
        /* free the RQ Pro server */
        bnUtil.releaseRPXInstance(oPool, oRPXInstance, "ProjCreate_Ctl.jsp");
        /* Save the current project information into session */
        saveCreateProjInfoInSession(pageContext, session, bnCreateProj) ;
        /* Redirection to page. */
        svRedir.showError(bnResource.resStr(23136), sNextPageSuccess);
        return;
    }
    /* check whether the directory is valid and if valid
       can write to it
       Is it a UNC Path
    */
    bnTrace.trace("Check whether the directory is valid and can write to it");
    bnTrace.outputTraces();
    sProjectPath = sProjFileDirectory.trim();
    File oProjPath = new File(sProjectPath);
    // The directory must start with the file separator. With "\" as separator, "C:\work" is
    // rejected and "\\server\share\proj" passes. With "/", "/data/proj" passes.
    if (!(sProjectPath.startsWith(File.separator)))
    {
            /* doesn't start with file separator, so it can't be UNCPath */
            bnTrace.trace("Project file directory is not a UNC path");
            bnTrace.outputTraces();
            /* free the RQ Pro server */
            bnUtil.releaseRPXInstance(oPool, oRPXInstance, "ProjCreate_Ctl.jsp");
            /* Save the current project information into session */
            saveCreateProjInfoInSession(pageContext, session, bnCreateProj) ;

            /* Redirection to page. */
            svRedir.showError(bnResource.resStr(23137), sNextPageSuccess);
            return;
    }
    // If the directory already exists, this block is skipped and the project is created inside it
    // directly.
    if(!oProjPath.exists())
    {
    
        bnTrace.trace("Directory does not exist, checking for the create dirs check box");
        bnTrace.outputTraces();
            /* Walk up the path until an existing directory is found */
            String  sTempProjectPath = sProjectPath;
            boolean bValidDir = false;
            int nUncPathSep = 0;

            // A trailing separator is dropped first, so "/a/b/" is walked as "/a/b" and the first
            // step goes to the parent "/a".
            if (sTempProjectPath.endsWith(File.separator))
                sTempProjectPath = sProjectPath.substring(0, sProjectPath.lastIndexOf(File.separator));

            /* remember if path starts with path separator, in case of UNC path */
            boolean bUNCPath = false;
            if (sTempProjectPath.startsWith(File.separator))
            {
                bUNCPath = true;
                bnTrace.trace("Looks like path is a UNC path");

            }


            // Each step cuts the path at its last separator and stops when that parent exists or
            // the root is reached. With separator "/" and a missing "/a/b/c", the steps are "/a/b"
            // and then, if that is missing, "/a". After "/a" the loop stops because its last
            // separator is at index 0.
            while (!bValidDir )
            {

                nPos = sTempProjectPath.lastIndexOf(File.separator);
                bnTrace.trace("in while loop, path is " + sTempProjectPath + " last index of " + File.separator + " is" + nPos);
                
                // No separator after index 0 means there is no parent left to cut to, so the loop
                // ends with the current path.
                if ( nPos <= 0 )
                {
                    /* no parent directory left to check */
                    bValidDir = true;
                    continue;
                }

                

                /* not a valid path, keep going up the directory level */
                bnTrace.trace("Project dir before substring " + sTempProjectPath);
                sTempProjectPath = sTempProjectPath.substring(0, nPos);
                bnTrace.trace("Project dir after substring " + sTempProjectPath);

                File oTempDir = new File(sTempProjectPath);


                bValidDir = oTempDir.exists();
                int nLastSeparator = sTempProjectPath.lastIndexOf(File.separator);
                
                /* stop at the server part of a UNC path or at the root */
                bnTrace.outputTraces();
                
                // By Java precedence this reads (bUNCPath && nLastSeparator == 1) ||
                // nLastSeparator <= 0. For "\\srv\share" the last separator is at 5 and the walk
                // goes on. For "\\srv" it is at 1, so the walk stops at the server part.
                if ( (bUNCPath) && ( nLastSeparator == 1 ) || (nLastSeparator <= 0 ))
                {
                    bnTrace.trace("Looks like dir is not valid, the last index of path sep" + nLastSeparator);
                    bValidDir = true;
                    continue;
                 }

                bnTrace.outputTraces();
                
            }
           File oTempDir = new File(sTempProjectPath);
            // Only existence of the nearest ancestor decides here. Its writability is only traced,
            // and an unwritable ancestor shows up as a mkdirs failure below.
            if (oTempDir.exists())
            {
                bnTrace.trace(" can write to dir"+oTempDir.canWrite());
            }
            else
            {

                bnTrace.trace("Directory path is invalid");
                bnTrace.outputTraces();
                /* free the RQ Pro server */
                bnUtil.releaseRPXInstance(oPool, oRPXInstance, "ProjCreate_Ctl.jsp");
                /* Save the current project information into session */
                saveCreateProjInfoInSession(pageContext, session, bnCreateProj) ;
                /* Redirection to page. */
                svRedir.showError(bnResource.resStr(23138), sNextPageSuccess);
                return;
                }

            /* do a mkdirs */
            bnTrace.trace("Create the directories");
            bnTrace.outputTraces();

            // mkdirs creates the full requested path, including every missing level between the
            // ancestor found above and the target. It returns false if any level could not be
            // created.
            if(oProjPath.mkdirs() == false)
            {
                bnTrace.trace("Couldn't create the directories");
                bnTrace.outputTraces();
                /* free the RQ Pro server */
                bnUtil.releaseRPXInstance(oPool, oRPXInstance, "ProjCreate_Ctl.jsp");
                /* Save the current project information into session */
                saveCreateProjInfoInSession(pageContext, session, bnCreateProj) ;
                /* Redirection to page. */
                svRedir.showError(bnResource.resStr(23140), sNextPageSuccess);
                return;
            }

    }
    bnTrace.outputTraces();
    // This avoids a doubled separator. "/p/" and "/p" with name "Alpha" both give "/p/Alpha", and
    // the existence check below then looks for "/p/Alpha.rqs".
    if(sProjectPath.endsWith(File.separator))
        sProjectFullPath = sProjectPath + sProjName;
    else
        sProjectFullPath = sProjectPath + File.separator + sProjName;

    bnTrace.trace("Project full path is "+sProjectFullPath);
    /* check whether the RQS file already exists in the destination directory */
    File oRQSFile = new File(sProjectFullPath + ".rqs");
    // An existing project file at that location stops the request before CreateProject runs, so an
    // existing project is not overwritten.
    if (oRQSFile.exists())
    {
        /* free the RQ Pro server */
        bnTrace.trace("Requisite project already exists in the location");
        bnTrace.outputTraces();

        bnUtil.releaseRPXInstance(oPool, oRPXInstance, "ProjCreate_Ctl.jsp");
        /* Save the current project information into session */
        saveCreateProjInfoInSession(pageContext, session, bnCreateProj) ;
        /* Redirection to page. */
        svRedir.showError(bnResource.resStr(23142), sNextPageSuccess);
        return;
    }
    bnTrace.trace("Trying to create the project ");
    bnTrace.outputTraces();
    /* Get the RequisitePro Application object */
    Application oRQApp = oRPXInstance.getBeanRPX().getRPXApplication();
    try
    {
        bnTrace.trace("Trying to create the project in RqWebCreateProj.dll");
        bnTrace.outputTraces();
        // bnCreateProj maps the posted type name to the integer that CreateProject expects. The
        // value 1 takes the branch that passes no connection arguments.
        int nDBType = bnCreateProj.getDBTypeFromName(sDB);
        /* database type 1 is Access; the others are enterprise databases */
        if (nDBType != 1)
        {
            bnTrace.trace("***Calling the create proj for DB2, Oracle or SQL Server, enterprise databases");
            bnTrace.trace("*** The params are a_sDBType, a_sProjName, a_sProjRQSPath, a_sProjDesc, "+ sDB +", "+sProjName +", "+sProjectFullPath +", "+sProjDesc);
            bnTrace.trace("*** The params are a_sTemplate , a_sDSN, a_sDBUser, a_sDBUserPWD "+ sTemplate+", "+sDSN+", "+sDBUser+", "+"********");
            /* type 7 takes the data source in the last connection argument */
            if (nDBType == 7)
                oRQApp.CreateProject(sProjectFullPath, sProjName, sProjDesc, sTemplate,  nDBType, sDBUser , sDBUserPWD, sSchema, null, sDSN, true );
            else
                oRQApp.CreateProject(sProjectFullPath, sProjName, sProjDesc, sTemplate,  nDBType, sDBUser , sDBUserPWD, sSchema, sDSN, null, true);
        }
        else
        {
            bnTrace.trace("***Calling the create proj for access db");
            bnTrace.trace("*** The params are a_sDBType, a_sProjName, a_sProjRQSPath, a_sProjDesc, a_sTemplate "+ sDB +", "+sProjName +", "+sProjectFullPath +", "+sProjDesc+", "+sTemplate);
            // For type 1 the user, password, schema and both connection slots are all null. Only
            // the path, name, description, template and type are passed.
            oRQApp.CreateProject(sProjectFullPath, sProjName, sProjDesc, sTemplate,  nDBType, null, null, null, null, null, true );
        }
    }
    catch (Exception e)
    {
        // The exception text is added to the localized message after an HTML line break, so the
        // user sees the reason on the form page.
        bnTrace.trace("Exception occurred while creating the new project" + (e));
        bnTrace.outputTraces();
    
        /* free the RQ Pro server */
        bnUtil.releaseRPXInstance(oPool, oRPXInstance, "ProjCreate_Ctl.jsp");

        /* Save the current project information into session */
        saveCreateProjInfoInSession(pageContext, session, bnCreateProj) ;
        /* Redirection to page. */
        svRedir.showError(bnResource.resStr(23146) + "<BR>"+e.toString(), sNextPageSuccess);
        return;
    }
    /* add the project to the catalog */
    try {
        bnTrace.trace("Adding new project to the catalog.txt");
        // The catalog path adds the name again under the full path. With "/p/Alpha" and name
        // "Alpha", the entry is "/p/Alpha/Alpha.rqs".
        svProj.addCatalogEntry(pageContext, sProjectFullPath + File.separator + sProjName + ".rqs");
    }
    catch (Exception e) {
        bnTrace.trace("Exception occurred while creating the new project" + (e));
        bnTrace.outputTraces();
        /* free the RQ Pro server */
        bnUtil.releaseRPXInstance(oPool, oRPXInstance, "ProjCreate_Ctl.jsp");
        /* Save the current project information into session */
        saveCreateProjInfoInSession(pageContext, session, bnCreateProj) ;

        /* Redirection to page.*/
        svRedir.showError(bnResource.resStr(23148) + "<BR>"+e.toString(), sNextPageFailure);

        return;
    }
    /* if paging to the next page, things to do before the paging */
    if(true)
    {
    /* free the RQ Pro server */
    bnUtil.releaseRPXInstance(oPool, oRPXInstance, "ProjCreate_Ctl.jsp");

        /* Reset the project Session Info */
        svSession.resetUserSession(session);
        // The session services and the form bean are reset only after the RPX instance has been
        // released and both the creation and the catalog step have succeeded.
        bnCreateProj.reSet();
        bnTrace.outputTraces();
        /* This is the type of redirection for paging forward from a control page */
        sTarget = sNextPageFailure + "?" + "txtProject" +
                "=" + bnHTMLUtils.getURLEncode(sProjName) ;
    
        // The target carries the URL-encoded project name. For "Alpha" it is
        // "Login_Page.jsp?txtProject=Alpha".
        svRedir.reqWebReDir(sTarget);
        return;
    }

      out.write(__crlf);
       bnUtil.releaseRPXInstance(oPool, oRPXInstance, "ProjCreate_Ctl.jsp");
      return;

        }
        catch (Exception e) {
    /* Release the RPXInstance */
       bnUtil.releaseRPXInstance(oPool, oRPXInstance, "ProjCreate_Ctl.jsp");
       // After the instance is released, the exception goes on to the outer catch, which sends it
       // to the container's page error handling.
       throw e;
        }
    } catch (Throwable t) {
      // A SkipPageException means the page stopped on purpose, so it is not treated as an error.
      // Any other Throwable discards the buffered output and goes to handlePageException.
      if (!(t instanceof SkipPageException)){
        // The buffer is cleared only when the writer buffers output, so partly written page
        // content does not mix with the error response.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
        
      }
      else {
        // The WebSphere subclass of SkipPageException prints its stack trace only when its own
        // tracing is enabled. Other skip exceptions are dropped silently.
        if (t instanceof WsSkipPageException) {
          ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
        }
      }
    } finally {
      // This runs after every return and every exception, so the page context obtained at the
      // start is always given back to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

}
