/*
 * Renders a help window as a frameset: a left column split into a fixed top contents frame and a
 * scrolling contents frame, plus a main frame that shows the chosen topic. Each request sets UTF-8
 * request encoding and a browser-dependent cache header, then fetches or creates shared beans in
 * application, session and page scope. It pushes the trace flag into those beans and initializes
 * each one or rebinds it to the current page context. It then resolves a help context from the
 * request, the main frame bean or a default, maps it to a topic file, and writes the frameset HTML
 * from fixed text chunks. If the configuration file cannot be read, it reports an error and
 * returns before any frameset is written.
 */
package cynovik.help;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.ServGetParams;
import com.bravoria.reqweb.webclasses.ServLocation;
import com.bravoria.reqweb.webclasses.ServRedir;
import com.bravoria.reqweb.webclasses.ServRefresh;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;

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
 * All work happens in _jspService; the static members hold the dependency list, the version data
 * and the text chunks that method writes in order.
 */
public final class _Help_5F_Frame extends HttpJspBase
    implements JspClassInformation {

    /**
     * Four included page paths, each followed by '^'-separated modification data; getDependants
     * returns this same array, not a copy.
     */
    private static String[] _jspx_dependants = new String[4];
    static {
        _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
        _jspx_dependants[1] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
        _jspx_dependants[2] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
        _jspx_dependants[3] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
    }

    public String[] getDependants() {
        return _jspx_dependants;
    }

    static {
        // This static block runs before the field declarations below, which have no initializers,
        // so the values assigned here are kept.
        _jspx_classVersion = new String("6.0.2.0");
        _jspx_isDebugClassFile = false;
    }
    private static String _jspx_classVersion;
    private static boolean _jspx_isDebugClassFile;

    public String getVersionInformation() {
        return _jspx_classVersion;
    }

    public boolean isDebugClassFile() {
        return _jspx_isDebugClassFile;
    }

    /**
     * Whitespace-only chunks written between bean setup steps; everything written before text5
     * comes before the html element.
     */
    private static final char text1[] = "\r\n".toCharArray();
    private static final char text2[] = "\r\n\r\n".toCharArray();
    private static final char text3[] = "\r\n\t\t\r\n".toCharArray();
    private static final char text4[] = " \r\n".toCharArray();

    private static final java.lang.String pc_sContentsTopFile = "/ReqWeb/help/help_contents_top.htm"; //$NON-NLS-1$
    /**
     * Page loaded in the lower-left frame; a '#' and the topic file name are appended as an anchor
     * when a topic file is found.
     */
    private static final java.lang.String pc_sContentsFile = "Help_Contents.jsp"; //$NON-NLS-1$
    /**
     * Used when neither the request nor the main frame bean supplies a context, or when the
     * context is exactly help_contents_top.
     */
    private static final java.lang.String pc_sDefaultContext = "procgetstart"; //$NON-NLS-1$

    /**
     * Printed into the frameset's cols and rows attributes, producing cols="210, *" and rows="60,
     * *".
     */
    private static final int pc_lColSizeLeft = 210;
    private static final int pc_lRowSizeTop = 60;

    /**
     * Fixed pieces of the frameset page, written in order text5 to text13; each chunk ends where
     * the next dynamic value (title, sizes or a frame source) is inserted.
     */
    private static final char text5[] = "\r\n<html>\r\n\t<head>\r\n\t\t<title>\r\n\t\t\t".toCharArray();
    private static final char text6[] = "\r\n\t\t</title>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    /**
     * The script calls self.focus() only when navigator.appVersion contains MSIE and window.focus
     * exists.
     */
    private static final char text7[] = "<!--\r\n\t\t\t// pop to top of z-order\r\n\t\t\tvar a_bIsIE = (navigator.appVersion.indexOf('MSIE') != -1);\r\n\t\t\tif (window.focus && a_bIsIE) self.focus();\r\n\t\t// -->".toCharArray();
    private static final char text8[] = "\r\n\t\t</script>\r\n\t</head>\r\n\t<frameset cols=\"".toCharArray();
    private static final char text9[] = ", *\">\r\n\t\t<frameset rows=\"".toCharArray();
    private static final char text10[] = ", *\">\r\n\t\t\t<frame name=\"ContentsTop\" src=\"".toCharArray();
    private static final char text11[] = "\" scrolling=\"no\" noresize border=\"0\" frameborder=\"no\">\r\n\t\t\t<frame name=\"Contents\" src=\"".toCharArray();
    private static final char text12[] = "\" noresize>\r\n\t\t</frameset>\r\n\t\t<frame name=\"Main\" src=\"".toCharArray();
    private static final char text13[] = "\">\r\n\t</frameset>\r\n</html>\r\n".toCharArray();
    private static ProtectedFunctionMapper _jspx_fnmap = null;


    /**
     * Reads a parameter through the session-scoped ServGetParams bean, so _jspService must store
     * s_svGetParams in the session before any call; otherwise the cast yields null and the call
     * throws NullPointerException.
     */
    private static java.lang.String getParameter(javax.servlet.jsp.PageContext pageContext, java.lang.String name)
    {
            return ((ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameter(pageContext, name); //$NON-NLS-1$

    }

    /**
     * Multi-value form of getParameter, with the same requirement that s_svGetParams is already in
     * the session.
     */
    private static java.lang.String[] getParameterValues(javax.servlet.jsp.PageContext pageContext, java.lang.String name)
    {
            return ((ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameterValues(pageContext, name); //$NON-NLS-1$

    }


    /**
     * Builds the page in one pass: get a page context, set headers, set up beans, resolve the
     * topic, then write the frameset. Any Throwable other than SkipPageException clears buffered
     * output and goes to the page context's error handling, and finally always releases the page
     * context.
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
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // Arguments ask for a session and an 8192-character autoflushing buffer; while that
            // buffer is unflushed, the catch block can discard partial output.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            application = pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write(text1);
            response.setContentType("text/html;charset=UTF-8");
            // Set before any parameter is read further down, so parameter values are decoded as
            // UTF-8.
            request.setCharacterEncoding("UTF-8");
			String sUserAgent = request.getHeader("USER-AGENT"); //$NON-NLS-1$
			// A missing User-Agent header, or any agent without the MSIE token, takes the NO-STORE
			// branch.
			if (null != sUserAgent  &&  0 <= sUserAgent.indexOf("MSIE")) //$NON-NLS-1$
			{
				// IE: use NO-CACHE
				response.setHeader("CACHE-CONTROL", "NO-CACHE");  //$NON-NLS-1$  //$NON-NLS-2$
			}
			else
			{
				// other browsers: use NO-STORE
				response.setHeader("CACHE-CONTROL", "NO-STORE");  //$NON-NLS-1$  //$NON-NLS-2$
			}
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
            out.write(text2);
            out.write(text1);
            // Each block below fetches a bean by name from its scope, or creates and stores a new
            // one. Locking the scope object (application, session or page context) keeps two
            // concurrent requests from each storing a different instance. The g_, s_ and p_
            // prefixes match application, session and page scope, except s_svTabbedReqProps, which
            // is page scoped.
            BeanApplication g_bnApplication = null;
            synchronized (application) {
                g_bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE); //$NON-NLS-1$
                if (g_bnApplication == null){
                    g_bnApplication = new BeanApplication();
                    pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE); //$NON-NLS-1$
                }
            }
            out.write(text1);
            BeanResource g_bnResource = null;
            synchronized (application) {
                g_bnResource = (BeanResource)pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE); //$NON-NLS-1$
                if (g_bnResource == null){
                    g_bnResource = new BeanResource();
                    pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE); //$NON-NLS-1$
                }
            }
            out.write(text1);
            // Page scope starts empty for each page context, so page-scoped beans are normally
            // created fresh on every request.
            BeanTrace p_bnTrace = null;
            synchronized (pageContext) {
                p_bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE); //$NON-NLS-1$
                if (p_bnTrace == null){
                    p_bnTrace = new BeanTrace();
                    pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE); //$NON-NLS-1$
                }
            }
            out.write(text1);
            BeanHTMLUtils s_bnHTMLUtils = null;
            synchronized (session) {
                s_bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE); //$NON-NLS-1$
                if (s_bnHTMLUtils == null){
                    s_bnHTMLUtils = new BeanHTMLUtils();
                    pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE); //$NON-NLS-1$
                }
            }
            out.write(text1);
            ServRedir p_svRedir = null;
            synchronized (pageContext) {
                p_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE); //$NON-NLS-1$
                if (p_svRedir == null){
                    p_svRedir = new ServRedir();
                    pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE); //$NON-NLS-1$
                }
            }
            out.write(text1);
            ServRefresh s_svRefresh = null;
            synchronized (session) {
                s_svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE); //$NON-NLS-1$
                if (s_svRefresh == null){
                    s_svRefresh = new ServRefresh();
                    pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE); //$NON-NLS-1$
                }
            }
            out.write(text1);
            ServSession s_svSession = null;
            synchronized (session) {
                s_svSession = (ServSession)pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE); //$NON-NLS-1$
                if (s_svSession == null){
                    s_svSession = new ServSession();
                    pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE); //$NON-NLS-1$
                }
            }
            out.write(text1);
            ServGetParams s_svGetParams = null;
            synchronized (session) {
                s_svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE); //$NON-NLS-1$
                if (s_svGetParams == null){
                    s_svGetParams = new ServGetParams();
                    pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE); //$NON-NLS-1$
                }
            }
            out.write(text1);
            ServTabbedReqProps s_svTabbedReqProps = null;
            synchronized (pageContext) {
                s_svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE); //$NON-NLS-1$
                if (s_svTabbedReqProps == null){
                    s_svTabbedReqProps = new ServTabbedReqProps();
                    pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE); //$NON-NLS-1$
                }
            }
            out.write(text1);
            ServLocation p_svLocation = null;
            synchronized (pageContext) {
                p_svLocation = (ServLocation)pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE); //$NON-NLS-1$
                if (p_svLocation == null){
                    p_svLocation = new ServLocation();
                    pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE); //$NON-NLS-1$
                }
            }
            out.write(text1);
            BeanMainFrame s_bnMainFrame = null;
            synchronized (session) {
                s_bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE); //$NON-NLS-1$
                if (s_bnMainFrame == null){
                    s_bnMainFrame = new BeanMainFrame();
                    pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE); //$NON-NLS-1$
                }
            }
            out.write(text2);
            out.write(text1);
            out.write(text3);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text4);
            out.write(text1);
            out.write(text2);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            BeanHelp g_bnHelp = null;
            synchronized (application) {
                g_bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE); //$NON-NLS-1$
                if (g_bnHelp == null){
                    g_bnHelp = new BeanHelp();
                    pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE); //$NON-NLS-1$
                }
            }
            out.write(text1);
            // Initialization is retried on every request until getInitialized reports true. It
            // uses the resource bean, whose own initialize call comes further down, so the second
            // check traces when the help bean is still not ready.
            if (! g_bnHelp.getInitialized())
            {
                g_bnHelp.initialize(g_bnResource);
            }
            if (! g_bnHelp.getInitialized())
            {
                p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet."); //$NON-NLS-1$
            }
            // Context and trace flag are set on every request, whether or not initialization
            // succeeded.
            g_bnHelp.setServletContext(application);
            g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
            out.write(text2);
            out.write(text1);
            s_bnHTMLUtils.setServletContext(application);
            s_bnHTMLUtils.setSession(session);
            p_bnTrace.setServletContext(application);
            p_bnTrace.setSession(session);
            s_bnMainFrame.setServletContext(application);
            s_bnMainFrame.setSession(session);
            // The session value wins. Only when it is absent is the request parameter read and
            // stored; storing null removes the attribute, so a missing parameter is looked up
            // again on the next request.
            String log = (String)session.getAttribute("log"); //$NON-NLS-1$
            if (null == log)
            {
                log = getParameter(pageContext, "log"); //$NON-NLS-1$
                session.setAttribute("log", log); //$NON-NLS-1$
            }
            if (null != log)
            {
                try
                {
                    // Any positive integer turns traces on: log=2 gives true, log=0 gives false. A
                    // non-numeric value throws, is swallowed, and leaves the current setting
                    // unchanged.
                    p_bnTrace.setShowTraces((0 < Integer.parseInt(log)));
                }
                catch (Exception e)
                {
                }
            }
            // propagate the trace setting to the other beans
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
            // The redirect bean is set up before the application bean because the configuration
            // failure path below reports through it.
            if (! p_svRedir.getInitialized())
            {
                p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized"); //$NON-NLS-1$
                p_svRedir.initialize(pageContext);
            }
            else
            {
                // rebind the redir bean to the current page context
                p_svRedir.setPageContext(pageContext);
                p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context"); //$NON-NLS-1$
            }
            // After each setup step, the text returned by outputTraces on the trace bean and on
            // the bean just handled is printed into the page.
            out.print( p_bnTrace.outputTraces() );
            out.print( p_svRedir.outputTraces() );
            // create/initialize the ReqWeb configuration bean
            if (! g_bnApplication.getInitialized())
            {
                p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!"); //$NON-NLS-1$
                // Builds the web root's real path plus WEB-INF, classes and config.txt. A
                // separator is added only when the root lacks one, so /srv/app becomes
                // /srv/app/WEB-INF/classes/config.txt where the separator is '/'.
                String sWebDir = pageContext.getServletContext().getRealPath("/"); //$NON-NLS-1$
                if ( ! sWebDir.endsWith( File.separator )) sWebDir += File.separator;
                java.lang.String configLocation = new StringBuffer().append(sWebDir).append("WEB-INF").append(File.separator).append("classes").append(File.separator).append("config.txt").toString(); //$NON-NLS-1$
                p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + configLocation); // NON-NLS
                File file = new File(configLocation);
                // The file must exist and be readable. Exceptions from initialize are caught and
                // traced on the application bean, and rendering continues.
                if ( file.exists() && file.canRead() )
                {
                    try
                    {
                        g_bnApplication.setServletContext(application);
                        g_bnApplication.initialize(configLocation);
                        g_bnApplication.setBrowserBaseCaption("RequisiteWeb"); //$NON-NLS-1$
                        p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication"); //$NON-NLS-1$
                    }
                    catch (Exception e)
                    {
                        g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e); //$NON-NLS-1$
                    }
                }
                else
                {
                    p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + configLocation); // NON-NLS
                    // Shows the error with Login_Page.jsp as the second argument, flushes pending
                    // traces and returns; finally still releases the page context.
                    p_svRedir.showError( "The RequisiteWeb configuration file could not be read: " + configLocation, "Login_Page.jsp" ); //$NON-NLS-1$
                    out.print( p_bnTrace.outputTraces() );
                    out.print( p_svRedir.outputTraces() );
                    return;
                }
            }
            out.print( p_bnTrace.outputTraces() );
            out.print( g_bnApplication.outputTraces() );
            // create/initialize the ReqWeb localized resource bean
            if (! g_bnResource.getInitialized())
            {
                p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized"); //$NON-NLS-1$
                try
                {
                    g_bnResource.setServletContext(application);
                    // The locale comes from the application bean's language and country, so this
                    // step depends on the configuration step above.
                    g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
                }
                catch (Exception e)
                {
                    g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e); //$NON-NLS-1$
                }
            }
            out.print( p_bnTrace.outputTraces() );
            out.print( g_bnResource.outputTraces() );
            // create/initialize the ReqWeb refresh bean
            if( ! s_svRefresh.getInitialized() )
            {
                p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized"); //$NON-NLS-1$
                s_svRefresh.initialize(pageContext);
            }
            else
            {
                // rebind the refresh bean to the current page context
                s_svRefresh.setPageContext(pageContext);
                p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context"); //$NON-NLS-1$
            }
            out.print( p_bnTrace.outputTraces() );
            out.print( s_svRefresh.outputTraces() );
            // create/initialize the ReqWeb session bean
            if (! s_svSession.getInitialized())
            {
                p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized"); //$NON-NLS-1$
                s_svSession.initialize(pageContext);
            }
            else
            {
                // rebind the session bean to the current page context
                s_svSession.setPageContext(pageContext);
                p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context"); //$NON-NLS-1$
            }
            out.print( p_bnTrace.outputTraces() );
            out.print( s_svSession.outputTraces() );
            // create/initialize the ReqWeb html utils bean
            if ( ! s_bnHTMLUtils.getInitialized() )
            {
                // Context and session are set again right before initialize, although they were
                // already assigned earlier in this request.
                p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized"); //$NON-NLS-1$
                s_bnHTMLUtils.setServletContext(application);
                s_bnHTMLUtils.setSession(session);
                s_bnHTMLUtils.initialize();
            }
            out.print( p_bnTrace.outputTraces() );
            out.print( s_bnHTMLUtils.outputTraces() );
            // create/initialize the ReqWeb location and other beans
            if (! p_svLocation.getInitialized())
            {
                p_svLocation.initialize(pageContext);
            }
            else
            {
                // rebind the location bean to the current page context
                p_svLocation.setPageContext(pageContext);
            }
            if (! s_svGetParams.getInitialized())
            {
                s_svGetParams.initialize(pageContext);
            }
            else
            {
                // rebind the getparams bean to the current page context
                s_svGetParams.setPageContext(pageContext);
            }
            if (! s_svTabbedReqProps.getInitialized())
            {
                s_svTabbedReqProps.initialize(pageContext);
            }
            else
            {
                // rebind the tabbed req props bean to the current page context
                s_svTabbedReqProps.setPageContext(pageContext);
            }
            // The first request only initializes the main frame bean. Later requests pass the
            // request and help bean to processContentFrame, which runs before getHelpFrameContents
            // is read below.
            if (! s_bnMainFrame.getInitialized())
            {
                s_bnMainFrame.initialize();
            }
            else
            {
                s_bnMainFrame.processContentFrame(request, g_bnHelp);
            }
            out.print( p_bnTrace.outputTraces() );
            out.print( p_svLocation.outputTraces() );
            out.write(text1);
            out.write(text1);
            // The help directory and file name are joined without adding a separator, so the
            // string from getLocaleHelpDir is used as a prefix exactly as returned.
            String sHelpRoot = g_bnApplication.getLocaleHelpDir();
            String sContentsFile = sHelpRoot + "help_contents_top.htm"; //$NON-NLS-1$
            // help context requested by the caller
            String sContext = getParameter(pageContext, "Context"); //$NON-NLS-1$
            // fall back to the main frame's help contents
            if (null == sContext  ||  "".equals(sContext.trim()))
            {
                sContext = s_bnMainFrame.getHelpFrameContents();
            }
            // A blank or whitespace-only context becomes pc_sDefaultContext, as does the literal
            // help_contents_top. With no Context parameter and an empty main frame value, the
            // result is procgetstart.
            if ((null == sContext || "".equals(sContext.trim()))  ||  "help_contents_top".equals(sContext)) //$NON-NLS-1$
            {
                sContext = pc_sDefaultContext;
            }
            // check for help topic to link to
            String sFile = g_bnHelp.helpFileValid(sContext);
            String sMainFile = null;
            if (-1 == sFile.lastIndexOf('.'))
            {
                sMainFile = sHelpRoot + sFile + ".htm"; //$NON-NLS-1$
            }
            else
            {
                sMainFile = sFile;
            }
            // Resource string 70000 is printed between text5 and text6, so it fills the title
            // element; sizes and the three frame sources follow.
            out.write(text5);
            out.print(g_bnResource.resStr(70000));
            out.write(text6);
            out.write(text7);
            out.write(text8);
            out.print(pc_lColSizeLeft);
            out.write(text9);
            out.print(pc_lRowSizeTop);
            out.write(text10);
            out.print(sContentsFile);
            out.write(text11);
            // The anchor is added only for a non-null, non-empty file name: file abc gives
            // Help_Contents.jsp#abc.
            out.print(pc_sContentsFile + ((null != sFile && 0 < sFile.length()) ? ("#" + sFile) : "")); //$NON-NLS-1$
            out.write(text12);
            out.print(sMainFile);
            out.write(text13);
        } catch (Throwable t) {
            // SkipPageException means the page ended on purpose, so its output is kept; the
            // WsSkipPageException subtype prints its stack trace only when tracing is enabled.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (pageContext != null) pageContext.handlePageException(t);
            } else {
                if (t instanceof WsSkipPageException) {
                    ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
                }
            }
        } finally {
            // Runs on every exit path, including the early return after a configuration failure.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
