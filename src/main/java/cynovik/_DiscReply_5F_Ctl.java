/*
 * Handles a request to post a reply to a discussion, or to one response in it, and then redirects
 * back to the discussion page. When the session is marked as logged in, it finds or creates shared
 * helper objects in application, session and page scope. It then initializes each one or rebinds
 * it to the current page context, and checks the configured install type. Next it borrows an RPX
 * instance from a pool keyed by the session's project file path, opens or reuses the project,
 * looks up the discussion and the optional response by key, calls Reply, and saves the discussion
 * if it reports a change. Without a login, the request URI decides whether the page writes a
 * script that sends the browser to Login_Page.jsp or forwards there on the server.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.bravoria.reqpro.rpx.Discussion;
import com.bravoria.reqpro.rpx.Discussions;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.Response;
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
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * <p>
 * Glue JSP that executes the controller to reply to a discussion or discussion response.
 * </p>
 */
public final class _DiscReply_5F_Ctl extends HttpJspBase implements JspClassInformation
{

    /**
     * The URI to check for jsp page.
     */
    private static String[] dependants = new String[6];

    /**
     * The version of this JSP implementation class.
     */
    private static String classVersion = new String("6.0.2.0");

    /**
     * Determines if this JSP implementation class was precompiled for debugging.
     */
    private static boolean debugClassFile = false;
    private static ProtectedFunctionMapper functionMapper = null;

    /**
     * Returns the URI this page depends on.
     */
    public String[] getDependants()
    {
        // Returns the static array itself rather than a copy, so a caller that writes into it
        // changes what every later call returns.
        return dependants;
    }

    /**
     * Returns a string telling information about this class and when it was generated.
     */
    public String getVersionInformation()
    {
        return classVersion;
    }

    /**
     * Determines whether this class was precompiled for debugging support.
     */
    public boolean isDebugClassFile()
    {
        return debugClassFile;
    }

    /**
     * Fills all six slots of dependants; the array length is fixed where it is declared, so adding
     * an entry here also means enlarging that array.
     */
    static
    {
        dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
        dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
        dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
        dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
        dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
        dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
    }

    /**
     * Fixed markup chunks written verbatim. text2, text3 and text4 together form the
     * login-redirect page used for popup, menu, package explorer and invalid requests. text6,
     * text7 and text8 wrap the escaped query string for the top-level redirect. The remaining
     * chunks are only line breaks and spaces.
     */
    private static final char[] text2 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    private static final char[] text13 = "\r\n\r\n\r\n".toCharArray();
    private static final char[] text5 = " ".toCharArray();
    private static final char[] text1 = "\r\n".toCharArray();
    private static final char[] text8 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
    private static final char[] text12 = " \r\n\r\n".toCharArray();
    private static final char[] text4 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    private static final char[] text11 = " \r\n".toCharArray();
    private static final char[] text9 = "\r\n\r\n".toCharArray();
    /**
     * Ends inside an open single-quoted JavaScript string literal, so whatever is printed next
     * becomes part of that literal until text8 closes it. That is why the service method passes
     * the query string through escapeJsString between the two writes.
     */
    private static final char[] text7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
    private static final char[] text6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    /**
     * If the page was opened from another window, it focuses that opener, sends the opener's top
     * frame to the login page and closes itself; otherwise it sends its own top frame there.
     */
    private static final char[] text3 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
    private static final char[] text10 = "\r\n\t\t\r\n".toCharArray();

    /**
     * Check if this JSP is for popup.
     * @param request HttpServletRequest object.
     * @return Flag indicates if it is popup or not.
     */
    private static boolean isPopup(HttpServletRequest request)
    {
        // Matching is a case-sensitive substring search over the whole request URI, not a check of
        // the file name alone.
        String sURI = request.getRequestURI();

        // True if any of the five fragments appears. For example, "/app/ReqTabbedProp_Ctl.jsp"
        // matches here and also in isCtl, but the service method tests isPopup first, so that URI
        // gets the script page rather than a forward.
        return ((sURI.indexOf("Browser") != -1) || (sURI.indexOf("Popup") != -1 || (sURI.indexOf("ReqCreateFromAM_Ctl") != -1) || (sURI.indexOf("ReqTabbedProp_Ctl") != -1) || (sURI.indexOf("CQIntHandler_Ctl") != -1)));
    } 

	/**
	 * Check if this JSP is for menu
	 * @param request HttpServletRequest object.
	 * @return Flag indicates if it is menu or not.
	 */
    private static boolean isMenu(HttpServletRequest request)
    {
        String sURI = request.getRequestURI();

        // True for any URI containing "_Menu.jsp" anywhere in it.
        return (sURI.indexOf("_Menu.jsp") != -1);
    } 

	/**
	 * Check if this JSP is for controller
	 * @param request HttpServletRequest object.
	 * @return Flag indicates if it is controller or not.
	 */
    private static boolean isCtl(HttpServletRequest request)
    {
        String sURI = request.getRequestURI();

        // Used only after the popup, package explorer, menu and invalid checks have all failed, so
        // it catches the remaining controller URIs.
        return (sURI.indexOf("_Ctl.jsp") != -1);
    } 

	/**
	 * Check if this JSP is for package explorer but not for opening item
	 * @param request HttpServletRequest object.
	 * @return Flag indicates if it is for package explorer but not for opening item or not.
	 */
    private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
    {
        String sURI = request.getRequestURI();

        // Any URI containing "PackageExplorer_Page.jsp" counts, whatever parameters follow.
        return (sURI.indexOf("PackageExplorer_Page.jsp") != -1);
    }

	/**
	 * Check if this JSP is not supposed to be appeared (MainFrame.jsp, export page, etc.)
	 * @param request HttpServletRequest object.
	 * @return Flag indicates if it is not valid or not.
	 */
    private static boolean isNotValid(HttpServletRequest request)
    {
        String sURI = request.getRequestURI();

        // The query string is checked for null before searching it. "Export" can appear anywhere
        // in the query, so "?mode=Export" and "?ExportAll=1" both make the request invalid.
        return ((sURI.indexOf("MainFrame.jsp") != -1) || (request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1));
    } 

    // Helper functions to retrieve post, get, and session parameters

	/**
	 * Retrieve the parameter from a request.
	 * @param pageContext pageContext object
	 * @param param Parameter string needs to be obtained.
	 * @return Value of the parameter.
	 */
    private static String getParameter(javax.servlet.jsp.PageContext pageContext, String param)
    {
        // Looks the ServGetParams object up in session scope (PageContext scope 3). The service
        // method stores and initializes s_svGetParams there before its first call to this helper.
        ServGetParams svGetParams = ((ServGetParams) pageContext.getAttribute("s_svGetParams", 3)); 

        // Passes the page context along so the parameter object can read from the current request.
        return svGetParams.getParameter(pageContext, param);
    }

	/**
	 * Retrieve the parameter values from a request.
	 * @param pageContext pageContext object
	 * @param param Parameter string needs to be obtained.
	 * @return Values of the parameter.
	 */
    private static String[] getParameterValues(javax.servlet.jsp.PageContext pageContext, String param)
    {
        // Same lookup as getParameter, but returns every value sent under the name instead of a
        // single one.
        ServGetParams svGetParams = ((ServGetParams) pageContext.getAttribute("s_svGetParams", 3)); 

        return svGetParams.getParameterValues(pageContext, param);
    }

	/**
	 * Escape a value for use inside a single-quoted JavaScript string.
	 * @param value Value to escape.
	 * @return Escaped value.
	 */
    private static String escapeJsString(String value)
    {
        // The buffer starts at the input length and grows as escapes add characters. A null value
        // throws at value.length().
        StringBuffer sb = new StringBuffer(value.length());

        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);

            // Each character is copied or replaced on its own. For example, a'b<c becomes
            // a\'b\x3Cc. Angle brackets become hex escapes, so a value containing "</script>"
            // cannot close the script block it is printed into.
            switch (c)
            {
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
    * The service method for the JSP page.
    * 
    * This service method has a series of "if" statements to satisfy the functionality of the JSP tags used in the JSP file.
    * @param request Servlet request object
    * @param response Servlet response object
    */
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws java.io.IOException, javax.servlet.ServletException
    {
        // These are declared outside the try so that the catch and finally blocks can reach the
        // writer and release the page context.
        javax.servlet.jsp.JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext  = null;
        Object page = this;
        javax.servlet.jsp.JspWriter _jspx_out = null;

        try
        {
            _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // Arguments are: no error page, a session is required, an 8192-character output
            // buffer, and auto-flush on. The buffer lets the catch block discard partial output.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            final javax.servlet.ServletContext application = pageContext.getServletContext();
            final javax.servlet.ServletConfig config = pageContext.getServletConfig();
            final javax.servlet.http.HttpSession session = pageContext.getSession();
            final javax.servlet.jsp.JspWriter _jspx_out_new = pageContext.getOut();
            _jspx_out = _jspx_out_new;

            // Output \r\n
            _jspx_out.write(text1);

            // Replaces the content type set above with one that names UTF-8. This is done while
            // output is still only in the buffer.
            response.setContentType ("text/html;charset=UTF-8");

            // Explicitly set char encoding of request.
            request.setCharacterEncoding("UTF-8");

            // Internet Explorer gets no-cache, all other browsers no-store.
            String userAgent = request.getHeader("USER-AGENT");

            // A missing User-Agent header takes the no-store branch.
            if(userAgent != null && userAgent.indexOf("MSIE") != -1)
            {
                response.setHeader("CACHE-CONTROL", "NO-CACHE");
            }
            else
            {
                response.setHeader("CACHE-CONTROL", "NO-STORE");
            }

            // Output \r\n\r\n\r\n
            _jspx_out.write(text1);
            _jspx_out.write(text1);
            _jspx_out.write(text1);

            // A missing attribute and a false value both count as not logged in, and both lead to
            // the login branches at the end of the method.
            Boolean bLogin = (Boolean) session.getAttribute("s_bLogin");

            if(bLogin!=null && bLogin.booleanValue())
            {

            // Line breaks carried over from the surrounding markup; they only add whitespace to
            // the page before any trace output.
            _jspx_out.write(text9);
            _jspx_out.write(text1);
            _jspx_out.write(text1);
            _jspx_out.write(text1);
            _jspx_out.write(text1);
            _jspx_out.write(text1);
            _jspx_out.write(text1);
            _jspx_out.write(text1);
            _jspx_out.write(text1);
            _jspx_out.write(text1);
            _jspx_out.write(text1);
            _jspx_out.write(text1);
            _jspx_out.write(text1);
            _jspx_out.write(text1);
            _jspx_out.write(text1);
            _jspx_out.write(text9);
            _jspx_out.write(text1);

            // Each shared object below is fetched and, if absent, created and stored while holding
            // a lock on the object that owns its scope. The lock keeps concurrent requests from
            // creating two copies. Scope 4 is application, 3 is session and 1 is page.
            BeanApplication bnApplication = null;

            synchronized(application) {
                bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication", 4);

                if (bnApplication == null) {
                    bnApplication = new BeanApplication();
                    pageContext.setAttribute("g_bnApplication", bnApplication, 4);
                }
            }

            _jspx_out.write(text1);

            BeanResource bnResource = null;

            synchronized(application) {
                bnResource = (BeanResource)pageContext.getAttribute("g_bnResource", 4);

                if (bnResource == null) {
                    bnResource = new BeanResource();
                    pageContext.setAttribute("g_bnResource", bnResource, 4);
                }
            }

            _jspx_out.write(text1);

            BeanTrace bnTrace = null;

            // Page scope holds values only for the current request, so each request starts with a
            // new trace bean.
            synchronized(pageContext) {
                bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace", 1);

                if (bnTrace == null) {
                    bnTrace = new BeanTrace();
                    pageContext.setAttribute("p_bnTrace", bnTrace, 1);
                }
            }

            _jspx_out.write(text1);

            BeanHTMLUtils s_bnHTMLUtils = null;

            synchronized(session) {
                s_bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", 3);

                if (s_bnHTMLUtils == null) {
                    s_bnHTMLUtils = new BeanHTMLUtils();
                    pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, 3);
                }
            }

            _jspx_out.write(text1);

            ServRedir p_svRedir = null;

            synchronized(pageContext) {
                p_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir", 1);

                if (p_svRedir == null) {
                    p_svRedir = new ServRedir();
                    pageContext.setAttribute("p_svRedir", p_svRedir, 1);
                }
            }

            _jspx_out.write(text1);

            ServRefresh s_svRefresh = null;

            synchronized(session) {
                s_svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", 3);

                if (s_svRefresh == null) {
                    s_svRefresh = new ServRefresh();
                    pageContext.setAttribute("s_svRefresh", s_svRefresh, 3);
                }
            }

            _jspx_out.write(text1);

            ServSession s_svSession = null;

            synchronized(session) {
                s_svSession = (ServSession)pageContext.getAttribute("s_svSession", 3);

                if (s_svSession == null) {
                    s_svSession = new ServSession();
                    pageContext.setAttribute("s_svSession", s_svSession, 3);
                }
            }

            _jspx_out.write(text1);

            ServGetParams s_svGetParams = null;

            synchronized(session) {
                s_svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", 3);

                if (s_svGetParams == null) {
                    s_svGetParams = new ServGetParams();
                    pageContext.setAttribute("s_svGetParams", s_svGetParams, 3);
                }
            }

            _jspx_out.write(text1);

            ServTabbedReqProps svTabbedReqProps = null;

            synchronized(pageContext) {
                // Stored in page scope (1) under its s_ name, so a new instance is created and
                // initialized on every request.
                svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", 1);

                if (svTabbedReqProps == null) {
                    svTabbedReqProps = new ServTabbedReqProps();
                    pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, 1);
                }
            }

            _jspx_out.write(text1);

            ServLocation svLocation = null;

            synchronized(pageContext) {
                svLocation = (ServLocation)pageContext.getAttribute("p_svLocation", 1);

                if (svLocation == null) {
                    svLocation = new ServLocation();
                    pageContext.setAttribute("p_svLocation", svLocation, 1);
                }
            }

            _jspx_out.write(text1);

            BeanMainFrame bnMainFrame = null;

            synchronized(session) {
                bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", 3);

                if (bnMainFrame == null) {
                    bnMainFrame = new BeanMainFrame();
                    pageContext.setAttribute("s_bnMainFrame", bnMainFrame, 3);
                }
            }

            _jspx_out.write(text9);
            _jspx_out.write(text1);
            _jspx_out.write(text10);
            _jspx_out.write(text1);
            _jspx_out.write(text1);
            _jspx_out.write(text1);
            _jspx_out.write(text1);
            _jspx_out.write(text1);
            _jspx_out.write(text1);
            _jspx_out.write(text1);
            _jspx_out.write(text11);
            _jspx_out.write(text1);
            _jspx_out.write(text9);
            _jspx_out.write(text1);
            _jspx_out.write(text1);
            _jspx_out.write(text1);
            BeanHelp bnHelp = null;

            synchronized(application)
            {
                bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", 4);

                if(bnHelp == null)
                {
                    bnHelp = new BeanHelp();
                    pageContext.setAttribute("g_bnHelp", bnHelp, 4);
                }
            }

            _jspx_out.write(text1);

            // Help depends on bnResource, which is initialized further down. On a cold start help
            // may therefore stay uninitialized on the first request and is retried on the next
            // one.
            if (!bnHelp.getInitialized()) {
                bnHelp.initialize(bnResource);
            }

            if (!bnHelp.getInitialized()) {
                bnTrace.trace("SvcHelp: BeanHelp is not initialized"+
                        " since BeanResource is not initialized yet.");
            }

            // The context and trace flag are pushed to help on every request, whether or not it
            // initialized.
            bnHelp.setServletContext(application);
            bnHelp.setShowTraces(bnTrace.getShowTraces());

            _jspx_out.write(text9);
            _jspx_out.write(text1);

            // Session and application objects outlive one request, so the current context and
            // session are rebound on every request.
            s_bnHTMLUtils.setServletContext(application);
            s_bnHTMLUtils.setSession(session);

            bnTrace.setServletContext(application);
            bnTrace.setSession(session);
            bnMainFrame.setServletContext(application);
            bnMainFrame.setSession(session);

            // The session value wins. If it is absent, the "log" request parameter is read and
            // stored in the session. Storing null removes the attribute, so the parameter is
            // checked again on each request until one is sent.
            String sLogLevel = (String) session.getAttribute("log");

            if(sLogLevel == null)
            {
                sLogLevel = getParameter(pageContext, "log");
                session.setAttribute("log", sLogLevel);
            }

            // Set trace to be true/false.
            if(sLogLevel != null)
            {
                try
                {
                    // Any positive number turns traces on, so "log=2" enables them. "0" or a
                    // negative number turns them off, and a non-numeric value leaves the current
                    // setting alone.
                    bnTrace.setShowTraces(0 < Integer.parseInt(sLogLevel));
                }
                catch(Exception e)
                {
                    // Do NOT change log level if wrong format.
                }
            }

            // Copies the single trace flag into every helper so they all log consistently.
            bnApplication.setShowTraces(bnTrace.getShowTraces());
            bnResource.setShowTraces(bnTrace.getShowTraces());
            svLocation.setShowTraces(bnTrace.getShowTraces());
            p_svRedir.setShowTraces(bnTrace.getShowTraces());
            s_bnHTMLUtils.setShowTraces(bnTrace.getShowTraces());
            s_svRefresh.setShowTraces(bnTrace.getShowTraces());
            s_svSession.setShowTraces(bnTrace.getShowTraces());
            s_svGetParams.setShowTraces(bnTrace.getShowTraces());
            svTabbedReqProps.setShowTraces(bnTrace.getShowTraces());

            bnMainFrame.setShowTraces(bnTrace.getShowTraces());

            // Objects kept beyond one request may hold the page context of an earlier request.
            // Each one is therefore either initialized with the current context or rebound to it.
            if(!p_svRedir.getInitialized()) {
                bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
                p_svRedir.initialize(pageContext);
            }
            else {
                p_svRedir.setPageContext(pageContext);
                bnTrace.trace("SvcCommonObjects: p_svRedir is initialized;"+
                                  " reset page context");
            }

            // Trace text is printed straight into the response, and printing is done after each
            // initialization step.
            _jspx_out.print(bnTrace.outputTraces());
            _jspx_out.print(p_svRedir.outputTraces());

            // The configuration path comes from the web root's real path. For example, "/srv/web"
            // becomes "/srv/web/WEB-INF/classes/config.txt"; the separator is added only when the
            // root does not already end with one.
            if(!bnApplication.getInitialized()) {
                bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

                // Locate the configuration file.
                String sConfigFile = pageContext.getServletContext().getRealPath("/");

                // Make sure the sConfigFile has \ or /.
                if(!sConfigFile.endsWith(File.separator))
                {
                    sConfigFile += File.separator;
                }

                final String sConfigTxt="WEB-INF" + File.separator +
                                              "classes" + File.separator +
                                              "config.txt";
                sConfigFile += sConfigTxt;

                bnTrace.trace("SvcCommonObjects: config.txt is located at: " +
                              sConfigFile);

                File fConfig = new File(sConfigFile);

                // A missing or unreadable file shows an error that points to Login_Page.jsp,
                // prints the traces, and stops the page before any further setup.
                if(!fConfig.exists() || !fConfig.canRead()) {
                    p_svRedir.trace("SvcCommonObjects: config.txt does not "+
                                      "exist or can't be read: " + sConfigFile);

                    p_svRedir.showError("The RequisiteWeb configuration file"+
                                            " could not be read: " +
                                            sConfigFile,"Login_Page.jsp");
                    _jspx_out.print(bnTrace.outputTraces());
                    _jspx_out.print(p_svRedir.outputTraces());
                    return;
                }

                try {
                    bnApplication.setServletContext(application);
                    bnApplication.initialize(sConfigFile);
                    bnApplication.setBrowserBaseCaption("RequisiteWeb");
                    bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
                }
                catch(Exception e) {
                    bnApplication.trace("SvcCommonObjects: failed to"+
                                            " initialize g_bnApplication: "+e);
                }
            }

            _jspx_out.print(bnTrace.outputTraces());
            _jspx_out.print(bnApplication.outputTraces());

            // Must come after the application bean, because the resource locale is built from its
            // language and country settings.
            if(!bnResource.getInitialized()) {
                bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");

                try {
                    bnResource.setServletContext(application);
                    bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(),
                                           bnApplication.getLocaleCountry()));
                }
                catch(Exception e) {
                    bnResource.trace("SvcCommonObjects: failed to initialize"+
                                         " g_bnResource: "+e);
                }
            }

            _jspx_out.print(bnTrace.outputTraces());
            _jspx_out.print(bnResource.outputTraces());

            if(!s_svRefresh.getInitialized()) {
                bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
                // First use initializes the refresh object with this page context; later requests
                // only swap in the new context.
                s_svRefresh.initialize(pageContext);
            }
            else {
                s_svRefresh.setPageContext(pageContext);
                bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized;"+
                                  " reset page context");
            }

            _jspx_out.print(bnTrace.outputTraces());
            _jspx_out.print(s_svRefresh.outputTraces());

            if(!s_svSession.getInitialized()) {
                bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
                s_svSession.initialize(pageContext);
            }
            else {
                s_svSession.setPageContext(pageContext);
                bnTrace.trace("SvcCommonObjects: s_svSession is initialized;"+
                                  " reset page context");
            }

            _jspx_out.print(bnTrace.outputTraces());
            _jspx_out.print(s_svSession.outputTraces());

            // Unlike the other helpers, an HTML utils object that is already initialized is left
            // as it is here; its context and session were already rebound above.
            if(!s_bnHTMLUtils.getInitialized()) {
                bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
                s_bnHTMLUtils.setServletContext(application);
                s_bnHTMLUtils.setSession(session);
                s_bnHTMLUtils.initialize();
            }

            _jspx_out.print(bnTrace.outputTraces());
            _jspx_out.print(s_bnHTMLUtils.outputTraces());

            if(!svLocation.getInitialized()) {
                svLocation.initialize(pageContext);
            }
            else {
                svLocation.setPageContext(pageContext);
            }

            if(!s_svGetParams.getInitialized()) {
                s_svGetParams.initialize(pageContext);
            }
            else {
                s_svGetParams.setPageContext(pageContext);
            }

            if(!svTabbedReqProps.getInitialized()) {
                svTabbedReqProps.initialize(pageContext);
            }
            else {
                svTabbedReqProps.setPageContext(pageContext);
            }

            // The first request initializes the main-frame bean; later requests let it process the
            // content frame using the help bean.
            if (!bnMainFrame.getInitialized()) {
                bnMainFrame.initialize();
            }
            else {
                bnMainFrame.processContentFrame(request, bnHelp);
            }


            _jspx_out.print(bnTrace.outputTraces());
            _jspx_out.print(svLocation.outputTraces());

            _jspx_out.write(text1);
            _jspx_out.write(text1);
            _jspx_out.write(text1);
            _jspx_out.write(text1);
            _jspx_out.write(text1);
            _jspx_out.write(text1);
            _jspx_out.write(text1);
            _jspx_out.write(text1);
            _jspx_out.write(text1);
            _jspx_out.write(text1);
            _jspx_out.write(text1);
            _jspx_out.write(text1);
            _jspx_out.write(text1);
            _jspx_out.write(text1);
            _jspx_out.write(text1);
            _jspx_out.write(text1);
            _jspx_out.write(text1);
            _jspx_out.write(text1);
            _jspx_out.write(text1);
            _jspx_out.write(text1);
            _jspx_out.write(text1);
            _jspx_out.write(text1);
            _jspx_out.write(text1);
            _jspx_out.write(text9);
            _jspx_out.write(text1);

            // A single pool manager is shared by the whole application. It is stored under
            // "s_bnRPXPoolMgr" in application scope (4) despite the s_ prefix.
            RPXPoolManager oRPXPoolMgr = null;
            synchronized(application)
            {
                oRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", 4);
                if(oRPXPoolMgr == null)
                {
                    oRPXPoolMgr = new RPXPoolManager();
                    pageContext.setAttribute("s_bnRPXPoolMgr", oRPXPoolMgr, 4);
                }
            }

            // ServProj ServUser ServPkgExpl
            _jspx_out.write(text1);

            ServProject s_svProj = null;
            synchronized(session)
            {
                s_svProj = (ServProject) pageContext.getAttribute("s_svProj", 3);
                if(s_svProj == null)
                {
                    s_svProj = new ServProject();
                    pageContext.setAttribute("s_svProj", s_svProj, 3);
                }
            }

            _jspx_out.write(text1);

            ServUser s_svUser = null;
            synchronized(session)
            {
                s_svUser = (ServUser) pageContext.getAttribute("s_svUser", 3);
                if(s_svUser == null)
                {
                    s_svUser= new ServUser();
                    pageContext.setAttribute("s_svUser", s_svUser, 3);
                }
            }

            _jspx_out.write(text1);

            ServPkgExplorer s_svPkgExplorer = null;
            synchronized(session)
            {
                s_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", 3);

                if(s_svPkgExplorer == null)
                {
                    s_svPkgExplorer = new ServPkgExplorer();
                    pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, 3);
                }
            }

            _jspx_out.write(text9);

            // Each RPX connection setting must be present.
            bnApplication.getRPXUserID().trim();
            bnApplication.getRPXDomain().trim();
            bnApplication.getRPXServerName().trim();
            bnApplication.getRPXPassword().trim();

            int iLocalHostID = 0;

            // Set the trace flag on the servlets.
            s_svProj.setShowTraces(bnTrace.getShowTraces());
            s_svUser.setShowTraces(bnTrace.getShowTraces());
            s_svPkgExplorer.setShowTraces(bnTrace.getShowTraces());

            // Defaults to "1". Only "1" and "2" are accepted. Any other value, or any exception
            // while reading it (a null value would fail at trim), shows an error built from two
            // resource strings and stops the page.
            String sPkgInstallType = "1";

            try {
                sPkgInstallType=bnApplication.getRPXInstallType().trim();

                bnTrace.trace("SvcRPXObjects: install type: "+sPkgInstallType);

                if(!sPkgInstallType.equals("1") &&
                   !sPkgInstallType.equals("2")) {
                    throw new IllegalStateException();
                }
            }
            catch (Exception e) {
              p_svRedir.showError(bnResource.resStr(85500)+bnResource.resStr(85303), "");
                _jspx_out.print(p_svRedir.outputTraces());
                _jspx_out.print(bnTrace.outputTraces());
                return;
            }

            _jspx_out.print(bnTrace.outputTraces());

            // Groups the three servlets so that one loop can initialize or rebind them. Index 0 is
            // the project, 1 the user and 2 the package explorer, and these are the numbers that
            // appear in the traces.
            ServReqWebServlet[] oServlets = new ServReqWebServlet[3];
            int i=0;
            oServlets[i++] = s_svProj;
            oServlets[i++] = s_svUser;
            oServlets[i++] = s_svPkgExplorer;

            for(i=0; i<oServlets.length; i++)
            {
                ServReqWebServlet s_svCurServlet = oServlets[i];

                if(!s_svCurServlet.getInitialized())
                {
                    bnTrace.trace("SvcRPXObjects: servlet "+i+" is not "+
                            "initialized");
                    s_svCurServlet.initialize(pageContext);
                }
                else {
                    s_svCurServlet.setPageContext(pageContext);
                    bnTrace.trace("SvcRPXObjects: servlet "+i+" is "+
                                      "initialized; reset page context");
                }

                _jspx_out.print(bnTrace.outputTraces());
                _jspx_out.print(s_svCurServlet.outputTraces());

                // Checked again after the initialize attempt: if a servlet still reports itself
                // uninitialized, the page stops after printing its traces.
                if (!s_svCurServlet.getInitialized())
                {
                    bnTrace.trace("SvcRPXObjects: halting; initialization"+
                                          " failed for servlet "+i);

                    return;
                }
            }

            // Output \r\n\r\n\r\n\r\n\r\n\r\n\r\n
            _jspx_out.write(text1);
            _jspx_out.write(text1);
            _jspx_out.write(text1);
            _jspx_out.write(text1);
            _jspx_out.write(text1);
            _jspx_out.write(text1);
            _jspx_out.write(text1);

            // Aliases under the a_ names used by the controller code below; they refer to the same
            // session objects.
            ServSession a_svSession = s_svSession;
            ServProject a_svProj = s_svProj;
            ServUser a_svUser = s_svUser;

            ServDisc s_svDisc = null;

            synchronized(session)
            {
            	s_svDisc = (ServDisc) pageContext.getAttribute("s_svDisc", 3);
                if(s_svDisc == null)
                {
                    s_svDisc = new ServDisc();
                    pageContext.setAttribute("s_svDisc", s_svDisc, 3);
                }
            }

            _jspx_out.write(text1);

            BeanUtil p_bnUtil = null;

            synchronized(pageContext)
            {
                p_bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil", 1);
                if(p_bnUtil == null)
                {
                    p_bnUtil = new BeanUtil();
                    pageContext.setAttribute("p_bnUtil", p_bnUtil, 1);
                }
            }

            // Output \r\n\r\n
            _jspx_out.write(text9);

            RPXInstance oRPXInstance = null;
            RPXPool oRPXPool = null;

            // The pool is keyed by the session's project file path. "DiscReply_Ctl.jsp" tags the
            // borrowed instance, and every releaseRPXInstance call below passes the same tag.
            oRPXPool = oRPXPoolMgr.getRPXPool(a_svSession.getRQSFilePath());
            oRPXInstance = oRPXPool.getRPX("DiscReply_Ctl.jsp");
            Project oRPXProj = oRPXInstance.getProject();

            try {
            // An instance that already has a project open is reused, and the login user is checked
            // or switched to the session's credentials. Otherwise the project is opened with the
            // user's host ID, the credentials and the relation option. In both cases the project
            // GUID is recorded in the session.
            if (oRPXProj != null)
            {
                // Extract the project information
                a_svProj.readProjInfo(oRPXInstance);
                a_svProj.checkNchangeLoginUser(a_svSession.getUserID(), a_svSession.getUserPWD());
                a_svSession.setProjGUID(oRPXProj.getGUID());
            }
            else
            {
                oRPXProj = oRPXInstance.openProject(a_svSession.getRQSFilePath(),
                                           a_svUser.userHostID(pageContext),
                                           a_svSession.getUserID(),
                                           a_svSession.getUserPWD(),
                                           a_svProj.getEnumRelProjOptionAsSpecified());
                a_svProj.readProjInfo(oRPXInstance);
                a_svSession.setProjGUID(oRPXProj.getGUID());
            }
            }
            catch(Exception e)
            {
                // Returns the instance to the pool before rethrowing. The rethrown exception
                // reaches the outer Throwable handler, which passes it to the page's exception
                // handling.
                p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "DiscReply_Ctl.jsp");
                throw e;
            }

            // Publishes the pool and instance in page scope for the rest of this request.
            synchronized(pageContext)
            {
                pageContext.setAttribute("oRPXPool", oRPXPool, 1);
                pageContext.setAttribute("oRPXInstance", oRPXInstance, 1);
            }

            oRPXInstance.getBeanRPX();

            // Output " \r\n\r\n"
            _jspx_out.write(text12);

            try {
              _jspx_out.write(text9);

              Discussion myDisc = null;
              Response myResp = null;

            	// The discussion servlet is initialized or rebound in the same way as the other
            	// servlets, but it is fetched after the RPX objects are set up.
            	ServDisc a_svDisc = s_svDisc; 
	            a_svDisc.setShowTraces(bnTrace.getShowTraces());
	            if(!a_svDisc.getInitialized())
	            {
	                bnTrace.trace("SvcRPXObjects: servlet s_svDiscis not initialized");
	                a_svDisc.initialize(pageContext);
	            }
	            else
	            {
	                a_svDisc.setPageContext(pageContext);
	                bnTrace.trace("SvcRPXObjects: servlet s_svDisc is initialized;"+
	                        " reset page context");
	            }

              _jspx_out.print(bnTrace.outputTraces());
              _jspx_out.print(a_svDisc.outputTraces());

              // Output \r\n\r\n\r\n
              _jspx_out.write(text13);
              
			// A missing or non-numeric DiscussionKey becomes 0. For example, "DiscussionKey=abc"
			// makes parseInt throw, and the key ends up as 0.
			int ap_DiscussionKey = 0;
			try
			{
				ap_DiscussionKey = Integer.parseInt( getParameter( pageContext, "DiscussionKey" ) );
			}
			catch( Exception pe )
			{
				ap_DiscussionKey = 0;
			}
			int ap_ResponseKey = 0;
			try
			{
				ap_ResponseKey = Integer.parseInt( getParameter( pageContext, "ResponseKey" ) );
			}
			catch( Exception pe )
			{
				ap_ResponseKey = 0;
			}								
			String ap_MessageText = getParameter(pageContext, "MessageText");
			String ap_MessageSubject = getParameter(pageContext, "MessageSubject");
			bnTrace.trace("DiscReply_Ctl: discussion key: " + ap_DiscussionKey);
			bnTrace.trace("DiscReply_Ctl: response key: " + ap_ResponseKey);
			bnTrace.trace("DiscReply_Ctl: message text: " + ap_MessageText);
			bnTrace.trace("DiscReply_Ctl: message subject: " + ap_MessageSubject);							

			_jspx_out.print(bnTrace.outputTraces());

			// Get list of discussions within this session
		    Discussions myDiscs = a_svDisc.getSessionDiscussions(pageContext);

            Integer myKey = new Integer( ap_DiscussionKey);
            try
            {
            	// Any failure to get or wrap the item releases the instance, shows error resource
            	// 12001 and ends the page without a redirect.
            	myDisc = new Discussion( myDiscs.getItem( myKey, 1 ) );
            	if( myDisc == null ) throw new NullPointerException();
            }
            catch( Exception e )
            {
                p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "DiscReply_Ctl.jsp");
			    p_svRedir.trace("DiscReply_Ctl: could not get discussion: " + e);
			    p_svRedir.showError( bnResource.resStr(12001), "" );
			    _jspx_out.print(p_svRedir.outputTraces());
			    return;
            }
            bnTrace.trace("DiscReply_Ctl: got discussion");

            // Only a positive ResponseKey selects a response. For example, ResponseKey=17 loads
            // item 17 from the project and the reply is attached to it. A key of 0, a negative key
            // or a key that could not be parsed replies to the discussion itself.
            if( ap_ResponseKey > 0 )
            {
				try
				{
					// The response is fetched from the open project by key, not from the session
					// list used for the discussion.
					myResp = new Response( oRPXProj.GetDiscussionItem( ap_ResponseKey ) );
	            	if( myResp == null ) throw new NullPointerException();
				}
				catch( Exception e )
				{
                     p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "DiscReply_Ctl.jsp");
				     p_svRedir.trace("DiscReply_Ctl: Could not get response: " + e );
					 p_svRedir.showError( bnResource.resStr(12003), "" );
				     _jspx_out.print(p_svRedir.outputTraces());
				     return;
				}
				bnTrace.trace("DiscReply_Ctl: got response");
			}
		    else
		    {

				bnTrace.trace("DiscReply_Ctl: Response key is zero; replying to main discussion");
			}

			_jspx_out.print(bnTrace.outputTraces());

			try
			{
			   int[] myInt = new int[ 1 ];
			   myInt[ 0 ] = 0;
			   // Uses the same test as above, so myResp is set whenever this branch calls it.
			   if( ap_ResponseKey > 0 )
			   {
				 myResp.Reply( ap_MessageSubject, ap_MessageText, myInt );
			   }
			   else
			   {
				 myDisc.Reply( ap_MessageSubject, ap_MessageText, myInt );
			   }
			   bnTrace.trace("DiscReply_Ctl: reply made");
			   // Modification is checked only on the discussion, in both branches, so Save runs
			   // only when the discussion reports a change.
			   if( myDisc.IsModified() )
			   {
				 myDisc.Save();
				 bnTrace.trace("DiscReply_Ctl: discussion saved");
			   }
			}
			catch( Exception e )
			{
              p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "DiscReply_Ctl.jsp");
			  p_svRedir.trace("DiscReply_Ctl: Exception occurred while replying/saving: " + e);
			  // The error message includes the exception text, and its target is the discussion
			  // page for the same key, so the user lands back on that discussion.
			  p_svRedir.showError( bnResource.resStr(70600) + e, bnMainFrame.getDiscURL( 1, "DiscussionKey=" + ap_DiscussionKey ) );
			  _jspx_out.print(p_svRedir.outputTraces());
			  return;
			}

			_jspx_out.print(bnTrace.outputTraces());
            // On success the browser is redirected to the discussion page. For example,
            // DiscussionKey=42 passes "DiscussionKey=42" to getDiscURL.
            p_svRedir.reqWebReDir( bnMainFrame.getDiscURL( 1, "DiscussionKey=" + ap_DiscussionKey ) );

              // Output \r\n
              _jspx_out.write(text1);
               // Returns the instance to the pool on the success path. The inner error paths
               // release it and return rather than throw, so the catch below does not release them
               // a second time.
               p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "DiscReply_Ctl.jsp");
            }
            catch(Exception e)
            {
                // Releases the instance for unexpected exceptions, then rethrows so the page's
                // exception handling takes over.
                if(oRPXInstance != null) {
                    p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "DiscReply_Ctl.jsp");}
                throw e;
            }
            }

            else if (isPopup(request))
            {
                _jspx_out.write(text2);
                _jspx_out.write(text3);
                _jspx_out.write(text4);
            }
            else if (isPkgExplorerNonDisplay(request))
            {
                _jspx_out.write(text2);
                _jspx_out.write(text3);
                _jspx_out.write(text4);
            }
            else if (isMenu(request))
            {
                _jspx_out.write(text2);
                _jspx_out.write(text3);
                _jspx_out.write(text4);
            }
            else if (isNotValid(request))
            {
                _jspx_out.write(text2);
                _jspx_out.write(text3);
                _jspx_out.write(text4);
            }
            else if (isCtl(request))
            {
                // A controller URI not caught above is forwarded to the login page on the server
                // instead of going through a browser script.
                _jspx_out.write(text5);
                pageContext.forward("Login_Page.jsp");
            }
            else
            {
                // Remember the requested page for after login.
                String sRequestPage = request.getRequestURI();

                if (request.getQueryString() != null)
                {
                    sRequestPage = sRequestPage + "?" + request.getQueryString();
                }

                session.setAttribute("s_sRequestPage", sRequestPage.replaceFirst("showMainFrame=true", ""));

                _jspx_out.write(text6);
                _jspx_out.write(text7);
                // Printed between text7 and text8, so the escaped query is appended to
                // Login_Page.jsp inside the single-quoted href literal.
                _jspx_out.print(escapeJsString("?" + request.getQueryString()));
                _jspx_out.write(text8);
            }
         }
        catch (Throwable t)
        {
            // SkipPageException ends the page quietly. For any other error, the buffered output is
            // discarded so that a partial page is not sent, and the error goes to the page's
            // exception handling. The buffer-size check skips clearBuffer when the writer has no
            // buffer.
            if (!(t instanceof javax.servlet.jsp.SkipPageException))
            {
                if (_jspx_out != null)
                {
                    if (_jspx_out.getBufferSize() != 0)
                    _jspx_out.clearBuffer();
                }

                if (pageContext != null)
                {
                    pageContext.handlePageException(t);
                }
            }
            else if (t instanceof com.ibm.ws.jsp.runtime.WsSkipPageException)
            {
                // The WebSphere variant of a skip only prints its stack trace, and only when
                // tracing is enabled.
                com.ibm.ws.jsp.runtime.WsSkipPageException wt = (com.ibm.ws.jsp.runtime.WsSkipPageException) t;

                wt.printStackTraceIfTraceEnabled();
            } 

        }
        finally
        {
            // Returns the page context to the factory on every exit, including the early returns
            // above.
            if (_jspxFactory != null)
            _jspxFactory.releasePageContext(pageContext);
        } 
    } 
}
