/*
 * Serves the current requirements view of the user's session in one of two forms: an HTML page
 * showing an indented trace tree, or a CSV attachment when the request parameter isExportToCSV is
 * "true". When the session's login flag is set, it gets or creates helper objects at application,
 * session and page scope and initializes them, checks the configured install type, and checks out
 * a pooled RPX instance for the session's project file. It then opens the project or reuses the
 * one already open, and reads the session's view. View types that another page renders are
 * redirected to that page. Otherwise requirements are fetched as XML documents, page by page and
 * key by key, and written out by the tree bean. Without the login flag it writes only a script
 * that sends the browser or its opener window to the login page.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.View;
import com.bravoria.reqweb.keycache.ViewKeyCache;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanTraceTreeView;
import com.bravoria.reqweb.webclasses.BeanUtil;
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

import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.w3c.dom.Document;

/**
 * All per-request work happens in _jspService. The static helpers only test the request URI, build
 * URLs and titles, and escape text for a script literal. State shared between requests is kept in
 * application and session attributes, not in instance fields.
 */
public final class _ReqsViewTree_5F_Page extends HttpJspBase
    implements JspClassInformation
  {
  	/**
  	 * Eight included-page entries, each a page path followed by two more fields joined with '^'.
  	 * The static block below fills the array and getDependants hands it out.
  	 */
  	private static String[] _jspx_dependants = new String[8];
  	/**
  	 * Fixed string returned by getVersionInformation.
  	 */
  	private static String _jspx_classVersion = new String("6.0.2.0");
	private static boolean _jspx_isDebugClassFile = false;
  	
  	static {
  		_jspx_dependants[0] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
  		_jspx_dependants[1] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
  		_jspx_dependants[2] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
  		_jspx_dependants[3] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
  		_jspx_dependants[4] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
  		_jspx_dependants[5] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
  		_jspx_dependants[6] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
  		_jspx_dependants[7] = "/SvcStyleMain.jsp^1230003543000^Mon Dec 22 22:39:03 EST 2008";
  	}


    /**
     * Returns the static array itself, so anything a caller writes into it is seen by every later
     * call.
     */
    public String[] getDependants()
    {
      return _jspx_dependants;
    }
  	
  	public String getVersionInformation()
  	{
		return _jspx_classVersion;
	}
    
    public boolean isDebugClassFile(){
    	return _jspx_isDebugClassFile;
    }

	/**
	 * Uses plain substring tests on the URI, so any URI containing one of the five markers counts,
	 * for example "/xBrowserList.jsp". This is consulted only when the user is not logged in, to
	 * choose the login script that works through the opener window.
	 */
	private static boolean isPopup(HttpServletRequest req) {
		String sURL = req.getRequestURI();
		if (			/* sloppy finds that tell us we are a PopUp */
			(sURL.indexOf("Browser") != -1)
			|| (sURL.indexOf("Popup") != -1)
			|| (sURL.indexOf("ReqCreateFromAM_Ctl") != -1)
			|| (sURL.indexOf("ReqTabbedProp_Ctl") != -1)
			|| (sURL.indexOf("CQIntHandler_Ctl") != -1)
		)
			return true;
		return false;
	}

	/**
	 * True when the URI contains "_Menu.jsp"; used only on the not-logged-in path.
	 */
	private static boolean isMenu(HttpServletRequest req) {
		String sURL = req.getRequestURI();
		return (sURL.indexOf("_Menu.jsp") != -1);
	}
	/**
	 * Control pages ("_Ctl.jsp") are forwarded to the login page on the server rather than sent a
	 * redirect script.
	 */
	private static boolean isCtl(HttpServletRequest req) {
		String sURL = req.getRequestURI();
		return (sURL.indexOf("_Ctl.jsp") != -1);
	}
	/**
	 * True for the package explorer page URI; such requests get the opener-aware login script.
	 */
	private static boolean isPkgExplorerNonDisplay(HttpServletRequest req) {
		String sURL = req.getRequestURI();
		return (sURL.indexOf("PackageExplorer_Page.jsp") != -1);
	}
	/**
	 * Because && binds tighter than ||, the null check guards only the query test. Example: any
	 * URI with query "doExport=1" returns true, and so does a URI containing "MainFrame.jsp" with
	 * no query at all.
	 */
	private static boolean isNotValid(HttpServletRequest req) {
		String sURL = req.getRequestURI();
		return (sURL.indexOf("MainFrame.jsp") != -1)
			|| (req.getQueryString()!=null)&&(req.getQueryString().indexOf("Export")!=-1);
	}
	
	private static String escapeJavaScriptString(String s) {
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
					|| "?=&%.-_+,".indexOf(c) != -1) {
				sb.append(c);
			} else {
				String hex = Integer.toHexString(c);
				sb.append("\\u");
				// A Java char is at most 0xFFFF, so the hex text has one to four digits and this
				// adds zero to three leading zeros.
				for (int j = hex.length(); j < 4; j++) sb.append('0');
				sb.append(hex);
			}
		}
		return sb.toString();
	}
	
	/**
	 * Delegates to the session-scoped ServGetParams. The attribute must already be in the session,
	 * and the main path creates it before the first call here.
	 */
	private static String getParameter(PageContext pageContext, String parameterName) {
		ServGetParams svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		return svGetParams.getParameter(pageContext, parameterName); 
	}
	
	/**
	 * Same session lookup as getParameter, returning every value given for the name.
	 */
	private static String[] getParameterValues(PageContext pageContext, String parameterName) {
		ServGetParams svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		return svGetParams.getParameterValues(pageContext, parameterName); 
	}
	
	/**
	 * Maps a signed view type to the page that renders it in place of this tree page: 1 goes to
	 * the attribute page, 2 to the matrix page, and anything else gives "", meaning stay here.
	 * Example: (1, 42, 1, 1) yields "ReqsViewAttr_Page.jsp?ViewKey=42&ViewPosRow=1". The column
	 * position is appended only for type 2.
	 */
	private static String getHTMLViewFrameSrc(int iViewType, int iViewKey, int iViewPosRow, int iViewPosCol) {
        switch (iViewType) {
	        case -3:
	        case 3:
	        	return "";

            case 1:
                return "ReqsViewAttr_Page.jsp?ViewKey=" + iViewKey +"&"+"ViewPosRow"+"="+iViewPosRow;

            case 2:
                return "ReqsViewMatrix_Page.jsp?ViewKey=" + iViewKey+"&"+"ViewPosRow"+"="+iViewPosRow+"&"+"ViewPosCol"+"="+iViewPosCol;
    
	        default:
	        	return "";
        }
	}
	/**
	 * Only the tree types 3 and -3 have titles, read from the application-scoped resource bean by
	 * numeric id. Every other type gives "", which is then what the CSV header and the table
	 * summary show.
	 */
	private static String getViewTitle(PageContext pageContext, int iViewType) {
		BeanResource bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
        switch (iViewType) {
	        case -3: return bnResource.resStr(95602);
	        case 3: return bnResource.resStr(95601);
	        default: return "";
        }
	}
	
	/**
	 * The page context supplies session, application and out for everything below. The outer
	 * finally releases it on every path.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException
	{
		JspFactory _jspxFactory = null;
		PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		ServletConfig config = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;

		try {
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html");
			// Asks for a session, an 8192-character buffer and auto-flush. The buffer size matters
			// later: clearBuffer on the CSV and error paths can discard only output not yet
			// flushed.
			pageContext = _jspxFactory.getPageContext(this, request, response,
						null, true, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
 // A missing attribute or false skips the whole view body and falls through to the not-logged-in
 // branch near the end.
 Boolean bLogin = (Boolean) session.getAttribute("s_bLogin");
 if (bLogin != null && bLogin.booleanValue()) { 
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

	BeanApplication bnApplication = null;
	// Get-or-create under a lock on the scope's owner, so concurrent requests in one application
	// end up sharing a single BeanApplication. The same pattern repeats below, locking
	// application, session or pageContext to match the scope used.
	synchronized(application) {
		bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
		if (bnApplication == null) {
			bnApplication = new BeanApplication(); 
			pageContext.setAttribute("g_bnApplication", bnApplication, PageContext.APPLICATION_SCOPE);
		}
	}
 
            out.write(_jsp_string1);

	BeanResource bnResource = null;
	synchronized(application) {
		bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
		if (bnResource == null) {
			bnResource = new BeanResource(); 
			pageContext.setAttribute("g_bnResource", bnResource, PageContext.APPLICATION_SCOPE);
		}
	}
 
            out.write(_jsp_string1);

	BeanTrace bnTrace = null;
	// Page scope belongs to this request's PageContext, so this lookup finds nothing and a fresh
	// BeanTrace is made for each request.
	synchronized(pageContext) {		
		bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
		if (bnTrace == null) {
			bnTrace = new BeanTrace(); 
			pageContext.setAttribute("p_bnTrace", bnTrace, PageContext.PAGE_SCOPE );
		}
	}
 
            out.write(_jsp_string1);

	BeanHTMLUtils bnHTMLUtils = null;
	synchronized(session) {
		bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
		if (bnHTMLUtils == null) {
			bnHTMLUtils = new BeanHTMLUtils(); 
			pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE);
		}
	}
 
            out.write(_jsp_string1);

	ServRedir svRedir = null;
	synchronized(pageContext) {
		svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE );
		if (svRedir == null) {
			svRedir = new ServRedir(); 
			pageContext.setAttribute("p_svRedir", svRedir, PageContext.PAGE_SCOPE);
		}
	}
 
            out.write(_jsp_string1);

	ServRefresh svRefresh = null;
	synchronized(session) {
		svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
		if (svRefresh == null) {
			svRefresh = new ServRefresh(); 
			pageContext.setAttribute("s_svRefresh", svRefresh, PageContext.SESSION_SCOPE);
		}
	}
 
            out.write(_jsp_string1);

	ServSession svSession = null;
	synchronized(session) {
        svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
        if (svSession == null) {
            svSession = new ServSession();
            pageContext.setAttribute("s_svSession", svSession, PageContext.SESSION_SCOPE);
        }
	}
 
            out.write(_jsp_string1);

	ServGetParams svGetParams = null;
	synchronized(session) {
		svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		if (svGetParams == null) {
			svGetParams = new ServGetParams(); 
			pageContext.setAttribute("s_svGetParams", svGetParams, PageContext.SESSION_SCOPE);
		}
	}
 
            out.write(_jsp_string1);

	ServTabbedReqProps svTabbedReqProps = null;
	synchronized(pageContext) {
        // Stored in page scope under this key, so a new instance is created on every request
        // instead of being kept in the session.
        svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
        if (svTabbedReqProps == null) {
            svTabbedReqProps = new ServTabbedReqProps();
            pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, PageContext.PAGE_SCOPE);
        }
	}
 
            out.write(_jsp_string1);

	ServLocation svLocation = null;
	synchronized(pageContext) {
		svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
		if (svLocation == null) {
			svLocation = new ServLocation(); 
			pageContext.setAttribute("p_svLocation", svLocation, PageContext.PAGE_SCOPE);
		}
	}
 
            out.write(_jsp_string1);

	BeanMainFrame bnMainFrame = null;
	synchronized(session) {
		bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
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

    	BeanHelp bnHelp = null;
    	synchronized(application) {
    		bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
    		if (bnHelp == null) {
    			bnHelp = new BeanHelp(); 
    			pageContext.setAttribute("g_bnHelp", bnHelp, PageContext.APPLICATION_SCOPE);
    		}
    	}
     
            out.write(_jsp_string1);
            	
	// Initialization is attempted on every request until getInitialized reports true. The second
	// test only traces, so the page goes on even with help still uninitialized.
	if (!bnHelp.getInitialized()) {
		bnHelp.initialize(bnResource);
	}
	if (!bnHelp.getInitialized()) {
		bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
	}
	
	// Context and trace flag are reapplied on each request because the help bean is
	// application-wide and outlives any one request.
	bnHelp.setServletContext(application);
	
	bnHelp.setShowTraces( bnTrace.getShowTraces() );

            out.write(_jsp_string9);
            out.write(_jsp_string1);

	// Session-scoped helpers receive the current context and session before anything below calls
	// them.
	bnHTMLUtils.setServletContext(application);
	bnHTMLUtils.setSession(session);
				
	bnTrace.setServletContext( application );
	bnTrace.setSession( session );

	
	bnMainFrame.setServletContext( application );
	bnMainFrame.setSession( session );

	// The trace switch stored in the session wins. Otherwise the "log" parameter is read and
	// stored. Under the servlet API, storing null removes the attribute, so without the parameter
	// the lookup repeats on the next request.
	String strLog = (String) session.getAttribute("log");	
	 
	if (strLog == null) {
		strLog = getParameter(pageContext, "log");
		
		session.setAttribute("log", strLog);
	}
	// A value above zero turns traces on, and zero or below turns them off. Non-numeric text such
	// as "yes" throws, and the trace setting stays as it was.
	if (strLog != null) {
		try {
			bnTrace.setShowTraces( 0 < Integer.parseInt(strLog) );			
		} catch (Exception e) {
			// ignore
		}
	}
	
	// Copies the one trace flag to each common helper so they all agree for this request.
	bnApplication.setShowTraces( bnTrace.getShowTraces() );
	bnResource.setShowTraces( bnTrace.getShowTraces() );
	svLocation.setShowTraces( bnTrace.getShowTraces() );
	svRedir.setShowTraces( bnTrace.getShowTraces() );
	bnHTMLUtils.setShowTraces( bnTrace.getShowTraces() );
	svRefresh.setShowTraces( bnTrace.getShowTraces() );
	svSession.setShowTraces( bnTrace.getShowTraces() );
	svGetParams.setShowTraces( bnTrace.getShowTraces() );
	svTabbedReqProps.setShowTraces( bnTrace.getShowTraces() );
	bnMainFrame.setShowTraces( bnTrace.getShowTraces() );

	// Helpers that survive between requests are initialized once with a page context and later
	// just rebound to the current one. The same branch recurs for the helpers below.
	if (!svRedir.getInitialized()) {
		bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
		svRedir.initialize(pageContext);
	} else {
		svRedir.setPageContext(pageContext);
		bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
	}
            // Collected traces are printed into the response at once, so enabled tracing appears
            // inside the page output.
            out.print(bnTrace.outputTraces());
            out.print(svRedir.outputTraces());

	// Configuration loads when the application bean is not yet initialized. A failure inside
	// initialize is only traced, and the page continues.
	if (!bnApplication.getInitialized()) {
		bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

		// Example: with separator "/", a real root "/srv/web" gains the trailing separator and
		// yields "/srv/web/WEB-INF/classes/config.txt".
		String sServerRoot = pageContext.getServletContext().getRealPath("/");
		if (!sServerRoot.endsWith(File.separator)) sServerRoot += File.separator; 
		
		String sConfigFileName =
			sServerRoot
			+ "WEB-INF"
			+ File.separator
			+ "classes"
			+ File.separator
			+ "config.txt";
	
		bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigFileName);
		File fileConfig = new File(sConfigFileName);
		
		// A missing or unreadable file shows an error that points to the login page and ends the
		// request before any further setup.
		if (!fileConfig.exists() || !fileConfig.canRead()) {
			svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFileName);
			svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigFileName, "Login_Page.jsp");
            out.print(bnTrace.outputTraces());
            out.print(svRedir.outputTraces());
		return;
		}
	
		try {
			bnApplication.setServletContext(application);
			bnApplication.initialize(sConfigFileName);
				
			bnApplication.setBrowserBaseCaption("RequisiteWeb");
				
			bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
		} catch (Exception e) {
			bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
		}
	}
            out.print(bnTrace.outputTraces());
            out.print(bnApplication.outputTraces());

	// Resources load for the language and country read from configuration, so this step depends on
	// the application bean set up above.
	if (!bnResource.getInitialized()) {
		bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
		try {
			bnResource.setServletContext(application);
			bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry())); 
		} catch (Exception e) {
			bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
		}
	}
            out.print(bnTrace.outputTraces());
            out.print(bnResource.outputTraces());

	if (!svRefresh.getInitialized()) {
		bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
		svRefresh.initialize(pageContext);
	} else {
		svRefresh.setPageContext(pageContext);
		bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
	}
            out.print(bnTrace.outputTraces());
            out.print(svRefresh.outputTraces());

	if (!svSession.getInitialized()) {
		bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
		svSession.initialize(pageContext);
	} else {
		svSession.setPageContext(pageContext);
		bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
	}
            out.print(bnTrace.outputTraces());
            out.print(svSession.outputTraces());

	if (!bnHTMLUtils.getInitialized()) {
		bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
		bnHTMLUtils.setServletContext(application);
		bnHTMLUtils.setSession(session);
		bnHTMLUtils.initialize();
	}
            out.print(bnTrace.outputTraces());
            out.print(bnHTMLUtils.outputTraces());

    // Location, parameter and tabbed-properties helpers follow the same initialize-or-rebind rule,
    // without trace lines.
    if (!svLocation.getInitialized()) {
    	svLocation.initialize(pageContext);
    } else {
    	svLocation.setPageContext(pageContext);
    }
    
    if (!svGetParams.getInitialized()) {
	svGetParams.initialize(pageContext);
    } else {
    	svGetParams.setPageContext(pageContext);
    }

    if (!svTabbedReqProps.getInitialized()) {
        svTabbedReqProps.initialize(pageContext);
    } else {
        svTabbedReqProps.setPageContext(pageContext);
    }
    
    // The main-frame bean is initialized on first use. On later requests it instead processes the
    // content frame from this request together with the help bean.
    if (!bnMainFrame.getInitialized()) {
    	bnMainFrame.initialize();
    } else {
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

	// Although the key starts with "s_", the pool manager lives in application scope, so all
	// sessions share one.
	RPXPoolManager bnRPXPoolMgr = null;
	synchronized(application) {
		bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
		if (bnRPXPoolMgr == null) {
			bnRPXPoolMgr = new RPXPoolManager(); 
			pageContext.setAttribute("s_bnRPXPoolMgr", bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
		}
	}
 
            out.write(_jsp_string1);

	ServProject svProj = null;
	synchronized(session) {
		svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
		if (svProj == null) {
			svProj = new ServProject(); 
			pageContext.setAttribute("s_svProj", svProj, PageContext.SESSION_SCOPE);
		}
	}
 
            out.write(_jsp_string1);

	ServUser svUser = null;
    synchronized (session) {
        svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
        if (svUser == null) {
            svUser = new ServUser();
            pageContext.setAttribute("s_svUser", svUser, PageContext.SESSION_SCOPE);
        }
    }
 
            out.write(_jsp_string1);

	ServPkgExplorer svPkgExplorer = null;
	synchronized(session) {
		svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
		if (svPkgExplorer== null) {
			svPkgExplorer = new ServPkgExplorer(); 
			pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, PageContext.SESSION_SCOPE);
		}
	}
 
            out.write(_jsp_string9);
        	
    // the RPX connection settings are read but not used on this page
    bnApplication.getRPXUserID().trim();
    bnApplication.getRPXDomain().trim();
    bnApplication.getRPXServerName().trim();
    bnApplication.getRPXPassword().trim();
    
    boolean bSARrun = false;

	svProj.setShowTraces(bnTrace.getShowTraces());
    svUser.setShowTraces(bnTrace.getShowTraces());
	svPkgExplorer.setShowTraces(bnTrace.getShowTraces());
	
	// Starts at "1" and is replaced by the trimmed configured value. Only "1" and "2" pass. Any
	// other value, or any exception from the getter, shows an error built from two resource
	// strings and ends the request.
	String sInstallType = "1";
    
	try {
		sInstallType = bnApplication.getRPXInstallType().trim();
	
		bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
		
		if (!(sInstallType.equals("1") || sInstallType.equals("2")))
			throw new IllegalStateException();
	} catch (Exception e) {
		svRedir.showError(bnResource.resStr(85500) + bnResource.resStr(85303), "");

         out.print(svRedir.outputTraces());
         out.print(bnTrace.outputTraces());

		return;
	}

    out.print(bnTrace.outputTraces());

    // Initializes or rebinds project, user and package explorer helpers in that order. The first
    // one still uninitialized after its attempt stops the page; no RPX instance has been taken yet
    // at that point.
    ServReqWebServlet[] svsPage = new ServReqWebServlet[] { svProj, svUser, svPkgExplorer };
	
	for(int i = 0; i < svsPage.length; i++) {
		if (!svsPage[i].getInitialized()) {
			bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
			
			svsPage[i].initialize(pageContext);
		} else {
			svsPage[i].setPageContext(pageContext);
			bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
		}
        out.print(bnTrace.outputTraces());
        out.print(svsPage[i].outputTraces());
			
		if (!svsPage[i].getInitialized()) {
			bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
			return;
		}
	}
 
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

	ServReq svReq = null;
	synchronized(session) {
        svReq = (ServReq) pageContext.getAttribute("s_svReq", PageContext.SESSION_SCOPE);
        if (svReq == null) {
            svReq = new ServReq();
            pageContext.setAttribute("s_svReq", svReq, PageContext.SESSION_SCOPE);
        }
	}
 
            out.write(_jsp_string1);

	ServView svView = null;
	synchronized(session) {
        svView = (ServView) pageContext.getAttribute("s_svView", PageContext.SESSION_SCOPE);
        if (svView == null) {
            svView = new ServView();
            pageContext.setAttribute("s_svView", svView, PageContext.SESSION_SCOPE);
        }
	}
 
            out.write(_jsp_string1);

	BeanTraceTreeView bnTraceTreeView = null;
	synchronized(session) {
		bnTraceTreeView = (BeanTraceTreeView) pageContext.getAttribute("s_bnTraceTreeView", PageContext.SESSION_SCOPE);
		if (bnTraceTreeView == null) {
			bnTraceTreeView = new BeanTraceTreeView();
			pageContext.setAttribute("s_bnTraceTreeView", bnTraceTreeView, PageContext.SESSION_SCOPE);
		}
	}
 
            out.write(_jsp_string1);

	BeanUtil bnUtil = null;
	synchronized(pageContext) {
		bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
		if (bnUtil == null) {
			bnUtil = new BeanUtil(); 
			pageContext.setAttribute("p_bnUtil", bnUtil, PageContext.PAGE_SCOPE);
		}
	}
 
            out.write(_jsp_string9);
            out.write(_jsp_string9);

	RPXInstance oRPX = null;
	// One pool per project file path held in the session. The instance is checked out under this
	// page's name and is handed back through releaseRPXInstance on the exits that follow.
	RPXPool oRPXPool = bnRPXPoolMgr.getRPXPool(svSession.getRQSFilePath());
	
    oRPX = oRPXPool.getRPX("ReqsViewTree_Page.jsp");
    try {
    Project oOpenedProj = oRPX.getProject();
	    
	// If the pooled instance already has a project open, its info is reread and the login user is
	// checked against the session credentials. Otherwise the project is opened with host id, user
	// id, password and relation option. In both cases the project GUID is recorded in the session.
	if (oOpenedProj != null) {
		svProj.readProjInfo(oRPX);
		svProj.checkNchangeLoginUser(svSession.getUserID(), svSession.getUserPWD());
		
		svSession.setProjGUID(oOpenedProj.getGUID());
	}
	else {
		// Open a new session
        oOpenedProj = oRPX.openProject(
                svSession.getRQSFilePath(),
                svUser.userHostID(pageContext),
                svSession.getUserID(),
                svSession.getUserPWD(),
                svProj.getEnumRelProjOptionAsSpecified()
            );

        // Set the session project info
        svProj.readProjInfo(oRPX);
		
		svSession.setProjGUID(oOpenedProj.getGUID());
	}
	
	} catch (Exception e) {
		// A failure while acquiring or opening gives the instance back before rethrowing, because
		// the finally that later releases it is not yet in force.
		bnUtil.releaseRPXInstance(oRPXPool, oRPX, "ReqsViewTree_Page.jsp");
		throw e;
	}
	// Exposes pool and instance as page attributes for the rest of this request.
	synchronized(pageContext) {
		pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
		pageContext.setAttribute("oRPXInstance", oRPX, PageContext.PAGE_SCOPE);
	} 
 
            out.write(_jsp_string9);

	// Everything from here to the matching finally runs with the RPX instance checked out. That
	// finally releases it and the view helper's page data.
	try {
	
            out.write(_jsp_string9);
        	
			svReq.setShowTraces(bnTrace.getShowTraces());
			svView.setShowTraces(bnTrace.getShowTraces());
			
			if (!svReq.getInitialized()) {
				bnTrace.trace("SvcRPXObjects: servlet s_svReqis not initialized");
				svReq.initialize(pageContext);
			} else {
				svReq.setPageContext(pageContext);
				bnTrace.trace("SvcRPXObjects: servlet s_svReq is initialized; reset page context");
			}
            out.print(bnTrace.outputTraces());
            out.print(svReq.outputTraces());
            
			if (!svView.getInitialized()) {
				bnTrace.trace("SvcRPXObjects: servlet s_svViewis not initialized");
				svView.initialize(pageContext);
			} else {
				svView.setPageContext(pageContext);
				bnTrace.trace("SvcRPXObjects: servlet s_svView is initialized; reset page context");
			}
            out.print(bnTrace.outputTraces());
            out.print(svView.outputTraces());
            out.write(_jsp_string9);

                Document oXMLDoc = null;
                
                int iViewType;

                int iCacheKeyCount;

                // The flag is true only for the exact value "true". Any exception from the lookup
                // or the comparison leaves it false.
                boolean isExportToCSV = false;
                
                try {
                	if (getParameter(pageContext, "isExportToCSV").equals("true")) isExportToCSV = true;
                } catch (Exception e) {
                	// ignore
                }
	             
                // Depth starts from the session-scoped tree bean and is replaced by a non-blank
                // numeric TraceDepthLevel parameter. For example "3" sets 3, while "x" or blank
                // keeps the old value. Writing it back makes the choice last for the session.
                int iTraceDepth = bnTraceTreeView.getTraceDepthLevel();
                
                // determine if depth has changed
                try {
                	String sTraceDepth = (String) getParameter(pageContext, "TraceDepthLevel");
                	if (sTraceDepth != null && sTraceDepth.trim().length() > 0) {
                	  iTraceDepth = Integer.parseInt(sTraceDepth);
                	  
                	}
                } catch (Exception e) {
                	// no problemo
                }
                  
                bnTraceTreeView.setTraceDepthLevel(iTraceDepth);
                
                /* set the trace tree threshold from the configuration */
                try {
                	// The threshold comes from configuration. A failure is traced and the page
                	// continues without it.
                	oRPX.getBeanRPX().getSOPI().setTraceTreeThresholdValue(bnApplication.getTraceTreeThresholdValue());
                } catch (Exception e) {
                	bnTrace.trace("Exception occurred while setting the depth level "+e);
                	
                    bnTrace.outputTraces();
                }
               
                bnTrace.trace("getting the view");
                // sViewKey is used only for the trace line. With no session view the type becomes
                // 0 and the redirect check is skipped.
                View theView = svView.getSessionView(pageContext);
                String sViewKey = "";
                
                if(theView != null) {
                  sViewKey = String.valueOf(theView.getKey());
                  bnTrace.trace("session view key="+sViewKey);
                }
                else
                  bnTrace.trace("Session view is null.");
                
                iViewType = (theView != null) ? theView.getViewType() : 0;
                // A backward-direction view carries a negative type. Example: a forward tree view
                // stays 3, while a backward attribute view becomes -1, for which
                // getHTMLViewFrameSrc returns "" and so the page stays here.
                if (!svView.getSessionViewIsForward()) iViewType = iViewType * -1;

                if (theView != null) {
                	sViewKey = "";
                    // A non-empty URL means another page renders this view type. The instance is
                    // released, the browser is redirected, and the request ends. Row and column
                    // positions are fixed at 1.
                    String sViewURL = getHTMLViewFrameSrc(iViewType, theView.getKey(), 1, 1);
                    if (sViewURL != null && (!sViewURL.trim().equals(""))) {
                    	bnTrace.trace("This is not the right page to display this view type, so redirect it to the right one");
                    	
                    	bnUtil.releaseRPXInstance(oRPXPool, oRPX, "PackageExplorer_Page.jsp");
                		
                    	svRedir.reqWebReDir(sViewURL);
                    	return;
                    } else {
                        bnTrace.trace("This is the right page for this view");
                    }
                }

                bnTrace.outputTraces();
                
                // The key cache holds the view's keys and paging state. The CSV branch changes
                // page size and current page, and its finally puts both back.
                ViewKeyCache vKC = svView.getSessionKeyCache();
                
	            if (isExportToCSV) {
	            	// Saved so the finally can restore what the on-screen view was showing.
	            	int iCurrentPage = vKC.getCurrentPage();
	            	int iPageSize = vKC.getPageSize();
	            	try {
	            		// Export reads 1000 keys per page at trace depth 10, starting from the
	            		// first page. Each fetched document is read from the session and then
	            		// cleared there.
	            		vKC.setPageSize(1000);
		            	vKC.moveFirstPage();
		            	
		            	svView.retrieveXMLReqs(pageContext, theView, vKC, 10);
            			oXMLDoc = svView.getSessionXMLReqs();
                		svView.releaseAttrAndTraceTreeSessionXML();

                		// With no document, the instance is released and the no-requirements
                		// message is shown as an error before returning.
                		if (oXMLDoc == null) {
                			bnTrace.trace("ReqsViewAttr_Page: XML Doc is null");
                			
                			bnUtil.releaseRPXInstance(oRPXPool, oRPX, "PackageExplorer_Page.jsp");
                			
                    	    svRedir.showError(bnResource.resStr(43729), bnMainFrame.getHomePageURL());		return;
                    	}
		
		            	// Switches the response to a plain-text attachment. The charset comes from
		            	// configuration, and the filename is the URL-encoded view name plus
		            	// ".CSV".
		            	response.setContentType("text/plain;charset=" + bnApplication.getCsvExportCharacterEncoding());
		            	response.setHeader("Content-Disposition", "attachment; filename=\"" + bnHTMLUtils.getURLEncode(theView.getName()) + ".CSV\";"); 
		            	response.setHeader("Pragma", "public"); 
		            	// Drops any HTML or trace text still in the buffer so the file starts with
		            	// the view title followed by a blank line.
		            	out.clearBuffer();
		
	            	    out.print(getViewTitle(pageContext, iViewType)+"\r\n\r\n");

			            // writeReqs leaves keys it could not traverse in getUnFetchedReqs. The
			            // loop fetches just those keys and writes again until none remain. Any
			            // failure releases the instance, shows an error and ends.
			            bnTraceTreeView.writeReqs(pageContext, oXMLDoc, isExportToCSV, null); // don't care about result

					    while (bnTraceTreeView.getUnFetchedReqs() != null) {
					    	try {
								svView.retrieveXMLReqs(pageContext, theView, bnTraceTreeView.getUnFetchedReqs(), vKC, 10, false);
		            			oXMLDoc = svView.getSessionXMLReqs();
		                		svView.releaseAttrAndTraceTreeSessionXML();
                        
					    		bnTraceTreeView.writeReqs(pageContext, oXMLDoc, isExportToCSV, null); // don't care about result
                            
					    		out.print(svView.outputTraces());
					    	} catch (Exception e) {
						        bnTrace.trace("Unable to get XML Doc." + e.toString());
    					        
    					        bnUtil.releaseRPXInstance(oRPXPool, oRPX, "PackageExplorer_Page.jsp");
    					        
    							svRedir.showError(
    									bnResource.resStr(43708) 
    									+ "<br>"
    									+ bnResource.resStr(43709)
    									+ e, 
    									bnMainFrame.getHomePageURL());
    							
							    out.print(bnTrace.outputTraces());
							    out.print(svRedir.outputTraces());
							    
						        return;

					    	}
					    }

						int iPageCount = 0;
		                iPageCount = vKC.getPageCount();
	                	// Page 1 was written above, so the loop starts at 2. For example, a cache
	                	// that reports 3 pages fetches pages 2 and 3, each followed by the same
	                	// unfetched-key loop.
	                	for (int i = 2; i <= iPageCount; i++) {
	                		vKC.setCurrentPage(i);
	                		
	                		svView.retrieveXMLReqs(pageContext, theView, vKC, 10);
	                		oXMLDoc = svView.getSessionXMLReqs();
	                		svView.releaseAttrAndTraceTreeSessionXML();
                    
	                		svView.outputTraces();
	                		
	                		bnTraceTreeView.writeReqs(pageContext, oXMLDoc, isExportToCSV, null); // don't care about result

						    while (bnTraceTreeView.getUnFetchedReqs() != null) {
						    	try {
									svView.retrieveXMLReqs(pageContext, theView, bnTraceTreeView.getUnFetchedReqs(), vKC, 10, false);
			                		oXMLDoc = svView.getSessionXMLReqs();
			                		svView.releaseAttrAndTraceTreeSessionXML();
                            
			                		bnTraceTreeView.writeReqs(pageContext, oXMLDoc, isExportToCSV, null); // don't care about result
			                		
			                		out.print(svView.outputTraces());
							    } catch (Exception e) {
							        bnTrace.trace("Unable to get XML Doc." + e.toString());
							        
	    					        bnUtil.releaseRPXInstance(oRPXPool, oRPX, "PackageExplorer_Page.jsp");
							        
									svRedir.showError(
										bnResource.resStr(43708) + "<br>"
											+ bnResource.resStr(43709)
											+ e, bnMainFrame.getHomePageURL());
                    			
								    out.print(bnTrace.outputTraces());
								    out.print(svRedir.outputTraces());
								    
								    return;
                    			
							    }
						    }

	                	}
	            	} catch (Exception e) {
	            		throw e;
	            	} finally {
	            		// Restores the saved page size and page on success and on exceptions
	            		// alike.
	            		vKC.setPageSize(iPageSize);
	            		vKC.setCurrentPage(iCurrentPage);
	            	}
	            } else {

            out.write(_jsp_string12);
        // HTML branch: the response is declared UTF-8 to match the meta header written below.
        response.setContentType("text/html;charset=UTF-8");
        request.setCharacterEncoding("UTF-8");
        
    String strUserAgent = request.getHeader("USER-AGENT");
    // User agents containing "MSIE" get NO-CACHE; every other agent gets NO-STORE.
    if (strUserAgent != null && (strUserAgent.indexOf("MSIE") != -1)) {
            response.setHeader("CACHE-CONTROL", "NO-CACHE");
    } else {
            response.setHeader("CACHE-CONTROL", "NO-STORE");
    }
            out.write(_jsp_string12);
            	
			// The count stays 0 when the key cache is null. Only a positive count fetches XML, at
			// the depth chosen above.
			iCacheKeyCount = 0;
				
			if (vKC != null) {
				iCacheKeyCount = vKC.getCacheKeyCount();
				bnTrace.trace("key cache is good with count of: " + String.valueOf(iCacheKeyCount));
			} else {
				bnTrace.trace("key cache is null");
			}		

			if (iCacheKeyCount > 0) {
				try {					
					svView.retrieveXMLReqs(pageContext, theView, vKC, iTraceDepth);
					oXMLDoc = svView.getSessionXMLReqs();
					svView.releaseAttrAndTraceTreeSessionXML();
				    
				    out.print(svView.outputTraces());	
			    } catch (Exception e) {
			        // A fetch failure releases the instance and shows an error combining two
			        // resource strings and the exception text.
			        bnTrace.trace("Unable to get XML Doc." + e.toString());
					   
			        bnUtil.releaseRPXInstance(oRPXPool, oRPX, "PackageExplorer_Page.jsp");

					svRedir.showError(bnResource.resStr(43708) + "<br>" + bnResource.resStr(43709)
									+  e, bnMainFrame.getHomePageURL());
							
				    out.print(bnTrace.outputTraces());
				    out.print(svRedir.outputTraces());
					return;
			    }
			}

            out.print(svView.outputTraces());
				
			if (oXMLDoc != null) {
				bnTrace.trace("XML Doc is good");
			} else {
				bnTrace.trace("XML Doc is null");
				// A null document forces the count to 0, so the no-requirements message replaces
				// the table.
				iCacheKeyCount = 0;
			}

			// The legend is fetched before any markup is written so a failure can still show an
			// error page. It is printed after the tree.
			String sLegend = "";
            try {
            	sLegend = svView.getHTMLSessionViewLegend(pageContext);
			} catch (Exception e) {
				svRedir.trace("Something went wrong getting the legend: " + e.toString());

				bnUtil.releaseRPXInstance(oRPXPool, oRPX, "PackageExplorer_Page.jsp");
				
				svRedir.showError(
						bnResource.resStr(73902) 
							+ e.toString(), bnMainFrame.getHomePageURL());
				
			    svRedir.outputTraces();
			    return;
			} 
            out.println(svView.outputTraces());
            out.write(_jsp_string13);
            out.write(_jsp_string1);
            out.write(_jsp_string14);
            out.write(_jsp_string15);
            out.write(_jsp_string16);
            out.write(_jsp_string5);
            out.write(_jsp_string17);
            out.write(_jsp_string18);
            

if (iCacheKeyCount > 0) {
	if (oXMLDoc != null) {
		// The table summary is the view title, which is empty for types other than 3 and -3. Rows
		// come from the tree bean, then the same unfetched-key loop as export runs at the user's
		// depth.
		out.print( "<table summary=\"" + getViewTitle(pageContext, iViewType)+ "\"" + " border=\"0\"" + ">" );
		
      bnTraceTreeView.writeReqs(pageContext, oXMLDoc);

    while (bnTraceTreeView.getUnFetchedReqs() != null) {
    	try {
    		bnTrace.trace("fetching reqs for untraversed req keys");
    		svView.retrieveXMLReqs(pageContext, theView, bnTraceTreeView.getUnFetchedReqs(), vKC, iTraceDepth, false);
    		oXMLDoc = svView.getSessionXMLReqs();
    		svView.releaseAttrAndTraceTreeSessionXML();
		    
    		bnTraceTreeView.writeReqs(pageContext, oXMLDoc);
		    
		    out.print(svView.outputTraces());
	    } catch (Exception e) {
	        bnTrace.trace("Unable to get XML Doc." + e.toString());

	        bnUtil.releaseRPXInstance(oRPXPool, oRPX, "PackageExplorer_Page.jsp");
	        
			svRedir.showError(bnResource.resStr(43708) + "<br>" + bnResource.resStr(43709)
							+  e, bnMainFrame.getHomePageURL());

		    out.print(bnTrace.outputTraces());
		    out.print(svRedir.outputTraces());
		    return;
	    }
    }
out.println(bnTrace.outputTraces());
out.print( "</table>" );
	}
}

		// Reached when the key cache was null or empty, or no document came back. The message text
		// is a resource string.
		if (iCacheKeyCount == 0) {
				out.println("<center>");
				out.println("<table border=\"0\" name=\"NoReqs\" id=\"NoReqs\">");
				out.println("<tr><td>&nbsp;</td></tr>");
				out.println("<tr><td>&nbsp;</td></tr>");
				out.print("<tr><td class=\"error\">");
				out.print(bnResource.resStr(43729));
				out.println("</td></tr>");
				out.println("<tr><td>&nbsp;</td></tr>");
				out.println("<tr><td>&nbsp;</td></tr>");
				out.println("</table></center>");
		}
            out.write(_jsp_string19);
            out.print(sLegend);
            out.write(_jsp_string20);
			
	         // Includes the footer with flush set to true, so buffered output is written first.
	         JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
	        
            out.write(_jsp_string21);

	            } // isExportToCSV
            out.println(svView.outputTraces());
            out.write(_jsp_string1);
		} 
		catch (Exception e){
			System.out.println(e.getMessage());
			e.printStackTrace();
			throw e;
		}
		finally {
			// Runs on every exit from the inner try, including the early returns after redirects
			// and errors. It also asks the runtime for a collection and for pending finalization.
			bnUtil.releaseRPXInstance(oRPXPool, oRPX, "ReqsViewTree_Page.jsp");
			bnTrace.trace("Entering the finally block, "+"ReqsViewTree_Page.jsp");
			bnTrace.outputTraces();
			
			svView.releasePageData(pageContext);
			
			System.gc();
			System.runFinalization();
		}
            return;
 } 
// Not-logged-in branch. Requests that are not explorer, popup, menu, main-frame or export pages
// get a top-window redirect to the login page, while control pages are forwarded on the server.
if (!isPkgExplorerNonDisplay(request) && !isPopup(request) && !isMenu(request) && !isNotValid(request)) { 
	if (isCtl(request)) { 
            out.write(_jsp_string5);
		pageContext.forward("Login_Page.jsp");
		return; 
	} 

	// Example: "/x/ReqsViewTree_Page.jsp?showMainFrame=true&a=1" is stored as
	// "/x/ReqsViewTree_Page.jsp?&a=1"; only the first occurrence is removed.
	String sRequestPage = request.getRequestURI();
	if (request.getQueryString() != null) {
		sRequestPage += "?" + request.getQueryString();
	}
	
	session.setAttribute("s_sRequestPage", sRequestPage.replaceFirst("showMainFrame=true", ""));
			
            out.write(_jsp_string6);
            out.write(_jsp_string7);
 // The printed text lands inside the quoted URL opened by _jsp_string7 and closed by _jsp_string8.
 // Escaping keeps quotes and angle brackets from ending that literal.
 out.print( escapeJavaScriptString("?" + request.getQueryString()) );
            out.write(_jsp_string8);
            return;
} 
            // Other requests get a script that focuses the opener, sends the opener's top window
            // to the login page and closes itself. With no opener, it moves its own top window
            // instead.
            out.write(_jsp_string2);
            out.write(_jsp_string3);
            out.write(_jsp_string4);
            return;
		} catch (Throwable t) {
			// Any throwable other than a skip exception discards buffered output and goes to the
			// page context's error handling. A WsSkipPageException prints its stack only when
			// tracing is enabled.
			if (!(t instanceof SkipPageException)){
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (pageContext != null) pageContext.handlePageException(t);
			}
			else 
			{
				if (t instanceof WsSkipPageException)
				((WsSkipPageException)t).printStackTraceIfTraceEnabled();
				}
		} finally {
			// Releases the page context on every path, including errors.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}
	
	private static final char[] _jsp_string11;
	private static final char[] _jsp_string20;
	private static final char[] _jsp_string21;
	/**
	 * No function mapper is used; it stays null.
	 */
	private static ProtectedFunctionMapper _jspx_fnmap;
	static {
		_jspx_fnmap = null;
		_jsp_string11 = " \r\n".toCharArray();
		_jsp_string20 = "</p>\r\n\t\t\t\t".toCharArray();
		_jsp_string21 = "\r\n\t\t\t</body>\r\n\t\t</html>\r\n"
			.toCharArray();
	}

	
	private static final char[] _jsp_string8;
	private static final char[] _jsp_string19;
	static {
		// Closes the URL literal, the function and the script, then adds a body whose onLoad calls
		// ShowLoginPage.
		_jsp_string8 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
			.toCharArray();
		_jsp_string19 = "\r\n\t\t\t\t<p>"
			.toCharArray();
	}

	
	private static final char[] _jsp_string10;
	private static final char[] _jsp_string3;
	private static final char[] _jsp_string2;
	/**
	 * Carriage return and line feed, used as spacing between template parts throughout the page.
	 */
	private static final char[] _jsp_string1 = "\r\n"
		.toCharArray();

	
	private static final char[] _jsp_string5;
	private static final char[] _jsp_string4;
	static {
		_jsp_string10 = "\r\n\t\t\r\n"
			.toCharArray();
		// Opener-aware login script used for popups, menus and similar pages.
		_jsp_string3 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->"
			.toCharArray();
		_jsp_string2 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t"
			.toCharArray();
		_jsp_string5 = " "
			.toCharArray();
		_jsp_string4 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n"
			.toCharArray();
	}

	
	private static final char[] _jsp_string14;
	private static final char[] _jsp_string9;
	private static final char[] _jsp_string18;
	private static final char[] _jsp_string17;
	private static final char[] _jsp_string16;
	private static final char[] _jsp_string15;
	private static final char[] _jsp_string13;
	private static final char[] _jsp_string12;
	private static final char[] _jsp_string7;
	private static final char[] _jsp_string6;
	static {
		_jsp_string14 = "<!-- Meta header which sets the character encoding for browser -->"
			.toCharArray();
		_jsp_string9 = "\r\n\r\n"
			.toCharArray();
		// Loads the dojo library with its debug flag and the page's own ReqsViewTree_JS.js script,
		// then opens the body that receives the tree table.
		_jsp_string18 = "\r\n\t\t\t\t<script type=\"text/javascript\" src=\"dojo/dojo.js\"></script>\r\n\t\t\t\t<script type=\"text/javascript\">\r\n\t\t\t\t\tdojo.require(\"dojo.io.*\"); \r\n\t\t\t\t\tvar djConfig = {isDebug: true};\r\n\t\t\t\t\t//djConfig.debugAtAllCosts = true;\r\n\t\t\t\t</script>\r\n\t\t\t\t<script type=\"text/javascript\" src=\"ReqsViewTree_JS.js\" language=\"JavaScript\"></script>\r\n\t\t\t</head>\r\n\t\t\t<body>\r\n\t\t\t\t"
			.toCharArray();
		_jsp_string17 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n"
			.toCharArray();
	}

	
	static {
		_jsp_string16 = "\r\n\t\t\t\t"
			.toCharArray();
	}

	
	static {
		_jsp_string15 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">"
			.toCharArray();
	}

	
	static {
		_jsp_string13 = "\r\n\t\t<html>\r\n\t\t\t<head>\r\n\t\t\t\t"
			.toCharArray();
	}

	
	static {
		_jsp_string12 = "\r\n\t\t"
			.toCharArray();
	}

	
	static {
		_jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
			.toCharArray();
	}

	
	static {
		// Ends partway through the login URL literal, so the escaped query string printed next
		// becomes part of the address.
		_jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp"
			.toCharArray();
	}

}
