/*
 * Serves the package explorer page: when the session carries a true login flag, it builds or
 * reuses helper beans at application, session and page scope, takes a pooled repository instance
 * for the session's project file, applies tree actions from request parameters, and renders the
 * tree through a custom tag. Without that flag it sends the browser to the login page: some
 * requests are forwarded on the server, others get a small redirect script, and some have their
 * URI remembered in the session first. All shared state lives in scope attributes, and the order
 * of setup matters. The application bean must be ready before the resource bean, whose locale it
 * supplies, and the repository instance must be released on every path after it is acquired. Each
 * request runs through `_jspService`; the static helpers only classify the request URI or read
 * parameters.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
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
import com.bravoria.reqweb.webclasses.PackageExplorerTag;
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
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * Servlet class for the page. All request work happens in `_jspService`; the static predicates
 * below test substrings of the request URI to choose the not-logged-in response, and the static
 * char arrays hold the fixed markup that is written around dynamic values.
 */
public final class _PackageExplorer_5F_Page
        extends HttpJspBase
    implements JspClassInformation {


  /**
   * Returns true when the request URI contains any of five fixed substrings anywhere in its path,
   * matched case-sensitively. For example "/app/ReqTabbedProp_Ctl.jsp" is true, so in the
   * not-logged-in chain that request skips the `isCtl` forward even though it also ends in
   * "_Ctl.jsp", and gets the opener-aware script instead.
   */
  private static boolean isPopup(HttpServletRequest a_oReq)
    {
        String sURI = a_oReq.getRequestURI();
        boolean bPopup = false;
        if (sURI.indexOf("Browser") >= 0 ||
            sURI.indexOf("Popup") >= 0 ||
            sURI.indexOf("ReqCreateFromAM_Ctl") >= 0 ||
            sURI.indexOf("ReqTabbedProp_Ctl") >= 0 ||
            sURI.indexOf("CQIntHandler_Ctl") >= 0)
            bPopup = true;
        return bPopup;
    }

  /**
   * True when the URI contains "_Menu.jsp"; such requests are excluded from the
   * remember-and-redirect branch and get the generic login script.
   */
  private static boolean isMenu(HttpServletRequest a_oReq)
    {
        String sURI = a_oReq.getRequestURI();
        boolean bMenu = false;
        if (sURI.indexOf("_Menu.jsp") >= 0)
            bMenu = true;
        return bMenu;
    }

  /**
   * True when the URI contains "_Ctl.jsp". It is consulted only after the popup, menu, own-page
   * and `isNotValid` tests have all failed, and matching requests are then forwarded to the login
   * page on the server side.
   */
  private static boolean isCtl(HttpServletRequest a_oReq)
    {
        String sURI = a_oReq.getRequestURI();
        boolean bCtl = false;
        if (sURI.indexOf("_Ctl.jsp") >= 0)
            bCtl = true;
        return bCtl;
    }
/**
 * True when the URI contains this page's own name, so a not-logged-in request for the explorer
 * itself gets the generic login script rather than having its URI saved for a return visit.
 */
private static boolean isPkgExplorerNonDisplay(HttpServletRequest a_oReq)
    {
        String sURI = a_oReq.getRequestURI();
        boolean bPkgExplorerNonDisplay = false;
        if (sURI.indexOf("PackageExplorer_Page.jsp") >= 0)
            bPkgExplorerNonDisplay = true;
        return bPkgExplorerNonDisplay;
    }
/**
 * True for URIs containing "MainFrame.jsp", or when a query string exists and contains "Export".
 * The null check comes first because `getQueryString` returns null when the URL has no query part.
 */
private static boolean isNotValid(HttpServletRequest a_oReq)
    {
        String sURI = a_oReq.getRequestURI();
        boolean bValid = false;
        if (sURI.indexOf("MainFrame.jsp") >= 0
		|| (a_oReq.getQueryString() != null
		    && a_oReq.getQueryString().indexOf("Export") >= 0))
            bValid = true;
        return bValid;
    }

  /**
   * Reads a parameter through the session-scoped `ServGetParams` bean stored under "s_svGetParams"
   * rather than straight from the request. The bean must already be in the session; the logged-in
   * branch creates it before the first call at the "log" lookup. Without it, the cast yields null
   * and the call throws `NullPointerException`.
   */
  private static String getParameter(PageContext a_oContext, String a_sName)
    {
        return ((ServGetParams) a_oContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameter(a_oContext, a_sName);
    }

  /**
   * Same lookup path as `getParameter`, but returns every value given for the name.
   */
  private static String[] getParameterValues(PageContext a_oContext, String a_sName)
    {
        return ((ServGetParams) a_oContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameterValues(a_oContext, a_sName);
    }

  // escapes text for use inside a single-quoted JavaScript string literal
  private static String escapeJsString(String a_sText)
    {
        // The input length is only the starting capacity; each escaped character adds one or three
        // characters, and the buffer grows as needed.
        StringBuffer sb = new StringBuffer(a_sText.length());
        for (int i = 0; i < a_sText.length(); i++)
        {
            char c = a_sText.charAt(i);
            switch (c)
            {
                // All work is done in a single pass over the input characters, so a backslash
                // added by one escape is never escaped again.
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                // Angle brackets become hex escapes so a value such as "?a=</script>" is written
                // as "?a=\x3C/script\x3E" and cannot close the surrounding script element.
                case '<': sb.append("\\x3C"); break;
                case '>': sb.append("\\x3E"); break;
                // Raw CR or LF would end a JavaScript string literal early, so both are written as
                // two-character escapes.
                case '\r': sb.append("\\r"); break;
                case '\n': sb.append("\\n"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

  /**
   * Paths of the included pages and tag library this page is built from, returned by
   * `getDependants` so the JSP container can detect changes to them.
   */
  private static String[] _jspx_dependants;

  static {
    _jspx_dependants = new String[7];
    _jspx_dependants[0] = "/WEB-INF/PackagesTagLib.tld^1230003568000^Mon Dec 22 22:39:28 EST 2008";
    _jspx_dependants[1] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
    _jspx_dependants[2] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
    _jspx_dependants[3] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
    _jspx_dependants[4] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
    _jspx_dependants[5] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
    _jspx_dependants[6] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
  }

  public String[] getDependants() {
    // Returns the static array itself, so every caller shares one instance.
    return _jspx_dependants;
  }

  private static String _jspx_classVersion;

  static {
    // Fixed version string reported by `getVersionInformation`.
    _jspx_classVersion = new String("6.0.2.0");
  }

  public String getVersionInformation() {
    return _jspx_classVersion;
  }

  private static boolean _jspx_isDebugClassFile;

  static {
    // Always false; `isDebugClassFile` reports it unchanged.
    _jspx_isDebugClassFile = false;
  }

  public boolean isDebugClassFile() {
    return _jspx_isDebugClassFile;
  }

  private static ProtectedFunctionMapper _jspx_fnmap;

  static {
    // No function mapper is set for this page.
    _jspx_fnmap = null;
  }

  /**
   * Handles one request. It gets a page context, branches on the session login flag, and in the
   * logged-in branch sets up beans, acquires and uses a repository instance, and renders the
   * explorer. Early returns are used for errors and stops; the `finally` releases the page context
   * on every path, including those returns.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext servletContext = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // This first content type is replaced at the later `setContentType` call. That works only
      // because output is still buffered and the response has not yet been committed.
      response.setContentType("text/html");
      // Asks for a session, an 8192-character output buffer and autoflush. Headers set below still
      // take effect as long as less than one buffer's worth of output has been written.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      servletContext = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(_jsp_string1);
      out.write(_jsp_string2);
      // Adds the UTF-8 charset. Request parameters are also decoded as UTF-8 by the
      // `setCharacterEncoding` call just below, which must run before any parameter is read.
      response.setContentType("text/html;charset=UTF-8");
      
//*****************************************************************************
// FileName: SvcCheckLogin.jsp
// In laymen terms: verifies if user is logged in.
//
//*****************************************************************************

request.setCharacterEncoding( "UTF-8" );

String userAgent = request.getHeader( "USER-AGENT" );
// A missing User-Agent header yields null and falls to the NO-STORE branch, the same as any
// non-MSIE browser.
if ( userAgent != null && userAgent.indexOf( "MSIE" ) != -1 )
{
    // Special work around for IE
    response.setHeader( "CACHE-CONTROL", "NO-CACHE" );
}
else
{
    // All other clients are told not to store the page at all.
    response.setHeader( "CACHE-CONTROL", "NO-STORE" );
}

      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      
// Only a Boolean TRUE under "s_bLogin" enters the logged-in branch. A missing attribute or FALSE
// falls through to the URI-based login handling.
Boolean sessionLoggedIn = (Boolean)session.getAttribute("s_bLogin");
if (sessionLoggedIn != null && sessionLoggedIn.booleanValue() == true)
{

      out.write(_jsp_string10);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string10);
      out.write(_jsp_string2);
      
//*****************************************************************************
// FileName: SvcCommonObjectsThreadSafe.jsp
// Initializes common objects such as BeanApplication and BeanResource.
// Initializes application context variable g_bnApplication of type BeanApplication.
// Initializes application context variable g_bnResource of type BeanResource.
// Initializes page context variable p_svRedir of type ServRedir.
// Uses the following parameters:
// - servletContext: application-level context (e.g. /ReqWeb/).
// - config, session, out
//*****************************************************************************
      //  jsp:useBean
      BeanApplication g_bnApplication = null;
      // Check-then-create runs under a lock so two concurrent first requests cannot each store
      // their own bean. Application-scope beans lock the servlet context, session-scope beans lock
      // the session, and page-scope beans lock the page context; the same pattern repeats for
      // every bean below.
      synchronized(servletContext) {
        g_bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication",pageContext.APPLICATION_SCOPE);
        if (g_bnApplication == null){
          g_bnApplication = new BeanApplication();
          pageContext.setAttribute("g_bnApplication", g_bnApplication, pageContext.APPLICATION_SCOPE);
        }
      }
      out.write(_jsp_string2);
      //  jsp:useBean
      BeanResource g_bnResource = null;
      synchronized(servletContext) {
        g_bnResource = (BeanResource) pageContext.getAttribute("g_bnResource",pageContext.APPLICATION_SCOPE);
        if (g_bnResource == null){
          g_bnResource = new BeanResource();
          pageContext.setAttribute("g_bnResource", g_bnResource, pageContext.APPLICATION_SCOPE);
        }
      }
      out.write(_jsp_string2);
      //  jsp:useBean
      BeanTrace p_bnTrace = null;
      // Page scope belongs to this request only, so `p_bnTrace` and the other page-scope beans are
      // new objects on every request.
      synchronized(pageContext) {
        p_bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace",pageContext.PAGE_SCOPE);
        if (p_bnTrace == null){
          p_bnTrace = new BeanTrace();
          pageContext.setAttribute("p_bnTrace", p_bnTrace, pageContext.PAGE_SCOPE);
        }
      }
      out.write(_jsp_string2);
      //  jsp:useBean
      BeanHTMLUtils s_bnHTMLUtils = null;
      synchronized(session) {
        s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils",pageContext.SESSION_SCOPE);
        if (s_bnHTMLUtils == null){
          s_bnHTMLUtils = new BeanHTMLUtils();
          pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, pageContext.SESSION_SCOPE);
        }
      }
      out.write(_jsp_string2);
      //  jsp:useBean
      ServRedir p_svRedir = null;
      synchronized(pageContext) {
        p_svRedir = (ServRedir) pageContext.getAttribute("p_svRedir",pageContext.PAGE_SCOPE);
        if (p_svRedir == null){
          p_svRedir = new ServRedir();
          pageContext.setAttribute("p_svRedir", p_svRedir, pageContext.PAGE_SCOPE);
        }
      }
      out.write(_jsp_string2);
      //  jsp:useBean
      ServRefresh s_svRefresh = null;
      synchronized(session) {
        s_svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh",pageContext.SESSION_SCOPE);
        if (s_svRefresh == null){
          s_svRefresh = new ServRefresh();
          pageContext.setAttribute("s_svRefresh", s_svRefresh, pageContext.SESSION_SCOPE);
        }
      }
      out.write(_jsp_string2);
      //  jsp:useBean
      ServSession s_svSession = null;
      synchronized(session) {
        s_svSession = (ServSession) pageContext.getAttribute("s_svSession",pageContext.SESSION_SCOPE);
        if (s_svSession == null){
          s_svSession = new ServSession();
          pageContext.setAttribute("s_svSession", s_svSession, pageContext.SESSION_SCOPE);
        }
      }
      out.write(_jsp_string2);
      //  jsp:useBean
      ServGetParams s_svGetParams = null;
      synchronized(session) {
        s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams",pageContext.SESSION_SCOPE);
        if (s_svGetParams == null){
          s_svGetParams = new ServGetParams();
          pageContext.setAttribute("s_svGetParams", s_svGetParams, pageContext.SESSION_SCOPE);
        }
      }
      out.write(_jsp_string2);
      //  jsp:useBean
      ServTabbedReqProps s_svTabbedReqProps = null;
      synchronized(pageContext) {
        s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps",pageContext.PAGE_SCOPE);
        if (s_svTabbedReqProps == null){
          s_svTabbedReqProps = new ServTabbedReqProps();
          pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, pageContext.PAGE_SCOPE);
        }
      }
      out.write(_jsp_string2);
      //  jsp:useBean
      ServLocation p_svLocation = null;
      synchronized(pageContext) {
        p_svLocation = (ServLocation) pageContext.getAttribute("p_svLocation",pageContext.PAGE_SCOPE);
        if (p_svLocation == null){
          p_svLocation = new ServLocation();
          pageContext.setAttribute("p_svLocation", p_svLocation, pageContext.PAGE_SCOPE);
        }
      }
      out.write(_jsp_string2);
      //  jsp:useBean
      BeanMainFrame s_bnMainFrame = null;
      synchronized(session) {
        s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame",pageContext.SESSION_SCOPE);
        if (s_bnMainFrame == null){
          s_bnMainFrame = new BeanMainFrame();
          pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, pageContext.SESSION_SCOPE);
        }
      }
      out.write(_jsp_string10);
      out.write(_jsp_string2);
      out.write(_jsp_string11);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string12);
      out.write(_jsp_string2);
      out.write(_jsp_string10);
      out.write(_jsp_string2);
      
//*****************************************************************************
// FileName: SvcHelpThreadSafe.jsp
// In laymen terms: give access to help strings and methods.
//*****************************************************************************
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      //  jsp:useBean
      BeanHelp g_bnHelp = null;
      synchronized(servletContext) {
        g_bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp",pageContext.APPLICATION_SCOPE);
        if (g_bnHelp == null){
          g_bnHelp = new BeanHelp();
          pageContext.setAttribute("g_bnHelp", g_bnHelp, pageContext.APPLICATION_SCOPE);
        }
      }
      out.write(_jsp_string2);
      
//initialize bnHelp only when the RequisiteWeb resource object (bnResource) has been set up
if (!g_bnHelp.getInitialized())
	g_bnHelp.initialize(g_bnResource);
	
if (!g_bnHelp.getInitialized())
	p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");

//provide help object with servlet context info
g_bnHelp.setServletContext(servletContext);
// Copies the trace flag as it stands now, before the "log" parameter is applied below, so help
// does not see a change made on this request.
g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());

      out.write(_jsp_string10);
      out.write(_jsp_string2);
      
//provide traceable objects with servlet context info
s_bnHTMLUtils.setServletContext(servletContext);
s_bnHTMLUtils.setSession(session);
p_bnTrace.setServletContext(servletContext);
p_bnTrace.setSession(session);
s_bnMainFrame.setServletContext(servletContext);
s_bnMainFrame.setSession(session);

// set the log level based on the log parameter, if it has been specified
String sParamLog = (String) session.getAttribute("log");
// The log setting is cached in the session. If the parameter is absent, `setAttribute` with null
// removes the attribute, so the parameter is looked up again on the next request. Once a non-null
// value is stored, later "log" parameters are ignored.
if (sParamLog == null)
{
	sParamLog = getParameter(pageContext, "log");
	session.setAttribute( "log", sParamLog );
}
if (sParamLog != null)
{
	try {
		// A positive integer turns traces on, and zero or a negative value turns them off. A value
		// such as "abc" throws `NumberFormatException`, which is swallowed, leaving the flag
		// unchanged.
		p_bnTrace.setShowTraces(0 < Integer.parseInt(sParamLog));
	} catch (Exception e) { }
}

// make sure that all objects log to the same "channel"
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

// The redirect helper is initialized with the current page context on first use and otherwise
// rebound to it, so it never writes through the context of an earlier request. Refresh, session,
// location, parameter and view beans follow the same rule.
if (!p_svRedir.getInitialized())
{
   p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
   p_svRedir.initialize(pageContext);
      //use the actual page context
}
else
{
   p_svRedir.setPageContext(pageContext);
   p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
      //set the page context to be current one
}

// Pending traces are printed after each setup step so they appear in the page in the order the
// steps ran.
out.print(p_bnTrace.outputTraces());
out.print(p_svRedir.outputTraces());

// The application bean is initialized once, from a file under the web root. For a real path of
// "/opt/app", the trailing separator is added and the file becomes
// "/opt/app/WEB-INF/classes/config.txt".
if (!g_bnApplication.getInitialized())
{
   p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
   String sRealPath = pageContext.getServletContext().getRealPath("/");
   
   //the real path may or may not end with a separator, depending on how the application is deployed
   if (!sRealPath.endsWith(File.separator))
      sRealPath += File.separator;
   String sFileName = sRealPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
   p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sFileName);   //for debugging only
   File oFile = new File(sFileName);
   // If the config file is missing or unreadable, an error pointing to the login page is shown,
   // the traces are written, and the request stops. The application bean stays uninitialized, so
   // every later request repeats this check.
   if (!oFile.exists() || !oFile.canRead())
   {
      p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sFileName);
      p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + sFileName, "Login_Page.jsp");
      out.print(p_bnTrace.outputTraces());
      out.print(p_svRedir.outputTraces());
      return;
   }
   try {
      g_bnApplication.setServletContext(servletContext);
      g_bnApplication.initialize(sFileName);
      g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
      p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
   }
   catch (Exception e){
      g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
   }
}
out.print(p_bnTrace.outputTraces());
out.print(g_bnApplication.outputTraces());

if (!g_bnResource.getInitialized())
{
   p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
   try {
      g_bnResource.setServletContext(servletContext);
      // The locale comes from the application bean's language and country, so this step depends on
      // the application initialization above having succeeded.
      g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
   }
   catch (Exception e){
	  
      g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
   }
}
out.print(p_bnTrace.outputTraces());
out.print(g_bnResource.outputTraces());

if (!s_svRefresh.getInitialized())
{
   p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
   s_svRefresh.initialize(pageContext);
   //initialize and make available the pageContext
}
else
{
   s_svRefresh.setPageContext(pageContext);
   p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
   //set the page context to be current one
}
out.print(p_bnTrace.outputTraces());
out.print(s_svRefresh.outputTraces());

if (!s_svSession.getInitialized())
{
   p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
   s_svSession.initialize(pageContext);
   //initialize and make available the pageContext
}
else
{
   s_svSession.setPageContext(pageContext);
   p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
   //set the page context to be current one
}
out.print(p_bnTrace.outputTraces());
out.print(s_svSession.outputTraces());

// The HTML utility bean is initialized only once per session. Its context and session were already
// refreshed unconditionally earlier in the request.
if (!s_bnHTMLUtils.getInitialized())
{
   p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
   // make available the normal and servlet contexts to s_bnHTMLUtils
   s_bnHTMLUtils.setServletContext(servletContext);
   s_bnHTMLUtils.setSession(session);
   s_bnHTMLUtils.initialize();
}
out.print(p_bnTrace.outputTraces());
out.print(s_bnHTMLUtils.outputTraces());

if (!p_svLocation.getInitialized())
{
   p_svLocation.initialize(pageContext);
}
else
{
   p_svLocation.setPageContext(pageContext);
}
if (!s_svGetParams.getInitialized())
{
   s_svGetParams.initialize(pageContext);
}
else
{
   s_svGetParams.setPageContext(pageContext);
}
if (!s_svTabbedReqProps.getInitialized())
{
   s_svTabbedReqProps.initialize(pageContext);
}
else
{
   s_svTabbedReqProps.setPageContext(pageContext);
}
// On first use the main-frame bean only initializes itself. On later requests it is given the
// request and help bean to process the content frame instead.
if (!s_bnMainFrame.getInitialized())
{
   s_bnMainFrame.initialize();
}
else
{
   s_bnMainFrame.processContentFrame(request, g_bnHelp);
}
out.print(p_bnTrace.outputTraces());
out.print(p_svLocation.outputTraces());

      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string10);
      out.write(_jsp_string2);
      
//*****************************************************************************
// FileName: SvcRPXObjectsThreadSafe.jsp
// In laymen terms: Set up servlet beans that do the work of querying and updating the 
// repository by way of the RPX instance.
//*****************************************************************************
      //  jsp:useBean
      RPXPoolManager s_bnRPXPoolMgr = null;
      // One pool manager exists per web application, shared by all sessions; each session selects
      // its pool from it by project file path below.
      synchronized(servletContext) {
        s_bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr",pageContext.APPLICATION_SCOPE);
        if (s_bnRPXPoolMgr == null){
          s_bnRPXPoolMgr = new RPXPoolManager();
          pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, pageContext.APPLICATION_SCOPE);
        }
      }
      out.write(_jsp_string2);
      //  jsp:useBean
      ServProject s_svProj = null;
      synchronized(session) {
        s_svProj = (ServProject) pageContext.getAttribute("s_svProj",pageContext.SESSION_SCOPE);
        if (s_svProj == null){
          s_svProj = new ServProject();
          pageContext.setAttribute("s_svProj", s_svProj, pageContext.SESSION_SCOPE);
        }
      }
      out.write(_jsp_string2);
      //  jsp:useBean
      ServUser s_svUser = null;
      synchronized(session) {
        s_svUser = (ServUser) pageContext.getAttribute("s_svUser",pageContext.SESSION_SCOPE);
        if (s_svUser == null){
          s_svUser = new ServUser();
          pageContext.setAttribute("s_svUser", s_svUser, pageContext.SESSION_SCOPE);
        }
      }
      out.write(_jsp_string2);
      //  jsp:useBean
      ServPkgExplorer s_svPkgExplorer = null;
      synchronized(session) {
        s_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer",pageContext.SESSION_SCOPE);
        if (s_svPkgExplorer == null){
          s_svPkgExplorer = new ServPkgExplorer();
          pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, pageContext.SESSION_SCOPE);
        }
      }
      out.write(_jsp_string10);
      
// These connection settings come from the application bean, trimmed of surrounding spaces.
String sUserName = g_bnApplication.getRPXUserID().trim();
String sDomain = g_bnApplication.getRPXDomain().trim();
String sServerName = g_bnApplication.getRPXServerName().trim();
String sUserPswd = g_bnApplication.getRPXPassword().trim();
String sInstallType;
int iInstallType = 0;

s_svProj.setShowTraces(p_bnTrace.getShowTraces());
s_svUser.setShowTraces(p_bnTrace.getShowTraces());
s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

// The install type must be exactly "1" or "2" after trimming. Any other value, or any exception
// while reading it, lands in the catch, which shows an error built from two resource strings and
// stops the request. The `IllegalStateException` only serves to reach that catch.
try 
  { sInstallType = g_bnApplication.getRPXInstallType().trim(); 
  	p_bnTrace.trace("SvcRPXObjects: install type: "+sInstallType);
  	if (!(sInstallType.equals("1")) && !(sInstallType.equals("2")))
  	{ throw new IllegalStateException(); 
  	}
  } 
  catch (Exception e) 
  { p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "");
    out.print(p_svRedir.outputTraces());
    out.print(p_bnTrace.outputTraces());
    return;
  }
    
out.print(p_bnTrace.outputTraces());

// Fixed order: index 0 is the project bean, 1 the user bean and 2 the explorer bean; the index
// printed in trace messages refers to this order.
ServReqWebServlet[] arrSvSvlts = new ServReqWebServlet[3];
arrSvSvlts[0] = s_svProj;
arrSvSvlts[1] = s_svUser;
arrSvSvlts[2] = s_svPkgExplorer;
for (int i = 0; i < arrSvSvlts.length; i++) 
{ if (!arrSvSvlts[i].getInitialized()) 
  { p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
    arrSvSvlts[i].initialize(pageContext);
    //initialize and make available the pageContext
  } 
  else 
  { arrSvSvlts[i].setPageContext(pageContext);
    p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
    //set the page context to be current one
  }
out.print(p_bnTrace.outputTraces());
out.print(arrSvSvlts[i].outputTraces());
  
  // If a bean still reports uninitialized after its `initialize` call, the request stops after
  // writing its traces, and the remaining beans are not touched. No error page is shown, and no
  // repository instance has been taken yet.
  if (!arrSvSvlts[i].getInitialized()) 
  { p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
    return;
  }
}

      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      //  jsp:useBean
      BeanUtil p_bnUtil = null;
      synchronized(pageContext) {
        p_bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil",pageContext.PAGE_SCOPE);
        if (p_bnUtil == null){
          p_bnUtil = new BeanUtil();
          pageContext.setAttribute("p_bnUtil", p_bnUtil, pageContext.PAGE_SCOPE);
        }
      }
      out.write(_jsp_string2);
      //  jsp:useBean
      ServView s_svView = null;
      synchronized(session) {
        s_svView = (ServView) pageContext.getAttribute("s_svView",pageContext.SESSION_SCOPE);
        if (s_svView == null){
          s_svView = new ServView();
          pageContext.setAttribute("s_svView", s_svView, pageContext.SESSION_SCOPE);
        }
      }
      out.write(_jsp_string10);
      
RPXInstance tagged_oRPX1 = null;
Project oRPXProj=null;
// The pool is chosen by the session's project file path, and the instance is tagged with this
// page's name. Every later exit must release the instance with the same tag, as the error paths,
// the catch-all handler and the normal end do.
RPXPool rpxPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePath());
tagged_oRPX1 = rpxPool.getRPX("PackageExplorer_Page.jsp");
oRPXProj =  tagged_oRPX1.getProject();

try {
// A project already open on this instance is reused: its info is re-read and its login user is
// checked against the session credentials. Otherwise the project is opened with the path, host ID,
// credentials and relation option. Either way, the project's GUID is stored in the session.
if ( oRPXProj != null)
{
	// the rqs file is already opened
	s_svProj.readProjInfo(tagged_oRPX1);
	s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
	s_svSession.setProjGUID(oRPXProj.getGUID());
}
else
{
  // open it for the first time, to get the RPX running
  Project oRPXProject = tagged_oRPX1.openProject( 
      s_svSession.getRQSFilePath(),
      s_svUser.userHostID(pageContext), 
      s_svSession.getUserID(), 
      s_svSession.getUserPWD(), 
      s_svProj.getEnumRelProjOptionAsSpecified()
    );
  s_svProj.readProjInfo(tagged_oRPX1);
  s_svSession.setProjGUID(oRPXProject.getGUID());
}

// Stores the instance in page scope under "oRPXInstance", so later lookups during this request can
// find it by name.
synchronized(pageContext){
pageContext.setAttribute("oRPXInstance", tagged_oRPX1, pageContext.PAGE_SCOPE);
}
s_svView.setShowTraces(p_bnTrace.getShowTraces());
if (!s_svView.getInitialized()) 
{ p_bnTrace.trace("SvcRPXObjects: servlet s_svView"+ "is not initialized");
  s_svView.initialize(pageContext);
  //initialize and make available the pageContext
}
else 
{ s_svView.setPageContext(pageContext);
  p_bnTrace.trace("SvcRPXObjects: servlet s_svView is initialized; reset page context");
  //set the page context to be current one
}
out.print(p_bnTrace.outputTraces());
out.print(s_svView.outputTraces());

// "ExplorerAction" chooses a whole-tree action and "action" a single-node action. CurrPkgID and
// CurrNodeID identify the node the browser was showing.
String sAction = getParameter(pageContext, "ExplorerAction");
String sAction2 = getParameter(pageContext, "action");
String CurrPkgID = getParameter(pageContext, "CurrPkgID");
String CurrNodeID = getParameter(pageContext, "CurrNodeID");

int iPkgId = 0, iReqId = 0;
int a_iCurrentPkgID = 0;
int a_iCurrentNodeID = 0;

// Missing IDs default to 0. The first non-numeric value throws and skips every parse after it. For
// example, CurrPkgID="12" with CurrNodeID="x" leaves the package at 12 and the node, PkgID and
// ReqID all at 0; the catch only traces this.
try 
{
    if(CurrPkgID == null)
    {
      a_iCurrentPkgID = 0;
	}
    else
    {
      a_iCurrentPkgID = Integer.parseInt(CurrPkgID);
    }
    if(CurrNodeID == null)
    {
      a_iCurrentNodeID = 0;
	}
    else
    {
      a_iCurrentNodeID = Integer.parseInt(CurrNodeID);
    }


    if (getParameter(pageContext, "PkgID") != null)
	{
      iPkgId = Integer.parseInt(getParameter(pageContext, "PkgID"));
	}
    if (getParameter(pageContext, "ReqID") != null)
	{
      iReqId = Integer.parseInt(getParameter(pageContext, "ReqID"));
	}
}
catch (Exception e) {
     p_bnTrace.trace("PackageExplorer_Page: " + g_bnResource.resStr(91605));
     p_bnTrace.trace("PackageExplorer_Page: a_sCurrentPkgID " + CurrPkgID);
     p_bnTrace.trace("PackageExplorer_Page: a_sCurrentNodeID " + CurrNodeID);
     p_bnTrace.outputTraces();
}

out.print(p_bnTrace.outputTraces());
out.print(s_svPkgExplorer.outputTraces());

      // Writes the context-menu label arrays. Each fixed fragment ends with an opening quote, and
      // the next fragment begins with the closing quote, so each localized string printed between
      // them becomes one single-quoted JavaScript element. The write/print pairs must stay in this
      // exact order.
      out.write(_jsp_string13);
      out.print(g_bnResource.resStr(36210));
      out.write(_jsp_string14);
      out.print(g_bnResource.resStr(36211));
      out.write(_jsp_string15);
      out.print(g_bnResource.resStr(36212));
      out.write(_jsp_string16);
      out.print(g_bnResource.resStr(36418));
      out.write(_jsp_string17);
      out.print(g_bnResource.resStr(36419));
      out.write(_jsp_string18);
      out.print(g_bnResource.resStr(36421));
      out.write(_jsp_string19);
      out.print(g_bnResource.resStr(89506));
      out.write(_jsp_string20);
      out.print(g_bnResource.resStr(98102));
      out.write(_jsp_string21);
      out.print(g_bnResource.resStr(98105));
      out.write(_jsp_string22);
      out.print(g_bnResource.resStr(89506));
      out.write(_jsp_string23);
      out.print(g_bnResource.resStr(98103));
      out.write(_jsp_string24);
      out.print(g_bnResource.resStr(98104));
      out.write(_jsp_string25);
      out.print(g_bnResource.resStr(98105));
      out.write(_jsp_string26);
      out.print(g_bnResource.resStr(88403));
      out.write(_jsp_string27);
      out.print(g_bnResource.resStr(88404));
      out.write(_jsp_string28);
      out.print(g_bnResource.resStr(88405));
      out.write(_jsp_string29);
      out.print(g_bnResource.resStr(88406));
      out.write(_jsp_string30);
      out.print(g_bnResource.resStr(88407));
      out.write(_jsp_string31);
      out.print(g_bnResource.resStr(99600));
      out.write(_jsp_string32);
      out.print(g_bnResource.resStr(99620));
      out.write(_jsp_string33);
      out.print(g_bnResource.resStr(110000));
      out.write(_jsp_string34);
      out.print(g_bnResource.resStr(88905));
      out.write(_jsp_string35);
      out.print(g_bnResource.resStr(88906));
      out.write(_jsp_string36);
      out.print(g_bnResource.resStr(88907));
      out.write(_jsp_string37);
      out.print(g_bnResource.resStr(99800));
      out.write(_jsp_string38);
      out.print(g_bnResource.resStr(99620));
      out.write(_jsp_string39);
      out.print(g_bnResource.resStr(110000));
      out.write(_jsp_string40);
      out.print(g_bnResource.resStr(99850));
      out.write(_jsp_string41);
      
//node actions: expand, collapse, next page
      if (sAction2 != null)
	  {
	      if (sAction2.equalsIgnoreCase("expand"))
	      {
              s_svPkgExplorer.setCurrNodeAction(0);
			  
			  // Without ReqID the package is the target, with node type 1 and contents (PkgID,
			  // PkgID). For example action=expand&PkgID=5 gives `setCurrContents(5,5)` then
			  // `expandNode(ctx,5,1)`. With a ReqID the target is the requirement, with type 8 and
			  // contents (CurrPkgID, ReqID).
			  if (getParameter(pageContext, "ReqID") == null)
			  {
				s_svPkgExplorer.setCurrContents(iPkgId, iPkgId);
				s_svPkgExplorer.setCurrNodeType(1);
		        s_svPkgExplorer.expandNode(pageContext, iPkgId, 1);
			  } 
			  else 
			  { s_svPkgExplorer.setCurrContents(a_iCurrentPkgID, iReqId);
				s_svPkgExplorer.setCurrNodeType(8);
		        s_svPkgExplorer.expandNode(pageContext, iReqId, 8);
			  }
	      }
	      else if (sAction2.equalsIgnoreCase("collapse"))
		  {
              s_svPkgExplorer.setCurrNodeAction(0);
			  // Collapse picks its target the same way as expand. For example
			  // action=collapse&PkgID=5&ReqID=40&CurrPkgID=5 gives `setCurrContents(5,40)` then
			  // `collapseNode(40,8)`; unlike expand, no page context is passed.
			  if (getParameter(pageContext, "ReqID") == null) 
			  { s_svPkgExplorer.setCurrContents(iPkgId, iPkgId);
		        s_svPkgExplorer.setCurrNodeType(1);
		        s_svPkgExplorer.collapseNode(iPkgId, 1);
			  } 
			  else 
			  { s_svPkgExplorer.setCurrContents(a_iCurrentPkgID, iReqId); 
			    s_svPkgExplorer.setCurrNodeType(8);
		        s_svPkgExplorer.collapseNode(iReqId, 8);
			  }
	      }

          // Moves the explorer's current position to the parsed CurrNodeID, which is 0 when
          // missing or when parsing failed.
          if (sAction2.equalsIgnoreCase("NextPage"))
		  {
             s_svPkgExplorer.moveCurrentPos(a_iCurrentNodeID);
	      }
      }

    p_bnTrace.trace("PkgExplorer_Page: Done with the Node action, doing the explorer action");
    p_bnTrace.trace("PkgExplorer_Page: Explorer Action is "+sAction);
    p_bnTrace.outputTraces();

      // Explorer actions are also matched case-insensitively; values other than refresh and synch
      // are ignored.
      if (sAction != null)
	  {
         p_bnTrace.trace("PkgExplorer_Page: Explorer action is "+sAction);
         if (sAction.equalsIgnoreCase("ExplorerRefresh"))
		 {
            p_bnTrace.trace("PkgExplorer_Page: Refreshing the Explorer"+sAction);
            // A refresh failure prints the stack trace, releases the instance, shows an error made
            // of a resource string, a line break and the exception, then stops without rendering
            // the tree.
            try
			{
               s_svPkgExplorer.refreshExpandedNodes(pageContext);
            }
            catch (Exception e)
			{
               e.printStackTrace ();
               p_bnTrace.trace("PkgExplorer_Page: Exception occurred while refreshing the package explorer "+e);
               p_bnTrace.outputTraces();
               p_bnUtil.releaseRPXInstance(rpxPool, tagged_oRPX1,"PackageExplorer_Page.jsp");
               p_svRedir.showError(g_bnResource.resStr(93600) + "<BR>"+ e, "");
               return;
            }
         }
         else
		 {
            if (sAction.equalsIgnoreCase("ExplorerSynch"))
			{
               p_bnTrace.trace("PkgExplorer_Page: You hit the synch button");
               s_svPkgExplorer.syncPkgBrowser(pageContext);
            }
         }
      }
p_bnTrace.outputTraces();

// The root package is expanded only when the session's explorer bean has no root view yet, as on
// the first display in a session.
if (s_svPkgExplorer.getRootPackageView() == null) 
{
  s_svPkgExplorer.expandRootPackage(pageContext);
}
}
catch (Throwable e)
{
  // Any failure between acquisition and this point releases the instance before the exception is
  // rethrown to the outer handler, which produces the error page.
  p_bnUtil.releaseRPXInstance(rpxPool, tagged_oRPX1,"PackageExplorer_Page.jsp");
  throw e;
}
 
      out.write(_jsp_string42);
      // Renders the tree through the custom tag; if the tag asks to skip the rest of the page, the
      // request ends immediately.
      if (_jspx_meth_pkg_displayExplorer_0(pageContext))
        return;
      out.write(_jsp_string42);
      
	  // The tag reports failures through the session explorer bean instead of throwing. The flag
	  // and message are cleared before the error is shown, so the next request does not repeat a
	  // stale error.
	  if (s_svPkgExplorer.getExceptionFlagInDisplayTag())
	  {
		  String strExceptionMesage = s_svPkgExplorer.getExceptionMessageOfDisplayTag();
		  s_svPkgExplorer.setExceptionFlagInDisplayTag(false);
		  s_svPkgExplorer.setExceptionMessageOfDisplayTag("");
		  p_bnUtil.releaseRPXInstance(rpxPool, tagged_oRPX1,"PackageExplorer_Page.jsp");	
		  p_svRedir.showError(strExceptionMesage, "");
		  return;
	  }
	  // Cleared only after a successful render, so a pending reload request survives a failed one.
	  s_svPkgExplorer.setReloadPkgExplorer(false);
      out.write(_jsp_string43);
      // Normal exit; the instance goes back to its pool with the same tag it was taken with.
      p_bnUtil.releaseRPXInstance(rpxPool, tagged_oRPX1,"PackageExplorer_Page.jsp");
      return;

}
else if (!isPkgExplorerNonDisplay(request) && !isPopup(request) && !isMenu(request) && !isNotValid(request))
{
    if (isCtl(request))
    {

      // Writes a single space, then forwards to the login page on the server side; output buffered
      // before the forward is discarded by it.
      out.write(_jsp_string6);
      pageContext.forward( "Login_Page.jsp" );
      return;
      
    }
    // Saves the requested URI for use after login, with the query string and the first
    // "showMainFrame=true" removed. For example "/app/X.jsp?showMainFrame=true&id=3" is saved as
    // "/app/X.jsp?&id=3".
    String sRequestURI = request.getRequestURI();
    if (request.getQueryString() != null)
        sRequestURI += "?" + request.getQueryString();
    sRequestURI = sRequestURI.replaceFirst("showMainFrame=true", "");
    session.setAttribute( "s_sRequestPage", sRequestURI );
    
      out.write(_jsp_string7);
      out.write(_jsp_string8);
      // The original query string is appended to the login URL inside a single-quoted script
      // literal, so it is escaped for that context.
      out.print( escapeJsString( "?" + request.getQueryString() ) );
      out.write(_jsp_string9);
      
}
else
{

      // Generic login script: inside a window opened by another, it focuses the opener, sends the
      // opener's top frame to the login page and closes itself; otherwise it redirects the top
      // frame.
      out.write(_jsp_string3);
      out.write(_jsp_string4);
      out.write(_jsp_string5);
      
}
    } catch (Throwable t) {
      // `SkipPageException` is a normal early stop and is not reported. For other errors,
      // unflushed output is cleared so partial markup does not mix with the error page, and the
      // page context handles the exception.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      else {
        if (t instanceof WsSkipPageException) ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // Runs after every return above as well, so the page context is always released.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  private static final char []_jsp_string1;
  private static final char []_jsp_string2;
  private static final char []_jsp_string3;
  private static final char []_jsp_string4;
  private static final char []_jsp_string5;
  private static final char []_jsp_string6;
  private static final char []_jsp_string7;
  private static final char []_jsp_string8;
  private static final char []_jsp_string9;
  private static final char []_jsp_string10;
  private static final char []_jsp_string11;
  private static final char []_jsp_string12;
  private static final char []_jsp_string13;
  private static final char []_jsp_string14;
  private static final char []_jsp_string15;
  private static final char []_jsp_string16;
  private static final char []_jsp_string17;
  private static final char []_jsp_string18;
  private static final char []_jsp_string19;
  private static final char []_jsp_string20;
  private static final char []_jsp_string21;
  private static final char []_jsp_string22;
  private static final char []_jsp_string23;
  private static final char []_jsp_string24;
  private static final char []_jsp_string25;
  private static final char []_jsp_string26;
  private static final char []_jsp_string27;
  private static final char []_jsp_string28;
  private static final char []_jsp_string29;
  private static final char []_jsp_string30;
  private static final char []_jsp_string31;
  private static final char []_jsp_string32;
  private static final char []_jsp_string33;
  private static final char []_jsp_string34;
  private static final char []_jsp_string35;
  private static final char []_jsp_string36;
  private static final char []_jsp_string37;
  private static final char []_jsp_string38;
  private static final char []_jsp_string39;
  private static final char []_jsp_string40;
  private static final char []_jsp_string41;
  private static final char []_jsp_string42;
  private static final char []_jsp_string43;
  static {
    // Fixed markup written verbatim. Fragments 13 through 41 form one script block, and each of
    // them stops or starts at a quote where a localized label is inserted.
    _jsp_string1 = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n".toCharArray();
    _jsp_string2 = "\r\n".toCharArray();
    _jsp_string3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    _jsp_string4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
    _jsp_string5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    _jsp_string6 = " ".toCharArray();
    _jsp_string7 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    _jsp_string8 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
    _jsp_string9 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
    _jsp_string10 = "\r\n\r\n".toCharArray();
    _jsp_string11 = "\r\n\t\t\r\n".toCharArray();
    _jsp_string12 = " \r\n".toCharArray();
    // Opens the page, links the stylesheet and begins the script that fills the menu label arrays,
    // ending at the opening quote of the first entry.
    _jsp_string13 = "\r\n<html>\r\n\t<head>\r\n\t\t<link rel=\"StyleSheet\" type=\"text/css\" href=\"Style_PkgExplorer.css\">\t\r\n\t</head>\t\r\n\t<body bgcolor=\"#ffffff\">\t\r\n\t\t<script type=\"text/javascript\" language=\"JavaScript\">\r\n\t\t\r\n\t\t\t//start assign right-click menu options to corresponding arrays\r\n\t\t\tvar ReqMenuOptions = new Array(3);\r\n\t\t\tReqMenuOptions[0] = '".toCharArray();
    _jsp_string14 = "'; //Create Child\r\n\t\t\tReqMenuOptions[1] = '".toCharArray();
    _jsp_string15 = "'; //Create Discussion\r\n\t\t\tReqMenuOptions[2] = '".toCharArray();
    _jsp_string16 = "'; //Delete Requirement\r\n\t\t\tvar ViewMenuOptions = new Array(2);\r\n\t\t\tViewMenuOptions[0] = '".toCharArray();
    _jsp_string17 = "'; //Filter, Sort, or Save View\r\n\t\t\tViewMenuOptions[1] = '".toCharArray();
    _jsp_string18 = "'; //Create Requirement\r\n\t\t\tViewMenuOptions[2] = '".toCharArray();
    _jsp_string19 = "'; //Delete View\r\n\t\t\tvar DocOnlineMenuOptions = new Array(3);\r\n\t\t\tDocOnlineMenuOptions[0] = '".toCharArray();
    _jsp_string20 = "'; //Modify Properties\r\n\t\t\tDocOnlineMenuOptions[1] = '".toCharArray();
    _jsp_string21 = "'; //Take Offline\r\n\t\t\tDocOnlineMenuOptions[2] = '".toCharArray();
    _jsp_string22 = "'; //Delete Document\r\n\t\t\tvar DocOfflineMenuOptions = new Array(4);\r\n\t\t\tDocOfflineMenuOptions[0] = '".toCharArray();
    _jsp_string23 = "'; //Modify Properties\r\n\t\t\tDocOfflineMenuOptions[1] = '".toCharArray();
    _jsp_string24 = "'; //Cancel Offline\r\n\t\t\tDocOfflineMenuOptions[2] = '".toCharArray();
    _jsp_string25 = "'; //Bring Online\r\n\t\t\tDocOfflineMenuOptions[3] = '".toCharArray();
    _jsp_string26 = "'; //Delete Document\r\n\t\t\tvar PkgMenuOptions = new Array(8);\r\n\t\t\tPkgMenuOptions[0] = '".toCharArray();
    _jsp_string27 = "'; //Create Package\r\n\t\t\tPkgMenuOptions[1] = '".toCharArray();
    _jsp_string28 = "'; //Modify Package\r\n\t\t\tPkgMenuOptions[2] = '".toCharArray();
    _jsp_string29 = "'; //Delete Package\r\n\t\t\tPkgMenuOptions[3] = '".toCharArray();
    _jsp_string30 = "'; //Create Requirement\r\n\t\t\tPkgMenuOptions[4] = '".toCharArray();
    _jsp_string31 = "'; //Create View\r\n\t\t\tPkgMenuOptions[5] = '".toCharArray();
    _jsp_string32 = "'; //Create Document\r\n\t\t\tPkgMenuOptions[6] = '".toCharArray();
    _jsp_string33 = "'; //Import Document\r\n\t\t\tPkgMenuOptions[7] = '".toCharArray();
    _jsp_string34 = "'; //Import CSV\r\n\t\t\tvar ProjMenuOptions = new Array(7);\r\n\t\t\tProjMenuOptions[0] = '".toCharArray();
    _jsp_string35 = "'; //Create Package\r\n\t\t\tProjMenuOptions[1] = '".toCharArray();
    _jsp_string36 = "'; //Create Requirement\r\n\t\t\tProjMenuOptions[2] = '".toCharArray();
    _jsp_string37 = "'; //Create View\r\n\t\t\tProjMenuOptions[3] = '".toCharArray();
    _jsp_string38 = "'; //Create Document\r\n\t\t\tProjMenuOptions[4] = '".toCharArray();
    _jsp_string39 = "'; //Import Document\r\n\t\t\tProjMenuOptions[5] = '".toCharArray();
    _jsp_string40 = "'; //Import CSV\r\n\t\t\tProjMenuOptions[6] = '".toCharArray();
    // Closes the label script and loads the explorer and context-menu scripts, which come after
    // the arrays they can then read.
    _jsp_string41 = "'; //External Projects\r\n\t\t\t//end assign right-click menu options to corresponding arrays\r\n\t\t\t\r\n\t\t</script>\r\n\t\t<script type=\"text/javascript\" src=\"PackageExplorer_PageJS.js\" language=\"JavaScript\"></script>\r\n\t\t<script type=\"text/javascript\" src=\"ReqWeb_ContextMenu.js\" language=\"JavaScript\"></script>\r\n\t\t".toCharArray();
    _jsp_string42 = "\r\n\t\t".toCharArray();
    _jsp_string43 = "\r\n\t</body>\r\n</html>\r\n".toCharArray();
  }

  /**
   * Public no-argument constructor, needed so the container can create the servlet.
   */
  public _PackageExplorer_5F_Page() {
  }

  // *****************************************************************************
 // ** ReqPro Web Component ****************************************************
 // *****************************************************************************
private boolean _jspx_meth_pkg_displayExplorer_0(PageContext pageContext)
    throws Throwable {
  // Creates a new tag instance on every call, binds it to this request's page context and gives it
  // no parent tag.
  JspWriter out = pageContext.getOut();
  //pkg:displayExplorer
  PackageExplorerTag _jspx_th_pkg_displayExplorer_0 = new PackageExplorerTag();
  _jspx_th_pkg_displayExplorer_0.setPageContext(pageContext);
  _jspx_th_pkg_displayExplorer_0.setParent(null);
  // The start result is not used because the tag has no body; only the end result decides whether
  // the page continues.
  int _jspx_eval_pkg_displayExplorer_0 = _jspx_th_pkg_displayExplorer_0.doStartTag();
  // Returns true when the tag asks to skip the rest of the page, which makes the caller return at
  // once. `release` is called on both paths.
  if (_jspx_th_pkg_displayExplorer_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_pkg_displayExplorer_0.release();
      return true;
    }
  _jspx_th_pkg_displayExplorer_0.release();
  return false;
  }
}
