/*
 * Renders the form for editing the "when traced" criteria of a view's query, for a logged-in user.
 * _jspService first looks up or creates the shared beans in application, session and page scope
 * and initializes them in a fixed order. It then takes an RPX instance from a pool, opens or
 * reuses the project, and picks the row or column query from "cmd" and the traced relation from
 * "TraceDir". For each destination requirement type of that relation it prints a heading, submit
 * buttons and a criteria table; getHTMLAttrTable builds that table, and
 * getHTMLWhenTracedCriteriaRow builds each of its rows. The static helpers read beans back from
 * the page context by attribute name, so they only work after _jspService has stored those beans.
 * A user who is not logged in gets a forward or a script redirect to the login page instead.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.queryengine.ProjStructSpecifier;
import com.bravoria.reqpro.queryengine.QueryDef;
import com.bravoria.reqpro.queryengine.TypedCompRelExpression;
import com.bravoria.reqpro.queryengine.TypedComplexExpression;
import com.bravoria.reqpro.queryengine.TypedSimpleExpression;
import com.bravoria.reqpro.rpx.Attr;
import com.bravoria.reqpro.rpx.Attrs;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.ReqType;
import com.bravoria.reqpro.rpx.View;
import com.bravoria.reqweb.vba.Collection;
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

/**
 * The page servlet. The JspClassInformation methods below only hand back the static fields, while
 * all request handling happens in _jspService.
 */
public final class _ReqsViewWhenTraced_5F_Page extends HttpJspBase
    implements JspClassInformation {

    /**
     * Holds the names of the included fragments, each with a "^"-separated suffix. The static
     * block fills it, and getDependants returns this same array rather than a copy, so every
     * caller shares it.
     */
    private static String[] _jspx_dependants = new String[8];
    /**
     * The string that getVersionInformation reports.
     */
    private static String _jspx_classVersion= new String("6.0.2.0");
    /**
     * Never changed in this class, so isDebugClassFile always answers false.
     */
    private static  boolean _jspx_isDebugClassFile = false;
    static {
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
   * Returns the shared array itself, so a change made by a caller would be seen by later callers.
   */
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
	 * Plain substring test on the request URI: "/app/ReqBrowser_Page.jsp" is a popup because it
	 * contains "Browser". A popup that is not logged in falls through to the script that redirects
	 * the opener window.
	 */
	private static boolean isPopup(  HttpServletRequest httpServletRequest )
			{
		String strJSPName = httpServletRequest.getRequestURI();
		return strJSPName.indexOf( "Browser" ) != -1 ||

		strJSPName.indexOf( "Popup" ) != -1 ||
		strJSPName.indexOf( "ReqCreateFromAM_Ctl" ) != -1 ||
		strJSPName.indexOf( "ReqTabbedProp_Ctl" ) != -1 ||
		strJSPName.indexOf( "CQIntHandler_Ctl") != -1;
	}

	/**
	 * True when "_Menu.jsp" occurs anywhere in the URI, for example "/app/Proj_Menu.jsp". Menu
	 * pages skip the remembered-page redirect used for not-logged-in users.
	 */
	private static boolean isMenu( HttpServletRequest httpServletRequest )
	{
		String strJSPName = httpServletRequest.getRequestURI();
		if( strJSPName.indexOf( "_Menu.jsp" ) != -1 )
			return true; return false;
	}
		/**
		 * True for URIs containing "_Ctl.jsp". When such a page is not logged in, it is forwarded
		 * to the login page on the server side instead of getting a script page.
		 */
		private static boolean isCtl( HttpServletRequest httpServletRequest )
	{
		String strJSPName = httpServletRequest.getRequestURI();
		if( strJSPName.indexOf( "_Ctl.jsp" ) != -1 )
			return true; return false;
	}

	/**
	 * Matches the package explorer page by URI substring, which excludes it from the
	 * remembered-page redirect.
	 */
	private static boolean isPkgExplorerNonDisplay( HttpServletRequest httpServletRequest )
	{
		String strJSPName = httpServletRequest.getRequestURI();
		if( strJSPName.indexOf( "PackageExplorer_Page.jsp" ) != -1 )
			return true; return false;
	}
	/**
	 * True for the main frame page or for any query string containing "Export". The null check on
	 * getQueryString comes first so a request without a query string does not throw.
	 */
	private static boolean isNotValid( HttpServletRequest httpServletRequest )
	{
		String strJSPName = httpServletRequest.getRequestURI();
		if( ( strJSPName.indexOf( "MainFrame.jsp" ) != -1 ) || (
		httpServletRequest.getQueryString() != null &&
		httpServletRequest.getQueryString().indexOf( "Export" ) != -1 ) )
			return true; return false;
	}
	/**
	 * Delegates to the session-scope ServGetParams bean. If "s_svGetParams" has not been stored
	 * yet, the cast yields null and the call throws NullPointerException, so _jspService creates
	 * that bean before any call here.
	 */
	private	static String getParameter( PageContext pageContext, String strParameterInputName )
	{
		// Get the ServGetParams bean
		ServGetParams oGetParams = (ServGetParams) pageContext.getAttribute( "s_svGetParams", PageContext.SESSION_SCOPE );

		return( oGetParams.getParameter( pageContext, strParameterInputName ) );
	} /***********************************************************************/ /** * Get an array of parameter values from a multiple-select HTML control. * @param strParamName HTML tag name * * @return String[]*/ private static String[] getParameterValues( PageContext pageContext, String strParamName ) {

		// Get the ServGetParams bean
		ServGetParams oGetParams = (ServGetParams)
				pageContext.getAttribute( "s_svGetParams", PageContext.SESSION_SCOPE );

		// Same precondition as getParameter: the ServGetParams bean must already be in the
		// session.
		return( oGetParams.getParameterValues( pageContext, strParamName ) );

	} /***********************************************************************/ /** * Returns a Submit button and text as a HTML string. */ private static String getHTMLSubmitButtons( PageContext pageContext ) { BeanHTMLUtils oHTMLUtils   = (BeanHTMLUtils)   pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE); BeanResource   oResource     = (BeanResource)   pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);

		// Builds one centered button row. Under HTML rules only the pressed named submit button
		// ("DisplayView" or "FilterView") is posted with the form, so the two can be told apart.
		StringBuffer sbReturn = new StringBuffer( 256 );
		sbReturn.append("<p><center>");

		sbReturn.append( oHTMLUtils.getHTMLInputNamedButtonSubmit( "DisplayView",
				oResource.resStr(74302))); // Display View

		sbReturn.append("&nbsp;");

		sbReturn.append( oHTMLUtils.getHTMLInputNamedButtonSubmit( "FilterView",
				oResource.resStr(74303))); // Filter View

		sbReturn.append("&nbsp;");

		// The reset button returns the form's fields to the values they were rendered with; it
		// does not reach the server.
		sbReturn.append( oHTMLUtils.getHTMLButtonReset( oResource.resStr(43556) )); // Reset

		sbReturn.append("</center></p>\r\n");

		return (sbReturn.toString());

	} /***********************************************************************/
	/**
	 * Creates a HTML string of table column cells for one criteria row.
	 * This row contains an Attribute name, an Operator, a Value text/multiline fields
	 * (depending on the criteria data type) and a "When Traced" combo.
	 */
	private static String getHTMLWhenTracedCriteriaRow( PageContext pageContext,
												String strKeyPrefix,
												int iCurrentCriteriaNum,
												int iAttrKey,
												String strName, // The name of the Attribute.
												int iDataType,  // The data type of the Attribute.
												Attr oAttr,     // null if system attribute.
												QueryDef oQueryDef, // The currently active query.
												Project oProject,
												Hashtable
													oTypedSimpleExpressions)
	{
		// Get the ServQuery bean
		ServQuery oQuery = (ServQuery) pageContext.getAttribute( "p_svQuery", PageContext.PAGE_SCOPE );

		// One table row per criterion. The existing expression for the attribute is looked up by
		// its key as a string, so key -4 looks for "-4". A missing entry gives null, which is
		// passed unchanged to both column builders.
		StringBuffer sbReturn = new StringBuffer();

		TypedSimpleExpression oTME = (TypedSimpleExpression)
				oTypedSimpleExpressions.get( String.valueOf( iAttrKey ));

		sbReturn.append("<tr>");

		// The key prefix and row number are passed so that the field names differ per row and per
		// requirement type. This matters because one form holds one table for each destination
		// type.
		sbReturn.append( oQuery.getHTMLAttrOpValueColumns( pageContext,
														strKeyPrefix,
														iCurrentCriteriaNum,
														iAttrKey, strName, iDataType,
														oAttr, oQueryDef, oProject, oTME ));
				// Adds the "when traced" column to the same row. It is keyed by prefix and
				// attribute key, not by row number.
				sbReturn.append( oQuery.getHTMLColumnWhenTraced( strKeyPrefix,
															  iAttrKey, oTME ));
				sbReturn.append("</tr>");
				// The result is always one complete <tr>...</tr> string, which the caller appends
				// inside its table.
				return (sbReturn.toString());

			} /***********************************************************************/
	/**
	 * Creates the Attribute Criteria table as a HTML string
	 */
	private static String getHTMLAttrTable( PageContext pageContext,
								 String strKeyReqType,
								 QueryDef oQueryDef, // The currently active query.
								 TypedComplexExpression oTypedComplexExpression)
	throws Exception
	{
		// All beans come from the page context. p_bnTrace, p_svReqType and p_svQuery are page
		// scope, so only the current request's _jspService has them; calling this from elsewhere
		// would give nulls.
		BeanTrace			oTrace          = (BeanTrace)       pageContext.getAttribute("p_bnTrace",          PageContext.PAGE_SCOPE);
		ServReqType			oReqType         = (ServReqType)     pageContext.getAttribute("p_svReqType",        PageContext.PAGE_SCOPE);
		BeanResource		oResource        = (BeanResource)    pageContext.getAttribute("g_bnResource",       PageContext.APPLICATION_SCOPE);
		ServQuery			oQuery			 = (ServQuery)       pageContext.getAttribute("p_svQuery",			 PageContext.PAGE_SCOPE);
		ServView			oView			 = (ServView)        pageContext.getAttribute("s_svView",			 PageContext.SESSION_SCOPE);
		BeanHTMLUtils		oHTMLUtils		 = (BeanHTMLUtils)	 pageContext.getAttribute("s_bnHTMLUtils",		 PageContext.SESSION_SCOPE);

		// Builds the whole table in one buffer so the caller can print it with a single write.
		StringBuffer sbReturn = new StringBuffer( 4096 );

		// Turns the key string posted in "CompKey_n" back into a ReqType. The Project wrapper
		// built from it is passed to every row.
		ReqType oReqType2 = oReqType.resolveReqTypeKeyString( pageContext, strKeyReqType );
		Project oProject = new Project( oReqType2.getProject() );

		// Get the attribute criteria associated with attributes.
		Hashtable	attributeCriteriaExpressions = oQuery.getAttributeCriteriaExpressions( oTypedComplexExpression );

		// Row counter; rows are numbered from 1.
		int iRowCounter = 0;

		// Key prefix.
		String strKeyPrefix = "PSKey_" + strKeyReqType + "_";

		// Four header cells (attribute, operator, value, when traced), each with its text taken
		// from the resource bean.
		sbReturn.append("<center><table border=\"1\" width=\"80%\" rules=\"all\">");

		// Create column headers.
		sbReturn.append("<tr><th width=\"200\" align=\"left\">");
			sbReturn.append( oResource.resStr( 43549 ));
		sbReturn.append("</th><th width=\"150\" align=\"left\">");
			sbReturn.append( oResource.resStr( 43550 ));
		sbReturn.append("</th><th width=\"200\" align=\"left\">");
			sbReturn.append( oResource.resStr( 43551 ));
		sbReturn.append("</th><th width=\"100\" align=\"left\">");
			sbReturn.append( oResource.resStr( 13425 ));
		sbReturn.append("</th></tr>\r\n");

		// Add in the system-defined criteria (keys -4 and -20).
		sbReturn.append( getHTMLWhenTracedCriteriaRow( pageContext,
												strKeyPrefix,
												++iRowCounter, // Increment BEFORE
												-4,
												oResource.resStr(73609),
												1,
												null,
												oQueryDef, oProject,
												attributeCriteriaExpressions ));
		// Second fixed row. After the two fixed rows iRowCounter is 2, so the requirement type's
		// own attributes start at row 3.
		sbReturn.append( getHTMLWhenTracedCriteriaRow( pageContext,
												strKeyPrefix,
												++iRowCounter, // Increment BEFORE
												-20,
												oResource.resStr(73610),
												1,
												null,
												oQueryDef, oProject,
												attributeCriteriaExpressions ));

		// Get the collection of Attrs of the ReqType; generate their HTML content.
		Attrs 	oAttrs;
		// Attrs is 1-based. With three attributes the loop runs z = 1, 2, 3 and they become rows
		// 3, 4 and 5.
		Attr	oAttr;
		int		i_iCount;
		int z;

		if ( oReqType2 != null ) {
			try {
				oAttrs = new Attrs( oReqType2.getAttrs() );
				i_iCount = oAttrs.getCount();

				// Iterates from 1 to getCount inclusive. A count of 0 adds no rows and leaves the
				// counter at 2.
				for (z = 1; z <= i_iCount; z++) {
					oAttr = new Attr( oAttrs.getItem( new Integer( z ), 3 ));

					sbReturn.append( getHTMLWhenTracedCriteriaRow( pageContext,
																	strKeyPrefix,
																	++iRowCounter, // Increment BEFORE
																	oAttr.getKey(), oAttr.getLabel(), oAttr.getDataType(),
																	oAttr,
																	oQueryDef, oProject,
																	attributeCriteriaExpressions ));
					// Flushes any traces collected while building each attribute row, so they
					// appear next to that row in the output.
					sbReturn.append( oTrace.outputTraces() );
				} // Iterate across the attrs.
			}
			catch (Exception e) {
				// An exception ends the attribute loop early but is only traced. The table still
				// gets its system rows and closing tags below.
				oTrace.trace( "ReqsViewWhenTraced_Page: Problem going though unshown attributes:" + e.toString() );
			}
		} // validate ReqType.


		// Emits traces left over from the attribute loop before the system rows are added.
		sbReturn.append( oTrace.outputTraces() );

		// Loop across the system attributes that are valid for the query; get the HTML table cells.

		for (z = 0; z < oQuery.mc_aiSystemAttrKeys.length; z++) {

			// Skip the system attribute keys -101 and -100.

			if ( (oQuery.mc_aiSystemAttrKeys[z] != -101) && 
				 (oQuery.mc_aiSystemAttrKeys[z] != -100)    ) {

				// mc_aiSystemAttrKeys and mc_aiSystemAttrDataTypes are read at the same index z,
				// so the two arrays are parallel. The label comes from the session view bean.
				sbReturn.append( getHTMLWhenTracedCriteriaRow( pageContext,
																strKeyPrefix,
																++iRowCounter, // Increment BEFORE
																oQuery.mc_aiSystemAttrKeys[z],
																oView.QESysAttrEnumToLabel( oQuery.mc_aiSystemAttrKeys[z]),
																oQuery.mc_aiSystemAttrDataTypes[z], null,
																oQueryDef, oProject,
																attributeCriteriaExpressions ));
			}
		} // Iterate across the system attributes that are valid for the query.

		// Closes the table. The hidden row-count field that follows lies outside the table but
		// inside the form.
		sbReturn.append("</table></center>\r\n");

		// Output an indicator of how many rows total in the criteria.
		sbReturn.append( oHTMLUtils.getHTMLInputHidden( strKeyPrefix + "RowCount",
						  	  String.valueOf( iRowCounter )));

		// The hidden "PSKey_<key>_RowCount" field added above carries the last row number. For
		// example, 2 fixed rows, 3 attributes and 4 kept system rows give 9.
		return (sbReturn.toString());

	} /***********************************************************************/



  /**
   * Handles one request. It checks the login, prepares the beans in order, checks out an RPX
   * instance, renders the form, and releases the instance before returning or rethrowing.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // The arguments ask for a session, an 8192-byte output buffer and auto flush. The buffer is
      // what lets the error handler at the end discard partial output.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");

	// All JSPs should use this format.
	response.setContentType( "text/html;charset=UTF-8" );
 
	// Must run before any request parameter is read, because the servlet API applies the encoding
	// only to parameters parsed after it is set.
	request.setCharacterEncoding("UTF-8"); 
 
	String strAgent = request.getHeader( "USER-AGENT" );
	// A missing user agent header takes the NO-STORE branch, as does any agent string without
	// "MSIE".
	if( ( strAgent != null ) && ( strAgent.indexOf( "MSIE" ) != -1 )) {
		// For IE, do not cache.
		response.setHeader( "CACHE-CONTROL", "NO-CACHE" );
	} else {
		response.setHeader( "CACHE-CONTROL", "NO-STORE" );
	}

      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");

	// Check that they are logged in, otherwise send them to the login page.
	Boolean loggedIn = (Boolean) session.getAttribute( "s_bLogin" );

	// The login flag is a Boolean in the session. Both a null and a false value skip the whole
	// page body and go to the login redirect code at the end.
	if (loggedIn != null && loggedIn.booleanValue()) {
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
      out.write("\r\n");

	BeanApplication	oApplication;
	// Look up, then create if missing, while holding the application lock. Two concurrent first
	// requests therefore end up sharing one bean. Each bean below follows the same pattern, with a
	// lock that matches its scope.
	synchronized ( application ) {
		oApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE );
		if ( oApplication == null ) {
			oApplication = new BeanApplication();
			pageContext.setAttribute("g_bnApplication", oApplication, PageContext.APPLICATION_SCOPE );
		}
	}
      out.write("\r\n");

	BeanResource	oResource;
	synchronized ( application ) {
		oResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE );
		if ( oResource == null ) {
			oResource = new BeanResource();
			pageContext.setAttribute("g_bnResource", oResource, PageContext.APPLICATION_SCOPE );
		}
	}
      out.write("\r\n");

	BeanTrace		oTrace;
	// The page context is new for each request, so page-scope lookups such as this one find
	// nothing and create a fresh bean every time.
	synchronized ( pageContext ) {
		oTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE );
		if ( oTrace == null ) {
			oTrace = new BeanTrace();
			pageContext.setAttribute("p_bnTrace", oTrace, PageContext.PAGE_SCOPE );
		}
	}
      out.write("\r\n");

	BeanHTMLUtils	oHTMLUtils;
	// Session beans are locked on the session, so parallel requests from one user do not create
	// duplicates.
	synchronized ( session ) {
		oHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE );
		if ( oHTMLUtils == null ) {
			oHTMLUtils = new BeanHTMLUtils();
			pageContext.setAttribute("s_bnHTMLUtils", oHTMLUtils, PageContext.SESSION_SCOPE );
		}
	}
      out.write("\r\n");

	ServRedir		oRedir;
	synchronized ( pageContext ) {
		oRedir  = (ServRedir)  pageContext.getAttribute("p_svRedir",  PageContext.PAGE_SCOPE );
		if ( oRedir == null ) {
			oRedir = new ServRedir();
			pageContext.setAttribute("p_svRedir", oRedir, PageContext.PAGE_SCOPE );
		}
	}
      out.write("\r\n");

	ServRefresh		oRefresh;
	synchronized ( session ) {
		oRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE );
		if ( oRefresh == null ) {
			oRefresh = new ServRefresh();
			pageContext.setAttribute("s_svRefresh", oRefresh, PageContext.SESSION_SCOPE );
		}
	}
      out.write("\r\n");

	ServSession		oSession;
	synchronized ( session ) {
		oSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE );
		if ( oSession == null ) {
			oSession = new ServSession();
			pageContext.setAttribute("s_svSession", oSession, PageContext.SESSION_SCOPE );
		}
	}
      out.write("\r\n");

	ServGetParams	oGetParams;
	synchronized ( session ) {
		oGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE );
		if ( oGetParams == null ) {
			oGetParams = new ServGetParams();
			pageContext.setAttribute("s_svGetParams", oGetParams, PageContext.SESSION_SCOPE );
		}
	}
      out.write("\r\n");

	ServTabbedReqProps oTabbedReqProps;
	synchronized ( pageContext ) {
		// Despite its "s_" prefix this bean is stored in page scope, so a new instance is created
		// on every request.
		oTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE );
		if ( oTabbedReqProps == null ) {
			oTabbedReqProps = new ServTabbedReqProps();
			pageContext.setAttribute("s_svTabbedReqProps", oTabbedReqProps, PageContext.PAGE_SCOPE );
		}
	}
      out.write("\r\n");

	ServLocation	oLocation;
	synchronized ( pageContext ) {
		oLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE );
		if ( oLocation == null ) {
			oLocation = new ServLocation();
			pageContext.setAttribute("p_svLocation", oLocation, PageContext.PAGE_SCOPE );
		}
	}
      out.write("\r\n");

	BeanMainFrame	oMainFrame;
	synchronized ( session ) {
		oMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE );
		if ( oMainFrame == null ) {
			oMainFrame = new BeanMainFrame();
			pageContext.setAttribute("s_bnMainFrame", oMainFrame, PageContext.SESSION_SCOPE );
		}
	}
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\t\t\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write(" \r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");

	// Application-wide help bean, created once and shared by all sessions.
	BeanHelp 		oHelp;
	synchronized ( application ) {
		oHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE );
		if ( oHelp == null ) {
			oHelp = new BeanHelp();
			pageContext.setAttribute("g_bnHelp", oHelp, PageContext.APPLICATION_SCOPE );
		}
	}
      out.write("\r\n");

	// BeanHelp cannot be initialized until BeanResource is initialized.
	if (!oHelp.getInitialized()) {
		oHelp.initialize(oResource);
	}
	// Only traced; the page goes on even when help could not be initialized.
	if(!oHelp.getInitialized())
	{
		oTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
	}
	// The servlet context and trace flag are set on each request, even when the bean already
	// existed.
	oHelp.setServletContext(application);
	oHelp.setShowTraces( oTrace.getShowTraces() );

      out.write("\r\n\r\n");
      out.write("\r\n");

	// These beans keep the current context and session, so they are reset here before any of them
	// is used.
	oHTMLUtils.setServletContext(application);
	oHTMLUtils.setSession(session);
	oTrace.setServletContext(application);
	oTrace.setSession(session);
	oMainFrame.setServletContext(application);
	oMainFrame.setSession(session);

	// The trace level is remembered in the session once given as the "log" parameter.
	String strLog = (String) session.getAttribute( "log" );
	// The "log" value is read from the request only while the session has none. A missing
	// parameter yields null, and setAttribute with null removes the attribute, so the lookup
	// repeats on the next request.
	if ( strLog == null ) {
		strLog = getParameter( pageContext, "log" );
		session.setAttribute( "log", strLog );
	}
	if ( strLog != null ) {
		try {
			// Positive numbers turn traces on; zero or negative turn them off. For example "log=2"
			// enables tracing, and "log=abc" is ignored and leaves the flag unchanged.
			oTrace.setShowTraces( 0 < Integer.parseInt( strLog ));
		} catch (Exception e) {
			// Ignore a non-numeric trace level.
		}
	}
	// Copies the one trace flag to every bean so that they all trace or stay quiet together.
	oApplication.setShowTraces( oTrace.getShowTraces() );
	oResource.setShowTraces( oTrace.getShowTraces() );
	oLocation.setShowTraces( oTrace.getShowTraces() );
	oRedir.setShowTraces( oTrace.getShowTraces() );
	oHTMLUtils.setShowTraces( oTrace.getShowTraces() );
	oRefresh.setShowTraces( oTrace.getShowTraces() );
	oSession.setShowTraces( oTrace.getShowTraces() );
	oGetParams.setShowTraces( oTrace.getShowTraces() );
	oTabbedReqProps.setShowTraces( oTrace.getShowTraces() );
	oMainFrame.setShowTraces( oTrace.getShowTraces() );

	// The redirect bean is prepared first because the error paths further down use its showError.
	if ( !oRedir.getInitialized() ) {
		oTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
		oRedir.initialize( pageContext );
	} else {
		oRedir.setPageContext( pageContext );
		oTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
	}
	// Traces are flushed after each initialization step, so output comes out in the order the
	// steps ran.
	out.print( oTrace.outputTraces() );
	out.print( oRedir.outputTraces() );

	// The application bean is initialized once, from config.txt under WEB-INF/classes of the
	// deployed web root.
	if ( !oApplication.getInitialized() ) {
		oTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
		String strRealPath = pageContext.getServletContext().getRealPath("/");
		// Ensures exactly one separator before "WEB-INF". For example, "/srv/web" becomes
		// "/srv/web/WEB-INF/classes/config.txt" on a system whose separator is "/".
		if ( !strRealPath.endsWith( File.separator )) {
			strRealPath = strRealPath + File.separator;
		}
		String strConfigFile = strRealPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
		oTrace.trace("SvcCommonObjects: config.txt is located at: " + strConfigFile );
		File fConfig = new File( strConfigFile );
		// A missing or unreadable file shows an error linking to the login page and stops. None of
		// the later beans are initialized on that request.
		if ( !fConfig.exists() || !fConfig.canRead() ) {
			oRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + strConfigFile );
			oRedir.showError("The RequisiteWeb configuration file could not be read: " + strConfigFile, "Login_Page.jsp");
			out.print( oTrace.outputTraces() );
			out.print( oRedir.outputTraces() );
			return;
		}
		// Failures here are only traced, and the page goes on with whatever state the bean
		// reached.
		try {
			oApplication.setServletContext( application );
			oApplication.initialize( strConfigFile );
			oApplication.setBrowserBaseCaption( "RequisiteWeb" );
			oTrace.trace("SvcCommonObjects: initialized g_bnApplication");
		} catch (Exception e) {
			oApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e );
		}
	}
	out.print( oTrace.outputTraces() );
	out.print( oApplication.outputTraces() );

	// The resource bean has to come after the application bean, because its locale comes from the
	// application's language and country settings.
	if ( !oResource.getInitialized() ) {
		oTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
		try {
			oResource.setServletContext( application );
			oResource.initialize( new Locale( oApplication.getLocaleLanguage(), oApplication.getLocaleCountry() ));
		} catch (Exception e) {
			oResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e );
		}
	}
	out.print( oTrace.outputTraces() );
	out.print( oResource.outputTraces() );

	// Beans that already exist only get the new page context; only a bean not yet initialized is
	// initialized.
	if ( !oRefresh.getInitialized() ) {
		oTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
		oRefresh.initialize( pageContext );
	} else {
		oRefresh.setPageContext( pageContext );
		oTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
	}
	out.print( oTrace.outputTraces() );
	out.print( oRefresh.outputTraces() );

	if ( !oSession.getInitialized() ) {
		oTrace.trace("SvcCommonObjects: s_svSession is not initialized");
		oSession.initialize( pageContext );
	} else {
		oSession.setPageContext( pageContext );
		oTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
	}
	out.print( oTrace.outputTraces() );
	out.print( oSession.outputTraces() );

	// The context and session are set again right before initialize, even though they were set
	// above.
	if ( !oHTMLUtils.getInitialized() ) {
		oTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
		oHTMLUtils.setServletContext( application );
		oHTMLUtils.setSession( session );
		oHTMLUtils.initialize();
	}
	out.print( oTrace.outputTraces() );
	out.print( oHTMLUtils.outputTraces() );

	if ( !oLocation.getInitialized() ) {
		oLocation.initialize( pageContext );
	} else {
		oLocation.setPageContext( pageContext );
	}
	if ( !oGetParams.getInitialized() ) {
		oGetParams.initialize( pageContext );
	} else {
		oGetParams.setPageContext( pageContext );
	}
	if ( !oTabbedReqProps.getInitialized() ) {
		oTabbedReqProps.initialize( pageContext );
	} else {
		oTabbedReqProps.setPageContext( pageContext );
	}
	// On the first request the main frame bean is initialized; on later requests it processes the
	// content frame, which needs the help bean.
	if ( !oMainFrame.getInitialized() ) {
		oMainFrame.initialize();
	} else {
		oMainFrame.processContentFrame( request, oHelp );
	}
	out.print( oTrace.outputTraces() );
	out.print( oLocation.outputTraces() );

      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
      out.write("\r\n");

	// The pool manager lives in application scope, so every session draws RPX pools from the same
	// manager.
	RPXPoolManager oRPXPoolMgr;
	synchronized ( application ) {
		oRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE );
		if ( oRPXPoolMgr == null ) {
			oRPXPoolMgr = new RPXPoolManager();
			pageContext.setAttribute("s_bnRPXPoolMgr", oRPXPoolMgr, PageContext.APPLICATION_SCOPE );
		}
	}
      out.write("\r\n");

	ServProject oProject;
	synchronized ( session ) {
		oProject = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE );
		if ( oProject == null ) {
			oProject = new ServProject();
			pageContext.setAttribute("s_svProj", oProject, PageContext.SESSION_SCOPE );
		}
	}
      out.write("\r\n");

	ServUser oUser;
	synchronized ( session ) {
		oUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE );
		if ( oUser == null ) {
			oUser = new ServUser();
			pageContext.setAttribute("s_svUser", oUser, PageContext.SESSION_SCOPE );
		}
	}
      out.write("\r\n");

	ServPkgExplorer	oPkgExplorer;
	synchronized ( session ) {
		oPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE );
		if ( oPkgExplorer == null ) {
			oPkgExplorer = new ServPkgExplorer();
			pageContext.setAttribute("s_svPkgExplorer", oPkgExplorer, PageContext.SESSION_SCOPE );
		}
	}
      out.write("\r\n\r\n");

	oApplication.getRPXUserID().trim();
	oApplication.getRPXDomain().trim();
	oApplication.getRPXServerName().trim();
	oApplication.getRPXPassword().trim();

	int iInstallType = 0;
	oProject.setShowTraces( oTrace.getShowTraces() );
	oUser.setShowTraces( oTrace.getShowTraces() );
	oPkgExplorer.setShowTraces( oTrace.getShowTraces() );

	String strDebugServReqWebServlet = "1";

	// Only install types 1 and 2 are supported.
	try {
		// Only "1" or "2" is accepted after trimming, so " 2 " passes. Any other value, or any
		// exception while reading it, shows an error and stops before an RPX instance is taken.
		String strInstallType = oApplication.getRPXInstallType().trim();
		oTrace.trace("SvcRPXObjects: install type: " + strInstallType );
		if( !strInstallType.equals("1") 
			&& !strInstallType.equals("2") ) {
			throw new IllegalStateException();
		}
	} catch (Exception e) {
		oRedir.showError( oResource.resStr( 85500 ) +
				oResource.resStr( 85303 ), "" );
		out.print( oRedir.outputTraces() );
		out.print( oTrace.outputTraces() );

		return;
	}
	out.print( oTrace.outputTraces() );

	// Project, user and package explorer are initialized in that order. The index printed in the
	// traces is their position in this array.
	ServReqWebServlet oToInitializeServlets[] = {
				oProject,
				oUser, 
				oPkgExplorer 
			};
	for( int iServlet = 0; iServlet < oToInitializeServlets.length; iServlet++ ) {
		ServReqWebServlet servlet = oToInitializeServlets[ iServlet ];
		if( servlet.getInitialized() == false ) {
			oTrace.trace("SvcRPXObjects: servlet " + iServlet + " is not initialized" );
			servlet.initialize( pageContext );
		} else {
			servlet.setPageContext( pageContext );
			oTrace.trace("SvcRPXObjects: servlet " + iServlet + " is initialized; reset page context" );
		}
		out.print( oTrace.outputTraces() );
		out.print( servlet.outputTraces() ); 
		// Checked again after initialize. The first servlet that still reports not initialized
		// stops the page; no RPX instance is held yet at that point.
		if( servlet.getInitialized() == false ) { 
			oTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + iServlet );
			return;
		}
	}

      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");

	// The query and requirement type beans are page scope, so they are created and initialized
	// afresh on each request.
	ServQuery oQuery;
	synchronized ( pageContext ) {
		oQuery = (ServQuery) pageContext.getAttribute("p_svQuery", PageContext.PAGE_SCOPE);
		if (oQuery == null)
		{
			oQuery = new ServQuery();
			pageContext.setAttribute("p_svQuery", oQuery, PageContext.PAGE_SCOPE);
		}
	}
      out.write("\r\n");

	ServReqType oReqType;
	synchronized ( pageContext ) {
		oReqType = (ServReqType) pageContext.getAttribute("p_svReqType", PageContext.PAGE_SCOPE);
		if(oReqType == null)
		{
			oReqType = new ServReqType();
			pageContext.setAttribute("p_svReqType", oReqType, PageContext.PAGE_SCOPE);
		}
	}
      out.write("\r\n");

	ServView oView;
	synchronized ( session ) {
		oView = (ServView) pageContext.getAttribute("s_svView",PageContext.SESSION_SCOPE);
		if (oView == null)
		{
			oView = new ServView();
			pageContext.setAttribute("s_svView", oView, PageContext.SESSION_SCOPE);
		}
	}
      out.write("\r\n");

	BeanUtil oUtil;
	synchronized ( pageContext ) {
		oUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil",PageContext.PAGE_SCOPE);
		if ( oUtil == null ) 
		{
			oUtil = new BeanUtil();
			pageContext.setAttribute( "p_bnUtil", oUtil, PageContext.PAGE_SCOPE );
		}
	}
      out.write("\r\n\r\n");
      out.write("\r\n\r\n");

	// Take an RPX instance from the pool for exclusive use by this page.
	RPXPool oRPXPool = oRPXPoolMgr.getRPXPool( oSession.getRQSFilePath() );
	// The page name tags the checked-out instance. Every release call below passes the same name.
	RPXInstance m_rpx = oRPXPool.getRPX( "ReqsViewWhenTraced_Page.jsp" );
	try {
	Project oRPXProject = m_rpx.getProject();
	// If the instance already has a project open, it is reused and its login user is checked.
	// Otherwise the project is opened with the session's credentials and the GUID is taken from
	// the project that was opened.
	if ( oRPXProject != null ) {
		oProject.readProjInfo( m_rpx );
		oProject.checkNchangeLoginUser( oSession.getUserID(), oSession.getUserPWD() );
		oSession.setProjGUID( oRPXProject.getGUID() );
	} else {
		Project oOpenedProject = m_rpx.openProject( oSession.getRQSFilePath(), oUser.userHostID( pageContext ),
				oSession.getUserID(), oSession.getUserPWD(),
				oProject.getEnumRelProjOptionAsSpecified() );
		oProject.readProjInfo( m_rpx );
		oSession.setProjGUID( oOpenedProject.getGUID() );
	}
	} catch (Exception e) {
		// Returns the instance to the pool before rethrowing, so a failed open does not keep it
		// checked out. The outer handler then renders the error.
		if ( m_rpx != null ) {
			oUtil.releaseRPXInstance( oRPXPool, m_rpx, "ReqsViewWhenTraced_Page.jsp" );
		}
		throw e;
	}
	// Publishes the pool and instance in page scope for beans that look them up from the page
	// context.
	synchronized ( pageContext ) {
		pageContext.setAttribute( "oRPXPool", oRPXPool, PageContext.PAGE_SCOPE );
		pageContext.setAttribute( "oRPXInstance", m_rpx, PageContext.PAGE_SCOPE );
	}
      out.write("\r\n\r\n");

	// The view bean must be ready before the try block, which uses it to find the session view and
	// its queries.
	if ( !oView.getInitialized() ) {
		oTrace.trace("SvcRPXObjects: servlet s_svViewis not initialized");
		oView.initialize( pageContext );
	} else {
		oView.setPageContext( pageContext );
		oTrace.trace("SvcRPXObjects: servlet s_svView is initialized; reset page context");
	}
	out.print( oTrace.outputTraces() );
	out.print( oView.outputTraces() );
      out.write("\r\n\r\n");

	try {
      out.write("\r\n\r\n");
		// Both beans are initialized on every request. The trace flag is applied after initialize,
		// so traces raised during initialize follow the earlier setting.
		oReqType.initialize( pageContext );
		oReqType.setShowTraces( oTrace.getShowTraces() );
		oQuery.initialize( pageContext );
		oQuery.setShowTraces( oTrace.getShowTraces() );

		// Decide whether the row or the column query of the view is edited.
		String strCmd = getParameter( pageContext, "cmd" );
		View oSessionView = oView.getSessionView( pageContext );
		QueryDef oQueryDef = null;
		// "EditRowQuery" picks the primary query and "EditColQuery" the secondary one. Any other
		// non-empty value leaves oQueryDef null and leads to the error below; an empty or missing
		// "cmd" picks the primary query.
		if ( strCmd != null && !strCmd.trim().equals("") ) {
			if ( strCmd.equals("EditRowQuery") ) {
				oQueryDef = oView.getSessionViewQueryDef( oSessionView );
			} else if ( strCmd.equals("EditColQuery") ) {
				oQueryDef = oView.getSessionViewSecondaryQueryDef( oSessionView );
			}
		} else {
			oQueryDef = oView.getSessionViewQueryDef( oSessionView );
		}
		if ( oQueryDef == null ) {
			oRedir.trace("ReqsViewPropsTMQuery_Page: did not get command to edit row vs column query");
			// The instance is released before showing the error because this return skips the
			// normal release at the end.
			oUtil.releaseRPXInstance( oRPXPool, m_rpx, "ReqsViewWhenTraced_Page.jsp" );
			oRedir.showError( oResource.resStr( 100500 ),
					oMainFrame.getViewURL( 8, 1, "ViewKey=" + oSessionView.getKey() ));
			out.print( oRedir.outputTraces() );
			return;
		}
		out.print( oTrace.outputTraces() );

		// OptSaveView is only traced and echoed back in a hidden field; this page does not
		// interpret it.
		String strOptSaveView = getParameter( pageContext, "OptSaveView" );
		oTrace.trace("ReqsViewWhenTraced_Page: save view option: " + strOptSaveView );

		// PackageID is optional. A missing or non-numeric value becomes -1 and is echoed back as
		// "PackageID".
		int iPackageID = -1;
		try {
			iPackageID = Integer.parseInt( getParameter( pageContext, "PackageID" ));
		} catch (Exception e) {
			iPackageID = -1;
		}
		oTrace.trace("Package ID is " + iPackageID );

		// TraceDir has no default. A missing or non-numeric value shows an error that includes the
		// parse message, and the page stops.
		int iTraceDir = 0;
		try {
			iTraceDir = Integer.parseInt( getParameter( pageContext, "TraceDir" ));
		} catch (Exception e) {
			oUtil.releaseRPXInstance( oRPXPool, m_rpx, "ReqsViewWhenTraced_Page.jsp" );
			oRedir.showError( oResource.resStr( 74306 ) + e.getMessage(), "" );
			out.print( oRedir.outputTraces() );
			return;
		}

		// The relation expression depends on the chosen query and on the trace direction. A null
		// result means there is nothing to edit, so the page stops with an error.
		TypedCompRelExpression oRelExpr = oQuery.getRelExpr( oQueryDef, iTraceDir );
		if ( oRelExpr == null ) {
			oUtil.releaseRPXInstance( oRPXPool, m_rpx, "ReqsViewWhenTraced_Page.jsp" );
			oRedir.showError( oResource.resStr( 13406 ) + "<br>" + oResource.resStr( 13407 ), "" );
			out.print( oRedir.outputTraces() );
			return;
		}

	out.write("\r\n<html>\r\n\t<head>\r\n\t\t");
	out.write("\r\n");
	out.write("<!-- Meta header which sets the character encoding for browser -->");
	out.write("\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">");
	out.write("\r\n\t\t");
	out.write(" ");
	out.write("\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n");
	// The form posts to the matching _Ctl page. The hidden fields written next carry this
	// request's context into that post.
	out.write("\r\n\t</head>\r\n\t<body>\r\n\t\t<blockquote>\r\n\t\t\t<form name=\"ReqsViewWhenTraced\" id=\"ReqsViewWhenTraced\" action=\"ReqsViewWhenTraced_Ctl.jsp\" method=\"post\">\r\n\t\t\t\t");
		// TraceDir, OptSaveView and PackageID are always echoed, while cmd is echoed only when it
		// was given. The post therefore rebuilds the same query choice.
		out.print( oHTMLUtils.getHTMLInputHidden( "TraceDir", String.valueOf( iTraceDir )));
	out.write("\r\n\t\t\t\t");
		if ( strCmd != null && !strCmd.trim().equals("") ) {
			out.println( oHTMLUtils.getHTMLInputHidden( "cmd", strCmd ));
		}
		out.println( oHTMLUtils.getHTMLInputHidden( "OptSaveView", strOptSaveView ));
		out.println( oHTMLUtils.getHTMLInputHidden( "PackageID", String.valueOf( iPackageID )));

		// The destination requirement types of the traced relation.
		Collection oDestProjStructSpecs;
		try {
			// The destination specifiers decide how many criteria tables follow, one for each
			// destination requirement type.
			oDestProjStructSpecs = new Collection( oRelExpr.getDestProjStruSpecs() );
		} catch (Exception e) {
			oUtil.releaseRPXInstance( oRPXPool, m_rpx, "ReqsViewWhenTraced_Page.jsp" );
			oRedir.showError( oResource.resStr( 74307 ) + e, "" );
			out.print( oRedir.outputTraces() );
			return;
		}
		// Count is read once; a count of 0 renders no tables, only the final buttons and hidden
		// fields.
		int iReqTypeCount = oDestProjStructSpecs.Count();
		oTrace.trace("ReqsViewWhenTraced_Page: destination ReqType count: " + iReqTypeCount );
		out.print( oTrace.outputTraces() );

		Collection oTypedComplexExpressions;
		try {
			// The complex expressions are looked up below by relation key, not by position.
			oTypedComplexExpressions = new Collection( oRelExpr.getTypedComplexExpressions() );
			oTrace.trace("ReqsViewWhenTraced_Page: number of TypedComplexExpressions for this TypedComplexRelExpression: "
					+ oTypedComplexExpressions.Count() );
		} catch (Exception e) {
			oUtil.releaseRPXInstance( oRPXPool, m_rpx, "ReqsViewWhenTraced_Page.jsp" );
			oRedir.showError( oResource.resStr( 74308 ) + e, "" );
			out.print( oRedir.outputTraces() );
			return;
		}

		// One criteria table per destination requirement type.
		for ( int iReqTypeNum = 1; iReqTypeNum <= iReqTypeCount; iReqTypeNum++ ) {
			try {
				oTrace.trace("ReqsViewWhenTraced_Page: getting ReqType: " + iReqTypeNum );
				out.print( oTrace.outputTraces() );
				// Collection items are taken by a 1-based Integer index, matching the loop bounds
				// 1 through iReqTypeCount.
				ProjStructSpecifier oSpecifier = new ProjStructSpecifier( oDestProjStructSpecs.Item( new Integer( iReqTypeNum )));
				oTrace.trace("ReqsViewWhenTraced_Page: got the ProjStructSpecifier for ReqType: " + iReqTypeNum );
				String strCorrectRelKey = oSpecifier.getCorrectRelKey();
				oTrace.trace("ReqsViewWhenTraced_Page: ReqType CorrectRelKey: " + strCorrectRelKey );
				// Pairs table n with its relation key; for example, the second table writes
				// "CompKey_2". getHTMLAttrTable then uses the same key in its "PSKey_" field
				// prefix.
				out.print( oHTMLUtils.getHTMLInputHidden( "CompKey_" + iReqTypeNum, strCorrectRelKey ));

				TypedComplexExpression oTypedComplexExpression = null;
				try {
					// A lookup failure is only traced. The table is still rendered, and null is
					// passed to getHTMLAttrTable in place of the expression.
					oTypedComplexExpression = new TypedComplexExpression( oTypedComplexExpressions.Item( strCorrectRelKey ));
					oTrace.trace("ReqsViewWhenTraced_Page: got TypedComplexExpression for ReqType: " + strCorrectRelKey );
				} catch (Exception e) {
					oTrace.trace("ReqsViewWhenTraced_Page: did NOT get complex expr for ReqType: " + strCorrectRelKey
							+ "; raised:" + e );
				}

				// Section heading: a resource text followed by the specifier's prefix, which names
				// the destination type for the user.
				out.print("<br><font class=\"SectionHeading\">");
				out.print( oResource.resStr( 13428 ));
				out.print(" ");
				out.print( oSpecifier.getCorrectPrefix() );
				out.println("</font><br>\r\n");
				out.println( getHTMLSubmitButtons( pageContext ));
				// Prints the criteria table. Its "PSKey_<key>_" field names keep the tables apart
				// in the single form.
				out.print( getHTMLAttrTable( pageContext, strCorrectRelKey, oQueryDef, oTypedComplexExpression ));
				out.print( oTrace.outputTraces() );
			} catch (Exception e) {
				// An error in any one table stops the whole page, after the RPX instance is
				// released.
				oUtil.releaseRPXInstance( oRPXPool, m_rpx, "ReqsViewWhenTraced_Page.jsp" );
				oRedir.showError( oResource.resStr( 74310 ) + e, "" );
				out.print( oRedir.outputTraces() );
				return;
			}
			out.print( oTrace.outputTraces() );
		}

		// The number of tables, which lets the posted form be read as CompKey_1 through
		// CompKey_<count>.
		out.print( oHTMLUtils.getHTMLInputHidden( "ReqType_Count", String.valueOf( iReqTypeCount )));
		out.print( getHTMLSubmitButtons( pageContext ));
		// Written only after every table has rendered, so the field is present in the post only
		// when the form is complete.
		out.print( oHTMLUtils.getHTMLInputHidden( "PageCompleteIndicator", "PageCompleteIndicator" ));
	out.write("\r\n\t\t\t</form>\r\n\t\t</blockquote>\r\n\t\t");
		// The footer is included with a flush, which commits the output buffered so far.
		JspRuntimeLibrary.include( request, response, "Footer.html", out, true );
	out.write("\r\n\t</body>\r\n</html>\r\n");
		// Normal release of the instance once the page has been fully written.
		oUtil.releaseRPXInstance( oRPXPool, m_rpx, "ReqsViewWhenTraced_Page.jsp" );
	} catch (Exception e) {
		// Releases the instance on an unexpected error, then rethrows so the outer handler can
		// render it.
		if ( m_rpx != null ) {
			oUtil.releaseRPXInstance( oRPXPool, m_rpx, "ReqsViewWhenTraced_Page.jsp" );
		}
		throw e;
	} finally {
		oTrace.trace("Entering the finally block, ReqsViewWhenTraced_Page.jsp");
		oTrace.outputTraces();
		// Runs on every exit from the try block, including the early returns, so the view's page
		// data is released on those paths too.
		oView.releasePageData( pageContext );
	}
	return;
	}

	// Not logged in.
	if ( !isPkgExplorerNonDisplay( request ) && 
		!isPopup( request ) && 
		!isMenu( request ) && 
		!isNotValid( request ) ) {
	 // _Ctl pages are forwarded to the login page on the server side and get no script page.
	 if ( isCtl( request ) ) {
		out.write(' ');
		pageContext.forward( "Login_Page.jsp");
		return;
	 }

		// Remembers the requested page with its query string. Only the first "showMainFrame=true"
		// is removed, so "/x.jsp?a=1&showMainFrame=true" is stored as "/x.jsp?a=1&".
		String strRequestPage = request.getRequestURI();

		if( request.getQueryString() != null ) {
			strRequestPage = strRequestPage + "?" + request.getQueryString();
		}	
		// Remember the requested page for after the login.
		session.setAttribute( "s_sRequestPage",
				  strRequestPage.replaceFirst("showMainFrame=true", "") );

		// The query string is put into a script string literal; keep it from closing the literal or the script.
		String strQueryString = request.getQueryString();
		// A missing query string becomes empty; the redirect below then targets "Login_Page.jsp?".
		if ( strQueryString == null ) {
			strQueryString = "";
		}
		// For example, "a'b<c" becomes "a%27b%3Cc". Backslashes are replaced first, and the later
		// replacements add no backslashes.
		strQueryString = strQueryString.replaceAll("\\\\", "%5C").replaceAll("'", "%27")
				.replaceAll("<", "%3C").replaceAll(">", "%3E");

	out.write("\r\n");
	out.write("\t\t\t<html>\r\n");
	out.write("\t\t\t\t<head>\r\n");
	out.write("\t\t\t\t\t<script language=\"JavaScript\">\r\n");
	out.write("\t\t\t\t\t");
	out.write("<!--");
	out.write("\r\n");
	out.write("\t\t\t\t\t\tfunction ShowLoginPage() {\r\n");
	out.write("\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp");
	// The escaped query string is carried over to the login page.
	out.print("?" + strQueryString);
	out.write("'\r\n");
	out.write("\t\t\t\t\t\t}\r\n");
	out.write("\t\t\t\t\t");
	out.write("// -->");
	out.write("\r\n");
	out.write("\t\t\t\t\t</script>\r\n");
	// The redirect runs from onLoad, so the whole top window moves to the login page, not just the
	// frame.
	out.write("\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n");
	out.write("\t\t\t\t</body>\r\n");
	out.write("\t\t\t</html>\r\n");

		return;
	}

	// Not logged in, in a popup or non-display page.
	out.write("\r\n");
	// For a popup or a page without display, the script moves the opener's top window to the login
	// page and closes itself. Without an opener it moves its own top window.
	out.write("<html>\r\n");
	out.write("\t<head>\r\n");
	out.write("\t\t<script language=\"JavaScript\">\r\n");
	out.write("\t\t");
	out.write("<!--");
	out.write("\r\n");
	out.write("\t\t\tfunction ShowLoginPage() {\r\n");
	out.write("\t\t\t\tif (self.opener) {\r\n");
	out.write("\t\t\t\t\tself.opener.focus()\r\n");
	out.write("\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n");
	out.write("\t\t\t\t\twindow.close()\r\n");
	out.write("\t\t\t\t}\r\n");
	out.write("\t\t\t\telse\r\n");
	out.write("\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n");
	out.write("\t\t\t}\r\n");
	out.write("\t\t");
	out.write("// -->");
	out.write("\r\n");
	out.write("\t\t</script>\r\n");
	out.write("\t<body onLoad=\"ShowLoginPage()\">\r\n");
	out.write("\t</body>\r\n");
	out.write("</html>\r\n");

		return;
    } catch (Throwable t) {
        // A SkipPageException only ends the page. Any other throwable clears the unsent buffer and
        // goes to the page's error handling.
        if (!(t instanceof SkipPageException)){
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
        } else {
            if(t instanceof WsSkipPageException)
              ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
        }
    } finally {
        // The page context is returned to the factory on every exit, whether normal or
        // exceptional.
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

}
