/*
 * Renders the form for starting a new discussion, which posts to DiscCreate_Ctl.jsp, once the user
 * is known to be logged in. _jspService first checks the session's s_bLogin flag. When the flag is
 * missing or false, the static URI tests choose how the browser is sent to Login_Page.jsp, and the
 * request stops there. Otherwise it gets or creates helper objects in application, session and
 * page scope and initializes them in a fixed order. It then takes an RPX instance from a pool
 * chosen by the session's project file, opens or reuses that project, and writes form rows for
 * active users and groups.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Group;
import com.bravoria.reqpro.rpx.Groups;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.User;
import com.bravoria.reqpro.rpx.Users;
import com.bravoria.reqpro.rpx._Requirement;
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
 * Creates a new discussion
 * 
 */
public final class _DiscCreate_5F_Page extends HttpJspBase
    implements JspClassInformation {

    /**
     * Paths of the nine included pages, each joined with two timestamps by carets. getDependants
     * returns this array so the JSP runtime can tell which included pages this class was built
     * from.
     */
    private static java.lang.String _jspx_dependants[] = new java.lang.String[9];
    /**
     * Returned as is by getVersionInformation for the JspClassInformation contract.
     */
    private static String _jspx_classVersion = "6.0.2.0";
    /**
     * Returned by isDebugClassFile; it is always false here.
     */
    private static boolean _jspx_isDebugClassFile = false;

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
     * Fixed HTML and JavaScript fragments that _jspService writes in order, with dynamic values
     * printed between them. A fragment often closes one attribute and opens the next. For example,
     * _jsp_string26 ends a name attribute and starts an id attribute. An edit to one fragment must
     * therefore stay matched with its neighbours.
     */
    private static final char _jsp_string1[] = "\r\n".toCharArray();
    private static final char _jsp_string2[] = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    /**
     * Script for popup, menu and frame pages. If the window has an opener, it focuses the opener,
     * loads the login page into the opener's top window and closes itself. Otherwise it loads the
     * login page into its own top window.
     */
    private static final char _jsp_string3[] = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
    private static final char _jsp_string4[] = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    private static final char _jsp_string5[] = " ".toCharArray();
    private static final char _jsp_string6[] = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    /**
     * The single-quoted login URL is left open on purpose. The escaped query string is printed
     * right after this fragment, and _jsp_string8 then closes the quote and the script.
     */
    private static final char _jsp_string7[] = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
    private static final char _jsp_string8[] = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
    private static final char _jsp_string9[] = "\r\n\r\n".toCharArray();
    private static final char _jsp_string10[] = "\r\n\t\t\r\n".toCharArray();
    private static final char _jsp_string11[] = " \r\n".toCharArray();
    private static final char _jsp_string12[] = " \r\n\r\n".toCharArray();
    private static final char _jsp_string13[] = "\r\n<html>\r\n\t<head>\r\n\t\t".toCharArray();
    private static final char _jsp_string14[] = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
    private static final char _jsp_string15[] = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
    private static final char _jsp_string16[] = "\r\n\t\t".toCharArray();
    private static final char _jsp_string17[] = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
    private static final char _jsp_string18[] = "<script language=\"JavaScript\">\r\n".toCharArray();
    /**
     * Browser-side helpers for the requirement browser. One window is kept in g_oReqBrowserWin. A
     * second click only focuses it while it is still open. The window is named after the tag
     * control passed in, and CloseReqBrowser runs when the page unloads.
     */
    private static final char _jsp_string19[] = "<!--\r\n\t// global var holding ReqBrowser's window\r\n\tvar g_oReqBrowserWin = null\r\n\r\n\t// starts requirement browser to put tag in TagControl\r\n\tfunction ShowReqFindFromCmd(TagControl)\t{\r\n\t\tif ((g_oReqBrowserWin == null) || (g_oReqBrowserWin.closed)) {\r\n\t\t\t// create the window and name after the tag control (done twice to ensure display)\r\n\t\t\tg_oReqBrowserWin = window.open(\"ReqBrowser.jsp\", TagControl.name, \"width=400,height=545,left=20,top=20,scrollbars=1\")\r\n\t\t}\r\n\t\telse\r\n\t\t\tg_oReqBrowserWin.focus()\r\n\t}\r\n\r\n\tfunction CloseReqBrowser() {\r\n\t\tif (g_oReqBrowserWin && g_oReqBrowserWin.open)\r\n\t\t\tg_oReqBrowserWin.close()\r\n\t}\r\n// -->".toCharArray();
    private static final char _jsp_string20[] = "\r\n</script>".toCharArray();
    private static final char _jsp_string21[] = "\r\n\t</head>\r\n\t<body onUnload=\"CloseReqBrowser()\">\r\n\t\t<font class=\"SectionHeading\" nowrap>".toCharArray();
    /**
     * Opens the DiscCreate form, which posts to DiscCreate_Ctl.jsp, and the layout table that
     * holds every field written below.
     */
    private static final char _jsp_string22[] = "</font>\r\n\t\t<form name=\"DiscCreate\" action=\"DiscCreate_Ctl.jsp\" method=\"post\">\r\n\t\t\t<center>\r\n\t\t\t\t<table width=\"90%\" border=\"0\">\r\n\t\t\t\t\t".toCharArray();
    private static final char _jsp_string23[] = "<!--Discussion Properties-->".toCharArray();
    private static final char _jsp_string24[] = "\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td valign=\"top\">".toCharArray();
    private static final char _jsp_string25[] = "</td>\r\n\t\t\t\t\t\t<td valign=\"top\"><input type=\"text\" name=\"".toCharArray();
    private static final char _jsp_string26[] = "\" id=\"".toCharArray();
    private static final char _jsp_string27[] = "\" size=\"42\" maxlength=\"253\"></td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td valign=\"top\">".toCharArray();
    private static final char _jsp_string28[] = "</td>\r\n\t\t\t\t\t\t<td valign=\"top\"><textarea name=\"".toCharArray();
    private static final char _jsp_string29[] = "\" rows=\"5\" cols=\"48\" wrap=\"physical\"></textarea></td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td valign=\"top\">".toCharArray();
    private static final char _jsp_string30[] = "</td>\r\n\t\t\t\t\t\t<td valign=\"top\">\r\n\t\t\t\t\t\t\t<select name=\"".toCharArray();
    private static final char _jsp_string31[] = "\" size=\"1\">\r\n\t\t\t\t\t\t\t\t<option value=".toCharArray();
    private static final char _jsp_string32[] = ">".toCharArray();
    /**
     * Together with _jsp_string31 and _jsp_string34, this builds three priority options. Only the
     * second one written carries the selected attribute, so the middle value (printed as 2) is the
     * default.
     */
    private static final char _jsp_string33[] = "</option>\r\n\t\t\t\t\t\t\t\t<option selected value=".toCharArray();
    private static final char _jsp_string34[] = "</option>\r\n\t\t\t\t\t\t\t\t<option value=".toCharArray();
    private static final char _jsp_string35[] = "</option>\r\n\t\t\t\t\t\t\t</select>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td valign=\"top\">".toCharArray();
    private static final char _jsp_string36[] = "\" size=\"6\" multiple>\r\n\t\t\t\t\t\t\t\t".toCharArray();
    private static final char _jsp_string37[] = "\r\n\t\t\t\t\t\t\t</select>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td valign=\"top\">".toCharArray();
    private static final char _jsp_string38[] = "\" size=6 multiple >\r\n\t\t\t\t\t\t\t\t".toCharArray();
    private static final char _jsp_string39[] = "\r\n\t\t\t\t\t\t\t</select>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td valign=\"top\"><input type=\"checkbox\" name=\"".toCharArray();
    /**
     * The restricted checkbox submits the literal value "checked" only when it is ticked. An
     * unticked box sends no parameter.
     */
    private static final char _jsp_string40[] = "\" value=\"checked\" unchecked>".toCharArray();
    private static final char _jsp_string41[] = "</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td valign=\"top\">".toCharArray();
    private static final char _jsp_string42[] = "</td>\r\n\t\t\t\t\t\t<td valign=\"top\">\r\n\t\t\t\t\t\t\t".toCharArray();
    private static final char _jsp_string43[] = "\r\n\t\t\t\t\t\t\t<input name=\"".toCharArray();
    private static final char _jsp_string44[] = "\" type=\"text\"  size=\"42\" value=\"".toCharArray();
    private static final char _jsp_string45[] = "\">\r\n\t\t\t\t\t\t\t<input type=\"button\" name=\"cmdReqBrowse\" id=\"cmdReqBrowse\" value=\"".toCharArray();
    /**
     * The browse button passes the form field whose name is printed next (DiscReqs) to
     * ShowReqFindFromCmd, so the browser window is named after that field.
     */
    private static final char _jsp_string46[] = "\" onClick=\"ShowReqFindFromCmd(self.document.forms[0].".toCharArray();
    private static final char _jsp_string47[] = ");\">\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td><input name=\"submit\" type=\"submit\" value=\"".toCharArray();
    private static final char _jsp_string48[] = "\"></td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t</table>\r\n\t\t\t</center>\r\n\t\t</form>\r\n\t\t".toCharArray();
    private static final char _jsp_string49[] = "\r\n\t</body>\r\n</html>\r\n".toCharArray();

    /**
     * Gives the JSP runtime the included-page list built in the static block.
     */
    public java.lang.String[] getDependants() {
        return _jspx_dependants;
    }

    public java.lang.String getVersionInformation() {
        return _jspx_classVersion;
    }

    public boolean isDebugClassFile() {
        return _jspx_isDebugClassFile;
    }

    /**
     * Check if this is a popup page.
     */
    private static boolean isPopup(HttpServletRequest request) {
        // Matches on substrings anywhere in the request URI, not on exact page names. For example,
        // "/app/ReqBrowser.jsp" matches through "Browser". A URI ending in DiscCreate_Page.jsp
        // matches none of these tests.
        String sURL = request.getRequestURI();
        return sURL.indexOf("Browser") != -1
            || sURL.indexOf("Popup") != -1
            || sURL.indexOf("ReqCreateFromAM_Ctl") != -1
            || sURL.indexOf("ReqTabbedProp_Ctl") != -1
            || sURL.indexOf("CQIntHandler_Ctl") != -1;
    }

    /**
     * Check if this is a menu page.
     */
    private static boolean isMenu(HttpServletRequest request) {
        String sURL = request.getRequestURI();
        // Any URI that contains "_Menu.jsp" counts as a menu page.
        return sURL.indexOf("_Menu.jsp") != -1;
    }

    /**
     * Check if a page is a _Ctl page.
     */
    private static boolean isCtl(HttpServletRequest request) {
        String sURL = request.getRequestURI();
        // Any URI containing "_Ctl.jsp" counts as a control page. Such a page is forwarded to the
        // login page on the server instead of being redirected by script.
        return sURL.indexOf("_Ctl.jsp") != -1;
    }

    /**
     * Check if this is PackageExplorer_Page.jsp.
     */
    private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
        String sURL = request.getRequestURI();
        // Substring match on the package explorer page name. A match sends that page down the same
        // script-redirect path as popups.
        return sURL.indexOf("PackageExplorer_Page.jsp") != -1;
    }

    /**
     * Check if this page is the first frame in a frameset or is
     * an export
     */
    private static boolean isNotValid(HttpServletRequest request) {
        String sURL = request.getRequestURI();
        // True for the main frame page, or when the query string contains "Export". The null check
        // comes first because getQueryString returns null when the request has no query.
        return sURL.indexOf("MainFrame.jsp") != -1
            || (request.getQueryString() != null
                && request.getQueryString().indexOf("Export") != -1);
    }

    /**
     * Reads a request parameter through the session's ServGetParams servlet.
     * 
     * @param pageContext the JSP page context
     * @param parameterName the parameter name
     */
    private static String getParameter(PageContext pageContext, String parameterName) {
        // Precondition: the session must already hold a ServGetParams under s_svGetParams.
        // Otherwise the lookup returns null and the call fails. _jspService stores that object
        // before its first call to this helper.
        ServGetParams ssGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
        return ssGetParams.getParameter(pageContext, parameterName);
    }

    /**
     * Reads all values of a request parameter through the session's ServGetParams servlet.
     * 
     * @param pageContext the JSP page context
     * @param parameterName the parameter name
     */
    private static String[] getParameterValues(PageContext pageContext, String parameterName) {
        // Has the same precondition as getParameter: the session-scoped ServGetParams must already
        // be stored.
        ServGetParams ssGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
        return ssGetParams.getParameterValues(pageContext, parameterName);
    }

    private static ProtectedFunctionMapper _jspx_fnmap = null;

    /**
     * Runs in three phases: the login check, setup of shared objects, and, only when setup
     * succeeds, rendering of the form. Every early return still passes through the finally block,
     * so the page context is always released.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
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
            // Asks for a session, an 8192-character output buffer and auto-flush. Because output
            // is buffered, headers can still be changed after the first write. The error handler
            // can also discard output that has not been flushed yet.
            pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
            application = pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write(_jsp_string1);

    // Changes the content type to UTF-8 after a fragment has already been written. This works only
    // because the buffer has not been committed yet. The request encoding is set before any
    // parameter is read, so form values decode as UTF-8.
    response.setContentType("text/html;charset=UTF-8");  
    request.setCharacterEncoding("UTF-8");
    
    String strUAHeader = request.getHeader("USER-AGENT");
    // Picks a cache header from the user agent: NO-CACHE when the header contains "MSIE", and
    // NO-STORE for every other agent, including requests that send no user agent.
    if (strUAHeader != null && strUAHeader.indexOf("MSIE") != -1) {
        response.setHeader("CACHE-CONTROL", "NO-CACHE");  // for IE.
    } 
    else {
        response.setHeader("CACHE-CONTROL", "NO-STORE");  // for Mozilla, Netscape.
    }
    
    // If the user is not logged in because their
    // session timed out, they must log in
    out.write(_jsp_string1);
    out.write(_jsp_string1);
    out.write(_jsp_string1);
    
    // A missing attribute and a stored false both mean the user is not logged in.
    Boolean b_Login = (Boolean) session.getAttribute("s_bLogin");
    if (b_Login == null || b_Login.booleanValue() != true) {
        /*
        * Make sure the popup is redirected to the MainFrameset when
        * a popup window times out. Instead of being the Login page
        * in a page-only window.
        */
        if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request)) { 
      out.write(_jsp_string2);
      out.write(_jsp_string3);
      out.write(_jsp_string4);

        } else if (isCtl(request)) {  
      // Forwards on the server to Login_Page.jsp. The return stops the rest of this page from
      // running after the forward.
      out.write(_jsp_string5);
      
        pageContext.forward("Login_Page.jsp");
        
      return;
        }
        else {
            // Example: the URI /x/DiscCreate_Page.jsp with the query ReqKey=12&showMainFrame=true
            // is stored as /x/DiscCreate_Page.jsp?ReqKey=12&. replaceFirst removes only the first
            // occurrence of the text, and the separator before it remains.
            String sRequestURI = request.getRequestURI();
            if (request.getQueryString() != null)
                sRequestURI = sRequestURI + "?" + request.getQueryString();
            
            // Store the page we came from.
            session.setAttribute("s_sRequestPage", sRequestURI.replaceFirst("showMainFrame=true",""));
            
            /*
             * Redirect the whole window to the login page with javascript.
             */
      out.write(_jsp_string6);
      out.write(_jsp_string7);
      // Keep the query string from breaking out of the script string
      String sLoginQuery = "?" + request.getQueryString();
      // Percent-encodes backslashes, quotes and angle brackets, so the query cannot close the
      // single-quoted script string or the script element. For example, ?a'b is printed as ?a%27b.
      sLoginQuery = sLoginQuery.replace("\\", "%5C").replace("'", "%27").replace("\"", "%22")
          .replace("<", "%3C").replace(">", "%3E");
      out.print(sLoginQuery);
      out.write(_jsp_string8);
    
            return;
        }
    }
    else {

      // Logged-in path: all setup and rendering below happens only when s_bLogin is true.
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
    
    // 
    // Class for handling application preferences, configuration
    //
        BeanApplication bnApplication = null;
        // Get-or-create under a lock on the scope's own object. The lock makes the check and the
        // store atomic between requests that share the scope. Application-scoped objects lock the
        // application, session-scoped ones lock the session, and page-scoped ones lock the page
        // context.
        synchronized(application) {
            bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
            if (bnApplication == null) {
            
                bnApplication = new BeanApplication();
            pageContext.setAttribute("g_bnApplication", bnApplication, PageContext.APPLICATION_SCOPE);
            }
        }

    out.write(_jsp_string1);
    
    // 
    // Class for handling application resources
    //
        BeanResource bnResource = null;
        synchronized(application) {
            bnResource = (BeanResource)pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
            if (bnResource == null) {
            
                bnResource = new BeanResource();
            pageContext.setAttribute("g_bnResource", bnResource, PageContext.APPLICATION_SCOPE);
            }
        }

    out.write(_jsp_string1);
    
    //
    // Class for handling traces
    //
    BeanTrace ptTrace = null;
    // Page scope lives only for this request, so the trace bean is created again on each request.
    synchronized(pageContext) {
        ptTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
        if (ptTrace == null) {
            ptTrace = new BeanTrace();
            
                pageContext.setAttribute("p_bnTrace", ptTrace, PageContext.PAGE_SCOPE);
        }
    }

        out.write(_jsp_string1);
    
        //
        // HTML Utilities
        //
        BeanHTMLUtils hsHTMLUtils = null;
        synchronized (session) {
            hsHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
            if (hsHTMLUtils == null) {
            
                hsHTMLUtils = new BeanHTMLUtils();
            pageContext.setAttribute("s_bnHTMLUtils", hsHTMLUtils, PageContext.SESSION_SCOPE);
            }
        }

    out.write(_jsp_string1);
    
    //
    // Redirector
    //
    ServRedir ptRedir = null;
    // The redirector is page scoped, so a new one is created and initialized on every request.
    synchronized (pageContext) {
        ptRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
        if (ptRedir == null) {
            ptRedir = new ServRedir();
            pageContext.setAttribute("p_svRedir", ptRedir, PageContext.PAGE_SCOPE);
        }
    }

    out.write(_jsp_string1);
    
    //
    // Refresher
    //
    ServRefresh hsRefresh = null;
    // The refresher is session scoped, so one instance serves every page of a session. Its page
    // context must be reset on each request further down.
    synchronized (session) {
        hsRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
        if (hsRefresh == null) {
            hsRefresh = new ServRefresh();
            pageContext.setAttribute("s_svRefresh", hsRefresh, PageContext.SESSION_SCOPE);
        }
    }
    
    out.write(_jsp_string1);
    
    //
    // Servlet encapsulating session level attributes
    //
    ServSession hsSession = null;
    synchronized (session) {
        hsSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
        if (hsSession == null) {
            hsSession = new ServSession();
            pageContext.setAttribute("s_svSession", hsSession, PageContext.SESSION_SCOPE);
        }
    }

    out.write(_jsp_string1);
    
    //
    // Servlet for getting HTML parameters
    //
        ServGetParams hsGetParams = null;
        synchronized (session) {
            hsGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
            if (hsGetParams == null) {
                hsGetParams = new ServGetParams();
                pageContext.setAttribute("s_svGetParams", hsGetParams, PageContext.SESSION_SCOPE);
            }
        }

    out.write(_jsp_string1);
    
    //
    // Servlet for handling sets of Requirement Properties dialogs
    //
    ServTabbedReqProps ssReqProps = null;
    synchronized (pageContext) {
        // Stored in page scope despite its s_ key, so this object lasts only for the current
        // request.
        ssReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
        if (ssReqProps == null) {
            ssReqProps = new ServTabbedReqProps();
            pageContext.setAttribute("s_svTabbedReqProps", ssReqProps, PageContext.PAGE_SCOPE);
        }
    }

    out.write(_jsp_string1);
    
    //
    // Servlet for handling back
    //
    ServLocation ptLocation = null;
    synchronized (pageContext) {
        ptLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
        if (ptLocation == null) {
            ptLocation = new ServLocation();
            pageContext.setAttribute("p_svLocation", ptLocation, PageContext.PAGE_SCOPE);
        }
    }

    out.write(_jsp_string1);
    
    // Class for handling output of Requisite - Main Frame
    BeanMainFrame hsMainFrame = null;
    synchronized (session) {
        hsMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
        if (hsMainFrame == null) {
            hsMainFrame = new BeanMainFrame();
            pageContext.setAttribute("s_bnMainFrame", hsMainFrame, PageContext.SESSION_SCOPE);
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
    
    //
    // Class for handling help for Requisite, shared at the application level
    //
    BeanHelp bnHelp = null;
    synchronized (application) {
        bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
        if (bnHelp == null) {
            bnHelp = new BeanHelp();
            pageContext.setAttribute("g_bnHelp", bnHelp, PageContext.APPLICATION_SCOPE);
        }
    }

    out.write(_jsp_string1);
    
    // bnResource is initialized further down in this same request. On the first request in the
    // application, this call may therefore run before the resources are ready. The check below
    // records that case, and the test runs again on later requests.
    if (!bnHelp.getInitialized()) {
    
        // We need for the BeanResource to be initialized to
        // pickup the localization for display
        bnHelp.initialize(bnResource);
    }

    if (!bnHelp.getInitialized()) {
        ptTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
    }
    
    // The servlet context and trace flag are set on every request, not only at initialization.
    bnHelp.setServletContext(application);
    bnHelp.setShowTraces(ptTrace.getShowTraces());

    out.write(_jsp_string9);
    out.write(_jsp_string1);
    
    // Reset application context for any new sessions, and any
    // new traces we want to see.
    hsHTMLUtils.setServletContext(application);
    hsHTMLUtils.setSession(session);
    
    ptTrace.setServletContext(application);
    ptTrace.setSession(session);
    
    hsMainFrame.setServletContext(application);
    hsMainFrame.setSession(session);
    
    // Check if we should show traces
    String sLogDebugInfo = (String) session.getAttribute("log");
    if (sLogDebugInfo == null) {
        sLogDebugInfo = getParameter(pageContext, "log");
        
        session.setAttribute("log", sLogDebugInfo);
    }
    
    if (sLogDebugInfo != null) {
        try {
            // Any integer above zero turns traces on, and zero or a negative value turns them off.
            // A value that is not a number, such as "yes", throws NumberFormatException. The
            // exception is ignored, and the trace setting is left unchanged.
            ptTrace.setShowTraces(Integer.parseInt(sLogDebugInfo) > 0);
        }
        catch (Exception ignore) {
        }
    }
    
    // Set traces depending on what we are told to do.
    bnApplication.setShowTraces(ptTrace.getShowTraces());
    bnResource.setShowTraces(ptTrace.getShowTraces());
    ptLocation.setShowTraces(ptTrace.getShowTraces());
    ptRedir.setShowTraces(ptTrace.getShowTraces());
    hsHTMLUtils.setShowTraces(ptTrace.getShowTraces());
    hsRefresh.setShowTraces(ptTrace.getShowTraces());
    hsSession.setShowTraces(ptTrace.getShowTraces());
    hsGetParams.setShowTraces(ptTrace.getShowTraces());
    ssReqProps.setShowTraces(ptTrace.getShowTraces());
    hsMainFrame.setShowTraces(ptTrace.getShowTraces());

    /*
     * Initialize the redirector first, so that problems with
     * application initialization can be redirected to the login page.
     */
    if (!ptRedir.getInitialized()) {
        /*
         * NOTE: We cannot use application trace since it is not initialized yet.
         */
        ptTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
        // A new redirector is initialized with this request's page context. One that already
        // exists only has its page context replaced.
        ptRedir.initialize(pageContext);
    }
    else { 
        /*
         * Reset the page context of the existing instance.
         */
        ptRedir.setPageContext(pageContext);
        ptTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
    }

    // Dump whatever we have in trace buffers so far.
    out.print(ptTrace.outputTraces());
    out.print(ptRedir.outputTraces());

    /*
     * Next, we need to initialize the application from the configuration
     * file on disk.
     */
    if (!bnApplication.getInitialized()) {
        ptTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

        /*
         * Create a filespec for the WEBAPP root directory, so we can locate
         * config.txt.
         */
        String sServerRoot = pageContext.getServletContext().getRealPath("/");
        if (!sServerRoot.endsWith(File.separator))
            sServerRoot += File.separator;
        String sConfigFilespec = sServerRoot
            + "WEB-INF"
            + File.separator
            + "classes"
            + File.separator
            + "config.txt";

        ptTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigFilespec);

        /*
         * If the configuration file cannot be read, show the error with a
         * redirect to the login page and stop.
         */
        File configFile = new File(sConfigFilespec);
        // A missing or unreadable file shows an error that points to the login page, flushes the
        // traces and ends the request. bnApplication stays uninitialized, so the next request
        // tries again.
        if (!configFile.exists() || !configFile.canRead()) {
            ptRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFilespec);
            ptRedir.showError(
                "The RequisiteWeb configuration file could not be read: " + sConfigFilespec,
                "Login_Page.jsp");
            // Dump whatever we have in trace buffers so far.
            out.print(ptTrace.outputTraces());
            out.print(ptRedir.outputTraces());

            return;
        }

        /*
         * Ok, we have a config file; use it
         */
        try {
            bnApplication.setServletContext(application);
            bnApplication.initialize(sConfigFilespec);

            bnApplication.setBrowserBaseCaption("RequisiteWeb");
            
            ptTrace.trace("SvcCommonObjects: initialized g_bnApplication");
        }
        catch (Exception initAppException) {
            bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + initAppException);
        }
        
    }
    // Dump whatever we have in trace buffers so far.
    out.print(ptTrace.outputTraces());
    out.print(bnApplication.outputTraces());
    
    /*
     * NOTE: Application resources should always be initialized, even
     *       if the application cannot be initialized.
     * 
     * NOTE: The locale is taken from the application.
     */
    if (!bnResource.getInitialized()) {
        ptTrace.trace("SvcCommonObjects: g_bnResource is not initialized");

        try {
            bnResource.setServletContext(application);
            // The locale comes from the application's language and country settings. If initialize
            // throws, the failure is only traced and the rendering continues.
            bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));
        }
        catch (Exception initResException) {
            bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + initResException);
        }
    }

    // Dump whatever we have in trace buffers so far.
    out.print(ptTrace.outputTraces());
    out.print(bnResource.outputTraces());

    /*
     * Initialize the refresher.
     */
    if (!hsRefresh.getInitialized()) {
        ptTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
        // Same pattern as the redirector: initialize once, then only swap in the new page context
        // on later requests in the session.
        hsRefresh.initialize(pageContext);
    }
    else {
        /*
         * Reset the page context of the session-scoped instance.
         */
        hsRefresh.setPageContext(pageContext);
        ptTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
    }

    // Dump whatever we have in trace buffers so far.
    out.print(ptTrace.outputTraces());
    out.print(hsRefresh.outputTraces());

    /*
     * Initialize the session.
     */
    if (!hsSession.getInitialized()) {
        ptTrace.trace("SvcCommonObjects: s_svSession is not initialized");
        // Holds the session-level values used later: user ID, password, project file path and
        // project GUID.
        hsSession.initialize(pageContext);
    }
    else {
        /*
         * Reset the page context of the session-scoped instance.
         */
        hsSession.setPageContext(pageContext);
        ptTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
    }

    // Dump whatever we have in trace buffers so far.
    out.print(ptTrace.outputTraces());
    out.print(hsSession.outputTraces());

    /*
     * Initialize HTML Utilities
     */
    if (!hsHTMLUtils.getInitialized()) {
        ptTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");

        // Context and session are set again just before initialize, so initialization sees this
        // request's values.
        hsHTMLUtils.setServletContext(application);
        hsHTMLUtils.setSession(session);
        hsHTMLUtils.initialize();
    }
    out.print(ptTrace.outputTraces());
    out.print(hsHTMLUtils.outputTraces());

    //
    // Initialize each of the servlets
    //
    
    // Initialize back
    if (!ptLocation.getInitialized())
        ptLocation.initialize(pageContext);
    else
        ptLocation.setPageContext(pageContext);

    // Initialize the get param servlet
    if (!hsGetParams.getInitialized())
        hsGetParams.initialize(pageContext);
    else
        hsGetParams.setPageContext(pageContext);
    
    // Initialize the tabbed req props
    if (!ssReqProps.getInitialized())
        ssReqProps.initialize(pageContext);
    else
        ssReqProps.setPageContext(pageContext);
    
    // Initialize the main frame
    if (!hsMainFrame.getInitialized())
        hsMainFrame.initialize();
    else
        hsMainFrame.processContentFrame(request, bnHelp);

    // Dump whatever we have in trace buffers so far.
    out.print(ptTrace.outputTraces());
    out.print(ptLocation.outputTraces());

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
    //
    // The RPXPool is the collection of active RPX objects that are matched
    // by documents (RQS Files). The pool manager is scoped at the Application
    // level and manages creation and allocation of RPXPool objects.
    //

    /*
     * Initialize the RPX pool manager if not already done
     */
    RPXPoolManager oRPXPoolMgr = null;
    // One pool manager serves the whole application. It is created on first use, stored under
    // s_bnRPXPoolMgr and shared by every session.
    synchronized (application ) {
        oRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
        if (oRPXPoolMgr == null) {
            oRPXPoolMgr = new RPXPoolManager();
            pageContext.setAttribute("s_bnRPXPoolMgr", oRPXPoolMgr, PageContext.APPLICATION_SCOPE);
        }
    }

    out.write(_jsp_string1);
    
    //
    // Declare inter-servlet communication objects
    //
    ServProject hsProj = null;
    synchronized (session) {
        hsProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
        if (hsProj==null){
            hsProj=new ServProject();
            pageContext.setAttribute("s_svProj",hsProj, PageContext.SESSION_SCOPE);
        }
    }
    
    out.write(_jsp_string1);
    
    ServUser hsUser	= null;
    synchronized (session) {
        hsUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
        if (hsUser == null) {
            hsUser = new ServUser();
        pageContext.setAttribute("s_svUser", hsUser, PageContext.SESSION_SCOPE);
        }
    }

    out.write(_jsp_string1);
    
    ServPkgExplorer hsPkgExplorer = null;
    synchronized (session) {
        hsPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
        if (hsPkgExplorer == null) {
            hsPkgExplorer = new ServPkgExplorer();
        pageContext.setAttribute("s_svPkgExplorer", hsPkgExplorer, PageContext.SESSION_SCOPE);
        }
    }


    out.write(_jsp_string9);
    
    //
    // Pick up all of the parameters from the bnApplication
    //
    String sRPXUserID		= bnApplication.getRPXUserID().trim();
    String sRPXDomain		= bnApplication.getRPXDomain().trim();
    String sRPXServerName   = bnApplication.getRPXServerName().trim();
    String sRPXUserPWD		= bnApplication.getRPXPassword().trim();

    int uErrCode = 0;

    hsProj.setShowTraces(ptTrace.getShowTraces());
    hsUser.setShowTraces(ptTrace.getShowTraces());
    hsPkgExplorer.setShowTraces(ptTrace.getShowTraces());
    /*
     * Determine install type
     */
    String sRPXInstallType = "1";
    try {
        sRPXInstallType = bnApplication.getRPXInstallType().trim();
        ptTrace.trace("SvcRPXObjects: install type: " + sRPXInstallType);
        if (!sRPXInstallType.equals("1") && !sRPXInstallType.equals("2"))
            throw new IllegalStateException();
    }
    catch (Exception e) {
        /*
         * Show an error and stop if the install type is missing or invalid.
         */
        ptRedir.showError(
            bnResource.resStr(85500) 
            + bnResource.resStr(85303),
            "");
        // Output messages and return.
        out.print(ptRedir.outputTraces());
        out.print(ptTrace.outputTraces());
        return;
    }
    
    // Dump whatever we have in trace buffers so far.
    out.print(ptTrace.outputTraces());
    
    // Make sure the following servlets are initialized
    ServReqWebServlet Servlets[] = {
        hsProj,
        hsUser,
        hsPkgExplorer
    };
    for (int i=0; i < Servlets.length; ++i) {
        if (!Servlets[i].getInitialized()) {
            ptTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
            Servlets[i].initialize(pageContext);
        }
        else {
            /*
             * Reset the page context of the session-scoped instance.
             */
            Servlets[i].setPageContext(pageContext);
            ptTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
        }
        
        // Dump whatever we have in trace buffers so far.
        out.print(ptTrace.outputTraces());
        out.print(Servlets[i].outputTraces());

        // If a servlet is still not initialized after the attempt, the page stops here. Everything
        // written so far stays in the output, and no RPX instance has been taken yet, so there is
        // nothing to release.
        if (!Servlets[i].getInitialized()) {
            ptTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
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

    //
    // Create the BeanUtil object.
    //
    BeanUtil bnUtil = null;
    // BeanUtil is page scoped. It is used at the end to return the RPX instance to its pool.
    synchronized (pageContext) {
        bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
        if (bnUtil == null) {
            bnUtil = new BeanUtil();
            pageContext.setAttribute("p_bnUtil", bnUtil, PageContext.PAGE_SCOPE);
        }
    }

    out.write(_jsp_string1);
    
    //
    // Servlet for handling requirements
    //
    ServReq hsReq = null;
    synchronized (session) {
        hsReq = (ServReq) pageContext.getAttribute("s_svReq", PageContext.SESSION_SCOPE);
        if (hsReq == null) {
            hsReq = new ServReq();
            pageContext.setAttribute("s_svReq", hsReq, PageContext.SESSION_SCOPE);
        }
    }

    out.write(_jsp_string1);
    
    RPXPool oRPXPool = null;

    // The RPXInstance and project used by this page
    RPXInstance oRPX = null;
    com.bravoria.reqpro.rpx.Project oProject = null;

    // The pool is looked up by the project file path stored in the session.
    oRPXPool = oRPXPoolMgr.getRPXPool(hsSession.getRQSFilePath());

    /*
     * Obtain an RPX instance under this page's name.
     */
    oRPX = oRPXPool.getRPX("DiscCreate_Page.jsp");

    // From here on, any exception returns the instance to the pool before it is rethrown to the
    // outer handler.
    try {
    oProject = oRPX.getProject();

    // Reuse an already open project, otherwise open it
    if (oProject != null) {
        hsProj.readProjInfo(oRPX);
        hsProj.checkNchangeLoginUser(hsSession.getUserID(), hsSession.getUserPWD());
        hsSession.setProjGUID(oProject.getGUID());
    }
    else {
        oProject = oRPX.openProject(
            hsSession.getRQSFilePath(), 
            hsUser.userHostID(pageContext), 
            hsSession.getUserID(), 
            hsSession.getUserPWD(), 
            hsProj.getEnumRelProjOptionAsSpecified());

        hsProj.readProjInfo(oRPX);
        hsSession.setProjGUID(oProject.getGUID());
    }
    
    // Store the RPX pool and instance in the page scope.
    synchronized (pageContext) {
        pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
        pageContext.setAttribute("oRPXInstance", oRPX, PageContext.PAGE_SCOPE);
    }
    
    /*
     * Retrieve the current UI object from the instance
     */
    oRPX.getBeanRPX();

    out.write(_jsp_string12);
    
    /*
     * Execute logic specific to this page
     */
        out.write(_jsp_string9);
    
        // The requirement servlet is set up here, not in the loop above. It is needed only for the
        // requirement tag further down.
        hsReq.setShowTraces(ptTrace.getShowTraces());
        if (!hsReq.getInitialized()) {
            ptTrace.trace("SvcRPXObjects: servlet s_svReqis not initialized");
            hsReq.initialize(pageContext);
        }
        else {
            /*
             * Reset the page context of the session-scoped instance.
             */
            hsReq.setPageContext(pageContext);
            ptTrace.trace("SvcRPXObjects: servlet s_svReq is initialized; reset page context");
        }
        
        // Dump whatever we have in trace buffers so far.
        out.print(ptTrace.outputTraces());
        out.print(hsReq.outputTraces());


        out.write(_jsp_string1);
    
        try {
            // A failure to refresh security is traced, and rendering continues with the project as
            // it is.
            oProject.RefreshSecurity();
        } catch(Exception ex){
            ptTrace.trace("Exceptiopn Occured while getting Discussion" + ex);
        }

    out.write(_jsp_string13);
    out.write(_jsp_string1);
    out.write(_jsp_string14);
    out.write(_jsp_string15);
    out.write(_jsp_string16);
    out.write(_jsp_string5);
    out.write(_jsp_string17);
    out.write(_jsp_string16);
    out.write(_jsp_string18);
    out.write(_jsp_string19);
    out.write(_jsp_string20);
    out.write(_jsp_string21);
    // The section heading text comes from resource string 86200.
    out.print(bnResource.resStr(86200));
    out.write(_jsp_string22);
    out.write(_jsp_string23);
    out.write(_jsp_string24);
    // Each field name is printed as both its name and its id, and the same name labels the field.
    // These names become the request parameters the form posts.
    out.print(hsHTMLUtils.getHTMLControlLabel("MessageSubject",bnResource.resStr(52038)));
    out.write(_jsp_string25);
    out.print("MessageSubject");
    out.write(_jsp_string26);
    out.print("MessageSubject");
    out.write(_jsp_string27);
    out.print(hsHTMLUtils.getHTMLControlLabel("MessageText",bnResource.resStr(52039)));
    out.write(_jsp_string28);
    out.print("MessageText");
    out.write(_jsp_string26);
    out.print("MessageText");
    out.write(_jsp_string29);
    out.print(hsHTMLUtils.getHTMLControlLabel("Priority",bnResource.resStr(52040)));
    out.write(_jsp_string30);
    out.print("Priority");
    out.write(_jsp_string26);
    out.print("Priority");
    out.write(_jsp_string31);
    // Priority option values are fixed at 1, 2 and 3. Only their display texts come from
    // resources.
    out.print(1);
    out.write(_jsp_string32);
    out.print(bnResource.resStr(52041));
    out.write(_jsp_string33);
    out.print(2);
    out.write(_jsp_string32);
    out.print(bnResource.resStr(52042));
    out.write(_jsp_string34);
    out.print(3);
    out.write(_jsp_string32);
    out.print(bnResource.resStr(52043));
    out.write(_jsp_string35);
    out.print(hsHTMLUtils.getHTMLControlLabel("Participants",bnResource.resStr(52044)));
    out.write(_jsp_string30);
    out.print("Participants");
    out.write(_jsp_string26);
    out.print("Participants");
    out.write(_jsp_string36);
        
                    // Walks users 1 to getCount, keeping only active users with a non-empty name.
                    // Each entry's key is "name(email)", with "No Email" used when the address is
                    // blank. For example, Ann with no address becomes "Ann(No Email)". The value
                    // is the user's numeric key as text. The TreeMap sorts entries by that display
                    // text, and a repeated display text keeps the later user's key.
                    Users oUsers=new Users(oProject.getUsers());
                    String sUFName = "";
                    String sULName = "";
                    String sUserName = "";
                    int cnt=oUsers.getCount();
                    TreeMap userMap = new TreeMap();
                    for (int i=1;i<=cnt;i++){
                        User oLUser = new User(oUsers.getItem(new Integer(i),3));                     
                        if (oLUser.IsActive()){      
                            String sUserId = Integer.toString(oLUser.getKey());
                            
                            sUserName = oLUser.getName();
                            if(sUserName.length() > 0)
                            {
                                String sUserEmail = oLUser.getEMailAddress().trim();
                                if(sUserEmail.length()==0)
                                sUserEmail = "No Email";
                                userMap.put((sUserName+"("+sUserEmail+")"),sUserId);
                                
                            }
                        }
                    }
                    Iterator iter = userMap.keySet().iterator();
                    
                    ptTrace.trace("Size "+ userMap.size());
                    if (userMap.size() > 0)
                    {
                        while (iter.hasNext())
                        {
                            String tempKey = (String)iter.next();
                            String tempValue = (String)userMap.get(tempKey);
                            // The display text is HTML-encoded. The value is a number converted to
                            // text, so it is printed as is.
                            out.print( "<option value=\"" + tempValue + "\">"+hsHTMLUtils.getHTMLEncode(tempKey) +"</option>");
                            tempKey = null;
                            tempValue = null;
                        }
                    }else
                        out.print("<option value=\"0\">"+bnResource.resStr(52045)+"</option>");

        
    out.write(_jsp_string37);
    out.print(hsHTMLUtils.getHTMLControlLabel("Groups",bnResource.resStr(52046)));
    out.write(_jsp_string30);
    out.print("Groups");
    out.write(_jsp_string26);
    out.print("Groups");
    out.write(_jsp_string38);
        
                    // Walks groups 1 to getCount in the same way, reusing cnt and sUserName. A
                    // null name becomes empty, and other names are trimmed. A group named
                    // "Administrators", in any letter case, is shown as resource string 52075.
                    // Empty names are skipped, and a repeated name keeps the later group's key.
                    Groups oGroups=new Groups(oProject.getGroups());
                    String sFName="";
                    String sLName="";                       
                    cnt=oGroups.getCount();
                    TreeMap groupMap = new TreeMap();
                    for (int i=1;i<=cnt;i++){
                        Group oLGroup = new Group(oGroups.getItem(new Integer(i),3));                             
                        if (oLGroup.IsActive()){
                            String sGroupId = Integer.toString(oLGroup.getKey());
                            
                            sUserName = oLGroup.getName();
                            if(sUserName==null) sUserName="";else sUserName=sUserName.trim();
                            
                            if (sUserName.equalsIgnoreCase("Administrators"))
                                sUserName = bnResource.resStr(52075);
                            if (sUserName.length() > 0)
                            {
                                groupMap.put(sUserName,sGroupId);
                            }
                        }
                    }
                    // The iterator variable declared for users is reused here for groups.
                    iter = groupMap.keySet().iterator();
                    if (groupMap.size() > 0)
                    {
                        while (iter.hasNext())
                        {
                            String tempKey = (String)iter.next();
                            String tempValue = (String)groupMap.get(tempKey);
                            out.print( "<option value=\"" + tempValue + "\">"+hsHTMLUtils.getHTMLEncode(tempKey) +"</option>");
                            tempKey = null;
                            tempValue = null;
                        }
                    }else
                        out.print("<option value=\"0\">"+bnResource.resStr(52047)+"</option>");

        
    out.write(_jsp_string39);
    out.print("Restricted");
    out.write(_jsp_string26);
    out.print("Restricted");
    out.write(_jsp_string40);
    out.print(hsHTMLUtils.getHTMLControlLabel("Restricted",bnResource.resStr(52048)));
    out.write(_jsp_string41);
    out.print(hsHTMLUtils.getHTMLControlLabel("DiscReqs",bnResource.resStr(52049)));
    out.write(_jsp_string42);
    
                    // An optional ReqKey parameter preselects a requirement. If it is non-empty
                    // and the project finds that requirement, its tag from reqTagNoSpace is filled
                    // into the DiscReqs field. An absent key, an empty key or a key that is not
                    // found leaves the field empty.
                    String sReqKey=getParameter(pageContext,"ReqKey");
                    String sReqTag = "";
                    if (sReqKey != null && sReqKey.length() > 0) {
                        _Requirement oShortReq=oProject.GetRequirement(sReqKey,1,2,0);
                        if (oShortReq != null){
                            Requirement oReq=new Requirement(oShortReq);
                            sReqKey = Integer.toString(oReq.getKey());
                            sReqTag = hsReq.reqTagNoSpace(pageContext, oReq);
                            oShortReq=null;
                            oReq=null;
                        }
                    }

        
    out.write(_jsp_string43);
    out.print("DiscReqs");
    out.write(_jsp_string26);
    out.print("DiscReqs");
    out.write(_jsp_string44);
    // The tag found above, or an empty string, becomes the initial value of the DiscReqs text
    // field.
    out.print(sReqTag);
    out.write(_jsp_string45);
    out.print(bnResource.resStr(85000));
    out.write(_jsp_string46);
    out.print("DiscReqs");
    out.write(_jsp_string47);
    out.print(bnResource.resStr(52050));
    out.write(_jsp_string48);

    // Include the common page footer.
    JspRuntimeLibrary.include(request, response, "Footer.html", out, true);

    out.write(_jsp_string49);

    // Normal-path release under the same name the instance was taken with.
    bnUtil.releaseRPXInstance(oRPXPool, oRPX, "DiscCreate_Page.jsp");
        
    }catch(Exception err){
        // Release the instance before passing the error on
        if (oRPX != null)
            bnUtil.releaseRPXInstance(oRPXPool, oRPX, "DiscCreate_Page.jsp");
		throw err;
	}
	}
    } catch (Throwable t) { 
        // SkipPageException means the page stopped on purpose and is not treated as an error. For
        // any other throwable, unflushed output is cleared and the error is passed to
        // handlePageException.
        if (!(t instanceof SkipPageException)){
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
        }
        else {
            // For the container's own skip exception, the stack trace is printed only when tracing
            // is enabled.
            if (t instanceof WsSkipPageException) {
                WsSkipPageException exception = (WsSkipPageException)t;
                exception.printStackTraceIfTraceEnabled();
            }        
        }
    } finally {
        // Runs for every exit, including the early returns after a login redirect, a config
        // failure, an invalid install type or failed servlet setup, so the page context is always
        // returned to the factory.
        if (factory != null) factory.releasePageContext(pageContext);
    }
    }
}
