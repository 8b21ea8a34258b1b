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
import com.bravoria.reqpro.rpx._Relationship;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanRPX;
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
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;
import com.bravoria.reqweb.webclasses.ServView;
import com.bravoria.rjcb.ComException;

import java.io.File;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;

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
 * Implements JspClassInformation so the container can ask the page for its dependency list,
 * version string and debug flag through the three getters below; all request work happens in
 * _jspService.
 */
public final class _TraceView_5F_HiddenFrame_5F_Ctl extends HttpJspBase implements JspClassInformation
{
  /**
   * Filled once by the static initializer with eight entries, each a page path followed by two
   * '^'-separated fields; getDependants hands out this same array object.
   */
  private static String[] dependants = new String[8];

  private static String classVersion = new String("6.0.2.0");

  /**
   * Nothing in the class assigns it after initialization, so isDebugClassFile always reports
   * false.
   */
  private static boolean debugClassFile = false;

  /**
   * Shared by every request this class serves because it is static. Keys are the project GUID
   * string followed by the requirement key's decimal text, so GUID "P" and key 42 give "P42";
   * values are Requirement wrappers. _jspService replaces it while holding the class lock, and
   * cacheReqsRels fills it.
   */
  private static Hashtable oReqsTable = null;

  /**
   * Uses the same key scheme as oReqsTable, but each value is that requirement's Relationships
   * collection in the direction cacheReqsRels chose from the trace option. A requirement can be
   * cached in oReqsTable without an entry here when its relationships were not asked for.
   */
  private static Hashtable oRelsTable = null;

  private static ProtectedFunctionMapper functionMap = null;

  public _TraceView_5F_HiddenFrame_5F_Ctl()
  {
    super();
  }

  static
  {
    dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
    dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
    dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
    dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
    dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
    dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
    dependants[6] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
    dependants[7] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
  }

  public String[] getDependants()
  {
    return dependants;
  }

  public String getVersionInformation()
  {
    return classVersion;
  }

  public boolean isDebugClassFile()
  {
    return debugClassFile;
  }

  private static final char[] text1 = "\r\n".toCharArray();

  /**
   * Matches by substring anywhere in the request URI, so any path containing "Browser" or "Popup"
   * counts, as do the three named control pages. Only the not-logged-in branch of _jspService uses
   * it, to pick the page that closes a popup and sends its opener to the login page.
   */
  private static boolean isPopup(HttpServletRequest request)
  {
    boolean m_bIsPopupPage = false;

    String uri = request.getRequestURI();

    if(uri.indexOf("Browser") != -1 || uri.indexOf("Popup") != -1 || uri.indexOf("ReqCreateFromAM_Ctl") != -1 || uri.indexOf("ReqTabbedProp_Ctl") != -1 || uri.indexOf("CQIntHandler_Ctl") != -1)
    {
      m_bIsPopupPage = true;
    }
    return m_bIsPopupPage;
  }

  /**
   * Together with text3 and text4 this forms the login page for popup-style windows. When the
   * window has an opener, the script focuses it, points the opener's top window at Login_Page.jsp
   * and closes itself; otherwise it sends its own top window there.
   */
  private static final char[] text2 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();

  private static final char[] text3 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();

  private static final char[] text4 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();

  /**
   * Like the other URI tests below, this is a plain substring check on the raw request URI, with
   * no decoding or case folding.
   */
  private static boolean isMenu(HttpServletRequest request)
  {
    return (request.getRequestURI().indexOf("_Menu.jsp") != -1);

  }

  private static boolean isCtl(HttpServletRequest request)
  {
    return (request.getRequestURI().indexOf("_Ctl.jsp") != -1);

  }

  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
  {
    return (request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1);
  }

  /**
   * True for the main frame page, or when the query string mentions Export anywhere. The null
   * check is needed because getQueryString returns null when the URL has no query.
   */
  private static boolean isNotValid(HttpServletRequest request)
  {
    return (request.getRequestURI().indexOf("MainFrame.jsp") != -1) || (request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1);

  }

  private static final char[] text5 = " ".toCharArray();

  private static final char[] text6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();

  /**
   * text7 and text8 are split so _jspService can insert "?" and the escaped query string right
   * after Login_Page.jsp, which lets the login page receive the original request's parameters.
   */
  private static final char[] text7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();

  private static final char[] text8 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();

  private static final char[] text9 = "\r\n\r\n".toCharArray();

  private static final char[] text10 = "\r\n\t\t\r\n".toCharArray();

  private static final char[] text11 = " \r\n".toCharArray();

  /**
   * Reads a request parameter through the session-scoped ServGetParams rather than from the
   * request itself. It depends on _jspService having stored that object in the session, which
   * happens before the first call in each request.
   */
  private static String getParameter(PageContext pc, String sParamName)
  {
    ServGetParams s_svGetParams = (ServGetParams) pc.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);

    return s_svGetParams.getParameter(pc, sParamName);
  }

  private static String[] getParameterValues(PageContext pc, String sParamName)
  {
    ServGetParams s_svGetParams = (ServGetParams) pc.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);

    return s_svGetParams.getParameterValues(pc, sParamName);
  }

  /**
   * Loads the requirement with key oReqKey from the given project into oReqsTable and, when
   * bNeedRels is set, its relationships into oRelsTable, both under the same GUID-plus-key string.
   * The tables must already exist; _jspService creates them before the first call in each request.
   */
  private static void cacheReqsRels(Integer oReqKey, Project project, BeanRPX mBnRPX, int iTraceOption, boolean bNeedRels)
  {
    Requirement oRequirement = null;
    Relationships oRelationships = null;
    try
    {
      // Because && binds tighter than ||, the load runs when the requirement table is empty, when
      // this requirement is missing, or when its relationships are missing and were asked for. A
      // second call for a key already loaded with relationships does nothing.
      if (oReqsTable.isEmpty() || !oReqsTable.containsKey(project.getGUID() + oReqKey) || !oRelsTable.containsKey(project.getGUID() + oReqKey) && bNeedRels)
      {
        // The requirement wrapper is refreshed before its trace lists are read below, so those
        // lists come from the freshly fetched state.
        oRequirement = new Requirement(project.GetRequirement(oReqKey, 1, 8, 0));
        oRequirement.Refresh(8);
        if (bNeedRels)
        {
          // Options 4, 0 and -1 read the requirement's traces-to list, and option 8 reads its
          // traces-from list. Any other option leaves oRelationships null; Hashtable.put rejects a
          // null value with a NullPointerException, which the catch below only prints, so that
          // requirement is not cached either.
          if (iTraceOption == 4)
            oRelationships = new Relationships(oRequirement.getTracesTo());
          else if (iTraceOption == 8)
            oRelationships = new Relationships(oRequirement.getTracesFrom());
          else if (iTraceOption == 0 || iTraceOption == -1)
            oRelationships = new Relationships(oRequirement.getTracesTo());

          oRelsTable.put(project.getGUID() + oReqKey, oRelationships);
        }
        // An already cached requirement is kept as it is. When only its relationships were
        // missing, the requirement loaded above is dropped and only the relationships are stored.
        if (!oReqsTable.containsKey(project.getGUID() + oReqKey))
          oReqsTable.put(project.getGUID() + oReqKey, oRequirement);
      }
    }
    catch(Exception e)
    {
      e.toString();
      // Failures are printed to standard output and swallowed. Callers notice only later, when
      // Hashtable.get returns null for the missing key.
      System.out.println(e.toString());
    }
  }

  /**
   * Returns the second line of a multi-line error message minus its last character. For
   * "Header\r\nDuplicate trace.\r\nmore", iStart is 6 + 2 = 8 and the next "\r\n" is at 24, so
   * substring(8, 23) yields "Duplicate trace" and drops the period, which the caller's format adds
   * back.
   */
  private static String cleanErrorMessage(String originalMessage)
  {
    int iStart = originalMessage.indexOf("\r\n") + 2;
    return originalMessage.substring(iStart, originalMessage.indexOf("\r\n", iStart) - 1);
  }

  private static final char[] text12 = "\r\n\r\n<html>\r\n\t<head>\r\n\t\t".toCharArray();

  private static final char[] text13 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();

  private static final char[] text14 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();

  /**
   * text15 to text20 declare the script variables that the result page's updateStatus reads: the
   * suspect-direction flag, the error count, the encoded error text and two localized strings.
   * _jspService prints each value between these fragments, and the single-quoted values must be
   * escaped for a JavaScript string.
   */
  private static final char[] text15 = "\r\n\t\t<script language=\"JavaScript\">\r\n\t\t\tvar bIsSuspectDirection = ".toCharArray();

  private static final char[] text16 = ";\r\n\t\t\tvar iErrorCounter = ".toCharArray();

  private static final char[] text17 = ";\r\n\t\t\tvar sErrors = '".toCharArray();

  private static final char[] text18 = "';\r\n\t\t\tvar sTraceChanged1 = '".toCharArray();

  private static final char[] text19 = "'; \r\n\t\t\tvar sTraceChanged2 = '".toCharArray();

  private static final char[] text20 = "'; \r\n\t\t</script>\r\n\t</head>\r\n\t<body onload=\"updateStatus();\">\r\n\t\t<table id=\"TMUpdateTable\">\r\n\t\t\t".toCharArray();

  /**
   * updateStatus runs on load. It passes the table of changed cells to the parent's
   * TraceViewRelationshipsFrame.updateTM, takes that frame out of its wait state, and shows an
   * alert only when iErrorCounter is not zero.
   */
  private static final char[] text21 = "\r\n\t\t</table>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t\tfunction updateStatus() {\r\n\t\t\t\tparent.TraceViewRelationshipsFrame.updateTM(document.getElementById('TMUpdateTable'));  //, bIsSuspectDirection);\r\n\t\t\t\tparent.TraceViewRelationshipsFrame.putBrowserInWaitState(false);\r\n\t\t\t\tif (iErrorCounter != 0)\r\n\t\t\t\t\talert('".toCharArray();

  /**
   * Closes the alert call and then opens a JavaScript line comment. The label, count and errors
   * that _jspService writes next therefore sit inside that comment, up to the newline at the start
   * of text24. The encoded error text contains no raw line breaks, so it stays on that one line.
   */
  private static final char[] text22 = " ' + iErrorCounter + '\\n\\n' + sErrors);\t\r\n\t\t\t\t\t//'".toCharArray();

  private static final char[] text23 = "\\n\\n".toCharArray();

  private static final char[] text24 = "'\r\n\t\t\t}\r\n\t\t</script>\r\n\t\t".toCharArray();

  private static final char[] text25 = "\r\n\t\t".toCharArray();

  private static final char[] text26 = "\r\n\t</body>\r\n</html>\r\n".toCharArray();

  private static final char[] text27 = "\r\n<html>\r\n\t<head>\r\n\t".toCharArray();

  private static final char[] text28 = "\t\t\r\n\t</head>\r\n\t<body>\t\t\r\n\t\t".toCharArray();

  /**
   * Builds the form the client fills in and posts for the next action. Its four empty inputs carry
   * the names Cells, trace, suspect and needSubmit, which _jspService reads. With no action
   * attribute, a browser posts the form to the page's own address.
   */
  private static String getTMHiddenForm()
  {

    StringBuffer sb = new StringBuffer(256);

    sb.append("<form method=\"post\">");
    sb.append("<input  name=\"Cells\" id=\"Cells\" value=\"\">");
    sb.append("<input  name=\"trace\" id=\"trace\" value=\"\">");
    sb.append("<input  name=\"suspect\" id=\"suspect\" value=\"\">");
    sb.append("<input  name=\"needSubmit\" id=\"needSubmit\" value=\"\">");
    sb.append("</form>");

    return sb.toString();
  }

  /**
   * Serves every request, and the order of its steps matters. Helper objects are looked up or
   * created, configured and initialized before any RPX work. The RPX instance is checked out and
   * the project opened before the trace action runs, and the result page is written last. Without
   * a successful login none of this runs, and only the redirect branches after the logged-in block
   * apply.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
      throws java.io.IOException, ServletException
  {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;

    try
    {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // The page context is requested with session support, an 8192-byte buffer and autoflush. The
      // content type set just before it is set again with UTF-8 below.
      pageContext = _jspxFactory.getPageContext(this, request, response, (String) null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(text1);

      response.setContentType("text/html;charset=UTF-8");
      // Must come before any parameter is read, so that submitted values such as the Cells list
      // are decoded as UTF-8.
      request.setCharacterEncoding("UTF-8");
      boolean bIsIE = false;

      String sUserAgent = request.getHeader("USER-AGENT");

      // A User-Agent containing "MSIE" gets NO-CACHE and every other browser gets NO-STORE; a
      // missing header counts as the latter.
      if (sUserAgent != null && sUserAgent.indexOf("MSIE") != -1)
        bIsIE = true;

      if (bIsIE)
        response.setHeader("CACHE-CONTROL", "NO-CACHE");
      else
        response.setHeader("CACHE-CONTROL", "NO-STORE");

      out.write(text1);

      out.write(text1);

      out.write(text1);

      Boolean booleanBLoginSucessful = (Boolean) session.getAttribute("s_bLogin");

      // A missing attribute or a FALSE value skips the whole block and falls through to the
      // login-redirect branches after it.
      if (booleanBLoginSucessful != null && booleanBLoginSucessful.booleanValue() == true)
      {
        out.write(text9);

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

        out.write(text9);

        out.write(text1);

        BeanApplication g_bnApplication = null;
        // Each helper is fetched or created under a lock on the object of its scope (application,
        // session or pageContext), so two requests racing on an empty scope cannot each create and
        // store a different instance. The same pattern repeats for every bean and servlet object
        // in this method.
        synchronized (application)
        {
          g_bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
          if (g_bnApplication == null)
          {
            g_bnApplication = new BeanApplication();
            pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
          }
        }
        out.write(text1);

        BeanResource g_bnResource = null;
        synchronized (application)
        {
          g_bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
          if (g_bnResource == null)
          {
            g_bnResource = new BeanResource();
            pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
          }
        }
        out.write(text1);

        BeanTrace p_bnTrace = null;
        synchronized (pageContext)
        {
          p_bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
          if (p_bnTrace == null)
          {
            p_bnTrace = new BeanTrace();
            pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
          }
        }
        out.write(text1);

        BeanHTMLUtils s_bnHTMLUtils = null;
        synchronized (session)
        {
          s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
          if (s_bnHTMLUtils == null)
          {
            s_bnHTMLUtils = new BeanHTMLUtils();
            pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
          }
        }
        out.write(text1);

        ServRedir p_svRedir = null;
        synchronized (pageContext)
        {
          p_svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
          if (p_svRedir == null)
          {
            p_svRedir = new ServRedir();
            pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
          }
        }
        out.write(text1);

        ServRefresh s_svRefresh = null;
        synchronized (session)
        {
          s_svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
          if (s_svRefresh == null)
          {
            s_svRefresh = new ServRefresh();
            pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
          }
        }
        out.write(text1);

        ServSession s_svSession = null;
        synchronized (session)
        {
          s_svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
          if (s_svSession == null)
          {
            s_svSession = new ServSession();
            pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
          }
        }
        out.write(text1);

        ServGetParams s_svGetParams = null;
        synchronized (session)
        {
          s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
          if (s_svGetParams == null)
          {
            s_svGetParams = new ServGetParams();
            pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
          }
        }
        out.write(text1);

        ServTabbedReqProps s_svTabbedReqProps = null;
        synchronized (pageContext)
        {
          s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
          if (s_svTabbedReqProps == null)
          {
            s_svTabbedReqProps = new ServTabbedReqProps();
            pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
          }
        }
        out.write(text1);

        ServLocation p_svLocation = null;
        synchronized (pageContext)
        {
          p_svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
          if (p_svLocation == null)
          {
            p_svLocation = new ServLocation();
            pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
          }
        }
        out.write(text1);

        BeanMainFrame s_bnMainFrame = null;
        synchronized (session)
        {
          s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
          if (s_bnMainFrame == null)
          {
            s_bnMainFrame = new BeanMainFrame();
            pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
          }
        }

        out.write(text9);

        out.write(text1);
        out.write(text10);

        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text11);
        out.write(text1);

        out.write(text9);

        out.write(text1);
        out.write(text1);
        out.write(text1);

        BeanHelp g_bnHelp = null;
        synchronized (application)
        {
          g_bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
          if (g_bnHelp == null)
          {
            g_bnHelp = new BeanHelp();
            pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
          }
        }
        out.write(text1);

        // Help is initialized from g_bnResource, which this request initializes only further down.
        // Help can therefore stay uninitialized until a request finds the resource bean already
        // initialized; the check is repeated on every request.
        if (!g_bnHelp.getInitialized())
        {
          g_bnHelp.initialize(g_bnResource);
        }
        if (!g_bnHelp.getInitialized())
        {
          p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
        }
        g_bnHelp.setServletContext(application);
        g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());

        out.write(text9);

        out.write(text1);

        s_bnHTMLUtils.setServletContext(application);
        s_bnHTMLUtils.setSession(session);
        p_bnTrace.setServletContext(application);
        p_bnTrace.setSession(session);
        s_bnMainFrame.setServletContext(application);
        s_bnMainFrame.setSession(session);

        // Once set, the session value wins; otherwise the log parameter is read and stored. When
        // the parameter is absent the stored value is null, which HttpSession treats as removing
        // the attribute, so the parameter is checked again on the next request. "1" turns traces
        // on, "0" turns them off, and a non-number is ignored, keeping the trace bean's own
        // setting.
        String sDebug = (String) (session).getAttribute("log");
        if (sDebug == null)
        {
          sDebug = getParameter(pageContext, "log");
          (session).setAttribute("log", sDebug);
        }

        if (sDebug != null)
        {
          try
          {
            p_bnTrace.setShowTraces(0 < Integer.parseInt(sDebug));
          }
          catch(Exception e)
          {
          }
        }

        // The trace setting decided above is copied to every helper, so all of them trace or stay
        // silent together.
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

        // An object that already reports itself initialized only gets the current pageContext;
        // otherwise it is initialized with it. The same split is applied to each service object
        // that follows.
        if (!p_svRedir.getInitialized())
        {
          p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
          p_svRedir.initialize(pageContext);
        }
        else
        {
          p_svRedir.setPageContext(pageContext);
          p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
        }

        // Pending trace text is written into the page after each setup step, so a later failing
        // step still leaves the earlier traces in the output.
        out.print(p_bnTrace.outputTraces());
        out.print(p_svRedir.outputTraces());

        if (!g_bnApplication.getInitialized())
        {
          p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
          // The configuration file is looked up inside the web application's real directory, with
          // a separator added only when the path lacks one. With a "/" separator, a root of
          // "/srv/web" becomes "/srv/web/WEB-INF/classes/config.txt".
          String sConfigFileDirectory = pageContext.getServletContext().getRealPath("/");
          if (!sConfigFileDirectory.endsWith(File.separator))
            sConfigFileDirectory = sConfigFileDirectory + File.separator;

          String sConfigFile = sConfigFileDirectory + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
          p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigFile);

          File oRQWebConfigFile = new File(sConfigFile);
          // A missing or unreadable file ends the request with an error pointing to
          // Login_Page.jsp; the finally block still releases the page context.
          if (!oRQWebConfigFile.exists() || !oRQWebConfigFile.canRead())
          {
            p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFile);
            p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigFile, "Login_Page.jsp");

            out.print(p_bnTrace.outputTraces());
            out.print(p_svRedir.outputTraces());

            return;
          }
          try
          {
            g_bnApplication.setServletContext(application);
            g_bnApplication.initialize(sConfigFile);
            g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
            p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
          }
          catch(Exception e)
          {
            // An initialization failure is only traced on the application bean, and the request
            // carries on. A later request enters this block again if the bean still reports itself
            // uninitialized.
            g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
          }
        }

        out.print(p_bnTrace.outputTraces());
        out.print(g_bnApplication.outputTraces());

        if (!g_bnResource.getInitialized())
        {
          p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
          try
          {
            g_bnResource.setServletContext(application);
            // The resource locale comes from the application configuration, so this step must
            // follow the application bean's initialization above.
            g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
          }
          catch(Exception e)
          {
            g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
          }
        }

        out.print(p_bnTrace.outputTraces());
        out.print(g_bnResource.outputTraces());

        if (!s_svRefresh.getInitialized())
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

        if (!s_svSession.getInitialized())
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

        if (!s_bnHTMLUtils.getInitialized())
        {
          p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
          s_bnHTMLUtils.setServletContext(application);
          s_bnHTMLUtils.setSession(session);
          s_bnHTMLUtils.initialize();
        }

        out.print(p_bnTrace.outputTraces());
        out.print(s_bnHTMLUtils.outputTraces());

        if (!p_svLocation.getInitialized())
        {
          p_svLocation.initialize(pageContext);
        }
        else
        {
          p_svLocation.setPageContext(pageContext);
        }

        if (!s_svGetParams.getInitialized())
        {
          s_svGetParams.initialize(pageContext);
        }
        else
        {
          s_svGetParams.setPageContext(pageContext);
        }

        if (!s_svTabbedReqProps.getInitialized())
        {
          s_svTabbedReqProps.initialize(pageContext);
        }
        else
        {
          s_svTabbedReqProps.setPageContext(pageContext);
        }

        // A main-frame bean that is already initialized is not initialized again; instead it
        // processes the request's content frame with the help bean.
        if (!s_bnMainFrame.getInitialized())
          s_bnMainFrame.initialize();
        else
        {
          s_bnMainFrame.processContentFrame(request, g_bnHelp);
        }

        out.print(p_bnTrace.outputTraces());
        out.print(p_svLocation.outputTraces());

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
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text9);

        out.write(text1);

        RPXPoolManager s_bnRPXPoolMgr = null;
        synchronized (application)
        {
          s_bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
          if (s_bnRPXPoolMgr == null)
          {
            s_bnRPXPoolMgr = new RPXPoolManager();
            pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
          }
        }
        out.write(text1);

        ServProject s_svProj = null;
        synchronized (session)
        {
          s_svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
          if (s_svProj == null)
          {
            s_svProj = new ServProject();
            pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
          }
        }
        out.write(text1);

        ServUser s_svUser = null;
        synchronized (session)
        {
          s_svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
          if (s_svUser == null)
          {
            s_svUser = new ServUser();
            pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
          }
        }
        out.write(text1);

        ServPkgExplorer s_svPkgExplorer = null;
        synchronized (session)
        {
          s_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
          if (s_svPkgExplorer == null)
          {
            s_svPkgExplorer = new ServPkgExplorer();
            pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
          }
        }

        out.write(text9);

        String sRPXUserID = g_bnApplication.getRPXUserID();
        sRPXUserID = sRPXUserID.trim();
        String sRPXDomain = g_bnApplication.getRPXDomain();
        sRPXDomain = sRPXDomain.trim();
        String sRPXServerName = g_bnApplication.getRPXServerName();
        sRPXServerName = sRPXServerName.trim();
        String sRPXPassword = g_bnApplication.getRPXPassword();
        sRPXPassword = sRPXPassword.trim();

        s_svProj.setShowTraces(p_bnTrace.getShowTraces());
        s_svUser.setShowTraces(p_bnTrace.getShowTraces());
        s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

        String sInstallType = "1";
        try
        {
          // Any value other than "1" or "2" after trimming, or a null from the getter, ends in the
          // catch. The catch shows an error built from two resource strings and stops the request
          // before the RPX pool is touched.
          sInstallType = g_bnApplication.getRPXInstallType();
          sInstallType = sInstallType.trim();
          p_bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
          if (!sInstallType.equals("1") && !sInstallType.equals("2"))
            throw new IllegalStateException();

        }
        catch(Exception e)
        {
          p_svRedir.showError(new StringBuffer().append(g_bnResource.resStr(85500)).append(g_bnResource.resStr(85303)).toString(), "");
          out.print(p_svRedir.outputTraces());
          out.print(p_bnTrace.outputTraces());

          return;
        }

        out.print(p_bnTrace.outputTraces());

        // The project, user and package-explorer servlets are set up in this order. The loop stops
        // the whole request at the first one still not initialized afterwards, so later entries
        // are left untouched and only its index (0, 1 or 2) identifies it in the trace.
        ServReqWebServlet[] svServlets = { s_svProj, s_svUser, s_svPkgExplorer };

        for (int iLoop = 0; iLoop < svServlets.length; iLoop++)
        {
          ServReqWebServlet svServlet = svServlets[iLoop];
          if (!svServlet.getInitialized())
          {
            p_bnTrace.trace("SvcRPXObjects: servlet " + iLoop + " is not initialized");
            svServlet.initialize(pageContext);
          }
          else
          {
            svServlet.setPageContext(pageContext);
            p_bnTrace.trace("SvcRPXObjects: servlet " + iLoop + " is initialized; reset page context");
          }

          out.print(p_bnTrace.outputTraces());
          out.print(svServlet.outputTraces());

          if (!svServlet.getInitialized())
          {
            p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + iLoop);
            return;
          }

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

        ServReq s_svReq = null;
        synchronized (session)
        {
          s_svReq = (ServReq) pageContext.getAttribute("s_svReq", PageContext.SESSION_SCOPE);
          if (s_svReq == null)
          {
            s_svReq = new ServReq();
            pageContext.setAttribute("s_svReq", s_svReq, PageContext.SESSION_SCOPE);
          }
        }

        out.write(text1);

        ServView s_svView = null;
        synchronized (session)
        {
          s_svView = (ServView) pageContext.getAttribute("s_svView", PageContext.SESSION_SCOPE);
          if (s_svView == null)
          {
            s_svView = new ServView();
            pageContext.setAttribute("s_svView", s_svView, PageContext.SESSION_SCOPE);
          }
        }
        out.write(text1);

        BeanUtil p_bnUtil = null;
        synchronized (pageContext)
        {
          p_bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
          if (p_bnUtil == null)
          {
            p_bnUtil = new BeanUtil();
            pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
          }
        }

        out.write(text9);

        out.write(text9);

        // Taken before the request and view servlets are set up, so the timing traced at the end
        // covers setup, project opening and the trace action.
        long startTime = System.currentTimeMillis();

        s_svReq.setShowTraces(p_bnTrace.getShowTraces());
        s_svView.setShowTraces(p_bnTrace.getShowTraces());

        if (!s_svReq.getInitialized())
        {
          p_bnTrace.trace("SvcRPXObjects: servlet s_svReqis not initialized");
          s_svReq.initialize(pageContext);
        }
        else
        {
          s_svReq.setPageContext(pageContext);
          p_bnTrace.trace("SvcRPXObjects: servlet s_svReq is initialized; reset page context");
        }

        out.print(p_bnTrace.outputTraces());
        out.print(s_svReq.outputTraces());

        if (!s_svView.getInitialized())
        {
          p_bnTrace.trace("SvcRPXObjects: servlet s_svViewis not initialized");
          s_svView.initialize(pageContext);
        }
        else
        {
          s_svView.setPageContext(pageContext);
          p_bnTrace.trace("SvcRPXObjects: servlet s_svView is initialized; reset page context");
        }

        out.print(p_bnTrace.outputTraces());
        out.print(s_svView.outputTraces());

        out.write(text9);

        RPXPool p_oRPXPool = null;
        // There is one pool per project file path from the session. The instance is checked out
        // under this page's name, and every release below passes the same pool, instance and name.
        p_oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePath());
        RPXInstance p_oRPXInstance = p_oRPXPool.getRPX("TraceView_HiddenFrame_Ctl.jsp");

        try
        {
        // A project already open on the pooled instance is reused after its info is read and the
        // login user is matched to the session's credentials. Otherwise the file is opened with
        // the user's host ID and credentials. Either way the project's GUID is stored in the
        // session.
        Project activeProject = p_oRPXInstance.getProject();
        Project newlyOpenedProject = null;
        if (activeProject != null)
        {
          s_svProj.readProjInfo(p_oRPXInstance);
          s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
          s_svSession.setProjGUID(activeProject.getGUID());
        }
        else
        {
          newlyOpenedProject = p_oRPXInstance.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext), s_svSession.getUserID(), s_svSession.getUserPWD(),
              s_svProj.getEnumRelProjOptionAsSpecified());

          s_svProj.readProjInfo(p_oRPXInstance);
          s_svSession.setProjGUID(newlyOpenedProject.getGUID());
        }
        }
        catch(Exception e)
        {
          // Released here because the normal release further down is never reached when opening
          // fails; the rethrown exception ends in the outer Throwable handler.
          p_bnUtil.releaseRPXInstance(p_oRPXPool, p_oRPXInstance, "TraceView_HiddenFrame_Ctl.jsp");
          throw e;
        }

        synchronized (pageContext)
        {
          // Puts the pool and the instance in page scope, where other code sharing this
          // pageContext can find them.
          pageContext.setAttribute("oRPXPool", p_oRPXPool, PageContext.PAGE_SCOPE);
          pageContext.setAttribute("oRPXInstance", p_oRPXInstance, PageContext.PAGE_SCOPE);
        }

        out.write(text9);

        try
        {
          out.write(text10);

          // Both caches are replaced at the start of every request, so cached requirements never
          // outlive the request that loaded them. The fields are static, so requests through this
          // class hold the class lock while they use them.
          synchronized (_TraceView_5F_HiddenFrame_5F_Ctl.class)
          {
          // The class lock is held until the result page is written, so concurrent requests to
          // this page run their trace actions one after another. A capacity of 50 is only a
          // starting size.
          oReqsTable = new Hashtable(50);
          oRelsTable = new Hashtable(50);

          String szNewSuspect;
          boolean bNewSuspectStatus = false;

          // Any needSubmit value, even an empty one, triggers the trace action. Without it, the
          // else branch writes only a page holding the hidden form.
          if (getParameter(pageContext, "needSubmit") != null)
          {

            Project oQDefPrimaryProject = null;
            Project oQDefSecondaryProject = null;

            // The session view supplies two query definitions. Row keys are later resolved in the
            // primary query's project and column keys in the secondary query's project.
            View oView = s_svView.getSessionView(pageContext);
            QueryDef qdefPrimary = s_svView.getSessionViewQueryDef(oView);
            QueryDef qdefSecondary = s_svView.getSessionViewSecondaryQueryDef(oView);

            oQDefPrimaryProject = s_svProj.GetQDefProjContainingReqs(p_oRPXInstance, qdefPrimary);
            oQDefSecondaryProject = s_svProj.GetQDefProjContainingReqs(p_oRPXInstance, qdefSecondary);

            // If either project is closed, the instance is released and an error shown before any
            // result markup is written. The return also leaves the synchronized block, freeing the
            // class lock.
            if (!oQDefPrimaryProject.IsProjectOpen() || !oQDefSecondaryProject.IsProjectOpen())
            {
              p_bnUtil.releaseRPXInstance(p_oRPXPool, p_oRPXInstance, "TraceView_HiddenFrame_Ctl.jsp");
              p_svRedir.showError(g_bnResource.resStr(108000), null);

              return;
            }

            int iErrorCounter = 0;
            int iCellNumber = 0;
            int iCellSkipped = 0;

            Requirement oRequirementRow = null;
            Requirement oRequirementCol = null;

            Relationship oRelationship = null;
            Relationships oRelationships = null;

            BeanRPX mBnRPX = p_oRPXInstance.getBeanRPX();

            // Error texts from all cells are collected here and shown in one alert, so one failing
            // cell does not stop the rest.
            String sAllErrors = "";
            StringBuffer sBresultsShowChangedRed = new StringBuffer(512);

            {
              Integer oRequirementKeyRow = null;
              Integer oRequirementKeyCol = null;
              boolean bTraceOptionReversed = false;
              int iTraceOption = 0;
              try
              {
                // A missing or non-numeric trace parameter falls back to 0, the delete option. For
                // example, "abc" fails parseInt, and the selected cells are then handled by the
                // delete path.
                iTraceOption = Integer.parseInt(getParameter(pageContext, "trace"));
              }
              catch(Exception e)
              {
                iTraceOption = 0;
              }

              String szTraceKeys = getParameter(pageContext, "Cells");
              szNewSuspect = getParameter(pageContext, "suspect");

              // Only "true" in any letter case sets the suspect flag; any other value, or a
              // missing parameter, clears it.
              if (szNewSuspect != null)
                bNewSuspectStatus = szNewSuspect.equalsIgnoreCase("true");
              else
                bNewSuspectStatus = false;

              p_bnTrace.trace("TraceView_Frame_Ctl: new trace direction is: " + iTraceOption);
              p_bnTrace.trace("TraceView_Frame_Ctl: new suspect status is: " + bNewSuspectStatus + " value=" + szNewSuspect);
              p_bnTrace.trace("TraceView_Frame_Ctl: Requirement keys are: " + szTraceKeys);

              // With no cells there is nothing to change. The instance is released and the request
              // ends without the result page, so updateStatus never runs in the client.
              if (szTraceKeys == null || szTraceKeys.trim().equals(""))
              {
                p_bnUtil.releaseRPXInstance(p_oRPXPool, p_oRPXInstance, "TraceView_HiddenFrame_Ctl.jsp");
                return;
              }

              // Tokens are read in pairs, row key then column key, so "12_34_56_78" gives the
              // cells (12, 34) and (56, 78). A leftover single token, or a non-numeric one, throws
              // inside the try below and is counted as an error.
              StringTokenizer st = new StringTokenizer(szTraceKeys, "_");
              /******************************************
               ******************************************
               ***Start the loop to all selected cells***
               ******************************************
               ******************************************/
              while (st.hasMoreTokens())
              {
                // Cleared so that a relationship from the previous cell cannot carry over into
                // this cell's icons.
                oRelationship = null;
                /****************************
                 * Handle Cells
                 ****************************/
                try
                {
                  oRequirementKeyRow = new Integer(st.nextToken());
                  oRequirementKeyCol = new Integer(st.nextToken());

                  bTraceOptionReversed = false;

                  // The row requirement always brings its relationships. The column's
                  // relationships are needed only for options 0 and -1, where the link may be
                  // stored on the column's side.
                  cacheReqsRels(oRequirementKeyRow, oQDefPrimaryProject, mBnRPX, iTraceOption, true);
                  cacheReqsRels(oRequirementKeyCol, oQDefSecondaryProject, mBnRPX, iTraceOption, iTraceOption == 0 || iTraceOption == -1);

                  // Either lookup yields null when cacheReqsRels failed for that key, so a caching
                  // failure shows up here.
                  oRequirementCol = (Requirement) oReqsTable.get(oQDefSecondaryProject.getGUID() + oRequirementKeyCol);
                  oRequirementRow = (Requirement) oReqsTable.get(oQDefPrimaryProject.getGUID() + oRequirementKeyRow);

                  switch (iTraceOption)
                  {
                  case -1:
                  case 0:
                    try
                    {
                      // The lookup key joins GUIDs and keys in a fixed order. With primary GUID
                      // "P", row 3, secondary GUID "S" and column 7, the row's list is searched
                      // for "S7P3" and, failing that, the column's list for "P3S7".
                      oRelationships = (Relationships) oRelsTable.get(oQDefPrimaryProject.getGUID() + oRequirementKeyRow);

                      // first look for the relationship among the row requirement's traces
                      _Relationship oSourceRelationship = oRelationships.getItem(oQDefSecondaryProject.getGUID() + oRequirementKeyCol + oQDefPrimaryProject.getGUID() + oRequirementKeyRow, 1);
                      // if not found, look among the column requirement's traces
                      if (oSourceRelationship == null)
                      {
                        oRelationships = (Relationships) oRelsTable.get(oQDefSecondaryProject.getGUID() + oRequirementKeyCol);
                        oSourceRelationship = oRelationships.getItem(oQDefPrimaryProject.getGUID() + oRequirementKeyRow + oQDefSecondaryProject.getGUID() + oRequirementKeyCol,
                            1);
                      }
                      // Any exception in this lookup, such as a missing relationships entry, is
                      // only traced and leaves oRelationship null for the steps below.
                      oRelationship = new Relationship(oSourceRelationship);

                    }
                    catch(Exception e)
                    {
                      p_bnTrace.trace("TraceView_HiddenFrame_Ctl: " + e);
                    }

                    /******************************
                     * if trace - delete relationship
                     ******************************/
                    if (iTraceOption == 0 && oRelationship != null && oRelationship.getRelationshipType() != 2)
                    {
                      // Version relationships (type 2) are never deleted here. After a delete,
                      // oRelationship is nulled so the cell is sent back as empty. With option 0
                      // and no deletable relationship, control reaches the continue below and the
                      // cell gets no result row.
                      p_bnTrace.trace("Deleting trace relationship: " + oRelationship.getDerivedKey());
                      oRelationship.Delete();
                      oRelationship = null;
                      break;
                    }

                    /**************************************
                     * if suspect - update relationship
                     **************************************/
                    else if (iTraceOption == -1)
                    {
                      try
                      {
                        // When no trace links the two requirements, a parent relationship is tried
                        // instead: first the row's, then the column's, the latter winning when
                        // both have parents. bTraceOptionReversed is set when the parent link
                        // found joins these two requirements, or when a version link was found,
                        // and this changes how the cell is drawn.
                        if (oRelationship == null)
                        {
                          if (!oRequirementRow.IsRoot()) // row req has a parent
                          {
                            oRelationship = new Relationship(oRequirementRow.getParent(8));
                            // col req is the parent of row req
                            if (oRelationship.getSourceKey() == oRequirementKeyCol.intValue())
                              bTraceOptionReversed = true;
                          }
                          if (!oRequirementCol.IsRoot()) // col req has a parent
                          {
                            oRelationship = new Relationship(oRequirementCol.getParent(8));
                            // row req is the parent of col req
                            if (oRelationship.getSourceKey() == oRequirementKeyRow.intValue())
                              bTraceOptionReversed = true;
                          }
                        }
                        else if (oRelationship.getRelationshipType() == 2)
                        {
                          bTraceOptionReversed = true; // version relationship

                        }
                        // If neither requirement has a parent and no trace was found,
                        // oRelationship is still null here and this line throws. The catch only
                        // traces it, and the cell is later sent back as empty.
                        p_bnTrace.trace("Setting/clearing relationship suspect: " + oRelationship.getDerivedKey());
                        oRelationship.setSuspect(bNewSuspectStatus);
                      }
                      catch(Exception e)
                      {
                        p_bnTrace.trace("TraceView_HiddenFrame_Ctl: Could not suspect relationship - " + e);
                      }
                      // Unlike the delete path, the suspect path always breaks out, so both
                      // requirements are saved and a result row is built even when the change
                      // failed.
                      break;
                    }
                    // nothing to change for this cell
                    continue;

                  case 4:
                  case 8:

                    // Options 4 and 8 both add through the row's cached list, which is the
                    // traces-from list for option 8 and the traces-to list for option 4. The
                    // column requirement in the secondary project is the other end, and the new
                    // relationship's source decides which arrow the cell shows.
                    p_bnTrace.trace("Creating new trace to/from relationship: " + oQDefPrimaryProject.getGUID() + oRequirementKeyRow);
                    oRelationships = (Relationships) oRelsTable.get(oQDefPrimaryProject.getGUID() + oRequirementKeyRow);

                    /************************************
                     * Add trace relationship and retrieve the new object
                     ************************************/
                    oRelationship = new Relationship(oRelationships.Add(oRequirementCol, 5, oQDefSecondaryProject, 4, false));
                    break;

                  default:
                    // The option is the same for every cell, so an unknown one stops at the first
                    // cell. Nothing has been changed, the instance is released and no result page
                    // is written.
                    p_bnTrace.trace("TraceView_Frame_Ctl: ignoring unknown relationship direction: " + iTraceOption);
                    p_bnUtil.releaseRPXInstance(p_oRPXPool, p_oRPXInstance, "TraceView_HiddenFrame_Ctl.jsp");
                    return;
                  }

                  // Both sides are saved after every change. A failure here is reported through
                  // the catches below, like any other failure for the cell.
                  oRequirementRow.Save();
                  oRequirementCol.Save();
                  p_bnTrace.outputTraces();
                }
                catch(ComException e)
                {
                  // This one COM error code gets a composed message: the cleaned second line of
                  // the error text plus the HTML-encoded tags. With a cleaned text of "X" and tags
                  // A1 and B2 the result is "X between A1 and B2.", or "X: A1." when both tags
                  // match. The appended backslash-n is two characters, read as a line break once
                  // it sits inside the JavaScript string. Unlike the catch below, this one reverts
                  // neither requirement.
                  if (e.getCode() == -2147219325)
                  {
                    String encodedTagRow = s_bnHTMLUtils.getHTMLEncode(oRequirementRow.getTag(2));
                    String encodedTagCol = s_bnHTMLUtils.getHTMLEncode(oRequirementCol.getTag(2));
                    String szTagForDisplay;
                    if (encodedTagRow.equals(encodedTagCol))
                    {
                      Object[] objItem = { encodedTagRow };
                      szTagForDisplay = MessageFormat.format(cleanErrorMessage(e.getLocalizedMessage()) + ": {0}." + "\\n", objItem);
                    }
                    else
                    {
                      Object[] objItem = { encodedTagRow, encodedTagCol };
                      szTagForDisplay = MessageFormat.format(cleanErrorMessage(e.getLocalizedMessage()) + " between {0} and {1}." + "\\n", objItem);
                    }
                    sAllErrors += szTagForDisplay;
                  }
                  else
                  {
                    // Any other COM error is added as its toString text, followed by the same
                    // backslash-n separator.
                    sAllErrors += e + "\\n";
                  }
                  iErrorCounter++;
                  p_bnTrace.trace(e.getMessage());
                  p_bnTrace.outputTraces();
                  continue;
                }
                catch(Exception e)
                {
                  // Requirements that already existed are reverted, discarding unsaved changes
                  // from the failed cell; the message is appended with no separator.
                  if (oRequirementRow != null && !oRequirementRow.IsNew())
                    oRequirementRow.Revert(true);
                  if (oRequirementCol != null && !oRequirementCol.IsNew())
                    oRequirementCol.Revert(true);
                  sAllErrors += e;
                  iErrorCounter++;
                  p_bnTrace.trace(e.getMessage());
                  p_bnTrace.outputTraces();
                  continue;
                }

                /*********************************
                 * Build the trace matrix icons to be sent back to client
                 *********************************/
                sBresultsShowChangedRed.append("<tr>");
                // trace relationship icons
                if (!bTraceOptionReversed)
                {
                  // For a trace, the two classes describe the same link from both cells. When the
                  // row requirement in the primary project is the source, the row-by-column cell
                  // shows a trace-to arrow and the mirrored cell a trace-from arrow; when the
                  // column is the source the two swap. A suspect link uses the suspect variants,
                  // and a missing link shows "empty".
                  String szTDAsClass = null;
                  String szTDAsClass2 = null;

                  p_bnTrace.trace("Setting a trace icon.");

                  if (oRelationship == null)
                  {
                    szTDAsClass = "empty";
                    szTDAsClass2 = "empty";
                  }

                  // the row trace is TO (downward)
                  else if (oRelationship.getSourceKey() == oRequirementKeyRow.intValue() && oRelationship.getSourceProjectGUID().compareTo(oQDefPrimaryProject.getGUID()) == 0)
                  {
                    if (oRelationship.isSuspect())
                    {
                      szTDAsClass = "req_traceto_suspect_matrix_gif";
                      szTDAsClass2 = "req_tracefrom_suspect_matrix_gif";
                    }
                    else
                    {
                      szTDAsClass = "req_traceto_matrix_gif";
                      szTDAsClass2 = "req_tracefrom_matrix_gif";
                    }
                  }
                  // the col trace is TO (downward)
                  else if (oRelationship.getSourceKey() == oRequirementKeyCol.intValue() && oRelationship.getSourceProjectGUID().compareTo(oQDefSecondaryProject.getGUID()) == 0)
                  {
                    if (oRelationship.isSuspect())
                    {
                      szTDAsClass = "req_tracefrom_suspect_matrix_gif";
                      szTDAsClass2 = "req_traceto_suspect_matrix_gif";
                    }
                    else
                    {
                      szTDAsClass = "req_tracefrom_matrix_gif";
                      szTDAsClass2 = "req_traceto_matrix_gif";
                    }
                  }

                  // Cell ids are the row key, an underscore, then the column key, so row 3 and
                  // column 7 update cell "3_7" and, when sent, its mirror "7_3".
                  sBresultsShowChangedRed.append("<td id=\"" + oRequirementKeyRow + "_" + oRequirementKeyCol + "\" class=\"" + szTDAsClass + "\"></td>");
                  // the mirrored cell is only sent when both requirements share type and project
                  if (oRequirementRow.getReqTypeKey() == oRequirementCol.getReqTypeKey() && s_svProj.isSameProject(pageContext, oQDefPrimaryProject, oQDefSecondaryProject))
                  {
                    sBresultsShowChangedRed.append("<td id=\"" + oRequirementKeyCol + "_" + oRequirementKeyRow + "\" class=\"" + szTDAsClass2 + "\"></td>");
                  }
                }
                // parent/child or version relationship
                else if (bTraceOptionReversed)
                {
                  // Parent and version links show no arrow unless suspect; in that case both cells
                  // get the same suspect child-arrow class.
                  String szTDAsClass = "empty";
                  if (oRelationship.isSuspect())
                    szTDAsClass = "req_childarrow_suspect_gif";

                  sBresultsShowChangedRed.append("<td id=\"" + oRequirementKeyRow + "_" + oRequirementKeyCol + "\" class=\"" + szTDAsClass + "\"></td>");
                  sBresultsShowChangedRed.append("<td id=\"" + oRequirementKeyCol + "_" + oRequirementKeyRow + "\" class=\"" + szTDAsClass + "\"></td>");
                }
                sBresultsShowChangedRed.append("</tr>");
              }
              /******************************************
               ******************************************
               ***End the loop to all selected cells ***
               ******************************************
               ******************************************/

              String szEncodedErrMsgs = "";
              // Makes the collected errors fit the single-quoted sErrors literal. Each CR becomes
              // the two characters backslash-n, each LF is dropped, a single quote becomes a
              // double quote and '<' becomes \x3C. So "a'b\r\n<c" is written as a"b\n\x3Cc, with a
              // CRLF counting as one line break.
              for (int i = 0; i < sAllErrors.length(); i++)
              {
                if (sAllErrors.charAt(i) == '\r')
                {
                  szEncodedErrMsgs += "\\n";
                }
                else if (sAllErrors.charAt(i) == '\n')
                {
                  szEncodedErrMsgs += "";
                }
                else if (sAllErrors.charAt(i) == '\'')
                {
                  szEncodedErrMsgs += "\"";
                }
                else if (sAllErrors.charAt(i) == '<')
                {
                  szEncodedErrMsgs += "\\x3C";
                }
                else
                {
                  szEncodedErrMsgs += sAllErrors.charAt(i);
                }
              }

              // Flags the session view through needRefreshBeforeExport, since relationships in the
              // project may have changed during this request.
              s_svView.needRefreshBeforeExport(true);

              out.write(text12);

              out.write(text1);
              out.write(text13);
              out.write(text14);
              out.write(text15);

              // Prints true or false, telling the client whether this was a suspect (-1) action.
              out.print(iTraceOption == -1);

              out.write(text16);

              out.print(iErrorCounter);

              out.write(text17);

              out.print(szEncodedErrMsgs);

              out.write(text18);

              // The two localized strings go through the JavaScript encoder because they land
              // inside single-quoted literals.
              out.print(s_bnHTMLUtils.getJavaScriptEncode(g_bnResource.resStr(44030), false));

              out.write(text19);

              out.print(s_bnHTMLUtils.getJavaScriptEncode(g_bnResource.resStr(44031), false));

              out.write(text20);

              // The collected rows, at most one per handled cell, fill the TMUpdateTable that
              // updateStatus passes to the relationships frame.
              out.print(sBresultsShowChangedRed.toString());

              out.write(text21);

              out.print(g_bnResource.resStr(44026));

              out.write(text22);

              out.print(g_bnResource.resStr(44026));

              out.write(text5);

              out.print(iErrorCounter);

              out.write(text23);

              out.print(szEncodedErrMsgs);

              out.write(text24);

              // The hidden form is written again, so this frame can post the next batch of cells.
              out.print(getTMHiddenForm());

              out.write(text25);

              // Integer division reports whole seconds, so 2500 ms is traced as 2.
              p_bnTrace.trace("Time to complete trace action: " + (System.currentTimeMillis() - startTime) / 1000);

              p_bnTrace.outputTraces();
            }
            out.write(text26);

          }
          else
          {
            // Without needSubmit, the frame gets a page with only the encoding header and the
            // hidden form, and no relationship is touched.
            out.write(text27);

            out.write(text1);
            out.write(text13);
            out.write(text14);
            out.write(text28);

            out.print(getTMHiddenForm());

            out.write(text26);

          }
          }
          out.write(text9);

          // This is the normal-path release, reached after the result page is written and the
          // class lock freed.
          p_bnUtil.releaseRPXInstance(p_oRPXPool, p_oRPXInstance, "TraceView_HiddenFrame_Ctl.jsp");
        }
        catch(Exception e)
        {
          // Releases the instance when the trace action or the page output throws, then rethrows
          // so the handler below reports the error.
          if (p_oRPXInstance != null)
          {
            p_bnUtil.releaseRPXInstance(p_oRPXPool, p_oRPXInstance, "TraceView_HiddenFrame_Ctl.jsp");
          }
          throw e;
        }

        out.write(text5);

        return;
      }
      // When the user is not logged in, popup, menu, package-explorer and main-frame pages, as
      // well as export requests, get the script page that redirects the opener or the top window
      // to the login page.
      if (isPkgExplorerNonDisplay(request) || isPopup(request) || (isMenu(request) || (isNotValid(request))))
      {

        out.write(text2);
        out.write(text3);
        out.write(text4);

        return;
      }
      else if (isCtl(request) == true)
      {
        // Control pages, whose URI contains _Ctl.jsp, are forwarded on the server to
        // Login_Page.jsp instead of being sent a script.
        out.write(text5);

        pageContext.forward("Login_Page.jsp");
        return;
      }

      // Any other page is stored in the session as s_sRequestPage together with its query string.
      // The first "showMainFrame=true" is removed, so "/x/Page.jsp?a=1&showMainFrame=true" is
      // stored as "/x/Page.jsp?a=1&".
      String sRequestPage = request.getRequestURI();

      if (request.getQueryString() != null)
        sRequestPage += "?" + request.getQueryString();

      sRequestPage = sRequestPage.replaceFirst("showMainFrame=true", "");
      session.setAttribute("s_sRequestPage", sRequestPage);

      out.write(text6);
      out.write(text7);
      // escape the query string for the JavaScript string literal it is written into
      String sQueryForScript = String.valueOf(request.getQueryString()).replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\x3C");
      // Backslashes are doubled before quotes and '<' are escaped, so the backslashes those later
      // steps add are not doubled again. A query a='x' is written as a=\'x\'.
      out.print("?" + sQueryForScript);
      out.write(text8);

    }
    catch(Throwable t)
    {
      // Errors other than SkipPageException discard buffered output and go to the page context's
      // error handling. A WsSkipPageException only prints its stack trace when tracing is enabled,
      // and any other skip exception ends the page quietly.
      if (!(t instanceof SkipPageException))
      {
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null)
          pageContext.handlePageException(t);
      }
      else if (t instanceof WsSkipPageException)
      {
        ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
      }
    }
    finally
    {
      // Runs after every return above as well, including the early ones, so a page context
      // obtained from the factory is handed back to it.
      if (_jspxFactory != null)
        _jspxFactory.releasePageContext(pageContext);
    }
  }
}
