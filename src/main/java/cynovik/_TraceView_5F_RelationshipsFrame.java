/*
 * Renders the trace relationships frame as HTML for one request, first checking the session's
 * login flag. For a logged-in session it looks up or creates beans and service objects in
 * application, session and page scope, initializes any that report uninitialized or hands them the
 * current page context, then writes a page embedding the view's cached relationships matrix HTML,
 * script variables and localized menu strings. The order matters: the application bean reads the
 * config file before the resource bean uses its locale, and the project, user and package explorer
 * objects must succeed before the view is used. Sessions without a login get a redirect chosen by
 * the private URI helpers.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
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
 * Serves each request through _jspService; the other three public methods only return the static
 * metadata set in the initializer.
 */
public final class _TraceView_5F_RelationshipsFrame extends HttpJspBase implements JspClassInformation
{
	/**
	 * Paths of the page fragments this page includes, each followed by caret-separated fields;
	 * returned as is by getDependants.
	 */
	private static String[] dependants = new String[7];
	private static String classVersion;
	private static boolean debugClassFile;
	/**
	 * text1 through text28 hold the fixed markup that _jspService writes in a set order; text2 is
	 * a bare CRLF, and text1, text10, text11 and text12 are other whitespace runs that only
	 * separate fragments.
	 */
	private static final char[] text1;
	private static final char[] text2;
	private static final char[] text3;
	private static final char[] text4;
	private static final char[] text5;
	private static final char[] text6;
	private static final char[] text7;
	private static final char[] text8;
	private static final char[] text9;
	private static final char[] text10;
	private static final char[] text11;
	private static final char[] text12;
	private static final char[] text13;
	private static final char[] text14;
	private static final char[] text15;
	private static final char[] text16;
	private static final char[] text17;
	private static final char[] text18;
	private static final char[] text19;
	private static final char[] text20;
	private static final char[] text21;
	private static final char[] text22;
	private static final char[] text23;
	private static final char[] text24;
	private static final char[] text25;
	private static final char[] text26;
	private static final char[] text27;
	private static final char[] text28;
	private static ProtectedFunctionMapper functionMapper;

	static {
		dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
		dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
		dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
		dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
		dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
		dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
		dependants[6] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
		classVersion = new String("6.0.2.0");
		debugClassFile = false;
		text1 = "\r\n\t\t\r\n".toCharArray();
		text2 = "\r\n".toCharArray();
		text3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
		// Script for popup-like requests: if an opener window exists, it is focused, its top frame
		// is sent to the login page and this window closes; otherwise this window's own top frame
		// goes to the login page.
		text4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->"
				.toCharArray();
		text5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n"
				.toCharArray();
		text6 = " ".toCharArray();
		text7 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
				.toCharArray();
		// Ends inside a string literal so that the escaped query string printed after it becomes
		// part of the login URL; the quote at the start of text9 closes it.
		text8 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp"
				.toCharArray();
		text9 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
				.toCharArray();
		text10 = "\r\n\r\n".toCharArray();
		text11 = " \r\n".toCharArray();
		text12 = "\r\n\r\n\r\n".toCharArray();
		// Starts the page head. text13 to text23 alternate with printed values: traceTo follows
		// text13, traceFrom follows text14, deleteTrace follows text15, the five menu strings
		// follow text16 to text20, and the two messages follow text21 and text22.
		text13 = "\r\n\r\n<html>\r\n\t<head>\r\n\t\t<link rel=\"StyleSheet\" type=\"text/css\" href=\"Style_TMView.css\">\t\t\r\n\r\n\t\t<script language=\"JavaScript\">\r\n\t\t\t// values that will be passed to EditTracePopup_Ctl.jsp\r\n\t\t\tvar traceTo = '"
				.toCharArray();
		text14 = "';\r\n\t\t\tvar traceFrom = '".toCharArray();
		text15 = "';\r\n\t\t\tvar deleteTrace = '".toCharArray();
		text16 = "';\r\n\t\t\t\r\n\t\t\t// resource stings for the right click menu options\r\n\t\t\tvar TraceMenuOptions = new Array(5);\t\t\r\n\t\t\tTraceMenuOptions[0] = '"
				.toCharArray();
		text17 = "';\r\n\t\t\tTraceMenuOptions[1] = '".toCharArray();
		text18 = "';\r\n\t\t\tTraceMenuOptions[2] = '".toCharArray();
		text19 = "';\r\n\t\t\tTraceMenuOptions[3] = '".toCharArray();
		text20 = "';\r\n\t\t\tTraceMenuOptions[4] = '".toCharArray();
		text21 = "';\r\n\t\t\t\r\n\t\t\t// warning message\r\n\t\t\toverLimitWarning = '".toCharArray();
		text22 = "';\r\n\t\t\t// multiple selection message\r\n\t\t\tmultipleSelection = '".toCharArray();
		text23 = "';\t\t\t\r\n\t\t</script>\r\n\t\t\r\n\t\t<script type=\"text/javascript\" src=\"ReqsViewMatrix_JS.js\" language=\"JavaScript\"></script>\r\n\t\t<script type=\"text/javascript\" src=\"ReqWeb_ContextMenu.js\" language=\"JavaScript\"></script>\r\n\t\t\r\n\t\t"
				.toCharArray();
		text24 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
		text25 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
		text26 = "\r\n\t</head>\r\n\t<body>\t\r\n\t\t<div id=\"TraceMatrixFrameStretcher\" style=\"position:absolute;visibility:hidden;\">&nbsp;</div>\r\n\t\t"
				.toCharArray();
		text27 = "\r\n\t\t<script language=\"JavaScript\">\r\n\t\t\tvar updateTable = document.getElementById(traceMatrixID); // the actual trace matrix table\r\n\t\t\tselectFirstCell(); // select the first cell in the view once it is loaded\r\n\t\t</script>\r\n\t\t"
				.toCharArray();
		text28 = "\t\t\r\n\t</body>\r\n</html>".toCharArray();
		functionMapper = null;
	}

	public String[] getDependants()
	{
		return dependants;
	}

	public String getVersionInformation()
	{
		return classVersion;
	}

	public boolean isDebugClassFile()
	{
		return debugClassFile;
	}

	/**
	 * Matches the marker words anywhere in the URI and is case-sensitive, so "/app/ReqBrowser.jsp"
	 * and "/app/EditTracePopup_Ctl.jsp" both count; such requests get the opener-aware redirect
	 * script rather than a forward.
	 */
	private static boolean isPopup(HttpServletRequest request)
	{
		String uri = request.getRequestURI();
		if ((uri.indexOf("Browser") != -1) || (uri.indexOf("Popup") != -1)
			|| (uri.indexOf("ReqCreateFromAM_Ctl") != -1)
			|| (uri.indexOf("ReqTabbedProp_Ctl") != -1)
			|| (uri.indexOf("CQIntHandler_Ctl") != -1))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	private static boolean isMenu(HttpServletRequest request)
	{
		String uri = request.getRequestURI();
		return uri.indexOf("_Menu.jsp") != -1;
	}

	/**
	 * Any URI ending in the _Ctl.jsp suffix that is not already caught as popup, menu or package
	 * explorer gets a server-side forward to the login page.
	 */
	private static boolean isCtl(HttpServletRequest request)
	{
		String uri = request.getRequestURI();
		return uri.indexOf("_Ctl.jsp") != -1;
	}

	private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
	{
		String uri = request.getRequestURI();
		return uri.indexOf("PackageExplorer_Page.jsp") != -1;
	}

	/**
	 * A URI containing MainFrame.jsp, or a query string containing Export, is sent the client-side
	 * redirect. The null check comes first, so a request without a query string is judged by the
	 * URI test alone.
	 */
	private static boolean isNotValid(HttpServletRequest request)
	{
		return (request.getRequestURI().indexOf("MainFrame.jsp") != -1)
			|| ((request.getQueryString() != null) && (request
					.getQueryString().indexOf("Export") != -1));
	}

	private static String getParameter(PageContext pageContext, String name)
	{
		// Delegates to the session's ServGetParams. That object must already be in session scope;
		// _jspService stores it before its only call here, which reads the log parameter.
		ServGetParams svGetParams =
			(ServGetParams) pageContext.getAttribute("s_svGetParams",
				PageContext.SESSION_SCOPE);
		return svGetParams.getParameter(pageContext, name);
	}

	private static String[] getParameterValues(PageContext pageContext,
		String name)
	{
		ServGetParams svGetParams =
			(ServGetParams) pageContext.getAttribute("s_svGetParams",
				PageContext.SESSION_SCOPE);
		return svGetParams.getParameterValues(pageContext, name);
	}

	// Escapes a value so it can be written inside a single-quoted script string.
	private static String escapeScriptString(String value)
	{
		// Example: a'b<c becomes a\'b\x3cc. Writing < and > as hex escapes keeps a value from
		// closing the surrounding script element, and CR and LF become escapes because a literal
		// line break would end a single-quoted string. Other characters pass through unchanged,
		// and a null value throws NullPointerException.
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			switch (c)
			{
				case '\\':
					buffer.append("\\\\");
					break;
				case '\'':
					buffer.append("\\'");
					break;
				case '"':
					buffer.append("\\\"");
					break;
				case '<':
					buffer.append("\\x3c");
					break;
				case '>':
					buffer.append("\\x3e");
					break;
				case '\r':
					buffer.append("\\r");
					break;
				case '\n':
					buffer.append("\\n");
					break;
				default:
					buffer.append(c);
			}
		}
		return buffer.toString();
	}

	public void _jspService(HttpServletRequest request,
		HttpServletResponse response)
		throws java.io.IOException, ServletException
	{
		JspFactory _jspxFactory = null;
		javax.servlet.jsp.PageContext pageContext = null;
		javax.servlet.http.HttpSession session = null;
		ServletContext application = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;
		try
		{
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html");
			// Requests a page context with session support and an 8192-character auto-flushing
			// buffer; the buffer lets the catch block below discard partial output.
			pageContext =
				_jspxFactory.getPageContext(this, request, response, null,
					true, 8192, true);
			application = pageContext.getServletContext();
			pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;
			out.write(text1);
			// Replaces the content type set above so that the response declares UTF-8 before any
			// output is committed.
			response.setContentType("text/html;charset=UTF-8");
			request.setCharacterEncoding("UTF-8");
			String s = request.getHeader("USER-AGENT");
			// User agents containing MSIE get NO-CACHE; every other agent, including requests with
			// no USER-AGENT header, gets NO-STORE.
			if ((s != null) && (s.indexOf("MSIE") != -1))
			{
				response.setHeader("CACHE-CONTROL", "NO-CACHE");
			}
			else
			{
				response.setHeader("CACHE-CONTROL", "NO-STORE");
			}
			out.write(text2);
			out.write(text2);
			out.write(text2);
			// Only a Boolean TRUE stored under s_bLogin counts as logged in; a missing attribute
			// or FALSE takes the redirect branch at the bottom.
			Boolean s_bLogin = (Boolean) session.getAttribute("s_bLogin");
			if ((s_bLogin != null) && s_bLogin.booleanValue())
			{
				// The runs of text2 and text10 writes emit only line breaks between fragments;
				// they carry no data.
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
				BeanApplication g_bnApplication = null;
				// Each object is looked up or created while holding a lock on its scope's owner
				// (application, session or page context), so two concurrent requests cannot both
				// store a new instance. Application-scope objects are shared by all sessions,
				// session-scope ones by one user's requests, and page-scope ones start fresh with
				// every request.
				synchronized (application)
				{
					g_bnApplication =
						(BeanApplication) pageContext.getAttribute(
							"g_bnApplication", PageContext.APPLICATION_SCOPE);
					if (g_bnApplication == null)
					{
						g_bnApplication = new BeanApplication();
						pageContext.setAttribute("g_bnApplication",
							g_bnApplication, PageContext.APPLICATION_SCOPE);
					}
				}
				out.write(text2);
				BeanResource g_bnResource = null;
				synchronized (application)
				{
					g_bnResource =
						(BeanResource) pageContext.getAttribute(
							"g_bnResource", PageContext.APPLICATION_SCOPE);
					if (g_bnResource == null)
					{
						g_bnResource = new BeanResource();
						pageContext.setAttribute("g_bnResource", g_bnResource,
							PageContext.APPLICATION_SCOPE);
					}
				}
				out.write(text2);
				BeanTrace p_bnTrace = null;
				// Being page scoped, the trace bean is new for each request, so its trace flag is
				// set afresh below from the log value.
				synchronized (pageContext)
				{
					p_bnTrace =
						(BeanTrace) pageContext.getAttribute("p_bnTrace",
							PageContext.PAGE_SCOPE);
					if (p_bnTrace == null)
					{
						p_bnTrace = new BeanTrace();
						pageContext.setAttribute("p_bnTrace", p_bnTrace,
							PageContext.PAGE_SCOPE);
					}
				}
				out.write(text2);
				BeanHTMLUtils s_bnHTMLUtils = null;
				synchronized (session)
				{
					s_bnHTMLUtils =
						(BeanHTMLUtils) pageContext.getAttribute(
							"s_bnHTMLUtils", PageContext.SESSION_SCOPE);
					if (s_bnHTMLUtils == null)
					{
						s_bnHTMLUtils = new BeanHTMLUtils();
						pageContext.setAttribute("s_bnHTMLUtils",
							s_bnHTMLUtils, PageContext.SESSION_SCOPE);
					}
				}
				out.write(text2);
				ServRedir p_svRedir = null;
				synchronized (pageContext)
				{
					p_svRedir =
						(ServRedir) pageContext.getAttribute("p_svRedir",
							PageContext.PAGE_SCOPE);
					if (p_svRedir == null)
					{
						p_svRedir = new ServRedir();
						pageContext.setAttribute("p_svRedir", p_svRedir,
							PageContext.PAGE_SCOPE);
					}
				}
				out.write(text2);
				ServRefresh s_svRefresh = null;
				synchronized (session)
				{
					s_svRefresh =
						(ServRefresh) pageContext.getAttribute("s_svRefresh",
							PageContext.SESSION_SCOPE);
					if (s_svRefresh == null)
					{
						s_svRefresh = new ServRefresh();
						pageContext.setAttribute("s_svRefresh", s_svRefresh,
							PageContext.SESSION_SCOPE);
					}
				}
				out.write(text2);
				ServSession s_svSession = null;
				synchronized (session)
				{
					s_svSession =
						(ServSession) pageContext.getAttribute("s_svSession",
							PageContext.SESSION_SCOPE);
					if (s_svSession == null)
					{
						s_svSession = new ServSession();
						pageContext.setAttribute("s_svSession", s_svSession,
							PageContext.SESSION_SCOPE);
					}
				}
				out.write(text2);
				ServGetParams s_svGetParams = null;
				synchronized (session)
				{
					s_svGetParams =
						(ServGetParams) pageContext.getAttribute(
							"s_svGetParams", PageContext.SESSION_SCOPE);
					if (s_svGetParams == null)
					{
						s_svGetParams = new ServGetParams();
						pageContext.setAttribute("s_svGetParams",
							s_svGetParams, PageContext.SESSION_SCOPE);
					}
				}
				out.write(text2);
				ServTabbedReqProps s_svTabbedReqProps = null;
				// Despite its s_ name, this object is kept in page scope, so a new instance is
				// created on every request.
				synchronized (pageContext)
				{
					s_svTabbedReqProps =
						(ServTabbedReqProps) pageContext.getAttribute(
							"s_svTabbedReqProps", PageContext.PAGE_SCOPE);
					if (s_svTabbedReqProps == null)
					{
						s_svTabbedReqProps = new ServTabbedReqProps();
						pageContext.setAttribute("s_svTabbedReqProps",
							s_svTabbedReqProps, PageContext.PAGE_SCOPE);
					}
				}
				out.write(text2);
				ServLocation p_svLocation = null;
				synchronized (pageContext)
				{
					p_svLocation =
						(ServLocation) pageContext.getAttribute(
							"p_svLocation", PageContext.PAGE_SCOPE);
					if (p_svLocation == null)
					{
						p_svLocation = new ServLocation();
						pageContext.setAttribute("p_svLocation", p_svLocation,
							PageContext.PAGE_SCOPE);
					}
				}
				out.write(text2);
				BeanMainFrame s_bnMainFrame = null;
				synchronized (session)
				{
					s_bnMainFrame =
						(BeanMainFrame) pageContext.getAttribute(
							"s_bnMainFrame", PageContext.SESSION_SCOPE);
					if (s_bnMainFrame == null)
					{
						s_bnMainFrame = new BeanMainFrame();
						pageContext.setAttribute("s_bnMainFrame",
							s_bnMainFrame, PageContext.SESSION_SCOPE);
					}
				}
				out.write(text10);
				out.write(text2);
				out.write(text1);
				out.write(text2);
				out.write(text2);
				out.write(text2);
				out.write(text2);
				out.write(text2);
				out.write(text2);
				out.write(text2);
				out.write(text11);
				out.write(text2);
				out.write(text10);
				out.write(text2);
				out.write(text2);
				out.write(text2);
				BeanHelp g_bnHelp = null;
				synchronized (application)
				{
					g_bnHelp =
						(BeanHelp) pageContext.getAttribute("g_bnHelp",
							PageContext.APPLICATION_SCOPE);
					if (g_bnHelp == null)
					{
						g_bnHelp = new BeanHelp();
						pageContext.setAttribute("g_bnHelp", g_bnHelp,
							PageContext.APPLICATION_SCOPE);
					}
				}
				out.write(text2);
				// Help is initialized from the resource bean, which itself is only initialized
				// further down, so on the first request help may stay uninitialized; the check
				// repeats on every request because the bean lives in application scope.
				if (!g_bnHelp.getInitialized())
				{
					g_bnHelp.initialize(g_bnResource);
				}
				if (!g_bnHelp.getInitialized())
				{
					p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
				}
				g_bnHelp.setServletContext(application);
				g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
				out.write(text10);
				out.write(text2);
				// Binds these session-held helpers to the current context and session before any
				// of their initialization or trace output runs.
				s_bnHTMLUtils.setServletContext(application);
				s_bnHTMLUtils.setSession(session);
				p_bnTrace.setServletContext(application);
				p_bnTrace.setSession(session);
				s_bnMainFrame.setServletContext(application);
				s_bnMainFrame.setSession(session);
				// The log value is cached in the session and read from the request only while the
				// cache is empty. Storing a null there leaves the attribute absent, so the
				// parameter is looked up again on later requests.
				String Debugparam = (String) session.getAttribute("log");
				if (Debugparam == null)
				{
					Debugparam = getParameter(pageContext, "log");
					session.setAttribute("log", Debugparam);
				}
				if (Debugparam != null)
				{
					try
					{
						int debuglevel =
							Integer.parseInt(Debugparam);
						// Traces turn on for any positive integer: "2" enables them and "0"
						// disables them. A non-numeric value such as "abc" throws, the exception
						// is swallowed, and the flag keeps its default.
						p_bnTrace.setShowTraces(0 < debuglevel);
					}
					catch (Exception e_debug)
					{
					}
				}
				// Copies the single trace flag to every object used on this page so that they all
				// trace, or all stay silent, together.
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
				// Objects that report initialized only receive the new page context, because a
				// context from an earlier request is released once that request ends.
				// Uninitialized ones are given this context through initialize.
				if (!p_svRedir.getInitialized())
				{
					p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
					p_svRedir.initialize(pageContext);
				}
				else
				{
					p_svRedir.setPageContext(pageContext);
					p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
				}
				// Each bean's buffered traces are printed into the response right after the step
				// that produced them.
				out.print(p_bnTrace.outputTraces());
				out.print(p_svRedir.outputTraces());
				if (!g_bnApplication.getInitialized())
				{
					p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
					// Builds the config location from the web application's real root. For
					// example, "/srv/app" becomes "/srv/app/WEB-INF/classes/config.txt", and a
					// separator is appended only if the root lacks one.
					String Path =
						pageContext.getServletContext().getRealPath("/");
					if (!Path.endsWith(File.separator))
					{
						Path = Path + File.separator;
					}
					String ConfigPath =
						Path + "WEB-INF" + File.separator + "classes"
							+ File.separator + "config.txt";
					p_bnTrace.trace("SvcCommonObjects: config.txt is located at: "
						+ ConfigPath);
					File config = new File(ConfigPath);
					// A missing or unreadable config file stops the page after showing an error
					// that points at the login page. The application bean stays uninitialized, so
					// the same check runs again on the next request.
					if ((!config.exists()) || (!config.canRead()))
					{
						p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: "
							+ ConfigPath);
						p_svRedir.showError(
							"The RequisiteWeb configuration file could not be read: "
								+ ConfigPath, "Login_Page.jsp");
						out.print(p_bnTrace.outputTraces());
						out.print(p_svRedir.outputTraces());
						return;
					}
					// Initialization failures are traced rather than rethrown, so the page
					// continues with the application bean in whatever state initialize left it.
					try
					{
						g_bnApplication.setServletContext(application);
						g_bnApplication.initialize(ConfigPath);
						g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
						p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
					}
					catch (Exception e_app)
					{
						g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: "
							+ e_app);
					}
				}
				out.print(p_bnTrace.outputTraces());
				out.print(g_bnApplication.outputTraces());
				// Must follow the application step because the resource locale is built from the
				// language and country that the application bean supplies.
				if (!g_bnResource.getInitialized())
				{
					p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
					try
					{
						g_bnResource.setServletContext(application);
						g_bnResource.initialize(new Locale(
							g_bnApplication.getLocaleLanguage(),
							g_bnApplication.getLocaleCountry()));
					}
					catch (Exception e_res)
					{
						g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: "
							+ e_res);
					}
				}
				out.print(p_bnTrace.outputTraces());
				out.print(g_bnResource.outputTraces());
				if (!s_svRefresh.getInitialized())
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
				if (!s_svSession.getInitialized())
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
				if (!s_bnHTMLUtils.getInitialized())
				{
					p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
					s_bnHTMLUtils.setServletContext(application);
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
				// The main frame bean is only initialized on its first use in a session; on later
				// requests it instead processes this request as a content frame, using the help
				// bean.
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
				RPXPoolManager s_bnRPXPoolMgr = null;
				// Ensures that a single pool manager exists in application scope; nothing on this
				// page reads it back.
				synchronized (application)
				{
					if ((RPXPoolManager) pageContext.getAttribute(
						"s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE) == null)
					{
						pageContext.setAttribute("s_bnRPXPoolMgr",
							new RPXPoolManager(),
							PageContext.APPLICATION_SCOPE);
					}
				}
				out.write(text2);
				ServProject s_svProj = null;
				synchronized (session)
				{
					s_svProj =
						(ServProject) pageContext.getAttribute("s_svProj",
							PageContext.SESSION_SCOPE);
					if (s_svProj == null)
					{
						s_svProj = new ServProject();
						pageContext.setAttribute("s_svProj", s_svProj,
							PageContext.SESSION_SCOPE);
					}
				}
				out.write(text2);
				ServUser s_svUser = null;
				synchronized (session)
				{
					s_svUser =
						(ServUser) pageContext.getAttribute("s_svUser",
							PageContext.SESSION_SCOPE);
					if (s_svUser == null)
					{
						s_svUser = new ServUser();
						pageContext.setAttribute("s_svUser", s_svUser,
							PageContext.SESSION_SCOPE);
					}
				}
				out.write(text2);
				ServPkgExplorer s_svPkgExplorer = null;
				synchronized (session)
				{
					s_svPkgExplorer =
						(ServPkgExplorer) pageContext.getAttribute(
							"s_svPkgExplorer", PageContext.SESSION_SCOPE);
					if (s_svPkgExplorer == null)
					{
						s_svPkgExplorer = new ServPkgExplorer();
						pageContext.setAttribute("s_svPkgExplorer",
							s_svPkgExplorer, PageContext.SESSION_SCOPE);
					}
				}
				out.write(text10);
				// The connection settings from the application bean are trimmed here and read
				// before the install type check below.
				String userID = g_bnApplication.getRPXUserID();
				userID = userID.trim();
				String domain = g_bnApplication.getRPXDomain();
				domain = domain.trim();
				String serverName = g_bnApplication.getRPXServerName();
				serverName = serverName.trim();
				String password = g_bnApplication.getRPXPassword();
				password = password.trim();
				boolean installedRPX = false;
				s_svProj.setShowTraces(p_bnTrace.getShowTraces());
				s_svUser.setShowTraces(p_bnTrace.getShowTraces());
				s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());
				// The install type defaults to "1" only until the call below replaces it.
				String installType = "1";
				try
				{
					installType = g_bnApplication.getRPXInstallType();
					installType = installType.trim();
					p_bnTrace.trace("SvcRPXObjects: install type: "
						+ installType);
					if (installType.equals("1") || installType.equals("2"))
					{
						installedRPX = true;
					}
					else
					{
						// Any value other than "1" or "2" is routed into the same catch block as a
						// failed lookup. That block shows one error message made of two resource
						// strings with an empty redirect target and then ends the page.
						throw new IllegalStateException();
					}
				}
				catch (Exception e)
				{
					p_svRedir.showError(g_bnResource.resStr(85500)
						+ g_bnResource.resStr(85303), "");
					out.print(p_svRedir.outputTraces());
					out.print(p_bnTrace.outputTraces());
					return;
				}
				out.print(p_bnTrace.outputTraces());
				// The three objects share the ServReqWebServlet supertype, so they follow one
				// path: initialize if needed, otherwise attach the page context, then print their
				// traces.
				ServReqWebServlet svWebSvlts[] =
					{
						s_svProj,
						s_svUser,
						s_svPkgExplorer
						};
				for (int iServlet = 0; iServlet < svWebSvlts.length; iServlet++)
				{
					ServReqWebServlet svServlet = svWebSvlts[iServlet];
					if (!svServlet.getInitialized())
					{
						p_bnTrace.trace("SvcRPXObjects: servlet " + iServlet
							+ " is not initialized");
						svServlet.initialize(pageContext);
					}
					else
					{
						svServlet.setPageContext(pageContext);
						p_bnTrace.trace("SvcRPXObjects: servlet " + iServlet
							+ " is initialized; reset page context");
					}
					out.print(p_bnTrace.outputTraces());
					out.print(svServlet.outputTraces());
					// Initialization is checked again after the attempt. A failure ends the page
					// at once, so later objects and the view are never touched; the traces printed
					// above already explain the failure.
					if (!svServlet.getInitialized())
					{
						p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet "
							+ iServlet);
						return;
					}
				}
				out.write(text2);
				out.write(text2);
				out.write(text2);
				out.write(text2);
				ServView s_svView = null;
				synchronized (session)
				{
					s_svView =
						(ServView) pageContext.getAttribute("s_svView",
							PageContext.SESSION_SCOPE);
					if (s_svView == null)
					{
						s_svView = new ServView();
						pageContext.setAttribute("s_svView", s_svView,
							PageContext.SESSION_SCOPE);
					}
				}
				out.write(text2);
				// The view gets the same initialize-or-attach-context step as the objects above,
				// which must run before its cached matrix HTML is read further down.
				if (!s_svView.getInitialized())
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
				out.write(text12);
				out.write(text13);
				// The literals 4, 8 and 0 are printed straight into the traceTo, traceFrom and
				// deleteTrace script variables; each resource string that follows fills one menu
				// option or message in the order set by the text fields.
				out.print(4);
				out.write(text14);
				out.print(8);
				out.write(text15);
				out.print(0);
				out.write(text16);
				out.print(g_bnResource.resStr(44016));
				out.write(text17);
				out.print(g_bnResource.resStr(44017));
				out.write(text18);
				out.print(g_bnResource.resStr(44018));
				out.write(text19);
				out.print(g_bnResource.resStr(44019));
				out.write(text20);
				out.print(g_bnResource.resStr(44020));
				out.write(text21);
				out.print(g_bnResource.resStr(44021));
				out.write(text22);
				out.print(g_bnResource.resStr(44028));
				out.write(text23);
				out.write(text2);
				out.write(text24);
				out.write(text25);
				out.write(text26);
				// The cached matrix markup is written before text27, so the script in text27 runs
				// only after the matrix elements are already in the document.
				out.print(s_svView.getCachedTMrelationshipsMatrixHTML());
				out.write(text27);
				// Includes the footer with a flush of the buffered output, then closes the body
				// and html elements.
				JspRuntimeLibrary.include(request, response, "Footer.html",
					out, true);
				out.write(text28);
			}
			else
			{
				// Unauthenticated requests: popups, menus, package explorer pages, main frame and
				// export requests get the opener-aware script; _Ctl.jsp requests are forwarded on
				// the server; any other page is remembered and redirected on the client.
				if ((isPkgExplorerNonDisplay(request))
					|| (isPopup(request)) || (isMenu(request))
					|| (isNotValid(request)))
				{
					out.write(text3);
					out.write(text4);
					out.write(text5);
				}
				else if (isCtl(request))
				{
					out.write(text6);
					// The forward happens on the server, so the browser keeps the original URL
					// while receiving the login page.
					pageContext.forward("Login_Page.jsp");
				}
				else
				{
					// Example: "/app/Page.jsp?a=1&showMainFrame=true" is stored as
					// "/app/Page.jsp?a=1&", because only the first occurrence of that flag is
					// removed before saving.
					String stopURI = request.getRequestURI();
					if (request.getQueryString() != null)
					{
						stopURI =
							stopURI + "?"
								+ request.getQueryString();
					}
					session.setAttribute("s_sRequestPage",
						stopURI.replaceFirst("showMainFrame=true", ""));
					out.write(text7);
					out.write(text8);
					// The query string is appended to the login URL inside a single-quoted script
					// string, so it goes through escapeScriptString first.
					out.print(escapeScriptString("?" + request.getQueryString()));
					out.write(text9);
				}
			}
		}
		catch (Throwable t)
		{
			// SkipPageException only signals an early stop and is not an error. For any other
			// throwable, output not yet flushed is cleared and the page context handles the error;
			// a WsSkipPageException only prints its stack trace when tracing is enabled.
			if (!(t instanceof SkipPageException))
			{
				out = _jspx_out;
				if ((out != null) && (out.getBufferSize() != 0))
				{
					out.clearBuffer();
				}
				if (pageContext != null)
				{
					pageContext.handlePageException(t);
				}
			}
			else if (t instanceof WsSkipPageException)
			{
				((WsSkipPageException) t).printStackTraceIfTraceEnabled();
			}
		}
		finally
		{
			// Releases the page context on every path, including the early returns above, so the
			// factory can reclaim it.
			if (_jspxFactory != null)
			{
				_jspxFactory.releasePageContext(pageContext);
			}
		}
	}
}
