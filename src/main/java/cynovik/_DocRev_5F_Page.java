/*
 * Serves an HTML page that lists the revisions of the document held in the user's session, as a
 * five-column table. A session whose s_bLogin attribute is not TRUE never reaches the table.
 * Depending on its request URI, such a request gets a script page that moves the top window to
 * Login_Page.jsp, a forward to that page, or a script redirect after the requested URI is stored
 * in the session. For a logged-in session, _jspService looks up or creates the helper beans by
 * attribute name in application, session or page scope, hands each the current page context, and
 * initializes any that are not yet initialized. It stops early if the configuration, the install
 * type or a helper fails. It then borrows an RPX instance from a pool keyed by the session's
 * project file, reuses or opens the project, writes one row per revision, and returns the instance
 * to the pool when the table step ends or throws.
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
import com.bravoria.reqpro.rpx.Revision;
import com.bravoria.reqpro.rpx.Revisions;
import com.bravoria.reqpro.rpx.User;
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
import java.util.StringTokenizer;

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
 * Compiled DocRev_Page.jsp. This page performs the following functions:
 * 1. If the user is not logged in, show Login_Page.jsp instead.
 * 2. If the RPX instance already has an open project, reuse it, else open it.
 * 3. Display in a table the revisions of the session document.
 */
public final class _DocRev_5F_Page extends HttpJspBase implements JspClassInformation {
	/**
	 * Seven '^'-joined entries, one per included page, filled in the static block and handed out
	 * by getDependants for the JSP runtime; nothing else in this class reads them.
	 */
	private static String[] dependants = new String[7];
	/**
	 * Returned unchanged by getVersionInformation; no other member reads it.
	 */
	private static String classVersion = new String("6.0.2.0");
	/**
	 * Never set to true anywhere in this class, so isDebugClassFile always reports false.
	 */
	private static boolean debugClassFile = false;
	/**
	 * The template fragments are converted to char arrays once, in the static block, so that each
	 * request writes them with out.write(char[]) and does no conversion. Fragments 3 to 5 form the
	 * login script page for popups and menus. Fragment 6 is the space written before a forward.
	 * Fragments 7 to 9 form the redirect page whose URL is completed at run time. Fragments 13 to
	 * 19 form the table header, 20 to 27 one revision row, and 28 to 30 the table end, footer slot
	 * and end of document.
	 */
	private static final char[] staticText1;
	private static final char[] staticText2;
	private static final char[] staticText3;
	private static final char[] staticText4;
	private static final char[] staticText5;
	private static final char[] staticText6;
	private static final char[] staticText7;
	private static final char[] staticText8;
	private static final char[] staticText9;
	private static final char[] staticText10;
	private static final char[] staticText11;
	private static final char[] staticText12;
	private static final char[] staticText13;
	private static final char[] staticText14;
	private static final char[] staticText15;
	private static final char[] staticText16;
	private static final char[] staticText17;
	private static final char[] staticText18;
	private static final char[] staticText19;
	private static final char[] staticText20;
	private static final char[] staticText21;
	private static final char[] staticText22;
	private static final char[] staticText23;
	private static final char[] staticText24;
	private static final char[] staticText25;
	private static final char[] staticText26;
	private static final char[] staticText27;
	private static final char[] staticText28;
	private static final char[] staticText29;
	private static final char[] staticText30;

	static {
		// Runs once when the class loads, so every array below is filled before the first request
		// reaches _jspService.
		dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
		dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
		dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
		dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
		dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
		dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
		dependants[6] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
		staticText1 = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n".toCharArray();
		staticText2 = "\r\n".toCharArray();
		staticText3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
		// When the page is running in a window that has an opener, this script focuses the opener,
		// moves the opener's top frame to the login page and closes its own window. Otherwise it
		// moves its own top window there.
		staticText4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->"
				.toCharArray();
		staticText5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n"
				.toCharArray();
		staticText6 = " ".toCharArray();
		staticText7 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
				.toCharArray();
		// The fragment ends inside an open single-quoted script string that follows
		// Login_Page.jsp. Whatever is printed between this fragment and staticText9 therefore
		// becomes part of that URL, and staticText9 closes the quote.
		staticText8 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp"
				.toCharArray();
		staticText9 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
				.toCharArray();
		staticText10 = "\r\n\r\n".toCharArray();
		staticText11 = "\r\n\t\t\r\n".toCharArray();
		staticText12 = " \r\n".toCharArray();
		staticText13 = "\r\n<html>\r\n\t<head>\r\n\t\t".toCharArray();
		staticText14 = "<!-- Meta header which sets the character encoding for browser -->"
				.toCharArray();
		staticText15 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">"
				.toCharArray();
		// The fragment ends with an open font tag for the page title. staticText17 closes that tag
		// after the title resource text has been printed.
		staticText16 = "\r\n\t\t<link rel=\"StyleSheet\" href=\"Style_Main.css\">\r\n\t</head>\r\n\t<body>\r\n\t\t\t<font class=\"SectionHeading\">"
				.toCharArray();
		// staticText17 opens the table and its first header cell. Each staticText18 closes one
		// header cell and opens the next. staticText19 closes the fifth cell and the header row,
		// so the header always has five cells.
		staticText17 = "</font>\r\n\t\t\t<table width=\"100%\" border=\"1\" rules=\"all\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<th align=\"left\" valign=\"top\" nowrap>\r\n\t\t\t\t\t\t"
				.toCharArray();
		staticText18 = "&nbsp;\r\n\t\t\t\t\t</th>\r\n\t\t\t\t\t<th align=\"left\" valign=\"top\" nowrap>\r\n\t\t\t\t\t\t"
				.toCharArray();
		staticText19 = "&nbsp;\r\n\t\t\t\t\t</th>\r\n\t\t\t\t</tr>\r\n\t\t\t\t".toCharArray();
		staticText20 = "\t\t\t\t\t\r\n\t\t\t\t\r\n\t\t\t\t".toCharArray();
		// staticText21 opens a row and its first cell. staticText22 closes a cell and opens one
		// that may wrap; staticText23 opens one marked nowrap. In the row code the label and
		// reason cells follow staticText22, and the date and author cells follow staticText23.
		staticText21 = "\r\n\t\t\t\t\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td align=\"left\" valign=\"top\" nowrap>\r\n\t\t\t\t\t\t"
				.toCharArray();
		staticText22 = "&nbsp;\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t"
				.toCharArray();
		staticText23 = "&nbsp;\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td align=\"left\" valign=\"top\" nowrap>\r\n\t\t\t\t\t\t"
				.toCharArray();
		// staticText24 follows the first reason line. staticText25 puts a br tag before each
		// further line, staticText26 follows that line, and staticText27 closes the reason cell
		// and the row.
		staticText24 = "&nbsp;\r\n\t\t\t\t\t\r\n\t\t\t\t\t".toCharArray();
		staticText25 = "\r\n\t\t\t\t\t<br>\r\n\t\t\t\t\t".toCharArray();
		staticText26 = "\r\n\t\t\t\t\t".toCharArray();
		staticText27 = "\r\n\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t".toCharArray();
		staticText28 = "\r\n\t\t\t</table>\r\n\t\t</center>\r\n\t\t".toCharArray();
		staticText29 = "\r\n\t\t".toCharArray();
		staticText30 = "\r\n\t</body>\r\n</html>\r\n".toCharArray();
	}

	/**
	 * Returns the shared static array itself, not a copy, so a caller that writes into it changes
	 * what later calls return.
	 */
	public String[] getDependants() {
		return dependants;
	}

	public String getVersionInformation() {
		return classVersion;
	}

	public boolean isDebugClassFile() {
		return debugClassFile;
	}

	/**
	 * Each test is a case-sensitive substring search anywhere in the URI, directories included.
	 * For example, "/app/ReqBrowser_Page.jsp" matches "Browser", and "/app/ReqTabbedProp_Ctl.jsp"
	 * matches here before isCtl is ever asked.
	 */
	private static boolean isPopup(HttpServletRequest request) {
		String sURI = request.getRequestURI();
		return sURI.indexOf("Browser") != -1 
			|| sURI.indexOf("Popup") != -1
			|| sURI.indexOf("ReqCreateFromAM_Ctl") != -1
			|| sURI.indexOf("ReqTabbedProp_Ctl") != -1
			|| sURI.indexOf("CQIntHandler_Ctl") != -1;
	}

	/**
	 * Only consulted when the session is not logged in. A URI containing "_Menu.jsp" gets the
	 * script login page rather than a forward.
	 */
	private static boolean isMenu(HttpServletRequest request) {
		return request.getRequestURI().indexOf("_Menu.jsp") != -1;
	}

	/**
	 * Checked only after the popup, menu, package-explorer and MainFrame or Export tests have all
	 * failed. So "/x/Foo_Ctl.jsp" is forwarded, while a popup control page listed in isPopup is
	 * not.
	 */
	private static boolean isCtl(HttpServletRequest request) {
		return request.getRequestURI().indexOf("_Ctl.jsp") != -1;
	}

	/**
	 * True for any URI containing "PackageExplorer_Page.jsp". Such requests get the script login
	 * page, which sends the top window to the login page.
	 */
	private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
		return request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1;
	}

	/**
	 * Also true when the query string contains "Export" anywhere. For example "?mode=Export"
	 * matches, and so does "?nameExported=1". A request with no query string is decided by the URI
	 * test alone.
	 */
	private static boolean isNotValid(HttpServletRequest request) {
		return request.getRequestURI().indexOf("MainFrame.jsp") != -1
				||	(request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1);
	}

	/**
	 * Delegates to the session-scoped ServGetParams stored under s_svGetParams. That attribute
	 * must already exist. If it does not, getAttribute yields null and the call throws a
	 * NullPointerException. In _jspService the attribute is created before this method is first
	 * used, for the log parameter.
	 */
	private static String getParameter(PageContext pageContext, String sAttrName) {
		ServGetParams svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		return svGetParams.getParameter(pageContext, sAttrName);
	}

	/**
	 * Same lookup as getParameter, returning every value of the named parameter, as ServGetParams
	 * reports them.
	 */
	private static String[] getParameterValues(PageContext pageContext, String sAttrName) {
		ServGetParams svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		return svGetParams.getParameterValues(pageContext, sAttrName);
	}

	private static final ProtectedFunctionMapper functionMapper = null;

	/**
	 * All page output goes through out, which buffers 8192 characters. Any exception that escapes
	 * a branch reaches the Throwable handler at the end. The finally block releases the page
	 * context even after the early returns inside the logged-in branch.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws java.io.IOException, ServletException {
		JspFactory factory = null;
		javax.servlet.ServletConfig config = null;
		PageContext pageContext = null;
		javax.servlet.http.HttpSession session = null;
		ServletContext application = null;
		Object page = this;
		JspWriter out = null;
		JspWriter initialWriter = null;

		try {
			factory = JspFactory.getDefaultFactory();
			response.setContentType("text/html");
			// The arguments give no error page URL, require a session, and set an 8192-character
			// buffer with autoflush on. The buffer size matters to the error handler: clearBuffer
			// can only drop output that has not yet been flushed.
			pageContext = factory.getPageContext(this, request, response, null, true,8192,true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			// Kept so that the error handler clears the writer obtained here, whatever out refers
			// to by then.
			initialWriter = out;
			char[] cs = staticText1;
			out.write(cs);
			cs = staticText2;
			out.write(cs);

			/* SvcHeaderThreadSafe.jsp: Set character sets. */
			response.setContentType("text/html;charset=UTF-8");
			request.setCharacterEncoding("UTF-8");
			// A user agent containing "MSIE" gets NO-CACHE. Every other agent, including a request
			// with no user-agent header, gets NO-STORE.
			String strUserAgent = request.getHeader("USER-AGENT");
			if (strUserAgent != null && strUserAgent.indexOf("MSIE") != -1) 
				response.setHeader("CACHE-CONTROL", "NO-CACHE");
			else response.setHeader("CACHE-CONTROL", "NO-STORE");
			cs = staticText2;
			out.write(cs);
			cs = staticText2;
			out.write(cs);
			cs = staticText2;
			out.write(cs);

			/* Check before setting all other session objects to see if the user has logged in. */
			Boolean oBool = (Boolean) session.getAttribute("s_bLogin");
			if (oBool != null && oBool.booleanValue() == true) {
				// These runs of writes emit only line breaks between the doctype and the html tag.
				// They add bytes that count toward the buffer but change nothing that is rendered.
				cs = staticText10;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText10;
				out.write(cs);
				cs = staticText2;
				out.write(cs);

				/************************************************************************
				 * Create or look up the used beans.
				 ************************************************************************/
				BeanApplication bnApplication = null;
				synchronized (application) {
					bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
					if (bnApplication == null) {
						bnApplication = new BeanApplication();
						pageContext.setAttribute("g_bnApplication", bnApplication, PageContext.APPLICATION_SCOPE);
					}
				}
				cs = staticText2;
				out.write(cs);
				BeanResource bnResource = null;
				synchronized (application) {
					bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
					if (bnResource == null) {
						bnResource = new BeanResource();
						pageContext.setAttribute("g_bnResource", bnResource, PageContext.APPLICATION_SCOPE);
					}
				}
				cs = staticText2;
				out.write(cs);
				BeanTrace bnTrace = null;
				synchronized (pageContext) {
					bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
					if (bnTrace == null) {
						bnTrace = new BeanTrace();
						pageContext.setAttribute("p_bnTrace", bnTrace, PageContext.PAGE_SCOPE);
					}
				}
				cs = staticText2;
				out.write(cs);
				BeanHTMLUtils bnHTMLUtils = null;
				synchronized (session) {
					bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
					if (bnHTMLUtils == null){
						bnHTMLUtils = new BeanHTMLUtils();
						pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE);
					}
				}
				cs = staticText2;
				out.write(cs);
				ServRedir svRedir = null;
				synchronized (pageContext) {
					svRedir = (ServRedir)pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
					if (svRedir == null){
						svRedir = new ServRedir();
						pageContext.setAttribute("p_svRedir", svRedir, PageContext.PAGE_SCOPE);
					}
				}
				cs = staticText2;
				out.write(cs);
				ServRefresh svRefresh = null;
				synchronized (session) {
					svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
					if (svRefresh == null){
						svRefresh = new ServRefresh();
						pageContext.setAttribute("s_svRefresh", svRefresh, PageContext.SESSION_SCOPE);
					}
				}
				cs = staticText2;
				out.write(cs);
				ServSession svSession = null;
				synchronized (session) {
					svSession = (ServSession)pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
					if (svSession == null){
						svSession = new ServSession();
						pageContext.setAttribute("s_svSession", svSession, PageContext.SESSION_SCOPE);
					}
				}
				cs = staticText2;
				out.write(cs);
				ServGetParams svGetParams = null;
				synchronized (session) {
					svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
					if (svGetParams == null){
						svGetParams = new ServGetParams();
						pageContext.setAttribute("s_svGetParams", svGetParams, PageContext.SESSION_SCOPE);
					}
				}
				cs = staticText2;
				out.write(cs);
				// Although the key starts with s_, this entry lives in page scope. The helper is
				// therefore created and initialized afresh on every request.
				ServTabbedReqProps svTabbedReqProps = null;
				synchronized (pageContext) {
					svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
					if (svTabbedReqProps == null){
						svTabbedReqProps = new ServTabbedReqProps();
						pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, PageContext.PAGE_SCOPE);
					}
				}
				cs = staticText2;
				out.write(cs);
				ServLocation svLocation = null;
				synchronized (pageContext) {
					svLocation = (ServLocation)pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
					if (svLocation == null){
						svLocation = new ServLocation();
						pageContext.setAttribute("p_svLocation", svLocation, PageContext.PAGE_SCOPE);
					}
				}
				cs = staticText2;
				out.write(cs);
				BeanMainFrame bnMainFrame = null;
				synchronized (session) {
					bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
					if (bnMainFrame == null) {
						bnMainFrame = new BeanMainFrame();
						pageContext.setAttribute("s_bnMainFrame", bnMainFrame, PageContext.SESSION_SCOPE);
					}
				}
				cs = staticText10;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText11;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText12;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText10;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				BeanHelp bnHelp = null;
				synchronized (application) {
					bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
					if (bnHelp == null) {
						bnHelp = new BeanHelp();
						pageContext.setAttribute("g_bnHelp", bnHelp, PageContext.APPLICATION_SCOPE);
					}
				}
				cs = staticText2;
				out.write(cs);

				/* SvcHelp.jsp: Initialize Help and resource. */
				if (bnHelp.getInitialized() == false) {
					bnHelp.initialize(bnResource);
				}
				if (bnHelp.getInitialized() == false) {
					bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
				}
				bnHelp.setServletContext(application);
				// bnHelp receives the trace flag before the log level below is applied to bnTrace,
				// so it sees bnTrace's flag as it stands at this point.
				bnHelp.setShowTraces(bnTrace.getShowTraces());
				cs = staticText10;
				out.write(cs);
				cs = staticText2;
				out.write(cs);

				/*****************************************************************
				 * Set objects.
				 *****************************************************************/
				
				bnHTMLUtils.setServletContext(application);
				bnHTMLUtils.setSession(session);
				bnTrace.setServletContext(application);
				bnTrace.setSession(session);
				bnMainFrame.setServletContext(application);
				bnMainFrame.setSession(session);
				
				/* Log level. */
				String sLogParam;
				// The log level is cached in the session after the first lookup, so a later log
				// parameter is ignored once a value is stored. A positive integer turns traces on;
				// zero or a negative number turns them off. For example log=2 gives true and log=0
				// gives false. Non-numeric text such as log=abc is ignored and leaves bnTrace's
				// flag as it was. When the parameter is absent, null is stored, which removes the
				// attribute, so the lookup repeats next time.
				sLogParam = (String)session.getAttribute("log");
				if (sLogParam == null) {
					sLogParam = getParameter(pageContext, "log");
					session.setAttribute("log", sLogParam);
				}
				if (sLogParam != null) {
					try {
						bnTrace.setShowTraces(0 < Integer.parseInt(sLogParam));
					} catch (Exception e) { }
				}
				
				// Copies the now-final trace flag to every helper created so far, so all of them
				// trace alike for this request.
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

				/* ServRedir is page scoped, so it is initialized or given the new page context on every request. */
				if (svRedir.getInitialized() == false) {
					bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
					svRedir.initialize(pageContext);
				}
				else {
					/* Reset page context that is owned by svRedir. */
					svRedir.setPageContext(pageContext);
					bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
				}
				out.print(bnTrace.outputTraces());
				out.print(svRedir.outputTraces());

				/*****************************************************************
				 * General initialization.
				 *****************************************************************/
				
				if (bnApplication.getInitialized() == false) {
					bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

					/* Get real path of web application and make it end with a file separator. */
					String sRealPath = pageContext.getServletContext().getRealPath("/");
					if ( ! sRealPath.endsWith(File.separator) )
						sRealPath = sRealPath + File.separator;

					String sConfigURL = sRealPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
					bnTrace.trace ("SvcCommonObjects: config.txt is located at: " + sConfigURL );

					/* Make sure configuration file exists. */
					File file = new File(sConfigURL);
					// On a missing or unreadable file the page shows the error, pointing back to
					// Login_Page.jsp, and returns. The application bean stays uninitialized, so
					// the next request checks the file again.
					if ( ! file.exists() ||  ! file.canRead() ) {
						svRedir.trace ( "SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigURL );
						svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigURL, "Login_Page.jsp");
						out.print(bnTrace.outputTraces());
						out.print(svRedir.outputTraces());
						return;
					}

					// A failed initialize is only traced and the page carries on. getInitialized
					// decides whether the next request retries.
					try {
						bnApplication.setServletContext(application);
						bnApplication.initialize(sConfigURL);
						bnApplication.setBrowserBaseCaption("RequisiteWeb");
						bnTrace.trace( "SvcCommonObjects: initialized g_bnApplication" );
					} catch (Exception e) {
						bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
					}
				}
				out.print(bnTrace.outputTraces());
				out.print(bnApplication.outputTraces());

				if (bnResource.getInitialized() == false) {
					bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
					try {
						bnResource.setServletContext(application);
						// The resource bean's locale comes from the language and country that the
						// application bean read from the configuration.
						bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));
					} catch (Exception e) {
						bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
					}
				}
				out.print(bnTrace.outputTraces());
				out.print(bnResource.outputTraces());
		
				// Session-scoped helpers outlive the request. The page context they kept from an
				// earlier request was released in that request's finally block, so setPageContext
				// swaps in the current one.
				if (svRefresh.getInitialized() == false) {
					bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
					svRefresh.initialize(pageContext);
				} else {
					svRefresh.setPageContext(pageContext);
					bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
				}
				out.print(bnTrace.outputTraces());
				out.print(svRefresh.outputTraces());
				
				if (svSession.getInitialized() == false) {
					bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
					svSession.initialize(pageContext);
				}
				else {
					/* Reset page context. */
					svSession.setPageContext(pageContext);
					bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
				}
				out.print(bnTrace.outputTraces());
				out.print(svSession.outputTraces());

				if (bnHTMLUtils.getInitialized() == false) {
					bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
					bnHTMLUtils.setServletContext(application);
					bnHTMLUtils.setSession(session);
					bnHTMLUtils.initialize();
				}
				out.print(bnTrace.outputTraces());
				out.print(bnHTMLUtils.outputTraces());

				if (svLocation.getInitialized() == false)
					svLocation.initialize(pageContext);
				else
					svLocation.setPageContext(pageContext);
				if (svGetParams.getInitialized() == false)
					svGetParams.initialize(pageContext);
				else
					svGetParams.setPageContext(pageContext);
				if (svTabbedReqProps.getInitialized() == false)
					svTabbedReqProps.initialize(pageContext);
				else
					svTabbedReqProps.setPageContext(pageContext);
				// On the first request the main-frame bean is only initialized.
				// processContentFrame runs on later requests only.
				if (bnMainFrame.getInitialized() == false)
					bnMainFrame.initialize();
				else
					bnMainFrame.processContentFrame(request, bnHelp);

				out.print(bnTrace.outputTraces());
				out.print(svLocation.outputTraces());
				cs = staticText2;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText10;
				out.write(cs);

				cs = staticText2;
				out.write(cs);
				/**************************************************************************************************************
				 * Initialize RPXPool manager and servlets.
				 **************************************************************************************************************/
				RPXPoolManager bnRPXPoolMgr = null;
				synchronized (application) {
					bnRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
					if (bnRPXPoolMgr == null) {
						bnRPXPoolMgr = new RPXPoolManager();
						pageContext.setAttribute("s_bnRPXPoolMgr", bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
					}
				}
				cs = staticText2;
				out.write(cs);
				ServProject svProj = null;
				synchronized (session) {
					svProj = (ServProject)pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
					if (svProj == null){
						svProj = new ServProject();
						pageContext.setAttribute("s_svProj", svProj, PageContext.SESSION_SCOPE);
					}
				}
				cs = staticText2;
				out.write(cs);
				ServUser svUser = null;
				synchronized (session) {
					svUser = (ServUser)pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
					if (svUser == null){
						svUser = new ServUser();
						pageContext.setAttribute("s_svUser", svUser, PageContext.SESSION_SCOPE);
					}
				}
				cs = staticText2;
				out.write(cs);
				ServPkgExplorer svPkgExplorer = null;
				synchronized (session) {
					svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
					if (svPkgExplorer == null){
						svPkgExplorer = new ServPkgExplorer();
						pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, PageContext.SESSION_SCOPE);
					}
				}
				cs = staticText10;
				out.write(cs);

				/* Read RPX service info. */
				String sUserID = bnApplication.getRPXUserID().trim();
				String sDomain = bnApplication.getRPXDomain().trim();
				String sServerName = bnApplication.getRPXServerName().trim();
				String sPassword = bnApplication.getRPXPassword().trim();

				//set show traces
				svProj.setShowTraces(bnTrace.getShowTraces());
				svUser.setShowTraces(bnTrace.getShowTraces());
				svPkgExplorer.setShowTraces(bnTrace.getShowTraces());

				//get the install type; only "1" and "2" are accepted
				String strInstallType;
				try{
					strInstallType = bnApplication.getRPXInstallType().trim();
					bnTrace.trace ("SvcRPXObjects: install type: " + strInstallType );
					if ( !strInstallType.equals("1") && !strInstallType.equals("2") )
						throw new IllegalStateException();
				}
				catch(Exception e){
					svRedir.showError(bnResource.resStr(85500) + bnResource.resStr(85303), "");
					out.print(svRedir.outputTraces());
					out.print(bnTrace.outputTraces());
					return;
				}
				out.print(bnTrace.outputTraces());

				/* Initialize or update servlet info. */
				ServReqWebServlet[] arrServReqWebServlet = new ServReqWebServlet[] { svProj, svUser, svPkgExplorer };
				/* Loop through all servlets. */
				for(int i = 0; i < arrServReqWebServlet.length; i++) {
					ServReqWebServlet svServlet = arrServReqWebServlet[i];
					if(svServlet.getInitialized() == false) {
						bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
						
						svServlet.initialize(pageContext);
					}
					else {
						svServlet.setPageContext(pageContext);
						bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
					}

					out.print(bnTrace.outputTraces());
					out.print(svServlet.outputTraces());

					/* If there's a problem initializing any of the servlets, don't proceed to initialize any other servlet. */
					if (svServlet.getInitialized() == false) {
						bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
						return;
					}
				}
				cs = staticText2;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				cs = staticText2;
				out.write(cs);
				ServDoc svDoc = null;
				synchronized (session) {
					svDoc = (ServDoc)pageContext.getAttribute("s_svDoc", PageContext.SESSION_SCOPE);
					if (svDoc == null){
						svDoc = new ServDoc();
						pageContext.setAttribute("s_svDoc", svDoc, PageContext.SESSION_SCOPE);
					}
				}
				cs = staticText2;
				out.write(cs);
				BeanUtil bnUtil = null;
				synchronized (pageContext) {
					bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
					if (bnUtil == null) {
						bnUtil = new BeanUtil();
						pageContext.setAttribute("p_bnUtil", bnUtil, PageContext.PAGE_SCOPE);
					}
				}
				cs = staticText10;
				out.write(cs);

				svDoc.setShowTraces(bnTrace.getShowTraces());
				// The document helper follows the same rule as the other session helpers:
				// initialize once, then take the current page context on later requests.
				if(svDoc.getInitialized() == false) {
					bnTrace.trace("SvcRPXObjects: servlet " + "s_svDoc" + "is not initialized");
					svDoc.initialize(pageContext);
				}
				else {
					svDoc.setPageContext(pageContext);
					bnTrace.trace("SvcRPXObjects: servlet " + "s_svDoc" + " is initialized; reset page context");
				}
				out.print(bnTrace.outputTraces());
				out.print(svDoc.outputTraces());
				cs = staticText10;
				out.write(cs);

				/* Get an RPX instance from the pool of the session's project file. */
				RPXPool rpxPool = null;
				RPXInstance rpxInstance = null;
				// The pool is keyed by the session's project file path. The caller name passed to
				// getRPX is the same one passed to every releaseRPXInstance call below.
				rpxPool = bnRPXPoolMgr.getRPXPool(svSession.getRQSFilePath());
				rpxInstance = rpxPool.getRPX("DocRev_Page.jsp");
				try {
				Project rpxProj = rpxInstance.getProject();
				// An instance that already holds a project is reused. The project info is reread
				// and the login is checked against the session user. Otherwise the project file is
				// opened with the session's path, host, user and password. Either way the
				// session's project GUID is updated.
				if (rpxProj != null) {
					svProj.readProjInfo(rpxInstance);
					svProj.checkNchangeLoginUser(svSession.getUserID(), svSession.getUserPWD());
					svSession.setProjGUID(rpxProj.getGUID());
				}
				else {
					// Open the RQS file via (svSession.getRQSFilePath()).
					rpxProj = rpxInstance.openProject(
						svSession.getRQSFilePath(),
						svUser.userHostID(pageContext),
						svSession.getUserID(),
						svSession.getUserPWD(),
						svProj.getEnumRelProjOptionAsSpecified());
					svProj.readProjInfo(rpxInstance);
					svSession.setProjGUID(rpxProj.getGUID());
				}
				
				} catch (Exception e) {
					// Returns the instance before rethrowing. The exception then passes the table
					// step's own handler and goes straight to the Throwable handler, so the
					// instance is released only once.
					bnUtil.releaseRPXInstance(rpxPool, rpxInstance, "DocRev_Page.jsp");
					throw e;
				}
				// The pool and instance are published in page scope under fixed names. The lock on
				// pageContext matches the one the page-scope bean lookups use.
				synchronized (pageContext) {
					pageContext.setAttribute("oRPXPool", rpxPool, PageContext.PAGE_SCOPE);
					pageContext.setAttribute("oRPXInstance", rpxInstance, PageContext.PAGE_SCOPE);
				}
				cs = staticText10;
				out.write(cs);
				/**************************************************************************************************************
				 * Show revisions in a table.
				 **************************************************************************************************************/
				try {
					cs = staticText2;
					out.write(cs);

					// The document shown is whichever one the session's document helper reports.
					// This page does not read a document parameter.
					Document rpxDoc = svDoc.getSessionDocument(pageContext);
					
					Revisions rpxRevs = null;
					/* Setting anything to null is to make the garbage collection work better. */
					Revision rpxRev = null;
					try {
						// If the revision list cannot be read, the instance is released and the
						// page shows an error carrying the exception text, pointing to the main
						// frame's home page URL. It then returns without writing the table.
						rpxRevs = new Revisions(rpxDoc.getRevisions());
					} 
					catch (Exception e) {
						bnUtil.releaseRPXInstance(rpxPool, rpxInstance, "DocRev_Page.jsp");
						rpxRev = null;
						bnTrace.trace("docrev_page: could not get the document's revisions: " + e);
						svRedir.showError(bnResource.resStr(71201) + e, bnMainFrame.getHomePageURL());
						return;
					}
					int iRevs = 0;
					// A failed count leaves iRevs at 0. The check below then treats that exactly
					// like a document with no revisions.
					try {
						iRevs = rpxRevs.getCount();
					} 
					catch (Exception e) {
						bnTrace.trace("docrev_page: could not get the document's revision count: " + e);
					}
					// With no rows to show, the instance is released and an error page pointing
					// home is shown. The return leaves the HTML unclosed.
					if (iRevs < 1) {
						bnUtil.releaseRPXInstance(rpxPool, rpxInstance, "DocRev_Page.jsp");
						bnTrace.trace("docrev_page: the document's revision count was " + iRevs + ".");
						svRedir.showError(bnResource.resStr(71202), bnMainFrame.getHomePageURL());
		
						bnTrace.outputTraces();
						return;
					}
					
					// Writes the head with UTF-8 meta and stylesheet, the title from a resource
					// string, and five header cells whose texts also come from resource strings.
					cs = staticText13;
					out.write(cs);
					cs = staticText2;
					out.write(cs);
					cs = staticText14;
					out.write(cs);
					cs = staticText15;
					out.write(cs);
					cs = staticText16;
					out.write(cs);
					out.print(bnResource.resStr(87100));
					cs = staticText17;
					out.write(cs);
					out.print(bnResource.resStr(32001));
					cs = staticText18;
					out.write(cs);
					out.print(bnResource.resStr(32002));
					cs = staticText18;
					out.write(cs);
					out.print(bnResource.resStr(32003));
					cs = staticText18;
					out.write(cs);
					out.print(bnResource.resStr(32004));
					cs = staticText18;
					out.write(cs);
					out.print(bnResource.resStr(32005));
					cs = staticText19;
					out.write(cs);

					String sRevNumber;
					String sRevLabel;
					String sRevDateTime;
					String sTmp;
					String sRevReason;
					User userAuthor = null;
					// Items are fetched by a one-based index, 1 through iRevs. For example a count
					// of 3 reads items 1, 2 and 3.
					for (int i = 1; i <= iRevs; i++) {
						/* Releasing memory by resetting each unused object to null. */
						sRevNumber = null;
						sRevLabel = null;
						sRevDateTime = null;
						sRevReason = null;
						userAuthor = null;
						rpxRev = null;
						try {
							Integer iNum = new Integer(i);
							rpxInstance.getBeanRPX();
							rpxRev = new Revision(rpxRevs.getItem(iNum, 2));
						} catch (Exception e) {
							bnTrace.trace("docrev_page: could not get revision " + i + ": " + e);
							out.println("<tr><td colspan=\"5\">" + bnResource.resStr(71203) + e + "</td></tr>");
							continue;
						}
						try {
							// Each cell value is HTML-encoded. A blank value or any exception
							// becomes "&nbsp;", so the cell never collapses and the reason text
							// below is never null.
							sRevNumber = bnHTMLUtils.getHTMLEncode(rpxRev.getVersionNumber() );
							if (sRevNumber.trim().equals("") || sRevNumber == null)
								sRevNumber = "&nbsp;";
						} catch (Exception e) {
							sRevNumber = "&nbsp;";
							bnTrace.trace("docrev_page: could not get revision number: " + e);
						}
						try {
							sRevLabel = bnHTMLUtils.getHTMLEncode(rpxRev.getVersionLabel() );
							if (sRevLabel.trim().equals("") || sRevLabel == null)
								sRevLabel = "&nbsp;";
						} catch (Exception e) {
							sRevLabel = "&nbsp;";
							bnTrace.trace("docrev_page: could not get revision label: " + e);
						}
						try {
							sRevDateTime = bnHTMLUtils.getHTMLEncode(rpxRev.getVersionDateTime() );
							if (sRevDateTime.trim().equals("") || sRevDateTime == null)
								sRevDateTime = "&nbsp;";
						} catch (Exception e) {
							sRevDateTime = "&nbsp;";
							bnTrace.trace("docrev_page: could not get revision date: " + e);
						}
						try {
							sRevReason = bnHTMLUtils.getHTMLEncode(rpxRev.getVersionReason() );
							if (sRevReason.trim().equals("") || sRevReason == null)
								sRevReason = "&nbsp;";
						} catch (Exception e) {
							sRevReason = "&nbsp;";
							bnTrace.trace("docrev_page: could not get revision reason: " + e);
						}
						// If the author cannot be read, userAuthor stays null and its cell shows
						// "&nbsp;".
						try {
							userAuthor = new User(rpxRev.getVersionUser());
						} catch (Exception e) {
							bnTrace.trace("docrev_page: could not get revision author: " + e);
						}

						/****************************************************************************
						 * Process revision reason.
						 ****************************************************************************/
						cs = staticText20;
						out.write(cs);

						/* Split the reason into lines on newline and carriage-return. */
						char[] cArr = { '\n', '\r' };
						String sLineSeparator = new String(cArr);
						StringTokenizer st = new StringTokenizer(sRevReason, sLineSeparator);
						String[] sArrRevReasonPerLine = new String[st.countTokens()];
						for (int iCount = 0; st.hasMoreTokens(); iCount++) {
							/* Release memory for each token. */
							sTmp = null;
							sTmp = st.nextToken();
							
							// Each line is already HTML-encoded, and getHTMLTransformLinks is
							// applied to each line on its own.
							sArrRevReasonPerLine[iCount] = bnHTMLUtils.getHTMLTransformLinks(sTmp);
						}
						
						/****************************************************************************
						 * Show each revision in a row.
						 ****************************************************************************/
						cs = staticText21;
						out.write(cs);
						out.print(sRevNumber);
						cs = staticText22;
						out.write(cs);
						out.print(sRevLabel);
						cs = staticText23;
						out.write(cs);
						out.print(sRevDateTime);
						cs = staticText23;
						out.write(cs);
						// An author present is rendered by the user helper as an HTML link built
						// for this page context.
						out.print( (userAuthor == null ? "&nbsp;" : svUser.getHTMLUserLink(pageContext, userAuthor)));
						cs = staticText22;
						out.write(cs);
						// Index 0 always exists. Blank or whitespace-only reasons were replaced by
						// "&nbsp;" above, so the reason holds at least one character that is not
						// \n or \r, and therefore at least one token.
						out.print(sArrRevReasonPerLine[0]);
						cs = staticText24;
						out.write(cs);
						// Each line after the first is preceded by a br tag. A one-line reason
						// skips this loop.
						for (int iCount = 1, iREPL = sArrRevReasonPerLine.length; iCount < iREPL; iCount++) {
							cs = staticText25;
							out.write(cs);
							out.print(sArrRevReasonPerLine[iCount]);
							cs = staticText26;
							out.write(cs);
						}
						cs = staticText27;
						out.write(cs);
					} // for
					cs = staticText28;
					out.write(cs);

					// The footer is included with flush set, so everything written so far is sent
					// first. From then on the error handler's clearBuffer cannot take back the
					// table.
					JspRuntimeLibrary.include(request, response, "Footer.html", out, true);

					cs = staticText29;
					out.write(cs);

					// Any traces gathered while rendering rows are printed just before the closing
					// body tag.
					out.print(bnTrace.outputTraces());

					cs = staticText30;
					out.write(cs);

					/* Release the RPX instance. */
					bnUtil.releaseRPXInstance(rpxPool, rpxInstance, "DocRev_Page.jsp");
					return;
				} // try
				catch (Exception e) {
					if(rpxInstance != null) {
						bnUtil.releaseRPXInstance(rpxPool, rpxInstance, "DocRev_Page.jsp");
					}
					throw e;
				}
			} // if (oBool != null && oBool.booleanValue() == true)
			
			else {
				// The tests run in a set order. Package-explorer, popup, menu, MainFrame and
				// Export requests get the script page. Control pages are forwarded. Everything
				// else is remembered and redirected.
				if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request)) {
					cs = staticText3;
					out.write(cs);
					cs = staticText4;
					out.write(cs);
					cs = staticText5;
					out.write(cs);
				} // if
				else if (isCtl(request)) {
					// The space goes into the buffer, and forward clears the buffer, so the client
					// receives only the login page.
					out.write(cs = staticText6);

					pageContext.forward("Login_Page.jsp");
				} // if
				else {
					/* order of if... else clauses is important */
					/* Show the Login_Page, remembering the requested page first. */
					String sRequestPage = request.getRequestURI();

					/* Add the query string, if there is one. */
					if (request.getQueryString() != null) {
						sRequestPage += ("?" + request.getQueryString());
					}

					/* Remove the showMainFrame parameter. */
					sRequestPage = sRequestPage.replaceFirst("showMainFrame=true", "");

					session.setAttribute("s_sRequestPage", sRequestPage);

					cs = staticText7;
					out.write(cs);
					cs = staticText8;
					out.write(cs);
					/* Percent-encode characters that could end the script string. */
					String sQueryString = request.getQueryString();
					// The raw query string is used here, still including any showMainFrame
					// parameter. For example "id=5&n=a'b" prints "?id=5&n=a%27b", and an absent
					// query string adds nothing after Login_Page.jsp.
					out.print(sQueryString == null ? "" : "?" + sQueryString.replace("\\", "%5C").replace("'", "%27")
							.replace("\"", "%22").replace("<", "%3C").replace(">", "%3E"));
					cs = staticText9;
					out.write(cs);
				}

				return;
			}
		} catch (Throwable t) {
			if (!(t instanceof SkipPageException)) {
				out = initialWriter;
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (pageContext != null)
					pageContext.handlePageException(t);
			} else if (t instanceof WsSkipPageException)
				((WsSkipPageException)t).printStackTraceIfTraceEnabled();
		} finally {
			// Runs after every return and exception above. Only a null factory skips the release.
			if (factory != null)
				factory.releasePageContext(pageContext);
		}
	}

}
