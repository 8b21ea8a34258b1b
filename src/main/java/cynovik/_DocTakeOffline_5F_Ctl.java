/*
 * For a logged-in session, this page creates or looks up shared beans in application, session and
 * page scope and initializes them in a fixed order, stopping on a configuration or install-type
 * error. It then reads a numeric DocKey, borrows an RPX instance from a pool keyed by the
 * session's project file path, and opens the project or reuses the open one. Request parameters
 * choose between a download redirect and cancelling the document's offline state; with neither,
 * the page ends with blank output. Inside the block that uses the borrowed instance, each exit
 * hands it back to the pool. Without a login, it writes or forwards to a login redirect that
 * depends on the kind of page requested.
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
import java.util.ArrayList;
import java.util.List;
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

public final class _DocTakeOffline_5F_Ctl extends HttpJspBase
        implements JspClassInformation
	{
    /**
     * Holds six entries filled by the static block, each an included page path followed by
     * '^'-separated fields, and returned to the JSP runtime through getDependants.
     */
    private static final String dependants[] = new String[6];
    public String[] getDependants()
    {
        return dependants;
    }

    private static final String classVersion = new String("6.0.2.0");
    public String getVersionInformation()
    {
        return classVersion;
    }

    private static final boolean isDebugClassFile = false;
    public boolean isDebugClassFile()
    {
        return isDebugClassFile;
    }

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
     * Written first on every request, before the login check, so both the logged-in output and the
     * login-redirect scripts follow this doctype line.
     */
    static final private char[] DOCTYPE_HEADER = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n".toCharArray();

    /**
     * Matches substrings anywhere in the URI, not whole names, so any path containing "Popup" or
     * "Browser" counts, for example "/app/ReqBrowserList.jsp".
     */
    private static boolean isPopup(HttpServletRequest request)
    {
        String uri = request.getRequestURI();
        return ((uri.indexOf("Browser") != -1)
                || (uri.indexOf("Popup") != -1)
                || (uri.indexOf("ReqCreateFromAM_Ctl") != -1)
                || (uri.indexOf("ReqTabbedProp_Ctl") != -1)
                || (uri.indexOf("CQIntHandler_Ctl") != -1));
    }


    private static boolean isMenu(HttpServletRequest request)
    {
        return request.getRequestURI().indexOf("_Menu.jsp") != -1;
    }
    
    private static boolean isCtl(HttpServletRequest request)
    {
        return request.getRequestURI().indexOf("_Ctl.jsp") != -1;
    }
    
    private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
    {
        return request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1;
    }
    
    /**
     * True for the main frame page or for any request whose query string contains "Export"; a null
     * query string is checked first so indexOf is never called on null.
     */
    private static boolean isNotValid(HttpServletRequest request)
    {
        return ((request.getRequestURI().indexOf("MainFrame.jsp") != -1)
                || (request.getQueryString() != null
                    && request.getQueryString().indexOf("Export") != -1));
    }
    /**
     * Reads through the session's ServGetParams, which the logged-in branch of _jspService creates
     * before the first call; if the attribute were absent, the cast would give null and the call
     * would throw NullPointerException.
     */
    private static String getParameter(PageContext pc, String parameterName)
    {
        ServGetParams svGetParams = (ServGetParams)pc.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
        return svGetParams.getParameter (pc, parameterName);
    }
    private static String[] getParameterValues(PageContext pc, String parameterName)
    {
        ServGetParams svGetParams = (ServGetParams)pc.getAttribute ("s_svGetParams", PageContext.SESSION_SCOPE);
        return svGetParams.getParameterValues (pc, parameterName);
    }

    // Escapes text written into a single-quoted JavaScript string inside an HTML page
    private static String escapeJavaScript(String value)
    {
        StringBuffer escaped = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            if (c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>' || c == '&'
                    || c < 0x20 || c == '\u2028' || c == '\u2029')
            {
                String hex = Integer.toHexString(c);
                escaped.append("\\u");
                for (int pad = hex.length(); pad < 4; pad++)
                {
                    escaped.append('0');
                }
                escaped.append(hex);
            }
            else
            {
                escaped.append(c);
            }
        }
        return escaped.toString();
    }

    private static final char[] NEWLINE = "\r\n".toCharArray();
    /**
     * The popup variant refocuses the opener window and sends its top frame to the login page
     * before closing itself, or moves its own top window when it has no opener.
     */
    private static final char[] POPUP_HTML_START = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    private static final char[] POPUP_SCRIPT = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
    private static final char[] POPUP_END = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    private static final char[] SPACE = " ".toCharArray();
    private static final char[] FRAME_HTML_START = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    /**
     * The frame variant is split so the escaped query string can be printed between
     * FRAME_SCRIPT_START and FRAME_SCRIPT_END, making it part of the login URL literal.
     */
    private static final char[] FRAME_SCRIPT_START = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
    private static final char[] FRAME_SCRIPT_END = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
    private static final char[] DOUBLE_NEWLINE = "\r\n\r\n".toCharArray();
    private static final char[] TAB_NEWLINE = "\r\n\t\t\r\n".toCharArray();
    private static final char[] SPACE_NEWLINE = " \r\n".toCharArray();

 private static ProtectedFunctionMapper functionMapper = null;

 public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws java.io.IOException, ServletException
 {
  JspFactory _jspxFactory = null;
  PageContext pageContext = null;
  HttpSession session = null;
  ServletContext application = null;
  javax.servlet.jsp.JspWriter out = null;
  Object page = this;
  javax.servlet.jsp.JspWriter _jspx_out = null;

  try
  {
   _jspxFactory = JspFactory.getDefaultFactory();
   response.setContentType("text/html");
   // Creates a page context that joins the session, uses an 8192-byte buffer and flushes
   // automatically; the buffer is what lets the headers and content type below still change after
   // the doctype is written.
   pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
   application = pageContext.getServletContext();
   pageContext.getServletConfig();
   session = pageContext.getSession();
   out = pageContext.getOut();
   _jspx_out = out;

	out.write(DOCTYPE_HEADER);
	out.write(NEWLINE);

	// Resets the type to include UTF-8, and sets the request encoding before any parameter is
	// read, so parameter values are decoded as UTF-8.
	response.setContentType("text/html;charset=UTF-8");
	request.setCharacterEncoding ("UTF-8");
	String user_agent;
	// User agents whose header contains "MSIE" get NO-CACHE and all others NO-STORE; a missing
	// header takes the NO-STORE branch.
	if ((user_agent = request.getHeader("USER-AGENT")) != null && user_agent.indexOf("MSIE") != -1)
	{
		response.setHeader("CACHE-CONTROL","NO-CACHE");
	}
	else
	{
		response.setHeader("CACHE-CONTROL","NO-STORE");
	}

	out.write(NEWLINE);
	out.write(NEWLINE);
	out.write(NEWLINE);

	// A missing attribute or false means not logged in; control then skips the whole block and
	// reaches the login-redirect code near the end.
	Boolean bLogin = (Boolean)session.getAttribute("s_bLogin");
	if (bLogin != null && bLogin.booleanValue())
	{
	// These writes only add blank lines to the response body and carry no markup.
	out.write(DOUBLE_NEWLINE);
	out.write(NEWLINE);
	out.write(NEWLINE);
	out.write(NEWLINE);
	out.write(NEWLINE);
	out.write(NEWLINE);
	out.write(NEWLINE);
	out.write(NEWLINE);
	out.write(NEWLINE);
	out.write(NEWLINE);
	out.write(NEWLINE);
	out.write(NEWLINE);
	out.write(NEWLINE);
	out.write(NEWLINE);
	out.write(NEWLINE);
	out.write(DOUBLE_NEWLINE);
	out.write(NEWLINE);

BeanApplication bnApplication;
// Locks the servlet context so two concurrent first requests can't each create a BeanApplication
// and overwrite one another; session-scope beans below lock the session and page-scope ones the
// page context in the same look-up-or-create pattern.
synchronized (application)
{
	bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
	if (bnApplication == null)
	{
		bnApplication = new BeanApplication();
		pageContext.setAttribute("g_bnApplication", bnApplication, PageContext.APPLICATION_SCOPE);
	}
}
	out.write(NEWLINE);

BeanResource bnResource;
synchronized (application)
{
	bnResource = (BeanResource)pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
	if (bnResource == null)
	{
		bnResource = new BeanResource();
		pageContext.setAttribute("g_bnResource", bnResource, PageContext.APPLICATION_SCOPE);
	}
}
	out.write(NEWLINE);

BeanTrace bnTrace;
// Page-scope attributes live only for this request, so bnTrace, svRedir, svTabbedReqProps,
// svLocation and later p_bnUtil are new objects on every request.
synchronized (pageContext)
{
	bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
	if (bnTrace == null)
	{
		bnTrace = new BeanTrace();
		pageContext.setAttribute("p_bnTrace", bnTrace, PageContext.PAGE_SCOPE);
	}
}
	out.write(NEWLINE);

BeanHTMLUtils bnHTMLUtils;
synchronized (session)
{
	bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
	if (bnHTMLUtils == null)
	{
		bnHTMLUtils = new BeanHTMLUtils();
		pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE);
	}
}
	out.write(NEWLINE);

ServRedir svRedir;
synchronized (pageContext)
{
	svRedir = (ServRedir)pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
	if (svRedir == null)
	{
		svRedir = new ServRedir();
		pageContext.setAttribute("p_svRedir", svRedir, PageContext.PAGE_SCOPE);
	}
}
	out.write(NEWLINE);

ServRefresh svRefresh;
synchronized (session)
{
	svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
	if (svRefresh == null)
	{
		svRefresh = new ServRefresh();
		pageContext.setAttribute("s_svRefresh", svRefresh, PageContext.SESSION_SCOPE);
	}
}
	out.write(NEWLINE);

ServSession svSession;
synchronized (session)
{
	svSession = (ServSession)pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
	if (svSession == null)
	{
		svSession = new ServSession();
		pageContext.setAttribute("s_svSession", svSession, PageContext.SESSION_SCOPE);
	}
}
	out.write(NEWLINE);

ServGetParams svGetParams;
synchronized (session)
{
	svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
	if (svGetParams == null)
	{
		svGetParams = new ServGetParams();
		pageContext.setAttribute("s_svGetParams", svGetParams, PageContext.SESSION_SCOPE);
	}
}
	out.write(NEWLINE);

ServTabbedReqProps svTabbedReqProps;
synchronized (pageContext)
{
	// The "s_" name is stored in page scope here, so this object is also recreated each request
	// despite its prefix.
	svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
	if (svTabbedReqProps == null)
	{
		svTabbedReqProps = new ServTabbedReqProps();
		pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, PageContext.PAGE_SCOPE);
	}
}
	out.write(NEWLINE);

ServLocation svLocation;
synchronized (pageContext)
{
	svLocation = (ServLocation)pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
	if (svLocation == null)
	{
		svLocation = new ServLocation();
		pageContext.setAttribute("p_svLocation", svLocation, PageContext.PAGE_SCOPE);
	}
}
	out.write(NEWLINE);

BeanMainFrame bnMainFrame;
synchronized (session)
{
	bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
	if (bnMainFrame == null)
	{
		bnMainFrame = new BeanMainFrame();
		pageContext.setAttribute("s_bnMainFrame", bnMainFrame, PageContext.SESSION_SCOPE);
	}
}
	out.write(DOUBLE_NEWLINE);
	out.write(NEWLINE);
	out.write(TAB_NEWLINE);
	out.write(NEWLINE);
	out.write(NEWLINE);
	out.write(NEWLINE);
	out.write(NEWLINE);
	out.write(NEWLINE);
	out.write(NEWLINE);
	out.write(NEWLINE);
	out.write(SPACE_NEWLINE);
	out.write(NEWLINE);
	out.write(DOUBLE_NEWLINE);
	out.write(NEWLINE);
	out.write(NEWLINE);
	out.write(NEWLINE);

BeanHelp bnHelp;
synchronized (application)
{
	bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
	if (bnHelp == null)
	{
		bnHelp = new BeanHelp();
		pageContext.setAttribute("g_bnHelp", bnHelp, PageContext.APPLICATION_SCOPE);
	}
}
	out.write(NEWLINE);

	// This runs before bnResource is initialized further down, so when the resource bean isn't
	// ready yet the help bean stays uninitialized, and the check repeats on later requests.
	if (bnHelp.getInitialized() == false)
	{
		bnHelp.initialize(bnResource);
	}
	if (bnHelp.getInitialized() == false)
	{
		bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
	}
	bnHelp.setServletContext(application);
	bnHelp.setShowTraces(bnTrace.getShowTraces());

	out.write(DOUBLE_NEWLINE);
	out.write(NEWLINE);

	bnHTMLUtils.setServletContext (application);
	bnHTMLUtils.setSession (session);
	bnTrace.setServletContext (application);
	bnTrace.setSession (session);
	bnMainFrame.setServletContext (application);
	bnMainFrame.setSession (session);

	// The trace switch is cached in the session; when the "log" parameter is absent, storing null
	// removes the attribute, so the lookup is tried again on the next request.
	String log = (String)session.getAttribute("log");
	
	if (log == null)
	{
		log = getParameter(pageContext, "log");
		session.setAttribute("log", log);
	}
	
	if (log != null)
	{
		try
		{
			// Any positive number turns traces on: log=2 gives true, log=0 gives false, and "abc"
			// throws NumberFormatException, which is ignored and leaves the current setting.
			bnTrace.setShowTraces(0 < Integer.parseInt(log));
		}
		catch (Exception e)
		{
			// ignore exception
		}
	}
	
// set show traces before initialization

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

// initialize app context
	if (svRedir.getInitialized() == false)
	{
		// Each helper is either initialized with this request's page context or, if already
		// initialized, rebound to it so it doesn't keep a previous request's context.
		bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
		svRedir.initialize(pageContext);
	}
	else
	{
		svRedir.setPageContext(pageContext);
		bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
	}
	// Traces are printed straight into the response body, interleaved with the page output, as
	// each bean is set up.
	out.print(bnTrace.outputTraces());

	out.print(svRedir.outputTraces());

	if (bnApplication.getInitialized() == false)
	{
		bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
		
		// Get the real path of the site
		String appPath = pageContext.getServletContext().getRealPath ("/");
		// Makes sure the root path ends with a separator before joining; for example "/srv/app"
		// becomes "/srv/app/WEB-INF/classes/config.txt".
		if (!appPath.endsWith (File.separator))
		{
			appPath = appPath + File.separator;
		}
		String configPath = appPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
		
		bnTrace.trace("SvcCommonObjects: config.txt is located at: " + configPath);
		
		File configFile = new File(configPath);
		boolean configFileExists = configFile.exists();
		boolean configFileCanBeRead = configFileExists && configFile.canRead();

		// Without a readable config file the page shows an error whose recovery link is the login
		// page and stops; bnApplication stays uninitialized, so the next request checks again.
		if(!configFileExists || !configFileCanBeRead)
		{
			svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: "+configPath);
			
			String errorMsg = "The RequisiteWeb configuration file could not be read: " + configPath;
			String recoverURL = "Login_Page.jsp";
			svRedir.showError(errorMsg, recoverURL);
			out.print(bnTrace.outputTraces());			
			out.print(svRedir.outputTraces());			
			
			return;
		}
		try
		{
			bnApplication.setServletContext(application);
			bnApplication.initialize(configPath);
			bnApplication.setBrowserBaseCaption ("RequisiteWeb");
			bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
		}
		catch (Exception e)
		{
			// A failed initialization is only traced; the request goes on with bnApplication
			// uninitialized, and later calls that read its settings depend on how the bean behaves
			// in that state.
			bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
		}
	}
	out.print(bnTrace.outputTraces());			
	out.print(bnApplication.outputTraces());			

// Initialize bnResource
	if (bnResource.getInitialized() == false)
	{
		bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
		try
		{
			bnResource.setServletContext(application);
			// The resource locale comes from the language and country that bnApplication read from
			// its configuration, so this step must follow the application initialization above.
			bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(),
					bnApplication.getLocaleCountry()));
		}
		catch (Exception e)
		{
			bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
		}
	}
	out.print(bnTrace.outputTraces());			
	out.print(bnResource.outputTraces());			

	if (svRefresh.getInitialized() == false)
	{
		bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
		svRefresh.initialize(pageContext);
	}
	else
	{
		svRefresh.setPageContext(pageContext);
		bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
	}
	out.print(bnTrace.outputTraces());			
	out.print(svRefresh.outputTraces());			

	if (svSession.getInitialized() == false)
	{
		bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
		svSession.initialize(pageContext);
	}
	else
	{
		svSession.setPageContext(pageContext);
		bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
	}
	out.print(bnTrace.outputTraces());			
	out.print(svSession.outputTraces());			

	if (bnHTMLUtils.getInitialized() == false)
	{
		bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
		bnHTMLUtils.setServletContext (application);
		bnHTMLUtils.setSession (session);
		bnHTMLUtils.initialize();
	}
	out.print(bnTrace.outputTraces());			
	out.print(bnHTMLUtils.outputTraces());			

	// These three helpers follow the same initialize-or-rebind pattern but print no traces of
	// their own here.
	if (svLocation.getInitialized() == false)
	{
		svLocation.initialize(pageContext);
	}
	else
	{
		svLocation.setPageContext(pageContext);
	}
	if (svGetParams.getInitialized() == false)
	{
		svGetParams.initialize(pageContext);
	}
	else
	{
		svGetParams.setPageContext(pageContext);
	}
	if (svTabbedReqProps.getInitialized() == false)
	{
		svTabbedReqProps.initialize(pageContext);
	}
	else
	{
		svTabbedReqProps.setPageContext(pageContext);
	}
	// Already-initialized main-frame state is updated from this request and the help bean instead
	// of being initialized again.
	if (bnMainFrame.getInitialized() == false)
	{
		bnMainFrame.initialize();
	}
	else
	{
		bnMainFrame.processContentFrame(request, bnHelp);
	}

	out.print(bnTrace.outputTraces());			
	out.print(svLocation.outputTraces());

	out.write(NEWLINE);
	out.write(NEWLINE);
	out.write(NEWLINE);
	out.write(NEWLINE);
	out.write(NEWLINE);
	out.write(NEWLINE);
	out.write(NEWLINE);
	out.write(NEWLINE);
	out.write(NEWLINE);
	out.write(NEWLINE);
	out.write(NEWLINE);
	out.write(NEWLINE);
	out.write(NEWLINE);
	out.write(NEWLINE);
	out.write(NEWLINE);
	out.write(NEWLINE);
	out.write(NEWLINE);
	out.write(NEWLINE);
	out.write(NEWLINE);
	out.write(NEWLINE);
	out.write(NEWLINE);
	out.write(NEWLINE);
	out.write(NEWLINE);
	out.write(DOUBLE_NEWLINE);
	out.write(NEWLINE);

	// Create RPX pool manager
RPXPoolManager s_bnRPXPoolMgr;
// The pool manager is shared application-wide despite its "s_" name, so all sessions draw RPX
// instances from one manager.
synchronized (application)
{
	s_bnRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
	if (s_bnRPXPoolMgr == null)
	{
		s_bnRPXPoolMgr = new RPXPoolManager();
		pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
	}
}
	out.write(NEWLINE);

ServProject s_svProj;
synchronized (session)
{
	s_svProj = (ServProject)pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
	if (s_svProj == null)
	{
		s_svProj = new ServProject();
		pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
	}
}
	out.write(NEWLINE);

ServUser s_svUser;
synchronized (session)
{
	s_svUser = (ServUser)pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
	if (s_svUser == null)
	{
		s_svUser = new ServUser();
		pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
	}
}
	out.write(NEWLINE);

ServPkgExplorer s_svPkgExplorer;
synchronized (session)
{
	s_svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
	if (s_svPkgExplorer == null)
	{
		s_svPkgExplorer = new ServPkgExplorer();
		pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
	}
}
	out.write(DOUBLE_NEWLINE);

 String user_id = bnApplication.getRPXUserID().trim();   
 String ldap_domain = bnApplication.getRPXDomain().trim();
 String u_server = bnApplication.getRPXServerName().trim();
 String pass_word = bnApplication.getRPXPassword().trim();
 
 int exception = 0;

	s_svProj.setShowTraces(bnTrace.getShowTraces());
	s_svUser.setShowTraces(bnTrace.getShowTraces());
	s_svPkgExplorer.setShowTraces(bnTrace.getShowTraces());

	//validate the installtype of RRM/ReqPro
	String rrm_type = "1";
	// Only "1" or "2" are accepted; any other value, or an exception while reading or trimming it,
	// jumps to the catch, which shows an error built from two resource strings and ends the
	// request.
	try{			
			rrm_type = bnApplication.getRPXInstallType().trim();
			bnTrace.trace("SvcRPXObjects: install type: " + rrm_type);
			if(!(rrm_type.equals("1") || rrm_type.equals("2")))
				throw new IllegalStateException();
			
	}
	catch(Exception ex){
		svRedir.showError(bnResource.resStr(85500) + bnResource.resStr(85303),"");
		out.print(svRedir.outputTraces());
		out.print(bnTrace.outputTraces());
		return;
	}

	out.print(bnTrace.outputTraces());			

// Iterate over the servlets, initializing them

	List svList = new ArrayList();

	svList.add(s_svProj);
	svList.add(s_svUser);
	svList.add(s_svPkgExplorer);

	// Initializes the project, user and package explorer helpers in that order (n = 0, 1, 2 in the
	// traces) and stops the request at the first one that still reports uninitialized afterwards.
	for (int n = 0; n < svList.size(); n++)
	{
		ServReqWebServlet servlet = (ServReqWebServlet)svList.get(n);
		if (servlet.getInitialized() == false)
		{
			bnTrace.trace("SvcRPXObjects: servlet " + n + " is not initialized");
			servlet.initialize(pageContext);
		}
		else
		{
			servlet.setPageContext(pageContext);
			bnTrace.trace("SvcRPXObjects: servlet " + n + " is initialized; reset page context");
		}

		out.print(bnTrace.outputTraces());			

		out.print(servlet.outputTraces());			

		if (servlet.getInitialized() == false)
		{
			bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + n);
			return;
		}
	}

	out.write(NEWLINE);
	out.write(NEWLINE);
	out.write(NEWLINE);

// Unlike the three helpers above, a document helper that fails to initialize does not halt the
// request.
ServDoc s_svDoc;
synchronized (session)
{
	s_svDoc = (ServDoc)pageContext.getAttribute("s_svDoc", PageContext.SESSION_SCOPE);
	if (s_svDoc == null)
	{
		s_svDoc = new ServDoc();
		pageContext.setAttribute("s_svDoc", s_svDoc, PageContext.SESSION_SCOPE);
	}
}
	out.write(NEWLINE);

BeanUtil p_bnUtil;
synchronized (pageContext)
{
	p_bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
	if (p_bnUtil == null)
	{
		p_bnUtil = new BeanUtil();
		pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
	}
}
	out.write(NEWLINE);

	s_svDoc.setShowTraces(bnTrace.getShowTraces());

	if (s_svDoc.getInitialized() == false)
	{
		bnTrace.trace("SvcRPXObjects: servlet s_svDoc" 
                                         + "is not initialized");
		s_svDoc.initialize(pageContext);
	}
	else
	{
		s_svDoc.setPageContext(pageContext);

		bnTrace.trace("SvcRPXObjects: servlet s_svDoc is initialized; reset page context");
	}

	out.print(bnTrace.outputTraces());			

	out.print(s_svDoc.outputTraces());			

	out.write(DOUBLE_NEWLINE);

	boolean docFromDownLoadMask = false;
	boolean downloadOfflineDoc = false;
	boolean cancelOfflineDoc = false;
	String fileName = "";
	Document doc = null;
	int occurenceofFileChoosePage = -999;

	int docKey;
	try // Extract Document key from url 
	{
		// A missing or non-numeric DocKey throws here; the error is shown and the request ends
		// before any RPX instance is taken, so nothing has to be released.
		docKey = Integer.parseInt(getParameter(pageContext, "DocKey"));
	}
	catch(Exception e)
	{
	    svRedir.trace("DocTakeOffline_Ctl: Doc Key is: " + getParameter(pageContext, "DocKey"));
	    svRedir.trace("DocTakeOffline_Ctl: could not parse document key: " + e);
	    svRedir.showError (bnResource.resStr(71000) + e, "");
	    svRedir.outputTraces();
	    return;
	}
	RPXPool pool = null;
	RPXInstance proj = null;
	
// create pool & instance 
	RPXPool rpxPool = s_bnRPXPoolMgr.getRPXPool (svSession.getRQSFilePath());
	// The instance is borrowed under this page's name, and every releaseRPXInstance call below
	// passes the same pool, instance and name.
	RPXInstance rpxInstance = rpxPool.getRPX ("DocTakeOffline_Ctl.jsp");

		try
		{
	Project p = rpxInstance.getProject();

	// When the instance already has a project open, its info is re-read and the login user checked
	// against the session credentials; otherwise the project is opened with the session's file
	// path, user host id, credentials and relation option.
	if (p != null)
	{
		s_svProj.readProjInfo(rpxInstance);		
		s_svProj.checkNchangeLoginUser(svSession.getUserID(), svSession.getUserPWD());
		svSession.setProjGUID (p.getGUID());
	}
	else
	{
		p = rpxInstance.openProject(svSession.getRQSFilePath(),
			s_svUser.userHostID(pageContext),
			svSession.getUserID(),
			svSession.getUserPWD(),
			s_svProj.getEnumRelProjOptionAsSpecified());
		
		s_svProj.readProjInfo(rpxInstance);		
			
		svSession.setProjGUID (p.getGUID());
	}

	// Publishes the pool and instance as page attributes for the rest of this request.
	synchronized(pageContext)
	{
		pageContext.setAttribute("oRPXPool", rpxPool, PageContext.PAGE_SCOPE);				
	
		pageContext.setAttribute("oRPXInstance", rpxInstance, PageContext.PAGE_SCOPE);
	}


			doc = s_svDoc.getSessionDocument(pageContext);
			// Built once and used both as the recovery link for cancel errors and as the redirect
			// target after a successful cancel.
			String projURL = bnMainFrame.getDocURL(1,"DocKey=" + docKey);

			String downLoadParam = getParameter(pageContext, "DownLoad");
		    	if(downLoadParam != null && downLoadParam.trim().length()>0)
		    	{
		            		// The parameter is compared case-insensitively with a localized
		            		// resource string, so the submitted button label must match the
		            		// current locale's text; on a match the session is marked and the
		            		// request redirected, releasing the instance first.
		            		if (downLoadParam.equalsIgnoreCase(bnResource.resStr(96805)))
					{
		       		     		//downloadOfflineDoc session set 
		       		     		session.setAttribute("DownloadOfflineDoc", "true");
                                      	p_bnUtil.releaseRPXInstance (rpxPool, rpxInstance, "DocTakeOffline_Ctl.jsp");        		 
			     		svRedir.reqWebReDir(bnMainFrame.getDocURL(4,"DocKey=" + docKey));
			     		return;
		           	}
		   }

		bnTrace.trace("DocTakeOffline_Ctl: continue button is: " +downLoadParam );
 		

		// Either FromDocProps=true or OriginalDocDownLoad=true, both case-insensitive, selects the
		// download redirect below.
		String docFromDownLoad = getParameter(pageContext, "FromDocProps");
	    	if(docFromDownLoad != null && docFromDownLoad.trim().length()>0
	    			&& docFromDownLoad.equalsIgnoreCase("true" ))
	    	{
			     		docFromDownLoadMask= true;
		  }
		
		else
		{
		        String isConDocDownLoadValid = getParameter(pageContext, "OriginalDocDownLoad");
		        bnTrace.trace("DocTakeOffline_Ctl: continue button from download icon in middle frame is: " +isConDocDownLoadValid );

		        if (isConDocDownLoadValid != null && isConDocDownLoadValid.trim().length()>0
		        		&& isConDocDownLoadValid.equalsIgnoreCase("True"))
		        {
		        				docFromDownLoadMask= true;
		        				occurenceofFileChoosePage = 1;
		        }
		}
		
		String cancelParam = getParameter(pageContext, "Cancel");
		bnTrace.trace("DocTakeOffline_Ctl: Cancel button is: " +cancelParam );
		
		if(cancelParam != null && cancelParam.trim().length()>0)
    		{
            			// Cancel is recognised the same way, by matching a localized resource
            			// string, and only sets a flag here.
            			if (cancelParam.equalsIgnoreCase(bnResource.resStr(96806)))
				{
		       		     	cancelOfflineDoc = true;				     	
	               	}
		}		


		  // The download redirect is checked before cancel, so a request carrying both parameters
		  // is treated as a download.
		  if (docFromDownLoadMask == true)
		  {
			p_bnUtil.releaseRPXInstance (rpxPool, rpxInstance, "DocTakeOffline_Ctl.jsp");
			svRedir.reqWebReDir("DocDownload_Ctl.jsp?Offline=true");
			return;
		  }
		  bnTrace.outputTraces();
		  if (cancelOfflineDoc == true)
		  {
			try
			{
				bnTrace.trace("DocTakeOffline_Ctl: Cancelling the offline");
				// Clears the document's offline info in the database and then re-expands its
				// package in the explorer; a null session document makes doc.getPackage() throw,
				// which lands in the catch and shows the error.
				s_svDoc.updateOfflineInfoInDB(doc,"",bnResource.resStr(97811),"");
				bnTrace.outputTraces();			
				s_svDoc.outputTraces();
				s_svPkgExplorer.reExpandPkg(pageContext, doc.getPackage().getKey());	
			}
			catch (Exception e)
			{
				p_bnUtil.releaseRPXInstance (rpxPool, rpxInstance, "DocTakeOffline_Ctl.jsp");
				svRedir.trace("DocTakeOffline_Ctl: Exception occured while resetting the offline info: " + e);
				svRedir.outputTraces();
				svRedir.showError(bnResource.resStr(97812) + e, projURL);
				return;
			}
			
			bnTrace.trace("DocTakeOffline_Ctl: Try to set the original file back to write mode");
//			 Attempt to set the original file back to write mode.
			bnTrace.outputTraces();
			try
			{
				// Runs only after the offline info was reset; on failure the error message
				// combines two resource strings with the exception text and links back to projURL.
				s_svDoc.setOriginalDocToReadWrite(pageContext, doc, false);				
			}
			catch (Exception e)
			{
				p_bnUtil.releaseRPXInstance (rpxPool, rpxInstance, "DocTakeOffline_Ctl.jsp");
				s_svDoc.outputTraces();
				String errMsg = bnResource.resStr(97813) + e.getLocalizedMessage() + "<BR>" + bnResource.resStr(97814);
				svRedir.trace("DocTakeOffline_Ctl: " + e.getLocalizedMessage());

				svRedir.outputTraces();
				svRedir.showError(errMsg, projURL);
				return;
			}
			
			// The redirect doesn't end the method, so control continues to the common release
			// below; a request with neither download nor cancel also ends there, with only blank
			// output.
			svRedir.reqWebReDir(projURL);
		  }

   out.write(NEWLINE);
  
  // Return assigned RPX instance to pool
  p_bnUtil.releaseRPXInstance (rpxPool, rpxInstance, "DocTakeOffline_Ctl.jsp");
  return;

    }

    // release the RPX instance before passing the exception on
    catch (Exception e)
    {
	    	// The instance is released if one was obtained, and the exception is rethrown so the
	    	// outer handler reports it.
	    	if(rpxInstance != null)
		{	
			p_bnUtil.releaseRPXInstance (rpxPool, rpxInstance, "DocTakeOffline_Ctl.jsp");
	        }
    		throw e;
    }
	}

	// Login-page redirects are skipped for package explorer, popup, menu, main frame and export
	// requests; those get the popup script instead.
	if (!isPkgExplorerNonDisplay(request) && !isPopup(request) && !isMenu(request) && !isNotValid(request))
	{
		if (isCtl(request))
		{
			// Forwarding needs an uncommitted response; everything written so far is still in the
			// 8192-byte buffer, which the forward discards.
			out.write(SPACE);
			pageContext.forward("Login_Page.jsp");
			return;
		}
		String requestPage = request.getRequestURI();
		if (request.getQueryString() != null)
		{
			requestPage = requestPage + "?" + request.getQueryString();
		}
		// Saves the requested URL without "showMainFrame=true"; for example
		// "/app/List.jsp?showMainFrame=true&x=1" is saved as "/app/List.jsp?&x=1".
		session.setAttribute("s_sRequestPage", requestPage.replaceFirst("showMainFrame=true", ""));
		out.write(FRAME_HTML_START);
		out.write(FRAME_SCRIPT_START);
		// The query string is escaped for the JavaScript literal; with no query string, Java
		// concatenation produces "?null".
		out.print(escapeJavaScript("?" + request.getQueryString()));
		out.write(FRAME_SCRIPT_END);
		return;
	}
	out.write(POPUP_HTML_START);
	out.write(POPUP_SCRIPT);
	out.write(POPUP_END);
	return;

  }
  catch (Throwable the_jsp_exception)
  {
   // Skip-page exceptions end the page normally; any other throwable clears the buffered output
   // and goes to the page context's error handling.
   if (!(the_jsp_exception instanceof SkipPageException))
   {
    javax.servlet.jsp.JspWriter tempOut = _jspx_out;
    if (tempOut != null && tempOut.getBufferSize() != 0)
     tempOut.clearBuffer();
    if (pageContext != null)
     pageContext.handlePageException(the_jsp_exception);
   }
   else if (the_jsp_exception instanceof WsSkipPageException)
   {
    ((WsSkipPageException)the_jsp_exception).printStackTraceIfTraceEnabled();
   }
  }
  finally {
    // Releases the page context on every exit, including the early returns in the try block.
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
 } //_jspService


} //DocTakeOffline_5F_Ctl
