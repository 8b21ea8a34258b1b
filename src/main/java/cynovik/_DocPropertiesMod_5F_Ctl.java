/*
 * Handles one request that moves the session's current document into another package and then
 * redirects back to the document view. For a logged-in session it first creates, or reuses from
 * application, session or page scope, a set of helper objects. Each helper is initialized once or
 * handed the current page context, gets the same trace flag, and the install type is checked
 * against the application settings. It then borrows a pooled instance for the session's project
 * file and reads or opens the project. It moves the document to the package named by "PackageID",
 * re-expands the affected packages and redirects. Requests without a login get a forward or a
 * script that sends the browser to the login page.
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
import com.bravoria.reqpro.rpx._iPackage;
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
 * Implements the runtime's class-information interface so the container can ask this page for its
 * dependants, version string and debug flag.
 */
public final class _DocPropertiesMod_5F_Ctl extends HttpJspBase
                                         implements JspClassInformation{
  /**
   * Six slots, one for each included page, filled by the static block below; each entry is a page
   * path followed by '^'-separated fields.
   */
  private static String[] dependants = new String[6];
  private static String classVersion = new String("6.0.2.0"); 
  private static boolean debugClassFile = false;

  static {
     dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
     dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
     dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
     dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
     dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
     dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
    }

  public _DocPropertiesMod_5F_Ctl() {
  }


  /**
   * Returns the static array itself, not a copy, so a caller that changes an element changes what
   * every later call returns.
   */
  public String[] getDependants() {
    return dependants;
  }
  
  
  public String getVersionInformation(){
  	return classVersion;
  }
  
  
  public boolean isDebugClassFile(){
  	return debugClassFile;
  }
  
  
  /**
   * Matches by case-sensitive substring anywhere in the URI, so "/x/DocBrowser.jsp" counts as a
   * popup; only used to choose the response for a request without a login.
   */
  private static boolean isPopup(HttpServletRequest request) {
    String requestURI = request.getRequestURI();
    return (requestURI.indexOf("Browser") != -1 || requestURI.indexOf("Popup") != -1||
            requestURI.indexOf("ReqCreateFromAM_Ctl") != -1 ||
            requestURI.indexOf("ReqTabbedProp_Ctl") != -1 || 
            requestURI.indexOf("CQIntHandler_Ctl") != -1);
  }
  /**
   * Like the other URI checks, a plain substring test on the request URI without the query string.
   */
  private static boolean isMenu(HttpServletRequest request) {
    return (request.getRequestURI().indexOf("_Menu.jsp") != -1);
  }
  private static boolean isCtl(HttpServletRequest request) {
    return (request.getRequestURI().indexOf("_Ctl.jsp") != -1);
  }
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
    return (request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1);
  }
  /**
   * The query string is tested for null before it is searched, so a request without one only
   * matches on "MainFrame.jsp" in the URI.
   */
  private static boolean isNotValid(HttpServletRequest request) {
    return (request.getRequestURI().indexOf("MainFrame.jsp") != -1 ||
      (request.getQueryString()!=null && request.getQueryString().indexOf("Export") != -1));
  }
  /**
   * Markup fragments prepared once as char arrays; _jsp_String0 is a bare CRLF, and _jsp_String1
   * to _jsp_String7 hold the two login-redirect pages split around their dynamic parts.
   */
  private static final char[] _jsp_String0 = "\r\n".toCharArray();
  private static final char[] _jsp_String1 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  private static final char[] _jsp_String2 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
  private static final char[] _jsp_String3 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
  private static final char[] _jsp_String4 = " ".toCharArray();
  private static final char[] _jsp_String5 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
  /**
   * Ends inside a single-quoted JavaScript string, so whatever is printed between this fragment
   * and _jsp_String7 becomes part of the login URL.
   */
  private static final char[] _jsp_String6 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
  private static final char[] _jsp_String7 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
  private static final char[] _jsp_String8 = "\r\n\r\n".toCharArray();
  private static final char[] _jsp_String9 = "\r\n\t\t\r\n".toCharArray();
  private static final char[] _jsp_String10 = " \r\n".toCharArray();
  private static ProtectedFunctionMapper _jspx_fnmap = null;

  /**
   * Delegates to the session-scoped ServGetParams, so it only works after "s_svGetParams" has been
   * stored in the session earlier in this request; if that attribute is missing, the call on the
   * null result throws NullPointerException.
   */
  private static String getParameter(PageContext context,String param)
  {
    return ((ServGetParams)
          context.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE))
          .getParameter(context,param);
  }
  private static String[] getParameterValues(PageContext context,String param)
  {
    return ((ServGetParams)
          context.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE))
          .getParameterValues(context,param);
  }
  // Escapes a value for use inside a single-quoted JavaScript string literal
  private static String escapeJavaScript(String value)
  {
    // Capacity starts at the input length and grows as escapes add characters; for example the
    // input a'b< becomes a\'b\x3C. A null value throws at value.length().
    StringBuffer escaped = new StringBuffer(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
        case '\\': escaped.append("\\\\"); break;
        case '\'': escaped.append("\\'"); break;
        case '"': escaped.append("\\\""); break;
        // Angle brackets become hex escapes so a value containing "</script>" cannot end the
        // surrounding script block in the page.
        case '<': escaped.append("\\x3C"); break;
        case '>': escaped.append("\\x3E"); break;
        case '\r': escaped.append("\\r"); break;
        case '\n': escaped.append("\\n"); break;
        default: escaped.append(c);
      }
    }
    return escaped.toString();
  }
/**
 * Runs the whole page for one request; every early return still passes through the finally block
 * that releases the page context.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException {

    JspFactory factory = null;
    PageContext pageContext = null;
    _DocPropertiesMod_5F_Ctl thisClassRef = this;
    JspWriter out = null;

    try {
      factory = JspFactory.getDefaultFactory();

      response.setContentType("text/html");
      // No error page URL, a session is required, an 8192-character buffer and auto-flush; the
      // buffer is what the catch block clears before error handling.
      pageContext = factory.getPageContext(this, request, response,
      			null, true, 8192, true);
      ServletContext application = pageContext.getServletContext();
      pageContext.getServletConfig();
      HttpSession session = pageContext.getSession();
      out = pageContext.getOut();
          out.write( _jsp_String0);

	  // Request encoding must be set before any parameter is read; parameters are first read
	  // later, through getParameter, so UTF-8 decoding applies to them.
	  response.setContentType("text/html;charset=UTF-8"); 
	  request.setCharacterEncoding("UTF-8");
	  String userAgent = request.getHeader("USER-AGENT");
	  // A missing User-Agent header falls through to the NO-STORE branch.
	  if (userAgent != null && userAgent.indexOf("MSIE") != -1) { 
		response.setHeader("CACHE-CONTROL", "NO-CACHE");	
	  } else { 
		response.setHeader("CACHE-CONTROL", "NO-STORE"); 
	  }	

          out.write( _jsp_String0);
          out.write( _jsp_String0);
          out.write( _jsp_String0);

	 // Only a non-null Boolean that is true counts as logged in; null or false skips to the login
	 // handling after this block.
	 Boolean bLogin = (Boolean)session.getAttribute("s_bLogin");
	 if (bLogin != null && bLogin.booleanValue())
	 {
          out.write( _jsp_String8);
          out.write( _jsp_String0);
          out.write( _jsp_String0);
          out.write( _jsp_String0);
          out.write( _jsp_String0);
          out.write( _jsp_String0);
          out.write( _jsp_String0);
          out.write( _jsp_String0);
          out.write( _jsp_String0);
          out.write( _jsp_String0);
          out.write( _jsp_String0);
          out.write( _jsp_String0);
          out.write( _jsp_String0);
          out.write( _jsp_String0);
          out.write( _jsp_String0);
          out.write( _jsp_String8);
          out.write( _jsp_String0);

  // Now initialize the ReqWeb resources
  String redirPage = null;
	
  // Global resources to initialize
  BeanApplication g_bnApplication;
  // Lookup and creation run under a lock on the application object so two concurrent requests
  // cannot each store a different instance; the same pattern below locks the session or page
  // context that matches the scope used.
  synchronized (application) {
    g_bnApplication = (BeanApplication)
    		pageContext.getAttribute( "g_bnApplication", PageContext.APPLICATION_SCOPE );
    if ( g_bnApplication == null ) {
      g_bnApplication = new BeanApplication();
      pageContext.setAttribute( "g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE );				
    }
  }
          out.write( _jsp_String0);

  BeanResource g_bnResource;
  synchronized (application) {
    g_bnResource = (BeanResource)
    		pageContext.getAttribute( "g_bnResource", PageContext.APPLICATION_SCOPE );
    if ( g_bnResource == null ) {
      g_bnResource = new BeanResource();
      pageContext.setAttribute( "g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE );				
    }
  }
          out.write( _jsp_String0);

  BeanTrace p_bnTrace;
  // Page scope lasts only as long as this page context, so page-scoped helpers like this one do
  // not carry state into the next request.
  synchronized (pageContext) {
    p_bnTrace = (BeanTrace)
    		pageContext.getAttribute( "p_bnTrace", PageContext.PAGE_SCOPE );
    if ( p_bnTrace == null ) {
      p_bnTrace = new BeanTrace();
      pageContext.setAttribute( "p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE );			
    }
  }
          out.write( _jsp_String0);

  BeanHTMLUtils s_bnHTMLUtils;
  synchronized (session) {
    s_bnHTMLUtils = (BeanHTMLUtils)
    		pageContext.getAttribute( "s_bnHTMLUtils", PageContext.SESSION_SCOPE );
    if ( s_bnHTMLUtils == null ) {
      s_bnHTMLUtils = new BeanHTMLUtils();
      pageContext.setAttribute( "s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE );
    }
  }
          out.write( _jsp_String0);

  ServRedir p_svRedir;
  synchronized (pageContext) {
    p_svRedir = (ServRedir)
    		pageContext.getAttribute( "p_svRedir", PageContext.PAGE_SCOPE );
    if ( p_svRedir == null ) {
      p_svRedir = new ServRedir();
      pageContext.setAttribute( "p_svRedir", p_svRedir, PageContext.PAGE_SCOPE );
    }
  }
          out.write( _jsp_String0);

  ServRefresh s_svRefresh;
  synchronized (session) {
    s_svRefresh = (ServRefresh)
    		pageContext.getAttribute( "s_svRefresh", PageContext.SESSION_SCOPE );
    if ( s_svRefresh == null ) {
      s_svRefresh = new ServRefresh();
      pageContext.setAttribute( "s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE );
    }
  }
          out.write( _jsp_String0);

  ServSession s_svSession;
  synchronized (session) {
    s_svSession = (ServSession)
    		pageContext.getAttribute( "s_svSession", PageContext.SESSION_SCOPE );
    if ( s_svSession == null ) {
      s_svSession = new ServSession();
      pageContext.setAttribute( "s_svSession", s_svSession, PageContext.SESSION_SCOPE );
    }
  }
          out.write( _jsp_String0);

  ServGetParams s_svGetParams;
  synchronized (session) {
    s_svGetParams = (ServGetParams)
    		pageContext.getAttribute( "s_svGetParams", PageContext.SESSION_SCOPE );
    if ( s_svGetParams == null ) {
      s_svGetParams = new ServGetParams();
      pageContext.setAttribute( "s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE );
    }
  }
          out.write( _jsp_String0);

  ServTabbedReqProps s_svTabbedReqProps;
  synchronized (pageContext) {
    s_svTabbedReqProps = (ServTabbedReqProps)
    		pageContext.getAttribute( "s_svTabbedReqProps", PageContext.PAGE_SCOPE );
    if ( s_svTabbedReqProps == null ) {
      s_svTabbedReqProps = new ServTabbedReqProps();
      pageContext.setAttribute( "s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE );
    }
  }
          out.write( _jsp_String0);

  ServLocation p_svLocation;
  synchronized (pageContext) {
    p_svLocation = (ServLocation)
    		pageContext.getAttribute( "p_svLocation", PageContext.PAGE_SCOPE );
    if ( p_svLocation == null ) {
      p_svLocation = new ServLocation();
      pageContext.setAttribute( "p_svLocation", p_svLocation, PageContext.PAGE_SCOPE );
    }
  }
          out.write( _jsp_String0);

  BeanMainFrame s_bnMainFrame;
  synchronized (session) {
    s_bnMainFrame = (BeanMainFrame)
    		pageContext.getAttribute( "s_bnMainFrame", PageContext.SESSION_SCOPE );
    if ( s_bnMainFrame == null ) {
      s_bnMainFrame = new BeanMainFrame();
      pageContext.setAttribute( "s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE );
    }
  }
          out.write( _jsp_String8);
          out.write( _jsp_String0);
          out.write( _jsp_String9);
          out.write( _jsp_String0);
          out.write( _jsp_String0);
          out.write( _jsp_String0);
          out.write( _jsp_String0);
          out.write( _jsp_String0);
          out.write( _jsp_String0);
          out.write( _jsp_String0);
          out.write( _jsp_String10);
          out.write( _jsp_String0);
          out.write( _jsp_String8);
          out.write( _jsp_String0);
          out.write( _jsp_String0);
          out.write( _jsp_String0);

BeanHelp g_bnHelp;
synchronized (application) {
	g_bnHelp = (BeanHelp) 
		pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE); 
	if (g_bnHelp == null) {   
		g_bnHelp = new BeanHelp();  
		pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE); } 
}
          out.write( _jsp_String0);

  // Initialize the BeanHelp object, which depends on the BeanResources object
  if (!g_bnHelp.getInitialized()) { 
	g_bnHelp.initialize(g_bnResource); } 
  // Checked again because initialize can leave the help bean uninitialized when the resource bean
  // is not ready yet; in that case only a trace is written and the request continues.
  if (!g_bnHelp.getInitialized()) { 
    p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet."); }
  g_bnHelp.setServletContext(application);
  g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
          out.write( _jsp_String8);
          out.write( _jsp_String0);

  s_bnHTMLUtils.setServletContext(application);
  s_bnHTMLUtils.setSession(session);
  p_bnTrace.setServletContext(application);
  p_bnTrace.setSession(session);
  s_bnMainFrame.setServletContext(application);
  s_bnMainFrame.setSession(session);

  // The "log" parameter is read once and remembered in the session; if it is absent, storing null
  // removes the attribute per the servlet API, so later requests read the parameter again.
  String log = (String) session.getAttribute("log");
  if (log == null) { 
	log = getParameter(pageContext, "log"); 
	session.setAttribute("log", log); 
  } 

  if (log != null) { 
    try { 
	// For example log=1 turns traces on, log=0 turns them off, and log=abc throws
	// NumberFormatException, which is caught so the current setting stays.
	p_bnTrace.setShowTraces(0 < Integer.parseInt(log)); 
    } catch (Exception e) { 
	// Go with the current trace setting 
    } 
  } 
  // Copies the page trace flag to every helper so they all trace alike for this request.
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

// Helpers that keep a page context must get the current one on every request, because the context
// stored on an earlier request belonged to that request and has since been released.
if (!p_svRedir.getInitialized()) { 
	p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
	p_svRedir.initialize(pageContext);  
} 
else { 
	// Update the page context if the resource is already initialized
	p_svRedir.setPageContext(pageContext); 
	p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");   
}    
	
// write out the traces
out.print(p_bnTrace.outputTraces());  
out.print(p_svRedir.outputTraces());

if (!g_bnApplication.getInitialized()) { 
	p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!"); 
	// For example a real path "/srv/app" becomes "/srv/app/WEB-INF/classes/config.txt"; the
	// separator is added only when the path does not already end with one.
	String confdir = pageContext.getServletContext().getRealPath("/"); 
	if (!confdir.endsWith(File.separator)) { 
	    confdir = confdir + File.separator; 
	} 
	confdir = confdir +"WEB-INF" + File.separator+"classes"+ File.separator + "config.txt";
	p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + confdir); 
	File testFile = new File(confdir); 
	// A missing or unreadable file stops the request: an error naming the file is shown with the
	// login page as its target, and the pending traces are flushed first.
	if (!testFile.exists() || !testFile.canRead()) { 
	    p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + confdir); 
	    redirPage = "Login_Page.jsp"; 
	    p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + confdir, redirPage);
            out.print(p_bnTrace.outputTraces());
            out.print(p_svRedir.outputTraces());		
            return;	
	} 
	// A failed initialization is only traced; the request goes on with the application object
	// still uninitialized.
	try { 
	    g_bnApplication.setServletContext(application); 
	    g_bnApplication.initialize(confdir); 
	    g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
	    p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
	}  
	catch (Exception e) { 
	    g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e); 
	}
}
    
// write out the traces even if the application is initialized  
out.print(p_bnTrace.outputTraces());    
out.print(g_bnApplication.outputTraces());

if (!g_bnResource.getInitialized()) { 
	p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized"); 
	try { 
	    g_bnResource.setServletContext(application); 
	    // The resource locale comes from the application's language and country settings, so the
	    // application object has to be handled before this step.
	    g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry())); 
	} 
	catch (Exception e) { 
	    g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e); 
	}
} 
    
// write out the traces even if the application is initialized  
out.print(p_bnTrace.outputTraces()); 
out.print(g_bnResource.outputTraces());

if (!s_svRefresh.getInitialized()) { 
	p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
	s_svRefresh.initialize(pageContext);  
} 
else { 
	// Update the page context if the resource is already initialized
	s_svRefresh.setPageContext(pageContext); 
	p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");   
}    
	
// write out the traces even if the application is initialized  
out.print(p_bnTrace.outputTraces());
out.print(s_svRefresh.outputTraces());

if (!s_svSession.getInitialized()) { 
	p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
	s_svSession.initialize(pageContext); 
} 
else { 
	// Update the page context if the resource is already initialized
	s_svSession.setPageContext(pageContext); 
	p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");   
} 

// write out the traces even if the application is initialized  
out.print(p_bnTrace.outputTraces()); 
out.print(s_svSession.outputTraces());

if (!s_bnHTMLUtils.getInitialized()) { 
	p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");  
	s_bnHTMLUtils.setServletContext(application); 
	s_bnHTMLUtils.setSession(session);
	s_bnHTMLUtils.initialize(); 
}   
// write out the traces even if the application is initialized  
out.print(p_bnTrace.outputTraces()); 
out.print(s_bnHTMLUtils.outputTraces());

if (!p_svLocation.getInitialized()) { 
    p_svLocation.initialize(pageContext);  
} 
else { 
    p_svLocation.setPageContext(pageContext);   
} 

if (!s_svGetParams.getInitialized()) { 
    s_svGetParams.initialize(pageContext);  
} 
else { 
    s_svGetParams.setPageContext(pageContext);   
} 

if (!s_svTabbedReqProps.getInitialized()) { 
    s_svTabbedReqProps.initialize(pageContext);  
} 
else { 
    s_svTabbedReqProps.setPageContext(pageContext);   
} 

// The first request in a session only initializes the main-frame bean; later requests pass the
// request and help bean to processContentFrame instead.
if (!s_bnMainFrame.getInitialized()) { 
    s_bnMainFrame.initialize();  
} 
else { 
    s_bnMainFrame.processContentFrame(request, g_bnHelp);   
} 
out.print(p_bnTrace.outputTraces());

out.print(p_svLocation.outputTraces());
          out.write( _jsp_String0);
          out.write( _jsp_String0);
          out.write( _jsp_String0);
          out.write( _jsp_String0);
          out.write( _jsp_String0);
          out.write( _jsp_String0);
          out.write( _jsp_String0);
          out.write( _jsp_String0);
          out.write( _jsp_String0);
          out.write( _jsp_String0);
          out.write( _jsp_String0);
          out.write( _jsp_String0);
          out.write( _jsp_String0);
          out.write( _jsp_String0);
          out.write( _jsp_String0);
          out.write( _jsp_String0);
          out.write( _jsp_String0);
          out.write( _jsp_String0);
          out.write( _jsp_String0);
          out.write( _jsp_String0);
          out.write( _jsp_String0);
          out.write( _jsp_String0);
          out.write( _jsp_String0);
          out.write( _jsp_String8);
          out.write( _jsp_String0);

  // initialize the RPXPoolManager object
  RPXPoolManager s_bnRPXPoolMgr;
  // Kept in application scope, so one pool manager is shared by every session.
  synchronized (application) {
    s_bnRPXPoolMgr = (RPXPoolManager)
    		pageContext.getAttribute( "s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE );
    if (s_bnRPXPoolMgr == null) {
	 s_bnRPXPoolMgr = new RPXPoolManager();
	 pageContext.setAttribute( "s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE );	 
    }
  }
          out.write( _jsp_String0);

  ServProject s_svProj;
  synchronized (session) {
    s_svProj = (ServProject)
    		pageContext.getAttribute( "s_svProj", PageContext.SESSION_SCOPE );
    if ( s_svProj == null ) {
      s_svProj = new ServProject();
      pageContext.setAttribute( "s_svProj", s_svProj, PageContext.SESSION_SCOPE );
    }
  }
          out.write( _jsp_String0);

  ServUser s_svUser;
  synchronized (session) {
    s_svUser = (ServUser)
    		pageContext.getAttribute( "s_svUser", PageContext.SESSION_SCOPE );
    if ( s_svUser == null ) {
      s_svUser = new ServUser();
      pageContext.setAttribute( "s_svUser", s_svUser, PageContext.SESSION_SCOPE );
    }
  }
          out.write( _jsp_String0);

  ServPkgExplorer s_svPkgExplorer;
  synchronized (session) {
    s_svPkgExplorer = (ServPkgExplorer)
    		pageContext.getAttribute( "s_svPkgExplorer", PageContext.SESSION_SCOPE );
    if ( s_svPkgExplorer == null ) {
      s_svPkgExplorer = new ServPkgExplorer();
      pageContext.setAttribute( "s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE );
    }
  }
          out.write( _jsp_String8);

	// read the RPX connection settings
	g_bnApplication.getRPXUserID().trim();
	g_bnApplication.getRPXDomain().trim();
	g_bnApplication.getRPXServerName().trim();
	g_bnApplication.getRPXPassword().trim();

	// transfer the trace parameters to the servlet pages
	s_svProj.setShowTraces(p_bnTrace.getShowTraces());
	s_svUser.setShowTraces(p_bnTrace.getShowTraces());
	s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

  // The default only survives if reading the setting throws; any other value after trimming, such
  // as " 3 ", raises IllegalStateException, while " 2 " trims to "2" and passes.
  String sRPXInstallType = "1";
  try {
	sRPXInstallType = g_bnApplication.getRPXInstallType().trim(); 
	p_bnTrace.trace("SvcRPXObjects: install type: " + sRPXInstallType);
	if (!sRPXInstallType.equals("1") && 
          !sRPXInstallType.equals("2")) {
	  throw new IllegalStateException();
	}
  }
  catch (Exception e) { 
	// The error text is built from two resource strings, and the request ends with only traces
	// written.
	p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "");
        out.print(p_svRedir.outputTraces()); 
        out.print(p_bnTrace.outputTraces()); 
        return; 
  }

  out.print(p_bnTrace.outputTraces());

  // Handled in a fixed order: project, user, package explorer. Trace messages name them by index
  // 0, 1 and 2.
  ServReqWebServlet services[] = { s_svProj, s_svUser, s_svPkgExplorer }; 
  for(int i=0; i<services.length; i++) { 
	ServReqWebServlet currSvc = services[i]; 
	if (!currSvc.getInitialized()) { 
	    p_bnTrace.trace("SvcRPXObjects: servlet " + i + 
		" is not initialized"); 
	    currSvc.initialize(pageContext); 
	} 
	else { 
	    currSvc.setPageContext(pageContext); 
	    p_bnTrace.trace("SvcRPXObjects: servlet " + i + 
		" is initialized; reset page context"); 
	} 
	out.print(p_bnTrace.outputTraces()); 
	out.print(currSvc.outputTraces()); 
	// Checked again after initialize, so the loop stops at the first helper that is still
	// uninitialized and later helpers are not touched.
	if (!currSvc.getInitialized()) { 
	    // failed to initialize service 
	    p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i); 
	    return; 
	} 
  }
  
          out.write( _jsp_String0);
          out.write( _jsp_String0);
          out.write( _jsp_String0);
          out.write( _jsp_String0);
          out.write( _jsp_String0);
          out.write( _jsp_String0);

	ServDoc s_svDoc;
	synchronized (session) {
		s_svDoc = (ServDoc) pageContext.getAttribute("s_svDoc", PageContext.SESSION_SCOPE);
		if (s_svDoc == null) {
			s_svDoc = new ServDoc();
			pageContext.setAttribute("s_svDoc", s_svDoc, PageContext.SESSION_SCOPE);
		}
	}
          out.write( _jsp_String0);

	BeanUtil p_bnUtil;
	synchronized (pageContext) {
		p_bnUtil  = (BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
		if (p_bnUtil == null) {
			p_bnUtil = new BeanUtil();
			pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
		}
	}
          out.write( _jsp_String8);

	s_svDoc.setShowTraces(p_bnTrace.getShowTraces());
	// Same initialize-or-refresh pattern as above, applied to the session's document helper.
	if (!s_svDoc.getInitialized()) {
		p_bnTrace.trace("SvcRPXObjects: servlet s_svDocis not initialized");
		s_svDoc.initialize(pageContext);
	}
	else {
		s_svDoc.setPageContext(pageContext);
		p_bnTrace.trace("SvcRPXObjects: servlet s_svDoc is initialized; reset page context");
	}
	out.print(p_bnTrace.outputTraces());
	out.print(s_svDoc.outputTraces());
          out.write( _jsp_String0);

	// get the project from a pooled RPX instance, opening it if necessary
	RPXPool currInstPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePath());
	RPXInstance currInst = currInstPool.getRPX("DocPropertiesMod_Ctl.jsp");
	Project currProj = currInst.getProject();
	try {
	// An instance whose project is already open is reused after checkNchangeLoginUser is given the
	// session's credentials; otherwise the project is opened with the host ID, credentials and
	// relation option. Both paths store the project GUID in the session.
	if (currProj != null) {
		s_svProj.readProjInfo(currInst);
		s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
		s_svSession.setProjGUID(currProj.getGUID());
	}
	else {
		currProj = currInst.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext),
			s_svSession.getUserID(), s_svSession.getUserPWD(),
			s_svProj.getEnumRelProjOptionAsSpecified());
		s_svProj.readProjInfo(currInst);
		s_svSession.setProjGUID(currProj.getGUID());
	}
	} catch (Exception e) {
		// Returns the instance to the pool before rethrowing, so a failed open does not keep it
		// borrowed.
		p_bnUtil.releaseRPXInstance(currInstPool, currInst, "DocPropertiesMod_Ctl.jsp");
		throw e;
	}
	// Stores the pool and instance in page scope under "oRPXPool" and "oRPXInstance" for the rest
	// of this request.
	synchronized (pageContext) {
		pageContext.setAttribute("oRPXPool", currInstPool, PageContext.PAGE_SCOPE);
		pageContext.setAttribute("oRPXInstance", currInst, PageContext.PAGE_SCOPE);
	}

    try {
          out.write( _jsp_String8);

	Document currDoc = s_svDoc.getSessionDocument(pageContext);
	int currKey = -1;
	int packageKey = 0;
	// If reading the keys throws, the key falls back to -1 and the package to 0; the later package
	// checks require a value above 0, so 0 never triggers a re-expand.
	try {
	  currKey = currDoc.getKey();
	  packageKey = currDoc.getPackageKey();
	} catch (Exception e) {
	  currKey = -1;
	  packageKey = 0;
	}

	String requestURL = null;
	// For example key 42 gives the query "DocKey=42"; this URL is both the redirect target on
	// success and the return target for the error pages below.
	String returnURL = s_bnMainFrame.getDocURL(1, "DocKey=" + currKey );
	requestURL = returnURL;

	// determine how the document should be re-placed
	boolean reposition = false;
	int newPackageID = -1;
	// A missing or non-numeric "PackageID" leaves the value at -1.
	try { 
	  newPackageID = Integer.parseInt(getParameter(pageContext, "PackageID")); 
	} catch (Exception e) { ; }

	// A document is moved only for a non-negative ID that differs from its current package: with
	// the document in package 7, PackageID=7 or no parameter means no move, while PackageID=9
	// moves it.
	reposition = newPackageID > -1 && newPackageID != currDoc.getPackageKey();

	if (reposition) { 
         // The root package is reached through the project's GetRootPackage, while any other
         // target is looked up through the package explorer.
         if (s_svPkgExplorer.getRootPackageID() != 
		newPackageID) { 
	    try {
		_iPackage iDocPkg = (_iPackage) 
			s_svPkgExplorer.getIPackage(pageContext, newPackageID); 
		iDocPkg.AddElement(currDoc, 5, 2); 
	    } 
	    catch (Exception e) { 
		// On failure the instance is released, an error with the resource text and the exception
		// is shown with the document URL as its return target, and the request ends without the
		// redirect.
		p_bnUtil.releaseRPXInstance(currInstPool, currInst, "DocPropertiesMod_Ctl.jsp");
		p_svRedir.showError(g_bnResource.resStr(85709) + e, returnURL);
		return; 
	    } 
	 } 
	 else { 
	    try { 
		currProj.GetRootPackage(false).AddElement(currDoc, 5, 2); 
	    } catch (Exception e) { 
		p_bnUtil.releaseRPXInstance(
		    currInstPool, currInst, "DocPropertiesMod_Ctl.jsp");
		p_svRedir.showError(g_bnResource.resStr(85709) + e, returnURL); 
		return; 
	    }
	}
      }

	out.print(p_bnTrace.outputTraces());

	// ensure the doc's Package is expanded in the package explorer 
	if (packageKey > 0 && reposition) { 
	   s_svPkgExplorer.reExpandPkg(pageContext, packageKey); 
	} 
	// ensure the new Package is expanded in the package explorer
	if (newPackageID > 0 && reposition) {
	   s_svPkgExplorer.reExpandPkg(pageContext, newPackageID);
	   // Makes the new package the explorer's current node and its contents point at the moved
	   // document's key.
	   s_svPkgExplorer.setCurrNodeType(2);
	   s_svPkgExplorer.setCurrContents(newPackageID, currKey);
	}

	// Redirects to the document view built above, whether or not the document was moved.
	p_svRedir.reqWebReDir(requestURL);

	out.write(_jsp_String0);
	// The normal path releases the instance itself; the catch below covers exceptions thrown after
	// it was borrowed, and the early error returns above release it before they return.
	p_bnUtil.releaseRPXInstance(currInstPool, currInst, "DocPropertiesMod_Ctl.jsp");
        
    	return;
    }
    catch (Exception e) { 
		// Releases only when an instance was obtained, then rethrows so the outer handler reports
		// the error.
		if (currInst != null)
    		p_bnUtil.releaseRPXInstance(currInstPool, currInst, "DocPropertiesMod_Ctl.jsp");
    	throw e; 
    }
	 }

	 // access is controlled by the main login page
	 if (!isPkgExplorerNonDisplay(request) && !isPopup(request)
	   && !isMenu(request) && !isNotValid(request)) {
	   // Control pages are forwarded to the login page and never saved as the page to return to.
	   if (isCtl(request)) {
	     // Control pages are forwarded to the login page
	     out.write( _jsp_String4);
	     pageContext.forward("Login_Page.jsp");
	     return;
	   }
	   // Sub-frames shouldn't be loaded outside the main frame;
	   // redirect them to reset the parent frame
	   String requestToReturnTo = request.getRequestURI();
	   if (request.getQueryString() != null) { 
		requestToReturnTo += "?" + request.getQueryString(); 
	   } 
	   session.setAttribute("s_sRequestPage", 
		   requestToReturnTo.replaceFirst("showMainFrame=true", ""));
          out.write( _jsp_String5);
          out.write( _jsp_String6);
// The query string lands inside a single-quoted JavaScript string opened by _jsp_String6, so it is
// escaped to keep it from ending that string or the script.
out.print(escapeJavaScript("?" + request.getQueryString())); 
          out.write( _jsp_String7);
	   return;
	 }

	 // Popup windows can't get access to the main frames;
	 // redirect them to reset the entire window
          out.write( _jsp_String1);
          out.write( _jsp_String2);
          out.write( _jsp_String3);
	 return;
    } catch (Throwable t) {
      // A SkipPageException only stops the page quietly; any other throwable clears the buffered
      // output and goes to the page context's error handling.
      if (!(t instanceof SkipPageException)) {
        JspWriter writer = out;
        if (writer != null && writer.getBufferSize() != 0) {
          writer.clearBuffer();
        }
        if (pageContext != null) {
          pageContext.handlePageException(t);
        }
        return;
      }
      // The container's own skip exception prints its stack trace only when its trace setting
      // allows.
      if (t instanceof WsSkipPageException) {
        ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
      }
      return;
    } finally {
      // Runs on every exit, including the early returns, so the page context is always released
      // once the factory was obtained.
      if (factory != null) factory.releasePageContext(pageContext);
    }
    }
 
}
