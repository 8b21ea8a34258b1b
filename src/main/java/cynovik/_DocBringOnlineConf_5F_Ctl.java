/*
 * Handles a user's confirmation to bring an offline document back online. When the session is
 * marked as logged in, it looks up or creates the shared helper beans in application, session and
 * page scope, initializes them, and takes a pooled RPX instance whose project it reuses or opens.
 * It then renames the session's document to a "~bk" backup, locks that backup and hands the
 * uploaded offline copy to processBringOnline. On success the backup becomes ".BAK" and the temp
 * copies are deleted; on failure restoreOriginalDoc puts the backup back. Without a login, it
 * forwards to Login_Page.jsp or writes a script page that sends the browser there.
 */
package cynovik;

import com.bravoria.reqpro.rpx.Document;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.ServGetParams;
import com.bravoria.reqweb.webclasses.ServRedir;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webdoc.Application;
import com.bravoria.reqweb.webdoc.FileLock;

import java.io.File;
import java.text.MessageFormat;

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

public final class _DocBringOnlineConf_5F_Ctl extends com.ibm.ws.jsp.runtime.HttpJspBase
    implements com.ibm.ws.jsp.runtime.JspClassInformation {


  /**
   * Names of the included page resources this page is built from, each with a modification stamp;
   * getDependants hands the array to the container.
   */
  private static String _jspx_dependants[];

  public String[] getDependants()
  {
    return _jspx_dependants;
  }

  public String getVersionInformation()
  {
    return _jspx_classVersion;
  }

  public boolean isDebugClassFile()
  {
    return _jspx_isDebugClassFile;
  }
  static {
    _jspx_dependants = new String[6];
    _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
    _jspx_dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
    _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
    _jspx_dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
    _jspx_dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
    _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
  }
  private static java.lang.String _jspx_classVersion = new String("6.0.2.0");
  private static boolean _jspx_isDebugClassFile = false;
  private static ProtectedFunctionMapper _jspx_fnmap = null;


	/**
	 * Matches by substring anywhere in the request URI; getRequestURI excludes the query string.
	 * For example "/app/ReqTabbedProp_Ctl.jsp" is a popup. A match keeps the request out of the
	 * redirect-to-login branch and sends it to the popup-aware login script instead.
	 */
	private static boolean isPopup(HttpServletRequest request)
	{
		String sRequestName = request.getRequestURI();		

		if (sRequestName.indexOf("Browser") != -1 		||
			sRequestName.indexOf("Popup") != -1			||
			sRequestName.indexOf("ReqCreateFromAM_Ctl") != -1 ||
			sRequestName.indexOf("ReqTabbedProp_Ctl") != -1 ||
			sRequestName.indexOf("CQIntHandler_Ctl") != -1)
			return true;

		return false;
	}
	
	private static boolean isMenu(HttpServletRequest request)
	{
		if (request.getRequestURI().indexOf("_Menu.jsp") != -1)
			return true;
		else
			return false;
	}

	
	/**
	 * Control pages that reach the login branch are forwarded to Login_Page.jsp on the server.
	 * Other pages instead get a script page that also saves the requested URL.
	 */
	private static boolean isCtl(HttpServletRequest request)
	{
		if (request.getRequestURI().indexOf("_Ctl.jsp") != -1)
			return true;
		else
			return false;
	}
	
	private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
	{
		return (request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1);
	}	

	/**
	 * Main-frame requests, and any request whose query string contains "Export", count here. The
	 * query string is checked for null before indexOf is called, so a request without one only
	 * tests the URI.
	 */
	private static boolean isNotValid(HttpServletRequest request)
	{
		return (request.getRequestURI().indexOf("MainFrame.jsp") != -1) || 
			((request.getQueryString() != null) && ((request.getQueryString().indexOf("Export")) != -1));	
	}	

	/**
	 * Reads request parameters through the session-scoped ServGetParams bean rather than the raw
	 * request. The bean must already be stored under "s_svGetParams" in session scope, which
	 * _jspService does before its first call here; otherwise the cast result is null and the call
	 * fails.
	 */
	private static String getParameter(PageContext page, String sName)
	{
		ServGetParams svGetParams = (ServGetParams)page.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		return(svGetParams.getParameter(page, sName));
	}

	private static String[] getParameterValues(PageContext page, String sName)
	{
		ServGetParams svGetParams;
		svGetParams = (ServGetParams) page.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		return(svGetParams.getParameterValues(page, sName));
	}
	
	/**
	 * Undoes the backup rename after a failed bring-online. It deletes whatever now sits at the
	 * original path, releases the backup lock, renames the backup back and marks it read-only.
	 * Each failure is reported through p_svRedir.showError with sRedirectURL and ends the method
	 * without throwing, so callers always continue after it returns. Setting lock to null clears
	 * only this method's copy of the reference; the caller's variable still holds the same lock.
	 */
	private static void restoreOriginalDoc(File originalDoc, File backupDoc,  ServRedir p_svRedir, BeanTrace p_bnTrace, String sRedirectURL, FileLock lock, BeanResource g_bnResource) {
		try
		{
			// The file at the original path is removed first because File.renameTo can fail when
			// its target already exists on some platforms.
			if (originalDoc.exists())//==true
			{
				p_bnTrace.trace("DocBringOnlineConf_Ctl: Original doc already exists, so try to delete it");
				p_bnTrace.outputTraces();				
				if (!(originalDoc.delete()))//==false
				{
					p_bnTrace.trace("DocBringOnlineConf_Ctl: Unsuccessful in deleting the original file, so that we can rename the back up file to original file");
					p_bnTrace.outputTraces();						
					//We will come here if unable to delete the original file, so in order to show the message, restoring original file failed.
					String sErrorMess = g_bnResource.resStr(96200) + "<br>" + g_bnResource.resStr(96201);
					p_svRedir.showError(sErrorMess, sRedirectURL);					
					return;
				}					
			}
			else
			{
				p_bnTrace.trace("DocBringOnlineConf_Ctl: Original doc doesn't exists, so no need to delete");
				p_bnTrace.outputTraces();				
			}								
			p_bnTrace.trace("DocBringOnlineConf_Ctl: Trying to release the lock of back up file in restoreOriginalFile()");
			p_bnTrace.outputTraces();
			// The lock taken on the backup file is released before that file is moved back. A
			// failed release is only traced, and the rename is still tried.
			try {
				if(lock != null) {
					lock.release();
					lock = null;
				}
			} catch(Exception e) {
				String sError = "DocBringOnlineConf_Ctl: Exception occured in BringOnlineConf_Ctl.jsp while release of lock in restoreOriginalFile(): " + e;
				p_bnTrace.trace(sError);
				p_bnTrace.outputTraces();							
			}				
			p_bnTrace.trace("DocBringOnlineConf_Ctl: lock of back up file released in restoreOriginalFile()");	
			p_bnTrace.trace("DocBringOnlineConf_Ctl: Trying to rename the back up file to original file");
			p_bnTrace.outputTraces();
			// If the rename back fails, the backup stays under its "~bk" name and the user sees
			// resource messages 96202 to 96204 joined by line breaks.
			if (!(backupDoc.renameTo(originalDoc)))//==false
			{
				p_bnTrace.trace("DocBringOnlineConf_Ctl: Unsuccessful in renaming the ~bk to original doc");
				p_bnTrace.outputTraces();
				//We will come here if unable to rename the backup file to original file, so in order to show the message, restoring original file failed.
				String sErrMsg =
					g_bnResource.resStr(96202)+
					"<BR>"+
					g_bnResource.resStr(96203)+
					"<BR>"+
					g_bnResource.resStr(96204);
				p_svRedir.showError(sErrMsg, sRedirectURL);
				return;				
			}			
			p_bnTrace.trace("DocBringOnlineConf_Ctl: Restored original file, so try to set it to read only");
			p_bnTrace.outputTraces();					
			// The restored file is left read-only; the boolean result of setReadOnly is not
			// checked.
			originalDoc.setReadOnly();
			p_bnTrace.trace("DocBringOnlineConf_Ctl: Original file got set to read only");
			p_bnTrace.outputTraces();													
		}
		catch(Exception e)
		{
			
			String sError = "DocBringOnlineConf_Ctl: Exception occured while restoring the original doc: " + e;
			p_bnTrace.trace(sError);
			p_bnTrace.outputTraces();		
			p_svRedir.showError(g_bnResource.resStr(96205) + e, sRedirectURL);	
			return;
		}		
	}

  
  	/**
  	 * Fixed HTML fragments written to the response. string1 is the doctype and string2 a line
  	 * break. strings 3 to 5 form a page whose script sends a popup's opener, or else the top
  	 * window, to Login_Page.jsp. strings 7 to 9 form a page that sends the top window to
  	 * Login_Page.jsp, with the escaped query string written between 8 and 9.
  	 */
  	private static final char _jsp_string9[];
	private static final char _jsp_string8[];
	private static final char _jsp_string11[];
	private static final char _jsp_string4[];
	private static final char _jsp_string3[];
	private static final char _jsp_string6[];
	private static final char _jsp_string1[];
	private static final char _jsp_string10[];
	private static final char _jsp_string7[];
	private static final char _jsp_string5[];
	private static final char _jsp_string2[];
	private static final char _jsp_string12[];
	static
	{
		_jsp_string9 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
		_jsp_string8 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
		_jsp_string11 = "\r\n\t\t\r\n".toCharArray();
		_jsp_string4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
		_jsp_string3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
		_jsp_string6 = " ".toCharArray();
		_jsp_string1 = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n".toCharArray();
		_jsp_string10 = "\r\n\r\n".toCharArray();
		_jsp_string7 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
		_jsp_string5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
		_jsp_string2 = "\r\n".toCharArray();
		_jsp_string12 = " \r\n".toCharArray();
	}

  /**
   * Runs the whole request. The logged-in branch sets up the beans, takes and releases the RPX
   * instance, and performs the backup, bring-online, rename and cleanup steps in that order. Each
   * handled failure releases the instance, shows an error and returns. Any other throwable reaches
   * the final catch, and the page context is always released in the finally.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Requests a page context with a session, an 8192-character buffer and auto-flush.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(_jsp_string1);
      // The content type is reset to UTF-8 after the doctype is written. This works only because
      // that text is still in the buffer and the response is not committed. The request encoding
      // is set before any parameter is read.
      response.setContentType("text/html;charset=UTF-8");
      request.setCharacterEncoding("UTF-8");
      // Internet Explorer user agents get NO-CACHE and every other client, including one with no
      // User-Agent header, gets NO-STORE; the null check keeps the indexOf call safe.
      response.setHeader("CACHE-CONTROL", (request.getHeader("USER-AGENT")!=null && request.getHeader("USER-AGENT").indexOf("MSIE")!=-1 ? "NO-CACHE" : "NO-STORE"));
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
	
	Boolean bLogin =	(Boolean)session.getAttribute("s_bLogin");
	// A missing s_bLogin attribute and a FALSE value both fall through to the login-redirect
	// branches; the null check guards the unboxing.
	if (bLogin != null && bLogin) {

      out.write(_jsp_string10);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string10);
      out.write(_jsp_string2);
      //  jsp:useBean
      com.bravoria.reqweb.webclasses.BeanApplication g_bnApplication = null;
      // Each bean follows the same lookup-or-create step, synchronized on the scope's holder.
      // Concurrent requests therefore share one instance per scope: one for the whole application,
      // one per session, or one per page context.
      synchronized (application) {
        g_bnApplication = (com.bravoria.reqweb.webclasses.BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
        if (g_bnApplication == null){
          g_bnApplication = new com.bravoria.reqweb.webclasses.BeanApplication();
          pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
        }
      }
      out.write(_jsp_string2);
      //  jsp:useBean
      com.bravoria.reqweb.webclasses.BeanResource g_bnResource = null;
      synchronized (application) {
        g_bnResource = (com.bravoria.reqweb.webclasses.BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
        if (g_bnResource == null){
          g_bnResource = new com.bravoria.reqweb.webclasses.BeanResource();
          pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
        }
      }
      out.write(_jsp_string2);
      //  jsp:useBean
      com.bravoria.reqweb.webclasses.BeanTrace p_bnTrace = null;
      synchronized (pageContext) {
        p_bnTrace = (com.bravoria.reqweb.webclasses.BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
        if (p_bnTrace == null){
          p_bnTrace = new com.bravoria.reqweb.webclasses.BeanTrace();
          pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
        }
      }
      out.write(_jsp_string2);
      //  jsp:useBean
      com.bravoria.reqweb.webclasses.BeanHTMLUtils s_bnHTMLUtils = null;
      synchronized (session) {
        s_bnHTMLUtils = (com.bravoria.reqweb.webclasses.BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
        if (s_bnHTMLUtils == null){
          s_bnHTMLUtils = new com.bravoria.reqweb.webclasses.BeanHTMLUtils();
          pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jsp_string2);
      //  jsp:useBean
      com.bravoria.reqweb.webclasses.ServRedir p_svRedir = null;
      synchronized (pageContext) {
        p_svRedir = (com.bravoria.reqweb.webclasses.ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
        if (p_svRedir == null){
          p_svRedir = new com.bravoria.reqweb.webclasses.ServRedir();
          pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
        }
      }
      out.write(_jsp_string2);
      //  jsp:useBean
      com.bravoria.reqweb.webclasses.ServRefresh s_svRefresh = null;
      synchronized (session) {
        s_svRefresh = (com.bravoria.reqweb.webclasses.ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
        if (s_svRefresh == null){
          s_svRefresh = new com.bravoria.reqweb.webclasses.ServRefresh();
          pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jsp_string2);
      //  jsp:useBean
      com.bravoria.reqweb.webclasses.ServSession s_svSession = null;
      synchronized (session) {
        s_svSession = (com.bravoria.reqweb.webclasses.ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
        if (s_svSession == null){
          s_svSession = new com.bravoria.reqweb.webclasses.ServSession();
          pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jsp_string2);
      //  jsp:useBean
      com.bravoria.reqweb.webclasses.ServGetParams s_svGetParams = null;
      synchronized (session) {
        s_svGetParams = (com.bravoria.reqweb.webclasses.ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
        if (s_svGetParams == null){
          s_svGetParams = new com.bravoria.reqweb.webclasses.ServGetParams();
          pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jsp_string2);
      //  jsp:useBean
      com.bravoria.reqweb.webclasses.ServTabbedReqProps s_svTabbedReqProps = null;
      synchronized (pageContext) {
        s_svTabbedReqProps = (com.bravoria.reqweb.webclasses.ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
        if (s_svTabbedReqProps == null){
          s_svTabbedReqProps = new com.bravoria.reqweb.webclasses.ServTabbedReqProps();
          pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
        }
      }
      out.write(_jsp_string2);
      //  jsp:useBean
      com.bravoria.reqweb.webclasses.ServLocation p_svLocation = null;
      synchronized (pageContext) {
        p_svLocation = (com.bravoria.reqweb.webclasses.ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
        if (p_svLocation == null){
          p_svLocation = new com.bravoria.reqweb.webclasses.ServLocation();
          pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
        }
      }
      out.write(_jsp_string2);
      //  jsp:useBean
      com.bravoria.reqweb.webclasses.BeanMainFrame s_bnMainFrame = null;
      synchronized (session) {
        s_bnMainFrame = (com.bravoria.reqweb.webclasses.BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
        if (s_bnMainFrame == null){
          s_bnMainFrame = new com.bravoria.reqweb.webclasses.BeanMainFrame();
          pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jsp_string10);
      out.write(_jsp_string2);
      out.write(_jsp_string11);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string12);
      out.write(_jsp_string2);
      out.write(_jsp_string10);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      //  jsp:useBean
      com.bravoria.reqweb.webclasses.BeanHelp g_bnHelp = null;
      synchronized (application) {
        g_bnHelp = (com.bravoria.reqweb.webclasses.BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
        if (g_bnHelp == null){
          g_bnHelp = new com.bravoria.reqweb.webclasses.BeanHelp();
          pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
        }
      }
      out.write(_jsp_string2);
      
	// Help initialization depends on g_bnResource, which is initialized further down in this
	// request. On the very first request help can therefore stay uninitialized. It is checked
	// again on every request, so a later request picks it up once the resource bean is ready.
	if (g_bnHelp.getInitialized() == false)
	{
		g_bnHelp.initialize(g_bnResource);
	}
	
	if (g_bnHelp.getInitialized() == false)
	{
		p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
	}
		
	g_bnHelp.setServletContext( application );
	g_bnHelp.setShowTraces( p_bnTrace.getShowTraces() );
	
      out.write(_jsp_string10);
      out.write(_jsp_string2);
      
	s_bnHTMLUtils.setServletContext(application);
	s_bnHTMLUtils.setSession(session);

	p_bnTrace.setServletContext(application);
	p_bnTrace.setSession(session);		
	
	s_bnMainFrame.setServletContext(application);
	s_bnMainFrame.setSession(session);	
	
	// check and update traces flag from query string
	String sValue = (String)session.getAttribute("log");
	// The trace flag is cached in the session. On the first request it is read from the "log"
	// parameter and stored; per the servlet API, storing null removes the attribute, so the
	// parameter is read again until one is supplied.
	if (sValue == null)
	{
		sValue = getParameter(pageContext, "log");
		session.setAttribute("log", sValue);
	}
	if (sValue != null)
	{
		try
		{
			// "1" turns traces on and "0" or "-3" turns them off. A non-numeric value such as
			// "yes" throws, and the exception is swallowed, so the flag keeps its previous value.
			p_bnTrace.setShowTraces(0 < Integer.parseInt(sValue));
		}
		catch (Exception e)
		{
		}
	}	
	
	// The single trace flag is copied to every bean so they all log, or stay quiet, together.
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
	
	// init p_svRedir
	if (p_svRedir.getInitialized() == false)
	{
		p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
		p_svRedir.initialize(pageContext);
	}
	else
	{
		p_svRedir.setPageContext(pageContext);
		p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
	}

	// Collected traces are written straight into the response body.
	out.print(p_bnTrace.outputTraces());
	out.print(p_svRedir.outputTraces());	
	
	// init g_bnApplication
	if (g_bnApplication.getInitialized() == false)
	{
		p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
		
		// init all beans		
		String sConfigFilePath = pageContext.getServletContext().getRealPath("/");
		// Builds "<web root>/WEB-INF/classes/config.txt", adding a separator only when the real
		// path lacks one. For example "/srv/app" becomes "/srv/app/WEB-INF/classes/config.txt".
		if (false == sConfigFilePath.endsWith(java.io.File.separator))
		{
			sConfigFilePath += java.io.File.separator;
		}
		sConfigFilePath += "WEB-INF" + java.io.File.separator + "classes" + java.io.File.separator  + "config.txt";		
		
		p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigFilePath);
		
		java.io.File cfg = new java.io.File(sConfigFilePath);
		// The config file is checked before initialization. If it cannot be read, a fixed English
		// message is shown, because localized resources need the configuration first, and the
		// request stops.
		if (cfg.exists() == false || cfg.canRead() == false)
		{
			// can't display localized error message
			p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFilePath);
			p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigFilePath, "Login_Page.jsp");
			
			out.print(p_bnTrace.outputTraces());
			out.print(p_svRedir.outputTraces());
			return;
		}
		
		try
		{
			g_bnApplication.setServletContext(application);
			g_bnApplication.initialize(sConfigFilePath);						
			g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
	
			p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
		}
		catch (Exception e)
		{
			g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
		}		
	}
	
	out.print(p_bnTrace.outputTraces());
	out.print(g_bnApplication.outputTraces());

	// init g_bnResource
	if (g_bnResource.getInitialized() == false)
	{
		p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
		
		try
		{
			g_bnResource.setServletContext(application);
			g_bnResource.initialize(new java.util.Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
		}
		catch (Exception e)
		{
			g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
		}
	}
	
	out.print(p_bnTrace.outputTraces());
	out.print(g_bnResource.outputTraces());
						
	// init s_svRefresh
	if (s_svRefresh.getInitialized() == false)
	{
		p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
		
		s_svRefresh.initialize(pageContext);
	}
	else
	{
		s_svRefresh.setPageContext(pageContext);
		
		p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
	}
	
	out.print(p_bnTrace.outputTraces());	
	out.print(s_svRefresh.outputTraces());
	
	// init s_svSession
	if (s_svSession.getInitialized() == false)
	{
		p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
		
		s_svSession.initialize(pageContext);
	}
	else
	{
		s_svSession.setPageContext(pageContext);
		
		p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
	}
	
	out.print(p_bnTrace.outputTraces());
	out.print(s_svSession.outputTraces());
	
	// init s_bnHTMLUtils
	if (s_bnHTMLUtils.getInitialized() == false)
	{
		p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
		
		s_bnHTMLUtils.setServletContext(application);
		s_bnHTMLUtils.setSession(session);
		s_bnHTMLUtils.initialize();
	}
	
	out.print(p_bnTrace.outputTraces());
	out.print(s_bnHTMLUtils.outputTraces());
		
	// init p_svLocation
	if (p_svLocation.getInitialized() == false)
	{
		p_svLocation.initialize(pageContext);
	}
	else
	{
		p_svLocation.setPageContext(pageContext);
	}
	
	// init s_svGetParams
	if (s_svGetParams.getInitialized() == false)
	{
		s_svGetParams.initialize(pageContext);
	}
	else
	{
		s_svGetParams.setPageContext(pageContext);
	}	
	
	// init s_svTabbedReqProps
	if (s_svTabbedReqProps.getInitialized() == false)
	{
		s_svTabbedReqProps.initialize(pageContext);
	}
	else
	{
		s_svTabbedReqProps.setPageContext(pageContext);
	}
	
	// init s_bnMainFrame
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

      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string10);
      out.write(_jsp_string2);
      //  jsp:useBean
      com.bravoria.reqpro.rpx.RPXPoolManager s_bnRPXPoolMgr = null;
      synchronized (application) {
        s_bnRPXPoolMgr = (com.bravoria.reqpro.rpx.RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
        if (s_bnRPXPoolMgr == null){
          s_bnRPXPoolMgr = new com.bravoria.reqpro.rpx.RPXPoolManager();
          pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
        }
      }
      out.write(_jsp_string2);
      //  jsp:useBean
      com.bravoria.reqweb.webclasses.ServProject s_svProj = null;
      synchronized (session) {
        s_svProj = (com.bravoria.reqweb.webclasses.ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
        if (s_svProj == null){
          s_svProj = new com.bravoria.reqweb.webclasses.ServProject();
          pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jsp_string2);
      //  jsp:useBean
      com.bravoria.reqweb.webclasses.ServUser s_svUser = null;
      synchronized (session) {
        s_svUser = (com.bravoria.reqweb.webclasses.ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
        if (s_svUser == null){
          s_svUser = new com.bravoria.reqweb.webclasses.ServUser();
          pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jsp_string2);
      //  jsp:useBean
      com.bravoria.reqweb.webclasses.ServPkgExplorer s_svPkgExplorer = null;
      synchronized (session) {
        s_svPkgExplorer = (com.bravoria.reqweb.webclasses.ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
        if (s_svPkgExplorer == null){
          s_svPkgExplorer = new com.bravoria.reqweb.webclasses.ServPkgExplorer();
          pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jsp_string10);
      
String sUserID = g_bnApplication.getRPXUserID().trim();
String sDomain = g_bnApplication.getRPXDomain().trim();
String sServerName = g_bnApplication.getRPXServerName().trim();
String sPassword = g_bnApplication.getRPXPassword().trim();

int iEnumRelProjOpt = 0;
	
s_svProj.setShowTraces(p_bnTrace.getShowTraces());
s_svUser.setShowTraces(p_bnTrace.getShowTraces());
s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

// Only install types "1" and "2" are accepted. Any other value, for example "3", throws
// IllegalStateException, and so does any failure reading the setting. Either way the user sees
// messages 85500 and 85303 with an empty redirect URL, and the request ends.
try
{
	final String INSTALL_TYPE_DEFAULT = "1";
	final String INSTALL_TYPE_HTML_SERVER = "2";
	String sInstallType = g_bnApplication.getRPXInstallType().trim();
	p_bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
	
	if (false == (sInstallType.equals(INSTALL_TYPE_DEFAULT) || sInstallType.equals(INSTALL_TYPE_HTML_SERVER)))
	{
		throw new IllegalStateException();
	}
}
catch (Exception e)
{
	String sErrorMessage = g_bnResource.resStr(85500) + g_bnResource.resStr(85303);
	p_svRedir.showError(sErrorMessage, "");
	
	out.print(p_svRedir.outputTraces());
	out.print(p_bnTrace.outputTraces());
		return;
}

out.print(p_bnTrace.outputTraces());

// init all servlets
ServReqWebServlet[] servlets ={s_svProj, s_svUser, s_svPkgExplorer};
for (int i = 0; i < servlets.length; i++)
{
	ServReqWebServlet servlet = servlets[i];

	if (servlet.getInitialized() == false)
	{
		p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
		
		servlet.initialize(pageContext);
	}
	else
	{
		servlet.setPageContext(pageContext);
		
		p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
	}
	
	// show errors
	out.print(p_bnTrace.outputTraces());
	out.print(servlet.outputTraces());	

	if (servlet.getInitialized() == false)
	{
		p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
		return;
	}	
}

      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      //  jsp:useBean
      com.bravoria.reqweb.webclasses.ServDoc s_svDoc = null;
      synchronized (session) {
        s_svDoc = (com.bravoria.reqweb.webclasses.ServDoc) pageContext.getAttribute("s_svDoc", PageContext.SESSION_SCOPE);
        if (s_svDoc == null){
          s_svDoc = new com.bravoria.reqweb.webclasses.ServDoc();
          pageContext.setAttribute("s_svDoc", s_svDoc, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jsp_string2);
      //  jsp:useBean
      com.bravoria.reqweb.webclasses.BeanUtil p_bnUtil = null;
      synchronized (pageContext) {
        p_bnUtil = (com.bravoria.reqweb.webclasses.BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
        if (p_bnUtil == null){
          p_bnUtil = new com.bravoria.reqweb.webclasses.BeanUtil();
          pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
        }
      }
      out.write(_jsp_string10);
      out.write(_jsp_string10);
      
		RPXPool p = null;
		RPXInstance rpx = null;
		Project project = null;
		// The pool is keyed by the session's RQS file path. The instance is taken under this
		// page's name, and releaseRPXInstance uses the same name. Because getRPX runs before the
		// try, a failure there leaves nothing to release.
		p = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePath());
		rpx = p.getRPX("DocBringOnlineConf_Ctl.jsp");	
		try
		{
		
		project = rpx.getProject();
					
		// if this ServReqPro has already been defined
		if (project != null)
		{
			// init svProj with the existing (and opened) ServReqPro object					
			s_svProj.readProjInfo(rpx);
			
			s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
			
			s_svSession.setProjGUID(project.getGUID());			
		}
		else
		{
			project = rpx.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext), s_svSession.getUserID(), s_svSession.getUserPWD(), s_svProj.getEnumRelProjOptionAsSpecified());					
			
			s_svProj.readProjInfo(rpx);
			
			s_svSession.setProjGUID(project.getGUID());
		}
		
		synchronized(pageContext)
		{
			// The pool and instance are published as page attributes for other code running in
			// this page context.
			pageContext.setAttribute("oRPXPool", p, PageContext.PAGE_SCOPE);
			pageContext.setAttribute("oRPXInstance", rpx, PageContext.PAGE_SCOPE);								
		}
		
		rpx.getBeanRPX();
		}
		catch (Exception e)
		{
			if (rpx != null) {
				p_bnUtil.releaseRPXInstance(p, rpx, "DocBringOnlineConf_Ctl.jsp");
			}
			throw e;
		}
		
              out.write(_jsp_string10);
		// Every exception from here on is caught below, which releases the instance and rethrows.
		// Early return statements do not pass through that catch, so each one releases the
		// instance itself first.
		try
		{
              out.write(_jsp_string10);
              
	s_svDoc.setShowTraces(p_bnTrace.getShowTraces());
	
	// init s_svDoc, which holds the document saved in the session
	if (s_svDoc.getInitialized() == false)
	{
		p_bnTrace.trace("SvcRPXObjects: servlet s_svDocis not initialized");
		
		s_svDoc.initialize(pageContext);
	}
	else
	{
		s_svDoc.setPageContext(pageContext);
		
		p_bnTrace.trace("SvcRPXObjects: servlet s_svDoc is initialized; reset page context");
	}
	
	out.print(p_bnTrace.outputTraces());
	out.print(s_svDoc.outputTraces());

              out.write(_jsp_string10);
              
/// For handling of the document keys
int iDocKey = -999;
Document docKey = null;
Document parentDoc = null;
Application winDoc = null;

try{
	// A missing DocKey makes parseInt receive null and throw NumberFormatException, and so does
	// non-numeric text. Either way the instance is released and message 71000 plus the exception
	// text is shown.
	iDocKey = Integer.parseInt(getParameter(pageContext, "DocKey"));
  }
catch (Exception e)
{
	p_bnUtil.releaseRPXInstance(p, rpx, "DocBringOnlineConf_Ctl.jsp");
	p_svRedir.trace("DocBringOnlineConf_Ctl: Doc Key is: " + getParameter(pageContext, "DocKey"));
	p_svRedir.trace("DocBringOnlineConf_Ctl: could not parse document key: " + e);					
	
	String redir = g_bnResource.resStr(71000);		
	String sErrorMessage = redir + e;
	p_svRedir.showError(sErrorMessage, "");
	p_svRedir.outputTraces();
	return;
  }

// DocKey is used only to build the return URL; for DocKey 42 the URL is built from "DocKey=42".
// The document actually processed comes from the session.
String sRedirectURL = s_bnMainFrame.getDocURL(1, "DocKey" + "=" + iDocKey);
docKey = s_svDoc.getSessionDocument(pageContext);
winDoc = rpx.getBeanRPX().getSOPI().getWebDoc();
String sUserResponse = getParameter(pageContext, "SUBMIT");
// The cancel test compares SUBMIT, ignoring case, with localized resource text 96806, so it
// depends on the button label in the user's language. A missing SUBMIT means the request goes
// ahead.
if (null != sUserResponse && sUserResponse.equalsIgnoreCase(g_bnResource.resStr(96806)))
{
	p_bnUtil.releaseRPXInstance(p, rpx, "DocBringOnlineConf_Ctl.jsp");
	p_bnTrace.trace("DocBringOnlineConf_Ctl: User chose to cancel from the bring online confirmation");
	p_bnTrace.outputTraces();
	p_svRedir.reqWebReDir(sRedirectURL);
	return;					
}     	
	// These are assigned inside the try. Every catch branch returns, which satisfies the
	// language's definite-assignment rule for their use afterwards.
	String sBackupPath;
	File fBackupPath;		
	File fOriginalDoc;
	try
	{
		// The backup path is built by plain concatenation, so getFileDirectory must end with a
		// separator. A directory "/docs/" and filename "spec" give "/docs/spec.~bk".
		sBackupPath = docKey.getFileDirectory() + docKey.getFilename() + "." + "~bk";
		fBackupPath = new File(sBackupPath);
		// A stale backup left by an earlier attempt is deleted first, so that the rename into that
		// name can succeed; the delete result is not checked.
		if (fBackupPath.exists())// == true
		{				
			p_bnTrace.trace("DocBringOnlineConf_Ctl: Back up file " + sBackupPath + "Already exists, so delete it before we rename the original doc");
			p_bnTrace.outputTraces();				
			fBackupPath.delete();				
		}					
		p_bnTrace.trace("DocBringOnlineConf_Ctl: Back up path is " + sBackupPath);		
		String sOriginalDocPath = docKey.getFullPath();		
		fOriginalDoc = new File(sOriginalDocPath);
		winDoc.setDocToReadOrWrite(sOriginalDocPath,false);			
		// A failed rename leaves the original in place. Message 96208 is then formatted with the
		// backup path as {0} and the file name as {1}.
		if (false == fOriginalDoc.renameTo(fBackupPath))
		{				
			p_bnUtil.releaseRPXInstance(p, rpx, "DocBringOnlineConf_Ctl.jsp");
			p_bnTrace.trace("DocBringOnlineConf_Ctl: Can't rename the original doc to ~bk, means may be some other user opened the doc exclusively");
			p_bnTrace.outputTraces();
			String sErrorMsg = MessageFormat.format(g_bnResource.resStr(96208), new Object[]{sBackupPath, docKey.getFilename()});      
			p_svRedir.showError(sErrorMsg, sRedirectURL);
			return;
		}			
	}
	catch(Exception e)
	{
		p_bnUtil.releaseRPXInstance(p, rpx, "DocBringOnlineConf_Ctl.jsp");
		p_bnTrace.trace("DocBringOnlineConf_Ctl: Exception occured while renaming the original file to back up file" + e);
		p_bnTrace.outputTraces();
		p_svRedir.trace("DocBringOnlineConf_Ctl: could not process the online changes: " + e.getMessage());					
		p_svRedir.outputTraces();
		String redir = g_bnResource.resStr(96211) + e.getMessage();
		p_svRedir.showError(redir, sRedirectURL);
		return;
	}			
	p_bnTrace.trace("DocBringOnlineConf_Ctl: Trying to lock the back up file");
	p_bnTrace.outputTraces();
	FileLock lock = null;		
	try
	{	
		// The backup file is locked for the duration of the bring-online. If locking fails,
		// message 96212 is formatted with the backup path and the request ends.
		lock = new FileLock();							
		lock.CreateLock(sBackupPath);					
	}
	catch(Exception e)
	{
		p_bnUtil.releaseRPXInstance(p, rpx, "DocBringOnlineConf_Ctl.jsp");
		p_bnTrace.trace("DocBringOnlineConf_Ctl: Exception occured while locking the back up file: " + e);
		p_bnTrace.outputTraces();				
		String sErrorMessage = MessageFormat.format(g_bnResource.resStr(96212), new Object[]{sBackupPath});          			
		p_svRedir.showError(sErrorMessage, sRedirectURL);
		return;
	}
	p_bnTrace.trace("DocBringOnlineConf_Ctl: back up file is locked");
	p_bnTrace.outputTraces();
  
	try
	{	
		String sUploadedOfflineDocPath;
		try
		{		
			p_bnTrace.trace("DocBringOnlineConf_Ctl: Trying to set the del child option ");
			p_bnTrace.outputTraces();				
			
			// A missing, empty or "All" DeleteChoice selects child-requirement delete option 0;
			// any other value, such as "None", selects 2.
			String sDeleteChoice = getParameter(pageContext, "DeleteChoice");				
			if(sDeleteChoice == null || sDeleteChoice.length() == 0)			
				winDoc.setChildReqsDelOption(0);						
			else if(sDeleteChoice.equalsIgnoreCase("All"))
				winDoc.setChildReqsDelOption(0);				
			else 
				winDoc.setChildReqsDelOption(2);																
			p_bnTrace.trace("DocBringOnlineConf_Ctl: Trying to process the bring online ");
			p_bnTrace.outputTraces();			
			// The uploaded copy is expected at the temp offline directory plus "upload", then
			// filename and extension. For example "/tmp/off/" gives "/tmp/off/upload/spec.doc".
			sUploadedOfflineDocPath = s_svDoc.getTempOfflineDir(pageContext) + "upload" + File.separator + docKey.getFilename() + "." + docKey.getFileExtension();p_bnTrace.trace("DocBringOnlineConf_Ctl: Uploaded offline doc is: " + sUploadedOfflineDocPath);		
			// The session's bring-online data is loaded into the web-document object before
			// processBringOnline runs against the session document and the uploaded file.
			s_svDoc.setBringOnlineDatainRqWebDocApp(winDoc);			
			winDoc.processBringOnline(docKey, sUploadedOfflineDocPath);
		}				
		catch (Exception e)
		{
			p_bnUtil.releaseRPXInstance(p, rpx, "DocBringOnlineConf_Ctl.jsp");
			p_bnTrace.trace("DocBringOnlineConf_Ctl: DocBringOnlineConf_Ctl.jsp: could not process the online changes: " + e);
			p_bnTrace.trace("DocBringOnlineConf_Ctl: Trying to restore the original document");
			p_bnTrace.outputTraces();
			restoreOriginalDoc(fOriginalDoc, fBackupPath, p_svRedir, p_bnTrace, sRedirectURL, lock, g_bnResource);			
			p_bnTrace.trace("DocBringOnlineConf_Ctl: Restored original doc, so show the error message");						
			p_bnTrace.outputTraces();						
			//We will come here in case of main winDoc.processBringOnline throws exception, so show the error message to user
			String sErrorMessage = g_bnResource.resStr(96214) + e;
			p_svRedir.showError(sErrorMessage, sRedirectURL);
			return;				
		}
		try
		{			
			// After a successful bring-online the "~bk" backup is kept as "<filename>.BAK" in the
			// same directory. Any older .BAK is deleted first.
			String sRename = docKey.getFileDirectory() + docKey.getFilename() + "." + "BAK";
			File fRename = new File(sRename);				
			if (fRename.exists())//==true
			{
				p_bnTrace.trace("DocBringOnlineConf_Ctl: Back up file " + sRename + " already exists, so delete it before we rename the original doc");						
				p_bnTrace.outputTraces();
				fRename.delete();
				p_bnTrace.trace("DocBringOnlineConf_Ctl: Deleted the Back up file");
				p_bnTrace.outputTraces();				
			}
			p_bnTrace.trace("DocBringOnlineConf_Ctl: Trying to release the lock of ~bk file");
			p_bnTrace.outputTraces();							
			try 
			{						
				// The lock is released before the backup is renamed and set to null. The finally
				// block below then skips it on this path.
				if(lock != null) 					
				{						
					lock.release();
					lock = null;
				}			
			}
			catch(Exception e)
			{
				String sError = "DocBringOnlineConf_Ctl: Exception occurred while releasing the lock " + e;
				p_bnTrace.trace(sError);
				p_bnTrace.outputTraces();									
			}
			p_bnTrace.trace("DocBringOnlineConf_Ctl: trying to rename ~bk to BAK doc: " + sRename);			
			p_bnTrace.outputTraces();		
			boolean bResult = fBackupPath.renameTo(fRename);			  
		}
		catch(Exception e)
		{		
			p_bnUtil.releaseRPXInstance(p, rpx, "DocBringOnlineConf_Ctl.jsp");
			p_bnTrace.trace("DocBringOnlineConf_Ctl: Exception occured while renaming the ~bk to BAK" + e);
			p_bnTrace.trace("DocBringOnlineConf_Ctl: Trying to restore the original document");
			p_bnTrace.outputTraces();					
			restoreOriginalDoc(fOriginalDoc, fBackupPath, p_svRedir, p_bnTrace, sRedirectURL, lock, g_bnResource);	
			p_svRedir.trace("DocBringOnlineConf_Ctl: could not process the online changes " + e.getMessage());					
			p_svRedir.outputTraces();
			String redir = g_bnResource.resStr(96215);
			String sErrorMessage = redir + e.getMessage();
			p_svRedir.showError(sErrorMessage, sRedirectURL);
			return;
		}	
		// Both temp copies are removed: the uploaded file and the offline copy directly in the
		// temp offline directory. Failures here are only traced, because bring-online has already
		// succeeded.
		try
		{
			p_bnTrace.trace("DocBringOnlineConf_Ctl: Trying to delete the offline document in the temp upload directory");
			p_bnTrace.outputTraces();
			File fUploadedOfflineDocPath = new File(sUploadedOfflineDocPath);
			if(fUploadedOfflineDocPath != null && fUploadedOfflineDocPath.exists())
				fUploadedOfflineDocPath.delete();
			p_bnTrace.trace("DocBringOnlineConf_Ctl: Upload doc deleted, trying to delete the offline doc");
			p_bnTrace.outputTraces();
			String sOfflinePath = s_svDoc.getTempOfflineDir(pageContext) + docKey.getFilename()+ "." + docKey.getFileExtension();
			File fOfflinePath = new File(sOfflinePath);
			p_bnTrace.trace("DocBringOnlineConf_Ctl: Trying to delete the temp offline doc " + sOfflinePath);
			p_bnTrace.outputTraces();
			if(fOfflinePath != null && fOfflinePath.exists())
				fOfflinePath.delete();
			p_bnTrace.trace("DocBringOnlineConf_Ctl: Deleted the temp files");
			p_bnTrace.outputTraces();
		}
		catch(Exception e)
		{			
			String sErrorMessage = "DocBringOnlineConf_Ctl: Exception occured while deleting the temp files" + e;
			p_bnTrace.trace(sErrorMessage);
			p_bnTrace.outputTraces();						
		}			
	}
	catch (Exception e)			
	{
		p_bnTrace.trace("DocBringOnlineConf_Ctl: Exception occurred in main try/catch: " + e);
		p_bnTrace.outputTraces();	
	}
	finally
	{
		// Releases the backup lock if an earlier step left it held, so the lock never outlives
		// this request's processing.
		try{
			if(lock != null) {
				lock.release();
				lock = null;
			}
		} catch(Exception e) {
			String sError = "DocBringOnlineConf_Ctl: Exception occured in BringOnlineConf_Ctl.jsp while release of lock in finally" + e;
			p_bnTrace.trace(sError);
			p_bnTrace.outputTraces();				
		}
	}
	try
	{
		p_bnTrace.trace("DocBringOnlineConf_Ctl: Re expanding the package");			
		p_bnTrace.outputTraces();							
		// The document's package is expanded again for the package explorer; a failure is only
		// traced and does not stop the redirect.
		s_svPkgExplorer.reExpandPkg(pageContext, docKey.getPackage().getKey());
	}	
	catch (Exception e1)
	{			
		String sErrorMessage = "DocBringOnlineConf_Ctl: Exception occured while expanding the package" + e1;
		p_bnTrace.trace(sErrorMessage);
		p_bnTrace.outputTraces();	
	}	
	// The success path ends by redirecting to the document URL built from DocKey, then releasing
	// the instance.
	p_svRedir.reqWebReDir(sRedirectURL);

              out.write(_jsp_string2);

              p_bnUtil.releaseRPXInstance(p, rpx, "DocBringOnlineConf_Ctl.jsp");

		}
		catch(Exception e)
		{
			if (rpx != null) {
                p_bnUtil.releaseRPXInstance(p, rpx, "DocBringOnlineConf_Ctl.jsp");
			}
            throw e;
		}						

	}
	else if (!isPkgExplorerNonDisplay(request) && !isPopup(request) && !isMenu(request) && !isNotValid(request))
	{
		if (isCtl(request))
		{
		
      out.write(_jsp_string6);
      pageContext.forward("Login_Page.jsp");
		}
		else
		{
	// The requested URL is saved in the session with its first "showMainFrame=true" removed. For
	// example "/app/Doc.jsp?DocKey=5&showMainFrame=true" is stored as "/app/Doc.jsp?DocKey=5&".
	String sTargetURL = request.getRequestURI();
	if (request.getQueryString() != null)
	{
		sTargetURL += "?" + request.getQueryString();
	}
	session.setAttribute("s_sRequestPage", sTargetURL.replaceFirst("showMainFrame=true", ""));
	
      out.write(_jsp_string7);
      out.write(_jsp_string8);
      // escaped for use inside a single-quoted script string
      out.print(("?" + request.getQueryString()).replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\x3C"));
      out.write(_jsp_string9);
		}
	}
	else
	{
		
      // Writes a page whose script, inside a popup with an opener, focuses the opener, sends its
      // top window to Login_Page.jsp and closes the popup; otherwise it sends the top window
      // there.
      out.write(_jsp_string3);
      out.write(_jsp_string4);
      out.write(_jsp_string5);
	}
    } catch (Throwable t) {
      // Other throwables clear any buffered output and go to the page context's error handling. A
      // skip-page exception is not an error; the container's own subtype of it only prints its
      // stack trace when tracing is on.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      } else if(t instanceof com.ibm.ws.jsp.runtime.WsSkipPageException){
          com.ibm.ws.jsp.runtime.WsSkipPageException wsSkip = (com.ibm.ws.jsp.runtime.WsSkipPageException)t;
          wsSkip.printStackTraceIfTraceEnabled();
      }
    } finally {
      // Runs on every exit, including the early return statements, so the page context is always
      // handed back to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      
    }
  }
}
