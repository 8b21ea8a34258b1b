/*
 * Serves the page that asks a logged-in user to confirm deletion of the requirement held in the
 * session, and submits the answer to ReqDelete_Ctl.jsp. Each request first gets cache headers and
 * a login check; a user who is not logged in is sent to Login_Page.jsp by script or by forward.
 * Shared beans and helper servlets are then fetched or created in application, session or page
 * scope, given the current context and trace flag, and initialized in a fixed order, because later
 * steps read what earlier ones set up. A pooled instance for the session's project file is then
 * taken and the project is opened or re-read. The requirement's package, tag, name, text, location
 * and type are written into a table, with delete options that depend on whether it has children.
 * The pooled instance is released on both the normal path and the failing paths, and the page
 * context is released in the final block.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.Requirement;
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
import com.bravoria.reqweb.webclasses.ServReq;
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
* ReqDelete_Page.jsp
*/
@SuppressWarnings("unchecked")
public final class _ReqDelete_5F_Page extends HttpJspBase implements JspClassInformation 
{

  /**
   * Paths of the pages whose text is included into this one, each followed by '^'-separated
   * values; getDependants returns this array itself, not a copy.
   */
  private static String[] _jspx_dependants = new String[9];

  private static String _jspx_classVersion = new String("6.0.2.0");

  private static boolean _jspx_isDebugClassFile = false;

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
    _jspx_dependants[8] = "/SvcJSBrowser.jsp^1230003555000^Mon Dec 22 22:39:15 EST 2008";
  }

  public java.lang.String[] getDependants()
  {
    return _jspx_dependants;
  }

  public java.lang.String getVersionInformation()
  {
  	return _jspx_classVersion;
  }

  public boolean isDebugClassFile()
  {
  	return _jspx_isDebugClassFile;
  }

  /**
   * Static HTML and script text that is written between the dynamic values. The static block below
   * converts each string once, so every request writes the same char arrays with out.write and
   * does no per-request conversion.
   */
  private static final char[] _jsp_string1;
  private static final char[] _jsp_string2;
  private static final char[] _jsp_string3;
  private static final char[] _jsp_string4;
  private static final char[] _jsp_string5;
  private static final char[] _jsp_string6;
  private static final char[] _jsp_string7;
  private static final char[] _jsp_string8;
  private static final char[] _jsp_string9;
  private static final char[] _jsp_string10;
  private static final char[] _jsp_string11;
  private static final char[] _jsp_string12;
  private static final char[] _jsp_string13;
  private static final char[] _jsp_string14;
  private static final char[] _jsp_string15;
  private static final char[] _jsp_string16;
  private static final char[] _jsp_string17;
  private static final char[] _jsp_string18;
  private static final char[] _jsp_string19;
  private static final char[] _jsp_string20;
  private static final char[] _jsp_string21;
  private static final char[] _jsp_string22;
  private static final char[] _jsp_string23;
  private static final char[] _jsp_string24;
  private static final char[] _jsp_string25;
  private static final char[] _jsp_string26;
  private static final char[] _jsp_string27;
  private static final char[] _jsp_string28;
  private static final char[] _jsp_string29;
  private static final char[] _jsp_string30;
  private static final char[] _jsp_string31;
  private static final char[] _jsp_string32;
  private static final char[] _jsp_string33;
  private static final char[] _jsp_string34;
  private static final char[] _jsp_string35;
  private static final char[] _jsp_string36;
  private static final char[] _jsp_string37;
  private static final char[] _jsp_string38;
  static 
  {
    _jsp_string1 = "\r\n".toCharArray();
    _jsp_string2 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    // If the page was opened as a popup (self.opener is set), this script focuses the opener,
    // sends the opener's top window to the login page and closes itself; otherwise the top window
    // of this page goes to the login page.
    _jsp_string3 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
    _jsp_string4 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    _jsp_string5 = " ".toCharArray();
    _jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    _jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
    _jsp_string8 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
    _jsp_string9 = "\r\n\r\n".toCharArray();
    _jsp_string10 = "\r\n\t\t\r\n".toCharArray();
    _jsp_string11 = " \r\n".toCharArray();
    _jsp_string12 = "\r\n<html>\r\n\t<head>\r\n\t\t".toCharArray();
    _jsp_string13 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
    _jsp_string14 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
    _jsp_string15 = "\r\n\t\t".toCharArray();
    _jsp_string16 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
    _jsp_string17 = "<script language=\"JavaScript\">\r\n".toCharArray();
    // ShowReqFindFromCmd opens ReqBrowser.jsp in one window named after the target control, and
    // while that window is still open it only focuses it; CloseReqBrowser is wired to this page's
    // onUnload and closes the window when the page goes away.
    _jsp_string18 = "<!--\r\n\t// global var holding ReqBrowser's window\r\n\tvar g_oReqBrowserWin = null\r\n\r\n\t// starts requirement browser to put tag in TagControl\r\n\tfunction ShowReqFindFromCmd(TagControl)\t{\r\n\t\tif ((g_oReqBrowserWin == null) || (g_oReqBrowserWin.closed)) {\r\n\t\t\t// create the window and name after the tag control (done twice to ensure display)\r\n\t\t\tg_oReqBrowserWin = window.open(\"ReqBrowser.jsp\", TagControl.name, \"width=400,height=545,left=20,top=20,scrollbars=1\")\r\n\t\t}\r\n\t\telse\r\n\t\t\tg_oReqBrowserWin.focus()\r\n\t}\r\n\r\n\tfunction CloseReqBrowser() {\r\n\t\tif (g_oReqBrowserWin && g_oReqBrowserWin.open)\r\n\t\t\tg_oReqBrowserWin.close()\r\n\t}\r\n// -->".toCharArray();
    _jsp_string19 = "\r\n</script>".toCharArray();
    // The form submits by GET to ReqDelete_Ctl.jsp, so every control written later inside it (the
    // DeleteChoice radios, NewParentTag, ReqKey and the submit buttons) is sent as a query
    // parameter.
    _jsp_string20 = "\r\n\t</head>\r\n\t<body onUnload=\"CloseReqBrowser()\">\r\n\t\t<form name=\"DelReq\" id=\"DelReq\" method=\"get\" action=\"ReqDelete_Ctl.jsp\">\r\n\t\t\t<table width=\"95%\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td valign=\"top\" align=\"left\" colspan=\"3\">\r\n\t\t\t\t\t\t<font class=\"SectionHeading\">".toCharArray();
    _jsp_string21 = "</font>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"".toCharArray();
    _jsp_string22 = "\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t<td width=\"".toCharArray();
    _jsp_string23 = "\" valign=\"top\">\r\n\t\t\t\t\t\t<font class=\"label\">".toCharArray();
    _jsp_string24 = "</font>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td width=\"".toCharArray();
    _jsp_string25 = "\" valign=\"top\">".toCharArray();
    _jsp_string26 = "</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"".toCharArray();
    _jsp_string27 = "\" valign=\"top\">\r\n\t\t\t\t\t\t<br>\r\n\t\t\t\t\t\t<br>\r\n\t\t\t\t\t\t".toCharArray();
    _jsp_string28 = "\r\n\t\t\t\t\t\t<br>\r\n\t\t\t\t\t\t<br>\r\n\t\t\t\t\t\t<br>\r\n\t\t\t\t\t\t".toCharArray();
    _jsp_string29 = "\r\n\t\t\t\t\t\t\t".toCharArray();
    _jsp_string30 = "\r\n\t\t\t\t\t\t\t<br>\r\n\t\t\t\t\t\t\t".toCharArray();
    _jsp_string31 = "\r\n\t\t\t\t\t\t\t<input type=\"button\" name=\"cmdReqBrowse\" id=\"cmdReqBrowse\" value=\"".toCharArray();
    _jsp_string32 = "\" onClick=\"ShowReqFindFromCmd(self.document.forms[0].".toCharArray();
    _jsp_string33 = "); ".toCharArray();
    _jsp_string34 = "[2].checked=true\">\r\n\t\t\t\t\t\t".toCharArray();
    _jsp_string35 = "\r\n\t\t\t\t\t\t".toCharArray();
    _jsp_string36 = "\r\n\t\t\t\t\t\t<br>\r\n\t\t\t\t\t\t<br>\r\n\t\t\t\t\t\t".toCharArray();
    _jsp_string37 = "\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</form>\r\n\t\t".toCharArray();
    _jsp_string38 = "\r\n\t</body>\r\n</html>\r\n".toCharArray();
  }



  /**
   * Flags request URIs that contain "Browser", "Popup" or one of three handler names. The login
   * check uses this to send a script that redirects the opener, where other pages get a forward or
   * a top-window redirect. For example, a URI ending in "/ReqBrowser.jsp" contains "Browser" and
   * yields true.
   */
  private static boolean isPopup(HttpServletRequest request)
  {
    String str = request.getRequestURI();
    boolean rc = (str.indexOf("Browser") != -1 || 
                  str.indexOf("Popup") != -1 ||
                  str.indexOf("ReqCreateFromAM_Ctl") != -1 ||
                  str.indexOf("ReqTabbedProp_Ctl") != -1 ||
                  str.indexOf("CQIntHandler_Ctl") != -1);
    return rc;
  }


  private static boolean isMenu(HttpServletRequest request)
  {
    String str = request.getRequestURI();
    boolean rc = (str.indexOf("_Menu.jsp") != -1);
    return rc;
  }  

  /**
   * A URI containing "_Ctl.jsp" makes the login check forward on the server to Login_Page.jsp
   * instead of writing a redirect script.
   */
  private static boolean isCtl(HttpServletRequest request)
  {
    String str = request.getRequestURI();
    boolean rc = (str.indexOf("_Ctl.jsp") != -1);
    return rc;
  }
  
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
  {
    String str = request.getRequestURI();
    boolean rc = (str.indexOf("PackageExplorer_Page.jsp") != -1);
    return rc;
  }  
  
  /**
   * The main frame page, and any request whose query string contains "Export", get the
   * opener-redirect script as well. The query string is checked for null before indexOf is called,
   * so "?mode=Export" yields true and a request with no query yields false unless the URI matches.
   */
  private static boolean isNotValid(HttpServletRequest request) {
    boolean rc = false;
    String str = request.getRequestURI();
    if ((str.indexOf("MainFrame.jsp") != -1) ||
          ((request.getQueryString() != null) && (request.getQueryString().indexOf("Export") != -1)))
            rc = true;
    return rc;
  }
  
  /**
   * Reads a parameter through the session's ServGetParams object instead of the request, so this
   * must run only after that object is stored under "s_svGetParams". If the object is missing, the
   * cast gives null and the call throws NullPointerException.
   */
  private static String getParameter(PageContext c, String s) {
    ServGetParams svGetParams = (ServGetParams) c.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
    return svGetParams.getParameter(c, s);
  }
  
  /**
   * Same session lookup as getParameter, but returns all values of a parameter that occurs more
   * than once.
   */
  private static String[] getParameterValues(PageContext c, String s) {
    ServGetParams svGetParams = (ServGetParams) c.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
    return svGetParams.getParameterValues(c, s);
  }

  // escapes a value for use inside a single-quoted JavaScript string within a script block
  private static String escapeJsString(String s) {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c < 0x20
          || c == '\u2028' || c == '\u2029') {
        String hex = Integer.toHexString(c);
        sb.append("\\u");
        for (int j = hex.length(); j < 4; j++)
          sb.append('0');
        sb.append(hex);
      } else {
        sb.append(c);
      }
    }
    return sb.toString();
  }

  private static ProtectedFunctionMapper _jspx_fnmap = null;


  /**
   * Handles one request from start to end. The early returns below are all inside the outer try,
   * so each of them still passes through the finally block that releases the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
  {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // The page context has a session, an 8192-character output buffer and autoflush. Until that
      // buffer fills, the catch block at the end can still discard partial output with
      // clearBuffer.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(_jsp_string1);

	response.setContentType("text/html;charset=UTF-8");
	request.setCharacterEncoding("UTF-8");
	
	// A user agent that contains "MSIE" gets NO-CACHE. Every other agent gets NO-STORE, and so
	// does a request that has no User-Agent header at all.
	String strUserAgent = request.getHeader("USER-AGENT");
	if (strUserAgent == null)
	{
    response.setHeader("CACHE-CONTROL", "NO-STORE");
	} else {
		if (strUserAgent.indexOf("MSIE") != -1) {
    	response.setHeader("CACHE-CONTROL", "NO-CACHE");
		} else
    	response.setHeader("CACHE-CONTROL", "NO-STORE");
	}

      out.write(_jsp_string1);
    out.write(_jsp_string1);
    out.write(_jsp_string1);
 
	// A missing "s_bLogin" attribute counts the same as false, so a new session is treated as not
	// logged in.
	Boolean bGoodLogin = (Boolean)session.getAttribute("s_bLogin");
	if (bGoodLogin == null || bGoodLogin.booleanValue() == false) {
		// Three outcomes: popup-like, menu or invalid pages get a script that redirects the opener
		// or the top window; "_Ctl.jsp" requests are forwarded; any other page records where the
		// user was going and redirects its top window to the login page.
		if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request)) {
      out.write(_jsp_string2);
      out.write(_jsp_string3);
      out.write(_jsp_string4);

		} else if (isCtl(request)) {
      out.write(_jsp_string5);
    // After the forward, the login page has produced the response, so this request returns at once
    // and writes nothing more.
    pageContext.forward("Login_Page.jsp");
return;
		} else {
			// The requested URI plus query string is saved as "s_sRequestPage", with the first
			// literal "showMainFrame=true" removed. For example,
			// "/app/ReqDelete_Page.jsp?showMainFrame=true&x=1" is stored as
			// "/app/ReqDelete_Page.jsp?&x=1".
			String sServlet = request.getRequestURI();
			if (request.getQueryString() != null)
				sServlet += "?" + request.getQueryString();
				
			session.setAttribute("s_sRequestPage", sServlet.replaceFirst("showMainFrame=true", ""));

      out.write(_jsp_string6);
      out.write(_jsp_string7);
      // The query text goes through escapeJsString because it is placed inside the single-quoted
      // script URL that follows 'Login_Page.jsp'.
      out.print(escapeJsString("?" + request.getQueryString()));
      out.write(_jsp_string8);

		}
		// Every branch for a user who is not logged in ends the request here, so nothing below
		// runs without a good login.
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

// include utility beans

	BeanApplication applicationBean = null;
	// Each shared object is looked up and, if absent, created while holding a lock on the scope
	// object that stores it. Two requests running this code for the same application or session
	// therefore cannot each create and store their own instance. The page-scope locks only guard
	// within the current request.
	synchronized (application) {
		applicationBean = (BeanApplication) application.getAttribute("g_bnApplication");
		if (applicationBean == null) {
			applicationBean = new BeanApplication();
			application.setAttribute("g_bnApplication", applicationBean);
		}
	}

      out.write(_jsp_string1);

	BeanResource resourceBean = null;
	synchronized (application) {
		resourceBean = (BeanResource) application.getAttribute("g_bnResource");
		if (resourceBean == null) {
			resourceBean = new BeanResource();
			application.setAttribute("g_bnResource", resourceBean);
		}
	}

      out.write(_jsp_string1);

	BeanTrace traceBean = null;
	synchronized (pageContext) {
		traceBean = (BeanTrace) pageContext.getAttribute("p_bnTrace");
		if (traceBean == null) {
			traceBean = new BeanTrace();
			pageContext.setAttribute("p_bnTrace", traceBean);
		}
	}

      out.write(_jsp_string1);

	BeanHTMLUtils htmlUtilsBean = null;
	synchronized (session) {
		htmlUtilsBean = (BeanHTMLUtils) session.getAttribute("s_bnHTMLUtils");
		if (htmlUtilsBean == null) {
			htmlUtilsBean = new BeanHTMLUtils();
			session.setAttribute("s_bnHTMLUtils", htmlUtilsBean);
		}
	}

      out.write(_jsp_string1);

	ServRedir redirServlet = null;
	synchronized (pageContext) {
		redirServlet = (ServRedir) pageContext.getAttribute("p_svRedir");
		if (redirServlet == null) {
			redirServlet = new ServRedir();
			pageContext.setAttribute("p_svRedir", redirServlet);
		}
	}

      out.write(_jsp_string1);

	ServRefresh refreshServlet = null;
	synchronized (session) {
		refreshServlet = (ServRefresh) session.getAttribute("s_svRefresh");
		if (refreshServlet == null) {
			refreshServlet = new ServRefresh();
			session.setAttribute("s_svRefresh", refreshServlet);
		}
	}

      out.write(_jsp_string1);

	ServSession sessionServlet = null;
	synchronized (session) {
		sessionServlet = (ServSession) session.getAttribute("s_svSession");
		if (sessionServlet == null) {
			sessionServlet = new ServSession();
			session.setAttribute("s_svSession", sessionServlet);
		}
	}

      out.write(_jsp_string1);

	ServGetParams getParamsServlet = null;
	synchronized (session) {
		getParamsServlet = (ServGetParams) session.getAttribute("s_svGetParams");
		if (getParamsServlet == null) {
			getParamsServlet = new ServGetParams();
			session.setAttribute("s_svGetParams", getParamsServlet);
		}
	}

      out.write(_jsp_string1);

	ServTabbedReqProps tabbedPropsServlet = null;
	synchronized (pageContext) {
		tabbedPropsServlet = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps");
		if (tabbedPropsServlet == null) {
			tabbedPropsServlet = new ServTabbedReqProps();
			pageContext.setAttribute("s_svTabbedReqProps", tabbedPropsServlet);
		}
	}

      out.write(_jsp_string1);

	ServLocation locationServlet = null;
	synchronized (pageContext) {
		locationServlet = (ServLocation) pageContext.getAttribute("p_svLocation");
		if (locationServlet == null) {
			locationServlet = new ServLocation();
			pageContext.setAttribute("p_svLocation", locationServlet);
		}
	}

      out.write(_jsp_string1);

	BeanMainFrame mainFrameBean = null;
	synchronized (session) {
		mainFrameBean = (BeanMainFrame) session.getAttribute("s_bnMainFrame");
		if (mainFrameBean == null) {
			mainFrameBean = new BeanMainFrame();
			session.setAttribute("s_bnMainFrame", mainFrameBean);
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

	BeanHelp helpBean = null;
	synchronized (application) {
		helpBean = (BeanHelp) application.getAttribute("g_bnHelp");
		if (helpBean == null) {
			helpBean = new BeanHelp();
			application.setAttribute("g_bnHelp", helpBean);
		}
	}

      out.write(_jsp_string1);

  	// The help bean is application-wide and is initialized from the resource bean. The resource
  	// bean itself is initialized further down in this method, so while it is not ready the help
  	// bean stays uninitialized; the check runs again on later requests.
  	if (!helpBean.getInitialized())
		helpBean.initialize(resourceBean);
	if (!helpBean.getInitialized())
		traceBean.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");

	helpBean.setServletContext(application);
	helpBean.setShowTraces(traceBean.getShowTraces());

      out.write(_jsp_string9);
      out.write(_jsp_string1);

	// set ServletContext and Session for utility beans & servlets
	
	htmlUtilsBean.setServletContext(application);
	htmlUtilsBean.setSession(session);

	traceBean.setServletContext(application);
	traceBean.setSession(session);

	mainFrameBean.setServletContext(application);
	mainFrameBean.setSession(session);
	
	// The "log" value is taken from the request parameters only while the session holds none and
	// is then cached. If the parameter is absent, null is stored, which leaves the attribute
	// unset, so the next request looks again.
	String flog = (String)session.getAttribute("log");
	if (flog == null) {							// get it from parameters and cache it
		flog = getParameter(pageContext, "log");
		session.setAttribute("log", flog);
	}
	if (flog != null) {
		try {
			// Any positive integer turns tracing on: "2" gives true and "0" gives false. Text that
			// is not a number throws, the exception is ignored and the trace setting is left as it
			// was.
			traceBean.setShowTraces(0 < Integer.parseInt(flog));
		} catch(Exception err) {}
	}

	// Every bean and servlet created above copies the trace bean's flag, so one "log" setting
	// controls trace output for all of them.
	applicationBean.setShowTraces(traceBean.getShowTraces());
	resourceBean.setShowTraces(traceBean.getShowTraces());
	locationServlet.setShowTraces(traceBean.getShowTraces());
	redirServlet.setShowTraces(traceBean.getShowTraces());
	htmlUtilsBean.setShowTraces(traceBean.getShowTraces());
	refreshServlet.setShowTraces(traceBean.getShowTraces());
	sessionServlet.setShowTraces(traceBean.getShowTraces());
	getParamsServlet.setShowTraces(traceBean.getShowTraces());
	tabbedPropsServlet.setShowTraces(traceBean.getShowTraces());
	mainFrameBean.setShowTraces(traceBean.getShowTraces());

	// The redirect helper is set up first because later failure paths, such as a missing
	// configuration file or a bad install type, report through its showError.
	if (!redirServlet.getInitialized()) {
		traceBean.trace("SvcCommonObjects: p_svRedir is not initialized");
		redirServlet.initialize(pageContext);
	} else {
		redirServlet.setPageContext(pageContext);
		traceBean.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
	}
	out.print(traceBean.outputTraces());
	out.print(redirServlet.outputTraces());

// g_bnApplication

	if (!applicationBean.getInitialized()) {
		traceBean.trace("SvcCommonObjects: g_bnApplication is not initialized!");

		// A separator is added only when the real path lacks one. For example, "/opt/app" becomes
		// "/opt/app/WEB-INF/classes/config.txt" on a system that uses '/' as separator.
		String sRealPath = pageContext.getServletContext().getRealPath("/");
		if (!sRealPath.endsWith(File.separator))
			sRealPath += File.separator;
		String sConfigFilePath = sRealPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
		traceBean.trace("SvcCommonObjects: config.txt is located at: " + sConfigFilePath);

		File fFile = new File(sConfigFilePath);
		// Without a readable configuration file the application bean cannot be initialized, so the
		// page reports the path, points back to the login page and stops before any other bean
		// that depends on it.
		if (!fFile.exists() || !fFile.canRead()) {
			redirServlet.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFilePath);		
			redirServlet.showError("The RequisiteWeb configuration file could not be read: " + sConfigFilePath, "Login_Page.jsp");
			out.print(traceBean.outputTraces());
			out.print(redirServlet.outputTraces());
			return;
		}

		// A failure here is only traced; the page goes on with an uninitialized application bean,
		// and the next request tries again because getInitialized stays false.
		try {
 			applicationBean.setServletContext(application);	
			applicationBean.initialize(sConfigFilePath);
			applicationBean.setBrowserBaseCaption("RequisiteWeb");
			traceBean.trace("SvcCommonObjects: initialized g_bnApplication");
		} catch (Exception ex) {
			applicationBean.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + ex);
		}
	}
	out.print(traceBean.outputTraces());
	out.print(applicationBean.outputTraces());

// g_bnResource

	
	if (!resourceBean.getInitialized()) {
		traceBean.trace("SvcCommonObjects: g_bnResource is not initialized");
		try { 
			resourceBean.setServletContext(application);
			// The resource bean's locale comes from the language and country read by the
			// application bean, which is why it is set up after the application bean.
			resourceBean.initialize(new Locale(applicationBean.getLocaleLanguage(), applicationBean.getLocaleCountry()));
		} catch (Exception ex) {
			resourceBean.trace("SvcCommonObjects: failed to initialize g_bnResource: " + ex);
		}
	}
	out.print(traceBean.outputTraces());

	out.print(resourceBean.outputTraces());

// s_svRefresh

	if (!refreshServlet.getInitialized()) {
		traceBean.trace("SvcCommonObjects: s_svRefresh is not initialized");
		// On first use the helper is initialized with this request's page context; on later
		// requests it already exists in the session and only its page context is replaced, because
		// the previous request's context is no longer valid.
		refreshServlet.initialize(pageContext);
	} else {
		refreshServlet.setPageContext(pageContext);
		traceBean.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
	}
	out.print(traceBean.outputTraces());
	out.print(refreshServlet.outputTraces());

// s_svSession

	if (!sessionServlet.getInitialized()) {
		traceBean.trace("SvcCommonObjects: s_svSession is not initialized");
		sessionServlet.initialize(pageContext);
	} else  {
		sessionServlet.setPageContext(pageContext);
		traceBean.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
	}
	out.print(traceBean.outputTraces());
	out.print(sessionServlet.outputTraces());

// s_bnHTMLUtils

	if (!htmlUtilsBean.getInitialized()) {
		traceBean.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
		htmlUtilsBean.setServletContext(application);
		htmlUtilsBean.setSession(session);
		htmlUtilsBean.initialize();
	}
	out.print(traceBean.outputTraces());
	out.print(htmlUtilsBean.outputTraces());

// p_svLocation

	if (!locationServlet.getInitialized()) {
		// These three helpers follow the same pattern without tracing: initialize on first use,
		// otherwise only swap in the current page context.
		locationServlet.initialize(pageContext);
	}
	else {
		locationServlet.setPageContext(pageContext);
	}

	if (!getParamsServlet.getInitialized()) {
		getParamsServlet.initialize(pageContext);
	}
	else {
		getParamsServlet.setPageContext(pageContext);
	}

    if (!tabbedPropsServlet.getInitialized()) {
  		tabbedPropsServlet.initialize(pageContext);
    }
    else {
		tabbedPropsServlet.setPageContext(pageContext);
	}    

    // The main frame bean is initialized on first use only; on later requests it filters the
    // content frame from the request using the help bean instead.
    if (!mainFrameBean.getInitialized()) {
  		mainFrameBean.initialize();
  	} else {
  		/***		Filter what content frame to have being displayed		***/
  		
		mainFrameBean.processContentFrame(request, helpBean);
  	}

	out.print(traceBean.outputTraces());
	out.print(locationServlet.outputTraces());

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

	// One pool manager is shared by the whole application; the pool it returns depends on the
	// project file path, so users of different projects draw from different pools.
	RPXPoolManager rpxMgr = null;
	synchronized (application) {
		rpxMgr = (RPXPoolManager)application.getAttribute("s_bnRPXPoolMgr");
		if (rpxMgr == null) {
			rpxMgr = new RPXPoolManager();
			application.setAttribute("s_bnRPXPoolMgr", rpxMgr);
		}
	}
	     
      out.write(_jsp_string1);

	ServProject projectServlet = null;
	synchronized (session) {
		projectServlet = (ServProject) session.getAttribute("s_svProj");
		if (projectServlet == null) {
			projectServlet = new ServProject();
			session.setAttribute("s_svProj", projectServlet );
		}
	}

      out.write(_jsp_string1);

	ServUser userServlet = null;
	synchronized (session) {
		// get t/s ServUser object from t/s Session
		userServlet = (ServUser)session.getAttribute("s_svUser");
		if (userServlet == null) {
			userServlet = new ServUser();
			session.setAttribute("s_svUser", userServlet);
		}
	}

      out.write(_jsp_string1);

	ServPkgExplorer pkgExplorerServlet = null;
	synchronized (session) {
		// get t/s ServPkgExplorer object from t/s Session
		pkgExplorerServlet = (ServPkgExplorer)session.getAttribute("s_svPkgExplorer");
		if (pkgExplorerServlet == null) {
			pkgExplorerServlet = new ServPkgExplorer();
			session.setAttribute("s_svPkgExplorer", pkgExplorerServlet);
		}
	}

      out.write(_jsp_string9);

	String sRPXUserID = applicationBean.getRPXUserID().trim();
	String sRPXDomain = applicationBean.getRPXDomain().trim();
	String sRPXServerName = applicationBean.getRPXServerName().trim();
	String sRPXPassword = applicationBean.getRPXPassword().trim();
	boolean bNTExternalDatabase = false;

	projectServlet.setShowTraces(traceBean.getShowTraces());
	userServlet.setShowTraces(traceBean.getShowTraces());
	pkgExplorerServlet.setShowTraces(traceBean.getShowTraces());
	String sInstallType = "1";
	// The install type has to be "1" or "2". Any other value, or an exception while reading it,
	// shows an error built from two message resources and ends the request.
	try {
		sInstallType = applicationBean.getRPXInstallType().trim();
		traceBean.trace("SvcRPXObjects: install type: " + sInstallType);
		if (!sInstallType.equals("1") && !sInstallType.equals("2"))
			throw new IllegalStateException();

	} catch (Exception ex) {
		redirServlet.showError(resourceBean.resStr(85500) + resourceBean.resStr(85303), "");
		out.print(redirServlet.outputTraces());
		out.print(traceBean.outputTraces());
		return;
	}
	
	out.print(traceBean.outputTraces());

	// The project, user and package explorer servlets are brought up in this order. Each is either
	// initialized or given the current page context, and its trace output is written straight
	// away.
	ServReqWebServlet[] servlets = {projectServlet, userServlet, pkgExplorerServlet};
	for (int i=0; i<servlets.length; i++) {
		ServReqWebServlet o = servlets[i];
		if (!o.getInitialized()) {
			traceBean.trace("SvcRPXObjects: servlet " + i + " is not initialized");
			o.initialize(pageContext);
		} else  {
			o.setPageContext(pageContext);
			traceBean.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
		}

		out.print(traceBean.outputTraces());
		out.print(o.outputTraces());
		// If a servlet is still not initialized, the page stops with only what has been written so
		// far. No pooled instance is held yet at this point, so returning needs no release.
		if (!o.getInitialized()) {
			traceBean.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
			return;
		}
	}
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);

	ServReq reqServlet = null;
	synchronized (session) {
		reqServlet = (ServReq) session.getAttribute("s_svReq");
		if (reqServlet == null) {
			reqServlet = new ServReq();
			session.setAttribute("s_svReq", reqServlet);
		}
	}

      out.write(_jsp_string1);

	BeanUtil utilBean = null;
	  synchronized (pageContext) {
			utilBean = (BeanUtil) pageContext.getAttribute("p_bnUtil");
			if (utilBean == null) {
				utilBean = new BeanUtil();
				pageContext.setAttribute("p_bnUtil", utilBean);
			}
		}
      out.write(_jsp_string9);

	// The pool is chosen by the session's project file path. The page name passed to getRPX is the
	// same tag passed to each releaseRPXInstance call below.
	RPXPool rpxPool = rpxMgr.getRPXPool(sessionServlet.getRQSFilePath());	
	RPXInstance rpx = rpxPool.getRPX("ReqDelete_Page.jsp");
	Project rpxProject;
	try {
	rpxProject = rpx.getProject();
	// If the instance already has an open project, the page reads its information and checks the
	// login user against the session's credentials. Otherwise it opens the project with the file
	// path, host ID, credentials and relation option. In both cases the project GUID is stored in
	// the session servlet.
	if (rpxProject != null) {
		projectServlet.readProjInfo(rpx);	
		projectServlet.checkNchangeLoginUser(sessionServlet.getUserID(), sessionServlet.getUserPWD());
		sessionServlet.setProjGUID(rpxProject.getGUID());
	}
	else {
		rpxProject = rpx.openProject(sessionServlet.getRQSFilePath(), 
	      			 userServlet.userHostID(pageContext), sessionServlet.getUserID(), 
		             sessionServlet.getUserPWD(), projectServlet.getEnumRelProjOptionAsSpecified());
		projectServlet.readProjInfo(rpx);
		sessionServlet.setProjGUID(rpxProject.getGUID());
	}	
	} catch (Exception ex) {
		// If opening or reading the project fails, the instance goes back to the pool before the
		// exception is rethrown to the outer catch, which passes it on to the page's error
		// handling.
		utilBean.releaseRPXInstance(rpxPool, rpx, "ReqDelete_Page.jsp");
		throw ex;
	}
	synchronized(pageContext) {
		// The pool and the instance are put in page scope so that helpers given this page context
		// can find them under "oRPXPool" and "oRPXInstance".
		pageContext.setAttribute("oRPXPool", rpxPool, PageContext.PAGE_SCOPE);
		pageContext.setAttribute("oRPXInstance", rpx, PageContext.PAGE_SCOPE);
	}
      out.write(_jsp_string9);

	 try {

	 	// initialize
	 	
		out.write(_jsp_string9);
		
		reqServlet.setShowTraces(traceBean.getShowTraces());
	
		if (!reqServlet.getInitialized()) {
			traceBean.trace("SvcRPXObjects: servlet s_svReqis not initialized");
			reqServlet.initialize(pageContext);
		} else  {
			reqServlet.setPageContext(pageContext);
			traceBean.trace("SvcRPXObjects: servlet s_svReq is initialized; reset page context");
		}
		out.print(traceBean.outputTraces());
		out.print(reqServlet.outputTraces());

      out.write(_jsp_string9);

		// The requirement is validated before it is read from the session; the external check runs
		// on the object that getSessionReq returned.
		reqServlet.validateReq(pageContext);
	
		// get session requirement
		
		Requirement objReq = reqServlet.getSessionReq(pageContext);
		reqServlet.reqIsExternal(pageContext, objReq);

		String sPackageName;
		try {
			// When the requirement sits in the root package (its package key equals the explorer's
			// root ID), the project name is shown instead of a package name. The text is shortened
			// to 65 characters with an ellipsis and then HTML-encoded, and any failure shows a
			// blank cell.
			sPackageName = htmlUtilsBean.getHTMLEncode(htmlUtilsBean.getEllipsis(
					pkgExplorerServlet.getRootPackageID() == objReq.getPackageKey()
							? rpxProject.getName() : objReq.getPackage().getName(), 65));
		} catch (Exception ex) {
			traceBean.trace("Problem getting package: " + ex);
			sPackageName = "&nbsp;";
		}
		traceBean.trace("Package name is " + sPackageName);

		// A failure to read the name or text does not stop the page. The cell falls back to
		// "&nbsp;" so the table layout is kept.
		String sName;
		try {
			sName = htmlUtilsBean.getHTMLEncode(objReq.getName()); 
		} catch (Exception ex) {
			traceBean.trace("could not get req name: " + ex);
			sName = "&nbsp;";
		}

		String sText;
		try {
			sText = htmlUtilsBean.getHTMLEncode(objReq.getText());
		} catch (Exception ex) {
			traceBean.trace("could not get req text: " + ex);
			sText = "&nbsp;";
		}

		String sReqType;
		try {
			// Unlike name and text, a type that cannot be read is fatal. The instance is released,
			// an error pointing to ReqsFrame.jsp is shown and the request ends; the outer release
			// further down is skipped by this return.
			sReqType = htmlUtilsBean.getHTMLEncode(objReq.getReqType().getName());
		} catch (Exception ex) {
			redirServlet.trace("Exception Occured while getting Req type name");
			utilBean.releaseRPXInstance(rpxPool, rpx, "ReqDelete_Page.jsp");
			redirServlet.showError(ex.getMessage(), "ReqsFrame.jsp");
			out.print(redirServlet.outputTraces());
			return;
		}

      out.write(_jsp_string12);
      out.write(_jsp_string1);
      out.write(_jsp_string13);
      out.write(_jsp_string14);
      out.write(_jsp_string15);
      out.write(_jsp_string5);
      out.write(_jsp_string16);
      out.write(_jsp_string15);
      out.write(_jsp_string17);
      out.write(_jsp_string18);
      out.write(_jsp_string19);
      out.write(_jsp_string15);
      out.write(_jsp_string15);
      // Asks the package explorer to refresh, passing "8-" followed by the requirement key, and
      // writes the returned markup into the page head.
      out.print(pkgExplorerServlet.refreshPkgExplorer("8-" + objReq.getKey()));
      out.write(_jsp_string20);
      out.print(resourceBean.resStr(36041));
      out.write(_jsp_string21);
      // Each row uses the same three columns: a 3% spacer, a 15% label from the resource bean and
      // an 80% value.
      out.print("3%" );
      out.write(_jsp_string22);
      out.print("15%" );
      out.write(_jsp_string23);
      out.print(resourceBean.resStr(85750));
      out.write(_jsp_string24);
      out.print("80%" );
      out.write(_jsp_string25);
      out.print(sPackageName);
      out.write(_jsp_string26);
      out.print("3%" );
      out.write(_jsp_string22);
      out.print("15%" );
      out.write(_jsp_string23);
      out.print(resourceBean.resStr(42003));
      out.write(_jsp_string24);
      out.print("80%" );
      out.write(_jsp_string25);
      // The tag cell comes from the requirement servlet's own HTML rendering of the requirement,
      // not from an encoded string built on this page.
      out.print(reqServlet.getHtmlDisplayReq(pageContext, objReq, false, false, 1));
      out.write(_jsp_string26);
      out.print("3%" );
      out.write(_jsp_string22);
      out.print("15%" );
      out.write(_jsp_string23);
      out.print(resourceBean.resStr(36036));
      out.write(_jsp_string24);
      out.print("80%" );
      out.write(_jsp_string25);
      out.print(sName);
      out.write(_jsp_string26);
      out.print("3%" );
      out.write(_jsp_string22);
      out.print("15%" );
      out.write(_jsp_string23);
      out.print(resourceBean.resStr(42008));
      out.write(_jsp_string24);
      out.print("80%" );
      out.write(_jsp_string25);
      out.print(sText);
      out.write(_jsp_string26);
      out.print("3%" );
      out.write(_jsp_string22);
      out.print("15%" );
      out.write(_jsp_string23);
      out.print(resourceBean.resStr(42005));
      out.write(_jsp_string24);
      out.print("80%" );
      out.write(_jsp_string25);
      out.print(locationServlet.getHTMLReqLocationLink(pageContext,objReq));
      out.write(_jsp_string26);
      out.print("3%" );
      out.write(_jsp_string22);
      out.print("15%" );
      out.write(_jsp_string23);
      out.print(resourceBean.resStr(42004));
      out.write(_jsp_string24);
      out.print("80%" );
      out.write(_jsp_string25);
      out.print(sReqType);
      out.write(_jsp_string26);
      out.print("3%" );
      out.write(_jsp_string22);
      out.print("15%" );
      out.write(_jsp_string22);
      out.print("80%" );
      out.write(_jsp_string27);
      out.print(resourceBean.resStr(36201));
      out.write(_jsp_string28);

	// The delete options are shown only when the requirement reports children for the given type
	// array; otherwise a single message takes their place.
	if (objReq.isHasChildren(new int[] {0})) {
		
      out.write(_jsp_string29);
    // The three radios are written in the order All, Root, Reparent, so in the browser
    // DeleteChoice[0] is All, DeleteChoice[1] is Root and DeleteChoice[2] is Reparent.
    out.print(htmlUtilsBean.getHTMLInputRadioGroup2("DeleteChoice", "All", resourceBean.resStr(94200),
					false, "All"));
      out.write(_jsp_string30);
    out.print(htmlUtilsBean.getHTMLInputRadioGroup2("DeleteChoice", "Root", resourceBean.resStr(94201),
					false, "Root"));
      out.write(_jsp_string30);
    out.print(htmlUtilsBean.getHTMLInputRadioGroup2("DeleteChoice", "Reparent", resourceBean.resStr(94202),
					false, "Reparent"));
      out.write(_jsp_string29);
    out.print(htmlUtilsBean.getHTMLControlHiddenLabel("NewParentTag",  resourceBean.resStr(94202)));
      out.write(_jsp_string29);
    // NewParentTag is a text box sized and limited by the two 10 arguments, where the user types
    // the tag of the new parent.
    out.print(htmlUtilsBean.getHTMLInputTextbox("NewParentTag", "", 10, 10));
      out.write(_jsp_string31);
    out.print(resourceBean.resStr(80300));
      // The pieces join into onClick="ShowReqFindFromCmd(self.document.forms[0].NewParentTag);
      // DeleteChoice[2].checked=true". A click opens the browser window named after the text box
      // and selects the Reparent radio. Changing the order of the radios above would break that
      // index.
      out.write(_jsp_string32);
    out.print("NewParentTag");
      out.write(_jsp_string33);
    out.print("DeleteChoice");
      out.write(_jsp_string34);

	} else {
		
      out.write(_jsp_string29);
    out.print(resourceBean.resStr(36043));
      out.write(_jsp_string35);

	}
	
      out.write(_jsp_string36);
    // The hidden ReqKey field carries the requirement's numeric key to ReqDelete_Ctl.jsp together
    // with the chosen option.
    out.print(htmlUtilsBean.getHTMLInputHidden("ReqKey", String.valueOf(objReq.getKey())));
      out.write(_jsp_string35);
    // Two submit buttons with different resource labels; since both belong to the same form, both
    // send the same fields.
    out.print(htmlUtilsBean.getHTMLButtonSubmit(resourceBean.resStr(36044)));
      out.write(_jsp_string35);
    out.print(htmlUtilsBean.getHTMLButtonSubmit(resourceBean.resStr(96806)));
      out.write(_jsp_string37);
    // The footer is included with a flush of the buffered output first, as the final true argument
    // requests.
    JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
      out.write(_jsp_string38);
 
          // These three objects stop tracing once the page body is complete; each has its flag set
          // again from the trace bean on the next request.
          redirServlet.setShowTraces(false);
		  reqServlet.setShowTraces(false);
		  htmlUtilsBean.setShowTraces(false);
      out.write(_jsp_string1);
    }
		catch (Exception ex) {
		   	utilBean.releaseRPXInstance(rpxPool, rpx, "ReqDelete_Page.jsp");
		   	throw ex;
	}
	// This is the normal-path release of the instance taken from the pool. Every exit after the
	// instance is acquired must release it: here, in the catch blocks above, and before the early return
	// when the requirement type cannot be read.
	utilBean.releaseRPXInstance(rpxPool, rpx, "ReqDelete_Page.jsp");

    } catch( Throwable t ) {
      // Any throwable other than a skip-page exception clears buffered output, when there is a
      // buffer, and goes to the page context's error handling. A WebSphere skip-page exception
      // only prints its stack trace when tracing is enabled.
      if( ! ( t instanceof SkipPageException ) ){
        if( _jspx_out != null && _jspx_out.getBufferSize() != 0 ) _jspx_out.clearBuffer();
	if (  pageContext != null ) pageContext.handlePageException(t);
      } else if ( t instanceof WsSkipPageException ) {
        ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
      }

    } finally {
      // Runs on every exit, including the early returns, so the page context obtained from the
      // factory is always handed back.
      if( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
    }

    
  }

}
