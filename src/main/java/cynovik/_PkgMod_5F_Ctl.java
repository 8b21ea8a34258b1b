/*
 * Handles the submit of a package edit form in a requirements project. For a session whose
 * s_bLogin attribute is true, it fetches the shared helper objects from application, session and
 * page scope, creating any that are missing while holding a lock on that scope. It then sets their
 * trace flag and initializes them in a fixed order. Next it borrows an RPX instance from a pool
 * keyed by the session's project file path and reads PkgKey, PackageID, PkgName and PkgDesc. It
 * renames or re-describes the package, moves it under the chosen parent and refreshes the package
 * explorer, then redirects to the package page; other sessions get a login redirect chosen from
 * the request URI.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.RootPackage;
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

import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * WebSphere 6 JSP Server Page implementation class for the PkgMod_Ctl.jsp
 */
public final class _PkgMod_5F_Ctl extends HttpJspBase implements JspClassInformation
{
	
  /**
   * Each entry joins an included page path with two markers using the ^ separator; getDependants
   * hands back this same array.
   */
  private static String[] dependants;
  private static String    classVersion;
  private static boolean   isDebugClassFile;
  static {
    dependants = new String[6];
    dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
    dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
    dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
    dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
    dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
    dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
    classVersion = new String("6.0.2.0");
    isDebugClassFile = false;
  }
  
  public String[] getDependants() {
    return dependants;
  }
  
  public String getVersionInformation() {
    return classVersion;
  }
  
  public boolean isDebugClassFile() {
    return isDebugClassFile;
  }
  
  /**
   * Fixed chunks of page text, written with out.write in the order the page needs them; these hold
   * no per-request data.
   */
  private static final char[] _jspx_0;
  private static final char[] _jspx_1;
  private static final char[] _jspx_2;
  private static final char[] _jspx_3;
  private static final char[] _jspx_4;
  private static final char[] _jspx_5;
  private static final char[] _jspx_6;
  private static final char[] _jspx_7;
  private static final char[] _jspx_8;
  private static final char[] _jspx_9;
  private static final char[] _jspx_10;
  private static ProtectedFunctionMapper functionMapper;
  
  static 
  {
    // Line break written between sections, so the response starts with a run of blank lines before
    // any markup or redirect.
    _jspx_0 = new String("\r\n").toCharArray();
    // Start of the login page sent when the session is not logged in and the URI matches none of
    // the excluded cases; _jspx_2 and _jspx_3 complete it.
    _jspx_1 = new String("\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t").toCharArray();
    // Script run on load: if the window was opened by another, it focuses that opener, sends the
    // opener's top frame to Login_Page.jsp and closes itself; otherwise it sends its own top frame
    // there.
    _jspx_2 = new String("<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->").toCharArray();
    _jspx_3 = new String("\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n").toCharArray();
    // A single space written just before the forward to the login page when the request is for a
    // _Ctl.jsp page.
    _jspx_4 = new String(" ").toCharArray();
    // Start of the page that sends the top frame to Login_Page.jsp; the query string is printed
    // between _jspx_6 and _jspx_7, inside the quoted URL.
    _jspx_5 = new String("\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t").toCharArray();
    _jspx_6 = new String("<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp").toCharArray();
    // Closes the quoted URL, the script and the page whose body calls ShowLoginPage on load.
    _jspx_7 = new String("'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n").toCharArray();
    _jspx_8 = new String("\r\n\r\n").toCharArray();
    _jspx_9 = new String("\r\n\t\t\r\n").toCharArray();
    _jspx_10 = new String(" \r\n").toCharArray();
    
    functionMapper = null;
  }
  
  /**
   * True when the URI contains any of five markers, e.g. a URI holding "Popup" anywhere; such
   * requests skip the login redirect and get the _jspx_1.._jspx_3 page instead.
   */
  private static boolean isPopup(final HttpServletRequest request) {
    final String requestPage = request.getRequestURI();
    return 
    requestPage.indexOf("Browser")            != -1
    || 
    requestPage.indexOf("Popup")            != -1
    || 
    requestPage.indexOf("ReqCreateFromAM_Ctl")    != -1
    || 
    requestPage.indexOf("ReqTabbedProp_Ctl")    != -1
    || 
    requestPage.indexOf("CQIntHandler_Ctl")    != -1
    ;
  }
  
  /**
   * Like the checks below, this looks only at the request URI, so the match may fall anywhere in
   * the path.
   */
  private static boolean isMenu(final HttpServletRequest request) {
    return request.getRequestURI().indexOf("_Menu.jsp") != -1;
  }
  
  /**
   * Matched pages get a server-side forward to the login page instead of a script redirect.
   */
  private static boolean isCtl(final HttpServletRequest request) {
    return request.getRequestURI().indexOf("_Ctl.jsp") != -1;
  }
  
  private static boolean isPkgExplorerNonDisplay(final HttpServletRequest request) {
    return request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1;
  }
  
  /**
   * True for the main frame page or for any query string containing "Export", e.g.
   * "?mode=ExportAll"; a null query string counts as no match.
   */
  private static boolean isNotValid(final HttpServletRequest request) {
    return 
    (request.getRequestURI().indexOf("MainFrame.jsp") != -1)
    || 
    (
        request.getQueryString() != null 
        && 
        request.getQueryString().indexOf("Export")  != -1
    )
    ;
  }
  
  /**
   * Delegates to the session-scoped ServGetParams, so the s_svGetParams attribute must already be
   * set; _jspService creates it before its first call here, and a missing attribute would make the
   * cast yield null.
   */
  private static String getParameter(final PageContext pageContext, final String serviceName) {
    final ServGetParams servGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
    return servGetParams.getParameter(pageContext, serviceName);
  }
  
  /**
   * Multi-value counterpart of getParameter, with the same dependence on the session-scoped
   * s_svGetParams object.
   */
  private static String[] getParameterValues(final PageContext pageContext, final String serviceName) {
    final ServGetParams servGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
    return servGetParams.getParameterValues(pageContext, serviceName);
  }
  
  // Escapes a value so it can be placed safely inside a single-quoted JavaScript string literal.
  private static String escapeJavaScript(final String value) {
    // Walks the value one char at a time: quotes and backslashes get a backslash, CR and LF become
    // \r and \n, and angle brackets become \x3C and \x3E, so a value such as "O'Neil<br>" comes
    // out as O\'Neil\x3Cbr\x3E and cannot close the surrounding script tag.
    final StringBuffer escaped = new StringBuffer();
    for (int i = 0; i < value.length(); i++) {
      final char c = value.charAt(i);
      switch (c) {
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
   * Request entry point; all work happens inside one try so that the finally block always releases
   * the page context, and early returns along the way still pass through it.
   */
  public void _jspService(final HttpServletRequest request,
                          final HttpServletResponse response)
                              throws IOException,
                                     ServletException
  {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out = null;
    final Object page = this;
    JspWriter _jspx_out = null;
    
    BeanApplication bnApplication;
    
    BeanResource bnResource;
    
    BeanTrace bnTrace;
    
    BeanHTMLUtils svHTMLUtils;
    
    ServRedir svRedir;
    
    ServRefresh svRefresh;
    
    ServSession svSession;
    
    ServGetParams svGetParams;
    
    ServTabbedReqProps svTabbedReqProps;
    
    ServLocation svLocation;
    
    BeanMainFrame bnMainFrame;
    
    BeanHelp bnHelp;
    
    ServProject svProj;
    
    ServUser svUser;
    
    ServPkgExplorer svPkgExplorer;
    
    RPXPoolManager mgr;
    
    BeanUtil bnUtil;
    
    String sUserID;
    
    String sUserDomain;
    
    String sUserServerName;
    
    String sUserPWD;
    
    int iSelectedProviderVendor;
    
    RPXPool rpxPool;
    
    RPXInstance rpxInstance;
    
    
    try
    {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Requests a page context with no error page URL, a session, an 8192-char buffer and
      // auto-flush; the session is needed because login state and most helpers live there.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      
      out.write(_jspx_0);
      // Replaces the plain text/html set above so the output is declared as UTF-8.
      response.setContentType("text/html;charset=UTF-8");
      // Set before any parameter is read; the request encoding has no effect once parameters have
      // been parsed.
      request.setCharacterEncoding("UTF-8");
      
      // Internet Explorer does not honour NO-STORE for this purpose
      String sUserAgent = request.getHeader("USER-AGENT");
      if ( sUserAgent != null && sUserAgent.indexOf("MSIE") != -1 )
      {
        response.setHeader("CACHE-CONTROL", "NO-CACHE");
      }
      else
      {
        response.setHeader("CACHE-CONTROL", "NO-STORE");
      }
      out.write(_jspx_0);
      out.write(_jspx_0);
      out.write(_jspx_0);
      
      // Only an explicit Boolean true counts as logged in; a missing attribute or false takes the
      // redirect branch after this block.
      Boolean bLogin = (Boolean)session.getAttribute("s_bLogin");
      if ( bLogin != null && bLogin.booleanValue() )
      {
      out.write(_jspx_8);
      out.write(_jspx_0);
      out.write(_jspx_0);
      out.write(_jspx_0);
      out.write(_jspx_0);
      out.write(_jspx_0);
      out.write(_jspx_0);
      out.write(_jspx_0);
      out.write(_jspx_0);
      out.write(_jspx_0);
      out.write(_jspx_0);
      out.write(_jspx_0);
      out.write(_jspx_0);
      out.write(_jspx_0);
      out.write(_jspx_0);
      out.write(_jspx_8);
      out.write(_jspx_0);
      
      // Lookup-or-create pattern: the lock on the scope object keeps two concurrent requests from
      // both creating the bean and one overwriting the other's stored copy.
      synchronized (application) { 
      bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE); 
      
      if (bnApplication == null) {
        {
          bnApplication =  new BeanApplication();
          
          pageContext.setAttribute("g_bnApplication", bnApplication, PageContext.APPLICATION_SCOPE);
        }
        }
      }
      out.write(_jspx_0);
      
                         
      synchronized (application) { 
      bnResource = (BeanResource)pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE); 
      
      if (bnResource == null) {
        {
          bnResource =  new BeanResource();
          
          pageContext.setAttribute("g_bnResource", bnResource, PageContext.APPLICATION_SCOPE);
        }
        }
      }
      out.write(_jspx_0);
      
                         
      // Page-scope beans last only for this request's page context, so one is created on almost
      // every request, unlike the session and application ones.
      synchronized (pageContext) { 
      bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE); 
      
      if (bnTrace == null) {
        {
          bnTrace =  new BeanTrace();
          
          pageContext.setAttribute("p_bnTrace", bnTrace, PageContext.PAGE_SCOPE);
        }
        }
      }
      out.write(_jspx_0);
      
                         
      // Session-scope helpers are shared by all requests of one user; the lock on session
      // serializes their creation.
      synchronized (session) { 
      svHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE); 
      
      if (svHTMLUtils == null) {
        {
          svHTMLUtils =  new BeanHTMLUtils();
          
          pageContext.setAttribute("s_bnHTMLUtils", svHTMLUtils, PageContext.SESSION_SCOPE);
        }
        }
      }
      out.write(_jspx_0);
      
                         
      synchronized (pageContext) { 
      svRedir = (ServRedir)pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE); 
      
      if (svRedir == null) {
        {
          svRedir =  new ServRedir();
          
          pageContext.setAttribute("p_svRedir", svRedir, PageContext.PAGE_SCOPE);
        }
        }
      }
      out.write(_jspx_0);
      
                         
      synchronized (session) { 
      svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE); 
      
      if (svRefresh == null) {
        {
          svRefresh =  new ServRefresh();
          
          pageContext.setAttribute("s_svRefresh", svRefresh, PageContext.SESSION_SCOPE);
        }
        }
      }
      out.write(_jspx_0);
      
                         
      synchronized (session) { 
      svSession = (ServSession)pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE); 
      
      if (svSession == null) {
        {
          svSession =  new ServSession();
          
          pageContext.setAttribute("s_svSession", svSession, PageContext.SESSION_SCOPE);
        }
        }
      }
      out.write(_jspx_0);
      
                         
      synchronized (session) { 
      svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE); 
      
      if (svGetParams == null) {
        {
          svGetParams =  new ServGetParams();
          
          pageContext.setAttribute("s_svGetParams", svGetParams, PageContext.SESSION_SCOPE);
        }
        }
      }
      out.write(_jspx_0);
      
                         
      // Kept in page scope despite its s_ attribute name, so its state does not carry over between
      // requests.
      synchronized (pageContext) { 
      svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE); 
      
      if (svTabbedReqProps == null) {
        {
          svTabbedReqProps =  new ServTabbedReqProps();
          
          pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, PageContext.PAGE_SCOPE);
        }
        }
      }
      out.write(_jspx_0);
      
                         
      synchronized (pageContext) { 
      svLocation = (ServLocation)pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE); 
      
      if (svLocation == null) {
        {
          svLocation =  new ServLocation();
          
          pageContext.setAttribute("p_svLocation", svLocation, PageContext.PAGE_SCOPE);
        }
        }
      }
      out.write(_jspx_0);
      
                         
      synchronized (session) { 
      bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE); 
      
      if (bnMainFrame == null) {
        {
          bnMainFrame =  new BeanMainFrame();
          
          pageContext.setAttribute("s_bnMainFrame", bnMainFrame, PageContext.SESSION_SCOPE);
        }
        }
      }
      out.write(_jspx_8);
      out.write(_jspx_0);
      out.write(_jspx_9);
      out.write(_jspx_0);
      out.write(_jspx_0);
      out.write(_jspx_0);
      out.write(_jspx_0);
      out.write(_jspx_0);
      out.write(_jspx_0);
      out.write(_jspx_0);
      out.write(_jspx_10);
      out.write(_jspx_0);
      out.write(_jspx_8);
      out.write(_jspx_0);
      out.write(_jspx_0);
      out.write(_jspx_0);
      
                         
      synchronized (application) { 
      bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE); 
      
      if (bnHelp == null) {
        {
          bnHelp =  new BeanHelp();
          
          pageContext.setAttribute("g_bnHelp", bnHelp, PageContext.APPLICATION_SCOPE);
        }
        }
      }
      out.write(_jspx_0);
      
      // Help setup depends on the resource bean; if that is not ready yet, initialize leaves the
      // help bean uninitialized and the next request tries again.
      if ( bnHelp.getInitialized() == false )
      {
        bnHelp.initialize( bnResource );
      }
      
      if ( bnHelp.getInitialized() == false )
      {
        bnTrace.trace( "SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet." );
      }
      
      // Rebound on every request, since the application bean may have been created by another
      // servlet context call.
      bnHelp.setServletContext( application );
      bnHelp.setShowTraces (bnTrace.getShowTraces());
      out.write(_jspx_8);
      out.write(_jspx_0);
      
      // These session helpers are rebound to the current context and session each time before any
      // of them is used.
      svHTMLUtils.setServletContext( application );
      svHTMLUtils.setSession( session );
      bnTrace.setServletContext( application );
      bnTrace.setSession( session );
      bnMainFrame.setServletContext( application );
      bnMainFrame.setSession( session );

      // The trace level is remembered in the session once it was passed as "log" parameter
      String sTrace = (String)session.getAttribute( "log" );
      // A null from getParameter is also stored, which by the servlet rules removes the attribute,
      // so the parameter is read again on later requests until one supplies it.
      if ( sTrace == null )
      {
        sTrace = getParameter (pageContext, "log");
        session.setAttribute( "log", sTrace );
      }
      if ( sTrace != null )
      {
        try
        {
          // Any positive number turns tracing on: log=2 gives true, log=0 or log=-1 gives false,
          // and a non-numeric value such as log=abc leaves the bean's current setting.
          int iTrace = Integer.parseInt( sTrace );
          bnTrace.setShowTraces( 0 < iTrace );
        }
        catch( Exception e )
        {
        }
      }
      

      
      // Every helper takes the same flag from bnTrace, so one log parameter controls tracing for
      // the whole page.
      bnApplication.setShowTraces (bnTrace.getShowTraces());
      bnResource.setShowTraces (bnTrace.getShowTraces());
      svLocation.setShowTraces (bnTrace.getShowTraces());
      svRedir.setShowTraces (bnTrace.getShowTraces());
      svHTMLUtils.setShowTraces (bnTrace.getShowTraces());
      svRefresh.setShowTraces (bnTrace.getShowTraces());
      svSession.setShowTraces (bnTrace.getShowTraces());
      svGetParams.setShowTraces (bnTrace.getShowTraces());
      svTabbedReqProps.setShowTraces (bnTrace.getShowTraces());
      bnMainFrame.setShowTraces( bnTrace.getShowTraces() );

      
      // The same pattern repeats below: an uninitialized helper is initialized with the page
      // context, while an initialized one only gets the current page context so it writes to this
      // request.
      if ( svRedir.getInitialized() == false )
      {
        bnTrace.trace( "SvcCommonObjects: p_svRedir is not initialized" );
        svRedir.initialize (pageContext);
      }
      else
      {
        svRedir.setPageContext (pageContext);
        bnTrace.trace( "SvcCommonObjects: p_svRedir is initialized; reset page context" );
      }
      
      
      // Traces collected so far are written into the response right after each setup step, so they
      // appear in the order the steps ran.
      out.print (bnTrace.outputTraces());
      out.print (svRedir.outputTraces());

      
      // The application bean is initialized once per application; later requests skip this block
      // while it reports initialized.
      if ( false == bnApplication.getInitialized() )
      {
        bnTrace.trace( "SvcCommonObjects: g_bnApplication is not initialized!" );
        
        String sDirReal = pageContext.getServletContext().getRealPath( "/" );

        // Ensures exactly one separator, e.g. /srv/app becomes /srv/app/ and the config path
        // /srv/app/WEB-INF/classes/config.txt.
        if ( !sDirReal.endsWith(File.separator) )
        {
          sDirReal += File.separator;
        }

        String sConfigFile = sDirReal + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
        bnTrace.trace( "SvcCommonObjects: config.txt is located at: " + sConfigFile );

        File configFile = new File( sConfigFile );
        // A missing or unreadable file stops the page here with an error that points to the login
        // page; nothing after this runs.
        if ( configFile.exists() == false || configFile.canRead() == false )
        {
          svRedir.trace( "SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFile);
          svRedir.showError( "The RequisiteWeb configuration file could not be read: " + sConfigFile, "Login_Page.jsp" );
            out.print (bnTrace.outputTraces());
            out.print (svRedir.outputTraces());
            return;
        }
        else
        {
          try
          {
            bnApplication.setServletContext( application );
            // A failed initialize is only traced, so the page goes on with the bean still
            // uninitialized and the next request tries again.
            bnApplication.initialize(sConfigFile);
            bnApplication.setBrowserBaseCaption( "RequisiteWeb" );
            bnTrace.trace( "SvcCommonObjects: initialized g_bnApplication" );
          }
          catch( Exception e )
          {
            bnApplication.trace( "SvcCommonObjects: failed to initialize g_bnApplication: " + e );
          }
        }
      }
      
      out.print (bnTrace.outputTraces());
      out.print (bnApplication.outputTraces());
      

      
      if ( bnResource.getInitialized() == false )
      {
        bnTrace.trace( "SvcCommonObjects: g_bnResource is not initialized" );
        
        try
        {
          bnResource.setServletContext (application);
          // The locale comes from the application bean's language and country, so the resource
          // bean depends on the application setup above.
          bnResource.initialize( new Locale( bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry() ) );
        }
        catch( Exception e )
        {
          bnResource.trace( "SvcCommonObjects: failed to initialize g_bnResource: " + e );
        }
      }
      
      out.print (bnTrace.outputTraces());
      out.print (bnResource.outputTraces());

      
      if ( svRefresh.getInitialized() == false )
      {
        bnTrace.trace( "SvcCommonObjects: s_svRefresh is not initialized" );
        svRefresh.initialize (pageContext);
      }
      else
      {
        svRefresh.setPageContext (pageContext);
        bnTrace.trace( "SvcCommonObjects: s_svRefresh is initialized; reset page context" );
      }
      
      
      out.print (bnTrace.outputTraces());
      out.print (svRefresh.outputTraces());
      
      
      if ( svSession.getInitialized() == false )
      {
        bnTrace.trace( "SvcCommonObjects: s_svSession is not initialized" );
        svSession.initialize (pageContext);
      }
      else
      {
        svSession.setPageContext (pageContext);
        bnTrace.trace( "SvcCommonObjects: s_svSession is initialized; reset page context" );
      }
      
      
      out.print (bnTrace.outputTraces());
      out.print (svSession.outputTraces());

      
      // Unlike the others, this helper receives no page context; it uses the servlet context and
      // session set just above.
      if ( svHTMLUtils.getInitialized() == false )
      {
        bnTrace.trace( "SvcCommonObjects: s_bnHTMLUtils is not initialized" );
        svHTMLUtils.setServletContext( application );
        svHTMLUtils.setSession( session );
        svHTMLUtils.initialize();

      }
      
      out.print (bnTrace.outputTraces());
      out.print (svHTMLUtils.outputTraces());


      
      
      if ( svLocation.getInitialized() == false )
      {
        svLocation.initialize (pageContext);
      }
      else
      {
        svLocation.setPageContext (pageContext);
      }
      
      
      if ( svGetParams.getInitialized() == false )
      {
        svGetParams.initialize (pageContext);
      }
      else
      {
        svGetParams.setPageContext (pageContext);
      }
      
      if ( svTabbedReqProps.getInitialized() == false )
      {
        svTabbedReqProps.initialize (pageContext);
      }
      else
      {
        svTabbedReqProps.setPageContext (pageContext);
      }
      
      // On first use the main frame bean is only initialized; on later requests it processes the
      // content frame of this request with the help bean.
      if ( bnMainFrame.getInitialized() == false )
      {
        bnMainFrame.initialize();
      }
      else
      {
        bnMainFrame.processContentFrame( request, bnHelp );
      }
      
      
      out.print (bnTrace.outputTraces());
      out.print (svLocation.outputTraces());

      out.write(_jspx_0);
      out.write(_jspx_0);
      out.write(_jspx_0);
      out.write(_jspx_0);
      out.write(_jspx_0);
      out.write(_jspx_0);
      out.write(_jspx_0);
      out.write(_jspx_0);
      out.write(_jspx_0);
      out.write(_jspx_0);
      out.write(_jspx_0);
      out.write(_jspx_0);
      out.write(_jspx_0);
      out.write(_jspx_0);
      out.write(_jspx_0);
      out.write(_jspx_0);
      out.write(_jspx_0);
      out.write(_jspx_0);
      out.write(_jspx_0);
      out.write(_jspx_0);
      out.write(_jspx_0);
      out.write(_jspx_0);
      out.write(_jspx_0);
      out.write(_jspx_8);
      out.write(_jspx_0);
      
                         
      // One pool manager is shared by all sessions of the application; its RPX pools are looked up
      // by file path below.
      synchronized (application) { 
      mgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE); 
      
      if (mgr == null) {
        {
          mgr =  new RPXPoolManager();
          
          pageContext.setAttribute("s_bnRPXPoolMgr", mgr, PageContext.APPLICATION_SCOPE);
        }
        }
      }
      out.write(_jspx_0);
      
                         
      synchronized (session) { 
      svProj = (ServProject)pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE); 
      
      if (svProj == null) {
        {
          svProj =  new ServProject();
          
          pageContext.setAttribute("s_svProj", svProj, PageContext.SESSION_SCOPE);
        }
        }
      }
      out.write(_jspx_0);
      
                         
      synchronized (session) { 
      svUser = (ServUser)pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE); 
      
      if (svUser == null) {
        {
          svUser =  new ServUser();
          
          pageContext.setAttribute("s_svUser", svUser, PageContext.SESSION_SCOPE);
        }
        }
      }
      out.write(_jspx_0);
      
                         
      synchronized (session) { 
      svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE); 
      
      if (svPkgExplorer == null) {
        {
          svPkgExplorer =  new ServPkgExplorer();
          
          pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, PageContext.SESSION_SCOPE);
        }
        }
      }
      
      
      out.write(_jspx_8);
      // Login values for RPX taken from the application configuration, trimmed of surrounding
      // blanks.
      sUserID = bnApplication.getRPXUserID().trim();
      
      sUserDomain = bnApplication.getRPXDomain().trim();
      
      sUserServerName = bnApplication.getRPXServerName().trim();
      
      sUserPWD = bnApplication.getRPXPassword().trim();
      
      iSelectedProviderVendor = 0;
      
      
      svProj.setShowTraces (bnTrace.getShowTraces());
      svUser.setShowTraces (bnTrace.getShowTraces());
      svPkgExplorer.setShowTraces (bnTrace.getShowTraces());
      
      String sRPXInstallType = "1";
      // Only install types "1" and "2" are supported
      try
      {
        // Any other value, or an exception while reading or trimming it, reaches the catch below.
        String sInstallType = bnApplication.getRPXInstallType().trim();

        bnTrace.trace("SvcRPXObjects: install type: " + sInstallType );

        if ( !sInstallType.equals( "1" ) && !sInstallType.equals( "2" ) )
          throw new IllegalStateException();
      }
      catch (Exception e)
      {
        // The error text joins two resource strings, and the empty second argument gives the error
        // no return page; the page stops here.
        svRedir.showError( bnResource.resStr(85500)
                         + bnResource.resStr(85303), "" );
            out.print (svRedir.outputTraces());
            out.print (bnTrace.outputTraces());
            return;

      }

      out.print (bnTrace.outputTraces());

      
      // Project, user and package explorer helpers are set up in this order; a helper that still
      // reports uninitialized after initialize stops the page at once, so later helpers are left
      // as they were.
      ServReqWebServlet servReqWebServlets[] = new ServReqWebServlet[3];
      servReqWebServlets[0] = svProj;
      servReqWebServlets[1] = svUser;
      servReqWebServlets[2] = svPkgExplorer;
      
      for( int i = 0; i < servReqWebServlets.length; i++ )
      {
        ServReqWebServlet servReqWebServlet = servReqWebServlets[ i ];
        if ( servReqWebServlet.getInitialized() == false )
        {
          bnTrace.trace( "SvcRPXObjects: servlet " + i + " is not initialized" );
          servReqWebServlet.initialize (pageContext);
        }
        else
        {
          servReqWebServlet.setPageContext (pageContext);
          bnTrace.trace( "SvcRPXObjects: servlet " + i + " is initialized; reset page context" );
        }
        
        
        out.print (bnTrace.outputTraces());
        out.print (servReqWebServlet.outputTraces());
        
        // Halting only writes a trace line; no error page is shown for this case.
        if ( servReqWebServlet.getInitialized() == false )
        {
          bnTrace.trace( "SvcRPXObjects: halting; initialization failed for servlet " + i );
            return;
        }
      }
      
      out.write(_jspx_0);
      out.write(_jspx_0);
      out.write(_jspx_0);
      out.write(_jspx_0);
      out.write(_jspx_0);
      
      
      synchronized (pageContext) { 
      bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE); 
      
      if (bnUtil == null) {
        {
          bnUtil =  new BeanUtil();
          
          pageContext.setAttribute("p_bnUtil", bnUtil, PageContext.PAGE_SCOPE);
        }
        }
      }
      out.write(_jspx_0);
      
       
      // Set to null before the try so the outer catch can pass them to releaseRPXInstance even
      // when getting the pool or instance fails.
      rpxPool = null;
      rpxInstance = null;
      out.write(_jspx_8);
      try
      {
         
        // Pools are keyed by the project file path kept in the session, so sessions on the same
        // project share a pool.
        rpxPool = mgr.getRPXPool( svSession.getRQSFilePath() );
        
        // The tag "PkgMod_Ctl.jsp" is passed again on every releaseRPXInstance call below for this
        // instance.
        rpxInstance = rpxPool.getRPX( "PkgMod_Ctl.jsp" );
        
      // A project already open on this pooled instance is reused, after its login user is checked
      // against the session credentials; otherwise the project is opened with those credentials
      // and the user's host ID.
      Project project = rpxInstance.getProject();
      if ( null != project )
      {
        svProj.readProjInfo (rpxInstance);
        svProj.checkNchangeLoginUser (svSession.getUserID(), svSession.getUserPWD() );
        svSession.setProjGUID (project.getGUID() );
      }
      else
      {
        project = rpxInstance.openProject( svSession.getRQSFilePath(),
                                           svUser.userHostID (pageContext),
                                           svSession.getUserID(),
                                           svSession.getUserPWD(),
                                           svProj.getEnumRelProjOptionAsSpecified() );
        
        svProj.readProjInfo (rpxInstance);
        svSession.setProjGUID (project.getGUID() );
      }
      
      
      
      // Exposes the pool and instance to the rest of this request under page scope.
      synchronized (pageContext) { 
      pageContext.setAttribute("oRPXPool", rpxPool, PageContext.PAGE_SCOPE);
      pageContext.setAttribute("oRPXInstance", rpxInstance, PageContext.PAGE_SCOPE);
      
      }
      
      
      out.write(_jspx_8);
      
      
      
      // A missing or non-numeric PkgKey makes parseInt throw, e.g. parseInt(null) throws
      // NumberFormatException, which leads to error 87800 with the home page as return target.
      int iPkgKey = 0;
      try
      {
        String sPkgKey = getParameter (pageContext, "PkgKey");
        
        iPkgKey = Integer.parseInt( sPkgKey );
      }
      catch ( Exception e )
      {
        // Each failure path from here on gives the instance back to the pool before showing its
        // error and returning.
        bnUtil.releaseRPXInstance
        (
          rpxPool,
          rpxInstance,
          "PkgMod_Ctl.jsp"
        );
        
        bnTrace.trace("PkgMod_Ctl: Exception occured while getting the package key");
        bnTrace.outputTraces();
        
        String sHomePageURL = bnMainFrame.getHomePageURL();
        svRedir.showError( bnResource.resStr( 87800 ), sHomePageURL );
        
        return;
      }
      // Return target for the later error pages, e.g. PkgKey 42 gives
      // PkgMod_Page.jsp?PkgKey=42&Resubmit=yes.
      String sReturnPageURL = "PkgMod_Page.jsp?PkgKey="
                              +
                              iPkgKey
                              +
                              "&Resubmit=yes";
      
      String sTitleMessage = bnResource.resStr( 87710 );
      int iPackageID = 0;
      try
      {
        // The selected parent package; a value that is missing or not a number ends the page with
        // error 87801.
        String sPackageID = getParameter (pageContext, "PackageID");
        
        iPackageID = Integer.parseInt( sPackageID );
      }
      catch ( Exception e )
      {
        bnUtil.releaseRPXInstance
        (
          rpxPool,
          rpxInstance,
          "PkgMod_Ctl.jsp"
        );
        
        bnTrace.trace("PkgMod_Ctl: Exception occured while getting the package key");
        bnTrace.outputTraces();
        
        String sHomePageURL = bnMainFrame.getHomePageURL();
        svRedir.showError( bnResource.resStr( 87801 ), sHomePageURL );
        return;
      }
      
      bnTrace.trace("PkgMod_Ctl: Got the package key" );
      bnTrace.outputTraces();
      
      bnTrace.trace("PkgMod_Ctl: Trying to get the package info from RPX" );
      
      
      com.bravoria.reqpro.rpx.Package pkg = null;
      
      try
      {
        // Fetches the package through the explorer helper; a failure reports resource 87802
        // followed by the exception text.
        pkg = svPkgExplorer.getPackage (pageContext, iPkgKey);
      }
      catch ( Exception e )
      {
        bnUtil.releaseRPXInstance
        (
          rpxPool,
          rpxInstance,
          "PkgMod_Ctl.jsp"
        );
        
        bnTrace.trace("PkgMod_Ctl: Exception occcured while getting the package from project");
        bnTrace.outputTraces();
        
        String sMessage =  bnResource.resStr( 87802 )
                        +
                        e;
        
        svRedir.showError
        (
          sMessage,
          sReturnPageURL,
          sTitleMessage
        );
        return;
      }
      
      String sPkgName = "";
      String sPkgDesc = "";
      // Both values come from the request; sResubmitReqKey is only a temporary carrier for each
      // value in turn.
      String sResubmitReqKey = getParameter (pageContext, "PkgName");
      sPkgName = sResubmitReqKey;
      sResubmitReqKey = getParameter (pageContext, "PkgDesc");
      sPkgDesc = sResubmitReqKey;
      String sOldPkgName = pkg.getName();
      
      try
      {
        // The stored name is trimmed but the submitted one is not, so " Spec" against a stored
        // "Spec" still counts as a change.
        if( ! sOldPkgName.trim().equals( sPkgName ))
        {
          pkg.setName( sPkgName );
        }
        if( ! pkg.getDescription().trim().equals( sPkgDesc ))
        {
          // The description is cut to its first 255 chars before saving, e.g. a 300-char
          // description keeps chars 0 to 254; it is only checked when it differs from the stored
          // one.
          if( sPkgDesc.length() > 255 )
          {
            sPkgDesc = sPkgDesc.substring(0,255);
          }
          pkg.setDescription( sPkgDesc );
        }
      }
      catch ( Exception e )
      {
        bnUtil.releaseRPXInstance
        (
          rpxPool,
          rpxInstance,
          "PkgMod_Ctl.jsp"
        );
        
        bnTrace.trace("PkgMod_Ctl: Exception occured while modifying the Requ");
        bnTrace.outputTraces();
        
        String sMessage =  bnResource.resStr( 87803 )
                        +
                        e;
        
        svRedir.showError
        (
          sMessage,
          sReturnPageURL,
          sTitleMessage
        );
        
        return;
      }
      bnTrace.trace("PkgMod_Ctl: Modified the package information" );
      bnTrace.outputTraces();
      
      
      int iNewParentKey = -1;
      int iOldParentKey;
      
      try
      {
        // The key from getPackageKey is what gets compared with the selected PackageID to decide
        // whether to move the package.
        iOldParentKey = pkg.getPackageKey();
      }
      catch ( Exception e )
      {
        bnUtil.releaseRPXInstance
        (
          rpxPool,
          rpxInstance,
          "PkgMod_Ctl.jsp"
        );
        
        bnTrace.trace("PkgMod_Ctl: Exception occured while Getting the Parent Package key");
        bnTrace.outputTraces();
        
        String sMessage =  bnResource.resStr( 87804 )
                        +
                        e;
        
        svRedir.showError
        (
          sMessage,
          sReturnPageURL,
          sTitleMessage
        );
        
        return;
      }
      // Move the package when a different parent was selected
      if( iPackageID != iOldParentKey )
      {
      
      try
      {
      
      // The root has its own ID in the explorer, so it is wrapped as a RootPackage from the
      // project instead of being fetched like other packages.
      if( iPackageID == svPkgExplorer.getRootPackageID() )
      {
      
        RootPackage rootPkg = new RootPackage( project.GetRootPackage(false) );
      
        rootPkg.AddElement( pkg, 5, 1 );
      
      }
      else
      {
      
        com.bravoria.reqpro.rpx.Package parentPkg = null;
      
        // Any other target is fetched as a package and the edited package is added to it with the
        // same two arguments used for the root.
        parentPkg = svPkgExplorer.getPackage (pageContext, iPackageID);
      
        parentPkg.AddElement( pkg, 5, 1 );
      
      }
      }
      catch ( Exception e )
      {
        bnUtil.releaseRPXInstance
        (
        rpxPool,
        rpxInstance,
        "PkgMod_Ctl.jsp"
        );
        bnTrace.trace("PkgMod_Ctl: Exception occured while moving the package");
        bnTrace.outputTraces();
        
        String sMessage =  bnResource.resStr( 87805 )
        +
        e;
        
        svRedir.showError
        (
        sMessage,
        sReturnPageURL,
        sTitleMessage
        );
        
        return;
      }
      }
      
      // Refresh the package explorer for the old and the new parent
      try
      {
      // Runs when the parent or the name changed, since either alters what the explorer shows; a
      // description-only edit skips it.
      if(( iPackageID != iOldParentKey ) || !sOldPkgName.trim().equals( sPkgName ))
      {
      
      svPkgExplorer.reExpandPkg (pageContext, iPackageID );
      
      svPkgExplorer.reExpandPkg (pageContext, iOldParentKey );
      }
      }
      catch( Exception e )
      {
        bnUtil.releaseRPXInstance
        (
           rpxPool,
           rpxInstance,
           "PkgMod_Ctl.jsp"
        );
        
         bnTrace.trace( "PkgMod_Ctl: Exception occured while creating the package"+ e );
         bnTrace.outputTraces();
        
        String sMessage =  bnResource.resStr( 87806 )
                        +
                        e;
        
        // Unlike the earlier errors, this one has no return page and no title.
        svRedir.showError
        (
          sMessage,
          ""
        );
        return;
      }
      
      // Normal path: the instance goes back to the pool before the redirect is issued.
      bnUtil.releaseRPXInstance
      (
          rpxPool,
          rpxInstance,
          "PkgMod_Ctl.jsp"
      );
      
       
      // Example: PkgKey 42 gives PkgKey=42&SuccessMessage=true, passed to getPkgURL with 1 to
      // build the success target.
      String sArgs = "PkgKey="+ iPkgKey +"&";
      sArgs +=   "SuccessMessage" + "=true" ;
      sReturnPageURL = bnMainFrame.getPkgURL( 1, sArgs );
      
      svRedir.reqWebReDir (sReturnPageURL);

      out.write(_jspx_0);
      }
      catch( Exception e )
      {
        // Releases the instance for any exception not handled above, then rethrows so the outer
        // handler deals with it.
        bnUtil.releaseRPXInstance
        (
          rpxPool,
          rpxInstance,
          "PkgMod_Ctl.jsp"
        );
        throw e;
      }
      out.write(_jspx_0);
      return;
      }
      
      // Not logged in: send the user to the login page
      if ( !isPkgExplorerNonDisplay(request) && !isPopup(request) && !isMenu(request) && !isNotValid(request) )
      {
        // Control pages get a server-side forward to the login page instead of a script that
        // changes frames.
        if ( isCtl(request) )
        {
          out.write(_jspx_4);
          pageContext.forward("Login_Page.jsp");
          return;
        }
        
        // Remember the requested page so it can be shown after the login
        String sRequestPage = request.getRequestURI();
        if ( request.getQueryString() != null )
        {
          sRequestPage = sRequestPage + "?" + request.getQueryString();
        }
        // The stored page has the first showMainFrame=true removed, e.g.
        // Page.jsp?showMainFrame=true&x=1 is stored as Page.jsp?&x=1.
        session.setAttribute("s_sRequestPage", sRequestPage.replaceFirst("showMainFrame=true", ""));
        out.write(_jspx_5);
        out.write(_jspx_6);
        // The query string goes inside a quoted script URL, so it passes through escapeJavaScript
        // first.
        out.print(escapeJavaScript("?" + request.getQueryString()));
        out.write(_jspx_7);
        return;
      }
      // Reached for popups, menus, the package explorer page or invalid requests: the page sends
      // the opener or its own top frame to the login page.
      out.write(_jspx_1);
      out.write(_jspx_2);
      out.write(_jspx_3);
      return;
    }
    catch( Throwable t )
    {
      // SkipPageException ends the page quietly; any other Throwable clears unsent output and goes
      // to the page context's error handling.
      if ( !(t instanceof SkipPageException) )
      {
        out = _jspx_out;
        // A zero-size buffer has nothing to clear, so clearBuffer is only called when there is
        // one.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if ( pageContext != null ) pageContext.handlePageException( t );
        return;
      }
      // The container's own skip exception prints its stack trace when tracing is on.
      if ( t instanceof WsSkipPageException )
      {
        ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
      }
      return;
    }
    finally 
    {
      // Runs after every return above, giving back the page context obtained at the start.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

}
