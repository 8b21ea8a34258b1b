/*
 * Serves a page where a logged-in user enters the name and description of a new package under a
 * chosen parent package, and the form posts to PkgCreate_Ctl.jsp. Each request first passes a
 * login gate, which either redirects an unauthenticated user or lets the request continue.
 * Application, session and page-scope beans are then fetched or created, given the current trace
 * flag, and either initialized or rebound to this request's page context. The order matters: the
 * configuration must load before the resource bean uses its locale. A pooled project instance for
 * the session's project file is then used to resolve the parent package name from PkgKey and
 * released, and finally the HTML form and a package-browser popup script are written.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.RootPackage;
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
 * Holds no per-request fields: every request value lives in locals of _jspService, and shared
 * state sits in application and session attributes, so one instance serves concurrent requests.
 */
public final class _PkgCreate_5F_Page extends HttpJspBase
    implements JspClassInformation
{
  /**
   * Names the included page fragments, each followed by '^'-separated stamps; the static block
   * fills it once and getDependants hands it out as is.
   */
  private static String[] _jspx_dependants;

  public String[] getDependants() {
    return _jspx_dependants;
  }

  static {
    _jspx_dependants=new String[9];
    _jspx_dependants[0]="/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
    _jspx_dependants[1]="/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
    _jspx_dependants[2]="/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
    _jspx_dependants[3]="/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
    _jspx_dependants[4]="/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
    _jspx_dependants[5]="/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
    _jspx_dependants[6]="/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
    _jspx_dependants[7]="/SvcStyleMain.jsp^1230003543000^Mon Dec 22 22:39:03 EST 2008";
    _jspx_dependants[8]="/SvcPkgBrowser.jsp^1230003589000^Mon Dec 22 22:39:49 EST 2008";
  }

  public String getVersionInformation()  {
      return _jspx_classVersion;
  }

  private static boolean _jspx_isDebugClassFile = false;
  /**
   * Returned by getVersionInformation and never changed after the class loads.
   */
  private static String _jspx_classVersion = new String("6.0.2.0");

  public boolean isDebugClassFile() {
    return _jspx_isDebugClassFile;
  }

  /**
   * True when the request URI contains any of five markers; for example '/app/PkgBrowser.jsp'
   * matches 'Browser'. These pages get the opener-aware login script rather than a redirect of
   * their own window.
   */
  private static boolean isPopup(HttpServletRequest request) {
    String requestString = request.getRequestURI();
    if (requestString.indexOf("Browser") == -1 &&
        requestString.indexOf("Popup") == -1 &&
        requestString.indexOf("ReqCreateFromAM_Ctl") == -1 &&
        requestString.indexOf("ReqTabbedProp_Ctl") == -1 && 
        requestString.indexOf("CQIntHandler_Ctl") == -1) {
      return false;
    } else {
      return true;
    }
  }

  /**
   * A plain substring test, so '/x/Foo_Menu.jsp?a=1' matches but a URI ending in 'Menu.jsp'
   * without the underscore does not.
   */
  private static boolean isMenu(HttpServletRequest request) {
    String requestString = request.getRequestURI();
    if (requestString.indexOf("_Menu.jsp") == -1) {
      return false;
    } else {
      return true;
    }
  }

  /**
   * Matches any URI containing '_Ctl.jsp'; those requests are forwarded to the login page on the
   * server rather than answered with a script.
   */
  private static boolean isCtl(HttpServletRequest request) {
    String requestString = request.getRequestURI();
    if (requestString.indexOf("_Ctl.jsp") == -1) {
      return false;
    } else {
      return true;
    }
  }

  /**
   * Matches the package explorer page, which shares the popup branch so an expired session there
   * also goes through the opener-aware login script.
   */
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
    String requestString = request.getRequestURI();
    if (requestString.indexOf("PackageExplorer_Page.jsp") == -1) {
      return false;
    } else {
      return true;
    }
  }

  /**
   * True for the main frame URI or for any query string containing 'Export' anywhere and
   * case-sensitively, so '?doExport=1' matches; a null query string only checks the URI.
   */
  private static boolean isNotValid(HttpServletRequest request) {
    String requestString = request.getRequestURI();
    String queryString = request.getQueryString();
    if (requestString.indexOf("MainFrame.jsp") != -1 || (queryString != null && queryString.indexOf("Export") != -1)) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Delegates to the session's ServGetParams bean. Until that bean is stored under s_svGetParams
   * later in _jspService, the lookup yields null and the call throws NullPointerException, so
   * callers must run after that point.
   */
  private static String getParameter(PageContext context, String name) {
    return ((ServGetParams) context.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameter(context, name);
  }

  /**
   * Same session-bean precondition as getParameter, returning every value of a repeated parameter.
   */
  private static String[] getParameterValues(PageContext context, String name) {
    return ((ServGetParams) context.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameterValues(context, name);
  }

  // escapes text placed inside a single-quoted script string
  private static String escapeForScript(String text) {
    // Backslash, both quote kinds and '<' are rewritten so the text can neither end the string nor
    // open a closing script tag. For example a'b<c becomes a\'b\x3cc; every other character passes
    // through unchanged.
    StringBuffer buffer = new StringBuffer();
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (c == '\\' || c == '\'' || c == '"') {
        buffer.append('\\').append(c);
      } else if (c == '<') {
        buffer.append("\\x3c");
      } else {
        buffer.append(c);
      }
    }
    return buffer.toString();
  }

  /**
   * Handles a request in one pass: login gate, bean setup, project lookup, then HTML output. Early
   * returns leave only what was written so far, any Throwable ends in the handler at the bottom,
   * and the finally block always releases the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext servletContext = null;
    JspWriter out = null;
    Object page = this;

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Requests a session and an 8192-character buffer with autoflush; the buffer is what lets
      // the error handler clear partial output before error handling takes over.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      servletContext = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();

      out.write(crlf);

// Replaces the content type set above with one that carries a charset. The request encoding must
// be set before any parameter is read, or the container decodes parameters with its default.
response.setContentType("text/html;charset=UTF-8");
request.setCharacterEncoding("UTF-8");


// disable caching of pages; IE gets NO-CACHE, other browsers NO-STORE
String userAgent = request.getHeader("USER-AGENT");
if (userAgent!=null && userAgent.indexOf("MSIE")!=-1) {		
	response.setHeader("CACHE-CONTROL", "NO-CACHE");
} else {
	response.setHeader("CACHE-CONTROL", "NO-STORE");
}


      out.write(crlf);
      out.write(crlf);
      out.write(crlf);

	// A missing s_bLogin attribute counts as not logged in, so a new session always lands here,
	// and every path through this branch ends at the return without touching the beans.
	Boolean oLoggedIn = (Boolean)session.getAttribute("s_bLogin");
	if (oLoggedIn == null || oLoggedIn.booleanValue() == false) {

	boolean bLoginPopupCheck = isPopup(request);
	
	// Script page for these cases: in a window with an opener it focuses the opener, sends the
	// opener's top frame to the login page and closes itself; otherwise it redirects its own top
	// frame.
	if (bLoginPopupCheck || isPkgExplorerNonDisplay(request) || isMenu(request) || isNotValid(request)) {
		// show the login page in the opener or top window
      out.write(htmlStartJs);
      out.write(loginScriptStart);
      out.write(loginScriptEnd);

	} else if (isCtl(request)) {
		// control pages are forwarded to the login page directly
      out.write(space);
	// The forward hands the request to the login page inside the server, so the browser's address
	// stays on the control page.
	pageContext.forward("Login_Page.jsp");
		
	} else {
		// remember the requested page so it can be shown after login
		String sSuffix = request.getRequestURI();
		if (request.getQueryString() != null) {
			sSuffix = sSuffix + "?" + request.getQueryString();
		}
		// Login can later return the user to this URI plus query. 'showMainFrame=true' is cut out
		// once, so '/a/X_Page.jsp?showMainFrame=true&k=1' is saved as '/a/X_Page.jsp?&k=1'.
		session.setAttribute("s_sRequestPage", sSuffix.replaceFirst("showMainFrame=true", ""));

      out.write(popupLoginStart);
      out.write(popupLoginUrlStart);
      // The query lands inside a single-quoted href string opened by popupLoginUrlStart, which is
      // why it goes through escapeForScript before popupLoginEnd closes the quote.
      out.print("?" + escapeForScript(String.valueOf(request.getQueryString())));
      out.write(popupLoginEnd);

	}
	
	return;
}

      out.write(crlfCrlf);
      for (int iLine = 0; iLine < 14; iLine++) {
        out.write(crlf);
      }
      out.write(crlfCrlf);
      out.write(crlf);


    BeanApplication oBnAppl;
    // Application-scope beans are looked up and created while holding the servlet context lock, so
    // concurrent first requests cannot each store their own instance and split the shared state.
    synchronized (servletContext) {
        oBnAppl = (BeanApplication)
            pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
        if (oBnAppl == null) {
            oBnAppl = new BeanApplication();
            pageContext.setAttribute("g_bnApplication", oBnAppl, PageContext.APPLICATION_SCOPE);
        }
    }

      out.write(crlf);

    BeanResource oBnRes;
    synchronized (servletContext) {
        oBnRes = (BeanResource)
            pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
        if (oBnRes == null) {
            oBnRes = new BeanResource();
            pageContext.setAttribute("g_bnResource", oBnRes, PageContext.APPLICATION_SCOPE);
        }
    }

      out.write(crlf);

    BeanTrace oTrace;
    // Page-scope beans such as this trace collector last only for this request, so each request
    // starts with a fresh trace buffer.
    synchronized (pageContext) {
        oTrace = (BeanTrace)
            pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
        if (oTrace == null) {
            oTrace = new BeanTrace();
            pageContext.setAttribute("p_bnTrace", oTrace, PageContext.PAGE_SCOPE);
        }
    }

      out.write(crlf);

    BeanHTMLUtils oHtmlUtil;
    // Session-scope beans are guarded by the session lock, so two windows of one session
    // requesting at once still share one instance.
    synchronized (session) {
        oHtmlUtil = (BeanHTMLUtils)
            pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
        if (oHtmlUtil == null) {
            oHtmlUtil = new BeanHTMLUtils();
            pageContext.setAttribute("s_bnHTMLUtils", oHtmlUtil, PageContext.SESSION_SCOPE);
        }
    }

      out.write(crlf);

    ServRedir oSvcRedir;
    synchronized (pageContext) {
        oSvcRedir = (ServRedir)
            pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
        if (oSvcRedir == null) {
            oSvcRedir = new ServRedir();
            pageContext.setAttribute("p_svRedir", oSvcRedir, PageContext.PAGE_SCOPE);
        }
    }

      out.write(crlf);

    ServRefresh oSvcRefr;
    synchronized (session) {
        oSvcRefr = (ServRefresh)
            pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
        if (oSvcRefr == null) {
            oSvcRefr = new ServRefresh();
            pageContext.setAttribute("s_svRefresh", oSvcRefr, PageContext.SESSION_SCOPE);
        }
    }

      out.write(crlf);

    ServSession oSvcSess;
    synchronized (session) {
        oSvcSess = (ServSession)
            pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
        if (oSvcSess == null) {
            oSvcSess = new ServSession();
            pageContext.setAttribute("s_svSession", oSvcSess, PageContext.SESSION_SCOPE);
        }
    }

      out.write(crlf);

    ServGetParams oSvcGetParm;
    synchronized (session) {
        oSvcGetParm = (ServGetParams)
            pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
        if (oSvcGetParm == null) {
            oSvcGetParm = new ServGetParams();
            pageContext.setAttribute("s_svGetParams", oSvcGetParm, PageContext.SESSION_SCOPE);
        }
    }

      out.write(crlf);

    ServTabbedReqProps oSvcTabReq;
    synchronized (pageContext) {
        oSvcTabReq = (ServTabbedReqProps)
            pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
        if (oSvcTabReq == null) {
            oSvcTabReq = new ServTabbedReqProps();
            pageContext.setAttribute("s_svTabbedReqProps", oSvcTabReq, PageContext.PAGE_SCOPE);
        }
    }

      out.write(crlf);

    ServLocation oSvcLoc;
    synchronized (pageContext) {
        oSvcLoc = (ServLocation)
            pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
        if (oSvcLoc == null) {
            oSvcLoc = new ServLocation();
            pageContext.setAttribute("p_svLocation", oSvcLoc, PageContext.PAGE_SCOPE);
        }
    }

      out.write(crlf);

    BeanMainFrame oContainer;
    synchronized (session) {
        oContainer = (BeanMainFrame)
            pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
        if (oContainer == null) {
            oContainer = new BeanMainFrame();
            pageContext.setAttribute("s_bnMainFrame", oContainer, PageContext.SESSION_SCOPE);
        }
    }

      out.write(crlfCrlf);
      out.write(crlf);
      out.write(crlfTabCrlf);
      for (int iLine = 0; iLine < 7; iLine++) {
        out.write(crlf);
      }
      out.write(spaceCrlf);
      out.write(crlf);
      out.write(crlfCrlf);
      out.write(crlf);
      out.write(crlf);
      out.write(crlf);


    BeanHelp oHelp = null;
    synchronized (servletContext) {
        oHelp = (BeanHelp)
            pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
        if (oHelp == null) {
            oHelp = new BeanHelp();
            pageContext.setAttribute("g_bnHelp", oHelp, PageContext.APPLICATION_SCOPE);
        }
    }

      out.write(crlf);

	// initialize object if needed
	if (!oHelp.getInitialized()) {
		oHelp.initialize(oBnRes);
		if (!oHelp.getInitialized()) oTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
	}
	// unconditionally set servlet context and the show trace flag
	oHelp.setServletContext(servletContext);
	oHelp.setShowTraces(oTrace.getShowTraces());

      out.write(crlfCrlf);
      out.write(crlf);

	// Session beans outlive the request that created them, so context and session are rebound here
	// on every request before anything uses them.
	oHtmlUtil.setServletContext(servletContext);
	oHtmlUtil.setSession(session);
	
	// keep trace objects up-to-date
	oTrace.setServletContext(servletContext);
	oTrace.setSession(session);
	
	// set page context for container frame object
	oContainer.setServletContext(servletContext);
	oContainer.setSession(session);
	
	// set trace toggle if its param has been passed to the page
	String sTraceFlag = (String)session.getAttribute("log");
	// The session value wins, so once a 'log' value is stored there, later request parameters are
	// ignored for the rest of the session. With neither present, storing null leaves no attribute
	// and the parameter is read again next time.
	if (sTraceFlag == null) {
		sTraceFlag = getParameter(pageContext, "log");
		session.setAttribute("log", sTraceFlag);
	}
	if (sTraceFlag != null) {
		try {
			// Any positive level enables tracing: '2' turns it on, '0' or '-1' turn it off, and a
			// non-number such as 'abc' throws and leaves the flag as it was.
			int iLevel = Integer.parseInt(sTraceFlag);
			oTrace.setShowTraces(0 < iLevel);
		} catch (Exception e) {}	// an invalid value leaves the trace flag unchanged
	}
	
	// keep all of the bean tracing variables up to date
	oBnAppl.setShowTraces(oTrace.getShowTraces());
	oBnRes.setShowTraces(oTrace.getShowTraces());
	oSvcLoc.setShowTraces(oTrace.getShowTraces());
	oSvcRedir.setShowTraces(oTrace.getShowTraces());
	oHtmlUtil.setShowTraces(oTrace.getShowTraces());
	oSvcRefr.setShowTraces(oTrace.getShowTraces());
	oSvcSess.setShowTraces(oTrace.getShowTraces());
	oSvcGetParm.setShowTraces(oTrace.getShowTraces());
	oSvcTabReq.setShowTraces(oTrace.getShowTraces());
	oContainer.setShowTraces(oTrace.getShowTraces());
	
	// page-scope initialization methods
	if (!oSvcRedir.getInitialized()) {
		oTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
		// First use initializes the bean with the page context; later uses only swap in the new
		// page context. Most beans below follow the same pattern.
		oSvcRedir.initialize(pageContext);
	} else {
		oSvcRedir.setPageContext(pageContext);
		oTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
	}

	// flush pending traces
	out.print(oTrace.outputTraces());
	// Each bean keeps its own trace buffer, so the page's collector and the bean's buffer are both
	// written into the page after each step.
	out.print(oSvcRedir.outputTraces());

	// servlet-scope initialization methods
	if (!oBnAppl.getInitialized()) {
		// Application setup runs while the bean reports itself uninitialized. An exception from
		// its initialize call is only traced, and the page carries on.
		oTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
		
		// locate the config file below the web application root
		String sRootFolder = pageContext.getServletContext().getRealPath("/");
		String sFileSep = File.separator;
		// Example: a real path '/srv/app' gains the separator and yields
		// '/srv/app/WEB-INF/classes/config.txt'; a path already ending in the separator is not
		// doubled.
		if (!sRootFolder.endsWith(sFileSep)) {
			sRootFolder += sFileSep;
		}
		final String COMPLEMENT_STR = "WEB-INF" + sFileSep + "classes" + sFileSep + "config.txt";
		String sCfgFileName = sRootFolder + COMPLEMENT_STR;
		oTrace.trace("SvcCommonObjects: config.txt is located at: " + sCfgFileName);
		File fCfgFile = new File(sCfgFileName);
		// Without a readable file the page shows an error pointing to the login page and stops,
		// before any bean that needs the configuration runs.
		if (!fCfgFile.exists() || !fCfgFile.canRead()) {
			oSvcRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sCfgFileName);
			oSvcRedir.showError("The RequisiteWeb configuration file could not be read: " + sCfgFileName, "Login_Page.jsp");
			out.print(oTrace.outputTraces());
			out.print(oSvcRedir.outputTraces());
			return;
		}
		
		try {
			oBnAppl.setServletContext(servletContext);
			oBnAppl.initialize(sCfgFileName);
			oBnAppl.setBrowserBaseCaption("RequisiteWeb");
			oTrace.trace("SvcCommonObjects: initialized g_bnApplication");
		} catch (Exception e) {
			oBnAppl.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
		}
		
	}
	
	// flush pending traces
	out.print(oTrace.outputTraces());
	out.print(oBnAppl.outputTraces());
	
	// Must follow application setup because the resource locale is built from the language and
	// country the configuration supplies.
	if (!oBnRes.getInitialized()) {
		oTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
		try {
			oBnRes.setServletContext(servletContext);
			oBnRes.initialize(new Locale(oBnAppl.getLocaleLanguage(), oBnAppl.getLocaleCountry()));
		} catch (Exception e) {
			oBnRes.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
		}
	}
	
	out.print(oTrace.outputTraces());
	out.print(oBnRes.outputTraces());
	
	if (!oSvcRefr.getInitialized()) {
		oTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
		oSvcRefr.initialize(pageContext);
	} else {
		oSvcRefr.setPageContext(pageContext);
		oTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
	}
	
	out.print(oTrace.outputTraces());
	out.print(oSvcRefr.outputTraces());
	
	if (!oSvcSess.getInitialized()) {
		oTrace.trace("SvcCommonObjects: s_svSession is not initialized");
		oSvcSess.initialize(pageContext);
	} else {
		oSvcSess.setPageContext(pageContext);
		oTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
	}
	
	out.print(oTrace.outputTraces());
	out.print(oSvcSess.outputTraces());
	
	if (!oHtmlUtil.getInitialized()) {
		oTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
		// Context and session are set again so initialize runs with both already in place.
		oHtmlUtil.setServletContext(servletContext);
		oHtmlUtil.setSession(session);
		oHtmlUtil.initialize();
	}
	
	out.print(oTrace.outputTraces());
	out.print(oHtmlUtil.outputTraces());

	if (!oSvcLoc.getInitialized()) {
		oSvcLoc.initialize(pageContext);
	} else {
		oSvcLoc.setPageContext(pageContext);
	}
	
	if (!oSvcGetParm.getInitialized()) {
		oSvcGetParm.initialize(pageContext);
	} else {
		oSvcGetParm.setPageContext(pageContext);
	}
	
	if (!oSvcTabReq.getInitialized()) {
		oSvcTabReq.initialize(pageContext);
	} else {
		oSvcTabReq.setPageContext(pageContext);
	}
	
	// The container bean only initializes on its first use; on later requests it instead processes
	// the content frame with this request and the help bean.
	if (!oContainer.getInitialized()) {
		oContainer.initialize();
	} else {
		oContainer.processContentFrame(request, oHelp);
	}
	
	out.print(oTrace.outputTraces());
	out.print(oSvcLoc.outputTraces());

      for (int iLine = 0; iLine < 23; iLine++) {
        out.write(crlf);
      }
      out.write(crlfCrlf);
      out.write(crlf);


    RPXPoolManager oBnRPXMgr;
    synchronized (servletContext) {
        // Stored at application scope although its name starts with s_, so every session shares
        // this manager and its pools.
        oBnRPXMgr = (RPXPoolManager)
            pageContext.getAttribute("s_bnRPXPoolMgr",
					PageContext.APPLICATION_SCOPE);
        if (oBnRPXMgr == null) {
            oBnRPXMgr = new RPXPoolManager();
            pageContext.setAttribute("s_bnRPXPoolMgr", oBnRPXMgr,
		    			     PageContext.APPLICATION_SCOPE);
        }
    }

      out.write(crlf);


    ServProject oSvcProj;
    synchronized (session) {
        oSvcProj = (ServProject)
            pageContext.getAttribute("s_svProj",
					PageContext.SESSION_SCOPE);
        if (oSvcProj == null) {
            oSvcProj = new ServProject();
            pageContext.setAttribute("s_svProj", oSvcProj,
		    			     PageContext.SESSION_SCOPE);
        }
    }

      out.write(crlf);


    ServUser oSvcUser;
    synchronized (session) {
        oSvcUser = (ServUser)
            pageContext.getAttribute("s_svUser",
					PageContext.SESSION_SCOPE);
        if (oSvcUser == null) {
            oSvcUser = new ServUser();
            pageContext.setAttribute("s_svUser", oSvcUser,
		    			     PageContext.SESSION_SCOPE);
        }
    }

      out.write(crlf);


    ServPkgExplorer oSvcPkgExplorer;
    synchronized (session) {
        oSvcPkgExplorer = (ServPkgExplorer)
            pageContext.getAttribute("s_svPkgExplorer",
					PageContext.SESSION_SCOPE);
        if (oSvcPkgExplorer == null) {
            oSvcPkgExplorer = new ServPkgExplorer();
            pageContext.setAttribute("s_svPkgExplorer", oSvcPkgExplorer,
		    			     PageContext.SESSION_SCOPE);
        }
    }

      out.write(crlfCrlf);


	// variables not passed from userland but taken directly from the configuration file
	String sRPXProject = oBnAppl.getRPXUserID().trim();
	String sRPXDomain = oBnAppl.getRPXDomain().trim();
	String sRPXServer = oBnAppl.getRPXServerName().trim();
	String sRPXPassword = oBnAppl.getRPXPassword().trim();

	int iRedirectStyle = 0;
	
	// configure servlets
	oSvcProj.setShowTraces(oTrace.getShowTraces());
	oSvcUser.setShowTraces(oTrace.getShowTraces());
	oSvcPkgExplorer.setShowTraces(oTrace.getShowTraces());
	
	// the configured install type has to be "1" or "2"
	String sInstallType = "1";
	// Defaults to '1' but is replaced by the trimmed configured value. Anything other than '1' or
	// '2', including a null that fails on trim, lands in the catch, which shows an error with no
	// redirect target and stops the page.
	try {
		sInstallType = oBnAppl.getRPXInstallType().trim();
		oTrace.trace("SvcRPXObjects: install type: " + sInstallType);
		if (!sInstallType.equals("1") &&
		    !sInstallType.equals("2"))
			throw new IllegalStateException();
	} catch (Exception e) {
		oSvcRedir.showError(
				oBnRes.resStr(85500) +
				oBnRes.resStr(85303), /* invalid install type */
				"");							/* no redirection location yet */
		out.print(oSvcRedir.outputTraces());
		out.print(oTrace.outputTraces());
		return;
	}
	
	// flush pending traces
	out.print(oTrace.outputTraces());
	
	// The three session servlets share the ServReqWebServlet base, so one loop initializes or
	// rebinds them in the order project, user, explorer. If one is still uninitialized after its
	// attempt, the page stops there and the later ones are not reached.
	ServReqWebServlet arSvcObjects[] = { oSvcProj, oSvcUser, oSvcPkgExplorer };
	for (int i = 0; i < arSvcObjects.length; ++i) {
		ServReqWebServlet oReqWebServlet = arSvcObjects[i];
		if (!oReqWebServlet.getInitialized()) {
			oTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
			oReqWebServlet.initialize(pageContext);
		} else {
			oReqWebServlet.setPageContext(pageContext);
			oTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
		}
		
		// flush pending traces
		out.print(oTrace.outputTraces());
		out.print(oReqWebServlet.outputTraces());
		
		if (!oReqWebServlet.getInitialized()) {
			oTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
			return;
		}
	}

      out.write(crlf);
      out.write(crlf);
      out.write(crlf);


    BeanUtil oBean;
    synchronized (pageContext) {
        oBean = (BeanUtil)
            pageContext.getAttribute("p_bnUtil",
					PageContext.PAGE_SCOPE);
        if (oBean == null) {
            oBean = new BeanUtil();
            pageContext.setAttribute("p_bnUtil", oBean,
		    			     PageContext.PAGE_SCOPE);
        }
    }

      out.write(crlfCrlf);
      out.write(crlfCrlf);


	// Declared before the try so the catch at the end of it can hand the instance back to its
	// pool.
	RPXInstance oRPX = null;
	RPXPool oPool = null;

      out.write(crlfCrlf);

	try {
		// The pool is chosen by the session's project file path, and the instance is tagged with
		// this page's name, the same tag every release call passes back.
		oPool = oBnRPXMgr.getRPXPool(oSvcSess.getRQSFilePath());
		
		oRPX = oPool.getRPX("PkgCreate_Page.jsp");
		
		Project oProj = oRPX.getProject();
		// A pooled instance may already have a project open; then its info is re-read and its
		// login user checked against the session's credentials. Otherwise the project is opened
		// with the session's file, the user's host id, the credentials and the project option from
		// getEnumRelProjOptionAsSpecified. Both paths record the project GUID in the session.
		if (oProj != null) {
			oSvcProj.readProjInfo(oRPX);
			// check and renew the login user of the project
			oSvcProj.checkNchangeLoginUser(oSvcSess.getUserID(),oSvcSess.getUserPWD());
			oSvcSess.setProjGUID(oProj.getGUID());
		} else {                 
			oProj = oRPX.openProject(oSvcSess.getRQSFilePath(),
									 oSvcUser.userHostID(pageContext),
									 oSvcSess.getUserID(),
									 oSvcSess.getUserPWD(),
									 oSvcProj.getEnumRelProjOptionAsSpecified());

			oSvcProj.readProjInfo(oRPX);
			oSvcSess.setProjGUID(oProj.getGUID());
		}
		
		// keep the pool and rpx instance in page scope
		synchronized (pageContext) {
			// Publishing both objects in page scope makes them reachable by name for the rest of
			// this request.
			pageContext.setAttribute("oRPXPool", oPool, PageContext.PAGE_SCOPE);
			pageContext.setAttribute("oRPXInstance", oRPX, PageContext.PAGE_SCOPE);
		}

      out.write(crlfCrlf);


	/* Get package ID parameter and check for resubmission flag */
	int iPackageID;
	try {
		// A missing PkgKey yields null and a non-number fails to parse. Both release the instance
		// and show an error that redirects to the container's home page.
		iPackageID = Integer.parseInt(getParameter(pageContext, "PkgKey"));
	} catch (Exception e1) {
		oTrace.trace("PkgCreate_Page: could not parse PkgKey: " + e1);
		oTrace.outputTraces();
		oBean.releaseRPXInstance(oPool, oRPX, "PkgCreate_Page.jsp");
		oSvcRedir.showError(oBnRes.resStr(87500), /* missing or invalid parameter */
							oContainer.getHomePageURL());
		return;
	}
	// Any non-null Resubmit value, even an empty one, makes the page restore the saved form values
	// at its end.
	String sResubmitFlag = getParameter(pageContext, "Resubmit");
	
	// Get associated package name
	oTrace.trace("PkgCreate_Page: PkgKey is: " + iPackageID);

	String sPackageName = "";
	oTrace.trace("PkgCreate_Page: getting package name");
	try {
		// get parent package name
		if (iPackageID == oSvcPkgExplorer.getRootPackageID()) {
			RootPackage oRootPackage = new RootPackage(oProj.GetRootPackage(false));
			sPackageName = oProj.getName();
		} else {
			sPackageName = oSvcPkgExplorer.getPackage(pageContext, iPackageID).getName();
		}
		// HTML encode the name for display
		sPackageName = oHtmlUtil.getHTMLEncode(sPackageName);
	} catch (Exception e) {
		oTrace.trace("PkgCreate_Page: Exception occcured while getting the package from project");
		oTrace.outputTraces();
		oBean.releaseRPXInstance(oPool, oRPX, "PkgCreate_Page.jsp");
		// The exception text is appended to the message, the instance is released first, and the
		// error has no redirect target.
		oSvcRedir.showError(oBnRes.resStr(87501) + e, /* invalid package */ "");
		return;
	}

	// The instance goes back to the pool as soon as the name is known, so rendering the HTML holds
	// no pooled instance.
	oBean.releaseRPXInstance(oPool, oRPX, "PkgCreate_Page.jsp");
	oTrace.trace("PkgCreate_Page: Got the package name: " + sPackageName);
	oTrace.outputTraces();

	// load explorer for location modification
	oSvcPkgExplorer.setSynchAndContents(iPackageID, iPackageID, 1);

      // The head, browser script and form follow, with literal fragments interleaved with bean
      // output; each fragment ends mid-tag, so the write order must not change.
      out.write(htmlHeadStart);
      out.write(crlf);
      out.write(metaComment);
      out.write(metaTag);
      out.write(tabs);
      out.write(space);
      out.write(styleLink);
      out.write(tabs);
      out.write(scriptStart);
      out.write(pkgBrowserScript);
      out.write(scriptEnd);
      out.write(formScriptAndHead);
      out.print(oBnRes.resStr(87502));
      out.write(fontEnd);
      out.write(saveFormComment);
      out.write(formStart);
      // The hidden PkgKey carries the parent ID to the control page on submit.
      out.print(oHtmlUtil.getHTMLInputHidden("PkgKey", Integer.toString(iPackageID)));
      out.write(tableStart);
      out.print(oBnRes.resStr(87503));
      out.write(labelRowStart);
      out.print(pc_sColWidth1);
      out.write(cellSpacerEnd);
      out.print(pc_sColWidth2);
      out.write(labelCellStart);
      out.print(oHtmlUtil.getHTMLControlLabel("TxtPackage", oBnRes.resStr(87504)));
      out.write(labelCellEnd);
      out.print(pc_sColWidth3 );
      // Focusing this text box moves focus to the browse button, so the name changes only through
      // the popup. The popup writes the chosen name here and the ID into the PackageID hidden
      // field.
      out.write(textboxStart);
      out.print(sPackageName);
      out.write(hiddenStart);
      out.print("PackageID");
      out.write(idAttr);
      out.print("PackageID");
      out.write(valueAttr);
      out.print(iPackageID);
      // The browse button opens the popup with the current PackageID value, or focuses it if it is
      // already open.
      out.write(browseButtonStart);
      out.print(oBnRes.resStr(42118));
      out.write(browseButtonEnd);
      out.print(pc_sColWidth1);
      out.write(cellSpacerEnd);
      out.print(pc_sColWidth2);
      out.write(labelCellStart);
      out.print(oHtmlUtil.getHTMLControlLabel("PkgName", oBnRes.resStr(23001)));
      out.write(labelCellEnd);
      out.print(pc_sColWidth3 );
      out.write(cellValignStart);
      out.print(oHtmlUtil.getHTMLInputTextbox("PkgName", "", 50, 128));
      out.write(cellEnd);
      out.print(pc_sColWidth1);
      out.write(cellSpacerEnd);
      out.print(pc_sColWidth2);
      out.write(labelCellStart);
      out.print(oHtmlUtil.getHTMLControlLabel("PkgDesc", oBnRes.resStr(87505)));
      out.write(labelCellEnd);
      out.print(pc_sColWidth3 );
      out.write(cellValignStart);
      out.print(oHtmlUtil.getHTMLTextArea("PkgDesc", "", 50, 4, 0));
      out.write(cellEndRowNext);
      out.print(pc_sColWidth3);
      out.write(cellAlignStart);
      // On submit, saveFormValues stores the field values in the parent window; loadFormValues
      // reads them back when the page is shown with Resubmit.
      out.print(oHtmlUtil.getHTMLButtonSubmit(oBnRes.resStr(42115)));
      out.write(cellIndent);
      out.print(oHtmlUtil.getHTMLButtonReset(oBnRes.resStr(42116)));
      out.write(formEnd);

	if (sResubmitFlag != null) {
      out.write(loadFormScript);
	}
	
      out.write(tabs);
      // The footer is included at request time after flushing, so its content follows everything
      // written so far.
      JspRuntimeLibrary.include(request, response, "Footer.html", out, true);

      out.write(bodyEnd);
      // Returning inside the try keeps the success path away from the release in the catch below.
      return;

		} catch (Exception e) {
			// Any failure while the instance is held sends it back to the pool before the
			// exception reaches the outer handler.
			oBean.releaseRPXInstance(oPool, oRPX, "PkgCreate_Page.jsp");
			throw e;
		}

    } catch (Throwable t) {
      // SkipPageException is a normal stop and is not reported. For other throwables, buffered
      // output is cleared when a buffer exists, and the runtime's page exception handling takes
      // over.
      if (!(t instanceof SkipPageException)){
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      else if(t instanceof WsSkipPageException){
        ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // Runs on every path, including the early returns, so the page context always goes back to
      // the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  private static ProtectedFunctionMapper _jspx_fnmap = null;

  private static final char[] crlf = "\r\n".toCharArray();
  private static final char[] htmlStartJs = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  private static final char[] loginScriptStart = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
  private static final char[] loginScriptEnd = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
  private static final char[] space = " ".toCharArray();
  private static final char[] popupLoginStart = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
  /**
   * Ends inside a single-quoted URL, so the escaped query printed next becomes part of the href
   * until popupLoginEnd closes the quote.
   */
  private static final char[] popupLoginUrlStart = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
  private static final char[] popupLoginEnd = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
  private static final char[] crlfCrlf = "\r\n\r\n".toCharArray();
  private static final char[] crlfTabCrlf = "\r\n\t\t\r\n".toCharArray();
  private static final char[] spaceCrlf = " \r\n".toCharArray();
  private static final char[] htmlHeadStart = "\r\n<html>\r\n\t<head>\r\n\t\t".toCharArray();
  private static final char[] metaComment = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
  private static final char[] metaTag = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
  private static final char[] tabs = "\r\n\t\t".toCharArray();
  private static final char[] styleLink = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
  private static final char[] scriptStart = "<script language=\"JavaScript\">\r\n".toCharArray();
  /**
   * UpdateOpenerPkg writes back through self.opener, using the popup's own window name as the
   * field name. That only works because ShowPkgBrowserFromCmd names the window after the target
   * control.
   */
  private static final char[] pkgBrowserScript = "<!--\r\n\t// global var holding PkgBrowser's window\r\n\tvar g_oBrowserWindow = null\r\n\r\n\t// starts package browser to put tag in TagControl\r\n\tfunction ShowPkgBrowserFromCmd(TagControl, packageId) {\r\n\t\t// create the window if it's not already open\r\n\t\tif ((g_oBrowserWindow == null) || (g_oBrowserWindow.closed)) {\r\n\t\t\t// name window after the tag control (done twice to ensure display)\r\n\t\t\tg_oBrowserWindow = window.open(\"PkgBrowser.jsp?PkgID=\"+packageId+\"#CurrentItem\", TagControl.name, \"width=250,height=260,left=170,top=110,scrollbars\")\r\n\t\t}\r\n\t\telse\r\n\t\t\tg_oBrowserWindow.focus()\r\n\t}\r\n\r\n\tfunction ClosePkgPicker() {\r\n\t\tif (g_oBrowserWindow && g_oBrowserWindow.open)\r\n\t\t\tg_oBrowserWindow.close();\r\n\t}\r\n\r\n\t// update the opening window's form with new PackageID and PackageName\r\n\tfunction UpdateOpenerPkg(packageName, packageId) {\r\n\t\t// opening form should have named this window after the package name input\r\n\t\r\n\t\t// set the value of the opening page's tag control to the selected package\r\n\t\tvar tagControls = self.opener.document.forms[0].elements\t\r\n\t\t\r\n\t\ttagControls[self.name].value = packageName\r\n\t\ttagControls[\"PackageID\"].value = packageId\r\n\t\t\r\n\t\t// RATLC01020428 : Trigger onchange events if the opener was the requirement properties\r\n\t\ttry {\r\n\t\t\tif(window.opener.location.pathname.indexOf('ReqTabbedProp_Page.jsp') > 0) {\r\n\t\t\t\twindow.opener.performOnChangeEvent(tagControls[self.name]);\r\n\t\t\t\twindow.opener.performOnChangeEvent(tagControls[\"PackageID\"]);\r\n\t\t\t}\r\n\t\t} catch(e) {\r\n\t\t\t// RATLC01020428: Fail-safe.  If this pkg browser popup was not opened by ReqTabbedProp_Page.jsp, then ignore it.\r\n\t\t}\r\n\t}\r\n// -->".toCharArray();
  private static final char[] scriptEnd = "\r\n</script>".toCharArray();
  private static final char[] formScriptAndHead = "\r\n\t\r\n\t\t<script type=\"text/javascript\" language=\"JavaScript\">\r\n\t\t\t//RATLC00760501 Added function to save the form\r\n\t\t\tfunction saveFormValues() {\r\n\t\t\t\tvar oForm = document.forms[0];\r\n\t\t\t\tvar oJsonExtractedFormValues = extractFormValues(oForm);\r\n\t\t\t\t\r\n\t\t\t\tif(window.parent) {\r\n\t\t\t\t\twindow.parent.oJsonSavedFormValues = oJsonExtractedFormValues;\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\t\r\n\t\t\t//RATLC00760501 Added function to load the form if there's an error\r\n\t\t\tfunction loadFormValues() {\t\r\n\t\t\t\tvar oForm = document.forms[0];\r\n\t\t\t\tif(window.parent) {\r\n\t\t\t\t\tvar oJsonFormValues = window.parent.oJsonSavedFormValues;\r\n\t\t\t\t\tif(oJsonFormValues) {\r\n\t\t\t\t\t\tapplyFormValues(oForm, oJsonFormValues);\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t</script>\r\n\t\t<script type=\"text/javascript\" src=\"FormUtils_JS.js\" language=\"JavaScript\"></script>\r\n\t</head>\r\n\t<body onUnload=\"ClosePkgPicker()\">\r\n\t\t<font class=\"SectionHeading\" nowrap>".toCharArray();
  private static final char[] fontEnd = "</font>\r\n\t\t".toCharArray();
  private static final char[] saveFormComment = "<!-- RATLC00760501 When the form is submitted, call saveFormValues() to store the form in case there's an error -->".toCharArray();
  /**
   * Posts to the control page that processes the new package; onSubmit saves the values first for
   * a later resubmission.
   */
  private static final char[] formStart = "\r\n\t\t<form name=\"PkgCreate\" id=\"PkgCreate\" method=\"post\" action=\"PkgCreate_Ctl.jsp\" onSubmit=\"saveFormValues()\">\r\n\t\t\t<center>\r\n\t\t\t\t".toCharArray();
  private static final char[] tableStart = "\r\n\t\t\t\t<table width=\"95%\" border=\"0\">\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"3\">\r\n\t\t\t\t\t\t\t<font class=\"SectionHeading\">\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static final char[] labelRowStart = "\r\n\t\t\t\t\t\t\t</font>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
  private static final char[] cellSpacerEnd = "\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
  private static final char[] labelCellStart = "\" valign=\"top\">\r\n\t\t\t\t\t\t\t<font class=\"Label\">\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static final char[] labelCellEnd = "\r\n\t\t\t\t\t\t\t</font>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
  private static final char[] textboxStart = "\" valign=\"top\">\r\n\t\t\t\t\t\t\t<input type=\"text\" name=\"TxtPackage\" id=\"TxtPackage\" value=\"".toCharArray();
  private static final char[] hiddenStart = "\" size=\"20\" maxlength=\"62\" onFocus=\"cmdPkgBrowse.focus()\">\r\n\t\t\t\t\t\t\t<input type=\"hidden\" name=\"".toCharArray();
  private static final char[] idAttr = "\" id=\"".toCharArray();
  private static final char[] valueAttr = "\" value=\"".toCharArray();
  private static final char[] browseButtonStart = "\" size=\"20\" maxlength=\"74\">\r\n\t\t\t\t\t\t\t<input type=\"button\" name=\"cmdPkgBrowse\" id=\"cmdPkgBrowse\" value=\"".toCharArray();
  private static final char[] browseButtonEnd = "\" onClick=\"ShowPkgBrowserFromCmd(self.document.forms[0].TxtPackage,self.document.forms[0].PackageID.value)\">\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
  private static final char[] cellValignStart = "\" valign=\"top\">\r\n\t\t\t\t\t\t\t".toCharArray();
  private static final char[] cellEnd = "\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
  private static final char[] cellEndRowNext = "\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td colspan=\"2\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
  private static final char[] cellAlignStart = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t\t".toCharArray();
  private static final char[] cellIndent = "\r\n\t\t\t\t\t\t\t".toCharArray();
  private static final char[] formEnd = "\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t</table>\r\n\t\t\t</center>\r\n\t\t</form>\r\n\t".toCharArray();
  private static final char[] loadFormScript = "\r\n\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\tloadFormValues();\r\n\t\t\t</script>\r\n\t\t".toCharArray();
  private static final char[] bodyEnd = "\r\n\t</body>\r\n</html>\r\n".toCharArray();

  /**
   * Widths of the spacer, label and control cells in each form row; together they come to 98%.
   */
  private static final String pc_sColWidth1 = "3%";
  private static final String pc_sColWidth2 = "15%";
  private static final String pc_sColWidth3 = "80%";

}
