/*
 * Serves a paged, filterable list of discussions to a logged-in user, and sends any request
 * without a login flag in the session toward Login_Page.jsp. _jspService first fetches or creates
 * shared helper objects in application, session and page scope, then initializes them in a fixed
 * order, stopping early if configuration or setup fails. It then borrows an RPX instance from a
 * pool keyed by the session's file path, opens or reuses the project, and stores the pool and
 * instance in page scope so buildQueryString can reach them. Filter values kept in the ServDisc
 * session object feed buildQueryString for the query criteria and buildFilterString for the
 * description shown to the user. The instance is released at the end of the page, on the
 * discussion-fetch error path and whenever an exception escapes after checkout.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Discussions;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqweb.webclasses.BeanActionMenu;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.ServDisc;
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
import java.text.MessageFormat;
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

/**
 * Implements JspClassInformation so the container can read the dependency list, version string and
 * debug flag that the static block below fills in.
 */
public final class _Discs_5F_Page extends HttpJspBase implements JspClassInformation {
	/**
	 * Holds one entry per included page, each a path followed by caret-separated stamps;
	 * getDependants hands out this same static array, not a copy.
	 */
	private static String[] _jspx_dependants = new String[9];

	private static String _jspx_classVersion;

	private static boolean _jspx_isDebugClassFile;
	static {
		// The nine entries are written once at class load and never changed afterwards.
		_jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
		_jspx_dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
		_jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
		_jspx_dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
		_jspx_dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
		_jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
		_jspx_dependants[6] = "/SvcActionMenu.jsp^1230003578000^Mon Dec 22 22:39:38 EST 2008";
		_jspx_dependants[7] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
		_jspx_dependants[8] = "/SvcStyleMain.jsp^1230003543000^Mon Dec 22 22:39:03 EST 2008";
		_jspx_classVersion = new String("6.0.2.0");
		_jspx_isDebugClassFile = false;
	}

	public String[] getDependants() {
		return _jspx_dependants;
	}

	public String getVersionInformation() {
		return _jspx_classVersion;
	}

	public boolean isDebugClassFile() {
		return _jspx_isDebugClassFile;
	}
	/**
	 * True when the request URI contains any of five substrings anywhere in the path, matched
	 * case-sensitively; it is called only for requests without a login, where it selects the
	 * close-the-popup redirect page.
	 */
	private static boolean isPopup(HttpServletRequest request) {
		String sRequestURI = request.getRequestURI();
		return ((sRequestURI.indexOf("Browser") != -1 ||
			sRequestURI.indexOf("Popup") != -1 ||
			sRequestURI.indexOf("ReqCreateFromAM_Ctl") != -1 ||
			sRequestURI.indexOf("ReqTabbedProp_Ctl") != -1 ||
			sRequestURI.indexOf("CQIntHandler_Ctl") != -1) );
	}
	/**
	 * Plain substring test on the URI, so any path containing _Menu.jsp counts.
	 */
	private static boolean isMenu(HttpServletRequest request) {
		String sRequestURI = request.getRequestURI();
		return (sRequestURI.indexOf("_Menu.jsp") != -1);
	}
	/**
	 * Requests whose URI contains _Ctl.jsp are forwarded to the login page rather than redirected
	 * by script.
	 */
	private static boolean isCtl(HttpServletRequest request) {
		String sRequestURI = request.getRequestURI();
		return (sRequestURI.indexOf("_Ctl.jsp") != -1);
	}
	/**
	 * Package explorer page requests without a login get the same popup redirect page as menus and
	 * popups.
	 */
	private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
		String sRequestURI = request.getRequestURI();
		return (sRequestURI.indexOf("PackageExplorer_Page.jsp") != -1);
	}
	/**
	 * True for the main frame page or when the query string contains Export; getQueryString
	 * returns null for a request without a query, hence the null check before indexOf.
	 */
	private static boolean isNotValid(HttpServletRequest request) {
				String sRequestURI = request.getRequestURI();
				return sRequestURI.indexOf("MainFrame.jsp") != -1 || (request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1);
	}
	/**
	 * Delegates to the ServGetParams kept in session scope; it must already be stored there, which
	 * _jspService does before its first call, since a missing attribute would make this call
	 * throw.
	 */
	private static String getParameter( PageContext pageContext, String sParam) {
		return ((ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameter(pageContext, sParam);
	}

	/**
	 * Same lookup as getParameter, for parameters that can carry several values.
	 */
	private static String[] getParameterValues( PageContext pageContext, String sParam) {
		return ((ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameterValues(pageContext, sParam);
	}

	// Escapes text for use inside a single-quoted JavaScript string within a script block
	private static String escapeJsString(String sText) {
		StringBuffer sbEscaped = new StringBuffer(sText.length());
		for (int iChar = 0; iChar < sText.length(); iChar++) {
			char c = sText.charAt(iChar);
			// Backslash and both quote kinds are escaped so the text cannot end the string
			// literal; angle brackets become \x3C and \x3E so it can never form a closing script
			// tag; CR and LF become escape sequences so the literal stays on one line. Example:
			// a'b</ becomes a\'b\x3C/.
			switch (c) {
				case '\\': sbEscaped.append("\\\\"); break;
				case '\'': sbEscaped.append("\\'"); break;
				case '"': sbEscaped.append("\\\""); break;
				case '<': sbEscaped.append("\\x3C"); break;
				case '>': sbEscaped.append("\\x3E"); break;
				case '\r': sbEscaped.append("\\r"); break;
				case '\n': sbEscaped.append("\\n"); break;
				default: sbEscaped.append(c); break;
			}
		}
		return sbEscaped.toString();
	}

	/**
	 * Builds the HTML description of the active filter, one labelled line per criterion that is
	 * set, joined with <br>. Labels come from resource strings and user-typed values go through
	 * getHTMLEncode. A number of zero or less, or a null or whitespace-only string, means the
	 * criterion is not set. Helpers are read from the page context, so this must run after
	 * _jspService has stored them.
	 */
	private static String buildFilterString(PageContext pageContext, int iDiscsFilterStatus,
		int iDiscsFilterParticipant,
		int iDiscsFilterPriority,
		String sDiscsFilterReqTag,
		String sDiscsFilterText)
	{
	    BeanResource g_bnResource = ((BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE));
	    BeanHTMLUtils s_bnHTMLUtils = ((BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE));
	    ServUser s_svUser = ((ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE));
	    BeanTrace p_bnTrace = ((BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE));
	    StringBuffer sbFilter = new StringBuffer(1024);
		String sStatus = "";
		String sParticipant = "";
		String sPriority = "";
		// Status 1 and 2 get resource labels; any other positive value is shown as its number,
		// even though buildQueryString adds no clause for such values.
		if (0 < iDiscsFilterStatus) {
			sbFilter.append(g_bnResource.resStr(36002));
			sbFilter.append(" ");
			switch (iDiscsFilterStatus) {
				case 1:
					sStatus = g_bnResource.resStr(36003);
					break;
				case 2:
					sStatus = g_bnResource.resStr(36004);
					break;
				default:
					sStatus = iDiscsFilterStatus + "";
					break;
			}
			sbFilter.append(sStatus);
		}
		if (0 < iDiscsFilterParticipant) {
			// getName runs before anything is appended, so a failed user lookup leaves no orphan
			// label or break; the exception is only traced and the participant line is left out.
			try {
		     	sParticipant = s_svUser.getUserByKeyNoErr(iDiscsFilterParticipant).getName();
		     	// Each block after the first adds <br> only when text is already present, so the
		     	// result never starts with a break.
		     	if  (0 < sbFilter.length())
		     			sbFilter.append("<br>");
		     	sbFilter.append(g_bnResource.resStr(36005));
				sbFilter.append(" ");
				sbFilter.append(s_bnHTMLUtils.getHTMLEncode(sParticipant));
						}
			catch (Exception ex) {
				p_bnTrace.trace("Discs_Frame.buildFilterString: Exception occured while getting the user:"+ex);
			}
	    }
		// Priorities 1 to 3 get resource labels; other positive values appear as plain numbers.
		if (0 < iDiscsFilterPriority) {
			if (0 < sbFilter.length()) sbFilter.append("<br>");
			sbFilter.append(g_bnResource.resStr(36006));
			sbFilter.append(" ");
			switch (iDiscsFilterPriority) {
				case 1:
					sPriority = g_bnResource.resStr(36007);
					break;
				case 2:
					sPriority = g_bnResource.resStr(36008);
					break;
				case 3:
					sPriority = g_bnResource.resStr(36009);
					break;
				default:
					sPriority = iDiscsFilterPriority + "";
					break;
			}
			sbFilter.append(sPriority);
		}
		// trim() only decides whether the tag counts as set; the untrimmed text is what gets
		// encoded and shown.
		if (null != sDiscsFilterReqTag && ! sDiscsFilterReqTag.trim().equals("")) {
			if (0 < sbFilter.length()) sbFilter.append("<br>");
		 	sbFilter.append(g_bnResource.resStr(36010));
			sbFilter.append(" ");
			sbFilter.append(s_bnHTMLUtils.getHTMLEncode(sDiscsFilterReqTag));
			}
			if (null != sDiscsFilterText && ! sDiscsFilterText.trim().equals("")) {
					if (0 < sbFilter.length()) sbFilter.append("<br>");
					sbFilter.append(g_bnResource.resStr(36012));
						sbFilter.append(" ");
							sbFilter.append(s_bnHTMLUtils.getHTMLEncode(sDiscsFilterText));
			}
			// Example: status 2 and text x give resource 36002, a space, resource 36004, <br>,
			// resource 36012, a space and x; with nothing set the result is empty.
			return sbFilter.toString();
	}
	/**
	 * Builds the criteria expression handed to ServDisc: clauses joined with AND, wrapped as "
	 * Discussion.Criteria(...)". Field codes are used exactly as written. After each step a trace
	 * is written and outputTraces is called, but its return value is ignored here, unlike in
	 * _jspService where it is printed.
	 */
	private static String buildQueryString(PageContext pageContext, int iDiscsFilterStatus, int iDiscsFilterParticipant,
			int iDiscsFilterPriority, String sDiscsFilterReqTag, String sDiscsFilterText) {
		BeanResource g_bnResource = ((BeanResource) pageContext.getAttribute("g_bnResource",
				PageContext.APPLICATION_SCOPE));
		BeanTrace p_bnTrace = ((BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE));
		ServRedir p_svRedir = ((ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE));
		BeanMainFrame s_bnMainFrame = ((BeanMainFrame) pageContext.getAttribute("s_bnMainFrame",
				PageContext.SESSION_SCOPE));
		StringBuffer sbTemp = new StringBuffer(1024);
		// Only status 1 or 2 yields a clause; any other value adds nothing to the query.
		if (iDiscsFilterStatus == 1 || iDiscsFilterStatus == 2)
			sbTemp.append("-206 in " + iDiscsFilterStatus);
		p_bnTrace.trace("Discs_Frame: query string is: " + sbTemp);
		p_bnTrace.outputTraces();
		// Any positive participant key is used directly as the user key.
		if (0 < iDiscsFilterParticipant) {
			if (0 < sbTemp.length())
				sbTemp.append(" AND ");
			sbTemp.append("-214 in " + iDiscsFilterParticipant);
		}
		p_bnTrace.trace("Discs_Frame: query string after participant: " + sbTemp);
		p_bnTrace.outputTraces();
		// Only priorities 1, 2 and 3 yield a clause.
		if (iDiscsFilterPriority == 1
				|| iDiscsFilterPriority == 2
				|| iDiscsFilterPriority == 3) {
			if (0 < sbTemp.length())
				sbTemp.append(" AND ");
			sbTemp.append("-205 in " + iDiscsFilterPriority);
		}
		p_bnTrace.trace("Discs_Frame: query string after priority: " + sbTemp);
		p_bnTrace.outputTraces();
		// The tag is uppercased before lookup, and a requirement key of zero or less adds no
		// clause. The project comes from oRPXInstance in page scope, so this must be called after
		// _jspService stores it there.
		if (null != sDiscsFilterReqTag && !sDiscsFilterReqTag.trim().equals("")) {
			String sPkgCapsReqTag = sDiscsFilterReqTag.toUpperCase();
			try {
				Project oProject = ((RPXInstance) pageContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE))
						.getProject();
				Requirement req = new Requirement(oProject.GetRequirement(sPkgCapsReqTag, 2, 1, 0));
				int iReqKey = req.getKey();
				if (0 < iReqKey) {
					if (0 < sbTemp.length())
						sbTemp.append(" AND ");
					sbTemp.append("-202 in " + iReqKey);
				}
			}
			catch (Exception ex) {
				p_svRedir.trace("Discs_Frame: could not get requirement for discs query string: " + ex);
				p_svRedir.outputTraces();
				p_bnTrace.outputTraces();
				p_svRedir.showError(g_bnResource.resStr(42602), s_bnMainFrame.getDiscsURL(3, null));
				return "";
			}
		}
		p_bnTrace.trace("Discs_Frame: query string after req tag: " + sbTemp);
		p_bnTrace.outputTraces();
		if (null != sDiscsFilterText && !sDiscsFilterText.trim().equals("")) {
			if (0 < sbTemp.length())
				sbTemp.append(" AND ");
			// The text goes between %...% inside double quotes exactly as typed, with no escaping.
			sbTemp.append("-201 like " + "\"%" + sDiscsFilterText + "%\"");
		}
		// With no criteria the result is " Discussion.Criteria()". Example: status 1, participant
		// 5, text abc give " Discussion.Criteria(-206 in 1 AND -214 in 5 AND -201 like "%abc%")".
		sbTemp.insert(0, " Discussion.Criteria(");
		sbTemp.append(")");
		p_bnTrace.trace("Discs_Frame: final query string: " + sbTemp);
		p_bnTrace.outputTraces();
		return sbTemp.toString();
	}
	/**
	 * Handles each request in one of four ways: a logged-in user gets the discussions page;
	 * without a login, package explorer, popup, menu, main frame and export requests get a page
	 * that sends the opener or top window to login; _Ctl requests are forwarded to Login_Page.jsp;
	 * any other request is recorded in the session and the top window is sent to login with the
	 * same query.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException {
		JspFactory _jspxFactory = null;
		javax.servlet.jsp.PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		ServletConfig config = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;
		try {
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html");
			// Requests a session and an 8192-character buffer with autoflush; the session is
			// required because most of the state below lives in session scope.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;
			out.write(__jsp_string1);
			// The UTF-8 content type replaces the plain one, and the request encoding is set
			// before any parameter is read, since it has no effect once parameters have been
			// parsed.
			response.setContentType("text/html;charset=UTF-8");
			request.setCharacterEncoding( "UTF-8");
			String browserType = request.getHeader("USER-AGENT");
			// User agents containing MSIE get NO-CACHE, all others NO-STORE; a missing User-Agent
			// header falls to NO-STORE.
			if (browserType != null && browserType.indexOf("MSIE") != -1)
			{
				response.setHeader("CACHE-CONTROL", "NO-CACHE");
			}
			else
			{
				response.setHeader("CACHE-CONTROL", "NO-STORE");
			}
			           out.write(__jsp_string1);
			 
			out.write(__jsp_string1);
			out.write(__jsp_string1);
			// Only a stored Boolean true counts as logged in; a missing attribute or false goes to
			// the redirect branches near the end.
			Boolean bLogin = (Boolean) session.getAttribute("s_bLogin");
			if (bLogin != null && bLogin.booleanValue())
			{
				out.write(__jsp_string9);
				          out.write(__jsp_string1);
				          out.write(__jsp_string1);
				           out.write(__jsp_string1);
				 
						out.write(__jsp_string1);
				 
						out.write(__jsp_string1);
				 
				out.write(__jsp_string1);
				 out.write(__jsp_string1);
				 out.write(__jsp_string1);
				 
					out.write(__jsp_string1);
				 
				out.write(__jsp_string1);
				 out.write(__jsp_string1);
				 out.write(__jsp_string1);
				 
					out.write(__jsp_string1);
				 
				out.write(__jsp_string1);
				 
				 out.write(__jsp_string9);          
				 out.write(__jsp_string1);
				BeanApplication g_bnApplication = null;
				// Each shared bean is fetched or created under a lock on its scope's owner
				// (application, session or page context), so concurrent requests sharing that
				// scope cannot each create and store their own copy.
				synchronized (application) {
					g_bnApplication = ((BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE));
	        		if (g_bnApplication == null) {
						g_bnApplication = new BeanApplication();
							pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
						}
	    		}
				out.write(__jsp_string1);
	
				BeanResource g_bnResource = null;
				synchronized (application) {
					g_bnResource = ((BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE));
					if (g_bnResource == null) {
						g_bnResource = new BeanResource();
						pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
					}
				}
				out.write(__jsp_string1);
				
				BeanTrace p_bnTrace = null;
				synchronized (pageContext) {
					p_bnTrace = ((BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE));
					if (p_bnTrace == null) {
							p_bnTrace = new BeanTrace();
							pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
				}
				}
				out.write(__jsp_string1);
				
				BeanHTMLUtils s_bnHTMLUtils = null;
				synchronized (session) {
					s_bnHTMLUtils = ((BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE));
					if (s_bnHTMLUtils == null) {
							s_bnHTMLUtils = new BeanHTMLUtils();
							pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
						}
					}
				out.write(__jsp_string1);
				
				ServRedir p_svRedir = null;
				synchronized (pageContext) {
							p_svRedir = ((ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE));
							if (p_svRedir == null) {
								p_svRedir = new ServRedir();
								pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
							}
				}
				out.write(__jsp_string1);
					
				ServRefresh s_svRefresh = null;
				synchronized (session) {
					s_svRefresh = ((ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE));
					if (s_svRefresh == null) {
						s_svRefresh = new ServRefresh();
						pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
					}
				}
				out.write(__jsp_string1);
					
				ServSession s_svSession = null;
				synchronized (session) {
					s_svSession = ((ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE));
						if (s_svSession == null) {
							s_svSession = new ServSession();
							pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
						}
					}
				out.write(__jsp_string1);
					
				ServGetParams s_svGetParams = null;
				synchronized (session) {
					s_svGetParams = ((ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE));
					if (s_svGetParams == null) {
						s_svGetParams = new ServGetParams();
						pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
					}
				}
				out.write(__jsp_string1);
					
				ServTabbedReqProps s_svTabbedReqProps = null;
				synchronized (pageContext) {
					s_svTabbedReqProps = ((ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE));
						if (s_svTabbedReqProps == null) {
							s_svTabbedReqProps = new ServTabbedReqProps();
							pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
						}
					}
				out.write(__jsp_string1);
					
				ServLocation p_svLocation = null;
				synchronized (pageContext) {
					p_svLocation = ((ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE));
						if (p_svLocation == null) {
							p_svLocation = new ServLocation();
							pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
						}
					}
				out.write(__jsp_string1);
					
				BeanMainFrame s_bnMainFrame = null;
				synchronized (session) {
					s_bnMainFrame = ((BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE));
						if (s_bnMainFrame == null) {
							s_bnMainFrame = new BeanMainFrame();
							pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
						}
					}
				out.write(__jsp_string9);
				            out.write(__jsp_string1);
				 		out.write(__jsp_string10);
					  out.write(__jsp_string1);
				 		out.write(__jsp_string1);
				 			out.write(__jsp_string1);
				 
				
				out.write(__jsp_string1);
				 out.write(__jsp_string1);
				 out.write(__jsp_string1);
				 out.write(__jsp_string1);
				 out.write(__jsp_string11);
				   out.write(__jsp_string1);
	            
				out.write(__jsp_string9);          out.write(__jsp_string1);
				out.write(__jsp_string1);
	
				out.write(__jsp_string1);
				 
				BeanHelp g_bnHelp = null;
				synchronized (application) {
					g_bnHelp = ((BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE));
					if (g_bnHelp == null) {
							g_bnHelp = new BeanHelp();
							pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
						}
					}
				out.write(__jsp_string1);
				
				// Help setup is retried on every request until it succeeds; while the resource
				// bean is not ready it stays uninitialized and the page continues with only a
				// trace written.
				if (g_bnHelp.getInitialized() == false)
					g_bnHelp.initialize(g_bnResource);
				if (g_bnHelp.getInitialized() == false)
					p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
				g_bnHelp.setServletContext(application);
				g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
				out.write(__jsp_string9);          out.write(__jsp_string1);
				
				  	s_bnHTMLUtils.setServletContext(application);
					s_bnHTMLUtils.setSession(session);
				  	p_bnTrace.setServletContext(application);
					p_bnTrace.setSession(session);
					s_bnMainFrame.setServletContext(application);
					s_bnMainFrame.setSession(session);
					
					// The log flag is read from the request once and cached in the session;
					// storing null removes the attribute, so requests without the flag keep
					// re-reading it. A positive number turns traces on, and a non-numeric value is
					// ignored.
					String sLogParam = (String)session.getAttribute("log");
					if ( sLogParam == null){
					sLogParam = getParameter(pageContext, "log");
					session.setAttribute("log", sLogParam);
					}
					
					if (null != sLogParam) {
						try {
							p_bnTrace.setShowTraces(0 < Integer.parseInt(sLogParam));
						} catch (Exception ex) {	}
					}
					// Every helper copies the trace flag from p_bnTrace, so the log handling above
					// must run before this block.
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
					// Helpers already initialized on earlier requests keep their state and are
					// only rebound to the new page context; uninitialized ones get a full
					// initialize.
					if (p_svRedir.getInitialized() == false) {
						p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
						p_svRedir.initialize(pageContext);
					}
					else {
						p_svRedir.setPageContext(pageContext);
						p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
					}
					out.print(p_bnTrace.outputTraces());
					out.print(p_svRedir.outputTraces());
					// Application setup runs until it succeeds: the config file is
					// WEB-INF/classes/config.txt under the real path, with a separator added when
					// missing. A missing or unreadable file shows an error pointing at
					// Login_Page.jsp and ends the request; an exception from initialize is only
					// traced, so the page goes on.
					if (g_bnApplication.getInitialized() == false) {
						p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
						String sRealPath = pageContext.getServletContext().getRealPath( "/");
						if (sRealPath.endsWith(File.separator) == false) sRealPath += File.separator;
						String sConfig = sRealPath + "WEB-INF"+File.separator+"classes"+File.separator+"config.txt";
						p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfig);
						File fileConfig = new File( sConfig);
						if (fileConfig.exists() == false || fileConfig.canRead() == false) {
							p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfig);
							p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfig, "Login_Page.jsp");
							out.print(p_bnTrace.outputTraces());
							out.print(p_svRedir.outputTraces());
							return;
						}
						else {
							try {
								g_bnApplication.setServletContext(application);
								g_bnApplication.initialize(sConfig);
								g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
								p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
							}
							catch (Exception ex) {
								g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + ex);
							}
						}
					}
					out.print(p_bnTrace.outputTraces());
					out.print(g_bnApplication.outputTraces());
					// The resource bean takes its locale from the application settings, so it must
					// be initialized after g_bnApplication.
					if (g_bnResource.getInitialized() == false) {
						p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
						try {
							g_bnResource.setServletContext(application);
							g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
						}
						catch (Exception ex) {
							g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + ex);
						}
					}
					out.print(p_bnTrace.outputTraces());
					out.print(g_bnResource.outputTraces());
					if (s_svRefresh.getInitialized() == false) {
						p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
						s_svRefresh.initialize(pageContext);
					}
					else {
						s_svRefresh.setPageContext(pageContext);
						p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
					}
					out.print(p_bnTrace.outputTraces());
					out.print(s_svRefresh.outputTraces());
					if (s_svSession.getInitialized() == false) {
						p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
						s_svSession.initialize(pageContext);
					}
					else {
						s_svSession.setPageContext(pageContext);
						p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
					}
					out.print(p_bnTrace.outputTraces());
					out.print(s_svSession.outputTraces());
					// The HTML helper is given the context and session again before initialize,
					// the same calls already made above.
					if (s_bnHTMLUtils.getInitialized() == false) {
						p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
						s_bnHTMLUtils.setServletContext(application);
						s_bnHTMLUtils.setSession(session);
						s_bnHTMLUtils.initialize();
					}
					out.print(p_bnTrace.outputTraces());
					out.print(s_bnHTMLUtils.outputTraces());
					if (p_svLocation.getInitialized() == false) p_svLocation.initialize(pageContext);
					else p_svLocation.setPageContext(pageContext);
	    			if (s_svGetParams.getInitialized() == false) s_svGetParams.initialize(pageContext);
	    			else s_svGetParams.setPageContext(pageContext);
	    			if (s_svTabbedReqProps.getInitialized() == false) s_svTabbedReqProps.initialize(pageContext);
	    			else s_svTabbedReqProps.setPageContext(pageContext);
	    			// On first use the main frame bean is only initialized; on later requests
	    			// processContentFrame runs instead, with the request and help bean.
	    			if (s_bnMainFrame.getInitialized() == false) s_bnMainFrame.initialize();
	    			else s_bnMainFrame.processContentFrame(request, g_bnHelp);
	    			out.print(p_bnTrace.outputTraces());
	    			out.print(p_svLocation.outputTraces());
				 out.write(__jsp_string1);
				 out.write(__jsp_string1);
				 out.write(__jsp_string1);
				 out.write(__jsp_string1);
				 out.write(__jsp_string1);
				 out.write(__jsp_string1);
				 out.write(__jsp_string1);
				 out.write(__jsp_string1);
				 out.write(__jsp_string1);
				 out.write(__jsp_string1);
				 out.write(__jsp_string1);
				 out.write(__jsp_string1);
				 out.write(__jsp_string1);
				 out.write(__jsp_string1);
				 out.write(__jsp_string1);
				 out.write(__jsp_string1);
				 out.write(__jsp_string1);
				 out.write(__jsp_string1);
				 out.write(__jsp_string1);
				 out.write(__jsp_string1);
				 out.write(__jsp_string1);
				 out.write(__jsp_string1);
				 out.write(__jsp_string1);
				 out.write(__jsp_string9);          out.write(__jsp_string1);	
				RPXPoolManager s_bnRPXPoolMgr = null;
					synchronized (application) {
						s_bnRPXPoolMgr = ((RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE));
						if (s_bnRPXPoolMgr == null) {
							s_bnRPXPoolMgr = new RPXPoolManager();
							pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
						}
					}
				out.write(__jsp_string1);
	
			
				ServProject s_svProj = null;
				synchronized (session) {
					s_svProj = ((ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE));
						if (s_svProj == null) {
							s_svProj = new ServProject();
							pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
						}
					}
				out.write(__jsp_string1);
	
	
				ServUser s_svUser = null;
				synchronized (session) {
					s_svUser = ((ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE));
						if (s_svUser == null) {
							s_svUser = new ServUser();
							pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
						}
					}
				out.write(__jsp_string1);
	
				
				ServPkgExplorer s_svPkgExplorer = null;
				synchronized (session) {
					s_svPkgExplorer = ((ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE));
						if (s_svPkgExplorer == null) {
							s_svPkgExplorer = new ServPkgExplorer();
							pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
						}
					}
				out.write(__jsp_string9);
				 
	          
			  String sRQSUserID = g_bnApplication.getRPXUserID().trim();
			  String sRQSDomain = g_bnApplication.getRPXDomain().trim();
			  String sRQSServerName = g_bnApplication.getRPXServerName().trim();
			  String sRQSPassword = g_bnApplication.getRPXPassword().trim();
			  boolean bLoginAsSystem = false;
			  s_svProj.setShowTraces(p_bnTrace.getShowTraces());
			  s_svUser.setShowTraces(p_bnTrace.getShowTraces());
			  s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());
			  String sInstallType = "1";
		      // The install type must be 1 or 2; any other value, or an exception while reading
		      // it, shows an error made of two resource strings and ends the request.
		      try {
			     sInstallType = g_bnApplication.getRPXInstallType().trim();
				 p_bnTrace.trace("SvcRPXObjects: install type: "+sInstallType);
				 if (! (sInstallType.equals("1") || sInstallType.equals("2")))
					throw new IllegalStateException();
			  }
			  catch (Exception ex) {
					p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "");
					out.print(p_svRedir.outputTraces());
					out.print(p_bnTrace.outputTraces());
					return;
			  }
			  out.print(p_bnTrace.outputTraces());
			  // The project, user and package explorer helpers share ServReqWebServlet, so one
			  // loop initializes or rebinds them in that order and ends the request, with traces
			  // only, at the first one still uninitialized afterwards.
			  Object[] oServlets = new Object[3];
		      oServlets[0] = s_svProj;
			  oServlets[1] = s_svUser;
			  oServlets[2] = s_svPkgExplorer;	
			  for (int iServlet = 0; iServlet < oServlets.length; iServlet++) {
					ServReqWebServlet s_svServlet = (ServReqWebServlet) oServlets[iServlet];
					if (s_svServlet.getInitialized() == false) {
						p_bnTrace.trace("SvcRPXObjects: servlet "+iServlet+" is not initialized");
						s_svServlet.initialize(pageContext);
					}
					else {
						s_svServlet.setPageContext(pageContext);
						p_bnTrace.trace("SvcRPXObjects: servlet "+iServlet+" is initialized; reset page context");
					}
					out.print(p_bnTrace.outputTraces());
					out.print(s_svServlet.outputTraces());
					if (s_svServlet.getInitialized() == false) {
						p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet "+iServlet);
						return;
					}
				    }
				 
				out.write(__jsp_string1);
				 
				out.write(__jsp_string1);
				 
				out.write(__jsp_string1);
				 
				BeanActionMenu g_bnActionMenu = null;
				synchronized (application) {
					g_bnActionMenu = ((BeanActionMenu) pageContext.getAttribute("g_bnActionMenu", PageContext.APPLICATION_SCOPE));
						if (g_bnActionMenu == null) {
							g_bnActionMenu = new BeanActionMenu();
							pageContext.setAttribute("g_bnActionMenu", g_bnActionMenu, PageContext.APPLICATION_SCOPE);
						}
					}
				out.write(__jsp_string1);
				
				g_bnActionMenu.setServletContext(application);
				g_bnActionMenu.setShowTraces(p_bnTrace.getShowTraces());
				// The action menu is initialized once with the resource bean; later requests only
				// refresh its context and trace flag.
				if (g_bnActionMenu.getInitialized() == false)
				g_bnActionMenu.initialize(g_bnResource);
				out.write(__jsp_string1);
				out.write(__jsp_string1);
				out.write(__jsp_string1);
				out.write(__jsp_string1);
				out.write(__jsp_string1);
				out.write(__jsp_string1);
				out.write(__jsp_string1);
				out.write(__jsp_string1);
				out.write(__jsp_string1);
				out.write(__jsp_string1);
				out.write(__jsp_string1);
				out.write(__jsp_string1);
				 
		
				ServDisc s_svDisc = null;
				synchronized (session) {
					s_svDisc = ((ServDisc) pageContext.getAttribute("s_svDisc", PageContext.SESSION_SCOPE));
					if (s_svDisc == null) {
						s_svDisc = new ServDisc();
						pageContext.setAttribute("s_svDisc", s_svDisc, PageContext.SESSION_SCOPE);
					}
				}
				out.write(__jsp_string1);
				
				
				BeanUtil p_bnUtil = null;
				synchronized (pageContext) {
					p_bnUtil = ((BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE));
					if (p_bnUtil == null) {
						p_bnUtil = new BeanUtil();
						pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
					}
				}
				out.write(__jsp_string9);
				 out.write(__jsp_string9);
				 
	int iCurrRecordPos = 0;    
    RPXInstance oRPXInstance = null;
    // The pool is keyed by the session's file path and the instance is checked out under the page
    // name; every path past this point must return it through releaseRPXInstance.
    RPXPool oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePath());
    oRPXInstance = oRPXPool.getRPX("Discs_Page.jsp");
    try {
    Project oProject = oRPXInstance.getProject();
    // A non-null project means the pooled instance already has one open, so its info is refreshed
    // and the login user is checked or switched; otherwise the project is opened with the
    // session's credentials. Either way the project GUID is stored in the session.
    if (oProject != null) {
		s_svProj.readProjInfo(oRPXInstance);
      	s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
      	s_svSession.setProjGUID(oProject.getGUID());
    }
	else {
      	oProject = oRPXInstance.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext), s_svSession.getUserID(), s_svSession.getUserPWD(),  s_svProj.getEnumRelProjOptionAsSpecified());
		s_svProj.readProjInfo(oRPXInstance);
		s_svSession.setProjGUID(oProject.getGUID());
		}
    } catch (Exception ex) {
		// Released before rethrowing so a failed open does not leave the instance checked out.
		p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "Discs_Page.jsp");
		throw ex;
    }
		// Page scope is how buildQueryString reaches the instance, so these must be set before it
		// is called.
		synchronized (pageContext) {
				pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
				pageContext.setAttribute ("oRPXInstance", oRPXInstance, PageContext.PAGE_SCOPE);
				}
				out.write(__jsp_string12);
				
				try {
								out.write(__jsp_string13);
				
				s_svDisc.setShowTraces(p_bnTrace.getShowTraces());
				// The discussions helper is initialized on first use and only rebound to the page
				// context afterwards, like the other session helpers.
				if (s_svDisc.getInitialized() == false) {
					p_bnTrace.trace("SvcRPXObjects: servlet s_svDiscis not initialized");
					s_svDisc.initialize(pageContext);
				}
				else {
					s_svDisc.setPageContext(pageContext);
					p_bnTrace.trace("SvcRPXObjects: servlet s_svDisc is initialized; reset page context");
				}
				out.print(p_bnTrace.outputTraces());
				out.print(s_svDisc.outputTraces());
				  out.write(__jsp_string1);
				  
			try {
				// A missing or non-numeric DiscsPos, or any error reading it, sets the position to
				// 1.
				iCurrRecordPos = Integer.parseInt(getParameter(pageContext, "DiscsPos"));
				s_svDisc.setCurrDiscPos(iCurrRecordPos);
				p_bnTrace.trace("Discs_Frame: set current position: " + iCurrRecordPos);
			}
			catch (Exception ex) {
				s_svDisc.setCurrDiscPos(1);
				p_bnTrace.trace("Discs_Frame: set current position to 1 by default");
			}
			// Filter values are kept in the session as strings; Integer.parseInt throws
			// NumberFormatException for null, blank or non-numeric text, which leaves the value at
			// 0, meaning not set in both builders.
			int iDiscsFilterStatus = 0;
			try {
				iDiscsFilterStatus = Integer.parseInt(s_svDisc.getSessionDiscsFilterStatus());
			} catch (NumberFormatException ex) {
				p_bnTrace.trace("Discs_Frame: Invalid status or status not entered");
			}
			int iDiscsFilterParticipant = 0;
			try {
				iDiscsFilterParticipant = Integer.parseInt(s_svDisc.getSessionDiscsFilterParticipant());
			}
			catch (NumberFormatException ex) {
				p_bnTrace.trace("Discs_Frame: Invalid participant or participant not entered");
			}
			int iDiscsFilterPriority = 0;
			try {
				iDiscsFilterPriority = Integer.parseInt(s_svDisc.getSessionDiscsFilterPriority());
			}
			catch (NumberFormatException ex) {
				p_bnTrace.trace("Discs_Frame: Invalid priority or priority not entered");
			}
			String sDiscsFilterReqTag = s_svDisc.getSessionDiscsFilterReqTag();	
			String sDiscsFilterText = s_svDisc.getSessionDiscsFilterText();
			String sQueryString = "";
	    	// The query is built only when ServDisc reports a filter; otherwise the empty string
	    	// is stored, the same value a failed requirement lookup yields.
	    	if (s_svDisc.isFilterNeeded()) {
				sQueryString = buildQueryString(pageContext, iDiscsFilterStatus, iDiscsFilterParticipant, iDiscsFilterPriority, sDiscsFilterReqTag, sDiscsFilterText);
			}
			Discussions oDiscussions = null;
			try {
			  s_svDisc.setSessionDiscussionsQuery(sQueryString);
			  oDiscussions = s_svDisc.getSessionDiscussions(pageContext);
			} catch (Exception ex) {
				p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "Discs_Page.jsp");
				p_svRedir.trace ("Discs_Frame: exception occured while getting the discussions: " + ex);
				p_svRedir.showError(g_bnResource.resStr(70800) + ex, "");
				out.print(p_svRedir.outputTraces());
				out.print(p_bnTrace.outputTraces());
				return;
			}
			// sDiscsFilterText now holds the built HTML description, which is saved in the session
			// and printed later; the raw text is not needed after this point.
			sDiscsFilterText = buildFilterString(pageContext, iDiscsFilterStatus, iDiscsFilterParticipant, iDiscsFilterPriority, sDiscsFilterReqTag, sDiscsFilterText);
			s_svDisc.setSessionDiscsFilterString(sDiscsFilterText);
			p_bnTrace.trace("Discs_Frame: set discs filter description to: " + sDiscsFilterText);
			out.print(p_bnTrace.outputTraces());
	    	out.print(s_svDisc.outputTraces());
			// The page size comes from the user's settings and must be positive for the remainder
			// below.
			int iPageSize = s_svUser.getPageSizeDisc();
			int iStartPos = s_svDisc.getCurrDiscPos();
			int iEndPos = iStartPos + iPageSize - 1;
			int iPrevPos = 0;
			int iNextPos = 0;
			int iLastPos = 0;
			int iCount = 0;
			out.print(s_svDisc.outputTraces());
			// If getCount fails the count stays 0 and paging proceeds as for an empty list.
			try {
			          iCount = oDiscussions.getCount();
			}catch(Exception e){
				p_bnTrace.trace("Couldn't get the count from the Discussions: " + e.toString());
				out.print(p_bnTrace.outputTraces());
			}
			// End is capped at the count, start at the count and then raised to 1. Example: page
			// size 10, 23 discussions, position 21 give start 21 and end 23.
			if(iEndPos > iCount) {
				iEndPos = iCount;
			}
			if(iStartPos > iCount) {
				 iStartPos = iCount;
			}
			if(iStartPos < 1) {
				iStartPos = 1;
			}
			p_bnTrace.trace("page size is " + iPageSize + " Current pos is " +
			iStartPos + " Discs Count is " + iCount);
			out.print(p_bnTrace.outputTraces());
			// Previous and next move by one page size; the last page starts at the first position
			// of the final, possibly short, page. Example: 23 discussions, size 10: 23 % 10 = 3,
			// so last = 23 - (3 - 1) = 21; for 20 discussions the remainder is 0 and last = 20 -
			// 10 + 1 = 11.
			iPrevPos = iStartPos -iPageSize;
			iNextPos = iStartPos +iPageSize;
			if((iCount % iPageSize) >0) {
				iLastPos =  iCount -((iCount % iPageSize) -1);
			} else {
				iLastPos = iCount -iPageSize +1;
			}
			// From start 11 with size 10, prev becomes 1 and next 21 is kept since it does not
			// pass 23; from start 21, next 31 falls back to the last page, 21. With no discussions
			// start is 1, end 0, and last and next both become 1 minus the page size.
			if(iPrevPos < 1) {
				iPrevPos = 1;
			}
			if(iNextPos > iCount) {
				iNextPos = iLastPos;
			}
			p_bnTrace.trace("Prev page is " + iPrevPos + " Next page is "
			               + iNextPos + " Last page is " + iLastPos);
                       
               out.print(p_bnTrace.outputTraces());
			p_bnTrace.trace("Discussions Count " + iCount);
												
			out.write(__jsp_string14);
			
				out.write(__jsp_string1);
				  out.write(__jsp_string15);
				  out.write(__jsp_string16);	
							 
				out.write(__jsp_string17);
				 out.write(__jsp_string5);
				 out.write(__jsp_string18);	
			out.write(__jsp_string19);
			// The action menu receives the computed positions for its paging links.
			out.print(g_bnActionMenu.getDiscsActionMenu(1, iPrevPos, iNextPos, iLastPos));
			out.write(__jsp_string20);
			// Only rows from iStartPos to iEndPos are rendered.
			out.print(s_svDisc.getHTMLDiscussions(pageContext, oDiscussions, iStartPos, iEndPos));
			out.write(__jsp_string21);
			out.print(g_bnResource.resStr(52033));
			out.write(__jsp_string22);
			// A non-empty list shows resource 52034 formatted by MessageFormat with start, end and
			// count as arguments 0, 1 and 2; an empty list shows resource 36013 instead.
			if ( iCount > 0 ) {
				out.write(__jsp_string23);
				

				Object[] oMsgFormat = {new Integer(iStartPos), new Integer(iEndPos), new Integer(iCount)};
				String sPages = MessageFormat.format(g_bnResource.resStr(52034), oMsgFormat);
				out.write(__jsp_string24);
				out.print( sPages);
				out.write(__jsp_string23);
			}
			else {
				out.write(__jsp_string25);
				out.print(g_bnResource.resStr(36013));
				out.write(__jsp_string23);
			}
			out.write(__jsp_string26);
			out.print(g_bnResource.resStr(52036));
			out.write(__jsp_string27);
			out.print(iPageSize);
			out.write(__jsp_string28);
			// The filter row appears only when a filter is active; the description is printed as
			// is because buildFilterString already encoded the user-typed parts.
			if (s_svDisc.isFilterNeeded()) {
				out.write(__jsp_string29);
				out.print(g_bnResource.resStr(52037));
				out.write(__jsp_string30);
				out.print(s_svDisc.getSessionDiscsFilterString());
				out.write(__jsp_string28);
			}
			out.write(__jsp_string31);
			// The footer is included with the buffered output flushed first.
			JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
				out.write(__jsp_string32);
				// The pooled instance is handed back on the normal path, after the whole page has
				// been written.
				p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "Discs_Page.jsp");
				} catch (Exception ex) {
					// The exception is rethrown after release so the outer handler clears the
					// buffer and shows the error page.
					if (oRPXInstance != null) {
					p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "Discs_Page.jsp"  );
									}
					throw ex;
				}															    		
			}
			else if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request))	 { 
			
				// The popup redirect script focuses the opening window, sends its top frame to
				// Login_Page.jsp and closes itself; without an opener it sends its own top window
				// there.
				out.write(__jsp_string2);
																			 								
				out.write(__jsp_string3);
				
				out.write(__jsp_string4);
				
			}
			else if(isCtl(request) ) 
			{
				out.write(__jsp_string5);
				  // Forwarding replaces the response entirely, so nothing from this page reaches
				  // the client.
				  pageContext.forward("Login_Page.jsp");
			}
			else		    
			{
				// The URI plus any query is saved in the session as s_sRequestPage with the first
				// showMainFrame=true removed; the client is then sent to Login_Page.jsp with the
				// original query appended.
				String sRequest = request.getRequestURI();
				if(request.getQueryString() != null)
				sRequest += "?"+request.getQueryString();
				
				session.setAttribute("s_sRequestPage", sRequest.replaceFirst("showMainFrame=true", "") );
				out.write(__jsp_string6);
				 
				out.write(__jsp_string7);
				// The query is escaped because it is placed inside the single-quoted script string
				// opened by __jsp_string7.
				out.print(escapeJsString("?"+request.getQueryString()));
				out.write(__jsp_string8);
				
			}
		} catch (Throwable t) {
			// Any error other than a skip clears buffered output so a half-written page is not
			// mixed with the error page, then goes to handlePageException; skips are not errors
			// and only print a stack trace when tracing is enabled.
			if (!(t instanceof SkipPageException)){
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (pageContext != null) pageContext.handlePageException(t);
			} else {
				if(t instanceof WsSkipPageException)
         ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
			}
		} finally {
			// The page context always goes back to the factory, including after the early returns
			// above.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}
	/**
	 * Fixed text fragments written by _jspService; __jsp_string1 is the CRLF used for the many
	 * blank lines between sections.
	 */
	private static final char[] __jsp_string1;
	private static final char[] __jsp_string2;
	private static final char[] __jsp_string3;
	private static final char[] __jsp_string4;
	private static final char[] __jsp_string5;
	private static final char[] __jsp_string6;
	private static final char[] __jsp_string7;
	private static final char[] __jsp_string8;
	private static final char[] __jsp_string9;
	private static final char[] __jsp_string10;
	private static final char[] __jsp_string11;
	private static final char[] __jsp_string12;
	private static final char[] __jsp_string13;
	private static final char[] __jsp_string14;
	private static final char[] __jsp_string15;
	private static final char[] __jsp_string16;
	private static final char[] __jsp_string17;
	private static final char[] __jsp_string18;
	private static final char[] __jsp_string19;
	private static final char[] __jsp_string20;
	private static final char[] __jsp_string21;
	private static final char[] __jsp_string22;
	private static final char[] __jsp_string23;
	private static final char[] __jsp_string24;
	private static final char[] __jsp_string25;
	private static final char[] __jsp_string26;
	private static final char[] __jsp_string27;
	private static final char[] __jsp_string28;
	private static final char[] __jsp_string29;
	private static final char[] __jsp_string30;
	private static final char[] __jsp_string31;
	private static final char[] __jsp_string32;
	private static ProtectedFunctionMapper _jspx_fnmap = null;
	static {
		// Fragments 2 to 4 form the popup login redirect page, 6 to 8 the top-window redirect with
		// the escaped query placed between 7 and 8, and 14 onward the discussions page around its
		// dynamic parts.
		__jsp_string1 = "\r\n".toCharArray();
		__jsp_string2 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
		__jsp_string3 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
		__jsp_string4 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
		__jsp_string5 = " ".toCharArray();
		__jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
		__jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
		__jsp_string8 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
		__jsp_string9 = "\r\n\r\n".toCharArray();
		__jsp_string10 = "\r\n\t\t\r\n".toCharArray();
		__jsp_string11 = " \r\n".toCharArray();
		__jsp_string12 = " \r\n\r\n".toCharArray();
		__jsp_string13 = "\r\n \r\n".toCharArray();
		__jsp_string14 = "\r\n<html>\r\n\t<head>\r\n\t\t".toCharArray();
		__jsp_string15 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
		__jsp_string16 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
		__jsp_string17 = "\r\n\t\t".toCharArray();
		__jsp_string18 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
		__jsp_string19 = "\r\n\t</head>\r\n\t<body>\r\n\t\r\n\t\t".toCharArray();
		__jsp_string20 = "\r\n\t\r\n\t\t<center>\r\n\t\t".toCharArray();
		__jsp_string21 = "\r\n\t\t\t<table border=\"0\">\r\n\t\t\t\t<tr><td>&nbsp;</td></tr>\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td>".toCharArray();
		__jsp_string22 = "&nbsp;</td>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t".toCharArray();
		__jsp_string23 = "\r\n\t\t\t\t".toCharArray();
		__jsp_string24 = "\r\n\t\t\t\t\t\t".toCharArray();
		__jsp_string25 = "\r\n\t\t\t\t\t".toCharArray();
		__jsp_string26 = "\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td>".toCharArray();
		__jsp_string27 = "</td>\r\n\t\t\t\t\t<td>".toCharArray();
		__jsp_string28 = "</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t".toCharArray();
		__jsp_string29 = "\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td valign=\"top\">".toCharArray();
		__jsp_string30 = "</td>\r\n\t\t\t\t\t<td valign=\"top\">".toCharArray();
		__jsp_string31 = "\r\n\t\t\t</table>\r\n\t\t</center>\r\n\t\t".toCharArray();
		__jsp_string32 = "\r\n\t</body>\r\n</html>\r\n".toCharArray();
	}
}
