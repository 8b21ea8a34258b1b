/*
 * Serves the page that lists a logged-in user's related external projects, and sends users who are
 * not logged in toward Login_Page.jsp. For a logged-in session it fetches or creates shared helper
 * objects in application, session and page scope. It copies one trace flag to all of them, then
 * either initializes each helper or hands it the current page context. It then checks the
 * configured install type, takes an RPX instance from a pool keyed by the session's RQS file path,
 * and opens or reuses the project. It renders the package explorer, the action menu, a table of
 * open related projects and login forms for the unopened ones, and returns the RPX instance to the
 * pool on both the normal and the failing path.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Application;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.RelatedProjectContext;
import com.bravoria.reqpro.rpx.RelatedProjectContexts;
import com.bravoria.reqweb.webclasses.BeanActionMenu;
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

import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * Page servlet whose request handling lives entirely in _jspService; the other public members only
 * report fixed dependency and class information to the container runtime.
 */
public final class _ProjExternal_5F_Page extends HttpJspBase
    implements JspClassInformation
{

  /**
   * A request counts as a popup when its URI contains any of the five markers anywhere, so
   * "/app/ReqTabbedProp_Ctl.jsp" counts as a popup even though it also ends in _Ctl.jsp.
   */
  private static boolean isPopup(HttpServletRequest request)
  {
    String req_str = request.getRequestURI();
    return req_str.indexOf("Browser") != -1 || req_str.indexOf("Popup") != -1 || req_str.indexOf("ReqCreateFromAM_Ctl") != -1 || req_str.indexOf("ReqTabbedProp_Ctl") != -1 || req_str.indexOf("CQIntHandler_Ctl") != -1;
  }

  /**
   * Plain substring test, so any URI containing "_Menu.jsp" matches, wherever it appears in the
   * path.
   */
  private static boolean isMenu(HttpServletRequest request)
  {
    String req_str = request.getRequestURI();
    return req_str.indexOf("_Menu.jsp") != -1;
  }

  /**
   * Selects control pages by the "_Ctl.jsp" substring; _jspService runs the popup test first, so
   * control pages that also match a popup marker never reach the forward this test selects.
   */
  private static boolean isCtl(HttpServletRequest request)
  {
    String req_str = request.getRequestURI();
    return req_str.indexOf("_Ctl.jsp") != -1;
  }

  /**
   * True for the package explorer page, which then gets the login-redirect script rather than a
   * forward when the session is not logged in.
   */
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
  {
    String req_str = request.getRequestURI();
    return req_str.indexOf("PackageExplorer_Page.jsp") != -1;
  }

  /**
   * True for the main frame or for any query string containing "Export"; the null check comes
   * first, so a request without a query string is judged by its URI alone.
   */
  private static boolean isNotValid(HttpServletRequest request)
  {
    String req_str = request.getRequestURI();
    return req_str.indexOf("MainFrame.jsp") != -1 || request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1;
  }

  /**
   * Reads a request parameter through the ServGetParams object stored under s_svGetParams in
   * session scope (scope 3); the cast assumes that object already exists, and _jspService creates
   * it before it makes its one call here.
   */
  private static String getParameter(PageContext pc, String param)
  {
    ServGetParams oGetParams = (ServGetParams)pc.getAttribute("s_svGetParams", 3);
    return oGetParams.getParameter(pc, param);
  }

  /**
   * Same session-scoped lookup as getParameter, but returns every value of a repeated parameter
   * instead of one.
   */
  private static String[] getParameterValues(PageContext pc, String param)
  {
    ServGetParams oGetParams = (ServGetParams)pc.getAttribute("s_svGetParams", 3);
    return oGetParams.getParameterValues(pc, param);
  }

  /**
   * Handles one request, choosing the branch by the session's s_bLogin flag: when it is true the
   * full page is built, otherwise the URI decides between a login-redirect script, a forward to
   * Login_Page.jsp, or saving the requested page and redirecting. Early returns inside the
   * logged-in branch still pass through the finally block, so the page context is released on
   * every path.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    Object page = this;
    JspWriter out = null;
    try
    {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // The page context gets a session, an 8192-char buffer and auto-flush; the buffer lets the
      // error handler at the end discard partial output that has not yet been sent.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      ServletContext application = pageContext.getServletContext();
      pageContext.getServletConfig();
      HttpSession session = pageContext.getSession();
      out = pageContext.getOut();
      out.write(text1);
      response.setContentType("text/html;charset=UTF-8");
      request.setCharacterEncoding("UTF-8");
      // User agents containing "MSIE" get NO-CACHE and all others get NO-STORE; a missing header
      // counts as non-IE. For example "Mozilla/4.0 (compatible; MSIE 7.0)" takes the first branch.
      String strUserAgent = request.getHeader("USER-AGENT");
      if (strUserAgent != null && strUserAgent.indexOf("MSIE") != -1)
        response.setHeader("CACHE-CONTROL", "NO-CACHE");
      else
        response.setHeader("CACHE-CONTROL", "NO-STORE");
      out.write(text1);
      out.write(text1);
      out.write(text1);
      Boolean bLoginThere = (Boolean)session.getAttribute("s_bLogin");
      // Only a Boolean TRUE under s_bLogin counts as logged in; a missing attribute or FALSE sends
      // the request to the login branches further down.
      boolean flag = bLoginThere != null && bLoginThere.booleanValue();
      if (flag)
      {
        out.write(text9);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text9);
        out.write(text1);
        BeanApplication bnApplication;
        // Application-scoped objects (scope 4) are shared by every session, so lookup and creation
        // run under a lock on the servlet context; this stops two concurrent requests from each
        // creating and storing their own instance.
        synchronized (application)
        {
          bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication", 4);
          if (bnApplication == null)
          {
            bnApplication = new BeanApplication();
            pageContext.setAttribute("g_bnApplication", bnApplication, 4);
          }
        }
        out.write(text1);
        BeanResource bnResource;
        synchronized (application)
        {
          bnResource = (BeanResource)pageContext.getAttribute("g_bnResource", 4);
          if (bnResource == null)
          {
            bnResource = new BeanResource();
            pageContext.setAttribute("g_bnResource", bnResource, 4);
          }
        }
        out.write(text1);
        BeanTrace bnTrace;
        // Page-scoped objects (scope 1) belong to this request alone, so this trace bean and the
        // other page-scope objects below are new on every request and start uninitialized.
        synchronized (pageContext)
        {
          bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace", 1);
          if (bnTrace == null)
          {
            bnTrace = new BeanTrace();
            pageContext.setAttribute("p_bnTrace", bnTrace, 1);
          }
        }
        out.write(text1);
        BeanHTMLUtils bnHTMLUtils;
        // Session-scoped objects (scope 3) are created under a lock on the session so that
        // concurrent requests from one user share a single instance.
        synchronized (session)
        {
          bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", 3);
          if (bnHTMLUtils == null)
          {
            bnHTMLUtils = new BeanHTMLUtils();
            pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, 3);
          }
        }
        out.write(text1);
        ServRedir svRedir;
        synchronized (pageContext)
        {
          svRedir = (ServRedir)pageContext.getAttribute("p_svRedir", 1);
          if (svRedir == null)
          {
            svRedir = new ServRedir();
            pageContext.setAttribute("p_svRedir", svRedir, 1);
          }
        }
        out.write(text1);
        ServRefresh svRefresh;
        synchronized (session)
        {
          svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", 3);
          if (svRefresh == null)
          {
            svRefresh = new ServRefresh();
            pageContext.setAttribute("s_svRefresh", svRefresh, 3);
          }
        }
        out.write(text1);
        ServSession svSession;
        synchronized (session)
        {
          svSession = (ServSession)pageContext.getAttribute("s_svSession", 3);
          if (svSession == null)
          {
            svSession = new ServSession();
            pageContext.setAttribute("s_svSession", svSession, 3);
          }
        }
        out.write(text1);
        ServGetParams svGetParams;
        synchronized (session)
        {
          svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", 3);
          if (svGetParams == null)
          {
            svGetParams = new ServGetParams();
            pageContext.setAttribute("s_svGetParams", svGetParams, 3);
          }
        }
        out.write(text1);
        ServTabbedReqProps svTabbedReqProps;
        synchronized (pageContext)
        {
          // Although its key starts with s_, this object is stored in page scope, so it is
          // recreated for each request.
          svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", 1);
          if (svTabbedReqProps == null)
          {
            svTabbedReqProps = new ServTabbedReqProps();
            pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, 1);
          }
        }
        out.write(text1);
        ServLocation bnLocation;
        synchronized (pageContext)
        {
          bnLocation = (ServLocation)pageContext.getAttribute("p_svLocation", 1);
          if (bnLocation == null)
          {
            bnLocation = new ServLocation();
            pageContext.setAttribute("p_svLocation", bnLocation, 1);
          }
        }
        out.write(text1);
        BeanMainFrame bnMainFrame;
        synchronized (session)
        {
          bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", 3);
          if (bnMainFrame == null)
          {
            bnMainFrame = new BeanMainFrame();
            pageContext.setAttribute("s_bnMainFrame", bnMainFrame, 3);
          }
        }
        out.write(text9);
        out.write(text1);
        out.write(text10);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text11);
        out.write(text1);
        out.write(text9);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        BeanHelp bnHelp;
        synchronized (application)
        {
          bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp", 4);
          if (bnHelp == null)
          {
            bnHelp = new BeanHelp();
            pageContext.setAttribute("g_bnHelp", bnHelp, 4);
          }
        }
        out.write(text1);
        // The help bean is built from the resource bean, which is only initialized further down;
        // on a first request help therefore stays uninitialized, the trace below records that, and
        // a later request retries.
        if (!bnHelp.getInitialized())
          bnHelp.initialize(bnResource);
        if (!bnHelp.getInitialized())
          bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
        bnHelp.setServletContext(application);
        bnHelp.setShowTraces(bnTrace.getShowTraces());
        out.write(text9);
        out.write(text1);
        bnHTMLUtils.setServletContext(application);
        bnHTMLUtils.setSession(session);
        bnTrace.setServletContext(application);
        bnTrace.setSession(session);
        bnMainFrame.setServletContext(application);
        bnMainFrame.setSession(session);
        // The trace setting sticks to the session: it is read from the session first and taken
        // from the log parameter only when the session has none.
        String sShowTrace = (String)session.getAttribute("log");
        if (sShowTrace == null)
        {
          sShowTrace = getParameter(pageContext, "log");
          // Storing null removes the attribute under the servlet rules, so a session that never
          // supplies a log parameter re-reads it on each request.
          session.setAttribute("log", sShowTrace);
        }
        if (sShowTrace != null)
          try
          {
            // Any number above zero turns traces on, so log=2 gives true and log=0 gives false; a
            // non-numeric value throws, is ignored, and leaves the trace bean's own setting.
            bnTrace.setShowTraces(new Integer(sShowTrace) > 0);
          }
          catch (Exception exception) { }
        // Every helper gets the same flag, so their outputTraces calls below agree on whether
        // trace text is written.
        bnApplication.setShowTraces(bnTrace.getShowTraces());
        bnResource.setShowTraces(bnTrace.getShowTraces());
        bnLocation.setShowTraces(bnTrace.getShowTraces());
        svRedir.setShowTraces(bnTrace.getShowTraces());
        bnHTMLUtils.setShowTraces(bnTrace.getShowTraces());
        svRefresh.setShowTraces(bnTrace.getShowTraces());
        svSession.setShowTraces(bnTrace.getShowTraces());
        svGetParams.setShowTraces(bnTrace.getShowTraces());
        svTabbedReqProps.setShowTraces(bnTrace.getShowTraces());
        bnMainFrame.setShowTraces(bnTrace.getShowTraces());
        // Objects that outlive a request are initialized once; on later requests they only receive
        // the new page context, because the one they held belongs to a finished request.
        if (!svRedir.getInitialized())
        {
          bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
          svRedir.initialize(pageContext);
        }
        else
        {
          svRedir.setPageContext(pageContext);
          bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
        }
        // Each block below writes the trace buffers into the page right after the step that filled
        // them, so trace text appears in step order.
        out.print(bnTrace.outputTraces());
        out.print(svRedir.outputTraces());
        // The application bean is initialized from config.txt under WEB-INF/classes. For a real
        // path "/srv/app" a separator is appended first, giving
        // "/srv/app/WEB-INF/classes/config.txt" where the separator is '/'.
        if (!bnApplication.getInitialized())
        {
          bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
          String sPath = pageContext.getServletContext().getRealPath("/");
          if (!sPath.endsWith(File.separator))
            sPath = sPath + File.separator;
          sPath = sPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
          bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sPath);
          File fileTest = new File(sPath);
          // A missing or unreadable file ends the request after showing an error that points to
          // Login_Page.jsp; no RPX instance has been taken yet, so nothing needs releasing.
          if (!fileTest.exists() || !fileTest.canRead())
          {
            svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sPath);
            svRedir.showError("The RequisiteWeb configuration file could not be read: " + sPath, "Login_Page.jsp");
            out.print(bnTrace.outputTraces());
            out.print(svRedir.outputTraces());
            return;
          }
          try
          {
            bnApplication.setServletContext(application);
            bnApplication.initialize(sPath);
            bnApplication.setBrowserBaseCaption("RequisiteWeb");
            bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
          }
          catch (Exception excepn)
          {
            // A failed initialization is only traced, and the request goes on with an application
            // bean that still reports itself uninitialized, so the next request tries again.
            bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + excepn);
          }
        }
        out.print(bnTrace.outputTraces());
        out.print(bnApplication.outputTraces());
        if (!bnResource.getInitialized())
        {
          bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
          try
          {
            bnResource.setServletContext(application);
            // The resource locale comes from the application bean, which is why this block must
            // run after the application initialization above.
            bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));
          }
          catch (Exception excepn)
          {
            bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + excepn);
          }
        }
        out.print(bnTrace.outputTraces());
        out.print(bnResource.outputTraces());
        if (!svRefresh.getInitialized())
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
        if (!svSession.getInitialized())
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
        // This bean has no page-context rebinding; once initialized it relies on the servlet
        // context and session set on it earlier in every request.
        if (!bnHTMLUtils.getInitialized())
        {
          bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
          bnHTMLUtils.setServletContext(application);
          bnHTMLUtils.setSession(session);
          bnHTMLUtils.initialize();
        }
        out.print(bnTrace.outputTraces());
        out.print(bnHTMLUtils.outputTraces());
        if (!bnLocation.getInitialized())
          bnLocation.initialize(pageContext);
        else
          bnLocation.setPageContext(pageContext);
        if (!svGetParams.getInitialized())
          svGetParams.initialize(pageContext);
        else
          svGetParams.setPageContext(pageContext);
        if (!svTabbedReqProps.getInitialized())
          svTabbedReqProps.initialize(pageContext);
        else
          svTabbedReqProps.setPageContext(pageContext);
        // On the first request the main frame is only initialized; after that each request is
        // passed to processContentFrame together with the help bean.
        if (!bnMainFrame.getInitialized())
          bnMainFrame.initialize();
        else
          bnMainFrame.processContentFrame(request, bnHelp);
        out.print(bnTrace.outputTraces());
        out.print(bnLocation.outputTraces());
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text9);
        out.write(text1);
        RPXPoolManager rpxPoolMgr;
        synchronized (application)
        {
          // Despite its s_ key, the pool manager lives in application scope, so all sessions share
          // one manager and its pools.
          rpxPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", 4);
          if (rpxPoolMgr == null)
          {
            rpxPoolMgr = new RPXPoolManager();
            pageContext.setAttribute("s_bnRPXPoolMgr", rpxPoolMgr, 4);
          }
        }
        out.write(text1);
        ServProject svProj;
        synchronized (session)
        {
          svProj = (ServProject)pageContext.getAttribute("s_svProj", 3);
          if (svProj == null)
          {
            svProj = new ServProject();
            pageContext.setAttribute("s_svProj", svProj, 3);
          }
        }
        out.write(text1);
        ServUser svUser;
        synchronized (session)
        {
          svUser = (ServUser)pageContext.getAttribute("s_svUser", 3);
          if (svUser == null)
          {
            svUser = new ServUser();
            pageContext.setAttribute("s_svUser", svUser, 3);
          }
        }
        out.write(text1);
        ServPkgExplorer svPkgExplorer;
        synchronized (session)
        {
          svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", 3);
          if (svPkgExplorer == null)
          {
            svPkgExplorer = new ServPkgExplorer();
            pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, 3);
          }
        }
        out.write(text9);
        String sRPXUserID = bnApplication.getRPXUserID().trim();
        String sRPXDomain = bnApplication.getRPXDomain().trim();
        String sRPXServerName = bnApplication.getRPXServerName().trim();
        String sRPXPassword = bnApplication.getRPXPassword().trim();
        // The value defaults to 1 and must be exactly "1" or "2" after trimming. Anything else,
        // including a null whose trim throws inside the try, ends in the catch and an error built
        // from two resource strings.
        int iRPXInstallType = 1;
        svProj.setShowTraces(bnTrace.getShowTraces());
        svUser.setShowTraces(bnTrace.getShowTraces());
        svPkgExplorer.setShowTraces(bnTrace.getShowTraces());
        try
        {
          String sRPXInstallType = bnApplication.getRPXInstallType().trim();
          bnTrace.trace("SvcRPXObjects: install type: " + sRPXInstallType);
          if (sRPXInstallType.equals("1"))
          {
            iRPXInstallType = 1;
          }
          else
          {
            if (sRPXInstallType.equals("2"))
              iRPXInstallType = 2;
            else
              throw new IllegalStateException();
          }
        }
        catch (Exception excepn)
        {
          svRedir.showError(bnResource.resStr(85500) + bnResource.resStr(85303), "");
          out.print(svRedir.outputTraces());
          out.print(bnTrace.outputTraces());
          // Stopping here needs no cleanup, because the RPX pool is not touched until later.
          return;
        }
        out.print(bnTrace.outputTraces());
        // The project, user and package-explorer services share one init-or-rebind step; their
        // index (0, 1 or 2) is the number shown in the trace messages.
        ServReqWebServlet svVector[] = {
          svProj, svUser, svPkgExplorer
        };
        for (int i = 0; i < svVector.length; i++)
        {
          ServReqWebServlet svTarget = svVector[i];
          if (!svTarget.getInitialized())
          {
            bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
            svTarget.initialize(pageContext);
          }
          else
          {
            svTarget.setPageContext(pageContext);
            bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
          }
          out.print(bnTrace.outputTraces());
          out.print(svTarget.outputTraces());
          // Initialization can fail without throwing, so the flag is checked again afterwards and
          // the request stops at the first service still uninitialized, leaving later services
          // untouched.
          if (!svTarget.getInitialized())
          {
            bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
            return;
          }
        }

        out.write(text1);
        out.write(text1);
        out.write(text1);
        BeanActionMenu bnActionMenu;
        synchronized (application)
        {
          bnActionMenu = (BeanActionMenu)pageContext.getAttribute("g_bnActionMenu", 4);
          if (bnActionMenu == null)
          {
            bnActionMenu = new BeanActionMenu();
            pageContext.setAttribute("g_bnActionMenu", bnActionMenu, 4);
          }
        }
        out.write(text1);
        bnActionMenu.setServletContext(application);
        bnActionMenu.setShowTraces(bnTrace.getShowTraces());
        if (!bnActionMenu.getInitialized())
          bnActionMenu.initialize(bnResource);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        BeanUtil bnUtil;
        synchronized (pageContext)
        {
          bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil", 1);
          if (bnUtil == null)
          {
            bnUtil = new BeanUtil();
            pageContext.setAttribute("p_bnUtil", bnUtil, 1);
          }
        }
        out.write(text9);
        out.write(text9);
        // Gets the pool for the session's RQS file path and takes one instance labelled with this
        // page's name; from here on every exit hands it back through releaseRPXInstance.
        RPXPool pool = rpxPoolMgr.getRPXPool(svSession.getRQSFilePath());
        RPXInstance rpx = pool.getRPX("ProjExternal_Page.jsp");
        Project proj = rpx.getProject();
        try
        {
        // An instance that already holds a project is reused after re-reading project info and
        // checking the session's login. Otherwise the project is opened with the session's path,
        // host ID and credentials. Either way the session records the project GUID.
        if (proj != null)
        {
          svProj.readProjInfo(rpx);
          svProj.checkNchangeLoginUser(svSession.getUserID(), svSession.getUserPWD());
          svSession.setProjGUID(proj.getGUID());
        }
        else
        {
          proj = rpx.openProject(svSession.getRQSFilePath(), svUser.userHostID(pageContext), svSession.getUserID(), svSession.getUserPWD(), svProj.getEnumRelProjOptionAsSpecified());
          svProj.readProjInfo(rpx);
          svSession.setProjGUID(proj.getGUID());
        }
        }
        catch (Exception exception)
        {
          // A failure while opening or reading the project returns the instance to the pool before
          // the exception goes on to the outer handler.
          bnUtil.releaseRPXInstance(pool, rpx, "ProjExternal_Page.jsp");
          throw exception;
        }
        synchronized (pageContext)
        {
          // Publishes the pool and instance in page scope so other code running for this request
          // can reach them through the page context.
          pageContext.setAttribute("oRPXPool", pool, 1);
          pageContext.setAttribute("oRPXInstance", rpx, 1);
        }
        rpx.getBeanRPX();
        out.write(text9);
        try
        {
          out.write(text9);
          Application rpxApp = new Application(proj.getApplication());
          int iProjectUser;
          RelatedProjectContexts pRelProjs;
          int RelProjsCount;
          int packageID;
          int projId;
          iProjectUser = 1;
          pRelProjs = new RelatedProjectContexts(proj.getRelatedProjectContexts());
          RelProjsCount = pRelProjs != null ? pRelProjs.getCount() : 1;
          // The explorer starts at its root package, which also serves as the project ID here;
          // with root ID 5 the tree is refreshed for "1-5" and the action menu is built for
          // package 5.
          projId = packageID = svPkgExplorer.getRootPackageID();
          svPkgExplorer.setSynchAndContents(projId, packageID, iProjectUser);
          out.write(text12);
          out.write(text1);
          out.write(text13);
          out.write(text14);
          out.write(text15);
          out.write(text5);
          out.write(text16);
          out.write(text15);
          out.write(text15);
          out.print( svPkgExplorer.refreshPkgExplorer( "1-" + packageID));
          out.write(text17);
          out.print( bnActionMenu.getProjActionMenu(packageID) );
          out.write(text18);
          out.print( bnResource.resStr( 24100));
          out.write(text19);
          out.print( bnResource.resStr( 23008));
          out.write(text20);
          out.print( bnResource.resStr( 23009));
          out.write(text20);
          out.print( bnResource.resStr( 23010));
          out.write(text20);
          out.print( bnResource.resStr( 23011));
          out.write(text20);
          out.print( bnResource.resStr( 23012));
          out.write(text21);
          // The first table gets one row per related context that is open and is not the current
          // project (compared by GUID), with prefix, name and description HTML-encoded. Items are
          // fetched by 1-based index from 1 up to the count.
          int iCount = 0;
          String strExtProjConnErrors = svSession.getExtProjConnErrors().trim();
          for (int j = 1; j <= RelProjsCount; j++)
          {
            RelatedProjectContext pRelProj = new RelatedProjectContext(pRelProjs.getItem(new Integer(j), 2));
            if (pRelProj != null && !proj.getGUID().equals(pRelProj.getGUID()))
            {
              Application pProjApp = null;
              if (pRelProj.IsOpen())
              {
                iCount++;
                String ProjectDescription = pRelProj.getThisProject().getDescription();
                out.write(text22);
                out.print( bnHTMLUtils.getHTMLEncode(pRelProj.getPrefix()));
                out.write(text23);
                out.print( bnHTMLUtils.getHTMLEncode(pRelProj.getName()));
                out.write(text23);
                out.print( pRelProj.isAutoConnect());
                out.write(text23);
                out.print( pRelProj.IsOpen());
                out.write(text23);
                out.print( ProjectDescription != null ? bnHTMLUtils.getHTMLEncode(ProjectDescription) : ProjectDescription);
                out.write(text24);
              }
            }
          }
          // A single placeholder row appears only when no open related project was listed and
          // there are no connection errors; when errors exist, the error row is shown even if
          // projects were listed.
          if (iCount == 0 && strExtProjConnErrors.equals(""))
          {
            out.write(text25);
            out.print( bnResource.resStr( 43523));
            out.write(text26);
          }
          else
          if (!strExtProjConnErrors.equals(""))
            out.println("<tr><td colspan=\"2\"><font color=\"red\">" + bnResource.resStr(23013) + "</font></td>\r\n<td colspan=\"3\">" + strExtProjConnErrors + "</td></tr>");
          out.write(text27);
          // The counter restarts so it now counts unopened related projects for the login section.
          iCount = 0;
          // The login heading and forms appear only when there is more than one related context;
          // otherwise the placeholder row below follows directly.
          if (RelProjsCount > 1)
          {
            out.write(text28);
            out.print( bnResource.resStr( 24150));
            out.write(text29);
            for (int i = 1; i <= RelProjsCount; i++)
            {
              RelatedProjectContext pRelProj = new RelatedProjectContext(pRelProjs.getItem(new Integer(i), 2));
              if (pRelProj != null && !proj.getGUID().equals(pRelProj.getGUID()))
              {
                Application pProjApp = null;
                if (!pRelProj.IsOpen())
                {
                  iCount++;
                  StringBuffer AddItemASPName = null;
                  // Each unopened project gets a form posting to ProjExternal_Ctl.jsp, with input
                  // names made of its external key plus txtUID or txtPWD. A key "K7" gives fields
                  // K7txtUID and K7txtPWD, so fields stay distinct whenever the keys differ.
                  String strPswdID = pRelProj.getExternalKey();
                  out.write(text30);
                  out.print( "3%" );
                  out.write(text31);
                  out.print( "15%" );
                  out.write(text32);
                  out.print( bnResource.resStr(23001));
                  out.write(text33);
                  out.print( "80%" );
                  out.write(text34);
                  out.print( bnHTMLUtils.getHTMLEncode(pRelProj.getName()));
                  out.write(text35);
                  out.print( "3%" );
                  out.write(text31);
                  out.print( "15%" );
                  out.write(text32);
                  out.print( bnResource.resStr(23008));
                  out.write(text36);
                  out.print( "80%" );
                  out.write(text34);
                  out.print( bnHTMLUtils.getHTMLEncode(pRelProj.getPrefix()));
                  out.write(text35);
                  out.print( "3%" );
                  out.write(text31);
                  out.print( "15%" );
                  out.write(text32);
                  out.print( bnResource.resStr(60001));
                  out.write(text33);
                  out.print( "80%" );
                  out.write(text37);
                  out.print( strPswdID );
                  out.write(text38);
                  out.print( strPswdID );
                  out.write(text39);
                  out.print( "3%" );
                  out.write(text31);
                  out.print( "15%" );
                  out.write(text32);
                  out.print( bnResource.resStr(60002));
                  out.write(text33);
                  out.print( "80%" );
                  out.write(text37);
                  out.print( strPswdID );
                  out.write(text40);
                  out.print( strPswdID);
                  out.write(text41);
                }
              }
            }

          }
          // A placeholder row replaces the submit button when no unopened project was found;
          // otherwise a single submit row labelled with resource 10009 ends the list.
          if (iCount < 1)
          {
            out.println("<tr>");
            out.println("<td width=\"3%\" valign=\"top\">&nbsp;</td>");
            out.println("<td align=\"left\" valign=\"top\" colspan=\"2\"> &lt;" + bnResource.resStr(43523) + "&gt;</td>");
            out.println("</tr>");
          } else
          {
            out.println("<tr>");
            out.println("<td width=\"3%\" valign=\"top\">&nbsp;</td>");
            out.println("<td width=\"15%\" valign=\"top\">&nbsp;</td>");
            out.println("<td width=\"80%\" valign=\"top\">");
            out.println("<input type=\"submit\" width=\"10\" name=\"cmdSubmit\" id=\"cmdSubmit\" value=\"" + bnResource.resStr(10009) + "\">");
            out.println("</td>");
            out.println("</tr>");
          }
          out.write(text27);
          // Footer.html is included with a flush of the buffered output first, so the footer
          // follows everything written so far.
          JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
          out.write(text42);
        }
        catch (Exception exception)
        {
          // Failures while rendering also return the instance to the pool before rethrowing,
          // matching the guard around opening the project.
          bnUtil.releaseRPXInstance(pool, rpx, "ProjExternal_Page.jsp");
          throw exception;
        }
        // On the normal path the instance goes back to the pool only after the whole page has been
        // written.
        bnUtil.releaseRPXInstance(pool, rpx, "ProjExternal_Page.jsp");
      } else
      if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request))
      {
        // Not logged in and the request is for the package explorer, a popup, a menu, the main
        // frame or an export: the response is only a script that redirects to the login page.
        // Popup control pages land here because this test runs before the control-page test.
        out.write(text2);
        out.write(text3);
        out.write(text4);
      } else
      if (isCtl(request))
      {
        out.write(text5);
        // Remaining control pages are forwarded to the login page on the server side, so the
        // browser's address stays on the control page.
        pageContext.forward("Login_Page.jsp");
      } else
      {
        // Other pages store their URI and query in the session under s_sRequestPage, with the
        // first "showMainFrame=true" removed; "/app/X.jsp?a=1&showMainFrame=true" is stored as
        // "/app/X.jsp?a=1&".
        String sRequestPage = request.getRequestURI();
        if (request.getQueryString() != null)
          sRequestPage = sRequestPage + "?" + request.getQueryString();
        sRequestPage = sRequestPage.replaceFirst("showMainFrame=true", "");
        session.setAttribute("s_sRequestPage", sRequestPage);
        out.write(text6);
        out.write(text7);
        // the query string lands inside a single-quoted script string
        out.print( (new StringBuffer("?")).append(request.getQueryString()).toString().replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\x3C"));
        out.write(text8);
      }
    } catch (Throwable t)
    {
      // A SkipPageException means the page chose to stop, so it is not reported as an error; only
      // its WsSkipPageException subtype prints a stack trace, and only when tracing is on.
      if (!(t instanceof SkipPageException))
      {
        // Partial output is discarded before the error page is produced; a zero buffer size means
        // output went straight to the client and cannot be cleared.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null)
          pageContext.handlePageException(t);
      }
      else if (t instanceof WsSkipPageException)
        ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
    }
    finally
    {
      // Runs on every exit, including the early returns, so each page context obtained above goes
      // back to the factory.
      if (_jspxFactory != null)
        _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Returns the shared static array of the nine pages this page depends on, not a copy.
   */
  public String[] getDependants()
  {
    return _jspx_dependants;
  }

  /**
   * Reports the fixed class-information string kept in _jspx_classVersion.
   */
  public String getVersionInformation()
  {
    return _jspx_classVersion;
  }

  /**
   * Always false for this class, as set in the static field.
   */
  public boolean isDebugClassFile()
  {
    return _jspx_isDebugClassFile;
  }

  /**
   * Line break written between the fragments of the page.
   */
  private static final char text1[] = "\r\n".toCharArray();
  private static final char text2[] = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  /**
   * Script for popup-style requests without a login: it focuses the opener, moves the opener's top
   * window to Login_Page.jsp and closes itself; without an opener, its own top window is
   * redirected.
   */
  private static final char text3[] = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
  private static final char text4[] = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
  private static final char text5[] = " ".toCharArray();
  private static final char text6[] = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
  /**
   * Ends inside the JavaScript string right after "Login_Page.jsp", so the escaped query string
   * printed next joins that URL and text8 closes the quote.
   */
  private static final char text7[] = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
  private static final char text8[] = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
  private static final char text9[] = "\r\n\r\n".toCharArray();
  private static final char text10[] = "\r\n\t\t\r\n".toCharArray();
  private static final char text11[] = " \r\n".toCharArray();
  private static final char text12[] = "\r\n<html>\r\n\t<head>\r\n\t\t".toCharArray();
  private static final char text13[] = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
  private static final char text14[] = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
  private static final char text15[] = "\r\n\t\t".toCharArray();
  private static final char text16[] = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
  private static final char text17[] = "\r\n\t</head>\r\n\t<body>\r\n\t\t\r\n\t\t".toCharArray();
  private static final char text18[] = "\r\n\t\t\r\n\t\t<font class=\"SectionHeading\" nowrap>".toCharArray();
  private static final char text19[] = "</font>\r\n\t\t<table width=\"100%\" border=\"1\" rules=\"all\">\r\n\t\t\t<tr>\r\n\t\t\t\t<th align=\"left\" nowrap>".toCharArray();
  private static final char text20[] = "&nbsp;</th>\r\n\t\t\t\t<th align=\"left\" nowrap>".toCharArray();
  private static final char text21[] = "&nbsp;</th>\r\n\t\t\t</tr>\r\n\t\t\t".toCharArray();
  private static final char text22[] = "\r\n\t\t\t<tr>\r\n\t\t\t\t<td align=\"left\">".toCharArray();
  private static final char text23[] = "&nbsp;</td>\r\n\t\t\t\t<td align=\"left\">".toCharArray();
  private static final char text24[] = "&nbsp;</td>\r\n\t\t\t</tr>\r\n\t\t\t".toCharArray();
  private static final char text25[] = "\r\n\t\t\t<tr>\r\n\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"5\">&lt;".toCharArray();
  private static final char text26[] = "&gt;</td>\r\n\t\t\t</tr>\r\n\t\t\t".toCharArray();
  private static final char text27[] = "\r\n\t\t</table>\r\n\t\t".toCharArray();
  private static final char text28[] = "\r\n\t\t<br>\r\n\t\t<table width=\"100%\" border=\"0\">\r\n\t\t\t<tr>\r\n\t\t\t\t<td colspan=\"3\" class=\"SectionHeading\" nowrap>".toCharArray();
  private static final char text29[] = "</td>\r\n\t\t\t</tr>\r\n\t\t\t".toCharArray();
  /**
   * Opens one login form per unopened project and starts the width attribute of its first cell,
   * which the printed "3%" completes.
   */
  private static final char text30[] = "\r\n\t\t\t<form name=\"ExtProjLogin_Ctl\" id=\"ExtProjLogin_Ctl\" method=\"post\" action=\"ProjExternal_Ctl.jsp\">\r\n\t\t\t<tr>\r\n\t\t\t\t<td width=\"".toCharArray();
  private static final char text31[] = "\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t<td width=\"".toCharArray();
  private static final char text32[] = "\" valign=\"top\" align=\"left\" class=\"label\" nowrap>".toCharArray();
  private static final char text33[] = "</td>\r\n\t\t\t\t<td width=\"".toCharArray();
  private static final char text34[] = "\" valign=\"top\" align=\"left\">\r\n\t\t\t\t\t".toCharArray();
  private static final char text35[] = "\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td width=\"".toCharArray();
  private static final char text36[] = ":</td>\r\n\t\t\t\t<td width=\"".toCharArray();
  /**
   * Opens an input's name attribute; the external key printed next, followed by text38 or text40,
   * completes names such as keytxtUID and keytxtPWD.
   */
  private static final char text37[] = "\" valign=\"top\" align=\"left\">\r\n\t\t\t\t\t<input name=\"".toCharArray();
  private static final char text38[] = "txtUID\" id=\"".toCharArray();
  private static final char text39[] = "txtUID\" type=\"text\" value=\"\" size=\"15\" maxlength=\"20\">\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td width=\"".toCharArray();
  private static final char text40[] = "txtPWD\" id=\"".toCharArray();
  private static final char text41[] = "txtPWD\" type=\"Password\" size=\"15\" maxlength=\"14\">\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t".toCharArray();
  private static final char text42[] = "\r\n\t</body>\r\n</html>\r\n".toCharArray();
  private static ProtectedFunctionMapper _jspx_fnmap = null;
  private static String _jspx_dependants[];
  private static String _jspx_classVersion = new String("6.0.2.0");
  private static boolean _jspx_isDebugClassFile = false;

  /**
   * Fills the nine dependency entries; each entry joins a page path and its modification marks
   * with '^' separators.
   */
  static
  {
    (_jspx_dependants = new String[9])[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
    _jspx_dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
    _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
    _jspx_dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
    _jspx_dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
    _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
    _jspx_dependants[6] = "/SvcActionMenu.jsp^1230003578000^Mon Dec 22 22:39:38 EST 2008";
    _jspx_dependants[7] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
    _jspx_dependants[8] = "/SvcStyleMain.jsp^1230003543000^Mon Dec 22 22:39:03 EST 2008";
  }
}
