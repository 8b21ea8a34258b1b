/*
 * Serves a page that, for a logged-in session, prepares shared helper objects and then writes an
 * HTML form for choosing a CSV file to post to CSVImport_Ctl.jsp. Each helper is fetched from
 * application, session or page scope, or created there under a lock. It is then initialized, or
 * rebound to the current page context if already initialized, and its trace output is written into
 * the response. The page then checks the install type, opens or reuses a project through a pooled
 * instance, writes the form, and releases the instance. Sessions without a login get a script page
 * or a forward that leads to Login_Page.jsp, chosen by substring tests on the request URI.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanCSVImport;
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
 * Page class whose single request entry point is _jspService; the static helpers only inspect the
 * request or session, and the static char arrays hold the fixed markup written between dynamic
 * values.
 */
public final class _CSVImport_5F_Page extends HttpJspBase implements JspClassInformation {
    /**
     * Returns the static array itself, not a copy, so a caller that changes an element changes it
     * for every later caller.
     */
    public String[] getDependants() {
        return dependants;
    }

    /**
     * Returns the fixed version string set in the field initializer.
     */
    public String getVersionInformation() {
        return classVersion;
    }

    public boolean isDebugClassFile() {
        return debugClassFile;
    }

    /**
     * Case-sensitive substring tests anywhere in the URI, not just the file name; for example
     * "/app/ReqTabbedProp_Ctl.jsp" matches here and also in isCtl, and because _jspService tests
     * this method first, such a request gets the script page rather than the forward.
     */
    private static boolean isPopup(HttpServletRequest request) {
        String requestURI = request.getRequestURI();
        return (requestURI.indexOf("Browser") != -1) || (requestURI.indexOf("Popup") != -1)
                || (requestURI.indexOf("ReqCreateFromAM_Ctl") != -1) || (requestURI.indexOf("ReqTabbedProp_Ctl") != -1)
                || (requestURI.indexOf("CQIntHandler_Ctl") != -1);
    }

    /**
     * True for any URI containing "_Menu.jsp", such as "/app/Tree_Menu.jsp"; the query string is
     * not examined.
     */
    private static boolean isMenu(HttpServletRequest request) {
        String requestURI = request.getRequestURI();
        return (requestURI.indexOf("_Menu.jsp") != -1);
    }

    /**
     * Matches "_Ctl.jsp" anywhere in the URI; _jspService consults it only after the popup, menu
     * and other tests have all returned false.
     */
    private static boolean isCtl(HttpServletRequest request) {
        String requestURI = request.getRequestURI();
        return (requestURI.indexOf("_Ctl.jsp") != -1);
    }

    /**
     * A plain substring match, so any URI that contains "PackageExplorer_Page.jsp" counts,
     * whatever prefix comes before it.
     */
    private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
        String requestURI = request.getRequestURI();
        return (requestURI.indexOf("PackageExplorer_Page.jsp") != -1);
    }

    /**
     * The query string is tested only when present; with no query only the URI counts, and a query
     * such as "a=1&doExport=yes" matches because "Export" occurs anywhere in it.
     */
    private static boolean isNotValid(HttpServletRequest request) {
        String requestURI = request.getRequestURI();
        String sQueryString = request.getQueryString();
        return (requestURI.indexOf("MainFrame.jsp") != -1) || (sQueryString != null && sQueryString.indexOf("Export") != -1);
    }

    private static String getParameter(PageContext pageContext, String param) {
        // Requires a ServGetParams under "s_svGetParams" in session scope; without it the call on
        // the null result throws NullPointerException, so _jspService creates that object before
        // its first call here.
        return ((ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameter(pageContext, param);
    }

    /**
     * Same lookup as getParameter but returns every value of the parameter, relying on the same
     * session attribute being present.
     */
    private static String[] getParameterValues(PageContext pageContext, String param) {
        return ((ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameterValues(pageContext, param);
    }

    private static String escapeJavaScriptString(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || "?&=%._-+/:,~".indexOf(c) != -1) {
                sb.append(c);
            } else {
                // The escape works per UTF-16 char, so a character outside the basic plane comes
                // out as two escapes, one for each surrogate.
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * Each array is written unchanged by out.write; changing one changes the markup at every place
     * it is written, so the pairs around dynamic values, such as text7 and text8 or text17 and
     * text18, must stay matched.
     */
    private static final char[] text1 = "\r\n".toCharArray();
    private static final char[] text2 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    /**
     * Script for the not-logged-in popup case: when the window has an opener, the opener's top
     * frame goes to Login_Page.jsp and the popup closes; otherwise this window's top frame goes
     * there.
     */
    private static final char[] text3 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
    private static final char[] text4 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    private static final char[] text5 = " ".toCharArray();
    private static final char[] text6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    /**
     * Ends inside an open quoted URL, so the escaped query string printed after it is appended to
     * 'Login_Page.jsp' before text8 closes the quote.
     */
    private static final char[] text7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
    private static final char[] text8 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
    private static final char[] text9 = "\r\n\r\n".toCharArray();
    private static final char[] text10 = "\r\n\t\t\r\n".toCharArray();
    private static final char[] text11 = " \r\n".toCharArray();
    private static final char[] text12 = "\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n<HTML>\r\n<HEAD>\r\n    ".toCharArray();
    private static final char[] text13 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
    private static final char[] text14 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
    private static final char[] text15 = "\r\n    ".toCharArray();
    private static final char[] text16 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
    /**
     * Ends inside the form's target attribute, whose value _jspService prints before text18 closes
     * it and sets the multipart encoding that a file upload needs.
     */
    private static final char[] text17 = "\r\n</HEAD>\r\n<BODY>\r\n<form name=\"CSV\" id=\"CSV\" method=\"post\" action=\"CSVImport_Ctl.jsp\" target=\"".toCharArray();
    private static final char[] text18 = "\" enctype=\"multipart/form-data\">\r\n\t\t\t\t".toCharArray();
    private static final char[] text19 = "\r\n\t\t\t\t<table width=\"95%\" border=\"0\">\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"3\"><font class=\"SectionHeading\">".toCharArray();
    private static final char[] text20 = "</font></td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
    private static final char[] text21 = "\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
    private static final char[] text22 = "\" align=\"left\" valign=\"top\" colspan=\"2\"><font class=\"Label\">".toCharArray();
    private static final char[] text23 = "\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
    private static final char[] text24 = "\" align=\"left\" valign=\"top\"><font class=\"Label\">".toCharArray();
    private static final char[] text25 = "</font></td>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
    /**
     * Opens the value attribute of the file input named CSVfile, which is completed with the
     * bean's source CSV value and then closed by text27.
     */
    private static final char[] text26 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t\t<input type=\"file\" name=\"CSVfile\" id=\"CSVfile\" value=\"".toCharArray();
    private static final char[] text27 = "\">\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
    private static final char[] text28 = "\" colspan=\"2\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t\t".toCharArray();
    private static final char[] text29 = "\r\n\t\t\t\t\t\t\t".toCharArray();
    private static final char[] text30 = "\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t</table>\r\n</form>\r\n".toCharArray();
    private static final char[] text31 = "\r\n</body>\r\n</html>\r\n".toCharArray();
    /**
     * The widths add up per row: 5% + 90% = 95% and 5% + 25% + 65% = 95%, matching the 95% width
     * of the table in text19, so changing one width requires adjusting its row partner.
     */
    private static final String pc_sColWidth1 = "5%";
    private static final String pc_sColWidth2 = "25%";
    private static final String pc_sColWidth3 = "65%";
    private static final String pc_sColWidth4 = "90%";
    /**
     * Sized for exactly the eight entries set in the static block; adding a dependency needs the
     * size raised or the block throws ArrayIndexOutOfBoundsException during class initialization.
     */
    private static String[] dependants = new String[8];
    private static String classVersion = new String("6.0.2.0");
    private static boolean debugClassFile = false;
    private static ProtectedFunctionMapper fnmap = null;

    static {
        // Each entry joins a page path and two more fields with '^'; getDependants hands these
        // strings out as they are.
        dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
        dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
        dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
        dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
        dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
        dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
        dependants[6] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
        dependants[7] = "/SvcStyleMain.jsp^1230003543000^Mon Dec 22 22:39:03 EST 2008";
    }

    public _CSVImport_5F_Page() {
        super();
    }

    /**
     * Handles one request: the login flag picks one of four output paths, and every path ends with
     * the page context released in the finally block, including the early returns.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        JspFactory factory = null;
        PageContext pageContext = null;
        ServletContext application = null;
        HttpSession session = null;
        Object page = this;
        JspWriter out = null;
        try {
            factory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // The arguments ask for no error page, a session, an 8192-char buffer and autoflush;
            // because output is buffered, the headers set below can still change until the buffer
            // first fills or is flushed.
            pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
            application = pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            out.write(text1);
            // Replaces the earlier content type with one that names UTF-8; this works only because
            // nothing has been flushed yet.
            response.setContentType("text/html;charset=UTF-8");
            // Set before any parameter read so that request values are decoded as UTF-8.
            request.setCharacterEncoding("UTF-8");
            String sUserAgent = request.getHeader("USER-AGENT");
            // A missing User-Agent header takes the else branch, so only agents whose header
            // contains "MSIE" get NO-CACHE and all others get NO-STORE.
            if (sUserAgent != null && sUserAgent.indexOf("MSIE") != -1) {
                response.setHeader("CACHE-CONTROL", "NO-CACHE");
            } else {
                response.setHeader("CACHE-CONTROL", "NO-STORE");
            }
            out.write(text1);
            out.write(text1);
            out.write(text1);
            // The null test runs before unboxing, so an absent flag, like a false one, falls
            // through to the not-logged-in branches instead of throwing NullPointerException.
            if ((Boolean) session.getAttribute("s_bLogin") != null && (Boolean) session.getAttribute("s_bLogin")) {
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
                Object oSynchLock0 = null;
                BeanApplication g_bnApplication = null;
                // Application-scope helpers are looked up and created while holding the
                // application lock, so two concurrent first requests cannot each store a different
                // instance; session-scope ones lock the session and page-scope ones the page
                // context.
                synchronized (application) {
                    g_bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
                    if (g_bnApplication == null) {
                        g_bnApplication = new BeanApplication();
                        pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
                    }
                }
                out.write(text1);
                Object oSynchLock1 = null;
                BeanResource g_bnResource = null;
                synchronized (application) {
                    g_bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
                    if (g_bnResource == null) {
                        g_bnResource = new BeanResource();
                        pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
                    }
                }
                out.write(text1);
                Object oSynchLock2 = null;
                BeanTrace p_bnTrace = null;
                synchronized (pageContext) {
                    p_bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
                    if (p_bnTrace == null) {
                        p_bnTrace = new BeanTrace();
                        pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
                    }
                }
                out.write(text1);
                Object oSynchLock3 = null;
                BeanHTMLUtils s_bnHTMLUtils = null;
                synchronized (session) {
                    s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
                    if (s_bnHTMLUtils == null) {
                        s_bnHTMLUtils = new BeanHTMLUtils();
                        pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
                    }
                }
                out.write(text1);
                Object oSynchLock4 = null;
                ServRedir p_svRedir = null;
                synchronized (pageContext) {
                    p_svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
                    if (p_svRedir == null) {
                        p_svRedir = new ServRedir();
                        pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
                    }
                }
                out.write(text1);
                Object oSynchLock5 = null;
                ServRefresh s_svRefresh = null;
                synchronized (session) {
                    s_svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
                    if (s_svRefresh == null) {
                        s_svRefresh = new ServRefresh();
                        pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
                    }
                }
                out.write(text1);
                Object oSynchLock6 = null;
                ServSession s_svSession = null;
                synchronized (session) {
                    s_svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
                    if (s_svSession == null) {
                        s_svSession = new ServSession();
                        pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
                    }
                }
                out.write(text1);
                Object oSynchLock7 = null;
                ServGetParams s_svGetParams = null;
                synchronized (session) {
                    s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
                    if (s_svGetParams == null) {
                        s_svGetParams = new ServGetParams();
                        pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
                    }
                }
                out.write(text1);
                Object oSynchLock8 = null;
                ServTabbedReqProps s_svTabbedReqProps = null;
                // Despite its s_ prefix this object is stored in page scope, so it is created anew
                // for every request and its initialized check below normally takes the initialize
                // branch.
                synchronized (pageContext) {
                    s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
                    if (s_svTabbedReqProps == null) {
                        s_svTabbedReqProps = new ServTabbedReqProps();
                        pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
                    }
                }
                out.write(text1);
                Object oSynchLock9 = null;
                ServLocation p_svLocation = null;
                synchronized (pageContext) {
                    p_svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
                    if (p_svLocation == null) {
                        p_svLocation = new ServLocation();
                        pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
                    }
                }
                out.write(text1);
                Object oSynchLock10 = null;
                BeanMainFrame s_bnMainFrame = null;
                synchronized (session) {
                    s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
                    if (s_bnMainFrame == null) {
                        s_bnMainFrame = new BeanMainFrame();
                        pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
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
                Object oSynchLock11 = null;
                BeanHelp g_bnHelp = null;
                synchronized (application) {
                    g_bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
                    if (g_bnHelp == null) {
                        g_bnHelp = new BeanHelp();
                        pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
                    }
                }
                out.write(text1);
                // Initialization depends on g_bnResource, which this request initializes only
                // further down; the attempt and the check repeat on every request until
                // getInitialized reports true.
                if (!g_bnHelp.getInitialized()) {
                    g_bnHelp.initialize(g_bnResource);
                }
                if (!g_bnHelp.getInitialized()) {
                    p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
                }
                // The context and trace flag are set whether or not initialization succeeded.
                g_bnHelp.setServletContext(application);
                g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
                out.write(text9);
                out.write(text1);
                s_bnHTMLUtils.setServletContext(application);
                s_bnHTMLUtils.setSession(session);
                p_bnTrace.setServletContext(application);
                p_bnTrace.setSession(session);
                s_bnMainFrame.setServletContext(application);
                s_bnMainFrame.setSession(session);
                // Set log value
                String sLog = (String) session.getAttribute("log");
                if (sLog == null) {
                    sLog = getParameter(pageContext, "log");
                    session.setAttribute("log", sLog);
                }
                // Any integer above zero turns traces on and zero or below turns them off; for
                // example "2" sets true and "0" sets false, while "abc" is ignored and leaves the
                // trace setting as it was.
                if (sLog != null) {
                    int logVal = 0;
                    try {
                        logVal = Integer.parseInt(sLog);
                        p_bnTrace.setShowTraces(0 < logVal);
                    } catch (Exception e) {
                    }
                }
                // Copies the settled trace flag to every helper, so this block must stay after the
                // log handling above.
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
                // Common pattern: an already initialized helper is rebound to the current page
                // context, otherwise it is initialized with it; traces are then printed into the
                // response.
                if (p_svRedir.getInitialized()) {
                    p_svRedir.setPageContext(pageContext);
                    p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
                } else {
                    p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
                    p_svRedir.initialize(pageContext);
                }
                out.print(p_bnTrace.outputTraces());
                out.print(p_svRedir.outputTraces());
                if (!g_bnApplication.getInitialized()) {
                    p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
                    // Read configurations from startup config file
                    String sCD = pageContext.getServletContext().getRealPath("/");
                    if (!sCD.endsWith(File.separator))
                        sCD += File.separator;
                    String sCfg = sCD + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
                    p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sCfg);
                    File fCfg = new File(sCfg);
                    // A missing or unreadable file ends the request after showing an error that
                    // points to Login_Page.jsp; the finally block still releases the page context.
                    if (!fCfg.exists() || !fCfg.canRead()) {
                        p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sCfg);
                        String s = "The RequisiteWeb configuration file could not be read: " + sCfg;
                        p_svRedir.showError(s, "Login_Page.jsp");
                        out.print(p_bnTrace.outputTraces());
                        out.print(p_svRedir.outputTraces());
                        return;
                    }
                    // A failure here is only traced and processing continues, so later steps may
                    // run with an uninitialized application object.
                    try {
                        g_bnApplication.setServletContext(application);
                        g_bnApplication.initialize(sCfg);
                        g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
                        p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
                    } catch (Exception e) {
                        g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
                    }
                }
                out.print(p_bnTrace.outputTraces());
                out.print(g_bnApplication.outputTraces());
                if (!g_bnResource.getInitialized()) {
                    p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
                    try {
                        g_bnResource.setServletContext(application);
                        // The locale comes from the application's language and country settings,
                        // so this step must follow the application initialization above.
                        g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
                    } catch (Exception e) {
                        g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
                    }
                }
                out.print(p_bnTrace.outputTraces());
                out.print(g_bnResource.outputTraces());
                if (s_svRefresh.getInitialized()) {
                    s_svRefresh.setPageContext(pageContext);
                    p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
                } else {
                    p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
                    s_svRefresh.initialize(pageContext);
                }
                out.print(p_bnTrace.outputTraces());
                out.print(s_svRefresh.outputTraces());
                if (s_svSession.getInitialized()) {
                    s_svSession.setPageContext(pageContext);
                    p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
                } else {
                    p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
                    s_svSession.initialize(pageContext);
                }
                out.print(p_bnTrace.outputTraces());
                out.print(s_svSession.outputTraces());
                if (!s_bnHTMLUtils.getInitialized()) {
                    p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
                    s_bnHTMLUtils.setServletContext(application);
                    s_bnHTMLUtils.setSession(session);
                    s_bnHTMLUtils.initialize();
                }
                out.print(p_bnTrace.outputTraces());
                out.print(s_bnHTMLUtils.outputTraces());
                if (p_svLocation.getInitialized()) {
                    p_svLocation.setPageContext(pageContext);
                } else {
                    p_svLocation.initialize(pageContext);
                }
                if (s_svGetParams.getInitialized()) {
                    s_svGetParams.setPageContext(pageContext);
                } else {
                    s_svGetParams.initialize(pageContext);
                }
                if (s_svTabbedReqProps.getInitialized()) {
                    s_svTabbedReqProps.setPageContext(pageContext);
                } else {
                    s_svTabbedReqProps.initialize(pageContext);
                }
                // An initialized main frame processes the content frame with the help object; on
                // the first request it is only initialized and processContentFrame is not called.
                if (s_bnMainFrame.getInitialized()) {
                    s_bnMainFrame.processContentFrame(request, g_bnHelp);
                } else {
                    s_bnMainFrame.initialize();
                }
                out.print(p_bnTrace.outputTraces());
                out.print(p_svLocation.outputTraces());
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
                Object oSynchLock12 = null;
                // The pool manager is shared application-wide under the same lock pattern, so
                // every session uses one instance.
                RPXPoolManager s_bnRPXPoolMgr = null;
                synchronized (application) {
                    s_bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
                    if (s_bnRPXPoolMgr == null) {
                        s_bnRPXPoolMgr = new RPXPoolManager();
                        pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
                    }
                }
                out.write(text1);
                Object oSynchLock13 = null;
                ServProject s_svProj = null;
                synchronized (session) {
                    s_svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
                    if (s_svProj == null) {
                        s_svProj = new ServProject();
                        pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
                    }
                }
                out.write(text1);
                Object oSynchLock14 = null;
                ServUser s_svUser = null;
                synchronized (session) {
                    s_svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
                    if (s_svUser == null) {
                        s_svUser = new ServUser();
                        pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
                    }
                }
                out.write(text1);
                Object oSynchLock15 = null;
                ServPkgExplorer s_svPkgExplorer = null;
                synchronized (session) {
                    s_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
                    if (s_svPkgExplorer == null) {
                        s_svPkgExplorer = new ServPkgExplorer();
                        pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
                    }
                }
                out.write(text9);
                // Connection settings are read and trimmed from the application object; a null
                // return would throw here, before the install type check.
                String sReqWebUserID = g_bnApplication.getRPXUserID().trim();
                String sReqWebDomain = g_bnApplication.getRPXDomain().trim();
                String sReqWebServer = g_bnApplication.getRPXServerName().trim();
                String sReqWebPassword = g_bnApplication.getRPXPassword().trim();
                Project p = null;
                s_svProj.setShowTraces(p_bnTrace.getShowTraces());
                s_svUser.setShowTraces(p_bnTrace.getShowTraces());
                s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());
                // get RPX install type; only types "1" and "2" are accepted
                try {
                    // A null install type throws NullPointerException on trim, which the same
                    // catch handles, so it gets the same error as an unknown value such as "3".
                    String sType = g_bnApplication.getRPXInstallType().trim();
                    p_bnTrace.trace("SvcRPXObjects: install type: " + sType);
                    if (!sType.equals("1") && !sType.equals("2"))
                        throw new IllegalStateException();
                } catch (Exception e) {
                    // The message joins two resource strings and the redirect target is empty; the
                    // method returns, so no form is written.
                    p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "");
                    out.print(p_svRedir.outputTraces());
                    out.print(p_bnTrace.outputTraces());
                    return;
                }
                out.print(p_bnTrace.outputTraces());
                // Initialized in this fixed order and reported by index, so trace index 0 is the
                // project, 1 the user and 2 the package explorer.
                ServReqWebServlet svs[] = {s_svProj, s_svUser, s_svPkgExplorer};
                for (int i = 0; i < svs.length; i++) {
                    ServReqWebServlet sv = svs[i];
                    if (sv.getInitialized()) {
                        sv.setPageContext(pageContext);
                        p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
                    } else {
                        p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
                        sv.initialize(pageContext);
                    }
                    out.print(p_bnTrace.outputTraces());
                    out.print(sv.outputTraces());
                    // Stops at the first helper that is still uninitialized after its attempt; the
                    // remaining ones are skipped and no form is written.
                    if (!sv.getInitialized()) {
                        p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
                        return;
                    }
                }
                out.write(text1);
                Object oSynchLock16 = null;
                BeanCSVImport p_bnCSVImport = null;
                // Stored in session scope despite its p_ prefix, so its state lasts across
                // requests; init() below is called on every page view.
                synchronized (session) {
                    p_bnCSVImport = (BeanCSVImport) pageContext.getAttribute("p_bnCSVImport", PageContext.SESSION_SCOPE);
                    if (p_bnCSVImport == null) {
                        p_bnCSVImport = new BeanCSVImport();
                        pageContext.setAttribute("p_bnCSVImport", p_bnCSVImport, PageContext.SESSION_SCOPE);
                    }
                }
                out.write(text1);
                Object oSynchLock17 = null;
                BeanUtil p_bnUtil = null;
                synchronized (pageContext) {
                    p_bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
                    if (p_bnUtil == null) {
                        p_bnUtil = new BeanUtil();
                        pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
                    }
                }
                out.write(text1);
                RPXPool rpxPool = null;
                RPXInstance rpx = null;
                // Pools are keyed by the session's file path, so sessions on the same path share
                // one pool; the instance is acquired before the try, so a failure here needs no
                // release.
                rpxPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePath());
                rpx = rpxPool.getRPX("Disc_Page.jsp");
                try {
                // An instance that already has an open project is reused after reading its info
                // and checking the session's login user; otherwise the project is opened with the
                // session's path, host ID, credentials and the relation option.
                p = rpx.getProject();
                if (p != null) {
                    s_svProj.readProjInfo(rpx);
                    s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
                    s_svSession.setProjGUID(p.getGUID());
                } else {
                    p = rpx.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext), s_svSession.getUserID(), s_svSession.getUserPWD(), s_svProj.getEnumRelProjOptionAsSpecified());
                    s_svProj.readProjInfo(rpx);
                    s_svSession.setProjGUID(p.getGUID());
                }
                // Makes the pool and instance available under page-scope names for the rest of
                // this page.
                synchronized (pageContext) {
                    pageContext.setAttribute("oRPXPool", rpxPool, PageContext.PAGE_SCOPE);
                    pageContext.setAttribute("oRPXInstance", rpx, PageContext.PAGE_SCOPE);
                }
                    p_bnCSVImport.init();
                    // Falls back to 1 when the PkgKey parameter cannot be parsed; for example "42"
                    // gives 42 and "abc" gives 1.
                    int nPkgKey = 1;
                    try {
                        nPkgKey = Integer.parseInt(getParameter(pageContext, "PkgKey"));
                    } catch (Exception e) {
                    }
                    p_bnCSVImport.setPackageKey(nPkgKey);
                    out.write(text11);
                    out.write(text12);
                    out.write(text1);
                    out.write(text13);
                    out.write(text14);
                    out.write(text15);
                    out.write(text5);
                    out.write(text16);
                    out.write(text17);
                    // The form posts into the frame named ContentFrame rather than replacing this
                    // window.
                    out.print("ContentFrame");
                    out.write(text18);
                    // The hidden field sends the package key actually used, including the fallback
                    // 1, to CSVImport_Ctl.jsp.
                    out.print(s_bnHTMLUtils.getHTMLInputHidden("PkgKey", Integer.toString(nPkgKey)));
                    out.write(text19);
                    out.print(g_bnResource.resStr(110000));
                    out.write(text20);
                    out.print(pc_sColWidth1);
                    out.write(text21);
                    out.print(pc_sColWidth4);
                    out.write(text22);
                    out.print(g_bnResource.resStr(110010));
                    out.write(text20);
                    out.print(pc_sColWidth1);
                    out.write(text23);
                    out.print(pc_sColWidth1);
                    out.write(text21);
                    out.print(pc_sColWidth2);
                    out.write(text24);
                    out.print(s_bnHTMLUtils.getHTMLControlLabel("importCSV", g_bnResource.resStr(110001)));
                    out.write(text25);
                    out.print(pc_sColWidth3);
                    out.write(text26);
                    // The bean's current source CSV value is printed as-is into the quoted value
                    // attribute.
                    out.print(p_bnCSVImport.getSourceCSV());
                    out.write(text27);
                    out.print(pc_sColWidth1);
                    out.write(text21);
                    out.print(pc_sColWidth4);
                    out.write(text28);
                    out.print(s_bnHTMLUtils.getHTMLButtonSubmit(g_bnResource.resStr(110012)));
                    out.write(text29);
                    // The second button posts nothing; its click handler sends the window to the
                    // main frame's home page URL.
                    out.print(s_bnHTMLUtils.getHTMLInputButton("button", g_bnResource.resStr(96806), g_bnResource.resStr(96806), "OnClick=\"window.location='" + s_bnMainFrame.getHomePageURL() + "'\""));
                    out.write(text30);
                    // Included with flush set, so the buffered output and headers are committed at
                    // this point.
                    JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
                    out.write(text31);
                    // Released only after all output is written; the catch below releases the same
                    // instance on failure and then rethrows to the outer handler.
                    p_bnUtil.releaseRPXInstance(rpxPool, rpx, "CSVImport_Page.jsp");
                } catch (Exception e) {
                    if (rpx != null)
                        p_bnUtil.releaseRPXInstance(rpxPool, rpx, "CSVImport_Page.jsp");
                    throw e;
                }
            } else if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request)) {
                out.write(text2);
                out.write(text3);
                out.write(text4);
            } else if (isCtl(request)) {
                out.write(text5);
                // Control requests are forwarded on the server to the login page instead of
                // receiving a script.
                pageContext.forward("Login_Page.jsp");
            } else {
                // Rebuilds the requested URL with its query and stores it in the session under
                // s_sRequestPage; only the first "showMainFrame=true" is removed, so
                // "/a/X.jsp?showMainFrame=true&k=1" is stored as "/a/X.jsp?&k=1".
                String sTmpURL = request.getRequestURI();
                if (request.getQueryString() != null) {
                    sTmpURL += "?" + request.getQueryString();
                }
                session.setAttribute("s_sRequestPage", sTmpURL.replaceFirst("showMainFrame=true", ""));
                out.write(text6);
                out.write(text7);
                out.print(escapeJavaScriptString("?" + request.getQueryString()));
                out.write(text8);
            }
        } catch (Throwable ee) {
            // For any other failure, pending buffered output is discarded and the exception goes
            // to the page context's error handling; a null page context means it is dropped.
            if (!(ee instanceof SkipPageException)) {
                JspWriter o = out;
                if (o != null && o.getBufferSize() != 0) {
                    o.clearBuffer();
                }
                if (pageContext != null)
                    pageContext.handlePageException(ee);
            } else {
                // A skip-page exception ends the page normally; only the container's own subtype
                // prints a stack trace, and only when tracing is enabled.
                if (ee instanceof WsSkipPageException) {
                    WsSkipPageException pageException = (WsSkipPageException) ee;
                    pageException.printStackTraceIfTraceEnabled();
                }
            }
        } finally {
            // Runs on every path, including the early returns, so the page context is released
            // once per request whenever the factory was obtained.
            if (factory != null) {
                factory.releasePageContext(pageContext);
            }
        }
    }
}
