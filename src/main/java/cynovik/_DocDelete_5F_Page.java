/*
 * Renders a confirmation page for deleting one document, or routes the browser to the login page
 * when the session is not logged in. Each request gets or creates shared helper objects in
 * application, session and page scope, then initializes each one or gives it the current page
 * context. A pooled RPX instance is then taken and used to reuse or open the session's project.
 * The page checks the DocKey parameter, the project's read-only state, the document file, the
 * delete permission and any external lock, and stops with an error page at the first check that
 * fails. Only when all checks pass does it write a form that posts DocKey to DocDelete_Ctl.jsp,
 * and the paths after the instance is taken hand it back to the pool before returning or
 * rethrowing.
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

import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * Runs as a JSP page servlet; the container calls _jspService once per request, and the static
 * fields hold only constant output fragments and metadata, so requests share no mutable instance
 * state here.
 */
public final class _DocDelete_5F_Page extends HttpJspBase implements JspClassInformation
{
	/**
	 * Page fragments this page depends on, returned by getDependants; each entry joins an included
	 * page path and its stamps with '^'.
	 */
	private static java.lang.String[] dependants = new String[8];
	private static String classVersion = new String("6.0.2.0");
	private static boolean isDebugClassFile = false;

	static
	{
		dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
		dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
		dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
		dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
		dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
		dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
		dependants[6] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
		dependants[7] = "/SvcStyleMain.jsp^1230003543000^Mon Dec 22 22:39:03 EST 2008";
	}

	/**
	 * The char-array constants below are fixed HTML fragments written in sequence by _jspService;
	 * several end inside an attribute or string literal, so the value printed right after them
	 * completes that attribute or literal.
	 */
	private static final char[] NEWLINE = "\r\n".toCharArray();
	private static final char[] HTML_HEAD_START = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
	/**
	 * Script used when a popup-like page needs a login: if the window has an opener, it focuses
	 * the opener, sends the opener's top window to Login_Page.jsp and closes itself; otherwise it
	 * sends its own top window there.
	 */
	private static final char[] SHOW_LOGIN_SCRIPT = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
	private static final char[] HTML_END_SCRIPT = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
	private static final char[] SPACE = " ".toCharArray();
	private static final char[] POPUP_HEAD = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
	/**
	 * Ends inside a JavaScript string literal after 'Login_Page.jsp', so the query string printed
	 * next becomes part of that URL until POPUP_SCRIPT_END closes the literal.
	 */
	private static final char[] POPUP_SCRIPT_START = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
	private static final char[] POPUP_SCRIPT_END = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
	/**
	 * Column widths printed into open td width attributes left by LABEL_CELL_WIDTH and the
	 * fragments before it.
	 */
	private static final String pc_sColWidth1 = "5%";
	private static final String pc_sColWidth2 = "20%";
	private static final String pc_sColWidth3 = "70%";
	private static final char[] HEAD_START = "\r\n<html>\r\n\t<head>\r\n        ".toCharArray();
	private static final char[] CHARSET_COMMENT = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
	private static final char[] CHARSET_META = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
	private static final char[] INDENT = "\r\n        ".toCharArray();
	private static final char[] STYLESHEET_LINK = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
	/**
	 * Ends inside the form's target attribute; the frame name printed next fills it, and
	 * FORM_ACTION_END closes it and sets the action.
	 */
	private static final char[] FORM_START = "\r\n</head>\r\n        <body>\r\n\t\t<center>\r\n        <form name=\"DocDelete_Page\" id=\"DocDelete_Page\" method=\"post\" target=\"".toCharArray();
	private static final char[] FORM_ACTION_END = "\" action=\"DocDelete_Ctl.jsp\">\r\n        ".toCharArray();
	private static final char[] TABLE_START = "\r\n\t\t<table width=\"95%\" border=\"0\">\r\n                        ".toCharArray();
	private static final char[] DOC_INFO_COMMENT = "<!-- Document Info -->".toCharArray();
	private static final char[] SECTION_HEADING_START = "\r\n                        <tr>\r\n                                <td align=\"left\" valign=\"top\" colspan=\"3\">\r\n                                        <font class=\"SectionHeading\">\r\n                                                ".toCharArray();
	/**
	 * Ends inside an open width attribute of the first label cell, which is filled with
	 * pc_sColWidth1.
	 */
	private static final char[] SECTION_HEADING_END = "\r\n                                        </font>\r\n                                </td>\r\n                        </tr>\r\n\t\t\t<tr>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td width=\"".toCharArray();
	private static final char[] LABEL_CELL_WIDTH = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t&nbsp;\r\n\t\t\t\t</td>\r\n\t\t\t\t<td colspan=2 width=\"".toCharArray();
	private static final char[] LABEL_CELL_MIDDLE = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t<font class=\"Label\">\r\n\t\t\t\t\t\t".toCharArray();
	private static final char[] LABEL_CELL_START = "\r\n\t\t\t\t\t</font>\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t\r\n\t\t\t<tr>\r\n\t\t\t\t<td width=\"".toCharArray();
	private static final char[] ROW_BREAK = "\r\n\t\t\t\t\t</font>\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td width=\"".toCharArray();
	private static final char[] ROW_BREAK2 = " \r\n\t\t\t\t\t</font>\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t<tr>\r\n            \t".toCharArray();
	private static final char[] BUTTON_COMMENT = "<!-- Lower Submit/Reset Buttons -->".toCharArray();
	private static final char[] BUTTON_ROW_START = "\r\n            \t<td width=\"".toCharArray();
	private static final char[] BUTTON_CELL_START = "\" align=\"left\" valign=\"top\">\r\n                \t".toCharArray();
	private static final char[] BUTTON_GAP = "\r\n                 \t".toCharArray();
	private static final char[] BUTTON_CELL_END = "\r\n                </td>\r\n            </tr>\r\n\t\t</table>\r\n\t\t</center>\r\n\t\t".toCharArray();
	private static final char[] FOOTER_END = "\r\n\t\t".toCharArray();
	private static final char[] BODY_END = "\r\n\t</body>\r\n</html>\r\n".toCharArray();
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
		return isDebugClassFile;
	}
	/**
	 * Uses substring matching on the request URI, so any URI containing one of these words
	 * anywhere, not just as a page name, counts as a popup.
	 */
	private static boolean isPopup(final javax.servlet.http.HttpServletRequest pipN)
	{
		final String sURI = pipN.getRequestURI();
		return sURI.indexOf("Browser") != -1 || sURI.indexOf("Popup") != -1 || sURI.indexOf("ReqCreateFromAM_Ctl") != -1 || sURI.indexOf("ReqTabbedProp_Ctl") != -1 || sURI.indexOf("CQIntHandler_Ctl") != -1;
	}
	private static String escapeJsString(final String psValue)
	{
		if (psValue == null)
			return null;
		final StringBuffer sb = new StringBuffer(psValue.length());
		for (int i = 0; i < psValue.length(); ++i)
		{
			final char c = psValue.charAt(i);
			if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>' || c == '&' || c == '/' || c == '\u2028' || c == '\u2029')
			{
				final String sHex = Integer.toHexString(c);
				sb.append("\\u");
				// Left-pads the hex digits to four; a Java char is at most 0xFFFF, so four digits
				// always suffice.
				for (int j = sHex.length(); j < 4; ++j)
					sb.append('0');
				sb.append(sHex);
			}
			else
				sb.append(c);
		}
		return sb.toString();
	}
	private static boolean isMenu(final javax.servlet.http.HttpServletRequest pipN)
	{
		return pipN.getRequestURI().indexOf("_Menu.jsp") != -1;
	}
	private static boolean isCtl(final javax.servlet.http.HttpServletRequest pipN)
	{
		return pipN.getRequestURI().indexOf("_Ctl.jsp") != -1;
	}
	private static boolean isPkgExplorerNonDisplay(final javax.servlet.http.HttpServletRequest pipN)
	{
		return pipN.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1;
	}
	/**
	 * True for the main frame page, or for any request whose query string contains "Export"; a
	 * null query string is checked first, so it simply fails the second test.
	 */
	private static boolean isNotValid(final javax.servlet.http.HttpServletRequest pipN)
	{
		return pipN.getRequestURI().indexOf("MainFrame.jsp") != -1 || pipN.getQueryString() != null && pipN.getQueryString().indexOf("Export") != -1;
	}
	/**
	 * Delegates parameter lookup to the session's ServGetParams; the s_svGetParams session
	 * attribute must already exist, which _jspService ensures by creating it before its first call
	 * here.
	 */
	private static String getParameter(final javax.servlet.jsp.PageContext ppcN, final String psNameA)
	{
		return ((ServGetParams)ppcN.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameter(ppcN, psNameA);
	}
	private static final char[] BLANK_LINES = "\r\n\r\n".toCharArray();
	private static final char[] TAB_LINE = "\r\n\t\t\r\n".toCharArray();
	private static final char[] SPACE_NEWLINE = " \r\n".toCharArray();
	private static String[] getParameterValues(final javax.servlet.jsp.PageContext ppcN, final String psNameA)
	{
		return ((ServGetParams)ppcN.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameterValues(ppcN, psNameA);
	}
	/**
	 * Handles one request in a fixed order: cache headers, login check, common objects, RPX
	 * objects, project open, document checks, and finally the confirmation form. The order matters
	 * because later objects read state that earlier ones set up.
	 */
	public void _jspService(final javax.servlet.http.HttpServletRequest request, final HttpServletResponse response)
			throws java.io.IOException, ServletException
	{
		JspFactory jspxFactory = null;
		javax.servlet.jsp.PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;

		try
		{
			jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html");
			// Obtains the page context with a session, an 8192-character buffer and autoflush; the
			// buffer lets the error handler below discard partial output.
			pageContext = jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			application = pageContext.getServletContext();
			pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;
			out.write(NEWLINE);

			// Replaces the plain text/html type with UTF-8, and sets the request encoding before
			// any parameter is read, which the Servlet API requires for it to take effect.
			response.setContentType("text/html;charset=UTF-8");
			request.setCharacterEncoding("UTF-8");

			/*
			 ---render caching headers---
			*/

			final String sAgent = request.getHeader("USER-AGENT");

			// Internet Explorer user agents get NO-CACHE and every other agent gets NO-STORE; a
			// missing header takes the NO-STORE branch.
			if (sAgent != null && sAgent.indexOf("MSIE") != -1)
			{
				response.setHeader("CACHE-CONTROL", "NO-CACHE");
			}
			else
				response.setHeader("CACHE-CONTROL", "NO-STORE");

			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(NEWLINE);

			// A missing s_bLogin attribute is treated the same as false, so a new session always
			// counts as not logged in.
			final Boolean bHasLogin = (Boolean)session.getAttribute("s_bLogin");

			if (bHasLogin == null || !bHasLogin.booleanValue())
			{
				// Not logged in: frame, popup, menu, package-explorer and main-frame or export
				// requests get a script page that moves to the login page; _Ctl.jsp requests are
				// forwarded to Login_Page.jsp on the server; any other page is remembered in the
				// session and then redirected by script.
				if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request))
				{

					out.write(HTML_HEAD_START);
					out.write(SHOW_LOGIN_SCRIPT);
					out.write(HTML_END_SCRIPT);
				
				}
				else if (isCtl(request))
				{

					out.write(SPACE);
	
					// Returning right after the forward keeps the rest of the page from writing to
					// a response that now belongs to the login page.
					pageContext.forward("Login_Page.jsp");
						return;

				}
				else
				{
					String sRequestPage = request.getRequestURI();

					final String sQueries = request.getQueryString();

					if (sQueries != null)
						sRequestPage += ("?" + sQueries);

					// Removes only the first literal occurrence and leaves its separator, e.g.
					// "/X.jsp?showMainFrame=true&DocKey=5" is stored as "/X.jsp?&DocKey=5".
					sRequestPage = sRequestPage.replaceFirst("showMainFrame=true", "");

					// The stored s_sRequestPage holds the full requested URL, query included, in
					// the session.
					session.setAttribute("s_sRequestPage", sRequestPage);

					out.write(POPUP_HEAD);
					out.write(POPUP_SCRIPT_START);

					// The query string goes into a JavaScript string literal, so it is escaped
					// first to keep it from ending the literal or the script.
					out.print("?"   +   escapeJsString(request.getQueryString()));

					out.write(POPUP_SCRIPT_END);
				
				}
				// All three not-logged-in branches end the request here, so nothing below runs
				// without a login.
				return;
			}

		
			out.write(BLANK_LINES);
			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(BLANK_LINES);
			out.write(NEWLINE);

			BeanApplication bnApplication;

			// Get-or-create under a lock on the scope's owner (the ServletContext here, the
			// session or the page context below), so two concurrent requests cannot each store
			// their own instance under the same key.
			synchronized (application)
			{
				bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);

				if (bnApplication == null)
				{
					bnApplication = new BeanApplication();
					pageContext.setAttribute("g_bnApplication", bnApplication, PageContext.APPLICATION_SCOPE);
				}
			}

			out.write(NEWLINE);

			BeanResource bnResource;

			synchronized (application)
			{
				bnResource = (BeanResource)pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);

				if (bnResource == null)
				{
					bnResource = new BeanResource();
					pageContext.setAttribute("g_bnResource", bnResource, PageContext.APPLICATION_SCOPE);
				}
			}

			out.write(NEWLINE);

			BeanTrace bnTrace;

			synchronized (pageContext)
			{
				bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);

				if (bnTrace == null)
				{
					bnTrace = new BeanTrace();
					pageContext.setAttribute("p_bnTrace", bnTrace, PageContext.PAGE_SCOPE);
				}
			}

			out.write(NEWLINE);

			BeanHTMLUtils bnHTMLUtils;

			synchronized (session)
			{
				bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);

				if (bnHTMLUtils == null)
				{
					bnHTMLUtils = new BeanHTMLUtils();
					pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE);
				}
			}

			out.write(NEWLINE);

			ServRedir p_svRedir;

			synchronized (pageContext)
			{
				p_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);

				if (p_svRedir == null)
				{
					p_svRedir = new ServRedir();
					pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
				}
			}

			out.write(NEWLINE);

			ServRefresh s_svRefresh;

			synchronized (session)
			{
				s_svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);

				if (s_svRefresh == null)
				{
					s_svRefresh = new ServRefresh();
					pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
				}
			}

			out.write(NEWLINE);

			ServSession s_svSession;

			synchronized (session)
			{
				s_svSession = (ServSession)pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);

				if (s_svSession == null)
				{
					s_svSession = new ServSession();
					pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
				}
			}

			out.write(NEWLINE);

			ServGetParams s_svGetParams;

			synchronized (session)
			{
				s_svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);

				if (s_svGetParams == null)
				{
					s_svGetParams = new ServGetParams();
					pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
				}
			}

			out.write(NEWLINE);

			ServTabbedReqProps s_svTabbedReqProps;

			synchronized (pageContext)
			{
				s_svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);

				if (s_svTabbedReqProps == null)
				{
					s_svTabbedReqProps = new ServTabbedReqProps();
					pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
				}
			}

			out.write(NEWLINE);

			ServLocation p_svLocation;

			synchronized (pageContext)
			{
				p_svLocation = (ServLocation)pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);

				if (p_svLocation == null)
				{
					p_svLocation = new ServLocation();
					pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
				}
			}

			out.write(NEWLINE);

			BeanMainFrame bnMainFrame;

			synchronized (session)
			{
				bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);

				if (bnMainFrame == null)
				{
					bnMainFrame = new BeanMainFrame();
					pageContext.setAttribute("s_bnMainFrame", bnMainFrame, PageContext.SESSION_SCOPE);
				}
			}

			out.write(BLANK_LINES);
			out.write(NEWLINE);
			out.write(TAB_LINE);
			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(SPACE_NEWLINE);
			out.write(NEWLINE);
			out.write(BLANK_LINES);
			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(NEWLINE);

			BeanHelp g_bnHelp;

			synchronized (application)
			{
				g_bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);

				if (g_bnHelp == null)
				{
					g_bnHelp = new BeanHelp();
					pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
				}
			}

			out.write(NEWLINE);

			// On early requests the resource bean may still be uninitialized, because it is set up
			// further down; the help bean then stays uninitialized and this call is repeated on
			// the next request.
			if (!g_bnHelp.getInitialized())
				g_bnHelp.initialize(bnResource);

			if (!g_bnHelp.getInitialized())
				bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");

			g_bnHelp.setServletContext(application);
			g_bnHelp.setShowTraces(bnTrace.getShowTraces());

			out.write(BLANK_LINES);
			out.write(NEWLINE);

			bnHTMLUtils.setServletContext(application);
			bnHTMLUtils.setSession(session);

			bnTrace.setServletContext(application);
			bnTrace.setSession(session);

			bnMainFrame.setServletContext(application);
			bnMainFrame.setSession(session);

			//check to see if there's a 'log' query parameter

			String sLog = (String)session.getAttribute("log");

			if (sLog == null)
			{
				sLog = getParameter(pageContext, "log");
				session.setAttribute("log", sLog);
			}

			if (sLog != null)
			{
				// A positive integer turns traces on and zero or a negative value turns them off,
				// e.g. "log=1" gives true and "log=0" false; a non-numeric value is ignored and
				// leaves the flag unchanged.
				try
				{
					bnTrace.setShowTraces((0 < Integer.parseInt(sLog)) ? true : false);
				}
				catch (Exception e) {}
			}

			//set trace status for objects below

			bnApplication.setShowTraces(bnTrace.getShowTraces());
			bnResource.setShowTraces(bnTrace.getShowTraces());

			p_svLocation.setShowTraces(bnTrace.getShowTraces());
			p_svRedir.setShowTraces(bnTrace.getShowTraces());

			bnHTMLUtils.setShowTraces(bnTrace.getShowTraces());
			s_svRefresh.setShowTraces(bnTrace.getShowTraces());
			s_svSession.setShowTraces(bnTrace.getShowTraces());
			s_svGetParams.setShowTraces(bnTrace.getShowTraces());
			s_svTabbedReqProps.setShowTraces(bnTrace.getShowTraces());
			bnMainFrame.setShowTraces(bnTrace.getShowTraces());

			//process p_svRedir

			if (!p_svRedir.getInitialized())
			{
				bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
				p_svRedir.initialize(pageContext);
			}
			else
			{
				p_svRedir.setPageContext(pageContext);
				bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
			}

			// Trace output is printed straight into the response body; each object's outputTraces
			// is printed after the step that filled it.
			out.print(bnTrace.outputTraces());
			out.print(p_svRedir.outputTraces());

			//process g_bnApplication

			if (!bnApplication.getInitialized())
			{
				bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

				//find the full path to config.txt

				String sConfigPath = pageContext.getServletContext().getRealPath("/");

				if (!sConfigPath.endsWith(File.separator))
					sConfigPath += File.separator;

				sConfigPath += "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";

				bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigPath);

				//verify whether this path leads to a valid file

				final File hConfigFile = new File(sConfigPath);
				boolean bConfigOK = true;

				if (hConfigFile.exists() == true)
				{
					if (hConfigFile.canRead() == false)
					{
						bConfigOK = false;
					}
				}
				else
					bConfigOK = false;

				// A missing or unreadable config file shows an error that points back to
				// Login_Page.jsp and ends the request before any RPX work.
				if (!bConfigOK)
				{
					p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigPath);
					p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigPath, "Login_Page.jsp");

					out.print(bnTrace.outputTraces());
					out.print(p_svRedir.outputTraces());

					return;
				}

				try
				{
					bnApplication.setServletContext(application);
					bnApplication.initialize(sConfigPath);

					bnApplication.setBrowserBaseCaption("RequisiteWeb");

					bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
				}
				catch (Exception e)
				{
					// An initialization failure is only traced; the request goes on with the
					// application bean still uninitialized, and the next request tries again.
					bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
				}
			}

			out.print(bnTrace.outputTraces());
			out.print(bnApplication.outputTraces());

			//process g_bnResource

			if (!bnResource.getInitialized())
			{
				bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");

				try
				{
					bnResource.setServletContext(application);
					// The resource locale comes from the application bean, which is why the
					// application bean is processed first.
					bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));
				}
				catch (Exception e)
				{
					bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
				}
			}

			out.print(bnTrace.outputTraces());
			out.print(bnResource.outputTraces());

			//process s_svRefresh

			if (!s_svRefresh.getInitialized())
			{
				bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
				s_svRefresh.initialize(pageContext);
			}
			else
			{
				s_svRefresh.setPageContext(pageContext);
				bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
			}

			out.print(bnTrace.outputTraces());
			out.print(s_svRefresh.outputTraces());

			//process s_svSession

			if (!s_svSession.getInitialized())
			{
				bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
				s_svSession.initialize(pageContext);
			}
			else
			{
				s_svSession.setPageContext(pageContext);
				bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
			}

			out.print(bnTrace.outputTraces());
			out.print(s_svSession.outputTraces());

			//process s_bnHTMLUtils

			if (!bnHTMLUtils.getInitialized())
			{
				bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
				
				bnHTMLUtils.setServletContext(application);
				bnHTMLUtils.setSession(session);
				bnHTMLUtils.initialize();
			}

			out.print(bnTrace.outputTraces());
			out.print(bnHTMLUtils.outputTraces());

			//process p_svLocation and s_svGetParams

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

			// On the first request in a session the main frame bean is only initialized; on later
			// requests it processes the content frame against this request and the help bean.
			if (!bnMainFrame.getInitialized())
				bnMainFrame.initialize();
			else
				bnMainFrame.processContentFrame(request, g_bnHelp);

			out.print(bnTrace.outputTraces());
			out.print(p_svLocation.outputTraces());

			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(BLANK_LINES);
			out.write(NEWLINE);

			// The pool manager is stored in application scope, so all sessions share it despite
			// the s_ prefix on its key.
			RPXPoolManager bnRPXPoolMgr;

			synchronized (application)
			{
				bnRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);

				if (bnRPXPoolMgr == null)
				{
					bnRPXPoolMgr = new RPXPoolManager();
					pageContext.setAttribute("s_bnRPXPoolMgr", bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
				}
			}

			out.write(NEWLINE);

			ServProject s_svProj;

			synchronized (session)
			{
				s_svProj = (ServProject)pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);

				if (s_svProj == null)
				{
					s_svProj = new ServProject();
					pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
				}
			}

			out.write(NEWLINE);

			ServUser s_svUser;

			synchronized (session)
			{
				s_svUser = (ServUser)pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);

				if (s_svUser == null)
				{
					s_svUser = new ServUser();
					pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
				}
			}

			out.write(NEWLINE);

			ServPkgExplorer s_svPkgExplorer;

			synchronized (session)
			{
				s_svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);

				if (s_svPkgExplorer == null)
				{
					s_svPkgExplorer = new ServPkgExplorer();
					pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
				}
			}

			out.write(BLANK_LINES);

			bnApplication.getRPXUserID().trim();
			bnApplication.getRPXDomain().trim();
			bnApplication.getRPXServerName().trim();
			bnApplication.getRPXPassword().trim();

			s_svProj.setShowTraces(bnTrace.getShowTraces());
			s_svUser.setShowTraces(bnTrace.getShowTraces());
			s_svPkgExplorer.setShowTraces(bnTrace.getShowTraces());

			//get RPX install type

			String sRPXInstallType;

			// The install type, once trimmed, must be exactly "1" or "2"; any other value or any
			// exception from the getter shows an error and ends the request. For example " 2 "
			// passes.
			try
			{
				sRPXInstallType = bnApplication.getRPXInstallType().trim();

				bnTrace.trace("SvcRPXObjects: install type: " + sRPXInstallType);

				if (!sRPXInstallType.equals("1") && !sRPXInstallType.equals("2"))
					throw new IllegalStateException();
			}
			catch (Exception e)
			{
				p_svRedir.showError(bnResource.resStr(85500) + bnResource.resStr(85303), "");

				out.print(p_svRedir.outputTraces());
				out.print(bnTrace.outputTraces());

				return;
			}

			out.print(bnTrace.outputTraces());

			// Initializes the project, user and package-explorer objects in that order, and stops
			// at the first one that is still not initialized afterwards, after printing its
			// traces.
			ServReqWebServlet servlets[];

			servlets = new ServReqWebServlet[3];

			servlets[0] = s_svProj;
			servlets[1] = s_svUser;
			servlets[2] = s_svPkgExplorer;

			for (int iServlet = 0; iServlet < servlets.length; ++iServlet)
			{
				final ServReqWebServlet sServlet;

				sServlet = servlets[iServlet];

				if (!sServlet.getInitialized())
				{
					bnTrace.trace("SvcRPXObjects: servlet " + iServlet + " is not initialized");
					sServlet.initialize(pageContext);
				}
				else
				{
					sServlet.setPageContext(pageContext);
					bnTrace.trace("SvcRPXObjects: servlet " + iServlet + " is initialized; reset page context");
				}

				out.print(bnTrace.outputTraces());
				out.print(sServlet.outputTraces());

				if (!sServlet.getInitialized())
				{
					bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + iServlet);

					return;
				}
			}

			out.write(NEWLINE);
			out.write(NEWLINE);
			out.write(NEWLINE);

			ServDoc s_svDoc;

			synchronized (session)
			{
				s_svDoc = (ServDoc)pageContext.getAttribute("s_svDoc", PageContext.SESSION_SCOPE);

				if (s_svDoc == null)
				{
					s_svDoc = new ServDoc();
					pageContext.setAttribute("s_svDoc", s_svDoc, PageContext.SESSION_SCOPE);
				}
			}

			out.write(NEWLINE);

			BeanUtil p_bnUtil;

			synchronized (pageContext)
			{
				p_bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);

				if (p_bnUtil == null)
				{
					p_bnUtil = new BeanUtil();
					pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
				}
			}

			out.write(BLANK_LINES);
			out.write(BLANK_LINES);

			// The pool is keyed by the session's RQS file path; the page name labels the instance
			// taken here and is passed again on every release.
			final RPXPool oRPXPool = bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePath());
			final RPXInstance oRPX = oRPXPool.getRPX("DocDelete_Page.jsp");

			Project oProj;

			try
			{
				oProj = oRPX.getProject();
				// A project already open on this instance is reused after checking and, if needed,
				// changing the login user; otherwise it is opened with the session's path, host
				// id, credentials and project option. Both paths record the project GUID in the
				// session.
				if (oProj != null)
				{
					//project already open
					s_svProj.readProjInfo(oRPX);
					s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
					s_svSession.setProjGUID(oProj.getGUID());
				}
				else {
					//need to open a project
					oProj = oRPX.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext), s_svSession.getUserID(), s_svSession.getUserPWD(), s_svProj.getEnumRelProjOptionAsSpecified());
					s_svProj.readProjInfo(oRPX);
					s_svSession.setProjGUID(oProj.getGUID());
				}
			}
			catch (Exception e)
			{
				p_bnUtil.releaseRPXInstance(oRPXPool, oRPX, "DocDelete_Page.jsp");
				throw e;
			}

			synchronized (pageContext)
			{
				// Puts the pool and instance in page scope for code that runs with this page
				// context.
				pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
				pageContext.setAttribute("oRPXInstance", oRPX, PageContext.PAGE_SCOPE);
			}

			oRPX.getBeanRPX();

			out.write(BLANK_LINES);

			try
			{
				out.write(BLANK_LINES);

				s_svDoc.setShowTraces(bnTrace.getShowTraces());
				if (!s_svDoc.getInitialized())
				{
					bnTrace.trace("SvcRPXObjects: servlet s_svDoc" + "is not initialized");
					s_svDoc.initialize(pageContext);
				}
				else
				{
					s_svDoc.setPageContext(pageContext);
					bnTrace.trace("SvcRPXObjects: servlet s_svDoc is initialized; reset page context");
				}

				out.print(bnTrace.outputTraces());
				out.print(s_svDoc.outputTraces());

				out.write(BLANK_LINES);

				String sFmt = "";
				String sErrMsg = "";

				// Stays -999 unless DocKey parses; a missing or non-numeric DocKey releases the
				// instance and shows an error that points to the home page URL.
				int nReqKey = -999;

				try
				{
					nReqKey = Integer.parseInt(getParameter(pageContext, "DocKey"));
				}
				catch(Exception e)
				{
					p_bnUtil.releaseRPXInstance(oRPXPool, oRPX, "DocDelete_Page.jsp");

					p_svRedir.trace("ReqDocDelete_Page: could not parse document key: " + e);

					String sURL = "";

					sURL = bnMainFrame.getHomePageURL();

					p_svRedir.showError(bnResource.resStr(71000) + e, sURL);

					p_svRedir.outputTraces();

					return;
				}

				String sDocURL = "";

				// The document URL built from the key is the return target for the error pages
				// below.
				sDocURL = bnMainFrame.getDocURL(1, "DocKey=" + nReqKey);

				// A project opened read-only cannot have documents deleted, so the request stops
				// with an error.
				if (oProj.IsOpenedReadOnly()) {
					bnTrace.trace("Project opened read only");
					bnTrace.outputTraces();
					p_svRedir.showError(bnResource.resStr(99400), sDocURL);
					p_bnUtil.releaseRPXInstance(oRPXPool, oRPX, "DocDelete_Page.jsp");
					return;
				}
				//
				//check if doc file is valid
				//
				if (!s_svDoc.isDocFileValid(pageContext))
				{
					p_bnUtil.releaseRPXInstance(oRPXPool, oRPX, "DocDelete_Page.jsp");
					p_svRedir.showError(bnResource.resStr(36020) + s_svDoc.getDocDir() + s_svDoc.getDocFullName(), "");
					return;
				}

				Document rpxDoc = null;

				rpxDoc = s_svDoc.getSessionDocument(pageContext);
				//----------------------Has Permission to delete document-----------------
				bnTrace.trace("Permissions for doc type are " +  oProj.getPermissionsForDocType(rpxDoc.getDocTypeKey()));
				bnTrace.outputTraces();
				// The permission check runs only when security is enabled; with security on, any
				// permission value below 15 for the document's type refuses the delete.
				if ((oProj.isSecurityEnabled() && oProj.getPermissionsForDocType(rpxDoc.getDocTypeKey()) < 15) ) {
					p_bnUtil.releaseRPXInstance(oRPXPool, oRPX, "DocDelete_Page.jsp");
					bnTrace.trace("Doesn't have the permissions to delete the document");
					bnTrace.outputTraces();
					p_svRedir.showError(bnResource.resStr(99401) + " " + rpxDoc.getDocType().getName(), sDocURL);
					return;
				}

				//
				//get the doc info and check whether the doc is opened externally
				//
				String stmp;
				String sRequirementName;
				String sRequrementFileName;
				try {
					stmp = rpxDoc.getFullPath();
					sRequirementName = rpxDoc.getName();
					sRequrementFileName = rpxDoc.getFilename() + "." + rpxDoc.getFileExtension();
					// One-element array used as an out parameter: verifyIsDocOpenedExternal fills
					// it with who holds the document, and the message formats the path as {0} and
					// that holder as {1}.
					String[] sLockedBy = new String[1];
					if (s_svDoc.verifyIsDocOpenedExternal(pageContext, rpxDoc, sLockedBy)) {
						p_bnUtil.releaseRPXInstance(oRPXPool, oRPX, "DocDelete_Page.jsp");
						Object[] msgArgs = {stmp, sLockedBy[0]};
						sFmt = bnResource.resStr(98216);
						sErrMsg = MessageFormat.format(sFmt, msgArgs);
						p_svRedir.showError(sErrMsg, sDocURL);
						return;
					}
				} catch (Exception ex) {
					p_bnUtil.releaseRPXInstance(oRPXPool, oRPX, "DocDelete_Page.jsp");
					p_svRedir.trace("DocOfflineKeyMisMatch_Page.jsp: could not get the doc info: " + ex.getMessage());
					p_svRedir.outputTraces();
					p_svRedir.showError(bnResource.resStr(97000) + ex.getMessage(), sDocURL);
					return;
				}

				File f = new File(stmp);
				// Captures write access before the document's read or write mode is changed, so
				// the finally block can set the file back to read-only if it was not writable
				// before; a failure to change the mode is only traced.
				boolean bWritable = f.canWrite();
				try {
					oRPX.getBeanRPX().getSOPI().getWebDoc().setDocToReadOrWrite(stmp, false);
				}
				catch(Exception e) {
					bnTrace.trace("Exception occurred while setting the doc to write mode" + e);
					bnTrace.outputTraces();
				}
				//lock the file, then release the lock and restore the read-only flag
				FileLock lock = null;
				// The page goes on to render only if a lock on the document file can be created;
				// if creation throws, the instance is released and an error formatted with the
				// file path is shown.
				try
				{
					lock = new FileLock();
					lock.CreateLock(stmp);
				}
				catch(Exception ex)
				{
					p_bnUtil.releaseRPXInstance(oRPXPool, oRPX, "DocDelete_Page.jsp");
					bnTrace.trace("Exception occured while locking the original file" + ex);
					bnTrace.outputTraces();
					java.lang.Object[] msgargs = {stmp};
					sErrMsg = MessageFormat.format(bnResource.resStr(99300),msgargs);
					p_svRedir.showError(sErrMsg,sDocURL);
					return;
				}
				finally
				{
					// Runs on both the success and the error-return paths, so the lock is always
					// released and a file that was read-only is set back to read-only before the
					// page continues or returns.
					if (null != lock)
					{
						lock.release();
						lock= null;
					}
					if (!bWritable){
						f.setReadOnly();
					}
					f = null;
				}

				out.write(HEAD_START);
				out.write(NEWLINE);
				out.write(CHARSET_COMMENT);
				out.write(CHARSET_META);
				out.write(INDENT);
				out.write(SPACE);
				out.write(STYLESHEET_LINK);
				out.write(FORM_START);

				// Fills the form's target attribute, so the confirmation posts into the
				// ContentFrame frame.
				out.print("ContentFrame");

				out.write(FORM_ACTION_END);

				// The parsed key goes back to the control page as a hidden DocKey field, so a key
				// that failed parsing never reaches the form.
				out.print(bnHTMLUtils.getHTMLInputHidden("DocKey", Integer.toString(nReqKey)));

				out.write(TABLE_START);

				out.write(DOC_INFO_COMMENT);
				out.write(SECTION_HEADING_START);
				out.print(bnResource.resStr(97001));
				out.write(SECTION_HEADING_END);
				out.print(pc_sColWidth1);
				out.write(LABEL_CELL_WIDTH);
				out.print(pc_sColWidth3);
				out.write(LABEL_CELL_MIDDLE);

				out.print(bnResource.resStr(97002));

				out.write(LABEL_CELL_START);
				out.print(pc_sColWidth1);
				out.write(LABEL_CELL_WIDTH);
				out.print(pc_sColWidth3);
				out.write(LABEL_CELL_MIDDLE);

				out.print(bnResource.resStr(97003));

				out.write(LABEL_CELL_START);
				out.print(pc_sColWidth1);
				out.write(LABEL_CELL_WIDTH);
				out.print(pc_sColWidth3);
				out.write(LABEL_CELL_MIDDLE);

				out.print(bnResource.resStr(97004));

				out.write(LABEL_CELL_START);
				out.print(pc_sColWidth1);
				out.write(LABEL_CELL_WIDTH);
				out.print(pc_sColWidth3);
				out.write(LABEL_CELL_MIDDLE);

				out.print(bnResource.resStr(97005));

				out.write(ROW_BREAK);
				out.print(pc_sColWidth1);
				out.write(LABEL_CELL_WIDTH);
				out.print(pc_sColWidth3);
				out.write(LABEL_CELL_MIDDLE);
				// The document name and file name are HTML-encoded before printing, so characters
				// such as '<' in them show as text, e.g. "Spec" and "spec.doc" print as the
				// resource text followed by "Spec (spec.doc).".
				out.print(String.valueOf(bnResource.resStr(97006)+" "+bnHTMLUtils.getHTMLEncode(sRequirementName)+" ("+bnHTMLUtils.getHTMLEncode(sRequrementFileName)+")"+"."));
				out.write(ROW_BREAK2);
				out.write(BUTTON_COMMENT);
				out.write(BUTTON_ROW_START);
				out.print(pc_sColWidth1);
				out.write(LABEL_CELL_WIDTH);
				out.print(pc_sColWidth3);
				out.write(BUTTON_CELL_START);

				// Two submit buttons whose labels come from resources; both post the same form to
				// DocDelete_Ctl.jsp.
				out.print(bnHTMLUtils.getHTMLButtonSubmit(bnResource.resStr(96805)));

				out.write(BUTTON_GAP);

				out.print(bnHTMLUtils.getHTMLButtonSubmit(bnResource.resStr(96806)));

				out.write(BUTTON_CELL_END);

				// Includes Footer.html and flushes the buffered output before it.
				JspRuntimeLibrary.include(request, response,"Footer.html", out, true);
				out.write(FOOTER_END);
				out.print(bnTrace.outputTraces());

				out.write(BODY_END);

				// Success path: the instance goes back to the pool only after all output that
				// reads document data has been written.
				p_bnUtil.releaseRPXInstance(oRPXPool, oRPX, "DocDelete_Page.jsp");
				return;
			}
			catch (Exception e)
			{
				// Releases the instance on any exception thrown after the project was opened, then
				// rethrows to the outer handler.
				if (oRPX != null) {
					p_bnUtil.releaseRPXInstance(oRPXPool, oRPX, "DocDelete_Page.jsp");
				}
				throw e;
			}
		}
		catch (Throwable t)
		{
			// A SkipPageException ends the page silently, and the WebSphere subtype prints its
			// stack trace only when tracing is enabled; every other Throwable clears buffered
			// output and goes to the page's error handling.
			if (t instanceof SkipPageException)
			{
				if (t instanceof WsSkipPageException)
				{
					((WsSkipPageException)t).printStackTraceIfTraceEnabled();
				}

				return;
			}

			if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
			{
				_jspx_out.clearBuffer();
			}

			if (pageContext != null)
			{
				pageContext.handlePageException(t);
			}
		}
		finally
		{
			// Always returns the page context to the factory, including after the early returns
			// above.
			if (jspxFactory != null)
				jspxFactory.releasePageContext(pageContext);
		}
	}
	private static ProtectedFunctionMapper functionMapper = null;
}
