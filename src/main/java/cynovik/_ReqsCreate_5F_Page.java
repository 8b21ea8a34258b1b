/*
 * Serves the form on which a signed-in user picks a requirement type before creating requirements
 * in a package; the form posts to ReqsCreate_Ctl.jsp. A request that has no login flag in its
 * session gets only a redirect to the login page. Otherwise `_jspService` takes the request
 * through a fixed sequence. It first finds or creates the shared beans in application, session and
 * page scope and initializes any that are not yet initialized. It then checks the configured
 * install type and prepares the project, user and package-explorer services. Next it checks a
 * repository instance out of a pool and opens or reuses the project on it. Finally it renders the
 * requirement-type list and returns the instance to the pool on both the success and failure
 * paths.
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
import com.bravoria.reqweb.webclasses.ServGetParams;
import com.bravoria.reqweb.webclasses.ServLocation;
import com.bravoria.reqweb.webclasses.ServPkgExplorer;
import com.bravoria.reqweb.webclasses.ServProject;
import com.bravoria.reqweb.webclasses.ServRedir;
import com.bravoria.reqweb.webclasses.ServRefresh;
import com.bravoria.reqweb.webclasses.ServReqType;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;

import java.io.IOException;
import java.util.Vector;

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

public final class _ReqsCreate_5F_Page extends HttpJspBase implements JspClassInformation
{
  /**
   * Page fragments whose content is inlined into this class; each entry joins a path and a
   * modification stamp with `^` and is handed out unchanged by `getDependants`.
   */
  final private static java.lang.String[] _jspx_dependants;
  final private static java.lang.String _jspx_classVersion;
  final private static boolean _jspx_isDebugClassFile;
  static {
    // The array has eight slots and the block fills exactly indexes 0 to 7, so adding a fragment
    // means growing the size as well.
    _jspx_dependants = new java.lang.String[8];
    _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
    _jspx_dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
    _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
    _jspx_dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
    _jspx_dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
    _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
    _jspx_dependants[6] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
    _jspx_dependants[7] = "/SvcStyleMain.jsp^1230003543000^Mon Dec 22 22:39:03 EST 2008";
    _jspx_classVersion = new java.lang.String("6.0.2.0");
    _jspx_isDebugClassFile = false ;
  };

  /**
   * Returns the shared static array itself rather than a copy, so a caller that writes into it
   * changes what every later call sees.
   */
  public java.lang.String[] getDependants() {
    return _jspx_dependants;
  }
  public java.lang.String getVersionInformation() {
    return _jspx_classVersion ;
  }
  public boolean isDebugClassFile() {
    return _jspx_isDebugClassFile ;
  }
  /**
   * Each array holds one fixed chunk of HTML or script that `_jspService` writes unchanged between
   * its dynamic values. Converting them to char arrays once, at class load, avoids a conversion on
   * every request.
   */
  private static final char _jsp_string1[];
  private static final char _jsp_string2[];
  private static final char _jsp_string3[];
  private static final char _jsp_string4[];
  private static final char _jsp_string5[];
  private static final char _jsp_string6[];
  private static final char _jsp_string7[];
  private static final char _jsp_string8[];
  private static final char _jsp_string9[];
  private static final char _jsp_string10[];
  private static final char _jsp_string11[];
  private static final char _jsp_string12[];
  private static final char _jsp_string13[];
  private static final char _jsp_string14[];
  private static final char _jsp_string15[];
  private static final char _jsp_string16[];
  private static final char _jsp_string17[];
  private static final char _jsp_string18[];
  private static final char _jsp_string19[];
  private static final char _jsp_string20[];
  private static final char _jsp_string21[];
  private static final char _jsp_string22[];
  private static final char _jsp_string23[];
  private static final char _jsp_string24[];
  private static final char _jsp_string25[];
  private static final char _jsp_string26[];
  static {
    // The order of these chunks matters only through the order in which `_jspService` writes them;
    // some chunks open a tag or attribute that the next `print` call fills and the next chunk
    // closes.
    _jsp_string1 = "\r\n".toCharArray();
    _jsp_string2 = "\r\n<html>\r\n	<head>\r\n		<script language=\"JavaScript\">\r\n		".toCharArray();
    _jsp_string3 = "<!--\r\n			function ShowLoginPage() {\r\n				if (self.opener) {\r\n					self.opener.focus()\r\n					self.opener.top.location.href='Login_Page.jsp'\r\n					window.close()\r\n				}\r\n				else\r\n					window.top.location.href='Login_Page.jsp'\r\n			}\r\n		// -->".toCharArray();
    _jsp_string4 = "\r\n		</script>\r\n	<body onLoad=\"ShowLoginPage()\">\r\n	</body>\r\n</html>\r\n".toCharArray();
    _jsp_string5 = " ".toCharArray();
    _jsp_string6 = "\r\n			<html>\r\n				<head>\r\n					<script language=\"JavaScript\">\r\n					".toCharArray();
    _jsp_string7 = "<!--\r\n						function ShowLoginPage() {\r\n							window.top.location.href='Login_Page.jsp".toCharArray();
    _jsp_string8 = "'\r\n						}\r\n					// -->\r\n					</script>\r\n				<body onLoad=\"ShowLoginPage()\">\r\n				</body>\r\n			</html>\r\n".toCharArray();
    _jsp_string9 = "\r\n\r\n".toCharArray();
    _jsp_string10 = "\r\n		\r\n".toCharArray();
    _jsp_string11 = " \r\n".toCharArray();
    _jsp_string12 = "\r\n\r\n\r\n\r\n".toCharArray();
    _jsp_string13 = "\r\n<html>\r\n	<head>\r\n		".toCharArray();
    _jsp_string14 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
    _jsp_string15 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
    _jsp_string16 = "\r\n		".toCharArray();
    _jsp_string17 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
    _jsp_string18 = "\r\n	</head>\r\n\r\n	<body>\r\n		<font class=\"SectionHeading\" nowrap>".toCharArray();
    _jsp_string19 = "</font>\r\n		<br>\r\n		<center>\r\n			<form name=\"ReqsCreate\" id=\"ReqsCreate\" action=\"ReqsCreate_Ctl.jsp\" method=\"get\">\r\n				<table width=\"95%\" cellpadding=\"5\">\r\n					<tr>\r\n						<td align=\"left\" colspan=\"2\">\r\n							<font class=\"SectionHeading\"><Label for=\"".toCharArray();
    _jsp_string20 = "\">".toCharArray();
    _jsp_string21 = "</label></font>\r\n						</td>\r\n					</tr>\r\n					<tr>\r\n						<td align=\"left\" valign=\"top\">&nbsp;</td>\r\n						<td align=\"left\" valign=\"top\">\r\n							".toCharArray();
    _jsp_string22 = "\r\n							".toCharArray();
    _jsp_string23 = "\r\n						</td>\r\n					</tr>\r\n					<tr>\r\n						<td align=\"left\" valign=\"top\">&nbsp;</td>\r\n						<td align=\"left\" valign=\"top\">\r\n							<input type=\"submit\" name=\"CreateReq\" id=\"CreateReq\" value=\"".toCharArray();
    _jsp_string24 = "\">\r\n							<input type=\"reset\" name=\"reset\" id=\"reset\" value=\"".toCharArray();
    _jsp_string25 = "\">\r\n						</td>\r\n					</tr>\r\n				</table>\r\n			</form>\r\n		</center>\r\n		".toCharArray();
    _jsp_string26 = "\r\n	</body>\r\n</html>\r\n".toCharArray();
    // No expression-language functions are mapped for this page. Assigning the field here, before
    // its declaration further down, is legal because the static block only writes to it.
    _jspx_fnmap = null;
  }
  private static ProtectedFunctionMapper _jspx_fnmap;
  /**
   * Decides whether an unauthenticated request came from a pop-up or embedded window. Those
   * windows get script that sends their opener to the login page and closes them, instead of
   * loading the login page inside the small window. The match is a plain substring test on the
   * URI, so "/app/ReqBrowser_Page.jsp" counts because it contains "Browser".
   */
  private static boolean isPopup(javax.servlet.http.HttpServletRequest request) 
  {
    String uri = request.getRequestURI();
    
    return (uri.indexOf("Browser") != -1 
    		|| uri.indexOf("Popup") != -1 
    		|| uri.indexOf("ReqCreateFromAM_Ctl") != -1
    		|| uri.indexOf("ReqTabbedProp_Ctl") != -1 
    		|| uri.indexOf("CQIntHandler_Ctl") != -1);
  }
  /**
   * True for menu pages, matched anywhere in the URI by the "_Menu.jsp" suffix text.
   */
  private static boolean isMenu(javax.servlet.http.HttpServletRequest request) 
  {
    return (request.getRequestURI().indexOf("_Menu.jsp") != -1);
  }
  /**
   * True for control pages. For these, `_jspService` forwards straight to the login page on the
   * server side instead of writing script.
   */
  private static boolean isCtl(javax.servlet.http.HttpServletRequest request) 
  {
    return (request.getRequestURI().indexOf("_Ctl.jsp") != -1);
  }
  /**
   * Matches the package-explorer page by name, so an expired session there is handled like a
   * pop-up.
   */
  private static boolean isPkgExplorerNonDisplay(javax.servlet.http.HttpServletRequest request) 
  {
    return (request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1);
  }
  /**
   * Flags the main frame itself and any request whose query string contains "Export". Both are
   * routed to the opener-redirect script rather than having their URL saved for return after
   * login.
   */
  private static boolean isNotValid(javax.servlet.http.HttpServletRequest request) 
  {
    return (request.getRequestURI().indexOf("MainFrame.jsp") != -1 || 
          (request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1));
  }
  /**
   * Reads a request parameter through the session-scoped ServGetParams held under "s_svGetParams".
   * The attribute must already exist: `_jspService` creates it before its first call here, and a
   * missing attribute would make the cast yield null and the call throw NullPointerException.
   */
  private static String getParameter(PageContext ctx, String param) 
  {
    ServGetParams svGetParams;
    
    svGetParams = (ServGetParams)ctx.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
    
    return svGetParams.getParameter(ctx, param);
  }
  /**
   * Multi-valued counterpart of `getParameter`, with the same precondition on the "s_svGetParams"
   * session attribute.
   */
  private static String[] getParameterValues(PageContext ctx, String param) 
  {
    ServGetParams svGetParams;
    
    svGetParams = (ServGetParams)ctx.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
    
    return svGetParams.getParameterValues(ctx, param);
  }
  
  public _ReqsCreate_5F_Page()
  {
  }
  /**
   * Runs the whole page for one request, in the stages described above. The code keeps one
   * ordering rule: the application bean must be initialized before the resource bean, because the
   * resource locale comes from the application configuration. Another holds as well: a checked-out
   * repository instance is released on every path once checkout has succeeded. Errors fall through
   * to the outer catch, which clears buffered output and hands the failure to the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // The arguments request a session, an 8192-character output buffer with autoflush, and no
      // error page URL. Because output is buffered, the outer catch can still clear a half-written
      // page before error handling.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      out.write(_jsp_string1);
      
        // Overrides the plain content type set above with UTF-8. The request encoding must be set
        // before any parameter is read, or non-ASCII form values would be decoded with the
        // container default.
        response.setContentType("text/html;charset=UTF-8");
        request.setCharacterEncoding("UTF-8");
      	String sCacheControl = null;
      	String sUserAgent = request.getHeader("USER-AGENT");
    
      	// Browsers whose user agent contains "MSIE" get "NO-CACHE" and all others get "NO-STORE";
      	// both stop the browser from reusing a stale copy of this page.
      	if(sUserAgent != null && sUserAgent.indexOf("MSIE") != -1)
            sCacheControl = "NO-CACHE";
          else
            sCacheControl = "NO-STORE";
    
        response.setHeader("CACHE-CONTROL", sCacheControl);
      
      
      
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        // Any value other than Boolean.TRUE, including a missing attribute, counts as not logged
        // in.
        Boolean s_bLogin = (Boolean)session.getAttribute("s_bLogin");
      	
      	if(!(s_bLogin != null && s_bLogin.booleanValue() == true)) {
      		// The four tests are checked in order and the first match wins. A pop-up, menu,
      		// explorer or flagged page gets script that moves the opener's top window to the login
      		// page and closes the pop-up, or moves its own top window when there is no opener.
      		if(isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request)) {
      		
        out.write(_jsp_string2);
        out.write(_jsp_string3);
        out.write(_jsp_string4);
        
      		}
      		else if(isCtl(request)) {
        // A control page is forwarded on the server side and returns at once. A forward needs the
        // response to be uncommitted, which the buffered output still allows after the single
        // space written just before.
        out.write(_jsp_string5);
        						
      			pageContext.forward("Login_Page.jsp");
      			return;
      		}
      		else {
      			// Remembers where the user was heading so the login flow can return there. For URI
      			// "/app/ReqsCreate_Page.jsp" with query "PkgKey=5&showMainFrame=true",
      			// "s_sRequestPage" becomes "/app/ReqsCreate_Page.jsp?PkgKey=5&". Only the first
      			// "showMainFrame=true" is removed.
      			String sBack = request.getRequestURI();
      	
      			if(request.getQueryString() != null)
      				sBack = sBack + "?" + request.getQueryString();
            session.setAttribute("s_sRequestPage", sBack.replaceFirst("showMainFrame=true", ""));
        
        // The script redirects the top window to the login page and appends this request's query
        // string to its URL.
        out.write(_jsp_string6);
        out.write(_jsp_string7);
        // escaped for use inside a single-quoted script string
        out.print(("?" + request.getQueryString()).replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\x3C"));
        out.write(_jsp_string8);
        
        		}
        	
        	// Every unauthenticated branch ends here, so nothing below runs without a login.
        	return;
        }
      
        out.write(_jsp_string9);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string9);
        out.write(_jsp_string1);
        // Each shared object follows the same get-or-create pattern. It locks the scope's owner,
        // looks up the attribute, and stores a new instance only if none exists, so two concurrent
        // requests cannot each create their own. Application-scope objects are shared by all
        // users, session-scope objects by one user's requests, and page-scope objects live for
        // this request only.
        BeanApplication bnApplication;
        synchronized(application) {
        	bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
        	if (bnApplication == null) {
        		bnApplication = new BeanApplication();
        		pageContext.setAttribute("g_bnApplication", bnApplication, PageContext.APPLICATION_SCOPE);
        	}
        }
        out.write(_jsp_string1);
        BeanResource bnResource;
        synchronized(application) {
        	bnResource = (BeanResource)pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
        	if (bnResource == null) {
        		bnResource = new BeanResource();
        		pageContext.setAttribute("g_bnResource", bnResource, PageContext.APPLICATION_SCOPE);
        	}
        }
        out.write(_jsp_string1);
        BeanTrace bnTrace;
        synchronized(pageContext) {
        	bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
        	if (bnTrace == null) {
        		bnTrace = new BeanTrace();
        		pageContext.setAttribute("p_bnTrace", bnTrace, PageContext.PAGE_SCOPE);
        	}
        }
        out.write(_jsp_string1);
        BeanHTMLUtils bnHTMLUtils;
        synchronized(session) {
        	bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
        	if (bnHTMLUtils == null) {
        		bnHTMLUtils = new BeanHTMLUtils();
        		pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE);
        	}
        }
        out.write(_jsp_string1);
        ServRedir svRedir;
        synchronized(pageContext) {
        	svRedir = (ServRedir)pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
        	if (svRedir == null) {
        		svRedir = new ServRedir();
        		pageContext.setAttribute("p_svRedir", svRedir, PageContext.PAGE_SCOPE);
        	}
        }
        out.write(_jsp_string1);
        ServRefresh svRefresh;
        synchronized(session) {
        	svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
        	if (svRefresh == null) {
        		svRefresh = new ServRefresh();
        		pageContext.setAttribute("s_svRefresh", svRefresh, PageContext.SESSION_SCOPE);
        	}
        }
        out.write(_jsp_string1);
        ServSession svSession;
        synchronized(session) {
        	svSession = (ServSession)pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
        	if (svSession == null) {
        		svSession = new ServSession();
        		pageContext.setAttribute("s_svSession", svSession, PageContext.SESSION_SCOPE);
        	}
        }
        out.write(_jsp_string1);
        // The session-scope parameter reader created here is the one the static `getParameter`
        // helpers depend on, so it must exist before the "log" and "ReqTypeKey" parameters are
        // read below.
        ServGetParams svGetParams;
        synchronized(session) {
        	svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
        	if (svGetParams == null) {
        		svGetParams = new ServGetParams();
        		pageContext.setAttribute("s_svGetParams", svGetParams, PageContext.SESSION_SCOPE);
        	}
        }
        out.write(_jsp_string1);
        ServTabbedReqProps svTabbedReqProps;
        synchronized(pageContext) {
        	svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
        	if (svTabbedReqProps == null) {
        		svTabbedReqProps = new ServTabbedReqProps();
        		pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, PageContext.PAGE_SCOPE);
        	}
        }
        out.write(_jsp_string1);
        ServLocation svLocation;
        synchronized(pageContext) {
        	svLocation = (ServLocation)pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
        	if (svLocation == null) {
        		svLocation = new ServLocation();
        		pageContext.setAttribute("p_svLocation", svLocation, PageContext.PAGE_SCOPE);
        	}
        }
        out.write(_jsp_string1);
        BeanMainFrame bnMainFrame;
        synchronized(session) {
        	bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
        	if (bnMainFrame == null) {
        		bnMainFrame = new BeanMainFrame();
        		pageContext.setAttribute("s_bnMainFrame", bnMainFrame, PageContext.SESSION_SCOPE);
        	}
        }
        out.write(_jsp_string9);
        out.write(_jsp_string1);
        out.write(_jsp_string10);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string11);
        out.write(_jsp_string1);
        out.write(_jsp_string9);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
      	BeanHelp bnHelp;
      	synchronized(application) {
      		bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
      		if (bnHelp == null) {
      			bnHelp = new BeanHelp();
      			pageContext.setAttribute("g_bnHelp", bnHelp, PageContext.APPLICATION_SCOPE);
      		}
      	}
      	
        out.write(_jsp_string1);
      	
      	// Help setup depends on the resource bean. On the very first request the resource bean is
      	// only initialized further down, so help stays uninitialized and a trace records that. The
      	// check is repeated on a later request.
      	if(!bnHelp.getInitialized()){
      		bnHelp.initialize(bnResource);
      	}
      	if(!bnHelp.getInitialized()){
      		bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
      	}
      	// The servlet context and trace flag are set again on every request, whether or not
      	// initialization has just happened.
      	bnHelp.setServletContext(application);
      	bnHelp.setShowTraces(bnTrace.getShowTraces());
      
        out.write(_jsp_string9);
        out.write(_jsp_string1);
      	// The session-scoped beans are bound to this request's context and session before any of
      	// them is used below.
      	bnHTMLUtils.setServletContext(application);
      	bnHTMLUtils.setSession(session);
      	
      	bnTrace.setServletContext(application);
      	bnTrace.setSession(session);
      	
      	bnMainFrame.setServletContext(application);
      	bnMainFrame.setSession(session);
      	
      	// The trace switch comes from the session, or failing that from the "log" request
      	// parameter. Storing a null value removes the attribute under the servlet API, so a
      	// request without "log" checks the parameter again. "log=2" turns traces on, "log=0" turns
      	// them off, and a value that is not a number leaves the current setting unchanged.
      	String sLog=(String)session.getAttribute("log");
      	
      	if(sLog==null){
      		sLog=getParameter(pageContext,"log");
      		session.setAttribute("log",sLog);
      	}
      	
      	if(sLog!=null){
      		try{
      			bnTrace.setShowTraces(0 < java.lang.Integer.parseInt(sLog));
      		}catch(Exception e){}
      	}
      	
      	// Copies the single trace switch into every common object so they all log, or all stay
      	// quiet, together.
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
      	
      	// This and the later init-or-rebind blocks give each object this request's page context.
      	// The first use calls initialize; any later use only swaps in the new context, because the
      	// session or application object outlives the previous request.
      	if(!svRedir.getInitialized()) {
      		bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
      		
      		svRedir.initialize(pageContext);
      	}
      	else {
      		svRedir.setPageContext(pageContext);
      		bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
      	}
      	
        // Trace text is printed straight into the HTML response after each setup step, so with
        // tracing on, the page shows a running setup log.
        out.print(bnTrace.outputTraces());
        out.print(svRedir.outputTraces());
      	
      	if(!bnApplication.getInitialized()) {
      		bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
      		
      		// Builds the configuration path from the web root, adding a separator if it is
      		// missing. A real path of "/srv/app" gives "/srv/app/WEB-INF/classes/config.txt".
      		String rootPath = pageContext.getServletContext().getRealPath("/");
      		if(!rootPath.endsWith(java.io.File.separator))
      			rootPath += java.io.File.separator;
      		
      		String fullPath = rootPath + "WEB-INF" + java.io.File.separator + "classes" 
      		    + java.io.File.separator + "config.txt";
      		bnTrace.trace("SvcCommonObjects: config.txt is located at: " + fullPath);
      		
      		// ensure that config.txt exists and can be read
      		java.io.File fileInfo = new java.io.File(fullPath);
      		// A missing or unreadable file shows an error that points to the login page and then
      		// stops the request. Application initialization is never tried without a readable
      		// file.
      		if(!(fileInfo.exists() && fileInfo.canRead())) {
      			svRedir.trace("SvcCommonObjects: config.txt does not exist or can\'t be read: " + fullPath);
      			svRedir.showError(
      				"The RequisiteWeb configuration file could not be read: " + fullPath, 
        			"Login_Page.jsp");
      			
        		out.print(bnTrace.outputTraces());
        		out.print(svRedir.outputTraces());
      			return;
      		}
      		
      		// A failed initialization is only written to the trace, so the bean stays
      		// uninitialized and the next request tries again.
      		try {
      			bnApplication.setServletContext(application);
      			bnApplication.initialize(fullPath);
      			bnApplication.setBrowserBaseCaption("RequisiteWeb");
      			
      			bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
      		}
      		catch(Exception e) {
      			bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
      		}
      	}
      	
        out.print(bnTrace.outputTraces());
        out.print(bnApplication.outputTraces());
      	
      	if(!bnResource.getInitialized()) {
      		bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
      		
      		try {
      			bnResource.setServletContext(application);
      			// The locale is built from the language and country that the application bean read
      			// from its configuration, which is why this step must come after application
      			// initialization.
      			bnResource.initialize(
      				new java.util.Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));
      		}
      		catch(Exception e) {
      			bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
      		}
      	}
      	
        out.print(bnTrace.outputTraces());
        out.print(bnResource.outputTraces());
      	
      	if(!svRefresh.getInitialized()) {
      		bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
      		
      		svRefresh.initialize(pageContext);
      	}
      	else {
      		svRefresh.setPageContext(pageContext);
      		bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
      	}
      	
        out.print(bnTrace.outputTraces());
        out.print(svRefresh.outputTraces());
      	
      	if(!svSession.getInitialized()) {
      		bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
      		
      		svSession.initialize(pageContext);
      	}
      	else {
      		svSession.setPageContext(pageContext);
      		bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
      	}
      	
        out.print(bnTrace.outputTraces());
        out.print(svSession.outputTraces());
      	
      	if(!bnHTMLUtils.getInitialized()) {
      		bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
      		
      		bnHTMLUtils.setServletContext(application);
      		bnHTMLUtils.setSession(session);
      		bnHTMLUtils.initialize();
      	}
      	
        out.print(bnTrace.outputTraces());
        out.print(bnHTMLUtils.outputTraces());
      	
      	if(!svLocation.getInitialized())
      		svLocation.initialize(pageContext);
      	else
      		svLocation.setPageContext(pageContext);
      	
      	if(!svGetParams.getInitialized())
      		svGetParams.initialize(pageContext);
      	else
      		svGetParams.setPageContext(pageContext);
      	
      	if(!svTabbedReqProps.getInitialized())
      		svTabbedReqProps.initialize(pageContext);
      	else
      		svTabbedReqProps.setPageContext(pageContext);
      	
      	// The main frame is initialized on first use; on later requests it processes the incoming
      	// request together with the help bean.
      	if(!bnMainFrame.getInitialized())
      		bnMainFrame.initialize();
      	else {
      		bnMainFrame.processContentFrame(request, bnHelp);
        }
      	
        out.print(bnTrace.outputTraces());
        out.print(svLocation.outputTraces());
      
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
      
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string9);
        out.write(_jsp_string1);
      	// The repository pool manager lives in application scope, so every session draws instances
      	// from the same pools.
      	RPXPoolManager rpxPoolMgr;
      	synchronized(application) {
      		rpxPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
      		if (rpxPoolMgr == null) {
      			rpxPoolMgr = new RPXPoolManager();
      			pageContext.setAttribute("s_bnRPXPoolMgr", rpxPoolMgr, PageContext.APPLICATION_SCOPE);
      		}
      	}
      	
        out.write(_jsp_string1);
         ServProject svProj;
      	synchronized(session) {
      		svProj = (ServProject)pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
      		if (svProj == null) {
      			svProj = new ServProject();
      			pageContext.setAttribute("s_svProj", svProj, PageContext.SESSION_SCOPE);
      		}
      	}
      	
        out.write(_jsp_string1);
         ServUser svUser;
      	synchronized(session) {
      		svUser = (ServUser)pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
      		if (svUser == null) {
      			svUser = new ServUser();
      			pageContext.setAttribute("s_svUser", svUser, PageContext.SESSION_SCOPE);
      		}
      	}
      	
        out.write(_jsp_string1);
         ServPkgExplorer svPkgExplorer;
      	synchronized(session) {
      		svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
      		if (svPkgExplorer == null) {
      			svPkgExplorer = new ServPkgExplorer();
      			pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, PageContext.SESSION_SCOPE);
      		}
      	}
      	
        out.write(_jsp_string9);
       
      	// The connection settings come from the application configuration loaded earlier, and are
      	// trimmed of surrounding whitespace.
      	String rpx_uid,rpx_repos,rpx_pass,rpx_install,rpx_host;
      	rpx_uid       = bnApplication.getRPXUserID().trim();
      	rpx_repos     = bnApplication.getRPXDomain().trim();
      	rpx_host      = bnApplication.getRPXServerName().trim();
      	rpx_pass      = bnApplication.getRPXPassword().trim();
      	svProj.setShowTraces(bnTrace.getShowTraces());
      	svUser.setShowTraces(bnTrace.getShowTraces());
      	svPkgExplorer.setShowTraces(bnTrace.getShowTraces());
      	
      	try {
      		rpx_install   = bnApplication.getRPXInstallType().trim();
      		
      		bnTrace.trace("SvcRPXObjects: install type: " + rpx_install);
      		
            // The install type must be exactly "1" or "2". Any other value, or any exception while
            // reading it, shows an error built from two resource strings and ends the request
            // before any repository work.
            if(!rpx_install.equals("1") && !rpx_install.equals("2"))
                throw new IllegalStateException();
        }
        catch(Exception e) {
        	svRedir.showError(
        		bnResource.resStr(85500) + bnResource.resStr(85303), "");
            
        	out.print(svRedir.outputTraces());
        	out.print(bnTrace.outputTraces());
        	return;
        }
      
        out.print(bnTrace.outputTraces());
      	
      	
      	ServReqWebServlet svServlet;
      	
      	// The project, user and package-explorer services are prepared in this fixed order. Each
      	// one is initialized on first use or given the new page context, its traces are printed,
      	// and processing stops at the first service that is still uninitialized afterwards.
      	ServReqWebServlet[] svServlets = new ServReqWebServlet[3];
      	svServlets[0] = svProj;
      	svServlets[1] = svUser;
      	svServlets[2] = svPkgExplorer;
      	
      	for(int nIndex = 0; nIndex < svServlets.length; nIndex++) {
      		svServlet = svServlets[nIndex];
      		
      		if(!svServlet.getInitialized()) {
      			bnTrace.trace("SvcRPXObjects: servlet " + nIndex + " is not initialized");
      			
      			svServlet.initialize(pageContext);
      		}
      		else {
      			svServlet.setPageContext(pageContext);
      			bnTrace.trace("SvcRPXObjects: servlet " + nIndex + " is initialized; reset page context");
      		}
      		
        	out.print(bnTrace.outputTraces());
        	out.print(svServlet.outputTraces());
      		
      		if(!svServlet.getInitialized()) {
      			bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + nIndex);
      			return;
      		}
      	}
      	
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
      	BeanUtil bnUtil;
      	synchronized(pageContext) {
      		bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
      		if (bnUtil == null) {
      			bnUtil = new BeanUtil();
      			pageContext.setAttribute("p_bnUtil", bnUtil, PageContext.PAGE_SCOPE);
      		}
      	}
      	
        out.write(_jsp_string9);
       
      	// Pools are keyed by the session's project file path, so users on the same project share a
      	// pool. The instance is checked out under this page's name, and the same name must be
      	// passed when releasing it.
      	RPXPool p = rpxPoolMgr.getRPXPool(svSession.getRQSFilePath());
      
      	String rpxownerpage = "ReqsCreate_Page.jsp";
      
      	RPXInstance rpx = p.getRPX(rpxownerpage);  
      	Project proj = null;
      	// If the checked-out instance already has a project open, it is reused and the session's
      	// credentials are checked against its login. Otherwise the project is opened with the file
      	// path, host ID, credentials and relation option. Either way, the project GUID is recorded
      	// in the session.
      	try {
      	proj = rpx.getProject();
      	
      	if(proj != null)
      	{
      		svProj.readProjInfo(rpx);
      		svProj.checkNchangeLoginUser(svSession.getUserID(), svSession.getUserPWD());
      		svSession.setProjGUID(proj.getGUID());
      	}
      	else {
      		proj = rpx.openProject(svSession.getRQSFilePath(), svUser.userHostID(pageContext), svSession.getUserID(), svSession.getUserPWD(), svProj.getEnumRelProjOptionAsSpecified());
      	
      		svProj.readProjInfo(rpx);
      		svSession.setProjGUID(proj.getGUID());
      	}
      
      	} catch (Exception e) {
      		// Returns the instance to the pool before rethrowing, so a failed open does not leave
      		// it checked out.
      		bnUtil.releaseRPXInstance(p, rpx, rpxownerpage);
      		throw e;
      	}
      	// Publishes the pool and instance as page attributes under "oRPXPool" and "oRPXInstance"
      	// for the rest of this request.
      	synchronized(pageContext)
      	{
      		pageContext.setAttribute("oRPXPool", p, PageContext.PAGE_SCOPE);
      		pageContext.setAttribute("oRPXInstance", rpx, PageContext.PAGE_SCOPE);
      	}
      
      	
        out.write(_jsp_string9);
        // From here on the instance is released by the catch below if anything fails, or after the
        // try block once the page has rendered.
        try {
        out.write(_jsp_string12);
      
      		// A new type helper is made for each request and stored in no scope, so the
      		// init-or-rebind check runs on a new object.
      		ServReqType svReqType;
      		svReqType = new ServReqType();
      		
      		if(!svReqType.getInitialized())
      			svReqType.initialize(pageContext);
      		else
      			svReqType.setPageContext(pageContext);
      
      		Object oTemp2 = null;
      
      		String sReqTypeKey = null; 
      		Vector vIDs = null;	
      		
      		// The preselected type comes from the "ReqTypeKey" parameter, or failing that from the
      		// last key stored in the session. When neither exists, `vIDs` stays null and no type
      		// is preselected.
      		sReqTypeKey = getParameter(pageContext, "ReqTypeKey");
      		
      		if(sReqTypeKey == null)
      			sReqTypeKey = (String)session.getAttribute("s_sLastCreateReqTypeKey");
      		
      		// grab the last-used reqtype key if one is available
      		if(sReqTypeKey != null) {
      			vIDs = new Vector(1);
      			vIDs.add(sReqTypeKey);
      			
      			bnTrace.trace("Using last-created reqtype key: " + sReqTypeKey);
      		}
      	
      		// A missing or non-numeric "PkgKey" leaves -1. `Integer.parseInt(null)` throws as
      		// well, so a missing key is caught by the same handler.
      		int lKey = -1;
      		
      		try {
      			// determine the current requirement folder that will hold the requirements
      			lKey = java.lang.Integer.parseInt(getParameter(pageContext, "PkgKey"));
      		}
      		catch(Exception e) {
      			bnTrace.trace("PkgCreate_Page: could not parse PkgKey: " + e);
      			bnTrace.outputTraces();
      		}
      		
      		bnTrace.trace("PkgCreate_Page: PkgKey is: " + lKey);
      		
      		// restore our package explorer context
      		svPkgExplorer.setCurrNodeType(1);	
      		// Points the package explorer's current node at the target package, both arguments
      		// being the same key; "PkgKey=42" gives `setCurrContents(42, 42)`.
      		svPkgExplorer.setCurrContents(lKey, lKey);
      	
        out.write(_jsp_string13);
        out.write(_jsp_string1);
        out.write(_jsp_string14);
        out.write(_jsp_string15);
        out.write(_jsp_string16);
        out.write(_jsp_string5);
        out.write(_jsp_string17);
        out.write(_jsp_string18);
        // The heading, label text and button captions are looked up by numeric resource ID, so
        // they follow the locale chosen for the resource bean.
        out.print(bnResource.resStr(89200));
        out.write(_jsp_string19);
        // This id goes into the label's `for` attribute and must match the list box name passed
        // below, which becomes the field submitted to the control page.
        out.print("lstReqTypes");
        out.write(_jsp_string20);
        out.print(bnResource.resStr(36057));
        out.write(_jsp_string21);
        // Renders the type list for the open project, preselecting the keys in `vIDs` when it is
        // not null.
        out.print(svReqType.getHTMLHandlerReqTypesListBox(pageContext, "lstReqTypes", proj, 4, vIDs, null, false, false, null));
        out.write(_jsp_string22);
        out.print(svReqType.outputTraces());
        out.write(_jsp_string23);
        out.print(bnResource.resStr(36058));
        out.write(_jsp_string24);
        out.print(bnResource.resStr(36059));
        out.write(_jsp_string25);
        // Includes the static footer and flushes the output written so far before doing so.
        JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
        out.write(_jsp_string26);
    } catch (Exception e) {
        // Releases the instance under the same owner name before rethrowing, matching the release
        // on the success path just below.
        bnUtil.releaseRPXInstance(p, rpx, rpxownerpage);
        throw e;
    }
    
    bnUtil.releaseRPXInstance(p, rpx, rpxownerpage);
    
  } catch (Throwable t) {
    // For any failure other than a skip, the buffered page text is discarded so a half-rendered
    // page is not sent, and the page context produces the error response. A skip ends the page
    // quietly; the container-specific kind prints its stack trace only when tracing is enabled.
    if (!(t instanceof SkipPageException)){
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    }
    else {
      if (t instanceof WsSkipPageException){
        ((WsSkipPageException)t).printStackTraceIfTraceEnabled();    
      }
    }
  } finally {
    // Runs on every exit, including the early returns above, so the page context always goes back
    // to the factory.
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
}
}
