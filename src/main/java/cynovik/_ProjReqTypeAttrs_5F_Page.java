/*
 * Serves an HTML page that lists the attributes of one requirement type in the user's current
 * project. When the session's login flag is not set, it instead sends the browser toward
 * Login_Page.jsp. Otherwise it looks up or creates shared helper beans in application, session and
 * page scope, under a lock on the scope's owner, and initializes or rebinds them in a fixed order.
 * It then borrows an RPXInstance from a pool keyed by the session's project file, opens or reuses
 * the project and writes a table with one row per attribute. The code releases the borrowed
 * instance back to the pool before it returns early or rethrows.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Attr;
import com.bravoria.reqpro.rpx.Attrs;
import com.bravoria.reqpro.rpx.ListItem;
import com.bravoria.reqpro.rpx.ListItems;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.ReqType;
import com.bravoria.reqweb.webclasses.BeanActionMenu;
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

import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * The container calls _jspService once per request, so per-request state lives in locals and
 * scoped attributes; the static fields hold only constants and template text shared by all
 * requests.
 */
public final class _ProjReqTypeAttrs_5F_Page extends HttpJspBase implements JspClassInformation {
	
	/**
	 * Each entry is an included page path followed by '^'-separated stamps; getDependants hands
	 * this array out directly.
	 */
	private static String _jspx_dependants[];
	
	static {
		_jspx_dependants = new String[9];
		_jspx_dependants[0] =
			"/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
		_jspx_dependants[1] =
			"/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
		_jspx_dependants[2] =
			"/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
		_jspx_dependants[3] =
			"/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
		_jspx_dependants[4] =
			"/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
		_jspx_dependants[5] =
			"/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
		_jspx_dependants[6] =
			"/SvcActionMenu.jsp^1230003578000^Mon Dec 22 22:39:38 EST 2008";
		_jspx_dependants[7] =
			"/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
		_jspx_dependants[8] =
			"/SvcStyleMain.jsp^1230003543000^Mon Dec 22 22:39:03 EST 2008";
	}
	
	/**
	 * Returns the static array itself rather than a copy, so a caller that writes into it changes
	 * what every later caller sees.
	 */
	public String[] getDependants() {
		return _jspx_dependants;
	}
	
	/**
	 * Reports the fixed version string assigned further down.
	 */
	public String getVersionInformation() {
		return _jspx_classVersion;
	}
	
	/**
	 * Always false here, because the field is set once and never reassigned in this class.
	 */
	public boolean isDebugClassFile() {
		return _jspx_isDebugClassFile;
	}
	
	private static String _jspx_classVersion = new String("6.0.2.0");
	private static boolean _jspx_isDebugClassFile =
		false;
	private static ProtectedFunctionMapper _jspx_fnmap = null;
		
		/**
		 * Substring tests on the request URI, so a marker matches anywhere in the path; for
		 * example "/app/SysQualityIndicator_Popup.jsp" contains "Popup" and yields true. The
		 * not-logged-in branch uses this to choose the script that closes a popup and redirects
		 * its opener.
		 */
		private static boolean isPopup(HttpServletRequest p_hsrRequest) {
			String sReqURI = p_hsrRequest.getRequestURI();
			return sReqURI.indexOf("Browser") != -1 || // BrowsePage_Fr.jsp
			sReqURI.indexOf("Popup") != -1 || // SysQualityIndicator_Popup.jsp
			sReqURI.indexOf("ReqCreateFromAM_Ctl") != -1 || // processes redirect for ReqCreateFromAM_Page.jsp
			sReqURI.indexOf("ReqTabbedProp_Ctl") != -1 || // processes redirect for ReqTabbedProps_Page.jsp
			sReqURI.indexOf("CQIntHandler_Ctl") != -1; // processes redirect for CQIntHandler_Page.jsp
		}
		
		/**
		 * True for any URI containing "_Menu.jsp"; this request then gets the script redirect
		 * rather than a forward.
		 */
		private static boolean isMenu(HttpServletRequest p_hsrRequest) {
			return p_hsrRequest.getRequestURI().indexOf("_Menu.jsp") != -1;
		}
		
		/**
		 * True for any URI containing "_Ctl.jsp"; this request is forwarded to the login page on
		 * the server side.
		 */
		private static boolean isCtl(HttpServletRequest p_hsrRequest) {
			return p_hsrRequest.getRequestURI().indexOf("_Ctl.jsp") != -1;
		}
		
		/**
		 * Substring match on "PackageExplorer_Page.jsp", which puts the request in the
		 * script-redirect group.
		 */
		private static boolean isPkgExplorerNonDisplay(HttpServletRequest p_hsrRequest) {
			return p_hsrRequest.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1;
		}
		
		/**
		 * The query string is checked for null first because a request without one has none. For
		 * example, "?mode=Export" makes this true, as does any URI containing "MainFrame.jsp".
		 */
		private static boolean isNotValid(HttpServletRequest p_hsrRequest) {
			return p_hsrRequest.getRequestURI().indexOf("MainFrame.jsp") != -1 ||
			(p_hsrRequest.getQueryString() != null &&
			p_hsrRequest.getQueryString().indexOf("Export")!= -1);
		}
		
		/**
		 * Fetches the session's ServGetParams bean on each call and delegates to it. The bean must
		 * already be in session scope: if the attribute is absent, the cast gives null and the
		 * call throws NullPointerException. _jspService stores the bean before its first call
		 * here.
		 */
		private static String getParameter(PageContext page, String paramName) {
			return ((ServGetParams) page.getAttribute("s_svGetParams",
			PageContext.SESSION_SCOPE)).getParameter(page, paramName);
		}
		
		/**
		 * Same session lookup as getParameter, but returns every value of a multi-valued
		 * parameter.
		 */
		private static String[] getParameterValues(PageContext page, String paramName) {
			return ((ServGetParams) page.getAttribute("s_svGetParams",
			PageContext.SESSION_SCOPE)).getParameterValues(page, paramName);
		}
		
		/**
		 * The char arrays below are static markup pieces that out.write copies verbatim; the code
		 * prints dynamic text between them.
		 */
		private final static char _jsp_string1[] = "\r\n".toCharArray();
		/**
		 * _jsp_string2 to _jsp_string4 together form a small page whose onLoad script focuses the
		 * opener window, sends its top frame to Login_Page.jsp and closes itself; with no opener,
		 * it sends the top window there instead.
		 */
		private final static char _jsp_string2[] = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t"
			.toCharArray();
			private final static char _jsp_string3[] =
			"<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->"
			.toCharArray();
			private final static char _jsp_string4[] =
			"\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n"
			.toCharArray();
			private final static char _jsp_string5[] = " ".toCharArray();
			private final static char _jsp_string6[] =
			"\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
			.toCharArray();
			/**
			 * The script is split after "Login_Page.jsp" so the code can print the encoded query
			 * string between this piece and _jsp_string8.
			 */
			private final static char _jsp_string7[] =
			"<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp"
			.toCharArray();
			private final static char _jsp_string8[] =
			"'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
			.toCharArray();
			private final static char _jsp_string9[] = "\r\n\r\n".toCharArray();
			private final static char _jsp_string10[] = "\r\n\t\t\r\n".toCharArray();
			private final static char _jsp_string11[] = " \r\n".toCharArray();
			/**
			 * _jsp_string12 to _jsp_string28 build the attribute listing page: the document head,
			 * the section heading, the header row, the pieces of each data row and the closing
			 * tags.
			 */
			private final static char _jsp_string12[] = "\r\n<html>\r\n\t<head>\r\n\t\t".toCharArray();
			private final static char _jsp_string13[] =
			"<!-- Meta header which sets the character encoding for browser -->".toCharArray();
			private final static char _jsp_string14[] =
			"\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
			private final static char _jsp_string15[] = "\r\n\t\t".toCharArray();
			private final static char _jsp_string16[] =
			"\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n"
			.toCharArray();
			private final static char _jsp_string17[] = "\r\n\t</head>\r\n\t<body>\r\n\t\r\n\t\t".toCharArray();
			private final static char _jsp_string18[] = "\r\n\t\r\n\t\t<font class=\"SectionHeading\">".toCharArray();
			/**
			 * Closes the heading font and opens the bordered full-width table and the first header
			 * cell.
			 */
			private final static char _jsp_string19[] =
			"</font>\r\n\t\t<table width=\"100%\" border=\"1\" rules=\"all\">\r\n\t\t\t<tr>\r\n\t\t\t\t<th align=\"left\">"
			.toCharArray();
			/**
			 * Separator between two header cells; the code prints it between each pair of column
			 * titles.
			 */
			private final static char _jsp_string20[] = "&nbsp;</th>\r\n\t\t\t\t<th align=\"left\">".toCharArray();
			private final static char _jsp_string21[] = "&nbsp;</th>\r\n\t\t\t</tr>\r\n\t\t".toCharArray();
			/**
			 * Opens a data row and its first cell (label); _jsp_string23 closes a cell and opens
			 * the next.
			 */
			private final static char _jsp_string22[] = "\r\n\t\t\t<tr>\r\n\t\t\t\t<td align=\"left\">".toCharArray();
			private final static char _jsp_string23[] = "&nbsp;</td>\r\n\t\t\t\t<td align=\"left\">".toCharArray();
			/**
			 * Closes the data-type cell but leaves the row open, because the code writes the
			 * list-items cell itself.
			 */
			private final static char _jsp_string24[] = "&nbsp;</td>\r\n\t\t\t\t".toCharArray();
			private final static char _jsp_string25[] = "\r\n\t\t\t\t<td align=\"left\">".toCharArray();
			/**
			 * Closes the last cell (the hidden flag) and the row.
			 */
			private final static char _jsp_string26[] = "&nbsp;</td>\r\n\t\t\t</tr>\r\n\t\t".toCharArray();
			private final static char _jsp_string27[] = "\r\n\t\t</table>\r\n\t\t".toCharArray();
			private final static char _jsp_string28[] = "\r\n\t</body>\r\n</html>\r\n".toCharArray();
			
			/**
			 * Handles one request from start to finish: it sets the response headers, checks the
			 * login flag, prepares the shared beans, borrows and releases a pooled RPX instance
			 * and renders either the attribute table or a login redirect.
			 */
			public void _jspService(
				HttpServletRequest request,
				HttpServletResponse response)
				throws IOException, ServletException {
				
				JspFactory factory = null;
				PageContext pageContext = null;
				HttpSession session = null;
				ServletContext application = null;
				JspWriter out = null;
				Object page = this;
				JspWriter _jspx_out = null;
				
				
				try {
					factory = JspFactory.getDefaultFactory();
					response.setContentType("text/html");
					// Arguments: a session is required, the buffer is 8192 chars and autoflush is
					// on. The buffer is what lets the error handler below discard partial output
					// with clearBuffer when nothing has been flushed yet.
					pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
					application = pageContext.getServletContext();
					pageContext.getServletConfig();
					session = pageContext.getSession();
					out = pageContext.getOut();
					_jspx_out = out;
					
					out.write(_jsp_string1);
					
					
					
					
					///////////////////////////////////////////////////////////////////////////////////////////////////
					//
					// SvcHeaderThreadSafe.jsp
					//
					//------------------------------------------------------------------------------------------------
					
					
					
					
					response.setContentType("text/html;charset=UTF-8");
					// Must run before any parameter is read: the servlet API ignores the request
					// encoding once parameters have been parsed, and the later getParameter calls
					// rely on UTF-8.
					request.setCharacterEncoding("UTF-8");
					
					// A missing User-Agent header or one without "MSIE" gets NO-STORE. An agent
					// string such as "Mozilla/4.0 (compatible; MSIE 7.0)" gets NO-CACHE instead.
					String strBrowser = request.getHeader("USER-AGENT");
					if (strBrowser == null || strBrowser.indexOf("MSIE") == -1)
						response.setHeader("CACHE-CONTROL", "NO-STORE");
					else
						response.setHeader("CACHE-CONTROL", "NO-CACHE");
						
					out.write(_jsp_string1);
					
					
					///////////////////////////////////////////////////////////////////////////////////////////////////
					//
					// SvcCheckLogin.jsp
					//
					//------------------------------------------------------------------------------------------------
					
					
					///////////////////////////////////////////////////////////////////////////////////////////////////
					//
					// This page will check if login page has been submitted to the server, if not,
					// it will redirect to the login page
					//
					///////////////////////////////////////////////////////////////////////////////////////////////////
					
					Boolean bLogin = (Boolean) session.getAttribute("s_bLogin");
					
					// Only a Boolean true stored under s_bLogin enters the page; a missing
					// attribute or false falls through to the redirect branch.
					if (bLogin != null && bLogin.booleanValue() == true) {
						
						out.write(_jsp_string9);
						
						
						///////////////////////////////////////////////////////////////////////////////////////////////////
						//
						// SvcCommonObjectsThreadSafe.jsp
						//
						//------------------------------------------------------------------------------------------------
						
						
						///////////////////////////////////////////////////////////////////////////////////////////////////
						//
						// This svc initializes common beans used by all pages
						//
						///////////////////////////////////////////////////////////////////////////////////////////////////
						
						BeanApplication g_bnApplication = null;
						// Pattern used for every shared bean below: lock the scope's owner, read
						// the attribute, create and store it only if it is absent. Concurrent
						// requests therefore share one instance per application or per session.
						// Page-scope objects are new for each request, because each request gets
						// its own pageContext.
						synchronized (application) {
							g_bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
							if (g_bnApplication == null) {
								g_bnApplication = new BeanApplication();
								pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
							}
						}
						
						
						out.write(_jsp_string1);
						
						
						// Resource is used by application to lookup String
						BeanResource g_bnResource = null;
						synchronized(application) {
							g_bnResource = (BeanResource)pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
							if (g_bnResource == null) {
								g_bnResource = new BeanResource();
								pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
							}
						}
						
						
						out.write(_jsp_string1);
						
						
						// BeanTrace
						// Users can turn on tracing for error or debug purpose
						BeanTrace p_bnTrace = null;
						// Page-scoped, so each request starts with a fresh trace bean, and the
						// trace flag has to be reapplied from the session "log" value further
						// down.
						synchronized(pageContext) {
							p_bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
							if (p_bnTrace == null) {
								p_bnTrace = new BeanTrace();
								pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
							}
						}
						
						
						out.write(_jsp_string1);
						
						// BeanHTMLUtils
						// Utility class for handling any HTML encoding and Resource String lookups
						BeanHTMLUtils s_bnHTMLUtils = null;
						synchronized(session) {
							s_bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
							if (s_bnHTMLUtils == null) {
								s_bnHTMLUtils = new BeanHTMLUtils();
								pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
							}
						}
						
						
						out.write(_jsp_string1);
						
						// ServRedir
						ServRedir p_svRedir = null;
						synchronized(pageContext) {
							p_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
							if (p_svRedir == null) {
								p_svRedir = new ServRedir();
								pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
							}
						}
						
						
						out.write(_jsp_string1);
						
						
						// ServRefresh
						ServRefresh s_svRefresh = null;
						synchronized (session) {
							s_svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
							if (s_svRefresh == null) {
								s_svRefresh = new ServRefresh();
								pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
							}
						}
						
						
						out.write(_jsp_string1);
						
						
						// ServSession
							ServSession s_svSession = null;
							synchronized(session) {
								s_svSession = (ServSession)pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
								if (s_svSession == null) {
									s_svSession = new ServSession();
									pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
								}
							}
							
							
						out.write(_jsp_string1);
						
						
						// ServGetParams
						ServGetParams s_svGetParams = null;
						synchronized (session) {
							s_svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
							if (s_svGetParams == null) {
								s_svGetParams = new ServGetParams();
								pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
							}
						}
						
						out.write(_jsp_string1);
						
						
						// ServTabbedReqProps
						// servlet controls the navigation of the tabbed req props window
							ServTabbedReqProps s_svTabbedReqProps = null;
							synchronized (pageContext) {
								s_svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
								if (s_svTabbedReqProps == null) {
									s_svTabbedReqProps = new ServTabbedReqProps();
									pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
								}
							}
							
							
						out.write(_jsp_string1);
						
						
						// ServLocation
						ServLocation p_svLocation = null;
						synchronized(pageContext){
							p_svLocation = (ServLocation)pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
							if (p_svLocation == null) {
								p_svLocation = new ServLocation();
								pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
							}
						}
						
						
						out.write(_jsp_string1);
						
						
						// MainFrame
						BeanMainFrame s_bnMainFrame = null;
						synchronized(session){
							s_bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
							if (s_bnMainFrame == null) {
								s_bnMainFrame = new BeanMainFrame();
								pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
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
						
						
						out.write(_jsp_string11);
						
						
						out.write(_jsp_string1);
						
						
						
						out.write(_jsp_string9);
						
						
						// Help
						// Class is used by application to lookup Help url
						
						out.write(_jsp_string1);
						
						
						
						out.write(_jsp_string1);
						
						
						// Resource is used by application to lookup Help url
						BeanHelp g_bnHelp = null;
						synchronized(application) {
							g_bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
							if (g_bnHelp == null) {
								g_bnHelp = new BeanHelp();
								pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
							}
						}
						
						
						out.write(_jsp_string1);
						
						// g_bnResource is initialized only later in this request, so on the first
						// request help may stay uninitialized. The check then repeats on later
						// requests until it succeeds.
						if (!g_bnHelp.getInitialized()) {
							g_bnHelp.initialize(g_bnResource);
						}
						if (!g_bnHelp.getInitialized())
							p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
							
						// The servlet context and trace flag are set on each request, whether or
						// not help initialized.
						g_bnHelp.setServletContext(application);
						g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
						
						
						out.write(_jsp_string9);
						
						out.write(_jsp_string1);
						
						
						// The per-request servlet context and session are bound to the
						// session-scoped helpers before any of them is used.
						s_bnHTMLUtils.setServletContext(application);
						s_bnHTMLUtils.setSession(session);
						
						
						p_bnTrace.setServletContext(application);
						p_bnTrace.setSession(session);
						s_bnMainFrame.setServletContext(application);
						s_bnMainFrame.setSession(session);
						
						// Set log parameter (must do before set tracing objects below)
						String strlog = (String)session.getAttribute("log");
						// The parameter is read only when the session holds no value. If the
						// parameter is also absent, null is stored, which removes the attribute,
						// so the next request looks at its parameters again.
						if (strlog == null) {
							strlog= getParameter(pageContext, "log");
							session.setAttribute("log", strlog);
						}
						// The value is parsed as an integer and traces are on when it is positive:
						// "1" turns them on, "0" turns them off, and "abc" throws, is swallowed
						// and leaves the bean's own setting unchanged.
						if (strlog != null) {
							try {
								boolean showTraces = 0 < (Integer.parseInt(strlog));
								p_bnTrace.setShowTraces(showTraces);
							} catch (Exception e) {
							}
						}
						
						// direct other beans to show their traces.
						// p_bnTrace is a special case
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
						
						// ServRedir is a bit special - requires the pageContext
						if (!p_svRedir.getInitialized()) {
							p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
							p_svRedir.initialize(pageContext);
						}
						else {
							p_svRedir.setPageContext(pageContext);
							p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
						}
						
						// Collected trace text is printed into the response body at each stage.
						out.print(p_bnTrace.outputTraces());
						out.print(p_svRedir.outputTraces());
						
						// Initialize g_bnApplication
						if ( !g_bnApplication.getInitialized() ) {
							p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
							
							String sBasePath = pageContext.getServletContext().getRealPath("/");
							
							if (!sBasePath.endsWith(File.separator))
								sBasePath += File.separator;
								
							final String sConfigFile = sBasePath+"WEB-INF"+File.separator+
							"classes"+File.separator+"config.txt";
							
							p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigFile);
							
							File theConfigFile = new File(sConfigFile);
							
							// A missing or unreadable config file ends the request with an error
							// pointing at Login_Page.jsp. By contrast, an exception from
							// initialize is only traced, and the page carries on.
							if(!theConfigFile.exists() || !theConfigFile.canRead()) {
								p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFile);
								p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigFile,
					   										  "Login_Page.jsp");
								out.print(p_bnTrace.outputTraces());
								out.print(p_svRedir.outputTraces());
								return;
							}
							else {
								try {
									// Application must be set with valid ServletContext
									g_bnApplication.setServletContext(application);
									g_bnApplication.initialize(sConfigFile);
									g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
									p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
								}
								catch (Exception e) {
									g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
								}
							}
						}
						
						out.print(p_bnTrace.outputTraces());
						out.print(g_bnApplication.outputTraces());
						
						// Initialize g_bnResource
						if ( !g_bnResource.getInitialized() ) {
							p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
							try {
								g_bnResource.setServletContext(application);
								Locale theLocale = new Locale(g_bnApplication.getLocaleLanguage(),
														 						 g_bnApplication.getLocaleCountry());
								g_bnResource.initialize(theLocale);
							}
							catch (Exception e) {
								g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
							}
						}
						
						out.print(p_bnTrace.outputTraces());
						out.print(g_bnResource.outputTraces());
						
						// ServRefresh is a bit special - requires the pageContext
						if (!s_svRefresh.getInitialized()) {
							p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
							s_svRefresh.initialize(pageContext);
						}
						else {
							s_svRefresh.setPageContext(pageContext);
							p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
						}
						
						out.print(p_bnTrace.outputTraces());
						out.print(s_svRefresh.outputTraces());
						
						
						// ServSession is a bit special - requires the pageContext
						if (!s_svSession.getInitialized()) {
							p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
							s_svSession.initialize(pageContext);
						}
						else {
							s_svSession.setPageContext(pageContext);
							p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
						}
						
						out.print(p_bnTrace.outputTraces());
						out.print(s_svSession.outputTraces());
						
						
						// The context and session are set again here before initialize; initialize
						// runs only once per session.
						if (!s_bnHTMLUtils.getInitialized()) {
							p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
							
							s_bnHTMLUtils.setServletContext(application);
							s_bnHTMLUtils.setSession(session);
							
							s_bnHTMLUtils.initialize();
						}
						
						out.print(p_bnTrace.outputTraces());
						out.print(s_bnHTMLUtils.outputTraces());
						
						// ServLocation is a little special
						if (!p_svLocation.getInitialized()) {
							p_svLocation.initialize(pageContext);
						}
						else {
							p_svLocation.setPageContext(pageContext);
						}
						
						if ( !s_svGetParams.getInitialized()) {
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
						
						// On the first request the main frame bean is only initialized; on later
						// requests it processes the content frame using the request and the help
						// bean.
						if (!s_bnMainFrame.getInitialized()) {
							s_bnMainFrame.initialize();
						}
						else {
							s_bnMainFrame.processContentFrame(request, g_bnHelp);
						}
						
						out.print(p_bnTrace.outputTraces());
						out.print(p_svLocation.outputTraces());
						
						
						out.write(_jsp_string1);
						
						
						///////////////////////////////////////////////////////////////////////////////////////////////////
						//
						// SvcRPXObjectsThreadSafe.jsp
						//
						//------------------------------------------------------------------------------------------------
						
						
						///////////////////////////////////////////////////////////////////////////////////////////////////
						//
						// This svc holds global config information:
						//		- the RPXPoolManager
						//		- current selected project info
						//		- current authenticated user info.
						//
						///////////////////////////////////////////////////////////////////////////////////////////////////
						
						RPXPoolManager s_bnRPXPoolMgr = null;
						// One pool manager serves the whole application; pools are looked up from
						// it by project file path further down.
						synchronized (application) {
							s_bnRPXPoolMgr =(RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
							if(s_bnRPXPoolMgr == null) {
								s_bnRPXPoolMgr = new RPXPoolManager();
								pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
							}
						}
						
						out.write(_jsp_string1);
						
						
						// ServProject
						// Basic information of the current selected project
						ServProject s_svProj = null;
						synchronized (session) {
							s_svProj = (ServProject)pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
							if (s_svProj == null) {
								s_svProj = new ServProject();
								pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
							}
						}
						
						out.write(_jsp_string1);
						
						
						// ServUser
						// Current Authenticated User info
						ServUser s_svUser = null;
						synchronized(session) {
							s_svUser =(ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
							if(s_svUser == null) {
								s_svUser = new ServUser();
								pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
							}
						}
						
						out.write(_jsp_string1);
						
						
						// ServPkgExplorer
						ServPkgExplorer s_svPkgExplorer = null;
						synchronized(session) {
							s_svPkgExplorer =(ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
							if(s_svPkgExplorer == null) {
								s_svPkgExplorer = new ServPkgExplorer();
								pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
							}
						}
						
						
						out.write(_jsp_string9);
						
						
						
						// io connector
						String sRPXUserID = g_bnApplication.getRPXUserID().trim();
						String sRPXDomain = g_bnApplication.getRPXDomain().trim();
						String sRPXServerName = g_bnApplication.getRPXServerName().trim();
						String sRPXPassword = g_bnApplication.getRPXPassword().trim();
						// Starts as "1" and is replaced by the configured value. Only "1" or "2"
						// is accepted; any other value, or an exception from the getter, shows an
						// error built from two resource strings and ends the request.
						String sInstallType = "1"; // local
						
						boolean bReset = false;
						
						s_svProj.setShowTraces(p_bnTrace.getShowTraces());
						s_svUser.setShowTraces(p_bnTrace.getShowTraces());
						s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());
						
						try {
							sInstallType = g_bnApplication.getRPXInstallType().trim();
							p_bnTrace.trace("SvcRPXObjects: install type: "+sInstallType);
							if (!sInstallType.equals("1") && !sInstallType.equals("2")) throw new IllegalStateException();
						}
						catch(Exception e) {
							// install type missing or invalid, show error page and exit
							p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303),
								  					"");
							out.print(p_svRedir.outputTraces());
							out.print(p_bnTrace.outputTraces());
							return;
						}
						
						out.print(p_bnTrace.outputTraces());
						
						// initialize servlets
						
						ServReqWebServlet aServlets[] = {s_svProj, s_svUser, s_svPkgExplorer};
						
						for (int i = 0; i < aServlets.length; i++) {
							final ServReqWebServlet theServlet = aServlets[i];
							if (!theServlet.getInitialized()) {
								p_bnTrace.trace("SvcRPXObjects: servlet "+i+" is not initialized");
								theServlet.initialize(pageContext);
							} else {
								theServlet.setPageContext(pageContext);
								p_bnTrace.trace("SvcRPXObjects: servlet "+i+" is initialized; reset page context");
							}
							
							out.print(p_bnTrace.outputTraces());
							out.print(theServlet.outputTraces());
							
							if (!theServlet.getInitialized()) {
								p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet "+i);
								return;
							}
						}
						
						
						out.write(_jsp_string1);
						
						
						///////////////////////////////////////////////////////////////////////////////////////////////////
						//
						// SvcActionMenu.jsp
						//
						//------------------------------------------------------------------------------------------------
						
						BeanActionMenu g_bnActionMenu = null;
						// Shared by all sessions. It is initialized once from the resource bean,
						// while the servlet context and trace flag are refreshed on each request.
						synchronized (application) {
							g_bnActionMenu = (BeanActionMenu)pageContext.getAttribute("g_bnActionMenu", PageContext.APPLICATION_SCOPE);
							if (g_bnActionMenu == null) {
								g_bnActionMenu = new BeanActionMenu();
								pageContext.setAttribute("g_bnActionMenu", g_bnActionMenu, PageContext.APPLICATION_SCOPE);
							}
						}
						
						out.write(_jsp_string1);
						
						g_bnActionMenu.setServletContext(application);
						g_bnActionMenu.setShowTraces(p_bnTrace.getShowTraces());
						
						if (!g_bnActionMenu.getInitialized())
							g_bnActionMenu.initialize(g_bnResource);
							
							
						out.write(_jsp_string1);
						
						
						out.write(_jsp_string1);
						
						
						out.write(_jsp_string1);
						
						
						out.write(_jsp_string1);
						
						
						out.write(_jsp_string1);
						
						
						out.write(_jsp_string1);
						
						
						// Page-scoped helper whose releaseRPXInstance returns the borrowed
						// instance to its pool.
						BeanUtil p_bnUtil = null;
						synchronized (pageContext) {
							p_bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
							if (p_bnUtil == null) {
								p_bnUtil=new BeanUtil();
								pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
							}
						}
						
						
						out.write(_jsp_string9);
						
						String bRPXConnected = null;
						RPXInstance oRPXInstance = null;
						
						// The pool is chosen by the session's project file path, and the instance
						// is tagged with this page's name; every release call passes the same tag.
						RPXPool oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePath());
						oRPXInstance =oRPXPool.getRPX("ProjReqTypeAttrs_Page.jsp");
						
						Project oTheProject = null;
						try {
						oTheProject = oRPXInstance.getProject();
						
						// A project already open on this instance is reused after refreshing
						// project info and checking the session's login user. Otherwise the
						// project is opened with the path, host ID, credentials and relation
						// option. Both ways store the project GUID in the session.
						if (oTheProject != null) { // already has this instance of RPX
							s_svProj.readProjInfo(oRPXInstance);
							s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
							s_svSession.setProjGUID(oTheProject.getGUID());
						}
						else {
							
							oTheProject = oRPXInstance.openProject(s_svSession.getRQSFilePath(),
														s_svUser.userHostID(pageContext),
														s_svSession.getUserID(),
														s_svSession.getUserPWD(),
														s_svProj.getEnumRelProjOptionAsSpecified());
														
							s_svProj.readProjInfo(oRPXInstance);
							s_svSession.setProjGUID(oTheProject.getGUID());
						}
						// The pool and instance are put in page scope so other code sharing this
						// page context can find them.
						synchronized(pageContext){
							pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
							pageContext.setAttribute("oRPXInstance", oRPXInstance, PageContext.PAGE_SCOPE);
						}
						
						oRPXInstance.getBeanRPX();
						} catch (Exception e) {
							p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"ProjReqTypeAttrs_Page.jsp");
							throw e;
						}
						
						
						out.write(_jsp_string9);
						
						try {
							
							out.write(_jsp_string9);
							
							
							ReqType oRPXReqType = null;
							// -1 marks no key yet. A missing or non-numeric ReqTypeKey makes
							// parseInt throw (for example "abc", or null), which releases the
							// instance, shows an error linking home and returns. "7" gives 7.
							int nReqTypeKey = -1;
							
							try {
								nReqTypeKey = Integer.parseInt(getParameter(pageContext, "ReqTypeKey"));
								
								oRPXReqType = null;
							} catch (Exception e) {
								p_svRedir.trace("error getting request reqtype: " + e);
								p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"ProjReqTypeAttrs_Page.jsp");
								p_svRedir.showError(g_bnResource.resStr(62000),
								  							  s_bnMainFrame.getHomePageURL());
								out.print(p_svRedir.outputTraces());
								return;
							}
							
							try {
								// The numeric key is turned back into a string for the project
								// lookup, so a key such as "007" is looked up as "7".
								oRPXReqType = new ReqType(oTheProject.getReqType(String.valueOf(nReqTypeKey), 1));
							} catch (Exception e) {
								p_svRedir.trace("error getting reqtype: " + e);
								p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"ProjReqTypeAttrs_Page.jsp");
								p_svRedir.showError(g_bnResource.resStr(62000),
								  							  s_bnMainFrame.getHomePageURL());
								out.print(p_svRedir.outputTraces());
								return;
							}
							
							Attrs oRPXAttrs = null;
							
							try {
								oRPXAttrs = new Attrs(oRPXReqType.getAttrs());
							} catch (Exception e) {
								p_svRedir.trace("ProjReqTypeAttrs_Page: could not get ReqType Attrs collection: " + e);
								p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"ProjReqTypeAttrs_Page.jsp");
								p_svRedir.showError(g_bnResource.resStr(74700) + e,
									  						 s_bnMainFrame.getHomePageURL());
								out.print(p_svRedir.outputTraces());
								return;
							}
							
							// Failing to read the attribute collection or its count ends the page
							// with an error that includes the exception text.
							int nCount = 0;
							try {
								nCount = oRPXAttrs.getCount();
							} catch (Exception e) {
								p_svRedir.trace("ProjReqTypeAttrs_Page: could not count of ReqTypeAttrs: " + e);
								p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"ProjReqTypeAttrs_Page.jsp");
								p_svRedir.showError(g_bnResource.resStr(74700) + e,
									  						 s_bnMainFrame.getHomePageURL());
								out.print(p_svRedir.outputTraces());
								return;
							}
							
							
							// A failure here is only traced: sReqType stays "", and the heading
							// shows just the resource suffix.
							String sReqType = "";
							try {
								sReqType = oRPXReqType.getName();
							} catch (Exception e) {
								p_svRedir.trace("ProjReqTypeAttrs_Page: could not get ReqType name: " + e);
								out.print(p_svRedir.outputTraces());
							}
							
							
							// From here the page writes the HTML document: shared head, action
							// menu, heading and table.
							out.write(_jsp_string12);
							
							//--------------------------------------------------------------------------
							//	SvcHTMLHeader.jsp
							//--------------------------------------------------------------------------
							
							///////////////////////////////////////////////////////////////////////////////////////////////////
							//
							// This page outputs the common HTML header that all pages will use.
							//
							// The HTML tag is not provided on this page, however it is expected to be
							// opened before the <head> tag.
							//
							// Also note that the body tag should be excluded, this should be started
							// by the page after this header.
							//
							///////////////////////////////////////////////////////////////////////////////////////////////////
							
							out.write(_jsp_string1);
							
							out.write(_jsp_string13);
							
							
							out.write(_jsp_string14);
							
							
							out.write(_jsp_string15);
							
							out.write(_jsp_string5);
							
							out.write(_jsp_string16);
							
							out.write(_jsp_string17);
							
							// The action menu is built for the project's root package as known to
							// the package explorer bean.
							out.print(g_bnActionMenu.getProjActionMenu(s_svPkgExplorer.getRootPackageID()));
							
							out.write(_jsp_string18);
							
							// The requirement type name is HTML-encoded, then followed by a space
							// and a resource string.
							out.print(s_bnHTMLUtils.getHTMLEncode(sReqType) + " " + g_bnResource.resStr(88700));
							
							out.write(_jsp_string19);
							
							// Six column titles come from resource strings, with _jsp_string20
							// between them and _jsp_string21 closing the header row.
							out.print(g_bnResource.resStr(62001));
							
							out.write(_jsp_string20);
							
							out.print(g_bnResource.resStr(62002));
							
							out.write(_jsp_string20);
							
							out.print(g_bnResource.resStr(62003));
							
							out.write(_jsp_string20);
							
							out.print(g_bnResource.resStr(62004));
							
							out.write(_jsp_string20);
							
							out.print(g_bnResource.resStr(62005));
							
							out.write(_jsp_string20);
							
							out.print(g_bnResource.resStr(36092));
							
							out.write(_jsp_string21);
							
							// The collection is 1-based, so indices run from 1 to nCount
							// inclusive; a count of 0 leaves the table with only its header row.
							for (int i=1; i<=nCount;i++) {
								Integer nIndex = new Integer(i);
								Attr oRPXAttr = null;
								try {
									oRPXAttr = new Attr(oRPXAttrs.getItem(nIndex, 3));
								} catch(Exception e) {
									oRPXAttr = null;
									p_bnTrace.trace("ProjReqTypeAttrs_Page: could not get attr at index " + nIndex +": " + e);
								}
								
								// A failed fetch leaves no row at all; it is only traced, so the
								// table can have fewer rows than nCount.
								if (oRPXAttr == null) {
									p_bnTrace.trace("ProjReqTypeAttrs_Page: attr at index " + nIndex + " was null.");
									
								} else {
									// A null or empty default text is replaced by a resource
									// string printed without encoding; any other text is
									// HTML-encoded before printing.
									String strDefText = oRPXAttr.getDefText();
									if (strDefText==null || strDefText.equals(""))
										strDefText = g_bnResource.resStr(74702);
									else 
										strDefText = s_bnHTMLUtils.getHTMLEncode(strDefText);
									
									out.write(_jsp_string22);
									
									out.print(s_bnHTMLUtils.getHTMLEncode(oRPXAttr.getLabel()));
									
									out.write(_jsp_string23);
									
									out.print(s_bnHTMLUtils.getHTMLEncode(oRPXAttr.getDataTypeName()));
									
									out.write(_jsp_string24);
									
									// This cell is opened here rather than in a template because
									// _jsp_string24 leaves the row open for this code.
									out.print("<td align=\"left\">");
									
									int nAttrType = oRPXAttr.getDataType();
									// For the two data types handled as lists, item texts are
									// joined with ", ". For example, items "High" and "Low" become
									// "High, Low", printed as "High, Low&nbsp;". A separator is
									// added only when text is already in the buffer, so skipped
									// items add no extra commas.
									if (nAttrType == 0 || nAttrType == 10) { // list types
										
										ListItems oRPXListItems = new ListItems(oRPXAttr.getListItems());
										if(oRPXListItems != null) {	// no error reported
											StringBuffer listbuf = new StringBuffer(256);
											int nCount2 = oRPXListItems.getCount();
											// List items are also 1-based; a failed fetch is
											// traced and skipped.
											for (int i2=1; i2<=nCount2; i2++) {
												Integer nIndex2 = new Integer(i2);
												ListItem oRPXListItem = null;
												try {
													oRPXListItem = new ListItem(oRPXListItems.getItem(nIndex2, 3));
												} catch(Exception e) {
													oRPXListItem = null;
													p_bnTrace.trace("ProjReqTypeAttrs_Page: could not get listitem at index " + nIndex2 +": " + e);
												}
												if (oRPXListItem != null) {
													if (listbuf.length() > 0)
														listbuf.append(", ");
													listbuf.append(oRPXListItem.getText());
												}
											}
											// The joined list is HTML-encoded once, as a whole,
											// and a trailing &nbsp; is added so the cell is never
											// empty.
											out.print(s_bnHTMLUtils.getHTMLEncode(String.valueOf(listbuf)) + "&nbsp;");
										} else {
											// error
											out.print(s_bnHTMLUtils.getHTMLEncode(g_bnResource.resStr(74701)));
										}
									} else {
										// non list types
										out.print("&nbsp;");
									}
									out.print("</td>");
									
									out.write(_jsp_string25);
									
									// strDefText was prepared above, either as the resource
									// placeholder or as encoded text.
									out.print(strDefText);
									
									out.write(_jsp_string23);
									
									// The flag prints as the text "true" or "false", as does the
									// hidden flag below.
									out.print(oRPXAttr.isAutoSuspect());
									
									out.write(_jsp_string23);
									
									out.print(oRPXAttr.isHidden());
									
									out.write(_jsp_string26);
									
								}
							}
							
							// Closes the table, then includes the footer with flush on, which
							// sends buffered output to the client first; after that, the error
							// handler can no longer discard what was sent.
							out.write(_jsp_string27);
							
							JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
							
							out.write(_jsp_string28);
							
							
						} catch (Exception e) {
							
							p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"ProjReqTypeAttrs_Page.jsp");
							throw e;
						}
						
						p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"ProjReqTypeAttrs_Page.jsp"); //release back to pool
						
						
					} else { // !bLogin
						
						// Not logged in: package explorer, popup, menu and main-frame or export
						// requests get the script page that redirects the opener or the top
						// window.
						if (isPkgExplorerNonDisplay(request) ||
						isPopup(request) ||
						isMenu(request) ||
						isNotValid(request)) {
							
							out.write(_jsp_string2);
							
							out.write(_jsp_string3);
							
							out.write(_jsp_string4);
							
							return;
						} else if (isCtl(request)) {
							
							// Control pages are forwarded to the login page on the server side;
							// the return stops any further output after the forward.
							out.write(_jsp_string5);
							
							pageContext.forward("Login_Page.jsp");
							
							return;
						} else {
							
							// Other pages record the requested URL in the session, with its query
							// string, for use after login.
							String sReqURI = request.getRequestURI();
							if (request.getQueryString() != null)
								sReqURI += "?" + request.getQueryString();
							// Only the first occurrence is removed:
							// "/app/X.jsp?showMainFrame=true&a=1" is stored as "/app/X.jsp?&a=1".
							session.setAttribute("s_sRequestPage", sReqURI.replaceFirst("showMainFrame=true", ""));
							
							out.write(_jsp_string6);
							
							out.write(_jsp_string7);
							
							// query string is written into a quoted script literal; percent-encode characters that could break out of it
							String sQuery = request.getQueryString();
							// For example, the query "a='x'" is printed as "?a=%27x%27", and a
							// missing query prints just "?", giving "Login_Page.jsp?".
							out.print("?" + (sQuery == null ? "" : sQuery.replace("\\", "%5C").replace("'", "%27")
								.replace("\"", "%22").replace("<", "%3C").replace(">", "%3E")));
							
							out.write(_jsp_string8);
							
						}
					}
					
					
					///////////////////////////////////////////////////////////////////////////////////////////////////
					//
					// End of SvcCheckLogin.jsp - if any footer is needed, put it here
					//
					///////////////////////////////////////////////////////////////////////////////////////////////////
					
				} catch (Throwable t) {
					// Ordinary failures reset out to the page's own writer, discard any buffered
					// output and hand the throwable to the page context's error handling.
					// Skip-page exceptions are not reported; the runtime's own subtype only prints
					// its stack trace when tracing is enabled.
					if (!(t instanceof SkipPageException)){
						out = _jspx_out;
						if (out != null && out.getBufferSize() != 0)
							out.clearBuffer();
						if (pageContext != null)
							pageContext.handlePageException(t);
					}
					else if (t instanceof WsSkipPageException){
						((WsSkipPageException)t).printStackTraceIfTraceEnabled();
					}
				} finally {
					// The finally block also runs after each early return above, so the page
					// context is released whenever a factory was obtained.
					if (factory != null)
						factory.releasePageContext(pageContext);
				}
			}
			
			
		}
