/*
 * Serves the page that asks a user to confirm cancelling a document's offline state, posting the
 * answer to DocCancelOffline_Ctl.jsp. _jspService first checks that the session is logged in. It
 * then looks up or creates shared helper beans in application, session and page scope, and
 * initializes them in a fixed order: redirection, application config, resources, then the rest.
 * Next it takes an RPX instance from a pool keyed by the session's project file and opens or
 * reuses that project. It reads DocKey, checks bring-online permission on the session's document
 * and renders a form with the document's name, version user and version date. Each return taken
 * after the RPX instance is acquired first releases it back to the pool.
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

/**
 * Holds no instance fields, so every request shares only the static arrays below and the
 * attributes kept in the servlet context and session; all per-request state lives in local
 * variables of _jspService.
 */
public final class _DocCancelOffline_5F_Page extends HttpJspBase
    implements JspClassInformation {
    /**
     * Filled once in the static block below; getDependants hands out this same array, so anything
     * written into the returned array changes what later calls see.
     */
    private static java.lang.String dependants[] = new java.lang.String[8];
    private static java.lang.String classVersion;
    private static boolean isDebugClassFile;

    static {
        dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
        dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
        dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
        dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
        dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
        dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
        dependants[6] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
        dependants[7] = "/SvcStyleMain.jsp^1230003543000^Mon Dec 22 22:39:03 EST 2008";
        classVersion = new String("6.0.2.0");
        isDebugClassFile = false;
    }

    /**
     * Returns the static array itself, not a copy.
     */
    public String[] getDependants() { return dependants; }

    public String getVersionInformation() { return classVersion; }

    public boolean isDebugClassFile() { return isDebugClassFile; }


    /**
     * HTML fragments that _jspService writes in a fixed order; each one is cut where a computed
     * value is printed, so several end inside an open attribute (for example a width=" that the
     * next print completes).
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
    private static final char[] text29;
    private static final char[] text30;
    private static final char[] text31;
    private static final char[] text32;
    private static final char[] text33;
    private static final char[] text34;
    private static final char[] text35;

    static {
        // Each fragment is turned into a char array once, at class load, so the per-request writes
        // need no string conversion.
        text1 = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n"
            .toCharArray();
        text2 = "\r\n".toCharArray();
        // text3 to text5 make the page sent to a not-logged-in request that matches one of the
        // exclusion checks: its script focuses the opener, sends the opener's top window to the
        // login page and closes this window, or redirects the top window when there is no opener.
        text3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
        text4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->"
            .toCharArray();
        text5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n"
            .toCharArray();
        text6 = " ".toCharArray();
        // text7 to text9 make the redirect page for an ordinary not-logged-in request; whatever is
        // printed between text8 and text9 ends up inside a single-quoted JavaScript string after
        // Login_Page.jsp, which is why that value goes through escapeJavaScript.
        text7 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
            .toCharArray();
        text8 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp"
            .toCharArray();
        text9 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
            .toCharArray();
        text10 = "\r\n\r\n".toCharArray();
        text11 = "\r\n\t\t\r\n".toCharArray();
        text12 = " \r\n".toCharArray();
        text13 = "\r\n<html>\r\n\t<head>\r\n\t\t".toCharArray();
        text14 = "<!-- Meta header which sets the character encoding for browser -->"
            .toCharArray();
        text15 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">"
            .toCharArray();
        text16 = "\r\n\t\t".toCharArray();
        text17 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n"
            .toCharArray();
        // Ends inside the form's target attribute; the frame name is printed next, and text19
        // closes it and sets the action to DocCancelOffline_Ctl.jsp with method get.
        text18 = "\r\n\t</head>\r\n\t<body> \r\n\t\t<center>\r\n\t\t\t<form name=\"DocPropeties_Page\" id=\"DocPropeties_Page\" method=\"get\" target=\""
            .toCharArray();
        text19 = "\" action=\"DocCancelOffline_Ctl.jsp\">\r\n\t\t\t\t".toCharArray();
        text20 = "\r\n\t\t\t\t<table width=\"95%\" border=\"0\">\r\n\t\t\t\t\t<tr><td align=\"left\" valign=\"top\" colspan=\"3\"><font class=\"SectionHeading\">"
            .toCharArray();
        text21 = "</font></td></tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
        text22 = "\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
        text23 = "\" align=\"left\" valign=\"top\"><font class=\"Label\">".toCharArray();
        text24 = "</font></td>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
        text25 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t\t".toCharArray();
        text26 = "\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\""
            .toCharArray();
        text27 = "\" align=\"left\" valign=\"top\">".toCharArray();
        text28 = "</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
        text29 = "</font></td>\r\n\t\t\t\t\t\t<td nowrap width=\"".toCharArray();
        text30 = "</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr><td colspan=\"3\">&nbsp;</td></tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\""
            .toCharArray();
        text31 = "\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td colspan=\"2\" width=\""
            .toCharArray();
        text32 = "</font></td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td colspan=\"2\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\""
            .toCharArray();
        text33 = "\r\n\t\t\t\t\t\t\t".toCharArray();
        text34 = "\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t</table>\r\n\t\t\t</form>\r\n\t\t</center>\r\n\t\t"
            .toCharArray();
        text35 = "\r\n\t</body>\r\n</html>\r\n".toCharArray();
    }

    /**
     * Passed to every releaseRPXInstance call; the same literal is given to getRPX when the
     * instance is taken.
     */
    private static final String PAGE_NAME = "DocCancelOffline_Page.jsp";

    /**
     * Widths for the three table columns: 5% + 20% + 70% = 95%, matching the table's own
     * width="95%".
     */
    private static final String pc_sColWidth1 = "5%";
    private static final String pc_sColWidth2 = "20%";
    private static final String pc_sColWidth3 = "70%";

    /**
     * Matches the substrings anywhere in the URI and is case-sensitive, so
     * "/app/ReqBrowser_Page.jsp" counts as a popup but "/app/reqbrowser_page.jsp" does not.
     */
    private static boolean isPopup(HttpServletRequest request) {
        String uri = request.getRequestURI();
        return ((uri.indexOf("Browser") != -1)
                || (uri.indexOf("Popup") != -1)
                || (uri.indexOf("ReqCreateFromAM_Ctl") != -1)
                || (uri.indexOf("ReqTabbedProp_Ctl") != -1)
                || (uri.indexOf("CQIntHandler_Ctl") != -1));
    }
    /**
     * True for any URI containing "_Menu.jsp", including one in a directory name.
     */
    private static boolean isMenu(HttpServletRequest request) {
        String uri = request.getRequestURI();
        return (uri.indexOf("_Menu.jsp") != -1);
    }
    /**
     * Used only for a not-logged-in request, to choose a server-side forward to the login page
     * over the script redirect.
     */
    private static boolean isCtl(HttpServletRequest request) {
        String uri = request.getRequestURI();
        return (uri.indexOf("_Ctl.jsp") != -1);
    }
    private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
        String uri = request.getRequestURI();
        return (uri.indexOf("PackageExplorer_Page.jsp") != -1);
    }
    /**
     * A missing query string is treated as "", so only the URI test can match; any query
     * containing "Export", for example "?Mode=Export1", also counts.
     */
    private static boolean isNotValid(HttpServletRequest request) {
        String uri = request.getRequestURI();
        String qry = request.getQueryString()==null?"":request.getQueryString();
        return (uri.indexOf("MainFrame.jsp") != -1 || qry.indexOf("Export") != -1);
    }
    /**
     * Delegates to the session's ServGetParams. If that attribute is not yet in the session, the
     * cast yields null and the call throws NullPointerException, so this must only run after the
     * lookup-or-create step for s_svGetParams.
     */
    private static String getParameter(PageContext pc, String pn)
    {
        ServGetParams svGetParams = 
            (ServGetParams)pc.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
        return svGetParams.getParameter(pc, pn);
    }
    private static String[] getParameterValues(PageContext pc, String pn)
    {
        ServGetParams svGetParams = 
            (ServGetParams)pc.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
        return svGetParams.getParameterValues(pc, pn);
    }

    // Escapes a value for use inside a single-quoted JavaScript string
    private static String escapeJavaScript(String value) {
        // Example: the input a'b<c becomes a\'b\x3Cc. Quotes and backslashes cannot close the
        // literal, and angle brackets are escaped so that a sequence such as </script> cannot end
        // the script block. Other characters pass through unchanged.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '<': sb.append("\\x3C"); break;
                case '>': sb.append("\\x3E"); break;
                case '\r': sb.append("\\r"); break;
                case '\n': sb.append("\\n"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }


    /**
     * Runs the whole request in one pass, rendering HTML as it goes. It may stop early at any step
     * and return: with the login page, an error page from p_svRedir, or nothing more after a
     * failed servlet initialization.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;

        ServletContext application = null;

        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;


        // Any Throwable from the body reaches the handler at the end, and the page context is
        // released in finally on every path.
        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // Arguments: no error page URL, a session is required, an 8192-byte output buffer, and
            // autoflush enabled.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                        		null, true, 8192, true);
            application = pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;


            out.write(text1);

            out.write(text2);
            response.setContentType("text/html;charset=UTF-8");
            // The request encoding only affects parameters read after this call, so it has to come
            // before any getParameter lookup further down.
            request.setCharacterEncoding("UTF-8");
            String userAgent = request.getHeader("USER-AGENT");
			// A User-Agent containing "MSIE" gets NO-CACHE; any other value, or a missing header,
			// gets NO-STORE.
			String cacheControl = ( userAgent != null && userAgent.indexOf("MSIE") != -1 )
								? "NO-CACHE"
								: "NO-STORE";
		    response.setHeader( "CACHE-CONTROL", cacheControl );

            out.write(text2);
            out.write(text2);
            out.write(text2);
// A missing attribute and Boolean.FALSE are both treated as logged out; the null test comes first,
// so unboxing in !bLogin never sees null.
Boolean bLogin = (Boolean)session.getAttribute("s_bLogin"); 
    if (bLogin == null || !bLogin){ 
    // When none of the four checks matches, the request is handled as an ordinary page: control
    // pages are forwarded and other pages get the script redirect. When any check matches,
    // execution falls through to the window-closing page below.
    if (!isPkgExplorerNonDisplay(request)
        && !isPopup(request)
        && !isMenu(request)
        && !isNotValid(request) ){ 
        // The forward replaces the rest of the response; the return keeps anything further from
        // being written.
        if (isCtl(request)) {
            out.write(text6);
            pageContext.forward("Login_Page.jsp");
            return;
        }
    
	// Saves the requested page so it can be revisited after login. Only the first
	// "showMainFrame=true" is removed, for example "/a/Doc_Page.jsp?showMainFrame=true&DocKey=5"
	// becomes "/a/Doc_Page.jsp?&DocKey=5".
	String sRequest = request.getRequestURI() ;
	if (request.getQueryString() != null)
		sRequest += "?" + request.getQueryString() ;
	session.setAttribute("s_sRequestPage", sRequest.replaceFirst("showMainFrame=true", "")) ;

            out.write(text7);
            out.write(text8);
            // The printed value lands inside the single-quoted location string, appended after
            // Login_Page.jsp.
            out.print(escapeJavaScript("?" + request.getQueryString()));
            out.write(text9);
            return;
 } 
            // Reached only by a not-logged-in request that matched an exclusion check.
            out.write(text3);
            out.write(text4);
            out.write(text5);
            return;
} 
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
 
    // Lookup-or-create pattern used for every helper bean below: the attribute is read and, if
    // absent, created and stored while the scope's owner is locked. This way two requests never
    // each store their own copy. Application-scope beans like this one are shared by all sessions.
    BeanApplication g_bnApplication = null;
     synchronized( application ) {
         g_bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
        if (g_bnApplication == null) {
            g_bnApplication = new BeanApplication();
            pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
        }
     }
    
            out.write(text2);
 
    BeanResource g_bnResource = null;
     synchronized( application ) {
         g_bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
        if (g_bnResource == null) {
            g_bnResource = new BeanResource();
            pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
        }
     }
    
            out.write(text2);
 
    // Page-scope attributes belong to this request's page context, so page beans such as this one
    // normally start fresh on each request; locking the page context is harmless but not needed
    // for sharing.
    BeanTrace p_bnTrace = null;
     synchronized( pageContext ) {
         p_bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
        if (p_bnTrace == null) {
            p_bnTrace = new BeanTrace();
            pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
        }
     }
    
            out.write(text2);
 
    // Session beans are locked on the session, so concurrent requests from one user end up with a
    // single shared instance.
    BeanHTMLUtils s_bnHTMLUtils = null;
     synchronized( session ) {
         s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
        if (s_bnHTMLUtils == null) {
            s_bnHTMLUtils = new BeanHTMLUtils();
            pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
        }
     }
    
            out.write(text2);
 
    ServRedir p_svRedir = null;
     synchronized( pageContext ) {
         p_svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
        if (p_svRedir == null) {
            p_svRedir = new ServRedir();
            pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
        }
     }
    
            out.write(text2);
 
    ServRefresh s_svRefresh = null;
     synchronized( session ) {
         s_svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
        if (s_svRefresh == null) {
            s_svRefresh = new ServRefresh();
            pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
        }
     }
    
            out.write(text2);
 
    ServSession s_svSession = null;
     synchronized( session ) {
         s_svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
        if (s_svSession == null) {
            s_svSession = new ServSession();
            pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
        }
     }
    
            out.write(text2);
 
    ServGetParams s_svGetParams = null;
     synchronized( session ) {
         s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
        if (s_svGetParams == null) {
            s_svGetParams = new ServGetParams();
            pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
        }
     }
    
            out.write(text2);
 
    // Stored in page scope, like p_svLocation, so it is rebuilt per request.
    ServTabbedReqProps s_svTabbedReqProps = null;
     synchronized( pageContext ) {
         s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
        if (s_svTabbedReqProps == null) {
            s_svTabbedReqProps = new ServTabbedReqProps();
            pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
        }
     }
    
            out.write(text2);
 
    ServLocation p_svLocation = null;
     synchronized( pageContext ) {
         p_svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
        if (p_svLocation == null) {
            p_svLocation = new ServLocation();
            pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
        }
     }
    
            out.write(text2);
 
    BeanMainFrame s_bnMainFrame = null;
     synchronized( session ) {
         s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
        if (s_bnMainFrame == null) {
            s_bnMainFrame = new BeanMainFrame();
            pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
        }
     }
    
            out.write(text10);
            out.write(text2);
out.write(text11);
            out.write(text2);
            out.write(text2);
            out.write(text2);
            out.write(text2);
            out.write(text2);
            out.write(text2);
            out.write(text2);
            out.write(text12);
            out.write(text2);
out.write(text10);
            out.write(text2);
            out.write(text2);
            out.write(text2);
 
    BeanHelp g_bnHelp = null;
     synchronized( application ) {
         g_bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
        if (g_bnHelp == null) {
            g_bnHelp = new BeanHelp();
            pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
        }
     }
    
            out.write(text2);

    // g_bnResource is initialized only further down, at the resource step, so on the first request
    // after start-up this call can run before it. The second check then traces the problem, and a
    // later request tries again.
    if (!g_bnHelp.getInitialized())
	    g_bnHelp.initialize(g_bnResource);

    if (!g_bnHelp.getInitialized())
	    p_bnTrace.trace( "SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet." );
    
    g_bnHelp.setServletContext( application );
    g_bnHelp.setShowTraces( p_bnTrace.getShowTraces() );   

            out.write(text10);
            out.write(text2);

    s_bnHTMLUtils.setServletContext( application );
	s_bnHTMLUtils.setSession( session );
    p_bnTrace.setServletContext( application );
	p_bnTrace.setSession( session );
    s_bnMainFrame.setServletContext( application );
    s_bnMainFrame.setSession( session );

    // A null from getParameter is stored too, but setting a session attribute to null removes it,
    // so the request parameter keeps being read until a non-null value has been cached.
    String sLog = (String)session.getAttribute("log");
    // ask session cache for log param; don't check request every time
    if (sLog == null)
    {
        sLog = getParameter(pageContext,"log");
        session.setAttribute("log", sLog);
    }
    if (sLog != null)
    {
        try {
            // A positive number turns traces on and zero or a negative one turns them off. A
            // non-number is ignored and keeps the current setting: log=2 gives true, log=0 false,
            // log=abc leaves it unchanged.
            p_bnTrace.setShowTraces(0<Integer.parseInt(sLog));
        } catch (Exception exl) {}
    }

    // Copies the one trace flag into every helper so they all trace or stay quiet together.
    g_bnApplication.setShowTraces( p_bnTrace.getShowTraces() );
    g_bnResource.setShowTraces( p_bnTrace.getShowTraces() );
    p_svLocation.setShowTraces( p_bnTrace.getShowTraces() );
    p_svRedir.setShowTraces( p_bnTrace.getShowTraces() );
    s_bnHTMLUtils.setShowTraces( p_bnTrace.getShowTraces() );
    s_svRefresh.setShowTraces( p_bnTrace.getShowTraces() );
    s_svSession.setShowTraces( p_bnTrace.getShowTraces() );
    s_svGetParams.setShowTraces( p_bnTrace.getShowTraces() );
    s_svTabbedReqProps.setShowTraces( p_bnTrace.getShowTraces() );
    s_bnMainFrame.setShowTraces( p_bnTrace.getShowTraces() );

        // Initialize the redirection Servlet
        if (!p_svRedir.getInitialized()) {
            p_bnTrace.trace( "SvcCommonObjects: p_svRedir is not initialized" );
            p_svRedir.initialize(pageContext); // p_svRedir initialization
        } else {
			p_svRedir.setPageContext(pageContext);
            p_bnTrace.trace( "SvcCommonObjects: p_svRedir is initialized; reset page context" );
        }

// Trace text collected so far is written straight into the response body after each setup step.
out.print( p_bnTrace.outputTraces() );
out.print( p_svRedir.outputTraces() );

        // Initialize the application bean.
        // If the configuration file can't be read, show an error that leads to the login page.
        if (!g_bnApplication.getInitialized()) {
            p_bnTrace.trace( "SvcCommonObjects: g_bnApplication is not initialized!" );
	    	// Builds the config path from the web application's root directory.
	    	String sServerPath = pageContext.getServletContext().getRealPath("/") ;

		    // Adds a trailing separator only when missing, so "/srv/app" and "/srv/app/" both lead
		    // to "/srv/app/WEB-INF/classes/config.txt".
		    if (!sServerPath.endsWith(File.separator))
    		    sServerPath = sServerPath + File.separator;

	    	String sConfig = sServerPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
            p_bnTrace.trace( "SvcCommonObjects: config.txt is located at: " + sConfig );

            File fConfig = new File(sConfig);
            // A missing or unreadable file shows an error that leads to the login page. The bean
            // stays uninitialized, so the next request checks again.
            if (!fConfig.exists() || !fConfig.canRead()){
                p_svRedir.trace( "SvcCommonObjects: config.txt does not exist or can't be read: " + sConfig );
                p_svRedir.showError( "The RequisiteWeb configuration file could not be read: " + sConfig, "Login_Page.jsp" );

out.print( p_bnTrace.outputTraces() );
out.print( p_svRedir.outputTraces() );

                return;    // Show error page
            } else {
                try {
                    g_bnApplication.setServletContext( application );
                    // A failure here is only traced; the page goes on with g_bnApplication still
                    // uninitialized.
                    g_bnApplication.initialize(sConfig) ;
                    g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
                    p_bnTrace.trace( "SvcCommonObjects: initialized g_bnApplication" );
                } catch (Exception ex) {
                    g_bnApplication.trace( "SvcCommonObjects: failed to initialize g_bnApplication: " + ex );
                }
            }
        }

out.print( p_bnTrace.outputTraces() );
out.print( g_bnApplication.outputTraces() );

        // Initialize the resource bean
        if (!g_bnResource.getInitialized()){
            p_bnTrace.trace( "SvcCommonObjects: g_bnResource is not initialized" );
            try {
                g_bnResource.setServletContext( application );
                // The resource locale comes from the application's language and country settings,
                // so this step must follow the application bean's initialization.
                g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(),g_bnApplication.getLocaleCountry()));
            } catch (Exception ex) {
                g_bnResource.trace( "SvcCommonObjects: failed to initialize g_bnResource: " + ex );
            }
        }

out.print( p_bnTrace.outputTraces() );
out.print( g_bnResource.outputTraces() );

        // Initialize the refresh servlet
        if (!s_svRefresh.getInitialized()) {
            p_bnTrace.trace( "SvcCommonObjects: s_svRefresh is not initialized" );
            s_svRefresh.initialize(pageContext); // s_svRefresh initialization
        }
        else {
            s_svRefresh.setPageContext(pageContext);
            p_bnTrace.trace( "SvcCommonObjects: s_svRefresh is initialized; reset page context" );
        }

out.print( p_bnTrace.outputTraces() );
out.print( s_svRefresh.outputTraces() );

        // Initialize the session servlet
        if (!s_svSession.getInitialized()) {
            p_bnTrace.trace( "SvcCommonObjects: s_svSession is not initialized" );
            s_svSession.initialize(pageContext); // s_svSession initialization
        }
        else {
            s_svSession.setPageContext(pageContext);
            p_bnTrace.trace( "SvcCommonObjects: s_svSession is initialized; reset page context" );
        }

out.print( p_bnTrace.outputTraces() );
out.print( s_svSession.outputTraces() );

        // Initialize the HTML Utilities bean
        if (!s_bnHTMLUtils.getInitialized()) {
            p_bnTrace.trace( "SvcCommonObjects: s_bnHTMLUtils is not initialized" );

            s_bnHTMLUtils.setServletContext( application );
            s_bnHTMLUtils.setSession( session );
            s_bnHTMLUtils.initialize(); // s_bnHTMLUtils initialization
        }

out.print( p_bnTrace.outputTraces() );
out.print( s_bnHTMLUtils.outputTraces() );

        // Initialize the GetParams and Location servlets
        if (!p_svLocation.getInitialized())
            p_svLocation.initialize(pageContext);
		else p_svLocation.setPageContext(pageContext);

        // s_svGetParams is initialized on its first use and only gets a new page context after that.
        if (!s_svGetParams.getInitialized())
            s_svGetParams.initialize(pageContext);
		else s_svGetParams.setPageContext(pageContext);

        if (!s_svTabbedReqProps.getInitialized())
            s_svTabbedReqProps.initialize(pageContext);
		else s_svTabbedReqProps.setPageContext(pageContext);

        // On the first request in a session the main frame is only initialized. From then on, each
        // request's parameters are passed to processContentFrame together with the help bean.
        if (!s_bnMainFrame.getInitialized())
            s_bnMainFrame.initialize();
        else
            // Process the parameters in this request
            s_bnMainFrame.processContentFrame(request, g_bnHelp);

out.print( p_bnTrace.outputTraces() );
out.print( p_svLocation.outputTraces() );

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
     synchronized( application ) {
         s_bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
        if (s_bnRPXPoolMgr == null) {
            s_bnRPXPoolMgr = new RPXPoolManager();
            pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
        }
     }
    
            out.write(text2);
 
    ServProject s_svProj = null;
     synchronized( session ) {
         s_svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
        if (s_svProj == null) {
            s_svProj = new ServProject();
            pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
        }
     }
    
            out.write(text2);
 
    ServUser s_svUser = null;
     synchronized( session ) {
         s_svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
        if (s_svUser == null) {
            s_svUser = new ServUser();
            pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
        }
     }
    
            out.write(text2);
 
    ServPkgExplorer s_svPkgExplorer = null;
     synchronized( session ) {
         s_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
        if (s_svPkgExplorer == null) {
            s_svPkgExplorer = new ServPkgExplorer();
            pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
        }
     }
    
out.write(text10);
    
        // The getters are called before the install type check.
        g_bnApplication.getRPXUserID().trim();
        g_bnApplication.getRPXDomain().trim();
        g_bnApplication.getRPXServerName().trim();
		g_bnApplication.getRPXPassword().trim();

        s_svProj.setShowTraces(p_bnTrace.getShowTraces());
        s_svUser.setShowTraces(p_bnTrace.getShowTraces());
        s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

        // Only install types 1 and 2 are supported
        try {
            String sInstallType = g_bnApplication.getRPXInstallType().trim();
            p_bnTrace.trace( "SvcRPXObjects: install type: " + sInstallType );
            // The value is trimmed before comparing, so " 2 " is accepted and "3" is rejected. Any
            // exception, including one from a null install type, leads to the same error page.
            if (!sInstallType.equals("1") && !sInstallType.equals("2"))
                throw new IllegalStateException();
        } catch (Exception ex) {
            // The error text joins two resource strings, and no return URL is given.
            p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "");
out.print( p_svRedir.outputTraces() );
out.print( p_bnTrace.outputTraces() );
            return;
        }

out.print( p_bnTrace.outputTraces() );

		// Initialize the project, user and package explorer servlets; stop if one of them fails
        ServReqWebServlet servReqWebServlets[] = new ServReqWebServlet[3];
        servReqWebServlets[0] = s_svProj;
        servReqWebServlets[1] = s_svUser;
        servReqWebServlets[2] = s_svPkgExplorer;
        // Runs in the order project, user, package explorer, and halts at the first servlet that
        // is still uninitialized after its attempt. No RPX instance has been taken yet, so nothing
        // needs releasing on that return.
        for (int ii=0; ii<servReqWebServlets.length; ii++)  {
            ServReqWebServlet servReqWebServlet_ = servReqWebServlets[ii];
            if (!servReqWebServlet_.getInitialized()) {
                p_bnTrace.trace( "SvcRPXObjects: servlet " + ii + " is not initialized" );
                servReqWebServlet_.initialize(pageContext);
            }
            else {
                servReqWebServlet_.setPageContext(pageContext);
                p_bnTrace.trace( "SvcRPXObjects: servlet " + ii + " is initialized; reset page context" );
            }

out.print( p_bnTrace.outputTraces() );
out.print( servReqWebServlet_.outputTraces() );

            if (!servReqWebServlet_.getInitialized()) {
                p_bnTrace.trace( "SvcRPXObjects: halting; initialization failed for servlet " + ii );
                return;
            }
        }

out.write(text2);
out.write(text2);
 
    ServDoc s_svDoc = null;
     synchronized( session ) {
         s_svDoc = (ServDoc) pageContext.getAttribute("s_svDoc", PageContext.SESSION_SCOPE);
        if (s_svDoc == null) {
            s_svDoc = new ServDoc();
            pageContext.setAttribute("s_svDoc", s_svDoc, PageContext.SESSION_SCOPE);
        }
     }
    
            out.write(text2);
 
    BeanUtil p_bnUtil = null;
     synchronized( pageContext ) {
         p_bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
        if (p_bnUtil == null) {
            p_bnUtil = new BeanUtil();
            pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
        }
     }
    
out.write(text10);
out.write(text10);
    

	RPXInstance rpx = null;
	// The pool is chosen by the session's project file path, and this page's name is given when
	// taking an instance.
	RPXPool rpxPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePath());
    rpx = rpxPool.getRPX("DocCancelOffline_Page.jsp");
    // Every exception from here on releases the RPX instance and is rethrown to the outer handler,
    // which renders the error.
    try {
	Project rpxProject = rpx.getProject();

    // Use the project already open in this RPX instance, or open the session's project.
    if (rpxProject != null){
        s_svProj.readProjInfo(rpx);

	    // Make sure the project is used by the session's user
	    s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
		s_svSession.setProjGUID(rpxProject.getGUID());
    } else {
	    // Opens the session's project on this instance with the user's host ID, user ID, password
	    // and the relation option.
	    rpxProject = rpx.openProject(s_svSession.getRQSFilePath(), 
							 		s_svUser.userHostID(pageContext),
							 		s_svSession.getUserID(), 
									s_svSession.getUserPWD(), 
									s_svProj.getEnumRelProjOptionAsSpecified());
	
        s_svProj.readProjInfo(rpx);
		s_svSession.setProjGUID(rpxProject.getGUID());
	}

  	// Puts the pool and instance in page scope so code given this page context can reach them
  	// during the request.
  	synchronized( pageContext )  {
		pageContext.setAttribute("oRPXPool", 	rpxPool, PageContext.PAGE_SCOPE);
		pageContext.setAttribute("oRPXInstance",  rpx,    	PageContext.PAGE_SCOPE);
	}

    //get beanRPX
    rpx.getBeanRPX();
	
out.write(text10);



out.write(text10);

    // Initialize the document servlet
    s_svDoc.setShowTraces( p_bnTrace.getShowTraces() );
    if (!s_svDoc.getInitialized()) {
        p_bnTrace.trace( "SvcRPXObjects: servlet s_svDocis not initialized" );
        s_svDoc.initialize(pageContext);
    }
    else {
        s_svDoc.setPageContext(pageContext);
        p_bnTrace.trace( "SvcRPXObjects: servlet s_svDoc is initialized; reset page context" );
    }

out.print( p_bnTrace.outputTraces() );
out.print( s_svDoc.outputTraces() );

out.write(text10);

    // Pull params
    final String DOCKEY_PARM       = "DocKey" ;
	// Placeholder that is never used: either parsing replaces it or the page returns.
	int    m_nDocKey         = -999;

    // Parse integer parameters
    try {
        // A missing DocKey reaches parseInt as null, and like a non-number such as "12x" it
        // throws. The instance is then released and an error page leads to the main frame's home
        // page.
        String sDocKey = getParameter(pageContext, DOCKEY_PARM) ;
        m_nDocKey = Integer.parseInt(sDocKey) ;
    } catch (Exception ex) {
  
    	p_bnUtil.releaseRPXInstance(rpxPool,rpx, PAGE_NAME);  
        p_svRedir.trace( "DocCancelOffline_Page: could not parse document key: " + ex );
	p_svRedir.showError(g_bnResource.resStr(71000) + ex,s_bnMainFrame.getHomePageURL());
	p_svRedir.outputTraces();
        return;
    }
    // Return URL for later error pages, carrying the key, for example "DocKey=42".
    String sReturnURL = s_bnMainFrame.getDocURL(1, DOCKEY_PARM+"="+m_nDocKey);

    // The document comes from the session; m_nDocKey only feeds the hidden field and the return
    // URL.
    Document oDoc = s_svDoc.getSessionDocument(pageContext);

	// Retrieve the permission for bring the document online
	if (!s_svDoc.verifyBringOnlinePermissions(pageContext, oDoc, true)) { 
		// On refusal the page just releases the instance and stops.
		p_bnUtil.releaseRPXInstance(rpxPool, rpx,PAGE_NAME ); return;
	}

    // Retrieve the document info
    String sName    = null;
    String sVerUser = null;
    String sVerDate = null;

    // If any of the three reads fails, the instance is released first and the error page then
    // links back to the document through sReturnURL.
    try {
        sName = oDoc.getName();
        sVerUser = s_svUser.getHTMLUserLink(pageContext, new User(oDoc.getVersionUser()));
        sVerDate = oDoc.getVersionDateTime();
    } catch (Exception ex) {
        p_bnUtil.releaseRPXInstance(rpxPool, rpx, PAGE_NAME);
	p_svRedir.trace( "DocCancelOffline_Page: could not get the doc info: " + ex );
	p_svRedir.outputTraces();
        p_svRedir.showError(g_bnResource.resStr(96800) + ex.getMessage(), sReturnURL);
        return;
    }

// From here the confirmation page is written, all in one pass with no further early returns.
out.write(text13);
out.write(text2);
out.write(text14);
out.write(text15);
out.write(text16);
out.write(text6);
out.write(text17);
out.write(text18);
// The form submits into the frame named ContentFrame.
out.print("ContentFrame");
out.write(text19);
// Sends the parsed key back as a hidden field, so the control page gets the same DocKey.
out.print(s_bnHTMLUtils.getHTMLInputHidden( DOCKEY_PARM, Integer.toString(m_nDocKey) ));
out.write(text20);
// Section heading and field labels come from the resource bean, so they follow the configured
// locale.
out.print(g_bnResource.resStr(96801));
out.write(text21);
out.print(pc_sColWidth1);
out.write(text22);
out.print(pc_sColWidth2);
out.write(text23);
out.print(g_bnResource.resStr(85702));
out.write(text24);
out.print(pc_sColWidth3);
out.write(text25);
// The name and date are HTML-encoded, with &nbsp; when null; sVerUser is printed as given because
// it is already HTML link markup.
out.print(sName == null ? "&nbsp;" : s_bnHTMLUtils.getHTMLEncode(sName));
out.write(text26);
out.print(pc_sColWidth1);
out.write(text22);
out.print(pc_sColWidth2);
out.write(text23);
out.print(g_bnResource.resStr(96802));
out.write(text24);
out.print(pc_sColWidth3);
out.write(text27);
out.print(sVerUser);
out.write(text28);
out.print(pc_sColWidth1);
out.write(text22);
out.print(pc_sColWidth2);
out.write(text23);
out.print(g_bnResource.resStr(96803));
out.write(text29);
out.print(pc_sColWidth3);
out.write(text27);
// Like the name, the date is encoded before printing, and a null value prints as &nbsp; so the
// cell stays visible.
out.print(sVerDate == null ? "&nbsp;" : s_bnHTMLUtils.getHTMLEncode(sVerDate));
out.write(text30);
out.print(pc_sColWidth1);
out.write(text31);
out.print(pc_sColWidth2);
out.write(text23);
out.print(g_bnResource.resStr(96804));
out.write(text32);
out.print(pc_sColWidth2);
out.write(text25);
// Two submit buttons with resource-string labels; the control page receives whichever one was
// pressed.
out.print(s_bnHTMLUtils.getHTMLButtonSubmit(g_bnResource.resStr(96810)));
out.write(text33);
out.print(s_bnHTMLUtils.getHTMLButtonSubmit(g_bnResource.resStr(96811)));
out.write(text34);
	
	// The flush argument is true, so the output buffered so far is written before the footer is
	// included, and it can no longer be cleared by the error handler.
	JspRuntimeLibrary.include(request,response,"Footer.html",out,true);

out.write(text16);
out.print( p_bnTrace.outputTraces() );
out.write(text35);

        // Normal path: returns the instance to its pool before finishing.
        p_bnUtil.releaseRPXInstance(rpxPool, rpx, PAGE_NAME);
        return;

    } catch (Exception ex) {
        if (rpx != null) p_bnUtil.releaseRPXInstance(rpxPool, rpx,PAGE_NAME);  
        throw ex;
    }

        } catch (Throwable t) {
            // Ordinary failures discard any buffered output that has not been sent and hand the
            // Throwable to the page context's error handling. Skip-page exceptions end the page
            // quietly, with a stack trace only when tracing is on.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                // Only output still in the buffer can be cleared; anything already flushed, such
                // as content sent before the footer include, stays in the response.
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (pageContext != null) {
                    pageContext.handlePageException(t);
                }
            }
            else {
                // catch and ignore this exception type
                if ( t instanceof WsSkipPageException) {
                    ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
                }
            }
        }
        finally {
            // Runs on every path, including the early returns, so the page context always goes
            // back to the factory.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

}
