/*
 * Renders the frameset page for one requirements view. It turns away requests without a logged-in
 * session flag, and it creates or reuses helper objects stored under fixed attribute names in
 * application, session and page scope. It then checks out a pooled RPX instance, reuses its open
 * project or opens one, and works out which view to show and at which row and column position from
 * request parameters and session state. Finally it writes a two-frame HTML page whose menu and
 * content URLs come from getHTMLMenuFrameSrc and getHTMLViewFrameSrc. The order of setup matters:
 * g_bnApplication is initialized before g_bnResource reads its locale, and the project is opened
 * before the view and requirement servlets are bound to this request.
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
import com.bravoria.reqweb.keycache.KeyCache;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanFrame;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanShortcut;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanTraceTreeView;
import com.bravoria.reqweb.webclasses.BeanUtil;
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
 * Servlet class for the page. It reports its included-page list, a version string and a debug flag
 * to the JSP runtime through the three static fields below, which the static initializer fills in.
 */
public final class _ReqsView_5F_Frame
    extends HttpJspBase
    implements com.ibm.ws.jsp.runtime.JspClassInformation {


    /**
     * Paths of the included pages, each followed by a timestamp, filled once in the static
     * initializer and returned by getDependants.
     */
    private static String[] _jspx_dependants;
    /**
     * Version string reported by getVersionInformation, set once in the static initializer.
     */
    private static String _jspx_classVersion;
    /**
     * Debug flag reported by isDebugClassFile; the static initializer sets it to false.
     */
    private static boolean _jspx_isDebugClassFile;
    /**
     * Returns the static array itself, so any caller that changes an element changes what every
     * later caller sees.
     */
    public String[] getDependants() {
        return _jspx_dependants;
    }

    public java.lang.String getVersionInformation(){
        return _jspx_classVersion;
    }

    public boolean isDebugClassFile() {
        return _jspx_isDebugClassFile;
    }



  /*
   * Check the requested URI.
   */
  private static boolean isPopup(HttpServletRequest request)
  {
      // The request URI includes the context path and is matched case-sensitively anywhere in the
      // string. For example, "/app/ReqBrowser_Page.jsp" matches "Browser".
      String refFileName = request.getRequestURI();

      // Any one of the five markers is enough to treat the request as a popup. The login check
      // then answers it with a script that redirects the opener window instead of forwarding.
      if ((refFileName.indexOf("Browser") != -1) ||
          (refFileName.indexOf("Popup") != -1) ||
          (refFileName.indexOf("ReqCreateFromAM_Ctl") != -1) ||
          (refFileName.indexOf("ReqTabbedProp_Ctl") != -1) ||
          (refFileName.indexOf("CQIntHandler_Ctl") != -1))
         return true;

      return false;
  }

  private static boolean isMenu(HttpServletRequest request)
  {
      String refFileName = request.getRequestURI();

      // True for any URI containing "_Menu.jsp", such as the "ReqsView_Menu.jsp" URL that
      // getHTMLMenuFrameSrc builds for this page's menu frame.
      return (refFileName.indexOf("_Menu.jsp") != -1);
  }

  private static boolean isCtl(HttpServletRequest request)
  {
      String refFileName = request.getRequestURI();

      // Control pages are recognised by "_Ctl.jsp" in the URI. A logged-out request to one of them
      // is forwarded to the login page on the server instead of getting a script redirect.
      return (refFileName.indexOf("_Ctl.jsp") != -1);
  }

  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
  {
      String refFileName = request.getRequestURI();
      // Matches the package explorer page, which the login check treats like a popup or menu.
      return (refFileName.indexOf("PackageExplorer_Page.jsp") != -1);
   }

  		private static boolean isNotValid(HttpServletRequest request) {
  			String refFileName = request.getRequestURI();
  			// True for the main frame page, or when the query string contains "Export" anywhere.
  			// For example, "?mode=ExportCSV" matches. The null test is needed because
  			// getQueryString returns null when the URL has no query part.
  			return (refFileName.indexOf("MainFrame.jsp") != -1) || (request.getQueryString() != null && (request.getQueryString().indexOf("Export") != -1));
  }

  private static String getParameter(PageContext pc, String param) {
      // Reads parameters through the session-scoped ServGetParams instead of the request directly.
      // That object must already be in the session: if it is absent, the cast yields null and the
      // next call throws NullPointerException. In _jspService it is created before the first call
      // to this method.
      ServGetParams p_svGetParams = (ServGetParams) pc.getAttribute("s_svGetParams",      pc.SESSION_SCOPE     );
      return p_svGetParams.getParameter(pc, param);
  }

  private static String[] getParameterValues(PageContext pc, String param) {
      // Same session precondition as getParameter; returns every value of a repeated parameter as
      // ServGetParams supplies them.
      ServGetParams p_svGetParams = (ServGetParams) pc.getAttribute("s_svGetParams",      pc.SESSION_SCOPE     );
      return p_svGetParams.getParameterValues(pc, param);
  }

  // Escapes text for use inside a single-quoted JavaScript string in a script block.
  private static String escapeJavaScript(String text) {
      // Worked example: the input ?q='a'</b> becomes ?q=\'a\'\x3c/b\x3e. Angle brackets become hex
      // escapes, so the output cannot contain a literal "</script>" that would end the script
      // block early. CR and LF become \r and \n so the string stays on one line. A null argument
      // would throw NullPointerException. The one caller here passes a concatenation, which is
      // never null.
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < text.length(); i++) {
          char c = text.charAt(i);
          switch (c) {
              case '\\': sb.append("\\\\"); break;
              case '\'': sb.append("\\'"); break;
              case '"': sb.append("\\\""); break;
              case '<': sb.append("\\x3c"); break;
              case '>': sb.append("\\x3e"); break;
              case '\r': sb.append("\\r"); break;
              case '\n': sb.append("\\n"); break;
              default: sb.append(c);
          }
      }
      return sb.toString();
  }



  /**
  * A class method to build the URL for the HTML Frame to display.
  * @param p_iViewType - int - the view type required
  * @param p_iViewKey - int - the view key to use
  * @param p_iViewPosRow - int - the view position to use
  * @param p_iViewPosCol - int - the secondary view position to use
  * @returns - String - the URL of the view frame to display in HTML
  */

  private static String getHTMLViewFrameSrc(int p_iViewType, int p_iViewKey, int p_iViewPosRow, int p_iViewPosCol) {

    // Types 3 and -3 share the tree page, 2 is the matrix page and 1 the attribute page. Any other
    // value, including 0, returns an empty string. For example, type 2 with key 17, row 51 and
    // column 1 gives "ReqsViewMatrix_Page.jsp?ViewKey=17&ViewPosRow=51&ViewPosCol=1". A negative
    // type comes from _jspService negating the view type for backward views.
    switch (p_iViewType) {
      case      -3     :
      case      3      :
        return "ReqsViewTree_Page.jsp?ViewKey=" + p_iViewKey + "&ViewPosRow=" + p_iViewPosRow;
      case      2      :
        return "ReqsViewMatrix_Page.jsp?ViewKey=" + p_iViewKey + "&ViewPosRow=" + p_iViewPosRow + "&ViewPosCol=" + p_iViewPosCol;
      case      1      :
        return "ReqsViewAttr_Page.jsp?ViewKey=" + p_iViewKey + "&ViewPosRow=" + p_iViewPosRow;
    }

    return "";
  }



  /**
  * A class method to build the URL for the HTML Menu Frame to display.
  * @param p_iViewType - int - the view type required
  * @param p_iViewKey - int - the view key to use
  * @param p_iViewPosRow - int - the view position to use
  * @param p_iViewPosCol - int - the secondary view position to use
  * @returns - String - the URL of the menu frame to display in HTML
  */

  private static String getHTMLMenuFrameSrc(int p_iViewType, int p_iViewKey, int p_iViewPosRow, int p_iViewPosCol) {
    // Only the matrix type (2) carries the column position; every other value, negative types
    // included, falls through to the row-only URL. Unlike the view frame, the menu frame URL is
    // therefore never empty.
    switch (p_iViewType) {
      case      2      :
        return "ReqsView_Menu.jsp?ViewKey=" + p_iViewKey + "&ViewPosRow=" + p_iViewPosRow + "&ViewPosCol=" + p_iViewPosCol;
    }

    return "ReqsView_Menu.jsp?ViewKey=" + p_iViewKey + "&ViewPosRow=" + p_iViewPosRow;

  }



  /**
   * Handles one request from login check to frameset output. Every early return inside the outer
   * try still reaches the finally block that releases the page context. Once the RPX instance is
   * checked out, the exit paths below release it before leaving.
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
      // The arguments are: this servlet, no error page URL, a session required, an 8192-character
      // output buffer, and auto-flush on. The session variable below is therefore never null.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Each write of this array emits only a CRLF line break. The many repeated writes below add
      // whitespace to the page and change nothing else.
      out.write(_jsp_string1, 0, _jsp_string1.length);
      // The content type is set again with UTF-8 before any real markup is written. Request
      // decoding is switched to UTF-8 here, before any parameter is read, because the servlet API
      // ignores the setting once parameters have been parsed.
      response.setContentType("text/html;charset=UTF-8");
      request.setCharacterEncoding("UTF-8");
      String sUserAgent = request.getHeader("USER-AGENT");
      // Internet Explorer user agents get NO-CACHE; every other agent, including a request with no
      // User-Agent header, gets NO-STORE.
      if (sUserAgent != null && sUserAgent.indexOf("MSIE") != -1)
          response.setHeader("CACHE-CONTROL", "NO-CACHE");
      else
          response.setHeader("CACHE-CONTROL", "NO-STORE");
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);

      //SvcCheckLogin.jsp
      Boolean bLogin = (Boolean)session.getAttribute("s_bLogin");
      // A missing or false s_bLogin session attribute means the user is not logged in, and one of
      // the three branches below ends the request.
      if (bLogin == null || bLogin.booleanValue() == false) {
        // Popup, menu, package explorer, main frame and export requests get a small page. Its
        // script sends the opener's top window, or this window's top if there is no opener, to
        // Login_Page.jsp and closes the popup. The requested URL is not remembered in this case.
        if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request)) {
          
          {
            out.write(_jsp_string2, 0, _jsp_string2.length);
            {
              out.write(_jsp_string3, 0, _jsp_string3.length);
            }
            out.write(_jsp_string4, 0, _jsp_string4.length);
          }
          
  
          return;
        }
        else if (isCtl(request)) {
          
          {
            // This single space is written into the buffer; the forward that follows clears an
            // uncommitted buffer before the login page renders.
            out.write(_jsp_string5, 0, _jsp_string5.length);
          }
          pageContext.forward("Login_Page.jsp" );
          return;
        }
        else {
          // For other pages, the full URI plus query is saved as s_sRequestPage with the first
          // "showMainFrame=true" removed. For example,
          // "/app/ReqsView_Frame.jsp?ViewKey=5&showMainFrame=true" is stored as
          // "/app/ReqsView_Frame.jsp?ViewKey=5&".
          String sURI = request.getRequestURI();
          if (request.getQueryString() != null) 
            sURI += "?" + request.getQueryString() ;
          session.setAttribute("s_sRequestPage", sURI.replaceFirst("showMainFrame=true",""));
  
          out.write(_jsp_string6, 0, _jsp_string6.length);
          {
            out.write(_jsp_string7, 0, _jsp_string7.length);
            {
              // The query string is appended to Login_Page.jsp inside a single-quoted JavaScript
              // string, so it goes through escapeJavaScript. When there is no query, the
              // concatenation produces "?null".
              out.print(escapeJavaScript("?" + request.getQueryString()));
            }
            out.write(_jsp_string8, 0, _jsp_string8.length);
          }
          return;
        }
      }
  
      out.write(_jsp_string9, 0, _jsp_string9.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string9, 0, _jsp_string9.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
  
  // core common objects
  BeanApplication g_bnApplication;
  // Lazy creation with a second check under a lock: read the attribute, and if it is absent, lock
  // the object that owns the scope, read again, then create and store it. Two concurrent first
  // requests therefore end up sharing one instance. Each block below follows the same pattern,
  // locking application, session or pageContext to match its scope.
  if ((g_bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication",      pageContext.APPLICATION_SCOPE     )) == null) {
      synchronized(application) {
          if ((g_bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication",      pageContext.APPLICATION_SCOPE     )) == null) {
              g_bnApplication = new BeanApplication();
              pageContext.setAttribute("g_bnApplication", g_bnApplication,      pageContext.APPLICATION_SCOPE     );
          }
      }
  }
      out.write(_jsp_string1, 0, _jsp_string1.length);
  
  BeanResource g_bnResource;
  // g_bnResource is shared by the whole application. It is created here but only initialized
  // further down, after g_bnApplication, because its locale comes from that bean.
  if ((g_bnResource = (BeanResource)pageContext.getAttribute("g_bnResource",      pageContext.APPLICATION_SCOPE     )) == null) {
      synchronized(application) {
          if ((g_bnResource = (BeanResource)pageContext.getAttribute("g_bnResource",      pageContext.APPLICATION_SCOPE     )) == null) {
              g_bnResource = new BeanResource();
              pageContext.setAttribute("g_bnResource", g_bnResource,      pageContext.APPLICATION_SCOPE     );
          }
      }
  }
      out.write(_jsp_string1, 0, _jsp_string1.length);
  
  BeanTrace p_bnTrace;
  // Page scope lasts for one request, so this trace bean is new on every request and starts with
  // its default trace setting.
  if ((p_bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace",      pageContext.PAGE_SCOPE     )) == null) {
      synchronized(pageContext) {
          if ((p_bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace",      pageContext.PAGE_SCOPE     )) == null) {
              p_bnTrace = new BeanTrace();
              pageContext.setAttribute("p_bnTrace", p_bnTrace,      pageContext.PAGE_SCOPE     );
          }
      }
  }
      out.write(_jsp_string1, 0, _jsp_string1.length);
  
  BeanHTMLUtils s_bnHTMLUtils;
  // Session-scoped helpers are reused across requests in one session and only need rebinding to
  // the current page context later on.
  if ((s_bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils",      pageContext.SESSION_SCOPE     )) == null) {
      synchronized(session) {
          if ((s_bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils",      pageContext.SESSION_SCOPE     )) == null) {
              s_bnHTMLUtils = new BeanHTMLUtils();
              pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils,      pageContext.SESSION_SCOPE     );
          }
      }
  }
      out.write(_jsp_string1, 0, _jsp_string1.length);
  
  ServRedir p_svRedir;
  if ((p_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir",      pageContext.PAGE_SCOPE     )) == null) {
      synchronized(pageContext) {
          if ((p_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir",      pageContext.PAGE_SCOPE     )) == null) {
              p_svRedir = new ServRedir();
              pageContext.setAttribute("p_svRedir", p_svRedir,      pageContext.PAGE_SCOPE     );
          }
      }
  }
      out.write(_jsp_string1, 0, _jsp_string1.length);
  
  ServRefresh s_svRefresh;
  if ((s_svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh",      pageContext.SESSION_SCOPE     )) == null) {
      synchronized(session) {
          if ((s_svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh",      pageContext.SESSION_SCOPE     )) == null) {
              s_svRefresh = new ServRefresh();
              pageContext.setAttribute("s_svRefresh", s_svRefresh,      pageContext.SESSION_SCOPE     );
          }
      }
  }
      out.write(_jsp_string1, 0, _jsp_string1.length);
  
  ServSession s_svSession;
  if ((s_svSession = (ServSession)pageContext.getAttribute("s_svSession",      pageContext.SESSION_SCOPE     )) == null) {
      synchronized(session) {
          if ((s_svSession = (ServSession)pageContext.getAttribute("s_svSession",      pageContext.SESSION_SCOPE     )) == null) {
              s_svSession = new ServSession();
              pageContext.setAttribute("s_svSession", s_svSession,      pageContext.SESSION_SCOPE     );
          }
      }
  }
      out.write(_jsp_string1, 0, _jsp_string1.length);
  
  // s_svGetParams must exist before the first getParameter call (the "log" lookup below). Those
  // helpers read this session attribute and do not create it.
  ServGetParams s_svGetParams;
  if ((s_svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams",      pageContext.SESSION_SCOPE     )) == null) {
      synchronized(session) {
          if ((s_svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams",      pageContext.SESSION_SCOPE     )) == null) {
              s_svGetParams = new ServGetParams();
              pageContext.setAttribute("s_svGetParams", s_svGetParams,      pageContext.SESSION_SCOPE     );
          }
      }
  }
      out.write(_jsp_string1, 0, _jsp_string1.length);
  
  ServTabbedReqProps s_svTabbedReqProps;
  if ((s_svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps",      pageContext.PAGE_SCOPE     )) == null) {
      synchronized(pageContext) {
          if ((s_svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps",      pageContext.PAGE_SCOPE     )) == null) {
              s_svTabbedReqProps = new ServTabbedReqProps();
              pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps,      pageContext.PAGE_SCOPE     );
          }
      }
  }
      out.write(_jsp_string1, 0, _jsp_string1.length);
  
  ServLocation p_svLocation;
  if ((p_svLocation = (ServLocation)pageContext.getAttribute("p_svLocation",      pageContext.PAGE_SCOPE     )) == null) {
      synchronized(pageContext) {
          if ((p_svLocation = (ServLocation)pageContext.getAttribute("p_svLocation",      pageContext.PAGE_SCOPE     )) == null) {
              p_svLocation = new ServLocation();
              pageContext.setAttribute("p_svLocation", p_svLocation,      pageContext.PAGE_SCOPE     );
          }
      }
  }
      out.write(_jsp_string1, 0, _jsp_string1.length);
  
  BeanMainFrame s_bnMainFrame;
  // The main frame bean lives in the session. Its first request runs initialize, and later
  // requests call processContentFrame further down.
  if ((s_bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame",      pageContext.SESSION_SCOPE     )) == null) {
      synchronized(session) {
          if ((s_bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame",      pageContext.SESSION_SCOPE     )) == null) {
              s_bnMainFrame = new BeanMainFrame();
              pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame,      pageContext.SESSION_SCOPE     );
          }
      }
  }
  
      out.write(_jsp_string9, 0, _jsp_string9.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string10, 0, _jsp_string10.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string11, 0, _jsp_string11.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string9, 0, _jsp_string9.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
  
  BeanHelp g_bnHelp;
  // The help bean is application-wide and is set up from g_bnResource just below.
  if ((g_bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp",      pageContext.APPLICATION_SCOPE     )) == null) {
      synchronized(application) {
          if ((g_bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp",      pageContext.APPLICATION_SCOPE     )) == null) {
              g_bnHelp = new BeanHelp();
              pageContext.setAttribute("g_bnHelp", g_bnHelp,      pageContext.APPLICATION_SCOPE     );
          }
      }
  }
      out.write(_jsp_string1, 0, _jsp_string1.length);
  // On the application's first request, g_bnResource has not been initialized yet, because that
  // step comes later in this method. Help initialization may then fail; it is only traced here and
  // is retried on the next request, since the check runs each time.
  if(!g_bnHelp.getInitialized())
  {
      g_bnHelp.initialize(g_bnResource);
  }
  
  if(!g_bnHelp.getInitialized())
  {
      p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
  }
  
  // The servlet context and trace flag are set on every request, whether or not initialization
  // succeeded.
  g_bnHelp.setServletContext(application);
  g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
  
      out.write(_jsp_string9, 0, _jsp_string9.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
  
  // The session-scoped beans are rebound to this request's context and session before any of them
  // is used.
  s_bnHTMLUtils.setServletContext(application);
  s_bnHTMLUtils.setSession(session);
  
  p_bnTrace.setServletContext(application);
  p_bnTrace.setSession(session);
  
  s_bnMainFrame.setServletContext(application);
  s_bnMainFrame.setSession(session);
  
  
  // enable or disable tracing for all the page's beans
  String sLog = null;
  // The "log" setting is read once per session and cached there. If the parameter is absent,
  // storing null removes the attribute, so the lookup repeats on the next request.
  if ((sLog = (String)session.getAttribute("log")) == null) {
      sLog = getParameter(pageContext, "log");
      session.setAttribute("log", sLog);
  }
  if (sLog != null) {
      try {
          // A positive integer such as "1" turns traces on; "0" or a negative value turns them
          // off. A non-numeric value is swallowed and leaves the trace bean's default in place.
          p_bnTrace.setShowTraces(0 < Integer.parseInt(sLog));
      }catch (Exception e) {}
  }
  
  // The one trace flag is copied to every common bean, so all of them trace together or not at
  // all.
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
  
  // ServRedir is page-scoped, so in practice it is initialized here on each request. The else
  // branch only rebinds the page context.
  if (!p_svRedir.getInitialized()) {
      p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
      p_svRedir.initialize(pageContext);
  } else {
      p_svRedir.setPageContext(pageContext);
      p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
  }
  // Traces collected so far are written into the page after each setup step, so the order of trace
  // output follows the order of initialization.
  out.print(       p_bnTrace.outputTraces()      );
  out.print(       p_svRedir.outputTraces()      );
  
  // g_bnApplication
  if (!g_bnApplication.getInitialized()) {
      p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
  
      // construct the absolute path to config.txt
      String sAbsolutePath = pageContext.getServletContext().getRealPath("/");
      if (!sAbsolutePath.endsWith(File.separator))
          sAbsolutePath += File.separator;
      sAbsolutePath += "WEB-INF" + File.separator;
      sAbsolutePath += "classes" + File.separator;
      sAbsolutePath += "config.txt" ;
      p_bnTrace.trace("SvcCommonObjects: config.txt is located at" + ": " + sAbsolutePath);
  
      File configTxt = new File(sAbsolutePath);
      // If the file is missing or unreadable, an error pointing to Login_Page.jsp is shown and
      // rendering stops. Nothing after this point runs on such a request.
      if (!configTxt.exists() || !configTxt.canRead()) {
          p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read" + ": " + sAbsolutePath);
          p_svRedir.showError("The RequisiteWeb configuration file could not be read" + ": " + sAbsolutePath, "Login_Page.jsp");
          out.print(p_bnTrace.outputTraces());
          out.print(p_svRedir.outputTraces());
          return;
      }
  
      // An initialization failure is only traced; the page goes on with the bean uninitialized,
      // and the next request tries again.
      try {
          g_bnApplication.setServletContext(application);
          g_bnApplication.initialize(sAbsolutePath);
          g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
          p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
      } catch (Exception e) {
          g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication" + ": " + e);
      }
  }
  out.print(       p_bnTrace.outputTraces()      );
  out.print(       g_bnApplication.outputTraces()      );
  
  // g_bnResource (depends on g_bnApplication)
  if (!g_bnResource.getInitialized()) {
      p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
      try {
          g_bnResource.setServletContext(application);
          // The resource bean's locale is built from the language and country that g_bnApplication
          // loaded, which is why that bean is initialized first.
          g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
      } catch (Exception e) {
          g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource" + ": " + e);
      }
  }
  out.print(       p_bnTrace.outputTraces()      );
  out.print(       g_bnResource.outputTraces()      );
  
  // s_svRefresh
  if (!s_svRefresh.getInitialized()) {
      p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
      // Session-scoped servlets are initialized once per session and on later requests only get
      // the new page context.
      s_svRefresh.initialize(pageContext);
  } else {
      s_svRefresh.setPageContext(pageContext);
      p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
  }
  out.print(       p_bnTrace.outputTraces()      );
  out.print(       s_svRefresh.outputTraces()      );
  
  // s_svSession
  if (!s_svSession.getInitialized()) {
      p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
      s_svSession.initialize(pageContext);
  } else {
      s_svSession.setPageContext(pageContext);
      p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
  }
  out.print(       p_bnTrace.outputTraces()      );
  out.print(       s_svSession.outputTraces()      );
  
  // s_bnHTMLUtils
  if (!s_bnHTMLUtils.getInitialized()) {
      p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
      s_bnHTMLUtils.setServletContext(application);
      s_bnHTMLUtils.setSession(session);
      // Servlet context and session are set again just before initialize, so initialize runs with
      // this request's objects.
      s_bnHTMLUtils.initialize();
  }
  out.print(       p_bnTrace.outputTraces()      );
  out.print(       s_bnHTMLUtils.outputTraces()      );
  
  // p_svLocation
  if (!p_svLocation.getInitialized()) {
      // The location, parameter and tabbed-property helpers follow the same pattern: initialize on
      // first use, otherwise rebind to this request's page context.
      p_svLocation.initialize(pageContext);
  } else {
      p_svLocation.setPageContext(pageContext);
  }
  
      // s_svGetParams
      if (!s_svGetParams.getInitialized()) {
          s_svGetParams.initialize(pageContext);
      } else {
          s_svGetParams.setPageContext(pageContext);
      }
  
  // s_svTabbedReqProps
  if (!s_svTabbedReqProps.getInitialized()) {
      s_svTabbedReqProps.initialize(pageContext);
  } else {
      s_svTabbedReqProps.setPageContext(pageContext);
  }
  
  // s_bnMainFrame
  if (!s_bnMainFrame.getInitialized()) {
      // The first request in a session initializes the main frame bean. Every later request passes
      // the request and help bean to processContentFrame instead.
      s_bnMainFrame.initialize();
  } else {
      s_bnMainFrame.processContentFrame(request, g_bnHelp);
  }
  
  out.print( p_bnTrace.outputTraces());
  out.print(     p_svLocation.outputTraces() );
  
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string9, 0, _jsp_string9.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
  
  RPXPoolManager g_bnRPXPoolMgr;
  // The pool manager is shared application-wide under the key "s_bnRPXPoolMgr"; other code has to
  // use that exact key to reach the same manager.
  if ((g_bnRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr",      pageContext.APPLICATION_SCOPE     )) == null) {
      synchronized(application) {
          if ((g_bnRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr",      pageContext.APPLICATION_SCOPE     )) == null) {
              g_bnRPXPoolMgr = new RPXPoolManager();
              pageContext.setAttribute("s_bnRPXPoolMgr", g_bnRPXPoolMgr,      pageContext.APPLICATION_SCOPE     );
          }
      }
  }
      out.write(_jsp_string1, 0, _jsp_string1.length);
  
  ServProject s_svProj;
  // Project, user and package explorer servlets are session-scoped and are bound to this request
  // in the loop below.
  if ((s_svProj = (ServProject)pageContext.getAttribute("s_svProj",      pageContext.SESSION_SCOPE     )) == null) {
      synchronized(session) {
          if ((s_svProj = (ServProject)pageContext.getAttribute("s_svProj",      pageContext.SESSION_SCOPE     )) == null) {
              s_svProj = new ServProject();
              pageContext.setAttribute("s_svProj", s_svProj,      pageContext.SESSION_SCOPE     );
          }
      }
  }
      out.write(_jsp_string1, 0, _jsp_string1.length);
  
  ServUser s_svUser;
  if ((s_svUser = (ServUser)pageContext.getAttribute("s_svUser",      pageContext.SESSION_SCOPE     )) == null) {
      synchronized(session) {
          if ((s_svUser = (ServUser)pageContext.getAttribute("s_svUser",      pageContext.SESSION_SCOPE     )) == null) {
              s_svUser = new ServUser();
              pageContext.setAttribute("s_svUser", s_svUser,      pageContext.SESSION_SCOPE     );
          }
      }
  }
      out.write(_jsp_string1, 0, _jsp_string1.length);
  
  ServPkgExplorer s_svPkgExplorer;
  if ((s_svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer",      pageContext.SESSION_SCOPE     )) == null) {
      synchronized(session) {
          if ((s_svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer",      pageContext.SESSION_SCOPE     )) == null) {
              s_svPkgExplorer = new ServPkgExplorer();
              pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer,      pageContext.SESSION_SCOPE     );
          }
      }
  }
  
      out.write(_jsp_string9, 0, _jsp_string9.length);
  
  g_bnApplication.getRPXUserID().trim();
  g_bnApplication.getRPXDomain().trim();
  g_bnApplication.getRPXServerName().trim();
  g_bnApplication.getRPXPassword().trim();
  
  s_svProj.setShowTraces(p_bnTrace.getShowTraces());
  s_svUser.setShowTraces(p_bnTrace.getShowTraces());
  s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());
  
  // The install type defaults to "1" but is replaced by the configured value. Any value other than
  // "1" or "2", or an exception while reading it, shows the error built from resource strings
  // 85500 and 85303 and stops the page.
  String sInstallType = "1";
  try {
      sInstallType = g_bnApplication.getRPXInstallType().trim();
      p_bnTrace.trace("SvcRPXObjects: install type" + ": " + sInstallType);
      if (!sInstallType.equals("1") && !sInstallType.equals("2"))
          throw new IllegalStateException();
  } catch(Exception e)  {
      p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "");
      out.print( p_svRedir.outputTraces() );
      out.print(     p_bnTrace.outputTraces() );
      return;
  }
  
  out.print(     p_bnTrace.outputTraces() );
  
  {
     // The three servlets are handled in a fixed order: project, user, package explorer. The index
     // in the trace messages is their position in this array.
     ServReqWebServlet[] s_sRWS = {s_svProj, s_svUser, s_svPkgExplorer};
  
     for (int i = 0; i < s_sRWS.length; i++) {
          ServReqWebServlet s_svObj = s_sRWS[i];
  
          if (!s_svObj.getInitialized()) {
              p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
              s_svObj.initialize(pageContext);
          } else {
              s_svObj.setPageContext(pageContext);
              p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
          }
  
          out.print( p_bnTrace.outputTraces() );
          out.print(     s_svObj.outputTraces() );
  
          // If a servlet is still uninitialized after its attempt, the page stops right away and
          // later servlets in the array are not touched.
          if (!s_svObj.getInitialized()) {
              p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet" + " " + i);
              return;
          }
     }
  }
  
  
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
  
  
  BeanFrame g_bnFrame;
  
  if ((g_bnFrame = (BeanFrame)pageContext.getAttribute("g_bnFrame",      pageContext.APPLICATION_SCOPE     )) == null) {
      synchronized(application) {
          if ((g_bnFrame = (BeanFrame)pageContext.getAttribute("g_bnFrame",      pageContext.APPLICATION_SCOPE     )) == null) {
              g_bnFrame = new BeanFrame();
              pageContext.setAttribute("g_bnFrame", g_bnFrame,      pageContext.APPLICATION_SCOPE     );
          }
      }
  }
      out.write(_jsp_string1, 0, _jsp_string1.length);
  // The frame bean is application-wide; its context and trace flag are reset on every request.
  g_bnFrame.setServletContext(application);
  g_bnFrame.setShowTraces(p_bnTrace.getShowTraces());
  
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
  
  
  ServView s_svView;
  // The view servlet keeps the current view, its key caches and positions in the session, and the
  // view-selection logic below reads and updates them.
  if ((s_svView = (ServView)pageContext.getAttribute("s_svView",      pageContext.SESSION_SCOPE     )) == null) {
      synchronized(session) {
          if ((s_svView = (ServView)pageContext.getAttribute("s_svView",      pageContext.SESSION_SCOPE     )) == null) {
              s_svView = new ServView();
              pageContext.setAttribute("s_svView", s_svView,      pageContext.SESSION_SCOPE     );
          }
      }
  }
  
      out.write(_jsp_string1, 0, _jsp_string1.length);
  
  ServReq s_svReq;
  if ((s_svReq = (ServReq)pageContext.getAttribute("s_svReq",      pageContext.SESSION_SCOPE     )) == null) {
      synchronized(session) {
          if ((s_svReq = (ServReq)pageContext.getAttribute("s_svReq",      pageContext.SESSION_SCOPE     )) == null) {
              s_svReq = new ServReq();
              pageContext.setAttribute("s_svReq", s_svReq,      pageContext.SESSION_SCOPE     );
          }
      }
  }
      out.write(_jsp_string1, 0, _jsp_string1.length);
  
  BeanUtil p_bnUtil;
  // BeanUtil is page-scoped and is used below to return the RPX instance to its pool.
  if ((p_bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil",      pageContext.PAGE_SCOPE     )) == null) {
      synchronized(pageContext) {
          if ((p_bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil",      pageContext.PAGE_SCOPE     )) == null) {
              p_bnUtil = new BeanUtil();
              pageContext.setAttribute("p_bnUtil", p_bnUtil,      pageContext.PAGE_SCOPE     );
          }
      }
  }
      out.write(_jsp_string1, 0, _jsp_string1.length);
  
  BeanTraceTreeView s_bnTraceTreeView;
  // The trace tree view is session-scoped; its depth is reset when a different view key is loaded.
  if ((s_bnTraceTreeView = (BeanTraceTreeView)pageContext.getAttribute("s_bnTraceTreeView",      pageContext.SESSION_SCOPE     )) == null) {
      synchronized(session) {
          if ((s_bnTraceTreeView = (BeanTraceTreeView)pageContext.getAttribute("s_bnTraceTreeView",      pageContext.SESSION_SCOPE     )) == null) {
              s_bnTraceTreeView = new BeanTraceTreeView();
              pageContext.setAttribute("s_bnTraceTreeView", s_bnTraceTreeView,      pageContext.SESSION_SCOPE     );
          }
      }
  }
  
      out.write(_jsp_string1, 0, _jsp_string1.length);
  
  // When BeanShortcut.isSameProj returns false, rendering stops here, before any RPX instance has
  // been checked out.
  if (!BeanShortcut.isSameProj(pageContext, request, session)) {
      return;
  }
  
  // showMainFrame=true in the request (also appended by the page's buildViewShortCutURL script)
  // hands the request to redirToMainFrame and stops this page.
  String sKeepMainFrame = getParameter(pageContext, "showMainFrame");
  if (sKeepMainFrame != null && sKeepMainFrame.equals("true")) {
      BeanShortcut.redirToMainFrame(pageContext, request, session);
      return;
  }
  
  
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string9, 0, _jsp_string9.length);
  
  RPXPool oRPXPool = null;
  RPXInstance oRPXInstance = null;
  Project oProject = null;
  // The pool is chosen by the session's project file path, and the instance is checked out under
  // this page's name. The same name is passed to every releaseRPXInstance call.
  oRPXPool = g_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePath());
  oRPXInstance = oRPXPool.getRPX("ReqsView_Frame.jsp");
  try {
  oProject = oRPXInstance.getProject();
  
  // If the instance already has a project open, its info is re-read and the session user is
  // checked against it. Otherwise the project is opened with the file path, host ID, session
  // credentials and the related-project option, and its GUID is recorded in the session.
  if(oProject != null)
  {
      s_svProj.readProjInfo(oRPXInstance);
      s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
      s_svSession.setProjGUID(oProject.getGUID());
  }
  else
  {
      oProject = oRPXInstance.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext), s_svSession.getUserID(), s_svSession.getUserPWD(), s_svProj.getEnumRelProjOptionAsSpecified());
      s_svProj.readProjInfo(oRPXInstance);
      
      s_svSession.setProjGUID(oProject.getGUID());
  }
  } catch (Exception e) {
      // On any failure while getting or opening the project, the instance goes back to the pool
      // before the exception moves on to the outer handler.
      if (oRPXInstance != null) {
          p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsView_Frame.jsp");
      }
      throw e;
  }
  
  
  
  // The pool and instance are put in page scope so the rest of this request can reach them through
  // the page context.
  synchronized(pageContext) {
      pageContext.setAttribute("oRPXPool", oRPXPool,      pageContext.PAGE_SCOPE     );
      pageContext.setAttribute("oRPXInstance", oRPXInstance,      pageContext.PAGE_SCOPE     );
  }
  
      out.write(_jsp_string9, 0, _jsp_string9.length);
      // From here on, an exception releases the instance before rethrowing, and the finally block
      // always calls releasePageData on the view servlet.
      try {
      out.write(_jsp_string9, 0, _jsp_string9.length);
  
  s_svReq.setShowTraces(p_bnTrace.getShowTraces());
  s_svView.setShowTraces(p_bnTrace.getShowTraces());
  
  // s_svReq and s_svView are initialized only now, after the project is open.
  if (!s_svReq.getInitialized()) {
      p_bnTrace.trace("SvcRPXObjects: servlet " + "s_svReq" +   "is not initialized");
      s_svReq.initialize(pageContext);
  } else {
      s_svReq.setPageContext(pageContext);
      p_bnTrace.trace("SvcRPXObjects: servlet " + "s_svReq" + " is initialized; reset page context");
  }
  
  out.print( p_bnTrace.outputTraces() );
  out.print(     s_svReq.outputTraces() );
  
  if (!s_svView.getInitialized()) {
      p_bnTrace.trace("SvcRPXObjects: servlet " + "s_svView" +   "is not initialized");
      s_svView.initialize(pageContext);
  } else {
      s_svView.setPageContext(pageContext);
      p_bnTrace.trace("SvcRPXObjects: servlet " + "s_svView" + " is initialized; reset page context");
  }
  
  out.print( p_bnTrace.outputTraces() );
  out.print(     s_svView.outputTraces() );
  
  
      out.write(_jsp_string9, 0, _jsp_string9.length);
  
  // Initialize local variables.
  int iViewKey;
  int iViewPosRow;
  int iViewPosCol;
  int iType = 0;
  View p_oView = null;
  KeyCache p_oViewKeyCache;
  boolean bIgnoreViewPosFrmReq = false;
  
  // Get the View instance from the session.
  p_oView = s_svView.getSessionView(pageContext);
  // Session view before this request changes anything; null when no view has been loaded in this
  // session.
  p_bnTrace.trace("p_oView is" + p_oView);
  
  // Row and column positions are 1-based and start at 1.
  iViewPosRow = 1;
  iViewPosCol = 1;
  int iNewRowPage;
  try {
      // A positive NewRowPage turns into a row position of page times page size, capped at the row
      // key count. For example, page 3 with 25 rows per page gives 75, which becomes 60 if the
      // cache holds 60 keys. A missing or non-numeric value gives 0 and leaves the row at 1.
      iNewRowPage = Integer.parseInt(getParameter(pageContext, "NewRowPage"));
  }
  catch(Exception ignore) {
      iNewRowPage = 0;
  }
  if (iNewRowPage > 0) {
      // Determine the page based on the page size.
      int iViewSize = s_svView.getSessionViewPageSize();
      iViewPosRow = iNewRowPage * iViewSize;
      int iKeyCacheSize = s_svView.getSessionKeyCache().getCacheKeyCount();
      if (iViewPosRow > iKeyCacheSize) iViewPosRow = iKeyCacheSize;
  }
  p_bnTrace.trace("ReqsView_Frame: new row page number" + ": " + iNewRowPage);
  
  int iNewColPage;
  try {
      // Columns work the same way, using the column page size and the column key cache.
      iNewColPage = Integer.parseInt(getParameter(pageContext, "NewColPage"));
  }
  catch(Exception ignore) {
      iNewColPage = 0;
  }
  if (iNewColPage > 0) {
      // Determine the page based on the page size.
      int iViewSize = s_svView.getSessionViewPageSizeCol();
      iViewPosCol = iNewColPage * iViewSize;
      int iKeyCacheSize = s_svView.getSessionColumnKeyCache().getCacheKeyCount();
      if (iViewPosCol > iKeyCacheSize) iViewPosCol = iKeyCacheSize;
  }
  p_bnTrace.trace("ReqsView_Frame: new column page number" + ": " + iNewColPage);
  
  try {
      // A missing or non-numeric ViewKey becomes 0, which selects the session view further down. A
      // negative key asks for a temporary view.
      iViewKey = Integer.parseInt(getParameter(pageContext, "ViewKey"));
  }
  catch(Exception ignore) {
      iViewKey = 0;
  }
  p_bnTrace.trace("ReqsView_Frame: view key" + ": " + iViewKey);
  
  // Explicit ViewPosRow and ViewPosCol are read only when neither page parameter was given. A
  // missing ViewPosRow sets bIgnoreViewPosFrmReq, which lets the session positions be restored
  // below when the same view is shown again.
  if (iNewRowPage == 0 && iNewColPage == 0) {
      try {
          iViewPosRow = Integer.parseInt(getParameter(pageContext, "ViewPosRow"));
      }
      catch(Exception ignore) {
          iViewPosRow = 1;
          bIgnoreViewPosFrmReq = true;
      }
      try {
          iViewPosCol = Integer.parseInt(getParameter(pageContext, "ViewPosCol"));
      }
      catch(Exception ignore) {
          iViewPosCol = 1;
      }
  }
  p_bnTrace.trace("ReqsView_Frame: row view position" + ": " + iViewPosRow);
  out.println( p_bnTrace.outputTraces() );
  p_bnTrace.trace("ReqsView_Frame: col view position" + ": " + iViewPosCol);
  out.println( p_bnTrace.outputTraces() );
  
  // Positions are clamped to at least 1, so a request with ViewPosRow=0 or -4 uses row 1.
  if (iViewPosRow < 1) iViewPosRow = 1;
  if (iViewPosCol < 1) iViewPosCol = 1;
  
  if (p_oView != null)
      p_bnTrace.trace("ReqsView_Frame: session view key" + ": " + p_oView.getKey());
  else
      p_bnTrace.trace("ReqsView_Frame: session view is null");
  out.println( p_bnTrace.outputTraces() );
  // The instance is released before the error, and the error message is resource 80500 followed by
  // the requested key, with the home page as the link target.
  if (iViewKey < 0 && p_oView == null) {
      // Temporary view key requested, but there is no session view.
      p_bnTrace.trace("ReqsView_Frame: no session view, but temp view key requested");
      
  
      p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsView_Frame.jsp");
      p_svRedir.showError(g_bnResource.resStr(80500) + iViewKey, s_bnMainFrame.getHomePageURL());
      out.print( p_svRedir.outputTraces() );
      return;
  }
  
  // No view key requested: fall back to the session view and its positions.
  if (iViewKey == 0) {
      // With no session view and no key, the only way forward is the error page using resource
      // 95603.
      if (p_oView == null) {
          // Error condition where no view was in the session yet, and no view identifer supplied!
          p_bnTrace.trace("ReqsView_Frame: no session view available, and no view key was requested");
          
  
          p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsView_Frame.jsp");
          p_svRedir.showError(g_bnResource.resStr(95603), s_bnMainFrame.getHomePageURL());
          out.print( p_svRedir.outputTraces() );
          return;
      }
      // The session's saved positions and key replace whatever positions the request carried, so a
      // keyless request reopens the view where it was last left.
      iViewPosRow = s_svView.getSessionViewPosRow();
      iViewPosCol = s_svView.getSessionViewPosCol();
      iViewKey = p_oView.getKey();
  }
  
  // Keep the session view unless the key differs, a refresh is requested or no key cache exists.
  if (p_oView != null && (iViewKey <= 0 || iViewKey == p_oView.getKey()) && !s_svRefresh.getRefresh() && s_svView.getSessionKeyCache() != null)
  {
      p_bnTrace.trace("ReqsView_Frame: this should not happen, view key requested is" + ": " + iViewKey);
      if (p_oView != null)
      {
          // Session positions are restored only when the same view is asked for and the request
          // gave no ViewPosRow, so an explicit position in the request always takes priority.
          if (iViewKey == p_oView.getKey() && bIgnoreViewPosFrmReq)
          {
              iViewPosRow = s_svView.getSessionViewPosRow();
              iViewPosCol = s_svView.getSessionViewPosCol();
          }
          p_bnTrace.trace("ReqsView_Frame: this should not happen, session view key is" + ": " + p_oView.getKey());
      }
      else
      {
          p_bnTrace.trace("ReqsView_Frame: this should not happen, session view is null");
      }
      out.println( p_bnTrace.outputTraces() );
  }
  else
  {
      p_bnTrace.trace("ReqsView_Frame: resetting session view to key" + ": " + iViewKey);
      out.println( p_bnTrace.outputTraces() );
      // A positive key makes that view the session view and reloads it. A negative key in this
      // branch keeps the already loaded session view and only re-saves its info and key cache.
      if(iViewKey > 0)
      {
          s_svView.setSessionViewKey(iViewKey);
  
          // Reset the trace depth for the tree view.
          s_bnTraceTreeView.setTraceDepthLevel(0);
  
          // must get the view instance since the key is > 0
          try
          {
              // A view that cannot be loaded, including a null result, releases the instance and
              // shows resource 40050 with the key and the exception text.
              p_oView = s_svView.getSessionView(pageContext);
              if ( p_oView == null ) throw new java.lang.NullPointerException("Can not retrieve requested view.");
          }
          catch(Exception viewExcpt)
          {
              p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsView_Frame.jsp");
              p_svRedir.showError(g_bnResource.resStr(40050) + iViewKey + "<br>" + viewExcpt.toString(), "");
              out.print( p_svRedir.outputTraces() );
              return;
          }
  
      }
      // Saving the view info and then fetching the key cache keeps the session cache in step with
      // the view now selected.
      s_svView.saveSessionViewInfoInBean(pageContext, p_oView);
      s_svView.retrieveSessionKeyCache(pageContext);
      p_bnTrace.trace("ReqsView_Frame: reset session view to key" + ": " + iViewKey);
      out.println( p_bnTrace.outputTraces() );
  }
  
  // if this is a refresh, call refresh on view.
  if(s_svRefresh.getRefresh())
  {
      // A modified view is not refreshed, so pending changes are kept, but the key cache is still
      // fetched again in both cases.
      if (!p_oView.IsModified()) {
          p_oView.Refresh();
          s_svView.resetSessionXMLViewProps(pageContext, p_oView);
          s_svView.rebuildSessionView(pageContext);
      }
      s_svView.retrieveSessionKeyCache(pageContext);
  }
  
  out.println( p_bnTrace.outputTraces() );
  out.println( s_svView.outputTraces() );
  
  // Get the current cache list for the current view.
  p_oViewKeyCache = s_svView.getSessionKeyCache();
  KeyCache p_oColKeyCache = s_svView.getSessionColumnKeyCache();
  
  // set row position in KeyCache
  try
  {
      // If the row position is rejected, the code falls back to row 1. A failure on that second
      // attempt is swallowed, and the saved position is still 1.
      p_oViewKeyCache.setCurrentPageByKey(iViewPosRow);
  }
  catch(Exception e)
  {
      p_bnTrace.trace("ReqsView_Frame: Can't set row keycache position" + ": " + e.toString());
      
      try
      {
          iViewPosRow = 1;
          p_oViewKeyCache.setCurrentPageByKey(iViewPosRow);
      
      }
      catch(Exception ee)
      {};
  }
  
  // Set column position in KeyCache
  
  if(p_oColKeyCache != null)
  {
      try
      {
          // If the column position is rejected, the fallback to column 1 has no guard of its own;
          // an exception there reaches the outer catch, which releases the instance.
          p_oColKeyCache.setCurrentPageByKey(iViewPosCol);
      }
      catch(Exception e)
      {
          p_bnTrace.trace("ReqsView_Frame: Can't set column keycache position" + ": " + e.toString());
          
          iViewPosCol = 1;
          p_oColKeyCache.setCurrentPageByKey(iViewPosCol);
      }
  }
  // The positions finally used are stored in the session; a later request without ViewKey reads
  // them back at the keyless fallback above.
  s_svView.setSessionViewPosRow(iViewPosRow);
  s_svView.setSessionViewPosCol(iViewPosCol);
  p_bnTrace.trace("ReqsView_Frame: row view pos" + ": " + iViewPosRow + " " + "col view pos" + ": " + iViewPosCol);
  out.println( p_bnTrace.outputTraces() );
  out.println( s_svView.outputTraces() );
  
  // Backward views get a negated type. For example, a tree view of type 3 becomes -3, which
  // getHTMLViewFrameSrc still maps to the tree page.
  iType = p_oView.getViewType();
  
  // backward views use the negated view type
  if (!s_svView.getSessionViewIsForward()) iType *= -1;
  
  s_svRefresh.checkForUserRefresh(pageContext);
  
  // Make sure the view is part of the right package explorer synchronization node
  if (iViewKey > 0) {
      int iPackageID;
      try {
          // The package explorer is synchronized to this view with type code 4. The package ID
          // comes from the PackageID parameter, or from the view's own package key when that
          // parameter is missing or not a number.
          iPackageID = Integer.parseInt(getParameter(pageContext, "PackageID"));
      }
      catch(Exception ignore) {
          iPackageID = p_oView.getPackageKey();
      }
      s_svPkgExplorer.setSynchAndContents(iViewKey, iPackageID, 4);
  }
  
  s_bnMainFrame.setShowReturnToView();
  
      // From here the frameset page is written: a head section with a script, then a two-row
      // frameset with a 35-pixel menu frame above the view frame.
      out.write(_jsp_string12, 0, _jsp_string12.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string13, 0, _jsp_string13.length);
      out.write(_jsp_string14, 0, _jsp_string14.length);
      out.write(_jsp_string15, 0, _jsp_string15.length);
      out.write(_jsp_string15, 0, _jsp_string15.length);
      {
      // The package explorer refresh markup is written for the id "4-" plus the key, matching the
      // type code used in setSynchAndContents; it is empty when the key is not positive.
      out.print(iViewKey > 0 ? s_svPkgExplorer.refreshPkgExplorer("4-" + iViewKey) : "");
      }
      out.write(_jsp_string16, 0, _jsp_string16.length);
      {
      // The frame name completes the script expression "top.TopBannerFrame". The script uses it to
      // hide the ReturnToViewButton in that frame while the view is open and to show it again from
      // the frameset's onunload handler.
      out.print("TopBannerFrame");
      }
      out.write(_jsp_string17, 0, _jsp_string17.length);
      {
      // The URL-encoded project name goes into the single-quoted ProjName script variable, which
      // buildViewShortCutURL appends as txtProject.
      out.print(s_bnHTMLUtils.getURLEncode(s_svSession.getProjName()));
      }
      out.write(_jsp_string18, 0, _jsp_string18.length);
      {
      out.print( g_bnResource.resStr(60010));
      }
      out.write(_jsp_string19, 0, _jsp_string19.length);
      {
      out.print( g_bnResource.resStr(60012));
      }
      out.write(_jsp_string20, 0, _jsp_string20.length);
      {
      // The menu frame src attribute; its URL carries the column position only for matrix views.
      out.print(getHTMLMenuFrameSrc(iType, iViewKey, iViewPosRow, iViewPosCol));
      }
      out.write(_jsp_string21, 0, _jsp_string21.length);
      {
      // The view frame src attribute, built from the same type, key and positions as the menu URL,
      // so both frames show the same place.
      out.print(getHTMLViewFrameSrc(iType, iViewKey, iViewPosRow, iViewPosCol));
      }
      out.write(_jsp_string22, 0, _jsp_string22.length);
      // The instance goes back to the pool once the whole page has been written.
      p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsView_Frame.jsp");
      }
      catch (Exception e) {
      if (oRPXInstance != null) {
          p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsView_Frame.jsp");
      }
      throw e;
      }
      finally {
      // The finally block runs on every exit from the inner try, early returns included.
      // releasePageData therefore always runs once the view servlets have been set up.
      p_bnTrace.trace("Entering the finally block, ReqsView_Frame.jsp");
      p_bnTrace.outputTraces();
      s_svView.releasePageData(pageContext);
      }
      return;
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      else {
        if (t instanceof WsSkipPageException)
          ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // The page context goes back to the factory on every path, including the early returns in
      // the login check.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Static markup written by _jspService. Each array is filled once in the static initializer and
   * written out with its full length.
   */
  static private final char _jsp_string22[];
  static private final char _jsp_string11[];
  static private final char _jsp_string21[];
  static private final char _jsp_string20[];
  static private final char _jsp_string7[];
  static private final char _jsp_string8[];
  static private final char _jsp_string19[];
  static private final char _jsp_string2[];
  static private final char _jsp_string14[];
  static private final char _jsp_string16[];
  static private final char _jsp_string12[];
  static private final char _jsp_string6[];
  static private final char _jsp_string1[];
  static private final char _jsp_string10[];
  static private final char _jsp_string15[];
  static private final char _jsp_string5[];
  static private final char _jsp_string9[];
  static private final char _jsp_string3[];
  static private final char _jsp_string18[];
  static private final char _jsp_string17[];
  static private final char _jsp_string13[];
  static private final char _jsp_string4[];
  /**
   * No expression-language function map is used; the static initializer sets this to null.
   */
  private static ProtectedFunctionMapper _jspx_fnmap;
  static {
    // Eight included pages are listed, one per array slot, each as path, modification time in
    // milliseconds and readable date joined by "^".
    _jspx_dependants = new String[8];
    _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
    _jspx_dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
    _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
    _jspx_dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
    _jspx_dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
    _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
    _jspx_dependants[6] = "/SvcFrame.jsp^1230003528000^Mon Dec 22 22:38:48 EST 2008";
    _jspx_dependants[7] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
    _jspx_classVersion = new java.lang.String("6.0.2.0");
    _jspx_isDebugClassFile = false;
    // CRLF only; most of the repeated writes in _jspService use this array.
    _jsp_string1 = "\r\n".toCharArray();
    _jsp_string2 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    // Popup login script: focus the opener, send its top window to Login_Page.jsp and close this
    // window, or send this window's top there when there is no opener.
    _jsp_string3 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
    _jsp_string4 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    _jsp_string5 = " ".toCharArray();
    _jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    // The escaped query string is inserted between this text and the next array, inside the quoted
    // login URL.
    _jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
    _jsp_string8 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
    _jsp_string9 = "\r\n\r\n".toCharArray();
    _jsp_string10 = "\r\n\t\t\r\n".toCharArray();
    _jsp_string11 = " \r\n".toCharArray();
    _jsp_string12 = "\r\n<html>\r\n\t\t<head>\r\n\t\t\t".toCharArray();
    _jsp_string13 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
    _jsp_string14 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
    _jsp_string15 = "\r\n\t\t\t".toCharArray();
    _jsp_string16 = "\r\n\t\t\t<script type=\"text/javascript\">\r\n\t\t\t\tfunction showViewButton(isShow) {\r\n\t\t\t\t\ttry {\r\n\t\t\t\t\t\tvar oButton = top.".toCharArray();
    // The text ends by opening the quoted ProjName value, so _jspService must print the encoded
    // project name next.
    _jsp_string17 = ".document.getElementById(\"ReturnToViewButton\");\r\n\t\t\t\t\t\t(isShow)?oButton.style.visibility = \"visible\":oButton.style.visibility = \"hidden\";\t\t\r\n\t\t\t\t\t}\r\n\t\t\t\t\tcatch(e){}\r\n\t\t\t\t}\r\n\t\t\t\t// \"Return To View\" button should be invisible when a view is open\r\n\t\t\t\tshowViewButton(false);\r\n\t\t\t\t\r\n\t\t\t\t//RATLC01019042 Encode the project name\r\n\t\t\t\tvar ProjName = '".toCharArray();
    _jsp_string18 = "'; //Project name to be used to append in the buildReqShortCutURL funtion\r\n\t\t\t\tvar UserID = '".toCharArray();
    _jsp_string19 = "'; //User ID to be used to append in the buildReqShortCutURL funtion\r\n\t\t\t\tvar UserPWD = '".toCharArray();
    // buildViewShortCutURL keeps the URL up to the first "&" after "ViewKey" and appends the
    // shortcut, main-frame, project and credential parameters. For example,
    // "ReqsViewTree_Page.jsp?ViewKey=9&ViewPosRow=1" becomes
    // "ReqsViewTree_Page.jsp?ViewKey=9&shortCut=true&showMainFrame=true&txtProject=..." and so on.
    // The text ends inside the menu frame's src attribute.
    _jsp_string20 = "'; //User Password to be used to append in the buildReqShortCutURL funtion\r\n\t\t\t\t\r\n\t\t\t\tfunction buildViewShortCutURL(sViewURL){\r\n\t\t\t\t\t\tvar sRetVal = sViewURL.toString();\r\n\t\t\t\t\t\ta_iIndexOfViewKey = sRetVal.indexOf(\"ViewKey\");\r\n\t\t\t\t\t\tif(a_iIndexOfViewKey > 0){\r\n\t\t\t\t\t\t\ta_iIndexOfAmpersend = sRetVal.indexOf(\"&\",a_iIndexOfViewKey);\r\n\t\t\t\t\t\t\tif(a_iIndexOfAmpersend > 0){\r\n\t\t\t\t\t\t\t\tsRetVal = sRetVal.substring(0,a_iIndexOfAmpersend);\r\n\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\tsRetVal = sRetVal + \"&shortCut=true\" + \"&showMainFrame=true\" + \"&txtProject=\" + ProjName + \"&txtUID=\" + UserID + \"&txtPWD=\" + UserPWD;\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\treturn sRetVal;\r\n\t\t\t\t}\r\n\t\t\t</script>\r\n\t</head>\r\n\t\t<FRAMESET name=\"ara\" id=\"ara\" border=0 frameSpacing=0 frameBorder=0 rows=\"35,*\" topmargin=\"0\" leftmargin=\"0\" marginheight=\"0\" marginwidth=\"0\" onunload=\"showViewButton(true)\">\r\n\t\t\t<FRAME name=ViewMenuFrame marginWidth=0 marginHeight=0 src=\"".toCharArray();
    _jsp_string21 = "\" frameBorder=1 noResize scrolling=no topmargin=\"0\">\r\n\t\t\t<FRAME name=viewFrame marginWidth=0 marginHeight=0 src=\"".toCharArray();
    // Closes the view frame's src attribute, the frameset and the document.
    _jsp_string22 = "\" frameBorder=no noResize scrolling=yes topmargin=\"0\">\r\n\t\t</FRAMESET>\r\n\t</html>\r\n".toCharArray();
    _jspx_fnmap = null;
  }
}
