package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.View;
import com.bravoria.reqpro.rpx._Requirement;
import com.bravoria.reqweb.keycache.ViewKeyCache;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanSearch;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.ServAttrValue;
import com.bravoria.reqweb.webclasses.ServDoc;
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
import java.util.Enumeration;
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

public final class _ReqTabbedProp_5F_Ctl extends HttpJspBase implements JspClassInformation
{

	/**
	 * Included page fragments this class was generated from, each as path^timestamp^readable time;
	 * getDependants returns this array itself, not a copy.
	 */
	private static String[] _jspx_dependants = new String[8];
	private static String _jspx_classVersion = new String("6.0.2.0");
	private static boolean _jspx_isDebugClassFile = false;

	// Template text blocks
	private static final char [] _jsp_string1 = "\r\n".toCharArray();
	private static final char [] _jsp_string2 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
	private static final char [] _jsp_string3 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
	private static final char [] _jsp_string4 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
	private static final char [] _jsp_string5 = " ".toCharArray();
	private static final char [] _jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
	private static final char [] _jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
	private static final char [] _jsp_string8 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
	private static final char [] _jsp_string9 = "\r\n\r\n".toCharArray();
	private static final char [] _jsp_string10 = "\r\n\t\t\r\n".toCharArray();
	private static final char [] _jsp_string11 = " \r\n".toCharArray();
	private static final char [] _jsp_string12 = "\r\n\t<html>\r\n\t\t<head>\r\n\t\t\t".toCharArray();
	private static final char [] _jsp_string13 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
	private static final char [] _jsp_string14 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
	private static final char [] _jsp_string15 = "\r\n\t\t\t".toCharArray();
	private static final char [] _jsp_string16 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
	private static final char [] _jsp_string17 = "\r\n\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t".toCharArray();
	private static final char [] _jsp_string18 = "<!--\r\n\t\t\t\t\tfunction reloadOpener() {\r\n\t\t\t\t\t\twindow.opener.location.reload();\r\n\t\t\t\t\t}\r\n\t\t\t\t\t".toCharArray();
	private static final char [] _jsp_string19 = "\r\n\t\t\t\t-->\r\n\t\t\t</script>\r\n\t\t</head>\r\n\t\t<body onload=\"reloadOpener(); window.close();\">\r\n\t\t</body>\r\n\t</html>\r\n\r\n".toCharArray();
	private static ProtectedFunctionMapper _jspx_fnmap = null;


	public java.lang.String[] getDependants() {
		return _jspx_dependants;
	}
	public java.lang.String getVersionInformation() {
		return _jspx_classVersion;
	}
	public boolean isDebugClassFile() {
		return _jspx_isDebugClassFile;
	}
	static
	{
		_jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
		_jspx_dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
		_jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
		_jspx_dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
		_jspx_dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
		_jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
		_jspx_dependants[6] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
		_jspx_dependants[7] = "/SvcStyleMain.jsp^1230003543000^Mon Dec 22 22:39:03 EST 2008";
	}

	/*
	 * returns whether the current page should be treated as a popup
	 * 
	 * @param request   the servlet request
	 */
	
		private static boolean isPopup(HttpServletRequest request) 
		{
			// Plain substring tests, so any URI containing one of these fragments anywhere (for
			// example "/x/MyPopupPage.jsp") counts as a popup.
			String strURI = request.getRequestURI();
			return (strURI.indexOf("Browser") != -1
					|| strURI.indexOf("Popup") != -1
					|| strURI.indexOf("ReqCreateFromAM_Ctl") != -1
					|| strURI.indexOf("ReqTabbedProp_Ctl") != -1
					|| strURI.indexOf("CQIntHandler_Ctl") != -1);
		}
		/*
		 * returns whether the current page is a menu (which is non-displayable and therefore should be treated as a popup)
		 * 
		 * @param request   the servlet request
		 */
		
		private static boolean isMenu(HttpServletRequest request) 
		{
			return (request.getRequestURI().indexOf("_Menu.jsp") != -1);
		}

		/*
		 * returns whether the current page is a controller (which is non-displayable and therefore should be treated as a popup)
		 * 
		 * @param request   the servlet request
		 */
		
		private static boolean isCtl(HttpServletRequest request) 
		{
			// Substring test, so only URIs containing "_Ctl.jsp" count; this page's own URI, if it
			// ends in "_Ctl.jsp", matches here as well as in isPopup.
			return (request.getRequestURI().indexOf("_Ctl.jsp") != -1);
		}

		/*
		 * returns whether the current page is a Package Explorer which is non-displayable and therefore should be treated as a popup
		 * 
		 * @param request   the servlet request
		 */
		
		private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) 
		{
			return (request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1);
		}
		/* Check whether the request is valid or not.
		 * Requests for MainFrame.jsp or with "Export" in the query string are treated as invalid
		 * and get redirected to Login_Page.jsp.
		 */ 
		private static boolean isNotValid(HttpServletRequest request)
		{
			String params = request.getQueryString();
			// A missing query string (null) is only checked against the URI; any query string
			// containing "Export" anywhere makes the request count as not valid.
			return ((request.getRequestURI().indexOf("MainFrame.jsp") != -1) ||
					(params!=null && params.indexOf("Export")!=-1));
		}

		/*
		 * Wrapper for getting the param out of the ServGetParams object
		 *
		 * @param PageContext pageContext
		 * @param String sParamName
		 */
		
	private static String getParameter(PageContext pageContext, String sParamName) 
	{
		// Needs the session-scoped s_svGetParams created further down in _jspService; calling this
		// before that object is stored in the session throws a NullPointerException.
		ServGetParams svGetParams = (ServGetParams)  pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE);
		return svGetParams.getParameter(pageContext, sParamName);
	}





	/*
	 * Wrapper for getting the param values out of the ServGetParams object
	 *
	 * @param PageContext pageContext
	 * @param String sParamName
	 */
	
	private static String[] getParameterValues(PageContext pageContext, String sParamName) 
	{
		// Same precondition as getParameter: s_svGetParams must already be in the session.
		ServGetParams svGetParams = (ServGetParams)  pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE);
		return svGetParams.getParameterValues(pageContext, sParamName);
	}


	/**
	 * Serves this page. Without a login flag in the session, it forwards to or rewrites to the
	 * login page. With one, it sets up the shared objects, then applies the posted name, text,
	 * attribute, revision, package, trace and hierarchy changes to one requirement, saves it, and
	 * either redirects or emits a popup page that reloads its opener.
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
			pageContext = _jspxFactory.getPageContext(this, request, response,
					null, true, 8192, true);
			application = pageContext.getServletContext();
			pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			// HTML

			out.write(_jsp_string1);

			// Page directives to set content-type

			response.setContentType("text/html;charset=UTF-8");
			// Must run before the first parameter is read, or the container may already have
			// decoded the request with its default charset.
			request.setCharacterEncoding("UTF-8"); // Decode the request as UTF-8

			// Disable caching in the browser

			String userAgentString = request.getHeader("USER-AGENT");
			// Browsers whose user agent contains "MSIE" get NO-CACHE and all others get NO-STORE,
			// so responses are not reused from cache.
			if(userAgentString != null && userAgentString.indexOf("MSIE") != -1){			
				response.setHeader("CACHE-CONTROL","NO-CACHE");

			} else {
				response.setHeader("CACHE-CONTROL","NO-STORE");
			}
			out.write(_jsp_string1);

			java.lang.Boolean s_bLogin;   // Create a session var to check for validation
			out.write(_jsp_string1);

			out.write(_jsp_string1);
			// Only a Boolean TRUE under "s_bLogin" counts as logged in; a missing attribute or
			// FALSE takes the login branch at the bottom.
			s_bLogin = (java.lang.Boolean)session.getAttribute("s_bLogin");

			// Validate the Login thru session variable

			if (s_bLogin != null && s_bLogin)
			{

				out.write(_jsp_string9);

			//-----------------------------------------------------------------------------
			//  Instantiate the common and thread safe variables

			PageContext cop = null;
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

				//  PageContext used to access the thread safe objects
				cop = (PageContext)pageContext;

				out.write(_jsp_string1);

				//-------- Application Object ------------
				// Declare, instantiate, and access the application page from page context

				BeanApplication g_bnApplication = null;

				// Look up and create under one lock on the application so that concurrent first
				// requests cannot each build and store their own BeanApplication.
				synchronized(application){

					g_bnApplication = (BeanApplication)cop.getAttribute("g_bnApplication",PageContext.APPLICATION_SCOPE);

					if (g_bnApplication == null)
					{
						// Global object hasn't been instantiated; create it and stash it in the page Context class (somewhat equivalent to classic ASP's application dictionary)
						g_bnApplication = new BeanApplication();   // BeanApplication contains global layer data for application lifetime
						cop.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE); // Store it in the Page Context

					}
				}   // End of synchronized block


				out.write(_jsp_string1);

				//-------- Resource Object ------------
				// Declare, instantiate, and access the resource page from page context

				BeanResource g_bnResource = null;

				synchronized(application){
					g_bnResource = (BeanResource)cop.getAttribute("g_bnResource",PageContext.APPLICATION_SCOPE);

					if (g_bnResource == null)
					{
						// Resource object hasn't been instantiated; create it and stash it in the page Context class
						g_bnResource = new BeanResource();   // BeanResource contains data for the language resource files
						cop.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE); // Store it in the Page Context

					}
				}   // End of synchronized block


				out.write(_jsp_string1);

				//------------ page trace object --------------- 

					BeanTrace p_bnTrace = null; 
				
					// Page-scoped objects are new for every request, so this lookup normally finds
					// nothing and creates a fresh trace bean.
					synchronized(pageContext){ 
						p_bnTrace = (BeanTrace)cop.getAttribute("p_bnTrace",PageContext.PAGE_SCOPE); 
				
						if (p_bnTrace == null) 
						{ 
							// Trace object hasn't been instantiated; create it and stash it 
							p_bnTrace = new BeanTrace(); 
							cop.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE); 
						} 
					}   // End of synchronized block 


				out.write(_jsp_string1);

				//-------- HTMLUtils Object ------------
				// Declare, instantiate, and access the HTMLUtils page from page context

				BeanHTMLUtils s_bnHTMLUtils = null;

				// Session-scoped beans are created under the session lock so two parallel requests
				// in the same session share one instance.
				synchronized(session){
					s_bnHTMLUtils = (BeanHTMLUtils)cop.getAttribute("s_bnHTMLUtils",PageContext.SESSION_SCOPE);

					if (s_bnHTMLUtils == null)
					{
						// HTMLUtils object hasn't been instantiated; create it and stash it in the page Context class
						s_bnHTMLUtils = new BeanHTMLUtils();
						cop.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE); // Store it in the Page Context

					}
				}   // End of synchronized block


				out.write(_jsp_string1);

				//------------ servlet redirection class --------------- 
					ServRedir p_svRedir = null; 
					
					synchronized(pageContext){ 
						p_svRedir = (ServRedir)cop.getAttribute("p_svRedir",PageContext.PAGE_SCOPE); 
				
						if (p_svRedir == null) 
						{ 
							// Redirection object hasn't been instantiated; create it and stash it 
							p_svRedir = new ServRedir(); 
							cop.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE); 
						} 
					}   // End of synchronized block 


				out.write(_jsp_string1);

				//------------ session refresh class --------------- 
					ServRefresh s_svRefresh = null; 
						
					synchronized(session){ 
						s_svRefresh = (ServRefresh)cop.getAttribute("s_svRefresh",PageContext.SESSION_SCOPE);
				
						if (s_svRefresh == null) 
						{ 
							// Refresh object hasn't been instantiated; create it and stash it 
							s_svRefresh = new ServRefresh(); 
							cop.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
						} 
					}   // End of synchronized block 


				out.write(_jsp_string1);

				//------------ session class --------------- 

					ServSession s_svSession = null; 
					
					synchronized(session){ 

						s_svSession = (ServSession)cop.getAttribute("s_svSession",PageContext.SESSION_SCOPE);

						if (s_svSession == null) 
						{ 
							// Session object hasn't been instantiated; create it and stash it 
							s_svSession = new ServSession(); 
							cop.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
						} 
					}   // End of synchronized block 


				out.write(_jsp_string1);

				//------------ Get Parameter Class --------------- 
					ServGetParams s_svGetParams = null; 
					
					synchronized(session){ 

						s_svGetParams = (ServGetParams)cop.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE);

						if (s_svGetParams == null) 
						{ 
							// Parameter object hasn't been instantiated; create it and stash it 
							s_svGetParams = new ServGetParams(); 
							cop.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
						} 
					}   // End of synchronized block 


				out.write(_jsp_string1);

				//------------ Tabbed req prop class --------------- 
					ServTabbedReqProps s_svTabbedReqProps= null; 
					
					synchronized(pageContext){ 

						s_svTabbedReqProps = (ServTabbedReqProps)cop.getAttribute("s_svTabbedReqProps",PageContext.PAGE_SCOPE);

						if (s_svTabbedReqProps == null) 
						{ 
							// Tabbed req prop object hasn't been instantiated; create it and stash it 
							s_svTabbedReqProps = new ServTabbedReqProps(); 
							cop.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
						} 
					}   // End of synchronized block 


				out.write(_jsp_string1);

				//------------ servlets location class --------------- 
					ServLocation p_svLocation = null; 
					
					synchronized(pageContext){ 

						p_svLocation = (ServLocation)cop.getAttribute("p_svLocation",PageContext.PAGE_SCOPE);

						if (p_svLocation == null) 
						{ 
							// Location object hasn't been instantiated; create it and stash it 
							p_svLocation = new ServLocation(); 
							cop.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
						} 
					}   // End of synchronized block 


				out.write(_jsp_string1);

				//------------bean MainFrame class --------------- 
					BeanMainFrame s_bnMainFrame = null; 
						
					synchronized(session){ 

						s_bnMainFrame = (BeanMainFrame)cop.getAttribute("s_bnMainFrame",PageContext.SESSION_SCOPE);

						if (s_bnMainFrame == null) 
						{ 
							// MainFrame object hasn't been instantiated; create it and stash it 
							s_bnMainFrame = new BeanMainFrame(); 
							cop.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE); 
						} 
					}   // End of synchronized block 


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

				//-------- BeanHelp class ------------
					BeanHelp g_bnHelp = null;
					synchronized(application){
						g_bnHelp = (BeanHelp)cop.getAttribute("g_bnHelp",PageContext.APPLICATION_SCOPE);

						if (g_bnHelp == null) 
						{ 
							// BeanHelp object hasn't been instantiated; create it and stash it 
							g_bnHelp = new BeanHelp(); 
							cop.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE); 
						} 
					}   // End of synchronized block 


				out.write(_jsp_string1);
				//If g_bnHelp is not initialized, then initialize it.
				  if(!g_bnHelp.getInitialized())
				    {
				     	g_bnHelp.initialize(g_bnResource);
				    }
				  //If still not initialized, log the error    
				  if(!g_bnHelp.getInitialized())
				  {
					p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
				  }
				  g_bnHelp.setServletContext(application); 
				  g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
				  
				out.write(_jsp_string9);
				out.write(_jsp_string1);
				/** 
				 * Context override for s_bnHTMLUtils 
				 */ 
					s_bnHTMLUtils.setServletContext(application); 
					s_bnHTMLUtils.setSession(session); 
				
				/** 
				 * Context override for p_bnTrace 
				 */ 

					p_bnTrace.setServletContext(application); 
					p_bnTrace.setSession(session); 
				
				s_bnMainFrame.setServletContext(application);
				s_bnMainFrame.setSession(session);

				/** 
				* Check to see whether session variables should be traced.
				* The session log flag is taken from the session or, if not set yet, from the "log" parameter
				*  
				*   0 for no logging
				*   1 for logging

				*/ 
					String strLog = (String)session.getAttribute("log");
					
					if (strLog == null) 
					{ 
						strLog = getParameter(pageContext, "log");
						// Storing null removes the attribute under the servlet API, so a missing
						// "log" parameter is looked up again on the next request.
						session.setAttribute("log", strLog);
					}
									
					if (strLog != null){
						try
						{
							// Any positive integer turns tracing on: "0" gives off, "1" or "2"
							// give on. A non-numeric value is ignored and leaves the flag
							// unchanged.
							p_bnTrace.setShowTraces(0 < Integer.parseInt(strLog));
						}
						catch (Exception ex) 
						{}
						}
					
					
				/** 
				* Override the trace flags depending on the state of the log variable 
				*/ 
					g_bnApplication.setShowTraces(p_bnTrace.getShowTraces()); 	// g_bnApplication's trace flag is pulled from p_bnTrace
					g_bnResource.setShowTraces(p_bnTrace.getShowTraces());		// g_bnResource's trace flag is pulled from p_bnTrace
					p_svLocation.setShowTraces(p_bnTrace.getShowTraces());
					p_svRedir.setShowTraces(p_bnTrace.getShowTraces());
					s_bnHTMLUtils.setShowTraces(p_bnTrace.getShowTraces());
					s_svRefresh.setShowTraces(p_bnTrace.getShowTraces()); 
					s_svSession.setShowTraces(p_bnTrace.getShowTraces());	
					s_svGetParams.setShowTraces(p_bnTrace.getShowTraces());
					s_svTabbedReqProps.setShowTraces(p_bnTrace.getShowTraces());				
					s_bnMainFrame.setShowTraces(p_bnTrace.getShowTraces());


				/** 
				 * Initialize Redirection object first, because the following initializations may need to redirect
				 */  
				if (p_svRedir.getInitialized() == false)
					{
						p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
						p_svRedir.initialize(pageContext);
					}
					else
					{
						// Already initialized from an earlier request; only the per-request page
						// context is swapped in.
						p_svRedir.setPageContext(pageContext);
						p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
					}
				out.print(p_bnTrace.outputTraces());
				out.print(p_svRedir.outputTraces());

					

				//if the Application object isn't initialized...
				if (g_bnApplication.getInitialized() == false) 
				{ 
					p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!"); 

					//load the configuration file from WEB-INF/classes
					String sPath = pageContext.getServletContext().getRealPath("/");

					if (sPath.endsWith(File.separator) == false)
					{
						sPath += File.separator;
					}
									
					sPath += "WEB-INF";
					sPath += File.separator;
					sPath += "classes";
					sPath += File.separator;
					sPath += "config.txt";

					p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sPath);

					File f = new File(sPath);
					// A missing or unreadable config file ends the request before the application
					// bean is initialized, so the same check runs again on the next request.
					if (!f.exists() || !f.canRead())
					{
						p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sPath);
						p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + sPath, "Login_Page.jsp");  // serve up an error page
						out.print(p_bnTrace.outputTraces());
						out.print(p_svRedir.outputTraces());
						return;
					}

					try 
					{ 
						// set the servlet context for the application
						g_bnApplication.setServletContext(application);

						g_bnApplication.initialize(sPath); 
																	
											/** 
											 * Browser base caption is always RequisiteWeb
											 */  
						g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
						p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication"); 
					} 
					catch(Exception e) 
					{ 
						// An initialization failure is only traced; getInitialized stays false, so
						// the next request tries again.
						g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e); 
					} 
				}   // End of 'if the object isn't initialized' block 

				out.print(p_bnTrace.outputTraces());
				out.print(g_bnApplication.outputTraces());

				// if the Resource object isn't initialized...
				if (g_bnResource.getInitialized() == false) 
				{ 
					p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized"); 

					try 
					{ 
						// Set the Resource objects content to the localizable language...

						g_bnResource.setServletContext(application);
						// The resource locale comes from the application configuration, so
						// g_bnApplication must be initialized before this point.
						g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry())); 
						 
					} 
					catch(Exception e) 
					{ 
						g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e); 
					} 
				}   // End of 'if the object isn't initialized' block
				out.print(p_bnTrace.outputTraces());
				out.print(g_bnResource.outputTraces());

				/**
				 * Initialize Refresh class
				 */ 

				if (s_svRefresh.getInitialized() == false) 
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

				/**
				 * Initialize Session object
				 */ 

				if (s_svSession.getInitialized() == false) 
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

				/**
				 * Initialize s_bnHTMLUtilsObject object
				 */ 

				if (s_bnHTMLUtils.getInitialized() == false)
				{ 
					p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized"); 
					s_bnHTMLUtils.setServletContext(application); 
					s_bnHTMLUtils.setSession(session); 
					s_bnHTMLUtils.initialize();
				}

				out.print(p_bnTrace.outputTraces());
				out.print(s_bnHTMLUtils.outputTraces());

					/**
					 * Initialize class
					 */  

					if (p_svLocation.getInitialized() == false){
					p_svLocation.initialize(pageContext);
					}
					else
					{
					p_svLocation.setPageContext(pageContext);
					}

					if (s_svGetParams.getInitialized() == false){
					s_svGetParams.initialize(pageContext);
					}
					else
					{
					s_svGetParams.setPageContext(pageContext);
					}

					if (s_svTabbedReqProps.getInitialized() == false){
					s_svTabbedReqProps.initialize(pageContext);
					}
					else
					{
					s_svTabbedReqProps.setPageContext(pageContext);
					}
						
					// On the first request the bean is only initialized; the content frame is
					// processed only on later requests.
					if (s_bnMainFrame.getInitialized() == false)
					{
						s_bnMainFrame.initialize();
					}
						 		/**
								* Process the content frame only if the bean is already initialized
								*/
								else{
					 			s_bnMainFrame.processContentFrame(request,g_bnHelp);
								}
					out.print(p_bnTrace.outputTraces());
					out.print(p_svLocation.outputTraces());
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

				//--------  RPX  Pool Manager Object ------------
				// Declare, instantiate, and access the Pool Manager page from page context

				RPXPoolManager s_bnRPXPoolMgr = null;

				// One pool manager per application, shared by all sessions.
				synchronized(application){
					s_bnRPXPoolMgr = (RPXPoolManager)cop.getAttribute("s_bnRPXPoolMgr",PageContext.APPLICATION_SCOPE);

					if (s_bnRPXPoolMgr == null) 
					{ 
						// Pool object hasn't been instantiated; create it and stash it in the page Context class 
						s_bnRPXPoolMgr = new RPXPoolManager(); 
						cop.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE); // Store it in the Page Context 
					} 
				}   // End of synchronized block 


				out.write(_jsp_string1);

				// ------------ rpx project class ---------------

					ServProject s_svProj = null;

					synchronized(session){

						s_svProj = (ServProject)cop.getAttribute("s_svProj",PageContext.SESSION_SCOPE);

						if (s_svProj == null) 
						{ 
							// Session object hasn't been instantiated; create it and stash it 
							s_svProj = new ServProject(); 
							cop.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
						} 
					}   // End of synchronized block 


				out.write(_jsp_string1);

				// ------------ user rpx object class ---------------

					ServUser s_svUser = null; 
					
					synchronized(session){ 

						s_svUser = (ServUser)cop.getAttribute("s_svUser",PageContext.SESSION_SCOPE);

						if (s_svUser == null) 
						{ 
							// Session object hasn't been instantiated; create it and stash it 
							s_svUser = new ServUser(); 
							cop.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
						} 
					}   // End of synchronized block 


				out.write(_jsp_string1);

				// ------------ Package explorer class ---------------

					ServPkgExplorer s_svPkgExplorer = null;

					synchronized(session){ 

						s_svPkgExplorer = (ServPkgExplorer)cop.getAttribute("s_svPkgExplorer",PageContext.SESSION_SCOPE);

						if (s_svPkgExplorer == null) 
						{ 
							// Session object hasn't been instantiated; create it and stash it 
							s_svPkgExplorer = new ServPkgExplorer(); 
							cop.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
						} 
					}   // End of synchronized block 


				out.write(_jsp_string9);

				// These values are trimmed with no null check, so the application configuration
				// must supply each of them.
				String strUserID = g_bnApplication.getRPXUserID();		      //Fetch RPX user id
				strUserID = strUserID.trim();
					
				String strDomain = g_bnApplication.getRPXDomain();				//Fetch RPX domain
				strDomain = strDomain.trim();

				String strServer = g_bnApplication.getRPXServerName();					//Fetch RPX server
				strServer = strServer.trim();                                     

				String strPassword = g_bnApplication.getRPXPassword();			//Fetch RPX password
				strPassword = strPassword.trim();			

				int iInstallType = 0; 

				s_svProj.setShowTraces(p_bnTrace.getShowTraces());
				s_svUser.setShowTraces(p_bnTrace.getShowTraces());
				s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

				String sInstallType = "1";

				try
				{		
					String sInstallTypeFromWebsettings = "";
					sInstallTypeFromWebsettings = g_bnApplication.getRPXInstallType();
					sInstallTypeFromWebsettings = sInstallTypeFromWebsettings.trim();
					p_bnTrace.trace("SvcRPXObjects: install type: " + sInstallTypeFromWebsettings);	
					// Only "1" and "2" are accepted; anything else, a null or a failing getter
					// lands in the catch block and ends the request with an error page.
					if((sInstallTypeFromWebsettings.equals("1") == false) && (sInstallTypeFromWebsettings.equals("2") == false))
						throw new IllegalStateException();
				}
				catch(Exception ex)
				{
					// The InstallType is not set or it's illegal; can't proceed without it
					p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "");
					out.print(p_svRedir.outputTraces());
					out.print(p_bnTrace.outputTraces());
					return;
				} 
		

				out.print(p_bnTrace.outputTraces());

				// Initialize ServReqWebServlet servlets

				ServReqWebServlet arServServlets[] = new ServReqWebServlet[3];

				// array index 0 ServProject, index 1 ServUser, and index 2 ServPkgExplorer

					arServServlets[0] = s_svProj;
					arServServlets[1] = s_svUser;
					arServServlets[2] = s_svPkgExplorer;

				// Initialized in array order: project, user, package explorer. Processing stops at
				// the first one still uninitialized afterwards, and the later ones are not
				// touched.
				for (int x = 0; x < arServServlets.length; x++)
				{
					ServReqWebServlet curServlet = (ServReqWebServlet)arServServlets[x];

					// Servlet not initialized

					if (curServlet.getInitialized() == false) 
					{  
				   
						p_bnTrace.trace("SvcRPXObjects: servlet " + x + " is not initialized");

						curServlet.initialize(pageContext);
						 
					}
					else
					{
						curServlet.setPageContext(pageContext);
						p_bnTrace.trace("SvcRPXObjects: servlet " + x + " is initialized; reset page context");
					}

					out.print(p_bnTrace.outputTraces());
					out.print(curServlet.outputTraces());

					// if we failed to initialize the servlet, halt page processing
					if (curServlet.getInitialized() == false)
					{
						p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + x);
						// Returning here leaves the page without a redirect; only the traces
						// printed so far are sent.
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

				// ------------ search bean ---------------

					BeanSearch ReqsSearch = null;

					synchronized(session){

						ReqsSearch = (BeanSearch)cop.getAttribute("ReqsSearch", PageContext.SESSION_SCOPE);
						if(ReqsSearch==null)
						{
							ReqsSearch = new BeanSearch();
							cop.setAttribute("ReqsSearch", ReqsSearch, PageContext.SESSION_SCOPE);
						}
					}   // End of synchronized block 

				out.write(_jsp_string1);

				// -- session variable Req of type com.bravoria.reqweb.webclasses.ServReq --

					ServReq s_svReq = null; 
					
					synchronized(session){ 

						s_svReq = (ServReq)cop.getAttribute("s_svReq",PageContext.SESSION_SCOPE); 

						if (s_svReq == null) 
						{ 
							// Session object hasn't been instantiated; create it and stash it 
							s_svReq = new ServReq(); 
							cop.setAttribute("s_svReq", s_svReq, PageContext.SESSION_SCOPE); 
						} 
					}   // End of synchronized block 

				out.write(_jsp_string1);

					ServAttrValue s_svAttrValue=null;

					synchronized(session){ 

						s_svAttrValue = (ServAttrValue)cop.getAttribute("s_svAttrValue",PageContext.SESSION_SCOPE); 

						if (s_svAttrValue == null) 
						{ 
							// Session object hasn't been instantiated; create it and stash it 
							s_svAttrValue = new ServAttrValue(); 
							cop.setAttribute("s_svAttrValue", s_svAttrValue, PageContext.SESSION_SCOPE); 
						} 
					}   // End of synchronized block 

				out.write(_jsp_string1);

					ServView s_svView=null; 

					synchronized(session){ 

						s_svView = (ServView)cop.getAttribute("s_svView",PageContext.SESSION_SCOPE); 

						if (s_svView == null) 
						{ 
							// Session object hasn't been instantiated; create it and stash it 
							s_svView = new ServView(); 
							cop.setAttribute("s_svView", s_svView, PageContext.SESSION_SCOPE); 
						} 
					}   // End of synchronized block 

				out.write(_jsp_string1);
				
				BeanUtil p_bnUtil=null;
				
				synchronized(pageContext){ 

						p_bnUtil = (BeanUtil)cop.getAttribute("p_bnUtil",PageContext.PAGE_SCOPE); 

						if (p_bnUtil == null) 
						{ 
							// page  object hasn't been instantiated; create it and stash it 
							// object does a few tasks for all jsp pages
							p_bnUtil = new BeanUtil(); 
							cop.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE); 
						} 
					}   // End of synchronized block 

				out.write(_jsp_string1);

				ServDoc s_svDoc = null;
				synchronized(session){ 

					s_svDoc =(ServDoc)cop.getAttribute("s_svDoc", PageContext.SESSION_SCOPE); 

					if (s_svDoc == null)
					{ 
						s_svDoc = new ServDoc();
						cop.setAttribute("s_svDoc", s_svDoc, PageContext.SESSION_SCOPE);
					} 
				}   // End of synchronized block 

				out.write(_jsp_string1);

				/*
				* Reuse the project already loaded in the RPX instance; otherwise open it.
				*/
				RPXPool rpxPool = null;
				RPXInstance rpx = null;
				Project currProject = null;
				// Pools are keyed by the session's project file path. The instance is taken under
				// this page's name, and every exit below releases it through releaseRPXInstance
				// with the same name.
				rpxPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePath());
				rpx = rpxPool.getRPX("ReqTabbedProp_Ctl.jsp");
					try
					{
				currProject = rpx.getProject();
					
				if(currProject != null)
				{
					/* 
					* The project is already loaded, so we don't have to connect to RPX again.
					*/
				
					s_svProj.readProjInfo(rpx); // Read license info

					// The loaded project is reused, so the login user is switched to this
					// session's user instead of reopening the project.
					s_svProj.checkNchangeLoginUser(s_svSession.getUserID(),s_svSession.getUserPWD());
					/* 
					* This is to set the guid for the project having same path as that of the
					* rqs file. 
					*/
					s_svSession.setProjGUID( currProject.getGUID() );
						  
				}
				else 
				{
					/* 
					* No project is loaded yet, so open it.
					*/
					
					currProject = rpx.openProject(s_svSession.getRQSFilePath(),
								s_svUser.userHostID(pageContext),  
								s_svSession.getUserID(), 
								s_svSession.getUserPWD(), 
								s_svProj.getEnumRelProjOptionAsSpecified());
					
					s_svProj.readProjInfo(rpx); // Read license info
					s_svSession.setProjGUID( currProject.getGUID() );

				}
				// Stored in page scope so other code holding this page context can reach the pool
				// and instance taken here.
				synchronized(pageContext){ // lock the object to manipulate page var
						
					pageContext.setAttribute("oRPXPool", rpxPool, PageContext.PAGE_SCOPE);
					pageContext.setAttribute("oRPXInstance", rpx, PageContext.PAGE_SCOPE);
					
				} // end sync

				out.write(_jsp_string9);

				s_svReq.setShowTraces(p_bnTrace.getShowTraces());
				s_svAttrValue.setShowTraces(p_bnTrace.getShowTraces());
				s_svView.setShowTraces(p_bnTrace.getShowTraces());

				if (s_svReq.getInitialized() == false)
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

				if (s_svAttrValue.getInitialized() == false)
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

				if (s_svView.getInitialized() == false)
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

				s_svDoc.setShowTraces(p_bnTrace.getShowTraces());
				if (s_svDoc.getInitialized() == false)
				{
					p_bnTrace.trace("SvcRPXObjects: servlet s_svDocis not initialized");
					s_svDoc.initialize(pageContext);
				}
				else
				{
					s_svDoc.setPageContext(pageContext);
					p_bnTrace.trace("SvcRPXObjects: servlet s_svDoc is initialized; reset page context");
				}
				out.print(p_bnTrace.outputTraces());
				out.print(s_svDoc.outputTraces());
				out.write(_jsp_string1);

						//Release the ReqsSearch objects to free up memory...

						ReqsSearch.release();

						/**
						 * Determine the context from the Context request parameter (defaults to 1).
						 */
												
						int iContext = 1;
						try
						{
							// parseInt on a missing parameter (null) or on text such as "abc"
							// throws NumberFormatException, so both fall back to context 1.
							iContext = Integer.parseInt(getParameter(pageContext, "Context"));				
						} 
						catch (NumberFormatException ex) 
						{ 
							 iContext = 1;
						}
						
						/**
					 	* Get the parent key if applicable (used only for creating new requirements). 
						*/
						String parentKey = null;
						String sReqTypes = null;
						/*
						* A ReqKey starting with '-' or the new requirement context (11) is a request
						* to create a new requirement.
						*/ 
						String reqKey = getParameter(pageContext, "ReqKey"); 
						// Example: ReqKey "-1", or Context=11 with any ReqKey, creates a new
						// requirement. A missing ReqKey with another context edits the session
						// requirement: equalsIgnoreCase then throws, the catch below traces it,
						// and getSessionReq is used as is.
						boolean bNew = (reqKey != null && (reqKey.startsWith("-"))) || iContext == 11; 

						Requirement currReq = null; 
				
						if (!bNew)
						{
							try
							{


									// validateReq is called only when the posted key differs from
									// the key of the requirement already held in the session.
									if ((!reqKey.equalsIgnoreCase(s_svReq.getSessionReqKey())))
									{
										 s_svReq.validateReq(pageContext);
									}

							}
							catch (Exception e)
							{
								p_bnTrace.trace("ReqTabbedProp_Ctl.jsp: could not determine if session requirement is the same as the one that is passed in: " + reqKey);
							}

							currReq = s_svReq.getSessionReq(pageContext);
							
						}
						else
						{
							parentKey = getParameter(pageContext, "ParentKey");
							sReqTypes = getParameter(pageContext, "lstReqTypes");
							// For a new requirement the type list and optional parent come from
							// the request; a null result takes the error path just below.
							currReq = s_svReq.createNewReq(pageContext, sReqTypes, parentKey, "", g_bnResource.resStr(36055), false);
					
						}

					
						// No requirement to work on: release the instance and show an error that
						// links to the main requirement URL.
						if (currReq == null)
						{
							p_bnUtil.releaseRPXInstance(rpxPool, rpx, "ReqTabbedProp_Ctl.jsp");

 							p_svRedir.showError(g_bnResource.resStr(72100), s_bnMainFrame.getReqURL(1, null));
							p_bnTrace.outputTraces();
							return; 
						}

						// Lets refresh the Req if needed 
						if ( currReq.getDBState().equalsIgnoreCase("NotInSync") )
						{
							p_bnTrace.trace("Req object is not in sync with the DB so refresh it");
							currReq.Refresh ( 8 );
						}

						p_bnTrace.trace("ReqTabbedProp_Ctl.jsp: Context is: " + iContext);
						

						/**
						 * Build the URL of the Requirement Properties page.
						 */ 

						String strRedirURL = null;
						String strPostURL = null;
						String strSessKeyIfAny="";

						try
						{
							int iKey = currReq.getKey(); 

							// Any exception in this block, including one from this lookup, leaves
							// both strRedirURL and strPostURL null for every later error page and
							// for the final redirect.
							if (getParameter(pageContext, "ReqErrorResubmit").length()!= 0)
							{
								// Append the resubmit flag to the URL
								strSessKeyIfAny="&ReqErrorResubmit=yes";
							}

							if(bNew)
							{
								// Example: lstReqTypes "5", ParentKey "12" and a resubmit give
								// "Context=11&lstReqTypes=5&ParentKey=12&ReqErrorResubmit=yes".
								strRedirURL = s_bnMainFrame.getReqURL(1, "Context=11&lstReqTypes=" +  sReqTypes + "&" +
								              (parentKey != null  ? "ParentKey=" + parentKey : "") +
								              strSessKeyIfAny);
							}
							else
							{
								// Example: key 42, context 1 and no resubmit give
								// "ReqKey=42&Context=1".
								strRedirURL = s_bnMainFrame.getReqURL(1, "ReqKey=" + iKey + "&" + "Context" + "=" + iContext + strSessKeyIfAny);
							}
							strPostURL = strRedirURL;						  
						}
						catch (Exception e)
						{
							p_bnTrace.trace("ReqAttMod_Ctl: could not get the req key :" + e);
						}
						
						if(!bNew)
						{								
				    		String sReqVersionNumberQsXML = getParameter(pageContext, "ReqVersionNumber");
						
							// A missing ReqVersionNumber skips the check; a posted number that
							// differs from the stored one means the requirement changed since the
							// form was loaded, and the update stops before anything is written.
							if(sReqVersionNumberQsXML!=null && !sReqVersionNumberQsXML.equals(currReq.getVersionNumber()))
 							{
								p_bnUtil.releaseRPXInstance(rpxPool, rpx, "ReqTabbedProp_Ctl.jsp");

 								p_svRedir.showError(g_bnResource.resStr(92700) , strRedirURL);
								p_bnTrace.outputTraces();
								return;
							}	
						}

						int packageID = -1;		// Package to attach the requirement to; -1 if none

						// Look for package name (if any, as this page does not require one)
						
						String strPackageID;
						

						try
						{
							strPackageID = getParameter(pageContext, "PackageID");
							// A missing or non-numeric PackageID gives -1.
							packageID = Integer.parseInt(strPackageID);
						}catch(Exception e)
						{
							packageID = -1;
						}//try catch ends

				out.write(_jsp_string9);

		/**
		 * Update the requirement from the posted values
		*/

				out.write(_jsp_string1);

				/* First update the name and text, then the attributes.
				** If any of these updates fails, the rpxInstance is released before returning.
				*/

				if (!s_svAttrValue.updateReqNameAndText(pageContext,currReq, getParameter(pageContext, "Name"),getParameter(pageContext, "Text"),strRedirURL))
				{
					p_bnUtil.releaseRPXInstance(rpxPool, rpx, "ReqTabbedProp_Ctl.jsp");

					p_bnTrace.outputTraces();
					return;
				}


				Enumeration paramNames = request.getParameterNames();


		while (paramNames.hasMoreElements())
		{
			int iAttrKey =0;
			
			String paramName = (String) paramNames.nextElement();

			// Trace application variable
			p_bnTrace.trace("ReqAttMod_Ctl: processing parameter name: " + paramName);
			
			// If we cant parse the attr key we have an umbrella variable we DON'T want to process. Next please...
			
			try
			{
				// Only parameters whose names are integers are attribute keys; names such as
				// "Name" or "Context" are skipped.
				iAttrKey = Integer.parseInt(paramName);
			}
			catch (NumberFormatException e)
			{
				 p_bnTrace.trace("ReqAttMod_Ctl: encountered non-numeric parameter: " + paramName);
				 continue;
			}

			// Keys below 1 are never taken from the request loop, so the negative keys used for
			// revision data are set only in the DoProcessRevision branch.
			if (iAttrKey < 1)
			{
			
				continue;
				
			}

			if (!s_svAttrValue.updateAttrValue(pageContext,currReq,iAttrKey,  getParameterValues(pageContext, paramName),strRedirURL ))
			{
				p_bnUtil.releaseRPXInstance(rpxPool, rpx, "ReqTabbedProp_Ctl.jsp");

				p_bnTrace.outputTraces();
				return;
			}
		}


				p_bnTrace.outputTraces();

				/*
				 * Save the revision data (if applicable).
				 */

				if (getParameter(pageContext,"DoProcessRevision").equals("true"))

				{

					// The && means that when the label update fails, the reason update is not
					// attempted.
					if (!(s_svAttrValue.updateAttrValue(pageContext,currReq, -42503, getParameterValues(pageContext, "RevLabel"),strRedirURL ) && s_svAttrValue.updateAttrValue(pageContext,currReq, -12, getParameterValues(pageContext, "RevReason"),strRedirURL)))
					{
						p_bnUtil.releaseRPXInstance(rpxPool, rpx, "ReqTabbedProp_Ctl.jsp");

						p_bnTrace.outputTraces();
						return;
					}

					p_bnTrace.outputTraces();

				} // end if


			boolean bIsReqNew = false;		// Determine whether the requirement is new...
			try
			{
				// Read before the save so that the later view-cache and package-refresh steps know
				// whether this request created the requirement; a failure counts as not new.
				bIsReqNew = currReq.IsNew();
			}
			catch (Exception e)
			{
				bIsReqNew = false;
				p_bnTrace.trace("ReqAttMod_Ctl: could not determine if req isNew: " + e);
			}

						// Attach the requirement to the requested package
						if (!s_svPkgExplorer.updateReqPackage(pageContext,currReq,packageID,strRedirURL))												
						{							
							p_bnUtil.releaseRPXInstance(rpxPool, rpx, "ReqTabbedProp_Ctl.jsp");

							s_svPkgExplorer.outputTraces();
	
							p_bnTrace.outputTraces();
							return;
						}
					



				// Process requirement trace rels

					p_bnTrace.trace("ReqTabbedProp_Ctl: modiying the trace rels"); 
					p_bnTrace.outputTraces();								

					if (!s_svTabbedReqProps.processTraceRels(pageContext,currReq,strRedirURL))
					{ 
						p_bnUtil.releaseRPXInstance(rpxPool, rpx, "ReqTabbedProp_Ctl.jsp");

						s_svTabbedReqProps.outputTraces();
										
						p_bnTrace.outputTraces();
						return;
					}

					/*-----------------------------------------------
					// Save Req	
					// --------------------------------------------*/
					if (!s_svReq.saveReq(currReq,strRedirURL))
					{
						p_bnUtil.releaseRPXInstance(rpxPool, rpx, "ReqTabbedProp_Ctl.jsp");

						s_svReq.outputTraces();

						p_bnTrace.outputTraces();
						return;
					}

					p_bnTrace.trace("ReqTabbedProp_Ctl: saved the req changes");

				// Saving the traces updates the hierarchy changes, so we have to process those seperately.

				p_bnTrace.trace("ReqTabbedProp_Ctl: processing hierarchy changes"); 
				p_bnTrace.outputTraces();								
				s_svTabbedReqProps.processHierarchyChanges(pageContext,currReq, strSessKeyIfAny);

				p_bnTrace.trace("ReqTabbedProp_Ctl: Saving the req"); 
				p_bnTrace.outputTraces();

				int RequisiteKey = 0;
				// Figure out what requirement we're going to redirect back to
				
				try
				{
					RequisiteKey = currReq.getKey(); 
					// The redirect target is rebuilt from the saved key and drops the
					// ReqErrorResubmit flag; if this fails, the URL built before the update is
					// kept.
					strPostURL = s_bnMainFrame.getReqURL (1, "ReqKey=" + RequisiteKey + "&" + "Context" + "=" + iContext);
				}
				catch (Exception e)
				{
					p_bnTrace.trace("ReqAttMod_Ctl: could not get the req key after saving: " + e);
				}
				
				p_bnTrace.outputTraces();

				/*
				 * If the req is new, add it to the top of the session view's key cache.
				 */
				
					// Test for new and add it to the view
					if (bIsReqNew)
					{
						// Get the view
							View currView = s_svView.getSessionView(pageContext);

						if (currView != null)
						{
							// Make sure this is the same project as the view

							Project viewProject = null;

							try
							{
								viewProject = new Project(currView.getProject());
							}
							catch (Exception e)
							{
								viewProject = null;
								p_bnTrace.trace("ReqAttMod_Ctl: could not get view's project to add new req to view: " + e);
							}

							if (s_svProj.isSameProject(pageContext,currProject, viewProject))
							{
								
								// Make sure the requirement type matches
								// Do this the stable way in case something bombs

								// Get the primary requirement type key from the view							
								int iPrimaryReqTypeKeyView = -2;
								// The two fallbacks differ (-2 and -1), so a failure on both sides
								// never makes the types look equal.
								int iPrimaryReqTypeKeyNew = -1;
												
								try { iPrimaryReqTypeKeyView = currView.getPrimaryReqTypeKey(); }
								catch (Exception ex) { iPrimaryReqTypeKeyView = -2; }

								try { iPrimaryReqTypeKeyNew = currReq.getReqTypeKey(); }
								catch (Exception ex) { iPrimaryReqTypeKeyNew = -1; }
																				
								if (iPrimaryReqTypeKeyView == iPrimaryReqTypeKeyNew)
								{
									p_bnTrace.trace("ReqAttMod_Ctl: got session view");
									// Get a new view key cache
	
									ViewKeyCache vwCache = s_svView.getSessionKeyCache();

									// Add this requirement to the top of the key cache

									// If this requirement was reparented don't re add it to the top of the cache since 
									// the requirement is already at the top.
									try
									{
										// A reparented requirement is not moved to the top of the
										// cache again; the flag is only cleared so that the next
										// save starts unset.
										if(!s_svTabbedReqProps.bReqReparented)
										{
											vwCache.setReqKeyToTopOfCache(RequisiteKey);
										}
										else if(s_svTabbedReqProps.bReqReparented)
										{
											//Reset the boolean value, So that every time before Save & close operation is 
											//performed these are in sync. eg. Getting a new Req -> Setting the parent
											// -> Expanding it -> Create new req under this ->Cancel -> Save & close
											s_svTabbedReqProps.bReqReparented = false;
										}
									}
									catch (Exception xmlE)
									{
										p_bnTrace.trace("ReqAttMod_Ctl: could not insert new req's key into view: " + xmlE);
									}
								}
								else
								{
									p_bnTrace.trace("ReqAttMod_Ctl: new req not added to view; reqtypes do not match");
								}
							}
							else
							{
								p_bnTrace.trace("ReqAttMod_Ctl: new req not added to view; project does not match");
							}
						}			
						else
						{
							// Could not find the view in the session
							p_bnTrace.trace("ReqAttMod_Ctl: could not get session view");
						}					
					}
					else
					{
						p_bnTrace.trace("ReqAttMod_Ctl: req is not new");
					}

						p_bnTrace.outputTraces();



					/* 
					 * Refresh the package which the requirement is attached to.
					 */
					
						if(s_svReq.getRefreshReqPkg() || bIsReqNew)
						{

							// The package is refreshed when the request asked for it or when the
							// requirement is new, and the request flag is cleared only after a
							// successful refresh.
							if (!s_svPkgExplorer.refreshReqPackage(pageContext, currReq,strRedirURL))
							{
								p_bnUtil.releaseRPXInstance(rpxPool, rpx, "ReqTabbedProp_Ctl.jsp");
									
								p_bnTrace.outputTraces();
								return;
							}

							s_svReq.setRefreshReqPkg(false);
					 
						}

					//If the requirement is new or it has a parent, refresh the tree
					if(bIsReqNew== true || currReq.getParent(0) != null)
					{

						p_bnTrace.trace("ReqAttMod_Ctl: trying to get the parent req key " );
						p_bnTrace.outputTraces();
					
						int iParentKey =0;
						int iGrandParentKey =0;

					_Requirement tempReq =null;
						
						// A root requirement keeps iParentKey at 0, so nothing is re-expanded.
						if(currReq.IsRoot() == false)
						{
						iParentKey = (currReq.getParent(0)).getSourceKey();
						tempReq=
						currProject.GetRequirement( new Integer(iParentKey), 1,
								 30, 1 );

						}
					
						// The grandparent key is read only when the parent could be loaded and is
						// not itself a root.
						if(tempReq != null)
						{
							if(tempReq.IsRoot() != true)
							{
								iGrandParentKey = (tempReq.getParent(0)).getSourceKey();
								tempReq= null;
							}
						}
					
						p_bnTrace.trace("ReqAttMod_Ctl: Got the Req parent key and trying to reexpand it "+iParentKey);
						p_bnTrace.outputTraces();
					
						// Keys of 0 mean no ancestor was found; the parent is re-expanded before
						// the grandparent.
						if(iParentKey >0 )
						{
							s_svPkgExplorer.reExpandReq(pageContext,iParentKey);
							if(iGrandParentKey >0 )
							{
								s_svPkgExplorer.reExpandReq(pageContext,iGrandParentKey);
							}
						}
					
						s_svPkgExplorer.setCurrNodeType(8);
						// A root requirement is shown under its package; any other requirement is
						// shown with package 0.
						if(currReq.IsRoot())
						s_svPkgExplorer.setCurrContents(currReq.getPackageKey(),currReq.getKey());
						else
						s_svPkgExplorer.setCurrContents(0,currReq.getKey());

						s_svPkgExplorer.outputTraces();
					}

				
					/*----------------------------------------------------------------------------------
					// Redirect the page to stop the back button or refresh button from causing
					// re-entrant issues.
					//----------------------------------------------------------------------------------
					*/
						String strParam = getParameter(pageContext, "IsOpenedInPopup");
						// A missing parameter counts as not a popup.
						boolean bIsOpenedInPopup = (strParam != null) ? strParam.equalsIgnoreCase("true") : false;
								
					// Released once here before either kind of response; every earlier return does
					// its own release.
					p_bnUtil.releaseRPXInstance(rpxPool, rpx, "ReqTabbedProp_Ctl.jsp");
				

					//  Redirect to the requirement URL

					if(bIsOpenedInPopup == false)
					{
						// Redirecting after the POST stops the browser's back or refresh button
						// from submitting the changes again.
						p_svRedir.reqWebReDir(strPostURL); 
						return;
					}
					else
					{
										//  Opened in a popup

										out.write(_jsp_string9);
											if(bIsOpenedInPopup)
										{
									// Support reloading the parent window if applicable...

						out.write(_jsp_string12);
						out.write(_jsp_string1);
						out.write(_jsp_string13);
						out.write(_jsp_string14);
						out.write(_jsp_string15);
						out.write(_jsp_string5);
						out.write(_jsp_string16);
						out.write(_jsp_string17);
						out.write(_jsp_string18);
						
											// Trigger refresh for a new requirement
											if(bIsReqNew){
												out.print("try{");
												// The timestamp in viz makes the URL unique so the
												// opener's explorer frame reloads instead of showing
												// a cached copy; the try/catch in the emitted script
												// covers an opener without that frame.
												out.print("window.opener.top.ExplorerFrame.location.href = 'PackageExplorer_Page.jsp?viz=' + (new Date).getTime() + '#CurrentItem';");
												out.print("}catch(e){}\n\r");
											
												s_svPkgExplorer.setReloadPkgExplorer(false);
											}
						out.write(_jsp_string19);
						
								 }

					}

		out.write(_jsp_string1);
	}
	catch (Exception e)
	{
		// release the rpxInstance before passing the error on
		p_bnUtil.releaseRPXInstance(rpxPool, rpx, "ReqTabbedProp_Ctl.jsp");
		throw e;
	}
	///////////////////////////////////////////////////////////////////////////////////////
	/////////////////////////// END OF SESSION VARIABLE PAGE ...///////////////////////////
	///////////////////////////////////////////////////////////////////////////////////////
			   out.write(_jsp_string1);

		} else {
			// Without a login: ordinary displayable pages go to the login page, and popups, menus,
			// package explorer pages and requests that are not valid get a page that sends the
			// opener or the top window to the login page.
			if ((!isPkgExplorerNonDisplay(request)) && !isPopup(request) && (!isMenu(request)&&(!isNotValid(request)))) {
				if (isCtl(request))
				{
					String ctlDestination = "Login_Page.jsp";
					out.write(_jsp_string5);
					// Controller pages produce no display of their own, so they are forwarded
					// straight to the login page.
					pageContext.forward(ctlDestination);

				}
				else {
String strReferrrer;


String strQueryString;

strReferrrer= request.getRequestURI();

strQueryString= request.getQueryString();

if (strQueryString != null)
{
   strReferrrer += "?" + strQueryString;
}
// Only the first "showMainFrame=true" is removed from the stored URI.
strReferrrer = strReferrrer.replaceFirst("showMainFrame=true","");

		// The requested page and its query string are kept in the session, where the login flow
		// can find the page that was asked for.
		session.setAttribute("s_sRequestPage", strReferrrer);
				out.write(_jsp_string6);
				out.write(_jsp_string7);
// escape the query string for the JavaScript string literal
out.print(("?"+request.getQueryString()).replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\x3c"));
				out.write(_jsp_string8);
			
				
				}

			} else {
				out.write(_jsp_string2);
				out.write(_jsp_string3);
				out.write(_jsp_string4);
			}
		}

		} catch (Throwable t) {
			// SkipPageException only means processing stopped on purpose, so the output is kept;
			// other errors clear the buffered output and go to the error page.
			if (!(t instanceof SkipPageException)){
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (pageContext != null) pageContext.handlePageException(t);
			}
			else {
			    if ( t instanceof WsSkipPageException )
			      ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
			}
		} finally {
			// Always returns the page context to the factory, including after the early returns
			// above.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}

}
