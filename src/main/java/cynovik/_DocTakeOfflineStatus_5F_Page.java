/*
 * Renders a page that takes one document offline, chosen by the DocKey request parameter. Each
 * request first checks the session's login flag and, when it is missing or false, sends the
 * browser toward the login page and stops. Otherwise it fetches or creates shared beans and
 * services in application, session and page scope, points each at the current request, and copies
 * one trace flag into all of them. With showOfflineStatus true the page shows a status row and
 * refreshes itself at once with showOfflineStatus false. That second pass borrows a pooled RPX
 * instance, prepares the offline copy unless the document is already offline, and shows Download
 * and Cancel buttons that post to DocTakeOffline_Ctl.jsp.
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

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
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
 * Holds no per-request fields: every static field is set once in the static initializer and then
 * only read, so all request data lives in local variables and in scoped attributes of the page
 * context.
 */
public final class _DocTakeOfflineStatus_5F_Page
extends HttpJspBase
implements JspClassInformation{

    /**
     * Eight slots, filled by the static initializer with one included page path each.
     */
    private static String[] dependants = new String[8];

    private static String classVersion;

    private static boolean debugClassFile;


    /**
     * Returns the static array itself rather than a copy.
     */
    public String[] getDependants(){
        return dependants;
    } // END getDependants()


    public String getVersionInformation(){
        return classVersion;
    } // END getVersionInformation()


    public boolean isDebugClassFile(){
        return debugClassFile;
    } // END isDebugClassFile()


   //are we in popup mode
    private static boolean isPopup(HttpServletRequest p_oRequest) {
        // A plain substring search on the request URI, so any path containing one of these five
        // fragments anywhere counts as a popup; for example, /app/DocBrowser_Page.jsp matches on
        // Browser.
        String sRequest = p_oRequest.getRequestURI();
        return (sRequest.indexOf("Browser") != -1) ||
               (sRequest.indexOf("Popup") != -1) ||
               (sRequest.indexOf("ReqCreateFromAM_Ctl") != -1) ||
               (sRequest.indexOf("ReqTabbedProp_Ctl") != -1) ||
               (sRequest.indexOf("CQIntHandler_Ctl") != -1);
    } // END isPopup()

    //are we in Menu Def window
    private static boolean isMenu(HttpServletRequest p_oRequest) {
        return  p_oRequest.getRequestURI().indexOf("_Menu.jsp") != -1;
    } // END isMenu()

    //is this a controller page
    private static boolean isCtl(HttpServletRequest p_oRequest) {
        // Only paths containing _Ctl.jsp match; the login check forwards these on the server
        // instead of writing a redirect script.
        return p_oRequest.getRequestURI().indexOf("_Ctl.jsp") != -1;
    } // END isCtl()

    //is this the package explorer page
    private static boolean isPkgExplorerNonDisplay(HttpServletRequest p_oRequest) {
        return p_oRequest.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1;
    } // END isPkgExplorerNonDisplay()

    //main frame or export request
    private static boolean isNotValid(HttpServletRequest p_oRequest) {
        // && binds tighter than ||, so this is true for any URI containing MainFrame.jsp, or when
        // a query string exists and contains Export; the null check keeps indexOf from running on
        // a missing query string.
        return p_oRequest.getRequestURI().indexOf("MainFrame.jsp") != -1 ||
               p_oRequest.getQueryString() != null &&
               p_oRequest.getQueryString().indexOf("Export") != -1 ;
    } // END isNotValid()

//DELEGATION HELPER

    //read a request parameter through the session's s_svGetParams
    private static String getParameter(PageContext p_oPageContext, String p_sParamName) {
        // Looks up the session's s_svGetParams object on every call and delegates to it. The
        // service page below creates that attribute before its first call here; without it the
        // lookup is null and the call throws NullPointerException.
        return ((ServGetParams)p_oPageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE)).getParameter(
            p_oPageContext, p_sParamName);
    } // END getParameter()

    //read all values of a request parameter through the session's s_svGetParams
    private static String[] getParameterValues(PageContext p_oPageContext, String p_sParamName) {
        return ((ServGetParams)p_oPageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE)).getParameterValues(
            p_oPageContext, p_sParamName);
    } // END getParameterValues()


//MAIN CODE

   // ** Page handler
    public void _jspService(HttpServletRequest p_oRequest, HttpServletResponse p_oResponse) throws IOException, ServletException {

        // Declared before the try so the catch and finally blocks can reach them; each stays null
        // if getPageContext fails, and those blocks check for that.
        JspFactory oJspFactory = null;
        PageContext oPageContext = null;
        HttpSession oSession = null;
        ServletContext oApplication = null;
        JspWriter oOut = null;
        JspWriter oJspOut = null;


        try {
            oJspFactory = JspFactory.getDefaultFactory();
            p_oResponse.setContentType("text/html");
            // Gets a page context with session support, an 8192-character buffer and auto-flush
            // on; the catch block clears this buffer before it shows an error page.
            oPageContext = oJspFactory.getPageContext(this, p_oRequest, p_oResponse,
            			null, true, 8192, true);


            //Servlet Objects
            oApplication = oPageContext.getServletContext();
            oPageContext.getServletConfig();
            oSession = oPageContext.getSession();
            oOut = oPageContext.getOut();
            // A second reference to the first writer, which the catch block restores before
            // clearing output.
            oJspOut = oOut;

oOut.write(_jsp_text1);

//
// Content Type header
//
        p_oResponse.setContentType("text/html;charset=UTF-8");
        p_oRequest.setCharacterEncoding("UTF-8");

//
// Cache Control to disallow Back Button and fast back buttons
//
//
// CACHE-CONTROL header
//        IE does not respect NO-STORE quite like Netscape, and the back
//        button returns an empty page when NO-STORE is used.  So, if the
//        browser is IE send NO- CACHE, otherwise use NO-STORE.
//
            String sUserAgentHdr = p_oRequest.getHeader( "USER-AGENT" ) ;
            // Any user agent containing MSIE gets NO-CACHE; all others, including requests with no
            // USER-AGENT header, get NO-STORE.
            if ( sUserAgentHdr != null && sUserAgentHdr.indexOf( "MSIE" )!= -1 )
            {
	            	 p_oResponse.setHeader( "CACHE-CONTROL", "NO-CACHE" ) ;
            } else {
	            	 p_oResponse.setHeader( "CACHE-CONTROL", "NO-STORE" ) ;
            }

oOut.write(_jsp_text1);

//
// Session Timeout
//

oOut.write(_jsp_text1);

oOut.write(_jsp_text1);
 // Session timeout will invalidate the session, so this statement
 // will detect timeouts
    Boolean bLogin = (Boolean)oSession.getAttribute("s_bLogin");
    // A missing flag and a false flag are handled alike, so a session that never logged in takes
    // the same path as one that timed out.
    if ((bLogin == null) || (! bLogin.booleanValue())) {

 // These four kinds of request get a small page. Its script sends the opener's top window to the
 // login page and closes the popup, or sends this window's own top to the login page when there is
 // no opener.
 if ((isPkgExplorerNonDisplay(p_oRequest))                   ||
                (isPopup(p_oRequest))                   ||
                (isMenu(p_oRequest)) ||
                (isNotValid(p_oRequest))) { // not applicable
oOut.write(_jsp_text2);
oOut.write(_jsp_text3);
oOut.write(_jsp_text4);
 } else if (isCtl(p_oRequest)) {
                oOut.write(_jsp_text5);
   // The forward happens on the server, so the controller's own URL stays in the browser and
   // nothing is remembered for after login.
   oPageContext.forward("Login_Page.jsp");
 } else { // this page had the timeout
                // Remember the current request

                String sReferer = p_oRequest.getRequestURI();
                if (p_oRequest.getQueryString() != null){
	                sReferer += '?'+ p_oRequest.getQueryString();
                }
                // Removes only the first occurrence; for example,
                // /app/X.jsp?DocKey=5&showMainFrame=true is saved as /app/X.jsp?DocKey=5& under
                // s_sRequestPage.
                sReferer = sReferer.replaceFirst("showMainFrame=true", "");
                oSession.setAttribute("s_sRequestPage", sReferer);

oOut.write(_jsp_text6);
oOut.write(_jsp_text7);
 // the query string ends up inside a quoted JavaScript string
 oOut.print("?"+ String.valueOf(p_oRequest.getQueryString()).replaceAll("\\\\", "%5C")
                                                            .replaceAll("'", "%27")
                                                            .replaceAll("<", "%3C")
                                                            .replaceAll(">", "%3E"));
oOut.write(_jsp_text8);
 } // over
 // Ends the request after the login response; the finally block at the end still releases the page
 // context.
 return;  // stop this page
    }  // over

oOut.write(_jsp_text9);

oOut.write(_jsp_text1);
oOut.write(_jsp_text1);
oOut.write(_jsp_text1);
oOut.write(_jsp_text1);
oOut.write(_jsp_text1);
oOut.write(_jsp_text1);
oOut.write(_jsp_text1);
oOut.write(_jsp_text1);
oOut.write(_jsp_text1);
oOut.write(_jsp_text1);
oOut.write(_jsp_text1);
oOut.write(_jsp_text1);
oOut.write(_jsp_text1);
oOut.write(_jsp_text1);

oOut.write(_jsp_text9);

oOut.write(_jsp_text1);

       //
       // *****************************************************************************
       // Common objects
       // All session objects allow page contexting (pointing to the current session
       // object and web application pages).
       // *****************************************************************************
       //
        BeanApplication g_bnApplication;
        // Each shared object is fetched or created while holding a lock on the owner of its scope:
        // the servlet context for application scope, the session for session scope and the page
        // context for page scope. This way two requests cannot both see null and store different
        // instances.
        synchronized (oApplication) {
                g_bnApplication = (BeanApplication)oPageContext.getAttribute(
                    "g_bnApplication", PageContext.APPLICATION_SCOPE);
                if (g_bnApplication == null) {
	                g_bnApplication = new BeanApplication();
                    oPageContext.setAttribute(
                        "g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
                }
        }
oOut.write(_jsp_text1);

        BeanResource g_bnResource;
        synchronized (oApplication) {
                g_bnResource = (BeanResource)oPageContext.getAttribute(
                    "g_bnResource", PageContext.APPLICATION_SCOPE);
                if (g_bnResource == null) {
	                g_bnResource = new BeanResource();
                    oPageContext.setAttribute(
                        "g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
                }
        }
oOut.write(_jsp_text1);

        // Page-scope objects such as this trace bean are created on every request, because each
        // request gets a fresh page context.
        BeanTrace p_bnTrace;
        synchronized (oPageContext) {
                p_bnTrace = (BeanTrace)oPageContext.getAttribute(
                    "p_bnTrace", PageContext.PAGE_SCOPE);
                if (p_bnTrace == null) {
	                p_bnTrace = new BeanTrace();
                    oPageContext.setAttribute(
                        "p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
                }
        }
oOut.write(_jsp_text1);

        BeanHTMLUtils s_bnHTMLUtils;
        synchronized (oSession) {
                s_bnHTMLUtils = (BeanHTMLUtils)oPageContext.getAttribute(
                    "s_bnHTMLUtils", PageContext.SESSION_SCOPE);
                if (s_bnHTMLUtils == null) {
	                s_bnHTMLUtils = new BeanHTMLUtils();
                    oPageContext.setAttribute(
                        "s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
                }
        }
oOut.write(_jsp_text1);

        ServRedir p_svRedir;
        synchronized (oPageContext) {
                p_svRedir = (ServRedir)oPageContext.getAttribute(
                    "p_svRedir", PageContext.PAGE_SCOPE);
                if (p_svRedir == null) {
	                p_svRedir = new ServRedir();
                    oPageContext.setAttribute(
                        "p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
                }
        }
oOut.write(_jsp_text1);

        ServRefresh s_svRefresh;
        synchronized (oSession) {
                s_svRefresh = (ServRefresh)oPageContext.getAttribute(
                    "s_svRefresh", PageContext.SESSION_SCOPE);
                if (s_svRefresh == null) {
	                s_svRefresh = new ServRefresh();
                    oPageContext.setAttribute(
                        "s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
                }
        }
oOut.write(_jsp_text1);

        ServSession s_svSession;
        synchronized (oSession) {
                s_svSession = (ServSession)oPageContext.getAttribute(
                    "s_svSession", PageContext.SESSION_SCOPE);
                if (s_svSession == null) {
	                s_svSession = new ServSession();
                    oPageContext.setAttribute(
                        "s_svSession", s_svSession, PageContext.SESSION_SCOPE);
                }
        }
oOut.write(_jsp_text1);

        ServGetParams s_svGetParams;
        synchronized (oSession) {
                s_svGetParams = (ServGetParams)oPageContext.getAttribute(
                    "s_svGetParams", PageContext.SESSION_SCOPE);
                if (s_svGetParams == null) {
	                s_svGetParams = new ServGetParams();
                    oPageContext.setAttribute(
                        "s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
                }
        }
oOut.write(_jsp_text1);

        ServTabbedReqProps s_svTabbedReqProps;
        synchronized (oPageContext) {
                s_svTabbedReqProps = (ServTabbedReqProps)oPageContext.getAttribute(
                    "s_svTabbedReqProps", PageContext.PAGE_SCOPE);
                if (s_svTabbedReqProps == null) {
	                s_svTabbedReqProps = new ServTabbedReqProps();
                    oPageContext.setAttribute(
                        "s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
                }
        }
oOut.write(_jsp_text1);

        ServLocation p_svLocation;
        synchronized (oPageContext) {
                p_svLocation = (ServLocation)oPageContext.getAttribute(
                    "p_svLocation", PageContext.PAGE_SCOPE);
                if (p_svLocation == null) {
	                p_svLocation = new ServLocation();
                    oPageContext.setAttribute(
                        "p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
                }
        }
oOut.write(_jsp_text1);

        BeanMainFrame s_bnMainFrame;
        synchronized (oSession) {
                s_bnMainFrame = (BeanMainFrame)oPageContext.getAttribute(
                    "s_bnMainFrame", PageContext.SESSION_SCOPE);
                if (s_bnMainFrame == null) {
	                s_bnMainFrame = new BeanMainFrame();
                    oPageContext.setAttribute(
                        "s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
                }
        }
oOut.write(_jsp_text9);

oOut.write(_jsp_text1);

oOut.write(_jsp_text10);

//
// End Session Timeout
//

oOut.write(_jsp_text1);

oOut.write(_jsp_text1);

oOut.write(_jsp_text1);

oOut.write(_jsp_text1);

oOut.write(_jsp_text1);

oOut.write(_jsp_text1);

oOut.write(_jsp_text1);

oOut.write(_jsp_text11);

oOut.write(_jsp_text1);

oOut.write(_jsp_text9);

oOut.write(_jsp_text1);

oOut.write(_jsp_text1);

oOut.write(_jsp_text1);

   //***************
   //   BeanHelp
   //***************
       //
       // g_bnHelp, an application-scope bean shared application-wide with high scope
       //
        BeanHelp g_bnHelp;
        synchronized (oApplication) {
                g_bnHelp = (BeanHelp)oPageContext.getAttribute(
                    "g_bnHelp", PageContext.APPLICATION_SCOPE);
                if (g_bnHelp == null) {
	                g_bnHelp = new BeanHelp();
                    oPageContext.setAttribute(
                        "g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
                }
        }
oOut.write(_jsp_text1);

       //
       //  g_bnHelp needs g_bnResource initialized and ready to go before
       //  it can initialize.  Try to initialize, but ignore failures - the
       //  help object will become initialized by another page.
       //
        if (!g_bnHelp.getInitialized()) //might have been init by another page
	        g_bnHelp.initialize (g_bnResource);
        if (!g_bnHelp.getInitialized())
	        p_bnTrace.trace ("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");

        // reset the servlet context
        g_bnHelp.setServletContext( oPageContext.getServletContext());

        // reset the trace flag
        g_bnHelp.setShowTraces( p_bnTrace.getShowTraces());

oOut.write(_jsp_text9);

oOut.write(_jsp_text1);

        // tell all beans who the servlet context is
        s_bnHTMLUtils.setServletContext (oPageContext.getServletContext());
        s_bnHTMLUtils.setSession (oSession);
        p_bnTrace.setServletContext (oPageContext.getServletContext());
        p_bnTrace.setSession (oSession);
        s_bnMainFrame.setServletContext (oPageContext.getServletContext());
	    s_bnMainFrame.setSession (oSession);

       //
       // Detect if trace is to be used via the request var 'log=n';
       // any n greater than 0 turns tracing on.
       //
        String sTraceArg = (String)oSession.getAttribute("log");
        if (sTraceArg == null) { //store guess for next page (in case this page won't process)
            sTraceArg = getParameter(oPageContext, "log");
            oSession.setAttribute ("log", sTraceArg);
        }
        if (sTraceArg != null) {
            try {
                // For example, log=3 sets tracing on and log=0 or log=-1 sets it off. log=abc
                // throws NumberFormatException, which is swallowed, so the trace bean keeps its
                // current flag.
                boolean bShowTraces = (0<Integer.parseInt(sTraceArg));
                p_bnTrace.setShowTraces (bShowTraces);
            } catch (Exception e) {}  // ignore bad configuration
        }

       // set the show traces flag
        g_bnApplication.setShowTraces (p_bnTrace.getShowTraces());
        g_bnResource.setShowTraces (p_bnTrace.getShowTraces());
        p_svLocation.setShowTraces (p_bnTrace.getShowTraces());
        p_svRedir.setShowTraces (p_bnTrace.getShowTraces());
        s_bnHTMLUtils.setShowTraces (p_bnTrace.getShowTraces());
        s_svRefresh.setShowTraces (p_bnTrace.getShowTraces());
        s_svSession.setShowTraces (p_bnTrace.getShowTraces());
        s_svGetParams.setShowTraces (p_bnTrace.getShowTraces());
        s_svTabbedReqProps.setShowTraces (p_bnTrace.getShowTraces());
        s_bnMainFrame.setShowTraces (p_bnTrace.getShowTraces());

       //
       // p_svRedir must be initialized on each page, it is always at page scope
       //
        if (!p_svRedir.getInitialized()) {
	        p_bnTrace.trace ("SvcCommonObjects: p_svRedir is not initialized");
	        p_svRedir.initialize (oPageContext);
	    } else {
	        // An already initialized redirect bean only gets the new page context, because
	        // initialize runs only while getInitialized reports false.
	        p_svRedir.setPageContext (oPageContext);
	        p_bnTrace.trace ("SvcCommonObjects: p_svRedir is initialized; reset page context");
        }
        // preserve trace on traces page
        oOut.print ( p_bnTrace.outputTraces());
        oOut.print ( p_svRedir.outputTraces());

        //
        // g_bnApplication must be initialized; initialize if it is not initialized
        //
        if (!g_bnApplication.getInitialized()) {
	        p_bnTrace.trace ("SvcCommonObjects: g_bnApplication is not initialized!");

            //
            // Get the path of config.txt.
            //
            String sInstallDir = oPageContext.getServletContext().getRealPath("/");
            if (!sInstallDir.endsWith(File.separator)) {
	            sInstallDir += File.separator;
            }
             // config.txt resides in WEB-INF/classes
             sInstallDir += "WEB-INF" +File.separator +
                                         "classes" +File.separator+
                                             "config.txt";
            p_bnTrace.trace ("SvcCommonObjects: config.txt is located at: " + sInstallDir);

            //
            //  Check to make sure config.txt exists and can be read
            //
            File fConfig = new File (sInstallDir);
            // A missing or unreadable file sends the error through p_svRedir with Login_Page.jsp
            // as the second argument, prints the traces and ends the page here.
            if (!(fConfig.exists()) || !(fConfig.canRead())) {
                        // redirect to error page which will handle displaying correct error message
                        p_svRedir.trace ("SvcCommonObjects: config.txt does not exist or can't be read: " + sInstallDir);
                        p_svRedir.showError ("The RequisiteWeb configuration file could not be read: " + sInstallDir,
                                                                 "Login_Page.jsp");
                       // preserve trace on traces page
                       oOut.print ( p_bnTrace.outputTraces());
                        oOut.print ( p_svRedir.outputTraces());
                        return;
            }//end if
            // An exception during initialization is only traced on the application bean, and the
            // page goes on with whatever state that bean has; the check above runs again on the
            // next request.
            try {    // protect against failures while initializing the class
		        //
		        // Set default app values in bean
		        //
                g_bnApplication.setServletContext (oPageContext.getServletContext());

		        //
		        // Initialize bean from 'config.txt'
		        //
		        g_bnApplication.initialize (sInstallDir);

                g_bnApplication.setBrowserBaseCaption("RequisiteWeb");

		        p_bnTrace.trace ("SvcCommonObjects: initialized g_bnApplication");

            } catch (Exception e) { // show any errors that happen during bean initialization
		        g_bnApplication.trace ("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
	        }
        }

       // preserve trace on traces page
       oOut.print (p_bnTrace.outputTraces());
       oOut.print (g_bnApplication.outputTraces());

       // g_bnResource needs the servlet context
        if (!g_bnResource.getInitialized()) {
	        p_bnTrace.trace ("SvcCommonObjects: g_bnResource is not initialized");

            try {    // protect against failures while initializing the class
                g_bnResource.setServletContext (oPageContext.getServletContext());
		        //
		        //  Note that g_bnResource MUST come after g_bnApplication, because
		        //  the locale is read from the application settings.
		        //
		        g_bnResource.initialize (new Locale (g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));

            } catch (Exception e) {
		        g_bnResource.trace ("SvcCommonObjects: failed to initialize g_bnResource: " + e);
	        }
        }

       // preserve trace on traces page
       oOut.print (p_bnTrace.outputTraces());
       oOut.print (g_bnResource.outputTraces());

        //
        // All other beans which have references to session objects must point to
        // the current session objects.
        //
        if (!s_svRefresh.getInitialized()) {
	        p_bnTrace.trace ("SvcCommonObjects: s_svRefresh is not initialized");
	        s_svRefresh.initialize (oPageContext);
        } else {
	        s_svRefresh.setPageContext (oPageContext);
	        p_bnTrace.trace ("SvcCommonObjects: s_svRefresh is initialized; reset page context");
        }
       // preserve trace on traces page
       oOut.print (p_bnTrace.outputTraces());
       oOut.print (s_svRefresh.outputTraces());

        if (!s_svSession.getInitialized()) {
	        p_bnTrace.trace ("SvcCommonObjects: s_svSession is not initialized");
	        s_svSession.initialize (oPageContext);
        } else {
	        s_svSession.setPageContext (oPageContext);
	        p_bnTrace.trace ("SvcCommonObjects: s_svSession is initialized; reset page context");
        }
       // preserve trace on traces page
       oOut.print (p_bnTrace.outputTraces());
       oOut.print (s_svSession.outputTraces());

        // Context and session were already set above; they are set again right before the first
        // initialize call of this bean.
        if (!s_bnHTMLUtils.getInitialized()) {
	        p_bnTrace.trace ("SvcCommonObjects: s_bnHTMLUtils is not initialized");
	        s_bnHTMLUtils.setServletContext (oPageContext.getServletContext());
	        s_bnHTMLUtils.setSession (oSession);
	        s_bnHTMLUtils.initialize();
        }
       // preserve trace on traces page
       oOut.print (p_bnTrace.outputTraces());
       oOut.print (s_bnHTMLUtils.outputTraces());

        if (!p_svLocation.getInitialized()) {
	        p_svLocation.initialize (oPageContext);
        } else {
	        p_svLocation.setPageContext (oPageContext);
        }
        // Same rule as above: initialize once, then only replace the page context on later
        // requests.
        if (!s_svGetParams.getInitialized()) {
	        s_svGetParams.initialize (oPageContext);
        } else {
	        s_svGetParams.setPageContext (oPageContext);
        }
        if (!s_svTabbedReqProps.getInitialized()) {
	        s_svTabbedReqProps.initialize (oPageContext);
        } else {
	        s_svTabbedReqProps.setPageContext (oPageContext);
        }
        // A new main-frame bean is initialized. An existing one instead runs processContentFrame
        // with this request and the help bean, so the first request of a session skips that call.
        if (!s_bnMainFrame.getInitialized()) {
            s_bnMainFrame.initialize();
        } else s_bnMainFrame.processContentFrame (p_oRequest, g_bnHelp);
       // preserve trace on traces page
       oOut.print (p_bnTrace.outputTraces());
       oOut.print (p_svLocation.outputTraces());

oOut.write(_jsp_text1);
oOut.write(_jsp_text1);
oOut.write(_jsp_text1);
oOut.write(_jsp_text1);
oOut.write(_jsp_text1);
oOut.write(_jsp_text1);
oOut.write(_jsp_text1);
oOut.write(_jsp_text1);
oOut.write(_jsp_text1);
oOut.write(_jsp_text1);
oOut.write(_jsp_text1);
oOut.write(_jsp_text1);
oOut.write(_jsp_text1);
oOut.write(_jsp_text1);
oOut.write(_jsp_text1);
oOut.write(_jsp_text1);
oOut.write(_jsp_text1);
oOut.write(_jsp_text1);
oOut.write(_jsp_text1);
oOut.write(_jsp_text1);
oOut.write(_jsp_text1);
oOut.write(_jsp_text1);
oOut.write(_jsp_text1);

oOut.write(_jsp_text9);

oOut.write(_jsp_text1);

    //****************
    //   RPXPoolmanager
    //****************
    //
    // an application-scope bean shared application-wide with high scope
    //
        RPXPoolManager g_bnRPXPoolMgr;
        // The pool manager is shared by the whole application under the key s_bnRPXPoolMgr; the
        // pool borrowed further down comes from it.
        synchronized (oApplication) {
                g_bnRPXPoolMgr = (RPXPoolManager)oPageContext.getAttribute(
                    "s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
                if (g_bnRPXPoolMgr == null) {
	                g_bnRPXPoolMgr = new RPXPoolManager();
                    oPageContext.setAttribute(
                        "s_bnRPXPoolMgr", g_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
                }
        }
oOut.write(_jsp_text1);

   //***************
   //   ServProject
   //***************
       // s_svProj, provides all project services
        ServProject s_svProj;
        // Project, user and package explorer services live in the session and are set up together
        // in the loop below.
        synchronized (oSession) {
                s_svProj = (ServProject)oPageContext.getAttribute(
                    "s_svProj", PageContext.SESSION_SCOPE);
                if (s_svProj == null) {
	                s_svProj = new ServProject();
                    oPageContext.setAttribute(
                        "s_svProj", s_svProj, PageContext.SESSION_SCOPE);
                }
        }
oOut.write(_jsp_text1);

   //************
   //   ServUser
   //************
       // s_svUser, user handling class
        ServUser s_svUser;
        synchronized (oSession) {
                s_svUser = (ServUser)oPageContext.getAttribute(
                    "s_svUser", PageContext.SESSION_SCOPE);
                if (s_svUser == null) {
	                s_svUser = new ServUser();
                    oPageContext.setAttribute(
                        "s_svUser", s_svUser, PageContext.SESSION_SCOPE);
                }
        }
oOut.write(_jsp_text1);

   //******************
   //   ServPkgExplorer
   //******************
       // s_svPkgExplorer, package explorer handling class
        ServPkgExplorer s_svPkgExplorer;
        synchronized (oSession) {
                s_svPkgExplorer = (ServPkgExplorer)oPageContext.getAttribute(
                    "s_svPkgExplorer", PageContext.SESSION_SCOPE);
                if (s_svPkgExplorer == null) {
	                s_svPkgExplorer = new ServPkgExplorer();
                    oPageContext.setAttribute(
                        "s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
                }
        }
oOut.write(_jsp_text9);

      g_bnApplication.getRPXUserID().trim();
      g_bnApplication.getRPXDomain().trim();
      g_bnApplication.getRPXServerName().trim();
      g_bnApplication.getRPXPassword().trim();

       // Tell servlet to trace if the server does
       s_svProj.setShowTraces (p_bnTrace.getShowTraces());
       s_svUser.setShowTraces (p_bnTrace.getShowTraces());
       s_svPkgExplorer.setShowTraces (p_bnTrace.getShowTraces());
      //
      // The install type from config.txt must be "1" or "2".
      //
      String cInstallType = "1";

      // Reading and checking inside one try makes a null value, which fails on trim with
      // NullPointerException, and any value other than 1 or 2 end the page the same way. In each
      // case an error built from two resource strings is shown and the page returns.
      try {
           cInstallType=g_bnApplication.getRPXInstallType().trim();
           p_bnTrace.trace( "SvcRPXObjects: install type: " + cInstallType);
           if (! cInstallType.equals("1") &&
               ! cInstallType.equals("2")) {
	           throw new IllegalStateException();
            }
      } catch (Exception e) {
	      p_svRedir.showError (g_bnResource.resStr(85500)+
	      g_bnResource.resStr(85303),"");
          // preserve trace on traces page
        oOut.print (p_svRedir.outputTraces());
          oOut.print (p_bnTrace.outputTraces());
	  	 return;
      }//end try
       // preserve trace on traces page
       oOut.print (p_bnTrace.outputTraces());

       //
       // Set the servlet objects to the current page context.
       //
       ServReqWebServlet[] vServlet = {s_svProj,s_svUser,s_svPkgExplorer};
       // Order is project, user, package explorer, so the traced indexes 0, 1 and 2 refer to them
       // in that order. If a service still reports not initialized after its step, the page stops
       // there with only the output written so far.
       for (int i=0; i < vServlet.length; i++)
       {
	       ServReqWebServlet servlet = vServlet[i];

	       if (!servlet.getInitialized()) {
		       p_bnTrace.trace ("SvcRPXObjects: servlet " +i+ " is not initialized");
		       servlet.initialize (oPageContext);
	       } else {
		       servlet.setPageContext (oPageContext);
		       p_bnTrace.trace ("SvcRPXObjects: servlet " +i+ " is initialized; reset page context");
	       }
           // preserve trace on traces page
           oOut.print (p_bnTrace.outputTraces());
           oOut.print (servlet.outputTraces());

           // halt if initialization failed
           if (!servlet.getInitialized()) {
		       p_bnTrace.trace ("SvcRPXObjects: halting; initialization failed for servlet " +i);
		    	 return;
	       }
       }
oOut.write(_jsp_text1);

oOut.write(_jsp_text1);

oOut.write(_jsp_text1);

oOut.write(_jsp_text1);

oOut.write(_jsp_text1);

   //********************
   //   ServDoc
   //********************
       // s_svDoc, for showing the Document pages
        ServDoc s_svDoc;
        synchronized (oSession) {
                s_svDoc = (ServDoc)oPageContext.getAttribute(
                    "s_svDoc", PageContext.SESSION_SCOPE);
                if (s_svDoc == null) {
	                s_svDoc = new ServDoc();
                    oPageContext.setAttribute(
                        "s_svDoc", s_svDoc, PageContext.SESSION_SCOPE);
                }
        }
oOut.write(_jsp_text1);

   //********************
   //   BeanUtil
   //********************
       // p_bnUtil, provides general utility functions
        BeanUtil p_bnUtil;
        synchronized (oPageContext) {
                p_bnUtil = (BeanUtil)oPageContext.getAttribute(
                    "p_bnUtil", PageContext.PAGE_SCOPE);
                if (p_bnUtil == null) {
	                p_bnUtil = new BeanUtil();
                    oPageContext.setAttribute(
                        "p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
                }
        }
oOut.write(_jsp_text9);

oOut.write(_jsp_text1);

        // The trace flag is applied before initialize, so initialization runs with the current
        // setting.
        s_svDoc.setShowTraces (p_bnTrace.getShowTraces());
        if (!s_svDoc.getInitialized()) {
	        p_bnTrace.trace ("SvcRPXObjects: servlet s_svDocis not initialized");
	         s_svDoc.initialize (oPageContext);
        } else {
             s_svDoc.setPageContext (oPageContext);
            p_bnTrace.trace ("SvcRPXObjects: servlet s_svDoc is initialized; reset page context");
        }
         // preserve trace on traces page
        oOut.print (p_bnTrace.outputTraces());
        oOut.print (s_svDoc.outputTraces());
oOut.write(_jsp_text9);

      boolean     showOfflineStatus = false;
      String sDocName;
      // -999 only marks the value before parsing; every path that reaches the code below has
      // replaced it.
      int iDocId = -999;

      //
      //Document Info
      //
      try {
          // A missing DocKey makes parseInt throw NumberFormatException, as does text such as abc.
          // Either way the key is traced, an error is shown and the page ends.
          iDocId=Integer.parseInt(getParameter(oPageContext, "DocKey"));
      } catch (Exception e) {
            p_svRedir.trace("Doc Key is" + getParameter(oPageContext, "DocKey"));
            p_svRedir.showError(g_bnResource.resStr(71000) + e, "");
            p_svRedir.outputTraces();
            return;
      }
      s_bnMainFrame.getDocURL(1, "DocKey"+"="+iDocId);
      String sShowOfflineStatus = getParameter(oPageContext,"showOfflineStatus");
      // A non-blank value follows Boolean parsing: only true in any letter case, such as TRUE,
      // gives true, while yes or 1 give false. A missing or blank value leaves it false.
      if (sShowOfflineStatus != null && sShowOfflineStatus.trim().length()> 0) {
        showOfflineStatus = ( new Boolean(sShowOfflineStatus)).booleanValue();
      }
      // When the refresh flag is set and the document is not offline yet, the status stage is
      // skipped and this request goes straight to preparing the offline copy.
      if ( (s_svRefresh.getRefresh()) && (!s_svDoc.isDocOffline())) {
        showOfflineStatus = false;
      }
      String sTakeOfflineReason = getParameter(oPageContext,"TakeOfflineReason");
      // A missing reason becomes empty, so the URL encoding and setOfflineReason below always get
      // a string.
      if (sTakeOfflineReason == null){ sTakeOfflineReason="";}

      try {
	      // A failure is traced and the name set to null; the writer then prints the text null in
	      // the name cell.
	      sDocName = s_svDoc.getDocName();
      }
      catch (Exception e) {
	  	  p_bnTrace.trace ("docs_page: could not get document's name: " +e);
	  	  sDocName = null;
	  }
      s_bnMainFrame.getDocURL(4, "DocKey"+"="+iDocId+"&"+
                                           "DownloadOfflineDoc"+"="+
                                           "true");

oOut.write(_jsp_text12);

oOut.write(_jsp_text1);

oOut.write(_jsp_text13);

oOut.write(_jsp_text14);

oOut.write(_jsp_text1);

oOut.write(_jsp_text5);

oOut.write(_jsp_text15);

oOut.write(_jsp_text1);

// Status stage: a zero-delay meta refresh reloads this page with the same DocKey,
// showOfflineStatus=false and the reason, so the browser moves on to the prepare stage right after
// showing the status.
if (showOfflineStatus ) { 
oOut.write(_jsp_text16);
 oOut.print("DocKey");
oOut.write(_jsp_text17);
 oOut.print(iDocId);
oOut.write(_jsp_text18);
 oOut.print("showOfflineStatus");
oOut.write(_jsp_text17);
 oOut.print("false");
oOut.write(_jsp_text18);
 // For example, DocKey 42 with the reason old copy gives
 // DocTakeOfflineStatus_Page.jsp?DocKey=42&showOfflineStatus=false&TakeOfflineReason=old+copy,
 // because URLEncoder turns spaces into plus signs.
 oOut.print("TakeOfflineReason");
oOut.write(_jsp_text17);
 // the reason is a request value placed into the refresh URL
 oOut.print(URLEncoder.encode(sTakeOfflineReason, "UTF-8"));
oOut.write(_jsp_text19);
   }  //over
// The form posts to DocTakeOffline_Ctl.jsp with ContentFrame as its target window, and carries the
// document key in a hidden DocKey field.
oOut.write(_jsp_text20);
 oOut.print("ContentFrame");
oOut.write(_jsp_text21);

      oOut.print( s_bnHTMLUtils.getHTMLInputHidden("DocKey",Integer.toString(iDocId)));
oOut.write(_jsp_text22);
oOut.write(_jsp_text23);
oOut.write(_jsp_text24);

	           // Section Heading
	           if (showOfflineStatus) {
oOut.write(_jsp_text25);
oOut.print(g_bnResource.resStr(97701));
oOut.write(_jsp_text26);
}
	           else {
oOut.write(_jsp_text25);
oOut.print(g_bnResource.resStr(97702));
oOut.write(_jsp_text26);
} 
// Each row uses the same three widths; the first cell is always a blank spacer.
oOut.write(_jsp_text27);
oOut.print(pc_sColWidth1);
oOut.write(_jsp_text28);
oOut.print(pc_sColWidth2);
oOut.write(_jsp_text29);
 oOut.print(g_bnResource.resStr(85702));
oOut.write(_jsp_text30);
oOut.print(pc_sColWidth3);
oOut.write(_jsp_text31);
oOut.print(sDocName);
oOut.write(_jsp_text32);
// The status stage adds a row with two resource texts and the offline status icon; the prepare
// stage instead does the work below.
if (showOfflineStatus){
oOut.write(_jsp_text33);
oOut.print(pc_sColWidth1);
oOut.write(_jsp_text28);
oOut.print(pc_sColWidth2);
oOut.write(_jsp_text29);
oOut.print(g_bnResource.resStr(97703));
oOut.write(_jsp_text30);
oOut.print(pc_sColWidth3);
oOut.write(_jsp_text29);
 oOut.print(g_bnResource.resStr(97704));
oOut.write(_jsp_text34);
} //over
   else{

oOut.write(_jsp_text35);
 // prepare the offline document only if it is not offline yet
	if (!s_svDoc.isDocOffline()) {
         // The pool is chosen by the session's project file path, and one instance is borrowed
         // under this page's name, which the release call in the finally block repeats.
         RPXPool  oRPXPool    = g_bnRPXPoolMgr.getRPXPool (
             			s_svSession.getRQSFilePath());

        RPXInstance oRPXInstance = oRPXPool.getRPX ("DocTakeOfflineStatus_Page.jsp");
        // The try starts after getRPX, so the finally block runs only once an instance is held,
        // and then on every exit, errors included.
        try {
       	Project oProject = oRPXInstance.getProject();

        // A project already open on the borrowed instance is reused, followed by
        // checkNchangeLoginUser with the session's user and password. Otherwise the project is
        // opened with the session's file path, this client's host id, the session's user and
        // password, and the option from getEnumRelProjOptionAsSpecified. In both cases the project
        // GUID is stored in the session.
        if ( oProject != null) {
	        s_svProj.readProjInfo(oRPXInstance);
	        s_svProj.checkNchangeLoginUser (s_svSession.getUserID(),s_svSession.getUserPWD());
	        s_svSession.setProjGUID (oProject.getGUID());
        } else {
        	  oProject = oRPXInstance.openProject(
					                        	s_svSession.getRQSFilePath(),
						   		            s_svUser.userHostID(oPageContext),
               		        					s_svSession.getUserID(),
					                        	s_svSession.getUserPWD(),
					                        	s_svProj.getEnumRelProjOptionAsSpecified());
        	s_svProj.readProjInfo(oRPXInstance);
        	s_svSession.setProjGUID (oProject.getGUID());
        }

        // save these in case we operate on current project later
        synchronized (oPageContext) {
    	    oPageContext.setAttribute ("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
    	    oPageContext.setAttribute( "oRPXInstance", oRPXInstance, PageContext.PAGE_SCOPE);
        }
       // The instance is released once in the finally block on every path; a failing prepare
       // ends the page with an error.
       try{
	        Document poDocument = s_svDoc.getSessionDocument(oPageContext);
            System.out.println("poDocument is"+ poDocument);
			// The reason from the request, empty if none was given, is passed to the document
			// service before the offline copy is prepared from the session document.
			s_svDoc.setOfflineReason(sTakeOfflineReason);
			s_svDoc.prepareOfflineDoc(oPageContext,poDocument);
		}catch(Exception ex){
			// Wrapping the error in ServletException hands it to the outer catch, which clears the
			// buffered output and shows the error page.
			throw new ServletException(ex);}
        } finally {
        // Runs whether the project step and the preparation succeed or throw, so the borrowed
        // instance always goes back to its pool.
        p_bnUtil.releaseRPXInstance (oRPXPool, oRPXInstance, "DocTakeOfflineStatus_Page.jsp");
        }
    }
	 
// The prepare stage ends with an information row and the Download and Cancel submit buttons, whose
// labels come from resource strings.
oOut.write(_jsp_text36);
oOut.print(pc_sColWidth1);
oOut.write(_jsp_text28);
oOut.print(pc_sColWidth2);
oOut.write(_jsp_text29);
 oOut.print(g_bnResource.resStr(97705));
oOut.write(_jsp_text30);
oOut.print(pc_sColWidth3);
oOut.write(_jsp_text29);
 oOut.print(g_bnResource.resStr(97706));
oOut.write(_jsp_text37);
oOut.write(_jsp_text38);
oOut.write(_jsp_text39);
oOut.print(pc_sColWidth2);
oOut.write(_jsp_text40);
oOut.print(g_bnResource.resStr(96805));
oOut.write(_jsp_text41);
oOut.print(g_bnResource.resStr(96806));
oOut.write(_jsp_text42);
}  //over
oOut.write(_jsp_text43);
// Footer.html is included with flush set, so the buffered output is written before the included
// content.
JspRuntimeLibrary.include(p_oRequest, p_oResponse, "Footer.html", oOut, true);
oOut.write(_jsp_text1);

  // preserve trace on traces page
  oOut.print( p_bnTrace.outputTraces());
oOut.write(_jsp_text44);

 }
 catch( Throwable t)
  {
    // SkipPageException marks a page that stops without error, so it only returns. Anything else
    // discards unsent buffered output, when there is a buffer, and hands the error to the page
    // context.
    if( !(t instanceof SkipPageException))
    {
      oOut = oJspOut;
      if (oOut != null && oOut.getBufferSize() != 0)
        oOut.clearBuffer();
      if (oPageContext != null) oPageContext.handlePageException(t);
    }
    else
    {
      if( t instanceof WsSkipPageException) ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      return;
    }
  }finally
  {
    // Runs on every path, including each early return above, so the page context is handed back to
    // the factory.
    if( oJspFactory != null) oJspFactory.releasePageContext(oPageContext);
  }
}

    static {
        // Each entry is an included page path followed by '^'-separated stamps; there are eight
        // entries, one per array slot.
        dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
        dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
        dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
        dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
        dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
        dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
        dependants[6] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
        dependants[7] = "/SvcStyleMain.jsp^1230003543000^Mon Dec 22 22:39:03 EST 2008";
        classVersion = new String("6.0.2.0");
        debugClassFile = false;
    }
   
    /**
     * Fixed text pieces written between the dynamic values; this line break is the most frequently
     * used piece.
     */
    private static final char _jsp_text1[] = "\r\n".toCharArray();

    private static final char _jsp_text2[] = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();

    /**
     * Script for the popup case: it focuses the opener, sends the opener's top window to the login
     * page and closes itself, or moves its own top window when there is no opener.
     */
    private static final char _jsp_text3[] = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->"
.toCharArray();

    private static final char _jsp_text4[] = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();

    private static final char _jsp_text5[] = " ".toCharArray();

    private static final char _jsp_text6[] = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();

    /**
     * This piece ends inside the quoted href, so the escaped query string printed next becomes
     * part of the login URL; _jsp_text8 closes the quote.
     */
    private static final char _jsp_text7[] = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();

    private static final char _jsp_text8[] = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();

    private static final char _jsp_text9[] = "\r\n\r\n".toCharArray();

    private static final char _jsp_text10[] = "\r\n\t\t\r\n".toCharArray();

    private static final char _jsp_text11[] = " \r\n".toCharArray();

    private static final char _jsp_text12[] = "\r\n<head>\r\n".toCharArray();

    private static final char _jsp_text13[] = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();

    private static final char _jsp_text14[] = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();

    private static final char _jsp_text15[] = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();

    /**
     * Opens the zero-delay refresh URL. The name=value pairs are joined with _jsp_text17 and
     * _jsp_text18, and _jsp_text19 closes the tag.
     */
    private static final char _jsp_text16[] = "\r\n<META HTTP-EQUIV=\"Refresh\" CONTENT=\"0; url=DocTakeOfflineStatus_Page.jsp?".toCharArray();

    private static final char _jsp_text17[] = "=".toCharArray();

    private static final char _jsp_text18[] = "&".toCharArray();

    private static final char _jsp_text19[] = "\"> \r\n".toCharArray();

    /**
     * Leaves the form's target attribute open; ContentFrame is printed next, and then _jsp_text21
     * supplies the action.
     */
    private static final char _jsp_text20[] = "\r\n</head>\r\n<body> \r\n<center>\r\n\r\n<form name=\"DocTakeOffline_Ctl\" id=\"DocTakeOffline_Ctl\" method=\"post\" target=\"".toCharArray();

    private static final char _jsp_text21[] = "\" action=\"DocTakeOffline_Ctl.jsp\">\r\n".toCharArray();

    private static final char _jsp_text22[] = "\r\n<table width=\"95%\" border=\"0\">\r\n    ".toCharArray();

    private static final char _jsp_text23[] = "<!-- Document Info -->".toCharArray();

    private static final char _jsp_text24[] = "\r\n \t".toCharArray();

    private static final char _jsp_text25[] = "\r\n\t\t<tr>\r\n        \t<td align=\"left\" valign=\"top\" colspan=\"3\"><font class=\"SectionHeading\"> ".toCharArray();

    private static final char _jsp_text26[] = " </font></td>\r\n    \t</tr>\r\n\t".toCharArray();

    private static final char _jsp_text27[] = "\r\n\t\r\n    <tr>\r\n        <td width=\"".toCharArray();

    private static final char _jsp_text28[] = "\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n        <td width=\"".toCharArray();

    private static final char _jsp_text29[] = "\" align=\"left\" valign=\"top\"><font class=\"Label\"> ".toCharArray();

    private static final char _jsp_text30[] = " </font></td>\r\n        <td width=\"".toCharArray();

    private static final char _jsp_text31[] = "\" align=\"left\" valign=\"top\">".toCharArray();

    private static final char _jsp_text32[] = "</td>\r\n    </tr>\r\n\r\n\r\n\t".toCharArray();

    private static final char _jsp_text33[] = "\r\n    <tr>\r\n        <td width=\"".toCharArray();

    private static final char _jsp_text34[] = " </font> &nbsp;<IMG alt=\"\" border=0 height=10 src=\"images/offlinestatus.gif\" width=10></td>\r\n    </tr>\r\n    ".toCharArray();

    private static final char _jsp_text35[] = "\r\n\t\r\n\t".toCharArray();

    private static final char _jsp_text36[] = "\r\n \r\n    <tr>\r\n        <td width=\"".toCharArray();

    private static final char _jsp_text37[] = " </font></td>\r\n    </tr>\r\n\r\n\r\n    <tr>\r\n        ".toCharArray();

    private static final char _jsp_text38[] = "<!-- Lower Continue/Cancel Buttons -->".toCharArray();

    private static final char _jsp_text39[] = "\r\n        <td colspan=\"2\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n        <td width=\"".toCharArray();

    /**
     * Both buttons submit the same form, and each has its own NAME and ID.
     */
    private static final char _jsp_text40[] = "\" align=\"left\" valign=\"top\"> <INPUT TYPE =\"SUBMIT\" NAME=\"DownLoad\" ID=\"DownLoad\" VALUE=\"".toCharArray();

    private static final char _jsp_text41[] = "\"> <INPUT TYPE =\"SUBMIT\" NAME=\"Cancel\" ID=\"Cancel\" VALUE=\"".toCharArray();

    private static final char _jsp_text42[] = "\"></td>\r\n        \r\n    </tr>\r\n    \r\n    ".toCharArray();

    private static final char _jsp_text43[] = "\r\n    \r\n\t\r\n</table>\r\n</form>\r\n</center>\r\n".toCharArray();

    private static final char _jsp_text44[] = "\r\n</body> \r\n\r\n".toCharArray();

/**********************************************************/

    // table column widths
    private final static String pc_sColWidth1 = "5%";
    private final static String pc_sColWidth2 = "20%";
    private final static String pc_sColWidth3 = "70%";

    private static ProtectedFunctionMapper functionMapper = null;
}
