/*
 * Serves an HTML form that lists the requirements returned as pending database changes for the
 * session's document, and posts the document key to DocTakeOfflineDBSynch_Ctl.jsp. _jspService
 * first checks the session login flag and, when it is unset, writes a login redirect instead of
 * the page. It then gets or creates shared helper beans in application, session and page scope,
 * gives each the servlet context, session, page context and trace flag, and initializes any that
 * are not yet initialized. Next it borrows an RPXInstance from a pool keyed by the session's
 * project file path, opens or reuses its project, and renders the list and buttons. The instance
 * is handed back before the normal return and on the handled error paths, and the page context is
 * released in the finally block.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Document;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.Requirements;
import com.bravoria.reqpro.rpx._Requirement;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.ServDoc;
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

public final class _DocTakeOfflineDBSynch_5F_Page extends HttpJspBase implements JspClassInformation {
  /**
   * Paths of the included pages this page depends on, each followed by extra fields after a ^
   * separator.
   */
  private static String[] _jspx_dependants = new String[8];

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
   * Returns the static array itself, not a copy, so a caller that changes it changes it for every
   * instance.
   */
  public String[] getDependants() {
    return _jspx_dependants;
  }

  /**
   * Returns a fixed version string; nothing in this class reads it.
   */
  public String getVersionInformation() {
    return "6.0.2.0";
  }

  public boolean isDebugClassFile() {
    return false;
  }

  /*
	 * Check if this page is part of popup.
	 */
  private static boolean isPopup(HttpServletRequest request) {
    // Matches by substring anywhere in the URI, so /app/ReqBrowser_Page.jsp counts as a popup
    // because it contains Browser; the query string is not checked.
    String s = request.getRequestURI();
    return s.indexOf("Browser") != -1 || s.indexOf("Popup") != -1 || s.indexOf("ReqCreateFromAM_Ctl") != -1 || s.indexOf("ReqTabbedProp_Ctl") != -1
        || s.indexOf("CQIntHandler_Ctl") != -1;
  }

  /*
	 * Check if this page is part of menu.
	 */
  private static boolean isMenu(HttpServletRequest request) {
    String s = request.getRequestURI();
    // A URI such as /app/Doc_Menu.jsp matches; like the other checks, the comparison is
    // case-sensitive.
    return s.indexOf("_Menu.jsp") != -1;
  }

  /*
	 * Check if this page is a control page.
	 */
  private static boolean isCtl(HttpServletRequest request) {
    String s = request.getRequestURI();
    // Control pages get a server-side forward to the login page in _jspService instead of a script
    // redirect.
    return s.indexOf("_Ctl.jsp") != -1;

  }

  /*
	 * Check PackageExplorer_Page.jsp
	 */
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
    String s = request.getRequestURI();
    // The package explorer page gets the opener-aware login script instead of the stored-page
    // redirect.
    return s.indexOf("PackageExplorer_Page.jsp") != -1;

  }

  /*
	 * Check not-valid URLs: MainFrame.jsp, or a query string containing Export
	 */
  private static boolean isNotValid(HttpServletRequest request) {
    String s = request.getRequestURI();
    // Because && binds tighter than ||, this is true for any MainFrame.jsp URI, or for any URI
    // whose query string is non-null and contains Export; a null query string alone never makes it
    // true.
    return s.indexOf("MainFrame.jsp") != -1 || request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1;
  }

  private static String getParameter(PageContext context, String s) {
    // Scope 3 is PageContext.SESSION_SCOPE; the s_svGetParams attribute must already be set, which
    // _jspService does before its first call here, or the call on the null result throws.
    return ((ServGetParams) context.getAttribute("s_svGetParams", 3)).getParameter(context, s);
  }

  private static String[] getParameterValues(PageContext context, String s) {
    // Same lookup as getParameter but returns every value of a repeated parameter; nothing in this
    // class calls it.
    return ((ServGetParams) context.getAttribute("s_svGetParams", 3)).getParameterValues(context, s);
  }

  /*
	 * Escape a value for use inside a single-quoted JavaScript string.
	 */
  private static String escapeJsString(String s) {
    // Each input char maps to its own output in one pass, so a'b<c becomes a\'b\x3cc; the \x3c and
    // \x3e forms keep a literal </script> in the value from ending the enclosing script block. A
    // null argument throws on s.length().
    StringBuffer sb = new StringBuffer(s.length());
    for (int idx = 0; idx < s.length(); idx++) {
      char c = s.charAt(idx);
      switch (c) {
      case '\\':
        sb.append("\\\\");
        break;
      case '\'':
        sb.append("\\'");
        break;
      case '"':
        sb.append("\\\"");
        break;
      case '<':
        sb.append("\\x3c");
        break;
      case '>':
        sb.append("\\x3e");
        break;
      case '\r':
        sb.append("\\r");
        break;
      case '\n':
        sb.append("\\n");
        break;
      default:
        sb.append(c);
      }
    }
    return sb.toString();
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
    JspFactory factory = null;
    PageContext pageContext = null;
    Object sessionObj = null;
    Object applicationObj = null;
    Object configObj = null;
    Object outObj = null;
    _DocTakeOfflineDBSynch_5F_Page _jspx_page = this;
    HttpSession session = null;
    ServletContext servletcontext = null;
    JspWriter jspWriter = null;
    try {
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Arguments are no error page URL, a required session, an 8192-character buffer and
      // autoflush; the buffer is what lets the catch block clear partial output before error
      // handling.
      pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      servletcontext = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      JspWriter out = pageContext.getOut();
      jspWriter = out;
      out.write(text1);
      // Replaces the plain text/html type set before the page context existed so the body is
      // declared UTF-8; the request encoding only affects decoding if set before any parameter is
      // read, which holds here.
      response.setContentType("text/html;charset=UTF-8");
      request.setCharacterEncoding("UTF-8");
      String userAgent = request.getHeader("USER-AGENT");
      // Internet Explorer gets NO-CACHE; every other agent, including a request with no User-Agent
      // header, gets NO-STORE.
      if (userAgent != null && userAgent.indexOf("MSIE") != -1)
        response.setHeader("CACHE-CONTROL", "NO-CACHE");
      else
        response.setHeader("CACHE-CONTROL", "NO-STORE");
      out.write(text2);
      out.write(text2);
      out.write(text2);
      // A missing s_bLogin attribute counts as logged out, the same as Boolean.FALSE.
      Boolean loggedIn = (Boolean) session.getAttribute("s_bLogin");
      if (loggedIn == null || !loggedIn.booleanValue()) {
        // Ordinary top-level pages get a redirect that remembers the requested page; popups,
        // menus, the package explorer page and invalid URLs fall to the else branch, which only
        // sends the login script.
        if (!isPkgExplorerNonDisplay(request) && !isPopup(request) && !isMenu(request) && !isNotValid(request)) {
          if (isCtl(request)) {
            // The return after the forward stops every further write from this page.
            out.write(text6);
            pageContext.forward("Login_Page.jsp");
            return;
          }
          String requestPage = request.getRequestURI();
          if (request.getQueryString() != null)
            requestPage = requestPage + "?" + request.getQueryString();
          // Stores the page to come back to after login; for
          // /app/Doc_Page.jsp?showMainFrame=true&DocKey=5 the stored value is
          // /app/Doc_Page.jsp?&DocKey=5. replaceFirst reads its first argument as a regular
          // expression, which here has no special characters.
          session.setAttribute("s_sRequestPage", requestPage.replaceFirst("showMainFrame=true", ""));
          out.write(text7);
          out.write(text8);
          // The escaped query lands inside the single-quoted href that text8 opens and text9
          // closes, so the top window goes to Login_Page.jsp followed by the same query.
          out.print(escapeJsString("?" + request.getQueryString()));
          out.write(text9);
          return;
        } else {
          // Script that, when this window has an opener, focuses it, sends its top frame to
          // Login_Page.jsp and closes itself; otherwise it sends this window's top frame there.
          out.write(text3);
          out.write(text4);
          out.write(text5);
          return;
        }
      }
      out.write(text10);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text10);
      out.write(text2);
      Object applicationRef = null;
      BeanApplication beanapplication;
      // Each helper is fetched from its scope or created once; locking on the scope's owner, the
      // servlet context for application scope 4, the session for scope 3 and the page context for
      // scope 1, keeps two concurrent requests from each creating and storing their own instance.
      synchronized (servletcontext) {
        beanapplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", 4);
        if (beanapplication == null) {
          beanapplication = new BeanApplication();
          pageContext.setAttribute("g_bnApplication", beanapplication, 4);
        }
      }

      out.write(text2);
      Object resourceRef = null;
      BeanResource beanresource;
      synchronized (servletcontext) {
        beanresource = (BeanResource) pageContext.getAttribute("g_bnResource", 4);
        if (beanresource == null) {
          beanresource = new BeanResource();
          pageContext.setAttribute("g_bnResource", beanresource, 4);
        }
      }

      out.write(text2);
      Object traceRef = null;
      BeanTrace beantrace;
      // Scope 1 is page scope, so the trace bean starts new for each request and carries no traces
      // over between requests.
      synchronized (pageContext) {
        beantrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", 1);
        if (beantrace == null) {
          beantrace = new BeanTrace();
          pageContext.setAttribute("p_bnTrace", beantrace, 1);
        }
      }

      out.write(text2);
      Object htmlUtilsRef = null;
      BeanHTMLUtils beanhtmlutils;
      synchronized (session) {
        beanhtmlutils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", 3);
        if (beanhtmlutils == null) {
          beanhtmlutils = new BeanHTMLUtils();
          pageContext.setAttribute("s_bnHTMLUtils", beanhtmlutils, 3);
        }
      }

      out.write(text2);
      Object redirRef = null;
      ServRedir servredir;
      synchronized (pageContext) {
        servredir = (ServRedir) pageContext.getAttribute("p_svRedir", 1);
        if (servredir == null) {
          servredir = new ServRedir();
          pageContext.setAttribute("p_svRedir", servredir, 1);
        }
      }

      out.write(text2);
      Object refreshRef = null;
      ServRefresh servrefresh;
      synchronized (session) {
        servrefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", 3);
        if (servrefresh == null) {
          servrefresh = new ServRefresh();
          pageContext.setAttribute("s_svRefresh", servrefresh, 3);
        }
      }

      out.write(text2);
      Object sessionRef = null;
      ServSession serversession;
      synchronized (session) {
        serversession = (ServSession) pageContext.getAttribute("s_svSession", 3);
        if (serversession == null) {
          serversession = new ServSession();
          pageContext.setAttribute("s_svSession", serversession, 3);
        }
      }

      out.write(text2);
      Object getParamsRef = null;
      ServGetParams servgetparams;
      synchronized (session) {
        servgetparams = (ServGetParams) pageContext.getAttribute("s_svGetParams", 3);
        if (servgetparams == null) {
          servgetparams = new ServGetParams();
          pageContext.setAttribute("s_svGetParams", servgetparams, 3);
        }
      }

      out.write(text2);
      Object tabbedReqPropsRef = null;
      ServTabbedReqProps servtabbedreqprops;
      synchronized (pageContext) {
        // Stored in page scope (1) despite its s_ name, so it is created again on every request.
        servtabbedreqprops = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", 1);
        if (servtabbedreqprops == null) {
          servtabbedreqprops = new ServTabbedReqProps();
          pageContext.setAttribute("s_svTabbedReqProps", servtabbedreqprops, 1);
        }
      }

      out.write(text2);
      Object locationRef = null;
      ServLocation servlocation;
      synchronized (pageContext) {
        servlocation = (ServLocation) pageContext.getAttribute("p_svLocation", 1);
        if (servlocation == null) {
          servlocation = new ServLocation();
          pageContext.setAttribute("p_svLocation", servlocation, 1);
        }
      }

      out.write(text2);
      Object mainFrameRef = null;
      BeanMainFrame beanmainframe;
      synchronized (session) {
        beanmainframe = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", 3);
        if (beanmainframe == null) {
          beanmainframe = new BeanMainFrame();
          pageContext.setAttribute("s_bnMainFrame", beanmainframe, 3);
        }
      }

      out.write(text10);
      out.write(text2);
      out.write(text11);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text12);
      out.write(text2);
      out.write(text10);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      Object helpRef = null;
      BeanHelp beanhelp;
      synchronized (servletcontext) {
        beanhelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", 4);
        if (beanhelp == null) {
          beanhelp = new BeanHelp();
          pageContext.setAttribute("g_bnHelp", beanhelp, 4);
        }
      }

      out.write(text2);
      // BeanResource is only initialized further down in this method, so this attempt can find it
      // not ready; the help bean then stays uninitialized and a later request tries again.
      if (!beanhelp.getInitialized()) {
        beanhelp.initialize(beanresource);
      }
      if (!beanhelp.getInitialized()) {
        // This case is only traced; the page goes on with an uninitialized help bean.
        beantrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
      }
      // These setters run on every request that reaches here, even when initialization failed, so
      // the shared help bean follows the current servlet context and trace flag.
      beanhelp.setServletContext(servletcontext);
      beanhelp.setShowTraces(beantrace.getShowTraces());
      out.write(text10);
      out.write(text2);
      beanhtmlutils.setServletContext(servletcontext);
      beanhtmlutils.setSession(session);
      beantrace.setServletContext(servletcontext);
      beantrace.setSession(session);
      beanmainframe.setServletContext(servletcontext);
      beanmainframe.setSession(session);
      // The log flag is read from the request once per session and cached; setAttribute with a
      // null value removes the attribute, so until a log parameter arrives it is looked up again
      // on each request.
      String log = (String) session.getAttribute("log");
      if (log == null) {
        log = getParameter(pageContext, "log");
        session.setAttribute("log", log);
      }
      if (log != null)
        try {
          // log=2 turns traces on, log=0 or a negative value turns them off, and a non-numeric
          // value such as log=yes throws and is ignored, leaving the trace bean's current setting.
          beantrace.setShowTraces(0 < Integer.parseInt(log));
        } catch (Exception e) {
        }
      // Every helper copies the flag from the trace bean, so the single log setting controls all
      // of their trace output.
      beanapplication.setShowTraces(beantrace.getShowTraces());
      beanresource.setShowTraces(beantrace.getShowTraces());
      servlocation.setShowTraces(beantrace.getShowTraces());
      servredir.setShowTraces(beantrace.getShowTraces());
      beanhtmlutils.setShowTraces(beantrace.getShowTraces());
      servrefresh.setShowTraces(beantrace.getShowTraces());
      serversession.setShowTraces(beantrace.getShowTraces());
      servgetparams.setShowTraces(beantrace.getShowTraces());
      servtabbedreqprops.setShowTraces(beantrace.getShowTraces());
      beanmainframe.setShowTraces(beantrace.getShowTraces());
      // The redirect helper is readied before the application bean because the config check below
      // reports its error through it.
      if (!servredir.getInitialized()) {
        beantrace.trace("SvcCommonObjects: p_svRedir is not initialized");
        servredir.initialize(pageContext);
      } else {
        servredir.setPageContext(pageContext);
        beantrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
      }
      // Traces gathered so far are written into the page body after each setup step.
      out.print(beantrace.outputTraces());
      out.print(servredir.outputTraces());
      if (!beanapplication.getInitialized()) {
        beantrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
        // For a real path of /srv/app the config file is /srv/app/WEB-INF/classes/config.txt; the
        // separator is appended only when the real path lacks a trailing one.
        String realPath = pageContext.getServletContext().getRealPath("/");
        if (!realPath.endsWith(File.separator))
          realPath = realPath + File.separator;
        String configPath = realPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
        beantrace.trace("SvcCommonObjects: config.txt is located at: " + configPath);
        File file = new File(configPath);
        // A missing or unreadable file ends the request with an error pointing to Login_Page.jsp;
        // the application bean stays uninitialized, so the next request checks again.
        if (!file.exists() || !file.canRead()) {
          servredir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + configPath);
          servredir.showError("The RequisiteWeb configuration file could not be read: " + configPath, "Login_Page.jsp");
          out.print(beantrace.outputTraces());
          out.print(servredir.outputTraces());
          return;
        }
        try {
          beanapplication.setServletContext(servletcontext);
          beanapplication.initialize(configPath);
          beanapplication.setBrowserBaseCaption("RequisiteWeb");
          beantrace.trace("SvcCommonObjects: initialized g_bnApplication");
        } catch (Exception e) {
          // A failure while reading the config is only traced; the request continues with an
          // application bean that may still be uninitialized.
          beanapplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
        }
      }
      out.print(beantrace.outputTraces());
      out.print(beanapplication.outputTraces());
      if (!beanresource.getInitialized()) {
        beantrace.trace("SvcCommonObjects: g_bnResource is not initialized");
        try {
          beanresource.setServletContext(servletcontext);
          // The locale comes from the application bean, so this step has to stay after that bean's
          // setup above.
          beanresource.initialize(new Locale(beanapplication.getLocaleLanguage(), beanapplication.getLocaleCountry()));
        } catch (Exception e) {
          beanresource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
        }
      }
      out.print(beantrace.outputTraces());
      out.print(beanresource.outputTraces());
      if (!servrefresh.getInitialized()) {
        beantrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
        servrefresh.initialize(pageContext);
      } else {
        servrefresh.setPageContext(pageContext);
        beantrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
      }
      out.print(beantrace.outputTraces());
      out.print(servrefresh.outputTraces());
      if (!serversession.getInitialized()) {
        beantrace.trace("SvcCommonObjects: s_svSession is not initialized");
        serversession.initialize(pageContext);
      } else {
        serversession.setPageContext(pageContext);
        beantrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
      }
      out.print(beantrace.outputTraces());
      out.print(serversession.outputTraces());
      if (!beanhtmlutils.getInitialized()) {
        beantrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
        beanhtmlutils.setServletContext(servletcontext);
        beanhtmlutils.setSession(session);
        beanhtmlutils.initialize();
      }
      out.print(beantrace.outputTraces());
      out.print(beanhtmlutils.outputTraces());
      // Location, parameter and tabbed-property helpers are initialized once and afterwards only
      // given the current page context.
      if (!servlocation.getInitialized()) {
        servlocation.initialize(pageContext);
      } else {
        servlocation.setPageContext(pageContext);
      }
      if (!servgetparams.getInitialized()) {
        // Only here does the parameter helper get its page context; the log lookup above reads
        // through it before this point.
        servgetparams.initialize(pageContext);
      } else {
        servgetparams.setPageContext(pageContext);
      }
      if (!servtabbedreqprops.getInitialized()) {
        servtabbedreqprops.initialize(pageContext);
      } else {
        servtabbedreqprops.setPageContext(pageContext);
      }
      // On the first request the main-frame bean is only initialized; from then on each request is
      // passed to processContentFrame together with the help bean.
      if (!beanmainframe.getInitialized()) {
        beanmainframe.initialize();
      } else {
        beanmainframe.processContentFrame(request, beanhelp);
      }
      out.print(beantrace.outputTraces());
      out.print(servlocation.outputTraces());
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text10);
      out.write(text2);
      Object poolMgrRef = null;
      RPXPoolManager rpxpoolmanager;
      synchronized (servletcontext) {
        // Despite the s_ prefix, the pool manager lives in application scope (4) and is shared by
        // all sessions.
        rpxpoolmanager = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", 4);
        if (rpxpoolmanager == null) {
          rpxpoolmanager = new RPXPoolManager();
          pageContext.setAttribute("s_bnRPXPoolMgr", rpxpoolmanager, 4);
        }
      }

      out.write(text2);
      Object projectRef = null;
      ServProject servproject;
      synchronized (session) {
        servproject = (ServProject) pageContext.getAttribute("s_svProj", 3);
        if (servproject == null) {
          servproject = new ServProject();
          pageContext.setAttribute("s_svProj", servproject, 3);
        }
      }

      out.write(text2);
      Object userRef = null;
      ServUser serveruser;
      synchronized (session) {
        serveruser = (ServUser) pageContext.getAttribute("s_svUser", 3);
        if (serveruser == null) {
          serveruser = new ServUser();
          pageContext.setAttribute("s_svUser", serveruser, 3);
        }
      }

      out.write(text2);
      Object pkgExplorerRef = null;
      ServPkgExplorer servpkgexplorer;
      synchronized (session) {
        servpkgexplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", 3);
        if (servpkgexplorer == null) {
          servpkgexplorer = new ServPkgExplorer();
          pageContext.setAttribute("s_svPkgExplorer", servpkgexplorer, 3);
        }
      }

      out.write(text10);
      beanapplication.getRPXUserID().trim();
      beanapplication.getRPXDomain().trim();
      beanapplication.getRPXServerName().trim();
      beanapplication.getRPXPassword().trim();
      int unusedCount = 0;
      servproject.setShowTraces(beantrace.getShowTraces());
      serveruser.setShowTraces(beantrace.getShowTraces());
      servpkgexplorer.setShowTraces(beantrace.getShowTraces());
      String defaultInstallType = "1";
      try {
        // The install type must be 1 or 2 after trimming; " 2 " passes and "3" fails. Any other
        // value, or an exception while reading it, shows an error built from resource strings
        // 85500 and 85303 and stops the page.
        String installType = beanapplication.getRPXInstallType().trim();
        beantrace.trace("SvcRPXObjects: install type: " + installType);
        if (!installType.equals("1") && !installType.equals("2"))
          throw new IllegalStateException();
      } catch (Exception e) {
        servredir.showError(beanresource.resStr(85500) + beanresource.resStr(85303), "");
        out.print(servredir.outputTraces());
        out.print(beantrace.outputTraces());
        return;
      }
      out.print(beantrace.outputTraces());
      // Initialize the project, user and package explorer servlets; stop if any fails
      ServReqWebServlet aservreqwebservlet[] = { servproject, serveruser, servpkgexplorer };
      for (int index = 0; index < aservreqwebservlet.length; index++) {
        ServReqWebServlet servreqwebservlet = aservreqwebservlet[index];
        // Array order sets the trace index: 0 is the project servlet, 1 the user servlet, 2 the
        // package explorer.
        if (!servreqwebservlet.getInitialized()) {
          beantrace.trace("SvcRPXObjects: servlet " + index + " is not initialized");
          servreqwebservlet.initialize(pageContext);
        } else {
          servreqwebservlet.setPageContext(pageContext);
          beantrace.trace("SvcRPXObjects: servlet " + index + " is initialized; reset page context");
        }
        out.print(beantrace.outputTraces());
        out.print(servreqwebservlet.outputTraces());
        // Checked again after initialize because initialize can leave the servlet uninitialized;
        // the page then stops with only the traces written.
        if (!servreqwebservlet.getInitialized()) {
          beantrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + index);
          return;
        }
      }

      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      Object docRef = null;
      ServDoc servdoc;
      synchronized (session) {
        servdoc = (ServDoc) pageContext.getAttribute("s_svDoc", 3);
        if (servdoc == null) {
          servdoc = new ServDoc();
          pageContext.setAttribute("s_svDoc", servdoc, 3);
        }
      }

      out.write(text2);
      Object reqRef = null;
      ServReq servreq;
      synchronized (session) {
        servreq = (ServReq) pageContext.getAttribute("s_svReq", 3);
        if (servreq == null) {
          servreq = new ServReq();
          pageContext.setAttribute("s_svReq", servreq, 3);
        }
      }

      out.write(text2);
      Object utilRef = null;
      BeanUtil beanutil;
      synchronized (pageContext) {
        beanutil = (BeanUtil) pageContext.getAttribute("p_bnUtil", 1);
        if (beanutil == null) {
          beanutil = new BeanUtil();
          pageContext.setAttribute("p_bnUtil", beanutil, 1);
        }
      }

      out.write(text10);
      out.write(text2);
      out.write(text10);
      Object poolRef = null;
      Object instanceRef = null;
      // One pool per project file path from the session; the page name given to getRPX is the same
      // tag passed to each releaseRPXInstance call below, so borrow and return match.
      RPXPool rpxpool = rpxpoolmanager.getRPXPool(serversession.getRQSFilePath());
      RPXInstance rpxinstance = rpxpool.getRPX("DocTakeOfflineDBSynch_Page.jsp");
      try {
      Project project = rpxinstance.getProject();
      // An instance that already has an open project is reused: project info is reread and the
      // login user is checked against the session's credentials. Otherwise the project is opened
      // with the session's file path, the user host id, the credentials and the option from
      // getEnumRelProjOptionAsSpecified.
      if (project != null) {
        servproject.readProjInfo(rpxinstance);
        servproject.checkNchangeLoginUser(serversession.getUserID(), serversession.getUserPWD());
        serversession.setProjGUID(project.getGUID());
      } else {
        Project project1 = rpxinstance.openProject(serversession.getRQSFilePath(), serveruser.userHostID(pageContext), serversession.getUserID(),
            serversession.getUserPWD(), servproject.getEnumRelProjOptionAsSpecified());
        servproject.readProjInfo(rpxinstance);
        serversession.setProjGUID(project1.getGUID());
      }
      } catch (Exception e) {
        // Returns the instance before rethrowing so a failed open does not keep it out of the
        // pool; the outer Throwable handler then deals with the error.
        beanutil.releaseRPXInstance(rpxpool, rpxinstance, "DocTakeOfflineDBSynch_Page.jsp");
        throw e;
      }
      synchronized (pageContext) {
        // Records the borrowed pool and instance under oRPXPool and oRPXInstance in page scope (1)
        // for the rest of this request.
        pageContext.setAttribute("oRPXPool", rpxpool, 1);
        pageContext.setAttribute("oRPXInstance", rpxinstance, 1);
      }

      out.write(text10);

      try {
        out.write(text10);
        servreq.setShowTraces(beantrace.getShowTraces());
        servdoc.setShowTraces(beantrace.getShowTraces());
        // Request and document helpers follow the same initialize-once, then reset-page-context
        // pattern as the helpers above.
        if (!servreq.getInitialized()) {
          beantrace.trace("SvcRPXObjects: servlet s_svReqis not initialized");
          servreq.initialize(pageContext);
        } else {
          servreq.setPageContext(pageContext);
          beantrace.trace("SvcRPXObjects: servlet s_svReq is initialized; reset page context");
        }
        out.print(beantrace.outputTraces());
        out.print(servreq.outputTraces());
        if (!servdoc.getInitialized()) {
          beantrace.trace("SvcRPXObjects: servlet s_svDocis not initialized");
          servdoc.initialize(pageContext);
        } else {
          servdoc.setPageContext(pageContext);
          beantrace.trace("SvcRPXObjects: servlet s_svDoc is initialized; reset page context");
        }
        out.print(beantrace.outputTraces());
        out.print(servdoc.outputTraces());

        out.write(text10);

        Object unusedRef = null;
        Document document = null;
        int unusedKey = -999;
        // The document is read from the session before the key is parsed so the failure branch
        // below can revert it.
        document = servdoc.getSessionDocument(pageContext);

        int docKey;
        try {
          // DocKey must parse as an int; a missing parameter gives Integer.parseInt(null), which
          // throws NumberFormatException just like a value such as DocKey=abc.
          docKey = Integer.parseInt(getParameter(pageContext, "DocKey"));
        } catch (Exception e) {
          // On a bad key the instance is released, the document's bring-online report state is
          // reverted, and an error built from resource 71000 and the exception sends the user to
          // the main-frame home page.
          beanutil.releaseRPXInstance(rpxpool, rpxinstance, "DocTakeOfflineDBSynch_Page.jsp");

          beantrace.trace("Trying to unlock the original doc that was locked in DocBringOnline_Ctl method of webdoc");
          beantrace.outputTraces();
          servdoc.revertGetBringOnlineReport(pageContext, document);
          servredir.trace("ReqDocDelete_Page: could not parse document key: " + e);
          servredir.showError(beanresource.resStr(71000) + e, beanmainframe.getHomePageURL());
          servredir.outputTraces();
          return;
        }
        // For DocKey 5 this asks the main-frame bean for the document URL with query DocKey=5; it
        // is the redirect target if listing the changes fails below.
        String docURL = beanmainframe.getDocURL(1, "DocKey=" + docKey);

        out.write(text13);
        out.write(text2);
        out.write(text14);
        out.write(text15);
        out.write(text16);
        out.write(text6);
        out.write(text17);
        out.write(text18);
        // Completes the form's target attribute so the post result loads in the ContentFrame
        // frame; the hidden DocKey field carries the key to the control page.
        out.print("ContentFrame");
        out.write(text19);
        out.print(beanhtmlutils.getHTMLInputHidden("DocKey", Integer.toString(docKey)));

        out.write(text20);
        out.write(text21);
        out.write(text22);
        out.print(beanresource.resStr(97600));

        out.write(text23);
        try {
          Object unusedReq = null;
          int unusedSize = 100;
          int unusedIndex = 1;
          int reqCount = 0;
          Object unusedTag = null;
          Object unusedText = null;
          // A null result is treated as no pending changes; otherwise the count is read and the
          // cursor moved to the first requirement.
          Requirements requirements = servdoc.getPendingDBChanges(pageContext, document);
          if (requirements != null) {
            reqCount = requirements.getCount();
            requirements.MoveFirst();
          }
          // Only a positive count enters the loop, so a null collection is never touched there.
          if (reqCount > 0) {
            Object unusedCurrent = null;
            int unusedRow = 0;
            Object unusedHtml = null;
            beantrace.trace("Nod of new reqs out of synch are" + reqCount);
            beantrace.trace("Trying to display the reqs out of synch HTML");
            beantrace.outputTraces();
            // Walks the collection with its own cursor until IsEOF; each requirement becomes one
            // table row with a 3% spacer cell and a cell spanning the other two columns.
            for (; !requirements.IsEOF(); requirements.MoveNext()) {
              _Requirement _requirement = requirements.GetCurrentRequirement();
              // The raw _Requirement is wrapped in Requirement for reqTagNoSpace; its key, tag and
              // text feed getHtmlDisplayReq along with three empty strings and the flag 1.
              String reqTag = servreq.reqTagNoSpace(pageContext, new Requirement(_requirement));
              String reqText = _requirement.getText();
              out.println("<tr>");
              out.println("<td width=\"3%\" align=\"left\" valign=\"top\">");
              out.println("&nbsp;");
              out.println("</td>");
              out.println("<td colspan=\"2\" align=\"left\" valign=\"top\">");
              String reqKey = Integer.toString(_requirement.getKey());
              out.println(servreq.getHtmlDisplayReq(reqKey, reqTag, "", "", "", reqText, 1));
              out.println("</td>");
              out.println("</tr>");
            }

          }
        } catch (Exception e) {
          // Any failure while listing releases the instance and redirects to docURL with resource
          // 97601 plus the exception message.
          beanutil.releaseRPXInstance(rpxpool, rpxinstance, "DocTakeOfflineDBSynch_Page.jsp");
          servredir.trace("DocTakeOfflineDBSynch_Page.jsp: Error while displaying the take offline DB synch page: " + e.getMessage());
          servredir.outputTraces();
          servredir.showError(beanresource.resStr(97601) + e.getMessage(), docURL);
          return;
        }

        out.write(text24);
        // Column widths 3%, 15% and 80%; the third column holds the label strings 97602 and 97603
        // separated by a line break.
        out.print(pc_sColWidth1);
        out.write(text25);
        out.print(pc_sColWidth2);
        out.write(text26);
        out.print(pc_sColWidth3);
        out.write(text27);
        out.print(beanresource.resStr(97602));
        out.write(text28);
        out.print("<BR>");
        out.write(text28);
        out.print(beanresource.resStr(97603));
        out.write(text29);
        out.write(text30);
        out.write(text31);
        out.print(pc_sColWidth2);
        out.write(text32);
        // Two submit buttons labelled with resource strings 96805 and 96806.
        out.print(beanhtmlutils.getHTMLButtonSubmit(beanresource.resStr(96805)));
        out.write(text33);
        out.print(beanhtmlutils.getHTMLButtonSubmit(beanresource.resStr(96806)));
        out.write(text34);
        // With flush set to true the buffered page so far is sent before Footer.html is included.
        JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
        out.write(text35);
        out.print(beantrace.outputTraces());
        out.write(text36);

        // The normal exit returns the instance to the pool only after all output is written.
        beanutil.releaseRPXInstance(rpxpool, rpxinstance, "DocTakeOfflineDBSynch_Page.jsp");
        return;
      } catch (Exception e) {
        // Any error escaping the page body returns the instance, then rethrows to the handler
        // below.
        if (rpxinstance != null)
          beanutil.releaseRPXInstance(rpxpool, rpxinstance, "DocTakeOfflineDBSynch_Page.jsp");
        throw e;
      }
    } catch (Throwable t) {
      // A skip-page exception ends the request quietly; the Ws variant prints its stack trace only
      // when tracing is enabled.
      if (t instanceof SkipPageException) {
        if (t instanceof WsSkipPageException)
          ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
        return;
      }
      // Discards buffered output so what handlePageException renders is not mixed with partial
      // page content.
      if (jspWriter != null && jspWriter.getBufferSize() != 0)
        jspWriter.clearBuffer();
      if (pageContext != null)
        pageContext.handlePageException(t);
    } finally {
      if (factory != null) {
        // Runs on every exit, including the early returns above, so the page context always goes
        // back to the factory.
        factory.releasePageContext(pageContext);
      }
    }
  }


  /**
   * Fixed markup chunks that _jspService writes in order; text2 and text10 are the line breaks
   * written between processing steps.
   */
  private static final char text1[] = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n".toCharArray();
  private static final char text2[] = "\r\n".toCharArray();
  private static final char text3[] = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  private static final char text4[] = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->"
      .toCharArray();
  private static final char text5[] = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
  private static final char text6[] = " ".toCharArray();
  private static final char text7[] = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
      .toCharArray();
  /**
   * Opens the href string that the escaped query continues and text9 closes.
   */
  private static final char text8[] = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp"
      .toCharArray();
  private static final char text9[] = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
      .toCharArray();
  private static final char text10[] = "\r\n\r\n".toCharArray();
  private static final char text11[] = "\r\n\t\t\r\n".toCharArray();
  private static final char text12[] = " \r\n".toCharArray();
  private static final char text13[] = "\r\n<html>\r\n\t<head>\r\n        ".toCharArray();
  private static final char text14[] = "<!-- Meta header which sets the character encoding for browser -->"
      .toCharArray();
  private static final char text15[] = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">"
      .toCharArray();
  private static final char text16[] = "\r\n        ".toCharArray();
  private static final char text17[] = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n"
      .toCharArray();
  /**
   * Ends inside the form's target attribute value, which _jspService fills with ContentFrame.
   */
  private static final char text18[] = "\r\n\t</head>\r\n        <body>\r\n\t\t<center>\r\n        <form name=\"DocTakeOfflineDBSynch_Page\" id=\"DocTakeOfflineDBSynch_Ctl\" action=\"DocTakeOfflineDBSynch_Ctl.jsp\" target=\""
      .toCharArray();
  private static final char text19[] = "\" method=\"post\">\r\n        ".toCharArray();
  private static final char text20[] = "\r\n\t\t<table width=\"95%\" border=\"0\">\r\n                        ".toCharArray();
  private static final char text21[] = "<!-- Document Info -->".toCharArray();
  private static final char text22[] = "\r\n                        <tr>\r\n                                <td align=\"left\" valign=\"top\" colspan=\"3\">\r\n                                        <font class=\"SectionHeading\">\r\n                                                "
      .toCharArray();
  private static final char text23[] = "\r\n                                        </font>\r\n                                </td>\r\n                        </tr>\r\n\t\t\t\r\n            "
      .toCharArray();
  private static final char text24[] = "\r\n\t\t\t\r\n\t\t\t\r\n\t\t\t<tr>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t</tr>\r\n\t\t\t\r\n\t\t\t<tr>\r\n\t\t\t\t<td width=\""
      .toCharArray();
  /**
   * Printed into td width attributes; 3% + 15% + 80% leave 2% of the table width unassigned.
   */
  private static final String pc_sColWidth1 = "3%";
  private static final char text25[] = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t&nbsp;\r\n\t\t\t\t</td>\r\n\t\t\t\t\r\n\t\t\t\t<td width=\""
      .toCharArray();
  private static final String pc_sColWidth2 = "15%";
  private static final char text26[] = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t&nbsp;\r\n\t\t\t\t</td>\r\n\t\t\t\t\t\t\r\n\t\t\t\t<td width=\""
      .toCharArray();
  private static final String pc_sColWidth3 = "80%";
  private static final char text27[] = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t<font class=\"Label\">\r\n\t\t\t\t\t\t"
      .toCharArray();
  private static final char text28[] = "\r\n\t\t\t\t\t\t".toCharArray();
  private static final char text29[] = "\r\n\t\t\t\t\t</font>\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t\r\n\t\t\t\r\n\t\t\t<tr>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t</tr>\r\n\t\t\t\r\n            <tr>\r\n            \t"
      .toCharArray();
  private static final char text30[] = "<!-- Lower Submit/Reset Buttons -->".toCharArray();
  private static final char text31[] = "\r\n            \t<td colspan=\"2\" align=\"left\" valign=\"top\">\r\n             \t&nbsp;\r\n              \t</td>\r\n               \t<td width=\""
      .toCharArray();
  private static final char text32[] = "\" align=\"left\" valign=\"top\">\r\n                \t".toCharArray();
  private static final char text33[] = "\r\n                 \t".toCharArray();
  private static final char text34[] = "\r\n                </td>\r\n            </tr>\r\n\r\n\t\t</table>\r\n\t\t</center>\r\n\t\t"
      .toCharArray();
  private static final char text35[] = "\r\n\t\t".toCharArray();
  private static final char text36[] = "\r\n\t</body>\r\n</html>\r\n".toCharArray();
  private static ProtectedFunctionMapper _jspx_fnmap = null;
}
