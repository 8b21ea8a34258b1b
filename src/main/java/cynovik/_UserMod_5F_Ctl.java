/*
 * Applies a logged-in user's profile edits to the project user and then redirects back to the
 * user's page with a success marker. The edits are an e-mail address, an optional password change,
 * four page sizes and a discussion-display flag. Shared beans are first fetched from or created in
 * application, session or page scope, then initialized in a fixed order, because later beans read
 * the configuration and resources that earlier ones load. A project instance is then leased from a
 * pool keyed by the session's project file, and the inputs are validated and written. The project
 * is saved when the user reports a change, and the lease is released before each return from that
 * block and when an Exception escapes it. A session without the login flag gets a script page or a
 * server-side forward that sends it to the login page.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.User;
import com.bravoria.reqweb.webclasses.BeanApplication;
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
 * Page class whose _jspService handles the whole request; it keeps no per-request instance state,
 * so everything a request needs lives in locals or in scoped page-context attributes.
 */
public final class _UserMod_5F_Ctl extends HttpJspBase implements JspClassInformation {


  /**
   * Included pages this one depends on, each path joined by '^' to stamp fields; handed out
   * unchanged by getDependants for the container's dependency checks.
   */
  private static java.lang.String[] _jspx_dependants;
  static {
    _jspx_dependants = new String[6];
    _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
    _jspx_dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
    _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
    _jspx_dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
    _jspx_dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
    _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
  }

  public java.lang.String[] getDependants() {
    return _jspx_dependants;
  }

  /**
   * Version string reported through getVersionInformation.
   */
  private static java.lang.String _jspx_classVersion = "6.0.2.0";

  public java.lang.String getVersionInformation(){
    return _jspx_classVersion;
  }

  public boolean isDebugClassFile()
  {
    return false;
  }


   /**
    * Plain substring tests anywhere in the URI, so "/app/ReqBrowserView.jsp" counts as a popup
    * because it contains "Browser"; a popup without a login gets the opener-redirect page instead
    * of the query-preserving login redirect.
    */
   private static boolean isPopup(HttpServletRequest request) {
      String uri = request.getRequestURI();
      return ((uri.indexOf("Browser") != -1) || (uri.indexOf("Popup") != -1) || (uri.indexOf("ReqCreateFromAM_Ctl") != -1) || (uri.indexOf("ReqTabbedProp_Ctl") != -1) || (uri.indexOf("CQIntHandler_Ctl") != -1));
   }

   /**
    * Menu pages are likewise excluded from the query-preserving login redirect and get the
    * opener-redirect page.
    */
   private static boolean isMenu(HttpServletRequest request) {
      return (request.getRequestURI().indexOf("_Menu.jsp") != -1);
   }

   /**
    * For a request without a login, a URI containing "_Ctl.jsp" is answered with a server-side
    * forward to the login page rather than a script page.
    */
   private static boolean isCtl(HttpServletRequest request) {
      return (request.getRequestURI().indexOf("_Ctl.jsp") != -1);
   }
   /**
    * A package explorer page without a login falls through to the opener-redirect page, like
    * popups and menus.
    */
   private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
      return (request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1);
   }
   /**
    * True for any main-frame URI or for any query string containing "Export", e.g.
    * "?action=ExportCSV"; the query string is null-checked first because indexOf on null would
    * throw.
    */
   private static boolean isNotValid(HttpServletRequest request) {
    return ((request.getRequestURI().indexOf("MainFrame.jsp") != -1) || ((request.getQueryString() !=null) && (request.getQueryString().indexOf("Export") != -1)));
   }

  /**
   * Reads the session attribute that the s_svGetParams block in _jspService creates, so it returns
   * null, and the two wrappers below throw, if called before that block has run.
   */
  private static com.bravoria.reqweb.webclasses.ServGetParams getParams(javax.servlet.jsp.PageContext pageContext)
  {
      return (com.bravoria.reqweb.webclasses.ServGetParams)pageContext.getAttribute("s_svGetParams",javax.servlet.jsp.PageContext.SESSION_SCOPE);
  }
 

  /**
   * Single-value request lookup routed through the session's parameter bean rather than the raw
   * request; every form field this page reads goes through here.
   */
  private static java.lang.String getParameter(javax.servlet.jsp.PageContext pageContext, java.lang.String param1)
  {
      return getParams(pageContext).getParameter(pageContext, param1);
  }
 

  /**
   * Multi-value counterpart of getParameter, routed through the same session bean.
   */
  private static java.lang.String[] getParameterValues(javax.servlet.jsp.PageContext pageContext, java.lang.String param2)
  {
      return getParams(pageContext).getParameterValues(pageContext, param2);
  }

  // escapes a value for use inside a single-quoted JavaScript string literal
  private static String escapeJsString(String value)
  {
      // Builds the escaped copy one character at a time; for example a'b<c becomes a\'b\x3cc.
      // Angle brackets become hex escapes so that a "</script>" inside the value cannot end the
      // enclosing script block. A null value throws, so callers must check for null first.
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < value.length(); i++)
      {
          char c = value.charAt(i);
          switch (c)
          {
              case '\\': sb.append("\\\\"); break;
              case '\'': sb.append("\\'"); break;
              case '"':  sb.append("\\\""); break;
              case '<':  sb.append("\\x3c"); break;
              case '>':  sb.append("\\x3e"); break;
              case '\r': sb.append("\\r"); break;
              case '\n': sb.append("\\n"); break;
              default:   sb.append(c);
          }
      }
      return sb.toString();
  }
 


  /**
   * Line break written between template sections; the repeated writes of it below only shape the
   * HTML whitespace.
   */
  private static final char[] _jspx__ibmnl = "\r\n".toCharArray();
  /**
   * Together with the next two arrays this is the page for a request without a login that is a
   * popup, menu, package explorer, main frame or export request: it focuses the opener, points the
   * opener's top window at the login page and closes itself, or redirects its own top window when
   * there is no opener.
   */
  private static final char[] _jspx__ibm_text_0 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  private static final char[] _jspx__ibm_text_1 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->"
      .toCharArray();
  private static final char[] _jspx__ibm_text_2 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n"
      .toCharArray();
  /**
   * Single space written just before the server-side forward to the login page.
   */
  private static final char[] _jspx__ibm_text_3 = " ".toCharArray();
  /**
   * Together with the next two arrays this is the login redirect for ordinary pages; the next
   * array ends inside a quoted JavaScript string, so anything printed between it and the closing
   * array must be escaped for that context.
   */
  private static final char[] _jspx__ibm_text_4 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
      .toCharArray();
  private static final char[] _jspx__ibm_text_5 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp"
      .toCharArray();
  private static final char[] _jspx__ibm_text_6 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
      .toCharArray();
  private static final char[] _jspx__ibm_text_7 = "\r\n\r\n".toCharArray();
  private static final char[] _jspx__ibm_text_8 = "\r\n\t\t\r\n".toCharArray();
  private static final char[] _jspx__ibm_text_9 = " \r\n".toCharArray();

  private static ProtectedFunctionMapper _jspx_fnmap = null;

  /**
   * Handles one request: shared bean setup and the profile update when the session is logged in,
   * otherwise a login redirect; any Throwable is routed through the outer catch, and the page
   * context is always released in finally.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // No error page, a session is required, and output goes to an 8192-character auto-flushing
      // buffer; the forward to the login page further down only works while that buffer has not
      // been committed.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;


      out.write(_jspx__ibmnl);
 	// The content type can still be changed here because only a line break has been buffered; the
 	// request encoding must be set before any parameter is read so that form values decode as
 	// UTF-8.
 	response.setContentType("text/html;charset=UTF-8");
    request.setCharacterEncoding("UTF-8");

   // User agents containing "MSIE" get NO-CACHE and all others get NO-STORE; a missing header
   // takes the NO-STORE branch.
   String browserType=request.getHeader("USER-AGENT");
   if (browserType !=null && browserType.indexOf("MSIE") !=-1) {
      response.setHeader("CACHE-CONTROL","NO-CACHE");
   }
   else {
      response.setHeader("CACHE-CONTROL","NO-STORE");
   }



      out.write(_jspx__ibmnl);
      out.write(_jspx__ibmnl);
      out.write(_jspx__ibmnl);

// A missing attribute and a false value are both treated as not logged in, and the request goes to
// the redirect code near the end.
Boolean bnSessionLogin = (Boolean)(session.getAttribute("s_bLogin"));
if (bnSessionLogin != null && bnSessionLogin.booleanValue()) {

      out.write(_jspx__ibm_text_7);
      out.write(_jspx__ibmnl);
      out.write(_jspx__ibmnl);
      out.write(_jspx__ibmnl);
      out.write(_jspx__ibmnl);
      out.write(_jspx__ibmnl);
      out.write(_jspx__ibmnl);
      out.write(_jspx__ibmnl);
      out.write(_jspx__ibmnl);
      out.write(_jspx__ibmnl);
      out.write(_jspx__ibmnl);
      out.write(_jspx__ibmnl);
      out.write(_jspx__ibmnl);
      out.write(_jspx__ibmnl);
      out.write(_jspx__ibmnl);
      out.write(_jspx__ibm_text_7);
      out.write(_jspx__ibmnl);

//  Create application bean if necessary 
BeanApplication bnApplication;
// Locking on the application object keeps two concurrent first requests from each creating a
// BeanApplication and overwriting one another; every bean below follows this pattern, locking on
// the object that owns its scope.
synchronized (application) {
  bnApplication = (BeanApplication)(pageContext.getAttribute("g_bnApplication", javax.servlet.jsp.PageContext.APPLICATION_SCOPE));
  if (bnApplication == null) {
    bnApplication = new BeanApplication();
    pageContext.setAttribute("g_bnApplication",bnApplication, javax.servlet.jsp.PageContext.APPLICATION_SCOPE);
  }
}


      out.write(_jspx__ibmnl);

//  Create application bean if necessary 
BeanResource bnResource;
synchronized (application) {
  bnResource = (BeanResource)(pageContext.getAttribute("g_bnResource", javax.servlet.jsp.PageContext.APPLICATION_SCOPE));
  if (bnResource == null) {
    bnResource = new BeanResource();
    pageContext.setAttribute("g_bnResource",bnResource, javax.servlet.jsp.PageContext.APPLICATION_SCOPE);
  }
}


      out.write(_jspx__ibmnl);

//  Create page bean if necessary 
BeanTrace bnTrace;
// Page scope lasts only for this request, so this bean and the other page-scope beans are created
// fresh on every request.
synchronized (pageContext) {
  bnTrace = (BeanTrace)(pageContext.getAttribute("p_bnTrace", javax.servlet.jsp.PageContext.PAGE_SCOPE));
  if (bnTrace == null) {
    bnTrace = new BeanTrace();
    pageContext.setAttribute("p_bnTrace",bnTrace, javax.servlet.jsp.PageContext.PAGE_SCOPE);
  }
}


      out.write(_jspx__ibmnl);

//  Create session bean if necessary 
BeanHTMLUtils bnHTMLUtils;
// Session beans survive between requests of the same user, which is why each is later either
// initialized or given the current page context.
synchronized (session) {
  bnHTMLUtils = (BeanHTMLUtils)(pageContext.getAttribute("s_bnHTMLUtils", javax.servlet.jsp.PageContext.SESSION_SCOPE));
  if (bnHTMLUtils == null) {
    bnHTMLUtils = new BeanHTMLUtils();
    pageContext.setAttribute("s_bnHTMLUtils",bnHTMLUtils, javax.servlet.jsp.PageContext.SESSION_SCOPE);
  }
}


      out.write(_jspx__ibmnl);

// redirection
//  Create page bean if necessary 
ServRedir svRedir;
synchronized (pageContext) {
  svRedir = (ServRedir)(pageContext.getAttribute("p_svRedir", javax.servlet.jsp.PageContext.PAGE_SCOPE));
  if (svRedir == null) {
    svRedir = new ServRedir();
    pageContext.setAttribute("p_svRedir",svRedir, javax.servlet.jsp.PageContext.PAGE_SCOPE);
  }
}


      out.write(_jspx__ibmnl);

//  Create session bean if necessary 
ServRefresh svRefresh;
synchronized (session) {
  svRefresh = (ServRefresh)(pageContext.getAttribute("s_svRefresh", javax.servlet.jsp.PageContext.SESSION_SCOPE));
  if (svRefresh == null) {
    svRefresh = new ServRefresh();
    pageContext.setAttribute("s_svRefresh",svRefresh, javax.servlet.jsp.PageContext.SESSION_SCOPE);
  }
}


      out.write(_jspx__ibmnl);

//  Create session bean if necessary 
ServSession svSession;
synchronized (session) {
  svSession = (ServSession)(pageContext.getAttribute("s_svSession", javax.servlet.jsp.PageContext.SESSION_SCOPE));
  if (svSession == null) {
    svSession = new ServSession();
    pageContext.setAttribute("s_svSession",svSession, javax.servlet.jsp.PageContext.SESSION_SCOPE);
  }
}


      out.write(_jspx__ibmnl);

// helper methods to get the request parameters
//  Create session bean if necessary 
ServGetParams svGetParams;
synchronized (session) {
  svGetParams = (ServGetParams)(pageContext.getAttribute("s_svGetParams", javax.servlet.jsp.PageContext.SESSION_SCOPE));
  if (svGetParams == null) {
    svGetParams = new ServGetParams();
    pageContext.setAttribute("s_svGetParams",svGetParams, javax.servlet.jsp.PageContext.SESSION_SCOPE);
  }
}


      out.write(_jspx__ibmnl);

//  Create page bean if necessary 
ServTabbedReqProps svTabbedReqProps;
synchronized (pageContext) {
  // Despite the s_ prefix this bean is stored in page scope, so it does not carry over between
  // requests.
  svTabbedReqProps = (ServTabbedReqProps)(pageContext.getAttribute("s_svTabbedReqProps", javax.servlet.jsp.PageContext.PAGE_SCOPE));
  if (svTabbedReqProps == null) {
    svTabbedReqProps = new ServTabbedReqProps();
    pageContext.setAttribute("s_svTabbedReqProps",svTabbedReqProps, javax.servlet.jsp.PageContext.PAGE_SCOPE);
  }
}


      out.write(_jspx__ibmnl);

//  Create page bean if necessary 
ServLocation svLocation;
synchronized (pageContext) {
  svLocation = (ServLocation)(pageContext.getAttribute("p_svLocation", javax.servlet.jsp.PageContext.PAGE_SCOPE));
  if (svLocation == null) {
    svLocation = new ServLocation();
    pageContext.setAttribute("p_svLocation",svLocation, javax.servlet.jsp.PageContext.PAGE_SCOPE);
  }
}


      out.write(_jspx__ibmnl);

//  Create session bean if necessary 
BeanMainFrame bnMainFrame;
synchronized (session) {
  bnMainFrame = (BeanMainFrame)(pageContext.getAttribute("s_bnMainFrame", javax.servlet.jsp.PageContext.SESSION_SCOPE));
  if (bnMainFrame == null) {
    bnMainFrame = new BeanMainFrame();
    pageContext.setAttribute("s_bnMainFrame",bnMainFrame, javax.servlet.jsp.PageContext.SESSION_SCOPE);
  }
}


      out.write(_jspx__ibm_text_7);
      out.write(_jspx__ibmnl);
      out.write(_jspx__ibm_text_8);
      out.write(_jspx__ibmnl);
      out.write(_jspx__ibmnl);
      out.write(_jspx__ibmnl);
      out.write(_jspx__ibmnl);
      out.write(_jspx__ibmnl);
      out.write(_jspx__ibmnl);
      out.write(_jspx__ibmnl);
      out.write(_jspx__ibm_text_9);
      out.write(_jspx__ibmnl);
      out.write(_jspx__ibm_text_7);
      out.write(_jspx__ibmnl);
      out.write(_jspx__ibmnl);
      out.write(_jspx__ibmnl);

//  Create application bean if necessary 
BeanHelp bnHelp;
synchronized (application) {
  bnHelp = (BeanHelp)(pageContext.getAttribute("g_bnHelp", javax.servlet.jsp.PageContext.APPLICATION_SCOPE));
  if (bnHelp == null) {
    bnHelp = new BeanHelp();
    pageContext.setAttribute("g_bnHelp",bnHelp, javax.servlet.jsp.PageContext.APPLICATION_SCOPE);
  }
}


      out.write(_jspx__ibmnl);

// The help bean is initialized from bnResource, which is itself initialized further down; while
// resources are not ready, this check runs again on every request until help reports initialized.
if (!bnHelp.getInitialized())
   bnHelp.initialize(bnResource);

// help is not necessarily initialized because resources must be initialized
   if (!bnHelp.getInitialized())
      bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
   // Context and trace switch are set on each request whether or not initialization succeeded.
   bnHelp.setServletContext(application);
   bnHelp.setShowTraces(bnTrace.getShowTraces());
   


      out.write(_jspx__ibm_text_7);
      out.write(_jspx__ibmnl);

   // set servlet properties
   bnHTMLUtils.setServletContext(application);
   bnHTMLUtils.setSession(session);
   bnTrace.setServletContext(application);
   bnTrace.setSession(session);
   bnMainFrame.setServletContext(application);
   bnMainFrame.setSession(session);
   // set logging if necessary
   String sLog         = (String)(session.getAttribute("log"));
   if (sLog==null)
   {
      sLog = getParameter(pageContext, "log");
      session.setAttribute("log", sLog);
   }  
   if (sLog != null) 
   {
      // "2" turns traces on, "0" or a negative number turns them off, and a non-numeric value is
      // ignored, leaving the bean's current setting.
      int nLevel = 0;
      try
      {
          nLevel = Integer.parseInt(sLog);
          bnTrace.setShowTraces(0 < nLevel);
      }
      catch (Exception ignore) { }
   }
   // set parity with page beans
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
   
   // initialize or reset the pageContext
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
   // Each bean buffers its own trace text, and it is printed into the page right after the step
   // that produced it.
   out.print(bnTrace.outputTraces());
   out.print(svRedir.outputTraces());
   
   // If not initialized, we need to read in the configuration file
   if (!bnApplication.getInitialized()) 
   {
      bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
   
      // The config path is built from the web application root, e.g. root "/srv/app" gives
      // "/srv/app/WEB-INF/classes/config.txt"; the separator check avoids a doubled separator when
      // the root already ends with one.
      String sFilePath = pageContext.getServletContext().getRealPath("/");
      if (!sFilePath.endsWith(File.separator)) sFilePath += File.separator;
      sFilePath += "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
      bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sFilePath);
     
      // Determine if file exists and can be read...
      File oTempFile = new File(sFilePath);
      // Without a readable configuration file the request stops here with an error page pointing
      // at the login page, before any project access.
      if (!oTempFile.exists() || !oTempFile.canRead())
      {
         svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sFilePath);
         svRedir.showError("The RequisiteWeb configuration file could not be read: " + sFilePath, "Login_Page.jsp");

         out.print(bnTrace.outputTraces());
         out.print(svRedir.outputTraces());
         return;
      }   
      // Initialization failures are only traced, so the rest of the request still runs, and the
      // next request repeats this block if the bean still reports uninitialized.
      try
      {
         bnApplication.setServletContext(application);
         bnApplication.initialize(sFilePath);
         bnApplication.setBrowserBaseCaption("RequisiteWeb");
         bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
      }
      catch (Exception ex)
      {
         bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + ex);
      }
   }
   out.print(bnTrace.outputTraces());
   out.print(bnApplication.outputTraces());
   
   // Initialize the resource bundle
   if (!bnResource.getInitialized())
   {
      bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
      try
      {
         bnResource.setServletContext(application);
         // The locale comes from the application configuration, which is why resources are
         // initialized only after the application bean.
         bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));
      }
      catch (Exception ex)
      {
         bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + ex);
      }
   }
   out.print(bnTrace.outputTraces());
   out.print(bnResource.outputTraces());   
   
   // Session beans still hold the page context of an earlier request, so they are rebound to the
   // current one; first-time beans are initialized with it instead.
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
   
   // The HTML helper is initialized only once per session; its context and session were already
   // refreshed above.
   if (!bnHTMLUtils.getInitialized())
   {
      bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
      bnHTMLUtils.setServletContext(application);
      bnHTMLUtils.setSession(session);
      bnHTMLUtils.initialize();
   }
   out.print(bnTrace.outputTraces());
   out.print(bnHTMLUtils.outputTraces());
   
   // The location, parameter and tabbed-property beans either initialize or rebind; the parameter
   // bean must be bound to this request's context before getParameter reads the form fields below.
   if (!svLocation.getInitialized())
      svLocation.initialize(pageContext);
   else
      svLocation.setPageContext(pageContext);
   if (!svGetParams.getInitialized())
      svGetParams.initialize(pageContext);
   else
      svGetParams.setPageContext(pageContext);   
   if (!svTabbedReqProps.getInitialized())
      svTabbedReqProps.initialize(pageContext);
   else
      svTabbedReqProps.setPageContext(pageContext);   
   // A new main-frame bean is initialized; an existing one refreshes its content-frame state from
   // this request and the help bean.
   if (!bnMainFrame.getInitialized())
      bnMainFrame.initialize();
   else  // refresh page-scope sections for the next request from this same user
      bnMainFrame.processContentFrame(request,bnHelp);
   out.print(bnTrace.outputTraces());
   out.print(svLocation.outputTraces());
   


      out.write(_jspx__ibmnl);
      out.write(_jspx__ibmnl);
      out.write(_jspx__ibmnl);
      out.write(_jspx__ibmnl);
      out.write(_jspx__ibmnl);
      out.write(_jspx__ibmnl);
      out.write(_jspx__ibmnl);
      out.write(_jspx__ibmnl);
      out.write(_jspx__ibmnl);
      out.write(_jspx__ibmnl);
      out.write(_jspx__ibmnl);
      out.write(_jspx__ibmnl);
      out.write(_jspx__ibmnl);
      out.write(_jspx__ibmnl);
      out.write(_jspx__ibmnl);
      out.write(_jspx__ibmnl);
      out.write(_jspx__ibmnl);
      out.write(_jspx__ibmnl);
      out.write(_jspx__ibmnl);
      out.write(_jspx__ibmnl);
      out.write(_jspx__ibmnl);
      out.write(_jspx__ibmnl);
      out.write(_jspx__ibmnl);
      out.write(_jspx__ibm_text_7);
      out.write(_jspx__ibmnl);

//  Create application bean if necessary 
RPXPoolManager bnRPXPoolMgr;
// A single pool manager in application scope, despite the s_ prefix, is shared by all sessions, so
// every user draws project instances from the same pools.
synchronized (application) {
  bnRPXPoolMgr = (RPXPoolManager)(pageContext.getAttribute("s_bnRPXPoolMgr", javax.servlet.jsp.PageContext.APPLICATION_SCOPE));
  if (bnRPXPoolMgr == null) {
    bnRPXPoolMgr = new RPXPoolManager();
    pageContext.setAttribute("s_bnRPXPoolMgr",bnRPXPoolMgr, javax.servlet.jsp.PageContext.APPLICATION_SCOPE);
  }
}


      out.write(_jspx__ibmnl);

//  Create session bean if necessary 
ServProject svProject;
// Project, user and package explorer beans live in the session and are initialized or rebound in
// the loop further down.
synchronized (session) {
  svProject = (ServProject)(pageContext.getAttribute("s_svProj", javax.servlet.jsp.PageContext.SESSION_SCOPE));
  if (svProject == null) {
    svProject = new ServProject();
    pageContext.setAttribute("s_svProj",svProject, javax.servlet.jsp.PageContext.SESSION_SCOPE);
  }
}


      out.write(_jspx__ibmnl);

//  Create session bean if necessary 
ServUser svUser;
synchronized (session) {
  svUser = (ServUser)(pageContext.getAttribute("s_svUser", javax.servlet.jsp.PageContext.SESSION_SCOPE));
  if (svUser == null) {
    svUser = new ServUser();
    pageContext.setAttribute("s_svUser",svUser, javax.servlet.jsp.PageContext.SESSION_SCOPE);
  }
}


      out.write(_jspx__ibmnl);

//  Create session bean if necessary 
ServPkgExplorer svPkgExplorer;
synchronized (session) {
  svPkgExplorer = (ServPkgExplorer)(pageContext.getAttribute("s_svPkgExplorer", javax.servlet.jsp.PageContext.SESSION_SCOPE));
  if (svPkgExplorer == null) {
    svPkgExplorer = new ServPkgExplorer();
    pageContext.setAttribute("s_svPkgExplorer",svPkgExplorer, javax.servlet.jsp.PageContext.SESSION_SCOPE);
  }
}


      out.write(_jspx__ibm_text_7);

   bnApplication.getRPXUserID().trim();   // default ID

   bnApplication.getRPXDomain().trim();   // default domain
   bnApplication.getRPXServerName().trim();   // server name

   bnApplication.getRPXPassword().trim();   // default password


   // These three beans follow the same trace switch as the common beans.
   svProject.setShowTraces(bnTrace.getShowTraces());
   svUser.setShowTraces(bnTrace.getShowTraces());
   svPkgExplorer.setShowTraces(bnTrace.getShowTraces());
   
   // determine and validate the installation type
   try
   {
      // The install type must be exactly "1" or "2" after trimming; any other value, or any
      // exception while reading it, goes to the catch.
      String sInstallType = bnApplication.getRPXInstallType().trim();

      bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);

      if (!sInstallType.equals("1") && !sInstallType.equals("2")) throw new IllegalStateException();
   }
   catch (Exception ex)
   {
      // something went wrong, so we'll simply show this error page since it's a config issue
      svRedir.showError("" + bnResource.resStr(85500) + bnResource.resStr(85303), "");      
      out.print(svRedir.outputTraces());
      out.print(bnTrace.outputTraces());
      return;
   }
   
   out.print(bnTrace.outputTraces());
   
      	
   // Array of all servlet objects
   ServReqWebServlet[]  aServlets = {svProject, svUser, svPkgExplorer};

   // Initialize or reset servlets
   for (int i = 0; i < aServlets.length; i++)
   {
      ServReqWebServlet servlet = aServlets[i];
      if (!servlet.getInitialized())
      {
         bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
         servlet.initialize(pageContext);
      }
      else
      {
         servlet.setPageContext(pageContext);
         bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
      }
      out.print(bnTrace.outputTraces());
      out.print(servlet.outputTraces());
      // Stops at the first bean whose initialization did not take, leaving any later ones
      // untouched; only trace output has been written by then.
      if (!servlet.getInitialized()) 
      {
         // initialization failed; give up
         bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
         return;
      }
   }


      out.write(_jspx__ibmnl);
      out.write(_jspx__ibmnl);

//  Create page bean if necessary 
ServCookies svCookies;
// Cookie and utility beans are page scope, so they are new on every request.
synchronized (pageContext) {
  svCookies = (ServCookies)(pageContext.getAttribute("p_svCookies", javax.servlet.jsp.PageContext.PAGE_SCOPE));
  if (svCookies == null) {
    svCookies = new ServCookies();
    pageContext.setAttribute("p_svCookies",svCookies, javax.servlet.jsp.PageContext.PAGE_SCOPE);
  }
}


      out.write(_jspx__ibmnl);

//  Create page bean if necessary 
BeanUtil bnUtil;
synchronized (pageContext) {
  bnUtil = (BeanUtil)(pageContext.getAttribute("p_bnUtil", javax.servlet.jsp.PageContext.PAGE_SCOPE));
  if (bnUtil == null) {
    bnUtil = new BeanUtil();
    pageContext.setAttribute("p_bnUtil",bnUtil, javax.servlet.jsp.PageContext.PAGE_SCOPE);
  }
}


      out.write(_jspx__ibm_text_7);

   // Declared before the try so that the catch at its end can release the lease.
   RPXInstance oRPXInstance = null;
   RPXPool     oRPXPool     = null;

      out.write(_jspx__ibm_text_7);

   try
   {
      // Project objects are not thread-safe, so they are taken from pools
      oRPXPool     = bnRPXPoolMgr.getRPXPool(svSession.getRQSFilePath());
      oRPXInstance = oRPXPool.getRPX("UserMod_Ctl.jsp");


      Project oProject = oRPXInstance.getProject();
      if (oProject != null)
      {
         // get all project info at this point to begin use for current request!
         svProject.readProjInfo(oRPXInstance);
         // the login user of the project may differ from the current session user
         svProject.checkNchangeLoginUser(svSession.getUserID(),svSession.getUserPWD());            

         // The project GUID is cached in the session on both branches, whether the project was
         // already open or has just been opened.
         svSession.setProjGUID(oProject.getGUID()); 
      }
      // no project is open on this instance yet, so log into the project
      else
      {
      
         // Opens the project with the session's credentials, the user's host ID and the relation
         // option that the project bean specifies.
         oProject = oRPXInstance.openProject(svSession.getRQSFilePath(),
                                          svUser.userHostID(pageContext),
                                          svSession.getUserID(),
                                          svSession.getUserPWD(),
                                          svProject.getEnumRelProjOptionAsSpecified());
         // get all project info at this point to begin use for current request!
         svProject.readProjInfo(oRPXInstance);


         // Cache the project GUID
         svSession.setProjGUID(oProject.getGUID());

      }
      // Puts the pool and instance into page scope for the rest of this request.
      synchronized (pageContext) {
         pageContext.setAttribute("oRPXPool",oRPXPool,javax.servlet.jsp.PageContext.PAGE_SCOPE);
         pageContext.setAttribute("oRPXInstance",oRPXInstance,javax.servlet.jsp.PageContext.PAGE_SCOPE);
      }

      oRPXInstance.getBeanRPX();


      out.write(_jspx__ibm_text_7);

   // Cookies are initialized on the first use, otherwise rebound to this request's context.
   if (!svCookies.getInitialized()) svCookies.initialize(pageContext);
   else                             svCookies.setPageContext(pageContext);

   // set parity with page beans
   svCookies.setShowTraces(bnTrace.getShowTraces());            

  // All later edits go to this session user object, and every failure path calls Revert on it to
  // undo them.
  User oUser      = svUser.getSessionUser(pageContext);

   // The security flag decides whether the password fields are read and whether ChangePassword is
   // called; if the project is null the call throws, the catch runs and the flag stays false.
   boolean bRadiantSecOn  = false;

   
   if (null == oProject) bnTrace.trace("usermod_ctl: could not get project.");
   try   { bRadiantSecOn = oProject.isSecurityEnabled(); }
   catch (Exception ex)
   {
      bRadiantSecOn = false;
      bnTrace.trace("usermod_ctl: could not determine if project is secure.");
   }   
   bnTrace.trace("usermod_ctl: project.isSecurityEnabled=" + bRadiantSecOn);
   
   // Target for every error page below, computed once before validation; the success redirect asks
   // for the user URL with SuccessMessage=true instead.
   String sInitialURL = bnMainFrame.getUserURL(null);
   
   // Resource text plus a space, appended to each page-size error message.
   String sErrorSuffix = bnResource.resStr(80100) + " ";
   // A missing e-mail field only leaves the address unchanged; it is not an error.
   String sUserEmail    = getParameter(pageContext, "UserEmail");
   if (sUserEmail == null)   
   {
      bnTrace.trace("usermod_ctl: could not get user e-mail address.");
   }   
   String sUserCurrPass = null, sUserNewPass  = null, sUserVrfyPass = null; 
   Integer lUserReqSize      = null;
   Integer lUserReqSizeCol   = null;
   Integer lUserDocSize      = null;
   Integer lUserDiscSize     = null;
   
   if (bRadiantSecOn)
   {
      sUserCurrPass  = getParameter(pageContext, "UserCurrPass");
      sUserNewPass   = getParameter(pageContext, "UserNewPass");
      sUserVrfyPass  = getParameter(pageContext, "UserVrfyPass");

      // Missing password fields become empty strings so that ChangePassword and the length check
      // later never receive null.
      if (sUserCurrPass == null)
      {
         sUserCurrPass = "";
         bnTrace.trace("usermod_ctl: could not get current password.");
      }   
      if (sUserNewPass == null)
      {
         sUserNewPass = "";
         bnTrace.trace("usermod_ctl: could not get new password.");
      }   
      if (sUserVrfyPass == null)
      {
         sUserVrfyPass = "";
         bnTrace.trace("usermod_ctl: could not get verify password.");
      }   
   }

   try   
   {
      // A present field is parsed and an absent one keeps the stored value; e.g. "25" is accepted,
      // "abc" fails in the Integer constructor, and "0" or "-3" fail the check below, which throws
      // the same exception so that both share one handler.
      String sViewSize = getParameter(pageContext, "UserViewSize");
      if (sViewSize != null)
         lUserReqSize = new Integer(sViewSize);
      else                      
         lUserReqSize = svUser.getPageSizeReq();
         
      if (lUserReqSize.intValue() < 1) throw new NumberFormatException();
   }
   catch (NumberFormatException ex)
   {
      // release lease after DB access completed
      bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"UserMod_Ctl.jsp");
      svRedir.trace("usermod_ctl: could not get page size for view rows: " + ex);
      oUser.Revert();   
      svRedir.showError("" + bnResource.resStr(80101) + sErrorSuffix, sInitialURL);
      out.print(svRedir.outputTraces());
      

      return;

   }   
   try   
   {
      // Same rule for the column page size: parse when present, keep the stored value when absent,
      // reject values below 1.
      String sViewSizeC = getParameter(pageContext, "UserViewSizeC");
      if (sViewSizeC != null)
         lUserReqSizeCol = new Integer(sViewSizeC);
      else
         lUserReqSizeCol = svUser.getPageSizeReqColumn();
      if (lUserReqSizeCol.intValue() < 1) throw new NumberFormatException();
   }
   catch (NumberFormatException ex)
   {   
      // release lease after DB access completed
      bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"UserMod_Ctl.jsp");
      svRedir.trace("usermod_ctl: could not get page size for view columns: " + ex);
      oUser.Revert();   
      svRedir.showError("" + bnResource.resStr(95800) + sErrorSuffix, sInitialURL);
      out.print(svRedir.outputTraces());
      
      return;
   }   
   try   
   {   

      // Same rule for the document page size, with its own error message key.
      String sDocSize      = getParameter(pageContext, "UserDocSize");
      if (sDocSize != null)
         lUserDocSize = new Integer(sDocSize);
      else                      
         lUserDocSize = svUser.getPageSizeDoc();
      if (lUserDocSize.intValue() < 1) throw new NumberFormatException();
   }
   catch (NumberFormatException ex)
   {
      // release lease after DB access completed
      bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"UserMod_Ctl.jsp");
      svRedir.trace("usermod_ctl: could not get page size for documents: " + ex);
      oUser.Revert();   
      svRedir.showError("" + bnResource.resStr(80102) + sErrorSuffix, sInitialURL);
      out.print(svRedir.outputTraces());
      

      return;
   }   
   try   
   {   
      // Same rule for the discussion page size, with its own error message key.
      String sDiscSize      = getParameter(pageContext, "UserDiscSize");
      if (sDiscSize != null)
         lUserDiscSize = new Integer(sDiscSize);
      else                      
         lUserDiscSize = svUser.getPageSizeDisc();

      if (lUserDiscSize.intValue() < 1) throw new NumberFormatException();
   }
   catch (NumberFormatException ex)
   {
      // release lease after DB access completed
      bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"UserMod_Ctl.jsp");
      svRedir.trace("usermod_ctl: could not get page size for discussions: " + ex);
      oUser.Revert();   
      svRedir.showError("" + bnResource.resStr(80103) + sErrorSuffix, sInitialURL);
      out.print(svRedir.outputTraces());
      

      return;
   }
   
   // set boolean values
   String sUserShowDisc  = getParameter(pageContext, "UserShowDisc");
   Boolean bUserShowDisc = null;
   // Only "on", compared after trimming and ignoring case, turns the flag on, so " ON " counts; an
   // unchecked box sends no field, which gives false and clears the setting.
   if ((sUserShowDisc != null) && sUserShowDisc.trim().equalsIgnoreCase("on")) bUserShowDisc = new Boolean(true);
   else bUserShowDisc = new Boolean(false); 
   
   bnTrace.trace("usermod_ctl: a_sUserShowDisc = " + sUserShowDisc);
      

      out.write(_jspx__ibmnl);



   // set the user profile information if necessary

   try
   {
      // The address is set only when the field was sent; a failure releases, reverts and shows the
      // exception text after the resource message.
      if (sUserEmail != null)
         oUser.setEMailAddress(sUserEmail);
   }   
   catch (Exception ex)
   {
      bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"UserMod_Ctl.jsp");
      bnTrace.trace("usermod_ctl: reverting, could not set user email address: " + ex);
      oUser.Revert();   // If we could not save, whatever changes were made need to be removed from the User object!   
      svRedir.showError("" + bnResource.resStr(75200) + ex, sInitialURL);
      
      return;
   }
   
   // The password is changed only when project security is on, using the three strings prepared
   // above.
   if (bRadiantSecOn) 
   {
      try
      {
         oUser.ChangePassword(sUserCurrPass, sUserNewPass, sUserVrfyPass);
         // The session password is updated only after ChangePassword returns without an exception,
         // so later project logins use the new password; an empty one leaves the password as it is.
         if (sUserNewPass.length() > 0)
            svSession.setUserPWD(sUserNewPass);
      }
      catch (Exception ex)  
      { 
         bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"UserMod_Ctl.jsp");
         bnTrace.trace("usermod_ctl: reverting, could not change user password: " + ex);
         oUser.Revert();   // If we could not save, whatever changes were made need to be removed from the User object!   
         svRedir.showError("" + bnResource.resStr(75201) + ex, sInitialURL);    
         
         return;
      }      
   }   
   
   
   bnTrace.trace("usermod_ctl: p_lUserReqSize = "       + lUserReqSize);    
   bnTrace.trace("usermod_ctl: p_lUserReqSizeCol = " + lUserReqSizeCol);    

   bnTrace.trace("usermod_ctl: p_lUserDocSize = "    + lUserDocSize);    
   bnTrace.trace("usermod_ctl: p_lUserDiscSize = "      + lUserDiscSize);    
   bnTrace.trace("usermod_ctl: p_bUserShowDisc = "   + bUserShowDisc);    
   
   // Set cookie values
   bnTrace.trace("usermod_ctl: setting cookies...");    
   // The five settings are written through the user bean before the project save below, and the
   // save failure path does not undo them.
   svUser.setPageSizeReq(pageContext, lUserReqSize);
   svUser.setPageSizeReqColumn(pageContext, lUserReqSizeCol);
   svUser.setPageSizeDoc(pageContext, lUserDocSize);
   svUser.setPageSizeDisc(pageContext, lUserDiscSize);
   svUser.setShowDisc(pageContext, bUserShowDisc);
   

   // if the current user profile was modified, we need to update the database values!
   
   try   
   {
      // The project is saved only when the user object reports a change, which is set here by an
      // e-mail or password update. When the save fails, the error is shown and the request ends
      // before the success redirect below.
      if (oUser.IsModified())
         oProject.Save();
      else 
         bnTrace.trace("usermod_ctl: project was not modified.");
   }
   catch (Exception ex)
   {
      // A save failure releases the lease, reverts the user and shows the exception text; the
      // request ends without the success redirect.
      bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"UserMod_Ctl.jsp");
      bnTrace.trace("usermod_ctl: could not save project.");
      oUser.Revert();   // If we could not save, whatever changes were made need to be removed from the User object!
      svRedir.showError("" + bnResource.resStr(75202) + ex, sInitialURL);      
      return;
   }

   bnTrace.trace("usermod_ctl: finished.");
   // Traces are printed before the redirect so that they still reach the buffer.
   out.print(bnTrace.outputTraces());
   // Sends the user back to their page with SuccessMessage=true. This runs only when no save error
   // was reported above.
   svRedir.reqWebReDir(bnMainFrame.getUserURL("SuccessMessage=true"));

      out.write(_jspx__ibmnl);

      // release lease once completed
      bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"UserMod_Ctl.jsp");
      return;
   }
   catch (Exception ex)
   {
      // Any Exception in the leased block releases the instance before being rethrown to the outer
      // handler.
      bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"UserMod_Ctl.jsp");
      throw ex;
   }
}

// Without a login, package explorer, popup, menu, main-frame and export requests skip this block
// and get the opener-redirect page at the end.
if (!isPkgExplorerNonDisplay(request) && !isPopup(request) && !isMenu(request) && !isNotValid(request)) {
   // Control pages are forwarded server-side; the forward clears the uncommitted buffer, so the
   // space written before it is not sent.
   if (isCtl(request)) {
      out.write(_jspx__ibm_text_3);

      pageContext.forward("Login_Page.jsp");

      return;
   }

	// Remembers the requested page for after login; only the first "showMainFrame=true" is
	// removed, so "/app/X.jsp?showMainFrame=true&id=4" is stored as "/app/X.jsp?&id=4".
	String stringRequeredPage = request.getRequestURI(); 
	if ( request.getQueryString() != null)
		stringRequeredPage +="?"+ request.getQueryString();

 
	stringRequeredPage = stringRequeredPage.replaceFirst("showMainFrame=true","");
	session.setAttribute("s_sRequestPage",stringRequeredPage);

      out.write(_jspx__ibm_text_4);
      out.write(_jspx__ibm_text_5);
	// The query string is placed inside the quoted login URL, so it is escaped; "a=1&b='x'" is
	// printed as "?a=1&b=\'x\'".
	String sQueryString = request.getQueryString();
	if (sQueryString != null)
		out.print("?" + escapeJsString(sQueryString));
      out.write(_jspx__ibm_text_6);
      return;
}

      // Excluded request kinds without a login get the page that redirects the opener window, or
      // the top window when there is none.
      out.write(_jspx__ibm_text_0);
      out.write(_jspx__ibm_text_1);
      out.write(_jspx__ibm_text_2);
      return;


    } catch (java.lang.Throwable t) {
      // A SkipPageException just ends the page; any other Throwable discards buffered output and
      // is handed to the page context's error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      else {
        if(t instanceof WsSkipPageException)
          ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // Runs after every return above as well, so the page context is released on every path once
      // it was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

}
