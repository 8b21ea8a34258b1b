/*
 * Deletes a project document on request, or sends a user who is not logged in to the login page. A
 * logged-in request first fetches or creates its shared helpers in application, session and page
 * scope and initializes each in a fixed order. It then takes an RPX instance from a pool and opens
 * or reuses the project. If the SUBMIT value confirms the delete and the project is neither
 * read-only nor exclusive, it deletes the session's current document and redirects to the parent
 * package; otherwise it redirects back to the document. Each path that returns after the instance
 * is taken releases it first, and the exception handlers release it before rethrowing.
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
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;
import com.bravoria.reqweb.webdoc.FileLock;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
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
 * A single page class whose whole request handling happens in _jspService; the static helpers only
 * inspect the request URI, escape text or read parameters.
 */
public final class _DocDelete_5F_Ctl extends HttpJspBase
    implements JspClassInformation{

  // RPX install types
  private static final String FILE_SERVER_CONNECT = "1";
  /**
   * These are the only two install-type values the RPX setup accepts; any other value read from
   * the application configuration makes the page show an error and stop.
   */
  private static final String CLIENT_SERVER_CONNECT = "2";

  /**
   * Each entry names an included page followed by '^'-separated values; the array is filled once
   * when the class loads.
   */
  private static String _jspx_dependants[];
  static {
    _jspx_dependants = new String[6];
    _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
    _jspx_dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
    _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
    _jspx_dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
    _jspx_dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
    _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
  }

  /**
   * Returns the static array itself rather than a copy, so every caller sees the same instance.
   */
  public java.lang.String[] getDependants() {
      return _jspx_dependants;
  }
  
  // This static information is required by interface [[[JspClassInformation]]].
  // String used to hold version number of JSP to which this connector belongs
    private static String classVersion = new String("6.0.2.0");
    // boolean used to denote whether class file was compiled with debugging enabled
    private static boolean debugClassFile = (boolean) false;
  
    // methods required by inteface [[[JspClassInformation]]]
    public String getVersionInformation() {
      return classVersion;
    }
    public boolean isDebugClassFile() {
      return debugClassFile;
    }
  

  /**
   *  Check to see if this JSP is rendered as a popup.
   */
  private static boolean isPopup(HttpServletRequest request)
  {
    // Uses plain substring matching anywhere in the URI, so the match is case-sensitive and any
    // path that contains one of these fragments counts as a popup. The not-logged-in branch uses
    // it to send the login redirect through the opener window.
    String strURI = request.getRequestURI();

    // Check to see other popups
    return  strURI.indexOf("Browser")              != -1 ||  // Browser popup
            strURI.indexOf("Popup")                != -1 ||  // Attachment or Req View popup
            strURI.indexOf("ReqCreateFromAM_Ctl")  != -1 ||  // New Req popup
            strURI.indexOf("ReqTabbedProp_Ctl")    != -1 ||  // Req Props popup
            strURI.indexOf("CQIntHandler_Ctl")     != -1;    // CQIntegration with Authorize popup
  }


  /**
   * Chech to see if this jsp is a menu.
   */
  private static boolean isMenu(HttpServletRequest request)
  {
    // A substring match on the URI; a menu page gets the same script-based login redirect as a
    // popup.
    return request.getRequestURI().indexOf("_Menu.jsp") != -1;
  }


  /**
   * Check to see if this jsp is a servlet Controller.
   */
  private static boolean isCtl(HttpServletRequest request)
  {
    // A URI containing "_Ctl.jsp" makes the not-logged-in branch forward on the server to
    // Login_Page.jsp instead of writing a script page.
    return request.getRequestURI().indexOf("_Ctl.jsp") != -1;
  }

  /**
   * Check to see if this jsp is a PackageExplorer_Page.jsp.
   */
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
  {
    // A URI that matches here also gets the script-based login redirect rather than being
    // remembered as the page to return to.
    return request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1;
  }


  /**
   * Check to see if it is the first entry of the applicaiton.
   */
  private static boolean isNotValid(HttpServletRequest request)
  {
    // Returns true for the main frame page, or for any query string that contains "Export". The
    // query string is null-checked first because getQueryString returns null when the URL has no
    // query.
    if ( request.getRequestURI().indexOf("MainFrame.jsp") != -1)
      return true;

    if ( (request.getQueryString() != null) &&
         (request.getQueryString().indexOf("Export") != -1))
      return true;

    return false;
  }

  /**
   * Escapes a value for use inside a single-quoted JavaScript string.
   */
  private static String escapeJavaScript(String value)
  {
    // Escapes backslash, both quote kinds, CR and LF, so the value cannot end the JavaScript
    // string it is placed in. Angle brackets become hex escapes, so "</script>" in the value
    // cannot close the script block. Example: a'b<c becomes a\'b\x3Cc. The value must not be null,
    // because value.length() is called on it.
    StringBuffer escaped = new StringBuffer(value.length());
    for (int i = 0; i < value.length(); i++)
    {
      char c = value.charAt(i);
      switch (c)
      {
        case '\\': escaped.append("\\\\"); break;
        case '\'': escaped.append("\\'"); break;
        case '"':  escaped.append("\\\""); break;
        case '<':  escaped.append("\\x3C"); break;
        case '>':  escaped.append("\\x3E"); break;
        case '\r': escaped.append("\\r"); break;
        case '\n': escaped.append("\\n"); break;
        default:   escaped.append(c);
      }
    }
    return escaped.toString();
  }

      /**
       *  Proxied method from core servlet motor
       */
      private static String getParameter( PageContext pageContext, String sName )
      {
              // Delegates to the session's ServGetParams stored under "s_svGetParams". It
              // therefore works only after that attribute has been created; the get-or-create
              // block further down does this before the first call.
              return (( ServGetParams ) pageContext.getAttribute("s_svGetParams",  PageContext.SESSION_SCOPE)).getParameter(pageContext, sName);
      }

      /**
       *  Proxied method from core servlet motor
       */
      private static String [] getParameterValues( PageContext pageContext, String sName )
      {
              // Same delegation as getParameter, returning every value of a repeated parameter.
              return (( ServGetParams ) pageContext.getAttribute("s_svGetParams",  PageContext.SESSION_SCOPE)).getParameterValues(pageContext, sName);
      }

/**
 * Obtains a page context, writes the doctype, then branches on the session login flag. The
 * logged-in branch builds helpers, acquires an RPX instance and performs or cancels the delete.
 * The other branch writes or forwards to the login page. Any Throwable ends in the outer handler,
 * and the page context is always released.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;

  
    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // The page context creates a session if none exists, buffers 8192 characters and
      // autoflushes, so headers can still be changed after the early writes.
      pageContext = _jspxFactory.getPageContext(this, request, response,
                    null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(text1);
      out.write(text2);
      // Replacing the content type after output has started works only because the small output so
      // far is still in the buffer and the response isn't committed.
      response.setContentType("text/html;charset=UTF-8");
      // Make sure that our connector and beans all use UTF-8 for transmitting
      request.setCharacterEncoding("UTF-8");

      // Check for Internet Explorer
      String strUA = request.getHeader("USER-AGENT");
      // A user agent containing "MSIE" gets NO-CACHE; every other agent, including one with no
      // user-agent header, gets NO-STORE.
      if (null != strUA && strUA.indexOf("MSIE") != -1)
        response.setHeader("CACHE-CONTROL", "NO-CACHE");     // IE
      else
        response.setHeader("CACHE-CONTROL", "NO-STORE");     // Other

      out.write(text2);
      out.write(text2);
      out.write(text2);
    // A missing attribute or Boolean.FALSE both count as not logged in and select the else branch
    // near the end.
    Boolean bLogin = (Boolean) session.getAttribute("s_bLogin");
    if (bLogin != null && bLogin.booleanValue()) {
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

// Get-or-create under a lock on the application object, so concurrent first requests store one
// shared instance instead of each storing its own. The same pattern repeats below for each helper,
// locking on the scope it is stored in.
BeanApplication bnApplication;
synchronized (application)
{
    bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication",  PageContext.APPLICATION_SCOPE);
    if (bnApplication == null)
    {
        bnApplication = new BeanApplication();
        pageContext.setAttribute("g_bnApplication", bnApplication,  PageContext.APPLICATION_SCOPE);
    }
}

      out.write(text2);

BeanResource bnResource;
synchronized (application)
{
    bnResource = (BeanResource) pageContext.getAttribute("g_bnResource",  PageContext.APPLICATION_SCOPE);
    if (bnResource == null)
    {
        bnResource = new BeanResource();
        pageContext.setAttribute("g_bnResource", bnResource,  PageContext.APPLICATION_SCOPE);
    }
}

      out.write(text2);

BeanTrace bnTrace;
// Page scope is private to this request, so this creates a fresh trace bean each time; the lock on
// pageContext only keeps the pattern uniform.
synchronized (pageContext)
{
    bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace",  PageContext.PAGE_SCOPE);
    if (bnTrace == null)
    {
        bnTrace = new BeanTrace();
        pageContext.setAttribute("p_bnTrace", bnTrace,  PageContext.PAGE_SCOPE);
    }
}

      out.write(text2);

BeanHTMLUtils bnHTMLUtils;
// Session-scoped helpers are locked on the session, so two parallel requests from one user share a
// single instance.
synchronized (session)
{
    bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils",  PageContext.SESSION_SCOPE);
    if (bnHTMLUtils == null)
    {
        bnHTMLUtils = new BeanHTMLUtils();
        pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils,  PageContext.SESSION_SCOPE);
    }
}

      out.write(text2);

ServRedir svRedir;
synchronized (pageContext)
{
    svRedir = (ServRedir) pageContext.getAttribute("p_svRedir",  PageContext.PAGE_SCOPE);
    if (svRedir == null)
    {
        svRedir = new ServRedir();
        pageContext.setAttribute("p_svRedir", svRedir,  PageContext.PAGE_SCOPE);
    }
}

      out.write(text2);

ServRefresh svRefresh;
synchronized (session)
{
    svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh",  PageContext.SESSION_SCOPE);
    if (svRefresh == null)
    {
        svRefresh = new ServRefresh();
        pageContext.setAttribute("s_svRefresh", svRefresh,  PageContext.SESSION_SCOPE);
    }
}

      out.write(text2);

ServSession svSession;
synchronized (session)
{
    svSession = (ServSession) pageContext.getAttribute("s_svSession",  PageContext.SESSION_SCOPE);
    if (svSession == null)
    {
        svSession = new ServSession();
        pageContext.setAttribute("s_svSession", svSession,  PageContext.SESSION_SCOPE);
    }
}

      out.write(text2);

ServGetParams svGetParams;
synchronized (session)
{
    svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams",  PageContext.SESSION_SCOPE);
    if (svGetParams == null)
    {
        svGetParams = new ServGetParams();
        pageContext.setAttribute("s_svGetParams", svGetParams,  PageContext.SESSION_SCOPE);
    }
}

      out.write(text2);

ServTabbedReqProps svTabbedReqProps;
synchronized (pageContext)
{
    // Although the key starts with "s_", the object lives in page scope, so each request builds a
    // new instance.
    svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps",  PageContext.PAGE_SCOPE);
    if (svTabbedReqProps == null)
    {
        svTabbedReqProps = new ServTabbedReqProps();
        pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps,  PageContext.PAGE_SCOPE);
    }
}

      out.write(text2);

ServLocation svLocation;
synchronized (pageContext)
{
    svLocation = (ServLocation) pageContext.getAttribute("p_svLocation",  PageContext.PAGE_SCOPE);
    if (svLocation == null)
    {
        svLocation = new ServLocation();
        pageContext.setAttribute("p_svLocation", svLocation,  PageContext.PAGE_SCOPE);
    }
}

      out.write(text2);

BeanMainFrame bnMainFrame;
synchronized (session)
{
    bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame",  PageContext.SESSION_SCOPE);
    if (bnMainFrame == null)
    {
        bnMainFrame = new BeanMainFrame();
        pageContext.setAttribute("s_bnMainFrame", bnMainFrame,  PageContext.SESSION_SCOPE);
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
      // Help must be initialized only after all the other page context objects have been initialized
      out.write(text2);
      out.write(text2);

BeanHelp bnHelp;
synchronized (application)
{
    bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp",  PageContext.APPLICATION_SCOPE);
    if (bnHelp == null)
    {
        bnHelp = new BeanHelp();
        pageContext.setAttribute("g_bnHelp", bnHelp,  PageContext.APPLICATION_SCOPE);
    }
}

      out.write(text2);
// Help can initialize only once bnResource is ready. On the first request bnResource is
// initialized later in this method, so help stays uninitialized then, the trace records it and a
// later request retries.
if ( !bnHelp.getInitialized() )
  bnHelp.initialize(bnResource);
if ( !bnHelp.getInitialized() )
  bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");

bnHelp.setServletContext(application);
bnHelp.setShowTraces(bnTrace.getShowTraces());

      // initialize and other global actions are done here
      out.write(text10);
      out.write(text2);
// Set the serlvet context first
bnHTMLUtils.setServletContext(application);
bnHTMLUtils.setSession(session);

bnTrace.setServletContext(application);
bnTrace.setSession(session);

bnMainFrame.setServletContext(application);
bnMainFrame.setSession(session);

// The "log" setting is remembered in the session. Setting a session attribute to null removes it,
// so a session without a log parameter looks for one again on every request until a value arrives.
String strShowDebug= (String) session.getAttribute("log");

if (strShowDebug == null)
{
    strShowDebug = getParameter(pageContext, "log");
    session.setAttribute("log", strShowDebug);
}
if ( strShowDebug != null )
{
    try
    {
           // A positive integer turns traces on ("1" on, "0" off). A non-numeric value throws, is
           // ignored, and leaves the previous setting unchanged.
           bnTrace.setShowTraces(0 < Integer.parseInt(strShowDebug));
    }
    catch(java.lang.Exception e)
    {
    }
}

// Copies the one trace flag to every helper so they all log, or stay silent, together.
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
// Page context must be set for necessary objects

if (!svRedir.getInitialized())
{
        // Each helper follows the same rule: initialize once with this page context, or else
        // rebind an existing instance to the current request's page context.
        bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
        svRedir.initialize(pageContext);
}
else
{
        svRedir.setPageContext(pageContext);
        bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
}
// Trace text gathered so far is written into the page after each step, so traces appear in the
// HTML in the order the steps ran.
out.print(bnTrace.outputTraces());
out.print(svRedir.outputTraces());
// Note: Browser based caption can be set for a site, here is just to show how to do that.

if (!bnApplication.getInitialized())
{
        // Application setup runs while the shared bean is uninitialized; it reads config.txt from
        // WEB-INF/classes under the web application's real path.
        bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

        // Find out the real path to WEB-INF/classes
        String strRealPath = pageContext.getServletContext().getRealPath("/");
        // Adds a trailing separator if needed. For example, a real path of /app yields
        // /app/WEB-INF/classes/config.txt.
        if (!strRealPath.endsWith(File.separator))
            strRealPath += File.separator;
        String strFilename = strRealPath;
        strFilename += "WEB-INF";
        strFilename += File.separator;
        strFilename += "classes";
        strFilename += File.separator;
        strFilename += "config.txt";

        // Make sure that the config file exists and can be read
        bnTrace.trace("SvcCommonObjects: config.txt is located at: " + strFilename);
        File filCheck = new File(strFilename);
        // A missing or unreadable config file shows an error that leads to Login_Page.jsp and
        // stops the page before any RPX work or RPX instance is taken.
        if (!filCheck.exists() || !filCheck.canRead())
        {
            svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + strFilename);
            svRedir.showError("The RequisiteWeb configuration file could not be read: " +
                              strFilename,
                              "Login_Page.jsp");
            out.print(bnTrace.outputTraces());
            out.print(svRedir.outputTraces());
            return;
        }
    try
    {
        bnApplication.setServletContext(application);
        // An exception here is only traced, and the page continues with bnApplication left
        // uninitialized.
        bnApplication.initialize(strFilename);
        // Set the caption at the top of the browser window
        bnApplication.setBrowserBaseCaption("RequisiteWeb");
        bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
    }
    catch (Exception e)
    {
            bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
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
        // The resource locale comes from the application configuration, which is why bnApplication
        // must be initialized before bnResource.
        bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(),bnApplication.getLocaleCountry()));
    }
    catch (Exception e)
    {
            bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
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
if (!bnHTMLUtils.getInitialized())
{
        bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
        bnHTMLUtils.setServletContext(application);
        bnHTMLUtils.setSession(session);
        // On first use the servlet context and session are set again, immediately before
        // initialize().
        bnHTMLUtils.initialize();
}
out.print(bnTrace.outputTraces());
out.print(bnHTMLUtils.outputTraces());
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
// The first request initializes the main frame; later requests instead pass this request and the
// help bean to processContentFrame.
if (!bnMainFrame.getInitialized())
    bnMainFrame.initialize();
else
  {
      bnMainFrame.processContentFrame(request,bnHelp);
  }
out.print(bnTrace.outputTraces());
out.print(svLocation.outputTraces());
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

// One pool manager is shared by all sessions in the application, even though its key starts with
// "s_".
RPXPoolManager rpxPoolMgr;
synchronized (application)
{
    rpxPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr",  PageContext.APPLICATION_SCOPE);
    if (rpxPoolMgr == null)
    {
        rpxPoolMgr = new RPXPoolManager();
        pageContext.setAttribute("s_bnRPXPoolMgr", rpxPoolMgr,  PageContext.APPLICATION_SCOPE);
    }
}

      out.write(text2);

ServProject svProj;
synchronized (session)
{
    svProj = (ServProject) pageContext.getAttribute("s_svProj",  PageContext.SESSION_SCOPE);
    if (svProj == null)
    {
        svProj = new ServProject();
        pageContext.setAttribute("s_svProj", svProj,  PageContext.SESSION_SCOPE);
    }
}

      out.write(text2);

ServUser svUser;
synchronized (session)
{
    svUser = (ServUser) pageContext.getAttribute("s_svUser",  PageContext.SESSION_SCOPE);
    if (svUser == null)
    {
        svUser = new ServUser();
        pageContext.setAttribute("s_svUser", svUser,  PageContext.SESSION_SCOPE);
    }
}

      out.write(text2);

ServPkgExplorer svPkgExplorer;
synchronized (session)
{
    svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer",  PageContext.SESSION_SCOPE);
    if (svPkgExplorer == null)
    {
        svPkgExplorer = new ServPkgExplorer();
        pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer,  PageContext.SESSION_SCOPE);
    }
}

      out.write(text10);
String strRPXUserId = bnApplication.getRPXUserID().trim();
String strRPXDomain = bnApplication.getRPXDomain().trim();
String strRPXServer = bnApplication.getRPXServerName().trim();
String strRPXPwd    = bnApplication.getRPXPassword().trim();
int    iErrorCode=0;
svProj.setShowTraces(bnTrace.getShowTraces());
svUser.setShowTraces(bnTrace.getShowTraces());
svPkgExplorer.setShowTraces(bnTrace.getShowTraces());
// Starts from the file-server value, then replaces it with the configured value. Any exception,
// including one raised from a missing value, or any value other than the two constants shows an
// error built from two resource strings and stops the page.
String szInstallType = (String)FILE_SERVER_CONNECT;
try
{
    szInstallType = bnApplication.getRPXInstallType().trim();
  bnTrace.trace("SvcRPXObjects: install type: " + szInstallType);
    if ( !szInstallType.equals(FILE_SERVER_CONNECT) &&
         !szInstallType.equals(CLIENT_SERVER_CONNECT))
        throw new java.lang.IllegalStateException();
}
catch(java.lang.Exception eFT1)
{
    svRedir.showError(bnResource.resStr(85500)+bnResource.resStr(85303),"");
    out.print(svRedir.outputTraces());
    out.print(bnTrace.outputTraces());
    return;
}
out.print(bnTrace.outputTraces());
// Initializes or rebinds the project, user and package-explorer helpers in that order. The page
// halts at the first one still uninitialized, before an RPX instance is taken, so there is nothing
// to release.
ServReqWebServlet[] arrayOfServlets = new ServReqWebServlet[] {svProj, svUser, svPkgExplorer};
for( int i=0; i < arrayOfServlets.length; i++ )
{
    ServReqWebServlet svWebServlet = arrayOfServlets[i];
    if (!svWebServlet.getInitialized())
    {
            bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
            svWebServlet.initialize(pageContext);
    }
    else
    {
            svWebServlet.setPageContext(pageContext);
            bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
    }
    out.print(bnTrace.outputTraces());
    out.print(svWebServlet.outputTraces());
    if ( ! svWebServlet.getInitialized() )
    {
        bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
        return;  // Halts the page
    }
}  // End for all servlets
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);

ServDoc svDoc;
synchronized (session)
{
    svDoc = (ServDoc) pageContext.getAttribute("s_svDoc",  PageContext.SESSION_SCOPE);
    if (svDoc == null)
    {
        svDoc = new ServDoc();
        pageContext.setAttribute("s_svDoc", svDoc,  PageContext.SESSION_SCOPE);
    }
}

      out.write(text2);

BeanUtil bnUtil;
synchronized (pageContext)
{
    bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil",  PageContext.PAGE_SCOPE);
    if (bnUtil == null)
    {
        bnUtil = new BeanUtil();
        pageContext.setAttribute("p_bnUtil", bnUtil,  PageContext.PAGE_SCOPE);
    }
}

      out.write(text10);
    RPXPool rpxPool=null;
    RPXInstance rSession=null;
    Project project;

    // The pool is chosen by the session's project file path. The instance is tagged with this
    // page's name, and every release below passes the same tag.
    rpxPool = rpxPoolMgr.getRPXPool(svSession.getRQSFilePath());
    rSession = rpxPool.getRPX("DocDelete_Ctl.jsp" );

    try
    {
    project  = rSession.getProject();

    if ( project != null ) // Project is already open
    {
        svProj.readProjInfo(rSession);
        // Double check, to make sure the stored user id is the same as user's logon user id

        svProj.checkNchangeLoginUser(svSession.getUserID(), svSession.getUserPWD() );

        // Note the user information could have been changed by the above call
        svProj.readProjInfo(rSession);
        // The open project's GUID is stored in the session so later requests can identify the
        // project.
        svSession.setProjGUID(project.getGUID());
    }
    else    // Open Project in Rational RPXPro
    {
        // Open the input project as read write or read only according to
        // the input parameters
        project = rSession.openProject(svSession.getRQSFilePath(),
                                       svUser.userHostID(pageContext),
                                       svSession.getUserID(),
                                       svSession.getUserPWD(),
                                       svProj.getEnumRelProjOptionAsSpecified()
                                      );
        // A freshly opened project also records its GUID, so the session holds the GUID on both
        // branches.
        svSession.setProjGUID(project.getGUID());
    }
    synchronized (pageContext)
    {
        // Exposes the pool and instance in page scope for other code that runs during this
        // request.
        pageContext.setAttribute("oRPXPool", rpxPool,PageContext.PAGE_SCOPE);
        pageContext.setAttribute("oRPXInstance", rSession,PageContext.PAGE_SCOPE);
    }
    rSession.getBeanRPX();
    }
    catch (Exception e)
    {
        // Returns the instance to the pool before rethrowing, so a failed open does not keep it
        // checked out.
        bnUtil.releaseRPXInstance(rpxPool, rSession, "DocDelete_Ctl.jsp");
        throw e;
    }

      out.write(text10);

try
{
      out.write(text10);
      svDoc.setShowTraces(bnTrace.getShowTraces());
if (!svDoc.getInitialized())
{
        bnTrace.trace("SvcRPXObjects: servlet s_svDocis not initialized");
        svDoc.initialize(pageContext);
}
else
{
        svDoc.setPageContext(pageContext);
        bnTrace.trace("SvcRPXObjects: servlet s_svDoc is initialized; reset page context");
}
out.print(bnTrace.outputTraces());
out.print(svDoc.outputTraces());
      out.write(text10);

// -999 stays the value only until parsing succeeds. A missing DocKey makes parseInt(null) throw
// NumberFormatException, which, like a non-numeric value, releases the instance and shows an
// error.
int iDocKey = -999;
try
{
    iDocKey = Integer.parseInt(getParameter(pageContext, "DocKey"));
}
catch(java.lang.Exception eFT1)
{
        bnUtil.releaseRPXInstance(rpxPool, rSession, "DocDelete_Ctl.jsp");
        bnTrace.trace("DocDelete_Ctl: Exception occurred while getting the document key: " + eFT1);
        bnTrace.outputTraces();
        svRedir.showError(bnResource.resStr(71000)+eFT1, "");
        return;
}

// A project opened read-only or exclusive refuses the delete and links back to the document view
// for this DocKey.
if ( project.IsOpenedReadOnly() ||
     project.IsOpenedExclusive() )
{
        bnUtil.releaseRPXInstance(rpxPool, rSession, "DocDelete_Ctl.jsp");
        svRedir.trace("ReqsViewDel_Ctl: project is read-only, can't delete view");
        svRedir.showError(bnResource.resStr(107100), bnMainFrame.getDocURL(1,"DocKey="+iDocKey));
        out.print(svRedir.outputTraces());
        return;
}
else
{
    // The document to delete comes from the session, not from DocKey; iDocKey is used only to
    // build the return URLs.
    Document doc = svDoc.getSessionDocument(pageContext);
    // The parent package key is read before the delete, because the package explorer and redirect
    // need it once the document is gone.
    int iParentPackage = doc.getPackageKey();
    String sCmd   = getParameter(pageContext, "SUBMIT");
    // Only a SUBMIT value that equals, ignoring case, the resource string for key 96805 performs
    // the delete. Any other value, or a missing one, takes the else branch and redirects back to
    // the document.
    if ( sCmd != null &&
         sCmd.equalsIgnoreCase(bnResource.resStr(96805)))
    {
        // Perform actual delete
        bnTrace.trace("DocDelete_Ctl: User choose to continue from the delete conf page, so process the delete");
        bnTrace.outputTraces();

        String szFullPath = null;
        try
        {
            // Setting the document file to writable is best effort; a failure is only traced and
            // the delete still goes ahead.
            szFullPath = doc.getFullPath();
            rSession.getBeanRPX().getSOPI().getWebDoc().setDocToReadOrWrite(szFullPath,false);
        }
        catch (Exception e)
        {
            bnTrace.trace("DocDelete_Ctl: Exception occurred while setting the doc to write mode: " + e);
            bnTrace.outputTraces();
        }

        //*** Lock the document file
        FileLock fl = null;
        try
        {
            // The finally block releases the lock as soon as CreateLock returns. A failure to
            // obtain it aborts with an error that names the path, filled in through MessageFormat
            // into resource 99300.
            fl = new FileLock();
            fl.CreateLock(szFullPath);
        }
        catch (Exception e)
        {
                bnUtil.releaseRPXInstance(rpxPool, rSession, "DocDelete_Ctl.jsp");
                bnTrace.trace("DocDelete_Ctl: Exception occurred while locking the original file: " + e);
                bnTrace.outputTraces();
                svRedir.showError(MessageFormat.format(bnResource.resStr(99300), new Object[] {szFullPath}),
                                 bnMainFrame.getDocURL(1,"DocKey="+iDocKey));
            return;
        }
        finally
        {
            if (fl != null)
            {
                fl.release();
                fl = null;
            }
        }

        //*** Delete the document
        try
        {
            bnTrace.trace("DocDelete_Ctl: Trying to delete the document by calling the RPX delete on document");
            bnTrace.outputTraces();
            // Asks RPX to delete the document; a failure releases the instance and shows resource
            // 99301 followed by the exception text.
            doc.Delete();
        }
        catch (Exception e)
        {
                bnUtil.releaseRPXInstance(rpxPool, rSession, "DocDelete_Ctl.jsp");
                bnTrace.trace("DocDelete_Ctl: Exception occurred while deleting the document: " + e);
                bnTrace.outputTraces();
                svRedir.showError(bnResource.resStr(99301)+"<BR>"+e, "");
                return;
        }
        // Refreshes the explorer around the parent package and makes it current, then redirects to
        // that package's page.
        svPkgExplorer.reExpandPkg(pageContext, iParentPackage);
        svPkgExplorer.setCurrNodeType(1);
        svPkgExplorer.setCurrContents(iParentPackage, iParentPackage);
        svRedir.reqWebReDir(bnMainFrame.getPkgURL(1,"PkgKey="+iParentPackage));
        out.write(text2);
        // Releases the instance only after the redirect has been set up, so the redirect does not
        // depend on RPX work.
        bnUtil.releaseRPXInstance(rpxPool, rSession, "DocDelete_Ctl.jsp");
        return;
    }
    else
    {
        svRedir.reqWebReDir(bnMainFrame.getDocURL(1,"DocKey="+iDocKey));
        out.write(text2);
        bnUtil.releaseRPXInstance(rpxPool, rSession, "DocDelete_Ctl.jsp");
        return;
    }
}  // End project is not read-only
}
catch (Exception e)
{
    // Covers exceptions raised after the open succeeded; the instance is released if one was
    // obtained, then the exception is rethrown to the outer handler.
    if ( (rSession != null) )   // Release any open RPX Session
    {
        bnUtil.releaseRPXInstance(rpxPool, rSession, "DocDelete_Ctl.jsp");
    }
    throw e;
}
    } else {
      // Popups, menus, the package explorer page, the main frame and exports get a script page. It
      // loads Login_Page.jsp in the opener's top window and closes the popup, or loads it in this
      // window's top frame when there is no opener.
      if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request))
      {
      out.write(text3);
      out.write(text4);

      out.write(text5);
        return;
      }
      if ( isCtl(request) )
      {
          // This allows us to dynamically calculate our path to Login_Page.jsp
          out.write(text6);
          // Forwards on the server, so the browser receives the login page at the controller's URL
          // without an extra round trip.
          pageContext.forward("Login_Page.jsp");
      }
      else
      {
          // for tab.html, search.html and submit.html
          String strRequestPageName=null;

          // Remembers the requested page and its query in the session, with the first
          // "showMainFrame=true" removed. For example, /x/tab.html?a=1&showMainFrame=true is
          // stored as /x/tab.html?a=1&.
          strRequestPageName = request.getRequestURI();
          if ( request.getQueryString() != null )
          {
                strRequestPageName += "?";
                strRequestPageName += request.getQueryString();
          }

          session.setAttribute("s_sRequestPage", strRequestPageName.replaceFirst("showMainFrame=true",""));
          out.write(text7);
          out.write(text8);
          // text8 and text9 are split so that the escaped query is inserted between them. With
          // query a=1 the script loads Login_Page.jsp?a=1.
          out.print(escapeJavaScript("?"+request.getQueryString()));
          out.write(text9);
      }
    }

    } catch (Throwable t) {
      // A SkipPageException marks a deliberate stop and is not reported as an error. Any other
      // Throwable clears the buffered output and is passed to the page's error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      else if ( t instanceof WsSkipPageException )
            ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
    } finally {
      // Runs on every exit, including the early returns, so the page context is always handed back
      // to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  private static final char[] text1 = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n".toCharArray();

  /**
   * A single CRLF, written between steps wherever the page produces a bare line break.
   */
  private static final char[] text2 = "\r\n".toCharArray();

  private static final char[] text3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();

  /**
   * The opener branch focuses the parent window, sends its top frame to the login page and closes
   * the popup.
   */
  private static final char[] text4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();

  private static final char[] text5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();

  private static final char[] text6 = " ".toCharArray();

  private static final char[] text7 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();

  /**
   * Stops inside the URL string literal, so the escaped query written next becomes part of the
   * login URL.
   */
  private static final char[] text8 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();

  /**
   * Closes the string literal and function begun in text8, then runs ShowLoginPage when the body
   * loads.
   */
  private static final char[] text9 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();

  /**
   * Two CRLFs, written at several points between steps.
   */
  private static final char[] text10 = "\r\n\r\n".toCharArray();

  private static final char[] text11 = "\r\n\t\t\r\n".toCharArray();

  private static final char[] text12 = " \r\n".toCharArray();

  private static ProtectedFunctionMapper _jspx_fnmap_0;

  static {
    _jspx_fnmap_0= null;

  }
}
