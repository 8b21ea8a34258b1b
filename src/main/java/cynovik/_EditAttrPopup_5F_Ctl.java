/*
 * Serves a popup request that applies edits to one or more requirements and returns an HTML table
 * for the window that opened it. _jspService first checks a session login flag. If the flag is
 * missing or false, it writes a script that sends the browser to Login_Page.jsp, or forwards
 * there. Otherwise it looks up or creates helper objects in page, session and application scope,
 * initializes them in a fixed order, and borrows an RPX instance from a pool keyed by the
 * session's project file path. For each key in the RequirementKeys parameter it conditionally
 * updates name and text, package, one attribute, and the revision label and reason, then saves and
 * prints table cells for the new values. The borrowed instance is released after the table is
 * written, on any exception, or otherwise in the finally block when it is still held.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Discussions;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.User;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.ReqWebException;
import com.bravoria.reqweb.webclasses.ServAttrValue;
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
import com.bravoria.reqweb.webclasses.ServView;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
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
 * Exposes the static dependants list, version string and debug flag through the
 * JspClassInformation methods; all request handling happens in _jspService, which keeps its state
 * in locals and scoped attributes rather than instance fields.
 */
public final class _EditAttrPopup_5F_Ctl
  extends HttpJspBase
  implements JspClassInformation
{
  /**
   * The char literal '\b' has the value 8, so the array has exactly eight slots, and the static
   * block fills each one with an included page path followed by '^'-separated fields.
   */
  private static String[] dependants = new String['\b'];
  /**
   * Returned unchanged by getVersionInformation.
   */
  private static String classVersion = new String("6.0.2.0");
  /**
   * No method of this class assigns it again, so isDebugClassFile reports false.
   */
  private static boolean debugClassFile = false;
  private static ProtectedFunctionMapper _jspx_fnmap_0 = null;
  /**
   * Each char array below is a fixed markup fragment written directly to the JspWriter. crlf is
   * the most reused one, used as line-break padding between the output of included sections.
   */
  private static final char[] crlf = "\r\n".toCharArray();
  /**
   * loginRedirectHeader, loginRedirectScript and loginRedirectFooter are written in that order for
   * package-explorer, popup, menu and not-valid URIs.
   */
  private static final char[] loginRedirectHeader = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  /**
   * If the page has an opener, the script focuses it, sends its top frame to Login_Page.jsp and
   * closes this window; with no opener it redirects the top window itself.
   */
  private static final char[] loginRedirectScript = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
  private static final char[] loginRedirectFooter = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
  private static final char[] space = " ".toCharArray();
  /**
   * ctlLoginHeader, ctlLoginScript and ctlLoginFooter serve every URI that matches none of the
   * other login tests.
   */
  private static final char[] ctlLoginHeader = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
  /**
   * This fragment stops inside an open JavaScript string literal. The escaped query string printed
   * after it becomes part of the login URL, and ctlLoginFooter opens with the closing quote.
   */
  private static final char[] ctlLoginScript = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
  private static final char[] ctlLoginFooter = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
  private static final char[] doubleCrlf = "\r\n\r\n".toCharArray();
  private static final char[] tabsCrlfTwo = "\r\n\t\t\r\n".toCharArray();
  private static final char[] spaceCrlf = " \r\n".toCharArray();
  private static final char[] pageHeaderOpen = "\r\n\r\n<html>\r\n\t<head>\r\n\t\t".toCharArray();
  private static final char[] metaComment = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
  private static final char[] metaContentType = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
  private static final char[] tabsCrlf = "\r\n\t\t".toCharArray();
  private static final char[] styleLink = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
  /**
   * The body's onload handler passes the element with id AMUpdateTable to
   * window.opener.self.updateAM and then closes the popup. The cells printed between tableOpen and
   * tableClose are therefore what the opener receives.
   */
  private static final char[] tableOpen = "\r\n\t</head>\r\n\t<body onload=\"window.opener.self.updateAM(document.getElementById('AMUpdateTable')); window.close();\">\r\n\t\t<table id=\"AMUpdateTable\" border=\"1\">\r\n\t\t\t<tr>\t\t\t\r\n\t\t\t".toCharArray();
  /**
   * Closes the single row opened by tableOpen, so the cells for every processed requirement end up
   * in one table row.
   */
  private static final char[] tableClose = "\t\t\r\n\t\t\t</tr>\r\n\t\t</table>\r\n\t</body>\r\n</html>\r\n".toCharArray();

  /**
   * Fills all eight dependants slots once, when the class is loaded.
   */
  static
  {
    dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
    dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
    dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
    dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
    dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
    dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
    dependants[6] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
    dependants[7] = "/SvcStyleMain.jsp^1230003543000^Mon Dec 22 22:39:03 EST 2008";
  }
  
  public String[] getDependants()
  {
    // Returns the static array itself, so a caller that changes an element changes what every
    // later call sees.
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
   * Matches substrings anywhere in the request URI, not in the query string. A URI ending in
   * EditAttrPopup_Ctl.jsp matches both "Popup" here and "_Ctl.jsp" in isCtl. Because each login
   * branch chain tests isPopup before isCtl, such a URI takes the popup branch.
   */
  private static boolean isPopup(HttpServletRequest theRequest)
  {
    return (theRequest.getRequestURI().indexOf("Browser") != -1) || (theRequest.getRequestURI().indexOf("Popup") != -1) || (theRequest.getRequestURI().indexOf("ReqCreateFromAM_Ctl") != -1) || (theRequest.getRequestURI().indexOf("ReqTabbedProp_Ctl") != -1) || (theRequest.getRequestURI().indexOf("CQIntHandler_Ctl") != -1);
  }
  
  /**
   * True for any URI containing "_Menu.jsp"; in the login branches it leads to the same output as
   * isPopup.
   */
  private static boolean isMenu(HttpServletRequest theRequest)
  {
    return theRequest.getRequestURI().indexOf("_Menu.jsp") != -1;
  }
  
  /**
   * True for any URI containing "_Ctl.jsp". It is only consulted after the package-explorer and
   * popup/menu/not-valid tests have failed.
   */
  private static boolean isCtl(HttpServletRequest theRequest)
  {
    return theRequest.getRequestURI().indexOf("_Ctl.jsp") != -1;
  }
  
  /**
   * Tested first in each login branch chain, ahead of the popup, menu and ctl tests.
   */
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest theRequest)
  {
    return theRequest.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1;
  }
  
  private static boolean isNotValid(HttpServletRequest theRequest)
  {
    // The null check is needed because getQueryString returns null when the request has no query.
    // For example, "?mode=Export" makes this true, and so does a URI containing MainFrame.jsp.
    return (theRequest.getRequestURI().indexOf("MainFrame.jsp") != -1) || ((theRequest.getQueryString() != null) && (theRequest.getQueryString().indexOf("Export") != -1));
  }
  
  private static String getParameter(PageContext attrContext, String key)
  {
    // Scope 3 is PageContext.SESSION_SCOPE. _jspService stores the session's ServGetParams before
    // any call to this helper; without it the cast yields null and the next line throws
    // NullPointerException.
    ServGetParams sg = (ServGetParams)attrContext.getAttribute("s_svGetParams", 3);
    
    // Reads parameters through ServGetParams rather than straight from the request.
    return sg.getParameter(attrContext, key);
  }
  
  private static String[] getParameterValues(PageContext attrContext, String key)
  {
    // Uses the same session-scoped lookup and the same precondition as getParameter, but returns
    // every value for the key.
    ServGetParams sg = (ServGetParams)attrContext.getAttribute("s_svGetParams", 3);
    
    return sg.getParameterValues(attrContext, key);
  }
  
  // Escapes a value for use inside a single-quoted JavaScript string literal
  private static String escapeJsString(String value)
  {
    // A null input comes back as null, so the caller's string concatenation decides what is
    // printed.
    if (value == null) {
      return null;
    }
    // The length is only an initial capacity; each escaped character adds one to three more
    // characters.
    StringBuffer escaped = new StringBuffer(value.length());
    for (int i = 0; i < value.length(); i++)
    {
      char c = value.charAt(i);
      // Each character is handled on its own, so the order of cases does not matter. For example,
      // a'b becomes a\'b, and a<b becomes a\x3Cb.
      switch (c)
      {
      case '\\':
        escaped.append("\\\\");
        break;
      case '\'':
        escaped.append("\\'");
        break;
      case '"':
        escaped.append("\\\"");
        break;
      // Writing < and > as \x3C and \x3E keeps a sequence such as </script> from appearing
      // literally inside the script block.
      case '<':
        escaped.append("\\x3C");
        break;
      case '>':
        escaped.append("\\x3E");
        break;
      // A raw CR or LF would end a single-quoted JavaScript literal, so both are written as escape
      // sequences.
      case '\r':
        escaped.append("\\r");
        break;
      case '\n':
        escaped.append("\\n");
        break;
      default:
        escaped.append(c);
      }
    }
    return escaped.toString();
  }
  
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    // These locals start as null so that the outer catch and finally can tell how far setup got
    // before a failure.
    JspFactory factory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    
    JspWriter _jspx_out = null;
    try
    {
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Uses no error page, requires a session, sets an 8192-character output buffer and turns on
      // autoflush.
      pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      out.write(crlf);
      // The content type is set again with a UTF-8 charset, and request decoding is set to UTF-8
      // before any parameter is read; the servlet API ignores setCharacterEncoding once parameters
      // have been parsed.
      response.setContentType("text/html;charset=UTF-8");
      request.setCharacterEncoding("UTF-8");
      // User agents containing "MSIE" get CACHE-CONTROL NO-CACHE. All others, including requests
      // with no USER-AGENT header, get NO-STORE.
      String userAgent = request.getHeader("USER-AGENT");
      if ((userAgent != null) && (userAgent.indexOf("MSIE") != -1)) {
        response.setHeader("CACHE-CONTROL", "NO-CACHE");
      } else {
        response.setHeader("CACHE-CONTROL", "NO-STORE");
      }
      out.write(crlf);
      out.write(crlf);
      out.write(crlf);
      
      // A missing s_bLogin attribute is treated the same as false.
      Boolean bLogin = (Boolean)session.getAttribute("s_bLogin");
      if ((bLogin == null) || (!bLogin.booleanValue()))
      {
        // The three chains below test the predicates in the same order, so header, script and
        // footer always come from the same branch. The first two branches write identical
        // fragments.
        if (isPkgExplorerNonDisplay(request)) {
          out.write(loginRedirectHeader);
        } else if ((isPopup(request)) || (isMenu(request)) || (isNotValid(request))) {
          out.write(loginRedirectHeader);
        } else if (isCtl(request)) {
          // For ctl URIs only a space is written here; the second chain then forwards to
          // Login_Page.jsp, and the third returns.
          out.write(space);
        } else {
          out.write(ctlLoginHeader);
        }
        if (isPkgExplorerNonDisplay(request))
        {
          out.write(loginRedirectScript);
        }
        else if ((isPopup(request)) || (isMenu(request)) || (isNotValid(request)))
        {
          out.write(loginRedirectScript);
        }
        else if (isCtl(request))
        {
          pageContext.forward("Login_Page.jsp");
        }
        else
        {
          // Rebuilds the requested address with its query. For example,
          // /app/X.jsp?showMainFrame=true&id=5 is stored as /app/X.jsp?&id=5, because replaceFirst
          // removes only the first occurrence of that text.
          String requestedPage = request.getRequestURI();
          if (request.getQueryString() != null) {
            requestedPage = requestedPage + "?" + request.getQueryString();
          }
          session.setAttribute("s_sRequestPage", requestedPage.replaceFirst("showMainFrame=true", ""));
          out.write(ctlLoginScript);
          // The "?" plus the escaped query string lands inside the string literal opened by
          // ctlLoginScript.
          out.print("?" + escapeJsString(request.getQueryString()));
        }
        if (isPkgExplorerNonDisplay(request)) {
          out.write(loginRedirectFooter);
        } else if ((isPopup(request)) || (isMenu(request)) || (isNotValid(request))) {
          out.write(loginRedirectFooter);
        } else if (isCtl(request)) {
          // After the forward, this branch returns without writing a footer.
          return;
        } else {
          out.write(ctlLoginFooter);
        }
      }
      else
      {
        // Logged-in path; the blank lines written here and below are the output of the included
        // sections.
        out.write(doubleCrlf);
        out.write(crlf);
        out.write(crlf);
        out.write(crlf);
        out.write(crlf);
        out.write(crlf);
        out.write(crlf);
        out.write(crlf);
        out.write(crlf);
        out.write(crlf);
        out.write(crlf);
        out.write(crlf);
        out.write(crlf);
        out.write(crlf);
        out.write(crlf);
        out.write(doubleCrlf);
        out.write(crlf);
        
        BeanApplication g_bnApplication = null;
        // Get-or-create pattern used for every helper: look the object up by name in a scope, and
        // create and store it if absent. The lock is the object that owns that scope, so
        // concurrent requests sharing the scope end up with one instance. Scope 1 is page, 3 is
        // session and 4 is application.
        synchronized (application)
        {
          g_bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication", 4);
          if (g_bnApplication == null)
          {
            g_bnApplication = new BeanApplication();
            pageContext.setAttribute("g_bnApplication", g_bnApplication, 4);
          }
        }
        out.write(crlf);
        
        BeanResource g_bnResource = null;
        synchronized (application)
        {
          g_bnResource = (BeanResource)pageContext.getAttribute("g_bnResource", 4);
          if (g_bnResource == null)
          {
            g_bnResource = new BeanResource();
            pageContext.setAttribute("g_bnResource", g_bnResource, 4);
          }
        }
        out.write(crlf);
        
        BeanTrace p_bnTrace = null;
        synchronized (pageContext)
        {
          p_bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace", 1);
          if (p_bnTrace == null)
          {
            p_bnTrace = new BeanTrace();
            pageContext.setAttribute("p_bnTrace", p_bnTrace, 1);
          }
        }
        out.write(crlf);
        
        BeanHTMLUtils s_bnHTMLUtils = null;
        synchronized (session)
        {
          s_bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", 3);
          if (s_bnHTMLUtils == null)
          {
            s_bnHTMLUtils = new BeanHTMLUtils();
            pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, 3);
          }
        }
        out.write(crlf);
        
        ServRedir p_svRedir = null;
        synchronized (pageContext)
        {
          p_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir", 1);
          if (p_svRedir == null)
          {
            p_svRedir = new ServRedir();
            pageContext.setAttribute("p_svRedir", p_svRedir, 1);
          }
        }
        out.write(crlf);
        
        ServRefresh s_svRefresh = null;
        synchronized (session)
        {
          s_svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", 3);
          if (s_svRefresh == null)
          {
            s_svRefresh = new ServRefresh();
            pageContext.setAttribute("s_svRefresh", s_svRefresh, 3);
          }
        }
        out.write(crlf);
        
        ServSession s_svSession = null;
        synchronized (session)
        {
          s_svSession = (ServSession)pageContext.getAttribute("s_svSession", 3);
          if (s_svSession == null)
          {
            s_svSession = new ServSession();
            pageContext.setAttribute("s_svSession", s_svSession, 3);
          }
        }
        out.write(crlf);
        
        ServGetParams s_svGetParams = null;
        synchronized (session)
        {
          s_svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", 3);
          if (s_svGetParams == null)
          {
            s_svGetParams = new ServGetParams();
            pageContext.setAttribute("s_svGetParams", s_svGetParams, 3);
          }
        }
        out.write(crlf);
        
        ServTabbedReqProps s_svTabbedReqProps = null;
        synchronized (pageContext)
        {
          // Stored in page scope (1), so a fresh ServTabbedReqProps is created on every request.
          s_svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", 1);
          if (s_svTabbedReqProps == null)
          {
            s_svTabbedReqProps = new ServTabbedReqProps();
            pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, 1);
          }
        }
        out.write(crlf);
        
        ServLocation p_svLocation = null;
        synchronized (pageContext)
        {
          p_svLocation = (ServLocation)pageContext.getAttribute("p_svLocation", 1);
          if (p_svLocation == null)
          {
            p_svLocation = new ServLocation();
            pageContext.setAttribute("p_svLocation", p_svLocation, 1);
          }
        }
        out.write(crlf);
        
        BeanMainFrame s_bnMainFrame = null;
        synchronized (session)
        {
          s_bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", 3);
          if (s_bnMainFrame == null)
          {
            s_bnMainFrame = new BeanMainFrame();
            pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, 3);
          }
        }
        out.write(doubleCrlf);
        out.write(crlf);
        out.write(tabsCrlfTwo);
        out.write(crlf);
        out.write(crlf);
        out.write(crlf);
        out.write(crlf);
        out.write(crlf);
        out.write(crlf);
        out.write(crlf);
        out.write(spaceCrlf);
        out.write(crlf);
        out.write(doubleCrlf);
        out.write(crlf);
        out.write(crlf);
        out.write(crlf);
        
        BeanHelp g_bnHelp = null;
        synchronized (application)
        {
          g_bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp", 4);
          if (g_bnHelp == null)
          {
            g_bnHelp = new BeanHelp();
            pageContext.setAttribute("g_bnHelp", g_bnHelp, 4);
          }
        }
        out.write(crlf);
        // BeanHelp is initialized from g_bnResource. g_bnResource is only initialized further
        // down, so on the first request in an application this can leave help uninitialized; it is
        // tried again on the next request.
        if (!g_bnHelp.getInitialized()) {
          g_bnHelp.initialize(g_bnResource);
        }
        if (!g_bnHelp.getInitialized()) {
          p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
        }
        // The servlet context and trace flag are reapplied on every request, whether or not
        // initialization succeeded.
        g_bnHelp.setServletContext(application);
        g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
        
        out.write(doubleCrlf);
        
        out.write(crlf);
        
        // Session- and page-scoped beans are rebound to the current context and session on every
        // request, before any of them is initialized below.
        s_bnHTMLUtils.setServletContext(application);
        s_bnHTMLUtils.setSession(session);
        p_bnTrace.setServletContext(application);
        p_bnTrace.setSession(session);
        s_bnMainFrame.setServletContext(application);
        s_bnMainFrame.setSession(session);
        
        // The trace setting is read from the session first. When it is absent, it comes from the
        // "log" request parameter and is stored in the session, even as null, so the parameter is
        // checked again on later requests.
        String log = (String)session.getAttribute("log");
        if (log == null)
        {
          log = getParameter(pageContext, "log");
          session.setAttribute("log", log);
        }
        if (log != null) {
          try
          {
            // Any positive integer turns traces on, for example log=2 gives true and log=0 gives
            // false. A value that does not parse throws, is caught and ignored, and leaves the
            // previous setting in place.
            p_bnTrace.setShowTraces(0 < Integer.parseInt(log));
          }
          catch (Exception e) {}
        }
        // Copies the single trace flag from p_bnTrace to every helper, so they all trace or stay
        // quiet together.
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
        // Each helper is either initialized on first use or, if already initialized, rebound to
        // this request's page context. Helpers held in session scope outlive the page context they
        // were created with.
        if (!p_svRedir.getInitialized())
        {
          p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
          p_svRedir.initialize(pageContext);
        }
        else
        {
          p_svRedir.setPageContext(pageContext);
          p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
        }
        // Traces are collected in the helpers and printed into the page at these points.
        out.print(p_bnTrace.outputTraces());
        out.print(p_svRedir.outputTraces());
        if (!g_bnApplication.getInitialized())
        {
          p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
          
          // The configuration path is built from the web application's root. For example, with "/"
          // as the separator, /srv/app becomes /srv/app/WEB-INF/classes/config.txt; the separator
          // is added only when the root does not already end with one.
          String real = pageContext.getServletContext().getRealPath("/");
          String configFileFullPath = null;
          if (!real.endsWith(File.separator)) {
            real = real + File.separator;
          }
          configFileFullPath = real + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
          
          p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + configFileFullPath);
          
          File configFile = new File(configFileFullPath);
          // A missing or unreadable file produces an error through p_svRedir pointing at
          // Login_Page.jsp. The request then stops after the traces are printed.
          if ((!configFile.exists()) || (!configFile.canRead()))
          {
            p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + configFileFullPath);
            p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + configFileFullPath, "Login_Page.jsp");
            
            out.print(p_bnTrace.outputTraces());
            out.print(p_svRedir.outputTraces());
            return;
          }
          try
          {
            g_bnApplication.setServletContext(application);
            g_bnApplication.initialize(configFileFullPath);
            g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
            
            p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
          }
          catch (Exception e)
          {
            g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
          }
        }
        out.print(p_bnTrace.outputTraces());
        out.print(g_bnApplication.outputTraces());
        if (!g_bnResource.getInitialized())
        {
          p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
          try
          {
            g_bnResource.setServletContext(application);
            // The resource locale comes from g_bnApplication's language and country, so this step
            // depends on the application bean having been initialized above.
            g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
          }
          catch (Exception e)
          {
            g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
          }
        }
        out.print(p_bnTrace.outputTraces());
        out.print(g_bnResource.outputTraces());
        if (!s_svRefresh.getInitialized())
        {
          p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
          s_svRefresh.initialize(pageContext);
        }
        else
        {
          s_svRefresh.setPageContext(pageContext);
          p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
        }
        out.print(p_bnTrace.outputTraces());
        out.print(s_svRefresh.outputTraces());
        if (!s_svSession.getInitialized())
        {
          p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
          s_svSession.initialize(pageContext);
        }
        else
        {
          s_svSession.setPageContext(pageContext);
          p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
        }
        out.print(p_bnTrace.outputTraces());
        out.print(s_svSession.outputTraces());
        if (!s_bnHTMLUtils.getInitialized())
        {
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
        // The first request initializes s_bnMainFrame; later requests hand it the request and the
        // help bean through processContentFrame instead.
        if (!s_bnMainFrame.getInitialized()) {
          s_bnMainFrame.initialize();
        } else {
          s_bnMainFrame.processContentFrame(request, g_bnHelp);
        }
        out.print(p_bnTrace.outputTraces());
        out.print(p_svLocation.outputTraces());
        
        out.write(crlf);
        
        out.write(crlf);
        
        out.write(crlf);
        out.write(crlf);
        
        out.write(crlf);
        out.write(crlf);
        
        out.write(crlf);
        out.write(crlf);
        out.write(crlf);
        out.write(crlf);
        
        out.write(crlf);
        out.write(crlf);
        out.write(crlf);
        
        out.write(crlf);
        out.write(crlf);
        out.write(crlf);
        out.write(crlf);
        out.write(crlf);
        out.write(crlf);
        out.write(crlf);
        out.write(crlf);
        out.write(crlf);
        out.write(crlf);
        
        out.write(doubleCrlf);
        out.write(crlf);
        
        RPXPoolManager s_bnRPXPoolMgr = null;
        synchronized (application)
        {
          s_bnRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", 4);
          if (s_bnRPXPoolMgr == null)
          {
            s_bnRPXPoolMgr = new RPXPoolManager();
            pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, 4);
          }
        }
        out.write(crlf);
        
        ServProject s_svProj = null;
        synchronized (session)
        {
          s_svProj = (ServProject)pageContext.getAttribute("s_svProj", 3);
          if (s_svProj == null)
          {
            s_svProj = new ServProject();
            pageContext.setAttribute("s_svProj", s_svProj, 3);
          }
        }
        out.write(crlf);
        
        ServUser s_svUser = null;
        synchronized (session)
        {
          s_svUser = (ServUser)pageContext.getAttribute("s_svUser", 3);
          if (s_svUser == null)
          {
            s_svUser = new ServUser();
            pageContext.setAttribute("s_svUser", s_svUser, 3);
          }
        }
        out.write(crlf);
        
        ServPkgExplorer s_svPkgExplorer = null;
        synchronized (session)
        {
          s_svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", 3);
          if (s_svPkgExplorer == null)
          {
            s_svPkgExplorer = new ServPkgExplorer();
            pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, 3);
          }
        }
        out.write(doubleCrlf);
        
        String rpxUserID_Work = g_bnApplication.getRPXUserID().trim();
        String rpxDomain_Work = g_bnApplication.getRPXDomain().trim();
        String rpxServerName_Work = g_bnApplication.getRPXServerName().trim();
        String rpxUserPwd_Work = g_bnApplication.getRPXPassword().trim();
        int authType = 0;
        RPXPool oRPXPool = null;
        RPXInstance oRPXInstance = null;
        Project oProject = null;
        User oUser = null;
        s_svProj.setShowTraces(p_bnTrace.getShowTraces());
        s_svUser.setShowTraces(p_bnTrace.getShowTraces());
        s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());
        // Defaults to "1", but any read failure or any value other than "1" or "2" shows an error
        // built from two resource strings and ends the request.
        String sInstallType = "1";
        try
        {
          sInstallType = g_bnApplication.getRPXInstallType().trim();
          
          p_bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
          if ((!sInstallType.equals("1")) && (!sInstallType.equals("2"))) {
            throw new IllegalStateException();
          }
        }
        catch (Exception e)
        {
          StringBuffer message = new StringBuffer();
          message = message.append(g_bnResource.resStr(85500));
          
          message = message.append(g_bnResource.resStr(85303));
          
          p_svRedir.showError(message.toString(), "");
          
          out.print(p_svRedir.outputTraces());
          out.print(p_bnTrace.outputTraces());
          return;
        }
        out.print(p_bnTrace.outputTraces());
        // Initializes s_svProj, s_svUser and s_svPkgExplorer in that order; the i shown in traces
        // is 0, 1 or 2 respectively.
        ServReqWebServlet[] svServlets = {
          s_svProj, 
          s_svUser, 
          s_svPkgExplorer };
        for (int i = 0; i < svServlets.length; i++)
        {
          ServReqWebServlet svServlet = svServlets[i];
          if (!svServlet.getInitialized())
          {
            p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
            svServlet.initialize(pageContext);
          }
          else
          {
            svServlet.setPageContext(pageContext);
            p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
          }
          out.print(p_bnTrace.outputTraces());
          out.print(svServlet.outputTraces());
          // Checked again after the attempt, so a helper whose initialize call did not succeed
          // stops the request before any RPX work.
          if (!svServlet.getInitialized())
          {
            p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
            return;
          }
        }
        out.write(crlf);
        
        out.write(crlf);
        
        out.write(crlf);
        out.write(crlf);
        
        out.write(crlf);
        out.write(crlf);
        
        ServAttrValue s_svAttrValue = null;
        synchronized (session)
        {
          s_svAttrValue = (ServAttrValue)pageContext.getAttribute("s_svAttrValue", 3);
          if (s_svAttrValue == null)
          {
            s_svAttrValue = new ServAttrValue();
            pageContext.setAttribute("s_svAttrValue", s_svAttrValue, 3);
          }
        }
        out.write(crlf);
        
        ServReq s_svReq = null;
        synchronized (session)
        {
          s_svReq = (ServReq)pageContext.getAttribute("s_svReq", 3);
          if (s_svReq == null)
          {
            s_svReq = new ServReq();
            pageContext.setAttribute("s_svReq", s_svReq, 3);
          }
        }
        out.write(crlf);
        
        ServView s_svView = null;
        synchronized (session)
        {
          s_svView = (ServView)pageContext.getAttribute("s_svView", 3);
          if (s_svView == null)
          {
            s_svView = new ServView();
            pageContext.setAttribute("s_svView", s_svView, 3);
          }
        }
        out.write(crlf);
        
        BeanUtil p_bnUtil = null;
        synchronized (pageContext)
        {
          p_bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil", 1);
          if (p_bnUtil == null)
          {
            p_bnUtil = new BeanUtil();
            pageContext.setAttribute("p_bnUtil", p_bnUtil, 1);
          }
        }
        out.write(doubleCrlf);
        
        // The pool is chosen by the session's project file path, and the instance is borrowed
        // under the label EditAttrPopup_Ctl.jsp. Every release below uses the same label.
        oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePath());
        
        oRPXInstance = oRPXPool.getRPX("EditAttrPopup_Ctl.jsp");
        try
        {
        
        // An instance that already has a project open is reused, and only the login user is
        // checked against the session credentials. Otherwise the project is opened with the
        // session's file path, host ID, user ID and password.
        oProject = oRPXInstance.getProject();
        
        if (oProject != null)
        {
          s_svProj.readProjInfo(oRPXInstance);
          
          s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
          
          s_svSession.setProjGUID(oProject.getGUID());
        }
        else
        {
          oProject = oRPXInstance.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext), s_svSession.getUserID(), s_svSession.getUserPWD(), s_svProj.getEnumRelProjOptionAsSpecified());
          
          s_svProj.readProjInfo(oRPXInstance);
          
          s_svSession.setProjGUID(oProject.getGUID());
        }
        // Publishes the pool and instance in page scope (1) for the rest of this request.
        synchronized (pageContext)
        {
          pageContext.setAttribute("oRPXPool", oRPXPool, 1);
          pageContext.setAttribute("oRPXInstance", oRPXInstance, 1);
        }
        out.write(doubleCrlf);
          out.write(doubleCrlf);
          
          Project oDefaultProject = null;
          
          Requirement currentReq = null;
          
          int iAttrKey = -1;
          
          String sAttrValue = null;
          
          String sDesc = null;
          
          String sReqName = null;
          
          String sReqText = null;
          
          int iPkgID = -1;
          
          s_svReq.setShowTraces(p_bnTrace.getShowTraces());
          s_svAttrValue.setShowTraces(p_bnTrace.getShowTraces());
          s_svView.setShowTraces(p_bnTrace.getShowTraces());
          if (!s_svReq.getInitialized())
          {
            p_bnTrace.trace("SvcRPXObjects: servlet s_svReqis not initialized");
            s_svReq.initialize(pageContext);
          }
          else
          {
            s_svReq.setPageContext(pageContext);
            p_bnTrace.trace("SvcRPXObjects: servlet s_svReq is initialized; reset page context");
          }
          out.print(p_bnTrace.outputTraces());
          out.print(s_svReq.outputTraces());
          if (!s_svView.getInitialized())
          {
            p_bnTrace.trace("SvcRPXObjects: servlet s_svViewis not initialized");
            s_svView.initialize(pageContext);
          }
          else
          {
            s_svView.setPageContext(pageContext);
            p_bnTrace.trace("SvcRPXObjects: servlet s_svView is initialized; reset page context");
          }
          out.print(p_bnTrace.outputTraces());
          out.print(s_svView.outputTraces());
          if (!s_svAttrValue.getInitialized())
          {
            p_bnTrace.trace("SvcRPXObjects: servlet s_svAttrValueis not initialized");
            s_svAttrValue.initialize(pageContext);
          }
          else
          {
            s_svAttrValue.setPageContext(pageContext);
            p_bnTrace.trace("SvcRPXObjects: servlet s_svAttrValue is initialized; reset page context");
          }
          out.print(p_bnTrace.outputTraces());
          out.print(s_svAttrValue.outputTraces());
          
          out.write(doubleCrlf);
          
          String sREQCSVIdx = null;
          String sREQKys = null;
          int currReqInd = 0;
          
          int refreshReqInd = -1;
          
          // Requirements are fetched from the project that the session view's query definition
          // refers to, which is not necessarily the session's own project.
          oDefaultProject = s_svProj.GetQDefProjContainingReqs(oRPXInstance, s_svView.getSessionViewQueryDef(s_svView.getSessionView(pageContext)));
          
          sAttrValue = getParameter(pageContext, "AttrKey");
          // AttrKey is required. A missing or non-numeric value makes parseInt throw, and the
          // outer catch then releases the instance and rethrows. The key also names the parameter
          // that holds the new values: AttrKey=17 reads values from parameter "17".
          iAttrKey = Integer.parseInt(sAttrValue);
          sREQCSVIdx = String.valueOf(iAttrKey);
          
          sREQKys = getParameter(pageContext, "RequirementKeys");
          
          sReqName = getParameter(pageContext, "Name");
          sReqText = getParameter(pageContext, "Text");
          try
          {
            // PackageID is optional. Any parse failure, including a missing parameter, gives -1,
            // which means no package change and no package cell.
            iPkgID = Integer.parseInt(getParameter(pageContext, "PackageID"));
          }
          catch (Exception e)
          {
            iPkgID = -1;
          }
          p_bnTrace.trace("Attribute key: " + iAttrKey + 
            "Requirement keys: " + sREQKys);
          // RequirementKeys is a comma-separated list of requirement keys. When it is null or
          // blank, nothing below runs: no HTML table is written and the instance is released in
          // the finally block.
          if ((sREQKys != null) && (!sREQKys.trim().equals("")))
          {
            // StringTokenizer skips empty tokens, so "3,,5" yields two keys. The array is sized
            // from countTokens before iterating, so it is filled exactly.
            StringTokenizer reqKeyTokens = new StringTokenizer(sREQKys, ",");
            
            Object[] sortedReqs = new Object[reqKeyTokens.countTokens()];
            
            Object reqKeyToken = null;
            int reqKeyTokensIndex = 0;
            while (reqKeyTokens.hasMoreTokens())
            {
              reqKeyToken = reqKeyTokens.nextToken();
              currentReq = new Requirement(oDefaultProject.GetRequirement(String.valueOf(reqKeyToken), 1, 4, 0));
              // A requirement reporting the DB state NotInSync is refreshed before it is edited.
              if (currentReq.getDBState().equalsIgnoreCase("NotInSync"))
              {
                p_bnTrace.trace("Req object is not in sync with the DB so refresh it");
                currentReq.Refresh(4);
              }
              sortedReqs[(reqKeyTokensIndex++)] = currentReq;
            }
            // Requirements are sorted by tag only when a package move is requested; otherwise they
            // keep the order of the key list.
            if (iPkgID != -1) {
              Arrays.sort(sortedReqs, s_svReq.reqTagComparator);
            }
            out.write(pageHeaderOpen);
            
            out.write(crlf);
            out.write(metaComment);
            out.write(metaContentType);
            out.write(tabsCrlf);
            
            out.write(space);
            out.write(styleLink);
            out.write(tableOpen);
            
            String currReqTag = null;
            // Each requirement passes through a chain of updates, and any failing step returns at
            // once. Requirements saved earlier in the loop stay saved, tableClose is never
            // written, and the finally block releases the instance.
            for (int m = 0; m < sortedReqs.length; m++)
            {
              currentReq = (Requirement)sortedReqs[m];
              String sREQKysIdx = Integer.toString(currentReq.getKey());
              currReqTag = s_svReq.reqTagNoSpace(pageContext, currentReq);
              
              // Without a Name parameter the name and text update is skipped; with one, it must
              // succeed for processing to continue.
              if ((sReqName == null) || (s_svAttrValue.updateReqNameAndText(pageContext, currentReq, sReqName, sReqText, null)))
              {
                // The package update runs only when a PackageID was given, the requirement is a
                // root, and its permissions are 3 or more. In any other case the condition is
                // already true and the move is skipped; for example, PackageID=7 on a non-root
                // requirement skips it.
                if ((iPkgID == -1) || (!currentReq.IsRoot()) || (currentReq.getPermissions() < 3) || (s_svPkgExplorer.updateReqPackage(pageContext, currentReq, iPkgID, null)))
                {
                  // Only a positive AttrKey updates an attribute. The revision label and reason
                  // are updated for every requirement, from the RevLabel and RevReason parameters.
                  if ((0 < iAttrKey) && (!s_svAttrValue.updateAttrValue(pageContext, currentReq, iAttrKey, getParameterValues(pageContext, sREQCSVIdx), null)))
                  {
                    p_bnTrace.outputTraces();
                    return;
                  }
                  
                  if (!s_svAttrValue.updateAttrValue(pageContext, currentReq, -42503, getParameterValues(pageContext, "RevLabel"), null))
                  {
                    p_bnTrace.outputTraces();
                    return;
                  }
                  if (!s_svAttrValue.updateAttrValue(pageContext, currentReq, -12, getParameterValues(pageContext, "RevReason"), null))
                  {
                    p_bnTrace.outputTraces();
                    return;
                  }
                  p_bnTrace.outputTraces();
                  
                  // Captured before saveReq, so the choice of which cells to print below reflects
                  // the state from before saving.
                  boolean modified = currentReq.IsModified();
                  if (s_svReq.saveReq(currentReq, null))
                  {
                    p_bnTrace.trace("EditAttrPopup_Ctl: saved the req changes");
                  }
                  else
                  {
                    s_svReq.outputTraces();
                    p_bnTrace.outputTraces();
                    return;
                  }
                  p_bnTrace.outputTraces();
                  // When the save flagged a package refresh, the flag is cleared only after the
                  // refresh succeeds; a failed refresh ends the request.
                  if (s_svReq.getRefreshReqPkg())
                  {
                    if (s_svPkgExplorer.refreshReqPackage(pageContext, currentReq, null)) {
                      s_svReq.setRefreshReqPkg(false);
                    } else {
                      p_bnTrace.outputTraces();
                      return;
                    }
                  }
                  try
                  {
                    String currProjGUID = oDefaultProject.getGUID();
                    // The GUID is blanked when the default project is the session's own project,
                    // and the cell writers receive that blank.
                    if (s_svProj.isSameGUIDAsSessionProj(currProjGUID)) {
                      currProjGUID = "";
                    }
                    String currProjPrefix = oDefaultProject.getPrefix();
                    // The package cell is written whenever a PackageID was given, even for a
                    // requirement that was not modified.
                    if (iPkgID != -1) {
                      out.print(s_svView.writeHTMLPackage(pageContext, iPkgID, currentReq.getPackage().getName(), currProjGUID, oDefaultProject.getName(), sREQKysIdx));
                    }
                    // Only modified requirements get value cells. The name and text cell is added
                    // when either parameter was sent, with "0" or "1" showing whether the
                    // requirement has any discussions.
                    if (modified)
                    {
                      if ((sReqName != null) || (sReqText != null)) {
                        out.print(s_svView.writeHTMLReqsCell(pageContext, new Discussions(currentReq.GetDiscussions()).getCount() == 0 ? "0" : "1", sREQKysIdx, currentReq.getLevel(), currReqTag, currProjPrefix, currProjGUID, currentReq.getName(), currentReq.getText()));
                      }
                      if (0 < iAttrKey)
                      {
                        sDesc = s_svAttrValue.getAttrValue(currentReq, iAttrKey).getText();
                        // A null attribute text becomes a single space.
                        if (sDesc == null) {
                          sDesc = " ";
                        }
                        out.print(s_svView.writeHTMLAttribute(pageContext, sREQCSVIdx, sDesc, sREQKysIdx));
                      }
                      out.print(s_svView.writeHTMLRevisionLink(pageContext, currentReq.getVersionNumber(), sREQKysIdx, currProjGUID));
                      
                      out.print(s_svView.writeHTMLRevisionReason(pageContext, currentReq.getVersionReason(), sREQKysIdx));
                      
                      out.print(s_svView.writeHTMLRevisionDate(pageContext, currentReq.getVersionDateTime(), sREQKysIdx));
                      
                      oUser = new User(currentReq.getVersionUser());
                      out.print(s_svView.writeHTMLAuthor(pageContext, String.valueOf(oUser.getKey()), oUser.getName(), sREQKysIdx));
                    }
                  }
                  catch (ReqWebException e)
                  {
                    p_bnTrace.trace("EditAttrPopup_Ctl: could not redisplay requirement: " + e);
                    // The instance is released here and the reference nulled, so the finally block
                    // does not release it a second time; the error then shows the exception's
                    // message and return URL.
                    p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "EditAttrPopup_Ctl.jsp");
                    oRPXInstance = null;
                    p_svRedir.showError(e.getMessage(), e.getReturnURL());
                    p_bnTrace.outputTraces();
                    p_svRedir.outputTraces();
                    
                    return;
                  }
                }
                else
                {
                  s_svPkgExplorer.outputTraces();
                  p_bnTrace.outputTraces();
                  return;
                }
              }
              else
              {
                p_bnTrace.outputTraces();
                return;
              }
            }
            // Reached only when every requirement succeeded. It marks the view as needing a
            // refresh before export, closes the table and releases the instance.
            s_svView.needRefreshBeforeExport(true);
            
            out.write(tableClose);
            p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "EditAttrPopup_Ctl.jsp");
            oRPXInstance = null;
          }
        }
        catch (Exception e)
        {
          // Releases the instance and nulls the reference, then rethrows so the outer catch
          // reports the failure.
          p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "EditAttrPopup_Ctl.jsp");
          oRPXInstance = null;
          throw e;
        }
        finally
        {
          p_bnTrace.trace("Entering the finally block, EditAttrPopup_Ctl.jsp");
          p_bnTrace.outputTraces();
          
          // Page data is released on every exit from the try, including the early returns inside
          // the loop; the instance is released here only if no earlier path already did so.
          s_svView.releasePageData(pageContext);
          if (oRPXInstance != null) {
            p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "EditAttrPopup_Ctl.jsp");
          }
        }
      }
    }
    catch (Throwable t)
    {
      // Any other throwable clears buffered output and goes to handlePageException. A
      // SkipPageException is swallowed, and a WsSkipPageException also prints its stack trace when
      // tracing is enabled.
      if (!(t instanceof SkipPageException))
      {
        out = _jspx_out;
        if ((out != null) && (out.getBufferSize() != 0)) {
          out.clearBuffer();
        }
        if (pageContext != null) {
          pageContext.handlePageException(t);
        }
      }
      else if ((t instanceof WsSkipPageException))
      {
        ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
    }
    finally
    {
      // The page context is released whenever the factory was obtained, even if getPageContext
      // failed and pageContext is still null.
      if (factory != null) {
        factory.releasePageContext(pageContext);
      }
    }
  }
}
