/*
 * Handles the submit of a popup that edits the trace relationship between one row requirement and
 * one column requirement of a matrix view. It answers with a small HTML page whose onload passes a
 * one-row table of updated cells to the opener and closes the popup. _jspService first sends
 * unauthenticated callers to the login page. It then fetches or creates helper beans in
 * application, session and page scope, gives them all one trace flag and initializes each on first
 * use. Next it borrows an RPX instance from a pool keyed by the session's project file, looks for
 * an existing relationship in either direction or through the parent hierarchy, applies the
 * requested direction and suspect flag, and saves both requirements. An inner finally releases the
 * instance once it has been taken, and an outer catch hands non-skip failures to the page context.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.queryengine.QueryDef;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.Relationship;
import com.bravoria.reqpro.rpx.Relationships;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.View;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.ReqWebException;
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
 * Runs as a JSP page servlet: HttpJspBase routes each request to _jspService, and
 * JspClassInformation exposes the static dependants list, version string and debug flag below to
 * the runtime.
 */
public final class _EditTracePopup_5F_Ctl extends HttpJspBase implements JspClassInformation {
	/**
	 * Set in the first static block to eight entries, each a path, a numeric stamp and a readable
	 * stamp joined by '^'; getDependants hands out this array itself, so a caller writing into it
	 * changes what later calls see.
	 */
	private static java.lang.String[] _jspx_dependants;
	private static java.lang.String _jspx_classVersion;
	private static boolean _jspx_isDebugClassFile;
 	static {
		_jspx_dependants = new java.lang.String[8];
		_jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
		_jspx_dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
		_jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
		_jspx_dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
		_jspx_dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
		_jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
		_jspx_dependants[6] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
		_jspx_dependants[7] = "/SvcStyleMain.jsp^1230003543000^Mon Dec 22 22:39:03 EST 2008";
		_jspx_classVersion = new java.lang.String("6.0.2.0");
		_jspx_isDebugClassFile = false;
	 }
	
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
 * Each _jsp_stringN holds a fixed piece of page markup as a char array, assigned in the static
 * block at the end of the class and written verbatim with out.write; _jsp_string1, a single CRLF,
 * is reused many times.
 */
private static
    final char [] _jsp_string1;
private static
    final char [] _jsp_string2;
private static
    final char [] _jsp_string3;
private static
    final char [] _jsp_string4;
private static
    final char [] _jsp_string5;
private static
    final char [] _jsp_string6;
private static
    final char [] _jsp_string7;
private static
    final char [] _jsp_string8;
private static
    final char [] _jsp_string9;
private static
    final char [] _jsp_string10;
private static
    final char [] _jsp_string11;
private static
    final char [] _jsp_string12;
private static
    final char [] _jsp_string13;
private static
    final char [] _jsp_string14;
private static
    final char [] _jsp_string15;
private static
    final char [] _jsp_string16;
private static
    final char [] _jsp_string17;
private static
    final char [] _jsp_string18;

/**
 * Classifies the request by plain case-sensitive substring tests on the request URI, which
 * includes the context path but not the query string, so a match anywhere in the path counts; a
 * URI ending in EditTracePopup_Ctl.jsp contains "Popup" and returns true, which puts an
 * unauthenticated request for this page into the close-and-redirect branch rather than the forward
 * branch.
 */
private static boolean isPopup(  HttpServletRequest request )
{
	String strRequestURI = request.getRequestURI(); // get the currently requested URI
	if (strRequestURI.indexOf("Browser") != -1 || strRequestURI.indexOf("Popup") != -1 ||
	    strRequestURI.indexOf("ReqCreateFromAM_Ctl") != -1 || strRequestURI.indexOf("ReqTabbedProp_Ctl") != -1 ||
	    strRequestURI.indexOf("CQIntHandler_Ctl") != -1)
		return true;
	else
		return false;
}

/**
 * True when the URI contains "_Menu.jsp"; like the other URI tests it ignores the query string.
 */
private static boolean isMenu(  HttpServletRequest request )
{
	String strRequestURI = request.getRequestURI(); // get the currently requested URI
	if (strRequestURI.indexOf("_Menu.jsp") != -1)
		return true;
	else
		return false;
}

/**
 * True for URIs containing "_Ctl.jsp"; the login check consults it only after
 * isPkgExplorerNonDisplay, isPopup, isMenu and isNotValid have all returned false, so a URI
 * matching both this and "Popup" is treated as a popup.
 */
private static boolean isCtl(  HttpServletRequest request )
{
	String strRequestURI = request.getRequestURI(); // get the currently requested URI
	if (strRequestURI.indexOf("_Ctl.jsp") != -1)
		return true;
	else
		return false;
}

/**
 * Looks only at the URI path, so a request for PackageExplorer_Page.jsp is treated like a popup
 * during the login check whatever its query string.
 */
private static boolean isPkgExplorerNonDisplay(  HttpServletRequest request ) {
	if (request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1) 
		return true;
	else
		return false;
}

// returns true if called within MainFrame.jsp or if the query string asks for an export
private static boolean isNotValid(HttpServletRequest request) {
	// Unlike the other URI tests this one also reads the query string, guarding against null
	// because getQueryString returns null when the URL has none; the "Export" match is
	// case-sensitive and can hit either a parameter name or a value.
	String strRequestURI = request.getRequestURI(); // get the currently requested URI
	if (strRequestURI.indexOf("MainFrame.jsp") != -1 ||
			(request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1)) 
		return true;
	else
		return false;
}

/**
 * Reads a request parameter through the session-scoped ServGetParams bean rather than from the
 * request directly; the bean must already be stored under s_svGetParams, otherwise the cast yields
 * null and the call throws NullPointerException, which is why _jspService stores that bean before
 * its first getParameter call.
 */
private static String getParameter( PageContext pc, String strName ) {
	ServGetParams svGetParams = (ServGetParams) pc.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE); // session
	return svGetParams.getParameter( pc, strName );		
}

/**
 * Same lookup as getParameter but returns every value of a multi-valued parameter, with the same
 * need for s_svGetParams to be in the session already.
 */
private static String[] getParameterValues( PageContext pc, String strName ) {
	ServGetParams svGetParams = (ServGetParams) pc.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE); // session
	return svGetParams.getParameterValues( pc, strName );
}

// returns true if request-parameter value denotes checkbox/radiobutton "checked" status
private static boolean isRequestValueChecked( String strParam ) {
	// Only "on" and "checked", in any letter case, count as checked: "ON" gives true, while
	// "true", "1" or an absent parameter (null) give false.
	if (strParam == null)
		return false;
	else
		return (strParam.equalsIgnoreCase("on") || strParam.equalsIgnoreCase("checked"));
}

// escapes a value for use inside a single-quoted JavaScript string
private static String escapeJavaScript( String strValue ) {
	// Builds the result in one pass over the characters and needs a non-null input, since
	// strValue.length() is called on it.
	StringBuffer sbEscaped = new StringBuffer();
	for (int i = 0; i < strValue.length(); i++) {
		char c = strValue.charAt(i);
		if (c == '\\' || c == '\'' || c == '"')
			sbEscaped.append('\\').append(c);
		else if (c == '<' || c == '>' || c == '\r' || c == '\n')
			sbEscaped.append("\\u00").append(Integer.toHexString(0x100 | c).substring(1));
		else
			sbEscaped.append(c);
	}
	return sbEscaped.toString();
}

/**
 * Entry point for every request to this page; the outer try/finally owns the PageContext, while
 * the inner try/finally that starts after the RPX instance is taken owns that instance.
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


    try {
        _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
        response.setContentType("text/html");
        // Requests a page context with a session, an 8192-character output buffer and auto-flush,
        // so output stays buffered until the buffer fills or the page ends; that is what lets
        // forward and clearBuffer below discard what was written earlier.
        pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
        application = pageContext.getServletContext();
        pageContext.getServletConfig();
        session = pageContext.getSession();
        out = pageContext.getOut();
        // Kept so that the outer catch can still reach the original writer after out is
        // reassigned.
        _jspx_out = out;
        out.write(_jsp_string1);
        /* ------------------------------------- Prevent specific browsers from caching the response stream -------------------------------------------- */
         
        response.setContentType("text/html;charset=UTF-8");
        // Sets the request encoding to UTF-8 before any parameter is read, since the container
        // only applies it if it is set before the parameters are parsed; the content type set just
        // above replaces the plain text/html given at the start.
        request.setCharacterEncoding("UTF-8"); 
        
        String userAgent = request.getHeader("USER-AGENT");      
        // User agents whose header contains "MSIE" get Cache-Control NO-CACHE; all others,
        // including requests with no User-Agent header, get NO-STORE.
        if (userAgent != null && userAgent.indexOf("MSIE") != -1)
        	response.setHeader("CACHE-CONTROL", "NO-CACHE");
        else
        	response.setHeader("CACHE-CONTROL", "NO-STORE");
        
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        /* ------------------------------------- Check that there is an authenticated user; if not, send to log-in ---------------------------------- */
 
        Boolean bLogin = (Boolean) session.getAttribute("s_bLogin");
        
        // A missing s_bLogin attribute counts the same as false, so a brand-new session always
        // takes this branch.
        if ( bLogin == null || !bLogin.booleanValue() ) {
            // this is the only chunk of code that will run if a user hasn't logged in yet
            
        	if ( isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request)) {	// don't store session for login if this is a popup

        		// Writes a page whose onload script focuses the opener when the popup has one,
        		// sends the opener's top window to Login_Page.jsp and closes the popup; without an
        		// opener the popup's own top window goes there. Returning here skips all bean
        		// setup, and the outer finally still releases the page context.
        		out.write(_jsp_string2);
        		out.write(_jsp_string3);
        		out.write(_jsp_string4);
        		return;
        	}
        	else if ( isCtl(request) ) {

        		// The single space only reaches the buffer; forward discards uncommitted buffered
        		// output before Login_Page.jsp renders, so only the login page reaches the
        		// browser.
        		out.write(_jsp_string5);
        		pageContext.forward("Login_Page.jsp");
        		return;
        	}
        	else {
        		// Rebuilds the full address of this request, query included, so that the login
        		// step can come back to it.
        		String strRequestURI = request.getRequestURI(); // get the currently requested URI
            	if (request.getQueryString() != null)
            		strRequestURI += '?' + request.getQueryString();

            	// replaceFirst removes only the first "showMainFrame=true" and leaves its
            	// separators behind, so "/a.jsp?showMainFrame=true&x=1" is stored as
            	// "/a.jsp?&x=1".
            	session.setAttribute("s_sRequestPage", strRequestURI.replaceFirst("showMainFrame=true", "")); // go to the login page, and return to the current page when it completes
            	out.write(_jsp_string6);
            	out.write(_jsp_string7);
            	// The query string lands inside the single-quoted JavaScript URL that _jsp_string7
            	// leaves open and _jsp_string8 closes, hence the escaping; a query of a=1 makes
            	// the script load Login_Page.jsp?a=1.
            	out.print(escapeJavaScript("?" + request.getQueryString()));
            	out.write(_jsp_string8);
        		return;
        	}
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
        /* ------------------------------------- Retrieve global data objects -------------------------------------------- */
        
        BeanApplication bnApplication = null;
        // Each get-or-create block locks the scope it stores into, here the application, so
        // concurrent first requests end up sharing one BeanApplication instead of each storing its
        // own.
        synchronized( application ) {
        	bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE); // g (global)
        	if (bnApplication == null) {
        		bnApplication = new BeanApplication();
        		pageContext.setAttribute("g_bnApplication", bnApplication, PageContext.APPLICATION_SCOPE);
        	}
        }

        out.write(_jsp_string1);
        BeanResource bnResource = null;
        synchronized( application ) {
        	bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE); // g (global)
        	if (bnResource == null) {
        		bnResource = new BeanResource();
        		pageContext.setAttribute("g_bnResource", bnResource, PageContext.APPLICATION_SCOPE);
        	}
        }

        out.write(_jsp_string1);
        BeanTrace bnTrace = null;
        // Page scope belongs to this request's page context, so a bean stored there lasts only
        // until that context is released at the end of the request; the same holds for every
        // page-scoped bean below, including s_svTabbedReqProps despite its prefix.
        synchronized( pageContext ) {
        	bnTrace  = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE); // p (page)
        	if (bnTrace  == null) {
        		bnTrace  = new BeanTrace();
        		pageContext.setAttribute("p_bnTrace", bnTrace, PageContext.PAGE_SCOPE);
        	}
        }

        out.write(_jsp_string1);
        BeanHTMLUtils bnHTMLUtils = null;
        // Session-scoped beans are locked on the session, so two requests in one session create at
        // most one instance, while each session gets its own.
        synchronized ( session ) {
        	bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE); // session
        	if (bnHTMLUtils  == null) {
        		bnHTMLUtils  = new BeanHTMLUtils();
        		pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE);
        	}
       	}

        out.write(_jsp_string1);
        ServRedir svRedir = null;
        synchronized( pageContext ) {
        	svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE); // p (page)
        	if (svRedir == null) {
        		svRedir = new ServRedir();
        		pageContext.setAttribute("p_svRedir", svRedir, PageContext.PAGE_SCOPE);
        	}
        }

        out.write(_jsp_string1);
        ServRefresh svRefresh = null;
        synchronized ( session ) {
        	svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE); // session
        	if (svRefresh == null) {
        		svRefresh = new ServRefresh();
        		pageContext.setAttribute("s_svRefresh", svRefresh, PageContext.SESSION_SCOPE);
        	}
        }

        out.write(_jsp_string1);
        ServSession svSession = null;
        synchronized( session ) {
        	svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE); // session
        	if (svSession == null) {
        		svSession = new ServSession();
        		pageContext.setAttribute("s_svSession", svSession, PageContext.SESSION_SCOPE);
        	}
        }

        out.write(_jsp_string1);
        ServGetParams svGetParams = null;
        synchronized( session ) {
        	svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE); // session
        	if (svGetParams == null) {
        		svGetParams = new ServGetParams();
        		pageContext.setAttribute("s_svGetParams", svGetParams, PageContext.SESSION_SCOPE);
        	}
        }

        out.write(_jsp_string1);
        ServTabbedReqProps svTabbedReqProps = null;
        synchronized( pageContext ) {
        	svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE); // page scope
        	if (svTabbedReqProps == null) {
        		svTabbedReqProps = new ServTabbedReqProps();
        		pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, PageContext.PAGE_SCOPE);
        	}
        }

        out.write(_jsp_string1);
        ServLocation svLocation = null;
        synchronized( pageContext ) {
        	svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE); // p (page)
        	if (svLocation == null) {
        		svLocation = new ServLocation();
        		pageContext.setAttribute("p_svLocation", svLocation, PageContext.PAGE_SCOPE);
        	}
        }

        out.write(_jsp_string1);
        BeanMainFrame bnMainFrame = null;
        synchronized( session ) {
        	bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE); // session
        	if (bnMainFrame == null) {
        		bnMainFrame = new BeanMainFrame();
        		pageContext.setAttribute("s_bnMainFrame", bnMainFrame, PageContext.SESSION_SCOPE);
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
        BeanHelp bnHelp = null;
        synchronized ( application ) {
        	bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE); // global
        	if (bnHelp == null) {
        		bnHelp = new BeanHelp();
        		pageContext.setAttribute("g_bnHelp", bnHelp, PageContext.APPLICATION_SCOPE);
        	}
        }

        out.write(_jsp_string1);
        // Help setup depends on BeanResource, which is initialized only further down this method;
        // on the first request of the application the resource bean is therefore normally not
        // initialized yet, help stays uninitialized, the next line traces that, and a later
        // request tries again.
        if ( !bnHelp.getInitialized() )	bnHelp.initialize(bnResource);
        if ( !bnHelp.getInitialized() ) { bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet."); }
        bnHelp.setServletContext(application);
        // Help takes the trace flag before the log override below is applied.
        bnHelp.setShowTraces(bnTrace.getShowTraces());
        out.write(_jsp_string9);
        out.write(_jsp_string1);
        /* ------------------------------------- Set / share servlet context and session context references ------------------------------------------ */
 

        // set servlet context and session for the HTML utilities, trace and main frame beans
        bnHTMLUtils.setServletContext(application);
        bnHTMLUtils.setSession(session);
        
        bnTrace.setServletContext(application);
        bnTrace.setSession(session);
        bnMainFrame.setServletContext(application);
        bnMainFrame.setSession(session);
        
        // check for global override of traces
        String strLogLevel = (String) session.getAttribute("log"); 
        // Once the session holds a log value it wins; the log request parameter is consulted only
        // while the attribute is absent.
        if (strLogLevel == null) {
        	strLogLevel = getParameter( pageContext, "log" );
        	// When the parameter is absent, setAttribute with a null value removes the attribute
        	// instead of storing it, so the parameter is checked again on the next request.
        	session.setAttribute("log", strLogLevel); // only xfer once to session
        }
        
        if (strLogLevel != null)
			try {
				// Any positive number switches traces on, and zero or a negative number switches
				// them off: "2" turns them on, "0" or "-1" turns them off, and "abc" throws
				// NumberFormatException, which is swallowed and leaves the flag as it was.
				int nNewLogLevel = Integer.parseInt(strLogLevel);
				bnTrace.setShowTraces( 0 < nNewLogLevel ? true : false );
			}
			catch (Exception e) {
				// ignore invalid trace override values
			}
        
        // apply trace to all JSP beans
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
        
        /* ------------------------------------- Allow redirects and traces to function if necessary -------------------------------------------------- */
        if (!svRedir.getInitialized()) {
        	// A bean not yet initialized is set up from the page context; one already initialized
        	// only receives this request's page context. The same initialize-or-reset pattern
        	// repeats for svRefresh, svSession, svLocation, svGetParams, svTabbedReqProps and the
        	// RPX servlets further down.
        	bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
        	svRedir.initialize( pageContext );
        }
        else {
        	svRedir.setPageContext( pageContext );	// reset
        	bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
        }
        
        /* show any traces that may have been buffered up until now */
        out.print( bnTrace.outputTraces());
        // Each bean buffers its trace lines internally, and they are written into the page at
        // points like this one, ahead of any markup that follows.
        out.print( svRedir.outputTraces());
        
        /* ------------------------------------- Initialize global data and common beans if necessary ------------------------------------------------- */
        if (!bnApplication.getInitialized()) {
        	// The application bean is loaded from a configuration file on first use, by whichever
        	// request finds it uninitialized.
        	bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
            
            String sCfgPathName = null;
        	// Builds the configuration path from the web application's real root: a root of
        	// /srv/app gives /srv/app/WEB-INF/classes/config.txt, and a root that already ends in
        	// the separator gets no second one.
        	sCfgPathName = pageContext.getServletContext().getRealPath("/");
        	
        	// make sure the path ends with the separator so the config.txt file is found
        	if (!sCfgPathName.endsWith(File.separator))
        		sCfgPathName += File.separator;
        	
        	sCfgPathName += "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
        	
           	bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sCfgPathName);
        	File fTest = new File( sCfgPathName );
        	// A missing or unreadable file produces an error pointing back to Login_Page.jsp and
        	// ends the request after both trace buffers are flushed; bnApplication stays
        	// uninitialized, so the next request tries again.
        	if ( !fTest.exists() || !fTest.canRead() ) {
        		svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sCfgPathName);
                svRedir.showError("The RequisiteWeb configuration file could not be read: " + sCfgPathName, "Login_Page.jsp");
                out.print( bnTrace.outputTraces());
                out.print( svRedir.outputTraces());
                return;
        	}
        	
        	try {
        		bnApplication.setServletContext( application );
        		// A failure here is only written to the application bean's trace buffer, which is
        		// printed just below, and processing continues.
        		bnApplication.initialize( sCfgPathName );
        		bnApplication.setBrowserBaseCaption("RequisiteWeb");
        		bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
        	}
        	catch (Exception e) {
        		bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
        	}
        }
        out.print( bnTrace.outputTraces());
        out.print( bnApplication.outputTraces());
        
        if (!bnResource.getInitialized()) {
        	bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
        	try {
        		bnResource.setServletContext(application);
        		// The resource locale is built from the language and country that the application
        		// bean supplies, so this step has to come after the application bean's
        		// initialization above.
        		bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()) );
        	}
        	catch (Exception e) {
        		bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
        	}
        }
        out.print( bnTrace.outputTraces());
        out.print( bnResource.outputTraces());
        
        if (!svRefresh.getInitialized()) {
        	bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
        	svRefresh.initialize( pageContext );
        }
        else {
        	svRefresh.setPageContext( pageContext );	// reset
        	bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
        }
        out.print( bnTrace.outputTraces());
        out.print( svRefresh.outputTraces());

        if (!svSession.getInitialized()) {
        	bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
        	svSession.initialize( pageContext );
        }
        else {
        	svSession.setPageContext( pageContext );	// reset
        	bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
        }
        out.print( bnTrace.outputTraces());
        out.print( svSession.outputTraces());

        // Unlike the other beans, an already initialized BeanHTMLUtils gets no reset here, because
        // its context and session were already set near the top on every request.
        if (!bnHTMLUtils.getInitialized()) {
        	bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
        	bnHTMLUtils.setServletContext(application);
        	bnHTMLUtils.setSession(session);
        	
        	bnHTMLUtils.initialize();
        }
        out.print( bnTrace.outputTraces());
        out.print( bnHTMLUtils.outputTraces());

    	// These three beans are reset without trace lines; only svLocation's buffer is printed
    	// afterwards.
    	if (!svLocation.getInitialized())
    		svLocation.initialize( pageContext );
    	else
    		svLocation.setPageContext( pageContext );	// reset
    	if (!svGetParams.getInitialized())
    		svGetParams.initialize( pageContext );
    	else
    		svGetParams.setPageContext( pageContext );	// reset 
    	
        if (!svTabbedReqProps.getInitialized())
        	svTabbedReqProps.initialize( pageContext );
        else
        	svTabbedReqProps.setPageContext( pageContext );	// reset
        
        // BeanMainFrame is initialized on the first request of a session; on later requests
        // processContentFrame receives the request and the help bean instead, so the initializing
        // request does not process a content frame.
        if (!bnMainFrame.getInitialized())
        	bnMainFrame.initialize( );
        else
        	bnMainFrame.processContentFrame(request,bnHelp);
        
        out.print( bnTrace.outputTraces());
        out.print( svLocation.outputTraces());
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
        RPXPoolManager mgrRPXPool = null;
        synchronized (application) {
            // Although its key starts with s_, the pool manager lives in application scope, so one
            // manager serves all sessions and is locked on the application.
            mgrRPXPool = (RPXPoolManager)pageContext.getAttribute(
                "s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
            if (mgrRPXPool == null) {
                mgrRPXPool = new RPXPoolManager();
                pageContext.setAttribute("s_bnRPXPoolMgr",
                    mgrRPXPool, PageContext.APPLICATION_SCOPE);
            }
        }

        out.write(_jsp_string1);
        ServProject svProj = null ;
        synchronized ( session )
        {
            svProj = ( ServProject )pageContext.getAttribute(
                              "s_svProj" , PageContext.SESSION_SCOPE ) ;

            if ( svProj == null )
            {
                svProj = new ServProject() ;
                pageContext.setAttribute( "s_svProj",
                                          svProj,
                                          PageContext.SESSION_SCOPE ) ;
            }

        }

        out.write(_jsp_string1);
        ServUser svUser = null ;
        synchronized( session )
        {
            svUser = ( ServUser )pageContext.getAttribute(
                        "s_svUser" , PageContext.SESSION_SCOPE ) ;
            if ( svUser == null )
            {
                svUser = new ServUser() ;
                pageContext.setAttribute( "s_svUser",
                                          svUser,
                                          PageContext.SESSION_SCOPE ) ;
            }
        }

        out.write(_jsp_string1);
        ServPkgExplorer svPkgExplorer = null ;
        synchronized( session )
        {
            svPkgExplorer = ( ServPkgExplorer )pageContext.getAttribute(
                                  "s_svPkgExplorer" , PageContext.SESSION_SCOPE ) ;

            if ( svPkgExplorer == null )
            {
                svPkgExplorer = new ServPkgExplorer() ;
                pageContext.setAttribute( "s_svPkgExplorer",
                                          svPkgExplorer,
                                          PageContext.SESSION_SCOPE ) ;
            }
        }
        
        out.write(_jsp_string9);
        /* Get application information */
        String strUserID = bnApplication.getRPXUserID().trim() ;
        String strDomain = bnApplication.getRPXDomain().trim() ;
        String strRPXServerName = bnApplication.getRPXServerName().trim() ;
        String strServerPassword = bnApplication.getRPXPassword().trim() ;
        int nTries = 0 ;

        // Set up Trace Flags in cached servlets
        svProj.setShowTraces( bnTrace.getShowTraces() ) ;
        svUser.setShowTraces( bnTrace.getShowTraces() ) ;
        svPkgExplorer.setShowTraces( bnTrace.getShowTraces() ) ;

        try 
        {
            // Only install types "1" and "2" are accepted; any other value, or any exception while
            // reading it, shows an error built from resource strings 85500 and 85303 and ends the
            // request.
            String strInstallType = bnApplication.getRPXInstallType().trim() ;
            bnTrace.trace("SvcRPXObjects: install type: " + strInstallType);
            if (!strInstallType.equals("1") && !strInstallType.equals("2"))
                throw new IllegalStateException() ;
        }
        catch ( Exception e )
        {
            svRedir.showError(bnResource.resStr(85500) +
                              bnResource.resStr(85303), "") ;
            out.print( svRedir.outputTraces() ) ;
			out.print( bnTrace.outputTraces() ) ;
            return ;
        }
            

		out.print( bnTrace.outputTraces() ) ;

        /* Re-Initialize all servlets as necessary */
        ServReqWebServlet[] svArray = 
        {
            svProj,
            svUser,
            svPkgExplorer
        } ;
        
        // Index i in the trace messages is 0 for svProj, 1 for svUser and 2 for svPkgExplorer, and
        // they are set up in that order.
        for ( int i=0; i<svArray.length; i++ )
        {
            ServReqWebServlet servlet = svArray[i] ;
            if (!servlet.getInitialized())
            {
                bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
                servlet.initialize( pageContext ) ;
            }
            else
            {
                servlet.setPageContext( pageContext ) ;
                bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
            }
            out.print( bnTrace.outputTraces() ) ;
			out.print( servlet.outputTraces() ) ;

            // Rechecked after initialize so that setup stops at the first servlet that failed; the
            // page then ends with only traces written.
            if (!servlet.getInitialized())
            {
                bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i );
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
        ServReq svReq = null;
        synchronized ( session )
        {
            // ServReq and ServView are fetched here but initialized only after the project is
            // open, further down.
            svReq = ( ServReq )pageContext.getAttribute( "s_svReq" , PageContext.SESSION_SCOPE );
            
            if ( svReq == null )
            {
                svReq = new ServReq();
                pageContext.setAttribute( "s_svReq", svReq, PageContext.SESSION_SCOPE );
            } // end of if
        } // end of synchronized

        out.write(_jsp_string1);
        ServView svView = null;
        synchronized( session )
        {
            svView = ( ServView )pageContext.getAttribute( "s_svView" , PageContext.SESSION_SCOPE );
            
            if ( svView == null )
            {
                svView = new ServView();
                pageContext.setAttribute( "s_svView", svView, PageContext.SESSION_SCOPE );
            }            
        }

        out.write(_jsp_string1);
        BeanUtil bnUtil = null;
        synchronized ( pageContext )
        {
            bnUtil  = ( BeanUtil )pageContext.getAttribute( "p_bnUtil" , PageContext.PAGE_SCOPE );
            
            if ( bnUtil  == null )
            {
                // Held only so the inner finally can return the RPX instance to its pool.
                bnUtil = new BeanUtil();
                pageContext.setAttribute( "p_bnUtil", bnUtil, PageContext.PAGE_SCOPE );
            }            
        }

        out.write(_jsp_string9);
        out.write(_jsp_string9);
        /* ------------------------------------------ Establish RPX Connection ------------------------------------------ */
        RPXPool oRPXPool = null ;
        RPXInstance oRPXInstance = null ;
        Project oProject   = null ;
        
        // Pools are looked up by the session's project file path, so sessions working on the same
        // file draw instances from the same pool.
        oRPXPool = mgrRPXPool.getRPXPool( svSession.getRQSFilePath() ) ;

        // The instance is taken under this page's name and must be released under the same name.
        // That happens in the finally below, on every exit.
        oRPXInstance = oRPXPool.getRPX( "EditTracePopup_Ctl.jsp" ); // lock it down
        // getRPX is called before this try, so if it throws, the finally below does not run and
        // there is no instance to release.
        try {
        
        // check if there is a project open;
        oProject = oRPXInstance.getProject() ; 
        // An instance can come back with a project already open; then the project info is only
        // reread and the login is checked against this session's user and password.
        if (oProject != null)
        {
            // check if the user login has been changed
            svProj.readProjInfo( oRPXInstance ) ;
            svProj.checkNchangeLoginUser( svSession.getUserID(), svSession.getUserPWD() );
            svSession.setProjGUID(oProject.getGUID());
        }
        else
        {
            // Otherwise the project is opened with the session's file, the host id from ServUser,
            // the session credentials and the project option from ServProj; both paths record the
            // project GUID in the session.
            oProject = oRPXInstance.openProject(svSession.getRQSFilePath(), svUser.userHostID(pageContext), svSession.getUserID(), svSession.getUserPWD(), svProj.getEnumRelProjOptionAsSpecified() ) ;
            svProj.readProjInfo( oRPXInstance );
            svSession.setProjGUID(oProject.getGUID());
        }
        // keep the pool and instance in page scope
        synchronized( pageContext ) {
        	// Stored in page scope so that code given this page context can reach the pool and
        	// instance for the rest of this request.
        	pageContext.setAttribute( "oRPXPool", oRPXPool, PageContext.PAGE_SCOPE ) ;
        	pageContext.setAttribute( "oRPXInstance", oRPXInstance, PageContext.PAGE_SCOPE ) ;
        }
        
        
        out.write(_jsp_string9);
        out.write(_jsp_string9);
        /* ------------------------------------- Initialize variables and request/view servlets -------------------------------------------------- */
        Project oViewProject = null;    
        Requirement oSourceReq = null;    
        Requirement oTargetReq = null;
        View oRtmView = null ;          
        // Starts true and is overwritten by every pair of save attempts below.
        boolean bDoSave = true ;
        Relationships oRels;
        Relationship oRel;
        
        // apply trace setting to the req/view servlets
        svReq.setShowTraces( bnTrace.getShowTraces() );
        svView.setShowTraces( bnTrace.getShowTraces() );
        
        if (!svReq.getInitialized()) { 
        	bnTrace.trace("SvcRPXObjects: servlet s_svReqis not initialized"); 
        	svReq.initialize( pageContext); 
        } else {
        	svReq.setPageContext( pageContext ); // reset
        	bnTrace.trace("SvcRPXObjects: servlet s_svReq is initialized; reset page context");
        }
        out.print( bnTrace.outputTraces());
        out.print( svReq.outputTraces());
        
        if (!svView.getInitialized()) { 
        	bnTrace.trace("SvcRPXObjects: servlet s_svViewis not initialized"); 
        	svView.initialize( pageContext); 
        } else {
        	svView.setPageContext( pageContext ); // reset
        	bnTrace.trace("SvcRPXObjects: servlet s_svView is initialized; reset page context");
        }
        out.print( bnTrace.outputTraces());
        out.print( svView.outputTraces());

        out.write(_jsp_string9);
        /* ------------------------------------------ Get Relationship Info and perform checks -------------------------------------------------- */

        int nRowReqKey = Integer.parseInt( getParameter( pageContext, "RowKey" ) );
        int nColReqKey = Integer.parseInt( getParameter( pageContext, "ColKey" ) );

        // get the sourcereq and targetreq from the row and column filter queries 
        oRtmView = svView.getSessionView( pageContext );
        QueryDef oRowQDef = svView.getSessionViewQueryDef( oRtmView ) ;
        QueryDef oColQDef = svView.getSessionViewSecondaryQueryDef( oRtmView ) ;
        oViewProject = svProj.GetQDefProjContainingReqs( oRPXInstance, oRowQDef );
        Project oSecViewProject = svProj.GetQDefProjContainingReqs( oRPXInstance, oColQDef );

        // Both projects must be open; otherwise resource 108000 is shown as an error and the page
        // ends before anything is changed.
        if (oViewProject.IsProjectOpen() && oSecViewProject.IsProjectOpen()) {
        	oSourceReq = new Requirement(oViewProject.GetRequirement( String.valueOf( nRowReqKey ), 1, 8, 0));
        	oTargetReq = new Requirement(oSecViewProject.GetRequirement( String.valueOf( nColReqKey ), 1, 8, 0));
        } else {
            svRedir.showError( bnResource.resStr( 108000 ), null ) ;
            return;
        }
        
        // Both requirements are refreshed before their relationships are read.
        oSourceReq.Refresh( 8 );
        oTargetReq.Refresh( 8 );
        // getItem throws when the source's traces-to collection has no entry for the column key;
        // the catch turns that into oRel staying null.
        oRels = new Relationships( oSourceReq.getTracesTo() ) ;
        oRel = null ;
        try
        {
            oRel = new Relationship( oRels.getItem( new Integer ( nColReqKey ), 4 ) ) ;        
        }
        catch ( Exception e )
        {
            bnTrace.trace("EditTracePopup_Page: row does not trace to col");
        }
   
        Relationship oRelFrom = null ;
        // The traces-from collection is searched only when no traces-to relationship was found, so
        // at most one of oRel and oRelFrom is set.
        if ( oRel == null )
        {
            oRels = new Relationships( oSourceReq.getTracesFrom() ) ;
            try
            {
                oRelFrom = new Relationship( oRels.getItem( new Integer ( nColReqKey ), 3 ) ) ;    
            }
            catch ( Exception e )
            {
                bnTrace.trace("EditTracePopup_Page: row does not trace from col");
            }
        }
        
        boolean bRelFound = false ;
        // Set whenever a non-root requirement is examined, even when its parent does not match, so
        // its value matters only when bExistingParent is true.
        Relationship oExistingTraceInHeirarchy = null ;
        boolean bExistingParent = false ;
        // bRelFound and bExistingParent are never both true, since the hierarchy is examined only
        // when no direct relationship exists.
        if ( oRel != null || oRelFrom != null )
        {
            bRelFound = true ;
        }
        else
        {
            // First checks whether the relationship returned by the row requirement's getParent
            // has the column key as its source key; failing that, whether the column requirement's
            // parent relationship has the row key as its source key. A root requirement skips its
            // check.
            if ( !oSourceReq.IsRoot() )
            {
                oExistingTraceInHeirarchy = new Relationship( oSourceReq.getParent( 8 ) ) ;
                if ( oExistingTraceInHeirarchy.getSourceKey() == nColReqKey )
                {
                    bExistingParent = true ;
                }
            }
            
            if ( !bExistingParent && !oTargetReq.IsRoot() )
            {
                oExistingTraceInHeirarchy = new Relationship( oTargetReq.getParent( 8 ) ) ;
                if ( oExistingTraceInHeirarchy.getSourceKey() == nRowReqKey )
                {
                    bExistingParent = true ;
                }
            }
        }
        
        int nNewTraceDirection = 0 ;
        // The trace parameter is read only when no hierarchy relationship exists; in the hierarchy
        // case the direction stays 0 and only the suspect flag is used.
        if ( !bExistingParent )
        {
            nNewTraceDirection = Integer.parseInt( getParameter( pageContext, "trace" ) );
        }
        
        // A missing suspect parameter counts as unchecked, so the relationship ends up not
        // suspect.
        boolean bNewRelationshipSuspect = isRequestValueChecked( getParameter( pageContext, "suspect" ) ) ;

        bnTrace.trace("EditTracePopup_Ctl: new trace direction is: " + nNewTraceDirection);
        bnTrace.trace("EditTracePopup_Ctl: new suspect status is: " + bNewRelationshipSuspect );

        bnTrace.outputTraces();

        /* ------------------------------------------ Trace Reqs and return new relationship for updating the view -------------------------------------------------- */

        Relationship oTrace = null ;
        // Set only when no relationship exists and direction 0 is chosen, which leaves the result
        // table without cells.
        boolean bNoTrace = false ;
        
        try
        {
            // With no relationship, 4 passes the row requirement first to createTraceRelationship,
            // 8 passes the column requirement first, 0 records that nothing is wanted, and any
            // other value is traced and leaves oTrace null. Example: RowKey 12, ColKey 34, trace 8
            // and suspect "on" call createTraceRelationship with requirement 34, then 12, and
            // suspect true.
            if ( !bRelFound && !bExistingParent )
            {
                bnTrace.trace("EditTracePopup_Ctl: there was no relationship, new dir: " + nNewTraceDirection );
                switch ( nNewTraceDirection )
                {
                    case 4:
                        oTrace = svReq.createTraceRelationship( pageContext, oSourceReq, oTargetReq, bNewRelationshipSuspect ) ;
                    break;

                    case 8:
                        oTrace = svReq.createTraceRelationship( pageContext, oTargetReq, oSourceReq, bNewRelationshipSuspect ) ;
                    break;
                    
                    case 0:
		                bNoTrace = true ;                        
                    break;
                    
                    default:
                        bnTrace.trace("EditTracePopup_Ctl: ignoring unknown relationship direction: " + nNewTraceDirection );
                    break;
                }
            }
            else if ( bRelFound )
            {
                // With an existing traces-to relationship, 4 keeps it and only updates its suspect
                // flag, 8 deletes it and builds a new one with the column requirement first, and 0
                // deletes it and leaves oTrace null; an unknown value changes nothing and leaves
                // oTrace null.
                if ( oRel != null )
                {
                    bnTrace.trace("EditTracePopup_Ctl: there was a trace-to relationship");
                    switch ( nNewTraceDirection )
                    {
                        case 4:
                            // Set the suspect status of the existing relationship
                            svReq.setRelationshipSuspect( oRel, bNewRelationshipSuspect ) ;
                            oTrace = oRel ;
                        break ;

                        case 8:
                            // Delete existing, and create new relationship from target
                            oRel.Delete() ;
                            // The deletion is saved on both requirements before the replacement is
                            // created; && stops at the first failing save, so a failed source save
                            // skips the target save, and the page then ends with no cells written.
                            bDoSave = svReq.saveReq( oSourceReq, null, true ) && svReq.saveReq( oTargetReq, null, true ) ;
                            if ( bDoSave )
                            {
                                oTrace = svReq.createTraceRelationship( pageContext, oTargetReq, oSourceReq, bNewRelationshipSuspect ) ;
                            }
                            else
                            {
                                return;
                            }
                        break ;
                        
                        case 0:
                            // Delete old relationship
                            oRel.Delete() ;
                        break ;
                        
                        default:
                            bnTrace.trace("EditTracePopup_Ctl: ignoring unknown relationship direction: " + nNewTraceDirection );
                        break;
                    }
                }
                else if ( oRelFrom != null )
                {
                    // Mirrors the traces-to case: here 8 keeps the relationship and updates its
                    // suspect flag, while 4 deletes it and rebuilds it with the row requirement
                    // first.
                    bnTrace.trace("EditTracePopup_Ctl: there was a trace-from relationship");
                    switch ( nNewTraceDirection )
                    {
                        case 4:
                            // Delete existing, and create new relationship to target
                            oRelFrom.Delete() ;
                            // Same save-before-recreate order as in the traces-to case, with the
                            // same early end on a failed save.
                            bDoSave = svReq.saveReq( oSourceReq, null, true ) && svReq.saveReq( oTargetReq, null, true ) ;
                            if ( bDoSave )
                            {
                                oTrace = svReq.createTraceRelationship( pageContext, oSourceReq, oTargetReq, bNewRelationshipSuspect ) ;
                            }
                            else
                            {
                                return;
                            }
                        break ;

                        case 8:
                            // Set the suspect status of the existing relationship
                            svReq.setRelationshipSuspect( oRelFrom, bNewRelationshipSuspect ) ;
                            oTrace = oRelFrom ;
                        break ;
                        
                        case 0:
                            // Delete old relationship
                            oRelFrom.Delete() ;
                        break ;
                        
                        default:
                            bnTrace.trace("EditTracePopup_Ctl: ignoring unknown relationship direction: " + nNewTraceDirection );
                        break;
                    }
                }
            }
            else if ( bExistingParent )
            {
                // Set the existing trace in hierarchy to new suspect status 
                svReq.setRelationshipSuspect( oExistingTraceInHeirarchy, bNewRelationshipSuspect ) ;
                // Only the suspect flag of the hierarchy relationship changes; that relationship
                // is not deleted or replaced here.
                oTrace = oExistingTraceInHeirarchy ;

            }
        }
        /* ------------------------------------------ handle traceability errors that resulted from the above logic -------------------------------------------------- */
        catch (ReqWebException e)
		{
			// The ReqWebException's own message is shown; requirements that already exist are
			// reverted first so the failed change is not saved later, while new ones are left
			// alone.
			if (!oSourceReq.IsNew())
				oSourceReq.Revert(true);	// discard unsaved changes

			if (!oTargetReq.IsNew())
				oTargetReq.Revert(true);	// discard unsaved changes

			svRedir.showError( e.getMessage(), null ) ;
        	return;
		}
		catch (Exception e)
		{
	        // Any other exception shows resource 108001 followed by the exception's text, after
	        // the same reverts.
	        if (!oSourceReq.IsNew())
				oSourceReq.Revert(true);	// discard unsaved changes

			if (!oTargetReq.IsNew())
				oTargetReq.Revert(true);	// discard unsaved changes
						
			svRedir.showError( bnResource.resStr( 108001 ) + e, null ) ;
			return;
		}

        bnTrace.outputTraces();
        
        // Every path that reaches here saves both requirements, even when nothing changed, for
        // example direction 0 with no existing relationship; a failed save ends the page with no
        // cells written.
        bDoSave = svReq.saveReq( oSourceReq, null, true ) && svReq.saveReq( oTargetReq, null, true ) ;
                
        if ( !bDoSave )
        {
            return ;
        }
        
        /* ------------------------------------------ Finish and Return updated status back to the View -------------------------------------------------- */

        /* ------------------------------------------ Establish outer HTML and begin blocking content -------------------------------------------------- */

        
        out.write(_jsp_string12);
        // Result markup starts here; only the td cells printed below vary from one request to the
        // next.
        out.write(_jsp_string1);
        out.write(_jsp_string13);
        out.write(_jsp_string14);
        out.write(_jsp_string15);
        out.write(_jsp_string5);
        out.write(_jsp_string16);
        out.write(_jsp_string17);
        
        /* ------------------------------------------- Set the classnames -------------------------------------------------- */

        String strTdClassName = null ;
        String strSwappedTdClassName = null ;
        
        // Cell classes for the opener's matrix. If the relationship was removed (oTrace is null),
        // both cells get "&nbsp;". If nothing existed and direction 0 was chosen, no cells are
        // written at all.
        if ( !bExistingParent && !bNoTrace )
        {
        	if ( oTrace == null ) 
            {
        		strTdClassName = "&nbsp;" ;
        		strSwappedTdClassName = "&nbsp;" ;
        	}
        	else if (oTrace.getSourceKey() == nRowReqKey)
        	{
     	        // When the relationship's source is the row requirement, the row-by-column cell
     	        // gets a traceto class and the mirrored cell a tracefrom class, each with a
     	        // suspect variant. For RowKey 12, ColKey 34 and a non-suspect relationship from
     	        // 12, cell 12_34 gets req_traceto_matrix_gif and 34_12 gets
     	        // req_tracefrom_matrix_gif.
     	        if ( oTrace.isSuspect() )
     	        {
     	        	strTdClassName = "req_traceto_suspect_matrix_gif" ;
     	        	strSwappedTdClassName   = "req_tracefrom_suspect_matrix_gif" ;
     	        }
            else
            {
        		strTdClassName = "req_traceto_matrix_gif" ;
        		strSwappedTdClassName   = "req_tracefrom_matrix_gif" ;
            }
        	}
        	else if (oTrace.getSourceKey() == nColReqKey)
        	{
            // A relationship whose source is the column requirement gets the reverse pairing:
            // tracefrom for the row-by-column cell and traceto for the mirrored one.
            if ( oTrace.isSuspect() )
            {
            	strTdClassName       = "req_tracefrom_suspect_matrix_gif" ;
              strSwappedTdClassName   = "req_traceto_suspect_matrix_gif" ;
            }
            else
            {
            	strTdClassName = "req_tracefrom_matrix_gif" ;
            	strSwappedTdClassName     = "req_traceto_matrix_gif" ;
            }
        } 

            // Cell ids are the row key, an underscore and the column key, so RowKey 12 and ColKey
            // 34 give id 12_34 here and 34_12 for the mirrored cell.
            out.print("<td id=\"" + nRowReqKey + "_" + nColReqKey + "\" class=\"" );
            out.print(strTdClassName) ;
            out.print( "\"></td>" );
            // The mirrored cell is written only when both requirements have the same type key and
            // isSameProject reports the two view projects as the same.
            if ( ( oSourceReq.getReqTypeKey() == oTargetReq.getReqTypeKey() ) && svProj.isSameProject( pageContext, oViewProject, oSecViewProject ) )
            {
                out.print("<td id=\"" + nColReqKey + "_" + nRowReqKey + "\" class=\"" );
                out.print(strSwappedTdClassName) ;
                out.print( "\"></td>" );
            }
    }
        else if ( bExistingParent )
        {
            // For a hierarchy relationship both cells get the same value: markup from getHTMLImg
            // for the suspect child-arrow image with resource string 96009 when suspect, otherwise
            // "&nbsp;". Both cells are written regardless of requirement type.
            if ( oTrace.isSuspect() )
            {
            	strTdClassName = bnHTMLUtils.getHTMLImg("req_childarrow_suspect.gif", bnResource.resStr(96009)) ;
            }
            else
            {
            	strTdClassName = "&nbsp;" ;
            }
                   
            strSwappedTdClassName = strTdClassName ;

            out.print("<td id=\"" + nRowReqKey + "_" + nColReqKey + "\" class=\"" );
            out.print(strTdClassName) ;
            out.print( "\"></td>" );
            out.print("<td id=\"" + nColReqKey + "_" + nRowReqKey + "\" class=\"" );
            out.print(strSwappedTdClassName) ;
            out.print( "\"></td>" );
        }

        /* ------------------------------------------ Finish blocking content and end page -------------------------------------------------- */

        out.write(_jsp_string18);
        
        }
        finally {
            // These trace calls only fill the trace buffer, and the result of outputTraces is
            // discarded, so nothing more is added to the page here.
            bnTrace.trace("Entering the finally block, EditTracePopup_Ctl.jsp"); 
            bnTrace.outputTraces();
            
            // Runs on every exit from the block, including the early returns and exceptions, so
            // the RPX instance and the view servlet's per-page data are always released.
            svView.releasePageData( pageContext ) ;
            bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "EditTracePopup_Ctl.jsp") ;
        }
    } catch (Throwable t) {
        // Any throwable other than SkipPageException first has whatever is still in the buffer
        // cleared, so a half-written page is not sent, and is then passed to handlePageException.
        if (!(t instanceof SkipPageException)){
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
        } else {
            // WsSkipPageException prints its stack trace only when the runtime's tracing is on;
            // other skip exceptions end the page without further output.
            if (t instanceof WsSkipPageException)
              ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
        }
    } finally {
        // Runs last on every path, including the early returns, and gives the page context back to
        // the factory, which also ends this request's page scope.
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
}

private static
    ProtectedFunctionMapper _jspx_fnmap = null;

static {
	// Runs at class load after the first static block, so every _jsp_string field is set before
	// any request can reach _jspService.
	_jsp_string1 = "\r\n".toCharArray();
	_jsp_string2 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
	// Login script for popups: with an opener it focuses the opener, moves the opener's top window
	// to Login_Page.jsp and closes itself; otherwise its own top window goes there.
	_jsp_string3 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
	_jsp_string4 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
	_jsp_string5 = " ".toCharArray();
	_jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
	// Ends inside the single-quoted URL right after Login_Page.jsp, so the escaped query printed
	// between _jsp_string7 and _jsp_string8 continues that literal, and _jsp_string8 closes it
	// with the quote.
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
	// The onload hands the TMUpdateTable element to updateTM on the opener's parent frame
	// TraceViewRelationshipsFrame and then closes the popup; the string ends with an open tr that
	// the printed cells fill and _jsp_string18 closes.
	_jsp_string17 = "\r\n\t</head>\r\n\t<body onload=\"window.opener.parent.TraceViewRelationshipsFrame.updateTM(document.getElementById('TMUpdateTable')); window.close();\">\r\n\t\t<table id=\"TMUpdateTable\" border=\"1\">\r\n\t\t\t<tr>".toCharArray();
	// Closes the row, the table, the body and the page.
	_jsp_string18 = "</tr>\r\n\t\t</table>\r\n\t</body>\r\n</html>\r\n".toCharArray();
}
}
