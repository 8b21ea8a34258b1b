/*
 * Serves a control request that cancels taking a document offline, then redirects back to that
 * document's view. _jspService first checks the session login flag. A logged-in request gets or
 * creates shared beans in application, session and page scope and initializes them in a fixed
 * order. It then borrows an RPX instance from a pool keyed by the session's project file path and
 * opens or reuses the project. When the SUBMIT value matches a resource string, the session
 * document is made writable, locked, stamped with offline info and saved, and revertCancelOffline
 * undoes those steps if they fail. Requests without a login are sent to the login page in a way
 * chosen by the request URI.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Document;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.ServGetParams;
import com.bravoria.reqweb.webclasses.ServRedir;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webdoc.Application;
import com.bravoria.reqweb.webdoc.FileLock;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.servlet.ServletConfig;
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
 * Page servlet for the cancel-offline action. It keeps no instance state; all state lives in page,
 * session and application scope attributes, so one instance can serve concurrent requests.
 */
public final class _DocCancelOffline_5F_Ctl extends HttpJspBase implements
        JspClassInformation {

  public _DocCancelOffline_5F_Ctl() {
  }

  /**
   * Returns the static list of included page fragments this page depends on, filled in the static
   * initializer below.
   */
  public String[] getDependants() {
    return _jspx_dependants;
  }

  /**
   * Returns the static class version string held in _jspx_classVersion.
   */
  public String getVersionInformation() {
    return _jspx_classVersion;
  }

  /**
   * Reports the static debug flag, which is always false here.
   */
  public boolean isDebugClassFile() {
    return _jspx_isDebugClassFile;
  }

  /**
   * True when the URI contains any of five markers anywhere in it, not only in the file name. Such
   * requests, when not logged in, get the page that redirects the opener window and closes the
   * popup.
   */
  private static boolean isPopup(HttpServletRequest request) {
    String uri = request.getRequestURI();
    return uri.indexOf("Browser") != -1
        || uri.indexOf("Popup") != -1
        || uri.indexOf("ReqCreateFromAM_Ctl") != -1
        || uri.indexOf("ReqTabbedProp_Ctl") != -1
        || uri.indexOf("CQIntHandler_Ctl") != -1;
  }

  /**
   * Matches menu pages by the "_Menu.jsp" substring; used only to pick the not-logged-in response.
   */
  private static boolean isMenu(HttpServletRequest request) {
    String uri = request.getRequestURI();
    return uri.indexOf("_Menu.jsp") != -1;
  }

  /**
   * Matches control pages by "_Ctl.jsp"; when not logged in these are forwarded server-side to the
   * login page instead of getting a script page.
   */
  private static boolean isCtl(HttpServletRequest request) {
    String uri = request.getRequestURI();
    return uri.indexOf("_Ctl.jsp") != -1;
  }

  /**
   * Matches the package explorer page, which gets the same not-logged-in script page as popups and
   * menus.
   */
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
    String uri = request.getRequestURI();
    return uri.indexOf("PackageExplorer_Page.jsp") != -1;
  }

  /**
   * Because && binds tighter than ||, this is true for any MainFrame.jsp URI, or for any URI whose
   * query string is present and contains "Export". A null query string alone never makes it true.
   */
  private static boolean isNotValid(HttpServletRequest request) {
    String uri = request.getRequestURI();
    return uri.indexOf("MainFrame.jsp") != -1
        || request.getQueryString() != null
        && request.getQueryString().indexOf("Export") != -1;
  }

  private static String escapeJsString(String s) {
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '<'
          || c == '>' || c == '&' || c == '\u2028' || c == '\u2029') {
        sb.append(String.format("\\u%04x", Integer.valueOf(c)));
      } else {
        sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Reads a request parameter through the session-scoped ServGetParams bean instead of the raw
   * request. It expects the "s_svGetParams" session attribute to exist already, which _jspService
   * ensures before its first call.
   */
  private static String getParameter(PageContext pageContext, String p0) {
    ServGetParams sv = (ServGetParams) pageContext.getAttribute(
        "s_svGetParams", PageContext.SESSION_SCOPE);
    return sv.getParameter(pageContext, p0);
  }

  /**
   * Multi-valued counterpart of getParameter, with the same dependency on the session-scoped
   * ServGetParams bean.
   */
  private static String[] getParameterValues(PageContext pageContext, String p0) {
    ServGetParams sv = (ServGetParams) pageContext.getAttribute(
        "s_svGetParams", PageContext.SESSION_SCOPE);
    return sv.getParameterValues(pageContext, p0);
  }

  // Releases the lock, makes the original file read only again and reverts the document.
  private static void revertCancelOffline(Application webDoc, Document document,
      ServRedir svRedirect, BeanTrace bnTrace, String returnURL, FileLock fileLock,
      BeanResource bnResource) {
    // The whole undo runs inside one try: any failure in setReadOnly, Revert or Save is traced and
    // shown as error 96700 with the exception text, with returnURL as the target.
    try {
      FileLock fLock = null;
      bnTrace.trace("Trying to reelease the lock of original file in revertCancelOffline()");
      bnTrace.outputTraces();
      try {
        // Releasing the lock first means a failure here does not stop the file from being made
        // read-only and reverted; the inner catch only traces.
        if (fileLock != null) {

          fileLock.release();
          // Only nulls the local parameter; the caller's own reference to the lock is unaffected.
          fileLock = null;
        }
      } catch (Exception e) {

        bnTrace.trace("Exception occured in BringOnlineConf_Ctl.jsp while release of lock in restoreOriginalFile()"
            + e);
        bnTrace.outputTraces();
      }
      bnTrace.trace("lock of back up file released in restoreOriginalFile()");
      // The file path comes from the document itself, the same path the caller locked and made
      // writable.
      File origFile = new File(document.getFullPath());
      bnTrace.trace("try to set the original doc back to read only");
      bnTrace.outputTraces();
      origFile.setReadOnly();

      bnTrace.trace("Original file got set to read only and trying to set it to read");
      bnTrace.outputTraces();
      // Revert(false) followed by Save writes the reverted state back, so the offline info set by
      // the caller does not persist.
      document.Revert(false);

      document.Save();
    } catch (Exception e) {

      bnTrace.trace("Exception occured while reverting the cancel offline" + e);
      bnTrace.outputTraces();
      // The message is the resource text followed directly by the exception's string form.
      svRedirect.showError(bnResource.resStr(96700) + e, returnURL);
    }
  }

  /**
   * Handles one request. The logged-in branch builds the common beans, borrows an RPX instance,
   * runs the cancel-offline step if confirmed, then redirects. The three other branches only steer
   * the browser to the login page. Every Throwable is caught at the end and passed to the page's
   * error handling, except SkipPageException.
   */
  public void _jspService(HttpServletRequest request,
      HttpServletResponse response) throws java.io.IOException,
      ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    // Kept apart from out so the catch block can restore the writer that was current when the page
    // started.
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Arguments are: no error page URL, a session is required, an 8192-character buffer, and
      // autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
          null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out
          .write(_jsp_string1);

      // Overrides the plain "text/html" set above so the charset is declared.
      response.setContentType("text/html;charset=UTF-8");
      // Must run before any parameter is read, because the request encoding only takes effect for
      // parameters parsed afterwards.
      request.setCharacterEncoding("UTF-8");
      String browser = request.getHeader("USER-AGENT");
      // Browsers whose user agent contains "MSIE" get NO-CACHE and all others NO-STORE; a missing
      // User-Agent header falls into the NO-STORE case.
      if (browser != null && browser.indexOf("MSIE") != -1) {
        response.setHeader("CACHE-CONTROL", "NO-CACHE");
      } else {
        response.setHeader("CACHE-CONTROL", "NO-STORE");
      }

      out
          .write(_jsp_string2);

      out
          .write(_jsp_string2);

      out
          .write(_jsp_string2);
      // Only a Boolean TRUE counts as logged in; a missing attribute or FALSE goes to the redirect
      // branches at the bottom.
      Boolean sessionLogin = (Boolean) session
          .getAttribute("s_bLogin");
      if (sessionLogin != null && sessionLogin.booleanValue() == true) {

        out
            .write(_jsp_string10);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string10);

        out
            .write(_jsp_string2);
        // Get-or-create pattern used for every bean below: look up the attribute, create and store
        // it only if absent. The lock is taken on the scope's owner (application, session or
        // pageContext), so concurrent requests in that scope share a single instance.
        com.bravoria.reqweb.webclasses.BeanApplication g_bnApplication = null;
        synchronized (application) {
          g_bnApplication = (com.bravoria.reqweb.webclasses.BeanApplication) _jspx_page_context
              .getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
          if (g_bnApplication == null) {
            g_bnApplication = new com.bravoria.reqweb.webclasses.BeanApplication();
            _jspx_page_context.setAttribute("g_bnApplication", g_bnApplication,
                PageContext.APPLICATION_SCOPE);
          }
        }
        out
            .write(_jsp_string2);
        com.bravoria.reqweb.webclasses.BeanResource g_bnResource = null;
        synchronized (application) {
          g_bnResource = (com.bravoria.reqweb.webclasses.BeanResource) _jspx_page_context
              .getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
          if (g_bnResource == null) {
            g_bnResource = new com.bravoria.reqweb.webclasses.BeanResource();
            _jspx_page_context.setAttribute("g_bnResource", g_bnResource,
                PageContext.APPLICATION_SCOPE);
          }
        }
        out
            .write(_jsp_string2);
        com.bravoria.reqweb.webclasses.BeanTrace p_bnTrace = null;
        synchronized (pageContext) {
          p_bnTrace = (com.bravoria.reqweb.webclasses.BeanTrace) _jspx_page_context
              .getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
          if (p_bnTrace == null) {
            p_bnTrace = new com.bravoria.reqweb.webclasses.BeanTrace();
            _jspx_page_context.setAttribute("p_bnTrace", p_bnTrace,
                PageContext.PAGE_SCOPE);
          }
        }
        out
            .write(_jsp_string2);
        com.bravoria.reqweb.webclasses.BeanHTMLUtils s_bnHTMLUtils = null;
        synchronized (session) {
          s_bnHTMLUtils = (com.bravoria.reqweb.webclasses.BeanHTMLUtils) _jspx_page_context
              .getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
          if (s_bnHTMLUtils == null) {
            s_bnHTMLUtils = new com.bravoria.reqweb.webclasses.BeanHTMLUtils();
            _jspx_page_context.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils,
                PageContext.SESSION_SCOPE);
          }
        }
        out
            .write(_jsp_string2);
        com.bravoria.reqweb.webclasses.ServRedir p_svRedir = null;
        synchronized (pageContext) {
          p_svRedir = (com.bravoria.reqweb.webclasses.ServRedir) _jspx_page_context
              .getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
          if (p_svRedir == null) {
            p_svRedir = new com.bravoria.reqweb.webclasses.ServRedir();
            _jspx_page_context.setAttribute("p_svRedir", p_svRedir,
                PageContext.PAGE_SCOPE);
          }
        }
        out
            .write(_jsp_string2);
        com.bravoria.reqweb.webclasses.ServRefresh s_svRefresh = null;
        synchronized (session) {
          s_svRefresh = (com.bravoria.reqweb.webclasses.ServRefresh) _jspx_page_context
              .getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
          if (s_svRefresh == null) {
            s_svRefresh = new com.bravoria.reqweb.webclasses.ServRefresh();
            _jspx_page_context.setAttribute("s_svRefresh", s_svRefresh,
                PageContext.SESSION_SCOPE);
          }
        }
        out
            .write(_jsp_string2);
        com.bravoria.reqweb.webclasses.ServSession s_svSession = null;
        synchronized (session) {
          s_svSession = (com.bravoria.reqweb.webclasses.ServSession) _jspx_page_context
              .getAttribute("s_svSession", PageContext.SESSION_SCOPE);
          if (s_svSession == null) {
            s_svSession = new com.bravoria.reqweb.webclasses.ServSession();
            _jspx_page_context.setAttribute("s_svSession", s_svSession,
                PageContext.SESSION_SCOPE);
          }
        }
        out
            .write(_jsp_string2);
        com.bravoria.reqweb.webclasses.ServGetParams s_svGetParams = null;
        synchronized (session) {
          s_svGetParams = (com.bravoria.reqweb.webclasses.ServGetParams) _jspx_page_context
              .getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
          if (s_svGetParams == null) {
            s_svGetParams = new com.bravoria.reqweb.webclasses.ServGetParams();
            _jspx_page_context.setAttribute("s_svGetParams", s_svGetParams,
                PageContext.SESSION_SCOPE);
          }
        }
        out
            .write(_jsp_string2);
        com.bravoria.reqweb.webclasses.ServTabbedReqProps s_svTabbedReqProps = null;
        synchronized (pageContext) {
          s_svTabbedReqProps = (com.bravoria.reqweb.webclasses.ServTabbedReqProps) _jspx_page_context
              .getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
          if (s_svTabbedReqProps == null) {
            s_svTabbedReqProps = new com.bravoria.reqweb.webclasses.ServTabbedReqProps();
            _jspx_page_context.setAttribute("s_svTabbedReqProps",
                s_svTabbedReqProps, PageContext.PAGE_SCOPE);
          }
        }
        out
            .write(_jsp_string2);
        com.bravoria.reqweb.webclasses.ServLocation p_svLocation = null;
        synchronized (pageContext) {
          p_svLocation = (com.bravoria.reqweb.webclasses.ServLocation) _jspx_page_context
              .getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
          if (p_svLocation == null) {
            p_svLocation = new com.bravoria.reqweb.webclasses.ServLocation();
            _jspx_page_context.setAttribute("p_svLocation", p_svLocation,
                PageContext.PAGE_SCOPE);
          }
        }
        out
            .write(_jsp_string2);
        com.bravoria.reqweb.webclasses.BeanMainFrame s_bnMainFrame = null;
        synchronized (session) {
          s_bnMainFrame = (com.bravoria.reqweb.webclasses.BeanMainFrame) _jspx_page_context
              .getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
          if (s_bnMainFrame == null) {
            s_bnMainFrame = new com.bravoria.reqweb.webclasses.BeanMainFrame();
            _jspx_page_context.setAttribute("s_bnMainFrame", s_bnMainFrame,
                PageContext.SESSION_SCOPE);
          }
        }
        out
            .write(_jsp_string10);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string11);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string12);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string10);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string2);
        com.bravoria.reqweb.webclasses.BeanHelp g_bnHelp = null;
        synchronized (application) {
          g_bnHelp = (com.bravoria.reqweb.webclasses.BeanHelp) _jspx_page_context
              .getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
          if (g_bnHelp == null) {
            g_bnHelp = new com.bravoria.reqweb.webclasses.BeanHelp();
            _jspx_page_context.setAttribute("g_bnHelp", g_bnHelp,
                PageContext.APPLICATION_SCOPE);
          }
        }
        out
            .write(_jsp_string2);

        // Help is initialized from the resource bean, which on the very first request is not
        // initialized until further down. Help may then stay uninitialized, and since this check
        // repeats on every request it is retried later.
        if (!g_bnHelp.getInitialized()) {
          g_bnHelp.initialize(g_bnResource);
        }
        if (!g_bnHelp.getInitialized()) {
          p_bnTrace
              .trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
        }
        g_bnHelp.setServletContext(application);
        g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());

        out
            .write(_jsp_string10);

        out
            .write(_jsp_string2);

        s_bnHTMLUtils.setServletContext(application);
        s_bnHTMLUtils.setSession(session);

        p_bnTrace.setServletContext(application);
        p_bnTrace.setSession(session);

        s_bnMainFrame.setServletContext(application);
        s_bnMainFrame.setSession(session);

        // The "log" setting is taken once per session. When the parameter is also absent, storing
        // null keeps nothing in the session, so the lookup repeats on the next request.
        String strLog = null;
        strLog = (String) session.getAttribute("log");
        if (strLog == null) {
          strLog = getParameter(_jspx_page_context, "log");
          session.setAttribute("log", strLog);
        }
        // Any positive integer turns tracing on, so "0" gives false and "2" gives true; a
        // non-numeric value is swallowed and leaves the trace bean's current setting.
        if (strLog != null) {
          try {
            p_bnTrace.setShowTraces(0 < Integer.parseInt(strLog) ? true : false);
          } catch (Exception e) {
          }
        }
        // Every bean copies the page trace flag, so all of them trace, or stay quiet, together for
        // this request.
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

        // Initialize-or-rebind pattern used for the reusable beans: a first use initializes
        // against this page context, and later requests only swap in the new page context, because
        // the stored context belongs to an earlier request.
        if (!p_svRedir.getInitialized()) {
          p_bnTrace
              .trace("SvcCommonObjects: p_svRedir is not initialized");
          p_svRedir.initialize(_jspx_page_context);
        } else {
          p_svRedir.setPageContext(_jspx_page_context);
          p_bnTrace
              .trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
        }
        // Trace output is written straight into the response, interleaved with the page markup.
        out.print(p_bnTrace.outputTraces());
        out.print(p_svRedir.outputTraces());

        // Application setup reads config.txt under WEB-INF/classes of the web root. A root of
        // "/srv/app" gets a separator appended and yields "/srv/app/WEB-INF/classes/config.txt".
        if (!g_bnApplication.getInitialized()) {

          p_bnTrace
              .trace("SvcCommonObjects: g_bnApplication is not initialized!");
          String strFilePath = _jspx_page_context.getServletContext()
              .getRealPath("/");
          if (!strFilePath.endsWith(File.separator)) {
            strFilePath = strFilePath + File.separator;
          }
          strFilePath = strFilePath + "WEB-INF" + File.separator + "classes"
              + File.separator + "config.txt";
          p_bnTrace
              .trace("SvcCommonObjects: config.txt is located at: "
                  + strFilePath);
          File file = new File(strFilePath);
          // A missing or unreadable config file stops the request with an error that points to
          // Login_Page.jsp. The application bean stays uninitialized, so the check runs again on
          // the next request.
          if (!(file.exists() && file.canRead())) {
            p_svRedir
                .trace("SvcCommonObjects: config.txt does not exist or can't be read: "
                    + strFilePath);
            strFilePath = "The RequisiteWeb configuration file could not be read: "
                + strFilePath;
            p_svRedir.showError(strFilePath, "Login_Page.jsp");
            out.print(p_bnTrace.outputTraces());
            out.print(p_svRedir.outputTraces());
            return;
          }
          try {
            g_bnApplication.setServletContext(application);
            g_bnApplication.initialize(strFilePath);
            g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
            p_bnTrace
                .trace("SvcCommonObjects: initialized g_bnApplication");
          } catch (Exception e) {
            g_bnApplication
                .trace("SvcCommonObjects: failed to initialize g_bnApplication: "
                    + e);
          }
        }
        out.print(p_bnTrace.outputTraces());
        out.print(g_bnApplication.outputTraces());

        // Runs after application setup because the resource locale is built from the application's
        // configured language and country.
        if (!g_bnResource.getInitialized()) {
          p_bnTrace
              .trace("SvcCommonObjects: g_bnResource is not initialized");
          try {
            g_bnResource.setServletContext(application);
            g_bnResource
                .initialize(new Locale(g_bnApplication.getLocaleLanguage(),
                    g_bnApplication.getLocaleCountry()));
          } catch (Exception e) {
            g_bnResource
                .trace("SvcCommonObjects: failed to initialize g_bnResource: "
                    + e);
          }
        }
        out.print(p_bnTrace.outputTraces());
        out.print(g_bnResource.outputTraces());

        if (!s_svRefresh.getInitialized()) {
          p_bnTrace
              .trace("SvcCommonObjects: s_svRefresh is not initialized");
          s_svRefresh.initialize(_jspx_page_context);
        } else {
          s_svRefresh.setPageContext(_jspx_page_context);
          p_bnTrace
              .trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
        }
        out.print(p_bnTrace.outputTraces());
        out.print(s_svRefresh.outputTraces());

        if (!s_svSession.getInitialized()) {
          p_bnTrace
              .trace("SvcCommonObjects: s_svSession is not initialized");
          s_svSession.initialize(_jspx_page_context);
        } else {
          s_svSession.setPageContext(_jspx_page_context);
          p_bnTrace
              .trace("SvcCommonObjects: s_svSession is initialized; reset page context");
        }
        out.print(p_bnTrace.outputTraces());
        out.print(s_svSession.outputTraces());

        if (!s_bnHTMLUtils.getInitialized()) {
          p_bnTrace
              .trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
          s_bnHTMLUtils.setServletContext(application);
          s_bnHTMLUtils.setSession(session);
          s_bnHTMLUtils.initialize();
        }
        out.print(p_bnTrace.outputTraces());
        out.print(s_bnHTMLUtils.outputTraces());

        if (!p_svLocation.getInitialized()) {
          p_svLocation.initialize(_jspx_page_context);
        } else {
          p_svLocation.setPageContext(_jspx_page_context);
        }
        if (!s_svGetParams.getInitialized()) {
          s_svGetParams.initialize(_jspx_page_context);
        } else {
          s_svGetParams.setPageContext(_jspx_page_context);
        }
        if (!s_svTabbedReqProps.getInitialized()) {
          s_svTabbedReqProps.initialize(_jspx_page_context);
        } else {
          s_svTabbedReqProps.setPageContext(_jspx_page_context);
        }
        // A first use initializes the main frame bean; on later requests it processes the content
        // frame for this request, using the help bean.
        if (!s_bnMainFrame.getInitialized()) {
          s_bnMainFrame.initialize();
        } else {
          s_bnMainFrame.processContentFrame(request, g_bnHelp);
        }
        out.print(p_bnTrace.outputTraces());
        out.print(p_svLocation.outputTraces());

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string10);

        out
            .write(_jsp_string2);
        // The pool manager is application-wide, so all sessions draw RPX instances from the same
        // manager.
        com.bravoria.reqpro.rpx.RPXPoolManager s_bnRPXPoolMgr = null;
        synchronized (application) {
          s_bnRPXPoolMgr = (com.bravoria.reqpro.rpx.RPXPoolManager) _jspx_page_context
              .getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
          if (s_bnRPXPoolMgr == null) {
            s_bnRPXPoolMgr = new com.bravoria.reqpro.rpx.RPXPoolManager();
            _jspx_page_context.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr,
                PageContext.APPLICATION_SCOPE);
          }
        }
        out
            .write(_jsp_string2);
        com.bravoria.reqweb.webclasses.ServProject s_svProj = null;
        synchronized (session) {
          s_svProj = (com.bravoria.reqweb.webclasses.ServProject) _jspx_page_context
              .getAttribute("s_svProj", PageContext.SESSION_SCOPE);
          if (s_svProj == null) {
            s_svProj = new com.bravoria.reqweb.webclasses.ServProject();
            _jspx_page_context.setAttribute("s_svProj", s_svProj,
                PageContext.SESSION_SCOPE);
          }
        }
        out
            .write(_jsp_string2);
        com.bravoria.reqweb.webclasses.ServUser s_svUser = null;
        synchronized (session) {
          s_svUser = (com.bravoria.reqweb.webclasses.ServUser) _jspx_page_context
              .getAttribute("s_svUser", PageContext.SESSION_SCOPE);
          if (s_svUser == null) {
            s_svUser = new com.bravoria.reqweb.webclasses.ServUser();
            _jspx_page_context.setAttribute("s_svUser", s_svUser,
                PageContext.SESSION_SCOPE);
          }
        }
        out
            .write(_jsp_string2);
        com.bravoria.reqweb.webclasses.ServPkgExplorer s_svPkgExplorer = null;
        synchronized (session) {
          s_svPkgExplorer = (com.bravoria.reqweb.webclasses.ServPkgExplorer) _jspx_page_context
              .getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
          if (s_svPkgExplorer == null) {
            s_svPkgExplorer = new com.bravoria.reqweb.webclasses.ServPkgExplorer();
            _jspx_page_context.setAttribute("s_svPkgExplorer",
                s_svPkgExplorer, PageContext.SESSION_SCOPE);
          }
        }
        out
            .write(_jsp_string10);

        // The four connection settings are trimmed, which throws if any getter returns null.
        String rpxUserID = g_bnApplication.getRPXUserID().trim();

        String rpxDomain = g_bnApplication.getRPXDomain().trim();

        String rpxHost = g_bnApplication.getRPXServerName().trim();

        String rpxPwd = g_bnApplication.getRPXPassword().trim();

        final int initID = 0;

        String installType;
        s_svProj.setShowTraces(p_bnTrace.getShowTraces());
        s_svUser.setShowTraces(p_bnTrace.getShowTraces());
        s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());
        final String CLIENT_SERVER_INSTALL = "1";
        final String WEB_SERVER_INSTALL = "2";
        // The install type must be exactly "1" or "2" after trimming. Any other value throws
        // IllegalStateException into the catch below, which also catches a null value failing on
        // trim, and the request ends with the combined error text of resources 85500 and 85303.
        try {
          installType = g_bnApplication.getRPXInstallType().trim();
          p_bnTrace
              .trace("SvcRPXObjects: install type: " + installType);
          if (!installType.equals(CLIENT_SERVER_INSTALL)
              && !installType.equals(WEB_SERVER_INSTALL)) {
            throw new IllegalStateException();
          }
        } catch (Exception e) {
          p_svRedir
              .showError(g_bnResource.resStr(85500)
                  + g_bnResource.resStr(85303), "");
          out.print(p_svRedir.outputTraces());
          out.print(p_bnTrace.outputTraces());
          return;
        }
        out.print(p_bnTrace.outputTraces());
        // The project, user and package explorer beans share the initialize-or-rebind step. The
        // loop stops the whole request at the first one that is still uninitialized afterward,
        // before any RPX instance is borrowed.
        ServReqWebServlet[] servletArray = new ServReqWebServlet[] {
            s_svProj, s_svUser, s_svPkgExplorer };

        for (int i = 0; i < servletArray.length; ++i) {
          ServReqWebServlet servlet = servletArray[i];
          if (!servlet.getInitialized()) {
            p_bnTrace
                .trace("SvcRPXObjects: servlet " + i + " is not initialized");
            servlet.initialize(_jspx_page_context);
          } else {
            servlet.setPageContext(_jspx_page_context);
            p_bnTrace
                .trace("SvcRPXObjects: servlet " + i
                    + " is initialized; reset page context");
          }
          out.print(p_bnTrace.outputTraces());
          out.print(servlet.outputTraces());
          if (!servlet.getInitialized()) {
            p_bnTrace
                .trace("SvcRPXObjects: halting; initialization failed for servlet "
                    + i);
            return;
          }
        }

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string2);

        out
            .write(_jsp_string2);
        com.bravoria.reqweb.webclasses.ServDoc s_svDoc = null;
        synchronized (session) {
          s_svDoc = (com.bravoria.reqweb.webclasses.ServDoc) _jspx_page_context
              .getAttribute("s_svDoc", PageContext.SESSION_SCOPE);
          if (s_svDoc == null) {
            s_svDoc = new com.bravoria.reqweb.webclasses.ServDoc();
            _jspx_page_context.setAttribute("s_svDoc", s_svDoc,
                PageContext.SESSION_SCOPE);
          }
        }
        out
            .write(_jsp_string2);
        com.bravoria.reqweb.webclasses.BeanUtil p_bnUtil = null;
        synchronized (pageContext) {
          p_bnUtil = (com.bravoria.reqweb.webclasses.BeanUtil) _jspx_page_context
              .getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
          if (p_bnUtil == null) {
            p_bnUtil = new com.bravoria.reqweb.webclasses.BeanUtil();
            _jspx_page_context.setAttribute("p_bnUtil", p_bnUtil,
                PageContext.PAGE_SCOPE);
          }
        }
        out
            .write(_jsp_string10);

        out
            .write(_jsp_string10);

        RPXPool rpxPool = null;
        RPXInstance rpx = null;
        // The pool is chosen by the session's project file path, and the caller name passed here
        // is the same one used in every releaseRPXInstance call below.
        rpxPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePath());

        String sCaller = "DocCancelOffline_Ctl.jsp";
        rpx = rpxPool.getRPX(sCaller);
        // From here on each return releases the instance first, and this try's catch releases it
        // for any exception before rethrowing.
        try {
        Project projectObj = rpx.getProject();
        // A pooled instance may already hold an open project. It is reused, and the login user is
        // checked and switched to the session's credentials if needed; otherwise the project is
        // opened with those credentials and the enum option chosen by the project bean.
        if (projectObj != null) {
          s_svProj.readProjInfo(rpx);
          s_svProj.checkNchangeLoginUser(s_svSession.getUserID(),
              s_svSession.getUserPWD());
          s_svSession.setProjGUID(projectObj.getGUID());
        } else {
          projectObj = rpx.openProject(s_svSession.getRQSFilePath(),
              s_svUser.userHostID(_jspx_page_context), s_svSession
                  .getUserID(), s_svSession.getUserPWD(), s_svProj
                  .getEnumRelProjOptionAsSpecified());
          s_svProj.readProjInfo(rpx);
          s_svSession.setProjGUID(projectObj.getGUID());
        }

        // Publishes the pool and instance in page scope under fixed names so other code running
        // for this page can find them.
        synchronized (pageContext) {
          pageContext.setAttribute("oRPXPool", rpxPool,
              PageContext.PAGE_SCOPE);
          pageContext.setAttribute("oRPXInstance", rpx,
              PageContext.PAGE_SCOPE);
        }
        rpx.getBeanRPX();

        out
            .write(_jsp_string10);

          out
              .write(_jsp_string10);

          s_svDoc.setShowTraces(p_bnTrace.getShowTraces());
          if (!s_svDoc.getInitialized()) {
            p_bnTrace
                .trace("SvcRPXObjects: servlet s_svDocis not initialized");
            s_svDoc.initialize(_jspx_page_context);
          } else {
            s_svDoc.setPageContext(_jspx_page_context);
            p_bnTrace
                .trace("SvcRPXObjects: servlet s_svDoc is initialized; reset page context");
          }
          out.print(p_bnTrace.outputTraces());
          out.print(s_svDoc.outputTraces());

          out
              .write(_jsp_string10);

          // -999 is only a placeholder until parsing succeeds. A missing DocKey makes parseInt
          // throw as well, so both cases release the instance, show error 71000 with the exception
          // text, and stop.
          int nDocKey = -999;
          try {
            nDocKey = Integer.parseInt(getParameter(_jspx_page_context,
                "DocKey"));
          } catch (Exception e) {
            p_bnUtil.releaseRPXInstance(rpxPool, rpx,
                "DocCancelOffline_Ctl.jsp");
            p_svRedir
                .trace("DocBringOnline_Ctl.jsp: could not parse document key: "
                    + e);
            p_svRedir.outputTraces();
            p_svRedir.showError(g_bnResource.resStr(71000)
                + e, "");
            return;
          }
          // The document acted on comes from the session; the DocKey parameter is only used to
          // build the return URL.
          final Document doc = s_svDoc.getSessionDocument(_jspx_page_context);
          final com.bravoria.reqweb.webdoc.Application webDoc = rpx
              .getBeanRPX().getSOPI().getWebDoc();
          // With DocKey 42 the query part passed is "DocKey=42", together with the fixed first
          // argument 1.
          final String returnURL = s_bnMainFrame.getDocURL(
              1, "DocKey=" + nDocKey);
          String sSubmit = getParameter(_jspx_page_context, "SUBMIT");
          // The SUBMIT value is compared case-insensitively with the localized button text of
          // resource 96810. Any other value, or none at all, skips the cancel step and goes
          // straight to the redirect.
          if (sSubmit != null
              && sSubmit.equalsIgnoreCase(g_bnResource.resStr(96810))) {
            p_bnTrace
                .trace("User chose to continue with the Cancel offline operation");
            p_bnTrace.outputTraces();

            FileLock fileLock = null;
            try {
              String strFullPath = doc.getFullPath();
              // Called with false on the document's full path before the lock is taken; the revert
              // path later calls setReadOnly on the same path.
              webDoc.setDocToReadOrWrite(strFullPath, false);

              // If the lock cannot be created, the instance is released and error 96702 is shown
              // with the file path filled into its first placeholder, before anything on the
              // document has been changed.
              try {
                fileLock = new FileLock();
                fileLock.CreateLock(strFullPath);
              } catch (Exception e) {
                p_bnUtil.releaseRPXInstance(rpxPool, rpx,
                    "DocCancelOffline_Ctl.jsp");
                p_bnTrace
                    .trace("Exception occured while locking the back up file: "
                        + e);
                p_bnTrace.outputTraces();

                Object[] args1 = { strFullPath };
                p_svRedir.showError(MessageFormat.format(g_bnResource.resStr(96702),
                        args1), returnURL);

                return;
              }

              final String LEFT = "";
              // The project's database timestamp is split on whitespace. Two tokens give a date
              // and a time; one token leaves the time null; a null or blank value leaves both
              // null. Whatever results is passed to getFormDateTime for formatting.
              String strGMTDateTime = doc.getProject().getDBTimestamp();
              String strGMTDate = null;
              String strGMTTime = null;
              p_bnTrace.trace("Project DB time stamp is "
                  + strGMTDateTime);
              if (strGMTDateTime != null && strGMTDateTime.trim().length() > 0) {
                StringTokenizer tokenizer = new StringTokenizer(
                    strGMTDateTime);
                if (tokenizer.hasMoreTokens())
                  strGMTDate = tokenizer.nextToken();
                if (tokenizer.hasMoreTokens())
                  strGMTTime = tokenizer.nextToken();
                p_bnTrace.trace("DB Date is " + strGMTDate);
                p_bnTrace.trace("DB Time is " + strGMTTime);
              }
              strGMTDateTime = webDoc.getFormDateTime(strGMTDate, strGMTTime);
              p_bnTrace
                  .trace("Project DB time stamp after format is " + strGMTDateTime);

              p_bnTrace.outputTraces();
              Object[] offlineInfo = null;

              // Platform line separator, taken from PrintWriter.println()
              StringWriter stringWriter = new StringWriter();
              PrintWriter printWriter = new PrintWriter(stringWriter);
              printWriter.println();
              printWriter.flush();
              String strNewLine = stringWriter.toString();
              if (strNewLine == null)
                strNewLine = "\n";
              // Message 96704 is filled with the version user's name and the formatted timestamp.
              // The text is appended after the existing version reason, on a new line, then passed
              // to SetOfflineInfo together with the timestamp.
              Object[] args = { doc.getVersionUser().getName(), strGMTDateTime };
              String strInfo = MessageFormat.format(g_bnResource.resStr(96704),
                      args);

              doc.SetOfflineInfo(
                  "",
                  doc.getVersionReason() + strNewLine + strInfo,
                  strGMTDateTime);

              // Save persists the new offline info; if it throws, the catch below reverts the
              // document and releases the lock.
              doc.Save();

            } catch (Exception e) {
              p_bnUtil.releaseRPXInstance(rpxPool, rpx,
                  "DocCancelOffline_Ctl.jsp");
              p_bnTrace
                  .trace("DocCancelOffline_Ctl.jsp: Error occured while cancelling the offline document:"
                      + e);
              p_bnTrace.outputTraces();
              revertCancelOffline(webDoc, doc, p_svRedir, p_bnTrace, returnURL,
                  fileLock, g_bnResource);
              p_svRedir
                  .showError(g_bnResource.resStr(96706)
                      + e, returnURL);
              return;
            } finally {
              try {
                if (fileLock != null) {
                  fileLock.release();
                  fileLock = null;
                }
              } catch (Exception e) {
                p_bnTrace
                    .trace("Exception occured in CancelOffline_Ctl.jsp while release of lock in finally"
                        + e);
                p_bnTrace.outputTraces();
              }
            }

            // Cleanup of the temporary offline copy is done on a best-effort basis. The path is a
            // plain concatenation, so with directory "/tmp/off/", name "Spec" and extension "doc"
            // it is "/tmp/off/Spec.doc", and the directory must end in a separator. Any failure is
            // only traced.
            try {
              p_bnTrace.trace("Trying to delete the temp offline doc");
              p_bnTrace.outputTraces();
              File tempFile = null;
              String tempFullPath = s_svDoc.getTempOfflineDir(_jspx_page_context)
                  + doc.getFilename() + "." + doc.getFileExtension();
              tempFile = new File(tempFullPath);
              p_bnTrace
                  .trace("Trying to delete the temp offline doc "
                      + tempFullPath);
              p_bnTrace.outputTraces();
              if (tempFile != null && tempFile.exists()) {
                tempFile.delete();
              }
              p_bnTrace.trace("Deleted the temp files");
              p_bnTrace.outputTraces();
            } catch (Exception e) {
              p_bnTrace
                  .trace("Exception occured while deleting the temp files"
                      + e);
              p_bnTrace.outputTraces();
            }
            // Re-expands the document's package in the session's package explorer so the tree
            // reflects the change. A failure is only traced and does not stop the redirect.
            try {
              p_bnTrace.trace("Re expanding the package");
              p_bnTrace.outputTraces();
              s_svPkgExplorer.reExpandPkg(_jspx_page_context, doc.getPackage()
                  .getKey());
            } catch (Exception e) {
              p_bnTrace
                  .trace("Exception occured while expanding the package"
                      + e);
              p_bnTrace.outputTraces();
            }
          }

          // Reached both after a completed cancel and when SUBMIT did not match, so both send the
          // browser back to the document view.
          p_svRedir.reqWebReDir(returnURL);

          out
              .write(_jsp_string2);
          p_bnUtil.releaseRPXInstance(rpxPool, rpx,
              "DocCancelOffline_Ctl.jsp");
        } catch (Exception e) {
          // rpx is always set by this point unless getRPX itself failed, so the check guards the
          // release. The exception is then rethrown to the outer handler.
          if (rpx != null) {
            p_bnUtil.releaseRPXInstance(rpxPool, rpx,
                "DocCancelOffline_Ctl.jsp");
          }
          throw e;
        }
      } else if (isPkgExplorerNonDisplay(request) || isPopup(request)
          || isMenu(request) || isNotValid(request)) {

        out
            .write(_jsp_string3);

        out
            .write(_jsp_string4);

        out
            .write(_jsp_string5);

      } else if (isCtl(request)) {

        out
            .write(_jsp_string6);
        _jspx_page_context.forward("Login_Page.jsp");
        return;
      } else {
        // Remembers the requested URI and query so the login page can return to it. Only the first
        // "showMainFrame=true" is removed, so "/x/A.jsp?a=1&showMainFrame=true" is stored as
        // "/x/A.jsp?a=1&".
        String uri = request.getRequestURI();
        if (request.getQueryString() != null)
          uri = uri + "?" + request.getQueryString();
        session.setAttribute("s_sRequestPage", uri.replaceFirst(
            "showMainFrame=true", ""));

        out
            .write(_jsp_string7);

        out
            .write(_jsp_string8);

        // The query string is escaped before it is spliced into the single-quoted JavaScript URL
        // that follows 'Login_Page.jsp'.
        out.print(escapeJsString("?" + request.getQueryString()));

        out
            .write(_jsp_string9);

      }
    } catch (Throwable t) {
      // SkipPageException means the page was meant to stop, so it is not treated as an error; the
      // WebSphere subtype only prints its stack trace when tracing is enabled.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        // Buffered output is discarded first so the error page does not follow partial page
        // content.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null)
          pageContext.handlePageException(t);
      } else if (t instanceof WsSkipPageException) {
        ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // Releasing the page context returns it to the factory whether the request succeeded,
      // returned early or failed.
      if (_jspxFactory != null)
        _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Fixed markup chunks written by _jspService, each built once in the static blocks below as a
   * char array.
   */
  private static final char[] _jsp_string1;

  private static final char[] _jsp_string2;

  private static final char[] _jsp_string10;

  private static final char[] _jsp_string11;

  private static final char[] _jsp_string12;

  private static final char[] _jsp_string3;

  private static final char[] _jsp_string4;

  private static final char[] _jsp_string5;

  private static final char[] _jsp_string6;

  private static final char[] _jsp_string7;

  private static final char[] _jsp_string8;

  private static final char[] _jsp_string9;

  /**
   * Paths of the included page fragments, one entry each, each followed by two stamp fields;
   * returned by getDependants.
   */
  private static String[] _jspx_dependants;
  static {
    _jspx_dependants = new String[6];
    _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp\u005e1230003641000\u005eMon Dec 22 22:40:41 EST 2008";
    _jspx_dependants[1] = "/SvcCheckLogin.jsp\u005e1230003529000\u005eMon Dec 22 22:38:49 EST 2008";
    _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp\u005e1230003548000\u005eMon Dec 22 22:39:08 EST 2008";
    _jspx_dependants[3] = "/SvcEnumRequest.jsp\u005e1230003531000\u005eMon Dec 22 22:38:51 EST 2008";
    _jspx_dependants[4] = "/SvcHelp.jsp\u005e1230003532000\u005eMon Dec 22 22:38:52 EST 2008";
    _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp\u005e1230003601000\u005eMon Dec 22 22:40:01 EST 2008";
  }

  private static ProtectedFunctionMapper _jspx_fnmap = null;

  /**
   * Returned as-is by getVersionInformation.
   */
  private static String _jspx_classVersion = new String("6.0.2.0");

  /**
   * Returned as-is by isDebugClassFile.
   */
  private static boolean _jspx_isDebugClassFile = false;

  static {
    // Doctype line written first on every request, before the login check.
    _jsp_string1 = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n"
        .toCharArray();
  }

  static {
    // Line break written between sections; most of the write calls in the logged-in branch emit
    // only this.
    _jsp_string2 = "\r\n".toCharArray();
  }

  static {
    // First of three chunks that together form the not-logged-in popup page: head and opening
    // script tag.
    _jsp_string3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t"
        .toCharArray();
  }

  static {
    // Script body: with an opener window, it focuses the opener, sends the opener's top window to
    // the login page and closes this window; otherwise it sends this window's top to the login
    // page.
    _jsp_string4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->"
        .toCharArray();
  }

  static {
    // Closes the script and runs ShowLoginPage when the body loads.
    _jsp_string5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n"
        .toCharArray();
  }

  static {
    // Single space written before the forward to the login page.
    _jsp_string6 = " ".toCharArray();
  }

  static {
    // First of three chunks for the general not-logged-in page; the escaped query string is
    // printed between the second and third chunk.
    _jsp_string7 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
        .toCharArray();
  }

  static {
    // Ends inside an open single-quoted URL, so the escaped query string printed next becomes part
    // of the login page address.
    _jsp_string8 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp"
        .toCharArray();
  }

  static {
    // Closes the quoted URL and the script, then runs ShowLoginPage when the body loads.
    _jsp_string9 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
        .toCharArray();
  }

  static {
    // Blank-line separator written at several points in the logged-in branch.
    _jsp_string10 = "\r\n\r\n".toCharArray();
  }

  static {
    _jsp_string11 = "\r\n\t\t\r\n".toCharArray();
  }

  static {
    _jsp_string12 = " \r\n".toCharArray();
  }
}
