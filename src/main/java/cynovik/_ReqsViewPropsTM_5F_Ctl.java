/*
 * Serves a request that saves the display settings of a requirements view. A session that is not
 * logged in is sent to Login_Page.jsp instead. For a logged-in session, _jspService fetches or
 * creates its helper objects in application, session and page scope and initializes them in a
 * fixed order. It then checks out an RPXInstance from the pool for the session's project file and
 * opens or reuses that project. Next it reads the page-size, checkbox, name and visibility
 * parameters through the session's ServGetParams, writes them into the session view's property
 * table, and saves, clones or only modifies the view before redirecting to the view display. The
 * checked-out instance is released before each early return and on the normal path, and the inner
 * finally releases the view's page data.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.View;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.BeanValuePair;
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
import com.bravoria.reqweb.webclasses.ServViewProps;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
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

import org.apache.jasper.runtime.ProtectedFunctionMapper;

public final class _ReqsViewPropsTM_5F_Ctl extends com.ibm.ws.jsp.runtime.HttpJspBase implements com.ibm.ws.jsp.runtime.JspClassInformation {

    /**
     * Names of the included page files, each with modification stamps, joined by '^';
     * getDependants hands this shared array to the container.
     */
    private static java.lang.String _jspx_dependants[];
    static 
    {
        _jspx_dependants = new java.lang.String[6];
        _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
        _jspx_dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
        _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
        _jspx_dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
        _jspx_dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
        _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
    }

    /**
     * Returns the static array itself, not a copy, so a caller that writes into it changes what
     * every later call sees.
     */
    public java.lang.String[] getDependants() {
        return _jspx_dependants;
    }

    /**
     * Each character array below is fixed markup that out.write emits verbatim between the code
     * steps of _jspService; they are built once when the class loads.
     */
    private static final char _jsp_characterData0[] = "\r\n".toCharArray();

    /**
     * Arrays 1 to 3 are written in sequence to form a page whose script focuses the opener window
     * and moves it to Login_Page.jsp, or moves the top window when there is no opener.
     */
    private static final char _jsp_characterData1[] = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();

    private static final char _jsp_characterData2[] = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();

    private static final char _jsp_characterData3[] = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();

    private static final char _jsp_characterData4[] = " ".toCharArray();

    /**
     * Arrays 5 to 7 surround an escaped query string, so the top window is sent to Login_Page.jsp
     * carrying the original query.
     */
    private static final char _jsp_characterData5[] = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();

    private static final char _jsp_characterData6[] = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();

    private static final char _jsp_characterData7[] = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();

    private static final char _jsp_characterData8[] = "\r\n\r\n".toCharArray();

    private static final char _jsp_characterData9[] = "\r\n\t\t\r\n".toCharArray();

    private static final char _jsp_characterData10[] = " \r\n".toCharArray();
    /**
     * Returned by getVersionInformation; it is a fresh String object but is never reassigned.
     */
    private static java.lang.String _jspx_classVersion = new String("6.0.2.0");

    public java.lang.String getVersionInformation() {
        return _jspx_classVersion;
    }

    /**
     * Reported through isDebugClassFile; nothing in this class sets it to true.
     */
    private static boolean _jspx_isDebugClassFile = false;

    public boolean isDebugClassFile() {
        return _jspx_isDebugClassFile;
    }

    /**
     * Function mapper for expression-language functions; it stays null because this page declares
     * none.
     */
    private static ProtectedFunctionMapper _jspx_fnmap = null;

    /**
     * Matches by substring anywhere in the request URI, so "/app/SomePopupX.jsp" counts as a popup
     * just as "/app/Popup.jsp" does.
     */
    private static boolean isPopup(HttpServletRequest request) {
        String uri = request.getRequestURI();
        return uri.indexOf("Browser") != -1 || uri.indexOf("Popup") != -1 || uri.indexOf("ReqCreateFromAM_Ctl") != -1 || uri.indexOf("ReqTabbedProp_Ctl") != -1 || uri.indexOf("CQIntHandler_Ctl") != -1;
    }

    /**
     * True for any URI containing "_Menu.jsp", for example "/app/Reqs_Menu.jsp".
     */
    private static boolean isMenu(HttpServletRequest request) {
        String uri = request.getRequestURI();
        return uri.indexOf("_Menu.jsp") != -1;
    }

    /**
     * True for control URIs such as "/app/ReqsViewPropsTM_Ctl.jsp"; the not-logged-in branch
     * forwards these to the login page on the server instead of writing redirect markup.
     */
    private static boolean isCtl(HttpServletRequest request) {
        String uri = request.getRequestURI();
        return uri.indexOf("_Ctl.jsp") != -1;
    }

    /**
     * Only the package explorer page itself matches; the test is a plain substring check on the
     * URI.
     */
    private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
        String uri = request.getRequestURI();
        return uri.indexOf("PackageExplorer_Page.jsp") != -1;
    }

    /**
     * && binds tighter than ||, so this is true for any MainFrame.jsp URI, or for any URI whose
     * query string exists and contains "Export", for example "?cmd=Export".
     */
    private static boolean isNotValid(HttpServletRequest request) {
        String uri = request.getRequestURI();
        return uri.indexOf("MainFrame.jsp") != -1 || request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1;
    }

    /**
     * Delegates to the ServGetParams stored in session scope, which _jspService creates before its
     * first getParameter call; calling this with no such session attribute would fail on the null
     * cast result.
     */
    private static java.lang.String getParameter(PageContext pageContext, java.lang.String name) {
        ServGetParams s_svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
        return s_svGetParams.getParameter(pageContext, name);
    }

    /**
     * Same lookup as getParameter but returns every value sent for the name; it relies on the same
     * session-scoped ServGetParams being present.
     */
    private static java.lang.String[] getParameterValues(PageContext pageContext, java.lang.String name) {
        ServGetParams s_svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
        return s_svGetParams.getParameterValues(pageContext, name);
    }

    // returns true when the stored value was added or changed
    private static boolean putUnlessNull(BeanTrace trace, Hashtable h, java.lang.String key, Object value) {
        // The guard is needed because Hashtable throws NullPointerException for a null key or
        // value; such an entry is only traced and counts as no change.
        if (key == null || value == null) {
            trace.trace("ReqsViewPropsTM_Ctl: not putting null view property with key: " + key + " and value: " + value);
            return false;
        }
        // Hashtable.put returns the previous value for the key, or null if the key was absent,
        // which is what separates the add, overwrite and unchanged cases.
        Object oldValue = h.put(key, value);
        if (oldValue == null) {
            trace.trace("ReqsViewPropsTM_Ctl: put new view property with key: " + key + " and value: " + value);
            return true;
        }
        trace.trace("ReqsViewPropsTM_Ctl: overwriting view property with key: " + key + " and old value: " + oldValue);
        trace.trace("ReqsViewPropsTM_Ctl: overwriting view property with key: " + key + " and new value: " + value);
        // Reports a change only when the old and new values differ by equals: storing a pair equal
        // to the one already present returns false, while any differing value returns true.
        return !oldValue.equals(value);
    }

    // a checkbox counts as checked when it was sent as "on" or "checked"
    private static boolean isRequestValueChecked(java.lang.String value) {
        // Unchecked HTML checkboxes are not submitted, so a missing parameter arrives as null and
        // reads as unchecked; the match ignores case, so "ON" and "Checked" also count.
        if (value == null) {
            return false;
        }
        return value.equalsIgnoreCase("on") || value.equalsIgnoreCase("checked");
    }

    /**
     * Handles one request end to end: header and login check, shared object setup, project
     * checkout, applying the posted view settings, saving the view, and redirecting; every failure
     * after the page context exists goes to the outer catch, and the page context is always
     * released.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
    {
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;
        try
        {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // Requests a page context that joins the HTTP session, with an 8192-character output
            // buffer that flushes automatically when full.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            application = pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);

                // Overrides the earlier content type with UTF-8, and sets the request encoding
                // before any parameter is read, since the request encoding only takes effect if it
                // is set before parameters are parsed.
                response.setContentType("text/html;charset=UTF-8");
                request.setCharacterEncoding("UTF-8");
                String userAgent = request.getHeader("USER-AGENT");
                // Browsers whose user agent contains "MSIE" get NO-CACHE and all others get
                // NO-STORE; a request with no user-agent header falls into the NO-STORE case.
                if (userAgent != null && userAgent.indexOf("MSIE") != -1)
                        response.setHeader("CACHE-CONTROL", "NO-CACHE");
                else
                        response.setHeader("CACHE-CONTROL", "NO-STORE");
            
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);
            
                Boolean result = null;
                // Only a session attribute holding Boolean.TRUE counts as logged in; a missing
                // attribute or FALSE takes the else branch that leads to the login page.
                result = (Boolean) session.getAttribute("s_bLogin");
                
                if ( result != null && result.booleanValue() == true )
                {
            
            out.write(_jsp_characterData8);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData8);
            out.write(_jsp_characterData0);
            
            // Each lookup below follows the same pattern: it locks the scope's owner object, reads
            // the named attribute, and creates and stores a new instance only if the attribute is
            // absent, so concurrent requests share one instance per application or session.
            BeanApplication g_bnApplication = null;
            synchronized (application) {
                g_bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
                if (g_bnApplication == null)
                {
                    g_bnApplication = new BeanApplication();
                    pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
                }
            }
            
            out.write(_jsp_characterData0);
            BeanResource g_bnResource = null;
            synchronized (application) {
                g_bnResource = (BeanResource)pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
                if (g_bnResource == null)
                {
                    g_bnResource = new BeanResource();
                    pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
                }
            }
            
            out.write(_jsp_characterData0);
            BeanTrace p_bnTrace = null;
            // Page-scope objects such as this trace bean live only for the current request, so
            // each request normally starts with a new instance.
            synchronized (pageContext) {
                p_bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
                if (p_bnTrace == null)
                {
                    p_bnTrace = new BeanTrace();
                    pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
                }
            }
            
            out.write(_jsp_characterData0);
            BeanHTMLUtils s_bnHTMLUtils = null;
            // Session-scope objects keep their state across requests from the same user, which is
            // why later steps either initialize them or only hand them the new page context.
            synchronized (session) {
                s_bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
                if (s_bnHTMLUtils == null)
                {
                    s_bnHTMLUtils = new BeanHTMLUtils();
                    pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
                }
            }
            
            out.write(_jsp_characterData0);
            ServRedir p_svRedir = null;
            synchronized (pageContext) {
                p_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
                if (p_svRedir == null)
                {
                    p_svRedir = new ServRedir();
                    pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
                }
            }
            
            out.write(_jsp_characterData0);
            ServRefresh s_svRefresh = null;
            synchronized (session) {
                s_svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
                if (s_svRefresh == null)
                {
                    s_svRefresh = new ServRefresh();
                    pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
                }
            }
            
            out.write(_jsp_characterData0);
            ServSession s_svSession = null;
            synchronized (session) {
                s_svSession = (ServSession)pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
                if (s_svSession == null)
                {
                    s_svSession = new ServSession();
                    pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
                }
            }
            
            out.write(_jsp_characterData0);
            ServGetParams s_svGetParams = null;
            synchronized (session) {
                s_svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
                if (s_svGetParams == null)
                {
                    s_svGetParams = new ServGetParams();
                    pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
                }
            }
            
            out.write(_jsp_characterData0);
            ServTabbedReqProps s_svTabbedReqProps = null;
            synchronized (pageContext) {
                s_svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
                if (s_svTabbedReqProps == null)
                {
                    s_svTabbedReqProps = new ServTabbedReqProps();
                    pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
                }
            }
            
            out.write(_jsp_characterData0);
            ServLocation p_svLocation = null;
            synchronized (pageContext) {
                p_svLocation = (ServLocation)pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
                if (p_svLocation == null)
                {
                    p_svLocation = new ServLocation();
                    pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
                }
            }
            
            out.write(_jsp_characterData0);
            BeanMainFrame s_bnMainFrame = null;
            synchronized (session) {
                s_bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
                if (s_bnMainFrame == null)
                {
                    s_bnMainFrame = new BeanMainFrame();
                    pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
                }
            }
            
            out.write(_jsp_characterData8);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData9);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData10);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData8);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);
            
            BeanHelp g_bnHelp = null;
            synchronized (application) {
                g_bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
                if (g_bnHelp == null)
                {
                    g_bnHelp = new BeanHelp();
                    pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
                }
            }
            
            out.write(_jsp_characterData0);
            // Help is initialized from the resource bean; if resources are not ready yet, the help
            // bean stays uninitialized and the attempt is repeated on a later request.
            if (g_bnHelp.getInitialized() == false) 
            {
                    g_bnHelp.initialize(g_bnResource);
            }
            
            if (g_bnHelp.getInitialized() == false)
            {
                    p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
            }
            g_bnHelp.setServletContext(application);
            g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
            
            out.write(_jsp_characterData8);
            out.write(_jsp_characterData0);
            
            // The session-scoped beans get the current context and session on every request,
            // because the stored instances outlive any single request.
            s_bnHTMLUtils.setServletContext(application);
            s_bnHTMLUtils.setSession(session);
            
            p_bnTrace.setServletContext(application);
            p_bnTrace.setSession(session);
                
            s_bnMainFrame.setServletContext(application);
            s_bnMainFrame.setSession(session);
            
                String sLog = null;
                // The log level is read from the request only while the session has none stored,
                // and is then kept for the whole session; a request with no "log" parameter stores
                // null, so later requests look at the parameter again.
                sLog = (String)session.getAttribute("log");
                
                if (sLog == null)
                {
                	sLog = getParameter(pageContext, "log");
                	session.setAttribute("log", sLog);
                }
                
                if (sLog != null)
                {
                        try
                        {
                            // a positive log level turns tracing on
                            int logLevel;
                            // For example "3" turns tracing on and "0" or "-1" turns it off; a
                            // value that is not an integer is ignored and leaves the trace setting
                            // as it was.
                            logLevel = Integer.parseInt(sLog);
                            p_bnTrace.setShowTraces(0 < logLevel);
                        }
                        catch (Exception e)
                        {                
                        }
                }
            
            // start of header processing
            g_bnApplication.setShowTraces(p_bnTrace.getShowTraces());
            // Every helper copies the trace flag, so a single "log" parameter controls tracing for
            // all of them during this request.
            g_bnResource.setShowTraces(p_bnTrace.getShowTraces());
            p_svLocation.setShowTraces(p_bnTrace.getShowTraces());
            p_svRedir.setShowTraces(p_bnTrace.getShowTraces());
            s_bnHTMLUtils.setShowTraces(p_bnTrace.getShowTraces());
            s_svRefresh.setShowTraces(p_bnTrace.getShowTraces());
            s_svSession.setShowTraces(p_bnTrace.getShowTraces());
            s_svGetParams.setShowTraces(p_bnTrace.getShowTraces());
            s_svTabbedReqProps.setShowTraces(p_bnTrace.getShowTraces());
            s_bnMainFrame.setShowTraces(p_bnTrace.getShowTraces());
                
                // Objects that report themselves initialized only receive the new page context;
                // all others are initialized with it. The same pattern repeats for the refresh,
                // session, location, parameter, tabbed-properties and view services.
                if (p_svRedir.getInitialized() == false)
                {
                        p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
                        p_svRedir.initialize(pageContext);
                }
                else
                {
                        p_svRedir.setPageContext( pageContext );
                        p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
                }
                
                out.print(p_bnTrace.outputTraces());
                out.print(p_svRedir.outputTraces());
                
                // The application bean is set up once per application, from config.txt under
                // WEB-INF/classes of the deployed directory.
                if(g_bnApplication.getInitialized() == false)
                {
                        p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
                        
                        String pageDir = pageContext.getServletContext().getRealPath("/");
                        // A separator is appended only when missing; for a real path "/srv/app"
                        // the config path becomes "/srv/app/WEB-INF/classes/config.txt".
                        if (!pageDir.endsWith(File.separator)) pageDir += File.separator;
                        
                        String configFilePath = ( pageDir + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt" );
                        p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + configFilePath);
                        
                        File initFile = new File(configFilePath);
                        // If the file is missing or unreadable, an error is shown with
                        // Login_Page.jsp as its target, the pending traces are written, and the
                        // request ends here.
                        if (!initFile.exists() || !initFile.canRead())
                        {
                        	p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + configFilePath );
                            p_svRedir.showError(   "The RequisiteWeb configuration file could not be read: " + configFilePath, "Login_Page.jsp");
                            out.print(p_bnTrace.outputTraces());
                            out.print(p_svRedir.outputTraces());
                            return;
                        }       
                        
                        try 
                        {
                                g_bnApplication.setServletContext(application);
                                g_bnApplication.initialize(configFilePath);
                                g_bnApplication.setBrowserBaseCaption( "RequisiteWeb");
                                p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
                        }
                        catch ( Exception ex) 
                        {
                        	// An initialization failure is only traced and does not stop the
                        	// request, so later steps run against an application bean that may be
                        	// left uninitialized.
                        	g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + ex );
                        } 
                }   
            
            out.print(p_bnTrace.outputTraces());
            out.print(g_bnApplication.outputTraces());
            
            if (g_bnResource.getInitialized() == false)
            {
                    p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
                    
                    try
                    {
                            g_bnResource.setServletContext(application);
                            // The resource locale comes from the application bean's language and
                            // country, so this step must come after the application bean is set
                            // up.
                            g_bnResource.initialize(new Locale (g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
                    }
                    catch (Exception rpxEx)
                    {
                            g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + rpxEx);
                    }
                    
            }
            out.print(p_bnTrace.outputTraces());
            out.print(g_bnResource.outputTraces());
            
            if (s_svRefresh.getInitialized() == false)
            {
                    p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
                    s_svRefresh.initialize(pageContext);
            }
            else
            {
                    s_svRefresh.setPageContext( pageContext );
                    p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
            }
                
            out.print(p_bnTrace.outputTraces());
            out.print(s_svRefresh.outputTraces());
            
            if (s_svSession.getInitialized() == false)
            {
                    p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
                    s_svSession.initialize(pageContext);
            }
            else
            {
                    s_svSession.setPageContext( pageContext );
                    p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
            }
                
            out.print(p_bnTrace.outputTraces());
            out.print(s_svSession.outputTraces());
            
            if (s_bnHTMLUtils.getInitialized() == false)
            {
                    p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
                    s_bnHTMLUtils.setServletContext(application);
                    s_bnHTMLUtils.setSession(session);
                    s_bnHTMLUtils.initialize();
                    
            }
            out.print(p_bnTrace.outputTraces());
            out.print(s_bnHTMLUtils.outputTraces());
            
            if (p_svLocation.getInitialized() == false)
            {
                    p_svLocation.initialize(pageContext);
            }
            else
            {
                    p_svLocation.setPageContext( pageContext );
            }
            
            if (s_svGetParams.getInitialized() == false)
            {
                    s_svGetParams.initialize(pageContext);
            }
            else
            {
                    s_svGetParams.setPageContext( pageContext );
            }   
            
            if (s_svTabbedReqProps.getInitialized() == false)
            {
                    s_svTabbedReqProps.initialize(pageContext);
            }
            else
            {
                    s_svTabbedReqProps.setPageContext( pageContext );
            }   
            
            // On the first request the main-frame bean is only initialized; on later requests it
            // processes the content frame from the request together with the help bean.
            if (s_bnMainFrame.getInitialized() == false)
            {
            	s_bnMainFrame.initialize();
            }
            else
            {
            	s_bnMainFrame.processContentFrame(request, g_bnHelp);	
            }
            
            out.print(p_bnTrace.outputTraces());
            out.print(p_svLocation.outputTraces());
            
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData0);
            out.write(_jsp_characterData8);
            out.write(_jsp_characterData0);
            
            // One pool manager is shared by the whole application; the pools it hands out are
            // keyed by the session's project file path further down.
            RPXPoolManager s_bnRPXPoolMgr = null;
            synchronized (application) {
                s_bnRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
                if (s_bnRPXPoolMgr == null)
                {
                    s_bnRPXPoolMgr = new RPXPoolManager();
                    pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
                }
            }
            
            out.write(_jsp_characterData0);
            ServProject s_svProj = null;
            synchronized (session) {
                s_svProj = (ServProject)pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
                if (s_svProj == null)
                {
                    s_svProj = new ServProject();
                    pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
                }
            }
            
            out.write(_jsp_characterData0);
            ServUser s_svUser = null;
            synchronized (session) {
                s_svUser = (ServUser)pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
                if (s_svUser == null)
                {
                    s_svUser = new ServUser();
                    pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
                }
            }
            
            out.write(_jsp_characterData0);
            ServPkgExplorer s_svPkgExplorer = null;
            synchronized (session) {
                s_svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
                if (s_svPkgExplorer == null)
                {
                    s_svPkgExplorer = new ServPkgExplorer();
                    pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
                }
            }
            
            out.write(_jsp_characterData8);
            	
            	String sUserId = g_bnApplication.getRPXUserID().trim();
                	String sUserDomain = g_bnApplication.getRPXDomain().trim();
                	
                	String sServer = g_bnApplication.getRPXServerName().trim();
                	
                	String sPwd = g_bnApplication.getRPXPassword().trim();
                	
                	int sLogin = 0;
                	s_svProj.setShowTraces(p_bnTrace.getShowTraces());
                	s_svUser.setShowTraces(p_bnTrace.getShowTraces());
                	s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());
                	// Only install types "1" and "2" are accepted; any other value, or an
                	// exception from the getter or from trim, shows an error built from two
                	// resource strings and ends the request.
                	String sInstallType = "1";
                	try
                	{
                		sInstallType = g_bnApplication.getRPXInstallType().trim();
                		p_bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
                		if (sInstallType.equals("1")||sInstallType.equals("2"))
                		{
                			//  ok
                		}
                		else throw new IllegalStateException();
                	}
                	catch (Exception e)
                	{
                		p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "");
                		out.print(p_svRedir.outputTraces());
                   	    out.print(p_bnTrace.outputTraces());
                		return;
                	}
                	
                	// initialize the project, user and package explorer services in this order
                	ServReqWebServlet[] services = new ServReqWebServlet[] {s_svProj, s_svUser, s_svPkgExplorer};
                	
                	out.print(p_bnTrace.outputTraces());
                	int i = 0;
                	// The services are handled in array order, and each one's traces are written
                	// right after its setup.
                	for (i = 0; i < services.length; i++)
                	{
                		ServReqWebServlet service = services[i];
                		
                		if (service.getInitialized() == false)
                		{
                            p_bnTrace.trace("SvcRPXObjects: servlet "+ i + " is not initialized");
                            service.initialize(pageContext);
                		}
                		else
                		{
                		    service.setPageContext( pageContext );
                		    p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
                		}
                        
                		out.print(p_bnTrace.outputTraces());
                		out.print(service.outputTraces());
                		
                		// If a service is still uninitialized after its setup, the loop returns at
                		// once, so no later service is touched and no project instance is checked
                		// out.
                		if (service.getInitialized() == false)
                		{
                			p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
                			return;
                		}
                	}
            
            out.write(_jsp_characterData0);
            // The view-properties service, the view service and the utility bean are fetched here,
            // but the view service is set up only after the project is open.
            ServViewProps p_svViewProps = null;
            synchronized (pageContext) {
                p_svViewProps = (ServViewProps)pageContext.getAttribute("p_svViewProps", PageContext.PAGE_SCOPE);
                if (p_svViewProps == null)
                {
                    p_svViewProps = new ServViewProps();
                    pageContext.setAttribute("p_svViewProps", p_svViewProps, PageContext.PAGE_SCOPE);
                }
            }
            
            out.write(_jsp_characterData0);
            ServView s_svView = null;
            synchronized (session) {
                s_svView = (ServView)pageContext.getAttribute("s_svView", PageContext.SESSION_SCOPE);
                if (s_svView == null)
                {
                    s_svView = new ServView();
                    pageContext.setAttribute("s_svView", s_svView, PageContext.SESSION_SCOPE);
                }
            }
            
            out.write(_jsp_characterData0);
            BeanUtil p_bnUtil = null;
            synchronized (pageContext) {
                p_bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
                if (p_bnUtil == null)
                {
                    p_bnUtil = new BeanUtil();
                    pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
                }
            }
            
            out.write(_jsp_characterData8);
            out.write(_jsp_characterData8);
                                    
                    // Takes the pool for the session's project file and checks out an RPXInstance
                    // tagged with this page's name; from here on every early return releases that
                    // instance with the same tag.
                    RPXPool oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePath());
                    RPXInstance oRPXInstance  =   oRPXPool.getRPX("ReqsViewPropsTM_Ctl.jsp");                                            
                    try
                    {
                    Project oProject = oRPXInstance.getProject();
                                    
                    // An instance whose project is already open is reused after syncing the
                    // project info and checking the session user; otherwise the project is opened
                    // with the session's path, host ID, user ID, password and the project option.
                    if (oProject != null) 
                    {
                         s_svProj.readProjInfo(oRPXInstance);
                         s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
                         s_svSession.setProjGUID(oProject.getGUID());
                    }
                    else
                    {
                         oProject = oRPXInstance.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext),
                                                  s_svSession.getUserID(), s_svSession.getUserPWD(),
                                                  s_svProj.getEnumRelProjOptionAsSpecified());
                         
                         s_svProj.readProjInfo(oRPXInstance);
                         s_svSession.setProjGUID(oProject.getGUID());
                    }
                    
                    // Stores the pool and instance under the page-scope names "oRPXPool" and
                    // "oRPXInstance" for the rest of this request.
                    synchronized (pageContext) {
                    
                        pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
                        pageContext.setAttribute("oRPXInstance", oRPXInstance, PageContext.PAGE_SCOPE);
                    
                    }
                    
            out.write(_jsp_characterData8);
            
                    if (s_svView.getInitialized() == false)
                    {
                            p_bnTrace.trace("SvcRPXObjects: servlet s_svView"+ "is not initialized");
                            s_svView.initialize(pageContext);
                    }
                    else
                    {
                            s_svView.setPageContext( pageContext );
                            p_bnTrace.trace("SvcRPXObjects: servlet s_svView is initialized; reset page context");
                    }
                    }
                    catch (Exception e)
                    {
                         // A failure while opening the project or setting up the view service
                         // releases the instance before the exception is rethrown.
                         p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewPropsTM_Ctl.jsp");
                         throw e;
                    }
                    
            	 	out.print(p_bnTrace.outputTraces());
            		out.print(s_svView.outputTraces());
                    
            out.write(_jsp_characterData8);
                try
                {
                
            out.write(_jsp_characterData8);
                
                    // This setup runs inside the try, so the finally further down still calls
                    // releasePageData if it fails.
                    if (p_svViewProps.getInitialized() == false)
                            p_svViewProps.initialize(pageContext);
                    else
                            p_svViewProps.setPageContext( pageContext );
                    
                    p_svViewProps.setShowTraces(p_bnTrace.getShowTraces());
            
                // A missing "OptSaveView" leaves cmd null; the later equalsIgnoreCase calls then
                // throw, and the view-saving catch shows its error.
                String cmd = getParameter(pageContext, "OptSaveView");
                p_bnTrace.trace("ReqsViewPropsTM_Ctl: save view option: " + cmd);
                String slPackageID = getParameter(pageContext, "PackageID");
                
                // The else on the next lines pairs with the if, not with the try: "12" gives 12,
                // "abc" gives -1 through the catch, and a missing parameter gives -1.
                int iPkgKey;
                if (slPackageID != null)
                	try 
                	{
                		iPkgKey = Integer.parseInt(slPackageID);
                	} 
                catch (Exception nfe) 
                {
                	iPkgKey = -1;
                }
                
                else
                    iPkgKey = -1;
                
                p_bnTrace.trace("Package ID is " + iPkgKey);
                    
                View oView;
                Hashtable hProps;
                String sProperty;
                
            	boolean bPropChange = false;
            	// set when a row or column page size changed
            	boolean bRebuildSessionView = false;
                
                // hProps is the session view's own property table, so the puts below change the
                // session state in place.
                oView = s_svView.getSessionView(pageContext);
                hProps = s_svView.getSessionViewProps();
                
                // This view URL serves as the return target for every error page shown after this
                // point.
                String sCmdViewQueryURL = s_bnMainFrame.getViewURL(8, 2, "ViewKey=" + oView.getKey() );
                String sPageSizeSuffix = g_bnResource.resStr(80100) + " ";
                int lNumPage = 0;
                // The row page size must be a positive integer: "25" becomes a webPageSize pair of
                // 25, while "0", "-3", "x" or a missing value all throw NumberFormatException.
                String slPageSize = getParameter(pageContext, "PageSize");
                
                    BeanValuePair vPageSize;
                    try
                    {
                    	lNumPage = Integer.parseInt(slPageSize);
                    	 
                        	if ( lNumPage < 1 )
                        		throw new NumberFormatException();
                    	else vPageSize = new BeanValuePair("webPageSize", lNumPage);   
                    }
                    catch (NumberFormatException nfe) 
                    {
                    	// The error path releases the instance, shows an error whose text ends
                    	// with the page-size suffix, and returns with the view properties left
                    	// unchanged.
                    	p_svRedir.trace("ReqsViewTMProps_Ctl: could not get row page size: " + nfe );
                    	p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewPropsTM_Ctl.jsp");
                    	p_svRedir.showError(  g_bnResource.resStr(80101) + sPageSizeSuffix, sCmdViewQueryURL);
                    	out.print(p_svRedir.outputTraces());
                        return;
                    }
                    
                    // The column page size follows the same rule as the row size: only values of 1
                    // or more are accepted, and the failure path likewise releases the instance
                    // and stops.
                    String slColPageSize = getParameter(pageContext, "colPageSize");
                    BeanValuePair vColPageSize;
            		try
                    {
                    	lNumPage = Integer.parseInt(slColPageSize);
                    	
                    	if (lNumPage < 1)
                    		throw new NumberFormatException();
                    	else
                    		vColPageSize = new BeanValuePair("webPageSizeCol", lNumPage);
                    }
                    catch (NumberFormatException nfe) 
                    {
                    	p_svRedir.trace("ReqsViewPropsTM_Ctl: could not get column page size: " + nfe );
                    	p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewPropsTM_Ctl.jsp");
                    	p_svRedir.showError(  g_bnResource.resStr(95800) + sPageSizeSuffix, sCmdViewQueryURL);
                    	out.print(p_svRedir.outputTraces());
                        return;
                    }
                    
                    // The checkbox pairs hold true or false as reported by isRequestValueChecked,
                    // while displayType keeps the raw parameter string, which may be null inside a
                    // non-null pair.
                    BeanValuePair vShowText = new BeanValuePair("showText", isRequestValueChecked(getParameter(pageContext, "DispReqText")));
                    BeanValuePair vShowName = new BeanValuePair("showName", isRequestValueChecked(getParameter(pageContext, "DispReqname")));
                    BeanValuePair vDisplayHierarchy = new BeanValuePair("displayHierarchy", isRequestValueChecked(getParameter(pageContext, "DispHier")));
                    BeanValuePair vDispDiscInd = new BeanValuePair("webDispDiscInd", isRequestValueChecked(getParameter(pageContext, "DispDisc")));
                    BeanValuePair vDisplayType = new BeanValuePair("displayType", getParameter(pageContext, "displayType"));
                    BeanValuePair vShowIndirect = new BeanValuePair("showIndirect", isRequestValueChecked(getParameter(pageContext, "showIndirect")));
                    
                    bRebuildSessionView |= putUnlessNull(p_bnTrace, hProps, "webPageSize", vPageSize);
                    bPropChange |= putUnlessNull(p_bnTrace, hProps, "showText", vShowText);
                    bPropChange |= putUnlessNull(p_bnTrace, hProps, "showName", vShowName);
                    bPropChange |= putUnlessNull(p_bnTrace, hProps, "displayHierarchy", vDisplayHierarchy);
                    bPropChange |= putUnlessNull(p_bnTrace, hProps, "webDispDiscInd", vDispDiscInd);
                    bRebuildSessionView |= putUnlessNull(p_bnTrace, hProps, "webPageSizeCol", vColPageSize);
                    bPropChange |= putUnlessNull(p_bnTrace, hProps, "displayType", vDisplayType);
                    bPropChange |= putUnlessNull(p_bnTrace, hProps, "showIndirect", vShowIndirect);
                    bPropChange |= bRebuildSessionView;
                    
                    p_bnTrace.trace("ReqsViewPropsTM_Ctl: properties modified? " + bPropChange );       
                    out.print(p_bnTrace.outputTraces());
            	
                    try 
                    {
                    	
                    	    // The view's property string is rebuilt from the whole table, and set
                    	    // only if at least one value changed; otherwise the view is left
                    	    // untouched.
                    	    if (bPropChange)
                    	    {	      
							 	sProperty = oView.getPropertyString();
					        	p_bnTrace.trace("ReqsViewPropsTM_Ctl: old view prop string: " + sProperty );
					        	
					            sProperty = p_svViewProps.viewPropsHashToString(hProps);
					            p_bnTrace.trace("ReqsViewPropsTM_Ctl: new view prop string: " + sProperty );
    	        
						        oView.setPropertyString(sProperty);
	                		}
                    	
                    	out.print(p_bnTrace.outputTraces());
                    	
                    }        	
                    
                    catch(Exception e)
                    {
                    	// A failure while rebuilding or setting the property string releases the
                    	// instance and shows an error that includes the exception text.
                    	p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewPropsTM_Ctl.jsp");
                    	p_svRedir.showError(  g_bnResource.resStr(73311) + e, sCmdViewQueryURL);
                    	out.print(p_svRedir.outputTraces());
                        return;
                    }
                    
                    try //Requirement for saving view
                    {
                    	
                    	String viewName = null;
                    	String viewNameSaveAs = null;
                    	String sViewName = null;
                    	int iViewVisibility;
                    	boolean bSessionViewNew=true;
                    	boolean bSVWillBeModified=false;
                        
                    	String slViewVisibility = getParameter(pageContext, "ViewVis");
                    	// The view's visibility is captured before the new value is applied, so
                    	// the non-Save-As branch can tell whether it changed.
                    	iViewVisibility = oView.getViewVisibility();
                    	
                        int[] viewVisibility = new int[1];                    
                        // A missing or non-numeric "ViewVis" throws here, and the catch for the
                        // saving step shows the save error; the value goes in a one-element array
                        // because setViewVisibility takes an int array.
                        viewVisibility[0] = Integer.parseInt(slViewVisibility);
                        
                    	//***if clicked on "Save As" button
                    	if(cmd.equalsIgnoreCase("SaveAs"))
                    	{
                    		viewNameSaveAs = getParameter(pageContext, "ViewNameSaveAs");
                    		View saveAsView; 
                    		// a view that was never saved has a negative key
                    		bSessionViewNew = (oView.getKey() < 0 );
                    		Object oSessionView = null;
                    		// For a view that was already saved, its session info is stored first
                    		// and a named clone is saved in its place; if the clone comes back
                    		// null, the instance is released and the request ends with no
                    		// redirect.
                    		if (!bSessionViewNew)
                    		{
                                s_svView.saveSessionViewInfoInBean(pageContext, oView);
                                saveAsView = s_svView.cloneSessionView(pageContext, viewNameSaveAs);
                                if ( saveAsView == null )
                                {
                                    p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewPropsTM_Ctl.jsp");
                                    return;
                                }
                            }
                    		else
                    		{
                    			// A view that was never saved is itself renamed and saved under
                    			// the Save As name.
                    			saveAsView= oView;
                    			oView.setName(viewNameSaveAs.trim());
                    		}
                    		
                    		//Now set view visibility
                    		p_bnTrace.trace("ReqsViewPropsTM_Ctl: setting new view visibility to: " + slViewVisibility);
                    		saveAsView.setViewVisibility(viewVisibility);
                    		
                    		//now proceed with view saving
                   			if (!s_svView.saveView(pageContext, saveAsView, iPkgKey))
                   			{
                				p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewPropsTM_Ctl.jsp");
                				return;
                   			}
                   			else
                   			{
                   				// Only when a clone was saved is the original session view
                   				// reverted, since in that case it was not the object written.
                   				if (!bSessionViewNew)
                   				{
                   					oView.Revert(true);
                   				}
                   				
                   			}
                   			
                   			// The session now points at the saved view, and oView is switched to
                   			// it, so the final redirect uses the new key.
                   			s_svView.setSessionViewKey( saveAsView.getKey());	
                   			s_svView.saveSessionViewInfoInBean(pageContext, saveAsView);
                   			
                   			if(saveAsView != null)
                   			{ 
	                   			synchronized(pageContext)
								{
                   			pageContext.setAttribute("p_oView", saveAsView, PageContext.PAGE_SCOPE);
                   			}
                   			}
                   	
                   			oView = saveAsView;     //oView should be current view now.
                    	}	
                    	
                    	//***otherwise save or only modify the session view
                    	else {
                    		viewName = getParameter(pageContext, "ViewName");
                    		
                    		// A null or blank "ViewName" releases the instance, shows an error and
                    		// ends the request; a name that differs from the current one after
                    		// trimming renames the view and marks it as modified.
                    		if (viewName != null && !viewName.trim().equals(""))
                       		{
                     		  	if(!(oView.getName().equals(viewName.trim())))
                     		  	{
                     		  		 sViewName = viewName.trim();	
                     		  		 oView.setName(sViewName);
                     		  		 	
                     		  		 bSVWillBeModified=true;
                     		  	}
                       		}
                    		else
                    		{
                    			p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewPropsTM_Ctl.jsp");
    
    							p_svRedir.showError( g_bnResource.resStr(43642), sCmdViewQueryURL);
    							return;
                    		}
                    		
                    		p_bnTrace.trace("ReqsViewPropsTM_Ctl: setting view visibility to: " + slViewVisibility);
                    		oView.setViewVisibility(viewVisibility);
                    		
                    		// The view counts as modified when its visibility changed from the
                    		// value captured earlier, or its package key differs from iPkgKey; for
                    		// example, an old visibility of 0 and a new one of 1 sets the flag.
                    		if((iViewVisibility!= oView.getViewVisibility()) || (iPkgKey!= oView.getPackageKey()))
                    			 bSVWillBeModified=true;
                    		// "Save" writes the view along with the modified flag and then clears
                    		// the session's modified flag; any other command only stores the view
                    		// info in the session bean and sets the modified flag.
                    		if(cmd.equalsIgnoreCase("Save"))
                   			{
                   					if (!s_svView.saveView(pageContext, oView, iPkgKey, bSVWillBeModified))
                   					{					
                 	                   	p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewPropsTM_Ctl.jsp");
                        				return;
                   					}
                   					s_svView.setSessionViewModifiedFlag(false);							
                    		}
                    		else
                    		{
                    			 p_bnTrace.trace("ReqsViewProps_Ctl: USer chose to modify only: ");
                    			 p_bnTrace.outputTraces();
                    			 s_svView.saveSessionViewInfoInBean(pageContext, oView);
                    			 s_svView.setSessionViewModifiedFlag(true);
                    		}
                    		
                    	}	
                    } 
                    catch( Exception e ) 
                    {
                    	// Any exception while saving, including a null cmd or a bad visibility
                    	// value, is traced, the instance is released and an error including the
                    	// exception is shown.
                    	p_bnTrace.trace("ReqsViewPropsTM_Ctl: Error saving view: " + e);
                    	p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewPropsTM_Ctl.jsp");
                    	p_svRedir.showError(  g_bnResource.resStr(100200) + e, sCmdViewQueryURL);         	
                        return;
                    } 
                    
                    out.print(p_bnTrace.outputTraces());
                    out.print(p_svViewProps.outputTraces());
                    out.print(s_svPkgExplorer.outputTraces());
                    out.print(p_svRedir.outputTraces());
                    out.print(s_svView.outputTraces());
                    
                    // Shared redirect arguments; for cmd "Save" and package 12 this becomes
                    // "OptSaveView=Save&PackageID=12".
                    String sCommonMod = "OptSaveView="+cmd+"&"+"PackageID"+"="+iPkgKey;
                                        
                    String sEditRow = getParameter(pageContext, "EditRowQuery");
					// A non-blank "EditRowQuery" or "EditColQuery" triggers a redirect to the
					// matching query editor; the code carries on after each call, so the later
					// redirects are still issued.
					if ((sEditRow != null) && !sEditRow.trim().equals("")) 
					{
   	                    p_svRedir.reqWebReDir(s_bnMainFrame.getViewURL(8, 2, "cmd=EditRowQuery&&"+sCommonMod));
                    }
                    
                    String sEditCol = getParameter(pageContext, "EditColQuery");
					if ((sEditCol != null) && !sEditCol.trim().equals("")) 
					{
	                    p_svRedir.reqWebReDir(s_bnMainFrame.getViewURL(8, 2, "cmd=EditColQuery&&"+sCommonMod));
                    } 
                    
                    // The session view is rebuilt only when a row or column page size changed
                    // value, not for checkbox or display-type changes.
                    if (bRebuildSessionView)
                    	s_svView.rebuildSessionView(pageContext);
                    
                    // Final redirect to the view display, using the key of the current view, which
                    // after Save As is the newly saved one.
                    p_svRedir.reqWebReDir(s_bnMainFrame.getViewURL(3, 0, "ViewKey=" + oView.getKey()));
            
            out.write(_jsp_characterData0);
            // Normal-path release of the instance checked out for this page.
            p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewPropsTM_Ctl.jsp");
        
            	}
            catch(Exception e)
            {
                // An exception escaping the view-processing block releases the instance, when
                // there is one, and is then rethrown to the outer handler.
                if(oRPXInstance != null)           
                 p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewPropsTM_Ctl.jsp");
            	throw e;  	
            }
            finally
            {
            	// clean up page data
            	p_bnTrace.trace("Entering the finally block, ReqsViewPropsTM_Ctl.jsp");
            	p_bnTrace.outputTraces();
            	// Runs on every exit from the view-processing block, including each early return,
            	// so the view's page data is always released.
            	s_svView.releasePageData(pageContext);
            }
            
            out.write(_jsp_characterData0);
            } else {if ( isPkgExplorerNonDisplay(request)|| isPopup(request) || isMenu(request)|| isNotValid(request))
                {
            
            out.write(_jsp_characterData1);
            out.write(_jsp_characterData2);
            out.write(_jsp_characterData3);
                } else {
                    // Control URIs are forwarded to the login page on the server side, and the
                    // method returns so that nothing else is written.
                    if ( isCtl(request) )
                    {
                        out.write(_jsp_characterData4);
                        pageContext.forward("Login_Page.jsp" );
                        return;
                    }
                    
                    // normal page. Save the URL for redirection after login
                    String completeRequestURI = request.getRequestURI();
					if (request.getQueryString()!=null)
						completeRequestURI += "?"+request.getQueryString(); 
					session.setAttribute("s_sRequestPage", completeRequestURI.replaceFirst("showMainFrame=true", ""));
            
            out.write(_jsp_characterData5);
            out.write(_jsp_characterData6);
            // the query string is written into a quoted JavaScript string
            String queryText = String.valueOf(request.getQueryString());
            // Backslashes are doubled first so the escapes added next stay intact, a quote becomes
            // \' so it cannot end the string, and "<" becomes \x3C so "</script>" cannot close the
            // script block; for example a'b is written as a\'b.
            out.print("?"+queryText.replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\x3C"));
            out.write(_jsp_characterData7);
            
                }
                    }
            
        }
        catch( Throwable t )
        {
            // A SkipPageException ends the page quietly, and the WebSphere variant prints its
            // stack trace only when tracing is enabled; any other throwable clears the buffered
            // output and is handed to the page context's error handling.
            if( ((java.lang.Object)(t)) instanceof SkipPageException )
                            {
                                if( ((java.lang.Object)(t)) instanceof com.ibm.ws.jsp.runtime.WsSkipPageException )
                                    ((com.ibm.ws.jsp.runtime.WsSkipPageException)((java.lang.Object)(t))).printStackTraceIfTraceEnabled();
            }
            else
            {
                if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
                    _jspx_out.clearBuffer();
                if (pageContext != null) pageContext.handlePageException(t);
            }
        }
        finally
        {
            // The page context is released on every exit, whether the page returns early, finishes
            // normally or fails.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

}
