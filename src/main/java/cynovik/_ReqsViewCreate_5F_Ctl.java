/*
 * Handles a request to build a new requirements view for a logged-in user and redirect the browser
 * to it, or sends the browser toward the login page when the session's login flag is not set. The
 * service method first finds or creates its helper objects in application, session and page scope,
 * copies the trace flag into them, and either initializes each one or hands it the current page
 * context. It then borrows an RPX instance from a pool keyed by the session's file path and makes
 * sure a project is open on it. Next it reads the ViewType, RowReqType, ColReqType and FilterView
 * parameters, builds a view property string and query strings, and has the session's view object
 * create the view. The borrowed instance is returned to the pool on the error paths and after the
 * redirect, and the page context is released at the end of every request.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Attr;
import com.bravoria.reqpro.rpx.Attrs;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.ReqType;
import com.bravoria.reqpro.rpx.View;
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
import com.bravoria.reqweb.webclasses.ServReqType;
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

import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * <h1>_ReqsViewCreate_5F_Ctl</h1>
 *
 * This class implements your JavaServer Page. The method _jspService(request) will be called by the container to process requests for this page.
 */
public final class _ReqsViewCreate_5F_Ctl extends HttpJspBase implements JspClassInformation {

	/**
	 * Six entries, one per included page. Each joins the page path, a numeric time stamp and the
	 * same stamp as text with '^' separators, and getDependants returns this same array rather
	 * than a copy.
	 */
	private static String[] _jspx_dependants = new String[6];
    private static String _jspx_classVersion;
    private static boolean _jspx_isDebugClassFile = false;
    private static ProtectedFunctionMapper _jspx_fnmap = null;

    /**
     * Runs once at class load to fill every slot of _jspx_dependants and the version string before
     * any request can read them.
     */
    static
    {
        _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp" + "^" + "1230003641000" + "^" + "Mon Dec 22 22:40:41 EST 2008";
        _jspx_dependants[1] = "/SvcCheckLogin.jsp" + "^" + "1230003529000" + "^" + "Mon Dec 22 22:38:49 EST 2008";
        _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp" + "^" + "1230003548000" + "^" + "Mon Dec 22 22:39:08 EST 2008";
        _jspx_dependants[3] = "/SvcEnumRequest.jsp" + "^" + "1230003531000" + "^" + "Mon Dec 22 22:38:51 EST 2008";
        _jspx_dependants[4] = "/SvcHelp.jsp" + "^" + "1230003532000" + "^" + "Mon Dec 22 22:38:52 EST 2008";
        _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp" + "^" + "1230003601000" + "^" + "Mon Dec 22 22:40:01 EST 2008";
        _jspx_classVersion = "6.0.2.0";
    }

	/**
	 * Returns the included files this page depends on, with their time stamps.
	 * @return java.lang.String[]
	 */
    public String[] getDependants() {
		return _jspx_dependants;
    }

    /**
	 * Returns the version of the JSP runtime this class was generated for.
	 * @return java.lang.String
	 */
    public String getVersionInformation() {
		return _jspx_classVersion;
    }

	/**
	 * _jspx_isDebugClassFile boolean indicating if this is a debugging class file
	 * @return boolean
	 */
    public boolean isDebugClassFile() {
		return _jspx_isDebugClassFile;
    }

	/* Constants used in single-byte optimizations */
    private static final char _jsp_string1[] = "\r\n".toCharArray();
    /**
     * Template text for out.write(char[]). Strings 2 to 4 together form a page whose onLoad
     * handler either points the opener's top window at Login_Page.jsp and closes the popup, or,
     * with no opener, points this window's top at it.
     */
    private static final char _jsp_string2[] = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    private static final char _jsp_string3[] = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
    private static final char _jsp_string4[] = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    private static final char _jsp_string5[] = " ".toCharArray();
    private static final char _jsp_string6[] = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    /**
     * Strings 6 to 8 wrap a script whose location assignment is left open here, so that the
     * escaped query string printed between strings 7 and 8 becomes the tail of the login URL.
     */
    private static final char _jsp_string7[] = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
    private static final char _jsp_string8[] = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
    private static final char _jsp_string9[] = "\r\n\r\n".toCharArray();
    private static final char _jsp_string10[] = "\r\n\t\t\r\n".toCharArray();
    private static final char _jsp_string11[] = " \r\n".toCharArray();


	/**
	 * Indicates whether the specified request represents a popup window.
	 * @param req an HttpServletRequest
	 * @return boolean
	 */
    private static boolean isPopup (javax.servlet.http.HttpServletRequest req) {
        // A plain case-sensitive substring test on the URI path. For example,
        // "/app/ReqTabbedProp_Ctl.jsp" matches the fourth test and yields true, while
        // "/app/reqtabbedprop_ctl.jsp" yields false.
        String uRI = req.getRequestURI();
        return uRI.indexOf("Browser") != -1 || uRI.indexOf("Popup") != -1 || uRI.indexOf("ReqCreateFromAM_Ctl") != -1 || uRI.indexOf("ReqTabbedProp_Ctl") != -1 || uRI.indexOf("CQIntHandler_Ctl") != -1;
    }

	/**
	 * Indicates whether the specified request represents a menu screen.
	 * @param req an HttpServletRequest
	 * @return boolean
	 */
    private static boolean isMenu (javax.servlet.http.HttpServletRequest req) {
        // Substring match, so any URI containing "_Menu.jsp" anywhere counts as a menu.
        return req.getRequestURI().indexOf("_Menu.jsp") != -1;
    }

	/**
	 * Indicates whether the specified request represents a control page.
	 * @param req an HttpServletRequest
	 * @return boolean
	 */
    private static boolean isCtl (javax.servlet.http.HttpServletRequest req) {
        // A URI containing "_Ctl.jsp" makes the not-logged-in branch forward to the login page
        // instead of rendering the script page.
        return req.getRequestURI().indexOf("_Ctl.jsp") != -1;
    }

	/**
	 * Indicates whether the Package Explorer page isnt drawn.
	 * @param req an HttpServletRequest
	 * @return boolean
	 */
    private static boolean isPkgExplorerNonDisplay (javax.servlet.http.HttpServletRequest req) {
        // True for any URI that contains "PackageExplorer_Page.jsp". It is one of the four tests
        // that route a logged-out request to the popup-aware login script.
        return req.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1;
    }

	/**
	 * Indicates whether the login page should not appear.
	 * @param request an HttpServletRequest
	 * @return boolean
	 */
    private static boolean isNotValid (HttpServletRequest request) {
        // True when the URI contains "MainFrame.jsp" or the query string contains "Export". The
        // null check on the query string keeps a request without one from throwing.
        return request.getRequestURI().indexOf("MainFrame.jsp")!=-1 || (request.getQueryString()!=null && request.getQueryString().indexOf("Export")!=-1);
    }

	/**
	 * Reads a parameter value through the session's ServGetParams
	 * @param pc the page context
	 * @param key the parameter key string
	 * @return String
	 */
    private static String getParameter(PageContext pc, String key) {
        // Requires that a ServGetParams object is already stored in session scope under
        // s_svGetParams. The service method stores it before its first call here; without it this
        // line throws a NullPointerException.
        ServGetParams svGetParams = (ServGetParams) pc.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE);
        return svGetParams.getParameter(pc, key);
    }

    /**
     * Same lookup as getParameter, but returns every value of the parameter through the session's
     * ServGetParams.
     */
    private static String[] getParameterValues(PageContext pc, String key) {
        ServGetParams svGetParams = (ServGetParams) pc.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE);
        return svGetParams.getParameterValues(pc, key);
    }

    /* Service method */
	/**
	 * Creates a new requirements view from the request parameters and redirects to it
	 * @param request an HttpServletRequest
	 * @param response an HttpServletResponse
	 */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        // These are declared outside the try so that the catch can clear output and the finally
        // can release the page context even when setup fails partway.
        javax.servlet.jsp.JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        BeanApplication bnApplication = null;
        BeanResource bnResource = null;
        ServRedir svRedir = null;
        javax.servlet.jsp.JspWriter out = null;
        try  {
            /* Initialize page attributes */
            _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // Asks for a session, an 8192-character buffer and auto-flush, with no error page.
            // Because the output is buffered, the Throwable handler below can still clear it.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);

            application = pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            out.write(_jsp_string1);

            /* Page body begins here */
            response.setContentType("text/html;charset=UTF-8");
            // Must come before any parameter is read, because the servlet API applies the request
            // encoding only to parameters parsed after this call.
            request.setCharacterEncoding("UTF-8");
            String userAgent = request.getHeader("USER-AGENT");
            // A user agent containing "MSIE" gets NO-CACHE; every other agent, and a request with
            // no User-Agent header, gets NO-STORE.
            if ((userAgent != null) && (userAgent.indexOf("MSIE") != -1))
            {
                response.setHeader("CACHE-CONTROL", "NO-CACHE");
            }
            else
            {
                response.setHeader("CACHE-CONTROL", "NO-STORE");
            }

            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);

            // Only a Boolean.TRUE under s_bLogin enters the main work. A missing or false flag
            // skips to the login handling at the end of the method.
            Boolean bLogin = (Boolean)session.getAttribute("s_bLogin");
            if (bLogin != null && bLogin.booleanValue()) {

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

        // Application scope.
        synchronized (application) // using application as the 'shared object'
        {
            // Lookup-or-create under a lock on the shared scope object, so that two concurrent
            // requests cannot each store their own instance and leave one of them orphaned. The
            // same pattern repeats for every helper below.
            bnApplication = (BeanApplication) pageContext.getAttribute( "g_bnApplication", PageContext.APPLICATION_SCOPE );
            if( bnApplication == null )
            {
                bnApplication = new BeanApplication();
                pageContext.setAttribute( "g_bnApplication", bnApplication, PageContext.APPLICATION_SCOPE );
            }
        }

        out.write(_jsp_string1);

        // Application scope.
        synchronized (application) // using application as the 'shared object'
        {
            bnResource = (BeanResource) pageContext.getAttribute("g_bnResource",PageContext.APPLICATION_SCOPE);
            if (bnResource == null)
            {
                bnResource = new BeanResource();
                pageContext.setAttribute("g_bnResource",bnResource,PageContext.APPLICATION_SCOPE);
            }
        }

        out.write(_jsp_string1);

        // Page Scope
        // BeanTrace collects trace information to be output by the page.
        // If a BeanTrace already exists in this page context, retrieve it. Otherwise,
        // create a new one and save it out to page scope.
        BeanTrace bnTrace = null;
        // Page-scope attributes live only for this request, so the lookup finds an object only if
        // something earlier in this request stored it; otherwise a new one is created.
        synchronized (pageContext) // using pageContext as the 'shared object'
        {
            bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace",PageContext.PAGE_SCOPE);
            if (bnTrace == null)
            {
                bnTrace = new BeanTrace();
                pageContext.setAttribute("p_bnTrace",bnTrace,PageContext.PAGE_SCOPE);
            }
        }

        out.write(_jsp_string1);

        // Session Scope.
        BeanHTMLUtils bnHTMLUtils;
        // Session-scoped helpers persist across the user's requests, which is why each one is
        // later either initialized once or given the new page context.
        synchronized (session) // using session as the 'shared object'
        {
            bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils",PageContext.SESSION_SCOPE);
            if (bnHTMLUtils == null)
            {
                bnHTMLUtils = new BeanHTMLUtils();
                pageContext.setAttribute("s_bnHTMLUtils",bnHTMLUtils,PageContext.SESSION_SCOPE);
            }
        }

        out.write(_jsp_string1);

        // Page scope.
        synchronized (pageContext) // using pageContext as the 'shared object'
        {
            svRedir = (ServRedir) pageContext.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);
            if (svRedir == null)
            {
                svRedir = new ServRedir();
                pageContext.setAttribute("p_svRedir",svRedir,PageContext.PAGE_SCOPE);
            }
        }

        out.write(_jsp_string1);

        // Session scope. ServRefresh is used for "Refresh" page links
        ServRefresh svRefresh;
        synchronized (session) // using session as the 'shared object'
        {
            svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh",PageContext.SESSION_SCOPE);
            if (svRefresh == null)
            {
                svRefresh = new ServRefresh();
                pageContext.setAttribute("s_svRefresh",svRefresh,PageContext.SESSION_SCOPE);
            }
        }

        out.write(_jsp_string1);

        // Session Scope.
        ServSession svSession;
        synchronized (session) // using session as the 'shared object'
        {
            svSession = (ServSession) pageContext.getAttribute("s_svSession",PageContext.SESSION_SCOPE);
            if (svSession == null)
            {
                svSession = new ServSession();
                pageContext.setAttribute("s_svSession",svSession,PageContext.SESSION_SCOPE);
            }
        }

        out.write(_jsp_string1);

        // Session Scope.
        ServGetParams svGetParams;
        // The object stored here is what the static getParameter helper later fetches, so this
        // step has to happen before the log flag is read below.
        synchronized (session) // using session as the 'shared object'
        {
            // If s_svGetParams already exists in this session context, it is retrieved.
            // Otherwise, a new one is created and stored in session context.
            svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE);
            if (svGetParams == null)
            {
                svGetParams = new ServGetParams();
                pageContext.setAttribute("s_svGetParams",svGetParams,PageContext.SESSION_SCOPE);
            }
        }

        out.write(_jsp_string1);

        // Page Scope.
        ServTabbedReqProps svTabbedReqProps;
        synchronized (pageContext) // using pageContext as the 'shared object'
        {
            // If s_svTabbedReqProps already exists in this page context, it is retrieved.
            // Otherwise, a new one is created and stored in page context.
            svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps",PageContext.PAGE_SCOPE);
            if (svTabbedReqProps == null) 
            {
            svTabbedReqProps = new ServTabbedReqProps();
            pageContext.setAttribute("s_svTabbedReqProps",svTabbedReqProps,PageContext.PAGE_SCOPE);
            }
        }

        out.write(_jsp_string1);

        // Page scope. ServLocation captures the current page and query string.
        ServLocation svLocation = null;
         
        synchronized (pageContext) // using pageContext as the 'shared object'
        {
            svLocation = (ServLocation) pageContext.getAttribute("p_svLocation",PageContext.PAGE_SCOPE);
            if (svLocation == null) 
            {
                svLocation = new ServLocation();
                pageContext.setAttribute("p_svLocation",svLocation,PageContext.PAGE_SCOPE);
            }
        }

        out.write(_jsp_string1);

        // Session Scope.
        BeanMainFrame bnMainFrame;
        synchronized (session) // using session as the 'shared object'
        {
            bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame",PageContext.SESSION_SCOPE);
            if (bnMainFrame == null)
            {
                bnMainFrame = new BeanMainFrame();
                pageContext.setAttribute("s_bnMainFrame",bnMainFrame,PageContext.SESSION_SCOPE);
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

        // Application scope.
        BeanHelp bnHelp;
        synchronized (application) // using application as the 'shared object'
        {
            bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp",PageContext.APPLICATION_SCOPE);
            if (bnHelp == null)
            {
                bnHelp = new BeanHelp();
                pageContext.setAttribute("g_bnHelp",bnHelp,PageContext.APPLICATION_SCOPE);
            }
        }

        out.write(_jsp_string1);

		// Initialize BeanHelp from the BeanResource.
		if (bnHelp.getInitialized() == false)
        {
			// Runs before bnResource is initialized further down, so on the first request the help
			// bean may still see an uninitialized resource bean.
			bnHelp.initialize( bnResource );
		}
		
		// When initialization did not take, the request goes on anyway and the check repeats on
		// the next request, when bnResource may be ready.
		if( bnHelp.getInitialized() == false )
		{
			bnTrace.trace( "SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet." );
		}
		
		// always update current settings
		bnHelp.setServletContext( application );
		// Copies the current trace flag, which is the value before the log flag is applied further
		// down in this request.
		bnHelp.setShowTraces( bnTrace.getShowTraces() );
		
        out.write(_jsp_string9);
        out.write(_jsp_string1);

        // Provide access to Application
        bnHTMLUtils.setServletContext(application);
        // Context and session are set on every request because these session-scoped beans
        // otherwise keep references from an earlier request.
        bnHTMLUtils.setSession(session);

        bnTrace.setServletContext(application);
        bnTrace.setSession(session);

        bnMainFrame.setServletContext(application);
        bnMainFrame.setSession(session);

		// The log flag is cached in the session so that it needs to appear only once in a URL.
		String lgNumStr = (String) session.getAttribute("log");        
	    if (lgNumStr == null) 
	    {  	
		    // Attempt to capture the LOG flag
		    lgNumStr = getParameter(pageContext, "log");
		    // Storing null is the same as removing the attribute under the servlet API, so a
		    // session without a log parameter reads the parameter again on every request.
		    session.setAttribute("log", lgNumStr);
	    }
	    if (lgNumStr != null) 
	    {
	        try 
	        {
		       // "2" turns traces on, while "0" or "-1" turns them off. A non-numeric value such
		       // as "x" throws NumberFormatException, which is swallowed and leaves the flag
		       // unchanged.
		       boolean b = Integer.parseInt(lgNumStr) > 0;
		       bnTrace.setShowTraces(b);
	        }
	        catch (Exception e) 
	        {
	        }
	    }
        
        // Pushes the final trace flag into every helper so that they all trace, or all stay
        // silent, together.
        bnApplication.setShowTraces(bnTrace.getShowTraces());
        bnResource.setShowTraces(bnTrace.getShowTraces()); 
       	svLocation.setShowTraces(bnTrace.getShowTraces()); 
       	svRedir.setShowTraces(bnTrace.getShowTraces());
   		bnHTMLUtils.setShowTraces(bnTrace.getShowTraces());
   		svRefresh.setShowTraces(bnTrace.getShowTraces());
   		svSession.setShowTraces(bnTrace.getShowTraces());
   		svGetParams.setShowTraces(bnTrace.getShowTraces());
   		svTabbedReqProps.setShowTraces(bnTrace.getShowTraces());
        bnMainFrame.setShowTraces(bnTrace.getShowTraces());

		// svRedir.....................................................................
		if( svRedir.getInitialized() == false )
        {
            // On the first use the object is initialized with the page context. Afterwards only
            // the page context is swapped, as the trace text puts it, so the object works against
            // this request.
            bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
            svRedir.initialize(pageContext);
        }
        else
        {
            svRedir.setPageContext( pageContext );
            bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
        }
        
        // Trace buffers are written to the page right after each step, so the output follows the
        // order of initialization.
        out.print(bnTrace.outputTraces());
        out.print(svRedir.outputTraces());

		// bnApplication.............................................................
		if( bnApplication.getInitialized() == false )
		{
			// Initalize Application object before trying to resolve Resource strings.
			// Determine the location of the config.txt file.
			bnTrace.trace( "SvcCommonObjects: g_bnApplication is not initialized!" );
			// For example, a real path of "/srv/app" becomes "/srv/app/", then
			// "/srv/app/WEB-INF/classes/config.txt". A path that already ends in the separator
			// gets no second one.
			String strPath = pageContext.getServletContext().getRealPath("/");
			if( !strPath.endsWith( File.separator ) )
			{
				strPath += File.separator;
			}
			strPath = strPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
			bnTrace.trace("SvcCommonObjects: config.txt is located at: "+strPath);
			File fileValidate = new File( strPath );
			// A missing or unreadable file stops the request with an error that points to
			// Login_Page.jsp.
			if( fileValidate.exists() == false || fileValidate.canRead() == false )
			{
                        svRedir.trace( "SvcCommonObjects: config.txt does not exist or can't be read: "+strPath );		
                        svRedir.showError( "The RequisiteWeb configuration file could not be read: " +strPath,
                            "Login_Page.jsp" );
                        out.print(bnTrace.outputTraces());
                        out.print(svRedir.outputTraces());
                        // Returning here is possible without cleanup because no RPX instance has
                        // been borrowed yet.
                        return;
			}
			// Continue Application initialization: read config.txt into BeanApplication.
			try
			{
                bnApplication.setServletContext( application );
				// Must succeed before the resource bean below, which takes its locale language and
				// country from this object.
				bnApplication.initialize( strPath );
				bnApplication.setBrowserBaseCaption( "RequisiteWeb" );
				bnTrace.trace("SvcCommonObjects: initialized g_bnApplication" );
			}
			catch( Exception e)
			{
				// A failure is only traced, and the request continues with an uninitialized
				// application bean that the next request will try again.
				bnApplication.trace( "SvcCommonObjects: failed to initialize g_bnApplication: " +e);
			}
		}
		out.print(bnTrace.outputTraces());
        out.print(bnApplication.outputTraces());

		// bnResource..................................................................
		if( bnResource.getInitialized() == false )
		{
			bnTrace.trace( "SvcCommonObjects: g_bnResource is not initialized" );
			try
			{
				bnResource.setServletContext( application );
				// The locale is built from the two config values, for example language "en" with
				// country "US".
				bnResource.initialize( 
					new Locale( bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry() ) 
					);
			} 
			catch( Exception e)
			{
				bnResource.trace( "SvcCommonObjects: failed to initialize g_bnResource: " +e);
			}
		}
		out.print(bnTrace.outputTraces());
        out.print(bnResource.outputTraces());

		// svRefresh...................................................................
		if( svRefresh.getInitialized() == false )
		{
			bnTrace.trace( "SvcCommonObjects: s_svRefresh is not initialized" );
			// Initialize on first use, otherwise reset the page context, as with svRedir above.
			svRefresh.initialize( pageContext );
		}
        else
        {
            svRefresh.setPageContext( pageContext );
            bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
        }
        out.print(bnTrace.outputTraces());
        out.print(svRefresh.outputTraces());

		// svSession...................................................................
		if( svSession.getInitialized() == false )
		{
			bnTrace.trace( "SvcCommonObjects: s_svSession is not initialized" );
			svSession.initialize( pageContext );
		}
        else
        {
            svSession.setPageContext( pageContext );
            bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
        }
        out.print(bnTrace.outputTraces());
        out.print(svSession.outputTraces());

		// bnHTMLUtils.................................................................
		if( bnHTMLUtils.getInitialized() == false )
		{
			bnTrace.trace( "SvcCommonObjects: s_bnHTMLUtils is not initialized" );
			bnHTMLUtils.setServletContext( application );
			bnHTMLUtils.setSession( session );
			// Context and session must be set before initialize, so they are set here as well as
			// above.
			bnHTMLUtils.initialize();
		}
		out.print(bnTrace.outputTraces());
        out.print(bnHTMLUtils.outputTraces());    

		// svLocation..................................................................
		if( svLocation.getInitialized() == false ) {
            // The location, parameter and tabbed-properties helpers are initialized or re-pointed
            // silently, without trace lines.
            svLocation.initialize( pageContext );
        }
        else {
            svLocation.setPageContext( pageContext );
        }
        
        // svGetParams..................................................................
        if( svGetParams.getInitialized() == false ) {
            svGetParams.initialize( pageContext );
        }
        else {
            svGetParams.setPageContext( pageContext );
        }
        
        // svTabbedReqProps..................................................................
        if( svTabbedReqProps.getInitialized() == false ) {
            svTabbedReqProps.initialize( pageContext );
        }
        else {
            svTabbedReqProps.setPageContext( pageContext );
        }

		// bnMainFrame.................................................................
		if( bnMainFrame.getInitialized() == false )
		{
			// The first request only initializes the main frame. Later requests have it process
			// the content frame from this request, using bnHelp.
			bnMainFrame.initialize();
		}
		else
		{
			bnMainFrame.processContentFrame( request, bnHelp );
		}

        out.print(bnTrace.outputTraces());
        out.print(svLocation.outputTraces());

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

	// Application scope.
	// g_bnRPXPoolMgr is used to retrieve RQS connection pools.
	RPXPoolManager g_bnRPXPoolMgr;
    synchronized (application)
    {
		// A single pool manager is shared by the whole application and hands out pools by file
		// path further down.
		g_bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr",PageContext.APPLICATION_SCOPE);

		if (g_bnRPXPoolMgr == null)
		{
			g_bnRPXPoolMgr = new RPXPoolManager();
			pageContext.setAttribute("s_bnRPXPoolMgr",g_bnRPXPoolMgr,PageContext.APPLICATION_SCOPE);
		}
    }

            out.write(_jsp_string1);

	ServProject s_svProj;
    synchronized (session)
    {
		s_svProj = (ServProject) pageContext.getAttribute("s_svProj",PageContext.SESSION_SCOPE);
		if (s_svProj == null)
		{
			s_svProj = new ServProject();
			pageContext.setAttribute("s_svProj",s_svProj,PageContext.SESSION_SCOPE);
		}
    }

            out.write(_jsp_string1);

	ServUser s_svUser;
    synchronized (session)
    {
		s_svUser = (ServUser) pageContext.getAttribute("s_svUser",PageContext.SESSION_SCOPE);
		if (s_svUser == null)
		{
			s_svUser = new ServUser();
			pageContext.setAttribute("s_svUser",s_svUser,PageContext.SESSION_SCOPE);
		}
    }

            out.write(_jsp_string1);

	ServPkgExplorer s_svPkgExplorer;
    synchronized (session)
    {
		s_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer",PageContext.SESSION_SCOPE);
		if (s_svPkgExplorer == null)
		{
			s_svPkgExplorer = new ServPkgExplorer();
			pageContext.setAttribute("s_svPkgExplorer",s_svPkgExplorer,PageContext.SESSION_SCOPE);
		}
    }

            out.write(_jsp_string9);

	// Read the config.txt connection settings from g_bnApplication; the values themselves are not used here.
	bnApplication.getRPXUserID().trim();
	bnApplication.getRPXDomain().trim();
	bnApplication.getRPXServerName().trim();
	bnApplication.getRPXPassword().trim();

	// The three RPX-facing helpers get the trace flag before their initialization loop below.
	s_svProj.setShowTraces(bnTrace.getShowTraces());
	s_svUser.setShowTraces(bnTrace.getShowTraces());
	s_svPkgExplorer.setShowTraces(bnTrace.getShowTraces());
	
	// Stays "1" only until the real value is read. If reading throws, the catch below reports an
	// error instead of falling back to this value.
	String rpxInstallType = "1";
	try
	{
		rpxInstallType = bnApplication.getRPXInstallType().trim();
		bnTrace.trace(
			"SvcRPXObjects: install type: " + rpxInstallType
			);
		// The value is trimmed, so " 2 " is accepted. Any other value, such as "3", throws and is
		// reported by the catch.
		if( rpxInstallType.equals( "1" ) || rpxInstallType.equals( "2" ) ) 
			; // OK
		else
			throw new IllegalStateException(); // caught just below
	}
	catch( Exception e )
	{
		// Shows an error built from two resource strings, prints the traces and returns before any
		// RPX instance is borrowed.
		svRedir.showError(
			bnResource.resStr( 85500 ) +
			bnResource.resStr( 85303 ),
			""
			);
		out.print(svRedir.outputTraces());
		out.print(bnTrace.outputTraces());
		return;
	}
 	out.print(bnTrace.outputTraces());

	// Indexes 0, 1 and 2 in the trace text refer to the project, user and package explorer helpers
	// in this order.
	final ServReqWebServlet[] svtInitList = 
	{
		s_svProj,
		s_svUser,
		s_svPkgExplorer
	};
	for( int iTemp = 0; iTemp < svtInitList.length; iTemp++ )
	{
		ServReqWebServlet svtInit = svtInitList[iTemp];
		if (svtInit.getInitialized() == false) 
		{
			bnTrace.trace("SvcRPXObjects: servlet "+iTemp+" is not initialized");
			svtInit.initialize( pageContext );
		}
        else
        {
			svtInit.setPageContext( pageContext );
			bnTrace.trace("SvcRPXObjects: servlet "+iTemp+" is initialized; reset page context");
        }
		out.print(bnTrace.outputTraces());
		out.print(svtInit.outputTraces());
		// When a helper is still uninitialized after its attempt, the request stops here without a
		// redirect or an error page.
		if( svtInit.getInitialized() == false )
		{
			bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet "+iTemp);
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
            out.write(_jsp_string11);
            out.write(_jsp_string1);

        // Page scope
		// ServReqType holds information pertinent to currently-selected requirement type.
        ServReqType reqTypeServ;
        synchronized (pageContext) // using pageContext as the 'shared object'
        {
            reqTypeServ = (ServReqType) pageContext.getAttribute("p_svReqType",PageContext.PAGE_SCOPE);
            if (reqTypeServ == null) {
                reqTypeServ = new ServReqType();
                pageContext.setAttribute("p_svReqType",reqTypeServ,PageContext.PAGE_SCOPE);
            }
        }

        out.write(_jsp_string1);

        // Session Scope.
        ServView viewServ;
        synchronized (session) // using session as the 'shared object'
        {
            viewServ = (ServView) pageContext.getAttribute("s_svView",PageContext.SESSION_SCOPE);
            if (viewServ == null) 
            {
                viewServ = new ServView();
                pageContext.setAttribute("s_svView",viewServ,PageContext.SESSION_SCOPE);
            }
        }

        out.write(_jsp_string1);

        // Page Scope
        // bnUtil releases the RPX instance taken by this page.
		BeanUtil bnUtil = null;
        synchronized (pageContext) // using pageContext as the 'shared object'
        {
            bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil",PageContext.PAGE_SCOPE);
            if (bnUtil == null) 
			{
                bnUtil = new BeanUtil();
                pageContext.setAttribute("p_bnUtil",bnUtil,PageContext.PAGE_SCOPE);
            }			
        }

        out.write(_jsp_string1);

        // Session Scope.
        ServReq reqServ;
        synchronized (session) // using session as the 'shared object'
        {
            reqServ = (ServReq) pageContext.getAttribute("s_svReq",PageContext.SESSION_SCOPE);
            if (reqServ == null)
            {
                reqServ = new ServReq();
                pageContext.setAttribute("s_svReq",reqServ,PageContext.SESSION_SCOPE);
            }
        }

        out.write(_jsp_string9);

    // Get an RPX instance from the pool and make sure it has the session's project open.
    RPXPool reqPool = g_bnRPXPoolMgr.getRPXPool(svSession.getRQSFilePath());
    // Borrows an instance from the pool for this session's file path. The string passed in
    // identifies the borrower to the pool.
    RPXInstance oRPX = reqPool.getRPX("ReqsViewCreate_Ctl.jsp");

    Project oProject = null;
    try
    {
    oProject = oRPX.getProject();
    // When the borrowed instance already has a project, the project information is refreshed and
    // the login user is checked against the session's credentials instead of reopening it.
    if (oProject != null) 
    {
         s_svProj.readProjInfo( oRPX );
         s_svProj.checkNchangeLoginUser(svSession.getUserID(), svSession.getUserPWD());
    	 svSession.setProjGUID(oProject.getGUID());
    }
    else
    {
		// Otherwise the project is opened with the session's path, user ID and password, the
		// user's host ID and the relation option the project helper specifies.
		oProject = oRPX.openProject(svSession.getRQSFilePath(), s_svUser.userHostID(pageContext), svSession.getUserID(), svSession.getUserPWD(), s_svProj.getEnumRelProjOptionAsSpecified());
    	s_svProj.readProjInfo( oRPX );
		svSession.setProjGUID(oProject.getGUID());
    }

    synchronized (pageContext) // using pageContext as the 'shared object'
    {
        // Publishes the pool and instance in page scope so that other code running in this request
        // can find them.
        pageContext.setAttribute("oRPXPool",reqPool,PageContext.PAGE_SCOPE);
        pageContext.setAttribute("oRPXInstance",oRPX,PageContext.PAGE_SCOPE);
    }

    out.write(_jsp_string9);

reqServ.setShowTraces( bnTrace.getShowTraces() );
viewServ.setShowTraces( bnTrace.getShowTraces() );

// The request and view helpers are set up only after the project is open, inside this try, so a
// failure here still releases the instance.
if( reqServ.getInitialized() == false )
{
bnTrace.trace( "SvcRPXObjects: servlet s_svReqis not initialized" );
reqServ.initialize( pageContext );
}
else
{
reqServ.setPageContext( pageContext );
bnTrace.trace("SvcRPXObjects: servlet s_svReq is initialized; reset page context");
}
out.print(bnTrace.outputTraces());
out.print(reqServ.outputTraces());

if( viewServ.getInitialized() == false )
{
bnTrace.trace( "SvcRPXObjects: servlet s_svViewis not initialized" );
viewServ.initialize( pageContext );
}
else
{
viewServ.setPageContext( pageContext );
bnTrace.trace("SvcRPXObjects: servlet s_svView is initialized; reset page context");
}
out.print(bnTrace.outputTraces());
out.print(viewServ.outputTraces());
    }
    catch (Exception e)
    {
        // On any failure while opening the project or setting up the helpers, the instance goes
        // back to the pool before the exception propagates. On success it stays borrowed until one
        // of the release calls below.
        bnUtil.releaseRPXInstance( reqPool, oRPX, "ReqsViewCreate_Ctl.jsp" );
        throw e;
    }

	out.write(_jsp_string9);

		// Every return inside this block releases the instance itself before returning, the catch
		// releases it on exceptions, and the finally releases the view helper's page data on all
		// paths.
		try	{

			out.write(_jsp_string9);

			// The requirement type helper is page scoped, so it is set up here next to the project
			// rather than with the earlier helpers.
			if( reqTypeServ.getInitialized() == false )
			{
				reqTypeServ.initialize( pageContext );
			}
			else
			{
				reqTypeServ.setPageContext( pageContext );
			}
			reqTypeServ.setShowTraces( bnTrace.getShowTraces() );
			bnTrace.trace( "ReqsViewCreate_Ctl: got project: " + oProject.getName() );
			out.print(bnTrace.outputTraces());

			// View type: 1, 2 or 3; -3 is a trace tree traced into instead of out of.
			boolean traceForward = true;
			int viewType;
			try
			{
				// A missing ViewType makes parseInt throw NumberFormatException, which lands in
				// the catch below the same way an unknown value does.
				viewType = Integer.parseInt( getParameter( pageContext, "ViewType" ) );
				switch( viewType )
				{
					// ViewType=-3 is stored as type 3 with traceForward false, so from here on the
					// two directions of the trace tree share one view type.
					case -3:
						traceForward = false;
						viewType = 3;
						bnTrace.trace( "ReqsViewCreate_Ctl: trace tree direction is into" + traceForward );
						break;
					case 1:
					case 2:
						break;
					case 3:
						bnTrace.trace( "ReqsViewCreate_Ctl: trace tree direction is out of" + traceForward );
						break;
					// Values such as 0 or 4 are rejected here and reported through resource string
					// 43001.
					default:
						throw new Exception( "ReqsViewCreate_Ctl: unknown view type: " + viewType );
				}
			}
			catch( Exception e )
			{
				bnTrace.trace( "ReqsViewCreate_Ctl: exception getting view type: " + e );
				// The instance is released before the error is shown, because returning skips the
				// release after the redirect.
				bnUtil.releaseRPXInstance( reqPool, oRPX, "ReqsViewCreate_Ctl.jsp" );
				svRedir.showError( bnResource.resStr( 43001 ), "" );
				out.print(svRedir.outputTraces());
				return;
			}
			bnTrace.trace( "ReqsViewCreate_Ctl: creating view type: " + viewType );
			out.print(bnTrace.outputTraces());

			// Row requirement type
			String rowReqTypeKey = getParameter( pageContext, "RowReqType" );
			bnTrace.trace( "ReqsViewCreate_Ctl: selected rowReqType: " + rowReqTypeKey );
			ReqType rowReqType = null;
			// A blank key is not resolved at all. A non-blank key that does not resolve returns
			// null and falls into the same error below.
			if( rowReqTypeKey != null && !rowReqTypeKey.trim().equals( "" ) )
			{
				rowReqType = reqTypeServ.resolveReqTypeKeyString( pageContext, rowReqTypeKey );
			}
			// A missing, blank or unresolvable row type stops the request with an error linking to
			// the home page.
			if( rowReqTypeKey == null || rowReqTypeKey.trim().equals( "" ) || rowReqType == null )
			{
				out.print(bnTrace.outputTraces());
				bnUtil.releaseRPXInstance( reqPool, oRPX, "ReqsViewCreate_Ctl.jsp" );
				svRedir.showError( bnResource.resStr( 73100 ), bnMainFrame.getHomePageURL() );
				out.print(svRedir.outputTraces());
				return;
			}
			bnTrace.trace( "ReqsViewCreate_Ctl: row reqtype keystring is: " + rowReqTypeKey );
			bnTrace.trace( "ReqsViewCreate_Ctl: row reqtype prefix is: " + rowReqType.getReqPrefix() );
			out.print(bnTrace.outputTraces());

			// Column requirement type, only for view type 2
			String colReqTypeKey = null;
			ReqType colReqType = null;
			// Only the traceability matrix, type 2, needs a column type. The other types leave
			// colReqTypeKey null and the column query empty.
			if( viewType == 2 )
			{
				colReqTypeKey = getParameter( pageContext, "ColReqType" );
				if( colReqTypeKey != null && !colReqTypeKey.trim().equals( "" ) )
				{
					colReqType = reqTypeServ.resolveReqTypeKeyString( pageContext, colReqTypeKey );
				}
				if( colReqTypeKey == null || colReqTypeKey.trim().equals( "" ) || colReqType == null )
				{
					bnUtil.releaseRPXInstance( reqPool, oRPX, "ReqsViewCreate_Ctl.jsp" );
					svRedir.showError( bnResource.resStr( 95400 ), bnMainFrame.getHomePageURL() );
					out.print(svRedir.outputTraces());
					return;
				}
				bnTrace.trace( "ReqsViewCreate_Ctl: col reqtype keystring is: " + colReqTypeKey );
				bnTrace.trace( "ReqsViewCreate_Ctl: col reqtype prefix is: " + colReqType.getReqPrefix() );
				out.print(bnTrace.outputTraces());
			}

			// For example, a key K gives "ReqType.Key(K)". Type 2 builds a column query in the
			// same form, and the other types pass an empty string.
			String rowQuery = "ReqType.Key(" + rowReqTypeKey + ")";
			String colQuery = viewType == 2 ? "ReqType.Key(" + colReqTypeKey + ")" : "";
			bnTrace.trace( "ReqsViewCreate_Ctl: row query is: " + rowQuery );
			bnTrace.trace( "ReqsViewCreate_Ctl: col query is: " + colQuery );
			out.print(bnTrace.outputTraces());

			// Build the view property string
			String viewProps = "" + ";" + "showName" + "=/b1";
			viewProps = viewProps + ";" + "showText" + "=/b1";
			viewProps = viewProps + ";" + "webDispDiscInd" + "=/b" + ( s_svUser.getShowDisc().booleanValue() ? "1" : "0" );
			viewProps = viewProps + ";" + "displayHierarchy" + "=/b0";
			// A key of 0 adds nothing. Any other value adds an externalProjectID entry for the row
			// type.
			int externalProjectKey = reqTypeServ.getExternalProjectKey( rowReqTypeKey );
			if( externalProjectKey != 0 )
			{
				viewProps = viewProps + ";externalProjectID=/i" + externalProjectKey;
			}
			switch( viewType )
			{
				// The list starts from the current viewProps, so assigning it back below keeps the
				// common entries.
				case 1:
				{
					// Attribute matrix: list the keys of all visible attributes of the row type
					String attrKeys = viewProps + ";" + "attributeKeys" + "=/c(";
					Attrs attrs = new Attrs( rowReqType.getAttrs() );
					boolean anyKey = false;
					if( attrs != null )
					{
						int count = attrs.getCount();
						// Items are numbered from 1 to the count. For three attributes where the
						// second is hidden and the others have keys 10 and 30, the list becomes
						// "(/i10,/i30,...".
						for( int index = 1; index <= count; index++ )
						{
							Integer item = new Integer( index );
							oRPX.getBeanRPX();
							Attr attr = new Attr( attrs.getItem( item, 3 ) );
							if( attr != null )
							{
								boolean hidden = false;
								try
								{
									// If the hidden check throws, the attribute is treated as
									// visible and the error is only traced.
									hidden = attr.isHidden();
								}
								catch( Exception e )
								{
									bnTrace.trace( "ReqsViewCreate_Ctl: exception determining if attr is hidden: " + e );
								}
								if( !hidden )
								{
									// A comma goes in before every key except the first one that
									// was added.
									if( anyKey )
									{
										attrKeys = attrKeys + ",";
									}
									try
									{
										attrKeys = attrKeys + "/i" + attr.getKey();
										anyKey = true;
									}
									catch( Exception e )
									{
										bnTrace.trace( "ReqsViewCreate_Ctl: Exception in Attr.getKey(): " + e );
									}
								}
							}
						}
					}
					// The fixed column names follow the attribute keys, separated from them by a
					// comma.
					attrKeys = attrKeys + "," + "/yuniqueID,/ydefinitionContainer:,/ypackageName,/yauthor:,/yexternalVersionAsString,/ytimeStamp,/yreason,/ytraceFromTags:,/ytraceToTags:,/yrootNumber";
					viewProps = attrKeys + ")";
					break;
				}
				case 2:
				{
					// Traceability matrix
					int externalProjectKeyCol = reqTypeServ.getExternalProjectKey( colReqTypeKey );
					if( externalProjectKeyCol != 0 )
					{
						viewProps = viewProps + ";externalProjectIDHoriz=/i" + externalProjectKeyCol;
					}
					viewProps = viewProps + ";showIndirect=/b0";
					viewProps = viewProps + ";displayType=/yboth";
					viewProps = viewProps + ";displayHorizHierarchy=/b0";
					viewProps = viewProps + ";" + "webPageSizeCol" + "=/i" + s_svUser.getPageSizeReqColumn();
					break;
				}
				case 3:
				{
					// Trace tree
					viewProps = viewProps + ";" + "forward" + "=/b" + ( traceForward ? "1" : "0" );
					break;
				}
				default:
					break;
			}
			// For example, ViewType -3 with disc display on, no external project and a page size
			// of 25 gives
			// ";showName=/b1;showText=/b1;webDispDiscInd=/b1;displayHierarchy=/b0;forward=/b0;webPageSize=/i25;".
			viewProps = viewProps + ";" + "webPageSize" + "=/i" + s_svUser.getPageSizeReq();
			viewProps = viewProps + ";";
			bnTrace.trace( "ReqsViewCreate_Ctl: View Property string= " + viewProps );
			out.print(bnTrace.outputTraces());

			View newView;
			try
			{
				// The view helper creates the view from the property string, the two queries and
				// the view type. Only a non-null view is published in page scope as p_oView.
				newView = viewServ.createNewView( pageContext, viewProps, rowQuery, colQuery, viewType );
				if( newView != null )
				{
					synchronized (pageContext)
					{
						pageContext.setAttribute( "p_oView", newView, PageContext.PAGE_SCOPE );
					}
				}
			}
			catch( Exception e )
			{
				// An exception while creating the view goes to the server log, is traced, and is
				// reported with its message appended to two resource strings.
				e.printStackTrace();
				bnTrace.trace( "ReqsViewCreate_Ctl: could not add view to Project Views: " + e );
				bnUtil.releaseRPXInstance( reqPool, oRPX, "ReqsViewCreate_Ctl.jsp" );
				svRedir.showError( bnResource.resStr( 43007 ) + "<br>" + bnResource.resStr( 43008 ) + " " + e,
					bnMainFrame.getHomePageURL() );
				out.print(svRedir.outputTraces());
				out.print(bnTrace.outputTraces());
				return;
			}
			bnTrace.trace( "ReqsViewCreate_Ctl: created view" );
			// A new view opens at row 1, column 1 in the session.
			viewServ.setSessionViewPosRow( 1 );
			viewServ.setSessionViewPosCol( 1 );
			out.print(viewServ.outputTraces());

			int viewKey;
			try
			{
				// A null result from createNewView also lands in this catch, because calling
				// getKey on null throws.
				viewKey = newView.getKey();
			}
			catch( Exception e )
			{
				bnUtil.releaseRPXInstance( reqPool, oRPX, "ReqsViewCreate_Ctl.jsp" );
				svRedir.showError( bnResource.resStr( 73106 ) + e, bnMainFrame.getHomePageURL() );
				out.print(svRedir.outputTraces());
				return;
			}
			bnTrace.trace( "ReqsViewCreate_Ctl: new view's (temp) key is: " + viewKey );

			// Go to the filter page first if requested, otherwise straight to the view.
			String filterView = getParameter( pageContext, "FilterView" );
			// A non-blank FilterView sends the browser to the filter URL built with code 8 and
			// this view type. Otherwise it goes to the view itself, built with code 3 and 0.
			if( filterView != null && !filterView.trim().equals( "" ) )
			{
				bnUtil.releaseRPXInstance( reqPool, oRPX, "ReqsViewCreate_Ctl.jsp" );
				svRedir.reqWebReDir( bnMainFrame.getViewURL( 8, viewType, "ViewKey=" + viewKey ) );
				out.print(svRedir.outputTraces());
				return;
			}
			out.println(bnTrace.outputTraces());
			// The session key cache is retrieved only on the direct path to the view, not on the
			// filter path.
			viewServ.retrieveSessionKeyCache( pageContext );
			out.println(viewServ.outputTraces());
			svRedir.reqWebReDir( bnMainFrame.getViewURL( 3, 0, "ViewKey=" + viewKey ) );
			out.print(svRedir.outputTraces());
			out.write(_jsp_string1);
			// On the normal path the instance is released after the redirect is issued.
			bnUtil.releaseRPXInstance( reqPool, oRPX, "ReqsViewCreate_Ctl.jsp" );
 		} 
		catch(Exception e) 
		{ 
			// Covers exceptions thrown anywhere in the block, and releases only when an instance
			// was actually borrowed.
			if( oRPX != null )
			{
				bnUtil.releaseRPXInstance( reqPool, oRPX, "ReqsViewCreate_Ctl.jsp" );
			}
			throw e;
		}
        finally
        {
			bnTrace.trace("Entering the finally block, ReqsViewCreate_Ctl");
            bnTrace.outputTraces();
			// Runs on every exit from the block, including the early returns, so the view helper's
			// per-request data is always dropped.
			viewServ.releasePageData(pageContext);
        }

        return;
            }

            // Not logged in: send the user to the login page.
            if (!isPkgExplorerNonDisplay(request) && !isPopup(request) && !isMenu(request) && !isNotValid(request)) {
                // A control page URI is forwarded on the server side to Login_Page.jsp, and
                // nothing of the requested page is remembered.
                if (isCtl(request)) {
                    out.write(_jsp_string5);
                    pageContext.forward("Login_Page.jsp");
                    return;
                }
                String requestURI = request.getRequestURI();
                if (request.getQueryString() != null) {
                    requestURI = requestURI + "?" + request.getQueryString();
                }
                // For example, "/app/Page.jsp?showMainFrame=true&a=1" is stored as
                // "/app/Page.jsp?&a=1"; only the first occurrence is removed.
                session.setAttribute("s_sRequestPage", requestURI.replaceFirst("showMainFrame=true", ""));
                out.write(_jsp_string6);
                out.write(_jsp_string7);
                // escaped for the JavaScript string it is written into
                out.print(("?" + request.getQueryString()).replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\x3c"));
                out.write(_jsp_string8);
                return;
            }
            // Popup, menu, package explorer, main frame and export requests get the script that
            // updates the opener when one exists.
            out.write(_jsp_string2);
            out.write(_jsp_string3);
            out.write(_jsp_string4);
            return;
    }
    catch (Throwable t)
    {
        // Any failure other than a skip-page signal discards the buffered partial output, if any,
        // and passes the error to the container's page error handling.
        if (!(t instanceof SkipPageException)) {
            if (out != null && out.getBufferSize() != 0) {
                out.clearBuffer();
            }
            if (pageContext != null) {
                pageContext.handlePageException(t);
            }
            return;
        }
        // A skip-page signal ends the page quietly; the container's own subclass prints its stack
        // trace only when tracing is enabled.
        if (t instanceof WsSkipPageException) {
            ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
        }
        return;
    }
    finally
    {
        // Runs on every path, including the early returns above, so the page context obtained at
        // the start is handed back to the factory.
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
}

}
