/*
 * Handles the request that creates a new package under an existing parent package in a
 * requirements project, then sends the browser on to the new package. It first checks the session
 * login flag; a user who is not logged in gets a login redirect, either a server-side forward or a
 * small script page. Otherwise it fetches or creates shared helper objects in application, session
 * and page scope, initializes each one once, and passes the trace setting to all of them. It then
 * borrows an RPX instance from a pool keyed by the session's project file and opens or reuses the
 * project. Finally it creates the package, re-expands the explorer tree, returns the instance to
 * the pool and redirects; each failure after the borrow returns the instance before showing an
 * error.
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
import com.bravoria.reqpro.rpx._Package;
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

import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * Servlet class for this page; all request work happens in _jspService, and the three public
 * getters only report the static metadata fields below.
 */
public final class _PkgCreate_5F_Ctl
  extends HttpJspBase
  implements JspClassInformation
{
  /**
   * Included page fragments that make up this page; each entry joins a page path and a stamp with
   * '^', and getDependants hands the array back unchanged.
   */
  private static String[] _jspx_dependants = { "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008", "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008", "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008", "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008", "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008", "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008" };
  private static String classVersion = new String("6.0.2.0");
  private static boolean classDebug = false;
  
  private static final char[] _jsp_string1 = "\r\n".toCharArray();
  private static final char[] _jsp_string2 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  /**
   * Script body for popup-like pages: if the window has an opener, it focuses the opener, sends
   * the opener's top frame to the login page and closes itself; otherwise it sends this window's
   * top frame there.
   */
  private static final char[] _jsp_string3 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
  private static final char[] _jsp_string4 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
  private static final char[] _jsp_string5 = " ".toCharArray();
  private static final char[] _jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
  /**
   * Together with _jsp_string8, this wraps an escaped query string, so the script navigates the
   * top window to Login_Page.jsp followed by '?' and the original query.
   */
  private static final char[] _jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
  private static final char[] _jsp_string8 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
  private static final char[] _jsp_string9 = "\r\n\r\n".toCharArray();
  private static final char[] _jsp_string10 = "\r\n\t\t\r\n".toCharArray();
  private static final char[] _jsp_string11 = " \r\n".toCharArray();
  private static ProtectedFunctionMapper _jspx_fnmap = null;
  
  public String[] getDependants()
  {
    return _jspx_dependants;
  }
  
  public String getVersionInformation()
  {
    return classVersion;
  }
  
  public boolean isDebugClassFile()
  {
    return classDebug;
  }
  
  /**
   * Matches the request URI as a case-sensitive substring against five markers; any single match
   * counts, so a URI such as /app/ReqTabbedProp_Ctl.jsp is treated as a popup.
   */
  private static boolean isPopup(HttpServletRequest request)
  {
    String uri = request.getRequestURI();
    return (uri.indexOf("Browser") != -1) || (uri.indexOf("Popup") != -1) || (uri.indexOf("ReqCreateFromAM_Ctl") != -1) || (uri.indexOf("ReqTabbedProp_Ctl") != -1) || (uri.indexOf("CQIntHandler_Ctl") != -1);
  }
  
  private static boolean isMenu(HttpServletRequest request)
  {
    String uri = request.getRequestURI();
    return uri.indexOf("_Menu.jsp") != -1;
  }
  
  private static boolean isCtl(HttpServletRequest request)
  {
    String uri = request.getRequestURI();
    return uri.indexOf("_Ctl.jsp") != -1;
  }
  
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
  {
    String uri = request.getRequestURI();
    return uri.indexOf("PackageExplorer_Page.jsp") != -1;
  }
  
  /**
   * Flags requests that must not get the stored-URL login redirect: the main frame calling itself,
   * or any query string containing "Export". The query is checked for null before indexOf is
   * called on it.
   */
  private static boolean isNotValid(HttpServletRequest request)
  {
    String uri = request.getRequestURI();
    boolean isMainFrameSelfCall = uri.indexOf("MainFrame.jsp") != -1;
    
    boolean isExport = (request.getQueryString() != null) && (request.getQueryString().indexOf("Export") != -1);
    
    return (isMainFrameSelfCall) || (isExport);
  }
  
  /**
   * Reads through the session-scoped (scope 3) ServGetParams that _jspService stores under
   * s_svGetParams, so it may only be called after that object exists and has been bound to this
   * request's page context.
   */
  private static String getParameter(PageContext pageContext, String paramName)
  {
    ServGetParams serv = (ServGetParams)pageContext.getAttribute("s_svGetParams", 3);
    
    return serv.getParameter(pageContext, paramName);
  }
  
  private static String[] getParameterValues(PageContext pageContext, String paramName)
  {
    ServGetParams serv = (ServGetParams)pageContext.getAttribute("s_svGetParams", 3);
    
    return serv.getParameterValues(pageContext, paramName);
  }
  
  // Escapes text placed inside a single-quoted JavaScript string literal
  private static String escapeForScript(String s)
  {
    // Each character is copied unchanged unless it is a quote, a backslash, an angle bracket or a
    // line break. For example x'</ becomes x\'\x3c/, so the text can neither end the quoted string
    // nor close the surrounding script block.
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if ((c == '\\') || (c == '\'') || (c == '"')) {
        sb.append('\\').append(c);
      } else if (c == '<') {
        sb.append("\\x3c");
      } else if (c == '>') {
        sb.append("\\x3e");
      } else if (c == '\r') {
        sb.append("\\r");
      } else if (c == '\n') {
        sb.append("\\n");
      } else {
        sb.append(c);
      }
    }
    return sb.toString();
  }
  
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws java.io.IOException, ServletException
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
      // Requests a page context that joins a session, with an 8192-byte output buffer that
      // autoflushes; the later header and content-type changes take effect only while this buffer
      // has not yet been flushed.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      

      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      

      out.write(_jsp_string1, 0, _jsp_string1.length);
      

      // Replaces the plain text/html type set above with a UTF-8 type, and decodes request
      // parameters as UTF-8 so that package names and descriptions keep non-ASCII characters.
      response.setContentType("text/html;charset=UTF-8");
      request.setCharacterEncoding("UTF-8");
      

      // Browsers whose user-agent contains MSIE get NO-CACHE, and all others, including requests
      // with no user-agent header, get NO-STORE.
      String u = request.getHeader("USER-AGENT");
      if ((u != null) && (u.indexOf("MSIE") != -1))
      {
        response.setHeader("CACHE-CONTROL", "NO-CACHE");
      }
      else
      {
        response.setHeader("CACHE-CONTROL", "NO-STORE");
      }
      out.write(_jsp_string1, 0, _jsp_string1.length);
      
      out.write(_jsp_string1, 0, _jsp_string1.length);
      
      out.write(_jsp_string1, 0, _jsp_string1.length);
      


      Boolean loginStatus = (Boolean)session.getAttribute("s_bLogin");
      // A missing s_bLogin attribute counts the same as false, so a fresh session is always sent
      // to login.
      boolean doRedir = (loginStatus == null) || (!loginStatus.booleanValue());
      if (doRedir)
      {
        // Ordinary pages take the stored-URL redirect below, while explorer, popup, menu,
        // main-frame and export requests fall through to the script page that routes the opener
        // window to login.
        if ((!isPkgExplorerNonDisplay(request)) && (!isPopup(request)) && (!isMenu(request)) && (!isNotValid(request)))
        {
          // URIs containing _Ctl.jsp are forwarded to the login page on the server side instead of
          // being remembered for a later return; the return ends all work for this request.
          if (isCtl(request))
          {
            out.write(_jsp_string5, 0, _jsp_string5.length);
            
            pageContext.forward("Login_Page.jsp");
            return;
          }
          // Saves the requested page in the session as s_sRequestPage after removing the first
          // showMainFrame=true. For example /app/X.jsp?a=1&showMainFrame=true is saved as
          // /app/X.jsp?a=1&.
          String s = request.getRequestURI();
          if (request.getQueryString() != null) {
            s = s + "?" + request.getQueryString();
          }
          s = s.replaceFirst("showMainFrame=true", "");
          session.setAttribute("s_sRequestPage", s);
          
          out.write(_jsp_string6, 0, _jsp_string6.length);
          
          out.write(_jsp_string7, 0, _jsp_string7.length);
          // The query string goes into a single-quoted script literal, so it is escaped first.
          out.print(escapeForScript("?" + request.getQueryString()));
          out.write(_jsp_string8, 0, _jsp_string8.length);
          
          return;
        }
        out.write(_jsp_string2, 0, _jsp_string2.length);
        
        out.write(_jsp_string3, 0, _jsp_string3.length);
        
        out.write(_jsp_string4, 0, _jsp_string4.length);
        
        return;
      }
      out.write(_jsp_string9, 0, _jsp_string9.length);
      
      // From here to the bean setup, the runs of line breaks only pad the HTML output; changing
      // their counts alters whitespace, not behaviour.
      for (int n = 0; n < 14; n++) {
        out.write(_jsp_string1, 0, _jsp_string1.length);
      }
      
      out.write(_jsp_string9, 0, _jsp_string9.length);
      
      out.write(_jsp_string1, 0, _jsp_string1.length);
      



      BeanApplication bnApplication = null;
      // Application-scope objects (scope 4) are looked up and created while holding a lock on the
      // servlet context, so concurrent first requests end up sharing one instance instead of each
      // storing its own.
      synchronized (application)
      {
        bnApplication = 
          (BeanApplication)pageContext.
          getAttribute("g_bnApplication", 4);
        if (bnApplication == null)
        {
          bnApplication = new BeanApplication();
          pageContext.setAttribute("g_bnApplication", 
            bnApplication, 4);
        }
      }
      
      out.write(_jsp_string1, 0, _jsp_string1.length);
      



      BeanResource bnResource = null;
      synchronized (application)
      {
        bnResource = 
          (BeanResource)pageContext.
          getAttribute("g_bnResource", 4);
        if (bnResource == null)
        {
          bnResource = new BeanResource();
          pageContext.setAttribute("g_bnResource", 
            bnResource, 4);
        }
      }
      
      out.write(_jsp_string1, 0, _jsp_string1.length);
      



      BeanTrace bnTrace = null;
      // Page-scope objects (scope 1) live only for this request's page context, so a new one is
      // normally created on every request; the lock on pageContext mirrors the other scopes.
      synchronized (pageContext)
      {
        bnTrace = 
          (BeanTrace)pageContext.
          getAttribute("p_bnTrace", 1);
        if (bnTrace == null)
        {
          bnTrace = new BeanTrace();
          pageContext.setAttribute("p_bnTrace", 
            bnTrace, 1);
        }
      }
      
      out.write(_jsp_string1, 0, _jsp_string1.length);
      



      BeanHTMLUtils bnHTMLUtils = null;
      // Session-scope objects (scope 3) are created under the session lock, so two parallel
      // requests in one session share a single instance.
      synchronized (session)
      {
        bnHTMLUtils = 
          (BeanHTMLUtils)pageContext.
          getAttribute("s_bnHTMLUtils", 3);
        if (bnHTMLUtils == null)
        {
          bnHTMLUtils = new BeanHTMLUtils();
          pageContext.setAttribute("s_bnHTMLUtils", 
            bnHTMLUtils, 3);
        }
      }
      
      out.write(_jsp_string1, 0, _jsp_string1.length);
      



      ServRedir svRedir = null;
      synchronized (pageContext)
      {
        svRedir = 
          (ServRedir)pageContext.
          getAttribute("p_svRedir", 1);
        if (svRedir == null)
        {
          svRedir = new ServRedir();
          pageContext.setAttribute("p_svRedir", 
            svRedir, 1);
        }
      }
      
      out.write(_jsp_string1, 0, _jsp_string1.length);
      



      ServRefresh svRefresh = null;
      synchronized (session)
      {
        svRefresh = 
          (ServRefresh)pageContext.
          getAttribute("s_svRefresh", 3);
        if (svRefresh == null)
        {
          svRefresh = new ServRefresh();
          pageContext.setAttribute("s_svRefresh", 
            svRefresh, 3);
        }
      }
      
      out.write(_jsp_string1, 0, _jsp_string1.length);
      



      ServSession svSession = null;
      synchronized (session)
      {
        svSession = 
          (ServSession)pageContext.
          getAttribute("s_svSession", 3);
        if (svSession == null)
        {
          svSession = new ServSession();
          pageContext.setAttribute("s_svSession", 
            svSession, 3);
        }
      }
      
      out.write(_jsp_string1, 0, _jsp_string1.length);
      



      ServGetParams svGetParams = null;
      synchronized (session)
      {
        svGetParams = 
          (ServGetParams)pageContext.
          getAttribute("s_svGetParams", 3);
        if (svGetParams == null)
        {
          svGetParams = new ServGetParams();
          pageContext.setAttribute("s_svGetParams", 
            svGetParams, 3);
        }
      }
      
      out.write(_jsp_string1, 0, _jsp_string1.length);
      



      ServTabbedReqProps svTabbedReqProps = null;
      // Despite its s_ prefix, this object is kept in page scope (1) and is therefore rebuilt for
      // each request.
      synchronized (pageContext)
      {
        svTabbedReqProps = 
          (ServTabbedReqProps)pageContext.
          getAttribute("s_svTabbedReqProps", 1);
        if (svTabbedReqProps == null)
        {
          svTabbedReqProps = new ServTabbedReqProps();
          pageContext.setAttribute(
            "s_svTabbedReqProps", svTabbedReqProps, 1);
        }
      }
      
      out.write(_jsp_string1, 0, _jsp_string1.length);
      



      ServLocation svLocation = null;
      synchronized (pageContext)
      {
        svLocation = (ServLocation)pageContext.getAttribute("p_svLocation", 
          1);
        if (svLocation == null)
        {
          svLocation = new ServLocation();
          pageContext.setAttribute("p_svLocation", 
            svLocation, 1);
        }
      }
      
      out.write(_jsp_string1, 0, _jsp_string1.length);
      



      BeanMainFrame bnMainFrame = null;
      synchronized (session)
      {
        bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", 
          3);
        if (bnMainFrame == null)
        {
          bnMainFrame = new BeanMainFrame();
          pageContext.setAttribute("s_bnMainFrame", 
            bnMainFrame, 3);
        }
      }
      
      out.write(_jsp_string9, 0, _jsp_string9.length);
      
      out.write(_jsp_string1, 0, _jsp_string1.length);
      
      out.write(_jsp_string10, 0, _jsp_string10.length);
      
      for (int n = 0; n < 7; n++) {
        out.write(_jsp_string1, 0, _jsp_string1.length);
      }
      
      out.write(_jsp_string11, 0, _jsp_string11.length);
      
      out.write(_jsp_string1, 0, _jsp_string1.length);
      
      out.write(_jsp_string9, 0, _jsp_string9.length);
      
      out.write(_jsp_string1, 0, _jsp_string1.length);
      
      out.write(_jsp_string1, 0, _jsp_string1.length);
      
      out.write(_jsp_string1, 0, _jsp_string1.length);
      



      BeanHelp bnHelp = null;
      synchronized (application)
      {
        bnHelp = 
          (BeanHelp)pageContext.
          getAttribute("g_bnHelp", 4);
        if (bnHelp == null)
        {
          bnHelp = new BeanHelp();
          pageContext.setAttribute("g_bnHelp", 
            bnHelp, 4);
        }
      }
      
      out.write(_jsp_string1, 0, _jsp_string1.length);
      
      // Help initialization needs bnResource, which is only initialized further down, so on an
      // early request it may stay uninitialized and only a trace is written. The check repeats on
      // every request and can succeed once the resources exist.
      if (!bnHelp.getInitialized()) {
        bnHelp.initialize(bnResource);
      }
      if (!bnHelp.getInitialized()) {
        bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
      }
      bnHelp.setServletContext(application);
      bnHelp.setShowTraces(bnTrace.getShowTraces());
      
      out.write(_jsp_string9, 0, _jsp_string9.length);
      
      out.write(_jsp_string1, 0, _jsp_string1.length);
      
      bnHTMLUtils.setServletContext(application);
      bnHTMLUtils.setSession(session);
      bnTrace.setServletContext(application);
      bnTrace.setSession(session);
      bnMainFrame.setServletContext(application);
      bnMainFrame.setSession(session);
      
      // The log setting is cached in the session. While it is absent, the request parameter is
      // read and stored, so a null keeps being re-read on later requests. Any integer above zero
      // turns traces on; for example log=2 enables them, log=0 disables them, and a non-numeric
      // value is ignored.
      String l = (String)session.getAttribute("log");
      if (l == null)
      {
        l = getParameter(pageContext, "log");
        session.setAttribute("log", l);
      }
      if (l != null) {
        try
        {
          bnTrace.setShowTraces(0 < Integer.parseInt(l));
        }
        catch (Exception localException) {}
      }
      // Every helper gets the same trace flag, so later outputTraces calls agree on whether
      // anything is emitted.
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
      // Objects that outlive the request are initialized once and afterwards only rebound to the
      // current page context, because each request gets a new PageContext and a stale one would
      // point at a finished response.
      if (!svRedir.getInitialized())
      {
        bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
        svRedir.initialize(pageContext);
      }
      else
      {
        svRedir.setPageContext(pageContext);
        bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
      }
      

      out.print(bnTrace.outputTraces());
      out.print(svRedir.outputTraces());
      
      if (!bnApplication.getInitialized())
      {
        bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
        

        // Builds the configuration path from the web application root. For example a root of
        // /srv/app becomes /srv/app/WEB-INF/classes/config.txt, with a separator added only when
        // the root lacks one.
        String sContextDirectory = pageContext.getServletContext().getRealPath("/");
        if (!sContextDirectory.endsWith(File.separator)) {
          sContextDirectory = sContextDirectory + File.separator;
        }
        String sConfigPath = sContextDirectory + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
        
        bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigPath);
        

        File oConfigFile = new File(sConfigPath);
        // If the file is missing or unreadable, an error is shown and the request stops;
        // bnApplication stays uninitialized, so the next request tries again.
        if ((!oConfigFile.exists()) || (!oConfigFile.canRead()))
        {
          svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigPath);
          svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigPath, "Login_Page.jsp");
          

          out.print(bnTrace.outputTraces());
          out.print(svRedir.outputTraces());
          return;
        }
        // A failure inside initialize is only traced, and processing continues with a partly set
        // up application bean.
        try
        {
          bnApplication.setServletContext(application);
          bnApplication.initialize(sConfigPath);
          bnApplication.setBrowserBaseCaption("RequisiteWeb");
          bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
        }
        catch (Exception ex)
        {
          bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + ex);
        }
      }
      out.print(bnTrace.outputTraces());
      out.print(bnApplication.outputTraces());
      
      if (!bnResource.getInitialized())
      {
        bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
        try
        {
          bnResource.setServletContext(application);
          // The resource locale comes from language and country values in the application
          // configuration, which is why bnResource is set up after bnApplication.
          bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));
        }
        catch (Exception ex)
        {
          bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + ex);
        }
      }
      out.print(bnTrace.outputTraces());
      out.print(bnResource.outputTraces());
      
      if (!svRefresh.getInitialized())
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
      
      if (!svSession.getInitialized())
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
      
      if (!bnHTMLUtils.getInitialized())
      {
        bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
        bnHTMLUtils.setServletContext(application);
        bnHTMLUtils.setSession(session);
        bnHTMLUtils.initialize();
      }
      out.print(bnTrace.outputTraces());
      out.print(bnHTMLUtils.outputTraces());
      
      if (!svLocation.getInitialized())
      {
        svLocation.initialize(pageContext);
      }
      else {
        svLocation.setPageContext(pageContext);
      }
      if (!svGetParams.getInitialized())
      {
        svGetParams.initialize(pageContext);
      }
      else {
        svGetParams.setPageContext(pageContext);
      }
      if (!svTabbedReqProps.getInitialized())
      {
        svTabbedReqProps.initialize(pageContext);
      }
      else {
        svTabbedReqProps.setPageContext(pageContext);
      }
      // The main-frame bean is only initialized on its first use; on later requests in the session
      // it processes the content frame with the request and help bean.
      if (bnMainFrame.getInitialized())
      {
        bnMainFrame.processContentFrame(request, bnHelp);
      }
      else
      {
        bnMainFrame.initialize();
      }
      out.print(bnTrace.outputTraces());
      out.print(svLocation.outputTraces());
      
      for (int n = 0; n < 23; n++) {
        out.write(_jsp_string1, 0, _jsp_string1.length);
      }
      
      out.write(_jsp_string9, 0, _jsp_string9.length);
      
      out.write(_jsp_string1, 0, _jsp_string1.length);
      



      // The RPX pool manager is shared across the whole application (scope 4) even though its key
      // begins with s_.
      RPXPoolManager oRPXPoolMgr = null;
      synchronized (application)
      {
        oRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", 4);
        if (oRPXPoolMgr == null)
        {
          oRPXPoolMgr = new RPXPoolManager();
          pageContext.setAttribute("s_bnRPXPoolMgr", 
            oRPXPoolMgr, 4);
        }
      }
      
      out.write(_jsp_string1, 0, _jsp_string1.length);
      



      ServProject svProject = null;
      synchronized (session)
      {
        svProject = 
          (ServProject)pageContext.getAttribute("s_svProj", 3);
        if (svProject == null)
        {
          svProject = new ServProject();
          pageContext.setAttribute("s_svProj", 
            svProject, 3);
        }
      }
      
      out.write(_jsp_string1, 0, _jsp_string1.length);
      



      ServUser svUser = null;
      synchronized (session)
      {
        svUser = (ServUser)pageContext.getAttribute("s_svUser", 
          3);
        if (svUser == null)
        {
          svUser = new ServUser();
          pageContext.setAttribute("s_svUser", 
            svUser, 3);
        }
      }
      
      out.write(_jsp_string1, 0, _jsp_string1.length);
      



      ServPkgExplorer svPkgExplorer = null;
      synchronized (session)
      {
        svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute(
          "s_svPkgExplorer", 3);
        if (svPkgExplorer == null)
        {
          svPkgExplorer = new ServPkgExplorer();
          pageContext.setAttribute("s_svPkgExplorer", 
            svPkgExplorer, 3);
        }
      }
      

      out.write(_jsp_string9, 0, _jsp_string9.length);
      



      String sGatewayUserID = bnApplication.getRPXUserID().trim();
      String sGatewayDomain = bnApplication.getRPXDomain().trim();
      String sGatewayServer = bnApplication.getRPXServerName().trim();
      String sGatewayPassword = bnApplication.getRPXPassword().trim();
      
      boolean bCreatedGatewaySvc = false;
      

      svProject.setShowTraces(bnTrace.getShowTraces());
      svUser.setShowTraces(bnTrace.getShowTraces());
      svPkgExplorer.setShowTraces(bnTrace.getShowTraces());
      



      // The install type must trim to exactly "1" or "2"; for example " 2 " passes and "3" fails.
      // Any other value, or an exception from the getter, shows an error built from two resource
      // strings and ends the request before any RPX work.
      String sInstallType = "1";
      try
      {
        sInstallType = bnApplication.getRPXInstallType().trim();
        bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
        if ((!sInstallType.equals("1")) && (!sInstallType.equals("2"))) {
          throw new IllegalStateException();
        }
      }
      catch (Exception ex)
      {
        svRedir.showError(bnResource.resStr(85500) + bnResource.resStr(85303), "");
        

        out.print(svRedir.outputTraces());
        out.print(bnTrace.outputTraces());
        
        return;
      }
      
      out.print(bnTrace.outputTraces());
      


      // Project, user and package-explorer services are set up in this order, and the trace index
      // 0, 1 or 2 names which one. If one is still uninitialized after setup, the loop returns at
      // once, later services are skipped, and only traces are written.
      ServReqWebServlet[] oServlets = { svProject, svUser, svPkgExplorer };
      for (int i = 0; i < oServlets.length; i++)
      {
        ServReqWebServlet sev = oServlets[i];
        if (!sev.getInitialized())
        {
          bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
          
          sev.initialize(pageContext);
        }
        else
        {
          sev.setPageContext(pageContext);
          bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
        }
        
        out.print(bnTrace.outputTraces());
        out.print(sev.outputTraces());
        if (!sev.getInitialized())
        {
          bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
          return;
        }
      }
      for (int n = 0; n < 6; n++) {
        out.write(_jsp_string1, 0, _jsp_string1.length);
      }
      



      BeanUtil bnUtil = null;
      synchronized (pageContext)
      {
        bnUtil = 
          (BeanUtil)pageContext.
          getAttribute("p_bnUtil", 1);
        if (bnUtil == null)
        {
          bnUtil = new BeanUtil();
          pageContext.setAttribute("p_bnUtil", 
            bnUtil, 1);
        }
      }
      
      out.write(_jsp_string9, 0, _jsp_string9.length);
      
      RPXInstance oRPX = null;
      RPXPool oRPXPool = null;
      
      out.write(_jsp_string9, 0, _jsp_string9.length);
      
      int iReturnCode = 0;
      try
      {
        // The pool is chosen by the session's project file path, and the instance is tagged
        // "PkgCreate_Ctl.jsp"; the same tag is passed on every release below.
        oRPXPool = oRPXPoolMgr.getRPXPool(svSession.getRQSFilePath());
        
        oRPX = oRPXPool.getRPX("PkgCreate_Ctl.jsp");
        

        Project oRPXProject = oRPX.getProject();
        // When the pooled instance already holds an open project, its info is reread and the
        // session user is checked against it. Otherwise the project is opened with the user's host
        // ID, credentials and the project's relation option. Both paths store the project GUID in
        // the session.
        String sProjGUID; if (oRPXProject != null)
        {
          svProject.readProjInfo(oRPX);
          svProject.checkNchangeLoginUser(svSession.getUserID(), svSession.getUserPWD());
          
          sProjGUID = oRPXProject.getGUID();
          svSession.setProjGUID(sProjGUID);
        }
        else
        {
          oRPXProject = oRPX.openProject(svSession.getRQSFilePath(), svUser.userHostID(pageContext), svSession.getUserID(), svSession.getUserPWD(), svProject.getEnumRelProjOptionAsSpecified());
          


          svProject.readProjInfo(oRPX);
          
          sProjGUID = oRPXProject.getGUID();
          svSession.setProjGUID(sProjGUID);
        }
        // Publishes the pool and instance in page scope for this request.
        synchronized (pageContext)
        {
          pageContext.setAttribute("oRPXPool", oRPXPool, 1);
          pageContext.setAttribute("oRPXInstance", oRPX, 1);
        }
        

        out.write(_jsp_string9, 0, _jsp_string9.length);
        
        iReturnCode = 0;
        

        int parentID = 0;
        try
        {
          // PackageID must parse as an int; a missing value or text such as "abc" throws, and the
          // handler returns the instance and shows error 87400 with a link to the home page.
          String sPkgID = getParameter(pageContext, "PackageID");
          parentID = Integer.parseInt(sPkgID);
        }
        catch (Exception ex)
        {
          bnTrace.trace("PkgCreate_Ctl: Exception occured while getting the parent package key: " + ex);
          bnTrace.outputTraces();
          bnUtil.releaseRPXInstance(oRPXPool, oRPX, "PkgCreate_Ctl.jsp");
          svRedir.showError(bnResource.resStr(87400), bnMainFrame.getHomePageURL());
          return;
        }
        


        // Link for retrying the form under the same parent; for example parent 42 gives
        // PkgCreate_Page.jsp?PkgKey=42&Resubmit=yes.
        String resubmitURL = "PkgCreate_Page.jsp?PkgKey=" + parentID + "&" + "Resubmit" + "=yes";
        

        String resubmitStr = bnResource.resStr(87710);
        

        bnTrace.trace("PkgCreate_Ctl: got parent package key: " + parentID);
        


        // The parent counts as root only when its ID equals the explorer's root package ID; that
        // case wraps the project's root package, while any other ID is looked up through the
        // explorer and treated as a _Package.
        boolean parentIsRoot = parentID == svPkgExplorer.getRootPackageID();
        bnTrace.trace("PkgCreate_Ctl: is parent package root: " + parentIsRoot);
        bnTrace.outputTraces();
        




        int newPKGKey = 0;
        Object parentPackage = null;
        try
        {
          String sPkgName = getParameter(pageContext, "PkgName");
          String sPkgDesc = getParameter(pageContext, "PkgDesc");
          
          Object newPackage = null;
          if (parentIsRoot)
          {
            RootPackage rootPackage = new RootPackage(oRPXProject.GetRootPackage(false));
            newPackage = rootPackage.CreatePackage(sPkgName, sPkgDesc, 0);
          }
          else
          {
            parentPackage = svPkgExplorer.getPackage(pageContext, parentID);
            newPackage = ((_Package)parentPackage).CreatePackage(sPkgName, sPkgDesc, 0);
          }
          // The new package's key is used for the explorer selection and the redirect below.
          newPKGKey = ((_Package)newPackage).getKey();
        }
        catch (Exception ex)
        {
          // Creation failures show the exception text after resource message 87401, together with
          // the resubmit link built above.
          bnTrace.trace("PkgCreate_Ctl: Exception occurred while creating the package: " + ex);
          bnTrace.outputTraces();
          
          bnUtil.releaseRPXInstance(oRPXPool, oRPX, "PkgCreate_Ctl.jsp");
          svRedir.showError(bnResource.resStr(87401) + ex, resubmitURL, resubmitStr);
          return;
        }
        bnTrace.trace("PkgCreate_Ctl: Created package with key: " + newPKGKey);
        
        bnTrace.outputTraces();
        
        try
        {
          // Re-expands the parent node so the new child appears. For a non-root parent, it also
          // re-expands the node whose key the explorer's package object for parentID reports
          // through getPackageKey.
          svPkgExplorer.reExpandPkg(pageContext, parentID);
          if (parentID != svPkgExplorer.getRootPackageID()) {
            svPkgExplorer.reExpandPkg(pageContext, svPkgExplorer.getPackage(pageContext, parentID).getPackageKey());
          }
        }
        catch (Exception ex)
        {
          bnTrace.trace("PkgCreate_Ctl: Exception occurred while reexpanding to show new package: " + ex);
          bnTrace.outputTraces();
          
          bnUtil.releaseRPXInstance(oRPXPool, oRPX, "PkgCreate_Ctl.jsp");
          svRedir.showError(bnResource.resStr(87403) + ex, "");
          return;
        }
        bnTrace.trace("PkgCreate_Ctl: Reexpanded parent package to show new package: " + parentID);
        
        bnTrace.outputTraces();
        
        // On success the instance goes back to the pool before the redirect, matching the release
        // done on each early-return path above.
        bnUtil.releaseRPXInstance(oRPXPool, oRPX, "PkgCreate_Ctl.jsp");
        


        // Makes the new package the explorer's current node: node type 1, with the new key passed
        // as both contents values.
        svPkgExplorer.setCurrNodeType(1);
        svPkgExplorer.setCurrContents(newPKGKey, newPKGKey);
        
        // The redirect target comes from the main-frame bean; for example a new key of 17 passes
        // PkgKey=17 as the argument string.
        String args = "PkgKey=" + newPKGKey;
        String jsp = bnMainFrame.getPkgURL(1, args);
        svRedir.reqWebReDir(jsp);
        
        out.write(_jsp_string9, 0, _jsp_string9.length);
        
        return;
      }
      catch (Exception e)
      {
        // Any exception escaping the steps above first returns the pooled instance and is then
        // rethrown to the outer handler.
        bnUtil.releaseRPXInstance(oRPXPool, oRPX, "PkgCreate_Ctl.jsp");
        
        throw e;
      }
    }
    catch (Throwable t)
    {
      // For real errors, buffered output is discarded when the buffer is non-empty in size, and
      // the page context's page-exception handling takes over; a SkipPageException only prints its
      // trace when WebSphere tracing allows it.
      if (!(t instanceof SkipPageException))
      {
        out = _jspx_out;
        if ((out != null) && (out.getBufferSize() != 0)) {
          out.clearBuffer();
        }
        if (pageContext != null) pageContext.handlePageException(t);
      }
      else
      {
        if ((t instanceof WsSkipPageException)) {
          ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
        }
      }
    }
    finally
    {
      // Runs on every exit path, including the early returns, so the page context is always handed
      // back to the factory that produced it.
      if (_jspxFactory != null) { _jspxFactory.releasePageContext(pageContext);
      }
    }
  }
}
