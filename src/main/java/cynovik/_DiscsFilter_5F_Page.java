/*
 * Renders the Discs filter form for logged-in sessions and sends everyone else to the login page,
 * either by a script redirect or by a server-side forward. For a logged-in session it finds or
 * creates helper beans under fixed application, session and page attribute names. It copies one
 * trace flag to all of them, initializes each bean on first use and only rebinds the new page
 * context on later requests. It then borrows an RPX instance from a pool keyed by the session's
 * project file and makes sure a project is open on it. Next it prints a GET form aimed at
 * DiscsFilter_Ctl.jsp, prefilled from the disc servlet's session filter values and a name-sorted
 * user list, and finally returns the instance to the pool.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.Users;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.ServDisc;
import com.bravoria.reqweb.webclasses.ServGetParams;
import com.bravoria.reqweb.webclasses.ServPkgExplorer;
import com.bravoria.reqweb.webclasses.ServProject;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServUser;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeMap;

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
 * Keeps per-request data in locals of _jspService; state shared between requests lives only in
 * servlet-context, session and page-context attributes under fixed names such as g_bnApplication,
 * s_svSession or p_bnTrace.
 */
public final class _DiscsFilter_5F_Page extends HttpJspBase implements JspClassInformation {
	/**
	 * Each entry is an included page path followed by caret-separated timestamp fields;
	 * getDependants hands out this same array.
	 */
	private static String[] _jspx_dependants = new String[9];
	static {
		_jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
		_jspx_dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
		_jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
		_jspx_dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
		_jspx_dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
		_jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
		_jspx_dependants[6] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
		_jspx_dependants[7] = "/SvcStyleMain.jsp^1230003543000^Mon Dec 22 22:39:03 EST 2008";
		_jspx_dependants[8] = "/SvcJSBrowser.jsp^1230003555000^Mon Dec 22 22:39:15 EST 2008";
	}

	/**
	 * Reported through the JspClassInformation methods below together with the debug flag.
	 */
	private static String _jspx_classVersion = new String("6.0.2.0");
	private static boolean _jspx_isDebugClassFile = false;

	/**
	 * Case-sensitive substring tests on the request URI, which excludes the query string; for
	 * example a path ending in ReqBrowser.jsp matches on Browser. A match sends an unauthenticated
	 * request to the script page that redirects the opener window rather than the current one.
	 */
	private static boolean isPopup(HttpServletRequest request) {
		String sURI = request.getRequestURI();
		return (sURI.indexOf("Browser") != -1)
				|| (sURI.indexOf("Popup") != -1)
				|| ( sURI.indexOf( "ReqCreateFromAM_Ctl" ) != -1 )
				|| ( sURI.indexOf( "ReqTabbedProp_Ctl" ) != -1)
				|| (sURI.indexOf("CQIntHandler_Ctl") != -1);
	}

	/**
	 * Matches anywhere in the path, so a directory name containing _Menu.jsp would match as well.
	 */
	private static boolean isMenu(HttpServletRequest request) {
		return request.getRequestURI().indexOf("_Menu.jsp") != -1;
	}

	/**
	 * Selects the server-side forward to the login page for unauthenticated requests instead of a
	 * script redirect.
	 */
	private static boolean isCtl(HttpServletRequest request) {
		return request.getRequestURI().indexOf("_Ctl.jsp") != -1;
	}
	
	/**
	 * Grouped with the popup and menu tests, so this page also gets the opener-aware redirect
	 * script when the session is not logged in.
	 */
	private static boolean isPkgExplorerNonDisplay(HttpServletRequest request){
		return request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1;
	}
	
	/**
	 * True for main-frame URIs or for any query string containing Export anywhere, in a name or a
	 * value, e.g. ?mode=Export. The null check comes first because a request without a query
	 * string returns null.
	 */
	private static boolean isNotValid(HttpServletRequest request){
		return (request.getRequestURI().indexOf("MainFrame.jsp") != -1) ||
				(request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1);
	}
	
	private static String escapeJavaScript(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>'
					|| c == '&' || c == '/' || c == '\u2028' || c == '\u2029') {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Delegates to the session's s_svGetParams object, so that attribute must already be stored in
	 * the session; if it is missing, the call throws NullPointerException.
	 */
	private static String getParameter(PageContext pageContext, String strName)	{
		ServGetParams svGetParams = (ServGetParams) pageContext.getAttribute( "s_svGetParams", PageContext.SESSION_SCOPE );
		return svGetParams.getParameter(pageContext, strName);
	}

	/**
	 * Same lookup as getParameter, returning every value of a repeated parameter.
	 */
	private static String[] getParameterValues(PageContext pageContext,	String strName)	{
		ServGetParams svGetParams = (ServGetParams) pageContext.getAttribute( "s_svGetParams", PageContext.SESSION_SCOPE );
		return svGetParams.getParameterValues(pageContext, strName);
	}
	
	/**
	 * Returns the shared static array itself, not a copy.
	 */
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
	 * Written repeatedly as bare line breaks between page sections; these writes only add
	 * whitespace to the response.
	 */
	private static final char text1[] = "\r\n".toCharArray();

	/**
	 * Opens the minimal page sent to unauthenticated popup, menu, explorer, main-frame or export
	 * requests.
	 */
	private static final char text2[] = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();

	/**
	 * ShowLoginPage focuses the opener and moves the opener's top window to the login page, then
	 * closes this window; without an opener it moves this window's own top frame.
	 */
	private static final char text3[] = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();

	private static final char text4[] = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();

	private static final char text5[] = " ".toCharArray();

	/**
	 * Opens the redirect page used when the requested page has been saved for return after login.
	 */
	private static final char text6[] = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();

	/**
	 * Ends inside a single-quoted URL, so whatever is printed between this text and text8 is
	 * appended to the login page address in that string.
	 */
	private static final char text7[] = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();

	/**
	 * Closes the quoted URL opened by text7 and runs ShowLoginPage on load.
	 */
	private static final char text8[] = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();

	private static final char text9[] = "\r\n\r\n".toCharArray();

	private static final char text10[] = "\r\n\t\t\r\n".toCharArray();

	private static final char text11[] = " \r\n".toCharArray();

	private static final char text12[] = " \r\n\r\n".toCharArray();

	private static final char text13[] = "\r\n \r\n".toCharArray();

	/**
	 * Head of the real form page; a UTF-8 meta tag and the main stylesheet link follow.
	 */
	private static final char text14[] = "\r\n<HTML>\r\n<HEAD>\r\n    ".toCharArray();

	private static final char text15[] = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();

	private static final char text16[] = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();

	private static final char text17[] = "\r\n    ".toCharArray();

	private static final char text18[] = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();

	private static final char text19[] = "\r\n\t".toCharArray();

	private static final char text20[] = "<script language=\"JavaScript\">\r\n".toCharArray();

	/**
	 * Keeps a single requirement browser window: it opens a new one named after the target control
	 * only when none exists or the last one was closed, and otherwise just focuses it.
	 * CloseReqBrowser is wired to the body's onUnload in text23.
	 */
	private static final char text21[] = "<!--\r\n\t// global var holding ReqBrowser's window\r\n\tvar g_oReqBrowserWin = null\r\n\r\n\t// starts requirement browser to put tag in TagControl\r\n\tfunction ShowReqFindFromCmd(TagControl)\t{\r\n\t\tif ((g_oReqBrowserWin == null) || (g_oReqBrowserWin.closed)) {\r\n\t\t\t// create the window and name after the tag control (done twice to ensure display)\r\n\t\t\tg_oReqBrowserWin = window.open(\"ReqBrowser.jsp\", TagControl.name, \"width=400,height=545,left=20,top=20,scrollbars=1\")\r\n\t\t}\r\n\t\telse\r\n\t\t\tg_oReqBrowserWin.focus()\r\n\t}\r\n\r\n\tfunction CloseReqBrowser() {\r\n\t\tif (g_oReqBrowserWin && g_oReqBrowserWin.open)\r\n\t\t\tg_oReqBrowserWin.close()\r\n\t}\r\n// -->".toCharArray();

	private static final char text22[] = "\r\n</script>".toCharArray();

	private static final char text23[] = "\r\n</HEAD>\r\n<body onUnload=\"CloseReqBrowser()\">\r\n\r\n<font class=\"SectionHeading\" nowrap>".toCharArray();

	/**
	 * The form is named DiscFilter and submits with GET, so its field values travel in the query
	 * string of DiscsFilter_Ctl.jsp.
	 */
	private static final char text24[] = "</font>\r\n<form name=\"DiscFilter\" action=\"DiscsFilter_Ctl.jsp\" method=\"get\">\r\n<CENTER>\r\n".toCharArray();

	private static final char text25[] = "<!--BEGIN TABLE (FORM FIELDS)-->".toCharArray();

	private static final char text26[] = "\r\n<TABLE BORDER=0>\r\n\r\n<TR>\r\n<TD VALIGN=TOP>".toCharArray();

	/**
	 * Text fields are written as text27, name, text28, id, then text29 or text31, then the value,
	 * so the same literal serves as both name and id.
	 */
	private static final char text27[] = "</TD>\r\n<TD VALIGN=TOP><input type=\"text\" name=\"".toCharArray();

	private static final char text28[] = "\" id=\"".toCharArray();

	/**
	 * Limits the page-size field to three characters.
	 */
	private static final char text29[] = "\" size=\"3\" maxlength=\"3\" VALUE=\"".toCharArray();

	private static final char text30[] = "\"></TD>\r\n</TR>\r\n\r\n<TR>\r\n<TD VALIGN=TOP>".toCharArray();

	private static final char text31[] = "\" size=\"30\" VALUE=\"".toCharArray();

	/**
	 * Closes the filter text input with a 253-character limit and starts the next label cell.
	 */
	private static final char text32[] = "\" maxlength=253></TD>\r\n</TR>\r\n\r\n<TR>\r\n<TD VALIGN=TOP>".toCharArray();

	private static final char text33[] = "</TD>\r\n<TD VALIGN=TOP>\r\n\t<input type=\"text\" name=\"".toCharArray();

	/**
	 * Adds the browse button after the tag field; its label is printed next.
	 */
	private static final char text34[] = "\">\r\n\t<input type=\"button\" name=\"cmdReqBrowse\" id=\"cmdReqBrowse\" value=\"".toCharArray();

	/**
	 * The control name printed after this text completes a reference to forms[0].<name>, which
	 * ShowReqFindFromCmd uses to name the browser window.
	 */
	private static final char text35[] = "\" onClick=\"ShowReqFindFromCmd(self.document.forms[0].".toCharArray();

	private static final char text36[] = ");\">\r\n</TD>\r\n</TR>\r\n\r\n<TR>\r\n<TD VALIGN=TOP>".toCharArray();

	private static final char text37[] = "</TD>\r\n<TD VALIGN=TOP>\r\n<select name=\"".toCharArray();

	/**
	 * The first participant option has an empty value; the sorted user options are printed after
	 * text39.
	 */
	private static final char text38[] = "\" >\r\n<option value=\"\">".toCharArray();

	private static final char text39[] = "</option>\r\n\r\n            ".toCharArray();

	private static final char text40[] = "\r\n        <TR>\r\n        <TD WIDTH=150 VALIGN=TOP>".toCharArray();

	private static final char text41[] = "</TD>\r\n\r\n        <TD VALIGN=TOP>\r\n        <select name=\"".toCharArray();

	/**
	 * The priority select starts with an option of value 0, which is the one left unmarked when
	 * nFilterPriority matches none of 1 to 3.
	 */
	private static final char text42[] = "\" size=\"1\">\r\n        <option value=\"0\">".toCharArray();

	private static final char text43[] = "</option>\r\n        <option ".toCharArray();

	/**
	 * Follows the output of checkSelect inside an option tag, so a match yields "<option selected
	 * value=".
	 */
	private static final char text44[] = "  value=\"".toCharArray();

	private static final char text45[] = "\">".toCharArray();

	private static final char text46[] = " </option>\r\n        <option ".toCharArray();

	private static final char text47[] = " </option>\r\n        </select></TD>\r\n        </TR>\r\n\r\n        <TR>\r\n        <TD VALIGN=TOP>".toCharArray();

	private static final char text48[] = "</TD>\r\n        <TD VALIGN=TOP>\r\n            <select name=\"".toCharArray();

	private static final char text49[] = "\" size=\"1\">\r\n                ".toCharArray();

	/**
	 * Closes the status select and adds the submit button, whose label is printed next.
	 */
	private static final char text50[] = "\r\n            </select>\r\n        </TR>\r\n        <TR><TD>&nbsp;</TD><TD>&nbsp;</TD></TR>\r\n        <TR><TD>&nbsp;</TD><TD><INPUT NAME=\"submit\" ID=\"submit\" TYPE=\"submit\" VALUE=\"".toCharArray();

	private static final char text51[] = "\"></TD></TR>\r\n        </TABLE>\r\n</FORM>\r\n".toCharArray();

	private static final char text52[] = "<!--End Form-->".toCharArray();

	private static final char text53[] = "\r\n</CENTER>\r\n".toCharArray();

	private static final char text54[] = "\r\n</BODY>\r\n</HTML>\r\n".toCharArray();

	/**
	 * Returns "selected" when both ints are equal and an empty string otherwise. For example, with
	 * nFilterPriority 2, only the option of value 2 gets the marker.
	 */
	private static String checkSelect(int value, int compare) {
		String sel = "" ;
		if ( value == compare ) {
			sel = "selected" ;
		}
		return sel ;
	}

	private static ProtectedFunctionMapper _jspx_fnmap = null;



	/**
	 * Runs once per request, and the order of steps matters. The login check comes first; helpers
	 * are then created, the trace flag is read, and initialization follows dependency order, the
	 * application bean before the resource bean and both before the RPX services. Only after that
	 * is an instance borrowed and the form rendered. Every early return still passes through the
	 * finally block that releases the page context.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		JspFactory _jspxFactory = null;
		javax.servlet.jsp.PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;

		
		
		try {
			_jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
			response.setContentType("text/html");
			// Creates the page context with a session, an 8192-character buffer and auto-flush.
			// Because output is buffered, the catch block can still discard it before error
			// handling if it hasn't been flushed.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			application = pageContext.getServletContext();
			pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			// Saved separately so the catch block can reach the original writer even if out is
			// reassigned.
			_jspx_out = out;
			
			
			out.write(text1);
			
			// set the contentType and encoding reqs  
			response.setContentType("text/html;charset=UTF-8");
			// Takes effect only if no request parameter has been read yet, which holds here
			// because nothing has read one before this point.
			request.setCharacterEncoding("UTF-8"); 
			
			// IE gets NO-CACHE, other browsers NO-STORE
			String sBrowser = request.getHeader("USER-AGENT");
			
			// A request without a User-Agent header falls to the NO-STORE branch.
			if (sBrowser != null && sBrowser.indexOf("MSIE") != -1)
				response.setHeader("CACHE-CONTROL", "NO-CACHE");
			else
				response.setHeader("CACHE-CONTROL", "NO-STORE");
			
			
			out.write(text1);
			
			out.write(text1);
			
			out.write(text1);
			
			// A missing attribute and Boolean false both count as not logged in; only a stored
			// true lets rendering continue.
			Boolean bLogin = (Boolean) session.getAttribute("s_bLogin");
			if (bLogin == null || bLogin.equals(false))	{
				// Popup-like, menu, explorer, main-frame and export requests get the opener-aware
				// script page, and no requested page is saved for them.
				if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request)) {
					
					out.write(text2);
					
					out.write(text3);
					
					out.write(text4);
					
				} else {
					if ( isCtl( request )) {					
						// The single space is still in the buffer, so the forward discards it and
						// the login page produces the whole response; the return skips the rest of
						// the page.
						out.write(text5);
						pageContext.forward("Login_Page.jsp");
						return;						
					} else {
						// Saves the requested URI and query for use after login. For example,
						// /x/A_Page.jsp?showMainFrame=true&id=5 is stored as /x/A_Page.jsp?&id=5,
						// because only the first literal occurrence is removed.
						String strRequestPage = request.getRequestURI();
						if ( request.getQueryString() != null )
							strRequestPage += "?" + request.getQueryString() ;
						strRequestPage = strRequestPage.replaceFirst("showMainFrame=true","");
						session.setAttribute("s_sRequestPage", strRequestPage);						
						out.write(text6);
						out.write(text7);
						// With no query string this prints the escaped form of "?null", since
						// string concatenation turns the null into text.
						out.print( escapeJavaScript( "?" + request.getQueryString() ) );
						out.write(text8);
					}				
				}
				// Ends the request after whichever login response was chosen; the finally block
				// still releases the page context.
				return;
			}
			else {
				
				out.write(text9);
				
				out.write(text1);
				
				out.write(text1);
				
				out.write(text1);
				
				out.write(text1);
				
				out.write(text1);
				
				out.write(text1);
				
				out.write(text1);
				
				out.write(text1);
				
				out.write(text1);
				
				out.write(text1);
				
				out.write(text1);
				
				out.write(text1);
				
				out.write(text1);
				
				out.write(text1);
				
				out.write(text9);
				
				out.write(text1);
				
				// Each helper below follows the same pattern: look up the attribute and create and
				// store it if absent, all under a lock on the scope's owner. Two concurrent
				// requests sharing that scope therefore end up with the same instance.
				BeanApplication bnApplication = null;
				synchronized(application) {
					bnApplication = (BeanApplication) application.getAttribute("g_bnApplication");
					if (bnApplication == null) {
						bnApplication = new BeanApplication();
						application.setAttribute("g_bnApplication", bnApplication);
					}
				}
				
				out.write(text1);
				
				BeanResource bnResource = null;
				
				synchronized(application) {
					bnResource = (BeanResource) application.getAttribute("g_bnResource");
					if (bnResource == null) {
						bnResource = new BeanResource();
						application.setAttribute("g_bnResource", bnResource);
					}
				}
				
				out.write(text1);
				
				BeanTrace bnTrace = null;
				
				// The page context belongs to this request alone, so page-scoped helpers such as
				// this trace bean start fresh on every request.
				synchronized(pageContext) {
					bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace");
					if (bnTrace == null) {
						bnTrace = new BeanTrace();
						pageContext.setAttribute("p_bnTrace", bnTrace);
					}
				}
				
				out.write(text1);
				
				BeanHTMLUtils bnHTMLUtils = null;
				
				synchronized(session) {
					bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
					if (bnHTMLUtils == null) {
						bnHTMLUtils = new BeanHTMLUtils();
						
						pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE);
					}
				}	
				
				out.write(text1);
				
				com.bravoria.reqweb.webclasses.ServRedir svRedir = null;
				synchronized( pageContext ) {
					svRedir = ( com.bravoria.reqweb.webclasses.ServRedir ) pageContext.getAttribute( "p_svRedir" );
					if ( svRedir == null )
					{
						svRedir = new  com.bravoria.reqweb.webclasses.ServRedir();
						pageContext.setAttribute( "p_svRedir", svRedir );
					}
				}
				
				out.write(text1);
				
				com.bravoria.reqweb.webclasses.ServRefresh svRefresh = null;
				synchronized( session ) {
					svRefresh = ( com.bravoria.reqweb.webclasses.ServRefresh ) pageContext.getAttribute( "s_svRefresh", PageContext.SESSION_SCOPE);
					if ( svRefresh == null ) {
						svRefresh = new com.bravoria.reqweb.webclasses.ServRefresh();
						pageContext.setAttribute( "s_svRefresh", svRefresh, PageContext.SESSION_SCOPE );
					}
				}
				
				out.write(text1);
				
				com.bravoria.reqweb.webclasses.ServSession svSession = null;
				synchronized(session) {
					svSession = (com.bravoria.reqweb.webclasses.ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
					if (svSession == null) {
						svSession = new com.bravoria.reqweb.webclasses.ServSession();
						pageContext.setAttribute("s_svSession", svSession, PageContext.SESSION_SCOPE);
					}
				}
				
				out.write(text1);
				
				com.bravoria.reqweb.webclasses.ServGetParams svGetParams = null;
				synchronized(session) {
					svGetParams = (com.bravoria.reqweb.webclasses.ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
					if (svGetParams == null) {
						svGetParams = new com.bravoria.reqweb.webclasses.ServGetParams();
						pageContext.setAttribute("s_svGetParams", svGetParams, PageContext.SESSION_SCOPE);
					}
				}
				
				out.write(text1);
				
				com.bravoria.reqweb.webclasses.ServTabbedReqProps svTabbedReqProps = null;
				synchronized(pageContext) {
					svTabbedReqProps = (com.bravoria.reqweb.webclasses.ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps");
					if (svTabbedReqProps == null) {
						svTabbedReqProps = new com.bravoria.reqweb.webclasses.ServTabbedReqProps();
						pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps);
					}
				}
				
				out.write(text1);
				
				com.bravoria.reqweb.webclasses.ServLocation svLocation = null;
				synchronized(pageContext) {
					svLocation = (com.bravoria.reqweb.webclasses.ServLocation) pageContext.getAttribute("p_svLocation");
					if (svLocation == null) {
						svLocation = new com.bravoria.reqweb.webclasses.ServLocation();
						pageContext.setAttribute("p_svLocation", svLocation);
					}
				}
				
				out.write(text1);
				
				BeanMainFrame bnMainFrame = null;
				synchronized(session) {
					bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
					if (bnMainFrame == null) {
						bnMainFrame = new BeanMainFrame();
						pageContext.setAttribute("s_bnMainFrame", bnMainFrame, PageContext.SESSION_SCOPE);
					}
				}
				
				out.write(text9);
				
				out.write(text1);
				
				out.write(text10);
				
				out.write(text1);
				
				out.write(text1);
				
				out.write(text1);
				
				out.write(text1);
				
				out.write(text1);
				
				out.write(text1);
				
				out.write(text1);
				
				out.write(text11);
				
				out.write(text1);
				
				out.write(text9);
				
				out.write(text1);
				
				out.write(text1);
				
				out.write(text1);
				
				// The help bean is application-wide; it can only be initialized once the resource
				// bean is, which happens further down.
				BeanHelp bnHelp = null;
				synchronized(application) {
					bnHelp = (BeanHelp) application.getAttribute("g_bnHelp");
					if (bnHelp == null) {
						bnHelp = new BeanHelp();
						application.setAttribute("g_bnHelp", bnHelp);
					}
				}
				
				out.write(text1);
				
				// On the very first request the resource bean is usually not yet initialized, so
				// this attempt may fail and is only traced; a later request retries it because the
				// check repeats every time.
				if (!bnHelp.getInitialized()) {
						bnHelp.initialize(bnResource);
				}		
				if (!bnHelp.getInitialized()) {
					bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
				}
				// set the servlet context onto the bean
				bnHelp.setServletContext(application);
				// prepare the traces (before initialization)
				bnHelp.setShowTraces(bnTrace.getShowTraces());		
					
				out.write(text9);
				
				out.write(text1);
				
				// Rebinds the context and session on every request, because the HTML utility bean
				// is session-scoped and the main-frame bean is kept across requests.
				bnHTMLUtils.setServletContext(application);
				bnHTMLUtils.setSession(session);
				// prepare the traces (before initialization)
				bnTrace.setServletContext(application);
				bnTrace.setSession(session);
				
				bnMainFrame.setServletContext(application);
				bnMainFrame.setSession(session);
				
				// check for 'log' URL string (for trace support)
				String strLog = (String) session.getAttribute("log");
				// The log value is cached in the session, but storing null removes the attribute,
				// so without a log parameter the lookup repeats on each request.
				if (strLog == null) {
					strLog = getParameter(pageContext, "log");
					session.setAttribute("log", strLog);
				}
				
				// For example, log=1 turns traces on and log=0 turns them off; a non-numeric value
				// is ignored and leaves the trace bean's flag unchanged.
				if (strLog != null) {
					try {
						int theLog = Integer.parseInt(strLog);
						bnTrace.setShowTraces(0 < theLog);
					}
					catch (Exception e) {
						// eat the exception
					}
				}
				
				// prepare the traces (after initialization)
				bnApplication.setShowTraces(bnTrace.getShowTraces());
				// This propagation must follow the log parsing so that every helper sees the flag
				// chosen for this request.
				bnResource.setShowTraces(bnTrace.getShowTraces());
				svLocation.setShowTraces(bnTrace.getShowTraces());
				svRedir.setShowTraces(bnTrace.getShowTraces());
				bnHTMLUtils.setShowTraces(bnTrace.getShowTraces());
				svRefresh.setShowTraces( bnTrace.getShowTraces() );
				svSession.setShowTraces(bnTrace.getShowTraces());
				svGetParams.setShowTraces(bnTrace.getShowTraces());
				svTabbedReqProps.setShowTraces(bnTrace.getShowTraces());
				bnMainFrame.setShowTraces(bnTrace.getShowTraces());
				
				// First use lets initialize bind the page context; later requests only swap in the
				// current page context, since the stored one belonged to an earlier request.
				if (!svRedir.getInitialized()) {
					bnTrace.trace( "SvcCommonObjects: p_svRedir is not initialized" );
					svRedir.initialize(pageContext);
				}
				else {
					// reset (per request) the pageContext
					svRedir.setPageContext(pageContext);
					bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
				}
				// Trace text collected so far is written straight into the response, ahead of the
				// page markup.
				out.print( bnTrace.outputTraces() );
				out.print( svRedir.outputTraces() );
				
				// initialize the application
				if (!bnApplication.getInitialized()) {
					bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
					
					// Builds the config path under the web application root. For example, /srv/app
					// yields /srv/app/WEB-INF/classes/config.txt, and the separator is added only
					// when the root lacks one.
					String strRealPath = pageContext.getServletContext().getRealPath("/");
					if (!strRealPath.endsWith(File.separator))
						strRealPath += File.separator;
					
					String strConfig =	strRealPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
					bnTrace.trace("SvcCommonObjects: config.txt is located at: " + strConfig);
					
					File theFile = new File(strConfig);
					
					// A missing or unreadable file shows an error that targets the login page and
					// stops rendering, leaving the application bean uninitialized so the next
					// request checks again.
					if (!theFile.exists() || !theFile.canRead()) {
						svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + strConfig);
						svRedir.showError("The RequisiteWeb configuration file could not be read: " + strConfig, "Login_Page.jsp");
						out.print( bnTrace.outputTraces() );
						out.print( svRedir.outputTraces() );
						return ;						
					}
					else {
						// An initialization failure is only traced; rendering goes on with the
						// application bean as it is.
						try {
							bnApplication.setServletContext(application);
							bnApplication.initialize(strConfig);
							bnApplication.setBrowserBaseCaption( "RequisiteWeb" );
							bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
						}
						catch (Exception e) {	
							bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
						}
					}
				}
				out.print( bnTrace.outputTraces() );
				out.print( bnApplication.outputTraces() );
					
				// initialize the resource bean
				if (!bnResource.getInitialized()) {
					bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
					// The locale comes from the application bean, which is why this step follows
					// the application initialization.
					try {
						bnResource.setServletContext(application);
						bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));	
					}
					catch (Exception e) {
						bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
					}
				}	
				out.print( bnTrace.outputTraces() );
				out.print( bnResource.outputTraces() );					
				
				// Same initialize-once, rebind-later pattern as the redirect helper.
				if ( !svRefresh.getInitialized() ) {
					bnTrace.trace( "SvcCommonObjects: s_svRefresh is not initialized") ;
					svRefresh.initialize( pageContext );
				}
				else {
					svRefresh.setPageContext( pageContext ) ;
					bnTrace.trace( "SvcCommonObjects: s_svRefresh is initialized; reset page context" ) ;
				}
				out.print( bnTrace.outputTraces() );
				out.print( svRefresh.outputTraces() );
								
				if (!svSession.getInitialized()) {
					bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
					svSession.initialize(pageContext);
				}
				else {
					svSession.setPageContext(pageContext);
					bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
				}
				out.print( bnTrace.outputTraces() );
				out.print( svSession.outputTraces() );
				
				// initialize needs the servlet context and session in place, so both are set right
				// before it.
				if (!bnHTMLUtils.getInitialized()) {
					bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
					
					bnHTMLUtils.setServletContext(application);
					bnHTMLUtils.setSession(session);					
					bnHTMLUtils.initialize();
				}
				out.print( bnTrace.outputTraces() );
				out.print( bnHTMLUtils.outputTraces() );
						
				// The location, parameter and tabbed-properties helpers use the same pattern
				// without tracing it.
				if (!svLocation.getInitialized()) 
					svLocation.initialize(pageContext);
				else 
					svLocation.setPageContext(pageContext);
				
				if (!svGetParams.getInitialized()) 
					svGetParams.initialize(pageContext);
				else 
					svGetParams.setPageContext(pageContext);	
					
				if (!svTabbedReqProps.getInitialized()) 
					svTabbedReqProps.initialize(pageContext);
				else 
					svTabbedReqProps.setPageContext(pageContext);										
					
				// The first request initializes the main-frame bean; later requests instead pass
				// the request and help bean to processContentFrame.
				if (!bnMainFrame.getInitialized()) 
					bnMainFrame.initialize();
				else 
					bnMainFrame.processContentFrame(request, bnHelp);
									
				out.print( bnTrace.outputTraces() );
				out.print( svLocation.outputTraces() );
				
				out.write(text1);
				
				out.write(text1);
				
				out.write(text1);
				
				out.write(text1);
				
				out.write(text1);
				
				out.write(text1);
				
				out.write(text1);
				
				out.write(text1);
				
				out.write(text1);
				
				out.write(text1);
				
				out.write(text1);
				
				out.write(text1);
				
				out.write(text1);
				
				out.write(text1);
				
				out.write(text1);
				
				out.write(text1);
				
				out.write(text1);
				
				out.write(text1);
				
				out.write(text1);
				
				out.write(text1);
				
				out.write(text1);
				
				out.write(text1);
				
				out.write(text1);
				
				out.write(text9);
				
				out.write(text1);
				
				// One pool manager is shared by every session of the application.
				RPXPoolManager oRPXPoolMgr = null;
				
				synchronized(application) {
					oRPXPoolMgr = (RPXPoolManager) application.getAttribute("s_bnRPXPoolMgr");
					if (oRPXPoolMgr == null) {
						oRPXPoolMgr = new RPXPoolManager();
						application.setAttribute("s_bnRPXPoolMgr", oRPXPoolMgr);
					}
				}
				
				out.write(text1);
				
				ServProject svProj = null;
				synchronized(session) {
					svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
					if (svProj == null) {
						svProj = new ServProject();
						pageContext.setAttribute("s_svProj", svProj, PageContext.SESSION_SCOPE);
					}
				}
				
				out.write(text1);
				
				ServUser svUser = null;
				synchronized(session) {
					svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
					if (svUser == null) {
						svUser = new ServUser();
						pageContext.setAttribute("s_svUser", svUser, PageContext.SESSION_SCOPE);
					}
				}
				
				out.write(text1);
				
				ServPkgExplorer svPkgExplorer = null;
				synchronized(session) {
					svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
					if (svPkgExplorer == null) {
						svPkgExplorer = new ServPkgExplorer();
						pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, PageContext.SESSION_SCOPE);
					}
				}
				
				out.write(text9);
				
				// RPX server parameters
				String strUserID      = bnApplication.getRPXUserID().trim();		
				String strUserDomain  = bnApplication.getRPXDomain().trim();
				String strUserHost    = bnApplication.getRPXServerName().trim();
				String strUserPWD     = bnApplication.getRPXPassword().trim();
				int    nRelProjOption = 0;
				
				// propagate the trace setting to the RPX servlets
				svProj.setShowTraces(bnTrace.getShowTraces());
				svUser.setShowTraces(bnTrace.getShowTraces());
				svPkgExplorer.setShowTraces(bnTrace.getShowTraces());
									
				// Get the install Type
				String strDefaultInstallType = "1";
				// Only the values 1 and 2 pass. Any other value, or any exception such as a null
				// value reaching trim, ends in the catch block.
				try {
					String strInstallType = bnApplication.getRPXInstallType().trim();		
					bnTrace.trace("SvcRPXObjects: install type: " + strInstallType);
					
					// only install types 1 and 2 are valid
					if (!strInstallType.equals("1") && !strInstallType.equals("2"))
						throw new IllegalStateException();					
				} catch(Exception e) {			
					// Shows the concatenated localized message with an empty redirect target and
					// stops rendering.
					svRedir.showError(
						bnResource.resStr(85500)
								+ bnResource.resStr(85303),
						"");
					out.print( svRedir.outputTraces() );
					out.print( bnTrace.outputTraces() );					
					return;					
				}	
				
				out.print( bnTrace.outputTraces() );
					
				// use an array to process all three servlets here 
				ServReqWebServlet[] arrNestedSvc = { svProj, svUser, svPkgExplorer };
				// Visits the project, user and package-explorer services in that order, so trace
				// index 0, 1 and 2 name them respectively. A failure stops the loop before the
				// later services are touched.
				for (int iter=0; iter < arrNestedSvc.length; ++iter) {

					ServReqWebServlet theSvc = arrNestedSvc[iter];
					
					if (!theSvc.getInitialized()) {
						bnTrace.trace("SvcRPXObjects: servlet " + iter + " is not initialized");
						theSvc.initialize(pageContext);
					}
					else {
						theSvc.setPageContext(pageContext);
						bnTrace.trace("SvcRPXObjects: servlet " + iter + " is initialized; reset page context") ;
					}
										
					out.print( bnTrace.outputTraces() );
					out.print( theSvc.outputTraces() );
					
					// Checked again after initialize because that call can leave the service
					// uninitialized; the page then ends with only traces written.
					if (!theSvc.getInitialized())
					{
						bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + iter);
						return ;
					}					
				}
				
				out.write(text1);
				
				out.write(text1);
				
				out.write(text1);
				
				out.write(text1);
				
				out.write(text1);
				
				out.write(text1);
				
				out.write(text1);
				
				// The disc servlet lives in the session, so filter values stored in it persist
				// across requests in that session.
				ServDisc svDisc = null;
				synchronized(session) {
					svDisc  = ( ServDisc ) pageContext.getAttribute("s_svDisc", PageContext.SESSION_SCOPE) ;
					if( svDisc == null ) {
						svDisc = new ServDisc() ;
						pageContext.setAttribute( "s_svDisc", svDisc, PageContext.SESSION_SCOPE);
					}				
				}
				
				out.write(text1);
				
				// Page-scoped, so a new utility bean is created for each request.
				BeanUtil bnUtil = null;
				
				synchronized(pageContext) {
					bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil");
					if (bnUtil == null) {
						bnUtil  = new BeanUtil() ;
						pageContext.setAttribute( "p_bnUtil", bnUtil ) ;
					}
				}
				
				out.write(text9);		

				out.write(text9);
				
				// get an RPXPool instance
				RPXPool   oRPXPool   = null;
				RPXInstance oRPXInstance = null;
				
				Project theProjD;
				// The pool is looked up by the session's project file path, so sessions on the
				// same project share a pool.
				oRPXPool = oRPXPoolMgr.getRPXPool(svSession.getRQSFilePath());
				// The page name passed here is passed again on release, pairing the borrow with
				// its return.
				oRPXInstance = oRPXPool.getRPX("DiscsFilter_Page.jsp");
				try {
				theProjD = oRPXInstance.getProject();
				// An instance that already has a project open re-reads project info and switches
				// to this session's user; otherwise the project is opened with the session's
				// credentials and host ID. Both paths record the project GUID in the session.
				if (theProjD != null) {					
					svProj.readProjInfo(oRPXInstance);
					svProj.checkNchangeLoginUser(svSession.getUserID(), svSession.getUserPWD());
					svSession.setProjGUID(theProjD.getGUID());
				}else {
					theProjD = oRPXInstance.openProject(
						svSession.getRQSFilePath(), svUser.userHostID(pageContext), svSession.getUserID(), svSession.getUserPWD(), svProj.getEnumRelProjOptionAsSpecified());
					svProj.readProjInfo(oRPXInstance);
					svSession.setProjGUID(theProjD.getGUID());
				}
				// Publishes the pool and instance in page scope so other code holding this page
				// context can reach them.
				synchronized(pageContext) {
					pageContext.setAttribute("oRPXPool", oRPXPool);
					pageContext.setAttribute("oRPXInstance", oRPXInstance);
				}		 
								
				oRPXInstance.getBeanRPX();				
				
				out.write(text12);
				
				// ----------------------------------------------------------------------------
				// .. RPX task section:
					out.write(text9);
					// initialize or reset the disc servlet
					svDisc.setShowTraces(bnTrace.getShowTraces());
					// Initialized here rather than with the other RPX services, only after a
					// project is available on the instance.
					if (!svDisc.getInitialized()) {
						bnTrace.trace("SvcRPXObjects: servlet s_svDiscis not initialized");
						svDisc.initialize(pageContext);
					}
					else {
						svDisc.setPageContext(pageContext);
						bnTrace.trace("SvcRPXObjects: servlet s_svDisc is initialized; reset page context");
					}
					out.print( bnTrace.outputTraces() );
					out.print( svDisc.outputTraces() );
					
					out.write(text13);
					// The page-size value is printed unencoded as an int into the first text
					// field.
					int pageSize = svUser.getPageSizeDisc();
					// current filter values from the session
					String sFilterDiscTxt = svDisc.getSessionDiscsFilterText();
					// Current filter values kept by the disc servlet; the text values are
					// HTML-encoded when printed into the fields.
					String sFilterReqTag  = svDisc.getSessionDiscsFilterReqTag();
					String sFilterParrticipant = svDisc.getSessionDiscsFilterParticipant();
					// Integer.parseInt throws NumberFormatException for null, empty or non-numeric
					// text, so a missing priority leaves 0 and the value-0 option remains unmarked
					// and default.
					int nFilterPriority =0;
					try {
						nFilterPriority = Integer.parseInt(svDisc.getSessionDiscsFilterPriority());
					} catch(NumberFormatException e) {		
						bnTrace.trace("Priority is not entered or invalid " + e.toString());
					}
					int nFilterStatus=0 ;
					try {
						nFilterStatus =Integer.parseInt(svDisc.getSessionDiscsFilterStatus()) ;
					} catch(NumberFormatException e) {
						bnTrace.trace("Status is not entered or invalid "+ e.toString());
					}


                      
					// From here the page markup is written: head, script, heading, then one table
					// row per filter field.
					out.write(text14);
					out.write(text1);
					out.write(text15);
					out.write(text16);
					out.write(text17);
					out.write(text5);
					out.write(text18);
					out.write(text19);
					out.write(text20);
					out.write(text21);
					out.write(text22);
					out.write(text23);
					// The heading and every label are localized strings looked up by numeric ID
					// from the resource bean.
					out.print( bnResource.resStr(86700));
					out.write(text24);
					out.write(text25);
					out.write(text26);
					// getHTMLControlLabel pairs the label with the control name so it matches the
					// input's name and id.
					out.print(bnHTMLUtils.getHTMLControlLabel("PageSize", bnResource.resStr(52217)));
					out.write(text27);
					out.print("PageSize");
					out.write(text28);
					out.print("PageSize");
					out.write(text29);
					out.print( pageSize );
					out.write(text30);
					out.print(bnHTMLUtils.getHTMLControlLabel("FilterText", bnResource.resStr(52218)));
					out.write(text27);
					out.print("FilterText");
					out.write(text28);
					out.print("FilterText");
					out.write(text31);
					out.print( bnHTMLUtils.getHTMLEncode( sFilterDiscTxt ) );
					out.write(text32);
					out.print(bnHTMLUtils.getHTMLControlLabel("ReqTag", bnResource.resStr(52219)) );
					out.write(text33);
					out.print("ReqTag");
					out.write(text28);
					out.print("ReqTag");
					out.write(text31);
					out.print( bnHTMLUtils.getHTMLEncode( sFilterReqTag ) );
					// The button label comes before text35, which with the control name builds the
					// onClick reference to the ReqTag field.
					out.write(text34);
					out.print(bnResource.resStr(85200) );
					out.write(text35);
					out.print("ReqTag");
					out.write(text36);
					out.print(bnHTMLUtils.getHTMLControlLabel("Participant", bnResource.resStr(52220) ));
					out.write(text37);
					out.print("Participant");
					out.write(text28);
					out.print("Participant");
					out.write(text38);
					out.print(bnResource.resStr(52221));
					out.write(text39);
			              
					String sUserKey="";
					String sUserName="";
					String sName="";
					// A TreeMap keyed by user name, so the options come out in name order.
					TreeMap map= new TreeMap();
	                       
					//Retrieve user list
					Users users = new Users(theProjD.getUsers()) ;
					// The user collection is indexed from 1, hence the loop from 1 to the count
					// inclusive.
					int nUsers = users.getCount();

			       
					// Traverse the user list
					for ( int i = 1; i <= nUsers; i++ ) {      
						com.bravoria.reqpro.rpx.User user = new com.bravoria.reqpro.rpx.User(users.getItem(new Integer(i), 3));			           
					
						String sKey =Integer.toString(user.getKey());
						String sFName = user.getName();
						
						// Users with the same name share a map key, so only the last one read
						// appears in the list.
						map.put(sFName,sKey);
					}
					Iterator itr=map.keySet().iterator();
					bnTrace.trace("Size " + map.size() );
					// With no users only the empty-value option is shown.
					if (map.size() >0){
					   while ( itr.hasNext() ) {
						sName = (String)itr.next();
						String sKey = (String)map.get(sName);
						// The stored participant is compared case-insensitively with each user
						// key; for example, a stored "17" marks the user whose key is 17 as
						// selected. Keys are printed as is and names are HTML-encoded.
						if ( sKey.equalsIgnoreCase(sFilterParrticipant) ) {
							out.print("<option selected value=\"" + sKey + "\"> " + bnHTMLUtils.getHTMLEncode(sName) + " </option>");
						}   
					    else {
							out.print("<option value=\"" + sKey + "\"> "+ bnHTMLUtils.getHTMLEncode(sName) + " </option>");
						}
					}
					}
					// Closes the participant select and its row.
					out.print("</select></TR>");
		              
		              
					out.write(text40);
					out.print(bnHTMLUtils.getHTMLControlLabel("FilterPriority", bnResource.resStr(52222) ));
					out.write(text41);
					out.print("FilterPriority");
					out.write(text28);
					out.print("FilterPriority");
					out.write(text42);
					out.print(bnResource.resStr(52223) );
					out.write(text43);
					// Each option gets the marker from checkSelect; when nFilterPriority is 0,
					// none of options 1 to 3 is marked.
					out.print( checkSelect( 1, nFilterPriority ) );
					out.write(text44);
					out.print( 1 );
					out.write(text45);
					out.print(bnResource.resStr(52224) );
					out.write(text46);
					out.print( checkSelect( 2, nFilterPriority ) );
					out.write(text44);
					out.print( 2 );
					out.write(text45);
					out.print(bnResource.resStr(52225) );
					out.write(text46);
					out.print( checkSelect( 3, nFilterPriority ) );
					out.write(text44);
					out.print( 3 );
					out.write(text45);
					out.print(bnResource.resStr(52226) );
					out.write(text47);
					out.print(bnHTMLUtils.getHTMLControlLabel("FilterStatus", bnResource.resStr(52227) ));
					out.write(text48);
					out.print("FilterStatus");
					out.write(text28);
					out.print("FilterStatus");
					out.write(text49);
					//Display the filter status and initialize selection from filter
					bnTrace.trace("The existing filter status is" + nFilterStatus ) ;			
					// Status options 0, 1 and 2 are written inline; the one equal to nFilterStatus
					// gets " selected ", and an out-of-range value marks none of them.
					out.print("<option ");
					if ( nFilterStatus == 0 )  {
							out.print(" selected ");
					}
					out.print("value=\"0\">" + bnResource.resStr(52228) + " </option>");
					out.print("<option ");
					if ( nFilterStatus == 1 ) {
						out.print(" selected ");
					} 
					out.print("value=\"" + 1 + "\">" + bnResource.resStr(52229) + "</option>" );
					out.print("<option ");
					if ( nFilterStatus == 2 ) {
						out.print(" selected ");
					} 
					out.print("value=\"" + 2 + "\">" + bnResource.resStr(52230) + "</option>" );
			         
					out.write(text50);
					out.print(bnResource.resStr(52235));
					out.write(text51);
					out.write(text52);
					out.write(text53);
					// Includes the footer with a flush, so any buffered output is sent before the
					// footer is written.
					JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
					out.write(text54);
					// Returns the instance on the normal path, using the same page name as the
					// borrow.
					bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "DiscsFilter_Page.jsp");
		
				// cleanup the RPX instance
				} catch (Exception e) {
					// On any failure after the borrow, the instance is returned before the
					// exception is rethrown to the outer handler.
					if (oRPXInstance != null)
						bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "DiscsFilter_Page.jsp");
					throw e;
				}
			}
		} catch (Throwable t) {
			// Other failures drop any still-buffered output and go to the container's error
			// handling. A skip-page exception only prints its stack trace, and only when tracing
			// is enabled.
			if (!(t instanceof SkipPageException)) {
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (pageContext != null)
					pageContext.handlePageException(t);
			} else {
				if (t instanceof WsSkipPageException) {
					((WsSkipPageException) t).printStackTraceIfTraceEnabled();
				}
			}
		} finally {
			// Runs on every exit, including the early returns above, so the page context is always
			// handed back to the factory.
			if (_jspxFactory != null)
				_jspxFactory.releasePageContext(pageContext);
		}

	}

}
