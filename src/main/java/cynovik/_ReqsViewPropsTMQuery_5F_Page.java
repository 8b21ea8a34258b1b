/*
 * Serves the form that edits either the row query or the column query of a matrix view, and posts
 * the edited values to a separate control page. A request first passes a login check. Without a
 * login it is sent to the login page in one of three ways, chosen from its URI. With a login, the
 * handler creates and initializes application, session and page beans in a fixed order and borrows
 * an RPX instance from a pool keyed by the session's project file. It then builds one table row
 * per criterion through getHTMLAttrCriteriaEditRow, which reads the page-scoped query bean created
 * earlier. The instance goes back to the pool on the error returns, on exceptions and after the
 * form is written.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.queryengine.ProjStructSpecifier;
import com.bravoria.reqpro.queryengine.QueryDef;
import com.bravoria.reqpro.queryengine.TypedSimpleExpression;
import com.bravoria.reqpro.rpx.Attr;
import com.bravoria.reqpro.rpx.Attrs;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.ReqType;
import com.bravoria.reqpro.rpx.View;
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
import com.bravoria.reqweb.webclasses.ServQuery;
import com.bravoria.reqweb.webclasses.ServRedir;
import com.bravoria.reqweb.webclasses.ServRefresh;
import com.bravoria.reqweb.webclasses.ServReqType;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;
import com.bravoria.reqweb.webclasses.ServView;
import com.bravoria.reqweb.webclasses.ServViewProps;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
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
 * This JSP edits the row or the column query of a view of content type
 * traceability matrix.  It creates HTML input widgets for each attribute of
 * the query's base requirement type and for the system attributes.
 * 
 * The command parameter "cmd" is expected to be either "EditRowQuery" or
 * "EditColQuery".
 * 
 * This JSP does not execute the actual query-editing; instead, the HTML
 * form is submitted to ReqsViewPropsTMQuery_Ctl.jsp.
 */

public final class _ReqsViewPropsTMQuery_5F_Page extends HttpJspBase
    implements JspClassInformation {

/** 
 * This method is to test a URL whether a popup window or a control page that belongs to one.
 * @param	HttpServletRequest from _jspService() method
 *************************************************************************************************************************************/
	private static boolean isPopup(HttpServletRequest request)
	{
		// The test is a substring match anywhere in the URI, so a directory name containing Popup
		// counts as well as the page name. It is consulted only when no login exists, where a
		// match selects the script that sends the opener window to the login page and closes this
		// one.
		String initThisPage = request.getRequestURI();
		return (initThisPage.indexOf("Browser") != -1) ||
			   (initThisPage.indexOf("Popup") != -1) ||
			   (initThisPage.indexOf("ReqCreateFromAM_Ctl") != -1) ||
			   (initThisPage.indexOf("ReqTabbedProp_Ctl") != -1) ||
			   (initThisPage.indexOf("CQIntHandler_Ctl") != -1);
	}

/** 
 * This method is to test a URL whether a menu (navigation window).
 * @param	HttpServletRequest from _jspService() method
 *************************************************************************************************************************************/
	private static boolean isMenu(HttpServletRequest request)
	{
		// Any URI containing _Menu.jsp, in any directory, matches.
		return request.getRequestURI().indexOf("_Menu.jsp") != -1;
	}

/** 
 * This method is to test a URL whether a control page.
 * A control page is without a complete page.
 * @param	HttpServletRequest from _jspService() method
 *************************************************************************************************************************************/
	private static boolean isCtl(HttpServletRequest request)
	{
		// A matching page gets a server-side forward to the login page instead of a script,
		// because it produces no complete page of its own.
		return request.getRequestURI().indexOf("_Ctl.jsp") != -1;
	}

/** 
 * Is the URL the Package Explorer page.
 * @param	HttpServletRequest from _jspService() method
 *************************************************************************************************************************************/
	private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
	{
		// Like the other URI tests, this is a plain substring check on the request URI without the
		// query string.
		return request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1;
	}

/** 
 * Is the URL the main frame or an export request.
 * @param	HttpServletRequest from _jspService() method
 *************************************************************************************************************************************/
	private static boolean isNotValid(HttpServletRequest request)
	{
		// The query string is checked for null first because getQueryString returns null when the
		// URL has none. For example ?mode=Export matches, and so does any parameter name or value
		// that contains Export.
		return (request.getRequestURI().indexOf("MainFrame.jsp") != -1) ||
			(((null != request.getQueryString()) && (request.getQueryString().indexOf("Export") != -1)));
	}

/** 
 * A utility method used to get QueryString or model2 variables from pageContext
 * @param	PageContext
 * @param	name of an attribute
 *************************************************************************************************************************************/
	private static String getParameter(PageContext pageContext, String name)
	{
		// Precondition: the session-scoped s_svGetParams bean must already exist. _jspService
		// creates it before its first call here (the log lookup); without it the lookup yields
		// null and the next line throws.
		ServGetParams svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		return svGetParams.getParameter(pageContext, name);
	}

/** 
 * A utility method used to get QueryString or model2 variables from pageContext
 * @param	PageContext
 * @param	name of an attribute
 *************************************************************************************************************************************/
	private static String[] getParameterValues(PageContext pageContext, String name)
	{
		// Has the same session-bean precondition as getParameter, and hands back the array exactly
		// as that bean returns it.
		ServGetParams svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		return svGetParams.getParameterValues(pageContext, name);
	}

/** 
 * Gets the HTML controls for one row of the query criteria editor for attribute-based criteria
 * @param pageContext - Servlet pageContext.
 * @param attrIndex - 1-based index number of row.
 * @param attrId - Attribute's key or system attribute key.
 * @param attrLabel - Label of the attribute.
 * @param iAttrStorageType - Data type of the attribute.
 * @param attr - Attribute object reference, or null if not actual attribute.
 * @param qdef - The querydef which is the query criteria.
 * @param proj - The project containing the requirements of the querydef.
 * @param criteriaExpressions - Hashtable of the criteria expressions of the querydef, keyed as strings of the attrKey.
 * @param sortExpressions - Hashtable of the sort expressions of the querydef, keyed as strings of the attrKey.
 *************************************************************************************************************************************/
	private static String getHTMLAttrCriteriaEditRow(PageContext pageContext,
													 int attrIndex,
													 int attrId,
													 String attrLabel,
													 int iAttrStorageType,
													 Attr attr,
													 QueryDef qdef,
													 Project proj,
													 Hashtable criteriaExpressions,
													 Hashtable sortExpressions)
	{
		// Relies on the page-scoped p_svQuery bean, which _jspService stores before it builds any
		// row; the row is one table row of operator and value cells followed by sort cells.
		ServQuery	svQuery = (ServQuery) pageContext.getAttribute("p_svQuery", PageContext.PAGE_SCOPE);

		StringBuffer strBuf = new StringBuffer();
		strBuf.append("<tr>");
		// The criteria table is keyed by the attribute id as a string, so id -4 looks up "-4". An
		// id with no stored criterion yields null, which is passed on as the current expression.
		strBuf.append(svQuery.getHTMLAttrOpValueColumns(pageContext, null, attrIndex, attrId, attrLabel, iAttrStorageType, attr, qdef, proj,
			(TypedSimpleExpression) criteriaExpressions.get(String.valueOf(attrId))));
		// The sort cells receive the whole sort table and the same id, so the lookup of this
		// attribute's sort setting happens inside the query bean.
		strBuf.append(svQuery.getHTMLSortColumns(attrId, sortExpressions, attrLabel));
		strBuf.append("</tr>");
		return strBuf.toString();
	}
/** 
 * Gets the JSP file dependents.
 *************************************************************************************************************************************/
  private static java.lang.String[] _jspx_dependants;
  static {
    // Lists the included fragments that make up this page, each name followed by ^-separated
    // modification stamps, in the order they were included.
    _jspx_dependants = new java.lang.String[8];
    _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
    _jspx_dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
    _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
    _jspx_dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
    _jspx_dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
    _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
    _jspx_dependants[6] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
    _jspx_dependants[7] = "/SvcStyleMain.jsp^1230003543000^Mon Dec 22 22:39:03 EST 2008";
  }

  /**
   * Returns the shared static array itself, not a copy, so callers see the same eight entries.
   */
  public java.lang.String[] getDependants() {
    return _jspx_dependants;
  }

  /** Version information for this class. */
  private static java.lang.String _jspx_classVersionInformation;

  static {
    _jspx_classVersionInformation = new java.lang.String("6.0.2.0");
  }

  public java.lang.String getVersionInformation() {
    return _jspx_classVersionInformation;
  }

  /** Debug class file flag. */
  private final static boolean _jspx_debugClassFile = false;

  public boolean isDebugClassFile() {
    return _jspx_debugClassFile;
  }

  private static ProtectedFunctionMapper _jspx_fnmap = null;

  /**
   * Template text is kept as char arrays and written verbatim; this single line break fills the
   * gaps between directives and code blocks.
   */
  private static final char _jspx_stIds[] = "\r\n".toCharArray();
  /**
   * Fragments 0 to 2 form a page for requests without a login that are popups, menus, the package
   * explorer, the main frame or exports.
   */
  private static final char _jspx_stIds0[] = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  /**
   * The script checks for an opener: if one exists it focuses the opener, sends the opener's top
   * frame to the login page and closes this window; otherwise it sends this window's top frame
   * there.
   */
  private static final char _jspx_stIds1[] = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
  private static final char _jspx_stIds2[] = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
  private static final char _jspx_stIds3[] = " ".toCharArray();
  private static final char _jspx_stIds4[] = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
  /**
   * This fragment ends inside a JavaScript string literal. The escaped query string is printed
   * between it and fragment 6, which closes the literal and the page.
   */
  private static final char _jspx_stIds5[] = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
  private static final char _jspx_stIds6[] = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
  private static final char _jspx_stIds7[] = "\r\n\r\n".toCharArray();
  private static final char _jspx_stIds8[] = "\r\n\t\t\r\n".toCharArray();
  private static final char _jspx_stIds9[] = " \r\n".toCharArray();
  private static final char _jspx_stIds10[] = "\r\n<html>\r\n\t<head>\r\n\t\t".toCharArray();
  private static final char _jspx_stIds11[] = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
  private static final char _jspx_stIds12[] = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
  private static final char _jspx_stIds13[] = "\r\n\t\t".toCharArray();
  private static final char _jspx_stIds14[] = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
  /**
   * Opens the body with the section heading; the heading text and the query prefix are printed
   * between this fragment and the next two.
   */
  private static final char _jspx_stIds15[] = "\r\n\t</head>\r\n\t<body>\r\n\t\t<font class=\"SectionHeading\">\r\n\t\t\t".toCharArray();
  private static final char _jspx_stIds16[] = "\r\n\t\t\t".toCharArray();
  /**
   * Opens the form that posts to ReqsViewPropsTMQuery_Ctl.jsp, starts the criteria table and opens
   * the first, 25%-wide header cell.
   */
  private static final char _jspx_stIds17[] = "\r\n\t\t</font>\r\n\t\t<center>\r\n\t\t\t<form name=\"ReqsViewTMQuery\" id=\"ReqsViewTMQuery\" action=\"ReqsViewPropsTMQuery_Ctl.jsp\" method=\"post\">\r\n\t\t\t\t<table rules=\"all\" WIDTH=\"95%\" border=\"\\1\\\">\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<th width=\"25%\" align=\"left\">\r\n\t\t\t\t\t\t\t".toCharArray();
  /**
   * Closes one header cell and opens a 15%-wide one; it is written twice, which gives two such
   * columns.
   */
  private static final char _jspx_stIds18[] = "\r\n\t\t\t\t\t\t</th>\r\n\t\t\t\t\t\t<th width=\"15%\" align=\"left\">\r\n\t\t\t\t\t\t\t".toCharArray();
  /**
   * Closes a header cell and opens a 5%-wide one; it is also written twice, which gives the fourth
   * and fifth columns.
   */
  private static final char _jspx_stIds19[] = "\r\n\t\t\t\t\t\t</th>\r\n\t\t\t\t\t\t<th width=\"5%\" align=\"left\">\r\n\t\t\t\t\t\t\t".toCharArray();
  private static final char _jspx_stIds20[] = "\r\n\t\t\t\t\t\t</th>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t".toCharArray();
  private static final char _jspx_stIds21[] = "\r\n\t\t\t\t\t".toCharArray();
  private static final char _jspx_stIds22[] = "\r\n\r\n\t\t\t\t\t".toCharArray();
  private static final char _jspx_stIds23[] = "\r\n\t\t\t\t\t\r\n\t\t\t\t\t".toCharArray();
  /**
   * Closes the table; the hidden fields and buttons follow before fragment 28 closes the form.
   */
  private static final char _jspx_stIds24[] = "\r\n\t\t\t\t</table>\r\n\t\t\t\t".toCharArray();
  private static final char _jspx_stIds25[] = "\r\n\t\t\t\t".toCharArray();
  private static final char _jspx_stIds26[] = "\r\n\t\t\t\t<p>\r\n\t\t\t\t".toCharArray();
  private static final char _jspx_stIds27[] = "\r\n\t\t\t\t&nbsp;\r\n\t\t\t\t".toCharArray();
  private static final char _jspx_stIds28[] = "\r\n\t\t\t</form>\r\n\t\t</center>\r\n\t\t".toCharArray();
  /**
   * The footer is included between fragments 28 and 29, so it sits inside the body after the form.
   */
  private static final char _jspx_stIds29[] = "\r\n\t</body>\r\n</html>\r\n".toCharArray();

  /**
   * Runs the whole page inside one try block. Any Throwable other than a skip-page exception
   * clears the buffered output and goes to the container's page error handling, and the finally
   * clause releases the page context in every case.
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
      _jspxFactory = JspFactory.getDefaultFactory();
      // This first content type has no charset; the one set below replaces it while the response
      // is still uncommitted.
      response.setContentType("text/html");
      // The buffer is 8192 characters with autoflush. Only line breaks are written before the
      // header calls below, so the content type, the charset and the cache header can still be
      // changed.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      response.setContentType("text/html;charset=UTF-8");
	// The request encoding must be set before any parameter is read; the first read happens later,
	// through getParameter.
	request.setCharacterEncoding("UTF-8");
	String sBrowserType = request.getHeader("USER-AGENT");


	// User agents that contain MSIE get NO-CACHE. Any other user agent, or a request with no
	// User-Agent header, gets NO-STORE.
	if (sBrowserType != null && sBrowserType.indexOf("MSIE") != -1)

		response.setHeader( "CACHE-CONTROL", "NO-CACHE");
	else
		response.setHeader( "CACHE-CONTROL", "NO-STORE");

      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
   	// Only a Boolean TRUE under s_bLogin counts as logged in. A missing attribute or FALSE skips
   	// the whole block and reaches the redirect branches after it.
   	Boolean isLogin = (Boolean) session.getAttribute("s_bLogin");

	if(isLogin != null && isLogin.booleanValue())
	{
      out.write(_jspx_stIds7);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds7);
      out.write(_jspx_stIds);
   /* Gets the master beans used by JSP
    * BeanApplication, BeanResource - application-wide beans
    * BeanTrace, ServRedir, ServTabbedReqProps, ServLocation - page-wide beans
    * BeanHTMLUtils, ServRefresh, ServSession, ServGetParams, BeanMainFrame - session-wide beans
    **********************************************************************************************************************************/
		BeanApplication bnApplication;
	            // Each bean is fetched or created while holding a lock on the object that backs
	            // its scope: the servlet context for application beans, the session for session
	            // beans and the page context for page beans. As a result, concurrent requests in
	            // one scope end up sharing a single instance.
	            synchronized(application) {
	                bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE); 
	                if (bnApplication == null) {
	                    bnApplication = new BeanApplication();
	                    pageContext.setAttribute("g_bnApplication", bnApplication, PageContext.APPLICATION_SCOPE); 
	                }         
	            }
      out.write(_jspx_stIds);
		BeanResource bnResource;
	            synchronized(application) {
	                bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE); 
	                if (bnResource == null) {
	                    bnResource = new BeanResource();
	                    pageContext.setAttribute("g_bnResource", bnResource, PageContext.APPLICATION_SCOPE); 
	                }         
	            }
      out.write(_jspx_stIds);
		BeanTrace bnTrace;
	            synchronized(pageContext) {
	                bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE); 
	                if (bnTrace == null) {
	                    bnTrace = new BeanTrace();
	                    pageContext.setAttribute("p_bnTrace", bnTrace, PageContext.PAGE_SCOPE); 
	                }         
	            }
      out.write(_jspx_stIds);
		BeanHTMLUtils bnHTMLUtils;
	            synchronized(session) {
	                bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE); 
	                if (bnHTMLUtils == null) {
	                    bnHTMLUtils = new BeanHTMLUtils();
	                    pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE); 
	                }         
	            }
      out.write(_jspx_stIds);
		ServRedir svRedir;
	            synchronized(pageContext) {
	                svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE); 
	                if (svRedir == null) {
	                    svRedir = new ServRedir();
	                    pageContext.setAttribute("p_svRedir", svRedir, PageContext.PAGE_SCOPE); 
	                }         
	            }
      out.write(_jspx_stIds);
		ServRefresh svRefresh;
	            synchronized(session) {
	                svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE); 
	                if (svRefresh == null) {
	                    svRefresh = new ServRefresh();
	                    pageContext.setAttribute("s_svRefresh", svRefresh, PageContext.SESSION_SCOPE); 
	                }         
	            }
      out.write(_jspx_stIds);
		ServSession svSession;
	            synchronized(session) {
	                svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE); 
	                if (svSession == null) {
	                    svSession = new ServSession();
	                    pageContext.setAttribute("s_svSession", svSession, PageContext.SESSION_SCOPE); 
	                }         
	            }
      out.write(_jspx_stIds);
		ServGetParams svGetParams;
	            synchronized(session) {
	                svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE); 
	                if (svGetParams == null) {
	                    svGetParams = new ServGetParams();
	                    pageContext.setAttribute("s_svGetParams", svGetParams, PageContext.SESSION_SCOPE); 
	                }         
	            }
      out.write(_jspx_stIds);
		ServTabbedReqProps svTabbedReqProps;
	            synchronized(pageContext) {
	                // Despite the s_ key, this bean is stored in page scope, so it is looked up
	                // per page context rather than per session.
	                svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE); 
	                if (svTabbedReqProps == null) {
	                    svTabbedReqProps = new ServTabbedReqProps();
	                    pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, PageContext.PAGE_SCOPE); 
	                }         
	            }
      out.write(_jspx_stIds);
		ServLocation svLocation;
	            synchronized(pageContext) {
	                svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE); 
	                if (svLocation == null) {
	                    svLocation = new ServLocation();
	                    pageContext.setAttribute("p_svLocation", svLocation, PageContext.PAGE_SCOPE); 
	                }         
	            }
      out.write(_jspx_stIds);
		BeanMainFrame bnMainFrame;
	            synchronized(session) {
	                bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE); 
	                if (bnMainFrame == null) {
	                    bnMainFrame = new BeanMainFrame();
	                    pageContext.setAttribute("s_bnMainFrame", bnMainFrame, PageContext.SESSION_SCOPE); 
	                }         
	            }
      out.write(_jspx_stIds7);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds8);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds9);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds7);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
		BeanHelp bnHelp;
	            synchronized(application) {
	                bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE); 
	                if (bnHelp == null) {
	                    bnHelp = new BeanHelp();
	                    pageContext.setAttribute("g_bnHelp", bnHelp, PageContext.APPLICATION_SCOPE); 
	                }         
	            }
      out.write(_jspx_stIds);
 
	// Help depends on the resource bean, and on a first request bnResource is initialized only
	// further down. Help can therefore stay uninitialized, which the trace records, and the test
	// is repeated on each later request.
	if(!bnHelp.getInitialized())
		bnHelp.initialize(bnResource); 

	if(!bnHelp.getInitialized())
		bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");

	// The servlet context and the trace flag are pushed into the shared help bean on every
	// request, initialized or not.
	bnHelp.setServletContext(application);
	bnHelp.setShowTraces(bnTrace.getShowTraces());
	

      out.write(_jspx_stIds7);
      out.write(_jspx_stIds);
 
      /* Wire the ServletContext & HttpSession objects to the bean objects
       * bnHTMLUtils, bnTrace, bnMainFrame
       *********************************************************************************************************************************/
	    bnHTMLUtils.setServletContext(application);
	    // Session and page beans are re-pointed at the current servlet context and session each
	    // time, because a session bean outlives the request that created it.
	    bnHTMLUtils.setSession(session);
	    bnTrace.setServletContext(application);
	    bnTrace.setSession(session);
            bnMainFrame.setServletContext(application);
            bnMainFrame.setSession(session);

     /* Load session level log switches so we can see TRACE messages
     **********************************************************************************************************************************/
	String log = (String) session.getAttribute("log");

	// The log switch is looked up once per session: from the session first, otherwise from the
	// request parameter, which is then stored. Storing a null parameter leaves no attribute, so
	// the next request checks the parameter again.
	if (log == null)
	{
		log = getParameter(pageContext, "log");
		session.setAttribute("log", log);
	}

	// Any positive number turns tracing on, for example log=1. Zero or a negative number turns it
	// off. A value that is not a number, such as log=yes, makes parseInt throw, and the exception
	// is swallowed, which keeps the current setting.
	if (log != null)
		try
		{
			bnTrace.setShowTraces(0 < Integer.parseInt(log));
		}
	 	catch (Exception e) {}
	
	
	// Copies the one trace flag into every common bean, so the log switch above governs all of
	// them.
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

 /* Initialize Request level beans */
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
 /* Initialize Application level beans and check */
	if (!bnApplication.getInitialized())
	{
		bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

		// The path is built from the web root, for example /srv/app becomes
		// /srv/app/WEB-INF/classes/config.txt after the missing separator is added.
		String sCfgFilePath = (pageContext.getServletContext()).getRealPath("/");

		if (!sCfgFilePath.endsWith(File.separator))
			sCfgFilePath = sCfgFilePath + File.separator;

		sCfgFilePath = sCfgFilePath + "WEB-INF" + File.separator + "classes" +
		    	File.separator + "config.txt";
		bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sCfgFilePath);

		File oCfgFile = new File(sCfgFilePath);

		// A missing or unreadable file ends the request with an error that points to the login
		// page. The application bean stays uninitialized, so the next request repeats this check.
		if (!oCfgFile.exists() || !oCfgFile.canRead()) {
			svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " +
				sCfgFilePath);

			svRedir.showError("The RequisiteWeb configuration file could not be read: "
				+ sCfgFilePath, "Login_Page.jsp");
			out.print(bnTrace.outputTraces());
			out.print(svRedir.outputTraces());
				return;
		}

		try
		{
			bnApplication.setServletContext(application);
			// A failure here is only traced. Processing goes on with the bean in whatever state
			// initialize left it, and the next request tries again if getInitialized is still
			// false.
			bnApplication.initialize(sCfgFilePath);
			bnApplication.setBrowserBaseCaption("RequisiteWeb");
			bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
		}
		catch (Exception e)
		{
			bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
		}
	}

	 out.print(bnTrace.outputTraces());
	out.print(bnApplication.outputTraces());

 /* Initialize Application level bnResource */
	if (!bnResource.getInitialized())
	{
		bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");

		try
		{
			bnResource.setServletContext(application);
			// The locale comes from the application bean's configured language and country, which
			// is why this block follows the application block; any exception is only traced.
			bnResource.initialize(new Locale(
				bnApplication.getLocaleLanguage(),
				bnApplication.getLocaleCountry()));
		}
		catch (Exception e)
		{
			bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
		}
	}

	out.print(bnTrace.outputTraces());
	out.print(bnResource.outputTraces());

 /* Initialize Session level beans and check */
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

 /* Initialize Session level beans and check */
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

 /* Initialize Session level beans and check */
	if (!bnHTMLUtils.getInitialized())
	{
		// The servlet context and session are set again right before initialize, so the bean
		// starts with this request's objects.
		bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");

		bnHTMLUtils.setServletContext(application);
		bnHTMLUtils.setSession(session);
		bnHTMLUtils.initialize();
	}

	out.print(bnTrace.outputTraces());
	out.print(bnHTMLUtils.outputTraces());

 /* Initialize Request level beans */
	if (!svLocation.getInitialized())
		svLocation.initialize(pageContext);
	else
		svLocation.setPageContext(pageContext);

	if (!svGetParams.getInitialized())
		svGetParams.initialize(pageContext);
	else
		svGetParams.setPageContext(pageContext);

	if (!svTabbedReqProps.getInitialized())
		svTabbedReqProps.initialize(pageContext);
	else
		svTabbedReqProps.setPageContext(pageContext);

	// A new main-frame bean is only initialized on this request. An existing one processes this
	// request's content frame with the help bean instead.
	if (!bnMainFrame.getInitialized())
		bnMainFrame.initialize();
	else
		bnMainFrame.processContentFrame(request, bnHelp);

	out.print(bnTrace.outputTraces());
	out.print(svLocation.outputTraces());

      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds7);
      out.write(_jspx_stIds);
		RPXPoolManager bnRPXPoolMgr;
	            synchronized(application) {
	                // Although its key starts with s_, the pool manager is stored in application
	                // scope, so every session shares one manager.
	                bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE); 
	                if (bnRPXPoolMgr == null) {
	                    bnRPXPoolMgr = new RPXPoolManager();
	                    pageContext.setAttribute("s_bnRPXPoolMgr", bnRPXPoolMgr, PageContext.APPLICATION_SCOPE); 
	                }         
	            }
      out.write(_jspx_stIds);
		ServProject svProj;
	            synchronized(session) {
	                svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE); 
	                if (svProj == null) {
	                    svProj = new ServProject();
	                    pageContext.setAttribute("s_svProj", svProj, PageContext.SESSION_SCOPE); 
	                }         
	            }
      out.write(_jspx_stIds);
		ServUser svUser;
	            synchronized(session) {
	                svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE); 
	                if (svUser == null) {
	                    svUser = new ServUser();
	                    pageContext.setAttribute("s_svUser", svUser, PageContext.SESSION_SCOPE); 
	                }         
	            }
      out.write(_jspx_stIds);
		ServPkgExplorer svPkgExplorer;
	            synchronized(session) {
	                svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE); 
	                if (svPkgExplorer == null) {
	                    svPkgExplorer = new ServPkgExplorer();
	                    pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, PageContext.SESSION_SCOPE); 
	                }         
	            }
      out.write(_jspx_stIds7);
	bnApplication.getRPXUserID().trim();
	bnApplication.getRPXDomain().trim();
	bnApplication.getRPXServerName().trim();
	bnApplication.getRPXPassword().trim();

	svProj.setShowTraces(bnTrace.getShowTraces());
	svUser.setShowTraces(bnTrace.getShowTraces());
	svPkgExplorer.setShowTraces(bnTrace.getShowTraces());

	/* Only install types "1" and "2" are accepted */
	try
	{
		// A null install type makes trim throw, and the catch treats that like any value other
		// than "1" or "2": the resource error is shown and the request ends.
		String sInstallType = bnApplication.getRPXInstallType().trim();
		bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);

		if (!sInstallType.equals("1") && !sInstallType.equals("2"))
			throw new IllegalStateException();
	}
	catch (Exception e)
	{
		svRedir.showError(bnResource.resStr(85500) + bnResource.resStr(85303), "");
		out.print(svRedir.outputTraces());
		out.print(bnTrace.outputTraces());
		return;
	}

	out.print(bnTrace.outputTraces());

	// The project, user and package explorer beans are handled in that order. The loop stops the
	// request at the first one still uninitialized after its attempt, before any RPX instance is
	// taken from the pool.
	ServReqWebServlet[] servlets = {svProj, svUser, svPkgExplorer};

	for (int iServlet = 0; iServlet < servlets.length; iServlet++)
	{
		ServReqWebServlet servlet = servlets[iServlet];

		if (!servlet.getInitialized())
		{
			bnTrace.trace("SvcRPXObjects: servlet " + iServlet + " is not initialized");
			servlet.initialize(pageContext);
		}
		else
		{
			servlet.setPageContext(pageContext);
			bnTrace.trace("SvcRPXObjects: servlet " + iServlet + " is initialized; reset page context");
		}

		out.print(bnTrace.outputTraces());
		out.print(servlet.outputTraces());

		if (!servlet.getInitialized())
		{
			bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + iServlet);
			return;
		}
	}
      out.write(_jspx_stIds);
		ServQuery svQuery;
	            synchronized(pageContext) {
	                svQuery = (ServQuery) pageContext.getAttribute("p_svQuery", PageContext.PAGE_SCOPE); 
	                if (svQuery == null) {
	                    svQuery = new ServQuery();
	                    pageContext.setAttribute("p_svQuery", svQuery, PageContext.PAGE_SCOPE); 
	                }         
	            }
      out.write(_jspx_stIds);
		ServReqType svReqType;
	            synchronized(pageContext) {
	                svReqType = (ServReqType) pageContext.getAttribute("p_svReqType", PageContext.PAGE_SCOPE); 
	                if (svReqType == null) {
	                    svReqType = new ServReqType();
	                    pageContext.setAttribute("p_svReqType", svReqType, PageContext.PAGE_SCOPE); 
	                }         
	            }
      out.write(_jspx_stIds);
		ServViewProps svViewProps;
	            synchronized(pageContext) {
	                svViewProps = (ServViewProps) pageContext.getAttribute("p_svViewProps", PageContext.PAGE_SCOPE); 
	                if (svViewProps == null) {
	                    svViewProps = new ServViewProps();
	                    pageContext.setAttribute("p_svViewProps", svViewProps, PageContext.PAGE_SCOPE); 
	                }         
	            }
      out.write(_jspx_stIds);
		ServView svView;
	            synchronized(session) {
	                svView = (ServView) pageContext.getAttribute("s_svView", PageContext.SESSION_SCOPE); 
	                if (svView == null) {
	                    svView = new ServView();
	                    pageContext.setAttribute("s_svView", svView, PageContext.SESSION_SCOPE); 
	                }         
	            }
      out.write(_jspx_stIds);
		BeanUtil bnUtil;
	            synchronized(pageContext) {
	                bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE); 
	                if (bnUtil == null) {
	                    bnUtil = new BeanUtil();
	                    pageContext.setAttribute("p_bnUtil", bnUtil, PageContext.PAGE_SCOPE); 
	                }         
	            }
      out.write(_jspx_stIds7);
      out.write(_jspx_stIds);
	// The pool is chosen by the session's project file path, and the instance is checked out under
	// this page's name. The same name is passed to every release call below.
	RPXPool oRPXPool = bnRPXPoolMgr.getRPXPool(svSession.getRQSFilePath());
	RPXInstance oRPXInstance = oRPXPool.getRPX("ReqsViewPropsTMQuery_Page.jsp");
	try
	{
	Project oProject = oRPXInstance.getProject();

	// If the instance already has a project, the page re-reads the project info and checks the
	// login user against the session credentials. Otherwise the project is opened with the file
	// path, the user's host id, the credentials and the relation option. In both cases the project
	// GUID is stored in the session.
	if (oProject != null)
	{
		svProj.readProjInfo(oRPXInstance);
		svProj.checkNchangeLoginUser(svSession.getUserID(), svSession.getUserPWD());
		svSession.setProjGUID(oProject.getGUID());
	}
	else
	{
		/* The RPX instance has no project yet; open it */
		Project oOpenedProject = oRPXInstance.openProject(svSession.getRQSFilePath(), svUser.userHostID(pageContext),
			svSession.getUserID(), svSession.getUserPWD(),
			svProj.getEnumRelProjOptionAsSpecified());
		svProj.readProjInfo(oRPXInstance);
		svSession.setProjGUID(oOpenedProject.getGUID());
	}

	synchronized (pageContext)
	{
		// The pool and instance are stored in page scope so that page-scoped helpers can reach
		// them during this request.
		pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
		pageContext.setAttribute("oRPXInstance", oRPXInstance, PageContext.PAGE_SCOPE);
	}

	oRPXInstance.getBeanRPX();
      out.write(_jspx_stIds7);
	// The view bean is session-scoped and needs the project bound above, so it is initialized or
	// re-pointed only after the instance has a project.
	if (!svView.getInitialized())
	{
		bnTrace.trace("SvcRPXObjects: servlet s_svViewis not initialized");
		svView.initialize(pageContext);
	}
	else
	{
		svView.setPageContext(pageContext);
		bnTrace.trace("SvcRPXObjects: servlet s_svView is initialized; reset page context");
	}

	out.print(bnTrace.outputTraces());
	out.print(svView.outputTraces());
	}
	catch (Exception e)
	{
		// Any failure while binding the project or the view bean returns the instance to the pool
		// and then rethrows, leaving the rest to the outer handler.
		bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewPropsTMQuery_Page.jsp");
		throw e;
	}
      out.write(_jspx_stIds7);
	try
	{
      out.write(_jspx_stIds7);
		// These three page beans start only after the project and view bean are ready, and before
		// the session view and its queries are read.
		svReqType.initialize(pageContext);
		svQuery.initialize(pageContext);
		svViewProps.initialize(pageContext);

		View sessionView = svView.getSessionView(pageContext);
		// OptSaveView is not used on this page beyond tracing. It is written back unchanged in a
		// hidden field so that the control page receives it.
		String sOptSaveView = getParameter(pageContext, "OptSaveView");
		bnTrace.trace("ReqsViewPropsTMQuery_Page: save view option: " + sOptSaveView);

		int iPackageID;
		try
		{
			// A missing or non-numeric PackageID, for example null or abc, makes parseInt throw,
			// and -1 is used instead; that value is then echoed in a hidden field.
			iPackageID = Integer.parseInt(getParameter(pageContext, "PackageID"));
		}
		catch (Exception e)
		{
			iPackageID = -1;
		}
		bnTrace.trace("ReqsViewPropsTMQuery_Page: Package ID is " + iPackageID);

		/* Pick the row or the column querydef of the view */
		String sCmd = getParameter(pageContext, "cmd");
		QueryDef qdef = null;
		boolean bEditRow = true;

		// Only the exact values EditRowQuery and EditColQuery select a query. A blank, missing or
		// other value, or a view without the requested query, leaves qdef null.
		if (sCmd != null && !sCmd.trim().equals(""))
		{
			if (sCmd.equals("EditRowQuery"))
			{
				qdef = svView.getSessionViewQueryDef(sessionView);
				bEditRow = true;
				svRedir.trace("ReqsViewPropsTMQuery_Page: editing row querydef");
			}
			else if (sCmd.equals("EditColQuery"))
			{
				qdef = svView.getSessionViewSecondaryQueryDef(sessionView);
				bEditRow = false;
				svRedir.trace("ReqsViewPropsTMQuery_Page: editing column querydef");
			}
		}

		// The instance is released before the error is shown. The error's return link is built
		// from the session view's key.
		if (qdef == null)
		{
			svRedir.trace("ReqsViewPropsTMQuery_Page: did not get command to edit row vs column query");
			bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewPropsTMQuery_Page.jsp");
			svRedir.showError(bnResource.resStr(100100),
				bnMainFrame.getViewURL(8, 2, "ViewKey=" + sessionView.getKey()));
			out.print(svRedir.outputTraces());
			return;
		}

		// This condition only adds a trace line; the project that holds the requirements is
		// resolved the same way in both cases.
		if (svProj.isQDefProjExternal(qdef))
			svRedir.trace("ReqsViewPropsTMQuery_Page: qdef is external");

		Project oQueryProject = svProj.GetQDefProjContainingReqs(oRPXInstance, qdef);

		// Without a project that holds the query's requirements, no value widgets can be built, so
		// the page stops with an error that has no return link.
		if (oQueryProject == null)
		{
			bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewPropsTMQuery_Page.jsp");
			svRedir.showError(bnResource.resStr(43506), "");
			out.print(svRedir.outputTraces());
			return;
		}

		String sBaseReqTypeKey;
		String sPrefix;

		try
		{
			// Both the base requirement type key and the heading prefix come from the query's
			// project-structure specifier. Any exception while reading it is appended to the error
			// text.
			ProjStructSpecifier projStructSpec = new ProjStructSpecifier(qdef.getProjStructSpec());
			sBaseReqTypeKey = projStructSpec.getCorrectRelKey().trim();
			sPrefix = projStructSpec.getCorrectPrefix().trim();
		}
		catch (Exception e)
		{
			svRedir.trace("ReqsViewPropsTMQuery_Page: raised exception: " + e);
			bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewPropsTMQuery_Page.jsp");
			svRedir.showError(bnResource.resStr(43613) + e,
				bnMainFrame.getViewURL(8, 2, "ViewKey=" + sessionView.getKey()));
			out.print(svRedir.outputTraces());
			return;
		}

		// The key from the specifier must resolve to a requirement type, because its attributes
		// supply most of the rows; otherwise the page stops with a link back to the view.
		ReqType reqType = svReqType.resolveReqTypeKeyString(pageContext, sBaseReqTypeKey);

		if (reqType == null)
		{
			svRedir.trace("ReqsViewPropsTMQuery_Page: Could not get querydef base reqtype: " + sBaseReqTypeKey);
			bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewPropsTMQuery_Page.jsp");
			svRedir.showError(bnResource.resStr(100101),
				bnMainFrame.getViewURL(8, 2, "ViewKey=" + sessionView.getKey()));
			out.print(svRedir.outputTraces());
			return;
		}

		bnTrace.trace("ReqsViewPropsTMQuery_Page: retrieved querydef reqtype");

		/* Only traceability matrix views (view type 2) are handled here */
		try
		{
			// A view type that cannot be read, or that is not 2, ends the request. The thrown
			// exception carries its own resource message, and the error shows the two messages
			// joined.
			int iViewType = sessionView.getViewType();
			bnTrace.trace("ReqsViewPropsTMQuery_Page: view type is: " + iViewType);

			if (iViewType != 2)
				throw new IllegalStateException(bnResource.resStr(100102));
		}
		catch (Exception e)
		{
			bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewPropsTMQuery_Page.jsp");
			svRedir.showError(bnResource.resStr(73604) + e, "");
			out.print(svRedir.outputTraces());
			return;
		}

		// iRowCount numbers the rows from 1 and ends as the RowCount hidden field. For example, a
		// type with 3 attributes and a system-key array of length 4 gives 2 + 3 + 4 = 9.
		int iRowCount = 0;
		// Both expression tables are built once from the query and shared by every row below.
		Hashtable criteriaExpressions = svQuery.getAttributeCriteriaExpressions(qdef);
		Hashtable sortExpressions = svQuery.getAttributeSortExpressions(qdef);
      out.write(_jspx_stIds10);
      out.write(_jspx_stIds);
      out.write(_jspx_stIds11);
      out.write(_jspx_stIds12);
      out.write(_jspx_stIds13);
      out.write(_jspx_stIds3);
      out.write(_jspx_stIds14);
      out.write(_jspx_stIds15);
      // The heading depends on bEditRow, and the prefix from the specifier follows it.
      out.print(bEditRow ? bnResource.resStr(100103) : bnResource.resStr(100104));
      out.write(_jspx_stIds16);
      out.print(sPrefix);
      out.write(_jspx_stIds17);
      // Five header labels are written, one for each column whose width is set by the template
      // fragments between them.
      out.print(bnResource.resStr(43549));
      out.write(_jspx_stIds18);
      out.print(bnResource.resStr(43550));
      out.write(_jspx_stIds18);
      out.print(bnResource.resStr(43551));
      out.write(_jspx_stIds19);
      out.print(bnResource.resStr(43552));
      out.write(_jspx_stIds19);
      out.print(bnResource.resStr(43553));
      out.write(_jspx_stIds20);
		iRowCount++;
      // Two fixed rows come first, with ids -4 and -20, data type 1 and no Attr object. Their
      // criteria are therefore looked up under "-4" and "-20".
      out.print(getHTMLAttrCriteriaEditRow(pageContext, iRowCount, -4, bnResource.resStr(73609), 1, null, qdef,
		oQueryProject, criteriaExpressions, sortExpressions));
      out.write(_jspx_stIds21);
      out.print(bnTrace.outputTraces());
      out.write(_jspx_stIds22);
		iRowCount++;
      out.print(getHTMLAttrCriteriaEditRow(pageContext, iRowCount, -20, bnResource.resStr(73610), 1, null, qdef,
		oQueryProject, criteriaExpressions, sortExpressions));
      out.write(_jspx_stIds21);
      out.print(bnTrace.outputTraces());
      out.write(_jspx_stIds23);
		if (reqType != null)
		{
			try
			{
				// Attributes are walked with 1-based indexes from 1 to the count. An exception
				// stops the loop and is only traced, so the remaining attributes get no row, while
				// rows already written stay in the output.
				Attrs attrs = new Attrs(reqType.getAttrs());
				int iAttrCount = attrs.getCount();

				for (int iAttr = 1; iAttr <= iAttrCount; iAttr++)
				{
					Integer attrIndex = new Integer(iAttr);
					Attr attr = new Attr(attrs.getItem(attrIndex, 3));
					iRowCount++;
					out.print(getHTMLAttrCriteriaEditRow(pageContext, iRowCount, attr.getKey(), attr.getLabel(),
						attr.getDataType(), attr, qdef, oQueryProject, criteriaExpressions, sortExpressions));
				}
			}
			catch (Exception e)
			{
				bnTrace.trace("ReqsViewPropsTMQuery_Page: Problem going though unshown attributes:" + e);
			}
		}

		out.print(bnTrace.outputTraces());

		// The system attributes follow, one row each. Their keys and data types come from two
		// arrays read at the same index, and their labels come from the view bean.
		for (int iSysAttr = 0; iSysAttr < ServQuery.mc_aiSystemAttrKeys.length; iSysAttr++)
		{
			iRowCount++;
			out.print(getHTMLAttrCriteriaEditRow(pageContext, iRowCount, ServQuery.mc_aiSystemAttrKeys[iSysAttr],
				svView.QESysAttrEnumToLabel(ServQuery.mc_aiSystemAttrKeys[iSysAttr]),
				ServQuery.mc_aiSystemAttrDataTypes[iSysAttr], null, qdef, oQueryProject,
				criteriaExpressions, sortExpressions));
		}
      out.write(_jspx_stIds24);
      // RowCount tells the control page how many numbered rows to read back.
      out.print(bnHTMLUtils.getHTMLInputHidden("RowCount", String.valueOf(iRowCount)));
      out.write(_jspx_stIds25);
      // cmd is rebuilt from bEditRow, so the control page receives the same command this page was
      // called with.
      out.print(bnHTMLUtils.getHTMLInputHidden("cmd", bEditRow ? "EditRowQuery" : "EditColQuery"));
      out.write(_jspx_stIds25);
      out.print(bnHTMLUtils.getHTMLInputHidden("OptSaveView", sOptSaveView));
      out.write(_jspx_stIds25);
      out.print(bnHTMLUtils.getHTMLInputHidden("PackageID", String.valueOf(iPackageID)));
      out.write(_jspx_stIds26);
      out.print(bnHTMLUtils.getHTMLButtonSubmit(bnResource.resStr(43555)));
      out.write(_jspx_stIds27);
      out.print(bnHTMLUtils.getHTMLButtonReset(bnResource.resStr(43556)));
      out.write(_jspx_stIds25);
      out.write(_jspx_stIds25);
      // The PageCompleteIndicator field is written last, after the buttons.
      out.print(bnHTMLUtils.getHTMLInputHidden("PageCompleteIndicator", "PageCompleteIndicator"));
      out.write(_jspx_stIds28);
      // The footer is included with a flush of the current output before it, and it lands inside
      // the body.
      JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
      out.write(_jspx_stIds29);
		// Normal path: the instance goes back to the pool once the whole form has been written.
		bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewPropsTMQuery_Page.jsp");
	}
	catch (Exception e)
	{
		// On exceptions the instance is returned here before the exception is rethrown to the
		// outer handler.
		if (oRPXInstance != null)
			bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewPropsTMQuery_Page.jsp");
		throw e;
	}
	finally
	{
		// This block runs on every exit from the try, including the early error returns, so the
		// view bean's page data is released on each of them.
		bnTrace.trace("Entering the finally block, ReqsViewPropsTMQuery_Page.jsp");
		bnTrace.outputTraces();
		svView.releasePageData(pageContext);
	}
      out.write(_jspx_stIds);
	return;
	}

	// Without a login, popups, menus, the package explorer, the main frame and export requests
	// skip this block and get the opener-aware script at the end. Every other page is handled
	// here.
	if (!isPkgExplorerNonDisplay(request) && !isPopup(request) && !isMenu(request) && !isNotValid(request))
	{
		if (isCtl(request))
		{
      out.write(_jspx_stIds3);
 // Control pages are forwarded on the server side before anything is stored in the session, so
 // they are never kept as the page to return to.
 pageContext.forward("Login_Page.jsp"); 
			return;
		}

		/* Store the requested URI with its query string in the session
		*********************************************************************************************************************************/
		String s_sRequestPage = request.getRequestURI();

		if (request.getQueryString() != null)
			s_sRequestPage = s_sRequestPage + "?" + request.getQueryString();

		// The page is remembered for after login without the showMainFrame=true flag. For example
		// /a/X.jsp?cmd=EditRowQuery&showMainFrame=true is stored as /a/X.jsp?cmd=EditRowQuery&.
		session.setAttribute("s_sRequestPage", s_sRequestPage.replaceFirst("showMainFrame=true", ""));

		/* The query string goes into a JavaScript string literal */
		String sQueryString = request.getQueryString();
		// Backslashes are escaped first so the later escapes are not doubled. For example a='b'
		// becomes a=\'b\', and < and > become \x3c and \x3e, so the text cannot end the script
		// literal or the script tag.
		if (sQueryString != null)
			sQueryString = sQueryString.replace("\\", "\\\\").replace("'", "\\'")
				.replace("<", "\\x3c").replace(">", "\\x3e");

      out.write(_jspx_stIds4);
      out.write(_jspx_stIds5);
      out.print("?" + sQueryString);
      out.write(_jspx_stIds6);
      	return;
	}

      // The opener-aware script sends the opener, if any, to the login page and closes this
      // window.
      out.write(_jspx_stIds0);
      out.write(_jspx_stIds1);
      out.write(_jspx_stIds2);
	return;
   } catch( Throwable t ) {
	// A skip-page exception is not treated as an error. Anything else discards the buffered,
	// unsent output so the error page is not mixed with a partial form.
	if (!(t instanceof SkipPageException)){
		out = _jspx_out;
		if (out != null && out.getBufferSize() != 0)
			out.clearBuffer();
		if( pageContext != null ) pageContext.handlePageException( t );
	}
	else if (t instanceof WsSkipPageException) {
		((WsSkipPageException)t).printStackTraceIfTraceEnabled();
	}
    } finally {
      // Runs after both normal and failed requests, returning the page context to the factory that
      // issued it.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

}
