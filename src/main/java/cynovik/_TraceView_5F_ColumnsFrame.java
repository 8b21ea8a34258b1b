package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.RPXPoolManager;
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
import com.bravoria.reqweb.webclasses.ServView;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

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

public final class _TraceView_5F_ColumnsFrame extends HttpJspBase implements JspClassInformation {

    private static String[] _jspx_dependants = new String[6];
    private static String _jspx_classVersion = "6.0.2.0";
    private static boolean _jspx_isDebugClassFile = false;
    private static ProtectedFunctionMapper _jspx_fnmap = null;

    static {
	    _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
	    _jspx_dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
	    _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
	    _jspx_dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
	    _jspx_dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
	    _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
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

    private static final char _jspx_textString_1[] = "\r\n\t\t\r\n".toCharArray();
    private static final char _jspx_textString_2[] = "\r\n".toCharArray();
    private static final char _jspx_textString_3[] = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    private static final char _jspx_textString_4[] = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
    private static final char _jspx_textString_5[] = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    private static final char _jspx_textString_6[] = " ".toCharArray();
    private static final char _jspx_textString_7[] = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    /**
     * This literal ends inside an open JavaScript string. The next output supplies the escaped
     * query, and textString_9 begins with the closing quote.
     */
    private static final char _jspx_textString_8[] = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
    private static final char _jspx_textString_9[] = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
    private static final char _jspx_textString_10[] = "\r\n\r\n".toCharArray();
    private static final char _jspx_textString_11[] = " \r\n".toCharArray();
    private static final char _jspx_textString_12[] = "\r\n<html>\r\n\t<head>\r\n\t\t<link rel=\"StyleSheet\" type=\"text/css\" href=\"Style_TMView.css\">\r\n\t</head>\r\n\t<body>\t\t\t\r\n\t\t".toCharArray();
    private static final char _jspx_textString_13[] = "\t\t\r\n\t</body>\r\n</html>".toCharArray();


  /*
   * This method determines whether the user is in a popup window.  It does
   * this by checking for certain strings in the URI.
   * @param request The serlvet request
   * @return boolean True if the page is contained in a popup window, false if not
   */
  private static boolean isPopup(HttpServletRequest request) {
    // The URI excludes the query string, so only the path decides. Matching is case-sensitive and
    // finds the text anywhere in the path, so ".../BrowserTree.jsp" counts as a popup.
    String sURI = request.getRequestURI();
    if (sURI.indexOf("Browser") != -1 || sURI.indexOf("Popup") != -1 || sURI.indexOf("ReqCreateFromAM_Ctl") != -1 ||
        sURI.indexOf("ReqTabbedProp_Ctl") != -1 || sURI.indexOf("CQIntHandler_Ctl") != -1)
      return true;
    else
      return false;
  }

  /*
   * This method determines whether the page is being loaded into a
   * menu bar.
   * @param request The servlet request
   * @return boolean True if the page is loaded into a menu, false if not
   */
  private static boolean isMenu(HttpServletRequest request) {
    String sURI = request.getRequestURI();
    if (sURI.indexOf("_Menu.jsp") != -1)
      return true;
    else
      return false;
  }

  /*
   * This method determines whether the page is a control page.
   * @param request The servlet request
   * @return boolean True if the page is a control page, false if not
   */
  private static boolean isCtl(HttpServletRequest request) {
    String sURI = request.getRequestURI();
    if (sURI.indexOf("_Ctl.jsp") != -1)
      return true;
    else
      return false;
  }

  /*
   * This method determines whether the page is being accessed by a PackageExplorer
   * window.
   * @param request The servlet request
   * @return boolean True if the page is loaded into a package explorer page,
            false if not
   */
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
    String sURI = request.getRequestURI();
    if (sURI.indexOf("PackageExplorer_Page.jsp") != -1)
      return true;
    else
      return false;
  }

  /*
   * This method determines whether the page is not a valid page to process.
   * @param request The servlet request
   * @return boolean True if the page should not be processed, false if not
   */
  private static boolean isNotValid(HttpServletRequest request) {
    String sURI = request.getRequestURI();
    String sQueryString = request.getQueryString();
    // Only the query string is searched for "Export", and a null query counts as no match. For
    // example, "?mode=Export" makes the page invalid.
    if ((sURI.indexOf("MainFrame.jsp") != -1) || ((sQueryString != null) && (sQueryString.indexOf("Export") != -1)))
      return true;
    else
      return false;
  }

  /*
   * Gets the value of the parameter with the given name.
   * @param pageContext the page to get the servlet from to use to call the servlet method
   * @param name The name of the parameter to get
   * @return The value of the parameter with the given name
   */
  private static String getParameter(PageContext pageContext, String name) {
    // The session must already hold s_svGetParams, otherwise the call below throws
    // NullPointerException. Inside _jspService it is stored in the common-objects block before the
    // only call.
    ServGetParams svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
    return svGetParams.getParameter(pageContext, name);
  }

  /*
   * Gets the value of the parameter with the given name.
   * @param pageContext the page to get the servlet from to use to call the servlet method
   * @param name The name of the parameter to get
   * @return An array containing all the values of the parameter with the given name
   */
  private static String [] getParameterValues(PageContext pageContext, String name) {
    ServGetParams svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
    return svGetParams.getParameterValues(pageContext, name);
  }

  /*
   * Escapes text so that it can be placed inside a single-quoted JavaScript
   * string literal within an HTML page.
   * @param s The text to escape
   * @return The escaped text
   */
  private static String escapeJavaScript(String s) {
    // Each quote and backslash gets a backslash so the text cannot end the literal. '<' and '>'
    // become \x3C and \x3E so a "</script>" in the text cannot close the surrounding script block.
    // CR and LF become \r and \n because a raw line break inside a string literal is a script
    // syntax error. For example, a'b<c becomes a\'b\x3Cc. The input must not be null, since
    // s.length() is called first.
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c == '\\' || c == '\'' || c == '"') {
        sb.append('\\').append(c);
      } else if (c == '<') {
        sb.append("\\x3C");
      } else if (c == '>') {
        sb.append("\\x3E");
      } else if (c == '\r') {
        sb.append("\\r");
      } else if (c == '\n') {
        sb.append("\\n");
      } else {
        sb.append(c);
      }
    }
    return sb.toString();
  }

/**********Actual JSP Code **************/

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {
    JspFactory factory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


      try {
        factory = JspFactory.getDefaultFactory();
        response.setContentType( "text/html" );
        // The arguments give a session, an 8192-character buffer and autoflush. The session
        // guarantees that "session" below is never null. Once more than a buffer's worth has been
        // written, that output is committed and clearBuffer in the catch can no longer remove it.
        pageContext = factory.getPageContext(this, request, response,
                    	null, true, 8192, true);
        application = pageContext.getServletContext();
        config = pageContext.getServletConfig();
        session = pageContext.getSession();
        out = pageContext.getOut();
        _jspx_out = out;
          out.write(_jspx_textString_1);



// --- BEGIN HEADER ---
    // Set up the content type and character encoding, and keep the browser
    // from caching the page.
    response.setContentType("text/html;charset=UTF-8");
    // The request encoding only takes effect if it is set before any parameter is read. It must
    // stay ahead of every getParameter call below.
    request.setCharacterEncoding("UTF-8");

      // Check to see if the browser is Internet Explorer before
      // setting these header parameters.
      String sUserAgent = request.getHeader("USER-AGENT");
      // A missing header and any agent without "MSIE" get NO-STORE.
      if (sUserAgent != null && sUserAgent.indexOf("MSIE") != -1) {
        response.setHeader("CACHE-CONTROL", "NO-CACHE");
      }
      else {
        response.setHeader("CACHE-CONTROL", "NO-STORE");
      }

// --- END HEADER ---


          out.write(_jspx_textString_2);
          out.write(_jspx_textString_2);
          out.write(_jspx_textString_2);


// --- BEGIN SVCCHECKLOGIN ---
    // Get the flag that says whether we are currently logged in.  If that
    // flag has not been set yet, it returns null.
    Boolean booleanIsLoggedIn = (Boolean) session.getAttribute("s_bLogin");
    // A missing attribute and an explicit FALSE both count as logged out. Every branch below ends
    // in the return, so none of the page setup runs for a logged-out user.
    if (booleanIsLoggedIn == null || booleanIsLoggedIn.booleanValue() != true) {

      // These tests run before isCtl, so a URI matching both gets the script page, not the
      // server-side forward. For example, ".../ReqTabbedProp_Ctl.jsp" satisfies isPopup as well as
      // isCtl.
      if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request)) {

          // The script loads the login page into the opener's top window and closes this one when
          // there is an opener. Otherwise it loads the login page into this window's top frame.
          out.write(_jspx_textString_3);
          out.write(_jspx_textString_4);
          out.write(_jspx_textString_5);

      } else if (isCtl(request)) {

          // Control pages get a server-side forward to the login page instead of a script page.
          out.write(_jspx_textString_6);

        // Not logged in; forward control to the login page.
        pageContext.forward("Login_Page.jsp");

      }
      else {
        // Save the page that the user was on when they hit this
        // browser so that we can redirect back here after he logs on.
        String sLoginRedirectURL = request.getRequestURI();
        // getQueryString returns null when there is no query. Without this check the saved URL
        // would end in "?null".
        if (request.getQueryString() != null) {
          sLoginRedirectURL = sLoginRedirectURL + "?" + request.getQueryString();
        }
        // replaceFirst removes only the first occurrence and leaves its separator. For example,
        // "/x.jsp?a=1&showMainFrame=true" is stored as "/x.jsp?a=1&". The pattern has no regex
        // metacharacters, so it matches literally.
        session.setAttribute("s_sRequestPage", sLoginRedirectURL.replaceFirst("showMainFrame=true", ""));
        // Write out the HTML for a blank page with an onLoad and load the Login_Page JSP into the current window.

          out.write(_jspx_textString_7);
          out.write(_jspx_textString_8);
          // The query string lands inside the single-quoted 'Login_Page.jsp...' literal that
          // textString_8 opens and textString_9 closes, so it must pass through escapeJavaScript.
          // The login page receives the same parameters the user asked for.
          out.print(escapeJavaScript("?" + request.getQueryString()));
          out.write(_jspx_textString_9);

      }

      // Stop processing the page
      return;
    }
    else {
      // User is currently logged in; continue with loading the page.

// --- END SVCCHECKLOGIN ---


          out.write(_jspx_textString_10);
          out.write(_jspx_textString_2);
          out.write(_jspx_textString_2);
          out.write(_jspx_textString_2);
          out.write(_jspx_textString_2);
          out.write(_jspx_textString_2);
          out.write(_jspx_textString_2);
          out.write(_jspx_textString_2);
          out.write(_jspx_textString_2);
          out.write(_jspx_textString_2);
          out.write(_jspx_textString_2);
          out.write(_jspx_textString_2);
          out.write(_jspx_textString_2);
          out.write(_jspx_textString_2);
          out.write(_jspx_textString_2);
          out.write(_jspx_textString_10);
          out.write(_jspx_textString_2);

// --- BEGIN SVCCOMMONOBJECTS ---
    // Set the servlet context, beans, etc. ----------------------------------------------

        BeanApplication bnApplication;
        // Holding the application lock across the get and the set means two concurrent first
        // requests cannot each create and store their own bean. The session-scope blocks below
        // lock the session for the same reason.
        synchronized (application) {
          bnApplication = (BeanApplication) application.getAttribute("g_bnApplication");
          if (bnApplication == null) {
            bnApplication = new BeanApplication();
            application.setAttribute("g_bnApplication", bnApplication);
          }
        }

          out.write(_jspx_textString_2);

        BeanResource bnResource;
        synchronized (application) {
          bnResource = (BeanResource) application.getAttribute("g_bnResource");
          if (bnResource == null) {
            bnResource = new BeanResource();
            application.setAttribute("g_bnResource", bnResource);
          }
        }

          out.write(_jspx_textString_2);

        BeanTrace bnTrace;
        synchronized (pageContext) {
          // Page-scope attributes start empty for each request, so this always creates a new
          // BeanTrace. The same holds for p_svRedir, s_svTabbedReqProps and p_svLocation, whatever
          // their prefix says.
          bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
          if (bnTrace == null) {
            bnTrace = new BeanTrace();
            pageContext.setAttribute("p_bnTrace", bnTrace, PageContext.PAGE_SCOPE);
          }
        }

          out.write(_jspx_textString_2);

        BeanHTMLUtils bnHTMLUtils;
        synchronized (session) {
          bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
          if (bnHTMLUtils == null) {
            bnHTMLUtils = new BeanHTMLUtils();
            pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE);
          }
        }

          out.write(_jspx_textString_2);

        ServRedir p_svRedir;
        synchronized (pageContext) {
          p_svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
          if (p_svRedir == null) {
            p_svRedir = new ServRedir();
            pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
          }
        }

          out.write(_jspx_textString_2);

        ServRefresh s_svRefresh;
        synchronized (session) {
          s_svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
          if (s_svRefresh == null) {
            s_svRefresh = new ServRefresh();
            pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
          }
        }

          out.write(_jspx_textString_2);

        ServSession s_svSession;
        synchronized (session) {
          s_svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
          if (s_svSession == null) {
            s_svSession = new ServSession();
            pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
          }
        }

          out.write(_jspx_textString_2);

        ServGetParams s_svGetParams;
        synchronized (session) {
          s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
          if (s_svGetParams == null) {
            s_svGetParams = new ServGetParams();
            pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
          }
        }

          out.write(_jspx_textString_2);

        ServTabbedReqProps s_svTabbedReqProps;
        synchronized (pageContext) {
          // Despite the s_ prefix, this object is kept in page scope and lasts only for this
          // request.
          s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
          if (s_svTabbedReqProps == null) {
            s_svTabbedReqProps = new ServTabbedReqProps();
            pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
          }
        }

          out.write(_jspx_textString_2);

        ServLocation p_svLocation;
        synchronized (pageContext) {
          p_svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
          if (p_svLocation == null) {
            p_svLocation = new ServLocation();
            pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
          }
        }

          out.write(_jspx_textString_2);

        BeanMainFrame bnMainFrame;
        synchronized (session) {
          bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
          if (bnMainFrame == null) {
            bnMainFrame = new BeanMainFrame();
            pageContext.setAttribute("s_bnMainFrame", bnMainFrame, PageContext.SESSION_SCOPE);
          }

        }

          out.write(_jspx_textString_10);
          out.write(_jspx_textString_2);
          out.write(_jspx_textString_1);
          out.write(_jspx_textString_2);
          out.write(_jspx_textString_2);
          out.write(_jspx_textString_2);
          out.write(_jspx_textString_2);
          out.write(_jspx_textString_2);
          out.write(_jspx_textString_2);
          out.write(_jspx_textString_2);
          out.write(_jspx_textString_11);
          out.write(_jspx_textString_2);
          out.write(_jspx_textString_10);
          out.write(_jspx_textString_2);
          out.write(_jspx_textString_2);
          out.write(_jspx_textString_2);

  BeanHelp bnHelp;
  synchronized (application) {
    bnHelp = (BeanHelp) application.getAttribute("g_bnHelp");
    if (bnHelp == null) {
      bnHelp = new BeanHelp();
      application.setAttribute("g_bnHelp", bnHelp);
    }
  }

          out.write(_jspx_textString_2);

  // Make sure the help bean is initialized
  if (!bnHelp.getInitialized()) {
    bnHelp.initialize(bnResource);
  }
  if (!bnHelp.getInitialized()) {
    bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
  }
  bnHelp.setServletContext(application);
  bnHelp.setShowTraces(bnTrace.getShowTraces());



          out.write(_jspx_textString_10);
          out.write(_jspx_textString_2);

    // Set up the servlet context and session in the beans on every request.
    bnHTMLUtils.setServletContext(application);
    bnHTMLUtils.setSession(session);
    bnTrace.setServletContext(application);
    bnTrace.setSession(session);
    bnMainFrame.setServletContext(application);
    bnMainFrame.setSession(session);

    // Set whether we want to show traces by reading the "log" value, which
    // is remembered in the session after it is first read from the request.
    String sLog = (String) session.getAttribute("log");
    // The "log" value is read from the request only once per session, and later "log" parameters
    // are ignored. If the parameter is absent, storing null removes the attribute, so the next
    // request looks at the request again.
    if (sLog == null) {
      sLog = getParameter(pageContext, "log");
      session.setAttribute("log", sLog);
    }
    try {
      if (sLog != null) {
        // A positive number turns traces on, and zero or a negative number turns them off. A
        // non-numeric value throws NumberFormatException, which is swallowed, so the trace setting
        // stays as it was.
        bnTrace.setShowTraces(0 < Integer.parseInt(sLog));
      }
    } catch (Exception e) {
      // Do nothing
    }

    // Now that we have a tracing object, set all of the appropriate objects
    // to show traces.
    bnApplication.setShowTraces(bnTrace.getShowTraces());
    bnResource.setShowTraces(bnTrace.getShowTraces());
    p_svLocation.setShowTraces(bnTrace.getShowTraces());
    p_svRedir.setShowTraces(bnTrace.getShowTraces());
    bnHTMLUtils.setShowTraces(bnTrace.getShowTraces());
    s_svRefresh.setShowTraces(bnTrace.getShowTraces());
    s_svSession.setShowTraces(bnTrace.getShowTraces());
    s_svGetParams.setShowTraces(bnTrace.getShowTraces());
    s_svTabbedReqProps.setShowTraces(bnTrace.getShowTraces());
    bnMainFrame.setShowTraces(bnTrace.getShowTraces());

    // Initialize the servlets if needed.  If the servlets have already been
    // initialized, set the current page context into the servlet.
    if (!p_svRedir.getInitialized()) {
      bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
      p_svRedir.initialize(pageContext);
    } else {
      p_svRedir.setPageContext(pageContext);
      bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
    }
    // Output traces from initializations for servlets
          out.print(bnTrace.outputTraces());
          out.print(p_svRedir.outputTraces());

    // Create the application bean if needed.
    if (!bnApplication.getInitialized()) {
      bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

      // Get path and filename of config.txt
      String realPath = pageContext.getServletContext().getRealPath("/");
      // getRealPath may or may not end in a separator. For example, "/srv/app" and "/srv/app/"
      // both yield "/srv/app/WEB-INF/classes/config.txt".
      if (!realPath.endsWith(File.separator)) {
        realPath = realPath + File.separator;
      }
      String configPath = realPath + "WEB-INF" + File.separator + "classes"
          + File.separator + "config.txt";
      bnTrace.trace("SvcCommonObjects: config.txt is located at: " + configPath);

      // If we can't find the config.txt file, then don't try to initialize the
      // application bean.  Show an error that leads to the login page.
      File file = new File(configPath);
      // A missing or unreadable file ends the request after the error is shown. bnApplication
      // stays uninitialized, so the next request tries again.
      if (!file.exists() || !file.canRead()) {
        p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + configPath);
        p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + configPath, "Login_Page.jsp");
                    out.print(bnTrace.outputTraces());
                    out.print(p_svRedir.outputTraces());
        return;
      }

      try {
        bnApplication.setServletContext(application);
        bnApplication.initialize(configPath);
        bnApplication.setBrowserBaseCaption("RequisiteWeb");
        bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
      } catch (Exception e) {
        // A failed initialization is only traced and the page goes on. The getInitialized check
        // retries it on the next request.
        bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
      }
    }

    // Output traces from bean initialization
          out.print(bnTrace.outputTraces());
          out.print(bnApplication.outputTraces());

    // Create the resource bean if needed.
    if (!bnResource.getInitialized()) {
      bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
      try {
        bnResource.setServletContext(application);
        // The locale comes from the application bean, so this must stay after the application
        // bean's initialization.
        bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));
      } catch (Exception e) {
        bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
      }
    }

    // Output traces from bean initialization
          out.print(bnTrace.outputTraces());
          out.print(bnResource.outputTraces());

    // Initialize the refresh servlet.
    if (!s_svRefresh.getInitialized()) {
      bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
      s_svRefresh.initialize(pageContext);
    } else {
      s_svRefresh.setPageContext(pageContext);
      bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
    }

    // Output traces from servlet initialization
          out.print(bnTrace.outputTraces());
          out.print(s_svRefresh.outputTraces());

    // Initialize the session servlet.
    if (!s_svSession.getInitialized()) {
      bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
      s_svSession.initialize(pageContext);
    } else {
      s_svSession.setPageContext(pageContext);
      bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
    }

    // Output traces from bean initialization
          out.print(bnTrace.outputTraces());
          out.print(s_svSession.outputTraces());

    // Initialize the HTML Utilities bean
    if (!bnHTMLUtils.getInitialized()) {
      bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
      bnHTMLUtils.setServletContext(application);
      bnHTMLUtils.setSession(session);
      bnHTMLUtils.initialize();
    }

    // Output traces from bean initialization
          out.print(bnTrace.outputTraces());
          out.print(bnHTMLUtils.outputTraces());

    // Initialize the remaining servlets, or just set the current page context
    // if they have been initialized already.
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

    // See if we should process the content frame in this bean
    if (!bnMainFrame.getInitialized()) {
      // On the first pass for a session the bean is only initialized. The content frame is
      // processed starting with the next request.
      bnMainFrame.initialize();
    }else {
      // processContentFrame gets the help bean, which is why SvcHelp sets up bnHelp earlier in the
      // request.
      bnMainFrame.processContentFrame(request, bnHelp);  // Get the page to display in the content frame.
    }

    // Output traces from servlet initialization
          out.print(bnTrace.outputTraces());
          out.print(p_svLocation.outputTraces());


          out.write(_jspx_textString_2);
          out.write(_jspx_textString_2);
          out.write(_jspx_textString_2);
          out.write(_jspx_textString_2);
          out.write(_jspx_textString_2);
          out.write(_jspx_textString_2);
          out.write(_jspx_textString_2);
          out.write(_jspx_textString_2);
          out.write(_jspx_textString_2);
          out.write(_jspx_textString_2);
          out.write(_jspx_textString_2);
          out.write(_jspx_textString_2);
          out.write(_jspx_textString_2);
          out.write(_jspx_textString_2);
          out.write(_jspx_textString_2);
          out.write(_jspx_textString_2);
          out.write(_jspx_textString_2);
          out.write(_jspx_textString_2);
          out.write(_jspx_textString_2);
          out.write(_jspx_textString_2);
          out.write(_jspx_textString_2);
          out.write(_jspx_textString_2);
          out.write(_jspx_textString_2);
          out.write(_jspx_textString_10);
          out.write(_jspx_textString_2);

// --- END SVCCOMMONOBJECTS ---

  RPXPoolManager s_bnRPXPoolMgr;
  synchronized (application) {
    // The pool manager is shared by every session of the application, hence the application-scope
    // lock.
    s_bnRPXPoolMgr = (RPXPoolManager) pageContext.
      getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
    if (s_bnRPXPoolMgr == null) {
      s_bnRPXPoolMgr = new RPXPoolManager();
      pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr,
        PageContext.APPLICATION_SCOPE);
    }
  }

          out.write(_jspx_textString_2);

  ServProject s_svProj;
  synchronized (session)
  {
    s_svProj = (ServProject)pageContext.
      getAttribute("s_svProj", PageContext.SESSION_SCOPE);
    if (s_svProj == null)
    {
      s_svProj = new ServProject();
      pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
    }
  }

          out.write(_jspx_textString_2);

  ServUser s_svUser;
  synchronized (session)
  {
    s_svUser = (ServUser)pageContext.
      getAttribute("s_svUser", PageContext.SESSION_SCOPE);
    if (s_svUser == null)
    {
      s_svUser = new ServUser();
      pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
    }
  }

          out.write(_jspx_textString_2);

  ServPkgExplorer s_svPkgExplorer;
  synchronized (session)
  {
    s_svPkgExplorer = (ServPkgExplorer)pageContext.
      getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
    if (s_svPkgExplorer == null)
    {
      s_svPkgExplorer = new ServPkgExplorer();
      pageContext.setAttribute("s_svPkgExplorer",
        s_svPkgExplorer, PageContext.SESSION_SCOPE);
    }
  }

          out.write(_jspx_textString_10);


  // Get the strings that we will use to log onto the RPX Server.
  // These were set in the app bean when it was initialized.
  String strUserID   = bnApplication.getRPXUserID().trim();
  String strDomain   = bnApplication.getRPXDomain().trim();
  String strServer   = bnApplication.getRPXServerName().trim();
  String strPassword = bnApplication.getRPXPassword().trim();
  String strInstallType;
  int iInstallType;

  s_svProj.setShowTraces(bnTrace.getShowTraces());
  s_svUser.setShowTraces(bnTrace.getShowTraces());
  s_svPkgExplorer.setShowTraces(bnTrace.getShowTraces());

  // get the install type from the g_bnApplication; if not set, throw exception
  try {
    // Only "1" and "2" are accepted. Any other value, and any exception from the getter or trim(),
    // ends the request with an error made from two resource strings.
    iInstallType = 1;
    strInstallType = bnApplication.getRPXInstallType().trim();
    bnTrace.trace("SvcRPXObjects: install type: " + strInstallType);
    if (strInstallType.equals("1")) {
      iInstallType = 1;
    }
    else if (strInstallType.equals("2")) {
      iInstallType = 2;
    }
    else  {
      throw new IllegalStateException();
    }
  }
  catch (Exception e) {
    p_svRedir.showError(bnResource.resStr(85500) + bnResource.resStr(85303), "");
          out.print(p_svRedir.outputTraces());
    out.print(bnTrace.outputTraces());
    return;
  }

          out.print(bnTrace.outputTraces());

  ServReqWebServlet[] servlets;
  servlets = new ServReqWebServlet[] {
    s_svProj, s_svUser, s_svPkgExplorer
  };
  // The servlets are initialized in array order: index 0 is s_svProj, 1 is s_svUser and 2 is
  // s_svPkgExplorer. The number in each trace message is this index.
  for (int i = 0; i < servlets.length; ++i) {
    ServReqWebServlet servlet = servlets[i];
    // Initialize the servlet, or reset its page context if it is already initialized
    if (!servlet.getInitialized()) {
      bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
      servlet.initialize(pageContext);
    } else {
      // An initialized servlet is kept but switched to this request's page context, since the
      // previous context belongs to an earlier request.
      servlet.setPageContext(pageContext);
      bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
    }
            out.print(bnTrace.outputTraces());
            out.print(servlet.outputTraces());

    // Stop processing the page if the initialization failed
    if (!servlet.getInitialized()) {
      bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
      return;
    }
  }

          out.write(_jspx_textString_2);

  ServView s_svView;
  synchronized (session)
  {
    s_svView = (ServView)pageContext.
      getAttribute("s_svView", PageContext.SESSION_SCOPE);
    if (s_svView == null)
    {
      s_svView = new ServView();
      pageContext.setAttribute("s_svView", s_svView, PageContext.SESSION_SCOPE);
    }
  }

          out.write(_jspx_textString_2);

  // Initialize the view servlet if necessary
  if (!s_svView.getInitialized()) {
    bnTrace.trace("SvcRPXObjects: servlet s_svView" + "is not initialized");
    s_svView.initialize(pageContext);
  } else {
    s_svView.setPageContext(pageContext);
    bnTrace.trace("SvcRPXObjects: servlet s_svView" + " is initialized; reset page context");
  }

          out.print(bnTrace.outputTraces());
          out.print(s_svView.outputTraces());

// --- END SVCRPXOBJECTS ---


          out.write(_jspx_textString_12);
          // The frame body is the HTML held by s_svView. This page only wraps it with the
          // stylesheet link and closing tags.
          out.print(s_svView.getCachedTMcolumnsHTML());
          out.write(_jspx_textString_13);

}

      } catch (Throwable t) {
        // SkipPageException ends the page without error handling. Any other throwable discards the
        // unflushed output and goes to the page's error handling.
        if (!(t instanceof SkipPageException)){
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
        }
        else if(t instanceof WsSkipPageException)
        	((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      } finally {
        // The early returns above also pass through here, so the page context is always released
        // once obtained.
        if (factory != null) factory.releasePageContext(pageContext);
      }
  }
}
