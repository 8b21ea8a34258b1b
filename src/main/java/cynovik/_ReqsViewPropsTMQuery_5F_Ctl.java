/*
 * Handles a form post that rewrites a view's row or column query. It first checks the login and
 * sets up the shared application, session and page helpers, then borrows a pooled instance and
 * opens or reuses the project. The cmd parameter picks the primary or secondary query of the
 * session view, and a new query key string is built from the posted attribute rows,
 * trace-relationship settings and sort order. That string is then saved with the view or kept only
 * in the session view, and the request redirects to a trace-criteria page or back to the view.
 * buildAttrValuesVector and addValue read parameters and helpers from page and session attributes,
 * so they work only after _jspService has stored them, and the paths after the instance is
 * borrowed release it through p_bnUtil.releaseRPXInstance before returning or rethrowing.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.queryengine.QueryDef;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.Query;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.View;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.BeanValuePair;
import com.bravoria.reqweb.webclasses.ReqWebException;
import com.bravoria.reqweb.webclasses.ServGetParams;
import com.bravoria.reqweb.webclasses.ServLocation;
import com.bravoria.reqweb.webclasses.ServPkgExplorer;
import com.bravoria.reqweb.webclasses.ServProject;
import com.bravoria.reqweb.webclasses.ServQuery;
import com.bravoria.reqweb.webclasses.ServRedir;
import com.bravoria.reqweb.webclasses.ServRefresh;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;
import com.bravoria.reqweb.webclasses.ServView;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletConfig;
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
 * Runs as a page servlet. Its static fields hold the list of included pages, a version string and
 * the literal HTML chunks that _jspService writes in order.
 */
public final class _ReqsViewPropsTMQuery_5F_Ctl extends HttpJspBase
    implements JspClassInformation {

    public _ReqsViewPropsTMQuery_5F_Ctl (  ) {
    }

    /**
     * Returns the six included-page entries filled in by the static initializer, each a page path
     * followed by caret-separated timestamp text.
     */
    public String[] getDependants() {
        return _jspx_dependants;
    }

    private static String[] _jspx_dependants;

    public String getVersionInformation() {
        return _jspx_classVersion;
    }

    private static String _jspx_classVersion;

    public boolean isDebugClassFile() {
        return _jspx_isDebugClassFile;
    }

    private static boolean _jspx_isDebugClassFile;

  /**
   * Matches by substring anywhere in the request URI, so "/app/ReqTabbedProp_Ctl.jsp" and any URI
   * containing "Popup" both count. An unauthenticated request that matches gets the self-contained
   * login script instead of being redirected with its query string.
   */
  private static boolean isPopup( HttpServletRequest req ){
    String s = req.getRequestURI();
    return ( s.indexOf( "Browser" ) != -1 ) || ( s.indexOf( "Popup" ) != -1 ) ||
        ( s.indexOf( "ReqCreateFromAM_Ctl" ) != -1 ) || ( s.indexOf( "ReqTabbedProp_Ctl" ) != -1 )
        || ( s.indexOf( "CQIntHandler_Ctl" ) != -1 );
  }
  /**
   * Substring match on the URI; together with the other URI checks it exempts menu pages from the
   * query-preserving login redirect.
   */
  private static boolean isMenu( HttpServletRequest req ){
    return ( req.getRequestURI()).indexOf( "_Menu.jsp" ) != -1;
  }
  /**
   * True for URIs containing "_Ctl.jsp". Such requests, when not logged in and not exempted, are
   * forwarded on the server to the login page rather than sent a redirect script.
   */
  private static boolean isCtl( HttpServletRequest req ){
    return ( req.getRequestURI()).indexOf( "_Ctl.jsp" ) != -1;
  }
  /**
   * Exempts the package explorer page from the query-preserving login redirect, by the same
   * substring test.
   */
  private static boolean isPkgExplorerNonDisplay( HttpServletRequest req ){
    return ( req.getRequestURI()).indexOf( "PackageExplorer_Page.jsp" ) !=
        -1;
  }
  /**
   * Also true when the raw query string contains "Export" anywhere, case-sensitively, for example
   * "?cmd=Export&x=1". A null query string is checked first so indexOf is never called on null.
   */
  private static boolean isNotValid( HttpServletRequest req ){
    return ( req.getRequestURI()).indexOf( "MainFrame.jsp" ) != -1 ||
        ( req.getQueryString() != null && req.getQueryString().indexOf( "Export" ) != -1 );
  }

  /**
   * Delegates to the session-scoped ServGetParams. If that attribute has not been stored yet, the
   * cast yields null and the call throws NullPointerException, so this works only after
   * _jspService has created it.
   */
  private static String getParameter( PageContext pc, String s ){
    return ( (ServGetParams) pc.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE )).
        getParameter(pc, s );
  }
  /**
   * Same lookup as getParameter, but returns every value posted under the name. The caller joins
   * them into a CSV string.
   */
  private static String[] getParameterValues( PageContext pc, String s ){
    return ( (ServGetParams) pc.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE )).
        getParameterValues(pc, s );
  }

  /**
   * Build a vector of value pairs that represents the attributes
   * to be included in the attribute criteria portion
   * of the view query string.
   *
   */
  private static Vector buildAttrValuesVector( PageContext pageContext,
                                               int rowCount ){
    BeanTrace p_bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace",PageContext.PAGE_SCOPE );
    // The capacity is only a size hint. A rowCount of 0 gives an empty vector and skips the loop,
    // while a negative count makes the constructor throw IllegalArgumentException.
    Vector valuesVector = new Vector(rowCount);
    // Rows are numbered from 1. Each "Row<i>" parameter holds an attribute key that names the
    // row's other fields; for example Row3=45 leads to Operator45, RowDataType45 and Value45.
    for (int i = 1; i <= rowCount; i++) {
      p_bnTrace.trace(
          "ReqsViewPropsTMQuery_Ctl.buildAttrValuesVector: getting attrkey for row : "
          + i);
      String attrKey = getParameter(pageContext, "Row" + i );
      p_bnTrace.trace(
          "ReqsViewPropsTMQuery_Ctl.buildAttrValuesVector: row attrkey: " +
          attrKey);
      String operator = getParameter(pageContext, "Operator" + attrKey);
      // A missing or blank operator skips the row with only a trace, so that attribute adds no
      // criterion and the build still succeeds.
      if (operator == null || operator.trim().equals("")) {
        p_bnTrace.trace(
            "ReqsViewPropsTMQuery_Ctl.buildAttrValuesVector: cannot find operator for attrkey: " +
            attrKey);
      } else if (operator.equalsIgnoreCase("0")) {
        p_bnTrace.
            trace(
            "ReqsViewPropsTMQuery_Ctl.buildAttrValuesVector: attr operator is 'all values' for key: " +
            attrKey);
      } else {
        p_bnTrace.
            trace(
            "ReqsViewPropsTMQuery_Ctl.buildAttrValuesVector: attr operator is: " +
            operator);
        // One bad row ends the whole build with null. addValue has already shown the error, so the
        // caller only releases the instance and returns.
        if(!addValue(pageContext, valuesVector,attrKey,operator)){
          p_bnTrace.trace(
        "ReqsViewPropsTMQuery_Ctl.buildAttrValuesVector: Could not add value for attrkey: " +
              attrKey );
          return null;
        }
      }
    }
    // Holds one value pair per row that had a real operator and passed validation, in row order;
    // skipped rows leave no placeholder.
    return valuesVector;
  }


  /**
   * Validates one attribute row and appends its value pair to valuesVector. Returns false only
   * after an error has been shown with p_sErrPage as the return page, so the page-scoped
   * p_sErrPage attribute must be set before this runs.
   */
  private static boolean addValue(PageContext pageContext,
                                  Vector valuesVector, String attrKey, String operator ){
    BeanTrace p_bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace",PageContext.PAGE_SCOPE );
    ServQuery p_svQuery = (ServQuery)pageContext.getAttribute("p_svQuery",PageContext.PAGE_SCOPE );
    ServRedir p_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir",PageContext.PAGE_SCOPE );
    BeanResource g_bnResource = (BeanResource)
        pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE );
    BeanHTMLUtils s_bnHTMLUtils = (BeanHTMLUtils)
        pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE );
    // The error return page is read from page scope, where _jspService stores it right after
    // loading the session view and before any row is processed.
    String p_sErrPage = (String)pageContext.getAttribute("p_sErrPage", PageContext.PAGE_SCOPE );

    // The special keys -101 and -100 take no values
    if (attrKey.equalsIgnoreCase(String.valueOf(-101))
        ||attrKey.equalsIgnoreCase(String.valueOf(-100))) {
      return true;
    }

    try {
      String r = getParameter(pageContext, "RowDataType" + attrKey );
      // parseInt throws NumberFormatException when RowDataType<key> or the operator is missing or
      // not numeric. The catch below turns that into the 80701 error with the exception text
      // appended.
      int datatype = Integer.parseInt(r);
      int op = Integer.parseInt(operator);
      p_bnTrace.trace(
          "ReqsViewPropsTMQuery_Ctl.addValue: data type for attribute key " + attrKey
          + " is: " + datatype);
      // Every value posted under Value<key> is joined into one CSV string, so a multi-select list
      // and a single text box take the same path from here.
      String value =  p_svQuery.
          stringArrayToCSV(getParameterValues(pageContext, "Value" + attrKey));

      // Operators -1 and 1 take two bounds packed in the value string; every other operator
      // validates the whole string as one value.
      switch (op) {
        case -1:
        case 1:
          // both bounds of the range must be given and valid
          String[] valueStrings = p_svQuery.splitBetweenValues(value);
          // If either half of the split is null, the range error (resource 43630) is shown with
          // the raw value HTML-encoded, and the row fails.
          if (valueStrings[0] == null || valueStrings[1] == null) {
            p_svRedir.showError(
                g_bnResource.resStr(43630)+ "&nbsp<br>" +
                s_bnHTMLUtils.getHTMLEncode(value), p_sErrPage );
            return false;
          }
          // The lower bound is checked before the upper one, and the first failure stops the row.
          // validateDataOrShowError both tests and reports, so no further error message is needed
          // here.
          if(!p_svQuery.validateDataOrShowError(
                  pageContext, attrKey, datatype, valueStrings[0], p_sErrPage )){
            return false;
          }
          if(!p_svQuery.validateDataOrShowError(
              pageContext, attrKey, datatype, valueStrings[1], p_sErrPage )){
            return false;
          }
          // The pair is built from the unsplit value, so both bounds travel together in one entry.
          valuesVector.add(p_svQuery.buildAttrValueBVP(
              attrKey, datatype, op, value));
          break;
        default:
          if(!p_svQuery.validateDataOrShowError(
              pageContext, attrKey, datatype, value, p_sErrPage )){
            return false;
          }
          valuesVector.add(p_svQuery.buildAttrValueBVP(
              attrKey, datatype, op, value));
          break;
      }
    }catch (Exception ex) {
      p_bnTrace.trace(
          "ReqsViewPropsTMQuery_Ctl: could not get attribute values: " +
          ex);
      p_svRedir.showError(
            g_bnResource.resStr(80701)+ ex , p_sErrPage );
      return false;
    }
    return true;
  }



  /**
   * Literal page text written by out.write. _jsp_string1 is a single CRLF and appears between most
   * blocks of output.
   */
  private static final char[] _jsp_string1;
  private static final char[] _jsp_string2;
  private static final char[] _jsp_string3;
  private static final char[] _jsp_string4;
  private static final char[] _jsp_string5;
  private static final char[] _jsp_string6;
  private static final char[] _jsp_string7;
  private static final char[] _jsp_string8;
  private static final char[] _jsp_string9;
  private static final char[] _jsp_string10;
  private static final char[] _jsp_string11;
  static {
    // Six entries, matching the size the array is created with; getDependants returns this array
    // as is.
    _jspx_dependants = new String[6];
    _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
    _jspx_dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
    _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
    _jspx_dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
    _jspx_dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
    _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
    _jspx_classVersion = new String("6.0.2.0");
    _jspx_isDebugClassFile= false;
    _jsp_string1 = "\r\n".toCharArray();
    _jsp_string2 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    // This script sends the opener's top window to Login_Page.jsp and closes the popup when there
    // is an opener, otherwise it redirects the top window. It is paired with _jsp_string2 and
    // _jsp_string4.
    _jsp_string3 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->"
        .toCharArray();
    _jsp_string4 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n"
        .toCharArray();
    _jsp_string5 = " ".toCharArray();
    _jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
        .toCharArray();
    // This chunk ends inside an open JavaScript string after Login_Page.jsp. _jspService prints
    // "?" plus the escaped query string between it and _jsp_string8, which starts with the closing
    // quote.
    _jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp"
        .toCharArray();
    _jsp_string8 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
        .toCharArray();
    _jsp_string9 = "\r\n\r\n".toCharArray();
    _jsp_string10 = "\r\n\t\t\r\n".toCharArray();
    _jsp_string11 = " \r\n".toCharArray();
  }
  private static ProtectedFunctionMapper _jspx_fnmap = null;
  /**
   * Request entry point. Output is buffered in an 8192-byte page buffer until the page ends or
   * redirects, and each failure path shows an error page through p_svRedir instead of throwing.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
          throws IOException, ServletException {
      JspFactory _jspxFactory = null;
      PageContext pageContext = null;
      HttpSession session = null;
      ServletContext application = null;
      ServletConfig config = null;
      JspWriter out = null;
      Object page = this;
      JspWriter _jspx_out = null;
      try {
          _jspxFactory = JspFactory.getDefaultFactory();
          // The plain content type set here is replaced a few lines below by a UTF-8 one.
          response.setContentType("text/html");
          pageContext = _jspxFactory.getPageContext(this, request, response,
                      null, true, 8192, true);
          application = pageContext.getServletContext();
          config = pageContext.getServletConfig();
          session = pageContext.getSession();
          out = pageContext.getOut();
          _jspx_out = out;
          out.write(_jsp_string1);
 // The request encoding is set before any parameter is read, so posted values decode as UTF-8.
 // Browsers whose user agent contains MSIE get NO-CACHE, and all others, including requests with
 // no user agent, get NO-STORE.
 response.setContentType("text/html;charset=UTF-8"); request.setCharacterEncoding("UTF-8"); String sBrowser = request.getHeader("USER-AGENT"); if( (sBrowser != null) && (sBrowser.indexOf("MSIE") != -1)) response.setHeader("CACHE-CONTROL", "NO-CACHE"); else response.setHeader("CACHE-CONTROL", "NO-STORE"); 
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
 // A session without s_bLogin, or with it false, is not logged in. Requests that match none of the
 // exempt URI checks are sent to the login page, with _Ctl pages forwarded on the server; the
 // exempt ones get the plain login script.
 Boolean bLogin = (Boolean) session.getAttribute( "s_bLogin"); if( bLogin == null || !bLogin.booleanValue()) { if (!isPkgExplorerNonDisplay(request) && !isPopup(request) && !isMenu(request) && !isNotValid(request) ) { if( isCtl( request)){ 
          out.write(_jsp_string5);
 // Returning right after the forward keeps the rest of the page from running. For non-_Ctl pages
 // the full URI and query are kept in the session with the first "showMainFrame=true" cut out, so
 // "/a/X_Page.jsp?showMainFrame=true&k=1" becomes "/a/X_Page.jsp?&k=1".
 pageContext.forward( "Login_Page.jsp"); return;
} String sRequestPage = request.getRequestURI(); if( request.getQueryString() != null) sRequestPage = sRequestPage + "?" + request.getQueryString(); session.setAttribute( "s_sRequestPage", sRequestPage.replaceFirst( "showMainFrame=true", "")); 
          out.write(_jsp_string6);
          out.write(_jsp_string7);
 // the query string is written into a JavaScript string literal
 String sQuery = String.valueOf( request.getQueryString());
          // Backslashes are escaped first so the backslashes added for quotes are not doubled
          // again; for example a'b becomes a\'b. Escaping < as \x3c keeps a "</script>" in the
          // query from closing the script block.
          out.print( "?" + sQuery.replace( "\\", "\\\\").replace( "'", "\\'").replace( "<", "\\x3c"));
          out.write(_jsp_string8);
} else { 
          // Exempt pages such as popups and menus get the self-contained login script and no saved
          // request page.
          out.write(_jsp_string2);
          out.write(_jsp_string3);
          out.write(_jsp_string4);
} }  else { 
          // Everything from here to the end of the method runs only for logged-in sessions.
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
 // Each shared helper is fetched from its scope and created on first use, inside a lock on that
 // scope's owner: application scope locks the servlet context and session scope locks the session.
 // Concurrent requests therefore end up with one instance per scope.
 BeanApplication g_bnApplication = null; synchronized(application) { g_bnApplication = (BeanApplication)pageContext.getAttribute( "g_bnApplication", PageContext.APPLICATION_SCOPE); if(g_bnApplication == null) { g_bnApplication = new BeanApplication(); pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE); } } 
          out.write(_jsp_string1);
 BeanResource g_bnResource = null; synchronized(application) { g_bnResource = (BeanResource)pageContext.getAttribute( "g_bnResource", PageContext.APPLICATION_SCOPE); if(g_bnResource == null) { g_bnResource = new BeanResource(); pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE); } } 
          out.write(_jsp_string1);
 // Page-scoped helpers live only for this request's page context, so they are created fresh each
 // time; the lock on pageContext follows the same pattern as the other scopes.
 BeanTrace p_bnTrace = null; synchronized(pageContext) { p_bnTrace = (BeanTrace)pageContext.getAttribute( "p_bnTrace", PageContext.PAGE_SCOPE); if(p_bnTrace == null) { p_bnTrace = new BeanTrace(); pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE); } } 
          out.write(_jsp_string1);
 BeanHTMLUtils s_bnHTMLUtils = null; synchronized(session) { s_bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute( "s_bnHTMLUtils", PageContext.SESSION_SCOPE); if(s_bnHTMLUtils == null) { s_bnHTMLUtils = new BeanHTMLUtils(); pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE); } } 
          out.write(_jsp_string1);
 ServRedir p_svRedir = null; synchronized(pageContext) { p_svRedir = (ServRedir)pageContext.getAttribute( "p_svRedir", PageContext.PAGE_SCOPE); if(p_svRedir == null) { p_svRedir = new ServRedir(); pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE); } } 
          out.write(_jsp_string1);
 ServRefresh s_svRefresh = null; synchronized(session) { s_svRefresh = (ServRefresh)pageContext.getAttribute( "s_svRefresh", PageContext.SESSION_SCOPE); if(s_svRefresh == null) { s_svRefresh = new ServRefresh(); pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE); } } 
          out.write(_jsp_string1);
 ServSession s_svSession = null; synchronized(session) { s_svSession = (ServSession)pageContext.getAttribute( "s_svSession", PageContext.SESSION_SCOPE); if(s_svSession == null) { s_svSession = new ServSession(); pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE); } } 
          out.write(_jsp_string1);
 ServGetParams s_svGetParams = null; synchronized(session) { s_svGetParams = (ServGetParams)pageContext.getAttribute( "s_svGetParams", PageContext.SESSION_SCOPE); if(s_svGetParams == null) { s_svGetParams = new ServGetParams(); pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE); } } 
          out.write(_jsp_string1);
 // Despite its prefix, this helper is kept in page scope, so it is rebuilt on every request.
 ServTabbedReqProps s_svTabbedReqProps = null; synchronized(pageContext) { s_svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute( "s_svTabbedReqProps", PageContext.PAGE_SCOPE); if(s_svTabbedReqProps == null) { s_svTabbedReqProps = new ServTabbedReqProps(); pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE); } } 
          out.write(_jsp_string1);
 ServLocation p_svLocation = null; synchronized(pageContext) { p_svLocation = (ServLocation)pageContext.getAttribute( "p_svLocation", PageContext.PAGE_SCOPE); if(p_svLocation == null) { p_svLocation = new ServLocation(); pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE); } } 
          out.write(_jsp_string1);
 BeanMainFrame s_bnMainFrame = null; synchronized(session) { s_bnMainFrame = (BeanMainFrame)pageContext.getAttribute( "s_bnMainFrame", PageContext.SESSION_SCOPE); if(s_bnMainFrame == null) { s_bnMainFrame = new BeanMainFrame(); pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE); } } 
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
 BeanHelp g_bnHelp = null; synchronized(application) { g_bnHelp = (BeanHelp)pageContext.getAttribute( "g_bnHelp", PageContext.APPLICATION_SCOPE); if(g_bnHelp == null) { g_bnHelp = new BeanHelp(); pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE); } } 
          out.write(_jsp_string1);
 // The help bean can only initialize once the resource bean has. Resources are initialized further
 // down, so on a cold start help stays uninitialized and is retried on the next request.
 if( !g_bnHelp.getInitialized()) g_bnHelp.initialize(   g_bnResource); if( !g_bnHelp.getInitialized()) p_bnTrace.trace( "SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet."); g_bnHelp.setServletContext( application); g_bnHelp.setShowTraces( p_bnTrace.getShowTraces()); 
          out.write(_jsp_string9);
          out.write(_jsp_string1);
  s_bnHTMLUtils.setServletContext( application);
  s_bnHTMLUtils.setSession( session);

            p_bnTrace.setServletContext( application);
    p_bnTrace.setSession( session);

 s_bnMainFrame.setServletContext( application); s_bnMainFrame.setSession( session); 

   // The trace setting is taken from the "log" parameter once per session. Storing a null value
   // leaves the attribute unset, so the parameter is read again on each request until one is
   // given.
   String traceOn = (String) session.getAttribute( "log");
   if( traceOn == null)
   {
     traceOn = getParameter(pageContext, "log");
     session.setAttribute( "log", traceOn);
   }
   if( traceOn != null)
   {
     try
     {
       // A positive number turns traces on, and 0 or a negative number turns them off. Non-numeric
       // text is ignored by the empty catch and leaves the bean's existing setting.
       p_bnTrace.setShowTraces( 0 < Integer.parseInt( traceOn));
     }
     catch( Exception e){}
   }
   // The trace flag is copied to every helper so they all trace, or stay quiet, together.
   g_bnApplication.setShowTraces( p_bnTrace.getShowTraces());
   g_bnResource.setShowTraces( p_bnTrace.getShowTraces());
   p_svLocation.setShowTraces( p_bnTrace.getShowTraces());
   p_svRedir.setShowTraces( p_bnTrace.getShowTraces());
   s_bnHTMLUtils.setShowTraces( p_bnTrace.getShowTraces());
   s_svRefresh.setShowTraces( p_bnTrace.getShowTraces());
   s_svSession.setShowTraces( p_bnTrace.getShowTraces());
   s_svGetParams.setShowTraces( p_bnTrace.getShowTraces());
   s_svTabbedReqProps.setShowTraces( p_bnTrace.getShowTraces());
   s_bnMainFrame.setShowTraces( p_bnTrace.getShowTraces());

 // Session helpers survive across requests, so on later requests they only need the new page
 // context rebound. Skipping that step would leave them holding a page context from an earlier
 // request.
 if( !p_svRedir.getInitialized())
          {
            p_bnTrace.trace( "SvcCommonObjects: p_svRedir is not initialized");
            p_svRedir.initialize( pageContext);
          }
          else
          {
            p_svRedir.setPageContext( pageContext);
            p_bnTrace.trace( "SvcCommonObjects: p_svRedir is initialized; reset page context");
          }
          // Trace output is written into the page after each setup step, so with traces on it
          // shows how far setup got.
          out.print( p_bnTrace.outputTraces());
          out.print( p_svRedir.outputTraces());
          if ( !g_bnApplication.getInitialized())
          {
            p_bnTrace.trace( "SvcCommonObjects: g_bnApplication is not initialized!");
            // The configuration file is found under the web application's real path with a
            // separator added when missing; a real path of /srv/app gives
            // /srv/app/WEB-INF/classes/config.txt.
            String s = pageContext.getServletContext().getRealPath( "/");
            if( s.endsWith( File.separator) == false)
              s += File.separator;

            String s2 = s + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
            p_bnTrace.trace( "SvcCommonObjects: config.txt is located at: " + s2);
            File fileConfig = new File( s2);
            // A missing or unreadable file stops the request with an error that returns to
            // Login_Page.jsp.
            if( ! (  fileConfig.exists() && fileConfig.canRead()))
            {
              p_svRedir.trace( "SvcCommonObjects: config.txt does not exist or can't be read: " + s2);
              p_svRedir.showError( "The RequisiteWeb configuration file could not be read: " + s2, "Login_Page.jsp");
              out.print( p_bnTrace.outputTraces());
              out.print( p_svRedir.outputTraces());
              return;
            }
            try
            {
              g_bnApplication.setServletContext( application);
              g_bnApplication.initialize( s2);
              g_bnApplication.setBrowserBaseCaption( "RequisiteWeb");
              p_bnTrace.trace( "SvcCommonObjects: initialized g_bnApplication");
            }
            catch( Exception e)
            {
              g_bnApplication.trace( "SvcCommonObjects: failed to initialize g_bnApplication: " + e);
            }
          }
          out.print( p_bnTrace.outputTraces());
          out.print( g_bnApplication.outputTraces());
          if ( !g_bnResource.getInitialized())
          {
            p_bnTrace.trace( "SvcCommonObjects: g_bnResource is not initialized");
            try
            {
              g_bnResource.setServletContext( application);
              // The locale comes from the application bean, so application setup must run first.
              g_bnResource.initialize( new Locale( g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
            }
            catch( Exception e)
            {
              g_bnResource.trace( "SvcCommonObjects: failed to initialize g_bnResource: " + e);
            }
          }
          out.print( p_bnTrace.outputTraces());
          out.print( g_bnResource.outputTraces());

          if ( !s_svRefresh.getInitialized())
          {
            p_bnTrace.trace( "SvcCommonObjects: s_svRefresh is not initialized");
            s_svRefresh.initialize( pageContext);
          }
          else
          {
            s_svRefresh.setPageContext( pageContext);
            p_bnTrace.trace( "SvcCommonObjects: s_svRefresh is initialized; reset page context");
          }
          out.print( p_bnTrace.outputTraces());
          out.print( s_svRefresh.outputTraces());

          if ( !s_svSession.getInitialized())
          {
            p_bnTrace.trace( "SvcCommonObjects: s_svSession is not initialized");
            s_svSession.initialize( pageContext);
          }
          else
          {
            s_svSession.setPageContext( pageContext);
            p_bnTrace.trace( "SvcCommonObjects: s_svSession is initialized; reset page context");
          }
          out.print( p_bnTrace.outputTraces());
          out.print( s_svSession.outputTraces());
          if ( !s_bnHTMLUtils.getInitialized())
          {
            p_bnTrace.trace( "SvcCommonObjects: s_bnHTMLUtils is not initialized");
            s_bnHTMLUtils.setServletContext( application);
            s_bnHTMLUtils.setSession( session);
            s_bnHTMLUtils.initialize();
          }
          out.print( p_bnTrace.outputTraces());
          out.print( s_bnHTMLUtils.outputTraces());
          if ( !p_svLocation.getInitialized())
          {
            p_svLocation.initialize( pageContext);
          }
          else
          {
            p_svLocation.setPageContext( pageContext);
          }
          if ( !s_svGetParams.getInitialized())
          {
            s_svGetParams.initialize( pageContext);
          }
          else
          {
            s_svGetParams.setPageContext( pageContext);
          }
          if ( !s_svTabbedReqProps.getInitialized())
          {
            s_svTabbedReqProps.initialize( pageContext);
          }
          else
          {
            s_svTabbedReqProps.setPageContext( pageContext);
          }
          // The main frame is initialized once. On later requests it instead processes the request
          // with the help bean for the content frame.
          if ( !s_bnMainFrame.getInitialized())
          {
            s_bnMainFrame.initialize();
          }
          else
          {
            s_bnMainFrame.processContentFrame( request, g_bnHelp );
          }
          out.print( p_bnTrace.outputTraces());
          out.print( p_svLocation.outputTraces());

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
 // The pool manager is shared across the application, while the project, user and package explorer
 // helpers are per session.
 RPXPoolManager s_bnRPXPoolMgr = null; synchronized(application) { s_bnRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute( "s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE); if(s_bnRPXPoolMgr == null) { s_bnRPXPoolMgr = new RPXPoolManager(); pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE); } } 
          out.write(_jsp_string1);
 ServProject s_svProj = null; synchronized(session) { s_svProj = (ServProject)pageContext.getAttribute( "s_svProj", PageContext.SESSION_SCOPE); if(s_svProj == null) { s_svProj = new ServProject(); pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE); } } 
          out.write(_jsp_string1);
 ServUser s_svUser = null; synchronized(session) { s_svUser = (ServUser)pageContext.getAttribute( "s_svUser", PageContext.SESSION_SCOPE); if(s_svUser == null) { s_svUser = new ServUser(); pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE); } } 
          out.write(_jsp_string1);
 ServPkgExplorer s_svPkgExplorer = null; synchronized(session) { s_svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute( "s_svPkgExplorer", PageContext.SESSION_SCOPE); if(s_svPkgExplorer == null) { s_svPkgExplorer = new ServPkgExplorer(); pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE); } } 
          out.write(_jsp_string9);
 g_bnApplication.getRPXUserID().trim(); g_bnApplication.getRPXDomain().trim(); g_bnApplication.getRPXServerName().trim(); g_bnApplication.getRPXPassword().trim();
 // The install type must be "1" or "2". Anything else, or a failing read, shows 85500 followed by
 // 85303 with an empty return page and stops. The loop then sets up the project, user and package
 // explorer helpers in that order, and stops with only a trace if one is still uninitialized.
 int i;  s_svProj.setShowTraces( p_bnTrace.getShowTraces()); s_svUser.setShowTraces( p_bnTrace.getShowTraces()); s_svPkgExplorer.setShowTraces( p_bnTrace.getShowTraces()); String sInstType = "1"; try { sInstType = g_bnApplication.getRPXInstallType().trim(); p_bnTrace.trace( "SvcRPXObjects: install type: " + sInstType); if ( !sInstType.equals( "1") && !sInstType.equals( "2")) throw new IllegalStateException(); }  catch( Exception e){ p_svRedir.showError( g_bnResource.resStr( 85500) + g_bnResource.resStr( 85303), ""); out.print( p_svRedir.outputTraces()); out.print( p_bnTrace.outputTraces()); return; } out.print( p_bnTrace.outputTraces()); ServReqWebServlet servServlets[] = {s_svProj, s_svUser, s_svPkgExplorer}; for(i=0; i<servServlets.length; ++i) { ServReqWebServlet servServlet = servServlets[i]; if ( !servServlet.getInitialized()) { p_bnTrace.trace( "SvcRPXObjects: servlet " + i + " is not initialized"); servServlet.initialize( pageContext); } else { servServlet.setPageContext( pageContext); p_bnTrace.trace( "SvcRPXObjects: servlet " + i + " is initialized; reset page context"); } out.print( p_bnTrace.outputTraces()); out.print( servServlet.outputTraces()); if ( !servServlet.getInitialized()) { p_bnTrace.trace( "SvcRPXObjects: halting; initialization failed for servlet " + i); return; } }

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
 ServQuery p_svQuery = null; synchronized(pageContext) { p_svQuery = (ServQuery)pageContext.getAttribute( "p_svQuery", PageContext.PAGE_SCOPE); if(p_svQuery == null) { p_svQuery = new ServQuery(); pageContext.setAttribute("p_svQuery", p_svQuery, PageContext.PAGE_SCOPE); } } 
          out.write(_jsp_string1);
 ServView s_svView = null; synchronized(session) { s_svView = (ServView)pageContext.getAttribute( "s_svView", PageContext.SESSION_SCOPE); if(s_svView == null) { s_svView = new ServView(); pageContext.setAttribute("s_svView", s_svView, PageContext.SESSION_SCOPE); } } 
          out.write(_jsp_string1);
 BeanUtil p_bnUtil = null; synchronized(pageContext) { p_bnUtil = (BeanUtil)pageContext.getAttribute( "p_bnUtil", PageContext.PAGE_SCOPE); if(p_bnUtil == null) { p_bnUtil = new BeanUtil(); pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE); } } 
          out.write(_jsp_string9);
          out.write(_jsp_string1);

	        RPXPool pool =null;
                RPXInstance oRPXInstance = null;

                // The pool is keyed by the session's project file path. The page name passed here
                // is the same label given to every releaseRPXInstance call below.
                pool = s_bnRPXPoolMgr.getRPXPool( s_svSession.getRQSFilePath());
                oRPXInstance = pool.getRPX( "ReqsViewPropsTMQuery_Ctl.jsp");
                try
                {

		// An instance that already has a project is reused after refreshing project info and
		// switching to the session's login user. Otherwise the project is opened with the host id,
		// user id, password and relation option, and its GUID is recorded in the session either
		// way.
		Project oProject =  oRPXInstance.getProject();
		    if( oProject != null)
		    {
		      s_svProj.readProjInfo( oRPXInstance);

                      // the login user may have changed since the project was opened
                      s_svProj.checkNchangeLoginUser( s_svSession.getUserID(),
                      s_svSession.getUserPWD()
                      );
		      s_svSession.setProjGUID( oProject.getGUID());
		    }
		    else
		    {
		      oProject =  oRPXInstance.openProject(s_svSession.getRQSFilePath(),
                      s_svUser.userHostID(pageContext),
                      s_svSession.getUserID(),
                      s_svSession.getUserPWD(),
		      s_svProj.getEnumRelProjOptionAsSpecified());
		      s_svProj.readProjInfo( oRPXInstance);
		      s_svSession.setProjGUID( oProject.getGUID());
		    }

		    // The pool and instance are put into page scope for the rest of this request.
		    synchronized(pageContext) {
		      pageContext.setAttribute( "oRPXPool",  pool, PageContext.PAGE_SCOPE );
		      pageContext.setAttribute( "oRPXInstance",  oRPXInstance, PageContext.PAGE_SCOPE );
		    }

          out.write(_jsp_string9);

          // The view helper depends on the project opened above, which is why it is set up here
          // rather than with the other session helpers.
          if (! s_svView.getInitialized())
          {
            p_bnTrace.trace( "SvcRPXObjects: servlet s_svViewis not initialized");
            s_svView.initialize( pageContext);
          }
          else
          {
            s_svView.setPageContext( pageContext);
            p_bnTrace.trace( "SvcRPXObjects: servlet s_svView is initialized; reset page context");
          }
          out.print( p_bnTrace.outputTraces());
          out.print( s_svView.outputTraces());

          out.write(_jsp_string9);
                }
                catch (Exception e)
                {
                    // The instance is released before the exception is rethrown. The outer
                    // Throwable handler then clears the buffer and passes it to
                    // handlePageException.
                    p_bnUtil.releaseRPXInstance( pool, oRPXInstance, "ReqsViewPropsTMQuery_Ctl.jsp");
                    throw e;
                }

          try
          {
          out.write(_jsp_string9);
 // The query helper is page-scoped, so it is normally initialized here on every request and given
 // the current trace flag.
 if ( !p_svQuery.getInitialized()) p_svQuery.initialize( pageContext); else p_svQuery.setPageContext( pageContext); p_svQuery.setShowTraces( p_bnTrace.getShowTraces()); 
 String cmd = getParameter(pageContext, "cmd");
  Query oQuery = null;
  QueryDef oQueryDef = null;
  // The error return page is built from the view key and stored as a page attribute. It has to be
  // stored before buildAttrValuesVector runs, because addValue reads it from there.
  View oView = null ; int iViewKey = 0; String p_sErrPage = ""; try{ oView = s_svView.getSessionView( pageContext); p_sErrPage = s_bnMainFrame.getViewURL( 8,
            2,
            "ViewKey=" + oView.getKey());
        pageContext.setAttribute( "p_sErrPage", p_sErrPage, PageContext.PAGE_SCOPE );

        // EditRowQuery selects the primary query and its definition, and EditColQuery selects the
        // secondary ones. Any other or missing cmd leaves both null, which the next check rejects
        // with resource 100000.
        if(cmd != null){
          if(!cmd.trim().equals("")){
            if(cmd.equals("EditRowQuery")){
              oQuery = s_svView.getSessionViewPrimaryQuery(oView);
              oQueryDef = s_svView.getSessionViewQueryDef(oView);
            } else if(cmd.equals("EditColQuery")){
              oQuery = s_svView.getSessionViewSecondaryQuery(oView);
              oQueryDef = s_svView.getSessionViewSecondaryQueryDef(oView);
            }
          }
        }
        
          out.print( s_svView.outputTraces());
 }catch (Exception ex){ p_bnTrace.trace( "error getting Proj or View: " + ex); p_bnUtil.releaseRPXInstance( pool, oRPXInstance, "ReqsViewPropsTMQuery_Ctl.jsp");
 p_svRedir.showError( g_bnResource.resStr( 80702) + ex, p_sErrPage );
          out.print( p_svRedir.outputTraces());
 return; }
 if(oQueryDef == null) { p_svRedir.trace("ReqsViewPropsTMQuery_Ctl: did not get command to edit row vs column query"); p_bnUtil.releaseRPXInstance( pool, oRPXInstance, "ReqsViewPropsTMQuery_Ctl.jsp");
 p_svRedir.showError( g_bnResource.resStr( 100000) , p_sErrPage );
          out.print( p_svRedir.outputTraces());
 return; }

  // A failed read of the view key shows 73306. The key is used later for the when-traced and view
  // URLs.
  try{ iViewKey = oView.getKey(); }catch (Exception ex){ p_bnUtil.releaseRPXInstance( pool, oRPXInstance, "ReqsViewPropsTMQuery_Ctl.jsp");
 p_svRedir.showError( g_bnResource.resStr( 73306) + ex , p_sErrPage );
          out.print( p_svRedir.outputTraces());
 return;  }

  // The form sets this field to its own name to mark a complete submission. Without it the page
  // skips all processing and shows 73307 at the end.
  String bCompleteProp = getParameter(pageContext, "PageCompleteIndicator");

  if( bCompleteProp  != null && bCompleteProp.equalsIgnoreCase( "PageCompleteIndicator")){

    String saveView = getParameter(pageContext, "OptSaveView");
    p_bnTrace.trace("ReqsViewWhenTraced_Ctl: save view option: " + saveView );

    // PackageID is optional: -1 is kept when it is missing or not numeric, and that value goes to
    // saveView and to the when-traced redirect.
    int resID = -1;
    try{
      resID = Integer.parseInt(getParameter(pageContext, "PackageID"));
    }catch (Exception ex){
      // Package id was likely not specified
    }
    p_bnTrace.trace( "Package ID is " + resID);

    // A missing or bad RowCount leaves 0, so no attribute rows are read and only the trace and
    // sort criteria remain.
    int rowCount =0;
    try{
      rowCount = Integer.parseInt(getParameter(pageContext, "RowCount"));
    }catch (Exception ex){
      p_bnTrace.trace(
          "ReqsViewPropsTMQuery_Ctl: could not get row count: " +
          ex);
    }
    p_bnTrace.trace("RowCount = " + rowCount );

    Vector attrnOperators = p_svQuery.buildAttrOperatorsVector(
        pageContext, rowCount);
    // The -101 pair goes with the TraceReqTypes-101, Status-101 and DirectOnly-101 fields and the
    // SubmitTracedFrom check, and the -100 pair with the -100 fields and SubmitTracedTo. A missing
    // operator makes parseInt throw into the outer catch.
    BeanValuePair reqTypeToOperator =
        new BeanValuePair(
        String.valueOf(-101),
        Integer.parseInt(
        getParameter(pageContext, "Operator-101" )));
    BeanValuePair keyToOperator =
        new BeanValuePair(
        String.valueOf(-100),
        Integer.parseInt(
        getParameter(pageContext, "Operator-100" )));

    // Null means a row failed and its error was already shown, so only the release is left to do.
    Vector attrValues = buildAttrValuesVector(pageContext, rowCount);
    if( attrValues == null){
      p_bnUtil.releaseRPXInstance( pool, oRPXInstance, "ReqsViewPropsTMQuery_Ctl.jsp");
      return;
    }

    String reqTypesTo = null;
    // The selected requirement-type keys are converted for the query definition's perspective and
    // then joined into a CSV string, for the to side here and the from side below.
    String valuesTo[] = getParameterValues(pageContext, "TraceReqTypes-101");
    p_svQuery.convertReqTypeKeysToCorrectPerspective(pageContext, oQueryDef, valuesTo );
    reqTypesTo = p_svQuery.stringArrayToCSV( valuesTo );

    String reqTypesFrom = null;
    String valuesFrom[] = getParameterValues(pageContext, "TraceReqTypes-100");
    p_svQuery.convertReqTypeKeysToCorrectPerspective(pageContext, oQueryDef, valuesFrom );
    reqTypesFrom = p_svQuery.stringArrayToCSV( valuesFrom );

    // Missing Status fields make parseInt throw, and a missing DirectOnly field throws on
    // equalsIgnoreCase; both end in the outer catch. DirectOnly is true only for the text "true"
    // in any case.
    int statusTo = Integer.parseInt(getParameter(pageContext, "Status-101"));
    int statusFrom = Integer.parseInt(getParameter(pageContext,
        "Status-100"));
    boolean directOnlyTo = getParameter(pageContext,
        "DirectOnly-101").equalsIgnoreCase( "true");
    boolean directOnlyFrom = getParameter(pageContext,
        "DirectOnly-100").equalsIgnoreCase( "true");

          out.print( p_bnTrace.outputTraces());

  String reqTypeKey = s_svView.getQDefProjStruSpecKey(oQueryDef);
  p_bnTrace.trace("ReqsViewPropsTMQuery_Ctl: QDefPSSK: " +
      s_svView.getQDefProjStruSpecKey(oQueryDef)
      );
  // Criteria are appended in a fixed order: the requirement-type key clause, then attribute
  // criteria, relationship criteria and sort criteria. A key of 7 makes the string start
  // "reqtype.key(7) ".
  StringBuffer newQueryCriteria = new StringBuffer( 512);
    try{
 newQueryCriteria.append( "reqtype.key(").append( reqTypeKey).append( ") "); newQueryCriteria.append( p_svQuery.buildProjStruSpecKeyCriteriaString(reqTypeKey, attrnOperators, attrValues, null)); newQueryCriteria.append( p_svQuery.buildViewQueryRelCriteriaString(oQueryDef, reqTypeKey, reqTypesTo, reqTypeToOperator, statusTo, directOnlyTo, reqTypesFrom, keyToOperator, statusFrom, directOnlyFrom, p_sErrPage )); newQueryCriteria.append( p_svQuery.buildViewQuerySortCriteriaString( pageContext, oQueryDef, rowCount));
 }catch(ReqWebException ex){ p_svRedir.trace("ReqsViewPropsTMQuery_Ctl: Could not build query string: " + ex); p_bnUtil.releaseRPXInstance( pool, oRPXInstance, "ReqsViewPropsTMQuery_Ctl.jsp");
 p_svRedir.showError( ex.getMessage(), ex.getReturnURL());
 return;}

    p_bnTrace.trace( "ReqsViewPropsTMQuery_Ctl: setting querystring to: " +
        newQueryCriteria.toString());
  
          out.print( p_bnTrace.outputTraces());
 // The new criteria replace the key string of whichever query cmd selected.
 try{ oQuery.setQueryKeyString( newQueryCriteria.toString());

    // Save and SaveAs persist the view under the package id and clear the modified flag. If saving
    // fails the page releases the instance and returns without showing an error of its own.
    if ( saveView.equalsIgnoreCase( "Save") || saveView.equalsIgnoreCase( "SaveAs")){

      if( !s_svView.saveView( pageContext, oView, resID)){
        p_bnUtil.releaseRPXInstance( pool, oRPXInstance, "ReqsViewPropsTMQuery_Ctl.jsp");
        return;
      }

      // turn off modified flag on page
      s_svView.setSessionViewModifiedFlag( false);

    }else{
    // modify only the current session view

      p_bnTrace.trace( "ReqsViewProps_Ctl: USer chose to modify only: " );
      p_bnTrace.outputTraces();
      // Any other choice keeps the change in the session only: the view info is stored in the
      // bean, the string is kept as the primary or secondary key string according to cmd, and the
      // view is marked modified.
      s_svView.saveSessionViewInfoInBean( pageContext, oView);
      if( cmd != null && cmd.equals("EditRowQuery")){
        s_svView.saveSessionViewPrimQueryKeySting(newQueryCriteria.toString());
      }else if( cmd != null && cmd.equals("EditColQuery")){
        s_svView.saveSessionViewSecQueryKeySting(newQueryCriteria.toString());
      }
      // turn on modified flag on page
      s_svView.setSessionViewModifiedFlag( true);
    }

    p_bnTrace.trace( "after set, QS= " +
        s_svView.getViewQueryString( oView));
 } catch ( Exception ex ) { 
 // This error does not end the request: processing goes on to the when-traced checks and the final
 // redirect.
 p_svRedir.showError( g_bnResource.resStr( 80703) + ex, p_sErrPage);
          out.print( p_svRedir.outputTraces());
 }

    // has user choosen to go to when-traced criteria pages ?

      String QssrcURL = "";

    p_bnTrace.trace( "maybe going to WhenTraced pages");
    String traceFrom
      = getParameter(pageContext, "SubmitTracedFrom");

    // SubmitTracedFrom is checked before SubmitTracedTo, so if both are posted only trace-from
    // runs. With view key 12 and cmd EditRowQuery the target is
    // "ReqsViewWhenTraced_Page.jsp?ViewKey=12&TraceDir=2&cmd=EditRowQuery".
    if( traceFrom != null && !traceFrom.trim().equals("") )
    {
        p_bnTrace.trace( "Trace-from criteria button selected");
        QssrcURL =  "ReqsViewWhenTraced_Page.jsp" + "?ViewKey=" + iViewKey
                                + "&" +  "TraceDir"
                                + "=" + 2
                                + "&" + "cmd" + "=" + cmd;

       // Don't allow user to specify 'Not traced from' when-traced criteria.
       if( reqTypeToOperator != null
           && ((Integer)reqTypeToOperator.getValue()).intValue()
     ==
           -5 )
       {
          // The -101 operator is checked here; a value of -5 stops with resource 94600 after
          // releasing the instance.
          p_svRedir.trace( 
            "ReqsViewPropsTMQuery_Ctl: preventing user from adding when-traced criteria for a Not Traced-from operator" );
          p_bnUtil.releaseRPXInstance( pool, oRPXInstance, "ReqsViewPropsTMQuery_Ctl.jsp");

 p_svRedir.showError( g_bnResource.resStr( 94600)  , p_sErrPage );
          out.print( p_svRedir.outputTraces());
 return; }

    } else {

      String traceTo
        = getParameter(pageContext, "SubmitTracedTo");

      if( traceTo != null && !traceTo.trim().equals("") )
      {
        p_bnTrace.trace( "Trace-to criteria button selected");
        // Trace-to uses TraceDir=1 and checks the -100 operator pair for -5 in the same way.
        QssrcURL = "ReqsViewWhenTraced_Page.jsp" + "?ViewKey=" + iViewKey
                                 + "&" + "TraceDir"
                                 + "=" + 1
                                 + "&" + "cmd" + "=" + cmd;

       // Don't allow user to specify 'Not traced to' when-traced criteria.
       if( keyToOperator != null
           && ((Integer)keyToOperator.getValue()).intValue()
     ==
           -5 )
       {
          p_svRedir.trace( 
            "ReqsViewPropsTMQuery_Ctl: preventing user from adding when-traced criteria for a Not Traced-to operator" );
          p_bnUtil.releaseRPXInstance( pool, oRPXInstance, "ReqsViewPropsTMQuery_Ctl.jsp");

 p_svRedir.showError( g_bnResource.resStr( 94600)  , p_sErrPage );
          out.print( p_svRedir.outputTraces());

         return; }

      }
    }

          out.print( p_bnTrace.outputTraces());

    // The save choice and package id are passed on, for example "&OptSaveView=Save&PackageID=-1",
    // so the when-traced page can finish the save. The instance is released before redirecting.
    if( QssrcURL.length() > 0 ){

      p_svRedir.trace( "going WhenTraced...");
      p_bnUtil.releaseRPXInstance( pool, oRPXInstance, "ReqsViewPropsTMQuery_Ctl.jsp");
 p_svRedir.reqWebReDir(
           QssrcURL + "&" + "OptSaveView" + "=" + saveView
           + "&" + "PackageID" + "=" + resID );
          out.print( p_svRedir.outputTraces());
 return;
    }

    // Without a when-traced request, the session view is rebuilt from the updated query and the
    // browser goes back to the view URL.
    s_svView.rebuildSessionView( pageContext);
    
          out.println( s_svView.outputTraces());
          out.println( "done rebuilding session view");
  String urlstr = s_bnMainFrame.getViewURL (0, 0, "ViewKey=" + iViewKey);
  p_bnTrace.trace("View URL = " + urlstr);

          out.print( p_bnTrace.outputTraces());
 // With traces on, the redirect goes to the error return page instead of the view URL.
 if ( p_bnTrace.getShowTraces()) urlstr = p_sErrPage; p_svRedir.reqWebReDir( urlstr); out.print( p_svRedir.outputTraces());

          out.write(_jsp_string9);
 p_bnUtil.releaseRPXInstance( pool, oRPXInstance, "ReqsViewPropsTMQuery_Ctl.jsp");
          return;
  }

 // Reached only when the completion marker was missing, so nothing was changed.
 p_bnUtil.releaseRPXInstance( pool, oRPXInstance, "ReqsViewPropsTMQuery_Ctl.jsp");
 p_svRedir.showError( g_bnResource.resStr( 73307) , p_sErrPage );
          out.print( p_svRedir.outputTraces());
          return;
          }
          catch ( Exception ex )
          {
            // The null check covers failures that happen before an instance is known. The
            // exception is rethrown to the outer Throwable handler.
            if ( oRPXInstance != null)
              p_bnUtil.releaseRPXInstance( pool, oRPXInstance, "ReqsViewPropsTMQuery_Ctl.jsp");
            throw ex;
          }
          finally
          {
            // This block also runs after every return inside the try, so the view helper's page
            // data is released on success as well as on error.
            p_bnTrace.trace( "Entering the finally block, ReqsViewPropsTMQuery_Ctl.jsp");
            p_bnTrace.outputTraces();
            s_svView.releasePageData( pageContext);
          }
      }
    } catch (Throwable t) {
      // Other throwables clear any buffered output and go to the container's error handling. A
      // WsSkipPageException only prints its stack trace when tracing is enabled, and a plain
      // SkipPageException is dropped silently.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      } else if (t instanceof WsSkipPageException) {
        ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // The page context is returned to the factory on every exit, including the early returns
      // above.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
