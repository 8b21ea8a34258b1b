/*
 * Renders the package explorer's toolbar frame, a small HTML page with search, synchronize and
 * refresh buttons. _jspService first checks the session's login flag; without a login it either
 * forwards to the login page or writes a script page that sends the browser there. With a login it
 * fetches or creates beans in application, session and page scope, points each at the servlet
 * context, session and current page context, and pushes one trace flag into all of them. Order
 * matters: the application bean reads its configuration before the resource bean takes its locale
 * from it, and the three RPX-backed session servlets must initialize before any button markup is
 * written. Static char arrays hold the fixed markup written between the dynamic parts.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqweb.webclasses.BeanActionMenu;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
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

import org.apache.jasper.runtime.ProtectedFunctionMapper;

public final class _PackageExplorer_5F_ToolBar extends HttpJspBase
    implements JspClassInformation
{
  /**
   * Paths of the included page fragments this page depends on, each entry holding the path, a
   * millisecond stamp and a readable stamp joined by '^'; returned as is by getDependants.
   */
  private static String[] dependants;
  private static String classVersion;
  private static boolean debugClassFile;
  /**
   * Fixed markup fragments, kept as char arrays so out.write can send them directly; text1 is a
   * single CRLF and is written many times between the dynamic parts.
   */
  private static final char[] text1;
  private static final char[] text2;
  private static final char[] text3;
  private static final char[] text4;
  private static final char[] text5;
  private static final char[] text6;
  private static final char[] text7;
  private static final char[] text8;
  private static final char[] text9;
  private static final char[] text10;
  private static final char[] text11;
  private static final char[] text12;
  private static final char[] text13;
  private static final char[] text14;
  private static final char[] text15;
  private static final char[] text16;
  private static final char[] text17;
  private static ProtectedFunctionMapper functionMapper;

  public String[] getDependants()
  {
    return dependants;
  }

  public String getVersionInformation()
  {
    return classVersion;
  }

  public boolean isDebugClassFile()
  {
    return debugClassFile;
  }

  /**
   * True when the request URI contains any of five markers anywhere in the path. Because the login
   * check tests this before isCtl, a URI such as /app/ReqTabbedProp_Ctl.jsp counts as a popup and
   * is never forwarded to the login page.
   */
  private static boolean isPopup(HttpServletRequest request)
  {
    String lsURI = request.getRequestURI();
    return (lsURI.indexOf("Browser") != -1) || (lsURI.indexOf("Popup") != -1) || (lsURI.indexOf("ReqCreateFromAM_Ctl") != -1) || (lsURI.indexOf("ReqTabbedProp_Ctl") != -1) || (lsURI.indexOf("CQIntHandler_Ctl") != -1);
  }

  private static boolean isMenu(HttpServletRequest request) {
    String lsURI = request.getRequestURI();
    return lsURI.indexOf("_Menu.jsp") != -1;
  }

  private static boolean isCtl(HttpServletRequest request) {
    String lsURI = request.getRequestURI();
    return lsURI.indexOf("_Ctl.jsp") != -1;
  }

  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
  {
    String lsURI = request.getRequestURI();
    return lsURI.indexOf("PackageExplorer_Page.jsp") != -1;
  }

  /**
   * Matches MainFrame.jsp in the path, or "Export" in the query string; the null check guards
   * requests that carry no query string.
   */
  private static boolean isNotValid(HttpServletRequest request) {
    String lsURI = request.getRequestURI();
    return (lsURI.indexOf("MainFrame.jsp") != -1) || ((request.getQueryString() != null) && (request.getQueryString().indexOf("Export") != -1));
  }

  /**
   * Delegates to the session-scoped ServGetParams (scope 3), so it may be called only after that
   * bean has been stored in the session further down in _jspService; otherwise the cast yields
   * null and the call throws.
   */
  private static String getParameter(PageContext pageContext, String name)
  {
    return ((ServGetParams)pageContext.getAttribute("s_svGetParams", 3)).getParameter(pageContext, name); } 
  private static String[] getParameterValues(PageContext pageContext, String name) { return ((ServGetParams)pageContext.getAttribute("s_svGetParams", 3)).getParameterValues(pageContext, name); }

  /**
   * Writes the page through a buffered writer, stopping early with return at several points; every
   * such return still passes through the finally block, which releases the page context. Any
   * Throwable other than SkipPageException discards buffered output and goes to the container's
   * page exception handling.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    JspFactory jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    try
    {
      jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Arguments: this servlet, no error page URL, a session is required, an 8192-character
      // buffer and autoflush on.
      pageContext = jspxFactory.getPageContext(this, request, response, null, true, 8192, true);

      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      out.write(text1);

      response.setContentType("text/html;charset=UTF-8");

      request.setCharacterEncoding("UTF-8");

      String agent = request.getHeader("USER-AGENT");

      // Browsers whose agent string contains MSIE get NO-CACHE and all others get NO-STORE; a
      // missing agent header falls to NO-STORE.
      if ((agent != null) && (agent.indexOf("MSIE") != -1))
        response.setHeader("CACHE-CONTROL", "NO-CACHE");
      else {
        response.setHeader("CACHE-CONTROL", "NO-STORE");
      }

      out.write(text1);
      out.write(text1);
      out.write(text1);

      // Both a missing attribute and a stored false count as logged out.
      Boolean lbLogin = (Boolean)session.getAttribute("s_bLogin");

      if ((lbLogin == null) || (!lbLogin.booleanValue()))
      {
        // The script redirect applies only to ordinary display pages; the explorer page, popups,
        // menus, MainFrame and Export requests fall through to the simpler login script written at
        // the end of this block.
        if (!isPkgExplorerNonDisplay(request) && !isPopup(request) && !isMenu(request) && !isNotValid(request))
        {
          // _Ctl pages are forwarded on the server instead of receiving script, and the return
          // keeps anything else from being written after the forward.
          if (isCtl(request))
          {
            out.write(text5);
            pageContext.forward("Login_Page.jsp");
            return;
          }

          // remember the requested page so the login can return to it
          String lsRequestPage = request.getRequestURI();
          if (request.getQueryString() != null)
          {
            lsRequestPage = lsRequestPage + "?" + request.getQueryString();
          }
          // replaceFirst leaves the neighbouring separators in place, so
          // /app/X.jsp?showMainFrame=true&a=1 is stored as /app/X.jsp?&a=1.
          session.setAttribute("s_sRequestPage", lsRequestPage.replaceFirst("showMainFrame=true", ""));

          out.write(text6);
          out.write(text7);
          // the query string lands inside a single-quoted script string
          String lsQuery = "?" + request.getQueryString();
          // Backslashes are doubled first so the backslashes added for quotes are not doubled
          // again; "<" becomes \x3C so the value cannot close the script element. For example a'b
          // is written as a\'b.
          out.print(lsQuery.replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\x3C"));
          out.write(text8);
          return;
        }
        // text2 to text4 build a page whose script loads the login page into the opener's top
        // window and closes this one when an opener exists, and otherwise into this window's top.
        out.write(text2);
        out.write(text3);
        out.write(text4);
        return;
      }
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
      BeanApplication application_gBnApplication = null;
      // Each bean is looked up and created under a lock on the object that owns its scope, so
      // concurrent requests sharing that scope end up with one instance; scope 4 is the
      // application.
      synchronized (application) {
        application_gBnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication", 4);

        if (application_gBnApplication == null) {
          application_gBnApplication = new BeanApplication();
          pageContext.setAttribute("g_bnApplication", application_gBnApplication, 4);
        }

      }

      out.write(text1);
      BeanResource application_gBnResource = null;
      synchronized (application) {
        application_gBnResource = (BeanResource)pageContext.getAttribute("g_bnResource", 4);

        if (application_gBnResource == null) {
          application_gBnResource = new BeanResource();
          pageContext.setAttribute("g_bnResource", application_gBnResource, 4);
        }

      }

      out.write(text1);
      BeanTrace page_pBnTrace = null;
      // Page scope (1) belongs to this request alone, so a fresh BeanTrace is created on every
      // request.
      synchronized (pageContext) {
        page_pBnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace", 1);

        if (page_pBnTrace == null) {
          page_pBnTrace = new BeanTrace();
          pageContext.setAttribute("p_bnTrace", page_pBnTrace, 1);
        }

      }

      out.write(text1);
      BeanHTMLUtils session_sBnHTMLUtils = null;
      synchronized (session) {
        session_sBnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", 3);

        if (session_sBnHTMLUtils == null) {
          session_sBnHTMLUtils = new BeanHTMLUtils();
          pageContext.setAttribute("s_bnHTMLUtils", session_sBnHTMLUtils, 3);
        }

      }

      out.write(text1);
      ServRedir page_pSvRedir = null;
      synchronized (pageContext) {
        page_pSvRedir = (ServRedir)pageContext.getAttribute("p_svRedir", 1);

        if (page_pSvRedir == null) {
          page_pSvRedir = new ServRedir();
          pageContext.setAttribute("p_svRedir", page_pSvRedir, 1);
        }

      }

      out.write(text1);
      ServRefresh session_sSvRefresh = null;
      synchronized (session) {
        session_sSvRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", 3);

        if (session_sSvRefresh == null) {
          session_sSvRefresh = new ServRefresh();
          pageContext.setAttribute("s_svRefresh", session_sSvRefresh, 3);
        }

      }

      out.write(text1);
      ServSession session_sSvSession = null;
      synchronized (session) {
        session_sSvSession = (ServSession)pageContext.getAttribute("s_svSession", 3);

        if (session_sSvSession == null) {
          session_sSvSession = new ServSession();
          pageContext.setAttribute("s_svSession", session_sSvSession, 3);
        }

      }

      out.write(text1);
      ServGetParams session_sSvGetParams = null;
      synchronized (session) {
        session_sSvGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", 3);

        if (session_sSvGetParams == null) {
          session_sSvGetParams = new ServGetParams();
          pageContext.setAttribute("s_svGetParams", session_sSvGetParams, 3);
        }

      }

      out.write(text1);
      // Although its key starts with s_, this bean is kept in page scope (1), so it does not carry
      // over between requests.
      ServTabbedReqProps page_sSvTabbedReqProps = null;
      synchronized (pageContext) {
        page_sSvTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", 1);

        if (page_sSvTabbedReqProps == null) {
          page_sSvTabbedReqProps = new ServTabbedReqProps();
          pageContext.setAttribute("s_svTabbedReqProps", page_sSvTabbedReqProps, 1);
        }

      }

      out.write(text1);
      ServLocation page_pSvLocation = null;
      synchronized (pageContext) {
        page_pSvLocation = (ServLocation)pageContext.getAttribute("p_svLocation", 1);

        if (page_pSvLocation == null) {
          page_pSvLocation = new ServLocation();
          pageContext.setAttribute("p_svLocation", page_pSvLocation, 1);
        }

      }

      out.write(text1);
      BeanMainFrame session_sBnMainFrame = null;
      synchronized (session) {
        session_sBnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", 3);

        if (session_sBnMainFrame == null) {
          session_sBnMainFrame = new BeanMainFrame();
          pageContext.setAttribute("s_bnMainFrame", session_sBnMainFrame, 3);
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
      BeanHelp application_gBnHelp = null;
      synchronized (application) {
        application_gBnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp", 4);

        if (application_gBnHelp == null) {
          application_gBnHelp = new BeanHelp();
          pageContext.setAttribute("g_bnHelp", application_gBnHelp, 4);
        }

      }

      out.write(text1);
      // The help bean initializes from the resource bean, which this page itself initializes only
      // further down; while that is still uninitialized the help bean stays uninitialized, and
      // because it lives in application scope the same check runs again on the next request.
      if (!application_gBnHelp.getInitialized())
      {
        application_gBnHelp.initialize(application_gBnResource); }

      if (!application_gBnHelp.getInitialized())
      {
        page_pBnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
      }

      application_gBnHelp.setServletContext(application);
      application_gBnHelp.setShowTraces(page_pBnTrace.getShowTraces());

      out.write(text9);
      out.write(text1);

      session_sBnHTMLUtils.setServletContext(application);
      session_sBnHTMLUtils.setSession(session);
      page_pBnTrace.setServletContext(application);
      page_pBnTrace.setSession(session);
      session_sBnMainFrame.setServletContext(application);
      session_sBnMainFrame.setSession(session);

      // A value already in the session wins; otherwise the "log" request parameter is read and
      // stored, even when it is null. With log=2 the trace flag is on, with log=0 it is off, and a
      // non-numeric value is ignored, leaving the flag unchanged.
      String lsLog = (String)session.getAttribute("log");

      if (lsLog == null)
      {
        lsLog = getParameter(pageContext, "log");

        session.setAttribute("log", lsLog);
      }

      if (lsLog != null)
        try
        {
          page_pBnTrace.setShowTraces(0 < Integer.parseInt(lsLog));
        }
        catch (Exception exException)
        {
        }
      // The one flag from the page trace bean is copied into every bean so that all trace output
      // follows the same setting.
      application_gBnApplication.setShowTraces(page_pBnTrace.getShowTraces());
      application_gBnResource.setShowTraces(page_pBnTrace.getShowTraces());
      page_pSvLocation.setShowTraces(page_pBnTrace.getShowTraces());
      page_pSvRedir.setShowTraces(page_pBnTrace.getShowTraces());
      session_sBnHTMLUtils.setShowTraces(page_pBnTrace.getShowTraces());
      session_sSvRefresh.setShowTraces(page_pBnTrace.getShowTraces());
      session_sSvSession.setShowTraces(page_pBnTrace.getShowTraces());
      session_sSvGetParams.setShowTraces(page_pBnTrace.getShowTraces());
      page_sSvTabbedReqProps.setShowTraces(page_pBnTrace.getShowTraces());
      session_sBnMainFrame.setShowTraces(page_pBnTrace.getShowTraces());

      // Each bean gets initialize(pageContext) on first use and only setPageContext later, because
      // the page context is per request and a reused bean must point at the current one.
      if (!page_pSvRedir.getInitialized())
      {
        page_pBnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");

        page_pSvRedir.initialize(pageContext);
      }
      else
      {
        page_pSvRedir.setPageContext(pageContext);

        page_pBnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
      }

      // Prints the trace text collected so far by each bean, in the same order after every setup
      // step.
      out.print(page_pBnTrace.outputTraces());
      out.print(page_pSvRedir.outputTraces());

      if (!application_gBnApplication.getInitialized())
      {
        page_pBnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

        // Builds <web root>/WEB-INF/classes/config.txt, adding a separator only when the root
        // lacks one: a root of /srv/app gives /srv/app/WEB-INF/classes/config.txt.
        String lsTemp = pageContext.getServletContext().getRealPath("/");

        if (!lsTemp.endsWith(File.separator))
        {
          lsTemp = lsTemp + File.separator;
        }
        String lsPathName = lsTemp + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";

        page_pBnTrace.trace("SvcCommonObjects: config.txt is located at: " + lsPathName);

        File file = new File(lsPathName);

        // A missing or unreadable file stops the page here, after the error is recorded with
        // Login_Page.jsp as its target, so none of the later beans are set up.
        if ((!file.exists()) || (!file.canRead()))
        {
          page_pSvRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + lsPathName);

          page_pSvRedir.showError("The RequisiteWeb configuration file could not be read: " + lsPathName, "Login_Page.jsp");

          out.print(page_pBnTrace.outputTraces());
          out.print(page_pSvRedir.outputTraces());

          return;
        }

        // A failure is only traced; the page goes on, and since the check above repeats on each
        // request, a bean that still reports uninitialized is tried again next time.
        try
        {
          application_gBnApplication.setServletContext(application);
          application_gBnApplication.initialize(lsPathName);
          application_gBnApplication.setBrowserBaseCaption("RequisiteWeb");

          page_pBnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
        }
        catch (Exception exception)
        {
          application_gBnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + exception);
        }
      }

      out.print(page_pBnTrace.outputTraces());
      out.print(application_gBnApplication.outputTraces());

      if (!application_gBnResource.getInitialized())
      {
        page_pBnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
        try
        {
          application_gBnResource.setServletContext(application);
          // The locale comes from the application bean's language and country, so this step has to
          // follow the application initialization above.
          application_gBnResource.initialize(new Locale(application_gBnApplication.getLocaleLanguage(), application_gBnApplication.getLocaleCountry()));
        }
        catch (Exception exception)
        {
          application_gBnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + exception);
        }
      }

      out.print(page_pBnTrace.outputTraces());
      out.print(application_gBnResource.outputTraces());

      if (!session_sSvRefresh.getInitialized())
      {
        page_pBnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");

        session_sSvRefresh.initialize(pageContext);
      }
      else
      {
        session_sSvRefresh.setPageContext(pageContext);

        page_pBnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
      }

      out.print(page_pBnTrace.outputTraces());
      out.print(session_sSvRefresh.outputTraces());

      if (!session_sSvSession.getInitialized())
      {
        page_pBnTrace.trace("SvcCommonObjects: s_svSession is not initialized");

        session_sSvSession.initialize(pageContext);
      }
      else
      {
        session_sSvSession.setPageContext(pageContext);

        page_pBnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
      }

      out.print(page_pBnTrace.outputTraces());
      out.print(session_sSvSession.outputTraces());

      if (!session_sBnHTMLUtils.getInitialized())
      {
        page_pBnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");

        session_sBnHTMLUtils.setServletContext(application);
        session_sBnHTMLUtils.setSession(session);
        session_sBnHTMLUtils.initialize();
      }

      out.print(page_pBnTrace.outputTraces());
      out.print(session_sBnHTMLUtils.outputTraces());

      if (!page_pSvLocation.getInitialized())
        page_pSvLocation.initialize(pageContext);
      else
        page_pSvLocation.setPageContext(pageContext);
      // This branch tests s_svGetParams itself, so it is handled according to its own state.
      if (!session_sSvGetParams.getInitialized())
        session_sSvGetParams.initialize(pageContext);
      else {
        session_sSvGetParams.setPageContext(pageContext);
      }
      if (!page_sSvTabbedReqProps.getInitialized())
        page_sSvTabbedReqProps.initialize(pageContext);
      else {
        page_sSvTabbedReqProps.setPageContext(pageContext);
      }
      // The first request initializes the main frame bean; later requests pass this request and
      // the help bean to processContentFrame.
      if (!session_sBnMainFrame.getInitialized())
        session_sBnMainFrame.initialize();
      else {
        session_sBnMainFrame.processContentFrame(request, application_gBnHelp);
      }
      out.print(page_pBnTrace.outputTraces());
      out.print(page_pSvLocation.outputTraces());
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
      RPXPoolManager application_sBnRPXPoolMgr = null;
      synchronized (application)
      {
        // Stores a new pool manager in application scope only when none is there yet.
        if ((application_sBnRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", 4)) == null)
        {
          pageContext.setAttribute("s_bnRPXPoolMgr", new RPXPoolManager(), 4);
        }
      }
      out.write(text1);
      ServProject session_sSvProj = null;
      synchronized (session) {
        session_sSvProj = (ServProject)pageContext.getAttribute("s_svProj", 3);

        if (session_sSvProj == null) {
          session_sSvProj = new ServProject();
          pageContext.setAttribute("s_svProj", session_sSvProj, 3);
        }

      }

      out.write(text1);
      ServUser session_sSvUser = null;
      synchronized (session) {
        session_sSvUser = (ServUser)pageContext.getAttribute("s_svUser", 3);

        if (session_sSvUser == null) {
          session_sSvUser = new ServUser();
          pageContext.setAttribute("s_svUser", session_sSvUser, 3);
        }

      }

      out.write(text1);
      ServPkgExplorer session_sSvPkgExplorer = null;
      synchronized (session) {
        session_sSvPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", 3);

        if (session_sSvPkgExplorer == null) {
          session_sSvPkgExplorer = new ServPkgExplorer();
          pageContext.setAttribute("s_svPkgExplorer", session_sSvPkgExplorer, 3);
        }

      }

      out.write(text9);
      String lsRPXUserID = application_gBnApplication.getRPXUserID().trim();
      String lsRPXDomain = application_gBnApplication.getRPXDomain().trim();
      String lsRPXServerName = application_gBnApplication.getRPXServerName().trim();
      String lsRPXPassword = application_gBnApplication.getRPXPassword().trim();
      int lnRPXPort = 0;

      session_sSvProj.setShowTraces(page_pBnTrace.getShowTraces());
      session_sSvUser.setShowTraces(page_pBnTrace.getShowTraces());
      session_sSvPkgExplorer.setShowTraces(page_pBnTrace.getShowTraces());

      // Defaults to "1", but the value read from the application bean replaces it. After trimming,
      // anything other than "1" or "2", or any exception from the getter, ends the page with an
      // error built from two resource strings and an empty redirect target; " 2 " passes, "3" does
      // not.
      String lsRPXInstallType = "1";
      try {
        lsRPXInstallType = application_gBnApplication.getRPXInstallType().trim();
        page_pBnTrace.trace("SvcRPXObjects: install type: " + lsRPXInstallType);

        if ((!lsRPXInstallType.equals("1")) && (!lsRPXInstallType.equals("2")))
        {
          throw new IllegalStateException();
        }
      }
      catch (Exception exException)
      {
        page_pSvRedir.showError(application_gBnResource.resStr(85500) + application_gBnResource.resStr(85303), "");

        out.print(page_pSvRedir.outputTraces());
        out.print(page_pBnTrace.outputTraces());
        return;
      }
      out.print(page_pBnTrace.outputTraces());

      // Order fixes the index used in trace messages: 0 is the project, 1 the user and 2 the
      // package explorer servlet.
      ServReqWebServlet[] tSvCls = { session_sSvProj, session_sSvUser, session_sSvPkgExplorer };

      for (int i = 0; i < tSvCls.length; i++)
      {
        ServReqWebServlet lSvCls = tSvCls[i];

        if (!lSvCls.getInitialized())
        {
          page_pBnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");

          lSvCls.initialize(pageContext);
        }
        else
        {
          lSvCls.setPageContext(pageContext);

          page_pBnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
        }

        out.print(page_pBnTrace.outputTraces());
        out.print(lSvCls.outputTraces());

        // Stops at the first servlet that is still uninitialized after its setup, so servlets
        // later in the array are not touched and no toolbar markup is written.
        if (!lSvCls.getInitialized())
        {
          page_pBnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);

          return;
        }
      }
      out.write(text1);
      out.write(text1);
      out.write(text1);
      BeanActionMenu application_gBnActionMenu = null;
      synchronized (application) {
        application_gBnActionMenu = (BeanActionMenu)pageContext.getAttribute("g_bnActionMenu", 4);

        if (application_gBnActionMenu == null) {
          application_gBnActionMenu = new BeanActionMenu();
          pageContext.setAttribute("g_bnActionMenu", application_gBnActionMenu, 4);
        }

      }

      out.write(text1);
      application_gBnActionMenu.setServletContext(application);
      application_gBnActionMenu.setShowTraces(page_pBnTrace.getShowTraces());
      // Initialization needs the resource bean, which has been set up above by this point.
      if (!application_gBnActionMenu.getInitialized())
        application_gBnActionMenu.initialize(application_gBnResource);
      // text12 ends with "top." and text13 begins with ".location", so the printed frame name
      // forms top.ExplorerFrame.location in pressExplorerButton. That function appends &viz= and
      // the current time in milliseconds, then #CurrentItem, which makes each press a distinct
      // URL; the ampersand fits because every URL passed in already has a query string.
      out.write(text12);
      out.print("ExplorerFrame");
      out.write(text13);
      out.write(text14);
      // The search button links straight to the search page in ContentFrame, while the other two
      // use javascript: links with an empty target that call pressExplorerButton; each image gets
      // its text from a numbered resource string.
      out.print(application_gBnActionMenu.getBannerFrameButton(session_sBnHTMLUtils.getHTMLImg("search.gif", application_gBnResource.resStr(91600)), "PkgSearch_Page.jsp?SearchContext=1", "ContentFrame"));

      // text15 closes one button cell and opens the next, and text16 indents the button inside it.
      out.write(text15);
      out.write(text16);
      out.print(application_gBnActionMenu.getBannerFrameButton(session_sBnHTMLUtils.getHTMLImg("synch.gif", application_gBnResource.resStr(91603)), "javascript:pressExplorerButton('PackageExplorer_Page.jsp?ExplorerAction=ExplorerSynch')", ""));

      out.write(text15);
      out.write(text16);
      out.print(application_gBnActionMenu.getBannerFrameButton(session_sBnHTMLUtils.getHTMLImg("refresh_nav.gif", application_gBnResource.resStr(91604)), "javascript:pressExplorerButton('PackageExplorer_Page.jsp?ExplorerAction=ExplorerRefresh')", ""));

      // Closes the last cell, the table and the document.
      out.write(text17);
    }
    catch (Throwable t)
    {
      // A SkipPageException means the page stopped on purpose and is not treated as an error; the
      // WebSphere subtype prints its stack only when tracing is enabled.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        // Clearing the buffer drops partial markup before the error page runs; output already
        // flushed cannot be withdrawn.
        if ((out != null) && (out.getBufferSize() != 0))
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      else {
        if ((t instanceof WsSkipPageException)) {
          ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
        }
      }
    }
    finally
    {
      if (jspxFactory != null) jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Runs once when the class loads, before any request, filling the dependants list, version
   * string, debug flag and markup fragments.
   */
  static
  {
    dependants = new String[7];

    dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";

    dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";

    dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";

    dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";

    dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";

    dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";

    dependants[6] = "/SvcActionMenu.jsp^1230003578000^Mon Dec 22 22:39:38 EST 2008";

    classVersion = new String("6.0.2.0");

    debugClassFile = false;

    text1 = "\r\n".toCharArray();
    text2 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    text3 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
    text4 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    text5 = " ".toCharArray();
    text6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    // text7 stops inside the quoted login URL so the escaped query string printed in _jspService
    // is appended to it, and text8 closes the quote, the script and the page.
    text7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
    text8 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
    text9 = "\r\n\r\n".toCharArray();
    text10 = "\r\n\t\t\r\n".toCharArray();
    text11 = " \r\n".toCharArray();
    text12 = "\r\n<html>\r\n\t<head>\r\n\t\t<link rel=\"StyleSheet\" type=\"text/css\" href=\"Style_PkgExplorer.css\">\r\n\t\t<script language=\"JavaScript\">\r\n\t\t\tfunction pressExplorerButton(sURL) {\r\n\t\t\t\ttop.".toCharArray();
    // The table's first cell is empty and takes the full width, which pushes the button cells to
    // the right edge.
    text13 = ".location.href = sURL + \"&viz=\" + (new Date).getTime() + \"#CurrentItem\";\r\n\t\t\t}\r\n\t\t</script>\r\n\t</head>\r\n\t<body bgcolor=\"#eFeFeF\">\r\n\t\t<table cellpadding=\"0\" cellspacing=\"0\" width=\"100%\" border=\"0\" >\r\n\t\t\t<td width=\"100%\" noWrap ></td>\r\n\t\t\t<tr>\r\n\t\t\t\t<td noWrap>&nbsp;</td>\r\n\t\t\t\t<td align=\"center\" valign=\"top\" nowrap bgcolor=\"#dFdFdF\" width=\"20\">\r\n\t\t\t\t\t".toCharArray();
    text14 = "\r\n\t\t\t        ".toCharArray();
    text15 = "\r\n\t\t\t\t</td>\r\n\t\t\t\t<td noWrap>&nbsp;</td>\r\n\t\t\t\t<td align=\"center\" valign=\"top\" nowrap bgcolor=\"#dFdFdF\" width=\"20\">\r\n\t\t\t\t\t".toCharArray();
    text16 = "\r\n\t\t\t\t\t".toCharArray();
    text17 = "\r\n\t\t\t\t</td>\r\n\t\t\t\t<td noWrap>&nbsp;</td>\r\n\t\t\t</tr>\r\n\t\t</table>\r\n\t</body>\r\n</html>".toCharArray();

    functionMapper = null;
  }
}
