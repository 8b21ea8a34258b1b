/*
 * Serves an HTML page listing the revisions of the current project, and sends sessions without the
 * login flag to the login page. For a signed-in session, _jspService fetches or creates the helper
 * objects kept in application, session and page scope, copies the page trace flag into each, and
 * initializes each on first use or rebinds it to the current page context. It then borrows an RPX
 * instance from a pool keyed by the session's project file path, opens or reuses the project, and
 * writes the package explorer, the action menu and a table with one row per revision. The instance
 * is released before each later return and when an exception leaves that work. Without the login
 * flag, the static URI tests choose between a script page that loads Login_Page.jsp, a server-side
 * forward, and a redirect script that first records the requested URL in the session.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.Revision;
import com.bravoria.reqpro.rpx.Revisions;
import com.bravoria.reqpro.rpx.User;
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
 * Page class run by the servlet container; all the work happens in _jspService, and the static
 * helpers below classify the request URI for the branches taken when the session is not logged in.
 */
public final class _ProjRevs_5F_Page extends HttpJspBase
    implements JspClassInformation {
  /**
   * Paths of the pages this one depends on, each joined to its timestamps by '^'.
   */
  private static java.lang.String _jspx_dependants[];
  private static final java.lang.String _jspx_version = "6.0.2.0";
  private static final boolean _jspx_iic = false;
  static {
    _jspx_dependants = new java.lang.String[9];
    _jspx_dependants[0] =
        "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
    _jspx_dependants[1] =
        "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
    _jspx_dependants[2] =
        "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
    _jspx_dependants[3] =
        "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
    _jspx_dependants[4] =
        "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
    _jspx_dependants[5] =
        "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
    _jspx_dependants[6] =
        "/SvcActionMenu.jsp^1230003578000^Mon Dec 22 22:39:38 EST 2008";
    _jspx_dependants[7] =
        "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
    _jspx_dependants[8] =
        "/SvcStyleMain.jsp^1230003543000^Mon Dec 22 22:39:03 EST 2008";
  }

  /**
   * Returns the shared static array itself, so a caller that writes into it changes what every
   * later call sees.
   */
  public java.lang.String[] getDependants() {
    return _jspx_dependants;
  }

  public java.lang.String getVersionInformation() {
    return _jspx_version;
  }

  public boolean isDebugClassFile() {
    return _jspx_iic;
  }

  /**
   * True when the URI contains any of five fixed substrings, matched case-sensitively anywhere in
   * the path; because _jspService runs this test before isCtl, a URI that also contains "_Ctl.jsp"
   * is handled as a popup.
   */
  private static boolean isPopup(HttpServletRequest req) {
    String uri = req.getRequestURI();
    return (uri.indexOf("Browser") != -1)
        || (uri.indexOf("Popup") != -1)
        || (uri.indexOf("ReqCreateFromAM_Ctl") != -1)
        || (uri.indexOf("ReqTabbedProp_Ctl") != -1)
        || (uri.indexOf("CQIntHandler_Ctl") != -1);
  }

  /**
   * Menu pages are recognised only by the "_Menu.jsp" substring in the request URI.
   */
  private static boolean isMenu(HttpServletRequest req) {
    return req.getRequestURI().indexOf("_Menu.jsp") != -1;
  }

  /**
   * "_Ctl.jsp" pages get a server-side forward to the login page, but only when none of the tests
   * checked before this one in _jspService matched.
   */
  private static boolean isCtl(HttpServletRequest req) {
    return req.getRequestURI().indexOf("_Ctl.jsp") != -1;
  }

  private static boolean isPkgExplorerNonDisplay(HttpServletRequest req) {
    return req.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1;
  }

  /**
   * Matches the main frame page, or any request whose query string contains "Export"
   * (case-sensitive: "mode=Export" matches, "mode=export" does not); the query string is checked
   * for null first because a request without one returns null.
   */
  private static boolean isNotValid(HttpServletRequest req) {
    return (req.getRequestURI().indexOf("MainFrame.jsp") != -1)
        || ((req.getQueryString() != null) && (req.getQueryString().indexOf(
            "Export") != -1));
  }

  /**
   * Reads a parameter through the session-scoped ServGetParams instead of the raw request; that
   * object must already be in session scope, since a missing attribute yields null and the call
   * then throws NullPointerException.
   */
  private static String getParameter(PageContext pageContext, String name) {
    return ((ServGetParams)
            pageContext.getAttribute("s_svGetParams",
                PageContext.SESSION_SCOPE)).getParameter(pageContext, name);
  }

  /**
   * Same lookup as getParameter but returns every value for the name, with the same need for
   * s_svGetParams to be in the session.
   */
  private static String[] getParameterValues(PageContext pageContext,
                                             String name) {
    return ((ServGetParams)
            pageContext.getAttribute("s_svGetParams",
                PageContext.SESSION_SCOPE)).getParameterValues(pageContext,
                name);
  }

  // Escapes text so it can be placed inside a quoted JavaScript string literal.
  private static String escapeJavaScript(String s) {
    StringBuffer buf = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '\\':
        case '\'':
        case '"':
        // Angle brackets and '&' are escaped so that text such as "</script>" cannot end the
        // enclosing script element or start an HTML entity.
        case '<':
        case '>':
        case '&':
        case '\r':
        case '\n':
        // These two separators are escaped alongside CR and LF because JavaScript treats all four
        // as line terminators, which would break a string literal.
        case '\u2028':
        case '\u2029':
          buf.append("\\u");
          String hex = Integer.toHexString(c);
          for (int pad = hex.length(); pad < 4; pad++) {
            buf.append('0');
          }
          buf.append(hex);
          break;
        default:
          buf.append(c);
      }
    }
    return buf.toString();
  }

  /**
   * Fixed markup fragments written by _jspService; their numbers do not follow output order, and
   * _jspx_html_17 (a bare line break) is written wherever only whitespace separates page sections.
   */
  private static final char[] _jspx_html_17 =
      "\r\n".toCharArray();
  private static final char[] _jspx_html_0 =
      "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  /**
   * Login fallback script: a window opened by another focuses its opener, loads Login_Page.jsp
   * into the opener's top frame and closes itself; any other window loads the login page into its
   * own top frame.
   */
  private static final char[] _jspx_html_1 =
      "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
  private static final char[] _jspx_html_2 =
      "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
  private static final char[] _jspx_html_9 =
      " ".toCharArray();
  private static final char[] _jspx_html_3 =
      "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
  /**
   * Ends inside a quoted JavaScript string so that _jspService can append the escaped query string
   * before _jspx_html_5 closes the quote and the function.
   */
  private static final char[] _jspx_html_4 =
      "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
  private static final char[] _jspx_html_5 =
      "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
  private static final char[] _jspx_html_10 =
      "\r\n\r\n".toCharArray();
  private static final char[] _jspx_html_7 =
      "\r\n\t\t\r\n".toCharArray();
  private static final char[] _jspx_html_25 =
      " \r\n".toCharArray();
  private static final char[] _jspx_html_11 =
      "\r\n\r\n\r\n".toCharArray();
  private static final char[] _jspx_html_12 =
      "\r\n<html>\r\n\t<head>\r\n\t\t".toCharArray();
  private static final char[] _jspx_html_13 =
      "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
  private static final char[] _jspx_html_14 =
      "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
  private static final char[] _jspx_html_8 =
      "\r\n\t\t".toCharArray();
  private static final char[] _jspx_html_15 =
      "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
  private static final char[] _jspx_html_26 =
      "\r\n\t</head>\r\n\r\n\t<body>\r\n\t\t\r\n\t\t".toCharArray();
  /**
   * Opens the heading table; the heading text is printed between this fragment and _jspx_html_16.
   */
  private static final char[] _jspx_html_63 =
      "\r\n\t\t\r\n\t\t<table border=\"0\" rules=\"none\">\r\n\t\t\t<tr><td class=\"SectionHeading\" nowrap>".toCharArray();
  /**
   * Closes the heading and opens the revisions table with its first header cell; _jspx_html_6
   * closes each header cell and opens the next, and _jspx_html_29 closes the last cell and the
   * header row.
   */
  private static final char[] _jspx_html_16 =
      "</td></tr>\r\n\t\t</table>\r\n\t\t<table width=\"100%\" border=\"1\" rules=\"all\">\r\n\t\t\t<tr>\r\n\t\t\t\t<th align=\"left\">".toCharArray();
  private static final char[] _jspx_html_6 =
      "&nbsp;</th>\r\n\t\t\t\t<th align=\"left\">".toCharArray();
  private static final char[] _jspx_html_29 =
      "&nbsp;</th>\r\n\t\t\t</tr>\r\n\t".toCharArray();
  private static final char[] _jspx_html_30 =
      "\r\n\t\t</table>\r\n\t\t".toCharArray();
  private static final char[] _jspx_html_31 =
      "\r\n\t</body>\r\n</html>\r\n".toCharArray();

  /**
   * Sets headers and encoding, then picks one of four branches from the session login flag and the
   * request URI; the finally block releases the page context on every exit, including the early
   * returns.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
      throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Page context with a session, an 8192-character buffer and auto-flush; output beyond the
      // buffer is sent to the client, so the error handler's clearBuffer can only drop text not
      // yet flushed.
      pageContext = _jspxFactory.getPageContext(this, request, response,
          null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      out.write(_jspx_html_17);
      // Replaces the plain text/html type with a UTF-8 one; the request encoding is set before any
      // parameter is read, because the servlet API ignores it once parameters have been parsed.
      response.setContentType("text/html;charset=UTF-8");
      request.setCharacterEncoding("UTF-8");
      String useragent = request.getHeader("USER-AGENT");
      // User agents containing "MSIE" get NO-CACHE and all others NO-STORE; a missing header
      // counts as not matching.
      if (useragent != null && useragent.indexOf("MSIE") != -1) {
        response.setHeader("CACHE-CONTROL", "NO-CACHE");
      } else {
        response.setHeader("CACHE-CONTROL", "NO-STORE");
      }
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);

// The login flag is a Boolean in the session; a missing attribute and false both fall through to
// the login branches at the end.
Boolean lObjTemp = (Boolean)session.getAttribute( "s_bLogin" );

if ( (lObjTemp != null) && lObjTemp.booleanValue() )
{

      out.write(_jspx_html_10);
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      out.write(_jspx_html_10);
      out.write(_jspx_html_17);

      // Each shared object is looked up in its scope and created on first use; lookup and store
      // sit in one block synchronized on the scope's owner (application, session or page context)
      // so concurrent requests sharing that scope do not each create and store their own instance.
      BeanApplication g_bnApplication;
      synchronized (application) {
        g_bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
        if (g_bnApplication == null) {
          g_bnApplication = new BeanApplication();
          pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
        }
      }
      out.write(_jspx_html_17);
      BeanResource g_bnResource;
      synchronized (application) {
        g_bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
        if (g_bnResource == null) {
          g_bnResource = new BeanResource();
          pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
        }
      }
      out.write(_jspx_html_17);
      // Page-scope objects belong to this request's page context, so they start out absent on each
      // request.
      BeanTrace p_bnTrace;
      synchronized (pageContext) {
        p_bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
        if (p_bnTrace == null) {
          p_bnTrace = new BeanTrace();
          pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
        }
      }
      out.write(_jspx_html_17);
      BeanHTMLUtils s_bnHTMLUtils;
      synchronized (session) {
        s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
        if (s_bnHTMLUtils == null) {
          s_bnHTMLUtils = new BeanHTMLUtils();
          pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jspx_html_17);
      ServRedir p_svRedir;
      synchronized (pageContext) {
        p_svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
        if (p_svRedir == null) {
          p_svRedir = new ServRedir();
          pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
        }
      }
      out.write(_jspx_html_17);
      ServRefresh s_svRefresh;
      synchronized (session) {
        s_svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
        if (s_svRefresh == null) {
          s_svRefresh = new ServRefresh();
          pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jspx_html_17);
      ServSession s_svSession;
      synchronized (session) {
        s_svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
        if (s_svSession == null) {
          s_svSession = new ServSession();
          pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jspx_html_17);
      ServGetParams s_svGetParams;
      synchronized (session) {
        s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
        if (s_svGetParams == null) {
          s_svGetParams = new ServGetParams();
          pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jspx_html_17);
      ServTabbedReqProps s_svTabbedReqProps;
      synchronized (pageContext) {
        s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
        if (s_svTabbedReqProps == null) {
          s_svTabbedReqProps = new ServTabbedReqProps();
          pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
        }
      }
      out.write(_jspx_html_17);
      ServLocation p_svLocation;
      synchronized (pageContext) {
        p_svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
        if (p_svLocation == null) {
          p_svLocation = new ServLocation();
          pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
        }
      }
      out.write(_jspx_html_17);
      BeanMainFrame s_bnMainFrame;
      synchronized (session) {
        s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
        if (s_bnMainFrame == null) {
          s_bnMainFrame = new BeanMainFrame();
          pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jspx_html_10);
      out.write(_jspx_html_17);
      out.write(_jspx_html_7);
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      out.write(_jspx_html_25);
      out.write(_jspx_html_17);
      out.write(_jspx_html_10);
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      BeanHelp g_bnHelp;
      synchronized (application) {
        g_bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
        if (g_bnHelp == null) {
          g_bnHelp = new BeanHelp();
          pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
        }
      }
      out.write(_jspx_html_17);
      // Help is built from the resource bean, which is itself initialized further down; if that
      // bean is not ready, help stays uninitialized, a trace line is written, and the same check
      // runs again on the next request.
      if (!g_bnHelp.getInitialized()) {
        g_bnHelp.initialize(g_bnResource);
      }
      if (!g_bnHelp.getInitialized()) {
        p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
      }
      g_bnHelp.setServletContext(application);
      g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
      out.write(_jspx_html_10);
      out.write(_jspx_html_17);
      s_bnHTMLUtils.setServletContext(application);
      s_bnHTMLUtils.setSession(session);
      p_bnTrace.setServletContext(application);
      p_bnTrace.setSession(session);
      s_bnMainFrame.setServletContext(application);
      s_bnMainFrame.setSession(session);
      // The log level is read once per session: a stored value wins, otherwise the parameter is
      // read through s_svGetParams and stored; storing null when the parameter is absent removes
      // the attribute, so the lookup repeats on the next request.
      String logLevel = (String) session.getAttribute("log");
      if (logLevel == null) {
        logLevel = getParameter(pageContext, "log");
        session.setAttribute("log", logLevel);
      }
      if (logLevel != null) {
        try {
          // Any positive integer turns tracing on and zero or a negative value turns it off, e.g.
          // "2" gives true and "0" gives false.
          p_bnTrace.setShowTraces(0 < Integer.parseInt(logLevel));
        } catch (Exception e) {
          // a non-numeric log level leaves tracing unchanged
        }
      }
      // Copies the one page trace flag into every common object so they all trace or stay silent
      // together; this has to follow the log-level parsing above.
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
      // Pattern used for each object holding a page context: initialize it with this page context
      // on first use, otherwise swap in the current page context so it does not keep the previous
      // request's.
      if (!p_svRedir.getInitialized()) {
        p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
        p_svRedir.initialize(pageContext);
      } else {
        p_svRedir.setPageContext(pageContext);
        p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
      }
      // Trace text gathered so far is written into the HTML output after each step, so traces
      // appear in the page in step order.
      out.print(p_bnTrace.outputTraces());
      out.print(p_svRedir.outputTraces());
      if (!g_bnApplication.getInitialized()) {
        p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
        // Builds the configuration path from the application's real root, adding a separator only
        // when one is missing, e.g. "/webapp" becomes "/webapp/WEB-INF/classes/config.txt" where
        // the separator is "/".
        String realPath = pageContext.getServletContext().getRealPath("/");
        if (!realPath.endsWith(File.separator)) {
          realPath = realPath + File.separator;
        }
        String configPath = realPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
        p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + configPath);
        File configFile = new File(configPath);
        // A missing or unreadable configuration file shows an error pointing at Login_Page.jsp and
        // ends the request; the application bean stays uninitialized, so the next request repeats
        // this check.
        if (!configFile.exists() || !configFile.canRead()) {
          p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + configPath);
          p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + configPath,
                              "Login_Page.jsp");
          out.print(p_bnTrace.outputTraces());
          out.print(p_svRedir.outputTraces());
          return;
        }
        // Initialization errors are caught and traced on the application bean, and the request
        // carries on instead of stopping.
        try {
          g_bnApplication.setServletContext(application);
          g_bnApplication.initialize(configPath);
          g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
          p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
        } catch (Exception e) {
          g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
        }
      }
      out.print(p_bnTrace.outputTraces());
      out.print(g_bnApplication.outputTraces());
      // The resource locale comes from the application bean's language and country, so this step
      // has to come after the application bean is set up.
      if (!g_bnResource.getInitialized()) {
        p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
        try {
          g_bnResource.setServletContext(application);
          g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
        } catch (Exception e) {
          g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
        }
      }
      out.print(p_bnTrace.outputTraces());
      out.print(g_bnResource.outputTraces());
      if (!s_svRefresh.getInitialized()) {
        p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
        s_svRefresh.initialize(pageContext);
      } else {
        s_svRefresh.setPageContext(pageContext);
        p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
      }
      out.print(p_bnTrace.outputTraces());
      out.print(s_svRefresh.outputTraces());
      if (!s_svSession.getInitialized()) {
        p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
        s_svSession.initialize(pageContext);
      } else {
        s_svSession.setPageContext(pageContext);
        p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
      }
      out.print(p_bnTrace.outputTraces());
      out.print(s_svSession.outputTraces());
      if (!s_bnHTMLUtils.getInitialized()) {
        p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
        s_bnHTMLUtils.setServletContext(application);
        s_bnHTMLUtils.setSession(session);
        s_bnHTMLUtils.initialize();
      }
      out.print(p_bnTrace.outputTraces());
      out.print(s_bnHTMLUtils.outputTraces());
      if (!p_svLocation.getInitialized()) {
        p_svLocation.initialize(pageContext);
      } else {
        p_svLocation.setPageContext(pageContext);
      }
      if (!s_svGetParams.getInitialized()) {
        s_svGetParams.initialize(pageContext);
      } else {
        s_svGetParams.setPageContext(pageContext);
      }
      if (!s_svTabbedReqProps.getInitialized()) {
        s_svTabbedReqProps.initialize(pageContext);
      } else {
        s_svTabbedReqProps.setPageContext(pageContext);
      }
      // The main frame object is initialized on the first request that finds it uninitialized; on
      // later requests it processes the content frame from this request and the help bean instead.
      if (!s_bnMainFrame.getInitialized()) {
        s_bnMainFrame.initialize();
      } else {
        s_bnMainFrame.processContentFrame(request, g_bnHelp);
      }
      out.print(p_bnTrace.outputTraces());
      out.print(p_svLocation.outputTraces());
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      out.write(_jspx_html_10);
      out.write(_jspx_html_17);
      RPXPoolManager s_bnRPXPoolMgr;
      synchronized (application) {
        s_bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
        if (s_bnRPXPoolMgr == null) {
          s_bnRPXPoolMgr = new RPXPoolManager();
          pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
        }
      }
      out.write(_jspx_html_17);
      ServProject s_svProj;
      synchronized (session) {
        s_svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
        if (s_svProj == null) {
          s_svProj = new ServProject();
          pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jspx_html_17);
      ServUser s_svUser;
      synchronized (session) {
        s_svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
        if (s_svUser == null) {
          s_svUser = new ServUser();
          pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jspx_html_17);
      ServPkgExplorer s_svPkgExplorer;
      synchronized (session) {
        s_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
        if (s_svPkgExplorer == null) {
          s_svPkgExplorer = new ServPkgExplorer();
          pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jspx_html_10);
      g_bnApplication.getRPXUserID().trim();
      g_bnApplication.getRPXDomain().trim();
      g_bnApplication.getRPXServerName().trim();
      g_bnApplication.getRPXPassword().trim();
      s_svProj.setShowTraces(p_bnTrace.getShowTraces());
      s_svUser.setShowTraces(p_bnTrace.getShowTraces());
      s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());
      // Only install types "1" and "2" (after trimming) are accepted; any other value, or an
      // exception while reading it, shows an error built from two resource strings and ends the
      // request before any RPX instance is borrowed.
      try {
        String installType = g_bnApplication.getRPXInstallType().trim();
        p_bnTrace.trace("SvcRPXObjects: install type: " + installType);
        if (!installType.equals("1") && !installType.equals("2")) {
          throw new IllegalStateException();
        }
      } catch (Exception e) {
        p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "");
        out.print(p_svRedir.outputTraces());
        out.print(p_bnTrace.outputTraces());
        return;
      }
      out.print(p_bnTrace.outputTraces());
      // The project, user and package explorer objects share one init-or-rebind step; if one is
      // still uninitialized afterwards, its index is traced and the request returns, leaving the
      // page partly written and the objects after it untouched.
      ServReqWebServlet[] servlets = {s_svProj, s_svUser, s_svPkgExplorer};
      for (int i = 0; i < servlets.length; i++) {
        ServReqWebServlet servlet = servlets[i];
        if (!servlet.getInitialized()) {
          p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
          servlet.initialize(pageContext);
        } else {
          servlet.setPageContext(pageContext);
          p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
        }
        out.print(p_bnTrace.outputTraces());
        out.print(servlet.outputTraces());
        if (!servlet.getInitialized()) {
          p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
          return;
        }
      }
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      BeanActionMenu g_bnActionMenu;
      synchronized (application) {
        g_bnActionMenu = (BeanActionMenu) pageContext.getAttribute("g_bnActionMenu", PageContext.APPLICATION_SCOPE);
        if (g_bnActionMenu == null) {
          g_bnActionMenu = new BeanActionMenu();
          pageContext.setAttribute("g_bnActionMenu", g_bnActionMenu, PageContext.APPLICATION_SCOPE);
        }
      }
      out.write(_jspx_html_17);
      g_bnActionMenu.setServletContext(application);
      g_bnActionMenu.setShowTraces(p_bnTrace.getShowTraces());
      // The application-wide action menu is built from the resource bean only while it reports
      // itself uninitialized.
      if (!g_bnActionMenu.getInitialized()) {
        g_bnActionMenu.initialize(g_bnResource);
      }
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      out.write(_jspx_html_17);
      BeanUtil p_bnUtil;
      synchronized (pageContext) {
        p_bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
        if (p_bnUtil == null) {
          p_bnUtil = new BeanUtil();
          pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
        }
      }
      out.write(_jspx_html_10);

      // The pool is chosen by the project file path held in the session, and the instance is
      // borrowed under this page's name; each later exit releases it under the same name.
      RPXPool oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePath());
      RPXInstance oRPXInstance = oRPXPool.getRPX("ProjRevs_Page.jsp");
      // Covers all work that uses the borrowed instance, so an exception anywhere in it releases
      // the instance at the catch below before being rethrown to the outer handler.
      try {
      Project p_oProj = oRPXInstance.getProject();
      // An instance that already has an open project is reused after its login user is checked
      // against, and if needed changed to, the session's credentials; otherwise the project is
      // opened with the session's path, host ID, credentials and relation option. Either way the
      // project GUID is recorded in the session.
      if (p_oProj != null) {
        s_svProj.readProjInfo(oRPXInstance);
        s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
        s_svSession.setProjGUID(p_oProj.getGUID());
      } else {
        p_oProj = oRPXInstance.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext),
            s_svSession.getUserID(), s_svSession.getUserPWD(),
            s_svProj.getEnumRelProjOptionAsSpecified());
        s_svProj.readProjInfo(oRPXInstance);
        s_svSession.setProjGUID(p_oProj.getGUID());
      }
      // Stores the pool and instance in page scope for code that reads them from the page context.
      synchronized (pageContext) {
        pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
        pageContext.setAttribute("oRPXInstance", oRPXInstance, PageContext.PAGE_SCOPE);
      }
      oRPXInstance.getBeanRPX();
      out.write(_jspx_html_10);
        out.write(_jspx_html_11);
        // The package explorer is synchronised on the root package, and its refresh key joins "1-"
        // with the root ID, e.g. root ID 12 gives "1-12".
        int rootPackageID = s_svPkgExplorer.getRootPackageID();
        s_svPkgExplorer.setSynchAndContents(rootPackageID, rootPackageID, 1);
        out.write(_jspx_html_12);
        out.write(_jspx_html_17);
        out.write(_jspx_html_13);
        out.write(_jspx_html_14);
        out.write(_jspx_html_8);
        out.write(_jspx_html_9);
        out.write(_jspx_html_15);
        out.write(_jspx_html_8);
        out.write(_jspx_html_8);
        out.print(s_svPkgExplorer.refreshPkgExplorer("1-" + rootPackageID));
        out.write(_jspx_html_26);
        out.print(g_bnActionMenu.getProjActionMenu(rootPackageID));
        out.write(_jspx_html_63);
        // Section heading and five column headers come from resource strings, matching the five
        // cells written for each revision row below.
        out.print(g_bnResource.resStr(88800));
        out.write(_jspx_html_16);
        out.print(g_bnResource.resStr(42502));
        out.write(_jspx_html_6);
        out.print(g_bnResource.resStr(42503));
        out.write(_jspx_html_6);
        out.print(g_bnResource.resStr(42504));
        out.write(_jspx_html_6);
        out.print(g_bnResource.resStr(42505));
        out.write(_jspx_html_6);
        out.print(g_bnResource.resStr(96603));
        out.write(_jspx_html_29);

  // get the Revisions collection:
  Revisions oRevisions;
  try
  {
    // A failure reading the revisions collection releases the instance, shows an error linking
    // back to Proj_Info.jsp and stops, leaving the partial table in the output.
    oRevisions = new Revisions( p_oProj.getRevisions() );
  }
  catch ( Exception p_oError )
  {
    p_svRedir.trace("error getting project revisions: " + p_oError);
    p_bnUtil.releaseRPXInstance( oRPXPool, oRPXInstance, "ProjRevs_Page.jsp" );
    p_svRedir.showError( g_bnResource.resStr( 88801 ) + p_oError, "Proj_Info.jsp" );
    out.print( p_svRedir.outputTraces() );
    return;
  }

  int revCount = oRevisions.getCount();
  // Revisions are indexed from 1 to the count, e.g. a count of 3 fetches items 1, 2 and 3; a count
  // of zero writes no rows and the table is closed normally.
  for ( int rev=1; rev<=revCount; rev++ )
  {
    Revision oRevision;
    // Each revision field is read in its own try with its own resource message, so the error shown
    // names the field that failed; each handler releases the instance before returning, and a
    // return does not pass through the outer catch, so the instance is not released a second time.
    try
    {
      oRevision = new Revision( oRevisions.getItem( new Integer(rev), 2 ) );
    }
    catch( Exception p_oError )
    {
      p_svRedir.trace("error getting a revision: " + p_oError);
      p_bnUtil.releaseRPXInstance( oRPXPool, oRPXInstance, "ProjRevs_Page.jsp" );
      p_svRedir.showError( g_bnResource.resStr( 88802 ) + p_oError,
                           "Proj_Info.jsp" );
      out.print( p_svRedir.outputTraces() );
      return;
    }
    // Field values are HTML-encoded before output, and a trailing non-breaking space keeps empty
    // cells visible.
    out.print( "<tr><td>" );
    try
    {
      out.print( s_bnHTMLUtils.getHTMLEncode( oRevision.getVersionNumber() ) );
    }
    catch( Exception p_oError )
    {
      p_svRedir.trace("error getting the version number for a revision: " + p_oError);
      p_bnUtil.releaseRPXInstance( oRPXPool, oRPXInstance, "ProjRevs_Page.jsp" );
      p_svRedir.showError( g_bnResource.resStr( 88803 ) + p_oError,
                           "Proj_Info.jsp" );
      out.print( p_svRedir.outputTraces() );
      return;
    }
    out.print( "&nbsp;</td><td>" );
    try
    {
      out.print( s_bnHTMLUtils.getHTMLEncode( oRevision.getVersionLabel() ) );
    }
    catch( Exception p_oError )
    {
      p_svRedir.trace("error getting the version label for a revision: " + p_oError);
      p_bnUtil.releaseRPXInstance( oRPXPool, oRPXInstance, "ProjRevs_Page.jsp" );
      p_svRedir.showError( g_bnResource.resStr( 88804 ) + p_oError,
                           "Proj_Info.jsp" );
      out.print( p_svRedir.outputTraces() );
      return;
    }
    out.print( "&nbsp;</td><td nowrap>" );
    try
    {
      out.print( s_bnHTMLUtils.getHTMLEncode( oRevision.getVersionDateTime() ) );
    }
    catch( Exception p_oError )
    {
      p_svRedir.trace("error getting the version date for a revision: " + p_oError);
      p_bnUtil.releaseRPXInstance( oRPXPool, oRPXInstance, "ProjRevs_Page.jsp" );
      p_svRedir.showError( g_bnResource.resStr( 88805 ) + p_oError,
                           "Proj_Info.jsp" );
      out.print( p_svRedir.outputTraces() );
      return;
    }
    out.print( "&nbsp;</td>" );
    // The user wrapper is built outside any inner try, so a failure here reaches the outer catch,
    // which releases the instance and rethrows.
    User lUser = new User( oRevision.getVersionUser() );

    // author:
    try
    {
      // The author cell holds a link produced by the user servlet rather than encoded text.
      out.print( "<td>" + s_svUser.getHTMLUserLink( pageContext, lUser ) + "&nbsp;</td>" );
    }
    catch( Exception p_oError )
    {
      p_svRedir.trace("error getting the author for a revision: " + p_oError);
      p_bnUtil.releaseRPXInstance( oRPXPool, oRPXInstance, "ProjRevs_Page.jsp" );
      p_svRedir.showError( g_bnResource.resStr( 88806 ) + p_oError,
                           "Proj_Info.jsp" );
      out.print( p_svRedir.outputTraces() );
      return;
    }
    try
    {
      out.print( "<td>" + s_bnHTMLUtils.getHTMLEncode( oRevision.getVersionReason() )+ "&nbsp;</td>" );
    }
    catch( Exception p_oError )
    {
      p_svRedir.trace("error getting the reason for a revision: " + p_oError);
      p_bnUtil.releaseRPXInstance( oRPXPool, oRPXInstance, "ProjRevs_Page.jsp" );
      p_svRedir.showError( g_bnResource.resStr( 88807 ) + p_oError,
                           "Proj_Info.jsp" );
      out.print( p_svRedir.outputTraces() );
      return;
    }

    out.print( "</tr>" );
  }
        out.write(_jspx_html_30);
        // The shared footer is included after the buffered output is flushed.
        JspRuntimeLibrary.include(request, response, "Footer.html" , out, true);
        out.write(_jspx_html_31);
      } catch (Exception e) {
        p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ProjRevs_Page.jsp");
        throw e;
      }
      // Normal completion: the instance goes back to the pool after the footer is written.
      p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ProjRevs_Page.jsp");

}
else
 if( isPkgExplorerNonDisplay(request) || isPopup(request)  ||
     isMenu(request) || isNotValid(request) )
 {

      // Script page that moves the browser, or the window that opened this popup, to the login
      // page.
      out.write(_jspx_html_0);
      out.write(_jspx_html_1);
      out.write(_jspx_html_2);

 }
 else if (isCtl(request))
 {

      out.write(_jspx_html_9);
// Only a single space has been written and it is still in the buffer, which the forward discards
// before the login page runs.
pageContext.forward("Login_Page.jsp");

 }
 else
 {

// The requested URI plus any query string is saved in the session with the first
// "showMainFrame=true" removed, e.g. "/app/Page.jsp?showMainFrame=true&id=4" is stored as
// "/app/Page.jsp?&id=4".
String lsReqQStr = request.getRequestURI();

if ( request.getQueryString() != null ) //get parameter list
{
    lsReqQStr += ( "?" + request.getQueryString() );
}
session.setAttribute("s_sRequestPage",lsReqQStr.replaceFirst("showMainFrame=true",""));

      out.write(_jspx_html_3);
      out.write(_jspx_html_4);
      out.print( escapeJavaScript( "?" + request.getQueryString() ) );
      out.write(_jspx_html_5);

 }

    } catch (Throwable t) {
      // SkipPageException means the page chose to stop, so no error page is produced; any other
      // throwable discards unflushed output and goes to the page context's exception handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      else {
        if( t instanceof WsSkipPageException)
           ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // Runs on every exit, including the early returns, so the page context always goes back to
      // the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  private static ProtectedFunctionMapper _jspx_fnmap = null;
}
